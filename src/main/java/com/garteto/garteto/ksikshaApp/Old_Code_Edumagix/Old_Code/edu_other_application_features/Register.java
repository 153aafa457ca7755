/*
 * Registers a user: it checks the name, email and four-digit mPIN entered for a mobile number
 * passed in by the previous screen, then posts them with a generated one-time code to a
 * registration web service. onCreate reads the school, year, user type, ids and role flags from
 * the launching Intent and wires the register button to RegisterData. RegisterData validates the
 * fields, builds the request map and runs Web_Json, whose success callback passes the reply to
 * parseregistraionresponse. That method either shows the server's message in a dialog or forwards
 * the Intent values plus the generated code to the Otp screen and closes this one.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {

    /**
     * Filled from the last object of the server reply; error decides whether
     * parseregistraionresponse shows a dialog or moves on to the Otp screen.
     */
    String error,msg,result;

    EditText txtemailid,txtcreatempin,txtconfirmmpin,txtusername;
    TextView txtmobileno;
    String strmobileno;
    TextView txtschool,txtLoginnew,txtterms;
    /**
     * strrand holds the generated code, which is both sent to the server as "OTP" and handed to
     * the Otp screen as "otpno". Registration_Id starts empty and is sent as it is.
     */
    String regmobileno,strschoolname,strrand,stryearid = "2017-18",strusertype,Registration_Id = "",device_id;
    String PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";
    Button btnregister;
    String yearid = "2017-18";
    DbHelper dbsqllite;
    Connectionclass connectionclass;
    /**
     * The three ints below come from string extras; an empty string becomes 0, any other text goes
     * through Integer.parseInt.
     */
    int strstudentid = 0;
    int strschoolid = 0;
    int countusertype=0;
    CheckBox chkiagree;
    /**
     * Role flags read from the Intent and passed on unchanged to the Otp screen.
     */
    boolean isParent=false, isTeacher=false, isAdmin = false;

    /**
     * True while a registration request is outstanding; it blocks a second submit and is cleared
     * when a reply is parsed.
     */
    boolean isbuttonclicked = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ImageButton button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.INVISIBLE);

        connectionclass = new Connectionclass();
        dbsqllite = new DbHelper(getApplicationContext());
        regmobileno = getIntent().getStringExtra("mobileno");
            stryearid = getIntent().getStringExtra("yearid");
            strusertype = getIntent().getStringExtra("usertype");
            strschoolname = getIntent().getStringExtra("schoolname");
            // The extra must be present, since equals is called on it directly; non-numeric text
            // makes parseInt throw. For example "" gives 0 and "42" gives 42.
            strschoolid = getIntent().getStringExtra("schoolid").equals("")? 0: Integer.parseInt(getIntent().getStringExtra("schoolid"));
            strstudentid = getIntent().getStringExtra("studentid").equals("")? 0: Integer.parseInt(getIntent().getStringExtra("studentid"));
            countusertype = getIntent().getStringExtra("countuser").equals("")? 0: Integer.parseInt(getIntent().getStringExtra("countuser"));


        isParent=getIntent().getBooleanExtra("isparent",false);
        isTeacher=getIntent().getBooleanExtra("isteacher",false);
        isAdmin = getIntent().getBooleanExtra("isadmin",false);


        txtemailid=(EditText)findViewById(R.id.txtemailid);
        txtmobileno=(TextView)findViewById(R.id.txtmobileno);
        txtusername=(EditText)findViewById(R.id.txtusername);
        txtcreatempin=(EditText)findViewById(R.id.txtcreatempin);
        txtconfirmmpin=(EditText)findViewById(R.id.txtconfirmmpin);
        btnregister=(Button)findViewById(R.id.btnregister);
        txtschool=(TextView)findViewById(R.id.txtschool);

        txtschool.setText("Welcome to "+strschoolname);
        // The mobile number shown here is read back from this TextView when the form is validated.
        txtmobileno.setText(regmobileno);
        chkiagree=(CheckBox)findViewById(R.id.chkiagree);
        txtterms=(TextView)findViewById(R.id.txtterms);

        txtterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),TermsPrivacy.class);
                startActivity(i);
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while a request is in flight, so the same form is not posted
                // twice.
                if(!isbuttonclicked) {
                    RegisterData();
                }
            }
        });
    }


    /**
     * Each field check runs even after an earlier one fails, so every bad field gets its own error
     * marker in one tap; the request is built only when all five flags are still true.
     */
    private void RegisterData() {
        Boolean Isemail,Isname, Ismpin, Isconfirmmpin, Ismobile;
        Isemail = Isname = Ismpin = Isconfirmmpin = Ismobile=true;
        strmobileno = txtmobileno.getText().toString();
        String strname = txtusername.getText().toString();
        String stremailid = txtemailid.getText().toString();


        String strmpin=txtcreatempin.getText().toString();
        String strconmpin=txtconfirmmpin.getText().toString();


        // Only the length is tested, so any 10 characters pass, digits or not. The error is shown
        // on the read-only number view.
        if (strmobileno.equals("")) {
            Ismobile=false;
            txtmobileno.setError("Please provide 10 digit Mobile Number");
        }else if(!ismobilecheck(strmobileno)){
            Ismobile=false;
            txtmobileno.setError("Please provide 10 digit Mobile Number");
        }

        // isnamecheck repeats the empty test, so any non-empty text, even spaces, is accepted.
        if (strname.equals("")) {
            Isname=false;
            txtusername.setError("Please enter your name");
        }else if(!isnamecheck(strname)){
            Isname=false;
            txtusername.setError("Please enter your name");
        }

        if (stremailid.equals("")) {
            Isemail=false;
            txtemailid.setError("Please provide a valid Email");
        }else if(!isemailcheck(stremailid)){
            Isemail=false;
            txtemailid.setError("Please provide a valid Email");
        }

        // The mPIN passes when its trimmed text has 4 characters; digits are not checked, so
        // "ab12" passes. The untrimmed text is what goes into the request.
        if (strmpin.equals("")) {
            Ismpin=false;
            txtcreatempin.setError("Please create a valid 4 digit mPIN");
        }else if(!ismpincheck(strmpin)){
            Ismpin=false;
            txtcreatempin.setError("Please create a valid 4 digit mPIN");
        }

        // The terms check is only reported once the mPIN confirmation passes
        if (strconmpin.equals("")) {
            Isconfirmmpin=false;
            txtconfirmmpin.setError("Please enter the same mPIN which you have created above");
        }else if(!isconfirmmpincheck(strmpin, strconmpin)){
            Isconfirmmpin=false;
            txtconfirmmpin.setError("Please enter the same mPIN which you have created above");
        }else if(!chkiagree.isChecked()){
            Isconfirmmpin=false;

            Toast toast = Toast.makeText(getApplicationContext(),
                    "Please agree Terms to continue Registration..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        if (Isname && Ismobile && Isemail && Ismpin && Isconfirmmpin) {
                 // Set before the request is sent so the click listener refuses further taps until
                 // the reply arrives.
                 isbuttonclicked=true;
                SecureRandom r = new SecureRandom();
                // nextInt(8765) gives 0 to 8764, so adding 1234 yields 1234 to 9998; the code
                // always has four digits.
                int mRand = r.nextInt(8765) + 1234;
                strrand = String.valueOf(mRand);
                // The map is handed to Web_Json with the upload base URL joined to the register
                // path.
                HashMap<String, String> prinfo = new HashMap<>();

                prinfo.put("UserName", strname);
                prinfo.put("MobileNo", strmobileno);
                prinfo.put("OTP", strrand);
                prinfo.put("MPin", strmpin);
                prinfo.put("EmailId", stremailid);
                prinfo.put("RegistrationId", Registration_Id);
                prinfo.put("StudentId", String.valueOf(strstudentid));
                prinfo.put("SchoolId", String.valueOf(strschoolid));
                prinfo.put("YearId", stryearid);
                prinfo.put("UserType", strusertype);
                prinfo.put("deviceid",device_id);


                // The callback runs parseregistraionresponse with the raw reply text.
                new Web_Json(this, new RequestCallbacks() {
                    @Override
                    public void success(String Result) {
                        parseregistraionresponse(Result);
                    }
                }, prinfo).execute(Base_url_service.BaseUrlupload + Base_url_service.wappregister);

        }

    }


    /**
     * Expects a JSON array of objects, each with "error", "message" and "result". The loop
     * overwrites the fields on each pass, so only the last object's values decide the outcome. A
     * failure on one entry is printed and the loop goes on. A null reply only clears the submit
     * guard.
     */
    private void parseregistraionresponse(String response) {
        JSONArray schoolarray = null;
        // Cleared before any parsing, so the user can submit again whatever the reply holds.
        isbuttonclicked=false;
        if (response != null) {
            try {
                schoolarray = new JSONArray(response);

                for (int i = 0; i < schoolarray.length(); i++) {
                    JSONObject object = null;
                    try {
                        object = schoolarray.getJSONObject(i);
                        error = object.getString("error");
                        if(error.contains("true")){
                            msg = object.getString("message");
                            result = object.getString("result");
                        }else{
                            msg = object.getString("message");
                            result = object.getString("result");

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
                // The test is a case-sensitive substring match: "true" shows the dialog with the
                // message as title and the result as body, while any value without "true" counts
                // as success.
                if(error.contains("true")){
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(msg);
                    alertDialog.setMessage(result);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(android.R.string.ok),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                                }
                    });
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.show();

                }else{
                    // The Otp screen gets the same keys this screen reads in onCreate, plus
                    // "otpno" and "device_id"; finish removes Register from the back stack.
                    Intent i = new Intent(this, Otp.class);
                    i.putExtra("mobileno", strmobileno);
                    i.putExtra("yearid", stryearid);
                    i.putExtra("usertype", strusertype);
                    i.putExtra("schoolname", strschoolname);
                    i.putExtra("otpno", strrand);
                    i.putExtra("schoolid", String.valueOf(strschoolid));
                    i.putExtra("studentid", String.valueOf(strstudentid));
                    i.putExtra("countuser", String.valueOf(countusertype));

                    i.putExtra("isparent",isParent);
                    i.putExtra("isteacher",isTeacher);
                    i.putExtra("isadmin",isAdmin);
                    i.putExtra("device_id",device_id);
                    startActivity(i);
                    finish();
                }



            }    catch (JSONException e) {

                // Reached when the reply is not a JSON array; a fixed message is shown in place of
                // the server's text.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("");
                alertDialog.setMessage("OOpss somthing went wrong, please try again later");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(android.R.string.ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.show();
                e.printStackTrace();

            }
        }
    }



    private boolean ismobilecheck(String strmobileno) {
        boolean i = false;
        if (strmobileno.length() != 10) {
            i = false;
        } else {
            i = true;
        }
        return i;

    }

    private boolean isnamecheck(String strname) {
        boolean i = false;
        if (strname.equals("")) {
            i = false;
        } else {
            i = true;
        }
        return i;
    }

    private boolean isemailcheck(String stremail) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(stremail);
        return matcher.matches();

    }

    /**
     * True when the decimal text of the number has 4 characters: 1234 passes, 123 fails, and -123
     * passes because the minus sign counts.
     */
    private boolean isotpcheck(int strotp) {
        boolean i = false;
        if (String.valueOf(strotp).trim().length() == 4) {
            i = true;
        } else {
            i = false;
        }
        return i;
    }

    private boolean ismpincheck(String strmpin) {
        boolean i = false;
        if (strmpin.trim().length() == 4) {
            i = true;
        } else {
            i = false;
        }
        return i;
    }

    /**
     * Both values are trimmed first, so "1234 " and "1234" count as equal.
     */
    private boolean isconfirmmpincheck(String strmpin, String strconmpin) {
        boolean i = false;
        if (strconmpin.trim().equals(strmpin.trim())) {
            i = true;
        } else {
            i = false;
        }
        return i;
    }


}
