/*
 * Delivers a status code, a message and a list of Feed items.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Feed;

import java.util.List;

public interface FeedListCallback {
    void onFeedList(int status, String message, List<Feed> feeds);
}
