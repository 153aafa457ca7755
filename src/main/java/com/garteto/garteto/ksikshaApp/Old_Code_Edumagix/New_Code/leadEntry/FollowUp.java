/*
 * Screen that records a follow-up for one lead, whose id and requirement text arrive as the intent
 * extras "leadid" and "req". On start it fills the status spinner from a web service, passing the
 * company id from UserInfo. Ticking the next-follow-up checkbox shows the follow-up section and
 * loads the purpose and executive spinners from two more services. Spinner listeners store the
 * chosen ids and names in fields, and the date and time pickers write their text into views. One
 * submit button posts the full follow-up with flag "1" once the date is not before today; the
 * other posts only status and remark, both to the same insert endpoint, and a success reply
 * returns to EnquiryDetails.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowUp extends AppCompatActivity {

    /**
     * Header and display views; et_enterLead shows the "req" extra as plain text.
     */
    TextView activity_name,cont_lead,todaydate,et_enterLead;
    ImageButton button_back;
    Button bt_add;
    private Button bt_submit_followup,bt_submit_followup2;

    EditText et_rquirement,et_followup,et_remark ;
    Spinner sp_itemlist,sp_statuslist,sp_LeadPurpose,sp_executive;
    /**
     * Holds a single entry, the item name from UserInfo, shown in a spinner that setGui disables.
     */
    ArrayList<String> add_itemlist;
    ArrayList<SectionModal> statusList, add_purpose, add_compList, add_exect, submitList;
    /**
     * Parallel id and name lists per spinner: the name list backs the adapter, and the same
     * position in the id list gives the id of the selected row.
     */
    ArrayList<String> statuslist_id, statuslist_name, purposelist_id, purposelist_name, exelist_name, exelist_id;
    /**
     * mYear, mMonth and mDay hold the last picked date, with a zero-based month as Calendar uses
     * it.
     */
    CheckBox ch_next_follow;int mYear, mMonth, mDay;
    /**
     * Current 24-hour time at start, then the last time picked in the time dialog.
     */
    private int hour, minute;
    /**
     * Filled only by the spinner listeners, so each stays null until its spinner reports a
     * selection; strItemName is what gets sent as the status.
     */
    String strItemName, strItemCode,leadId,req,strpurposeName, strpurposeCode, strexeName, strexeCode;
    LinearLayout lay_followup_Botton,linearLayout;
    TextView followup_date, followup_time;
    /**
     * Request code passed to showDialog and matched in onCreateDialog.
     */
    static final int TIME_DIALOG_ID = 1111;
    /**
     * Stores the picked time in the fields and rewrites the time label in 12-hour form.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            updateTime(hour, minute);
        }
    };
    UserInfo userInfo;
    private TextView output;
    String date_n;
    private boolean your_date_is_outdated;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_entry);
        // Must exist before setGui and the list requests, which read company, item, employee,
        // branch and year values from it.
        userInfo = new UserInfo(FollowUp.this);
        leadId=getIntent().getStringExtra("leadid");
        // Read before setGui, which copies it into et_enterLead.
        req=getIntent().getStringExtra("req");
        // Views must be bound first, because updateTime and the listeners below write to
        // followup_time and the other views.
        setGui();
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        updateTime(hour, minute);
        addButtonClickListener();

        // Lists are created before liststatus runs at the end of onCreate and before any checkbox
        // click, since the parse methods append to them.
        purposelist_id = new ArrayList<String>();
        exelist_id = new ArrayList<String>();
        statuslist_id= new ArrayList<String>();
        purposelist_name = new ArrayList<String>();
        exelist_name = new ArrayList<String>();
        statuslist_name= new ArrayList<String>();
        purposelist_id.clear();
        purposelist_name.clear();
        exelist_id.clear();
        exelist_name.clear();
        statuslist_id.clear();
        statuslist_name.clear();
        statusList=new ArrayList<>();
        statusList.clear();
        add_itemlist= new ArrayList<>();
        // The item spinner never changes after this; its only value comes from UserInfo.
        add_itemlist.add(userInfo.getItemname());
        add_exect= new ArrayList<>();
        add_exect.clear();
        add_purpose= new ArrayList<>();
        add_purpose.clear();
        submitList= new ArrayList<>();
        submitList.clear();


        // Full follow-up submit: it needs a picked date and a follow-up remark, and
        // submit_followup then checks the date against today before saving.
        bt_submit_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty date text means the date dialog was never used; that check also keeps
                // submit_followup from parsing an empty string.
                if (followup_date.getText().toString().equals(""))
                    Snackbar.make(linearLayout, "Please Choose Date", Snackbar.LENGTH_SHORT).show();
                else if (et_followup.getText().toString().equals(""))
                    Snackbar.make(linearLayout, "Please Enter Remarks", Snackbar.LENGTH_SHORT).show();
                else
                submit_followup();

            }
        });



        // Status-only submit, used while the checkbox is unticked; it needs only the general
        // remark.
        bt_submit_followup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_remark.getText().toString().equals(""))
                    Snackbar.make(linearLayout, "Please Enter Remarks", Snackbar.LENGTH_SHORT).show();
                else
                    withoutcheck();
            }
        });

        // Returns by starting a fresh EnquiryDetails and finishing this screen, rather than using
        // the back stack.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowUp.this, EnquiryDetails.class);
                startActivity(i);
                finish();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, add_itemlist);
        sp_itemlist.setAdapter(adapter);


        // Toggles between the two submit modes: ticked shows the follow-up section and the full
        // submit button, unticked shows the remark field and the status-only button.
        ch_next_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(((CheckBox)v).isChecked()){

                    lay_followup_Botton.setVisibility(View.VISIBLE);
                    // Each tick requests both lists again, and the parse methods do not clear the
                    // lists, so ticking a second time appends another copy of every row.
                    listPurpose();
                    listExecutive();

                    bt_submit_followup.setVisibility(View.VISIBLE);
                    bt_submit_followup2.setVisibility(View.GONE);

                }

                else{
                    lay_followup_Botton.setVisibility(View.GONE);
                    bt_submit_followup.setVisibility(View.GONE);
                    bt_submit_followup2.setVisibility(View.VISIBLE);
                    et_remark.setVisibility(View.VISIBLE);
                }

            }
        });

        followup_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog always opens on today, because these fields are reset to the current
                // date before each dialog is built.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(FollowUp.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {

                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Same English "MMM dd, yyyy" pattern as date_n, so
                                // submit_followup can parse both strings with one formatter.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                followup_date.setText(sdf.format(cal.getTime()));
                                mDay=dayOfMonth;
                                mMonth=monthOfYear;
                                mYear=year;

                            }
                        }, mYear, mMonth, mDay);


                datePickerDialog.setTitle("e");
                datePickerDialog.show();



            }
        });




        // Runs last, after the views and lists exist; its reply fills the status spinner
        // asynchronously.
        liststatus();
    }//oncreate

    /**
     * Posts the company id to the lead status dropdown service and hands the reply text to
     * parsecustomer; exceptions from parsing are caught and dropped.
     */
    public void liststatus(){
        final HashMap<String, String> map = new HashMap<>();
        int compid = userInfo.getCompid();
        map.put("compid", compid+"");

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);

                } catch (Exception e) {
                    String data = e.getMessage();


                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadStatusDropdown);
    }
    /**
     * Expects a JSON array of objects with "id" and "status". Each row adds a SectionModal and the
     * matching id and name entries, and the adapter and listener are set again after every row, so
     * after the loop the spinner lists all names. A row without an int "id" throws in getInt and
     * is skipped, which keeps the id and name lists the same length. A reply that is not an array
     * shows the alert, and a null reply does nothing.
     */
    private void parsecustomer(String responce) {
        if (responce != null) {
            try {
                JSONArray jarray = new JSONArray(responce);
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject json = jarray.getJSONObject(i);
                        SectionModal items = new SectionModal(json.getInt("id"), json.getString("status"));
                        items.setId(json.optInt("id"));
                        items.setName(json.optString("status"));
                        statusList.add(items);

                        statuslist_id.add(json.optString("id"));
                        statuslist_name.add(json.optString("status"));

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, statuslist_name);
                        sp_statuslist.setAdapter(adapter);

                        sp_statuslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position maps straight into statuslist_id because both lists
                                // gain one entry per parsed row.
                                strItemCode = statuslist_id.get(position);
                                strItemName = sp_statuslist.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Same request pattern as liststatus, aimed at the lead purpose service; it is called on each
     * tick of the checkbox.
     */
    public void listPurpose(){
        final HashMap<String, String> map = new HashMap<>();
        int compid = userInfo.getCompid();
        map.put("compid", compid+"");

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsepurpose(result);

                } catch (Exception e) {
                    String data = e.getMessage();


                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadPurposeDropdown);
    }
    /**
     * Parses rows with "Paraid" and "ParameterDetail" into the purpose lists, with the same
     * per-row skipping, per-row adapter reset and alert on a non-array reply as parsecustomer.
     */
    private void parsepurpose(String responce) {
        if (responce != null) {
            try {
                JSONArray jarray = new JSONArray(responce);
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject json = jarray.getJSONObject(i);
                        SectionModal items = new SectionModal(json.getInt("Paraid"), json.getString("ParameterDetail"));
                        items.setId(json.optInt("Paraid"));
                        items.setName(json.optString("ParameterDetail"));
                        add_purpose.add(items);

                        purposelist_id.add(json.optString("Paraid"));
                        purposelist_name.add(json.optString("ParameterDetail"));

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, purposelist_name);
                        sp_LeadPurpose.setAdapter(adapter);


                        sp_LeadPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Both the purpose id and its name are kept, since withcheck sends
                                // each of them.
                                strpurposeCode = purposelist_id.get(position);
                                strpurposeName = sp_LeadPurpose.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

    }



    /**
     * Same request pattern for the executive list, called on each tick of the checkbox alongside
     * listPurpose.
     */
    public void listExecutive(){
        final HashMap<String, String> map = new HashMap<>();
        int compid = userInfo.getCompid();
        map.put("compid", compid+"");

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsepurpose_listexecutive(result);

                } catch (Exception e) {
                    String data = e.getMessage();


                }
            }
        }, map).execute(Base_url_service.Erp_path + Base_url_service.LeadExecutiveDropdown);
    }
    /**
     * Parses rows with "id" and "login" into the executive lists; only the id of the chosen
     * executive is later sent, as "Executive".
     */
    private void parsepurpose_listexecutive(String responce) {
        if (responce != null) {
            try {
                JSONArray jarray = new JSONArray(responce);
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject json = jarray.getJSONObject(i);
                        SectionModal items = new SectionModal(json.getInt("id"), json.getString("login"));
                        items.setId(json.optInt("id"));
                        items.setName(json.optString("login"));
                        add_exect.add(items);

                        exelist_id.add(json.optString("id"));
                        exelist_name.add(json.optString("login"));

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, exelist_name);
                        sp_executive.setAdapter(adapter);

                        sp_executive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strexeCode = exelist_id.get(position);
                                strexeName = sp_executive.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

    }


    /**
     * Binds every view the activity uses and sets the fixed header text; onCreate calls it before
     * any listener is attached.
     */
    public void setGui() {

        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Folloup Details");

        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        sp_statuslist=findViewById(R.id.sp_follow);
        sp_itemlist=findViewById(R.id.sp_item);
        sp_LeadPurpose=findViewById(R.id.sp_purpose);
        sp_executive=findViewById(R.id.sp_executive);


        // The item spinner only shows the one item name from UserInfo.
        sp_itemlist.setEnabled(false);

        cont_lead =findViewById(R.id.count_lead);
        cont_lead.setVisibility(View.GONE);

        et_followup=findViewById(R.id.et_followup);
        bt_submit_followup=findViewById(R.id.submit_followup);
        bt_submit_followup2=findViewById(R.id.submit_followup2);
        ch_next_follow=findViewById(R.id.chk1);
        lay_followup_Botton=findViewById(R.id.lay_followup_Botton);
        et_remark=findViewById(R.id.et_remark);

        et_enterLead =findViewById(R.id.et_enterLead);
        et_enterLead.setText(req);

        followup_date = (TextView) findViewById(R.id.et_followupdate);
        followup_time = (TextView) findViewById(R.id.txt_followtime);
        todaydate=findViewById(R.id.txt_todaydate);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);

        // The text shown for today is in English, as the picked date is. submit_followup parses
        // this same string again as date_n.
        date_n = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        todaydate.setText(date_n);

    }

    /**
     * Both strings carry no time of day, so each parses to midnight, and the sign of their
     * difference decides the outcome. With today as date1 and a follow-up one day later as date2,
     * compareTo gives -86,400,000 ms, which is below zero, so withcheck runs. The same day gives 0
     * and also saves, while an earlier day gives a positive value and only shows a toast.
     */
    public void submit_followup() {
        String strCurrentDate = date_n;
        String strNextDate = followup_date.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            date2 = sdf.parse(strNextDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        System.out.println("1. "+sdf.format(date1).toUpperCase());
        System.out.println("2. "+sdf.format(date2).toUpperCase());


if(compareTo(date1, date2) < 0){
    System.out.println("d1 is before d2");
    withcheck();
}
else if(compareTo(date1, date2) > 0){
    System.out.println("d1 is after d2");
    // Nothing is sent for a follow-up date before today.
    Toast.makeText(FollowUp.this, "InValid Date Selection" , Toast.LENGTH_SHORT).show();
}
else if(compareTo(date1, date2) ==0){
    System.out.println("d1 is equal to d2");
    withcheck();
}


    }
    /**
     * Only the time label gets its listener here; the date label's listener is set in onCreate.
     */
    public void addButtonClickListener() {

        followup_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Managed dialog: the activity calls onCreateDialog only on the first show and
                // reuses that dialog afterwards, so later opens start from the first dialog's
                // time.
                showDialog(TIME_DIALOG_ID);
            }
        });


    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // Passes false for is24HourView, so the picker shows AM/PM like the label that
                // updateTime writes.
                return new TimePickerDialog(this, timePickerListener, hour, minute, false);

        }
        return null;
    }



    /**
     * Pads a value below 10 with one leading zero: 7 becomes "07", 12 stays "12".
     */
    private static String utilTime(int value) {
        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    /**
     * Converts 24-hour input to a 12-hour label with an unpadded hour and a two-digit minute. For
     * example 13 and 5 give "1:05 PM", 0 and 30 give "12:30 AM", and 12 and 0 give "12:00 PM".
     */
    private void updateTime(int hours, int mins) {
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";

        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        followup_time.setText(aTime);

    }

    /**
     * Sends the full follow-up with flag "1": status by name, both remarks, the date and time
     * label texts, purpose name and id, and executive id, along with company, employee, branch and
     * year from UserInfo. Spinner fields that never got a selection go into the map as null. The
     * reply is handled by parsesaveData.
     */
    public void withcheck(){
        final HashMap<String, String> map1 = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        String remarks = et_remark.getText().toString();
        map1.put("leadentryid", leadId);
        map1.put("status",strItemName);
        map1.put("remarks", et_remark.getText().toString());
        map1.put("flag","1");
        // The date goes out as the label text in the "MMM dd, yyyy" form, and the time as the
        // 12-hour text built by updateTime.
        map1.put("FollowDate", followup_date.getText().toString());
        map1.put("FollowupTime", followup_time.getText().toString());
        map1.put("Purposename",strpurposeName);
        map1.put("Purposeid",strpurposeCode);
        map1.put("Executive",strexeCode);
        map1.put("FollowUp_remark", et_followup.getText().toString());
        map1.put("compid", compid);

        map1.put("userid", String.valueOf(userInfo.EmpId()));
        map1.put("branchid",String.valueOf(userInfo.getbranchid()));
        map1.put("yearid",userInfo.YearId());

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsesaveData(result);

                } catch (Exception e) {
                    String data = e.getMessage();


                }
            }
        }, map1).execute(Base_url_service.Erp_path + Base_url_service.LeadFollowUpInsert);

    }

    /**
     * For each object in the reply array, an "error" string containing "true" toasts the "result"
     * text and stays on the screen. Any other value, such as "false", toasts "message", opens
     * EnquiryDetails and finishes this screen. The match is case-sensitive, so "True" takes the
     * success branch. A reply that is not an array shows the alert, and a null reply does nothing.
     */
    private void parsesaveData(String responce)

    {
        if (responce != null) {
            try {
                JSONArray jarray = new JSONArray(responce);
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject json = jarray.getJSONObject(i);
                        if (json.getString("error").contains("true")) {
                            String msg1 = json.getString("message");
                            String result1 = json.getString("result");

                            Toast.makeText(FollowUp.this, result1, Toast.LENGTH_SHORT).show();
                        }

                        else{

                            String message = json.getString("message");
                            String result = json.getString("result");
                            Toast.makeText(FollowUp.this, message, Toast.LENGTH_SHORT).show();

                            Intent i1 = new Intent(FollowUp.this, EnquiryDetails.class);
                            startActivity(i1);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException e) {

                new android.app.AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }


        }
    }
    /**
     * Status-only save: it posts to the same insert endpoint as withcheck, but with flag and every
     * follow-up field set to empty strings. The status name, general remark and UserInfo values
     * are still sent.
     */
    public void withoutcheck(){
        final HashMap<String, String> map2 = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        String remarks = et_remark.getText().toString();

        map2.put("leadentryid", leadId);
        map2.put("status",strItemName);
        map2.put("remarks", et_remark.getText().toString());
        map2.put("flag","");
        map2.put("FollowDate", "");
        map2.put("FollowupTime", "");
        map2.put("Purposename","");
        map2.put("Purposeid","");
        map2.put("Executive","");
        map2.put("FollowUp_remark", "");
        map2.put("compid", compid);

        map2.put("userid", String.valueOf(userInfo.EmpId()));
        map2.put("branchid",String.valueOf(userInfo.getbranchid()));
        map2.put("yearid",userInfo.YearId());

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsesaveData2(result);

                } catch (Exception e) {
                    String data = e.getMessage();


                }
            }
        }, map2).execute(Base_url_service.Erp_path + Base_url_service.LeadFollowUpInsert);

    }

    /**
     * Handles the reply like parsesaveData, except the error branch toasts "message" instead of
     * "result".
     */
    private void parsesaveData2(String responce)

    {
        if (responce != null) {
            try {
                JSONArray jarray = new JSONArray(responce);
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject json = jarray.getJSONObject(i);
                        if (json.getString("error").contains("true")) {
                            String message = json.getString("message");
                            String result= json.getString("result");

                            Toast.makeText(FollowUp.this, message, Toast.LENGTH_SHORT).show();
                        }

                        else{

                            String message = json.getString("message");
                            String result = json.getString("result");
                            Toast.makeText(FollowUp.this, message, Toast.LENGTH_SHORT).show();

                            Intent i1 = new Intent(FollowUp.this, EnquiryDetails.class);
                            startActivity(i1);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException e) {

                new android.app.AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns the millisecond difference date1 minus date2, so only its sign and zero matter.
     * Neither argument may be null.
     */
    public static long compareTo(Date date1, Date date2) {
        return date1.getTime() - date2.getTime();
    }



    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press within the window runs the normal back handling and then AppExit.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(FollowUp.this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // A no-argument Handler posts to the calling thread's looper, which here is the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void AppExit() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
        super.finish();

    }

}
