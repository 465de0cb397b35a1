// Stand-in for Play Games achievements: it logs (tag "Games") what it is given and gives an intent
// for its achievements screen.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW));
    }

    public void unlock(String id) {
        Log.i("Games", "unlock " + id);
    }

    public void increment(String id, int numSteps) {
        Log.i("Games", "increment " + id + " " + numSteps);
    }

    public Task<Void> unlockImmediate(String id) {
        Log.i("Games", "unlockImmediate " + id);
        return Tasks.forResult(null);
    }

    public Task<Void> incrementImmediate(String id, int numSteps) {
        Log.i("Games", "incrementImmediate " + id + " " + numSteps);
        return Tasks.forResult(null);
    }
}
