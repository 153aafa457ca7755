/*
 * Lists the logged-in employee's pending tasks and links each one to its follow-up screen. On
 * creation, setGui binds the views and getdetails sends the company, branch and user ids from
 * UserInfo to the pending-task endpoint. The response text reaches parseResponseLogin, which turns
 * each success element of a JSON array into a TaskDetailModel in listitem and then attaches a
 * ListAdapter over that list. The inner adapter shows each model in a reused lead row and starts
 * TaskFollowupUpdate with the task id. The list is fetched only from onCreate, so it shows the
 * data as it was when the activity was created.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetails extends AppCompatActivity {
    /**
     * Each parsed element overwrites these, so after parsing they hold the values of the last
     * element read.
     */
    String msg, results,error;
    TextView activity_name;
    UserInfo userInfo;
    ImageButton button_back;
    FloatingActionButton floatingActionButton;
    /**
     * listitem is the list the adapter is built over; rows are appended to it during parsing,
     * before the adapter is set.
     */
    ArrayList<TaskDetailModel> leadDetails, listitem;
    TaskDetailModel leadDetailModel;
    ListAdapter listadapter;
    ListView listView;
    private SearchView editsearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        setGui();
        // The header back button goes to EnquiryDetails and finishes this activity, unlike the
        // system back key, which onBackPressed handles.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetails.this, EnquiryDetails.class);
                startActivity(intent);
                finish();
            }
        });
        // AddNewTask is started without finishing this activity, so this screen stays on the back
        // stack beneath it.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetails.this, AddNewTask.class);
                startActivity(intent);
            }
        });
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        listView = findViewById(R.id.list_view_lead);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Pending Task Details");
        button_back = findViewById(R.id.button_back);
        editsearch = findViewById(R.id.search);
        floatingActionButton = findViewById(R.id.fab);
        leadDetails = new ArrayList<>();
        leadDetails.clear();
        listitem = new ArrayList<>();
        listitem.clear();
        // Must run after userInfo and listView are assigned above, because getdetails reads the
        // ids from userInfo and parsing later sets the adapter on listView.
        getdetails();
    }

    public void getdetails() {
        final String compId = String.valueOf(userInfo.getCompid());
        final String branchId = String.valueOf(userInfo.getbranchid());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", compId);
        hashMap.put("Branchid", branchId);
        hashMap.put("Userid", String.valueOf(userInfo.EmpId()));
        // Web_Json receives the context, a callback and the parameter map, and execute is given
        // the full URL built from the ERP path plus the pending-task path.
        new Web_Json(TaskDetails.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                // Any exception from parsing is caught here, so a failure ends the callback
                // instead of propagating out of success.
                try {
                    parseResponseLogin(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.pendingTaskFill);
    }

    private void parseResponseLogin(String result) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        // A null result skips parsing but still falls through to set an adapter over the empty
        // list.
        if (result != null) {
            try {
                jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The inner try isolates elements: an element missing any required key throws
                    // JSONException, is logged and skipped, and the loop continues with the next
                    // one.
                    try {
                        Log.d("length", "length" + jsonArray.length());
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // This uses contains rather than equals, so any error text that includes
                        // "true" marks the element as a failure and adds no row. For example,
                        // error "false" with Task "Call back", TaskTo "A" and TaskId "7" produces
                        // one row.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                                    leadDetailModel = new TaskDetailModel();
                                    leadDetailModel.setTaskName(jsonObject.getString("Task"));
                                    leadDetailModel.setAssignTaskTo(jsonObject.getString("TaskTo"));
                                    // The given-by value comes from the stored username of the
                                    // logged-in user, not from the response.
                                    leadDetailModel.setGivenby(String.valueOf(userInfo.getusername()));
                                    leadDetailModel.setTaskId(jsonObject.getString("TaskId"));
                                    listitem.add(leadDetailModel);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached only when the whole response is not a JSON array; the non-cancelable
                // dialog closes the activity when OK is tapped.
                new AlertDialog.Builder(TaskDetails.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            }
        }
        // Runs after the loop whether or not parsing succeeded, so the list shows whatever rows
        // were collected, possibly none.
        listadapter = new ListAdapter(TaskDetails.this, listitem);
        listView.setAdapter(listadapter);

    }

    boolean doubleBackToExitPressedOnce = false;

    // A second back press within two seconds exits the app
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // Resets the flag after 2000 ms, so a later single press only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void AppExit() {
        // finishAffinity finishes this activity and the activities below it in the current task
        // that share its affinity.
        this.finishAffinity();
        super.finish();
    }

    /**
     * The adapter holds the same ArrayList reference it is given, so its count and items follow
     * that list.
     */
    public class ListAdapter extends BaseAdapter {
        Context mContext;

        ArrayList<TaskDetailModel> itemlist;

        public ListAdapter(Context mContext, ArrayList<TaskDetailModel> itemlist) {
            this.mContext = mContext;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an item's id changes if items are reordered or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when no recycled view is supplied; recycled rows are reset
            // below because every field and visibility is set again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.lead_item_list, null);
            }

            final TaskDetailModel dir = itemlist.get(position);
            // The lead-row views are reused for tasks: company shows the task, mobile the assignee
            // and contact person the giver, while the date fields and the call button are hidden.
            TextView company = view.findViewById(R.id.txtcompanyname);
            TextView mobile = view.findViewById(R.id.txtmobileno);
            TextView person = view.findViewById(R.id.txt_contactperson);
            TextView fdate = view.findViewById(R.id.txtFollowUp_date);
            fdate.setVisibility(View.GONE);
            TextView updatedate = view.findViewById(R.id.txtLastupdate);
            updatedate.setVisibility(View.GONE);
            final Button btn_update = view.findViewById(R.id.bt_update);
            btn_update.setText("Followup");
            btn_update.setVisibility(View.VISIBLE);

            ImageButton BtnCall = view.findViewById(R.id.bt_call);
            BtnCall.setVisibility(View.GONE);
            company.setText("Task - " + dir.getTaskName());
            mobile.setText("To - " + dir.getAssignTaskTo());
            person.setText("Given by - " + dir.getGivenby());

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the task id under the key taskid, which the follow-up screen receives
                    // as an extra.
                    Intent intent = new Intent(TaskDetails.this, TaskFollowupUpdate.class);
                    intent.putExtra("taskid", dir.getTaskId());
                    Log.d("taskid",dir.getTaskId());
                    startActivity(intent);
                }
            });

            return view;
        }
    }

}
