/*
 * Plain holder that pairs a tag's id with its name.
 */
package com.lanletec.mypersonal.diary.model;

/**
 * A tag of the tag master table.
 */
public class TagModel {
    private long tagId;
    private String tagName;

    /**
     * Leaves tagId at 0 and tagName null until the setters are called.
     */
    public TagModel() {
    }

    public TagModel(long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
