package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Speaker extends RealmObject implements Serializable {
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("is_deactive")
    @Expose
    private Integer is_deactive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_img")
    @Expose
    private String profileImg;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("assign_id")
    @Expose
    private String assign_id;
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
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

    public String getProfileImg() {
        return profileImg;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getAssign_id() {
        return assign_id;
    }
}
