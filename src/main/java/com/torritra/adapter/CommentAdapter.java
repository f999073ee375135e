/*
 * Binds a post's comments into rows and runs the two row actions against the server. A boost tap
 * calls toggleBoostComment and, on a 200 answer, writes the returned state and count into the
 * comment and redraws its row. A delete tap opens a confirmation dialog whose delete button gets a
 * DeleteCommentListener. performCommentAction sends the action, removes the row at the given
 * position and reports the post's new comment count through feedChanged. The comment list is the
 * caller's own object, so removals change it too.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.callback.FeedCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.List;

/**
 * The comments of a post. Each can be boosted; the user's own ones can be deleted (after a
 * confirmation). feedChanged hears when the post's comment count changed.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    final Activity activity;
    final Feed feed;
    /**
     * Held by reference: removing an item here also removes it from the caller's list.
     */
    final List<Comment> comments;
    final FeedCallback feedChanged;
    final GeneralHelper helper;

    public CommentAdapter(Activity activity, Feed feed, List<Comment> comments, FeedCallback feedChanged) {
        this.activity = activity;
        this.feed = feed;
        this.comments = comments;
        this.feedChanged = feedChanged;
        this.helper = new GeneralHelper(activity);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView commentText;
        Button boostButton;
        View deleteView;

        CommentViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvCommentName);
            commentText = view.findViewById(R.id.tvComment);
            boostButton = view.findViewById(R.id.btnBoostComment);
            deleteView = view.findViewById(R.id.btnDeleteComment);
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_feed_comment, parent, false));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentViewHolder holder, int position) {
        final Comment comment = comments.get(position);
        holder.nameText.setText(comment.getUserName());
        holder.commentText.setText(comment.getComment());
        // The label reads "boosted" only when isBoost is exactly "YES"; any other value, null
        // included, shows the boost label. The count goes through FeedAdapter.count and then
        // formatCount.
        holder.boostButton.setText(activity.getResources().getString("YES".equals(comment.getIsBoost()) ? R.string.boosted_count : R.string.boost_count,
                helper.formatCount(FeedAdapter.count(comment.getBoostCount()))));
        // The delete control shows only on comments whose user_id equals the stored USER_ID.
        holder.deleteView.setVisibility(helper.getPreference(Utility.USER_ID).equals(comment.getUser_id()) ? View.VISIBLE : View.GONE);
        holder.boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BodyParameterClass body = new BodyParameterClass(helper);
                body.feedId = comment.getFeedId();
                body.commentId = comment.getId();
                EventActionRepository repository = EventActionRepository.getInstance(activity);
                // Runs on every tap, before the boost call.
                repository.initCommentCalls();
                repository.toggleBoostComment(activity, body, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        if (response != null && response.getStatus() != null && response.getStatus() == 200 && response.getData() != null) {
                            // The toggle's answer carries the comment's new boost state in
                            // data.status and the new total in data.count.
                            comment.setIsBoost(response.getData().getStatus());
                            comment.setBoostCount(response.getData().getCount());
                            // The position is looked up again when the answer arrives, because
                            // rows may have moved or gone since the tap. A comment no longer in
                            // the list is not redrawn.
                            int index = comments.indexOf(comment);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        } else if (response != null) {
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
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_delete_post);
                // The comment, holder and dialog go to DeleteCommentListener, which runs from the
                // dialog's delete button.
                dialog.findViewById(R.id.btnDeletePost).setOnClickListener(new DeleteCommentListener(CommentAdapter.this, comment, holder, dialog));
                dialog.findViewById(R.id.btnCancelDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /** Sends the comment action (e.g. delete_comment); a done delete takes the comment off the list. */
    void performCommentAction(String feedId, String commentId, final int position, String action) {
        BodyParameterClass body = new BodyParameterClass(helper);
        body.feedId = feedId;
        body.commentId = commentId;
        EventActionRepository.getInstance(activity).loadEventData(activity, action, body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != null && response.getStatus() == 200) {
                    // Removes by position, not by identity, and only when the position is in
                    // range. With three comments, position 1 removes the middle one. Position 3
                    // removes nothing, yet the count below is still updated.
                    if (position >= 0 && position < comments.size()) {
                        comments.remove(position);
                        notifyItemRemoved(position);
                    }
                    if (response.getData() != null) {
                        // The post's comment count is taken from the answer rather than by
                        // counting the list, and then the listener is told with the same Feed.
                        feed.setCommentCount(response.getData().getCount());
                        feedChanged.onFeedLoaded(feed);
                    }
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
}
