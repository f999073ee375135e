package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A user blocked in a live chat.
 */
public class BlockedUser {

    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
