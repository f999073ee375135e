/*
 * Represents one comment on a feed post as parsed from JSON by Gson: its id, feed id, author id
 * and name, text, and a boost flag and count. Both boost values are strings with setters, so code
 * can change them in place.
 */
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

    @SerializedName("comment")
    private String comment;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("userName")
    private String userName;

    @SerializedName("isBoost")
    private String isBoost;

    /**
     * Changing the count means parsing the text, e.g. "4" to 4, adjusting it and writing the
     * result back as a string; null or non-numeric text makes parsing throw.
     */
    @SerializedName("boostCount")
    private String boostCount;

    public String getId() {
        return id;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getComment() {
        return comment;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getIsBoost() {
        return isBoost;
    }

    public void setIsBoost(String isBoost) {
        this.isBoost = isBoost;
    }

    public String getBoostCount() {
        return boostCount;
    }

    public void setBoostCount(String boostCount) {
        this.boostCount = boostCount;
    }
}
