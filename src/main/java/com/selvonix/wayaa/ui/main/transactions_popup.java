/*
 * Presents one payment transaction in a dialog. Time, customer, product, receipt, status, amount
 * and payment method are taken from the SelvonixApp object when the view is built, and each
 * missing value is replaced by fixed text. onAttach keeps the context that onCreate needs to reach
 * the app. onCreate also stores the fragment in a static field that getInstance returns, which
 * lets outside code reach closeAutomoton. onResume sets the dialog window to full width and a
 * fixed pixel height.
 */
package com.selvonix.wayaa.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

public class transactions_popup extends DialogFragment {
    SelvonixApp app;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Returns false every time; ischeckedn is its only user in this class.
     */
    public Boolean getIschecked() {
        return false;
    }
    /**
     * Returns true every time and seeds ischeck.
     */
    public Boolean getIscheckedw() {
        return true;
    }

    Context context;
    public void setIschecked(String checking) {

    }

    public static void openWhatsAppConversation(final Context context, final String number, final String message) {
        final String formattedNumber = number.replace(" ", "").replace("+", "");
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(formattedNumber) + "@s.whatsapp.net");
        context.startActivity(sendIntent);
    }

    /**
     * Takes no number: the URL literal fixes both the recipient and the "join shoptest" text, and
     * ACTION_VIEW lets any handler of that link open it.
     */
    public static void openWhatsAppConversationUsingUri(final Context context) {
        Uri uri = Uri.parse("https://wa.me/254700000000?text=join shoptest");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(sendIntent);
    }

    /**
     * Static, so it outlives the dialog. It refers to whichever popup last ran onCreate and is
     * null before any has.
     */
    private static transactions_popup instance;
    public static transactions_popup getInstance(){
        return instance;
    }
    /**
     * Returns a bare popup with no arguments Bundle, since its content comes from the app object.
     */
    public static transactions_popup newInstance() {
        transactions_popup popuptransactions = new transactions_popup();
        return popuptransactions;

    }
    /**
     * Field initialisers run at construction and take true and false from the getters above.
     */
    public Boolean ischeck = getIscheckedw();
    public Boolean ischeckedn = getIschecked();
    // top container and title
    TextView titleText;
    TextView paymentTimeText;
    TextView customerNameText;
    TextView productNameText;

    // payment info container
    TextView receiptText;
    MaterialCardView statusCard;
    TextView statusLabel;
    ImageView paymentIcon;

    // amount container
    TextView amountText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only if the application class is SelvonixApp. context is non-null here
        // because onAttach precedes onCreate.
        app = (SelvonixApp) context.getApplicationContext();
        // Lets getInstance hand this popup to code that wants to close it.
        instance = this;

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Enables dismissal by tapping outside; this is skipped when no dialog or window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }



        // The transactions_popup layout has no phone or address views, so only the fields below
        // are filled.
        View view = inflater.inflate(R.layout.transactions_popup, container, false);

        titleText = view.findViewById(R.id.textView4);
        paymentTimeText = view.findViewById(R.id.paymenttime);
        customerNameText = view.findViewById(R.id.paymentname);
        productNameText = view.findViewById(R.id.product_name);
        receiptText = view.findViewById(R.id.paymentreceipt);
        statusCard = view.findViewById(R.id.transaction_statuscontainer);
        statusLabel = view.findViewById(R.id.transaction_statuslabel);
        paymentIcon = view.findViewById(R.id.transactionsimg);
        amountText = view.findViewById(R.id.paymentamount);



        //get payment date and time
        String paymentTimeRaw = app.getTransactionTime();
        // A field counts as present only if it is non-null and holds a non-whitespace character,
        // so "\t " shows "Time details unavailable".
        if (paymentTimeRaw != null && !paymentTimeRaw.isEmpty() && !paymentTimeRaw.trim().isEmpty() ) {
           paymentTimeText.setText(paymentTimeRaw);
        } else {
            paymentTimeText.setText("Time details unavailable");
        }

        //get customer details
       String customername = app.getTransactionCustomerName();
        if (customername != null && !customername.isEmpty() && !customername.trim().isEmpty()) {
            customerNameText.setText(customername);
        }
            else {
            customerNameText.setText("Customer name details not found");
        }


        //get product name
        String productName = app.getTransactionProductName();
        if (productName != null && !productName.isEmpty() && !productName.trim().isEmpty()) {
            productNameText.setText(productName);
        }
        else {
            productNameText.setText("Product name details not found");
        }

        //get transaction receipt
        String transactionId = app.getTransactionReceipt();
        if (transactionId != null && !transactionId.isEmpty() && !transactionId.trim().isEmpty() ) {
            receiptText.setText(transactionId);
        } else {
            receiptText.setText("No Transaction Number");
        }

        //get transaction status
        String transactionStatusRaw = app.getTransactionStatus();
        // The colour choice compares exact uppercase words. "PENDING" gives an orange card and
        // amount, while an unlisted value such as "REFUNDED" keeps its own label but turns grey.
        if (transactionStatusRaw != null && !transactionStatusRaw.isEmpty() && !transactionStatusRaw.trim().isEmpty() ) {
            statusLabel.setText(transactionStatusRaw);
            boolean conditionsuccess = transactionStatusRaw.equals("COMPLETED");
            boolean conditionpending = transactionStatusRaw.equals("PENDING");
            boolean conditionfailed = transactionStatusRaw.equals("FAILED");
            boolean conditionerror = transactionStatusRaw.equals("ERROR");
            if(conditionsuccess){
                statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
                amountText.setTextColor(Color.parseColor("#4CAF50"));

            } else if (conditionpending) {

                statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#DD7A32")));
                amountText.setTextColor(Color.parseColor("#DD7A32"));
            } else if (conditionfailed) {

                // Eight hex digits mean parseColor treats the leading pair as alpha, so this
                // colour is translucent.
                statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#73566370")));
                amountText.setTextColor(Color.parseColor("#73566370"));
            } else if (conditionerror) {

                statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FF0000")));
                amountText.setTextColor(Color.parseColor("#FF0000"));
            }
            else {

                statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#7F7F7F")));
                amountText.setTextColor(Color.parseColor("#7F7F7F"));
            }

        } else {
            // if no status, show invalid
            statusCard.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor("#1A1A1A")));
            amountText.setTextColor(Color.parseColor("#1A1A1A"));
            // The fixed INVALID label replaces the status only when none was supplied.
            statusLabel.setText("INVALID");
        }

        //get amount and currency
        String amount = app.getTransactionAmount();
        String currency = app.getTransactionCurrency();
        String finalAmount = (amount == null || amount.isEmpty() || amount.trim().isEmpty()) ? "N/A" : amount;
        String finalCurrency = (currency == null || currency.isEmpty() || currency.trim().isEmpty()) ? "$" : currency;
        // A single space joins currency and amount, so "EUR" and "12.50" give "EUR 12.50"; a
        // missing currency falls back to "$".
        amountText.setText(finalCurrency + " " + finalAmount);



        //get payment methods
        String paymentMethodRaw = app.getTransactionPaymentMethod();
        // payment_card is used when the method is null or blank; a recognised method overwrites it
        // below.
        int paymentImageDrawable = R.drawable.payment_card;
        if (paymentMethodRaw != null && !paymentMethodRaw.isEmpty() && !paymentMethodRaw.trim().isEmpty()) {
            // Case-sensitive: the two spellings listed for each method map to one image. Any other
            // spelling hits default and returns early, so setImageResource is skipped and the
            // layout's own image stays.
            switch (paymentMethodRaw) {
                case "M-PESA":
                    paymentImageDrawable = R.drawable.mpesa_logo;
                    break;

                case "USSD":
                case "ussd":
                    paymentImageDrawable = R.drawable.ussd_payment;
                    break;

                case "MTN":
                case "MTN-Money":
                    paymentImageDrawable = R.drawable.mtn_money_icon;
                    break;

                case "Visa":
                case "VISA":
                    paymentImageDrawable = R.drawable.visa_payment;
                    break;

                case "MasterCard":
                case "MASTERCARD":
                    paymentImageDrawable = R.drawable.mastercard_payment;
                    break;

                case "CARD":
                case "Card":
                    paymentImageDrawable = R.drawable.payment_card;
                    break;

                case "PAY-ON-DELIVERY":
                case "DELIVERY":
                    paymentImageDrawable = R.drawable.payon_delivery;
                    break;

                default:
                    // unknown payment method: keep the layout's image
                    return view;
            }

        }
        paymentIcon.setImageResource(paymentImageDrawable);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Raw pixels, so the same 800 looks shorter on denser screens; the size is reapplied
            // on each resume.
            layoutParams.height = 800;
            getDialog().getWindow().setAttributes(layoutParams);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
    /**
     * Needs a live dialog: getDialog is null before the dialog is created or when the fragment is
     * not shown as a dialog, and dismiss would then throw.
     */
    public void closeAutomoton() {

        getDialog().dismiss();

    }
}
