/*
 * Delivers a single notice message string.
 */
package com.torritra.callback;

public interface NoticeCallback {
    void onNotice(String message);
}
