package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Exhibitor extends RealmObject {
    @SerializedName("category")
    @Expose
    private String category;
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

    public String getCategory() {
        return category;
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

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }
}
