/*
 * Lets the user pick a preset menu option from a spinner and send it to a remote service, or
 * delete the menu that is currently active. onAttach stores the context, and onCreate gets the
 * application object from it. onCreateView reads saved values from that object, fills the labels,
 * wires the submit and delete buttons and starts loadMenuList. loadMenuList fills the spinner with
 * three fixed entries plus one "Buy" entry per product name, and the selection listener copies the
 * chosen text into selectedMenu, which submitMenu sends. submitMenu and deleteMenu each post JSON
 * through a new Volley queue, and on a success status they show the message, set a preference and
 * start selvonixDrawerActivity.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.data.PermissionPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditMenuTab1 extends Fragment {
    Context context;
    SelvonixApp app;
    private AppCompatSpinner menuSpinner;
    TextView tabTitle;
    MaterialButton deleteButton;
    //  products
    ArrayList<String> productNames;
    /**
     * Text of the current spinner selection, set by the listener in onCreateView; it is null until
     * the first selection event, and submitMenu sends it as menuactionpresetthis.
     */
    String selectedMenu;

    private TextView numberText, joinCodeText;
    /**
     * Bot number and join code shown in the labels, each replaced by a fixed fallback when the
     * saved value is empty.
     */
    String numberToSave, joinCode;
    /**
     * Replaced with a new list on every load result; it always starts with the same three fixed
     * entries.
     */
    private ArrayList<String> spinnerItems;

    /**
     * Posts the active menu id and the username to the delete endpoint. A success status shows the
     * server message and opens selvonixDrawerActivity with the createadrad extra. A failed status
     * shows a toast and an alert with that message.
     */
    private void deleteMenu() {
        int i = 0;
        String senderWhatsappNumber = app.getBotNumber();
        if (senderWhatsappNumber.startsWith("+")) {
            senderWhatsappNumber = senderWhatsappNumber.substring(i + 1);
        }

        Map<String, String> map = new HashMap<>();
        // The request body has exactly two keys: the active menu id under menuidremove, and the
        // username.
        map.put("menuidremove", app.menuId());
        map.put("username", app.getUsername());

        Log.d("Menu ID Remove ", app.menuId());

        JSONObject params = new JSONObject(map);

        Log.e("response", "response " + senderWhatsappNumber);
        // JsonObjectRequest sends params as the JSON body and parses the reply as a JSONObject; a
        // reply that is not a JSON object goes to the error listener instead.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://messaging.botservice.example/v0/botui/deletemenu",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());
                        Log.e("response", "response " + response.toString());

                        JSONObject json_obj;
                        try {
                            // getString throws JSONException when status or message is missing,
                            // which lands in the catch and leaves the screen unchanged.
                            json_obj = new JSONObject(response.toString());

                            // The status is lowercased and tested with matches, which needs the
                            // whole string to match, so "SUCCESS" passes but " success" does not.
                            String statusT = json_obj.getString("status");
                            String messageT = json_obj.getString("message");

                            //  Check for success response code
                            if (statusT.toLowerCase().matches("success")) {

                                PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                                // template_submited is set to TRUE here, on a failed status and on
                                // a network error alike.
                                prefs.putString("template_submited", "TRUE");

                                Toast.makeText(context, messageT, Toast.LENGTH_LONG).show();

                                prefs.putString("janjaprofileskip", "true");

                                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                                intent.putExtra("createadrad", "gotowhatsappbotmaker");
                                // FLAG_ACTIVITY_NO_HISTORY is ORed into the existing flags, so the
                                // started activity is dropped from history once the user leaves
                                // it.
                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                context.startActivity(intent);

                            } else {
                                PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                                prefs.putString("template_submited", "TRUE");

                                Toast.makeText(context, "Failed :" + messageT, Toast.LENGTH_LONG).show();

                                // The alert is built with the stored context, so the fragment must
                                // still be attached to a live activity when the reply arrives.
                                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Delete Failed");
                                alertDialog.setMessage(messageT);
                                alertDialog.setButton(
                                        AlertDialog.BUTTON_POSITIVE,
                                        context.getString(R.string.ok_text),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged; the user sees no message.
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);
                        // As on a refused delete, the flag is written and the user stays on this
                        // screen.
                        PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                        prefs.putString("template_submited", "TRUE");

                        Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();

                        if (error != null) {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                int a = response.statusCode;
                                String errorR = String.valueOf(a);
                                try {
                                    String trueerror = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException i) {
                                }
                            }
                        }
                    }


                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // The Basic auth header is built from "user:secret". Base64.NO_WRAP keeps the
                // encoded value on one line with no trailing newline.
                String creds = String.format("%s:%s",
                        app.getUsername(), app.getPassword());
                // These credentials are the user's own username and password, while loadMenuList
                // and submitMenu use the API pair.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }


        };
        // A new RequestQueue is made for each call; Volley delivers both listeners on the main
        // thread, so they can show toasts and dialogs directly.
        Volley.newRequestQueue(context).add(request);
    }



    /**
     * Posts the username to the product-names endpoint. A success status with products, a success
     * with an empty list, any other status, a JSONException and an HTTP error response each end by
     * setting a spinner adapter with at least the three fixed entries. An error that has no
     * network response sets no adapter.
     */
    private void loadMenuList() {
        Log.d("API User Name", "" + app.getUsername());
        String senderWhatsappNumber = app.getUsername();

        Map<String, String> map = new HashMap<>();
        map.put("username", senderWhatsappNumber);

        JSONObject params = new JSONObject(map);

        String url = "https://messaging.botservice.example/v0/botui/viewproductnames";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Menu list product", "response " + response.toString());
                        Log.e("response", "response " + response.toString());
                        JSONObject json_obj;
                        try {
                            json_obj = new JSONObject(response.toString());
                            String statusT = json_obj.getString("status");
                            String messageT = json_obj.getString("message");

                            //  Check for success response code
                            if (statusT.toLowerCase().matches("success")) {
                                int u = 0;
                                // data must be a JSON array; a missing key throws and the catch
                                // shows only the fixed entries.
                                JSONArray productResults = json_obj.getJSONArray("data");

                                // An empty product list gives only the three fixed entries.
                                if (productResults.length() == 0) {
                                    Log.d("Msg:", "There was Zero products retrieved");
                                    spinnerItems = new ArrayList<>();
                                    spinnerItems.add("Support");
                                    spinnerItems.add("View Products");
                                    spinnerItems.add("Talk to Agent");

                                    // The closed spinner uses the app's spinner_item layout, and
                                    // the drop-down rows use the platform's
                                    // simple_spinner_dropdown_item.
                                    ArrayAdapter<String> adapterP = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerItems);
                                    adapterP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    menuSpinner.setAdapter(adapterP);



                                } else {
                                    // Every item must carry all six keys, because getString throws
                                    // on a missing one; only item_name goes into productNames.
                                    for (int u2 = 0; u2 < productResults.length(); u2++) {
                                        JSONObject menuItem = productResults.getJSONObject(u2);

                                        String category = menuItem.getString("category");
                                        String description = menuItem.getString("description");
                                        String imageid = menuItem.getString("imageid");
                                        String item_name = menuItem.getString("item_name");
                                        String item_price = menuItem.getString("item_price");
                                        String itemid = menuItem.getString("itemid");

                                        // productNames is recreated in onCreateView just before
                                        // loadMenuList is called, so each view starts this loop
                                        // with an empty list.
                                        productNames.add(item_name);
                                        Log.d("Added Item", item_name + " To products array list");

                                    }

                                    spinnerItems = new ArrayList<>();
                                    spinnerItems.add("Support");
                                    spinnerItems.add("View Products");
                                    spinnerItems.add("Talk to Agent");

                                    // Each non-empty name is added after the three fixed entries
                                    // with a "Buy " prefix; for example, names ["Tea", ""] give
                                    // Support, View Products, Talk to Agent, Buy Tea, and the
                                    // empty name is only logged.
                                    while (u < productNames.size()) {
                                        String m2 = productNames.get(u);

                                        String str2 = "Added Buy product ";
                                        Log.e("Current Value ", m2);
                                        if (!m2.isEmpty()) {
                                            spinnerItems.add("Buy " + m2);
                                        } else {
                                            str2 = "Buy product was not added: ";
                                        }

                                        String str = m2;

                                        Log.e(str2, str);
                                        u++;
                                    }

                                    ArrayAdapter<String> adapterP = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerItems);
                                    adapterP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    menuSpinner.setAdapter(adapterP);
                                }
                            } else {
                                // A status other than success still gives the user the three fixed
                                // entries.
                                Log.d("Msg:", "There was an Error");

                                spinnerItems = new ArrayList<>();
                                spinnerItems.add("Support");
                                spinnerItems.add("View Products");
                                spinnerItems.add("Talk to Agent");

                                ArrayAdapter<String> adapterP = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerItems);
                                adapterP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                menuSpinner.setAdapter(adapterP);
                            }
                        } catch (JSONException e) {
                            // A JSONException, even partway through the product loop, falls back
                            // to the three fixed entries only, and any names read so far are left
                            // out of the spinner.
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());

                            spinnerItems = new ArrayList<>();
                            spinnerItems.add("Support");
                            spinnerItems.add("View Products");
                            spinnerItems.add("Talk to Agent");

                            ArrayAdapter<String> adapterP = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerItems);
                            adapterP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            menuSpinner.setAdapter(adapterP);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Menu list error is ", "" + error);
                        // Only errors that carry an HTTP response get the fallback list; a timeout
                        // or lost connection has a null networkResponse and leaves the spinner
                        // without an adapter.
                        if (error != null && error.networkResponse != null) {

                            spinnerItems = new ArrayList<>();
                            spinnerItems.add("Support");
                            spinnerItems.add("View Products");
                            spinnerItems.add("Talk to Agent");

                            ArrayAdapter<String> adapterP = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerItems);
                            adapterP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            menuSpinner.setAdapter(adapterP);

                            int statusCode = error.networkResponse.statusCode;
                            String conStatusCode = String.valueOf(statusCode); ///200 500 etc
                            try {
                                String body = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e1) {
                            }
                        }
                    }


                }) {




            @Override
            public Map<String, String> getHeaders() {
                // Built from the API username and password, as in submitMenu.
                String creds = String.format("%s:%s",
                        app.getApiUsername(), app.getApiPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }


        };

        RequestQueue queue = Volley.newRequestQueue(context);
        // Each attempt waits up to 80000 ms and one retry is allowed; with multiplier 1.0 the
        // timeout grows by 80000 × 1.0 before the retry, so the second attempt may wait up to
        // 160000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0F));
        queue.add(request);


    }

    /**
     * Sends the chosen preset under its parent menu. The parent level and id default to main and
     * menu1, and are replaced by the saved values only when both the saved menu name and id are
     * non-empty.
     */
    void submitMenu() {
        int i = 0;
        String senderWhatsappNumber = app.getBotNumber();

        if (senderWhatsappNumber.startsWith("+")) {
            senderWhatsappNumber = senderWhatsappNumber.substring(i + 1);
        }

        String menulevelNew, menuactivemenunameNew, menuactivemenuidNew;

        menulevelNew = "main";
        menuactivemenunameNew = "home";
        menuactivemenuidNew = "menu1";

        // Both checks must pass; for example, a saved name "Drinks" with an empty id still sends
        // menuparentid menu1 and menulevel main.
        if(!app.menuName().isEmpty() && !app.menuId().isEmpty()){
            menulevelNew = app.menuLevel();
            menuactivemenunameNew = app.menuName();
            menuactivemenuidNew = app.menuId();
        }


        // The body holds five keys: username, the chosen preset, the parent id, the level and the
        // parent type.
        Map<String, String> map = new HashMap<>();        map.put("username", app.getUsername());        map.put("menuactionpresetthis", selectedMenu);
        map.put("menuparentid",menuactivemenuidNew);
        map.put("menulevel", menulevelNew);
        // The parent type always comes from getMenuType, even when the default level and id are
        // used.
        map.put("menuparenttype", app.getMenuType());




        // The name is logged here alongside the values that are sent.
        Log.e("Submitted User ID", app.getUsername());        Log.e("Submitted Menu", selectedMenu);
        Log.e("Submitted Active user", menuactivemenuidNew);
        Log.e("Submitted Menu name", menuactivemenunameNew);
        Log.e("Submitted Level", menulevelNew);
        Log.e("Submitted Menu type", app.getMenuType());



        JSONObject params = new JSONObject(map);

        Log.e("response", "response " + senderWhatsappNumber);
        // Posts to the system-menu upload endpoint; the reply is handled like deleteMenu's, but
        // with its own alert title.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://messaging.botservice.example/v0/botui/uploadsystemmenu",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());
                        Log.e("response", "response " + response.toString());

                        JSONObject json_obj;
                        try {
                            json_obj = new JSONObject(response.toString());

                            String statusT = json_obj.getString("status");
                            String messageT = json_obj.getString("message");

                            //  Check for success response code
                            if (statusT.toLowerCase().matches("success")) {

                                // Unlike deleteMenu, this success path writes only
                                // janjaprofileskip and leaves template_submited untouched.
                                PermissionPrefs prefs = PermissionPrefs.getInstance(context);

                                Toast.makeText(context, messageT, Toast.LENGTH_LONG).show();

                                prefs.putString("janjaprofileskip", "true");

                                // Same navigation as after a delete: selvonixDrawerActivity with
                                // the createadrad extra and no history.
                                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                                intent.putExtra("createadrad", "gotowhatsappbotmaker");
                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                context.startActivity(intent);

                            } else {

                                Toast.makeText(context, "Failed :" + messageT, Toast.LENGTH_LONG).show();

                                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).create();
                                alertDialog.setCancelable(true);
                                alertDialog.setTitle("Request Failed");
                                alertDialog.setMessage(messageT);
                                alertDialog.setButton(
                                        AlertDialog.BUTTON_POSITIVE,
                                        context.getString(R.string.ok_text),
                                        new DialogInterface.OnClickListener() {
                                            @Override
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
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);

                        // A network error here only shows a toast and writes no preference.
                        Toast.makeText(context, "Their was an application network error, please try again", Toast.LENGTH_LONG).show();

                        if (error != null) {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                int a = response.statusCode;
                                String errorR = String.valueOf(a);
                                try {
                                    String trueerror = new String(error.networkResponse.data, "UTF-8");
                                } catch (UnsupportedEncodingException i) {
                                }
                            }
                        }
                    }


                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Uses the API credential pair, as in loadMenuList.
                String creds = String.format("%s:%s",
                        app.getApiUsername(), app.getApiPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }


        };
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Builds a chat link from a number and a join text, using the fixed code and number when an
     * argument is empty; for example, joinCode "shop1" with an empty number gives the fixed number
     * and the text "join shop1". A null argument throws on equals.
     */
    public static void openWhatsAppConversationUsingUri(Context context, String joinCode, String numberToSave) {

       if(joinCode.equals("")){
           joinCode = "botdemo";
       }

        if(numberToSave.equals("")){
            numberToSave = "15550100100";
        }

        String url = "https://wa.me/"+ numberToSave +"?text=join " + joinCode;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach must have stored the context already, and the cast fails with
        // ClassCastException unless the application class is SelvonixApp.
        app = (SelvonixApp) context.getApplicationContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView;
        myView = inflater.inflate(R.layout.editmenutab1, container, false);

        String savedJoinCode;
        String savedNumber;

        // Neither value may be null, because equals is called on both further down.
        savedJoinCode = app.getJoinCode();
        savedNumber = app.getBotNumber();

        String savedActivename;
        tabTitle = myView.findViewById(R.id.tabtitle);
        savedActivename = app.menuName();
        deleteButton = myView.findViewById(R.id.deletecurrentmenu);


                // A saved name made only of spaces counts as none, so the default title shows and
                // the delete button is hidden.
                if ((savedActivename != null) && (!savedActivename.isEmpty()) && (!savedActivename.trim().isEmpty())) {
                    tabTitle.setText("Add to or Delete '"+ savedActivename + "' menu option");

                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    tabTitle.setText("Add preset menu");

                    deleteButton.setVisibility(View.GONE);
                }


                // These fallbacks match the ones in the static link helper, so the labels and the
                // link agree when nothing is saved.
                if (savedJoinCode.equals("")) {
            joinCode = "botdemo";
        } else {
            joinCode = savedJoinCode;
        }

        if (savedNumber.equals("")) {
            numberToSave = "15550100100";
        } else {
            numberToSave = savedNumber;
        }


        productNames = new ArrayList<>();

        numberText = myView.findViewById(R.id.numbertosavetext);
        joinCodeText = myView.findViewById(R.id.joincodetext);
        // Both labels put a plus sign before the number, and the join text is wrapped in curly
        // quotation marks.
        numberText.setText("Ask customers to save WhatsApp number +"+numberToSave);
        joinCodeText.setText("Ask your customers to start by sending WhatsApp message \u201c"+"Join "+ joinCode + "\u201d"+" to +" + numberToSave);

        myView.findViewById(R.id.waketheautomoton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitMenu runs only when selectedMenu has some non-space text; otherwise the
                // user is asked to pick an option.
                if((selectedMenu != null) &&(!selectedMenu.isEmpty()) && (!selectedMenu.trim().isEmpty())){
                    submitMenu();
                }else{
                    Toast.makeText(context, "Please select option to Continue", Toast.LENGTH_LONG).show();
                }

            }
        });

        myView.findViewById(R.id.deletecurrentmenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu name is read again at click time rather than taken from the value read
                // when the view was built.
                String currentMenu = app.menuName();
                if ((currentMenu != null) && (!currentMenu.isEmpty()) && (!currentMenu.trim().isEmpty())) {

                    deleteMenu();
                }else{
                    Toast.makeText(context, "Delete option not available", Toast.LENGTH_LONG).show();
                }

            }
        });


        menuSpinner = myView.findViewById(R.id.system_menuspinner);

        // Called after menuSpinner is found because its callbacks set the spinner's adapter; the
        // listener set just below still sees the selections, since Volley posts the replies to the
        // main thread after this method returns.
        loadMenuList();

        // A Spinner also reports its initial position once an adapter is set, so selectedMenu
        // becomes the first entry, "Support", even before the user taps.
        menuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is the adapter string, such as "Buy Tea", stored as it is and later
                // sent as menuactionpresetthis.
                Object SelectedMenu = parent.getItemAtPosition(position);

                if (SelectedMenu != null) {
                    Log.e("System Menu Selected", SelectedMenu.toString());
                    selectedMenu = SelectedMenu.toString();
                }
            }

            // selectedMenu keeps its last value when nothing is selected.
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return myView;
    }
}
