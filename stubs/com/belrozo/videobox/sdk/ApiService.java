// Stand-in for the meeting SDK's annotation service (com.belrozo.videobox.sdk.ApiService) that
// AnnotationController hands on to. It keeps the annotation state of the joined meeting; with no
// shared screen here there are no strokes, so erasing, undo and redo have nothing to act on.
package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

public class ApiService {
    private final boolean presenter;
    private boolean annotating;
    private AnnoToolType tool = AnnoToolType.ANNO_TOOL_TYPE_PEN;
    private int color;
    private int width;

    private ApiService(boolean presenter) {
        this.presenter = presenter;
    }

    /**
     * Called by the meeting service when the meeting is joined.
     */
    public static void attach(boolean presenter) {
        AnnotationController.getInstance().setController(new ApiService(presenter));
    }

    /**
     * Called by the meeting service when the meeting is left.
     */
    public static void detach() {
        AnnotationController.clearInstance();
    }

    boolean isPresenter() {
        return presenter;
    }

    void startAnnotation() {
        annotating = true;
    }

    void stopAnnotation() {
        annotating = false;
    }

    void eraseAll() {
    }

    void undo() {
    }

    void redo() {
    }

    void setCurAnnoTool(AnnoToolType annoToolType) {
        tool = annoToolType;
    }

    void setToolColor(int color) {
        this.color = color;
    }

    void setToolWidth(int width, boolean applyNow) {
        this.width = width;
    }
}
