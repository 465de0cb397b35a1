// Stand-in for the attribution SDK's Unity bridge: it logs (tag "Singular") the data of each new
// intent it is told of.
package com.singular.unitybridge;

import android.content.Intent;
import android.util.Log;

public class SingularUnityBridge {
    public static void onNewIntent(Intent intent) {
        Log.i("Singular", "onNewIntent " + intent.getData());
    }
}
