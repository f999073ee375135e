/*
 * Gson fills both file names from the JSON, and the setters let a caller replace either one.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * File names of a user's profile picture and its thumbnail.
 */
public class ProfilePictures {

    @SerializedName("orignal")
    private String orignal;

    @SerializedName("thumb")
    private String thumb;

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
