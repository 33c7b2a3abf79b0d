/*
 * Declares the item_raw_layout binding. It exposes three TextViews, two ImageViews and one
 * LinearLayout as public final fields and has no data variables. Static factories inflate the
 * layout or bind an existing view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

public abstract class ItemRawLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView filedate;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout otherInfo;

  /**
   * The caller supplies each view already located in the layout; the count of observed slots goes
   * to ViewDataBinding.
   */
  protected ItemRawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fileName, TextView fileSize, TextView filedate, ImageView iconView, ImageView more,
      LinearLayout otherInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.filedate = filedate;
    this.iconView = iconView;
    this.more = more;
    this.otherInfo = otherInfo;
  }

  @NonNull
  public static ItemRawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; root's layout params apply either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRawLayoutBinding>inflateInternal(inflater, R.layout.item_raw_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached and without parent layout
    // params.
    return ViewDataBinding.<ItemRawLayoutBinding>inflateInternal(inflater, R.layout.item_raw_layout, null, false, component);
  }

  public static ItemRawLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRawLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated item_raw_layout layout.
    return (ItemRawLayoutBinding)bind(component, view, R.layout.item_raw_layout);
  }
}
