// Stand-in for the meeting SDK's render area (us.zoom.sdk.MobileRTCRenderInfo), in percent of the
// view.
package us.zoom.sdk;

public class MobileRTCRenderInfo {
    public int xPercent;
    public int yPercent;
    public int widthPercent;
    public int heightPercent;
}
