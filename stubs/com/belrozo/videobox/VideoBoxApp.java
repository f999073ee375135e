// Stand-in for the meeting SDK's application object (com.belrozo.videobox.VideoBoxApp): the app
// context the SDK was initialised with, and whether a meeting is ready.
package com.belrozo.videobox;

import android.content.Context;
import android.content.ContextWrapper;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class VideoBoxApp extends ContextWrapper {
    private static VideoBoxApp instance;
    private boolean waitingForMeeting;

    private VideoBoxApp(Context base) {
        super(base);
    }

    /**
     * Called by ZoomSDK.initialize; before it, getInstance returns null.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new VideoBoxApp(context);
        }
    }

    public static VideoBoxApp getInstance() {
        return instance;
    }

    public void setWaitingForMeeting(boolean waiting) {
        this.waitingForMeeting = waiting;
    }

    public boolean isMeetingReady() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    public boolean isSdkMode() {
        return true;
    }
}
