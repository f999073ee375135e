/*
 * Holds a chat's id, message text and participant list as parsed by Gson; participants is null,
 * not empty, when its key is absent from the JSON.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A chat: its participants and last message.
 */
public class Chat {

    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private String message;

    @SerializedName("participants")
    private List<Participant> participants;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public List<Participant> getParticipants() {
        return participants;
    }
}
