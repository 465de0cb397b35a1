package com.zalvovan.manastrike;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalvovan.manastrike.mplugin.NativePlugin;
import com.zalvovan.manastrike.mplugin.mActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the plugin: Robolectric, as Android, launches mActivity with a VIEW intent for the URL
 * given as -Durl, then this calls what Unity's C# calls on start and prints what comes back.
 * Surefire leaves it out by default; run it with mvn test -Dtest=StartPlugin -Durl=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlugin {
    @Test
    public void start() {
        String url = System.getProperty("url", "manastrike://start");
        Robolectric.buildActivity(mActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();

        NativePlugin.GetOpenUrl();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            System.out.println("UnitySendMessage: " + item.msg);
        }
        System.out.println("GetBuildTarget: " + NativePlugin.GetBuildTarget());
    }
}
