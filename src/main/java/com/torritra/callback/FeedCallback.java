/*
 * Delivers a single Feed to the implementer.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Feed;

public interface FeedCallback {
    void onFeedLoaded(Feed feed);
}
