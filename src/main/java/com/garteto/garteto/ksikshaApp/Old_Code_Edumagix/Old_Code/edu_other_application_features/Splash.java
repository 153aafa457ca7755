/*
 * Shows a splash layout, waits three seconds on a background thread, then opens the next screen
 * based on the logout state kept by UserInfo and closes itself. A state containing "Logout" leads
 * to Login, one containing "LogIn" leads to EnquiryDetails, and the earlier branch leads to
 * MainActivity.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

public class Splash extends AppCompatActivity {

    DatabaseHelper db;
    SharedPreferences pref;
    UserInfo userInfo;
    Dialog dialog;
    String latestVersion, currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        // The three-second wait runs on its own thread so the splash layout can draw; if the
        // thread is interrupted, no screen is opened.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    int schoolid = pref.getInt("School_id", -1);
                    String logoutstate = userInfo.getlogoutstate();
                    String mpin = pref.getString("mpin", null);

                    String usertype = userInfo.getuserType();

                    if(logoutstate == ""){
                        Intent mainIntent = new Intent(getBaseContext(),MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }else if(logoutstate.contains("Logout") ||logoutstate.isEmpty() ||logoutstate.equals(null)){
                        Intent i=new Intent(getBaseContext(),Login.class);
                        startActivity(i);
                        finish();
                    }else if(logoutstate.contains("LogIn")){
                        Intent i=new Intent(getBaseContext(),EnquiryDetails.class);
                        startActivity(i);
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        splashThread.start();
    }
}
