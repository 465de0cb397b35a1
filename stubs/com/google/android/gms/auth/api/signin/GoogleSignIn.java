// Stand-in for Google sign-in. Nobody is signed in: the account stays null unless a test sets the
// private field "account" itself.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    private static GoogleSignInAccount account;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }
}
