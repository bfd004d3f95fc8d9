/*
 * Shows one order's details in a dialog. Every text, the status colours and the payment icon are
 * read from the SelvonixApp application object when the view is created, and each missing value
 * gets a placeholder. The context saved in onAttach gives onCreate that app object, and
 * onCreateView reads from it, so the values must be stored on the app before the dialog is shown
 * or the placeholders appear. onCreate also publishes the fragment through a static field, so
 * other code can reach closeAutomoton. onResume then widens the window to the screen width at a
 * fixed height.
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
import androidx.fragment.app.DialogFragment;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

public class shippingorder_popup extends DialogFragment {
    SelvonixApp app;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Always false; its only caller in this class is the initializer of ischeckedn.
     */
    public Boolean getIschecked() {
        return false;
    }
    /**
     * Always true; it seeds the ischeck field when the fragment is constructed.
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
     * Opens a fixed wa.me link with ACTION_VIEW, so whichever app handles that URL receives it.
     * The number and the prefilled "join shoptest" text are both in the literal, so no argument
     * varies the result.
     */
    public static void openWhatsAppConversationUsingUri(final Context context) {
        Uri uri = Uri.parse("https://wa.me/254700000000?text=join shoptest");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(sendIntent);
    }

    /**
     * Holds the most recently created popup of this class. It is set in onCreate, not in
     * newInstance, so it stays null until the first popup has run onCreate and then keeps pointing
     * at the last one.
     */
    private static shippingorder_popup instance;
    public static shippingorder_popup getInstance(){
        return instance;
    }
    /**
     * Creates a popup with no arguments; the data it shows comes from the application object, not
     * from a Bundle.
     */
    public static shippingorder_popup newInstance() {
        shippingorder_popup popuptransactions = new shippingorder_popup();
        return popuptransactions;

    }
    /**
     * Initialised at construction from the two getters, so ischeck starts true and ischeckedn
     * false.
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
    TextView deliveryAddressText;
    TextView customerPhoneText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is stored in onAttach, which runs before onCreate, so it is set here; the
        // cast requires the application class to be SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();
        // Published here so getInstance can reach this popup; a later popup of the same class
        // overwrites it.
        instance = this;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Tapping outside the dialog dismisses it. The null checks let the same code run when the
        // fragment has no dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }



        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.orderhistory_popup, container, false);

        titleText = view.findViewById(R.id.textView4);
        paymentTimeText = view.findViewById(R.id.paymenttime);
        customerNameText = view.findViewById(R.id.paymentname);
        productNameText = view.findViewById(R.id.product_name);
        receiptText = view.findViewById(R.id.paymentreceipt);
        statusCard = view.findViewById(R.id.transaction_statuscontainer);
        statusLabel = view.findViewById(R.id.transaction_statuslabel);
        paymentIcon = view.findViewById(R.id.transactionsimg);
        amountText = view.findViewById(R.id.paymentamount);
        deliveryAddressText = view.findViewById(R.id.deliveryaddresslabel);
        customerPhoneText = view.findViewById(R.id.customerphone);



        //get payment date and time
        String paymentTimeRaw = app.getTransactionTime();
        // Each field below uses the same test: non-null, non-empty and not only whitespace. A
        // value of "   " passes isEmpty but fails the trim check, so it shows the placeholder.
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

        //get phone number
        String custphone = app.orderContact();
        // Phone and delivery address are the two fields the transactions popup lacks. The phone is
        // read through orderContact, and blank values get placeholders like the fields above.
        if (custphone != null && !custphone.isEmpty() && !custphone.trim().isEmpty() ) {
            customerPhoneText.setText(custphone);
        } else {
            customerPhoneText.setText("No Phone number provided");
        }

        //get address
        String deliveryaddress = app.getDeliveryAddress();
        if (deliveryaddress != null && !deliveryaddress.isEmpty() && !deliveryaddress.trim().isEmpty() ) {
            deliveryAddressText.setText(deliveryaddress);
        } else {
            deliveryAddressText.setText("No Address provided Number");
        }

        //get transaction status
        String transactionStatusRaw = app.getTransactionStatus();
        // The status text is shown as received, but colour matching is exact and case-sensitive.
        // "COMPLETED" turns the card and amount green, while "completed" falls through to the grey
        // else branch with the label still reading "completed".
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

                // This colour has eight hex digits, so parseColor reads the first pair as alpha
                // and the failed state is drawn partly transparent.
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
            // Only this branch overwrites the label with fixed text; every other branch shows the
            // raw status.
            statusLabel.setText("INVALID");
        }

        //get amount and currency
        String amount = app.getTransactionAmount();
        String currency = app.getTransactionCurrency();
        // Amount and currency get separate fallbacks. Amount "250" with a null currency prints "$
        // 250", and both blank print "$ N/A". The amount's colour was already set by the status
        // block above.
        String finalAmount = (amount == null || amount.isEmpty() || amount.trim().isEmpty()) ? "N/A" : amount;
        String finalCurrency = (currency == null || currency.isEmpty() || currency.trim().isEmpty()) ? "$" : currency;
        amountText.setText(finalCurrency + " " + finalAmount);



        //get payment methods
        String paymentMethodRaw = app.getTransactionPaymentMethod();
        // Default icon for a null or blank method; the switch below only runs for non-blank text.
        int paymentImageDrawable = R.drawable.payment_card;
        if (paymentMethodRaw != null && !paymentMethodRaw.isEmpty() && !paymentMethodRaw.trim().isEmpty()) {
            // Matching is exact, case included. "VISA" and "Visa" both map to the Visa image, but
            // "visa" reaches default and the method returns before setImageResource, leaving
            // whatever image the layout declares. A blank method, by contrast, still sets
            // payment_card.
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
            // Width fills the screen; height is a raw pixel count, so the dialog's physical height
            // changes with screen density. Running in onResume reapplies the size each time the
            // dialog returns to the foreground.
            layoutParams.height = 1100;
            getDialog().getWindow().setAttributes(layoutParams);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
    /**
     * Dismisses this popup's dialog. getDialog returns null before the dialog is created or when
     * the fragment is not shown as a dialog, so callers must only use this while the popup is
     * showing.
     */
    public void closeAutomoton() {

        getDialog().dismiss();

    }
}
