package com.torritra.helper;

import com.torritra.reponsemodels.Feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the feed posts being sent, by upload id: the post, its local files and size, whether it
 * is uploading and its last status (Pending, Failed, Posted, Cancelled) under its feed type.
 */
public class PostProgressTracker {

    /** One post being sent. */
    public static class Upload {
        public Feed feed;
        public String mediaPath = "";
        public String thumbPath = "";
        public int width;
        public int height;
        public String feedType;
        public String status = "Pending";
        public boolean uploading;
    }

    private final Map<String, Upload> uploads = new HashMap<>();

    public void add(String uploadId, Feed feed, String mediaPath, String thumbPath, int width, int height) {
        Upload upload = new Upload();
        upload.feed = feed;
        upload.mediaPath = mediaPath;
        upload.thumbPath = thumbPath;
        upload.width = width;
        upload.height = height;
        upload.feedType = feed.getFeedType();
        uploads.put(uploadId, upload);
    }

    /** The post sent under the id, or null. */
    public Upload get(String uploadId) {
        return uploads.get(uploadId);
    }

    public void setUploading(String uploadId, boolean uploading) {
        if (uploads.containsKey(uploadId)) {
            uploads.get(uploadId).uploading = uploading;
        }
    }

    public void updateStatus(String uploadId, String feedType, String status) {
        if (uploads.containsKey(uploadId)) {
            uploads.get(uploadId).feedType = feedType;
            uploads.get(uploadId).status = status;
        }
    }

    /** The post is no longer being sent: it ended with the status. */
    public void finishUpload(String uploadId, String feedType, String status) {
        setUploading(uploadId, false);
        updateStatus(uploadId, feedType, status);
    }

    public void updateMediaPath(String uploadId, String mediaPath) {
        if (uploads.containsKey(uploadId)) {
            uploads.get(uploadId).mediaPath = mediaPath;
        }
    }
}
