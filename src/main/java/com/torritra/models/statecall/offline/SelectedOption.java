/*
 * Holds one chosen option as an "_id" and "value" string pair, filled by Gson from JSON and stored
 * by Realm; it also implements Serializable, so it can be passed through Java serialization.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class SelectedOption extends RealmObject implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("value")
    @Expose
    private String value;

    public SelectedOption() {
    }

    /**
     * Either argument may be null, since nothing is checked.
     */
    public SelectedOption(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
