/*
 * Unity host activity that connects Android lifecycle events to the plugin layer. onCreate
 * initializes the NmssSa singleton first, publishes itself in the static activity field that
 * NativePlugin uses, and then lets the base class and Common start. Later lifecycle, result,
 * permission and memory callbacks call the base class and then forward to Common, while NmssSa
 * hears about pause and resume before the base class does. Launch and new intents put their data
 * URI into NativePlugin.openUrl_, where Unity collects it through GetOpenUrl. The Play Games
 * methods look up the last signed-in Google account on every call and do nothing when there is
 * none.
 */
package com.zalvovan.manastrike.mplugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zalvovan.unity.NMGUnityPlayerActivity;
import com.singular.unitybridge.SingularUnityBridge;

import nmss.app.NmssSa;

public class mActivity extends NMGUnityPlayerActivity {
    /**
     * Request codes that tag the achievements and leaderboards screens launched with
     * startActivityForResult; their results come back through onActivityResult, which hands them
     * to Common.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Static handle to the running activity. It is set in onCreate before super.onCreate, so code
     * run while the base class is being created can already reach it; before onCreate it is null.
     */
    public static mActivity activity;

    protected void onCreate(Bundle bundle) {
        // NmssSa is initialized before anything else, and its detection callback only logs the
        // code and the message.
        NmssSa.getInstObj().init(this, new NmssSa.DetectCallBack() {
            public void onDetectNotify(int i, String str) {
                Log.e(NativePlugin.logtag, "Nmss onDetectNotify i=" + i + ", " + str);
            }
        });
        activity = this;
        super.onCreate(bundle);
        // Common starts only after the base class has created the activity.
        Common.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Lets content draw into the cutout on the short edges. NativePlugin.GetDisplayCutout
            // reports those insets.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        // Saves the launching intent's data URI, such as a deep link, for NativePlugin.GetOpenUrl;
        // a launch without data leaves any earlier value in place.
        Uri uri = getIntent().getData();
        if (uri != null) {
            NativePlugin.openUrl_ = uri.toString();
            Log.d(NativePlugin.logtag, "onCreate : " + NativePlugin.openUrl_);
        }
    }

    /**
     * NmssSa is told of pause and resume before the base class, and Common after it.
     */
    protected void onPause() {
        NmssSa.getInstObj().onPause();
        super.onPause();
        Common.onPause();
    }

    protected void onResume() {
        NmssSa.getInstObj().onResume();
        super.onResume();
        Common.onResume();
    }

    protected void onStart() {
        super.onStart();
        Common.onStart();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sound effects are enabled only while the window has focus.
        this.mUnityPlayer.setSoundEffectsEnabled(hasFocus);
    }

    protected void onStop() {
        super.onStop();
        Common.onStop();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Common.onConfigurationChanged(configuration);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Common.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Common and the Singular bridge receive the new intent; then the data URI read from
     * getIntent() replaces any pending openUrl_.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Common.onNewIntent(intent);
        SingularUnityBridge.onNewIntent(intent);
        Uri data = getIntent().getData();
        if (data != null) {
            Log.d(NativePlugin.logtag, "onNewIntent : " + data.toString());
            NativePlugin.openUrl_ = data.toString();
        }
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Common.onSaveInstanceState(bundle);
    }

    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        Common.onRequestPermissionsResult(code, permissions, grantResults);
    }

    public void onLowMemory() {
        super.onLowMemory();
        Common.onLowMemory();
    }

    /**
     * Only ACTION_DOWN coordinates go to NmssSa.GetPoint; every event still reaches the base class
     * unchanged.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NmssSa.getInstObj().GetPoint(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Last signed-in Google account, or null when nobody has signed in.
     */
    private GoogleSignInAccount getGoogleSignInAccount() {
        return GoogleSignIn.getLastSignedInAccount(this);
    }

    /**
     * Builds a new client from that account on each call; callers treat null as not signed in and
     * skip the action.
     */
    private AchievementsClient getAchievementClient() {
        AchievementsClient achievementsClient = null;
        GoogleSignInAccount signInAccount = getGoogleSignInAccount();
        if (signInAccount != null) {
            achievementsClient = Games.getAchievementsClient(this, signInAccount);
        }
        return achievementsClient;
    }

    public boolean isGoogleSignInAccount() {
        return getGoogleSignInAccount() != null;
    }

    public void achievement_show() {
        AchievementsClient achievementsClient = getAchievementClient();
        if (achievementsClient != null) {
            // The intent arrives asynchronously. Only a success listener is attached, so if the
            // task fails, no screen opens.
            achievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                public void onSuccess(Intent intent) {
                    mActivity.this.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                }
            });
        }
    }

    /**
     * unlock and increment queue the change without waiting; the Immediate variants return a task,
     * and that task is not observed here.
     */
    public void achievement_unlock(String achievementId) {
        AchievementsClient achievementsClient = getAchievementClient();
        if (achievementsClient != null) {
            achievementsClient.unlock(achievementId);
        }
    }

    public void achievement_increment(String achievementId, int numSteps) {
        AchievementsClient achievementsClient = getAchievementClient();
        if (achievementsClient != null) {
            achievementsClient.increment(achievementId, numSteps);
        }
    }

    public void achievement_unlockImmediate(String achievementId) {
        AchievementsClient achievementsClient = getAchievementClient();
        if (achievementsClient != null) {
            achievementsClient.unlockImmediate(achievementId);
        }
    }

    public void achievement_incrementImmediate(String achievementId, int numSteps) {
        AchievementsClient achievementsClient = getAchievementClient();
        if (achievementsClient != null) {
            achievementsClient.incrementImmediate(achievementId, numSteps);
        }
    }

    /**
     * Works like getAchievementClient: it builds a fresh client on each call and returns null
     * without a signed-in account.
     */
    private LeaderboardsClient getLeaderboardClient() {
        LeaderboardsClient leaderboardsClient = null;
        GoogleSignInAccount signInAccount = getGoogleSignInAccount();
        if (signInAccount != null) {
            leaderboardsClient = Games.getLeaderboardsClient(this, signInAccount);
        }
        return leaderboardsClient;
    }

    public void leaderboard_show(String _leaderboard) {
        LeaderboardsClient leaderboardsClient = getLeaderboardClient();
        if (leaderboardsClient != null) {
            // Opens the list of all leaderboards once the intent is ready; a failed task opens
            // nothing.
            leaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                public void onSuccess(Intent intent) {
                    mActivity.this.startActivityForResult(intent, RC_LEADERBOARD_UI);
                }
            });
        }
    }

    public void leaderbard_submitScore(String _leaderboard, int _score) {
        LeaderboardsClient leaderboardsClient = getLeaderboardClient();
        if (leaderboardsClient != null) {
            // The int score widens to long, which keeps every value, including negative ones.
            leaderboardsClient.submitScore(_leaderboard, _score);
        }
    }

    /**
     * Works like submitScore, but the library returns a task, and this code ignores it.
     */
    public void leaderbard_submitScoreImmediate(String _leaderboard, int _score) {
        LeaderboardsClient leaderboardsClient = getLeaderboardClient();
        if (leaderboardsClient != null) {
            leaderboardsClient.submitScoreImmediate(_leaderboard, _score);
        }
    }

}
