/*
 * Exposes the title, the two choices and the cancel action of backup_restore_dialog as typed final
 * fields, set once by the constructor from views a subclass found. Static factories inflate the
 * layout, with or without a parent, or wrap an already inflated view. All of them end in the
 * library's inflateInternal or bind for backup_restore_dialog.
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
 * Binding of backup_restore_dialog: a title and two choices, whose texts the callers set.
 */
public abstract class BackupRestoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView local;

  @NonNull
  public final TextView remote;

  @NonNull
  public final TextView title;

  /**
   * The order is cancelAction, local, remote, title. All four are TextViews, so a misordered call
   * still compiles but puts views in the wrong fields.
   */
  protected BackupRestoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, TextView local, TextView remote, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.local = local;
    this.remote = remote;
    this.title = title;
  }

  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the tree is added to root; with false it
    // only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackupRestoreDialogBinding>inflateInternal(inflater, R.layout.backup_restore_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, and component is handed to the new binding.
    return ViewDataBinding.<BackupRestoreDialogBinding>inflateInternal(inflater, R.layout.backup_restore_dialog, null, false, component);
  }

  public static BackupRestoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated backup_restore_dialog layout.
   */
  @Deprecated
  public static BackupRestoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout to this type.
    return (BackupRestoreDialogBinding)bind(component, view, R.layout.backup_restore_dialog);
  }
}
