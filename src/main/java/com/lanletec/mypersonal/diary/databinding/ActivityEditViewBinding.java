/*
 * Declares typed references to the two id-bearing views of activity_edit_view, together with the
 * static ways to obtain them. Each inflate overload without a component forwards to the matching
 * one that takes DataBindingUtil.getDefaultComponent(). Those overloads hand
 * R.layout.activity_edit_view to ViewDataBinding.inflateInternal, which builds the concrete
 * binding. bind does the same for a view tree that is already inflated. The fields are final and
 * set once in the constructor, so they refer to the same views for the binding's whole life.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.utills.CustomViewPager;

/**
 * Binding of activity_edit_view: the toolbar and the pager of entries, whose swiping can be
 * turned off while an entry is edited.
 */
public abstract class ActivityEditViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomViewPager viewPager;

  protected ActivityEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEditViewBinding>inflateInternal(inflater, R.layout.activity_edit_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed here, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityEditViewBinding>inflateInternal(inflater, R.layout.activity_edit_view, null, false, component);
  }

  public static ActivityEditViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_edit_view layout.
   */
  @Deprecated
  public static ActivityEditViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id given here is activity_edit_view.
    return (ActivityEditViewBinding)bind(component, view, R.layout.activity_edit_view);
  }
}
