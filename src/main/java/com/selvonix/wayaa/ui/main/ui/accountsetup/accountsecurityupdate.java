/*
 * Screen where a signed-in user changes their account password or their PIN, each through its own
 * three-field form and button. On creation it reads API credentials and a token from the
 * application object. It then posts one request for balance, credit profile, profile,
 * exchange-rate and account data, and copies whatever keys it finds into instance fields, picking
 * one account record as primary and masking its number. Each button checks its inputs locally,
 * then posts the old and new value to a change endpoint with a Basic authorization header built
 * from the same credentials. A success reply opens the matching follow-up activity with the new
 * value and its repeat as extras, while a failure shows the server's DETAILS text in a dialog.
 * showLoading and hideLoading bracket every request, showing the spinner and blocking touches on
 * the window while it runs.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields: the input views and buttons bound in onCreate, the
 * credentials read from the application object, the values the click listeners copy out of the
 * forms, and a large set of account, balance, credit, profile and rate fields written only by
 * loadAccountInformation. Volley delivers its callbacks on the main thread, so the listeners can
 * touch these fields and views directly.
 */
public class accountsecurityupdate extends AppCompatActivity {
    /**
     * Form inputs bound in onCreate; the click listeners read their text each time a button is
     * pressed, so nothing typed is captured before the click.
     */
    EditText oldPasswordInput;
    EditText oldPinInput;
    EditText newPasswordInput;
    EditText repeatPasswordInput;
    EditText newPinInput;
    EditText repeatPinInput;
    /**
     * These buttons double as status labels: the update methods rewrite their text when a request
     * starts and again on success or failure, and nothing restores the layout's original label
     * afterwards.
     */
    MaterialButton passwordButton;
    MaterialButton pinButton;
    /**
     * Snapshots of the form text taken by the click listeners just before a request; the update
     * methods send the current and new values, while the repeat values are only forwarded as
     * Intent extras on success.
     */
    String currentPassword;
    String newPassword;
    String repeatPassword;
    String oldPin;
    String newPin;
    String repeatPin;
    /**
     * userName and password are read in onCreate and turned into the Basic authorization header
     * whenever a request's getHeaders runs; authToken travels only in the body of the account
     * information request.
     */
    String userName;
    String password;
    String authToken;
    /**
     * Spinner toggled by showLoading and hideLoading; it must be bound before
     * loadAccountInformation runs, because showLoading dereferences it at once.
     */
    AVLoadingIndicatorView progressBar;
    /**
     * Cast in onCreate; every later read of credentials or the token depends on that cast having
     * succeeded first.
     */
    SelvonixApp app;
    //ACCOUNTS INFORMATION VARIABLES
    JSONArray accounts;
    /**
     * Defaults for the chosen account, kept until loadAccountInformation selects a record from the
     * accounts array; when a record is selected, all of these are overwritten from that single
     * record in one block.
     */
    String accountAddress = "";
    String accountCity = "";
    String accountCountry = "";
    String accountExpiry = "";
    String accountFirstName = "Paylink";
    String accountId = null;
    String accountLastName = "User";
    /**
     * Starts as sixteen X characters and is reset to the same text when the first account has an
     * empty number; otherwise it ends up as the last five characters of the chosen account number
     * with the first two of those replaced by lowercase x.
     */
    String maskedAccountNumber = "XXXXXXXXXXXXXXXX";
    String accountState = "";
    String accountType = null;
    String accountZipCode = null;
    String accountStatus = "unverified";
    String cardBrand = "PL";
    String cardNetwork = "PL";
    String cardType = "DEBIT";
    String prepaidCard = "NO";
    String primaryStatus = "NO";

    //CURRENCY & EXCHANGE INFORMATION
    String aedValue = "0.00";
    /**
     * Rate and limit values are kept as the exact strings the server sends, with no numeric
     * parsing, so a malformed number in this section never reaches the NumberFormatException
     * catch.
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

    //PROFILE DETAILS
    String profileAccountType = "merchant";
    /**
     * Profile defaults; each is replaced only when its key exists in the profile object, so an
     * absent key leaves the value shown here.
     */
    String profileAddress = "";
    String businessName = "Paylink Business";
    String profileCity = null;
    String profileCountry = "US";
    String profileCurrency = "USD";
    String dateOfBirth = null;
    String emailAddress = null;
    String emailVerified = "NO";
    String firstName = "Paylink";
    String lastName = "User";
    String idVerification = "No";
    String limitStatus = "YES";
    String merchantCategory = "retail";
    String phoneNumber = null;
    String phoneVerified = "NO";
    String postalCode = null;
    String profileState = null;

    //CREDIT PROFILE INFORMATION
    String creditLimit = "0.00";
    /**
     * Credit values are strings except the six limit fields below, which are ints filled by
     * getInt; see the limit parsing in loadAccountInformation for how their values are coerced.
     */
    String creditRating = "BRONZE";
    String idVerified = "NO";
    String loanArrears = "0.00";
    String phoneLinked = "NO";
    String physicalGovtId = "NO";
    String smsLinked = "NO";
    String socialLink = "NO";
    String repaymentScore = "NO";
    int bankIncomeTotalLimit = 0;
    int bankOutgoingTotalLimit = 0;
    int walletIncomingTotal = 0;
    int walletOutgoingTotalLimit = 0;
    int tvUtilityTotalLimit = 0;
    int utilityBillTotalLimit = 0;

    //BALANCE INFORMATION
    float accountBalance = 0;
    /**
     * Balance defaults; cardNumber holds the masked card number after loading, never the unmasked
     * text, and accountBalance above only ever receives whole numbers because of the rounding
     * applied when it is parsed.
     */
    String cardExpiry = "01/30";
    String cardNumber = "XXXXXXXXXXXXXXXX";
    String accountCurrency = "USD";
    String dateIssued = null;
    String lowestMonthSavings = "0";
    String lowestWeekSavings = "0";
    String lowestYearSavings = "0";
    String rewardAmount = "0";
    String rewardTime = null;
    String rewardDescription = null;
    String rewardPercentage = "0";


    /**
     * Fetches all account data in one POST and fills the fields above in a fixed order: balance,
     * credit profile, profile, exchange rates, then the accounts array. Each section is read with
     * getString or getJSONArray on the top-level object, so a missing section throws JSONException
     * and the catch skips every later section while keeping whatever was already assigned. For
     * example, with no credit_profile key the balance fields are updated, but the profile, rate
     * and account fields keep their defaults.
     */
    private void loadAccountInformation() {
        // Shown before the request is built so touches stay blocked for the whole round trip; both
        // listeners undo it with hideLoading.
        showLoading();
        Log.d("API User Name", "" + userName);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userName);
        params.put("token", authToken);
        String accountBalanceEnquiryUrl = "https://api.paylink.example/v1/account/accountinformation";
        String url = accountBalanceEnquiryUrl;
        // JsonObjectRequest posts the JSON body and hands a parsed reply to the first listener or
        // any failure to the second; the anonymous subclass at the end only supplies headers.
        JsonObjectRequest getAccountDetails = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {

                        // Touches are restored as soon as any reply arrives, before parsing
                        // begins, so a long parse never keeps the window locked.
                        hideLoading();
                        if(response.equals(null)){
                            hideLoading();
                            Log.e("Your Array Response", "Data Null");
                        }else{
                            try {
                                JSONObject jObj = new JSONObject(response.toString());
                                String msg = "Error message:";
                                // Both top-level keys are required; if either is missing getString
                                // throws and the catch only logs, so even a successful reply
                                // without DETAILS sets no fields.
                                String status = jObj.getString("status");
                                String details = jObj.getString("DETAILS");
                                // matches tests the whole string against the pattern, so after
                                // lowercasing "Success" and "SUCCESS" pass, while "success." or "
                                // success" fall to the error branch.
                                if(status.toLowerCase().matches("success")){
                                    //ACCOUNT BALANCE INFORMATION
                                    String AccountBalanceDetails = jObj.getString("account_balance");
                                    // account_balance is read as text and parsed again, so the
                                    // server may send either a nested object or a string holding
                                    // one; any other value throws JSONException and ends parsing
                                    // here.
                                    JSONObject AccountBalancejson = new JSONObject(AccountBalanceDetails);

                                    if(AccountBalancejson.has("account_balance")){
                                        // Rounds to the nearest whole unit and stores it as a
                                        // float, so 12.5 becomes 13.0 and 12.49 becomes 12.0.
                                        // A non-numeric value ends parsing in the catch below.
                                        accountBalance = Math.round(Float.parseFloat(AccountBalancejson.getString("account_balance")));
                                    }
                                    // account_expiry goes to cardExpiry, not accountExpiry;
                                    // accountExpiry is set only from the chosen record in the
                                    // accounts array.
                                    if(AccountBalancejson.has("account_expiry")){
                                        cardExpiry = AccountBalancejson.getString("account_expiry");
                                    }
                                    // The card number is masked in place: with length n, positions
                                    // from n/4 through 3*(n/4) inclusive become X. For 16
                                    // characters that is positions 4 to 12, so "1234567890123456"
                                    // becomes "1234XXXXXXXXX456"; for 3 characters n/4 is 0 and
                                    // only the first character is masked. An empty value leaves
                                    // cardNumber as it was.
                                    if(AccountBalancejson.has("card_number")){
                                        if(AccountBalancejson.getString("card_number").equals("") || AccountBalancejson.getString("card_number") == null){}else{
                                            char[] maskAccountNumber = AccountBalancejson.getString("card_number").toCharArray();
                                            int rightPortionTruncator = maskAccountNumber.length/4;
                                            int truncatorLimit = rightPortionTruncator*3;
                                            for(int i=0;i<maskAccountNumber.length;i++){
                                                if(i >= rightPortionTruncator && i <= truncatorLimit){
                                                    maskAccountNumber[i] = 'X';
                                                }
                                            }
                                            cardNumber = new String(maskAccountNumber);
                                        }
                                    }
                                    // The balance currency goes to accountCurrency;
                                    // profileCurrency and currentCurrency come from other
                                    // sections, so the three can hold different codes.
                                    if(AccountBalancejson.has("currency")){
                                        accountCurrency = AccountBalancejson.getString("currency");
                                    }
                                    if(AccountBalancejson.has("date_issued")){
                                        dateIssued = AccountBalancejson.getString("date_issued");
                                    }
                                    if(AccountBalancejson.has("lowest_monthsavings")){
                                        lowestMonthSavings = AccountBalancejson.getString("lowest_monthsavings");
                                    }
                                    if(AccountBalancejson.has("lowest_weeksavings")){
                                        lowestWeekSavings = AccountBalancejson.getString("lowest_weeksavings");
                                    }
                                    if(AccountBalancejson.has("lowest_yearsavings")){
                                        lowestYearSavings = AccountBalancejson.getString("lowest_yearsavings");
                                    }
                                    if(AccountBalancejson.has("reward_amount")){
                                        rewardAmount = AccountBalancejson.getString("reward_amount");
                                    }
                                    if(AccountBalancejson.has("reward_description")){
                                        rewardDescription = AccountBalancejson.getString("reward_description");
                                    }
                                    if(AccountBalancejson.has("reward_percentage")){
                                        rewardPercentage = AccountBalancejson.getString("reward_percentage");
                                    }
                                    if(AccountBalancejson.has("reward_time")){
                                        rewardTime = AccountBalancejson.getString("reward_time");
                                    }
                                    if(AccountBalancejson.has("savings_balance")){
                                        rewardTime = AccountBalancejson.getString("savings_balance");
                                    }


                                    //CREDIT PROFILE DETAILS
                                    String creditProfileDetails = jObj.getString("credit_profile");
                                    // Same text-then-parse pattern as the balance section:
                                    // credit_profile itself is required, while each key inside it
                                    // is optional.
                                    JSONObject creditProfilejson = new JSONObject(creditProfileDetails);
                                    // Keys here are upper-case and has compares them exactly, so a
                                    // key sent in another case is ignored and its default kept.
                                    if(creditProfilejson.has("CREDIT_LIMIT")){
                                        creditLimit = creditProfilejson.getString("CREDIT_LIMIT");
                                    }
                                    if(creditProfilejson.has("CREDIT_RATING")){
                                        creditRating = creditProfilejson.getString("CREDIT_RATING");
                                    }
                                    if(creditProfilejson.has("ID_VERIFIED")){
                                        idVerified = creditProfilejson.getString("ID_VERIFIED");
                                    }
                                    if(creditProfilejson.has("LOAN_ARREARS")){
                                        loanArrears = creditProfilejson.getString("LOAN_ARREARS");
                                    }
                                    if(creditProfilejson.has("PHONE_LINKED")){
                                        phoneLinked = creditProfilejson.getString("PHONE_LINKED");
                                    }
                                    if(creditProfilejson.has("PHYSICAL_GOVTID")){
                                        physicalGovtId = creditProfilejson.getString("PHYSICAL_GOVTID");
                                    }
                                    if(creditProfilejson.has("SMS_LINKED")){
                                        smsLinked = creditProfilejson.getString("SMS_LINKED");
                                    }
                                    if(creditProfilejson.has("SOCIAL_LINK")){
                                        socialLink = creditProfilejson.getString("SOCIAL_LINK");
                                    }
                                    if(creditProfilejson.has("SOCIAL_LINK")){
                                        socialLink = creditProfilejson.getString("SOCIAL_LINK");
                                    }
                                    if(creditProfilejson.has("WW_REPAYMENT_SCORE")){
                                        repaymentScore = creditProfilejson.getString("WW_REPAYMENT_SCORE");
                                    }
                                    // getInt accepts a number or numeric text and drops any
                                    // fraction, so 12.7 gives 12; text that is not a number throws
                                    // JSONException, which skips the profile, rate and account
                                    // sections.
                                    if(creditProfilejson.has("BANKINCOMETOTAL_LIMIT")){
                                        bankIncomeTotalLimit = creditProfilejson.getInt("BANKINCOMETOTAL_LIMIT");
                                        if(bankIncomeTotalLimit > 0){
                                        }
                                    }
                                    if(creditProfilejson.has("BANKOUTGOINGTOTAL_LIMIT")){
                                        bankOutgoingTotalLimit = creditProfilejson.getInt("BANKOUTGOINGTOTAL_LIMIT");
                                        if(bankOutgoingTotalLimit > 0){
                                        }
                                    }
                                    if(creditProfilejson.has("WALLETINCOMING_TOTAL")){
                                        walletIncomingTotal = creditProfilejson.getInt("WALLETINCOMING_TOTAL");
                                        if(bankIncomeTotalLimit > 0){
                                        }
                                    }
                                    if(creditProfilejson.has("WALLETOUTGOINGTOTAL_LIMIT")){
                                        walletOutgoingTotalLimit = creditProfilejson.getInt("WALLETOUTGOINGTOTAL_LIMIT");
                                        if(walletOutgoingTotalLimit > 0){
                                        }
                                    }
                                    if(creditProfilejson.has("TVUTILITYTOTAL_LIMIT")){
                                        tvUtilityTotalLimit = creditProfilejson.getInt("TVUTILITYTOTAL_LIMIT");
                                        if(tvUtilityTotalLimit > 0){
                                        }
                                    }
                                    if(creditProfilejson.has("UTILITYBILLTOTAL_LIMIT")){
                                        utilityBillTotalLimit = creditProfilejson.getInt("UTILITYBILLTOTAL_LIMIT");
                                        if(utilityBillTotalLimit > 0){
                                        }
                                    }


                                    //PROFILE INFORMATION
                                    String profileDetails = jObj.getString("profile");
                                    // Profile section, required like the others; its keys are
                                    // lower-case, unlike the credit keys above.
                                    JSONObject Profilejson = new JSONObject(profileDetails);

                                    if(Profilejson.has("account_type")){
                                        profileAccountType = Profilejson.getString("account_type");
                                    }
                                    if(Profilejson.has("address")){
                                        profileAddress = Profilejson.getString("address");
                                    }
                                    if(Profilejson.has("business_name")){
                                        businessName = Profilejson.getString("business_name");
                                    }
                                    if(Profilejson.has("business_description")){
                                        String businessDescription = Profilejson.getString("business_description");
                                    }
                                    if(Profilejson.has("postal_code")){
                                        String postalCode = Profilejson.getString("postal_code");
                                    }
                                    if(Profilejson.has("profile_image")){
                                        String profile_image = Profilejson.getString("profile_image");
                                    }
                                    if(Profilejson.has("city")){
                                        profileCity = Profilejson.getString("city");
                                    }
                                    if(Profilejson.has("country")){
                                        profileCountry = Profilejson.getString("country");
                                    }
                                    if(Profilejson.has("currency")){
                                        profileCurrency = Profilejson.getString("currency");
                                    }
                                    if(Profilejson.has("date_of_birth")){
                                        dateOfBirth = Profilejson.getString("date_of_birth");
                                    }
                                    if(Profilejson.has("email_address")){
                                        emailAddress = Profilejson.getString("email_address");
                                    }
                                    if(Profilejson.has("email_verification")){
                                        emailVerified = Profilejson.getString("email_verification");
                                    }
                                    if(Profilejson.has("first_name")){
                                        firstName = Profilejson.getString("first_name");
                                    }
                                    if(Profilejson.has("last_name")){
                                        lastName = Profilejson.getString("last_name");
                                    }
                                    if(Profilejson.has("id_verification")){
                                        idVerification = Profilejson.getString("id_verification");
                                    }
                                    if(Profilejson.has("limit_status")){
                                        limitStatus = Profilejson.getString("limit_status");
                                    }
                                    if(Profilejson.has("merchant_category")){
                                        merchantCategory = Profilejson.getString("merchant_category");
                                    }
                                    if(Profilejson.has("phone_number")){
                                        phoneNumber = Profilejson.getString("phone_number");
                                    }
                                    if(Profilejson.has("phone_verification")){
                                        phoneVerified = Profilejson.getString("phone_verification");
                                    }
                                    if(Profilejson.has("postal_code")){
                                        postalCode = Profilejson.getString("postal_code");
                                    }
                                    if(Profilejson.has("state")){
                                        profileState = Profilejson.getString("state");
                                    }


                                    //CURRENCY INFORMATION
                                    String exchangeRateDetails = jObj.getString("exchange_rates");
                                    // Exchange-rate keys are copied only when their spelling
                                    // matches exactly, since has and getString both compare keys
                                    // character for character.
                                    JSONObject exchangeRatesjson = new JSONObject(exchangeRateDetails);
                                    if(exchangeRatesjson.has("aedvalue")){
                                        aedValue = exchangeRatesjson.getString("aedvalue");
                                    }
                                    if(exchangeRatesjson.has("currency_countrycode")){
                                        currencyCountryCode = exchangeRatesjson.getString("currency_countrycode");
                                    }
                                    if(exchangeRatesjson.has("currency_vountry")){
                                        currencyCountry = exchangeRatesjson.getString("currency_vountry");
                                    }
                                    if(exchangeRatesjson.has("current_currency")){
                                        currentCurrency = exchangeRatesjson.getString("current_currency");
                                    }
                                    if(exchangeRatesjson.has("daily_limit")){
                                        dailyLimit = exchangeRatesjson.getString("daily_limit");
                                    }
                                    if(exchangeRatesjson.has("dollar_value")){
                                        dollarValue = exchangeRatesjson.getString("dollar_value");
                                    }
                                    if(exchangeRatesjson.has("euro_value")){
                                        euroValue = exchangeRatesjson.getString("euro_value");
                                    }
                                    if(exchangeRatesjson.has("kesvalue")){
                                        kesValue = exchangeRatesjson.getString("kesvalue");
                                    }
                                    if(exchangeRatesjson.has("nairavalue")){
                                        nairaValue = exchangeRatesjson.getString("nairavalue");
                                    }
                                    if(exchangeRatesjson.has("percentage_charge")){
                                        percentageCharge = exchangeRatesjson.getString("percentage_charge");
                                    }
                                    if(exchangeRatesjson.has("poundvalue")){
                                        poundValue = exchangeRatesjson.getString("poundvalue");
                                    }
                                    if(exchangeRatesjson.has("randvalue")){
                                        randValue = exchangeRatesjson.getString("randvalue");
                                    }
                                    if(exchangeRatesjson.has("transaction_limit")){
                                        transactionLimit = exchangeRatesjson.getString("transaction_limit");
                                    }
                                    if(exchangeRatesjson.has("transaction_minimum")){
                                        transactionMinimum = exchangeRatesjson.getString("transaction_minimum");
                                    }
                                    if(exchangeRatesjson.has("ugx_value")){
                                        ugxValue = exchangeRatesjson.getString("ugx_value");
                                    }
                                    if(exchangeRatesjson.has("unverified_dollar")){
                                        unverifiedDollar = exchangeRatesjson.getString("unverified_dollar");
                                    }



                                    //ACCOUNT INFORMATION
                                    accounts = jObj.getJSONArray("selvonix_accounts");
                                    // getJSONArray requires the key and an array value; an empty
                                    // array leaves every account field at its default and only
                                    // logs.
                                    if(accounts.length() != 0){
                                        //There are products
                                        for(int i=0; i < accounts.length();i++){
                                            // Every key read below must exist in each record
                                            // visited; a missing one throws before any assignment
                                            // for that record, so no record is half-copied, but
                                            // the loop stops and later records are never checked.
                                            // A record copied earlier in the loop stays in place.
                                            JSONObject products_record = accounts.getJSONObject(i);
                                            String accountAddressHolder = products_record.getString("account_address");
                                            String accountCityHolder = products_record.getString("account_city");
                                            String accountCountryHolder = products_record.getString("account_country");
                                            String accountExpiryHolder = products_record.getString("account_expiry");
                                            String accountFirstNameHolder = products_record.getString("account_firstname");
                                            String accountIdHolder = products_record.getString("account_id");
                                            String accountLastNameHolder = products_record.getString("account_lastname");
                                            String accountNumberHolder = products_record.getString("account_number");
                                            String accountStateHolder = products_record.getString("account_state");
                                            String accountTypeHolder = products_record.getString("account_type");
                                            String accountZipCodeHolder = products_record.getString("account_zipcode");
                                            String accountStatusHolder = products_record.getString("acoount_status");
                                            String cardBrandHolder = products_record.getString("card_brand");
                                            String cardNetworkHolder = products_record.getString("card_network");
                                            String cardTypeHolder = products_record.getString("card_type");
                                            String prepaidCardHolder = products_record.getString("prepaid_card");
                                            String primaryStatusHolder = products_record.getString("primary_status");

                                            // Selection rule: the first record whose
                                            // primary_status is exactly "YES" wins, and break ends
                                            // the loop. If index 0 is not marked primary it is
                                            // copied as a fallback in the else branch, and a
                                            // primary record later in the array overwrites it
                                            // because its branch copies every field again.
                                            // Example: records marked NO, NO, YES copy index 0
                                            // first, skip index 1, then index 2 replaces it.
                                            if("YES".equals(primaryStatusHolder) && accountNumberHolder != null ){
                                                String willMaskPrimaryAccount = accountNumberHolder;
                                                // Keeps only the last five characters when the
                                                // number is longer, then masks the first two of what
                                                // remains with lowercase x: "1234567890" becomes
                                                // "67890" and then "xx890", while a four-character
                                                // "1234" stays whole and becomes "xx34".
                                                if(willMaskPrimaryAccount.length() > 5){
                                                    willMaskPrimaryAccount = willMaskPrimaryAccount.substring(willMaskPrimaryAccount.length()  - 5);
                                                }
                                                char[] maskPrimaryAccountNumber = willMaskPrimaryAccount.toCharArray();
                                                // Only indices 0 and 1 change, so a one-character
                                                // number becomes just "x" and an empty one stays
                                                // empty.
                                                for(int cc=0;cc<maskPrimaryAccountNumber.length;cc++){
                                                    if(cc <= 1){
                                                        maskPrimaryAccountNumber[cc] = 'x';
                                                    }
                                                }
                                                maskedAccountNumber = new String(maskPrimaryAccountNumber);
                                                accountAddress = accountAddressHolder;
                                                accountCity = accountCityHolder;
                                                accountCountry = accountCountryHolder;
                                                accountExpiry = accountExpiryHolder;
                                                accountFirstName = accountFirstNameHolder;
                                                accountId = accountIdHolder;
                                                accountLastName = accountLastNameHolder;
                                                accountState = accountStateHolder;
                                                accountType = accountTypeHolder;
                                                accountZipCode = accountZipCodeHolder;
                                                accountStatus = accountStatusHolder;
                                                cardBrand = cardBrandHolder;
                                                cardNetwork = cardNetworkHolder;
                                                cardType = cardTypeHolder;
                                                prepaidCard = prepaidCardHolder;
                                                primaryStatus = primaryStatusHolder;
                                                // Stops at the first primary record, so any later
                                                // record also marked YES is ignored.
                                                break;
                                            }else{
                                                //Account is not stated as primary..Assume first account is primary account
                                                if(i == 0){
                                                    // An empty number or the literal text "null" counts
                                                    // as no number; in that case only
                                                    // maskedAccountNumber is reset, and the other
                                                    // account fields keep their defaults unless a
                                                    // primary record follows.
                                                    if(accountNumberHolder.equals("") || accountNumberHolder.equals("null")){
                                                        //Do nothing but set initial account number to cards in the interface
                                                        maskedAccountNumber = "XXXXXXXXXXXXXXXX";
                                                    }else{
                                                        // Same five-character masking as the primary branch,
                                                        // with the same results for short numbers.
                                                        String willMaskPrimaryAccount = accountNumberHolder;
                                                        if(willMaskPrimaryAccount.length() > 5){
                                                            willMaskPrimaryAccount = willMaskPrimaryAccount.substring(willMaskPrimaryAccount.length()  - 5);
                                                        }
                                                        char[] maskPrimaryAccountNumber = willMaskPrimaryAccount.toCharArray();
                                                        for(int cc=0;cc<maskPrimaryAccountNumber.length;cc++){
                                                            if(cc <= 1){
                                                                maskPrimaryAccountNumber[cc] = 'x';
                                                            }
                                                        }
                                                        maskedAccountNumber = new String(maskPrimaryAccountNumber);
                                                        accountAddress = accountAddressHolder;
                                                        accountCity = accountCityHolder;
                                                        accountCountry = accountCountryHolder;
                                                        accountExpiry = accountExpiryHolder;
                                                        accountFirstName = accountFirstNameHolder;
                                                        accountId = accountIdHolder;
                                                        accountLastName = accountLastNameHolder;
                                                        accountState = accountStateHolder;
                                                        accountType = accountTypeHolder;
                                                        accountZipCode = accountZipCodeHolder;
                                                        accountStatus = accountStatusHolder;
                                                        cardBrand = cardBrandHolder;
                                                        cardNetwork = cardNetworkHolder;
                                                        cardType = cardTypeHolder;
                                                        prepaidCard = prepaidCardHolder;
                                                        primaryStatus = primaryStatusHolder;
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        //There are no products
                                        msg = "There was Zero products retrieved";
                                        Log.d("Msg:", msg);
                                    }
                                }else{
                                    // A non-success status changes no field and only logs, so
                                    // every default stays in place.
                                    msg = "There was an Error";
                                    Log.d("Msg:", msg);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                // NumberFormatException is caught alongside JSONException because
                                // of the balance parsing; either one leaves earlier sections'
                                // fields set and later ones at their defaults.
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                            }
                            // Reached on every path through the else branch, including after a
                            // caught exception; it repeats the same view and window changes made
                            // at the start of the listener.
                            hideLoading();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network, timeout or HTTP failure ends the spinner and the touch
                        // block; no field is changed, so the screen keeps its defaults.
                        hideLoading();
                        Log.e("Menu list error is ", "" + error);
                        if (error != null) {
                            if (error.networkResponse != null) {
                                String StatusCode = String.valueOf(error.networkResponse.statusCode);
                                try {
                                    String body = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                }
                            }
                        }
                    }
                }) {

            // Runs when Volley builds the outgoing request, so it uses whatever userName and
            // password hold at that moment rather than when the request object was created.
            @SuppressLint("LongLogTag")
            @Override
            public Map<String, String> getHeaders() {
                app.getAuthUserName();
                app.getAuthPassword();
                // Basic authorization: "user:pass" is Base64-encoded with NO_WRAP so no line break
                // ends up inside the header value; for example "u:p" becomes "Basic dTpw". A null
                // userName or password is formatted as the text "null".
                String creds = String.format("%s:%s", userName, password);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // A new request queue is created and started for this single request.
        RequestQueue getAccountDetailsFactory = Volley.newRequestQueue(this);
        // Each attempt may wait up to 80 seconds, with Volley's default retry count and backoff
        // multiplier; only this request sets a policy, so the PIN and password requests use
        // Volley's default timeout.
        int socketTimeout = 80000;// 80 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getAccountDetails.setRetryPolicy(policy);
        getAccountDetailsFactory.add(getAccountDetails);

    }


    /**
     * Undoes showLoading by hiding the spinner and clearing FLAG_NOT_TOUCHABLE so the window
     * accepts touches again; since it only sets state, calling it twice gives the same result as
     * once.
     */
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Shows the progress indicator and blocks touches until the request finishes
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Passing the flag as both value and mask sets only that flag and leaves the window's
        // other flags as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Sends the PIN change using oldPin and newPin, which the PIN button's listener assigns just
     * before calling this. The button text tracks the request: updating while it runs, completed
     * on success, retry after a failure. On success it opens validatepinchange with the new PIN
     * and its repeat as extras.
     */
    private void updatePin() {
        pinButton.setText("Updating PIN...");
        showLoading();
        Log.d("API User Name", "" + userName);

        // Only the two PIN values go in the body; the caller's identity comes from the Basic
        // authorization header built in getHeaders.
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentpinnumber", oldPin);
        params.put("newpinnumber", newPin);

        String pinChangeApi = "https://api.paylink.example/v1/account/pinnumber/updaterequest";
        String url = pinChangeApi;
        JsonObjectRequest updatePhoneFactory = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        if(response.equals(null)){
                            hideLoading();
                            Log.e("Your Array Response", "Data Null");
                        }else{
                            try {
                                JSONObject jObj = new JSONObject(response.toString());
                                String status = jObj.getString("status");
                                // DETAILS is required even on success; without it getString
                                // throws, the catch only logs, no activity is opened and the
                                // button keeps its "Updating PIN..." text.
                                String details = jObj.getString("DETAILS");
                                // Same case-insensitive whole-string status test as the account
                                // request.
                                if(status.toLowerCase().matches("success")) {
                                    pinButton.setText("Request completed!..Continuing..");
                                    Log.e("Product Posted", "The product has been posted");
                                    // This activity is not finished here, so it stays on the back
                                    // stack beneath the one being opened.
                                    Intent loginToHomePage = new Intent(getApplicationContext(), validatepinchange.class);
                                    // repeatPin always equals newPin at this point, since the
                                    // listener calls updatePin only after checking that the two
                                    // match.
                                    loginToHomePage.putExtra("newpasswordcandidate",newPin);
                                    loginToHomePage.putExtra("repeatnewpasswordcandidate",repeatPin);
                                    startActivity(loginToHomePage);
                                }else {
                                    // A non-success status shows the server's DETAILS text in a
                                    // dismissible dialog and leaves the typed fields untouched so
                                    // the user can resubmit.
                                    pinButton.setText("Retry pin update .. ");
                                    AlertDialog alertDialog = new AlertDialog.Builder(accountsecurityupdate.this).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Update Failed");
                                    alertDialog.setMessage(details);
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
                            hideLoading();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every failure resets the button to its retry label; a dialog appears
                        // only when the server sent a readable JSON body with DETAILS.
                        hideLoading();
                        pinButton.setText("Retry PIN update .. ");
                        if (error != null) {
                            if (error.networkResponse != null) {
                                Log.e("error is ", "" + error);
                                Log.e("Received Error status code ", "" + String.valueOf(error.networkResponse.statusCode));
                                NetworkResponse response = error.networkResponse;
                                // Only ServerError responses have their body parsed; other failure
                                // types, such as timeouts or authentication failures, end after
                                // the logs and the button change.
                                if (error instanceof ServerError && response != null) {
                                    try {
                                        // The body is decoded with the charset named in the
                                        // response headers, falling back to UTF-8 when none is
                                        // declared.
                                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                        JSONObject json = new JSONObject(res);
                                        String details = "";
                                        // Without a DETAILS key no dialog is shown, so the user
                                        // sees only the changed button text.
                                        if(json.has("DETAILS")){
                                            details = json.getString("DETAILS");
                                            //Show details to alert user about error
                                            AlertDialog alertDialog = new AlertDialog.Builder(accountsecurityupdate.this).create();
                                            alertDialog.setCancelable(true);
                                            alertDialog.setTitle("Update Failed");
                                            alertDialog.setMessage(details);
                                            alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                            Log.e("PARSED ERROR ", "" + details);
                                        }
                                        String status = "";
                                        if(json.has("status")){
                                            status = json.getString("status");
                                        }

                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A body that is not JSON is logged as UTF-8 text rather
                                        // than shown to the user.
                                        try {
                                            Log.e("Error response isnt JSON and is ", "" + new String(error.networkResponse.data, "UTF-8"));
                                        } catch (UnsupportedEncodingException ex) {
                                            Log.e("encoding is ", "" + ex.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }) {

            // Same Basic header as the account request, built from userName and password when the
            // request is dispatched.
            @SuppressLint("LongLogTag")
            @Override
            public Map<String, String> getHeaders() {
                String creds = String.format("%s:%s", userName, password);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // Sent on a fresh queue tied to the application context, with Volley's default timeout and
        // retries because no policy is set.
        Volley.newRequestQueue(getApplicationContext()).add(updatePhoneFactory);
    }

    /**
     * Password counterpart of updatePin with the same flow: it sends currentPassword and
     * newPassword, which the password button's listener sets beforehand, and on success opens
     * validatepasswordchange with newPassword and repeatPassword as extras.
     */
    private void updatePassword() {
        passwordButton.setText("Uploading password...");
        showLoading();
        Log.d("API User Name", "" + userName);

        // The repeat value is not sent; it was already compared with newPassword before this
        // method was called.
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentpassword", currentPassword);
        params.put("newpassword", newPassword);

        String passwordChangeApi = "https://api.paylink.example/v1/account/password/updaterequest";
        String url = passwordChangeApi;
        JsonObjectRequest updatePhoneFactory = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        if(response.equals(null)){
                            hideLoading();
                            Log.e("Your Array Response", "Data Null");
                        }else{
                            try {
                                JSONObject jObj = new JSONObject(response.toString());
                                String status = jObj.getString("status");
                                // As with the PIN request, a reply without DETAILS throws here and
                                // leaves the button showing "Uploading password...".
                                String details = jObj.getString("DETAILS");
                                if(status.toLowerCase().matches("success")) {
                                    passwordButton.setText("Request completed!..Continuing..");
                                    Log.e("Product Posted", "The product has been posted");
                                    Intent loginToHomePage = new Intent(getApplicationContext(), validatepasswordchange.class);
                                    loginToHomePage.putExtra("newpasswordcandidate",newPassword);
                                    loginToHomePage.putExtra("repeatnewpasswordcandidate",repeatPassword);
                                    startActivity(loginToHomePage);
                                }else {
                                    // Failure keeps the typed fields so the user can correct and
                                    // resend; the dialog shows whatever text DETAILS holds, which
                                    // may be empty.
                                    passwordButton.setText("Retry password update .. ");
                                    AlertDialog alertDialog = new AlertDialog.Builder(accountsecurityupdate.this).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Update Failed");
                                    alertDialog.setMessage(details);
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
                            hideLoading();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        // Reset before any parsing so the label changes even when the error body
                        // cannot be read.
                        passwordButton.setText("Retry password update .. ");
                        if (error != null) {
                            if (error.networkResponse != null) {
                                Log.e("error is ", "" + error);
                                Log.e("Received Error status code ", "" + String.valueOf(error.networkResponse.statusCode));
                                /*
                                we need to catch the error response,convert to json
                                and show the details.
                                 */
                                NetworkResponse response = error.networkResponse;
                                // Same body handling as the PIN request: decode with the declared
                                // charset, show DETAILS in a dialog when present, and log any
                                // non-JSON body as text.
                                if (error instanceof ServerError && response != null) {
                                    try {
                                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                        JSONObject json = new JSONObject(res);
                                        String details = "";
                                        if(json.has("DETAILS")){
                                            details = json.getString("DETAILS");
                                            //Show details to alert user about error
                                            AlertDialog alertDialog = new AlertDialog.Builder(accountsecurityupdate.this).create();
                                            alertDialog.setCancelable(true);
                                            alertDialog.setTitle("Update Failed");
                                            alertDialog.setMessage(details);
                                            alertDialog.setButton("Okay", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                            Log.e("PARSED ERROR ", "" + details);
                                        }
                                        String status = "";
                                        if(json.has("status")){
                                            status = json.getString("status");
                                        }

                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        try {
                                            Log.e("Error response isnt JSON and is ", "" + new String(error.networkResponse.data, "UTF-8"));
                                        } catch (UnsupportedEncodingException ex) {
                                            Log.e("encoding is ", "" + ex.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }) {

            @SuppressLint("LongLogTag")
            @Override
            public Map<String, String> getHeaders() {
                String creds = String.format("%s:%s", userName, password);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // No retry policy is set, so Volley's default timeout and retry count apply to the
        // password change.
        Volley.newRequestQueue(getApplicationContext()).add(updatePhoneFactory);

    }

    /**
     * super is not called, so this activity is not finished; it stays on the back stack beneath
     * the accountprofile screen it starts.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
    }

    /**
     * Order matters here: views are bound before loadAccountInformation because showLoading uses
     * progressBar at once, and the credentials are read just before the call so the request body
     * and headers have them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsecurityupdate);
        // setDefaultNightMode applies to the whole app process, so this forces light mode beyond
        // this screen as well.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The cast needs the manifest's application class to be SelvonixApp. Otherwise it throws
        // ClassCastException.
        app = (SelvonixApp) getApplicationContext();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        passwordButton = findViewById(R.id.continuetonext);
        pinButton = findViewById(R.id.submitnewpinbutton);
        progressBar = findViewById(R.id.progressBar);
        // Hidden until the first request starts.
        progressBar.setVisibility(View.GONE);
        oldPasswordInput = findViewById(R.id.oldpasswordtextinput);
        oldPinInput = findViewById(R.id.oldpintextinput);
        newPasswordInput = findViewById(R.id.newpasswordtextinput);
        repeatPasswordInput = findViewById(R.id.repeatpasswordtextinput);
        newPinInput = findViewById(R.id.newpintextinput);
        repeatPinInput = findViewById(R.id.repeatpintextinput);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just
        // before; the home arrow enabled here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Read once here and never refreshed while the screen is open, so every request from this
        // screen uses these values.
        userName = app.getApiUserName();
        password = app.getApiPassword();
        authToken = app.getToken();
        // Starts the account data fetch as soon as the screen opens; the window ignores touches
        // until a reply or an error arrives.
        loadAccountInformation();

        // Checks run in order: all three fields non-empty, repeat equal to new, new different from
        // current; each failure shows one toast and stops, and only if all pass is updatePassword
        // called. matches("") is a whole-string regex test, so only truly empty text fails and a
        // field of spaces counts as filled. The similarity test is exact equality, so current
        // "abc" with new and repeat "ABC" passes.
        passwordButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                //We check if any of the input fields is empty
                if(oldPasswordInput.getText().toString().matches("") || newPasswordInput.getText().toString().matches("") || repeatPasswordInput.getText().toString().matches("")){
                    Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                }else{
                    //Fields are not empty , check if all inputs match
                    currentPassword = oldPasswordInput.getText().toString();
                    newPassword = newPasswordInput.getText().toString();
                    repeatPassword = repeatPasswordInput.getText().toString();

                    if(repeatPasswordInput.getText().toString().equals(newPassword)){
                        //the inputs match
                        if(newPasswordInput.getText().toString().equals(currentPassword)){
                            Toast.makeText(getApplicationContext(), "New password cannot be similar to old password", Toast.LENGTH_SHORT).show();
                        }else{
                            //Request to change password
                            updatePassword();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "New password and repeat password should match", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same three checks as the password form, applied to the PIN fields; no length or digit
        // check is made, so any non-empty text is sent as a PIN.
        pinButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                //We check if any of the input fields is empty
                if(oldPinInput.getText().toString().matches("") || newPinInput.getText().toString().matches("") || repeatPinInput.getText().toString().matches("")){
                    Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                }else{
                    //Fields are not empty , check if all inputs match
                    oldPin = oldPinInput.getText().toString();
                    newPin = newPinInput.getText().toString();
                    repeatPin = repeatPinInput.getText().toString();

                    if(repeatPinInput.getText().toString().equals(newPin)){
                        //the inputs match
                        if(newPinInput.getText().toString().equals(oldPin)){
                            Toast.makeText(getApplicationContext(), "NewPIN cannot be similar to old PIN", Toast.LENGTH_SHORT).show();
                        }else{
                            //Request to change pin
                            updatePin();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "New PIN and repeat PIN should match", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so both paths open accountprofile the same
     * way; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
