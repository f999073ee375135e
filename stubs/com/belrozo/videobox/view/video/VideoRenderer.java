// Stand-in for the meeting SDK's GL video renderer (com.belrozo.videobox.view.video.VideoRenderer).
// With no media here it only keeps the GL surface's viewport and clears it; subclasses get the
// surface hooks.
package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class VideoRenderer implements GLSurfaceView.Renderer {
    private final View view;
    private final int groupIndex;
    private boolean running;

    protected VideoRenderer(View view, int groupIndex) {
        this.view = view;
        this.groupIndex = groupIndex;
    }

    protected abstract void onGLSurfaceChanged(int width, int height);

    protected abstract void onGLSurfaceCreated();

    protected abstract void onGLSurfaceDestoryed();

    public abstract void onDrawFrame(GL10 gl, VideoRenderer videoRenderer);

    public abstract int getWidth();

    public abstract int getHeight();

    public boolean isRunning() {
        return running;
    }

    /**
     * Switches the view to drawing on request only.
     */
    public void stopRenderer() {
        if (view instanceof GLSurfaceView) {
            ((GLSurfaceView) view).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        } else if (view instanceof ZPGLTextureView) {
            ((ZPGLTextureView) view).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    public void requestRender() {
        if (view instanceof GLSurfaceView) {
            ((GLSurfaceView) view).requestRender();
        } else if (view instanceof ZPGLTextureView) {
            ((ZPGLTextureView) view).requestRender();
        }
    }

    public void beforeGLContextDestroyed() {
        running = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        running = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClearColor(0f, 0f, 0f, 1f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
