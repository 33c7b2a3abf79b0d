package com.lanletec.mypersonal.diary.utills;

import java.util.ArrayList;

/**
 * Languages for the language dialog of Settings › Appearance. Nothing opens that dialog, so the
 * app has English only.
 */
public class LanguageList {

    public static ArrayList<String> getLanguageList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("English");
        return list;
    }
}
