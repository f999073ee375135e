// Stand-in for the meeting SDK's renderer unit type (com.belrozo.videobox.confapp.IRendererUnit).
package com.belrozo.videobox.confapp;

public interface IRendererUnit {
    void onGLViewSizeChanged(int width, int height);
}
