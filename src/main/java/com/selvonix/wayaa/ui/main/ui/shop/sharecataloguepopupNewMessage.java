/*
 * Builds a screen where the user enters a product description, picks a payment option and, unless
 * the app already holds a current customer, picks a customer, and then posts a catalogue template
 * message to a messaging endpoint. onAttach stores the context and onCreate reads the application
 * object from it, so that order is required before onCreateView runs. The view listeners fill the
 * shared fields selectedPaymentMethod and customerName, and the send button checks them before
 * calling sendCatalogueMessage. That method disables the button, builds a JSON body and queues a
 * POST with Basic credentials. The reply picks a dialog from its status, CODE, DETAILS and INFO
 * fields, and that dialog can lead on to a conversation screen or a subscription screen.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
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

public class sharecataloguepopupNewMessage extends Fragment {
    /**
     * Set in onAttach and used later for the application object, adapters, toasts, dialogs,
     * intents and the request queue.
     */
    Context context;
    /**
     * Read in onCreate and used as the source of credentials, the customer list and the current
     * customer's name and phone.
     */
    SelvonixApp app;
    TextInputEditText productDescriptionField;
    AppCompatImageView orderImage;
    private AutoCompleteTextView customerNameField;
    /**
     * paymentMethod is copied from selectedPaymentMethod at send time, and customerPhone is given
     * the customer name for the log and the success dialog text.
     */
    String paymentMethod, customerPhone;
    /**
     * userId and apiPassword are read in onCreateView and combined into the Basic Authorization
     * header in getHeaders.
     */
    String phoneNumber, accountName, apiPassword, apiToken, userId;
    /**
     * Starts as the app's stored customer and is replaced by each autocomplete pick; the send
     * button requires it to be non-null, non-empty and not the text "null".
     */
    String customerName;
    ArrayList<String> itemList;
    //Array list to hold customer names
    ArrayList<String> customerNames, customerPhones;
    LinearLayout customerAutocompleteLayout;
    TextView titleText;
    private MaterialButton requestButton;
    /**
     * Stays null until the spinner reports a selection, and while it is null or blank the send
     * button only shows a toast.
     */
    String selectedPaymentMethod;
    private ArrayList<String> paymentOptions;
    private AppCompatSpinner paymentSpinner;

    public sharecataloguepopupNewMessage() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because onCreate reads the application object from it before any view exists.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sharecataloguepopupnew, container, false);
        // phone receives the account name and accountN the phone number as read here, and they are
        // stored below as accountName and phoneNumber.
        String phone = app.getAccountName(), accountN= app.getPhoneNumber();

        titleText = (TextView) view.findViewById(R.id.tabtitle);
        app.isOrderMode();
        titleText.setText("Share products to start new conversation");

        userId = app.getApiUsername();
        apiPassword = app.getApiPassword();
        apiToken = app.getApiToken();
        requestButton = (MaterialButton) view.findViewById(R.id.requestinstantpaymentbutton);
        customerName = app.getCustomerName();
        // An empty name or number falls back to a fixed default before being stored in the fields
        // below.
        if (phone.equals("")) phone = "demoaccount";
        if (accountN.equals("")) accountN = "254700000001";
        itemList = new ArrayList<>();

        customerNames = new ArrayList<>();
        customerPhones = new ArrayList<>();
        accountName = phone;
        phoneNumber = accountN;

        productDescriptionField =  (TextInputEditText) view.findViewById(R.id.productnametext);
        orderImage = (AppCompatImageView) view.findViewById(R.id.orderonlineimage);
        customerNameField = (AutoCompleteTextView) view.findViewById(R.id.customernametext);
        customerAutocompleteLayout = view.findViewById(R.id.customerautocompletelayout);

        ArrayList<Customer> customerList = app.getCustomers();
        // Sized to the customer list so that every index the loop visits gets a name.
        String[] autocompleteValues = new String[customerList.size()];

        // Each pass writes the same index into the array and both parallel lists, which keeps
        // names and phones aligned.
        for (Integer i = 0; i < customerList.size(); i++){
            Customer customer = customerList.get(i);
            String name = customer.getName();
            String phoneNum = customer.getPhone();
            autocompleteValues[i] = name;

            customerNames.add(name);
            customerPhones.add(phoneNum);
            Log.e("Extracted this Customer ", name+ " Wth Num "+phoneNum);
        }

        // When the app already has a usable customer name, the picker is hidden and that name is
        // sent. Otherwise the user must pick from the list, because typed text alone never changes
        // customerName.
        if (customerName != null && !customerName.equals("") && !customerName.equalsIgnoreCase("null")) {
            customerNameField.setVisibility(View.GONE);
            customerAutocompleteLayout.setVisibility(View.GONE);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, android.R.layout.simple_list_item_1, autocompleteValues);

        customerNameField.setAdapter(adapter);
        // Showing the dropdown on focus lets the customer list appear without typing first.
        customerNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) customerNameField.showDropDown();
            }
        });
        // Touch also opens the list; returning false lets the normal touch handling, such as focus
        // and cursor placement, still run.
        customerNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                customerNameField.showDropDown();
                return false;
            }
        });

        customerNameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("POSITION SELETECTED ",""+position);
                // This looks up a name, not a phone number: the clicked item of the filtered list.
                String phoneNum = (String) adapterView.getItemAtPosition(position);
                customerNameField.setText(phoneNum);
                // Each pick replaces customerName with the selected text, unless that text is
                // "null".
                if (!customerNameField.getText().toString().equalsIgnoreCase("null")){

                    // indexOf returns the first match, so if two customers share a name the first
                    // one's phone is stored.
                    customerName = customerNameField.getText().toString();
                    // The picked customer's number is the recipient the send reads (getCustomerPhone).
                    PermissionPrefs.getInstance(context).putString("set_customerphone_number", customerPhones.get(customerNames.indexOf(customerName)));
                }
            }
        });

        // Glide shows the default drawable while the shop image loads into the header image.
        Glide.with(context).load(SelvonixApp.getShopImage(context)).placeholder(R.drawable.defaultimage).into(orderImage);

        // The checks run in order: payment option, then description, then customer. The first
        // failure shows a toast and stops. For example, a chosen payment option with a description
        // of "   " fails the trim check and nothing is sent.
        view.findViewById(R.id.requestinstantpaymentbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaymentMethod == null || selectedPaymentMethod.isEmpty() || selectedPaymentMethod.trim().isEmpty()){
                    Toast.makeText(context,"Please select payment option to Continue",Toast.LENGTH_LONG).show();

                }else if (productDescriptionField.getText().toString() == null || productDescriptionField.getText().toString().isEmpty() || productDescriptionField.getText().toString().trim().isEmpty() || productDescriptionField.getText().toString().matches("")){
                    Toast.makeText(context,"Product description cannot be empty",Toast.LENGTH_LONG).show();
                }else if (customerName == null || customerName.equals("") || customerName.equalsIgnoreCase("null")
                        ){

                    Toast.makeText(context,"Please enter customer details to continue",Toast.LENGTH_LONG).show();
                }else{

                    sendCatalogueMessage();
                }

            }
        });

        paymentSpinner = view.findViewById(R.id.paymentsystem_menuspinner);

        //Adding items to spinner options
        paymentOptions = new ArrayList<>();
        // The order of these adds fixes the spinner positions 0 to 3, and position 0 is shown
        // first.
        paymentOptions.add("M-PESA");
        paymentOptions.add("MTN MOMO - Uganda");
        paymentOptions.add("Airtel Money- Uganda");
        paymentOptions.add("USSD Banking- Nigeria");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, paymentOptions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSpinner.setAdapter(spinnerAdapter);

        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item leaves the previous selection in place.
                Object item =  adapterView.getItemAtPosition(position);
                if (item != null) {
                    Log.e("System Menu Selected", item.toString());
                    selectedPaymentMethod  = item.toString();
                }
            }

            // With nothing selected, selectedPaymentMethod keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Sends the template message for the current form values and handles the reply asynchronously
     * on the request queue; the caller has already validated the payment option, description and
     * customer.
     */
    private void sendCatalogueMessage() {

        // Disabling the button stops repeated taps from queuing duplicate requests while waiting.
        // The success, DETAILS, INFO and general-failure branches and the error listener turn it
        // back on, while the CODE 2 branch and a JSON parse failure leave it disabled with the
        // processing text.
        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");
        String productDescription = productDescriptionField.getText().toString();
        paymentMethod = selectedPaymentMethod;
        // Both branches take the chosen customer: the field is hidden and empty when one was
        // chosen before.
        if (!customerNameField.getText().toString().startsWith("+"))
            customerPhone = customerName;
        else
            customerPhone = customerName;

        Log.e("Submitted User ID", userId);
        Log.e("Submitted Customer name ", customerName);
        Log.e("Submitted Phone number", app.getCustomerPhone());
        Log.e("Submitted Description", productDescription);

        ArrayList<String> items = new ArrayList<>();

        // The three template values go in as customer name, description and payment method. If put
        // fails, the stack trace is printed and the request still goes out with whatever was
        // added.
        final JSONObject values = new JSONObject();
        try {
            values.put("value_1", customerName);
            values.put("value_2", productDescription);
            values.put("value_3", paymentMethod);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        // The map becomes the request body, with the template values nested as an object under
        // "data". The recipient comes from the app's stored customer phone, not from
        // customerPhone, which here only holds the name.
        final Map<String,Object> params = new HashMap<String, Object>();
        params.put("data", values);
        params.put("userid", app.getStoredUserId());
        params.put("template_type", "SEND_CATALOGUE");
        params.put("recipientid", app.getCustomerPhone());

        Log.e("response","response "+customerPhone);

        // method 1 is POST
        JsonObjectRequest mstringRequest = new JsonObjectRequest(1, "https://messaging.chatservice.example/v0/template/message", new JSONObject(params), new Response.Listener<JSONObject>() {
            // Runs on the main thread once the server replies with a body that parses as JSON.
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response","response "+response.toString());
                if (!response.equals(null)){

                    Log.e("response","response "+response.toString());
                    try {
                        // getString and getInt throw JSONException when any of status, DETAILS,
                        // INFO or CODE is missing, so a reply lacking one skips every dialog and
                        // ends in the catch below.
                        JSONObject jsonObject = new JSONObject(response.toString());

                        String messageReport=jsonObject.getString("status");
                        String details=jsonObject.getString("DETAILS");
                        String info=jsonObject.getString("INFO");
                        int ccode=jsonObject.getInt("CODE");

                        AlertDialog alertDialog;

                        // Branches are tried in order: a status of exactly "success" in any case,
                        // then CODE 2, then a usable DETAILS, then a usable INFO, else a general
                        // error. For example, status "failed" with CODE 2 shows the paid-limit
                        // dialog even when DETAILS is also set.
                        if (messageReport.toLowerCase().matches("success")){
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Sent");

                            // On OK, the success dialog opens the conversation screen for the
                            // app's current customer phone and name.
                            alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request processed");
                            alertDialog.setMessage("We have sent a template message to your customer "+customerPhone);

                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Log.e("SHARING Customer profile data", "WhatsApp"+app.getCustomerPhone()+", And Name: "+app.getCustomerName());
                                    Intent conversationIntent = new Intent(context, conversationactivity.class);
                                    conversationIntent.putExtra("createadrad", "gotowholechatpref");
                                    conversationIntent.putExtra("activeuser", app.getCustomerPhone());
                                    conversationIntent.putExtra("chatname", app.getCustomerName());
                                    // OR-ing keeps any existing flags, and NO_HISTORY means the
                                    // opened screen is not kept in the back stack once the user
                                    // leaves it.
                                    conversationIntent.setFlags(conversationIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(conversationIntent);

                                }
                            });

                        }else if (ccode ==2){
                            // For CODE 2 the server's DETAILS text is shown, and OK opens the
                            // subscription screen with the same extras as the conversation path.
                            alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Paid message limit");
                            alertDialog.setMessage(details);

                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Intent conversationIntent = new Intent(context, managesubscription.class);
                                    conversationIntent.putExtra("createadrad","gotowholechatpref");
                                    conversationIntent.putExtra("activeuser",app.getCustomerPhone());
                                    conversationIntent.putExtra("chatname",app.getCustomerName());
                                    conversationIntent.setFlags(conversationIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(conversationIntent);

                                }
                            });

                        }else if (details !=null && !details.equalsIgnoreCase("") && !details.equalsIgnoreCase("null")){
                            // Android's getString returns the text "null" for a JSON null, which
                            // is why that text is treated like an empty message here and in the
                            // INFO branch.
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Failed");

                            alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request Failed");
                            alertDialog.setMessage(details);

                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        }else if (info !=null && !info.equalsIgnoreCase("") && !info.equalsIgnoreCase("null")){
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Failed");

                            alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request Failed");
                            alertDialog.setMessage(info);

                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        }else {
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Failed");

                            // Reached only when DETAILS and INFO are both empty or "null", so the
                            // toast shows "Failed :" followed by that value.
                            Toast.makeText(context,"Failed :"+details,Toast.LENGTH_LONG).show();

                            alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request Failed");
                            alertDialog.setMessage("Request failed for because of a general error");

                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }

                        // Every branch above assigns alertDialog, so this single call shows
                        // whichever dialog was built.
                        alertDialog.show();

                    } catch (JSONException e) {
                        // A parse failure shows no dialog and leaves the button disabled with its
                        // processing text.
                        e.printStackTrace();
                        Log.e("errorIs", "error"+e.getMessage());

                    }
                }else {
                    Log.e("Your Array Response", "Data Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport or HTTP failure resets the button to an error label and shows a
                // toast before the details are inspected.
                requestButton.setEnabled(true);
                requestButton.setText("Request Error");


                Log.e("error is ", ""+error);
                Toast.makeText(context,"Their was an application network error, please try again",Toast.LENGTH_LONG).show();
                if (error != null) {
                    // networkResponse is null when no HTTP reply arrived, for example on a timeout
                    // or with no connection, so the status and body are read only when the server
                    // answered.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        String status = String.valueOf(networkResponse.statusCode);
                        try {
                            String result = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The credentials are "userId:apiPassword" in Base64, with NO_WRAP keeping any
                // line break out of the header. For example, user "u" and password "p" give "u:p",
                // which encodes to "Basic dTpw".
                String creds = String.format("%s:%s",userId,apiPassword);
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();

                // These headers declare the JSON body and ask for a JSON reply, and they are sent
                // alongside the Authorization value.
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        //Adding the request to the queue
        Volley.newRequestQueue(context).add(mstringRequest);

    }
}
