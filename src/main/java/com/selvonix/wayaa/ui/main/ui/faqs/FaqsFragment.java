/*
 * Shows a list of FAQ entries (category, question, answer) fetched from a remote endpoint, plus
 * buttons that open a support chat link or a screen for adding an FAQ. onCreateView starts the
 * POST request, and its asynchronous listener appends the parsed entries to three parallel string
 * lists. Those lists are then converted into ProfileData rows for the adapter, which onResume
 * builds via setUpRecyclerView. While the fragment is resumed, one BroadcastReceiver handles four
 * local broadcast actions, bumps per-category notification counters in PermissionPrefs and shows a
 * popup. The back-press callback replaces the host activity with the drawer activity.
 */
package com.selvonix.wayaa.ui.main.ui.faqs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.popupnotification;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.wwFaqActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.ui.binding.SlideshowFragmentBinding;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import adapters.FaqsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.FaqsViewModel;

/**
 * The fragment keeps its own copy of the attached Context and uses it for requests, intents and
 * broadcast registration.
 */
public class FaqsFragment extends Fragment {


    /**
     * Application singleton supplying credentials, the support number and notification counters.
     * It is set in onCreate, so it is only usable from then on.
     */
    SelvonixApp app;
    Context context;
    /**
     * Created in onCreateView but only registered between onResume and onPause.
     */
    private BroadcastReceiver notificationReceiver;
    /**
     * Holds the stored chat count plus one after each CHAT_BROADCAST, which is the value written
     * back to prefs.
     */
    int chatNotificationCount = 0;
    /**
     * Sum of the payment, order and general counters plus one, recomputed on every non-chat
     * broadcast; it is held here and not persisted.
     */
    int notificationCount = 0;
    String supportNumber;
    String currencySymbol = "$";
    String userId;
    MaterialCardView addFaqCard;
RecyclerView recyclerView;
FaqsAdapter adapter;
/**
 * categories, questions and answers are parallel lists: index i of each describes the same FAQ, so
 * they must always grow together. The rebuild loops read categories and questions at every index
 * of answers.
 */
ArrayList<String> categories ;
ArrayList<String> questions ;
ArrayList<String> answers ;
/**
 * Adapter-facing rows. They are rebuilt from the parallel lists, and this same list instance is
 * passed to FaqsAdapter, so it is cleared and refilled in place and never reassigned after setup.
 */
ArrayList<ProfileData> items ;
/**
 * Filled with four drawables in onCreateView; nothing shown here reads it.
 */
ArrayList<Integer> imageIds ;
    /**
     * Captures the context before onCreate runs, which needs it to obtain the application object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        app = (SelvonixApp) context.getApplicationContext();
        // Back press does not pop the fragment. It launches the drawer activity with NO_HISTORY
        // and finishes the current activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                // ORs the flag into any existing flags rather than replacing them; on a fresh
                // Intent the existing flags are zero.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                requireActivity().finish();
            }
        };
        // Passing the fragment as LifecycleOwner ties the callback to this fragment's lifecycle,
        // so it stops intercepting once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    private FaqsViewModel viewModel;
    private SlideshowFragmentBinding binding;
    AVLoadingIndicatorView progressBar;

    /**
     * Inflates the binding, wires the two buttons, starts the FAQ request and builds the broadcast
     * receiver. The adapter itself is created later in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
         viewModel = new ViewModelProvider(this).get(FaqsViewModel.class);

        binding  = SlideshowFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Read once per view creation. A change to the support number while the view exists is not
        // seen by the chat button.
        supportNumber = app.getSupportNumber();
        userId = app.getStoredUserId();
        progressBar = binding.progressBar;
        addFaqCard = binding.addFaqCard;
        imageIds = new ArrayList<>();
        recyclerView = binding.recyclerView;
        categories = new ArrayList<>();

        binding.whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWhatsAppConversationUsingUri(context,supportNumber);
                }
            }
        );
        addFaqCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goUploadFaq();
                }
            }
        );

        // Four fixed drawable ids, stored in insertion order.
        imageIds.add(R.drawable.img_3);
        imageIds.add(R.drawable.img_4);
        imageIds.add(R.drawable.img_5);
        imageIds.add(R.drawable.img_6);
        // The row and answer/question lists are created fresh here, so a recreated view starts
        // from empty lists. The categories list is also recreated above.
        items = new ArrayList<>();
        answers = new ArrayList<>();
        questions = new ArrayList<>();

        // Asynchronous: this only queues the request. Results arrive later through the listeners,
        // which call notifyDataSetChanged on the adapter created in onResume.
        loadFaqs();
        // The same action bar is fetched twice. Both casts assume the host is
        // selvonixDrawerActivity and throw otherwise, and requireNonNull throws if that activity
        // has no support action bar.
        ActionBar supportActionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar(); //get the actionbar
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(false);
        ActionBar bar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(bar).setDisplayShowTitleEnabled(false);

        // Branches on the intent action. Every branch except chat shares the same counter
        // arithmetic and then shows a new popupnotification using the fragment's stored context
        // cast to AppCompatActivity.
        notificationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context2, Intent intent) {

                int orderCount = 0;
                int paymentCount = 0;
                int generalCount = 0;

                if (intent.getAction().equals("NOTIFICATION_LOCAL_BROADCAST")) {

                    paymentCount = app.getPaymentNotificationCount();
                    orderCount = app.getOrderNotificationCount();
                    generalCount = app.getGeneralNotificationCount();
                    // Example: payment 2, order 1, general 0 gives notificationCount = 3 + 1 = 4.
                    // The general branch then stores general_notifications_num = 1.
                    notificationCount = paymentCount + orderCount + generalCount;
                    notificationCount++;
                    app.getNotificationType();
                    app.getNotificationTitle();
                    app.getNotificationBody();
                    app.getNotificationData();
                    // Only the general counter is advanced in prefs. The other two are read but
                    // written back unchanged.
                    PermissionPrefs.getInstance(context2).putInt("general_notifications_num", generalCount + 1);
                    popupnotification specialFy = new popupnotification();
                    specialFy.show(((AppCompatActivity)context).getSupportFragmentManager(), specialFy.getTag());
                }

                else if (intent.getAction().equals("CHAT_BROADCAST")) {
                    // Every extra in this branch is normalized the same way: null, empty or the
                    // literal text "null" becomes a default. That default is an empty string, or
                    // "TEST User" for the first name.
                    String chatRoom = intent.getStringExtra("social_id");
                    if (TextUtils.isEmpty(chatRoom) || chatRoom.equals("null")) { chatRoom = "";}

                    String firstname = intent.getStringExtra("firstname");
                    if (TextUtils.isEmpty(firstname) || firstname.equals("null")) { firstname = "TEST User";}

                    String type = intent.getStringExtra("type");
                    if (TextUtils.isEmpty(type) || type.equals("null")) { type = "";}

                    String body = intent.getStringExtra("chat_message");
                    if (TextUtils.isEmpty(body) || body.equals("null")) { body = "";}

                    String date = intent.getStringExtra("time");
                    // The default time is the current epoch in whole seconds as text. For example,
                    // 5,000 ms gives "5" via integer division.
                    if (TextUtils.isEmpty(date) || date.equals("null")) {
                        date = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                    }

                    // Unreachable with the defaults above, since an empty firstname was already
                    // replaced by "TEST User".
                    if (firstname.equals("")) {
                        firstname = "New Message";
                    }
                    app.getNotificationType();
                    app.getNotificationTitle();
                    app.getNotificationBody();
                    app.getNotificationData();
                    // The chat counter comes from the application object, not from the field's
                    // previous value. Two broadcasts only add up if the application's count
                    // reflects the first write.
                    chatNotificationCount = app.getChatNotificationCount();
                    chatNotificationCount ++;

                    PermissionPrefs.getInstance(context2).putInt("chat_notifications_num", chatNotificationCount);


                    popupnotification specialFy = new popupnotification();
                    specialFy.show(((AppCompatActivity)context).getSupportFragmentManager(), specialFy.getTag());
                }
                else if (intent.getAction().equals("ORDER_BROADCAST")) {
                    // Same sum as the general branch, but here the order counter is the one stored
                    // plus one. Example: order 1 becomes order_notifications_num 2.
                    paymentCount = app.getPaymentNotificationCount();
                    orderCount = app.getOrderNotificationCount();
                    generalCount = app.getGeneralNotificationCount();
                    notificationCount = paymentCount + orderCount + generalCount;
                    notificationCount++;
                    app.getNotificationType();
                    app.getNotificationTitle();
                    app.getNotificationBody();
                    app.getNotificationData();
                    PermissionPrefs.getInstance(context2).putInt("order_notifications_num", orderCount + 1);

                    popupnotification specialFy = new popupnotification();
                    specialFy.show(((AppCompatActivity)context).getSupportFragmentManager(), specialFy.getTag());
                }
                else if (intent.getAction().equals("PAYMENT_BROADCAST")) {

                    paymentCount = app.getPaymentNotificationCount();
                    orderCount = app.getOrderNotificationCount();
                    generalCount = app.getGeneralNotificationCount();
                    notificationCount = paymentCount + orderCount + generalCount;
                    notificationCount++;
                    // Payment extras are read into locals here, unlike the other branches which
                    // call the application getters; only payment_notifications_num is persisted.
                    String title = intent.getStringExtra("title");
                    String body = intent.getStringExtra("body");
                    String type = intent.getStringExtra("type");
                    String data = intent.getStringExtra("social_id");
                    PermissionPrefs.getInstance(context2).putInt("payment_notifications_num", paymentCount + 1);
                    popupnotification specialFy = new popupnotification();
                    specialFy.show(((AppCompatActivity)context).getSupportFragmentManager(), specialFy.getTag());
                }

            }
        };


        return root;
    }

    /**
     * Shows the spinner, POSTs {"username": ...} as JSON with basic-auth headers, and on success
     * appends server entries to the parallel lists before rebuilding the rows. Entries are
     * appended, never cleared, so repeated calls on the same lists would accumulate rows.
     */
    private void loadFaqs(){

        showProgressBar();
        Map<String, String> postParam = new HashMap<>();
        postParam.put("username", app.getUsername());
        Log.d("GET Favs API User Name",""+app.getUsername());

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://messaging.example/v0/janjaui/getfaqs", new JSONObject(postParam), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();

                Log.e("response","response "+response.toString());
                // Volley delivers a non-null object to the success listener, and equals(null) is
                // false for any JSONObject, so this branch is the one taken.
                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        String status;
                        // Re-parses the response's own text into a new object; reading a field
                        // that is missing throws JSONException, which is logged and leaves the
                        // lists untouched.
                        JSONObject responseObject = new JSONObject(response.toString());
                        status = responseObject.getString("status");
                        responseObject.getString("message");
                        // matches performs a full regex match on the lowercased status. "Success"
                        // passes, but "success." or "successful" fall through to the placeholder
                        // branch.
                        if (status.toLowerCase().matches("success")) {
                           JSONArray data = responseObject.getJSONArray("data");
                            // An empty data array adds a single placeholder entry, so the list
                            // always shows one tappable-looking row instead of being blank.
                            if (data.length() == 0) {
                                answers.add("Add FAQ Qestion and answer");
                                questions.add("Tap to Add FAQ");
                                categories.add("No Values");
                            }else {
                                // Each element must have answer, question and category strings;
                                // one missing key aborts the loop, keeping the entries already
                                // added but skipping the rebuild below.
                                for (int i=0; i< data.length();i++) {
                                    JSONObject object = data.getJSONObject(i);
                                     String answer = object.getString("answer");
                                     String question = object.getString("question");
                                    String  category = object.getString("category");
                                    answers.add(answer);
                                    questions.add(question);
                                    categories.add(category);
                                    Log.d("Added Item",""+answers);
                                }
                            }

                            // Rebuilds the rows from the full lists in index order. Example: two
                            // server entries give rows 0 and 1, category i paired with question i
                            // and answer i.
                            items.clear();
                            for (Integer i = 0; i < answers.size(); i++) {
                                ProfileData item = new ProfileData();
                                item.setAnswer(answers.get(i));
                                item.setQuestion(questions.get(i));
                                item.setCategory(categories.get(i));
                                items.add(item);
                            }
                            // Marks the FAQs as loaded on the application object only on a success
                            // status.
                            app.setFaqsLoaded("YES");
                            adapter.notifyDataSetChanged();
                        } else{
                            // A non-success status also appends the placeholder triple and
                            // rebuilds rows, matching the empty-data case except that the loaded
                            // flag is not set.
                            answers.add("Add FAQ Qestion and answer");
                            questions.add("Tap to Add FAQ");
                            categories.add("No Values");
                            items.clear();
                        for (Integer i = 0; i < answers.size(); i++) {
                            ProfileData data = new ProfileData();
                            data.setAnswer(answers.get(i));
                            data.setQuestion(questions.get(i));
                            data.setCategory(categories.get(i));
                            items.add(data);
                        }
                        adapter.notifyDataSetChanged();
                            Log.d("Msg:","There was an Error");
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Log.e("errorIs", "error" + jsonException.getMessage());
                    }

                }else{
                    Log.e("Your Array Response", "Data Null");

                }
            }
        }, new Response.ErrorListener() {

            // Hides the spinner so it does not spin forever. The status code and UTF-8 body are
            // decoded into locals when the server sent a response, and nothing else is done with
            // them.
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressBar();
                Log.e("error is ",""+error);
                if (error != null){
                    if (error.networkResponse != null){
                        String jsonError = "";
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try {
                            jsonError = new String( error.networkResponse.data, "UTF-8");
                        }
                        catch (UnsupportedEncodingException unsupportedEncodingException) {}

                    }}

            }
        }) {
            // Headers are built per request from the current stored credentials.
            @Override
            public Map<String, String> getHeaders() {
                String creds = String.format("%s:%s",app.getUsername(),app.getPassword());
                // Basic auth value is Base64 of "username:password". NO_WRAP keeps it on one line,
                // since a trailing newline would corrupt the header.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept","application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // A new request queue is created for each call rather than shared.
        Volley.newRequestQueue(context).add(jsonObjReq);

    }

    /**
     * Rebuilds rows from whatever the parallel lists hold, so on resume the view shows earlier
     * results without a new request.
     */
    private void refreshItems() {
        // Load items

        items.clear();
        for (Integer i = 0; i < answers.size(); i++) {
            ProfileData data = new ProfileData();
            data.setCategory(categories.get(i));
            data.setQuestion(questions.get(i));
            data.setAnswer(answers.get(i));
            items.add(data);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before refreshItems and before any response arrives, since both call
     * notifyDataSetChanged on the adapter created here. It also attaches a new adapter on every
     * resume, always bound to the same items list.
     */
    private void setUpRecyclerView() {

        // Setup layout manager for items with orientation
        // Also optionally pass true/false to reverse alignment
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Setup custom adapter
        adapter = new FaqsAdapter(items, context,this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens a support chat through a web deep link handled by any app registered for VIEW on that
     * URI.
     */
    public static void openWhatsAppConversationUsingUri(Context context, String numberWithCountryCode) {

        String message = "support";
        // Fall back to the default support number
        if (numberWithCountryCode.equals("")){
            // An empty support number falls back to this fixed default.
            numberWithCountryCode = "254700000000";
        }


        String uri = "https://wa.me/" + numberWithCountryCode + "?text=" + message ;
        Intent sendIntent = new Intent("android.intent.action.VIEW",
                Uri.parse(uri));

        context.startActivity(sendIntent);
    }
    /**
     * Starts the activity for adding an FAQ using the fragment's stored context.
     */
    public void goUploadFaq(){
        Intent mpesaIntent = new Intent(context, wwFaqActivity.class);
        context.startActivity(mpesaIntent);
    }

    /**
     * Drops the binding so the inflated views can be released. The view fields copied from it
     * (progressBar, recyclerView, addFaqCard) still hold their references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    /**
     * Both spinner helpers act on the view captured in onCreateView, so they depend on that view
     * still being the current one.
     */
    public void showProgressBar() {
        progressBar.show();
    }
    public void hideProgressBar() {
        progressBar.hide();
    }
    /**
     * Unregistering here pairs with registration in onResume, so broadcasts are only handled while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationReceiver);
        super.onPause();

    }

    /**
     * Re-applies the action bar settings, rebuilds the adapter and rows, then registers for
     * broadcasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar supportActionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar(); //get the actionbar
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(false);
        ActionBar bar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(bar).setDisplayShowTitleEnabled(false);
        setUpRecyclerView();
        refreshItems();
        // The same receiver is registered once per action. A broadcast matches only its own
        // filter, so each one is handled once.
        LocalBroadcastManager.getInstance(context).registerReceiver(notificationReceiver, new IntentFilter("CHAT_BROADCAST"));
        LocalBroadcastManager.getInstance(context).registerReceiver(notificationReceiver, new IntentFilter("PAYMENT_BROADCAST"));
        LocalBroadcastManager.getInstance(context).registerReceiver(notificationReceiver, new IntentFilter("ORDER_BROADCAST"));
        LocalBroadcastManager.getInstance(context).registerReceiver(notificationReceiver, new IntentFilter("NOTIFICATION_LOCAL_BROADCAST"));



    }
}
