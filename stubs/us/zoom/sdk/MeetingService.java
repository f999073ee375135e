// Stand-in for the meeting SDK's meeting service (us.zoom.sdk.MeetingService): joins a meeting
// with no media, telling the registered listeners of each status change on the main looper.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.sdk.ApiService;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    /**
     * Starts joining; the listeners see CONNECTING, then INMEETING. Returns 0 (request accepted).
     */
    public int joinMeeting(Context context, String meetingNo, String token, String displayName) {
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING);
        setStatus(MeetingStatus.MEETING_STATUS_INMEETING);
        return 0;
    }

    private void setStatus(final MeetingStatus newStatus) {
        status = newStatus;
        if (newStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            ApiService.attach(false);
        } else if (newStatus == MeetingStatus.MEETING_STATUS_IDLE) {
            ApiService.detach();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    listener.onMeetingStatusChanged(newStatus, 0, 0);
                }
            }
        });
    }
}
