/*
 * Shows a merchant's customers fetched from a remote service, lets the user filter them by name,
 * hand a selection on to the broadcast message screen, and add a device contact as a new customer.
 * onCreate wires the views, builds the adapter over the customers list and calls loadCustomers.
 * The Volley response then clears and refills that same list, either with one placeholder row or
 * with one row per server record, and notifies the adapter. Adding a contact runs
 * requestContactsPermission, then pickContact, then onActivityResult, then uploadCustomers, and a
 * successful upload calls loadCustomers again to refresh the list. showProgress and hideProgress
 * bracket each network call and block touches on the window while a request is pending.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import adapters.CustomerProfileAdapter;
import app.data.ProfileData;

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

/**
 * Extends AppCompatActivity so the layout's Toolbar can be installed as the support action bar and
 * so AppCompatDelegate's night-mode setting applies to this screen.
 */
public class customerprofile extends AppCompatActivity {

    MaterialCardView cardView;
    MaterialButton selectedOptionsButton;
    /**
     * Passed to the CustomerProfileAdapter constructor in onCreate. loadCustomers clears and
     * refills this same list object and then calls notifyDataSetChanged, and the name filter
     * always reads from it as the full, unfiltered set.
     */
    ArrayList<ProfileData> customers;
    /**
     * Filled in step with customers by loadCustomers: each row built there, real or placeholder,
     * appends one entry to every one of these twelve lists.
     */
    ArrayList<String> displayNames;
    ArrayList<String> phoneNumbers;
    ArrayList<String> customerIds;
    ArrayList<Double> totalTransacted;
    ArrayList<Double> orderTotals;
    ArrayList<Double> unusedAmounts;
    ArrayList<String> whatsappAccounts;
    ArrayList<String> facebookAccounts;
    ArrayList<String> emailAddresses;
    ArrayList<String> kycChecks;
    /**
     * Per-customer lists parsed from ORDER_DATA. A real row always adds a list here, possibly
     * empty. The placeholder row adds null instead.
     */
    ArrayList<List<CustomerOrderLine>> orderLists;
    ArrayList<String> currencies;

    CustomerProfileAdapter customerAdapter;
    private RecyclerView recyclerView;
    /**
     * Every text change in this field rebuilds the filtered list that is handed to the adapter.
     */
    TextInputEditText customerNameInput;

    private String searchText = "";
    private int maxRetryAttempts = 2;
    private int retryBackoff = 1;
    SelvonixApp application;
    Context appContext;
    ImageButton addCardButton;

    String countryIso = "US";
    String balance = "0.00";
    String countryCode = "1";
    String currencyCode = "USD";

    String orderCount = "0";
    String quantity = "1";
    String subtotal = "0.00";
    String taxAmount = "0.00";
    String pendingAmount = "0.00";
    String discountAmount = "0.00";
    String shippingAmount = "0.00";
    String totalAmount = "0.00";
    String itemCount = "0";
    String pointsBalance = "0";
    String refundAmount = "0.00";
    String returnCount = "0";

    String accountType = "merchant";
    String notes = "";
    String brandName = "Storefront Business";
    String storeName = null;
    String storeCountry = "US";
    String storeCurrency = "USD";
    String storeReference = null;
    String userPassword = null;
    String isVerified = "NO";
    String appTitle = "Storefront";
    String defaultUserLabel = "User";
    String hasContacts = "No";
    String isEnabled = "YES";
    String customerType = "retail";
    String selectedCustomer = null;
    String isSubscribed = "NO";
    String selectedDate = null;

    String sourceLabel = null;
    String targetLabel = null;
    String selectedContactName = null;
    String monthlySpend = "0.00";
    String tierName = "BRONZE";
    String isPremium = "NO";
    String weeklySpend = "0.00";
    String isActive = "NO";
    String isFlagged = "NO";
    String isBlocked = "NO";
    String isNew = "NO";
    String isDeleted = "NO";


    int pageIndex = 0;
    int pageSize = 0;
    int totalPages = 0;
    int currentPage = 0;
    int lastSyncIndex = 0;
    int retryIndex = 0;
    float scrollOffset = 0.00f;


    String expiryDate = "01/30";
    String maskedCardNumber = "XXXXXXXXXXXXXXXX";
    TextView toolbarTitle;
    /**
     * Shown by showProgress and hidden by hideProgress. These calls are paired around each network
     * request.
     */
    AVLoadingIndicatorView progressBar;

    /**
     * Currency stamped on every real customer row and added to currencies. The per-order currency
     * from the server is kept only inside each CustomerOrderLine.
     */
    String defaultCurrency = "USD";

    String selectedFilter = null;
    String selectedCount = "0";
    String selectedTotal = "0";
    String selectedPrice = "0";
    String selectedQuantity = "0";
    String selectedLabel = null;
    String selectedNote = null;
    String selectedId = "0";

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
        startActivity(intent);
    }

    /**
     * Sets up the views, the live name filter and both button handlers, then starts the first
     * customer fetch. The lint suppression covers the notifyDataSetChanged calls inside the
     * listeners created here.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_profiles);
        // setDefaultNightMode is a process-wide AppCompat setting, so forcing light mode here also
        // affects activities opened after this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Log.e("ACTIVITY START", "Profile activity");
        progressBar = findViewById(R.id.progressBar);
        cardView = findViewById(R.id.maincardmaterialview);
        selectedOptionsButton = findViewById(R.id.selectedOptions);
        addCardButton = findViewById(R.id.addcardbutton);
        Toolbar toolbar = findViewById(R.id.toolbarprofilesettings);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up-arrow settings are applied only when an
        // action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation arrow launches the drawer activity in the same way as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                startActivity(i);
            }
        });
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Customer Profiles");

        // The cast requires SelvonixApp to be the application class; any other application class
        // would throw ClassCastException here at startup.
        application = (SelvonixApp) getApplicationContext();
        appContext = getApplicationContext();

        // These lists must exist before loadCustomers runs, because its response listener appends
        // to them and clears customers.
        customers = new ArrayList<>();
        displayNames = new ArrayList<>();   // initialize
        phoneNumbers = new ArrayList<>();
        customerIds = new ArrayList<>();
        totalTransacted = new ArrayList<>();
        orderTotals = new ArrayList<>();
        unusedAmounts = new ArrayList<>();
        whatsappAccounts = new ArrayList<>();
        facebookAccounts = new ArrayList<>();
        emailAddresses = new ArrayList<>();
        kycChecks = new ArrayList<>();
        orderLists = new ArrayList<>();
        currencies = new ArrayList<>();

        // Copied while customers is still empty, so it starts empty. It is a local that is never
        // reassigned, so the TextWatcher can capture it, and onTextChanged rebuilds its contents
        // on every change.
        List<ProfileData> filteredCustomers = new ArrayList<>(customers);
        

        recyclerView = findViewById(R.id.customer_history_recycler);
        customerNameInput = findViewById(R.id.customernametext);

        customerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The result is rebuilt from the full list on each change, not narrowed from the
                // previous result. Deleting characters therefore widens the match again.
                filteredCustomers.clear();
                // An empty query restores every row, including the placeholder row when that is
                // all customers holds.
                if (charSequence.length() == 0) {
                    filteredCustomers.addAll(customers);
                } else {
                    for (ProfileData customer : customers) {
                        // The match is a case-insensitive substring test, and rows with a null
                        // name never match. For example, the query "an" keeps "Anna" and "Diane"
                        // but drops a row whose name is null.
                        if (customer.getName() != null &&
                                customer.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredCustomers.add(customer);
                        }
                    }
                }
                // customerAdapter is assigned a few lines below. By the time the user types,
                // onCreate has finished and the field is set.
                customerAdapter.updateList(filteredCustomers);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Do nothing
            }
        });



        // The adapter starts over an empty list. Rows appear only once the asynchronous response
        // from loadCustomers fills customers and notifies it.
        customerAdapter = new CustomerProfileAdapter(this, customers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(customerAdapter);
        // Returns at once. The Volley request completes later, and its listeners run on the main
        // thread, where they update the list.
        loadCustomers();

        // The selection is passed through the application object instead of Intent extras, so
        // broadcastmessageActivity must read it from SelvonixApp.
        selectedOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get selected customers
                List<ProfileData> selectedCustomers = customerAdapter.getSelectedCustomers();

                // Log them
                Log.e("Selected Customer List", "This list : " + selectedCustomers);

                // Save in the application
                application.setSelectedCustomers(selectedCustomers);

                // Navigate to message activity
                Intent intent = new Intent(getApplicationContext(), broadcastmessageActivity.class);
                startActivity(intent);

            }
        });


        // Starts the add-contact flow, which first makes sure READ_CONTACTS is granted.
        addCardButton.setOnClickListener(this::onAddCardClicked);
    }
    /**
     * Fetches the customer list and rebuilds customers from the reply. The progress overlay goes
     * up first, and both the success and the error listener call hideProgress, so touches are
     * re-enabled whatever the outcome.
     */
    private void loadCustomers() {
        showProgress();

        Map<String, String> postParam = new HashMap<String, String>();
        // The username goes in the JSON body. The same username, together with the password, is
        // also sent in the Basic Authorization header built in getHeaders.
        postParam.put("username", application.getUsername());

        Log.d("GET Customer list API User Name", ""+ application.getUsername());
        Log.d("Get Customer list API Password", "<redacted>");
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, "https://api.storefront-service.example/v1/store/customerlist", new JSONObject(postParam),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        hideProgress();
                        Log.e("response", "response " + json.toString());
                        if (!json.equals(null)) {
                            Log.e("response", "response " + json.toString());
                            try {

                                JSONObject jsono = new JSONObject(json.toString());

                                // getString throws JSONException when status or DETAILS is
                                // missing. The catch at the end then only logs the error, and the
                                // list is left as it was.
                                String status = jsono.getString("status");

                                String details = jsono.getString("DETAILS");

                                // matches tests the whole string after lowercasing. "SUCCESS" and
                                // "Success" pass, but "success." does not.
                                if (status.toLowerCase().matches("success")) {
                                    JSONArray customerDataArray = jsono.getJSONArray("DATA");
                                    // An empty DATA array is shown as a single prompt row instead
                                    // of an empty list.
                                    if (customerDataArray.length() == 0) {

                                        customers.clear();

                                        // The placeholder row still appends one entry to each
                                        // parallel list, so they grow in step with the rows built
                                        // for real customers.
                                        displayNames.add("Receive orders from customers");
                                        phoneNumbers.add("Customer Details will show here");
                                        customerIds.add(null);
                                        totalTransacted.add(0.0);
                                        orderTotals.add(0.0);
                                        unusedAmounts.add(0.0);
                                        whatsappAccounts.add(null);
                                        facebookAccounts.add(null);
                                        emailAddresses.add(null);
                                        kycChecks.add(null);
                                        orderLists.add(null);
                                        currencies.add("USD");

                                        // The placeholder ProfileData puts the prompt texts in the
                                        // name and phone fields, a zero total amount and a null
                                        // order total, and USD as the currency.
                                        ProfileData empty = new ProfileData();
                                        empty.setKycCheck(null);
                                        empty.setOrderTotal(null);
                                        empty.setTotalAmount(0.0);
                                        empty.setCustomerId(null);
                                        empty.setName("Receive orders from customers");
                                        empty.setPhoneNumber("Customer Details will show here");
                                        empty.setOrderLines(null);
                                        empty.setEmailAddress(null);
                                        empty.setFacebookNumber(null);
                                        empty.setTelegramAccount(null);
                                        empty.setWhatsappNumber(null);
                                        empty.setTimeCreated(null);
                                        empty.setCurrency("USD");

                                        // The first Unicode letter of "Order" is at index 0, so
                                        // the placeholder's initials are always "O".
                                        String id = "Order";
                                        Pattern pattern = Pattern.compile("\\p{L}");
                                        Matcher matcher = pattern.matcher(id);
                                        String initials;
                                        if (matcher.find()) {
                                            initials = String.valueOf(id.charAt(matcher.start()));
                                        } else {
                                            initials = " N/A";
                                        }
                                        empty.setInitials(initials);
                                        customers.add(empty);
                                        customerAdapter.notifyDataSetChanged();


                                    } else {
                                        customers.clear();
                                        // Walks DATA from the last element to the first, so the
                                        // server's last entry becomes row 0. A DATA of [A, B, C]
                                        // is shown as C, B, A.
                                        for (int i = customerDataArray.length() - 1; i >= 0; i--)  {

                                            JSONObject obj = customerDataArray.getJSONObject(i);
                                            // With Android's org.json, optString returns the null
                                            // fallback only when a key is absent. An explicit JSON
                                            // null comes back as the text "null", which is why the
                                            // name fallback below also tests for that text.
                                            String kycCheck = obj.optString("KYC_CHECK", null);
                                            // optDouble yields 0.0 when the key is missing or its
                                            // value cannot be read as a number. Numeric strings
                                            // such as "12.5" are parsed.
                                            Double orderTotal = obj.optDouble("ORDER_TOTAL", 0.0);

                                            Double total_transcated = obj.optDouble("TOTAL_TRANSACTED", 0.0);
                                            String customerId = obj.optString("customer_id", null);
                                            String emailAddress = obj.optString("email_address", null);
                                            String facebookAccount = obj.optString("facebook_account", null);
                                            String fullNames = obj.optString("full_names", null);
                                            String phoneNumber = obj.optString("phone_number", null);
                                            String telegramAccount = obj.optString("telegram_account", null);
                                            String whatsappAccount = obj.optString("whatsapp_account", null);
                                            // A missing time_created becomes "0", which the date
                                            // code below turns into epoch zero.
                                            String timeCreated = obj.optString("time_created", "0");


                                            JSONArray orderDataArray = obj.optJSONArray("ORDER_DATA");

                                            List<CustomerOrderLine> orderList = new ArrayList<>();

                                            // Locale.US keeps the decimal point so Double.valueOf can parse it back
                                            String formattedOrderTotal = String.format(Locale.US, "%.2f", orderTotal);
                                            String formattedTotalTransacted = String.format(Locale.US, "%.2f", total_transcated);

                                            // Rounds each amount to two decimals by formatting and
                                            // parsing it back. For example, 19.999 formats to
                                            // "20.00" and is stored as 20.0.
                                            orderTotal = Double.valueOf(formattedOrderTotal);
                                            total_transcated = Double.valueOf(formattedTotalTransacted);


                                            // optJSONArray returns null when ORDER_DATA is absent
                                            // or is not an array. In that case orderList stays
                                            // empty rather than null.
                                            if (orderDataArray != null) {
                                                for (int j = 0; j < orderDataArray.length(); j++) {
                                                    // The try is inside the loop, so one element that is
                                                    // not an object is logged and skipped while the
                                                    // remaining orders are still parsed.
                                                    try {
                                                        JSONObject orderData = orderDataArray.getJSONObject(j);

                                                        String currency = orderData.optString("currency", null);
                                                        String customerEmail = orderData.optString("customer_email", null);
                                                        String orderCustomerId = orderData.optString("customer_id", null);
                                                        String customerPhone = orderData.optString("customer_phone", null);
                                                        String deliveryAddress = orderData.optString("delivery_address", null);
                                                        String deliveryId = orderData.optString("delivery_id", null);
                                                        String deliveryMode = orderData.optString("delivery_mode", null);
                                                        String deliveryName = orderData.optString("delivery_name", null);
                                                        String deliveryProvider = orderData.optString("delivery_provider", null);
                                                        String deliveryStatus = orderData.optString("delivery_status", null);
                                                        String merchantId = orderData.optString("merchantid", null);
                                                        String paymentId = orderData.optString("payment_id", null);
                                                        String paymentMode = orderData.optString("payment_mode", null);
                                                        String paymentStatus = orderData.optString("payment_status", null);
                                                        String productId = orderData.optString("product_id", null);
                                                        String productName = orderData.optString("product_name", null);
                                                        String productQuantity = orderData.optString("product_quantity", null);
                                                        String timeDelivered = orderData.optString("time_delivered", null);
                                                        String timeRequested = orderData.optString("time_requested", null);
                                                        // total_price is the only numeric order field.
                                                        // unit_price and product_quantity are kept as raw
                                                        // text.
                                                        double totalPrice = orderData.optDouble("total_price", 0.0);
                                                        String unitPrice = orderData.optString("unit_price", "0.00");

                                                        // Arguments are positional and all but totalPrice
                                                        // are Strings. Swapping two of them would compile
                                                        // silently and store values in the wrong fields.
                                                        CustomerOrderLine data = new CustomerOrderLine(
                                                                currency, customerEmail, orderCustomerId, customerPhone, deliveryAddress,
                                                                deliveryId, deliveryMode, deliveryName, deliveryProvider, deliveryStatus,
                                                                merchantId, paymentId, paymentMode, paymentStatus, productId, productName,
                                                                productQuantity, timeDelivered, timeRequested, totalPrice, unitPrice
                                                        );
                                                        orderList.add(data);
                                                    } catch (JSONException jsonException) {
                                                        Log.e("JSONError", "Error parsing order data", jsonException);
                                                    }
                                                }
                                            } else {
                                                Log.e("OrderDataArray", "Order data array is null");
                                            }


                                            /* ====================== FORMAT THE DATE  START ======================*/


                                            long epoch;

                                            // time_created is read as whole seconds since the
                                            // epoch.
                                            try {

                                                epoch = Long.parseLong(timeCreated);

                                            } catch (NumberFormatException e) {

                                                // Fallback for decimal strings such as
                                                // "1700000000.9", which are truncated toward zero to
                                                // 1700000000. A value that neither parse accepts
                                                // maps to the start of the epoch, as a missing key does.
                                                try {
                                                    epoch = (long) Double.parseDouble(timeCreated);
                                                } catch (NumberFormatException nfe) {
                                                    epoch = 0L;
                                                }

                                            }

                                            // Converts seconds to milliseconds for Date. For
                                            // example, 1700000000 becomes 1700000000000.
                                            long timestampMillis = epoch * 1000L;


                                            Date dateObject = new Date(timestampMillis);

                                            // Uses the device's default locale and time zone. The
                                            // doubled single quote is an escaped literal quote, so
                                            // the output reads as a weekday, month, day, an
                                            // apostrophe and a two-digit year, the word "at", and
                                            // a 12-hour time with an AM/PM marker.
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                                            String formattedServerTime = dateFormat.format(dateObject);

                                            /* ==================== FORMAT THE DATE  END ====================== */


                                            phoneNumbers.add(phoneNumber);
                                            customerIds.add(customerId);
                                            totalTransacted.add(total_transcated);
                                            orderTotals.add(orderTotal);
                                            // Real rows add null here while placeholder rows add
                                            // 0.0, so any reader of unusedAmounts has to handle
                                            // both.
                                            unusedAmounts.add(null);
                                            whatsappAccounts.add(whatsappAccount);
                                            facebookAccounts.add(facebookAccount);
                                            emailAddresses.add(emailAddress);
                                            kycChecks.add(kycCheck);
                                            orderLists.add(orderList);
                                            currencies.add(defaultCurrency);

                                            // Display-name fallback, checked in order. If name,
                                            // phone and id are all empty, the name becomes null.
                                            // If only the id is set and it is not the text "null",
                                            // the id is used. If the name is empty or the text
                                            // "null" and a phone exists, the phone is used.
                                            // optString returns its null fallback only when a key
                                            // is absent, and an absent key counts as empty here.
                                            if (isMissing(fullNames) && isMissing(phoneNumber) && isMissing(customerId)) {
                                                fullNames = null;
                                            } else if (isMissing(fullNames) && isMissing(phoneNumber) && !isMissing(customerId) && !customerId.equalsIgnoreCase("null")) {
                                                fullNames = customerId;
                                            } else if (isMissing(fullNames) && !isMissing(phoneNumber) || "null".equalsIgnoreCase(fullNames) && !isMissing(phoneNumber)) {
                                                fullNames = phoneNumber;
                                            }

                                            Log.d("Transaction details being processed for: ", "" + fullNames);
                                            // Receives the resolved name, which is null when name,
                                            // phone and id were all empty.
                                            displayNames.add(fullNames);
                                            ProfileData book = new ProfileData();

                                            book.setKycCheck(kycCheck);
                                            book.setOrderTotal(orderTotal);

                                            book.setTotalAmount(total_transcated);

                                            book.setCustomerId(customerId);

                                            book.setName(fullNames);
                                            book.setPhoneNumber(phoneNumber);

                                            book.setOrderLines(orderList);

                                            book.setEmailAddress(emailAddress);
                                            book.setFacebookNumber(facebookAccount);
                                            book.setTelegramAccount(telegramAccount);
                                            book.setWhatsappNumber(whatsappAccount);

                                            // Stores the raw time_created text, not the formatted
                                            // date built above.
                                            book.setTimeCreated(timeCreated);

                                            book.setCurrency(defaultCurrency);

                                            Log.d("Added currency", defaultCurrency);

                                            // Initials come from the first letter anywhere in the
                                            // resolved name. "42 Shop" gives "S". A name with no
                                            // letters, such as "12345", or a null name gives "
                                            // N/A" with a leading space.
                                            String id = fullNames != null ? fullNames : "";
                                            Pattern pattern = Pattern.compile("\\p{L}");
                                            Matcher matcher = pattern.matcher(id);
                                            String initials;
                                            if (matcher.find()) {
                                                initials = String.valueOf(id.charAt(matcher.start()));
                                            } else {
                                                initials = " N/A";
                                            }
                                            book.setInitials(initials);

                                            customers.add(book);
                                        }

                                        // The adapter is notified once after the whole loop, and
                                        // the list then scrolls to row 0, where the last entry of
                                        // DATA now sits.
                                        customerAdapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                    }


                                } else {

                                    // A non-success status shows the same single prompt row as an
                                    // empty DATA array.
                                    customers.clear();

                                    displayNames.add("Receive orders from customers");
                                    phoneNumbers.add("Customer Details will show here");
                                    customerIds.add(null);
                                    totalTransacted.add(0.0);
                                    orderTotals.add(0.0);
                                    unusedAmounts.add(0.0);
                                    whatsappAccounts.add(null);
                                    facebookAccounts.add(null);
                                    emailAddresses.add(null);
                                    kycChecks.add(null);
                                    orderLists.add(null);
                                    currencies.add("USD");

                                    ProfileData empty = new ProfileData();
                                    empty.setKycCheck(null);
                                    empty.setOrderTotal(null);
                                    empty.setTotalAmount(0.0);
                                    empty.setCustomerId(null);
                                    empty.setName("Receive orders from customers");
                                    empty.setPhoneNumber("Customer Details will show here");
                                    empty.setOrderLines(null);
                                    empty.setEmailAddress(null);
                                    empty.setFacebookNumber(null);
                                    empty.setTelegramAccount(null);
                                    empty.setWhatsappNumber(null);
                                    empty.setTimeCreated(null);
                                    empty.setCurrency("USD");

                                    String id = "Order";
                                    Pattern pattern = Pattern.compile("\\p{L}");
                                    Matcher matcher = pattern.matcher(id);
                                    String initials;
                                    if (matcher.find()) {
                                        initials = String.valueOf(id.charAt(matcher.start()));
                                    } else {
                                        initials = " N/A";
                                    }
                                    empty.setInitials(initials);
                                    customers.add(empty);
                                    customerAdapter.notifyDataSetChanged();
                                }

                            } catch (JSONException e) {

                                // Progress was already hidden at the top of the listener, so a
                                // parse failure only logs the error and leaves the previous rows
                                // in place.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the overlay and logs the error. No dialog or toast is shown here,
                // unlike the upload error path.
                hideProgress();
                Log.e("error is ", "" + error);
                if (error != null) {
                    if (error.networkResponse != null) {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try {
                            String errorMessage = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Built on every call. "username:password" is Base64-encoded with NO_WRAP so that
                // no line break ends up inside the header value.
                String authHeader = "Basic " + Base64.encodeToString(String.format("%s:%s",
                        application.getUsername(), application.getPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", authHeader);
                return params;
            }
        };

        // A new RequestQueue is created for each call to loadCustomers.
        RequestQueue queue = Volley.newRequestQueue(appContext);
        int socketTimeout = 80000;
        // An 80000 ms timeout, one retry and a backoff multiplier of 1.0. After a first timeout,
        // Volley raises the timeout by 80000 × 1.0, so the retry waits up to 160000 ms and the
        // whole request can take up to 240000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }

    /**
     * Bound as a method reference to the add-card button. It only starts the permission check.
     */
    private void onAddCardClicked(View view) {
        requestContactsPermission();
    }

    /**
     * True only for null or "". A blank " " or the text "null" counts as present.
     */
    private static boolean isMissing(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult. When the permission is
     * already granted, the picker opens directly.
     */
    private void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Asynchronous. The user's answer arrives in onRequestPermissionsResult, which then
            // opens the picker.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    100
            );

        } else {
            pickContact();
        }
    }
    /**
     * Opens the system contact picker. Result code 1 is the value onActivityResult checks for.
     */
    private void pickContact() {

        Intent intent = new Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
        );

        startActivityForResult(intent, 1);
    }

    /**
     * Turns the picked contact into one JSON object with name, phone and email, and uploads it. A
     * cancelled pick, a missing URI or a lost permission ends the flow with no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1. Validate response
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }

        Uri contactUri = data.getData();
        if (contactUri == null) {
            return; // defensive guard
        }

        // 2. Permission check
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission may have been revoked while the picker was open. Asking again
            // restarts the flow from onRequestPermissionsResult, which reopens the picker instead
            // of continuing with this result.
            requestContactsPermission();
            return;
        }

        // 3. Load contact basic info
        String contactId = null;
        String contactName = null;

        // Reads only the id and display name of the chosen contact. The id is needed for the phone
        // and email lookups that follow.
        Cursor cursor = getContentResolver().query(
                contactUri,
                new String[]{
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME
                },
                null,
                null,
                null
        );

        if (cursor != null && cursor.moveToFirst()) {

            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIndex = cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME
            );

            // getColumnIndex returns -1 when the column is absent. The field then stays null
            // instead of throwing.
            contactId = idIndex >= 0 ? cursor.getString(idIndex) : null;
            contactName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;

            cursor.close();
        }

        // Without a contact id, neither the phone nor the email can be looked up, so the method
        // returns without uploading anything.
        if (contactId == null) {
            return;
        }

        // Holds a single contact because uploadCustomers takes a list.
        List<JSONObject> selectedContacts = new ArrayList<>();

        // 4. Fetch phone number (may be null)
        String phone = null;
        // Only the first matching row is used. For a contact with several numbers, the one sent is
        // whichever the provider returns first in its default order.
        Cursor phones = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId},
                null
        );

        if (phones != null && phones.moveToFirst()) {
            int phoneIndex = phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            );
            phone = phoneIndex >= 0 ? phones.getString(phoneIndex) : null;
            phones.close();
        }

        // 5. Fetch email (may be null)
        String email = null;
        // Same lookup as for the phone: the first email row for the contact, or null when the
        // contact has none.
        Cursor emails = getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[]{contactId},
                null
        );

        if (emails != null && emails.moveToFirst()) {
            int emailIndex = emails.getColumnIndex(
                    ContactsContract.CommonDataKinds.Email.ADDRESS
            );
            email = emailIndex >= 0 ? emails.getString(emailIndex) : null;
            emails.close();
        }

        // 6. Build JSON object (SAFE even if fields are null)
        JSONObject contact = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key. A contact without a
            // phone or email is therefore sent without that key rather than with a JSON null.
            contact.put("full_name", contactName);
            contact.put("phone_number", phone);
            contact.put("email_address", email);

            selectedContacts.add(contact);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadCustomers(selectedContacts);
    }


    /**
     * One order of a customer, from ORDER_DATA; the chat customer list (startnewmessagecontact) uses
     * it too. Fields are set once in the constructor and have no setters.
     */
    public static class CustomerOrderLine {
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
        /**
         * The only numeric field. It defaults to 0.0 when total_price is missing.
         */
        private double totalPrice;
        private String unitPrice;

        /**
         * Parameter order mirrors the order of the optString calls in loadCustomers, and the call
         * there depends on it.
         */
        public CustomerOrderLine(String currency, String customerEmail, String customerId, String customerPhone, String deliveryAddress, String deliveryId, String deliveryMode, String deliveryName, String deliveryProvider, String deliveryStatus, String merchantId, String paymentId, String paymentMode, String paymentStatus, String productId, String productName, String productQuantity, String timeDelivered, String timeRequested, double totalPrice, String unitPrice) {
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
         * Prints every field in constructor order under the label OrderData, so log lines show
         * that label rather than the class name.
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

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // Ignores results for any request code other than the 100 used by
        // requestContactsPermission.
        if (requestCode != 100) {
            return;
        }

        // Only one permission is requested, so only the first result is checked. An empty
        // grantResults, which happens when the request is interrupted, is treated as a denial.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            pickContact();

        } else {

            Toast.makeText(
                    this,
                    "Permission to access contacts is required to use this feature",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Clearing FLAG_NOT_TOUCHABLE lets the window accept touches again after showProgress blocked
     * them.
     */
    public void hideProgress() {

        progressBar.hide();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }


    /**
     * FLAG_NOT_TOUCHABLE makes the whole window, toolbar included, ignore touches until
     * hideProgress runs. Each network listener calls hideProgress for that reason.
     */
    public void showProgress() {

        progressBar.show();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Posts the given contacts for the current user. On success it reloads the list; on a failure
     * status or a network error it shows an alert dialog.
     */
    public void uploadCustomers(List<JSONObject> jsonArray) {
        showProgress();


        Log.d("Sending JSON Object", "OBJECT TO SERVER: " + jsonArray);
        Log.d("Sending JSON ARRAY", "JSON Array to server: " + new JSONArray(jsonArray));

        // new JSONObject(Map) turns the list into a JSON array under "data", so the body holds
        // "data" and "userid".
        Map<String, Object> payload = new HashMap<>();
        payload.put("data", jsonArray);
        payload.put("userid", application.getUsername());

        Log.e("Request Payload", String.valueOf(new JSONObject(payload)));
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                "https://api.storefront-service.example/v1/store/uploadcustomerjson",
                new JSONObject(payload),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.e("Add response", "Response : " + json.toString());
                        hideProgress();
                        if (!json.equals(null)) {
                            Log.e("response", "response " + json.toString());
                            try {

                                JSONObject jsono = new JSONObject(json.toString());

                                // status, message and CODE are all required. If any of them is
                                // missing, getString throws, and the JSONException is only logged,
                                // with no dialog.
                                String status = jsono.getString("status");

                                String message = jsono.getString("message");

                                String coderesp = jsono.getString("CODE");

                                if (status.toLowerCase().matches("success")) {

                                    // loadCustomers shows the progress overlay again and replaces
                                    // the whole list, so the added contact appears once that
                                    // second response arrives.
                                    loadCustomers();

                                } else {

                                    // On a non-success status, the server's message text is shown
                                    // in a cancelable dialog.
                                    AlertDialog alertDialog = new AlertDialog.Builder(
                                            customerprofile.this).create();

                                    // Setting Dialog Title
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Add contact failed");
                                    alertDialog.setMessage(message);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });

                                    // Showing Alert Message
                                    alertDialog.show();

                                }


                            } catch (JSONException e) {

                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }

                        } else

                        {
                            Log.e("Your Array Response", "Data Null");

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows both a dialog and a long toast with the same
                // connection-error text.
                hideProgress();
                AlertDialog alertDialog = new AlertDialog.Builder(
                        customerprofile.this).create();

                // Setting Dialog Title
                alertDialog.setCancelable(true);
                alertDialog.setTitle("Add contact failed");
                alertDialog.setMessage("Connection Error :Fix your connection & try again");
                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

                // Showing Alert Message
                alertDialog.show();

                Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again",
                        Toast.LENGTH_LONG).show();

                if (error != null) {
                    if (error.networkResponse != null) {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try {
                            String errorMessage = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }


            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Same Basic Authorization header as loadCustomers, built from the username and
                // password held by SelvonixApp.
                String authHeader = "Basic " + Base64.encodeToString(String.format("%s:%s",
                        application.getUsername(), application.getPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", authHeader);
                return params;
            }
        };

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        int socketTimeout = 80000;
        // Same policy as the fetch: an 80000 ms first attempt and one retry of up to 160000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);


    }

}
