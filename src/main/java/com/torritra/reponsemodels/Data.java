/*
 * Collects every field the data part of a server response may carry: feeds, comments, tabs and
 * hashtags; lounge, channel and chat details; poll, media, paging, note and profile values. Gson
 * fills only the keys present in a given response and leaves the rest null, so callers null-check
 * whatever their action does not guarantee. Counts and times are mostly strings, while totalPages
 * and typeOfDoc are Integers.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The data part of a MainResponse; which fields are set depends on the action.
 */
public class Data {

    @SerializedName("agoraJoinId")
    private String agoraJoinId;

    /**
     * Feed resolves to the type in this package, not the Realm Feed in the offline package.
     */
    @SerializedName("feeds")
    private List<Feed> feeds;

    @SerializedName("comments")
    private List<Comment> comments;

    @SerializedName("feedTabs")
    private List<FeedFilter> feedTabs;

    /**
     * Plain strings; a JSON array of objects under this key would fail to parse into List<String>
     * and Gson would throw.
     */
    @SerializedName("hashTags")
    private List<String> hashTags;

    /**
     * A millisecond value kept as text; comparing it with end_time_milli or pollStartMilli needs
     * Long.parseLong on both, which throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("apiCurrentMilli")
    private String apiCurrentMilli;

    /**
     * Each BlockedUser carries only a userId, so finding whether a user is blocked means scanning
     * this list for a matching id.
     */
    @SerializedName("blockedUser")
    private List<BlockedUser> blockedUser;

    @SerializedName("channelUserToken")
    private String channelUserToken;

    /**
     * Count as text; "12" must go through Integer.parseInt before any arithmetic.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("isFav")
    private String isFav;

    @SerializedName("isLike")
    private String isLike;

    @SerializedName("join_url")
    private String join_url;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Same localCreatedAt key that NotesList maps onto its createdAt field.
     */
    @SerializedName("localCreatedAt")
    private String localCreatedAt;

    @SerializedName("loungeChannelId")
    private String loungeChannelId;

    @SerializedName("loungeTables")
    private List<LoungeTable> loungeTables;

    /**
     * A page of items, read together with totalPages.
     */
    @SerializedName("paginatedList")
    private List<PaginatedList> paginatedList;

    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    @SerializedName("reminder")
    private String reminder;

    @SerializedName("slotid")
    private String slotid;

    @SerializedName("status")
    private String status;

    /**
     * Boxed Integer: an absent key leaves null, and assigning it to an int throws
     * NullPointerException.
     */
    @SerializedName("totalPages")
    private Integer totalPages;

    @SerializedName("uploadURL")
    private String uploadURL;

    @SerializedName("userType")
    private String userType;

    @SerializedName("commentCount")
    private String commentCount;

    /**
     * End time in milliseconds as text, parsed with Long.parseLong before it is compared with
     * apiCurrentMilli or the current time.
     */
    @SerializedName("end_time_milli")
    private String end_time_milli;

    @SerializedName("feedType")
    private String feedType;

    @SerializedName("image")
    private String image;

    @SerializedName("imageList")
    private List<String> imageList;

    @SerializedName("imageSubType")
    private String imageSubType;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("info")
    private String info;

    @SerializedName("introType")
    private String introType;

    @SerializedName("likes")
    private String likes;

    /**
     * Fully qualified because java.util.List is imported, so the plain name List here means the
     * interface and the element type must be spelled out.
     */
    @SerializedName("list")
    private List<com.torritra.reponsemodels.List> list;

    @SerializedName("option")
    private List<String> option;

    /**
     * Results arrive as text, so a tally such as "40" must be parsed before it is summed or
     * compared with other options.
     */
    @SerializedName("pollResult")
    private List<String> pollResult;

    /**
     * Poll start in milliseconds as text; Long.parseLong("1500") gives 1500L, while null or
     * non-numeric text throws.
     */
    @SerializedName("pollStartMilli")
    private String pollStartMilli;

    @SerializedName("pollType")
    private String pollType;

    @SerializedName("selectedOptions")
    private List<String> selectedOptions;

    @SerializedName("userId")
    private String userId;

    @SerializedName("video")
    private String video;

    @SerializedName("videoSubType")
    private String videoSubType;

    /**
     * Boxed Integer, null when the key is absent; unboxing it for a switch or comparison then
     * throws NullPointerException.
     */
    @SerializedName("typeOfDoc")
    private Integer typeOfDoc;

    @SerializedName("url")
    private String url;

    @SerializedName("designation")
    private String designation;

    /**
     * Maps the snake-case key organisation_name, as the offline person models do, whereas
     * ChannelUser reads organisationName.
     */
    @SerializedName("organisation_name")
    private String organisationName;

    @SerializedName("note")
    private String note;

    @SerializedName("about")
    private String about;

    @SerializedName("lookingfor")
    private String lookingfor;

    @SerializedName("offering")
    private String offering;

    @SerializedName("industry")
    private String industry;

    public String getAgoraJoinId() {
        return agoraJoinId;
    }

    public String getApiCurrentMilli() {
        return apiCurrentMilli;
    }

    public List<BlockedUser> getBlockedUser() {
        return blockedUser;
    }

    public String getChannelUserToken() {
        return channelUserToken;
    }

    public String getCount() {
        return count;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getJoin_url() {
        return join_url;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public String getLoungeChannelId() {
        return loungeChannelId;
    }

    public List<LoungeTable> getLoungeTables() {
        return loungeTables;
    }

    public List<PaginatedList> getPaginatedList() {
        return paginatedList;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public String getReminder() {
        return reminder;
    }

    public String getSlotid() {
        return slotid;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public String getUserType() {
        return userType;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getEnd_time_milli() {
        return end_time_milli;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getImageSubType() {
        return imageSubType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getIntroType() {
        return introType;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Returns the package's own List type, so callers also need the fully qualified name wherever
     * java.util.List is imported.
     */
    public List<com.torritra.reponsemodels.List> getList() {
        return list;
    }

    public List<String> getOption() {
        return option;
    }

    public List<String> getPollResult() {
        return pollResult;
    }

    public String getPollStartMilli() {
        return pollStartMilli;
    }

    public String getPollType() {
        return pollType;
    }

    public List<String> getSelectedOptions() {
        return selectedOptions;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoSubType() {
        return videoSubType;
    }

    public Integer getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUrl() {
        return url;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getNote() {
        return note;
    }

    public String getAbout() {
        return about;
    }

    public String getLookingfor() {
        return lookingfor;
    }

    public String getOffering() {
        return offering;
    }

    public String getIndustry() {
        return industry;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<FeedFilter> getFeedTabs() {
        return feedTabs;
    }

    public List<String> getHashTags() {
        return hashTags;
    }
}
