/*
 * Pairs a label with an int icon, both set once by the constructor and read through getName and
 * getIcon. The Gson key names matter only if the class is parsed from JSON.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of the "mine" menu: label and drawable resource.
 */
public class MineListData {
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public int icon;

    public MineListData(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
