/*
 * Wraps the whole state call reply: status, message, flag, title, link and button-title strings,
 * event_last_updated_at, and the Data payload. Gson fills every field and Realm persists the
 * object as a RealmObject, so a parsed reply can be stored and read back. Only getters exist, so a
 * stored response changes only by storing a newer one.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.models.statecall.Data;

import io.realm.RealmObject;

public class StateCallResponse extends RealmObject {
    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("event_last_updated_at")
    @Expose
    private String eventLastUpdatedAt;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public Data getData() {
        return data;
    }

    public String getEventLastUpdatedAt() {
        return eventLastUpdatedAt;
    }

    public String getFlag() {
        return flag;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
