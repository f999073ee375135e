/*
 * Carries a MediaUploadCallback upload forward once ChatApplication reports how the signed-URL
 * transfer went. Its only state of its own is the server-assigned file name; everything else comes
 * from the callback's fields. onFailure sets the same failed state as the callback. onUploadReady
 * either starts a VIDEOTHUMB media upload for a thumbnail or posts the feed with the server file
 * name when the network is available. When offline it sets the failed state and shows a snackbar
 * instead.
 */
package com.torritra.application;

import android.view.View;

import com.torritra.api.EventActionRepository;
import com.torritra.callback.UploadListener;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

class MediaUploadListener implements UploadListener {
    /**
     * Server-assigned name the local file was renamed to. It reaches postFeed next to the old
     * video name.
     */
    final String fileName;
    final MediaUploadCallback callback;

    MediaUploadListener(MediaUploadCallback uploadCallback, String resultFileName) {
        callback = uploadCallback;
        fileName = resultFileName;
    }

    @Override
    public void onFailure() {
        System.out.println("Something with uploaded exception -- Cancelled123");
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.failedView.setVisibility(View.VISIBLE);
        callback.holder.statusText.setText(callback.activity.getResources().getString(R.string.failed));
        callback.holder.successView.setVisibility(View.GONE);
        callback.feed.setUploading(true);
        callback.feed.setUploadStatus("Failed");
        if (callback.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isBusy = true;
            Utility.feedVideoUploadFailed = true;
        }
        callback.tracker.setUploading(callback.uploadId, false);
        callback.tracker.updateStatus(callback.uploadId + "", callback.trackingKey, "Failed");
    }

    @Override
    public void onUploadReady(boolean isThumbUpload) {
        // A finished thumbnail upload triggers a media upload of type "VIDEOTHUMB" for the same
        // card and Feed, not a post.
        if (isThumbUpload) {
            callback.application.uploadFeedMedia(callback.activity, callback.feedAdapter, callback.mediaKey, "VIDEOTHUMB",
                    callback.holder, callback.feed, callback.position);
        } else {
            // The network is checked right before posting. If it is offline, nothing is posted and
            // the card is marked failed, so the user can retry.
            if (NetworkUtils.isNetworkAvailable(callback.context)) {
                // Passes the old video name and the new server name, together with the tracker and
                // the card, so postFeed can connect the renamed file to this upload.
                callback.application.postFeed(callback.activity, callback.context, callback.width, callback.height, callback.uploadId + "",
                        callback.tracker, callback.feedAdapter, callback.mediaKey, callback.holder, callback.feed, callback.position, callback.oldVideoName, fileName);
            } else {
                System.out.println("Something with uploaded exception -- Cancelled123");
                callback.holder.progressBar.setVisibility(View.GONE);
                callback.holder.failedView.setVisibility(View.VISIBLE);
                callback.holder.statusText.setText(callback.activity.getResources().getString(R.string.failed));
                callback.holder.successView.setVisibility(View.GONE);
                callback.feed.setUploading(true);
                callback.feed.setUploadStatus("Failed");
                if (callback.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    EventActionRepository.isBusy = true;
                    Utility.feedVideoUploadFailed = true;
                }
                callback.tracker.setUploading(callback.uploadId, false);
                callback.tracker.updateStatus(callback.uploadId + "", callback.trackingKey, "Failed");
                // The only place in this flow that tells the user why the post failed.
                callback.application.generalHelper.showSnackbar(null, "No internet connection");
            }
        }
    }
}
