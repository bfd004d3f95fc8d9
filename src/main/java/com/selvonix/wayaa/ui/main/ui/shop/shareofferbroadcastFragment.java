/*
 * A screen that lets a shop owner broadcast an offer to the customer IDs held by the application
 * object. Fields are filled in lifecycle order: onAttach stores the context, onCreate derives the
 * app from it, and onCreateView reads credentials and binds the views. The button's click handler
 * checks the three inputs and then calls sendBroadcast. sendBroadcast posts one JSON request
 * through Volley with Basic authentication. Its callbacks use requestButton's text and enabled
 * state, plus dialogs, to report the outcome.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class shareofferbroadcastFragment extends Fragment
{
    String accountName,senderPhone;
    TextInputEditText offerDetailsInput;
    TextInputEditText productDetailsInput;
    TextInputEditText expiryDateInput;
    AppCompatImageView offerImage;
    boolean loading = false;
    String accountId,draftOffer,draftOfferSource;
    ArrayList<String>selectedCustomers;
    ArrayList<String>pendingCustomers;
    LinearLayout customerAutocompleteLayout;
    SelvonixApp app;
    /**
     * Set in onAttach. It is used for the app lookup, Glide, toasts, dialogs, intents and the
     * Volley queue, so none of those work before attachment.
     */
    Context context;
    TextView titleView;
    ArrayList<String> customerIds;
    /**
     * Copied from the app in onCreateView and read again by getHeaders each time a request is
     * built, so they must be set before the first send.
     */
    String username,password;
    AVLoadingIndicatorView progressIndicator;
    /**
     * Its label and enabled state show the request's progress: "Processing request..." while in
     * flight, then "Request Sent", "Request Failed" or "Request Error".
     */
    private MaterialButton requestButton;
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The fragment lifecycle runs onAttach before onCreate, so the context is ready when
        // onCreate casts its application.
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the process's application class is
        // SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.shareoffersview, container, false);
        String sharedAccountName = app.getAccountName();
        String business_phone_number = app.getBusinessPhoneNumber();

        titleView = view.findViewById(R.id.tabtitle);

        //Set the title of the page
        app.getStoreSource();
        titleView.setText("Share new offers with customers");

        username = app.getUsername();
        password = app.getPassword();
        accountId = app.getAccountId();


        requestButton = view.findViewById(R.id.requestinstantpaymentbutton);

        // equals is called on the app's return values, so a null account name or phone throws
        // NullPointerException here. Only an empty string is replaced by the fallback.
        sharedAccountName = (sharedAccountName.equals("")) ? "demoaccount" : sharedAccountName;
        business_phone_number = (business_phone_number.equals("")) ? "254700000000" : business_phone_number;

        customerIds = new ArrayList<>();
        pendingCustomers = new ArrayList<>();
        selectedCustomers = new ArrayList<>();

        accountName = sharedAccountName;
        senderPhone = business_phone_number;

        offerDetailsInput = view.findViewById(R.id.offerdetailstext);
        productDetailsInput = view.findViewById(R.id.productdetailstext);
        expiryDateInput = view.findViewById(R.id.expirydatetext);
        offerImage = view.findViewById(R.id.orderonlineimage);

        customerAutocompleteLayout = view.findViewById(R.id.customerautocompletelayout);


        // The customer picker stays hidden, so recipients come only from app.getCustomerIds() at
        // send time.
        customerAutocompleteLayout.setVisibility(View.GONE);

        // Loads the store image as a bitmap and shows the default drawable until it arrives.
        Glide.with(context).asBitmap().load(SelvonixApp.getStoreImage(context)).placeholder(R.drawable.defaultimage).into(offerImage);

        // Same button as requestButton, looked up by the same id.
        view.findViewById(R.id.requestinstantpaymentbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The trim().isEmpty() test is the one that rejects whitespace-only input: "   "
                // fails it even though isEmpty() alone would pass it. The fields are checked in
                // order, and only the first blank one gets a toast.
                if (offerDetailsInput.getText().toString() == null || offerDetailsInput.getText().toString().isEmpty() || offerDetailsInput.getText().toString().trim().isEmpty() || offerDetailsInput.getText().toString().matches(""))
                {
                    Toast.makeText(context, "Offer details cannot be empty", Toast.LENGTH_LONG).show();
                }
                else if (productDetailsInput.getText().toString() == null || productDetailsInput.getText().toString().isEmpty() || productDetailsInput.getText().toString().trim().isEmpty() || productDetailsInput.getText().toString().matches(""))
                {
                    Toast.makeText(context, "Product details cannot be empty", Toast.LENGTH_LONG).show();
                }
                else if (expiryDateInput.getText().toString() == null || expiryDateInput.getText().toString().isEmpty() || expiryDateInput.getText().toString().trim().isEmpty() || expiryDateInput.getText().toString().matches(""))
                {
                    Toast.makeText(context, "Product description cannot be empty", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Reached only when all three inputs contain a non-whitespace character.
                    sendBroadcast();
                }
            }
        });
        return view;
    }
    private void sendBroadcast()
    {
        // Disabled before the request goes out, so further taps do nothing until a callback
        // enables it again.
        requestButton.setEnabled(false);
        requestButton.setText("Processing request...");

        // Offer, product and expiry text become value_3, value_4 and value_5 in that order,
        // whatever the local variable names say.
        String productDetails = offerDetailsInput.getText().toString();
        String productPrice = productDetailsInput.getText().toString();
        String productDescription = expiryDateInput.getText().toString();
        draftOffer = draftOfferSource;

        // Read at send time. The same list is sent as recipient_data and counted for the success
        // dialog.
        List<String> customerIDs = app.getCustomerIds();

        Log.e("Extracted Customer IDs",""+customerIDs);
        Log.e("Submitted Offer details",productDetails);

        ArrayList<String> mmeCustomers = new ArrayList<>();

        final String TAG = "SEND_OFFER_AVAILABLE";

        String BASE_INT_URL = "https://messaging.broadcast.example";

        // The base and path are joined with no separator, so the path must keep its leading slash.
        String postUrl = BASE_INT_URL+"/v0/template/broadcast";

        JSONObject dataObject = new JSONObject();
        // If a put throws, the trace is printed and the request still goes out with whichever
        // values were already added.
        try
        {
            dataObject.put("value_1", "Customer");
            dataObject.put("value_2", "https://www.shop.example/images/offer.jpeg");
            dataObject.put("value_3", productDetails);
            dataObject.put("value_4", productPrice);
            dataObject.put("value_5", productDescription);

        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }

        // new JSONObject(Map) wraps the List as a JSON array and keeps dataObject nested. The body
        // becomes data{value_1..value_5}, userid, template_type and recipient_data.
        Map<String, Object> postData = new HashMap<>();

        postData.put("data",dataObject);
        postData.put("userid",app.getStoredUserId());
        postData.put("template_type",TAG);
        postData.put("recipient_data",customerIDs);

        Log.e("response", "response " + customerIDs);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postUrl,new JSONObject(postData), new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                Log.e("response", "response " + response.toString());
                // Volley can answer after the fragment is detached. Returning here avoids touching
                // the button, the context or dialogs that no longer belong to a live screen.
                if (!isAdded()) {
                    return;
                }

                if(!response.equals(null))
                {
                    Log.e("response", "response " + response.toString());
                    try
                    {
                        JSONObject jsonos = null;

                        // A fresh object parsed from the response text. The key lookups below read
                        // from it.
                        jsonos = new JSONObject(response.toString());

                        // getString throws if any of these four keys is absent. The catch below
                        // then enables the button again with "Request Failed".
                        String statusReturned      = jsonos.getString("status");
                        String detailsReturned      = jsonos.getString("DETAILS");
                        String infoReturned      = jsonos.getString("INFO");
                        String codeReturned      = jsonos.getString("CODE");


                        // Lower-casing before matches makes the whole-string test
                        // case-insensitive: "Success" and "SUCCESS" pass, but "success." does not.
                        if (statusReturned.toLowerCase().matches("success"))
                        {
                            requestButton.setEnabled(true);
                            requestButton.setText("Request Sent");

                            // The count is the size of the list that was sent, not a figure from
                            // the server. Three IDs give "to 3 customers".
                            int number_of_customers = customerIDs.size();
                            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setCancelable(true);
                            alertDialog.setTitle("Request processed");
                            alertDialog.setMessage("We have sent initiated broad cast messages to "+number_of_customers+" customers");
                            alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {

                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                        else
                        {
                            // Code "2" opens the subscription screen. This branch leaves the
                            // button disabled with "Processing request...".
                            if (codeReturned.equals("2"))
                            {
                                Intent addNewLocationIntent = new Intent(context, managesubscription.class);

                                // FLAG_ACTIVITY_NO_HISTORY keeps the subscription screen off the
                                // back stack once the user leaves it.
                                addNewLocationIntent.setFlags(addNewLocationIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                                context.startActivity(addNewLocationIntent);
                            }
                            else if (detailsReturned != null && !detailsReturned.equalsIgnoreCase("") && !detailsReturned.equalsIgnoreCase("null"))
                            {
                                // Reached when DETAILS is non-empty and is not the text "null" in
                                // any case. org.json's getString turns a JSON null into "null",
                                // which is why that text is excluded.
                                requestButton.setEnabled(true);
                                requestButton.setText("Request Failed");

                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(""+detailsReturned);
                                alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                            else if (infoReturned != null && !infoReturned.equalsIgnoreCase("") && !infoReturned.equalsIgnoreCase("null"))
                            {
                                // INFO is shown only when DETAILS was empty or "null", so DETAILS
                                // takes priority.
                                requestButton.setEnabled(true);
                                requestButton.setText("Request Failed");

                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(""+infoReturned);
                                alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                            else
                            {
                                // Neither DETAILS nor INFO held a message. The toast's suffix is
                                // therefore empty or "null", and the dialog carries a fixed text.
                                requestButton.setEnabled(true);
                                requestButton.setText("Request Failed");

                                Toast.makeText(context,"Failed :"+detailsReturned,Toast.LENGTH_LONG).show();
                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage("Request failed for because of a general error");
                                alertDialog.setButton(context.getString(R.string.ok_text), new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    }
                    catch (JSONException ex)
                    {
                        ex.printStackTrace();
                        Log.e("errorIs", "error" + ex.getMessage());
                        // A malformed body or any of the four keys missing lands here. The button
                        // is enabled again so the user can retry.
                        requestButton.setEnabled(true);
                        requestButton.setText("Request Failed");
                    }
                }
                else
                {
                    Log.e("Your Array Response", "Data Null");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // "Request Error" marks transport or HTTP failures here. "Request Failed" marks a
                // reply that said no.
                requestButton.setEnabled(true);
                requestButton.setText("Request Error");

                Log.e("error is ", "" + error);
                Toast.makeText(context,"Their was an application network error, please try again" ,Toast.LENGTH_LONG).show();

                if(error!=null)
                {
                    if (error.networkResponse != null)
                    {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try
                        {
                            // Decodes the HTTP error body as UTF-8. If the charset is unsupported,
                            // the exception is swallowed and nothing else changes.
                            String body = new String(error.networkResponse.data,"UTF-8");
                        }
                        catch (UnsupportedEncodingException er)
                        {
                            // Couldn't properly decode data to string
                        }
                    }
                }
            }
        })
        {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request. The header is "user:pass" in
                // Base64, and NO_WRAP keeps a newline out of it. Example: "ab" and "cd" give
                // "ab:cd", which becomes "Basic YWI6Y2Q=".
                String headerString = String.format("%s:%s", username, password);
                String auth = "Basic "
                        + Base64.encodeToString(headerString.getBytes(),
                        Base64.NO_WRAP);

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // Each send creates its own request queue from the context, so no queue is shared between
        // sends.
        Volley.newRequestQueue(context).add(jsObjRequest);
    }




    public void hideProgressBar()
    {
        progressIndicator.hide();
        // getActivity() needs the fragment attached. This clears the window-wide touch block that
        // showProgressBar sets, so every show needs a matching hide.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void showProgressBar()
    {
        progressIndicator.show();
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, not just this fragment's
        // views, until hideProgressBar clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
