// Stand-in for the meeting SDK's video unit options (us.zoom.sdk.MobileRTCVideoUnitRenderInfo).
package us.zoom.sdk;

public class MobileRTCVideoUnitRenderInfo extends MobileRTCRenderInfo {
    public boolean is_username_visible;
    public boolean is_border_visible;
    public boolean is_show_audio_off;
    public int backgroud_color;
    public int aspect_mode;
}
