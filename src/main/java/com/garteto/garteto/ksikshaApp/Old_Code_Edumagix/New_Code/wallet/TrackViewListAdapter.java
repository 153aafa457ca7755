/*
 * Shows wallet transactions in a RecyclerView by binding each Wallet_model to an
 * account_view_details row. The holder looks up the row's views once. onBindViewHolder fills them,
 * enlarges the first three characters of the date and makes them white, and hides the debit or
 * credit view when it holds the zero marker.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.wallet;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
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
    List<Wallet_model> itemLIsts;

    public TrackViewListAdapter( Context context, List<Wallet_model> itemLIsts) {
        this.context = context;
        this.itemLIsts = itemLIsts;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * txtleadger and txtparticuler both point at the txtparticuler view, so the transaction
         * purpose is shown there.
         */
        TextView txtfromdate , txtvoucherdate,txtleadger,txtname,txtparticuler,txtvouchertype,txtdebit,txtcredit,txtbalance,txtnarration,txttodate;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtvoucherdate = (TextView) itemView.findViewById(R.id.txtvoucherdate);
            txtleadger = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtparticuler = (TextView) itemView.findViewById(R.id.txtparticuler);
            txtvouchertype = (TextView) itemView.findViewById(R.id.txtvouchertype);
            txtdebit = (TextView) itemView.findViewById(R.id.txtdramt);
            txtcredit = (TextView) itemView.findViewById(R.id.txtcramt);
            txtbalance = (TextView) itemView.findViewById(R.id.txtcheckupdate);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_view_details, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Wallet_model itemListNames = itemLIsts.get(position);
        String contentDate = itemListNames.getTrans_date();
        Spannable spannable = new SpannableString(contentDate);
        // The spans cover characters 0 to 3: for a ten-character date only the first three are
        // doubled in size and made white. A date shorter than three characters makes setSpan
        // throw.
        spannable.setSpan(new RelativeSizeSpan(2f), 0,3, 0); // set size
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, 0);// set color
        holder.txtvoucherdate.setText(spannable);
        holder.txtleadger.setText(itemListNames.getTrans_for());
        // The voucher-type view shows the debit string as well.
        holder.txtvouchertype.setText(itemListNames.getDr());
        holder.txtname.setText(itemListNames.getParent_name());
        holder.txtbalance.setText("Order ID -"+itemListNames.getTranid());
        // Rows are never recycled, so a view hidden with GONE below never carries over into
        // another item's binding.
        holder.setIsRecyclable(false);
        // The check is an exact string match: "- 0" hides the debit view and "+ 0" hides the
        // credit view, so "-0" or "0.00" still show. The text is set in either case.
        if (itemListNames.getDr().equals("- 0")){
            holder.txtdebit.setVisibility(View.GONE);
        }
        holder.txtdebit.setText(itemListNames.getDr());

        if (itemListNames.getCr().equals("+ 0")){
            holder.txtcredit.setVisibility(View.GONE);
        }
        holder.txtcredit.setText(itemListNames.getCr());

    }

    @Override
    public int getItemCount() {
        return itemLIsts.size();
    }
}
