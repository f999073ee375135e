/*
 * Holds the event's general theme values, parsed by Gson from the keys named in @SerializedName
 * and stored by Realm as a RealmObject. Every value, colours included, is kept as a string.
 * Turning one into a colour int or a date pattern is left to the code that reads it, which must
 * also cope with null when a key was absent from the response.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Only getters are exposed, so these values change only when a newer response is parsed and
 * stored.
 */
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
    @SerializedName("date_format")
    @Expose
    private String dateFormat;
    /**
     * The doubled n in the key matches the JSON field name; changing the string here stops Gson
     * from filling this value.
     */
    @SerializedName("side_pannel_bg_color")
    @Expose
    private String sidePannelBgColor;
    @SerializedName("logo_pannel_bg_color")
    @Expose
    private String logoPannelBgColor;
    @SerializedName("navigation_icon_color")
    @Expose
    private String navigationIconColor;
    @SerializedName("theme_text_color")
    @Expose
    private String themeTextColor;
    @SerializedName("show_powered_by")
    @Expose
    private String showPoweredBy;
    @SerializedName("powered_by_logo_url")
    @Expose
    private String poweredByLogoUrl;
    @SerializedName("powered_by_logo_color")
    @Expose
    private String poweredByLogoColor;

    public String getThemeColor() {
        return themeColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getChangeEventEnabled() {
        return changeEventEnabled;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getSidePannelBgColor() {
        return sidePannelBgColor;
    }

    public String getLogoPannelBgColor() {
        return logoPannelBgColor;
    }

    public String getNavigationIconColor() {
        return navigationIconColor;
    }

    public String getThemeTextColor() {
        return themeTextColor;
    }

    public String getShowPoweredBy() {
        return showPoweredBy;
    }

    public String getPoweredByLogoUrl() {
        return poweredByLogoUrl;
    }

    public String getPoweredByLogoColor() {
        return poweredByLogoColor;
    }
}
