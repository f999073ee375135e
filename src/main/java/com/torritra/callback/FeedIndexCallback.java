/*
 * Passes a Feed together with its index position.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Feed;

public interface FeedIndexCallback {
    void onFeedAt(int index, Feed feed);
}
