/*
 * Binds LeadDetailModel entries to lead_item_list rows in a RecyclerView and wires each row's
 * buttons. Two bookmark icons flip the lead's isChecked flag, an update button opens ItemUpdate
 * for that lead, and call and WhatsApp buttons act on the lead's mobile number. getSelected later
 * collects the checked leads from the list the adapter holds. Flag changes land on the shared lead
 * objects themselves, so any other holder of those leads sees them.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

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

class MultiAdapter extends RecyclerView.Adapter<MultiAdapter.MultiViewHolder> {
    private Context context;
    private ArrayList<LeadDetailModel> employees;
    /**
     * Only the WhatsApp click sets this, just before openWhatsApp reads it; the call button uses
     * its own local copy.
     */
    String phone;

    public MultiAdapter(Context context, ArrayList<LeadDetailModel> employees) {
        this.context = context;
        this.employees = employees;
    }

    @Override
    public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lead_item_list, parent, false);
        return new MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiViewHolder holder, int position) {
        holder.bind(employees.get(position));
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * Switches to the caller's list and redraws every row.
     */
    public void setEmployees(ArrayList<LeadDetailModel> employees) {
        this.employees = new ArrayList<>();
        this.employees = employees;
        notifyDataSetChanged();
    }

    /**
     * Walks the list in order and returns a new list of the leads whose flag is set; an empty
     * result means none are marked. For example, flags false, true, true return the second and
     * third leads.
     */
    public ArrayList<LeadDetailModel> getSelected() {
        ArrayList<LeadDetailModel> selected = new ArrayList<>();
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).isChecked()) {
                selected.add(employees.get(i));
            }
        }
        return selected;
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        private TextView textView, txtleadtype, txtcompanyname, txtemailid, txtleaddate, txtfolloupdate, txtcontactperson, txtmobileno;
        private ImageButton imageView, bt_bookmark_two,txtcall, txtwhatsapp;
        Button txtdelete;

        /**
         * The lead type, email, follow-up date and lead date views are hidden once per holder
         * here. bind sets their text but never changes their visibility, so they stay hidden.
         */
        MultiViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.txtcompanyname);
            imageView = (ImageButton) view.findViewById(R.id.bt_bookmarkone);
            bt_bookmark_two = (ImageButton) view.findViewById(R.id.bt_bookmarktwo);
            txtleadtype = view.findViewById(R.id.txtleadtype);
            txtleadtype.setVisibility(View.GONE);
            txtcompanyname = view.findViewById(R.id.txtcompanyname);
            txtmobileno = view.findViewById(R.id.txtmobileno);
            txtemailid = view.findViewById(R.id.txtemailid);
            txtemailid.setVisibility(View.GONE);
            txtcontactperson = view.findViewById(R.id.txt_contactperson);
            txtfolloupdate = view.findViewById(R.id.txtFollowUp_date);
            txtfolloupdate.setVisibility(View.GONE);
            txtleaddate = view.findViewById(R.id.txtleaddate);
            txtleaddate.setVisibility(View.GONE);
            txtcall = view.findViewById(R.id.bt_call);
            txtwhatsapp = view.findViewById(R.id.bt_whatsapp);
            txtdelete = view.findViewById(R.id.bt_update);
        }


        void bind(final LeadDetailModel employee) {
            textView.setText(employee.getCompname());
            txtleadtype.setText("Lead Type-" + employee.getLeadtype());
            txtcompanyname.setText(employee.getCompname());
            txtmobileno.setText(employee.getCompmobileno());
            txtemailid.setText("Email Id-" + employee.getEmailid());
            txtcontactperson.setText(employee.getContactPerson());
            txtfolloupdate.setText("Start Followup-" + employee.getFollowupdate());
            // The marked icon (bookmark one) shows a checked lead and the unmarked one the others,
            // also in a recycled holder.
            imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
            bt_bookmark_two.setVisibility(employee.isChecked() ? View.GONE : View.VISIBLE);
            bt_bookmark_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    employee.setChecked(!employee.isChecked());
                    imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
                    bt_bookmark_two.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    employee.setChecked(!employee.isChecked());
                    bt_bookmark_two.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(View.GONE);
                    bt_bookmark_two.setVisibility(View.VISIBLE);
                }
            });
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ItemUpdate.forLead builds the Intent for this row's lead, and the row's
                    // context then starts it.
                    Intent intent = ItemUpdate.forLead(context, employee);
                    Log.d("leadid", employee.getLeadid());
                    Log.d("comp", employee.getCompname());
                    context.startActivity(intent);
                }
            });
            txtcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = employee.getCompmobileno();
                    // A number is used only if it is not "NA", not a single space, and at least 10
                    // characters long. For example, "98765" shows the toast, while "9876543210"
                    // opens the dialer with tel:9876543210. ACTION_DIAL only fills in the dialer
                    // and does not place the call.
                    if (!phone.equals("NA") && !phone.equals(" ") && phone.length() >= 10) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                        context.startActivity(callIntent);
                    } else {
                        Toast.makeText(context, "Contact No not valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            txtwhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = employee.getCompmobileno();
                    // Uses the same validity check as the call button; the number goes into the
                    // phone field because openWhatsApp reads it from there.
                    if (!phone.equals("NA") && !phone.equals(" ") && phone.length() >= 10) {
                        openWhatsApp();
                    } else {
                        Toast.makeText(context, "Contact No not valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        /**
         * Returns the adapter's own list, not a copy.
         */
        public ArrayList<LeadDetailModel> getAll() {
            return employees;
        }


    }

    /**
     * Opens the WhatsApp send link with 91 put in front of the stored number and a fixed message
     * text. For example, 9876543210 becomes phone=919876543210. Any exception from starting the
     * activity, including no app to handle the link, is caught and printed, so the user sees
     * nothing.
     */
    public void openWhatsApp() {
        try {

            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=91" + phone + "&text=" + "Erp New " + "\n----------------"));
            Log.d("phone", phone);
            context.startActivity(whatsappIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
