/*
 * Lets a user send a text message with a star rating and reacts to the server's answer. The rating
 * listener copies each rating into a TextView. That text, not the RatingBar, is what send posts as
 * the feedback value, along with the user id and the message. The send button checks for an empty
 * message and a zero rating before send runs, and the reply from Web_Json reaches parsecustomer.
 * An entry without an error status shows its message, clears the form and replaces the host
 * activity with EnquiryDetails.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *<h1>@link FeedBackFragment</h1>
 * use for User send any messages
 */

public class FeedBackFragment extends Fragment {

    EditText etmessage;
    TextView msgtitle;
    Button btsend;
    private RatingBar ratingBar;
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        userInfo = new UserInfo(getActivity());
        msgtitle = (TextView) rootView.findViewById(R.id.txtRatingValue);
        etmessage = (EditText) rootView.findViewById(R.id.EditText_message);
        btsend = (Button) rootView.findViewById(R.id.bt_send);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // A rating of four stars is shown, and later sent, as "4.0", the String.valueOf
                // form of the float.
                msgtitle.setText(String.valueOf(rating));
            }
        });

        btsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty message is refused; a message made only of spaces
                // passes.
                if (etmessage.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                } else if (ratingBar.getRating() == 0.0) {
                    Toast.makeText(getActivity(), "Please Rate this", Toast.LENGTH_SHORT).show();
                } else {
                    send();
                }
            }
        });
        return rootView;
    }


    public void send() {

        HashMap<String, String> postParam = new HashMap<>();
        // The id comes from the UserInfo built in onCreateView, so send needs onCreateView to have
        // run first.
        postParam.put("userid", String.valueOf(userInfo.UserId()));
        postParam.put("text", etmessage.getText().toString());
        postParam.put("feedback", msgtitle.getText().toString());
        new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecustomer(response);
                } catch (Exception e) {e.getMessage();
                }
            }
        }, postParam).execute(Base_url_service.Erp_Shiksha + Base_url_service.w_Feedback);
    }


    private void parsecustomer(String response) {
        if (response != null) {
            try {
                // The reply must be a JSON array of objects with error, message and result keys; a
                // body that does not parse as an array goes to the alert below.
                JSONArray ja = new JSONArray(response);
                for (int i = 0; i < ja.length(); i++) {
                    // An error inside one entry, such as a missing key, is printed and the loop
                    // moves on to the next entry.
                    try {
                        JSONObject verifyobj = ja.getJSONObject(i);
                        String errorsatus = verifyobj.getString("error");
                        // The status is matched as a substring, so "true" anywhere in it takes
                        // this branch, which reads the message and result without showing them.
                        if (errorsatus.contains("true")) {
                           String msg = verifyobj.getString("message");
                           String valuesss = verifyobj.getString("result");

                        } else {
                            String msg = verifyobj.getString("message");
                            String valuesss = verifyobj.getString("result");
                            Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                            // Clearing msgtitle empties the displayed rating text, while the
                            // RatingBar itself keeps its stars.
                            etmessage.setText("");
                            msgtitle.setText("");
                            // Starting EnquiryDetails and finishing the host activity moves the
                            // user off the feedback screen after a successful send.
                            Intent i1 = new Intent(getActivity(), EnquiryDetails.class);
                            startActivity(i1);
                            getActivity().finish();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                // The alert's OK button only closes it; the message and rating stay in the form.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("")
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
}
