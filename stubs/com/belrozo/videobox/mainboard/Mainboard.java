// Stand-in for the meeting SDK's main board (com.belrozo.videobox.mainboard.Mainboard): present
// once the SDK is initialised; a meeting link joins that meeting.
package com.belrozo.videobox.mainboard;

import android.net.Uri;

import com.belrozo.videobox.VideoBoxApp;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class Mainboard {
    private static Mainboard mainboard;

    public static synchronized Mainboard getMainboard() {
        if (mainboard == null && VideoBoxApp.getInstance() != null) {
            mainboard = new Mainboard();
        }
        return mainboard;
    }

    /**
     * Joins the meeting a link names: meeting number "confno", token "tk", display name "uname".
     */
    public void notifyUrlAction(String url) {
        Uri uri = Uri.parse(url);
        ZoomSDK.getInstance().getMeetingService().joinMeeting(VideoBoxApp.getInstance(),
                uri.getQueryParameter("confno"), uri.getQueryParameter("tk"), uri.getQueryParameter("uname"));
    }

    /**
     * The conference side exists while a meeting is being joined or is joined.
     */
    public boolean isSDKConfAppCreated() {
        MeetingStatus status = ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
        return status == MeetingStatus.MEETING_STATUS_CONNECTING || status == MeetingStatus.MEETING_STATUS_INMEETING;
    }
}
