/*
 * When created, binds an empty list to the recycler adapter and sends one POST for the payment
 * statistics. The response listener refills that same list from ALL_TRANSACTIONS, builds one
 * ProfileData row per transaction, and then notifies the adapter. A non-success status shows the
 * server's DETAILS, a network error shows a generic toast, and JSON errors are only logged. The
 * chatname extra only fills the payer line; it does not filter the list.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.wang.avi.AVLoadingIndicatorView;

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

import adapters.PaymentHistoryAdapter;
import app.data.ProfileData;

/**
 * Payment history screen: the merchant's payments (payment requests, links, invoices and
 * subscriptions) from the payment statistics, newest first. A payment notification opens it with
 * the payer in the "chatname" extra, which is shown under the title.
 */
public class paymentshistory_activity extends AppCompatActivity {

    SelvonixApp app;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Shared with PaymentHistoryAdapter and changed in place, never replaced, so the adapter sees
     * the new rows after notifyDataSetChanged.
     */
    ArrayList<ProfileData> payments;
    PaymentHistoryAdapter paymentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentshistory_activity);
        app = (SelvonixApp) getApplicationContext();

        String chatName = getIntent().getStringExtra("chatname");
        // isEmpty treats null and "" alike, so without the extra the payer line keeps the text
        // from the layout.
        if (!TextUtils.isEmpty(chatName)) {
            TextView payerView = findViewById(R.id.paymentshistory_payer);
            payerView.setText(chatName);
        }

        loadingIndicator = findViewById(R.id.progressBar);
        payments = new ArrayList<>();
        paymentAdapter = new PaymentHistoryAdapter(this, payments);
        RecyclerView historyRecycler = findViewById(R.id.payments_history_recycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(paymentAdapter);
        // Called from onCreate, so recreating the activity, for example on rotation, loads the
        // list again.
        loadPayments();
    }

    private void loadPayments() {
        // Stays visible for the whole request; each listener hides it as its first step.
        loadingIndicator.show();
        Map<String, String> params = new HashMap<>();
        // The body carries the stored user id and token, while the headers below send Basic
        // credentials built from the user id and the stored password.
        params.put("userid", app.getStoredUserId());
        params.put("token", app.getStoredToken());

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, "https://api.paymentsapp.example/v1/account/paymentstatistics", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingIndicator.hide();
                        try {
                            // The status must equal success in any letter case. Otherwise DETAILS
                            // is shown as a toast and the list keeps its current rows.
                            if (!response.getString("status").toLowerCase().matches("success")) {
                                Toast.makeText(getApplicationContext(), response.getString("DETAILS"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            JSONArray dataArray = response.getJSONArray("ALL_TRANSACTIONS");
                            payments.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject transaction = dataArray.getJSONObject(i);
                                // getString throws on a missing key, so a transaction that lacks
                                // any field read here ends the loop. The rows added before it stay
                                // in the list, but the adapter is not notified.
                                String payer = transaction.getString("payinguserid");
                                String description = transaction.getString("description");
                                // time_stamp is in seconds
                                long timeStamp = (long) Double.parseDouble(transaction.getString("time_stamp"));
                                // The value is parsed as a double and truncated, so "12.5" becomes
                                // 12 seconds and then 12000 ms for Date. In the pattern, ''yy
                                // prints a quote before the two-digit year and 'at' is literal
                                // text. The default locale and time zone apply.
                                String paymentTime = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa").format(new Date(timeStamp * 1000L));

                                ProfileData payment = new ProfileData();
                                payment.setPayerName(payer);
                                payment.setProductName(description);
                                payment.setPaymentTime(paymentTime);
                                payment.setTransactionAmount(transaction.getString("amount"));
                                payment.setCurrency(transaction.getString("currency"));
                                payment.setTransactionNumber(transaction.getString("transaction_number"));
                                payment.setTransactionType(transaction.getString("payment_type"));
                                payment.setStatus(transaction.getString("payment_status"));
                                // The first letter of the payer, as on the account screen.
                                Matcher letter = Pattern.compile("\\p{L}").matcher(payer);
                                // Takes the first Unicode letter anywhere in the payer and skips
                                // digits and symbols: "#12 store" gives "s", and a payer with no
                                // letter, such as "0712345", gives "N/A".
                                payment.setInitial(letter.find() ? String.valueOf(payer.charAt(letter.start())) : "N/A");
                                payments.add(payment);
                            }
                            // A single notification after the loop redraws every row at once.
                            paymentAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingIndicator.hide();
                Log.e("error is ", "" + error);
                // Every Volley error, including timeouts and HTTP error codes, ends here with a
                // generic message, and the list keeps its previous rows.
                Toast.makeText(getApplicationContext(), "Their was an application network error, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Built when the request is sent, from the stored user id and password, not from
                // the API username that verifyphonemanual uses.
                String auth = "Basic " + Base64.encodeToString(
                        String.format("%s:%s", app.getStoredUserId(), app.getStoredPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // 80 000 ms for the first attempt, then one retry at 160 000 ms because the backoff
        // multiplier is 1, so about four minutes can pass before the error toast appears.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
