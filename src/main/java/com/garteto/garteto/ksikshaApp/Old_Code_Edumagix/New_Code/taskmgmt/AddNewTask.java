/*
 * Creates a task: it fills an executive dropdown and a client-reference dropdown from two web
 * services, collects the task text and a due date, checks the inputs, compares the due date with
 * today and posts the task. Each request runs through Web_Json, and its success callback hands the
 * raw response to a parse method. The spinner selection listeners store the chosen names in
 * fields, and savefollowupDetails later reads those fields. A second path (followup_history,
 * parsefollowup, NewTaskListAdapter) loads a task's update history into a list. Leaving the app
 * with the system back button takes two presses within two seconds.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FollowUp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemListModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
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

/**
 * Listens for clicks itself so that the add button is routed to onClick. The back button and the
 * date field get their own anonymous listeners instead.
 */
public class AddNewTask extends AppCompatActivity implements View.OnClickListener {
    UserInfo userInfo;
    ImageButton button_back;
    ListView listView,followup_listview;
    String taskId;
    ItemListModel itemListModel;
    ArrayList<ItemListModel> totalItem;
    Spinner itemlist;
    Button bt_add;
    TextView followup_time,followup_date,todaydate,upload_file;
    DatabaseHelper db;
    /**
     * strexeCode holds the id of the chosen executive. The executive spinner listener sets it
     * together with strexeName.
     */
    String strexeCode,strstatusName,strstatusid;
    /**
     * Year, zero-based month and day for the date picker. They are reset to today each time the
     * picker opens, then overwritten with the picked date.
     */
    int mYear, mMonth, mDay;
    /**
     * Today's date formatted as "MMM dd, yyyy". submit_task parses it back as the lower bound for
     * the due date.
     */
    String date_n;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    ArrayList<SectionModal> add_itemlist;
    /**
     * Only parsefollowup writes these. parsesaveData declares locals with the same names, which
     * shadow them.
     */
    String results,msg,error;
    LinearLayout linearLayout,lay_history;
    ArrayList<String> statuslist_id;
    ArrayList<String> statuslist_name;
    ArrayList<SectionModal> statusList;
    Spinner sp_statuslist,sp_clientref,sp_executive;
    /**
     * strexeName and strclientname are sent as TaskTo and ClientReference. strclientcode is only
     * stored and logged.
     */
    String strclientname,strexeName,strclientcode;
    /**
     * Each id list and name list below is index-aligned with its spinner. Entry i of exelist_id
     * belongs to entry i of exelist_name.
     */
    ArrayList<String> exelist_id;
    ArrayList<String> exelist_name;
    ArrayList<SectionModal>add_exect;

    ArrayList<String> client_id;
    ArrayList<String> client_name;
    ArrayList<SectionModal> add_client;
    ArrayList<SectionModal> add_compList;
    /**
     * True for two seconds after the first back press. The Handler in onBackPressed clears it.
     */
    boolean doubleBackToExitPressedOnce = false;
    TaskDetailModel followHistoryListModel;
    /**
     * Holds history rows that parsefollowup appends and NewTaskListAdapter displays.
     */
    ArrayList<TaskDetailModel> followHistoryListModels;
    EditText et_task,et_update;
    TextView activity_name,et_rquirement,givenby_name;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        userInfo=new UserInfo(AddNewTask.this);
        db = new DatabaseHelper(AddNewTask.this);
        // The task id comes from the "taskid" intent extra. It is only sent as TaskId by
        // followup_history.
        taskId = getIntent().getStringExtra("taskid");
        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Add Task");
        button_back = (ImageButton) findViewById(R.id.button_back);
        itemlist=(Spinner) findViewById(R.id.sp_item);
        bt_add=(Button)findViewById(R.id.bt_add);
        listView = (ListView) findViewById(R.id.listview_item);
        followup_listview=(ListView)findViewById(R.id.listviewfollowup);
        sp_statuslist=(Spinner) findViewById(R.id.sp_status);
        et_task=(EditText)findViewById(R.id.et_task);
        et_update=(EditText)findViewById(R.id.et_update);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
        givenby_name=(TextView)findViewById(R.id.et_username);
        // The logged-in user's name is shown here and also sent as TaskGivenBy.
        givenby_name.setText(userInfo.getusername());
        lay_history=(LinearLayout)findViewById(R.id.lay_history);
        sp_executive=(Spinner)findViewById(R.id.sp_executive);
        sp_clientref=(Spinner)findViewById(R.id.sp_clientref);
        followup_date=(TextView)findViewById(R.id.et_followupdate);
        todaydate=(TextView)findViewById(R.id.txt_todaydate);
        // Today's date is in English, as the picked date is, so submit_task reads both on any
        // device.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        date_n = df.format(new Date());
        todaydate.setText(date_n);
        bt_add.setOnClickListener(this);
        // The lists start empty and the parsers append to them. They must exist before
        // listExecutive and listClientRef are called at the end of onCreate.
        statuslist_id=new ArrayList<String>();
        statuslist_id.clear();
        statuslist_name=new ArrayList<String>();
        statuslist_name.clear();
        statusList=new ArrayList<SectionModal>();
        statusList.clear();

        exelist_id=new ArrayList<String>();
        exelist_id.clear();
        exelist_name=new ArrayList<String>();
        exelist_name.clear();
        add_exect=new ArrayList<SectionModal>();
        add_exect.clear();

        client_id=new ArrayList<String>();
        client_id.clear();
        client_name=new ArrayList<String>();
        client_name.clear();
        add_client=new ArrayList<SectionModal>();
        add_client.clear();

        // The on-screen back button goes to TaskDetails and closes this screen. The system back
        // button uses the double-press exit instead.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddNewTask.this, TaskDetails.class);
                startActivity(i);
                finish();
            }
        });

        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, because mYear, mMonth and mDay are
                // overwritten here before the dialog is built.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddNewTask.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {


                                // The Calendar keeps the current time of day, and only its date
                                // part is formatted. monthOfYear is zero-based, as Calendar.MONTH
                                // expects, so index 2 is March.
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                                // Uses the same pattern and Locale.ENGLISH as date_n, so
                                // submit_task can parse both strings with one formatter. For
                                // example, month index 2 and day 5 give "Mar 05, " followed by the
                                // year.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                String date = sdf.format(cal.getTime());



                                followup_date.setText(date);
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("");
                datePickerDialog.show();
            }
        });

       // Both dropdown requests are sent at once. Their responses may arrive in either order, and
       // each one fills only its own spinner.
       listExecutive();
       listClientRef();

    }


    /**
     * Posts compid to LeadExecutiveDropdown and passes the response to parsepurpose_listexecutive.
     * Any exception from parsing is caught and its message discarded, so the spinner is left as
     * far as it got.
     */
    public void listExecutive() {
        final HashMap<String, String> hashMap = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());

        hashMap.put("compid", compid);

        Web_Json web_json = new Web_Json(AddNewTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsepurpose_listexecutive(result);
                } catch (Exception Ex) {
                    Ex.getMessage();
                }
            }

        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.LeadExecutiveDropdown);
    }

    /**
     * Expects a JSON array of objects with "id" and "login". A null response does nothing, and a
     * response that is not an array shows the error dialog.
     */
    private void parsepurpose_listexecutive(String result) {
        if (result != null) {
            try {
                JSONArray jsonMainArr = new JSONArray(result);
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    try {
                        JSONObject object = jsonMainArr.getJSONObject(i);
                        // getInt and getString throw on a missing key before anything is added. A
                        // bad row is therefore skipped in full, and the id and name lists stay
                        // aligned.
                        SectionModal itemList = new SectionModal(object.getInt("id"), object.getString("login"));
                        itemList.setId(object.optInt("id"));
                        itemList.setName(object.optString("login"));
                        add_exect.add(itemList);

                        exelist_id.add(object.optString("id"));
                        exelist_name.add(object.optString("login"));
                        // The adapter and listener are rebuilt for every row over the same growing
                        // name list, so after the loop the spinner shows every valid row.
                        ArrayAdapter adapter = new ArrayAdapter(AddNewTask.this,
                                android.R.layout.simple_spinner_dropdown_item, exelist_name);
                        sp_executive.setAdapter(adapter);

                        sp_executive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // The spinner position indexes exelist_id directly, because both
                                // lists receive exactly one entry per valid row.
                                strexeCode = exelist_id.get(position);
                                Log.d("ItemCode", strexeCode);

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
                // The dialog only informs the user. OK closes it, and nothing is retried.
                final AlertDialog alertDialog = new AlertDialog.Builder(AddNewTask.this)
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
    }

    /**
     * Same flow as listExecutive, but it also sends Branchid and calls TaskclientReferenceFill.
     * The response goes to parsepurpose_listclientref.
     */
    public void listClientRef() {
        final HashMap<String, String> hashMap = new HashMap<>();
        String compid = String.valueOf(userInfo.getCompid());
        String branchid = String.valueOf(userInfo.getbranchid());

        hashMap.put("compid", compid);
        hashMap.put("Branchid", branchid);

        Web_Json web_json = new Web_Json(AddNewTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsepurpose_listclientref(result);
                } catch (Exception Ex) {
                    Ex.getMessage();
                }
            }

        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.TaskclientReferenceFill);
    }

    /**
     * Expects objects keyed "Id" and "LGName". The alignment and per-row rebuild rules are the
     * same as for the executive list.
     */
    private void parsepurpose_listclientref(String result) {
        if (result != null) {
            try {
                JSONArray jsonMainArr = new JSONArray(result);
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    try {
                        JSONObject object = jsonMainArr.getJSONObject(i);
                        SectionModal itemList = new SectionModal(object.getInt("Id"), object.getString("LGName"));
                        itemList.setId(object.optInt("Id"));
                        itemList.setName(object.optString("LGName"));
                        add_client.add(itemList);

                        client_id.add(object.optString("Id"));
                        client_name.add(object.optString("LGName"));
                        ArrayAdapter adapter = new ArrayAdapter(AddNewTask.this,
                                android.R.layout.simple_spinner_dropdown_item, client_name);
                        sp_clientref.setAdapter(adapter);

                        sp_clientref.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Only the name reaches the save request. The client id is kept in
                                // strclientcode and logged.
                                strclientcode = client_id.get(position);
                                Log.d("ItemCode", strclientcode);

                                strclientname = sp_clientref.getSelectedItem().toString();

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
                final AlertDialog alertDialog = new AlertDialog.Builder(AddNewTask.this)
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
    }


    /**
     * Checks in order: task text, client, executive, due date. The first failed check shows a
     * Snackbar on linearLayout and stops. Only when all four pass does submit_task run.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_add) {

            // Only an empty string fails this check. Text made only of spaces passes.
            if (et_task.getText().toString().equals("")) {

                Snackbar snackbar = Snackbar.make(linearLayout, "Please enter Task Details", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
             else if (sp_clientref.getSelectedItem() == null || sp_clientref.getSelectedItem().equals("")) {
                 Snackbar snackbar = Snackbar.make(linearLayout, "Please Select client Ref", Snackbar.LENGTH_SHORT);
                 snackbar.show();
             }

           else if (sp_executive.getSelectedItem() == null || sp_executive.getSelectedItem().equals("")) {
                Snackbar snackbar = Snackbar.make(linearLayout, "Please Select Executive", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }

            else if (followup_date.getText().toString().equals("")) {

                Snackbar snackbar = Snackbar.make(linearLayout, "Please Select Completion Date", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else {

               submit_task();
            }
        }
    }


    /**
     * Parses today and the chosen date with the English "MMM dd, yyyy" format. If either parse
     * fails, the stack trace is printed and that Date stays null before the comparison.
     */
    public void submit_task(){
        String date = date_n;
        String chosenDate = followup_date.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date d1 = null;
        try {
            d1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date d2 = null;
        try {
            d2 = sdf.parse(chosenDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Branches on the sign of FollowUp.compareTo(d1, d2). Negative and zero both save; only a
        // positive result rejects with a toast. The printed messages label negative as today
        // before the due date.
        if (FollowUp.compareTo(d1, d2) < 0) {
            System.out.println("d1 is before d2");
            savefollowupDetails();

        } else if (FollowUp.compareTo(d1, d2) > 0) {
            System.out.println("d1 is after d2");
            Toast toast = Toast.makeText(AddNewTask.this, "InValid Date Selection", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            System.out.println("d1 is equal to d2");
            savefollowupDetails();

        }
    }

    /**
     * Builds the task form and posts it to TaskAssignment, with parsesaveData handling the reply.
     * TaskTo and ClientReference carry display names, not ids. DueDate is the text shown in the
     * field, such as "Mar 05, " followed by the year.
     */
    public void savefollowupDetails(){
        final HashMap<String, String> hashMap = new HashMap<>();

        String compid = String.valueOf(userInfo.getCompid());
        String task_name=et_task.getText().toString();


        hashMap.put("TaskTo", strexeName);
        hashMap.put("TaskGivenBy", userInfo.getusername());
        hashMap.put("ClientReference", strclientname);
        hashMap.put("DueDate", followup_date.getText().toString());
        hashMap.put("Task", task_name);
        hashMap.put("CompId", compid);

        hashMap.put("BranchId", String.valueOf(userInfo.getbranchid()));
        // The user id sent is the employee id from UserInfo, turned into a string.
        String userid=String.valueOf(userInfo.EmpId());
        hashMap.put("Userid",userid );
        hashMap.put("YearId", userInfo.YearId());
        Web_Json web_json = new Web_Json(AddNewTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsesaveData(result);
                } catch (Exception Ex) {
                    Ex.getMessage();
                }
            }

        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.TaskAssignment);
    }




    /**
     * Expects an array of objects with "error", "message" and "result". If any of these keys is
     * missing, that element's exception is printed and the loop moves on.
     */
    private void parsesaveData(String result) {
        if (result != null) {
            try {
                JSONArray jsonMainArr = new JSONArray(result);
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                        String error = jsonObject.getString("error");
                        // Uses contains, so any error text that includes "true" counts as a
                        // failure. The server message is shown as a toast and the user stays on
                        // this screen to correct the input.
                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String results = jsonObject.getString("result");
                            Toast.makeText(AddNewTask.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = jsonObject.getString("message");
                            String results = jsonObject.getString("result");


                            // On success it opens EnquiryDetails and finishes this screen. The
                            // message and result strings are read but not shown.
                            Intent i1 = new Intent(AddNewTask.this, EnquiryDetails.class);
                            startActivity(i1);
                            finish();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                // Uses the framework AlertDialog here, where the other parsers use the androidx
                // one.
                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(AddNewTask.this)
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
    }


    /**
     * Requests the history of the task named by the "taskid" extra, with the key spelled "Compid".
     * The response goes to parsefollowup.
     */
    public void followup_history() {
        final HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("Compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("TaskId", taskId);
        Web_Json web_json = new Web_Json(AddNewTask.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                } catch (Exception Ex) {
                    Ex.getMessage();
                }
            }

        }, hashMap);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.TaskHistoryFill);
    }

    /**
     * Rows with no error become TaskDetailModel entries holding the date, update text and file
     * name. All of "Date", "TransId", "Updates" and "Files" must be present, or the row's
     * exception skips it.
     */
    private void parsefollowup(String result) {
        if (result != null) {
            try {
                JSONArray jsonMainArr = new JSONArray(result);

                for (int i = 0; i < jsonMainArr.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {


                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            String date = jsonObject.getString("Date");
                            String transid = jsonObject.getString("TransId");
                            String update = jsonObject.getString("Updates");
                            String filename = jsonObject.getString("Files");

                            followHistoryListModel=new TaskDetailModel();
                            followHistoryListModel.setTaskdate(date);
                            followHistoryListModel.setTaskupdate(update);
                            followHistoryListModel.setTaskfilename(filename);
                            followHistoryListModels.add(followHistoryListModel);
                        }

                        // A new adapter is set after each element, error rows included, over the
                        // shared list. The list view therefore ends up showing every row appended
                        // so far.
                        NewTaskListAdapter listAdapter = new NewTaskListAdapter(AddNewTask.this,followHistoryListModels);
                        followup_listview.setAdapter(listAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


            } catch (JSONException e) {
                final AlertDialog alertDialog = new AlertDialog.Builder(AddNewTask.this)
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
    }



    /**
     * Shows TaskDetailModel rows with the total_itemlist layout. It keeps a reference to the
     * caller's list rather than a copy.
     */
    public class NewTaskListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<TaskDetailModel> itemlist1;

        public NewTaskListAdapter(Context mContext, ArrayList<TaskDetailModel> itemlist1) {
            this.mContext = mContext;
            this.itemlist1 = itemlist1;
        }

        @Override
        public int getCount() {
            return itemlist1.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist1.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids are not stable if the list changes.
            return position;
        }

        /**
         * Reuses convertView when one is given and otherwise inflates a new row. It then fills
         * four text views from the model at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = new View(mContext);
            View gridView = convertView;

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = layoutInflater.inflate(R.layout.total_itemlist, null);

            }

            final TaskDetailModel followListModel = itemlist1.get(position);
            TextView txtsrno = (TextView)gridView.findViewById(R.id.txtsrno);
            // Serial numbers are 1-based: position 0 shows "1".
            txtsrno.setText(""+(position+1));
            TextView txtItemname = (TextView) gridView.findViewById(R.id.txtitemname);
            Log.d("followuptype",followListModel.getTaskdate());
            txtItemname.setText(followListModel.getTaskdate());

            TextView txtvalue = gridView.findViewById(R.id.txtvalue);
            Log.d("followuptype",followListModel.getTaskdownload());
            // Shows taskdownload, which parsefollowup never sets, so this value comes only from
            // whatever else filled the model.
            txtvalue.setText(followListModel.getTaskdownload());

            TextView txtitemcode = gridView.findViewById(R.id.txtitemcode);
            Log.d("followupentry",followListModel.getTaskfilename());
            txtitemcode.setText(followListModel.getTaskfilename());

            TextView txtsaleprice = gridView.findViewById(R.id.txtsaleprice);
            Log.d("followuexe",followListModel.getTaskupdate());
            txtsaleprice.setText(followListModel.getTaskupdate());

            return gridView;
        }
    }


    /**
     * The first press sets the flag and shows a hint. A second press while the flag is still true
     * leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // super.onBackPressed finishes this activity first. AppExit then closes the other
            // activities of the same affinity below it.
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(AddNewTask.this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // Reset the double-back flag after two seconds
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity closes this activity and every activity below it in the current task that
     * shares its affinity. super.finish then finishes this activity directly.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }
}
