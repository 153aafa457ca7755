/*
 * Binds account voucher records to rows of a RecyclerView. The adapter reads the list given to its
 * constructor by position. Each bind enlarges and whitens the first three characters of the
 * voucher date, and shows the debit and credit figures only when they are not the text "null". The
 * view holder looks up its TextViews once, when a row layout is inflated, so binding only sets
 * text and visibility.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.account_details;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.R;

import java.util.List;

public class TrackViewListAdapter extends RecyclerView.Adapter<TrackViewListAdapter.MyViewHolder> {

    Context context;
    List<AccountDetailModel> itemLIsts;


    public TrackViewListAdapter(Context context, List<AccountDetailModel> itemLIsts) {
        this.context = context;
        this.itemLIsts = itemLIsts;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout parameters
        // from the RecyclerView, which attaches the view itself later.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_view_details, parent, false);


        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        AccountDetailModel simpleListItem = itemLIsts.get(position);
        String voucherdate = simpleListItem.getVoucherDate();

        //  for setting the first 3 text to be large size :


        SpannableString styledDate = new SpannableString(voucherdate);
        // Both spans cover characters 0 to 2, so the voucher date needs at least three characters;
        // a shorter string makes setSpan throw because the range would run past its end.
        styledDate.setSpan(new RelativeSizeSpan(2f), 0, 3, 0); // set size


        styledDate.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, 0);// set color
        holder.txtvoucherdate.setText(styledDate);
        holder.txtleadger.setText(simpleListItem.getLedgername());
        holder.txtnarration.setText(simpleListItem.getNarration());
        holder.txtvouchertype.setText(simpleListItem.getVoucherType());
        // The cheque number from the model goes into the view found by the id txtcheckupdate.
        holder.txtbalance.setText(simpleListItem.getCheckno());

        // The value is compared with the four-letter text "null", not with a Java null, and a
        // match hides the debit view. Visibility is set in both branches because a recycled holder
        // keeps whatever state its previous row left.
        if (simpleListItem.getDebit().equals("null")) {
            holder.txtdebit.setVisibility(View.GONE);
        } else {
            holder.txtdebit.setVisibility(View.VISIBLE);
        }
        holder.txtdebit.setText(simpleListItem.getDebit());

        // Credit follows the same rule as debit: the text "null" hides the view, and any other
        // value shows it.
        if (simpleListItem.getCredit().equals("null")) {
            holder.txtcredit.setVisibility(View.GONE);
        } else {
            holder.txtcredit.setVisibility(View.VISIBLE);
        }
        holder.txtcredit.setText(simpleListItem.getCredit());

    }

    @Override
    public int getItemCount() {
        return itemLIsts.size();
    }


    //View Holder Class

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtvoucherdate, txtleadger, txtnarration, txtvouchertype, txtdebit, txtcredit, txtbalance, txtparticuler, txtfromdate, txttodate;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtvoucherdate = (TextView) itemView.findViewById(R.id.txtvoucherdate);
            // Both txtleadger and txtparticuler are found by the id txtparticuler, so the ledger
            // name appears in that view.
            txtleadger = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtparticuler = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtnarration = (TextView) itemView.findViewById(R.id.txtnarration);
            txtvouchertype = (TextView) itemView.findViewById(R.id.txtvouchertype);
            txtdebit = (TextView) itemView.findViewById(R.id.txtdramt);
            txtcredit = (TextView) itemView.findViewById(R.id.txtcramt);
            txtbalance = (TextView) itemView.findViewById(R.id.txtcheckupdate);

        }


    }
}
