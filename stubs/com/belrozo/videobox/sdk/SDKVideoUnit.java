// Stand-in for the meeting SDK's video unit (com.belrozo.videobox.sdk.SDKVideoUnit): one video
// area of a view and the user it shows. With no media here it holds its state and draws nothing.
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;

public class SDKVideoUnit implements IRendererUnit {
    private final long renderer;
    private final boolean dummy;
    private int viewWidth;
    private int viewHeight;
    private RendererUnitInfo info;
    private String unitName;
    private int type;
    private long userId;
    private boolean userNameVisible;
    private boolean borderVisible;
    private int backgroundColor;
    private boolean canShowAudioOff;
    private boolean waterMarkVisible;
    private int aspectMode;
    private boolean created;
    private boolean videoRunning;
    private String previewCamera;

    public SDKVideoUnit(long renderer, boolean dummy, int viewWidth, int viewHeight, RendererUnitInfo info) {
        this.renderer = renderer;
        this.dummy = dummy;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.info = info;
    }

    /**
     * The units draw nothing, so there are no default images to load.
     */
    public static void initDefaultResources() {
    }

    public long getRendererInfo() {
        return renderer;
    }

    public void onCreate() {
        created = true;
    }

    public void onDestroy() {
        created = false;
        videoRunning = false;
    }

    public void onIdle() {
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void updateUnitInfo(int viewWidth, int viewHeight, RendererUnitInfo info) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.info = info;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(long userId) {
        this.userId = userId;
        videoRunning = userId != 0;
    }

    public void removeUser() {
        userId = 0;
        videoRunning = false;
    }

    public boolean isMySelf() {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isMyself(userId);
    }

    public void startVideo() {
        videoRunning = userId != 0;
    }

    public void stopVideo(boolean clearRenderer) {
        videoRunning = false;
    }

    public void startPreview(String cameraId) {
        previewCamera = cameraId;
    }

    public void clearRenderer() {
        previewCamera = null;
    }

    public void setUserNameVisible(boolean visible, boolean forceUpdate) {
        userNameVisible = visible;
    }

    public void setBorderVisible(boolean visible) {
        borderVisible = visible;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCanShowAudioOff(boolean canShow) {
        canShowAudioOff = canShow;
    }

    public void setWaterMarkVisible(boolean visible) {
        waterMarkVisible = visible;
    }

    public boolean isWaterMakeVisible() {
        return waterMarkVisible;
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }
}
