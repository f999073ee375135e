/*
 * The constructor pairs a meeting day with its selection flag. After that, only the flag can be
 * changed.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A day offered for a meeting, and whether it is the selected one.
 */
public class ScheduleDate {

    /**
     * The field is written as java.util.Date with its full name. When Gson parses it from JSON,
     * its default date handling applies.
     */
    @SerializedName("dateMeeting")
    private java.util.Date dateMeeting;

    /**
     * The selection flag is text, so a check must match the exact string the writer stored.
     */
    @SerializedName("dateSelected")
    private String dateSelected;

    public ScheduleDate(java.util.Date dateMeeting, String dateSelected) {
        this.dateMeeting = dateMeeting;
        this.dateSelected = dateSelected;
    }

    public java.util.Date getDateMeeting() {
        return dateMeeting;
    }

    public String getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }
}
