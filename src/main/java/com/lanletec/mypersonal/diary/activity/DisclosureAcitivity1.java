package com.lanletec.mypersonal.diary.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanletec.mypersonal.diary.R;

/**
 * Holds the addresses of the privacy policy and the terms (opened from the drawer) and shows
 * them as links.
 */
public class DisclosureAcitivity1 extends BaseActivity {

    public static String strPrivacyUri = "https://developer.example/mydiary/privacy-policy";
    public static String strTermsUri = "https://developer.example/mydiary/terms";

    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_disclosure);
        ((TextView) findViewById(R.id.privacyLink)).setText(strPrivacyUri);
        ((TextView) findViewById(R.id.termsLink)).setText(strTermsUri);
    }

    @Override
    protected void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.disclosure_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void initMethods() {

    }

    @Override
    protected void setOnClicks() {

    }

    @Override
    public void onClick(View v) {

    }
}
