/*
 * Shows the product held in the SelvonixApp object, lets the user pick or type a customer, then
 * posts a payment-link request and reacts to the server's answer. onAttach keeps the host context,
 * onCreate takes the application object from it, and onCreateView copies customers, product name,
 * price, currency and credentials from that object into fields. The generate button checks those
 * fields and calls sendPaymentLink, which builds a JSON body and a Basic-auth header from them and
 * sends them with Volley. A success reply with a token opens requestpaymentcompleted, and other
 * replies show dialogs, two of which lead on to the profile or identity-verification screens.
 */
package com.selvonix.wayaa.ui.main.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyidentitystart;
import com.selvonix.wayaa.ui.main.ui.paymentservices.requestpaymentcompleted;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import model.Customer;

/**
 * This fragment collects a customer and sends a payment-link request for the product held in
 * SelvonixApp. On success it opens requestpaymentcompleted.
 */
public class requestpaytabfilled2 extends Fragment {
    Context context;
    /**
     * productName and requestAmount are filled in onCreateView and read by the click handler and
     * sendPaymentLink. An empty string marks a missing value, which blocks sending.
     */
    String  productName ,requestAmount, userId, apiKey, accessToken;


     SelvonixApp app;
    /**
     * The three customer lists are parallel: index i in each belongs to the same customer, in the
     * order app.getCustomers() returned them.
     */
    ArrayList<String> customerNames;
    ArrayList<String> customerNumbers;
    ArrayList<String> customerIdentifiers;

    TextView productNameLabel, productPriceLabel;
    AppCompatImageView productImage;
    TextView tabTitle;

    /**
     * Holds either a typed number or the number or identifier filled in from a picked suggestion,
     * and its text is what gets sent as the customer.
     */
    private AutoCompleteTextView paymentNumberInput;


    /**
     * Needs onCreateView to have set productName, requestAmount, userId and apiKey, and the
     * fragment to be attached, because the reply callbacks use context.
     */
    private void sendPaymentLink(){

        String productName = this.productName;
        String requestedAmount = this.requestAmount;
        // The input text is sent exactly as typed, with or without a leading plus sign.
        String customerNumber="";
        if(!paymentNumberInput.getText().toString().startsWith("+")){
            customerNumber=paymentNumberInput.getText().toString();
        }else {
            customerNumber=paymentNumberInput.getText().toString();
        }




        String URL = "https://api.payments.example/v1/store/requestpaymentlink";
        // The request body has four string entries, and the same product name fills both the name
        // and the description keys.
        HashMap<String, String> params = new HashMap();
        params.put("useridentifier", customerNumber);
        params.put("request_amount", requestedAmount);
        params.put("product_name", productName);
        // the product name doubles as the description
        params.put("product_description", productName);



        Log.e("Submitted User ID", userId);
        Log.e("Submitted user identifier", customerNumber);
        Log.e("Submitted request amount", requestedAmount);
        Log.e("Submitted Product name", productName);

        // Every value is a String, so the amount travels as text such as "1250.00", not as a JSON
        // number.
        JSONObject jsonObject = new JSONObject(params);

        Log.e("response", "response " + customerNumber);



        JsonObjectRequest jsonOblig = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());
                        if (((Activity) context).isDestroyed()) { // the user left the screen before the reply
                            return;
                        }

                        if(!response.equals(null)){
                            Log.e("response", "response " + response.toString());
                            try {
                                // status, DETAILS and CODE are read with getString and getInt,
                                // which throw if a key is missing. In that case the catch below
                                // only logs the error and the user sees nothing.
                                JSONObject rJSONObject = new JSONObject(response.toString());

                                String status = rJSONObject.getString("status");
                                String details = rJSONObject.getString("DETAILS");
                                Integer code = rJSONObject.getInt("CODE");
                                // The status is lowercased and must match the whole word, so
                                // "SUCCESS" and "Success" both pass but "success!" does not.
                                if (status.toLowerCase().matches("success")) {

                                    // On success a DATA object is required. Inside it, redirect
                                    // and token are optional and default to empty strings.
                                    JSONObject dataJSONObject = rJSONObject.getJSONObject("DATA");





                                    String redirectLink="";

                                    if(dataJSONObject.has("redirect")){
                                        redirectLink=dataJSONObject.getString("redirect");
                                    }


                                    String generatedToken="";

                                    if(dataJSONObject.has("token")){
                                        generatedToken=dataJSONObject.getString("token");
                                    }



                                    // The token alone decides success: a reply with status success
                                    // but no token still ends in the error dialog below.
                                    if(!generatedToken.equals("")){



                                            // Both the token and the redirect link, which may be
                                            // empty, are handed to the completion screen as
                                            // extras.
                                            Intent linkGenerationSuccess = new Intent(context, requestpaymentcompleted.class);
                                            linkGenerationSuccess.putExtra("generatedtoken",generatedToken);
                                            linkGenerationSuccess.putExtra("redirectlink",redirectLink);



                                            context.startActivity(linkGenerationSuccess);

                                    }else{



                                        // Shows the server's DETAILS text, and its button only
                                        // dismisses the dialog.
                                        AlertDialog alertDialog5 = new AlertDialog.Builder(context).create();
                                        alertDialog5.setCancelable(true);
                                        alertDialog5.setTitle("Processing Error");
                                        alertDialog5.setMessage("Payment request was completed with an error "+details);
                                        alertDialog5.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        alertDialog5.show();
                                    }






                                }else{
                                    // Failed replies branch on CODE. Code 2 sends the user to the
                                    // account profile screen once they press the button.
                                    if (code == 2) {
                                        AlertDialog alertDialog2 = new AlertDialog.Builder(context).create();
                                        alertDialog2.setCancelable(true);
                                        alertDialog2.setTitle("Request Failed");
                                        alertDialog2.setMessage(details);
                                        alertDialog2.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent goAccountProfile= new Intent(context, accountprofile.class);
                                                context.startActivity(goAccountProfile);

                                            }
                                        });
                                        alertDialog2.show();


                                    }else if (code == 3) {
                                        // Code 3 sends the user to identity verification once they
                                        // press the button.
                                        AlertDialog alertDialog3 = new AlertDialog.Builder(context).create();
                                        alertDialog3.setCancelable(true);
                                        alertDialog3.setTitle("Request Failed");
                                        alertDialog3.setMessage(details);
                                        alertDialog3.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent goAccountIdentityVerification= new Intent(context, verifyidentitystart.class);
                                                context.startActivity(goAccountIdentityVerification);

                                            }
                                        });
                                        alertDialog3.show();


                                    } else {

                                        // Any other code shows the details twice, first as a toast
                                        // and then in a dialog whose button only dismisses it.
                                        Toast.makeText(context, "Failed :" + details, Toast.LENGTH_LONG).show();
                                        AlertDialog alertDialog2 = new AlertDialog.Builder(context).create();
                                        alertDialog2.setCancelable(true);
                                        alertDialog2.setTitle("Payment request Failed");
                                        alertDialog2.setMessage(details);
                                        alertDialog2.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });

                                        alertDialog2.show();
                                    }

                                }






                            } catch (JSONException e) {
                                // Parsing failures end here with only a log entry, and no dialog
                                // or toast appears.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }



                        }else{
                            Log.e("Your Array Response", "Data Null");

                        }




                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error always produces the same toast. The response body, when
                // there is one, is decoded as UTF-8 into errorMsg and goes no further.
                String errorMsg = "";
                Log.e("error is ",""+error);
                Toast.makeText(context,"Their was an application network error, please try again",Toast.LENGTH_LONG).show();
                if(error!= null){
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        String errorString = String.valueOf(response.statusCode);

                        try {
                            errorMsg = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // the error body is not used further
                        }
                    }
                }


            }
        }) {


            // Builds HTTP Basic auth from "userId:apiKey". NO_WRAP keeps the Base64 text on one
            // line so the header value holds no newline.
            @Override
            public Map<String, String> getHeaders() {
                String creds = String.format("%s:%s", userId, apiKey);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final String token = auth;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", token);
                return params;
            }
        };


        // Each call creates a new request queue on the host context and adds this single request
        // to it.
        Volley.newRequestQueue(context).add(jsonOblig);
    }


    /**
     * Static helper that hands a fixed web address to whatever app handles ACTION_VIEW for it.
     */
    public static void openJanjawebsite(Context context){
        String url = "https://www.brand.example/getbranded.php";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, intents and the Volley queue, and cast to Activity when a
        // reply arrives.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);

         // This relies on onAttach having already stored the context. Fragment lifecycle runs
         // onAttach before onCreate, so the cast to SelvonixApp happens on an attached host.
         app = (SelvonixApp) context.getApplicationContext();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View renderView = inflater.inflate(R.layout.requestpaytabfilled2, container, false);




        tabTitle= (TextView) renderView.findViewById(R.id.tabtitle);
        // Called before any getter below, so the customers and product data are read afterwards.
        app.refresh();


        tabTitle.setText("Send payment link");
        customerNames=new ArrayList<String>();
        customerNumbers=new ArrayList<String>();
        customerIdentifiers=new ArrayList<String>();
        productNameLabel=(TextView) renderView.findViewById(R.id.productnamelabeltext);
        productPriceLabel=(TextView) renderView.findViewById(R.id.productpricelabeltext);
        productImage=(AppCompatImageView) renderView.findViewById(R.id.orderonlineimage);

        paymentNumberInput = (AutoCompleteTextView) renderView.findViewById(R.id.paymentnumbertextautocomplete);
        // One pass fills the adapter array with names only and the parallel lists with names,
        // numbers and identifiers. For example, two customers give items of length 2 and three
        // lists of size 2.
        ArrayList <Customer> customerArrayList = app.getCustomers();
        String[] items = new String[customerArrayList.size()];
        for (Integer i = 0; i < customerArrayList.size(); i++) {
            Customer customer = customerArrayList.get(i);
            String itemName = customer.getName();
            String itemNumber = customer.getNumber();
            String itemIdentifier = customer.getIdentifier();
            items[i] = itemName;
            customerNames.add(itemName);
            customerNumbers.add(itemNumber);
            customerIdentifiers.add(itemIdentifier);
            Log.e("Extracted this Customer ",itemName+" Wth Num "+itemNumber);
        }




        // Suggestions are matched on customer names, while picking one replaces the text with a
        // number or identifier.
        ArrayAdapter<String> adapterContact = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
        paymentNumberInput.setAdapter(adapterContact);
        paymentNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opening the list on focus lets the user see every customer before typing
                // anything.
                if(hasFocus)
                    paymentNumberInput.showDropDown();
            }
        });
        paymentNumberInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the field's normal handling, so the cursor
                // and keyboard still work.
                paymentNumberInput.showDropDown();
                return false;
            }
        });


        paymentNumberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                Log.e("POSITION SELETECTED ",""+position);
                    // The click position counts the filtered suggestions, so the chosen name is
                    // looked up in the parallel lists built in onCreateView.
                    int picked=customerNames.indexOf(parent.getItemAtPosition(position));
                    // indexOf returns the first equal name, so with duplicate names the first such
                    // customer's number and identifier are used.
                    String pickedNumber=customerNumbers.get(picked);
                    String pickedIdentifier=customerIdentifiers.get(picked);
                // prefer the customer's number, fall back to the identifier
                if(!TextUtils.isEmpty(pickedNumber) && pickedNumber!=null && !pickedNumber.trim().isEmpty()&& !pickedNumber.matches("")&& !pickedNumber.equals("")){
                    paymentNumberInput.setText(pickedNumber);
                }else if(!TextUtils.isEmpty(pickedIdentifier) && pickedIdentifier!=null && !pickedIdentifier.trim().isEmpty()&& !pickedIdentifier.matches("")&& !pickedIdentifier.equals("")){
                    paymentNumberInput.setText(pickedIdentifier);
                }


            }
        });





        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(
                        SelvonixApp.getProductImage(context)
                ).placeholder(R.drawable.defaultimage))
                .into(productImage);




        // The name is copied into the field and shown on the label. Otherwise the field is set to
        // empty, which later blocks sending with a toast.
        if (!app.getProductName().equals("") && !app.getProductName().equals(null)) {

            productName = app.getProductName();
            productNameLabel.setText(app.getProductName());
        } else{
            productName = "";

        }
        // The price branch sets both the label and requestAmount. Without a price, requestAmount
        // is set to empty and sending is blocked.
        if (!app.getProductPrice().equals("") && !app.getProductPrice().equals(null)) {

            String currency=app.getCurrency();
            String currencySymbol="";


            // Each listed ISO code maps to a fixed prefix, and a null, empty or unlisted code
            // gives an empty prefix. For example, "USD" with price "1,250.00" makes the label "$
            // 1250.00".
            if(currency!=null && !TextUtils.isEmpty(currency)){
                if(currency.equals("KES")){
                    currencySymbol="Ksh";
                }else if(currency.equals("NGN")){
                    currencySymbol="\u20a6";
                }else if(currency.equals("EUR")){
                    currencySymbol="\u20ac";
                }else if(currency.equals("USD")){
                    currencySymbol="$";
                }else if(currency.equals("GBP")){
                    currencySymbol="\u00a3";
                }else if(currency.equals("ZAR")){
                    currencySymbol="R";
                }else if(currency.equals("UGX")){
                    currencySymbol="Ush";
                }else if(currency.equals("TZS")){
                    currencySymbol="Tsh";
                }else if(currency.equals("INR")){
                    currencySymbol="\u20b9";
                }else if(currency.equals("AED")){
                    currencySymbol="Dhs";
                }else{
                    currencySymbol="";
                }
            }else{
                currencySymbol="";
            }


            // Every character but digits and the decimal point is removed, so "Ksh 1,250.00"
            // becomes "1250.00". The amount is sent as this string, and the label shows the same.
            requestAmount = app.getProductPrice().replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
            // The second replaceAll above also trims dots from both ends, so "Ksh. 50" first
            // becomes ".50" and then "50", which is what this label shows after the prefix.
            productPriceLabel.setText(currencySymbol+" "+requestAmount);

        } else {
            requestAmount = "";
        }

        // Read once here and used by getHeaders when a request is sent.
        userId = app.getStoredUserId();
        apiKey = app.getApiKey();
        accessToken= app.getAccessToken();

        renderView.findViewById(R.id.generatelinkbutton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Checks run in order: customer text not blank, then the product name, then the
                // amount. Only the first failing check shows its toast, and sendPaymentLink runs
                // only when all three pass.
                if (paymentNumberInput.getText().toString() != null && !paymentNumberInput.getText().toString().isEmpty() && !paymentNumberInput.getText().toString().trim().isEmpty() && !paymentNumberInput.getText().toString().matches("")) {


                    if (!productName.equals("")) {


                        if (!requestAmount.equals("")) {

                            sendPaymentLink();


                        } else {
                            Toast.makeText(context, "Product price cannot be empty", Toast.LENGTH_LONG).show();

                        }


                    } else {
                        Toast.makeText(context, "Product name cannot be empty", Toast.LENGTH_LONG).show();

                    }

                } else {
                    Toast.makeText(context, "Please enter customer details to continue", Toast.LENGTH_LONG).show();

                }



            }


        });

        return renderView;
    }



}
