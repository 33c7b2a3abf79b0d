/*
 * A plain carrier whose fields are filled by setters before posting. Only the payload that matches
 * code is set and the others stay null, so a reader should check code before using any getter.
 */
package com.lanletec.mypersonal.diary.Event;

import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.model.TagModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * EventBus event for HomeFragment. Code 1 is a full reload (diaryDataList, tagList), code 2 a tag
 * change (tagString: key 0 added, key 1 removed), code 3 one entry added (key -1) or edited
 * (diaryData).
 */
public class MessageEvent {
    /**
     * Starts at 0 until setCode is called, and the class comment gives 0 no meaning.
     */
    private int code;
    private ArrayList<DiaryData> diaryDataList;
    private ArrayList<TagModel> tagList;
    /**
     * The key is a small integer saying what happened to the TagModel, not a position in a list.
     */
    private HashMap<Integer, TagModel> tagString;
    private HashMap<Integer, DiaryData> diaryData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<DiaryData> getDiaryDataList() {
        return diaryDataList;
    }

    public void setDiaryDataList(ArrayList<DiaryData> diaryDataList) {
        this.diaryDataList = diaryDataList;
    }

    public ArrayList<TagModel> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TagModel> tagList) {
        this.tagList = tagList;
    }

    public HashMap<Integer, TagModel> getTagString() {
        return tagString;
    }

    public void setTagString(HashMap<Integer, TagModel> tagString) {
        this.tagString = tagString;
    }

    public HashMap<Integer, DiaryData> getDiaryData() {
        return diaryData;
    }

    public void setDiaryData(HashMap<Integer, DiaryData> diaryData) {
        this.diaryData = diaryData;
    }
}
