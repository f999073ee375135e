/*
 * Holds five show flags for the attendee profile, filled by Gson from their snake_case keys and
 * persisted through Realm. Each flag stays the string that was sent, so a check must compare text
 * with equals. A missing key reads back as null.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AttendeeProfile extends RealmObject {
    @SerializedName("is_note_list_show")
    @Expose
    private String isNoteListShow;
    @SerializedName("is_chat_show")
    @Expose
    private String isChatShow;
    @SerializedName("is_meeting_show")
    @Expose
    private String isMeetingShow;
    @SerializedName("is_business_card_show")
    @Expose
    private String isBusinessCardShow;
    @SerializedName("is_bookmark_show")
    @Expose
    private String isBookmarkShow;

    public String getIsNoteListShow() {
        return isNoteListShow;
    }

    public String getIsChatShow() {
        return isChatShow;
    }

    public String getIsMeetingShow() {
        return isMeetingShow;
    }

    public String getIsBusinessCardShow() {
        return isBusinessCardShow;
    }

    public String getIsBookmarkShow() {
        return isBookmarkShow;
    }
}
