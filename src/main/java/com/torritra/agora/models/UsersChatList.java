/*
 * A mutable record per participant, read by the tile binders and the grid adapter. All fields are
 * public, so the accessors and direct field reads see the same state.
 */
package com.torritra.agora.models;

import android.view.SurfaceView;

public class UsersChatList {
    public SurfaceView surfaceView;
    /**
     * Starts true, so a new participant shows the avatar until video is reported unmuted.
     */
    public boolean isVideoMute = true;
    public boolean isAudioMute;
    public int uid;
    /**
     * An int flag that starts at 0.
     */
    public int isScreenShare = 0;
    public boolean isLocalUser;
    /**
     * The binder shows the raise-hand icon only when this becomes "APPROVED".
     */
    public String raiseHandStatus = "NOT_REQUESTED";

    public String name = "";
    public String company = "";
    public String designation = "";
    public int ownUid;
    public String profileThumb = "";
    public String profileOrignal = "";
    /**
     * May hold a suffix after an underscore; the binder uses the part before it as the account id.
     */
    public String userAccountName;

    public int getIsScreenShare() {
        return isScreenShare;
    }

    public void setIsScreenShare(int isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    public void setVideoMute(boolean videoMute) {
        isVideoMute = videoMute;
    }

    public void setAudioMute(boolean audioMute) {
        isAudioMute = audioMute;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public boolean isVideoMute() {
        return isVideoMute;
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
