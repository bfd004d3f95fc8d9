/*
 * Shows the signed-in store user's customers in a searchable list and lets the user add a device
 * contact as a new customer. onCreate builds the views and empty lists, hands the customers list
 * to the adapter and starts loadCustomers. That request's Volley response clears and refills the
 * same list with one ProfileData per customer, or with a single placeholder row when the server
 * returns none or a non-success status. Typing in the name field filters customers by display name
 * into a separate list given to the adapter. The add button runs a READ_CONTACTS check and then
 * the system contact picker, and the picked contact's name, first phone and first email go to
 * uploadContacts, whose success reply runs loadCustomers again. While either request is in flight,
 * showLoading makes the window ignore touches until a response or error calls hideLoading.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import adapters.CustomerChatAdapter;
import app.data.ProfileData;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile.CustomerOrderLine;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* This activity lists the store's customers and lets one add a new customer from the device contacts*/
public class startnewmessagecontact extends AppCompatActivity {
    /**
     * Spinner shown by showLoading and hidden by hideLoading. It is found in onCreate before
     * either request starts, because both methods dereference it.
     */
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Application object cast in onCreate. It supplies the username for both request bodies and
     * the username and password for the Basic auth header of both requests.
     */
    SelvonixApp app;
    /**
     * Application context set in onCreate. loadCustomers passes it to Volley to build its request
     * queue.
     */
    Context context;
    //Recycler view and Adapter for the list of customers
    ArrayList<ProfileData> customers;
    /**
     * Built in onCreate around the customers list object itself. loadCustomers refreshes it with
     * notifyDataSetChanged after changing that list, while the search watcher passes it a separate
     * filtered list through updateList.
     */
    CustomerChatAdapter adapter;
    private RecyclerView recyclerView;
    TextInputEditText customerNameInput;
    ImageButton addButton;
    /**
     * Request code passed to startActivityForResult. onActivityResult reads the picked contact
     * only when this code comes back together with RESULT_OK.
     */
    private static final int CONTACT_PICKER_REQUEST = 1;
    /**
     * Request code for the READ_CONTACTS prompt. onRequestPermissionsResult reacts only to results
     * carrying this value.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    // Define the ArrayLists
    ArrayList<String> names; // Contact names
    ArrayList<String> phones; // Phone numbers
    ArrayList<String> customerIds; // Customer ids
    ArrayList<Double> totalTransacted; // Total transacted per customer
    ArrayList<Double> orderTotals; // Order totals per customer
    ArrayList<Double> balances; // Balances
    ArrayList<String> whatsappAccounts; // WhatsApp accounts
    ArrayList<String> facebookAccounts; // Facebook accounts
    ArrayList<String> emailAddresses; // Email addresses
    ArrayList<String> kycChecks; // KYC check values
    ArrayList<List<CustomerOrderLine>> orderLists; // Orders per customer
    ArrayList<String> currencies;

    /**
     * Currency copied onto every parsed customer and into its currencies entry. Nothing in this
     * class reassigns it, so each real row gets "USD".
     */
    String currency = "USD";




    /**
     * Fetches the customer list for the app's username and rebuilds customers from the reply. The
     * request is asynchronous: the method returns right after queueing it, and the listeners run
     * later on the main thread, where they touch the adapter and views. It runs from onCreate and
     * again after each successful upload, so every reply branch clears customers before adding
     * rows instead of appending to the old ones.
     */
    private void loadCustomers() {
        showLoading();

        // Use a Map for the request body
        Map<String, String> checkUserJson = new HashMap<>();
        String user = app.getUsername();
        checkUserJson.put("username", user);
        Log.d("GET Customer list API User Name", app.getUsername() + "");


        String result_url = "https://api.shopchat.example/v1/store/customerlist";
        // Method code 0 is Volley's GET. The username map becomes the JSON body, and the parsed
        // reply reaches the listener below as a JSONObject.
        Request<JSONObject> request = new JsonObjectRequest(0, result_url, new JSONObject(checkUserJson), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is hidden before any parsing, so the window accepts touches again
                // even if parsing below throws.
                hideLoading();
                Log.e("response", "response " + response.toString());


                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject jobj = new JSONObject(response.toString());
                        String status;
                        status = jobj.getString("status");
                        // getString throws JSONException when a key is missing. A reply without
                        // both status and DETAILS therefore skips every branch below and ends in
                        // the catch, leaving customers unchanged.
                        String details = jobj.getString("DETAILS");

                        // matches with a plain word compares the whole lowercased status, so
                        // "SUCCESS" or "Success" pass and "success!" does not. Any other status
                        // falls to the placeholder branch at the end.
                        if (status.toLowerCase().matches("success") ) {
                            JSONArray transactionsArray = jobj.getJSONArray("DATA");
                            // An empty DATA array shows one hint row instead of an empty list. The
                            // method returns right after notifying the adapter and skips the
                            // scroll used for real data.
                            if (transactionsArray.length() == 0) {
                                // No customers yet: show a placeholder entry
                                customers.clear();
                                // Add placeholder data
                                names.add("Receive orders from customers");
                                // Each parallel list grows by one entry here, matching the
                                // placeholder values set on the ProfileData below.
                                phones.add("Customer Details will show here");
                                customerIds.add(null);
                                totalTransacted.add(0.0);
                                orderTotals.add(0.0);
                                balances.add(0.0);
                                whatsappAccounts.add(null);
                                facebookAccounts.add(null);
                                emailAddresses.add(null);
                                kycChecks.add(null);
                                orderLists.add(null);
                                currencies.add("USD");


                                // Add placeholder data
                                ProfileData data = new ProfileData();
                                // Most placeholder fields are set to null. Only the name text, the
                                // phone text, a total amount of 0.0 and the currency carry values
                                // for the row to show.
                                data.setKycCheck(null);
                                data.setOrderTotal(null);
                                data.setTotalAmount(0.0);
                                data.setCustomerId(null);
                                data.setName("Receive orders from customers");
                                data.setPhoneNumber("Customer Details will show here");
                                data.setBalance(null);
                                data.setEmailAddress(null);
                                data.setFacebookNumber(null);
                                data.setTelegram(null);
                                data.setWhatsappNumber(null);
                                data.setTimeCreated(null);
                                data.setCurrency("USD");
// Generate initial based on the new name value
                                Pattern p = Pattern.compile("\\p{L}");
                                // The placeholder initial comes from the fixed word "Order". Its
                                // first letter is at index 0, so the initial is "O" and the " N/A"
                                // fallback is never used in this branch.
                                Matcher m = p.matcher("Order");
                                String initial = " N/A";
                                if (m.find()) {
                                    initial = String.valueOf("Order".charAt(m.start()));
                                }
                                data.setInitial(initial);
                                customers.add(data);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            else{
                                // Drops the rows from any earlier load, since loadCustomers also
                                // runs after each successful upload.
                                customers.clear();
                                JSONObject itemObject;

                                // Define format for both date and time display
                           SimpleDateFormat dateTimeFormat = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");


                                // Walk the items from the highest index to the lowest
                                for (int i = transactionsArray.length() - 1; i >= 0; i--) {
                                    // The loop runs from the last DATA item to the first. With
                                    // items at indexes 0, 1 and 2, the list shows item 2 first,
                                    // and the scroll to position 0 afterwards brings that item
                                    // into view.
                                    itemObject = transactionsArray.getJSONObject(i);

                                    // Extract all fields from the JSON object
                                    String kycCheck = itemObject.optString("KYC_CHECK",null);
                                    // optDouble and optString return the given default when a key
                                    // is absent. A customer missing ORDER_TOTAL or
                                    // TOTAL_TRANSACTED shows 0.0 instead of breaking the whole
                                    // list.
                                    Double orderTotal = itemObject.optDouble("ORDER_TOTAL", 0.0);
                                    Double totalTransacted = itemObject.optDouble("TOTAL_TRANSACTED", 0.0);
                                    String customerId = itemObject.optString("customer_id",null);
                                    String emailAddress = itemObject.optString("email_address",null);
                                    String facebookAccount = itemObject.optString("facebook_account",null);
                                    String fullNames = itemObject.optString("full_names",null);
                                    String phoneNumber = itemObject.optString("phone_number",null);
                                    String telegramAccount = itemObject.optString("telegram_account",null);
                                    String whatsappAccount = itemObject.optString("whatsapp_account",null);
                                    // Defaults to "0", so a missing creation time parses below as
                                    // zero seconds.
                                    String timeCreated = itemObject.optString("time_created", "0");

// Process ORDER_DATA array
                                    JSONArray orderDataArray = itemObject.optJSONArray("ORDER_DATA");
                                    // Filled from ORDER_DATA. The same list object goes into both
                                    // orderLists and the ProfileData, so both refer to the same
                                    // lines.
                                    List<CustomerOrderLine> orderDataList = new ArrayList<>();

                                    // Format order total
                                    String numberAsString = String.format(Locale.US, "%.2f", orderTotal);
                                    // Rounds both totals to two decimals by formatting and parsing
                                    // back: 19.999 becomes "20.00" and then 20.0. Locale.US keeps
                                    // the dot separator that Double.valueOf expects, because a
                                    // comma-decimal format could not be parsed back.
                                    String totalTransactedAsString = String.format(Locale.US, "%.2f", totalTransacted);
                                    orderTotal = Double.valueOf(numberAsString);
                                    totalTransacted = Double.valueOf(totalTransactedAsString );

                                    // A customer without ORDER_DATA keeps an empty order list
                                    // rather than null, and the missing array is only logged.
                                    if (orderDataArray != null) {
                                        for (int j = 0; j < orderDataArray.length(); j++) {
                                            try {
                                                // An entry that is not a JSON object makes
                                                // getJSONObject throw. The catch logs it and skips
                                                // only that entry, so the remaining orders still
                                                // load.
                                                JSONObject orderItem = orderDataArray.getJSONObject(j);
                                                // Arguments follow the same order as the OrderData
                                                // constructor further down: nineteen string fields,
                                                // then total_price as a double defaulting to 0.0,
                                                // then unit_price as text defaulting to "0.00".
                                                CustomerOrderLine orderData = new CustomerOrderLine(
                                                        orderItem.optString("currency",null),
                                                        orderItem.optString("customer_email", null),
                                                        orderItem.optString("customer_id", null),
                                                        orderItem.optString("customer_phone", null),
                                                        orderItem.optString("delivery_address", null),
                                                        orderItem.optString("delivery_id", null),
                                                        orderItem.optString("delivery_mode", null),
                                                        orderItem.optString("delivery_name", null),
                                                        orderItem.optString("delivery_provider", null),
                                                        orderItem.optString("delivery_status", null),
                                                        orderItem.optString("merchantid", null),
                                                        orderItem.optString("payment_id", null),
                                                        orderItem.optString("payment_mode", null),
                                                        orderItem.optString("payment_status", null),
                                                        orderItem.optString("product_id", null),
                                                        orderItem.optString("product_name", null),
                                                        orderItem.optString("product_quantity", null),
                                                        orderItem.optString("time_delivered", null),
                                                        orderItem.optString("time_requested", null),
                                                        orderItem.optDouble("total_price", 0.0),
                                                        orderItem.optString("unit_price", "0.00")
                                                );
                                                orderDataList.add(orderData);
                                            } catch (JSONException e) {
                                                Log.e("JSONError", "Error parsing order data", e);
                                            }
                                        }
                                    } else {
                                        Log.e("OrderDataArray", "Order data array is null");
                                    }

// Parse timestamp and format for display
                                    long timestamp;
                                    try {
                                        // The creation time is read as whole seconds and scaled to
                                        // milliseconds for Date, so "12" gives 12000.
                                        timestamp = Long.parseLong(timeCreated) * 1000; // convert seconds to milliseconds
                                    } catch (NumberFormatException nfe) {
                                        try {
                                            double tempValue = Double.parseDouble(timeCreated);
                                            // The cast applies before the multiply, so fractional
                                            // seconds are dropped first: "12.9" parses to 12.9,
                                            // casts to 12 and gives 12000.
                                            timestamp = (long) tempValue * 1000;// convert seconds to milliseconds if the above fails
                                        } catch (NumberFormatException nfe2) {
                                            // Text that parses neither way, such as "abc", becomes
                                            // 0, the Unix epoch.
                                            timestamp = 0;
                                        }
                                    }

                                    // Formatted with the pattern built before the loop:
                                    // abbreviated weekday and month, day of month, a two-digit
                                    // year after a quote mark, then 12-hour time with an AM/PM
                                    // marker.
                                    Date date = new Date(timestamp);
                                    String formattedDate = dateTimeFormat.format(date);

                                    // Add to phones and customerIds
                                    phones.add(phoneNumber);
                                    // Each parsed customer appends one entry to every parallel
                                    // list, in the same order the ProfileData rows go into
                                    // customers. Balances get null for real customers.
                                    customerIds.add(customerId);
                                    // The local Double named totalTransacted hides the field of
                                    // the same name, so the qualified form is needed to reach the
                                    // list. Without it, add would be called on a Double and the
                                    // code would not compile.
                                    startnewmessagecontact.this.totalTransacted.add(totalTransacted);
                                    orderTotals.add(orderTotal);
                                    balances.add(null);
                                    startnewmessagecontact.this.whatsappAccounts.add(whatsappAccount);
                                    startnewmessagecontact.this.facebookAccounts.add(facebookAccount);
                                    startnewmessagecontact.this.emailAddresses.add(emailAddress);
                                    startnewmessagecontact.this.kycChecks.add(kycCheck);
                                    startnewmessagecontact.this.orderLists.add(orderDataList);
                                    // This is the activity-wide currency field, not a per-customer
                                    // value from the reply.
                                    currencies.add(currency);

                                    // Use fullName if available, otherwise use customerId or phoneNumber
                                    String initials;
                                    // Picks the display name in this order: full name, else phone,
                                    // else customer id. A customer with no name, phone or id gets
                                    // null, which later yields the " N/A" initial.
                                    if (TextUtils.isEmpty(fullNames) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(customerId)) {
                                        initials = null;
                                    } else if (TextUtils.isEmpty(fullNames) && TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(customerId) && !customerId.equalsIgnoreCase("null")) {
                                        // Reached only when name and phone are both empty and the
                                        // id is real text. An id of the text "null" skips this
                                        // branch and the next one and lands in the last, which
                                        // shows the empty name.
                                        initials =  customerId;
                                    }  else if (TextUtils.isEmpty(fullNames) && !TextUtils.isEmpty(phoneNumber) || "null".equalsIgnoreCase(fullNames) && !TextUtils.isEmpty(phoneNumber)) {
                                        // && binds tighter than ||, so this reads as: phone
                                        // present, and the name is either empty or the text
                                        // "null". For example, a name of "null" with phone "555"
                                        // shows "555".
                                        initials = phoneNumber ;
                                    } else {
                                        // Any non-empty name other than the text "null" wins here,
                                        // even when phone and id are also set. A name of "null"
                                        // with an empty phone also lands here and is shown as it
                                        // is.
                                        initials =  fullNames;
                                    }






                                    // Log the transaction being processed
                                    Log.d("Transaction details being processed for: ", "" + initials);
                                    // Add to names list
                                    names.add(initials);

                                    // Create ProfileData object for the adapter
                                    ProfileData data = new ProfileData();
                                    // Unlike the placeholder, real rows leave balance unset and
                                    // carry their order lines and their raw creation time text.
                                    data.setKycCheck(kycCheck);
                                    data.setOrderTotal(orderTotal);
                                    data.setTotalAmount(totalTransacted);
                                    data.setCustomerId(customerId);
                                    data.setName(initials);
                                    data.setPhoneNumber(phoneNumber);
                                    data.setOrderLines(orderDataList);
                                    data.setEmailAddress(emailAddress);
                                    data.setFacebookNumber(facebookAccount);
                                    data.setTelegram(telegramAccount);
                                    data.setWhatsappNumber(whatsappAccount);
                                    data.setTimeCreated(timeCreated);
                                    data.setCurrency(currency);
                                    Log.d("Added currency",currency+"");
                              // Generate initial based on the new name value
                                    Pattern p = Pattern.compile("\\p{L}");
                                    // A null name is matched as an empty string, so the matcher
                                    // always has input. The initial is the first Unicode letter
                                    // found anywhere in the name: "+1 Ann" gives "A", while an
                                    // all-digit phone such as "555" has no letter and keeps "
                                    // N/A".
                                    Matcher m = p.matcher(initials != null ? initials : "");
                                    String initial = " N/A";
                                    if (m.find()) {
                                        // m.start() indexes the same initials string the matcher
                                        // ran on. initials cannot be null here, because an empty
                                        // string has no letter for find to match.
                                        initial = String.valueOf(initials.charAt(m.start()));
                                    }
                                    data.setInitial(initial);
                                    customers.add(data);
                                }

                                // Notify adapter and scroll to the top item
                                adapter.notifyDataSetChanged();
                                // Runs after notifyDataSetChanged, so the first row, which holds
                                // the last DATA item, is in view even if the list had been
                                // scrolled before the reload.
                                recyclerView.scrollToPosition(0); // Scroll to first position
                            }
                        }
                        else {
                            // Request not successful: show a placeholder entry
                            customers.clear();
                            // Add placeholder data
                            names.add("Receive orders from customers");
                            // A non-success status gets the same hint row as an empty DATA array,
                            // so the user sees that row and no error message.
                            phones.add("Customer Details will show here");
                            customerIds.add(null);
                            totalTransacted.add(0.0);
                            orderTotals.add(0.0);
                            balances.add(0.0);
                            whatsappAccounts.add(null);
                            facebookAccounts.add(null);
                            emailAddresses.add(null);
                            kycChecks.add(null);
                            orderLists.add(null);
                            currencies.add("USD");


                            // Add placeholder data
                            ProfileData data = new ProfileData();
                            data.setKycCheck(null);
                            data.setOrderTotal(null);
                            data.setTotalAmount(0.0);
                            data.setCustomerId(null);
                            data.setName("Receive orders from customers");
                            data.setPhoneNumber("Customer Details will show here");
                            data.setBalance(null);
                            data.setEmailAddress(null);
                            data.setFacebookNumber(null);
                            data.setTelegram(null);
                            data.setWhatsappNumber(null);
                            data.setTimeCreated(null);
                            data.setCurrency("USD");
// Generate initial based on the new name value
                            Pattern p = Pattern.compile("\\p{L}");
                            // As in the empty-array branch, the initial taken from "Order" is "O".
                            Matcher m = p.matcher("Order");
                            String initial = " N/A";
                            if (m.find()) {
                                initial = String.valueOf("Order".charAt(m.start()));
                            }
                            data.setInitial(initial);
                            customers.add(data);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    } catch (JSONException e) {
                        // A JSON error leaves customers as they were, and the spinner is already
                        // hidden.
                        e.printStackTrace();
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

                        // Hides the spinner and restores touch on any network or HTTP failure.
                        // Unlike the upload, a failed list load shows no dialog or toast, only the
                        // log line.
                        hideLoading();
                        Log.e("error is ", "" + error);
                        String errorMessage;
                        // networkResponse is null when no HTTP reply arrived, as with a timeout or
                        // no connection. The status and body are read only when a reply exists.
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            try {
                                errorMessage = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is always available
                            }
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Basic auth is rebuilt from app each time headers are requested. "user:pass" is
                // Base64 encoded with NO_WRAP, so no line break ends up inside the header value.
                String authHeader = "Basic " + Base64.encodeToString(String.format("%s:%s", app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);
                String acceptString = "application/json";
                String contentString = "application/json";
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", contentString);
                headers.put("Accept", acceptString);
                headers.put("Authorization", authHeader);
                return headers;
            }
        };

        // Each call builds its own queue from the application context and adds this one request to
        // it.
        RequestQueue smsRequest = Volley.newRequestQueue(context);
        // An 80000 ms initial timeout, one retry and a backoff multiplier of 1. On retry Volley
        // adds the timeout times the multiplier, so the retry waits up to 160000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1f));
        smsRequest.add(request);

    }

    /**
     * Click handler for the add button. The whole contact flow starts from the permission check.
     */
    private void onAddContactClicked(View v) {
        checkContactPermission();
    }

    /**
     * Either asks for READ_CONTACTS, which continues in onRequestPermissionsResult, or goes
     * straight to the picker when the permission is already granted. onActivityResult also calls
     * this when the permission is gone by the time a contact comes back.
     */
    private void checkContactPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_CONTACTS"},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            launchContactPicker();
        }
    }

    private void launchContactPicker() {
        // ACTION_PICK on the contacts URI lets the user choose one contact, whose content URI
        // comes back in onActivityResult.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickIntent, CONTACT_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the picker gives a result code other than RESULT_OK, so nothing happens. A
        // null intent or a null URI is also ignored.
        if (requestCode == CONTACT_PICKER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Uri contactUri = data.getData();

            if (contactUri != null) {
                // First check if we have permission
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_CONTACTS");

                // Reading the picked contact's rows needs READ_CONTACTS, so the check is repeated
                // here instead of relying on the earlier grant.
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, proceed with contact access
                    ContentResolver contentResolver = getContentResolver();

                    // Get contact ID and name
                    Cursor contactCursor = contentResolver.query(
                            contactUri,
                            new String[]{
                                    ContactsContract.Contacts._ID,
                                    ContactsContract.Contacts.DISPLAY_NAME
                            },
                            null, null, null);

                    // Only the first row for the contact URI is read. An empty or null cursor
                    // means nothing is uploaded.
                    if (contactCursor != null && contactCursor.moveToFirst()) {
                        // Get the index of each column before using it
                        int idColumnIndex = contactCursor.getColumnIndex(ContactsContract.Contacts._ID);
                        int nameColumnIndex = contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                        // getColumnIndex returns -1 for a missing column. The >= 0 checks below
                        // then leave the id or name null instead of throwing.
                        String contactId = null;
                        String contactName = null;

                        // Process the columns if they exist
                        if (idColumnIndex >= 0) {
                            contactId = contactCursor.getString(idColumnIndex);
                        }

                        if (nameColumnIndex >= 0) {
                            contactName = contactCursor.getString(nameColumnIndex);
                        }

                        // Closed before the next queries, because everything needed from it is
                        // already in contactId and contactName.
                        contactCursor.close();

                        // Make a list to hold the contact data
                        List<JSONObject> contactsList = new ArrayList<>();

                        // Without an id, no phone or email can be looked up and no upload happens.
                        if (contactId != null) {
                            // Query for phone numbers
                            Cursor phoneCursor = contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null);

                            String phoneNumber = null;
                            // Only the first phone row is used when the contact has several
                            // numbers. A contact with none leaves phoneNumber null.
                            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                                int phoneColumnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                if (phoneColumnIndex >= 0) {
                                    phoneNumber = phoneCursor.getString(phoneColumnIndex);
                                }
                                phoneCursor.close();
                            }

                            // Query for email addresses
                            Cursor emailCursor = contentResolver.query(
                                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                    new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null);

                            String email = null;
                            // The same rule applies to email: only the first address is used, and
                            // it stays null when the contact has none.
                            if (emailCursor != null && emailCursor.moveToFirst()) {
                                int emailColumnIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
                                if (emailColumnIndex >= 0) {
                                    email = emailCursor.getString(emailColumnIndex);
                                }
                                emailCursor.close();
                            }

                            // Create a new JSONObject for this contact
                            JSONObject contactObject = new JSONObject();

                            try {
                                // org.json's put with a null value removes the key instead of
                                // storing null. A contact without a phone or email is therefore
                                // sent without that key.
                                contactObject.put("full_name", contactName);
                                contactObject.put("phone_number", phoneNumber);
                                contactObject.put("email_address", email);

                                // Add this contact to our list
                                contactsList.add(contactObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Upload the contact data to the server
                            uploadContacts(contactsList);
                        }
                    }
                } else {
                    // We don't have permission, request it
                    checkContactPermission();
                }
            }
        }
    }

    /**
     * Back opens the drawer activity without calling super, so this activity is not finished and
     * stays on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent TransferIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
        startActivity(TransferIntent);
    }
    /**
     * Order matters here: the views and every list are created before the adapter. app,
     * recyclerView and the adapter are all set before loadCustomers, whose request and later
     * callbacks use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.startnewmessagecontact);

        // MODE_NIGHT_NO sets the default for every AppCompat activity in the process, not only
        // this one, and forces the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        loadingIndicator = findViewById(R.id.progressBar);
        customerNameInput = findViewById(R.id.customernametext);

        // Find views
        addButton = findViewById(R.id.addcardbutton);
        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_gchannel);
        setSupportActionBar(toolbar);

        // Enable the back button in the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Handle toolbar back button click
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle back button click
                Intent TransferIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                // The toolbar arrow does the same as onBackPressed: it opens the drawer activity
                // and leaves this one running.
                startActivity(TransferIntent);

            }
        });
        // Set the title if needed
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The title goes in the toolbar's own TextView because the action bar's built-in title is
        // switched off above.
        toolbarTitle.setText("New Chat");


        // The application object must be a SelvonixApp, because the username and password come
        // from it.
        app = (SelvonixApp) getApplicationContext();
        // Stored separately from app so the request code can use a plain Context for Volley.
        context = getApplicationContext();
        // All lists start empty here. loadCustomers only adds to them, and the search watcher
        // reads customers.
        customers = new ArrayList<>();
        names = new ArrayList<>();
        phones = new ArrayList<>();
        customerIds = new ArrayList<>();
        totalTransacted = new ArrayList<>();
        orderTotals = new ArrayList<>();
        balances = new ArrayList<>();
        whatsappAccounts = new ArrayList<>();
        facebookAccounts = new ArrayList<>();
        emailAddresses = new ArrayList<>();
        kycChecks = new ArrayList<>();
        orderLists = new ArrayList<>();
        currencies = new ArrayList<>();


        // Create a copy of the original customers list for filtering.
        List<ProfileData> filteredList = new ArrayList<>(customers);
        // Set up RecyclerView
        recyclerView = findViewById(R.id.customer_history_recycler);


        customerNameInput = findViewById(R.id.customernametext);
        // Each keystroke rebuilds filteredList from customers, so searches use the rows of the
        // most recent load. The filtered list object is created once above and reused for every
        // change.
        customerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear the filtered list.
                filteredList.clear();

                // An empty field gives back every customer, including the hint row when that is
                // the only entry.
                if (s.length() == 0) {
                    // If search is empty, use the full list.
                    filteredList.addAll(customers);
                } else {
                    // Filter the customers based on the search text.
                    for (ProfileData data : customers) {
                        // Ensure that the name is not null before checking contains.
                        if (data.getName() != null && data.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            // The match is a case-insensitive substring of the display name, so
                            // "an" matches "Diana". Rows whose name is null never match a
                            // non-empty search.
                            filteredList.add(data);
                        }
                    }
                }

                // Update the adapter with the new filtered list.
                adapter.updateList(filteredList);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing needed here
            }
        });


        // Set up adapter
        adapter = new CustomerChatAdapter(this, customers);
        // LinearLayoutManager gives a vertical list, so position 0 in scrollToPosition is the top
        // row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Load initial data
        loadCustomers();



        // Set click listener
        addButton.setOnClickListener(v -> onAddContactClicked(v));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the READ_CONTACTS request code is handled. An empty grantResults, which a cancelled
        // prompt can produce, counts as denied and shows the toast.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, launch contact picker
                launchContactPicker();
            } else {
                // Permission denied
                Toast.makeText(this, "Permission to access contacts is required to use this feature",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }



    // Uploads the picked contacts to the server
    public void uploadContacts(List<JSONObject> contacts) {
        // Sends the picked contacts to the server and, on a success status, reloads the list so
        // the new customer appears. onActivityResult calls it with a list of one contact object,
        // and the spinner blocks touches until a reply or error arrives.
        showLoading();
        Log.d("Sending JSON Object", "OBJECT TO SERVER: " + contacts);

        // Prepare the JSON array
        JSONArray jsonArray = new JSONArray(contacts);
        Log.d("Sending JSON ARRAY", "JSON Array to server: " + jsonArray);


        // The body has the shape {"data": [contact objects], "userid": username}. The JSONObject
        // built from this map turns the List into a JSON array.
        Map<String, Object> checkUserJson = new HashMap<>();
        // Add "data" key for request body
        checkUserJson.put("data", contacts);
        checkUserJson.put("userid", app.getUsername());
        Log.e("Request Payload", new JSONObject(checkUserJson)+"");


        String result_url = "https://api.shopchat.example/v1/store/uploadcustomerjson";
        // Method code 1 is Volley's POST.
        Request<JSONObject> request = new JsonObjectRequest(1, result_url, new JSONObject(checkUserJson), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Add response", "Response : " + response.toString());
                hideLoading();


                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject jobj = new JSONObject(response.toString());
                        String status;
                        // status, message and CODE are all read before the status check, and
                        // getString throws on a missing key. A reply lacking any of them ends in
                        // the catch with no reload and no dialog, even when the status is success.
                        status = jobj.getString("status");
                        String message = jobj.getString("message");
                        String code = jobj.getString("CODE");
                        if (status.toLowerCase().matches("success") ) {
                            // Success reloads the whole customer list. loadCustomers clears
                            // customers first, so the new contact shows without repeating older
                            // rows.
                            loadCustomers();
                        } else {
                            // Any other status shows the server's message text in a cancelable
                            // dialog. The dialog is built on the activity, since a dialog needs an
                            // activity window.
                            AlertDialog alertDialog = new AlertDialog.Builder(startnewmessagecontact.this).create();
                            alertDialog.setCancelable(true);

                            alertDialog.setTitle("Add contact failed");
                            alertDialog.setMessage(message);
                            alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
                        // On a network or HTTP failure the user gets both a dialog and a long
                        // toast with the same text.
                        hideLoading();
                        AlertDialog alertDialog = new AlertDialog.Builder(startnewmessagecontact.this).create();
                        alertDialog.setCancelable(true);

                        alertDialog.setTitle("Add contact failed");
                        alertDialog.setMessage("Connection Error :Fix your connection & try again");
                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                        Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG).show();
                        String errorMessage;
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            try {
                                errorMessage = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is always available
                            }
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Same Basic auth headers as the list request, rebuilt from app when the request
                // is sent.
                String authHeader = "Basic " + Base64.encodeToString(String.format("%s:%s", app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);
                String acceptString = "application/json";
                String contentString = "application/json";
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", contentString);
                headers.put("Accept", acceptString);
                headers.put("Authorization", authHeader);
                return headers;
            }
        };

        RequestQueue smsRequest = Volley.newRequestQueue(getApplicationContext());
        // Same retry rule as the list request: 80000 ms, then up to 160000 ms on the single retry.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1f));
        smsRequest.add(request);
    }

    /**
     * Holder for one order line's 21 values, set once through the constructor. It has no setters
     * or getters, and toString is its only way to read them out. As a non-static inner class it
     * needs an activity instance to be constructed.
     */
    public class OrderData {
        private String currency;
        private String customerEmail;
        private String customerId;
        private String customerPhone;
        private String deliveryAddress;
        private String deliveryId;
        private String deliveryMode;
        private String deliveryName;
        private String deliveryProvider;
        private String deliveryStatus;
        private String merchantId;
        private String paymentId;
        private String paymentMode;
        private String paymentStatus;
        private String productId;
        private String productName;
        private String productQuantity;
        private String timeDelivered;
        private String timeRequested;
        private double totalPrice;
        private String unitPrice;

        /**
         * Stores each value as given, with no null checks or parsing. totalPrice is the only
         * numeric field, and unitPrice and productQuantity stay text.
         */
        public OrderData(String currency, String customerEmail, String customerId, String customerPhone,
                         String deliveryAddress, String deliveryId, String deliveryMode, String deliveryName,
                         String deliveryProvider, String deliveryStatus, String merchantId, String paymentId,
                         String paymentMode, String paymentStatus, String productId, String productName,
                         String productQuantity, String timeDelivered, String timeRequested, double totalPrice,
                         String unitPrice) {
            this.currency = currency;
            this.customerEmail = customerEmail;
            this.customerId = customerId;
            this.customerPhone = customerPhone;
            this.deliveryAddress = deliveryAddress;
            this.deliveryId = deliveryId;
            this.deliveryMode = deliveryMode;
            this.deliveryName = deliveryName;
            this.deliveryProvider = deliveryProvider;
            this.deliveryStatus = deliveryStatus;
            this.merchantId = merchantId;
            this.paymentId = paymentId;
            this.paymentMode = paymentMode;
            this.paymentStatus = paymentStatus;
            this.productId = productId;
            this.productName = productName;
            this.productQuantity = productQuantity;
            this.timeDelivered = timeDelivered;
            this.timeRequested = timeRequested;
            this.totalPrice = totalPrice;
            this.unitPrice = unitPrice;
        }

        /**
         * Lists every field with string values in single quotes, so a null string prints as 'null'
         * and totalPrice prints unquoted.
         */
        @Override
        public String toString() {
            return "OrderData{" +
                    "currency='" + currency + '\'' +
                    ", customerEmail='" + customerEmail + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", customerPhone='" + customerPhone + '\'' +
                    ", deliveryAddress='" + deliveryAddress + '\'' +
                    ", deliveryId='" + deliveryId + '\'' +
                    ", deliveryMode='" + deliveryMode + '\'' +
                    ", deliveryName='" + deliveryName + '\'' +
                    ", deliveryProvider='" + deliveryProvider + '\'' +
                    ", deliveryStatus='" + deliveryStatus + '\'' +
                    ", merchantId='" + merchantId + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", paymentMode='" + paymentMode + '\'' +
                    ", paymentStatus='" + paymentStatus + '\'' +
                    ", productId='" + productId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productQuantity='" + productQuantity + '\'' +
                    ", timeDelivered='" + timeDelivered + '\'' +
                    ", timeRequested='" + timeRequested + '\'' +
                    ", totalPrice=" + totalPrice +
                    ", unitPrice='" + unitPrice + '\'' +
                    '}';
        }
    }


    /**
     * Reverses showLoading: hides the spinner and clears FLAG_NOT_TOUCHABLE. Both listeners of
     * both requests call it before doing anything else with the reply, so input returns after
     * every response or error.
     */
    public void hideLoading() {
        this.loadingIndicator.hide();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no second load or upload can
     * start until hideLoading runs. The flag is passed as both value and mask, so only that bit
     * changes.
     */
    public void showLoading() {
        this.loadingIndicator.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

}
