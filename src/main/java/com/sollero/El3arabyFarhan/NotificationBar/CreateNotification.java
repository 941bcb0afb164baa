/*
 * Builds one low-priority media notification for the track at pos and posts it. It has Previous,
 * Play and Next buttons, and each button fires a broadcast that carries its own action name.
 * Because it always posts under id 1, each call replaces the earlier player notification instead
 * of adding another.
 */
package com.sollero.El3arabyFarhan.NotificationBar;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sollero.El3arabyFarhan.ListItem;
import com.sollero.El3arabyFarhan.R;

import java.util.ArrayList;

/**
 * Posts the player notification; its actions are broadcasts that MainActivity's receiver handles.
 */
public class CreateNotification {

    public static final String CHANNEL_ID = "channel1";
    /**
     * Broadcast action shared by all three buttons; the receiver tells them apart only by the Name
     * extra.
     */
    public static final String ACTION = "TRACKS_TRACKS";

    public static void createNotification(Context context, ArrayList<ListItem> arrayList, Bitmap largeIcon,
                                          String appName, int pos, int size, int playButton) {
        // arrayList must hold an item at pos or get throws; playButton is a drawable id, so the
        // caller chooses the play or pause icon.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.a)
                .setContentTitle(arrayList.get(pos).getName())
                .setContentText(appName)
                .setLargeIcon(largeIcon)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(R.drawable.ic_previous, "Previous", action(context, "actionprevious", 0))
                .addAction(playButton, "Play", action(context, "actionplay", 1))
                .addAction(R.drawable.ic_next, "Next", action(context, "actionnext", 2))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        NotificationManagerCompat.from(context).notify(1, notification);
    }

    private static PendingIntent action(Context context, String name, int requestCode) {
        Intent intent = new Intent(ACTION).putExtra("Name", name);
        // Request codes 0 to 2 keep the three PendingIntents apart. Intents that differ only in
        // extras would otherwise match one PendingIntent, and FLAG_UPDATE_CURRENT would then
        // overwrite its Name extra.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
