/*
 * Test helper that builds MainActivity through its whole lifecycle. It then waits, with real
 * sleeps and main-looper idles, until a background loader has set the list adapter and the seek
 * bar listener. tapRow simulates a finger tap on one row.
 */
package com.sollero.El3arabyFarhan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

/** Starts MainActivity as Android does, letting its loader thread finish before the views are used. */
final class MainActivityStarter {

    static ActivityController<MainActivity> start(Intent intent) throws InterruptedException {
        // every track is known to the decoder and lasts 3 s; the loader thread reads them only once
        // the screen is shown, so the list is filled on a visible screen
        CountDownLatch shown = new CountDownLatch(1);
        // The provider blocks the loader thread on the latch until setup() returns. The provider
        // is static, so every MediaPlayer later in the same test also reports 3000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The latch is released only after setup(), so the activity is resumed and visible when
        // the loader goes on.
        shown.countDown();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listView);
        // A 10 s wall-clock cap turns a hung loader into a failure instead of a stuck test.
        long deadline = System.currentTimeMillis() + 10_000;
        // the loader thread's last step is the seek bar's listener in addListeners
        while (list.getAdapter() == null
                || ReflectionHelpers.getField(activity.ProgressBar1, "mOnSeekBarChangeListener") == null) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("track loader did not finish");
            Thread.sleep(10);
            // Idling runs whatever the loader posted to the main thread, such as setting the
            // adapter.
            shadowOf(getMainLooper()).idle();
        }
        // One last idle drains anything posted after the listener appeared.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static MainActivity start() throws InterruptedException {
        // A null intent makes Robolectric build the activity with its default launch intent.
        return start(null).get();
    }

    /** Taps row {@code position} of the track list, as a finger would. */
    static void tapRow(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // getChildAt indexes rows on screen, so position must be a visible row.
        list.getChildAt(position).findViewById(R.id.RootLayout).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
