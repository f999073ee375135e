/*
 * Delivers a single Android Uri.
 */
package com.torritra.callback;

import android.net.Uri;

public interface UriCallback {
    void onUri(Uri uri);
}
