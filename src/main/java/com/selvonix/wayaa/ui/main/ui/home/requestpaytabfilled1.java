/*
 * Sets up a screen where a merchant picks a mobile-money option, picks or types a customer's phone
 * number, and sends a payment request for the current product's price. onAttach stores the host
 * context, and onCreate gets the SelvonixApp from it. onCreateView then reads credentials,
 * customers and product details, and wires the listeners. The request button checks the option,
 * number, name and price in turn before calling submitPaymentRequest. That method posts a JSON
 * body with Basic authorization through Volley and reports the outcome through the button label,
 * dialogs and toasts. The listeners and the request share state through fields, chiefly
 * selectedMenu, productName, productPrice, username and secret.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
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

import model.Customer;

/**
 * This fragment sends an instant payment request for the current product to a customer's mobile
 * money number. It reads the session, customers and product details from SelvonixApp.
 */
public class requestpaytabfilled1 extends Fragment {
    /**
     * Host context saved in onAttach; every dialog, toast, intent, adapter, Glide load and Volley
     * queue in this class is built from it.
     */
    Context context;
    /**
     * Set in onCreate. It is the source of the credentials, customer list, product name, price,
     * currency code and contact fallback values.
     */
    SelvonixApp app;
    TextView tabTitle;
    /**
     * Lists the four entries of paymentOptions; its selection listener is the only writer of
     * selectedMenu.
     */
    private AppCompatSpinner paymentSystemSpinner;
    AppCompatImageView orderImage;
    /**
     * Starts a submission and also shows the request state in its label; it is disabled only while
     * a request is in flight.
     */
    private MaterialButton requestButton;
    /**
     * selectedMenu stays null until the spinner reports a selection. username and secret form the
     * Basic authorization header. The two contact fields are filled in onCreateView, with fixed
     * defaults when blank.
     */
    String whatsAppNumber,whatsAppGroup,selectedMenu,token, username, secret;
    private ArrayList<String> paymentOptions;
    /**
     * customerNames and customerNumbers are parallel: index i of each belongs to the same
     * customer. The suggestion click handler relies on this to map a name to a number.
     */
    ArrayList<String> customerList,customerNames,customerNumbers;
    /**
     * Suggests customer names while the user types, but after a pick it holds the phone number
     * that is sent as charge_phone.
     */
    private AutoCompleteTextView paymentNumberField;
    TextView productNameLabel,productPriceLabel;
    /**
     * requestAmount and paymentPhone are copied when a request is submitted, and the success
     * dialog reads them when the reply arrives.
     */
    String productName,productPrice,requestAmount,paymentPhone,submittedMenu;

    /**
     * Opens a chat deep link that pre-fills the text "join <group>" for the given number. A blank
     * group or number is replaced by a fixed default, and a null argument throws on equals.
     */
    public static void openWhatsAppConversationUsingUri(Context context, String groupName, String numberWithCountryCode) {
        String group = groupName.equals("") ? "demogroup" : groupName;
        String number = numberWithCountryCode.equals("") ? "254700000000" : numberWithCountryCode;
        // Using wa.me scheme
        String url = "https://wa.me/" + number + "?text=join " + group;
        // ACTION_VIEW lets the system choose an app that can handle the https link; startActivity
        // throws if no app can.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Called only from the button listener after its checks pass, so selectedMenu, productName,
     * productPrice and the number field are all non-empty here. The button is disabled first, so
     * it cannot be tapped again until the reply or error handler enables it.
     */
    private void submitPaymentRequest() {
        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");
        String enteredUserId = username;
        String descriptionEntered = productName;
        String enteredAmount = productPrice;
        String enteredNumber;
        // Snapshots used by the success message in onResponse, so a later change to the product
        // fields does not alter what the dialog reports for this request.
        requestAmount = productPrice;
        submittedMenu = selectedMenu;
        if (!paymentNumberField.getText().toString().startsWith("+")) {
            enteredNumber = paymentNumberField.getText().toString();
        } else {
            enteredNumber = paymentNumberField.getText().toString();
        }
        // Whatever text the field holds at this moment is sent as charge_phone. That is either a
        // number picked from the suggestions or text typed by hand.
        paymentPhone = enteredNumber;

        Log.e("Submitted User ID", enteredUserId);
        Log.e("Submitted Menu", selectedMenu);
        Log.e("Submitted Phone number", enteredNumber);
        Log.e("Submitted Description", descriptionEntered);
        Log.e("Amount requested", enteredAmount);
        // Every option sends username, amount, description and charge_phone. Only the two Uganda
        // wallets add charge_type.
        Map<String, String> params = new HashMap<String,String>();
        String postUrl;
        // The option strings must match the entries added to paymentOptions exactly. M-PESA, USSD
        // banking and any unmatched value post the same body to the same endpoint.
        if(selectedMenu.equals("M-PESA")){
            //mpesa
            postUrl = "https://api.merchant.example/v1/payments/request/mpesastk";
            params.put("username", enteredUserId);
            params.put("amount", enteredAmount);
            params.put("description", descriptionEntered);
            params.put("charge_phone", enteredNumber);
        }else if(selectedMenu.equals("MTN MOMO - Uganda")){
            //mtn
            postUrl = "https://api.merchant.example/v1/payments/request/debitugwallet";
            // For example, choosing "MTN MOMO - Uganda" posts to the Uganda wallet endpoint with
            // charge_type "mtn_uganda". The Airtel branch uses the same endpoint and differs only
            // by charge_type "airtel_uganda".
            params.put("username", enteredUserId);
            params.put("charge_type", "mtn_uganda");
            params.put("amount", enteredAmount);
            params.put("description", descriptionEntered);
            params.put("charge_phone", enteredNumber);
        }else if(selectedMenu.equals("Airtel Money- Uganda")){
            //airtel money
            postUrl = "https://api.merchant.example/v1/payments/request/debitugwallet";
            params.put("username", enteredUserId);
            params.put("charge_type", "airtel_uganda");
            params.put("amount", enteredAmount);
            params.put("description", descriptionEntered);
            params.put("charge_phone", enteredNumber);
        }else if(selectedMenu.equals("USSD Banking- Nigeria")){
            //ussd
            postUrl = "https://api.merchant.example/v1/payments/request/mpesastk";
            params.put("username", enteredUserId);
            params.put("amount", enteredAmount);
            params.put("description", descriptionEntered);
            params.put("charge_phone", enteredNumber);
        }
        else{
            postUrl = "https://api.merchant.example/v1/payments/request/mpesastk";
            params.put("username", enteredUserId);
            params.put("amount", enteredAmount);
            params.put("description", descriptionEntered);
            params.put("charge_phone", enteredNumber);
        }


            Log.e("response", "response "+ enteredNumber);
            // JsonObjectRequest turns the params map into a JSON object body. Volley calls both
            // listeners on the main thread, which is why they can change the button and show
            // dialogs directly.
            JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.POST, postUrl,
                    new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response "+ response.toString());
                            // The context is the host activity saved in onAttach, so the cast
                            // holds; returning early avoids building a dialog on a finished
                            // activity.
                            if (((Activity) context).isDestroyed()) { // the user left the screen before the reply
                                return;
                            }
                            if (!response.equals(null)) { // a response object has been received
                                Log.e("response", "response "+ response.toString());
                                JSONObject obj = null;
                                try {
                                    // The reply is parsed again from its text into a fresh object,
                                    // and every field read below comes from this copy.
                                    obj = new JSONObject(response.toString());
                                    // STATUS, MESSAGE and CODE must all be present. If any is
                                    // missing, parsing jumps to the catch block and no dialog is
                                    // shown; the button is enabled again as "Request Failed".
                                    String status = obj.getString("STATUS");
                                    String message = obj.getString("MESSAGE");
                                    Integer messageCode = obj.getInt("CODE");
                                    AlertDialog alertDialogHint;
                                    // toLowerCase plus matches needs the whole status to equal
                                    // "success" in any case. "SUCCESS" or "Success" pass, but
                                    // "success!" goes to the failure branches.
                                    if(status.toLowerCase().matches("success")){
                                        requestButton.setEnabled(true);
                                        requestButton.setText("Request started");
                                        // On the success path, REFERENCE and REQUEST_ID must also
                                        // be present. Without them the catch block runs, the label
                                        // becomes "Request Failed" and no dialog appears.
                                        String checkoutRequestId = obj.getString("REFERENCE");
                                        String timeLogged =  obj.getString("REQUEST_ID");
                                        alertDialogHint = new AlertDialog.Builder(context).create();
                                        alertDialogHint.setCancelable(true);
                                        alertDialogHint.setTitle("Request processed");
                                        // The amount and phone are the values saved at submission,
                                        // but the option name is read from selectedMenu when the
                                        // reply arrives.
                                        String fullMessage = "We have sent a "+requestAmount+" payment request to your customers' "+selectedMenu+" number "+paymentPhone+", you will receive a notification once the customer completes payment";
                                        alertDialogHint.setMessage(fullMessage);
                                        alertDialogHint.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }else{
                                        // CODE selects the follow-up when status is not success.
                                        // Code 2 leads to accountprofile, code 3 to
                                        // verifyidentitystart, and any other code only shows the
                                        // message.
                                        if(messageCode == 2){
                                            requestButton.setEnabled(true);
                                            requestButton.setText("Request Failed");
                                            alertDialogHint = new AlertDialog.Builder(context).create();
                                            alertDialogHint.setCancelable(true);
                                            alertDialogHint.setTitle("Request Failed");
                                            alertDialogHint.setMessage(message);
                                            alertDialogHint.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The account profile screen opens only through the
                                                    // OK button. Because the dialog is cancelable,
                                                    // backing out of it skips the navigation.
                                                    Intent syncCardIntent = new Intent(context, accountprofile.class);
                                                    context.startActivity(syncCardIntent);
                                                }
                                            });
                                        }else if(messageCode == 3){
                                            requestButton.setEnabled(true);
                                            requestButton.setText("Request Failed");
                                            alertDialogHint = new AlertDialog.Builder(context).create();
                                            alertDialogHint.setCancelable(true);
                                            alertDialogHint.setTitle("Request Failed");
                                            alertDialogHint.setMessage(message);
                                            alertDialogHint.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //show application verification page
                                                    Intent syncCardIntent = new Intent(context, verifyidentitystart.class);
                                                    context.startActivity(syncCardIntent);
                                                }
                                            });
                                        }else{
                                            requestButton.setEnabled(true);
                                            requestButton.setText("Request Failed");
                                            // Any other failure code shows the server message
                                            // twice, as a long toast and in the dialog.
                                            Toast.makeText(context, "Failed :"+message, Toast.LENGTH_LONG).show();
                                            alertDialogHint = new AlertDialog.Builder(context).create();
                                            alertDialogHint.setCancelable(true);
                                            alertDialogHint.setTitle("Request Failed");
                                            alertDialogHint.setMessage(message);
                                            alertDialogHint.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                    // Each branch above assigns alertDialogHint, so it is always
                                    // set when this line runs.
                                    alertDialogHint.show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e("errorIs", "error"+e.getMessage());
                                    // Re-enabling the button lets the user try again after a reply
                                    // that could not be read.
                                    requestButton.setEnabled(true);
                                    requestButton.setText("Request Failed");
                                }
                            } else {
                                Log.e("Your Array Response", "Data Null");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Runs on timeouts, connection failures and HTTP error statuses alike.
                            // Each of them re-enables the button with "Request Error" and shows
                            // the same generic toast.
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Error");
                            Log.e("error is ", "" + error);
                            Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();

                            // networkResponse is present only when the server actually answered.
                            // In that case its status code and raw body are read, and the body is
                            // decoded as UTF-8.
                            if (error != null && error.networkResponse != null) {
                                String httpStatusCode = String.valueOf(error.networkResponse.statusCode);
                                try {
                                    String json = null;
                                    json = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                }
                            }

                        }
                    }
            ) {
                // Volley calls this when sending the request, and the header uses username and
                // secret as they are at that moment. For example, username "u" and secret "s" give
                // "u:s", which is sent as "Basic dTpz".
                @Override
                public Map<String, String> getHeaders() {
                    // Add all the appropriate headers
                    final String creds = String.format("%s:%s",username, secret);
                    // Base64.NO_WRAP keeps the encoded value on one line with no trailing newline.
                    final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    params.put("Authorization", auth);
                    return params;
                }
            };
            // Each submission creates a new request queue from the host context and adds this one
            // request to it.
            Volley.newRequestQueue(context).add(strRequest);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreate runs, because onCreate reads the application object through this
        // context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This depends on onAttach having run first, and on the application object being a
        // SelvonixApp.
        app = (SelvonixApp) this.context.getApplicationContext();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout is inflated without attaching, and the fragment manager adds the returned
        // root to the container.
        View root = inflater.inflate(R.layout.requestpaytabfilled1, container, false);
        // Both getters must return non-null values, because equals is called on them just below.
        String recievedWhatsappGroup = app.getWhatsappGroup();
        String recievedWhatsappNumber = app.getWhatsappNumber();
        tabTitle = root.findViewById(R.id.tabtitle);
        String currentProductName = app.getCurrentProductName();
        tabTitle.setText("Request instant payment");
        // The credentials are read once per view creation. A later change in SelvonixApp reaches
        // submissions only after the view is recreated.
        username = app.getUsername();
        secret = app.getSecret();
        token = app.getToken();
        requestButton = root.findViewById(R.id.requestinstantpaymentbutton);

        // A blank group or number falls back to the same fixed defaults used by
        // openWhatsAppConversationUsingUri.
        if(recievedWhatsappGroup.equals("")){
            recievedWhatsappGroup = "demogroup";
        }

        if(recievedWhatsappNumber.equals("")){
            recievedWhatsappNumber = "254700000000";
        }

        customerList = new ArrayList<String>();
        customerNames = new ArrayList<String>();
        customerNumbers =  new ArrayList<String>();

        whatsAppGroup = recievedWhatsappGroup;
        whatsAppNumber = recievedWhatsappNumber;
        productNameLabel = root.findViewById(R.id.productnamelabeltext);
        productPriceLabel = root.findViewById(R.id.productpricelabeltext);
        orderImage = root.findViewById(R.id.orderonlineimage);
        paymentNumberField = (AutoCompleteTextView) root.findViewById(R.id.paymentnumbertextautocomplete);

        // One pass fills namesArray for the suggestion adapter and the two parallel lists in the
        // same order. An empty customer list gives no suggestions, but a number can still be
        // typed.
        ArrayList<Customer> customersToAdd = app.getCustomers();
        String[] namesArray = new String[customersToAdd.size()];
        for (Integer customerIndex = 0; customerIndex < customersToAdd.size(); customerIndex++){
            Customer thisCustomer = customersToAdd.get(customerIndex);
            String extractName = thisCustomer.getName();
            String extractedNumber = thisCustomer.getPhoneNumber();
            namesArray[customerIndex] = extractName;
            customerNames.add(extractName);
            customerNumbers.add(extractedNumber);
            Log.e("Extracted this Customer ",extractName+" Wth Num "+extractedNumber);
        }
        // Suggest customer names in the payment number field
        ArrayAdapter countryAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, namesArray);// Attach the adapter to our text view
        paymentNumberField.setAdapter(countryAdapter);
        // Opening the list on both focus and touch shows every name before anything is typed.
        paymentNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    paymentNumberField.showDropDown();
                }
            }
        });
        paymentNumberField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the field still moves its cursor
                // and takes focus as usual.
                paymentNumberField.showDropDown();
                return false;
            }
        });
        paymentNumberField.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // Names that appear twice resolve to the first match. With names [Ann, Bob, Ann]
                // and numbers [111, 222, 333], picking either Ann puts 111 in the field.
                Log.e("POSITION SELETECTED ",""+arg2);
                // The clicked position counts the filtered suggestions, so the chosen name is looked
                // up in customerNames to find its phone number. The field then shows the number
                // rather than the chosen name, and that number is what gets submitted.
                String chosenNumber = customerNumbers.get(customerNames.indexOf(arg0.getItemAtPosition(arg2)));
                paymentNumberField.setText(chosenNumber);
            }
        });
        // The order image loads as a bitmap, and the default drawable stays visible until it
        // arrives or if loading fails.
        Glide.with(context).asBitmap()
                .load(SelvonixApp.getOrderImage(context))
                .placeholder(R.drawable.defaultimage)
                .into(orderImage);
        // A blank name leaves the label unchanged and sets productName to "". The button then
        // refuses to submit with "Product name cannot be empty".
        if (!app.getProductName().equals("") && !app.getProductName().equals(null)){
            productName = app.getProductName();
            productNameLabel.setText(app.getProductName());
        }else{
            productName = "";
        }
        if (!app.getProductPrice().equals("") && !app.getProductPrice().equals(null)){
            String currencySymbol = "";
            // The currency code only picks the symbol shown in the label; the amount sent carries
            // no currency. A null, empty or unlisted code gives an empty symbol, so the label
            // starts with a space.
            String receivedRegion = app.getCurrencyCode();
            if (receivedRegion != null && !TextUtils.isEmpty(receivedRegion)) {
                if (receivedRegion.equals("KES")) {
                    currencySymbol = "Ksh";
                } else if (receivedRegion.equals("NGN")) {
                    currencySymbol = "₦";
                } else if (receivedRegion.equals("EUR")) {
                    currencySymbol = "€";
                } else if (receivedRegion.equals("USD")) {
                    currencySymbol = "$";
                } else if (receivedRegion.equals("GBP")) {
                    currencySymbol = "£";
                } else if (receivedRegion.equals("ZAR")) {
                    currencySymbol = "R";
                } else if (receivedRegion.equals("UGX")) {
                    currencySymbol = "Ush";
                } else if (receivedRegion.equals("TZS")) {
                    currencySymbol = "Tsh";
                } else if (receivedRegion.equals("INR")) {
                    currencySymbol = "₹";
                } else if (receivedRegion.equals("AED")) {
                    currencySymbol = "Dhs";
                } else {
                    currencySymbol = "";
                }
            }
            // Every character but digits and the decimal point is removed, so a price such as
            // "Ksh 1,250.50" becomes "1250.50", which is both shown and sent as the amount.
            String stripped = app.getProductPrice().replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
            productPrice = stripped;
            productPriceLabel.setText(currencySymbol+" "+productPrice);
        }else{
            productPrice = "";
        }
        // The checks run in a fixed order: payment option, number, name, then price. The first one
        // that fails shows its toast, and nothing is sent.
        root.findViewById(R.id.requestinstantpaymentbutton)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // selectedMenu is null until the spinner listener has reported a
                        // selection, and then this check shows the payment option toast.
                        if (selectedMenu != null && !selectedMenu.isEmpty() && !selectedMenu.trim().isEmpty()) {
                            // Blank or whitespace-only text counts as no customer, so a field
                            // holding only spaces is refused.
                            if (paymentNumberField.getText().toString() != null && !paymentNumberField.getText().toString().isEmpty() && !paymentNumberField.getText().toString().trim().isEmpty() && !paymentNumberField.getText().toString().matches("")) {
                                if(!productName.equals("")){
                                    if(!productPrice.equals("")){
                                        submitPaymentRequest();
                                    }else{
                                        Toast.makeText(context, "Product price cannot be empty", Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    Toast.makeText(context, "Product name cannot be empty", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(context, "Please enter customer details to continue", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(context, "Please select payment option to Continue", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // The entries must match the strings compared in submitPaymentRequest, or the request
        // falls through to the default endpoint.
        paymentSystemSpinner = (AppCompatSpinner) root.findViewById(R.id.paymentsystem_menuspinner);
        paymentOptions = new ArrayList<>();
        paymentOptions.add("M-PESA");
        paymentOptions.add("MTN MOMO - Uganda");
        paymentOptions.add("Airtel Money- Uganda");
        paymentOptions.add("USSD Banking- Nigeria");
        // The closed spinner uses the app's spinner_item layout, and the open list uses the
        // platform dropdown row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,  R.layout.spinner_item,paymentOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSystemSpinner.setAdapter(adapter);
        // Only this listener writes selectedMenu. onNothingSelected leaves the previous value in
        // place, so the last option chosen still applies.
        paymentSystemSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // An item was selected. Retrieve the selected item using
                        // parent.getItemAtPosition(pos)
                        Object item = parent.getItemAtPosition(position);
                        // A null item is ignored, so selectedMenu keeps its previous value rather
                        // than being cleared.
                        if (item != null) {
                            Log.e("System Menu Selected", item.toString());
                            selectedMenu =  item.toString();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        return root;
    }
}
