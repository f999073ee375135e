/*
 * Realm-stored event setting carrying a single name string parsed from the name key.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class EventSetting extends RealmObject {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
