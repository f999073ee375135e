// Stand-in for the meeting SDK's entry point (us.zoom.sdk.ZoomSDK), which can't be had here.
// Holds the SDK's initialised state and its meeting and in-meeting services.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.VideoBoxApp;

public class ZoomSDK {
    private static ZoomSDK instance;
    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService();
    private boolean initialized;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialises at once and reports success (0, 0) to the listener on the main looper.
     */
    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        VideoBoxApp.init(context.getApplicationContext());
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onZoomSDKInitializeResult(0, 0);
            }
        });
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }
}
