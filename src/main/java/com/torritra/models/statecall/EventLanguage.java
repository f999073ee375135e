/*
 * Describes one language entry: an id, a name, a native name and a PNG image file name. Each is a
 * string filled by Gson from the matching key and stored by Realm. There are no setters, so the
 * values come only from parsing.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class EventLanguage extends RealmObject {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imgFileNamePng")
    @Expose
    private String imgFileNamePng;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nativeName")
    @Expose
    private String nativeName;

    public String getId() {
        return id;
    }

    public String getImgFileNamePng() {
        return imgFileNamePng;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }
}
