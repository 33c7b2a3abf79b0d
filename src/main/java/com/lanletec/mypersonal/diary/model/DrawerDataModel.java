package com.lanletec.mypersonal.diary.model;

import androidx.databinding.BaseObservable;

/**
 * One drawer row: icon, label, visibility of its child (View.GONE when collapsed) and type
 * (0 tags, 1 date, 2 plain row).
 */
public class DrawerDataModel extends BaseObservable {
    private int icon;
    private String name;
    private int visibility;
    private int type;

    public DrawerDataModel(int icon, String name, int visibility, int type) {
        this.icon = icon;
        this.name = name;
        this.visibility = visibility;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyChange();
    }

    public int getType() {
        return type;
    }
}
