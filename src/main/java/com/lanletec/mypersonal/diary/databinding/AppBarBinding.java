/*
 * Gives the app_bar layout typed inflate and bind entry points, which forward to R.layout.app_bar
 * with the default component. The class holds the layout's Toolbar and a bindable ToolbarModel.
 * Subclasses implement setModel, and getModel returns mModel, which stays null until a model is
 * set. The restore and statistics bindings include this layout and reach it through their
 * includedToolbar fields.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.model.ToolbarModel;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.app_bar, null, false, component);
    }
    @Deprecated
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.app_bar, root, attachToRoot, component);
    }
    @Deprecated
    public static AppBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated app_bar view and casts the result to this type.
        return (AppBarBinding)bind(component, view, com.lanletec.mypersonal.diary.R.layout.app_bar);
    }
    /**
     * The subclass passes the Toolbar it finds in the layout, and the constructor stores it in the
     * final field.
     */
    protected AppBarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }
    /**
     * An implementation must store the model in mModel and request a rebind, so that getModel and
     * the displayed title agree.
     */
    public abstract void setModel(@Nullable com.lanletec.mypersonal.diary.model.ToolbarModel model);
    @Nullable
    public com.lanletec.mypersonal.diary.model.ToolbarModel getModel() {
        return mModel;
    }
    public final Toolbar toolBar;
    @Bindable
    protected ToolbarModel mModel;
}
