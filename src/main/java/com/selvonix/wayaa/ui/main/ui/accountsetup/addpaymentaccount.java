/*
 * Runs the screen for adding a payment account, either a card or a mobile wallet, and posts it to
 * the payments API. onCreate binds the views and sets up two spinners: the type spinner sets
 * accountType and switches the form between card and wallet layouts, and the category spinner sets
 * accountCategory. Text watchers copy the typed number and names into preview labels. The continue
 * button reads the inputs into fields, checks them in a fixed order and calls submitAccount, which
 * sends them as JSON through Volley with a Basic auth header. On a success reply the screen moves
 * to manageaccounts.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import app.data.PermissionPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class addpaymentaccount extends AppCompatActivity {
    TextView cardNumberLabel;
    EditText accountNumberInput;
    EditText firstNameInput;
    EditText lastNameInput;
    EditText expiryInput;
    EditText cvvInput;
    LinearLayout expiryContainer;
    LinearLayout verificationContainer;
    LinearLayout categoryContainer;
    TextInputLayout accountNumberLayout;
    TextInputLayout expiryLayout;
    TextInputLayout cvvLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout lastNameLayout;
    ImageView issuerImage;
    TextView binTextView;
    TextView accountTypeLabel;
    TextView cardNameLabel;
    TextView cardLastNameLabel;
    String firstName;
    String lastName;
    String accountNumber;
    String expiry;
    String cvv;
    MaterialButton continueButton;
    String userToken;
    PermissionPrefs sessionManager;
    SelvonixApp app;
    AVLoadingIndicatorView progressIndicator;
    TextView toolbarTitle;
    Context context;
    String apiKey;
    String apiSecret;
    /**
     * Holds the type code sent to the server ("CARD", "MPESA", "MTNUG" or "AIRTELUG"). Only the
     * type spinner's listener assigns it, and both the continue handler and submitAccount call
     * methods on it.
     */
    String accountType;
    String pendingAccountId = null;
    /**
     * Starts as "TRANSACT", which matches the first entry of the category spinner. submitAccount
     * forces it back to "TRANSACT" for cards.
     */
    String accountCategory = "TRANSACT";
    /**
     * Receives the full text of the account number field on every edit, not just a prefix.
     */
    String cardBin = "";
    String placeholderText = "";
    Spinner accountTypeSpinner;
    Spinner categorySpinner;

    /**
     * Opens manageaccounts without calling super or finish, so this activity stays on the back
     * stack beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), manageaccounts.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpaymentcard);


        app = (SelvonixApp) getApplicationContext();

        sessionManager = PermissionPrefs.getInstance(getApplicationContext());

        progressIndicator = findViewById(R.id.progressBar);
        Toolbar toolbarNav = findViewById(R.id.toolbarprofilesettings);
        setSupportActionBar(toolbarNav);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar's up arrow goes to the drawer activity, while the back button goes to
        // manageaccounts.
        toolbarNav.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), selvonixDrawerActivity.class));
            }
        });
        toolbarTitle = toolbarNav.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Add Accounts");

        app = (SelvonixApp) getApplicationContext();

        context = getApplicationContext();

        userToken = app.getUserToken();
        // These are cached here, but getHeaders reads the key and secret from app again when the
        // request is sent.
        apiKey = app.getApiKey();
        apiSecret = app.getApiSecret();
        cardNumberLabel = findViewById(R.id.cardnumberlabel);
        accountNumberInput = findViewById(R.id.accountnumbertext);
        expiryContainer = findViewById(R.id.accountexpirycontainer);
        verificationContainer = findViewById(R.id.verificationnumbercontainer);
        firstNameLayout = findViewById(R.id.firstnamelay);
        lastNameLayout = findViewById(R.id.lastnamelay);
        accountNumberLayout = findViewById(R.id.priceslay);
        expiryLayout = findViewById(R.id.accountexpirylay);
        cvvLayout = findViewById(R.id.cardverifylay);
        categoryContainer = findViewById(R.id.accountcategorycontainer);
        issuerImage = findViewById(R.id.cardissuertypeimage);
        binTextView = findViewById(R.id.cardbintextview);
        cardNameLabel = findViewById(R.id.cardnamelable);
        cardLastNameLabel = findViewById(R.id.cardlastnamelable);
        accountTypeLabel = findViewById(R.id.typeofaddlabel);
        firstNameInput = findViewById(R.id.firstnametext);
        lastNameInput = findViewById(R.id.lastnametext);
        expiryInput = findViewById(R.id.accountexpirytext);
        cvvInput = findViewById(R.id.verificationnumbertext);
        continueButton = findViewById(R.id.continuetonext);

        // The category picker is hidden at the start and shown only when a wallet type is
        // selected.
        categoryContainer.setVisibility(View.GONE);

        // On a new instance nothing has assigned accountType yet, so the card layout in the else
        // branch is the starting state. It matches "Card" being the first spinner entry.
        if (accountType != null && !accountType.isEmpty()) {
            if (accountType.equals("CARD")) {
                expiryContainer.setVisibility(View.VISIBLE);
                verificationContainer.setVisibility(View.VISIBLE);
                accountNumberLayout.setHint("Your 16 Digit card number");
                cardNumberLabel.setText("Add card number");
                accountTypeLabel.setText("Adding Debit/Credit Card");
                issuerImage.setBackgroundResource(R.drawable.ic_launcher);
            } else {
                expiryContainer.setVisibility(View.GONE);
                verificationContainer.setVisibility(View.GONE);
                accountNumberLayout.setHint("Mobile wallet number");
                cardNumberLabel.setText("Mobile Account Number");
                accountTypeLabel.setText("Adding mobile wallet");
                issuerImage.setBackgroundResource(R.drawable.addmoneyblack);
            }
        } else {
            expiryContainer.setVisibility(View.VISIBLE);
            verificationContainer.setVisibility(View.VISIBLE);
            accountNumberLayout.setHint("Your 16 Digit card number");
            cardNumberLabel.setText("Add card number");
            accountTypeLabel.setText("Adding Debit/Credit Card");
            issuerImage.setBackgroundResource(R.drawable.ic_launcher);
        }

        // The order matters: position 0 ("Card") is the spinner's initial selection, and the
        // listener matches these exact labels ignoring case.
        List<String> accountTypeArray = new ArrayList<String>();

        accountTypeArray.add("Card");
        accountTypeArray.add("M-PESA");
        accountTypeArray.add("MTN MOMO Uganda");
        accountTypeArray.add("Airtel Money Uganda");

        accountTypeSpinner = findViewById(R.id.accounttypespinner);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, accountTypeArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        accountTypeSpinner.setAdapter(adapter);


        // Maps each label to its type code and switches the layout. Example: choosing the third
        // entry sets accountType to "MTNUG", hides expiry and CVV, shows the category picker and
        // swaps the issuer image.
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item != null) {
                    Log.e("stateSelected", item.toString());
                    if (item.toString().equalsIgnoreCase("card")) {
                        accountType = "CARD";
                        expiryContainer.setVisibility(View.VISIBLE);
                        categoryContainer.setVisibility(View.GONE);
                        verificationContainer.setVisibility(View.VISIBLE);
                        accountNumberLayout.setHint("Your 16 Digit card number");
                        cardNumberLabel.setText("Add card number");
                        accountTypeLabel.setText("Adding Debit/Credit Card");
                        issuerImage.setBackgroundResource(R.drawable.ic_launcher);
                    } else {
                        expiryContainer.setVisibility(View.GONE);
                        verificationContainer.setVisibility(View.GONE);
                        categoryContainer.setVisibility(View.VISIBLE);
                        accountNumberLayout.setHint("Mobile wallet number");
                        cardNumberLabel.setText("Mobile Account Number");

                        if (item.toString().equalsIgnoreCase("m-pesa")) {
                            accountType = "MPESA";
                            accountTypeLabel.setText("Adding MPESA Account");
                            issuerImage.setBackgroundResource(R.drawable.mpesa_icon);
                        } else if (item.toString().equalsIgnoreCase("mtn momo uganda")) {
                            accountType = "MTNUG";
                            accountTypeLabel.setText("Adding MTN Uganda Momo account");
                            issuerImage.setBackgroundResource(R.drawable.mtn_logo);
                        } else if (item.toString().equalsIgnoreCase("airtel money uganda")) {
                            accountType = "AIRTELUG";
                            accountTypeLabel.setText("Adding Airtel money Uganda account");
                            issuerImage.setBackgroundResource(R.drawable.airtelmoney);
                        } else {
                            // A label that matches none of the known entries leaves accountType at
                            // its previous value, although the wallet layout above has already
                            // been applied.
                            return;
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        List<String> accountCategories = new ArrayList<String>();
        accountCategories.add("Transactions");
        accountCategories.add("Settlements");

        categorySpinner = findViewById(R.id.accountcategoryspinner);

        ArrayAdapter<String> adapterAccountCategory = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, accountCategories);

        adapterAccountCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner.setAdapter(adapterAccountCategory);


        // "Transactions" maps to "TRANSACT" and "Settlements" to "SETTLEMENT". Any other label
        // leaves accountCategory unchanged.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item != null) {
                    Log.e("stateSelected", item.toString());
                    if (item.toString().equalsIgnoreCase("Transactions")) {
                        accountCategory = "TRANSACT";
                    } else if (item.toString().equalsIgnoreCase("Settlements")) {
                        accountCategory = "SETTLEMENT";
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        accountNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview shows the number exactly as typed, with no masking or grouping.
                String cardBinString = s.toString();
                cardBin = cardBinString;
                binTextView.setText(cardBinString);
            }
        });

        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first name into the preview label as the user types. The last name
                // watcher below does the same for its own label.
                String account_label = s.toString();
                cardNameLabel.setText(account_label);
            }
        });


        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account_last_label = s.toString();
                cardLastNameLabel.setText(account_last_label);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are copied into fields here because submitAccount reads the fields,
                // not the views. So submitAccount must run only after this handler has filled
                // them.
                firstName = firstNameInput.getText().toString();
                accountNumber = accountNumberInput.getText().toString();
                expiry = expiryInput.getText().toString();
                cvv = cvvInput.getText().toString();
                lastName = lastNameInput.getText().toString();

                // The checks stop at the first failure, which is marked on its input layout and
                // shown as a toast. The order is first name, last name, account number, then the
                // card-only checks.
                if (TextUtils.isEmpty(firstName)) {
                    firstNameLayout.setError("Account name cannot be empty");
                    Toast.makeText(getApplicationContext(), "Card name cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(lastName)) {
                    lastNameLayout.setError("Account last name cannot be empty");
                    Toast.makeText(getApplicationContext(), "Last name cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(accountNumber)) {
                    accountNumberLayout.setError("Account number cannot be empty");
                    Toast.makeText(getApplicationContext(), "Card account number cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (accountType.equalsIgnoreCase("card")) {
                    if (TextUtils.isEmpty(expiry)) {
                        expiryLayout.setError("card expiry date cannot be empty");
                        Toast.makeText(getApplicationContext(), "Card expiry cannot be empty", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(cvv)) {
                        cvvLayout.setError("card cvv number cannot be empty");
                        Toast.makeText(getApplicationContext(), "Card CVV cannot be empty", Toast.LENGTH_SHORT).show();
                    } else if (accountNumber.length() < 15 || accountNumber.length() > 16) {
                        accountNumberLayout.setError("Card number should be 16 digits long");
                        Toast.makeText(getApplicationContext(), "Card number should be 16 digits long", Toast.LENGTH_SHORT).show();
                    } else {
                        submitAccount();
                    }
                } else if (!accountType.equalsIgnoreCase("mobile") && !accountType.equalsIgnoreCase("bank")) {
                    submitAccount();
                } else if (TextUtils.isEmpty(accountCategory) || accountCategory.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please select the account category", Toast.LENGTH_SHORT).show();
                } else {
                    submitAccount();
                }
            }
        });

    }


    /**
     * Must be paired with showProgress. Both the success and error callbacks call it, so the
     * window accepts touches again after a request ends.
     */
    public void hideProgress() {
        progressIndicator.hide();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the request runs, which
     * blocks edits and repeat taps.
     */
    public void showProgress() {
        progressIndicator.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    /**
     * Builds and queues the POST for the fields set by the continue handler. The button is
     * disabled first and re-enabled in the response paths, so one tap sends one request.
     */
    public void submitAccount() {
        continueButton.setEnabled(false);
        continueButton.setText("Adding account ...");
        showProgress();
        if (accountType.equalsIgnoreCase("card")) {
            accountCategory = "TRANSACT";
        }

        // The number, expiry and CVV are sent as a nested accountpayload object. For wallets the
        // expiry and CVV fields are hidden, so they carry whatever text those inputs hold, often
        // empty.
        Map<String, String> payload = new HashMap<>();
        payload.put("accountnumber", accountNumber);
        payload.put("cardexpiry", expiry);
        payload.put("cardcvv", cvv);


        Map<String, Object> jsonBody = new HashMap<>();
        jsonBody.put("accounttype", accountType);
        jsonBody.put("accountpayload", payload);
        jsonBody.put("accountfirstname", firstName);
        jsonBody.put("accountlastname", lastName);
        jsonBody.put("accountcategory", accountCategory);
        jsonBody.put("primarystatus", null);

        String url = "https://api.payments.example/v1/setup/account/addadmin";
        // JSONObject(Map) turns the top-level map and the nested payload map into the JSON request
        // body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(jsonBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Add response", "Response : " + response.toString());
                        // The progress indicator is hidden before the reply is parsed, so it
                        // clears even if parsing fails.
                        hideProgress();

                        continueButton.setText("Completing Add..");

                        if (!response.equals(null)) {
                            Log.e("response", "response " + response.toString());

                            try {

                                JSONObject result = new JSONObject(response.toString());
                                // getString throws if "status" or "DETAILS" is missing; the catch
                                // re-enables the button so the user can retry.
                                String status = result.getString("status");
                                String messages = result.getString("DETAILS");

                                // matches() tests the whole string as a regex. After lower-casing,
                                // "SUCCESS" and "Success" pass, but "success!" or "ok" go to the
                                // else branch, which shows the server's DETAILS text.
                                if (status.toLowerCase().matches("success")) {
                                    continueButton.setEnabled(true);
                                    continueButton.setText("Add account completed");
                                    Toast.makeText(getApplicationContext(), "New account added", Toast.LENGTH_SHORT).show();
                                    // On success this opens manageaccounts. Other outcomes stay on
                                    // this screen with the button reading "Retry Add account".
                                    startActivity(new Intent(getApplicationContext(), manageaccounts.class));
                                } else {
                                    continueButton.setEnabled(true);
                                    continueButton.setText("Retry Add account");
                                    Toast.makeText(getApplicationContext(), messages, Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs", "error" + e.getMessage());
                                continueButton.setEnabled(true);
                                continueButton.setText("Retry Add account");
                                Toast.makeText(getApplicationContext(), "Could not add account, please try again", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Failure Callback

                        continueButton.setEnabled(true);
                        continueButton.setText("Retry Add account");

                        hideProgress();

                        Toast.makeText(getApplicationContext(), "Connection Error :Fix your connection & try again", Toast.LENGTH_LONG).show();
                        if (error != null && error.networkResponse != null) {
                            String httpStatus = String.valueOf(error.networkResponse.statusCode);
                            String errorMessage;
                            try {
                                errorMessage = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                    }
                }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {

                // Builds "key:secret" from the application object each time headers are requested.
                // Example: key "k" and secret "s" give "k:s", which encodes to the header value
                // "Basic azpz".
                String creds = String.format("%s:%s", app.getApiKey(), app.getApiSecret());
                // NO_WRAP keeps the encoded value on one line with no trailing newline in the
                // header value. creds.getBytes() uses the platform charset.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;

            }


        };

        // A new request queue is created for each submission and the request is added to it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The first attempt waits 80 s and one retry is allowed. Volley grows the timeout by
        // timeout times the multiplier, so the retry waits 160 s, and up to 240 s can pass before
        // the error callback runs.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));

        requestQueue.add(request);
    }
}
