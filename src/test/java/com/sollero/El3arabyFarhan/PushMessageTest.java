/*
 * Starts MyFirebaseMessagingService with an intent, which the messaging stub turns into a message
 * whose data holds the intent's extras, here title set to hello. It then checks that a
 * notification was posted under id 1000 on the Demo_channel channel.
 */
package com.sollero.El3arabyFarhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void messagePostsNotificationOnDemoChannel() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "hello");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 1000 is the id the service posts under.
        Notification n = shadowOf(manager).getNotification(1000);
        assertNotNull(n);
        assertEquals("Demo_channel", n.getChannelId());
        // Android refuses to post a notification without a small icon
        assertNotNull(n.getSmallIcon());
    }
}
