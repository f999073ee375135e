// Stand-in for the meeting SDK's meeting listener (us.zoom.sdk.MeetingServiceListener).
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode);
}
