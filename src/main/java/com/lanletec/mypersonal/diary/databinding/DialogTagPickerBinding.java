/*
 * Holds the tag list, its add icon and the two dialog actions of dialog_tag_picker as typed final
 * fields, filled once by the constructor from views a subclass found. The static factories inflate
 * that layout or wrap an already inflated one, each ending in the library's inflateInternal or
 * bind with the dialog_tag_picker id. They return the library's binding cast to this type.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of dialog_tag_picker: the tag list, the add button and the dialog actions.
 */
public abstract class DialogTagPickerBinding extends ViewDataBinding {
  /**
   * Unlike the text actions, this is an ImageView, and this class sets no click handling on it.
   */
  @NonNull
  public final ImageView addTag;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView okAction;

  /**
   * Only the view is stored, and no adapter is attached here.
   */
  @NonNull
  public final RecyclerView tagPickerRecyclerview;

  /**
   * The parameter order is addTag, cancelAction, okAction, tagPickerRecyclerview. The two
   * TextViews can be swapped without a compile error.
   */
  protected DialogTagPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addTag, TextView cancelAction, TextView okAction,
      RecyclerView tagPickerRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTag = addTag;
    this.cancelAction = cancelAction;
    this.okAction = okAction;
    this.tagPickerRecyclerview = tagPickerRecyclerview;
  }

  @NonNull
  public static DialogTagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTagPickerBinding>inflateInternal(inflater, R.layout.dialog_tag_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTagPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTagPickerBinding>inflateInternal(inflater, R.layout.dialog_tag_picker, null, false, component);
  }

  public static DialogTagPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_tag_picker layout.
   */
  @Deprecated
  public static DialogTagPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the library's binding for this layout is not this type.
    return (DialogTagPickerBinding)bind(component, view, R.layout.dialog_tag_picker);
  }
}
