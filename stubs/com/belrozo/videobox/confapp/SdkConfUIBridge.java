// Stand-in for the meeting SDK's GL task counter (com.belrozo.videobox.confapp.SdkConfUIBridge).
package com.belrozo.videobox.confapp;

public class SdkConfUIBridge {
    private static int glRunTaskCount;

    public static synchronized void incrementGLRunTaskCount() {
        glRunTaskCount++;
    }

    public static synchronized void decrementGLRunTaskCount() {
        glRunTaskCount--;
    }
}
