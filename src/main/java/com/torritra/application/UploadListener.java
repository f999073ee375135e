/*
 * Receives upload-service callbacks for one feed card and applies each outcome to the card's
 * views, the Feed model, the UploadStatusTracker and the adapter's list. onProgress drives the
 * progress bar. onCompleted parses the body and takes one of four paths. A moderated 200 removes
 * the row as "Cancelled". Any other 200 copies the server data, deletes the local file and
 * schedules PostRefreshRunnable after 700 ms. A non-200 status removes the row and passes the
 * error to GeneralHelper, and an unparseable body keeps the row with its retry view. onError marks
 * the upload failed and onCancelled removes the row. Every tracker update is keyed by the same
 * uploadId, uploadGroup and uploadTag triple.
 */
package com.torritra.application;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torritra.adapter.FeedListAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.UploadStatusTracker;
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

/**
 * Drives one feed card through the outcome of an upload. The holder, feed and list position are
 * fixed at construction and never refreshed, so each removal looks the feed up in the current list.
 */
class UploadListener implements UploadStatusDelegate {
    final FeedListAdapter.FeedCardHolder holder;
    final GeneralHelper generalHelper;
    final Feed feed;
    final UploadStatusTracker uploadStatusTracker;
    /**
     * uploadId, uploadGroup and uploadTag are always passed together to updateStatus to identify
     * this upload.
     */
    final String uploadId;
    final String uploadTag;
    final String uploadGroup;
    final Activity activity;
    final FeedListAdapter feedListAdapter;
    /**
     * Stored for later readers of this instance; the handlers below locate the feed with indexOf
     * instead, since the list may have changed.
     */
    final int position;
    /**
     * Must be non-null for the successful path, because new File(null) throws
     * NullPointerException.
     */
    final String filePath;

    UploadListener(ChatApplication chatApplication, FeedListAdapter.FeedCardHolder holder, GeneralHelper generalHelper, Feed feed, UploadStatusTracker uploadStatusTracker, String uploadId, String uploadGroup, String uploadTag, Activity activity, FeedListAdapter feedListAdapter, int position, String filePath) {
        this.holder = holder;
        this.generalHelper = generalHelper;
        this.feed = feed;
        this.uploadStatusTracker = uploadStatusTracker;
        this.uploadId = uploadId;
        this.uploadGroup = uploadGroup;
        this.uploadTag = uploadTag;
        this.activity = activity;
        this.feedListAdapter = feedListAdapter;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        // The body string is parsed by Gson as a MainResponse. A null result
        // falls through to the final else branch, which keeps the row for retry.
        MainResponse mainResponse;
        try {
            // Only JsonParseException (including Gson's syntax errors) is caught; any other
            // exception from parsing or reading the body propagates to the caller.
            mainResponse = new GsonBuilder().create().fromJson(serverResponse.getBodyAsString(), MainResponse.class);
        } catch (JsonParseException e) {
            mainResponse = null;
        }
        if (mainResponse != null) {
            // A parsed response whose status is null or anything but 200 takes the removal branch
            // further down, not the retry branch.
            if (mainResponse.getStatus() != null && mainResponse.getStatus() == 200) {
                // Case-sensitive match; a moderated post shows the "pending" text and leaves the
                // list.
                if (mainResponse.getIs_moderated() != null && mainResponse.getIs_moderated().equals("YES")) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.retryView.setVisibility(View.GONE);
                    holder.doneView.setVisibility(View.GONE);
                    holder.statusText.setText(activity.getResources().getString(R.string.pending));
                    feed.setUploading(false);

                    // A feed no longer in the list is not removed, but the adapter is still told of
                    // the removal.
                    int index = feedListAdapter.feedList != null ? feedListAdapter.feedList.indexOf(feed) : -1;
                    if (index >= 0) {
                        feedListAdapter.feedList.remove(index);
                    }
                    // The tracker is marked "Cancelled" before the adapter is told, and
                    // refreshItems then rebinds the rest of the list.
                    uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Cancelled");
                    feedListAdapter.onUploadRemoved(index, mainResponse.getStatus().toString(), mainResponse.getMessage());
                    feedListAdapter.refreshItems();
                } else {
                    holder.progressView.setVisibility(View.GONE);
                    holder.retryView.setVisibility(View.GONE);
                    holder.doneView.setVisibility(View.VISIBLE);
                    holder.statusText.setText(activity.getResources().getString(R.string.posted_successfully));
                    // Only non-null fields overwrite the feed, so absent values keep what was set
                    // locally before the upload; poll fields are also copied here.
                    if (mainResponse.getData() != null) {
                        Data data = mainResponse.getData();
                        if (data.getImage() != null) {
                            feed.setImage(data.getImage());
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
                        // The author details come from the signed-in user's stored preferences;
                        // only the server's user id is taken from the response.
                        UserId userId = new UserId();
                        userId.setFirstName(generalHelper.getPreference(Utility.FIRST_NAME));
                        userId.setLastName(generalHelper.getPreference(Utility.LAST_NAME));
                        userId.setId(generalHelper.getPreference(Utility.USER_ID));
                        userId.setUserId(feed.getUser_id());
                        ProfilePictures profilePictures = new ProfilePictures();
                        profilePictures.setOrignal(generalHelper.getPreference(Utility.PROFILE_ORIGINAL));
                        profilePictures.setThumb(generalHelper.getPreference(Utility.PROFILE_THUMB_IMAGE));
                        userId.setProfilePictures(profilePictures);
                        userId.setOrganisationName(generalHelper.getPreference(Utility.ORGANISATION_NAME));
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
                        // Missing counts default to "0" rather than staying null.
                        if (data.getCommentCount() != null) {
                            feed.setCommentCount(data.getCommentCount());
                        } else {
                            feed.setCommentCount("0");
                        }

                        if (data.getLikes() != null) {
                            feed.setLikes(data.getLikes());
                        } else {
                            feed.setLikes("0");
                        }
                        if (data.getOption() != null) {
                            feed.setOption(data.getOption());
                        }
                        if (data.getSelectedOptions() != null) {
                            feed.setSelectedOptions(data.getSelectedOptions());
                        }
                        if (data.getPollStartMilli() != null) {
                            feed.setPollStartMilli(data.getPollStartMilli());
                        }
                        // The server's end-time field is stored as the feed's poll end time.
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
                    // The tracker, upload status and uploading flag are all settled before the
                    // delayed runnable runs.
                    uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Posted");
                    feed.setUploadStatus("Posted");
                    feed.setUploading(false);
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // new Handler() binds to the current thread's looper; PostRefreshRunnable runs
                    // 700 ms later with this listener and the parsed response.
                    new Handler().postDelayed(new PostRefreshRunnable(UploadListener.this, mainResponse), 700);
                }
            } else {
                // cancelAll clears every notification this app has posted, not only this upload's
                // notification.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                holder.progressView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.GONE);
                holder.doneView.setVisibility(View.GONE);
                holder.statusText.setText(activity.getResources().getString(R.string.cancelled));

                // The feed is looked up again because the list may have changed since
                // construction; if it is missing, nothing is removed.
                int index = feedListAdapter.feedList != null ? feedListAdapter.feedList.indexOf(feed) : -1;
                if (index >= 0) {
                    feedListAdapter.feedList.remove(index);
                }
                uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Cancelled");
                // Unlike the moderated path, the adapter is notified only when the feed was
                // actually found and removed.
                if (index >= 0) {
                    feedListAdapter.onUploadRemoved(index, "", "");
                }
                // The status is turned into a string by concatenation, so 500 becomes "500" and a
                // null status becomes "null".
                generalHelper.handleApiError(activity, context, "" + mainResponse.getStatus(), mainResponse.getMessage());
            }

        } else {
            // An unparseable body keeps the row: the retry view is shown, the tracker is set to
            // "Failed" and the feed stays uploading, ready for a retry.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            holder.progressView.setVisibility(View.GONE);
            holder.retryView.setVisibility(View.VISIBLE);
            holder.statusText.setText(activity.getResources().getString(R.string.failed));
            holder.doneView.setVisibility(View.GONE);
            uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Failed");
            feed.setUploading(true);
            feed.setUploadStatus("Failed");
            if (mainResponse != null && mainResponse.getStatus() != null) {
                String status = "" + mainResponse.getStatus();
                if (mainResponse.getMessage() != null) {
                    String message = "" + mainResponse.getMessage();
                    if (status.equalsIgnoreCase("400")) {
                        generalHelper.showSnackbar(null, message);
                    } else if (status.equalsIgnoreCase("401")) {
                        generalHelper.showActionDialog(context, "", "logout", R.drawable.logout_icon, activity.getResources().getString(R.string.logout_title), message, activity.getResources().getString(R.string.login), false);
                    } else if (status.equalsIgnoreCase("410")) {
                        generalHelper.showSnackbar(null, message);
                    } else {
                        generalHelper.showSnackbar(null, message);
                    }
                }
            }
        }
        // The body is logged on every outcome.
        generalHelper.printLog("upload_onComplete--1", serverResponse.getBodyAsString());
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        // The tracker is updated first; the row stays in the list with the retry view shown and
        // the feed left uploading with status "Failed".
        uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Failed");
        holder.progressView.setVisibility(View.GONE);
        holder.retryView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.doneView.setVisibility(View.GONE);
        feed.setUploadStatus("Failed");
        feed.setUploading(true);
        // serverResponse may be null here, so logging happens only when both it and its body
        // are non-null.
        if (serverResponse != null && serverResponse.getBodyAsString() != null) {
            generalHelper.printLog("upload_onErr--1", serverResponse.getBodyAsString() + " ");
        }
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        // The bar takes uploadInfo.getProgressPercent() as is. Only the exact value 100 clears the feed's uploading
        // flag; any other value leaves the flag unchanged.
        holder.progressView.setProgress(uploadInfo.getProgressPercent());
        // Each progress event is logged along with the percentage.
        generalHelper.printLog("upload_onProgress--1", uploadInfo.getProgressPercent() + "" + "  --");
        if (uploadInfo.getProgressPercent() == 100) {
            feed.setUploading(false);
        }
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        // The row is hidden and, if still in the list, removed; the adapter is notified only when
        // the removal happened, and the upload id is logged last.
        holder.progressView.setVisibility(View.GONE);
        holder.retryView.setVisibility(View.GONE);
        holder.doneView.setVisibility(View.GONE);
        holder.statusText.setText(activity.getResources().getString(R.string.cancelled));

        int index = feedListAdapter.feedList != null ? feedListAdapter.feedList.indexOf(feed) : -1;
        if (index >= 0) {
            feedListAdapter.feedList.remove(index);
        }
        uploadStatusTracker.updateStatus(uploadId, uploadGroup, uploadTag, "Cancelled");
        if (index >= 0) {
            feedListAdapter.onUploadRemoved(index, "", "");
        }
        generalHelper.printLog("upload_onCancel--1", uploadInfo.getUploadId());
    }
}
