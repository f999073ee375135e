/*
 * Builds a request body whose public fields callers fill in per call, after the constructor has
 * prefilled the identity, device and session fields from stored preferences. The constructor first
 * makes sure a Firebase device token is stored, then copies event, organiser, key, token, device,
 * version, IP and location values, and stamps the current time. It also fixes app_type and
 * version, and sets language only when a chosen language differs from the base one. All other
 * fields start null except three that start empty, so a caller sets just the fields its endpoint
 * reads.
 */
package com.torritra.models;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class BodyParameterClass {


    /**
     * Together with organiser_id, api_key and access_token, this is prefilled by the constructor;
     * since every field is public and mutable, a caller may overwrite any of them afterwards.
     */
    public String event_id;
    public String organiser_id;
    public String api_key;
    public String is_opt_out_meeting;
    public String access_token;
    public String state;
    public String feedId;
    public String is_anonymous;
    public String video_sub_type;
    public String height;
    public String width;
    public String user_id;
    public String info;
    public String download_token;
    public String exhibitor_id;
    public String contestId;
    public String businessCard;
    public String sponser_id;
    public String activityType;
    public String meeting_type;
    public String status;
    public String newPassword;

    public String offering;
    public String industry;
    public String about;

    public String custom_tag;
    public String category_id;
    public String custom_section_id;
    public String request_type;
    public String designation;
    public String otp_id;
    public String city;

    public String app_setting_id;
    public String default_section_id;
    public String filter_id;
    public String map_id;
    public String slot_id;
    public String pnr_number;
    public String agenda_time;
    public String is_attendee_can_request_delete_data;
    public String website;
    public String source;
    public String facebook_url;
    public String twitter_url;
    public String linkdin_url;
    public String agenda_id;
    public String socialMode;
    public String socialAccount;
    public String otp;
    public String type;
    public String sessionId;
    public String lat;
    public String lng;
    public String roomId;
    public String gallery_type;
    public String chat_id;
    public String stakeholder_id;
    public String otp_type;
    public String is_confirm;
    public String meetingDate;
    public String attendee_id;
    public String device_token;
    public String device_type;
    public String app_type;
    public String limit;
    public String page;
    public String accept_anyway;
    public String device_name;
    public String lastMessageId;
    public String ip;
    public String current_time_stamp;
    public String is_group;
    /**
     * Starts as an empty string rather than null, as do isLike and isPinned, so these three are
     * never null on a fresh instance.
     */
    public String selected_feed = "";
    public String isLike = "";
    public String rating;
    public String video;
    public String duration;

    public String filter;
    public String productImage;
    public String reason;
    public String productVideo;
    public String extension;
    public String commentId;
    public String type_id;
    public String stakeholder_type;
    public String sourceId;
    public String target;
    public String targetId;
    public String app_version;

    public String device_feed_id;
    public String sort;
    public String webinar_id;
    public String isPinned = "";
    public String intrests;
    public String is_opt_out_attendee;
    public String is_opt_out_chat;
    public String otp_password;

    public String designations;
    public String organisation_name;
    public String gender;
    public String phone;
    public String country;

    public String location;
    public String note;
    public String note_type;
    public String noted_id;

    public String current_page;

    public String step_number;

    public String location_id;

    public String chat_unique_id;
    public String is_otp_login;
    public String responseId;
    public String optionId;
    public String contentType;
    public String otp_id_type;
    /**
     * Typed as a Gson JsonArray instead of a String, so a structured array is carried as a tree;
     * groupValueArray, user_consent_data and userProfileFields likewise hold Gson trees.
     */
    public JsonArray formResponse;
    public String userId;
    public String user_type_id;
    public String requestUserId;
    public String is_block;
    public String request_id;
    public String user_type;

    public String reportType;

    public String pathType;

    public String message_unique_id;
    public String message;

    public String track_date;
    public String notificationType;

    public String downloadFile;
    public String uploadType;
    public String hasAnswered;

    public String isShowLoggedinUser;
    public String hidePastMeetings;
    public String showLive;

    public String isBoardingComplete;
    public String isOnlyMeeting;

    public String time_zone;

    public String current;

    public String newPostActivity;
    public String newPost;
    public String newProfileView;
    public String newMeeting;
    public String newChat;
    public String newPoll;

    public String meetingLocation;
    public String meetingReminder;
    public String eventReminder;
    public String scheduleReminder;
    public String feedType;
    public String responseType;

    public String busy;
    public String comment;
    public String transport_mode;

    public String transport_status;
    public String accept;
    public String user_transport_id;

    public String agoraJoinId;

    public String meetingId;
    /**
     * One of the few non-String fields; it holds several attendee ids as a list and starts null,
     * not empty.
     */
    public List<String> attendeeIds;
    public String meetingType;
    public String meetingStartTime;
    public String meetingEndTime;
    public String slotDuration;

    public String loungeTableId;

    public String chatId;
    public String confirmPassword;
    public String email;
    public String lastName;
    public String lookingfor;


    public String gallery_group_id;


    public String positionToUpdate;
    public String imageUrl;
    public String password;

    public JsonObject groupValueArray;

    public String isPaginate;

    public String loungeChannelId;
    public String loungeChannelUserId;
    public String roomChannelId;
    public String custom_section_type_id;

    public String organisationIds;

    public String intrestIds;
    public String phone_code;

    public String firstName;

    public String seatNumber;

    public String pushFromOrganiser;

    public String wantOnlineAttendee;
    public String speaker_id;

    public String action;
    public String bookmark;
    public String code;
    public String currentPage;
    public String deactivate;
    public String id;
    public String industryIds;
    public String input;
    public String numberOfSlots;
    public String remindMe;
    public String sidebar_id;
    public String surveyId;
    public String time_milli;
    public String token;


    /**
     * Reads every prefilled value through generalHelper once, so a body reflects the preferences
     * as they were at construction time; a token saved later is not picked up by an existing
     * instance.
     */
    public BodyParameterClass(GeneralHelper generalHelper) {
        // Runs before the copies below so that device_token picks up a freshly fetched Firebase
        // token; reading the preference first would copy the empty value instead. Calling isEmpty
        // directly requires the stored value to be non-null here.
        if (generalHelper.getPreference(Utility.DEVICE_TOKEN).isEmpty()) {
            // Fetched only when nothing is stored, then persisted so later instances reuse the
            // stored value.
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            generalHelper.setPreference(Utility.DEVICE_TOKEN, deviceToken);
        }


        event_id = generalHelper.getPreference(Utility.EVENT_ID);
        organiser_id = generalHelper.getPreference(Utility.ORGANISER_ID);
        api_key = generalHelper.getPreference(Utility.API_KEY);
        access_token = generalHelper.getPreference(Utility.ACCESS_TOKEN);
        device_token = generalHelper.getPreference(Utility.DEVICE_TOKEN);
        // Comes from a constant rather than from preferences, so it is the same on every instance.
        device_type = Utility.DEVICE_TYPE;
        device_name = generalHelper.getPreference(Utility.DEVICE_NAME);
        app_version = generalHelper.getPreference(Utility.APP_VERSION);
        ip = generalHelper.getPreference(Utility.IP);
        lat = generalHelper.getPreference(Utility.LAT);
        lng = generalHelper.getPreference(Utility.LNG);
        // Concatenating with an empty string turns the millisecond count into text, e.g. 12345
        // becomes "12345".
        current_time_stamp = "" + generalHelper.getCurrentTimeMillis();
        // Fixed literals that do not depend on stored preferences; version is assigned here
        // although it is declared further down, which Java allows.
        app_type = "EVENT";
        version = "2.0";

        //add language params
        if(generalHelper.getPreference("selected_language") !=null && !generalHelper.getPreference("selected_language").isEmpty() && !generalHelper.getPreference("selected_language").equals("0")) {
            if(generalHelper.getPreference("base_language") !=null) {
                if (!generalHelper.getPreference("selected_language").equalsIgnoreCase(generalHelper.getPreference("base_language"))) {
                    language = generalHelper.getPreference("selected_language");
                }
            }
        }


    }


    /**
     * Has no initializer, so it stays null whenever the constructor's language check fails.
     */
    public String language;


    /**
     * Always "2.0" after construction, because the constructor writes it.
     */
    public String version;

    public JsonArray user_consent_data;


    public JsonObject userProfileFields;

}
