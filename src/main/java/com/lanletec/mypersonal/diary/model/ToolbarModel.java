/*
 * Bindable holder for a toolbar title.
 */
package com.lanletec.mypersonal.diary.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lanletec.mypersonal.diary.BR;

/**
 * Title shown by the app_bar layout.
 */
public class ToolbarModel extends BaseObservable {
    private String title;

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Raising BR.title makes bound views read getTitle again; the title stays null until it is
     * first set.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }
}
