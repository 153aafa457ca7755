/*
 * Password-reset screen: it reads a new password, posts it with the user id stored in UserInfo to
 * the reset web service, and reacts to the JSON array reply. onCreate calls setGui before wiring
 * the submit button, because setGui looks up login_bn and the Snackbar anchor. parseLogin shows a
 * Snackbar for an error reply and a toast for Failure. On Success it opens the enquiry list as a
 * fresh task. Back must be pressed twice to leave the app.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_resetpassword  extends AppCompatActivity {

    EditText username, mpin,phone_no;
    TextView login_bn,txtRegister,txtforgotpass,txtRegisternew,help_text;
    String namelist, classlist, sectionlist, studentidlist, strflag, schoolidlist, strparentid, isteacherlist, isparentlist, Schoolnamelist, yearidlist,token;
    ImageView menu_name;
    int compid;
    RelativeLayout relativelayout,rellay1, rellay2;
    TextView activity_name;
    ImageButton button_back;
    boolean doubleBackToExitPressedOnce =false;
    String isadminlist;
    /**
     * Anchor view for every Snackbar in parseLogin. It is found in setGui, so it exists before any
     * reply arrives.
     */
    ConstraintLayout linearlayout;
    UserInfo userInfo;
    int str_user_id,str_accountcode;
    String str_username,str_user_type;
    String stremail,strusername,strpassword,str_mobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setGui();

        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Reset Password");
        txtRegister =  findViewById(R.id.txtRegister);
        button_back =  findViewById(R.id.button_backs);
        button_back.setVisibility(View.INVISIBLE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the enquiry list without finishing this screen, so Back from there returns
                // here.
                Intent in = new Intent(Login_resetpassword.this, EnquiryDetails.class);
                startActivity(in);
            }
        });
        mpin = (EditText) findViewById(R.id.textpassword);
        phone_no = (EditText) findViewById(R.id.username);
        login_bn = (TextView) findViewById(R.id.signin_bn_tv);
        txtforgotpass = (TextView) findViewById(R.id.txtforgotpass);
        txtRegisternew =findViewById(R.id.txtRegisternew);
        help_text =findViewById(R.id.help_text);
        linearlayout = findViewById(R.id.linearlayout);
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration replaces this screen, and finish drops it from the back stack.
                Intent in = new Intent(Login_resetpassword.this, Register_new1_1.class);
                startActivity(in);
                finish();
            }
        });

    }

    /**
     * The only check is that the password is not empty, with no length rule. The user id comes
     * from UserInfo, where the login screen stored it.
     */
    private void LoginData() {
        String Mpin;
        Mpin = mpin.getText().toString();
        if (mpin.getText().toString().equals("")) {
            mpin.setError("Please Enter Password");
        } else {

                String android_id =
                        Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                HashMap<String, String> urlParams = new HashMap<>();
                // The stored int id is sent as decimal text, so 57 is sent as "57".
                urlParams.put("userid",String.valueOf(userInfo.UserId()));
                urlParams.put("nepassword",mpin.getText().toString());
                new Web_Json(Login_resetpassword.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseLogin(response);
                    }

                }, urlParams).execute(Base_url_service.Erp_Shiksha + Base_url_service.wuserLogin_ResetPassword);
            }
        }

    /**
     * Counts characters only, so "9876543210" passes and "987654321" fails.
     */
    private boolean ismobilecheck(String user_id) {
        boolean isVerfied = false;

        int len = user_id.length();
        if (len == 10) {
            isVerfied = true;
        } else {
            isVerfied = false;
        }

        return isVerfied;

    }

    /**
     * Uses the int's decimal text, so 1234 passes and 0123, read as 123, fails.
     */
    private boolean ismpincheck(int mpin) {
        boolean isVerfied = false;

        String mpin_str = String.valueOf(mpin);
        int len = mpin_str.trim().length();

        if (len == 4) {
            isVerfied = true;
        } else {
            isVerfied = false;
        }

        return isVerfied;

    }

    private void parseLogin(String response) {

        // A null reply shows nothing.
        if (response != null) {


            try {
                JSONArray root = new JSONArray(response);

                String erro = "", result = "", message = "";

                // The last element decides the outcome. A missing key is only logged, so an
                // element without "result" keeps the value from the element before it, or "".
                for (int i = 0; i < root.length(); i++) {
                    try {
                        JSONObject logJson = root.getJSONObject(i);
                        erro = logJson.getString("error");
                        message = logJson.getString("message");
                        result = logJson.getString("result");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                // contains matches "true" anywhere in the error value, and the server's message is
                // shown.
                if (erro.contains("true")) {

                    final Snackbar snackbar = Snackbar.make(linearlayout, ""+message, Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    // The Snackbar's view and its text view, found by the Material library's
                    // snackbar_text id, are recoloured from app resources.
                    view.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.white_textcolor));
                    snackbar.show();

                } else if (result.equalsIgnoreCase("Failure")) {
                    // The toast shows the word Failure exactly as the server sent it.
                    Toast.makeText(Login_resetpassword.this, result, Toast.LENGTH_SHORT).show();
                } else if (result.equalsIgnoreCase("Success")) {
                    Toast.makeText(Login_resetpassword.this, ""+message, Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(Login_resetpassword.this, EnquiryDetails.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // CLEAR_TASK together with NEW_TASK empties the whole task before the enquiry
                    // list starts, so this screen is removed without calling finish.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                }
            } catch (JSONException ex) {

                // Shown when the reply cannot be parsed as a JSON array.
                final Snackbar snackbar = Snackbar.make(linearlayout, "Somthing went wrong, please try again later", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white_textcolor));
                snackbar.show();
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds exits the app
        if (doubleBackToExitPressedOnce) {
            // super.onBackPressed finishes this activity, and AppExit also closes the activities
            // below it in the task.
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Apps", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so only a second press inside that window exits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void AppExit() {
        finishAffinity();
        finish();
    }
}
