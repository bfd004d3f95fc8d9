package com.selvonix.wayaa.ui.main.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.selvonix.wayaa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request-payment dialog. Its argument "VALUE_ARRAY" is the merchant's accounts array (JSON) from
 * the account information reply; the accounts that can receive the payment are listed.
 */
public class requestpaymentpopup extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.requestpaymentpopup, container, false);

        List<String> accounts = new ArrayList<>();
        String valueArray = getArguments() != null ? getArguments().getString("VALUE_ARRAY") : null;
        if (valueArray != null) {
            try {
                JSONArray jsonArray = new JSONArray(valueArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject account = jsonArray.getJSONObject(i);
                    String number = account.optString("account_number");
                    // Only the last four characters of the account number are shown.
                    if (number.length() > 4) {
                        number = number.substring(number.length() - 4);
                    }
                    accounts.add(account.optString("account_type") + " xx" + number);
                }
            } catch (JSONException e) {
                Log.e("errorIs", "error" + e.getMessage());
            }
        }

        ListView accountList = rootView.findViewById(R.id.requestpayment_accounts);
        accountList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, accounts));
        return rootView;
    }
}
