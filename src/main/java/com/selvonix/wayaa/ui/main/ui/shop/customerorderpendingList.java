/*
 * Shows one customer's pending orders and lets the merchant send that customer a payment invoice.
 * onCreate reads the customer's details and a JSON array of orders from the launching intent,
 * fills the header, and binds a RecyclerView to orderItems. It then passes that JSON to
 * loadOrders, which turns each entry into a ProfileData row and collects the payment ids. The send
 * button calls sendPaymentInvoice, which posts those payment ids with the customer's contact
 * details and order total, then reports the outcome in a dialog. Back presses, from the system or
 * the toolbar, open customerprofile.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapters.PendingOrderAdapter;
import app.data.ProfileData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class customerorderpendingList extends AppCompatActivity {

    Context context;
    PendingOrderAdapter orderAdapter;
    SelvonixApp app;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Set once in onCreate from intent extras, so any of them may be null or the literal text
     * "null", and the checks below treat both alike. customerOrderValues holds the JSON array that
     * loadOrders parses. The contact fields, totalOrderAmount and currency become the body of the
     * invoice request.
     */
    String customerOrderValues, customerId, customerName, customerPhone,whatsappNumber,emailAddress,facebookAddress,totalOrderAmount,currency;
    TextView customerNameView,amountView,customerNameLabel;
    MaterialButton sendButton;
    MaterialCardView requestPaymentCard;
    private RecyclerView historyRecycler;

    /**
     * Backing list of orderAdapter. The adapter is built with this same instance, so loadOrders
     * changes it in place and then calls notifyDataSetChanged instead of handing over a new list.
     */
    ArrayList<ProfileData> orderItems;
    /**
     * Lists filled side by side, one value per order, by loadOrders. paymentIds is the one sent as
     * the invoice's data array.
     */
    ArrayList<String> productNames,customerIds,pendingOrderDates,productImages,totalPrices,productTitles,
            deliveryStatuses,formattedDates,pendingOrderNotes,pendingOrderTags,pendingOrderSlots,pendingOrderExtras,
            pendingOrderLabels,currencies,deliveryAddresses,productQuantities,unitPrices,paymentIds;
    ArrayList<Long> timestampsMillis;

    /**
     * super is not called, so this activity is not finished, and back always starts
     * customerprofile on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), customerprofile.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerorderpendinglist);
        // setDefaultNightMode applies to the whole process, so this forces light mode for every
        // activity, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        loadingIndicator = findViewById(R.id.progressBar);
        customerNameView = findViewById(R.id.customernameinvoice);
        customerNameLabel = findViewById(R.id.customernamelabel);
        sendButton = findViewById(R.id.downloadreportbutton);
        requestPaymentCard = findViewById(R.id.requestpaymentcardview);
        amountView = findViewById(R.id.sendinvoiceamount);
        Intent nextintent = getIntent();
        customerPhone = nextintent.getStringExtra("customerphone_number");
        customerId = nextintent.getStringExtra("customer_id");
        customerName = nextintent.getStringExtra("customer_name");
        customerOrderValues = nextintent.getStringExtra("customerordervalues");
        emailAddress = nextintent.getStringExtra("email_address");
        whatsappNumber = nextintent.getStringExtra("whatsapp_number");
        facebookAddress = nextintent.getStringExtra("facebook_address");
        totalOrderAmount = nextintent.getStringExtra("total_order");
        currency = nextintent.getStringExtra("currency");
        TextView mtitle;
        Toolbar toolbar = findViewById(R.id.toolbar_gchannel);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The toolbar's up arrow behaves like back: it starts customerprofile without finishing
        // this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), customerprofile.class));
            }
        });

        // The intent's currency prefixes the total, and "$" is used when there is none. Total
        // "250" with currency "EUR" gives "EUR 250", and a missing currency gives "$ 250". A
        // missing total leaves the layout's own text.
        if ((totalOrderAmount != null) && !totalOrderAmount.equals("null")) {
            if ((currency != null) && !currency.equals("null")) {
                amountView.setText(currency + " " + totalOrderAmount);
            } else {
                amountView.setText("$ " + totalOrderAmount);
            }
        }
        // The heading uses the customer's name first and the phone number second. With neither,
        // the payment request card is hidden and the title has no suffix.
        if ((customerName != null) && !customerName.equals("null")) {
            customerNameView.setText(customerName);
            mtitle = toolbar.findViewById(R.id.toolbar_title);
            mtitle.setText("Pending Orders : " + customerName);
        } else if ((customerPhone != null) && !customerPhone.equals("null")) {

            customerNameView.setText(customerPhone);
            mtitle = toolbar.findViewById(R.id.toolbar_title);
            mtitle.setText("Pending Orders : " + customerPhone);

        } else {
            requestPaymentCard.setVisibility(View.GONE);
            mtitle = toolbar.findViewById(R.id.toolbar_title);
            mtitle.setText("Pending Orders");

        }

        // app supplies the API credentials read in getHeaders, and context is the application
        // context used for the failure Toast.
        app = ((SelvonixApp) getApplicationContext());
        context = getApplicationContext();
        orderItems = new ArrayList<>();
        totalPrices = new ArrayList<>();
        pendingOrderSlots = new ArrayList<>();
        productTitles = new ArrayList<>();
        deliveryStatuses = new ArrayList<>();
        pendingOrderDates = new ArrayList<>();
        timestampsMillis = new ArrayList<>();
        formattedDates = new ArrayList<>();
        pendingOrderNotes = new ArrayList<>();
        pendingOrderTags = new ArrayList<>();
        productNames = new ArrayList<>();
        pendingOrderLabels = new ArrayList<>();
        productImages = new ArrayList<>();
        customerIds = new ArrayList<>();
        currencies = new ArrayList<>();
        deliveryAddresses = new ArrayList<>();
        productQuantities = new ArrayList<>();
        unitPrices = new ArrayList<>();
        pendingOrderExtras = new ArrayList<>();
        paymentIds = new ArrayList<>();
        historyRecycler = findViewById(R.id.payments_history_recycler);
        // The adapter receives orderItems itself, so rows appear only after loadOrders adds to
        // that list and notifies.
        orderAdapter = new PendingOrderAdapter(this, orderItems);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(orderAdapter);

        // Orders load only when the extra is a non-blank string other than "null". Otherwise the
        // list stays empty, and so does paymentIds, so a send would post an empty data array.
        if (customerOrderValues != null && !customerOrderValues.equals("null") && !customerOrderValues.trim().isEmpty()) {
            loadOrders(customerOrderValues);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPaymentInvoice();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Parses a JSON array of order objects. Entries are read from last to first: for three entries
     * the loop visits indices 2, 1, 0, so the array's last entry becomes row 0, which
     * scrollToPosition(0) then brings into view. Every listed key must be present, because
     * getString throws JSONException on a missing one. That ends the loop, skips the adapter
     * refresh and leaves the entries already processed in the lists.
     */
    public void loadOrders(String account_history) {

        try {
            JSONArray responseArray = new JSONArray(account_history);
            orderItems.clear();

            for (int os = ((responseArray.length()) - 1); os >= 0; os--) {
                JSONObject transactionRead = responseArray.getJSONObject(os);
                String customer_id = transactionRead.getString("customerId");
                String totallPrice = transactionRead.getString("totalPrice");
                String quality = transactionRead.getString("productQuantity");
                String unit = transactionRead.getString("unitPrice");
                String deliveryId = transactionRead.getString("deliveryId");
                String paymentMethod = transactionRead.getString("paymentMode");
                String paymentId = transactionRead.getString("paymentId");
                String merchantId = transactionRead.getString("merchantId");
                String deliveryProvider = transactionRead.getString("deliveryProvider");
                String deliveryMethod = transactionRead.getString("deliveryMode");
                String currency = transactionRead.getString("currency");
                String product_name = transactionRead.getString("productName");
                String product_id = transactionRead.getString("productId");
                String time_delivered = transactionRead.getString("timeDelivered");
                String delivery_address = transactionRead.getString("deliveryAddress");
                String phone_number = transactionRead.getString("customerPhone");
                String customer_email = transactionRead.getString("customerEmail");
                String delivery_name = transactionRead.getString("deliveryName");
                String time_requested = transactionRead.getString("timeRequested");
                String delivery_status = transactionRead.getString("deliveryStatus");
                String payment_status = transactionRead.getString("paymentStatus");
                String timestamp;
                String product_letter = "N/A";
                Long longTimestamp;

                // timeRequested may arrive as an integer or as a decimal string; "1700000000.75"
                // fails Long.parseLong and falls back to a double cast, which truncates to
                // 1700000000. A non-numeric value maps to the start of the epoch.
                try {
                    longTimestamp = Long.parseLong(time_requested);
                } catch (NumberFormatException e) {
                    try {
                        longTimestamp = (long) Double.parseDouble(time_requested);
                    } catch (NumberFormatException e2) {
                        longTimestamp = 0L;
                    }
                }

                // timeRequested is treated as seconds and multiplied by 1000 for Date, so
                // 1700000000 becomes 1700000000000 ms. In the pattern, '' gives a literal
                // apostrophe before the two-digit year, 'at' is quoted literal text, hh is a
                // 12-hour hour and aaa is the AM/PM marker. Formatting uses the device's default
                // locale and time zone.
                Date date = new Date(longTimestamp * 1000L);
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                timestamp = dateFormat.format(date);

                Log.d("Transaction details being processed for: ", "" + product_name);
                customerIds.add(customer_id);
                productNames.add(product_name);
                productTitles.add(product_name);
                formattedDates.add(timestamp);
                timestampsMillis.add(longTimestamp);
                deliveryStatuses.add(delivery_status);
                totalPrices.add(totallPrice);
                // Every order stores its own Base64 JPEG of the same placeholder drawable, which
                // is encoded again on each pass through the loop.
                productImages.add(encodeDrawableToBase64(R.drawable.personplaceholder));
                currencies.add(currency);
                deliveryAddresses.add(delivery_address);
                productQuantities.add(quality);
                unitPrices.add(unit);
                paymentIds.add(paymentId);
                String numberFix;

                // Email wins whenever it is non-empty. Phone "555" with email "" gives "555",
                // phone "555" with email "a@b" gives "a@b", and both empty gives a null contact.
                if (phone_number.isEmpty() && customer_email.isEmpty()) {
                    numberFix = null;

                } else if (customer_email.isEmpty() && !phone_number.isEmpty()) {
                    numberFix = (phone_number);
                } else {
                    numberFix = (customer_email);
                }
                // delivery_name fills both the delivery name and the customer name of the row.
                ProfileData pendingOrder = new ProfileData();
                pendingOrder.setDeliveryName(delivery_name);
                pendingOrder.setProductName(product_name);
                pendingOrder.setStatus(payment_status);
                pendingOrder.setCustomerId(customer_id);
                pendingOrder.setContact(numberFix);
                pendingOrder.setPaymentTime(timestamp);
                pendingOrder.setTimestamp(longTimestamp);
                pendingOrder.setAmount(totallPrice);
                pendingOrder.setCurrency(currency);
                pendingOrder.setAddress(delivery_address);
                pendingOrder.setQuantity(quality);
                pendingOrder.setPricePerItem(unit);
                pendingOrder.setCustomerName(delivery_name);
                pendingOrder.setTransactionNumber(paymentId);
                pendingOrder.setTransactionType(paymentMethod);
                // First letter of the product name, used as its placeholder
                Matcher matcher = Pattern.compile("\\p{L}").matcher(product_name);
                // \p{L} matches the first Unicode letter anywhere in the name, skipping digits and
                // symbols. "3 apples" gives "a", while "123" finds no letter and keeps "N/A".
                if (matcher.find()) {
                    product_letter = String.valueOf(product_name.charAt(matcher.start()));
                }
                pendingOrder.setInitials(product_letter);

                orderItems.add(pendingOrder);
            }

            // Refreshes the whole list at once, since any number of rows may have been added.
            orderAdapter.notifyDataSetChanged();
            historyRecycler.scrollToPosition(0);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errorIs", "error" + e.getMessage());
        }

    }

    /**
     * Called as soon as any response or error arrives for the invoice request.
     */
    public void hideLoading() {
        loadingIndicator.hide();
    }

    /**
     * Decodes the drawable resource to a Bitmap, compresses it as JPEG at quality 100 and returns
     * Base64.DEFAULT text, which breaks into lines and ends with a newline. drawableResId must
     * name an image BitmapFactory can decode; otherwise the bitmap is null and compress throws.
     */
    public String encodeDrawableToBase64(int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), drawableResId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Shown by sendPaymentInvoice while the request is in flight.
     */
    public void showLoading() {
        loadingIndicator.show();
    }

    /**
     * Sends one invoice request covering every payment id collected by loadOrders. The button
     * stays disabled and the spinner shown until Volley calls back on the main thread. Each
     * callback path enables the button again: it reads "Send" after success, "Retry" after a
     * failed STATUS or an unreadable body, and "Retry.." after a network or HTTP error.
     */
    private void sendPaymentInvoice() {

        sendButton.setEnabled(false);
        sendButton.setText("Sending..");
        showLoading();
        Log.e("Submitted Customer name", customerName != null ? customerName : "null");
        Log.e("Submitted phone number", customerPhone != null ? customerPhone : "null");
        Log.e("Submitted WhatsApp", whatsappNumber != null ? whatsappNumber : "null");
        Log.e("Submitted Email", emailAddress != null ? emailAddress : "null");
        Log.e("Submitted Facebook", facebookAddress != null ? facebookAddress : "null");
        Log.e("Submitted Order Array", paymentIds != null ? paymentIds.toString() : "null");
        Log.e("Submitted Order Amount", totalOrderAmount != null ? totalOrderAmount : "null");
        Log.e("Submitted Order Currency", currency != null ? currency : "null");

        // The body holds the contact fields, total and currency from the intent, plus "data", the
        // JSON array of payment ids.
        JSONArray paymentidArray = new JSONArray(paymentIds);
        HashMap<String, Object> myJsonObject = new HashMap<>();

        myJsonObject.put("phone_number", customerPhone);
        myJsonObject.put("whatsapp", whatsappNumber);
        myJsonObject.put("email", emailAddress);
        myJsonObject.put("facebook", facebookAddress);
        myJsonObject.put("amount", totalOrderAmount);
        myJsonObject.put("currency", currency);

        JSONObject object = new JSONObject(myJsonObject);
        try {
            object.put("data", paymentidArray);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errorIs", "error" + e.getMessage());
        }

        Log.e("response", "Request Params " + object.toString());
        String url = "https://api.selvonix.com/v1/payments/request/orderinvoice";
        JsonObjectRequest stringRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response decoded", "response " + response.toString());
                        hideLoading();
                        if (!response.equals(null)) {
                            Log.e("response", "response " + response.toString());

                            try {
                                JSONObject object1 = new JSONObject(response.toString());
                                String statusResponse = object1.getString("STATUS");
                                String messageResponse = object1.getString("MESSAGE");
                                int getCode = object1.getInt("CODE");
                                AlertDialog alertDialog;
                                // STATUS must equal "success" in any letter case, because matches
                                // requires the whole lowercased string to fit the pattern. STATUS,
                                // MESSAGE and an integer CODE must all be present. A missing one
                                // throws, skips the dialog, and falls through to the Retry reset
                                // below.
                                if (statusResponse.toLowerCase().matches("success")) {
                                    sendButton.setEnabled(true);
                                    sendButton.setText("Send");
                                    alertDialog = new AlertDialog.Builder(customerorderpendingList.this).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Processed");
                                    alertDialog.setMessage("Payment invoice request has been sent");
                                    // The listener is empty, so Okay only dismisses the dialog.
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });


                                } else {

                                    sendButton.setEnabled(true);
                                    sendButton.setText("Retry");
                                    Toast.makeText(context, "Failed :" + messageResponse, Toast.LENGTH_LONG).show();
                                    alertDialog = new AlertDialog.Builder(customerorderpendingList.this).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(messageResponse);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });

                                }
                                alertDialog.show();
                                // Returning here limits the Retry reset below to the null branch
                                // and the parse-failure path.
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");

                        }
                        sendButton.setEnabled(true);
                        sendButton.setText("Retry");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendButton.setEnabled(true);
                sendButton.setText("Retry..");
                hideLoading();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Builds HTTP Basic auth from the app's API credentials: "user:pass" is
                // Base64-encoded and prefixed with "Basic ".
                String creds = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                // Base64.NO_WRAP keeps the encoded credentials on a single line with no trailing newline.
                String tokenInfo = Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                String auth = "Basic " + tokenInfo;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }

        };
        // A new request queue is created on every send.
        Volley.newRequestQueue(this).add(stringRequest);
    }

}
