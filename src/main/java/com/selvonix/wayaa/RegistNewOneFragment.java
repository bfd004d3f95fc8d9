/*
 * onCreateView builds the form and fills in the referral, taken from setReferalls or else from
 * PermissionPrefs. The button runs saveDetails, which checks the fields and stores the profile
 * values before it calls register. register posts the form as JSON with the button disabled. A
 * success status saves the session through LoginFragment and starts ChatbotStartScreen in a
 * cleared task.
 */
package com.selvonix.wayaa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.ui.main.ChatbotStartScreen;
import com.selvonix.wayaa.useronboarding.LoginFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.data.PermissionPrefs;

/**
 * Sign-up page: collects the merchant's name, user name, password, business name, phone number and
 * country (the currency follows the country), and holds the referral code passed in from a dynamic
 * link. It registers the merchant with the account API, saves the session and opens the first-run
 * chooser.
 * The most recently created instance is kept so the sign-up screen can hand it the referral.
 */
public class RegistNewOneFragment extends Fragment {

    /**
     * These are parallel arrays: the spinner position indexes both, so position 2 gives Nigeria
     * and NGN, and a new country needs its currency at the same index.
     */
    private static final String[] countries = {"Kenya", "Uganda", "Nigeria"};
    private static final String[] currencies = {"KES", "UGX", "NGN"};

    /**
     * Set by every constructor call, so it is the latest instance created, whether or not it is
     * showing; null before the first one.
     */
    private static RegistNewOneFragment instance;

    /**
     * Written by setReferalls, by the prefs fallback in onCreateView and from the form in
     * saveDetails; register sends whatever it holds last.
     */
    private String referral;
    private EditText fullNameInput, userNameInput, passwordInput, businessNameInput, phoneInput, referralInput;
    private Button registerButton;
    private Spinner countrySpinner;

    public RegistNewOneFragment() {
        instance = this;
    }

    public static RegistNewOneFragment getInstance() {
        return instance;
    }

    /**
     * Keeps the referral code and shows it in the form once the view exists.
     */
    public void setReferalls(String referral) {
        this.referral = referral;
        // Before onCreateView the view is null, so the code is only stored here and onCreateView
        // shows it later.
        if (referralInput != null) {
            referralInput.setText(referral);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.registnewone_fragment, container, false);

        fullNameInput = root.findViewById(R.id.regist_fullname);
        userNameInput = root.findViewById(R.id.regist_username);
        passwordInput = root.findViewById(R.id.regist_password);
        businessNameInput = root.findViewById(R.id.regist_businessname);
        phoneInput = root.findViewById(R.id.regist_phone);
        referralInput = root.findViewById(R.id.regist_referral);
        countrySpinner = root.findViewById(R.id.regist_country);

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        if (referral == null) {
            // A referral that arrived before this page existed was kept by SelvonixApp.setReferral.
            referral = PermissionPrefs.getInstance(requireContext().getApplicationContext()).getString("referalCode");
        }
        // The user may edit this text; saveDetails reads it back, so the edited value wins over
        // the one passed in.
        referralInput.setText(referral);

        registerButton = root.findViewById(R.id.regist_button);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDetails();
            }
        });
        return root;
    }

    /**
     * Checks that every field is filled, then stores the profile details and the referral code
     * under the keys the app reads them from, and registers the merchant.
     */
    private void saveDetails() {
        String fullName = fullNameInput.getText().toString().trim();
        String userName = userNameInput.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces count; in the trimmed fields, input
        // of only spaces counts as empty.
        String password = passwordInput.getText().toString();
        String businessName = businessNameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(businessName) || TextUtils.isEmpty(phone)) {
            // Any empty field stops here, before anything is saved or sent.
            Toast.makeText(getContext(), "Please fill in all the fields", Toast.LENGTH_LONG).show();
            return;
        }
        // The spinner starts on position 0, so an untouched spinner registers as Kenya and KES.
        int position = countrySpinner.getSelectedItemPosition();
        referral = referralInput.getText().toString().trim();

        // These values are written before the request goes out, so they stay stored even if
        // registration then fails.
        PermissionPrefs prefs = PermissionPrefs.getInstance(requireContext().getApplicationContext());
        prefs.putString("fullname", fullName);
        prefs.putString("businessname", businessName);
        prefs.putString("loginuser_country", countries[position]);
        prefs.putString("loginuser_currency", currencies[position]);
        prefs.putString("referalCode", referral);
        register(fullName, userName, password, businessName, phone, position);
    }

    /**
     * Sends the sign-up to the account API. On success the session is saved as at log-in, and the
     * login state "verifprocess" routes the new merchant to the first-run chooser; a refusal shows
     * the server's message.
     */
    private void register(String fullName, String userName, final String password, String businessName, String phone, int position) {
        String URL = "https://api.example/v1/account/register";
        // Splits on the first space: Jane Doe gives Jane and Doe, Mary Ann Smith gives Mary and
        // Ann Smith, and a name with no space gives an empty last name.
        int space = fullName.indexOf(' ');
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        params.put("business_name", businessName);
        params.put("phone_number", phone);
        params.put("country", countries[position]);
        params.put("currency", currencies[position]);
        params.put("first_name", space < 0 ? fullName : fullName.substring(0, space));
        params.put("last_name", space < 0 ? "" : fullName.substring(space + 1).trim());
        params.put("referral_code", referral);
        // Disabled so a second tap cannot send a duplicate sign-up; both callbacks enable it
        // again.
        registerButton.setEnabled(false);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                registerButton.setEnabled(true);
                // requireContext throws once the fragment is detached, so a late answer is dropped
                // here.
                if (!isAdded()) {
                    return;
                }
                // The status is lower-cased and must match the whole text, so Success passes but a
                // missing status does not.
                if (!response.optString("status").toLowerCase().matches("success")) {
                    // DETAILS is shown when present, else message; with neither, the toast is
                    // empty.
                    Toast.makeText(requireContext(), response.optString("DETAILS", response.optString("message")), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // A success answer without a DATA object throws JSONException, and then
                    // nothing is saved or opened.
                    LoginFragment.saveSession(requireContext(), response.getJSONObject("DATA"), password);
                } catch (JSONException e) {
                    Toast.makeText(requireContext(), "Unexpected answer from the server", Toast.LENGTH_LONG).show();
                    return;
                }
                // Set only after the session is saved, so a failed save leaves the login state
                // untouched.
                PermissionPrefs.getInstance(requireContext().getApplicationContext()).putString("isLoggedin", "verifprocess");
                Intent chatstart = new Intent(requireContext(), ChatbotStartScreen.class);
                // Clearing the task removes the sign-up screens, so Back from ChatbotStartScreen
                // does not return to the form.
                chatstart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(chatstart);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                registerButton.setEnabled(true);
                if (isAdded()) {
                    // The error text is built by LoginFragment.serverMessage from the VolleyError.
                    Toast.makeText(requireContext(), LoginFragment.serverMessage(error), Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Content-Type", "application/json");
                header.put("Accept", "application/json");
                return header;
            }
        };
        // 80000 ms timeout and one retry; with a multiplier of 1 the retry's timeout doubles to
        // 160000 ms, so a stalled request can take about four minutes before the error callback
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1f));
        Volley.newRequestQueue(requireContext()).add(request);
    }
}
