/*
 * Account screen that shows the merchant details saved in PermissionPrefs and lists the
 * verifications still to be done. onCreate fills the header from prefs, wires four buttons to
 * other screens and binds a VerificationAdapter to the verifications list. Each onResume calls
 * loadVerifications, which posts to the account information endpoint and rebuilds that same list
 * in place. Because the adapter and the request share the list object, it is cleared and refilled
 * rather than replaced, and the adapter is then notified.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.selvonix.wayaa.ui.main.ProfileActivity;
import com.selvonix.wayaa.ui.main.SettingsActivity;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.accountsecurityupdate;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.VerificationAdapter;
import app.data.PermissionPrefs;
import app.data.ProfileData;

/**
 * Merchant account profile: the stored business name, full name and phone number, the ways to the
 * business profile, password/PIN, payment accounts and settings, and the verifications (phone,
 * e-mail, identity) the account information still lists as not done.
 */
public class accountprofile extends AppCompatActivity {

    SelvonixApp app;
    RecyclerView verificationList;
    TextView verificationStatus;
    /**
     * Shared with the adapter from onCreate on; only the response listener changes it, and Volley
     * delivers that on the main thread.
     */
    List<ProfileData> verifications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountprofile);

        app = (SelvonixApp) getApplicationContext();

        // These three fields show what the last saved session stored, and they are read once
        // rather than on each resume.
        PermissionPrefs prefs = PermissionPrefs.getInstance(getApplicationContext());
        ((TextView) findViewById(R.id.accountprofile_businessname)).setText(prefs.getString("businessname"));
        ((TextView) findViewById(R.id.accountprofile_fullname)).setText(prefs.getString("fullname"));
        ((TextView) findViewById(R.id.accountprofile_phone)).setText(prefs.getString("phonenum"));

        findViewById(R.id.accountprofile_businessprofile).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ProfileActivity.class)));
        findViewById(R.id.accountprofile_security).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), accountsecurityupdate.class)));
        findViewById(R.id.accountprofile_paymentaccounts).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), manageaccounts.class)));
        findViewById(R.id.accountprofile_settings).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SettingsActivity.class)));

        verificationStatus = findViewById(R.id.accountprofile_verificationstatus);
        verificationList = findViewById(R.id.accountprofile_verifications);
        verificationList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so the screen shows no rows until the first answer arrives.
        verificationList.setAdapter(new VerificationAdapter(verifications, this, this, app));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a verification just completed leaves the list
        loadVerifications();
    }

    private static boolean verified(JSONObject profile, String key) {
        // A missing key counts as "NO". Only "VERIFIED" or "YES", in any case, count as done, so a
        // value such as "pending" or "no" keeps the item listed.
        String value = profile.optString(key, "NO");
        return value.equalsIgnoreCase("VERIFIED") || value.equalsIgnoreCase("YES");
    }

    /**
     * Each call appends one row; the caller clears the list first, so repeated loads do not stack
     * duplicates.
     */
    private void addVerification(String type, String title, String details) {
        ProfileData verification = new ProfileData();
        verification.setVerificationType(type);
        verification.setVerificationTitle(title);
        verification.setVerificationDetails(details);
        verifications.add(verification);
    }

    /**
     * Posts the user id and token to the account information endpoint and lists the verifications
     * its profile section does not mark as verified.
     */
    private void loadVerifications() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", app.getStoredUserId());
        params.put("token", app.getToken());

        JsonObjectRequest accountRequest = new JsonObjectRequest(Request.Method.POST, "https://api.paylink.example/v1/account/accountinformation", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing status throws and is only logged, and a status other than
                            // success returns early. Either way, the list and the status text keep
                            // what the last good load left.
                            if (!response.getString("status").toLowerCase().matches("success")) {
                                return;
                            }
                            JSONObject profile = response.getJSONObject("profile");
                            // Cleared only after the answer has proved usable, so a failed reload
                            // does not empty the list.
                            verifications.clear();
                            // Rows follow a fixed order: phone, then e-mail, then identity. For
                            // example, phone "YES", e-mail "no" and no id_verification key give
                            // two rows, e-mail and identity, with the text "Complete your
                            // account".
                            if (!verified(profile, "phone_verification")) {
                                addVerification("PHONE", "Verify your phone number", "We send a code by SMS to " + profile.optString("phone_number"));
                            }
                            if (!verified(profile, "email_verification")) {
                                addVerification("EMAIL", "Verify your e-mail address", profile.optString("email_address"));
                            }
                            if (!verified(profile, "id_verification")) {
                                addVerification("ID", "Verify your identity", "Receive payments without limits");
                            }
                            verificationStatus.setText(verifications.isEmpty() ? "Your account is verified" : "Complete your account");
                            // The adapter is told of the whole change at once, since rows may have
                            // been both removed and added.
                            verificationList.getAdapter().notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);
                        // Only the status line changes on failure; rows from an earlier load stay
                        // visible.
                        verificationStatus.setText("Could not load your account information");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                String credentials = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                // NO_WRAP keeps the Base64 text on one line, since a line break would end the
                // header value.
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Allows 80 s for the first try and one retry; the default backoff multiplier of 1 doubles
        // the wait to 160 s for the retry.
        accountRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(accountRequest);
    }
}
