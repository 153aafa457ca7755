/*
 * Shows enquiry rows in two tabs and offers a form for saving a lead. The rows come from nine
 * parallel string lists passed in the launching Intent. When those lists are absent, the screen
 * requests enquiry details from the server, requests them again, and then relaunches itself with
 * the lists it read. setGui must run first: it binds the views and starts the company-list
 * request, which fills a spinner. Picking a company in the spinner fetches its contact details
 * into the form, and the save button posts the form as a direct lead before opening
 * EnquiryDetails. Response flags and messages are shared through the fields msg, error, result,
 * msgs, errors and results.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.EnqDetail_model;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.Enquiry_List;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;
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

public class LeadEntry extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "listresponse" extra, with 0 when the extra is absent; create_leave sets 1 or
     * 2 just before it relaunches the screen.
     */
    int listresponse;

    /**
     * id through enqdate are parallel lists: entry k of each list describes the same enquiry. They
     * are filled either from Intent extras or, one server row at a time, by the leave_detail and
     * create_leave callbacks.
     */
    ArrayList<String> id;
    ArrayList<String> area;
    ArrayList<String> classname;
    ArrayList<String>   subjectname;
    ArrayList<String> name;
    ArrayList<String> tut_mobileno;
    ArrayList<String> address;
    ArrayList<String> status;
    ArrayList<String> enqdate;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;



    boolean doubleBackToExitPressedOnce = false;

    TextView bt_back;

    LinearLayout lay_qty;
    RadioGroup rg1;
    DatabaseHelper db;
    Button add_details;
    Button bt,bt_add;
    Button bt_next;
    ImageButton button_back;
    EditText et_rquirement,qty,rate;
    int selectedId;
    ArrayList<UploadData> jsondata;
    RadioButton rb_DirectUser,rb_ExistUser;
    Button save_existuser,save_without_comp;

    /**
     * parsecompany appends to compList_Id and compList_Name together, so a spinner position picks
     * the same company in both lists.
     */
    ArrayList<String> compList_Name;
    ArrayList<String> compList_Id;
    ArrayList<String> itemlist_Name;
    ArrayList<String> itemlist_id;
    /**
     * strcompid and strcompName are written when a company is picked in the spinner. strItemRate
     * starts as "0", and the other strings here start null.
     */
    String strItemName,strItemCode,strItemQty,strItemRate="0",str1,str,strItemsrno,strcompName,strcompid,str_spec;

    ArrayList<String>list_itemcode = null;
    ArrayList<String>list_qty=null;
    ArrayList<String>list_rate=null;


    ArrayList<feedues_model> feedues_list;
    /**
     * Rows built in onCreate from the parallel lists; both tabs receive this same list.
     */
    ArrayList<EnqDetail_model> leave_list;


    /**
     * Gets one SectionModal for each company row that parses without error.
     */
    ArrayList<SectionModal> add_compList;
    ArrayList<SectionModal> add_itemlist;

    LinearLayout linearLayout;
    SwipeRefreshLayout swip_layout;

    Button bt_add_details_new,bt_direct_add;
    LinearLayout lay_first, lay_second,lay_third,lay_item,lay_details;
    ImageButton btfilter;
    LinearLayout txtsearch;
    ImageButton txtdelete;
    ListView listView;
    TextView count_lead,activity_name;
    AlertDialog alertD;
    UserInfo userInfo;
    ImageView menu_logo;

    /**
     * The parse callbacks write these fields. After its loop, each enquiry callback reads error to
     * choose its next step, so error then holds the value from the last row that had the key.
     */
    String msg,error,result,msgs,errors,results;

    Spinner itemlist,companylist;

    EditText et_companyname,et_ownername,et_companyaddress,et_Mobileno,et_emailAddress,et_req;






    /**
     * The order of steps matters here: set up the views and start the company request, then read
     * the Intent, build the rows, reset the lists and attach the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setGui, because setGui ends with companyListItem, which reads
        // userInfo.getCompid().
        userInfo = new UserInfo(this);
        setGui();

        Intent i = getIntent();

        listresponse = i.getIntExtra("listresponse",0);
        // getSerializableExtra gives null when the key was not put, and that is how a launch
        // without lists is detected below. The cast is unchecked.
        id = (ArrayList<String>) getIntent().getSerializableExtra("id");
        area = (ArrayList<String>) getIntent().getSerializableExtra("area");
        classname = (ArrayList<String>) getIntent().getSerializableExtra("classname");
        subjectname = (ArrayList<String>)  getIntent().getSerializableExtra("subjectname");
        name = (ArrayList<String>)  getIntent().getSerializableExtra("name");
        tut_mobileno = (ArrayList<String>)  getIntent().getSerializableExtra("tut_mobileno");
        address = (ArrayList<String>)  getIntent().getSerializableExtra("address");
        status = (ArrayList<String>)  getIntent().getSerializableExtra("status");
        enqdate = (ArrayList<String>)  getIntent().getSerializableExtra("enqdate");



        feedues_list = new ArrayList<>();
        leave_list = new ArrayList<>();
        EnqDetail_model model;
        // Each row is built by index k across nine parallel lists, so every list passed in the
        // Intent must have at least as many entries as "id", or get(k) throws. Opened without the
        // lists, the screen fetches them: leave_detail starts with empty lists and restarts this
        // screen with the ones it loads.
        if (id == null) leave_detail();
        // Example: with id of size 2, two models are built. Entry 0 of area becomes the from-date
        // and entry 0 of subjectname becomes the reason. The id value itself is not stored in the
        // model.
        for (int k = 0; k < id.size(); k++) {
            model = new EnqDetail_model();
            model.setFromdate(area.get(k));
            model.setClassname(classname.get(k));
            model.setReason(subjectname.get(k));
            model.setName(name.get(k));
            model.setAddress(address.get(k));
            model.setStatus(status.get(k));
            model.setEnqdate(enqdate.get(k));
            model.setTutmobileno(tut_mobileno.get(k));

            leave_list.add(model);
        }



        // The rows now live in leave_list, so the lists are swapped for empty ones; status is not
        // swapped. Callbacks write to whatever lists the fields hold when the response arrives,
        // which after this point are these new lists.
        id = new ArrayList<>();
        name = new ArrayList<>();
        area = new ArrayList<>();
        classname = new ArrayList<>();
        subjectname = new ArrayList<>();
        address = new ArrayList<>();
        enqdate = new ArrayList<>();
        tut_mobileno = new ArrayList<>();

        // The adapter is created after leave_list is filled, so the tab fragments receive the
        // finished rows.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        ((TextView) findViewById(R.id.activity_name)).setText("Enquiry Details");



        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);


        // setGui has already made this button invisible. When clicked, it opens MainActivity and
        // closes this screen, unlike the system back action, which only closes it.
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LeadEntry.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });






    }
    /**
     * Returns true for nav_task and nav_logout without doing anything. The four bottom items each
     * show a short toast.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id =  item.getItemId();
        if (id == R.id.nav_task) {
            return true;
        }
        else if (id == R.id.nav_logout) {
         return true;
        }

        switch (item.getItemId()) {
            case R.id.navigation_home:
                Toast.makeText(this, "dash1" , Toast.LENGTH_SHORT).show();
                break;
            case R.id.navigation_dashboard:
                Toast.makeText(this, "dash3" , Toast.LENGTH_SHORT).show();
                break;
            case R.id.navigation_notifications:
                Toast.makeText(this, "dash2" , Toast.LENGTH_SHORT).show();
                break;
            case R.id.navigation_wallet:
                Toast.makeText(this, "dash4" , Toast.LENGTH_SHORT).show();
                break;

        }
        // Every path returns true, so any item passed in is reported as handled.
        return true;
    }

    protected int getContentViewId() {
        return R.layout.activity_new_client;
    }

    /**
     * The bottom-navigation item that updateNavigationBarState marks as checked.
     */
    protected int getNavigationMenuItemId() {
        return R.id.navigation_dashboard;
    }

    /**
     * Runs on every start, so the dashboard item is checked again whenever the screen comes back
     * into view.
     */
    protected void onStart() {
        super.onStart();
        updateNavigationBarState();

    }

    public void onPause() {
        super.onPause();
        // Passing zero for both animations turns off the transition animation as this screen
        // leaves the foreground.
        overridePendingTransition(0, 0);
    }

    private void updateNavigationBarState(){
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    /**
     * findItem returns null for an id that is not in the menu, and setChecked would then throw, so
     * itemId must belong to navigationView's menu.
     */
    public void selectBottomNavigationBarItem(int itemId) {
        MenuItem item = navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Only signin_bn_tv is handled. setGui registers this activity as the click listener of
        // save_without_comp, which is bound to that id.
        if (v.getId() == R.id.signin_bn_tv) saveDirect_user();
    }



    /**
     * Posts the user's company id and passes the response to parsecompany. An exception thrown
     * while parsing is caught inside the callback.
     */
    public void companyListItem() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecompany(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        web_json.execute(Base_url_service.Erp_path+ Base_url_service.CompanyName);
    }

    /**
     * Expects a JSON array of objects, each with "Id" and "LGName". A row that fails is printed
     * and skipped, and the remaining rows are still read.
     */
    private void parsecompany(String result) {
        if (result != null) {
            JSONArray json = null;
            try {
                json = new JSONArray(result);
                SectionModal sectionModal;
                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject jsonobject = json.getJSONObject(i);
                        // getInt and getString throw on a missing key before anything is appended,
                        // so a bad row never puts an entry in one list but not the other.
                        sectionModal = new SectionModal(jsonobject.getInt("Id"), jsonobject.getString("LGName"));
                        sectionModal.setId(jsonobject.optInt("Id"));
                        sectionModal.setName(jsonobject.optString("LGName"));
                        add_compList.add(sectionModal);

                        compList_Id.add(jsonobject.optString("Id"));
                        compList_Name.add(jsonobject.optString("LGName"));
                        // The adapter and the listener are set again for each row. The last
                        // adapter set wraps compList_Name with every name added so far.
                        companylist.setAdapter(new ArrayAdapter(LeadEntry.this, android.R.layout.simple_spinner_dropdown_item, compList_Name));

                        companylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                lay_details.setVisibility(View.VISIBLE);

                                // Uses the position to index compList_Id; this works because that
                                // list runs parallel to the names shown in the spinner.
                                strcompid = compList_Id.get(position);
                                Log.d("companyCode", strcompid);
                                strcompName = companylist.getSelectedItem().toString();

                                HashMap<String, String> params = new HashMap<>();
                                params.put("buyerid", strcompid);
                                params.put("compid", String.valueOf(userInfo.getCompid()));

                                Web_Json web_json = new Web_Json(LeadEntry.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String result) {
                                        try {
                                            parsecompanydetails(result);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }, params);
                                web_json.execute(Base_url_service.Erp_path + Base_url_service.FollowLeadCompanyDetailsFill);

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

                // The alert appears only when the whole response cannot be parsed as a JSON array.
                // A failure on a single row is only printed.
                new AlertDialog.Builder(LeadEntry.this)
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
     * Reads an array of objects carrying "error", "message" and "result". On success it empties
     * the form and moves on to EnquiryDetails.
     */
    private void parseLeadEntry(String result) {
        if (result != null) {
            JSONArray json = null;
            try {
                json = new JSONArray(result);

                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject jsonobject = json.getJSONObject(i);



                        // getString turns a JSON boolean true into "true", so contains("true")
                        // matches the flag whether it is sent as a boolean or as a string.
                        error = jsonobject.getString("error");

                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            // The parameter result hides the field of the same name, so
                            // this.result is needed to store into the field.
                            this.result = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonobject.getString("message");
                            this.result = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, msg, Toast.LENGTH_SHORT).show();
                            // Empties the form fields, including rate, before leaving, so the
                            // entered values do not stay on this instance.
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            rate.setText("");

                            // Finishing here takes this screen off the back stack, so back from
                            // EnquiryDetails does not return to it.
                            startActivity(new Intent(LeadEntry.this, EnquiryDetails.class));
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                new AlertDialog.Builder(LeadEntry.this)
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
     * Works like parseLeadEntry, except that the error toast shows "result" instead of "message",
     * and success leaves the form fields as they are.
     */
    private void parseLeadEntry1(String result) {
        if (result != null) {
            JSONArray json = null;
            try {
                json = new JSONArray(result);

                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject jsonobject = json.getJSONObject(i);

                        errors = jsonobject.getString("error");

                        if (errors.contains("true")) {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            msg = jsonobject.getString("message");
                            this.result = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, msg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(LeadEntry.this, EnquiryDetails.class));
                            finish();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                new AlertDialog.Builder(LeadEntry.this)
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
     * Posts the form as a lead of type "Direct". The values are read when the method is called, so
     * an empty field is sent as an empty string.
     */
    public void saveDirect_user() {
        HashMap<String, String> params = new HashMap<>();

        // Sends the fixed text "no item" where the item payload would go.
        params.put("json", "no item");
        params.put("leadtype", "Direct");
        // buyerid and compid both take the logged-in user's company id; no spinner selection is
        // used here.
        params.put("buyerid", String.valueOf(userInfo.getCompid()));
        params.put("compid",  String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("email", et_emailAddress.getText().toString());
        params.put("mobileno",  et_Mobileno.getText().toString());
        params.put("requiredspec", et_req.getText().toString());
        params.put("address", et_companyaddress.getText().toString());
        params.put("ownername",  et_ownername.getText().toString());
        params.put("companyname",  et_companyname.getText().toString());


        Web_Json web_json = new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseLead_direct(result);
                } catch (Exception e) {
                    e.getMessage();

                }
            }
        }, params);
        web_json.execute(Base_url_service.Erp_path + Base_url_service.LeadEntryDirect);
    }


    /**
     * On error it shows the server's "result" text. On success it shows "message", empties six
     * form fields and opens EnquiryDetails.
     */
    private void parseLead_direct(String result) {
        if (result != null) {
            JSONArray json = null;
            try {
                json = new JSONArray(result);
                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject jsonobject = json.getJSONObject(i);
                        String error = jsonobject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonobject.getString("message");
                            String error1 = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, error1, Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, msgs, Toast.LENGTH_SHORT).show();

                            // rate is not cleared on this path, unlike in parseLeadEntry.
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");


                            startActivity(new Intent(LeadEntry.this, EnquiryDetails.class));
                            finish();
                        }
                    } catch (Exception e) {


                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                new AlertDialog.Builder(LeadEntry.this)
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
     * Binds views by id, wires the save button and hides controls this screen does not use. It
     * ends by starting the company request.
     */
    public void setGui() {

        rg1 = (RadioGroup) findViewById(R.id.radioGroup);
        // The checked id is read once, during setup. Later changes in the radio group do not
        // update selectedId.
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);
        qty = (EditText) findViewById(R.id.qty);
        rate = (EditText) findViewById(R.id.rate);
        rb_DirectUser = (RadioButton) findViewById(selectedId);
        rb_ExistUser = (RadioButton) findViewById(selectedId);
        lay_item = (LinearLayout) findViewById(R.id.lay_item);
        lay_qty = (LinearLayout) findViewById(R.id.lay_qty);
        lay_first = (LinearLayout) findViewById(R.id.lay_first);
        lay_second = (LinearLayout) findViewById(R.id.lay_second);
        lay_third = (LinearLayout) findViewById(R.id.lay_third);
        bt_add = (Button) findViewById(R.id.bt_add1);
        bt_direct_add = (Button) findViewById(R.id.direct_bt_add);
        bt_back = (TextView) findViewById(R.id.bt_back);
        lay_details = (LinearLayout) findViewById(R.id.lay_details);
        add_details = (Button) findViewById(R.id.add_details);
        bt_add_details_new = (Button) findViewById(R.id.bt_add_details_new);
        button_back = (ImageButton) findViewById(R.id.button_back);
        // The back button starts hidden; onCreate attaches its listener but does not show it
        // again.
        button_back.setVisibility(View.INVISIBLE);
        itemlist = (Spinner)findViewById(R.id.sp_item);
        companylist = (Spinner) findViewById(R.id.sp_companylist);
        txtsearch = (LinearLayout) findViewById(R.id.txtsearch);
        et_rquirement = (EditText) findViewById(R.id.et_enterLead);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        activity_name = (TextView) findViewById(R.id.activity_name);
        // onCreate later replaces this title with "Enquiry Details".
        activity_name.setText("Lead Entry");

        bt_next = (Button) findViewById(R.id.btnext);
        save_existuser = (Button) findViewById(R.id.save_bn_tv);


        et_companyname = (EditText) findViewById(R.id.et_companyname);
        et_ownername = (EditText) findViewById(R.id.et_ownername);
        et_companyaddress = (EditText) findViewById(R.id.et_companyAddress);
        et_Mobileno = (EditText) findViewById(R.id.et_Mobileno);
        et_req = (EditText) findViewById(R.id.et_req);
        et_emailAddress = (EditText) findViewById(R.id.et_emailAddress);
       save_without_comp = (Button) findViewById(R.id.signin_bn_tv);


        btfilter = (ImageButton) findViewById(R.id.btfilter);
        // The filter button and the lead counter are removed from the layout on this screen.
        btfilter.setVisibility(View.GONE);

        count_lead = (TextView) findViewById(R.id.count_lead);
        count_lead.setVisibility(View.GONE);

       menu_logo = (ImageView) findViewById(R.id.menu_name);
        // Sends clicks to this activity's onClick, which starts saveDirect_user.
        save_without_comp.setOnClickListener(this);

        // These lists must exist before companyListItem runs, because its response callback
        // appends to them.
        compList_Id = new ArrayList<>();
        compList_Name = new ArrayList<>();
        add_compList = new ArrayList<>();
        companyListItem();
    }



    /**
     * Writes the selected company's contact details into the form. A key missing from a row throws
     * partway through, leaving the fields set before it filled in and printing the exception.
     */
    private void parsecompanydetails(String result) {
        if (result != null) {
            JSONArray json = null;
            try {
                json = new JSONArray(result);
                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject jsonobject = json.getJSONObject(i);

                        String error = jsonobject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonobject.getString("message");
                            String error1 = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, error1, Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            Toast.makeText(LeadEntry.this, msgs, Toast.LENGTH_SHORT).show();


                            et_emailAddress.setText(jsonobject.getString("email"));
                            et_Mobileno.setText(jsonobject.getString("mobile"));
                            et_companyname.setText(jsonobject.getString("lgname"));
                            et_companyaddress.setText(jsonobject.getString("address"));
                            et_ownername.setText(jsonobject.getString("ContactPerson"));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                new AlertDialog.Builder(LeadEntry.this)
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
     * Provides two tabs. Both show an Enquiry_List built from leave_list and differ only in their
     * title.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
              }

        @Override
        public Fragment getItem(int position) {



            // Each fragment receives the list under "enq_list" in its arguments bundle. getItem
            // only builds the fragments; the list's contents are whatever leave_list holds when
            // getItem runs.
            switch (position) {
                case 0:
                    Enquiry_List main = new Enquiry_List();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("enq_list", leave_list);
                    main.setArguments(bundle);
                    return main;
                case 1:
                    Enquiry_List enquiries = new Enquiry_List();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelableArrayList("enq_list", leave_list);
                    enquiries.setArguments(bundle1);
                    return enquiries;


            }
            // Positions other than 0 and 1 return null; since getCount reports 2, the pager never
            // asks for them.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }



        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "Students" and position 1 "Enquiries"; any other position has
            // no title.
            switch (position) {
                case 0:
                    return "Students";
                case 1:
                    return "Enquiries";

            }
            return null;
        }
    }

    /**
     * Only closes this screen, without opening MainActivity as button_back does.
     */
    @Override
    public void onBackPressed() {

        finish();

    }





    /**
     * Replaces the nine lists with new empty ones, then requests enquiry rows with an empty "name"
     * parameter. Its callback appends the rows and then calls create_leave.
     */
    private void leave_detail() {

        userInfo = new UserInfo(this);
        id = new ArrayList<>();
        address = new ArrayList<>();
        area = new ArrayList<>();
        subjectname = new ArrayList<>();
         classname = new ArrayList<>();
        classname.clear();
        name = new ArrayList<>();
        tut_mobileno = new ArrayList<>();
        status = new ArrayList<>();
        enqdate = new ArrayList<>();

        id.clear();
        address.clear();
        area.clear();
        subjectname.clear();
        name.clear();
        tut_mobileno.clear();
        status.clear();
        enqdate.clear();

        HashMap<String, String> params = new HashMap<>();
        params.put("name","");



        Web_Json web_json = new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefortransport(result);
            }

            private void parseResponsefortransport(String result) {
                if (result != null) {
                    JSONArray json = null;
                    try {
                        json = new JSONArray(result);

                        for (int i = 0; i < json.length(); i++) {
                            try {
                                JSONObject jsonobject = json.getJSONObject(i);


                                // Each row carries its own flag. An error row only records its
                                // message and result, and a normal row appends one value to each
                                // of the nine lists.
                                error = jsonobject.getString("error");
                                if (error.contains("true")) {
                                    //error true
                                    msg = jsonobject.getString("message");
                                    results = jsonobject.getString("result");

                                } else {
                                    // error false

                                    id.add(jsonobject.getString("ID"));
                                    // The values are appended in key order. If a later key is
                                    // missing, the lists before it get an entry and the rest do
                                    // not, and the exception is printed.
                                    area.add(jsonobject.getString("Area"));
                                    classname.add(jsonobject.getString("Class"));
                                    subjectname.add(jsonobject.getString("Subject"));
                                    name.add(jsonobject.getString("Name"));
                                    tut_mobileno.add(jsonobject.getString("mobile"));
                                    address.add(jsonobject.getString("Address"));
                                    status.add(jsonobject.getString("Status"));
                                    enqdate.add(jsonobject.getString("Date"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both branches call create_leave, so the value of the flag does not
                        // change what happens next.
                        if (error.contains("true")) {

                            create_leave();

                        } else {

                            create_leave();


                        }
                    } catch (JSONException e) {

                        new AlertDialog.Builder(LeadEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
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
        }, params);
        web_json.execute(Base_url_service.Erp_Shiksha+ Base_url_service.StudentEnquirydetails);

    }


    /**
     * Requests the same enquiry rows again, then launches a new instance of this screen with the
     * lists in its Intent. The launch happens inside the response callback.
     */
    private void create_leave() {

        userInfo = new UserInfo(this);
        // This load repeats leave_detail's request, so its rows replace the ones already read.
        id.clear();area.clear();classname.clear();subjectname.clear();name.clear();
        tut_mobileno.clear();address.clear();status.clear();enqdate.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("name","");



        Web_Json web_json = new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefortransport(result);
            }

            private void parseResponsefortransport(String result) {
                if (result != null) {
                    JSONArray json = null;
                    try {
                        json = new JSONArray(result);

                        for (int i = 0; i < json.length(); i++) {
                            try {
                                JSONObject jsonobject = json.getJSONObject(i);


                                error = jsonobject.getString("error");
                                if (error.contains("true")) {
                                    //error true
                                    msg = jsonobject.getString("message");
                                    results = jsonobject.getString("result");

                                } else {
                                    // error false

                                    id.add(jsonobject.getString("ID"));
                                    area.add(jsonobject.getString("Area"));
                                    classname.add(jsonobject.getString("Class"));
                                    subjectname.add(jsonobject.getString("Subject"));
                                    name.add(jsonobject.getString("Name"));
                                    tut_mobileno.add(jsonobject.getString("mobile"));
                                    address.add(jsonobject.getString("Address"));
                                    status.add(jsonobject.getString("Status"));
                                    enqdate.add(jsonobject.getString("Date"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The branch uses the flag of the last row. For rows flagged false, false,
                        // true, the new screen gets listresponse 2; if the last row is false, it
                        // gets 1.
                        if (error.contains("true")) {

                            listresponse = 2;
                            // Each ArrayList is put as a Serializable extra, and onCreate reads it
                            // back with getSerializableExtra. This instance is not finished, so it
                            // stays underneath the new one.
                            Intent inte = new Intent(LeadEntry.this, LeadEntry.class);
                            inte.putExtra("listresponse", listresponse);
                            inte.putExtra("id", id);
                            inte.putExtra("area", area);
                            inte.putExtra("classname", classname);
                            inte.putExtra("subjectname", subjectname);
                            inte.putExtra("name", name);
                            inte.putExtra("tut_mobileno", tut_mobileno);
                            inte.putExtra("address", address);
                            inte.putExtra("status", status);
                            inte.putExtra("enqdate", enqdate);
                            startActivity(inte);


                        } else {

                            listresponse = 1;
                            Intent inte = new Intent(LeadEntry.this, LeadEntry.class);
                            inte.putExtra("listresponse", listresponse);
                            inte.putExtra("id", id);
                            inte.putExtra("area", area);
                            inte.putExtra("classname", classname);
                            inte.putExtra("subjectname", subjectname);
                            inte.putExtra("name", name);
                            inte.putExtra("tut_mobileno", tut_mobileno);
                            inte.putExtra("address", address);
                            inte.putExtra("status", status);
                            inte.putExtra("enqdate", enqdate);
                            startActivity(inte);
                            


                        }
                    } catch (JSONException e) {

                        new AlertDialog.Builder(LeadEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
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
        }, params);
        web_json.execute(Base_url_service.Erp_Shiksha+ Base_url_service.StudentEnquirydetails);

    }


    /**
     * Holds an item id, a quantity and a rate as strings, and formats them as text.
     */
    class UploadData {

        String itemid,itemqty,itemrate;

        public UploadData(String itemid, String itemqty, String itemrate) {
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;

        }

         public String toString()
        {
            // For example, ("7", "2", "50") gives {itemid:7, then a line break, quantity:2, then a
            // line break, rate:50}, with the values unquoted.
            return "{itemid:"+itemid+",\nquantity:"+itemqty+",\nrate:"+itemrate+"}";
        }
    }

    /**
     * Shows ItemListModel rows, each with a name, quantity, rate and code, and a delete button per
     * row.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;

        private ArrayList<ItemListModel> itemlist;



        public ListAdapter(Context c, ArrayList<ItemListModel> arrayList) {
            mContext = c;
            this.itemlist =  arrayList;
        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            // The position stands in as the row id, so ids shift when a row is removed.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            final ItemListModel item;

            grid = new View(mContext);
            // A recycled row view is reused when one is passed in; otherwise itemlist is inflated
            // without a parent.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.itemlist, null);
            } else {
                grid = convertView;
            }



            item = itemlist.get(position);

            TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
            // The serial number is one-based (position 0 shows 1), but the view is hidden.
            txtsrno.setText(""+(position+1));
            txtsrno.setVisibility(View.GONE);

            TextView txtitemname = (TextView) grid.findViewById(R.id.txtitemname);
            txtitemname.setText("Name -" + item.getItemName());

            TextView txtvalue = (TextView) grid.findViewById(R.id.txtvalue);
            txtvalue.setText("Qty -" + item.getItemQty());

            TextView txtrate = (TextView) grid.findViewById(R.id.txtrate);
            txtrate.setVisibility(View.VISIBLE);
            txtrate.setText("Rate -" + item.getSaleprice());

            TextView txtitemcode = (TextView) grid.findViewById(R.id.txtitemcode);
            txtitemcode.setText("Code -" + item.getItemCode());

            // Each row's listener holds that row's own item, so a delete still targets the right
            // entry after the rows above it shift.
            ImageButton txtdelete = (ImageButton) grid.findViewById(R.id.txtdelete);
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting removes the row from the database by item code and from the list
                    // backing this adapter.
                    db.delete(item.getItemCode());
                    itemlist.remove(item);
                    notifyDataSetChanged();


                }
            });
            return grid;
        }

    }

}
