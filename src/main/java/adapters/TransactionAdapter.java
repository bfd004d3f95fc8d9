/*
 * Binds dashboard transaction rows. A letter avatar is coloured by payment status. The amount and
 * time are shown only when present. Each card gets a tap handler that branches on the payment
 * type. Onboarding rows and real transactions share this adapter, and the type string alone tells
 * them apart. The handlers call back into the dashboardFragment passed in, or start activities
 * through the stored context.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.ui.home.dashboardFragment;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The dashboard's last transactions. Rows whose payment type starts with "merchant_" are the
 * onboarding prompts the dashboard adds when there are no transactions; tapping one opens what it
 * offers. Tapping a transaction opens the transaction history.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private List<ProfileData> transactions;
    private Context context;
    private dashboardFragment dashboard;

    public TransactionAdapter(List<ProfileData> transactions, Context context, dashboardFragment dashboard) {
        this.transactions = transactions;
        this.context = context;
        this.dashboard = dashboard;
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public TextView nameText, descriptionText, timeText, amountText;
        public RoundLetterView avatar;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.paymentname);
            descriptionText = itemView.findViewById(R.id.paymentdescription);
            timeText = itemView.findViewById(R.id.paymenttime);
            amountText = itemView.findViewById(R.id.paymentamount);
            avatar = itemView.findViewById(R.id.transactionsimg);
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymenthistory_item, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        final ProfileData transaction = transactions.get(position);
        // A null type is normalised to "", so the equals chain in the listener cannot throw and
        // falls through to the transaction history.
        final String type = transaction.getPaymentType() == null ? "" : transaction.getPaymentType();

        String title = transaction.getTransactionTitle();
        holder.nameText.setText(title);
        // The avatar shows the title's first letter in upper case, "T" for a missing title. For
        // example, "airtime" gives "A".
        holder.avatar.setTitleText(title == null || title.equals("") ? "T" : title.substring(0, 1).toUpperCase());
        holder.descriptionText.setText(transaction.getDescription());

        // The currency goes before the amount with one space. For example, "USD" and "500" give
        // "USD 500". A null currency gives just "500".
        if (transaction.getAmount() != null && !transaction.getAmount().equals("")) {
            String currency = transaction.getCurrency() == null ? "" : transaction.getCurrency() + " ";
            holder.amountText.setText(currency + transaction.getAmount());
            holder.amountText.setVisibility(View.VISIBLE);
        } else {
            holder.amountText.setVisibility(View.GONE);
        }

        // time_paid as sent, else the epoch-seconds stamp.
        if (transaction.getTimePaid() != null && !transaction.getTimePaid().equals("") && !transaction.getTimePaid().equals("null")) {
            holder.timeText.setText(transaction.getTimePaid());
            holder.timeText.setVisibility(View.VISIBLE);
        } else if (transaction.getTimeStamp() != null && transaction.getTimeStamp() > 0) {
            // Date takes milliseconds, so the seconds stamp is multiplied by 1000L. For example,
            // 90 becomes 90000. The pattern is formatted in the device's default locale.
            holder.timeText.setText(new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(transaction.getTimeStamp() * 1000L)));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        String status = transaction.getPaymentStatus();
        // Status matching ignores case. Completed, success and successful all give green.
        if (status != null && (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("success") || status.equalsIgnoreCase("successful"))) {
            holder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.green_active));
        } else if (status != null && status.equalsIgnoreCase("pending")) {
            holder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            // Any other status, including null, gets the default blue.
            holder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.wayaBlue));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each merchant_ type opens its own prompt. Exact, case-sensitive matching is
                // needed for a row to count as onboarding.
                if (type.equals("merchant_requestpay")) {
                    dashboard.showRequestPaymentpopup();
                } else if (type.equals("merchant_billpay")) {
                    // This is a static call that needs only the context, not the dashboard
                    // instance.
                    dashboardFragment.openJanjaUsingUri(context);
                } else if (type.equals("merchant_addproduct")) {
                    dashboard.goShoplist();
                } else if (type.equals("merchant_managecustomers")) {
                    context.startActivity(new Intent(context, customerprofile.class));
                } else {
                    // Reached by every real transaction, including those whose type was null.
                    dashboard.goTransactionslist();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
