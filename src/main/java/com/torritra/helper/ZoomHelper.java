package com.torritra.helper;

import android.app.Activity;

import us.zoom.sdk.ZoomSDK;

/**
 * Joins a session's meeting through the meeting SDK (initialised by the caller); the SDK reports
 * the meeting's status to its MeetingServiceListeners.
 */
public class ZoomHelper {
    private static ZoomHelper instance;

    public static synchronized ZoomHelper getInstance() {
        if (instance == null) {
            instance = new ZoomHelper();
        }
        return instance;
    }

    /** Joins the meeting under the display name; the SDK's result code. */
    public int joinMeeting(Activity activity, String meetingNumber, String token, String displayName) {
        return ZoomSDK.getInstance().getMeetingService().joinMeeting(activity, meetingNumber, token, displayName);
    }
}
