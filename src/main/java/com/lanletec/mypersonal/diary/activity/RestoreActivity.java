/*
 * Shows backup zip files from local storage or from Drive, chosen by the RestoreFrom intent extra,
 * and lets the user restore or delete one. Rows open a dialog with merge and replace choices, both
 * ending in restoreData, while the row's popup menu opens a delete confirmation. fileArrayList is
 * shared by the adapter, both loaders and the delete path. deletedPos carries the chosen index
 * across the possibly asynchronous Drive delete until deleteFromList removes that row. The
 * GetCompleteResponse callbacks feed the same list and the same delete path.
 */
package com.lanletec.mypersonal.diary.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.backup.OnBackupRestore;
import com.lanletec.mypersonal.diary.databinding.ActivityRestoreBinding;
import com.lanletec.mypersonal.diary.databinding.DeleteDialogBinding;
import com.lanletec.mypersonal.diary.databinding.ItemRawLayoutBinding;
import com.lanletec.mypersonal.diary.databinding.RestoreDialogBinding;
import com.lanletec.mypersonal.diary.dialog.CProgressDialog;
import com.lanletec.mypersonal.diary.drivebackup.BackupRestore;
import com.lanletec.mypersonal.diary.model.RestoreModel;
import com.lanletec.mypersonal.diary.model.ToolbarModel;
import com.lanletec.mypersonal.diary.response.GetCompleteResponse;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FilenameUtils;

public class RestoreActivity extends BaseActivity implements GetCompleteResponse {
    ActivityRestoreBinding binding;

    private BackupRestore backupRestore;
    // 1 = restore from drive, 0 = restore from local storage
    int restoreFrom;

    RelativeLayout backuppath;
    CProgressDialog dialog;
    ToolbarModel toolbarModel;
    /**
     * Index of the row being deleted, set in deleteFile and read later by deleteFromList; -1 until
     * a delete starts.
     */
    private int deletedPos = -1;
    /**
     * Created at construction, so the adapter and every callback share this single list object.
     */
    ArrayList<RestoreModel> fileArrayList = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setToolbar() {
        setSupportActionBar(binding.includedToolbar.toolBar);
        toolbarModel = new ToolbarModel();
        toolbarModel.setTitle(getString(R.string.local_restore));
        binding.includedToolbar.setModel(toolbarModel);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_vector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sortDateNewest:

                // A fresh RestoreModel is built only to reach its comparator field; the adapter is
                // then refreshed because it reads this same list.
                Collections.sort(fileArrayList, new RestoreModel().diaryDataComparatorNewFirst);
                binding.listFiles.getAdapter().notifyDataSetChanged();
                break;
            case R.id.sortDateOldest:
                Collections.sort(fileArrayList, new RestoreModel().diaryDataComparatorOldFirst);
                binding.listFiles.getAdapter().notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore);
    }

    @Override
    protected void initMethods() {
        backuppath = findViewById(R.id.backuppath);
        dialog = new CProgressDialog(this);
        backupRestore = new BackupRestore(this);
        // Any other value, including the -1 default when the extra is missing, loads nothing, and
        // the list stays empty.
        restoreFrom = getIntent().getIntExtra("RestoreFrom", -1);

        binding.listFiles.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ListFileAdapter listFileAdapter = new ListFileAdapter(fileArrayList);
        binding.listFiles.setAdapter(listFileAdapter);

        if (restoreFrom == 1) {
            backuppath.setVisibility(View.GONE);
            getDriveBackupList();
            // toolbarModel is created in setToolbar, so this line relies on setToolbar having run
            // before initMethods.
            toolbarModel.setTitle(getString(R.string.remote_restore));
        }
        if (restoreFrom == 0) {
            backuppath.setVisibility(View.VISIBLE);
            listFileFromLocal();
        }


    }

    private void defaultMessageVisiblity() {
        if (fileArrayList.size() > 0) {
            binding.defaultMessage.setVisibility(View.GONE);
        } else {
            binding.defaultMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setOnClicks() {

    }


    private void listFileFromLocal() {
        File file = new File(AppConstant.getLocalFileDir());
        File[] children = file.listFiles();
        // listFiles returns null when the directory is missing or unreadable; the loop is then
        // skipped and the default message is shown.
        if (children != null) {
            for (int i = 0; i < children.length; i++) { // check if the files are .zip or not
                // Only names ending in zip, in any case, are listed, so "Backup.ZIP" is kept while
                // "notes.txt" is skipped.
                if (FilenameUtils.getExtension(children[i].getName()).equalsIgnoreCase("zip")) {
                    RestoreModel model = new RestoreModel();
                    model.setTitle(children[i].getName());
                    model.setPath(children[i].getAbsolutePath());
                    // The raw timestamp is stored next to the formatted date, presumably for the
                    // date comparators used in sorting.
                    model.setTimestamp(children[i].lastModified());
                    model.setDateModified(AppConstant.getFormattedDate(children[i].lastModified(), Constants.FILE_DATE_FORMAT));
                    // Integer division truncates the size: 1536 bytes becomes "1KB" and a 500-byte
                    // file shows "0KB".
                    model.setSize(children[i].length() / 1024 + "KB");
                    fileArrayList.add(model);
                }

            }
        }
        defaultMessageVisiblity();
        // Local files are always shown newest first right after loading, before the user picks a
        // sort.
        Collections.sort(fileArrayList, new RestoreModel().diaryDataComparatorNewFirst);
        binding.listFiles.getAdapter().notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 is handled as a Google sign-in result; other request codes are
            // ignored here.
            case 0:
                ApplicationBase.shareNote = true;
                handleSignIn(data);
                break;
        }
    }

    private void handleSignIn(Intent result) {
        Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result);
        // The account task is passed first, then the raw intent with a callback. Files delivered
        // to getList are appended and the empty message is refreshed, and onSuccess only refreshes
        // that message.
        backupRestore.handleSignInResult(getAccountTask);
        backupRestore.handleSignInResult(result, true, true, null, dialog, new OnBackupRestore() {
            @Override
            public void getList(ArrayList<RestoreModel> allFilesList) {
                fileArrayList.addAll(allFilesList);
                defaultMessageVisiblity();

                binding.listFiles.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void onSuccess(boolean isSuccess) {
                defaultMessageVisiblity();
            }
        });
    }


    private void getDriveBackupList() {
        backupRestore.driveBackupList(dialog, new OnBackupRestore() {
            @Override
            public void getList(ArrayList<RestoreModel> allFilesList) {
                // Drive results are appended in the order BackupRestore delivers them; unlike the
                // local list they are not sorted here.
                fileArrayList.addAll(allFilesList);
                defaultMessageVisiblity();
                binding.listFiles.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSuccess(boolean isSuccess) {

            }
        });
    }


    private void restore(int pos, boolean isMergeData) {
        if (restoreFrom == 1) {
            // Both branches pass the stored path; only the isLocal flag differs, true for the
            // local list and false for Drive.
            restoreData(fileArrayList.get(pos).getPath(), false, isMergeData);
        }
        if (restoreFrom == 0) {
            restoreData(fileArrayList.get(pos).getPath(), true, isMergeData);
        }

    }

    private void restoreData(String path, boolean isLocal, boolean isMergeData) {
        // The result is reported only as a message; the list of backup files is not changed by a
        // restore.
        backupRestore.backupRestore(dialog, isLocal, false, path, isMergeData, new OnBackupRestore() {
            @Override
            public void getList(ArrayList<RestoreModel> allFilesList) {

            }

            @Override
            public void onSuccess(boolean isSuccess) {
                if (isSuccess) {
                    AppConstant.showMessage(RestoreActivity.this, getString(R.string.import_successfully));
                } else {
                    AppConstant.showMessage(RestoreActivity.this, getString(R.string.failed_to_import));
                }
            }
        });
    }


    public void callDialog(int pos) {
        AlertDialog.Builder alertDilog = new AlertDialog.Builder(this);
        DeleteDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.delete_dialog, null, false);
        alertDilog.setView(dialogBinding.getRoot());
        // This local Dialog shadows the progress dialog field inside this method; deleteFile still
        // uses the field.
        Dialog dialog = alertDilog.create();
        // The transparent window background lets the inflated layout's own background and shape
        // show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogBinding.okAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The confirmation is dismissed first, so the progress dialog or the result
                // message appears without it on top.
                deleteFile(pos);

            }
        });
        dialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void callRestoreDialog(int pos) {
        AlertDialog.Builder alertDilogRestore = new AlertDialog.Builder(this);
        RestoreDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.restore_dialog, null, false);
        alertDilogRestore.setView(dialogBinding.getRoot());
        Dialog dialogRestore = alertDilogRestore.create();
        dialogRestore.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRestore.dismiss();
            }
        });

        dialogBinding.mergeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRestore.dismiss();
                // Merge passes true, so the restored backup is combined with existing data.
                restore(pos, true);
            }
        });
        dialogBinding.deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRestore.dismiss();
                // The delete button restores with merging off, so this choice is the non-merging
                // restore and does not delete the backup file.
                restore(pos, false);
            }
        });
        dialogRestore.show();

    }

    private void deleteFile(int pos) {
        // Stored before either branch runs, so deleteFromList removes the right row even when the
        // Drive result arrives later.
        this.deletedPos = pos;
        if (restoreFrom == 1) {
            // The progress dialog is shown only for Drive deletes; a local delete finishes right
            // away on this thread.
            dialog.showDialog();
            deleteFromDrive(pos);
        }
        if (restoreFrom == 0) {
            File file = new File(fileArrayList.get(pos).getPath());
            // File.delete() returns false when the file could not be removed, which leads to the
            // failure message and keeps the row.
            deleteFromList(file.delete());
        }

    }

    private void deleteFromDrive(int pos) {
        backupRestore.deleteFromDrive(dialog, fileArrayList.get(pos).getPath(), new OnBackupRestore() {
            @Override
            public void getList(ArrayList<RestoreModel> allFilesList) {

            }

            @Override
            public void onSuccess(boolean isSuccess) {
                if (isSuccess) {
                    // Only success goes through deleteFromList; a failure shows the same message
                    // here without touching deletedPos or the list.
                    deleteFromList(true);
                } else {
                    AppConstant.showMessage(RestoreActivity.this, getString(R.string.unable_to_delete));
                }
            }
        });
    }

    @Override
    public void getList(ArrayList<RestoreModel> allFilesList) {
        // Dismisses the progress dialog before appending, so the list of results appears with the
        // dialog gone.
        dialog.dismissDialog();
        fileArrayList.addAll(allFilesList);
        binding.listFiles.getAdapter().notifyDataSetChanged();
        defaultMessageVisiblity();


    }


    @Override
    public void getResponse(boolean isSuccess) {
        // Delete results arriving through GetCompleteResponse end in the same path as a local
        // delete.
        deleteFromList(isSuccess);
    }

    private void deleteFromList(boolean isSuccess) {
        if (isSuccess) {
            // deletedPos is an int, so remove(int) drops the row at that index rather than
            // matching an object; it must still be a valid index when this runs.
            fileArrayList.remove(deletedPos);
            binding.listFiles.getAdapter().notifyDataSetChanged();
            AppConstant.showMessage(this, getString(R.string.delete_successfully));
        } else {
            AppConstant.showMessage(this, getString(R.string.unable_to_delete));
        }
    }


    public class ListFileAdapter extends RecyclerView.Adapter<ListFileAdapter.ListFileViewHolder> {
        /**
         * The same object as the activity's fileArrayList, because the constructor stores the
         * reference it is given.
         */
        ArrayList<RestoreModel> fileArrayList;


        public ListFileAdapter(ArrayList<RestoreModel> fileArrayList) {
            this.fileArrayList = fileArrayList;
        }



        @Override
        public int getItemCount() {
            return fileArrayList.size();
        }

        @Override
        public void onBindViewHolder(ListFileViewHolder holder, final int position) {
            // Errors while binding one row are logged so the other rows still bind.
            try {
                holder.binding.fileName.setText(fileArrayList.get(position).getTitle());
                holder.binding.filedate.setText(fileArrayList.get(position).getDateModified());
                holder.binding.fileSize.setText(fileArrayList.get(position).getSize());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public ListFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches item views itself.
            return new ListFileViewHolder(LayoutInflater.from(RestoreActivity.this).inflate(R.layout.item_raw_layout, parent, false));
        }

        public class ListFileViewHolder extends RecyclerView.ViewHolder {


            ItemRawLayoutBinding binding;

            public ListFileViewHolder(View itemView) {
                super(itemView);
                // Glide loads the same database icon once per holder, not on every bind.
                binding = DataBindingUtil.bind(itemView);
                Glide.with(RestoreActivity.this).load(R.drawable.ic_database).into(binding.iconView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the index matches the
                        // current list even after earlier rows were removed.
                        callRestoreDialog(getAdapterPosition());
                    }
                });
                binding.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(RestoreActivity.this, binding.more);
                        popupMenu.inflate(R.menu.popup_menu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Only the delete item is handled; other popup items do nothing.
                                // Returning false leaves the click unconsumed.
                                if (item.getItemId() == R.id.delete) {
                                    callDialog(getAdapterPosition());
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });

            }
        }
    }
}
