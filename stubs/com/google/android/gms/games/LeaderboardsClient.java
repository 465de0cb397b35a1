// Stand-in for Play Games leaderboards: it logs (tag "Games") the scores it is given and gives an
// intent for its leaderboards screen.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW));
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i("Games", "submitScore " + leaderboardId + " " + score);
    }

    public Task<Void> submitScoreImmediate(String leaderboardId, long score) {
        Log.i("Games", "submitScoreImmediate " + leaderboardId + " " + score);
        return Tasks.forResult(null);
    }
}
