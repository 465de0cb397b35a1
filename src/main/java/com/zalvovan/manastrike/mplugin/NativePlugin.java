/*
 * Static bridge that Unity code calls into for Android services: runtime permissions, map and
 * share intents, free storage, clipboard, app meta-data, display cutout insets, the NmssSa
 * library, Google Play Games and Facebook login. Results that arrive later go back to Unity as
 * UnitySendMessage calls to the NativePluginCallback object, with permission results sent as JSON.
 * Permission requests, map opening and URL delivery are posted through Common's handler; the other
 * methods run on the calling thread. Many calls reach through UnityPlayer.currentActivity or the
 * static mActivity.activity, which mActivity sets in onCreate, so they need that activity to
 * exist. openUrl_ is the only shared state: mActivity writes it and GetOpenUrl consumes it.
 */
package com.zalvovan.manastrike.mplugin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.unity3d.player.UnityPlayer;

import nmss.app.NmssSa;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePlugin {
    /**
     * Log tag shared with mActivity, so messages from both classes can be filtered together.
     */
    public static final String logtag = "projmlog";
    /**
     * Deep link URL last handed to the activity. mActivity sets it in onCreate and onNewIntent,
     * and GetOpenUrl resets it to an empty string after sending it, so null or empty means nothing
     * is pending.
     */
    public static String openUrl_;

    static {
        // Runs once, when the class is first initialized, and registers it with Common; nothing is
        // registered until some code touches NativePlugin.
        Common.addActivityHandler(NativePlugin.class);
    }

    /**
     * Synchronous check against the current Unity activity; unlike RequestPermission it sends no
     * callback to Unity.
     */
    public static boolean CheckPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The outcome reaches Unity only as an OnRequestPermission message carrying
     * getPermissionResult JSON. The error is 0 when the permission is already granted, -1 when an
     * exception is thrown, and -2 below API 23, where runtime permissions do not exist. When the
     * prompt is shown, this method sends nothing and returns.
     */
    public static void RequestPermission(final String permission, final int code) {
        Common.getHandler().post(new Runnable() {
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // A permission that is already granted skips the prompt and reports 0 at
                        // once.
                        if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                            Log.d(logtag, "requestPermissions : " + permission + ", code : " + code);
                            ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{permission}, code);
                            return;
                        }
                        UnityPlayer.UnitySendMessage("NativePluginCallback", "OnRequestPermission", NativePlugin.getPermissionResult(permission, 0));
                    } catch (Exception e) {
                        Log.d(logtag, e.getMessage());
                        UnityPlayer.UnitySendMessage("NativePluginCallback", "OnRequestPermission", NativePlugin.getPermissionResult(permission, -1));
                    }
                } else {
                    UnityPlayer.UnitySendMessage("NativePluginCallback", "OnRequestPermission", NativePlugin.getPermissionResult(permission, -2));
                }
            }
        });
    }

    /**
     * Sends one OnRequestPermission message per permission, in order, mapping a grant to 0 and any
     * other result to -1; results must be at least as long as permissions.
     */
    public static void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            Log.d(logtag, "onRequestPermissionsResult : " + permissions[i] + ", result : " + results[i]);
            UnityPlayer.UnitySendMessage("NativePluginCallback", "OnRequestPermission", getPermissionResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED ? 0 : -1));
        }
    }

    /**
     * Builds, for example, {"permission":"android.permission.CAMERA","error":0}. If a put throws,
     * the fields added so far are still returned as a string rather than null.
     */
    private static String getPermissionResult(String permission, int error) {
        JSONObject data = new JSONObject();
        try {
            data.put("permission", permission);
            data.put("error", error);
            return data.toString();
        } catch (JSONException e) {
            return data.toString();
        }
    }

    /**
     * Parses any URI, whatever the name says, and fires ACTION_VIEW on it. A bad URI or a missing
     * handler is swallowed, and no callback goes to Unity.
     */
    public static void OpenGoogleMap(final String _uri) {
        Common.getHandler().post(new Runnable() {
            public void run() {
                try {
                    Uri gmmIntentUri = Uri.parse(_uri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    UnityPlayer.currentActivity.startActivity(mapIntent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Free bytes are available blocks times block size. Below API 18 the int getters are widened
     * to long before multiplying: 1,000,000 blocks of 4096 bytes give 4,096,000,000, which would
     * overflow an int (max 2,147,483,647).
     */
    private static long CalculateAvailableStorageSize(String path) {
        StatFs statFs = new StatFs(path);
        Log.d(logtag, String.format("api level: %d, JELLY_BEAN_MR2:%d", Build.VERSION.SDK_INT, Build.VERSION_CODES.JELLY_BEAN_MR2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        }
        return ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize());
    }

    public static long GetAvailableInternalStorageSize() {
        return CalculateAvailableStorageSize(Environment.getDataDirectory().getAbsolutePath());
    }

    /**
     * Returns 0 when external storage is not mounted, so 0 means unavailable as well as full.
     */
    public static long GetAvailableExternalStorageSize() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return CalculateAvailableStorageSize(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return 0;
    }

    /**
     * Chooses the volume by prefix: a path under the data directory, such as /data/user/0/..., is
     * measured as internal storage and any other path as external. The path itself is never passed
     * to StatFs.
     */
    public static long GetAvailableStorageSize(String _path) {
        long availableSize;
        boolean bIsInternal = _path.startsWith(Environment.getDataDirectory().getAbsolutePath());
        if (bIsInternal) {
            availableSize = GetAvailableInternalStorageSize();
        } else {
            availableSize = GetAvailableExternalStorageSize();
        }
        Log.d(logtag, String.format("%s available size: %d", bIsInternal ? "internal" : "external", availableSize));
        return availableSize;
    }

    /**
     * Wraps an ACTION_SEND text/plain intent in a chooser titled with title. It starts the chooser
     * only if some activity can handle the send; otherwise it returns silently.
     */
    public static void ShareText(String title, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        Intent shareIntent = Intent.createChooser(sendIntent, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        Log.d(logtag, message);
        if (sendIntent.resolveActivity(UnityPlayer.currentActivity.getPackageManager()) != null) {
            UnityPlayer.currentActivity.startActivity(shareIntent);
        }
    }

    /**
     * Sends the pending URL as OnApplicationOpenURL and then clears it, so each URL is delivered
     * once; when nothing is pending, no message is sent.
     */
    public static void GetOpenUrl() {
        Common.getHandler().post(new Runnable() {
            public void run() {
                if (NativePlugin.openUrl_ != null && !NativePlugin.openUrl_.isEmpty()) {
                    UnityPlayer.UnitySendMessage("NativePluginCallback", "OnApplicationOpenURL", NativePlugin.openUrl_);
                    NativePlugin.openUrl_ = "";
                }
            }
        });
    }

    /**
     * Puts the text on the system clipboard with a null label, and does nothing if the clipboard
     * service is unavailable.
     */
    public static void CopyClipboard(String str) {
        ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, str);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Reads the build_target string from the application's manifest meta-data. It returns an empty
     * string when there is no meta-data or the package lookup fails, but null when meta-data
     * exists without that key.
     */
    public static String GetBuildTarget() {
        String packageName = mActivity.activity.getPackageName();
        try {
            Bundle bundle = mActivity.activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                return bundle.getString("build_target");
            }
            return "";
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the safe insets on each side, in pixels, as a Rect; these match the short-edge
     * cutout mode that mActivity.onCreate sets. Returns null below API 28 or on a display without
     * a cutout.
     */
    public static Rect GetDisplayCutout() {
        Window window = UnityPlayer.currentActivity.getWindow();
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
            if (cutout != null) {
                Rect edge = new Rect();
                edge.left = cutout.getSafeInsetLeft();
                edge.right = cutout.getSafeInsetRight();
                edge.bottom = cutout.getSafeInsetBottom();
                edge.top = cutout.getSafeInsetTop();
                return edge;
            }
        }
        return null;
    }

    /**
     * The three Nmss calls forward straight to the NmssSa singleton, which mActivity.onCreate
     * initializes with the activity and a detection callback before anything else.
     */
    public static void Nmss_Initialize(String gameId) {
        NmssSa.getInstObj().run(gameId);
    }

    public static String Nmss_GetCertification(String str) {
        return NmssSa.getInstObj().getCertValue(str);
    }

    public static void Nmss_DetectCertificationError(boolean logout, boolean restart) {
        NmssSa.getInstObj().detectApkIntgError(logout, restart);
    }

    /**
     * The game service wrappers from here on forward to mActivity.activity, where each call
     * silently does nothing if no Google account is signed in.
     */
    public static boolean isGoogleSignInAccount() {
        return mActivity.activity.isGoogleSignInAccount();
    }

    public static void achievement_show() {
        mActivity.activity.achievement_show();
    }

    public static void achievement_unlock(String achievementId) {
        mActivity.activity.achievement_unlock(achievementId);
    }

    public static void achievement_unlockImmediate(String achievementId) {
        mActivity.activity.achievement_unlockImmediate(achievementId);
    }

    public static void achievement_increment(String achievementId, int numSteps) {
        mActivity.activity.achievement_increment(achievementId, numSteps);
    }

    public static void achievement_incrementImmediate(String achievementId, int numSteps) {
        mActivity.activity.achievement_incrementImmediate(achievementId, numSteps);
    }

    public static void leaderboard_show(String leaderboardId) {
        mActivity.activity.leaderboard_show(leaderboardId);
    }

    public static void leaderbard_submitScore(String leaderboardId, int score) {
        mActivity.activity.leaderbard_submitScore(leaderboardId, score);
    }

    public static void leaderbard_submitScoreImmediate(String leaderboardId, int score) {
        mActivity.activity.leaderbard_submitScoreImmediate(leaderboardId, score);
    }

    /**
     * Returns an empty string rather than null when there is no Facebook login, so Unity always
     * receives a string.
     */
    public static String getFacebookAccessToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken == null || accessToken.getToken() == null) ? "" : accessToken.getToken();
    }

    /**
     * Asks Facebook login to renew data access, using the activity that mActivity.onCreate stores.
     */
    public static void reauthorizeFacebookDataAccess() {
        LoginManager.getInstance().reauthorizeDataAccess(mActivity.activity);
    }
}
