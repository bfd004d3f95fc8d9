/*
 * Displays FAQ entries from a list of ProfileData, writing category, question and answer into each
 * card. The SelvonixApp is fetched in onCreateViewHolder and kept in app, which deleteFaq later
 * reads for the username and the Basic credentials. Tapping the delete icon on a real question
 * removes that entry from the shared list and refreshes every row. It then posts the question to
 * the server with Volley; the reply only reaches the log, and the local removal stays even if the
 * request fails.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.faqs.FaqsFragment;
import com.selvonix.wayaa.wwFaqActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows FAQ entries. Each card's delete icon either opens the add-FAQ screen or removes the entry
 * locally and asks the server to delete it.
 */
public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.FaqViewHolder> {

    int lastPosition=0;
    /**
     * The caller's list is stored without copying, so removals made by the delete icon change it
     * for the caller too.
     */
    private List<ProfileData> items;
    private Context context;
    /**
     * Self reference that the anonymous click listener uses to call notifyDataSetChanged.
     */
    private adapters.FaqsAdapter adapter;
    private FaqsFragment fragment;
    /**
     * Null until the first onCreateViewHolder call; deleteFaq needs it, and that holds because
     * taps can only come from rows that were created.
     */
    SelvonixApp app;

    public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView card;
        public TextView title;
        public TextView question;
        public TextView answer;
        public AppCompatImageView deleteButton;

        public FaqViewHolder(View itemView) {
            super(itemView);
            // Row taps reach the empty onClick below and do nothing; only the delete icon acts.
            itemView.setOnClickListener(this);
            card = (MaterialCardView) itemView.findViewById(R.id.container);
            title = (TextView) itemView.findViewById(R.id.txtlabel);
            question = (TextView) itemView.findViewById(R.id.question);
            answer = (TextView) itemView.findViewById(R.id.answer);
            deleteButton = (AppCompatImageView) itemView.findViewById(R.id.delete);
        }

        @Override
        public void onClick(View v) {

        }



    }

    public FaqsAdapter(List<ProfileData> items, Context context, FaqsFragment fragment) {
        this.items = items;
        this.context = context;
        this.adapter = this;
        this.fragment = fragment;
    }

    @Override
    public adapters.FaqsAdapter.FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.faqschatbot, viewGroup, false);
        // The application object must be a SelvonixApp or this cast throws ClassCastException; it
        // is reassigned each time a holder is created.
        app = (SelvonixApp) context.getApplicationContext();
        return new adapters.FaqsAdapter.FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final adapters.FaqsAdapter.FaqViewHolder viewHolder, final int position) {
        final ProfileData profile = items.get(position);

        // A TextView shows a null value as empty text, so a missing field leaves its view blank.
        viewHolder.title.setText(profile.getCategory());
        viewHolder.question.setText(profile.getQuestion());
        viewHolder.answer.setText(profile.getAnswer());

        // Set anew on each bind so the listener captures the profile this row currently shows.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String question = profile.getQuestion();
                    Intent intent;
                    // A null or empty question is handled like the "Tap to Add FAQ" entry and
                    // opens the add-FAQ screen.
                    if (question != null && !question.equals("")) {
                        // matches with this literal pattern accepts only the whole lowercased text
                        // "tap to add faq". The second test covers the capitalised form.
                        if (question.toLowerCase().matches("tap to add faq") || question.equals("Tap to Add FAQ")) {
                            intent = new Intent(context, wwFaqActivity.class);
                        } else {
                            // remove(Object) drops the first element equal to profile; the row
                            // disappears before the server answers and is not restored if the
                            // request fails.
                            items.remove(profile);
                            // Rebinds all rows, since every position after the removed item shifts
                            // down by one.
                            adapter.notifyDataSetChanged();
                            deleteFaq(question);
                            // The return skips the startActivity call below, so deleting never
                            // opens a screen.
                            return;
                        }
                    } else {
                        intent = new Intent(context, wwFaqActivity.class);
                    }
                    context.startActivity(intent);}});

    }

    /**
     * Sends the current username and the question text as a JSON POST body; the outcome is only
     * written to the log.
     */
    private void deleteFaq(String faq) {
        String username = app.getUsername();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("faqquestion", faq);
        Log.d("GET Favs API User Name", "" + username);
        Log.d("Attempting Delete", "" + faq);


        final JsonObjectRequest jsonObjRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.POST,
                "https://messaging.service.example/v0/chat/deletefaq",
                new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "response " + response.toString());
                        Log.e("response", "response " + response.toString());
                        try {
                            // getString throws JSONException when status or message is missing,
                            // and the catch below logs it.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status =  jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // With a literal pattern, matches needs the whole lowercased text to
                            // be "success": "SUCCESS" passes, "success." does not.
                            if(status.toLowerCase().matches("success")) {
                                Log.d("DELETE Success :", "Completed : " +message );
                            } else {
                                Log.d("Msg:", "There was an Error" +message );
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            Log.e("errorIs", "error" + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    // Only HTTP errors carry a networkResponse; timeouts and connection failures
                    // leave it null and skip this block.
                    if (error.networkResponse != null) {
                        int status = error.networkResponse.statusCode;
                        String json = null;
                        try {
                            // Every Java platform must support UTF-8, so this catch does not run
                            // in practice.
                            json = new String(error.networkResponse.data,"UTF-8");
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Built when Volley sends the request, so it uses the credentials in app at that
                // moment; NO_WRAP keeps the Base64 text on one line, as a header value requires.
                String auth = "Basic "
                        + Base64.encodeToString(String.format("%s:%s",
                        app.getUsername(), app.getPassword()).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization",auth);

                return headers;
            }
        };
        // A new RequestQueue is created for each delete call.
        RequestQueue queue = Volley.newRequestQueue(context);
        // The policy is an 80000 ms initial timeout, one retry and a backoff multiplier of 1, so
        // the retry waits 80000 + 80000 × 1 = 160000 ms before timing out.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(80000,1,1));
        queue.add(jsonObjRequest);
    }
    @Override
    public int getItemCount() {
        // Drops by one after each removal through the delete icon.
        return items.size();
    }

}
