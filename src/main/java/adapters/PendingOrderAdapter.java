/*
 * Lists pending customer orders as cards showing a letter badge, the customer, product, price,
 * quantity, time, address and amount. The badge and the amount share one colour chosen from the
 * order status, and each optional text view is hidden when its field is null or empty. Tapping a
 * card writes the order's details to PermissionPrefs under fixed history and order keys. The
 * listener opens no screen itself, so any screen that shows these details has to read them from
 * those keys.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.customerorderpendingList;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class PendingOrderAdapter extends RecyclerView.Adapter<PendingOrderAdapter.PendingOrderViewHolder> {
    private List<ProfileData> orders;
    int lastPosition = 0;
    private Context context;
    private customerorderpendingList pendingListFragment;
    private PendingOrderAdapter selfRef;

    SelvonixApp application;

    /**
     * The context is kept for colour lookups, the application cast and PermissionPrefs.
     */
    public PendingOrderAdapter(Context context, List<ProfileData> orders) {
        this.orders = orders;
        this.context = context;
        this.pendingListFragment = pendingListFragment;
        this.selfRef = this;
    }

    /**
     * Default-locale DecimalFormat with up to 25 fraction digits. For example, 12.75 prints as
     * "12.75" and 3.0E5 as "300,000" with comma grouping.
     */
    static  String formatNumber(double value) {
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
    public PendingOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customerpendingorderitem, parent, false);
        // The application context must be a SelvonixApp, or this cast throws ClassCastException.
        application = (SelvonixApp) context.getApplicationContext();
        return new PendingOrderViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PendingOrderViewHolder holder, final int position) {
        final  ProfileData profile = orders.get(position);

        // The letter badge and the amount share the same status colour
        int statusColor;
        // Status affects the colour only when initials exist. COMPLETED gives green, PENDING
        // yellow, any other non-empty status grey, and a null or empty status dark blue. Without
        // initials the badge shows "J" on black, whatever the status.
        if(profile.getInitials() != null &&  !profile.getInitials().equals("")) {
            holder.letterImage.setTitleText(profile.getInitials());


            if (profile.getStatus() != null && !profile.getStatus().equals("")) {
                if (profile.getStatus().equals("COMPLETED")) {
                    statusColor = R.color.green_active;

                } else if (profile.getStatus().equals("PENDING")) {
                    statusColor = R.color.yellow;
                } else  {
                    statusColor = R.color.grey;
                }
            }
            else {
                statusColor = R.color.darkblue;

            }
        }
        else {
            holder.letterImage.setTitleText("J");


            statusColor = R.color.black;


        }
        // Applied after the branch so both views get the colour on every bind, which overwrites a
        // recycled row's previous colour.
        holder.letterImage.setBackgroundColor(ContextCompat.getColor(context, statusColor));
        holder.paymentAmount.setTextColor(ContextCompat.getColor(context, statusColor));

        if(profile.getCustomerName()!= null && !profile.getCustomerName().equals("")) {
            holder.recipientName.setVisibility(View.VISIBLE);
            holder.recipientName.setText(profile.getCustomerName());
        }
        else {
            holder.recipientName.setVisibility(View.GONE);
        }

        // Price and quantity are shown as raw strings, unlike the amount below, which is parsed
        // and formatted.
        if(profile.getPricePerItem() != null &&  !profile.getPricePerItem().equals("")) {
            holder.pricePerItem.setVisibility(View.VISIBLE);
            holder.pricePerItem.setText(profile.getPricePerItem());
        }
        else {
            holder.pricePerItem.setVisibility(View.GONE);
        }
        if(profile.getQuantity() != null &&  !profile.getQuantity().equals("")) {
            holder.quantityText.setVisibility(View.VISIBLE);
            holder.quantityText.setText(profile.getQuantity());
        }
        else {
            holder.quantityText.setVisibility(View.GONE);
        }
        if(profile.getProductName() != null &&  !profile.getProductName().equals("")) {
            holder.paymentDescription.setVisibility(View.VISIBLE);
            holder.paymentDescription.setText(profile.getProductName());
        }
        else {
            holder.paymentDescription.setVisibility(View.GONE);
        }

        if(profile.getPaymentTime() != null &&  !profile.getPaymentTime().equals("")) {
            holder.paymentTime.setVisibility(View.VISIBLE);
            holder.paymentTime.setText(profile.getPaymentTime());
        }
        else {
            holder.paymentTime.setVisibility(View.GONE);
        }

        if(profile.getAddress() != null &&  !profile.getAddress().equals("")) {
            holder.paymentName.setVisibility(View.VISIBLE);
            holder.paymentName.setText(profile.getAddress());
        }
        else {
            holder.paymentName.setVisibility(View.GONE);
        }
        // The amount has to parse as a double, or binding throws NumberFormatException. Currency
        // codes match only in upper case. For example, "2500" shows as "Ksh 2,500" in "KES" but as
        // "$ 2,500" in "kes", with comma grouping.
        if(profile.getAmount() != null &&  !profile.getAmount().equals("")) {
            String paymentCurrency = profile.getCurrency().equals("NGN") ? "₦" : profile.getCurrency().equals("KES") ? "Ksh" : profile.getCurrency().equals("GBP") ? "£" : profile.getCurrency().equals("EUR") ? "€" :
                    profile.getCurrency().equals("UGX") ? "Ush" : "$";
            String PaymentTextAmt = formatNumber(Double.parseDouble(profile.getAmount()));
            holder.paymentAmount.setVisibility(View.VISIBLE);
            holder.paymentAmount.setText(paymentCurrency + " " + PaymentTextAmt);

        }
        else {
            holder.paymentAmount.setVisibility(View.GONE);
        }


        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction number is preferred; the transaction id is used only when the
                // number is null or empty.
                String trandId;
                if (profile.getTransactionNumber() != null && !profile.getTransactionNumber().equals("")) {
                    trandId = profile.getTransactionNumber();
                } else {
                    trandId = profile.getTransactionId();
                }
                // Values are passed on as they are, with no filtering of the text "null".
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_historytransaction_amount", profile.getAmount());
                permissionPrefs.putString("set_historypayment_time", profile.getPaymentTime());
                permissionPrefs.putString("set_historycustomer_name", profile.getCustomerName());
                permissionPrefs.putString("set_historyproduct_name", profile.getProductName());
                permissionPrefs.putString("set_historytransaction_number", trandId);
                permissionPrefs.putString("set_historytransaction_status", profile.getStatus());
                permissionPrefs.putString("set_historytransaction_currency", profile.getCurrency());
                permissionPrefs.putString("set_historytransaction_type", profile.getTransactionType());
                permissionPrefs.putString("set_orderaddress", profile.getAddress());
                permissionPrefs.putString("set_ordercontact", profile.getContact());
            }
        });
    }

    @Override public int getItemCount() { return orders.size(); }
    /**
     * Caches the customerpendingorderitem views. The holder's own click handler does nothing, so
     * taps are handled only by the card listener.
     */
    public class PendingOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public MaterialCardView card;
        public TextView recipientName;
        public TextView pricePerItem;
        public TextView quantityText;
        public TextView paymentDescription;
        public TextView paymentTime;
        public LinearLayout contentLayout;
        public TextView paymentName;
        public TextView paymentAmount;
        public RoundLetterView letterImage;


        public PendingOrderViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            card = (MaterialCardView) v.findViewById(R.id.container);
            recipientName = (TextView) v.findViewById(R.id.delivery_recipient_name);
            pricePerItem = (TextView) v.findViewById(R.id.price_per_itemtext);
            quantityText = (TextView) v.findViewById(R.id.item_quantity_text);
            paymentDescription = (TextView) v.findViewById(R.id.paymentdescription);
            paymentTime = (TextView) v.findViewById(R.id.paymenttime);
            contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
            paymentName = (TextView) v.findViewById(R.id.paymentname);
            paymentAmount = (TextView) v.findViewById(R.id.paymentamount);
            letterImage = (RoundLetterView) v.findViewById(R.id.transactionsimg);

        }
        @Override
        public void onClick(View v) {}
    }

}
