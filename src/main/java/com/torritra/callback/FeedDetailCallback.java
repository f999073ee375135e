/*
 * Delivers a status code, a message, an extra string and a Feed.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Feed;

public interface FeedDetailCallback {
    void onFeedDetail(int status, String message, String extra, Feed feeds);
}
