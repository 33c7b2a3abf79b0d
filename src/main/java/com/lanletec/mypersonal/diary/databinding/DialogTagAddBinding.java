/*
 * Provides the tag-name input and the two dialog actions of dialog_tag_add as typed final fields,
 * set once in the constructor. Its static factories either inflate that layout, optionally into a
 * parent, or wrap an already inflated view. Each one ends in the library's inflateInternal or bind
 * for dialog_tag_add.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of dialog_tag_add: the new tag's name and the dialog actions.
 */
public abstract class DialogTagAddBinding extends ViewDataBinding {
  /**
   * This is the only editable view. The entered name is read through this field, since the binding
   * holds no variable for it.
   */
  @NonNull
  public final EditText addTagText;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView okAction;

  protected DialogTagAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addTagText, TextView cancelAction, TextView okAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTagText = addTagText;
    this.cancelAction = cancelAction;
    this.okAction = okAction;
  }

  @NonNull
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The root gives layout params and, with attachToRoot true, also
    // receives the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTagAddBinding>inflateInternal(inflater, R.layout.dialog_tag_add, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, component is passed to the binding the library creates.
    return ViewDataBinding.<DialogTagAddBinding>inflateInternal(inflater, R.layout.dialog_tag_add, null, false, component);
  }

  public static DialogTagAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_tag_add layout.
   */
  @Deprecated
  public static DialogTagAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so a layout whose binding is of another class throws.
    return (DialogTagAddBinding)bind(component, view, R.layout.dialog_tag_add);
  }
}
