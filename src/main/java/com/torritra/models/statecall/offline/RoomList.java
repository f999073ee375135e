/*
 * Holds one room record as sent in JSON: its identity, text and image fields, timing, counts,
 * flags, the event and organiser ids, and a list of ModeratorDatum entries. Gson fills the fields
 * by their serialized names, and Realm stores the object together with its moderator list. Every
 * scalar, including the milliseconds and counts, is kept as a String, so callers must parse values
 * before doing arithmetic or comparisons. The class only stores and returns values and checks none
 * of them.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RoomList extends RealmObject {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("banner")
    @Expose
    private String banner;
    /**
     * Priority is text, so sorting on it is alphabetical: "10" sorts before "9".
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * Start and expiry times are milliseconds held as strings; Long.parseLong is needed before
     * comparing them with a clock value, and it throws NumberFormatException on a null or empty
     * value.
     */
    @SerializedName("roomStartMilli")
    @Expose
    private String roomStartMilli;
    @SerializedName("roomExipryMilli")
    @Expose
    private String roomExipryMilli;
    @SerializedName("isLive")
    @Expose
    private String isLive;
    @SerializedName("roomType")
    @Expose
    private String roomType;
    /**
     * The counts are text as well, so adding to them or comparing them requires parsing first.
     */
    @SerializedName("spectatingCount")
    @Expose
    private String spectatingCount;
    @SerializedName("userCount")
    @Expose
    private String userCount;
    @SerializedName("sponsorLogo")
    @Expose
    private String sponsorLogo;
    @SerializedName("exhibitorLogo")
    @Expose
    private String exhibitorLogo;
    /**
     * On an unmanaged object this stays null until Gson or setModeratorData supplies a list, so
     * check it before iterating; on a managed object Realm returns the stored list instead.
     */
    @SerializedName("moderatorData")
    @Expose
    private RealmList<ModeratorDatum> moderatorData = null;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    /**
     * This and the flag fields below are plain strings; the class gives them no meaning or allowed
     * set of values.
     */
    @SerializedName("shareAVPermission")
    @Expose
    private String shareAVPermission;

    @SerializedName("isCoded")
    @Expose
    private String isCoded;
    @SerializedName("isModerator")
    @Expose
    private String isModerator;

    /**
     * Realm needs this no-argument constructor, and Gson uses it to create instances.
     */
    public RoomList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRoomStartMilli() {
        return roomStartMilli;
    }

    public void setRoomStartMilli(String roomStartMilli) {
        this.roomStartMilli = roomStartMilli;
    }

    public String getRoomExipryMilli() {
        return roomExipryMilli;
    }

    public void setRoomExipryMilli(String roomExipryMilli) {
        this.roomExipryMilli = roomExipryMilli;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getSpectatingCount() {
        return spectatingCount;
    }

    public void setSpectatingCount(String spectatingCount) {
        this.spectatingCount = spectatingCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public void setSponsorLogo(String sponsorLogo) {
        this.sponsorLogo = sponsorLogo;
    }

    public String getExhibitorLogo() {
        return exhibitorLogo;
    }

    public void setExhibitorLogo(String exhibitorLogo) {
        this.exhibitorLogo = exhibitorLogo;
    }

    public RealmList<ModeratorDatum> getModeratorData() {
        return moderatorData;
    }

    /**
     * Replaces the whole list rather than merging into it; on a managed object this, like every
     * setter here, must run inside a Realm write transaction.
     */
    public void setModeratorData(RealmList<ModeratorDatum> moderatorData) {
        this.moderatorData = moderatorData;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    public String getShareAVPermission() {
        return shareAVPermission;
    }

    public void setShareAVPermission(String shareAVPermission) {
        this.shareAVPermission = shareAVPermission;
    }

    public String getIsCoded() {
        return isCoded;
    }

    public void setIsCoded(String isCoded) {
        this.isCoded = isCoded;
    }

    public String getIsModerator() {
        return isModerator;
    }

    public void setIsModerator(String isModerator) {
        this.isModerator = isModerator;
    }
}
