/*
 * Base binding of tag_drawer_holder, keeping four views of one tag row: the delete image, a
 * CheckBox named iconView, the tagName text and the topPanel layout. Its inflate overloads create
 * the layout through the data-binding framework, and bind wraps a root that is already inflated.
 * Each overload without a component argument forwards DataBindingUtil's default component.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of tag_drawer_holder: one tag row with its check box and delete button.
 */
public abstract class TagDrawerHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delete;

  /**
   * This is a CheckBox, despite its name.
   */
  @NonNull
  public final CheckBox iconView;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final LinearLayout topPanel;

  protected TagDrawerHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, CheckBox iconView, TextView tagName, LinearLayout topPanel) {
    // The four views arrive already cast by the subclass from the mapped array and stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.iconView = iconView;
    this.tagName = tagName;
    this.topPanel = topPanel;
  }

  @NonNull
  public static TagDrawerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagDrawerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return ViewDataBinding.<TagDrawerHolderBinding>inflateInternal(inflater, R.layout.tag_drawer_holder, root, attachToRoot, component);
  }

  @NonNull
  public static TagDrawerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagDrawerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<TagDrawerHolderBinding>inflateInternal(inflater, R.layout.tag_drawer_holder, null, false, component);
  }

  public static TagDrawerHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated tag_drawer_holder layout.
   */
  @Deprecated
  public static TagDrawerHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework pick the binding for view, so the cast holds only for a
    // tag_drawer_holder root.
    return (TagDrawerHolderBinding)bind(component, view, R.layout.tag_drawer_holder);
  }
}
