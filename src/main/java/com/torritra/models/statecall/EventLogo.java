/*
 * Holds two strings for the event logo, a file name and a URL, read from keys in different styles
 * (img_file_name, logoUrl); both are read-only after parsing.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class EventLogo extends RealmObject {
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;

    public String getImgFileName() {
        return imgFileName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
