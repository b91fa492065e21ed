/*
 * Checks the deep-link path into the game. A VIEW intent for the archeryhunting scheme must
 * resolve through the manifest to UnityPnixGameActivity. It must hand its tag and token to the
 * engine exactly once and leave nothing behind to resend. Sends are seen through the UnityPlayer
 * log, where each UnitySendMessage call appears as object.method(message).
 */
package com.norrevex.archeryhunting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The log entry the link below should produce: game object DeepLinkMessageReciver, method
     * OnMessageReceived, and tag T and token K joined by an underscore.
     */
    private static final String SENT = "DeepLinkMessageReciver.OnMessageReceived(T_K)";

    private static long sent(String message) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void linkOpensTheGameAndReachesUnityOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("archeryhunting://open?tag=T&token=K"));
        assertEquals(UnityPnixGameActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        ActivityController<UnityPnixGameActivity> controller =
                Robolectric.buildActivity(UnityPnixGameActivity.class, link).setup().windowFocusChanged(true);
        assertEquals(1, sent(SENT));
        // Once the link is handled, the activity's intent has been swapped for a MAIN one, so the
        // focus toggle below finds no link and must not send a second time.
        assertEquals(Intent.ACTION_MAIN, controller.get().getIntent().getAction());

        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(1, sent(SENT));
    }

    @Test
    public void startWithoutLinkSendsNothing() {
        Robolectric.buildActivity(UnityPnixGameActivity.class).setup().windowFocusChanged(true);
        // Without a link, no message may go to any object whose name starts with DeepLink.
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream().noneMatch(log -> log.msg.startsWith("DeepLink")));
    }
}
