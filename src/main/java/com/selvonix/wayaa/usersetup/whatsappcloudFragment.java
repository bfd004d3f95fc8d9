/*
 * Lets the user enter WhatsApp Cloud credentials (bearer token, number ID and number), pre-fills
 * those fields from two account API reads, and then posts a setup request. When the setup
 * succeeds, it opens chatbotinitial with the extra chatbottype set to "cloud". Lifecycle order
 * matters: onAttach stores the context, onCreate casts the application from it, and onCreateView
 * binds the views and copies the credentials before it starts both reads. The two reads run at the
 * same time and share cloudConfigured and savedProviderId, so the number field is filled whichever
 * reply lands last. Every request sends a Basic auth header built from the copied username and
 * password, and it blocks window touches while it is pending.
 */
package com.selvonix.wayaa.usersetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that holds the form state and the three network calls for the WhatsApp Cloud setup
 * step. Its views and credential fields are only valid after onCreateView has run.
 */
public class whatsappcloudFragment extends Fragment {

    /**
     * Host context stored in onAttach. It is used for the Volley queues, dialogs, toasts and the
     * next-screen intent. onCreate reads it, so it must be set before onCreate runs, which the
     * fragment lifecycle guarantees.
     */
    Context context;

    /**
     * Application object cast in onCreate. It supplies the username, password and token read
     * before any request starts.
     */
    SelvonixApp app;
    /**
     * Copied from app in onCreateView before the fetches start. Each request's getHeaders builds
     * its Basic auth header from username and password, so these must be set before a request is
     * queued.
     */
    String username, password, token;
    /**
     * Disabled while a request is pending and re-enabled by every response and error path. Its
     * label also reports the cloud-setup state, for example "Update WhatsApp Cloud" when a CLOUD
     * provider already exists.
     */
    private MaterialButton continueButton;

    /**
     * Spinner toggled by showProgressBar and hideProgressBar, which also block and unblock touches
     * on the whole window.
     */
    AVLoadingIndicatorView progressBar;

    /**
     * Form inputs. The config reads write into them, and the click listener reads them back at tap
     * time, so manual edits made after pre-fill are what gets submitted.
     */
    EditText cloudTokenInput, whatsappNumberInput, whatsappNumberIdInput;

    /**
     * Snapshot of the three inputs taken in the click listener just before submitCloudSetup, which
     * reads these fields rather than the views.
     */
    String cloudToken, whatsappNumberId, whatsappNumber;

    /**
     * Becomes true only when the WhatsApp config reply names provider "CLOUD". The bot config
     * reply checks it to decide whether it may fill the number field itself.
     */
    boolean cloudConfigured = false;

    /**
     * recipient_id from the bot config reply, kept so the WhatsApp config reply can copy it into
     * the number field if that reply arrives second.
     */
    String savedProviderId;

    /**
     * Loads the bot configuration. The business number is filled in here if cloudConfigured is
     * already true when this response arrives. The value is also kept so that the
     * fetchWhatsappConfig response can fill it in when that reply comes back second.
     */
    private void fetchBotConfig (){

        // Both fetches call this, and whichever reply or error arrives first hides the spinner and
        // clears the touch block while the other request may still be pending.
        showProgressBar();

        // fetching bot configuration

        continueButton.setEnabled(false);

        // Body parameters for the read. They are taken straight from app rather than from the
        // copied fields, and are serialized into the JSONObject handed to the request.
        Map<String, String> tokenParams = new HashMap<String, String>();
        tokenParams.put("userid", app.getUsername());
        tokenParams.put("token", app.getToken());

        Log.d("GET transaction history API User Name", "" + app.getUsername());
        Log.d("Get transaction history API Password", "****");

        final String submitProfileUrl = "https://api.chatbots.example/v1/account/botconfig";

        final JSONObject jsonObject = new JSONObject(tokenParams);

        // Volley delivers both listeners on the main thread, so they may touch views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, submitProfileUrl, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        hideProgressBar();

                        Log.e("response", "response " + response.toString());

                        continueButton.setEnabled(true);

                        if (!response.equals(null))
                        {
                            Log.e("response", "response " + response.toString());

                            try
                            {

                                // Each getString below throws JSONException if its key is absent,
                                // which jumps to the catch. For example, a DATA object with no
                                // "telegram_status" aborts before savedProviderId is assigned, so
                                // the number is never saved for the other reply.
                                JSONObject verificationObject = new JSONObject(response.toString());

                                String posStatus = verificationObject.getString("STATUS");

                                String message = verificationObject.getString("MESSAGE");

                                // matches treats "success" as a whole-string regex after
                                // lowercasing. "SUCCESS" and "Success" pass, while "success " or
                                // "successful" do not, and no fields are touched.
                                if (posStatus.toLowerCase().matches("success"))
                                {

                                    JSONObject dataObject = verificationObject.getJSONObject("DATA");

                                    String country = dataObject.getString("business_country");

                                    String currency = dataObject.getString("business_currency");

                                    String verificationStatus = dataObject.getString("business_verification");

                                    String botNumber = dataObject.getString("dedicated_number");

                                    String messengerStatus = dataObject.getString("facebook_status");

                                    String smsJoincode = dataObject.getString("join_code");

                                    String profileImage = dataObject.getString("profile_image");

                                    String providerId = dataObject.getString("recipient_id");

                                    String telegramStatus = dataObject.getString("telegram_status");

                                    String whatsappStatus = dataObject.getString("whatsapp_status");

                                    // Saved whether or not cloudConfigured is set yet, so a later
                                    // WhatsApp config reply can still use it.
                                    savedProviderId = providerId;

                                    if (cloudConfigured) {
                                        // Only a non-empty recipient_id overwrites the number
                                        // input. An empty value leaves any text already in the
                                        // field.
                                        if (!(providerId == null) && !TextUtils.isEmpty(providerId)) {

                                            whatsappNumberInput.setText(providerId);
                                        }

                                    }

                                }

                            } catch (JSONException e) {
                                // Parse failures are only logged. The spinner was already hidden
                                // and the button re-enabled above, so the form stays usable with
                                // whatever was pre-filled.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }

                        }

                        else
                        {

                            hideProgressBar();

                            Log.e("Your Array Response", "Data Null");

                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                        // Error path mirrors the success path's UI reset, hiding the spinner and
                        // re-enabling the button, before any inspection.
                        hideProgressBar();

                        Log.e("error is ", "" + error);

                        continueButton.setEnabled(true);

                        // Only errors that carry an HTTP response are inspected further. Timeouts
                        // or lost connections have no networkResponse and are only logged.
                        if (error!=null && error.networkResponse != null)
                        {
                            Log.e("error is ", "" + error);
                            Log.e("Received Error status code ", "" + String.valueOf(error.networkResponse.statusCode));

                            NetworkResponse errorResponse = error.networkResponse;

                            // Only a ServerError has its body decoded. Other error types with a
                            // response are logged and dropped.
                            if (error instanceof ServerError && errorResponse != null) {
                                try {

                                    // parseCharset takes the charset from the Content-Type header
                                    // and falls back to utf-8 when none is given.
                                    String res = new String(errorResponse.data,
                                            HttpHeaderParser.parseCharset(errorResponse.headers, "utf-8"));

                                    JSONObject obj = new JSONObject(res);

                                    // Error bodies are read with lowercase keys, unlike the
                                    // uppercase STATUS/MESSAGE keys of success replies. Without a
                                    // "message" key, no dialog is shown.
                                    if (obj.has("message"))
                                    {
                                        String errorMessage = obj.getString("message");

                                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Update Failed");
                                        alertDialog.setMessage(errorMessage);

                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });

                                        alertDialog.show();

                                        Log.e("PARSED ERROR ", errorMessage + "");

                                    }

                                    if (obj.has("status"))
                                    {
                                        String status = obj.getString("status");

                                    }

                                } catch (UnsupportedEncodingException e1) {
                                    // Couldn't properly decode data to string
                                    e1.printStackTrace();

                                } catch (JSONException e2) {
                                    // returned data is not JSONObject?
                                    e2.printStackTrace();

                                    // When the error body is not JSON, it is re-decoded as UTF-8
                                    // just to log the raw text.
                                    try {

                                        Log.e("Error response isnt JSON and is ", "" + new String(error.networkResponse.data, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Log.e("encoding is ", "" + e.getMessage());

                                    }

                                }
                            }


                        }


                    }

                }) {
            // Volley calls this when it sends the request. The header uses the username and
            // password fields copied in onCreateView. For example, "u" and "p" join as "u:p",
            // which encodes to "dTpw" and gives "Basic dTpw".
            @Override
            public Map<String, String> getHeaders() {

                app.getUsername();
                app.getPassword();

                Log.d("Authenticate transactions history API User Name", "" + username);
                Log.d("Authenticate transactions history API Password", "****");

                // NO_WRAP keeps Base64 from adding a trailing newline, which would otherwise end
                // up inside the header value.
                String authenticationString = "Basic " + Base64.encodeToString((String.format("%s:%s", username, password)).getBytes(), Base64.NO_WRAP);

                Map<String, String> headersTrans = new HashMap<String, String>();
                headersTrans.put("Content-Type", "application/json");
                headersTrans.put("Accept", "application/json");
                headersTrans.put("Authorization", authenticationString);

                return headersTrans;

            }

        };

        // Each call builds and starts its own request queue, so the two fetches and the setup each
        // run on a separate queue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // 80000 ms initial timeout with one retry and multiplier 1.0. The retry's timeout grows by
        // 80000 × 1.0 to 160000 ms, so a silent server can hold the spinner about 240 s before the
        // error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Reads the stored WhatsApp provider settings. Only when the provider is "CLOUD" does it mark
     * cloudConfigured, relabel the button and pre-fill the token and number ID. It also fills the
     * number from savedProviderId if the bot config reply came first.
     */
    private void fetchWhatsappConfig (){

        showProgressBar();

        // fetching whatsapp configuration

        continueButton.setEnabled(false);

        Map<String, String> tokenParams = new HashMap<String, String>();
        tokenParams.put("userid", app.getUsername());
        tokenParams.put("token", app.getToken());

        Log.d("GET transaction history API User Name", "" + app.getUsername());
        Log.d("Get transaction history API Password", "****");

        final String submitProfileUrl = "https://api.chatbots.example/v1/account/whatsappconfig";

        final JSONObject jsonObject = new JSONObject(tokenParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, submitProfileUrl, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        hideProgressBar();

                        // Unlike the bot config read, the body is not logged here, since this
                        // reply carries the provider token and password.
                        Log.e("response", "whatsapp config response received");

                        continueButton.setEnabled(true);

                        if (!response.equals(null))
                        {
                            Log.e("response", "whatsapp config response received");

                            try
                            {

                                // All eight DATA keys below must be present. A missing one throws
                                // before the provider check, so nothing is pre-filled and
                                // cloudConfigured stays false.
                                JSONObject verificationObject = new JSONObject(response.toString());

                                String posStatus = verificationObject.getString("STATUS");

                                String message = verificationObject.getString("MESSAGE");

                                if (posStatus.toLowerCase().matches("success"))
                                {

                                    JSONObject dataObject = verificationObject.getJSONObject("DATA");

                                    String provider = dataObject.getString("provider_name");

                                    String providerToken = dataObject.getString("token");

                                    String providerUsername = dataObject.getString("username");

                                    String providerAuth = dataObject.getString("authentication");

                                    String country = dataObject.getString("country");

                                    String providerPass = dataObject.getString("password");

                                    String sender = dataObject.getString("sender");

                                    String providerId = dataObject.getString("sender_id");

                                    // Case-sensitive match. Any other provider leaves the inputs
                                    // empty, the button label unchanged and cloudConfigured false,
                                    // so the bot config reply will not fill the number either.
                                    if (provider.equals("CLOUD"))
                                    {

                                        // cloud already configured

                                        cloudConfigured = true;

                                        continueButton.setText("Update WhatsApp Cloud");

                                        // Only a non-empty stored token replaces the token input's
                                        // contents.
                                        if (!(providerToken == null) &&  !TextUtils.isEmpty(providerToken))
                                        {

                                            // token available
                                            // input to token field
                                            cloudTokenInput.setText(providerToken);

                                        }

                                        // sender_id goes into the number ID input. The number
                                        // input itself is filled from the bot config's
                                        // recipient_id, not from this reply.
                                        if (!(providerId == null) &&  !TextUtils.isEmpty(providerId))
                                        {

                                            // provider id set
                                            whatsappNumberIdInput.setText(providerId);

                                        }

                                        // Covers the order where the bot config reply arrived
                                        // first. If it has not arrived, savedProviderId is still
                                        // null, isEmpty returns true, and the bot config listener
                                        // fills the field later because cloudConfigured is now
                                        // true.
                                        if (!TextUtils.isEmpty(savedProviderId))
                                        {
                                            whatsappNumberInput.setText(savedProviderId);
                                        }

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }

                        }

                        else
                        {

                            hideProgressBar();

                            Log.e("Your Array Response", "Data Null");

                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                        hideProgressBar();

                        Log.e("error is ", "" + error);

                        continueButton.setEnabled(true);

                        if (error!=null && error.networkResponse != null)
                        {
                            Log.e("error is ", "" + error);
                            Log.e("Received Error status code ", "" + String.valueOf(error.networkResponse.statusCode));

                            NetworkResponse errorResponse = error.networkResponse;

                            if (error instanceof ServerError && errorResponse != null) {
                                try {

                                    String res = new String(errorResponse.data,
                                            HttpHeaderParser.parseCharset(errorResponse.headers, "utf-8"));

                                    JSONObject obj = new JSONObject(res);

                                    if (obj.has("message"))
                                    {
                                        String errorMessage = obj.getString("message");

                                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Update Failed");
                                        alertDialog.setMessage(errorMessage);

                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });

                                        alertDialog.show();

                                        Log.e("PARSED ERROR ", errorMessage + "");

                                    }

                                    if (obj.has("status"))
                                    {
                                        String status = obj.getString("status");

                                    }

                                } catch (UnsupportedEncodingException e1) {
                                    // Couldn't properly decode data to string
                                    e1.printStackTrace();

                                } catch (JSONException e2) {
                                    // returned data is not JSONObject?
                                    e2.printStackTrace();

                                    try {

                                        Log.e("Error response isnt JSON and is ", "" + new String(error.networkResponse.data, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Log.e("encoding is ", "" + e.getMessage());

                                    }

                                }
                            }


                        }


                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {

                app.getUsername();
                app.getPassword();

                Log.d("Authenticate transactions history API User Name", "" + username);
                Log.d("Authenticate transactions history API Password", "****");

                String authenticationString = "Basic " + Base64.encodeToString((String.format("%s:%s", username, password)).getBytes(), Base64.NO_WRAP);

                Map<String, String> headersTrans = new HashMap<String, String>();
                headersTrans.put("Content-Type", "application/json");
                headersTrans.put("Accept", "application/json");
                headersTrans.put("Authorization", authenticationString);

                return headersTrans;

            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);

    }



    /**
     * Posts the values captured by the click listener as a CLOUD setup. On success it moves to
     * chatbotinitial, and on failure it relabels the button and shows a dialog, so the user can
     * tap again to resubmit.
     */
    private void submitCloudSetup ()
    {
        showProgressBar();

        // submitting cloud setup request

        continueButton.setEnabled(false);

        // Temporary label, replaced by every outcome: "Request Completed", one of two retry labels
        // on a non-success status, or "Retry failed API setup" on a network error.
        continueButton.setText("Setting up whatsapp cloud..");

        // Body keys sent to the setup endpoint. sender may be empty, because the click listener
        // validates only the token and the number ID.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("service_name", "CLOUD");
        requestParams.put("token", cloudToken);
        requestParams.put("sender_id", whatsappNumberId);
        requestParams.put("sender", whatsappNumber);
        requestParams.put("businessid", null);

        Log.d("GET transaction history API User Name", "" + app.getUsername());
        Log.d("Get transaction history API Password", "****");

        final String submitProfileUrl = "https://api.chatbots.example/v1/account/botconfig/setup";

        final JSONObject jsonObject = new JSONObject(requestParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, submitProfileUrl, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        hideProgressBar();

                        Log.e("response", "response " + response.toString());

                        continueButton.setEnabled(true);

                        if (!response.equals(null))
                        {
                            Log.e("response", "response " + response.toString());

                            try {

                                JSONObject verificationObject = new JSONObject(response.toString());

                                String posStatus = verificationObject.getString("STATUS");

                                String message = verificationObject.getString("MESSAGE");

                                // A non-success STATUS does not throw. It falls to the else
                                // branch, which shows a dialog, so the user sees why the setup was
                                // rejected.
                                if (posStatus.toLowerCase().matches("success"))
                                {

                                    // setup completed successfully

                                    continueButton.setText("Request Completed");

                                    // FLAG_ACTIVITY_NO_HISTORY keeps chatbotinitial out of the
                                    // back stack once the user navigates away from it. The OR
                                    // preserves any flags already on the intent.
                                    Intent intent = new Intent(context, chatbotinitial.class);
                                    intent.putExtra("chatbottype", "cloud");
                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);


                                }else
                                {

                                    // setup not completed successfully

                                    if (TextUtils.isEmpty(message))
                                    {

                                        continueButton.setText("Retry WhatsApp API Config");

                                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage("The submitted request was no successful");

                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });

                                        alertDialog.show();

                                    }else
                                    {

                                        // setup not completed successfully

                                        continueButton.setText("Retry WhatsApp API setup");

                                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Request Failed");
                                        alertDialog.setMessage(message);

                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });

                                        alertDialog.show();

                                    }

                                }




                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());

                            }

                        }

                        else
                        {

                            hideProgressBar();

                            Log.e("Your Array Response", "Data Null");

                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                        // Sets the retry label before any inspection, so even a timeout with no
                        // response leaves the button inviting another attempt.
                        hideProgressBar();
                        // setup not completed successfully

                        continueButton.setText("Retry failed API setup");

                        Log.e("error is ", "" + error);

                        continueButton.setEnabled(true);

                        if (error!=null && error.networkResponse != null)
                        {
                            Log.e("error is ", "" + error);
                            Log.e("Received Error status code ", "" + String.valueOf(error.networkResponse.statusCode));

                            NetworkResponse errorResponse = error.networkResponse;

                            if (error instanceof ServerError && errorResponse != null) {
                                try {

                                    String res = new String(errorResponse.data,
                                            HttpHeaderParser.parseCharset(errorResponse.headers, "utf-8"));

                                    JSONObject obj = new JSONObject(res);

                                    if (obj.has("message"))
                                    {
                                        String errorMessage = obj.getString("message");

                                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Update Failed");
                                        alertDialog.setMessage(errorMessage);

                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });

                                        alertDialog.show();

                                        Log.e("PARSED ERROR ", errorMessage + "");

                                    }

                                    if (obj.has("status"))
                                    {
                                        String status = obj.getString("status");

                                    }

                                } catch (UnsupportedEncodingException e1) {
                                    // Couldn't properly decode data to string
                                    e1.printStackTrace();

                                } catch (JSONException e2) {
                                    // returned data is not JSONObject?
                                    e2.printStackTrace();

                                    try {

                                        Log.e("Error response isnt JSON and is ", "" + new String(error.networkResponse.data, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Log.e("encoding is ", "" + e.getMessage());

                                    }

                                }
                            }


                        }


                    }

                }) {
            @Override
            public Map<String, String> getHeaders() {

                app.getUsername();
                app.getPassword();

                Log.d("Authenticate transactions history API User Name", "" + username);
                Log.d("Authenticate transactions history API Password", "****");

                String authenticationString = "Basic " + Base64.encodeToString((String.format("%s:%s", username, password)).getBytes(), Base64.NO_WRAP);

                Map<String, String> headersTrans = new HashMap<String, String>();
                headersTrans.put("Content-Type", "application/json");
                headersTrans.put("Accept", "application/json");
                headersTrans.put("Authorization", authenticationString);

                return headersTrans;

            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Runs before onCreate. Storing the context here is what lets onCreate reach the application
     * object.
     */
    @Override
    public void onAttach (Context context)
    {

        super.onAttach(context);

        this.context = context;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The application context is cast directly to SelvonixApp, so the app must run under that
        // Application class.
        app = (SelvonixApp) context.getApplicationContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView =  inflater.inflate(R.layout.fragment_whatsappcloud, container, false);

        // Views are bound before the fetches start because the fetches' listeners write into these
        // inputs and toggle the button.
        cloudTokenInput = rootView.findViewById(R.id.cloudtokeninput);
        whatsappNumberInput = rootView.findViewById(R.id.whatsappnumberinput);
        whatsappNumberIdInput = rootView.findViewById(R.id.whatsappnumberidinput);
        continueButton = rootView.findViewById(R.id.continuetonext);

        progressBar = rootView.findViewById(R.id.progressBar);

        // Copied before the fetches because each request's getHeaders reads these fields when
        // Volley sends it.
        username = app.getUsername();
        password = app.getPassword();
        token = app.getToken();


        // Both reads are queued back to back and may complete in either order. cloudConfigured and
        // savedProviderId let whichever reply arrives last fill the number field.
        fetchWhatsappConfig();
        fetchBotConfig();

        // Validation is sequential: an empty token shows one toast and stops, and only then is the
        // number ID checked. For example, with a token but no ID, only the ID toast appears and no
        // request is sent.
        rootView.findViewById(R.id.continuetonext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read at tap time, so text pre-filled by the config reads and any
                // later edits are both honoured.
                cloudToken = cloudTokenInput.getText().toString();
                whatsappNumberId = whatsappNumberIdInput.getText().toString();
                whatsappNumber = whatsappNumberInput.getText().toString();

                if (TextUtils.isEmpty(cloudToken))
                {
                    Toast.makeText(context, "Bearer token cannot be empty", Toast.LENGTH_SHORT).show();

                }else
                {
                    if (TextUtils.isEmpty(whatsappNumberId))
                    {
                        Toast.makeText(context, "WhatsApp number ID cannot be empty" , Toast.LENGTH_SHORT).show();

                    }else
                    {

                        // all fields tested good to go

                        submitCloudSetup();
                    }
                }

            }
        });

        return rootView;

    }


    /**
     * FLAG_NOT_TOUCHABLE makes the host window ignore all touches until hideProgressBar clears it.
     * This stops repeated taps while a request is pending.
     */
    public void showProgressBar() {
        progressBar.show();

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideProgressBar()
    {
        progressBar.hide();

        // The stored context is normally the host activity. The check guards the cast before
        // clearing the touch block set in showProgressBar.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

}
