/*
 * A typed handle on the diary entry screen: an app bar with a collapsing toolbar, title and body
 * EditTexts, character and word count labels, date and time picker rows, an emoji selector, a tag
 * editor, a photo row with an image pager, and an included progress layout binding. It also holds
 * a slot for a DiaryData model. The static inflate methods create the tree from fragment_entry,
 * and bind attaches to an existing tree. The subclass passes every resolved view to the protected
 * constructor and implements setModel.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanletec.mypersonal.diary.EditTag;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryData;

public abstract class FragmentEntryBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so references taken from this
   * binding stay valid for its lifetime.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This EditText and titleET are the two text inputs on the screen. The count labels charCount
   * and wordCount are plain TextViews, and this class does not update them.
   */
  @NonNull
  public final EditText bodyET;

  @NonNull
  public final FrameLayout bodyETAbove;

  @NonNull
  public final TextView bodyHeader;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final LinearLayout charWordCount;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout dataTimeLayout;

  @NonNull
  public final ImageView datePickerSet;

  @NonNull
  public final TextView datePickerSetTV;

  /**
   * The tag editor is a custom EditTag view from this app rather than a platform widget.
   */
  @NonNull
  public final EditTag editTagView;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * This is the binding of the included progress layout, not a plain view. It is linked to this
   * binding in the constructor.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayoutInclude;

  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final ImageView selectEmoji;

  @NonNull
  public final TextView selectEmojiTv;

  @NonNull
  public final FrameLayout selectTag;

  @NonNull
  public final ImageView takePic;

  @NonNull
  public final LinearLayout takePicLayout;

  @NonNull
  public final TextView takePicTV;

  @NonNull
  public final ImageView timePickerSet;

  @NonNull
  public final TextView timePickerSetTV;

  @NonNull
  public final EditText titleET;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView viewImage;

  /**
   * The ViewPager that pages entry images. viewImagePagerlayout is its container and imageCount is
   * a label next to it.
   */
  @NonNull
  public final ViewPager viewImagePager;

  @NonNull
  public final FrameLayout viewImagePagerlayout;

  @NonNull
  public final TextView wordCount;

  /**
   * Holds the model that getModel returns. Only the subclass's setModel writes it, and it stays
   * null until setModel is called.
   */
  @Bindable
  protected DiaryData mModel;

  /**
   * The parameters are in alphabetical order of field name, and the subclass must pass the
   * resolved views in that same order. Swapping two views of the same type would compile but bind
   * the wrong view.
   */
  protected FragmentEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, EditText bodyET, FrameLayout bodyETAbove, TextView bodyHeader,
      LinearLayout bodyLayout, TextView charCount, LinearLayout charWordCount,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout dataTimeLayout,
      ImageView datePickerSet, TextView datePickerSetTV, EditTag editTagView, TextView imageCount,
      LinearLayout otherLayout, LinearLayout parentLayout,
      ProgressLayoutBinding progressLayoutInclude, RelativeLayout rootlayout,
      ImageView selectEmoji, TextView selectEmojiTv, FrameLayout selectTag, ImageView takePic,
      LinearLayout takePicLayout, TextView takePicTV, ImageView timePickerSet,
      TextView timePickerSetTV, EditText titleET, LinearLayout titleLayout, ImageView viewImage,
      ViewPager viewImagePager, FrameLayout viewImagePagerlayout, TextView wordCount) {
    // The base constructor runs first, so the fields below are null until their assignments
    // execute.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bodyET = bodyET;
    this.bodyETAbove = bodyETAbove;
    this.bodyHeader = bodyHeader;
    this.bodyLayout = bodyLayout;
    this.charCount = charCount;
    this.charWordCount = charWordCount;
    this.collapsingToolbar = collapsingToolbar;
    this.dataTimeLayout = dataTimeLayout;
    this.datePickerSet = datePickerSet;
    this.datePickerSetTV = datePickerSetTV;
    this.editTagView = editTagView;
    this.imageCount = imageCount;
    this.otherLayout = otherLayout;
    this.parentLayout = parentLayout;
    this.progressLayoutInclude = progressLayoutInclude;
    // Registers the included progress binding as contained by this one, so its rebinding is driven
    // from this parent. It must follow the field assignment, because it reads the field.
    setContainedBinding(this.progressLayoutInclude);
    this.rootlayout = rootlayout;
    this.selectEmoji = selectEmoji;
    this.selectEmojiTv = selectEmojiTv;
    this.selectTag = selectTag;
    this.takePic = takePic;
    this.takePicLayout = takePicLayout;
    this.takePicTV = takePicTV;
    this.timePickerSet = timePickerSet;
    this.timePickerSetTV = timePickerSetTV;
    this.titleET = titleET;
    this.titleLayout = titleLayout;
    this.viewImage = viewImage;
    this.viewImagePager = viewImagePager;
    this.viewImagePagerlayout = viewImagePagerlayout;
    this.wordCount = wordCount;
  }

  public abstract void setModel(@Nullable DiaryData model);

  /**
   * Returns the stored model without copying it. Changes made through the returned object affect
   * the same instance the binding holds.
   */
  @Nullable
  public DiaryData getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
   * root only supplies layout params.
   */
  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view has no parent layout params until it is added to a
   * container.
   */
  @NonNull
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next one accept an explicit binding component instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEntryBinding>inflateInternal(inflater, R.layout.fragment_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEntryBinding>inflateInternal(inflater, R.layout.fragment_entry, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from fragment_entry. The result is cast to this
   * type.
   */
  public static FragmentEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the fragment_entry layout using the given component.
   */
  @Deprecated
  public static FragmentEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEntryBinding)bind(component, view, R.layout.fragment_entry);
  }
}
