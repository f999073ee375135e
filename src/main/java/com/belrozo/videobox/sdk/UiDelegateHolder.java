/*
 * A process-wide holder for a ZoomUIDelegate and an overridden flag, created lazily. Both values
 * only change through their setters.
 */
package com.belrozo.videobox.sdk;

import us.zoom.sdk.ZoomUIDelegate;

public class UiDelegateHolder {
    private static UiDelegateHolder instance;
    /**
     * Starts false and changes only through setOverridden; nothing in this class reads the
     * delegate differently because of it.
     */
    private boolean overridden = false;
    private ZoomUIDelegate uiDelegate;

    public static UiDelegateHolder getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (UiDelegateHolder.class) {
                if (instance == null) {
                    instance = new UiDelegateHolder();
                }
            }
        }
        return instance;
    }

    public boolean isOverridden() {
        return this.overridden;
    }

    public void setOverridden(boolean overridden) {
        this.overridden = overridden;
    }

    public ZoomUIDelegate getUiDelegate() {
        return this.uiDelegate;
    }

    public void setUiDelegate(ZoomUIDelegate zoomUIDelegate) {
        this.uiDelegate = zoomUIDelegate;
    }
}
