/*
 * Binds contest entries to the same single_layout_feed_item row the feed uses. It reuses
 * FeedAdapter.showPost and showUpload for drawing and hides the like, boost and comment actions.
 * Binding an entry whose uploadStatus is Pending marks it Uploading and starts ChatApplication's
 * contest send, whose tracked upload is found in uploadTracker by feed id and contestId. The retry
 * view puts an entry back to Pending. onUploadRemoved, refreshItems and onFeedPosted let other
 * code redraw the cards.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PostProgressTracker;
import com.torritra.reponsemodels.Feed;
import com.torritra.thinkbig2021.R;

import java.util.List;

/**
 * The entries of a contest (contestId). A new entry is sent by its card like a feed post: while
 * its uploadStatus is Pending the card starts sending it (ChatApplication's contest upload).
 */
public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.FeedCardHolder> {
    public List<Feed> feedList;
    final Activity activity;
    /**
     * Used both as part of the uploadTracker key and as an argument to the contest send calls.
     */
    final String contestId;
    final ChatApplication application;
    final GeneralHelper helper;

    public FeedListAdapter(Activity activity, List<Feed> feedList, String contestId) {
        this.activity = activity;
        this.feedList = feedList;
        this.contestId = contestId;
        // The activity's Application must be a ChatApplication, or the cast throws
        // ClassCastException.
        this.application = (ChatApplication) activity.getApplication();
        this.helper = new GeneralHelper(activity);
    }

    public static class FeedCardHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ProgressBar progressView;
        public View retryView;
        public View doneView;

        FeedCardHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.tvUploadStatus);
            progressView = view.findViewById(R.id.pbUpload);
            retryView = view.findViewById(R.id.btnRetry);
            doneView = view.findViewById(R.id.ivPosted);
            // The action bar is hidden once, when the holder is made, so entries here cannot be
            // liked, boosted or commented on.
            view.findViewById(R.id.layoutFeedActions).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FeedCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_feed_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final FeedCardHolder holder, int position) {
        final Feed feed = feedList.get(position);
        FeedAdapter.showPost(holder.itemView, feed, helper);
        FeedAdapter.showUpload(feed, holder.statusText, holder.progressView, holder.retryView, holder.doneView);
        if ("Pending".equals(feed.getUploadStatus())) {
            // Marked before the send starts, so a rebind of this card does not start a second
            // send.
            feed.setUploadStatus("Uploading");
            holder.progressView.setProgress(0);
            // Unlike the feed's tracker, this lookup also takes contestId. No entry, or an empty
            // mediaPath, sends the entry with no media step.
            PostProgressTracker.Upload upload = application.uploadTracker.get(feed.getId(), contestId);
            if (upload != null && !upload.mediaPath.isEmpty()) {
                // feedType VIDEO is sent as VIDEO and any other type as IMAGE. feedType must not
                // be null here.
                application.uploadContestFeedMedia(activity, this, contestId, feed.getFeedType().equals("VIDEO") ? "VIDEO" : "IMAGE", holder, feed, position);
            } else {
                // contestId appears twice in this call, with this card's holder, feed and position
                // between them.
                application.postContestFeed(activity, activity, 0, 0, feed.getId(), application.uploadTracker, this, contestId, holder, feed, position, contestId, "", "");
            }
        }
        holder.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to Pending and rebinding makes the Pending branch above start the
                // send again. The position is read at click time in case it has shifted.
                feed.setUploadStatus("Pending");
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    /** The card's entry was taken off the list (held for moderation, or cancelled). */
    public void onUploadRemoved(int position, String status, String message) {
        // Redraws every card whatever position is passed, then shows the message only if it is
        // non-empty.
        notifyDataSetChanged();
        if (message != null && !message.isEmpty()) {
            helper.showSnackbar(null, message);
        }
    }

    /** Redraws every card. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    /** The card's entry was posted: the card now shows it as the server has it. */
    public void onFeedPosted(boolean posted, int position, Feed feed, String status, String message) {
        // An in-range position redraws only that card. Anything else, such as -1, redraws them
        // all.
        if (position >= 0 && position < feedList.size()) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }
}
