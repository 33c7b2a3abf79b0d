/*
 * Carries one image record between components as a Parcelable; the Parcel constructor reads id,
 * refId and path in the order writeToParcel writes them, so the two methods must change together.
 */
package com.lanletec.mypersonal.diary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored image of an entry: its noteImageData row id, the entry's id and the file path.
 */
public class DiaryImageData implements Parcelable {
    private long id;
    private long refId;
    /**
     * Defaults to "", so a record made with the no-argument constructor has a non-null path until
     * setPath is called; a null path sent through a Parcel still comes back null.
     */
    private String path = "";

    public DiaryImageData() {
    }

    protected DiaryImageData(Parcel in) {
        id = in.readLong();
        refId = in.readLong();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(refId);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiaryImageData> CREATOR = new Creator<DiaryImageData>() {
        @Override
        public DiaryImageData createFromParcel(Parcel in) {
            return new DiaryImageData(in);
        }

        @Override
        public DiaryImageData[] newArray(int size) {
            return new DiaryImageData[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
