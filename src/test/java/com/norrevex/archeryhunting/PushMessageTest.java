/*
 * Drives MyFirebaseMessagingService directly with data-only messages and checks what Robolectric's
 * notification manager received. Each message carries a body key and an optional title key. Known
 * keys become English texts, with the part after | filled into the text. The shared shown() helper
 * insists on exactly one posted notification. So a later message in the same test must replace the
 * earlier notification rather than add a second one.
 */
package com.norrevex.archeryhunting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    /**
     * setupService runs the service's onCreate, so the service is ready before any test calls
     * onMessageReceived.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private void receive(String body, String title) {
        // The message has only data fields and no notification payload, so any notification that
        // appears was built by the service itself.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender").addData("body", body);
        if (title != null) {
            message.addData("title", title);
        }
        service.onMessageReceived(message.build());
    }

    private Notification shown() {
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void dataMessageShowsOneNotificationThatOpensTheGame() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);

        receive("Push_Msg_DailyGift|3", "Push_Title_DailyGift");
        Notification notification = shown();
        assertEquals("Day 3 gift is waiting for you!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Daily gift", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification must sit on the first channel the service created, its small icon must
        // be the app_icon drawable, and its tap must open MessagingUnityPlayerActivity.
        NotificationChannel channel = (NotificationChannel) notifications.getNotificationChannels().get(0);
        assertEquals(channel.getId(), notification.getChannelId());
        assertEquals(app.getResources().getIdentifier("app_icon", "drawable", app.getPackageName()),
                notification.getSmallIcon().getResId());
        assertEquals(MessagingUnityPlayerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageRules() {
        // A title key used as the body, with no title, posts nothing at all.
        receive("Push_Title_Return", null);
        assertEquals(0, notifications.size());

        // Unknown text is shown as it stands, the | included, and a title of "0" gives a
        // notification with no title.
        receive("Hello|archer", "0");
        assertEquals("Hello|archer", shown().extras.getString(Notification.EXTRA_TEXT));
        assertNull(shown().extras.getString(Notification.EXTRA_TITLE));

        // The count is still one after this, so this notification replaces the Hello one instead
        // of adding to it.
        receive("Push_Msg_Return", "Push_Title_Return");
        assertEquals("We miss you! Come back and hunt again.", shown().extras.getString(Notification.EXTRA_TEXT));
    }
}
