/*
 * Shows the current user's conversation list. It posts the username and active user to a messaging
 * endpoint with Basic authentication, turns the returned rows into ProfileData items, and displays
 * them in a reversed RecyclerView through ConversationAdapter. Row data lives in ten parallel
 * lists that grow together, one entry per list per row, and the adapter's conversations list is
 * either rebuilt from them or filled directly from the response. onCreateView creates the lists
 * and starts the request, while onResume builds the adapter and rebuilds the rows, so the response
 * handler depends on the adapter that onResume created. A static helper also opens a WhatsApp chat
 * link for a phone number.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import adapters.ConversationAdapter;

import app.data.ProfileData;

import app.ui.binding.GalleryFragmentBinding;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodels.ConversationViewModel;

/**
 * The lifecycle order matters here: onAttach stores the context that onCreate reads, onCreateView
 * builds the lists and fires the request, and onResume creates the adapter the asynchronous
 * response later notifies.
 */
public class conversationFrag extends Fragment {

    // ViewModel for managing conversations
    private ConversationViewModel viewModel;
    // Binding for the fragment's layout
    private GalleryFragmentBinding binding;

    // Adapter for the RecyclerView
    ConversationAdapter adapter;
    // Application context
    SelvonixApp app;
    // Context for the fragment
    Context context;

    // RecyclerView for displaying conversations
    RecyclerView recyclerView;
    // Loading indicator for showing progress
    AVLoadingIndicatorView loadingIndicator;

    // Drawable resource ids for each conversation
    ArrayList<Integer> avatarResIds;
    // List of conversations
    ArrayList<ProfileData> conversations;
    // List of conversation names
    ArrayList<String> names;
    // List of last messages in conversations
    ArrayList<String> messages;
    // List of last message times
    ArrayList<String> times;
    // List of social IDs
    ArrayList<String> ids;
    // List of conversation types
    ArrayList<String> types;
    // List of conversation dates
    ArrayList<String> dates;
    // List of outgoing names
    ArrayList<String> outgoingNames;
    // List of incoming names
    ArrayList<String> incomingNames;
    // List of avatars in Base64 format
    ArrayList<String> avatars;
    // Current user identifier
    String currentUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored first because onCreate, setupRecyclerView, imagetobase64 and the request queue
        // all read this field rather than calling requireContext.
        this.context = context;  // Initialize context
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context must be a SelvonixApp, or this cast throws ClassCastException.
        app = (SelvonixApp) context.getApplicationContext();  // Get the application instance
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so it survives configuration changes while the
        // lists below do not.
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        // Inflate the layout for this fragment using ViewBinding
        binding = GalleryFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Every list is recreated with each new view, so a fresh view starts with no rows. The ten
        // parallel lists must each receive exactly one entry per row, because refreshConversations
        // reads them all at the same index up to names.size().
        avatarResIds = new ArrayList<>();

        // Initialize RecyclerView and ProgressBar from the binding
        recyclerView = binding.jankaBottomList;
        loadingIndicator = binding.progressBar;

        // This field holds getCurrentUser(), while the request in fetchConversations sends
        // getActiveUser() through a local variable of the same name.
        currentUser = app.getCurrentUser();
        // Initialize arrays for conversation data
        conversations = new ArrayList<>();
        names = new ArrayList<>();
        messages = new ArrayList<>();
        times = new ArrayList<>();
        ids = new ArrayList<>();
        types = new ArrayList<>();
        dates = new ArrayList<>();
        outgoingNames = new ArrayList<>();
        incomingNames = new ArrayList<>();
        avatars = new ArrayList<>();

        // Fetch conversations from the server
        fetchConversations();

        // Remove back arrow from the toolbar
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // requireNonNull throws NullPointerException when the hosting activity has no support
        // action bar. Both the up arrow and the home icon are turned off.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(false);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clean up the binding reference
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Remove back arrow from the toolbar
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // Runs again on each resume, so this toolbar state holds whenever the fragment returns to
        // the foreground.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(false);

        // Setup RecyclerView and refresh conversations when the fragment resumes
        setupRecyclerView();
        // refreshConversations needs the adapter that setupRecyclerView creates on the line
        // before. On the first resume the parallel lists are usually still empty, because the
        // network response has not yet arrived.
        refreshConversations();
    }

    private void setupRecyclerView() {
        // Create a layout manager that reverses the order of items
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, true);
        // With reverseLayout set to true, index 0 is drawn at the bottom and later indices stack
        // upward, so the last row added appears at the top.
        recyclerView.setLayoutManager(layoutManager);  // Set the layout manager for RecyclerView

        // Initialize the adapter and set it to the RecyclerView
        adapter = new ConversationAdapter(conversations, context, this);
        // The adapter receives this same conversations instance, so later clear and add calls
        // followed by notifyDataSetChanged change what it shows. A new adapter is created on every
        // resume.
        recyclerView.setAdapter(adapter);
    }


    private void fetchConversations () {
        // This local hides the currentUser field and holds the active user, which is sent as
        // active_user in the payload.
        String currentUser = app.getActiveUser();
        // Show the progress bar while fetching data
        showProgressBar();

        // Prepare the payload for the volley request
        Map<String, String> payload = new HashMap<>();
        // The JSONObject built from this map becomes the POST body, with the keys username and
        // active_user.
        payload.put("username", app.getUsername());
        payload.put("active_user", currentUser);
        Log.d("GET all chat Active user", "" + app.getActiveUser());
        Log.d("GET all chat API User Name", "" + app.getUsername());

        // Create a new volley JSON request using POST method
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://messaging.service.example/v0/janjaui/retrieveusermessages", new JSONObject(payload),
                // Handle the response from the server
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        hideProgressBar();  // Hide the progress bar
                        Log.e("response", "response "+ result.toString());
                        if (!result.equals(null)) {  // Check if the response is not null
                            Log.e("response", "response "+ result.toString());
                            try {
                                JSONObject obj = new JSONObject(result.toString());
                                // Extract status and message from the response
                                String status = obj.getString("status");
                                String message = obj.getString("message");
                                // matches is a whole-string regex match on the lowercased status,
                                // so "Success" and "SUCCESS" pass but "successful" does not.
                                if(status.toLowerCase().matches("success")){  // Check if the status is successful
                                    JSONArray array = obj.getJSONArray("data");  // Extract the data array
                                    // In this empty case only the parallel lists receive the
                                    // placeholder row. conversations is not touched and the
                                    // adapter is not notified, so the row appears only when
                                    // refreshConversations next runs, for example on the next
                                    // resume.
                                    if (array.length() == 0){  // If the data array is empty
                                        // Add a placeholder conversation to prompt the user
                                        names.add("Start chatting to see more");
                                        messages.add("No Message");
                                        times.add("Time not updated");
                                        ids.add("No_Val");
                                        types.add("OUTGOING");
                                        dates.add("");
                                        outgoingNames.add("");
                                        incomingNames.add("");
                                        avatars.add(imagetobase64(R.drawable.profileplaceholder));
                                        // avatars holds the encoded placeholder image while
                                        // avatarResIds holds a different drawable id for the same
                                        // row.
                                        avatarResIds.add(R.drawable.addproduct_icon);
                                    } else {
                                        // Clear previous conversations
                                        conversations.clear();
                                        // Iterate through the data array to extract conversation details
                                        for (int i = 0; i < array.length(); ++i) {
                                            JSONObject jaso = array.getJSONObject(i);
                                            // getString throws JSONException when a key is
                                            // missing. That ends the loop at the catch below,
                                            // keeps the rows added so far, and skips
                                            // notifyDataSetChanged.
                                            String socialId = jaso.getString("social_id");
                                            String name = jaso.getString("firstname");
                                            String type = jaso.getString("type");
                                            String mes = jaso.getString("message");
                                            String time = jaso.getString("time");
                                            // An empty firstname falls back to the social id. For
                                            // example, firstname "" with social_id "abc" shows as
                                            // "abc".
                                            if(name.equals(""))
                                            {
                                                //if the firstname is not set, use the social id as name
                                                name = socialId;
                                            }
                                            // Handle incoming messages
                                            if (type.equals("INCOMING")) {
                                                Log.d("User already added : ", name + " is too old");
                                                // parseLong throws NumberFormatException for a
                                                // non-numeric time, and the JSONException catch
                                                // below does not handle that exception.
                                                final Long timeStampLong = Long.parseLong(time);
                                                final long unixSeconds = timeStampLong;
                                                // Seconds times 1000 gives milliseconds, so a time
                                                // of 90 becomes 90,000 ms after the epoch. The 1000L
                                                // literal keeps the product in long arithmetic.
                                                Date date = new java.util.Date(unixSeconds*1000L);
                                                // hh is the 12-hour clock and aaa the AM/PM marker.
                                                // Both formatters use the device's default locale
                                                // and time zone.
                                                SimpleDateFormat sdf = new java.text.SimpleDateFormat("hh:mm aaa");
                                                // The doubled quote prints a literal apostrophe
                                                // before the two-digit year.
                                                SimpleDateFormat sdfOnly = new SimpleDateFormat( "EEE, MMM d, ''yy");
                                                String formattedTime = sdf.format(date);
                                                String dateOnly = sdfOnly.format(date);
                                                // This branch gives each of the ten lists one entry.
                                                // outgoingNames gets an empty string only to keep
                                                // its index aligned with the others.
                                                ids.add(socialId);
                                                names.add(name);
                                                messages.add(mes);
                                                types.add(type);
                                                outgoingNames.add("");
                                                times.add(formattedTime);
                                                avatars.add(imagetobase64(R.drawable.profile_small));
                                                avatarResIds.add(R.drawable.janjaitemrecyclerbottom);
                                                ProfileData conv = new ProfileData();
                                                conv.setName(name);
                                                conv.setIncomingMessage(mes);
                                                conv.setSocialId(socialId);
                                                conv.setIncomingTime(formattedTime);
                                                conv.setType(type);
                                                // Only the first row of a given day keeps the day
                                                // text, and later rows on that day get "", which
                                                // lets the list show each day once. For example, two
                                                // rows on one day and then one on the next give
                                                // day1, "", day2. Because dates is not cleared, days
                                                // from earlier fetches also count as already seen.
                                                if (!dates.contains(dateOnly)){
                                                    dates.add(dateOnly);
                                                    conv.setDate(dateOnly);
                                                } else {
                                                    dates.add("");
                                                    conv.setDate("");
                                                }
                                                // Names are deduplicated the same way: the first
                                                // incoming row from a name carries it, and later
                                                // incoming rows from that name carry "".
                                                if (!incomingNames.contains(name)){
                                                    incomingNames.add(name);
                                                    conv.setIncomingName(name);
                                                } else {
                                                    incomingNames.add("");
                                                    conv.setIncomingName("");
                                                }
                                                // The drawable is encoded to Base64 JPEG and then
                                                // decoded straight back. The stored bytes are
                                                // therefore the JPEG data, and the bitmap is decoded
                                                // from them.
                                                byte[] decodedString = Base64.decode(imagetobase64(R.drawable.profile_small), Base64.DEFAULT);
                                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                conv.setAvatarBytes(decodedString);
                                                conv.setAvatarBitmap(decodedByte);
                                                conv.setAvatarResId(R.drawable.janjaitemrecyclerbottom);
                                                conversations.add(conv);
                                            } else if (type.equals("OUTGOING")){
                                                // This branch mirrors the INCOMING one but uses the
                                                // outgoing setters. Here incomingNames gets the
                                                // empty filler and outgoingNames gets the
                                                // deduplicated name.
                                                Log.d("User already added : ", name + " is too old");
                                                // The timestamp is in seconds; convert to milliseconds
                                                final Long timeStampLong = Long.parseLong(time);
                                                final long unixSeconds = timeStampLong;
                                                Date date = new java.util.Date(unixSeconds*1000L);
                                                SimpleDateFormat sdf = new java.text.SimpleDateFormat("hh:mm aaa");
                                                SimpleDateFormat sdfOnly = new SimpleDateFormat( "EEE, MMM d, ''yy");
                                                String formattedTime = sdf.format(date);
                                                String dateOnly = sdfOnly.format(date);
                                                ids.add(socialId);
                                                names.add(name);
                                                messages.add(mes);
                                                types.add(type);
                                                incomingNames.add("");
                                                times.add(formattedTime);
                                                avatars.add(imagetobase64(R.drawable.profile_small));
                                                avatarResIds.add(R.drawable.janjaitemrecyclerbottom);
                                                ProfileData conv = new ProfileData();
                                                conv.setName(name);
                                                conv.setOutgoingMessage(mes);
                                                conv.setSocialId(socialId);
                                                conv.setOutgoingTime(formattedTime);
                                                conv.setType(type);
                                                if (!dates.contains(dateOnly)){
                                                    dates.add(dateOnly);
                                                    conv.setDate(dateOnly);
                                                } else {
                                                    dates.add("");
                                                    conv.setDate("");
                                                }
                                                if (!outgoingNames.contains(name)){
                                                    outgoingNames.add(name);
                                                    conv.setOutgoingName(name);
                                                } else {
                                                    outgoingNames.add("");
                                                    conv.setOutgoingName("");
                                                }
                                                byte[] decodedString = Base64.decode(imagetobase64(R.drawable.profile_small), Base64.DEFAULT);
                                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                conv.setAvatarBytes(decodedString);
                                                conv.setAvatarBitmap(decodedByte);
                                                conv.setAvatarResId(R.drawable.janjaitemrecyclerbottom);
                                                conversations.add(conv);
                                            }
                                        }
                                        // Relies on the adapter created by setupRecyclerView
                                        // during onResume.
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // If the status is not successful, add a placeholder for adding a new product
                                    names.add("Add new product");
                                    messages.add("Tap to add");
                                    times.add("Time not added");
                                    ids.add("No_Val");
                                    types.add("OUTGOING");
                                    dates.add("");
                                    outgoingNames.add("");
                                    incomingNames.add("");
                                    avatars.add(imagetobase64(R.drawable.profileplaceholder));
                                    avatarResIds.add(R.drawable.profileplaceholder);
                                    conversations.clear();
                                    // Reads index x of names, messages, ids, times, avatars and
                                    // avatarResIds, which depends on those lists having equal
                                    // length. Only the outgoing message, time and avatar bytes are
                                    // set, with no bitmap.
                                    for (Integer x = 0; x<names.size();x++){
                                        ProfileData conv = new ProfileData();
                                        conv.setName(names.get(x));
                                        conv.setOutgoingMessage(messages.get(x));
                                        conv.setSocialId(ids.get(x));
                                        conv.setTime(times.get(x));
                                        byte[] decodedString = Base64.decode(avatars.get(x), Base64.DEFAULT);
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        conv.setAvatarBytes(decodedString);
                                        conv.setAvatarResId(avatarResIds.get(x));
                                        conversations.add(conv);
                                    }
                                    adapter.notifyDataSetChanged();

                                    Log.d("Msg:", "There was an Error");
                                }
                            } catch (JSONException e) {
                                // Parse failures are only logged. The progress bar was already
                                // hidden at the top of the handler.
                                e.printStackTrace();
                                Log.e("errorIs", "error" +e.getMessage());
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The indicator is also hidden on the error path, so it stops whether the
                        // request succeeds or fails after its retries.
                        hideProgressBar();  // Hide the progress bar
                        Log.e("error is ", "" + error);
                        if (error != null) {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                String res = String.valueOf(response.statusCode);
                                try {
                                    // Server might return error response
                                    String reason = new String(error.networkResponse.data,
                                            "UTF-8");  // Extract error message

                                } catch (UnsupportedEncodingException e1) {
                                    // Ignored
                                }
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Create Authorization header using Basic Auth with username and password
                String creds = String.format("%s:%s", app.getUsername(), app.getPassword());
                // The header is built from the app's current username and password as
                // "username:password". NO_WRAP keeps the Base64 text on one line, which a header
                // value requires.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // A new request queue is created for each fetch, using the fragment's stored context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);  // Create a request queue
        // Set an 80 second timeout with the default retry count and backoff
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                80000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // add sends the request asynchronously. Volley delivers both listeners on the main thread,
        // after this method has returned.
        requestQueue.add(jsonObjectRequest);  // Add the request to the queue
    }

    // Method to refresh the conversation list and update the RecyclerView
    private void refreshConversations() {
        // Reads all ten lists at index x up to names.size(), so a shorter list throws
        // IndexOutOfBoundsException. Unlike the response handler, this uses setMessage and sets
        // the avatar bytes but no bitmap.
        conversations.clear();
        for (Integer x = 0; x<names.size(); x++){
            ProfileData conv = new ProfileData();
            conv.setName(names.get(x));
            conv.setMessage(messages.get(x));
            conv.setSocialId(ids.get(x));
            conv.setOutgoingName(outgoingNames.get(x));
            conv.setIncomingName(incomingNames.get(x));
            conv.setType(types.get(x));
            conv.setDate(dates.get(x));
            conv.setTime(times.get(x));
            conv.setAvatarBytes(Base64.decode(avatars.get(x), Base64.DEFAULT));
            conv.setAvatarResId(avatarResIds.get(x));
            conversations.add(conv);
        }
        Log.e("adaptercall", "adaptercall");
        // Depends on adapter being set, which onResume does just before calling this method.
        adapter.notifyDataSetChanged();
    }

    // Method to hide the progress bar
    public void hideProgressBar() {
        // Called from both response listeners. loadingIndicator comes from the binding in
        // onCreateView, so it must not be called before the view exists.
        loadingIndicator.hide();
    }

    // Method to show the progress bar
    public void showProgressBar() {
        // Called before the request is queued, and paired with hideProgressBar in both response
        // paths.
        loadingIndicator.show();
    }

    // Method to convert an image resource to a Base64 encoded string
    public String imagetobase64(int imageResId) {
        // Decode resource into a bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);
        // Initialize the ByteArrayOutputStream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compress bitmap in JPEG format
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Store bytes into byte array
        byte[] imageBytes = baos.toByteArray();
        // Initialize encoded string
        String encodeFile = null;
        // Encode the result to Base64 string
        encodeFile = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        // Return the encoded string
        return encodeFile;
    }

    // Method to open a WhatsApp conversation using a URI
    public static void openWhatsAppConversationUsingUri(Context context, String mobile) {
        // An empty number falls back to a fixed default number. A null mobile throws
        // NullPointerException at this check.
        if (mobile.equals("")) {
            mobile = "254700000000";
        }
        // Construct the URI for the WhatsApp conversation
        Uri uri = Uri.parse("https://wa.me/" + mobile + "?text=" + "view products");
        // Create an intent to view the URI
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Uses the caller's context because the method is static. startActivity throws
        // ActivityNotFoundException if no app can handle the link.
        context.startActivity(sendIntent);
    }
}
