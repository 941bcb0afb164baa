/*
 * Checks the launch path. SplashScreen runs its two animations, then starts MainActivity and
 * finishes about six seconds after it was created. MainActivity, built from that very intent, must
 * then show three tracks.
 */
package com.sollero.El3arabyFarhan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainActivityAfterSixSeconds() throws Exception {
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).create();
        // the image and the text animate, for 2 s and 3.5 s
        assertEquals(2000, splash.get().im.getAnimation().getDuration());
        assertEquals(3500, splash.get().text.getAnimation().getDuration());
        splash.start().resume().visible();

        // running the animations moves the clock on; MainActivity comes 6 s after the splash's start
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 5900 - SystemClock.uptimeMillis()));
        assertFalse(splash.get().isFinishing());
        // 200 ms more crosses created + 6000, so the launch must happen between 5900 and 6100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // MainActivity, opened with the splash's intent, lists the tracks
        MainActivity main = MainActivityStarter.start(next).get();
        ListView list = main.findViewById(R.id.listView);
        // Printing is diagnostic output only; the assertion below decides the result.
        System.out.println("SplashScreen -> " + main.getClass().getSimpleName() + " with " + list.getCount() + " tracks:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.Bname)).getText());
        }
        // getChildCount counts rows laid out on screen, unlike getCount above, which counts
        // adapter items.
        assertEquals(3, list.getChildCount());
    }
}
