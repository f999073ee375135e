// Stand-in for the audio/video engine's event handler (io.agora.rtc.IRtcEngineEventHandler): the
// callbacks the stand-in RtcEngine reports channel events through, on the main looper.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {
    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
        public static final int CLIENT_ROLE_AUDIENCE = 2;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Only totalDuration is kept here; the engine's own RtcStats also reports traffic, bitrate,
     * user count and CPU figures for the call.
     */
    public static class RtcStats {
        // Seconds spent in the channel.
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onConnectionLost() {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }
}
