/*
 * A Fragment that sends a product description to a customer as a templated message and reports the
 * result in a dialog. onAttach stores the context, onCreate takes the application object from it,
 * and onCreateView builds the form: the customer autocomplete is filled from the app's saved
 * customers, and the payment spinner is filled from a fixed list. A tap on the request button
 * checks the payment option, then the customer name, then the product text, and only then calls
 * sendCatalogue. sendCatalogue posts the JSON body with Volley and a Basic auth header. The
 * listeners share state through the fields customerName and selectedPaymentOption, and through the
 * picked customer's phone number, which is saved in PermissionPrefs.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

public class sharecataloguepopup extends Fragment  {


    /**
     * Set in onAttach and used afterwards for adapters, Glide, toasts, dialogs, preferences and
     * the request queue, so none of those calls may run before the fragment is attached.
     */
    Context context;
    SelvonixApp app ;

    private AutoCompleteTextView customerNameField;

    ArrayList<String> recipientList;
    TextView titleView;
    String userId;
    String appKey;
    String apiSecret;
String shopName;
String defaultPhone;
    TextInputEditText productNameField;
    AppCompatImageView orderImage;
    private MaterialButton requestButton;
    /**
     * customerNames and customerPhones are parallel lists filled in the same loop, so index i in
     * one matches index i in the other.
     */
    ArrayList<String> customerNames;
    LinearLayout customerLayout;
    ArrayList<String>  customerPhones;
    private AppCompatSpinner paymentSpinner;
    private ArrayList<String> paymentOptions;
    /**
     * Written only by the spinner listener and checked by the request button; sendCatalogue copies
     * it into paymentOption.
     */
    String selectedPaymentOption;
    String paymentOption;

    /**
     * Starts with the app's stored customer name and is replaced on each autocomplete pick; the
     * request button's validation reads it, not the field text.
     */
    String customerName;
    String customerPhone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the context stored in onAttach, so this must run after attach; the application
        // object is expected to be a SelvonixApp, otherwise the cast throws.
        app = (SelvonixApp) context.getApplicationContext();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sharecataloguepopup, container, false);




        // An empty stored shop name or phone number is replaced by a fixed default before it is
        // kept in shopName and defaultPhone.
        String shopNamePrev = app.getShopName();
        String phoneNumberPrev = app.getPhoneNumber();

        titleView = view.findViewById(R.id.tabtitle);
        app.getTitle();
        titleView.setText("Share your products with customers");

        userId = app.getStoredUserId();
        apiSecret = app.getApiSecret();
        appKey = app.getAppKey();
        // A name already stored in the app lets the user send without picking a customer, because
        // the button's check reads this field.
        customerName = app.getCustomerName();

        requestButton = view.findViewById(R.id.requestinstantpaymentbutton);
        if(shopNamePrev.equals("")){
            shopNamePrev = "sampleshoptest";
        }

        if(phoneNumberPrev.equals("")){
            phoneNumberPrev = "254700000000";
        }
        recipientList = new ArrayList<>();
        customerNames = new ArrayList<>();
        customerPhones = new ArrayList<>();
        shopName = shopNamePrev;
        defaultPhone = phoneNumberPrev;

productNameField = view.findViewById(R.id.productnametext);

        orderImage = view.findViewById(R.id.orderonlineimage);
        customerNameField = view.findViewById(R.id.customernametext);
        customerLayout = view.findViewById(R.id.customerautocompletelayout);
        // Each customer adds its name to the autocomplete array and to customerNames, and its
        // number to customerPhones, in list order, so for two customers both lists get two entries
        // at positions 0 and 1.
        ArrayList<Customer> addedCustomers = app.getCustomers() ;

        String[] customerStrings = new String[addedCustomers.size() ];
        for(Integer i = 0 ; i < addedCustomers.size() ; i++){

            Customer addedCustomer =  addedCustomers.get(i);
            String customerName = addedCustomer.getName();
            String customerNumber = addedCustomer.getPhoneNumber();
            customerStrings[i] = customerName;
            customerNames.add(customerName);
            customerPhones.add(customerNumber);
            Log.e("Extracted this Customer " , customerName +" Wth Num " + customerNumber);
        }

        // The customer input is hidden only when the stored name is non-empty, is not the text
        // "null", and is made only of letters and whitespace. For example, "Alpha Beta" hides the
        // input, while "Alpha2" or "null" leaves it visible so a customer can be picked.
        if(customerName != null && ! customerName.equals("") && ! customerName.equalsIgnoreCase("null")){
            if(customerName.matches("[a-zA-Z\\s]+")){
                customerNameField.setVisibility(View.GONE);
                customerLayout.setVisibility(View.GONE);
            }

        }  // Initialize autocomplete adapter with the customer names
        // The adapter shows the names from customerStrings; typing filters them, which is why the
        // click listener reads the item through the parent rather than using position as an index
        // into the lists.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, customerStrings);
        customerNameField.setAdapter(adapter);

        customerNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Show the dropdown when the edit text gains focus
                    customerNameField.showDropDown();
                }
            }
        });

        // Returning false leaves the touch to the view's default handling, so focus and cursor
        // placement still work while the dropdown opens.
        customerNameField.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Show the dropdown when the edit text is clicked
                customerNameField.showDropDown();
                return false;
            }
        });



        // Maps the chosen name back to its phone with indexOf; when two customers share a name,
        // the first one's number is saved.
        customerNameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POSITION SELETECTED " , position + "");
                // Position refers to the filtered dropdown list, so read the item from the adapter
                String selectedCustomer = (String) parent.getItemAtPosition(position);
                customerNameField.setText(selectedCustomer);

                // Each pick replaces the current name with the field's text, unless that text is
                // literally "null".
                if(!customerNameField.getText().toString().equalsIgnoreCase("null")){
                    // The saved value is stored under the key set_customerphone_number, and other
                    // code reads it back from there.
                    customerName = customerNameField.getText().toString();
                    // The picked customer's number is the recipient the send reads (getRecipientId).
                    PermissionPrefs.getInstance(context).putString("set_customerphone_number", customerPhones.get(customerNames.indexOf(customerName)));
                }



            }
        });

        ((RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(SelvonixApp.getShopImage(context))
                .placeholder(R.drawable.defaultimage))
                .into(orderImage);



        // Finds the same view as requestButton, so the label and enabled-state changes in
        // sendCatalogue apply to this button.
        Button requestActionButton = view.findViewById(R.id.requestinstantpaymentbutton);
        requestActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order of checks decides which single toast appears: a missing payment option
                // is reported before a missing customer, and a missing customer before an empty
                // product description (whitespace-only counts as empty).
                if(selectedPaymentOption == null
                        || selectedPaymentOption.isEmpty()
                        || selectedPaymentOption.trim().isEmpty()){
                    Toast.makeText(context,"Please select payment option to Continue",Toast.LENGTH_LONG).show();
                }
                else if(customerName == null || customerName.equals("") || customerName.equalsIgnoreCase("null")){
                    Toast.makeText(context,"Please enter customer details to continue",Toast.LENGTH_LONG).show();
                }else if(productNameField.getText().toString() == null
                        || productNameField.getText().toString().isEmpty()
                        || productNameField.getText().toString().trim().isEmpty()
                        || productNameField.getText().toString().matches("") ){
                    Toast.makeText(context,"Product description cannot be empty",Toast.LENGTH_LONG).show();
                }
                else{
                    sendCatalogue();
                }


            }
        });

        paymentSpinner = view.findViewById(R.id.paymentsystem_menuspinner);

        // The spinner shows these labels in this order, and the chosen label itself is what goes
        // into the request as value_3.
        paymentOptions = new ArrayList<>();
        paymentOptions.add("M-PESA");
        paymentOptions.add("MTN MOMO - Uganda");
        paymentOptions.add("Airtel Money- Uganda");
        paymentOptions.add("USSD Banking- Nigeria");

        // spinner_item styles the closed spinner, while the platform dropdown layout styles the
        // open list.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context,R.layout.spinner_item,paymentOptions);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSpinner.setAdapter(adapter2);

        // A Spinner reports its initial selection through this listener once it is laid out, so
        // selectedPaymentOption normally holds the first option without a tap.
        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                Object item = adapterView.getItemAtPosition(i);
                if (item != null) {
                    Log.e("System Menu Selected" , item.toString());
                    selectedPaymentOption = item.toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        return view;
    }

    /**
     * Sends the form as one template message. It disables the button first so repeated taps cannot
     * queue more requests while this one is pending, and the response and error paths below change
     * the label to show the outcome.
     */
    private void sendCatalogue(){

        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");



        String msgContent = "";
        String productName = productNameField.getText().toString();
        msgContent = productName;


        paymentOption = selectedPaymentOption;

        // customerPhone takes the raw text of the name field, and that text is what the success
        // dialog names.
        String customerNamed = customerNameField.getText().toString();

        if(customerNamed.startsWith("+")){

        }
        customerPhone = customerNamed;
        Log.e("Submitted User ID", userId);
        Log.e("Submitted Customer Name", customerName);
        Log.e("Submitted Phone number", customerPhone);
        Log.e("Submitted Description", msgContent);

        ArrayList payload = new ArrayList();

        // The template's three slots are filled in order: value_1 is the customer name, value_2 is
        // the product text and value_3 is the payment label.
        JSONObject bodydata = new JSONObject();

        try
        {
            bodydata.put("value_1",customerName);
            bodydata.put("value_2",msgContent);
            bodydata.put("value_3",paymentOption);
        }
        catch (JSONException exception){
            exception.printStackTrace();
        }

        // The outer body wraps the data object and adds the messaging user id, the fixed template
        // type SEND_CATALOGUE and the recipient id taken from the app.
        Map<String, Object> mainbodyData = new HashMap<>();

        mainbodyData.put("data", bodydata);
        mainbodyData.put("userid", app.getMessagingUserId());
        mainbodyData.put("template_type", "SEND_CATALOGUE");
        mainbodyData.put("recipientid", app.getRecipientId());

        Log.e("response","response "+customerNamed);

        JsonObjectRequest stringRequest = new JsonObjectRequest(1 /* POST */,
                "https://messaging.sampleshop.example/v0/template/message", new JSONObject(mainbodyData), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response","response "+response.toString());


                if (!response.equals(null)) {
                    Log.e("response","response "+response.toString());
                    try{

                        // Reading the keys with getString and getInt throws JSONException if any
                        // of the four keys is absent, so a response must carry status, DETAILS,
                        // INFO and CODE for a dialog to appear.
                        JSONObject respObj = new JSONObject(response.toString());
                        String respObjStatus = respObj.getString("status");
                        String respObjDetails = respObj.getString("DETAILS");
                        String respObjInfo = respObj.getString("INFO");
                        int respObjCode = respObj.getInt("CODE");

                        AlertDialog dialog = null;

                        // The status is lowercased and must match "success" as a whole, so
                        // "SUCCESS" passes while "success!" goes to the failure branches.
                        if(respObjStatus.toLowerCase().matches("success")){

                            requestButton.setEnabled(true);
                            requestButton.setText("Request Sent");

                            dialog = new AlertDialog.Builder(context).create();
                            dialog.setCancelable(true);
                            dialog.setTitle("Request processed");


                            dialog.setMessage("We have sent a template message to your customer "+ customerPhone );

                            dialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            });

                        }
                        else{


                            // CODE 2 shows the server's DETAILS text, and OK opens the
                            // subscription screen with the active user and chat name as extras.
                            // This branch leaves the button disabled with its processing label.
                            if (respObjCode == 2){
                                dialog = new AlertDialog.Builder(context).create();
                                dialog.setCancelable(true);
                                dialog.setTitle("Paid message limit");


                                dialog.setMessage(respObjDetails);

                                dialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                        Intent intent = new Intent(context, managesubscription.class);
                                        intent.putExtra("createadrad", "gotowholechatpref");
                                        intent.putExtra("activeuser", app.getActiveUser());
                                        intent.putExtra("chatname", app.getChatName());
                                        // FLAG_ACTIVITY_NO_HISTORY keeps the subscription screen
                                        // out of the back stack once the user leaves it.
                                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        context.startActivity(intent);

                                    }
                                });



                            }
                            else{


                                // The failure message comes from DETAILS first, then INFO, then a
                                // general text, and empty or "null" values count as absent. For
                                // example, DETAILS "null" with INFO "Quota reached" shows "Quota
                                // reached".
                                if(respObjDetails !=  null && !respObjDetails.equalsIgnoreCase("")  && !respObjDetails.equalsIgnoreCase("null")){
                                    requestButton.setEnabled(true);
                                    requestButton.setText("Request Failed");

                                    dialog = new AlertDialog.Builder(context).create();
                                    dialog.setCancelable(true);
                                    dialog.setTitle("Request Failed");

                                    dialog.setMessage(respObjDetails);

                                    dialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });



                                }
                                else if(respObjInfo !=  null && !respObjInfo.equalsIgnoreCase("")  && !respObjInfo.equalsIgnoreCase("null")){

                                    requestButton.setEnabled(true);
                                    requestButton.setText("Request Failed");

                                    dialog = new AlertDialog.Builder(context).create();
                                    dialog.setCancelable(true);
                                    dialog.setTitle("Request Failed");

                                    dialog.setMessage(respObjInfo);

                                    dialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });

                                }
                                else{

                                    requestButton.setEnabled(true);
                                    requestButton.setText("Request Failed");

                                    Toast.makeText(context, "Failed :"+respObjDetails, Toast.LENGTH_LONG).show();

                                    dialog = new AlertDialog.Builder(context).create();
                                    dialog.setCancelable(true);
                                    dialog.setTitle("Request Failed");

                                    dialog.setMessage("Request failed for because of a general error");

                                    dialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });

                                }


                            }



                        }

                        // Each branch above assigns dialog, so exactly one dialog is shown for
                        // each response that parses.
                        dialog.show();

                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("errorIs","error"+e.getMessage());

                    }

                }
                else{
                    Log.e("Your Array Response", "Data Null");
                }


}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors reset the button with an error label and show a toast,
                // whatever the cause.
                requestButton.setEnabled(true);
                requestButton.setText("Request Error");

                Log.e("error is ",""+error);
                Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();

                String responseBody = "";
                if (error != null) {

                    // networkResponse is present only when the server answered, so its body is
                    // read as UTF-8 only in that case.
                    NetworkResponse response = error.networkResponse;
                   if (response != null) {
                        String Response_code_is = String.valueOf(response.statusCode);

                        try {
                            responseBody = new String(error.networkResponse.data, "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            // Couldn't properly decode data to string

                        }
                    }

                }


            }
        }) {
            // Volley calls this when it builds the request, so the header uses whatever userId and
            // apiSecret hold at send time.
            @Override
            public Map<String, String> getHeaders()  {


                // Basic auth header built from the user id and secret
                String authString = "";

                // The credentials are joined by a colon and Base64 encoded; for example userId
                // "u1" and secret "s" give "u1:s", which becomes "Basic dTE6cw==".
                String creds = String.format("%s:%s", userId, apiSecret);

                // Base64.NO_WRAP keeps the encoded text on one line with no trailing newline.
                authString = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", authString);

                return headers;
            }
        };
        // A new request queue is created on each send, and the request is added to it at once.
        Volley.newRequestQueue(context).add(stringRequest);

    }



}
