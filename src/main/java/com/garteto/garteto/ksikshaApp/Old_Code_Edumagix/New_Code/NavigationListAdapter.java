/*
 * Fills navigation rows from two parallel lists, one of icons and one of labels, using the
 * navigation_view layout. A tap on a row reads the row's displayed title and, ignoring case, picks
 * the activity to start. All Context access, for intents and for building UserInfo and
 * DatabaseHelper, goes through the inflater that the constructor creates. The shared userInfo and
 * db fields are replaced on every bind and read by the Log Out branch when a row is tapped.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.account_details.AccountUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadEntry;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt.VisitDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;

public class NavigationListAdapter extends RecyclerView.Adapter<NavigationListAdapter.ViewHolder> {

    /**
     * These are recreated in every onBindViewHolder call, so a Log Out tap uses the instances made
     * by the most recent bind of any row.
     */
    UserInfo userInfo;
    DatabaseHelper db;
    /**
     * Lists indexed by adapter position. icons sets the row count, so labels must hold at least as
     * many entries or labels.get throws IndexOutOfBoundsException during binding.
     */
    private ArrayList<Drawable> icons;
    private ArrayList<String> labels;
    /**
     * The only Context holder here: every Intent, startActivity call and helper construction goes
     * through inflater.getContext().
     */
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    /**
     * The lists are kept by reference, not copied, so later changes the caller makes to them are
     * seen by this adapter.
     */
    public NavigationListAdapter(Context context, ArrayList<Drawable> icons, ArrayList<String> labels) {
        this.inflater = LayoutInflater.from(context);
        this.icons = icons;
        this.labels = labels;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.navigation_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        userInfo = new UserInfo(inflater.getContext());
        db = new DatabaseHelper(inflater.getContext());

        holder.title.setText(labels.get(position));
        holder.imageView.setImageDrawable(icons.get(position));

        holder.dash_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch uses the visible label text, not the position. A label of "lead
                        // entry" opens LeadEntry, and a label that matches none of these strings
                        // starts nothing.
                        String pageTitle=holder.title.getText().toString();
                        if(pageTitle.equalsIgnoreCase("Lead Entry")){
                            Intent intent=new Intent( inflater.getContext(),
                                    LeadEntry.class);
                            inflater.getContext().startActivity(intent);
                        }
                        if(pageTitle.equalsIgnoreCase("Visit Details")){
                            Intent intent=new Intent( inflater.getContext(),
                                    VisitDetails.class);
                            inflater.getContext().startActivity(intent);
                        }
                        if(pageTitle.equalsIgnoreCase("Lead Details")){
                            Intent intent=new Intent( inflater.getContext(),
                                    EnquiryDetails.class);
                            inflater.getContext().startActivity(intent);
                        }
                        if(pageTitle.equalsIgnoreCase("New Order")){
                        }
                        if(pageTitle.equalsIgnoreCase("New Order Status")){
                        }
                        if(pageTitle.equalsIgnoreCase("Account Details")){
                            Intent intent=new Intent( inflater.getContext(),
                                    AccountUpdate.class);
                            inflater.getContext().startActivity(intent);
                        }
                        if(pageTitle.equalsIgnoreCase("New Order")){
                        }

                        if(pageTitle.equalsIgnoreCase("Indent Raised")){
                        }
                        if(pageTitle.equalsIgnoreCase("Indent Details")){
                        }
                        // Clears stored user data and the student list before opening login on a
                        // cleared task, so no session and no earlier screen is left behind.
                        if(pageTitle.equalsIgnoreCase("Log Out")){

                            userInfo.clearAll();
                            userInfo.setLogoutstate("Logout");
                            db.deletstudentlist();
                            Intent intent = new Intent(inflater.getContext(), Login_new1.class);
                            // CLEAR_TASK only takes effect together with NEW_TASK, and NEW_TASK
                            // also allows the start from a context that is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            inflater.getContext().startActivity(intent);
                        }

                    }
                });

    }

    @Override
    public int getItemCount() {
        // The count comes from icons alone; see the field comment for the length rule on labels.
        return icons.size();
    }

    /**
     * Holds the views looked up once per inflated row; dash_layout is the view that receives the
     * tap listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView imageView;
        LinearLayout dash_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name_title);
            imageView = itemView.findViewById(R.id.imageview);
            dash_layout = itemView.findViewById(R.id.dash_layout);

        }
    }

    /**
     * Callback type that takes a clicked adapter position; setOnClickListener stores one instance
     * in mItemClickListener.
     */
    public interface OnItemClickListener{
        void onNavigationItemClick(int position);

    }
    public void setOnClickListener(OnItemClickListener mItemClickListener){
        this.mItemClickListener=mItemClickListener;
    }
}
