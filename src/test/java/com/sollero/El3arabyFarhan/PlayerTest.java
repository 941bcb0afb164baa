/*
 * Robolectric tests of MainActivity's player. They cover list contents, row taps, play and pause,
 * next and previous wrap-around, the exclusion of repeat and shuffle, seek-bar dragging,
 * auto-advance at a track's end, and cleanup on destroy. Every test starts the activity through
 * MainActivityStarter, so each track reports 3000 ms. State is read straight from the activity's
 * fields and the shadow MediaPlayer.
 */
package com.sollero.El3arabyFarhan;

import static android.os.Looper.getMainLooper;
import static com.sollero.El3arabyFarhan.MainActivityStarter.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Both arrays line up by index with the list: entry i of each describes the same track.
     */
    private static final String[] TITLES = {"المقطع الأول", "المقطع الثاني", "المقطع الثالث"};
    private static final int[] TRACKS = {R.raw.track1, R.raw.track2, R.raw.track3};

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was inflated from, so icons are compared by id, not
        // by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that four things agree: the index, the player's source resource, the playing state
     * and the shown title.
     */
    private static void assertPlaying(MainActivity activity, int index) {
        assertEquals(index, activity.currentSongIndex);
        assertEquals(TRACKS[index], shadowOf(activity.mp3).getSourceResId());
        assertTrue(activity.mp3.isPlaying());
        assertEquals(TITLES[index], text(activity, R.id.songTitle));
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listShowsDataJsonTitlesInOrder() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(TITLES[i], ((TextView) list.getChildAt(i).findViewById(R.id.Bname)).getText().toString());
        }
        assertEquals(3, activity.size);
    }

    @Test
    public void tappingRowPlaysThatTrackAndPlayButtonToggles() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        tapRow(activity, 1);
        assertPlaying(activity, 1);
        // 3000 ms shows as 0 min, 3 sec; the seek bar's max is also in milliseconds.
        assertEquals("0 min, 3 sec", text(activity, R.id.TotalDuration));
        assertEquals("0 min, 0 sec", text(activity, R.id.CurrentDuration));
        assertEquals(3000, activity.ProgressBar1.getMax());
        assertEquals(R.drawable.ic_pause_circle_outline_32, icon(activity.Play_button1));

        click(activity, R.id.Play_butt1);
        assertFalse(activity.mp3.isPlaying());
        assertEquals(R.drawable.ic_play_circle_outline_24, icon(activity.Play_button1));
        click(activity, R.id.Play_butt1);
        assertTrue(activity.mp3.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_32, icon(activity.Play_button1));
    }

    @Test
    public void nextAndPreviousWrapOverAllTracks() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        tapRow(activity, 0);
        MediaPlayer first = activity.mp3;
        click(activity, R.id.previous_butt1);
        // From track 0, previous wraps to the last index, 2.
        assertPlaying(activity, 2);
        // the player of the track left behind is released, not kept
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        click(activity, R.id.Next_butt1);
        assertPlaying(activity, 0);
        click(activity, R.id.Next_butt1);
        click(activity, R.id.Next_butt1);
        // Two nexts step 0 to 1 to 2.
        assertPlaying(activity, 2);
        click(activity, R.id.previous_butt1);
        assertPlaying(activity, 1);
    }

    @Test
    public void repeatAndShuffleExcludeEachOther() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        click(activity, R.id.btnRepeat);
        assertTrue(activity.isRepeat);
        assertEquals(R.drawable.ic_repeat_focused_32_blue, icon(activity.btnRepeat));

        // Enabling shuffle clears repeat, and enabling repeat again clears shuffle; a second
        // repeat click then only turns repeat off.
        click(activity, R.id.btnShuffle);
        assertTrue(activity.isShuffle);
        assertFalse(activity.isRepeat);
        assertEquals(R.drawable.ic_shuffle_focs_32_blue, icon(activity.btnShuffle));
        assertEquals(R.drawable.ic_repeat_32_white, icon(activity.btnRepeat));

        click(activity, R.id.btnRepeat);
        assertTrue(activity.isRepeat);
        assertFalse(activity.isShuffle);
        assertEquals(R.drawable.ic_shuffle_32_white, icon(activity.btnShuffle));

        click(activity, R.id.btnRepeat);
        assertFalse(activity.isRepeat);
        assertEquals(R.drawable.ic_repeat_32_white, icon(activity.btnRepeat));
    }

    @Test
    public void shuffleReachesEveryTrack() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        tapRow(activity, 0);
        click(activity, R.id.btnShuffle);
        boolean[] seen = new boolean[3];
        // Alternating next and previous shows that shuffle applies in both directions; seen marks
        // every index landed on.
        for (int i = 0; i < 60; i++) {
            click(activity, i % 2 == 0 ? R.id.Next_butt1 : R.id.previous_butt1);
            seen[activity.currentSongIndex] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    @Test
    public void draggingTheSeekBarSeeksThePlayer() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        tapRow(activity, 0);
        // Pausing first keeps the position from moving on its own, so only the drag changes it.
        activity.mp3.pause();
        SeekBar bar = activity.ProgressBar1;
        // Touches run along the bar's vertical middle, from the left end of the track to its right
        // end, which map to progress 0 and max.
        int y = bar.getHeight() / 2;
        int right = bar.getWidth() - bar.getPaddingRight();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, right / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, right, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, right, y, 0));
        // The bar reaches its max of 3000 during the drag; the player's position is checked only
        // after the looper idles.
        assertEquals(3000, bar.getProgress());
        shadowOf(getMainLooper()).idle();
        assertEquals(3000, activity.mp3.getCurrentPosition());
    }

    @Test
    public void finishedTrackAdvancesAndRepeatReplaysIt() throws Exception {
        MainActivity activity = MainActivityStarter.start();
        tapRow(activity, 2);
        // No interstitial exists before the first track ends.
        assertNull(activity.mInterstitialAd);
        // 3100 ms passes the 3000 ms end of track 2, so completion wraps playback to index 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertPlaying(activity, 0);
        // an interstitial is requested on every advance
        assertNotNull(activity.mInterstitialAd);

        click(activity, R.id.btnRepeat);
        // With repeat on, completion replays index 0 instead of moving to 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertPlaying(activity, 0);
    }

    @Test
    public void destroyReleasesPlayerCancelsNotificationAndUnregistersReceiver() throws Exception {
        ActivityController<MainActivity> controller = MainActivityStarter.start(null);
        MainActivity activity = controller.get();
        tapRow(activity, 0);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1));

        MediaPlayer player = activity.mp3;
        // Finds the activity's inner thread by its enclosing class and its outer-instance field,
        // so a thread of another activity instance is not picked.
        Thread poller = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == MainActivity.class
                        && ReflectionHelpers.getField(t, "this$0") == activity)
                .findFirst().get();
        // Takes the activity through pause, stop and destroy, as the system would.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // the seek bar's polling thread ends with the activity
        poller.join(3000);
        assertFalse(poller.isAlive());
        assertNull(shadowOf(manager).getNotification(1));
        // No receiver may remain for the notification buttons' broadcast action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("TRACKS_TRACKS")).isEmpty());
    }
}
