/*
 * Provides an onboarding tab that shows customers which number to save and which join phrase to
 * send, falling back to fixed values when the app has none stored. Tapping its button posts the
 * menu template named by templateName for the stored username, using Basic credentials. A success
 * response, a network error, or the OK button on a server-reported failure each set preference
 * flags and open selvonixDrawerActivity. A response that fails JSON parsing only logs. onAttach
 * must run first, because onCreate and every callback use the stored context.
 */
package com.selvonix.wayaa.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import app.data.PermissionPrefs;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class chatbottemplateSetupTab1 extends Fragment {
    SelvonixApp app;
    Context context;

    String phoneNumber;
    String joinText;
    private TextView numberToSaveText;
    private TextView joinCodeText;
    /**
     * The menu template this tab applies.
     */
    String templateName() {
        return "online_order";
    }
    /**
     * Builds a POST whose JSON body carries the template name and username, sends it on a fresh
     * Volley queue and routes the result through the listeners below. Each call creates another
     * request, so repeated taps send repeated submissions.
     */
    private void submitMenuTemplate() {

        String url = "https://messaging.merchantapp.example/v0/janjaui/addmenutemplate";
        String permittedPhone = "";
        if (app.getPermittedPhone().startsWith("+")) {
            permittedPhone = app.getPermittedPhone().substring(1);
        } else {
            permittedPhone = app.getPermittedPhone();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("template", templateName());

        params.put("username", app.getUsername());
        Log.e("response","response "+permittedPhone);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response","response "+response.toString());
                        if (!response.equals(null)) {
                            try {
                                Log.e("response","response "+response.toString());
                                JSONObject object = new JSONObject(response.toString());

                                // A missing "status" or "message" throws JSONException, which is
                                // only logged below, so the user stays on this tab with no toast
                                // or navigation.
                                String status=object.getString("status");
                                String message=object.getString("message");
                                // The status is lowercased and matched as a whole regex, so
                                // "SUCCESS" passes while "success!" or " success" fall to the
                                // failure branch.
                                if (status.toLowerCase().matches("success")) {
                                    PermissionPrefs prefs=PermissionPrefs.getInstance(context);
                                    // The two flags are plain strings with different casing,
                                    // "TRUE" here and "true" for janjaprofileskip, so readers must
                                    // compare them with matching case.
                                    prefs.putString("template_submited","TRUE");
                                    Toast.makeText(context, "Menus will be loaded next", Toast.LENGTH_SHORT).show();
                                    prefs.putString("janjaprofileskip","true");
                                    Intent intent = new Intent(context, selvonixDrawerActivity.class);
                                    // FLAG_ACTIVITY_NO_HISTORY keeps the drawer activity out of
                                    // the back stack once the user leaves it.
                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(intent);
                                }
                                else
                                {
                                    PermissionPrefs prefs=PermissionPrefs.getInstance(context);
                                    // On a server-reported failure, template_submited is still set
                                    // right away. The skip flag and navigation wait until the user
                                    // presses OK in the dialog.
                                    prefs.putString("template_submited","TRUE");
                                   Toast.makeText(context, "Failed :" + message, Toast.LENGTH_SHORT).show();
                                    // The dialog is built from the stored context, which is the
                                    // host activity from onAttach, so it needs that activity to
                                    // still be showing.
                                    AlertDialog alertDialog = new AlertDialog.Builder(
                                            context).create();


                                    // Setting Dialog Title
                                    alertDialog.setCancelable(true);
                                    alertDialog.setTitle("Request Failed");

                                    // Setting Dialog Message
                                    alertDialog.setMessage(message);

                                    // Setting OK Button
                                    alertDialog.setButton(  context.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();
                                            PermissionPrefs prefs=PermissionPrefs.getInstance(context);
                                            prefs.putString("janjaprofileskip","true");
                                            Intent intent = new Intent(context, selvonixDrawerActivity.class);
                                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            context.startActivity(intent);
                                        }
                                    });



                                    // Showing Alert Message
                                    alertDialog.show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("errorIs","error"+e.getMessage());
                            }


                        } else
                            Log.e("Your Array Response", "Data Null");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("error is ",""+error);
                // A network or HTTP error takes the same path as success, setting both flags and
                // opening the drawer activity, but without a toast.
                PermissionPrefs prefs=PermissionPrefs.getInstance(context);
                prefs.putString("template_submited","TRUE");
                prefs.putString("janjaprofileskip","true");
                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);

                if (error != null) {

                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        int statusCode = response.statusCode;

                        try {
                            String responseString = new String(error.networkResponse.data, "UTF-8");


                        } catch (UnsupportedEncodingException e) {

                        }

                    }
                }
            }
        }

        ) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {


                // Basic credentials are built as "username:password" in Base64. NO_WRAP keeps the
                // header value on a single line.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s",app.getUsername(),app.getPassword()).getBytes(), Base64.NO_WRAP);
                // The JSON content and accept headers go with the Basic Authorization value built
                // above.
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        Volley.newRequestQueue(context).add(postRequest);
    }
    /**
     * Opens a chat link to selvonixNumber with the text "join <code>" prefilled. For example, code
     * "abc" and number "15550001111" give a link ending in "/15550001111?text=join abc". Empty
     * inputs are replaced with the same fallback values onCreateView uses.
     */
    public static void openWhatsAppConversationUsingUri(Context context, String joinCode, String selvonixNumber) {

        if (joinCode.equals("")){
            joinCode="merchantapptest";
        }
        if (selvonixNumber.equals("")){
            selvonixNumber="254700000000";
        }
        Uri uri = Uri.parse("https://wa.me/"+selvonixNumber+"?text=join "+joinCode);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(sendIntent);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a SelvonixApp, or this cast throws when the tab is
        // created.
        app=(SelvonixApp)context.getApplicationContext();

    }
    @Override
    public View onCreateView(LayoutInflater mInflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=mInflater.inflate(R.layout.chatbottemplatetab1,container ,false );
        // An empty join code or bot number from app is replaced with a fixed fallback, so the
        // instructions below always show some value.
        String joincode=app.getJoinCode();
        String phoneNumberToSave=app.getBotNumber();
        if (!joincode.equals("")){

        }
        else {
            joincode = "merchantapptest";
        }
        if (!phoneNumberToSave.equals("")){

        }
        else {
            phoneNumberToSave = "254700000000";
        }
        joinText=joincode;
        phoneNumber=phoneNumberToSave;
        this.numberToSaveText=view.findViewById(R.id.numbertosavetext);
        this.joinCodeText=view.findViewById(R.id.joincodetext);
        // The stored number is printed after a '+' prefix, so "15550001111" reads as
        // "+15550001111".
        this.numberToSaveText.setText("Ask customers to save WhatsApp number +"+phoneNumber);
        this.joinCodeText.setText("Ask your customers to start by sending WhatsApp message \u201c"+"Join "+ joinText + "\u201d"+" to +" + phoneNumber);
        // Each tap calls submitMenuTemplate once, with no guard against repeated taps.
        view.findViewById(R.id.waketheautomoton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMenuTemplate();
            }
        });

        return  view;
    }
}
