package com.esafirm.imagepicker.model;

/**
 * Stand-in for the esafirm picker's Image (the library is not served here): a picked image with
 * its id, its display name and the path of a readable file holding it.
 */
public class Image {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
