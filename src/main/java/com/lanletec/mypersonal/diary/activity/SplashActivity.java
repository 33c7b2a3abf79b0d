package com.lanletec.mypersonal.diary.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanletec.mypersonal.diary.Security.PasscodeActivity;
import com.lanletec.mypersonal.diary.utills.Constants;

/**
 * Launcher. Goes to the unlock screen when a passcode is set, else straight to MainActivity, and
 * closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set once the user has written an entry or looked at the statistics; MainActivity.onBackPressed
     * then asks for a rating a second time.
     */
    public static boolean isRated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.appPrefs.getSecurityPasscode().isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // The unlock screen opens MainActivity itself once the right code is entered.
            startActivity(new Intent(this, PasscodeActivity.class).putExtra(PasscodeActivity.EXTRA_OPEN_MAIN, true));
        }
        finish();
    }
}
