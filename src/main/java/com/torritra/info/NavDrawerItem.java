/*
 * Holds one side-menu entry as plain mutable fields, filled one setter at a time and read back
 * through the getters. Unlike SideMenu it is not a Realm object, so it lives only in memory, and
 * setting a field touches no database and needs no transaction. Flags keep the form they arrive
 * in: strings, plus one Integer. Callers therefore test them by text comparison rather than as
 * booleans. Because each entry in headers is itself a NavDrawerItem with its own headers, one
 * entry can carry a submenu of any depth.
 */
package com.torritra.info;

import com.torritra.models.statecall.AppThemeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the side menu, copied by FragmentDrawer.bindDrawerData from the state's side_menu
 * item; headers holds the rows nested under it.
 */
public class NavDrawerItem {

    private String appDefaultSectionId;
    private String appMainTypeId;
    private AppThemeSettings appThemeSettings;
    private String appWidgetId;
    private String customSectionId;
    private String customSectionTypeId;
    private String customWeblinkTypeId;
    /**
     * Stores the very list passed to setGroupId, with no copy, so later changes the caller makes
     * to that list show up here.
     */
    private List<String> groupId;
    /**
     * Null until setHeaders is called, so an item that was never given nested rows returns null
     * rather than an empty list from getHeaders.
     */
    private ArrayList<NavDrawerItem> headers;
    private String iconName;
    private String id;
    private String isInAppBrowser;
    private String isLogin;
    /**
     * Kept as text, so a check against a flag value must use equals, because == on strings
     * compares references, not contents.
     */
    private String isShow;
    /**
     * A boxed Integer rather than a string like the other flags, so it can be null, and unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer isShowOnlyLoggedInUsers;
    private String isTorritraLink;
    private String name;
    private String position;
    private String settings;
    private String surveyId;
    private String url;
    private String widgetDesc;
    private String widgetIconId;
    private String widgetIconName;
    private String widgetName;
    private String widgetType;

    public void setAppDefaultSectionId(String appDefaultSectionId) {
        this.appDefaultSectionId = appDefaultSectionId;
    }

    public String getAppMainTypeId() {
        return appMainTypeId;
    }

    public void setAppMainTypeId(String appMainTypeId) {
        this.appMainTypeId = appMainTypeId;
    }

    public void setAppThemeSettings(AppThemeSettings appThemeSettings) {
        this.appThemeSettings = appThemeSettings;
    }

    public void setAppWidgetId(String appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public String getCustomSectionId() {
        return customSectionId;
    }

    public void setCustomSectionId(String customSectionId) {
        this.customSectionId = customSectionId;
    }

    public String getCustomSectionTypeId() {
        return customSectionTypeId;
    }

    public void setCustomSectionTypeId(String customSectionTypeId) {
        this.customSectionTypeId = customSectionTypeId;
    }

    public void setCustomWeblinkTypeId(String customWeblinkTypeId) {
        this.customWeblinkTypeId = customWeblinkTypeId;
    }

    public void setGroupId(List<String> groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the held list itself, so adding or removing rows through the result changes this
     * item's submenu directly.
     */
    public ArrayList<NavDrawerItem> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<NavDrawerItem> headers) {
        this.headers = headers;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsInAppBrowser() {
        return isInAppBrowser;
    }

    public void setIsInAppBrowser(String isInAppBrowser) {
        this.isInAppBrowser = isInAppBrowser;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public Integer getIsShowOnlyLoggedInUsers() {
        return isShowOnlyLoggedInUsers;
    }

    public void setIsShowOnlyLoggedInUsers(Integer isShowOnlyLoggedInUsers) {
        this.isShowOnlyLoggedInUsers = isShowOnlyLoggedInUsers;
    }

    public void setIsTorritraLink(String isTorritraLink) {
        this.isTorritraLink = isTorritraLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidgetDesc(String widgetDesc) {
        this.widgetDesc = widgetDesc;
    }

    public void setWidgetIconId(String widgetIconId) {
        this.widgetIconId = widgetIconId;
    }

    public void setWidgetIconName(String widgetIconName) {
        this.widgetIconName = widgetIconName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }
}
