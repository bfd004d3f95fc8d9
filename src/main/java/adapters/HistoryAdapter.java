/*
 * Lists transaction-history cards showing a payer id, a time, a description and a currency amount
 * whose text colour reflects the transaction status. Rows come from the list passed to the
 * constructor and are bound one by one in onBindViewHolder. Tapping a card starts the
 * accountprofile activity from the stored context.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;
import com.selvonix.wayaa.usersetup.accountprofile;

import app.data.ProfileData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private List<ProfileData> orders;
    private Context context;
    private manageaccounts manageAccountsScreen;
    SelvonixApp application;
    private HistoryAdapter selfRef;

    public HistoryAdapter(List<ProfileData> orders, Context context, manageaccounts ManageAccountsScreen, SelvonixApp application) {
        this.orders = orders;
        this.context = context;
        this.manageAccountsScreen = ManageAccountsScreen;
        this.selfRef = this;
        this.application = application;

    }

    /**
     * Same formatting as CustomerProfileAdapter.formatNumber: a default-locale DecimalFormat with
     * up to 25 fraction digits. For example, 1.5E6 prints as "1,500,000" with comma grouping.
     */
    static  String formatAmount(double value) {
        NumberFormat numberFormat;
        if(String.valueOf(value).toLowerCase().contains("e")) {
            numberFormat = new DecimalFormat();
        }
        else {
            numberFormat = new DecimalFormat();
        }
        numberFormat.setMaximumFractionDigits(25);
        return numberFormat.format(value);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.historycard, parent, false);
        return new HistoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        final ProfileData profile = orders.get(position);



        // Unlike the customer list, only null and empty count as absent here, so the text "null"
        // would be shown as it is.
        if(profile.getPayerId() != null &&  !profile.getPayerId().equals("")) {
            holder.accountName.setText(profile.getPayerId());
            holder.accountName.setVisibility(View.VISIBLE);
        }
        else {
            holder.accountName.setVisibility(View.GONE);
        }


        // Status matching is exact and case-sensitive. SUCCESSFUL gives green, FAILED orange and
        // ERROR red, while anything else, including "successful" or null, gives grey. A colour is
        // set on every path, so a recycled row never keeps the previous status colour.
        if(profile.getStatus() != null) {

            if (profile.getStatus().equals("SUCCESSFUL")) {
                holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.green_active));
            }
            else if (profile.getStatus().equals("FAILED")) {
                holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.orangeDefualt));
            }
            else
            {
                if(profile.getStatus().equals("ERROR")) {
                    holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.wayaRed));
                }
                else {
                    holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.greytwo));
                }


            }
        }
        else {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.greytwo));
        }

        if(profile.getTime() != null &&  !profile.getTime().equals("")) {
            holder.transactionTimeText.setText(profile.getTime());
            holder.transactionTimeText.setVisibility(View.VISIBLE);
        }
        else {
            holder.transactionTimeText.setVisibility(View.GONE);
        }
        if(profile.getDescription() != null &&  !profile.getDescription().equals("")) {
            holder.phoneNumberText.setText(profile.getDescription());
            holder.phoneNumberText.setVisibility(View.VISIBLE);
        }
        else {
            holder.phoneNumberText.setVisibility(View.GONE);
        }
        // The amount is a string parsed with Double.parseDouble, so it has to be numeric or
        // binding throws NumberFormatException. Currency codes match only in upper case, so "ngn"
        // shows "$".
        if(profile.getAmount() != null &&  !profile.getAmount().equals("")) {
            String paymentCurrency = profile.getCurrency().equals("NGN") ? "₦" : profile.getCurrency().equals("KES") ? "Ksh" : profile.getCurrency().equals("GBP") ? "£" : profile.getCurrency().equals("EUR") ? "€" :
                    profile.getCurrency().equals("UGX") ? "Ush" : "$";
            String PaymentTextAmt = formatAmount(Double.parseDouble(profile.getAmount()));
            holder.amountText.setText(paymentCurrency + " " + PaymentTextAmt);
            holder.amountText.setVisibility(View.VISIBLE);

        }
        else {
            holder.amountText.setVisibility(View.GONE);
        }


        // Every branch builds the same intent for accountprofile with no extras, so this listener
        // passes none of the tapped row's data.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newAccountId = profile.getAccountId();
                Intent intent;

                if (newAccountId != null && !newAccountId.equals("")) {
                    if (!newAccountId.equalsIgnoreCase("placeholder") && !newAccountId.equals("PLACEHOLDER")) {
                        intent = new Intent(context, accountprofile.class);
                    } else {
                        intent = new Intent(context, accountprofile.class);
                    }
                } else {
                    intent = new Intent(context, accountprofile.class);
                }
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() { return orders.size(); }
    /**
     * Holds the historycard views. Its own click handler does nothing, so taps are handled by the
     * card listener set in onBindViewHolder.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public MaterialCardView card;
        public TextView accountName;
        public TextView transactionTimeText;
        public TextView phoneNumberText;
        public TextView amountText;

        public HistoryViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            card = (MaterialCardView) v.findViewById(R.id.container);
            accountName = (TextView) v.findViewById(R.id.accountname);
            transactionTimeText = (TextView) v.findViewById(R.id.transactiontimetext);
            phoneNumberText = (TextView) v.findViewById(R.id.phoneNum);
            amountText = (TextView) v.findViewById(R.id.amounttransactedtext);

        }
        @Override
        public void onClick(View v) {}
    }

}
