/*
 * Gson fills one chat message from a page of the server's answer, and every field is either text
 * or a ProfilePictures object. Most fields have both a getter and a setter, so a message can also
 * be built or edited locally. eventId, organiserId, roomId and roomChannelId have setters only, so
 * they can be filled before the object is serialized but cannot be read back through this class.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * One live chat message of a page of messages.
 */
public class PaginatedList {

    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private String message;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * userId is a plain string here, unlike the nested UserId object on a feed post.
     */
    @SerializedName("userId")
    private String userId;

    @SerializedName("userType")
    private String userType;

    /**
     * isLiked is a text flag, and likeCount is a text count. Toggling a like means updating both,
     * for example likeCount "3" becomes "4" when isLiked turns on.
     */
    @SerializedName("isLiked")
    private String isLiked;

    @SerializedName("likeCount")
    private String likeCount;

    /**
     * agendaId has a getter but no setter, so it is set only by parsing.
     */
    @SerializedName("agendaId")
    private String agendaId;

    /**
     * This is null when the message JSON has no profilePictures key.
     */
    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    @SerializedName("eventId")
    private String eventId;

    @SerializedName("organiserId")
    private String organiserId;

    @SerializedName("roomId")
    private String roomId;

    @SerializedName("roomChannelId")
    private String roomChannelId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomChannelId(String roomChannelId) {
        this.roomChannelId = roomChannelId;
    }
}
