/*
 * Keeps a softly referenced in-meeting notification handle and starts a bounded wait for the
 * meeting after a URL action. It also answers whether the app is in the foreground and whether
 * customized-UI SDK mode is on. handleUrlAction sets the app's waiting-for-meeting flag and then,
 * like scheduleWait, calls runWhenMeetingReady with 2000 ms. That method re-checks readiness on a
 * shared Handler every 20 ms and clears the flag if time runs out.
 */
package com.belrozo.videobox.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.belrozo.videobox.VideoBoxApp;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.sdk.InMeetingNotificationHandle;

public class MeetingNotificationHelper {
    /**
     * Created when the class loads, so the delayed polls run on the looper of the thread that
     * first loaded this class.
     */
    private static Handler handler = new Handler();
    /**
     * The soft reference lets the garbage collector reclaim the handle under memory pressure, so
     * getNotificationHandle can return null even after a set.
     */
    private static SoftReference<InMeetingNotificationHandle> notificationHandle;

    public static InMeetingNotificationHandle getNotificationHandle() {
        if (notificationHandle != null) {
            return notificationHandle.get();
        }
        return null;
    }

    /**
     * Null is ignored, so a stored handle cannot be cleared through this method.
     */
    public static void setNotificationHandle(InMeetingNotificationHandle inMeetingNotificationHandle) {
        if (inMeetingNotificationHandle != null) {
            notificationHandle = new SoftReference<>(inMeetingNotificationHandle);
        }
    }

    public static void scheduleWait() {
        runWhenMeetingReady(new Runnable() {
            public void run() {
            }
        }, 2000);
    }

    /**
     * Returns true in every case; a null context or an empty string skips all the work.
     */
    public static boolean handleUrlAction(Context context, final String str) {
        if (context != null && !StringUtil.isEmptyOrNull(str)) {
            VideoBoxApp.getInstance().setWaitingForMeeting(true);
            Mainboard.getMainboard().notifyUrlAction(str);
            runWhenMeetingReady(new Runnable() {
                public void run() {
                }
            }, 2000);
        }
        return true;
    }

    // Polls every 20 ms until the meeting is ready or the remaining time runs out.
    private static void runWhenMeetingReady(final Runnable runnable, final long j) {
        // With j = 2000, checks happen at j = 2000, 1980, …, 20, 0, which is 101 checks over about
        // two seconds. A ready meeting at any check runs the task at once and ends the polling.
        if (VideoBoxApp.getInstance().isMeetingReady()) {
            runnable.run();
        } else if (j > 0) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    MeetingNotificationHelper.runWhenMeetingReady(runnable, j - 20);
                }
            }, 20);
        } else {
            // Reached only on timeout, and undoes the waiting flag set by handleUrlAction.
            VideoBoxApp.getInstance().setWaitingForMeeting(false);
        }
    }

    public static boolean isAppInForeground() {
        VideoBoxApp app = VideoBoxApp.getInstance();
        if (app == null) {
            return false;
        }
        // "activity" is the ActivityManager system service name.
        List runningAppProcesses = ((ActivityManager) VideoBoxApp.getInstance().getSystemService("activity")).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        Iterator it = runningAppProcesses.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
            // The first process whose name equals the package name decides the answer; any later
            // entries are never examined.
            if (runningAppProcessInfo != null && runningAppProcessInfo.processName.equals(VideoBoxApp.getInstance().getPackageName())) {
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so a visible but not
                // foreground process counts as not in the foreground.
                return runningAppProcessInfo.importance == 100;
            }
        }
    }

    public static boolean isCustomizedUiEnabled() {
        VideoBoxApp app = VideoBoxApp.getInstance();
        boolean z = false;
        if (app == null) {
            return false;
        }
        // All three must hold: SDK mode, customized UI allowed by PTApp, and the stored
        // preference, which is read as false when unset.
        if (VideoBoxApp.getInstance().isSdkMode() && PTApp.getInstance().isSdkEnableCustomizedUI() && PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false)) {
            z = true;
        }
        return z;
    }
}
