/*
 * A typed handle on the drawer child layout: a root container that holds an included header
 * binding and a RecyclerView, plus a slot for a drawer model. The static inflate and bind methods
 * resolve the layout resource and return a concrete binding. The subclass fills the view fields
 * through the protected constructor and implements setModel.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DrawerDataModel;

public abstract class DrawerChildRecyclerviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView drawerRecyclerView;

  /**
   * This is the binding of the included header layout. The constructor registers it as contained
   * by this binding, so the header's pending work is driven from this parent.
   */
  @NonNull
  public final DrawerHeaderLayoutBinding headerlayout;

  /**
   * Holds the model that getModel returns. Only the subclass's setModel writes it, so it is null
   * until setModel is called.
   */
  @Bindable
  protected DrawerDataModel mModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects. The views arrive already
   * resolved from the layout.
   */
  protected DrawerChildRecyclerviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView drawerRecyclerView, DrawerHeaderLayoutBinding headerlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerRecyclerView = drawerRecyclerView;
    this.headerlayout = headerlayout;
    setContainedBinding(this.headerlayout);
  }

  public abstract void setModel(@Nullable DrawerDataModel model);

  @Nullable
  public DrawerDataModel getModel() {
    return mModel;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is added to root. When
   * attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static DrawerChildRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is added to a
   * container.
   */
  @NonNull
  public static DrawerChildRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next one take an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static DrawerChildRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerChildRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.drawer_child_recyclerview_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawerChildRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerChildRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.drawer_child_recyclerview_layout, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from drawer_child_recyclerview_layout. The
   * result is cast to this type.
   */
  public static DrawerChildRecyclerviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerChildRecyclerviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DrawerChildRecyclerviewLayoutBinding)bind(component, view, R.layout.drawer_child_recyclerview_layout);
  }
}
