/*
 * Takes a server reply that carries an upload URL and a file name for a feed post's media, renames
 * the local file to that name and starts the upload. Only a 200 reply with data, a non-blank
 * uploadURL, a non-blank fileName and a name without directory parts leads to
 * ChatApplication.uploadToSignedUrl, together with a MediaUploadListener that carries the flow
 * forward. Each other outcome, including a failed rename and onError, ends in the same failed
 * state. That state marks the PostProgressTracker entry not uploading and Failed, shows the failed
 * view, marks the Feed Failed and, for video feeds, sets the busy and failure flags.
 * MediaUploadListener reads this object's fields directly, so they serve as shared state for the
 * rest of the upload.
 */
package com.torritra.application;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torritra.adapter.FeedAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.PostProgressTracker;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.io.File;

class MediaUploadCallback implements ApiCallback {
    final ChatApplication application;
    /**
     * Compared exactly with "VIDEO" to decide how the file to rename is located.
     */
    final String mediaType;
    final String filePath;
    /**
     * Name of the video file at the end of filePath. It is also passed on to postFeed by the
     * listener.
     */
    final String oldVideoName;
    final Feed feed;
    final PostProgressTracker tracker;
    final String uploadId;
    final String trackingKey;
    final File file;
    final String oldFileName;
    final BodyParameterClass bodyParams;
    final Activity activity;
    final FeedAdapter feedAdapter;
    /**
     * mediaKey, width, height and position are not used here; MediaUploadListener forwards them to
     * the later upload and post calls.
     */
    final String mediaKey;
    final Context context;
    final FeedAdapter.FeedItemHolder holder;
    final int position;
    final int width;
    final int height;

    MediaUploadCallback(ChatApplication chatApplication,
                        String attacmentType,
                        String attachmentPath,
                        String videoName,
                        Feed currentFeed,
                        PostProgressTracker postTracker,
                        String uploadIdText,
                        File attachmentFile,
                        String attachmentName,
                        BodyParameterClass body,
                        Activity activityContext,
                        FeedAdapter adapter,
                        String key,
                        FeedAdapter.FeedItemHolder itemHolder,
                        int itemPosition,
                        Context com,
                        int mediaWidth,
                        int mediaHeight,
                        String postKey) {

        application = chatApplication;
        mediaType = attacmentType;
        filePath = attachmentPath;
        oldVideoName = videoName;
        feed = currentFeed;
        tracker = postTracker;
        uploadId = uploadIdText;
        file = attachmentFile;
        oldFileName = attachmentName;
        bodyParams = body;
        activity = activityContext;
        feedAdapter = adapter;
        mediaKey = key;
        context = com;
        holder = itemHolder;
        position = itemPosition;
        width = mediaWidth;
        height = mediaHeight;
        trackingKey = postKey;
    }


    @Override
    public void onSuccess(MainResponse response) {
        // The reply must be 200 and carry data; anything else goes straight to the failed state in
        // the final else.
        if (response != null && response.getStatus() == 200 && response.getData() != null) {
            String signedUrl = "";
            // A whitespace-only value counts as missing, but a value that passes is kept
            // untrimmed.
            if (response.getData().getUploadURL() != null && !response.getData().getUploadURL().trim().isEmpty()) {
                signedUrl = response.getData().getUploadURL();
            }
            String mediaResponseName = "";
            if (response.getData().getFileName() != null && !response.getData().getFileName().trim().isEmpty()) {
                mediaResponseName = response.getData().getFileName();
            }
            // The rename and upload go ahead only with both values present and a server name that
            // cannot point outside the file's own directory.
            if (!mediaResponseName.isEmpty() && !signedUrl.isEmpty() && isPlainFileName(mediaResponseName)) {
                // Rename the local file to the name assigned by the server before uploading it
                File file1;
                // The exact, case-sensitive "VIDEO" check here differs from the case-insensitive
                // feed type checks used for the flags.
                if (mediaType.equals("VIDEO")) {
                    // The directory is the path with the old name removed. For example,
                    // "/a/b/clip.mp4" minus "clip.mp4" gives "/a/b/". Only the trailing name is
                    // removed when the path ends with it.
                    String videoDir = filePath.endsWith(oldVideoName)
                            ? filePath.substring(0, filePath.length() - oldVideoName.length())
                            : filePath.replace(oldVideoName, "");
                    // The old file is rebuilt from the directory and the old name, so it is the
                    // same file as filePath whenever filePath ends with oldVideoName.
                    File oldFile = new File(videoDir, oldVideoName);
                    File newFile = new File(videoDir, mediaResponseName);
                    // If renameTo returns false, the card is marked failed and nothing is uploaded.
                    if (!oldFile.renameTo(newFile)) {
                        markFailed();
                        return;
                    }
                    // The Feed and the tracker get the new path, so later steps and retries use
                    // the renamed file and not the old path.
                    feed.setMediaPath(newFile.getPath());
                    tracker.updateMediaPath(uploadId, newFile.getPath());
                    file1 = newFile;
                } else {
                    // Other media is renamed next to file, and filePath is not used on this path.
                    File newFile = new File(file.getParentFile(), mediaResponseName);
                    if (!file.renameTo(newFile)) {
                        markFailed();
                        return;
                    }
                    file1 = newFile;
                }
                // Uploads the renamed file and passes the holder's progress bar. The listener
                // receives the server name so the later post step can use it.
                application.uploadToSignedUrl(signedUrl, mediaType, file1.getPath(), bodyParams.contentType, holder.progressBar, new MediaUploadListener(this, mediaResponseName));
            } else {
                // Reached when the URL or the name is missing or the name has directory parts. No
                // rename happens.
                tracker.setUploading(uploadId, false);
                tracker.updateStatus(uploadId + "", trackingKey, "Failed");
                holder.progressBar.setVisibility(View.GONE);
                holder.failedView.setVisibility(View.VISIBLE);
                holder.statusText.setText(activity.getResources().getString(R.string.failed));
                holder.successView.setVisibility(View.GONE);
                feed.setUploadStatus("Failed");
                feed.setUploading(true);
                // For video feeds both static flags are set to true, which is the reverse of what
                // a successful post does in the feed path.
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    EventActionRepository.isBusy = true;
                    Utility.feedVideoUploadFailed = true;
                }
            }
        } else {
            tracker.setUploading(uploadId, false);
            tracker.updateStatus(uploadId + "", trackingKey, "Failed");
            holder.progressBar.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.VISIBLE);
            holder.statusText.setText(activity.getResources().getString(R.string.failed));
            holder.successView.setVisibility(View.GONE);
            feed.setUploadStatus("Failed");
            feed.setUploading(true);
            if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                EventActionRepository.isBusy = true;
                Utility.feedVideoUploadFailed = true;
            }
        }
    }

    /**
     * Accepts a name only if it is not "." or ".." and File.getName returns it unchanged.
     * "clip.mp4" passes, while "x/clip.mp4" fails because getName gives "clip.mp4".
     */
    private static boolean isPlainFileName(String name) {
        return !name.equals(".") && !name.equals("..") && new File(name).getName().equals(name);
    }

    /**
     * Shared failed state for a rename that returns false. It is the same state the other failure
     * branches set up inline.
     */
    private void markFailed() {
        tracker.setUploading(uploadId, false);
        tracker.updateStatus(uploadId + "", trackingKey, "Failed");
        holder.progressBar.setVisibility(View.GONE);
        holder.failedView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.successView.setVisibility(View.GONE);
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isBusy = true;
            Utility.feedVideoUploadFailed = true;
        }
    }

    @Override
    public void onError(String message) {
        // Logs the error text to standard output, then sets the same failed state as the other
        // failure paths.
        System.out.println("Failed in signed url = " + message);

        tracker.setUploading(uploadId, false);
        tracker.updateStatus(uploadId + "", trackingKey, "Failed");
        holder.progressBar.setVisibility(View.GONE);
        holder.failedView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.successView.setVisibility(View.GONE);
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isBusy = true;
            Utility.feedVideoUploadFailed = true;
        }
    }
}
