/*
 * Holds the binding of the app_bar layout included in activity_preference, which is the layout's
 * only bound part. The constructor stores that binding in a final field and registers it as
 * contained in this one. Each inflate overload without a component forwards with
 * DataBindingUtil.getDefaultComponent(), and every overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_preference. bind wraps a tree that is
 * already inflated.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of activity_preference: the toolbar include above the settings fragment host.
 */
public abstract class ActivityPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding includedToolbar;

  protected ActivityPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    // The include is registered only after the field is set, since this call takes the stored
    // object.
    setContainedBinding(this.includedToolbar);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityPreferenceBinding>inflateInternal(inflater, R.layout.activity_preference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root takes no layout parameters from a container.
    return ViewDataBinding.<ActivityPreferenceBinding>inflateInternal(inflater, R.layout.activity_preference, null, false, component);
  }

  public static ActivityPreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_preference layout.
   */
  @Deprecated
  public static ActivityPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because activity_preference is the layout id given.
    return (ActivityPreferenceBinding)bind(component, view, R.layout.activity_preference);
  }
}
