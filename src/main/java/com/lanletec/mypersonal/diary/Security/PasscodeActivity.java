package com.lanletec.mypersonal.diary.Security;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.activity.BaseActivity;
import com.lanletec.mypersonal.diary.activity.MainActivity;

/**
 * PIN screen. Extra "type": 0 sets a new code (entered twice), 1 removes the code (the current one
 * must be entered), 2 replaces it (current code, then the new one twice). Without the extra it
 * unlocks the app. A wrong code is refused with a message and nothing is stored.
 */
public class PasscodeActivity extends BaseActivity {

    /**
     * Set by SplashActivity: after unlocking, MainActivity is opened. Without it the screen just
     * closes, uncovering the screen that was locked.
     */
    public static final String EXTRA_OPEN_MAIN = "openMain";

    private static final int TYPE_UNLOCK = -1;
    private static final int TYPE_SET = 0;
    private static final int TYPE_REMOVE = 1;
    private static final int TYPE_REPLACE = 2;

    // What the next OK expects.
    private static final int STEP_CURRENT = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    TextView prompt;
    EditText pin;
    Button ok;
    int type;
    int step;
    String newCode;

    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_passcode);
        prompt = findViewById(R.id.passcodePrompt);
        pin = findViewById(R.id.passcodePin);
        ok = findViewById(R.id.passcodeOk);
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected void initMethods() {
        type = getIntent().getIntExtra("type", TYPE_UNLOCK);
        setStep(type == TYPE_SET ? STEP_NEW : STEP_CURRENT);
    }

    @Override
    protected void setOnClicks() {
        ok.setOnClickListener(this);
    }

    private void setStep(int step) {
        this.step = step;
        pin.setText("");
        if (step == STEP_NEW)
            prompt.setText(R.string.passcode_enter_new);
        else if (step == STEP_CONFIRM)
            prompt.setText(R.string.passcode_confirm_new);
        else
            prompt.setText(R.string.passcode_enter_current);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.passcodeOk)
            return;
        String code = pin.getText().toString();
        switch (step) {
            case STEP_CURRENT:
                if (!code.equals(appPrefs.getSecurityPasscode())) {
                    pin.setText("");
                    showMessage(R.string.passcode_wrong);
                } else if (type == TYPE_REMOVE) {
                    appPrefs.setSecurityPasscode("");
                    showMessage(R.string.passcode_removed);
                    done();
                } else if (type == TYPE_REPLACE) {
                    setStep(STEP_NEW);
                } else {
                    if (getIntent().getBooleanExtra(EXTRA_OPEN_MAIN, false))
                        startActivity(new Intent(this, MainActivity.class));
                    done();
                }
                break;
            case STEP_NEW:
                if (code.isEmpty()) {
                    showMessage(R.string.passcode_empty);
                } else {
                    newCode = code;
                    setStep(STEP_CONFIRM);
                }
                break;
            case STEP_CONFIRM:
                if (code.equals(newCode)) {
                    appPrefs.setSecurityPasscode(code);
                    showMessage(R.string.passcode_saved);
                    done();
                } else {
                    // Start the new code again from its first entry.
                    showMessage(R.string.passcode_mismatch);
                    setStep(STEP_NEW);
                }
                break;
        }
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    private void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Leaving the unlock screen must not uncover the diary, so back closes the app's screens.
        // In the settings modes back cancels and the stored code stays as it was.
        if (type == TYPE_UNLOCK)
            finishAffinity();
        else
            super.onBackPressed();
    }
}
