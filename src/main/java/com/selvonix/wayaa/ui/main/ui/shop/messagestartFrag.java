/*
 * Shows a list of recent message senders for the username stored in the application object, plus a
 * card that opens a chat link. onAttach keeps the context, and onCreate takes the application
 * object from it. onCreateView builds the view, creates the parallel lists and starts
 * fetchMessages, a Volley POST that sends that username with Basic auth. Its success path filters
 * the returned rows and adds each kept sender both to the parallel lists and, as a ProfileData, to
 * messageItems, the list the adapter reads. onResume attaches a fresh adapter and rebuilds
 * messageItems from the parallel lists, so both paths write the same list shown by the same
 * adapter.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.data.ProfileData;
import app.ui.binding.GalleryFragmentBinding;
import adapters.MessageAdapter;
import viewmodels.ConversationViewModel;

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

public class messagestartFrag extends Fragment {

    /**
     * These lists run in parallel: position i in names, messageTexts, times, senderIds, images and
     * iconIds together describe one row, and populateList reads them by index. Every add must
     * therefore touch all of them. socialIds is kept apart as the set of senders already shown and
     * is also used as the count of listed senders.
     */
    ArrayList<String> images, names, messageTexts, times, socialIds,senderIds;
    ArrayList<Integer> iconIds;
    RecyclerView recyclerView;
    /**
     * Backing list handed to MessageAdapter. It is cleared and refilled in place rather than
     * replaced, because the adapter keeps a reference to this same object.
     */
    ArrayList<ProfileData> messageItems;
    MessageAdapter adapter;
    String whatsAppNumber;
    AVLoadingIndicatorView loadingIndicator;
    SelvonixApp app;




    private GalleryFragmentBinding binding;
    private ConversationViewModel viewModel;
    /**
     * Set in onAttach and used for the application lookup, resource decoding, the layout manager,
     * the adapter and the request queue, so none of these may run before attachment.
     */
    Context appContext;




    /**
     * Posts the username as a JSON body and turns the reply's data array into list rows. The call
     * is asynchronous: the listeners run later on the main thread, and the progress bar stays
     * visible until one of them hides it.
     */
    private void fetchMessages() {

        showProgressBar();

        HashMap<String, String> params = new HashMap<>();
        params.put("username", app.getUsername());
        Log.d("GET Favs API User Name", "" + app.getUsername());




                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                        "https://messaging.shop.example/v0/janjaui/retrievemessages", new JSONObject(params),
                        new com.android.volley.Response.Listener<JSONObject>() {@Override
                        public void onResponse(JSONObject response) {
                            // Hidden first so the spinner stops whatever the body holds, including
                            // when parsing below throws.
                            hideProgressBar();

                            Log.e("response", "response " + response.toString());


                            if (!response.equals(null)) {

                                Log.e("response", "response " + response.toString());
                                JSONObject received;

                                try {
                                    // Re-parses the reply from its text, so the fields below are
                                    // read from a copy of the response object.
                                    received = new JSONObject(response.toString());

                                    String status = received.getString("status");
                                    String message = received.getString("message");
                                    // matches treats "success" as a regex that must match the
                                    // whole string, so after lowercasing only an exact "success"
                                    // in any letter case passes. Any other status leaves the lists
                                    // untouched.
                                    if (status.toLowerCase().matches("success")) {

                                        JSONArray rawData = received.getJSONArray("data");
                                        // An empty array adds one placeholder row to the parallel
                                        // lists only. It does not call notifyDataSetChanged, so it
                                        // appears only when populateList next runs.
                                        if(rawData.length() == 0){
                                            names.add("Start chatting to see more");
                                            messageTexts.add("No Message");
                                            times.add("Time not updated");
                                            socialIds.add("No_Val");
                                            senderIds.add("No_val");
                                            images.add(imagetobase64(R.drawable.profileplaceholder));
                                            iconIds.add(R.drawable.addproduct_icon);
                                        }

                                        else {
                                            // Cleared before the loop so rows from an earlier
                                            // reply are not duplicated in the adapter's list. The
                                            // parallel lists are not cleared here.
                                            messageItems.clear();
                                            for (int i = 0; i < rawData.length(); i++) {

                                                JSONObject messageData = rawData.getJSONObject(i);
                                                String socialID = messageData.getString("social_id");
                                                String firstName = messageData.getString("firstname");
                                                String messageType = messageData.getString("type");
                                                String messageReceived = messageData.getString("message");
                                                String timeReceived = messageData.getString("time");
                                                // The display name falls back to the social id when
                                                // firstname is an empty string.
                                                String user = firstName;

                                                if (firstName.equals("")) {
                                                    user = socialID;
                                                }

                                                // Only rows typed exactly "INCOMING" become list
                                                // entries. Other types are ignored.
                                                if (messageType.equals("INCOMING")) {

                                                    // Deduplicates by sender: only the first row seen
                                                    // for a social id is kept, so the order of the array
                                                    // decides which message text and time each sender
                                                    // shows.
                                                    if (!socialIds.contains(socialID)) {


                                                        // The time field must be a whole number of seconds.
                                                        // A non-numeric value throws NumberFormatException,
                                                        // which the JSONException handler below does not
                                                        // catch.
                                                        Long longDate = Long.parseLong(timeReceived);

                                                        // One week before now, in seconds like longDate.
                                                        Long since = System.currentTimeMillis() / 1000L - 604800L;


                                                        // Seconds are multiplied by 1000 because Date takes
                                                        // milliseconds.
                                                        Date d = new Date(longDate * 1000L);
                                                        // Renders as weekday, short month, day of month, a
                                                        // two-digit year after an apostrophe, the word "at",
                                                        // then 12-hour time with an AM/PM marker.
                                                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy 'at' hh:mm aaa");
                                                        String formattedDate = sdf.format(d);




                                                        // Once five senders are listed, senders whose last
                                                        // message is more than a week old are skipped.
                                                        if ( socialIds.size() >=5 && since > longDate) {

                                                            Log.d("Message from : ", "" + user + " is too old");
                                                            continue;


                                                        }

                                                        // Adds while fewer than 16 senders are listed: sizes
                                                        // 0 through 15 pass, so the list holds at most 16.
                                                        // With 16 listed, a new sender is dropped but is not
                                                        // logged.
                                                        if (socialIds.size() <=15) {
                                                            socialIds.add(socialID);
                                                            Log.d("User being added: ", "" + user);

                                                            // The same id goes into senderIds, which is the
                                                            // parallel list populateList reads, and into
                                                            // socialIds above, which is used for deduplication
                                                            // and counting.
                                                            senderIds.add(socialID);
                                                            names.add(user);
                                                            messageTexts.add(messageReceived);
                                                            times.add(formattedDate);
                                                            images.add(imagetobase64(R.drawable.personplaceholder));
                                                            iconIds.add(R.drawable.janjaitemrecyclerbottom);


                                                            ProfileData profileData = new ProfileData();
                                                            profileData.setName(user);
                                                            profileData.setMessage(messageReceived);
                                                            profileData.setSocialId(socialID);
                                                            profileData.setTime(formattedDate);

                                                            // Round trip through base64 to get both the raw JPEG
                                                            // bytes and a Bitmap of the placeholder. The default
                                                            // flags on decode match the DEFAULT flags used when
                                                            // encoding in imagetobase64.
                                                            String blankprofile = imagetobase64(R.drawable.personplaceholder);

                                                            byte[] decodedBytes = Base64.decode(blankprofile, 0);
                                                            Bitmap imgbmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                                                            profileData.setImageBytes(decodedBytes);
                                                            profileData.setImageBitmap(imgbmp);
                                                            profileData.setIconId(R.drawable.janjaitemrecyclerbottom);
                                                            messageItems.add(profileData);
                                                        }


                                                    } else {

                                                        Log.d("Value for Social ID Exists : ", "" + user);

                                                    }

                                                }

                                            }


                                            // Called once after the loop, even when every row was
                                            // filtered out.
                                            adapter.notifyDataSetChanged();
                                        }

                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    Log.e("errorIs", "error" + e.getMessage());
                                }


                            } else {

                                Log.e("Your Array Response", "Data Null");

                            }

                        }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // On failure the spinner is hidden and the lists keep whatever
                                // they held before.
                                hideProgressBar();

                                Log.e("error is ", "" + error);

                                if (error != null) {
                                    NetworkResponse response = error.networkResponse;
                                    if (response != null) {
                                        String.valueOf(response.statusCode);
                                        try {
                                            new String(error.networkResponse.data, "UTF-8");
                                        } catch (UnsupportedEncodingException e1) {
                                            // Couldn't properly decode data to string
                                        }
                                    }
                                }

                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {

                        // Basic auth is sent as base64 of "username:password". Base64.NO_WRAP
                        // keeps the header value on one line.
                        String creds = String.format("%s:%s",app.getUsername(),app.getPassword());
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Accept", "application/json");
                        headers.put("Authorization", auth);
                        return headers;
                    }


                };

                // A new queue is created on every fetch, bound to the attached context.
                RequestQueue requestQueue = Volley.newRequestQueue(appContext);

                // The timeout is 80000 ms with one retry and a backoff multiplier of 1.0.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));

                // Add the request to the RequestQueue.
                requestQueue.add(stringRequest);

    }




    /**
     * Rebuilds messageItems from the parallel lists by index. It relies on those lists having
     * equal lengths; if any is shorter than names, get throws IndexOutOfBoundsException. Rows
     * built here set the message text and a base64 image, while rows built in fetchMessages set
     * the message and decoded bytes and a bitmap.
     */
    private void populateList() {

        messageItems.clear();

        // Loops over names because it is the list every add path writes first. A boxed Integer
        // index still works with get through unboxing.
        for (Integer i = 0; i <names.size(); i++) {
            ProfileData profileData = new ProfileData();
            profileData.setName(names.get(i));
            profileData.setMessageText(messageTexts.get(i));
            profileData.setSocialId(senderIds.get(i));
            profileData.setTime(times.get(i));
            profileData.setImageBase64(images.get(i));
            profileData.setIconId(iconIds.get(i));
            messageItems.add(profileData);


        }

        Log.e("adaptercall", "adaptercall");


        adapter.notifyDataSetChanged();
    }


    /**
     * Runs on every resume, so each return to the fragment builds a new layout manager and a new
     * adapter over the same messageItems list.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The fragment itself is passed to the adapter along with the context.
        adapter = new MessageAdapter(messageItems, appContext,this);

        recyclerView.setAdapter(adapter);
    }

    //  simple function to open whatsapp
    public static void openWhatsAppConversationUsingUri(Context context, String numberWithCountryCode) {


        // An empty number falls back to a fixed default. A null number throws NullPointerException
        // here.
        if(numberWithCountryCode.equals("")){
            numberWithCountryCode = "254700000000";

        }

        String message = "view products";

        // Builds a wa.me link whose text parameter pre-fills the chat. The message is concatenated
        // without URL encoding, so its space goes into the URI unchanged.
        Uri uri = Uri.parse("https://wa.me/" + numberWithCountryCode + "?text=" + message);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

        // Starts whatever activity handles the link. If none can handle it, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(sendIntent);
    }


    /**
     * Decodes a drawable resource to a bitmap, compresses it as JPEG at quality 100 and returns
     * base64 text. BitmapFactory returns null for resources it cannot decode as bitmaps, and
     * compress would then throw.
     */
    public String imagetobase64(int resId) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), resId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        // DEFAULT adds line breaks to the output, unlike the NO_WRAP used for the auth header.
        String imgBase64 = Base64.encodeToString(b, Base64.DEFAULT);
        return imgBase64;
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before onCreate, which needs it to find the application object.
        this.appContext = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the application class is SelvonixApp; any other type throws
        // ClassCastException.
        app = (SelvonixApp) appContext.getApplicationContext();

    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);

        binding = GalleryFragmentBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        // iconIds is created here with the other parallel lists, so each new view starts with
        // empty lists before the fetch fills them.
        iconIds = new ArrayList<>();

        recyclerView = binding.jankaBottomList;

        // Reads whatsAppNumber when clicked, not when the listener is set, so the value assigned
        // below is the one used.
        binding.toJankaWhatsappCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openWhatsAppConversationUsingUri(appContext,whatsAppNumber);

            }

        });

        loadingIndicator = binding.progressBar;

        whatsAppNumber= app.getWhatsAppNumber();

        messageItems =new ArrayList<ProfileData>();
        names = new ArrayList<String>();
        messageTexts = new ArrayList<String>();
        times = new ArrayList<String>();
        socialIds = new ArrayList<String>();
        senderIds= new ArrayList<String>();
        images = new ArrayList<String>();
        // Started before the fragment's first onResume. The reply usually arrives after
        // setupRecyclerView has set the adapter, and the success path calls notifyDataSetChanged
        // on that adapter.
        fetchMessages();

        // Both calls throw NullPointerException from requireNonNull if the hosting activity has no
        // support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive. The other view
        // fields still hold their references.
        binding = null;
    }


    @Override
    public void onResume() {
        super.onResume();

        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // The adapter must exist before populateList, which calls notifyDataSetChanged on it.
        setupRecyclerView();
        populateList();
    }


    /**
     * Uses the indicator taken from the binding in onCreateView, so it must not be called before
     * that method runs.
     */
    public void showProgressBar() {
        loadingIndicator.show();
    }

    public void hideProgressBar() {

        loadingIndicator.hide();

    }
}
