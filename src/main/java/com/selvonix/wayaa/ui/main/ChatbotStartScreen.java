/*
 * Runs the setup start screen: each card or button launches another activity, and some first write
 * flags to the SelvonixApp object or to PermissionPrefs so that later screens see the choice. On
 * creation, if the app reports no notification token, it asks Firebase Messaging for one. When the
 * token arrives, it is posted with Basic authentication to a notification-settings endpoint, and a
 * success reply stores it in PermissionPrefs. A contacts path is also wired: a granted permission
 * result for request 1 opens the multi-contact picker, and its result for request 1 is turned into
 * ContactEntry objects.
 */
package com.selvonix.wayaa.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.wwFaqActivity;
import com.selvonix.wayaa.wwProductActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import model.ContactEntry;

import app.data.PermissionPrefs;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatbotStartScreen extends AppCompatActivity {

  /**
   * Cast from the application context in onCreate; every handler that writes setup flags or reads
   * credentials goes through it.
   */
  SelvonixApp app;

  /**
   * Written only from the token listener in fetchFcmToken, so it stays null until Firebase
   * delivers a token.
   */
  String fcmToken = null;
  MaterialCardView profileCard;
  MaterialCardView subscriptionsCard;
  MaterialCardView paymentsCard;
  TextView skipView;
  CircleImageView profilePlaceTick;
  CircleImageView profilePlace;
  CircleImageView profilePlTick;
  CircleImageView profilePlaceNewTick;
  MaterialButton selectItemOne;
  MaterialButton selectItemTwo;
  MaterialButton selectItemThree;

  private ReviewManager reviewManager;



  /**
   * Opens the multi-contact picker for a result with request code 1, limited to the phone column,
   * so its answer comes back through onActivityResult with that same code.
   */
  private void showContactPicker() {
    new MultiContactPicker.Builder(ChatbotStartScreen.this)
            .theme(R.style.MyCustomPickerTheme)
            .hideScrollbar(false)
            .showTrack(true)
            .searchIconColor(-1)
            .setChoiceMode(0)
            .handleColor(
                    ContextCompat.getColor(ChatbotStartScreen.this, R.color.yellow)
            )
            .bubbleColor(
                    ContextCompat.getColor(ChatbotStartScreen.this, R.color.yellow)
            )
            .bubbleTextColor(Color.WHITE)
            .setTitleText("Import Customers")
            .setLoadingType(1)
            .limitToColumn(LimitColumn.PHONE)
            .setActivityAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            .showPickerForResult(1)
    ;
  }


  @Override
  protected void onActivityResult(int reqCode, int resultCode, Intent data) {
    super.onActivityResult(reqCode, resultCode, data);
    // Same number as the permission request code in onRequestPermissionsResult; the two arrive
    // through different callbacks, so they do not collide.
    int CONTACT_PICKER_REQUEST = 1;
    if (reqCode == CONTACT_PICKER_REQUEST) {
      if (resultCode == Activity.RESULT_OK) {

        List<ContactResult> results = MultiContactPicker.obtainResult(data);

        ArrayList<ContactEntry> employees = new ArrayList<ContactEntry>();

        List<String> phoneNos = new ArrayList<String>();

        // One ContactEntry per picked contact, in the order the picker returned them.
        for (int i = 0; i < results.size(); i++) {

          ContactEntry em = new ContactEntry();

          em.setName(results.get(i).getDisplayName());

          // Only the first phone number of each contact is kept, with spaces removed: "12 34 56"
          // becomes "123456".
          em.setPhoneNumber(results.get(i).getPhoneNumbers().get(0).getNumber().replace(" ", ""));


          employees.add(em);

        }

        Log.e("Results ", results.toString() + "");
        // Guarded because an empty result list, for example when nothing was picked, has no
        // element 0.
        if (!results.isEmpty()) {
          Log.e("MyTag", results.get(0).getDisplayName());
        }


        com.google.gson.Gson parser = new com.google.gson.Gson();
        // The TypeToken carries the generic element type, so Gson serializes the list as
        // ArrayList<ContactEntry> rather than from the erased raw type.
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<ContactEntry>>() {
        }.getType();

        parser.toJson(employees, listType);

      } else if (resultCode == Activity.RESULT_CANCELED) {
        Log.e("Cancelled", "cancelled");
      }
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chatbot_start_screen);

    app = (SelvonixApp) getApplicationContext();

    // Captured by the click listeners below, which write flags into this one preferences instance.
    PermissionPrefs pref = PermissionPrefs.getInstance(getApplicationContext());

    profileCard = findViewById(R.id.profilen);
    subscriptionsCard= findViewById(R.id.subscriptions);
    selectItemOne= findViewById(R.id.selectitemone);
    selectItemOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(getApplicationContext(), wwProductActivity.class);
        startActivity(intent);

      }
    });

    selectItemTwo= findViewById(R.id.selectitemtwo);
    selectItemTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Same two preference writes as the subscriptions card, but this path opens the drawer
        // with the extra and the NO_HISTORY flag, like the skip link.
        pref.putString("template_submited", "FALSE");
        pref.putString("janjaprofileskip", "true");
        Intent dintent = new Intent(ChatbotStartScreen.this, selvonixDrawerActivity.class);
        dintent.putExtra("createadrad", "gotowhatsappbotmaker");
        // FLAG_ACTIVITY_NO_HISTORY keeps the drawer activity out of the back stack once the user
        // leaves it; the existing flags are OR-ed in, not replaced.
        dintent.setFlags(dintent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(dintent);

      }
    });

    selectItemThree= findViewById(R.id.selectitemthree);
    selectItemThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(getApplicationContext(), wwFaqActivity.class);
        startActivity(intent);


      }
    });
    paymentsCard = findViewById(R.id.payments);

    profilePlaceTick = findViewById(R.id.profileplacetick);
    profilePlace = findViewById(R.id.profileplace);
    profilePlaceNewTick = findViewById(R.id.profileplacenewtick);
    profilePlTick = findViewById(R.id.profilepltick);

    // Opens the same FAQ activity as the third button.
    paymentsCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(getApplicationContext(), wwFaqActivity.class);
        startActivity(intent);

      }
    });
    skipView = findViewById(R.id.skipthis);
    skipView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Records the skip in the app object rather than in PermissionPrefs, unlike the other
        // paths to the drawer.
        app.setSetupSkipped("YES");
        Intent intent = new Intent(ChatbotStartScreen.this, selvonixDrawerActivity.class);
        intent.putExtra("createadrad", "gotowhatsappbotmaker");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);

      }
    });

    profileCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Same target as the first button.
        Intent intent = new Intent(getApplicationContext(), wwProductActivity.class);
        startActivity(intent);

      }
    });

    subscriptionsCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Launched without the extra and without NO_HISTORY, unlike the skip link and the second
        // button.
        app.setSubscriptionsSelected("YES");
        pref.putString("template_submited", "FALSE");
        pref.putString("janjaprofileskip", "true");
        Intent intent = new Intent(ChatbotStartScreen.this, selvonixDrawerActivity.class);
        startActivity(intent);

      }
    });

    /*Start Review*/
    reviewManager = ReviewManagerFactory.create(this);

    // TextUtils.isEmpty already covers null; either case starts the fetch, and a non-empty token
    // skips network work on this creation.
    String token = app.getNotificationToken();
    if (token == null ||
            TextUtils.isEmpty(token)) {
      // The token is registered from the fetch's listener, once the task has delivered it.
      fetchFcmToken();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only request code 1 is handled; results for any other code fall through the switch with no
    // effect.
    final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    switch (requestCode) {
      case PERMISSIONS_REQUEST_READ_CONTACTS: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // The picker opens only when the first permission in the request was granted.
          showContactPicker();
        } else {
          Toast.makeText(ChatbotStartScreen.this, "You have disabled a contacts permission", Toast.LENGTH_LONG).show();
        }
        return;
      }
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Returns at once with the field's current value; the token from this call arrives later in the
   * listener, so on a start without a cached token the call returns null.
   */
  public String fetchFcmToken() {
    FirebaseMessaging.getInstance()
            .getToken().addOnCompleteListener(task -> {
      // On failure nothing is kept or sent, and the next creation that finds no token tries again.
      if (!task.isSuccessful()) {
        Log.w("ConstraintLayoutStates", "Fetching FCM registration token failed", task.getException());
        return;
      }

      // Get new FCM registration token
      String token = task.getResult();

      fcmToken = token;
      // Kept in the field and sent to the server; it is persisted only after the server reports
      // success.
      registerPushToken(token);
      Log.d("ConstraintLayoutStates", "FCM token received");
      Log.e("FCM TOKEN ", "received");
    });
    return fcmToken;
  }

  /**
   * Posts the token as a JSON body built from the map below, with the username taken from the app
   * object, channel "mobile" and platform "android".
   */
  public void registerPushToken(String fcm_token) {
    String URL = "https://api.example/v0/addnotification_settings";

    HashMap<String, String> jsonParamsHash = new HashMap<String, String>();
    jsonParamsHash.put("username", app.getUsername());
    jsonParamsHash.put("channel", "mobile");
    jsonParamsHash.put("notification_id", fcm_token);
    jsonParamsHash.put("notification_number", null);
    jsonParamsHash.put("platform", "android");

    Log.e("API Username", "response " + app.getApiUsername());


    // Volley delivers both the response and the error listener on the main thread.
    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, URL,
            new JSONObject(jsonParamsHash), new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        Log.e("response", "response " + response.toString());
        Log.e("response", "response " + response.toString());
        try {

          JSONObject r = new JSONObject(response.toString());

          // getString throws JSONException when "status" or "message" is missing, which the catch
          // below handles without storing the token.
          String status = r.getString("status");
          String message = r.getString("message");

          // String.matches needs the whole string to match, so after lowercasing "SUCCESS" passes,
          // while "success!" or "ok" is logged as a failure.
          if (!status.toLowerCase().matches("success")) {
            Log.e("TOKEN Send failed ", "error" + message);
          } else {
            // Stored, so that the next start finds it (getNotificationToken) and does not register again.
            PermissionPrefs.getInstance(getApplicationContext()).putString("set_fcmtoken", fcm_token);
          }


        } catch (JSONException e) {

          e.printStackTrace();

          Log.e("errorIs", "error" + e.getMessage());
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {


        // Only errors that carry an HTTP response get past this check; timeouts and connection
        // failures have no networkResponse.
        if (error != null && error.networkResponse != null) {

          String statusCode = String.valueOf(error.networkResponse.statusCode);

          try {
            String json = new String(error.networkResponse.data,
                    "UTF-8");
          } catch (UnsupportedEncodingException e) {

          }

        }

      }
    }) {

      @Override
      public Map<String, String> getHeaders() {

        // Credentials are joined as "username:password" and Base64-encoded; NO_WRAP keeps a line
        // break out of the header value.
        String credentials = String.format("%s:%s", app.getUsername(), app.getPassword());
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> header = new HashMap<String, String>();
        // Fixed headers mark JSON for both the request body and the expected reply.
        header.put("Content-Type", "application/json");
        header.put("Accept", "application/json");
        header.put("Authorization", auth);
        return header;

      }
    };


    RequestQueue queue = Volley.newRequestQueue(ChatbotStartScreen.this);

    // 80000 ms first timeout, one retry and backoff multiplier 1: Volley adds timeout times
    // multiplier before a retry, so the retry waits 160000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1f));
    queue.add(request);
  }

}
