/*
 * Gives the sign-in layout typed entry points. Each inflate or bind overload without a component
 * fetches the default component from DataBindingUtil and forwards it to the matching deprecated
 * overload, which inflates or binds R.layout.activity_sign_in. The class holds no views and no
 * variables, and subclasses supply the binding behaviour.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySignInBinding extends ViewDataBinding {
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.activity_sign_in, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.activity_sign_in, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, identified by this layout id, and casts the
        // result to this type.
        return (ActivitySignInBinding)bind(component, view, com.lanletec.mypersonal.diary.R.layout.activity_sign_in);
    }
    /**
     * The local field count is the number of observable fields the subclass will watch.
     */
    protected ActivitySignInBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
