package com.torritra.callback;

/**
 * Told how an upload to a signed URL ended: onUploadReady(true) when the file was a video whose
 * thumbnail is to be uploaded next, onUploadReady(false) when the post can be sent.
 */
public interface UploadListener {
    void onFailure();

    void onUploadReady(boolean isThumbUpload);
}
