/*
 * Gives typed access to the two actions of the delete dialog, through static factories that
 * inflate delete_dialog or attach to a view already inflated from it. The constructor only stores
 * the views a subclass found. Every factory ends in the library's inflateInternal or bind with the
 * delete_dialog id.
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
 * Binding of delete_dialog: the confirm and cancel actions of a delete question.
 */
public abstract class DeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView okAction;

  /**
   * Subclasses pass cancelAction before okAction. Both are TextViews, so swapped arguments would
   * compile and swap the two fields.
   */
  protected DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, TextView okAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.okAction = okAction;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteDialogBinding>inflateInternal(inflater, R.layout.delete_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and no attach, leaving
    // the caller to add the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteDialogBinding>inflateInternal(inflater, R.layout.delete_dialog, null, false, component);
  }

  public static DeleteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated delete_dialog layout.
   */
  @Deprecated
  public static DeleteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library creates for delete_dialog, cast to this type.
    return (DeleteDialogBinding)bind(component, view, R.layout.delete_dialog);
  }
}
