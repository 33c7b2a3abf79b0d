/*
 * A typed handle on the emoji holder layout: two ImageViews and a TextView, with no model. The
 * static inflate methods create the tree from the layout resource, bind attaches to a tree that
 * already exists, and the subclass assigns the three view fields through the protected
 * constructor.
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

import com.lanletec.mypersonal.diary.R;

public abstract class EmojiHolderBinding extends ViewDataBinding {
  /**
   * These fields are final, are set once by the constructor, and hold the views found in the
   * inflated tree.
   */
  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView text;

  /**
   * _localFieldCount sizes the base class's table of observed objects. The views arrive already
   * resolved.
   */
  protected EmojiHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emoji, ImageView selected, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
    this.selected = selected;
    this.text = text;
  }

  /**
   * With attachToRoot true and a non-null root, the tree is added to root. Otherwise root only
   * provides layout params.
   */
  @NonNull
  public static EmojiHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root.
   */
  @NonNull
  public static EmojiHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next one let a caller supply a binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static EmojiHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmojiHolderBinding>inflateInternal(inflater, R.layout.emoji_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EmojiHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmojiHolderBinding>inflateInternal(inflater, R.layout.emoji_holder, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from emoji_holder. The result is cast to this
   * type.
   */
  public static EmojiHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmojiHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmojiHolderBinding)bind(component, view, R.layout.emoji_holder);
  }
}
