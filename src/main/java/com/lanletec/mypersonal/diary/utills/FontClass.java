package com.lanletec.mypersonal.diary.utills;

import java.util.ArrayList;

/**
 * Font families the platform itself provides, so no font file ships with the app. Each name is
 * passed to Typeface.create as it is.
 */
public class FontClass {

    public static ArrayList<String> fontList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("sans-serif");
        list.add("sans-serif-light");
        list.add("sans-serif-medium");
        list.add("sans-serif-condensed");
        list.add("serif");
        list.add("monospace");
        list.add("casual");
        list.add("cursive");
        return list;
    }
}
