/*
 * A form screen for sending a payment reminder to many customers at once: it reads a product
 * description, amount, payment instruction and order number, checks that none is blank, then POSTs
 * one JSON broadcast request with Volley. The recipients come from the application object, as do
 * the Basic auth credentials sent in the request headers. The response callback reads status,
 * DETAILS, INFO and CODE to choose among three outcomes: a success dialog with the recipient
 * count, the subscription screen, or a failure dialog or toast. The lifecycle order matters:
 * onAttach saves the context, onCreate uses it to reach the application object, and onCreateView
 * reads values from that object.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are bound in onCreateView, the credentials are copied from the application object
 * there, and the context saved in onAttach is what the request callbacks later use to build
 * dialogs, toasts and intents.
 */
public class paymentreminderbroadcastFragment extends Fragment {
    TextInputEditText productNameInput;
    TextView titleView;
    TextInputEditText orderNumberInput;
    private MaterialButton requestPaymentButton;
    private TextInputEditText amountInput;
    private TextInputEditText paymentInstructionInput;
    /**
     * storeName and senderPhone hold the app's join code and bot number, or fixed defaults when
     * those are empty; apiUser and apiSecret are joined into the Basic auth header in getHeaders.
     */
    String senderPhone,storeName,lastSelection,currentSelection,apiSecret,apiUser,accountId;
    SelvonixApp app;
    Context context;
    /**
     * All three lists are created empty in onCreateView, and the layout for customer autocomplete
     * is hidden there.
     */
    ArrayList<String> customerNames,customerList,customerNumbers;
    LinearLayout customerAutoCompleteLayout;
    AVLoadingIndicatorView progressIndicator;
    boolean isLoading = false;

    /**
     * Only the click handler calls this, after all four fields pass its checks. The button is
     * disabled first so a second tap cannot queue another request; it stays disabled until a
     * callback re-enables it.
     */
    private void sendBroadcast() {
        //disable the button
        requestPaymentButton.setEnabled(false);
        requestPaymentButton.setText("Processing request...");
        //get the user input values
        String orderNumber = orderNumberInput.getText().toString();
        String productName = productNameInput.getText().toString();
        String amount = amountInput.getText().toString();
        String paymentInstruction = paymentInstructionInput.getText().toString();
        currentSelection = lastSelection;

        // Each map in this list is one recipient, and the list's size is the customer count shown
        // in the success dialog.
        List<HashMap<String, String>> newVariable = app.getRecipientData();
        Log.e("Submitted recipientData",""+newVariable);
        Log.e("Submitted Description",""+productName);

        // The numbered keys place the form values into the SEND_ORDERPAYMENT template's slots.
        // value_1 is always the literal Customer, and swapping keys changes which value fills
        // which slot.
        JSONObject newData = new JSONObject();
        try {
            newData.put("value_1", "Customer");
            newData.put("value_2", amount);
            newData.put("value_3", productName);
            newData.put("value_4", paymentInstruction);
            newData.put("value_5", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // new JSONObject(map) turns the recipient list into a JSON array and each recipient map
        // into an object, so the body nests recipient objects under recipient_data beside data,
        // userid and template_type.
        HashMap<String, Object> mainRequestMap = new HashMap<>();
        mainRequestMap.put("data", newData);
        mainRequestMap.put("userid", app.getUsername());
        mainRequestMap.put("template_type", "" + "SEND_ORDERPAYMENT");
        mainRequestMap.put("recipient_data", newVariable);
        Log.e("response","response "+newVariable);

        JSONObject json = new JSONObject(mainRequestMap);
        // Volley runs both listeners on the main thread, which is why they can update the button
        // and show dialogs directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,"https://messaging.example/v0/template/broadcast", json,
                new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response","response "+response.toString());
                        // The reply can arrive after the fragment has left its activity; returning
                        // here stops the handler from touching views and the context at that
                        // point.
                        if (!isAdded()) {
                            return;
                        }
                        if (!response.equals(null)) {
                            Log.e("response","response "+response.toString());
                            try {
                                // getString throws when a key is absent, so all four keys must be
                                // present. If one is missing, for example CODE, the catch below
                                // runs and the button reads Request Failed, even when status is
                                // success.
                                JSONObject res = new JSONObject(response.toString());
                                String status = res.getString("status");
                                String resultDetails = res.getString("DETAILS");
                                String result = res.getString("INFO");
                                String code = res.getString("CODE");

                                // matches needs the whole string to match, so after lowercasing
                                // both Success and SUCCESS pass but success! does not.
                                if (status.toLowerCase().matches("success")) {

                                    requestPaymentButton.setEnabled(true);
                                    requestPaymentButton.setText("Request Sent");
                                    // For example, a recipient list of three maps gives a dialog
                                    // saying messages went to 3 customers.
                                    int numberOfUsers = newVariable.size();

                                    //show the success dialog
                                    AlertDialog alert = new AlertDialog.Builder(context).create();
                                    alert.setCancelable(true);
                                    alert.setTitle("Request processed");
                                    alert.setMessage("We have sent initiated broad cast messages to " + numberOfUsers+" customers");
                                    alert.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alert.show();
                                }
                                else if (code.equalsIgnoreCase("2")) {
                                    // This branch runs only when status is not success and CODE is
                                    // 2. It opens the subscription screen with NO_HISTORY, so that
                                    // activity is not kept in the back stack once the user leaves
                                    // it. No line here re-enables the button, so it still shows
                                    // Processing request....
                                    Intent manageSubs = new Intent(context, managesubscription.class);
                                    manageSubs.setFlags(manageSubs.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(manageSubs);
                                }else {
                                    // The message comes from DETAILS first, then INFO, then a
                                    // general text. Android's getString returns the text null for
                                    // a JSON null, which is why both empty and null are checked.
                                    if (resultDetails != null && !resultDetails.equalsIgnoreCase("") && !resultDetails.equalsIgnoreCase("null")) {
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");
                                        AlertDialog alert = new AlertDialog.Builder(context).create();
                                        alert.setCancelable(true);
                                        alert.setTitle("Request Failed");
                                        alert.setMessage(resultDetails);
                                        alert.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alert.show();
                                    } else if (result != null && !result.equalsIgnoreCase("") && !result.equalsIgnoreCase("null")) {
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");
                                        AlertDialog alert = new AlertDialog.Builder(context).create();
                                        alert.setCancelable(true);
                                        alert.setTitle("Request Failed");
                                        alert.setMessage(result);
                                        alert.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alert.show();
                                    } else {
                                        requestPaymentButton.setEnabled(true);
                                        requestPaymentButton.setText("Request Failed");
                                        // In this branch resultDetails is empty or the text null,
                                        // so the toast shows that value after Failed :.
                                        Toast.makeText(context, "Failed :" + resultDetails, Toast.LENGTH_LONG).show();
                                        AlertDialog alert = new AlertDialog.Builder(context).create();
                                        alert.setCancelable(true);
                                        alert.setTitle("Request Failed");
                                        alert.setMessage("Request failed for because of a general error");
                                        alert.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alert.show();
                                    }
                                }
                            } catch (JSONException e) {
                                // A reply that is not parseable, or lacks one of the four keys,
                                // lands here; the button is re-enabled and marked as failed, with
                                // no dialog.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                                requestPaymentButton.setEnabled(true);
                                requestPaymentButton.setText("Request Failed");
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for network failures and for non-2xx HTTP statuses.
                        // Either way the button is re-enabled as Request Error and a generic toast
                        // is shown.
                        requestPaymentButton.setEnabled(true);
                        requestPaymentButton.setText("Request Error");
                        Log.e("error is ", "" + error);
                        Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            String errorBody = "";
                            try {
                                errorBody = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                    }
                }){
            @Override
            public Map<String, String> getHeaders() {
                String credentials = apiUser + ":" + apiSecret;
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Each send builds a new request queue from the context; newRequestQueue starts it, so the
        // request is sent straight away.
        Volley.newRequestQueue(context).add(jsonObjReq);
    }

    /**
     * This undoes showProgressBar by clearing the not-touchable flag on the activity window. If a
     * show is not followed by a hide, the window keeps ignoring all touches. It needs the fragment
     * to be attached, so that getActivity returns the host.
     */
    public void hideProgressBar() {
        progressIndicator.hide();
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is saved here because onCreate and the network callbacks depend on it, and
        // onAttach runs before both.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a SelvonixApp, or this cast fails on creation.
        this.app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.orderpaymentpopup, container, false);
        // When these app values are empty strings, the checks below replace them with built-in
        // defaults before they are stored in storeName and senderPhone.
        String fallBackTillNumber =  app.getJoinCode();
        String fallBackPhoneNumber =  app.getBotNumber();
        titleView = (TextView) view.findViewById(R.id.tabtitle);
        //shop page title
        String pageTitle = app.menuName();
        // The fixed text replaces the menu name read on the line above, so the menu name is never
        // shown as the title.
        pageTitle = "Send payment reminders to customers";
        titleView.setText(pageTitle);
        // The credentials are read once per view creation; getHeaders uses these stored copies,
        // not fresh values from the application object.
        this.apiUser =  app.getApiUsername();
        this.apiSecret =  app.getApiPassword();
        this.accountId = app.getPassword();
        // This is the same view that is looked up again as submissionButton below, so the click
        // listener and sendBroadcast work on one button.
        this.requestPaymentButton = (MaterialButton)view.findViewById(R.id.requestinstantpaymentbutton);
        if (fallBackTillNumber.equals("")){
            fallBackTillNumber = "demostoretest";
        }
        if (fallBackPhoneNumber.equals("")){
            fallBackPhoneNumber = "254700000000";
        }
        /**
         * customer auto complete lists
         */
        this.customerNames = new ArrayList<>();
        this.customerNumbers = new ArrayList<>();
        this.customerList = new ArrayList<>();

        //initialize the non editables
        this.storeName = fallBackTillNumber;
        this.senderPhone = fallBackPhoneNumber;

        //initialize the editables
        this.productNameInput = view.findViewById(R.id.productnametext);
        this.amountInput = view.findViewById(R.id.amounttext);
        this.paymentInstructionInput = view.findViewById(R.id.paymentinstructiontext);
        this.orderNumberInput = view.findViewById(R.id.ordernumbertext);
        //customer autocomplete
        this.customerAutoCompleteLayout = view.findViewById(R.id.customerautocompletelayout);
        // The autocomplete row starts hidden; recipients come from the application object, not
        // from a selection on this screen.
        customerAutoCompleteLayout.setVisibility(View.GONE);

        /**
         * Request payment click event
         */
        View submissionButton = view.findViewById(R.id.requestinstantpaymentbutton);
        // Fields are checked in this order: product, amount, instruction, order number. The first
        // blank one stops the send and shows its own toast. The trim check rejects whitespace-only
        // input, such as three spaces, but valid values are sent untrimmed.
        submissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productNameInput.getText().toString() != null && !productNameInput.getText().toString().isEmpty()
                        && !productNameInput.getText().toString().trim().isEmpty() && !productNameInput.getText().toString().matches("")) {

                    if (amountInput.getText().toString() != null && !amountInput.getText().toString().isEmpty()
                            && !amountInput.getText().toString().trim().isEmpty() && !amountInput.getText().toString().matches("")) {

                        if (paymentInstructionInput.getText().toString() != null && !paymentInstructionInput.getText().toString().isEmpty()
                                && !paymentInstructionInput.getText().toString().trim().isEmpty() && !paymentInstructionInput.getText().toString().matches("")) {


                            if (orderNumberInput.getText().toString() != null && !orderNumberInput.getText().toString().isEmpty()
                                    && !orderNumberInput.getText().toString().trim().isEmpty() && !orderNumberInput.getText().toString().matches("")) {
                                sendBroadcast();
                            }

                            else {
                                Toast.makeText(context, "Please enter the Order details", Toast.LENGTH_LONG).show();
                            }
                        }

                        else {
                            Toast.makeText(context, "Please enter the payment instructions", Toast.LENGTH_LONG).show();
                        }
                    }

                    else {
                        Toast.makeText(context, "Amount value cannot be empty", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Product description cannot be empty", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    /**
     * This sets the not-touchable flag on the whole activity window, so every touch is ignored
     * until hideProgressBar clears it.
     */
    public void showProgressBar() {
        progressIndicator.show();
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
