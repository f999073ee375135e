/*
 * Holds one feed post as Gson maps it from the server's JSON, plus three fields the app keeps
 * while the post's media is uploading. Apart from the nested author object, every server field is
 * text or a list of text, including counts, flags and times, so callers parse values before doing
 * arithmetic or tests. Accessors only copy references in and out. Nothing here validates a value
 * or derives one field from another.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A post of the feed, as the server sends it and as the app tracks its upload.
 */
public class Feed {

    @SerializedName("id")
    private String id;

    @SerializedName("feedType")
    private String feedType;

    /**
     * user_id and userId come from two different JSON keys. The first is a bare id string; the
     * second is a nested UserId object carrying the author's names. Gson fills whichever key the
     * answer carries, and neither setter updates the other.
     */
    @SerializedName("user_id")
    private String user_id;

    @SerializedName("userId")
    private UserId userId;

    @SerializedName("info")
    private String info;

    @SerializedName("pollQuestion")
    private String pollQuestion;

    /**
     * Counts such as commentCount, likes and boostCount are strings. To add one, parse the text,
     * add, and write a string back, so "7" becomes "8". Null or non-numeric text must be handled
     * before parsing.
     */
    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("image")
    private String image;

    /**
     * List here is java.util.List through the import. A single-type import shadows this package's
     * own List class inside this file, so removing the import would silently retype these fields
     * to the model class.
     */
    @SerializedName("imageList")
    private List<String> imageList;

    @SerializedName("imageSubType")
    private String imageSubType;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("introType")
    private String introType;

    @SerializedName("likes")
    private String likes;

    @SerializedName("localCreatedAt")
    private String localCreatedAt;

    @SerializedName("option")
    private List<String> option;

    /**
     * Poll start and end are millisecond times kept as text. Parse them to long before comparing,
     * because as strings "999" sorts after "1000".
     */
    @SerializedName("pollEndMilli")
    private String pollEndMilli;

    @SerializedName("pollResult")
    private List<String> pollResult;

    @SerializedName("pollStartMilli")
    private String pollStartMilli;

    @SerializedName("pollType")
    private String pollType;

    @SerializedName("selectedOptions")
    private List<String> selectedOptions;

    @SerializedName("video")
    private String video;

    @SerializedName("videoSubType")
    private String videoSubType;

    /**
     * isLike and isBoost are flags held as text. This class fixes no value that means true, so a
     * check must match the exact strings the writers store.
     */
    @SerializedName("isLike")
    private String isLike;

    @SerializedName("isBoost")
    private String isBoost;

    @SerializedName("boostCount")
    private String boostCount;

    private String mediaPath;

    private String uploadStatus;

    /**
     * This is a primitive boolean, so a Feed built from JSON without this key reads false, never
     * null.
     */
    private boolean uploading;

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImageSubType(String imageSubType) {
        this.imageSubType = imageSubType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroType(String introType) {
        this.introType = introType;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }

    public void setPollEndMilli(String pollEndMilli) {
        this.pollEndMilli = pollEndMilli;
    }

    public void setPollResult(List<String> pollResult) {
        this.pollResult = pollResult;
    }

    public void setPollStartMilli(String pollStartMilli) {
        this.pollStartMilli = pollStartMilli;
    }

    public void setPollType(String pollType) {
        this.pollType = pollType;
    }

    public void setSelectedOptions(List<String> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoSubType(String videoSubType) {
        this.videoSubType = videoSubType;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public String getId() {
        return id;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getImage() {
        return image;
    }

    public String getLikes() {
        return likes;
    }

    public List<String> getOption() {
        return option;
    }

    public String getVideo() {
        return video;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsBoost() {
        return isBoost;
    }

    public void setIsBoost(String isBoost) {
        this.isBoost = isBoost;
    }

    public String getBoostCount() {
        return boostCount;
    }

    public void setBoostCount(String boostCount) {
        this.boostCount = boostCount;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getPollStartMilli() {
        return pollStartMilli;
    }

    public String getPollEndMilli() {
        return pollEndMilli;
    }
}
