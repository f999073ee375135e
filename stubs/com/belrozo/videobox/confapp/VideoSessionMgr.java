// Stand-in for the meeting SDK's video session (com.belrozo.videobox.confapp.VideoSessionMgr):
// creates and destroys video units, each known by its renderer handle.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.sdk.SDKVideoUnit;

import java.util.HashMap;
import java.util.Map;

public class VideoSessionMgr {
    private final Map<Long, SDKVideoUnit> units = new HashMap<>();
    private long nextHandle = 1;

    VideoSessionMgr() {
    }

    public SDKVideoUnit createVideoUnit(boolean dummy, int viewWidth, int viewHeight, RendererUnitInfo info, int viewId) {
        SDKVideoUnit unit = new SDKVideoUnit(nextHandle++, dummy, viewWidth, viewHeight, info);
        units.put(unit.getRendererInfo(), unit);
        return unit;
    }

    public void destroyVideoUnit(SDKVideoUnit unit) {
        units.remove(unit.getRendererInfo());
        unit.onDestroy();
    }

    public void setAspectMode(long renderer, int aspectMode) {
        SDKVideoUnit unit = units.get(renderer);
        if (unit != null) {
            unit.setAspectMode(aspectMode);
        }
    }

    /**
     * The camera id a preview starts on: the first camera.
     */
    public String getDefaultCameraToUse() {
        return "0";
    }

    /**
     * The active video follows the speaker; no user is picked by hand.
     */
    public boolean isManualMode() {
        return false;
    }

    public long getSelectedUser() {
        return 0;
    }
}
