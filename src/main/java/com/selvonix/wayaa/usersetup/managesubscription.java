/*
 * Screen that fetches the subscription packages with one authenticated GET request and shows them
 * in a list. onCreate builds the views, the list and the adapter first, then calls loadPackages.
 * Its callbacks either refill the list the adapter was given and refresh it, or show the server's
 * message or a toast. The toolbar arrow and the back key both go through onBackPressed, which
 * always opens the drawer screen and finishes this one.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import adapters.SubscriptionAdapter;
import app.data.ProfileData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the subscription packages; tapping one (SubscriptionAdapter) opens paysubscription with its
 * details. The optional extras createadrad, activeuser and chatname are handed back to the drawer
 * when the user leaves, so a chat that hit the paid-message limit opens again.
 */
public class managesubscription extends AppCompatActivity {
    SelvonixApp app;
    /**
     * loadPackages clears and refills this same instance before notifying the adapter it was
     * handed to.
     */
    ArrayList<ProfileData> packages;
    SubscriptionAdapter subscriptionAdapter;
    RecyclerView packageRecycler;
    AVLoadingIndicatorView loadingIndicator;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managesubscription);
        app = (SelvonixApp) getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbarprofilesettings);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The up arrow reuses the back handling, so both ways out pass the chat extras back to the
        // drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingIndicator = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.subscriptionstatustext);
        packageRecycler = findViewById(R.id.subscriptionrecycler);
        packages = new ArrayList<>();
        subscriptionAdapter = new SubscriptionAdapter(packages, this, this, app);
        packageRecycler.setLayoutManager(new LinearLayoutManager(this));
        packageRecycler.setAdapter(subscriptionAdapter);

        loadPackages();
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new drawer screen and finishes this one; super is not called, so
        // the default back behaviour never runs.
        Intent intent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
        // The three extras are copied only when createadrad was given; activeuser and chatname are
        // then copied even when absent, which puts null.
        if (getIntent().getStringExtra("createadrad") != null) {
            intent.putExtra("createadrad", getIntent().getStringExtra("createadrad"));
            intent.putExtra("activeuser", getIntent().getStringExtra("activeuser"));
            intent.putExtra("chatname", getIntent().getStringExtra("chatname"));
        }
        startActivity(intent);
        finish();
    }

    private void loadPackages() {
        // The indicator is hidden at the start of both the success and the error callback, so it
        // never stays visible after the request ends.
        loadingIndicator.show();
        String url = "https://api.subscriptions.example/v1/setup/subscriptionpackages";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadingIndicator.hide();
                try {
                    String status = response.getString("status");
                    // The status is lowercased and must match the whole pattern, so "SUCCESS" or
                    // "Success" pass but "successful" does not.
                    if (status.toLowerCase().matches("success")) {
                        JSONArray data = response.getJSONArray("DATA");
                        // Earlier results are dropped, so loading again does not duplicate
                        // packages.
                        packages.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject pack = data.getJSONObject(i);
                            ProfileData item = new ProfileData();
                            // All five fields are required; one missing in any package throws
                            // JSONException, which ends the parsing and is only logged.
                            item.setSubscriptionId(pack.getString("servicepack"));
                            item.setSubscriptionName(pack.getString("name"));
                            item.setSubscriptionPeriod(pack.getString("period"));
                            item.setSubscriptionPrice(pack.getString("price"));
                            item.setSubscriptionCurrency(pack.getString("currency"));
                            packages.add(item);
                        }
                        subscriptionAdapter.notifyDataSetChanged();
                    } else {
                        // The list already shown is left as it is; only the status text changes,
                        // with a fixed message when DETAILS is missing.
                        statusText.setText(response.optString("DETAILS", "No packages available"));
                    }
                } catch (JSONException e) {
                    Log.e("errorIs", "error" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingIndicator.hide();
                Log.e("Subscription packages error", "" + error);
                // Network failures, timeouts and HTTP error statuses all end here and only show a
                // toast; nothing loads again beyond the retry policy.
                Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Basic authentication: the API user name and password are joined by a colon and
                // Base64 encoded with NO_WRAP, so no line break ends up inside the header value.
                // The header is built when Volley asks for it, so the current credentials are
                // used.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s", app.getApiUserName(), app.getApiPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Each attempt may take up to 80 seconds; with the library's default retry count and
        // backoff, a timed-out first attempt gets one retry with a longer timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
