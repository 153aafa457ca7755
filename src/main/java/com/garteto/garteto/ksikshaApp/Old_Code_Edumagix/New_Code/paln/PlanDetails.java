/*
 * Shows a list of coin plans and opens Order_Summary for the one tapped. Four parallel lists hold
 * each plan's fields and rows holds its display text. addPlan appends to all five together, so a
 * list position means the same plan in every list, and the click handler relies on that. onCreate
 * either adds the single plan from its extras and shows it at once, or requests planname from the
 * server and shows the list once the reply is parsed.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.paln;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Order_Summary;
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
 * Coin plans: the one passed as extras ("months", "coin", "member", "value", as
 * ItemUpdate.parse_plan sends it), else the list from planname. Picking a plan opens
 * Order_Summary.
 */
public class PlanDetails extends AppCompatActivity {

    UserInfo userInfo;
    ListView list_plans;
    /**
     * All five lists must keep the same length and order. Only addPlan writes to them.
     */
    ArrayList<String> months, coins, plannames, amounts, rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);
        userInfo = new UserInfo(this);
        months = new ArrayList<>();
        coins = new ArrayList<>();
        plannames = new ArrayList<>();
        amounts = new ArrayList<>();
        rows = new ArrayList<>();
        list_plans = (ListView) findViewById(R.id.list_plans);
        // The listener is set before any data arrives. The ListView position indexes straight into
        // the parallel lists and passes that plan's months, amount, coins and name under the rb_
        // keys.
        list_plans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PlanDetails.this, Order_Summary.class);
                intent.putExtra("rb_months", months.get(position));
                intent.putExtra("rb_value", amounts.get(position));
                intent.putExtra("rb_coin", coins.get(position));
                intent.putExtra("rb_type", plannames.get(position));
                startActivity(intent);
            }
        });

        // The months extra alone selects single-plan mode; the other three extras are not checked.
        // A null among them becomes the text "null" in the row through string concatenation.
        if (getIntent().getStringExtra("months") != null) {
            addPlan(getIntent().getStringExtra("months"), getIntent().getStringExtra("coin"),
                    getIntent().getStringExtra("member"), getIntent().getStringExtra("value"));
            showPlans();
        } else {
            plan_details();
        }
    }

    /**
     * Sends only the user id. The success callback hands the reply to parse_plan, which fills the
     * lists and shows them.
     */
    public void plan_details() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(PlanDetails.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parse_plan(response);
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.planname);
    }

    /**
     * Each row whose error is not "true" is a plan: PlanDetails = months, value = coins, PlanName,
     * amount.
     */
    private void parse_plan(String response) {
        // A null reply shows nothing and no dialog, and the list stays without an adapter.
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each row is parsed inside its own try, so a row missing a key is skipped
                    // without losing the rows around it.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The check uses contains, not equals, so any error text that includes
                        // "true" skips the row.
                        if (!jsonObject.getString("error").contains("true")) {
                            addPlan(jsonObject.getString("PlanDetails"), jsonObject.getString("value"),
                                    jsonObject.getString("PlanName"), jsonObject.getString("amount"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is set after the loop, so an array with no usable rows shows an
                // empty list.
                showPlans();
            } catch (JSONException e) {
                // Only a reply that does not parse as a JSON array reaches this dialog. Its OK
                // button just closes it.
                new AlertDialog.Builder(PlanDetails.this)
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

    /**
     * The argument order is month, coin, planname, amount. In the extras path, the member extra
     * fills the planname slot.
     */
    private void addPlan(String month, String coin, String planname, String amount) {
        months.add(month);
        coins.add(coin);
        plannames.add(planname);
        amounts.add(amount);
        // For example, planname "Gold", coin "50", month "3" and amount "499" give "Gold" and then
        // "50 Coins  3  Rs 499" on a second line.
        rows.add(planname + "\n" + coin + " Coins  " + month + "  Rs " + amount);
    }

    /**
     * Builds a new adapter over rows on each call, so calling it after more addPlan calls shows
     * every row added so far.
     */
    private void showPlans() {
        list_plans.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
