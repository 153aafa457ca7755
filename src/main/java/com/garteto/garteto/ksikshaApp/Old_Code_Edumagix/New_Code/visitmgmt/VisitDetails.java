/*
 * Shows the visits loaded from the ERP web service for the company, branch and employee stored in
 * UserInfo, one RecyclerView row per visit. onCreate builds the views and lists in setGui, then
 * getdetails posts the ids, and its callback parses the JSON array into VisitDetailModel objects.
 * Each visit goes into leadDetails, the full set, and into listitem, which the VisitMultiAdapter
 * shows. The search box has ListAdapter.filter rebuild listitem from leadDetails, and the star
 * switch swaps in a second list of the marked rows. A menu icon opens a logout dialog, and leaving
 * the app takes two Back presses within two seconds.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadDetailModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadEntry;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.BaseActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Profile;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseActivity is given this screen's layout and bottom navigation item through getContentViewId
 * and getNavigationMenuItemId, and supplies the navigationView that selectBottomNavigationBarItem
 * reads.
 */
public class VisitDetails extends BaseActivity{
    AlertDialog alertD;
    SwipeRefreshLayout swip_layout;
    ImageButton button_back;
    private ArrayList<LeadDetailModel> employees=new ArrayList<>();
    /**
     * Wraps leadDetails; its filter method is what rewrites listitem when the search text changes.
     */
    ListAdapter listadapter;
    TextView no_details,count_lead;
    ListView listView;
    EditText editsearch;
    VisitDetailModel leadDetailModel,visitDetailModel;
    UserInfo userInfo;
    /**
     * msg and results hold the last element's message and result, count is the length of the whole
     * response array, and phone is the number from the row whose call or WhatsApp button was
     * tapped last, which openWhatsApp reads.
     */
    String msg,results,count,phone,error;
    TextView activity_name;
    FloatingActionButton floatingActionButton;
   DatabaseHelper db;
    LinearLayout lay_filter;
    /**
     * listitem is what the main RecyclerView shows and the search rewrites; listitemnew holds the
     * rows copied out when the star switch is turned on.
     */
    ArrayList<VisitDetailModel> listitem,listitemnew;
    ImageView menu_logo;
    /**
     * Every visit parsed from the response, so that an empty search can put the full set back into
     * listitem.
     */
    ArrayList<VisitDetailModel> leadDetails;
    /**
     * Created only once a response yields at least one visit, so it stays null until then and is
     * checked for null before use.
     */
    private VisitMultiAdapter adapter;
    Switch star_switch;
    private RecyclerView recyclerView,recyclerView_new;
    private AppCompatButton btnGetSelected;

@Override
protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setGui must come after super.onCreate, and getdetails after setGui,
        // because the request reads userInfo and its callback fills lists and views that setGui
        // creates.
        super.onCreate(savedInstanceState);
        setGui();
        getdetails();
        menu_logo.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {

        createCustomDilog();

        }
        });

        star_switch.setVisibility(View.VISIBLE);
        listitem.clear();

        star_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When switched on, the rows marked in the main list (the visits themselves, so their
        // buttons work as there) are put in listitemnew and shown in the second RecyclerView in
        // place of the first.
        if (isChecked) {

                // Cleared first so that switching on again does not stack a second copy of the
                // marked rows.
                listitemnew.clear();
                // Before any visit has arrived there is no adapter and nothing marked.
                if (adapter != null && adapter.getSelected().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < adapter.getSelected().size(); i++) {
                        listitemnew.add(adapter.getSelected().get(i));
                    }
                    recyclerView_new.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_new.setLayoutManager(new LinearLayoutManager(VisitDetails.this));
                    recyclerView_new.addItemDecoration(new DividerItemDecoration(VisitDetails.this, LinearLayoutManager.VERTICAL));


                    // A fresh adapter is built over listitemnew on each switch-on, so it reflects
                    // the marks as they are at that moment.
                    recyclerView_new.setAdapter(new VisitMultiAdapter(VisitDetails.this,  listitemnew));
                } else {
                    // With nothing marked, the second list is still shown; it keeps whatever
                    // adapter an earlier switch-on gave it, or shows nothing if it has none.
                    recyclerView_new.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    if (recyclerView_new.getAdapter() != null) recyclerView_new.getAdapter().notifyDataSetChanged();
                }
            } else {


                // Switching off only swaps the visibility back; listitemnew and the second list's
                // adapter are left as they are.
                recyclerView_new.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }


        }
    });


        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
        // Pulling to refresh only stops the spinner; no new request is sent.
        swip_layout.setRefreshing(false);
        }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// Back opens EnquiryDetails with a custom animation instead of finishing this screen.
Intent intent = new Intent(VisitDetails.this, EnquiryDetails.class);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
        startActivity(intent, bndlanimation);
        }
        });
        editsearch.addTextChangedListener(new TextWatcher() {
@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

@Override
public void afterTextChanged(Editable s) {

        // Getting the user sent query from editText and storing it to a
        // String Variable.
        String searchText = editsearch.getText().toString().toLowerCase(Locale.getDefault());
        // filter clears listitem and refills it from leadDetails; for example, typing "ab" keeps
        // only the visits whose client name contains "ab" in any case.
        listadapter.filter(searchText);
        // The visits shown are the recyclerView's, whose adapter wraps listitem.
        if (adapter != null) adapter.notifyDataSetChanged();
        }
        });
        }
    public void setGui(){
        // UserInfo and the database helper are made first because getdetails reads the ids and the
        // logout dialog clears both.
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        swip_layout=findViewById(R.id.swip_layout);
        listView=(ListView) findViewById(R.id.list_view_lead);
        activity_name=findViewById(R.id.activity_name);
        activity_name.setText("Visit Details");
        button_back=findViewById(R.id.button_back);
        editsearch =(EditText) findViewById(R.id.search);
        no_details=findViewById(R.id.no_details);
        lay_filter=findViewById(R.id.lay_filter);
        lay_filter.setVisibility(View.GONE);

        leadDetails = new ArrayList<>() ;
        leadDetails.clear();
        listitem = new ArrayList<>() ;
        listitem.clear();
        // The search filters listitem, the shown list, from leadDetails, the full list loaded.
        listadapter = new ListAdapter(this, leadDetails);

        listitemnew = new ArrayList<>() ;
        listitemnew.clear();

        menu_logo=(ImageView)findViewById(R.id.menu_name);
        star_switch=(Switch)findViewById(R.id.star_switch);

        menu_logo.setVisibility(View.VISIBLE);
        menu_logo.setImageResource(R.drawable.menu_icon);

        count_lead=(TextView)findViewById(R.id.count_lead);
        count_lead.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView_new = (RecyclerView)findViewById(R.id.recyclerview_new);
    }

    /**
     * Posts compid, branchid and Userid from UserInfo to the visit details endpoint; the lists
     * fill only when the success callback runs, not when this method returns.
     */
    public void getdetails() {


        String compid = String.valueOf(userInfo.getCompid());
        String branchid = String.valueOf(userInfo.getbranchid());
        //  now create params to send :
        HashMap postData = new HashMap();

        postData.put("compid",String.valueOf(userInfo.getCompid()));
        postData.put("branchid",String.valueOf(userInfo.getbranchid()));
        postData.put("Userid",String.valueOf(userInfo.EmpId()));


        // Any exception thrown while parsing is caught in the callback and discarded here.
        Web_Json json = new Web_Json(VisitDetails.this,new RequestCallbacks(){
            @Override
            public void success(String responce) {
                try {
                    parseResponseLogin(responce);

                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, postData);

        // The URL is the ERP base path followed by the visitdetails route.
        json.execute(Base_url_service.Erp_path +Base_url_service.visitdetails);



    }
    /**
     * Expects a JSON array with one object per visit; each object carries an error flag, message
     * and result, and the visit fields when it is not an error.
     */
    private void parseResponseLogin(String responce){
        if(responce!= null){
            // Only the shown list is reset here; leadDetails is appended to and never cleared in
            // this method.
            listitem.clear();
        }

        try {
            JSONArray mainObj = new JSONArray(responce);
            for (int a = 0; a < mainObj.length(); a++) {
                Log.d("length", "length" + mainObj.length());
                // count is the array length, so it includes error objects: three objects where one
                // has error "true" give count "3" but only two rows.
                count = String.valueOf(mainObj.length());
                try {

                    JSONObject json = mainObj.getJSONObject(a);
                    error = json.getString("error");

                    // contains, not equals, so any error text holding "true" marks the object as
                    // an error, which updates msg and results but adds no row.
                    if (error.contains("true")) {
                        msg = json.getString("message");
                        results = json.getString("result");
                    } else {
                        msg = json.getString("message");
                        results = json.getString("result");
                        // A missing key makes getString throw, and the inner catch then skips only
                        // this object and keeps parsing the rest.
                        leadDetailModel = new VisitDetailModel();


                        leadDetailModel.setClientName(json.getString("ClientName"));
                        leadDetailModel.setPurpose(json.getString("PurposeVisit"));
                        leadDetailModel.setStatus(json.getString("Status"));
                        leadDetailModel.setVisitdate(json.getString("Visitdate"));
                        leadDetailModel.setVisittime(json.getString("VisitTime"));
                        leadDetailModel.setVisitid(json.getString("ID"));
                        leadDetailModel.setPlanno(json.getString("PlanNo"));
                        leadDetailModel.setPlandate(json.getString("Plandate"));
                        leadDetailModel.setCompmobileno(json.getString("Compmobileno"));

                        // Added to both lists: listitem for display and leadDetails as the source
                        // the search filters from.
                        listitem.add(leadDetailModel);
                        leadDetails.add(leadDetailModel);

                        count_lead.setText(count);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // The response is not a JSON array; the dialog cannot be cancelled, and its only
            // button closes the screen.
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("Uh-Oh something went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();
            e.printStackTrace();
        }
        // Reached after either path; with no rows the empty message shows and the switch and count
        // are hidden.
        if(listitem.size() == 0){
            no_details.setVisibility(View.VISIBLE);
            star_switch.setVisibility(View.GONE);
            count_lead.setVisibility(View.GONE);

        }
        else{
            // The RecyclerView gets its layout manager, divider and adapter only when there are
            // rows to show.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


            adapter = new VisitMultiAdapter(this,  listitem);
            recyclerView.setAdapter(adapter);

            count_lead.setText(count);
        }

        listView.setTextFilterEnabled(true);
    }


    /**
     * Builds a logout and cancel dialog from fragment_logout_dialog; alertD is kept in a field so
     * both click handlers can dismiss it.
     */
    public  void createCustomDilog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fragment_logout_dialog, null);
        alertD = new AlertDialog.Builder(this).create();
        TextView logout = (TextView) dialogView.findViewById(R.id.logout_txt);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel_txt);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
                // Logout clears the stored user data, records the logout state and deletes the
                // local student list before opening Login_new1.
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                db.deletstudentlist();
                Intent it = new Intent(VisitDetails.this, Login_new1.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK only takes effect together with NEW_TASK; with both set the old task
                // is cleared, so Back cannot return here after logout.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);  // clear all activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();


            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
            }
        });



        alertD.setView(dialogView);
        alertD.show();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // nav_task and nav_logout do nothing, navigation_notifications opens another copy of this
        // screen, and every id is reported as handled by returning true.
        int id = item.getItemId();

        if (id == R.id.nav_task) {

        } else if ( id == R.id.nav_logout) {

        }
        else if (id == R.id.navigation_home) {
            Intent intent = new Intent(this, EnquiryDetails.class);
            startActivity(intent);

        }else if (id == R.id.navigation_notifications) {
            Intent intent = new Intent(this, VisitDetails.class);
            startActivity(intent);

        }
        else if (id == R.id.navigation_dashboard) {
            Intent intent = new Intent(this, LeadEntry.class);
            startActivity(intent);

        }else if (id == R.id.navigation_wallet) {
            Intent intent = new Intent(this, Profile.class);
            startActivity(intent);

        }
        return true;
    }

    private void updateNavigationBarState(){
        // Run from onStart, so the bottom navigation shows this screen's item as checked whenever
        // the screen comes back into view.
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    @Override
    public void selectBottomNavigationBarItem(int itemId) {
        MenuItem item = navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_lead_details;
    }

    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_notifications;
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateNavigationBarState();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Passing zero for both animations removes the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    /**
     * A BaseAdapter over the given list, here leadDetails; getView binds one visit into a
     * lead_item_list row, and filter rebuilds the activity's listitem.
     */
    public class ListAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<VisitDetailModel> itemlist;

        public ListAdapter(Context context,ArrayList<VisitDetailModel> itemList){
            mContext = context;
            itemlist = itemList;
        }


        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused convertView is bound again; otherwise a new row is inflated.
            View v = new View(mContext);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.lead_item_list, null);
            } else {
                v = convertView;
            }
            final VisitDetailModel item = itemlist.get(position);



            final ImageButton bt_bookmark_one = (ImageButton) v.findViewById(R.id.bt_bookmarkone);
            final ImageButton bt_bookmark_two  = (ImageButton)v.findViewById(R.id.bt_bookmarktwo);


            bt_bookmark_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    bt_bookmark_two.setVisibility(View.VISIBLE);
                    bt_bookmark_one.setVisibility(View.GONE);


                }
            });


            bt_bookmark_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    bt_bookmark_one.setVisibility(View.VISIBLE);
                    bt_bookmark_two.setVisibility(View.GONE);

                }
            });

            // Leaves exactly one bookmark button visible: a reused row keeps the one it last
            // showed, and a new row shows the first. The state lives only in the row view, not in
            // the visit.
            if(bt_bookmark_two.getVisibility() == View.VISIBLE){
                bt_bookmark_two.setVisibility(View.VISIBLE);
                bt_bookmark_one.setVisibility(View.GONE);
            }else{

                bt_bookmark_one.setVisibility(View.VISIBLE);
                bt_bookmark_two.setVisibility(View.GONE);
            }

            final TextView txtleaddate = (TextView)v.findViewById(R.id.txtleaddate);

            txtleaddate.setVisibility(View.GONE);

            final TextView txtplanno = (TextView)v.findViewById(R.id.txtplanno);
            txtplanno.setText("Plan No - "+item.getPlanno());
            txtplanno.setVisibility(View.GONE);
            final TextView txtplandate = (TextView)v.findViewById(R.id.txtplandate);
            txtplandate.setText("Plan Date- "+item.getPlandate());
            txtplandate.setVisibility(View.VISIBLE);
            final TextView txtcompanyname = (TextView)v.findViewById(R.id.txtcompanyname);
            txtcompanyname.setText(item.getClientName());

            final TextView txtmobileno = (TextView)v.findViewById(R.id.txtmobileno);
            // The purpose is written into the mobile number view, which is then hidden.
            txtmobileno.setText(item.getPurpose());
            txtmobileno.setVisibility(View.GONE);

            final TextView txt_contactperson = (TextView)v.findViewById(R.id.txt_contactperson);
            txt_contactperson.setText(item.getStatus());

            final TextView txtFollowUp_date = (TextView)v.findViewById(R.id.txtFollowUp_date);
            txtFollowUp_date.setText("Visit Date - "+item.getVisitdate());
            final TextView txtLastupdate = (TextView)v.findViewById(R.id.txtLastupdate);
            txtLastupdate.setText("Visit Time - "+item.getVisittime());
            txtLastupdate.setVisibility(View.VISIBLE);



            Button button = v.findViewById(R.id.bt_update);
            // The update button is relabelled Follow and opens VisitFollowupUpdate with the
            // visit's ID as the Visitid extra.
            button.setText("Follow");

            button.setVisibility(View.VISIBLE);


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    Intent i = new Intent(VisitDetails.this, VisitFollowupUpdate.class);


                    i.putExtra("Visitid", item.getVisitid());
                    Log.d("Visitid", item.getVisitid());

                    startActivity(i);
                }
            });


            ImageButton bt_call = v.findViewById(R.id.bt_call);
            bt_call.setVisibility(View.VISIBLE);

            bt_call.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    phone = item.getCompmobileno();
                    // A number is used only if it is not "NA" or a single space and has at least
                    // 10 characters, so "98765" shows the toast. ACTION_DIAL fills in the dialer
                    // but does not place the call.
                    if (!phone.equals("NA")&&!phone.equals(" ") && phone.length() >= 10) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                        startActivity(intent);

                    } else {
                        Toast.makeText(mContext, "Contact No not valid",
                                Toast.LENGTH_SHORT).show();
                    }
                }


            });

            ImageButton bt_whatsapp = v.findViewById(R.id.bt_whatsapp);
            bt_whatsapp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The field has to be set before openWhatsApp runs, because that method builds
                    // its link from it.
                    phone = item.getCompmobileno();
                    if (!phone.equals("NA")&&!phone.equals(" ") && phone.length() >= 10) {

                        openWhatsApp();
                    } else {
                        Toast.makeText(mContext, "Contact No not valid",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });




            return v;
        }

        // Filter Class
        public void filter(String charText) {
            // The query is lowercased with the default locale, as the client names are below, so
            // matching ignores case.
            charText = charText.toLowerCase(Locale.getDefault());
            listitem.clear();
            // An empty query copies every loaded visit back; otherwise a visit is kept if its
            // client name contains the query, so "ab" keeps a client named "Lab One".
            if (charText.length() == 0) {
                listitem.addAll(itemlist);
            } else {
                for (VisitDetailModel wp : itemlist) {
                    if (wp.getClientName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listitem.add(wp);
                    }
                }
            }
            // This refreshes ListAdapter itself; the RecyclerView's adapter is refreshed by the
            // search box's watcher after this returns.
            notifyDataSetChanged();
        }}


    /**
     * Prefixes 91 to the stored phone, so "9876543210" becomes "919876543210", and opens a
     * WhatsApp send link with a short preset text. Any exception, such as no app handling the
     * link, is only logged.
     */
    public void openWhatsApp() {

        try {

            String smsNumber = "91"+phone;

            String text = "Erp New".concat(" \n----------------");

            Intent sendIntent = new Intent("android.intent.action.VIEW");

            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + text));
            Log.d("phone",phone);
            startActivity(sendIntent);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Set by the first Back press and reset 2000 ms later, so only a second press within that
     * window leaves.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // super.onBackPressed runs first; AppExit then uses finishAffinity to close this
            // activity and those below it in the task with the same affinity.
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;


        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // here because onBackPressed runs on it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 2000);

    }
    public  void AppExit() {

        this.finishAffinity();
        super.finish();
    }

}
