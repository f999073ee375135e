/*
 * Receives upload-service events for one feed post and mirrors them in three places: the post's
 * row views in feedItemHolder, the Feed object's upload flags, and the PostProgressTracker entry
 * identified by trackingId and feedType. onCompleted parses the JSON reply into MainResponse and
 * branches on its status. On 200 it either removes a moderated post as pending, or merges the
 * server data into the Feed, deletes the local file and schedules PostUploadRunnable. On 401 it
 * removes the post and passes the error to GeneralHelper. Other statuses, unparsable replies and
 * onError mark the row failed, while onCancelled removes the post.
 */
package com.torritra.application;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torritra.adapter.FeedAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PostProgressTracker;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.UserId;
import com.torritra.thinkbig2021.R;

import java.io.File;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

class UploadCallback implements UploadStatusDelegate {
    final FeedAdapter.FeedItemHolder feedItemHolder;
    final GeneralHelper helper;
    final Feed feed;
    final PostProgressTracker progressTracker;
    /**
     * trackingId together with feedType identifies the tracker entry. onCompleted, onError and
     * onCancelled each end it through finishUpload or updateStatus with this pair.
     */
    final String trackingId;
    final String feedType;
    final Activity activity;
    final FeedAdapter feedAdapter;
    final int position;
    /**
     * The file at this path is deleted only after a successful, unmoderated post; every other
     * outcome leaves it in place.
     */
    final String filePath;
    /**
     * Passed on to PostUploadRunnable, which uses it to keep the originating screen from receiving
     * the post a second time.
     */
    final String screenType;

    /**
     * position is the adapter index when the upload started. The removal paths look up the post's
     * current index instead, and the delayed success handler reads the holder's current position.
     */
    UploadCallback(ChatApplication app_this, FeedAdapter.FeedItemHolder feedItemHolder, GeneralHelper helper,
                   Feed feed, PostProgressTracker progressTracker, String trackingId, String feedType,
                   Activity activity, FeedAdapter feedAdapter, int position, String filePath, String screenType) {
        this.feedItemHolder = feedItemHolder;
        this.helper = helper;
        this.feed = feed;
        this.progressTracker = progressTracker;
        this.trackingId = trackingId;
        this.feedType = feedType;
        this.activity = activity;
        this.feedAdapter = feedAdapter;
        this.position = position;
        this.filePath = filePath;
        this.screenType = screenType;
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        MainResponse uploadResp;
        // Malformed JSON throws JsonParseException, which is caught, and the null result then
        // falls to the generic failure branch at the bottom.
        try {
            uploadResp = new GsonBuilder().create().fromJson(serverResponse.getBodyAsString(), MainResponse.class);
        } catch (JsonParseException ex) {
            uploadResp = null;
        }
        if (uploadResp != null) {
            // A null status is not treated as success: it skips this branch, fails the 401 test
            // below and ends in the generic failure display.
            if (uploadResp.getStatus() != null && uploadResp.getStatus() == 200) { //success
                // Moderation is detected only by the exact, case-sensitive value "YES".
                if (uploadResp.getIs_moderated() != null && uploadResp.getIs_moderated().equals("YES")) {
                    //success but pending approval
                    
                    feedItemHolder.progressBar.setVisibility(View.GONE);
                    feedItemHolder.failedView.setVisibility(View.GONE);
                    feedItemHolder.successView.setVisibility(View.GONE);
                    
                    feedItemHolder.statusText.setText(activity.getResources().getString(R.string.pending));
                    feed.setUploading(false);
                    // The post is looked up in the current list, and removal is skipped when it
                    // is no longer there. The adapter is still notified, which shows the message.
                    int index = feedAdapter.feedList != null ? feedAdapter.feedList.indexOf(feed) : -1;
                    if (index >= 0) {
                        feedAdapter.feedList.remove(index);
                        
                    }
                    
                    // A post pending approval is recorded in the tracker with the same "Cancelled"
                    // label as a user cancel.
                    progressTracker.finishUpload(trackingId, feedType, "Cancelled");
                    feedAdapter.onPostRemoved(index, uploadResp.getStatus().toString(), uploadResp.getMessage());
                    
                } else {
                    
                    feedItemHolder.progressBar.setVisibility(View.GONE);
                    feedItemHolder.failedView.setVisibility(View.GONE);
                    feedItemHolder.successView.setVisibility(View.VISIBLE);
                    
                    feedItemHolder.statusText.setText(activity.getResources().getString(R.string.posted_successfully));
                    // Only non-null server fields overwrite the local Feed, so values set when the
                    // post was composed survive otherwise. The exceptions are comment count and
                    // likes, which fall back to "0".
                    if (uploadResp.getData() != null) {
                        Data data = uploadResp.getData();
                        
                        if (data.getImage() != null) {
                            feed.setImage(data.getImage());
                        }
                        if (data.getImageSubType() != null) {
                            feed.setImageSubType(data.getImageSubType());
                        }
                        if (data.getImageList() != null) {
                            feed.setImageList(data.getImageList());
                        }
                        
                        if (data.getSlotid() != null) {
                            feed.setId(data.getSlotid());
                        }
                        
                        if (data.getFeedType() != null) {
                            feed.setFeedType(data.getFeedType());
                        }
                        if (data.getUserId() != null) {
                            feed.setUser_id(data.getUserId());
                        }
                        if (data.getVideoSubType() != null) {
                            feed.setVideoSubType(data.getVideoSubType());
                        }
                        
                        // The author block is rebuilt from stored preferences rather than the
                        // response. It must come after setUser_id above, because userId is copied
                        // from feed.getUser_id().
                        UserId userId = new UserId();
                        userId.setFirstName(helper.getPreference(Utility.FIRST_NAME));
                        userId.setLastName(helper.getPreference(Utility.LAST_NAME));
                        userId.setId(helper.getPreference(Utility.USER_ID));
                        userId.setUserId(feed.getUser_id());
                        
                        ProfilePictures profilePictures = new ProfilePictures();
                        profilePictures.setOrignal(helper.getPreference(Utility.PROFILE_ORIGINAL));
                        profilePictures.setThumb(helper.getPreference(Utility.PROFILE_THUMB_IMAGE));
                        userId.setProfilePictures(profilePictures);
                        userId.setOrganisationName(helper.getPreference(Utility.ORGANISATION_NAME));
                        
                        feed.setUserId(userId);
                        
                        if (data.getInfo() != null) {
                            feed.setInfo(data.getInfo());
                        }
                        
                        if (data.getLocalCreatedAt() != null) {
                            feed.setLocalCreatedAt(data.getLocalCreatedAt());
                        }
                        if (data.getIntroType() != null) {
                            feed.setIntroType(data.getIntroType());
                        }
                        
                        if (data.getCommentCount() != null) {
                            feed.setCommentCount(data.getCommentCount());
                        } else {
                            feed.setCommentCount("0");
                        }
                        // With no likes in the reply, the count is reset to "0" rather than
                        // keeping the local value.
                        feed.setLikes(data.getLikes() != null ? data.getLikes() : "0");
                        
                        if (data.getOption() != null) {
                            feed.setOption(data.getOption());
                        }
                        if (data.getSelectedOptions() != null) {
                            feed.setSelectedOptions(data.getSelectedOptions());
                        }
                        if (data.getPollStartMilli() != null) {
                            feed.setPollStartMilli(data.getPollStartMilli());
                        }
                        if (data.getEnd_time_milli() != null) {
                            feed.setPollEndMilli(data.getEnd_time_milli());
                        }
                        
                        if (data.getFeedType() != null) {
                            feed.setFeedType(data.getFeedType());
                        }
                        if (data.getPollType() != null) {
                            feed.setPollType(data.getPollType());
                        }
                        
                        if (data.getLocalCreatedAt() != null) {
                            feed.setLocalCreatedAt(data.getLocalCreatedAt());
                        }
                        
                        if (data.getPollResult() != null) {
                            feed.setPollResult(data.getPollResult());
                        }
                    }
                    
                    // The tracker and Feed flags are settled before the delayed handoff, so
                    // PostUploadRunnable and the other screens see a post marked Posted and not
                    // uploading.
                    progressTracker.finishUpload(trackingId, feedType, "Posted");
                    feed.setUploadStatus("Posted");
                    feed.setUploading(false);
                    
                    // The result of delete is not checked, so a file that cannot be removed stays
                    // behind silently.
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    
                    // The no-argument Handler posts to the calling thread's Looper, so onCompleted
                    // must run on a thread that has one. PostUploadRunnable runs 700 ms later and
                    // reads the holder's position at that time.
                    new Handler().postDelayed(new PostUploadRunnable(this, uploadResp), 700);
                    
                }
            } else { // status != 200
                //failure
                NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nManager != null) {
                    nManager.cancelAll();
                }
                // A 401 reply removes the post like a cancel and then hands the status and message
                // to handleApiError instead of marking the row failed.
                if (uploadResp.getStatus() != null && uploadResp.getStatus() == 401) {
                    
                    feedItemHolder.progressBar.setVisibility(View.GONE);
                    feedItemHolder.failedView.setVisibility(View.GONE);
                    feedItemHolder.successView.setVisibility(View.GONE);
                    
                    feedItemHolder.statusText.setText(activity.getResources().getString(R.string.cancelled));
                    
                    int index = feedAdapter.feedList != null ? feedAdapter.feedList.indexOf(feed) : -1;
                    if (index >= 0) {
                        feedAdapter.feedList.remove(index);
                        
                    }
                    
                    progressTracker.finishUpload(trackingId, feedType, "Cancelled");
                    // Empty status and message are passed here, because the server's message is
                    // reported through handleApiError below.
                    feedAdapter.onPostRemoved(index, "", "");
                    helper.handleApiError(activity, context,
                            "" + uploadResp.getStatus(), uploadResp.getMessage());
                } else {
                    // For any other non-200 status, the row stays in the list showing the failed
                    // view, and the tracker entry is updated rather than finished, so the upload
                    // remains tracked as Failed.
                    feedItemHolder.progressBar.setVisibility(View.GONE);
                    feedItemHolder.failedView.setVisibility(View.VISIBLE);
                    feedItemHolder.statusText.setText(activity.getResources().getString(R.string.failed));
                    feedItemHolder.successView.setVisibility(View.GONE);
                    progressTracker.updateStatus(trackingId, feedType, "Failed");
                    feed.setUploadStatus("Failed");
                    // Every failure path leaves uploading set to true, whereas the pending and
                    // success paths set it to false.
                    feed.setUploading(true);
                }
            }
            
        } else {
            // Reached only when the body could not be parsed into a MainResponse; this branch
            // shows the same failed state as a non-401 error status.
            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nManager != null) {
                nManager.cancelAll();
            }
            
            feedItemHolder.progressBar.setVisibility(View.GONE);
            feedItemHolder.failedView.setVisibility(View.VISIBLE);
            feedItemHolder.statusText.setText(activity.getResources().getString(R.string.failed));
            feedItemHolder.successView.setVisibility(View.GONE);
            
            progressTracker.updateStatus(trackingId, feedType, "Failed");
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            
            if (uploadResp != null && uploadResp.getStatus() != null) {
                String StatusCode = uploadResp.getStatus() + "";
                if (uploadResp.getMessage() != null) {
                    String message = "" + uploadResp.getMessage();
                    
                    if (StatusCode.equalsIgnoreCase("400")) {
                        helper.showSnackbar(null, message);
                    } else if (StatusCode.equalsIgnoreCase("401")) {
                        String logout_title = activity.getResources().getString(R.string.logout_title);
                        String buttontext = context.getResources().getString(R.string.login);
                        
                        helper.showActionDialog(context, "", "logout", R.drawable.logout_icon,
                                logout_title, message, buttontext, false);
                        
                    } else {
                        
                        helper.showSnackbar(null, message);
                        
                    }
                }
            }
        }
        // Runs after every branch, so the raw reply body is logged whatever the outcome.
        helper.printLog("upload_onComplete--1", serverResponse.getBodyAsString());
        
    }
    
    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception e) {
        // Shows the same failed state as a non-401 error reply in onCompleted, but does not cancel
        // notifications.
        progressTracker.updateStatus(trackingId, feedType, "Failed");
        
        feedItemHolder.progressBar.setVisibility(View.GONE);
        feedItemHolder.failedView.setVisibility(View.VISIBLE);
        feedItemHolder.statusText.setText(activity.getResources().getString(R.string.failed));
        feedItemHolder.successView.setVisibility(View.GONE);
        
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        // serverResponse can be null here, so it is checked before the body is logged.
        if (serverResponse != null && serverResponse.getBodyAsString() != null) {
            helper.printLog("upload_onErr--1", serverResponse.getBodyAsString() + " ");
        }
        
    }
    
    /**
     * Copies uploadInfo.getProgressPercent() onto the progress bar. When it equals exactly 100, the uploading flag
     * is cleared before the server reply arrives.
     */
    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        feedItemHolder.progressBar.setProgress(uploadInfo.getProgressPercent());
        
        int progress = uploadInfo.getProgressPercent();
        helper.printLog("upload_onProgress--1", progress + "  --");
        
        // Only an exact 100 clears the flag; a final report below 100 leaves it set until
        // onCompleted or onError decides.
        if (progress == 100) {
            feed.setUploading(false);
        }
    }
    
    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        feedItemHolder.progressBar.setVisibility(View.GONE);
        feedItemHolder.failedView.setVisibility(View.GONE);
        feedItemHolder.successView.setVisibility(View.GONE);
        
        feedItemHolder.statusText.setText(activity.getResources().getString(R.string.cancelled));
        // The post is found by identity in the current list rather than by the stored position,
        // since rows may have shifted during the upload.
        int index = feedAdapter.feedList != null ? feedAdapter.feedList.indexOf(feed) : -1;
        if (index >= 0) {
            feedAdapter.feedList.remove(index);
        }
        
        progressTracker.finishUpload(trackingId, feedType, "Cancelled");
        // Unlike the moderation and 401 paths, the adapter is not notified when the post was
        // already gone from the list, so no -1 index reaches onPostRemoved.
        if (index >= 0) {
            feedAdapter.onPostRemoved(index, "", "");
        }
        
        helper.printLog("upload_onCancel--1", uploadInfo.getUploadId());
    }
    
}
