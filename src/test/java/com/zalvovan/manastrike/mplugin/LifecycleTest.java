/*
 * Registers a recording handler with Common, drives mActivity through Robolectric's controller and
 * direct calls, and compares the recorded callbacks, in order and with their arguments, to what
 * was sent. A second test checks that the Unity view's sound effects follow window focus. Common's
 * handler list is static and outlives each test, so @After takes Recorder out of it through
 * reflection and empties the recording.
 */
package com.zalvovan.manastrike.mplugin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Every mActivity callback passes through Common; window focus switches sound effects. */
public class LifecycleTest extends PluginTest {
    /** A registered handler that records each callback with its arguments. */
    public static class Recorder {
        /**
         * Static because Common invokes only static methods with no receiver; this means it also
         * outlives the test and must be cleared.
         */
        static final List<List<Object>> calls = new ArrayList<List<Object>>();

        public static void onCreate() { calls.add(asList("onCreate")); }
        public static void onStart() { calls.add(asList("onStart")); }
        public static void onResume() { calls.add(asList("onResume")); }
        public static void onPause() { calls.add(asList("onPause")); }
        public static void onStop() { calls.add(asList("onStop")); }
        public static void onConfigurationChanged(Configuration c) { calls.add(asList("onConfigurationChanged", c)); }
        public static void onActivityResult(int code, int result, Intent i) { calls.add(asList("onActivityResult", code, result, i)); }
        public static void onNewIntent(Intent i) { calls.add(asList("onNewIntent", i)); }
        public static void onSaveInstanceState(Bundle b) { calls.add(asList("onSaveInstanceState", b)); }
        public static void onRequestPermissionsResult(int code, String[] p, int[] r) { calls.add(asList("onRequestPermissionsResult", code, p, r)); }
        public static void onLowMemory() { calls.add(asList("onLowMemory")); }
    }

    @After
    public void unregister() {
        // Common offers no way to unregister, so the private list is reached by reflection;
        // without this, Recorder would also record in later tests.
        List<Class<?>> handlers = ReflectionHelpers.getStaticField(Common.class, "handlers");
        handlers.remove(Recorder.class);
        Recorder.calls.clear();
    }

    @Test
    public void callbacksReachEachRegisteredHandler() {
        // NativePlugin, registered first, has none of these but onRequestPermissionsResult.
        Common.addActivityHandler(NativePlugin.class);
        // Registered before launch, so it sees the onCreate, onStart and onResume that setup()
        // drives.
        Common.addActivityHandler(Recorder.class);
        mActivity activity = launch(null);
        Configuration configuration = new Configuration();
        Intent result = new Intent("result");
        Intent link = new Intent(Intent.ACTION_VIEW);
        Bundle state = new Bundle();
        String[] permissions = {"android.permission.CAMERA"};
        int[] grants = {0};

        activity.onConfigurationChanged(configuration);
        activity.onActivityResult(9003, -1, result);
        // newIntent comes before saveInstanceState here, which is the order the expected list
        // checks.
        controller.newIntent(link).saveInstanceState(state);
        activity.onRequestPermissionsResult(7, permissions, grants);
        activity.onLowMemory();
        controller.pause().stop();

        // List equality checks order and that each callback arrived once; the arrays compare by
        // identity, so the same array objects must reach the handler.
        assertEquals(asList(asList("onCreate"), asList("onStart"), asList("onResume"),
                asList("onConfigurationChanged", configuration), asList("onActivityResult", 9003, -1, result),
                asList("onNewIntent", link), asList("onSaveInstanceState", state),
                asList("onRequestPermissionsResult", 7, permissions, grants), asList("onLowMemory"),
                asList("onPause"), asList("onStop")), Recorder.calls);
        // NativePlugin also got onRequestPermissionsResult; one permission in the result gives one
        // UnitySendMessage line.
        assertEquals(1, logged("UnitySendMessage").size());
    }

    @Test
    public void windowFocusSwitchesSoundEffects() {
        mActivity activity = launch(null);
        ViewGroup content = activity.findViewById(android.R.id.content);

        // The first child of the content view is the UnityPlayer, as LaunchTest checks.
        controller.windowFocusChanged(false);
        assertFalse(content.getChildAt(0).isSoundEffectsEnabled());
        controller.windowFocusChanged(true);
        assertTrue(content.getChildAt(0).isSoundEffectsEnabled());
    }
}
