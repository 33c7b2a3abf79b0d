/*
 * Declares the public handles for the drawer calendar layout: a frame holding the calendar, the
 * included header's own binding and a RobotoCalendarView. The layout has no bindable variables.
 * The static inflate and bind methods hand R.layout.drawer_child_calandar_layout to the data
 * binding library and cast the result back, using the default component when none is given.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.RobotoCalendarView;

public abstract class DrawerChildCalandarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout calenderViewLayout;

  /**
   * The included header layout is exposed as its own binding rather than as a view, so its views
   * are reached through that binding.
   */
  @NonNull
  public final DrawerHeaderLayoutBinding headerlayout;

  @NonNull
  public final RobotoCalendarView robotoCalendarPicker;

  protected DrawerChildCalandarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout calenderViewLayout, DrawerHeaderLayoutBinding headerlayout,
      RobotoCalendarView robotoCalendarPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderViewLayout = calenderViewLayout;
    this.headerlayout = headerlayout;
    // Marks the header binding as contained by this one, so the header's rebind requests are
    // routed through this binding.
    setContainedBinding(this.headerlayout);
    this.robotoCalendarPicker = robotoCalendarPicker;
  }

  @NonNull
  public static DrawerChildCalandarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerChildCalandarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerChildCalandarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root, while false only uses root for layout
    // params.
    return (DrawerChildCalandarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.drawer_child_calandar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawerChildCalandarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DrawerChildCalandarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.drawer_child_calandar_layout, null, false, component);
  }

  public static DrawerChildCalandarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerChildCalandarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (DrawerChildCalandarLayoutBinding)bind(component, view, R.layout.drawer_child_calandar_layout);
  }
}
