package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AppThemeGeneralSettings extends RealmObject {
    @SerializedName("theme_color")
    @Expose
    private String themeColor;
    @SerializedName("change_event_enabled")
    @Expose
    private String changeEventEnabled;
    @SerializedName("status_bar_color")
    @Expose
    private String statusBarColor;

    public String getThemeColor() {
        return themeColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getChangeEventEnabled() {
        return changeEventEnabled;
    }
}
