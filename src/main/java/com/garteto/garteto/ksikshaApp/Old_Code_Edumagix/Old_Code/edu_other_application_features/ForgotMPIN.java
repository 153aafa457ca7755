/*
 * Screen for a forgotten mPIN. onCreate wires the back button, reads school, year and student
 * values from the "MyPref" preferences and sends clicks on the login button to Changempin.
 * Changempin accepts the request only when the mobile field holds exactly 10 characters. It then
 * shows an alert whose OK button clears the task and opens Login_new1. The back button and any
 * options menu item both act as the system back.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.R;

public class ForgotMPIN extends AppCompatActivity {
TextView activity_name;
    ImageButton button_back;
    EditText txtfmobileno;
    EditText txtfmpin;
    Button btnflogin;
    Connectionclass connectionclass;
    String strschoolname;
    /**
     * onCreate replaces this start value with the stored "Year_id", which is null when that key is
     * missing.
     */
    String stryearid="2016-17";
    int strstudentid=0;
    int strschoolid=0;
    String strmsg;
    TextView txtfschool;
    String regmobileno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);
        button_back=(ImageButton)findViewById(R.id.button_back);
        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Forgot mPIN");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        connectionclass=new Connectionclass();
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        txtfmobileno = (EditText)findViewById(R.id.txtfmobileno);
        txtfmpin=(EditText)findViewById(R.id.txtfmpin);
        btnflogin=(Button)findViewById(R.id.btnflogin);
        // Focus starts on the mobile field because it is the only field Changempin checks.
        txtfmobileno.requestFocus();

        stryearid = prefs.getString("Year_id", null);
        strschoolname = prefs.getString("School_Name", null);
        strschoolid = prefs.getInt("School_id", 0);
        strstudentid = prefs.getInt("Student_id", 0);
        txtfschool=(TextView) findViewById(R.id.txtfschool);
        btnflogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Changempin();

            }
        });
    }
    /**
     * An empty PIN field gives 0. The PIN value never affects whether the request goes through.
     */
    private void Changempin() {
        Boolean isvalid = false;
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        myPrefs.edit();

        String strmobileno = txtfmobileno.getText().toString();
        String strmpin= txtfmpin.getText().toString();
        int newmpin=0;
        if(!strmpin.equals("")){
            newmpin=Integer.parseInt(strmpin);
        }

        // An empty field and a wrong length get the same error. The check counts characters only,
        // so any 10-character text passes.
        if (!strmobileno.equals("")) {

            if (!ismobilecheck(strmobileno)) {
                txtfmobileno.setError("Please provide 10 digit Mobile Number");
            } else {
                isvalid = true;
            }
        } else {
            txtfmobileno.setError("Please provide 10 digit Mobile Number");
        }
        if(isvalid){
            try {

                // The dialog is the only outcome of a valid request. Nothing is sent from this
                // method.
                new AlertDialog.Builder(ForgotMPIN.this).setTitle("")
                        .setMessage("You will recived a link by sms on your registerd mobile no Or for any help call on 5550101234 / 5550105678 between 9:00 Am to 6:PM")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent(ForgotMPIN.this,Login_new1.class);
                                // CLEAR_TASK together with NEW_TASK empties the current task, so
                                // Login_new1 becomes its root and back cannot return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

            }catch (Exception ex){
                ex.printStackTrace();
            }


        }

    }

    /**
     * Returns true only for length 10, so "98765" fails.
     */
    private boolean ismobilecheck(String mobileno) {
        if (mobileno.length()!=10){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Measures the decimal form of the int. 1234 passes, a typed 0123 becomes "123" and fails, and
     * -123 passes because "-123" has four characters.
     */
    private boolean ismpincheck(int mpin) {
        String str = String.valueOf(mpin).trim();
        if (str.length()!=4){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, behaves as back and is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
