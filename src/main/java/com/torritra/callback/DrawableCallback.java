/*
 * Delivers a Drawable together with a success flag.
 */
package com.torritra.callback;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawable(boolean success, Drawable drawable);
}
