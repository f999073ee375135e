/*
 * Pairs a sidebar id with a list of group ids, which Gson reads from "sidebar_id" and "group_id"
 * into an object Realm can store.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class MemberGroup extends RealmObject {
    @SerializedName("group_id")
    @Expose
    private RealmList<String> groupId;
    @SerializedName("sidebar_id")
    @Expose
    private String sidebarId;

    public MemberGroup() {
        groupId = null;
    }

    /**
     * Returns the RealmList typed as a List, or null when no list was set or sent, so callers must
     * check before iterating.
     */
    public List<String> getGroupId() {
        return groupId;
    }

    public void setGroupId(RealmList<String> groupId) {
        this.groupId = groupId;
    }

    public String getSidebarId() {
        return sidebarId;
    }

    public void setSidebarId(String sidebarId) {
        this.sidebarId = sidebarId;
    }

}
