/*
 * Takes the server's reply to a feed post and brings the post's card, its Feed model, its
 * UploadStatusTracker entry and two static flags into line with it. A null reply changes nothing.
 * A 200 reply with is_moderated "YES" drops the post from the adapter's list. Any other 200 reply
 * copies the server's fields into the Feed, deletes the local media file and schedules a
 * DelayedRefreshRunnable 700 ms later. A non-200 reply, like onError, leaves the card in a
 * retryable failed state. The fields are final, but the Feed, holder and tracker they point to are
 * shared with the adapter and are changed in place.
 */
package com.torritra.application;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torritra.adapter.FeedListAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.UploadStatusTracker;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.UserId;
import com.torritra.thinkbig2021.R;

import java.io.File;

/**
 * ApiCallback for a single post attempt. Every field is captured when the post is sent, so the
 * callback acts on the same card and Feed even if the list changed meanwhile.
 */
class FeedPostCallback implements ApiCallback {
    final FeedListAdapter.FeedCardHolder holder;
    final Activity activity;
    final Feed feed;
    final FeedListAdapter feedListAdapter;
    final int position;
    final UploadStatusTracker tracker;
    /**
     * uploadId and trackingKey together pick the tracker entry that every status update below
     * writes to.
     */
    final String uploadId;
    final String trackingKey;
    /**
     * The local media file. It is deleted only after a non-moderated 200 reply.
     */
    final String filePath;
    final Context context;
    final ChatApplication application;

    /**
     * Only stores references; nothing is sent or read here.
     */
    FeedPostCallback(ChatApplication application,
                     FeedListAdapter.FeedCardHolder holder,
                     Activity activity,
                     Feed feed,
                     FeedListAdapter feedListAdapter,
                     int position,
                     UploadStatusTracker tracker,
                     String uploadId,
                     String trackingKey,
                     String filePath,
                     Context context) {
        this.application = application;
        this.holder = holder;
        this.activity = activity;
        this.feed = feed;
        this.feedListAdapter = feedListAdapter;
        this.position = position;
        this.tracker = tracker;
        this.uploadId = uploadId;
        this.trackingKey = trackingKey;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void onSuccess(MainResponse response) {
        // With a null reply no branch runs, so the card keeps whatever progress state it had.
        if (response != null) {
            // The null check must come first because the comparison unboxes the status, and a null
            // status would throw. A non-null, non-200 status goes to the failure branch.
            if (response.getStatus() != null && response.getStatus() == 200) {
                // The match is exact and case-sensitive, so "yes" counts as a normal post. A
                // moderated post is shown as cancelled and removed instead of being shown as
                // posted.
                if (response.getIs_moderated() != null && response.getIs_moderated().equals("YES")) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.retryView.setVisibility(View.GONE);
                    holder.doneView.setVisibility(View.GONE);
                    holder.statusText.setText(activity.getResources().getString(R.string.cancelled));
                    feed.setUploading(false);
                    // The post is looked up in the current list, so another row's removal since
                    // the post began does not shift it; one no longer there is not removed.
                    int index = feedListAdapter.feedList != null ? feedListAdapter.feedList.indexOf(feed) : -1;
                    if (index >= 0) {
                        feedListAdapter.feedList.remove(index);
                    }
                    // The adapter is told even when the index is -1, and it receives the status as
                    // text (for example "200") together with the server message.
                    feedListAdapter.onUploadRemoved(index, response.getStatus().toString(), response.getMessage());
                    // The entry stops uploading and is recorded as Posted, once under the feed's
                    // own type and once under bodyParams.feedType.
                    tracker.setUploading(uploadId, trackingKey, false);
                    tracker.updateStatus(uploadId + "", trackingKey, feed.getFeedType(), "Posted");
                    tracker.updateStatus(uploadId, trackingKey, application.bodyParams.feedType, "Posted");
                    // Clears both static flags so that code reading them no longer sees a paused
                    // or failed video upload.
                    EventActionRepository.isPaused = false;
                    Utility.contestVideoUploadFailed = false;
                } else {
                    holder.progressView.setVisibility(View.GONE);
                    holder.retryView.setVisibility(View.GONE);
                    holder.doneView.setVisibility(View.VISIBLE);
                    holder.statusText.setText(activity.getResources().getString(R.string.posted_successfully));
                    // The flags are reset only for video posts. equalsIgnoreCase means "video" and
                    // "Video" also match.
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        Utility.contestVideoUploadFailed = false;
                        EventActionRepository.isPaused = false;
                    }
                    tracker.setUploading(uploadId, trackingKey, false);
                    // This runs before the data block, so it records the type as it was before the
                    // server's feedType replaced it.
                    tracker.updateStatus(uploadId + "", trackingKey, feed.getFeedType(), "Posted");
                    // Each server field replaces the local value only when it is non-null. A
                    // partial reply therefore keeps the locally known values.
                    if (response.getData() != null) {
                        Data data = response.getData();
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
                        if (data.getVideo() != null) {
                            feed.setVideo(data.getVideo());
                        }
                        if (data.getImageUrl() != null) {
                            feed.setImageUrl(data.getImageUrl());
                        }
                        // Author details of the new post come from the stored user preferences
                        UserId userId = new UserId();
                        userId.setFirstName(application.generalHelper.getPreference(Utility.FIRST_NAME));
                        userId.setLastName(application.generalHelper.getPreference(Utility.LAST_NAME));
                        userId.setId(application.generalHelper.getPreference(Utility.USER_ID));
                        // setUserId takes the server's user id, copied into the Feed a few lines
                        // above when present, while setId takes the stored USER_ID preference.
                        userId.setUserId(feed.getUser_id());
                        ProfilePictures profilePic = new ProfilePictures();
                        profilePic.setOrignal(application.generalHelper.getPreference(Utility.PROFILE_ORIGINAL));
                        profilePic.setThumb(application.generalHelper.getPreference(Utility.PROFILE_THUMB_IMAGE));
                        userId.setProfilePictures(profilePic);
                        userId.setOrganisationName(application.generalHelper.getPreference(Utility.ORGANISATION_NAME));
                        feed.setUserId(userId);
                        if (data.getInfo() != null) {
                            feed.setInfo(data.getInfo());
                        }
                        if (data.getLocalCreatedAt() != null) {
                            feed.setLocalCreatedAt(data.getLocalCreatedAt());
                        }
                        // A missing comment count becomes "0". Likes below follow the same rule: a
                        // reply without likes gives "0", and one with "12" gives "12".
                        String commentCount = data.getCommentCount();
                        if (commentCount != null) {
                            feed.setCommentCount(data.getCommentCount());
                        } else {
                            feed.setCommentCount("0");
                        }
                        String likeCount = "0";
                        if (data.getLikes() != null) {
                            likeCount = data.getLikes();
                        }
                        feed.setLikes(likeCount);
                        if (data.getFeedType() != null) {
                            feed.setFeedType(data.getFeedType());
                        }
                    }

                    // Records Posted again under bodyParams.feedType, which can differ from the
                    // type the server just set on the Feed.
                    tracker.updateStatus(uploadId, trackingKey, application.bodyParams.feedType, "Posted");
                    feed.setUploadStatus("Posted");
                    feed.setUploading(false);
                    // The local copy is deleted only once the server has accepted the post, so the
                    // failure paths keep it available for a retry.
                    File file = new File(filePath);
                    if (file.exists()) {
                        Log.e("Deleted file path", " filePath+.." + filePath);
                        file.delete();
                    }
                    // The no-argument Handler binds to the calling thread's Looper, so this branch
                    // has to run on a thread that has one, such as the main thread. The runnable
                    // receives this callback and the reply.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedRefreshRunnable(this,response),700);


                }
            } else {
                // A non-200 or null status. The retry view appears and the progress view hides.
                holder.progressView.setVisibility(View.GONE);
                holder.retryView.setVisibility(View.VISIBLE);
                holder.statusText.setText(activity.getResources().getString(R.string.failed));
                holder.doneView.setVisibility(View.GONE);
                // For video posts uploads are paused, and contestVideoUploadFailed is set to false
                // in this branch.
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    Utility.contestVideoUploadFailed = false;
                    EventActionRepository.isPaused = true;
                }
                tracker.updateStatus(uploadId, trackingKey, application.bodyParams.feedType, "Failed");
                // The Feed stays flagged as uploading with status Failed, in line with the retry
                // view now showing.
                feed.setUploading(true);
                feed.setUploadStatus("Failed");
                // Nothing is shown unless both the status and the message are non-null. For
                // example, status 401 becomes errorCode "401" and opens the logout dialog with the
                // server message, while any other code shows the message in a snackbar.
                if (response.getStatus() != null) {
                    String errorCode = response.getStatus() + "";
                    if (response.getMessage() != null) {
                        String message = response.getMessage() + "";
                        if (errorCode.equalsIgnoreCase("401")) {
                            application.generalHelper.showActionDialog(context, "", "logout", R.drawable.logout_icon, activity.getResources().getString(R.string.logout_title), message, context.getResources().getString(R.string.login), false);
                        } else {
                            application.generalHelper.showSnackbar(null, message);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        holder.progressView.setVisibility(View.GONE);
        holder.retryView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.doneView.setVisibility(View.GONE);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isPaused = true;
        }
        feed.setUploading(true);
        feed.setUploadStatus("Failed");
        tracker.updateStatus(uploadId + "", trackingKey, application.bodyParams.feedType, "Failed");
    }
}
