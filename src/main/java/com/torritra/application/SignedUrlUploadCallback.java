/*
 * Handles a server reply that carries an upload URL and a file name for a FeedListAdapter card,
 * renames the local file to that name and starts the upload. It follows the same steps as the
 * feed-side callback, with three differences. Tracker calls are keyed by uploadId and trackingKey,
 * and status updates also carry feedType. A video file is renamed inside the parent directory of
 * filePath. Failure sets isPaused and contestVideoUploadFailed. SignedUrlUploadListener receives
 * this object and reads its fields to continue to the post step.
 */
package com.torritra.application;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torritra.adapter.FeedListAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.UploadStatusTracker;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.io.File;

class SignedUrlUploadCallback implements ApiCallback {
    final UploadStatusTracker tracker;
    final String uploadId;
    final String trackingKey;
    final File file;
    final String oldFileName;
    final BodyParameterClass bodyParams;
    final Activity activity;
    final FeedListAdapter feedListAdapter;
    final String mediaKey;
    final Context context;
    final FeedListAdapter.FeedCardHolder holder;
    final int position;
    final int width;
    final int height;
    /**
     * Passed to every failure status update, separate from the Feed's own type.
     */
    final String feedType;
    final String mediaType;
    final String filePath;
    final String oldVideoName;
    final Feed feed;
    final ChatApplication application;

    SignedUrlUploadCallback(ChatApplication application, String mediaType, String filePath, String oldVideoName, Feed feed, UploadStatusTracker tracker, String uploadId, String trackingKey, File file, String oldFileName, BodyParameterClass bodyParams, Activity activity, FeedListAdapter feedListAdapter, String mediaKey, FeedListAdapter.FeedCardHolder holder, int position, Context context, int width, int height, String feedType) {
        this.application = application;
        this.mediaType = mediaType;
        this.filePath = filePath;
        this.oldVideoName = oldVideoName;
        this.feed = feed;
        this.tracker = tracker;
        this.uploadId = uploadId;
        this.trackingKey = trackingKey;
        this.file = file;
        this.oldFileName = oldFileName;
        this.bodyParams = bodyParams;
        this.activity = activity;
        this.feedListAdapter = feedListAdapter;
        this.mediaKey = mediaKey;
        this.holder = holder;
        this.position = position;
        this.context = context;
        this.width = width;
        this.height = height;
        this.feedType = feedType;
    }


    @Override
    public void onSuccess(MainResponse response) {
        // The reply must be 200 with data; otherwise the final else marks the card failed.
        if (response != null && response.getStatus() == 200 && response.getData() != null) {
            String signedUrl = "";
            // A whitespace-only URL or name counts as missing.
            if (response.getData().getUploadURL() != null && !response.getData().getUploadURL().trim().isEmpty()) {
                signedUrl = response.getData().getUploadURL();
            }
            String mediaResponseName = "";
            if (response.getData().getFileName() != null && !response.getData().getFileName().trim().isEmpty()) {
                mediaResponseName = response.getData().getFileName();
            }
            // A name with directory parts, or "." or "..", is rejected so the renamed file stays
            // in the original directory.
            if (!mediaResponseName.isEmpty() && !signedUrl.isEmpty() && isPlainFileName(mediaResponseName)) {
                // Rename the local file to the name assigned by the server before uploading it
                File file1;
                if (mediaType.equals("VIDEO")) {
                    // The file is renamed in its own directory; if renameTo returns false, the card
                    // is marked failed and nothing is uploaded.
                    File newFile = new File(new File(filePath).getParentFile(), mediaResponseName);
                    if (!new File(filePath).renameTo(newFile)) {
                        markFailed();
                        return;
                    }
                    // The Feed and the tracker entry both get the new path, so retries find the
                    // renamed file.
                    feed.setMediaPath(newFile.getPath());
                    tracker.updateMediaPath(uploadId, trackingKey, newFile.getPath());
                    file1 = newFile;
                } else {
                    // Non-video media is renamed next to file; filePath is not used here.
                    File newFile = new File(file.getParentFile(), mediaResponseName);
                    if (!file.renameTo(newFile)) {
                        markFailed();
                        return;
                    }
                    file1 = newFile;
                }
                // Passes the card's progressView and a listener that holds the server name for the
                // later post step.
                application.uploadToSignedUrl(signedUrl, mediaType, file1.getPath(), bodyParams.contentType, holder.progressView, new SignedUrlUploadListener(this,  mediaResponseName));
            } else {
                // Reached when the URL or the name is missing or unusable; no rename happens.
                tracker.setUploading(uploadId, trackingKey, false);
                tracker.updateStatus(uploadId + "", trackingKey, feedType, "Failed");
                holder.progressView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.VISIBLE);
                holder.statusText.setText(activity.getResources().getString(R.string.failed));
                holder.doneView.setVisibility(View.GONE);
                feed.setUploadStatus("Failed");
                feed.setUploading(true);
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    EventActionRepository.isPaused = true;
                    Utility.contestVideoUploadFailed = true;
                }
            }
        } else {
            tracker.setUploading(uploadId, trackingKey, false);
            tracker.updateStatus(uploadId + "", trackingKey, feedType, "Failed");
            holder.progressView.setVisibility(View.GONE);
            holder.retryView.setVisibility(View.VISIBLE);
            holder.statusText.setText(activity.getResources().getString(R.string.failed));
            holder.doneView.setVisibility(View.GONE);
            feed.setUploadStatus("Failed");
            feed.setUploading(true);
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                EventActionRepository.isPaused = true;
                Utility.contestVideoUploadFailed = true;
            }
        }
    }

    /**
     * "photo.jpg" passes. "a/photo.jpg" fails because File.getName gives "photo.jpg", which does
     * not equal the input.
     */
    private static boolean isPlainFileName(String name) {
        return !name.equals(".") && !name.equals("..") && new File(name).getName().equals(name);
    }

    /**
     * The failed state used when renameTo returns false, the same as the inline failure branches.
     */
    private void markFailed() {
        tracker.setUploading(uploadId, trackingKey, false);
        tracker.updateStatus(uploadId + "", trackingKey, feedType, "Failed");
        holder.progressView.setVisibility(View.GONE);
        holder.retryView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.doneView.setVisibility(View.GONE);
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isPaused = true;
            Utility.contestVideoUploadFailed = true;
        }
    }

    @Override
    public void onError(String message) {
        tracker.setUploading(uploadId, trackingKey, false);
        tracker.updateStatus(uploadId + "", trackingKey, feedType, "Failed");
        holder.progressView.setVisibility(View.GONE);
        holder.retryView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.doneView.setVisibility(View.GONE);
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isPaused = true;
            Utility.contestVideoUploadFailed = true;
        }
    }
}
