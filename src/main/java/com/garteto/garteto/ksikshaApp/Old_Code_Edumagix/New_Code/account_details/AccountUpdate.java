/*
 * Shows a ledger statement for the signed-in account. A spinner picks either a preset request or a
 * custom from/to range chosen in a dialog, and both paths post the same parameter keys to the
 * account-detail endpoint through Web_Json. The reply, a JSON array, goes to parsefollowup, which
 * turns each non-error element into an AccountDetailModel, rebinds a fresh TrackViewListAdapter to
 * the RecyclerView and shows the total balance. Rows live in the shared followHistoryListModels
 * list, which each request path clears before fetching. A back press must be repeated within two
 * seconds to close every activity below in the task.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.account_details;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FollowUp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemListModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.io.File;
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

public class AccountUpdate extends AppCompatActivity {

    private static final int TAKE_PICTURE = 1;
    static final int TIME_DIALOG_ID = 1111;

    DatabaseHelper db;
    ImageButton button_back;

    Spinner itemlist;
    Spinner sp_statuslist;

    TextView activity_name, followup_date,follow_Time;
    RecyclerView recyclerView;
    Button bt_add;
    ListView listView, followup_listview;

    RecyclerView.Adapter recyclerViewadapter;

    RecyclerView.LayoutManager layoutManager;

    ArrayList<ItemListModel> totalItem;
    ArrayList<String> itemlist_Name;
    ArrayList<String> itemlist_id;
    ArrayList<String> statuslist_id;
    ArrayList<String> statuslist_name;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a back press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    String date_n;

    /**
     * Spinner labels; onItemSelected matches these exact strings, ignoring case, so renaming an
     * entry changes which branch runs.
     */
    ArrayList<String> list_date;

   /**
    * Points at the row currently being built; parsefollowup makes a new instance per element, so
    * no two list entries share an object.
    */
   AccountDetailModel followHistoryListModel;
    /**
     * Rows shown in the RecyclerView. parsefollowup only appends, so every request path clears it
     * first or old rows would stay in front of new ones.
     */
    ArrayList<AccountDetailModel> followHistoryListModels;
    String strstatusid, strstatusName;

    File file;
    TextView et_rquirement;
    UserInfo userInfo;

    String results;
    String error;
    String msg;
    /**
     * From and to dates in dd/MM/yyyy, copied from the dialog by submit_followup and sent
     * unchanged by custom_data.
     */
    String strDate1,strDate2;
    TextView todaydate , totalbal;

    LinearLayout lay_history;
    LinearLayout lay_dates ,linearLayout;
    LinearLayout custom_lay;

    /**
     * The latest custom-range dialog; the custom_data callback and parsefollowup both dismiss it.
     */
    Dialog dialog;
    AlertDialog alertD;
    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    private Uri imageUri;
    int ALL_PERMISSIONS = 101;
    ImageView imageview;
    TextView upload_file;
    String uploadImage = "";
    String data;
    String mCurrentPhotoPath;
    private TextView output;
    private int hour;
    private int minute;
    /**
     * Shared seed for both date pickers; each picker click resets them to today before opening,
     * and a chosen date is written back here.
     */
    int mYear, mMonth, mDay;
    Spinner sp_date;

    ArrayList<SectionModal> add_itemlist;
    ArrayList<SectionModal> add_compList;
    ArrayList<SectionModal> statusList;
    ItemListModel itemListModel;
    /**
     * Last "Totalbalance" read by parsefollowup; each row overwrites it, so the label shows the
     * value of the final non-error element.
     */
    String str_totalbal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_status);

        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        // setGui reads userInfo.getSpec(), so userInfo must be created before this call.
        setGui();

        statuslist_id = new ArrayList<>();
        statuslist_id.clear();
        statuslist_name = new ArrayList<>();
        statuslist_name.clear();
        statusList = new ArrayList<>();
        statusList.clear();
        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();
        list_date= new ArrayList<>();
        list_date.clear();
        // Position 0 is the spinner's default selection, so the preset request is the one selected
        // first.
        list_date.add("Last 10 Trans");
        list_date.add("Custom");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list_date);
        //Setting the ArrayAdapter data on the Spinner
        sp_date.setAdapter(adapter1);
        // Branches on the label text, not the position. A Spinner reports only changes of
        // selection, so picking "Custom" again while it is already selected does not reopen the
        // dialog.
        sp_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // On selecting a spinner item
                String spinnerLabel = parent.getItemAtPosition(position).toString();

                // Showing selected spinner item
                Toast.makeText(parent.getContext(), "Selected: " + spinnerLabel, Toast.LENGTH_LONG).show();
                // Clears old rows, then builds a dialog whose two fields open date pickers;
                // nothing is fetched until its add button is pressed.
                if (spinnerLabel.equalsIgnoreCase("Custom")){
                    followHistoryListModels.clear();
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(AccountUpdate.this);
                    View mView = layoutInflaterAndroid.inflate(R.layout.activity_account_dialog, null);
                    dialog = new Dialog(AccountUpdate.this);
                    dialog.setContentView(mView);
                    // Back and outside taps cannot close it; it closes when a reply is handled,
                    // and stays open after a rejected range.
                    dialog.setCancelable(false);
                    dialog.setTitle("Select Date");

                    // These fields and bt_add now point at the dialog's views, replacing the
                    // activity's bt_add from setGui. addButtonClickListener and submit_followup
                    // read whatever these hold, so they must run only after this binding.
                    followup_date = (TextView) mView.findViewById(R.id.et_followupdate);
                    follow_Time = (TextView) mView.findViewById(R.id.txt_followtime);
                    bt_add = (Button) mView.findViewById(R.id.bt_add);
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", locale);
                    String currentDateString = sdf.format(new Date());
                    // The from field starts at a fixed literal date, while the to field below
                    // starts at today.
                    followup_date.setText("01/04/2019");

                    Locale localetime = Locale.getDefault();
                    // Same dd/MM/yyyy pattern as the from field, so submit_followup can parse both
                    // with one format.
                    SimpleDateFormat sdftime = new SimpleDateFormat("dd/MM/yyyy", localetime);
                    String curtime = sdftime.format(new Date());
                    follow_Time.setText(curtime);

                    followup_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at today rather than at the date already shown in
                            // the field.
                            final Calendar c = Calendar.getInstance();
                            mYear = c.get(Calendar.YEAR); // current year
                            mMonth = c.get(Calendar.MONTH); // current month
                            mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                            // date picker dialog
                            DatePickerDialog datePickerDialog = new DatePickerDialog(AccountUpdate.this,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                              // set day of month , month and year value in the text view
                                            Calendar myCalendar = Calendar.getInstance();
                                            myCalendar.set(Calendar.YEAR, year);
                                            // Calendar months are zero-based, as DatePicker
                                            // reports them. Picking the 5th of March arrives as
                                            // month 2 and formats as 05/03 plus the year.
                                            myCalendar.set(Calendar.MONTH, month);
                                            myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                            String myFormat = "dd/MM/yyyy";
                                            // A fixed English locale keeps the digits ASCII
                                            // whatever the device language, matching what
                                            // submit_followup parses.
                                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                                            String strDate = sdf.format(myCalendar.getTime());
                                            followup_date.setText(strDate);
                                            // Kept in the shared fields, but the next click of
                                            // either picker overwrites them with today before
                                            // opening.
                                            mDay=dayOfMonth;
                                            mMonth=month;
                                            mYear=year;
                                        }

                                    }, mYear, mMonth, mDay);
                            datePickerDialog.setTitle("");
                            datePickerDialog.show();
                        }

                    });

                    // A tap on the to-date opens its date picker.
                    addButtonClickListener();

                    // Clears rows, then hands off to submit_followup, which validates the range
                    // and fetches only if it is valid.
                    bt_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followHistoryListModels.clear();
                            submit_followup();

                        }
                    });


                    dialog.show();
                }
                // Preset request: fixed from and to dates, a fixed year id and branch, and flag
                // "0"; custom_data sends the same keys with the dialog's dates and flag "1".
                if (spinnerLabel.equalsIgnoreCase("Last 10 Trans")){
                    followHistoryListModels.clear();
                    final HashMap<String, String> params = new HashMap<String, String>();
                    params.put("ledgerid", String.valueOf(userInfo.accountcode()));
                    params.put("strdatefrom","01/04/2019");
                    params.put("strdateTo", "01/01/2020");
                    params.put("compid", String.valueOf(userInfo.getCompid()));
                    params.put("stryearid", "2019-20");
                    params.put("branchid", "5");
                    params.put("flag", "0");
                    RequestCallbacks requestCallbacks = new RequestCallbacks() {

                        @Override
                        public void success(String data) {
                            try {

                                parsefollowup(data);

                            } catch (Exception e) {
                                // The message is read and dropped, so nothing is shown to the user
                                // and the list stays as it was cleared.
                                e.getMessage();
                            }
                        }
                    };

                    // Same endpoint as custom_data; the reply comes back through
                    // requestCallbacks.success.
                    new Web_Json(AccountUpdate.this, requestCallbacks, params).execute(Base_url_service.Erp_path + Base_url_service.accoundetail);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Wires the to-date field of the current dialog to its own date picker. It attaches to
     * whatever follow_Time holds at call time, so it is called once per dialog, after the dialog's
     * views are bound.
     */
    public void addButtonClickListener(){

    follow_Time.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Uses the same shared year, month and day fields as the from picker, reset to today
            // on every open.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            mMonth = c.get(Calendar.MONTH); // current month
            mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(AccountUpdate.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // set day of month , month and year value in the text view
                            Calendar myCalendar = Calendar.getInstance();
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, month);
                            myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                            String myFormat = "dd/MM/yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                            String strDate = sdf.format(myCalendar.getTime());
                            // Only the displayed text changes; submit_followup reads it back from
                            // this field.
                            follow_Time.setText(strDate);
                            mDay=dayOfMonth;
                            mMonth=month;
                            mYear=year;
                        }

                    }, mYear, mMonth, mDay);
            datePickerDialog.setTitle("");
            datePickerDialog.show();
        }

    });
    }
    /**
     * Looks up the activity layout's views, sets the title, fills the requirement text from saved
     * user info and gives the RecyclerView a vertical list layout. Dialog-only views are bound
     * later, when "Custom" is picked.
     */
    public void setGui(){

        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Account Details");
        button_back = (ImageButton) findViewById(R.id.button_back);
        itemlist = (Spinner) findViewById(R.id.sp_item);
        et_rquirement=(TextView) findViewById(R.id.et_enterLead);

        //adding value in requirement field
        et_rquirement.setText(userInfo.getSpec());
        bt_add = (Button) findViewById(R.id.bt_add);
        listView = (ListView) findViewById(R.id.listview_item);

        followup_listview = (ListView) findViewById(R.id.listviewfollowup);

        sp_statuslist = (Spinner) findViewById(R.id.sp_status);
        linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
        lay_dates = (LinearLayout)findViewById(R.id.lay_dates);
        custom_lay =(LinearLayout)findViewById(R.id.lay_third_one);
        upload_file = (TextView) findViewById(R.id.upload_file);
        imageview = (ImageView) findViewById(R.id.imageView);


        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        date_n = sdf.format(new Date());

        totalbal=(TextView)findViewById(R.id.total_bal);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The RecyclerView's size comes from the layout, not from its rows, so it can skip
        // re-measuring itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        sp_date =(Spinner)findViewById(R.id.sp_date);

    }


    /**
     * Reads both dialog fields and fetches only when the from date is not after the to date. For
     * example, from the 10th to the 5th of the same month compares positive, shows a toast and
     * leaves the dialog open for another pick.
     */
    public void submit_followup() {

        strDate1 = followup_date.getText().toString();

        strDate2 = follow_Time.getText().toString();

        // Default-locale parser; the fields are only written in dd/MM/yyyy by this class's pickers
        // and setup code.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date d1 = null;

        try {
            // On a parse failure the trace is printed and d1 stays null.
            d1 = sdf.parse(strDate1);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Date d2 = null;
        try {
            d2 = sdf.parse(strDate2);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }



        System.out.println("1. " + sdf.format(d1).toUpperCase());
        System.out.println("2. " + sdf.format(d2).toUpperCase());


        // A negative result is treated as d1 before d2 and a positive one as after. Equal dates
        // also fetch, giving a one-day range.
        if (FollowUp.compareTo(d1, d2) < 0) {
            System.out.println("d1 is before d2");
            custom_data();


        }
        else if (FollowUp.compareTo(d1, d2) > 0) {
            System.out.println("d1 is after d2");
            Toast.makeText(AccountUpdate.this, "InValid Date Selection", Toast.LENGTH_SHORT).show();

        }
        else {
            System.out.println("d1 is equal to d2");
            custom_data();
        }
    }

    /**
     * Sends the dialog's range for the user's company, and closes the dialog on any reply.
     */
    public void custom_data() {
        followHistoryListModels.clear();

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("ledgerid", String.valueOf(userInfo.accountcode()));
        // Both dates go out exactly as shown in the dialog, in dd/MM/yyyy.
        requestMap.put("strdatefrom",strDate1 );
        requestMap.put("strdateTo", strDate2);
        requestMap.put("compid", String.valueOf(userInfo.getCompid()));
        requestMap.put("stryearid", "2019-20");
        requestMap.put("branchid", "5");
        requestMap.put("flag", "1");


        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String data) {
                dialog.dismiss();
                try {

                    parsefollowup(data);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json web_json = new Web_Json(AccountUpdate.this, requestCallbacks, requestMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.accoundetail);
    }
    /**
     * Expects a JSON array of objects that each carry "error", "message" and "result". Elements
     * whose error text contains "true" only update msg and results; the rest also become an
     * AccountDetailModel appended to followHistoryListModels. After every element, error ones
     * included, it rebuilds the adapter over the whole list and refreshes the total label.
     */
    private void parsefollowup(String responce) {


        try {
            // A null reply skips all parsing, leaving the list as it was cleared and no alert
            // shown.
            if (responce != null) {
                // A reply that is not a JSON array throws here and reaches the outer catch, which
                // shows the alert.
                JSONArray main = new JSONArray(responce);
                for (int j = 0; j < main.length(); j++) {

                    // A missing key throws inside this try, so that element adds no row and skips
                    // the display refresh, while the loop carries on with the next element.
                    try {
                        JSONObject jo = main.getJSONObject(j);
                        error = jo.getString("error");
                        // contains is case-sensitive: "true" takes the error path, while "false"
                        // or "True" build a row.
                        if (error.contains("true")) {
                            msg = jo.getString("message");
                            results = jo.getString("result");

                        } else {
                            msg = jo.getString("message");
                            results = jo.getString("result");

                            String vno = jo.getString("vno");
                            String vtype = jo.getString("vtype");
                            String  vdate = jo.getString("vdate");
                            String  ledgername = jo.getString("ledgername");
                            String  dramount = jo.getString("dramount");
                            String cramount = jo.getString("cramount");
                            String bal = jo.getString("bal");
                            String baltype = jo.getString("baltype");
                            String narration = jo.getString("narration");
                            String intid = jo.getString("intid");
                            String transid = jo.getString("transid");
                            String Chequeno = jo.getString("Chequeno");
                            // Every row repeats the total, so the value kept is the one from the
                            // last row read.
                            str_totalbal = jo.getString("Totalbalance");

                            followHistoryListModel = new AccountDetailModel();
                            followHistoryListModel.setVoucherno(vno);
                            followHistoryListModel.setVoucherType(vtype);
                            followHistoryListModel.setVoucherDate(vdate);
                            followHistoryListModel.setLedgername(ledgername);
                            followHistoryListModel.setDebit(dramount);
                            followHistoryListModel.setCredit(cramount);
                            followHistoryListModel.setBalance(bal);
                            followHistoryListModel.setBal_type(baltype);
                            followHistoryListModel.setNarration(narration);
                            followHistoryListModel.setInt_id(intid);
                            followHistoryListModel.setTransid(transid);
                            followHistoryListModel.setCheckno(Chequeno);
                            followHistoryListModel.setTotalbal(str_totalbal);


                            followHistoryListModels.add(followHistoryListModel);
                        }
                        // A new adapter is set for each element over the same growing list, so the
                        // screen ends showing every row parsed so far.
                        recyclerViewadapter = new TrackViewListAdapter(AccountUpdate.this, followHistoryListModels);
                        recyclerView.setAdapter(recyclerViewadapter);
                        totalbal.setText(str_totalbal);
                        recyclerViewadapter.notifyDataSetChanged();
                        dialog.dismiss();



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        } catch (JSONException e) {
            // Its only button just closes the alert; the list keeps whatever rows were parsed
            // before the failure.
            AlertDialog alertDialog = new AlertDialog.Builder(AccountUpdate.this)
                    .setTitle("")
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


    /**
     * The first press only arms the flag and shows a toast; a second press within two seconds runs
     * the normal back handling and then closes the task's activities.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // Posted on the current thread's looper, which for a back press is the main thread, so the
        // flag is only ever touched there.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void AppExit() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        this.finishAffinity();
        super.finish();
    }
}
