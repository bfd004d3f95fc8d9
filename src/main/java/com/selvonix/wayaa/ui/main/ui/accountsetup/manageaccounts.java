/*
 * Shows the signed-in user's payment accounts in a horizontal card picker and their payment
 * history in a vertical list, loading both from a back end with Volley. onCreate reads the stored
 * user id, password and token from the application object, creates the empty lists and both
 * adapters, and then starts loadAccounts and loadTransactionHistory. The adapters must exist
 * before either response arrives, because each callback refills a shared list and calls
 * notifyDataSetChanged on its adapter. Each load shows a touch-blocking loading indicator through
 * showLoading, and its callbacks undo that with hideLoading. When the server returns no rows or a
 * non-success status, each list gets one placeholder entry instead of leaving the screen empty.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.usersetup.accountprofile;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import adapters.CardsAdapter;
import adapters.HistoryAdapter;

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

/**
 * Every field is assigned in onCreate, and both loaders read these fields from their callbacks, so
 * neither loader may run before onCreate has set them up.
 */
public class manageaccounts extends AppCompatActivity {
    SelvonixApp app;
    Context appContext;
    private RecyclerView transactionRecyclerView;
    DividerItemDecoration itemDecoration;

    /**
     * Copied once in onCreate and used only by the Basic header of loadAccounts;
     * loadTransactionHistory reads its credentials from app each time it sends.
     */
    String userId;
    String password;
    /**
     * cards feeds CardsAdapter and transactions feeds HistoryAdapter; both are cleared and
     * refilled in place, which keeps the same objects that were passed to the adapter constructors
     * in onCreate.
     */
    ArrayList<ProfileData> cards;
    ArrayList<ProfileData> transactions;
    ArrayList<ProfileData> spareCards;

    /**
     * Parallel lists in which index i of each one describes the same account; cards is rebuilt
     * from them by index, so every branch of loadAccounts appends exactly one value to all five to
     * keep their lengths equal.
     */
    ArrayList<String> accountNumbers;
    ArrayList<String> accountNames;
    ArrayList<String> accountImages;
    ArrayList<String> accountTypes;
    ArrayList<String> accountExpiries;

    /**
     * Parallel per-transaction lists filled alongside transactions; the history adapter is given
     * only transactions.
     */
    ArrayList<String> paymentPayerIds;
    ArrayList<String> paymentDescriptions;
    ArrayList<String> paymentAmounts;
    ArrayList<String> paymentTimes;
    ArrayList<String> paymentTypes;
    ArrayList<String> transactionNumbers;
    ArrayList<String> paymentCurrencies;

    PermissionPrefs sessionManager;
    AVLoadingIndicatorView loadingIndicator;

    TextView toolbarTitle;
    DiscreteScrollView cardPicker;
    ImageButton addCardButton;
    MaterialCardView sendMoneyButton;
    MaterialCardView buyAirtimeButton;
    MaterialCardView billPaymentsButton;

    String selectedAccountId = null;
    String token;

    CardsAdapter cardAdapter;
    HistoryAdapter transactionAdapter;

    /**
     * Fetches the user's accounts and turns them into cards for the picker, falling back to a
     * single placeholder card when there are none or the call does not report success.
     */
    private void loadAccounts(){
        showLoading();
        Log.d("API User Name", "" + app.getStoredUserId());

        Map<String, String> messageParams = new HashMap<>();
        messageParams.put("userid", userId);
        messageParams.put("token", token);

        // A GET request carries no body, so these parameters don't reach the back end; it knows the
        // user from the Basic credentials in the headers.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, "https://api.paymentsapp.example/v1/setup/account/listadmin", new JSONObject(messageParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());
                        hideLoading();

                        if (!response.equals(null)) {
                            Log.e("response", "response " + response.toString());
                            try {
                                // Parses a fresh copy of the response; getString throws
                                // JSONException when status or DETAILS is missing, and the catch
                                // below then leaves the card list as it was.
                                JSONObject array = new JSONObject(response.toString());
                                String status = array.getString("status");
                                String details = array.getString("DETAILS");

                                // matches requires the whole lowercased status to equal "success",
                                // so "SUCCESS" and "Success" pass but "success " or "ok" take the
                                // placeholder branch.
                                if(status.toLowerCase().matches("success")){
                                    JSONArray dataArray = array.getJSONArray("DATA");
                                    // An empty DATA array gives one card of type PLACEHOLDER that
                                    // asks the user to add an account; the rebuild below turns the
                                    // parallel-list entry into that card.
                                    if(dataArray.length() == 0){
                                        cards.clear();
                                        accountNumbers.add("Add Mobile or Card account");
                                        accountNames.add("Card Holder");
                                        accountImages.add(null);
                                        accountTypes.add("PLACEHOLDER");
                                        accountExpiries.add(null);


                                        ProfileData tempcard = new ProfileData();
                                        tempcard.setAccountImage(null);
                                        tempcard.setAccountNumber("Add Mobile or Card account");
                                        tempcard.setCardHolder("Card Holder");
                                        tempcard.setExpiry(null);
                                        tempcard.setCardType("PLACEHOLDER");
                                        cards.add(tempcard);
                                    }else{
                                        // Each field is read with getString, so a row missing any
                                        // of these keys throws, ends the loop and skips the
                                        // rebuild; only number, name, type and expiry are kept for
                                        // the card.
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject jsonobject = dataArray.getJSONObject(i);
                                            String account_category = jsonobject.getString("account_category");
                                            String account_id = jsonobject.getString("account_id");
                                            String account_number = jsonobject.getString("account_number");
                                            String accountcategory = jsonobject.getString("accountcategory");
                                            String accountname = jsonobject.getString("accountname");
                                            String accounttype = jsonobject.getString("accounttype");
                                            String admin_userid = jsonobject.getString("admin_userid");
                                            String bank_name = jsonobject.getString("bank_name");
                                            String bank_swift = jsonobject.getString("bank_swift");
                                            String dateadded = jsonobject.getString("dateadded");
                                            String encrypted_number = jsonobject.getString("encrypted_number");
                                            String expiry = jsonobject.getString("expiry");
                                            String nameofaccount = jsonobject.getString("nameofaccount");
                                            String primary_status = jsonobject.getString("primary_status");

                                            accountNumbers.add(account_number);
                                            accountNames.add(accountname);
                                            // The server sends no image for an account, so each
                                            // card image is null.
                                            accountImages.add(null);
                                            accountTypes.add(accounttype);
                                            accountExpiries.add(expiry);
                                        }
                                    }

                                    // Clears cards and rebuilds it by index from the parallel
                                    // lists, which must all have the same length or get() throws.
                                    cards.clear();
                                    for (Integer count = 0; count < accountNumbers.size(); count++){
                                        ProfileData tempcard = new ProfileData();
                                        tempcard.setAccountImage(accountImages.get(count));
                                        tempcard.setAccountNumber(accountNumbers.get(count));
                                        tempcard.setCardHolder(accountNames.get(count));
                                        tempcard.setExpiry(accountExpiries.get(count));
                                        tempcard.setCardType(accountTypes.get(count));
                                        cards.add(tempcard);
                                    }

                                    cardAdapter.notifyDataSetChanged();
                                    // Moves the picker to the last card; for example, with three
                                    // cards it scrolls to position 2.
                                    cardPicker.scrollToPosition(cards.size()-1);
                                }else{
                                    // A non-success status gets the same placeholder card as an
                                    // empty list, but the picker is not scrolled here.
                                    accountNumbers.add("Add Mobile or Card account");
                                    accountNames.add("Card Holder");
                                    accountImages.add(null);
                                    accountTypes.add("PLACEHOLDER");
                                    accountExpiries.add(null);

                                    cards.clear();
                                    for (Integer count = 0; count < accountNumbers.size(); count++){
                                        ProfileData tempcard = new ProfileData();
                                        tempcard.setAccountImage(accountImages.get(count));
                                        tempcard.setAccountNumber(accountNumbers.get(count));
                                        tempcard.setCardHolder(accountNames.get(count));
                                        tempcard.setExpiry(accountExpiries.get(count));
                                        tempcard.setCardType(accountTypes.get(count));
                                        cards.add(tempcard);
                                    }

                                    cardAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged; the user sees the cards that
                                // were already shown.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                            // hideLoading was already called at the top of onResponse; calling it
                            // again only hides the indicator and clears the flag once more.
                            hideLoading();
                        }else{
                            hideLoading();
                            Log.e("Your Array Response", "Data Null");
                        }}}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Restores touch input first, so a failed call never leaves the window blocked;
                // nothing is shown to the user on this path.
                hideLoading();

                Log.e("Menu list error is ", "" + error);

                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = null;

                    if (networkResponse != null) {
                        // The HTTP status code is turned into text only when the server actually
                        // answered; timeouts and connection failures have no networkResponse.
                        errorMessage = String.valueOf(networkResponse.statusCode);
                        try {
                            String res = new String(error.networkResponse.data,"UTF-8");
                        }catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                        }
                    }
                }}}) {

            // Volley asks for these headers when it sends the request, and the credentials come
            // from the userId and password fields set in onCreate.
            @Override
            public Map<String, String> getHeaders() {

                app.getStoredUserId();
                app.getPassword();
                // Basic scheme: "user:password" is Base64-encoded with NO_WRAP so no line break
                // ends up inside the header value; for example, "amy" and "pw" give "amy:pw" and
                // the header "Basic YW15OnB3".
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s", userId, password).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // Each call builds its own request queue on the application context, not the activity.
        RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        // 80000 ms timeout with one retry; the default backoff multiplier of 1 doubles the second
        // timeout to 160000 ms, so the error listener can fire up to about 240 s after sending
        // while the window refuses touches.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
        //end of volley
}

    /**
     * Fetches payment statistics and fills the history list with one row per transaction, or one
     * placeholder row when there are none or the call does not report success.
     */
    private void loadTransactionHistory(){

        showLoading();
        Map<String, String> messageParams = new HashMap<>();
        messageParams.put("userid", app.getStoredUserId());
        messageParams.put("token", app.getStoredToken());
        Log.d("GET transaction history API User Name", "" + app.getStoredUserId());

        // A POST, so the userid and token map is sent as the JSON body, unlike the GET in
        // loadAccounts.
        JsonObjectRequest verificationRequest = new JsonObjectRequest(
                Request.Method.POST, "https://api.paymentsapp.example/v1/account/paymentstatistics", new JSONObject(messageParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Touch input and the indicator are restored before parsing, so the
                        // branches below do not need to call hideLoading.
                        hideLoading();
                        Log.e("response", "response " + response.toString());
                        if (!response.equals(null)) {
                            Log.e("response", "response " + response.toString());
                            try {
                                JSONObject dataObject = new JSONObject(response.toString());
                                String status = dataObject.getString("status");
                                String details = dataObject.getString("DETAILS");

                                // Same whole-string, case-insensitive status check as
                                // loadAccounts.
                                if(status.toLowerCase().matches("success")){

                                    JSONArray dataArray = dataObject.getJSONArray("ALL_TRANSACTIONS");
                                    // No transactions: one placeholder row marked FAILED with
                                    // amount 0.00, currency USD and initial "N/A" stands in for
                                    // the list.
                                    if(dataArray.length() == 0){
                                        transactions.clear();

                                        paymentPayerIds.add("Start Selling to populate");
                                        paymentDescriptions.add("Description and Reason");
                                        paymentAmounts.add("0.00");
                                        paymentTimes.add("Payment time");
                                        paymentTypes.add("PAYMENT");
                                        transactionNumbers.add(null);
                                        paymentCurrencies.add(null);

                                        ProfileData tempTransaction = new ProfileData();
                                        tempTransaction.setPayerId("Start accepting payments ");
                                        tempTransaction.setDescription("Transaction details will show here");
                                        tempTransaction.setStatus("FAILED");
                                        tempTransaction.setPayingUserId(null);
                                        tempTransaction.setTime("Time details");
                                        tempTransaction.setTimeStamp(null);
                                        tempTransaction.setAmount("0.00");
                                        tempTransaction.setCurrency("USD");
                                        tempTransaction.setTransactionNumber(null);
                                        tempTransaction.setTitle("Transaction details");
                                        tempTransaction.setPaymentType("CARD");
                                        tempTransaction.setInitial("N/A");
                                        transactions.add(tempTransaction);
                                        transactionAdapter.notifyDataSetChanged();

                                    }else{
                                        transactions.clear();

                                        // Reads every listed key with getString; a row missing any
                                        // key throws JSONException, which ends the loop before the
                                        // adapter is notified.
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject jsonobject = dataArray.getJSONObject(i);
                                            String userid = jsonobject.getString("payinguserid");
                                            String amount = jsonobject.getString("amount");
                                            String fees = jsonobject.getString("fees");
                                            String tax_amount = jsonobject.getString("tax_amount");
                                            String transaction_number = jsonobject.getString("transaction_number");
                                            String payment_type = jsonobject.getString("payment_type");
                                            String time_paid = jsonobject.getString("time_paid");
                                            String currency = jsonobject.getString("currency");
                                            String payinguserid = jsonobject.getString("payinguserid");
                                            String payment_status = jsonobject.getString("payment_status");
                                            String description = jsonobject.getString("description");
                                            String time_stamp = jsonobject.getString("time_stamp");
                                            // time_stamp may arrive as an integer or a decimal
                                            // string; "1700000000.5" fails parseLong and the cast
                                            // truncates the parsed double to 1700000000.
                                            Long long_time_stamp;
                                            try {
                                                long_time_stamp = Long.parseLong(time_stamp);
                                            } catch (NumberFormatException nfe) {
                                                long_time_stamp = (long)Double.parseDouble(time_stamp);
                                            }

                                            // time_stamp is in seconds
                                            Date netDate = (new Date(long_time_stamp * 1000L));
                                            // Pattern with a literal apostrophe before a two-digit
                                            // year and the literal word "at", using a 12-hour
                                            // clock and an AM/PM marker in the device's default
                                            // locale and time zone.
                                            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                                            String active_date = sdf.format(netDate);

                                            Log.d("Transaction details being processed for: " , "" + payinguserid);

                                            paymentPayerIds.add(payinguserid);
                                            paymentDescriptions.add(description);
                                            paymentAmounts.add(amount);
                                            paymentTimes.add(active_date);
                                            paymentTypes.add(payment_type);
                                            transactionNumbers.add(transaction_number);
                                            paymentCurrencies.add(currency);

                                            ProfileData tempTransaction = new ProfileData();
                                            tempTransaction.setPayerId(payinguserid);
                                            tempTransaction.setDescription(description);
                                            tempTransaction.setStatus(payment_status);
                                            // userid and payinguserid are read from the same key,
                                            // so payer id, paying user id and title all carry the
                                            // same value.
                                            tempTransaction.setPayingUserId(userid);
                                            tempTransaction.setTime(active_date);
                                            tempTransaction.setTimeStamp(long_time_stamp);
                                            tempTransaction.setAmount(amount);
                                            tempTransaction.setCurrency(currency);
                                            tempTransaction.setTransactionNumber(transaction_number);
                                            tempTransaction.setTitle(payinguserid);
                                            tempTransaction.setPaymentType(payment_type);

                                            // The row initial is the first Unicode letter in the
                                            // payer id, so "12-ana" gives "a"; the break makes the
                                            // loop run at most once, and ids without letters keep
                                            // the default " N/A", whose leading space the
                                            // placeholder rows lack.
                                            String initial_title = payinguserid;
                                            String initialletter = " N/A";
                                            Pattern ptn = Pattern.compile("\\p{L}");
                                            Matcher match = ptn.matcher(initial_title);
                                            while (match.find()) {

                                                String s = String.valueOf(initial_title.charAt(match.start()));
                                                initialletter = s;
                                                break;
                                            }
                                            tempTransaction.setInitial(initialletter);
                                            transactions.add(tempTransaction);


                                        }
                                        // The adapter is notified once, after every row has been
                                        // added.
                                        transactionAdapter.notifyDataSetChanged();
                                    }



                                }else{


                                    // A non-success status shows the same placeholder row as an
                                    // empty result.
                                    transactions.clear();

                                    paymentPayerIds.add("Start Selling to populate");
                                    paymentDescriptions.add("Description and Reason");
                                    paymentAmounts.add("0.00");
                                    paymentTimes.add("Payment time");
                                    paymentTypes.add("PAYMENT");
                                    transactionNumbers.add(null);
                                    paymentCurrencies.add(null);

                                    ProfileData tempTransaction = new ProfileData();
                                    tempTransaction.setPayerId("Start accepting payments ");
                                    tempTransaction.setDescription("Transaction details will show here");
                                    tempTransaction.setStatus("FAILED");
                                    tempTransaction.setPayingUserId(null);
                                    tempTransaction.setTime("Time details");
                                    tempTransaction.setTimeStamp(null);
                                    tempTransaction.setAmount("0.00");
                                    tempTransaction.setCurrency("USD");
                                    tempTransaction.setTransactionNumber(null);
                                    tempTransaction.setTitle("Transaction details");
                                    tempTransaction.setPaymentType("CARD");
                                    tempTransaction.setInitial("N/A");
                                    transactions.add(tempTransaction);
                                    transactionAdapter.notifyDataSetChanged();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                        }else{
                            // The indicator was already hidden at the top of onResponse, so this
                            // path only logs.
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Restores touch input first; failures without an HTTP response, such as timeouts,
                // are only logged.
                hideLoading();

                Log.e("error is ", "" + error);

                if (error != null && error.networkResponse != null) {
                    Log.e("error is ", "" + error);
                    Log.e("Received Error status code ","" + String.valueOf(error.networkResponse.statusCode));
                    NetworkResponse networkResponse = error.networkResponse;
                    // Volley reports 4xx and 5xx answers other than 401 and 403 as ServerError or
                    // its subclass, and only these bodies are parsed here.
                    if (error instanceof ServerError && networkResponse != null) {
                        try {
                            String res = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                            JSONObject errobj = new JSONObject(res);
                            // A server-supplied message is shown in a dismissable dialog; a JSON
                            // body without a message key shows nothing.
                            if(errobj.has("message")){
                                String errmessage = errobj.getString("message");
                                AlertDialog alertDialog = new AlertDialog.Builder(manageaccounts.this).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Update Failed");
                                alertDialog.setMessage(errmessage);
                                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                Log.e("PARSED ERROR ", "" + errmessage);
                            }

                            if(errobj.has("status")){
                                String errstatus = errobj.getString("status");
                            }

                        } catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                            e1.printStackTrace();

                        } catch (JSONException e2) {
                            // returned data is not JSONObject?
                            e2.printStackTrace();
                            // When the error body is not JSON, it is logged as plain UTF-8 text.
                            try {
                                String res = new String(error.networkResponse.data,"UTF-8");
                                Log.e("Error response isnt JSON and is ","" + res);
                            }catch (UnsupportedEncodingException e3) {
                                // Couldn't properly decode data to string
                                Log.e("encoding is ","" + e3.getMessage());
                            }
                        }

                    }
                }}}) {

            @Override
            public Map<String, String> getHeaders() {

                // These locals hide the fields, so this header uses the values stored in app at
                // send time, not the ones captured in onCreate.
                String userId = app.getStoredUserId();
                String password = app.getStoredPassword();

                Log.d("Authenticate transactions history API User Name", "" + app.getStoredUserId());


                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s", userId, password).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // Same one-retry policy and worst-case timing as loadAccounts.
        RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        verificationRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(verificationRequest);
        //end of volley
    }

    //Loading
    public void showLoading() {
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while shown; both loads share this
        // indicator and flag, so the first callback to run hides it and restores touch even if the
        // other request is still pending.
        loadingIndicator.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Safe to call more than once, since hiding an indicator and clearing a flag that is already
     * clear change nothing.
     */
    public void hideLoading() {
        loadingIndicator.hide();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; the back key opens the account
        // profile screen on top of it.
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manageaccounts);

        // The cast needs SelvonixApp to be the app's application class, otherwise it throws
        // ClassCastException before any view is set up.
        app = (SelvonixApp)getApplicationContext();
        userId = app.getStoredUserId();
        password = app.getPassword();
        token = app.getStoredToken();
        sessionManager = PermissionPrefs.getInstance(getApplicationContext());

        loadingIndicator = findViewById(R.id.progressBar);
        cardPicker = findViewById(R.id.cardpicker);
        addCardButton = findViewById(R.id.addcardbutton);
        sendMoneyButton = findViewById(R.id.sendmoneybutton);
        buyAirtimeButton = findViewById(R.id.buyairtimebutton);
        billPaymentsButton = findViewById(R.id.billpaymentsbutton);
        Toolbar toolbar = findViewById(R.id.toolbarprofilesettings);
        // The toolbar becomes the action bar so the up arrow can be shown; its navigation click is
        // handled by the listener below.
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar arrow opens the drawer activity, while the hardware back key opens the
        // account profile screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // some stuff that will happen when user taps on back button in the toolbar
                Intent intent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                startActivity(intent);
            }
        });
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("My Accounts");


        app = (SelvonixApp)getApplicationContext();
        // appContext must be set before the loads below, because each one builds its request queue
        // from it.
        appContext = getApplicationContext();
        transactionRecyclerView = findViewById(R.id.transactionhistoryrecyclerlist);

        // The lists are created before the adapters that receive them, and before any callback can
        // touch them.
        cards = new ArrayList<ProfileData>();
        transactions = new ArrayList<ProfileData>();
        spareCards = new ArrayList<ProfileData>();

        accountNumbers = new ArrayList<String>();
        accountNames = new ArrayList<String>();
        accountImages = new ArrayList<String>();
        accountTypes = new ArrayList<String>();
        accountExpiries = new ArrayList<String>();

        paymentPayerIds = new ArrayList<String>();
        paymentDescriptions = new ArrayList<String>();
        paymentAmounts = new ArrayList<String>();
        paymentTimes= new ArrayList<String>();
        paymentTypes= new ArrayList<String>();
        transactionNumbers= new ArrayList<String>();
        paymentCurrencies= new ArrayList<String>();

        cardAdapter = new CardsAdapter(cards, manageaccounts.this, manageaccounts.this, app);
        cardPicker.setAdapter(cardAdapter);
        cardPicker.setSlideOnFling(true);
        // Keeps three items beyond the visible ones laid out, so nearby cards are ready when the
        // user swipes.
        cardPicker.setOffscreenItems(3);

        transactionAdapter = new HistoryAdapter(transactions, manageaccounts.this, manageaccounts.this, app);
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        transactionRecyclerView.setAdapter(transactionAdapter);
        // The orientation argument 1 equals DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        itemDecoration = new DividerItemDecoration(transactionRecyclerView.getContext(), 1);
        transactionRecyclerView.addItemDecoration(itemDecoration);
        //Refresh account list on this view
        loadAccounts();
        // Both requests run at once, and their responses can arrive in either order since each
        // updates only its own list and adapter.
        loadTransactionHistory();



        addCardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Data loads only in onCreate, so a returning user sees the lists fetched when
                // this activity was created.
                Intent intent = new Intent(getApplicationContext(), addpaymentaccount.class);
                startActivity(intent);
            }
        });


        sendMoneyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The send-money, airtime and bill buttons only show a short toast and start no
                // other screen or request.
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Send money service is temporarily not available",
                        Toast.LENGTH_SHORT);
                toast.setMargin(50,50);
                toast.show();
            }
        });

        buyAirtimeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Buy airtime service is temporarily not available",
                        Toast.LENGTH_SHORT);
                toast.setMargin(50,50);
                toast.show();
            }
        });

        billPaymentsButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Bill payment service is temporarily not available",
                        Toast.LENGTH_SHORT);
                toast.setMargin(50,50);
                toast.show();
            }
        });


    }
}
