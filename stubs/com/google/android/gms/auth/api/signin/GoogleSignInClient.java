// Stand-in for play-services-auth's GoogleSignInClient (the sign-in service is not served here):
// the sign-in screen is SignInHubActivity, sign-out forgets the stored account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit()
                .remove(GoogleSignIn.KEY_SIGNED_IN_NAME)
                .remove(GoogleSignIn.KEY_SIGNED_IN_EMAIL)
                .remove(GoogleSignIn.KEY_SIGNED_IN_TOKEN)
                .apply();
        return Tasks.forResult(null);
    }
}
