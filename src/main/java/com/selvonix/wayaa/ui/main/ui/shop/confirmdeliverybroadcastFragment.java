/*
 * Collects order, address and payment-instruction text from a form and posts it as an
 * ORDER_DELIVERED template broadcast to the customer IDs that the application object holds.
 * onCreateView reads account details and credentials from SelvonixApp and wires the send button.
 * The button's listener checks the three inputs in order and calls sendBroadcast only when all of
 * them hold non-blank text. sendBroadcast builds the JSON body and sends it with Volley using HTTP
 * Basic credentials. The reply listeners then restore the button and show a dialog, a toast or
 * another screen, depending on the reply.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class confirmdeliverybroadcastFragment extends Fragment {

    /**
     * Set in onCreate and read throughout for account data, credentials, the user id and the
     * selected customer IDs.
     */
    SelvonixApp app;
    private MaterialButton sendButton;

    TextInputEditText descriptionInput, addressInput, paymentInstructionInput;
    LinearLayout customerAutocompleteLayout;
    /**
     * accountName and phoneNumber take the values, with fallbacks, that onCreateView settles on.
     * username and password are read later by getHeaders each time the request is sent.
     */
    String accountName, accountId, phoneNumber, username, password;

    /**
     * Saved in onAttach and used for toasts, dialogs, intents and the request queue, so it must be
     * set before any of those run.
     */
    Context context;
    boolean isProcessing = false;
    TextView titleView;

    /**
     * onCreateView creates all three lists empty. sendBroadcast declares its own local
     * selectedCustomers, which hides this field there.
     */
    ArrayList<String> customerNames;
    ArrayList<String> suggestions;
    ArrayList<String> selectedCustomers;
    AVLoadingIndicatorView progressIndicator;

    /**
     * Shows the spinner and sets FLAG_NOT_TOUCHABLE on the activity's window, so the whole screen
     * ignores touches until hideProgressBar clears the flag. Both methods call getActivity, so the
     * fragment must be attached.
     */
    public void showProgressBar() {
        progressIndicator.show();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideProgressBar() {
        progressIndicator.hide();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept so that onCreate can reach the application object and later callbacks can build UI
        // and intents.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Relies on onAttach having stored the context first; the application object is cast to
        // SelvonixApp, so a different application class fails here.
        app = (SelvonixApp) this.context.getApplicationContext();


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.deliveryconfirmationview, container, false);

        String companyName = app.getAccountName();
        String businessPhoneNumber = app.getBusinessPhoneNumber();

        titleView = v.findViewById(R.id.tabtitle);

        app.getTabTitle();
        titleView.setText("Send delivery confirmation to customers");


        // Credentials are copied into fields here; getHeaders reads these copies, not the app,
        // when Volley sends the request.
        username = app.getUsername();
        password = app.getPassword();
        accountId = app.getAccountId();
        sendButton = v.findViewById(R.id.requestinstantpaymentbutton);

        // An empty account name or phone number from the app is replaced by a fixed fallback, and
        // the result is stored in accountName and phoneNumber below.
        if(companyName.equals("")) {
            companyName = "demoaccount";
        }

        if(businessPhoneNumber.equals("")) {
        businessPhoneNumber = "254700000000";
        }

        customerNames = new ArrayList<>();
        suggestions = new ArrayList<>();
        selectedCustomers = new ArrayList<>();
        accountName = companyName;
        phoneNumber = businessPhoneNumber;
        descriptionInput = v.findViewById(R.id.orderdetailstext);
        addressInput = v.findViewById(R.id.addressdetailstext);
        paymentInstructionInput = v.findViewById(R.id.paymentinstructiontext);

        // The autocomplete layout is hidden, and recipients come from app.getSelectedCustomerIds
        // in sendBroadcast instead.
        customerAutocompleteLayout = v.findViewById(R.id.customerautocompletelayout);
        customerAutocompleteLayout.setVisibility(View.GONE);



        // The inputs are checked in order (description, address, payment instructions), and only
        // the first failing one gets a toast. The trim check rejects whitespace-only text. For
        // example, description "Boxes" with address "   " fails at the address check, shows
        // "Please enter the address details to continue" and sends nothing.
        v.findViewById(R.id.requestinstantpaymentbutton).setOnClickListener(v1 -> {
            if(descriptionInput.getText().toString() != null && !descriptionInput.getText().toString().isEmpty() && !descriptionInput.getText().toString().trim().isEmpty()  && !descriptionInput.getText().toString().matches("")) {
                if(addressInput.getText().toString() != null && !addressInput.getText().toString().isEmpty() && !addressInput.getText().toString().trim().isEmpty()  && !addressInput.getText().toString().matches("")) {
                    if(paymentInstructionInput.getText().toString() != null && !paymentInstructionInput.getText().toString().isEmpty() && !paymentInstructionInput.getText().toString().trim().isEmpty()  && !paymentInstructionInput.getText().toString().matches("")) {
                        sendBroadcast();
                    }else{
                        Toast.makeText(context, "Please enter the payments instructions to continue", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(context, "Please enter the address details to continue", Toast.LENGTH_LONG).show();

                }
            }else{
                Toast.makeText(context, "Please enter order details to continue", Toast.LENGTH_LONG).show();
            }
        });


        return v;
    }


    /**
     * Sends a single broadcast request and handles its reply asynchronously. The button's enabled
     * state and text report progress to the user, because no other screen state changes here.
     */
    private void sendBroadcast() {

        // Disabling the button before the request goes out keeps a second tap from sending a
        // duplicate broadcast; every reply path except CODE "2" enables it again.
        sendButton.setEnabled(false);
        sendButton.setText("Processing request...");

        // The text is sent exactly as typed, so any surrounding spaces that passed validation are
        // kept.
        String requestDetailsText = descriptionInput.getText().toString();
        String paymentAddressDetails = addressInput.getText().toString();
        String paymentInstructionsDetails = paymentInstructionInput.getText().toString();

        // The same list is used for recipient_data and for the count in the success dialog.
        List<String> selectedCustomers = app.getSelectedCustomerIds();

        Log.e("Extracted Customer IDs", "" + selectedCustomers);
        Log.e("Submitted Description", requestDetailsText);

        JSONObject data = new JSONObject();

        // value_1 is always the literal "Customer" and value_2 to value_4 carry the three inputs.
        // If a put throws, the trace is printed and the request still goes out with whichever keys
        // were added.
        try {
            data.put("value_1", "Customer");
            data.put("value_2", requestDetailsText);
            data.put("value_3", paymentAddressDetails);
            data.put("value_4", paymentInstructionsDetails);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The data object is nested whole under "data". The map is turned into the request body by
        // new JSONObject(params) when the request is built below.
        Map<String, Object> params = new HashMap<>();
        params.put("data", data);
        params.put("userid", app.getStoredUserId());
        params.put("template_type", "ORDER_DELIVERED");
        params.put("recipient_data", selectedCustomers);


        // The request that follows posts the body with the Basic auth headers from getHeaders and
        // routes the reply to one of the two listeners.
        Log.e("response", "response " + selectedCustomers);

        // method 1 = POST
        JsonObjectRequest request = new JsonObjectRequest(1, "https://messaging.example/v0/template/broadcast", new JSONObject(params), new Response.Listener<JSONObject>() {
            // Handles replies that Volley treats as successful. The outcome is chosen from the
            // body fields in order: status first, then CODE, then DETAILS, then INFO.
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response", "response " + response.toString());
                // If the fragment was detached while the request was in flight, this returns
                // before touching views or the context.
                if (!isAdded()) {
                    return;
                }
                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    String status = "";
                    try {
                        // The reply is parsed again into a separate object. status is read first,
                        // so it is already set if a later getString throws.
                        JSONObject jsonData = new JSONObject(response.toString());
                        status = jsonData.getString("status");

                        // All three keys are read with getString, which throws when any is absent;
                        // a reply missing DETAILS, INFO or CODE falls to the catch below, which
                        // enables the button again.
                        String detailsMessage = jsonData.getString("DETAILS");
                        String infoMessage = jsonData.getString("INFO");
                        String codeMessage = jsonData.getString("CODE");

                        // status is lowercased and matched as a whole-string regex. "Success"
                        // becomes "success" and matches, while "success " does not and moves on to
                        // the CODE check. A success reply wins even if CODE is "2".
                        if (status.toLowerCase().matches("success")) {

                            sendButton.setEnabled(true);
                            sendButton.setText("Request Sent");
                            // The count is the size of the ID list that was sent, not a number
                            // from the server. Three selected IDs give "…to 3 customers".
                            int messagesScheduled = selectedCustomers.size();

                            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request processed");
                            alertDialog.setMessage("We have sent initiated broad cast messages to " + messagesScheduled + " customers");
                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }
                       else if(codeMessage.equalsIgnoreCase("2")){
                            // CODE "2" opens the subscription screen without re-enabling the
                            // button, so it stays disabled with "Processing request...".
                            // FLAG_ACTIVITY_NO_HISTORY keeps that screen out of the back stack
                            // once the user leaves it.
                            Intent intent = new Intent(context, managesubscription.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                        }
                        else {
                            // DETAILS is preferred over INFO. A JSON null read with getString
                            // arrives as the text "null", so that text is treated as absent too.
                            if (detailsMessage != null && !detailsMessage.equalsIgnoreCase("") && !detailsMessage.equalsIgnoreCase("null")) {


                                sendButton.setEnabled(true);
                                sendButton.setText("Request Failed");

                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(detailsMessage);


                                alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                                alertDialog.show();

                            } else {
                                // INFO is shown only when DETAILS is blank or "null". Pressing OK
                                // also opens the customer profile screen.
                                if (infoMessage != null && !infoMessage.equalsIgnoreCase("") && !infoMessage.equalsIgnoreCase("null")) {


                                    sendButton.setEnabled(true);
                                    sendButton.setText("Request Failed");

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage(infoMessage);


                                    alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, customerprofile.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            context.startActivity(intent);
                                        }
                                    });
                                    alertDialog.show();

                                } else {
                                    // With both DETAILS and INFO blank, the toast shows the blank
                                    // or "null" DETAILS text and the dialog gives a fixed general
                                    // message. Pressing OK opens the customer profile screen.
                                    sendButton.setEnabled(true);
                                    sendButton.setText("Request Failed");

                                    Toast.makeText(context, "Failed :" + detailsMessage, Toast.LENGTH_LONG).show();

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");
                                    alertDialog.setMessage("Request failed for because of a general error");


                                    alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, customerprofile.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            context.startActivity(intent);
                                        }
                                    });
                                    alertDialog.show();
                                }
                            }

                        }

                    } catch (JSONException jsonException) {
                        // A malformed body or a missing key ends here. The button is re-enabled so
                        // the user can send again.
                        jsonException.printStackTrace();

                        Log.e("errorIs", "error" + jsonException.getMessage());
                        sendButton.setEnabled(true);
                        sendButton.setText("Request Failed");
                        Toast.makeText(context, "Request failed, please try again", Toast.LENGTH_LONG).show();


                    }


                } else {
                    // Logged only; the button keeps its disabled "Processing request..." state in
                    // this branch.
                    Log.e("Your Array Response", "Data Null");

                }


            }
        }, new Response.ErrorListener() {
            // Volley calls this for network failures and for replies with non-2xx status codes.
            // The button is re-enabled in every case so the user can retry.
            @Override
            public void onErrorResponse(VolleyError error) {

                sendButton.setEnabled(true);
                sendButton.setText("Request Error");


                Log.e("error is ", "" + error);
                Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();
                String json = null;

                // Read the status code and body of the failed response; the results are not used further
                if (error != null) {
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        String errorString = String.valueOf(response.statusCode);
                        try {
                            json = new String(response.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {

                        }
                    }
                }


            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request. Credentials join as "user:pass", so
                // username "a" and password "b" give "a:b" and then "Basic YTpi". NO_WRAP keeps
                // the encoded value on one header line.
                String creds = String.format("%s:%s", username, password);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                // The JSON content type and accept type are set explicitly next to the
                // Authorization header.
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // Each send creates a new request queue from the context and adds the request to it.
        // Volley delivers both listeners on the main thread, which lets them update views
        // directly.
        Volley.newRequestQueue(context).add(request);

    }



}
