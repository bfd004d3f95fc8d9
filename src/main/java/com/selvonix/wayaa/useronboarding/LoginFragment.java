/*
 * Log-in form that turns a user name and password into a stored session. The button checks both
 * fields, then logIn posts them as JSON and keeps the button disabled until Volley answers. On
 * success, saveSession copies the answer's DATA into PermissionPrefs and the drawer opens as a
 * fresh task. saveSession and serverMessage are static, so other account screens can store a
 * session and read a refusal the same way.
 */
package com.selvonix.wayaa.useronboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.data.PermissionPrefs;

/**
 * The log-in form: the sign-up screen's second page (tab_text_17) and the content of initial_login.
 * It checks the credentials with the account API, saves the session and opens the drawer.
 */
public class LoginFragment extends Fragment {

    /** Field of the account API's session answer, and the PermissionPrefs key the app reads it from. */
    private static final String[][] SESSION_KEYS = {{"userid", "userid"}, {"merchant_id", "merchant_id"},
            {"username", "wwapi_username"}, {"api_username", "api_username"}, {"api_password", "api_password"}, {"api_key", "api_key"},
            {"login_token", "login_token"}, {"business_name", "businessname"}, {"full_name", "fullname"},
            {"phone_number", "phonenum"}, {"email_address", "email"}, {"country", "loginuser_country"},
            {"currency", "loginuser_currency"}, {"join_code", "join_code"}, {"recipient_id", "recipient_id"},
            {"setup_major", "setup_major"}, {"ussd", "ussd"}};

    EditText userNameInput;
    EditText passwordInput;
    Button loginButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.initial_login, container, false);
        userNameInput = root.findViewById(R.id.login_username);
        passwordInput = root.findViewById(R.id.login_password);
        loginButton = root.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed before the emptiness test and before sending, so "  "
                // counts as empty. The password is sent exactly as typed, spaces included.
                if (TextUtils.isEmpty(userNameInput.getText().toString().trim())
                        || TextUtils.isEmpty(passwordInput.getText().toString())) {
                    Toast.makeText(requireContext(), "Enter your user name and password", Toast.LENGTH_LONG).show();
                } else {
                    logIn(userNameInput.getText().toString().trim(), passwordInput.getText().toString());
                }
            }
        });
        return root;
    }

    private void logIn(String userName, final String password) {
        String URL = "https://api.example/v1/account/login";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        // Disabled so that a second tap cannot send another request; both listeners enable it
        // again.
        loginButton.setEnabled(false);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loginButton.setEnabled(true);
                // The answer may arrive after the fragment has left its activity, when
                // requireContext() would throw, so nothing more is done in that case.
                if (!isAdded()) {
                    return;
                }
                // matches() needs the whole lower-cased status to equal "success", so "Success"
                // passes but "success " does not. A refusal shows DETAILS, falling back to
                // message.
                if (!response.optString("status").toLowerCase().matches("success")) {
                    Toast.makeText(requireContext(), response.optString("DETAILS", response.optString("message")), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // getJSONObject throws before saveSession runs when DATA is missing, so
                    // nothing is stored and the drawer does not open.
                    saveSession(requireContext(), response.getJSONObject("DATA"), password);
                    // Counts this log-in as one more than SelvonixApp's launch count; for example,
                    // a count of 3 stores 4.
                    PermissionPrefs.getInstance(requireContext()).putInt("login_number_times", ((SelvonixApp) requireContext().getApplicationContext()).getLaunchCount() + 1);
                } catch (JSONException e) {
                    Toast.makeText(requireContext(), "Unexpected answer from the server", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent mainActivity = new Intent(requireContext(), selvonixDrawerActivity.class);
                // NEW_TASK together with CLEAR_TASK leaves the drawer alone in a new task, so Back
                // cannot return to this form.
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginButton.setEnabled(true);
                if (isAdded()) {
                    String message = serverMessage(error);
                    passwordInput.setError(message);
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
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
        // Allows 80 s for the first try and one retry. With a backoff multiplier of 1, Volley
        // doubles the timeout, so the retry waits 160 s.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1f));
        Volley.newRequestQueue(requireContext()).add(request);
    }

    /**
     * Saves the session the account API answers (log-in and sign-up) under the keys SelvonixApp's
     * getters read, and the login state signupactivity routes on: a merchant whose profile is not
     * complete yet is "truthbutlogged". The API token that a logout blanked is fetched again.
     */
    public static void saveSession(Context context, JSONObject data, String password) {
        PermissionPrefs prefs = PermissionPrefs.getInstance(context.getApplicationContext());
        for (String[] key : SESSION_KEYS) {
            // optString returns an empty string for a missing field, so any field the answer lacks
            // overwrites the stored value instead of keeping the old one.
            prefs.putString(key[1], data.optString(key[0]));
        }
        // The password comes from the form, not from the answer.
        prefs.putString("wwapi_password", password);
        prefs.putString("isLoggedin", "truth");
        // Only the exact string "YES" marks the profile complete; "yes", a missing field or
        // anything else yields "truthbutlogged".
        prefs.putString("tocompleteprofile", "YES".equals(data.optString("profile_complete")) ? "false" : "truthbutlogged");
        SelvonixApp app = (SelvonixApp) context.getApplicationContext();
        // A token is requested only when none is stored, so an existing token is kept.
        if (TextUtils.isEmpty(app.getToken())) {
            app.requestToken();
        }
    }

    /** The message of a refused request (the server's MESSAGE/DETAILS/message), or a connection hint. */
    public static String serverMessage(VolleyError error) {
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                // Prefers message, then DETAILS, then MESSAGE, each used only when the one before
                // it is absent.
                return body.optString("message", body.optString("DETAILS", body.optString("MESSAGE")));
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page, yields the HTTP status code
                // instead, for example "(500)".
                return "The server refused the request (" + error.networkResponse.statusCode + ")";
            }
        }
        // No response at all, as with a timeout or no network, ends up here.
        return "Please check your connection";
    }
}
