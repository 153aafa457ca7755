/*
 * Runs the OTP step of a sign-up. Registration details arrive as Intent extras, and the user types
 * or receives a four-character code. moveActivity posts the details and the code to the
 * verification service through Web_Json; a successful reply is stored in UserInfo and opens
 * Register_new1_2. A countdown keeps the resend layout hidden until it ends, and each resend posts
 * the code that came with the Intent. Both reply parsers write the shared error, msg and result
 * fields, and the resend parser shows countleft, which the click handler sets just before its
 * request.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Register_new1_2;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.sms_code_reader.interfaces.OTPListener;

public class Otp extends AppCompatActivity implements OTPListener {

    String strmobileno;
    String strcategory;
    String strGender;
    String strname;
    String stremailid;
    String strotprandno;
    ImageButton button_back;
    Button btnsubmitotp;
    TextView txtmobileno;
    static EditText OtpNumber;
    ProgressDialog pd;
    UserInfo userInfo;
    CountDownTimer countDownTimer;
    private final long startTime = 30 * 1000;
    private final long interval = 1 * 250;
    ProgressBar bartimer;
    String strlon;
    String strlat;
    String error, msg, result;
    TextView txtotplabel, tv_timer, txtresendotp;
    String str_flag;
    /**
     * countleft holds the resends still allowed after the current one, computed as countSend minus
     * count in the resend handler and shown in the success dialog.
     */
    int str_id, countleft;
    String strdeviceid, strmpin, strarea;
    LinearLayout layoutotp;
    DbHelper dbsqllite;
    Connectionclass connectionclass;
    String stryearid = "2016-17";
    int strstudentid = 0;
    int strschoolid = 0;
    int countusertype = 0;


    boolean isParent = false, isTeacher = false, isAdmin = false, isbuttonclicked = false, isresendclicked = false;

    String strusertype;
    TextView activity_name;
    /**
     * count starts at 1 and is raised before each limit check, so with the limit of 3 only two
     * resends pass. With countSend 4, countleft is 2 after the first resend and 1 after the
     * second; a third click gets the no-attempts alert.
     */
    int count = 1, countSend = 4;
    private String server_otp;
    private String otp = "";
    private int REQUEST_CODE = 1;//integer used for permission

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is still set exits the app.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);


        connectionclass = new Connectionclass();
        userInfo = new UserInfo(Otp.this);
        dbsqllite = new DbHelper(getApplicationContext());
        OtpNumber = (EditText) findViewById(R.id.txtName);
        btnsubmitotp = (Button) findViewById(R.id.btnsubmitotp);
        txtresendotp = (TextView) findViewById(R.id.txtresendotp);
        button_back = (ImageButton) findViewById(R.id.button_backs);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("OTP-Verification");
        txtotplabel = (TextView) findViewById(R.id.txtotplabel);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        txtmobileno = (TextView) findViewById(R.id.strmobile);
        layoutotp = (LinearLayout) findViewById(R.id.layoutotp);
        bartimer = (ProgressBar) findViewById(R.id.progressBarToday);

        RotateAnimation anim = new RotateAnimation(0, 90, 250, 273);
        // fillAfter keeps the progress bar at the end angle of the rotation once the animation is
        // over, instead of snapping back to 0.
        anim.setFillAfter(true);
        bartimer.startAnimation(anim);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any exception in this block is logged and skips the remaining steps of the block,
        // including the underline on the resend link.
        try {
            strotprandno = getIntent().getStringExtra("otpno");
            strmobileno = getIntent().getStringExtra("mobileno");
            strname = getIntent().getStringExtra("name");
            strdeviceid = getIntent().getStringExtra("device_id");
            strmpin = getIntent().getStringExtra("password");
            stremailid = getIntent().getStringExtra("email");
            strGender = getIntent().getStringExtra("gender");
            strarea = getIntent().getStringExtra("area");
            strcategory = getIntent().getStringExtra("category");
            strlat = getIntent().getStringExtra("lat");
            strlon = getIntent().getStringExtra("lon");
            // An empty countuser extra gives 0; any other text is parsed as an int, and a missing
            // or non-numeric value throws into the catch below.
            countusertype = getIntent().getStringExtra("countuser").equals("") ? 0 : Integer.parseInt(getIntent().getStringExtra("countuser"));
            txtresendotp.setPaintFlags(txtresendotp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } catch (Exception e) {
            Log.e("exception", String.valueOf(e));
        }
        // RECEIVE_SMS is only requested when it is not yet granted; the answer comes back to
        // onRequestPermissionsResult under REQUEST_CODE 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, REQUEST_CODE);
        }
        // Starts a 180-second countdown at once; the resend layout becomes visible only when it
        // ends.
        reverseTimer(180, tv_timer);
        txtmobileno.setText("Sent to +91-" + strmobileno);
        Log.d("otpno", strmobileno);

        // Built once from the extras and captured by the resend handler, so every resend sends the
        // OTP value passed in with the Intent, not the text typed in the field.
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("MobileNo", strmobileno);
        hashMap.put("OTP", strotprandno);
        hashMap.put("Password", strmpin);
        hashMap.put("Deviceid", strdeviceid);

        txtresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the resend layout prevents further clicks until a countdown finishes
                // again; the success dialog of parseresponse restarts that countdown.
                layoutotp.setVisibility(View.GONE);
                count++;
                countleft = countSend-count;
                if(count <= 3)
                {
                    new Web_Json(Otp.this, new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseresponse(result);
                        }
                    }, hashMap).execute(Base_url_service.Erp_Shiksha + Base_url_service.resendotp);
                }

                else {
                    new AlertDialog.Builder(Otp.this)
                            .setTitle("Alert")
                            .setMessage("you have no attempt left to resend otp")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }


            }
        });

        OtpNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher checks the trimmed length, while the button checks the raw length,
                // so " 1234" submits from here but gets the error from the button. Any edit that
                // leaves exactly four characters sends another request, for example typing a fifth
                // character and deleting it.
                if (OtpNumber.getText().toString().trim().length() == 4) {
                    moveActivity();
                }
            }
        });

        btnsubmitotp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (OtpNumber.getText().toString().length() != 4) {
                    OtpNumber.setError("Please Enter Otp");
                } else {
                    moveActivity();
                }
            }
        });
    }

    /**
     * Handles the resend reply, a JSON array of objects with error, message and result keys.
     * Values from the last element read win; an element that fails partway prints a stack trace
     * and keeps whatever it had already assigned. A null response shows nothing.
     */
    private void parseresponse(String response) {

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        error = object.getString("error");
                        // Both branches read the same keys; the choice matters only below, where
                        // error containing "true" anywhere in its text selects the dialog with the
                        // server's message and result.
                        if (error.contains("true")) {
                            msg = object.getString("message");
                            result = object.getString("result");
                        } else {
                            msg = object.getString("message");
                            result = object.getString("result");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // If no element could be read during the first call, error is still null: such a
                // reply is shown as unreadable, by the catch below.
                if (error == null) throw new JSONException("No error key in the reply");
                if (error.contains("true")) {

                    new AlertDialog.Builder(Otp.this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {

                    // On success the dialog reports countleft, and pressing OK shows the timer
                    // again and starts a new 180-second countdown, which later brings back the
                    // resend layout.
                    new AlertDialog.Builder(Otp.this)
                            .setTitle("")
                            .setMessage("You have only "+countleft+" attempt left to resend the otp")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    tv_timer.setVisibility(View.VISIBLE);
                                    reverseTimer(180, tv_timer);

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();



                }


            } catch (
                    JSONException e)

            {

                // Reached when the reply is not a JSON array, or when no element set error.
                new AlertDialog.Builder(Otp.this)
                        .setTitle("Error")
                        .setMessage("details not found")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the full registration details together with the typed OTP for verification. It can be
     * called more than once for the same code, from the watcher (also when recivedSms fills the
     * field) and from the button.
     */
    public void moveActivity() {

        // The OTP sent here is the current field text. The password key is PassWord here but
        // Password in the resend map.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", strname);
        hashMap.put("MobileNo", strmobileno);
        hashMap.put("email", stremailid);
        hashMap.put("PassWord", strmpin);
        hashMap.put("OTP", OtpNumber.getText().toString());
        hashMap.put("Deviceid", strdeviceid);
        hashMap.put("gender", strGender);
        hashMap.put("category", strcategory);
        hashMap.put("area", strarea);
        hashMap.put("lon", strlon);
        hashMap.put("lat", strlat);

        new Web_Json(Otp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseresponseotp(result);
            }
        }, hashMap).execute(Base_url_service.Erp_Shiksha + Base_url_service.VerifiedOTPnew);
    }


    /**
     * Fills the field with the whole message text. Setting the text fires the watcher, which
     * calls moveActivity when the trimmed text is four characters.
     */
    public void recivedSms(String message) {
        try {
            OtpNumber.setText(message);
            Toast.makeText(this, OtpNumber.getText().toString().trim(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * Handles the verification reply. Each element is handled on its own: an error element only
     * toasts its message, while a success element saves the user details and opens the next
     * screen. A null response does nothing.
     */
    private void parseresponseotp(String response) {

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.getJSONObject(i);
                        error = object.getString("error");
                        if (error.contains("true")) {
                            msg = object.getString("message");
                            result = object.getString("result");
                            Toast.makeText(Otp.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = object.getString("message");
                            result = object.getString("result");
                            str_id = object.getInt("Id");
                            str_flag = object.getString("flag");
                            Toast.makeText(Otp.this, "" + msg, Toast.LENGTH_SHORT).show();
                            // The id and the location and category extras are saved first; the
                            // Intent extra then takes whatever userInfo.UserId() returns after the
                            // save.
                            userInfo.UserId(str_id);
                            userInfo.setarealocation(strarea);
                            userInfo.setLatitude(strlat);
                            userInfo.setLongitude(strlon);
                            userInfo.setcategory(strcategory);
                            Intent intent = new Intent(Otp.this, Register_new1_2.class);
                            intent.putExtra("id", userInfo.UserId());
                            // Otp is not finished here, so it stays beneath the next screen; every
                            // success element in the array starts another Register_new1_2.
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                // Only a reply that is not a JSON array reaches this dialog; a failure inside one
                // element only prints a stack trace.
                new AlertDialog.Builder(Otp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up parameterdetail for a school, parameter name and id over the connection from
     * Connectionclass, returning the first row's value.
     */
    public String getParaDetail(int strschoolid, String parameter_name, int id) {
        String str = null;
        String z = "select parameterdetail from parameter where schoolid=? and parametername=? and paraid=?";
        try {
            PreparedStatement stmt = connectionclass.CONN().prepareStatement(z);
            stmt.setInt(1, strschoolid);
            stmt.setString(2, parameter_name);
            // paraid is bound as the decimal string of the int id, so 7 is sent as "7".
            stmt.setString(3, String.valueOf(id));
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                str = rs.getString(1).toString();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("GETALLITEMSERROR", e.getMessage());
        }

        // Stays null when no row matches or when the query throws SQLException.
        return str;
    }

    @Override
    public void otpReceived(String smsText) {
        // Only logs the SMS text; it does not touch the OTP field.
        Log.d("Otp", smsText);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            int result = grantResults[0];
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then AppExit also finishes every activity
        // below it in the same task through finishAffinity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;

        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The delayed reset gives a two-second window; a second press after it only shows the
        // toast again.
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {

                doubleBackToExitPressedOnce = false;

            }

        }, 2000);
    }

    public void AppExit() {
        finishAffinity();
        super.finish();
    }

    // Counts down in mm:ss on the given view, then shows the resend layout
    public void reverseTimer(int Seconds, final TextView tv) {

        // The extra 1000 ms makes the first tick show the full time plus one second: for 180,
        // millisUntilFinished starts near 181000, which displays 03:01 and then counts down once a
        // second.
        countDownTimer = new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, and the minutes and seconds are
                // zero-padded; for example 125000 ms gives 125 s, shown as 02:05.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // Hides the timer view and shows the resend layout, which is what lets the user ask
            // for another code.
            public void onFinish() {
                tv.setVisibility(View.GONE);
                layoutotp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

}
