/*
 * Exists so that onTaskRemoved runs when the app's task is swiped away; START_NOT_STICKY keeps the
 * system from recreating it after it is killed.
 */
package com.sollero.El3arabyFarhan.NotificationBar;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity; clears the player notification when the app is swiped from recents.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels every notification this app posted, not only the player's.
        manager.cancelAll();
        stopSelf();
    }
}
