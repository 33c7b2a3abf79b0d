/*
 * Exposes the picker list and the two dialog actions of dialog_emoji_picker as typed fields,
 * filled once in the constructor from views a subclass located. Its static factories either
 * inflate that layout, with or without a parent, or wrap a view already inflated from it. All of
 * them end in the library's inflateInternal or bind for the dialog_emoji_picker id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of dialog_emoji_picker: the mood grid and the dialog actions.
 */
public abstract class DialogEmojiPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAction;

  /**
   * Only the view is held here, and this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView emojiPickerRecyclerview;

  @NonNull
  public final TextView okAction;

  protected DialogEmojiPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, RecyclerView emojiPickerRecyclerview, TextView okAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.emojiPickerRecyclerview = emojiPickerRecyclerview;
    this.okAction = okAction;
  }

  @NonNull
  public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false it only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEmojiPickerBinding>inflateInternal(inflater, R.layout.dialog_emoji_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, and hands component to the new binding.
    return ViewDataBinding.<DialogEmojiPickerBinding>inflateInternal(inflater, R.layout.dialog_emoji_picker, null, false, component);
  }

  public static DialogEmojiPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_emoji_picker layout.
   */
  @Deprecated
  public static DialogEmojiPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the library's binding for this layout is not a subclass of this
    // type.
    return (DialogEmojiPickerBinding)bind(component, view, R.layout.dialog_emoji_picker);
  }
}
