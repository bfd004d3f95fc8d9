/*
 * Shows a seller's order history in a RecyclerView and lets them download an order report for a
 * chosen period. On creation it loads past orders with an authenticated Volley POST and lists them
 * in reverse server order. While resumed, it listens to local broadcasts: it appends orders pushed
 * as ORDER_BROADCAST and updates stored notification counts for the other actions. The download
 * button checks storage permission, then asks the backend over OkHttp for a report link for the
 * spinner's period. It fetches that link through DownloadCallback, whose success path comes back
 * into showFileOptions. The orders list is shared with the adapter, and changes to it are followed
 * by a notify call.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import adapters.ProductOrderAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.popupnotification;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * The lists and views are changed only on the main thread: Volley delivers its listeners there,
 * local broadcasts arrive there, and OkHttp results are posted back through runOnUiThread.
 */
public class order_listactivity extends AppCompatActivity {

    /**
     * Request code that ties the prompt in checkStoragePermission to onRequestPermissionsResult,
     * which resumes the report request after a grant.
     */
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 786;
    /**
     * Backing list passed to ProductOrderAdapter at creation. It is cleared and appended in place,
     * and each change is followed by a notify call on the adapter.
     */
    ArrayList<ProfileData> orders;

    ProductOrderAdapter orderAdapter;

    /**
     * Per-order values appended alongside orders by the history load and by ORDER_BROADCAST; only
     * orders is passed to the adapter.
     */
    ArrayList<String> deliveryAddresses;
    ArrayList<String> productQuantities;
    ArrayList<String> unitPrices;
    ArrayList<String> totalPrices;
    ArrayList<String> referenceIds;
    ArrayList<String> productNames;
    ArrayList<String> customerIds;
    ArrayList<String> descriptions;
    ArrayList<String> deliveryStatuses;
    ArrayList<String> extraInfos;
    ArrayList<Long> requestTimes;
    ArrayList<String> paymentTimes;
    ArrayList<String> currencies;
    ArrayList<String> titleCache;
    ArrayList<String> statusCache;
    ArrayList<String> detailCache;
    ArrayList<String> avatars;
    ArrayList<String> extraCache;
    /**
     * Chat count read from the application and incremented in the CHAT_BROADCAST branch before
     * being stored under chat_notifications_num.
     */
    int chatCount = 0;
    /**
     * Sum of the transaction, chat and general counts plus one for the broadcast being handled. It
     * is recomputed in the NOTIFICATION_LOCAL_BROADCAST and PAYMENT_BROADCAST branches.
     */
    int notificationTotal = 0;
    Context appContext;
    SelvonixApp app;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Disabled with a progress label while a report link or file is being fetched. The outcome
     * paths in requestOrderReport and in the DownloadCallback Runnables re-enable it and reset its
     * text to Next.
     */
    MaterialButton downloadButton;
    /**
     * Spinner text of the last selected period, set on every selection even when no period key
     * matches it.
     */
    String selectedPeriodLabel;
    /**
     * Period key sent as the option query parameter of the report request. It stays null until the
     * spinner reports a selection that matches one of the six labels.
     */
    String reportPeriod;
    private RecyclerView ordersRecycler;
    Spinner periodSpinner;
    /**
     * One receiver serves four actions; it is registered in onResume and unregistered in onPause,
     * so broadcasts reach it only while the activity is resumed.
     */
    private BroadcastReceiver notificationReceiver;

    /**
     * Called when the history load starts; both Volley listeners call hideProgress, so the
     * indicator goes away on success and on error.
     */
    public void showProgress() {
        loadingIndicator.show();
    }

    /**
     * Starts the drawer activity without calling super, so the back key does not finish this
     * screen.
     */
    @Override
    public void onBackPressed () {
        startActivity(new Intent(getApplicationContext(), selvonixDrawerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);

        // setDefaultNightMode is static and applies to the whole app, not only this activity, so
        // every screen is forced into light mode from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        loadingIndicator = findViewById(R.id.progressBar);

        downloadButton = findViewById(R.id.downloadreportbutton);



        Toolbar toolbar = findViewById(R.id.toolbar_gchannel);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up-arrow settings are applied only when the
        // toolbar was installed.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar arrow behaves like back here: it starts the drawer activity rather than
        // finishing this one.
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), selvonixDrawerActivity.class));
            }
        });
        // The title goes into a TextView inside the toolbar layout rather than through the action
        // bar title.
        final TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Orders & Delivery List");

        // The application object is cast to SelvonixApp. Its credentials build the Authorization
        // headers of both backend requests, and its counters feed the broadcast handling.
        app = (SelvonixApp) getApplicationContext();
        appContext = getApplicationContext();

        // Every list is created before loadOrderHistory runs and before the receiver exists, since
        // both append to them.
        orders = new ArrayList<>();
        totalPrices = new ArrayList<>();
        referenceIds = new ArrayList<>();
        descriptions = new ArrayList<>();
        deliveryStatuses = new ArrayList<>();
        extraInfos = new ArrayList<>();
        requestTimes = new ArrayList<>();
        paymentTimes = new ArrayList<>();
        titleCache = new ArrayList<>();
        statusCache = new ArrayList<>();
        productNames = new ArrayList<>();
        detailCache = new ArrayList<>();
        avatars = new ArrayList<>();
        customerIds = new ArrayList<>();
        currencies = new ArrayList<>();
        deliveryAddresses = new ArrayList<>();
        productQuantities = new ArrayList<>();
        unitPrices = new ArrayList<>();
        extraCache = new ArrayList<>();




        ordersRecycler = findViewById(R.id.payments_history_recycler);

        // The adapter is bound to the still-empty orders list; later loads fill that same list and
        // then notify.
        orderAdapter = new ProductOrderAdapter(this, orders);

        ordersRecycler.setLayoutManager(new LinearLayoutManager(this));

        ordersRecycler.setAdapter(orderAdapter);

        final LinearLayout.LayoutParams servicelayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        servicelayout.gravity = Gravity.CENTER;

        final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;


        final LinearLayout servicesList;
        servicesList = new LinearLayout(this);


        // Each label must equal one of the strings compared in onItemSelected exactly, including
        // the lower-case h in Last 12 hours, or that choice leaves reportPeriod unchanged.
        ArrayList<String> promos = new ArrayList<>();
        promos.add("Last Hour");
        promos.add("Last 6 Hours");
        promos.add("Last 12 hours");
        promos.add("Last 24 Hours");
        promos.add("Last Week");
        promos.add("Last Month");


        periodSpinner = findViewById(R.id.orderlistspinner);
        ArrayAdapter<String> serviceSpinneradapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, promos);
        serviceSpinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(serviceSpinneradapter);
        // Maps the shown label to the period key for the report request. An unmatched label still
        // updates selectedPeriodLabel but keeps the previous reportPeriod.
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                Log.e("On Item selected EVENT", "no value yet");

                Object itemSelected = parent.getItemAtPosition(position);
                if (itemSelected != null) {
                    Log.e("itemSelected", itemSelected.toString());

                    // Choosing Last 6 Hours, for example, sets reportPeriod to quarterday, which
                    // the report request later sends as option=quarterday.
                    if (itemSelected.toString().equals("Last Hour")) {
                        reportPeriod = "hour";
                    } else if (itemSelected.toString().equals("Last 6 Hours")) {
                        reportPeriod = "quarterday";
                    } else if (itemSelected.toString().equals("Last 12 hours")) {
                        reportPeriod = "halfday";
                    } else if (itemSelected.toString().equals("Last 24 Hours")) {
                        reportPeriod = "fullday";
                    } else if (itemSelected.toString().equals("Last Week")) {
                        reportPeriod = "week";
                    } else if (itemSelected.toString().equals("Last Month")) {
                        reportPeriod = "month";
                    }
                    selectedPeriodLabel = itemSelected.toString();

                }


            }

            // With nothing selected, the previously chosen period key stays in effect for the next
            // download.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Starts the history request once views, lists and adapter are ready; its response arrives
        // later on the main thread.
        loadOrderHistory();


        // A request goes out only when write permission is already held. Otherwise
        // checkStoragePermission shows the prompt, and onRequestPermissionsResult starts the
        // request after a grant.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStoragePermission()) {
                    requestOrderReport();
                }
            }
        });

        // Opening this screen resets the stored order notification count to zero.
        PermissionPrefs prefs = PermissionPrefs.getInstance(appContext);
        prefs.putInt("order_notifications_num", 0);



        // The receiver runs on the main thread, so it can touch the lists, the adapter and the
        // fragment manager directly.
        notificationReceiver = new  BroadcastReceiver() {


            @Override
            public void onReceive(Context context, Intent intent) {


                // Branches on the intent action; the four names match the filters registered in
                // onResume, and any other action is ignored.
                if (intent.getAction().equals("NOTIFICATION_LOCAL_BROADCAST")) {


                    int transactionsNotifications = app.getTransactionNotifications();
                    int chatsNotifications = app.getChatsNotifications();
                    int generalNotifications = app.getGeneralNotifications();
                    // The total counts the incoming broadcast itself: 3 transaction, 1 chat and 0
                    // general notifications give 3 + 1 + 0 + 1 = 5.
                    notificationTotal = transactionsNotifications + chatsNotifications+generalNotifications+1;

                    // The counters are read above before these refresh calls run, so the total and
                    // the stored count use the values from before the refresh.
                    app.refreshTransactionCount();
                    app.refreshChatCount();
                    app.refreshGeneralCount();
                    app.refreshOrderCount();

                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    // Stores the general count read above plus one for this broadcast, e.g. 2
                    // becomes 3.
                    prefs.putInt("general_notifications_num", generalNotifications+1);

                    popupnotification p = new popupnotification();
                    p.show(getSupportFragmentManager(), p.getTag());


                }

                else if (intent.getAction().equals("CHAT_BROADCAST")) {




                    String socialId = intent.getStringExtra("social_id");

                    if (!TextUtils.isEmpty(socialId)) {
                        if (socialId.equals("null")) {

                        }
                    }


                    String firstname = intent.getStringExtra("firstname");

                    // A missing extra or the literal text null falls back to a placeholder name.
                    if (TextUtils.isEmpty(firstname) || firstname.equals("null")) {
                        firstname = "TEST User";
                    }

                    String type = intent.getStringExtra("type");

                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("null")) {

                        }
                    }

                    String chatMessage = intent.getStringExtra("chat_message");

                    if (!TextUtils.isEmpty(chatMessage)) {
                        if (chatMessage.equals("null")) {

                        }
                    }


                    String time = intent.getStringExtra("time");

                    // A missing or null time falls back to the current time in whole seconds, e.g.
                    // 1700000000123 ms becomes 1700000000.
                    if (TextUtils.isEmpty(time) || time.equals("null")) {
                        time = Long.valueOf(System.currentTimeMillis()/1000).toString();
                    }


                    // The count comes from the application and is incremented here; the refresh
                    // calls below run afterwards, so the stored value is the earlier count plus
                    // one.
                    chatCount = app.getChatCount();
                    chatCount = chatCount+1;



                    app.refreshTransactionCount();
                    app.refreshChatCount();
                    app.refreshGeneralCount();
                    app.refreshOrderCount();

                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    prefs.putInt("chat_notifications_num", chatCount);

                    popupnotification p = new popupnotification();
                    p.show(getSupportFragmentManager(), p.getTag());


                }


                else if (intent.getAction().equals("ORDER_BROADCAST")) {


                    //now process orders
                    String customerid = intent.getStringExtra("customer_id");
                    // getStringExtra returns null for any extra the sender left out, so each of
                    // these values may be null.
                    String totalPrice = intent.getStringExtra("total_price");
                    String productQuantity = intent.getStringExtra("product_quantity");
                    String unitPrice = intent.getStringExtra("unit_price");
                    String paymentMode = intent.getStringExtra("payment_mode");
                    String paymentId = intent.getStringExtra("payment_id");
                    String currency = intent.getStringExtra("currency");
                    String productName = intent.getStringExtra("product_name");
                    String deliveryAddress = intent.getStringExtra("delivery_address");
                    String customerPhone  = intent.getStringExtra("customer_phone");
                    String customerEmail = intent.getStringExtra("customer_email");
                    String customerName = intent.getStringExtra("customer_name");
                    String timeRequested = intent.getStringExtra("time_requested");
                    String deliverystatus = intent.getStringExtra("delivery_status");
                    String paymentStatus = intent.getStringExtra("payment_status");


                    // Accepts integer or fractional epoch seconds; "1700000000.9" fails
                    // Long.parseLong and is truncated to 1700000000 by the double path. A null or
                    // non-numeric value maps to the start of the epoch.
                    Long timelong;
                    try {
                        // Attempt to parse the string as a long
                        timelong = Long.parseLong(timeRequested);
                    } catch (NumberFormatException e1) {
                        // If parsing to long fails, attempt to parse as a double and convert to long
                        try {
                            timelong = (long) Double.parseDouble(timeRequested);
                        } catch (NumberFormatException | NullPointerException e2) {
                            timelong = 0L;
                        }
                    }
                    timelong.longValue();
                    Date date = new Date(timelong * 1000L); // *1000 to convert to milliseconds
                    // The pattern gives a short weekday, short month and day, an apostrophe with a
                    // two-digit year, then at and a 12-hour time with AM or PM, in the device's
                    // default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                    String timeRequestedFormatted = sdf.format(date);



                    Log.d("Transaction details being processed for: ", "" + productName);

                    // Values go into the per-order lists in the same order the history load uses,
                    // so both sources fill them alike.
                    customerIds.add(customerid);
                    productNames.add(productName);
                    descriptions.add(productName);
                    paymentTimes.add(timeRequestedFormatted);
                    requestTimes.add(timelong);
                    deliveryStatuses.add(deliverystatus);
                    totalPrices.add(totalPrice);
                    // Every pushed order gets the same placeholder avatar, decoded and re-encoded
                    // from the drawable on each broadcast.
                    avatars.add(encodeImage(R.drawable.personplaceholder));

                    currencies.add(currency);
                    deliveryAddresses.add(deliveryAddress);
                    productQuantities.add(productQuantity);
                    unitPrices.add(unitPrice);


                    // Email wins whenever it is non-empty, the phone is used only when the email
                    // is empty, and both empty give a null contact. For example, phone set with
                    // empty email gives the phone.
                    String mailContact = null;
                    if (customerPhone.isEmpty() && customerEmail.isEmpty()) {
                        mailContact = null;
                    } else if (customerEmail.isEmpty() && !customerPhone.isEmpty()) {
                        mailContact = customerPhone;
                    } else {
                        mailContact = customerEmail;
                    }

                    ProfileData order = new ProfileData();
                    order.setCustomerName(customerName);
                    order.setProductName(productName);
                    order.setTransactionStatus(paymentStatus);
                    order.setCustomerId(customerid);
                    order.setContact(mailContact);
                    order.setTimeRequested(timeRequestedFormatted);
                    order.setTimestamp(timelong);
                    order.setTotalPrice(totalPrice);
                    order.setTransactionCurrency(currency);
                    order.setDeliveryAddress(deliveryAddress);
                    order.setProductQuantity(productQuantity);
                    order.setUnitPrice(unitPrice);
                    order.setDetails(customerName);
                    order.setPaymentId(paymentId);
                    order.setPaymentMode(paymentMode);


                    // The initial is the first Unicode letter anywhere in the product name,
                    // skipping digits and symbols; 2x Rice gives x. A name with no letters keeps
                    // the default, leading space included.
                    final Pattern letterPattern = Pattern.compile("\\p{L}");
                    final Matcher matcher = letterPattern.matcher(productName);

                    String abbreviation = " N/A";

                    if (matcher.find()) {
                        int start = matcher.start();
                        abbreviation = String.valueOf(productName.charAt(start));
                    }


                    order.setInitial(abbreviation);
                    // A pushed order is appended at the end and scrolled into view, whereas the
                    // history load reverses the server's order and scrolls to the top.
                    orders.add(order);
                    orderAdapter.notifyDataSetChanged();
                    ordersRecycler.scrollToPosition(orders.size() - 1);



                }

                else if (intent.getAction().equals("PAYMENT_BROADCAST")) {


                    // Same total rule as the general notification branch, computed before the
                    // transaction count is stored.
                    final int transactionsNotifications = app.getTransactionNotifications();
                    int chatsNotifications = app.getChatsNotifications();
                    int generalNotifications = app.getGeneralNotifications();
                    notificationTotal = transactionsNotifications + chatsNotifications+generalNotifications+1;





                    final String title = intent.getStringExtra("title");
                    final String body = intent.getStringExtra("body");
                    final String type = intent.getStringExtra("type");
                    final String social_id = intent.getStringExtra("social_id");



                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    // Stores the transaction count read above plus one for this broadcast.
                    prefs.putInt("payment_notifications_num", transactionsNotifications + 1);



                    popupnotification p = new popupnotification();
                    p.show(getSupportFragmentManager(), p.getTag());

                }


            }


        };



    }


    /**
     * Asks the backend for a download link for the current reportPeriod. A JSON reply with STATUS
     * SUCCESS and a DATA field goes to downloadReport; any other reply, a parse error, an HTTP
     * error or a transport failure ends in a Download Failed dialog.
     */
    private void requestOrderReport() {
        //download reports

        downloadButton.setEnabled(false);
        // Disabling the button before the call stops a second tap from starting another request
        // while this one is in flight.
        downloadButton.setText("fetch..");

        OkHttpClient client = BackendSetting.okHttpClient();
        // The credentials are sent as HTTP Basic; for example, user:pw becomes Basic dXNlcjpwdw==.
        String auth = app.getUsername() + ":" + app.getPassword();
        // NO_WRAP keeps the header on one line, as loadOrderHistory also does.
        String base64Auth = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        // reportPeriod is concatenated as is, so if no period was ever matched, the query carries
        // the word null.
        String PASSWORD_RESET_URL = "https://api.shopapp.example/v1/store/getorderreport?option="+reportPeriod;
        Call dcall = client.newCall( new okhttp3.Request.Builder().url(PASSWORD_RESET_URL)
                .get()
                .addHeader("Authorization", base64Auth)
                .addHeader("Content-Type", "application/json")
                .build());

        // FirebasePerfOkHttpClient.enqueue runs the call asynchronously through OkHttp while
        // recording it for performance monitoring. Its callbacks arrive on an OkHttp worker
        // thread, not the main thread.
        FirebasePerfOkHttpClient.enqueue(dcall, new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                // The body is read here, on the worker thread, because the Runnable below runs on
                // the main thread where network reads are not allowed. An OkHttp body can be read
                // only once, so the string is kept for every branch.
                String responseBody = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful is true only for 2xx codes; any other status skips JSON
                        // parsing and goes to the dialog at the bottom.
                        if (response.isSuccessful()) {



                            try {
                                // Parse the JSON response
                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // STATUS is required: a reply without it, or a body that is not a
                                // JSON object, throws JSONException and lands in the catch below.
                                String status = jsonResponse.getString("STATUS");



                                // The button is restored before any link is followed;
                                // downloadReport disables it again until DownloadCallback reports
                                // back.
                                downloadButton.setEnabled(true);
                                downloadButton.setText("Next");





                                // Only a STATUS of exactly SUCCESS plus a DATA field starts the
                                // file download. Any other status, including a different case such
                                // as success, falls through to a dialog.
                                if ("SUCCESS".equals(status) && jsonResponse.has("DATA")) {
                                    String newUrl = jsonResponse.getString("DATA");
                                    downloadReport(newUrl);
                                } else {
                                    AlertDialog alertDialog;


                                // A MESSAGE from the server is shown as is; without one, the raw
                                // response body is shown after the fixed prefix.
                                if (jsonResponse.has("MESSAGE")) {
                                        String infoMessage = jsonResponse.getString("MESSAGE");
                                        alertDialog = new AlertDialog.Builder(order_listactivity.this).create();
                                        alertDialog.setCancelable(true);
                                        // Setting Dialog Title
                                        alertDialog.setTitle("Download Failed");

                                        // Setting Dialog Message
                                        alertDialog.setMessage(infoMessage);


                                        // Setting OK Button
                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                    else {
                                        Log.e("ResponseError", "Failed to get a valid response: " + responseBody);
                                        final String message = "No reports for this period :"+responseBody;
                                        alertDialog = new AlertDialog.Builder(order_listactivity.this).create();
                                        alertDialog.setCancelable(true);
                                        // Setting Dialog Title
                                        alertDialog.setTitle("Download Failed");

                                        // Setting Dialog Message
                                        alertDialog.setMessage(message);


                                        // Setting OK Button
                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    // Both branches above only build the dialog, which is why
                                    // alertDialog is declared before the if and shown once here.
                                    alertDialog.show();
                                }
                            } catch (JSONException e) {
                                // The catch restores the button itself, because the try block may
                                // throw before reaching its own restore.
                                downloadButton.setEnabled(true);
                                downloadButton.setText("Next");
                                Log.e("JSONError", "Failed to parse JSON response: " + e.getMessage());
                                final String message = "No reports for this period :"+e.getMessage();
                                AlertDialog alertDialog = new AlertDialog.Builder(order_listactivity.this).create();
                                alertDialog.setCancelable(true);
                                // Setting Dialog Title
                                alertDialog.setTitle("Download Failed");

                                // Setting Dialog Message
                                alertDialog.setMessage(message);


                                // Setting OK Button
                                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                alertDialog.show();
                            }
                        } else {
                            // A non-2xx reply shows the HTTP status message; the body read above
                            // is not shown in this case.
                            downloadButton.setEnabled(true);
                            downloadButton.setText("Next");
                            Log.e("ResponseError", "Network response was not ok: " + response.message());
                            final String message = "No reports for this period :"+response.message();
                            AlertDialog alertDialog = new AlertDialog.Builder(order_listactivity.this).create();
                            alertDialog.setCancelable(true);
                            // Setting Dialog Title
                            alertDialog.setTitle("Download Failed");

                            // Setting Dialog Message
                            alertDialog.setMessage(message);


                            // Setting OK Button
                            alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            alertDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure is logged here on the worker thread, before switching to the main
                // thread for the dialog.
                Log.e("FetchError", "Failed to fetch report: " + e.getMessage());

                // The failure callback runs off the main thread; views and dialogs need the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadButton.setEnabled(true);
                        downloadButton.setText("Next");

                        // The exception message is final so the dialog text is fixed when the
                        // Runnable is built.
                        final String message = "Failed to fetch report: "+e.getMessage();
                        AlertDialog alertDialog = new AlertDialog.Builder(order_listactivity.this).create();
                        alertDialog.setCancelable(true);
                        // Setting Dialog Title
                        alertDialog.setTitle("Download Failed");

                        // Setting Dialog Message
                        alertDialog.setMessage(message);


                        // Setting OK Button
                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                });
          }
        });
    }

    /**
     * Fetches the file at the URL the backend returned with a plain GET and no Authorization
     * header. It hands the response to DownloadCallback, which writes it to disk and reports on
     * the UI thread.
     */
    private void downloadReport(String reportUrl) {

        // runOnUiThread runs the update at once when already on the main thread, as it is when
        // requestOrderReport calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadButton.setEnabled(false);
                downloadButton.setText("Fetch..");
            }
        });

        OkHttpClient client = BackendSetting.okHttpClient();
        Call  dcall = client.newCall( new okhttp3.Request.Builder().url(reportUrl)
                .build());
        // DownloadCallback keeps this activity so its Runnables can reach the download button and
        // showFileOptions.
        FirebasePerfOkHttpClient.enqueue(dcall, new DownloadCallback(order_listactivity.this));
    }

    /**
     * Returns true at once below API 23, where the permission is granted at install. Otherwise it
     * shows the prompt when the permission is missing and returns false, so the caller does not
     * send the request yet.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty result array means the prompt was interrupted; that case is treated like a
            // denial, with only a log line and no request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestOrderReport();
            } else {
                Log.e("PermissionDenied", "Write permission was denied by the user.");
            }
        }
    }
    /**
     * Posts the username as JSON with Basic auth headers via Volley, then rebuilds orders from the
     * reply's data array. A successful reply with an empty array shows a single placeholder row
     * instead.
     */
    private void loadOrderHistory() {
        showProgress();
        String Base_Url="https://messaging.shopapp.example/v0/payments/orderhistory";
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("username", app.getUsername());
        Log.d("GET Favs API User Name", "" + app.getUsername());
        // The map becomes a JSON body with a single username field.
        JSONObject parameters = new JSONObject(params2);
        String URL_SHIPPING_ORDER = Base_Url;
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, URL_SHIPPING_ORDER, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Progress is hidden before any parsing, so it disappears even when the reply
                // cannot be read.
                hideProgress();
                // Here we are parsing the JSON and populating the ArrayList
                Log.e("response", "response " + response.toString());

                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        JSONObject js = new JSONObject(response.toString());
                        // Both status and message are required keys; a missing one throws
                        // JSONException, and the catch below only notifies the adapter and logs.
                        String status = js.getString("status");
                        String message = js.getString("message");
                        // matches with a plain-word pattern compares the whole lower-cased string,
                        // so Success and SUCCESS pass but success_ok does not. Any other status
                        // leaves the current rows untouched.
                        if (status.toLowerCase().matches("success")) {

                            JSONArray jsonArray = js.getJSONArray("data");

                            // An empty data array clears the list and adds one placeholder order
                            // so the screen is not blank, then returns before the loop and the
                            // scroll.
                            if (jsonArray.length() == 0) {
                                orders.clear();
                                // The placeholder also appends entries to several of the per-order
                                // lists.
                                productNames.add("Start Selling to populate");
                                paymentTimes.add("Payment time");
                                descriptions.add("Description and Reason");
                                extraInfos.add("N/A");
                                referenceIds.add("No_val");
                                customerIds.add("No_val");
                                requestTimes.add(null);
                                deliveryStatuses.add( "FAILED");
                                totalPrices.add("0.00");
                                currencies.add("USD");
                                avatars.add(encodeImage(R.drawable.profileplaceholder));


                                // The placeholder row has status FAILED, zero prices in USD, and a
                                // null timestamp and contact.
                                ProfileData prof = new ProfileData();
                                prof.setCustomerName("Transaction receipt No.");
                                prof.setProductName("Start taking orders");
                                prof.setTransactionStatus("FAILED");
                                prof.setCustomerId("No Product");
                                prof.setContact(null);
                                prof.setTimeRequested("Instant results when you start selling");
                                prof.setTimestamp(null);
                                prof.setTotalPrice("0.00");
                                prof.setTransactionCurrency("USD");
                                prof.setDeliveryAddress("Your customer delivery details show here");
                                prof.setProductQuantity("0");
                                prof.setUnitPrice("0.00");
                                prof.setDetails("Details");
                                prof.setPaymentId("CARD");
                                prof.setPaymentMode("CARD");


                                final Pattern letterPattern = Pattern.compile("\\p{L}");
                                // With the fixed word Order, the first letter is always O, so the
                                // placeholder initial is O.
                                final Matcher matcher = letterPattern.matcher("Order");

                                String abbreviation = " N/A";

                                if (matcher.find()) {
                                    int start = matcher.start();
                                    abbreviation = String.valueOf("Order".charAt(start));
                                }

                                prof.setInitial(abbreviation);
                                orders.add(prof);
                                orderAdapter.notifyDataSetChanged();

                                return;

                            }
                            // The list is cleared only after a non-empty data array was found, so
                            // a non-success reply keeps the rows already shown. If an item later
                            // throws, the rows added so far stay and the catch notifies the
                            // adapter.
                            orders.clear();

                            // Walks the array from its last item to its first, so the server's
                            // last entry becomes the top row; with 3 items they are added as 2, 1,
                            // 0.
                            for (int i = (jsonArray.length() - 1); i >= 0; i--) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // getString throws on any missing key, so an item lacking any one
                                // of these fields ends the loop through the catch. A JSON null
                                // comes back as the text null rather than a null reference.
                                String customerid = jsonObject.getString("customer_id");
                                String totalPrice = jsonObject.getString("total_price");
                                String productQuantity = jsonObject.getString("product_quantity");
                                String unitPrice = jsonObject.getString("unit_price");
                                String deliveryid = jsonObject.getString("delivery_id");
                                String paymentMode = jsonObject.getString("payment_mode");
                                String paymentId = jsonObject.getString("payment_id");
                                String deliveryProvider = jsonObject.getString("delivery_provider");
                                String deliveryType = jsonObject.getString("delivery_mode");
                                String currency = jsonObject.getString("currency");
                                String productName = jsonObject.getString("product_name");
                                String timeDelivered = jsonObject.getString("time_delivered");
                                String deliveryAddress = jsonObject.getString("delivery_address");
                                String customerPhone  = jsonObject.getString("customer_phone");
                                String customerEmail = jsonObject.getString("customer_email");
                                String customerName = jsonObject.getString("customer_name");
                                String timeRequested = jsonObject.getString("time_requested");
                                String deliverystatus = jsonObject.getString("delivery_status");
                                String paymentStatus = jsonObject.getString("payment_status");

                                // Since getString never returns null, only NumberFormatException
                                // is caught here. A time_requested of JSON null arrives as the
                                // text null, fails both parses and maps to 0.
                                Long timelong;
                                try {
                                    // Attempt to parse the string as a long
                                    timelong = Long.parseLong(timeRequested);
                                } catch (NumberFormatException e1) {
                                    // If parsing to long fails, attempt to parse as a double and convert to long
                                    try {
                                        timelong = (long) Double.parseDouble(timeRequested);
                                    } catch (NumberFormatException e2) {
                                        timelong = 0L;
                                    }
                                }
                                timelong.longValue();
                                Date date = new Date(timelong * 1000L); // *1000 to convert to milliseconds
                                // Same pattern as the broadcast path, so loaded and pushed rows
                                // show their times the same way.
                                SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                                String timeRequestedFormatted = sdf.format(date);



                                Log.d("Transaction details being processed for: ", "" + productName);
                                customerIds.add(customerid);
                                productNames.add(productName);
                                descriptions.add(productName);
                                paymentTimes.add(timeRequestedFormatted);
                                requestTimes.add(timelong);
                                deliveryStatuses.add(deliverystatus);
                                totalPrices.add(totalPrice);
                                avatars.add(encodeImage(R.drawable.personplaceholder));


                                currencies.add(currency);
                                deliveryAddresses.add(deliveryAddress);
                                productQuantities.add(productQuantity);
                                unitPrices.add(unitPrice);


                                // Same contact rule as the broadcast path: the email if non-empty,
                                // else the phone, else null.
                                String mailContact = null;
                                if (customerPhone.isEmpty() && customerEmail.isEmpty()) {
                                    mailContact = null;
                                } else if (customerEmail.isEmpty() && !customerPhone.isEmpty()) {
                                    mailContact = customerPhone;
                                } else {
                                    mailContact = customerEmail;
                                }

                                ProfileData order = new ProfileData();
                                order.setCustomerName(customerName);
                                order.setProductName(productName);
                                order.setTransactionStatus(paymentStatus);
                                order.setCustomerId(customerid);
                                order.setContact(mailContact);
                                order.setTimeRequested(timeRequestedFormatted);
                                order.setTimestamp(timelong);
                                order.setTotalPrice(totalPrice);
                                order.setTransactionCurrency(currency);
                                order.setDeliveryAddress(deliveryAddress);
                                order.setProductQuantity(productQuantity);
                                order.setUnitPrice(unitPrice);
                                order.setDetails(customerName);
                                order.setPaymentId(paymentId);
                                order.setPaymentMode(paymentMode);


                                // Same initial rule as the broadcast path; a product name of 500g
                                // Flour gives g.
                                final Pattern letterPattern = Pattern.compile("\\p{L}");
                                final Matcher matcher = letterPattern.matcher(productName);

                                String abbreviation = " N/A";

                                if (matcher.find()) {
                                    int start = matcher.start();
                                    abbreviation = String.valueOf(productName.charAt(start));
                                }
                                order.setInitial(abbreviation);
                                orders.add(order);
                            }

                            // One notify after the loop redraws the whole list, and scrolling to 0
                            // shows the row built from the server's last item.
                            orderAdapter.notifyDataSetChanged();
                            ordersRecycler.scrollToPosition(0);

                        }
                    } catch (JSONException e) {
                        // Notifying here lets the view show any rows added before the parse error.
                        orderAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        Log.e("errorIs", "error" + e.getMessage());
                    }


                } else {
                    // Logged when the response check above fails; the list stays as it was.
                    Log.e("Your Array Response", "Data Null");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the indicator so a failed load does not leave it spinning; the rows and
                // lists stay as they were.
                hideProgress();
                String resultResponse = null;
                Log.e("error is ", ""+error );
                // networkResponse is null when no HTTP reply arrived, such as on a timeout or
                // connection failure, so the error body is decoded only when the server answered.
                if (error != null && error.networkResponse != null) {
                    String statusCode = String.valueOf(error.networkResponse.statusCode);
                    try {
                        resultResponse = new String(error.networkResponse.data,
                                "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }

        }) {
            // Volley calls this when it sends the request, so the username and password are read
            // at that moment rather than when the request was built.
            @Override
            public Map<String, String> getHeaders() {
                String auth = app.getUsername() + ":" + app.getPassword();
                String base64Auth = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", base64Auth);
                return headers;
            }

        };
        // A new Volley queue is created on each call, built on the application context.
        RequestQueue rQueue = Volley.newRequestQueue(appContext);
        // The first attempt times out after 80000 ms. The single retry, with a backoff multiplier
        // of 1, raises that to 160000 ms, so a silent server can take about four minutes to reach
        // the error listener.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(80000,
                1,
                1));
        rQueue.add(request);

    }
    /**
     * Decodes a drawable resource, compresses it to JPEG at quality 100 and returns it as Base64.
     * The DEFAULT flag inserts a line break every 76 characters.
     */
    public String encodeImage(int path) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(),path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparent pixels in the drawable are flattened in
        // the encoded image.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        String base64String = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return base64String;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Each action gets its own filter, but all four register the same receiver instance. The
        // single unregister call in onPause removes every one of these registrations.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("CHAT_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("PAYMENT_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("ORDER_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("NOTIFICATION_LOCAL_BROADCAST"));
    }


    @Override
    public void onPause(){
        // Unregistering before super.onPause means no broadcast is handled once the screen leaves
        // the foreground.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);


        super.onPause();
    }


    public void hideProgress() {
        // Hides the indicator started by showProgress; called from both Volley listeners of the
        // history load.
        loadingIndicator.hide();
    }

    final void showFileOptions(File file) {
        // The file must lie under a path configured for this provider authority, or getUriForFile
        // throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(this, "com.selvonix.wayaa.provider", file);

        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        // Uses the standard MIME type for .xlsx files, so only apps that declare they view
        // spreadsheets of that type resolve the open intent.
        openIntent.setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ACTION_SEND receivers take the attachment from EXTRA_STREAM, so the URI is set there as
        // well as on the data field.
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared File");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the file you requested.");

        // Check if any application can handle the intents before showing the dialog
        if (openIntent.resolveActivity(getPackageManager()) != null) {
            new AlertDialog.Builder(this)
                    .setTitle("File Options")
                    .setItems(new CharSequence[]{"Open", "Share"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index of the tapped item in the two-entry array: 0 for
                            // Open, 1 for Share.
                            switch (which) {
                                case 0:
                                    // Open in spreadsheet app
                                    startActivity(openIntent);
                                    break;
                                case 1:
                                    // Share file
                                    Intent shareChooser = Intent.createChooser(shareIntent, "Share file via");
                                    startActivity(shareChooser);
                                    break;
                            }
                        }
                    })
                    .show();
        } else {
            // Shown instead of the Open and Share dialog when no installed app resolves the open
            // intent.
            Toast.makeText(this, "No application available to open the file.", Toast.LENGTH_SHORT).show();
        }
    }

}
