/*
 * Launches mActivity with a VIEW intent, checks the objects and window that launch sets up, then
 * checks how GetOpenUrl hands the pending deep link to Unity. The delivered message is read back
 * from the UnitySendMessage log tag after idle() has run the main looper.
 */
package com.zalvovan.manastrike.mplugin;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

/** The launch, and the deep link that GetOpenUrl delivers. */
public class LaunchTest extends PluginTest {
    /**
     * Game object and method of the message, followed by the URL as its text.
     */
    private static final String OPEN = "NativePluginCallback OnApplicationOpenURL ";

    @Test
    public void launchSetsUpTheActivityAndShowsUnity() {
        mActivity activity = launch("manastrike://event?id=7");

        // The first NmssSa line carries the activity's class name, so the security SDK is set up
        // with this activity.
        assertEquals("init " + mActivity.class.getName(), logged("NmssSa").get(0));
        assertSame(activity, mActivity.activity);
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals("manastrike://event?id=7", NativePlugin.openUrl_);
    }

    @Test
    public void launchUrlIsDeliveredOnce() {
        launch("manastrike://event?id=7");

        NativePlugin.GetOpenUrl();
        idle();
        NativePlugin.GetOpenUrl();
        idle();

        // Two GetOpenUrl calls but one message: the first delivery uses up the pending URL, so the
        // second finds none.
        assertEquals(asList(OPEN + "manastrike://event?id=7"), logged("UnitySendMessage"));
    }

    @Test
    public void nothingIsSentWithoutAUrl() {
        launch(null);

        NativePlugin.GetOpenUrl();
        idle();

        assertEquals(emptyList(), logged("UnitySendMessage"));
    }

    @Test
    public void urlOfALaterIntentReplacesThePendingOne() {
        launch("manastrike://first");

        // The second intent arrives before any GetOpenUrl call, so only its URL is sent, and the
        // Singular log shows the same intent was passed on there.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("manastrike://second")));
        NativePlugin.GetOpenUrl();
        idle();

        assertEquals(asList(OPEN + "manastrike://second"), logged("UnitySendMessage"));
        assertEquals(asList("onNewIntent manastrike://second"), logged("Singular"));
    }
}
