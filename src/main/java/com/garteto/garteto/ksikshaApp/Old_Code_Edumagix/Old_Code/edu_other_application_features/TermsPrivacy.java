/*
 * Shows the terms and privacy layout with the school name from the "MyPref" store in its toolbar;
 * both the back button and any options-menu item leave through onBackPressed.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.R;

public class TermsPrivacy extends AppCompatActivity {
    WebView webView;
    SharedPreferences pref;
    TextView txttoolbarschoolname;
    ImageButton button_back;
    String strschoolname, strstudname,stryearid,stradmno;
    int strschoolid=0,strstaffid=0,strstudentid=0;
    String strusertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_privacy);

        // Reads from the same "MyPref" store Splash uses; missing strings default to null and
        // missing ids to 0.
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = pref.getString("Year_id", null);
        strschoolname = pref.getString("School_Name", null);
        strstudentid = pref.getInt("Student_id",0);
        strschoolid = pref.getInt("School_id",0);
        strusertype = pref.getString("User_type", null);
        strstaffid = pref.getInt("Staff_id",0);
        strstudname=pref.getString("Student_Name",null);
        stradmno=pref.getString("Student_Admno",null);


            txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);

            button_back = (ImageButton) findViewById(R.id.button_back);
            button_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // If "School_Name" was never saved, null is passed and the toolbar title stays blank.
            txttoolbarschoolname.setText(strschoolname);



    }

    /**
     * Every menu item, the home button included, acts as back, and returning true marks the
     * selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
