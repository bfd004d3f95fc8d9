/*
 * Screen that checks a product's name and price locally, then posts every form field with the user
 * name as one JSON request. The save button stays disabled until one of the callbacks runs. On a
 * success status the drawer screen opens with the createadrad extra "truthfromadcr" and this
 * screen finishes. Otherwise the form keeps its input so the user can try again.
 */
package com.selvonix.wayaa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add-product screen: a name, price and description form, sent to the addproduct endpoint. A
 * product marked as favourite is also shown on the bot page. Once saved, the shop list opens.
 */
public class wwProductActivity extends AppCompatActivity {

    EditText nameInput;
    EditText priceInput;
    EditText descriptionInput;
    CheckBox favouriteInput;
    Button saveButton;
    /**
     * Gives the user name for the request body and the user name and password for the header.
     */
    SelvonixApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwproductactivity);
        app = (SelvonixApp) getApplicationContext();

        nameInput = findViewById(R.id.wwproduct_name);
        priceInput = findViewById(R.id.wwproduct_price);
        descriptionInput = findViewById(R.id.wwproduct_description);
        favouriteInput = findViewById(R.id.wwproduct_favourite);
        saveButton = findViewById(R.id.wwproduct_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and price are required, both after trimming; the description may stay
                // empty and the price text is not checked to be a number.
                if (TextUtils.isEmpty(nameInput.getText().toString().trim())
                        || TextUtils.isEmpty(priceInput.getText().toString().trim())) {
                    Toast.makeText(wwProductActivity.this, "Enter the product name and price", Toast.LENGTH_LONG).show();
                } else {
                    uploadProduct();
                }
            }
        });
    }

    private void uploadProduct() {
        // Disabled so the same product cannot be sent twice while the request is in flight.
        saveButton.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("username", app.getUsername());
        params.put("item_name", nameInput.getText().toString().trim());
        // The price goes to the server as trimmed text, e.g. " 12.50 " is sent as "12.50".
        params.put("item_price", priceInput.getText().toString().trim());
        params.put("description", descriptionInput.getText().toString().trim());
        // The checkbox becomes the string "YES" or "NO", never a boolean.
        params.put("favourite", favouriteInput.isChecked() ? "YES" : "NO");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://messaging.selvonix.com/v0/janjaui/addproduct", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        saveButton.setEnabled(true);
                        try {
                            // A missing status or message throws JSONException, which is only
                            // logged; no toast is shown and the screen stays open with the button
                            // enabled.
                            String status = response.getString("status");
                            String message = response.getString("message");
                            // The message is shown whatever the status is.
                            Toast.makeText(wwProductActivity.this, message, Toast.LENGTH_LONG).show();
                            if (status.toLowerCase().matches("success")) {
                                Intent intent = new Intent(wwProductActivity.this, selvonixDrawerActivity.class);
                                intent.putExtra("createadrad", "truthfromadcr");
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                saveButton.setEnabled(true);
                Log.e("error is ", "" + error);
                Toast.makeText(wwProductActivity.this, "The product was not saved, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Basic credentials: user name and password joined by a colon, Base64 encoded with
                // NO_WRAP so the header has no line break.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s",
                        app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // One retry after an 80 second timeout; with multiplier 1.0 the retry may wait 160000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
