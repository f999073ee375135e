/*
 * Holds a label and link pair, read by Gson from "label" and "link", that Realm can store and Java
 * serialization can copy.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class PrivacyPolicy extends RealmObject implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Both fields start null, so a policy whose JSON omits either key returns null from that
     * getter.
     */
    public PrivacyPolicy() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
