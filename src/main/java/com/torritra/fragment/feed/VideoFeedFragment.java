package com.torritra.fragment.feed;

import com.torritra.callback.FeedCallback;

/**
 * The feed tab of video posts. feedCallback is the shown tab, which takes new posts of its kind.
 */
public class VideoFeedFragment extends FeedTabFragment {
    public static FeedCallback feedCallback;

    @Override
    void setFeedCallback(FeedCallback callback) {
        if (callback != null || feedCallback == this) {
            feedCallback = callback;
        }
    }
}
