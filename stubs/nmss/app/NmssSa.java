// Stand-in for the anti-cheat SDK. It detects nothing and logs (tag "NmssSa") what it is given; its
// certification value is computed from the game id and the argument.
package nmss.app;

import android.app.Activity;
import android.util.Log;

public class NmssSa {
    private static NmssSa instance;
    private String gameId;

    public interface DetectCallBack {
        void onDetectNotify(int code, String message);
    }

    public static synchronized NmssSa getInstObj() {
        if (instance == null) {
            instance = new NmssSa();
        }
        return instance;
    }

    public void init(Activity activity, DetectCallBack callBack) {
        Log.i("NmssSa", "init " + activity.getClass().getName());
    }

    public void run(String gameId) {
        this.gameId = gameId;
        Log.i("NmssSa", "run " + gameId);
    }

    public String getCertValue(String value) {
        if (gameId == null) {
            return null;
        }
        return Integer.toHexString((gameId + ":" + value).hashCode());
    }

    public void detectApkIntgError(boolean logout, boolean restart) {
        Log.i("NmssSa", "detectApkIntgError " + logout + " " + restart);
    }

    public void onPause() {
        Log.i("NmssSa", "onPause");
    }

    public void onResume() {
        Log.i("NmssSa", "onResume");
    }

    public void GetPoint(float x, float y) {
        Log.i("NmssSa", "GetPoint " + x + " " + y);
    }
}
