/*
 * Holds typed references to the id-bearing views of activity_reports_list and to the binding of
 * its app_bar include. The constructor assigns each final field once and registers the include as
 * contained in this binding. The inflate overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), and every overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_reports_list. bind wraps a tree that is
 * already inflated. The binding sets no view state itself, so choosing which content is shown is
 * left to the caller.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of activity_reports_list: the report list, the empty message and the banner holder.
 */
public abstract class ActivityReportsListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * This is the app_bar binding, not a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final AppBarBinding includedToolbar;

  /**
   * linData and linNoData are both kept so a caller can switch which one is visible. The binding
   * itself never changes their visibility.
   */
  @NonNull
  public final LinearLayout linData;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The parameters come in alphabetical field order, which the casts in the implementing
   * constructor follow.
   */
  protected ActivityReportsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppBarBinding includedToolbar, LinearLayout linData,
      LinearLayout linNoData, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.includedToolbar = includedToolbar;
    // This must follow the assignment, since it registers the stored include.
    setContainedBinding(this.includedToolbar);
    this.linData = linData;
    this.linNoData = linNoData;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityReportsListBinding>inflateInternal(inflater, R.layout.activity_reports_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityReportsListBinding>inflateInternal(inflater, R.layout.activity_reports_list, null, false, component);
  }

  public static ActivityReportsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_reports_list layout.
   */
  @Deprecated
  public static ActivityReportsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed is activity_reports_list.
    return (ActivityReportsListBinding)bind(component, view, R.layout.activity_reports_list);
  }
}
