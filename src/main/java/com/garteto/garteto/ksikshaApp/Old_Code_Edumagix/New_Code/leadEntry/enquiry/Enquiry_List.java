/*
 * Shows a list of enquiries passed in as fragment arguments. When an open one is tapped, it checks
 * the user's block status with the server before opening that enquiry's detail screen.
 * onCreateView reads the parcelable list under the key enq_list and hands it to the inner adapter,
 * which builds one row per EnqDetail_model. A tap on an open row packs that enquiry into an
 * Intent, parks it in pending and calls send(), which posts the user id to the block-status
 * endpoint. The reply goes to parsecustomer: status "0" starts the parked Intent, and any other
 * status logs the user out through logout(). The pending field is the state shared between the
 * click handler and the reply handler, so only the most recent tap is acted on.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Enquiry_List extends Fragment {
    ListView listViewEqudetail;
    UserInfo userInfo;
    /**
     * db and userInfo are created in onCreateView and used by logout(); userInfo also supplies the
     * id that send() posts.
     */
    DatabaseHelper db;
    Connectionclass connectionclass;
    TextView txt_emptylist;
    /**
     * Last status read from a block-status reply; it starts empty and is overwritten by each reply
     * object that reaches the status check.
     */
    private String strappstaus="";
    // The enquiry tapped last, opened once its block-status reply says "0".
    private Intent pending;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leavedetail, container, false);
        userInfo = new UserInfo(getContext());
        db = new DatabaseHelper(getContext());
        txt_emptylist = rootView.findViewById(R.id.no_details);
        txt_emptylist.setText("No Enquiry");
        Bundle arguments = this.getArguments();
        // The arguments must be set and must carry a list under enq_list; a missing bundle or key
        // makes this line or the size check below throw NullPointerException.
        final ArrayList<EnqDetail_model> enqlist = arguments.getParcelableArrayList("enq_list");
        // The No Enquiry label is made visible only for an empty list, and in that case no adapter
        // is attached at all.
        if(enqlist.size() == 0){
            txt_emptylist.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < enqlist.size(); i++){
            EnqDetail_model model = enqlist.get(i);
        }
        SharedPreferences pref = getActivity().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        listViewEqudetail = rootView.findViewById(R.id.listViewPaidDetail);
        if (enqlist.size()>=1) {
            // The adapter inflates its rows through this application context.
            listViewEqudetail.setAdapter(new ListAdapterEnq(getActivity().getApplicationContext(), enqlist));
            new ListAdapterEnq(getActivity().getApplicationContext(), enqlist);
        }
        return rootView;
    }
    /**
     * Adapter over the enquiry list; item ids are just positions, so an id refers to a different
     * enquiry if the list is reordered.
     */
    public class ListAdapterEnq extends BaseAdapter {
        private Context mContext;
        private ArrayList<EnqDetail_model> enqlist;


        public ListAdapterEnq(Context c, ArrayList<EnqDetail_model>  enqlist) {
            mContext = c;
            this.enqlist = enqlist;

        }

        @Override
        public int getCount() {
            return enqlist.size();
        }

        @Override
        public Object getItem(int position) {
            return enqlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            grid = new View(mContext);

            // The ListView hands back recycled rows as convertView, so every text, visibility and
            // listener set below must be set again on each call, not only on first inflation.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.lead_item_lists, null);

            } else {
                grid = convertView;
            }
            final EnqDetail_model employe = enqlist.get(position);
            final TextView txtTutor = (TextView) grid.findViewById(R.id.textview_first);
            // A new random colour is drawn on every call, so a row's circle changes colour
            // whenever it is rebound; each channel is nextInt(256), giving 0 to 255.
            Random rnd = new Random();
            int red = rnd.nextInt(256) + 0;
            int blue = rnd.nextInt(256) + 0;
            int green = rnd.nextInt(256) + 0;

            GradientDrawable outline = new GradientDrawable();
            outline.setShape(GradientDrawable.OVAL);
            outline.setColor(Color.rgb(red,blue,green));
            txtTutor.setBackground(outline);
            TextView txttutorname = (TextView)grid.findViewById(R.id.txttutorname);
            // String.valueOf turns a null name into the text "null".
            txttutorname.setText(String.valueOf(employe.getName()));
            // The circle shows the first character of the name, so this needs a non-null,
            // non-empty name; for example, "ab" gives "a".
            txtTutor.setText(employe.getName().substring(0,1));
            TextView txtclass=(TextView)grid.findViewById(R.id.txtclassname);
            txtclass.setVisibility(View.VISIBLE);
            txtclass.setText(employe.getClassname());

            TextView txtsubName=(TextView)grid.findViewById(R.id.txtsubname);
            // The subject label is filled from the Reason field.
            txtsubName.setText(employe.getReason());

            TextView txtaddress = (TextView) grid.findViewById(R.id.txtaddress);
            txtaddress.setText(employe.getAddress());

            TextView txt_status = grid.findViewById(R.id.txt_status);
            txt_status.setText(employe.getStatus());

            TextView txtmobile=(TextView)grid.findViewById(R.id.txtmobileno);
            txtmobile.setText(employe.getTutmobileno());
            // The tutor mobile number is set but kept hidden in the row.
            txtmobile.setVisibility(View.GONE);

            TextView Totseen=(TextView)grid.findViewById(R.id.txt_seen);
            Totseen.setText(employe.getTotalseen());
            Totseen.setVisibility(View.VISIBLE);

            TextView Txt_date=(TextView)grid.findViewById(R.id.txt_date);
            Txt_date.setText(employe.getEnqdate());
            Txt_date.setVisibility(View.VISIBLE);

            TextView Txt_service=(TextView)grid.findViewById(R.id.txt_service);
            Txt_service.setText(employe.getService());
            Txt_service.setVisibility(View.VISIBLE);

            TextView Txt_enqstatus=(TextView)grid.findViewById(R.id.txt_enqstatus);
            Txt_enqstatus.setText(employe.getStr_enqstatus());

            // getText() gives a CharSequence, so this relies on TextView holding a String equal to
            // "Open". An open status is hidden, any other status shown.
            if (Txt_enqstatus.getText().equals("Open")){
                Txt_enqstatus.setVisibility(View.INVISIBLE);
            }else {
                Txt_enqstatus.setVisibility(View.VISIBLE);
            }

            LinearLayout Lin_click = grid.findViewById(R.id.linear_click);
            // A click listener is only set for open enquiries; a recycled row loses the one it had.
            Lin_click.setOnClickListener(null);
            if (Txt_enqstatus.getText().equals("Open")){
                Lin_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // send() asks for the status; its reply opens ItemUpdate on "0" and logs
                        // the user out on anything else.
                        Intent in = new Intent(getActivity(), ItemUpdate.class);
                        in.putExtra("id", employe.getID());
                        in.putExtra("flag", employe.getStr_flag());
                        in.putExtra("name", employe.getName());
                        in.putExtra("class", employe.getClassname());
                        in.putExtra("address", employe.getAddress());
                        in.putExtra("mobileno", employe.getTutmobileno());
                        in.putExtra("postdate", employe.getEnqdate());
                        in.putExtra("board", employe.getBedu());
                        in.putExtra("cbse", employe.getCbse());
                        in.putExtra("coin", employe.getCoin());
                        in.putExtra("map", employe.getMap());
                        in.putExtra("newmobileno", employe.getNewmobileno());
                        in.putExtra("lat", employe.getLat());
                        in.putExtra("lon", employe.getLon());
                        in.putExtra("totalseen", employe.getTotalseen());
                        in.putExtra("coinreq", employe.getCoinrequired());
                        in.putExtra("service", employe.getService());
                        in.putExtra("budget", employe.getBudget());
                        in.putExtra("start", employe.getClassstart());
                        in.putExtra("gender", employe.getTeacher_gender());
                        in.putExtra("message", employe.getStu_message());
                        in.putExtra("session", employe.getStr_session());
                        // flagval is always "1" from this screen, whatever the enquiry.
                        in.putExtra("flagval", "1");
                        // The Intent is only parked here and is started later from parsecustomer;
                        // a later tap replaces it until a reply with status "0" consumes it.
                        pending = in;
                        send();
                    }
                });
            }
            return grid;
        }
    }
    /**
     * Clears stored user info, marks the state as logged out and deletes the local student list
     * before launching the login screen. NEW_TASK with CLEAR_TASK empties the current task, so
     * Back cannot return to this screen.
     */
    public void logout(){
        userInfo.clearAll();
        userInfo.setLogoutstate("Logout");
        db.deletstudentlist();
        Intent in = new Intent(getContext(), Login_new1.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }
    /**
     * Sends only the user id; the enquiry being opened is not part of the request. Any exception
     * thrown while handling the reply is caught and discarded in success.
     */
    public void send(){
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json json = new Web_Json(getContext(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecustomer(response);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }, map);
        // The endpoint URL is the shared base plus the block-status path, both taken from
        // Base_url_service.
        json.execute(Base_url_service.Erp_Shiksha + Base_url_service.Blockstatus);
    }
    private void parsecustomer(String Response) {

        // A null reply is ignored, leaving pending set for a later reply.
        if (Response != null) {

            try {
                // The reply must be a JSON array of objects; anything else lands in the outer
                // catch and shows an error dialog.
                JSONArray mJsonArray = new JSONArray(Response);

                for (int i = 0; i < mJsonArray.length(); i++) {
                    // Each object is handled on its own: a missing key makes getString throw,
                    // which skips that object and moves on to the next.
                    try {

                        JSONObject object = mJsonArray.getJSONObject(i);

                        String error = object.getString("error");
                        // Any error value containing "true" reads message and result but changes
                        // no state, so pending stays parked.
                        if (error.contains("true")) {
                            String message = object.getString("message");
                            String result = object.getString("result");

                        } else {
                            String message = object.getString("message");
                            String result = object.getString("result");
                            strappstaus = object.getString("status");

                            // A status of "0" keeps the user logged in and opens the enquiry tapped;
                            // any other value is saved and then triggers logout().
                            if(strappstaus.equalsIgnoreCase("0")){
                                userInfo.setstatus(strappstaus);
                                // pending is cleared after starting, so if the array holds two "0"
                                // objects only the first opens the screen; for example,
                                // [{"error":"false","message":"m","result":"r","status":"0"}]
                                // opens it once.
                                if (pending != null) startActivity(pending);
                                pending = null;
                            }else {
                                userInfo.setstatus(strappstaus);
                                logout();
                            }

                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // The dialog's OK button has an empty handler, so it only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("")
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
}
