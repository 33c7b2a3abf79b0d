package com.lanletec.mypersonal.diary.utills;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.ColorStyle;

import java.util.ArrayList;

/**
 * The theme colours and day/night choices of Settings › Appearance. The id of a ColorStyle is what
 * AppPreferences stores; id 0 (blue) is the default.
 */
public class UIThemeList {

    public static final String DAY = "Light";
    public static final String NIGHT = "Dark";
    public static final String SYSTEM = "System default";

    public static ArrayList<ColorStyle> colorStyles() {
        ArrayList<ColorStyle> list = new ArrayList<>();
        list.add(new ColorStyle(R.style.ThemeBlue, 0));
        list.add(new ColorStyle(R.style.ThemeGreen, 1));
        list.add(new ColorStyle(R.style.ThemeRed, 2));
        list.add(new ColorStyle(R.style.ThemePurple, 3));
        list.add(new ColorStyle(R.style.ThemeOrange, 4));
        return list;
    }

    /**
     * The style for a stored id; an unknown id gives the default blue.
     */
    public static int colorGet(int id) {
        for (ColorStyle colorStyle : colorStyles()) {
            if (colorStyle.id == id)
                return colorStyle.style;
        }
        return R.style.ThemeBlue;
    }

    public static ArrayList<String> getDayNightList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(DAY);
        list.add(NIGHT);
        list.add(SYSTEM);
        return list;
    }

    /**
     * The AppCompatDelegate night mode for a stored day/night choice; anything else is day.
     */
    public static int nightMode(String dayNight) {
        if (NIGHT.equals(dayNight))
            return AppCompatDelegate.MODE_NIGHT_YES;
        if (SYSTEM.equals(dayNight))
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        return AppCompatDelegate.MODE_NIGHT_NO;
    }
}
