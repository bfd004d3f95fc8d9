/*
 * Handles incoming push messages and token refreshes from Firebase Cloud Messaging. For each
 * message, onMessageReceived first calls storeAndBroadcast. That saves the message fields into
 * PermissionPrefs and sends an in-app local broadcast whose action depends on the message type.
 * Only after that, and only when the message has a notification payload with a body, does
 * showNotification post a system notification that opens selvonixDrawerActivity. The prefs keys,
 * broadcast actions and counter keys written here are the shared contract with the screens that
 * read them.
 */
package com.selvonix.wayaa.ui.main.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import app.data.PermissionPrefs;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Builds and posts one system notification from the message's notification payload, so it must
     * only be called when getNotification() is non-null. It uses notification id 0 every time, so
     * a newer notification replaces any earlier one still in the shade instead of stacking.
     */
    private void showNotification(RemoteMessage mSample) {
        RemoteMessage.Notification notification = mSample.getNotification();
        Intent intent = new Intent(this, selvonixDrawerActivity.class);
        // With CLEAR_TOP, if the drawer activity is already in the task, the activities above it
        // are closed and it is brought forward rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be fired only once.
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE here.
        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id passed here must match the id of the channel created below, or the
        // notification will not show on Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "CHANNEL_ID")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0. Creating a channel whose id already exists does
        // not reset the settings the user chose, so it is harmless to repeat this on every
        // message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Stores the message as the current notification (what popupnotification shows) and sends the
     * local broadcast of its kind: CHAT, PAYMENT and ORDER have their own, any other type is a
     * general notification. The open screen that receives it counts it on its badge; when no screen
     * is listening, the counter is raised here so the badges show it on the next start.
     */
    private void storeAndBroadcast(RemoteMessage mSample) {
        Map<String, String> data = mSample.getData();
        // Reads "notification_type" first and falls back to "type". If both are missing, type is
        // null, and because equalsIgnoreCase is called on the literals below, null falls through
        // to the general broadcast.
        String type = data.containsKey("notification_type") ? data.get("notification_type") : data.get("type");
        // Title and body come from the notification payload when there is one, otherwise from the
        // data keys, so data-only messages still fill these in.
        String title = mSample.getNotification() != null ? mSample.getNotification().getTitle() : data.get("notification_title");
        String body = mSample.getNotification() != null ? mSample.getNotification().getBody() : data.get("notification_body");

        PermissionPrefs prefs = PermissionPrefs.getInstance(getApplicationContext());
        // Each message overwrites these keys, so only the most recent message is kept as the
        // current notification.
        prefs.putString("current_notification_type", type);
        prefs.putString("current_notificationtitle", title);
        prefs.putString("current_notification_message", body);
        prefs.putString("current_notification_name", data.get("firstname"));
        prefs.putString("current_notification_id", data.get("notification_id"));
        prefs.putString("current_notification_data", data.get("data_content"));

        String action = "NOTIFICATION_LOCAL_BROADCAST";
        String counterKey = "general_notifications_num";
        if ("CHAT".equalsIgnoreCase(type)) {
            action = "CHAT_BROADCAST";
            counterKey = "chat_notifications_num";
        } else if ("PAYMENT".equalsIgnoreCase(type)) {
            action = "PAYMENT_BROADCAST";
            counterKey = "payment_notifications_num";
        } else if ("ORDER".equalsIgnoreCase(type)) {
            action = "ORDER_BROADCAST";
            counterKey = "order_notifications_num";
        }

        Intent intent = new Intent(action);
        // Every data entry is copied as a string extra first. The title, body and message extras
        // are put afterwards, so they win over any data keys with the same names.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Example: data holding notification_type=CHAT and no "type" key gets the extra type=CHAT
        // added, so receivers can read "type" in both cases.
        if (!data.containsKey("type")) {
            intent.putExtra("type", type);
        }
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("message", body);
        // sendBroadcast returns false when no receiver is registered for this action. Only then is
        // the matching counter raised, for example chat_notifications_num going from 2 to 3.
        if (!LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent)) {
            prefs.putInt(counterKey, prefs.getInt(counterKey) + 1);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage mSample) {
        super.onMessageReceived(mSample);
        storeAndBroadcast(mSample);
        // Data-only messages, and notifications without a body, get no system notification, so
        // showNotification can rely on getNotification() being non-null.
        if (mSample.getNotification() != null && mSample.getNotification().getBody() != null) {
            Log.e("FIREBASE", "Message Notification Body: " + mSample.getNotification().getBody());
            showNotification(mSample);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The new token is only logged here and is not stored or sent anywhere by this class.
        super.onNewToken(s);
        Log.d(logTag, "Token: " + s);
    }
}
