/*
 * Holds a width and height pair; the handle argument is not stored.
 */
package com.belrozo.videobox.sdk;

public class IntPair {
    int width;
    int height;

    IntPair(long handle, int width, int height) {
        this.width = 0;
        this.height = 0;
        this.width = width;
        this.height = height;
    }
}
