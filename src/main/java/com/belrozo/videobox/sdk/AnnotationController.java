/*
 * Forwards annotation commands (start, stop, erase, undo, redo, tool, color and width) to an
 * ApiService held by a process-wide singleton. While no service has been set through
 * setController, each command returns false without acting. Once a service is set, each command
 * returns true after forwarding, so the result only says whether a service was present.
 * clearInstance drops the singleton, so the next getInstance builds a fresh one that has no
 * service.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

public class AnnotationController {
    private static AnnotationController instance;
    /**
     * Set only through setController and null until then, which makes every command method return
     * false.
     */
    private ApiService controller;

    private AnnotationController() {
    }

    /**
     * Package-private. Afterwards getInstance creates a new instance, so a service set on the old
     * one is not carried over.
     */
    static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * The synchronized modifier and the inner block both lock the class object, so at most one
     * instance is created between clears.
     */
    public static synchronized AnnotationController getInstance() {
        AnnotationController annotationController;
        synchronized (AnnotationController.class) {
            if (instance == null) {
                instance = new AnnotationController();
            }
            annotationController = instance;
        }
        return annotationController;
    }

    /**
     * Unlike the command methods, this returns the service's own answer, or false when no service
     * is set.
     */
    public boolean isPresenter() {
        if (this.controller == null) {
            return false;
        }
        return this.controller.isPresenter();
    }

    public boolean startAnnotation() {
        if (this.controller == null) {
            return false;
        }
        this.controller.startAnnotation();
        return true;
    }

    public boolean stopAnnotation() {
        if (this.controller == null) {
            return false;
        }
        this.controller.stopAnnotation();
        return true;
    }

    public boolean clearAll() {
        if (this.controller == null) {
            return false;
        }
        this.controller.eraseAll();
        return true;
    }

    public boolean undo() {
        if (this.controller == null) {
            return false;
        }
        this.controller.undo();
        return true;
    }

    public boolean redo() {
        if (this.controller == null) {
            return false;
        }
        this.controller.redo();
        return true;
    }

    public boolean setCurAnnoTool(AnnoToolType annoToolType) {
        if (this.controller == null) {
            return false;
        }
        this.controller.setCurAnnoTool(annoToolType);
        return true;
    }

    public boolean setToolColor(int color) {
        if (this.controller == null) {
            return false;
        }
        this.controller.setToolColor(color);
        return true;
    }

    public boolean setToolWidth(int width) {
        if (this.controller == null) {
            return false;
        }
        // The second argument is always true from here; its meaning lies in ApiService.
        this.controller.setToolWidth(width, true);
        return true;
    }

    void setController(ApiService apiService) {
        this.controller = apiService;
    }
}
