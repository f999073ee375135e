/*
 * Holds the pair of picture address strings, "orignal" and "thumb", which Gson reads from JSON and
 * Realm stores; RequestedBy links to one through its profilePictures field.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class ProfilePictures extends RealmObject implements Serializable {

    @SerializedName("orignal")
    @Expose
    private String orignal;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public ProfilePictures() {
    }

    public ProfilePictures(String orignal, String thumb) {
        this.orignal = orignal;
        this.thumb = thumb;
    }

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
