// Stand-in for play-services-auth's GoogleSignInAccount (the sign-in service is not served here):
// the one local account that SignInHubActivity signs in. Only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    private final String displayName;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String displayName, String email, String idToken) {
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The local account has no picture.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    /**
     * The token given at sign-in; the Drive stand-in takes it as the bearer token.
     */
    public String getIdToken() {
        return idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(email);
        dest.writeString(idToken);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
