/*
 * Holds one business card entry: an id, a status string, a Target, and a single User held in the
 * field named userList, which is filled from the user_details key. Gson fills it and Realm stores
 * it; only status has a setter.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BusinessCardList extends RealmObject {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("target")
    @Expose
    private Target target;
    @SerializedName("user_details")
    @Expose
    private User userList;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Target getTarget() {
        return target;
    }

    public User getUserList() {
        return userList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
