/*
 * Loads the logged-in user's wallet history from the server and lists it. onCreateView sets up the
 * RecyclerView and an empty list, then listItem posts the user id through Web_Json. Its success
 * callback hands the response to parsecustomer, which turns each non-error JSON object into a
 * Wallet_model, shows and saves the wallet amount, and attaches a new TrackViewListAdapter.
 * listModels, txt_walletamt and userInfo are set in onCreateView before listItem runs, because
 * parsecustomer relies on them.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class WalletFragment extends Fragment {
    /**
     * Holds the flag of the most recently parsed transaction; each record overwrites it.
     */
    String flag;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    ListView listView;

    /**
     * Collects the parsed transactions; it is created once per view and the adapter is given this
     * same list.
     */
    ArrayList<Wallet_model> listModels;
    /**
     * Holds only the record currently being built; the list keeps each new instance.
     */
    Wallet_model itemListModel;
    TextView txt_walletamt;

    UserInfo userInfo;
    public WalletFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_wallet, container, false);
        userInfo = new UserInfo(getActivity());

        listView = (ListView) view.findViewById(R.id.listView);
        txt_walletamt = (TextView) view.findViewById(R.id.wallet_amt);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Fixed size tells RecyclerView that changes to the items do not resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list must exist before listItem runs, because parsecustomer adds to it.
        listModels = new ArrayList<>();
        listItem();



        return view;
    }

    public void listItem() {

        HashMap<String, String> map = new HashMap<String, String>();
        // Sends the user id under the "userid" key; only a success callback is given, and any
        // exception thrown while parsing its response is dropped.
        map.put("userid",String.valueOf(userInfo.UserId()));
                 Web_Json json = new Web_Json(getActivity(), new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        try {
                            parsecustomer(response);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                }, map);
                // The URL is the Erp_Shiksha base followed by the wallethistory path; the reply
                // reaches parsecustomer through success.
                json.execute(Base_url_service.Erp_Shiksha + Base_url_service.wallethistory);
            }

                /**
                 * Expects a JSON array of objects. An object whose error string contains "true"
                 * adds nothing. Any other object must carry every key read below; if one is
                 * missing, getString throws and only that object is skipped. After the loop a
                 * fresh adapter is set even when nothing was added, so an empty array shows an
                 * empty list.
                 */
                private void parsecustomer(String response) {
                    // A null response leaves the RecyclerView without an adapter.
                    if (response != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject jsonObj  = jsonArray.getJSONObject(i);

                                    // contains, not equals, so any error string that includes
                                    // "true" counts as an error.
                                    if (jsonObj.getString("error").contains("true")) {
                                        String message = jsonObj.getString("message");
                                        String result = jsonObj.getString("result");
                                    } else {
                                        String message = jsonObj.getString("message");
                                        String result = jsonObj.getString("result");


                                        String tranid = jsonObj.getString("transactionid");
                                        String cr = jsonObj.getString("cr");
                                        String dr = jsonObj.getString("dr");
                                        flag = jsonObj.getString("flag");
                                        String trans_date = jsonObj.getString("Date");
                                        String wallet_amount = jsonObj.getString("walletamount");
                                        String trans_for = jsonObj.getString("transactionfor");
                                        String parent_name = jsonObj.getString("pname");


                                        itemListModel = new Wallet_model();
                                        itemListModel.setTranid(tranid);
                                        itemListModel.setCr(cr);
                                        itemListModel.setDr(dr);
                                        itemListModel.setFlag(flag);
                                        itemListModel.setTrans_date(trans_date);
                                        itemListModel.setTrans_for(trans_for);
                                        itemListModel.setParent_name(parent_name);
                                        listModels.add(itemListModel);
                                        // Each record carries walletamount, so the text view and
                                        // the saved coin value end with the last record's figure;
                                        // with three records, the third record's amount is shown.
                                        txt_walletamt.setText(wallet_amount);
                                        userInfo.setcoin(wallet_amount);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            recyclerViewadapter = new TrackViewListAdapter(getActivity(), listModels);
                            recyclerView.setAdapter(recyclerViewadapter);
                            recyclerViewadapter.notifyDataSetChanged();
                        }
                        catch (JSONException e) {


                            // Shown when the top-level response is not a JSON array; the OK button
                            // only closes the dialog.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("")
                                    .setMessage("OOpss somthing went wrong, please try again later")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                            e.printStackTrace();
                        }
                    }
                }


                private void sendData() {
                    // Passes the wallet amount currently shown as the "coin" extra to
                    // EnquiryDetails; getActivity is called twice, so the fragment must be
                    // attached.
                    Intent intent = new Intent(getActivity().getBaseContext(), EnquiryDetails.class);
                    intent.putExtra("coin",txt_walletamt.getText().toString());
                    getActivity().startActivity(intent);
                }
            }
