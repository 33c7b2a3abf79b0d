/*
 * Holds typed references to every view of activity_main that has an id, plus the binding of the
 * app_bar layout it includes. It offers the same inflate and bind entry points as the other layout
 * bindings. The constructor stores each view once in a final field and registers the toolbar
 * binding as contained in this one. All inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.activity_main; the overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). Callers reach the toolbar's own views through
 * includedToolbar, not through fields here.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of activity_main: the toolbar include, the drawer with the account panel and its
 * rows, the entry total and the banner holder.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final TextView email;

  /**
   * This is a binding for the included app_bar layout, not a view; its child views are reached
   * through it.
   */
  @NonNull
  public final AppBarBinding includedToolbar;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView signInOutImage;

  @NonNull
  public final LinearLayout signInOutLayout;

  @NonNull
  public final TextView signInOutext;

  @NonNull
  public final TextView totalEntry;

  @NonNull
  public final TextView userName;

  /**
   * The parameters arrive in alphabetical field order, not layout order, and each is assigned to
   * the field of the same name.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, DrawerLayout drawerLayout, RecyclerView drawerRecyclerView,
      TextView email, AppBarBinding includedToolbar, ImageView profileImage,
      ImageView signInOutImage, LinearLayout signInOutLayout, TextView signInOutext,
      TextView totalEntry, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.drawerLayout = drawerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.email = email;
    this.includedToolbar = includedToolbar;
    // This comes right after the assignment, since it registers the object just stored; the
    // include then belongs to this binding.
    setContainedBinding(this.includedToolbar);
    this.profileImage = profileImage;
    this.signInOutImage = signInOutImage;
    this.signInOutLayout = signInOutLayout;
    this.signInOutext = signInOutext;
    this.totalEntry = totalEntry;
    this.userName = userName;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_main layout.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the layout id passed is activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
