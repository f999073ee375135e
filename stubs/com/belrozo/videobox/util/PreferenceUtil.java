// Stand-in for the meeting SDK's preference reader (com.belrozo.videobox.util.PreferenceUtil):
// reads the SDK's own shared preferences.
package com.belrozo.videobox.util;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApp;

public class PreferenceUtil {
    public static boolean readBooleanValue(String key, boolean defaultValue) {
        VideoBoxApp app = VideoBoxApp.getInstance();
        if (app == null) {
            return defaultValue;
        }
        return app.getSharedPreferences("videobox_sdk", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
