/*
 * Shows the details of a mobile payment passed in the launching Intent and lets the user ask the
 * payment service for its current status. onCreate copies each non-null extra into a field and its
 * label, then wires two buttons. The verify button calls verifyPayment. verifyPayment locks the
 * screen through showProgress and posts the stored reference. On any reply or error, hideProgress
 * unlocks the screen and the views switch to a success, pending, failed or retry state. The done
 * button and the back key open other screens whatever the outcome.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import app.data.PermissionPrefs;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class mobilepaymentpending extends AppCompatActivity {
    /**
     * These fields are filled from the extras in onCreate and stay null when an extra is absent;
     * reference is the one that verifyPayment sends.
     */
    String transactionType;
    String paymentMode;
    String mobileNumber;
    String amount;
    String currency;
    String description;
    String type;
    String reference;

    MaterialButton verifyButton;
    MaterialButton doneButton;
    CircleImageView statusImage;

    TextView payDescTitle;

    PermissionPrefs sessionManager;

    SelvonixApp app;

    TextView transactionTypeText;
    TextView paymentModeText;
    TextView mobileNumberText;
    TextView amountText;
    TextView descriptionText;
    TextView payDesc;

    String pendingStatus = null;
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Replaces the default back behaviour. super is not called, so this activity is not finished;
     * a new accountprofile screen is started on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), accountprofile.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedinstance) {
        super.onCreate(savedinstance);
        setContentView(R.layout.mobilepaymentpending);
        app = (SelvonixApp) getApplicationContext();
        sessionManager = PermissionPrefs.getInstance(this.getApplicationContext());

        transactionTypeText = (TextView) findViewById(R.id.transactiontypetext);
        paymentModeText = (TextView) findViewById(R.id.paymentmodetext);
        mobileNumberText = (TextView) findViewById(R.id.mobilenumbertext);
        amountText = (TextView) findViewById(R.id.transactionamounttext);
        descriptionText = (TextView) findViewById(R.id.transactiondescriptiontext);
        verifyButton =(MaterialButton) findViewById(R.id.verifypaymentbutton);
        doneButton = (MaterialButton) findViewById(R.id.donebutton);
        payDesc = (TextView) findViewById(R.id.paydesc);
        statusImage =(CircleImageView) findViewById(R.id.profileplacetick);
        payDescTitle = (TextView) findViewById(R.id.paydesctitle);
        loadingIndicator = (AVLoadingIndicatorView) this.findViewById(R.id.progressBar);

        // Each extra is read by key, and a missing key yields null. The checks below then leave
        // the matching field and label as they were.
        Intent intent = getIntent();
        String type = intent.getStringExtra("transactiontype");
        String mode = intent.getStringExtra("paymentmode");
        String number = intent.getStringExtra("mobilenumber");
        String mamount = intent.getStringExtra("amount");
        String mdescription = intent.getStringExtra("description");
        String currentcy = intent.getStringExtra("currency");
        String typetype = intent.getStringExtra("type");
        String reference0 = intent.getStringExtra("reference");

        if(reference0!=null){
            // reference has no label and is only stored, for use by verifyPayment.
            reference = reference0;
        }
        if(type!=null){
            transactionType = type;
            transactionTypeText.setText(type);
        }

        if(number!=null){
            mobileNumber = number;
            mobileNumberText.setText(number);
        }

        // With amount "250" and currency "USD" the label reads "USD 250"; without a currency it
        // reads "250". If amount is missing the label is left unset even when a currency is given.
        if(mamount!=null){
            amount = mamount;
            if(currentcy!=null){
                currency = currentcy;
                amountText.setText(currentcy+" "+mamount);
            } else {
                amountText.setText(mamount);
            }
        }

        if(mode!=null){
            paymentMode = mode;
            paymentModeText.setText(mode);
        }


        if(mdescription!=null){
            description = mdescription;
            descriptionText.setText(mdescription);
        }

        // Currency is also stored here, so it is kept even when the amount block above was
        // skipped.
        if(currentcy!=null){
            currency = currentcy;
        }

        if(typetype!=null){
            this.type = typetype;
        }

        // The verify button can be pressed again after a pending reply or a network error, because
        // both of those handlers re-enable it.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPayment();
              return;
            }
        });

        // The done button always opens botsetupActivity. Only its label changes with the result:
        // "Manage Subscription" after success and "Go Back" after failure.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), botsetupActivity.class);
                startActivity(intent);
                return;
            }
        });


    }//oncreate method ends here

    /**
     * Disables the button and blocks touches before sending, so a second request cannot be started
     * until the response or error listener runs. Both listeners call hideProgress to lift the
     * block.
     */
    public void verifyPayment(){
        //status check details

         verifyButton.setEnabled(false);
         verifyButton.setText("Verifying Transaction...");

         showProgress();

        HashMap<String, String> params = new HashMap<String, String>();

        // The reference is sent twice, as the last path segment of the URL and as the only field
        // of the JSON body.
        params.put("reference",reference);

        String url = "https://api.service.example/v1/payments/request/" + reference;

        Log.e("Request Payload", String.valueOf(new JSONObject(params)));

        // Method code 1 is Volley's Request.Method.POST. Volley delivers both listeners on the
        // main thread, so they can update views directly.
        Request<JSONObject> volleyRequest = new JsonObjectRequest(1, url,  new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Add response", "Response : " + response.toString());
                hideProgress();

                verifyButton.setText("Completing verification..");


                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        // The reply is parsed again from its text. getString throws JSONException
                        // if STATUS or MESSAGE is missing. In that case the catch only logs, and
                        // the button stays disabled with the "Completing verification.." label.
                        JSONObject reader = new JSONObject(response.toString());

                        String dataStatus = reader.getString("STATUS");
                        String meesages = reader.getString("MESSAGE");

                        // The check ignores case because the status is lowercased first. matches
                        // needs the whole string to equal "success", so "SUCCESS" qualifies but
                        // "success " with a trailing space falls through to the failure branch.
                        if (dataStatus.toLowerCase().matches("success")) {
                                verifyButton.setEnabled(false);
                                verifyButton.setText("Verification Completed");

                                Toast mToast0 = Toast.makeText(getApplicationContext(), "Transaction has been verified", Toast.LENGTH_SHORT);
                                mToast0.show();

                                statusImage.setBackgroundResource(R.drawable.yessign);
                                doneButton.setText("Manage Subscription");
                                payDescTitle.setText("SUCCESS");

                                // Shows the server's MESSAGE when it has text, otherwise a fixed
                                // success text.
                                if(!TextUtils.isEmpty(meesages) && meesages!=null && !meesages.equals("")){
                                   payDesc.setText(meesages);
                                }else{
                                    payDesc.setText("Transaction successful");
                                }

                        } else if (dataStatus.toLowerCase().matches("pending")) {
                            // A pending status re-enables the button so the user can check again
                            // later. The status image, done label and description are left
                            // unchanged; only a long toast shows the message.
                            verifyButton.setEnabled(true);
                            verifyButton.setText("Verify Transaction");
                            payDescTitle.setText("PENDING");

                            Toast mToast = Toast.makeText(getApplicationContext(),  meesages, Toast.LENGTH_LONG);
                            mToast.show();

                        } else{
                            // Any other status, such as "failed" or an unknown word, is treated as
                            // failure. The button stays disabled, so no further check can be made
                            // from this screen.
                            verifyButton.setEnabled(false);
                            verifyButton.setText("Verification Failed");

                            Toast mToast2 = Toast.makeText(getApplicationContext(),  meesages, Toast.LENGTH_SHORT);
                            mToast2.show();
                            statusImage.setBackgroundResource(R.drawable.nosign);
                            doneButton.setText("Go Back");
                            payDescTitle.setText("FAILED");

                            if(!TextUtils.isEmpty(meesages) && meesages!=null && !meesages.equals("")){
                                payDesc.setText(meesages);
                            }else{
                                payDesc.setText("Transaction failed");
                            }
                        }

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Log.e("errorIs", "error" + jsonException.getMessage());
                    }
                } else {
                    Log.e("Your Array Response", "Data Null");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for timeouts, lost connections and HTTP error codes alike. The same
                // connection toast is shown for every kind, and the button is re-enabled with a
                // retry label.
                verifyButton.setEnabled(true);
                verifyButton.setText("Retry verification");
                payDesc.setText("Error verifying transaction");

                //This code is executed if there is an error.
                hideProgress();

                Toast mToast1 = Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG);
                mToast1.show();

                if (error != null) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        String statusCode = String.valueOf(networkResponse.statusCode);

                        try {
                            String body = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }

                }


            }
        }) {


            // Volley calls this while sending the request. It joins the app's API username and
            // password with a colon, Base64-encodes the result and sends it as a Basic
            // Authorization header.
            @Override
            public Map<String,String> getHeaders() {
                //Header

                String credentials = app.getApiUsername() + ":" + app.getApiPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.DEFAULT);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept","application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // A new request queue is created for each verification.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The first attempt times out after 80000 ms, and one retry is allowed. With backoff
        // multiplier 1, the retry's timeout becomes 80000 + 80000 × 1 = 160000 ms. The error
        // listener can therefore fire up to about 240 s after the button press.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(80000,1,1f));

        requestQueue.add(volleyRequest);

    }


    /*Loading indicator method*/
    public void hideProgress() {
        // Clears the touch block set in showProgress. Both request listeners call it, so the
        // screen is unlocked on success and failure alike.
        loadingIndicator.hide();
        // below line is use to allow the user for interaction with Ui.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void showProgress() {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, including the buttons, until
        // hideProgress clears it.
        loadingIndicator.show();
        // below line is use to disable the screen touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }
    //Loading inicator method ends here


}
