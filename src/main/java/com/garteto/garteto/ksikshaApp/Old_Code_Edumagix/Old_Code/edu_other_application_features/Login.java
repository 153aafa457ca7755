/*
 * Runs the login screen, where the user enters a mobile number and an mPIN. Each field is checked
 * for length on the device. If both pass, the pair is posted to the user-login service through
 * Web_Json, along with the device's Android ID. The reply, a JSON array, comes back through the
 * RequestCallbacks success method to parseLogin. That method saves each row's account details into
 * UserInfo preferences, or into the DatabaseHelper student list for Parent rows. It then shows the
 * server's message or opens EnquiryDetails. Links lead to registration (MainActivity) and to
 * ForgotMPIN, and back sends the user to the home screen.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    TextView txtRegisternew,txtforgotpass;
    Button btnlogin;
    EditText txtmobileno,txtmpin;

    String strmobileno;
    String stremail,strusername,strparentid;
    String strmpin;
    boolean isParent=false,isTeacher=false,isAdmin=false;
    /**
     * These hold values read from reply rows; each row overwrites them, so after the loop in
     * parseLogin they hold the last row that reached each assignment.
     */
    String strusertype,yearid,regmobileno,Schoolname,yearidlist,Schoolnamelist,error,msg,result,userType,schoolid,studentid,isparent,isteacher,isadmin,schoolidlist,studentidlist,isparentlist,isteacherlist,isadminlist,Registration_Id,namelist,classlist,sectionlist;
    int strschoolid=0,strstudentid=0;
    String strschoolname;

    /**
     * Name of the private preferences file opened at the start of LoginData.
     */
    public static final String PREFS_NAME = "MyPref";
    Connectionclass connectionclass;
    int strstaffid=0;
    DatabaseHelper db;
    UserInfo userInfo;
    int countusertype=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        db=new DatabaseHelper(Login.this);
        connectionclass = new Connectionclass();
        userInfo=new UserInfo(Login.this);

        txtmobileno=(EditText)findViewById(R.id.txtmobileno);
        txtforgotpass=(TextView)findViewById(R.id.txtforgotpass);
        txtmpin=(EditText)findViewById(R.id.txtmpin);
        btnlogin=(Button)findViewById(R.id.btnlogin);
        txtRegisternew=(TextView)findViewById(R.id.txtRegisternew);
        txtforgotpass.setPaintFlags(txtforgotpass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // A missing extra and the literal text "null" are both treated as no number, which leaves
        // the field empty and focused for typing.
        regmobileno=getIntent().getStringExtra("mobileno");

        if (regmobileno!=null && !regmobileno.equals("null")){
            txtmobileno.setText(regmobileno);
        }
        else{
            txtmobileno.setText("");
            txtmobileno.requestFocus();

        }

        // The school name from the launching intent is saved before any login; a successful
        // non-parent row replaces it with the server's schname.
        strschoolname=getIntent().getStringExtra("schoolname");
        userInfo.schoolname(strschoolname);

        txtRegisternew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing here means back from registration does not return to this screen;
                // MainActivity's login link likewise finishes itself, so the two screens swap
                // instead of stacking.
                Intent i=new Intent(getApplicationContext(),MainActivity.class);
                startActivity(i);
                finish();

            }
        });

        txtforgotpass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not finished, so back from ForgotMPIN returns to this form.
                Intent i=new Intent(getApplicationContext(),ForgotMPIN.class);
                startActivity(i);

            }
        });
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });
    }




    /**
     * Checks both fields before sending, so an error can show on each at once, and posts only when
     * both pass; the result arrives later through the callback, not as a return value.
     */
    private void LoginData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        sharedPreferences.edit();
        Boolean correct = true;
        // Not trimmed, so "9876 543210" is 11 characters and fails the 10-character check below.
        strmobileno= txtmobileno.getText().toString();
        // Kept as typed, so an mPIN with leading zeros keeps them.
        strmpin= txtmpin.getText().toString();

        if (strmobileno.equals("")) {
            correct = false;
            txtmobileno.setError("Please provide 10 digit Mobile Number");
        }
        else if (!ismobilecheck(strmobileno)) {
            correct = false;
            txtmobileno.setError("Please provide 10 digit Mobile Number");
        }

        if (strmpin.equals("")) {
            correct = false;
            txtmpin.setError("Enter your 4 digit mPIN");
        }
        else if (!ismpincheck(strmpin)) {
            correct = false;
            txtmpin.setError("Enter your 4 digit mPIN");
        }

        if (correct) {
            // ANDROID_ID is sent as "deviceid" so the server can tie the login to this device.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            HashMap<String, String> postDataParams=new HashMap<String, String>();
            postDataParams.put("mobileno", strmobileno);
            postDataParams.put("mpn", strmpin);
            postDataParams.put("deviceid", android_id);
            // Registration_Id is never assigned in this class, so the token is sent empty.
            postDataParams.put("token", Registration_Id);


            RequestCallbacks requestCallbacks = new RequestCallbacks() {
                @Override
                public void success(String response) {
                    parseLogin(response);
                }
            };

            Web_Json json = new Web_Json(Login.this, requestCallbacks, postDataParams);
            json.execute(Base_url_service.BaseUrl+Base_url_service.wuserLogin);

        }

    }



    /**
     * Only the length is checked, not the characters: any 10-character text passes.
     */
    private boolean ismobilecheck(String strmobileno) {
        if (strmobileno.length() == 10) {

            return true;
        }

        return false;
    }
    /**
     * Passes an mPIN of four characters; the field only takes digits.
     */
    private boolean ismpincheck(String num) {
        // Trimmed before counting, so " 1234 " passes as "1234", while "12 34" stays at 5
        // characters and fails.
        String fullString = num.trim();


        if (fullString.length() == 4) {

            return true;
        }

        return false;
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, and AppExit then shows the launcher home instead of an
        // earlier screen.
        super.onBackPressed();
        AppExit();
    }
    /**
     * A null response is ignored, with no dialog. Each array element is parsed in its own try, so
     * a bad row is skipped and later rows are still read.
     */
    private void parseLogin(String response) {

        if (response != null) {
            try {
                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        error = jsonobj.getString("error");
                        // getString turns a JSON boolean true into "true", so both "error":true
                        // and "error":"true" take the failure branch.
                        if (error.contains("true")) {
                            msg = jsonobj.getString("message");
                            result = jsonobj.getString("result");

                        } else {

                            msg = jsonobj.getString("message");
                            result = jsonobj.getString("result");
                            userType = jsonobj.getString("usertype");

                            // The usertype is saved and read back from UserInfo, and that stored
                            // value chooses the branch: any type containing "Parent" goes to the
                            // student-list path.
                            userInfo.setuserType(userType);
                            strusertype=userInfo.getuserType();





                            // Parent rows use optString, so missing fields become "", but
                            // schoolid must still parse as an int or that row is skipped by the
                            // inner catch. Each parent row adds one student entry to the database.
                            if (strusertype.contains("Parent")) {

                                schoolidlist= jsonobj.optString("schoolid");
                                yearidlist = jsonobj.optString("yearid");
                                studentidlist = jsonobj.optString("studentid");
                                Schoolnamelist = jsonobj.optString("schname");
                                isparentlist = jsonobj.optString("isparent");
                                isteacherlist = jsonobj.optString("isteacher");
                                isadminlist = jsonobj.optString("isadmin");
                                namelist = jsonobj.optString("name");
                                classlist = jsonobj.optString("currentclass");
                                sectionlist = jsonobj.optString("currentsection");
                                strusername = jsonobj.optString("AccountHolderName");
                                stremail = jsonobj.optString("email");
                                strparentid = jsonobj.optString("parentid");
                                String logo= jsonobj.optString("logo");


                                // The logo from a parent row is stored only in the database entry,
                                // not in UserInfo.
                                db.InsertStudentlist(Integer.parseInt(schoolidlist),yearidlist,studentidlist,namelist,Schoolnamelist,classlist,sectionlist,isadminlist,
                                        isparentlist,isteacherlist,logo);

                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setParentid(strparentid);
                                userInfo.setLogoutstate("LogIn");




                            }

                            else {
                                // Non-parent rows use getString, so any missing key throws. This
                                // skips the rest of the row before anything is stored. The key
                                // here is "Yearid", while parent rows read "yearid".
                                schoolid= jsonobj.getString("schoolid");
                                yearid = jsonobj.getString("Yearid");
                                studentid = jsonobj.getString("studentid");
                                Schoolname = jsonobj.getString("schname");
                                isparent = jsonobj.getString("isparent");
                                isteacher = jsonobj.getString("isteacher");
                                isadmin = jsonobj.getString("isadmin");
                                strusername = jsonobj.optString("AccountHolderName");
                                stremail = jsonobj.optString("email");

                                // studentid must be numeric: for example "105" is stored as 105,
                                // but "S105" throws NumberFormatException before any of this row's
                                // fields reach UserInfo.
                                userInfo.EmpId(Integer.parseInt(studentid));
                                userInfo.SchoolID(schoolid);
                                userInfo.YearId(yearid);
                                userInfo.schoolname(Schoolname);
                                userInfo.setAdmin(isadmin);
                                userInfo.setTeacher(isteacher);
                                userInfo.setParent(isparent);
                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setLogoutstate("LogIn");
                            }
                        }
                    } catch (Exception e) {
                        // Catches both JSON and number errors for one row, logs them and moves on
                        // to the next element.
                        e.printStackTrace();
                    }
                }

                // error stays null if the array is empty or no object had an "error" key: such a
                // reply is shown as unreadable, by the catch below.
                if (error == null) throw new JSONException("No error key in the reply");
                // The branch uses the error value read last in the loop; the dialog title and text
                // are the msg and result from the last row that set them.
                if(error.contains("true"))
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new OnClickLis())
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
                else
                {


                    // The mobile number is saved only after a successful reply, so a failed login
                    // leaves the stored number as it was.
                    userInfo.setmobileno(strmobileno);
                    // Every user type opens the logged-in home.
                    startActivity(new Intent(Login.this, EnquiryDetails.class));
                    // Finishing removes the login screen, so back from EnquiryDetails does not
                    // return to the form.
                    finish();




                }


            }
            catch (JSONException e) {
                // Reached when the response is not a JSON array or no object had an "error" key;
                // other errors inside one object are handled by the inner catch instead.
                AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new OnClickLis())
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }

    /**
     * An empty handler: pressing OK only closes the dialog, which AlertDialog does by itself for
     * its buttons.
     */
    private class OnClickLis implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {

        }
    }




    /**
     * finish closes this screen, and the HOME intent with NEW_TASK then brings up the launcher,
     * leaving the app in the background.
     */
    public void AppExit() {
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
