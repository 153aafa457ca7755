/*
 * Lets the user pick an organisation, a branch and a financial year from three spinners filled by
 * web requests, then opens EnquiryDetails. onCreate calls initilizer, which creates the empty
 * lists and starts the company and year requests. Choosing an organisation stores its id in
 * UserInfo and requests that organisation's branches. Choosing a branch or year stores its id in
 * UserInfo as well. Submitting checks that all three name lists have entries, then replaces this
 * screen with EnquiryDetails, and two back presses within two seconds close the task.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.loginSection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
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

public class DetailSelection extends AppCompatActivity implements  View.OnClickListener{
    Spinner sp_organisation,sp_finYear,sp_branch;
    Button bt_submit;
    /**
     * Text and id of the current selection in each spinner, written by the spinner listeners; the
     * id strings come from the parallel id lists.
     */
    String strYearName, strYearid, strOrgName, strOrgidx, strbranchName, strbranchId;
    /**
     * One SectionModal is appended per parsed entry; the parse methods clear the string lists but
     * not these.
     */
    ArrayList<SectionModal> addOrganisation, addBranch, addYear;
    /**
     * Parallel lists: index i of an id list belongs to index i of its name list, and a spinner
     * position indexes both. For example, companies [{companyid:5},{companyid:9}] give orgidList
     * ["5","9"], and picking position 1 yields "9".
     */
    ArrayList<String> orgidList, orgnameList, branchidList, branchnameList,  yearidList,
            yearnameList;

    UserInfo userInfo;
    /**
     * Read from UserInfo when the company request is built, and later passed to EnquiryDetails as
     * an extra.
     */
    private String strusertype;
    LinearLayout linearLayout;
    /**
     * Armed by the first back press and cleared by a delayed task 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_selection);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initilizer();
    }

    /**
     * Creates empty lists before any request can fill them, then starts the company and year
     * requests. Branches wait until an organisation is chosen.
     */
    public void initilizer(){
        userInfo = new UserInfo(DetailSelection.this);
        sp_organisation = findViewById(R.id.sp_org);
        sp_branch = findViewById(R.id.sp_branch);
        sp_finYear = findViewById(R.id.sp_finceyear);
        bt_submit = findViewById(R.id.signin_bn_tv);
        linearLayout = findViewById(R.id.linearLayout);
        bt_submit.setOnClickListener(this);

        orgidList = new ArrayList<>();
        orgnameList = new ArrayList<>();
        branchidList = new ArrayList<>();
        branchnameList = new ArrayList<>();
        yearidList = new ArrayList<>();
        yearnameList = new ArrayList<>();
        orgidList.clear();
        orgnameList.clear();
        branchidList.clear();
        branchnameList.clear();
        yearidList.clear();
        yearnameList.clear();
        addOrganisation = new ArrayList<>();
        addOrganisation.clear();

        addBranch = new ArrayList<>();
        addBranch.clear();

        addYear = new ArrayList<>();
        addYear.clear();

        updateOrganisatin();
        updateYear();

    }

    public void updateOrganisatin(){
        // Captured here so submit_details can forward it without reading UserInfo again.
        strusertype = userInfo.getuserType();
        HashMap<String, String> hashMap = new HashMap<>();
        // The company list is requested for this employee, company and user type, all taken from
        // UserInfo.
        hashMap.put("userid",String.valueOf(userInfo.EmpId()));
        hashMap.put("compid",String.valueOf(userInfo.getCompid()));
        hashMap.put("usertype",userInfo.getuserType());

        new Web_Json(DetailSelection.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try{

                    // Any exception thrown while parsing is caught here, so the callback never
                    // throws, but the user sees nothing.
                    parsecompanydetail(response);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        },hashMap).execute(Base_url_service.Erp_path+Base_url_service.companydetail);
    }

    //-------------------------------------------------------------------------------------parse the
    // data of company---------------------------------------------------------------------------

    private void parsecompanydetail(String response){
        // A null response leaves the organisation spinner as it was.
        if(response != null){
            try {
                // The response must be a top-level JSON array. Anything else raises JSONException
                // and shows the dialog below.
                JSONArray ja_data = new JSONArray(response);
                // Cleared first so that a repeated response replaces the names rather than
                // appending to them.
                orgnameList.clear();
                orgidList.clear();
                for (int i = 0; i < ja_data.length(); i++) {
                    try {
                        JSONObject jo_inside = ja_data.getJSONObject(i);

                        // getInt and getString throw on a missing or non-numeric field before
                        // anything is added, so a bad entry is skipped whole and the id and name
                        // lists stay aligned.
                        SectionModal section = new SectionModal(jo_inside.getInt("companyid"), jo_inside.getString("companyname"));
                        section.setId(jo_inside.getInt("companyid"));
                        section.setName(jo_inside.getString("companyname"));

                        addOrganisation.add(section);

                        orgidList.add(jo_inside.optString("companyid"));

                        orgnameList.add(jo_inside.optString("companyname"));


                        // The adapter and listener are set again on every iteration; the last pass
                        // wraps the full list. The spinner's own initial selection also fires
                        // onItemSelected, so the first organisation's branches load without user
                        // action.
                        sp_organisation.setAdapter(new ArrayAdapter<String>(DetailSelection.this, R.layout.spinner_item, orgnameList));

                        sp_organisation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strOrgName = sp_organisation.getSelectedItem().toString();

                                strOrgidx = orgidList.get(position);
                                // Integer.parseInt throws on a non-numeric id. The chosen company
                                // id replaces the compid in UserInfo.
                                userInfo.setCompid(Integer.parseInt(strOrgidx));
                                Log.d("orgname", strOrgidx);
                                // The branch request asks for the chosen organisation's branches.
                                updatesctionname();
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
                // Shown only when the whole response is not a JSON array. OK simply dismisses it.
                new AlertDialog.Builder(DetailSelection.this)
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


// ---------------------------------------------------------------------------------------------------SectionName---------------------------------------------------------------------------------------------------
    public void updatesctionname(){
        HashMap<String, String> hashMap = new HashMap<>();
        // Uses the id set by the organisation listener just before this call.
        hashMap.put("compid",strOrgidx);
        hashMap.put("usertype",userInfo.getuserType());

        new Web_Json(DetailSelection.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try{
                    // Parse errors are swallowed here, as in the company request.
                    parseSection(response);

                }catch (Exception e){
                    e.getMessage();
                }
            }

        },hashMap).execute(Base_url_service.Erp_path+Base_url_service.branchdetail);
    }

    /**
     * Fills the branch spinner with the same pattern as the company parser: clear, append per
     * valid entry, rebind adapter and listener.
     */
    private void parseSection(String response){

        if(response != null ){
            try {
                JSONArray ja_data = new JSONArray(response);
                // Switching organisation drops the previous organisation's branches before the new
                // ones are added.
                branchidList.clear();
                branchnameList.clear();
                for (int i = 0; i < ja_data.length(); i++) {
                    try {
                        JSONObject jo_inside = ja_data.getJSONObject(i);

                        SectionModal section = new SectionModal(jo_inside.getInt("Branchid"), jo_inside.getString("BranchName"));
                        section.setId(jo_inside.getInt("Branchid"));
                        section.setName(jo_inside.getString("BranchName"));

                        addBranch.add(section);

                        branchidList.add(jo_inside.optString("Branchid"));

                        branchnameList.add(jo_inside.optString("BranchName"));


                        sp_branch.setAdapter(new ArrayAdapter<String>(DetailSelection.this, R.layout.spinner_item, branchnameList));

                        sp_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes branchidList because both lists grew
                                // together in the loop above.
                                strbranchId = branchidList.get(position);
                                // Saves the chosen branch id into UserInfo.
                                userInfo.sectionid(strbranchId);

                                strbranchName = sp_branch.getSelectedItem().toString();
                                Log.d("branchName", strbranchName);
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
                // Reached only when the branch response is not a JSON array.
                new AlertDialog.Builder(DetailSelection.this)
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
     * Years are requested by employee id alone, so this list does not depend on the chosen
     * organisation.
     */
    public void updateYear(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid",String.valueOf(userInfo.EmpId()));

        new Web_Json(DetailSelection.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try{
                    parseFinancialyear(response);

                }catch (Exception e){
                    e.getMessage();
                }
            }

        },hashMap).execute(Base_url_service.Erp_path+Base_url_service.FinancialYear);
    }

    /**
     * Same shape as the other two parsers, keyed on FYearId and fname.
     */
    private void parseFinancialyear(String response){

        if(response != null ){
            try {
                JSONArray ja_data = new JSONArray(response);
                // Cleared first, so a repeated year response replaces the list.
                yearidList.clear();
                yearnameList.clear();
                for (int i = 0; i < ja_data.length(); i++) {
                    try {
                        JSONObject jo_inside = ja_data.getJSONObject(i);

                        SectionModal section = new SectionModal(jo_inside.getInt("FYearId"), jo_inside.getString("fname"));
                        section.setId(jo_inside.getInt("FYearId"));
                        section.setName(jo_inside.getString("fname"));

                        addYear.add(section);

                        yearidList.add(jo_inside.optString("FYearId"));

                        yearnameList.add(jo_inside.optString("fname"));


                        // Rebound on each iteration. The initial selection stores the first year
                        // in UserInfo as soon as the spinner shows it.
                        sp_finYear.setAdapter(new ArrayAdapter<String>(DetailSelection.this, R.layout.spinner_item, yearnameList));

                        sp_finYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strYearName = sp_finYear.getSelectedItem().toString();

                                // YearId receives the chosen year's FYearId, at the same position.
                                strYearid = yearidList.get(position);
                                userInfo.YearId(strYearid);

                                Log.d("yearid", strYearid);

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
                // Reached only when the year response is not a JSON array.
                new AlertDialog.Builder(DetailSelection.this)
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
     * Each list has entries only after its response parsed at least one valid item, so an empty
     * list means that data has not arrived or was empty. A spinner with a non-empty adapter always
     * has a selection, so no further check is made.
     */
    @Override
    public void onClick(View view) {

        if (orgnameList.size() == 0) {
            Snackbar.make(linearLayout, "Please select Vendor", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (yearnameList.size() == 0) {
            Snackbar.make(linearLayout, "Please select Vendor", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (branchnameList.size() == 0) {
            Snackbar.make(linearLayout, "Please select Vendor", Snackbar.LENGTH_SHORT).show();
            return;
        }

        submit_details();
    }

    public void submit_details(){

        // strusertype is the value captured when the company request was built.
        Intent intent = new Intent(getApplicationContext(), EnquiryDetails.class);
        intent.putExtra("strusertype",strusertype);
        // Finishing before the new screen starts removes this one from the back stack, so Back in
        // EnquiryDetails does not return here.
        finish();
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // True only if the previous press came less than 2000 ms ago. The normal back handling
        // runs, then the whole task is closed.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        // The first press only arms the flag and shows the hint.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // Runs on the looper of the thread that created the Handler, here the UI thread. After
        // 2000 ms the next press counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }



    public void AppExit() {
        // Closes this activity and those below it in the task that share its affinity.
        finishAffinity();
        super.finish();
    }



}
