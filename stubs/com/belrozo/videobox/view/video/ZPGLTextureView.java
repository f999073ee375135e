// Stand-in for the meeting SDK's GL texture view (com.belrozo.videobox.view.video.ZPGLTextureView):
// a TextureView with a render mode; a render request is honoured by drawing the next frame.
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.view.TextureView;

public class ZPGLTextureView extends TextureView {
    private int renderMode;

    public ZPGLTextureView(Context context) {
        super(context);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void requestRender() {
        invalidate();
    }
}
