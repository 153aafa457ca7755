/*
 * Shows enquiry records in a three-tab pager, and every tab is an Enquiry_List fragment given the
 * same list of EnqDetail_model objects. The records arrive as thirteen parallel string lists in
 * the launching intent, and onCreate joins them by index into enq_list. When the intent has no id
 * list, onCreate calls leave_detail, which posts the enquiry-details request. Its callback calls
 * create_leave, which posts the request again, refills the shared list fields and starts a new
 * instance of this activity with them as extras. The rest of the class handles logout through a
 * dialog, bottom-navigation routing and exiting after two back presses.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.EnqDetail_model;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.Enquiry_List;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * navigationView is not declared here, so it comes from BaseActivity; the overrides
 * getContentViewId and getNavigationMenuItemId give the base class the layout and the tab to mark
 * as selected.
 */
public class ApplyLeave extends  BaseActivity{
    TextView fromdate_txt,count_lead,todate_txt,schoolname_tv,txttoolbarschoolname,user_name_ac;
    Button msubmit_bn;
    EditText leave_reason;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
    String stryearid,strstudentid,strschoolid,strusertype,strschoolname;
    int mYear,mMonth,mDay;
    AlertDialog alertD;

    UserInfo userInfo;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;


    ImageView menu_logo;
    ImageButton backbutton;
    Date d;
    String error,msg;
    String results;
    ImageButton button_back;
    int listresponse;


    /**
     * These are parallel lists: index i in each one belongs to the same enquiry row. onCreate
     * takes them from the intent, and the two request methods rebuild and refill them from the
     * server's JSON.
     */
    ArrayList<String> area,classname,subjectname, address,name,enqdate, status,id,tut_mobileno,bedu,cbsesub;
    ArrayList<String> coin,map;
    /**
     * enq_list holds the models that onCreate builds, and the pager adapter hands it to every tab.
     */
    ArrayList<EnqDetail_model> confirm_list,cont_list,enq_list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        userInfo = new UserInfo(ApplyLeave.this);
        // These empty lists are replaced below by the intent extras. getSerializableExtra returns
        // null for a missing key, so only enq_list is sure to keep its instance.
        id = new  ArrayList<String>();
        name = new  ArrayList<String>();
        area = new  ArrayList<String>();
        classname= new  ArrayList<String>();
        subjectname= new  ArrayList<String>();
        address = new  ArrayList<String>();
        enqdate = new  ArrayList<String>();
        status = new  ArrayList<String>();
        tut_mobileno = new  ArrayList<String>();
        bedu = new  ArrayList<String>();
        cbsesub = new  ArrayList<String>();
        coin = new  ArrayList<String>();
        map = new  ArrayList<String>();
        enq_list = new ArrayList<>();


        // The adapter reads enq_list only inside getItem, so models added later in onCreate still
        // reach a tab whose fragment is built after that point.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TextView txt = (TextView) findViewById(R.id.activity_name);
        txt.setText("Enquiry Details");
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle, in page order.
        tabLayout.setupWithViewPager(mViewPager);

        button_back = (ImageButton) findViewById(R.id.button_back);
        // Opens EnquiryDetails and finishes this activity, so pressing back from there does not
        // return here.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ApplyLeave.this, EnquiryDetails.class);
                startActivity(i);
                finish();
            }
        });



        menu_logo = (ImageView) findViewById(R.id.menu_name);
        menu_logo.setVisibility(View.VISIBLE);
        menu_logo.setImageResource(R.drawable.menu);
        menu_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the logout confirmation dialog built in createCustomDilog.
                createCustomDilog();
            }
        });



        count_lead=(TextView) findViewById(R.id.count_lead);
        count_lead.setVisibility(View.VISIBLE);



        // create_leave sets this to 1 or 2 before relaunching; without the extra it is 0.
        listresponse = getIntent().getIntExtra("listresponse",0);
        id = (ArrayList) getIntent().getSerializableExtra("id");
        area = (ArrayList) getIntent().getSerializableExtra("area");
        classname = (ArrayList) getIntent().getSerializableExtra("classname");
        subjectname = (ArrayList) getIntent().getSerializableExtra("subjectname");
        name = (ArrayList) getIntent().getSerializableExtra("name");
        tut_mobileno = (ArrayList) getIntent().getSerializableExtra("tut_mobileno");
        address = (ArrayList) getIntent().getSerializableExtra("address");
        status = (ArrayList) getIntent().getSerializableExtra("status");
        enqdate = (ArrayList) getIntent().getSerializableExtra("enqdate");
        bedu = (ArrayList) getIntent().getSerializableExtra("bedu");
        // The key here is "cbse", not "cbsesub", and it must match the key create_leave uses in
        // putExtra.
        cbsesub = (ArrayList) getIntent().getSerializableExtra("cbse");
        coin = (ArrayList) getIntent().getSerializableExtra("coin");
        map = (ArrayList) getIntent().getSerializableExtra("map");



        // Build one enquiry model per entry of the parallel lists passed in the intent. Opened
        // without them, leave_detail starts with empty lists and restarts this screen with the
        // ones it loads.
        if (id == null) leave_detail();
        // The loop count comes from id, so every other list needs at least id.size() entries;
        // otherwise get(i) throws IndexOutOfBoundsException.
        for (int i=0;i<id.size();i++){
            EnqDetail_model enqDetail_model=new EnqDetail_model();
            // Area goes into the model's fromdate field and the subject into its reason field, so
            // code that reads the model finds those values there.
            enqDetail_model.setFromdate(area.get(i));
            enqDetail_model.setClassname(classname.get(i));
            enqDetail_model.setReason(subjectname.get(i));
            enqDetail_model.setName(name.get(i));
            enqDetail_model.setAddress(address.get(i));
            enqDetail_model.setStatus(status.get(i));
            enqDetail_model.setEnqdate(enqdate.get(i));
            enqDetail_model.setTutmobileno(tut_mobileno.get(i));
            enqDetail_model.setBedu(bedu.get(i));
            enqDetail_model.setCoin(coin.get(i));
            enqDetail_model.setCbse(cbsesub.get(i));
            enqDetail_model.setMap(map.get(i));
            enq_list.add(enqDetail_model);

        }
    }

    /**
     * This is an inner, non-static class, so getItem reads the activity's current enq_list field
     * each time it builds a page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position creates a new Enquiry_List holding the same list under the key
            // "enq_list". The three tabs differ only in the title from getPageTitle.
            switch (position) {
                case 0:
                    Enquiry_List leavetap1 = new Enquiry_List();
                    Bundle args=new Bundle();
                    // putParcelableArrayList needs EnqDetail_model to be Parcelable. The list is
                    // written into the Bundle at the time getItem runs.
                    args.putParcelableArrayList("enq_list", enq_list);
                    leavetap1.setArguments(args);
                    return leavetap1;
                case 1:
                    Enquiry_List leavetap2 = new Enquiry_List();
                    Bundle args2=new Bundle();
                    args2.putParcelableArrayList("enq_list", enq_list);
                    leavetap2.setArguments(args2);
                    return leavetap2;
                case 2:
                    Enquiry_List leavetap3 = new Enquiry_List();
                    Bundle args3=new Bundle();
                    args3.putParcelableArrayList("enq_list", enq_list);
                    leavetap3.setArguments(args3);
                    return leavetap3;
            }
            // getCount returns 3, so the pager only asks for positions 0 to 2 and this null is not
            // reached through it.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Enquiries";
                case 1:
                    return "Contacted";
                case 2:
                    return "Confirmed";
            }
            return null;
        }
    }

    /**
     * alertD is kept in a field so that both click listeners can dismiss the dialog they belong
     * to.
     */
    public void createCustomDilog(){
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_logout_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertD = builder.create();

        TextView logout = (TextView) view.findViewById(R.id.logout_txt);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_txt);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                // clearAll runs first so that the "Logout" state written next is not wiped by it.
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");

                Intent intent=new Intent(ApplyLeave.this, Login_new1.class);
                // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task and
                // removes this task's activities, so back cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });



        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });



        // The view is attached after its listeners are set and before show, so the dialog appears
        // with working buttons.
        alertD.setView(view);
        alertD.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home only shows a toast because this activity is the home tab; the other items start
        // Tab2 to Tab5 without finishing this one.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                Toast.makeText(ApplyLeave.this, "enquiry", Toast.LENGTH_SHORT).show();
                break;
            case R.id.navigation_dashboard:
                startActivity(new Intent(ApplyLeave.this, Tab2.class));
                break;
            case R.id.navigation_notifications:
                startActivity(new Intent(ApplyLeave.this, Tab3.class));
                break;
            case R.id.navigation_wallet:
                startActivity(new Intent(ApplyLeave.this, Tab4.class));
                break;
            case R.id.navigation_profile:
                startActivity(new Intent(ApplyLeave.this, Tab5.class));
                break;
        }
        // Returning false tells the bottom navigation view not to mark the tapped item as
        // selected. Selection comes only from selectBottomNavigationBarItem, which onStart calls
        // with the home id.
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_home;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so home is checked again each time this screen comes back into
        // view.
        updateNavigationBarState();
    }

    // Remove inter-activity transition
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    private void updateNavigationBarState() {
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    @Override
    public void selectBottomNavigationBarItem(int itemId) {
        // findItem returns null if the menu has no item with this id, so the home id must exist in
        // navigationView's menu.
        MenuItem item = navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
    }



    /**
     * Set by the first back press and cleared 2000 ms later by the Handler below. A second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // Example: the first press at 0 ms shows the toast, and a second press at 1500 ms reaches
        // this branch. A second press at 2500 ms starts the cycle again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // new Handler() uses the calling thread's looper, here the main thread, so the reset runs
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


    public void AppExit() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, and then super.finish runs.
        finishAffinity();
        super.finish();
    }


    /**
     * Starts a two-request load: this request fills fresh lists, then create_leave repeats the
     * same request and refills them before restarting this screen.
     */
    private void leave_detail() {
        userInfo = new UserInfo(ApplyLeave.this);

        // Fresh instances replace the lists that onCreate took from the intent. onCreate's loop
        // then sees an empty id list and builds no models for this instance.
        id = new  ArrayList<String>();
        address = new  ArrayList<String>();
        area = new  ArrayList<String>();
        subjectname = new  ArrayList<String>();
        classname = new  ArrayList<String>();
        classname.clear();
        name = new  ArrayList<String>();
        tut_mobileno = new  ArrayList<String>();
        status = new  ArrayList<String>();
        enqdate = new  ArrayList<String>();
        bedu = new  ArrayList<String>();
        cbsesub = new  ArrayList<String>();
        coin = new  ArrayList<String>();
        map = new  ArrayList<String>();

        id.clear();address.clear();area.clear();
        subjectname.clear();name.clear();
        tut_mobileno.clear();status.clear();
        enqdate.clear();bedu.clear();
        cbsesub.clear();coin.clear();
        map.clear();

        // The request carries one parameter, keyed "name". create_leave sends the same map to the
        // same URL.
        HashMap map_get_leave = new HashMap();
        map_get_leave.put("name", "");
        // Web_Json gets this activity, the callback and the parameters. execute gets the full URL,
        // formed from the base address plus the StudentEnquirydetails path.
        new Web_Json(ApplyLeave.this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseResponsefortransport(response);
            }

            private void parseResponsefortransport(String response) {
                JSONArray jsonarray;
                // A null response skips parsing entirely, so create_leave is never called and no
                // dialog is shown.
                if (response != null) {
                    try {

                        jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {

                            try {
                                JSONObject jsonobj = jsonarray.getJSONObject(i);
                                // Every element carries an "error" field. The field keeps the last
                                // element's value after the loop, and the branch at the end of the
                                // loop reads it.
                                error = jsonobj.getString("error");

                                // contains("true") treats any value that holds "true" as a failure
                                // row. A failure row stores message and result, and a success row
                                // appends one value to each of the thirteen lists.
                                if(error.contains("true")){
                                    msg = jsonobj.getString("message");
                                    results = jsonobj.getString("result");
                                }else{
                                    id.add(jsonobj.getString("ID"));
                                    area.add(jsonobj.getString("Area"));
                                    classname.add(jsonobj.getString("Class"));
                                    subjectname.add(jsonobj.getString("Subject"));
                                    name.add(jsonobj.getString("Name"));
                                    tut_mobileno.add(jsonobj.getString("mobile"));
                                    address.add(jsonobj.getString("Address"));
                                    status.add(jsonobj.getString("Status"));
                                    enqdate.add(jsonobj.getString("Date"));
                                    bedu.add(jsonobj.getString("bedu"));
                                    cbsesub.add(jsonobj.getString("CBSESUBJECT"));
                                    coin.add(jsonobj.getString("coinrequired"));
                                    map.add(jsonobj.getString("map"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Both branches call create_leave, so the outcome of this parse does not
                        // change what happens next.
                        if(error.contains("true")){
                            create_leave();
                        }else{
                            create_leave();
                        }



                    } catch (JSONException e) {
                        new AlertDialog.Builder(ApplyLeave.this)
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
        }, map_get_leave).execute(Base_url_service.Erp_Shiksha +Base_url_service.StudentEnquirydetails);
    }

    /**
     * Sends the same request as leave_detail and puts its rows in place of the ones already read,
     * then relaunches this activity with them as extras.
     */
    private void create_leave() {
        userInfo = new UserInfo(ApplyLeave.this);
        // The lists are cleared, not replaced, so they are the same objects leave_detail filled,
        // and its rows are dropped rather than repeated.
        id.clear();address.clear();area.clear();
        subjectname.clear();name.clear();classname.clear();
        tut_mobileno.clear();status.clear();
        enqdate.clear();bedu.clear();
        cbsesub.clear();coin.clear();
        map.clear();

        HashMap map_get_leave = new HashMap();
        map_get_leave.put("name", "");
        new Web_Json(ApplyLeave.this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseResponsefortransport(response);
            }

            private void parseResponsefortransport(String response) {
                JSONArray jsonarray;
                if (response != null) {
                    try {

                        jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {

                            try {
                                JSONObject jsonobj = jsonarray.getJSONObject(i);
                                error = jsonobj.getString("error");

                                if(error.contains("true")){
                                    msg = jsonobj.getString("message");
                                    results = jsonobj.getString("result");
                                }else{
                                    id.add(jsonobj.getString("ID"));
                                    area.add(jsonobj.getString("Area"));
                                    classname.add(jsonobj.getString("Class"));
                                    subjectname.add(jsonobj.getString("Subject"));
                                    name.add(jsonobj.getString("Name"));
                                    tut_mobileno.add(jsonobj.getString("mobile"));
                                    address.add(jsonobj.getString("Address"));
                                    status.add(jsonobj.getString("Status"));
                                    enqdate.add(jsonobj.getString("Date"));
                                    cbsesub.add(jsonobj.getString("CBSESUBJECT"));
                                    coin.add(jsonobj.getString("coinrequired"));
                                    bedu.add(jsonobj.getString("bedu"));
                                    map.add(jsonobj.getString("map"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only the last element's error value decides the case: 2 when it holds
                        // "true", 1 otherwise. Both branches send the same thirteen lists.
                        if(error.contains("true")){

                            listresponse=2;
                            // Example: three success rows give each list three entries, so
                            // listresponse is 1, and the new instance's onCreate builds three
                            // models that every tab shows.
                            Intent intent = new Intent(ApplyLeave.this, ApplyLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            // An ArrayList goes through the Serializable overload of putExtra.
                            // Each key must match the name onCreate reads with
                            // getSerializableExtra.
                            intent.putExtra("id", id);
                            intent.putExtra("area", area);
                            intent.putExtra("classname", classname);
                            intent.putExtra("subjectname", subjectname);
                            intent.putExtra("name", name);
                            intent.putExtra("tut_mobileno", tut_mobileno);
                            intent.putExtra("address", address);
                            intent.putExtra("status", status);
                            intent.putExtra("enqdate", enqdate);
                            intent.putExtra("bedu",bedu);
                            intent.putExtra("cbse",cbsesub);
                            intent.putExtra("coin",coin);
                            intent.putExtra("map",map);
                            startActivity(intent);
                        }else{


                            listresponse=1;
                            Intent intent = new Intent(ApplyLeave.this, ApplyLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("id", id);
                            intent.putExtra("area", area);
                            intent.putExtra("classname", classname);
                            intent.putExtra("subjectname", subjectname);
                            intent.putExtra("name", name);
                            intent.putExtra("tut_mobileno", tut_mobileno);
                            intent.putExtra("address", address);
                            intent.putExtra("status", status);
                            intent.putExtra("enqdate", enqdate);
                            intent.putExtra("bedu",bedu);
                            intent.putExtra("cbse",cbsesub);
                            intent.putExtra("coin",coin);
                            intent.putExtra("map",map);
                            startActivity(intent);
                        }



                    } catch (JSONException e) {
                        // Shown when the second response is not a JSON array. In that case no
                        // relaunch happens and this screen stays with the models it already built.
                        new AlertDialog.Builder(ApplyLeave.this)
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
        }, map_get_leave).execute(Base_url_service.Erp_Shiksha +Base_url_service.StudentEnquirydetails);
    }

}
