/*
 * Three fixed integer codes named for camera, screen-share and audience uids.
 */
package com.torritra.agora.models;

public class Constant {
    public static final int CAMERA_UID = 1;
    public static final int SCREEN_SHARE_UID = 2;
    public static final int AUDIENCE_UID = 3;
}
