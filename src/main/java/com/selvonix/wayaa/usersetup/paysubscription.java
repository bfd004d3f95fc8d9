/*
 * Lets a user pay for a subscription package whose details arrive as Intent extras, either with a
 * saved payment account picked from a card carousel or with new card or mobile-wallet details
 * typed into a form. onCreate binds the views, copies the extras into fields, wires two spinners
 * and the continue button, then calls loadAccounts, whose GET response fills parallel lists that
 * back the carousel. The continue button reads those lists at the carousel position and sends a
 * POST through startSubscriptionPayment for typed details or startSubscriptionPaymentById for a
 * saved account. showLoading and hideLoading bracket each request and block touches on the window
 * while it runs. A success response opens a next screen chosen by payment type.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.addpaymentaccount;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.PaymentCardAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own carousel scroll listener, so onScrollEnd can show or hide the saved-card
 * CVV field for whichever account settles in the center. Its View.OnClickListener method is empty
 * because each button gets its own anonymous listener in onCreate.
 */
public class paysubscription extends AppCompatActivity implements DiscreteScrollView.ScrollStateChangeListener<PaymentCardAdapter.PaymentCardViewHolder>, View.OnClickListener {
    //declaring layout fields
    Context appContext;
    /**
     * Found inside the toolbar view rather than the activity layout, and given a fixed title in
     * onCreate.
     */
    TextView toolbarTitle;
    /**
     * The first five hold a new account's details and are read only when continue is pressed with
     * paymentOption NEW. verificationIdField instead holds the CVV for a saved card on the
     * EXISTING path.
     */
    EditText accountNumberField, firstNameField, lastNameField, expiryField, verificationNumberField, verificationIdField;
    //containers
    LinearLayout expiryContainer, paymentOptionsLayout, verificationIdContainer, verificationContainer;
    //input layouts
    TextInputLayout numberLayout, expiryLayout, cardVerifyLayout, cardVerifyIdLayout, firstNameLayout, lastNameLayout;
    /**
     * Disabled while a payment request is in flight, so a second tap cannot send another request.
     * The response and error handlers re-enable it and change its label to report the outcome.
     */
    MaterialButton continueButton;
    //setup variables
    String userId, password, firstName, lastName, token;
    //Preference storage layers
    PermissionPrefs accountStore;
    /**
     * Supplies the API user name and password that every request in this file encodes into its
     * Basic Authorization header.
     */
    SelvonixApp app;


    //card adapter viewer
    PaymentCardAdapter cardAdapter;
    /**
     * Card models shown by cardAdapter. After each account-list response they are cleared and
     * rebuilt from the parallel lists, so the adapter order matches list order.
     */
    ArrayList<ProfileData> cards;
    /**
     * Parallel lists: index i in each list describes the same account, which is also carousel
     * position i. The continue handler and onScrollEnd index them by carousel position, so they
     * must keep the same length and order as cards. Entries are only appended in this file.
     */
    ArrayList<String> accountNames, accountIds, accountHolders, accountImages, accountTypes, expiries;
    /**
     * Shown only when the account list comes back with at least one entry. It starts hidden and is
     * hidden again on an empty list, a non-success status, a parse failure or a request error.
     */
    RelativeLayout coverLayout;
    //progress components
    AVLoadingIndicatorView loadingIndicator;
    //selection values
    Spinner accountTypeSpinner, paymentOptionSpinner;
    /**
     * paymentOption is NEW or EXISTING; the payment option spinner sets it, and the continue
     * button reads it to choose between the form path and the saved-account path. paymentType is
     * CARD, MPESA, MTNUG or AIRTELUG, set by the account type spinner, and it stays null until
     * that spinner reports a selection. subscriptionId, price, period and currency are copied from
     * Intent extras and stay null when an extra is missing.
     */
    String selectedAccountId = null, subscriptionName = null, subscriptionId = null, price = null, period = null, currency = null, paymentOption = "NEW", paymentType, transactionType = "TRANSACT";
    /**
     * Filled when continue is pressed. accountNumber, cardExpiry and cardCvv come from the
     * new-account form and securityCode from the saved-card CVV field. mobileNumber, accountId and
     * paymentMethod come from the parallel lists at the carousel position.
     */
    String accountNumber, cardExpiry, cardCvv, securityCode, mobileNumber, accountId, paymentMethod;

    //Setup Variables
    DiscreteScrollView cardPicker;
    //controls
    ImageButton addCardButton;//variable
    /**
     * Summary views filled from the Intent extras in onCreate; a view keeps its layout text when
     * its extra is absent.
     */
    TextView titleText, priceText, pricePeriodText, periodText;


    /**
     * Loads the saved payment accounts into the card picker
     */
    private void loadAccounts() {

        // Touches stay blocked from here until the response or error handler calls hideLoading.
        // The request body carries the userid and token fields; the Authorization header is built
        // later in getHeaders.
        showLoading();
        Log.d("API User Name", "" + app.getApiUserName());
        // The user name is logged, while the password line prints only a fixed marker.
        Log.d("API Password", "[hidden]");

        String url = "https://api.subscriptions.example/v1/setup/account/listadmin";
        //request parameters
        final HashMap<String, String> setupValues = new HashMap<String, String>();

        setupValues.put("userid", userId);
        setupValues.put("token", token);
        JsonObjectRequest request_json = new JsonObjectRequest(
                Request.Method.GET,
                url,
                new JSONObject(setupValues),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley has already parsed the body into a JSONObject by the time this
                        // runs. It is logged in full before any key is read.
                        Log.e("response", "response " + response.toString());
                        hideLoading();
                        if (!response.equals(null)) {

                            Log.e("response", "response " + response.toString());
                            try {
                                //getting the whole json object from the response
                                JSONObject obj = new JSONObject(response.toString());
                                // Holds each field of one account entry. Every key is read with
                                // getString, so an entry missing any one of them throws
                                // JSONException and jumps to the catch block, leaving the lists
                                // holding only the entries appended before it.
                                String account_category, account_id, account_number, accountcategory, accountname, accounttype, admin_userid, bank_name, bank_swift, dateadded, encrypted_number, expiry, nameofaccount, primary_status;


                                // This endpoint uses lower-case status and upper-case DETAILS. If
                                // either key is absent, getString throws and the catch block shows
                                // the new-account form.
                                String status = obj.getString("status");
                                String details = obj.getString("DETAILS");
                                // matches treats "success" as a regular expression with no special
                                // characters, so after lower-casing it accepts exactly that word
                                // in any case. "SUCCESS" passes; "success." and "ok" fail and take
                                // the error branch.
                                if (status.toLowerCase().matches("success")) {
                                    //code to handle success state
                                    JSONArray userArray = obj.getJSONArray("DATA");

                                    // With no saved accounts, one placeholder entry is appended to
                                    // every parallel list so the carousel shows a single
                                    // add-account card. Its id, image and expiry are null and its
                                    // type is PLACEHOLDER, which the CVV checks treat as not a
                                    // card.
                                    if (userArray.length() == 0) {
                                        //populate placeholder into cards
                                        coverLayout.setVisibility(View.GONE);
                                        paymentOptionSpinner.setVisibility(View.GONE);
                                        paymentOptionsLayout.setVisibility(View.VISIBLE);
                                        cards.clear();
                                        accountNames.add("Add Mobile or Card account");
                                        accountIds.add(null);
                                        accountHolders.add("Card Holder");
                                        accountImages.add(null);
                                        accountTypes.add("PLACEHOLDER");
                                        expiries.add(null);

                                        // The rebuild loop below clears cards again and recreates
                                        // every model from the lists, so this placeholder model is
                                        // replaced by an equal one built from the list entries.
                                        ProfileData pdata = new ProfileData();
                                        pdata.setAccountImage(null);
                                        pdata.setAccountName("Add Mobile or Card account");
                                        pdata.setAccountHolder("Card Holder");
                                        pdata.setExpiry(null);
                                        pdata.setAccountType("PLACEHOLDER");
                                        cards.add(pdata);


                                    } else {

                                        //make cover visible
                                        coverLayout.setVisibility(View.VISIBLE);
                                        // With saved accounts the option spinner becomes visible
                                        // so the user can choose between an existing account and a
                                        // new one. paymentOptionsLayout is not changed here, so
                                        // the form's visibility follows the spinner's last
                                        // selection.
                                        paymentOptionSpinner.setVisibility(View.VISIBLE);
                                        //loop through user objects
                                        for (int i = 0; i < userArray.length(); i++) {
                                            // Each entry appends exactly one element to every
                                            // parallel list, which keeps them aligned.
                                            // account_number becomes the display name, accountname
                                            // the holder, and accounttype the type that later
                                            // decides whether a CVV is required. Image is null for
                                            // every entry.
                                            JSONObject cardMember = userArray.getJSONObject(i);
                                            //extract the profile details
                                            account_category = cardMember.getString("account_category");
                                            account_id = cardMember.getString("account_id");
                                            account_number = cardMember.getString("account_number");
                                            accountcategory = cardMember.getString("accountcategory");
                                            accountname = cardMember.getString("accountname");
                                            accounttype = cardMember.getString("accounttype");
                                            admin_userid = cardMember.getString("admin_userid");
                                            bank_name = cardMember.getString("bank_name");
                                            bank_swift = cardMember.getString("bank_swift");
                                            dateadded = cardMember.getString("dateadded");
                                            encrypted_number = cardMember.getString("encrypted_number");
                                            expiry = cardMember.getString("expiry");
                                            nameofaccount = cardMember.getString("nameofaccount");
                                            primary_status = cardMember.getString("primary_status");

                                            accountNames.add(account_number);
                                            accountIds.add(account_id);
                                            accountHolders.add(accountname);
                                            accountImages.add(null);
                                            accountTypes.add(accounttype);
                                            expiries.add(expiry);
                                        }
                                    }

                                    //update recyclerview with contents
                                    cards.clear();
                                    // Creates one ProfileData per list index. For example, three
                                    // accounts give positions 0 to 2, and position i of the
                                    // carousel maps back to index i of every list.
                                    for (Integer i = 0; i < accountNames.size(); i++) {
                                        ProfileData pData = new ProfileData();
                                        pData.setAccountImage(accountImages.get(i));
                                        pData.setAccountName(accountNames.get(i));
                                        pData.setAccountHolder(accountHolders.get(i));
                                        pData.setExpiry(expiries.get(i));
                                        pData.setAccountType(accountTypes.get(i));
                                        pData.setAccountId(accountIds.get(i));

                                        cards.add(pData);
                                    }

                                    //notify datasetschanged
                                    cardAdapter.notifyDataSetChanged();
                                    // Centers the carousel on the last card, the most recently
                                    // appended entry. With three accounts that is position 2.
                                    cardPicker.scrollToPosition(cards.size() - 1);


                                } else {
                                    //code to handle error state
                                    coverLayout.setVisibility(View.GONE);
                                    paymentOptionSpinner.setVisibility(View.GONE);
                                    paymentOptionsLayout.setVisibility(View.VISIBLE);
                                    accountNames.add("Add Mobile or Card account");
                                    accountIds.add(null);
                                    accountHolders.add("Card Holder");
                                    accountImages.add(null);
                                    accountTypes.add("PLACEHOLDER");
                                    expiries.add(null);

                                    //update recyclerview with contents
                                    cards.clear();
                                    // Same rebuild as the success branch. The setters run in a
                                    // different order, but each model gets the same six fields.
                                    for (Integer i = 0; i < accountNames.size(); i++) {
                                        ProfileData pData = new ProfileData();
                                        pData.setAccountImage(accountImages.get(i));
                                        pData.setAccountName(accountNames.get(i));
                                        pData.setAccountId(accountIds.get(i));
                                        pData.setAccountHolder(accountHolders.get(i));
                                        pData.setExpiry(expiries.get(i));
                                        pData.setAccountType(accountTypes.get(i));

                                        cards.add(pData);
                                    }

                                    //notify datasetschanged
                                    cardAdapter.notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                                // A parse failure shows the new-account form but leaves cards and
                                // the adapter untouched, so the carousel keeps whatever it showed
                                // before.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                                //code to handle error state
                                coverLayout.setVisibility(View.GONE);
                                paymentOptionSpinner.setVisibility(View.GONE);
                                paymentOptionsLayout.setVisibility(View.VISIBLE);
                            }

                            // hideLoading already ran at the top of onResponse. Calling it again
                            // re-hides the indicator and clears the touch-blocking flag a second
                            // time.
                            hideLoading();

                        } else {
                            hideLoading();
                            //code to handle error state
                            Log.e("Your Array Response", "Data Null");
                            coverLayout.setVisibility(View.GONE);
                            paymentOptionSpinner.setVisibility(View.GONE);
                            paymentOptionsLayout.setVisibility(View.VISIBLE);


                        }//end of initial else condition


                    }
                },
                //request error checks
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //process the error message
                        hideLoading();
                        // A transport or HTTP error leaves the carousel as it was and falls back
                        // to the new-account form. No message is shown to the user for this
                        // request.
                        Log.e("Menu list error is ", "" + error);
                        coverLayout.setVisibility(View.GONE);
                        paymentOptionSpinner.setVisibility(View.GONE);
                        paymentOptionsLayout.setVisibility(View.VISIBLE);

                        // networkResponse is null for errors that produced no HTTP reply, such as
                        // a timeout, so it is checked before the status code and body bytes are
                        // read.
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            //asking for error data
                            String data;
                            try {
                                // The body bytes are decoded explicitly as UTF-8. The checked
                                // UnsupportedEncodingException must still be caught, although
                                // UTF-8 is a charset every Java platform must support.
                                data = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // ignored
                            }
                        }

                    }
                }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    // Volley asks for headers when it sends the request. The Authorization value
                    // is "Basic " plus Base64 of userId:password, both fields copied from the app
                    // in onCreate. For example, userId "demo" and password "pw" encode "demo:pw"
                    // as ZGVtbzpwdw==.
                    final String username = app.getApiUserName();
                    final String apiPassword = app.getApiPassword();
                    String auth = "Basic "
                            + android.util.Base64.encodeToString(
                            String.format("%s:%s", userId, password).getBytes(),
                            Base64.DEFAULT);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    params.put("Authorization", auth);
                    return params;
                }
            };


        // Each call builds a new RequestQueue from the application context, so the queue is not
        // bound to this activity. The retry policy that follows raises the initial timeout to
        // 80000 ms, or 80 seconds, and keeps Volley's default retry count and backoff multiplier.
        RequestQueue queue = Volley.newRequestQueue(appContext);
        //if the connection time out retry to connect or keep trying to process the request
        request_json.setRetryPolicy(new DefaultRetryPolicy(
                80000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the volley request to the request que
        queue.add(request_json);


    }

    @Override
    public void onBackPressed() {
        // Back opens accountprofile without calling super, so this activity is not finished and
        // stays under the new screen.
        Intent intent = new Intent(getApplicationContext(), accountprofile.class);
        startActivity(intent);

    }


    /**
     * Left empty; it only satisfies View.OnClickListener, since the toolbar and both buttons use
     * their own listeners.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Binds views, reads the subscription extras and sets up both spinners, the carousel and the
     * button listeners. It calls loadAccounts after the lists, adapter and credentials exist,
     * because the account response writes into all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysubscription);

        //assigning app and accounts store
        app = (SelvonixApp) getApplicationContext();
        accountStore = PermissionPrefs.getInstance(getApplicationContext());

        //loading layout
        loadingIndicator = findViewById(R.id.progressBar);

        //assigning layout views
        cardPicker = findViewById(R.id.cardpicker);

        //assigning controls
        addCardButton = findViewById(R.id.addcardbutton);
        titleText = findViewById(R.id.subscriptiontitletext);
        priceText = findViewById(R.id.subscriptionprice);

        pricePeriodText = findViewById(R.id.subscriptionpriceperiod);
        periodText = findViewById(R.id.subscriptionperiodtext);

        //assinging fields
        accountNumberField = findViewById(R.id.accountnumbertext);

        //container views
        expiryContainer = findViewById(R.id.accountexpirycontainer);
        verificationContainer = findViewById(R.id.verificationnumbercontainer);

        //input layouts
        firstNameLayout = findViewById(R.id.firstnamelay);
        lastNameLayout = findViewById(R.id.lastnamelay);
        numberLayout = findViewById(R.id.priceslay);
        expiryLayout = findViewById(R.id.accountexpirylay);
        cardVerifyLayout = findViewById(R.id.cardverifylay);

        //fields
        firstNameField = findViewById(R.id.firstnametext);
        lastNameField = findViewById(R.id.lastnametext);
        expiryField = findViewById(R.id.accountexpirytext);
        verificationNumberField = findViewById(R.id.verificationnumbertext);

        //button controls
        continueButton = findViewById(R.id.continuetonext);
        coverLayout = findViewById(R.id.profilecoverimagelayout);
        paymentOptionsLayout = findViewById(R.id.paymentoptionslayout);


        //set id containers
        verificationIdContainer = findViewById(R.id.verificationnumberidcontainer);
        cardVerifyIdLayout = findViewById(R.id.cardverifyidlay);
        verificationIdField = findViewById(R.id.verificationnumberidtext);

        //make the cover and the set id containers invisible by default
        coverLayout.setVisibility(View.GONE);
        // The saved-card CVV field starts hidden. onScrollEnd shows it only when the centered
        // saved account has type card in any case.
        verificationIdContainer.setVisibility(View.GONE);

        // These must be set before loadAccounts runs, because its getHeaders encodes them into the
        // Authorization value.
        userId = app.getApiUserName();
        password = app.getApiPassword();

        //end of preferenced initializations


        //setting the toolbars
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarprofilesettings);
        setSupportActionBar(toolbar);

        //setting the navigation button

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The up arrow opens the drawer activity rather than finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), selvonixDrawerActivity.class));

            }
        });

        //setting the title textview to toolbar
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Pay Subscription");// set title for toolbar
        // appContext is assigned here because loadAccounts builds its request queue from it. The
        // lists created below must exist before the adapter is built and before any response
        // arrives.
        app = (SelvonixApp) getApplicationContext();
        appContext = getApplicationContext();
        cards = new ArrayList<>();
        accountNames = new ArrayList<>();
        accountIds = new ArrayList<>();
        accountHolders = new ArrayList<>();
        accountImages = new ArrayList<>();
        accountTypes = new ArrayList<>();
        expiries = new ArrayList<>();

        //get subscription details from intent
        Intent intent = getIntent();
        String subscriptionname = intent.getStringExtra("subscriptionname");
        String subscriptionprice = intent.getStringExtra("subscriptionprice");
        String subscriptionperiod = intent.getStringExtra("subscriptionperiod");
        String subscriptioncurrency = intent.getStringExtra("subscriptioncurrency");
        String packageSubscriptionId = intent.getStringExtra("subscriptionid");

        // Each extra is copied only when present; a missing one leaves its field null. With
        // currency "USD" and price "10" the price line reads "USD 10"; without a currency it reads
        // "10".
        if (packageSubscriptionId != null) {
            subscriptionId = packageSubscriptionId;
        }
        if (subscriptionname != null) {
            subscriptionName = subscriptionname;
            titleText.setText(subscriptionname);
        }

        if (subscriptionprice != null) {
            price = subscriptionprice;
            if (subscriptioncurrency != null) {
                priceText.setText(subscriptioncurrency + " " + subscriptionprice);
            } else {
                priceText.setText(subscriptionprice);
            }
        }

        // For a period of "month" the two labels read "Per month" and "Package per month".
        if (subscriptionperiod != null) {
            period = subscriptionperiod;
            pricePeriodText.setText("Per " + subscriptionperiod);
            periodText.setText("Package per " + subscriptionperiod);
        }

        if (subscriptioncurrency != null) {
            currency = subscriptioncurrency;
        }


        //end of subscription intent retrieval

        //setup the carousel with the cardAdapter
        cardAdapter = new PaymentCardAdapter(cards, this, this, app);
        // The adapter holds the same cards list that loadAccounts clears and refills, so
        // notifyDataSetChanged there is enough to refresh the carousel.
        cardPicker.setAdapter(cardAdapter);

        cardPicker.setSlideOnFling(true);
        cardPicker.setOffscreenItems(3);
        // Registering this activity here is what makes onScrollEnd run each time a card settles in
        // the center.
        cardPicker.addScrollStateChangeListener(this);

        //set collapse and expand
        if (paymentType != null && !paymentType.isEmpty() && !paymentType.equals("CARD")) {
            expiryContainer.setVisibility(View.GONE);
            verificationContainer.setVisibility(View.GONE);
            numberLayout.setHint("Mobile wallet number");
        } else {
            // paymentType is still null at this point in onCreate, so this branch runs and the
            // card fields start visible with the card-number hint.
            expiryContainer.setVisibility(View.VISIBLE);
            verificationContainer.setVisibility(View.VISIBLE);
            numberLayout.setHint("Your 16 Digit card number");
        }

        // The listener below matches these labels by text with equalsIgnoreCase. Renaming a label
        // means changing its check too, or selecting it will hide the card fields without changing
        // paymentType.
        List<String> accountCategories = new ArrayList<String>();
        accountCategories.add("Card");
        accountCategories.add("M-PESA");
        accountCategories.add("MTN MOMO Uganda");
        accountCategories.add("Airtel Money Uganda");

        // Creating adapter for spinner
        accountTypeSpinner = findViewById(R.id.accounttypespinner);
        // Creating ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountCategories);
        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Applying the adapter to our spinner
        accountTypeSpinner.setAdapter(dataAdapter);

        // A Spinner reports its initial selection through this listener once it is laid out. The
        // first item is Card, so paymentType becomes CARD without any user action.
        accountTypeSpinner.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        Object item = parent.getItemAtPosition(position);

                        if (null != item) {
                            // Showing selected spinner item
                            Log.e("stateSelected", item.toString());

                            String selectedMethod = item.toString();
                            // Card shows the expiry and CVV fields. Every other label hides them
                            // and maps to a wallet code: M-PESA to MPESA, MTN MOMO Uganda to MTNUG
                            // and Airtel Money Uganda to AIRTELUG.
                            if (selectedMethod.equalsIgnoreCase("card")) {

                                //activate card & capture details!
                                paymentType = "CARD";
                                expiryContainer.setVisibility(View.VISIBLE);
                                verificationContainer.setVisibility(View.VISIBLE);
                                numberLayout.setHint("Your 16 Digit card number");
                            } else {

                                //hide the expiration and verification fields
                                expiryContainer.setVisibility(View.GONE);
                                verificationContainer.setVisibility(View.GONE);
                                numberLayout.setHint("Mobile wallet number");
                                if (selectedMethod.equalsIgnoreCase("m-pesa")) {
                                    paymentType = "MPESA";
                                } else if (selectedMethod.equalsIgnoreCase("mtn momo uganda")) {
                                    paymentType = "MTNUG";
                                } else if (selectedMethod.equalsIgnoreCase("airtel money uganda")) {
                                    paymentType = "AIRTELUG";
                                }

                            }
                            //capture the payment types

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );//end of account type spinner

        //set payment options


        List<String> optionStates = new ArrayList<String>();
        // Existing Account is first, so it becomes the initial selection and sets paymentOption to
        // EXISTING once the spinner lays out. The spinner itself starts hidden and becomes visible
        // only when loadAccounts finds saved accounts.
        optionStates.add("Existing Account");
        optionStates.add("New Account");
        //now assign the payment option spinner with values
        paymentOptionSpinner = findViewById(R.id.paymentoptiontypespinner);

        paymentOptionSpinner.setVisibility(View.GONE);
        // Creating ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> paymentOptionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionStates);
        // Specify the layout to use when the list of choices appears
        paymentOptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Applying the adapter to our spinner
        paymentOptionSpinner.setAdapter(paymentOptionAdapter);

        paymentOptionSpinner.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        Object item = parent.getItemAtPosition(position);

                        if (null != item) {
                            // Showing selected spinner item
                            Log.e("stateSelected", item.toString());

                            String selectedMethod = item.toString();

                            // EXISTING hides the new-account form; any other choice shows the form
                            // and sets NEW.
                            if (selectedMethod.equalsIgnoreCase("existing account")) {
                                //hide the new account options
                                paymentOptionsLayout.setVisibility(View.GONE);
                                paymentOption = "EXISTING";

                            } else {
                                //show the new account options
                                paymentOptionsLayout.setVisibility(View.VISIBLE);
                                paymentOption = "NEW";

                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );//end of payment option spinner


        //loading exisiting accounts
        loadAccounts();

        //implementing the actions

        addCardButton.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the add-account screen on top of this one.
                        Intent intent = new Intent(getApplicationContext(), addpaymentaccount.class);
                        startActivity(intent);
                    }
                }
        );//end of add card


        // Continue first copies the saved-account values at the carousel position, then lets
        // paymentOption choose which validation and request run. Validation stops at the first
        // failing field: it marks that field's input layout, shows a toast and sends nothing.
        continueButton.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // collecting payment details
                        //check if a position is selected
                        int savedPosition = cardPicker.getCurrentItem();
                        // getCurrentItem is the centered position and indexes the parallel lists
                        // directly. With only the placeholder entry, position 0 yields a null
                        // accountId and type PLACEHOLDER.
                        if (savedPosition >= 0) {
                            //collect card details
                            String savedAccountNumber = accountNames.get(savedPosition);
                            String selectedAccountId = accountIds.get(savedPosition);
                            String accountCategory = accountTypes.get(savedPosition);
                            //assinging the details for processing
                            mobileNumber = savedAccountNumber;
                            accountId = selectedAccountId;
                            paymentMethod = accountCategory;
                        } else {
                            Log.e("Zero Position: ", "Position Zero");
                        }
                        //check the payment options
                        if (paymentOption.equals("NEW")) {
                            //validate if there are ny empty fields
                            firstName = firstNameField.getText().toString();
                            accountNumber = accountNumberField.getText().toString();
                            cardExpiry = expiryField.getText().toString();
                            cardCvv = verificationNumberField.getText().toString();
                            lastName = lastNameField.getText().toString();

                            // Checks run in this order: first name, last name, account number,
                            // then expiry, CVV and length only when paymentType is card. Those
                            // later checks call paymentType.equalsIgnoreCase, so paymentType must
                            // already have been set by the account type spinner.
                            if (TextUtils.isEmpty(firstName)) {
                                firstNameLayout.setError("Account name cannot be empty");
                                Toast.makeText(getApplicationContext(), "Card name cannot be empty", Toast.LENGTH_SHORT).show();

                            } else if (TextUtils.isEmpty(lastName)) {
                                lastNameLayout.setError("Account last name cannot be empty");
                                Toast.makeText(getApplicationContext(), "Last name cannot be empty", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(accountNumber)) {
                                numberLayout.setError("Account number cannot be empty");
                                Toast.makeText(getApplicationContext(), "Card account number cannot be empty", Toast.LENGTH_SHORT).show();

                            } else if (paymentType.equalsIgnoreCase("card") && TextUtils.isEmpty(cardExpiry)) {
                                expiryLayout.setError("card expiry date cannot be empty");
                                Toast.makeText(getApplicationContext(), "Card expiry cannot be empty", Toast.LENGTH_SHORT).show();

                            } else if (paymentType.equalsIgnoreCase("card") && TextUtils.isEmpty(cardCvv)) {
                                cardVerifyLayout.setError("card cvv number cannot be empty");
                                Toast.makeText(getApplicationContext(), "Card CVV cannot be empty", Toast.LENGTH_SHORT).show();

                            } else if (paymentType.equalsIgnoreCase("card") && (accountNumber.length() < 15 || accountNumber.length() > 16)) {
                                // The length rule accepts 15 or 16 characters: a 16-character
                                // number passes, while 14 or 17 characters fail here. Only the
                                // length is checked, not whether every character is a digit.
                                numberLayout.setError("Card number should be 16 digits long");
                                Toast.makeText(getApplicationContext(), "Card number should be 16 digits long", Toast.LENGTH_SHORT).show();

                            } else {
                                //make the subscription request start
                                startSubscriptionPayment();
                            }//end of the validations


                        } else {
                            //place the existing options for validation
                            securityCode = verificationIdField.getText().toString();
                            //make validations
                            if (paymentMethod.equalsIgnoreCase("card") && TextUtils.isEmpty(securityCode)) {
                                //set the error field
                                cardVerifyIdLayout.setError("Card CVV cannot be empty");
                                // Only saved accounts whose type is card in any case need the CVV.
                                // Mobile wallets and the PLACEHOLDER entry go straight to
                                // startSubscriptionPaymentById.
                                Toast.makeText(getApplicationContext(), "Card Cvv is empty please fill the details", Toast.LENGTH_SHORT).show();

                            } else {
                                //start the subscription payment of existing payment id
                                startSubscriptionPaymentById();
                            } //end of id validations
                        }//end of id payments

                    }
                }
        );//end of continue button block


        //end of onclick block

    }//end of on onCreate


    //function to start subscription
    public void startSubscriptionPayment() {
        //show the progress for submitting the request
        continueButton.setEnabled(false);
        // Sends a new account's typed details with the subscription package as a POST. The button
        // stays disabled and touches stay blocked until a listener below runs.
        continueButton.setText("Processing payment...");
        showLoading();

        // paymentType must be non-null here, or equalsIgnoreCase throws a NullPointerException
        // before any request is built.
        if (paymentType.equalsIgnoreCase("card")) {
            //paying via card
            transactionType = "TRANSACT";
        }


        //building the requests structure
        final HashMap<String, String> paymentDetails = new HashMap<String, String>();
        // For a mobile wallet the expiry and CVV fields are hidden but still read, so those two
        // entries carry whatever text the fields hold, possibly empty.
        paymentDetails.put("accountnumber", accountNumber);
        paymentDetails.put("cardexpiry", cardExpiry);
        paymentDetails.put("cardcvv", cardCvv);


        //profile details lapyload
        final HashMap<String, String> profileDetails = new HashMap<String, String>();
        profileDetails.put("fname", firstName);
        profileDetails.put("lname", lastName);


        //placing the requests for start payments
        final HashMap<String, Object> topupDetails = new HashMap<String, Object>();
        //start payment requests fields
        topupDetails.put("payment_type", paymentType);
        // JSONObject turns the two nested maps into nested objects. The result has the shape
        // {"payment_type":"MPESA","servicepack":"12","fees_total":"10","currency":"USD","payment_payload":{...},"profile_payload":{...}}.
        topupDetails.put("servicepack", subscriptionId);
        topupDetails.put("fees_total", price);
        topupDetails.put("currency", currency);
        //capture payment details
        topupDetails.put("payment_payload", paymentDetails);
        topupDetails.put("profile_payload", profileDetails);


        // Only the key names are logged, which keeps the card number and CVV out of the log.
        Log.e("Request Payload", String.valueOf(topupDetails.keySet()));

        //post details
        String url = "https://api.subscriptions.example/v1/payments/request/startsubscription";
        JsonObjectRequest request_json = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(topupDetails),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // hideLoading runs before any key is read, so touches come back even when
                        // parsing then fails. In that case the catch block only logs, and the
                        // button keeps its disabled state with the label "Completing payment..".
                        Log.e("Add response", "Response : " + response.toString());
                        hideLoading();
                        continueButton.setText("Completing payment..");
                        if (!response.equals(null)) {

                            Log.e("response", "response " + response.toString());
                            try {
                                //getting the whole json object from the response
                                JSONObject obj = new JSONObject(response.toString());
                                // This endpoint replies with upper-case STATUS, MESSAGE and
                                // REFERENCE. All three must be present even on failure, or
                                // getString throws before MESSAGE can be shown.
                                String status = obj.getString("STATUS");
                                String message = obj.getString("MESSAGE");
                                String reference = obj.getString("REFERENCE");

                                // Accepts "success" in any case, as in loadAccounts. A CARD
                                // payment goes straight to managesubscription; a wallet payment
                                // goes to the pending screen, where the user confirms the payment
                                // on their handset.
                                if (status.toLowerCase().matches("success")) {
                                //code to handle success state
                                if(paymentType.equals("CARD")){
                                    //redirect to the success page for card payment
                                    //payment done set the indicator
                                    continueButton.setEnabled(true);
                                    continueButton.setText("Payment completed");
                                    Intent intent = new Intent(getApplicationContext(),managesubscription.class);
                                    startActivity(intent);
                                }else{
                                    //make the alert for the mobile pendinh complete activity
                                    //payment done set the indicator
                                    continueButton.setEnabled(true);
                                    continueButton.setText("Payment Initiated");
                                    Toast.makeText(getApplicationContext(), "verify payment on your handset", Toast.LENGTH_SHORT).show();
                                    //redirect to the mobile payment pending approval page
                                    Intent intent = new Intent(paysubscription.this, mobilepaymentpending.class);
                                    //add bundle values
                                    intent.putExtra("transactiontype","AI Chatbot subscription");
                                    intent.putExtra("type","subscription");
                                    intent.putExtra("paymentmode",paymentType);
                                    intent.putExtra("mobilenumber",accountNumber);
                                    intent.putExtra("amount",price);
                                    // For subscriptionId "12" and period "month" the description
                                    // reads "12 per month". The mobile number is the typed account
                                    // number, and the reference comes from the response.
                                    intent.putExtra("description",subscriptionId + " per " + period);
                                    intent.putExtra("currency",currency);
                                    intent.putExtra("reference",reference);

                                    // FLAG_ACTIVITY_NO_HISTORY keeps the pending screen out of the
                                    // back stack once the user leaves it. OR-ing in getFlags keeps
                                    // any flags the Intent already had.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | intent.getFlags());
                                    startActivity(intent);
                                }

                            } else {
                                    //payment done set the indicator
                                    continueButton.setEnabled(true);
                                    // A non-success status re-enables the button so the user can
                                    // retry, and shows the server's MESSAGE.
                                    continueButton.setText("Retry Payment");
                                //code to handle error state
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());

                        }


                    } else {
                        //code to handle error state
                        Log.e("Your Array Response", "Data Null");


                    }//end of intial else condition


                }
                },
                //request error checks
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //payment failed reset the indicator
                        continueButton.setEnabled(true);
                        // Any Volley error, including a timeout once retries are used up,
                        // re-enables the button and asks the user to fix the connection.
                        continueButton.setText("Retry Failed Payment");
                        //process the error message
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG).show();

                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            //asking for error data
                            String data;
                            try {
                                data = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // ignored
                            }
                        }

                    }
                }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    //login credentials come from the app class
                    final String username = app.getApiUserName();
                    // Credentials are read from the app each time headers are built, so the header
                    // uses the app's current values rather than the fields copied in onCreate.
                    final String password = app.getApiPassword();
                    String auth = "Basic "
                            + android.util.Base64.encodeToString(
                            String.format("%s:%s", username, password).getBytes(),
                            Base64.DEFAULT);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    params.put("Authorization", auth);
                    return params;
                }
            };


        // A new queue is created for each payment attempt, with the same 80-second initial timeout
        // as the account list.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        //if the connection time out retry to connect or keep trying to process the request
        request_json.setRetryPolicy(new DefaultRetryPolicy(
                80000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the volley post to the request que
        queue.add(request_json);


    }

    //function to make  payment process that are done using ID
    public void startSubscriptionPaymentById() {
        // Pays with the saved account centered in the carousel. The request sends account_id and
        // security_code instead of card or profile details, and paymentMethod, the account's
        // stored type, is sent as payment_type.
        continueButton.setEnabled(false);
        continueButton.setText("Processing payment...");
        showLoading();

        // This reads paymentType from the account type spinner, not paymentMethod, so it also
        // needs the spinner to have reported a selection.
        if (paymentType.equalsIgnoreCase("card")) {
            //paying via card
            transactionType = "TRANSACT";
        }


        //placing the requests for start payments
        final HashMap<String, Object> topupDetails = new HashMap<String, Object>();
        //start payment requests fields
        topupDetails.put("payment_type", paymentMethod);
        topupDetails.put("servicepack", subscriptionId);
        topupDetails.put("fees_total", price);
        topupDetails.put("currency", currency);
        // security_code is the text of the saved-card CVV field; for wallet accounts that field is
        // hidden, and its text is usually empty.
        topupDetails.put("account_id", accountId);
        topupDetails.put("security_code", securityCode);

        Log.e("Request Payload", String.valueOf(topupDetails.keySet()));

        //post details
        String url = "https://api.subscriptions.example/v1/payments/request/startsubscriptionid";
        JsonObjectRequest request_json = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(topupDetails),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Add response", "Response : " + response.toString());
                        hideLoading();
                        continueButton.setText("Completing payment..");
                        if (!response.equals(null)) {

                            Log.e("response", "response " + response.toString());
                            try {
                                //getting the whole json object from the response
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("STATUS");
                                String message = obj.getString("MESSAGE");
                                String reference = obj.getString("REFERENCE");

                                // Success is "success" in any case. The branch then compares
                                // paymentMethod case-sensitively, so only a type stored exactly as
                                // CARD opens botsetupActivity; every other type opens the mobile
                                // pending screen.
                                if (status.toLowerCase().matches("success")) {
                                    //code to handle success state
                                    if(paymentMethod.equals("CARD")){
                                        //redirect to the success page for card payment
                                        continueButton.setEnabled(true);
                                        continueButton.setText("Payment completed");
                                        Intent intent = new Intent(getApplicationContext(), botsetupActivity.class);
                                        startActivity(intent);
                                    }else{
                                        //make the alert for the mobile pendinh complete activity
                                        continueButton.setEnabled(true);
                                        continueButton.setText("Payment Initiated");
                                        Toast.makeText(getApplicationContext(), "verify payment on your handset", Toast.LENGTH_SHORT).show();
                                        //redirect to the mobile payment pending approval page
                                        Intent intent = new Intent(paysubscription.this, mobilepaymentpending.class);
                                        //add bundle values
                                        intent.putExtra("transactiontype", "AI Chatbot subscription");
                                        intent.putExtra("type", "subscription");
                                        intent.putExtra("paymentmode", paymentMethod);
                                        // mobilenumber here is the saved account's display number
                                        // from accountNames, not typed text.
                                        intent.putExtra("mobilenumber", mobileNumber);
                                        intent.putExtra("amount", price);
                                        // Built the same way as for a new account: subscriptionId
                                        // "12" and period "month" give "12 per month".
                                        intent.putExtra("description",subscriptionId + " per " + period);
                                        intent.putExtra("currency", currency);
                                        intent.putExtra("reference", reference);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | intent.getFlags());
                                        startActivity(intent);
                                    }

                                } else {
                                    continueButton.setEnabled(true);
                                    continueButton.setText("Retry Payment");
                                    //code to handle error state
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }


                        } else {
                            //code to handle error state
                            Log.e("Your Array Response", "Data Null");


                        }//end of intial else condition


                    }
                },
                //request error checks
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any error re-enables the button with a retry label and shows the
                        // connection toast, matching the new-account path.
                        continueButton.setEnabled(true);
                        continueButton.setText("Retry Failed Payment");
                        //process the error message
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG).show();

                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            //asking for error data
                            String data;
                            try {
                                data = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // ignored
                            }
                        }

                    }
                }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    //login credentials come from the app class
                    final String username = app.getApiUserName();
                    // Read from the app each time headers are built, then encoded as Basic
                    // username:password in Base64.
                    final String password = app.getApiPassword();
                    String auth = "Basic "
                            + android.util.Base64.encodeToString(
                            String.format("%s:%s", username, password).getBytes(),
                            Base64.DEFAULT);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    params.put("Authorization", auth);
                    return params;
                }
            };


        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        //if the connection time out retry to connect or keep trying to process the request
        request_json.setRetryPolicy(new DefaultRetryPolicy(
                80000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the volley post to the request que
        queue.add(request_json);

    }//end of function

    /**
     * Clears the FLAG_NOT_TOUCHABLE that showLoading set, so the window accepts touches again.
     * Calling it twice in a row, as the response handlers do, is harmless.
     */
    public void hideLoading() {
        loadingIndicator.hide();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Required by the scroll listener interface; partial scroll positions need no handling here.
     */
    @Override
    public void onScroll(float position, int currentIndex, int newIndex, @Nullable PaymentCardAdapter.PaymentCardViewHolder currentHolder, @Nullable PaymentCardAdapter.PaymentCardViewHolder newCurrent) {
    }

    /**
     * When a card settles, its type is looked up in the parallel lists by adapter position. A type
     * of card in any case shows the saved-card CVV field; wallets and PLACEHOLDER hide it. The
     * lists must match the adapter's items, or the lookup reads the wrong account or runs past the
     * end.
     */
    @Override
    public void onScrollEnd(@NonNull PaymentCardAdapter.PaymentCardViewHolder currentItemHolder, int adapterPosition) {
        //Changes at end
        if (adapterPosition >= 0) {
            //collect card details
            String savedAccountNumber = accountNames.get(adapterPosition);
            String selectedAccountId = accountIds.get(adapterPosition);
            String accountCategory = accountTypes.get(adapterPosition);

            if (accountCategory.equalsIgnoreCase("card")) {
                //show the cvv container
                verificationIdContainer.setVisibility(View.VISIBLE);
            } else {
                //hide the cvv container
                verificationIdContainer.setVisibility(View.GONE);
            }

        }


        Log.e("SCROLL END", "Current end Item" + currentItemHolder + " , End adapterposition : " + adapterPosition);
    }

    /**
     * Only logs the start of a scroll; field visibility changes wait for onScrollEnd.
     */
    @Override
    public void onScrollStart(@NonNull PaymentCardAdapter.PaymentCardViewHolder currentItemHolder, int adapterPosition) {
        //		Changes at start
        Log.e("SCROLL START", "Current Item" + currentItemHolder + " , adapterposition : " + adapterPosition);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches, so no control can be used while a
     * request runs. Every request listener in this file calls hideLoading, which lifts the block.
     */
    public void showLoading() {
        loadingIndicator.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


    }

}
