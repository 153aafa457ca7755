/*
 * Shows one enquiry passed in through intent extras and lets the user act on it: unlock the
 * contact number, confirm the student, send a quote, list quotes already sent, call or WhatsApp
 * the number, or report the enquiry as invalid. onCreate copies the extras into fields, binds
 * views through setGui, and picks a button and panel layout from the "flag" extra ("0", "1" or
 * "2"). Each server action builds a parameter map and hands it with a URL to Web_Json, whose
 * success callback passes the reply to a matching parse method; most of these read a JSON array of
 * objects whose "error" value picks the branch. Unlocking runs in a fixed order: mobilevarify,
 * parsecustomer, a yes/no dialog, then contact_student and parsestu_confirm. The fields error, msg
 * and results are scratch state shared and overwritten by several of these parsers.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.SmsModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.ChildFragment1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.ChildFragment2;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.paln.PlanDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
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

/**
 * Acts as the click listener for the buttons wired in onCreate, as the map callback requested
 * through getMapAsync, and as an animation listener.
 */
public class ItemUpdate extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, Animation.AnimationListener {
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true exits through AppExit.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * error, msg and results are written by several response parsers in turn, so each holds the
     * value from the last element read by whichever reply was parsed last. newmobileno is the
     * number used for calling, WhatsApp and the sent-quotes lookup.
     */
    String id, board, cbse, coin, flag, name, class_name, address, post_date, map, mobileno, newmobileno, msg, results, error, str_class_starts, phone;
    String str_value, str_gender, str_message, str_location, str_budget, str_membership, str_months, str_coinreq, str_coin, str_session, str_money;
    TextView count_lead, et_rquirement, txt_name, txt_class_name, txt_address, txt_postdate, txt_mobile, txt_board, txt_cbse, txt_service;
    TextView txt_start, txt_session, txt_msg, txt_gender, txt_budget, txt_coin, txt_Seen, txt_newmobile;
    TextView activity_name, txt_map, que_m, que;
    LinearLayout mCall_layout, lay_map, lay_disablemap, lay_ans, lay_call;
    DatabaseHelper db;
    LinearLayout layout_details;
    ImageButton bt_call, bt_whatsapp, bt_sms, button_back;
    TextView edit;
    ListView listView;
    Button bt_get, bt_add;
    Button bt_send, bt_confirm;
    Button bt_upgrade;
    Dialog chk_dialog;
    FloatingActionButton floatingActionButton;
    TextView ans_View;
    Spinner sp_time, sp_debit;
    ImageView menu_logo, img_map;
    private String TAG = "ItemUpdate";
    ArrayList<SectionModal> add_compList;
    /**
     * debitlist and debitidlist are appended in step by parseres_voucher, so the reason at spinner
     * position n has its id at index n of debitidlist.
     */
    ArrayList<String> itemlist_Name, debitlist, debitidlist, itemlist_id;
    /**
     * debitid and debitname are set by the refund-reason spinner's listener; debitname is what the
     * invalid-enquiry request sends as remarks. data is sent as leadEntryId by followup_history.
     */
    String compname, data, debitid, debitname;
    /**
     * Hidden once the user answers yes to unlocking the number in parsecustomer's dialog.
     */
    View p;
    AlertDialog alertD;
    Animation animFadein;
    EditText EditText_quote;
    String str_time;
    SmsModel smsModel;
    ItemListModel itemListModel;
    String str_lat, str_lon, str_totalseen;
    /**
     * Quotes already sent for this number, replaced by parserec on each sms_list reply and listed
     * by ListAdapter in showDialog.
     */
    ArrayList<SmsModel> smsitem;
    ArrayList<ItemListModel> totalItem;
    ArrayList<SectionModal> add_itemlist, add_debit_list;
    EditText edit_rate;
    Spinner itemlist;
    String strItemCode, strItemName, str_teacher;
    FollowHistoryListModel followHistoryListModel;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    ListView followup_listview;
    /**
     * Copied from the "flagval" extra; only the value "0" shows the Invalid option in the menu
     * dialog built by createCustomDilog.
     */
    String strflag = "";
    private GoogleMap mMap;
    UserInfo userInfo;
    FrameLayout lay_dot;
    /**
     * Choices for the quote's rate period; the selected text is kept in str_time and sent as the
     * "type" parameter of SendQuotation.
     */
    ArrayList<String> m_time;

    /**
     * Opens this screen for a sales lead (FilterActivity's and MultiAdapter's "Update"), under the
     * enquiry keys it reads: the company as the name, the specification as the message, the lead's
     * number to call (layout "2": contact known, nothing to unlock), no map position.
     */
    static Intent forLead(Context context, LeadDetailModel lead) {
        Intent intent = new Intent(context, ItemUpdate.class);
        intent.putExtra("id", lead.getLeadid());
        intent.putExtra("name", lead.getCompname());
        intent.putExtra("message", lead.getSpecefication());
        intent.putExtra("newmobileno", lead.getCompmobileno());
        // Selects the third layout block in onCreate: call row shown, get and confirm buttons
        // hidden, SMS hidden, and the details panel held in place.
        intent.putExtra("flag", "2");
        // Any value other than "0" keeps the Invalid option hidden in the menu dialog.
        intent.putExtra("flagval", "1");
        // Empty strings rather than absent extras, since onMapReady calls equalsIgnoreCase on
        // both; empty values make it show a toast and skip the marker.
        intent.putExtra("lat", "");
        intent.putExtra("lon", "");
        return intent;
    }

    /**
     * Reads the enquiry extras into fields, binds the views, fills the rate-period spinner, wires
     * the panel toggles and buttons, starts the map load, copies the values into the text views,
     * and last applies the layout for the "flag" value. flag, lat and lon are dereferenced here or
     * in onMapReady, so the starting intent must carry them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_update);
        userInfo = new UserInfo(this);

        db = new DatabaseHelper(this);
        // Extras the caller did not put come back as null; forLead, for example, sets only id,
        // name, message, newmobileno, flag, flagval, lat and lon.
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        flag = getIntent().getStringExtra("flag");
        name = getIntent().getStringExtra("name");
        class_name = getIntent().getStringExtra("class");
        address = getIntent().getStringExtra("address");
        post_date = getIntent().getStringExtra("postdate");
        board = getIntent().getStringExtra("board");
        cbse = getIntent().getStringExtra("cbse");
        coin = getIntent().getStringExtra("coin");
        map = getIntent().getStringExtra("map");
        mobileno = getIntent().getStringExtra("mobileno");
        newmobileno = getIntent().getStringExtra("newmobileno");
        // str_lat holds the latitude and str_lon the longitude; onMapReady places the marker there.
        str_lat = getIntent().getStringExtra("lat");
        str_lon = getIntent().getStringExtra("lon");
        Log.d("maplat", str_lat);
        Log.d("maplon", str_lon);
        str_coinreq = getIntent().getStringExtra("coinreq");
        str_totalseen = getIntent().getStringExtra("totalseen");
        str_location = getIntent().getStringExtra("service");
        str_budget = getIntent().getStringExtra("budget");
        str_class_starts = getIntent().getStringExtra("start");
        str_gender = getIntent().getStringExtra("gender");
        str_message = getIntent().getStringExtra("message");
        str_session = getIntent().getStringExtra("session");
        strflag = getIntent().getStringExtra("flagval");
        // setGui assigns the view fields used from here on, so it must run before edit_rate,
        // sp_time and the text views are touched.
        setGui();

        // Captures the rate field's text at creation only; send_qotas reads edit_rate again when
        // the quote is sent.
        str_money = edit_rate.getText().toString();
        m_time = new ArrayList<>();
        m_time.clear();
        m_time.add("Per Hour");
        m_time.add("Per Month");
        smsitem = new ArrayList<>();
        smsitem.clear();
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,m_time);
        sp_time.setAdapter(adapter);
        // The spinner reports its initial selection after layout as well as later taps, so
        // str_time normally holds "Per Hour" before the user changes it; bt_send checks it before
        // sending.
        sp_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                str_time= sp_time.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // que opens the call and quote panel (layout_call_details) and que_m switches back to the
        // details panel, each hiding itself and showing the other. que starts disabled and is
        // enabled by the unlock confirmation in parsecustomer or the finish button in checkDialog.
        que = (TextView)findViewById(R.id.que);
        que.setEnabled(false);
        que_m = (TextView)findViewById(R.id.que_m);
        // lay_ans is the same layout_details view that setGui stores in layout_details.
        lay_ans = (LinearLayout) findViewById(R.id.layout_details);
        lay_call = (LinearLayout)findViewById(R.id.layout_call_details);
        que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                que.setVisibility(View.GONE);
                que_m.setVisibility(View.VISIBLE);
                lay_ans.setVisibility(View.GONE);
                lay_call.setVisibility(View.VISIBLE);
                
            }
        });
        que_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                que.setVisibility(View.VISIBLE);
                que_m.setVisibility(View.GONE);
                lay_call.setVisibility(View.GONE);
                lay_ans.setVisibility(View.VISIBLE);
            }
        });
        // The map loads asynchronously; onMapReady runs later and places the marker from str_lat
        // and str_lon.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        txt_name.setText(name);
        txt_class_name.setText(class_name);
        txt_address.setText(address);
        txt_mobile.setText(mobileno);
        // String concatenation turns a missing postdate or coin extra into the text "null ago" or
        // "null coins required".
        txt_postdate.setText(post_date + " ago");
        txt_coin.setText(coin +" coins required");
        txt_board.setText(board);
        txt_cbse.setText(cbse);
        txt_coin.setText(coin +" coins required");
        txt_Seen.setText(str_totalseen);
        txt_service.setText(str_location);
        txt_budget.setText(str_budget);
        txt_msg.setText(str_message);
        txt_gender.setText(str_gender);
        txt_start.setText(str_class_starts);
        txt_session.setText(str_session);
        txt_newmobile.setText(newmobileno);
        activity_name.setText(name);
        floatingActionButton.setOnClickListener(this);
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        totalItem = new ArrayList<>();
        totalItem.clear();
        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();
        bt_get.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        bt_upgrade.setOnClickListener(this);
        bt_call.setOnClickListener(this);
        bt_whatsapp.setOnClickListener(this);
        bt_send.setOnClickListener(this);
        bt_sms.setOnClickListener(this);
        // Goes straight to EnquiryDetails and finishes, without the double-press check that
        // onBackPressed applies.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ItemUpdate.this, EnquiryDetails.class);
                startActivity(intent);
                finish();
            }
        });
        // Opens the menu dialog with logout, cancel and, when flagval is "0", the Invalid option.
        menu_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCustomDilog();
            }
        });

        // flag picks the starting layout: "0" shows the get-number button with the coin cost, "1"
        // the confirm button and call row, "2" the call row alone. The three checks are separate
        // ifs on distinct values, so at most one applies; any other value keeps the layout file's
        // defaults.
        if (flag.equalsIgnoreCase("0")) {
            bt_get.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.GONE);
            lay_disablemap.setVisibility(View.GONE);
            lay_map.setVisibility(View.VISIBLE);
            txt_coin.setVisibility(View.VISIBLE);
        }
        if (flag.equalsIgnoreCase("1")) {
            bt_get.setVisibility(View.GONE);
            bt_confirm.setVisibility(View.VISIBLE);
            mCall_layout.setVisibility(View.VISIBLE);
            txt_coin.setVisibility(View.GONE);
            lay_disablemap.setVisibility(View.GONE);
            lay_map.setVisibility(View.VISIBLE);
        }

        // Besides the call row, this case hides SMS, disables and hides que_m, and pins the
        // details panel in view; que stays visible but disabled, so the call and quote panel
        // cannot be opened.
        if (flag.equalsIgnoreCase("2")) {
            bt_get.setVisibility(View.GONE);
            bt_confirm.setVisibility(View.GONE);
            mCall_layout.setVisibility(View.VISIBLE);
            txt_coin.setVisibility(View.GONE);
            lay_disablemap.setVisibility(View.GONE);
            lay_map.setVisibility(View.VISIBLE);
            bt_sms.setVisibility(View.GONE);
            que_m.setEnabled(false);
            que_m.setVisibility(View.GONE);
            que.setEnabled(false);
            que.setVisibility(View.VISIBLE);
            lay_ans.setVisibility(View.VISIBLE);
            lay_call.setVisibility(View.GONE);

        }

    }

    /**
     * Sends the enquiry id, user id and coin count to checkbalance and passes the reply to
     * parsecustomer. An exception thrown while parsing is caught here and only its message is
     * read, so the screen stays as it was.
     */
    public void mobilevarify() {
        HashMap<String, String> params = new HashMap<String, String>();
        String companyId = String.valueOf(userInfo.getCompid());
        params.put("id", id);
        params.put("userid", String.valueOf(userInfo.UserId()));
        // The coin count is the "coin" extra, the same figure onCreate shows as coins required.
        params.put("coins", coin);

        new Web_Json(ItemUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                try {
                    parsecustomer(s);
                } catch (Exception e) {
                    String errorMessage = e.getMessage();

                }
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.checkbalance);
    }

    /**
     * Handles the checkbalance reply, a JSON array of objects. An object whose "error" contains
     * "true" restores the number views and opens PlanDetails; any other object toasts its message
     * and asks "Are You Sure ?", and only a yes there unlocks the number and calls
     * contact_student. A null reply does nothing.
     */
    private void parsecustomer(String s) {
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                // A reply that is not a JSON array lands in the outer catch and shows the generic
                // alert; an element that fails only logs its exception and the loop moves on.
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // contains matches a substring and is case-sensitive: "true" takes this
                        // branch, while "false" or "True" go to the else branch.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            txt_newmobile.setVisibility(View.GONE);
                            txt_mobile.setVisibility(View.VISIBLE);
                            bt_get.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(ItemUpdate.this, PlanDetails.class);
                            startActivity(intent);
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(ItemUpdate.this, "" + msg, Toast.LENGTH_SHORT).show();
                            txt_newmobile.setVisibility(View.GONE);
                            txt_mobile.setVisibility(View.VISIBLE);
                            bt_get.setVisibility(View.VISIBLE);
                            txt_coin.setVisibility(View.GONE);
                            // A new dialog is built for each non-error element, so a reply with
                            // two such elements shows two prompts.
                            try{
                                final Dialog alertDialog = new Dialog(ItemUpdate.this);
                                alertDialog.setContentView(R.layout.custom);
                                TextView yes = (TextView) alertDialog.findViewById(R.id.btnDialogYes);
                                TextView no = (TextView) alertDialog.findViewById(R.id.btnDialogNo);
                                TextView question = (TextView) alertDialog.findViewById(R.id.textDialogYesNoMessage);
                                question.setText("Are You Sure ?");
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The yes answer switches to the call and quote panel,
                                        // enables que so the user can toggle back, reveals the new
                                        // number and hides the old one before the ContactedStudent
                                        // request is sent.
                                        que_m.setVisibility(View.VISIBLE);
                                        que.setVisibility(View.GONE);
                                        lay_ans.setVisibility(View.GONE);
                                        lay_call.setVisibility(View.VISIBLE);
                                        que.setEnabled(true);
                                        txt_newmobile.setVisibility(View.VISIBLE);
                                        mCall_layout.setVisibility(View.VISIBLE);
                                        bt_sms.setVisibility(View.GONE);
                                        p.setVisibility(View.GONE);
                                        txt_mobile.setVisibility(View.GONE);
                                        contact_student();
                                        alertDialog.dismiss();
                                    }
                                });
                                no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // On no, the get-number button stays visible so the
                                        // balance check can be run again.
                                        alertDialog.dismiss();
                                        bt_get.setVisibility(View.VISIBLE);
                                    }
                                });
                                alertDialog.show();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Shown for a reply that cannot be parsed as a JSON array; its OK button only
                // dismisses.
                new AlertDialog.Builder(ItemUpdate.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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
    //comtact student
    public void contact_student() {
        // Reports the enquiry as contacted with the same id, user id and coin parameters as
        // mobilevarify, and passes the reply to parsestu_confirm. It runs only from the yes button
        // of parsecustomer's dialog.
        HashMap<String, String> params = new HashMap<String, String>();
        String companyId = String.valueOf(userInfo.getCompid());
        params.put("id", id);
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("coins", coin);

        new Web_Json(ItemUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                try {
                    parsestu_confirm(s);
                } catch (Exception e) {
                    String errorMessage = e.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.ContactedStudent);
    }

    //contact student response
    private void parsestu_confirm(String s) {
        // Handles the ContactedStudent reply. Both branches toast the message and show the new
        // number; a non-error object also hides the confirm and get buttons and the old number,
        // leaving the call row as the way forward.
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(ItemUpdate.this, "" + msg, Toast.LENGTH_SHORT).show();
                            txt_newmobile.setVisibility(View.VISIBLE);
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            bt_confirm.setVisibility(View.GONE);
                            Toast.makeText(ItemUpdate.this, "" + msg, Toast.LENGTH_SHORT).show();
                            txt_newmobile.setVisibility(View.VISIBLE);
                            txt_mobile.setVisibility(View.GONE);
                            bt_get.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(ItemUpdate.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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

    //confirm student
        public void con_student() {
            // Sends only the enquiry id and user id to ConfirmedStudent; it is reached from the
            // confirm dialog in onClick, which hides bt_confirm in the same click.
            HashMap<String, String> params = new HashMap<String, String>();
            String companyId = String.valueOf(userInfo.getCompid());
            params.put("id", id);
            params.put("userid", String.valueOf(userInfo.UserId()));

            new Web_Json(ItemUpdate.this, new RequestCallbacks() {
                @Override
                public void success(String s) {
                    try {
                        parsestu_con(s);
                    } catch (Exception e) {
                        String errorMessage = e.getMessage();
                    }
                }
            }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.ConfirmedStudent);
        }

        //confirm student response
        private void parsestu_con(String s) {
            // Handles the ConfirmedStudent reply. Both branches hide the confirm button and toast
            // the "result" text rather than "message"; a non-error object also returns to
            // EnquiryDetails and finishes this screen.
            if (s != null) {
                JSONArray jsonArray;
                JSONObject jsonObject;
                try {
                    jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            jsonObject = jsonArray.getJSONObject(i);
                            error = jsonObject.getString("error");
                            if (error.contains("true")) {
                                msg = jsonObject.getString("message");
                                results = jsonObject.getString("result");
                                bt_confirm.setVisibility(View.GONE);

                                Toast.makeText(ItemUpdate.this, "" + results, Toast.LENGTH_SHORT).show();
                            } else {
                                msg = jsonObject.getString("message");
                                results = jsonObject.getString("result");
                                bt_confirm.setVisibility(View.GONE);

                                Toast.makeText(ItemUpdate.this, "" + results, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ItemUpdate.this, EnquiryDetails.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    new AlertDialog.Builder(ItemUpdate.this)
                            .setTitle("")
                            .setMessage("OOpss somthing went wrong, please try again later")
                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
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
     * Requests the quotes this user already sent to newmobileno and lets parserec replace smsitem;
     * showDialog lists whatever smsitem holds when that dialog is opened.
     */
    public void sms_list() {
        HashMap<String, String> params = new HashMap<String, String>();
    params.put("userid", String.valueOf(userInfo.UserId()));
    params.put("mobileno", newmobileno);

    new Web_Json(ItemUpdate.this, new RequestCallbacks() {
        @Override
        public void success(String s) {
            try {
                parserec(s);
            } catch (Exception e) {
                String errorMessage = e.getMessage();
            }
        }
    }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.Quotationdetails);
}
    /**
     * Clears smsitem before parsing, so each reply replaces the previous list; objects flagged as
     * errors add nothing. Each other object becomes one SmsModel built from "sno", "Type",
     * "Amount" and "Message".
     */
    private void parserec(String s) {
        smsitem.clear();
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject;
            String error;
            try {
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Log.d("length", "length" + jsonArray.length());
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            jsonObject.getString("message");
                            jsonObject.getString("result");
                           
                        } else {
                            jsonObject.getString("message");
                            jsonObject.getString("result");
                            smsModel = new SmsModel();
                            smsModel.setSrno(jsonObject.getString("sno"));
                            smsModel.setTime_duration(jsonObject.getString("Type"));
                            smsModel.setAmount(jsonObject.getString("Amount"));
                            smsModel.setQut_message(jsonObject.getString("Message"));
                            smsitem.add(smsModel);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // This alert cannot be cancelled with the back key, only closed with OK.
                new AlertDialog.Builder(ItemUpdate.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the follow-up history for the lead entry held in data, scoped by company and branch,
     * from the Erp_path base rather than Erp_Shiksha, and passes the reply to parsefollowup.
     */
    public void followup_history() {
        HashMap<String, String> params = new HashMap<String, String>();
        String companyId = String.valueOf(userInfo.getCompid());
        params.put("leadEntryId", data);
        params.put("compid", companyId);
        params.put("branchid", String.valueOf(userInfo.getbranchid()));

        new Web_Json(ItemUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                try {
                    parsefollowup(s);
                } catch (Exception e) {
                    String errorMessage = e.getMessage();
                }
            }
        }, params).execute(Base_url_service.Erp_path + Base_url_service.Followhistory);
    }

    /**
     * Appends one FollowHistoryListModel per non-error object to followHistoryListModels without
     * clearing it first, so a repeated request adds the entries again. A new adapter is set after
     * every element, so the list view shows the entries read so far.
     */
    private void parsefollowup(String s) {
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            String followid = jsonObject.getString("Id");
                            String followuptype = jsonObject.getString("Followup_type");
                            String entrydate = jsonObject.getString("Entrydate");
                            String remarks = jsonObject.getString("Remarks");
                            String fup_remarks = jsonObject.getString("FollowUp_remark");
                            String excutive = jsonObject.getString("Executive");
                            followHistoryListModel = new FollowHistoryListModel();
                            followHistoryListModel.setFolloupId(followid);
                            followHistoryListModel.setEntryDate(entrydate);
                            followHistoryListModel.setFolloupType(followuptype);
                            followHistoryListModel.setEntryDate( entrydate);
                            // FollowUp_remark is kept as the purpose and Remarks as the remarks;
                            // the adapter displays only remarks and entry date.
                            followHistoryListModel.setPurpose(fup_remarks);
                            followHistoryListModel.setRemarks(remarks);
                            followHistoryListModel.setGetexcutive(excutive);
                            followHistoryListModels.add(followHistoryListModel);
                        }
                        FollowpupListAdapter followupAdapter = new FollowpupListAdapter(ItemUpdate.this, followHistoryListModels);
                        followup_listview.setAdapter(followupAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(ItemUpdate.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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
     * Builds the menu dialog from fragment_logout_dialog: logout ends the session, cancel closes,
     * and Invalid leads to a second dialog for reporting the enquiry. alertD is kept in a field so
     * the click handlers can dismiss it.
     */
    public void createCustomDilog() {
        View promptView = LayoutInflater.from(ItemUpdate.this).inflate(R.layout.fragment_logout_dialog, null);
        alertD = new AlertDialog.Builder(ItemUpdate.this).create();

        TextView logout = (TextView) promptView.findViewById(R.id.logout_txt);
        TextView cancel = (TextView) promptView.findViewById(R.id.cancel_txt);
        TextView dot_text = (TextView) promptView.findViewById(R.id.dot_text);
        // equals is called on strflag, so the "flagval" extra must be present when the menu is
        // opened.
        if(strflag.equals("0")) {
            dot_text.setVisibility(View.VISIBLE);

        }else {
            dot_text.setVisibility(View.GONE);
        }

        dot_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu, opens the custom_new dialog and points sp_debit at its spinner.
                // The three reason lists are created fresh before debitaccount runs, because
                // parseres_voucher clears and fills them and binds the spinner.
                try {
                    alertD.dismiss();
                    final Dialog alertDialog = new Dialog(ItemUpdate.this);
                    alertDialog.setContentView(R.layout.custom_new);
                    TextView yes = (TextView) alertDialog.findViewById(R.id.btnDialogYes);
                    TextView no = (TextView) alertDialog.findViewById(R.id.btnDialogNo);
                    TextView question = (TextView) alertDialog.findViewById(R.id.textDialogYesNoMessage);
                    TextInputEditText et_reason  = (TextInputEditText) alertDialog.findViewById(R.id.EditText_quote);
                    sp_debit = (Spinner)alertDialog.findViewById(R.id.sp_vouchertype);
                    add_debit_list = new ArrayList<>();
                    add_debit_list.clear();
                    debitlist = new ArrayList<>();
                    debitlist.clear();

                    debitidlist = new ArrayList<>();
                    debitidlist.clear();
                    debitaccount();
                    question.setText("Invalid");
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the enquiry id as Eid and the selected reason text as remarks
                            // to Requestforreturn; parsecustomer_feedback toasts the reply. The
                            // dialog is dismissed right after execute is called.
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("Eid", id);
                            params.put("userid", String.valueOf(userInfo.UserId()));
                            params.put("remarks", debitname);
                            new Web_Json(ItemUpdate.this, new RequestCallbacks() {
                                @Override
                                public void success(String s) {
                                    try {
                                        parsecustomer_feedback(s);
                                    } catch (Exception e) {
                                        String errorMessage = e.getMessage();
                                    }
                                }
                            }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.Requestforreturn);
                            alertDialog.dismiss();
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // Clearing add_debit_list on no leaves debitlist and debitidlist as
                            // they are; the next Invalid click replaces all three with new lists.
                            add_debit_list.clear();
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Logout clears the stored user info, records the "Logout" state, deletes the local
        // student list, then starts Login_new1 with CLEAR_TASK and NEW_TASK so the current task's
        // activities are removed.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();


                userInfo.clearAll();

                userInfo.setLogoutstate("Logout");
                db.deletstudentlist();
                Intent intent = new Intent(ItemUpdate.this, Login_new1.class);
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
     * Looks up the view fields used by onCreate and the click handlers, shows the back button and
     * menu icon, hides the lead counter, and attaches a two-page ViewPager to the tab layout.
     */
    public void setGui() {
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        activity_name = (TextView) findViewById(R.id.activity_name);
        edit_rate = (EditText)findViewById(R.id.EditText_rate);
        bt_send  = (Button)findViewById(R.id.bt_send);
        EditText_quote = (EditText)findViewById(R.id.EditText_quote);
        button_back = (ImageButton) findViewById(R.id.button_backs);
        button_back.setVisibility(View.VISIBLE);
        itemlist = (Spinner) findViewById(R.id.sp_item);
        sp_time = (Spinner) findViewById(R.id.sp_time);
        et_rquirement = (TextView) findViewById(R.id.et_enterLead);
        bt_upgrade = (Button) findViewById(R.id.bt_upgrade);
        listView = (ListView) findViewById(R.id.listview_item);
        followup_listview = (ListView) findViewById(R.id.listviewfollowup);
        txt_name = (TextView) findViewById(R.id.txttutorname);
        txt_class_name = (TextView) findViewById(R.id.txt_classname);
        txt_address = (TextView) findViewById(R.id.txt_addr);
        txt_postdate = (TextView) findViewById(R.id.txt_enqdate);
        txt_mobile = (TextView) findViewById(R.id.txt_mobileno);
        txt_board = (TextView) findViewById(R.id.txt_boe);
        txt_cbse = (TextView) findViewById(R.id.txt_cbse_sub);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_start = (TextView) findViewById(R.id.txt_start);
        txt_session = (TextView) findViewById(R.id.txt_session);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_gender = (TextView) findViewById(R.id.txt_gender);
        txt_budget = (TextView) findViewById(R.id.txt_budget);
        txt_coin = (TextView) findViewById(R.id.txt_coins);
        txt_Seen = (TextView) findViewById(R.id.txt_seen);
        txt_newmobile = (TextView) findViewById(R.id.txt_newmobileno);
        menu_logo = (ImageView) findViewById(R.id.menu_name);
        menu_logo.setVisibility(View.VISIBLE);
        menu_logo.setImageResource(R.drawable.menu);
        count_lead = (TextView) findViewById(R.id.count_lead);
        count_lead.setVisibility(View.INVISIBLE);
        bt_get = (Button) findViewById(R.id.bt_getno);
        bt_confirm = (Button) findViewById(R.id.bt_confno);
        bt_call = (ImageButton) findViewById(R.id.bt_call);
        bt_whatsapp = (ImageButton) findViewById(R.id.bt_whatsapp);
        bt_sms = (ImageButton) findViewById(R.id.bt_sms);
        p =  (View)findViewById(R.id.p);
        mCall_layout = (LinearLayout) findViewById(R.id.mCall_layout);
        lay_map = (LinearLayout) findViewById(R.id.lay_enablemap);
        lay_disablemap = (LinearLayout) findViewById(R.id.lay_disablemap);
        layout_details = (LinearLayout) findViewById(R.id.layout_details);
        // The pager's tab titles come from ViewPagerAdapter.getPageTitle, which uses the child
        // fragment class names.
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        ViewPagerAdapter adapters = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapters);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Routes clicks by view id: get-number starts the balance check, send validates and sends a
     * quote, confirm asks before con_student, call and WhatsApp use newmobileno, SMS opens the
     * sent-quotes flow and upgrade opens PlanDetails. Ids not listed, such as the floating
     * button's, match no case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_getno:
                mobilevarify();
                break;
            case R.id.bt_send:
                // The checks run in order, time, then rate, then message; the first empty one
                // shows a snackbar on lay_call and stops, and send_qotas runs only when all three
                // are filled.
                if (str_time.equals("")) {
                    final Snackbar snackbar = Snackbar.make(lay_call, "Please Select Time", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }else {
                    if (edit_rate.getText().toString().equals("")) {
                        final Snackbar snackbar = Snackbar.make(lay_call, "Please Enter your budget", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        snackbar.show();
                    } else {
                        if (EditText_quote.getText().toString().equals("")) {
                            final Snackbar snackbar = Snackbar.make(lay_call, "Please Enter your Message", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            snackbar.show();
                        }else {
                            send_qotas();
                        }
                    }
                }

                break;
            // Asks in the custom yes/no dialog; yes sends con_student and hides bt_confirm, no
            // only closes the dialog.
            case R.id.bt_confno:
                try {
                    final Dialog alertDialog = new Dialog(ItemUpdate.this);
                    alertDialog.setContentView(R.layout.custom);
                    TextView yes = alertDialog.findViewById(R.id.btnDialogYes);
                    TextView no = alertDialog.findViewById(R.id.btnDialogNo);
                    TextView question = alertDialog.findViewById(R.id.textDialogYesNoMessage);
                    question.setText("Are You Sure ?");
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            con_student();
                            alertDialog.dismiss();
                            bt_confirm.setVisibility(View.GONE);
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_call:
                call();
                break;
            case R.id.bt_whatsapp:
                whatsapp();
                break;
            // Opens checkDialog, which also starts sms_list so smsitem can be filled before
            // showDialog lists it.
            case R.id.bt_sms:
                checkDialog(ItemUpdate.this);
                break;
            case R.id.bt_upgrade:
                Intent intent = new Intent(ItemUpdate.this, PlanDetails.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the non-cancelable check dialog and keeps it in chk_dialog so showDialog's buttons
     * can close it too. Its first button opens the sent-quotes list; its finish button switches
     * the screen to the call and quote panel with the new number shown.
     */
    public void checkDialog(Activity activity) {
        chk_dialog = new Dialog(activity);
        chk_dialog.setCancelable(false);
        chk_dialog.setContentView(R.layout.dialog_check_details);
        final Button dialogbtn = chk_dialog.findViewById(R.id.btndialog);
        final Button dialog_finishbtn = chk_dialog.findViewById(R.id.btnfinish);
        LinearLayout lay_status = (LinearLayout)chk_dialog.findViewById(R.id.layout_call_details);
        sms_list();

        dialogbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ItemUpdate.this);
            }
        });
        dialog_finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                que_m.setVisibility(View.VISIBLE);
                que.setVisibility(View.GONE);
                lay_ans.setVisibility(View.GONE);
                lay_call.setVisibility(View.VISIBLE);
                que.setEnabled(true);
                txt_newmobile.setVisibility(View.VISIBLE);
                txt_mobile.setVisibility(View.GONE);
                chk_dialog.dismiss();
            }
        });
        chk_dialog.show();
    }

    //show sent quotes
    public void showDialog(Activity activity) {
        // Lists smsitem through ListAdapter in a non-cancelable dialog; both of its buttons close
        // this dialog and the check dialog under it.
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_quote_details);
        final Button dialogbutton = dialog.findViewById(R.id.btndialog);
        final Button dialog_finishbtn = dialog.findViewById(R.id.btnfinish);
        dialogbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                chk_dialog.dismiss();
            }
        });
        dialog_finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                chk_dialog.dismiss();
            }
        });
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        // The adapter holds the smsitem reference itself, so later changes to that list appear
        // after notifyDataSetChanged.
        ListAdapter listAdapters = new ListAdapter(ItemUpdate.this, smsitem);
        listView.setAdapter(listAdapters);
        dialog.show();
        listAdapters.notifyDataSetChanged();
    }


    /**
     * Opens the dialer with newmobileno filled in; ACTION_DIAL does not place the call itself. The
     * number is accepted unless it is "NA", a single space or shorter than 10 characters:
     * "0123456789" passes, "12345" shows the toast.
     */
    public void call() {
        String enquiry_no = newmobileno;
        if (!(enquiry_no.equals("NA")) && !(enquiry_no.equals(" ")) && enquiry_no.length() >= 10) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", enquiry_no, null));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Contact No not valid", Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Applies the same number check as call and stores the number in the phone field that
     * openWhatsApp reads.
     */
    public void whatsapp() {
        phone  = newmobileno;
        if (!(phone.equals("NA")) && !(phone.equals(" ")) && phone.length() >= 10) {
            openWhatsApp();
        }
        else {
            Toast.makeText(this, "Contact No not valid", Toast.LENGTH_SHORT).show();
        }

    }

    public void openWhatsApp() {
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            // The link puts "91" before the number and an empty text, so phone "0123456789"
            // becomes phone=910123456789. A failure to start the viewer is caught and only logged.
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "91" + phone + "&text=" + ""));
            Log.d("phone",phone);
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the quote: the user id, the enquiry id, the rate period from str_time, and the amount
     * and message typed by the user. onClick calls this only after all three inputs pass its
     * checks.
     */
    public void send_qotas() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("Enquiryid", id);
       params.put("type", str_time);
        params.put("amount", edit_rate.getText().toString());
        params.put("Message", EditText_quote.getText().toString());

        new Web_Json(ItemUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                parse_send(s);
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.SendQuotation);
    }

    /**
     * For each element the inner try reads "error", showing the alert if the element cannot be
     * read; the check after it then decides the outcome. An object whose "error" lacks "true"
     * shows the saved toast, returns to EnquiryDetails and finishes.
     */
    private void parse_send(String s) {
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject = null;
            try {
                String error = "";
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            jsonObject.getString("message");
                            jsonObject.getString("result");
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(ItemUpdate.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                    // error keeps the value set by the inner try; this second check decides
                    // whether the screen closes.
                    if (error.contains("true")) {
                        jsonObject.getString("message");
                        jsonObject.getString("result");
                    } else {
                        Toast.makeText(ItemUpdate.this, " Your Quote save Successfully", Toast.LENGTH_SHORT).show();
                        Intent  intent = new Intent(ItemUpdate.this, EnquiryDetails.class);
                        startActivity(intent);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //plan details

public void plan_details(){
    // Fetches the user's plan and passes the reply to parse_plan, which opens PlanDetails with its
    // values.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("userid", String.valueOf(userInfo.UserId()));
    new Web_Json(ItemUpdate.this, new RequestCallbacks() {
        @Override
        public void success(String s) {
            parse_plan(s);
        }
    }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.planname);
}

    /**
     * For a non-error object the plan fields go onto the PlanDetails intent under new keys:
     * "PlanDetails" as months, "value" as coin, "PlanName" as member and "amount" as value. Each
     * such object starts PlanDetails once.
     */
    private void parse_plan(String s) {
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject = null;
            try {
                String error = "";
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            jsonObject.getString("message");
                            jsonObject.getString("result");


                        } else {
                            str_months = jsonObject.getString("PlanDetails");
                            str_coin = jsonObject.getString("value");
                            str_membership = jsonObject.getString("PlanName");
                            str_value = jsonObject.getString("amount");
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(ItemUpdate.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                    if (error.contains("true")) {
                        jsonObject.getString("message");
                        jsonObject.getString("result");
                    } else {

                        Intent intent = new Intent(ItemUpdate.this, PlanDetails.class);

                            str_months = jsonObject.getString("PlanDetails");
                            str_coin = jsonObject.getString("value");

                            str_membership = jsonObject.getString("PlanName");
                            str_value = jsonObject.getString("amount");

                        intent.putExtra("months", str_months);
                        intent.putExtra("coin", str_coin);
                        intent.putExtra("member", str_membership);
                        intent.putExtra("value", str_value);

                             startActivity(intent);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a session-expired alert when an API key is stored but the email, username or mobile
     * number is empty; OK opens Login_new1, clears the stored user info, records the "Logout"
     * state, deletes the local student list and finishes.
     */
    public void check_payment_method() {
        Log.e("udf4value=", String.valueOf(userInfo.SchoolID()));
        if (userInfo.getapikey() != null && userInfo.getapikey() != "" && !userInfo.getapikey().isEmpty()
                && (userInfo.getemail().equals("") || userInfo.getusername().equals("") || userInfo.getmobileno().equals(""))) {
            new AlertDialog.Builder(ItemUpdate.this)
                    .setTitle("")
                    .setMessage("your session has expired please login again")
                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ItemUpdate.this, Login_new1.class);
                            startActivity(intent);
                           
                            userInfo.clearAll();

                            userInfo.setLogoutstate("Logout");
                            db.deletstudentlist();
                            finish();
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }


    /**
     * Exits only on a second press within 2000 ms: presses at 0 s and 1.5 s exit, while presses at
     * 0 s and 2.5 s show the toast twice because the delayed task cleared the flag at 2 s.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the thread handling the back press, the main thread, so the
        // reset runs there after the delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity;
     * finish is then called on this one as well.
     */
    public void AppExit() {
        this.finishAffinity();
        super.finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Both extras must be non-null here; a position with either value empty skips the marker.
        if (str_lat.equalsIgnoreCase("") || str_lon.equalsIgnoreCase("")) {
            Toast.makeText(this, "area not find", Toast.LENGTH_SHORT).show();
            return;
        }
        // parseDouble throws NumberFormatException for text that is not a number, so the extras
        // must hold plain decimal values such as "12.97".
        double latitude = Double.parseDouble(str_lat);
        double longitude = Double.parseDouble(str_lon);
        LatLng area = new LatLng(latitude, longitude);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        mMap.addMarker(new MarkerOptions()
                .icon(icon)
                .position(area)
                .title(name));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
        // Centres the camera on the marker at zoom level 16, after enabling the zoom buttons and
        // map toolbar.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(area, 16));
    }


    /**
     * Adapter for the follow-up list over the list passed in; parsefollowup creates a new one
     * after each element it reads.
     */
    public class FollowpupListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<FollowHistoryListModel> historyList;
        public FollowpupListAdapter(Context c, ArrayList<FollowHistoryListModel> followups) {
            mContext = c;
            historyList = followups;
        }
        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the list offers one, else inflates total_itemlist. Only remarks
         * and entry date are made visible; serial number, follow-up type, executive and item code
         * are set or hidden but stay hidden.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The placeholder View is replaced on both branches below before use.
            View grid = new View(mContext);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.total_itemlist, null);

            } else {
                grid = convertView;
            }
            FollowHistoryListModel historyItem = historyList.get(position);

                TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
                txtsrno.setVisibility(View.GONE);
                txtsrno.setText((position + 1) + "");
                TextView txtitemname = (TextView) grid.findViewById(R.id.txtitemname);
                Log.d("followuptype",historyItem.getFolloupType());
                txtitemname.setVisibility(View.GONE);
                txtitemname.setText("FollowUp Type - " +historyItem.getFolloupType());

                TextView txtvalue = (TextView) grid.findViewById(R.id.txtvalue);
                Log.d("followuptype",historyItem.getRemarks());
                txtvalue.setVisibility(View.VISIBLE);
                txtvalue.setText(historyItem.getRemarks());
                TextView txtdate = (TextView) grid.findViewById(R.id.txtdate);
                txtdate.setVisibility(View.VISIBLE);
                Log.d("followupentry",historyItem.getEntryDate());
                txtdate.setText(historyItem.getEntryDate());
                TextView txtsaleprice = (TextView) grid.findViewById(R.id.txtsaleprice);
                Log.d("followuexe",historyItem.getGetexcutive());
                txtsaleprice.setVisibility(View.GONE);
                txtsaleprice.setText("Executive Name - " +historyItem.getGetexcutive());
                TextView txtitemcode = (TextView) grid.findViewById(R.id.txtitemcode);
                txtitemcode.setVisibility(View.GONE);

            return grid;
        }
    }
    //list Adapter
    public class ListAdapter extends BaseAdapter {
        /**
         * Adapter for sent quotes over the list given to it; showDialog passes smsitem.
         */
        Context mContext;

        ArrayList<SmsModel> smslist;


        public ListAdapter(Context context, ArrayList<SmsModel> smsItems) {
            mContext = context;
            smslist = smsItems;

        }

        @Override
        public int getCount() {
            return smslist.size();
        }

        @Override
        public Object getItem(int position) {
            return smslist.get(position);


        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid = new View(mContext);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.sms_item_lists, null);
            } else {
                grid = convertView;
            }
            final SmsModel smsModel = smslist.get(position);
            TextView txt_time = (TextView) grid.findViewById(R.id.txt_time);
            // Shows amount, two spaces and the period, so an amount of 500 with type "Per Hour"
            // reads "500  Per Hour".
            txt_time.setText(smsModel.getAmount()+"  "+smsModel.getTime_duration());
            TextView txt_quote = (TextView) grid.findViewById(R.id.txt_quote);
            txt_quote.setText(smsModel.getQut_message());

            return grid;
        }
    }





    /**
     * Pager adapter over two fixed child fragments created once in the constructor, so getItem
     * returns the same instance for a position each time.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] childFragments;

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            childFragments = new Fragment[]{
                    new ChildFragment1(), //0
                    new ChildFragment2(),
            };
        }

        @Override
        public Fragment getItem(int position) {
            return childFragments[position];
        }

        @Override
        public int getCount() {
            return childFragments.length;
        }

        /**
         * Uses the class name after the last dot as the tab title: ChildFragment1 in package
         * logintutor gives "ChildFragment1".
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = getItem(position).getClass().getName();
            return title.subSequence(title.lastIndexOf(".") + 1, title.length());
        }




    }

    // relaunches the app once a call returns to idle
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * Set on OFFHOOK and reset after the relaunch, so an IDLE report that does not follow a
         * call does nothing.
         */
        private boolean isPhoneCalling = false;
        String LOG_TAG = "LOGGING 123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                Log.i(LOG_TAG, "OFFHOOK");
                isPhoneCalling = true;
            }
            if (TelephonyManager.CALL_STATE_IDLE == state) {
                Log.i(LOG_TAG, "IDLE");
                if (isPhoneCalling) {
                    Log.i(LOG_TAG, "restart app");
                    // Starts this app's own launch intent with CLEAR_TOP, so if that activity is
                    // already in the task, the activities above it are closed.
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(i);
                    isPhoneCalling = false;
                }
            }
        }
    }

    /**
     * Required by Animation.AnimationListener; all three callbacks do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Handles the Requestforreturn reply: each readable object toasts its "message", whether or
     * not it is flagged as an error. A reply that is not a JSON array shows the generic alert.
     */
    private void parsecustomer_feedback(String s) {
        if (s != null) {
            JSONArray jsonArray;
            JSONObject jsonObject;
            String error;
            try {
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            String message = jsonObject.getString("message");
                            jsonObject.getString("result");
                            Toast.makeText(ItemUpdate.this, "" + message, Toast.LENGTH_SHORT).show();

                        } else {
                            String message = jsonObject.getString("message");
                            jsonObject.getString("result");
                            Toast.makeText(ItemUpdate.this, "" + message, Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ItemUpdate.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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
     * Fills the Invalid dialog's reason spinner from the RefundReason reply. Each element adds a
     * SectionModal and appends its id and reason to debitidlist and debitlist at the same index,
     * and the spinner's adapter and listener are set again after every element. A reply that is
     * not a JSON array shows a non-cancelable alert whose OK finishes this screen.
     */
    private void parseres_voucher(String s) {
        if (s != null) {
            add_debit_list.clear();
            JSONArray jsonArray;
            JSONObject jsonObject;
            try {
                jsonArray = new JSONArray(s);
                Log.d("response", s);
                add_debit_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        // getInt and getString throw before anything is appended when paraid or
                        // Reason is missing, so the three lists stay the same length and aligned.
                        SectionModal sectionModal = new SectionModal(jsonObject.getInt("paraid"), jsonObject.getString("Reason"));
                        sectionModal.setId(jsonObject.optInt("paraid"));
                        // The modal's name swaps "~" for ",", but the spinner shows the raw text:
                        // a reason "A~B" is "A,B" in add_debit_list and "A~B" in debitlist.
                        sectionModal.setName(jsonObject.optString("Reason").replace("~", ","));
                        add_debit_list.add(sectionModal);

                        debitidlist.add(jsonObject.optString("paraid"));
                        debitlist.add(jsonObject.optString("Reason"));
                        ArrayAdapter adapters = new ArrayAdapter(this, R.layout.spinner_item_new, debitlist);
                        sp_debit.setAdapter(adapters);
                        sp_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // position indexes debitidlist because it was appended in the same
                                // order as debitlist; debitname is the shown text, which is sent
                                // as remarks.
                                debitid = debitidlist.get(position);
                                Log.d("nationalCode",debitid);
                                debitname = sp_debit.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setCancelable(false)
                        .setMessage("OOpss somthing went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();
            }
        }
    }
    /**
     * Clears add_debit_list, which the Invalid click creates beforehand, then requests the refund
     * reasons for this user and passes the reply to parseres_voucher.
     */
    public void debitaccount() {
        add_debit_list.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(ItemUpdate.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                try {
                    parseres_voucher(s);
                } catch (Exception e) {
                    String errorMessage = e.getMessage();

                }
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.RefundReason);
    }
}
