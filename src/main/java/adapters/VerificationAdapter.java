/*
 * Shows the account's verification options as cards and starts the matching verification when one
 * is tapped. onBindViewHolder picks an icon from the item's verification type, fills in title and
 * details, and installs a card tap handler. An ID, COMPANY, unknown or missing type opens
 * verifyidentitystart. PHONE and EMAIL instead call requestPhoneVerification or
 * requestEmailVerification, which POST the user's phone number as JSON with Basic authentication
 * through Volley. Both request methods read the phone number and API credentials from the shared
 * SelvonixApp and show their results in AlertDialogs built on the adapter's context, except that a
 * successful phone request opens verifyphonemanual.
 */
package adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyidentitystart;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyphonemanual;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationAdapter extends RecyclerView.Adapter<VerificationAdapter.VerificationViewHolder> {

    /**
     * Held by reference; getItemCount reads its size on each call, so changes must be followed by
     * a notify call.
     */
    private List<ProfileData> items;

    private Context context;
    private accountprofile accountProfile;
    /**
     * Shared application object; both request methods read the phone number for the request body
     * from it, and the API username and password for the Authorization header.
     */
    SelvonixApp app;
    int position = 0;

    public VerificationAdapter(List<ProfileData> items, Context context, accountprofile accountProfile
    , SelvonixApp app) {
        this.items = items;
        this.context = context;
        this.accountProfile = accountProfile;
        this.app = app;
    }

    /**
     * Caches the card views once per inflated row, so binding only has to set values.
     */
    public class VerificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView cardView;
        public AppCompatImageView verificationTypeImage;
        public TextView titleText;
        public TextView detailsText;

        public VerificationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            cardView = itemView.findViewById(R.id.container);
            verificationTypeImage =  itemView.findViewById(R.id.verificationtypeimage);
            titleText = itemView.findViewById(R.id.verificationtitle);
            detailsText = itemView.findViewById(R.id.verificationdetails);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Title and details are shown when the item has text and hidden otherwise, so a recycled row
     * always matches its new item.
     */
    @Override
    public void onBindViewHolder(VerificationViewHolder holder, int position) {

        // Final so the card listener built below can read this item's type when the card is
        // tapped.
        final ProfileData verificationData= items.get(position);

        String verificationtype = verificationData.getVerificationType();

        // Types are compared case-sensitively with equals, so only the exact strings ID, PHONE,
        // EMAIL and COMPANY get their own icons; "id" or "Phone" fall through to the general icon,
        // and a null type gets the not-verified phone icon. An image is loaded in every branch, so
        // a recycled row never keeps its previous icon.
        if(verificationtype != null) {
            if(verificationtype.equals("ID")) {
                Glide.with(context)
                        .load(R.drawable.verifyidentityicon)
                        .into(holder.verificationTypeImage);
            }
            else if(verificationtype.equals("PHONE")) {
                Glide.with(context)
                        .load(R.drawable.verifiedphone)
                        .into(holder.verificationTypeImage);
            }
            else if(verificationtype.equals("EMAIL")) {
                Glide.with(context)
                        .load(R.drawable.verifyemail_logo)
                        .into(holder.verificationTypeImage);
            }
            else if(verificationtype.equals("COMPANY")) {
                Glide.with(context)
                        .load(R.drawable.companyverification)
                        .into(holder.verificationTypeImage);
            }
            else {
                Glide.with(context)
                        .load(R.drawable.generalverification)
                        .into(holder.verificationTypeImage);
            }
        }
        else {
            Glide.with(context)
                    .load(R.drawable.phonenotverified)
                    .into(holder.verificationTypeImage);
        }

        // The listener replaces any earlier one on each bind, and it reads the type again at tap
        // time rather than reusing the value chosen for the icon.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent verificationIntent;

                String verificationtype = verificationData.getVerificationType();

                verificationData.getProductName();

                // Every branch except PHONE and EMAIL leads to the same identity screen, including
                // null and unrecognised types, so verificationIntent is always assigned before
                // startActivity is reached.
                if(verificationtype == null) {
                    verificationIntent = new Intent(context, verifyidentitystart.class);
                }
                else if(verificationtype.equals("ID")) {
                    verificationIntent = new Intent(context, verifyidentitystart.class);
                }
                else if(verificationtype.equals("PHONE")) {
                    // Phone and email start a server request and return early instead of opening a
                    // screen; whatever the user sees next comes from that request's response
                    // handler.
                    requestPhoneVerification();

                    return;
                }
                else if(verificationtype.equals("EMAIL")) {
                    requestEmailVerification();

                    return;
                }
                else if(verificationtype.equals("COMPANY")) {
                    verificationIntent = new Intent(context, verifyidentitystart.class);
                }
                else {
                    verificationIntent = new Intent(context, verifyidentitystart.class);
                }

                context.startActivity(verificationIntent);
            }
        });

        // A missing or empty value hides the view, and the text is written only when the view is
        // shown.
        if((verificationData.getVerificationTitle() != null) && !verificationData.getVerificationTitle().equals("")) {
            holder.titleText.setText(verificationData.getVerificationTitle());
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleText.setVisibility(View.GONE);
        }

        if((verificationData.getVerificationDetails() != null) && !verificationData.getVerificationDetails().equals("")) {
            holder.detailsText.setText(verificationData.getVerificationDetails());
            holder.detailsText.setVisibility(View.VISIBLE);
        }
        else {
            holder.detailsText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VerificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.verifyaccountcell, parent, false);
        return new VerificationViewHolder(view);
    }

    /**
     * Sends an email verification request for the account identified by the stored phone number
     * and reports the server's answer in a dialog. The method returns at once: Volley performs the
     * request off the main thread and delivers onResponse or onErrorResponse on the main thread,
     * which is why the handlers can create dialogs directly.
     */
    private void requestEmailVerification() {

        String emailVerificationRequestURL = "https://api.service.example/v1/account/verify/requestemail";

        Map<String, String> verifyemailrequest = new HashMap<String, String>();
        // The body holds one field; new JSONObject(map) turns it into a JSON object with the
        // single key "phonenumber".
        verifyemailrequest.put("phonenumber", app.getPhoneNumber());

        Log.e("Phone number :", app.getPhoneNumber());
        Log.e("response", "response " + app.getPhoneNumber());

        // The anonymous subclass overrides getHeaders, so every attempt, including a retry,
        // carries the JSON content headers and the Basic credentials.
        JsonObjectRequest verifyEmailJsObjRequest = new JsonObjectRequest
                (Request.Method.POST, emailVerificationRequestURL, new JSONObject(verifyemailrequest), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", "response " + response.toString());
                        Log.e("response", "response " + response.toString());

                        try {
                            // getString throws JSONException when a key is missing, so a reply
                            // that lacks "status" or "DETAILS" skips both dialogs and only reaches
                            // the log in the catch below.
                            JSONObject verifyemailObj= new JSONObject(response.toString());
                            String status = verifyemailObj.getString("status");
                            String message = verifyemailObj.getString("DETAILS");

                            // matches() with a plain word requires the whole lowercased status to
                            // equal it: "Success" and "SUCCESS" pass, but "success." does not.
                            if(status.toLowerCase().matches("success")) {

                                // The server's DETAILS value is embedded in a fixed sentence: a
                                // DETAILS value of X gives "E-Mail verification request sent to
                                // your X E-Mail".
                                message = "E-Mail verification request sent to your " + message + " E-Mail";

                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Sent");
                                alertDialog.setMessage(message);
                                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                            else {
                                // Any status other than success shows the DETAILS text unchanged,
                                // under a failure title.
                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(message);
                                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("error is ",""+error);
                        // With no network response, as after a timeout or with no connection, the
                        // handler returns after logging, and the user sees no dialog.
                        if (error == null || error.networkResponse == null) {
                            return;
                        }
                        Log.e("error is ",""+error);
                        final String statusCode= String.valueOf(error.networkResponse.statusCode);
                        Log.e("Received Error status code ",""+statusCode);
                        NetworkResponse errResponse = error.networkResponse;

                        // Only ServerError responses are parsed for a message; other VolleyError
                        // subclasses that carry a response stop here after the status code is
                        // logged.
                        if (error instanceof ServerError && errResponse != null) {
                            try {
                                // Decodes the body with the charset named in the response headers,
                                // falling back to UTF-8 when the headers name none.
                                String res = new String(errResponse.data, HttpHeaderParser.parseCharset(errResponse.headers, "utf-8"));

                                JSONObject obj = new JSONObject(res);

                                String parsedError = null;

                                // DETAILS takes precedence over MESSAGE; a JSON error body with
                                // neither key produces no dialog.
                                if (obj.has("DETAILS")) {

                                    final String errorDetails = obj.getString("DETAILS");

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(errorDetails);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                    parsedError = "" + errorDetails;

                                    Log.e("PARSED ERROR ", "" + parsedError);

                                } else if (obj.has("MESSAGE")) {

                                    final String errorMessage = obj.getString("MESSAGE");

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(errorMessage);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                    parsedError = "" + errorMessage;

                                    Log.e("PARSED ERROR ", "" + parsedError);
                                }

                                if (obj.has("status")) {
                                    obj.getString("status");
                                }

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();

                                // When the error body is not JSON, it is decoded again as UTF-8
                                // only so it can be logged; the user still sees no dialog.
                                try {
                                    String encodingerror = new String(error.networkResponse.data, "UTF-8");
                                    Log.e("Error response isnt JSON and is ", ""+encodingerror);
                                }
                                catch (UnsupportedEncodingException e4) {
                                    String encodingerrormsg = e4.getMessage();

                                    Log.e("encoding is ", ""+encodingerrormsg);
                                }
                            }
                        }
                    }
                }) {
                    // Basic authentication from the stored API credentials
                    @Override
                    public Map<String, String> getHeaders() {
                        // Built each time the request is sent, from the app's stored username and
                        // password: username "u" and password "p" give "u:p", which encodes to the
                        // header value "Basic dTpw".
                        String credentials = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                        // Base64.NO_WRAP keeps the header value on a single line.
                        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                        Map<String, String> params = new HashMap<String, String>();
                        // Declares the JSON body type and asks for a JSON reply, which
                        // JsonObjectRequest parses into the object passed to onResponse.
                        params.put("Content-Type", "application/json");
                        params.put("Accept", "application/json");
                        params.put("Authorization", auth);

                        return params;
                    }
                };

        // A new queue with its own worker threads is created for every call of this method.
        RequestQueue queue = Volley.newRequestQueue(context);

        // The timeout is in milliseconds, here 80 seconds. With one retry and DEFAULT_BACKOFF_MULT
        // of 1, a timed-out first attempt is followed by a second of 80000 + 80000 × 1 = 160000
        // ms, so about four minutes can pass before the error handler runs.
        int socketTimeout = 80000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        verifyEmailJsObjRequest.setRetryPolicy(retryPolicy);

        queue.add(verifyEmailJsObjRequest);
    }

    /**
     * Asks the server to start phone verification for the stored number. The body, headers,
     * timeout and error handling match requestEmailVerification; only the URL and the success path
     * differ.
     */
    private void requestPhoneVerification() {

        String verifyPhoneRequestURL = "https://api.service.example/v1/account/verify/requestphone";

        Map<String, String> verifyphonerequest = new HashMap<String, String>();
        verifyphonerequest.put("phonenumber", app.getPhoneNumber());

        Log.e("Phone number :", app.getPhoneNumber());
        Log.e("response", "response " + app.getPhoneNumber());

        JsonObjectRequest verifyPhoneJsObjRequest = new JsonObjectRequest
                (Request.Method.POST, verifyPhoneRequestURL, new JSONObject(verifyphonerequest), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", "response " + response.toString());
                        Log.e("response", "response " + response.toString());

                        try {
                            JSONObject verifyphoneObj= new JSONObject(response.toString());
                            String status = verifyphoneObj.getString("status");
                            // DETAILS is read before the status is checked, so even a successful
                            // reply without DETAILS throws, lands in the catch, and opens no
                            // screen.
                            String message = verifyphoneObj.getString("DETAILS");

                            // On success no dialog is shown; the user goes straight to
                            // verifyphonemanual.
                            if(status.toLowerCase().matches("success")) {
                                Intent verifyIntent = new Intent(context,verifyphonemanual.class);
                                // OR-ing keeps any flags already set on the Intent;
                                // FLAG_ACTIVITY_NO_HISTORY keeps the manual screen off the back
                                // stack once the user leaves it.
                                verifyIntent.setFlags(verifyIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                context.startActivity(verifyIntent);
                            }
                            else {
                                // A non-success status shows the server's DETAILS text as the
                                // failure message.
                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(message);
                                alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("error is ",""+error);
                        // As in the email request, a failure with no network response ends here
                        // without a dialog.
                        if (error == null || error.networkResponse == null) {
                            return;
                        }
                        Log.e("error is ",""+error);
                        final String statusCode= String.valueOf(error.networkResponse.statusCode);
                        Log.e("Received Error status code ",""+statusCode);
                        NetworkResponse errResponse = error.networkResponse;

                        // Error bodies are handled as in the email request: DETAILS first, then
                        // MESSAGE, and a non-JSON body is only logged.
                        if (error instanceof ServerError && errResponse != null) {
                            try {
                                String res = new String(errResponse.data, HttpHeaderParser.parseCharset(errResponse.headers, "utf-8"));

                                JSONObject obj = new JSONObject(res);

                                String parsedError = null;

                                if (obj.has("DETAILS")) {

                                    final String errorDetails = obj.getString("DETAILS");

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(errorDetails);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                    parsedError = "" + errorDetails;

                                    Log.e("PARSED ERROR ", "" + parsedError);

                                } else if (obj.has("MESSAGE")) {

                                    final String errorMessage = obj.getString("MESSAGE");

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(errorMessage);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                    parsedError = "" + errorMessage;

                                    Log.e("PARSED ERROR ", "" + parsedError);
                                }

                                if (obj.has("status")) {
                                    obj.getString("status");
                                }

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();

                                try {
                                    String encodingerror = new String(error.networkResponse.data, "UTF-8");
                                    Log.e("Error response isnt JSON and is ", ""+encodingerror);
                                }
                                catch (UnsupportedEncodingException e4) {
                                    String encodingerrormsg = e4.getMessage();

                                    Log.e("encoding is ", ""+encodingerrormsg);
                                }
                            }
                        }
                    }
                }) {
                    // Basic authentication from the stored API credentials
                    @Override
                    public Map<String, String> getHeaders() {
                        // The same Basic header as in the email request, read from the app each
                        // time the request is sent.
                        String credentials = String.format("%s:%s", app.getApiUsername(), app.getApiPassword());
                        // Base64.NO_WRAP keeps the header value on a single line.
                        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Accept", "application/json");
                        params.put("Authorization", auth);

                        return params;
                    }
                };

        // Each phone request gets its own new queue, as the email request does.
        RequestQueue queue = Volley.newRequestQueue(context);

        // The same 80-second timeout with one retry as the email request, so the second attempt
        // waits 160000 ms.
        int socketTimeout = 80000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        verifyPhoneJsObjRequest.setRetryPolicy(retryPolicy);

        queue.add(verifyPhoneJsObjRequest);
    }
}
