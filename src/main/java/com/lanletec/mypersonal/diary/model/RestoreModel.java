/*
 * Describes one backup in a list, with its title, location, modified-date and size texts, and
 * provides two timestamp comparators for sorting such backups.
 */
package com.lanletec.mypersonal.diary.model;

import java.util.Comparator;

/**
 * One backup in the restore list: a local .zip (path = absolute path) or a Drive file (path = its
 * Drive id).
 */
public class RestoreModel {
    private String title;
    private String path;
    /**
     * Set through setTimestamp but has no getter; only the comparators read it, through the
     * private field of the objects they compare.
     */
    private long timestamp;
    private String dateModified;
    private String size;

    /**
     * The arguments are swapped, so timestamps 5 and 9 give Long.compare(9, 5) = 1 and the older
     * backup sorts after the newer one; the comparator uses no state of its own instance.
     */
    public Comparator<RestoreModel> diaryDataComparatorNewFirst = new Comparator<RestoreModel>() {
        @Override
        public int compare(RestoreModel o1, RestoreModel o2) {
            return Long.compare(o2.timestamp, o1.timestamp);
        }
    };

    public Comparator<RestoreModel> diaryDataComparatorOldFirst = new Comparator<RestoreModel>() {
        @Override
        public int compare(RestoreModel o1, RestoreModel o2) {
            return Long.compare(o1.timestamp, o2.timestamp);
        }
    };

    public RestoreModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
