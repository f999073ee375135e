// Stand-in for the meeting SDK's chat message type (us.zoom.sdk.InMeetingChatMessage); the app
// only names it in a listener method.
package us.zoom.sdk;

public interface InMeetingChatMessage {
}
