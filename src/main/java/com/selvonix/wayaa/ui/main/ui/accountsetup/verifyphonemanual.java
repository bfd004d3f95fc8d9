/*
 * Holds the shared code-confirmation flow that verifyphone, validatepasswordchange and
 * validatepinchange extend. onCreate binds the views and listeners, a tap sends the trimmed code
 * to confirmUrl through confirmCode, and the reply either calls onConfirmed or shows the server's
 * DETAILS through showFailure. Subclasses change confirmUrl after super.onCreate and override
 * onConfirmed, and the package-private fields are shared with them for that purpose. The indicator
 * and the button text report request progress and are reset when any reply arrives.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone verification, second step: the merchant types the code that the phone verification request
 * (VerificationAdapter) had sent by SMS, and the code is confirmed with the server.
 */
public class verifyphonemanual extends AppCompatActivity {

    SelvonixApp app;
    EditText codeInput;
    MaterialButton verifyButton;
    TextView readSmsText;
    AVLoadingIndicatorView progressBar;

    /**
     * Default endpoint for phone confirmation. confirmCode reads it when the request is built, so
     * a subclass that sets it in onCreate changes every request.
     */
    String confirmUrl = "https://api.service.example/v1/account/verify/confirmphone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyphonemanual);

        // The cast requires SelvonixApp to be the application class; app supplies the credentials
        // for the request headers.
        app = (SelvonixApp) getApplicationContext();

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        codeInput = findViewById(R.id.verificationcodeinput);
        verifyButton = findViewById(R.id.verifycodebutton);
        readSmsText = findViewById(R.id.readsmscode);
        progressBar = findViewById(R.id.progressBar);
        // Hidden until a request is in flight; confirmCode shows it and both listeners hide it
        // again.
        progressBar.setVisibility(View.GONE);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, and the text is trimmed first, so
                // a blank or whitespace-only entry shows a toast and sends nothing.
                if (codeInput.getText().toString().trim().matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter the code from the SMS", Toast.LENGTH_SHORT).show();
                } else {
                    confirmCode(codeInput.getText().toString().trim());
                }
            }
        });

        // The automatic screen reads the code from the incoming SMS (OTP_Receiver)
        readSmsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish replaces this screen with the automatic one instead of leaving both on
                // the back stack.
                startActivity(new Intent(getApplicationContext(), verifyphone.class));
                finish();
            }
        });
    }

    /**
     * Posts the code; on success the account profile opens again, otherwise the server's DETAILS
     * are shown in a dialog.
     */
    void confirmCode(String code) {
        verifyButton.setText("Verifying...");
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<String, String>();
        // The body has a single field, for example {"code":"123456"} for the input "123456".
        params.put("code", code);

        JsonObjectRequest confirmRequest = new JsonObjectRequest(Request.Method.POST, confirmUrl, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("response", "response " + response.toString());
                        try {
                            // The reply must carry both status and DETAILS. If either key is
                            // missing, the JSONException is only logged, and neither onConfirmed
                            // nor the failure dialog runs.
                            String status = response.getString("status");
                            String details = response.getString("DETAILS");
                            // Compared after lowercasing and it must equal success exactly:
                            // "Success" passes, but "successful" does not.
                            if (status.toLowerCase().matches("success")) {
                                onConfirmed();
                            } else {
                                // The typed code is kept, so the merchant can correct it and tap
                                // Retry.
                                verifyButton.setText("Retry");
                                showFailure(details);
                            }
                        } catch (JSONException e) {
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        verifyButton.setText("Retry");
                        // networkResponse is null when no HTTP reply arrived, for example on a
                        // timeout or with no connection, so a connection toast is shown instead of
                        // parsing a body.
                        NetworkResponse response = error.networkResponse;
                        if (response == null) {
                            Toast.makeText(getApplicationContext(), "Check your connection and try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // The body is decoded with the charset from the response headers,
                            // falling back to utf-8, and parsed as JSON. A body without DETAILS
                            // leaves only the Retry text as feedback.
                            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")));
                            if (json.has("DETAILS")) {
                                showFailure(json.getString("DETAILS"));
                            }
                        } catch (Exception e) {
                            // An error body that is not JSON ends here with only a log entry.
                            Log.e("error is ", "" + e);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // getHeaders runs when the request is sent, so the API username and password
                // current at that moment are used.
                String credentials = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                // NO_WRAP keeps the header on one line; for example, user:pass encodes to
                // dXNlcjpwYXNz.
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // The first attempt times out after 80 000 ms. One retry follows, and with the default
        // backoff multiplier of 1 its timeout grows to 160 000 ms, so about four minutes can pass
        // before the error listener runs.
        confirmRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(confirmRequest);
    }

    /**
     * Default success step for phone verification. It is called only from the success branch of
     * confirmCode, and subclasses override it.
     */
    void onConfirmed() {
        Toast.makeText(getApplicationContext(), "Phone number verified", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
        finish();
    }

    /**
     * Used for both a non-success reply and an HTTP error body that carries DETAILS. Its single
     * button only closes the dialog and leaves the code field as it was for another try.
     */
    void showFailure(String details) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Verification Failed");
        alertDialog.setMessage(details);
        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back and closes this screen without confirming
        // anything.
        onBackPressed();
        return true;
    }
}
