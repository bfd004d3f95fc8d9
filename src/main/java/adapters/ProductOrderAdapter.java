/*
 * Shows product orders from a list of ProfileData as cards built from the productorder_item
 * layout. Each card has an initial avatar coloured by transaction status, and the amount text uses
 * the same colour. The card also shows the customer, unit price, quantity, product, request time,
 * delivery address and a currency-prefixed total, and each field is hidden when it is null or
 * empty. A tap copies the order's fields into PermissionPrefs and then opens the
 * shippingorder_popup dialog. RecyclerView inflates rows through onCreateViewHolder, fills them in
 * onBindViewHolder and sizes the list with getItemCount.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.shippingorder_popup;
import com.selvonix.wayaa.ui.main.ui.shop.order_listactivity;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.ProductOrderViewHolder> {
    private Context context;
    SelvonixApp app;
    private ProductOrderAdapter adapter;
    int selectedPosition = 0;
    private order_listactivity orderActivity;

    /**
     * The list is kept by reference and read on every bind, so changes made to it by a caller need
     * a matching notify call on the adapter.
     */
    private List<ProfileData> items;


    public ProductOrderAdapter(Context context, List<ProfileData> items) {
        this.items = items;
        this.context = context;
        this.orderActivity = orderActivity;
        adapter = this;
    }

    @NonNull
    @Override
    public ProductOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.productorder_item, parent, false);
        // Needs the application context to be a SelvonixApp, or the cast throws
        // ClassCastException.
        app = ((SelvonixApp)context.getApplicationContext());
        return new ProductOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOrderViewHolder holder, final int position) {
        // The position must be a valid index into items, since it is used without a check.
        final ProfileData profile = items.get(position);

        // The avatar colour is reused for the amount text.
        int colorRes;

        // A missing initial always gives a black "J" avatar, whatever the status. Otherwise the
        // initial is shown and the status picks the colour.
        if (profile.getInitial() == null || profile.getInitial().equals("")){
            holder.avatar.setTitleText("J");
            colorRes = R.color.black;
            holder.avatar.setBackgroundColor((ContextCompat.getColor(context, colorRes)));
        }

        else {

            holder.avatar.setTitleText(profile.getInitial());

            if (profile.getTransactionStatus() == null || profile.getTransactionStatus().equals("")) {
                colorRes = R.color.darkblue;
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, colorRes)));
            }

            else if (profile.getTransactionStatus().equals("COMPLETED")) {

                // For example, status COMPLETED gives a green avatar and green amount text,
                // PENDING gives yellow, and a status such as CANCELLED falls through to grey.
                colorRes = R.color.green_active;
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, colorRes)));
            }

            else if (profile.getTransactionStatus().equals("PENDING")) {
                colorRes = R.color.yellow;
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, colorRes)));
            }

            else {
                colorRes = R.color.grey;
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, colorRes)));
            }
        }

        // The colour is applied even when the amount ends up hidden. A recycled holder then
        // already has the right colour when a later item shows its amount.
        int currentColor = (ContextCompat.getColor(context, colorRes));

        holder.paymentAmount.setTextColor(currentColor);

        // Every field below sets its visibility both ways, because recycled holders keep whatever
        // state the previous item left.
        if (profile.getCustomerName() == null || profile.getCustomerName().equals("")){
            holder.recipientName.setVisibility(View.GONE);
        }

        else {
            holder.recipientName.setVisibility(View.VISIBLE);
            String cust_name = profile.getCustomerName();

            holder.recipientName.setText(cust_name);

        }


        if (profile.getUnitPrice() == null || profile.getUnitPrice().equals("")){
            holder.pricePerItem.setVisibility(View.GONE);
        }

        else {
            holder.pricePerItem.setVisibility(View.VISIBLE);
            String trans_number = profile.getUnitPrice();

            holder.pricePerItem.setText(trans_number);

        }

        if (profile.getProductQuantity() == null || profile.getProductQuantity().equals("")){
            holder.quantity.setVisibility(View.GONE);
        }

        else {
            holder.quantity.setVisibility(View.VISIBLE);
            String amount = profile.getProductQuantity();

            holder.quantity.setText(amount);
        }


        if (profile.getProductName() == null || profile.getProductName().equals("")){
            holder.description.setVisibility(View.GONE);
        }

        else {
            holder.description.setVisibility(View.VISIBLE);
            String product_name = profile.getProductName();

            holder.description.setText(product_name);
        }

        if (profile.getTimeRequested() == null || profile.getTimeRequested().equals("")){
            holder.paymentTime.setVisibility(View.GONE);
        }

        else {
            holder.paymentTime.setVisibility(View.VISIBLE);
            String date = profile.getTimeRequested();

            holder.paymentTime.setText(date);
        }

        if (profile.getDeliveryAddress() == null || profile.getDeliveryAddress().equals("")){
            // The delivery address is shown in the view named paymentName.
            holder.paymentName.setVisibility(View.GONE);
        }

        else {

            holder.paymentName.setVisibility(View.VISIBLE);
            String source = profile.getDeliveryAddress();

            holder.paymentName.setText(source);

        }

        if (profile.getTotalPrice() == null || profile.getTotalPrice().equals("")){
            holder.paymentAmount.setVisibility(View.GONE);
        }

        else {

            holder.paymentAmount.setVisibility(View.VISIBLE);
            // The currency code maps to a display prefix. For example, KES with a total of "1500"
            // shows "Ksh 1,500" in an English locale.
            String paymentCurrency = "";

            // A null currency matches none of the codes below, so it is also shown with "$".
            if ("NGN".equals(profile.getTransactionCurrency())){
                paymentCurrency = "₦";
            }

            else if ("KES".equals(profile.getTransactionCurrency())){
                paymentCurrency = "Ksh";
            }

            else if ("GBP".equals(profile.getTransactionCurrency())){
                paymentCurrency = "£";
            }

            else if ("EUR".equals(profile.getTransactionCurrency())){
                paymentCurrency = "€";
            }

            else if ("UGX".equals(profile.getTransactionCurrency())){
                paymentCurrency = "Ush";
            }

            else {
                paymentCurrency = "$";
            }

            // The total must parse as a double. Text such as "1,500" or "abc" makes
            // Double.parseDouble throw NumberFormatException while the row is being bound.
            String amount = formatAmount(Double.parseDouble(profile.getTotalPrice()));

            holder.paymentAmount.setText(paymentCurrency + " " + amount);

        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The transaction number falls back to the order's payment id when it is null
                // or empty.
                String transactionNumber = "";

                // An empty transaction number is treated like a null one, and both fall back to
                // the payment id.
                if (profile.getTransactionNumber() == null || profile.getTransactionNumber().equals("")){
                    transactionNumber = profile.getPaymentId();
                }

                else {
                    transactionNumber = profile.getTransactionNumber();
                }

                // The tapped order's fields are written under fixed keys before the popup is
                // shown. Each tap overwrites the values stored for the previous order.
                PermissionPrefs prefs = PermissionPrefs.getInstance(ProductOrderAdapter.this.context);

                prefs.putString("set_historytransaction_amount", profile.getTotalPrice());

                prefs.putString("set_historypayment_time", profile.getTimeRequested());

                prefs.putString("set_historycustomer_name", profile.getCustomerName());

                prefs.putString("set_historyproduct_name", profile.getProductName());

                prefs.putString("set_historytransaction_number", transactionNumber);

                prefs.putString("set_historytransaction_status", profile.getTransactionStatus());

                prefs.putString("set_historytransaction_currency", profile.getTransactionCurrency());

                prefs.putString("set_historytransaction_type", profile.getPaymentMode());

                prefs.putString("set_orderaddress", profile.getDeliveryAddress());

                prefs.putString("set_ordercontact", profile.getContact());


                // The view's context must be an AppCompatActivity or this cast throws
                // ClassCastException. The popup is hosted by that activity's support fragment
                // manager.
                AppCompatActivity activity = (AppCompatActivity) view.getContext();

                shippingorder_popup clipboard = new shippingorder_popup();

                clipboard.show(activity.getSupportFragmentManager(), clipboard.getTag());
            }
        });

    }


    /**
     * Formats the amount with a locale-default DecimalFormat that allows up to 25 fraction digits,
     * so grouping separators follow the default locale. Values that String.valueOf prints in
     * scientific notation, such as 1.0E7, come out as plain digits, giving "10,000,000" in an
     * English locale. 2.5 gives "2.5".
     */
    static String formatAmount(double amt){
        NumberFormat formatter;
        String sAmt = String.valueOf(amt);
        if(sAmt.toLowerCase().contains("e")){
            formatter = new DecimalFormat();
            formatter.setMaximumFractionDigits(25);
            return formatter.format(amt);
        }
        else{
            formatter = new DecimalFormat();
            formatter.setMaximumFractionDigits(25);
            return formatter.format(amt);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ProductOrderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView recipientName, pricePerItem, quantity, description;
        public TextView paymentTime, paymentName, paymentAmount;
        public MaterialCardView card;
        public LinearLayout contentLayout;
        public RoundLetterView avatar;

        /**
         * Each view is looked up once per inflated row. Taps are handled by the card listener set
         * in onBindViewHolder.
         */
        public ProductOrderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // A missing id in productorder_item leaves the field null, and binding then throws
            // NullPointerException.
            card = (MaterialCardView) itemView.findViewById(R.id.container);
            recipientName = (TextView) itemView.findViewById(R.id.delivery_recipient_name);
            pricePerItem = (TextView) itemView.findViewById(R.id.price_per_itemtext);
            quantity = (TextView) itemView.findViewById(R.id.item_quantity_text);
            description = (TextView) itemView.findViewById(R.id.paymentdescription);
            paymentTime = (TextView) itemView.findViewById(R.id.paymenttime);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            paymentName = (TextView) itemView.findViewById(R.id.paymentname);
            paymentAmount = (TextView) itemView.findViewById(R.id.paymentamount);
            avatar = (RoundLetterView) itemView.findViewById(R.id.transactionsimg);

        };

        @Override
        public void onClick(View v) {

        }
    }
}
