/*
 * Builds a lead filter screen. On start it fetches executive, item and company lists and fills
 * three spinners from them. On submit it sends the chosen executive code, company name, item code
 * and an optional date range to the lead filter endpoint, then shows the returned leads with call,
 * chat and update actions. The spinner listeners write the picks into activity fields (strexeCode,
 * strcompName, strItemCode) and the request builders read them, so a request always carries the
 * latest pick. Every request goes through Web_Json, whose success callback passes the response
 * text to a matching parse method; parsing fills listitem, which ListAdapter renders.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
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

public class FilterActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * Id of the company last picked in the company spinner. The filter requests send strcompName
     * rather than this id.
     */
    String strcompid;
    LinearLayout lay_first,lay_filter,lay_item,lay_comp,lay_date, lay_exec, lay_date_view;
    boolean doubleBackToExitPressedOnce = false;
    AlertDialog alertD;
    ImageButton button_back , btfilter;
    EditText editsearch;
    ListView listView;
    /**
     * Rebuilt over listitem each time a lead response is parsed with rows, then set on listView.
     */
    ListAdapter listadapter;
    /**
     * These hold values from the last JSON object parsed. count holds the length of the whole
     * response array as a string and is shown in count_lead.
     */
    String msg, results, count, error;
    Spinner itemlist, companylist, sp_executive, sp_filter;

    TextView activity_name, followup_date, from_date, to_date, text_item, text_comp, text_exec, count_lead,todaydate;
    LinearLayout txtsearch_exe, txtsearch_comp, txtsearch_item;
    Button bt_submit, back , MultiData;

    CheckBox rb_all, rb_date, rb_Exe, rb_item, rb_comp;
    TextView no_details;
    int selectedId;
    RadioGroup rg1;
    UserInfo userInfo;
    LeadDetailModel leadDetailModel;
    int mYear, mMonth, mDay;
    FloatingActionButton floatingActionButton;
    TextView countlead,txtexec_m,txtcomp_m,txtitem_m,txtcomp,txtitem,txtexec;
    ImageView menu_logo;

    /**
     * "0" in the code fields and "" in the name fields mean no pick, and they are sent like that
     * when the user picks nothing. strdatecheck is sent as datewise in the dated request. phone
     * holds the number of the row whose call or chat button was tapped last, and openWhatsApp
     * reads it.
     */
    String strItemCode = "0", strItemName = "", strcompName = "", strexeName = "", strexeCode = "0", strItemQty, strItemsrno,
            strDate1, strDate2, strfromdate, strtodate,strdatecheck="Yes", phone;
    /**
     * listitem is the shared result list. The filter requests clear it, the parsers append to it,
     * and the adapter is built over the same list reference.
     */
    ArrayList<LeadDetailModel> leadDetails, listitem;
    String stritemid="0";

    /**
     * Each id list runs parallel to its name list: index i in both, and position i in the spinner,
     * describe the same row. The spinner listeners depend on this to turn a position into a code.
     */
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;

    ArrayList<String> compList_Id;
    ArrayList<String> compList_Name;

    ArrayList<String> exelist_id;
    ArrayList<String> exelist_name;

    ArrayList<String> filteritem;
    Integer First,Second,Third,Total;
    /**
     * Each list holds one SectionModal per parsed dropdown row, filled alongside the id and name
     * lists.
     */
    ArrayList<SectionModal> add_itemlist,add_compList,add_exect;

    /**
     * setGui must run first. It binds every view, creates userInfo and listitem, and starts the
     * three dropdown fetches before the click handlers below are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setGui();

        countlead.setVisibility(View.GONE);
        btfilter.setVisibility(View.GONE);
        bt_submit.setOnClickListener(this);
        from_date.setOnClickListener(this);
        to_date.setOnClickListener(this);
        // The filter names start empty and the three labels show them, so no pick is displayed
        // when the screen opens.
        strexeName = "";
        strcompName = "";
        strItemName = "";

        text_exec.setText(strexeName);
        text_comp.setText(strcompName);
        text_item.setText(strItemName);

        // The parallel dropdown lists are created here. The dropdown parse methods append to them.
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        add_compList = new ArrayList<>();
        add_compList.clear();
        compList_Id = new ArrayList<>();
        compList_Id.clear();
        compList_Name = new ArrayList<>();
        compList_Name.clear();

        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();

        exelist_id = new ArrayList<>();
        exelist_id.clear();
        exelist_name = new ArrayList<>();
        exelist_name.clear();

        // The menu icon opens the logout confirmation dialog.
        menu_logo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createCustomDilog();
                    }
                }
        );

        // Opens EnquiryDetails with the custom enter and exit animations. This activity is not
        // finished here.
        button_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(FilterActivity.this,EnquiryDetails.class);
                        Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                        startActivity(intent, options);
                    }
                });

        btfilter.setVisibility(View.VISIBLE);
        // Starts a new FilterActivity on top of this one. It runs onCreate again, so the form
        // comes back with every pick and date at its start value.
        btfilter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(FilterActivity.this,FilterActivity.class);
                        Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                        startActivity(intent, options);
                    }
                });


        // The plus header for executives opens the spinner panel and clears the shown name. It
        // does not reset strexeCode, so the previous pick still goes into the next request unless
        // a new one is made.
        txtexec.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        txtexec_m.setVisibility(View.VISIBLE);
                        txtexec.setVisibility(View.GONE);
                        lay_exec.setVisibility(View.VISIBLE);
                        txtsearch_exe.setVisibility(View.VISIBLE);
                        text_exec.setText("");
                    }
                });

        // The minus header closes the executive panel and shows the plus header again. Like the
        // plus header, it clears only the label and leaves strexeCode as it was.
        txtexec_m.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text_exec.setVisibility(View.VISIBLE);
                        lay_exec.setVisibility(View.GONE);
                        txtexec_m.setVisibility(View.GONE);
                        txtsearch_exe.setVisibility(View.VISIBLE);
                        txtexec.setVisibility(View.VISIBLE);
                        text_exec.setText("");
                    }
                });


        // Same open and close pattern for the company panel. Only text_comp is cleared, and
        // strcompName is kept.
        txtcomp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtcomp_m.setVisibility(View.VISIBLE);
                        txtcomp.setVisibility(View.GONE);
                        lay_comp.setVisibility(View.VISIBLE);
                        txtsearch_comp.setVisibility(View.VISIBLE);
                        text_comp.setText("");
                    }
                });

        txtcomp_m.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text_comp.setVisibility(View.VISIBLE);
                        lay_comp.setVisibility(View.GONE);
                        txtcomp_m.setVisibility(View.GONE);
                        txtsearch_comp.setVisibility(View.VISIBLE);
                        txtcomp.setVisibility(View.VISIBLE);
                        text_comp.setText("");
                    }
                });


        // Same pattern for the item panel. strItemCode and strItemName keep their last picked
        // values.
        txtitem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtitem_m.setVisibility(View.VISIBLE);
                        txtitem.setVisibility(View.GONE);
                        txtsearch_item.setVisibility(View.VISIBLE);
                        lay_item.setVisibility(View.VISIBLE);
                        text_item.setText("");

                    }
                });

        txtitem_m.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text_item.setVisibility(View.VISIBLE);
                        lay_item.setVisibility(View.GONE);
                        txtitem_m.setVisibility(View.GONE);
                        txtsearch_item.setVisibility(View.VISIBLE);
                        txtitem.setVisibility(View.VISIBLE);
                        text_item.setText("");

                    }
                });
    }

    /**
     * Both query callbacks return false, which lets the SearchView run its default behaviour. No
     * filtering is done here.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    /**
     * Shows a custom logout dialog. Logout clears the stored user data, records the logout state
     * and opens Login_new1 as a fresh task. Cancel only closes the dialog.
     */
    public void createCustomDilog() {
        LayoutInflater layoutInflater = LayoutInflater.from(FilterActivity.this);
        View promptView = layoutInflater.inflate(R.layout.fragment_logout_dialog, null);
        // The dialog is kept in a field so the two click listeners inside it can dismiss it.
        alertD = new AlertDialog.Builder(FilterActivity.this).create();

        TextView logout_txt = (TextView) promptView.findViewById(R.id.logout_txt);
        TextView cancel_txt = (TextView) promptView.findViewById(R.id.cancel_txt);

        logout_txt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertD.dismiss();
                        // The user data is cleared before the login screen starts, so the new
                        // screen reads an emptied store.
                        userInfo.clearAll();
                        userInfo.setLogoutstate("Logout");
                        Intent intent = new Intent(FilterActivity.this, Login_new1.class);
                        // CLEAR_TASK together with NEW_TASK removes the current task, so Back from
                        // the login screen cannot return to this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();


                    }
                });

        cancel_txt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertD.dismiss();

                    }
                });

        // The inflated layout is attached before show() so it appears as the dialog's content.
        alertD.setView(promptView);

        alertD.show();

    }

    /**
     * Reads both date texts in the yyyy-MM-dd form that the pickers in onClick write, then
     * compares them. If the start is on or before the end, executive_data sends the dated request;
     * otherwise a toast is shown and nothing is sent. For example, from the 5th to the 10th of a
     * month gives a negative difference and sends the request.
     */
    public void submit_followup() {
        // The texts are also stored in strDate1 and strDate2, which executive_data sends as
        // fromdate and todate.
        strDate1 = from_date.getText().toString();
        strDate2 = to_date.getText().toString();
        //Converting Strings to Date object
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = sdf.parse(strDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date  endDate = null;
        try {
            endDate = sdf.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //Comparing dates in java
        long difference = compareTo(startDate, endDate);
        if(difference<0){
            System.out.println("d1 is before d2");
            executive_data();
        }
        else if(difference>0){
            System.out.println("d1 is after d2");
            Toast.makeText(FilterActivity.this, "InValid Date Selection",Toast.LENGTH_SHORT).show();

        }
        else if(difference==0){
            executive_data();
        }
        else{
            System.out.println("d1 is equal to d2");
            executive_data();
        }

    }
    /**
     * Returns d minus d2 in milliseconds: negative when d is earlier, zero for the same moment,
     * positive when d is later. Two midnights one day apart give -86400000.
     */
    public static long compareTo( Date d, Date d2){
        return d.getTime() - d2.getTime();
    }

    /**
     * Sends the filter request without dates. It clears listitem, sends the company, branch, user
     * and user type from userInfo with the executive code, company name and item code, sets
     * datewise to "No" and leaves both dates empty. The response is parsed by parsefollowup.
     */
    public void executive_datas() {
        // Clearing here stops rows from an earlier search from mixing with the new ones.
        listitem.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("Userid", String.valueOf(userInfo.EmpId()));
        params.put("usertype",  userInfo.getuserType());
        params.put("executiveid", strexeCode);
        params.put("companyname", strcompName);
        params.put("itemid",  strItemCode);
        params.put("datewise",  "No");
        params.put("fromdate", "");
        params.put("todate", "");

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    // Any exception thrown while parsing is caught and dropped, so the list keeps
                    // whatever state it reached.
                    parsefollowup(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.LeadEntryDetailsbyfilter);
    }


    /**
     * Sends the dated filter request. It uses the same parameters as executive_datas, except
     * datewise is strdatecheck and the dates are strDate1 and strDate2, which submit_followup has
     * just set.
     */
    public void executive_data() {
        listitem.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("Userid", String.valueOf(userInfo.EmpId()));
        params.put("usertype",  userInfo.getuserType());
        params.put("executiveid", strexeCode);
        params.put("companyname", strcompName);
        params.put("itemid",  strItemCode);
        params.put("datewise",  strdatecheck);
        params.put("fromdate", strDate1);
        params.put("todate", strDate2);

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.LeadEntryDetailsbyfilter);
    }

    /**
     * Expects a JSON array of objects. If an object's error text contains "true", only its message
     * and result are stored and no row is added. Any other object becomes a LeadDetailModel with
     * ten fields and is appended to listitem. If one object lacks a key, only that object is
     * skipped. If the response is not an array, an alert is shown. The screen is then updated from
     * listitem.
     */
    private void parsefollowup(String response) {
        if (response != null) {
            try {
                JSONArray jArray = null;
                jArray = new JSONArray(response);

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    Log.d("length", "length" + jArray.length());


                    // count is the length of the whole array, error objects included. For example,
                    // 3 objects with one error give count "3" but only 2 rows.
                    count = String.valueOf(jArray.length());
                    try {
                        JSONObject jsonObject = jArray.getJSONObject(i);

                        error = jsonObject.getString("error");
                        // contains() matches "true" anywhere in the text, not only an exact value.
                        boolean success = error.contains("true");
                        if (success) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            leadDetailModel = new LeadDetailModel();
                            leadDetailModel.setLeadid(jsonObject.getString("LeadEntryId"));
                            leadDetailModel.setCompname(jsonObject.getString("companyname"));
                            leadDetailModel.setCompmobileno(jsonObject.getString("mobileno"));
                            leadDetailModel.setContactPerson(jsonObject.getString("contactperson"));
                            leadDetailModel.setFollowupdate(jsonObject.getString("FollowUp_date"));
                            leadDetailModel.setLastFollowup(jsonObject.getString("Lastupdate"));
                            leadDetailModel.setSpecefication(jsonObject.getString("Specification"));
                            leadDetailModel.setLeaddate(jsonObject.getString("leaddate"));
                            leadDetailModel.setLeadtype(jsonObject.getString("entrytype"));
                            leadDetailModel.setEmailid(jsonObject.getString("emailid"));
                            listitem.add(leadDetailModel);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            } catch (JSONException e) {
                // The alert cannot be cancelled from outside and its OK button does nothing but
                // close it.
                new AlertDialog.Builder(FilterActivity.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            }
        }
        // This also runs for a null response. listitem was cleared before the request, so that
        // case shows "No data Found".
        if (listitem.size() == 0) {
            no_details.setVisibility(View.VISIBLE);
            no_details.setText("No data Found");
            listView.setVisibility(View.GONE);
            lay_first.setVisibility(View.GONE);

        } else {

            // A new adapter is built over the same list each time. The filter panel is hidden and
            // the list and count are shown.
            listadapter = new ListAdapter(this, listitem);
            listView.setAdapter(listadapter);
            listadapter.notifyDataSetChanged();
            lay_filter.setVisibility(View.GONE);
            lay_first.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            countlead.setVisibility(View.VISIBLE);
            count_lead.setText(count);
        }
    }



    /**
     * Binds every view and creates the shared state. userInfo is created before the three dropdown
     * fetches at the end because they read the company id and user fields from it.
     */
    public void setGui() {

        userInfo = new UserInfo(this);
        listView = (ListView) findViewById(R.id.list_view_lead);
        activity_name = findViewById(R.id.activity_name);
        button_back = findViewById(R.id.button_back);
        btfilter = findViewById(R.id.btfilter);
        back =  findViewById(R.id.back);
        lay_date_view =  findViewById(R.id.lay_date_view);
        lay_first =  findViewById(R.id.lay_first);
        lay_filter =  findViewById(R.id.lay_filter);
        lay_item =  findViewById(R.id.lay_item);
        lay_comp =  findViewById(R.id.lay_comp);
        lay_exec =  findViewById(R.id.lay_executive);
        lay_date =  findViewById(R.id.viewdate);
        txtsearch_exe =  findViewById(R.id.txtsearch_exe);
        txtsearch_comp =  findViewById(R.id.txtsearch_purpose);
        txtsearch_item =  findViewById(R.id.txtsearch_item);
        no_details =  findViewById(R.id.no_details);
        itemlist =  findViewById(R.id.sp_itemname);
        companylist =  findViewById(R.id.sp_companylist);
        sp_executive =  findViewById(R.id.sp_executive);
        from_date =  findViewById(R.id.fromdate);
        to_date =  findViewById(R.id.todate);
        todaydate =  findViewById(R.id.txt_todaydate);
        rb_Exe =  findViewById(R.id.chkexec);
        rb_comp =  findViewById(R.id.chkcomp);
        rb_item =  findViewById(R.id.chkitem);
        rb_date =  findViewById(R.id.chkdate);
        rb_all =  findViewById(R.id.chkall);
        bt_submit =  findViewById(R.id.direct_bt_add);
        // countlead and count_lead both bind the view with id count_lead. The later
        // setVisibility(VISIBLE) on count_lead is the one that holds when this method returns.
        countlead =  findViewById(R.id.count_lead);
        countlead.setVisibility(View.GONE);
        //text header click
        txtexec =  findViewById(R.id.text_exec_header_add);
        txtexec_m =  findViewById(R.id.text_exec_header_minus);
        txtcomp =  findViewById(R.id.text_comp_header);
        txtcomp_m =  findViewById(R.id.text_comp_header_m);
        txtitem =  findViewById(R.id.text_item_header);
        txtitem_m =  findViewById(R.id.text_item_header_m);

        text_exec =  findViewById(R.id.text_exec);
        text_comp =  findViewById(R.id.text_comp);
        text_item =  findViewById(R.id.text_item);
        count_lead =findViewById(R.id.count_lead);
        count_lead.setVisibility(View.VISIBLE);

        btfilter =  findViewById(R.id.btfilter);

        menu_logo =  findViewById(R.id.menu_name);
        menu_logo.setVisibility(View.VISIBLE);
        menu_logo.setImageResource(R.drawable.menu_icon);


        leadDetails = new ArrayList<>();
        leadDetails.clear();
        // listitem must exist before any lead request, since both request builders clear it first.
        listitem = new ArrayList<>();
        listitem.clear();
        add_exect = new ArrayList<>();
        add_exect.clear();
        // The three dropdown fetches start here, one after another. Each response fills its own
        // spinner through its own parse method.
        listExecutive();
        listItem();
        companyListItem();

    }

    /**
     * Requests the unfiltered lead list for the company, branch and user stored in userInfo. The
     * response goes to parseResponseLogin.
     */
    public void getdetails() {
        String compid1, branchid1;
        compid1 = String.valueOf(userInfo.getCompid());
        branchid1 = String.valueOf(userInfo.getbranchid());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("Userid", String.valueOf(userInfo.EmpId()));

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.LeadEntryDetails);
    }

    /**
     * Uses the same error/row scheme as parsefollowup, but reads nine fields (no leaddate) and
     * does not clear listitem first, so rows are appended to any already there. An empty result
     * shows no_details without setting its text.
     */
    private void parseResponseLogin(String response) {
        if (response != null) {
            try {
                JSONArray jArray = null;
                jArray = new JSONArray(response);

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    Log.d("length", "length" + jArray.length());

                    try {
                        JSONObject jsonObject = jArray.getJSONObject(i);

                        error = jsonObject.getString("error");
                        boolean success = error.contains("true");
                        if (success) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            leadDetailModel = new LeadDetailModel();
                            leadDetailModel.setLeadtype(jsonObject.getString("entrytype"));
                            leadDetailModel.setCompname(jsonObject.getString("companyname"));
                            leadDetailModel.setCompmobileno(jsonObject.getString("mobileno"));
                            leadDetailModel.setEmailid(jsonObject.getString("emailid"));
                            leadDetailModel.setContactPerson(jsonObject.getString("contactperson"));
                            leadDetailModel.setFollowupdate(jsonObject.getString("FollowUp_date"));
                            leadDetailModel.setLastFollowup(jsonObject.getString("Lastupdate"));
                            leadDetailModel.setLeadid(jsonObject.getString("LeadEntryId"));
                            leadDetailModel.setSpecefication(jsonObject.getString("Specification"));
                            listitem.add(leadDetailModel);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            } catch (JSONException e) {
                new AlertDialog.Builder(FilterActivity.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }

        if (listitem.size() == 0) {
            no_details.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            listadapter = new ListAdapter(this, listitem);
            listView.setAdapter(listadapter);



        }

    }

    /**
     * Requests the item list for the company in userInfo, sent as CompanyID. The response goes to
     * parsecustomer.
     */
    public void listItem() {
        HashMap<String, String> params = new HashMap<String, String>();
        //Log Storing  Values
        Log.d("compid", String.valueOf(userInfo.getCompid()));
        // Post params to be sent to the server
        params.put("CompanyID", String.valueOf(userInfo.getCompid()));

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.listItem);
    }

    /**
     * Builds one spinner entry per item from itemid and itemname, with "~" in names turned into
     * ",". For example, "Pen~Blue" shows as "Pen,Blue".
     */
    private void parsecustomer(String response) {
        if (response != null) {
            try {
                JSONArray jArray = null;
                jArray = new JSONArray(response);
                Log.d("response", response);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data;

                    try {

                        json_data = jArray.getJSONObject(i);
                        // The constructor uses getInt and getString, which throw if a key is
                        // missing. The row is then skipped before anything is appended, which
                        // keeps itemlist_id and itemlist_Name aligned.
                        SectionModal sectionModal = new SectionModal(json_data.getInt("itemid"), json_data.getString("itemname"));
                        sectionModal.setId(json_data.optInt("itemid"));
                        sectionModal.setName(json_data.optString("itemname").replace("~", ","));
                        add_itemlist.add(sectionModal);

                        itemlist_id.add(json_data.optString("itemid"));
                        itemlist_Name.add(json_data.optString("itemname").replace("~", ","));

                        // set spinner value for activity

                        final ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name);
                        itemlist.setAdapter(adapter4);

                        itemlist.setOnItemSelectedListener(new UserPickListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // The spinner's automatic first selection of position 0 is
                                // ignored, so strItemCode stays "0" until the user actually picks.
                                if (ownPick(arg2)) return;

                                // The position indexes itemlist_id because that list grows in step
                                // with itemlist_Name, the adapter's data.
                                strItemCode = itemlist_id.get(arg2);
                                Log.d("ItemCode", strItemCode);
                                strItemName = itemlist.getSelectedItem().toString();
                                text_item.setVisibility(View.VISIBLE);
                                text_item.setText(strItemName);
                                userInfo.setItemname(strItemName);
                                // After a pick, the panel closes and the plus header returns,
                                // showing the chosen name in text_item.
                                lay_item.setVisibility(View.GONE);
                                txtitem.setVisibility(View.VISIBLE);
                                txtitem_m.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                text_item.setText("");
                                text_item.setVisibility(View.GONE);

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(FilterActivity.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Requests the company list for the user id, company id and user type in userInfo. The
     * response goes to parsecompany.
     */
    public void companyListItem() {
        HashMap<String, String> params = new HashMap<String, String>();
        String compid = String.valueOf(userInfo.getCompid());

        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("compid", compid);
        params.put("usertype", userInfo.getuserType());

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecompany(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.comp_details);
    }

    /**
     * Builds one spinner entry per company from Id and LGName. A pick stores both strcompid and
     * strcompName, and the filter requests send the name.
     */
    private void parsecompany(String response) {

        if (response != null) {
            try {
                JSONArray jArray = null;
                jArray = new JSONArray(response);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data;

                    try {
                        json_data = jArray.getJSONObject(i);
                        // Missing Id or LGName throws here, so that row is left out of both
                        // compList_Id and compList_Name.
                        SectionModal sectionModal = new SectionModal(json_data.getInt("Id"), json_data.getString("LGName"));
                        sectionModal.setId(json_data.optInt("Id"));
                        sectionModal.setName(json_data.optString("LGName"));
                        add_compList.add(sectionModal);

                        compList_Id.add(json_data.optString("Id"));
                        compList_Name.add(json_data.optString("LGName"));

                        final ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_dropdown_item, compList_Name);
                        companylist.setAdapter(adapter5);

                        companylist.setOnItemSelectedListener(new UserPickListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // As with the item spinner, the automatic first selection at
                                // position 0 leaves strcompName unchanged.
                                if (ownPick(arg2)) return;
                                strcompid = compList_Id.get(arg2);
                                Log.d("companyCode", strcompid);
                                strcompName = companylist.getSelectedItem().toString();
                                text_comp.setVisibility(View.VISIBLE);
                                text_comp.setText(strcompName);
                                lay_comp.setVisibility(View.GONE);
                                txtcomp.setVisibility(View.VISIBLE);
                                txtcomp_m.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                text_comp.setText("");
                                text_comp.setVisibility(View.GONE);

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(FilterActivity.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Requests the executive dropdown for the company in userInfo. The response goes to
     * parsepurpose_listexecutive.
     */
    public void listExecutive() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Post params to be sent to the server
        params.put("compid", String.valueOf(userInfo.getCompid()));

        Web_Json json = new Web_Json(FilterActivity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsepurpose_listexecutive(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        json.execute(Base_url_service.Erp_path + Base_url_service.LeadExecutiveDropdown);
    }


    /**
     * Builds one spinner entry per executive from id and login. A real pick sets strexeCode, the
     * value sent as executiveid, and strexeName, the value shown in text_exec.
     */
    private void parsepurpose_listexecutive(String response) {
        if (response != null) {

            try {
                JSONArray jArray = null;
                jArray = new JSONArray(response);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data;

                    try {
                        json_data = jArray.getJSONObject(i);
                        // A row without id or login throws before any list is touched, which keeps
                        // exelist_id aligned with exelist_name.
                        SectionModal sectionModal = new SectionModal(json_data.getInt("id"), json_data.getString("login"));
                        sectionModal.setId(json_data.optInt("id"));
                        sectionModal.setName(json_data.optString("login"));
                        add_exect.add(sectionModal);
                        exelist_id.add(json_data.optString("id"));
                        exelist_name.add(json_data.optString("login"));
                        // set spinner value for activity
                        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(FilterActivity.this, android.R.layout.simple_spinner_dropdown_item, exelist_name);
                        sp_executive.setAdapter(adapter2);

                        sp_executive.setOnItemSelectedListener(new UserPickListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                if (ownPick(arg2)) return;
                                // exelist_id and exelist_name share positions, so the code taken
                                // here belongs to the name shown.
                                strexeCode = exelist_id.get(arg2);
                                strexeName = sp_executive.getSelectedItem().toString();

                                text_exec.setVisibility(View.VISIBLE);
                                text_exec.setText(strexeName);
                                lay_exec.setVisibility(View.GONE);
                                txtexec.setVisibility(View.VISIBLE);
                                txtexec_m.setVisibility(View.GONE);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                text_exec.setText("");
                                text_exec.setVisibility(View.GONE);

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(FilterActivity.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Handles the two date fields and the submit button. Any other view id falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.fromdate:
                // Get Current Date
                final Calendar c1 = Calendar.getInstance();
                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDay = c1.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog1 = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar newDate1 = Calendar.getInstance();
                                // DatePicker and Calendar both count months from zero, so
                                // monthOfYear is passed as is. Month index 2, day 5 is written as
                                // "...-03-05" in yyyy-MM-dd form, which is what submit_followup
                                // parses.
                                newDate1.set(year, monthOfYear, dayOfMonth);
                                // Locale.ENGLISH keeps the digits and layout fixed whatever the
                                // device language is.
                                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                        "yyyy-MM-dd", Locale.ENGLISH);
                                from_date.setText(dateFormatter.format(newDate1.getTime()));
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog1.show();
                break;


            case R.id.todate:
                // Get Current Date
                final Calendar c2 = Calendar.getInstance();
                mYear = c2.get(Calendar.YEAR);
                mMonth = c2.get(Calendar.MONTH);
                mDay = c2.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar newDate1 = Calendar.getInstance();
                                newDate1.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                        "yyyy-MM-dd", Locale.ENGLISH);
                                to_date.setText(dateFormatter.format(newDate1.getTime()));
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog2.show();
                break;

            // With both date fields empty, the undated request is sent. With only one set, a toast
            // asks for the missing one. With both set, submit_followup checks the order and sends
            // the dated request.
            case R.id.direct_bt_add:
                if (from_date.getText().toString().equals("") && to_date.getText().toString().equals("")) {
                    executive_datas();
                    if(!from_date.getText().toString().equals("")){
                        activity_name.setText("");
                        activity_name.setText("Date");
                    }

                    else if(!strcompName.equals("0")){
                        activity_name.setText("");
                        activity_name.setText("Company");
                    }
                    else if(!strcompName.equals("0")){
                        activity_name.setText("");
                        activity_name.setText("Item");
                    }


                } else {
                    if (from_date.getText().toString().equals("")) {
                        Toast.makeText(FilterActivity.this, "please select from date", Toast.LENGTH_SHORT).show();

                    } else if (to_date.getText().toString().equals("")) {
                        Toast.makeText(FilterActivity.this, "please select To date", Toast.LENGTH_SHORT).show();
                    } else {
                        // from_date is non-empty on this path, so the first branch below always
                        // runs and the header reads "Date".
                        submit_followup();

                        if(!from_date.getText().toString().equals("")){
                            activity_name.setText("Date");
                            count_lead.setVisibility(View.GONE);
                            count_lead.setText(count);
                        }
                        else if(!strcompName.equals("0")){
                            activity_name.setText("Company");
                            count_lead.setVisibility(View.GONE);
                            count_lead.setText(count);

                        }
                        else if(strItemName.equals("0")){
                            if(!strItemCode.equals("0")){
                                activity_name.setText("Item");
                                count_lead.setVisibility(View.GONE);
                                count_lead.setText(count);
                            }
                            }

                        // The filter panel stays open here. count_lead shows the count from the
                        // last parsed response, and parsefollowup sets it again when the new
                        // response is parsed.
                        lay_filter.setVisibility(View.VISIBLE);
                        count_lead.setVisibility(View.VISIBLE);
                        count_lead.setText(count);
                    }
                }

        }
    }


    /**
     * Opens a chat-send URL for phone with a fixed text, through an ACTION_VIEW intent. phone is
     * set by the row's chat button just before this call. If no app can handle the intent, the
     * exception is caught and logged.
     */
    public void openWhatsApp() {
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + phone + "&text=Erp New \n\n";
            sendIntent.setData(Uri.parse(url));
            Log.d("phone", phone);

            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts EnquiryDetails and does not call super, so Back does not run the default finish of
     * this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(FilterActivity.this, EnquiryDetails.class));
    }

    /**
     * Renders listitem rows. It holds the list reference it was given, so getCount and getView
     * always see the current contents of that list. The item id is the row position.
     */
    public class ListAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<LeadDetailModel> itemlist;

        public ListAdapter(Context mContext, ArrayList<LeadDetailModel> itemlist) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This placeholder is replaced in both branches below.
            View gridView1 = new View(mContext);
            LeadDetailModel item = itemlist.get(position);

            // A recycled row is reused when the list provides one; otherwise lead_item_list is
            // inflated with no parent.
            if (convertView == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView1 = layoutInflater.inflate(R.layout.lead_item_list, null);


            } else {
                gridView1 = convertView;
            }

            final ImageButton bt_bookmark_one = (ImageButton) gridView1.findViewById(R.id.bt_bookmarkone);
            final ImageButton bt_bookmark_two = (ImageButton) gridView1.findViewById(R.id.bt_bookmarktwo);

            // The two bookmark buttons swap visibility when tapped. This state lives only in the
            // row's views and is not stored in LeadDetailModel.
            bt_bookmark_one.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bt_bookmark_two.setVisibility(View.VISIBLE);
                            bt_bookmark_one.setVisibility(View.GONE);


                        }
                    }
            );

            bt_bookmark_two.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bt_bookmark_one.setVisibility(View.VISIBLE);
                            bt_bookmark_two.setVisibility(View.GONE);

                        }
                    }
            );

            // Keeps exactly one of the two bookmark buttons visible, taking the current visibility
            // of the second button as the state to show.
            if (bt_bookmark_two.getVisibility() == View.VISIBLE) {
                bt_bookmark_two.setVisibility(View.VISIBLE);
                bt_bookmark_one.setVisibility(View.GONE);
            } else {
                bt_bookmark_one.setVisibility(View.VISIBLE);
                bt_bookmark_two.setVisibility(View.GONE);
            }

            TextView txtleadtype = (TextView) gridView1.findViewById(R.id.txtleadtype);
            // Several fields get their text even though their views are hidden, so showing one
            // only needs a visibility change.
            txtleadtype.setText(item.getLeadtype());
            txtleadtype.setVisibility(View.GONE);

            TextView txtcompany = (TextView) gridView1.findViewById(R.id.txtcompanyname);
            txtcompany.setText(item.getCompname());

            TextView txtmobile = (TextView) gridView1.findViewById(R.id.txtmobileno);
            txtmobile.setText(item.getCompmobileno());

            TextView txtemail = (TextView) gridView1.findViewById(R.id.txtemailid);
            txtemail.setVisibility(View.GONE);
            txtemail.setText(item.getEmailid());

            TextView txtcontactperson = (TextView) gridView1.findViewById(R.id.txt_contactperson);
            txtcontactperson.setText(item.getContactPerson());
            txtcontactperson.setVisibility(View.VISIBLE);

            TextView txtFollowup = (TextView) gridView1.findViewById(R.id.txtFollowUp_date);
            txtFollowup.setText(item.getFollowupdate() + " (Start Followup)");
            txtFollowup.setVisibility(View.GONE);

            TextView txtLastupdate = (TextView) gridView1.findViewById(R.id.txtLastupdate);
            txtLastupdate.setText(item.getLastFollowup() + " (Last Followup)");
            txtLastupdate.setVisibility(View.GONE);


            TextView txtleaddate = (TextView) gridView1.findViewById(R.id.txtleaddate);
            txtleaddate.setText(item.getLeaddate() + " (Lead Date)");
            txtleaddate.setVisibility(View.GONE);

            Button button_update = (Button) gridView1.findViewById(R.id.bt_update);
            button_update.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The update screen intent is built from this row's model, which the
                            // listener captures, so each button opens its own lead.
                            Intent intent = ItemUpdate.forLead(FilterActivity.this, item);

                            Log.d("leadid", item.getLeadid());
                            Log.d("comp", item.getCompname());

                            startActivity(intent);

                        }
                    });

            ImageButton btcall = (ImageButton) gridView1.findViewById(R.id.bt_call);
            btcall.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "NA" or a single space means no number. ACTION_DIAL opens the dialer
                            // with the number filled in and does not place the call.
                            phone = item.getCompmobileno();
                            if (phone.equals("NA") || phone.equals(" ")) {
                                Toast.makeText(mContext, "Contact Not Found", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                                startActivity(intent);
                            }

                        }
                    });
            ImageButton btwhatsapp = (ImageButton) gridView1.findViewById(R.id.bt_whatsapp);
            btwhatsapp.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phone = item.getCompmobileno();
                            // The chat button also rejects numbers shorter than 10 characters. For
                            // example, "98765" has 5 characters and shows the toast.
                            if (phone.equals("NA") || phone.equals(" ") || phone.length() < 10) {
                                Toast.makeText(mContext, "Contact No not valid", Toast.LENGTH_SHORT).show();
                            } else {
                                openWhatsApp();
                            }


                        }
                    });


            return gridView1;
        }
    }

    /**
     * A spinner listener for a filter: a first call for the first entry is the spinner's own pick
     * on layout, not the user's, so the filter stays unset.
     */
    abstract static class UserPickListener implements AdapterView.OnItemSelectedListener {
        /**
         * laidOut stays false until the listener's first selection callback.
         */
        boolean laidOut;

        /**
         * Only the first call can return true, and only when it is at position 0; every later call
         * returns false. For example, a first callback at 0 returns true and is skipped, and a
         * user pick at 3 afterwards returns false and is handled. A first callback at 2 counts as
         * a real pick.
         */
        boolean ownPick(int position) {
            if (laidOut) return false;
            laidOut = true;
            return position == 0;
        }
    }
}
