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

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

/**
 * Receives push messages and turns those that carry a notification body into a system notification
 * that opens the drawer activity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = MyFirebaseMessagingService.class.getSimpleName();

    private void showNotification(RemoteMessage mSample) {
        RemoteMessage.Notification notification = mSample.getNotification();
        Intent intent = new Intent(this, selvonixDrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Request code 0 with FLAG_ONE_SHOT means every notification reuses the same pending
        // intent slot, and it can be fired once. FLAG_IMMUTABLE is required for pending intents on
        // newer Android versions.
        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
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

        // Notification channels exist only from Android O; creating an existing channel again is a
        // no-op, so doing it on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 makes each new message replace the previous notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage mSample) {
        super.onMessageReceived(mSample);
        // Data-only messages, and notifications without a body, are ignored here, so
        // showNotification can rely on getNotification() being non-null.
        if (mSample.getNotification() != null && mSample.getNotification().getBody() != null) {
            Log.e("FIREBASE", "Message Notification Body: " + mSample.getNotification().getBody());
            showNotification(mSample);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The token is only logged; nothing here sends it anywhere.
        super.onNewToken(s);
        Log.d(logTag, "Token: " + s);
    }
}
