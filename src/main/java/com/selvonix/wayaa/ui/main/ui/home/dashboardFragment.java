package com.selvonix.wayaa.ui.main.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;
import com.selvonix.wayaa.ui.main.uploadmenuJanja;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.wwAutomaton;
import com.selvonix.wayaa.usersetup.subcriptionpopuphost;
import com.selvonix.wayaa.wwFaqActivity;

import adapters.ProductAdapter;
import adapters.TransactionAdapter;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import app.ui.binding.DashboardFragmentBinding;

import model.Customer;
import models.Product;

import app.permission.PermissionListener;

import viewmodels.HomeViewModel;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onAttach stores the context, onCreate uses it to reach the
 * application object, onCreateView binds views and creates every list, and onResume builds the
 * adapters and starts the list requests. The request handlers write their results into the fields
 * below, so values shown on screen are the defaults until the matching reply has been parsed.
 */
public class dashboardFragment extends Fragment {

    /**
     * Generated view binding, set in onCreateView and cleared in onDestroyView; the individual
     * view fields below are copied out of it once per view creation.
     */
    private DashboardFragmentBinding binding;

    /**
     * Set in onAttach and used to build request queues, intents, toasts and the encoded
     * placeholder image; onCreate relies on it already being set.
     */
    Context context;
    /**
     * Application object cast in onCreate; it supplies credentials, country, currency, keys and
     * the login count, and receives the customer and product lists built from the replies.
     */
    SelvonixApp app;

    /**
     * userId and userPassword are copied from the application object in onCreateView, and the
     * customer and payment-statistics requests read these copies when they build their body and
     * headers.
     */
    String userId,merchantKey, userPassword;
    /**
     * Sent with userId in the JSON body of the payment-statistics request.
     */
    String userToken;
    /**
     * One indicator shared by all five requests, so whichever reply is handled first hides it even
     * while other requests are still pending.
     */
    AVLoadingIndicatorView progressBar;

    /**
     * Built fresh in setupRecyclers on each onResume around productItems.
     */
    ProductAdapter productAdapter;
    /**
     * Built fresh in setupRecyclers on each onResume around transactionItems.
     */
    TransactionAdapter transactionAdapter;

    RecyclerView transactionRecycler, productRecycler;
    /**
     * Icon resource ids read by index next to productNames; it starts with two entries in
     * onCreateView and the favourites handler appends one per row it adds without clearing it.
     */
    ArrayList<Integer> productIcons ;
    /**
     * The lists the two adapters display; handlers call clear() and add() on these same objects
     * rather than assigning new lists, because the adapters keep the list reference they were
     * built with.
     */
    ArrayList<ProfileData> productItems,transactionItems;
    /**
     * Rebuilt from the parallel customer lists after each non-empty customer reply and then given
     * to the application object.
     */
    ArrayList<Customer> customerItems;
    /**
     * Product objects rebuilt from the parallel product lists after each non-empty catalogue reply
     * and then given to the application object.
     */
    ArrayList<Product> productCatalog;
    ArrayList<String> extraStringsA,extraStringsB,extraStringsC,extraStringsD,extraStringsE,extraStringsF;
    /**
     * Item names from the catalogue reply; its size drives the loop that builds productCatalog, so
     * it must stay the same length as the other catalogue lists.
     */
    ArrayList<String> productItemNames;

    //main transaction used data
    ArrayList<String> paymentTypes, amounts, currencies, descriptions, fees, transactionTitles,
            taxAmounts, timesPaid, timeStamps, transactionNumbers, paymentStatuses;
    /**
     * Catalogue lists, filled together with productItemNames so that index i in each describes the
     * same product.
     */
    ArrayList<String> categories;
    /**
     * productNames and productImageData hold the favourites shown in the horizontal list; the
     * other three belong to the catalogue reply.
     */
    ArrayList<String> dateStored,productDescriptions,imageIds,productNames,productImageData;
    /**
     * More catalogue lists, cleared and refilled together with productItemNames on each non-empty
     * catalogue reply.
     */
    ArrayList<String> itemData,itemNames,itemPrices,itemIds,numbersAvailable,paymentOptions;
    /**
     * Parallel customer lists filled in step from the customer reply; productPrices instead
     * belongs to the favourites and pairs with productNames.
     */
    ArrayList<String> customerNames,customerPhones,customerWhatsapp,customerEmails,kycChecks,
            kycDocumentIds,kycReferences,kycTypes,communicationOptins,customerCountries,customerIds,
            facebookAccounts,merchantIds,telegramAccounts,timeCreated,uniqueIds,
            productPrices;
    /**
     * Numeric customer values read with getDouble, kept in the same index order as customerNames.
     */
    ArrayList<Double> totalLimits,totalTransacted;

    /**
     * Bound in onCreateView; one opens the automaton dialog and the other opens the drawer
     * activity with the bot-maker extra.
     */
    MaterialButton whatsappButton,janjaButton;
    TextView shopLink;

    /**
     * Read by the permission callback to choose between taking a photo and picking one from the
     * gallery; the default false means picking.
     */
    public Boolean isCamera = false;
    private TextView transactionsLink;
    /**
     * Accounts array from the last account-information reply; stays null until that reply parses
     * past the exchange rates.
     */
    JSONArray lastJsonArray;
    private String pendingText ="";
    /**
     * Created in onCreateView; on grant it starts the camera or gallery activity chosen by
     * isCamera.
     */
    PermissionListener permissionCallback;
    /**
     * Both fields are bound to the same card view in onCreateView.
     */
    MaterialCardView accountCard,secondaryCard;


    /**
     * Whole-number limits from the credit profile; each keeps 0 unless the reply holds its key
     * with a value getInt can read.
     */
    int bankIncomeLimit = 0;
    int bankOutgoingLimit = 0;
    int  walletIncomingTotal = 0;
    int walletOutgoingLimit = 0;
    int  tvUtilityLimit = 0;
    int utilityBillLimit = 0;

    /**
     * Obtained in onCreateView scoped to this fragment.
     */
    private HomeViewModel viewModel;
    /**
     * Target of the setAbout, setAdverts, setOffers and setPhotos page switches.
     */
    private ViewPager viewPager;
    RelativeLayout cardBackground,balanceLayout;
    private TextView balanceTextView,cardNumberView,accountBalanceView,creditLimitView;
    /**
     * Subscription fields stay null until the reply carries them; currencySymbol starts as "$" and
     * is changed in onCreateView for the known currency codes.
     */
    String subscriptionPrice,subscriptionPeriod,subscriptionName,subscriptionDate,subscriptionId,
            subscriptionCurrency,currencySymbol = "$",sessionKey,profileKey,userCountry;

    /**
     * Credit-profile values as text, holding these defaults until the account-information reply
     * provides each key.
     */
    String creditLimit = "0.00",creditRating = "BRONZE",idVerified = "NO",loanArrears = "0.00",phoneLinked = "NO",
            physicalGovtId = "NO",smsLinked = "NO",socialLink = "NO",repaymentScore = "NO";
    private ImageView cardLogo;
    /**
     * Request codes the permission callback passes to startActivityForResult, 1 for a camera
     * capture and 2 for a gallery pick.
     */
    private int pickRequestCode = 2,captureRequestCode = 1;

    /**
     * Card fields shown or used before any account reply, then overwritten from the chosen account
     * entry; the rate strings come from the exchange-rate block.
     */
    String placeholderValue = null, cardAddress="", cardCity = "", cardCountry = "", cardExpiry = "",
            cardFirstName = "PayHub", cardAccountId = null, cardLastName = "User", cardNumber = "XXXXXXXXXXXXXXXX",
            cardState= "", cardAccountType = null, cardZipCode = null, cardStatus = "unverified", cardBrand = "WW",
            cardNetwork = "WW", cardType = "DEBIT", prepaidCard = "NO", primaryStatus = "NO",
            aedRate = "0.00",     countryCodeRate = "1",countryRate = "US", currentCurrency = "USD", dailyLimit  = "0",dollarRate = "1",
            euroRate = "0.00",kesRate = "0.00",nairaRate = "0.00",percentageCharge = "0.00",poundRate = "0.00",
            randRate = "0.00", transactionLimit  = "0",transactionMinimum  = "0",ugxRate = "0.00", unverifiedDollar = "0";

    /**
     * Profile defaults that each profile key in the account-information reply replaces when
     * present.
     */
    String accountType = "merchant", address = "", businessName = "PayHub Business", city = null,
            country2 = "US", profileCurrency = "USD", dateOfBirth = null, emailAddress = null,
            emailVerification = "NO", firstName = "PayHub", lastName = "User", idVerification = "No",
            limitStatus = "YES", merchantCategory = "retail", phoneNumber = null, phoneVerification = "NO",
            postalCode = null, state = null;

    /**
     * Set in onResume to the application's stored count plus one and compared with 2 when a
     * subscription date arrives.
     */
    int loginCount = 0;

    /**
     * Balance-block fields with their defaults; each is replaced only when the balance object
     * holds the matching key.
     */
    String accountExpiry = "01/30";
    /**
     * Holds card_number with its middle quarter-to-three-quarter span replaced by 'X'.
     */
    String maskedCardNumber = "XXXXXXXXXXXXXXXX";
    /**
     * Used as the prefix for the balance and credit-limit texts, so it is set from the reply
     * before those texts are written.
     */
    String accountCurrency = "USD";
    String dateIssued = null;
    String lowestMonthSavings = "0";
    String lowestWeekSavings = "0";
    String lowestYearSavings = "0";
    String rewardAmount = "0";
    /**
     * Written by both reward_time and savings_balance; when the reply holds both keys,
     * savings_balance is read second and its value is the one kept.
     */
    String savingsBalance = null;
    String rewardDescription = null;
    String rewardPercentage = "0";
    /**
     * Holds the balance after rounding to a whole number, so the text built from it ends in ".0".
     */
    float accountBalance = 0;

    /**
     * Returned as a boxed Boolean; the permission callback unboxes it, so it must not be null when
     * a permission is granted.
     */
    public Boolean getIsCamera() {
        return isCamera;
    }

    /**
     * Call before requesting permission so the callback launches the intended activity.
     */
    public void setIsCameras(Boolean isCamera) {
        this.isCamera = isCamera;
    }
    /**
     * Builds both adapters around the current transactionItems and productItems and attaches them;
     * onResume calls this before refreshing, so the refreshes notify these new adapters.
     */
    private void setupRecyclers(){

        // Transactions scroll vertically; getContext() and the stored context are the same object
        // once the fragment is attached.
        transactionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Products scroll horizontally in reading order (reverseLayout false).
        productRecycler.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));

        // Each adapter gets this fragment so it can call back into the public methods here.
        transactionAdapter = new TransactionAdapter(transactionItems, context,dashboardFragment.this);
        // The product adapter also receives the application object.
        productAdapter = new ProductAdapter(productItems, context,dashboardFragment.this, app);

        // Attaching the adapters replaces any adapter from an earlier resume.
        productRecycler.setAdapter(productAdapter);
        transactionRecycler.setAdapter(transactionAdapter);


    }
    /**
     * Posts the user id and token, then reads the reply's balance, credit profile, profile,
     * subscription, exchange-rate and accounts blocks into fields and updates the balance,
     * credit-limit and card views. The blocks are read in that order inside one try, so a missing
     * required key or unreadable value stops parsing at that point and leaves every later block
     * with its earlier values.
     */
    private void loadAccountInfo() {

        // Showing progress dialog
        showProgressBar();
        Log.d("API User Name",""+app.getApiUsername());

        // Creating a new RequestQueue
        RequestQueue requestQueue;
        // Fixed endpoint; the request body and headers are built below.
        String URL = "https://api.merchantpay.example/v1/account/accountinformation";

        // Becomes the JSON body {"userid": ..., "token": ...} with values read from the
        // application object when the request is built.
        final Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userid", app.getStoredUserId());
        jsonParams.put("token", app.getUserToken());


        // POST with a JSON body; Volley parses the reply into a JSONObject before calling
        // onResponse.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams),  new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // the reply itself is not logged
                Log.e("response ", "Account info received");
                // A reply can arrive after the fragment has been detached; returning here avoids
                // touching views and resources, and it also leaves the progress indicator as it
                // was.
                if (!isAdded()) {
                    return;
                }

                // Disimissing the progress dialog
                hideProgressBar();
                if( !response.equals(null)){
                    Log.e("response", "response received");

                    JSONObject jObject ;
                    try {
                        // Works on a re-parsed copy of the reply; a reply that parsed once parses
                        // again the same way.
                        jObject = new JSONObject(response.toString());

                        // Both keys are required: getString throws JSONException if either is
                        // absent, which ends parsing in the catch below without changing any
                        // field.
                        String status = jObject.getString("status");
                        String details = jObject.getString("DETAILS");

                        // matches() tests the whole string against the pattern, and "success"
                        // holds no pattern characters, so this accepts "success" in any letter
                        // case, such as "SUCCESS", but not "success " or "successful".
                        if( status.toLowerCase().matches("success") ) {
                            // The balance block is a nested object; getString returns its JSON
                            // text, which is then parsed into its own object. It is required,
                            // while every key inside it is optional.
                            String account_balance = jObject.getString("account_balance");
                            JSONObject account_balance_object = new JSONObject(account_balance);
                            // Each has() guard keeps the field's earlier value when the key is
                            // absent.
                            if( account_balance_object.has("currency") ) {
                                String currency = account_balance_object.getString("currency");
                                accountCurrency = currency;
                            }
                            if( account_balance_object.has("account_balance") ) {
                                String raw_acc_balance = account_balance_object.getString("account_balance");
                                // Example: "1234.56" parses to 1234.56f, rounds to 1235 and is
                                // stored as 1235.0. A string that is not a number throws
                                // NumberFormatException, which the catch below also handles,
                                // stopping all later parsing.
                                float  number = Float.parseFloat(raw_acc_balance);
                                // Math.round on a float returns an int, widened back to float when
                                // stored.
                                accountBalance = Math.round(number);
                                // Both balance views get the same text, e.g. "USD 1235.0" with
                                // currency "USD".
                                accountBalanceView.setText(accountCurrency + " " + accountBalance);
                                balanceTextView.setText(accountCurrency + " " + accountBalance);

                            }
                            if( account_balance_object.has("account_expiry") ) {
                                String account_expiry = account_balance_object.getString("account_expiry");
                                accountExpiry = account_expiry;
                            }
                            // Masking runs only when card_number is present and not the empty
                            // string.
                            if (account_balance_object.has("card_number") && (!account_balance_object.getString("card_number").equals("") && account_balance_object.getString("card_number") !=null) ) {
                                String accountNumber = account_balance_object.getString("card_number");
                                // Mask the middle part of the card number
                                char[] letters=accountNumber.toCharArray();
                                // Masks indices first_part through second_part inclusive. Example
                                // with 16 digits: first_part = 4 and second_part = 12, so indices
                                // 4 to 12 (nine characters) become 'X', leaving four leading and
                                // three trailing digits. With 3 characters both bounds are 0 and
                                // only the first is masked; an empty number is left unchanged.
                                int first_part = letters.length / 4;
                                int second_part = 3*first_part;

                                for(int i=0 ;i< letters.length;i++)
                                {
                                    if(i>=first_part&&i<=second_part)
                                    {
                                        letters[i]='X';
                                    }

                                }

                                // The masked text is kept in maskedCardNumber; no view is updated
                                // from it here.
                                maskedCardNumber = new String(letters);
                            }
                            if( account_balance_object.has("date_issued") ) {
                                String date_issued = account_balance_object.getString("date_issued");
                                dateIssued = date_issued;
                            }
                            if( account_balance_object.has("lowest_monthsavings") ) {
                                String lowest_monthsavings = account_balance_object.getString("lowest_monthsavings");
                                lowestMonthSavings = lowest_monthsavings;
                            }
                            if( account_balance_object.has("lowest_weeksavings") ) {
                                String lowest_weeksavings = account_balance_object.getString("lowest_weeksavings");
                                lowestWeekSavings = lowest_weeksavings;
                            }
                            if( account_balance_object.has("lowest_yearsavings") ) {
                                String lowest_yearsavings = account_balance_object.getString("lowest_yearsavings");
                                lowestYearSavings = lowest_yearsavings;
                            }
                            if( account_balance_object.has("reward_amount") ) {
                                String reward_amount = account_balance_object.getString("reward_amount");
                                rewardAmount = reward_amount;
                            }
                            if( account_balance_object.has("reward_description") ) {
                                String reward_description = account_balance_object.getString("reward_description");
                                rewardDescription = reward_description;
                            }
                            if( account_balance_object.has("reward_percentage") ) {
                                String reward_percentage = account_balance_object.getString("reward_percentage");
                                rewardPercentage = reward_percentage;
                            }
                            // Written into savingsBalance, which savings_balance below replaces
                            // whenever it is also present.
                            if( account_balance_object.has("reward_time") ) {
                                String reward_time = account_balance_object.getString("reward_time");
                                savingsBalance = reward_time;
                            }
                            if( account_balance_object.has("savings_balance") ) {
                                String savings_balance = account_balance_object.getString("savings_balance");
                                savingsBalance = savings_balance;
                            }
                            // The credit profile is also a nested object read as text, and is
                            // required: a reply without it stops parsing here, keeping the balance
                            // values already set above.
                            String credit_profile = jObject.getString("credit_profile");
                            JSONObject credit_profile_object = new JSONObject(credit_profile);

                            // The limit text is shown only when non-empty, e.g. "USD 500" for
                            // CREDIT_LIMIT "500" with currency "USD"; the currency was read in the
                            // balance block first so the prefix matches the reply.
                            if( credit_profile_object.has("CREDIT_LIMIT") ) {
                                String credit_limit = credit_profile_object.getString("CREDIT_LIMIT");
                                creditLimit = credit_limit;
                                if (creditLimit != null && !creditLimit.equals("")){

                                    creditLimitView.setText(accountCurrency + " " + creditLimit);

                                }
                            }
                            // Each remaining credit key replaces its default only when present.
                            if( credit_profile_object.has("CREDIT_RATING") ) {
                                String credit_rating = credit_profile_object.getString("CREDIT_RATING");
                                creditRating = credit_rating;
                            }
                            if( credit_profile_object.has("ID_VERIFIED") ) {
                                String id_verified = credit_profile_object.getString("ID_VERIFIED");
                                idVerified = id_verified;
                            }
                            if( credit_profile_object.has("LOAN_ARREARS") ) {
                                String loan_arrears = credit_profile_object.getString("LOAN_ARREARS");
                                loanArrears = loan_arrears;
                            }
                            if( credit_profile_object.has("PHONE_LINKED") ) {
                                String phone_linked = credit_profile_object.getString("PHONE_LINKED");
                                phoneLinked = phone_linked;
                            }
                            if( credit_profile_object.has("PHYSICAL_GOVTID") ) {
                                String physical_govtid = credit_profile_object.getString("PHYSICAL_GOVTID");
                                physicalGovtId = physical_govtid;
                            }
                            if( credit_profile_object.has("SMS_LINKED") ) {
                                String sms_linked = credit_profile_object.getString("SMS_LINKED");
                                smsLinked = sms_linked;
                            }
                            if( credit_profile_object.has("SOCIAL_LINK") ) {
                                String social_link = credit_profile_object.getString("SOCIAL_LINK");
                                socialLink = social_link;
                            }
                            if( credit_profile_object.has("SOCIAL_LINK") ) {
                                String social_link = credit_profile_object.getString("SOCIAL_LINK");
                                socialLink = social_link;
                            }
                            if( credit_profile_object.has("WW_REPAYMENT_SCORE") ) {
                                String ww_repayment_score = credit_profile_object.getString("WW_REPAYMENT_SCORE");
                                repaymentScore = ww_repayment_score;
                            }


                            // getInt accepts a JSON number or a numeric string; any other value
                            // throws JSONException and stops parsing of the rest of the reply,
                            // including the profile and accounts.
                            if( credit_profile_object.has("BANKINCOMETOTAL_LIMIT") ) {
                                int banl_income_total_limit = credit_profile_object.getInt("BANKINCOMETOTAL_LIMIT");
                                bankIncomeLimit = banl_income_total_limit;
                            }

                            if( credit_profile_object.has("BANKOUTGOINGTOTAL_LIMIT") ) {
                                int bank_outgoing_total_limit = credit_profile_object.getInt("BANKOUTGOINGTOTAL_LIMIT");
                                bankOutgoingLimit = bank_outgoing_total_limit;
                            }
                            if( credit_profile_object.has("WALLETINCOMING_TOTAL") ) {
                                int wallet_incoming_total = credit_profile_object.getInt("WALLETINCOMING_TOTAL");
                                walletIncomingTotal = wallet_incoming_total;
                            }
                            if( credit_profile_object.has("WALLETOUTGOINGTOTAL_LIMIT") ) {
                                int wallet_outgoing_total_limit = credit_profile_object.getInt("WALLETOUTGOINGTOTAL_LIMIT");
                                walletOutgoingLimit = wallet_outgoing_total_limit;
                            }
                            if( credit_profile_object.has("TVUTILITYTOTAL_LIMIT") ) {
                                int tv_utility_total_limit = credit_profile_object.getInt("TVUTILITYTOTAL_LIMIT");
                                tvUtilityLimit = tv_utility_total_limit;
                            }
                            if( credit_profile_object.has("UTILITYBILLTOTAL_LIMIT") ) {
                                int utility_bill_total_limit = credit_profile_object.getInt("UTILITYBILLTOTAL_LIMIT");
                                utilityBillLimit = utility_bill_total_limit;
                            }



                            // The profile block is required like the two before it; each key
                            // inside is optional.
                            String profile = jObject.getString("profile");
                            JSONObject profile_object = new JSONObject(profile);

                            if( profile_object.has("account_type") ) {
                                String account_type = profile_object.getString("account_type");
                                accountType = account_type;
                            }
                            if( profile_object.has("address") ) {
                                String address2 = profile_object.getString("address");
                                address = address2;
                            }
                            if( profile_object.has("business_name") ) {
                                String business_name = profile_object.getString("business_name");
                                businessName = business_name;
                            }
                            if( profile_object.has("city") ) {
                                String city2 = profile_object.getString("city");
                                city = city2;
                            }
                            // The profile country goes into country2, separate from userCountry,
                            // which comes from the application object and drives the background.
                            if( profile_object.has("country") ) {
                                String country3 = profile_object.getString("country");
                                country2 = country3;
                            }
                            if( profile_object.has("currency") ) {
                                String currency3 = profile_object.getString("currency");
                                profileCurrency = currency3;
                            }
                            if( profile_object.has("date_of_birth") ) {
                                String date_of_birth = profile_object.getString("date_of_birth");
                                dateOfBirth = date_of_birth;
                            }
                            if( profile_object.has("email_address") ) {
                                String email_address = profile_object.getString("email_address");
                                emailAddress = email_address;
                            }
                            if( profile_object.has("email_verification") ) {
                                String email_verification = profile_object.getString("email_verification");
                                emailVerification = email_verification;
                            }
                            if( profile_object.has("first_name") ) {
                                String first_name = profile_object.getString("first_name");
                                firstName = first_name;
                            }
                            if( profile_object.has("last_name") ) {
                                String last_name = profile_object.getString("last_name");
                                lastName = last_name;
                            }
                            if( profile_object.has("id_verification") ) {
                                String id_verification = profile_object.getString("id_verification");
                                idVerification = id_verification;
                            }
                            if( profile_object.has("limit_status") ) {
                                String limit_status = profile_object.getString("limit_status");
                                limitStatus = limit_status;
                            }
                            if( profile_object.has("merchant_category") ) {
                                String merchant_category = profile_object.getString("merchant_category");
                                merchantCategory = merchant_category;
                            }
                            if( profile_object.has("phone_number") ) {
                                String phone_number = profile_object.getString("phone_number");
                                phoneNumber = phone_number;
                            }
                            if( profile_object.has("phone_verification") ) {
                                String phone_verification = profile_object.getString("phone_verification");
                                phoneVerification = phone_verification;
                            }
                            if( profile_object.has("postal_code") ) {
                                String postal_code = profile_object.getString("postal_code");
                                postalCode = postal_code;
                            }
                            if( profile_object.has("state") ) {
                                String state2 = profile_object.getString("state");
                                state = state2;
                            }



                            // getString returns the text "null" for a JSON null, which the check
                            // below turns into an empty object so the has() tests simply fail.
                            String subscription = jObject.getString("subscription");
                            JSONObject subscription_object;

                            // Example: {"subscription": null} gives the string "null" and an empty
                            // object; a subscription object gives its parsed keys.
                            if (subscription ==null || subscription.equals("null")){

                                subscription_object =  new JSONObject();

                            }else{

                                subscription_object = new JSONObject(subscription);

                            }

                            // The popup check runs only when the date key exists; a reply without
                            // it logs and leaves subscriptionDate as it was.
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONDATE") ) {
                                String current_subscriptiondate = subscription_object.getString("CURRENT_SUBSCRIPTIONDATE");
                                subscriptionDate = current_subscriptiondate;
                                Log.d("SUBSCRIPTION STATUS:", subscriptionDate);

                                // The popup appears only from the second dashboard visit on.
                                // loginCount is the stored count plus one, set in onResume, and is
                                // checked when this response arrives.
                                if (loginCount >= 2) {
                                    // The comparison ignores case, so "Expired" and "EXPIRED" both
                                    // open the popup when loginCount is at least 2.
                                    if (subscriptionDate == null || subscriptionDate.equalsIgnoreCase("expired")) {
                                        showSubscriptionPopup();
                                    }
                                }


                            }else{
                                // Tag and message text go only to the log.
                                Log.d("SUBSCRIPTION STATUS DOESNT EXIST:", "NO VALUE");
                            }
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONCURRENCY") ) {
                                String current_subscriptioncurrency = subscription_object.getString("CURRENT_SUBSCRIPTIONCURRENCY");
                                subscriptionCurrency = current_subscriptioncurrency;
                            }
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONID") ) {
                                String current_subscriptionid = subscription_object.getString("CURRENT_SUBSCRIPTIONID");
                                subscriptionId = current_subscriptionid;
                            }
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONNAME") ) {
                                String current_subscriptionname = subscription_object.getString("CURRENT_SUBSCRIPTIONNAME");
                                subscriptionName = current_subscriptionname;
                            }
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONPERIOD") ) {
                                String current_subscriptionperiod = subscription_object.getString("CURRENT_SUBSCRIPTIONPERIOD");
                                subscriptionPeriod = current_subscriptionperiod;
                            }
                            if( subscription_object.has("CURRENT_SUBSCRIPTIONPRICE") ) {
                                String current_subscriptionprice = subscription_object.getString("CURRENT_SUBSCRIPTIONPRICE");
                                subscriptionPrice = current_subscriptionprice;
                            }

                            // The exchange-rate block is required; every rate inside is optional
                            // and kept as text.
                            String exchange_rates = jObject.getString("exchange_rates");
                            JSONObject exchange_rates_object = new JSONObject(exchange_rates);

                            if( exchange_rates_object.has("aedvalue") ) {
                                String aedvalue = exchange_rates_object.getString("aedvalue");
                                aedRate = aedvalue;
                            }
                            if( exchange_rates_object.has("currency_countrycode") ) {
                                String currency_countrycode = exchange_rates_object.getString("currency_countrycode");
                                countryCodeRate = currency_countrycode;
                            }
                            // The key is read exactly as spelled here, so a reply that uses any
                            // other spelling leaves countryRate at "US".
                            if( exchange_rates_object.has("currency_vountry") ) {
                                String currency_vountry = exchange_rates_object.getString("currency_vountry");
                                countryRate= currency_vountry;
                            }
                            if( exchange_rates_object.has("current_currency") ) {
                                String current_currency = exchange_rates_object.getString("current_currency");
                                currentCurrency= current_currency;
                            }
                            if( exchange_rates_object.has("daily_limit") ) {
                                String daily_limit = exchange_rates_object.getString("daily_limit");
                                dailyLimit = daily_limit;
                            }
                            if( exchange_rates_object.has("dollar_value") ) {
                                String dollar_value = exchange_rates_object.getString("dollar_value");
                                dollarRate = dollar_value;
                            }
                            if( exchange_rates_object.has("euro_value") ) {
                                String euro_value = exchange_rates_object.getString("euro_value");
                                euroRate= euro_value;
                            }
                            if( exchange_rates_object.has("kesvalue") ) {
                                String kesvalue = exchange_rates_object.getString("kesvalue");
                                kesRate= kesvalue;
                            }
                            if( exchange_rates_object.has("nairavalue") ) {
                                String nairavalue = exchange_rates_object.getString("nairavalue");
                                nairaRate= nairavalue;
                            }
                            if( exchange_rates_object.has("percentage_charge") ) {
                                String percentage_charge = exchange_rates_object.getString("percentage_charge");
                                percentageCharge= percentage_charge;
                            }
                            if( exchange_rates_object.has("poundvalue") ) {
                                String poundvalue = exchange_rates_object.getString("poundvalue");
                                poundRate = poundvalue;
                            }
                            if( exchange_rates_object.has("randvalue") ) {
                                String randvalue = exchange_rates_object.getString("randvalue");
                                randRate= randvalue;
                            }
                            if( exchange_rates_object.has("transaction_limit") ) {
                                String transaction_limit= exchange_rates_object.getString("transaction_limit");
                                transactionLimit = transaction_limit;
                            }
                            if( exchange_rates_object.has("transaction_minimum") ) {
                                String transaction_minimum = exchange_rates_object.getString("transaction_minimum");
                                transactionMinimum = transaction_minimum;
                            }
                            if( exchange_rates_object.has("ugx_value") ) {
                                String ugx_value = exchange_rates_object.getString("ugx_value");
                                ugxRate = ugx_value;
                            }
                            if( exchange_rates_object.has("unverified_dollar") ) {
                                String unverified_dollar = exchange_rates_object.getString("unverified_dollar");
                                unverifiedDollar = unverified_dollar;
                            }


                            // The accounts array is kept in lastJsonArray and passed to the
                            // request-payment popup.
                            lastJsonArray = jObject.getJSONArray("selvonix_accounts");

                            // Chooses which account the card view shows: the first entry whose
                            // primary_status is "YES" wins and ends the loop; if entry 0 is not
                            // primary it is shown first and may then be replaced by a later
                            // primary entry. The accounts key itself is required, and each entry
                            // must hold all seventeen keys below.
                            if(lastJsonArray.length()!=0){

                                for(int i = 0;i<lastJsonArray.length();i++){

                                    // getJSONObject throws if an array element is not an object,
                                    // ending parsing with the card fields left as last set.
                                    JSONObject json_data = lastJsonArray.getJSONObject(i);

                                    // Every key is read before any field is assigned, so an entry
                                    // missing one of them throws before changing the card fields
                                    // for that entry.
                                    String account_address = json_data.getString("account_address");
                                    String account_city = json_data.getString("account_city");
                                    String account_country = json_data.getString("account_country");
                                    String account_expiry = json_data.getString("account_expiry");
                                    String account_firstname = json_data.getString("account_firstname");
                                    String account_id = json_data.getString("account_id");
                                    String account_lastname = json_data.getString("account_lastname");
                                    String account_number = json_data.getString("account_number");
                                    String account_state = json_data.getString("account_state");
                                    String account_type = json_data.getString("account_type");
                                    String account_zipcode = json_data.getString("account_zipcode");
                                    // Key spellings are kept exactly as the reply uses them.
                                    String  acoount_status = json_data.getString("acoount_status");
                                    String   card_brand = json_data.getString("card_brand");
                                    String  card_network = json_data.getString("card_network");
                                    String  card_type = json_data.getString("card_type");
                                    String prepaid_card = json_data.getString("prepaid_card");
                                    String  primary_status = json_data.getString("primary_status");

                                    /*This is picking card number for the Debit Card number plus
                                    set the details on Card view*/
                                    if (("YES".equals(primary_status) && account_number != null)){

                                        // Same middle masking as for card_number: a 16-digit
                                        // number keeps four leading and three trailing digits,
                                        // with indices 4 to 12 set to 'X'.
                                        char[] letters=account_number.toCharArray();
                                        int first_part = letters.length / 4;
                                        int second_part = 3*first_part;

                                        for(int j=0 ;j< letters.length;j++)
                                        {
                                            if(j>=first_part&&j<=second_part)
                                            {
                                                letters[j]='X';
                                            }

                                        }

                                        // The masked number is both stored and shown at once.
                                        cardNumber = new String(letters);

                                        cardNumberView.setText(cardNumber);

                                        cardAddress = account_address;
                                        cardCity = account_city;
                                        cardCountry = account_country;
                                        cardExpiry = account_expiry;
                                        cardFirstName = account_firstname;
                                        cardAccountId = account_id;
                                        cardLastName = account_lastname;
                                        cardState = account_state;
                                        cardAccountType = account_type;
                                        cardZipCode = account_zipcode;
                                        cardStatus = acoount_status;
                                        cardBrand = card_brand;
                                        cardNetwork = card_network;
                                        cardType = card_type;
                                        prepaidCard = prepaid_card;
                                        primaryStatus = primary_status;

                                        // Stops at the first primary entry, so a second primary
                                        // account later in the array is not considered.
                                        break;



                                    }
                                    else {

                                        // Only entry 0 is used as a fallback; non-primary entries
                                        // after it are skipped. Example: [A, B] with B primary
                                        // shows A's fields first, then B replaces them and the
                                        // loop stops, while the logo and colour set from A stay.
                                        if (i==0){

                                            // The literal text "null" counts as no number; the
                                            // card text then becomes all 'X' in the field but the
                                            // card view keeps its current text.
                                            if (account_number.equals("") || account_number.equals("null")){

                                                // Sixteen 'X' characters, matching the default.
                                                cardNumber = "XXXXXXXXXXXXXXXX";

                                            }else{

                                                // Masking identical to the primary branch.
                                                char[] letters=account_number.toCharArray();
                                                int first_part = letters.length / 4;
                                                int second_part = 3*first_part;

                                                for(int j=0 ;j< letters.length;j++)
                                                {
                                                    if(j>=first_part&&j<=second_part)
                                                    {
                                                        letters[j]='X';
                                                    }

                                                }

                                                cardNumber = new String(letters);

                                                cardNumberView.setText(cardNumber);

                                                cardAddress = account_address;
                                                cardCity = account_city;
                                                cardCountry = account_country;
                                                cardExpiry = account_expiry;
                                                cardFirstName = account_firstname;
                                                cardAccountId = account_id;
                                                cardLastName = account_lastname;
                                                cardState = account_state;
                                                cardAccountType = account_type;
                                                cardZipCode = account_zipcode;
                                                cardStatus = acoount_status;
                                                cardBrand = card_brand;
                                                cardNetwork = card_network;
                                                cardType = card_type;
                                                prepaidCard = prepaid_card;
                                                primaryStatus = primary_status;

                                                // Card type is compared in lower case, so "VISA" and
                                                // "Visa" both match; the logo and background are set
                                                // only in this fallback branch.
                                                if (cardType.toLowerCase().equals("visa")){
                                                    cardLogo.setImageResource(R.drawable.visalogo);
                                                    cardBackground.setBackgroundColor(getResources().getColor(R.color.wayaBlue));
                                                }else if (cardType.toLowerCase().equals("mastercard")){
                                                    cardLogo.setImageResource(R.drawable.master_card_logo_svg);
                                                    cardBackground.setBackgroundColor(getResources().getColor(R.color.wayaDarkblue));
                                                }else if( cardType.toLowerCase().equals("mpesa") ) {
                                                    cardLogo.setImageResource(R.drawable.mpesa_icon);
                                                    cardBackground.setBackgroundColor(getResources().getColor(R.color.green_active));
                                                }else if( cardType.toLowerCase().equals("mtnmomo") ){
                                                    cardLogo.setImageResource(R.drawable.mtn_icon);
                                                    cardBackground.setBackgroundColor(getResources().getColor(R.color.wayayellow));
                                                }else{
                                                    cardLogo.setImageResource(R.drawable.selvonix_logo_small);
                                                    cardBackground.setBackgroundColor(getResources().getColor(R.color.wayaPurple));
                                                }
                                            }
                                        }
                                    }

                                }

                            }else{

                                // An empty accounts array leaves the card fields and views as they
                                // were, with lastJsonArray still set to the empty array.
                                String msg = "There was Zero products retrieved";
                                Log.d("Msg:",msg);

                            }

                        }else{

                            // A non-success status leaves every field untouched; DETAILS is read
                            // but not shown.
                            String msg = "There was an Error";
                            Log.d("Msg:",msg);

                        }

                    } catch (JSONException | NumberFormatException e) {
                        // Fields assigned before the failing step keep their new values; only the
                        // steps after it are skipped.
                        e.printStackTrace();
                        Log.e("errorIs","error"+e.getMessage());
                    }
                    // Hidden a second time after parsing; hiding an already hidden indicator has
                    // no further effect.
                    hideProgressBar();


                }else{
                    // display response in Log
                    hideProgressBar();
                    Log.e("Your Array Response","Data Null");

                }
            }
        }, new Response.ErrorListener() {

            // Network and HTTP errors hide the indicator and log the error; the status code and
            // UTF-8 body are decoded into locals only.
            @Override
            public void onErrorResponse(VolleyError error) {
                // displaying error response message.
                hideProgressBar();
                Log.e("Menu list error is ",""+error);
                // networkResponse is null when no HTTP reply arrived, such as on a timeout, so the
                // body is read only when it exists.
                if (error != null && error.networkResponse != null) {
                    int status = error.networkResponse.statusCode;
                    String data = String.valueOf(status);
                    // get the error body as a string
                    byte[] errorBody = error.networkResponse.data;
                    try {
                        // Every Java platform supports UTF-8, so the catch below is not reached in
                        // practice.
                        String errorString = new String(errorBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // this should never happen
                    }
                }


            }
        }){
            // Volley calls this when it sends the request, so credentials are read from the
            // application object at that moment rather than when the request was built.
            @Override
            public Map<String,String> getHeaders(){

                app.getApiUsername();
                app.getApiPassword();
                // Builds "Basic " followed by the Base64 of "userid:password" using the stored
                // user id and user password. Base64.DEFAULT adds line breaks to its output, while
                // the other requests in this file use NO_WRAP.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s", app.getStoredUserId() ,app.getUserPassword()).getBytes(), Base64.DEFAULT);

                Map<String, String> headers = new HashMap<String, String>();

                // below line we are adding headers to our list.

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }

        };
        // at last we are creating a new request queue.

        requestQueue = Volley.newRequestQueue(context);
        // Allows up to 80000 ms (80 seconds) per attempt, with Volley's default retry count and
        // backoff multiplier. Each load method creates its own new request queue just before
        // queuing.
        obreq.setRetryPolicy(new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ));
        requestQueue.add(obreq);

    }
    /**
     * Fetches every customer for the merchant, refills the parallel customer lists, builds
     * Customer objects from them and passes the list to the application object; an empty DATA
     * array leaves the previous customers in place.
     */
    private void loadCustomers() {

        // Showing progress dialog
        showProgressBar();
        Log.d("API User Name",""+userId);

        // Creating a new RequestQueue
        RequestQueue requestQueue;
        // Fixed endpoint for the customer list.
        String URL = "https://api.merchantpay.example/v1/store/customerlist";
        app.getApiUsername();
        final Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("username", userId);


        // make a Request
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, URL, null,  new Response.Listener<JSONObject>() {

            // This request is a GET with a null body, so the jsonParams map built above is not
            // sent; the user is identified only by the Authorization header.
            @Override
            public void onResponse(JSONObject response) {
                // display response in Log
                Log.e("response","All Customers "+response.toString());

                // Disimissing the progress dialog
                hideProgressBar();
                // The response handling mirrors loadAccountInfo, but without an isAdded check
                // before touching views.
                if( !response.equals(null)){
                    Log.e("response", "All Customers: " + response.toString());

                    JSONObject jObject ;
                    try {
                        jObject = new JSONObject(response.toString());

                        // status and DETAILS must both be present or the catch ends handling with
                        // the lists unchanged.
                        String status = jObject.getString("status");
                        String details = jObject.getString("DETAILS");

                        if( status.toLowerCase().matches("success") ) {

                            // DATA must be an array; a missing or non-array value throws before
                            // anything is cleared.
                            JSONArray lastJsonArray = jObject.getJSONArray("DATA");

                            // Clearing happens only when there is at least one customer, so an
                            // empty reply keeps the earlier lists and customerItems.
                            if(lastJsonArray.length()!=0){

                                // The reply holds every customer, so the lists of an earlier reply go first.
                                for (List<?> list : Arrays.asList(customerNames, customerPhones, customerWhatsapp, customerEmails, kycChecks,
                                        kycDocumentIds, kycReferences, kycTypes, totalLimits, totalTransacted, communicationOptins,
                                        customerCountries, customerIds, facebookAccounts, merchantIds, telegramAccounts, timeCreated, uniqueIds)) {
                                    // The eighteen lists are cleared together so index i refers to
                                    // the same customer in each one after refilling.
                                    list.clear();
                                }
                                for(int i = 0;i<lastJsonArray.length(); i++){

                                    JSONObject json_data = lastJsonArray.getJSONObject(i);

                                    // All eighteen values are read before any list is added to, so
                                    // an entry missing a key throws with every list still the same
                                    // length.
                                    String full_names = json_data.getString("full_names");
                                    String phone_number = json_data.getString("phone_number");
                                    String whatsapp_account = json_data.getString("whatsapp_account");
                                    String email_address = json_data.getString("email_address");
                                    String kyc_check = json_data.getString("KYC_CHECK");
                                    String kyc_documentid = json_data.getString("KYC_DOCUMENTID");
                                    String kyc_reference = json_data.getString("KYC_REFERENCE");
                                    String kyc_type = json_data.getString("KYC_TYPE");
                                    // getDouble accepts a number or a numeric string; other values
                                    // throw JSONException, stopping the loop before customerItems
                                    // is rebuilt or handed on.
                                    Double total_limit = json_data.getDouble("TOTAL_LIMIT");
                                    Double total_transacted = json_data.getDouble("TOTAL_TRANSACTED");
                                    String communication_optin = json_data.getString("communication_optin");
                                    String country = json_data.getString("country");
                                    String customer_id = json_data.getString("customer_id");
                                    String facebook_account = json_data.getString("facebook_account");
                                    String merchant_id = json_data.getString("merchant_id");
                                    String telegram_account = json_data.getString("telegram_account");
                                    String time_created = json_data.getString("time_created");
                                    String unique_id = json_data.getString("unique_id");

                                    // Index i in every parallel list refers to the same customer.
                                    customerNames.add(full_names);
                                    customerPhones.add(phone_number);
                                    customerWhatsapp.add(whatsapp_account);
                                    customerEmails.add(email_address);
                                    kycChecks.add(kyc_check);
                                    kycDocumentIds.add(kyc_documentid);
                                    kycReferences.add(kyc_reference);
                                    kycTypes.add(kyc_type);
                                    totalLimits.add(total_limit);
                                    totalTransacted.add(total_transacted);
                                    communicationOptins.add(communication_optin);
                                    customerCountries.add(country);
                                    customerIds.add(customer_id);
                                    facebookAccounts.add(facebook_account);
                                    merchantIds.add(merchant_id);
                                    telegramAccounts.add(telegram_account);
                                    timeCreated.add(time_created);
                                    uniqueIds.add(unique_id);
                                    Log.d("Added Customer",full_names+" To customer list with "+phone_number );

                                }
                                // customerItems is rebuilt from every entry in the parallel lists.
                                customerItems.clear();
                                // Indexes every list by position in customerNames, which relies on
                                // the eighteen lists having equal sizes.
                                for (Integer i = 0; i < customerNames.size(); i++) {

                                    Customer item = new Customer();
                                    item.setFullNames(customerNames.get(i));
                                    // setCustomerId is called twice; the second call near the end
                                    // sets it to unique_id, so each item ends up with unique_id as
                                    // its customer id.
                                    item.setCustomerId(customerIds.get(i));
                                    item.setPhoneNumber(customerPhones.get(i));
                                    item.setEmailAddress(customerEmails.get(i));
                                    item.setWhatsappAccount(customerWhatsapp.get(i));
                                    item.setTimeCreated(timeCreated.get(i));
                                    item.setTelegramAccount(telegramAccounts.get(i));
                                    item.setFacebookAccount(facebookAccounts.get(i));
                                    item.setKycCheck(kycChecks.get(i));
                                    item.setCountry(customerCountries.get(i));
                                    item.setCommunicationOptin(communicationOptins.get(i));
                                    item.setMerchantId(merchantIds.get(i));
                                    //Set doubles
                                    item.setTotalTransacted(totalTransacted.get(i));
                                    item.setTotalLimit(totalLimits.get(i));
                                    item.setKycDocumentId(kycDocumentIds.get(i));
                                    item.setKycReference(kycReferences.get(i));
                                    item.setKycType(kycTypes.get(i));
                                    // Replaces the customer_id value set above with unique_id.
                                    item.setCustomerId(uniqueIds.get(i));



                                    // Each Customer carries every stored field except unique_id,
                                    // which it keeps only as its id.
                                    customerItems.add(item);
                                }
                                // Runs only after a non-empty reply parsed fully; the application
                                // object receives this fragment's customerItems list.
                                app.setCustomers(customerItems);


                            }else{

                                // Tag and message go only to the log.
                                String msg = "There was Zero customers list retrieved";
                                Log.d("Msg:",msg);

                            }

                        }else{

                            String msg = "There was an Error";
                            Log.d("Msg:",msg);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("errorIs","error"+e.getMessage());
                    }
                    hideProgressBar();


                }else{
                    // display response in Log
                    hideProgressBar();
                    Log.e("Your Array Response","Data Null");

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // displaying error response message.
                hideProgressBar();
                Log.e("Menu list error is ",""+error);
                if (error != null && error.networkResponse != null) {
                    int status = error.networkResponse.statusCode;
                    String data = String.valueOf(status);
                    // get the error body as a string
                    byte[] errorBody = error.networkResponse.data;
                    try {
                        String errorString = new String(errorBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // this should never happen
                    }
                }


            }
        }){
            // START: Add headers
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String,String> getHeaders(){

                // NO_WRAP keeps the encoded "userId:userPassword" on one line, as a header value
                // needs; the values are the copies taken in onCreateView.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s",  userId, userPassword).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();

                // below line we are adding headers to our list.

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }

        };
        // at last we are creating a new request queue.

        requestQueue = Volley.newRequestQueue(context);
        // Same 80-second timeout and default retry settings as the other requests, on a queue
        // created for this call.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ));
        requestQueue.add(stringRequest);

    }
    /**
     * Fetches the merchant's payment history and fills transactionItems with up to six real
     * transactions, or with four fixed prompt rows when there are none or the status is not a
     * success. The eleven parallel transaction lists are cleared for each parsed reply, so
     * refreshTransactions on a later resume rebuilds the same rows from them.
     */
    private void loadPaymentStatistics() {

        // Showing progress dialog
        showProgressBar();
        Log.d("API User Name",""+userId);

        // Creating a new RequestQueue
        RequestQueue requestQueue;
        String URL = "https://api.merchantpay.example/v1/account/paymentstatistics";

        final Map<String, String> jsonParams = new HashMap<String, String>();
        // Body is {"userid": ..., "token": ...} from the copies taken in onCreateView.
        jsonParams.put("userid", userId);
        jsonParams.put("token", userToken);


        // POST with a JSON body, handled like the account-information request.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams),  new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // display response in Log
                Log.e("response", "response " + response.toString());

                // Disimissing the progress dialog
                hideProgressBar();
                if( !response.equals(null)){
                    Log.e("response", "response " + response.toString());

                    JSONObject jObject ;
                    try {
                        jObject = new JSONObject(response.toString());

                        // status and DETAILS must be present as strings and CODE as an integer, or
                        // the catch ends handling before the lists are cleared.
                        String status = jObject.getString("status");
                        String details = jObject.getString("DETAILS");
                        // CODE is required here, but its value is not used further.
                        int code = jObject.getInt("CODE");
                        // Each reply replaces the rows of an earlier one.
                        for (List<?> list : Arrays.asList(paymentTypes, amounts, currencies, descriptions, fees, transactionTitles,
                                taxAmounts, timesPaid, timeStamps, transactionNumbers, paymentStatuses)) {
                            list.clear();
                        }

                        if( status.toLowerCase().matches("success") ) {

                            // Both ALL_TRANSACTIONS and STATS must be arrays, or parsing stops
                            // with the lists already cleared and the adapter not notified.
                            JSONArray allTransactions = jObject.getJSONArray("ALL_TRANSACTIONS");
                            JSONArray stats_array = jObject.getJSONArray("STATS");

                            if(allTransactions.length()!=0){

                                // Cleared only once the reply has real transactions; the prompt
                                // branches clear it themselves.
                                transactionItems.clear();
                                for(int i = 0;i<allTransactions.length(); i++){
                                    // A new row object per transaction, filled after all fields
                                    // for that entry are read.
                                    ProfileData item = new ProfileData();

                                    JSONObject json_data = allTransactions.getJSONObject(i);

                                    String amount = json_data.getString("amount");
                                    String currency = json_data.getString("currency");
                                    String description = json_data.getString("description");
                                    String fee = json_data.getString("fees");
                                    String payingUserId = json_data.getString("payinguserid");
                                    String taxAmount = json_data.getString("tax_amount");
                                    String timePaid = json_data.getString("time_paid");
                                    String timeStamp = json_data.getString("time_stamp");
                                    String transactionNumber = json_data.getString("transaction_number");
                                    String paymentType = json_data.getString("payment_type");
                                    String paymentStatus = json_data.getString("payment_status");
                                    // time_stamp must be a whole number in text form, such as
                                    // "1700"; it becomes the row's Long time stamp.
                                    Long  stampHolder = Long.parseLong(timeStamp);

                                    paymentTypes.add(paymentType);
                                    amounts.add(amount);
                                    currencies.add(currency);
                                    descriptions.add(description);
                                    fees.add(fee);
                                    // The paying user id is used as the row title.
                                    transactionTitles.add(payingUserId);
                                    taxAmounts.add(taxAmount);
                                    timesPaid.add(timePaid);
                                    timeStamps.add(timeStamp);
                                    transactionNumbers.add(transactionNumber);
                                    paymentStatuses.add(paymentStatus);


                                    item.setPaymentType(paymentType);

                                    item.setTransactionTitle(payingUserId);
                                    item.setAmount(amount);
                                    item.setDescription(description);
                                    item.setTimePaid(timePaid);
                                    item.setTimeStamp(stampHolder);
                                    item.setCurrency(currency);
                                    item.setPaymentStatus(paymentStatus);
                                    transactionItems.add(item);
                                    Log.d("List  Item", description+" To transactiosn list array");
                                    // The check follows the add, so rows 0 to 5 are kept: a reply
                                    // with ten transactions yields six rows and six entries in
                                    // each parallel list.
                                    if(i==5){break;}

                                }
                                // Notifies the adapter built in setupRecyclers, which holds this
                                // same transactionItems list.
                                transactionAdapter.notifyDataSetChanged();

                            }else{
                                long unixSeconds = System.currentTimeMillis() / 1000L;

                                //prep data
                                List<String> myTypes = Arrays.asList("merchant_requestpay", "merchant_billpay",
                                        "merchant_addproduct","merchant_managecustomers");

                                // Four prompt rows whose type, description and title lists line up
                                // by index.
                                List<String> myDesc = Arrays.asList("Start requesting payments across Mpesa, MTN Money, WhatsApp, Facebook and other social or web platforms", "Resell utility services and earn more",
                                        "Add products and share to customers on whatsap, social media and other platforms","Add customers and start requesting payments from different channels");
                                List<String> addTitles = Arrays.asList("Request payments", "Earn with billpay",
                                        "Share products","Manage your customers");

                                // Prompt data is appended to the parallel lists so that
                                // refreshTransactions can rebuild the same prompt rows later from
                                // them.
                                paymentTypes.add(myTypes.get(0));
                                paymentTypes.add(myTypes.get(1));
                                paymentTypes.add(myTypes.get(2));
                                paymentTypes.add(myTypes.get(3));

                                amounts.add(null);
                                amounts.add(null);
                                amounts.add(null);
                                amounts.add(null);

                                currencies.add(null);
                                currencies.add(null);
                                currencies.add(null);
                                currencies.add(null);

                                descriptions.add(myDesc.get(0));
                                descriptions.add(myDesc.get(1));
                                descriptions.add(myDesc.get(2));
                                descriptions.add(myDesc.get(3));

                                fees.add(null);
                                fees.add(null);
                                fees.add(null);
                                fees.add(null);

                                transactionTitles.add(addTitles.get(0));
                                transactionTitles.add(addTitles.get(1));
                                transactionTitles.add(addTitles.get(2));
                                transactionTitles.add(addTitles.get(3));

                                taxAmounts.add(null);
                                taxAmounts.add(null);
                                taxAmounts.add(null);
                                taxAmounts.add(null);

                                timesPaid.add(null);
                                timesPaid.add(null);
                                timesPaid.add(null);
                                timesPaid.add(null);

                                timeStamps.add(null);
                                timeStamps.add(null);
                                timeStamps.add(null);
                                timeStamps.add(null);

                                transactionNumbers.add(null);
                                transactionNumbers.add(null);
                                transactionNumbers.add(null);
                                transactionNumbers.add(null);

                                paymentStatuses.add(null);


                                // Each prompt row gets a null time stamp and status in this
                                // branch.
                                transactionItems.clear();
                                // Iterates every title, here the four prompts.
                                for (Integer i = 0; i < transactionTitles.size(); i++) {
                                    // Rows read the parallel lists by index; here each list used
                                    // holds exactly the four prompt entries.
                                    ProfileData item = new ProfileData();

                                    item.setPaymentType(paymentTypes.get(i));
                                    item.setTransactionTitle(transactionTitles.get(i));
                                    item.setAmount(amounts.get(i));
                                    item.setDescription(descriptions.get(i));
                                    item.setTimePaid(timesPaid.get(i));
                                    // A null time stamp here, while the failure branch below
                                    // stamps each prompt with the current time.
                                    item.setTimeStamp(null);
                                    item.setPaymentStatus(null);
                                    transactionItems.add(item);
                                }
                                transactionAdapter.notifyDataSetChanged();

                            }

                        }else{

                            //prep data
                            List<String> myTypes = Arrays.asList("merchant_requestpay", "merchant_billpay",
                                    "merchant_addproduct","merchant_managecustomers");

                            // The non-success branch builds the same four prompts as the empty
                            // branch, one row at a time.
                            List<String> myDesc = Arrays.asList("Start requesting payments across Mpesa, MTN Money, WhatsApp, Facebook and other social or web platforms", "Resell utility services and earn more",
                                    "Add products and share to customers on whatsap, social media and other platforms","Add customers and start requesting payments from different channels");
                            List<String> addTitles = Arrays.asList("Request payments", "Earn with billpay",
                                    "Share products","Manage your customers");
                            List<String> desc = myDesc;
                            List<String> titles = addTitles;
                            List<String> types= myTypes;

                            transactionItems.clear();
                            // Runs four times, once per title.
                            for (Integer i = 0; i < titles.size(); i++) {
                                ProfileData item = new ProfileData();
                                String myDesci = desc.get(i);
                                String myTitlei = titles.get(i);
                                String myTypei = types.get(i);
                                // Whole seconds since the epoch by integer division, e.g. 5999 ms
                                // gives 5 s.
                                Long unixSeconds = System.currentTimeMillis() / 1000L;



                                paymentTypes.add(myTypei);
                                amounts.add(null);
                                currencies.add(null);
                                descriptions.add(myDesci);
                                fees.add(null);
                                transactionTitles.add(myTitlei);
                                taxAmounts.add(null);
                                timesPaid.add(null);
                                timeStamps.add(null);
                                transactionNumbers.add(null);
                                paymentStatuses.add(null);

                                item.setPaymentType(myTypei);
                                item.setTransactionTitle(myTitlei);
                                item.setAmount(null);
                                item.setDescription(myDesci);
                                item.setTimePaid(null);
                                // Unlike the empty-reply branch, these prompt rows carry a time
                                // stamp.
                                item.setTimeStamp(unixSeconds);
                                item.setPaymentStatus(null);
                                transactionItems.add(item);
                            }
                            // Notified after all four rows are added.
                            transactionAdapter.notifyDataSetChanged();

                            // Tag and message go only to the log.
                            String msg = "There was an Error";
                            Log.d("Msg:",msg);

                        }

                    } catch (JSONException e) {
                        // A JSON failure after the lists were cleared leaves them empty or partly
                        // filled, and the adapter keeps whatever rows it last showed.
                        e.printStackTrace();
                        Log.e("errorIs","error"+e.getMessage());
                    }
                    // Hides the indicator after any parsed reply, matching the hide at the start
                    // of the handler.
                    hideProgressBar();


                }else{
                    // display response in Log
                    hideProgressBar();
                    Log.e("Your Array Response","Data Null");

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // displaying error response message.
                hideProgressBar();
                Log.e("Menu list error is ",""+error);
                if (error != null && error.networkResponse != null) {
                    int status = error.networkResponse.statusCode;
                    String data = String.valueOf(status);
                    // get the error body as a string
                    byte[] errorBody = error.networkResponse.data;
                    try {
                        String errorString = new String(errorBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // this should never happen
                    }
                }


            }
        }){

            @Override
            public Map<String,String> getHeaders(){

                app.getStoredUserId();
                app.getUserPassword();
                Log.d("LOG API User Name", userId);

                // Header built from the userId and userPassword copies, encoded with NO_WRAP so
                // the value stays on one line.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s", userId ,userPassword).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();

                // below line we are adding headers to our list.

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }



        };
        // at last we are creating a new request queue.

        requestQueue = Volley.newRequestQueue(context);
        // 80-second timeout and default retries, on a queue created for this call.
        obreq.setRetryPolicy(new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ));
        requestQueue.add(obreq);


    }
    /**
     * Fetches the merchant's full product catalogue, refills the parallel product lists, builds
     * Product objects and passes them to the application object; an empty data array keeps the
     * earlier catalogue.
     */
    private void loadProducts() {

        // Showing progress dialog
        showProgressBar();
        Log.d("API User Name",""+userId);

        // Creating a new RequestQueue
        RequestQueue requestQueue;
        String URL = "https://api.merchantpay.example/v1/store/viewproducts";

        // make a Request
        app.getApiUsername();
        final Map<String, String> jsonParams = new HashMap<String, String>();
        // The user id from the application object is sent in the body under the key "username".
        jsonParams.put("username", app.getStoredUserId());
        // Declared as the base Request type; the JSON body and listeners are the same as in the
        // other POST calls.
        Request jsonRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
// display response in Log
                        Log.e("response","ALL Products: "+response.toString());

// Disimissing the progress dialog
                        hideProgressBar();
                        if( !response.equals(null)){
                            Log.e("response", "response " + response.toString());

                            JSONObject jObject ;
                            try {
                                jObject = new JSONObject(response.toString());

                                // Both status and message must be present, or the catch ends
                                // handling with the lists unchanged.
                                String status = jObject.getString("status");
                                String message = jObject.getString("message");

                                if( status.toLowerCase().matches("success") ) {

                                    // The catalogue array uses the lower-case key "data".
                                    JSONArray lastJsonArray = jObject.getJSONArray("data");

                                    // Lists are cleared only when at least one product came back.
                                    if(lastJsonArray.length()!=0){

                                        // The reply holds every product, so the lists of an earlier reply go first.
                                        for (List<?> list : Arrays.asList(categories, productItemNames, dateStored, productDescriptions,
                                                imageIds, itemData, itemNames, itemPrices, itemIds, numbersAvailable, paymentOptions)) {
                                            list.clear();
                                        }
                                        for(int i = 0;i<lastJsonArray.length(); i++){

                                            JSONObject json_data = lastJsonArray.getJSONObject(i);



                                            // All ten values are read before any list is added to,
                                            // so an entry missing a key throws with the lists
                                            // still equal in length.
                                            String category = json_data.getString("category");
                                            String description = json_data.getString("description");
                                            String imageid = json_data.getString("imageid");
                                            String itemDataValue = json_data.getString("item_data");
                                            String itemName = json_data.getString("item_name");
                                            String itemPrice = json_data.getString("item_price");
                                            String itemId = json_data.getString("itemid");
                                            String paymentOptionsValue = json_data.getString("payment_options");
                                            String numberAvailable = json_data.getString("number_available");
                                            String dateStoredValue = json_data.getString("date_stored");


                                            categories.add(category);
                                            // The item name is stored twice, in productItemNames
                                            // and itemNames; productItemNames sets the loop length
                                            // below.
                                            productItemNames.add(itemName);
                                            dateStored.add(dateStoredValue);
                                            productDescriptions.add(description);
                                            imageIds.add(imageid);
                                            itemData.add(itemDataValue);
                                            itemNames.add(itemName);
                                            itemPrices.add(itemPrice);
                                            itemIds.add(itemId);
                                            numbersAvailable.add(numberAvailable);
                                            paymentOptions.add(paymentOptionsValue);
                                            Log.d("Added Item",itemName+" To products array list" );

                                        }
                                        // productCatalog is rebuilt from the reply's entries, then
                                        // handed to the application object.
                                        productCatalog.clear();
                                        // Rebuilds productCatalog from the parallel lists by
                                        // index, relying on their equal sizes.
                                        for (Integer i = 0; i < productItemNames.size(); i++) {

                                            Product item = new Product();
                                            item.setItemName(productItemNames.get(i));
                                            item.setItemPrice(itemPrices.get(i));
                                            item.setItemId(itemIds.get(i));
                                            item.setNumberAvailable(numbersAvailable.get(i));
                                            item.setPaymentOptions(paymentOptions.get(i));
                                            item.setItemData(itemData.get(i));
                                            item.setImageId(imageIds.get(i));
                                            item.setDescription(productDescriptions.get(i));
                                            item.setDateStored(dateStored.get(i));
                                            item.setCategory(categories.get(i));
                                          productCatalog.add(item);
                                        }
                                        // Reached only after every entry parsed; the application
                                        // object receives this fragment's productCatalog list.
                                        app.setProducts(productCatalog);

                                        // Logs each product name in reply order.
                                        for (String x :
                                                productItemNames) {
                                            Log.d("Product Name value--",x.toString());
                                        }

                                    }else{

                                        String msg = "There was Zero products retrieved";
                                        Log.d("Msg:",msg);

                                    }

                                }else{

                                    String msg = "There was an Error";
                                    Log.d("Msg:",msg);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs","error"+e.getMessage());
                            }
                            hideProgressBar();


                        }else{
                            // display response in Log
                            hideProgressBar();
                            Log.e("Your Array Response","Data Null");

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // displaying error response message.
                hideProgressBar();
                Log.e("Menu list error is ",""+error);
                if (error != null && error.networkResponse != null) {
                    int status = error.networkResponse.statusCode;
                    String data = String.valueOf(status);
                    // get the error body as a string
                    byte[] errorBody = error.networkResponse.data;
                    try {
                        String errorString = new String(errorBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // this should never happen
                    }
                }


            }
        }){
            // START: Add headers
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String,String> getHeaders(){

                String cediUser = userId;
                String passKey = userPassword;
                // The header uses the user id and password read from the application object when
                // Volley sends the request; the two locals above are not used.
                String authCreds = app.getStoredUserId();
                String authPass = app.getUserPassword();
                // NO_WRAP keeps the header value on one line.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s", authCreds ,authPass).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();

                // below line we are adding headers to our list.

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }

        };
        // at last we are creating a new request queue.

        requestQueue = Volley.newRequestQueue(context);
        // 80-second timeout and default retries, on a queue created for this call.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ));
        requestQueue.add(jsonRequest);

    }
    /**
     * Rebuilds transactionItems from the eleven parallel transaction lists kept from the last
     * statistics reply, so the list shows at once on resume before the new reply arrives. After a
     * new view is created the lists start empty and this adds no rows.
     */
    private void refreshTransactions( ){

        // Cleared in place so the adapter's list reference stays valid.
        transactionItems.clear();
        for (Integer i = 0; i < paymentTypes.size(); i++) {
            ProfileData item = new ProfileData();
            item.setPaymentType(paymentTypes.get(i));
            item.setTransactionTitle(transactionTitles.get(i));
            item.setAmount(amounts.get(i));
            item.setDescription(descriptions.get(i));
            item.setTimePaid(timesPaid.get(i));
            // Starts at 0 so rows whose stored stamp is null or not a number still get a value.
            Long stampHolder = 0L;
            try {
                 // Long.parseLong throws NumberFormatException for null as well as for non-digits;
                 // example: "1700" gives 1700, while a prompt row's null gives 0.
                 stampHolder = Long.parseLong(timeStamps.get(i));
            }catch (NumberFormatException e){}

            // Payment status is not copied here, so rebuilt rows carry no status.
            item.setTimeStamp(stampHolder);
            item.setCurrency(currencies.get(i));
            transactionItems.add(item);
        }
        transactionAdapter.notifyDataSetChanged();

    }
    /**
     * Rebuilds productItems from the favourites kept in productNames, productPrices and
     * productImageData, reading productIcons by the same index; the price is used as stored,
     * without the currency symbol the favourites handler adds.
     */
    private void refreshProducts( ){

        // Cleared in place for the same adapter-reference reason as the transaction list.
        productItems.clear();
        for (Integer i = 0; i < productNames.size(); i++) {
            ProfileData item = new ProfileData();
            item.setItemName(productNames.get(i));
            item.setItemPrice(productPrices.get(i));
            item.setImageString(productImageData.get(i));
            // productIcons always holds at least the two entries added in onCreateView, and grows
            // by one per favourite appended.
            item.setIconResource(productIcons.get(i));
            productItems.add(item);
        }
        // Notifies the adapter built by the setupRecyclers call just before this one.
        productAdapter.notifyDataSetChanged();

    }
    /**
     * Opens a fixed web address in whatever activity handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no installed app can handle it.
     */
    public static void openJanjaUsingUri(Context context) {
        String url = "https://www.storefront.example/getbranded.php";
        Uri uri = Uri.parse(url);
        // The intent carries no extras or flags.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    /**
     * Page 0 with smooth scrolling; setAdverts and setPhotos both go to page 1 and setOffers to
     * page 2.
     */
    public void setAbout() {
        viewPager.setCurrentItem(0, true);
    }
    public void setAdverts() {
        viewPager.setCurrentItem(1, true);
    }
    public void setOffers() {
        viewPager.setCurrentItem(2, true);
    }
    /**
     * Same page as setAdverts.
     */
    public void setPhotos() {
        viewPager.setCurrentItem(1,true);
    }

    /**
     * Decodes Base64 text into bytes and then into a Bitmap; Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public Bitmap convert_image(String imageString) {
        Bitmap bitmap = null;
        byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image, so callers
        // receive null in that case.
        bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        return bitmap;
    }
    /**
     * The host activity must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public void showJanjaAutomoton() {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        wwAutomaton janjaDialog = new wwAutomaton();
        // getTag() is null before the dialog is added, so the dialog is shown without a tag.
        janjaDialog.show(fragmentManager, janjaDialog.getTag());
    }
    /**
     * Shared by all requests; each load method calls this before queuing.
     */
    public void showProgressBar() {
        progressBar.show();
    }
    /**
     * Called from every reply and error handler, except a reply that arrives after the fragment
     * was detached.
     */
    public void hideProgressBar() {
        progressBar.hide();
    }
    /**
     * Smoothly scrolls the transaction list to the given adapter position.
     */
    public void recyclerScrollTo(Integer xPlace) {

        transactionRecycler.smoothScrollToPosition(xPlace);

    }
    /**
     * Opened from the account-information reply when the subscription is missing or expired and
     * loginCount is at least 2.
     */
    public void showSubscriptionPopup() {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        subcriptionpopuphost  managerSub  = new subcriptionpopuphost ();
        managerSub.show(fragmentManager, managerSub.getTag());
    }
    /**
     * Passes the accounts array, as JSON text, to the payment-request dialog under "VALUE_ARRAY".
     */
    public void showRequestPaymentpopup() {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        requestpaymentpopup  managerSub  = new requestpaymentpopup ();

        Bundle bundle = new Bundle();
        // Before the accounts reply there is no array, and the popup lists no accounts.
        bundle.putString("VALUE_ARRAY", lastJsonArray != null ? lastJsonArray.toString() : null);
        // Arguments are set before show() so the dialog can read them as it is created.
        managerSub.setArguments(bundle);

        managerSub.show(fragmentManager, managerSub.getTag());
    }
    /**
     * Shows the upload menu dialog on the host's support fragment manager.
     */
    public void showUploadmenuJanja() {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        uploadmenuJanja  uploadJanja  = new uploadmenuJanja ();
        uploadJanja.show(fragmentManager, uploadJanja.getTag());
    }
    /**
     * Opens the drawer activity with the extra value that selects the shop screen.
     */
    public void goShoplist() {
        final Intent intent;
        intent = new Intent(context, selvonixDrawerActivity.class);
        // The drawer activity reads "createadrad" to decide what to open; each navigation method
        // below passes its own value.
        intent.putExtra("createadrad", "truthfromadcr");

        // NO_HISTORY keeps the started activity off the back stack once the user leaves it; the
        // flag is ORed into the intent's existing flags.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    /**
     * Same drawer activity, with the extra value for the FAQ list.
     */
    public void goFaqlist() {

        final Intent intent;

        intent = new Intent(context, selvonixDrawerActivity.class);
        intent.putExtra("createadrad", "gotofaqlistpref");

        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    /**
     * Opens the accounts screen with the "gotomyaccounts" extra; bound to the account card's
     * click.
     */
    public void goToMyaccount() {

        final Intent intent;

        intent = new Intent(context, manageaccounts.class);
        intent.putExtra("createadrad", "gotomyaccounts");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    /**
     * Opens the same accounts screen as goToMyaccount but without the extra; bound to the
     * transactions link.
     */
    public void goTransactionslist() {
        Intent intent = new Intent(context, manageaccounts.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    /**
     * Drawer activity with the extra value for the bot-maker screen; bound to the whatsapp button.
     */
    public void goCustomizewhatsapp() {
        final Intent intent;

        intent = new Intent(context, selvonixDrawerActivity.class);
        intent.putExtra("createadrad", "gotowhatsappbotmaker");

        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    /**
     * Opens the FAQ activity directly, without extras or flags.
     */
    public void goUploadFaq() {
        final Intent intent;
        intent = new Intent(context, wwFaqActivity.class);
        context.startActivity(intent);
    }

    /**
     * Android calls this before onCreate, which depends on the context stored here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use in requests, intents and image encoding.
        this.context = context;

    }

    /**
     * Turns a drawable resource into Base64 text, so the placeholder favourite tile can be stored
     * in productImageData like a real product image.
     */
    public String imagetobase64(Context applicationContext, int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), drawable);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100; any transparency in the drawable is lost in the conversion.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();

        // DEFAULT encoding, matching the Base64.DEFAULT decode the favourites handler applies to
        // this text.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Gives outside code the transaction list view, e.g. to scroll or inspect it.
     */
    public RecyclerView getRecycler() {
        return transactionRecycler;
    }

    /**
     * The application object is needed by onCreateView and every request, so it is fetched here
     * first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context, so the app's application class must be SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();

    }

    /**
     * Binds the views, copies credentials, starts the account-information request, sets the card
     * and background defaults, wires the click handlers and creates every list and the permission
     * callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so it lasts across view recreation but not beyond the fragment.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DashboardFragmentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();

        shopLink = binding.shopLink;
        progressBar = binding.progressBar;
        transactionRecycler = binding.transactionRecycler;
        productRecycler = binding.productRecycler;
        whatsappButton  = binding.whatsappButton;
        janjaButton  = binding.janjaButton;

        // These copies are used by the customer and payment-statistics requests; the other
        // requests read the application object again when they run.
        userId = app.getStoredUserId();
        userPassword = app.getUserPassword();
        userToken = app.getUserToken();

        //Bring data here
        loadAccountInfo();

        // The reply can use these views because Volley delivers responses on the main thread,
        // which cannot run the handler until this method has returned with the views assigned.
        cardNumberView = binding.cardNumber;
        balanceTextView = binding.balanceText;
        creditLimitView = binding.creditLimit;
        accountBalanceView = binding.accountBalance;
        accountCard = binding.accountCard;
        cardLogo = binding.cardLogo;
        // secondaryCard refers to the same view as accountCard.
        secondaryCard = binding.accountCard;
        cardBackground = binding.cardBackground;
        balanceLayout = binding.balanceLayout;

        transactionsLink = binding.transactionsLink;

        // Set default card appearance (no data yet)
        cardLogo.setImageResource(R.drawable.selvonix_logo_small);
        // Default card look until an account reply supplies a card type.
        cardBackground.setBackgroundColor(getResources().getColor(R.color.wayaPurple));

        // Set dynamic city-themed background based on user's country
        String userCurrency = app.getUserCurrency();
        // The background is chosen from the stored country text, compared in lower case.
        userCountry = app.getUserCountry();
        // Example: "USA" and "U.S.A" match the first branch, "United Kingdom" or "UK" the London
        // background; country names not listed fall to the default drawable.
        if (userCountry.toLowerCase().equals("usa") || userCountry.toLowerCase().equals("usa") || userCountry.toLowerCase().equals("u.s.a")) {
             balanceLayout.setBackgroundResource(R.drawable.dallastexas);
        } else if(userCountry.toLowerCase().equals("uganda")){
            balanceLayout.setBackgroundResource(R.drawable.kampalarising);
        }else if(userCountry.toLowerCase().equals("nigeria")){
            balanceLayout.setBackgroundResource(R.drawable.lagosnigeria);
        }else if(userCountry.toLowerCase().equals("south africa")){
            balanceLayout.setBackgroundResource(R.drawable.joburg);
        }else if(userCountry.toLowerCase().equals("uae")){
            balanceLayout.setBackgroundResource(R.drawable.sunrisedubai);
        }else if(userCountry.toLowerCase().equals("tanzania")){
            balanceLayout.setBackgroundResource(R.drawable.daressalaam);
        }else if(userCountry.toLowerCase().equals("united kingdom") || userCountry.toLowerCase().equals("uk") ||  userCountry.toLowerCase().equals("u.k")){
            balanceLayout.setBackgroundResource(R.drawable.londonrising);
        }else
            {
            // Default background for any country not listed above.
            balanceLayout.setBackgroundResource(R.drawable.nairobi3);
        }

        // Set the currency symbol based on the user's currency
        if( userCurrency!=null && !TextUtils.isEmpty(userCurrency)) {
            // Maps a currency code to its display symbol, e.g. "TZS" to "Tsh" and "AED" to "Dhs";
            // codes not listed, and a null or empty code, keep the default "$". The symbol is used
            // as the price prefix in the favourites list.
            if (userCurrency.equals("KES")) {
                currencySymbol = "Ksh";
            } else if (userCurrency.equals("NGN")) {
                // A Unicode escape is used for this symbol.
                currencySymbol = "\u20A6";
            } else if (userCurrency.equals("EUR")) {
                currencySymbol = "€";
            } else if (userCurrency.equals("USD")) {
                currencySymbol = "$";

            } else if (userCurrency.equals("GBP")) {
                currencySymbol = "£";

            }else if (userCurrency.equals("ZAR")) {
                currencySymbol = "R";

            }else if (userCurrency.equals("UGX")) {
                currencySymbol = "Ush";

            }else if (userCurrency.equals("TZS")) {
                currencySymbol = "Tsh";

            }else if (userCurrency.equals("INR")) {
                currencySymbol = "₹";

            }else if (userCurrency.equals("AED")) {
                currencySymbol = "Dhs";

            }

        }
        // Each click handler calls one navigation method; the transactions link opens the accounts
        // screen.
        transactionsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goTransactionslist();

            }
        });

        // Tapping the balance card opens the accounts screen with its extra.
        accountCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToMyaccount();

            }
        });

        shopLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShoplist();
            }
        });

        janjaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showJanjaAutomoton();

            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goCustomizewhatsapp();

            }
        });

        // Copied from the application object when the view is created.
        profileKey = app.getProfileKey();
        sessionKey = app.getSessionKey();




        // Seeds two icon entries before any favourites reply appends more.
        productIcons = new ArrayList<Integer>();
        productIcons.add ( R.drawable.janjaitemrecyclerbottom);
        productIcons.add ( R.drawable.janjaitemrecyclerbottom);


        // Every list is created here, after the account request was queued but before any reply
        // can be handled and before onResume builds the adapters around them. A new view therefore
        // starts with empty lists.
        transactionItems = new ArrayList<>();
        productItems = new ArrayList<>();
        customerItems = new ArrayList<>();
        productCatalog = new ArrayList<>();
        extraStringsA = new ArrayList<String>();
        extraStringsB = new ArrayList<String>();
        extraStringsC = new ArrayList<String>();
        extraStringsD = new ArrayList<String>();
        extraStringsE = new ArrayList<String>();
        extraStringsF = new ArrayList<String>();

        productItemNames = new ArrayList<String>();
        paymentTypes = new ArrayList<String>();
        amounts = new ArrayList<String>();
        currencies = new ArrayList<String>();
        descriptions = new ArrayList<String>();
        fees = new ArrayList<String>();
        transactionTitles = new ArrayList<String>();
        taxAmounts = new ArrayList<String>();
        timesPaid = new ArrayList<String>();
        timeStamps = new ArrayList<String>();
        transactionNumbers = new ArrayList<String>();
        paymentStatuses = new ArrayList<String>();

        categories = new ArrayList<String>();
        dateStored = new ArrayList<String>();
        productDescriptions = new ArrayList<String>();
        imageIds = new ArrayList<String>();
        itemData = new ArrayList<String>();
        itemNames = new ArrayList<String>();
        itemPrices = new ArrayList<String>();
        itemIds = new ArrayList<String>();
        numbersAvailable = new ArrayList<String>();
        paymentOptions = new ArrayList<String>();

        customerNames = new ArrayList<String>();
        customerPhones = new ArrayList<String>();
        customerWhatsapp = new ArrayList<String>();
        customerEmails = new ArrayList<String>();
        kycChecks = new ArrayList<String>();
        kycDocumentIds = new ArrayList<String>();
        kycReferences = new ArrayList<String>();
        kycTypes = new ArrayList<String>();
        totalLimits = new ArrayList<Double>();
        totalTransacted = new ArrayList<Double>();
        communicationOptins = new ArrayList<String>();
        customerCountries = new ArrayList<String>();
        customerIds = new ArrayList<String>();
        facebookAccounts = new ArrayList<String>();
        merchantIds = new ArrayList<String>();
        telegramAccounts = new ArrayList<String>();
        timeCreated = new ArrayList<String>();
        uniqueIds = new ArrayList<String>();
        productNames = new ArrayList<String>();
        productPrices = new ArrayList<String>();
        productImageData = new ArrayList<String>();

        // Read once per view creation.
        merchantKey = app.getMerchantKey();

        // On grant it launches the camera or gallery activity according to isCamera; on denial it
        // shows the denied permission names in a short toast.
        permissionCallback = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent;
                Boolean isCamera = getIsCamera();
                // Reads isCamera through the getter; a null value would throw when unboxed here.
                if (isCamera) {

                    // Camera capture result returns with captureRequestCode (1).
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, captureRequestCode);
                } else {

                    // Gallery pick result returns with pickRequestCode (2).
                    intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, pickRequestCode);

                }

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Lists the denied permissions by their names.
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        };
        return v;

    }

    /**
     * Only the binding is released; the view fields copied from it keep their references until the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops this fragment's link to the destroyed view tree through it.
        binding = null;
    }

    /**
     * No extra work on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the up arrow and title, builds the adapters, shows the rows kept from earlier replies,
     * queues the four list requests and records one more dashboard visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Requires the host to be selvonixDrawerActivity with a support action bar, or this
        // throws.
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // New adapters are built around the existing lists before the refreshes, so the refreshes
        // notify the adapters now attached.
        setupRecyclers();
        // Shows earlier transaction and favourite rows while the new requests run.
        refreshTransactions();
        refreshProducts();
        // Four requests queued in this order; their replies can come back in any order.
        loadPaymentStatistics();
        loadFavoriteProducts();
        loadProducts();
        loadCustomers();


        // Stored count plus one; the account-information reply reads this value when deciding on
        // the subscription popup.
        loginCount = app.getLoginCount();
        loginCount += 1;

        // The updated count is written to preferences under "loggeddashtime".
        PermissionPrefs.getInstance(context).putInt("loggeddashtime", loginCount);


    }

    /**
     * Fetches the merchant's favourite products for the horizontal list; with no favourites, or a
     * non-success status, it shows a single "Add new product" tile instead. Each parsed reply
     * first empties productNames, productPrices and productImageData.
     */
    private void loadFavoriteProducts() {

        // Showing progress dialog
        showProgressBar();
        final Map<String, String> jsonParams = new HashMap<String, String>();
        // The user id from the application object is sent under "username".
        jsonParams.put("username", app.getStoredUserId());
        Log.d("GET Favs API User Name",""+app.getApiUsername());

        // Creating a new RequestQueue
        RequestQueue requestQueue;
        // Favourites come from a separate fixed messaging endpoint.
        String URL = "https://messaging.merchantpay.example/v0/storeui/viewfevoriteproducts";

        // make a Request
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams),  new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Disimissing the progress dialog
                hideProgressBar();
                // The indicator is hidden before parsing, and this handler does not hide it again.
                Log.e("response","Fevorite Products: "+response.toString());
                if( !response.equals(null)){
                    Log.e("response", "Fevorite Products: " + response.toString());

                    JSONObject jObject ;
                    try {
                        jObject = new JSONObject(response.toString());

                        String status = jObject.getString("status");
                        String message = jObject.getString("message");
                        // The reply replaces the favourites of an earlier one.
                        for (List<?> list : Arrays.asList(productNames, productPrices, productImageData)) {
                            list.clear();
                        }
                        if( status.toLowerCase().matches("success") ) {

                            JSONArray favs = jObject.getJSONArray("data");

                            // An empty array yields one tile whose image is the encoded drawable,
                            // so the decode loop below has valid Base64 to work with.
                            if(favs.length()==0){
                                productNames.add("Add new product");
                                productPrices.add("Tap to Add");
                                // The placeholder image is encoded from a drawable, stored as text
                                // and decoded again below.
                                productImageData.add(imagetobase64(context,R.drawable.janjaitemrecyclerbottom));
                                productIcons.add(R.drawable.addproduct_icon);

                            }else{


                                // Each favourite adds one entry to the three lists and one icon to
                                // productIcons.
                                for(int i = 0;i<favs.length(); i++){

                                    JSONObject json_data = favs.getJSONObject(i);

                                    // All seven values are read before any list is added to, so an
                                    // entry missing a key throws with the three lists still the
                                    // same length.
                                    String category = json_data.getString("category");
                                    String description = json_data.getString("description");
                                    String imageid = json_data.getString("imageid");
                                    String itemData = json_data.getString("item_data");
                                    String itemName = json_data.getString("item_name");
                                    String itemPrice = json_data.getString("item_price");
                                    String itemId = json_data.getString("itemid");

                                    // category, description, imageid and itemid are read but only
                                    // the name, price and item_data are kept.
                                    productNames.add(itemName);
                                    productPrices.add(itemPrice);
                                    // item_data must be Base64 image text; it is decoded for each
                                    // row below.
                                    productImageData.add(itemData);
                                    // Each favourite appends the standard icon id.
                                    productIcons.add(R.drawable.janjaitemrecyclerbottom);

                                    Log.d("Added Item",""+productNames);

                                }

                            }
                            // Cleared in place so the product adapter sees the new rows.
                            productItems.clear();
                            // productImageData holds a value at each index up to the size of
                            // productNames.
                            for (Integer i = 0; i < productNames.size(); i++) {
                                // Each row carries both the decoded bytes and the decoded bitmap.
                                ProfileData item = new ProfileData();
                                item.setItemName(productNames.get(i));
                                // The price is prefixed with the currency symbol chosen in
                                // onCreateView, e.g. "Ksh" and "500" give "Ksh 500".
                                item.setItemPrice(currencySymbol+" "+productPrices.get(i));
                                // Base64.decode throws IllegalArgumentException on malformed text,
                                // which the JSONException catch below does not handle.
                                byte[] decodedString = Base64.decode(productImageData.get(i), Base64.DEFAULT);
                                // decodeByteArray returns null for bytes that are not an image;
                                // the row then holds the bytes and a null bitmap.
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                item.setImageBytes(decodedString);
                                item.setImageBitmap(decodedByte);
                                item.setIconResource(productIcons.get(i));
                                productItems.add(item);
                            }
                            productAdapter.notifyDataSetChanged();

                        }else{
                            // On failure only the "Add new product" tile is listed.
                            productNames.add("Add new product");
                            // Note the lower-case "add" here, while the empty-favourites tile says
                            // "Tap to Add".
                            productPrices.add("Tap to add");
                            productImageData.add(imagetobase64(context,R.drawable.janjaitemrecyclerbottom));
                            productIcons.add(R.drawable.addproduct_icon);
                            // Rows in this branch get no image bytes or bitmap, only name, price
                            // text and icon.
                            productItems.clear();
                            // Here productNames holds only the tile just added, so this builds one
                            // row.
                            for (Integer i = 0; i < productNames.size(); i++) {
                                ProfileData item = new ProfileData();
                                item.setItemName(productNames.get(i));
                                item.setItemPrice(currencySymbol+" "+productPrices.get(i));
                                item.setIconResource(productIcons.get(i));
                                productItems.add(item);
                            }
                            // Notified once the single tile row is in place.
                            productAdapter.notifyDataSetChanged();

                            String msg = "There was an Error";
                            Log.d("Msg:",msg);

                        }

                    } catch (JSONException e) {
                        // A failure after the lists were cleared leaves them empty or partly
                        // filled; the adapter keeps the rows it last showed.
                        e.printStackTrace();
                        Log.e("errorIs","error"+e.getMessage());
                    }

                }else{
                    // display response in Log
                    hideProgressBar();
                    Log.e("Your Array Response","Data Null");

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // displaying error response message.
                hideProgressBar();
                // Errors hide the indicator and log; the status code and body are decoded into
                // locals only.
                Log.e("Bottom image error is ",""+error);
                if (error != null && error.networkResponse != null) {
                    int status = error.networkResponse.statusCode;
                    String data = String.valueOf(status);
                    // get the error body as a string
                    byte[] errorBody = error.networkResponse.data;
                    try {
                        String errorString = new String(errorBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // this should never happen
                    }
                }


            }
        }){
            // START: Add headers
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String,String> getHeaders(){

                app.getApiUsername();
                app.getApiPassword();
                // This header pairs the API username with the user password, both read from the
                // application object when the request is sent.
                String apiUser = app.getApiUsername();
                String apiPass = app.getUserPassword();
                // NO_WRAP keeps the encoded header value on one line.
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s", apiUser ,apiPass).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();

                // below line we are adding headers to our list.

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }


        };
        // at last we are creating a new request queue.

        requestQueue = Volley.newRequestQueue(context);
        // 80-second timeout and default retries, on a queue created for this call.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ));
        requestQueue.add(stringRequest);

    }
}
