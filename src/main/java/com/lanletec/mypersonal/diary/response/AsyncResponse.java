package com.lanletec.mypersonal.diary.response;

import com.lanletec.mypersonal.diary.model.DiaryData;

import java.util.ArrayList;

/**
 * Receives the entries GetData loaded.
 */
public interface AsyncResponse {
    void getDataList(ArrayList<DiaryData> dataList);
}
