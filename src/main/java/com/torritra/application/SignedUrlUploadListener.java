/*
 * Carries a SignedUrlUploadCallback upload forward once ChatApplication reports how the signed-URL
 * transfer went. Its only state of its own is the server-assigned file name; everything else comes
 * from the callback's fields. onFailure and the offline branch set the same failed state as the
 * callback. onUploadReady either starts a VIDEOTHUMB upload through uploadContestFeedMedia or
 * posts through postContestFeed.
 */
package com.torritra.application;

import android.view.View;

import com.torritra.api.EventActionRepository;
import com.torritra.callback.UploadListener;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

class SignedUrlUploadListener implements UploadListener {
    final SignedUrlUploadCallback callback;
    /**
     * Server-assigned name the local file was renamed to. It is handed to postContestFeed as the
     * new media name.
     */
    final String fileName;

    SignedUrlUploadListener(SignedUrlUploadCallback signedUrlUploadCallback, String resultFileName) {
        callback = signedUrlUploadCallback;
        fileName = resultFileName;
    }

    @Override
    public void onFailure() {
        System.out.println("Something with uploaded exception -- Cancelled123");
        callback.tracker.setUploading(callback.uploadId, callback.trackingKey, false);
        callback.tracker.updateStatus(callback.uploadId + "", callback.trackingKey, callback.feedType, "Failed");
        callback.holder.progressView.setVisibility(View.GONE);
        callback.holder.retryView.setVisibility(View.VISIBLE);
        callback.holder.statusText.setText(callback.activity.getResources().getString(R.string.failed));
        callback.holder.doneView.setVisibility(View.GONE);
        callback.feed.setUploadStatus("Failed");
        callback.feed.setUploading(true);
        if (callback.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isPaused = true;
            Utility.contestVideoUploadFailed = true;
        }
    }

    @Override
    public void onUploadReady(boolean isThumbUpload) {
        // A finished thumbnail upload starts a "VIDEOTHUMB" media upload for the same card rather
        // than a post.
        if (isThumbUpload) {
            callback.application.uploadContestFeedMedia(callback.activity, callback.feedListAdapter, callback.mediaKey, "VIDEOTHUMB",
                    callback.holder, callback.feed, callback.position);
        } else {
            // Posting happens only when the network is available, and the call passes trackingKey
            // so the post updates the same tracker entry.
            if (NetworkUtils.isNetworkAvailable(callback.context)) {
                callback.application.postContestFeed(callback.activity, callback.context, callback.width, callback.height, callback.uploadId + "",
                        callback.tracker, callback.feedListAdapter, callback.mediaKey, callback.holder, callback.feed, callback.position, callback.trackingKey, callback.oldVideoName, fileName);
            } else {
                // Offline, the card and tracker are marked failed so retry is possible, and unlike
                // MediaUploadListener no snackbar is shown.
                System.out.println("Something with uploaded exception -- Cancelled123");
                callback.tracker.setUploading(callback.uploadId, callback.trackingKey, false);
                callback.tracker.updateStatus(callback.uploadId + "", callback.trackingKey, callback.feedType, "Failed");
                callback.holder.progressView.setVisibility(View.GONE);
                callback.holder.retryView.setVisibility(View.VISIBLE);
                callback.holder.statusText.setText(callback.activity.getResources().getString(R.string.failed));
                callback.holder.doneView.setVisibility(View.GONE);
                callback.feed.setUploadStatus("Failed");
                callback.feed.setUploading(true);
                if (callback.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    EventActionRepository.isPaused = true;
                    Utility.contestVideoUploadFailed = true;
                }
            }
        }
    }
}
