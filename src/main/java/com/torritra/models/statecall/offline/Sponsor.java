package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Sponsor extends RealmObject {
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("is_deactive")
    @Expose
    private Integer is_deactive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sponsor_title")
    @Expose
    private String sponsorTitle;
    @SerializedName("id")
    @Expose
    private String id;

    public String getImgFileName() {
        return imgFileName;
    }

    public String getIsFav() {
        return isFav;
    }

    public Integer getIs_deactive() {
        return is_deactive;
    }

    public String getName() {
        return name;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public String getId() {
        return id;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }
}
