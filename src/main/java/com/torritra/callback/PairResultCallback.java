/*
 * Delivers a message id paired with a sub-number string.
 */
package com.torritra.callback;

public interface PairResultCallback {
    void onPairResult(String messageId, String subNumber);
}
