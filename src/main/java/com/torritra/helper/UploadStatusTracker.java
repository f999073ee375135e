package com.torritra.helper;

import com.torritra.reponsemodels.Feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the contest entries being sent, by upload id and contest (the tracking key): the entry,
 * its local files and size, whether it is uploading and its last status under its feed type.
 */
public class UploadStatusTracker {

    private final Map<String, PostProgressTracker.Upload> uploads = new HashMap<>();

    public void add(String uploadId, String trackingKey, Feed feed, String mediaPath, String thumbPath, int width, int height) {
        PostProgressTracker.Upload upload = new PostProgressTracker.Upload();
        upload.feed = feed;
        upload.mediaPath = mediaPath;
        upload.thumbPath = thumbPath;
        upload.width = width;
        upload.height = height;
        upload.feedType = feed.getFeedType();
        uploads.put(uploadId + "/" + trackingKey, upload);
    }

    /** The entry sent under the id for the contest, or null. */
    public PostProgressTracker.Upload get(String uploadId, String trackingKey) {
        return uploads.get(uploadId + "/" + trackingKey);
    }

    public void setUploading(String uploadId, String trackingKey, boolean uploading) {
        if (get(uploadId, trackingKey) != null) {
            get(uploadId, trackingKey).uploading = uploading;
        }
    }

    public void updateStatus(String uploadId, String trackingKey, String feedType, String status) {
        if (get(uploadId, trackingKey) != null) {
            get(uploadId, trackingKey).feedType = feedType;
            get(uploadId, trackingKey).status = status;
        }
    }

    public void updateMediaPath(String uploadId, String trackingKey, String mediaPath) {
        if (get(uploadId, trackingKey) != null) {
            get(uploadId, trackingKey).mediaPath = mediaPath;
        }
    }
}
