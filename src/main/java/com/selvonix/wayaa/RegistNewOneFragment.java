package com.selvonix.wayaa;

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

import app.data.PermissionPrefs;

/**
 * Sign-up page: collects the merchant's name, user name, password, business name and country
 * (the currency follows the country), and holds the referral code passed in from a dynamic link.
 * The most recently created instance is kept so the sign-up screen can hand it the referral.
 */
public class RegistNewOneFragment extends Fragment {

    private static final String[] countries = {"Kenya", "Uganda", "Nigeria"};
    private static final String[] currencies = {"KES", "UGX", "NGN"};

    private static RegistNewOneFragment instance;

    private String referral;
    private EditText fullNameInput, userNameInput, passwordInput, businessNameInput, referralInput;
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
        referralInput = root.findViewById(R.id.regist_referral);
        countrySpinner = root.findViewById(R.id.regist_country);

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        if (referral != null) {
            referralInput.setText(referral);
        }

        Button registerButton = root.findViewById(R.id.regist_button);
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
     * under the keys the app reads them from. Sending the registration to the server is not part
     * of this page yet.
     */
    private void saveDetails() {
        String fullName = fullNameInput.getText().toString().trim();
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String businessName = businessNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(businessName)) {
            Toast.makeText(getContext(), "Please fill in all the fields", Toast.LENGTH_LONG).show();
            return;
        }
        int position = countrySpinner.getSelectedItemPosition();
        referral = referralInput.getText().toString().trim();

        PermissionPrefs prefs = PermissionPrefs.getInstance(requireContext().getApplicationContext());
        prefs.putString("fullname", fullName);
        prefs.putString("businessname", businessName);
        prefs.putString("loginuser_country", countries[position]);
        prefs.putString("loginuser_currency", currencies[position]);
        prefs.putString("referalCode", referral);
        Toast.makeText(getContext(), "Details saved", Toast.LENGTH_SHORT).show();
    }
}
