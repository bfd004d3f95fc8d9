/*
 * onCreate sets up the toolbar, the views and one Volley queue, and onResume calls loadProfile
 * each time the screen comes back, so changes made in updateprofileinformation show on return.
 * loadProfile posts the stored user id and token with a Basic Authorization header. It fills the
 * texts and the photo from the profile object of a success answer. Failures are only logged, which
 * leaves the earlier text in place, and onDestroy stops the queue.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvonix.wayaa.ui.main.ui.accountsetup.updateprofileinformation;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business profile as the account information holds it (photo, name, description, address).
 * Opened from Settings and from the account profile.
 */
public class ProfileActivity extends AppCompatActivity {

    SelvonixApp app;
    ImageView profileImage;
    RequestQueue requestQueue;
    TextView businessNameText, descriptionText, addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The cast holds only when the app's Application class is SelvonixApp.
        app = (SelvonixApp) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profileImage = findViewById(R.id.profileimage);
        businessNameText = findViewById(R.id.profilebusinessname);
        descriptionText = findViewById(R.id.profiledescription);
        addressText = findViewById(R.id.profileaddress);
        findViewById(R.id.editprofilebutton).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), updateprofileinformation.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProfile();
    }

    private void loadProfile() {
        Map<String, String> params = new HashMap<String, String>();
        // Read on each load, so the id and token stored at that moment are sent.
        params.put("userid", app.getStoredUserId());
        params.put("token", app.getToken());

        JsonObjectRequest profileRequest = new JsonObjectRequest(Request.Method.POST, "https://api.service.example/v1/account/accountinformation", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing status throws JSONException and is logged; a status other
                            // than success, in any letter case, leaves the views as they were.
                            if (!response.getString("status").toLowerCase().matches("success")) {
                                return;
                            }
                            JSONObject profile = response.getJSONObject("profile");
                            businessNameText.setText(profile.optString("business_name"));
                            descriptionText.setText(profile.optString("business_description"));
                            // optString gives empty text for missing keys; address 12 Main St,
                            // city Nairobi and postal code 00100 show as 12 Main St on one line
                            // and Nairobi 00100 below it.
                            addressText.setText(profile.optString("address") + "\n" + profile.optString("city") + " " + profile.optString("postal_code"));
                            String image = profile.optString("profile_image");
                            // Skips an empty value and the literal text null, so no decode is
                            // tried on either.
                            if (!image.isEmpty() && !image.equals("null")) {
                                byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                                // decodeByteArray returns null for bytes it cannot read, which
                                // clears the image.
                                profileImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                            }
                        } catch (JSONException e) {
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The credentials are user:password, Base64-encoded with NO_WRAP so that no
                // newline ends the header value.
                String credentials = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // 80000 ms timeout and one retry; the default multiplier of 1 doubles the retry's timeout
        // to 160000 ms.
        profileRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(profileRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops this activity's own queue when the screen goes away.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like Back.
        onBackPressed();
        return true;
    }
}
