/*
 * Screen that fetches the bot configuration once on creation and then shows
 * slightly_insane_automaton in its page container, whatever the answer. A good answer stores
 * dedicated_number and join_code in PermissionPrefs before the page is created. Continue opens the
 * drawer with a createadrad extra and closes this screen.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.slightly_insane_automaton;

import app.data.PermissionPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown once a channel is set up (extra "chatbottype"): loads the bot configuration, keeps the
 * bot's number and join code, and shows how customers join the bot. Continue opens the bot maker.
 */
public class chatbotinitial extends AppCompatActivity {

    SelvonixApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatbotinitial);
        app = (SelvonixApp) getApplicationContext();

        findViewById(R.id.chatbotinitial_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chatbotinitial.this, selvonixDrawerActivity.class);
                intent.putExtra("createadrad", "gotowhatsappbotmaker");
                startActivity(intent);
                // finish() takes this screen off the stack, so Back from the drawer does not
                // return here.
                finish();
            }
        });
        loadBotConfig();
    }

    private void showJoinPage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chatbotinitial_page, new slightly_insane_automaton()).commitAllowingStateLoss();
    }

    private void loadBotConfig() {
        // A GET with no body; the account is identified only by the Basic credentials added in
        // getHeaders.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                "https://api.chatbots.example/v1/account/botconfig", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // STATUS and DATA are read in upper case. getString throws if dedicated_number
                    // is absent, so in that case neither value is stored; if only join_code is
                    // absent, dedicated_number is stored alone.
                    if (response.getString("STATUS").toLowerCase().matches("success")) {
                        JSONObject data = response.getJSONObject("DATA");
                        PermissionPrefs prefs = PermissionPrefs.getInstance(chatbotinitial.this);
                        prefs.putString("dedicated_number", data.getString("dedicated_number"));
                        prefs.putString("join_code", data.getString("join_code"));
                    }
                } catch (JSONException e) {
                    Log.e("errorIs", "error" + e.getMessage());
                }
                // This runs after success, refusal and a parse error alike, and the error listener
                // does the same, so the join page always appears, possibly with values saved
                // earlier.
                showJoinPage();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error is ", "" + error);
                showJoinPage();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                String auth = "Basic " + Base64.encodeToString(String.format("%s:%s",
                        app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Allows 80 s for the first try and one retry at 160 s, since a multiplier of 1 doubles
        // the timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
