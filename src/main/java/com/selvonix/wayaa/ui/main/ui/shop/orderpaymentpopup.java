/*
 * Shows a form for sending a customer a payment request for a shop order, then posts it to a
 * messaging endpoint as a JSON template message. onAttach stores the host context, onCreate gets
 * the SelvonixApp from it, and onCreateView inflates the form, fills the customer autocomplete
 * from the app's shop customers and wires the request button. The button checks the customer,
 * product, amount, instructions and order number in that order, and calls sendPaymentRequest only
 * when all five are present. That method disables the button, builds the body and a Basic auth
 * header, and queues a Volley POST. On reply it shows a dialog chosen from the returned status and
 * CODE. customerName is state shared by the picker, the validation and the request body.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;

import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.PermissionPrefs;
import model.Customer;

public class orderpaymentpopup extends Fragment {

    /**
     * Host context stored by onAttach. onCreate, the adapter, the toasts, the dialogs,
     * PermissionPrefs and the request queue all read it, so none of them can run before the
     * fragment is attached.
     */
    Context context;
    SelvonixApp app;

    private AutoCompleteTextView customerNameInput;
    private TextInputEditText amountInput, instructionsInput;
    private MaterialButton requestButton;

    /**
     * userId and apiSecret are read in onCreateView and used only to build the Authorization
     * header. customerName starts from the app and is replaced by a pick from the list, and its
     * value goes into the request body.
     */
    String userId, apiSecret, businessId, customerName, defaultUserId, recipientId, phoneFallback, lastPhone,
            customerPhone;

    /**
     * customerNames and customerPhones are parallel lists: index i of each belongs to the same
     * shop customer. The item-click handler depends on this to find a phone from a name.
     */
    ArrayList<String> pendingNames, customerNames, customerPhones;

    LinearLayout customerLayout;

    TextInputEditText productNameInput, orderNumberInput;

    TextView titleText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);

        // The application context is read in onCreate because onAttach has already stored context
        // by then. The cast assumes the app class is SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState2) {
        View mynewview = inflater.inflate(R.layout.orderpaymentpopup, container, false);

        // pull the default user ID and default recipient ID
        String defaultuserid1 = app.getDefaultUserId();
        String defaultreceipinetid1 = app.getDefaultRecipientId();

        titleText = mynewview.findViewById(R.id.tabtitle);
        app.getAppName();
        titleText.setText("Share a payment request with customer");

        userId = app.getApiUserId();
        apiSecret = app.getApiSecret();
        businessId = app.getBusinessId();

        customerName = app.getCustomerName();

        requestButton = mynewview.findViewById(R.id.requestinstantpaymentbutton);

        customerLayout = mynewview.findViewById(R.id.customerautocompletelayout);

        // Local copies let an empty default be swapped for a fixed fallback before it is stored in
        // defaultUserId and recipientId.
        String userid = defaultuserid1;
        String recipientId1 = defaultreceipinetid1;

        if (userid.equals("")) {
            userid = "demotest";
        }

        if (recipientId1.equals("")) {
            recipientId1 = "254700000000";
        }

        pendingNames = new ArrayList<>();
        customerNames = new ArrayList<>();
        customerPhones = new ArrayList<>();

        defaultUserId = userid;
        recipientId = recipientId1;

        productNameInput = mynewview.findViewById(R.id.productnametext);
        customerNameInput = mynewview.findViewById(R.id.customernametext);
        amountInput = mynewview.findViewById(R.id.amounttext);
        instructionsInput = mynewview.findViewById(R.id.paymentinstructiontext);
        orderNumberInput = mynewview.findViewById(R.id.ordernumbertext);


        // Each customer's name fills three places at the same index i: the adapter array,
        // customerNames and, through its phone, customerPhones. For customers [A, B],
        // autoCompletes is [A, B] and customerPhones holds A's phone, then B's.
        ArrayList<Customer> shopCustomers = app.getShopCustomers();

        String[] autoCompletes = new String[shopCustomers.size()];
        for (Integer i = 0; i < shopCustomers.size(); i++) {

            final Customer customerItem = shopCustomers.get(i);

            String newName = customerItem.getName();

            String newPhone = customerItem.getPhone();

            autoCompletes[i] = newName;
            customerNames.add(newName);
            customerPhones.add(newPhone);
            Log.e("Extracted this Customer ", newName + " Wth Num " + newPhone);
        }

        // a known customer name hides the customer picker
        if (customerName != null && !customerName.equals("") && !customerName.equalsIgnoreCase("null")
                && customerName.matches("[a-zA-Z\\s]+")) {
            customerNameInput.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
        }


        // The adapter filters the shop-customer names as the user types into the autocomplete
        // field.
        ArrayAdapter<String> customerNameAdapter = new ArrayAdapter<>
                (this.context, android.R.layout.simple_list_item_1, autoCompletes);
        customerNameInput.setAdapter(customerNameAdapter);

        customerNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opening the list on focus shows every customer before the user types anything.
                if (hasFocus) {
                    customerNameInput.showDropDown();
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor as usual.
        customerNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                customerNameInput.showDropDown();
                return false;
            }
        });

        customerNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POSITION SELETECTED ", "" + position);
                // The clicked item comes from the adapter, so its text is always one of the
                // shop-customer names.
                String eventName = (String) parent.getItemAtPosition(position);
                customerNameInput.setText(eventName);

                // Each pick replaces the current name with the field's text, unless that text is
                // literally "null".
                if (!customerNameInput.getText().toString().equalsIgnoreCase("null")) {
                    customerName = customerNameInput.getText().toString();
                    // The picked customer's number is the recipient the send reads (getRecipientId).
                    PermissionPrefs.getInstance(context).putString("set_customerphone_number", customerPhones.get(customerNames.indexOf(customerName)));
                }
            }
        });


        View view = mynewview.findViewById(R.id.requestinstantpaymentbutton);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name check reads customerName, not the field's text. Text typed without
                // picking from the list does not count unless the app already supplied a name.
                // Each check stops at its own toast, so only the first missing value is reported
                // per tap.
                if (customerName == null || customerName.equals("") || customerName.equalsIgnoreCase("null")) {
                    Toast.makeText(context
                            , "Please enter customer details to continue", Toast.LENGTH_LONG)
                            .show();
                } else if (productNameInput.getText().toString() == null || productNameInput.getText().toString().isEmpty() || productNameInput.getText()
                        .toString()
                        .trim().isEmpty() || productNameInput.getText()
                        .toString()
                        .matches("")) {

                    Toast.makeText(context
                            , "Product description cannot be empty", Toast.LENGTH_LONG)
                            .show();
                } else if (amountInput.getText().toString() == null || amountInput.getText()
                        .toString()
                        .isEmpty() || amountInput.getText().toString().trim().isEmpty() || amountInput.getText()
                        .toString()
                        .matches("")) {

                    Toast.makeText(context
                            , "Amount value cannot be empty", Toast.LENGTH_LONG)
                            .show();
                } else if (instructionsInput.getText().toString() == null ||
                        instructionsInput.getText().toString().isEmpty() ||
                        instructionsInput.getText().toString().trim().isEmpty() || instructionsInput.getText()
                        .toString()
                        .matches("")) {

                    Toast.makeText(context
                            , "Please enter the payment instructions", Toast.LENGTH_LONG)
                            .show();
                } else if (orderNumberInput.getText().toString() == null ||
                        orderNumberInput.getText().toString().isEmpty() ||
                        orderNumberInput.getText().toString().trim().isEmpty() || orderNumberInput.getText()
                        .toString()
                        .matches("")) {

                    Toast.makeText(context, "Please enter the Order details", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Reached only when customerName and all four text fields hold non-blank text.
                    sendPaymentRequest();
                }
            }
        });


        return mynewview;
    }

    private void sendPaymentRequest() {
        // The button stays disabled until a reply arrives, which blocks a second send of the same
        // order. The success, details, info and general-failure branches and the error listener
        // all re-enable it.
        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");

        // All four fields are sent exactly as typed. The amount goes out as text, not as a number.
        String newTransactionID = orderNumberInput.getText().toString();
        String orderDetails = productNameInput.getText().toString();
        String amount = amountInput.getText().toString();
        String paymentInstructions = instructionsInput.getText().toString();

        lastPhone = phoneFallback;

        customerNameInput.getText().toString().startsWith("+");

        // cNumber is the text of the customer-name field. It is logged and kept in customerPhone,
        // which the success dialog quotes.
        String cNumber = customerNameInput.getText().toString();
        customerPhone = cNumber;

        Log.e("Submitted User ID", userId);
        Log.e("Submitted Customer Name", customerName);
        Log.e("Submitted Phone number", cNumber);
        Log.e("Submitted Description", orderDetails);

        // Body fields by slot: value_1 customer name, value_2 amount, value_3 product description,
        // value_4 payment instructions, value_5 order number.
        JSONObject data = new JSONObject();

        try {
            data.put("value_1", customerName);
            data.put("value_2", amount);
            data.put("value_3", orderDetails);
            data.put("value_4", paymentInstructions);
            data.put("value_5", newTransactionID);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // build the template message payload
        HashMap<String, Object> map = new HashMap<>();

        // new JSONObject(map) nests data as a child object, next to the userid, template_type and
        // recipientid strings.
        map.put("data", data);
        // userid and recipientid here come from getStoredUserId and getRecipientId. They are not the
        // defaultUserId and recipientId fields computed in onCreateView.
        map.put("userid", app.getStoredUserId());
        map.put("template_type", "SEND_ORDERPAYMENT");
        map.put("recipientid", app.getRecipientId());

        Log.e("response", "response " + cNumber);

        // method 1 is POST
        JsonObjectRequest objectRequest = new JsonObjectRequest
                (1, "https://messaging.payrequest.example/v0/template/message", new JSONObject(map),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("response", "response " + response.toString());

                                if (response.equals(null)) {
                                    Log.e("Your Array Response", "Data Null");

                                } else {
                                    Log.e("response", "response " + response.toString());

                                    try {

                                        // getString and getInt throw JSONException when status,
                                        // DETAILS, CODE or INFO is missing. Control then goes to
                                        // the catch, no dialog is shown and the button stays
                                        // disabled.
                                        JSONObject obj = new JSONObject(response.toString());

                                        final String mainString = obj.getString("status");
                                        final String mDetails = obj.getString("DETAILS");
                                        final int mCode = obj.getInt("CODE");
                                        final String mInfo = obj.getString("INFO");

                                        // Every branch below assigns alertDialog, so the single
                                        // show() call after them always has a dialog to display.
                                        android.app.AlertDialog alertDialog;

                                        // matches needs the whole string to equal "success" after
                                        // lowercasing. For example "SUCCESS" passes, but "success
                                        // " or "partial success" go to the failure branches.
                                        if (mainString.toLowerCase().matches("success")) {

                                            requestButton.setEnabled(true);
                                            requestButton.setText("Request Sent");

                                            alertDialog = new android.app.AlertDialog.Builder(context).create();
                                            alertDialog.setCancelable(true);
                                            alertDialog.setTitle("Request processed");

                                            alertDialog.setMessage("We have sent a template message to your customer " + customerPhone);
                                            alertDialog.setButton(context.getString(R.string.ok_text),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });

                                        } else {
                                            // CODE 2 is checked before the message texts, so it
                                            // wins even when DETAILS is set. This branch leaves
                                            // the button as sendPaymentRequest set it, and its OK
                                            // button opens the managesubscription screen.
                                            if (mCode == 2) {

                                                alertDialog = new android.app.AlertDialog.Builder(context).create();
                                                alertDialog.setCancelable(true);
                                                alertDialog.setTitle("Paid message limit");

                                                alertDialog.setMessage(mDetails);
                                                alertDialog.setButton(context.getString(R.string.ok_text),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();

                                                                Intent i = new Intent(context, managesubscription.class);
                                                                i.putExtra("createadrad", "gotowholechatpref");

                                                                i.putExtra("activeuser", app.getActiveUser());
                                                                i.putExtra("chatname", app.getChatName());

                                                                // OR-ing in FLAG_ACTIVITY_NO_HISTORY keeps any flags
                                                                // already set, and the started activity is not kept
                                                                // in the back stack once the user leaves it.
                                                                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                context.startActivity(i);
                                                            }
                                                        });
                                            } else if (mDetails != null && !mDetails.equalsIgnoreCase("") && !mDetails.equalsIgnoreCase("null")) {


                                                requestButton.setEnabled(true);
                                                requestButton.setText("Request Failed");

                                                alertDialog = new android.app.AlertDialog.Builder(context).create();
                                                alertDialog.setCancelable(true);
                                                alertDialog.setTitle("Request Failed");

                                                alertDialog.setMessage(mDetails);
                                                alertDialog.setButton(context.getString(R.string.ok_text),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                            } else if (mInfo != null && !mInfo.equalsIgnoreCase("") && !mInfo.equalsIgnoreCase("null")) {

                                                requestButton.setEnabled(true);
                                                requestButton.setText("Request Failed");

                                                alertDialog = new android.app.AlertDialog.Builder(context).create();
                                                alertDialog.setCancelable(true);
                                                alertDialog.setTitle("Request Failed");

                                                alertDialog.setMessage(mInfo);
                                                alertDialog.setButton(context.getString(R.string.ok_text),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                            } else {

                                                requestButton.setEnabled(true);
                                                requestButton.setText("Request Failed");

                                                // In this branch mDetails is empty or the text
                                                // "null", so the toast shows only that and the
                                                // dialog gives the general message.
                                                Toast.makeText(context
                                                        , "Failed :" + mDetails
                                                        , Toast.LENGTH_LONG)
                                                        .show();

                                                alertDialog = new android.app.AlertDialog.Builder(context).create();
                                                alertDialog.setCancelable(true);
                                                alertDialog.setTitle("Request Failed");

                                                alertDialog.setMessage("Request failed for because of a general error");
                                                alertDialog.setButton(context.getString(R.string.ok_text),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                            }
                                        }

                                        // show the alert dialog
                                        alertDialog.show();


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.e("errorIs", "error" + e.getMessage());
                                    }
                                }


                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The error listener runs for transport failures and for non-2xx replies.
                        // It re-enables the button so the user can retry the same form.
                        requestButton.setEnabled(true);
                        requestButton.setText("Request Error");

                        Log.e("error is ", "" + error);
                        Toast.makeText(context
                                , "Their was an application network error, please try again"
                                , Toast.LENGTH_LONG)
                                .show();

                        if (error != null) {
                            // networkResponse is null when no HTTP reply arrived, for example on a
                            // timeout or with no connection, so both checks guard the status and
                            // body reads.
                            NetworkResponse errorResponse = error.networkResponse;
                            if (errorResponse != null) {
                                String StatusCode = String.valueOf(errorResponse.statusCode);
                                try {
                                    String responseBody = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException e1) {
                                }
                            }
                        }
                    }
                }) {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {

                // The Authorization value is "Basic " plus the Base64 of "userId:apiSecret". For
                // userId "abc" and apiSecret "xyz" the encoded text is "abc:xyz". Base64.NO_WRAP
                // keeps the output on one line with no trailing newline.
                String auth =
                        "Basic " + Base64.encodeToString(String.format("%s:%s", userId, apiSecret).getBytes(),
                                Base64.NO_WRAP);

                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);


                return headers;
            }
        };

        // Each send creates and starts a new request queue from the context, then adds this one
        // request to it.
        Volley.newRequestQueue(context).add(objectRequest);
    }


}
