/*
 * Holds typed references to the restore screen's views. It also offers static factories that
 * either inflate activity_restore or wrap a view already inflated from it. The constructor stores
 * the views a subclass located and registers the bindings of the two included layouts as children
 * of this one. Every factory ends in the library's inflateInternal or bind for the
 * activity_restore id.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

/**
 * Binding of activity_restore: the toolbar and progress includes, the backup folder row, the
 * list of backups and the empty message.
 */
public abstract class ActivityRestoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backuppath;

  @NonNull
  public final TextView defaultMessage;

  @NonNull
  public final AppBarBinding includedToolbar;

  /**
   * This class only holds the list view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listFiles;

  /**
   * This field holds the include's binding rather than a raw view, so the progress views are
   * reached through that object.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayoutInclude;

  protected ActivityRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backuppath, TextView defaultMessage, AppBarBinding includedToolbar,
      RecyclerView listFiles, ProgressLayoutBinding progressLayoutInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backuppath = backuppath;
    this.defaultMessage = defaultMessage;
    this.includedToolbar = includedToolbar;
    // Marks the toolbar binding as contained in this one, so its rebind requests pass up to this
    // binding instead of being scheduled on their own.
    setContainedBinding(this.includedToolbar);
    this.listFiles = listFiles;
    this.progressLayoutInclude = progressLayoutInclude;
    setContainedBinding(this.progressLayoutInclude);
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The root supplies layout params, and when attachToRoot is true
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRestoreBinding>inflateInternal(inflater, R.layout.activity_restore, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the component overload inflates with a null root and attachToRoot false, so
    // the tree is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRestoreBinding>inflateInternal(inflater, R.layout.activity_restore, null, false, component);
  }

  public static ActivityRestoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_restore layout.
   */
  @Deprecated
  public static ActivityRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding the library creates for activity_restore extends this
    // class.
    return (ActivityRestoreBinding)bind(component, view, R.layout.activity_restore);
  }
}
