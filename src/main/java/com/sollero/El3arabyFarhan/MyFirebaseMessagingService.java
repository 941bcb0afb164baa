/*
 * Handles Firebase Cloud Messaging callbacks. On a token refresh it only logs a fixed message. On
 * each incoming message it logs the data payload as JSON, makes sure a high-importance
 * notification channel exists on Android 8.0 and later, and posts a notification that shows only
 * the small icon. The payload is never copied into the notification.
 */
package com.sollero.El3arabyFarhan;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     *Below Method will call when Firebase Generate new Token
     */
    @Override
    public void onNewToken(String s) {
        // The token itself is not written to the log
        Log.e("NEW_TOKEN", "token refreshed");
    }

    /**
     * This Method will call when Firebase Server send Message to Your Device
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        /* Logs the data payload of the message.*/
        Log.e("JSON_OBJECT", new JSONObject(remoteMessage.getData()).toString());
        
        String channelId = "Demo_channel";
        // Vibration timings in milliseconds: start at once, vibrate 1000, pause 500, then vibrate
        // 1000 again.
        long[] pattern = {0, 1000, 500, 1000};

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 on. This runs on every message, and
        // creating a channel whose id already exists does not reset the importance, light or
        // vibration settings the channel already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "Your Notifications", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(pattern);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            channel.canBypassDnd();
        }

        // The builder takes the same channel id so that, on API 26 and later, the notification
        // uses the light and vibration settings above.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.a);

        // The notification id is always 1000, so each new message replaces the notification
        // already shown instead of adding another.
        mNotificationManager.notify(1000, mBuilder.build());

    }
}
