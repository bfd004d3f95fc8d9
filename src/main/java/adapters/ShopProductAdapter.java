/*
 * Shows the shop's products as cards with an image, name, price and a delete control, and deletes
 * products on the server. Tapping the image always opens wwProductActivity. Tapping the delete
 * icon or its surrounding layout removes a named product from the list, redraws, then posts a JSON
 * delete request through Volley with the username and password from the app object. Blank names,
 * and the "add new product" entry, open wwProductActivity instead. The app object is fetched in
 * onCreateViewHolder, which runs before any holder can be clicked.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.ShopFragNew;
import com.selvonix.wayaa.wwProductActivity;

import app.data.ProfileData;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ShopProductHolder> {

    private List<ProfileData> products;
    private Context context;
    private ShopFragNew fragment;
    /**
     * Points to this adapter so the anonymous click listeners can call notifyDataSetChanged, since
     * a bare this there would mean the listener.
     */
    private ShopProductAdapter adapter;
    int selectedPosition = 0;

    /**
     * Assigned only in onCreateViewHolder. deleteProduct and its headers read it, and they run
     * only from a holder that already exists.
     */
    SelvonixApp app;

    /**
     * The list is kept by reference and changed by the delete handlers, so deleted products also
     * leave the caller's list.
     */
    public ShopProductAdapter(List<ProfileData> products, Context context, ShopFragNew fragment) {

        this.products = products;
        this.context = context;
        this.fragment = fragment;
        adapter = this;

    }

    public class ShopProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView card;
        public AppCompatImageView image;
        public TextView nameText;
        public TextView costText;
        public AppCompatImageView deleteButton;
        public RelativeLayout deleteLayout;

        public ShopProductHolder(View itemView) {

            super(itemView);

            itemView.setOnClickListener(this);

            card = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.advertimage);
            nameText = itemView.findViewById(R.id.txtname);
            costText = itemView.findViewById(R.id.productcost);
            deleteButton = itemView.findViewById(R.id.delete);
            deleteLayout = itemView.findViewById(R.id.deletelayout);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Sends the delete request for one product name and only logs the outcome. The adapter does
     * not change on success or failure, because the row was already removed.
     */
    private void deleteProduct(String prodName) {

        String url = "https://messaging.shop.example/v0/account/deleteproduct";

        // The JSON body has two string keys, username and item_name.
        Map<String, String> params = new HashMap();

        params.put("username", app.getUsername());
        params.put("item_name", prodName);

        Log.d("GET Favs API User Name", "" + app.getUsername());


        final Request jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", "response " + response.toString());

                        Log.e("response", "response " + response.toString());

                        // Reads status and message. A missing key throws JSONException, which is
                        // logged and ends the handler.
                        try {
                            JSONObject j = new JSONObject(response.toString());

                            String status = j.getString("status");
                            String message = j.getString("message");
                            String resultString;
                            String resultTag;

                            // matches requires the whole lowercased status to equal "success":
                            // "SUCCESS" counts as success, "success!" does not.
                            if (status.toLowerCase().matches("success")) {

                                resultString = "Completed : " + message;
                                resultTag = "DELETE Success :";



                            } else {
                                resultString = "There was an Error" + message;
                                resultTag = "Msg:";

                            }

                            Log.d(resultTag, resultString);

                        } catch (JSONException je) {
                            je.printStackTrace();
                            Log.e("errorIs", "error" + je.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Only failures that carry an HTTP response are examined; timeouts and connection
                // errors have none. The body bytes are decoded as UTF-8.
                if (error != null && error.networkResponse != null) {
                    String errorCode = String.valueOf(error.networkResponse.statusCode);
                    String errorJson = "";
                    try {
                        errorJson = new String(error.networkResponse.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }


                }) {

            // Called for every attempt, so a retry carries the same Basic credentials. Username
            // and password are joined by a colon and Base64-encoded without line breaks, so user
            // "u" with password "p" sends "Basic " plus the encoding of "u:p".
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<String, String>();

                String creds = String.format("%s:%s", app.getUsername(),
                        app.getPassword());

                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // Builds a new RequestQueue for each delete.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // An 80000 ms timeout with one retry. Volley adds the timeout times the multiplier before
        // retrying, so with 1.0 the retry waits up to 160000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(80000, 1,
                1.0f));
        requestQueue.add(jsonObjReq);
    }

    @Override
    public int getItemCount() {

        return products.size();
    }

    @Override
    public void onBindViewHolder(ShopProductHolder holder, int position) {

        final ProfileData profile = products.get(position);


        // Null image bytes fall back to defaultimage, clearing any picture left from the holder's
        // previous product.
        if (profile.getImageBytes() !=null) {
            Glide.with(context).load(profile.getImageBytes()).into(holder.image);
        }
        else {
            Glide.with(context).load(Integer.valueOf(R.drawable.defaultimage)).into(holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch builds the same Intent, so any tap on the image opens
                // wwProductActivity, whatever the name.
                String itemname = profile.getName();
                Intent intent;
                if(itemname!=null && !itemname.equals(""))
                {

                    if(itemname.toLowerCase().matches("add new product") || itemname.equals("Add new product"))
                    {
                        intent = new Intent(context, wwProductActivity.class);

                    }
                    else {
                        intent = new Intent(context, wwProductActivity.class);
                    }
                }
                else {

                    intent = new Intent(context, wwProductActivity.class);

                }

                context.startActivity(intent);



            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String itemname = profile.getName();
                Intent intent;
                if(itemname!=null && !itemname.equals(""))
                {

                    // "add new product" in any letter case, like a blank name, opens
                    // wwProductActivity instead of deleting.
                    if(itemname.toLowerCase().matches("add new product") || itemname.equals("Add new product"))
                    {
                        intent = new Intent(context, wwProductActivity.class);

                    }
                    else {
                        // Removes the first element equal to profile and redraws every row. The
                        // server request follows, and its result never changes the list.
                        products.remove(profile);
                        adapter.notifyDataSetChanged();
                        deleteProduct(itemname);
                        return;
                    }
                }
                else {

                    intent = new Intent(context, wwProductActivity.class);

                }

                context.startActivity(intent);



            }
        });

        // Does the same as the delete button, so both areas of the card delete the product.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String itemname = profile.getName();
                Intent intent;
                if(itemname!=null && !itemname.equals(""))
                {

                    if(itemname.toLowerCase().matches("add new product") || itemname.equals("Add new product"))
                    {
                        intent = new Intent(context, wwProductActivity.class);

                    }
                    else {
                        products.remove(profile);
                        adapter.notifyDataSetChanged();
                        deleteProduct(itemname);
                        return;
                    }
                }
                else {

                    intent = new Intent(context, wwProductActivity.class);

                }

                context.startActivity(intent);



            }
        });

        // Blank or null names and costs hide their TextView. Filled values make their view visible
        // again on rebind, so a recycled holder shows them.
        if(profile.getName()!=null && !profile.getName().equals(""))
        {
            holder.nameText.setText(profile.getName());
            holder.nameText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.nameText.setVisibility(View.GONE);
        }
        if(profile.getDisplayPrice()!=null && !profile.getDisplayPrice().equals(""))
        {
            holder.costText.setText(profile.getDisplayPrice());
            holder.costText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.costText.setVisibility(View.GONE);
        }

    }

    @Override
    public ShopProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row inflates shopchatbot, which supplies the delete icon and layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopchatbot, parent, false);

        // Assigned here, before any holder exists to be clicked. The application context must be a
        // SelvonixApp, or the cast throws.
        app = (SelvonixApp)context.getApplicationContext();

        return new ShopProductHolder(v);
    }

}
