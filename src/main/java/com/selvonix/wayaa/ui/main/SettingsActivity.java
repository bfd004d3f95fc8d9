/*
 * Account settings screen. onCreate binds the views, fills in the account name and short code from
 * the shared application object, wires each card or link to its action, and then starts a network
 * fetch whose response loads the merchant photo into the profile image. Placing a call goes
 * through a runtime-permission round trip: dialWithPermissionCheck either dials at once or asks
 * for CALL_PHONE, and onRequestPermissionsResult finishes the job by dialing the same dialCode
 * field. onResume separately redraws a profile photo stored by the application object, and
 * shareInviteLink builds a short referral link asynchronously and hands it to the system share
 * sheet.
 */
package com.selvonix.wayaa.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import app.data.ProfileData;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

public class SettingsActivity extends AppCompatActivity {

    LinearLayout emailHelpLayout, dialHelpLayout;
    ImageView profilePicView;
    TextView engaugeSiteText, signOutLinkText, termsText,
            accountNameText
            , emailText, dialText, logoutText, shortCodeText;
    MaterialCardView profileCard, subscriptionsCard,
            paymentsCard,
            faqsCard, termsCard, inviteCard
            , securityCard, signOutCard;

    /**
     * Assigned in onCreate from the application context. The merchant id, auth token, account name
     * and short code used by this screen are all read from it, so it must be set before any
     * handler or fetch runs.
     */
    SelvonixApp app;
    /**
     * Shared by the click handler and the permission callback, so both paths dial the same number.
     */
    String dialCode;


    /**
     * Before Android M, permissions are granted at install time, so the call goes straight
     * through. Otherwise request code 9 is sent, and onRequestPermissionsResult must match that
     * code to continue the dial.
     */
    private void dialWithPermissionCheck(String phoneNumber) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat
                .checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            dialNumber(phoneNumber);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
        }
    }

/**
 * Sends a GET to the merchant-profile endpoint, with the merchant id both in the query string and
 * in a JSON body. On success it pulls a Base64 profile photo out of a nested JSON string and shows
 * it in profilePicView.
 */
private void fetchMerchantProfile(){
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("merchant_id",app.getMerchantId());

    final String requestUrl = "https://api.platform.example/v0/merchant-profile?merchant_id="+app.getMerchantId();
    JSONObject jsonObjectRequest = new JSONObject(params);
    // Method 0 is GET
    JsonObjectRequest jsonObjReq = new JsonObjectRequest(0,
            requestUrl, jsonObjectRequest, new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {


            // The listener may run after the user has left the screen, since nothing here cancels
            // the request.
            if (!response.equals(null)) {

                try {
                    String check;
                    JSONObject JO = new JSONObject(response.toString());
                    ProfileData c = new ProfileData();

                    // getString throws JSONException when the key is absent, and the catch below
                    // swallows it, so no photo is shown in that case.
                    check = JO.getString("ajua_account_details");

                    // The account details arrive as a JSON string inside the response, so they are
                    // parsed a second time.
                    JSONObject names = new JSONObject(check);

                    if (names.has("profile_photo")) {
                        byte[] decodedString = Base64.decode(names.getString("profile_photo"), Base64.DEFAULT);
                        // decodeByteArray returns null when the bytes are not a valid image, which
                        // is why the bitmap is null-checked before loading.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        Bitmap bitmap = decodedByte;
                        c.setPhotoBytes(decodedString);
                        c.setPhotoBitmap(bitmap);

                        if (bitmap != null) {
                            // Glide is tied to the application context rather than the activity,
                            // so the load is not bound to this activity's lifecycle.
                            Glide.with(SettingsActivity.this.getApplicationContext())
                                    .load(bitmap)
                                    .apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true))
                                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                                    .into(profilePicView);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    },

            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (error != null) {
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            String statusCode = String.valueOf(networkResponse.statusCode);
                            try {
                                String json = new String(error.networkResponse.data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                    }
                }
            }) {
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> params = new HashMap<String, String>();

            params.put("Content-Type", "application/json");
            params.put("Accept", "application/json");
            params.put("Authentication", app.getAuthToken());
            return params;
        }

    };

    // Adds the request to the request queue
    Volley.newRequestQueue(getApplicationContext()).add(jsonObjReq);

}

    /**
     * Permission is checked again because this is also reached from the permission callback.
     * ACTION_CALL places the call directly and needs CALL_PHONE, unlike ACTION_DIAL.
     */
    private void dialNumber(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Log.e("USSD", "USSD " + Uri.parse("tel:" + phoneNumber));
            // Uri.encode turns characters such as '#' into %23, so they stay part of the number
            // instead of being read as a URI fragment.
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
            startActivity(intent);
        } else {

            Toast.makeText(this, "You need to grant permissions to call Merchant!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        app = (SelvonixApp) getApplicationContext();


        // Every view below must exist in activity_settings, or the click-listener setup further
        // down fails with a null reference.
        logoutText = (TextView) findViewById(R.id.logout);
        accountNameText = (TextView) findViewById(R.id.accountname);
        emailHelpLayout = (LinearLayout) findViewById(R.id.emailhelp);
        engaugeSiteText = (TextView) findViewById(R.id.engaugesite);
        termsText = (TextView) findViewById(R.id.tcsandcs);
        signOutLinkText = (TextView) findViewById(R.id.signoutlink);
        dialHelpLayout = (LinearLayout) findViewById(R.id.dialhelp);
        dialText = (TextView) findViewById(R.id.dialreal);
        shortCodeText = (TextView) findViewById(R.id.shortcode);
        profileCard = (MaterialCardView) findViewById(R.id.profilen);
        subscriptionsCard = (MaterialCardView) findViewById(R.id.subscriptions);
        paymentsCard = (MaterialCardView) findViewById(R.id.payments);
        faqsCard = (MaterialCardView) findViewById(R.id.faqs);
        termsCard = (MaterialCardView) findViewById(R.id.tsandcs);
        inviteCard = (MaterialCardView) findViewById(R.id.invite);
        profilePicView = (ImageView) findViewById(R.id.profilepic);
        securityCard = (MaterialCardView) findViewById(R.id.security);
        emailText = (TextView) findViewById(R.id.emailreal);
        signOutCard = (MaterialCardView) findViewById(R.id.signout);
        dialCode = "180";


        // Both texts come from state already held by the application object; nothing here waits
        // for the network.
        accountNameText.setText(app.getAccountName());

        shortCodeText.setText(app.getShortCode());

        MaterialToolbar materialToolbar = (MaterialToolbar) findViewById(R.id.appbarlayout_tool_bar);
        setSupportActionBar(materialToolbar);

        // getSupportActionBar is non-null only after setSupportActionBar above. The up arrow it
        // shows is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND wrapped in a chooser lets the user pick which app sends the
                // prefilled support email.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("plain/text");
                Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
                Email.putExtra(Intent.EXTRA_SUBJECT, "Help needed");
                Email.putExtra(Intent.EXTRA_TEXT, "Start mail here");
                startActivity(Intent.createChooser(Email, ""));
            }
        });

        dialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the permission check rather than dialing directly, so Android M and
                // later prompt for CALL_PHONE first.
                dialWithPermissionCheck(dialCode);
            }
        });


        profileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            }
        });

        inviteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shareInviteLink();
            }
        });


        termsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inte = new Intent(Intent.ACTION_VIEW);
                inte.setData(Uri.parse("https://docs.example/terms-and-conditions"));
                startActivity(inte);
            }
        });

        subscriptionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        paymentsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        faqsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inte = new Intent(Intent.ACTION_VIEW);
                inte.setData(Uri.parse("https://docs.example/faqs"));
                startActivity(inte);
            }
        });


        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // logout runs first to clear the session, and then the signup screen opens.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above signup if it is already in
                // the task.
                app.logout();
                Intent mainIntent = new Intent(SettingsActivity.this, signupactivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });


        signOutLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sign-out sequence as the logout text above, reached from the sign-out link.
                app.logout();
                Intent mainIntent = new Intent(SettingsActivity.this, signupactivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });


        signOutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sign-out sequence again, reached from the sign-out card.
                app.logout();
                Intent mainIntent = new Intent(SettingsActivity.this, signupactivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });



        securityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inte = new Intent(Intent.ACTION_VIEW);
                inte.setData(Uri.parse("https://docs.example/security"));
                startActivity(inte);
            }
        });
        // Called last, so profilePicView is already bound when the response writes into it.
        fetchMerchantProfile();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean permissionGranted = false;
        switch (requestCode) {
            case 9:
                permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }
        if (permissionGranted) {
            // Dials the stored dialCode, because the number that triggered the request is not
            // passed back here.
            dialNumber(dialCode);
        } else {

            Toast.makeText(this, "You need to grant permissions to call Merchant!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SelvonixApp.getProfilePhoto(getApplicationContext()) != null) {
            // The stored photo bytes are fetched from the application object again for each use
            // and decoded on every resume.
            Bitmap bitmap = BitmapFactory.decodeByteArray(SelvonixApp.getProfilePhoto(getApplicationContext()), 0,
                    SelvonixApp.getProfilePhoto(getApplicationContext()).length);
            Glide.with(this.getApplicationContext())
                    .load(bitmap)
                    .apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true))
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                    .into(profilePicView);

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Builds a short referral link from the account's short code and opens a share chooser with
     * it. The link is created asynchronously, and the work finishes in the completion listener.
     */
    public void shareInviteLink(){

        TextView inviteText=(TextView)findViewById(R.id.invitetext);
        // The label changes back to "Invite Friends" only when the link is created successfully.
        inviteText.setText("Creating link");

        String referralCode=app.getShortCode();
        // The referral code is the text after the last '*' and before the last '#'. For example,
        // "*123*45#" gives "45#" and then "45".
        referralCode=referralCode.substring(referralCode.lastIndexOf("*")+1);
        // If no '#' remains, lastIndexOf returns -1 and substring(0, -1) throws, so the short code
        // must end its code with '#'.
        referralCode=referralCode.substring(0,referralCode.lastIndexOf("#"));



        // The long link carries the referral code as a ref parameter. buildShortDynamicLink
        // returns a Task that completes later on the main thread.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()

                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.selvonix.wayaa&hl=en&gl=US&ref="+referralCode))
                .setDomainUriPrefix("https://invites.example")
                .setAndroidParameters(
                        new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder("com.selvonix.wayaa")
                                .setMinimumVersion(100)
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(SettingsActivity.this, new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<com.google.firebase.dynamiclinks.ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            inviteText.setText("Invite Friends");
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Log.e("short", "short"+shortLink.toString() );
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Only the short link text is shared. The preview link read just above
                            // is not used.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            SettingsActivity.this.startActivity(Intent.createChooser(shareIntent,"Share referral link"));
                            Toast.makeText(SettingsActivity.this,"Refferal link succesfully generated",Toast.LENGTH_SHORT).show();
                        } else {
                            // Every failure gets this connection message, whatever the cause.
                            Toast.makeText(SettingsActivity.this,"Please check your connection",Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

}
