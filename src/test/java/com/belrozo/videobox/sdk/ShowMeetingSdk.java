/*
 * Drives, under Robolectric, the calls a meeting UI makes into this package after a meeting is
 * joined, and prints each result. It initializes the SDK and joins a meeting. It then runs a GL
 * renderer through its surface lifecycle, using a GL10 that does nothing. Video units for one view
 * id are created from the width and height the renderer got in onSurfaceChanged, then resized and
 * released. Named tasks are queued while the queue is disabled. Last, a notification handle and a
 * UI delegate are stored and read back by identity.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;

import com.belrozo.videobox.view.video.ZPGLTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomUIDelegate;

/**
 * The README's meeting SDK example: does the part the SDK's meeting UI plays with
 * com.belrozo.videobox.sdk, in a joined meeting of the meeting-SDK stand-in, under Robolectric, and
 * prints what each step gave. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMeetingSdk {

    @Test
    public void show() {
        Context context = RuntimeEnvironment.getApplication();
        // Both listener callbacks are empty, so the initialization result is neither waited for
        // nor checked before the join below.
        ZoomSDK.getInstance().initialize(context, new ZoomSDKInitializeListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        }, new ZoomSDKInitParams());
        // The join comes before any renderer or unit is made, so everything after it runs inside a
        // joined meeting.
        ZoomSDK.getInstance().getMeetingService().joinMeeting(context, "1", "", "Guest");

        // The GL view's renderer: its surface is created, sized, drawn and destroyed.
        SdkVideoRenderer renderer = new SdkVideoRenderer(new ZPGLTextureView(context), 0);
        // A dynamic proxy implementing GL10 whose handler returns null for every method, so the
        // renderer's GL calls reach no real context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, a) -> null);
        // The EGLConfig argument is passed as null because the renderer is driven without a real
        // EGL setup.
        renderer.onSurfaceCreated(gl, null);
        System.out.println("surface created: running " + renderer.isRunning());
        // Portrait 1080x1920 first; the units below read this size through getWidth and getHeight.
        renderer.onSurfaceChanged(gl, 1080, 1920);
        System.out.println("surface changed: " + renderer.getWidth() + "x" + renderer.getHeight());

        // The view's video units, sized by the renderer's surface, then resized and released.
        RendererUnitManager units = RendererUnitManager.getInstance();
        MobileRTCVideoUnitRenderInfo info = new MobileRTCVideoUnitRenderInfo();
        // Both percentages at 100 ask for a unit covering the whole view.
        info.widthPercent = 100;
        info.heightPercent = 100;
        // Every unit below is keyed by this same view id, which is why a single releaseView call
        // affects all of them.
        int view = 1;
        System.out.println("dummy unit: " + units.createDummyUnit(renderer.getWidth(), renderer.getHeight(), view));
        System.out.println("preview: " + units.createPreview(info, renderer.getWidth(), renderer.getHeight(), view));
        System.out.println("active video: " + units.createActiveVideo(info, renderer.getWidth(), renderer.getHeight(), view));
        // The user id is passed as a long, matching the last parameter of createUserVideo.
        System.out.println("user 16778240's video: " + units.createUserVideo(info, renderer.getWidth(), renderer.getHeight(), view, 16778240L));
        // Swapping to landscape and then notifying the units keeps them in step with the
        // renderer's new size.
        renderer.onSurfaceChanged(gl, 1920, 1080);
        units.notifyViewSizeChanged(renderer.getWidth(), renderer.getHeight(), view);
        System.out.println("view resized to " + renderer.getWidth() + "x" + renderer.getHeight() + ": dummy unit " + units.hasDummyUnit(view));
        // hasDummyUnit is printed before and after this call, so the output shows what releasing
        // the view removed.
        units.releaseView(view);
        System.out.println("view released: dummy unit " + units.hasDummyUnit(view));
        // Drawing and starting a GL task come after the view is released, and before the context
        // is destroyed, so running is printed last.
        renderer.onDrawFrame(gl);
        renderer.beginGlTask();
        renderer.beforeGLContextDestroyed();
        System.out.println("surface destroyed: running " + renderer.isRunning());

        // Tasks posted while the queue is disabled wait; one replaces another of its name.
        PendingTaskQueue queue = PendingTaskQueue.getInstance();
        // While disabled, posted tasks are held instead of run.
        queue.setEnabled(false);
        // Two of the three tasks share the name "layout"; each captures task[1] so the printed
        // line shows which "layout" post ran.
        for (String[] task : new String[][]{{"layout", "first"}, {"toolbar", "only"}, {"layout", "second"}}) {
            queue.post(new NamedTask(task[0]) {
                @Override
                public void run() {
                    System.out.println("ran task " + getName() + " (" + task[1] + ")");
                }
            });
        }
        System.out.println("queue enabled:");
        // Any held tasks run from here, so their lines print after the "queue enabled:" header.
        queue.setEnabled(true);

        // No methods are overridden; only the object's identity is checked, with == below.
        InMeetingNotificationHandle handle = new InMeetingNotificationHandle() {
        };
        MeetingNotificationHelper.setNotificationHandle(handle);
        System.out.println("notification handle held: " + (MeetingNotificationHelper.getNotificationHandle() == handle));

        ZoomUIDelegate delegate = new ZoomUIDelegate() {
        };
        UiDelegateHolder.getInstance().setUiDelegate(delegate);
        UiDelegateHolder.getInstance().setOverridden(true);
        System.out.println("UI delegate held: " + (UiDelegateHolder.getInstance().getUiDelegate() == delegate)
                + ", overridden " + UiDelegateHolder.getInstance().isOverridden());
    }
}
