package com.esafirm.imagepicker.model;

/**
 * Stand-in for the esafirm picker's Image (the library is not served here): a picked image, as
 * the path of a readable file holding it.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
