/*
 * Declares the image_holder layout binding. It exposes a single DiaryImageData variable through a
 * getter and an abstract setter, and offers static factories that inflate the layout or bind an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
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

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryImageData;

public abstract class ImageHolderBinding extends ViewDataBinding {
  /**
   * Holds the current image model; it is null until setModel is called and may be set back to
   * null.
   */
  @Bindable
  protected DiaryImageData mModel;

  protected ImageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind so that the image view picks up its
   * path.
   */
  public abstract void setModel(@Nullable DiaryImageData Model);

  @Nullable
  public DiaryImageData getModel() {
    return mModel;
  }

  @NonNull
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.image_holder; when attachToRoot is true the view is added to root.
    return ViewDataBinding.<ImageHolderBinding>inflateInternal(inflater, R.layout.image_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageHolderBinding>inflateInternal(inflater, R.layout.image_holder, null, false, component);
  }

  public static ImageHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated image_holder layout.
    return (ImageHolderBinding)bind(component, view, R.layout.image_holder);
  }
}
