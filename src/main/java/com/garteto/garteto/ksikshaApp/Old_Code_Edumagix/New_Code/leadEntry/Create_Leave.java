/*
 * Runs a leave-application form with a from date, a to date and a reason, and posts it to the
 * server. Each date label opens a DatePickerDialog and shows the picked day as dd-MM-yyyy text. On
 * submit, the code checks the from date, then the to date, then the reason, and stops at the first
 * one that fails. It then parses both texts and sends the request through savecalanderdata only
 * when the from date is not after the to date. The server reply goes to parseResponses, which
 * either reopens MainActivity or shows the reply's result text in an alert.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_Leave extends Fragment {
    EditText leave_reason;
    Button msubmit_bn;
    TextView user_name_ac, schoolname_tv, fromdate_txt, todate_txt;
    ImageButton backbutton;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * Both pickers share these fields. Each click resets them to today before the dialog is built,
     * so a picker always opens on today rather than on the last picked day. mMonth is zero-based,
     * like Calendar.MONTH.
     */
    int mYear, mMonth, mDay;

    Date d;
    UserInfo userInfo;
    String date_n,todate,fromdate;
    private int hour;
    private int minute;
    static final int TIME_DIALOG_ID = 1111;

    public Create_Leave() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_create_leave, container, false);
        // userInfo gives the toolbar school name here and the user, school and year ids that
        // savecalanderdata sends.
        userInfo=new UserInfo(getContext());
        backbutton = (ImageButton) view.findViewById(R.id.button_back);
        schoolname_tv = (TextView) view.findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) view.findViewById(R.id.user_name_ac);
        leave_reason = (EditText) view.findViewById(R.id.leave_reason);
        msubmit_bn = (Button) view.findViewById(R.id.msubmit_bn);
        fromdate_txt = (TextView) view.findViewById(R.id.fromdate_txt);
        todate_txt = (TextView) view.findViewById(R.id.todate_txt);

        user_name_ac.setText("Apply Leave");
        schoolname_tv.setText(userInfo.schoolname());
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        todate_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // DatePickerDialog takes the month zero-based, so Calendar's value is passed on
                // unchanged.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog toDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // Only the date part of newDate is formatted. For example, monthOfYear 2
                        // and dayOfMonth 5 give "05-03-" followed by the four-digit year.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device
                        // locale is, so the text matches the dd-MM-yyyy pattern that submit
                        // parses.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                        todate_txt.setText(dateFormatter.format(newDate.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);
                toDatePickerDialog.show();

            }
        });

        fromdate_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Same flow as the to-date picker, but the result is written into fromdate_txt.
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                        fromdate_txt.setText(dateFormatter.format(newDate.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);
                fromDatePickerDialog.show();

            }
        });


        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text "---" counts as no date chosen, the same as empty text.
                if (fromdate_txt.getText().toString().equals("---") || fromdate_txt.getText().toString().equals("")){
                    fromdate_txt.setError("Enter From date");
                }else if(!fromdate_txt.getText().equals(null) || !fromdate_txt.getText().toString().isEmpty()){ if (todate_txt.getText().toString().equals("---") || todate_txt.getText().toString().equals("")|| todate_txt.getText().equals(null) || todate_txt.getText().toString().isEmpty()){
                    todate_txt.setError("Enter To date");
                }else if(!todate_txt.getText().toString().equals(null) || !todate_txt.getText().toString().isEmpty()){
                    // Only empty text is rejected; a reason made only of spaces passes.
                    if (leave_reason.getText().toString().isEmpty()||leave_reason.getText().toString().equals(null)|| leave_reason.getText().toString().equals("")){
                        leave_reason.setError("Mention the reason of leave");
                    }else {
                        String fromdt=fromdate_txt.getText().toString();
                        String todt=todate_txt.getText().toString();
                        // The pattern matches what the pickers write. parse gives midnight of each
                        // day, so the same from and to day compare as exactly zero.
                        SimpleDateFormat formatter=new SimpleDateFormat ("dd-MM-yyyy");
                        Date d1 = null,d2 = null;
                        try
                        {
                            d1 = formatter.parse (fromdt);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace ();
                        }
                        try
                        {
                            d2 = formatter.parse (todt);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace ();
                        }
                        System.out.println ("1. "+ formatter.format (d1).toUpperCase ());
                        System.out.println ("2. "+ formatter.format (d2).toUpperCase ());

                        // A negative difference means the from date comes first. A zero
                        // difference, which is a single-day leave, is also sent. A from date after
                        // the to date only shows a toast, and nothing is posted.
                        if(compareTo(d1, d2) < 0) {
                            System.out.println ("d1 is before d2");
                            savecalanderdata();
                        }
                        else if(compareTo (d1, d2) > 0){
                            System.out.println ("d1 is after d2");
                            Toast.makeText(getActivity(),"To Date Selection is Invalid",Toast.LENGTH_SHORT).show();
                        }

                        else {
                            System.out.println ("d1 is equal to d2");
                            savecalanderdata();
                        }
                    }
                }else {
                    todate_txt.setError("Enter To date");
                }
                    }else {
                    fromdate_txt.setError("Enter From date");
                }
            }
        });
        return view;
    }

    /**
     * Posts the leave request with the form's date text and reason, under the logged-in user's id,
     * type, school and year from userInfo.
     */
    public void savecalanderdata() {
        // The dates go out as the shown dd-MM-yyyy text, not as the parsed Date values.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("usertype", userInfo.getuserType());
        params.put("fromdate", fromdate_txt.getText().toString());
        params.put("todate", todate_txt.getText().toString());
        params.put("reasons", leave_reason.getText().toString());
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                // The raw response text is passed on without change; all checks on it happen in
                // parseResponses.
                parseResponses(response);
            }
        }, params).execute(Base_url_service.BaseUrlupload + Base_url_service.Insertleave);
    }

    /**
     * Expects a JSON array of objects, each with error, message and result keys. A null response
     * does nothing at all.
     */
    private void parseResponses(String response) {

        if (response != null) {
            String error = null, result = null;

            try {
                JSONArray jsonArray = new JSONArray(response);

                // Each element overwrites error and result, so only the last element that parses
                // decides the outcome.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // The message value is thrown away, but a missing key still throws. The
                        // catch below then skips that element's result, even though its error
                        // value was already stored.
                        jsonObject.getString("message");
                        result = jsonObject.getString("result");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the exact string "false" counts as success. If no element parsed, error
                // stays null and the alert shows with a null message.
                if ("false".equals(error)) {
                    Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP together with finishing the host activity means Back does not
                    // return to this form after a successful submit.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(mainIntent);
                    getActivity().finish();
                } else {

                    new AlertDialog.Builder(getActivity())
                            .setTitle("")
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            } catch (JSONException e) {

                // Reached when the response is not a JSON array at all; a generic message is shown
                // in place of any server text.
                new AlertDialog.Builder(getActivity())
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
     * Returns the difference in milliseconds as a long, and only its sign is used. Two midnights
     * one day apart usually differ by 86,400,000.
     */
    public static long compareTo(Date d1, Date d2)
    {
        return d1.getTime () - d2.getTime ();
    }

}
