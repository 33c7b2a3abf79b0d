/*
 * Declares the public view handles and the single DiaryData model variable for the diary row
 * layout, and leaves setModel and the binding logic to a subclass. Each static inflate and bind
 * method ends in the data binding library, which inflates or wraps R.layout.diary_data_row_layout
 * and returns the subclass instance cast back to this type. The overloads without a component
 * argument pass the default binding component.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryData;

public abstract class DiaryDataRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView moodEmotion;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Holds the last model passed to setModel. getModel returns it as is, and it is null until a
   * model is set.
   */
  @Bindable
  protected DiaryData mModel;

  /**
   * Stores the views that the subclass resolved. _localFieldCount sizes the observable slots that
   * the base ViewDataBinding keeps for change listeners.
   */
  protected DiaryDataRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, LinearLayout cardView, TextView day, TextView imageCount,
      TextView locationAddress, ImageView locationIcon, TextView moodEmotion, TextView time,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.cardView = cardView;
    this.day = day;
    this.imageCount = imageCount;
    this.locationAddress = locationAddress;
    this.locationIcon = locationIcon;
    this.moodEmotion = moodEmotion;
    this.time = time;
    this.title = title;
  }

  public abstract void setModel(@Nullable DiaryData model);

  @Nullable
  public DiaryData getModel() {
    return mModel;
  }

  @NonNull
  public static DiaryDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // params, as a list adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiaryDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DiaryDataRowLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diary_data_row_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiaryDataRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return (DiaryDataRowLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diary_data_row_layout, null, false, component);
  }

  public static DiaryDataRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaryDataRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return (DiaryDataRowLayoutBinding)bind(component, view, R.layout.diary_data_row_layout);
  }
}
