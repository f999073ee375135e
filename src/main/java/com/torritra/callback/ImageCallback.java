/*
 * Delivers a Data object together with a Bitmap.
 */
package com.torritra.callback;

import android.graphics.Bitmap;

import com.torritra.reponsemodels.Data;

public interface ImageCallback {
    void onImageLoaded(Data data, Bitmap bitmap);
}
