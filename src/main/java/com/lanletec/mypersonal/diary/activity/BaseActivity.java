package com.lanletec.mypersonal.diary.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.Constants;
import com.lanletec.mypersonal.diary.utills.UIThemeList;

/**
 * Base of the app's screens. onCreate applies the stored day/night mode, theme colour and font,
 * then runs the hooks in this order: setBinding, setToolbar, initMethods, setOnClicks. A picker
 * that calls recreate() therefore shows its choice at once.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected AppPreferences appPrefs;
    private String fontFamily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appPrefs = Constants.appPrefs;
        // Global, so the other screens follow the choice too.
        AppCompatDelegate.setDefaultNightMode(UIThemeList.nightMode(appPrefs.getDayNightTheme()));
        fontFamily = appPrefs.getFontFamily();
        // Installed before AppCompat's own factory, which this one calls; every TextView inflated
        // for this screen (its fragments, lists and dialogs included) then gets the stored font.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = getDelegate().createView(parent, name, context, attrs);
                if (view instanceof TextView)
                    applyFont((TextView) view);
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
        // After super.onCreate, which may reset the theme for a changed night mode, and before any
        // view is inflated.
        getTheme().applyStyle(UIThemeList.colorGet(appPrefs.getUITheme()), true);
        setBinding();
        setToolbar();
        initMethods();
        setOnClicks();
    }

    private void applyFont(TextView textView) {
        if (fontFamily == null || fontFamily.isEmpty())
            return;
        // Keeps the bold/italic style the layout gave the view.
        int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
        textView.setTypeface(Typeface.create(fontFamily, style));
    }

    protected abstract void setBinding();

    protected abstract void setToolbar();

    protected abstract void initMethods();

    protected abstract void setOnClicks();
}
