/*
 * Describes one side-menu entry as it arrives in the state response. Gson fills the fields from
 * the keys in @SerializedName and Realm persists the object. Only getters are offered, so values
 * change only when a newer response is stored. Entries nest through headers, a RealmList of
 * SideMenu, so one entry can hold a whole submenu, which Realm stores as linked objects. Every
 * flag is a string except isShowOnlyLoggedInUsers, which is an Integer and may be null; string
 * flags must be compared with equals.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SideMenu extends RealmObject {
    @SerializedName("appDefaultSectionId")
    @Expose
    private String appDefaultSectionId;
    @SerializedName("appMainTypeId")
    @Expose
    private String appMainTypeId;
    @SerializedName("appThemeSettings")
    @Expose
    private AppThemeSettings appThemeSettings;
    @SerializedName("appWidgetId")
    @Expose
    private String appWidgetId;
    @SerializedName("customSectionId")
    @Expose
    private String customSectionId;
    @SerializedName("customSectionTypeId")
    @Expose
    private String customSectionTypeId;
    @SerializedName("custom_weblink_type_id")
    @Expose
    private String customWeblinkTypeId;
    /**
     * Self-referencing list: each nested entry is another SideMenu with its own headers, so code
     * walking the menu has to recurse, and Gson leaves it null when the key is missing.
     */
    @SerializedName("headers")
    @Expose
    private RealmList<SideMenu> headers;
    @SerializedName("iconName")
    @Expose
    private String iconName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isInAppBrowser")
    @Expose
    private String isInAppBrowser;
    @SerializedName("isLogin")
    @Expose
    private String isLogin;
    @SerializedName("isShow")
    @Expose
    private String isShow;
    /**
     * Integer rather than string, so a missing key gives null, and unboxing that to an int throws
     * NullPointerException.
     */
    @SerializedName("isShowOnlyLoggedInUsers")
    @Expose
    private Integer isShowOnlyLoggedInUsers;
    /**
     * The field and its getter keep the snake_case key name, so getIs_torritra_link is the
     * accessor for this value.
     */
    @SerializedName("is_torritra_link")
    @Expose
    private String is_torritra_link;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as text, so ordering entries by it needs a numeric parse first; compared as strings,
     * "10" sorts before "9".
     */
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("settings")
    @Expose
    private String settings;
    @SerializedName("surveyId")
    @Expose
    private String surveyId;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("widgetDesc")
    @Expose
    private String widgetDesc;
    @SerializedName("widgetIconId")
    @Expose
    private String widgetIconId;
    @SerializedName("widgetIconName")
    @Expose
    private String widgetIconName;
    @SerializedName("widgetName")
    @Expose
    private String widgetName;
    @SerializedName("widgetType")
    @Expose
    private String widgetType;

    public String getAppDefaultSectionId() {
        return appDefaultSectionId;
    }

    public String getAppMainTypeId() {
        return appMainTypeId;
    }

    public AppThemeSettings getAppThemeSettings() {
        return appThemeSettings;
    }

    public String getAppWidgetId() {
        return appWidgetId;
    }

    public String getCustomSectionId() {
        return customSectionId;
    }

    public String getCustomSectionTypeId() {
        return customSectionTypeId;
    }

    public String getCustomWeblinkTypeId() {
        return customWeblinkTypeId;
    }

    public RealmList<SideMenu> getHeaders() {
        return headers;
    }

    public String getIconName() {
        return iconName;
    }

    public String getId() {
        return id;
    }

    public String getIsInAppBrowser() {
        return isInAppBrowser;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getIsShow() {
        return isShow;
    }

    public Integer getIsShowOnlyLoggedInUsers() {
        return isShowOnlyLoggedInUsers;
    }

    public String getIs_torritra_link() {
        return is_torritra_link;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getSettings() {
        return settings;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getUrl() {
        return url;
    }

    public String getWidgetDesc() {
        return widgetDesc;
    }

    public String getWidgetIconId() {
        return widgetIconId;
    }

    public String getWidgetIconName() {
        return widgetIconName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public String getWidgetType() {
        return widgetType;
    }
}
