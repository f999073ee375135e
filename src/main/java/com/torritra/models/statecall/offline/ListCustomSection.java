/*
 * Holds one custom section entry parsed from JSON by Gson and stored by Realm: name, count, icon
 * id, image file name, URL and view type. Every value, count included, is a String, so callers
 * parse count themselves. viewType is the one field code can change after parsing; on a managed
 * Realm object that setter must run inside a write transaction.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ListCustomSection extends RealmObject {
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("iconId")
    @Expose
    private String iconId;
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("viewType")
    @Expose
    private String viewType;

    public String getCount() {
        return count;
    }

    public String getIconId() {
        return iconId;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
