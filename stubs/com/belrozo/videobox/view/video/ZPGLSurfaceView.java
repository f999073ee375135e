// Stand-in for the meeting SDK's GL surface view (com.belrozo.videobox.view.video.ZPGLSurfaceView).
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ZPGLSurfaceView extends GLSurfaceView {
    public ZPGLSurfaceView(Context context) {
        super(context);
    }
}
