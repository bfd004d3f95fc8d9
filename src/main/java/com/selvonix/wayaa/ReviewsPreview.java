/*
 * Shows a business offer as a dialog with an image, title, optional description and buttons to
 * call, dial a USSD code, send an SMS or open a WhatsApp chat. All data comes from the arguments
 * Bundle, read in onCreateView, which also wires the buttons and hides the description or phone
 * section when its string is missing. Calls go through dialMerchant, which either dials at once or
 * asks for CALL_PHONE with request code 9 and lets onRequestPermissionsResult finish the call. The
 * Context stored in onAttach is what the dialing, Toast and Glide calls use afterwards.
 */
package com.selvonix.wayaa;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

public class ReviewsPreview extends DialogFragment {
    private AppCompatImageView whatsappButton, callButton, smsButton, adImage, closeButton;
    private MaterialButton ussdButton;
    private TextView businessTitle, offerDescription;
    private LinearLayout descriptionContainer, phoneNumberContainer, merchantCodeContainer;
    byte[] imageBytes;
    String businessName;
    String offerDetails;
    String phoneNumber;
    String ussdCode;
    Context context;


    public Boolean getIscheckedw() {
        return true;
    }

    public  Boolean ischeck = getIscheckedw();

    public void setIschecked(String postcardname){
    }

    public Boolean getIschecked() {
        return false;
    }

    public Boolean ischeckedn = getIschecked();

    /**
     * Before API 23 the permission is granted at install time, so it dials directly. Otherwise it
     * requests the permission, and the answer comes back in onRequestPermissionsResult under
     * request code 9.
     */
    private void dialMerchant(String number) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            dialNumber(number);
        } else {
            final String[] PERMISSIONS_PHONE = {Manifest.permission.CALL_PHONE};
            requestPermissions(PERMISSIONS_PHONE, 9);
        }
    }

    /**
     * Checks the permission again because it is also reached from the permission callback.
     * Uri.encode keeps '#' in USSD codes from being read as a URI fragment: "*182#" becomes
     * "tel:*182%23".
     */
    private void dialNumber(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            Log.e("USSD", "USSD " + Uri.parse("tel:" + phoneNumber));
            callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
            context.startActivity(callIntent);
        } else {
            Toast.makeText(context, "You need to grant permissions to call Merchant!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_VIEW with an sms: URI opens a messaging app with the body prefilled, and the user
     * still has to send it. This uses the fragment's startActivity, so the fragment must be
     * attached.
     */
    private void sendSms(String phone, String message) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("sms_body", message);
        smsIntent.setData(Uri.parse("sms:" + phone));
        startActivity(smsIntent);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 9 must match the one passed in dialMerchant. An empty grantResults array, as when
        // the request is interrupted, counts as a refusal.
        boolean granted = requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            dialNumber(phoneNumber);
        } else {
            Toast.makeText(context, "You need to grant permissions to call Merchant!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The framework recreates fragments through this constructor, so the offer data has to travel
     * in the arguments Bundle.
     */
    public ReviewsPreview() {
        // Required empty public constructor
    }

    /**
     * No arguments are set here, and onCreateView reads getArguments() without a null check.
     * Callers must therefore attach a Bundle with the keys that onCreateView reads.
     */
    public static ReviewsPreview newInstance() {
        return new ReviewsPreview();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, forcing full width and a fixed height of 1800 pixels, since
        // LayoutParams sizes are in pixels.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //set custom height
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = 1800;
        getDialog().getWindow().setAttributes(params);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the default dialog background so only the inflated layout is drawn, and lets
            // a touch outside the dialog dismiss it.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
        }



        View view = inflater.inflate(R.layout.previewmini, container, false);
        descriptionContainer = view.findViewById(R.id.descont);
        phoneNumberContainer = view.findViewById(R.id.phoneNumCont);
        merchantCodeContainer = view.findViewById(R.id.merchantcodecont);
        whatsappButton = view.findViewById(R.id.whatsapp);
        callButton = view.findViewById(R.id.calls);
        smsButton = view.findViewById(R.id.message);
        adImage = view.findViewById(R.id.adimage);
        businessTitle = view.findViewById(R.id.biztitle);
        offerDescription = view.findViewById( R.id.offerdesc );
        ussdButton = view.findViewById(R.id.dialussd);
        closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Expects a byte[] under this key. A value of another type fails the cast, and a missing
        // one leaves null, which selects the bundled template image below.
        imageBytes = (byte[]) getArguments().getSerializable("ARRAYLIST");

        businessName = getArguments().getString("businessName");
        offerDetails = getArguments().getString("offerdetails");
        phoneNumber = getArguments().getString("phonenum");
        ussdCode = getArguments().getString("ussd");

        businessTitle.setText(businessName);
        Log.e("phonenum","Phone "+phoneNumber+" ussd "+ussdCode+" offerdet "+offerDetails);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialMerchant(phoneNumber);
            }
        });

        ussdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialMerchant(ussdCode);
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms(phoneNumber, "Hey "+businessName+"!");
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsAppConversationUsingUri(context, phoneNumber, "Hey "+businessName+"!");
            }
        });

        if (imageBytes != null) {
            Glide
                    .with(context)
                    .load(imageBytes)
                    .into(adImage);
        } else {
            Glide
                    .with(context)
                    .load(R.drawable.template_4)
                    .into(adImage);

        }

        // The literal string "null" is treated as absent, just like null and "", so the
        // description section collapses in each case.
        if (offerDetails == null || offerDetails.equals("") || offerDetails.equals("null")) {
            descriptionContainer.setVisibility(View.GONE);

        } else {
            descriptionContainer.setVisibility(View.VISIBLE);
            offerDescription.setText(offerDetails);
        }

        // Unlike the description and phone sections, the USSD button is made visible whatever
        // ussdCode holds.
        ussdButton.setText(ussdCode);
        ussdButton.setVisibility(View.VISIBLE);



        if (phoneNumber == null || phoneNumber.equals("null") || phoneNumber.equals("") ) {
            phoneNumberContainer.setVisibility(View.GONE);
        } else { phoneNumberContainer.setVisibility(View.VISIBLE); }

        return view;


    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);


    }

    /**
     * Number and message are concatenated into the link as given, and ACTION_VIEW hands it to
     * whichever app handles that URL.
     */
    public static void openWhatsAppConversationUsingUri(Context context, String number, String message) {

        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + message);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(sendIntent);
    }

    public static void openWhatsAppConversation(Context context, String number, String message) {

        number = number.replace(" ", "").replace("+", "");

        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");

        context.startActivity(sendIntent);
    }


}
