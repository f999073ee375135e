package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A note of the signed-in user (notes_list): on a person (ATTENDEE, target), a session (AGENDA,
 * noted_id) or on its own (PERSONAL, noted_id is the note's id). title names what it is about.
 */
public class NotesList extends RealmObject {
    @PrimaryKey
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("note_type")
    @Expose
    private String noteType;
    @SerializedName("noted_id")
    @Expose
    private String notedId;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("localCreatedAt")
    @Expose
    private String createdAt;

    public NotesList() {
    }

    public NotesList(String id, String note, String noteType, String createdAt) {
        this.id = id;
        this.note = note;
        this.noteType = noteType;
        this.notedId = id;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getNotedId() {
        return notedId;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
