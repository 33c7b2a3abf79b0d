/*
 * Base binding of restore_dialog, holding its three action TextViews: cancelAction, deleteAction
 * and mergeAction. The inflate overloads build the layout through the data-binding framework, with
 * or without a parent, and bind wraps a root that is already inflated. Every overload without a
 * component argument forwards DataBindingUtil's default component.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of restore_dialog: restore by merging, restore by replacing, or cancel.
 */
public abstract class RestoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView deleteAction;

  @NonNull
  public final TextView mergeAction;

  protected RestoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, TextView deleteAction, TextView mergeAction) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass casts these views out of the mapped array; being final, they never change
    // afterwards.
    this.cancelAction = cancelAction;
    this.deleteAction = deleteAction;
    this.mergeAction = mergeAction;
  }

  @NonNull
  public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the dialog's root
    // is also added to it.
    return ViewDataBinding.<RestoreDialogBinding>inflateInternal(inflater, R.layout.restore_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<RestoreDialogBinding>inflateInternal(inflater, R.layout.restore_dialog, null, false, component);
  }

  public static RestoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated restore_dialog layout.
   */
  @Deprecated
  public static RestoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for view, so the cast holds only
    // for a restore_dialog root.
    return (RestoreDialogBinding)bind(component, view, R.layout.restore_dialog);
  }
}
