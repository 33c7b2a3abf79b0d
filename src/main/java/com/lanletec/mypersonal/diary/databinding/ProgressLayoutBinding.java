/*
 * Base binding of progress_layout, whose root RelativeLayout is the only view it keeps, as
 * progressLayout. The inflate overloads build the layout through the data-binding framework, and
 * bind wraps a root that is already inflated. Each overload without a component argument forwards
 * DataBindingUtil's default component.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of progress_layout: the overlay shown while work runs, itself the layout's root.
 */
public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progressLayout;

  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once, from the view the subclass casts out of slot 0.
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the overlay is also
    // added to it.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, null, false, component);
  }

  public static ProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated progress_layout layout.
   */
  @Deprecated
  public static ProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the framework builds for view, so the cast holds only for
    // a progress_layout root.
    return (ProgressLayoutBinding)bind(component, view, R.layout.progress_layout);
  }
}
