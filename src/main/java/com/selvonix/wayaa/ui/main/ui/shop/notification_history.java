/*
 * Shows the user's notification history in a list and reacts to live notification broadcasts while
 * the screen is visible. onCreate sets up the toolbar and RecyclerView, then calls
 * fetchNotificationHistory, which POSTs the username with Basic authentication and, on a "success"
 * status, rebuilds notificationItems from the returned data array before telling the adapter to
 * redraw. The receiver built in onCreate is registered in onResume and removed in onPause. For
 * each of its four actions it raises a stored per-category counter by one and shows a popup
 * dialog, and three of the actions also ask the application object to refresh its notification
 * state. Both the back key and the toolbar's up arrow start selvonixDrawerActivity.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.popupnotification;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import adapters.NotificationAdapter;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class notification_history extends AppCompatActivity {

    /**
     * List handed to the adapter in onCreate and never reassigned; the response handler clears and
     * refills this same instance and then calls notifyDataSetChanged.
     */
    ArrayList<ProfileData> notificationItems;
    /**
     * These parallel per-field lists gain one entry for each parsed notification or placeholder,
     * in the same order as notificationItems, with null where a value is absent.
     */
    ArrayList<String> notificationIds;
    ArrayList<String> notificationTypes;
    ArrayList<String> titles;
    ArrayList<String> bodies;
    ArrayList<String> platforms;
    ArrayList<String> seenStatuses;
    ArrayList<String> recipientIds;
    /**
     * Holds epoch seconds, not milliseconds; the entry is null for the placeholder or when
     * time_sent could not be parsed.
     */
    ArrayList<Long> timesSent;
    ArrayList<String> userIds;

    NotificationAdapter adapter;
    AVLoadingIndicatorView loadingIndicator;
    SelvonixApp app;
    Context appContext;
    private RecyclerView recyclerView;
    private BroadcastReceiver notificationReceiver;
    /**
     * Recomputed by the receiver as the payment, order and general counts plus one, e.g. 2, 1 and
     * 0 give 4.
     */
    int totalNotificationCount = 0;
    /**
     * Chat counter read from the application and raised by one on CHAT_BROADCAST, then stored
     * under chat_notifications_num.
     */
    int chatCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_history);
        // setDefaultNightMode is a process-wide AppCompat setting, so light mode is forced on
        // every activity, not only this one, and activities already running may be recreated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        loadingIndicator = findViewById(R.id.progressBar);

        Toolbar toolbar = findViewById(R.id.toolbar_gchannel);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is present, so the up-arrow flags
        // are set only inside this check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Set navigation icon click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the drawer activity without finishing this one, so this screen remains
                // below it in the back stack.
                Intent intent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                startActivity(intent);
            }
        });

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Notifications & Updates");

        // The cast requires the manifest application class to be SelvonixApp; any other class
        // throws ClassCastException here.
        app = (SelvonixApp) getApplicationContext();
        // The application context outlives this activity; the Volley queue and the preference
        // store are both built from it.
        appContext = getApplicationContext();

        notificationItems = new ArrayList<>();
        notificationIds = new ArrayList<>();
        notificationTypes = new ArrayList<>();
        titles = new ArrayList<>();
        bodies = new ArrayList<>();
        platforms = new ArrayList<>();
        seenStatuses = new ArrayList<>();
        timesSent = new ArrayList<>();
        recipientIds = new ArrayList<>();
        userIds = new ArrayList<>();


        recyclerView = findViewById(R.id.payments_history_recycler);
        // The adapter gets notificationItems itself, so the in-place updates in the response
        // handler reach it without a new adapter.
        adapter = new NotificationAdapter(this, notificationItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The request runs asynchronously; the list stays empty and the loading indicator stays
        // visible until the success or error callback runs.
        fetchNotificationHistory();

        PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(appContext);
        // Opening this screen resets the stored order and payment counters to zero; the general
        // and chat counters are left unchanged.
        permissionPrefs.putInt("order_notifications_num", 0);
        permissionPrefs.putInt("payment_notifications_num", 0);

        // Created here but registered only in onResume, so broadcasts sent while the screen is
        // paused do not reach it.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // LocalBroadcastManager delivers only intents that match one of the four
                // registered action filters, so getAction is non-null here.
                if (intent.getAction().equals("NOTIFICATION_LOCAL_BROADCAST")) {

                    int paymentCount = app.getPaymentNotificationCount();
                    int orderCount = app.getOrderNotificationCount();
                    int generalCount = app.getGeneralNotificationCount();
                    totalNotificationCount = paymentCount + orderCount + generalCount + 1; // +1 for the new notification
                    app.refreshNotificationState();
                    app.refreshNotificationBadges();
                    app.refreshNotificationCounters();
                    app.refreshNotificationViews();

                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    // The general count read before the refresh calls is written back plus one,
                    // e.g. 3 is stored as 4.
                    int newNotificationCount = generalCount + 1;
                    prefs.putInt("general_notifications_num", newNotificationCount);

                    popupnotification notificationDialog = new popupnotification();
                    // A new dialog is created for every broadcast, and getTag() on a fragment that
                    // has not been added is null, so the dialog is shown without a tag.
                    notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());


                }
                else if (intent.getAction().equals("CHAT_BROADCAST")) {
                    // social_id, type and message are normalised the same way: the literal text
                    // "null" becomes empty, while a missing extra stays null.
                    String social_id = intent.getStringExtra("social_id");
                    if (!TextUtils.isEmpty(social_id)) {
                        if (social_id.equals("null")) {
                            social_id = "";
                        }
                    }
                    String name = intent.getStringExtra("firstname");
                    // The name falls back to a fixed label when it is missing, empty or the text
                    // "null".
                    if (TextUtils.isEmpty(name) || name.equals("null")) {
                        name = "TEST User";
                    }

                    String type = intent.getStringExtra("type");
                    if (!TextUtils.isEmpty(type)) {

                        if (type.equals("null")) {
                            type = "";
                        }

                    }
                    String message = intent.getStringExtra("chat_message");
                    if (!TextUtils.isEmpty(message)) {

                        if (message.equals("null")) {
                            message = "";
                        }

                    }
                    String time = intent.getStringExtra("time");
                    if (TextUtils.isEmpty(time) || time.equals("null")) {
                        // A missing time falls back to the current epoch time in whole seconds;
                        // integer division drops the milliseconds, e.g. 1700000000123 ms gives
                        // "1700000000".
                        Long timestamp = System.currentTimeMillis() / 1000;
                        time = timestamp.toString();
                    }


                    if (name.equals("")) {
                        name = "TEST User";
                    }


                    // The count is taken from the application and raised by one here; the
                    // application methods below do not receive the new value, which goes only to
                    // preferences.
                    chatCount = app.getChatNotificationCount();
                    chatCount = chatCount + 1;


                    app.refreshNotificationState();
                    app.refreshNotificationBadges();
                    app.refreshNotificationCounters();
                    app.refreshNotificationViews();


                    PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                    prefs.putInt("chat_notifications_num", chatCount);

                    popupnotification notificationDialog = new popupnotification();
                    notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());
                } else if (intent.getAction().equals("ORDER_BROADCAST")) {
                    int paymentCount = app.getPaymentNotificationCount();
                    int orderCount = app.getOrderNotificationCount();
                    int generalCount = app.getGeneralNotificationCount();
                    totalNotificationCount = paymentCount + orderCount + generalCount + 1; // +1 for the new notification
                    app.refreshNotificationState();
                    app.refreshNotificationBadges();
                    app.refreshNotificationCounters();
                    app.refreshNotificationViews();


                    PermissionPrefs prefs = PermissionPrefs.getInstance(notification_history.this);
                    // The order counter is stored as the value read plus one, e.g. 0 becomes 1,
                    // even though onCreate set it to zero when the screen opened.
                    int newNotificationCount = orderCount + 1;
                    prefs.putInt("order_notifications_num", newNotificationCount);

                    popupnotification notificationDialog = new popupnotification();
                    notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());

                } else if (intent.getAction().equals("PAYMENT_BROADCAST")) {

                    // This branch calls none of the application refresh methods; it only stores
                    // the payment counter plus one and shows the popup.
                    int paymentCount = app.getPaymentNotificationCount();
                    int orderCount = app.getOrderNotificationCount();
                    int generalCount = app.getGeneralNotificationCount();
                    totalNotificationCount = paymentCount + orderCount + generalCount + 1; // +1 for the new notification
                    String title = intent.getStringExtra("title");
                    String body = intent.getStringExtra("body");
                    String type = intent.getStringExtra("type");
                    String social_id = intent.getStringExtra("social_id");

                    PermissionPrefs prefs = PermissionPrefs.getInstance(notification_history.this);
                    int newNotificationCount = paymentCount + 1;
                    prefs.putInt("payment_notifications_num", newNotificationCount);


                    popupnotification notificationDialog = new popupnotification();
                    notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());


                }
            }
        };

    }

    /**
     * Shows the loading indicator and queues one POST with {"username": ...} as the JSON body.
     * Volley delivers both callbacks on the main thread, which is why they can hide the indicator
     * and update the adapter directly.
     */
    private void fetchNotificationHistory() {
        showLoading();

        HashMap<String, String> par = new HashMap<>();
        par.put("username",app.getUsername());

        Log.d("GET Favs API User Name",""+app.getUsername());
        Log.d("Get Favs API Password","[hidden]");

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://messaging.example/v0/janjaui/notificationhistory", new JSONObject(par),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The indicator is hidden before parsing, so it disappears even if the
                        // JSON below fails to parse.
                        hideLoading();
                        Log.e("response", "response " + response.toString());
                        if (!response.equals(null)) {

                            Log.e("response", "response " + response.toString());
                            try {
                                JSONObject resp = new JSONObject(response.toString());
                                // getString throws JSONException when status or message is absent;
                                // control then jumps to the catch below and the list is left as it
                                // was.
                                String status = resp.getString("status");
                                String message = resp.getString("message");

                                // matches with a plain word pattern needs the whole lowercased
                                // status to be exactly "success", so "SUCCESS" passes and
                                // "success!" does not. Any other status leaves the list untouched.
                                if (status.toLowerCase().matches("success")) {

                                    // getJSONArray throws JSONException if data is missing or is
                                    // not an array.
                                    JSONArray chatArray = resp.getJSONArray("data");

                                    int arraySize = chatArray.length();

                                    if (arraySize == 0) {

                                        // No history yet: show a single placeholder entry
                                        notificationItems.clear();

                                        // The placeholder also gets one entry in each parallel
                                        // list, with null for every field that has no value.
                                        notificationIds.add(null);
                                        notificationTypes.add("GENERAL");
                                        titles.add("No Notification");
                                        bodies.add("No notification content");
                                        platforms.add(null);
                                        seenStatuses.add(null);
                                        timesSent.add(null);
                                        recipientIds.add(null);
                                        userIds.add(null);

                                        ProfileData item = new ProfileData();
                                        item.setNotificationId(null);
                                        item.setNotificationType("GENERAL");
                                        item.setNotificationTitle("No Notification");
                                        item.setNotificationBody("No notification content");
                                        item.setPlatform(null);
                                        item.setSeenStatus(null);
                                        item.setRecipientId(null);
                                        item.setTimeSent(null);
                                        item.setUserId(null);
                                        item.setFormattedDate(null);
                                        notificationItems.add(item);

                                        adapter.notifyDataSetChanged();
                                    } else {

                                        // If an entry lacks one of the fields below, getString
                                        // throws partway through the loop, and the entries added
                                        // before it stay in the list with no notifyDataSetChanged
                                        // call.
                                        notificationItems.clear();
                                        for (int i = 0; i < chatArray.length(); i++) {

                                            JSONObject obj = chatArray.getJSONObject(i);

                                            // getString turns non-string values into text, so
                                            // numeric ids arrive as strings, and a JSON null
                                            // arrives as the text "null".
                                            String user_id = obj.getString("user_id");
                                            String seen_status = obj.getString("seen_status");
                                            String platform = obj.getString("platform");
                                            String notification_type = obj.getString("notification_type");
                                            String notification_title = obj.getString("notification_title");
                                            String notification_id = obj.getString("notification_id");
                                            String recipient_id = obj.getString("recipient_id");
                                            String notification_body = obj.getString("notification_body");
                                            // The customer's number a chat notification opens.
                                            String data_content = obj.getString("data_content");
                                            String time_sent = obj.getString("time_sent");

                                            // time_sent is in seconds and may come as a decimal value
                                            Long timestamp;
                                            try {
                                                // Seconds may arrive as "1700000000" or
                                                // "1700000000.75"; the decimal form is truncated to
                                                // 1700000000. An empty or non-numeric value keeps
                                                // the item without a date.
                                                timestamp = Long.parseLong(time_sent);
                                            } catch (NumberFormatException e1) {
                                                try {
                                                    Double doubleTimestamp = Double.parseDouble(time_sent);
                                                    timestamp = doubleTimestamp.longValue();
                                                } catch (NumberFormatException e2) {
                                                    timestamp = null;
                                                }
                                            }

                                            // Stays null when the timestamp could not be parsed,
                                            // so the item carries no display date.
                                            String formatted = null;
                                            if (timestamp != null) {
                                                Long msgTime = timestamp;
                                                // Date expects milliseconds, so seconds are scaled
                                                // by 1000, e.g. 1700000000 becomes 1700000000000.
                                                msgTime = msgTime * 1000L;

                                                Date date = new Date(msgTime);
                                                // The pattern prints the short weekday, the short
                                                // month, the day number, an apostrophe with a
                                                // two-digit year, the word "at", then 12-hour time
                                                // with an AM/PM marker. It uses the device's default
                                                // locale and time zone.
                                                SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, \'\'yy \'at\' hh:mm aaa");

                                                formatted = sdf.format(date);
                                            }


                                            Log.d("Notification details processed for: ", "" + notification_title);

                                            notificationIds.add(notification_id);
                                            notificationTypes.add(notification_type);
                                            titles.add(notification_title);
                                            bodies.add(notification_body);
                                            platforms.add(platform);
                                            seenStatuses.add(seen_status);
                                            // The same possibly null seconds value goes to both
                                            // the list and the item.
                                            timesSent.add(timestamp);
                                            recipientIds.add(recipient_id);
                                            userIds.add(user_id);

                                            ProfileData item = new ProfileData();
                                            item.setNotificationId(notification_id);
                                            item.setNotificationType(notification_type);
                                            item.setNotificationTitle(notification_title);
                                            item.setNotificationBody(notification_body);
                                            item.setPlatform(platform);
                                            item.setSeenStatus(seen_status);
                                            item.setRecipientId(recipient_id);
                                            item.setTimeSent(timestamp);
                                            item.setUserId(user_id);
                                            // data_content is carried in the item's activeUser
                                            // field; the placeholder item never sets this field.
                                            item.setActiveUser(data_content);
                                            item.setFormattedDate(formatted);
                                            notificationItems.add(item);
                                        }

                                        adapter.notifyDataSetChanged();
                                        // After each refill the list scrolls back to its first
                                        // entry.
                                        recyclerView.smoothScrollToPosition(0);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed response is only logged; the indicator is already
                                // hidden and the adapter is not notified.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                        } else {
                            // Logs that the response was missing and leaves the list unchanged.
                            Log.e("Your Array Response", "Data Null");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error the indicator is hidden and the list and adapter
                // are left as they were.
                hideLoading();
                Log.e("error is ", "" + error);

                if (error != null) {
                    NetworkResponse errorRes = error.networkResponse;
                    if (errorRes != null) {
                        String statusCode = String.valueOf(errorRes.statusCode);
                        String body = "";
                        //get response body and parse with appropriate encoding
                        try {
                            // Decodes the raw error body as UTF-8; if the encoding is unsupported,
                            // body stays empty.
                            body = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                // Basic authentication with the user's credentials
                String encodedAuthString = "Basic " + Base64.encodeToString(String.format("%s:%s", app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);


                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", encodedAuthString);

                return params;
            }
        };

        // Every fetch builds a new request queue from the application context, so the queue does
        // not hold this activity.
        RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        // Each attempt waits 80000 ms. DefaultRetryPolicy adds timeout times the backoff
        // multiplier on each retry, so with Volley's default of one retry and multiplier 1, the
        // retry waits 160000 ms.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonRequest.setRetryPolicy(policy);
        requestQueue.add(jsonRequest);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour never runs; the drawer activity
        // starts on top and this activity stays in the stack.
        Intent intent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        // One unregisterReceiver call removes the receiver from all four filters it was registered
        // under in onResume.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register broadcast receiver to listen for new notifications
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("CHAT_BROADCAST"));
        // The same receiver is registered under four separate filters. Because onPause removes it
        // each time, pause and resume cycles do not pile up registrations.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("PAYMENT_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("ORDER_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("NOTIFICATION_LOCAL_BROADCAST"));

    }

    /**
     * Both loading helpers are called from onCreate's fetch and its callbacks, all on the main
     * thread.
     */
    public void hideLoading() {
        loadingIndicator.hide();
    }

    public void showLoading() {
        loadingIndicator.show();
    }
}
