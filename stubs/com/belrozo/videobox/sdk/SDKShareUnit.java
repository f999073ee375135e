// Stand-in for the meeting SDK's screen-share unit (com.belrozo.videobox.sdk.SDKShareUnit): the
// area of a view a shared screen is shown in. With no media here it holds its state only.
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;

public class SDKShareUnit implements IRendererUnit {
    private final long renderer;
    private int viewWidth;
    private int viewHeight;
    private RendererUnitInfo info;
    private RendererUnitInfo destArea;
    private long userId;
    private boolean created;

    public SDKShareUnit(long renderer, int viewWidth, int viewHeight, RendererUnitInfo info) {
        this.renderer = renderer;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.info = info;
    }

    public long getRendererInfo() {
        return renderer;
    }

    public void onCreate() {
        created = true;
    }

    public void onDestroy() {
        created = false;
        userId = 0;
    }

    public void setUser(long userId) {
        this.userId = userId;
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void updateUnitInfo(RendererUnitInfo info, int viewWidth, int viewHeight) {
        this.info = info;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void destAreaChanged(int left, int top, int width, int height) {
        destArea = new RendererUnitInfo(left, top, width, height);
    }
}
