/*
 * Calls NativePlugin's wrappers for the security SDK, Play Games and Facebook on a launched
 * mActivity, and reads what reached them from the NmssSa, Games and Facebook log tags. Sign-in is
 * simulated by setting static fields of the library classes by reflection; @After clears those
 * fields, since statics persist between tests.
 */
package com.zalvovan.manastrike.mplugin;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.util.List;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import nmss.app.NmssSa;

/** The security SDK, Play Games and Facebook, from a launched mActivity. */
public class SdkTest extends PluginTest {
    @After
    public void signOut() {
        ReflectionHelpers.setStaticField(NmssSa.class, "instance", null);
        ReflectionHelpers.setStaticField(GoogleSignIn.class, "account", null);
        ReflectionHelpers.setStaticField(AccessToken.class, "current", null);
    }

    /**
     * Six calls, each expected to give one Games line in this order when signed in, and none when
     * signed out.
     */
    private static void playEveryGamesCall() {
        NativePlugin.achievement_unlock("ach_first_win");
        NativePlugin.achievement_increment("ach_ten_wins", 2);
        NativePlugin.achievement_unlockImmediate("ach_boss");
        NativePlugin.achievement_incrementImmediate("ach_hundred_wins", 3);
        NativePlugin.leaderbard_submitScore("lb_arena", 1200);
        NativePlugin.leaderbard_submitScoreImmediate("lb_raid", 3400);
    }

    @Test
    public void securityCallsReachNmss() {
        launch(null);
        // Before Nmss_Initialize no certification is given.
        assertNull(NativePlugin.Nmss_GetCertification("session"));

        NativePlugin.Nmss_Initialize("game-77");
        NativePlugin.Nmss_DetectCertificationError(true, false);

        String certification = NativePlugin.Nmss_GetCertification("session");
        assertNotNull(certification);
        // Equals what the NmssSa instance gives for the same key.
        assertEquals(NmssSa.getInstObj().getCertValue("session"), certification);
        // containsAll, since launch has already logged other lines such as init.
        assertTrue(logged("NmssSa").containsAll(asList("run game-77", "detectApkIntgError true false")));
    }

    @Test
    public void pauseResumeAndTouchDownReachNmss() {
        mActivity activity = launch(null);
        controller.pause().resume();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 300f, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 125f, 310f, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 125f, 310f, 0));

        List<String> lines = logged("NmssSa");
        // Only the last three lines: down is reported with its x and y as floats, while move and
        // up give nothing.
        assertEquals(asList("onPause", "onResume", "GetPoint 120.0 300.0"), lines.subList(lines.size() - 3, lines.size()));
    }

    @Test
    public void signedOutGamesCallsDoNothing() {
        mActivity activity = launch(null);

        assertFalse(NativePlugin.isGoogleSignInAccount());
        playEveryGamesCall();
        NativePlugin.achievement_show();
        NativePlugin.leaderboard_show("lb_arena");
        idle();

        assertEquals(emptyList(), logged("Games"));
        // Signed out, neither show call opens an activity either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInGamesCallsReachTheGamesService() {
        mActivity activity = launch(null);
        // Setting a signed-in account is what switches the calls from doing nothing to reaching
        // the games service.
        ReflectionHelpers.setStaticField(GoogleSignIn.class, "account", new GoogleSignInAccount());

        assertTrue(NativePlugin.isGoogleSignInAccount());
        playEveryGamesCall();

        assertEquals(asList("unlock ach_first_win", "increment ach_ten_wins 2", "unlockImmediate ach_boss",
                "incrementImmediate ach_hundred_wins 3", "submitScore lb_arena 1200", "submitScoreImmediate lb_raid 3400"),
                logged("Games"));
        NativePlugin.achievement_show();
        idle();
        // getNextStartedActivityForResult consumes the entry, so the next call returns the
        // leaderboard screen; 9003 and 9004 are the request codes expected for each.
        ShadowActivity.IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AchievementsClient.ACTION_SHOW, achievements.intent.getAction());
        assertEquals(9003, achievements.requestCode);
        NativePlugin.leaderboard_show("lb_arena");
        idle();
        ShadowActivity.IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW, leaderboards.intent.getAction());
        assertEquals(9004, leaderboards.requestCode);
    }

    @Test
    public void facebookTokenAndReauthorization() {
        launch(null);
        // With no token the answer is an empty string, not null.
        assertEquals("", NativePlugin.getFacebookAccessToken());

        ReflectionHelpers.setStaticField(AccessToken.class, "current", new AccessToken("EAAB-token"));
        NativePlugin.reauthorizeFacebookDataAccess();

        assertEquals("EAAB-token", NativePlugin.getFacebookAccessToken());
        // Reauthorization is expected to run against mActivity, whose class name is logged.
        assertEquals(asList("reauthorizeDataAccess " + mActivity.class.getName()), logged("Facebook"));
    }
}
