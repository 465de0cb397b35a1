package com.zalvovan.manastrike.mplugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches mActivity as Android does and reads what Unity would receive. Clears the plugin's static
 * fields after each test, since Robolectric keeps them between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
    protected ActivityController<mActivity> controller;

    /** Launches with a VIEW intent for url, or the plain launcher intent when url is null. */
    protected mActivity launch(String url) {
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        controller = Robolectric.buildActivity(mActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs what was posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Log lines of a tag, such as "UnitySendMessage": "gameObject method message". */
    protected static List<String> logged(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @After
    public void clearStatics() {
        mActivity.activity = null;
        UnityPlayer.currentActivity = null;
        NativePlugin.openUrl_ = null;
    }
}
