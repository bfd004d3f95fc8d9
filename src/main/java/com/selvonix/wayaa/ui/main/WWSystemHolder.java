/*
 * Shows a merchant home screen whose profile photo, avatar initials, share links and
 * update-profile prompt are all filled from the app-wide SelvonixApp object. onAttach stores the
 * context, and onCreate then uses it to build a Volley queue and pass the section number into a
 * SectionViewModel. onCreateView inflates the layout, derives the public site link from the stored
 * USSD code and wires the share and navigation buttons. Each onResume fetches the merchant
 * profile, decodes its Base64 photo, caches the bytes through setBytes and loads the image with
 * Glide. When the view is destroyed, pending requests are cancelled, and onDestroy stops the queue
 * for good.
 */
package com.selvonix.wayaa.ui.main;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.wwProductActivity;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import app.data.ProfileData;
import app.data.SectionViewModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.json.JSONException;
import org.json.JSONObject;

public class WWSystemHolder extends Fragment {

    private SectionViewModel viewModel;
    private ArrayList<ProfileData> pulseItems;
    RecyclerView pulseList;
    private ArrayList<Object> activityItems;
    private MaterialButton createAdAction;
    private ArrayList<Object> unusedList;
    MaterialButton createAdButton;


    AppCompatImageView engaugeSiteIcon;
    SelvonixApp app;
    RelativeLayout profilePicLabel;
    RelativeLayout profilePicContainer;
    RoundLetterView avatarView;
    String city;
    String region;
    String country;
    ImageView profilePicImage;
    private RelativeLayout shareLayout;
    MaterialCardView updateProfileCard;
    RelativeLayout paymentsLayout;
    RelativeLayout activitiesLayout;
    MaterialButton createOfferButton;
    MaterialButton showShareButton;
    MaterialButton createOffersButton;
    private AppCompatImageView settingsButton;
    private TextView tiText;
    AVLoadingIndicatorView progressBar;
    private ImageView cameraButton;
    private TextView ussdCodeText;
    RecyclerView paymentsList;
    RecyclerView activitiesList;


    Context context;
    TextView siteLinkText;
    TextView titleText;
    MaterialCardView addProfilePicCard;
    /**
     * Created once in onCreate and shared by every profile fetch of this fragment instance.
     * onDestroyView cancels what is pending on it, and onDestroy stops it.
     */
    RequestQueue requestQueue;

    /**
     * Sends a GET for the profile of the merchant id held by app, with the id both in the query
     * string and in a JSON body. The response listener and the error listener both run on the main
     * thread and touch views found in onCreateView, so the call must come after the view exists,
     * as it does from onResume. The photo fields of the response decide whether the real picture
     * or the add-photo placeholder is shown.
     */
    private void fetchMerchantProfile() {
        String url="https://developer.merchantapp.example/v0/merchant-profile"+
                "?merchant_id="+app.getMerchantId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("merchant_id", app.getMerchantId());


        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (!response.equals(null)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response.toString());
                                ProfileData data=new ProfileData();

                                // The "ajua_account_details" field holds a JSON document stored as
                                // a string, so it is read with getString and parsed a second time
                                // on the next line. A missing key or a malformed inner document
                                // throws JSONException and lands in the catch block, which shows
                                // the placeholder.
                                String ajuaDetails=object.getString("ajua_account_details");
                                JSONObject jsonObject = new JSONObject(ajuaDetails);

                                if(jsonObject.has("profile_photo")) {
                                    byte[] Image;
                                    // Base64.DEFAULT decodes standard Base64. The resulting bytes
                                    // may still not be an image, in which case decodeByteArray
                                    // returns null and the else branch below shows the
                                    // placeholder.
                                    Image = Base64.decode(jsonObject.getString("profile_photo"), Base64.DEFAULT);
                                    //Convert bytes into bitmap
                                    Bitmap bmp = BitmapFactory.decodeByteArray(Image, 0,
                                            Image.length);
                                    data.setPhotoBytes(Image);


                                    data.setPhotoBitmap(bmp);
                                    if (bmp != null) {

                                        // A decoded photo hides the "add photo" label and reveals
                                        // the container and image view. This is the reverse of the
                                        // placeholder branches.
                                        profilePicLabel.setVisibility(View.GONE);
                                        profilePicContainer.setVisibility(View.VISIBLE);
                                        profilePicImage.setVisibility(View.VISIBLE);
                                        // The raw image bytes are cached in SharedPreferences
                                        // before display, so the stored copy matches what the
                                        // server sent rather than the decoded bitmap.
                                        setBytes(context, Image);
                                        // The bitmap is kept out of Glide's memory cache, and only
                                        // the final resource is written to the disk cache.
                                        Glide.with(context)
                                                .load(bmp)
                                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                                                .into(profilePicImage)

                                        ;
                                    }
                                    else {
                                        // The bytes decoded but did not form a bitmap: the label
                                        // shows again, the container hides, and the add-photo
                                        // drawable is loaded both as the image and as its
                                        // placeholder.
                                        profilePicLabel.setVisibility(View.VISIBLE);
                                        profilePicContainer.setVisibility(View.GONE);

                                        Glide
                                                .with(context)
                                                .load(R.drawable.add_a_photo)
                                                .placeholder(R.drawable.add_a_photo)
                                                .into(profilePicImage);
                                    }

                                }
                                else{
                                    // The inner document has no "profile_photo" key, so the same
                                    // placeholder state is shown as for an undecodable photo.
                                    profilePicLabel.setVisibility(View.VISIBLE);
                                    profilePicContainer.setVisibility(View.GONE);

                                    Glide
                                            .with(context)
                                            .load(R.drawable.add_a_photo)
                                            .placeholder(R.drawable.add_a_photo)
                                            .into(profilePicImage);
                                }
                            } catch (JSONException e) {
                                profilePicLabel.setVisibility(View.VISIBLE);
                                profilePicContainer.setVisibility(View.GONE);

                                Glide
                                        .with(context)
                                        .load(R.drawable.add_a_photo)
                                        .placeholder(R.drawable.add_a_photo)
                                        .into(profilePicImage);
                                e.printStackTrace();
                            }


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or an HTTP error status leaves the screen in the add-photo
                // placeholder state, the same as a missing photo.
                profilePicLabel.setVisibility(View.VISIBLE);
                profilePicContainer.setVisibility(View.GONE);

                Glide
                        .with(context)
                        .load(R.drawable.add_a_photo)
                        .placeholder(R.drawable.add_a_photo)
                        .into(profilePicImage);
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
            /** Passing some request headers */
            @Override
            public Map<String, String> getHeaders() {
                // Headers for the profile GET: JSON content type and accept type, plus the auth
                // token from app sent under the header name "Authentication".
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Accept","application/json");
                headers.put("Authentication",app.getAuthToken());
                return headers;
            }
        };
        // This method runs from onResume, so each resume sends one more request on the
        // fragment's one queue.
        requestQueue.add(postRequest);
    }




    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static WWSystemHolder newInstance(int sectionNumber) {
        // Stores the section number under "section_number". onCreate reads it back with that same
        // key and falls back to 2 when no arguments are present.
        WWSystemHolder fragment = new WWSystemHolder();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The bytes are turned into a String with the charset given by Encodings.DEFAULT and saved under
     * "imagestringprof". A reader must decode with the same charset to get the image back.
     */
    public static void setBytes(Context context, byte[] bytes) {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on the calling thread, which
        // is the main thread when called from the profile response, and its boolean result is not
        // checked.
        SharedPreferences prefs = context.getSharedPreferences("imagebyteprof", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("imagestringprof", new String(bytes, encoding.Encodings.DEFAULT));
        editor.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate and for the Volley and click callbacks, which all need a Context after
        // attachment.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a SelvonixApp, otherwise this cast throws
        // ClassCastException when the fragment is created.
        app=(SelvonixApp)context.getApplicationContext();
        city="Lagos";
        country="Nigeria";
        region=app.getRegion();
        // Each fragment instance gets its own queue, which onDestroy later stops.
        requestQueue = Volley.newRequestQueue(context);

        // Set up Model
        viewModel = new ViewModelProvider(this).get(SectionViewModel.class);
        // Section 2 is used when the fragment was created without newInstance and so has no
        // arguments bundle.
        int index = 2;
        if (getArguments() != null) {
            index = getArguments().getInt("section_number");
        }

        viewModel.setSection(index);

    }




    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=mInflater.inflate(R.layout.homenew,null ,false );

        pulseItems=new ArrayList<ProfileData>();
        activityItems=new ArrayList<Object>();
        unusedList=new ArrayList<Object>();
        String ussdCode, USSDCODE;
        ussdCode=app.getUssdCode();
        // Keeps the text after the last '*'. For example, "*384*55#" becomes "55#". With no '*',
        // lastIndexOf gives -1, so the whole string is kept.
        ussdCode=ussdCode.substring(ussdCode.lastIndexOf("*")+1);
        // Cuts at the last '#', so "55#" gives "55". The code must contain a '#' after its last
        // '*', because lastIndexOf returning -1 would make substring throw
        // StringIndexOutOfBoundsException.
        USSDCODE=ussdCode.substring(0,ussdCode.lastIndexOf("#"));
        // The link is stored on app rather than in a field, so the three share listeners read it
        // back through getSiteLink when tapped.
        app.setSiteLink("https://profilesite.example/"+USSDCODE);
        avatarView=view.findViewById(R.id.avatar_user5);
        pulseList=view.findViewById(R.id.pulselist);
        updateProfileCard=view.findViewById(R.id.updateprofile);
        createAdButton=view.findViewById(R.id.createadbutton);
        profilePicLabel=view.findViewById(R.id.profilepiclabelcont);
        profilePicContainer=view.findViewById(R.id.profilepiccont);
        profilePicImage=view.findViewById(R.id.addprofilepicreal);
        addProfilePicCard=view.findViewById(R.id.addprofilepic);
        createOfferButton=view.findViewById(R.id.createofferbutton);
        showShareButton=view.findViewById(R.id.showsharediag);
        progressBar=view.findViewById(R.id.progressBar);
        siteLinkText=view.findViewById(R.id.gotoengaugesitetwo);
        ussdCodeText=view.findViewById(R.id.ussdcode);
        cameraButton=view.findViewById(R.id.camerabut);
        titleText=view.findViewById(R.id.title);
        engaugeSiteIcon=view.findViewById(R.id.engaugesite);
        createOffersButton=view.findViewById(R.id.createoffers);
        paymentsList=view.findViewById(R.id.paymentslist);
        // The full stored USSD code is shown here, not the trimmed part used in the site link.
        ussdCodeText.setText(app.getUssdCode());
        titleText.setText(app.getBusinessName());
        shareLayout=view.findViewById(R.id.share);
        settingsButton=view.findViewById(R.id.settings);
        updateProfileCard=view.findViewById(R.id.updateprofile);
        tiText=view.findViewById(R.id.ti);
        addProfilePicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        updateProfileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        engaugeSiteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });
        createAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




            }
        });
        createOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });





        createOffersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Opens SettingsActivity. The profile fetch runs again through onResume when the user
            // comes back.
            startActivity(new Intent(context, SettingsActivity.class));

            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens wwProductActivity from the camera button.
                startActivity(new Intent(context, wwProductActivity.class));


            }
        });
        Log.e("phone","phone "+app.getPhone());


        // The showOnce key "engaugesite" lets the library record that this highlight of the site
        // link was displayed, so later show calls with that key do nothing.
        FancyShowCaseView func=new FancyShowCaseView.Builder(getActivity())
                .focusOn(siteLinkText)

                .title("Share your shoppage.example profile here!")
                .showOnce("engaugesite")
                .build();

            func.show();


        // Shares the site link as plain text. The title is "business name ~ description", the
        // subject is the business name, and a raw-URI ClipData carries the same link so receivers
        // can also read it as a URI. A null chooser title leaves the system default.
        siteLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hello=app.getDescription();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

// EXTRA_TITLE
                intent.putExtra(Intent.EXTRA_TITLE, app.getBusinessName()+" ~ "+hello);

// EXTRA_TEXT
                intent.putExtra(Intent.EXTRA_TEXT, app.getSiteLink());

// EXTRA_SUBJECT
                intent.putExtra(Intent.EXTRA_SUBJECT, app.getBusinessName());

// ClipData
                ClipData clipData = ClipData.newRawUri("", android.net.Uri.parse(app.getSiteLink()));
                intent.setClipData(clipData);

// Display chooser
                startActivity(Intent.createChooser(intent, null));

            }
        });



        // Builds the same payload as the site-link tap, so both controls share identical content.
        showShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String hello=app.getDescription();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

// EXTRA_TITLE
                intent.putExtra(Intent.EXTRA_TITLE, app.getBusinessName()+" ~ "+hello);

// EXTRA_TEXT
                intent.putExtra(Intent.EXTRA_TEXT, app.getSiteLink());

// EXTRA_SUBJECT
                intent.putExtra(Intent.EXTRA_SUBJECT, app.getBusinessName());

// ClipData
                ClipData clipData = ClipData.newRawUri("", android.net.Uri.parse(app.getSiteLink()));
                intent.setClipData(clipData);

// Display chooser
                startActivity(Intent.createChooser(intent, null));




            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike the other two share actions, this one puts the tagline in the title and
                // the description in the subject.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

// EXTRA_TITLE
                intent.putExtra(Intent.EXTRA_TITLE, app.getBusinessName()+" ~ "+app.getTagline());

// EXTRA_TEXT
                intent.putExtra(Intent.EXTRA_TEXT, app.getSiteLink());

// EXTRA_SUBJECT
                intent.putExtra(Intent.EXTRA_SUBJECT, app.getDescription());

// ClipData
                ClipData clipData = ClipData.newRawUri("", android.net.Uri.parse(app.getSiteLink()));
                intent.setClipData(clipData);

// Display chooser
                startActivity(Intent.createChooser(intent, null));

            }
        });
        activitiesList=view.findViewById(R.id.activitieslist);

        paymentsLayout=view.findViewById(R.id.payments);
        activitiesLayout=view.findViewById(R.id.activities);
        createAdAction=view.findViewById(R.id.createad);
        createAdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The payments and activities sections start hidden. Nothing in this class makes them
        // visible again.
        paymentsLayout.setVisibility(View.GONE);
        activitiesLayout.setVisibility(View.GONE);

        return  view;
    }



    /**
     * Packs the receipt fields into a TransactionPreview dialog under its own keys: receipt
     * becomes "reference", paymentchannel becomes "acname", recipient becomes "phonenum" and
     * recipientprofile becomes "message". The host activity must be an AppCompatActivity, or the
     * cast throws before the dialog is shown.
     */
    public  void showReceiptDialog(String receipt, String amount, String recipient, String date, String recipientprofile, String paymentchannel){



                TransactionPreview dialog=new TransactionPreview();
                Bundle bundle = new Bundle();
                bundle.putSerializable("reference", receipt);
                bundle.putString("acname", paymentchannel);
                bundle.putString("phonenum", recipient);
                bundle.putString("amount", amount);
                bundle.putString("date", date);
                bundle.putString("message", recipientprofile);
                dialog.setArguments(bundle);
                Log.e("id","id is "+app.getMerchantId());
                final FrameLayout relativeLayout = (FrameLayout) getActivity().findViewById(R.id.fragment_contai);


                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), dialog.getTag());

            }

    public void showAdvertPreview(String productName, String productDescription, String action, byte[] productPicture, String productPrice){

    }




    public void showCustomerProfile(String customerNumber, String customerProfile, String newActivity){

    }




    private void refreshState() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true); // onResume asks again for a new view
    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatch threads. No new queue is made afterwards, so this
        // instance sends no more requests.
        requestQueue.stop();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // The profile fetch is re-run on every resume, so a photo changed elsewhere appears when
        // the user returns to this screen.
        super.onResume();
        fetchMerchantProfile();
        refreshState();
        // The update-profile card shows while the description is empty or reads "not set" in any
        // letter case. For example, "Not Set" lowercases to "not set" and shows the card.
        if (app.getDescription().equals("") ||app.getDescription().toLowerCase().equals("not set")) {
            updateProfileCard.setVisibility(View.VISIBLE);
        }
        else{
            updateProfileCard.setVisibility(View.GONE);
        }
        String name="";
        // Both branches build the same initials, so the tagline check does not change the result.
        // The first letters of the first two words are taken, for example "Mama Njeri Shop" gives
        // "MN". Runs of spaces count as one, and an empty business name gives no initials.
        if (app.getTagline().equals("") && app.getTagline().equals("Not Set")){
            String[] iarry = app.getBusinessName().trim().split(" +");

            StringBuilder icontext=new StringBuilder();
            if (!iarry[0].isEmpty()) icontext.append(iarry[0].substring(0, 1));
            if (iarry.length> 1) icontext.append(iarry[1].substring(0,1));
            name=icontext.toString();

        }
        else {
            String[] iarry = app.getBusinessName().trim().split(" +");

            StringBuilder icontext=new StringBuilder();
            if (!iarry[0].isEmpty()) icontext.append(iarry[0].substring(0, 1));
            if (iarry.length> 1) icontext.append(iarry[1].substring(0,1));
            name=icontext.toString();
        }
        // The initials are reset with a dark gray background on each resume, so a renamed business
        // shows new initials after returning.
        avatarView.setTitleText(name);
        avatarView.setBackgroundColor(Color.DKGRAY);

    }
}
