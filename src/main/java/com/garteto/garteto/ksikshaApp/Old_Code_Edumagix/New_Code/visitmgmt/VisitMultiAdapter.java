/*
 * Shows a list of visits in a RecyclerView, builds every row from the lead_item_list layout, and
 * lets the user mark rows, open an update screen, dial the client or start a WhatsApp chat. The
 * adapter holds the list. Each MultiViewHolder binds one VisitDetailModel and wires click
 * listeners that change that model's checked flag, so getSelected reads the marks straight from
 * the models. The WhatsApp button stores the number in the adapter's shared phone field before it
 * calls openWhatsApp, which reads the number back from there, so that field must be set first.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;

/**
 * The constructor keeps the caller's list by reference rather than copying it, so marks set
 * through rows also appear in the caller's models.
 */
class VisitMultiAdapter extends RecyclerView.Adapter<VisitMultiAdapter.MultiViewHolder> {
    /**
     * Holds the number taken from the last WhatsApp click in any row; openWhatsApp builds its link
     * from it, and it stays null until such a click.
     */
    String phone;
    private Context context;
    private ArrayList<VisitDetailModel> employees;

    public VisitMultiAdapter(Context context, ArrayList<VisitDetailModel> employees) {
        this.context = context;
        this.employees = employees;
    }

    @Override
    public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached (false), because RecyclerView
        // attaches rows itself; viewType is ignored, so every row uses the same layout.
        View row = LayoutInflater.from(context).inflate(R.layout.lead_item_list, parent, false);
        return new MultiViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MultiViewHolder holder, int position) {
        // Text, mark icons and listeners are set again from the model at this position, so a
        // recycled holder picks up this row's values and callbacks.
        VisitDetailModel employee = employees.get(position);
        holder.bind(employee);
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    public void setEmployees(ArrayList<VisitDetailModel> employees) {
        this.employees = new ArrayList<>();
        // The list given replaces the current one by reference and every row is redrawn; the marks
        // live in the models, so they carry over when the same model objects are passed in again.
        this.employees = employees;
        notifyDataSetChanged();
    }
    /**
     * Walks the list in order and returns a new list of the models whose checked flag is set. For
     * example, with rows A, B and C and only B marked, it returns [B]; it returns an empty list
     * when nothing is marked.
     */
    public ArrayList<VisitDetailModel> getSelected() {

        ArrayList<VisitDetailModel> selected = new ArrayList<>();

        for (int i = 0; i < employees.size(); i++) {

            if (employees.get(i).isChecked()) {
                selected.add(employees.get(i));
            }
        }
        return selected;
    }
    /**
     * Opens a WhatsApp send link as an ACTION_VIEW intent, using the prefix 91, the stored phone
     * and a fixed text; if starting it fails, for example because no app can handle the intent,
     * the exception is only printed.
     */
    public void openWhatsApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // With phone 9876543210, the link's phone parameter becomes 919876543210.
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "91" + phone + "&text=" + "Erp New \n" + "----------------"));
            Log.d("phone", phone);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one row; as an inner class it reaches the adapter's context, list and
     * phone field.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder {

        private TextView txtcompanyname, textView, txtmobileno, txtemailid, txtleadtype, txtleaddate, txtcontactperson,
                txtfolloupdate, txtplandate, txtfollowlastdate;
        private ImageButton imageView, bt_bookmark_two, txtcall, txtwhatsapp;
        Button txtdelete;

        MultiViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txtcompanyname);
            imageView = (ImageButton) itemView.findViewById(R.id.bt_bookmarkone);
            bt_bookmark_two = (ImageButton) itemView.findViewById(R.id.bt_bookmarktwo);
            txtleadtype = (TextView) itemView.findViewById(R.id.txtleadtype);
            // Visibility of these views is set here once per holder and bind never changes it, so
            // it holds for every visit later bound to this holder.
            txtleadtype.setVisibility(View.GONE);
            txtcompanyname = (TextView) itemView.findViewById(R.id.txtcompanyname);
            txtmobileno = (TextView) itemView.findViewById(R.id.txtmobileno);
            txtmobileno.setVisibility(View.VISIBLE);
            txtemailid = (TextView) itemView.findViewById(R.id.txtemailid);
            txtemailid.setVisibility(View.GONE);
            txtcontactperson = (TextView) itemView.findViewById(R.id.txt_contactperson);
            txtfolloupdate = (TextView) itemView.findViewById(R.id.txtFollowUp_date);
            txtfolloupdate.setVisibility(View.VISIBLE);
            txtleaddate = (TextView) itemView.findViewById(R.id.txtleaddate);
            txtleaddate.setVisibility(View.GONE);
            txtcall = (ImageButton) itemView.findViewById(R.id.bt_call);
            txtwhatsapp = (ImageButton) itemView.findViewById(R.id.bt_whatsapp);
            txtplandate = (TextView) itemView.findViewById(R.id.txtplandate);
            txtplandate.setVisibility(View.VISIBLE);
            txtfollowlastdate = (TextView) itemView.findViewById(R.id.txtLastupdate);
            txtfollowlastdate.setVisibility(View.GONE);
           // This bt_update button is the one that bind wires to the visit update screen.
           txtdelete=(Button)itemView.findViewById(R.id.bt_update);
        }

        void bind(final VisitDetailModel employee) {
            textView.setText(employee.getClientName());
            // The mobile, contact and date views of the layout show purpose, status, visit date
            // and visit time here, each date and time behind a fixed label.
            txtmobileno.setText(employee.getPurpose());
            txtcontactperson.setText(employee.getStatus());
            txtfolloupdate.setText("Visit Date-"+employee.getVisitdate());
            txtplandate.setText("Visit Time- "+employee.getVisittime());
            // The marked icon shows a marked visit and the unmarked one the others, also in a
            // recycled holder.
            imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
            bt_bookmark_two.setVisibility(employee.isChecked() ? View.GONE : View.VISIBLE);

            bt_bookmark_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the unmarked icon flips the flag, then always shows the marked icon
                    // and hides this one whatever the flipped value is; starting from an unmarked
                    // row, this leaves the model checked.
                    employee.setChecked(!employee.isChecked());
                    imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
                    bt_bookmark_two.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marked icon does the reverse: it flips the flag and always ends with
                    // only the unmarked icon shown, so a marked row becomes unchecked.
                    employee.setChecked(!employee.isChecked());
                    bt_bookmark_two.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(View.GONE);
                    bt_bookmark_two.setVisibility(View.VISIBLE);
                }
            });
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens VisitFollowupUpdate and passes this visit's id under the "Visitid"
                    // extra, using the context the adapter was built with.
                    Intent i = new Intent(context, VisitFollowupUpdate.class);
                    i.putExtra("Visitid",employee.getVisitid());
                    Log.d("Visitid",employee.getVisitid());
                    context.startActivity(i);
                }
            });
// To call a client from visit list
            txtcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String compmobileno = employee.getCompmobileno();
                    // A number is refused when it is "NA", a single space, or shorter than 10
                    // characters; for example "98765" shows the toast. Any other string goes to
                    // the dialer, which only pre-fills the number and does not place the call.
                    if (compmobileno.equals("NA") || compmobileno.equals(" ") || compmobileno.length() < 10) {
                        Toast.makeText(context, "Contact No not valid", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", compmobileno, null));
                        context.startActivity(intent);
                    }
                }
            });
//To open a WhatsApp chat with the client
            txtwhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the adapter field rather than a local, because openWhatsApp reads
                    // phone; the validity check is the same as the one on the call button.
                    phone = employee.getCompmobileno();
                    if (phone.equals("NA") || phone.equals(" ") || phone.length() < 10) {
                        Toast.makeText(context, "Contact No not valid", Toast.LENGTH_SHORT).show();
                    } else {
                        openWhatsApp();
                    }
                }

            });


        }

        /**
         * Returns the adapter's live list itself, not a copy, so changes made through it show up
         * in the adapter.
         */
        public ArrayList<VisitDetailModel> getAll() {
            return employees;
        }
    }
    }
