// Stand-in for the meeting SDK's account options (com.belrozo.videobox.ptapp.PTApp): this plain
// SDK has no customised meeting UI and no watermark.
package com.belrozo.videobox.ptapp;

public class PTApp {
    private static PTApp instance;

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    public boolean isSdkEnableCustomizedUI() {
        return false;
    }

    public boolean isSdkNeedWaterMark() {
        return false;
    }
}
