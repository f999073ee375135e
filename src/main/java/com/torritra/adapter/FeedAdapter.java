/*
 * Binds each Feed in feedList to a single_layout_feed_item row and starts sending posts the user
 * has just made. onBindViewHolder draws the post with showPost and its sending state with
 * showUpload. When a post's uploadStatus is Pending, binding marks it Uploading and hands the
 * holder, feed and position to ChatApplication's uploadFeedMedia or postFeed. Like and boost taps
 * go through EventActionRepository with a ToggleCallback, which writes the server's answer into
 * the shared Feed object and redraws its row. Comments are loaded and added in the dialog built by
 * openComments, while onFeedPosted and onPostRemoved only redraw rows from outside.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.callback.FeedCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PostProgressTracker;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of one feed tab (tab: its screen name, e.g. "AllFeed" or "PHOTO"), with their likes,
 * boosts and comments. A new post is sent by its row: while uploadStatus is Pending the row starts
 * sending it, shows the progress, then posted (the row becomes the post), or failed with retry.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedItemHolder> {
    /**
     * Shared by reference with the caller, so any change to it must be followed by a notify call.
     * Rows are found again with indexOf, which relies on the same Feed objects staying in the
     * list.
     */
    public List<Feed> feedList;
    final Activity activity;
    /**
     * Passed unchanged, with the adapter itself, to ChatApplication's send calls.
     */
    final String tab;
    final ChatApplication application;
    final GeneralHelper helper;

    public FeedAdapter(Activity activity, List<Feed> feedList, String tab) {
        this.activity = activity;
        this.feedList = feedList;
        this.tab = tab;
        // The cast needs the activity's Application to be a ChatApplication; any other application
        // class makes the constructor throw ClassCastException.
        this.application = (ChatApplication) activity.getApplication();
        this.helper = new GeneralHelper(activity);
    }

    /**
     * Finds the upload-state views and the three action buttons once per row view, so binding does
     * not search the tree again. The holder itself is passed to ChatApplication's send calls.
     */
    public static class FeedItemHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ProgressBar progressBar;
        public View failedView;
        public View successView;
        Button likeButton;
        Button boostButton;
        Button commentButton;

        FeedItemHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.tvUploadStatus);
            progressBar = view.findViewById(R.id.pbUpload);
            failedView = view.findViewById(R.id.btnRetry);
            successView = view.findViewById(R.id.ivPosted);
            likeButton = view.findViewById(R.id.btnLike);
            boostButton = view.findViewById(R.id.btnBoost);
            commentButton = view.findViewById(R.id.btnComment);
        }
    }

    @NonNull
    @Override
    public FeedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FeedItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_feed_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    /**
     * Shows the post's author, text (a poll's question and options), image (a video's thumbnail)
     * and counts in a row.
     */
    static void showPost(View row, Feed feed, GeneralHelper helper) {
        TextView name = row.findViewById(R.id.tvFeedName);
        // A post with no user shows an empty name instead of failing. A user whose first or last
        // name is null shows the word null, because string concatenation prints it that way.
        name.setText(feed.getUserId() != null ? feed.getUserId().getFirstName() + " " + feed.getUserId().getLastName() : "");
        TextView info = row.findViewById(R.id.tvFeedInfo);
        // Only feedType POLLS shows pollQuestion. Every other type, including a null one, shows
        // info.
        info.setText(feed.getFeedType() != null && feed.getFeedType().equals("POLLS") ? feed.getPollQuestion() : feed.getInfo());
        TextView options = row.findViewById(R.id.tvFeedOptions);
        // The options line is hidden for a null or empty list. When it is shown, each option sits
        // on its own line, so [Yes, No] becomes "Yes\nNo".
        options.setVisibility(feed.getOption() != null && !feed.getOption().isEmpty() ? View.VISIBLE : View.GONE);
        options.setText(feed.getOption() != null ? android.text.TextUtils.join("\n", feed.getOption()) : "");
        ImageView image = row.findViewById(R.id.ivFeedImage);
        image.setVisibility(feed.getImage() != null && !feed.getImage().isEmpty() ? View.VISIBLE : View.GONE);
        // Glide is asked to load only when there is an image name, which is appended to
        // Utility.IMAGE_BASE_PATH.
        if (image.getVisibility() == View.VISIBLE) {
            Glide.with(row.getContext()).load(Utility.IMAGE_BASE_PATH + feed.getImage()).into(image);
        }
        TextView counts = row.findViewById(R.id.tvFeedCounts);
        // Counts arrive as strings and fill the feed_counts format in the order likes, comments,
        // boosts, each passed through count and then formatCount.
        counts.setText(row.getResources().getString(R.string.feed_counts, helper.formatCount(count(feed.getLikes())),
                helper.formatCount(count(feed.getCommentCount())), helper.formatCount(count(feed.getBoostCount()))));
    }

    /**
     * Keeps formatCount from getting a missing count: both null and "" become "0", and any other
     * string passes unchanged.
     */
    static String count(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    /** Shows a new post's sending state: progress, failed (retry) or nothing once posted. */
    static void showUpload(Feed feed, TextView statusText, ProgressBar progress, View retry, View done) {
        // The statuses handled are Pending, Uploading, Failed and Posted. A null status means an
        // ordinary post, so every upload view is hidden, exactly as for Posted.
        String status = feed.getUploadStatus();
        statusText.setVisibility(status != null && !status.equals("Posted") ? View.VISIBLE : View.GONE);
        progress.setVisibility(status != null && (status.equals("Pending") || status.equals("Uploading")) ? View.VISIBLE : View.GONE);
        retry.setVisibility(status != null && status.equals("Failed") ? View.VISIBLE : View.GONE);
        // The posted view is hidden in every state.
        done.setVisibility(View.GONE);
        // Failed shows the failed text. Pending, Uploading or any other value except Posted shows
        // the uploading text.
        if (status != null && status.equals("Failed")) {
            statusText.setText(statusText.getResources().getString(R.string.failed));
        } else if (status != null && !status.equals("Posted")) {
            statusText.setText(statusText.getResources().getString(R.string.uploading));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final FeedItemHolder holder, int position) {
        final Feed feed = feedList.get(position);
        showPost(holder.itemView, feed, helper);
        showUpload(feed, holder.statusText, holder.progressBar, holder.failedView, holder.successView);
        // Actions are enabled only for a post the server already has (null or Posted status).
        // While the post is sending or has failed, the three buttons are disabled.
        boolean posted = feed.getUploadStatus() == null || feed.getUploadStatus().equals("Posted");
        holder.likeButton.setEnabled(posted);
        holder.boostButton.setEnabled(posted);
        holder.commentButton.setEnabled(posted);
        // isLike and isBoost are compared with the exact string YES. Anything else, null included,
        // shows the unliked or unboosted label.
        holder.likeButton.setText("YES".equals(feed.getIsLike()) ? R.string.liked : R.string.like);
        holder.boostButton.setText("YES".equals(feed.getIsBoost()) ? R.string.boosted : R.string.boost);
        if ("Pending".equals(feed.getUploadStatus())) {
            // The row sends its new post once: media first, when it has any.
            feed.setUploadStatus("Uploading");
            // The bar is reset because this holder may be recycled from a row that had shown
            // progress.
            holder.progressBar.setProgress(0);
            // postTracker is looked up by feed id. A missing entry or an empty mediaPath sends the
            // post with no media step.
            PostProgressTracker.Upload upload = application.postTracker.get(feed.getId());
            if (upload != null && !upload.mediaPath.isEmpty()) {
                // feedType VIDEO is sent as VIDEO and every other type as IMAGE. feedType must not
                // be null here, since equals is called on it.
                application.uploadFeedMedia(activity, this, tab, feed.getFeedType().equals("VIDEO") ? "VIDEO" : "IMAGE", holder, feed, position);
            } else {
                // The send gets the feed id, the tracker, this adapter, the tab, and this row's
                // holder, feed and position.
                application.postFeed(activity, activity, 0, 0, feed.getId(), application.postTracker, this, tab, holder, feed, position, "", "");
            }
        }
        holder.failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry puts the post back to Pending and rebinds the row, so the Pending branch
                // above starts the send again. The position is read at click time because the
                // bound position can be stale after the list changes.
                feed.setUploadStatus("Pending");
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BodyParameterClass body = new BodyParameterClass(helper);
                body.feedId = feed.getId();
                // The request asks for the opposite of the current state: YES becomes NO, and
                // anything else becomes YES.
                body.isLike = "YES".equals(feed.getIsLike()) ? "NO" : "YES";
                EventActionRepository repository = EventActionRepository.getInstance(activity);
                repository.initBookmarkCalls();
                repository.toggleFeedLike(activity, body, new ToggleCallback(feed) {
                    @Override
                    void onToggled(MainResponse response) {
                        // The local Feed takes the server's like state and count rather than
                        // flipping them itself, so the redrawn row matches the server.
                        feed.setIsLike(response.getData().getIsLike());
                        feed.setLikes(response.getData().getCount());
                    }
                });
            }
        });
        holder.boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BodyParameterClass body = new BodyParameterClass(helper);
                body.feedId = feed.getId();
                body.commentId = feed.getId();
                EventActionRepository repository = EventActionRepository.getInstance(activity);
                repository.initCommentCalls();
                repository.toggleBoost(activity, body, new ToggleCallback(feed) {
                    @Override
                    void onToggled(MainResponse response) {
                        // The boost state comes from the data's status field and the count from
                        // its count field.
                        feed.setIsBoost(response.getData().getStatus());
                        feed.setBoostCount(response.getData().getCount());
                    }
                });
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments(feed);
            }
        });
        holder.itemView.findViewById(R.id.tvFeedCounts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counts line opens FeedLikeListActivity with this post's id under the
                // extra key feedId.
                activity.startActivity(new Intent(activity, FeedLikeListActivity.class).putExtra("feedId", feed.getId()));
            }
        });
    }

    /** The answer to a like or boost: the row shows the post's new state, or the server's message. */
    abstract class ToggleCallback implements ApiCallback {
        /**
         * Holds the Feed object rather than a position, so the row is found again with indexOf
         * after the call returns, even if rows moved in the meantime.
         */
        final Feed feed;

        ToggleCallback(Feed feed) {
            this.feed = feed;
        }

        /**
         * Called only for a 200 response that carries data, and before the row is redrawn.
         */
        abstract void onToggled(MainResponse response);

        @Override
        public void onSuccess(MainResponse response) {
            // A 200 with data applies the change and redraws the row. Any other non-null response
            // shows its message, and a null response does nothing.
            if (response != null && response.getStatus() != null && response.getStatus() == 200 && response.getData() != null) {
                onToggled(response);
                notifyItemChanged(feedList.indexOf(feed));
            } else if (response != null) {
                helper.showSnackbar(null, response.getMessage());
            }
        }

        @Override
        public void onError(String message) {
            helper.showSnackbar(null, message);
        }
    }

    /** The post's comments in a dialog, where the user adds one or deletes their own. */
    void openComments(final Feed feed) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView. The dialog has no title bar and
        // fills the screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feed_comments);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final RecyclerView commentsView = dialog.findViewById(R.id.rvComments);
        final EditText commentText = dialog.findViewById(R.id.etComment);
        commentsView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list that the feed_comments load fills. The FeedCallback lets
        // CommentAdapter redraw this post's row in the feed list, found with indexOf.
        final CommentAdapter commentAdapter = new CommentAdapter(activity, feed, new ArrayList<Comment>(), new FeedCallback() {
            @Override
            public void onFeedLoaded(Feed changed) {
                notifyItemChanged(feedList.indexOf(changed));
            }
        });
        commentsView.setAdapter(commentAdapter);
        BodyParameterClass body = new BodyParameterClass(helper);
        body.feedId = feed.getId();
        // Comments are fetched once, when the dialog opens, by the feed_comments action with the
        // feed id, and are appended to the comment adapter's list.
        EventActionRepository.getInstance(activity).loadEventData(activity, "feed_comments", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null && response.getData().getComments() != null) {
                    commentAdapter.comments.addAll(response.getData().getComments());
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                helper.showSnackbar(null, message);
            }
        });
        dialog.findViewById(R.id.btnSendComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is not sent.
                if (commentText.getText().toString().trim().isEmpty()) {
                    return;
                }
                BodyParameterClass body = new BodyParameterClass(helper);
                body.feedId = feed.getId();
                // The trimmed text is passed through helper.formatText before it is sent.
                body.comment = helper.formatText(commentText.getText().toString().trim());
                EventActionRepository.getInstance(activity).loadEventData(activity, "add_comment", body, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null && response.getData().getComments() != null) {
                            // On success the input is cleared and the returned comments are
                            // appended. The comment count is then taken from the server, so the
                            // post's counts line updates too.
                            commentText.setText("");
                            commentAdapter.comments.addAll(response.getData().getComments());
                            commentAdapter.notifyDataSetChanged();
                            feed.setCommentCount(response.getData().getCount());
                            notifyItemChanged(feedList.indexOf(feed));
                        } else {
                            helper.showSnackbar(null, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        helper.showSnackbar(null, message);
                    }
                });
            }
        });
        dialog.show();
    }

    /** The row's post was taken off the list (held for moderation, or cancelled). */
    public void onPostRemoved(int position, String status, String message) {
        // Redraws every row, whatever position and status were passed, then shows the message only
        // if it is non-empty.
        notifyDataSetChanged();
        if (message != null && !message.isEmpty()) {
            helper.showSnackbar(null, message);
        }
    }

    /** The row's post was posted: the row now shows it as the server has it. */
    public void onFeedPosted(boolean posted, int position, Feed feed, String status, String message) {
        // A position inside the list redraws only that row. An out-of-range position, such as -1
        // or one past the end after the list shrank, falls back to redrawing everything.
        if (position >= 0 && position < feedList.size()) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }
}
