/*
 * Shows the activity_sign_in layout through data binding; the click, toolbar, init and click-setup
 * hooks it must override are all left empty.
 */
package com.lanletec.mypersonal.diary.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanletec.mypersonal.diary.R;

public class SignInActivity extends BaseActivity {

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected void setBinding() {
        DataBindingUtil.setContentView(this,R.layout.activity_sign_in);
    }

    @Override
    protected void initMethods() {

    }

    @Override
    protected void setOnClicks() {

    }
}
