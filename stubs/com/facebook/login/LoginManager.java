// Stand-in for Facebook login: it logs (tag "Facebook") the activity that asks for reauthorization.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void reauthorizeDataAccess(Activity activity) {
        Log.i("Facebook", "reauthorizeDataAccess " + activity.getClass().getName());
    }
}
