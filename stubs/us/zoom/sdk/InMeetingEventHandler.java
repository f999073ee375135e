// Stand-in for the meeting SDK's in-meeting request handler (us.zoom.sdk.InMeetingEventHandler).
package us.zoom.sdk;

public interface InMeetingEventHandler {
    boolean setRegisterWebinarInfo(String name, String email, boolean cancel);
}
