package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a feed post.
 */
public class Comment {

    @SerializedName("id")
    private String id;

    @SerializedName("feedId")
    private String feedId;

    public String getId() {
        return id;
    }

    public String getFeedId() {
        return feedId;
    }
}
