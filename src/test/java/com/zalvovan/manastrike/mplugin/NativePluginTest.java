/*
 * Exercises NativePlugin's permission calls and device helpers against Robolectric shadows on a
 * launched mActivity. Permission answers reach Unity as JSON messages, read back from the
 * UnitySendMessage log tag. Prompts, started activities, clipboard, storage stats and the window
 * cutout are checked or set up through the shadows, and the main looper is run with idle()
 * wherever the plugin's work is posted to the main thread.
 */
package com.zalvovan.manastrike.mplugin;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** Permissions and the device helpers, on a launched mActivity. */
public class NativePluginTest extends PluginTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Builds the expected message; error is the Android grant result, 0 for granted and -1 for
     * denied, or -2 as the below-API-23 test expects.
     */
    private static String permissionResult(String permission, int error) {
        return "NativePluginCallback OnRequestPermission {\"permission\":\"" + permission + "\",\"error\":" + error + "}";
    }

    @Test
    public void checkPermissionGrantedAnswersTheOs() {
        launch(null);
        // Granting after launch works because CheckPermissionGranted reads the current state on
        // each call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        assertTrue(NativePlugin.CheckPermissionGranted(CAMERA));
        assertFalse(NativePlugin.CheckPermissionGranted(LOCATION));
    }

    @Test
    public void requestingAGrantedPermissionAnswersAtOnce() {
        mActivity activity = launch(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        NativePlugin.RequestPermission(CAMERA, 5);
        idle();

        assertEquals(asList(permissionResult(CAMERA, 0)), logged("UnitySendMessage"));
        // With the permission already held, no prompt is requested and the answer is sent without
        // one.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void thePromptsAnswerReachesUnityThroughCommon() {
        mActivity activity = launch(null);

        NativePlugin.RequestPermission(CAMERA, 5);
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertEquals(asList(CAMERA), asList(request.requestedPermissions));
        // The prompt is open and unanswered, so nothing has reached Unity yet.
        assertEquals(emptyList(), logged("UnitySendMessage"));

        // The answer travels mActivity, Common, NativePlugin; each permission and result pair
        // becomes one message in order, even LOCATION, which was not asked for.
        activity.onRequestPermissionsResult(5, new String[]{CAMERA, LOCATION}, new int[]{0, -1});

        assertEquals(asList(permissionResult(CAMERA, 0), permissionResult(LOCATION, -1)), logged("UnitySendMessage"));
    }

    @Test
    public void belowApi23TheAnswerIsMinusTwo() {
        launch(null);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 and restored in finally, so a throw from RequestPermission
        // cannot leave later tests running at 22; idle runs inside the try so posted work still
        // sees 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            NativePlugin.RequestPermission(CAMERA, 5);
            idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertEquals(asList(permissionResult(CAMERA, -2)), logged("UnitySendMessage"));
    }

    @Test
    public void openGoogleMapStartsAViewActivity() {
        mActivity activity = launch(null);

        NativePlugin.OpenGoogleMap("geo:37.5,127.0?q=cafe");
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("geo:37.5,127.0?q=cafe"), started.getData());
    }

    @Test
    public void storageSizesComeFromTheirVolumes() {
        launch(null);
        String data = Environment.getDataDirectory().getAbsolutePath();
        // Arguments are block count, free blocks, available blocks; available blocks times
        // BLOCK_SIZE is the expected size, e.g. 200 × BLOCK_SIZE, and free blocks differ so they
        // cannot be mistaken for it.
        ShadowStatFs.registerStats(data, 1000, 300, 200);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 500);
        long internal = 200L * ShadowStatFs.BLOCK_SIZE;
        long external = 500L * ShadowStatFs.BLOCK_SIZE;

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(internal, NativePlugin.GetAvailableInternalStorageSize());
        assertEquals(external, NativePlugin.GetAvailableExternalStorageSize());
        // A path under the data directory is expected to answer from the data volume, and
        // /sdcard/Download from the external one.
        assertEquals(internal, NativePlugin.GetAvailableStorageSize(data + "/com.zalvovan.manastrike/files"));
        assertEquals(external, NativePlugin.GetAvailableStorageSize("/sdcard/Download"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Unmounted external storage answers 0 even though its stats are still registered.
        assertEquals(0, NativePlugin.GetAvailableExternalStorageSize());
    }

    @Test
    public void shareTextStartsAChooserWhenAnAppHandlesIt() {
        mActivity activity = launch(null);

        NativePlugin.ShareText("Share", "nobody");
        // No app handles a text/plain ACTION_SEND yet, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        // The ResolveInfo needs an ActivityInfo with ApplicationInfo for the package manager to
        // resolve the intent to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        NativePlugin.ShareText("Share", "see you in the arena");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("see you in the arena", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyClipboardSetsThePrimaryClip() {
        mActivity activity = launch(null);

        NativePlugin.CopyClipboard("code-1234");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void buildTargetIsTheManifestsMetaData() {
        launch(null);

        assertEquals("google", NativePlugin.GetBuildTarget());
    }

    @Test
    public void displayCutoutIsNullWithoutOne() {
        launch(null);

        assertNull(NativePlugin.GetDisplayCutout());
    }

    @Test
    public void displayCutoutGivesTheSafeInsets() {
        mActivity activity = launch(null);
        // Robolectric's window manager gives windows no cutout: hand one to the window's insets.
        InsetsController insets = activity.getWindow().getDecorView().getViewRootImpl().getInsetsController();
        // Copies the window's current insets state so only the cutout differs when the new state
        // is applied.
        InsetsState state = new InsetsState(insets.getState(), true);
        // Safe insets are left 0, top 80, right 0, bottom 20; the bounding rect sits at the top
        // edge.
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 20), null, new Rect(500, 0, 580, 80), null, null));
        insets.onStateChanged(state);
        idle();

        // The result carries the safe insets as left, top, right, bottom, not the bounding rect.
        assertEquals(new Rect(0, 80, 0, 20), NativePlugin.GetDisplayCutout());
    }
}
