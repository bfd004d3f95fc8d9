/*
 * Collects a payment request (customer, product, amount, instructions and order number) and posts
 * it as a template message with Basic auth, then reacts to the server's verdict. onAttach must run
 * first because onCreate reads the application object through the stored context. onCreateView
 * reads credentials and defaults from the app, fills the customer picker from the app's customer
 * list, and wires the listeners. Choosing a customer sets customerName and defaultRecipient, which
 * sendPaymentRequest later reads. The send button validates the form before calling
 * sendPaymentRequest, and the response handlers either open the conversation, open subscription
 * management, or report the failure.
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

import com.android.volley.VolleyError;
import com.android.volley.Response;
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

import model.Customer;

/**
 * Holds the form state shared by onCreateView, its listeners and the asynchronous Volley
 * callbacks, so these fields must stay valid until a response arrives.
 */
public class orderpaymentpopupNewChat extends Fragment {

    private TextInputEditText amountInput, paymentInstructionInput;
    private AutoCompleteTextView customerNameInput;
    TextInputEditText productNameInput, orderNumberInput;
    TextView headerTitle;
    private MaterialButton requestButton;
    Context context;
    SelvonixApp app;

    /**
     * customerName begins as the app's chat name and is replaced when a customer is picked.
     * defaultRecipient is set only by a pick, so it stays null when the picker is hidden or
     * unused.
     */
    String customerPhone, customerName, recipientPhone,  accessToken, apiSecret, businessId, userId, defaultPhone, defaultRecipient;
    LinearLayout customerAutocompleteLayout;

    /**
     * customerNames and customerPhones are parallel lists: index i in both belongs to the same
     * Customer, which lets a picked name's index locate its phone.
     */
    ArrayList<String> customerNames, pendingItems, customerPhones;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in a field because onCreate, the listeners and the network callbacks all use it;
        // the fragment lifecycle calls onAttach before onCreate, so the field is set by the time
        // onCreate casts it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object is the source of credentials, ids, the chat name and the customer
        // list that the rest of the fragment reads.
        app = (SelvonixApp) context.getApplicationContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.orderpaymentpopupnew, container, false);

       String defaultBusiness = app.getBusinessId();
       String defaultPhoneLocal = app.getDefaultPhone();

        headerTitle = root.findViewById(R.id.tabtitle);
        app.getSharingName();
        headerTitle.setText("Share a payment request with customer to start new conversation");
        userId  = app.getStoredUserId();
        apiSecret = app.getApiSecret();
        accessToken = app.getAccessToken();


        requestButton = root.findViewById(R.id.requestinstantpaymentbutton);
        customerName = app.getChatName();

        // An empty business id or default phone falls back to a fixed value, so businessId and
        // defaultPhone are never left empty.
        if(defaultBusiness.equals("")) {
            defaultBusiness = "sampleshoptest";
        }
        if(defaultPhoneLocal.equals("")) {
            defaultPhoneLocal = "254700000000";
        }



        pendingItems = new ArrayList<String>();
        customerNames = new ArrayList<String>();
        customerPhones = new ArrayList<String>();

        businessId = defaultBusiness;
        defaultPhone = defaultPhoneLocal;


        productNameInput = root.findViewById(R.id.productnametext);
        customerNameInput = root.findViewById(R.id.customernametext);
        amountInput = root.findViewById(R.id.amounttext);
        paymentInstructionInput = root.findViewById(R.id.paymentinstructiontext);
        orderNumberInput = root.findViewById(R.id.ordernumbertext);
        // setting up the autocompletetextview
        customerAutocompleteLayout = root.findViewById(R.id.customerautocompletelayout);

        // The array feeds the dropdown adapter and the lists serve the lookup after a pick, so all
        // three are filled in the same order inside one loop.
        ArrayList<Customer> customers = app.getCustomers();

        /**
         * Collect the customer names and phone numbers for the autocomplete list
         */
        String[] customersArray = new String[customers.size()];

        for (Integer i = 0; i < customers.size(); i++) {
            Customer currentCustomer = customers.get(i);
            String name = currentCustomer.getName();
            String theirPhone = currentCustomer.getPhone();

            customersArray[i] = name;
            customerNames.add(name);
            customerPhones.add(theirPhone);

            Log.e("Extracted this Customer ", name + " Wth Num " + theirPhone);

        }


        // A known chat name (not null, not empty and not the literal text "null") hides the
        // picker, and the request goes to that chat's customer. A chat name of "null" as text
        // still shows the picker.
        if (customerName != null && !customerName.equals("") && !customerName.equalsIgnoreCase("null")) {
            customerNameInput.setVisibility(View.GONE);
            customerAutocompleteLayout.setVisibility(View.GONE);
        }


        // The adapter holds only names, so dropdown filtering matches typed text against names and
        // never against phone numbers.
        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.simple_list_item_1,
                customersArray);


        customerNameInput.setAdapter(adapter);

        // The dropdown opens on focus and also on every touch, so the list appears even before
        // anything is typed.
        customerNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) customerNameInput.showDropDown();
            }
        });

        customerNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the text field still moves its
                // cursor and takes focus as usual.
                customerNameInput.showDropDown();
                return false;
            }
        });

        customerNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POSITION SELETECTED ", "" + position);

                // The name is read from the parent because a filtered dropdown's position refers
                // to the filtered list and not to customersArray.
                String selectedName = (String) parent.getItemAtPosition(position);
                customerNameInput.setText(selectedName);

                if (!customerNameInput.getText().toString().equalsIgnoreCase("null")) {
                    customerName = customerNameInput.getText().toString();
                    // indexOf returns the first match, so duplicate names share the first phone:
                    // with names [A, B, A] and phones [p1, p2, p3], picking the second A gives p1.
                    defaultRecipient = customerPhones.get(customerNames.indexOf(selectedName));
                }
            }
        });


        View paymentRequestButton = root.findViewById(R.id.requestinstantpaymentbutton);
        paymentRequestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Checks run in order (customer, product, amount, instructions, order number), and
                // the first failure shows its toast and returns, so only one message appears per
                // tap. The trim checks reject input made only of whitespace.
                String errorMessage = null;

                if (customerName == null || customerName.equals("") || customerName.equalsIgnoreCase("null")) {
                    errorMessage = "Please enter customer details to continue";
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }


                if (productNameInput.getText().toString() == null || productNameInput.getText().toString().isEmpty() || productNameInput.getText().toString().trim().isEmpty() || productNameInput.getText().toString().matches("")) {
                    errorMessage = "Product description cannot be empty";
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }



                // The amount is checked only for being non-blank; it is not parsed as a number
                // here, so any text is sent as it stands.
                if (amountInput.getText().toString() == null || amountInput.getText().toString().isEmpty() || amountInput.getText().toString().trim().isEmpty() || amountInput.getText().toString().matches("")) {
                    errorMessage = "Amount value cannot be empty";
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }

                if (paymentInstructionInput.getText().toString() == null || paymentInstructionInput.getText().toString().isEmpty() || paymentInstructionInput.getText().toString().trim().isEmpty() || paymentInstructionInput.getText().toString().matches("")) {
                    errorMessage = "Please enter the payment instructions";
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }

                if (orderNumberInput.getText().toString() == null || orderNumberInput.getText().toString().isEmpty() || orderNumberInput.getText().toString().trim().isEmpty() || orderNumberInput.getText().toString().matches("")) {
                    errorMessage = "Please enter the Order details";
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }


                // The request goes out only after every field has passed its check.
                sendPaymentRequest();

            }
        });

        return root;


    }

    /**
     * Builds the template payload from the form, posts it with Volley and handles the JSON reply
     * or the network error on the main thread.
     */
    private void sendPaymentRequest() {

        // The button is disabled while the request is in flight so repeated taps cannot send
        // duplicates; the success, detail, info, generic and network-error paths set it back to
        // enabled with a status label.
        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");

        String orderNumber = orderNumberInput.getText().toString();
        String productDescription = productNameInput.getText().toString();
        String amount = amountInput.getText().toString();
        String paymentInstruction = paymentInstructionInput.getText().toString();
        // When no customer was picked this stays null, and the recipientid fallback below uses
        // app.getActiveUser() instead.
        recipientPhone = defaultRecipient;
        customerNameInput.getText().toString().startsWith("+");
        customerPhone = customerName;

        Log.e("Submitted User ID", userId);
        Log.e("Submitted Customer Name", customerName);
        Log.e("Submitted Phone number", app.getActiveUser());
        Log.e("Submitted Description", productDescription);

        String url = "https://messaging.shopchat.example/v0/template/message";

        final JSONObject pendingDataObject = new JSONObject();
        try {


            // The template takes positional slots in this order: value_1 name, value_2 amount,
            // value_3 description, value_4 instructions, value_5 order number.
            pendingDataObject.put("value_1", customerName);
            pendingDataObject.put("value_2", amount);
            pendingDataObject.put("value_3", productDescription);
            pendingDataObject.put("value_4", paymentInstruction);
            pendingDataObject.put("value_5", orderNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // sending the data to the server


        Map<String, Object> params = new HashMap();
        // The JSONObject is stored as a value, so new JSONObject(params) nests it as an object
        // under "data" and not as a quoted string.
        params.put("data", pendingDataObject);
        params.put("userid", app.getAccountId());
        params.put("template_type", "SEND_ORDERPAYMENT");
        // Example: with a picked customer the phone found by the picker is sent; with the picker
        // hidden, defaultRecipient is null and the active user is sent.
        params.put("recipientid", recipientPhone != null ? recipientPhone : app.getActiveUser() );




        Log.e("response", "response " + customerPhone);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                1 /* POST */,
                url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", "response " + response.toString());
                        if (!response.equals(null)) {

                            Log.e("response", "response " + response.toString());
                            try {
                                // getString and getInt throw JSONException when a key is absent,
                                // so status, DETAILS, CODE and INFO must all be present; if one is
                                // missing, control passes to the catch below and no dialog
                                // appears.
                                JSONObject finalResult = new JSONObject(response.toString());

                                String statusMesage = finalResult.getString("status");
                                String detailMessage = finalResult.getString("DETAILS");
                                int codeNumber = finalResult.getInt("CODE");
                                String infoNumber = finalResult.getString("INFO");

                                AlertDialog alertDialog;

                                // Lowercasing first lets "SUCCESS" or "Success" pass, while
                                // matches needs the whole string, so "success!" fails.
                                if(statusMesage.toLowerCase().matches("success")) {
                                    requestButton.setEnabled(true);
                                    requestButton.setText("Request Sent");

                                    alertDialog = new AlertDialog.Builder(context)
                                            .create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request processed");
                                    alertDialog.setMessage("We have sent a template message to your customer " + customerPhone);
                                    alertDialog.setButton(context.getString(R.string.ok_text),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Only logged; the intent below carries the active
                                                    // user and chat name as separate extras.
                                                    String profileData = "WhatsApp" + app.getActiveUser() + ", And Name: " + app.getChatName() ;
                                                    Log.e("SHARING Customer profile for Order Template", profileData);
                                                    // Opens the conversation for the current chat;
                                                    // FLAG_ACTIVITY_NO_HISTORY keeps that screen off the
                                                    // back stack once the user leaves it.
                                                    Intent intent = new Intent(context, conversationactivity.class);
                                                    intent.putExtra("createadrad", "gotowholechatpref");
                                                    intent.putExtra("activeuser", app.getActiveUser());

                                                    intent.putExtra("chatname", app.getChatName());
                                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    context.startActivity(intent);
                                                }
                                            });

                                } else{

                                    // CODE 2 is tested before any message text, so it always takes
                                    // the subscription path even when DETAILS or INFO is filled.
                                    if (codeNumber == 2) {

                                        alertDialog = new AlertDialog.Builder(context)
                                                .create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Paid message limit");
                                        alertDialog.setMessage(detailMessage);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();

                                                        // The OK button leads to managesubscription with the
                                                        // same extras the success path passes to the
                                                        // conversation.
                                                        Intent intent = new Intent(context, managesubscription.class);
                                                        intent.putExtra("createadrad", "gotowholechatpref");
                                                        intent.putExtra("activeuser", app.getActiveUser());

                                                        intent.putExtra("chatname", app.getChatName());
                                                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                        context.startActivity(intent);
                                                    }
                                                });


                                    } else if(detailMessage != null && !detailMessage.equalsIgnoreCase("") && !detailMessage.equalsIgnoreCase("null") ) {

                                        requestButton.setEnabled(true);
                                        requestButton.setText("Request Failed");


                                        alertDialog = new AlertDialog.Builder(context)
                                                .create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(detailMessage);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                    } else if(infoNumber != null && !infoNumber.equalsIgnoreCase("") && !infoNumber.equalsIgnoreCase("null") ) {

                                        requestButton.setEnabled(true);
                                        requestButton.setText("Request Failed");


                                        alertDialog = new AlertDialog.Builder(context)
                                                .create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(infoNumber);
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                    }  else {

                                        requestButton.setEnabled(true);
                                        requestButton.setText("Request Failed");
                                        // In this branch detailMessage is empty or "null", so the
                                        // toast shows only that text after the prefix.
                                        Toast.makeText(context, "Failed :" + detailMessage, Toast.LENGTH_LONG).show();

                                        alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage("Request failed for because of a general error");
                                        alertDialog.setButton(context.getString(R.string.ok_text),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                    }
                                }


                                // Every branch above assigns alertDialog, so exactly one dialog is
                                // shown for each reply that parses.
                                alertDialog.show();


                            } catch(JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Runs on timeouts, connection failures and non-2xx replies. The button is
                    // re-enabled so the user can retry, and a toast reports the failure.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestButton.setEnabled(true);
                        requestButton.setText("Request Error");
                        Log.e("error is ", "" + error);
                        String err = "Their was an application network error, please try again";
                        Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                        // -99 stands for no HTTP response; the real status code replaces it only
                        // when Volley received a response.
                        int restResponseCode = -99;

                        if (error != null) {
                            NetworkResponse errorResponse = error.networkResponse;

                            if (errorResponse != null) {
                                restResponseCode = errorResponse.statusCode;
                                String errorResponseBody = "";

                                try {
                                    // The response body is decoded as UTF-8; it stays an empty
                                    // string when decoding fails.
                                    errorResponseBody = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException e) {

                                }

                            }


                        }
                    }
                }
        ) {
            // pass Basic Auth header
            @Override
            public Map<String, String> getHeaders() {
                // Credentials are userId:apiSecret in Base64; NO_WRAP keeps the encoded value on
                // one line, because a line break would corrupt the header.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s", userId, apiSecret).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Each call creates a new request queue from the context and adds only this request to it.
        Volley.newRequestQueue(context).add(jsonObjectRequest);
    }
}
