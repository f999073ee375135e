/*
 * Collects constants, three mutable static flags and five small getters, and reads or writes no
 * storage itself. The stored-value keys are grouped by login, profile, device, event, and rooms
 * and calls, and their strings must not change. A value saved under an old spelling would no
 * longer be found. The getters return either a fixed action string or a JVM system property, and
 * the flags are state that lasts for the process and is shared by every class that touches them.
 */
package com.torritra.helper;

import com.torritra.api.ApiClient;

/**
 * Keys of the values GeneralHelper keeps in the app's one preferences file, the font names
 * GeneralHelper.getTypeface takes, and a few app-wide settings and flags.
 */
public class Utility {

    // Login state and the user's account
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String LOGIN_TYPE = "login_type";
    public static final String IS_SOCIAL_LOGIN = "is_social_login";
    public static final String IS_OTP_LOGIN = "is_otp_login";
    public static final String OTP_TYPE = "otp_type";
    public static final String OTP_ID_TYPE = "otp_id_type";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * TOKEN and ACCESS_TOKEN are separate keys, so a value saved under one is never read through
     * the other.
     */
    public static final String TOKEN = "token";
    public static final String API_KEY = "api_key";
    public static final String API_AUTHORIZATION = "api_authorization";
    public static final String KEY_PRELOAD_PRIMARY = "preload_primary";
    public static final String KEY_PRELOAD_SECONDARY = "preload_secondary";
    public static final String USER_CONSENT_DATA = "user_consent_data";
    public static final String KEY_USER_ACCOUNT = "user_account";

    // The user's profile
    public static final String ID = "id";
    /**
     * USER_ID and ID are distinct keys, "user_id" and "id", and each holds its own value.
     */
    public static final String USER_ID = "user_id";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String EMAIL = "email";
    public static final String PHONE = "phone";
    public static final String PHONE_CODE = "phone_code";
    public static final String DESIGNATION = "designation";
    public static final String ORGANISATION_NAME = "organisation_name";
    public static final String COUNTRY = "country";
    public static final String STATE = "state";
    public static final String CITY = "city";
    public static final String GENDER = "gender";
    public static final String ABOUT = "about";
    public static final String LOOKING_FOR = "looking_for";
    public static final String OFFERING = "offering";
    public static final String INDUSTRY = "industry";
    public static final String ACTIVITY_LEVEL = "activity_level";
    public static final String USER_ROLE = "user_role";
    public static final String NEXT = "next";
    public static final String ONBOARDING_DONE = "onboarding_done";
    public static final String IS_BLOCKED = "is_blocked";
    public static final String IS_EMAIL_VERIFIED = "is_email_verified";
    public static final String IS_PHONE_VERIFIED = "is_phone_verified";
    public static final String IS_PROFILE_UPDATED = "is_profile_updated";
    public static final String IS_PROFILE_SKIPPED = "is_profile_skipped";
    public static final String PROFILE_THUMB_IMAGE = "profile_thumb";
    public static final String PROFILE_ORIGINAL = "profile_original";
    public static final String PROFILE_PATH_KEY = "profile_path";
    public static final String USER_WEBSITE = "user_website";
    public static final String USER_LINKEDIN = "user_linkedin";
    public static final String USER_TWITTER = "user_twitter";
    public static final String USER_FACEBOOK = "user_facebook";
    public static final String USER_INSTAGRAM = "user_instagram";
    public static final String USER_PROFILE_DATA = "user_profile_data";
    public static final String USER_LANGUAGE = "user_language";
    public static final String USER_TAGS = "user_tags";
    public static final String USER_TIMEZONE = "user_timezone";

    // The device
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_NAME = "device_name";
    public static final String APP_VERSION = "app_version";
    public static final String IP = "ip";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    /** Sent as the device_type of every request; a value, not a key. */
    public static final String DEVICE_TYPE = "android";

    // The event and its settings
    public static final String EVENT_ID = "event_id";
    public static final String ORGANISER_ID = "organiser_id";
    public static final String THEME_COLOR = "theme_color";
    public static final String THEME_TEXT_COLOR = "theme_text_color";
    public static final String STATUS_BAR_COLOR = "status_bar_color";
    /**
     * Despite the KEY suffix, this is only the key under which a format is kept, not a format
     * pattern.
     */
    public static final String DATE_FORMAT_KEY = "date_format";
    public static final String SHOW_POWERED_BY = "show_powered_by";
    public static final String POWERED_BY_LOGO_URL = "powered_by_logo_url";
    public static final String GDPR_ENABLED = "gdpr_enabled";
    public static final String CHANGE_EVENT_ENABLED = "change_event_enabled";
    public static final String ASK_ANONYMOUSLY = "ask_anonymously";
    public static final String KEY_FILES_FOLDER = "files_folder";
    public static final String STATIC_CONTROL_SESSION = "static_control_session";
    public static final String SOCKET_ENABLED = "socket_enabled";
    /**
     * This is a separate stored value from SOCKET_ENABLED, so setting one leaves the other
     * unchanged.
     */
    public static final String SOCKET_CONNECT_FLAG = "socket_connect_flag";

    // Rooms, lounges and calls
    public static final String SLOT_ID = "slot_id";
    public static final String AGORA_JOIN_ID = "agora_join_id";
    /**
     * The lounge join id and the plain join id are kept under different keys, so a lounge and a
     * room keep their own ids.
     */
    public static final String LOUNGE_AGORA_JOIN_ID = "lounge_agora_join_id";
    public static final String LOUNGE_CHANNEL_ID = "lounge_channel_id";
    public static final String LOUNGE_CHANNEL_USER_ID = "lounge_channel_user_id";
    public static final String LOUNGE_USER_ID = "lounge_user_id";
    public static final String LOUNGE_USER_TYPE = "lounge_user_type";
    public static final String LOUNGE_SOURCE_ID = "lounge_source_id";
    public static final String LOUNGE_SOURCE_TYPE = "lounge_source_type";
    public static final String LOUNGE_CALL_FLAG = "lounge_call_flag";
    public static final String LOUNGE_SCREEN_OPEN = "lounge_screen_open";
    public static final String CALL_RUNNING = "call_running";
    public static final String SCREEN_SHARE_AVAILABLE = "screen_share_available";
    public static final String ROOM_STATE_FLAG = "room_state_flag";
    public static final String ROOM_STATE_PRIMARY = "room_state_primary";
    public static final String ROOM_STATE_SECONDARY = "room_state_secondary";
    /**
     * The keys with the PREF_ prefix are stored values like every other key here, and the prefix
     * is part of the constant name only.
     */
    public static final String PREF_STAGE_JOINED = "stage_joined";
    public static final String PREF_BREAKOUT_JOINED = "breakout_joined";
    public static final String PREF_BREAKOUT_ROOM_ID = "breakout_room_id";
    public static final String PREF_BREAKOUT_CHANNEL_ID = "breakout_channel_id";

    /** The action a list passes to its screen's result callback to have one row refreshed. */
    public static final String REFRESH_ACTION = "refresh";

    // Font family names for GeneralHelper.getTypeface
    public static final String FONT_REGULAR = "sans-serif";
    /**
     * These are Android font family names. Together with FONT_REGULAR and SECONDARY_FONT they give
     * a light, regular, medium and black weight of the same sans-serif family.
     */
    public static final String FONT_SEMI_BOLD = "sans-serif-medium";
    public static final String FONT_BOLD = "sans-serif-black";
    public static final String SECONDARY_FONT = "sans-serif-light";

    // Addresses on the event server (ApiClient.BASE_URL, a setting)
    public static final String FILES_BASE_URL = ApiClient.BASE_URL;
    /**
     * Both constants take ApiClient.BASE_URL when Utility is first loaded, so they always hold the
     * same address.
     */
    public static final String IMAGE_BASE_PATH = ApiClient.BASE_URL;

    // Upload state shared by the feed and contest uploads
    public static boolean feedVideoUploadFailed = false;
    /**
     * These flags start false and are plain statics rather than stored values. They reset when the
     * process ends, and any class can change them without synchronisation.
     */
    public static boolean contestVideoUploadFailed = false;
    public static boolean isVideoUploading = false;

    /** The intent action whose broadcast makes a call or room leave screen sharing. */
    public static String broadcastACTION() {
        // Each call returns the same literal. A sender and a receiver match only if both use this
        // method or the identical string.
        return "com.torritra.thinkbig2021.STOP_SCREEN_SHARE";
    }

    /** The video engine's app id: the system property "agora.app.id". */
    public static String agoraAppID() {
        // When the property is unset, the empty default is returned rather than null, so callers
        // see "" and not an exception.
        return System.getProperty("agora.app.id", "");
    }

    /** The meeting SDK's key, secret and domain: the system properties "zoom.app.key", ... */
    public static String zoomAppKey() {
        // Like agoraAppID, this reads a JVM system property and answers "" when it is absent.
        return System.getProperty("zoom.app.key", "");
    }

    /**
     * This comes from a different property than zoomAppKey, so the two can be set independently.
     */
    public static String zoomAppKeySecret() {
        return System.getProperty("zoom.app.secret", "");
    }

    /**
     * An unset domain gives an empty string, the same as the other getters.
     */
    public static String zoomWebDomain() {
        return System.getProperty("zoom.web.domain", "");
    }
}
