/*
 * Runs a shop screen. It posts the user's name to a products endpoint, turns the returned items
 * into ProfileData rows and shows them in a vertical RecyclerView, with an "Add new product"
 * placeholder row when the list is empty or the call reports failure. Product data lives in four
 * parallel lists indexed together. productItems is rebuilt from them and handed to the adapter by
 * reference, so changes appear after notifyDataSetChanged. While the fragment is resumed, one
 * broadcast receiver handles four local actions by updating stored notification counts and showing
 * a popup sheet. Back presses jump to the drawer activity and finish the host.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PermissionPrefs;
import app.data.ProfileData;
import app.ui.binding.GalleryFragmentBinding;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.popupnotification;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.wwProductActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import adapters.ShopProductAdapter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodels.ConversationViewModel;

public class ShopFragNew extends Fragment {



    private ConversationViewModel viewModel;

    private GalleryFragmentBinding binding;
    SelvonixApp app;
    /**
     * Set in onAttach from the host activity. onCreate and every later call depend on it, and the
     * broadcast handler casts it to AppCompatActivity to reach a fragment manager.
     */
    Context context;

    AVLoadingIndicatorView progressBar;


    RecyclerView productList;
    /**
     * productItems is what the adapter displays. productNames, productPrices, productImages and
     * productImageIds are parallel lists, and index i across them describes row i.
     */
    ArrayList<ProfileData> productItems;
    ArrayList<String> productNames;
    ArrayList<String> productPrices;
    ArrayList<String> productImages;
    /**
     * Holds a drawable resource id for each row. It is created in onCreateView before loadProducts
     * so that the response handler can append to it.
     */
    ArrayList<Integer> productImageIds;
    ShopProductAdapter adapter;

    MaterialCardView uploadCard;


    String whatsAppNumber;
   private BroadcastReceiver notificationReceiver;
    /**
     * Only the broadcast receiver writes chatCount and notificationCount; chatCount becomes the
     * stored chat count plus one.
     */
    int chatCount = 0;
    int notificationCount = 0;

    /**
     * Stays "$" unless onCreateView maps a known currency code to another symbol.
     */
    String currencySymbol = "$";

    @Override
    public void onAttach(@NonNull Context c) {
        super.onAttach(c);
        context = c;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having run first, so that context is set.
        app = (SelvonixApp) context.getApplicationContext();

        // This callback will only be called when MyFragment is at least Started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event

                Intent incomingIntent  = new Intent(context, selvonixDrawerActivity.class);
                // OR-ing keeps any existing flags, and NO_HISTORY keeps the drawer activity
                // started here off the back stack once the user leaves it.
                incomingIntent.setFlags(incomingIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(incomingIntent);
                // Finishing the host means a second back press does not land on this screen again.
                requireActivity().finish();

            }
        };
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        binding = GalleryFragmentBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();






        //initiate parameters
        productImageIds = new ArrayList<>();

        //initialize ui
        productList  = binding.jankaBottomList;
        uploadCard  = binding.addNewProductCard;

        uploadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 goUploadproduct();
            }
        });

        binding.toJankaWhatsappCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // whatsAppNumber is read at click time, so the value fetched further down is used
                // even though this listener is set first.
                openWhatsAppConversationUsingUri(context,whatsAppNumber);
            }
        });

        progressBar = binding.progressBar;

        //get whatsApp number

        whatsAppNumber = app.getWhatsAppNumber();
        // Codes match case-sensitively. For example, "NGN" gives "₦", while "ngn", an unlisted
        // code, null or empty all keep the "$" default.
        String currency = app.getCurrency();
        if (currency!=null && !TextUtils.isEmpty(currency))
        {
            if (currency.equals("KES"))
            {
                currencySymbol  = "Ksh";

            }else if (currency.equals("NGN"))
            {
                currencySymbol  = "₦";

            }else if (currency.equals("EUR"))
            {
                currencySymbol  = "€";

            }else if (currency.equals("USD"))
            {
                currencySymbol  = "$";

            }else if (currency.equals("GBP"))
            {
                currencySymbol  = "£";

            }else if (currency.equals("ZAR"))
            {
                currencySymbol  = "R";

            }else if (currency.equals("UGX"))
            {
                currencySymbol  = "Ush";

            }else if (currency.equals("TZS"))
            {
                currencySymbol  = "Tsh";

            }else if (currency.equals("INR"))
            {
                currencySymbol  = "₹";

            }else if (currency.equals("AED"))
            {
                currencySymbol  = "Dhs";

            }
        }


        // These lists are recreated on each view creation, before loadProducts, so a fresh view
        // starts from empty lists and the response handler appends to the new ones.
        productItems  = new ArrayList<>();
        productNames  = new ArrayList<>();
        productPrices  = new ArrayList<>();
        productImages  = new ArrayList<>();

        // The request is asynchronous. Its handler calls adapter.notifyDataSetChanged, which
        // relies on setupRecycler having created the adapter in onResume.
        loadProducts();

        //configure toolbar
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        // Hides the up arrow and the title; requireNonNull throws if the drawer activity has no
        // support action bar.
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Created once per view but registered only between onResume and onPause. The intents come
        // through LocalBroadcastManager and match one of the four registered actions, so
        // getAction() returns one of the compared strings.
        notificationReceiver =new  BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("NOTIFICATION_LOCAL_BROADCAST")) {

                    //get notification sizes
                    int paymentNotificationSize = app.getPaymentNotificationSize();
                    // notificationCount adds one for the incoming notification to the three stored
                    // sizes; e.g. payment 2, general 3 and order 1 give 1+2+3+1 = 7.
                    int orderNotificationSize = app.getOrderNotificationSize();
                    // Only the general count is stored in this branch, as general size plus one;
                    // e.g. a stored 3 becomes 4.
                    int generalNotificationSize = app.getGeneralNotificationSize();

                    //get notification count
                    notificationCount = 1+paymentNotificationSize+generalNotificationSize+orderNotificationSize;
                    app.getChatNotificationSize();
                    app.getSupportNotificationSize();
                    app.getDeliveryNotificationSize();
                    app.getAuthNotificationSize();

                    //update the stored notification count
                    PermissionPrefs.getInstance(context).putInt("general_notifications_num", 1+generalNotificationSize);

                    //show popup fragment
                    popupnotification bottomSheetDialogFragment = new popupnotification();
                    // A new sheet instance is shown for each broadcast through the host activity's
                    // fragment manager, with a null tag because the sheet is not yet added.
                    bottomSheetDialogFragment.show(((AppCompatActivity) ShopFragNew.this.context).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                } else if (intent.getAction().equals("CHAT_BROADCAST")) {
                    //configure notifications

                    String messageid = intent.getStringExtra("social_id");
                    // The extras are read as strings, and the literal text "null" counts as a
                    // missing value.
                    String buyer = intent.getStringExtra("firstname");


                    if (TextUtils.isEmpty(messageid) || messageid.equals("null")) {
                    }
                    if (TextUtils.isEmpty(buyer) || buyer.equals("null")) {
                        //set buyer to a placeholder if missing
                        buyer = "TEST User";
                    }

                    String chatActivity = intent.getStringExtra("type");
                    if (TextUtils.isEmpty(chatActivity) || chatActivity.equals("null")) {
                    }
                    String originalMessage = intent.getStringExtra("chat_message");
                    if (TextUtils.isEmpty(originalMessage) || originalMessage.equals("null")) {
                    }
                    String timeToshow = intent.getStringExtra("time");
                    if (TextUtils.isEmpty(timeToshow) || timeToshow.equals("null")) {
                        // A missing time falls back to the current Unix time in whole seconds;
                        // e.g. 5,250 ms gives "5".
                        timeToshow = Long.valueOf(System.currentTimeMillis() / 1000).toString();

                    }

                    //get notification sizes
                    int chatNotificationSize = app.getChatNotificationSize();
                    int supportNotificationSize = app.getSupportNotificationSize();
                    int deliveryNotificationSize = app.getDeliveryNotificationSize();
                    int authNotificationSize = app.getAuthNotificationSize();

                    //update the stored chat notification count
                    chatCount = app.getChatCount();
                    // The stored count is read fresh on each broadcast and then incremented; e.g.
                    // 4 becomes 5 and is saved.
                    chatCount = chatCount + 1;
                    // Uses the receiver's context parameter, which shadows the fragment's field.
                    PermissionPrefs.getInstance(context).putInt("chat_notifications_num", (int) chatCount);

                    //show popup fragment
                    popupnotification bottomSheetDialogFragment = new popupnotification();
                    bottomSheetDialogFragment.show(((AppCompatActivity) ShopFragNew.this.context).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                } else if (intent.getAction().equals("ORDER_BROADCAST")) {
                    //get notification sizes
                    int paymentNotificationSize = app.getPaymentNotificationSize();
                    int orderNotificationSize = app.getOrderNotificationSize();
                    // Uses the same count rule as the general notification branch, but stores only
                    // the order count, as order size plus one.
                    int generalNotificationSize = app.getGeneralNotificationSize();

                    //get notification count
                    notificationCount = 1+orderNotificationSize+generalNotificationSize+paymentNotificationSize;

                    app.getChatNotificationSize();
                    app.getSupportNotificationSize();
                    app.getDeliveryNotificationSize();
                    app.getAuthNotificationSize();

                    //update the stored notification count
                    PermissionPrefs.getInstance(context).putInt("order_notifications_num", 1+orderNotificationSize);

                    //show popup fragment
                    popupnotification bottomSheetDialogFragment = new popupnotification();
                    bottomSheetDialogFragment.show(((AppCompatActivity) ShopFragNew.this.context).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());


                } else if (intent.getAction().equals("PAYMENT_BROADCAST")) {
                    //configure notifications
                    String title = intent.getStringExtra("title");
                    String commentsToNotify = intent.getStringExtra("body");
                    String moduleNotifications = intent.getStringExtra("type");
                    String socialId = intent.getStringExtra("social_id");
                    //get notification sizes
                    int paymentNotificationSize = app.getPaymentNotificationSize();
                    int orderNotificationSize = app.getOrderNotificationSize();
                    // Uses the same count rule as the other branches and stores only the payment
                    // count, as payment size plus one.
                    int generalNotificationSize = app.getGeneralNotificationSize();

                    //get notification count
                    notificationCount = 1+paymentNotificationSize+generalNotificationSize+orderNotificationSize;

                    //update the stored notification count
                    PermissionPrefs.getInstance(context).putInt("payment_notifications_num", 1+paymentNotificationSize);

                    //show popup fragment
                    popupnotification bottomSheetDialogFragment = new popupnotification();
                    bottomSheetDialogFragment.show(((AppCompatActivity) ShopFragNew.this.context).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                }
            }
        };

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is released here, and any later access to
        // the binding would hit null.
        binding = null;
    }

    @Override
    public void onPause() {

        // Pairs with the four registrations in onResume. One unregister call removes the receiver
        // from all its filters, so broadcasts are handled only while the fragment is resumed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationReceiver);

        super.onPause();
    }

    @Override
    public void onResume() {
        // The toolbar state is applied again on every resume, not only when the view is created.
        super.onResume();

        //configure toolbar
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // A new adapter is bound on each resume before the rebuild, so refreshProductList notifies
        // the adapter that now shows productItems.
        setupRecycler();
        refreshProductList();

        // The same receiver is registered under four separate filters, one action each.
        LocalBroadcastManager.getInstance(context).registerReceiver((notificationReceiver),
                new IntentFilter("CHAT_BROADCAST")
        );

        LocalBroadcastManager.getInstance(context).registerReceiver((notificationReceiver),
                new IntentFilter("PAYMENT_BROADCAST")
        );

        LocalBroadcastManager.getInstance(context).registerReceiver((notificationReceiver),
                new IntentFilter("ORDER_BROADCAST")
        );
        LocalBroadcastManager.getInstance(context).registerReceiver((notificationReceiver),
                new IntentFilter("NOTIFICATION_LOCAL_BROADCAST")
        );

    }

    /**
     * Shows the spinner and posts the username as a JSON body with Basic auth headers; on success
     * it fills the parallel lists and rebuilds productItems. Both listeners hide the spinner, so
     * it stays visible until the server answers or the request finally fails.
     */
    private void loadProducts() {
        showProgressBar();

        Map<String, String> params = new HashMap<>();

        params.put("username", app.getUsername());
        final String endpoint  = "https://messaging.selvonix.com/v0/janjaui/viewproducts";

        Log.d("GET Favs API User Name", "" + app.getUsername());

        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST, endpoint, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                // Check Response...
                Log.e("response", "response " + response.toString());
                if (!response.equals(null)) {
                    Log.e("response", "response " + response.toString());
                    try {
                        // Parses the response text again into a new object. A missing "status" or
                        // "message" key throws JSONException, which is caught below and logged,
                        // leaving the lists as filled so far.
                        JSONObject json = new JSONObject(response.toString());

                        // The status check lowercases the value and then matches the whole string
                        // as a regex, so "Success" and "SUCCESS" pass but "success " with a
                        // trailing space does not.
                        String status = json.getString("status");
                        String message = json.getString("message");
                        //check status and get data  from Data object
                        if (status.toLowerCase().matches("success")) {
                            //parse your array of data
                            JSONArray dataArray = json.getJSONArray("data");

                            // On the first load, an empty data array adds a single placeholder
                            // entry to the parallel lists. The placeholder image is a drawable
                            // encoded to Base64, so the shared rebuild below can decode it like
                            // server data.
                            if (dataArray.length() == 0) {
                                //clear
                                productItems.clear();
                                productNames.add("Add new product");
                                productPrices.add("Tap to Add");
                                productImages.add(imagetobase64(R.drawable.janjaitemrecyclerbottom));

                                productImageIds.add(R.drawable.addproduct_icon);


                                ProfileData pfd = new ProfileData();
                                pfd.setName("Product Name");
                                pfd.setDisplayPrice(currencySymbol+" 0.00");
                                pfd.setImageBitmap(null);
                                pfd.setImageResource(R.drawable.janjaitemrecyclerbottom);
                                productItems.add(pfd);


                            } else {


                                // Each element must carry all seven keys, or getString throws and
                                // the whole parse stops. Only the name, the price and item_data
                                // reach the lists.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject obj2 = dataArray.getJSONObject(i);

                                    String category = obj2.getString("category");
                                    String description = obj2.getString("description");
                                    String imageId = obj2.getString("imageid");
                                    String imageData = obj2.getString("item_data"); //base64 image data
                                    String productName = obj2.getString("item_name");
                                    String price = obj2.getString("item_price");
                                    String itemId = obj2.getString("itemid");

                                    productNames.add(productName);
                                    productPrices.add(price);
                                    productImages.add(imageData);

                                    // Every server item gets the same drawable id as its image
                                    // resource.
                                    productImageIds.add(R.drawable.janjaitemrecyclerbottom);

                                    Log.d("Added Item", "" + productNames);
                                }
                            }
                            // Clearing first keeps productItems an exact rebuild of the parallel
                            // lists. The lists themselves are not cleared, so row i is built from
                            // entry i of each list.
                            productItems.clear();
                            for (Integer i = 0; i < productNames.size(); i++) {

                                ProfileData pfd = new ProfileData();
                                pfd.setName((productNames.get(i)));
                                // The display price joins the symbol and the raw price with a
                                // space; e.g. "Ksh" and "250" give "Ksh 250".
                                pfd.setDisplayPrice(currencySymbol + " " + (productPrices.get(i)));
                                byte[] decodedString = Base64.decode(productImages.get(i), Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not a decodable
                                // image, so a row can carry image bytes with a null bitmap.
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                pfd.setImageBytes(decodedString);
                                pfd.setImageBitmap(decodedByte);
                                pfd.setImageResource(productImageIds.get(i));
                                productItems.add(pfd);
                            }

                            // Records in the application object that a successful load has
                            // finished.
                            app.setProductsLoaded("YES");


                            adapter.notifyDataSetChanged();

                            // Scrolls to the last row; with a single placeholder row, that is
                            // position 0.
                            productList.scrollToPosition(productItems.size() - 1);


                        } else {
                            // A non-success status appends a placeholder name, price and icon id
                            // but no image string, so productImages ends up shorter than the other
                            // lists.
                            productNames.add("Add new product");
                            productPrices.add("Tap to add");

                            productImageIds.add(R.drawable.addproduct_icon);


                            // This rebuild sets only the name, the price and the resource id, so
                            // these rows carry no image bytes or bitmap.
                            productItems.clear();
                            for (Integer i = 0; i < productNames.size(); i++) {

                                ProfileData pfd = new ProfileData();
                                pfd.setName((productNames.get(i)));
                                pfd.setDisplayPrice(currencySymbol + " " + (productPrices.get(i)));
                                pfd.setImageResource(productImageIds.get(i));
                                productItems.add(pfd);
                            }

                            adapter.notifyDataSetChanged();

                            Log.d("Msg:", "There was an Error");
                        }


                    } catch (final JSONException e) {
                        e.printStackTrace();
                        Log.e("errorIs", "error" + e.getMessage());
                    }

                } else {
                    Log.e("Your Array Response", "Data Null");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                hideProgressBar();
                Log.e("error is ", "" + error);
            if (error != null) {
                    // networkResponse is null when no HTTP response arrived, such as on a timeout
                    // or with no connection, so it is checked before its status code and body are
                    // read.
                    NetworkResponse errorRes = error.networkResponse;
                    String statusCode = null;
                    if (errorRes != null) {
                        statusCode = String.valueOf(errorRes.statusCode);

                        try {
                            String result = new String(error.networkResponse.data, "UTF-8");
                        }
                        catch(UnsupportedEncodingException e)
                        {
                            //pass
                        }

                    }
                }

            }
        }) {
            // Sends headers with a Basic token of "username:password" in Base64. Base64.NO_WRAP
            // keeps the token on one line with no trailing newline.
            @Override
            public Map<String, String> getHeaders() {
                //basic auth header
                final String userAuth = "Basic "+ Base64.encodeToString((String.format("%s:%s",
                        app.getUsername(),app.getPassword())).getBytes(), Base64.NO_WRAP);

                // Declares a JSON body and asks for JSON back, besides the Basic credentials built
                // above.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json" );
                headers.put("Authorization", userAuth);
                return headers;
            }
        };

        // Adding request to request queue
        RequestQueue postRequest = Volley.newRequestQueue(context);
        // Each attempt may wait up to 80,000 ms before it times out; the retry count and backoff
        // stay at Volley's defaults.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(80000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(retryPolicy);
        // A new request queue is created for each load rather than shared.
        postRequest.add(jsonObjReq);
    }


    //REFRESH RECYCLER

    private void refreshProductList()
    {
        // Rebuilds the rows from the parallel lists with raw values: setPrice and setImageData
        // receive the unprefixed price and the Base64 string, not the display price and the
        // decoded bitmap used in loadProducts.
        productItems.clear();

        for (Integer i = 0; i < productNames.size(); i++) {

            ProfileData pfd = new ProfileData();
            // The loop runs over productNames, so a shorter list can be indexed past its end. Each
            // get is guarded, and an out-of-range index gives the row a fallback such as "0.00" or
            // null.
            try {
                pfd.setName((productNames.get(i)));
            } catch (Exception ex) {
                pfd.setName("N/A");
            }

            try {
                pfd.setPrice(productPrices.get(i));
            } catch (Exception ex) {
                pfd.setPrice("0.00");
            }
            try {
                pfd.setImageData(productImages.get(i));
            } catch (Exception ex) {
                pfd.setImageData(null);
            }
            try {
                pfd.setImageResource(productImageIds.get(i));
            } catch (Exception ex) {
                pfd.setImageResource(null);
            }


            productItems.add(pfd);
        }
        Log.e("adaptercall","adaptercall");
        // productItems is the same list object the adapter holds, so notifying is enough to
        // redraw.
        adapter.notifyDataSetChanged();

    }

    //SETUP RECYCLER VIEW

    private  void setupRecycler()
    {
        // The layout is vertical and not reversed, so index 0 sits at the top.
        productList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // The adapter keeps a reference to productItems and to this fragment, and later rebuilds
        // change that list in place.
        adapter = new ShopProductAdapter(productItems,context,this);
        productList.setAdapter(adapter);
    }

    //open whatsapp

    public static void openWhatsAppConversationUsingUri(Context context, String whatsAppNumber){
          // An empty number falls back to a fixed number, and the link opens a wa.me chat with
          // "view products" prefilled.
          String uri = "https://wa.me/"+ (whatsAppNumber.equals("")?"15555550100":whatsAppNumber)+"?text="+"view products";
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public void goUploadproduct()
    {
        // Starts the product activity from the attach context; this fragment stays in place
        // underneath.
        Intent entry =  new Intent(context, wwProductActivity.class);
        context.startActivity(entry);

    }

    public void showProgressBar() {
        progressBar.show();
    }

    public void hideProgressBar() {
        progressBar.hide();
    }

    public String imagetobase64(int img)
    {


        // Decodes the drawable to a bitmap, compresses it as JPEG at quality 100 (which drops any
        // transparency) and Base64-encodes the bytes. Base64.DEFAULT adds line breaks, which
        // Base64.decode with DEFAULT accepts in the rebuild in loadProducts.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                img);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return imageString;

    }



}
