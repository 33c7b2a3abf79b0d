// Stand-in for play-services-auth's sign-in screen (the sign-in service is not served here).
// It signs in the one local account that GoogleSignIn's settings name, with a fresh token, and
// finishes with RESULT_OK and the account in the result Intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = GoogleSignIn.prefs(this);
        GoogleSignInAccount account = new GoogleSignInAccount(
                prefs.getString(GoogleSignIn.KEY_ACCOUNT_NAME, GoogleSignIn.DEFAULT_ACCOUNT_NAME),
                prefs.getString(GoogleSignIn.KEY_ACCOUNT_EMAIL, GoogleSignIn.DEFAULT_ACCOUNT_EMAIL),
                UUID.randomUUID().toString());
        prefs.edit()
                .putString(GoogleSignIn.KEY_SIGNED_IN_NAME, account.getDisplayName())
                .putString(GoogleSignIn.KEY_SIGNED_IN_EMAIL, account.getEmail())
                .putString(GoogleSignIn.KEY_SIGNED_IN_TOKEN, account.getIdToken())
                .apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        finish();
    }
}
