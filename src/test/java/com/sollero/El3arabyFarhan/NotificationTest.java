/*
 * Tests that playing a track posts the player notification with three actions. Sending those
 * actions' PendingIntents must drive MainActivity's track index and playback. An unknown action
 * name must only show a toast. OnClearFromRecentService must clear notifications and stop itself
 * when the task is removed.
 */
package com.sollero.El3arabyFarhan;

import static android.os.Looper.getMainLooper;
import static com.sollero.El3arabyFarhan.MainActivityStarter.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sollero.El3arabyFarhan.NotificationBar.OnClearFromRecentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Id 1 is the id CreateNotification always posts under, so this returns the current player
     * notification.
     */
    private Notification playerNotification() {
        return shadowOf(manager).getNotification(1);
    }

    /**
     * Sends one button's PendingIntent, then idles so the broadcast reaches the receiver. Button
     * indexes are 0 previous, 1 play, 2 next, in the order CreateNotification adds them.
     */
    private static void press(Notification notification, int action) throws Exception {
        notification.actions[action].actionIntent.send();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void playingPostsNotificationWhoseActionsDriveThePlayer() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        // MainActivity starts the clear-from-recents service during setup.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), service.getComponent().getClassName());

        tapRow(activity, 0);
        Notification n = playerNotification();
        assertEquals("channel1", n.getChannelId());
        assertEquals("المقطع الأول", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("El3arabyFarhan", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.getLargeIcon());
        assertEquals(3, n.actions.length);

        press(n, 2); // next
        assertEquals(1, activity.currentSongIndex);
        assertEquals("المقطع الثاني", playerNotification().extras.getString(Notification.EXTRA_TITLE));
        // The notification is fetched again before each press, because the activity reposts it
        // under id 1.
        press(playerNotification(), 1); // play/pause
        assertFalse(activity.mp3.isPlaying());
        press(playerNotification(), 1);
        assertTrue(activity.mp3.isPlaying());
        press(playerNotification(), 0); // previous
        press(playerNotification(), 0);
        // From index 1, two presses of previous go 1 to 0, then wrap to 2.
        assertEquals(2, activity.currentSongIndex);
        assertTrue(activity.mp3.isPlaying());

        // any other name only says so
        activity.sendBroadcast(new Intent("TRACKS_TRACKS").putExtra("Name", "other"));
        shadowOf(getMainLooper()).idle();
        assertEquals("No Action", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.currentSongIndex);
    }

    @Test
    public void removingTheTaskClearsTheNotificationAndStopsTheService() {
        // A placeholder notification gives cancelAll something to remove.
        manager.notify(1, new Notification());
        ServiceController<OnClearFromRecentService> controller =
                Robolectric.buildService(OnClearFromRecentService.class).create().startCommand(0, 1);
        controller.get().onTaskRemoved(new Intent());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
