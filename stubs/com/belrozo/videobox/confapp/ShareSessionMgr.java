// Stand-in for the meeting SDK's share session (com.belrozo.videobox.confapp.ShareSessionMgr).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.sdk.SDKShareUnit;

public class ShareSessionMgr {
    private long nextHandle = 1;

    ShareSessionMgr() {
    }

    public SDKShareUnit createSDKShareUnit(int viewWidth, int viewHeight, RendererUnitInfo info, int viewId) {
        return new SDKShareUnit(nextHandle++, viewWidth, viewHeight, info);
    }
}
