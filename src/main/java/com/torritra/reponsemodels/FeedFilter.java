package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;
import com.torritra.callback.FeedCallback;

/**
 * A tab of the feed as the server names it: a post type (ALL, PHOTO, SELFIE, DISCUSSION, LINKS,
 * VIDEO, INTRO), or a filter tab whose posts are those of its filterType (ADMIN for all) or with
 * its keyword. feedCallback is set while the tab is shown: it takes a new post.
 */
public class FeedFilter {

    @SerializedName("screenName")
    public String screenName;

    @SerializedName("feedType")
    public String feedType;

    @SerializedName("filterType")
    public String filterType;

    @SerializedName("keyword")
    public String keyword;

    public transient FeedCallback feedCallback;
}
