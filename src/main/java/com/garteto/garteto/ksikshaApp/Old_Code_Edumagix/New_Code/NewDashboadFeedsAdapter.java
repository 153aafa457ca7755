/*
 * Binds news-feed rows from four parallel string lists: date, heading, description and logo URL.
 * feeds_date sets the row count. Each bind fills the text views, loads a non-empty logo URL with
 * Picasso, and makes the row's layout call Load_newsdetails when tapped. Load_newsdetails hands
 * the stored school and year ids to Web_Json together with the news-details URL. Its success
 * callback parses a JSON array into lists local to that call and sets the shared error, msg,
 * results and listresponse fields. A response that is not a JSON array makes the callback show an
 * alert dialog on the given Activity.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboadFeedsAdapter extends RecyclerView.Adapter<NewDashboadFeedsAdapter.ViewHolder> {

    /**
     * Lists indexed by position. feeds_date decides the count, so the other three must be at least
     * as long or get(position) throws during binding.
     */
    ArrayList<String> feeds_date;
    ArrayList<String> feeds_heading;
    ArrayList<String> feeds_discription;
    ArrayList<String> feeds_logo;
    /**
     * Kept as an Activity rather than a plain Context because it also builds an AlertDialog, which
     * needs an Activity window.
     */
    Activity context;
    private LayoutInflater inflater;

    /**
     * Written only by the response parser. Each row that carries an error overwrites msg and
     * results, so after a parse they hold the values from the last error row read.
     */
    String error;
    String msg;
    int listresponse;
    String results;

    UserInfo userInfo;


    public NewDashboadFeedsAdapter(ArrayList<String> feeds_date, ArrayList<String> feeds_heading, ArrayList<String> feeds_discription, Activity context, ArrayList<String> feeds_logo) {
        this.feeds_date = feeds_date;
        this.feeds_heading = feeds_heading;
        this.feeds_discription = feeds_discription;
        this.feeds_logo = feeds_logo;
        this.context = context;
        // The inflater comes from the Activity's system service, so inflated rows pick up the
        // Activity's theme.
        this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.feedslayout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        userInfo=new UserInfo(context);
        viewHolder.txtmaintitle.setText(feeds_heading.get(position));
        viewHolder.txtdiscription.setText(feeds_discription.get(position));
        // The raw date text is shown after the prefix "Posted on : " with no reformatting.
        viewHolder.txtdate.setText("Posted on : "+feeds_date.get(position));
        final String item_image_url = feeds_logo.get(position);
        // A null or empty URL skips the Picasso call, so the ImageView keeps whatever drawable the
        // reused view already holds.
        if(item_image_url != null && !item_image_url.isEmpty()) {
            Log.e("item_image_url==>", item_image_url);
            Picasso.with(context).load(item_image_url).into(viewHolder.myImageView);

        }

        // Every row starts the same request, because the position is not passed to
        // Load_newsdetails and the request never depends on which row was tapped.
        viewHolder.ln_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_newsdetails();
            }
        });
    }


    @Override
    public int getItemCount() {
        return feeds_date.size();
    }


    /**
     * Caches the row's views once per inflation; ln_layout is the view that gets the tap listener
     * in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtmaintitle,txtdiscription,txtdate;
        TextView notifycount;
        ImageView myImageView;
        View v;
        LinearLayout ln_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            txtmaintitle = itemView.findViewById(R.id.txtmaintitle);
            txtdiscription = itemView.findViewById(R.id.txtdiscription);
            txtdate = itemView.findViewById(R.id.txtdate);
            ln_layout = itemView.findViewById(R.id.ln_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Builds the request map from UserInfo and passes a callback to Web_Json. The result lists are
     * final locals so the anonymous callback can add to them, and each call starts with fresh
     * empty lists.
     */
    private void Load_newsdetails() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> headelinelist= new ArrayList<>();
        final ArrayList<String> titlelist= new ArrayList<>();
        final ArrayList<String> description= new ArrayList<>();
        final ArrayList<String> messagelist= new ArrayList<>();
        final ArrayList<String> validfromlist= new ArrayList<>();
        final ArrayList<String> validtolist= new ArrayList<>();
        final ArrayList<String> links= new ArrayList<>();
        final ArrayList<String> filestype= new ArrayList<>();
        final ArrayList<String> fileurllist= new ArrayList<>();
        entrydatelist.clear();
        headelinelist.clear();
        titlelist.clear();
        description.clear();
        messagelist.clear();
        validfromlist.clear();
        validtolist.clear();
        links.clear();
        filestype.clear();
        fileurllist.clear();
        userInfo=new UserInfo(context);
        // The request parameters are the stored school id and year id, under the keys Schoolid and
        // yearid exactly as spelled.
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("Schoolid", userInfo.SchoolID());
        userData.put("yearid",userInfo.YearId());
        Web_Json json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String data) {
                parseNewsDetails(data);
            }

            private void parseNewsDetails(String response) {
                if(response!=null){
                    try {
                        // The response must be a top-level JSON array. A JSON object or plain text
                        // throws JSONException here, and control goes to the dialog branch.
                        JSONArray newsArray = new JSONArray(response);
                        for (int i = 0; i < newsArray.length(); i++) {
                            // The per-row try means a row missing a key is logged and skipped
                            // while later rows still parse. A row without "error" leaves the field
                            // at the value from the previous row.
                            try {
                                JSONObject newsItem = newsArray.getJSONObject(i);
                                error=newsItem.getString("error");
                                // This is a case-sensitive substring test. An error value of
                                // "true" stores message and result and skips the row, while
                                // "false" lets the row's heading, description and date be
                                // appended.
                                if(error.contains("true")){
                                    msg=newsItem.getString("message");
                                    results=newsItem.getString("result");
                                    continue;
                                }
                                // The keys are read exactly as the server spells them, including
                                // "Headeing".
                                headelinelist.add(newsItem.getString("Headeing"));
                                description.add(newsItem.getString("Description"));
                                entrydatelist.add(newsItem.getString("date"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Status comes from the last row read: 2 if it flagged an error, else 1.
                        // An empty array leaves error unset, which counts as no error.
                        if (error != null && error.contains("true")) {
                            listresponse = 2;
                        } else {
                            listresponse = 1;
                        }

                    } catch (JSONException e) {
                        // The dialog has an empty title and an OK button whose handler does
                        // nothing, so tapping OK only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("").setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, userData);
        // The request URL is the shared base URL with the news-details endpoint appended by plain
        // string concatenation.
        json.execute(Base_url_service.BaseUrl + Base_url_service.w_newsdetails);
    }


}
