package com.lanletec.mypersonal.diary.response;

import com.lanletec.mypersonal.diary.model.RestoreModel;

import java.util.ArrayList;

/**
 * Implemented by an activity that takes Drive results itself: the backup list and the outcome of
 * a delete.
 */
public interface GetCompleteResponse {
    void getList(ArrayList<RestoreModel> allFilesList);

    void getResponse(boolean isSuccess);
}
