/*
 * Holds one participant's record in a live room channel as a Realm-storable object that Gson fills
 * from JSON, with each field bound to a JSON key by @SerializedName. All values, including flags
 * and millisecond times, are kept as strings, so callers must compare or parse them themselves.
 * The no-argument constructor seeds defaults, which Gson keeps for any key missing from the
 * payload.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.models.statecall.offline.ProfilePictures;

import io.realm.RealmObject;

public class LiveUserDatum extends RealmObject {

    @SerializedName("channelUserToken")
    @Expose
    private String channelUserToken;
    @SerializedName("channelUserScreenShareToken")
    @Expose
    private String channelUserScreenShareToken;
    /**
     * The expiry is a string of milliseconds, so checking it means parsing to a long first:
     * compared as text, "999" sorts after "1000".
     */
    @SerializedName("channelUserTokenExpiryMilli")
    @Expose
    private String channelUserTokenExpiryMilli;
    /**
     * This flag is stored as text, and the constructor leaves it empty rather than "NO", so an
     * empty value can mean the key was absent from the JSON.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    /**
     * Only this flag gets a non-empty default, so a record whose JSON omits it reads as "NO"
     * rather than "".
     */
    @SerializedName("isScreenShare")
    @Expose
    private String isScreenShare;
    @SerializedName("roomId")
    @Expose
    private String roomId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("agoraJoinId")
    @Expose
    private String agoraJoinId;
    @SerializedName("roomChannelId")
    @Expose
    private String roomChannelId;
    @SerializedName("userJoinAs")
    @Expose
    private String userJoinAs;
    @SerializedName("avStatus")
    @Expose
    private String avStatus;
    @SerializedName("raiseHandStatus")
    @Expose
    private String raiseHandStatus;
    @SerializedName("roomChannelUserId")
    @Expose
    private String roomChannelUserId;
    /**
     * This field is read from the "_id" key and gets no default, so it stays null when that key is
     * absent. It has no primary-key annotation, so Realm keeps records with equal ids as separate
     * rows.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * This is a nested Realm object with no default, so it is null until the JSON supplies it or
     * the setter runs.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("channelStartMilli")
    @Expose
    private String channelStartMilli;
    @SerializedName("channelExipryMilli")
    @Expose
    private String channelExipryMilli;

    /**
     * Realm requires this public no-argument constructor, and Gson uses it as well, so these
     * defaults survive for omitted keys. A key sent as JSON null still overwrites its default with
     * null.
     */
    public LiveUserDatum() {
        channelUserToken = "";
        channelUserScreenShareToken = "";
        channelUserTokenExpiryMilli = "";
        isActive = "";
        isScreenShare = "NO";
        roomId = "";
        userId = "";
        agoraJoinId = "";
        roomChannelId = "";
        userJoinAs = "";
        avStatus = "";
        raiseHandStatus = "";
        roomChannelUserId = "";
        firstName = "";
        lastName = "";
        organisationName = "";
        designation = "";
        channelStartMilli = "";
        channelExipryMilli = "";
    }

    public String getChannelUserToken() {
        return channelUserToken;
    }

    /**
     * On an object managed by Realm, setters like this one must run inside a write transaction; on
     * an unmanaged instance they only change the field.
     */
    public void setChannelUserToken(String channelUserToken) {
        this.channelUserToken = channelUserToken;
    }

    public String getChannelUserScreenShareToken() {
        return channelUserScreenShareToken;
    }

    public void setChannelUserScreenShareToken(String channelUserScreenShareToken) {
        this.channelUserScreenShareToken = channelUserScreenShareToken;
    }

    public String getChannelUserTokenExpiryMilli() {
        return channelUserTokenExpiryMilli;
    }

    public void setChannelUserTokenExpiryMilli(String channelUserTokenExpiryMilli) {
        this.channelUserTokenExpiryMilli = channelUserTokenExpiryMilli;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsScreenShare() {
        return isScreenShare;
    }

    public void setIsScreenShare(String isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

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

    public String getRoomChannelId() {
        return roomChannelId;
    }

    public void setRoomChannelId(String roomChannelId) {
        this.roomChannelId = roomChannelId;
    }

    public String getUserJoinAs() {
        return userJoinAs;
    }

    public void setUserJoinAs(String userJoinAs) {
        this.userJoinAs = userJoinAs;
    }

    public String getAvStatus() {
        return avStatus;
    }

    public void setAvStatus(String avStatus) {
        this.avStatus = avStatus;
    }

    public String getRaiseHandStatus() {
        return raiseHandStatus;
    }

    public void setRaiseHandStatus(String raiseHandStatus) {
        this.raiseHandStatus = raiseHandStatus;
    }

    public String getRoomChannelUserId() {
        return roomChannelUserId;
    }

    public void setRoomChannelUserId(String roomChannelUserId) {
        this.roomChannelUserId = roomChannelUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getChannelStartMilli() {
        return channelStartMilli;
    }

    public void setChannelStartMilli(String channelStartMilli) {
        this.channelStartMilli = channelStartMilli;
    }

    /**
     * Returns the text as stored; check for empty before calling Long.parseLong, which throws on
     * "".
     */
    public String getChannelExipryMilli() {
        return channelExipryMilli;
    }

    public void setChannelExipryMilli(String channelExipryMilli) {
        this.channelExipryMilli = channelExipryMilli;
    }

}
