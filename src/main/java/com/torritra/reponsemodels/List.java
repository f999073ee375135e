package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a list answer: a chat of the chat list.
 */
public class List {

    @SerializedName("chat")
    private Chat chat;

    @SerializedName("lastMessageAt")
    private String lastMessageAt;

    @SerializedName("unRead")
    private String unRead;

    public Chat getChat() {
        return chat;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public String getUnRead() {
        return unRead;
    }
}
