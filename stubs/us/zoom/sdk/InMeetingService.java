// Stand-in for the meeting SDK's in-meeting service (us.zoom.sdk.InMeetingService): holds the
// in-meeting listeners and the annotation controller.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingService {
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final InMeetingAnnotationController annotationController = new InMeetingAnnotationController();

    InMeetingService() {
    }

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return annotationController;
    }
}
