/*
 * Tutor login screen: it checks that a ten-character mobile number and a non-empty password were
 * typed, posts them with the Firebase token to the login web service, and turns the JSON array
 * reply into profile values saved through UserInfo. onCreate must call setGui before wiring the
 * sign-in button, because setGui is what looks up login_bn and creates userInfo. parseLogin reads
 * the reply and then does one of three things: it shows the server's error, toasts the
 * bad-credentials text, or marks the user logged in and routes them to profile completion or to
 * the enquiry list. Links lead to registration and MPIN recovery, and Back must be pressed twice
 * to leave the app.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_new1  extends AppCompatActivity {

    EditText username, mpin,phone_no;
    TextView login_bn,txtRegister,txtforgotpass,txtRegisternew,help_text;
    /**
     * Profile values from the reply live in fields so that the parsing loop and the later Success
     * branch in parseLogin can share them.
     */
    String namelist, classlist, sectionlist, studentidlist, strflag, schoolidlist, strparentid, isteacherlist, isparentlist, Schoolnamelist, yearidlist,strprofileimage,strIdimage;
    ImageView menu_name;
    String strdoctype,strclassteach,token,str_enq,str_distance,str_area,str_exp,str_qual,str_classteach,str_lanknown,str_aboutme,str_idproofname,str_coin,str_qulification;
    String isadminlist;
    int compid;
    RelativeLayout relativelayout,rellay1, rellay2;
    TextView activity_name;
    ImageButton button_back;
    boolean doubleBackToExitPressedOnce =false;
    UserInfo userInfo;
    int str_user_id;
    String str_username,strusername,strpassword,str_mobileno;
    String str_user_type;
    int str_accountcode;
    String stremail;
    String service,category,str_gender,gender,mode,str_dob,str_latitude="",str_longitude="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new1);
        setGui();
        try {
            // If this throws, token keeps its default null, and the login request is still sent
            // with that value under "token".
            token = FirebaseInstanceId.getInstance().getToken();

        } catch (Exception ex) {
            Log.e("token_throwes_exception", String.valueOf(ex));
        }

        // Each tap reads the fields again, and every tap that passes validation sends a new
        // request.
        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });
    }

    /**
     * Binds the views and click handlers and creates userInfo, which LoginData and parseLogin both
     * use, so it has to run before either of them.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        button_back = findViewById(R.id.button_back);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Login");
        txtRegister = findViewById(R.id.txtRegister);
        button_back.setVisibility(View.GONE);
        // A first call to onBackPressed only arms the exit flag and shows the toast, and finish
        // then closes this screen anyway.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration replaces this screen, and finish drops login from the back stack.
                Intent in = new Intent(Login_new1.this, Register_new1_1.class);
                startActivity(in);
              finish();
            }
        });


        button_back.setVisibility(View.GONE);
        mpin = (EditText) findViewById(R.id.textpassword);
        phone_no = (EditText) findViewById(R.id.username);
        login_bn = (TextView) findViewById(R.id.signin_bn_tv);
        txtforgotpass = (TextView) findViewById(R.id.text_forgot_password);
        txtRegisternew =findViewById(R.id.txtRegisternew);
        help_text =findViewById(R.id.help_text);
        txtforgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Login_new1.this, ForgotMPIN.class);
                // Passes whatever number is typed, possibly an empty string, so the recovery
                // screen can prefill it.
                in.putExtra("mobileno", phone_no.getText().toString());
                Log.d("mobileno", phone_no.getText().toString());
                startActivity(in);
                finish();
            }
        });
    }

    /**
     * Checks run in this order: empty number, number length not 10, empty password. The first
     * check that fails sets an error on its field and stops, so "98765" gets the mobile error and
     * no request is sent.
     */
    private void LoginData() {
        String user_name, Mpin;
        user_name = phone_no.getText().toString();
        Mpin = mpin.getText().toString();

        if (phone_no.getText().toString().equals("")) {
            phone_no.setError("Please provide 10 digit Mobile Number");
        } else {
            if (!ismobilecheck(user_name)) {
                phone_no.setError("Please provide 10 digit Mobile Number");


            } else if (mpin.getText().toString().equals("")) {
                mpin.setError("Enter your password");
            } else {
                String android_id =
                        Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                // The number is stored before any reply arrives, so it stays saved even if the
                // login fails.
                userInfo.setmobileno(user_name);
                HashMap<String, String> urlParams = new HashMap<>();
                urlParams.put("Mobile", user_name);
                urlParams.put("Password", Mpin);
                urlParams.put("token", token);

                // parseLogin receives the raw reply text from the success callback.
                new Web_Json(Login_new1.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseLogin(response);
                    }

                }, urlParams).execute(Base_url_service.Erp_Shiksha + Base_url_service.wuserLogin_news);

            }

        }

    }

    /**
     * Only the character count matters: "9876543210" passes, "98765 4321" also has 10 characters
     * and passes, and "+919876543210" has 13 and fails.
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
     * Works on the int's decimal text, so leading zeros are lost: 1234 gives "1234" and passes,
     * while 0123 is the int 123, gives "123" and fails.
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

        // A null reply shows nothing and leaves the screen as it is.
        if (response != null) {


            try {
                JSONArray root = new JSONArray(response);

                // These start empty, so an empty array leaves erro and result as "". No branch
                // below matches, and nothing is shown.
                String erro = "", result = "", message = "";

                // Each element overwrites the same variables and fields, so the last element in
                // the array decides the outcome.
                for (int i = 0; i < root.length(); i++) {
                    try {
                        // Any missing key makes getString or getInt throw, which jumps to the
                        // catch below and leaves the rest of this element unread.
                        JSONObject logJson = root.getJSONObject(i);
                        erro = logJson.getString("error");
                        message = logJson.getString("message");
                        result = logJson.getString("result");
                        str_user_id = logJson.getInt("ID");
                        str_username = logJson.getString("Name");
                        str_mobileno = logJson.getString("Mobile");
                        stremail = logJson.getString("Email");
                        strpassword = logJson.getString("Password");
                        strflag = logJson.getString("flag");
                        str_gender = logJson.getString("Gender");
                        str_dob = logJson.getString("dob");
                        str_exp = logJson.getString("Exp");
                        str_qual = logJson.getString("Degree");
                        str_classteach = logJson.getString("ClassTeach");
                        str_lanknown = logJson.getString("language");
                        str_aboutme = logJson.getString("aboutme");
                        str_idproofname = logJson.getString("doctype");
                        str_coin = String.valueOf(logJson.getInt("coin"));
                        str_qulification=logJson.getString("Qualification");
                        str_exp = logJson.getString("Exp");
                        strdoctype =  logJson.getString("doctype");
                        strclassteach =logJson.getString("ClassTeach");
                        str_enq = logJson.getString("Enquiry");
                        str_distance = logJson.getString("distance");
                        str_area = logJson.getString("Area");
                        str_latitude=logJson.getString("lattitude");
                        str_longitude=logJson.getString("longitude");
                        strprofileimage=logJson.getString("profilephoto");
                        strIdimage=logJson.getString("documentphoto");
                        mode = logJson.getString("Service");
                        category = logJson.getString("category");

                        // These writes run for every element read in full, before error or result
                        // is checked, so an error reply that carries the profile keys still
                        // updates the stored values.
                        userInfo.Username(str_username);
                        userInfo.setmobileno(str_mobileno);
                        userInfo.UserId(str_user_id);
                        userInfo.setAdmin(String.valueOf(str_user_id));
                        userInfo.setemail(stremail);
                        userInfo.Userpass(strpassword);
                        userInfo.setgender(str_gender);
                        userInfo.setdob(str_dob);
                        userInfo.setexp(str_exp);
                        userInfo.setqual(str_qual);
                        userInfo.setclassteach(str_classteach);
                        userInfo.setlanknown(str_lanknown);
                        userInfo.setaboutme(str_aboutme);
                        userInfo.setIdproof(str_idproofname);
                        userInfo.setcoin(str_coin);
                        userInfo.setdistance(str_distance);
                        userInfo.setLatitude(str_latitude);
                        userInfo.setLongitude(str_longitude);
                        userInfo.setcategory(category);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A success reply that lacks a profile field logs nobody in; the outer catch shows the alert
                        if (result.equalsIgnoreCase("Success")) throw new JSONException(String.valueOf(ex.getMessage()));
                    }

                }
                // contains matches "true" anywhere in the value. The dialog uses message as its
                // title and result as its body.
                if (erro.contains("true")) {

                    new AlertDialog.Builder(Login_new1.this)
                            .setTitle(message)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else if (result.equalsIgnoreCase("Invalid Mobile or Password...")) {
                    // Reached only when result equals "Invalid Mobile or Password..." ignoring
                    // case. Any other non-error result except Success gets no feedback.
                    Toast.makeText(Login_new1.this, result, Toast.LENGTH_SHORT).show();
                }else if (result.equalsIgnoreCase("Success")) {

                    // The logged-in state is set only here. The writes also add values the loop
                    // skips: enquiry, area, doctype and both image paths. setqual is called twice,
                    // first with Degree and then with Qualification.
                    userInfo.setLogoutstate("LogIn");
                    userInfo.Username(str_username);
                    userInfo.setmobileno(str_mobileno);
                    userInfo.UserId(str_user_id);
                    userInfo.setAdmin(String.valueOf(str_user_id));
                    userInfo.setgender(str_gender);
                    userInfo.setdob(str_dob);
                    userInfo.setexp(str_exp);
                    userInfo.setqual(str_qual);
                    userInfo.setclassteach(str_classteach);
                    userInfo.setlanknown(str_lanknown);
                    userInfo.setaboutme(str_aboutme);
                    userInfo.setIdproof(str_idproofname);
                    userInfo.setcoin(str_coin);
                    userInfo.setexp(str_exp);
                    userInfo.setqual(str_qulification);
                    userInfo.setdoctype(strdoctype);
                    userInfo.setclassteach(strclassteach);
                    userInfo.setenqrec(str_enq);
                    userInfo.setlanknown(str_lanknown);
                    userInfo.setaboutme(str_aboutme);
                    userInfo.setIdproof(str_idproofname);
                    userInfo.setcoin(str_coin);
                    userInfo.setdistance(str_distance);
                    userInfo.setarealocation(str_area);
                    userInfo.setLatitude(str_latitude);
                    userInfo.setLongitude(str_longitude);
                    userInfo.setcategory(category);
                    userInfo.setProfileimage(strprofileimage);
                    userInfo.setUserIdimage(strIdimage);

                    // Flag "0" means the profile is not completed yet
                    if (strflag.equalsIgnoreCase("0")) {
                        // The second registration step gets the id, name and number as extras.
                        // NO_HISTORY keeps that screen out of the back stack once the user leaves
                        // it.
                        Intent in = new Intent(Login_new1.this, Register_new1_2.class);
                        in.putExtra("mobileno", str_mobileno);
                        in.putExtra("userid", str_user_id);
                        in.putExtra("username", str_username);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(in);
                        finish();
                    }
                    else {
                        // No flags are added here, and finish removes login so Back from the
                        // enquiry list does not return to it.
                        startActivity(new Intent(Login_new1.this, EnquiryDetails.class));
                        finish();
                    }
                }
            } catch (JSONException ex) {

                // Reached when the reply is not a JSON array, or when the inner catch rethrows for
                // a Success reply.
                new AlertDialog.Builder(Login_new1.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                ex.printStackTrace();
            }

        }
    }


    @Override
    public void onBackPressed() {
        // A second press within two seconds exits the app
        if (doubleBackToExitPressedOnce) {
            // super.onBackPressed finishes this activity, and AppExit then also closes the
            // activities below it in the task.
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Apps", Toast.LENGTH_SHORT).show();
        // The flag clears 2000 ms after the first press. Presses at 0 s and 1.5 s exit the app,
        // while presses at 0 s and 2.5 s only show the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity closes this activity and every activity below it in the current task that
     * shares its affinity.
     */
    public void AppExit() {
        finishAffinity();
        finish();
    }
}
