/*
 * Lists payment history entries as cards and opens a transaction detail popup on tap.
 * onBindViewHolder sets an avatar showing the payer's initial, whose colour follows the status and
 * is shared with the amount text. It shows payer, time, product and a formatted amount when each
 * is present. It also sets a fresh click listener per row. That listener copies the row's fields
 * into PermissionPrefs under set_history keys and then shows transactions_popup, which gets no
 * arguments.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.transactions_popup;
import com.selvonix.wayaa.ui.main.ui.shop.paymentshistory_activity;

import java.text.DecimalFormat;
import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryViewHolder> {

    private List<ProfileData> transactions;
    private Context context;
    private PaymentHistoryAdapter self;
    private paymentshistory_activity activity;
    SelvonixApp app;
    int position= 0;

    public PaymentHistoryAdapter(Context context, List<ProfileData> restitems) {
        this.transactions = restitems;
        this.context = context;
        this.self = this;
        this.activity = activity;
          }

    /**
     * Views are found once per holder. The item-level onClick is empty, and taps are handled by
     * the card listener set during binding.
     */
    public class PaymentHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MaterialCardView cardView;
        public TextView descriptionText;
        public TextView timeText,nameText,amountText;
        public LinearLayout contentLayout;
        public RoundLetterView avatar;

        public PaymentHistoryViewHolder(View itemView) {

            super(itemView);
            itemView.setOnClickListener(this);
            cardView = itemView.findViewById(R.id.container);
            descriptionText = itemView.findViewById(R.id.paymentdescription);
            timeText = itemView.findViewById(R.id.paymenttime);
            contentLayout = itemView.findViewById(R.id.content_layout);
            nameText = itemView.findViewById(R.id.paymentname);
            amountText = itemView.findViewById(R.id.paymentamount);
            avatar = itemView.findViewById(R.id.transactionsimg);
        }

        @Override
        public void onClick(View v) {


        }
    }

    @NonNull
    @Override
    public PaymentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paymenthistory_item, viewGroup, false);
        // Requires the Application class to be SelvonixApp, or this cast throws
        // ClassCastException.
        app = (SelvonixApp) context.getApplicationContext();

        // Return a viewholder
        return new PaymentHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHistoryViewHolder viewHolder, int i) {
        // Every branch below that hides a view makes it visible again when the row has a value, so
        // a recycled holder does not keep a field hidden for a later row.
        final ProfileData restaurant = transactions.get(i);
         if (restaurant.getInitial() != null && !restaurant.getInitial().equals("")) {
            String alphabet = restaurant.getInitial();
            viewHolder.avatar.setTitleText(alphabet);

            // Status matching is exact and case-sensitive. COMPLETED is green, PENDING is yellow,
            // any other non-empty value is grey, and a null or empty status is dark blue. The
            // amount text takes the same colour as the avatar.
            if(restaurant.getStatus() != null && !restaurant.getStatus().equals("")) {
                if (restaurant.getStatus().equals("COMPLETED")) {
                    viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.green_active));
                    viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.green_active));
                } else if (restaurant.getStatus().equals("PENDING")) {

                    viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
                    viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                } else {
                    viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                    viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                }
            } else{
                viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkblue));
                viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.darkblue));
            }

        } else {

            // Without an initial, the avatar shows J on black and the status is not examined.
            viewHolder.avatar.setTitleText("J");
            viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.black));


        }
        if ( restaurant.getPayerName() != null && !restaurant.getPayerName().equals("") ) {

            viewHolder.descriptionText.setVisibility(View.VISIBLE);
            viewHolder.descriptionText.setText(restaurant.getPayerName());
        }  else {
            viewHolder.descriptionText.setVisibility(View.GONE);
        }
        if ( restaurant.getPaymentTime() != null && !restaurant.getPaymentTime().equals("") ) {

            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(restaurant.getPaymentTime());
        }  else {
            viewHolder.timeText.setVisibility(View.GONE);
        }
        if ( restaurant.getProductName() != null && !restaurant.getProductName().equals("") ) {

            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(restaurant.getProductName());
        }  else {
            viewHolder.nameText.setVisibility(View.GONE);
        }
        // The amount arrives as a string. It must parse as a double, or Double.parseDouble below
        // throws NumberFormatException.
        if ( restaurant.getTransactionAmount() != null && !restaurant.getTransactionAmount().equals("") ) {

            String currencysymbol= "$";
            // Currency codes are matched exactly in upper case, so NGN gives the naira sign while
            // ngn falls through to "$". Example: KES with amount "1200.5" shows "Ksh 1,200.5" in a
            // comma-grouping locale.
            if (restaurant.getCurrency().equals("NGN")) {
                currencysymbol = "\u20A6";
            } else if (restaurant.getCurrency().equals("KES")) {
                currencysymbol = "Ksh";
            } else if (restaurant.getCurrency().equals("GBP")) {
                currencysymbol = "£";
            } else if (restaurant.getCurrency().equals("EUR")) {
                currencysymbol = "€";
            } else if (restaurant.getCurrency().equals("UGX")) {
                currencysymbol = "Ush";
            }
            // Example: "2500" parses to 2500.0 and prints as 2,500, since no fraction digits are
            // forced.
            String amount = formatAmount(Double.parseDouble(restaurant.getTransactionAmount()));
            viewHolder.amountText.setVisibility(View.VISIBLE);
            viewHolder.amountText.setText(currencysymbol +" "+ amount);

        } else {
            viewHolder.amountText.setVisibility(View.GONE);
        }

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String transaction_number = null;
                // The transaction number is preferred. A null or empty one falls back to the
                // transaction id, which is stored even if it is null.
                if (restaurant.getTransactionNumber() != null && !restaurant.getTransactionNumber().equals("")) {
                    transaction_number = restaurant.getTransactionNumber();

                } else {
                    transaction_number = restaurant.getTransactionId() ;

                }

                final PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                // Amount, time, names, status, currency and type are stored raw. The stored amount
                // is the original string, not the symbol-and-grouping text shown on the card.
                prefs.putString("set_historytransaction_amount", restaurant.getTransactionAmount());
                prefs.putString("set_historypayment_time", restaurant.getPaymentTime());
                prefs.putString("set_historycustomer_name", restaurant.getPayerName());
                prefs.putString("set_historyproduct_name", restaurant.getProductName());
                prefs.putString("set_historytransaction_number", transaction_number);
                prefs.putString("set_historytransaction_status", restaurant.getStatus());
                 prefs.putString("set_historytransaction_currency", restaurant.getCurrency());
                prefs.putString("set_historytransaction_type", restaurant.getTransactionType());


                // The clicked view's context must be an AppCompatActivity to reach its support
                // FragmentManager.
                AppCompatActivity mContext = (AppCompatActivity) view.getContext();
                FragmentManager fragmentManager = mContext.getSupportFragmentManager();
                transactions_popup myDialogFragment = new transactions_popup();

                // getTag is read before the fragment is added, so the dialog is shown with a null
                // tag.
                myDialogFragment.show(fragmentManager, myDialogFragment.getTag());

            }
        });

    }

    /**
     * Whichever branch runs, the result is a default-locale DecimalFormat allowing up to 25
     * fraction digits. So a value whose String.valueOf uses e notation, such as 1.5E7, prints as
     * 15,000,000.
     */
    static String formatAmount(double value) {


        DecimalFormat df;
        if (String.valueOf(value).toLowerCase().contains("e")) {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(25);
        }
        else df = new DecimalFormat();
        df.setMaximumFractionDigits(25);
        return df.format(value);
    }

    @Override
    public int getItemCount() {
        // One card per entry in the list given to the constructor.
        return transactions.size();
    }
}
