/*
 * Turns a layout resource id and its inflated root view into the matching generated binding, and
 * turns a root tag string back into its layout id. getDataBinder first maps the R.layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small internal number. It then checks the view's tag
 * against the single string expected for that layout before constructing the binding. getLayoutId
 * does the reverse through the sKeys map, which is built lazily. A layout missing from
 * INTERNAL_LAYOUT_ID_LOOKUP makes getDataBinder return null, and one missing from sKeys makes
 * getLayoutId return 0.
 */
package com.lanletec.mypersonal.diary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.databinding.ActivityEditViewBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivityMainBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivityPreferenceBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivityReportsListBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivityRestoreBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivitySignInBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ActivityStatisticBindingImpl;
import com.lanletec.mypersonal.diary.databinding.AppBarBindingImpl;
import com.lanletec.mypersonal.diary.databinding.BackupRestoreDialogBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DeleteDialogBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DialogEmojiPickerBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DialogImagePickerBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DialogTagAddBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DialogTagPickerBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DiaryDataRowLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DrawerChildCalandarLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DrawerChildRecyclerviewLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.EmojiHolderBindingImpl;
import com.lanletec.mypersonal.diary.databinding.FragmentEntryBindingImpl;
import com.lanletec.mypersonal.diary.databinding.FragmentHomeBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ImageHolderBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ItemRawLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.ProgressLayoutBindingImpl;
import com.lanletec.mypersonal.diary.databinding.RestoreDialogBindingImpl;
import com.lanletec.mypersonal.diary.databinding.TagDrawerHolderBindingImpl;

import java.util.HashMap;

/**
 * Maps each data-binding layout of the app to its *BindingImpl. A layout's root carries the tag
 * "layout/<name>_0"; the tag is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers for the switch, running from 1 to 26 and never 0, since SparseIntArray.get
   * answers 0 for a key it does not hold.
   */
  private static final int LAYOUT_ACTIVITYEDITVIEW = 1;
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  private static final int LAYOUT_ACTIVITYPREFERENCE = 3;
  private static final int LAYOUT_ACTIVITYREPORTSLIST = 4;
  private static final int LAYOUT_ACTIVITYRESTORE = 5;
  private static final int LAYOUT_ACTIVITYSIGNIN = 6;
  private static final int LAYOUT_ACTIVITYSTATISTIC = 7;
  private static final int LAYOUT_APPBAR = 8;
  private static final int LAYOUT_BACKUPRESTOREDIALOG = 9;
  private static final int LAYOUT_DELETEDIALOG = 10;
  private static final int LAYOUT_DIALOGEMOJIPICKER = 11;
  private static final int LAYOUT_DIALOGIMAGEPICKER = 12;
  private static final int LAYOUT_DIALOGTAGADD = 13;
  private static final int LAYOUT_DIALOGTAGPICKER = 14;
  private static final int LAYOUT_DIARYDATAROWLAYOUT = 15;
  private static final int LAYOUT_DRAWERCHILDCALANDARLAYOUT = 16;
  private static final int LAYOUT_DRAWERCHILDRECYCLERVIEWLAYOUT = 17;
  private static final int LAYOUT_DRAWERHEADERLAYOUT = 18;
  private static final int LAYOUT_EMOJIHOLDER = 19;
  private static final int LAYOUT_FRAGMENTENTRY = 20;
  private static final int LAYOUT_FRAGMENTHOME = 21;
  private static final int LAYOUT_IMAGEHOLDER = 22;
  private static final int LAYOUT_ITEMRAWLAYOUT = 23;
  private static final int LAYOUT_PROGRESSLAYOUT = 24;
  private static final int LAYOUT_RESTOREDIALOG = 25;
  /**
   * The highest number; adding a layout needs a new number here, a put in both tables and a case
   * in the switch.
   */
  private static final int LAYOUT_TAGDRAWERHOLDER = 26;

  /**
   * Sized for the 26 layouts, keyed by R.layout id, with the internal numbers above as values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_edit_view, LAYOUT_ACTIVITYEDITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_preference, LAYOUT_ACTIVITYPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_reports_list, LAYOUT_ACTIVITYREPORTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_restore, LAYOUT_ACTIVITYRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.activity_statistic, LAYOUT_ACTIVITYSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.app_bar, LAYOUT_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.backup_restore_dialog, LAYOUT_BACKUPRESTOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.delete_dialog, LAYOUT_DELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.dialog_emoji_picker, LAYOUT_DIALOGEMOJIPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.dialog_image_picker, LAYOUT_DIALOGIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.dialog_tag_add, LAYOUT_DIALOGTAGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.dialog_tag_picker, LAYOUT_DIALOGTAGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.diary_data_row_layout, LAYOUT_DIARYDATAROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.drawer_child_calandar_layout, LAYOUT_DRAWERCHILDCALANDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.drawer_child_recyclerview_layout, LAYOUT_DRAWERCHILDRECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.drawer_header_layout, LAYOUT_DRAWERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.emoji_holder, LAYOUT_EMOJIHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.fragment_entry, LAYOUT_FRAGMENTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.image_holder, LAYOUT_IMAGEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.item_raw_layout, LAYOUT_ITEMRAWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.restore_dialog, LAYOUT_RESTOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletec.mypersonal.diary.R.layout.tag_drawer_holder, LAYOUT_TAGDRAWERHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home maps to 21 and reaches the fragment_home case, while an id
    // not in the table maps to 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag fails hard for a known layout, rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Case labels are the internal numbers, not R ids, and each case accepts exactly one tag
        // string.
        case  LAYOUT_ACTIVITYEDITVIEW: {
          // equals is called on the expected string, so a tag that is not a String, or differs by
          // any character, never matches and the case throws.
          if ("layout/activity_edit_view_0".equals(tag)) {
            // The binding is built around the given view and component; nothing is inflated here.
            return new ActivityEditViewBindingImpl(component, view);
          }
          // The received tag goes into the message, so a root from the wrong layout can be
          // identified.
          throw new IllegalArgumentException("The tag for activity_edit_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFERENCE: {
          if ("layout/activity_preference_0".equals(tag)) {
            return new ActivityPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTSLIST: {
          if ("layout/activity_reports_list_0".equals(tag)) {
            return new ActivityReportsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTORE: {
          if ("layout/activity_restore_0".equals(tag)) {
            return new ActivityRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATISTIC: {
          if ("layout/activity_statistic_0".equals(tag)) {
            return new ActivityStatisticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistic is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBAR: {
          if ("layout/app_bar_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
        }
        // backup_restore_dialog and restore_dialog are separate layouts; a restore_dialog root
        // passed with the backup_restore_dialog id throws here.
        case  LAYOUT_BACKUPRESTOREDIALOG: {
          if ("layout/backup_restore_dialog_0".equals(tag)) {
            return new BackupRestoreDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for backup_restore_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEDIALOG: {
          if ("layout/delete_dialog_0".equals(tag)) {
            return new DeleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMOJIPICKER: {
          if ("layout/dialog_emoji_picker_0".equals(tag)) {
            return new DialogEmojiPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_emoji_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEPICKER: {
          if ("layout/dialog_image_picker_0".equals(tag)) {
            return new DialogImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGADD: {
          if ("layout/dialog_tag_add_0".equals(tag)) {
            return new DialogTagAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGPICKER: {
          if ("layout/dialog_tag_picker_0".equals(tag)) {
            return new DialogTagPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIARYDATAROWLAYOUT: {
          if ("layout/diary_data_row_layout_0".equals(tag)) {
            return new DiaryDataRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diary_data_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERCHILDCALANDARLAYOUT: {
          if ("layout/drawer_child_calandar_layout_0".equals(tag)) {
            return new DrawerChildCalandarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_child_calandar_layout is invalid. Received: " + tag);
        }
        // A drawer_child_calandar_layout root passed with this layout's id fails the tag check and
        // throws.
        case  LAYOUT_DRAWERCHILDRECYCLERVIEWLAYOUT: {
          if ("layout/drawer_child_recyclerview_layout_0".equals(tag)) {
            return new DrawerChildRecyclerviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_child_recyclerview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERHEADERLAYOUT: {
          if ("layout/drawer_header_layout_0".equals(tag)) {
            return new DrawerHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIHOLDER: {
          if ("layout/emoji_holder_0".equals(tag)) {
            return new EmojiHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTRY: {
          if ("layout/fragment_entry_0".equals(tag)) {
            return new FragmentEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entry is invalid. Received: " + tag);
        }
        // Example: a root tagged layout/fragment_home_0, passed with R.layout.fragment_home, gets
        // 21 from the lookup, lands here and yields a FragmentHomeBindingImpl.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEHOLDER: {
          if ("layout/image_holder_0".equals(tag)) {
            return new ImageHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRAWLAYOUT: {
          if ("layout/item_raw_layout_0".equals(tag)) {
            return new ItemRawLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_raw_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLAYOUT: {
          if ("layout/progress_layout_0".equals(tag)) {
            return new ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTOREDIALOG: {
          if ("layout/restore_dialog_0".equals(tag)) {
            return new RestoreDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_dialog is invalid. Received: " + tag);
        }
        // The last case. A number outside 1 to 26 could come only from a put in the lookup with no
        // case here, and would fall out of the switch to return null.
        case  LAYOUT_TAGDRAWERHOLDER: {
          if ("layout/tag_drawer_holder_0".equals(tag)) {
            return new TagDrawerHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_drawer_holder is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout id this mapper does not hold; null lets a MergedDataBinderMapper move
    // on to any other mapper it holds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The first call here initialises InnerLayoutIdLookup and fills sKeys; getDataBinder alone
    // never triggers that.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/fragment_home_0" returns R.layout.fragment_home, while the bare name
    // "fragment_home" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder, so the string map is built only on the first getLayoutId call; Java's class
   * initialisation rules also make that build happen once, even across threads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder compares against and values are R.layout ids,
     * the reverse of the lookup done there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key must equal the string in the matching switch case; otherwise getLayoutId would
      // accept a tag that getDataBinder then refuses.
      sKeys.put("layout/activity_edit_view_0", com.lanletec.mypersonal.diary.R.layout.activity_edit_view);
      sKeys.put("layout/activity_main_0", com.lanletec.mypersonal.diary.R.layout.activity_main);
      sKeys.put("layout/activity_preference_0", com.lanletec.mypersonal.diary.R.layout.activity_preference);
      sKeys.put("layout/activity_reports_list_0", com.lanletec.mypersonal.diary.R.layout.activity_reports_list);
      sKeys.put("layout/activity_restore_0", com.lanletec.mypersonal.diary.R.layout.activity_restore);
      sKeys.put("layout/activity_sign_in_0", com.lanletec.mypersonal.diary.R.layout.activity_sign_in);
      sKeys.put("layout/activity_statistic_0", com.lanletec.mypersonal.diary.R.layout.activity_statistic);
      sKeys.put("layout/app_bar_0", com.lanletec.mypersonal.diary.R.layout.app_bar);
      sKeys.put("layout/backup_restore_dialog_0", com.lanletec.mypersonal.diary.R.layout.backup_restore_dialog);
      sKeys.put("layout/delete_dialog_0", com.lanletec.mypersonal.diary.R.layout.delete_dialog);
      sKeys.put("layout/dialog_emoji_picker_0", com.lanletec.mypersonal.diary.R.layout.dialog_emoji_picker);
      sKeys.put("layout/dialog_image_picker_0", com.lanletec.mypersonal.diary.R.layout.dialog_image_picker);
      sKeys.put("layout/dialog_tag_add_0", com.lanletec.mypersonal.diary.R.layout.dialog_tag_add);
      sKeys.put("layout/dialog_tag_picker_0", com.lanletec.mypersonal.diary.R.layout.dialog_tag_picker);
      sKeys.put("layout/diary_data_row_layout_0", com.lanletec.mypersonal.diary.R.layout.diary_data_row_layout);
      sKeys.put("layout/drawer_child_calandar_layout_0", com.lanletec.mypersonal.diary.R.layout.drawer_child_calandar_layout);
      sKeys.put("layout/drawer_child_recyclerview_layout_0", com.lanletec.mypersonal.diary.R.layout.drawer_child_recyclerview_layout);
      sKeys.put("layout/drawer_header_layout_0", com.lanletec.mypersonal.diary.R.layout.drawer_header_layout);
      sKeys.put("layout/emoji_holder_0", com.lanletec.mypersonal.diary.R.layout.emoji_holder);
      sKeys.put("layout/fragment_entry_0", com.lanletec.mypersonal.diary.R.layout.fragment_entry);
      sKeys.put("layout/fragment_home_0", com.lanletec.mypersonal.diary.R.layout.fragment_home);
      sKeys.put("layout/image_holder_0", com.lanletec.mypersonal.diary.R.layout.image_holder);
      sKeys.put("layout/item_raw_layout_0", com.lanletec.mypersonal.diary.R.layout.item_raw_layout);
      sKeys.put("layout/progress_layout_0", com.lanletec.mypersonal.diary.R.layout.progress_layout);
      sKeys.put("layout/restore_dialog_0", com.lanletec.mypersonal.diary.R.layout.restore_dialog);
      // The 26th entry, matching the count in INTERNAL_LAYOUT_ID_LOOKUP and the highest internal
      // number.
      sKeys.put("layout/tag_drawer_holder_0", com.lanletec.mypersonal.diary.R.layout.tag_drawer_holder);
    }
  }
}
