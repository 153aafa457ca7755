/*
 * Shows one lead's details. It reads the lead id from the starting Intent and sends two Web_Json
 * requests keyed by that id and the stored company id, then fills two ListViews from the JSON
 * arrays that come back. listItem's response goes to parsecustomer, which appends ItemListModel
 * rows to totalItem for ListAdapter to show. followup_history's response goes to parsefollowup,
 * which appends FollowHistoryListModel rows to followHistoryListModels for FollowpupListAdapter to
 * show. Both parsers overwrite the shared error, msg and results fields, and both need their lists
 * created in onCreate before the requests go out.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadItemDetails extends AppCompatActivity implements View.OnClickListener {
    boolean doubleBackToExitPressedOnce = false;
    TextView et_rquirement, activity_name;
    UserInfo userInfo;
    DatabaseHelper db;
    ImageButton button_back;
    /**
     * data is the "leadid" Intent extra and is sent in both requests. Each parsed entry overwrites
     * error, msg and results, so after a parse they hold the last entry's values.
     */
    String data, results, msg, error;
    ListView listView, followup_listview;
    ItemListModel itemListModel;
    FollowHistoryListModel followHistoryListModel;
    /**
     * Both adapters read these two lists directly. The shown code only ever appends to them, so
     * they grow for the life of the activity.
     */
    ArrayList<ItemListModel> totalItem;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    Spinner itemlist;
    ArrayList<String> itemlist_id, itemlist_Name;
    String strItemCode, strItemName;
    ArrayList<SectionModal> add_itemlist, add_compList;

    FloatingActionButton bt_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_details);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        // If the extra is missing, data is null and is passed unchanged into both parameter maps.
        data = getIntent().getStringExtra("leadid");
        bt_add = findViewById(R.id.bt_add);
        listView = findViewById(R.id.listview_item);
        followup_listview = findViewById(R.id.listviewfollowup);
        bt_add.setOnClickListener(this);
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        // These lists must exist before listItem and followup_history run, because the parsers
        // append to them without a null check.
        totalItem = new ArrayList<>();
        totalItem.clear();
        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();
        // Starts the item request, then the follow-up request; each one fills its own list from
        // its own callback.
        listItem();
        followup_history();

        // Create the adapter for the pager tabs.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The pager gets the two pages built by SectionsPagerAdapter, and setupWithViewPager below
        // takes the tab titles from its getPageTitle.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TextView leadType = findViewById(R.id.user_name_ac);
        // The header view user_name_ac is reused to show a fixed title rather than a lead type.
        leadType.setText("Update Details");

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);


    }

    /**
     * Declared after onCreate, but as a field it is still assigned and used there.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Sends compid and LeadEntryID to the Erp_path plus LeadItemDetails endpoint and hands the
     * response string to parsecustomer. Any exception thrown while parsing is caught in the
     * callback and only its message is read, so a failure leaves the item list as it was.
     */
    public void listItem() {
        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("compid", String.valueOf(userInfo.getCompid()));
        postParam.put("LeadEntryID", data);
        Web_Json json = new Web_Json(LeadItemDetails.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    String ex = e.getMessage();
                }
            }
        }, postParam);

        json.execute(Base_url_service.Erp_path + Base_url_service.LeadItemDetails);
    }

    /**
     * Expects a JSON array of objects that each carry "error", "message" and "result". An entry
     * whose error text contains "true" only updates msg and results. Any other entry shows its
     * result as a toast, must also have ItemName, ItemId, saleprice, quantity and itemcode, and
     * becomes an ItemListModel appended to totalItem. For example, three entries with the middle
     * one marked "true" add two rows.
     */
    private void parsecustomer(String mResult) {
        try {
            // A null response is ignored. Text that is not a JSON array throws JSONException,
            // which lands in the outer catch and shows the alert.
            if (mResult != null) {
                JSONArray jGroup = new JSONArray(mResult);

                for (int i = 0; i < jGroup.length(); i++) {
                    try {
                        JSONObject oneObject = jGroup.getJSONObject(i);
                        // getString throws if a key is missing. The per-entry catch then skips
                        // only that entry, and the loop goes on to the next one.
                        error = oneObject.getString("error");
                        if (error.contains("true")) {
                            msg = oneObject.getString("message");
                            results = oneObject.getString("result");
                        } else {
                            msg = oneObject.getString("message");
                            results = oneObject.getString("result");
                            Toast.makeText(LeadItemDetails.this, "" + results, Toast.LENGTH_SHORT).show();
                            String strItemName = oneObject.getString("ItemName");
                            String strItemId = oneObject.getString("ItemId");
                            String strSalesPrice = oneObject.getString("saleprice");
                            String stritemQty = oneObject.getString("quantity");
                            String stritemcode = oneObject.getString("itemcode");

                            itemListModel = new ItemListModel();
                            itemListModel.setItemid(strItemId);
                            itemListModel.setItemName(strItemName);
                            itemListModel.setItemQty(stritemQty);
                            itemListModel.setSaleprice(strSalesPrice);
                            itemListModel.setItemCode(stritemcode);
                            totalItem.add(itemListModel);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // One adapter is set after the loop, over all of totalItem, so rows from earlier
                // responses stay in the list. An empty array still sets an adapter, which shows no
                // rows.
                ListAdapter adapter = new ListAdapter(LeadItemDetails.this, totalItem);
                listView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            // Only an unparseable response reaches here, and the dialog's OK button just closes
            // it.
            new AlertDialog.Builder(LeadItemDetails.this)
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
     * Maps ItemListModel entries to rows of the total_itemlist layout. It keeps a reference to the
     * list it is given, not a copy, so later appends to totalItem show up on the next redraw.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ItemListModel> itemlist;
        ImageButton txtdelete;

        public ListAdapter(Context mContext, ArrayList<ItemListModel> itemlist) {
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
            // The row id is just the position, so ids follow list order rather than item identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This placeholder is always replaced below, either by the recycled row or by a
            // freshly inflated one.
            View gridView = new View(mContext);

            // A recycled row can be reused as-is, because every TextView in it is rewritten on
            // each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.total_itemlist, null);

            } else {
                gridView = convertView;
            }
            ItemListModel item = itemlist.get(position);
            TextView txtsrno = (TextView) gridView.findViewById(R.id.txtsrno);
            // The serial number is 1-based, so position 0 shows "1".
            txtsrno.setText("" + (position + 1));
            TextView txtitemname = gridView.findViewById(R.id.txtitemname);
            txtitemname.setText("Item Name - " + item.getItemName());
            TextView txtvalue = gridView.findViewById(R.id.txtvalue);
            txtvalue.setText("Qty - " + item.getItemQty());
            TextView txtitemcode = gridView.findViewById(R.id.txtitemcode);
            txtitemcode.setText("Item Code - " + item.getItemCode());
            TextView txtsaleprice = gridView.findViewById(R.id.txtsaleprice);
            txtsaleprice.setText("Sales - " + item.getSaleprice());

            return gridView;
        }

    }

    /**
     * Two tabs titled by getPageTitle, each an empty page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets a null title; getCount keeps the pager to those
            // two.
            switch (position) {
                case 0:
                    return "Fee Due";
                case 1:
                    return "Paid Fee";
            }
            return null;
        }
    }

    /**
     * Follows the same flow as listItem, but for follow-up history. It sends leadEntryId (not
     * listItem's LeadEntryID), compid and branchid to the Followhistory endpoint and passes the
     * response string to parsefollowup. Parse exceptions are caught and dropped.
     */
    public void followup_history() {
        HashMap<String, String> postParam = new HashMap<String, String>();
        String company = String.valueOf(userInfo.getCompid());

        postParam.put("leadEntryId", data);
        postParam.put("compid", company);
        postParam.put("branchid",String.valueOf(userInfo.getbranchid()));

        Web_Json json = new Web_Json(LeadItemDetails.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                } catch (Exception e) {
                    String ex = e.getMessage();
                }
            }
        }, postParam);

        json.execute(Base_url_service.Erp_path + Base_url_service.Followhistory);
    }

    /**
     * Reads the same error/message/result envelope as parsecustomer. Each non-error entry shows
     * its result as a toast, must also carry Id, Followup_type, Entrydate, FollowUp_remark,
     * Purpose and Executive, and becomes one FollowHistoryListModel appended to
     * followHistoryListModels.
     */
    private void parsefollowup(String mResult) {
        try {
            // An empty array never reaches the adapter step inside the loop, so the follow-up list
            // keeps whatever it showed before.
            if (mResult != null) {
                JSONArray jGroup = new JSONArray(mResult);

                for (int i = 0; i < jGroup.length(); i++) {
                    try {
                        JSONObject oneObject = jGroup.getJSONObject(i);
                        error = oneObject.getString("error");
                        if (error.contains("true")) {
                            msg = oneObject.getString("message");
                            results = oneObject.getString("result");
                        } else {
                            msg = oneObject.getString("message");
                            results = oneObject.getString("result");
                            Toast.makeText(LeadItemDetails.this, "" + results, Toast.LENGTH_SHORT).show();
                            //FolloupId
                            String follopId = oneObject.getString("Id");
                            //FolloupType
                            String followuptype = oneObject.getString("Followup_type");
                            //EntryDate
                            String entrydate = oneObject.getString("Entrydate");
                            //Remarks
                            String remarks = oneObject.getString("FollowUp_remark");
                            //Purpose
                            String purpose = oneObject.getString("Purpose");
                            //Executive
                            String getExecutive = oneObject.getString("Executive");

                            // Each entry gets its own model object, so rows do not share state
                            // even though the field holding it is reused.
                            followHistoryListModel = new FollowHistoryListModel();
                            followHistoryListModel.setFolloupId(follopId);
                            followHistoryListModel.setEntryDate(entrydate);
                            followHistoryListModel.setFolloupType(followuptype);
                            followHistoryListModel.setEntryDate(entrydate);
                            followHistoryListModel.setPurpose(purpose);
                            followHistoryListModel.setRemarks(remarks);
                            followHistoryListModel.setGetexcutive(getExecutive );
                            followHistoryListModels.add(followHistoryListModel);
                        }
                        // A new adapter over the same growing list is set after every entry, error
                        // or not. With three entries it is replaced three times, and the last one
                        // shows every row appended so far. An entry that throws before this point
                        // skips that round's reset.
                        FollowpupListAdapter adapter = new FollowpupListAdapter(LeadItemDetails.this, followHistoryListModels);
                        followup_listview.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (JSONException e) {
            new AlertDialog.Builder(LeadItemDetails.this)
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
     * Shows follow-up entries in the same total_itemlist row layout as items. Its four text views
     * are reused for type, purpose, entry date and executive, each with its own label prefix.
     */
    public class FollowpupListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<FollowHistoryListModel> itemlist1;

        public FollowpupListAdapter(Context mContext, ArrayList<FollowHistoryListModel> itemlist1) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView = new View(mContext);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.total_itemlist, null);

            } else {
                gridView = convertView;
            }
            // Each row reads the entry at its position, and a recycled row is fully rewritten, as
            // in ListAdapter.
            FollowHistoryListModel follow = itemlist1.get(position);
            TextView txtsrno = gridView.findViewById(R.id.txtsrno);
            txtsrno.setText("" + (position + 1));
            TextView txtitemname = gridView.findViewById(R.id.txtitemname);
            Log.d("followuptype", follow.getFolloupType());
            txtitemname.setText("FollowUp Type - " + follow.getFolloupType());
            TextView txtvalue = gridView.findViewById(R.id.txtvalue);
            Log.d("followuptype", follow.getFolloupType());
            txtvalue.setText("Purpose - " + follow.getPurpose());
            TextView txtitemcode = gridView.findViewById(R.id.txtitemcode);
            Log.d("followupentry", follow.getEntryDate());
            txtitemcode.setText("Entry Date - " + follow.getEntryDate());
            TextView txtsaleprice = gridView.findViewById(R.id.txtsaleprice);
            Log.d("followuexe", follow.getGetexcutive());
            txtsaleprice.setText("Executive Name - " + follow.getGetexcutive());

            return gridView;
        }

    }

    /**
     * onCreate registers this handler on bt_add; its body is empty, so tapping that button runs no
     * code here.
     */
    @Override
    public void onClick(View v) {

    }
}
