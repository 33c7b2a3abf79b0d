package com.lanletec.mypersonal.diary.model;

/**
 * One theme colour choice: the style resource that overlays colorPrimary and friends, and the id
 * stored in AppPreferences when it is picked.
 */
public class ColorStyle {
    public int style;
    public int id;

    public ColorStyle(int style, int id) {
        this.style = style;
        this.id = id;
    }
}
