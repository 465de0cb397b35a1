// Stand-in for the Unity engine's player view. It renders nothing; UnitySendMessage writes one log
// line (tag "UnitySendMessage") where the engine would deliver the message to a C# object, so that a
// run or a test can read what Unity would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + " " + method + " " + message);
    }
}
