/*
 * Runs after a successful post has been shown, reports it to the originating adapter and then
 * pushes the new feed into the callbacks of other feed tabs. The All and Video tabs are fed
 * directly, and the filter tabs in FeedFragment.filterItems receive the post according to the
 * filter rules below.
 */
package com.torritra.application;

import com.torritra.fragment.FeedFragment;
import com.torritra.fragment.feed.AllFeedFragment;
import com.torritra.fragment.feed.VideoFeedFragment;
import com.torritra.reponsemodels.MainResponse;

class PostResultRunnable implements Runnable {
    final MainResponse response;
    final PostResponseListener listener;

    PostResultRunnable(PostResponseListener postResponseListener, MainResponse response) {
        this.listener = postResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        // The holder's current adapter position is preferred, because rows may have shifted during
        // the 700 ms delay; RecyclerView returns NO_POSITION (-1) when the holder is no longer
        // bound.
        int positionCopy = listener.position;
        if (listener.holder != null) {
            positionCopy = listener.holder.getAdapterPosition();
        }
        listener.feedAdapter.onFeedPosted(true, positionCopy, listener.feed, response.getStatus().toString(), response.getMessage());

        // The All tab gets the post unless that is where it was made.
        if (!listener.tab.equals("AllFeed") && AllFeedFragment.feedCallback != null) {
            AllFeedFragment.feedCallback.onFeedLoaded(listener.feed);
        }
        // The Video tab gets it only when the shared feed type is "VIDEO" and the post came from
        // another tab.
        if (!listener.tab.equals("VIDEO") && listener.chatApplication.bodyParams.feedType.equals("VIDEO") && VideoFeedFragment.feedCallback != null) {
            VideoFeedFragment.feedCallback.onFeedLoaded(listener.feed);
        }
        // Also deliver the new post to the other feed tabs whose filter matches it
        if (FeedFragment.filterItems != null && FeedFragment.filterItems.size() > 0 && !listener.feed.getFeedType().equalsIgnoreCase("POLLS")) {
            for (int i = 0; i < FeedFragment.filterItems.size(); i++) {
                // An entry is skipped when it has no screen name, when that name equals the source
                // tab ignoring case, or when it has no callback; the enclosing check also skips
                // every poll.
                if (FeedFragment.filterItems.get(i).screenName != null && !FeedFragment.filterItems.get(i).screenName.isEmpty() && !FeedFragment.filterItems.get(i).screenName.equalsIgnoreCase(listener.tab) && FeedFragment.filterItems.get(i).feedCallback != null) {
                    // Delivery needs a keyword match when the filter has no type, or has a
                    // non-ADMIN type that differs from the feed type. Example: filter "TEXT" with
                    // feed type "IMAGE" and keyword "news" delivers only if info contains "news"
                    // (case-sensitive). Filter "IMAGE" with feed type "IMAGE", or an ADMIN filter,
                    // takes the else branch and delivers with no keyword check.
                    if (FeedFragment.filterItems.get(i).filterType == null || FeedFragment.filterItems.get(i).filterType.isEmpty() || (!FeedFragment.filterItems.get(i).filterType.equalsIgnoreCase("ADMIN") && (listener.chatApplication.bodyParams.feedType == null || listener.chatApplication.bodyParams.feedType.isEmpty() || !FeedFragment.filterItems.get(i).filterType.equalsIgnoreCase(listener.chatApplication.bodyParams.feedType)))) {
                        if (listener.feed != null && listener.feed.getInfo() != null && !listener.feed.getInfo().isEmpty() && FeedFragment.filterItems.get(i).keyword != null && !FeedFragment.filterItems.get(i).keyword.isEmpty() && listener.feed.getInfo().contains(FeedFragment.filterItems.get(i).keyword)) {
                            FeedFragment.filterItems.get(i).feedCallback.onFeedLoaded(listener.feed);
                        }
                    } else {
                        FeedFragment.filterItems.get(i).feedCallback.onFeedLoaded(listener.feed);
                    }
                }
            }
        }
    }
}
