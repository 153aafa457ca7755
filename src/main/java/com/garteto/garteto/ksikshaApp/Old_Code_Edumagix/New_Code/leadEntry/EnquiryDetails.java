/*
 * Runs the signed-in home screen: it hosts a fragment container, a bottom navigation bar and a
 * side drawer, shows the user's coin balance, and gates most navigation on a block-status check
 * against the server. onCreate builds the views in setGui, asks for block status through send, and
 * fills the coin count either from the balance service or from an intent extra, depending on a
 * stored flag. It then loads HomeMenuFragment when a network is reachable. The home,
 * notifications, wallet and dashboard tabs each send a fresh block-status request and open their
 * screen only when the reply's status is "0". Any other status is stored and logout runs, which
 * clears stored user data and restarts at the login screen. The strappstaus field is shared state:
 * every block-status parser writes it, and click handlers read it.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.aboutus.AboutusFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.feedback.FeedBackFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.HomeMenuFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_resetpassword;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Profile;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.message.MessageFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.paln.PlanDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.profile.ProfileFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.review.ReviewFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.termsandcond.TermsFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.wallet.WalletFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification.Recivecount;
import com.garteto.garteto.ksikshaApp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the side drawer's item listener. The bottom bar uses the separate
 * anonymous listener in mOnNavigationItemSelectedListener, so the two menus are routed through
 * different methods even where their item ids match.
 */
public class EnquiryDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ArrayList<LeadDetailModel> employees = new ArrayList<>();
    boolean doubleBackToExitPressedOnce=false;
    private RecyclerView recyclerView,recyclerView_new;
    /**
     * Filled only by the leave_detail and create_leave parsers, from elements whose error flag
     * contains "true"; each such element overwrites what the one before it stored.
     */
    String results,msg;
    /**
     * The error field is shared by leave_detail and create_leave, and their after-loop checks read
     * whatever the last element wrote. parse_plan and the block-status parsers declare their own
     * local error variable, which shadows this field.
     */
    String error,count;
    UserInfo userInfo;
    LinearLayout lay_date_view,lay_comp,lay_item,lay_exec;
    CheckBox rb_Exe,rb_comp,rb_item,rb_date,rb_all;
    /**
     * Parallel enquiry lists filled by leave_detail and create_leave. A reply element that parses
     * fully adds one entry to each list in the same order, so the same index names the same
     * enquiry across them; create_leave packs them into a Bundle under their own keys.
     */
    ArrayList<String> id,exelist_name,exelist_id,itemlist_Name,itemlist_id,compList_Name,compList_Id,
            area,subjectname,
            classname, name, tut_mobileno,address,status,enqdate,bedu,cbsesub,map,coinedrequired,filteritem;
    ListView listView;


    LinearLayout lay_first, lay_ans;
    LinearLayout lay_call, lay_filter;
    FrameLayout lay_coinamt;
    TextView que,que_m, activity_name,ans_View,followup_date;
    ImageButton button_back,btfilter;
    Button back;
    SwipeRefreshLayout swip_layout;
    RadioGroup rg1;
    int selectedId;
    Spinner sp_filter;
    Switch star_switch;
    String phone,token_id;
    String strDate1,strDate2,strItemCode,strItemName,strItemQty,strItemsrno,strcompName,strcompid,strexeCode,strexeName;

    /**
     * Opened in onCreate before anything else; each logout path uses it to delete the locally
     * stored student list.
     */
    DatabaseHelper db;
    ImageView logo,user_imageview,menu_logo;
    CircleImageView img_logo;
    /**
     * Bottom bar handler. Home, notifications, wallet and dashboard each start a block-status
     * request and let the reply decide what opens. Feedback and profile instead read the cached
     * strappstaus directly, without asking the server again.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    send_menu();
                    return true;
                case R.id.nav_feedback:
                    // The feedback and profile tabs trust the status cached from the last
                    // block-status reply, so a user blocked since that reply still gets one screen
                    // before the next check.
                    if (strappstaus.equalsIgnoreCase("0")) {
                        fragment = new FeedBackFragment();
                        activity_name.setText("Feedback");
                        loadFragment(fragment);
                    }else
                    { logout(); }
                    return true;
                case R.id.navigation_profile:
                    if (strappstaus.equalsIgnoreCase("0")) {
                        fragment = new ProfileFragment();
                        activity_name.setText("Profile");
                        loadFragment(fragment);
                    }else { logout(); }
                    return true;
                // Notifications does not load a fragment; its block-status reply opens the side
                // drawer when the status is "0".
                case R.id.navigation_notifications:
                    send_noti();
                    return true;
                case R.id.navigation_wallet:
                    send_wallet();
                    return true;
                // The dashboard tab opens the query (message) screen after a "0" status reply, and
                // sets the title to "Query".
                case R.id.navigation_dashboard:
                    send_query();
                    return true;
            }
            // Returning false for an id not listed above tells the bottom bar not to mark that
            // item as selected.
            return false;
        }
    };
    /**
     * Set by create_leave to 2 when the last reply element carried an error flag and to 1
     * otherwise.
     */
    int listresponse;
    private MultiAdapter adapter;
    TextView schoolname, username, useremail;
    String device_id;
    FloatingActionButton floatingActionButton;
    /**
     * Holds the most recently created fragment; each navigation path assigns it just before
     * passing it to loadFragment.
     */
    Fragment fragment;
    Spinner itemlist, companylist, sp_executive;
    ArrayList<LeadDetailModel> leadDetails,listitem,listitemnew;
    ArrayList<SectionModal> add_itemlist,add_compList,add_exect;
    LeadDetailModel leadDetailModel,leadDetailModelnew;
    EditText editsearch;
    TextView todaydate,coin_count_tv,count_lead;
    Button bt_submit,MultiData;
    TextView from_date,to_date;
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Read from UserInfo in onCreate: an empty value means the balance is fetched from the server,
     * "1" means the caller passed it as the "coin" intent extra.
     */
    String coinflag = "";
    // Not blocked until a block-status reply says otherwise (that reply logs a blocked user out).
    String strappstaus = "0";
    AlertDialog alertD;
    /**
     * Set from the "coinavailable" field of each successful leave_detail element, so the last such
     * element's value remains.
     */
    int addcoin,strcoin=0;
    String extraacoin;
    Integer Total,First,Second,Third;
    /**
     * Assigned in onCreate; parsecustomer_noti opens it when a notifications-tab status check
     * returns "0".
     */
    DrawerLayout drawer;
    TextView user_name_ac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_details);
        db = new DatabaseHelper(this);
        // setGui must run before send and getflag, because it creates the userInfo instance they
        // both read.
        setGui();
        // First block-status check. Its reply may log a blocked user out before any other screen
        // is used.
        send();
        // Resets the shared pending-notification counter to zero once the home screen is shown.
        Recivecount.setPendingNotificationsCount(0);
        coinflag = userInfo.getflag();
        // The flag picks the source of the coin count. An empty flag triggers a balance request;
        // "1" shows the "coin" intent extra and resets the flag to "", so the next creation
        // fetches from the server. Any other value leaves the count text as the layout set it.
        if(coinflag.equalsIgnoreCase("")) {
            balance_details();
        }else if (coinflag.equalsIgnoreCase("1"))
        {
            extraacoin = getIntent().getStringExtra("coin");
            coin_count_tv.setText(extraacoin+"");
            userInfo.setflag("");
        }
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Passing null removes the drawer's icon tint, so menu icons keep their own drawable
        // colours.
        navigationView.setItemIconTintList(null);
        // The drawer header is the first header view (index 0); its name and email text views are
        // filled from the stored user data.
        View headerView = navigationView.getHeaderView(0);

        user_imageview = headerView.findViewById(R.id.header);
        username = headerView.findViewById(R.id.studentname);
        schoolname =headerView.findViewById(R.id.schoolname);
        useremail = headerView.findViewById(R.id.user_email);

        username.setText(userInfo.Username());
        useremail.setText(userInfo.getemail());

        // Reads the device's Android ID from the secure settings provider into device_id.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
           // isOnline shows its own "No Internet connection!" toast when it returns false, so the
           // offline path shows that toast and this dialog together.
           if(isOnline())
           {
               fragment = new HomeMenuFragment();
               loadFragment(fragment);
           }else{
               try{
                   // The dialog's OK button opens the system settings screen so the user can turn
                   // on connectivity; NEW_TASK lets settings start as its own task.
                   new AlertDialog.Builder(this)
                           .setTitle("Alert")
                           .setMessage("Internet not available, Cross check your internet connectivity and try again")
                           .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int which) {
                                   Intent intent=new Intent(Settings.ACTION_SETTINGS);
                                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                   startActivity(intent);
                               }
                           }).setIcon(android.R.drawable.ic_dialog_alert).show();

               }catch(Exception e)
               {
                   Log.d("Some Exception Occure", "Show Dialog: "+e.getMessage());
               }

           }
        // The coin-balance area opens the plan screen only while the cached status is "0";
        // otherwise it logs the user out.
        lay_coinamt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strappstaus.equalsIgnoreCase("0")) {
                Intent intent = new Intent(EnquiryDetails.this, PlanDetails.class);
                startActivity(intent);
                }else { logout(); }
            }

        });
        // The menu icon in the header does not open the drawer; it shows the logout confirmation
        // dialog.
        menu_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCustomDilog();
            }
        });



    }

    /**
     * Builds a confirmation dialog from a custom layout. alertD is kept in a field so both
     * text-view click handlers can dismiss the same dialog instance.
     */
    public void createCustomDilog(){
        LayoutInflater layoutInflater=LayoutInflater.from(this);
        View promptView=layoutInflater.inflate(R.layout.fragment_logout_dialog,null);
        alertD = new AlertDialog.Builder(this).create();
        final TextView logout=(TextView) promptView.findViewById(R.id.logout_txt);
        final TextView cancel=(TextView) promptView.findViewById(R.id.cancel_txt);

        // Confirming runs the same steps as logout(): cancel notifications, clear stored user
        // info, record the "Logout" state, delete the local student list, then start the login
        // screen.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancelAll();
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                db.deletstudentlist();
                Intent intent = new Intent(EnquiryDetails.this, Login_new1.class);
                // CLEAR_TASK together with NEW_TASK empties the current task before login starts,
                // so Back from the login screen cannot return to this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
        alertD.setView(promptView);
        alertD.show();
    }

    /**
     * Each call replaces whatever is in frame_container and pushes a back-stack entry.
     * onBackPressed here is overridden without calling super, so the Back key shows the exit
     * dialog rather than popping these entries.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Passing 0 for both animations removes the transition animation when another activity
        // covers this one.
        overridePendingTransition(0, 0);
    }

    public void setGui(){
        // Created first because the logo lookup below, and later send and onCreate, all read from
        // userInfo.
        userInfo = new UserInfo(this);
        listView = (ListView) findViewById(R.id.list_view_lead);
        swip_layout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Shiksha Tutors");
        button_back = (ImageButton) findViewById(R.id.button_backs);
        // INVISIBLE rather than GONE hides the back button but keeps its space in the toolbar
        // layout.
        button_back.setVisibility(View.INVISIBLE);
        btfilter = (ImageButton) findViewById(R.id.btfilter);
        back=(Button) findViewById(R.id.back);
        lay_date_view =  findViewById(R.id.lay_date_view);
        lay_first = findViewById(R.id.lay_first);
        lay_item = (LinearLayout) findViewById(R.id.lay_item);
        lay_comp = (LinearLayout) findViewById(R.id.lay_comp);
        lay_exec = (LinearLayout) findViewById(R.id.lay_executive);
        lay_date_view = (LinearLayout) findViewById(R.id.lay_date_view);
        editsearch=(EditText) findViewById(R.id.search);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        itemlist = (Spinner) findViewById(R.id.sp_itemname);
        companylist = (Spinner) findViewById(R.id.sp_companylist);
        sp_executive = (Spinner) findViewById(R.id.sp_executive);
        from_date = (TextView) findViewById(R.id.fromdate);
        to_date = (TextView) findViewById(R.id.todate);
        todaydate = (TextView) findViewById(R.id.txt_todaydate);
        rb_Exe = (CheckBox) findViewById(R.id.chkexec);
        rb_comp = (CheckBox) findViewById(R.id.chkcomp);
        rb_item = (CheckBox) findViewById(R.id.chkitem);
        rb_date = (CheckBox) findViewById(R.id.chkdate);
        rb_all = (CheckBox) findViewById(R.id.chkall);
        bt_submit = (Button) findViewById(R.id.direct_bt_add);
        count_lead = (TextView) findViewById(R.id.count_lead);
        coin_count_tv = (TextView) findViewById(R.id.coin_count_tv);
        coin_count_tv.setVisibility(View.VISIBLE);
        count_lead.setVisibility(View.VISIBLE);
        activity_name = (TextView) findViewById(R.id.activity_name);
        lay_coinamt = (FrameLayout) findViewById(R.id.lay_coinamt);
        lay_coinamt.setVisibility(View.VISIBLE);

        logo = (ImageView) findViewById(R.id.school_logo);
        // Picasso loads the school logo only when a non-empty logo URL is stored; otherwise the
        // image view keeps whatever the layout gave it.
        String schoollogo = userInfo.getSchoollogo();
        if(schoollogo == null || schoollogo.isEmpty()){

        }else{
            Picasso.with(this).load(userInfo.getSchoollogo()).into(logo);
        }
        menu_logo = (ImageView) findViewById(R.id.menu_name);
        menu_logo.setVisibility(View.VISIBLE);
        menu_logo.setImageResource(R.drawable.menu);
        img_logo = (CircleImageView) findViewById(R.id.img_logo);
        img_logo.setVisibility(View.VISIBLE);
        img_logo.setImageResource(R.mipmap.ic_logo_foreground);





        // Each screen creation starts with fresh, empty lead and section lists.
        leadDetails = new ArrayList<LeadDetailModel>();
        leadDetails.clear();
        listitem = new ArrayList<LeadDetailModel>();
        listitem.clear();
        listitemnew = new ArrayList<LeadDetailModel>();
        listitemnew.clear();
        add_exect = new ArrayList<SectionModal>();
        add_exect.clear();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView_new = (RecyclerView) findViewById(R.id.recyclerview_new);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Logout from the options menu starts the older Login screen and clears stored data
     * afterwards. startActivity does not block, so the clearing and finish still run. Unlike the
     * drawer logout, it neither cancels notifications nor clears the task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_logout) {
            startActivity(new Intent(this, Login.class));
            userInfo.clearAll();
            userInfo.setLogoutstate("Logout");
            db.deletstudentlist();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default Back behaviour with a yes/no dialog. Yes calls finishAffinity, which
     * finishes this activity and those below it in the same task; No only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialouge);

            TextView dialogButton_yes = (TextView) dialog.findViewById(R.id.btnDialogYes);
            TextView dialogButton_no = (TextView) dialog.findViewById(R.id.btnDialogNo);
            TextView textDialog = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
            // The message text comes from the close_app string resource.
            textDialog.setText(R.string.close_app);

            dialogButton_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAffinity();
                }
            });
            dialogButton_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. getActiveNetworkInfo returns null when there is no default network, which falls
     * through to the toast and false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {

            return true;
        }
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Resets all thirteen enquiry lists, posts an empty "name" parameter to the enquiry-details
     * endpoint and parses the returned JSON array. Elements whose error flag contains "true" only
     * record message and result; every other element appends one value per list.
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
        bedu = new ArrayList<>();
        cbsesub = new ArrayList<>();
        map = new ArrayList<>();
        coinedrequired = new ArrayList<>();

        id.clear();
        address.clear();
        area.clear();
        subjectname.clear();
        name.clear();
        tut_mobileno.clear();
        status.clear();
        enqdate.clear();
        bedu.clear();
        cbsesub.clear();
        coinedrequired.clear();
        map.clear();

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefortransport(response);

            }

            private void parseResponsefortransport(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // error.contains("true") means a value such as "true" or "TRUE_x"
                                // counts as an error. It is case-sensitive, so "True" does not.
                                error = jsonObject.getString("error");


                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {
                                    id.add(jsonObject.getString("ID"));
                                    name.add(jsonObject.getString("Name"));
                                    tut_mobileno.add(jsonObject.getString("mobile"));
                                    address.add(jsonObject.getString("Address"));
                                    classname.add(jsonObject.getString("Class"));
                                    subjectname.add(jsonObject.getString("Subject"));
                                    area.add(jsonObject.getString("Area"));
                                    status.add(jsonObject.getString("Status"));
                                    enqdate.add(jsonObject.getString("Date"));
                                    bedu.add(jsonObject.getString("bedu"));
                                    cbsesub.add(jsonObject.getString("CBSESUBJECT"));
                                    coinedrequired.add(jsonObject.getString("coinrequired"));
                                    map.add(jsonObject.getString("map"));
                                    // getInt accepts a numeric or numeric-string value. strcoin
                                    // keeps the last element's coin count, for example 40 then 25
                                    // leaves 25.
                                    strcoin = jsonObject.getInt("coinavailable");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // After the loop this reads the last element's error value. Both branches
                        // call create_leave, so the outcome does not change the next step.
                        if (error.contains("true")) {
                            create_leave();

                        } else {
                            create_leave();

                        }
                    } catch (JSONException e) {
                        // Reached when the whole response is not a JSON array; the OK button only
                        // closes the dialog.
                        new AlertDialog.Builder(EnquiryDetails.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.StudentEnquirydetails);
    }
    /**
     * Posts the same enquiry request again and appends each successful element to the same
     * thirteen lists. It then builds a Bundle holding all of them.
     */
    private void create_leave() {
        userInfo = new UserInfo(this);


        HashMap<String, String> params = new HashMap<>();

        params.put("name", "");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefortransport(response);

            }

            private void parseResponsefortransport(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");



                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {
                                    id.add(jsonObject.getString("ID"));
                                    area.add(jsonObject.getString("Area"));
                                    classname.add(jsonObject.getString("Class"));
                                    subjectname.add(jsonObject.getString("Subject"));
                                    name.add(jsonObject.getString("Name"));
                                    tut_mobileno.add(jsonObject.getString("mobile"));
                                    address.add(jsonObject.getString("Address"));
                                    status.add(jsonObject.getString("Status"));
                                    enqdate.add(jsonObject.getString("Date"));
                                    bedu.add(jsonObject.getString("bedu"));
                                    cbsesub.add(jsonObject.getString("CBSESUBJECT"));
                                    coinedrequired.add(jsonObject.getString("coinrequired"));
                                    map.add(jsonObject.getString("map"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // The bundle keys map to the lists: "cbse" holds cbsesub, "coin" holds
                        // coinedrequired, and the other keys match the list names. The last
                        // element's error flag picks the branch, setting listresponse to 2 or 1.
                        if (error.contains("true")) {

                            listresponse = 2;
                            Intent intent = new Intent(EnquiryDetails.this, HomeMenuFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("id",id);
                            bundle.putStringArrayList("area",area);
                            bundle.putStringArrayList("classname",classname);
                            bundle.putStringArrayList("subjectname",subjectname);
                            bundle.putStringArrayList("name",name);
                            bundle.putStringArrayList("tut_mobileno",tut_mobileno);
                            bundle.putStringArrayList("address",address);
                            bundle.putStringArrayList("status",status);
                            bundle.putStringArrayList("enqdate",enqdate);
                            bundle.putStringArrayList("bedu",bedu);
                            bundle.putStringArrayList("cbse",cbsesub);
                            bundle.putStringArrayList("coin",coinedrequired);
                            bundle.putStringArrayList("map",map);

                            // The fragment receives the bundle as its arguments through
                            // setArguments.
                            HomeMenuFragment homeMenuFragment = new HomeMenuFragment();
                            homeMenuFragment.setArguments(bundle);



                        } else {
                            listresponse = 1;
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("id",id);
                            bundle.putStringArrayList("area",area);
                            bundle.putStringArrayList("classname",classname);
                            bundle.putStringArrayList("subjectname",subjectname);
                            bundle.putStringArrayList("name",name);
                            bundle.putStringArrayList("tut_mobileno",tut_mobileno);
                            bundle.putStringArrayList("address",address);
                            bundle.putStringArrayList("status",status);
                            bundle.putStringArrayList("enqdate",enqdate);
                            bundle.putStringArrayList("bedu",bedu);
                            bundle.putStringArrayList("cbse",cbsesub);
                            bundle.putStringArrayList("coin",coinedrequired);
                            bundle.putStringArrayList("map",map);

                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(EnquiryDetails.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();

                    }
                }
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.StudentEnquirydetails);

    }


    /**
     * Handles side drawer items. Unlike the bottom bar, none of these branches checks the cached
     * block status. Every path ends by closing the drawer and returning true, so the tapped item
     * is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        // Drawer logout repeats the logout() steps inline, ending at Login_new1 with the task
        // cleared.
        if (id == R.id.nav_logout) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancelAll();
            userInfo.clearAll();
            userInfo.setLogoutstate("Logout");
            db.deletstudentlist();
            Intent intent = new Intent(EnquiryDetails.this, Login_new1.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.garteto.garteto.ksikshaApp&hl=en_IN");
            sendIntent.setType("text/plain/url");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
        }
        else if (id == R.id.nav_terms) {
            fragment = new TermsFragment();
            activity_name.setText("Terms And Condition");
            // setTextSize takes scaled pixels here, so the toolbar title shrinks to 14sp for the
            // long terms title. Nothing in this class sets the size back.
            activity_name.setTextSize(14);
            loadFragment(fragment);
        }
        else if (id == R.id.nav_feedback) {
            fragment = new FeedBackFragment();
            activity_name.setText("Feedback");
            loadFragment(fragment);
        }
        else if (id == R.id.nav_profile) {
            // Profile opens as a separate activity and this one finishes, so the title text set
            // here is not seen.
            activity_name.setText("Profile");
            startActivity(new Intent(getApplicationContext(), Profile.class));
            finish();
        } else if(id == R.id.nav_aboutus) {
            fragment = new AboutusFragment();
            activity_name.setText("About Us");
            loadFragment(fragment);
        }else if (id == R.id.nav_reset) {
            // Password reset opens on top of this activity without finishing it, so Back returns
            // here.
            startActivity(new Intent(getApplicationContext(),Login_resetpassword.class));
        }else if (id == R.id.nav_review) {
            fragment = new ReviewFragment();
            activity_name.setText("Review");
            loadFragment(fragment);
        }
        // The local drawer shadows the field of the same name; both refer to the same
        // drawer_layout view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Posts the user id to the balance endpoint; parse_plan writes the returned balance into the
     * coin counter.
     */
    public void balance_details(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(EnquiryDetails.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parse_plan(response);
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.w_balancecoin);
    }

    /**
     * For each element, a "true" error flag shows its message as a toast; otherwise the "balance"
     * string goes straight into coin_count_tv. With several successful elements, the last one's
     * balance is what stays on screen.
     */
    private void parse_plan(String response) {
        if (response != null) {
            String msgcoin = "";
            String error = null;
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");

                        if (error.contains("true")) {
                             msgcoin = jsonObject.getString("message");
                            String resultcoin = jsonObject.getString("result");
                            Toast.makeText(this, ""+msgcoin, Toast.LENGTH_SHORT).show();
                        }else {
                            String resultcoin = jsonObject.getString("balance");

                            coin_count_tv.setText(resultcoin);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(EnquiryDetails.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                new AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage(""+msgcoin)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Steps run in this order: cancel all notifications, clear stored user info, record the
     * "Logout" state, delete the local student list, start Login_new1 with the task cleared, and
     * finish this activity.
     */
    public void logout()
    {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        userInfo.clearAll();
        userInfo.setLogoutstate("Logout");
        db.deletstudentlist();
        Intent intent = new Intent(EnquiryDetails.this, Login_new1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Posts the user id to the block-status endpoint. Any exception thrown while parsing is caught
     * in the callback and dropped, so a failure before the status is read leaves strappstaus as it
     * was.
     */
    public void send()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parsecustomer(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }, params).execute(Base_url_service.Erp_Shiksha +Base_url_service.Blockstatus);
    }

    /**
     * Each element whose error flag lacks "true" must carry message, result and status. If any is
     * missing, the per-element catch skips it and strappstaus is not updated. Elements flagged as
     * errors are read and ignored.
     */
    private void parsecustomer(String response)
    {
        if (response != null) {

            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                        } else {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            // The status string itself is the block decision. For example, "0" is
                            // saved to UserInfo and the user stays signed in; "1" or any other
                            // value is saved and then logout runs.
                            strappstaus = jsonObject.getString("status");
                            if (strappstaus.equalsIgnoreCase("0")) {
                                userInfo.setstatus(strappstaus);
                            }else { userInfo.setstatus(strappstaus);
                             logout();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                // A reply that is not a JSON array shows this dialog, and its OK button finishes
                // the activity.
                new androidx.appcompat.app.AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();



                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Re-checks block status before opening the query screen; the decision is made in
     * parsecustomer_qu.
     */
    public void send_query()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parsecustomer_qu(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }, params).execute(Base_url_service.Erp_Shiksha +Base_url_service.Blockstatus);
    }

    /**
     * Same parsing as parsecustomer, but a "0" status loads MessageFragment under the title
     * "Query". In that case the status is not saved to UserInfo, while any other status is saved
     * and triggers logout.
     */
    private void parsecustomer_qu(String response)
    {
        if (response != null) {

            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                        } else {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            strappstaus = jsonObject.getString("status");
                            if (strappstaus.equalsIgnoreCase("0")) {
                                fragment = new MessageFragment();
                                activity_name.setText("Query");
                                loadFragment(fragment);
                            }else { userInfo.setstatus(strappstaus);
                                logout();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();



                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Re-checks block status before opening the wallet; parsecustomer_wellet decides.
     */
    public void send_wallet()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parsecustomer_wellet(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }, params).execute(Base_url_service.Erp_Shiksha +Base_url_service.Blockstatus);
    }

    /**
     * On a "0" status, loads WalletFragment and sets the title to "My Transaction". Any other
     * status is saved and logs the user out, as in the other block-status parsers.
     */
    private void parsecustomer_wellet(String response)
    {
        if (response != null) {

            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                        } else {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            strappstaus = jsonObject.getString("status");
                            if (strappstaus.equalsIgnoreCase("0")) {
                                if (strappstaus.equalsIgnoreCase("0")) {
                                    fragment = new WalletFragment();
                                    activity_name.setText("My Transaction");
                                    loadFragment(fragment);
                                }
                            }else { userInfo.setstatus(strappstaus);
                                 logout();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();



                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Re-checks block status before opening the side drawer; parsecustomer_noti decides.
     */
    public void send_noti()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parsecustomer_noti(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }, params).execute(Base_url_service.Erp_Shiksha +Base_url_service.Blockstatus);
    }

    /**
     * On a "0" status, opens the side drawer from the start edge. It relies on the drawer field
     * assigned in onCreate. Any other status is saved and logs the user out.
     */
    private void parsecustomer_noti(String response)
    {
        if (response != null) {

            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                        } else {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            strappstaus = jsonObject.getString("status");
                            if (strappstaus.equalsIgnoreCase("0")) {
                                drawer.openDrawer(GravityCompat.START);
                            }else {
                                userInfo.setstatus(strappstaus);
                                logout();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();



                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Re-checks block status before reloading the home menu; parsecustomer_menu decides.
     */
    public void send_menu()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                try {
                    parsecustomer_menu(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }, params).execute(Base_url_service.Erp_Shiksha +Base_url_service.Blockstatus);
    }

    /**
     * On a "0" status, puts a new HomeMenuFragment in the container and restores the default
     * toolbar title. Each successful element in the reply loads it once more.
     */
    private void parsecustomer_menu(String response)
    {
        if (response != null) {

            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                        } else {
                            String msg = jsonObject.getString("message");
                            String result = jsonObject.getString("result");
                            strappstaus = jsonObject.getString("status");
                            if (strappstaus.equalsIgnoreCase("0")) {
                                fragment = new HomeMenuFragment();
                                activity_name.setText("Shiksha Tutors");
                                loadFragment(fragment);
                            }else {
                                userInfo.setstatus(strappstaus);
                                logout();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(EnquiryDetails.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();



                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
       // Block status is checked every time the activity comes to the foreground. On first launch
       // this follows the send already made in onCreate, so two requests go out.
       send();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android follows onRestart with onStart and onResume, so returning from the stopped state
        // runs send here and again in onResume.
        send();
    }
}
