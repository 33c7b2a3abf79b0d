/*
 * Declares the home screen binding. It holds five views from fragment_home as public final fields
 * and has no model variable. Its static factories either inflate the layout or bind a view that is
 * already inflated. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, and those call
 * inflateInternal or bind with R.layout.fragment_home.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanletec.mypersonal.diary.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addNew;

  @NonNull
  public final LinearLayout defaultMsglayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchString;

  @NonNull
  public final LinearLayout searchStringLayout;

  /**
   * The subclass finds these views in the layout and passes them in along with the count of
   * observed slots, which goes to ViewDataBinding.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addNew, LinearLayout defaultMsglayout, RecyclerView recyclerView,
      TextView searchString, LinearLayout searchStringLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNew = addNew;
    this.defaultMsglayout = defaultMsglayout;
    this.recyclerView = recyclerView;
    this.searchString = searchString;
    this.searchStringLayout = searchStringLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; either way, root supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the view is returned unattached and has no parent
    // layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
