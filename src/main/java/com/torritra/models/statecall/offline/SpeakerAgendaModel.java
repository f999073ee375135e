/*
 * Pairs an agenda id with a speaker assignment id, each parsed by Gson from JSON and kept in
 * Realm, together with event and organizer ids; only the first two have accessors.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpeakerAgendaModel extends RealmObject {
    @SerializedName("agenda_id")
    @Expose
    private String agenda_id;
    @SerializedName("speaker_assign_id")
    @Expose
    private String speaker_assign_id;
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("organizer_id")
    @Expose
    private String organizer_id;

    public String getAgenda_id() {
        return agenda_id;
    }

    public String getSpeaker_assign_id() {
        return speaker_assign_id;
    }
}
