/*
 * Makes the three image-source entries of dialog_image_picker available as typed fields, each
 * assigned once from views a subclass located. The static factories inflate the layout, with or
 * without a parent, or wrap an existing view. They always go through the library's inflateInternal
 * or bind with this layout's id.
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
 * Binding of dialog_image_picker: the three image sources.
 */
public abstract class DialogImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraPicker;

  @NonNull
  public final TextView documentPicker;

  @NonNull
  public final TextView galleryPicker;

  /**
   * Parameters arrive as camera, document, gallery. All three are TextViews, so a subclass passing
   * them in another order would compile and put views in the wrong fields.
   */
  protected DialogImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraPicker, TextView documentPicker, TextView galleryPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPicker = cameraPicker;
    this.documentPicker = documentPicker;
    this.galleryPicker = galleryPicker;
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component, while root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImagePickerBinding>inflateInternal(inflater, R.layout.dialog_image_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned root view is not added to any parent.
    return ViewDataBinding.<DialogImagePickerBinding>inflateInternal(inflater, R.layout.dialog_image_picker, null, false, component);
  }

  public static DialogImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_image_picker layout.
   */
  @Deprecated
  public static DialogImagePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view has a binding of another type, the cast throws ClassCastException.
    return (DialogImagePickerBinding)bind(component, view, R.layout.dialog_image_picker);
  }
}
