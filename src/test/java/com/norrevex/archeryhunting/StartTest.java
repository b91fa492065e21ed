/*
 * Starts the game the way the launcher would. The application object must be MyApplication. The
 * launcher activity named by the manifest must put a UnityPlayer first in its content view and
 * pass focus changes on to it. The activity class is read from the launch intent rather than
 * named, so the test follows whatever the manifest declares.
 */
package com.norrevex.archeryhunting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheGameUnderMyApplicationAndPassesFocusOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);

        controller.windowFocusChanged(true);
        // get(0) also requires that no UnityPlayer log came before this one. The activity base
        // class forwards no focus, so this entry must come from the launcher's own code.
        assertEquals("windowFocusChanged:true", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
