// Stand-in for a signed-in Google account; it carries nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
