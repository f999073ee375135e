// Stand-in for the meeting SDK's conference UI state (com.belrozo.videobox.confapp.ConfUI).
package com.belrozo.videobox.confapp;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class ConfUI {
    private static ConfUI instance;

    public static synchronized ConfUI getInstance() {
        if (instance == null) {
            instance = new ConfUI();
        }
        return instance;
    }

    private MeetingStatus status() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
    }

    /**
     * True while the meeting is being left.
     */
    public boolean isSDKCleanUpconfing() {
        return status() == MeetingStatus.MEETING_STATUS_DISCONNECTING;
    }

    /**
     * True when no meeting is joined or being joined.
     */
    public boolean isLeaveComplete() {
        return status() == MeetingStatus.MEETING_STATUS_IDLE;
    }

    /**
     * The user whose video is active: the local user, the only one in the meeting; 0 outside one.
     */
    public long getActiveVideo() {
        return status() == MeetingStatus.MEETING_STATUS_INMEETING ? ConfMgr.MY_NODE_ID : 0;
    }
}
