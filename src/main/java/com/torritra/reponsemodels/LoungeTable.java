/*
 * Gson fills a lounge table from the server's JSON. Id, name, seats, source and the users list are
 * read through getters. The channel id and channel expiry can be set, and the seated users can be
 * replaced as a whole list.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A lounge table and the users seated at it.
 */
public class LoungeTable {

    @SerializedName("id")
    private String id;

    @SerializedName("loungeChannelId")
    private String loungeChannelId;

    /**
     * The expiry is a millisecond time held as text, so parse it before comparing it with a clock.
     */
    @SerializedName("channelExipryMilli")
    private String channelExipryMilli;

    /** The table's name, its number of seats and the exhibitor or sponsor it belongs to ("" for none). */
    @SerializedName("name")
    private String name;

    /**
     * This is a primitive int, so a table whose JSON lacks seats reads 0.
     */
    @SerializedName("seats")
    private int seats;

    @SerializedName("sourceId")
    private String sourceId;

    /**
     * This is null when the key is absent. setChannelUsers swaps the list reference rather than
     * merging entries.
     */
    @SerializedName("channelUsers")
    private List<ChannelUser> channelUsers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSeats() {
        return seats;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getLoungeChannelId() {
        return loungeChannelId;
    }

    public void setLoungeChannelId(String loungeChannelId) {
        this.loungeChannelId = loungeChannelId;
    }

    public void setChannelExipryMilli(String channelExipryMilli) {
        this.channelExipryMilli = channelExipryMilli;
    }

    public List<ChannelUser> getChannelUsers() {
        return channelUsers;
    }

    public void setChannelUsers(List<ChannelUser> channelUsers) {
        this.channelUsers = channelUsers;
    }
}
