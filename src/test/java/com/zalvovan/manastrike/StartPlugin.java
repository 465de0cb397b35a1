package com.zalvovan.manastrike;

import com.zalvovan.manastrike.mplugin.NativePlugin;
import com.zalvovan.manastrike.mplugin.PluginTest;

import org.junit.Test;

/**
 * Starts the plugin: Robolectric, as Android, launches mActivity with a VIEW intent for the URL
 * given as -Durl, then this calls what Unity's C# calls on start and prints what comes back.
 * Surefire leaves it out by default; run it with mvn test -Dtest=StartPlugin -Durl=...
 */
public class StartPlugin extends PluginTest {
    @Test
    public void start() {
        launch(System.getProperty("url", "manastrike://start"));

        NativePlugin.GetOpenUrl();
        idle();
        for (String line : logged("UnitySendMessage")) {
            System.out.println("UnitySendMessage: " + line);
        }
        System.out.println("GetBuildTarget: " + NativePlugin.GetBuildTarget());
    }
}
