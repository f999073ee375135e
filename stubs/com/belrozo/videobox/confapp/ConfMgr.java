// Stand-in for the meeting SDK's conference manager (com.belrozo.videobox.confapp.ConfMgr): its
// session objects exist only while a meeting is joined.
package com.belrozo.videobox.confapp;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class ConfMgr {
    static final long MY_NODE_ID = 16778240L;
    private static ConfMgr instance;
    private final VideoSessionMgr videoSessionMgr = new VideoSessionMgr();
    private final ShareSessionMgr shareSessionMgr = new ShareSessionMgr();
    private final CmmConfStatus confStatus = new CmmConfStatus();
    private final CmmUserList userList = new CmmUserList();

    public static synchronized ConfMgr getInstance() {
        if (instance == null) {
            instance = new ConfMgr();
        }
        return instance;
    }

    private boolean inMeeting() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    public VideoSessionMgr getVideoObj() {
        return inMeeting() ? videoSessionMgr : null;
    }

    public ShareSessionMgr getShareObj() {
        return inMeeting() ? shareSessionMgr : null;
    }

    public CmmConfStatus getConfStatusObj() {
        return inMeeting() ? confStatus : null;
    }

    public CmmUserList getUserList() {
        return inMeeting() ? userList : null;
    }

    public int getClientWithoutOnHoldUserCount(boolean includeSelf) {
        if (!inMeeting()) {
            return 0;
        }
        return includeSelf ? userList.size() : userList.size() - 1;
    }

    public boolean isWebinarAttendee() {
        return false;
    }

    public boolean isViewOnlyMeeting() {
        return false;
    }
}
