/*
 * Shows the result of a payment request. It reads a token and a redirect link from the launching
 * intent, builds a payment page URL from the token, and draws that URL as a square QR code sized
 * to the screen. Three buttons then act on the same URL: one copies it to the clipboard, one hands
 * it to WhatsApp through a whatsapp: view intent, and one returns to the drawer activity.
 */
package com.selvonix.wayaa.ui.main.ui.paymentservices;

import androidmads.library.qrgenearator.QRGEncoder;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.WriterException;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

public class  requestpaymentcompleted extends androidx.appcompat.app.AppCompatActivity {

    private ImageView qrImage;
    private MaterialButton shareLinkButton,doneButton,shareWhatsAppButton;

    /**
     * Both fields are set only when a non-empty token arrives; otherwise paymentUrl stays null
     * when the button handlers read it.
     */
    String paymentUrl,redirectLink;
    QRGEncoder qrGenerator;
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requestpaymentcompleted);

        qrImage =  findViewById(R.id.qrpaymentimage);
        shareLinkButton = findViewById(R.id.sharelinkbutton);
        doneButton = findViewById(R.id.done);
        shareWhatsAppButton  = findViewById(R.id.sharewhatsappbutton);

        Intent intent = getIntent();
        // The extras are keyed "generatedtoken" and "redirectlink"; getStringExtra returns null
        // for either one if it is absent.
        String token = intent.getStringExtra("generatedtoken");
       String redirectlink = intent.getStringExtra("redirectlink");

       // A null or empty token skips URL building and QR drawing, so the image view keeps no
       // bitmap.
       if(token!=null&&!token.equals("")) {
           paymentUrl = "https://selvonix.com/requestpayment.php?id=" + token;
           redirectLink=redirectlink;

           Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
           Point point = new Point();
           display.getSize(point);

           int width = point.x;
           int height = point.y;
           // The QR code is square, so the smaller screen side limits it; e.g. a 1080x2340 display
           // gives 1080, and 1080*3/4 = 810 pixels. Multiplying before dividing keeps integer
           // precision.
           int dimen = width < height ? width : height;
           dimen = dimen * 3 / 4;

           // No extra bundle is passed, and the text type encodes paymentUrl as plain text at
           // dimen pixels per side.
           qrGenerator = new QRGEncoder(paymentUrl, null, "TEXT_TYPE", dimen);
           try {
               qrBitmap = qrGenerator.encodeAsBitmap();
               qrImage.setImageBitmap(qrBitmap);
           } catch (WriterException e) {
               // On an encoding failure only a log line is written, and the image view shows no QR
               // code.
               Log.e("Tag", e.toString());
           }
       }

        shareLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.content.ClipboardManager myClipboard;
                myClipboard=(android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                // The clipboard gets the payment link built from the token.
                String text = paymentUrl;
                myClip = ClipData.newPlainText("SelvoNix Payment link",text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(requestpaymentcompleted.this,
                        "Payment link copied to Clipboard",
                        Toast.LENGTH_LONG).show();
            }});

        shareWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create the WhatsApp intent
                String url = "whatsapp://send?text=" + paymentUrl;
                // ACTION_VIEW on the whatsapp: scheme needs an installed app that handles it;
                // startActivity throws ActivityNotFoundException when no app does.
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                  startActivity(whatsappIntent);


            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer activity; this activity is not finished here.
                Intent main  = new Intent(requestpaymentcompleted.this, selvonixDrawerActivity.class);
                startActivity(main);
            }
        });

    }
}
