package com.lanletec.mypersonal.diary.backup;

import com.lanletec.mypersonal.diary.model.RestoreModel;

import java.util.ArrayList;

/**
 * Answers of BackupRestore, always on the main thread.
 */
public interface OnBackupRestore {
    void onSuccess(boolean isSuccess);

    void getList(ArrayList<RestoreModel> allFilesList);
}
