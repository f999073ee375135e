/*
 * Passes a text string together with an integer index.
 */
package com.torritra.callback;

public interface IndexedTextCallback {
    void onIndexedText(String text, int index);
}
