/*
 * This activity lets the user edit a business profile (description, postal code, city, address and
 * a photo) and send it to a remote account service. On creation it reads the stored credentials
 * from the application object and calls fetchAccountInfo. That method posts them to an
 * account-information endpoint, copies the returned balance, credit, profile, exchange-rate and
 * linked-account data into many fields, and pre-fills the inputs and photo preview. A photo comes
 * from the camera or gallery after a runtime permission check, is resized by scaleBitmap and
 * turned into Base64 JPEG text by saveBitmap, which stores it both in selectedImage and in the
 * application object. The continue button then calls uploadProfile, which sends that stored image
 * with the typed fields. Both network calls are Volley JSON requests with a Basic authorization
 * header, and they block touches through showProgress until hideProgress runs.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class updateprofileinformation extends AppCompatActivity {

    /**
     * Credentials are read from the application object in onCreate. Username and password form the
     * Basic authorization header of both requests. Username also goes into both request bodies,
     * and token only into the account-information body.
     */
    String username,token,password;
    /**
     * Placeholder the user taps to add a photo; it is hidden once a picture is shown in
     * productImage, and tapping the preview afterwards starts the same flow.
     */
    RelativeLayout addPhotoLayout;
    /**
     * Spinner that is made visible by showProgress and hidden again by hideProgress.
     */
    AVLoadingIndicatorView progressBar;
    ImageView productImage;
    MaterialButton continueButton;
    /**
     * Base64 JPEG text of the current photo, written only by saveBitmap. An empty string means no
     * photo yet, and the continue button refuses to upload in that case.
     */
    private String selectedImage = "";
    /**
     * The two request codes are passed to startActivityForResult so onActivityResult can tell a
     * gallery pick from a camera capture. They must stay different from each other.
     */
    private int galleryRequestCode = 2;
    private int cameraRequestCode = 1;
    ArrayList<String> items;
    SelvonixApp app;

    /**
     * Business values are copied from the inputs just before uploadProfile runs, because that
     * method reads them from these fields rather than taking arguments. profileAddress instead
     * holds the address returned by fetchAccountInfo.
     */
    String profileAddress = "",businessDescription,businessZip,businessCity,businessAddress;
    /**
     * Inputs that fetchAccountInfo pre-fills from the server profile and that the continue button
     * reads before uploading.
     */
    EditText descriptionInput,zipInput,cityInput,addressInput;

    /**
     * Shows the spinner and sets FLAG_NOT_TOUCHABLE on the window so no taps reach the screen
     * while a request runs. Every path that ends a request has to call hideProgress, or the screen
     * stays unresponsive to touch.
     */
    private void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }
    /**
     * Posts the edited profile as one JSON object and reacts to the reply. It expects the four
     * business fields to be set and an image to have been stored in the application object by
     * saveBitmap beforehand. A reply with status success opens the profile screen. Any other
     * status, or a server error whose body has a message, shows that message in a dialog.
     */
    private void uploadProfile(){

        // The button text doubles as a status line for the upload and is changed again on success
        // or failure.
        continueButton.setText("Uploading your information...");
        showProgress();

        Log.d("API User Name", ""+this.username);

        Map<String, String> myMap = new HashMap<String, String>();

        // The image is taken from the application object, not from selectedImage. Both hold the
        // same text because saveBitmap writes them together.
        myMap.put("image",app.getImage());
        myMap.put("business_description",this.businessDescription);
        myMap.put("business_zipcode",this.businessZip);
        myMap.put("business_city",this.businessCity);
        myMap.put("business_address",this.businessAddress);

        myMap.put("username",this.username);

        // Volley delivers both listeners on the main thread, so they can change views and show
        // dialogs directly.
        JsonObjectRequest jsonOblect = new JsonObjectRequest(Request.Method.POST,"https://api.service.example/v1/account/update",  new JSONObject(myMap),
                new Response.Listener<JSONObject>(){
                    @Override public void  onResponse (JSONObject response){
                        Log.e("response","response "+response.toString());
                        // Touch blocking is lifted first, so the screen can be used again even
                        // when parsing below throws.
                        hideProgress();
                        if(!response.equals(null)){

                            Log.e("response","response "+response.toString());
                            try {
                                // The reply is parsed again from its text. A missing status or
                                // message key throws JSONException, which is only logged, so in
                                // that case the user sees neither a dialog nor the next screen.
                                final JSONObject profileDetails = new JSONObject(response.toString());
                                final String status = profileDetails.getString("status");
                                final String message = profileDetails.getString("message");


                                // matches takes a regular expression that must cover the whole
                                // string. With the plain word success it works as an exact
                                // comparison after lower-casing, so SUCCESS and Success pass as
                                // well.
                                if(status.toLowerCase().matches("success")){
                                    continueButton.setText("Profile updated!");
                                    Log.e("Account information posted", "The product has been posted");

                                    Toast.makeText(getApplicationContext(), "Profile update completed", Toast.LENGTH_SHORT).show();

                                    // The profile screen is started without finishing this
                                    // activity, so this screen stays below it on the back stack.
                                    startActivity(new Intent(getApplicationContext(), accountprofile.class));
                                }else{

                                    continueButton.setText("Retry update profile .. ");
                                    // The dialog only dismisses itself. The typed values stay in
                                    // the inputs, so the user can press continue again to retry.
                                    AlertDialog alertDialog = new AlertDialog.Builder(updateprofileinformation.this).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Update Failed");
                                    alertDialog.setMessage(message);
                                    alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs","error"+e.getMessage());
                            }
                            hideProgress();
                        }else{
                            //The Response is null
                            hideProgress();
                            Log.e("Your Array Response","Data Null");
                        }

                    }
                },
                new Response.ErrorListener(){
                    // Runs for timeouts, connection failures and error status codes. Without a
                    // network response, as with a timeout, it only hides the spinner and changes
                    // the button text; nothing else is shown to the user.
                    @Override public void  onErrorResponse (VolleyError error){

                        hideProgress();
                        continueButton.setText("Retry updating profile .. ");
                        if (error != null && error.networkResponse != null) {
                            Log.e("error is ",""+error);

                            // The HTTP status code is logged for every error that carries a
                            // response, whichever error type it is.
                            String errorString = String.valueOf(error.networkResponse.statusCode);
                            Log.e("Received Error status code ",""+errorString);

                            final NetworkResponse response = error.networkResponse;

                            // Only a ServerError has its body parsed. Other error types that carry
                            // a response get just the status-code log above.
                            if(error instanceof ServerError && response != null ){
                                try{
                                    // The body is decoded with the charset named in the reply's
                                    // Content-Type header, or with UTF-8 when none is given.
                                    final String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                    final JSONObject obj = new JSONObject(json);
                                    final String message ;
                                    final String status ;

                                    // The failure dialog appears only when the error body is JSON
                                    // with a message key. A JSON body without one shows nothing.
                                    if(obj.has("message")){
                                        message = obj.getString("message");
                                        AlertDialog alertDialog = new AlertDialog.Builder(updateprofileinformation.this).create();
                                        alertDialog.setCancelable(true);
                                        alertDialog.setTitle("Update Failed");
                                        alertDialog.setMessage(message);
                                        alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                        Log.e("PARSED ERROR ",""+message);


                                    }
                                    if(obj.has("status")){
                                        status = obj.getString("status");
                                    }
                                }catch (UnsupportedEncodingException errorr){
                                    errorr.printStackTrace();
                                }catch (JSONException errorJSON){
                                    errorJSON.printStackTrace();
                                    // When the error body is not JSON, its raw text is logged as
                                    // UTF-8 so the server output can still be inspected.
                                    try {
                                        Log.e("Error response isnt JSON and is ",""+ new String(error.networkResponse.data,"UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        Log.e("encoding is ",""+e.getMessage());
                                    }
                                }
                            }


                        }




                    }
                }
        ) {
            /*
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders () {

                // Built on each call, so it uses the username and password held at the moment
                // Volley sends the request. NO_WRAP keeps the Base64 text on one line, because a
                // header value cannot contain line breaks.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s", username,password).getBytes(), Base64.NO_WRAP);

                // Content-Type and Accept declare JSON in both directions, matching the JSON body
                // that JsonObjectRequest sends and the JSON object it expects back.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");


                params.put("Authorization", auth);



                return params;
            }




        };

        // A new request queue is created for this single request, bound to the application
        // context, and the call returns at once without waiting.
        Volley.newRequestQueue(getApplicationContext()).add(jsonOblect);

    }
    /**
     * Defaults for the chosen linked account and its card. fetchAccountInfo replaces them with the
     * first entry of the accounts array marked primary, or else with the first entry. The defaults
     * remain when the array is empty or an entry lacks a key.
     */
    String accountAddress = "";
    String accountCity = "";
    String accountCountry = "";
    String accountExpiry = "";
    String accountFirstName = "Acme";
    String accountId = null;
    String accountLastName = "User";
    String cardNumberMasked = "XXXXXXXXXXXXXXXX";
    String accountState = "";
    String accountType = null;
    String accountZipcode = null;
    String accountStatus = "unverified";
    String cardBrand = "AC";
    String cardNetwork = "AC";
    String cardType = "DEBIT";
    String prepaidCard = "NO";
    String primaryStatus = "NO";
    /**
     * Exchange-rate values are kept as strings exactly as the server sends them and are replaced
     * from the exchange_rates object when its keys are present.
     */
    String aedValue = "0.00";
    String currencyCountryCode = "1";
    String currencyCountry = "US";
    String currentCurrency = "USD";
    String dailyLimit = "0";
    String dollarValue = "1";
    String euroValue = "0.00";
    String kesValue = "0.00";
    String nairaValue = "0.00";
    String percentageCharge = "0.00";
    String poundValue = "0.00";
    String randValue = "0.00";
    String transactionLimit = "0";
    String transactionMinimum = "0";
    String ugxValue = "0.00";
    String unverifiedDollar = "0";
    String profileAccountType = "merchant";

    /**
     * Raw profile texts from the server. They are compared against the word null because getString
     * turns a JSON null into that text.
     */
    String profileImageText,descriptionText,postalText;

    /**
     * Linked accounts from the reply, scanned in order to choose the account whose details fill
     * the account fields above.
     */
    JSONArray accounts;

    /**
     * Profile defaults that stay in place for every key the profile object leaves out.
     */
    String businessName = "Acme Business";
    String profileCity = null;
    String country = "US";
    String currency = "USD";
    String dateOfBirth = null;
    String emailAddress = null;
    String emailVerification = "NO";
    String firstName = "Acme";
    String lastName = "User";
    String idVerification = "No";
    String limitStatus = "YES";
    String merchantCategory = "retail";
    String phoneNumber = null;
    String phoneVerification = "NO";
    String postalCode = null;
    String state = null;
    //Credit Profile
    String creditLimit = "0.00";
    /**
     * Credit-profile values, each replaced only when its upper-case key is present in the
     * credit_profile object.
     */
    String creditRating = "BRONZE";
    String idVerified = "NO";
    String loanArrears = "0.00";
    String phoneLinked = "NO";
    String physicalGovtId = "NO";
    String smsLinked = "NO";
    String socialLink = "NO";
    String wwRepaymentScore = "NO";

    /**
     * Credit limits are read with getInt, which also accepts numeric strings. A non-numeric value
     * throws JSONException and ends the parse at that point.
     */
    int bankIncomeTotalLimit = 0;
    int bankOutgoingTotalLimit = 0;
    int walletIncomingTotal = 0;
    int walletOutgoingTotalLimit = 0;
    int tvUtilityTotalLimit = 0;
    int utilityBillTotalLimit = 0;

    //My Account
    float accountBalance = 0.00f;
    /**
     * Balance and card details that the account_balance object overwrites key by key.
     */
    String accountExpiryDate = "01/30";
    String cardNumber = "XXXXXXXXXXXXXXXX";
    String currencyCode = "USD";
    String dateIssued = null;
    String lowestMonthSavings = "0";
    String lowestWeekSavings = "0";
    String lowestYearSavings = "0";
    String rewardAmount = "0";
    String rewardTime = null;
    String rewardDescription = null;
    String rewardPercentage = "0";

    /**
     * Posts userid and token to the account-information endpoint. On a success status it copies
     * the reply into the fields above and into the four inputs and the photo preview. The sections
     * are read in a fixed order: balance, credit profile, profile, exchange rates, then linked
     * accounts.
     */
    private void fetchAccountInfo(){

        // Touches are blocked until the reply or an error arrives. Because onCreate calls this
        // method, the inputs cannot be typed into while they are being pre-filled.
        showProgress();

        Log.d("GET Account API User Name", ""+this.username);

        Map<String, String> myMap = new HashMap<String, String>();

        myMap.put("userid", this.username);
        // The token goes only in this request's body; the headers still use username and password.
        myMap.put("token", this.token);
        JsonObjectRequest jsonOblect = new JsonObjectRequest(Request.Method.POST,"https://api.service.example/v1/account/accountinformation",  new JSONObject(myMap),
                new Response.Listener<JSONObject>(){
                    @Override public void  onResponse (JSONObject response){
                        Log.e("Account information response","response received");
                        hideProgress();
                        if(!response.equals(null)){

                            Log.e("Account information response2","response received");
                            try {

                                //GET USER PRODUCT JSON OBJECT
                                final JSONObject profileDetails = new JSONObject(response.toString());

                                // "status", "DETAILS", "account_balance", "credit_profile",
                                // "profile", "exchange_rates" and "selvonix_accounts" are fetched
                                // with getString or getJSONArray. If any of them is missing, the
                                // rest of the parse is skipped and the fields keep the values set
                                // so far.
                                final String status = profileDetails.getString("status");

                                final String details = profileDetails.getString("DETAILS");

                                // Any other status only logs a message, and the fields and inputs
                                // keep their defaults.
                                if(status.toLowerCase().matches("success")){


                                    //My Account

                                    final String account_balance = profileDetails.getString("account_balance");
                                    // getString returns the nested object's JSON text, which is
                                    // parsed again here. The same pattern is used for every
                                    // section below.
                                    final JSONObject myAccount = new JSONObject(account_balance);

                                    Log.e("ACCOUNT BALANCE","response received");

                                    if(myAccount.has("account_balance")){
                                        // The balance is parsed as a float and rounded to the
                                        // nearest whole number, so 12.6 becomes 13.0 and 12.4
                                        // becomes 12.0. Non-numeric text throws
                                        // NumberFormatException, which is caught below and ends
                                        // the parse.
                                        accountBalance = Math.round(Float.parseFloat(myAccount.getString("account_balance")));
                                    }
                                    if(myAccount.has("account_expiry")){
                                        accountExpiryDate = myAccount.getString("account_expiry");
                                    }

                                    if(myAccount.has("card_number") &&( !myAccount.getString("card_number").equals("") || myAccount.getString("card_number") != null) ){
                                        // Masks the middle of the card number: positions from a
                                        // quarter of the length up to three quarters, both ends
                                        // included, become X. For 16 characters, quaterCardLeft is
                                        // 4 and quaterCardRight is 12, so 1111222233334444 becomes
                                        // 1111XXXXXXXXX444.
                                        char[] cardHashed = myAccount.getString("card_number").toCharArray();
                                        int cardSize = cardHashed.length;
                                        int quaterCardLeft = (int)cardSize/4;
                                        int quaterCardRight = quaterCardLeft * 3;
                                        for (int i=0; i < cardHashed.length; i++){

                                            if(i >= quaterCardLeft && i <= quaterCardRight){
                                                cardHashed[i] = 'X';
                                            }

                                        }
                                        cardNumber = new String(cardHashed);
                                    }
                                    if(myAccount.has("currency")){
                                        currencyCode = myAccount.getString("currency");
                                    }
                                    if(myAccount.has("date_issued")){
                                        dateIssued = myAccount.getString("date_issued");
                                    }

                                    if(myAccount.has("lowest_monthsavings")){
                                        lowestMonthSavings = myAccount.getString("lowest_monthsavings");
                                    }

                                    if(myAccount.has("lowest_weeksavings")){
                                        lowestWeekSavings = myAccount.getString("lowest_weeksavings");
                                    }

                                    if(myAccount.has("lowest_yearsavings")){
                                        lowestYearSavings = myAccount.getString("lowest_yearsavings");
                                    }

                                    if(myAccount.has("reward_amount")){
                                        rewardAmount = myAccount.getString("reward_amount");
                                    }

                                    if(myAccount.has("reward_description")){
                                        rewardDescription = myAccount.getString("reward_description");
                                    }

                                    if(myAccount.has("reward_percentage")){
                                        rewardPercentage = myAccount.getString("reward_percentage");
                                    }

                                    if(myAccount.has("reward_time")){
                                        rewardTime = myAccount.getString("reward_time");
                                    }

                                    if(myAccount.has("savings_balance")){
                                        rewardTime = myAccount.getString("savings_balance");
                                    }

                                    //My Credit Profile
                                    final String credit_profile = profileDetails.getString("credit_profile");
                                    // The credit profile is read the same way. Each value is
                                    // replaced only when its key exists, so absent keys keep their
                                    // defaults.
                                    final JSONObject creditProfile = new JSONObject(credit_profile);



                                    if(creditProfile.has("CREDIT_LIMIT")){
                                        creditLimit = creditProfile.getString("CREDIT_LIMIT");
                                    }

                                    if(creditProfile.has("CREDIT_RATING")){
                                        creditRating = creditProfile.getString("CREDIT_RATING");
                                    }

                                    if(creditProfile.has("ID_VERIFIED")){
                                        idVerified = creditProfile.getString("ID_VERIFIED");
                                    }

                                    if(creditProfile.has("LOAN_ARREARS")){
                                        loanArrears = creditProfile.getString("LOAN_ARREARS");
                                    }
                                    if(creditProfile.has("PHONE_LINKED")){
                                        phoneLinked = creditProfile.getString("PHONE_LINKED");
                                    }

                                    if(creditProfile.has("PHYSICAL_GOVTID")){
                                        physicalGovtId = creditProfile.getString("PHYSICAL_GOVTID");
                                    }

                                    if(creditProfile.has("SMS_LINKED")){
                                        smsLinked = creditProfile.getString("SMS_LINKED");
                                    }

                                    if(creditProfile.has("SOCIAL_LINK")){
                                        socialLink = creditProfile.getString("SOCIAL_LINK");
                                    }
                                    if(creditProfile.has("SOCIAL_LINK")){
                                        socialLink = creditProfile.getString("SOCIAL_LINK");
                                    }
                                    if(creditProfile.has("WW_REPAYMENT_SCORE")){
                                        wwRepaymentScore = creditProfile.getString("WW_REPAYMENT_SCORE");                                    }
                                    if(creditProfile.has("BANKINCOMETOTAL_LIMIT")){

                                        bankIncomeTotalLimit = creditProfile.getInt("BANKINCOMETOTAL_LIMIT");

                                        bankIncomeTotalLimit = bankIncomeTotalLimit;

                                    }
                                    if(creditProfile.has("BANKOUTGOINGTOTAL_LIMIT")){
                                        bankOutgoingTotalLimit = creditProfile.getInt("BANKOUTGOINGTOTAL_LIMIT");
                                    }
                                    if(creditProfile.has("WALLETINCOMING_TOTAL")){
                                        walletIncomingTotal = creditProfile.getInt("WALLETINCOMING_TOTAL");
                                        walletIncomingTotal = walletIncomingTotal;

                                    }
                                    if(creditProfile.has("WALLETOUTGOINGTOTAL_LIMIT")){
                                        walletOutgoingTotalLimit = creditProfile.getInt("WALLETOUTGOINGTOTAL_LIMIT");
                                    }
                                    if(creditProfile.has("TVUTILITYTOTAL_LIMIT")){
                                        tvUtilityTotalLimit = creditProfile.getInt("TVUTILITYTOTAL_LIMIT");
                                    }
                                    if(creditProfile.has("UTILITYBILLTOTAL_LIMIT")){
                                        utilityBillTotalLimit = creditProfile.getInt("UTILITYBILLTOTAL_LIMIT");
                                    }

                                    //My Profile
                                    final String profile = profileDetails.getString("profile");
                                    // The profile section fills both fields and on-screen inputs,
                                    // so it needs the views bound in onCreate before this request
                                    // is sent.
                                    final JSONObject myProfile = new JSONObject(profile);

                                    Log.e("PROFILE DETAILS","response "+myProfile.toString());


                                    if(myProfile.has("account_type")){
                                        profileAccountType = myProfile.getString("account_type");
                                    }
                                    if(myProfile.has("address")){
                                        profileAddress = myProfile.getString("address");

                                        if(!profileAddress.equals("") || profileAddress != null){
                                            addressInput.setText(profileAddress);
                                        }
                                    }
                                    if(myProfile.has("business_name")){
                                        businessName = myProfile.getString("business_name");
                                    }

                                    // The description is put in its input only when it is neither
                                    // empty nor the word null, the text getString yields for a
                                    // JSON null. The postal code below follows the same rule.
                                    if(myProfile.has("business_description")){
                                        descriptionText = myProfile.getString("business_description");

                                        if(!descriptionText.equals("")){
                                            if(descriptionText != null && descriptionText.equals("null") == false){

                                                descriptionInput.setText(descriptionText);
                                            }
                                        }
                                    }

                                    if(myProfile.has("postal_code")){
                                        postalText = myProfile.getString("postal_code");
                                        if(!postalText.equals("")){
                                            if(postalText != null && postalText.equals("null") == false){
                                                zipInput.setText(postalText);
                                            }
                                        }
                                    }

                                    // A stored profile photo arrives as Base64 text. It is
                                    // decoded, shown in the preview, then scaled to 600 pixels on
                                    // its longer side and passed to saveBitmap. That fills
                                    // selectedImage and the application image, so the user can
                                    // press continue without picking a new photo, and the upload
                                    // re-sends this re-compressed copy.
                                    if(myProfile.has("profile_image")){
                                        profileImageText = myProfile.getString("profile_image");
                                        if(!profileImageText.equals("")){
                                            if(profileImageText != null && profileImageText.equals("null") == false){
                                                byte[] decodedString = Base64.decode(profileImageText, Base64.DEFAULT);
                                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                                productImage.setImageBitmap(decodedByte);
                                                Bitmap decodedImage = scaleBitmap(decodedByte, 600);

                                                saveBitmap(decodedImage);

                                                // Swaps the placeholder for the preview, as
                                                // onActivityResult does after a pick.
                                                addPhotoLayout.setVisibility(View.GONE);
                                                productImage.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    }
                                    if(myProfile.has("city")){
                                        profileCity = myProfile.getString("city");

                                        if(!profileCity.equals("") || profileCity != null){
                                            cityInput.setText(profileCity);
                                        }
                                    }

                                    if(myProfile.has("country")){
                                        country = myProfile.getString("country");
                                    }
                                    if(myProfile.has("currency")){
                                        currency = myProfile.getString("currency");
                                    }

                                    if(myProfile.has("date_of_birth")){
                                        dateOfBirth = myProfile.getString("date_of_birth");
                                    }
                                    if(myProfile.has("email_address")){
                                        emailAddress = myProfile.getString("email_address");
                                    }
                                    if(myProfile.has("email_verification")){
                                        emailVerification = myProfile.getString("email_verification");
                                    }
                                    if(myProfile.has("first_name")){
                                        firstName = myProfile.getString("first_name");
                                    }
                                    if(myProfile.has("last_name")){
                                        lastName = myProfile.getString("last_name");
                                    }
                                    if(myProfile.has("id_verification")){
                                        idVerification = myProfile.getString("id_verification");
                                    }
                                    if(myProfile.has("limit_status")){
                                        limitStatus = myProfile.getString("limit_status");
                                    }
                                    if(myProfile.has("merchant_category")){
                                        merchantCategory = myProfile.getString("merchant_category");
                                    }
                                    if(myProfile.has("phone_number")){
                                        phoneNumber = myProfile.getString("phone_number");
                                    }
                                    if(myProfile.has("phone_verification")){
                                        phoneVerification = myProfile.getString("phone_verification");
                                    }
                                    // postal_code is also kept in postalCode, separately from
                                    // postalText, which only feeds the input.
                                    if(myProfile.has("postal_code")){
                                        postalCode = myProfile.getString("postal_code");
                                    }
                                    if(myProfile.has("state")){
                                        state = myProfile.getString("state");
                                    }

                                    //Exchange Rates
                                    final String exchange_rates = profileDetails.getString("exchange_rates");
                                    // The exchange_rates object is required. When it is missing,
                                    // the exception skips the accounts array too.
                                    final JSONObject myExchangeRates = new JSONObject(exchange_rates);
                                    if(myExchangeRates.has("aedvalue")){
                                        aedValue = myExchangeRates.getString("aedvalue");
                                    }
                                    if(myExchangeRates.has("currency_countrycode")){
                                        currencyCountryCode = myExchangeRates.getString("currency_countrycode");
                                    }
                                    if(myExchangeRates.has("currency_vountry")){
                                        currencyCountry = myExchangeRates.getString("currency_vountry");
                                    }
                                    if(myExchangeRates.has("current_currency")){
                                        currentCurrency = myExchangeRates.getString("current_currency");
                                    }
                                    if(myExchangeRates.has("daily_limit")){
                                        dailyLimit = myExchangeRates.getString("daily_limit");
                                    }
                                    if(myExchangeRates.has("dollar_value")){
                                        dollarValue = myExchangeRates.getString("dollar_value");
                                    }
                                    if(myExchangeRates.has("euro_value")){
                                        euroValue = myExchangeRates.getString("euro_value");
                                    }
                                    if(myExchangeRates.has("kesvalue")){
                                        kesValue = myExchangeRates.getString("kesvalue");
                                    }
                                    if(myExchangeRates.has("nairavalue")){
                                        nairaValue = myExchangeRates.getString("nairavalue");
                                    }
                                    if(myExchangeRates.has("percentage_charge")){
                                        percentageCharge = myExchangeRates.getString("percentage_charge");
                                    }
                                    if(myExchangeRates.has("poundvalue")){
                                        poundValue = myExchangeRates.getString("poundvalue");
                                    }
                                    if(myExchangeRates.has("randvalue")){
                                        randValue = myExchangeRates.getString("randvalue");
                                    }
                                    if(myExchangeRates.has("transaction_limit")){
                                        transactionLimit = myExchangeRates.getString("transaction_limit");
                                    }
                                    if(myExchangeRates.has("transaction_minimum")){
                                        transactionMinimum = myExchangeRates.getString("transaction_minimum");
                                    }
                                    if(myExchangeRates.has("ugx_value")){
                                        ugxValue = myExchangeRates.getString("ugx_value");
                                    }
                                    if(myExchangeRates.has("unverified_dollar")){
                                        unverifiedDollar = myExchangeRates.getString("unverified_dollar");
                                    }

                                    // The array is required as well. A reply without it throws
                                    // before any account is chosen.
                                    accounts = profileDetails.getJSONArray("selvonix_accounts");

                                    // Each entry must contain all seventeen keys read below. One
                                    // missing key throws and leaves that entry and every later
                                    // entry unread.
                                    if(accounts.length() != 0)
                                        for(int i = 0; i < accounts.length(); i++){
                                            JSONObject obj = accounts.getJSONObject(i);

                                            final String accountAddressObj = obj.getString("account_address");
                                            final String accountCityObj = obj.getString("account_city");
                                            final String accountCountryObj = obj.getString("account_country");
                                            final String accountExpiryObj = obj.getString("account_expiry");
                                            final String accountFirstNameObj = obj.getString("account_firstname");
                                            final String accountIdObj = obj.getString("account_id");
                                            final String accountLastNameObj = obj.getString("account_lastname");
                                            final String accountNumber = obj.getString("account_number");
                                            final String accountStateObj = obj.getString("account_state");
                                            final String accountTypeObj = obj.getString("account_type");
                                            final String accountZipCodeObj = obj.getString("account_zipcode");
                                            final String acoountStatusObj = obj.getString("acoount_status");
                                            final String cardBrandObj = obj.getString("card_brand");
                                            final String cardNetworkObj = obj.getString("card_network");
                                            final String cardTypeObj = obj.getString("card_type");
                                            final String prepaidCardObj = obj.getString("prepaid_card");
                                            final String primaryStatusObj = obj.getString("primary_status");

                                            // The first entry whose primary_status is exactly YES
                                            // is copied and the loop stops. A primary entry later
                                            // in the array overwrites whatever the first entry
                                            // copied earlier.
                                            if("YES".equals(primaryStatusObj) && accountNumber != null){

                                                // Keeps only the last five characters and replaces
                                                // the first two of them with x. For 9876543210 the
                                                // tail is 43210 and the result is xx210. A number of
                                                // five or fewer characters is masked whole, so 123
                                                // becomes xx3.
                                                String lastFiveChars = accountNumber.length() > 5 ? accountNumber.substring(accountNumber.length() - 5) : accountNumber;
                                                char[] hashedNumber = lastFiveChars.toCharArray();
                                                for(int x=0; x < hashedNumber.length; x++){

                                                    if(x <= 1){
                                                        hashedNumber[x] = 'x';
                                                    }

                                                }
                                                cardNumberMasked = new String(hashedNumber);

                                                accountAddress = accountAddressObj;
                                                accountCity = accountCityObj;
                                                accountCountry = accountCountryObj;
                                                accountExpiry = accountExpiryObj;
                                                accountFirstName = accountFirstNameObj;
                                                accountId = accountIdObj;
                                                accountLastName = accountLastNameObj;
                                                accountState = accountStateObj;
                                                accountType = accountTypeObj;
                                                accountZipcode = accountZipCodeObj;
                                                accountStatus = acoountStatusObj;
                                                cardBrand = cardBrandObj;
                                                cardNetwork = cardNetworkObj;
                                                cardType = cardTypeObj;
                                                prepaidCard = prepaidCardObj;
                                                primaryStatus = primaryStatusObj;


                                                break;
                                            }

                                            // The first entry is used as a fallback when it is not
                                            // primary, so some account is shown even if none is
                                            // marked primary.
                                            if(i==0)
                                            {
                                                // An empty number or the word null leaves the other
                                                // account fields at their defaults and only resets
                                                // the masked number to X characters.
                                                if(!accountNumber.equals("") && !accountNumber.equals("null") )
                                                {
                                                    //  Keep the last five characters, masking the first two
                                                    String lastFiveChars = accountNumber.length() > 5 ? accountNumber.substring(accountNumber.length() - 5) : accountNumber;
                                                    char[] hashedNumber = lastFiveChars.toCharArray();
                                                    for(int x=0; x < hashedNumber.length; x++){

                                                        if(x <= 1){
                                                            hashedNumber[x] = 'x';
                                                        }

                                                    }
                                                    cardNumberMasked = new String(hashedNumber);

                                                    accountAddress = accountAddressObj;
                                                    accountCity = accountCityObj;
                                                    accountCountry = accountCountryObj;
                                                    accountExpiry = accountExpiryObj;
                                                    accountFirstName = accountFirstNameObj;
                                                    accountId = accountIdObj;
                                                    accountLastName = accountLastNameObj;
                                                    accountState = accountStateObj;
                                                    accountType = accountTypeObj;
                                                    accountZipcode = accountZipCodeObj;
                                                    accountStatus = acoountStatusObj;
                                                    cardBrand = cardBrandObj;
                                                    cardNetwork = cardNetworkObj;
                                                    cardType = cardTypeObj;
                                                    prepaidCard = prepaidCardObj;
                                                    primaryStatus = primaryStatusObj;

                                                }
                                                else{
                                                    cardNumberMasked = "XXXXXXXXXXXXXXXX";
                                                }

                                            }



                                        }
                                    else{
                                        // An empty array only logs, and every account field keeps
                                        // its default.
                                        String msg = "There was "+"Zero"+" products retrieved";
                                        Log.d("Msg:", msg);
                                    }

                                }else{
                                    String msg = "There was an Error";
                                    Log.d("Msg:", msg);
                                }

                            } catch (JSONException | NumberFormatException e) {
                                // Both JSON errors and number-parse failures end here. They are
                                // only logged, and the user sees a screen filled up to the section
                                // that failed.
                                e.printStackTrace();
                                Log.e("errorIs","error"+e.getMessage());
                            }
                            hideProgress();

                        }else{
                            //The Response is null
                            hideProgress();
                            Log.e("Your Array Response","Data Null");
                        }

                    }
                },
                new Response.ErrorListener(){
                    // Hides the spinner so the screen becomes usable. The error is logged, and the
                    // inputs stay empty for the user to fill in by hand.
                    @Override public void  onErrorResponse (VolleyError error){

                        hideProgress();
                        Log.e("Menu list error is ",""+error);

                        if (error != null) {

                            final NetworkResponse response = error.networkResponse;

                            if(error.networkResponse != null){
                                String errorString = String.valueOf(response.statusCode);

                                try {
                                    final String resp = new String(error.networkResponse.data,"UTF-8");

                                } catch (UnsupportedEncodingException e1) {
                                    // Couldn't properly decode data to string
                                }

                            }
                        }

                    }
                }
        ) {
            /*
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders () {

                app.getApiUser();
                app.getApiKey();

                // Uses the same Basic authorization as uploadProfile, built from the username and
                // password current at send time.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s", username,password).getBytes(), Base64.NO_WRAP);

                Map<String, String>  params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        // Timeout of 80 seconds with one retry. Volley grows the timeout by the multiplier, so the
        // retry can wait up to 160 seconds and the screen may stay blocked for about four minutes
        // in total.
        jsonOblect.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        queue.add(jsonOblect);

    }

    /**
     * Undoes showProgress. Clearing a flag that is not set has no effect, so the repeated calls in
     * the listeners are harmless.
     */
    private void hideProgress(){
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }

    /**
     * Offers camera or gallery as the photo source. Each choice starts an activity for a result,
     * which onActivityResult handles by its request code. The dialog is opened only from the
     * permission listener, after every requested permission is granted.
     */
    private void showImageSourceDialog(){
        //Image chooser options
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        //Alert dialog builder
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(updateprofileinformation.this);
        //Title
        builder.setTitle("Add Photo!");
        //Set Action for each item
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so these strings have to stay identical
                // to the entries of the options array.
                if (options[item].equals("Take Photo")) {
                    //Open camera
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without an output location, the camera app returns only a small thumbnail
                    // bitmap in the data extra, which onActivityResult reads.
                    startActivityForResult(cameraIntent, cameraRequestCode);
                } else if (options[item].equals("Choose from Gallery")) {
                    //Choose Photo from gallery
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, galleryRequestCode);
                } else if (options[item].equals("Cancel")) {
                    //Dismiss the Alert dialog
                    dialog.dismiss();
                }
            }
        });
        //Show the dialog
        builder.show();
    }
    /**
     * Turns a returned photo into the preview and the stored Base64 text. Cancelled results are
     * ignored. Unknown request codes, and gallery picks that cannot be decoded, return before the
     * placeholder is swapped for the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //If image has been selected
        if(resultCode == RESULT_OK){
            //If image was take from camera
            if(requestCode == cameraRequestCode){
                //Get captured image
                Bitmap cameraImage = (Bitmap) data.getExtras().get("data");
                // The camera thumbnail is shown as received but stored scaled to 600 pixels on its
                // longer side, which can mean enlarging it.
                productImage.setImageBitmap(cameraImage);
                Bitmap bm = scaleBitmap(cameraImage, 600);

                saveBitmap(bm);
            } //If image was from gallery
            else if(requestCode == galleryRequestCode){
                Uri selectedImage = data.getData();
                String[] filePath = { MediaStore.Images.Media.DATA };
                // Asks the media store for the file path of the picked item. The cursor is closed
                // whether or not a row came back, and a missing row leaves the path null.
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                String picturePath = null;
                if (c != null) {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        picturePath = c.getString(columnIndex);
                    }
                    c.close();
                }
                // When there is no path or the file cannot be decoded, the image is read straight
                // from the content URI instead. If that also fails, the method returns and the old
                // preview and stored image stay unchanged.
                Bitmap bm = picturePath != null ? BitmapFactory.decodeFile(picturePath) : null;
                if (bm == null) {
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (java.io.IOException e) {
                        Log.e("path", "" + e.getMessage());
                    }
                }
                if (bm == null) {
                    return;
                }
                // The gallery image is scaled before both the preview and the stored text, so the
                // two show the same 600-pixel version.
                bm = scaleBitmap(bm, 600);
                Log.e("path",""+picturePath);

                productImage.setImageBitmap(bm);
                saveBitmap(bm);
            }
            else {
                return;
            }
            //Show the preview in place of the add photo layout
            addPhotoLayout.setVisibility(View.GONE);
            // Reached only after a camera capture or a decoded gallery image, so the preview is
            // shown only once a picture is set.
            productImage.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Back, and the toolbar's up arrow through onSupportNavigateUp, opens the profile screen
     * instead. super is not called, so the default back handling does not run and this activity is
     * not finished here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
    }
    /**
     * Assigned in onCreate after the click listeners that pass it on. Those listeners read it only
     * when tapped, and by then it is set.
     */
    com.gun0912.tedpermission.PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those calls find no
        // views.
        setContentView(R.layout.updateprofileinformation);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The application context must be the app's own application class; otherwise this cast
        // throws. That object supplies the credentials and holds the shared image text.
        app = ((SelvonixApp) getApplicationContext());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        //Bind views to Java Objects (ie: Initialize them)
        addPhotoLayout = findViewById(R.id.addproduct);
        productImage = findViewById(R.id.product);

        //Init variable
        items = new ArrayList<>();
        //Bind views to Java Objects (ie: Initialize them)
        addPhotoLayout = findViewById(R.id.addproduct);
        productImage = findViewById(R.id.product);
        MaterialButton materialButton = findViewById(R.id.continuetonext);
        progressBar = findViewById(R.id.progressBar);
        // The spinner starts hidden. fetchAccountInfo shows it moments later through showProgress.
        progressBar.setVisibility(View.GONE);
        continueButton = findViewById(R.id.continuetonext);

        descriptionInput = findViewById(R.id.businessdescriptiontxt);
        zipInput = findViewById(R.id.businessziptextinput);
        cityInput = findViewById(R.id.businesscitytextinput);
        addressInput = findViewById(R.id.businessaddresstextfield);

        //On click of the add photo Layout
        addPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for storage and camera permissions. The listener then opens the image
                // source dialog when all are granted, or shows a toast listing the denied ones.
                com.gun0912.tedpermission.normal.TedPermission.create()
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage("If you reject permission,you cannot Upload your profile Images\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .check();

            }
        });



        //On click of the product photo image preview
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the preview runs the same permission check, so an existing photo can be
                // replaced.
                com.gun0912.tedpermission.normal.TedPermission.create()
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage("If you reject permission,you cannot Upload your Profile images \n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .check();


            }
        });
        /******
         * All Permissions
         */
        permissionListener = new com.gun0912.tedpermission.PermissionListener() {
            // Opens the source chooser only after the permission library reports that every
            // requested permission is granted.
            @Override public void  onPermissionGranted () {
                showImageSourceDialog();
            }

            @Override public void  onPermissionDenied (List<String> deniedPermissions) {
                // The toast lists the denied permissions; the user must grant them in settings
                // before a photo can be added.
                Toast.makeText(getApplicationContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }



        };

        //actionbar setup
        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with an up arrow, which onSupportNavigateUp routes to
        // onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Credentials must be read before fetchAccountInfo, whose body and headers use them. The
        // inputs and preview are already bound, which the response handler needs.
        username = app.getUsername();
        password = app.getPassword();
        token = app.getToken();

        fetchAccountInfo();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // selectedImage is filled either by a picked photo or by the profile photo
                // returned from the server, so a user who already has a photo can continue without
                // picking one.
                if(selectedImage.matches("")){
                    Toast.makeText(getApplicationContext(), "Please pick an image first", Toast.LENGTH_SHORT).show();
                }
                else{

                    if(addressInput.getText().toString().matches("") && cityInput.getText().toString().matches("") && zipInput.getText().toString().matches("") && descriptionInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The values are copied into fields because uploadProfile reads them from
                        // there instead of taking parameters.
                        businessDescription = descriptionInput.getText().toString();
                        businessZip = zipInput.getText().toString();
                        businessCity = cityInput.getText().toString();
                        businessAddress = addressInput.getText().toString();
                        uploadProfile();
                    }

                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the action bar that the up press was handled.
        onBackPressed();
        return true;
    }
    /**
     * Compresses the bitmap to JPEG at quality 30 of 100, encodes the bytes as Base64, and stores
     * the text both in selectedImage and in the application object; the return value is the same
     * text. Base64.DEFAULT inserts line breaks into the output, and these are sent inside the JSON
     * string.
     */
    public String saveBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //Compress the image to jpg and convert it to bytes before passing to the Base64.encodeToString function
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] byteArrayImage = baos.toByteArray();

        //Encode it to Base 64 string
        selectedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        // uploadProfile reads this stored copy rather than selectedImage, so both must be written
        // together here.
        app.setImage(selectedImage);
        return selectedImage;

    }

    /**
     * Resizes so the longer side equals maxWidth while keeping the aspect ratio, with filtering
     * on. For 1200 by 800 the ratio is 1.5, giving 600 by 400. For 800 by 1200 it is about 0.667,
     * giving 400 by 600. A square image becomes maxWidth on both sides, and smaller images are
     * enlarged the same way.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxWidth) {
        int width, height;
        float ratio = (float) bm.getWidth() / bm.getHeight();
        if (ratio > 1) {
            width = maxWidth;
            height = (int) (maxWidth / ratio);
        } else {
            height = maxWidth;
            width = (int) (maxWidth * ratio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }


}
