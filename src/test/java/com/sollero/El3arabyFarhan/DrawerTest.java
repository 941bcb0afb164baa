/*
 * Robolectric tests for MainActivity's navigation drawer. Each menu entry is found by its shown
 * title and clicked, and the activity intent it starts is checked. Back presses are checked with
 * the drawer open and closed, and so are both buttons of the exit dialog.
 */
package com.sollero.El3arabyFarhan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Opens the drawer without animation and finds the first view under draw_dev showing the
     * title. It then climbs to the nearest clickable ancestor, because the matched text view may
     * not take clicks itself. Returns the next started-activity intent and removes it from the
     * shadow's queue, so each call sees only its own click.
     */
    private static Intent clickMenuItem(MainActivity activity, String title) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Idling runs the posted layout and drawer work before views are searched.
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.draw_dev).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsStartTheirIntents() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        assertEquals("market://details?id=com.sollero.El3arabyFarhan",
                clickMenuItem(activity, "قيّم التطبيق").getDataString());

        Intent chooser = clickMenuItem(activity, "شارك التطبيق");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=com.sollero.El3arabyFarhan",
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("https://example.com/privacy", clickMenuItem(activity, "سياسة الخصوصية").getDataString());
        assertEquals("https://example.com/developer", clickMenuItem(activity, "تطبيقات أخرى").getDataString());
        assertEquals("https://example.com/group", clickMenuItem(activity, "انضم إلينا").getDataString());
    }

    @Test
    public void backClosesDrawerElseAsksToExit() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        // A track is started first, so the later checks can show that cancelling keeps it playing
        // and confirming stops it.
        MainActivityStarter.tapRow(activity, 0);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // With the drawer open, back only closes it, so no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());

        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button only dismisses, leaving the activity alive and playback running.
        assertFalse(activity.isFinishing());
        assertTrue(activity.mp3.isPlaying());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The positive button finishes the activity and stops the player.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mp3).getState());
    }
}
