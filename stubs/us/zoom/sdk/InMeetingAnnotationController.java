// Stand-in for the meeting SDK's annotation controller (us.zoom.sdk.InMeetingAnnotationController):
// hands each call on to com.belrozo.videobox.sdk.AnnotationController, which acts only while a
// meeting is joined.
package us.zoom.sdk;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.videobox.sdk.AnnotationController;

public class InMeetingAnnotationController {
    public enum AnnotationToolType {
        ANNO_TOOL_TYPE_PEN
    }

    InMeetingAnnotationController() {
    }

    public boolean startAnnotation() {
        return AnnotationController.getInstance().startAnnotation();
    }

    public boolean setToolType(AnnotationToolType toolType) {
        return AnnotationController.getInstance().setCurAnnoTool(AnnoToolType.valueOf(toolType.name()));
    }

    public boolean setToolColor(int color) {
        return AnnotationController.getInstance().setToolColor(color);
    }
}
