// Stand-in for the meeting SDK's audio controller (us.zoom.sdk.InMeetingAudioController); the app
// only names its microphone error type in a listener method.
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {
    }
}
