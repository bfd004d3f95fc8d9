/*
 * A fragment tab for sending a payment link: the user picks or types a customer and a product,
 * enters an amount, and the code posts these to a payment-link service. onAttach stores the host
 * context and onCreate uses it to get the application object; that object supplies the credentials
 * and the customer and product lists read in onCreateView. Picking a suggestion fills the number
 * or amount field, and the generate button checks all three fields before calling
 * submitPaymentRequest. That method sends the request with Volley under a Basic auth header. The
 * reply opens the completed screen, the profile screen, identity verification or an error dialog.
 */
package com.selvonix.wayaa.ui.main.ui.home;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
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

import org.json.JSONException;
import org.json.JSONObject;

import model.Customer;
import models.Product;

/**
 * The fields below are filled in onCreateView and then read by the listeners and by
 * submitPaymentRequest, so all of them depend on the view having been created first.
 */
public class requestpaymenttab2 extends Fragment {
    private AutoCompleteTextView numberField;
    private AutoCompleteTextView descriptionField;
    private EditText amountField;
    /**
     * productNames and productDescriptions are parallel lists: the entry at the same index holds a
     * product's name and its price as text.
     */
    ArrayList<String> productNames;
    ArrayList<String> productDescriptions;
    /**
     * customerNames, customerNumbers and customerIdentifiers are parallel lists, so one index
     * gives a customer's name, number and identifier.
     */
    ArrayList<String> customerNames;
    ArrayList<String> customerNumbers;
    ArrayList<String> customerIdentifiers;
    TextView tabTitle;
    SelvonixApp app;

    /**
     * userId and apiSecret form the Basic auth header in getHeaders; accountId is read here but
     * not sent in the request.
     */
    String userId;
    String apiSecret;
    String accountId;
    /**
     * hostContext is set in onAttach and used for the adapters, toasts, dialogs, new activities
     * and the request queue.
     */
    Context hostContext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This is stored before onCreate runs, because onCreate reads it to reach the application
        // object.
        hostContext=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle calls onAttach before onCreate, so hostContext is already set
        // when this line runs.
        app=(SelvonixApp)hostContext.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.requestpaymenttab2, container, false);
        tabTitle=root.findViewById(R.id.tabtitle);
        app.refreshUserData();
        tabTitle.setText("Send payment link");


       // The lists are created fresh on each view creation, so building the view again replaces
       // the entries instead of adding duplicates.
       productNames=new ArrayList<String>();
        productDescriptions=new ArrayList<String>();
        customerNames=new ArrayList<String>();
        customerNumbers=new ArrayList<String>();
        customerIdentifiers=new ArrayList<String>();
        amountField=root.findViewById(R.id.amountrequestedtext);
        descriptionField=root.findViewById(R.id.paymentdescriptiontextautocomplete);
        numberField=root.findViewById(R.id.paymentnumbertextautocomplete);

        userId=app.getStoredUserId();
        apiSecret=app.getApiSecret();
        accountId=app.getAccountId();

        ArrayList<Customer> knownCustomers=app.getCustomers();
        // The array holds the names given to the dropdown adapter. The lists hold the same names
        // in the same order, so a chosen name can be mapped back to its number and identifier.
        String customerNamesArray[]=new String[knownCustomers.size()];
        for (Integer currentCustNum=0; currentCustNum<knownCustomers.size(); currentCustNum++){
            Customer currentCustomer=knownCustomers.get(currentCustNum);
            String curretCustomerName=currentCustomer.getName();
            String curretCustomerNumber=currentCustomer.getNumber();
            String curretCustomerIdentifier=currentCustomer.getIdentifier();
            customerNamesArray[currentCustNum]=curretCustomerName;
            customerNames.add(curretCustomerName);
            customerNumbers.add(curretCustomerNumber);
            customerIdentifiers.add(curretCustomerIdentifier);
            Log.e("Extracted this Customer ",curretCustomerName+" Wth Num "+curretCustomerNumber);
        }

        // The adapter's default filter narrows the suggestions to names that match the typed text,
        // so dropdown positions are counted within the filtered list.
        ArrayAdapter<String>autoCompleteCustomeradapter=new ArrayAdapter(hostContext, android.R.layout.simple_list_item_1, customerNamesArray);
        numberField.setAdapter(autoCompleteCustomeradapter);
        numberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Opening the dropdown on focus shows every customer before anything is typed.
                    numberField.showDropDown();
                }
            }
        });
        numberField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                numberField.showDropDown();
                // Returning false lets the field go on handling the touch itself, so cursor
                // placement and focus still work.
                return false;
            }
        });

        numberField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POSITION SELETECTED ",""+position);
                // The position counts the filtered suggestions, so the chosen name is looked up in
                // customerNames, which the loop above filled in the same order as customerNumbers
                // and customerIdentifiers.
                int chosen=customerNames.indexOf(parent.getItemAtPosition(position));
                // indexOf returns the first match, so when two customers share a name, the first
                // one's number and identifier are used.
                String currentPhone_num=customerNumbers.get(chosen);
                String curretCusomerIdentifier=customerIdentifiers.get(chosen);
                // Prefer the phone number, fall back to the customer identifier
                if(TextUtils.isEmpty(currentPhone_num) || currentPhone_num==null || currentPhone_num.trim().isEmpty() || currentPhone_num.matches("") || currentPhone_num.equals("")){
                    // When both values are blank, nothing is set, and the field keeps the name the
                    // dropdown entered. That name is then sent as the identifier.
                    if(TextUtils.isEmpty(curretCusomerIdentifier) || curretCusomerIdentifier==null || curretCusomerIdentifier.trim().isEmpty() || curretCusomerIdentifier.matches("") || curretCusomerIdentifier.equals("")) {

                    }else{
                        numberField.setText(curretCusomerIdentifier);
                    }
                }else{
                    numberField.setText(currentPhone_num);
                }

            }
        });



        ArrayList<Product> knownProducts=app.getProducts();
        String productNamesArray[]=new String[knownProducts.size()];
        for (Integer currentPrdNum=0; currentPrdNum<knownProducts.size(); currentPrdNum++){
            Product currentProduct=knownProducts.get(currentPrdNum);
            String curretProductname=currentProduct.getName();
            String curretProductamount=currentProduct.getPrice();

            productNamesArray[currentPrdNum]=curretProductname;
            productNames.add(curretProductname);
            productDescriptions.add(curretProductamount);
            Log.e("Extracted this PRODUCT ",curretProductname+" @ kS "+curretProductamount);
        }

        ArrayAdapter<String>autoCompletePrdadapter=new ArrayAdapter(hostContext, android.R.layout.simple_list_item_1, productNamesArray);
        descriptionField.setAdapter(autoCompletePrdadapter);
        descriptionField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    descriptionField.showDropDown();
                }
            }
        });
        descriptionField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                descriptionField.showDropDown();
                return false;
            }
        });
        descriptionField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("POSITION SELETECTED ",""+position);
                // The selected product's price is copied into the amount field. The position
                // counts the filtered suggestions, so the chosen name is looked up in productNames.
                String currentAmount=productDescriptions.get(productNames.indexOf(parent.getItemAtPosition(position)));
                // The price only fills in the amount, and the user can still edit it before
                // submitting. As with customers, a repeated product name resolves to the first
                // product with that name.
                amountField.setText(currentAmount);

            }
        });
        root.findViewById(R.id.generatelinkbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order: customer, then description, then amount. The
                // first blank one shows its toast and stops, and trim makes a field of only spaces
                // count as blank.
                if(numberField.getText().toString() == null || numberField.getText().toString().isEmpty() || numberField.getText().toString().trim().isEmpty() || numberField.getText().toString().matches("")){
                    Toast.makeText(hostContext,"Please enter customer details to continue",Toast.LENGTH_LONG).show();
                }
                else if(descriptionField.getText().toString() == null || descriptionField.getText().toString().isEmpty() || descriptionField.getText().toString().trim().isEmpty() || descriptionField.getText().toString().matches("")){
                    Toast.makeText(hostContext,"Please enter product description to continue",Toast.LENGTH_LONG).show();
                }
                else if(amountField.getText().toString() == null || amountField.getText().toString().isEmpty() || amountField.getText().toString().trim().isEmpty() || amountField.getText().toString().matches("")){
                    Toast.makeText(hostContext,"Please enter the payment amount to continue",Toast.LENGTH_LONG).show();
                }
               else{
                // The request is only sent when all three fields hold non-blank text.
                submitPaymentRequest();
                }
            }
        });

        return root;
    }

    private void submitPaymentRequest() {
        final String submittedProductDescription=descriptionField.getText().toString();
        final String submittedAmount=amountField.getText().toString();
         // The leading plus sign is tested here, but the value is not used later; the field text
         // is sent unchanged in both cases.
         boolean usePhonenumber=numberField.getText().toString().startsWith("+");
        // Whatever the field holds is sent as the customer identifier, whether it came from a
        // suggestion or was typed: a phone number, an identifier or a name.
        final String submittedUserIdentifier=numberField.getText().toString();

        HashMap<String, String> generateLinkRequest = new HashMap<>();

        generateLinkRequest.put("useridentifier", submittedUserIdentifier);
        generateLinkRequest.put("request_amount", submittedAmount);
        generateLinkRequest.put("product_name", submittedProductDescription);
        // The description text is sent both as the product name and as the product description.
        generateLinkRequest.put("product_description", submittedProductDescription);
        Log.e("Submitted User ID",userId);
        Log.e("Submitted user identifier",submittedUserIdentifier);
        Log.e("Submitted request amount", submittedAmount);
        Log.e("Submitted Product name",submittedProductDescription);


        Log.e("response", "response " + submittedUserIdentifier);

        // In Volley, method 1 is POST. The map becomes the JSON body, and the reply is parsed as a
        // JSON object before it reaches onResponse.
        JsonObjectRequest saveRequest = new JsonObjectRequest(
                1, // POST
                "https://api.paylink.example/v1/store/requestpaymentlink",
                new JSONObject(generateLinkRequest),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());

                        if (!response.equals(null)) {
                            Log.e("response", "response " + response.toString());

                            try {
                                JSONObject jsonobj = new JSONObject(response.toString());

                                // getString and getInt throw JSONException when the key is
                                // missing. A reply without status, DETAILS or CODE therefore skips
                                // all dialogs and is only logged in the catch below.
                                String responseStatus = jsonobj.getString("status");
                                String responseMessage = jsonobj.getString("DETAILS");
                                Integer responseCode = jsonobj.getInt("CODE");

                                // matches needs the whole lowercased status to equal "success". So
                                // "Success" passes, but "success." does not.
                                if (responseStatus.toLowerCase().matches("success")) {
                                    JSONObject dataObj=jsonobj.getJSONObject("DATA");
                                    String redirectLink="";
                                    // Both redirect and token are optional in DATA and default to
                                    // empty strings. DATA itself is required, so getJSONObject
                                    // throws if it is missing.
                                    if(dataObj.has("redirect")){
                                        redirectLink=dataObj.getString("redirect");
                                    }
                                    String generatedToken="";
                                    if(dataObj.has("token")){
                                        generatedToken=dataObj.getString("token");
                                    }

                                    // The completed screen opens only when a token came back. An
                                    // empty redirect is still passed on as an empty extra.
                                    if(!generatedToken.equals("")) {
                                        Intent intent1 = new Intent(hostContext, requestpaymentcompleted.class);
                                        intent1.putExtra("generatedtoken", generatedToken);
                                        intent1.putExtra("redirectlink", redirectLink);
                                        hostContext.startActivity(intent1);
                                    }else{
                                        // A success status without a token is shown as an error,
                                        // with the server's DETAILS text added to the message.
                                        final AlertDialog alertDialog = new AlertDialog.Builder(hostContext).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Processing Error");
                                        alertDialog.setMessage("Payment request was completed with an error " + responseMessage);

                                        alertDialog.setButton(hostContext.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });

                                        alertDialog.show();
                                    }

                                } else {
                                    // The numeric code picks the follow-up. Code 2 sends the user
                                    // to the account profile once the dialog is confirmed, and
                                    // code 3 sends them to identity verification.
                                    if(responseCode==2){
                                        final AlertDialog alertDialog = new AlertDialog.Builder(hostContext).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(responseMessage);

                                        alertDialog.setButton(hostContext.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(hostContext, accountprofile.class);
                                                hostContext.startActivity(intent);
                                            }
                                        });

                                        alertDialog.show();
                                    }else if(responseCode==3){
                                        final AlertDialog alertDialog = new AlertDialog.Builder(hostContext).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(responseMessage);

                                        alertDialog.setButton(hostContext.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(hostContext, verifyidentitystart.class);
                                                hostContext.startActivity(intent);
                                            }
                                        });

                                        alertDialog.show();
                                    }
                                    else{
                                        // Any other failure code shows both a toast and a dialog
                                        // with the server's message, and confirming the dialog
                                        // does nothing more.
                                        Toast.makeText(hostContext, "Failed :" + responseMessage, Toast.LENGTH_LONG).show();
                                        final AlertDialog alertDialog = new AlertDialog.Builder(hostContext).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Payment request Failed");
                                        alertDialog.setMessage(responseMessage);

                                        alertDialog.setButton(hostContext.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });

                                        alertDialog.show();
                                    }



                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                                // Parse errors are only logged, so the user sees no feedback for a
                                // malformed reply.
                                Log.e("errorIs", "error" + e.getMessage());
                            }


                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);
                        // Every Volley error gives the same toast, whether it is a timeout, a lost
                        // connection or an HTTP error status.
                        Toast.makeText(hostContext,"Their was an application network error, please try again",Toast.LENGTH_LONG).show();



                        NetworkResponse networkResponse = null;
                        // The error body is only decoded, as UTF-8, when the error carries a
                        // network response; connection failures have none.
                        if (error != null && error.networkResponse != null) {
                            networkResponse = error.networkResponse;
                            String responseBody = null;
                            String.valueOf(networkResponse.statusCode);
                            try {
                                responseBody = new String(error.networkResponse.data, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                            }

                        }



                    }
                }
        ) {

            @Override
            public java.util.Map<String, String> getHeaders() {
                // For example, userId "u1" and apiSecret "s2" give the string "u1:s2", which is
                // Base64-encoded. NO_WRAP keeps a line break out of the header value.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s",userId,apiSecret).getBytes(),
                        Base64.NO_WRAP);
                java.util.Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }


        };


        // Each submit creates a new request queue from hostContext, so repeated taps send separate
        // requests with nothing to stop duplicates.
        Volley.newRequestQueue(hostContext).add(saveRequest);

    }

    /**
     * This static helper opens a fixed web page through an ACTION_VIEW intent, which hands it to
     * whichever app handles the link. The caller supplies the context that starts the activity.
     */
    public static void openJanjawebsite(Context  context) {
        String url = "https://www.branding.example/getbranded.php";
        Uri uri = Uri.parse(url);
        context  .startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


}
