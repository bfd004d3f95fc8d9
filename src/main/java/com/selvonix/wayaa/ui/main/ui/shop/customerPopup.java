/*
 * Shows a dialog with one customer's details, taken from the shared application object, and lets
 * the shop owner chat with that customer, open their pending orders or send them a payment
 * request. onAttach stores the Context. onCreate then reads the application object from that
 * Context. onCreateView fills the views and the customer fields and wires up the buttons.
 * gotochatuser, gotoorderuser and requestPayment later read those customer fields, so they depend
 * on onCreateView having run first. requestPayment posts a JSON body with Basic auth through
 * Volley and reports the outcome in an AlertDialog.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyidentitystart;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import models.Product;

/**
 * A DialogFragment whose most recently created instance is kept in a static field, so other code
 * can reach it through getInstance().
 */
public class customerPopup extends DialogFragment {
    String token;
    String orderValues = null;
    String userId,password;
    /**
     * Assigned in onCreate, so it points at the most recently created dialog and stays null until
     * one has been created.
     */
    private static customerPopup instance;
    SelvonixApp app;
    String currency = null;
    String totalOrder = null;
    String orderNote = null;
    /**
     * These initializers run when the object is built and call the getters below, so ischeck
     * starts true and ischeckedn starts false; changing those getters affects only instances
     * created afterwards.
     */
    public Boolean ischeck = getIscheckedw();
    public Boolean ischeckedn = getIschecked();
    /**
     * Returns a fresh fragment with no arguments bundle; all the data it shows is read later from
     * the application object in onCreateView.
     */
    public static customerPopup newInstance() {

        return new customerPopup();
    }
    public Boolean getIscheckedw() {

        return true;

    }

    public void setIschecked(String s) {
    }

    public Boolean getIschecked() {

        return false;
    }

    /**
     * Set in onAttach and used for the application object, the intents, the adapters, the toasts,
     * the alert dialogs and the Volley queue.
     */
    Context context;

    TextView customerIdView, phoneNumberView, orderTotalView, paymentAmountView;
    TextInputLayout paymentDescriptionLayout, amountRequestedLayout;
    LinearLayout paymentSpinnerLayout;
    private EditText amountInput;
    private AutoCompleteTextView descriptionInput;
    private AppCompatSpinner paymentSpinner;
    private ArrayList<String> paymentOptions;
    String selectedPaymentOption;
    String amount,phoneNumber;
    MaterialButton sendMessageButton, requestPaymentButton, viewOrdersButton;
    MaterialCardView orderTotalCard, transactionTotalCard;
    String whatsappNumber = null;
    String customerPhone = null;
    String customerAddress = null;
    String customerName = null;
    String emailAddress = null;
    String facebookAddress = null;
    /**
     * These are parallel lists filled in onCreateView, so index i in both lists belongs to the
     * same product; the description field's item click depends on this to find a price by name.
     */
    ArrayList<String> productNames,productAmounts;
    /**
     * Set only by the spinner's selection listener; requestPayment reads it to choose the endpoint
     * and the extra parameters, and quotes it in the success message.
     */
    String paymentOption;
    /**
     * Opens the conversation screen only when both the phone and the name are non-blank; otherwise
     * nothing happens. The phone goes in as the active user and the name as the chat title.
     * FLAG_ACTIVITY_NO_HISTORY keeps that screen out of the back stack once the user leaves it.
     */
    public void gotochatuser() {
        if (customerPhone !=null && !customerPhone.isEmpty() && !customerPhone.trim().isEmpty()) {
            if (customerName !=null && !customerName.isEmpty() && !customerName.trim().isEmpty()) {
                Intent intent = new Intent(context, conversationactivity.class);
                intent.putExtra("createadrad", "gotowholechatpref");
                intent.putExtra("activeuser", customerPhone);
                intent.putExtra("chatname", customerName);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        }
    }
    /**
     * Opens the pending-order list when orderValues is non-blank and at least one of customerPhone
     * or customerName is non-blank. For example, a null phone with the name "Ann" passes the
     * checks, while a blank phone and a blank name log the order values and return.
     */
    public void gotoorderuser() {
        if (orderValues !=null && !orderValues.isEmpty() && !orderValues.trim().isEmpty()) {
            if (customerPhone !=null && !customerPhone.isEmpty() && !customerPhone.trim().isEmpty()) {

            } else {
                if (customerName !=null && !customerName.isEmpty() && !customerName.trim().isEmpty()) {}
                else {
                    Log.d("Order list values ",orderValues);
                    return;
                }
            }
            Log.d("SENDING TO CUSTOMER PENDING LIST  CURRENCY",String.valueOf(currency));
            // The phone number is sent under both the phone extra and the id extra; currency here
            // is the raw code from the application object, not the symbol shown in this dialog.
            Intent intent = new Intent(context, customerorderpendingList.class);
            intent.putExtra("customerphone_number",customerPhone);
            intent.putExtra("customer_id",customerPhone);
            intent.putExtra("customer_name",customerName);
            intent.putExtra("total_order",totalOrder);
            intent.putExtra("currency",currency);
            intent.putExtra("whatsapp_number",whatsappNumber);
            intent.putExtra("email_address",emailAddress);
            intent.putExtra("facebook_address",facebookAddress);
            intent.putExtra("customerordervalues",orderValues);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);

        }
        else {
            Log.d("Order list values ",orderValues);

        }
    }
    /**
     * Returns the fragment stored by the latest onCreate, or null if no fragment has been created
     * yet.
     */
    public static customerPopup getInstance() {
        return instance;
    }

    /**
     * Runs after onAttach in the fragment lifecycle, so context is already set here; the cast
     * requires the application class to be SelvonixApp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SelvonixApp) context.getApplicationContext();
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Needs the dialog to exist, since getDialog() returns null before the dialog has been created
     * or when the fragment isn't shown as a dialog.
     */
    public void closeAutomoton(){
        this.getDialog().dismiss();

    }

    /**
     * Keeps the host Context for later calls; this runs before onCreate, which needs it to reach
     * the application object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Binds the views, loads the credentials and the product list, then shows or hides each
     * section depending on which customer values the application object holds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets a tap outside the dialog dismiss it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.customerlist_popup, container, false);

        customerIdView = (TextView) v.findViewById(R.id.customeridentification);
        phoneNumberView = (TextView) v.findViewById(R.id.phonenumberdetails);
        orderTotalView = (TextView) v.findViewById(R.id.ordertotaltext);
        paymentAmountView = (TextView) v.findViewById(R.id.paymentamount);

        paymentDescriptionLayout = (TextInputLayout) v.findViewById(R.id.paymentdescriptionlayout);
        amountRequestedLayout = (TextInputLayout) v.findViewById(R.id.amountrequestedlayout);
        paymentSpinnerLayout = (LinearLayout) v.findViewById(R.id.paymentspinnerlayout);

        requestPaymentButton = (MaterialButton) v.findViewById(R.id.requestinstantpaymentbutton);
        sendMessageButton = (MaterialButton) v.findViewById(R.id.sendmessagebutton);
        viewOrdersButton = (MaterialButton) v.findViewById(R.id.viewordersbutton);

        orderTotalCard = (MaterialCardView) v.findViewById(R.id.ordertotallabel_container);
        transactionTotalCard = (MaterialCardView) v.findViewById(R.id.transactiontotal_container);

        // The credentials are read once here; getHeaders later uses userId and password to build
        // the Basic auth header for the payment request.
        userId =app.getStoredUserId();
        password =app.getPassword();
        token =app.getToken();
        productNames = new ArrayList<>();
        productAmounts = new ArrayList<>();
        amountInput = (EditText) v.findViewById(R.id.amountrequestedtext);
        descriptionInput = (AutoCompleteTextView) v.findViewById(R.id.paymentdescriptiontextautocomplete);

        // The product list is copied into three structures: items feeds the drop-down adapter, and
        // the two parallel lists are used to look up a price by product name. An empty product
        // list gives an empty array and no suggestions.
        ArrayList<Product> products  = app.getProducts();
        String[] items = new String[products.size()]; // Create an array of the desired size
        for (Integer i = 0; i < products.size(); i++) {
            Product item = products.get(i);
            String productname = item.getName();
            String productprice =item.getPrice();
            items[i] = productname;
            productNames.add(productname);
            productAmounts.add(productprice);
            Log.e("Extracted this PRODUCT ",productname +" @ kS " +productprice);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        descriptionInput.setAdapter(adapter);
        // Showing the drop-down on focus and on every touch lets the owner pick a product without
        // typing. onTouch returns false, so the field still handles the touch as usual and places
        // the cursor and opens the keyboard.
        descriptionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    descriptionInput.showDropDown();
                }
            }
        });
        descriptionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                descriptionInput.showDropDown();
                return false;
            }
        });
        descriptionInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.e("POSITION SELETECTED ",""+position);
            // The position is in the filtered drop-down, so the picked name is looked up in
            // productNames. This relies on productNames, productAmounts and items being filled in
            // the same order in the loop above, so index i refers to the same product in all three.
            String pricefound = productAmounts.get(productNames.indexOf(parent.getItemAtPosition(position)));
            // The selected product's price replaces whatever is in the amount field, and the owner
            // can still edit it before sending.
            amountInput.setText(pricefound);

            }

        });
        // Each customer value below counts as present only when it is non-null and non-blank; the
        // trim() check rejects strings of spaces, for example "  " is non-empty but blank.
        String namereceivedone =  app.getCustomerName();
        if (namereceivedone !=null && !namereceivedone.isEmpty() && !namereceivedone.trim().isEmpty()) {
            customerIdView.setText(namereceivedone);
            customerName = namereceivedone;
        } else {
            customerIdView.setText("N/a");
        }

        // Without a phone number the whole payment section (button, description, amount and
        // spinner) is hidden, and customerPhone stays null, which the payment button's click
        // handler checks.
        String receivedphone =  app.getCustomerPhone();
        if (receivedphone !=null && !receivedphone.isEmpty() && !receivedphone.trim().isEmpty()){
            requestPaymentButton.setVisibility(View.VISIBLE);
            paymentDescriptionLayout.setVisibility(View.VISIBLE);
            amountRequestedLayout.setVisibility(View.VISIBLE);
            paymentSpinnerLayout.setVisibility(View.VISIBLE);
            phoneNumberView.setText(receivedphone);
            customerPhone = receivedphone;
        } else {
            phoneNumberView.setText("N/a");
            requestPaymentButton.setVisibility(View.GONE);
            paymentDescriptionLayout.setVisibility(View.GONE);
            amountRequestedLayout.setVisibility(View.GONE);
            paymentSpinnerLayout.setVisibility(View.GONE);
        }

        // Maps the stored currency code, ignoring case, to a symbol or short label for display;
        // codes not listed here, or no code at all, keep the default "$". currency keeps the raw
        // code so it can be passed on to the order-list screen.
        String receivedcurrency =  app.getCurrency();
        String finalcurrency = "$";
        if (receivedcurrency !=null && !receivedcurrency.isEmpty() && !receivedcurrency.trim().isEmpty()){

            if (receivedcurrency.equalsIgnoreCase("ngn")){
                finalcurrency = "\u20a6";
            }else if (receivedcurrency.equalsIgnoreCase("kes")){
                finalcurrency = "Ksh";
            }else if (receivedcurrency.equalsIgnoreCase("gbp")){
                finalcurrency = "\u00a3";
            }else if (receivedcurrency.equalsIgnoreCase("eur")){
                finalcurrency = "\u20ac";
            }else if (receivedcurrency.equalsIgnoreCase("ugx")){
                finalcurrency = "Ush";
            }
            currency = receivedcurrency;
        }

        // The total and the payment amount are shown with the display prefix, for example the code
        // "kes" and the total "1500" give "Ksh 1500"; if a value is missing, its text and its card
        // are both hidden.
        String receivedordertotal =  app.getOrderTotal();
        if (receivedordertotal !=null && !receivedordertotal.isEmpty() && !receivedordertotal.trim().isEmpty()){
            orderTotalView.setText(finalcurrency + " " +receivedordertotal);
            totalOrder =receivedordertotal;
        } else {
            orderTotalView.setText("N/a");
            orderTotalView.setVisibility(View.GONE);
            orderTotalCard.setVisibility(View.GONE);
        }

        String receivedpaymentamount =  app.getPaymentAmount();
        if (receivedpaymentamount !=null && !receivedpaymentamount.isEmpty() && !receivedpaymentamount.trim().isEmpty()){
            paymentAmountView.setText(finalcurrency + " " +receivedpaymentamount) ;
        } else {
            paymentAmountView.setText("N/a");
            paymentAmountView.setVisibility(View.GONE);
            transactionTotalCard.setVisibility(View.GONE);
        }
        // orderValues is set only when the stored order data is non-blank, which is the same
        // condition gotoorderuser checks before it opens the list.
        String receivedorderdata =  app.getOrderValues();
        if (receivedorderdata !=null && !receivedorderdata.isEmpty() && !receivedorderdata.trim().isEmpty()){
            viewOrdersButton.setVisibility(View.VISIBLE);
            orderValues = receivedorderdata;
        }else {
            viewOrdersButton.setVisibility(View.GONE);
        }
        String reorderdatatext =  app.getOrderValues();
        if (reorderdatatext !=null && !reorderdatatext.isEmpty() && !reorderdatatext.trim().isEmpty()){
            viewOrdersButton.setVisibility(View.VISIBLE);
            orderValues = reorderdatatext;
        }else {
            viewOrdersButton.setVisibility(View.GONE);
        }
        // The send-message button appears only when a whatsappNumber is stored, although
        // gotochatuser itself checks the phone and the name, not this number.
        String receivedwhatsapp =  app.getWhatsappNumber();
        if (receivedwhatsapp !=null && !receivedwhatsapp.isEmpty() && !receivedwhatsapp.trim().isEmpty()){
            sendMessageButton.setVisibility(View.VISIBLE);
            whatsappNumber = receivedwhatsapp;
        }else {
            sendMessageButton.setVisibility(View.GONE);
        }

        // facebookAddress and emailAddress are kept only to pass on to the order list, and nothing
        // in the layout is hidden when they are missing.
        String receivefacebook = app.getFacebookAddress();
        if (receivefacebook !=null && !receivefacebook.isEmpty() && !receivefacebook.trim().isEmpty()){
            facebookAddress = receivefacebook;
        }

        String receiveemail = app.getEmailAddress();
        if (receiveemail !=null && !receiveemail.isEmpty() && !receiveemail.trim().isEmpty()){
            emailAddress = receiveemail;
        }

        v.findViewById(R.id.sendmessagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotochatuser();
            }
        });
        // The spinner options are fixed strings, and requestPayment compares paymentOption against
        // these exact texts, so changing a label here also means changing the matching branch
        // there.
        paymentSpinner = (AppCompatSpinner) v.findViewById(R.id.paymentsystem_menuspinner);
        paymentOptions = new ArrayList<>();

        paymentOptions.add("M-PESA");
        paymentOptions.add("MTN MOMO - Uganda");
        paymentOptions.add("Airtel Money- Uganda");
        paymentOptions.add("USSD Banking- Nigeria");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, paymentOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        paymentSpinner.setAdapter(spinnerArrayAdapter);


        // A spinner normally selects its first item once the adapter is set and fires this
        // listener, so paymentOption holds the first option before the user makes any choice.
        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);
                if (item != null) {
                    Log.e("System Menu Selected", item.toString());

                    paymentOption = item.toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The button is visible only when a phone exists, and this check also keeps requestPayment
        // from running without one, since requestPayment calls customerPhone.startsWith.
        v.findViewById(R.id.requestinstantpaymentbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerPhone !=null && !customerPhone.isEmpty() && !customerPhone.trim().isEmpty()){
                    requestPayment();
                }

            }
        });
        v.findViewById(R.id.viewordersbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)  {
                gotoorderuser();
            }
        });

        return v;
    }

    /**
     * Disables the button while the request is in flight so it can't be sent twice; the callbacks
     * set it back to enabled. The body is built from the description, the amount as typed (with no
     * parsing) and the selected option.
     */
    private void requestPayment(){



        requestPaymentButton.setEnabled(false);
        requestPaymentButton.setText("Processing request...");
        String preChargePhone ="";
        String description = descriptionInput.getText().toString();
        String amountrequested = amountInput.getText().toString();
        // amount and phoneNumber are stored in fields because the success dialog, built later in
        // the response callback, quotes them.
        amount =amountrequested;
        selectedPaymentOption = paymentOption;
        if (customerPhone.startsWith("+")){
            preChargePhone = customerPhone;
        }else {
            preChargePhone = customerPhone;
        }
        phoneNumber =preChargePhone;
        Log.e("Submitted User ID",userId);
        Log.e("Payment option selected",paymentOption);
        Log.e("Submitted Phone number",preChargePhone);

        Log.e("Submitted Description",description);
        Log.e("Amount requested",amountrequested);
        // The default URL, together with the parameters in the final else, applies when
        // paymentOption matches none of the listed labels.
        String baseurl = "https://api.shop.example/v1/payments/request/mpesastk";
        Map<String, String> params = new HashMap<String, String>();
        //Mpesa params
        if (paymentOption.equals("M-PESA")){
            baseurl = "https://api.shop.example/v1/payments/request/mpesastk";
            params.put("username", userId);
            params.put("amount",amountrequested);
            params.put("description",description);
            params.put("charge_phone", preChargePhone);
        }else
        if (paymentOption.equals("MTN MOMO - Uganda")){
            // The two wallet options share one endpoint and differ only in charge_type.
            baseurl = "https://api.shop.example/v1/payments/request/debitugwallet";
            params.put("username", userId);
            params.put("amount",amountrequested);
            params.put("description",description);
            params.put("charge_phone", preChargePhone);
            params.put("charge_type", "mtn_uganda");
        }else
        if (paymentOption.equals("Airtel Money- Uganda")){
            baseurl = "https://api.shop.example/v1/payments/request/debitugwallet";
            params.put("username", userId);
            params.put("amount",amountrequested);
            params.put("description",description);
            params.put("charge_phone", preChargePhone);
            params.put("charge_type", "airtel_uganda");

        }else
        if (paymentOption.equals("USSD Banking- Nigeria")){
            // Sent to the M-PESA endpoint with the same parameters
            params.put("username", userId);
            params.put("amount",amountrequested);
            params.put("description",description);
            params.put("charge_phone", preChargePhone);
        }else {
            params.put("username", userId);
            params.put("amount",amountrequested);
            params.put("description",description);
            params.put("charge_phone", preChargePhone);
        }
        Log.e("response","response "+preChargePhone);
        // new JSONObject(params) turns the map into the JSON body, so every value is sent as a
        // string, for example "amount":"500".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, baseurl, new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response decoded","response "+response.toString());
                        // Process JSON Response
                        if (!response.equals(null)) {

                            Log.e("response","response "+response.toString());
                            JSONObject responseData = null;
                            try {
                                responseData = new JSONObject(response.toString());
                                // getString and getInt throw JSONException when a key is missing.
                                // If STATUS, MESSAGE or CODE is absent, the code jumps to the
                                // catch, no dialog is shown, and the button stays disabled with
                                // its processing text.
                                String statusgot =  responseData.getString("STATUS");
                                String message =  responseData.getString("MESSAGE");
                                Integer code =  responseData.getInt("CODE");
                                final String reference,id;
                                final AlertDialog alertDialog;
                                // matches("success") requires the whole lower-cased status to
                                // equal success, so "SUCCESS" passes but "success!" doesn't.
                                if (statusgot.toLowerCase().matches("success")){
                                    requestPaymentButton.setEnabled(true);
                                    requestPaymentButton.setText("Request started");

                                    // Both keys must be present; if either is missing, the catch
                                    // runs and no dialog appears, although the button already
                                    // shows its started text.
                                    reference = responseData.getString("REFERENCE");
                                    id = responseData.getString("REQUEST_ID");
                                    alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request processed");
                                    alertDialog.setMessage("We have sent a "+amount+" payment request to your customers' "+ paymentOption + " number " +phoneNumber+", you will receive a notification once the customer completes payment");
                                    alertDialog.setButton(context.getString(R.string.ok_text),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                }else {
                                    // CODE picks the follow-up: 2 leads the owner to the account
                                    // profile, 3 to identity verification, and any other value
                                    // only shows the message.
                                    if (code == 2){
                                        // Open the account profile
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");

                                        alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(message);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                        // The OK button here opens the profile screen
                                                        // instead of only closing; an AlertDialog closes
                                                        // itself after one of its buttons is clicked.
                                                        Intent intent = new Intent(context, accountprofile.class);
                                                        context.startActivity(intent);
                                                    }
                                                });

                                    }else if (code ==3){
                                        // Id verify
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");

                                        alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(message);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                        // Same pattern as code 2, but it leads to the
                                                        // identity verification screen.
                                                        Intent intent = new Intent(context, verifyidentitystart.class);
                                                        context.startActivity(intent);
                                                    }
                                                });

                                    }else {
                                        // Other errors
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");
                                        // For any other code the message appears twice, once as a
                                        // long toast and once in the dialog below.
                                        Toast toast = Toast.makeText(context,"Failed :"+message,Toast.LENGTH_LONG);
                                        toast.show();
                                        alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(message);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                });
                                    }

                                }
                                // alertDialog is final and assigned exactly once in every branch
                                // above, which the compiler checks, so show() always has a dialog
                                // to display here.
                                alertDialog.show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs","error"+e.getMessage());
                            }

                        }
                        else {
                            Log.e("Your Array Response", "Data Null");
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures set the button back to enabled and show a generic
                // toast, whatever the cause.
                requestPaymentButton.setEnabled(true);
                requestPaymentButton.setText("Request Error..");
                Log.e("error is ",""+error);
                Toast toast = Toast.makeText(context,"Their was an application network error, please try again",Toast.LENGTH_LONG);
                toast.show();
                if (error != null && error.networkResponse!= null) {
                    // For an HTTP error, networkResponse carries the status code and the raw body
                    // bytes, and the body is decoded here as UTF-8.
                    String statusCode = String.valueOf(error.networkResponse.statusCode);
                    String data = null;
                    try {
                        data = new String(error.networkResponse.data,"UTF-8");
                    } catch (UnsupportedEncodingException e) {

                    }

                }
            }

        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request, so it uses userId and password as
                // they are at that moment; for example, the user "u" and the password "p" give
                // "Basic " followed by the Base64 of "u:p". NO_WRAP keeps the encoded value on a
                // single line, as a header value must be.
                String credentials = String.format("%s:%s",userId,password);
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type","application/json");
                headers.put("Accept","application/json");
                headers.put("Authorization",auth);
                return headers;
            }
        };
        // A new request queue is created on each call; Volley runs the request off the main thread
        // and delivers both callbacks back on the main thread, so they can update the views.
        Volley.newRequestQueue(context)
                .add(jsonObjectRequest);
    }

    /**
     * Runs each time the dialog comes back to the foreground. It sets the window to full width and
     * to a height of 1100 pixels, not dp, so the height on screen varies with the display density.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = 1100;
            getDialog().getWindow().setAttributes(params);
        }

    }
    /**
     * Only defers to DialogFragment, which removes the fragment when its dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
