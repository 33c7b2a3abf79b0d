package com.lanletec.mypersonal.diary.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lanletec.mypersonal.diary.R;

/**
 * Settings › Backup guide: a short text on how backup and restore work.
 */
public class BackupGuide extends BaseActivity {

    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_backup_guide);
    }

    @Override
    protected void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.backup_guide_title);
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
