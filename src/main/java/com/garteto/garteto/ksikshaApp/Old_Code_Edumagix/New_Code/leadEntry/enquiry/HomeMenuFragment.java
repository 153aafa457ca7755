package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
 * Home page of EnquiryDetails: fetches the tutor's enquiries and shows them through an
 * Enquiry_List child fragment (argument "enq_list"), which shows "No Enquiry" for an empty list.
 */
public class HomeMenuFragment extends Fragment {

    UserInfo userInfo;
    ArrayList<EnqDetail_model> enq_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_menu, container, false);
        userInfo = new UserInfo(getActivity());
        // A new list for each view, so a recreated view does not keep rows from an earlier reply.
        enq_list = new ArrayList<>();
        StudentEnquirydetails();
        return view;
    }

    /**
     * Posts to StudentEnquirydetails as EnquiryDetails' request does, with the tutor's user id.
     */
    public void StudentEnquirydetails() {
        HashMap<String, String> params = new HashMap<>();
        // The name field is always sent empty; only userid carries a value.
        params.put("name", "");
        params.put("userid", String.valueOf(userInfo.UserId()));
        new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }
        }, params).execute(Base_url_service.Erp_Shiksha + Base_url_service.StudentEnquirydetails);
    }

    /**
     * One model per row whose error is not "true"; a row missing one of the reply's base keys is
     * skipped. The list, empty or not, then goes to Enquiry_List.
     */
    private void parseResponse(String response) {
        // The reply can arrive after the user has left this page.
        if (response == null || !isAdded()) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws when "error" is missing, so the catch below skips such a
                    // row.
                    String error = jsonObject.getString("error");
                    // contains, not equals: any error text holding "true" skips the row.
                    if (error.contains("true")) {
                        continue;
                    }
                    EnqDetail_model model = new EnqDetail_model();
                    model.setID(jsonObject.getString("ID"));
                    model.setName(jsonObject.getString("Name"));
                    model.setTutmobileno(jsonObject.getString("mobile"));
                    model.setAddress(jsonObject.getString("Address"));
                    model.setClassname(jsonObject.getString("Class"));
                    // Enquiry_List shows the subject from getReason, as ApplyLeave fills it.
                    model.setReason(jsonObject.getString("Subject"));
                    model.setStatus(jsonObject.getString("Status"));
                    // Enquiry_List lets a row be tapped only when this is "Open".
                    model.setStr_enqstatus(jsonObject.getString("Status"));
                    model.setEnqdate(jsonObject.getString("Date"));
                    model.setBedu(jsonObject.getString("bedu"));
                    model.setCbse(jsonObject.getString("CBSESUBJECT"));
                    // ItemUpdate spends "coin" and shows "coinreq"; both are the enquiry's price.
                    model.setCoin(jsonObject.getString("coinrequired"));
                    model.setCoinrequired(jsonObject.getString("coinrequired"));
                    model.setMap(jsonObject.getString("map"));
                    // ItemUpdate's layout state: "0" not contacted, "1" contacted, "2" confirmed.
                    model.setStr_flag(jsonObject.optString("flag", "0"));
                    // From here on the keys are optional: optString gives "" when a key is
                    // missing, so the row is kept.
                    model.setNewmobileno(jsonObject.optString("newmobileno"));
                    model.setLat(jsonObject.optString("lat"));
                    model.setLon(jsonObject.optString("lon"));
                    model.setTotalseen(jsonObject.optString("totalseen"));
                    model.setService(jsonObject.optString("service"));
                    model.setBudget(jsonObject.optString("budget"));
                    model.setClassstart(jsonObject.optString("classstart"));
                    model.setTeacher_gender(jsonObject.optString("gender"));
                    model.setStu_message(jsonObject.optString("stumessage"));
                    model.setStr_session(jsonObject.optString("session"));
                    enq_list.add(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // When the reply is not a JSON array this dialog shows, and the list, still empty,
            // goes to Enquiry_List below.
            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("OOpss something went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
        // Reached after both a parse and a parse failure, so Enquiry_List replaces the container
        // and shows "No Enquiry" when nothing was kept.
        Enquiry_List enquiry_list = new Enquiry_List();
        Bundle args = new Bundle();
        // EnqDetail_model must stay Parcelable for this call to compile.
        args.putParcelableArrayList("enq_list", enq_list);
        enquiry_list.setArguments(args);
        // commitAllowingStateLoss lets the replace go through when the reply arrives after the
        // activity saved its state, where commit() would throw.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.enq_list_container, enquiry_list)
                .commitAllowingStateLoss();
    }

}
