/*
 * A typed handle on the drawer header layout: a card root that holds a top row, three ImageViews
 * and a clickable card, plus a slot for a drawer model. The static inflate and bind methods
 * resolve the layout and return a concrete binding. The subclass assigns the view fields through
 * the protected constructor and implements setModel, which keeps the model that getModel returns.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DrawerDataModel;

public abstract class DrawerHeaderLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so callers can hold these
   * references for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout headerlayoutTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icond;

  @NonNull
  public final CardView itemClickLayout;

  @NonNull
  public final ImageView more;

  /**
   * Holds the model last stored by the subclass's setModel. It is null before the first call.
   */
  @Bindable
  protected DrawerDataModel mModel;

  /**
   * The views arrive already resolved. _localFieldCount sizes the base class's table of observed
   * objects.
   */
  protected DrawerHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerlayoutTop, ImageView icon, ImageView icond, CardView itemClickLayout,
      ImageView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerlayoutTop = headerlayoutTop;
    this.icon = icon;
    this.icond = icond;
    this.itemClickLayout = itemClickLayout;
    this.more = more;
  }

  public abstract void setModel(@Nullable DrawerDataModel model);

  @Nullable
  public DrawerDataModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. Otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view has no parent layout params until it is added to a
   * container.
   */
  @NonNull
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next one accept an explicit binding component instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerHeaderLayoutBinding>inflateInternal(inflater, R.layout.drawer_header_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerHeaderLayoutBinding>inflateInternal(inflater, R.layout.drawer_header_layout, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from drawer_header_layout. The result is cast
   * to this type.
   */
  public static DrawerHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerHeaderLayoutBinding)bind(component, view, R.layout.drawer_header_layout);
  }
}
