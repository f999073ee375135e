/*
 * Holds the privacy switches sent with the event state as read-only strings, parsed by Gson and
 * persisted through Realm. Most keys are camelCase, but one, is_opt_out_attendee, is snake_case
 * and keeps that spelling in its field and getter too. Each @SerializedName must match the
 * server's key exactly, or its value stays null.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Gdpr extends RealmObject {
    @SerializedName("isAttendeeCanRequestDeleteData")
    @Expose
    private String isAttendeeCanRequestDeleteData;
    @SerializedName("isOptOutChat")
    @Expose
    private String isOptOutChat;
    @SerializedName("isOptOutMeeting")
    @Expose
    private String isOptOutMeeting;
    @SerializedName("isShowContactInfo")
    @Expose
    private String isShowContactInfo;
    @SerializedName("isShowLegal")
    @Expose
    private String isShowLegal;
    @SerializedName("is_opt_out_attendee")
    @Expose
    private String is_opt_out_attendee;

    public String getIsAttendeeCanRequestDeleteData() {
        return isAttendeeCanRequestDeleteData;
    }

    public String getIsOptOutChat() {
        return isOptOutChat;
    }

    public String getIsOptOutMeeting() {
        return isOptOutMeeting;
    }

    public String getIsShowContactInfo() {
        return isShowContactInfo;
    }

    public String getIsShowLegal() {
        return isShowLegal;
    }

    public String getIs_opt_out_attendee() {
        return is_opt_out_attendee;
    }
}
