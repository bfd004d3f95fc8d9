/*
 * Screen that checks a question and answer locally, then posts them together with the user name as
 * one JSON request. The save button is disabled while the request runs and is enabled again in
 * both callbacks. On a success status the drawer screen opens with the createadrad extra
 * "gotofaqlistpref" and this screen finishes. On any other outcome the user stays on the form and
 * the typed text is kept.
 */
package com.selvonix.wayaa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
 * Add-FAQ screen: a question and answer form, sent to the addfaq endpoint. Once saved, the FAQ
 * list opens.
 */
public class wwFaqActivity extends AppCompatActivity {

    EditText questionInput;
    EditText answerInput;
    Button saveButton;
    /**
     * Application object that supplies the user name for the body and the credentials for the
     * header.
     */
    SelvonixApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwfaqactivity);
        app = (SelvonixApp) getApplicationContext();

        questionInput = findViewById(R.id.wwfaq_question);
        answerInput = findViewById(R.id.wwfaq_answer);
        saveButton = findViewById(R.id.wwfaq_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the check, so input of only spaces counts as
                // empty and no request is sent.
                if (TextUtils.isEmpty(questionInput.getText().toString().trim())
                        || TextUtils.isEmpty(answerInput.getText().toString().trim())) {
                    Toast.makeText(wwFaqActivity.this, "Enter the question and its answer", Toast.LENGTH_LONG).show();
                } else {
                    uploadFaq();
                }
            }
        });
    }

    private void uploadFaq() {
        // Disabled so a second tap cannot send the same FAQ again while this request runs.
        saveButton.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("username", app.getUsername());
        // The trimmed text is sent, the same text the check above tested.
        params.put("faqquestion", questionInput.getText().toString().trim());
        params.put("faqanswer", answerInput.getText().toString().trim());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://messaging.example/v0/janjaui/addfaq", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        saveButton.setEnabled(true);
                        try {
                            // Both status and message must be present; if either is missing, the
                            // JSONException is only logged and no toast appears, though the button
                            // is already enabled again.
                            String status = response.getString("status");
                            String message = response.getString("message");
                            // The server's message is shown for success and failure alike.
                            Toast.makeText(wwFaqActivity.this, message, Toast.LENGTH_LONG).show();
                            if (status.toLowerCase().matches("success")) {
                                Intent intent = new Intent(wwFaqActivity.this, selvonixDrawerActivity.class);
                                intent.putExtra("createadrad", "gotofaqlistpref");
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
                Toast.makeText(wwFaqActivity.this, "The FAQ was not saved, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Basic authentication from the app's user name and password, joined by a colon
                // and Base64 encoded without line breaks.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s",
                        app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // 80 second timeout, one retry and backoff multiplier 1.0, so a timed-out first attempt
        // gives the retry 80000 + 80000 × 1.0 = 160000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
