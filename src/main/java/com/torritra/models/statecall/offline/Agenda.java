/*
 * Describes one agenda session. Gson fills each field from the JSON key in @SerializedName, Realm
 * persists it, and Serializable lets a copy travel whole in a Bundle or Intent extra. Every value,
 * including times, counts and limits, is kept as a string, so any arithmetic or comparison needs a
 * parse first. Most fields are read-only; setters cover the state that changes locally, such as
 * favourite, like, note, registration, reminder, duration and limit. On an object managed by
 * Realm, those setters must run inside a write transaction, or Realm throws IllegalStateException.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Agenda extends RealmObject implements Serializable {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Numeric text: compare two of these only after Long.parseLong, because as strings "900" sorts
     * after "1000".
     */
    @SerializedName("end_time_milli")
    @Expose
    private String endTimeMilli;
    /**
     * Both id and _id exist, under separate JSON keys; getId and get_id return different fields
     * and must not be swapped.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("isLiked")
    @Expose
    private String isLiked;
    @SerializedName("isNoted")
    @Expose
    private String isNoted;
    @SerializedName("is_attendee_registration")
    @Expose
    private String is_attendee_registration;
    @SerializedName("is_registered")
    @Expose
    private String is_registered;
    @SerializedName("is_self_hosted")
    @Expose
    private String is_self_hosted;
    @SerializedName("is_stream")
    @Expose
    private String is_stream;
    @SerializedName("is_waitlist_after_limit")
    @Expose
    private String is_waitlist_after_limit;
    @SerializedName("is_waitlist_registration")
    @Expose
    private String is_waitlist_registration;
    /**
     * A count held as text, so updating it means parsing, changing and writing back a string, for
     * example "4" to 5 to "5" through setLikeCount.
     */
    @SerializedName("like_count")
    @Expose
    private String likeCount;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("player_type_id")
    @Expose
    private String player_type_id;
    @SerializedName("pre_recorded_is_replay_video")
    @Expose
    private String pre_recorded_is_replay_video;
    @SerializedName("registration_end_time_milli")
    @Expose
    private String registration_end_time_milli;
    /**
     * Arrives as text and can be replaced through setRegistration_limit; a null or non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("registration_limit")
    @Expose
    private String registration_limit;
    @SerializedName("registration_start_time_milli")
    @Expose
    private String registration_start_time_milli;
    @SerializedName("registration_status")
    @Expose
    private String registration_status;
    @SerializedName("reminder")
    @Expose
    private String reminder;
    @SerializedName("start_time_milli")
    @Expose
    private String startTimeMilli;
    @SerializedName("stream_link")
    @Expose
    private String stream_link;
    @SerializedName("stream_recording_link")
    @Expose
    private String stream_recording_link;
    @SerializedName("stream_type_id")
    @Expose
    private String stream_type_id;
    @SerializedName("trackName")
    @Expose
    private String trackName;
    @SerializedName("webinar_id")
    @Expose
    private String webinar_id;
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;

    public String getDuration() {
        return duration;
    }

    public String getEndTimeMilli() {
        return endTimeMilli;
    }

    public String getId() {
        return id;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getIsNoted() {
        return isNoted;
    }

    public String getIs_attendee_registration() {
        return is_attendee_registration;
    }

    public String getIs_registered() {
        return is_registered;
    }

    public String getIs_self_hosted() {
        return is_self_hosted;
    }

    public String getIs_stream() {
        return is_stream;
    }

    public String getIs_waitlist_after_limit() {
        return is_waitlist_after_limit;
    }

    public String getIs_waitlist_registration() {
        return is_waitlist_registration;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPlayer_type_id() {
        return player_type_id;
    }

    public String getPre_recorded_is_replay_video() {
        return pre_recorded_is_replay_video;
    }

    public String getRegistration_end_time_milli() {
        return registration_end_time_milli;
    }

    public String getRegistration_limit() {
        return registration_limit;
    }

    public String getRegistration_start_time_milli() {
        return registration_start_time_milli;
    }

    public String getRegistration_status() {
        return registration_status;
    }

    public String getReminder() {
        return reminder;
    }

    public String getStartTimeMilli() {
        return startTimeMilli;
    }

    public String getStream_link() {
        return stream_link;
    }

    public String getStream_recording_link() {
        return stream_recording_link;
    }

    public String getStream_type_id() {
        return stream_type_id;
    }

    public String getDescription() {
        return description;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getWebinar_id() {
        return webinar_id;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Replaces the stored duration text; on a managed object this writes to the database inside
     * the caller's transaction.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Flag setters such as this store the caller's string as it is, with no check of its value.
     */
    public void setIsNoted(String isNoted) {
        this.isNoted = isNoted;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setIs_attendee_registration(String is_attendee_registration) {
        this.is_attendee_registration = is_attendee_registration;
    }

    public void setIs_registered(String is_registered) {
        this.is_registered = is_registered;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Registration status is set separately from is_registered; updating one leaves the other
     * unchanged, so callers must keep the two consistent themselves.
     */
    public void setRegistration_status(String registration_status) {
        this.registration_status = registration_status;
    }

    /**
     * The reminder is stored as the caller's text; nothing here schedules or cancels anything.
     */
    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setRegistration_limit(String registration_limit) {
        this.registration_limit = registration_limit;
    }
}
