// Stand-in for play-services-auth's GoogleSignIn (the sign-in service is not served here).
// It signs in one local account: its name and e-mail are the settings KEY_ACCOUNT_NAME and
// KEY_ACCOUNT_EMAIL of the SharedPreferences file PREFS_NAME; the signed-in account is kept there
// too until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String PREFS_NAME = "google_sign_in_standin";
    public static final String KEY_ACCOUNT_NAME = "account_name";
    public static final String KEY_ACCOUNT_EMAIL = "account_email";
    public static final String DEFAULT_ACCOUNT_NAME = "Diary User";
    public static final String DEFAULT_ACCOUNT_EMAIL = "user@developer.example";

    static final String KEY_SIGNED_IN_NAME = "signed_in_name";
    static final String KEY_SIGNED_IN_EMAIL = "signed_in_email";
    static final String KEY_SIGNED_IN_TOKEN = "signed_in_token";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * The account SignInHubActivity put in its result; a cancelled sign-in (no account) fails.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(account);
    }

    /**
     * The signed-in account, or null when signed out.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_SIGNED_IN_TOKEN, null);
        if (token == null) {
            return null;
        }
        return new GoogleSignInAccount(prefs.getString(KEY_SIGNED_IN_NAME, ""), prefs.getString(KEY_SIGNED_IN_EMAIL, ""), token);
    }
}
