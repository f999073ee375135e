/*
 * Handles the API result of posting one feed item and updates that row's views, the Feed model,
 * the PostProgressTracker and the process-wide flags Utility.isVideoUploading and
 * EventActionRepository.isBusy. onSuccess has three outcomes. Status 200 with is_moderated "YES"
 * removes the post from the adapter's list. Any other status 200 copies the server data onto the
 * feed, deletes the local file and schedules PostResultRunnable after 700 ms. Any other status
 * shows the failed state and surfaces the server message. onError shows the same failed state
 * without a message. PostResultRunnable later reads this instance's fields, so they stay as they
 * were given at construction.
 */
package com.torritra.application;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torritra.adapter.FeedAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.PostProgressTracker;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.UserId;
import com.torritra.thinkbig2021.R;

import java.io.File;

class PostResponseListener implements ApiCallback {

    final FeedAdapter.FeedItemHolder holder;
    final Activity activity;
    final Feed feed;
    final FeedAdapter feedAdapter;
    /**
     * Row position at the time the post started; PostResultRunnable replaces it with the holder's
     * current adapter position whenever a holder exists.
     */
    final int position;
    final Context context;
    /**
     * Name of the tab the post was made from; PostResultRunnable compares it against other tabs so
     * the post is not delivered back to this same tab.
     */
    final String tab;
    /**
     * Key under which every progressTracker call in this class records this post.
     */
    final String trackingId;
    final PostProgressTracker progressTracker;
    final ChatApplication chatApplication;
    /**
     * Local media file, deleted only after a successful, non-moderated post; it must be non-null,
     * because new File(null) throws NullPointerException.
     */
    final String filePath;

    PostResponseListener(ChatApplication chatApplication, FeedAdapter.FeedItemHolder holder, Activity activity, Feed feed, FeedAdapter feedAdapter, int position, PostProgressTracker progressTracker, String trackingId, String filePath, String tab, Context context) {
        this.chatApplication = chatApplication;
        this.holder = holder;
        this.activity = activity;
        this.feed = feed;
        this.feedAdapter = feedAdapter;
        this.position = position;
        this.progressTracker = progressTracker;
        this.trackingId = trackingId;
        this.filePath = filePath;
        this.tab = tab;
        this.context = context;
    }

    @Override
    public void onSuccess(MainResponse mainResponse) {
        // A null response changes nothing: no view, flag or tracker entry is touched.
        if (mainResponse != null) {
            // A null status, or any value other than 200, goes to the failure branch at the bottom
            // of this method.
            if (mainResponse.getStatus() != null && mainResponse.getStatus() == 200) {
                // Case-sensitive match, so "yes" or "Yes" is handled as an ordinary successful
                // post.
                if (mainResponse.getIs_moderated() != null && mainResponse.getIs_moderated().equals("YES")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedView.setVisibility(View.GONE);
                    holder.successView.setVisibility(View.GONE);
                    holder.statusText.setText(activity.getResources().getString(R.string.cancelled));
                    feed.setUploading(false);

                    // The post is looked up in the current list, and removal is skipped when it is
                    // no longer there. The adapter is still notified.
                    int index = feedAdapter.feedList != null ? feedAdapter.feedList.indexOf(feed) : -1;
                    if (index >= 0) {
                        feedAdapter.feedList.remove(index);
                    }
                    feedAdapter.onPostRemoved(index, mainResponse.getStatus().toString(), mainResponse.getMessage());

                    // The status is recorded twice, once under the feed's own type and once under
                    // the shared bodyParams.feedType.
                    progressTracker.setUploading(trackingId, false);
                    progressTracker.updateStatus("" + trackingId, feed.getFeedType(), "Posted");
                    progressTracker.updateStatus(trackingId, chatApplication.bodyParams.feedType, "Posted");
                    // In this branch isBusy is cleared for every feed type, while the
                    // non-moderated branch clears it only for video.
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        Utility.isVideoUploading = false;
                    }
                    EventActionRepository.isBusy = false;
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedView.setVisibility(View.GONE);
                    holder.successView.setVisibility(View.VISIBLE);
                    holder.statusText.setText(activity.getResources().getString(R.string.posted_successfully));
                    if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        Utility.isVideoUploading = false;
                        EventActionRepository.isBusy = false;
                    }
                    progressTracker.setUploading(trackingId, false);
                    // This update uses the feed type from before the server data below can
                    // overwrite it; the update after the copy uses bodyParams.feedType instead.
                    progressTracker.updateStatus("" + trackingId, feed.getFeedType(), "Posted");
                    // Only non-null server fields are copied, so any field the response leaves out
                    // keeps its local value.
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
                        if (data.getVideo() != null) {
                            feed.setVideo(data.getVideo());
                        }
                        if (data.getImageUrl() != null) {
                            feed.setImageUrl(data.getImageUrl());
                        }
                        // The author block is rebuilt from the signed-in user's stored
                        // preferences, not from the response; only the server's user id goes into
                        // setUserId.
                        UserId userId = new UserId();
                        userId.setFirstName(chatApplication.generalHelper.getPreference(Utility.FIRST_NAME));
                        userId.setLastName(chatApplication.generalHelper.getPreference(Utility.LAST_NAME));
                        userId.setId(chatApplication.generalHelper.getPreference(Utility.USER_ID));
                        userId.setUserId(feed.getUser_id());
                        ProfilePictures profilePictures = new ProfilePictures();
                        profilePictures.setOrignal(chatApplication.generalHelper.getPreference(Utility.PROFILE_ORIGINAL));
                        profilePictures.setThumb(chatApplication.generalHelper.getPreference(Utility.PROFILE_THUMB_IMAGE));
                        userId.setProfilePictures(profilePictures);
                        userId.setOrganisationName(chatApplication.generalHelper.getPreference(Utility.ORGANISATION_NAME));
                        feed.setUserId(userId);
                        if (data.getInfo() != null) {
                            feed.setInfo(data.getInfo());
                        }
                        if (data.getLocalCreatedAt() != null) {
                            feed.setLocalCreatedAt(data.getLocalCreatedAt());
                        }
                        // A missing count becomes "0" rather than staying null, so the row always
                        // has a count to display.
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

                        if (data.getFeedType() != null) {
                            feed.setFeedType(data.getFeedType());
                        }
                    }
                    progressTracker.updateStatus(trackingId, chatApplication.bodyParams.feedType, "Posted");
                    // The status string and the uploading flag are set after the tracker, leaving
                    // the feed in the "Posted" state before the delayed runnable reads it.
                    feed.setUploadStatus("Posted");
                    feed.setUploading(false);
                    File file = new File(filePath);
                    if (file.exists()) {
                        Log.e("Deleted file path", " filePath+.." + filePath);
                        file.delete();
                    }
                    // new Handler() binds to the calling thread's looper, so this callback must
                    // run on a looper thread; PostResultRunnable runs 700 ms later, after the
                    // success view has been shown.
                    new Handler().postDelayed(new PostResultRunnable(PostResponseListener.this, mainResponse), 700);
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.failedView.setVisibility(View.VISIBLE);
                holder.statusText.setText(activity.getResources().getString(R.string.failed));
                holder.successView.setVisibility(View.GONE);
                // On failure a video post sets isBusy to true, the reverse of the success path.
                if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    EventActionRepository.isBusy = true;
                }

                progressTracker.updateStatus(trackingId, chatApplication.bodyParams.feedType, "Failed");
                // After a failure the feed keeps uploading set to true with status "Failed",
                // unlike the success path, which sets it to false.
                feed.setUploading(true);
                feed.setUploadStatus("Failed");
                // A message is shown only when both status and message are present: 401 opens the
                // logout dialog, while 400, 410 and every other code show a snackbar.
                if (mainResponse.getStatus() != null) {
                    String status = "" + mainResponse.getStatus();
                    if (mainResponse.getMessage() != null) {
                        String message = "" + mainResponse.getMessage();
                        if (status.equalsIgnoreCase("400")) {
                            chatApplication.generalHelper.showSnackbar(null, message);
                        } else if (status.equalsIgnoreCase("401")) {
                            chatApplication.generalHelper.showActionDialog(context, "", "logout", R.drawable.logout_icon, activity.getResources().getString(R.string.logout_title), message, context.getResources().getString(R.string.login), false);
                        } else if (status.equalsIgnoreCase("410")) {
                            chatApplication.generalHelper.showSnackbar(null, message);
                        } else {
                            chatApplication.generalHelper.showSnackbar(null, message);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        // Same failed view and feed state as a non-200 response, but no message is shown and the
        // tracker is keyed by bodyParams.feedType only.
        holder.progressBar.setVisibility(View.GONE);
        holder.failedView.setVisibility(View.VISIBLE);
        holder.statusText.setText(activity.getResources().getString(R.string.failed));
        holder.successView.setVisibility(View.GONE);
        if (feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            EventActionRepository.isBusy = true;
        }
        feed.setUploading(true);
        feed.setUploadStatus("Failed");
        progressTracker.updateStatus("" + trackingId, chatApplication.bodyParams.feedType, "Failed");
    }

}
