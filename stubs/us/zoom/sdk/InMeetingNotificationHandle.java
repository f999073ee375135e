// Stand-in for the meeting SDK's notification handle (us.zoom.sdk.InMeetingNotificationHandle);
// the SDK's MeetingNotificationHelper only holds it.
package us.zoom.sdk;

public interface InMeetingNotificationHandle {
}
