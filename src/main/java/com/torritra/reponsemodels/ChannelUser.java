/*
 * Describes one user seated in a lounge table's channel as parsed by Gson: identity and profile,
 * channel, table and seat, join id, a channel token with its expiry, the channel's start and
 * expiry times, a screen-share flag, and exhibitor and sponsor ids. Every scalar is a String,
 * times and seat number included, so callers parse them when they need numbers. Setters let code
 * fill or update an entry itself.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A user seated at a lounge table.
 */
public class ChannelUser {

    @SerializedName("userId")
    private String userId;

    /**
     * A String field still accepts a JSON number, because Gson converts numeric tokens to their
     * text form.
     */
    @SerializedName("agoraJoinId")
    private String agoraJoinId;

    @SerializedName("loungeChannelId")
    private String loungeChannelId;

    @SerializedName("loungeChannelUserId")
    private String loungeChannelUserId;

    @SerializedName("channelUserToken")
    private String channelUserToken;

    /**
     * Milliseconds held as text; comparing it with System.currentTimeMillis() needs Long.parseLong
     * first, which throws NumberFormatException on null or non-numeric text. For example "1000"
     * parses to 1000L, while an absent key leaves null.
     */
    @SerializedName("channelUserTokenExpiryMilli")
    private String channelUserTokenExpiryMilli;

    /**
     * The annotation string has to match the JSON key letter for letter; the field and its
     * accessors can be renamed without affecting parsing.
     */
    @SerializedName("channelExipryMilli")
    private String channelExipryMilli;

    /**
     * A flag kept as text rather than boolean, so checks on it compare strings.
     */
    @SerializedName("isScreenShare")
    private String isScreenShare;

    @SerializedName("loungeTableId")
    private String loungeTableId;

    /**
     * Seat number as text; Integer.parseInt turns "3" into 3 and throws on null or empty text.
     */
    @SerializedName("seatNumber")
    private String seatNumber;

    @SerializedName("channelUserExhibitorId")
    private String channelUserExhibitorId;

    @SerializedName("channelUserSponsorId")
    private String channelUserSponsorId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("organisationName")
    private String organisationName;

    /**
     * Resolves to ProfilePictures in this package, a separate type from the ProfilePictures that
     * the offline models refer to.
     */
    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    @SerializedName("designation")
    private String designation;

    @SerializedName("channelStartMilli")
    private String channelStartMilli;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgoraJoinId() {
        return agoraJoinId;
    }

    public void setAgoraJoinId(String agoraJoinId) {
        this.agoraJoinId = agoraJoinId;
    }

    public String getLoungeChannelId() {
        return loungeChannelId;
    }

    public void setLoungeChannelId(String loungeChannelId) {
        this.loungeChannelId = loungeChannelId;
    }

    public String getLoungeChannelUserId() {
        return loungeChannelUserId;
    }

    public void setLoungeChannelUserId(String loungeChannelUserId) {
        this.loungeChannelUserId = loungeChannelUserId;
    }

    public String getChannelUserToken() {
        return channelUserToken;
    }

    public void setChannelUserToken(String channelUserToken) {
        this.channelUserToken = channelUserToken;
    }

    public String getChannelUserTokenExpiryMilli() {
        return channelUserTokenExpiryMilli;
    }

    public void setChannelUserTokenExpiryMilli(String channelUserTokenExpiryMilli) {
        this.channelUserTokenExpiryMilli = channelUserTokenExpiryMilli;
    }

    public String getChannelExipryMilli() {
        return channelExipryMilli;
    }

    public void setChannelExipryMilli(String channelExipryMilli) {
        this.channelExipryMilli = channelExipryMilli;
    }

    public String getIsScreenShare() {
        return isScreenShare;
    }

    public void setIsScreenShare(String isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    public void setLoungeTableId(String loungeTableId) {
        this.loungeTableId = loungeTableId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setChannelUserExhibitorId(String channelUserExhibitorId) {
        this.channelUserExhibitorId = channelUserExhibitorId;
    }

    public void setChannelUserSponsorId(String channelUserSponsorId) {
        this.channelUserSponsorId = channelUserSponsorId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setChannelStartMilli(String channelStartMilli) {
        this.channelStartMilli = channelStartMilli;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public String getDesignation() {
        return designation;
    }
}
