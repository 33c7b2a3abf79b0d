/*
 * Edits and shows one diary entry as a page inside EditViewActivity's pager, keeping the entry in
 * a DiaryData model that is bound to the layout and written through the content provider. Edits to
 * text, date, time, mood, tags, location and images all lead to saveAndUpdateData, which inserts
 * the row the first time and updates it after that, then posts a MessageEvent so other screens can
 * refresh. Most handlers act on editViewActivity.getCurrentEntryFragment() rather than on this
 * instance, because the pages share the activity's toolbar and only the shown page should change.
 * Images live in a separate table keyed by the entry's row id; a CursorLoader reads them, and the
 * loader is run again after each image compression task finishes. The lifecycle order matters:
 * onAttach stores the context and activity, onCreate picks add or edit mode, onCreateView binds
 * the views and toolbar, and onActivityCreated wires the image pager and starts the first image
 * load.
 */
package com.lanletec.mypersonal.diary.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.Async.ImageCompressionAsyncTask;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.EditTag;
import com.lanletec.mypersonal.diary.Event.MessageEvent;
import com.lanletec.mypersonal.diary.ImagePicker.DefaultCallback;
import com.lanletec.mypersonal.diary.ImagePicker.EasyImage;
import com.lanletec.mypersonal.diary.ItemClick.ImageItemClick;
import com.lanletec.mypersonal.diary.ItemClick.RecyclerClick;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.EditViewModel;
import com.lanletec.mypersonal.diary.adapter.EmojiPickerAdapter;
import com.lanletec.mypersonal.diary.adapter.SlidingImageAdapter;
import com.lanletec.mypersonal.diary.adapter.TagAdapter;
import com.lanletec.mypersonal.diary.databinding.BackupRestoreDialogBinding;
import com.lanletec.mypersonal.diary.databinding.DialogEmojiPickerBinding;
import com.lanletec.mypersonal.diary.databinding.DialogImagePickerBinding;
import com.lanletec.mypersonal.diary.databinding.DialogTagAddBinding;
import com.lanletec.mypersonal.diary.databinding.DialogTagPickerBinding;
import com.lanletec.mypersonal.diary.databinding.FragmentEntryBinding;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.model.DiaryImageData;
import com.lanletec.mypersonal.diary.model.EmojiModel;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.response.GetImagesStringPath;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.Constants;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;
import com.lanletec.mypersonal.diary.utills.UIThemeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EntryFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, EasyPermissions.PermissionCallbacks {
    private static final int RC_CAMERA_AND_STORAGE_PERM = 122;
    private static final int RC_LOCATION_PERM = 123;
    public static String TAG = "EnteryFragment";
    /**
     * Argument key under which newInstance stores the entry and onCreate reads it back; its
     * presence is what selects edit mode over add mode.
     */
    private static String diaryDataKey = "DiaryData";
    private static String imagesDataKey = "DiaryImages";
    AppBarLayout appBar;
    AnimatedVectorDrawable backDrawable;
    private FragmentEntryBinding binding;
    Dialog emojiPickerDialog;
    Dialog placePickerDialog;
    Dialog tagPickerDialog;
    Cursor cursor;
    SqliteOpenHelper dataBaseHelper;
    DatePickerDialog datePickerDialog;
    public DiaryData diaryData;
    EditViewActivity editViewActivity;
    /**
     * Reference to this fragment, set in onCreate, so anonymous callbacks can pass the fragment
     * itself as LoaderCallbacks, where plain this would mean the callback object.
     */
    EntryFragment entryFragment;
    LoaderManager loaderManager;
    Context mContext;
    Dialog mediaDialog;
    /**
     * Database id of the entry. onCreate copies it from the arguments, and for a new entry the
     * first insert in saveAndUpdateData sets it; the image query URI and the tag links both use
     * it.
     */
    long rowId;
    private SlidingImageAdapter slidingImageAdapter;
    AnimatedVectorDrawable tickDrawable;
    TimePickerDialog timePickerDialog;
    Toolbar toolbar;
    View view;
    /**
     * Images of the entry, filled by getImageList. The same list object is handed to
     * SlidingImageAdapter, so it is cleared and refilled in place and the adapter is then
     * notified, rather than being replaced.
     */
    private ArrayList<DiaryImageData> imageList = new ArrayList<>();
    /**
     * Set when new images arrive, so that getImageList saves the entry once the reload ends, which
     * stores the new cover path and image count.
     */
    private boolean imageChanged = false;
    boolean isBack = false;
    /**
     * Whether the entry already has a database row; saveAndUpdateData inserts while it is false
     * and updates once it is true.
     */
    private boolean alreadyAdded = false;
    /**
     * True when the fragment was made without arguments, that is, for a new entry; it selects edit
     * mode, the check icon and whether lists get re-sorted after date changes.
     */
    private boolean isForAdd = false;
    private ArrayList<String> tagStrings = new ArrayList<>();
    Uri idURI = null;
    EditViewModel editViewModel = new EditViewModel();
    /**
     * Set by the text watchers and cleared by saveAndUpdateData; onBack saves on leaving edit mode
     * only when it is set.
     */
    public boolean textChanged = false;

    /**
     * Opens a date picker seeded with the given timestamp; on confirm, only the day changes and
     * the hour and minute are taken from the old timestamp. Example: an entry at 10:30 on 5 March,
     * picking 12 April, gives 12 April 10:30. Seconds and milliseconds are not set, so they keep
     * the values of the moment the date was picked.
     */
    private void callDatePickerDialog(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                try {
                    EntryFragment.this.isBack = true;
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.YEAR, selectedYear);
                    instance.set(Calendar.MONTH, selectedMonth);
                    instance.set(Calendar.DAY_OF_MONTH, selectedDay);
                    // keep the entry's original time of day
                    instance.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    instance.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    // Both the date string and the timestamp are written, so the shown date and
                    // the sort order stay in step with each other.
                    EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setDate(AppConstant.getFormattedDate(instance.getTimeInMillis(), Constants.SIMPLE_DATE_FORMAT));
                    EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setTimestamp(instance.getTimeInMillis());
                    // Saving comes before sortList so that a new entry has a row first; only
                    // existing entries, which are already in the activity's list, are re-sorted.
                    EntryFragment.this.saveAndUpdateData();
                    if (!EntryFragment.this.isForAdd) {
                        EntryFragment.this.editViewActivity.sortList(EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A dialog left open from an earlier tap is closed, so at most one date picker shows at a
        // time.
        DatePickerDialog currentDialog = this.datePickerDialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.datePickerDialog.dismiss();
        }
        DatePickerDialog newDialog = new DatePickerDialog(this.mContext, dateSetListener, year, month, day);
        this.datePickerDialog = newDialog;
        newDialog.show();
    }

    /**
     * Opens a time picker on the entry's hour and minute; on confirm, the year, month and day come
     * from the old timestamp and only the time changes.
     */
    private void callTimePickerDialog(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int selectedMinute) {
                EntryFragment.this.isBack = true;
                Calendar instance = Calendar.getInstance();
                // keep the entry's original date
                instance.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                instance.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                instance.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
                instance.set(Calendar.MINUTE, selectedMinute);
                // Only the timestamp changes here; the stored date string is left as it was, since
                // the day itself does not change.
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setTimestamp(instance.getTimeInMillis());
                EntryFragment.this.saveAndUpdateData();
                if (!EntryFragment.this.isForAdd) {
                    EntryFragment.this.editViewActivity.sortList(EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData);
                }
            }
        };
        TimePickerDialog currentDialog = this.timePickerDialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.timePickerDialog.dismiss();
        }
        // The false argument asks for a 12-hour clock with AM/PM instead of a 24-hour one.
        TimePickerDialog newDialog = new TimePickerDialog(this.mContext, timeSetListener, hour, minute, false);
        this.timePickerDialog = newDialog;
        newDialog.show();
    }

    @AfterPermissionGranted(RC_LOCATION_PERM)
    private void locationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // When fine location is already granted the place dialog opens at once; otherwise a
        // request is made, and on grant the annotation calls this method again, which then takes
        // the first branch.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            callPlacePickerDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), RC_LOCATION_PERM, permissions);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_AND_STORAGE_PERM)
    private void cameraAndStoragePermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Camera and external-storage write are both needed before the image source dialog opens;
        // with either one missing, both are requested together under one code.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            callImagePickerDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_storage), RC_CAMERA_AND_STORAGE_PERM, permissions);
        }
    }

    /**
     * Building the fragment through this method gives it arguments, so onCreate treats it as an
     * existing entry; a fragment made with no arguments starts as a new entry.
     */
    public static EntryFragment newInstance(DiaryData data) {
        EntryFragment fragment = new EntryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(diaryDataKey, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles files returned by EasyImage from the camera or documents. A new entry is saved first
     * so that rowId names a real row before the compression task stores images under it.
     */
    private void onPhotosReturned(List<File> photos) {
        this.imageChanged = true;
        this.isBack = true;
        if (!this.alreadyAdded) {
            saveAndUpdateData();
        }
        try {
            this.binding.progressLayoutInclude.progressLayout.setVisibility(View.VISIBLE);
            // The compression task gets the files and a null image list; the gallery path in
            // onActivityResult passes these the other way round. Its callback reloads images and
            // hides the progress view whatever the success flag says.
            new ImageCompressionAsyncTask(getActivity(), this.rowId, photos, null, new GetImagesStringPath() {
                public void getImage(Boolean success, String path) {
                    // initLoader with id 0 starts a fresh query here because onLoadFinished
                    // destroys loader 0 every time; a loader still alive would just hand back its
                    // old result.
                    EntryFragment.this.loaderManager.initLoader(0, null, EntryFragment.this.entryFragment);
                    EntryFragment.this.binding.progressLayoutInclude.progressLayout.setVisibility(View.GONE);
                }
            }).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Body edits mark the entry changed and refresh the character and word counters; title edits
     * only mark it changed, since the counters cover the body alone.
     */
    private void setEditText() {
        this.binding.bodyET.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EntryFragment.this.textChanged = true;
                EntryFragment.this.refreshCounts();
            }
        });
        this.binding.titleET.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EntryFragment.this.textChanged = true;
            }
        });
    }

    /**
     * The menu can still be empty before it is inflated, so nothing happens then. View mode shows
     * edit, share and print and hides zoom; edit mode does the reverse and resets zoom to
     * unchecked with the zoom-out icon, so the next setZoomInOut call starts by hiding sections.
     */
    private void setMenu(boolean viewMode) {
        if (this.toolbar.getMenu() != null && this.toolbar.getMenu().size() > 0) {
            if (viewMode) {
                this.toolbar.getMenu().findItem(R.id.edit).setVisible(true);
                this.toolbar.getMenu().findItem(R.id.shareNote).setVisible(true);
                this.toolbar.getMenu().findItem(R.id.print).setVisible(true);
                this.toolbar.getMenu().findItem(R.id.zoom_out).setVisible(false);
                return;
            }
            this.toolbar.getMenu().findItem(R.id.edit).setVisible(false);
            this.toolbar.getMenu().findItem(R.id.shareNote).setVisible(false);
            this.toolbar.getMenu().findItem(R.id.print).setVisible(false);
            this.toolbar.getMenu().findItem(R.id.zoom_out).setVisible(true);
            this.toolbar.getMenu().findItem(R.id.zoom_out).setChecked(false);
            this.toolbar.getMenu().findItem(R.id.zoom_out).setIcon(R.drawable.ic_zoom_out);
        }
    }

    /**
     * Works on the fragment passed in, not on this one. The image pager is shown and the app bar
     * expanded only when that fragment has at least one image and show is true; in every other
     * case both are hidden and the bar collapses.
     */
    private void setViewpagerVisiblity(boolean show, EntryFragment fragment) {
        if (fragment.imageList.size() > 0 && show) {
            fragment.binding.viewImagePager.setVisibility(View.VISIBLE);
            fragment.binding.viewImagePagerlayout.setVisibility(View.VISIBLE);
            fragment.appBar.setExpanded(true, true);
            return;
        }
        fragment.binding.viewImagePager.setVisibility(View.GONE);
        fragment.binding.viewImagePagerlayout.setVisibility(View.GONE);
        fragment.appBar.setExpanded(false, true);
    }

    private void refreshCounts() {
        try {
            // Counters are updated only while the activity's pager has paging turned off, which is
            // the state used for edit mode, and only on the page that is shown; any exception is
            // printed and ignored.
            if (this.editViewActivity != null && !this.editViewActivity.binding.viewPager.getPagingEnabled() && this.editViewActivity.getCurrentEntryFragment() != null) {
                this.editViewActivity.getCurrentEntryFragment().binding.charCount.setText("" + this.editViewActivity.getCurrentEntryFragment().binding.bodyET.length());
                this.editViewActivity.getCurrentEntryFragment().binding.wordCount.setText("" + wordcount(this.editViewActivity.getCurrentEntryFragment().binding.bodyET.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // counts space-separated words
    private int wordcount(String text) {
        // A word starts at index 0 when that character is not a space, or at any later index whose
        // character is not a space but whose previous one is. Example: "  hi there" counts at
        // index 2 and index 5, giving 2. An empty string returns 0 because the loop never runs.
        char[] chars = new char[text.length()];
        int count = 0;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            chars[index] = ch;
            // Only the space character separates words, so tabs and line breaks do not: "one\ntwo"
            // gives 1.
            if ((index > 0 && chars[index] != ' ' && chars[index - 1] == ' ') || (chars[0] != ' ' && index == 0)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Posts a code 3 event carrying the entry keyed by its pager position; saveAndUpdateData
     * passes -1 for a newly inserted entry. The map is attached only when the host is
     * EditViewActivity, and the toolbar title is then set to the entry's title.
     */
    public void addAndUpdateDataInMain(int position, DiaryData data) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setCode(3);
        if (getActivity() instanceof EditViewActivity) {
            HashMap<Integer, DiaryData> entryByPosition = new HashMap<>();
            entryByPosition.put(position, data);
            messageEvent.setDiaryData(entryByPosition);
        }
        EventBus.getDefault().post(messageEvent);
        this.toolbar.setTitle(data.getTitle());
    }

    public void addTagDialog(final EditTag.TagAddCallback tagAddCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog layout is inflated without a parent and set as the builder's view; a
        // transparent window background lets the layout draw its own shape.
        final DialogTagAddBinding dialogTagAddBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_tag_add, null, false);
        builder.setView(dialogTagAddBinding.getRoot());
        final Dialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogTagAddBinding.cancelAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        dialogTagAddBinding.okAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The dialog is dismissed before the text is read; the entered name is trimmed, so
                // a name of spaces only counts as empty.
                alertDialog.dismiss();
                String tagName = dialogTagAddBinding.addTagText.getText().toString().trim();
                // The callback only runs for a non-empty name that checkTag does not find, so
                // existing names are not added again.
                if (!tagName.isEmpty() && EntryFragment.this.dataBaseHelper.checkTag(tagName) <= 0) {
                    tagAddCallback.onTagAdd(tagName);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Shows mood choices in a three-column grid with the entry's current mood index preselected;
     * any earlier emoji dialog still showing is closed first.
     */
    public void callEmojiPickerDialog() {
        Dialog dialog = this.emojiPickerDialog;
        if (dialog != null && dialog.isShowing()) {
            this.emojiPickerDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final DialogEmojiPickerBinding dialogEmojiPickerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_emoji_picker, null, false);
        builder.setView(dialogEmojiPickerBinding.getRoot());
        this.emojiPickerDialog = builder.create();
        this.emojiPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final ArrayList<EmojiModel> emojiList = DiaryDataSingaltons.getInstance().getEmojiList();
        dialogEmojiPickerBinding.emojiPickerRecyclerview.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        final EmojiPickerAdapter emojiPickerAdapter = new EmojiPickerAdapter(this.mContext, emojiList, new RecyclerClick() {
            @Override
            public void onItemDeleteClick(ArrayList<Integer> arrayList) {

            }

            public void onClick(int position) {
            }
        });
        emojiPickerAdapter.setSelectedPos(this.diaryData.getMoodEmojidata());
        dialogEmojiPickerBinding.emojiPickerRecyclerview.setAdapter(emojiPickerAdapter);
        dialogEmojiPickerBinding.cancelAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.emojiPickerDialog.dismiss();
            }
        });
        dialogEmojiPickerBinding.okAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.emojiPickerDialog.dismiss();
                EntryFragment.this.emojiPickerDialog.cancel();
                EntryFragment.this.isBack = true;
                // Choosing the "None" mood stores the "Select Mood" placeholder as the name; the
                // icon of the chosen item is stored in every case.
                if ("None".equalsIgnoreCase(emojiList.get(emojiPickerAdapter.getSelectedPos()).getEmojiName())) {
                    EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setMoodName("Select Mood");
                } else {
                    EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setMoodName(emojiList.get(emojiPickerAdapter.getSelectedPos()).getEmojiName());
                }
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setMoodEmoji(emojiList.get(emojiPickerAdapter.getSelectedPos()).getEmojiIcon());
                EntryFragment.this.saveAndUpdateData();
            }
        });
        this.emojiPickerDialog.show();
    }

    /**
     * Each option in the image source dialog sends its click to this fragment's onClick, which
     * closes the dialog and opens the chosen source.
     */
    public void callImagePickerDialog() {
        Dialog dialog = this.mediaDialog;
        if (dialog != null && dialog.isShowing()) {
            this.mediaDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        DialogImagePickerBinding dialogImagePickerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_image_picker, null, false);
        builder.setView(dialogImagePickerBinding.getRoot());
        this.mediaDialog = builder.create();
        this.mediaDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogImagePickerBinding.galleryPicker.setOnClickListener(this);
        dialogImagePickerBinding.cameraPicker.setOnClickListener(this);
        dialogImagePickerBinding.documentPicker.setOnClickListener(this);
        dialogImagePickerBinding.documentPicker.setOnClickListener(this);
        this.mediaDialog.show();
    }

    /**
     * Builds the location dialog from the backup and restore layout, relabelling its buttons with
     * location texts. The remote button clears the location to the "select location" placeholder
     * and saves.
     */
    public void callPlacePickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        BackupRestoreDialogBinding backupRestoreDialogBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.backup_restore_dialog, null, false);
        builder.setView(backupRestoreDialogBinding.getRoot());
        Dialog dialog = this.placePickerDialog;
        if (dialog != null && dialog.isShowing()) {
            this.placePickerDialog.dismiss();
        }
        this.placePickerDialog = builder.create();
        this.placePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        backupRestoreDialogBinding.local.setText(getString(R.string.pick_place));
        backupRestoreDialogBinding.remote.setText(getString(R.string.no_location));
        backupRestoreDialogBinding.title.setText(getString(R.string.select_location));
        backupRestoreDialogBinding.remote.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.placePickerDialog.dismiss();
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setLocationAddress(EntryFragment.this.getString(R.string.select_location));
                EntryFragment.this.saveAndUpdateData();
            }
        });
        backupRestoreDialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.placePickerDialog.dismiss();
            }
        });
        this.placePickerDialog.show();
    }

    public void callTagPickerDialog() {
        // One event with code 2 and one map are shared by every callback in this dialog. Key 0
        // holds the latest added tag and key 1 the latest deleted one, so after one add and one
        // delete each later post carries both.
        final MessageEvent messageEvent = new MessageEvent();
        messageEvent.setCode(2);
        final HashMap<Integer, TagModel> tagChanges = new HashMap<>();
        Dialog dialog = this.tagPickerDialog;
        if (dialog != null && dialog.isShowing()) {
            this.tagPickerDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final DialogTagPickerBinding dialogTagPickerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_tag_picker, null, false);
        builder.setView(dialogTagPickerBinding.getRoot());
        this.tagPickerDialog = builder.create();
        this.tagPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogTagPickerBinding.tagPickerRecyclerview.setLayoutManager(new LinearLayoutManager(this.mContext));
        // Deleting a tag from the list removes it from tagStrings, saves the entry, removes its
        // chip and posts the change; the add and update callbacks do nothing here.
        final TagAdapter tagAdapter = new TagAdapter(getContext(), new TagAdapter.TagItemClickListner() {
            @Override
            public void onAddClick(TagModel tagModel) {

            }

            @Override
            public void onDeleteClick(TagModel tagModel) {
                EntryFragment.this.isBack = true;
                EntryFragment.this.tagStrings.remove(tagModel.getTagName());
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setTagList(EntryFragment.this.tagStrings);
                EntryFragment.this.saveAndUpdateData();
                EntryFragment.this.binding.editTagView.removeTag(tagModel.getTagName());
                tagChanges.put(1, tagModel);
                messageEvent.setTagString(tagChanges);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onUpdateClick(TagModel tagModel) {

            }
        });
        dialogTagPickerBinding.tagPickerRecyclerview.setAdapter(tagAdapter);
        tagAdapter.setSelectedtag(this.tagStrings);
        dialogTagPickerBinding.addTag.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A new tag is written to the tag table at once, posted, added to the shared tag
                // list and marked selected, and the list scrolls to its end. It is linked to the
                // entry only when OK is pressed.
                EntryFragment.this.addTagDialog(new EditTag.TagAddCallback() {
                    public boolean onTagAdd(String tagName) {
                        long tagId = EntryFragment.this.dataBaseHelper.addTagMainInDb(tagName);
                        TagModel tagModel = new TagModel();
                        tagModel.setTagName(tagName.trim());
                        tagModel.setTagId(tagId);
                        tagChanges.put(0, tagModel);
                        messageEvent.setTagString(tagChanges);
                        EventBus.getDefault().post(messageEvent);
                        DiaryDataSingaltons.getTagDataList().add(tagModel);
                        tagAdapter.getSelectedtag().add(tagName);
                        tagAdapter.notifyDataSetChanged();
                        dialogTagPickerBinding.tagPickerRecyclerview.scrollToPosition(tagAdapter.getItemCount() - 1);
                        // This returned value is not read inside addTagDialog.
                        return false;
                    }
                });
            }
        });
        dialogTagPickerBinding.cancelAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.tagPickerDialog.dismiss();
            }
        });
        dialogTagPickerBinding.okAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EntryFragment.this.tagPickerDialog.dismiss();
                // tagStrings now points at the adapter's own selection list rather than a copy;
                // saving stores it on the entry, addAllTagInDb links the tags to rowId, and the
                // chip view is rebuilt from it.
                EntryFragment.this.tagStrings = tagAdapter.getSelectedtag();
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setTagList(EntryFragment.this.tagStrings);
                EntryFragment.this.isBack = true;
                EntryFragment.this.saveAndUpdateData();
                EntryFragment.this.dataBaseHelper.addAllTagInDb(EntryFragment.this.tagStrings, tagAdapter.getTagList(), EntryFragment.this.rowId);
                EntryFragment.this.binding.editTagView.clear();
                EntryFragment.this.binding.editTagView.setTagList(EntryFragment.this.tagStrings);
            }
        });
        this.tagPickerDialog.show();
    }

    /**
     * Acts on the fragment passed in. Passing false gives read-only mode: the keyboard is hidden,
     * bodyETAbove is shown, the text fields and layout are disabled and the tag input field is
     * hidden; passing true reverses each step.
     */
    public void disableAllView(boolean enable, EntryFragment fragment) {
        if (!enable) {
            AppConstant.hideKeyboard(this.editViewActivity);
            fragment.binding.bodyETAbove.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.bodyETAbove.setVisibility(View.GONE);
        }
        fragment.binding.bodyET.setEnabled(enable);
        fragment.binding.titleET.setEnabled(enable);
        fragment.binding.parentLayout.setEnabled(enable);
        if (enable) {
            fragment.binding.editTagView.editText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.editTagView.editText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds imageList from the cursor; ids arrive as strings and are parsed, and a
     * NumberFormatException stops the method and is printed, while other exceptions are not caught
     * here.
     */
    public void getImageList(Cursor cursor) {
        try {
            this.imageList.clear();
            if (cursor.moveToFirst()) {
                while (true) {
                    DiaryImageData diaryImageData = new DiaryImageData();
                    diaryImageData.setPath(cursor.getString(cursor.getColumnIndex(SqliteOpenHelper.IMAGE_PATH)));
                    diaryImageData.setId(Long.parseLong(cursor.getString(cursor.getColumnIndex(SqliteOpenHelper.IMAGE_ID))));
                    diaryImageData.setRefId(Long.parseLong(cursor.getString(cursor.getColumnIndex(SqliteOpenHelper.NOTE_ID))));
                    this.imageList.add(diaryImageData);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            // After the refill the adapter is told, the image count is stored on both this
            // fragment's model and the shown page's model, the pager goes back to the first image,
            // and the counter reads 1 of the total.
            this.slidingImageAdapter.notifyDataSetChanged();
            setViewpagerVisiblity(true, this);
            this.diaryData.setImageCount(this.imageList.size());
            this.editViewActivity.getCurrentEntryFragment().diaryData.setImageCount(this.editViewActivity.getCurrentEntryFragment().imageList.size());
            this.editViewActivity.getCurrentEntryFragment().binding.viewImagePager.setCurrentItem(0);
            this.binding.imageCount.setText("1/" + this.diaryData.getImageCount());
            // A save follows only when new images caused this reload, so plain reloads do not
            // write to the database.
            if (this.imageChanged) {
                saveAndUpdateData();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up view mode for an existing entry and edit mode for a new one. The loader manager is
     * created here, before any image load, because the image callbacks and the loader calls below
     * depend on it.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.loaderManager = LoaderManager.getInstance(this);
        if (this.isForAdd) {
            setAppBar(false, false, this, false, true);
        } else {
            setAppBar(true, false, this, false, true);
        }
        this.binding.bodyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done hides the keyboard and then returns false, so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Tapping an image opens FullImageActivity with the shown page's images, the tapped
        // position and the entry id; request code 502 brings the deletions back to
        // onActivityResult.
        this.slidingImageAdapter = new SlidingImageAdapter(getActivity(), this.imageList, 1, new ImageItemClick() {
            public void onClick(int position) {
                EntryFragment.this.startActivityForResult(new Intent(EntryFragment.this.getActivity(), FullImageActivity.class).putExtra("ImageList", EntryFragment.this.editViewActivity.getCurrentEntryFragment().imageList).putExtra("ImagePosition", position).putExtra("DiaryId", EntryFragment.this.editViewActivity.getCurrentEntryFragment().rowId), 502);
            }
        });
        this.binding.viewImagePager.setAdapter(this.slidingImageAdapter);
        this.binding.viewImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            // The counter is set while scrolling; position is the page at the left edge, so "2/5"
            // means the second of five images.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EntryFragment.this.editViewActivity.getCurrentEntryFragment().binding.imageCount.setText("" + (position + 1) + "/" + EntryFragment.this.editViewActivity.getCurrentEntryFragment().imageList.size());
            }

            public void onPageSelected(int position) {
            }
        });
        // Only existing entries have a row whose images can be loaded; their "None" mood and empty
        // location are swapped for placeholders before the model is bound.
        if (!this.isForAdd) {
            if ("None".equalsIgnoreCase(this.diaryData.getMoodName())) {
                this.diaryData.setMoodName("Select Mood");
            }
            if (this.diaryData.getLocationAddress().isEmpty()) {
                this.diaryData.setLocationAddress(getString(R.string.select_location));
            }
            this.loaderManager.initLoader(0, null, this);
        }
        setEditText();
        setTagStrings();
        // The model is bound last, so the placeholders set above are the values shown.
        this.binding.setModel(this.diaryData);
    }

    /**
     * Handles three possible results in turn: gallery picks through ImagePicker, camera or
     * document picks through EasyImage, and deletions coming back from FullImageActivity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (ImagePicker.shouldHandle(requestCode, resultCode, intent)) {
            List<Image> images = ImagePicker.getImages(intent);
            this.imageChanged = true;
            this.isBack = true;
            // A new entry is saved first so that rowId is set before the images are compressed and
            // stored under it.
            if (!this.alreadyAdded) {
                saveAndUpdateData();
            }
            try {
                if (this.rowId > -1) {
                    this.binding.progressLayoutInclude.progressLayout.setVisibility(View.VISIBLE);
                    new ImageCompressionAsyncTask(getActivity(), this.rowId, null, images, new GetImagesStringPath() {
                        public void getImage(Boolean success, String path) {
                            EntryFragment.this.loaderManager.initLoader(0, null, EntryFragment.this.entryFragment);
                            EntryFragment.this.binding.progressLayoutInclude.progressLayout.setVisibility(View.GONE);
                        }
                    }).execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When taking a photo is cancelled, the file EasyImage made for it is deleted so no empty
        // file remains.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, getActivity(), new DefaultCallback() {
            public void onCanceled(EasyImage.ImageSource imageSource, int type) {
                if (imageSource == EasyImage.ImageSource.CAMERA_IMAGE) {
                    File photo = EasyImage.lastlyTakenButCanceledPhoto(EntryFragment.this.getActivity());
                    if (photo != null) {
                        photo.delete();
                    }
                }
            }

            public void onImagePickerError(Exception exc, EasyImage.ImageSource imageSource, int type) {
                exc.printStackTrace();
            }

            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource imageSource, int type) {
                EntryFragment.this.onPhotosReturned(imageFiles);
            }
        });
        // 502 is the request code used to open FullImageActivity.
        if (requestCode == 502 && resultCode == Activity.RESULT_OK) {
            this.isBack = true;
            // Positions are applied in the order given, each one against the list as already
            // shortened by the earlier removals, and the counter is refreshed after each removal.
            ArrayList<Integer> deletedPositions = intent.getIntegerArrayListExtra("DeletedPosList");
            for (int index = 0; index < deletedPositions.size(); index++) {
                this.editViewActivity.getCurrentEntryFragment().imageList.remove(deletedPositions.get(index).intValue());
                this.editViewActivity.getCurrentEntryFragment().binding.viewImagePager.getAdapter().notifyDataSetChanged();
                this.editViewActivity.getCurrentEntryFragment().binding.imageCount.setText("" + (this.editViewActivity.getCurrentEntryFragment().binding.viewImagePager.getCurrentItem() + 1) + "/" + this.editViewActivity.getCurrentEntryFragment().imageList.size());
            }
            this.editViewActivity.getCurrentEntryFragment().diaryData.setImageCount(this.editViewActivity.getCurrentEntryFragment().imageList.size());
            // The first remaining image becomes the entry's cover path; when none remain the path
            // is cleared and the pager is hidden, because setViewpagerVisiblity hides it for an
            // empty list.
            if (this.imageList.size() > 0) {
                this.editViewActivity.getCurrentEntryFragment().diaryData.setImagePath(this.editViewActivity.getCurrentEntryFragment().imageList.get(0).getPath());
            } else {
                this.editViewActivity.getCurrentEntryFragment().diaryData.setImagePath("");
                setViewpagerVisiblity(true, this);
            }
            saveAndUpdateData();
        }
    }

    /**
     * The cast means this fragment must be hosted by EditViewActivity; any other host makes it
     * throw a ClassCastException.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.editViewActivity = (EditViewActivity) getActivity();
    }

    public void onBack(boolean showAd) {
        if (this.editViewActivity.binding != null) {
            // Paging turned off means the page is in edit mode, so back returns it to view mode:
            // paging comes back on, the shown page switches with the icon animation, and the text
            // is saved only if it changed.
            if (!this.editViewActivity.binding.viewPager.getPagingEnabled()) {
                this.editViewActivity.binding.viewPager.setPagingEnabled(!this.editViewActivity.binding.viewPager.getPagingEnabled());
                EditViewActivity activity = this.editViewActivity;
                setAppBar(true, true, activity.adapter.getFragment(activity.binding.viewPager.getCurrentItem()), false, true);
                if (this.textChanged) {
                    saveAndUpdateData();
                }
                this.isBack = false;
                if (showAd) {
                    this.editViewActivity.BackPressedAd();
                }
            } else if (this.isForAdd) {
                if (Objects.requireNonNull(this.binding.bodyET.getText()).toString().length() > 0 || Objects.requireNonNull(this.binding.titleET.getText()).toString().length() > 0) {
                    saveAndUpdateData();
                }
                this.editViewActivity.BackPressedAd();
            } else {
                this.editViewActivity.BackPressedAd();
            }
        }
    }

    public void onClick(View view) {
        // Each source in the image dialog first closes that dialog and sets
        // ApplicationBase.shareNote before starting the picker; EasyImage requests use code 105.
        switch (view.getId()) {
            case R.id.cameraPicker:
                this.mediaDialog.cancel();
                ApplicationBase.shareNote = true;
                EasyImage.openCameraForImage(this, 105);
                return;
            case R.id.datePickerSet:
            case R.id.datePickerSetTV:
                callDatePickerDialog(this.diaryData.getTimestamp());
                return;
            case R.id.documentPicker:
                this.mediaDialog.cancel();
                ApplicationBase.shareNote = true;
                EasyImage.openDocuments(this, 105);
                return;
            case R.id.galleryPicker:
                this.mediaDialog.cancel();
                ApplicationBase.shareNote = true;
                // The gallery picker opens in folder mode, with images only and no camera tile,
                // themed from the UI theme saved in preferences.
                ImagePicker.create(this).folderMode(true).toolbarFolderTitle("Folder").toolbarImageTitle("Tap to select").toolbarArrowColor(Color.WHITE).includeVideo(false).showCamera(false).theme(UIThemeList.colorGet(new AppPreferences(getContext()).getUITheme())).start();
                return;
            case R.id.selectEmoji:
            case R.id.selectEmojiTv:
                callEmojiPickerDialog();
                return;
            case R.id.takePic:
            case R.id.takePicTV:
                cameraAndStoragePermission();
                return;
            case R.id.timePickerSet:
            case R.id.timePickerSetTV:
                callTimePickerDialog(this.diaryData.getTimestamp());
                return;
            default:
                return;
        }
    }

    /**
     * onAttach runs before this, so mContext is already set when the database helper is built.
     * Arguments mean an existing entry with a row; no arguments means a new entry, given the
     * current time, today's date, mood index 0 and placeholders for location and mood.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.editViewActivity == null) {
            this.editViewActivity = (EditViewActivity) getActivity();
        }
        this.entryFragment = this;
        setHasOptionsMenu(true);
        this.dataBaseHelper = new SqliteOpenHelper(this.mContext);
        if (getArguments() != null) {
            this.diaryData = getArguments().getParcelable(diaryDataKey);
            DiaryData data = this.diaryData;
            if (data != null) {
                this.rowId = data.getId();
                // An entry with no tag list keeps the empty list made at field creation, so
                // tagStrings is not null.
                this.tagStrings = this.diaryData.getTagList() != null ? this.diaryData.getTagList() : this.tagStrings;
            }
            this.alreadyAdded = true;
            this.isForAdd = false;
            return;
        }
        this.diaryData = new DiaryData();
        this.alreadyAdded = false;
        this.isForAdd = true;
        this.diaryData.setTimestamp(System.currentTimeMillis());
        this.diaryData.setLocationAddress("Select location");
        this.diaryData.setMoodName("Select Mood");
        this.diaryData.setMoodEmoji(0);
        this.diaryData.setDate(AppConstant.getFormattedDate(System.currentTimeMillis(), Constants.SIMPLE_DATE_FORMAT));
    }

    /**
     * Asks for the images of this entry by adding rowId to the image URI, sorted by the image id
     * column; the loader id and bundle are not used.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this.mContext, ContentUris.withAppendedId(RequestProvider.CONTENT_IMAGE_URI, this.rowId), null, null, null, SqliteOpenHelper.IMAGE_ID);
    }

    /**
     * A new entry starts in edit mode, so its menu gets the edit-mode items; an existing one gets
     * the view-mode items.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (this.isForAdd) {
            setMenu(false);
        } else {
            setMenu(true);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * The toolbar belongs to the activity and is shared by every page, while the app bar is this
     * page's own; setToolbar needs the toolbar, so it is assigned first.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_entry, viewGroup, false);
        if (getActivity() instanceof EditViewActivity) {
            this.toolbar = this.editViewActivity.binding.toolbar;
            this.appBar = this.binding.appBar;
        }
        setToolbar();
        setOnClicks();
        this.view = this.binding.getRoot();
        return this.view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The loader is destroyed once its result is used, so the next initLoader(0) call runs a new
     * query instead of returning this result again.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            getImageList(cursor);
        }
        this.loaderManager.destroyLoader(0);
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * When the user has chosen never to be asked again, the request can no longer show, so a
     * dialog pointing to the app settings is shown.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsDenied: " + requestCode + perms);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: " + requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Copies the shown page's title and body into its model, sets the first image as the cover
     * path, then inserts or updates the row and posts the change. Any exception is printed and
     * ignored; the return value is the model, or null if reading it failed.
     */
    public DiaryData saveAndUpdateData() {
        SplashActivity.isRated = true;
        this.textChanged = false;
        DiaryData data = null;
        try {
            data = this.editViewActivity.getCurrentEntryFragment().diaryData;
            data.setTitle(this.editViewActivity.getCurrentEntryFragment().binding.titleET.getText().toString());
            data.setBody(this.editViewActivity.getCurrentEntryFragment().binding.bodyET.getText().toString());
            if (this.editViewActivity.getCurrentEntryFragment().imageList.size() > 0) {
                data.setImagePath(this.editViewActivity.getCurrentEntryFragment().imageList.get(0).getPath());
            }
            // The mood is stored as its index (dataContentValue), so the shown model keeps the
            // "Select Mood" placeholder for no mood.
            if (!this.alreadyAdded) {
                // The insert returns the new row's URI and parseId reads the id from its last
                // segment; the event is posted only for an id of zero or more, with -1 as the
                // position.
                this.rowId = ContentUris.parseId(this.mContext.getContentResolver().insert(RequestProvider.CONTENT_URI, this.dataBaseHelper.dataContentValue(data)));
                data.setId(this.editViewActivity.getCurrentEntryFragment().rowId);
                if (this.rowId >= 0) {
                    addAndUpdateDataInMain(-1, data);
                }
                this.alreadyAdded = true;
            } else {
                // Updates the row whose NOTE_ID equals the shown page's rowId, then posts the
                // change with the pager's current position so the matching list item can be
                // replaced.
                this.mContext.getContentResolver().update(RequestProvider.CONTENT_URI, this.dataBaseHelper.dataContentValue(data), SqliteOpenHelper.NOTE_ID + " = ?", new String[]{String.valueOf(this.editViewActivity.getCurrentEntryFragment().rowId)});
                addAndUpdateDataInMain(this.editViewActivity.viewPager.getCurrentItem(), data);
            }
            this.isBack = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * viewMode chooses read-only or editing, animateIcon plays the back or check animation on the
     * navigation icon, focusBody picks which field gets focus, and moveCursor chooses between
     * AppConstant.cursorPos and keeping the body's selection end.
     */
    public void setAppBar(boolean viewMode, boolean animateIcon, EntryFragment fragment, boolean focusBody, boolean moveCursor) {
        setViewpagerVisiblity(viewMode, fragment);
        if (viewMode) {
            fragment.binding.charWordCount.setVisibility(View.GONE);
            // Entering view mode brings back the sections that setZoomInOut may have hidden, so a
            // zoomed edit session does not stay zoomed.
            if (fragment.binding.otherLayout.getVisibility() == View.GONE || fragment.binding.dataTimeLayout.getVisibility() == View.GONE) {
                fragment.binding.otherLayout.setVisibility(View.VISIBLE);
                fragment.binding.dataTimeLayout.setVisibility(View.VISIBLE);
                fragment.binding.titleLayout.setVisibility(View.VISIBLE);
                fragment.binding.bodyHeader.setVisibility(View.VISIBLE);
            }
            disableAllView(false, fragment);
            if (animateIcon) {
                this.toolbar.setNavigationIcon(this.backDrawable);
                this.backDrawable.start();
            }
        } else {
            fragment.binding.charWordCount.setVisibility(View.VISIBLE);
            disableAllView(true, fragment);
            if (moveCursor) {
                AppConstant.cursorPos(fragment.binding.bodyET);
                AppConstant.cursorPos(fragment.binding.titleET);
            } else {
                // Without moveCursor, the selection collapses to its end point, so the cursor
                // stays where it was.
                fragment.binding.bodyET.setSelection(fragment.binding.bodyET.getSelectionEnd());
            }
            if (!focusBody) {
                fragment.binding.titleET.requestFocus();
            } else {
                fragment.binding.bodyET.requestFocus();
            }
            if (animateIcon) {
                this.toolbar.setNavigationIcon(this.tickDrawable);
                this.tickDrawable.start();
            }
            refreshCounts();
        }
        setMenu(viewMode);
    }

    /**
     * Routes the date, time, image and mood buttons and their text labels to onClick.
     */
    protected void setOnClicks() {
        this.binding.datePickerSet.setOnClickListener(this);
        this.binding.datePickerSetTV.setOnClickListener(this);
        this.binding.timePickerSet.setOnClickListener(this);
        this.binding.timePickerSetTV.setOnClickListener(this);
        this.binding.takePic.setOnClickListener(this);
        this.binding.takePicTV.setOnClickListener(this);
        this.binding.selectEmoji.setOnClickListener(this);
        this.binding.selectEmojiTv.setOnClickListener(this);
    }

    public void setTagStrings() {
        // Tags are read again from the database by entry id, replacing any list taken from the
        // arguments. Adding a tag from the tag view opens the picker dialog instead of adding the
        // typed text, and deleting from the view does nothing.
        this.tagStrings = this.dataBaseHelper.getAllTagById(this.diaryData.getId());
        this.binding.editTagView.setContext(getActivity());
        this.binding.editTagView.setTagAddCallBack(new EditTag.TagAddCallback() {
            public boolean onTagAdd(String tagName) {
                EntryFragment.this.callTagPickerDialog();
                return true;
            }
        });
        this.binding.editTagView.setTagDeletedCallback(new EditTag.TagDeletedCallback() {
            public void onTagDelete(String tagName) {
            }
        });
        this.binding.editTagView.setTagList(this.tagStrings);
        this.binding.editTagView.setClickable(false);
    }

    public void setToolbar() {
        // The animated drawables are kept for setAppBar to play later; the static icon shown first
        // depends on whether the entry is new.
        this.backDrawable = (AnimatedVectorDrawable) getActivity().getDrawable(R.drawable.ic_check_animatable);
        this.tickDrawable = (AnimatedVectorDrawable) getActivity().getDrawable(R.drawable.ic_back_animatable);
        if (this.isForAdd) {
            this.toolbar.setNavigationIcon(R.drawable.ic_check_vector);
        } else {
            this.toolbar.setNavigationIcon(R.drawable.ic_back_vector);
        }
        // Each page makes the shared toolbar the action bar again and puts its own navigation
        // listener on it.
        this.editViewActivity.setSupportActionBar(this.toolbar);
        this.editViewActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Every page sets this listener on the one toolbar, so the tap goes to the page
                // shown, as the back key does.
                EntryFragment fragment = EntryFragment.this.editViewActivity.getCurrentEntryFragment();
                (fragment != null ? fragment : EntryFragment.this).onBack(false);
            }
        });
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * An unchecked zoom item means the full layout is shown, so this call hides the title, header,
     * details and date sections and shows the zoom-in icon; a checked one brings them back. The
     * checked state flips at the end, so calls alternate.
     */
    public void setZoomInOut() {
        MenuItem zoomItem = this.toolbar.getMenu().findItem(R.id.zoom_out);
        if (!zoomItem.isChecked()) {
            zoomItem.setIcon(R.drawable.ic_zoom_in);
            this.editViewActivity.getCurrentEntryFragment().binding.titleLayout.setVisibility(View.GONE);
            this.editViewActivity.getCurrentEntryFragment().binding.bodyHeader.setVisibility(View.GONE);
            this.editViewActivity.getCurrentEntryFragment().binding.otherLayout.setVisibility(View.GONE);
            this.editViewActivity.getCurrentEntryFragment().binding.dataTimeLayout.setVisibility(View.GONE);
        } else {
            zoomItem.setIcon(R.drawable.ic_zoom_out);
            this.editViewActivity.getCurrentEntryFragment().binding.titleLayout.setVisibility(View.VISIBLE);
            this.editViewActivity.getCurrentEntryFragment().binding.bodyHeader.setVisibility(View.VISIBLE);
            this.editViewActivity.getCurrentEntryFragment().binding.otherLayout.setVisibility(View.VISIBLE);
            this.editViewActivity.getCurrentEntryFragment().binding.dataTimeLayout.setVisibility(View.VISIBLE);
        }
        zoomItem.setChecked(!zoomItem.isChecked());
    }

    public void shareNote(String entryTitle, String entryBody) {
        // The text is built from the shown page's fields, not from the parameters. Example: title
        // "Trip" and body "Day one" give the label, then ":Trip", two line breaks and "Day one";
        // the label is left out when the fragment is not attached.
        String title = this.editViewActivity.getCurrentEntryFragment().binding.titleET.getText().toString();
        StringBuilder builder = new StringBuilder();
        if (getActivity() != null) {
            builder.append(getString(R.string.title_note));
        }
        StringBuilder shareText = builder.append(":").append(title + "\n\n").append(this.editViewActivity.getCurrentEntryFragment().binding.bodyET.getText().toString());
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (DiaryImageData imageData : this.editViewActivity.getCurrentEntryFragment().imageList) {
            File file = new File(imageData.getPath());
            // From Android N on, file URIs cannot be handed to other apps, so each image gets a
            // content URI from the app's FileProvider; older versions use the file URI directly.
            imageUris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this.editViewActivity, "com.lanletec.mypersonal.diary.provider", file) : Uri.fromFile(file));
        }
        // With images the intent sends multiple items of any type with read and write grants;
        // without them it is a plain text share.
        Intent intent = imageUris.size() > 0 ? new Intent(Intent.ACTION_SEND_MULTIPLE) : new Intent(Intent.ACTION_SEND);
        if (imageUris.size() > 0) {
            intent.setType("*/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        if (imageUris.size() > 0) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }

    /**
     * Turns a geocoding message into the entry's location: what equal to 1 means the address is in
     * the message data under "address", and any other value stores the "select location"
     * placeholder; the shown page's entry is then saved.
     */
    private class GeocoderHandler extends Handler {
        private GeocoderHandler() {
        }

        public void handleMessage(Message message) {
            String address;
            if (message.what != 1) {
                address = EntryFragment.this.getString(R.string.select_location);
            } else {
                address = message.getData().getString("address");
            }
            EntryFragment.this.editViewActivity.getCurrentEntryFragment().diaryData.setLocationAddress(address);
            EntryFragment.this.isBack = true;
            EntryFragment.this.saveAndUpdateData();
        }
    }
}
