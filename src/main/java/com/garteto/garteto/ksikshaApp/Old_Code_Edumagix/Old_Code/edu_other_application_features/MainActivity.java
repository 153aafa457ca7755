/*
 * Runs the registration entry screen, which asks for a mobile number and a user type chosen by the
 * Parent, Teacher or Admin radio button. On opening, it requests SMS, storage and contacts
 * permissions. Submit checks the number's length and posts the number and type to the verify-user
 * service through Web_Json. The reply reaches parseUser through the callback, which either shows
 * the server's message or passes the school, year, student and role data as extras to Register. A
 * link switches to Login instead.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    String PROJECT_NUMBER="YOUR_PROJECT_NUMBER";
    EditText txtmobileno;
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;
    TextView txtLoginnew,txtneedhelp;
    RadioGroup radiogroup;
    RadioButton rbparent,rbteacher,rbadmin;
    TextView txttitle;
    Button btnsubmit;
    Connectionclass connectionclass;
    String msg,result,schoolid,yearid,studentid,schname,strschoolname,stryearid,strusertype;
    UserInfo userinfo;

    String error;
    Boolean isSuccess=false;
    int strschoolid=0,strstudentid=0;
    boolean isParent=false,isTeacher=false,isAdmin=false,isbuttonclicked=false;
    private GoogleApiClient client;
    String strmobileno;
    /**
     * Request code passed with the permission request, so the result callback can tell which
     * request it answers.
     */
    int ALL_PERMISSIONS = 101;
    int countusertype=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txttitle = (TextView) findViewById(R.id.txttitle);
        txtneedhelp = (TextView) findViewById(R.id.txtneedhelp);
        radiogroup=(RadioGroup)findViewById(R.id.radiogroup);
        rbparent=(RadioButton)findViewById(R.id.rbparent);
        rbteacher=(RadioButton)findViewById(R.id.rbteacher);
        rbadmin=(RadioButton)findViewById(R.id.rbadmin);

         txtneedhelp.setPaintFlags( txtneedhelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txttitle.setPaintFlags(txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        connectionclass = new Connectionclass();

        txtmobileno=(EditText)findViewById(R.id.txtmobileno);
        btnsubmit=(Button)findViewById(R.id.btnSubmit);
        userinfo=new UserInfo(MainActivity.this);
        txtLoginnew=(TextView)findViewById(R.id.txtLoginnew);

        // Runs on every creation; Android only prompts for permissions not already granted.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_CONTACTS,},
                ALL_PERMISSIONS);

        txtLoginnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here pairs with Login's register link, which also finishes itself, so
                // moving between the two screens does not build a back stack.
                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
                finish();
            }
        });

        txtneedhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, unlike Login, so " 9876543210 " counts as 10 characters and passes.
                strmobileno=txtmobileno.getText().toString().trim();


                Boolean isMobilenoCheck=true;
                if (strmobileno.equals("")) {
                    isMobilenoCheck = false;
                    txtmobileno.setError("Please provide 10 digit Mobile Number");
                }
                else if (strmobileno.length() != 10) {
                    isMobilenoCheck = false;
                    txtmobileno.setError("Please provide 10 digit Mobile Number");
                }


                // When none of the three buttons is checked, a toast centred on the screen asks
                // for a user type.
                if (rbparent.isChecked() || rbteacher.isChecked() || rbadmin.isChecked()) {


                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please select user type to continue", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
                if (isMobilenoCheck) {



                    HashMap<String, String> postDataParams = new HashMap<>();

                    // The value sent is the checked button's displayed text, so changing a
                    // button's label changes the usertype the server receives.
                    if(rbparent.isChecked()) {
                        strusertype = rbparent.getText().toString();
                    }
                    else if(rbteacher.isChecked()) {
                        strusertype = rbteacher.getText().toString();
                    }
                    else if(rbadmin.isChecked()) {
                        strusertype = rbadmin.getText().toString();
                    }
                    postDataParams.put("usertype", strusertype);
                    postDataParams.put("mobile", strmobileno);


                    RequestCallbacks requestCallbacks = new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseUser(response);
                        }
                    };

                    Web_Json json = new Web_Json(MainActivity.this, requestCallbacks, postDataParams);
                    json.execute(Base_url_service.BaseUrl + Base_url_service.wverifyuser);

                }

            }
        });


    }

    /**
     * Reads the verify-user reply: on success the school details of the number open Register,
     * on "error":"true" its message and result are shown in a dialog, as Login does.
     */
    private void parseUser(String response) {
        if (response != null) {
            try {
                JSONArray jsonarray = new JSONArray(response);
                // Any missing key here throws out of the whole loop to the outer catch, which only
                // logs it; no dialog is shown and Register does not open.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                    error = jsonobj.getString("error");
                    msg = jsonobj.getString("message");
                    result = jsonobj.getString("result");
                    // Only success rows fill the school and role fields; if several rows succeed,
                    // the last one's values are the ones sent on.
                    if (!error.contains("true")) {
                        schoolid = jsonobj.getString("schoolid");
                        yearid = jsonobj.getString("yearid");
                        studentid = jsonobj.getString("studentid");
                        schname = jsonobj.getString("schname");
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text, such as "1", gives false.
                        isParent = Boolean.parseBoolean(jsonobj.getString("isparent"));
                        isTeacher = Boolean.parseBoolean(jsonobj.getString("isteacher"));
                        isAdmin = Boolean.parseBoolean(jsonobj.getString("isadmin"));
                        // getInt also accepts a numeric string, so "countusertype":"2" reads as 2.
                        countusertype = jsonobj.getInt("countusertype");
                    }
                }
                // Decided by the error value of the last row read.
                if (error.contains("true")) {
                    new AlertDialog.Builder(MainActivity.this).setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    Intent i = new Intent(MainActivity.this, Register.class);
                    i.putExtra("mobileno", strmobileno);
                    i.putExtra("yearid", yearid);
                    i.putExtra("usertype", strusertype);
                    i.putExtra("schoolname", schname);
                    i.putExtra("schoolid", schoolid);
                    i.putExtra("studentid", studentid);
                    // countuser is sent as text, while the three role flags are sent as boolean
                    // extras, so Register must read them with the matching getter types.
                    i.putExtra("countuser", String.valueOf(countusertype));
                    i.putExtra("isparent", isParent);
                    i.putExtra("isteacher", isTeacher);
                    i.putExtra("isadmin", isAdmin);
                    // This screen is not finished, so back from Register returns to the form with
                    // the number still filled in.
                    startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
