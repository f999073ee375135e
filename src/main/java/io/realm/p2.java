/*
 * Declares Realm accessor pairs for a record of section, widget, icon, parent and position fields,
 * visibility flags, a URL and one AppThemeSettings link. Every field is a String except
 * isShowOnlyLoggedInUsers, an Integer, and appThemeSettings, a single linked object; each
 * realmGet$ has a matching realmSet$ taking the same type.
 */
package io.realm;

import com.torritra.models.statecall.AppThemeSettings;

public interface p2 {
    String realmGet$appDefaultSectionId();

    String realmGet$appDefaultSectionName();

    String realmGet$appMainTypeId();

    /**
     * A to-one link to a single AppThemeSettings object, which may be null when none is linked.
     */
    AppThemeSettings realmGet$appThemeSettings();

    String realmGet$appWidgetId();

    String realmGet$bottomPosition();

    String realmGet$customSectionId();

    String realmGet$customSectionTypeId();

    String realmGet$customSectionTypeName();

    String realmGet$customWeblinkTypeId();

    String realmGet$eventId();

    String realmGet$iconId();

    String realmGet$iconName();

    /**
     * id is a String here, unlike the Integer id in Data's
     * com_torritra_models_statecall_DataRealmProxyInterface.
     */
    String realmGet$id();

    String realmGet$isBottom();

    String realmGet$isInAppBrowser();

    String realmGet$isLogin();

    String realmGet$isProfile();

    String realmGet$isShow();

    /**
     * The only Integer field here, while the other is* flags are Strings; unboxing a null result
     * to int throws NullPointerException.
     */
    Integer realmGet$isShowOnlyLoggedInUsers();

    String realmGet$is_torritra_link();

    String realmGet$name();

    String realmGet$parentId();

    /**
     * position and bottomPosition are text, so ordering by them needs a numeric parse first:
     * compared as Strings, "10" sorts before "9".
     */
    String realmGet$position();

    String realmGet$settings();

    String realmGet$url();

    String realmGet$widgetDesc();

    String realmGet$widgetIconId();

    String realmGet$widgetIconName();

    String realmGet$widgetName();

    String realmGet$widgetType();

    void realmSet$appDefaultSectionId(String str);

    void realmSet$appDefaultSectionName(String str);

    void realmSet$appMainTypeId(String str);

    void realmSet$appThemeSettings(AppThemeSettings appThemeSettings);

    void realmSet$appWidgetId(String str);

    void realmSet$bottomPosition(String str);

    void realmSet$customSectionId(String str);

    void realmSet$customSectionTypeId(String str);

    void realmSet$customSectionTypeName(String str);

    void realmSet$customWeblinkTypeId(String str);

    void realmSet$eventId(String str);

    void realmSet$iconId(String str);

    void realmSet$iconName(String str);

    void realmSet$id(String str);

    void realmSet$isBottom(String str);

    void realmSet$isInAppBrowser(String str);

    void realmSet$isLogin(String str);

    void realmSet$isProfile(String str);

    void realmSet$isShow(String str);

    void realmSet$isShowOnlyLoggedInUsers(Integer num);

    void realmSet$is_torritra_link(String str);

    void realmSet$name(String str);

    void realmSet$parentId(String str);

    void realmSet$position(String str);

    void realmSet$settings(String str);

    void realmSet$url(String str);

    void realmSet$widgetDesc(String str);

    void realmSet$widgetIconId(String str);

    void realmSet$widgetIconName(String str);

    void realmSet$widgetName(String str);

    void realmSet$widgetType(String str);
}
