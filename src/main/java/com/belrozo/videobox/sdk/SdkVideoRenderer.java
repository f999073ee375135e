/*
 * A VideoRenderer whose GL callbacks reach the base renderer only while the SDK conference app
 * exists and is not cleaning up; each callback then calls an empty hook. beginGlTask requests one
 * render and raises a shared GL task count through SdkConfUIBridge. The next callback that reaches
 * the base class lowers that count once through endGlTask, and the rendering flag keeps the count
 * balanced. The class also records the surface size for getWidth and getHeight.
 */
package com.belrozo.videobox.sdk;

import android.view.View;

import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.SdkConfUIBridge;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZPGLSurfaceView;
import com.belrozo.videobox.view.video.ZPGLTextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SdkVideoRenderer extends VideoRenderer {
    /**
     * Updated in onSurfaceChanged even when the SDK is not ready, and zero until the first change.
     */
    private int height = 0;
    /**
     * True from beginGlTask until the next endGlTask; it guards both the increment and the
     * decrement.
     */
    private boolean rendering = false;
    private View view;
    private int width = 0;

    @Override
    protected void onGLSurfaceChanged(int width, int height) {
    }

    @Override
    protected void onGLSurfaceCreated() {
    }

    @Override
    protected void onGLSurfaceDestoryed() {
    }

    @Override
    public void onDrawFrame(GL10 gl, VideoRenderer videoRenderer) {
    }

    public SdkVideoRenderer(View view, int i) {
        super(view, i);
        this.view = view;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    private boolean isSdkReady() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null && mainboard.isSDKConfAppCreated() && !ConfUI.getInstance().isSDKCleanUpconfing();
    }

    private void endGlTask() {
        if (this.rendering) {
            SdkConfUIBridge.decrementGLRunTaskCount();
            this.rendering = false;
        }
    }

    public void beginGlTask() {
        // Returns early when the renderer is not running or a task is already counted, so repeated
        // calls add at most one to the count.
        if (!isRunning() || this.rendering) {
            return;
        }
        stopRenderer();
        requestRender();
        this.rendering = true;
        SdkConfUIBridge.incrementGLRunTaskCount();
    }

    @Override
    public void beforeGLContextDestroyed() {
        // When the SDK is not ready, the base call is skipped and a raised count stays raised
        // until a later ready callback.
        if (isSdkReady()) {
            super.beforeGLContextDestroyed();
            endGlTask();
        }
        onGLSurfaceDestoryed();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (isSdkReady()) {
            super.onDrawFrame(gl);
            endGlTask();
        }
        // The two-argument overload is the subclass hook and is empty here.
        onDrawFrame(gl, this);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        if (isSdkReady()) {
            super.onSurfaceChanged(gl, width, height);
            endGlTask();
        }
        onGLSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        View view = this.view;
        // Render mode 0 is applied before the readiness check, so it is set even when the SDK is
        // not ready.
        if (view instanceof ZPGLSurfaceView) {
            ((ZPGLSurfaceView) view).setRenderMode(0);
        } else if (view instanceof ZPGLTextureView) {
            ((ZPGLTextureView) view).setRenderMode(0);
        }
        if (isSdkReady()) {
            super.onSurfaceCreated(gl, config);
            endGlTask();
        }
        onGLSurfaceCreated();
    }
}
