/*
 * Runnable that reports a successful post to the adapter held by the given callback, passing the
 * response status and message, and redraws the whole list when it holds fewer than two items.
 */
package com.torritra.application;

import com.torritra.reponsemodels.MainResponse;

class DelayedRefreshRunnable implements Runnable {
    final FeedPostCallback postCallback;
    final MainResponse response;

    DelayedRefreshRunnable(FeedPostCallback feedPostCallback, MainResponse response) {
        this.postCallback = feedPostCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // response.getStatus() must be non-null here, since toString() is called on it directly.
        postCallback.feedListAdapter.onFeedPosted(true, postCallback.position, postCallback.feed, response.getStatus().toString(), response.getMessage());
        if (postCallback.feedListAdapter.getItemCount() < 2) {
            postCallback.feedListAdapter.notifyDataSetChanged();
        }
    }
}
