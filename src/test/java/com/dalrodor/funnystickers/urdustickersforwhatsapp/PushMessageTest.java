/*
 * Tests the push-message service by building a RemoteMessage from key and value pairs and passing
 * it to onMessageReceived on a service created through Robolectric. Each test then reads back what
 * the NotificationManager shadow holds or which activity was started. The tests check three
 * things: each message with a title posts its own notification, on the app's channel, that
 * auto-cancels and opens its appid link with ACTION_VIEW; a message with neither title nor body
 * posts nothing; and content_type self starts Splash.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.FCM.MyFirebaseMessagingService;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /**
     * Takes alternating keys and values, so an odd count throws at data[i + 1]. Returns every
     * notification posted so far in the test, not only this message's.
     */
    private List<Notification> receive(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        service.onMessageReceived(message.build());
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachMessagePostsItsOwnNotificationOpeningItsApp() {
        receive("title", "New pack", "body", "Try it", "content_type", "app", "appid", "market://details?id=one");
        List<Notification> posted = receive("title", "Another", "content_type", "app", "appid", "market://details?id=two");
        assertEquals(2, posted.size());
        // The order of the two notifications is not relied on, so the first is picked out by its
        // title.
        Notification first = posted.get(0).extras.getString(Notification.EXTRA_TITLE).equals("New pack") ? posted.get(0) : posted.get(1);
        Notification second = first == posted.get(0) ? posted.get(1) : posted.get(0);
        assertEquals("Try it", first.extras.getString(Notification.EXTRA_TEXT));
        // The expected channel id is the app's package name.
        assertEquals("com.dalrodor.funnystickers.urdustickersforwhatsapp", first.getChannelId());
        assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Intent.ACTION_VIEW, opens(first).getAction());
        assertEquals("market://details?id=one", opens(first).getDataString());
        assertEquals("market://details?id=two", opens(second).getDataString());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        assertTrue(receive("content_type", "app", "appid", "market://details?id=one").isEmpty());
    }

    @Test
    public void contentTypeSelfOpensSplash() {
        // Nothing is posted to check here; the message must start Splash through the application
        // instead.
        receive("content_type", "self");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Splash.class.getName(), started.getComponent().getClassName());
    }
}
