/*
 * Runs the main drawer screen. It links a toolbar, a side drawer, a bottom bar and a floating
 * button to navigation targets, shows chat and notification counters, and loads account data for
 * the stored user id and token from a remote endpoint. onCreate reads credentials and stored
 * counts from the application object, draws the badges, starts loadAccountInformation and then
 * attaches listeners; the asynchronous reply fills dozens of fields and may update the business
 * name and profile picture. onStart reads a "createadrad" extra, which the drawer handler sets
 * when it restarts this activity, and routes to a graph destination or another activity. onResume
 * and onPause register and remove one receiver for four local broadcast actions that bump counters
 * and show a popup.
 */
package com.selvonix.wayaa.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentpopup;
import com.selvonix.wayaa.ui.main.ui.shop.conversationactivity;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.ui.main.ui.shop.messagestartactivity;
import com.selvonix.wayaa.ui.main.ui.shop.notification_history;
import com.selvonix.wayaa.ui.main.ui.shop.order_listactivity;
import com.selvonix.wayaa.ui.main.ui.shop.paymentshistory_activity;
import com.selvonix.wayaa.useronboarding.initial_login;
import com.selvonix.wayaa.usersetup.accountprofile;

import app.data.PermissionPrefs;
import app.ui.binding.DrawerChatbotBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

/**
 * Holds three kinds of state: view references bound in onCreate, notification counts, and account
 * fields that start at fixed defaults and are replaced when the account reply arrives. If the
 * request fails or the reply lacks a key, the defaults stay in the fields, so any code reading
 * them must accept placeholder values.
 */
public class selvonixDrawerActivity extends AppCompatActivity {
    DrawerLayout  drawerLayout;
    SelvonixApp app;
    private DrawerChatbotBinding binding;
    NavigationView navigationView;
    BottomNavigationView bottomNavigationView;
    FloatingActionButton requestPaymentButton;
    private LinearLayout logoutLayout;
    private AppCompatImageView menuIconView;
    private ImageView messageIcon,notificationIcon;
    private AppBarConfiguration appBarConfiguration;
    private CircleImageView profileImage;
    private MaterialToolbar toolbar;
    private String defaultText = "";
    private TextView businessNameView;
    private RoundLetterView chatBadge,totalBadge;
    private int primaryCount = 2;
    private int secondaryCount = 1;
    private BroadcastReceiver notificationReceiver;
    private Boolean flag = false;
    /**
     * Counters mirrored from the application object: chatCount is the chat count alone, and
     * notificationCount is the sum of the payment, order and general counts. onCreate and each
     * matching broadcast recompute them from the application object, so a previous value is never
     * read back.
     */
    int chatCount = 0;
    int notificationCount = 0;
    /**
     * Created anew in each onStart just before requestReviewInfo can run there; handleReviewInfo
     * reads it when the review request completes, so it must already be set by then.
     */
    private ReviewManager reviewManager;

    /**
     * Set from the reply's selvonix_accounts array, empty or not, once every earlier section has
     * parsed; it stays null until then. showRequestPaymentPopup sends it to its dialog as text.
     */
    JSONArray selvonixAccounts;
    /**
     * Details of one chosen account copied from that array: the first account marked primary, or
     * else the first account. Until a reply is parsed they keep these placeholder values.
     */
    String accountAddress = "";
    String accountCity = "";
    String accountCountry = "";
    String accountExpiry = "";
    String accountFirstName = "PayMate";
    String accountId = null;
    String accountLastName = "User";
    /**
     * Masked form of the chosen account number: its last five characters with the first two
     * replaced by 'x'. The sixteen X characters are the fallback when the first entry has an empty
     * or "null" number.
     */
    String maskedAccountNumber = "XXXXXXXXXXXXXXXX";
    String accountState = "";
    String accountType = null;
    String accountZipCode = null;
    String accountStatus = "unverified";
    String cardBrand = "WW";
    String cardNetwork = "WW";
    String cardType = "DEBIT";
    String prepaidCard = "NO";
    String primaryStatus = "NO";

    //exchange rates included

    String aedValue = "0.00";
    /**
     * Rates and limits from the exchange_rates object, kept as the text the server sent; nothing
     * in this class turns them into numbers.
     */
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

    //Profile include

    String profileAccountType = "merchant";
    /**
     * Profile values from the profile object. When the reply carries them, businessName also
     * updates the toolbar text and the profile image bytes are decoded, saved and shown.
     */
    String address = "";
    String businessName = "PayMate Business";
    String city = null;
    String country = "US";
    String profileCurrency = "USD";
    String dateOfBirth = null;
    String emailAddress = null;
    String emailVerification = "NO";
    String firstName = "PayMate";
    String lastName = "User";
    String idVerification = "No";
    String limitStatus = "YES";
    String merchantCategory = "retail";
    String phoneNumber = null;
    String phoneVerification = "NO";
    String postalCode = null;
    String state = null;
    String profileImageData = null;
    String profileImageId = null;
    //credit profile

    String creditLimit = "0.00";
    /**
     * Credit profile flags and scores as text, copied from keys written in upper case in the
     * reply.
     */
    String creditRating = "BRONZE";
    String idVerified = "NO";
    String loanArrears = "0.00";
    String phoneLinked = "NO";
    String physicalGovtId = "NO";
    String smsLinked = "NO";
    String socialLink = "NO";
    String repaymentScore = "NO";

    /**
     * Integer limits from the credit profile, read with getInt, which takes a number or a numeric
     * string and drops any fraction, so 12.9 becomes 12. Any other value throws JSONException and
     * ends the parse in the catch.
     */
    int bankIncomeTotalLimit = 0;
    int bankOutgoingTotalLimit = 0;
    int walletIncomingTotal = 0;
    int walletOutgoingTotalLimit = 0;
    int tvUtilityTotalLimit = 0;
    int utilityBillTotalLimit = 0;

    /**
     * Balance as a whole number held in a float; the card expiry and masked card number beside it
     * come from the same account_balance object.
     */
    float accountBalance = Float.valueOf(0);
    String cardExpiry = "01/30";
    String maskedCardNumber = "XXXXXXXXXXXXXXXX";
    String accountCurrency = "USD";

    //account savings

    String dateIssued = null;
    /**
     * Savings and reward values copied from account_balance as text; dateIssued and the reward
     * time and description stay null if their keys are absent.
     */
    String lowestMonthSavings = "0";
    String lowestWeekSavings = "0";
    String lowestYearSavings = "0";
    String rewardAmount = "0";
    String rewardTime = null;
    String rewardDescription = null;
    String rewardPercentage = "0";
    /**
     * Credentials read from the application object in onCreate before the account request is
     * built: userId and token go in the request body, and userId and password go in the Basic
     * authorization header.
     */
    String userId,password,token;

    /**
     * Completion callback for the in-app review flow; it takes no action, whether the flow was
     * shown or not.
     */
    private static void onReviewFlowFinished(Task task) {
        // the in-app review flow has finished
    }

    /**
     * Receives the finished requestReviewFlow task. Only a successful task carries a ReviewInfo,
     * so the flow is launched only then; a failed request ends here with no retry and no message
     * to the user.
     */
    private void handleReviewInfo(Task task) {

        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(selvonixDrawerActivity::onReviewFlowFinished);
        }
    }

    /**
     * Posts the user id and token and copies the reply into this activity's fields. The reply
     * carries four nested objects (account_balance, credit_profile, profile, exchange_rates) and
     * the selvonix_accounts array. A key missing from a nested object keeps the field's default. A
     * missing nested object or a missing array throws JSONException, which is only logged. Fields
     * assigned before that point keep their new values.
     */
    private void loadAccountInformation()   {

        // Request a jsonObject response from the provided URL
        HashMap<String, String> requestData = new HashMap<>();
        // The body is a JSON object with two fields, userid and token. onCreate calls this method
        // only after it has read both values from the application object.
        requestData.put("userid", userId);
        requestData.put("token", token);
        // Volley delivers listener calls on the main thread, so onResponse can set text and images
        // on views directly. businessNameView and profileImage are bound in onCreate before this
        // method runs, so they exist when the reply arrives.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.paymate.example/v1/account/accountinformation", new JSONObject(requestData), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!response.equals(null)) {
                    Log.e("response", "response received");
                    try {
                        // The reply is copied into a fresh JSONObject and must carry both status
                        // and DETAILS; if either key is missing, JSONException is thrown before
                        // any field is filled.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        String details = jsonObject.getString("DETAILS");
                        // After lower-casing, matches treats "success" as a whole-string pattern,
                        // so "SUCCESS" and "Success" pass, while "success " or "ok" fall through
                        // to the log in the else branch.
                        if (status.toLowerCase().matches("success") ) {


                            JSONArray jsonarray;
                            JSONObject jsonobject;

                            //account balance

                            String account_balance_details = jsonObject.getString("account_balance");
                            // getString returns the nested section as text, and that text is
                            // parsed again here, so the step works whether the server sends the
                            // section as an object or as a JSON string.
                            JSONObject account_balance_detail = new JSONObject(account_balance_details);
                            Log.e("ACCOUNT BALANCE", "response received");

                            if(account_balance_detail.has("account_balance")){
                                // The balance is rounded to a whole number before it is stored in
                                // the float. For example, "12.6" is stored as 13.0. A value that
                                // is not numeric ends parsing in the catch below.
                                accountBalance =  Math.round(Float.parseFloat(account_balance_detail.getString("account_balance")));
                            }

                            if(account_balance_detail.has("account_expiry")){
                                cardExpiry =  account_balance_detail.getString("account_expiry");
                            }

                            if(account_balance_detail.has("card_number") && ((!account_balance_detail.getString("card_number").equals("")) || (account_balance_detail.getString("card_number") != null ))){
                                char[] chars = account_balance_detail.getString("card_number").toCharArray();

                                // Masks the middle of the card number: with n characters, indices
                                // n/4 through 3*(n/4) inclusive become 'X'. For 16 digits that is
                                // indices 4 to 12, so "1234567812345678" becomes
                                // "1234XXXXXXXXX678", keeping four leading and three trailing
                                // digits. A 5-character value keeps only its first and last
                                // character, and an empty value stays empty.
                                int front = (chars.length / 4);
                                int back = 3 * (chars.length / 4);
                                for (int i = 0; i < chars.length; ++i) {
                                    if (i >= front && i <= back) {
                                        chars[i] = 'X';
                                    }
                                }
                                maskedCardNumber = new String(chars);

                            }

                            if(account_balance_detail.has("currency")){
                                accountCurrency =  account_balance_detail.getString("currency");
                            }

                            if(account_balance_detail.has("date_issued")){
                                dateIssued =  account_balance_detail.getString("date_issued");
                            }

                            if(account_balance_detail.has("lowest_monthsavings")){
                                lowestMonthSavings =  account_balance_detail.getString("lowest_monthsavings");
                            }

                            if(account_balance_detail.has("lowest_weeksavings")){
                                lowestWeekSavings =  account_balance_detail.getString("lowest_weeksavings");
                            }

                            if(account_balance_detail.has("lowest_yearsavings")){
                                lowestYearSavings =  account_balance_detail.getString("lowest_yearsavings");
                            }

                            if(account_balance_detail.has("reward_amount")){
                                rewardAmount =  account_balance_detail.getString("reward_amount");
                            }

                            if(account_balance_detail.has("reward_description")){
                                rewardDescription =  account_balance_detail.getString("reward_description");
                            }

                            if(account_balance_detail.has("reward_percentage")){
                                rewardPercentage =  account_balance_detail.getString("reward_percentage");
                            }

                            if(account_balance_detail.has("reward_time")){
                                rewardTime =  account_balance_detail.getString("reward_time");
                            }

                            if(account_balance_detail.has("savings_balance")){
                                rewardTime =  account_balance_detail.getString("savings_balance");
                            }

                            // Credit profile data


                            String credit_profile_details = jsonObject.getString("credit_profile");
                            // Same reparse pattern as the balance section; credit keys are matched
                            // in upper case, unlike the lower-case keys of the other sections.
                            JSONObject credit_profile_detail = new JSONObject(credit_profile_details);

                            if(credit_profile_detail.has("CREDIT_LIMIT")){
                                creditLimit =  credit_profile_detail.getString("CREDIT_LIMIT");
                            }

                            if(credit_profile_detail.has("CREDIT_RATING")){
                                creditRating =  credit_profile_detail.getString("CREDIT_RATING");
                            }

                            if(credit_profile_detail.has("ID_VERIFIED")){
                                idVerified =  credit_profile_detail.getString("ID_VERIFIED");
                            }

                            if(credit_profile_detail.has("LOAN_ARREARS")){
                                loanArrears =  credit_profile_detail.getString("LOAN_ARREARS");
                            }

                            if(credit_profile_detail.has("PHONE_LINKED")){
                                phoneLinked =  credit_profile_detail.getString("PHONE_LINKED");
                            }

                            if(credit_profile_detail.has("PHYSICAL_GOVTID")){
                                physicalGovtId =  credit_profile_detail.getString("PHYSICAL_GOVTID");
                            }

                            if(credit_profile_detail.has("SMS_LINKED")){
                                smsLinked =  credit_profile_detail.getString("SMS_LINKED");
                            }

                            if(credit_profile_detail.has("SOCIAL_LINK")){
                                socialLink =  credit_profile_detail.getString("SOCIAL_LINK");
                            }

                            if(credit_profile_detail.has("SOCIAL_LINK")){
                                socialLink =  credit_profile_detail.getString("SOCIAL_LINK");
                            }

                            if(credit_profile_detail.has("WW_REPAYMENT_SCORE")){
                                repaymentScore =  credit_profile_detail.getString("WW_REPAYMENT_SCORE");
                            }

                            if(credit_profile_detail.has("BANKINCOMETOTAL_LIMIT")){
                                bankIncomeTotalLimit = credit_profile_detail.getInt("BANKINCOMETOTAL_LIMIT");
                                int bank_income_limit = bankIncomeTotalLimit;
                            }

                            if(credit_profile_detail.has("BANKOUTGOINGTOTAL_LIMIT")){
                                bankOutgoingTotalLimit =  credit_profile_detail.getInt("BANKOUTGOINGTOTAL_LIMIT");
                            }

                            if(credit_profile_detail.has("WALLETINCOMING_TOTAL")){
                                walletIncomingTotal = credit_profile_detail.getInt("WALLETINCOMING_TOTAL");
                                int bank_wallet_limit = bankIncomeTotalLimit;
                            }

                            if(credit_profile_detail.has("WALLETOUTGOINGTOTAL_LIMIT")){
                                walletOutgoingTotalLimit =  credit_profile_detail.getInt("WALLETOUTGOINGTOTAL_LIMIT");
                            }

                            if(credit_profile_detail.has("TVUTILITYTOTAL_LIMIT")){
                                tvUtilityTotalLimit =  credit_profile_detail.getInt("TVUTILITYTOTAL_LIMIT");
                            }

                            if(credit_profile_detail.has("UTILITYBILLTOTAL_LIMIT")){
                                utilityBillTotalLimit =  credit_profile_detail.getInt("UTILITYBILLTOTAL_LIMIT");
                            }



                            //profile values

                            String profile_value = jsonObject.getString("profile");
                            // Profile section, parsed the same way; each key that is present
                            // replaces its field, and absent keys leave the defaults above.
                            JSONObject profile_value_detail = new JSONObject(profile_value);

                            if(profile_value_detail.has("account_type")){
                                profileAccountType = profile_value_detail.getString("account_type");
                            }

                            if(profile_value_detail.has("address")){
                                address = profile_value_detail.getString("address");
                            }

                            // The business name goes to the toolbar as soon as it is read,
                            // replacing the value onCreate took from the application object.
                            if(profile_value_detail.has("business_name")){
                                businessName = profile_value_detail.getString("business_name");
                                businessNameView.setText(businessName);
                            }

                            if(profile_value_detail.has("city")){
                                city = profile_value_detail.getString("city");
                            }

                            if(profile_value_detail.has("country")){
                                country = profile_value_detail.getString("country");
                            }

                            if(profile_value_detail.has("currency")){
                                profileCurrency = profile_value_detail.getString("currency");
                            }

                            if(profile_value_detail.has("date_of_birth")){
                                dateOfBirth = profile_value_detail.getString("date_of_birth");
                            }

                            if(profile_value_detail.has("email_address")){
                                emailAddress = profile_value_detail.getString("email_address");
                            }

                            if(profile_value_detail.has("email_verification")){
                                emailVerification = profile_value_detail.getString("email_verification");
                            }

                            if(profile_value_detail.has("first_name")){
                                firstName = profile_value_detail.getString("first_name");
                            }

                            if(profile_value_detail.has("last_name")){
                                lastName = profile_value_detail.getString("last_name");
                            }

                            if(profile_value_detail.has("id_verification")){
                                idVerification = profile_value_detail.getString("id_verification");
                            }

                            if(profile_value_detail.has("limit_status")){
                                limitStatus = profile_value_detail.getString("limit_status");
                            }

                            if(profile_value_detail.has("merchant_category")){
                                merchantCategory = profile_value_detail.getString("merchant_category");
                            }

                            if(profile_value_detail.has("phone_number")){
                                phoneNumber = profile_value_detail.getString("phone_number");
                            }

                            if(profile_value_detail.has("phone_verification")){
                                phoneVerification = profile_value_detail.getString("phone_verification");
                            }

                            if(profile_value_detail.has("postal_code")){
                                postalCode = profile_value_detail.getString("postal_code");
                            }

                            if(profile_value_detail.has("state")){
                                state = profile_value_detail.getString("state");
                            }

                            // The image arrives as Base64 text. Empty text and the literal "null"
                            // skip decoding and leave the current picture. Otherwise the decoded
                            // bytes are saved through SelvonixApp.saveProfileImage and the bitmap
                            // is shown at once; onResume later draws the bytes returned by
                            // SelvonixApp.getProfileImage.
                            if(profile_value_detail.has("profile_image")){
                                profileImageData = profile_value_detail.getString("profile_image");
                                if( ! profileImageData.equals("")  && profileImageData != null  &&  ! profileImageData.equals("null")  ) {
                                    byte[] decodedString = Base64.decode(profileImageData, Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    SelvonixApp.saveProfileImage(getApplicationContext(),decodedString);
                                    profileImage.setImageBitmap(decodedByte);
                                }

                            }

                            if(profile_value_detail.has("profile_imageid")){
                                profileImageId = profile_value_detail.getString("profile_imageid");
                            }

                            //exchange rates
                            String exchangeratesdetails = jsonObject.getString("exchange_rates");
                            // Exchange rate keys are matched exactly as written, mixing forms such
                            // as aedvalue and ugx_value; a key the server spells any other way
                            // leaves that field at its default.
                            JSONObject exchangeratedetails = new JSONObject(exchangeratesdetails);

                            if(exchangeratedetails.has("aedvalue")){
                                aedValue =  exchangeratedetails.getString("aedvalue");
                            }

                            if(exchangeratedetails.has("currency_countrycode")){
                                currencyCountryCode =  exchangeratedetails.getString("currency_countrycode");
                            }

                            if(exchangeratedetails.has("currency_vountry")){
                                currencyCountry =  exchangeratedetails.getString("currency_vountry");
                            }

                            if(exchangeratedetails.has("current_currency")){
                                currentCurrency =  exchangeratedetails.getString("current_currency");
                            }

                            if(exchangeratedetails.has("daily_limit")){
                                dailyLimit =  exchangeratedetails.getString("daily_limit");
                            }

                            if(exchangeratedetails.has("dollar_value")){
                                dollarValue =  exchangeratedetails.getString("dollar_value");
                            }

                            if(exchangeratedetails.has("euro_value")){
                                euroValue =  exchangeratedetails.getString("euro_value");
                            }

                            if(exchangeratedetails.has("kesvalue")){
                                kesValue =  exchangeratedetails.getString("kesvalue");
                            }

                            if(exchangeratedetails.has("nairavalue")){
                                nairaValue =  exchangeratedetails.getString("nairavalue");
                            }

                            if(exchangeratedetails.has("percentage_charge")){
                                percentageCharge =  exchangeratedetails.getString("percentage_charge");
                            }

                            if(exchangeratedetails.has("poundvalue")){
                                poundValue =  exchangeratedetails.getString("poundvalue");
                            }

                            if(exchangeratedetails.has("randvalue")){
                                randValue =  exchangeratedetails.getString("randvalue");
                            }

                            if(exchangeratedetails.has("transaction_limit")){
                                transactionLimit =  exchangeratedetails.getString("transaction_limit");
                            }

                            if(exchangeratedetails.has("transaction_minimum")){
                                transactionMinimum =  exchangeratedetails.getString("transaction_minimum");
                            }

                            if(exchangeratedetails.has("ugx_value")){
                                ugxValue =  exchangeratedetails.getString("ugx_value");
                            }

                            if(exchangeratedetails.has("unverified_dollar")){
                                unverifiedDollar =  exchangeratedetails.getString("unverified_dollar");
                            }

                            // A missing key or a non-array value throws JSONException here; an
                            // empty array reaches the else branch below, which only logs.
                            jsonarray = jsonObject.getJSONArray("selvonix_accounts");
                            selvonixAccounts = jsonarray;
                            if(jsonarray.length() != 0){
                                // Picks one account. The first entry whose primary_status is "YES"
                                // is copied and ends the loop. An entry at index 0 that is not
                                // primary is copied provisionally, so a list with no primary still
                                // shows the first account, and a later primary entry replaces it.
                                // For example, with three entries where only index 2 is primary,
                                // index 0 is copied, index 1 is passed over, and index 2
                                // overwrites the copy.
                                for(int i=0; i<jsonarray.length();i++ ) {

                                    // Every entry must carry all seventeen keys read below; one
                                    // missing key makes getString throw and the loop stops at that
                                    // entry.
                                    jsonobject = jsonarray.getJSONObject(i);
                                    String account_address = jsonobject.getString("account_address");
                                    String account_city = jsonobject.getString("account_city");
                                    String account_country = jsonobject.getString("account_country");
                                    String account_expiry = jsonobject.getString("account_expiry");
                                    String account_firstname = jsonobject.getString("account_firstname");
                                    String account_id = jsonobject.getString("account_id");
                                    String account_lastname = jsonobject.getString("account_lastname");
                                    String account_number = jsonobject.getString("account_number");
                                    String account_state = jsonobject.getString("account_state");
                                    String account_type = jsonobject.getString("account_type");
                                    String account_zipcode = jsonobject.getString("account_zipcode");
                                    String acoount_status = jsonobject.getString("acoount_status");
                                    String card_brand = jsonobject.getString("card_brand");
                                    String card_network = jsonobject.getString("card_network");
                                    String card_type = jsonobject.getString("card_type");
                                    String prepaid_card = jsonobject.getString("prepaid_card");
                                    String primary_status = jsonobject.getString("primary_status");
                                    // The comparison is case-sensitive, so "yes" or "Yes" does not
                                    // mark an entry as primary.
                                    if("YES".equals(primary_status)){
                                        if(account_number == null) {
                                            break;
                                        }else {
                                            // Keeps only the last five characters, then replaces
                                            // the first two of those with 'x'. For "9876543210"
                                            // this gives "43210" and then "xx210"; a
                                            // three-character "123" becomes "xx3".
                                            if (account_number.length() > 5) {
                                                account_number = account_number.substring(account_number.length() - 5);
                                            }
                                            char[] chars = account_number.toCharArray();
                                            for (int k = 0; k < chars.length; ++k) {
                                                if (k <= 1) {
                                                    chars[k] = 'x';
                                                }
                                            }
                                            maskedAccountNumber = new String(chars);

                                            accountAddress = account_address;
                                            accountCity = account_city;
                                            accountCountry = account_country;
                                            accountExpiry = account_expiry;
                                            accountFirstName = account_firstname;
                                            accountId = account_id;
                                            accountLastName = account_lastname;
                                            accountState = account_state;
                                            accountType = account_type;
                                            accountZipCode = account_zipcode;
                                            accountStatus = acoount_status;
                                            cardBrand = card_brand;
                                            cardNetwork = card_network;
                                            cardType = card_type;
                                            prepaidCard = prepaid_card;
                                            primaryStatus = primary_status;

                                            break;
                                        }
                                    }else if (i == 0){
                                        // For a non-primary first entry, an empty or "null" number
                                        // resets the mask to the sixteen-X placeholder and copies
                                        // none of that entry's other details, so they keep their
                                        // earlier values.
                                        if(account_number.equals("") || account_number.equals("null")) {
                                            maskedAccountNumber = "XXXXXXXXXXXXXXXX";
                                        }else {
                                            if (account_number.length() > 5) {
                                                account_number = account_number.substring(account_number.length() - 5);
                                            }
                                            char[] chars = account_number.toCharArray();
                                            for (int k = 0; k < chars.length; ++k) {
                                                if (k <= 1) {
                                                    chars[k] = 'x';
                                                }
                                            }
                                            maskedAccountNumber = new String(chars);

                                            accountAddress = account_address;
                                            accountCity = account_city;
                                            accountCountry = account_country;
                                            accountExpiry = account_expiry;
                                            accountFirstName = account_firstname;
                                            accountId = account_id;
                                            accountLastName = account_lastname;
                                            accountState = account_state;
                                            accountType = account_type;
                                            accountZipCode = account_zipcode;
                                            accountStatus = acoount_status;
                                            cardBrand = card_brand;
                                            cardNetwork = card_network;
                                            cardType = card_type;
                                            prepaidCard = prepaid_card;
                                            primaryStatus = primary_status;
                                        }
                                    }
                                }
                            }else{
                                String msg = "There was Zero products retrieved";
                                Log.d("Msg:", msg);
                            }

                        } else {
                            // A status other than success is only logged; every field keeps its
                            // earlier value and no view changes.
                            String msg = "There was an Error";
                            Log.d("Msg:", msg);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        Log.e("errorIs", "error"+e.getMessage());
                    }

                } else {
                    Log.e("Your Array Response", "Data Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Menu list error is ",""+error);
                String body;

                //get status code here
                if(error != null && error.networkResponse != null) {
                    String statusCode = String.valueOf(error.networkResponse.statusCode);
                    //get response body and parse with appropriate encoding
                    try {
                        body = new String(error.networkResponse.data,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                app.getApiUserName();
                app.getApiPassword();

                Log.d("LOG API User Name", userId);
                // below line is to encode our username and password.
                String finalCreds = String.format("%s:%s",userId,password);
                String auth = "Basic " + Base64.encodeToString(finalCreds.getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                // on below line adding our authorization token and passing our username and password to it.
                headers.put("Authorization",auth);
                // at last we are returning our headers
                return headers;
            }
        };
        // Each call builds and starts a new request queue from the application context, so
        // repeated calls do not share one queue.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Add the request to the RequestQueue.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000,1, 1.0F));
        queue.add(jsonObjectRequest);

    }





    public void openAccountProfile(){
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
    }

    public void openManageAccounts(){
        startActivity(new Intent(getApplicationContext(), manageaccounts.class));
    }


    public void openWhatsappBotMaker(){
        // Replaces the graph in the host with a fresh copy whose start is nav_home. setGraph
        // clears the existing back stack, so the new start becomes the only entry; the drawer is
        // then linked to the controller again so its checked item follows the new graph.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        navGraph.setStartDestination(R.id.nav_home);
        navController.setGraph(navGraph);
        NavigationUI.setupWithNavController(navigationView, navController);

    }

    /**
     * Starts the message activity; the toolbar message icon and the "gotochatpref" route in
     * onStart both come here.
     */
    public void openMessageStart(){
        startActivity(new Intent(getApplicationContext(), messagestartactivity.class));
    }

    public void openFaqList(){
        // Same graph reset as the method above, with nav_slideshow as the start, so that
        // destination opens with nothing behind it in the host.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        navGraph.setStartDestination(R.id.nav_slideshow);
        navController.setGraph(navGraph);
        NavigationUI.setupWithNavController(navigationView, navController);

    }

    public void openNotificationHistory(){
        startActivity(new Intent(getApplicationContext(), notification_history.class));
    }

    /**
     * Starts the same activity as openMessageStart; the drawer's nav_chatslide item uses this
     * method.
     */
    public void openChatMessages(){
        startActivity(new Intent(getApplicationContext(), messagestartactivity.class));
    }


    public void openPreviewOnWhatsapp(){
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        // Same graph reset, with nav_previewonwhatsapp as the start destination.
        navGraph.setStartDestination(R.id.nav_previewonwhatsapp);
        navController.setGraph(navGraph);
        NavigationUI.setupWithNavController(navigationView, navController);

    }

    public void openGallery(){
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        // Same graph reset, with nav_gallery as the start destination; the "truthfromadcr" route
        // in onStart leads here.
        navGraph.setStartDestination(R.id.nav_gallery);
        navController.setGraph(navGraph);
        NavigationUI.setupWithNavController(navigationView, navController);


    }

    public void openConversation(String chatName, String activeUser){
        // Passes the two values under the extras activeuser and chatname, the same names onStart
        // reads for its "gotowholechatpref" route.
        Intent convoIntent =  new Intent(getApplicationContext(), conversationactivity.class);
        convoIntent.putExtra("activeuser",activeUser);
        convoIntent.putExtra("chatname",chatName);
        startActivity(convoIntent);
    }

    public void requestReviewInfo(){

        // Asks for review info asynchronously; the listener hands the finished task to
        // handleReviewInfo. reviewManager must already exist, and onStart creates it just before
        // calling this method.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(request1 -> {
            // we got the ReviewInfo object
            handleReviewInfo(request1);
        });

    }


    /**
     * The accounts array is passed to the dialog as a JSON string under "VALUE_ARRAY". Before the
     * account load completes there is none, and the dialog lists no accounts.
     */
    public void showRequestPaymentPopup(){
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.
        requestpaymentpopup editNameDialogFragment = new requestpaymentpopup();

        Bundle args = new Bundle();
        args.putString("VALUE_ARRAY", selvonixAccounts != null ? selvonixAccounts.toString() : null);
        editNameDialogFragment.setArguments(args);

        // Show DialogFragment
        editNameDialogFragment.show(getSupportFragmentManager(),editNameDialogFragment.getTag());


    }


    @Override
    public void onBackPressed() {
        // Back starts the start screen instead of calling super, so this activity is not finished
        // by the back key and stays beneath the new screen.
        startActivity(new Intent(getApplicationContext(), ChatbotStartScreen.class));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated once through view binding and its root becomes the content view;
        // the binding fields supply most of the views assigned below.
        binding = DrawerChatbotBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // The cast requires the application class to be SelvonixApp; that object supplies the
        // stored counts, the credentials and the business name.
        app = (SelvonixApp) getApplicationContext();

        toolbar = binding.homeToolbar.toolbar;
        businessNameView = binding.homeToolbar.merchantName;
        logoutLayout = binding.logoutLayout;
        menuIconView = binding.menuIcon;

        drawerLayout = binding.drawerLayout;
        navigationView = binding.navView;
        bottomNavigationView = findViewById(R.id.botton_nav);
        requestPaymentButton = findViewById(R.id.requestpayment_floater);

        setSupportActionBar(toolbar);
        // Shows the stored business name at once; the account reply may replace it later.
        businessNameView.setText(app.getBusinessName());
        profileImage = binding.homeToolbar.profileImage;
        messageIcon = binding.homeToolbar.messageIcon;
        notificationIcon = binding.homeToolbar.notificationIcon;
        chatBadge = binding.homeToolbar.chatBadge;
        totalBadge = binding.homeToolbar.totalBadge;


        // Stored counts and credentials are read before the badges are drawn and before
        // loadAccountInformation, which needs userId, password and token already set.
        chatCount = app.getChatNotificationCount();
        int  prefsCount1 = app.getPaymentNotificationCount();
        int  prefsCount2 = app.getOrderNotificationCount();
        int  prefsCount4 = app.getGeneralNotificationCount();
        userId =  app.getStoredUserId();
        password =  app.getPassword();
        token =  app.getToken(); //token to use in APIs

        // The bell badge totals three categories, while chats keep their own badge; for example,
        // payment 2, order 1 and general 0 give 3.
        notificationCount = prefsCount1 + prefsCount2 + prefsCount4;

        // Badge text is capped above nine: 4 shows "4" and 12 shows "9+". A zero count sets the
        // text to "0" and hides the badge.
        if (chatCount >  0){
            String chatcounttext = "";

              if(chatCount > 9){
                  chatcounttext = "9+";
              }else{
                  chatcounttext = "" + chatCount;
              }

            chatBadge.setTitleText(chatcounttext);
            chatBadge.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.green_active));
            chatBadge.setVisibility(View.VISIBLE);

        }else {

            chatBadge.setTitleText("0");
            chatBadge.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.green_active));
            chatBadge.setVisibility(View.GONE);

        }

        // Same cap applied to the combined count; 3 + 4 + 5 = 12 shows "9+".
        if (notificationCount >  0){
            String notificationcounttext = "";

            if(notificationCount > 9){
                notificationcounttext = "9+";
            }else{
                notificationcounttext = "" + notificationCount;
            }

            totalBadge.setTitleText(notificationcounttext);
            totalBadge.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.green_active));
            totalBadge.setVisibility(View.VISIBLE);

        }else {

            totalBadge.setTitleText("0");
            totalBadge.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.green_active));
            totalBadge.setVisibility(View.GONE);

        }

        // Starts the asynchronous fetch and returns at once; the fields fill later, possibly after
        // the listeners below are attached.
        loadAccountInformation();

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the profile picture opens the drawer from the left edge.
                drawerLayout.openDrawer(Gravity.LEFT);

            }
        });


        requestPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup gets whatever accounts array has arrived so far, so a tap before the
                // reply is parsed sends none.
                showRequestPaymentPopup();

            }
        });


        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open message history
                openMessageStart();
            }
        });

        notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //open notification history
                openNotificationHistory();

            }
        });


        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calls app.logout and then starts the login screen; this handler does not finish
                // the activity.
                app.logout();
                Intent mainIntent = new Intent(getApplicationContext(), initial_login.class);
                startActivity(mainIntent);


            }
        });



        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.wayawayamaindashboard,R.id.nav_home, R.id.nav_gallery,
                R.id.nav_slideshow,R.id.nav_chatslide,R.id.nav_customerprofile,R.id.nav_wholechatslide,R.id.nav_previewonwhatsapp,
                R.id.nav_orders,R.id.profile_home,R.id.linkedaccounts)
                .setOpenableLayout(drawerLayout)
                .build();
        // Listing these ids as top-level means the toolbar shows no up arrow on them, and
        // navigateUp on them opens the drawer instead of going back.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // This call installs its own item listener on navigationView and keeps the checked item in
        // step with destination changes; the listener set just below replaces that item listener,
        // so drawer taps go to the custom handler.
        NavigationUI.setupWithNavController(navigationView, navController);
        // Home-as-up and the title are switched off after setup; setupActionBarWithNavController
        // would otherwise show each destination's label as the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener(){
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Handle navigation view item clicks here.
                    Intent mainIntent = null;

                    int id = item.getItemId();
                    // Drawer items either start another activity or restart this one with a
                    // createadrad value that onStart maps to a graph destination. For example,
                    // nav_gallery sends "truthfromadcr", and onStart then calls openGallery.
                    if (id == R.id.nav_wholechatslide) {

                        mainIntent = new Intent(getApplicationContext(), paymentshistory_activity.class);

                    }else if (id == R.id.nav_home) {

                        mainIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                        mainIntent.putExtra("createadrad","gotowhatsappbotmaker");

                    }else if (id == R.id.wayawayamaindashboard) {

                        mainIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);

                    }else if (id == R.id.nav_gallery) {

                        mainIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                        mainIntent.putExtra("createadrad","truthfromadcr");

                    }else if (id == R.id.nav_slideshow) {

                        mainIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                        mainIntent.putExtra("createadrad","gotofaqlistpref");

                    }else if (id == R.id.nav_customerprofile) {

                        mainIntent = new Intent(getApplicationContext(), customerprofile.class);

                    }else if (id == R.id.nav_previewonwhatsapp) {

                        mainIntent = new Intent(getApplicationContext(), selvonixDrawerActivity.class);
                        mainIntent.putExtra("createadrad","gotopreviewwhatsapp");

                    }else if (id == R.id.nav_chatslide) {

                        // The chat item starts its activity directly and returns, because
                        // mainIntent stays null in this branch.
                        openChatMessages();
                        return true;
                    }else if (id == R.id.nav_orders) {

                        mainIntent =  new Intent(getApplicationContext(), order_listactivity.class);

                    }else if (id == R.id.profile_home) {

                        Log.e("BUTTON PRESS","Profile selected ");
                        mainIntent =  new Intent(getApplicationContext(), accountprofile.class);

                    }else if (id == R.id.linkedaccounts) {

                        Log.e("BUTTON PRESS","Attached accounts selected");
                        mainIntent =  new Intent(getApplicationContext(), manageaccounts.class);

                    }
                    else {

                        // Other items do nothing
                        return true;
                    }
                    // Reached only when a branch above has set mainIntent; the chat branch and the
                    // branch for unmatched items return before this line.
                    startActivity(mainIntent);
                    return true;
                }

            });


        // The dashboard item is selected before the listener is attached, so this call does not
        // run the handler and restart the activity.
        bottomNavigationView.setSelectedItemId(R.id.dashbord);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.dashbord:
                        // Restarts this activity; overridePendingTransition(0, 0) removes the
                        // animation for the startActivity just made.
                        startActivity(new Intent(getApplicationContext(), selvonixDrawerActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.linkedaccounts:
                        openMyAccounts();
                        return true;
                    case R.id.businesschatbot:
                        openWhatsappBotMaker();
                        return true;
                    case R.id.profile:
                       openCustomerProfile();
                        return true;
                    case R.id.users:
                        openManageAccounts();
                        return true;
                }
                // Unmatched ids return false, which leaves the bottom bar's selection as it was.
                return false;
            }
        });

        // Broadcast receivers made to update counters when new data is received.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Each action reads the stored counts, adds one for the event just broadcast and
                // draws the badge. It then asks the app object to refresh all four counts, writes
                // the incremented count under its own key and shows a popup. The count is read
                // before the refresh calls, so the value written starts from the count stored at
                // that moment.
                if (intent.getAction().equals("CHAT_BROADCAST")) {
                    String chatcounttext = "";
                    chatCount = app.getChatNotificationCount();
                    // For a chat count stored as 9, the count becomes 10, the badge reads "9+",
                    // and 10 is written to chat_notifications_num.
                    chatCount++;

                    if (chatCount > 9) {
                        chatcounttext = "9+";
                    } else {
                        chatcounttext = "" + chatCount;
                    }

                    app.refreshChatNotifications();
                    app.refreshPaymentNotifications();
                    app.refreshOrderNotifications();
                    app.refreshGeneralNotifications();
                    PermissionPrefs.getInstance(context).putInt("chat_notifications_num", chatCount);

                    // Extract data included in the Intent
                    String message = intent.getStringExtra("message");

                    chatBadge.setTitleText(chatcounttext);
                    chatBadge.setVisibility(View.VISIBLE);

                    // Broadcasts arrive only between onResume and onPause, because the receiver is
                    // registered and removed there, so this dialog is shown only while the
                    // activity is in the foreground.
                    popupnotification editNameDialogFragment = new popupnotification();
                    editNameDialogFragment.show(getSupportFragmentManager(),editNameDialogFragment.getTag());

                }else if (intent.getAction().equals("PAYMENT_BROADCAST")) {

                    String notificationcounttext = "";
                    int prefsCount1 = app.getPaymentNotificationCount();
                    int prefsCount2 = app.getOrderNotificationCount();
                    int prefsCount4 = app.getGeneralNotificationCount();
                    // The badge shows the new total, but only the payment count is written back.
                    // With payment 2, order 1 and general 0, the badge reads 4 and
                    // payment_notifications_num becomes 3.
                    notificationCount = prefsCount1 + prefsCount2 + prefsCount4;
                    notificationCount++;

                    if (notificationCount > 9) {
                        notificationcounttext = "9+";
                    } else {
                        notificationcounttext = "" + notificationCount;
                    }

                    app.refreshChatNotifications();
                    app.refreshPaymentNotifications();
                    app.refreshOrderNotifications();
                    app.refreshGeneralNotifications();

                    prefsCount1++;
                    PermissionPrefs.getInstance(context).putInt("payment_notifications_num", prefsCount1);

                    // Extract data included in the Intent
                    String message = intent.getStringExtra("message");

                    totalBadge.setTitleText(notificationcounttext);
                    totalBadge.setVisibility(View.VISIBLE);
                    // DialogFragment.show() will take care of adding the fragment
                    // in a transaction.
                    popupnotification editNameDialogFragment = new popupnotification();

                    // Show DialogFragment
                    editNameDialogFragment.show(getSupportFragmentManager(),editNameDialogFragment.getTag());

                }else if (intent.getAction().equals("ORDER_BROADCAST")) {

                    String notificationcounttext = "";
                    int prefsCount1 = app.getPaymentNotificationCount();
                    int prefsCount2 = app.getOrderNotificationCount();
                    int prefsCount4 = app.getGeneralNotificationCount();
                    // Same pattern for orders; with payment 2, order 1 and general 0, the badge
                    // reads 4 and order_notifications_num becomes 2.
                    notificationCount = prefsCount1 + prefsCount2 + prefsCount4;
                    notificationCount++;

                    if (notificationCount > 9) {
                        notificationcounttext = "9+";
                    } else {
                        notificationcounttext = "" + notificationCount;
                    }

                    app.refreshChatNotifications();
                    app.refreshPaymentNotifications();
                    app.refreshOrderNotifications();
                    app.refreshGeneralNotifications();

                    prefsCount2++;
                    PermissionPrefs.getInstance(context).putInt("order_notifications_num", prefsCount2);

                    // Extract data included in the Intent
                    String message = intent.getStringExtra("message");



                    totalBadge.setTitleText(notificationcounttext);
                    totalBadge.setVisibility(View.VISIBLE);
                    // DialogFragment.show() will take care of adding the fragment
                    // in a transaction.
                    popupnotification editNameDialogFragment = new popupnotification();

                    // Show DialogFragment
                    editNameDialogFragment.show(getSupportFragmentManager(),editNameDialogFragment.getTag());

                }else if (intent.getAction().equals("NOTIFICATION_LOCAL_BROADCAST")) {

                    String notificationcounttext = "";
                    int prefsCount1 = app.getPaymentNotificationCount();
                    int prefsCount2 = app.getOrderNotificationCount();
                    int prefsCount4 = app.getGeneralNotificationCount();
                    notificationCount = prefsCount1 + prefsCount2 + prefsCount4;
                    notificationCount++;

                    if (notificationCount > 9) {
                        notificationcounttext = "9+";
                    } else {
                        notificationcounttext = "" + notificationCount;
                    }
                    // prefscount5 copies the general count read before the refresh calls, and that
                    // copy plus one is stored under general_notifications_num.
                    int  prefscount5 = prefsCount4;
                    app.refreshChatNotifications();
                    app.refreshPaymentNotifications();
                    app.refreshOrderNotifications();
                    app.refreshGeneralNotifications();
                    prefscount5++;
                    PermissionPrefs.getInstance(context).putInt("general_notifications_num", prefscount5);

                    // Extract data included in the Intent
                    String message = intent.getStringExtra("message");


                    totalBadge.setTitleText(notificationcounttext);
                    totalBadge.setVisibility(View.VISIBLE);
                    // DialogFragment.show() will take care of adding the fragment
                    // in a transaction.

                    popupnotification editNameDialogFragment = new popupnotification();

                    // Show DialogFragment
                    editNameDialogFragment.show(getSupportFragmentManager(),editNameDialogFragment.getTag());

                }

            }
        };

    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        // With the drawer set as the openable layout, navigateUp opens the drawer on a top-level
        // destination and pops the back stack otherwise; super runs only if the controller did
        // neither.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }



    @Override
    public void onPause() {
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The same receiver is registered once per action and branches on the action it receives;
        // each onResume registration is matched by the removal in onPause.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("CHAT_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("PAYMENT_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("ORDER_BROADCAST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("NOTIFICATION_LOCAL_BROADCAST"));


        // Draws the stored picture on every resume, skipping Glide's memory cache so the image
        // comes from the current bytes rather than from a copy kept in memory.
        if (SelvonixApp.getProfileImage(getApplicationContext()) != null) {
            Bitmap bm = BitmapFactory.decodeByteArray(SelvonixApp.getProfileImage(getApplicationContext()), 0, SelvonixApp.getProfileImage(getApplicationContext()).length);
            Glide.with(getApplicationContext())
                    .load(bm)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                    .into(profileImage);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        String createadrad = intent.getStringExtra("createadrad");
        String skipsetups = intent.getStringExtra("skipsetups");
        // onStart also runs each time the activity comes back into view; removing the extra after
        // reading it means a later onStart with the same intent finds null and routes nowhere.
        intent.removeExtra("createadrad");

        // Maps each createadrad value to one target: a graph destination through the open methods
        // that reset the graph, such as "gotofaqlistpref" to openFaqList, or another activity,
        // such as "gotoprofile" to accountprofile. A null or unmatched value routes nowhere.
        if (createadrad != null && createadrad.equals("truthfromadcr")) {

            openGallery();

        }else if(createadrad != null && createadrad.equals("gotochatpref")) {

            openMessageStart();

        }else if(createadrad != null && createadrad.equals("gotofaqlistpref")) {

            openFaqList();

        }else if(createadrad != null && createadrad.equals("gotopaymentshistory")) {

            openManageAccounts();

        }else if(createadrad != null && createadrad.equals("gotoorderhistory")) {

            openOrderHistory();

        }else if(createadrad != null && createadrad.equals("gotowholechatpref")) {

            // This route reads the activeuser and chatname extras; a non-empty activeuser is
            // stored under activechatuser before the conversation starts.
            String chatuser = intent.getStringExtra("activeuser");
            String ch_name = intent.getStringExtra("chatname");
            if (!chatuser.equals("")) {
                // active chat user
                PermissionPrefs.getInstance(getApplicationContext()).putString("activechatuser", chatuser);

            }
            openConversation( ch_name, chatuser);


        }else if(createadrad != null && createadrad.equals("gotopreviewwhatsapp")) {

             openPreviewOnWhatsapp();

        }else if(createadrad != null && createadrad.equals("gotowhatsappbotmaker")) {

            openWhatsappBotMaker();

        }else if(createadrad != null && createadrad.equals("gotoprofile")) {

            openAccountProfile();

        } else if(createadrad != null && createadrad.equals("gotomyaccounts")) {

            openMyAccounts();

        } else if(createadrad != null && createadrad.equals("gotocustomers")) {

            openCustomerProfile();
        }


        //For reviews and rating
        reviewManager = ReviewManagerFactory.create(this);


        // A review is requested only when the launch count is above 2, so from the third launch
        // on; because this runs in onStart, the request repeats on each start once that holds.
        if (app.getLaunchCount() > 2){
            requestReviewInfo();
        }

    }

    public void openCustomerProfile(){
        // Opens the customer profile activity; both the bottom bar's profile item and the
        // "gotocustomers" route lead here.
        startActivity(new Intent(getApplicationContext(), customerprofile.class));
    }

    public void openMyAccounts(){
        // Starts the same activity as openManageAccounts; the bottom bar's linkedaccounts item and
        // the "gotomyaccounts" route use this method.
        startActivity(new Intent(getApplicationContext(), manageaccounts.class));
    }

    public void openOrderHistory(){
        // Same graph reset as the other open methods, with nav_orders as the start; the
        // "gotoorderhistory" route leads here.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_janja_drawer);
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        navGraph.setStartDestination(R.id.nav_orders);
        navController.setGraph(navGraph);
        NavigationUI.setupWithNavController(navigationView, navController);
    }
}
