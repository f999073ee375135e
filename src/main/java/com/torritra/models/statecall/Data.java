/*
 * Holds one decoded JSON object as a single wide record covering event, user, agenda, meeting,
 * feed, sponsor and exhibitor details, which Gson fills and Realm can persist. Each field is bound
 * to one JSON key by @SerializedName. Gson writes the fields directly and starts from the
 * no-argument constructor, so that constructor's defaults stay wherever a key is missing. Each
 * public getter and setter goes through a realmGet$ or realmSet$ accessor instead of the field,
 * which lets a Realm-managed proxy read and write the database in place of plain field access. No
 * method validates, converts or cross-checks anything, so flags, counts and times keep the string
 * or boxed form the JSON carried.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.models.statecall.offline.AgendaInfo;
import com.torritra.models.statecall.offline.AgendaList;
import com.torritra.models.statecall.offline.Attendee;
import com.torritra.models.statecall.offline.BusinessCardList;
import com.torritra.models.statecall.offline.CommunityFunctionality;
import com.torritra.models.statecall.offline.Contact;
import com.torritra.models.statecall.offline.Exhibitor;
import com.torritra.models.statecall.offline.Faq;
import com.torritra.models.statecall.offline.Feed;
import com.torritra.models.statecall.offline.FilterField;
import com.torritra.models.statecall.offline.GetpersonInfo;
import com.torritra.models.statecall.offline.Image;
import com.torritra.models.statecall.offline.List;
import com.torritra.models.statecall.offline.ListCustomSection;
import com.torritra.models.statecall.offline.MeetingList;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.models.statecall.offline.ProfilePictures;
import com.torritra.models.statecall.offline.RoomList;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.models.statecall.offline.SpeakerAgendaModel;
import com.torritra.models.statecall.offline.SpeakerCategory;
import com.torritra.models.statecall.offline.Sponsor;
import com.torritra.models.statecall.offline.User;
import com.torritra.models.statecall.offline.UserProfileField;
import com.torritra.reponsemodels.FeedSettings;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torritra_models_statecall_DataRealmProxyInterface;

import java.io.Serializable;

/**
 * Declares a Realm model that is also the Gson target and a Java-serializable value. Extending
 * RealmObject lets an instance be copied into a Realm, after which reads and writes go through a
 * generated proxy subclass. An instance made with new stays unmanaged and simply holds its own
 * fields. The proxy interface fixes the realmGet$/realmSet$ accessor names defined below, so each
 * stored field needs a pair that follows exactly that pattern. When an instance is written with
 * Java serialization, Serializable covers every non-transient field, including the nested models
 * and lists.
 */
public class Data extends RealmObject implements Serializable, com_torritra_models_statecall_DataRealmProxyInterface {
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("activeAVCount")
    @Expose
    private String activeAVCount;
    /**
     * Held as a String, and both constructors default it to the text "0". Gson's string reading
     * also accepts JSON numbers and booleans, so "activity_level": 3 arrives as "3" and true
     * arrives as "true". An absent key leaves "0", and an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("activity_level")
    @Expose
    private String activityLevel;
    /**
     * The keys "agenda" and "agenda_list" fill two separate fields with different element types. A
     * payload may carry either, both or neither, and nothing here merges them. Both start null
     * from the constructors, so on an unmanaged record a null list and an empty one are different
     * cases that a reader must handle separately.
     */
    @SerializedName("agenda")
    @Expose
    private RealmList<Agenda> agenda;
    /**
     * This is one nested object, not a list. No constructor sets it, so it stays null when the key
     * is absent. It is stored as a linked object when the record is copied into Realm.
     */
    @SerializedName("agendaInfo")
    @Expose
    private AgendaInfo agendaInfo;
    @SerializedName("agenda_list")
    @Expose
    private RealmList<AgendaList> agendaList;
    /**
     * Values named ...Milli, like this one, are plain strings. Any comparison or arithmetic needs
     * a parse by the caller, and a non-numeric or missing value shows up at that parse rather than
     * during JSON decoding. For example, "agenda_time_milli": 1700 decodes to "1700". As text that
     * sorts before "900", but as a number it sorts after it.
     */
    @SerializedName("agenda_time_milli")
    @Expose
    private String agendaTimeMilli;
    @SerializedName("agoraJoinId")
    @Expose
    private String agoraJoinId;
    @SerializedName("allowOverBooking")
    @Expose
    private String allowOverBooking;
    @SerializedName("anonymous_id")
    @Expose
    private String anonymousId;
    /**
     * Arrives as a string beside the other ...Milli values. Nothing in this class relates it to
     * the device clock, so any offset between the two is left to the code that reads it.
     */
    @SerializedName("apiCurrentMilli")
    @Expose
    private String apiCurrentMilli;
    @SerializedName("api_key")
    @Expose
    private String apiKey;
    /**
     * AppThemeGeneralSettings, AttendeeProfile, AwsSettings, Bottom, EventSetting and similar
     * types are used without an import, so they resolve from this class's own package. For Realm
     * to store these links, each of them must itself be a Realm model class.
     */
    @SerializedName("app_theme_general_settings")
    @Expose
    private AppThemeGeneralSettings appThemeGeneralSettings;
    @SerializedName("ask_question")
    @Expose
    private String askQuestion;
    @SerializedName("attendee_profile")
    @Expose
    private AttendeeProfile attendeeProfile;
    /**
     * In attendees and the other model lists, each JSON array element becomes its own object in
     * payload order. Duplicate entries in a payload therefore become two separate elements,
     * because nothing here removes or merges them.
     */
    @SerializedName("attendees")
    @Expose
    private RealmList<Attendee> attendees;
    @SerializedName("autoRoomAllocation")
    @Expose
    private String autoRoomAllocation;
    @SerializedName("aws_settings")
    @Expose
    private AwsSettings awsSettings;
    /**
     * Both constructors reset these two language strings to null along with the lists. They sit
     * beside the eventLanguage list but come from separate keys, so a payload can set the short
     * code without the full name, or the other way round.
     */
    @SerializedName("base_language")
    @Expose
    private String base_language;
    @SerializedName("base_language_short_code")
    @Expose
    private String base_language_short_code;
    @SerializedName("big_screen")
    @Expose
    private String bigScreen;
    /**
     * bottom, sideMenu, profile, eventLogo, eventBanner and communitySetting are the six lists the
     * second constructor accepts. Every other field is filled by Gson, by the setters, or by the
     * constructor defaults.
     */
    @SerializedName("bottom")
    @Expose
    private RealmList<Bottom> bottom;
    @SerializedName("brochure")
    @Expose
    private String brochure;
    @SerializedName("brochure_file_name")
    @Expose
    private String brochureFileName;
    @SerializedName("business_card_list")
    @Expose
    private RealmList<BusinessCardList> businessCardList;
    @SerializedName("busy")
    @Expose
    private String busy;
    /**
     * canMessage and can_meet are permission-style values kept as strings, so their meaning rests
     * on the exact text that arrives. A JSON true arrives as "true" and a number 1 arrives as "1".
     * These are different strings, so a caller comparing against one form misses the other.
     */
    @SerializedName("can_message")
    @Expose
    private String canMessage;
    @SerializedName("can_meet")
    @Expose
    private String can_meet;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Numeric keys such as category_id map to boxed Integer fields, which are null whenever the
     * key is absent or null. Unboxing one into an int at a call site then throws
     * NullPointerException. Gson's integer reading accepts the quoted "4" as 4, but 4.5 fails the
     * whole parse.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("channel")
    @Expose
    private String channel;
    /**
     * The expiry is a ...Milli string like the others. Deciding whether it has passed means
     * parsing it and comparing it with a clock value at the call site. An unparseable value fails
     * there, not during decoding.
     */
    @SerializedName("channelUserTokenExpiryMilli")
    @Expose
    private String channelUserTokenExpiryMilli;
    @SerializedName("chat_id")
    @Expose
    private String chat_id;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Each String field takes a JSON string, number or boolean. If an object or array arrives
     * under a key such as "city_json", Gson stops with a syntax error for the whole payload
     * instead of skipping that one field. These keys must therefore keep a scalar shape.
     */
    @SerializedName("city_json")
    @Expose
    private String city_json;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("community_functionality")
    @Expose
    private CommunityFunctionality communityFunctionality;
    @SerializedName("community_setting")
    @Expose
    private RealmList<CommunitySetting> communitySetting;
    @SerializedName("contacts")
    @Expose
    private RealmList<Contact> contacts;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("create_time_milli")
    @Expose
    private String createTimeMilli;
    /**
     * The keys "created_at" and "createdAt" differ only in style and bind to two fields, createdAt
     * and createdAtSlot. A payload carrying both fills both, while one carrying only "createdAt"
     * leaves getCreatedAt() null. Gson rejects a class in which two fields share a serialized
     * name, so these key strings must stay distinct.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAtSlot;
    @SerializedName("cta_button_label")
    @Expose
    private String ctaButtonLabel;
    @SerializedName("cta_description")
    @Expose
    private String ctaDescription;
    @SerializedName("cta_link")
    @Expose
    private String ctaLink;
    @SerializedName("cta_title")
    @Expose
    private String ctaTitle;
    @SerializedName("current_user_activity")
    @Expose
    private String currentUserActivity;
    @SerializedName("current_user_position")
    @Expose
    private String currentUserPosition;
    /**
     * current_page and total_pages (field totalPages) are stored exactly as received. Nothing
     * checks that the current page stays within the total. A page loop that stops when
     * getCurrent_page() reaches getTotalPages() must also handle either value being null.
     */
    @SerializedName("current_page")
    @Expose
    private Integer current_page;
    @SerializedName("custom_weblink_type_id")
    @Expose
    private String custom_weblink_type_id;
    /**
     * description, long_description and short_description fill three independent strings. Nothing
     * here derives the short form from the long one, so any of them may be null while the others
     * are set.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Times come in two independent forms from different keys: a display string such as end_time
     * and a ...Milli string such as end_time_milli. Nothing keeps the two consistent. Code that
     * shows one and sorts by the other relies on the server sending both.
     */
    @SerializedName("end_time")
    @Expose
    private String end_time;
    @SerializedName("end_time_milli")
    @Expose
    private String end_time_milli;
    @SerializedName("event_banner")
    @Expose
    private RealmList<EventBanner> eventBanner;
    /**
     * eventCount is an Integer, so "event_count": 0 and a missing key read back differently: 0
     * versus null.
     */
    @SerializedName("event_count")
    @Expose
    private Integer eventCount;
    /**
     * The event identifier is a String, while id below is an Integer, so comparing them needs a
     * conversion at the call site. A JSON number still decodes here, so "event_id": 12 becomes
     * "12".
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("event_language")
    @Expose
    private RealmList<EventLanguage> eventLanguage;
    @SerializedName("event_logo")
    @Expose
    private RealmList<EventLogo> eventLogo;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    /**
     * One nested object, passed in by the second constructor and otherwise filled only by Gson or
     * setEventSetting. It stays null when neither supplies it.
     */
    @SerializedName("event_setting")
    @Expose
    private EventSetting eventSetting;
    @SerializedName("event_end_time_milli")
    @Expose
    private String event_end_time_milli;
    @SerializedName("event_start_time_milli")
    @Expose
    private String event_start_time_milli;
    /**
     * exhibitorDetails holds a single Exhibitor and exhibitors below holds a list of them. They
     * share the element type but are independent fields, so updating one leaves the other
     * unchanged.
     */
    @SerializedName("exhibitorDetails")
    @Expose
    private Exhibitor exhibitorDetails;
    /**
     * Gson matches key strings character for character. The spellings in
     * "exhibitorProductImaageLabel", "sponsorProductImaageLabel", "intrests", "orignal" and
     * "linkdin_url" must stay as they are for those values to be read.
     */
    @SerializedName("exhibitorProductImaageLabel")
    @Expose
    private String exhibitorProductImaageLabel;
    @SerializedName("exhibitors")
    @Expose
    private RealmList<Exhibitor> exhibitors;
    /**
     * facebookUrl and fbUrl are bound to two different keys and are read and written
     * independently. Code that shows this link should check both fields, since nothing here copies
     * one into the other.
     */
    @SerializedName("facebook_url")
    @Expose
    private String facebookUrl;
    @SerializedName("faqs")
    @Expose
    private RealmList<Faq> faqs;
    @SerializedName("fb_url")
    @Expose
    private String fbUrl;
    @SerializedName("features")
    @Expose
    private RealmList<Feature> features;
    @SerializedName("feedCount")
    @Expose
    private String feedCount;
    @SerializedName("feed_screen")
    @Expose
    private String feedScreen;
    /**
     * FeedSettings lives in a different package from the other nested types, hence its explicit
     * import. As a linked object, it is stored with this record when the record is copied into
     * Realm.
     */
    @SerializedName("feed_settings")
    @Expose
    private FeedSettings feedSettings;
    @SerializedName("feedType")
    @Expose
    private String feedType;
    @SerializedName("feeds")
    @Expose
    private RealmList<Feed> feeds;
    @SerializedName("filter_fields")
    @Expose
    private RealmList<FilterField> filterFields;
    /**
     * firstName and lastName are separate from the single name field below. Nothing composes one
     * from the others, so a record with only "firstName" and "lastName" returns null from
     * getName().
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * A single linked object that stays null when the key is absent. Callers must test it before
     * reading any of its settings.
     */
    @SerializedName("gdpr")
    @Expose
    private Gdpr gdpr;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * The field name starts with "get", so its accessor pair is getGetPeopleInfo/setGetPeopleInfo.
     * Renaming the field to drop that prefix would change the Realm schema and the accessor names,
     * but not the JSON key.
     */
    @SerializedName("getPeopleInfo")
    @Expose
    private RealmList<GetpersonInfo> getPeopleInfo;
    @SerializedName("google_url")
    @Expose
    private String googleUrl;
    @SerializedName("torritra_logo_color")
    @Expose
    private String torritraLogoColor;
    /**
     * There are two identifier keys. "id" fills this Integer, and "_id" fills the String slotid.
     * They are unrelated fields, so a record may have one, both or neither. Neither carries a
     * Realm primary-key annotation, so Realm does not use either one to merge or replace stored
     * copies.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Picture data arrives in several shapes: an Image object under "image", and plain strings
     * under "imageUrl", "img_file_name", "thumb" and "orignal". Each is separate. Of these, the
     * constructors explicitly reset only thumb and orignal to null.
     */
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("industry")
    @Expose
    private String industry;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("instagram_url")
    @Expose
    private String instagram_url;
    @SerializedName("interactive_map_location_id")
    @Expose
    private String interactive_map_location_id;
    /**
     * A list of plain strings, which Realm stores directly without wrapper model objects. It
     * starts null from the constructors, so on an unmanaged record it needs a null test before
     * size() or contains().
     */
    @SerializedName("intrests")
    @Expose
    private RealmList<String> intrests;
    /** The names a user's offering, looking-for and industry are chosen from (edit profile). */
    @SerializedName("offering_list")
    @Expose
    private RealmList<String> offeringList;
    /**
     * Like offeringList, this list and industryList are not touched by either constructor. They
     * start null from Java's default instead of from an explicit reset, which has the same effect
     * as for the other lists.
     */
    @SerializedName("looking_for_list")
    @Expose
    private RealmList<String> lookingForList;
    @SerializedName("industry_list")
    @Expose
    private RealmList<String> industryList;
    @SerializedName("intro_type")
    @Expose
    private String introType;
    /**
     * Yes/no values here are Strings, except isBlocked, isEmailVerified and isPhoneVerified, which
     * are Boolean. The only string flags with a default are the three ...Mandatory ones, set to
     * "NO"; every other flag is null until parsed. A test written as "YES".equals(getIsActive())
     * therefore treats a missing key as no, while getIsActive().equals(...) throws.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("isAgenda")
    @Expose
    private String isAgenda;
    @SerializedName("is_app_login")
    @Expose
    private String isAppLogin;
    @SerializedName("isApproved")
    @Expose
    private String isApproved;
    /**
     * Two keys carry a blocked state: "isBlocked" fills this Boolean, and "is_blocked" fills the
     * String is_blocked. The Boolean accepts true and false and also the strings "true" and
     * "false". The string "yes" becomes false, and a number such as 1 makes Gson fail the whole
     * parse.
     */
    @SerializedName("isBlocked")
    @Expose
    private Boolean isBlocked;
    @SerializedName("isEmailVerified")
    @Expose
    private Boolean isEmailVerified;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    /**
     * Both constructors default this to "NO", so a record made with new reads as not mandatory.
     * With Gson, a payload without the key keeps "NO", and "isIndustryMandatory": "YES" replaces
     * it. An explicit null replaces it with null, which would make
     * getIsIndustryMandatory().equals(...) throw.
     */
    @SerializedName("isIndustryMandatory")
    @Expose
    private String isIndustryMandatory;
    @SerializedName("isInterestMandatory")
    @Expose
    private String isInterestMandatory;
    @SerializedName("isLiked")
    @Expose
    private String isLiked;
    @SerializedName("isLookingForMandatory")
    @Expose
    private String isLookingForMandatory;
    @SerializedName("isModerator")
    @Expose
    private String isModerator;
    /**
     * The four OTP strings and isAppLogin are among the second constructor's arguments. A record
     * built that way therefore carries the login mode together with the event's identity and
     * menus.
     */
    @SerializedName("is_otp_login")
    @Expose
    private String isOtpLogin;
    @SerializedName("isPhoneVerified")
    @Expose
    private Boolean isPhoneVerified;
    @SerializedName("is_blocked")
    @Expose
    private String is_blocked;
    @SerializedName("is_customfield_available")
    @Expose
    private String is_customfield_available;
    @SerializedName("is_policy_app")
    @Expose
    private String is_policy_app;
    /**
     * Unlike the other is_ keys, this one is an Integer. "is_rating": "1" parses, because Gson
     * reads a quoted integer, but "is_rating": true fails the whole payload.
     */
    @SerializedName("is_rating")
    @Expose
    private Integer is_rating;
    @SerializedName("is_show_online_attendee_toggle")
    @Expose
    private String is_show_online_attendee_toggle;
    @SerializedName("is_terms_app")
    @Expose
    private String is_terms_app;
    @SerializedName("joinPermission")
    @Expose
    private String joinPermission;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("like_count")
    @Expose
    private String likeCount;
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * linkdinUrl, linkedUrl and linkedinUrl are three independent fields bound to three keys. Only
     * the exact key in the payload decides which one is set, and nothing here falls back from one
     * to another.
     */
    @SerializedName("linkdin_url")
    @Expose
    private String linkdinUrl;
    @SerializedName("linked_url")
    @Expose
    private String linkedUrl;
    @SerializedName("linked_map_id")
    @Expose
    private String linked_map_id;
    @SerializedName("linkedin_url")
    @Expose
    private String linkedinUrl;
    /**
     * Here List is the model imported from the offline package. It shadows java.util.List
     * throughout this file, so an import of java.util.List would clash, and any use of the
     * standard interface here needs its qualified name.
     */
    @SerializedName("list")
    @Expose
    private RealmList<List> list;
    @SerializedName("list_custom_section")
    @Expose
    private RealmList<ListCustomSection> listCustomSection;
    /**
     * Neither constructor resets this field, so it starts null by Java's default. Its element
     * type, LiveUserDatum, resolves from this class's own package.
     */
    @SerializedName("liveUserData")
    @Expose
    private RealmList<LiveUserDatum> liveUserData;
    @SerializedName("localCreatedAt")
    @Expose
    private String localCreatedAt;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("long_description")
    @Expose
    private String longDescription;
    @SerializedName("lookingfor")
    @Expose
    private String lookingfor;
    /**
     * maximumVideo and activeAVCount are numbers held as text. Compared as strings, "10" sorts
     * before "9", so a limit check must parse both before asking whether the count has reached the
     * maximum.
     */
    @SerializedName("maximumVideo")
    @Expose
    private String maximumVideo;
    /**
     * meetingDate, meetingDay and the start and end times with their ...Milli forms are
     * independent strings. Nothing checks that the end comes after the start or that the day
     * matches the date.
     */
    @SerializedName("meetingDate")
    @Expose
    private String meetingDate;
    @SerializedName("meetingDay")
    @Expose
    private String meetingDay;
    @SerializedName("meetingEndTime")
    @Expose
    private String meetingEndTime;
    @SerializedName("meetingEndTimeMilli")
    @Expose
    private String meetingEndTimeMilli;
    @SerializedName("meeting_list")
    @Expose
    private RealmList<MeetingList> meetingList;
    @SerializedName("meetingStartTime")
    @Expose
    private String meetingStartTime;
    @SerializedName("meetingStartTimeMilli")
    @Expose
    private String meetingStartTimeMilli;
    @SerializedName("member_groups")
    @Expose
    private RealmList<MemberGroup> memberGroups;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("multiple_file")
    @Expose
    private String multipleFile;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The three note-related keys, "note", "notes" and "notes_list", map to two strings and one
     * list. A payload that uses one of them leaves the others untouched.
     */
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("notes_list")
    @Expose
    private RealmList<NotesList> notesList;
    /**
     * A count kept as an Integer, so zero and absent differ: "num_bookmark": 0 gives 0 and a
     * missing key gives null. A local increment needs a null check first, and on a managed record
     * it must run inside a write transaction.
     */
    @SerializedName("num_bookmark")
    @Expose
    private Integer numBookmark;
    /**
     * numberOfSlots is an Integer while slotDuration below is a String. A total such as 4 slots of
     * "30" needs the duration parsed before multiplying to get 120. A non-numeric duration fails
     * at that parse, not here.
     */
    @SerializedName("numberOfSlots")
    @Expose
    private Integer numberOfSlots;
    @SerializedName("offering")
    @Expose
    private String offering;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    /**
     * organiser_id is an Integer while user_id is a String, so matching an organiser against a
     * user needs a conversion. Integer.valueOf on a non-numeric user id throws
     * NumberFormatException.
     */
    @SerializedName("organiser_id")
    @Expose
    private Integer organiserId;
    @SerializedName("orignal")
    @Expose
    private String orignal;
    @SerializedName("otp_id_name")
    @Expose
    private String otpIdName;
    @SerializedName("otp_id_type")
    @Expose
    private String otpIdType;
    @SerializedName("otp_type")
    @Expose
    private String otpType;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phone_code")
    @Expose
    private String phoneCode;
    @SerializedName("policy_url")
    @Expose
    private String policy_url;
    /**
     * pollStartMilli and pollEndMilli are stored as received, with no ordering check. A start of
     * "5000" and an end of "3000" are both kept, so a caller testing whether a poll is open must
     * handle an empty or inverted window.
     */
    @SerializedName("pollEndMilli")
    @Expose
    private String pollEndMilli;
    @SerializedName("pollQuestion")
    @Expose
    private String pollQuestion;
    @SerializedName("pollStartMilli")
    @Expose
    private String pollStartMilli;
    @SerializedName("pollType")
    @Expose
    private String pollType;
    @SerializedName("powered_by_image")
    @Expose
    private String powered_by_image;
    @SerializedName("presentation")
    @Expose
    private String presentation;
    @SerializedName("presentation_file_name")
    @Expose
    private String presentationFileName;
    @SerializedName("presentation_title")
    @Expose
    private String presentationTitle;
    /**
     * Named like collections, productImages, productVideos and multipleFile are each held as a
     * single string, not a list. Any splitting into items is up to the reader.
     */
    @SerializedName("product_images")
    @Expose
    private String productImages;
    @SerializedName("product_videos")
    @Expose
    private String productVideos;
    @SerializedName("profile")
    @Expose
    private RealmList<Profile> profile;
    @SerializedName("profile_img")
    @Expose
    private String profileImg;
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("reminder")
    @Expose
    private String reminder;
    @SerializedName("roomList")
    @Expose
    private RealmList<RoomList> roomList;
    @SerializedName("roomName")
    @Expose
    private String roomName;
    /**
     * The selectable dates and the selected one are held separately. Nothing checks that
     * selectedDate appears in selectableDates, and both keep the date text exactly as sent, so
     * comparing them is an exact string match.
     */
    @SerializedName("selectableDates")
    @Expose
    private RealmList<String> selectableDates;
    @SerializedName("selectedDate")
    @Expose
    private String selectedDate;
    @SerializedName("shareAVPermission")
    @Expose
    private String shareAVPermission;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("show_date")
    @Expose
    private String show_date;
    @SerializedName("show_timer")
    @Expose
    private String show_timer;
    @SerializedName("side_menu")
    @Expose
    private RealmList<SideMenu> sideMenu;
    @SerializedName("slotDuration")
    @Expose
    private String slotDuration;
    /**
     * The key "_id" is bound to slotid, which getSlotid() returns. A payload that uses "id"
     * instead fills the Integer id field and leaves this one null.
     */
    @SerializedName("_id")
    @Expose
    private String slotid;
    @SerializedName("speaker_categories")
    @Expose
    private RealmList<SpeakerCategory> speakerCategories;
    @SerializedName("speakers")
    @Expose
    private RealmList<Speaker> speakers;
    /** Which speaker (assign id) speaks in which session; kept in Realm with the state. */
    @SerializedName("speaker_agenda")
    @Expose
    private RealmList<SpeakerAgendaModel> speakerAgenda;
    /**
     * As with exhibitors, the single sponsorDetails object and the sponsors list share a type but
     * are independent fields.
     */
    @SerializedName("sponsorDetails")
    @Expose
    private Sponsor sponsorDetails;
    @SerializedName("sponsorProductImaageLabel")
    @Expose
    private String sponsorProductImaageLabel;
    @SerializedName("sponsor_title")
    @Expose
    private String sponsorTitle;
    @SerializedName("sponsors")
    @Expose
    private RealmList<Sponsor> sponsors;
    @SerializedName("spotlight_banner")
    @Expose
    private String spotlight_banner;
    @SerializedName("spotlight_banner_type")
    @Expose
    private String spotlight_banner_type;
    @SerializedName("stall_no")
    @Expose
    private String stallNo;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("start_time_milli")
    @Expose
    private String start_time_milli;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * The only time-like value the second constructor accepts. It is a String like the others, so
     * ordering two records by it needs a parse unless the values share a fixed-width format.
     */
    @SerializedName("state_time_stamp")
    @Expose
    private String stateTimeStamp;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("terms_url")
    @Expose
    private String terms_url;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("update_time_milli")
    @Expose
    private String updateTimeMilli;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("useSocketInLoungeAndRoom")
    @Expose
    private String useSocketInLoungeAndRoom;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Despite its name, this holds one User object read from "user_details". A JSON array under
     * that key makes the parse fail, since Gson expects an object for a model type. The String
     * field user, bound to "user", is unrelated.
     */
    @SerializedName("user_details")
    @Expose
    private User userList;
    @SerializedName("userProfileFields")
    @Expose
    private RealmList<UserProfileField> userProfileFields;
    @SerializedName("userRole")
    @Expose
    private String userRole;
    /**
     * The key "__v" is bound to v, an Integer, so "__v": 0 reads back through getV() as 0 and a
     * missing key as null.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("venueMap")
    @Expose
    private String venueMap;
    @SerializedName("venue_location")
    @Expose
    private String venue_location;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("video_sub_type")
    @Expose
    private String videoSubType;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;
    @SerializedName("whatsapp_no")
    @Expose
    private String whatsapp_no;

    /**
     * Realm needs a public no-argument constructor to create unmanaged and proxy instances, and
     * Gson uses it too. The values set here are therefore what any field absent from the JSON
     * keeps. Most lists and a few strings are reset to null, activityLevel gets "0", and the three
     * ...Mandatory flags get "NO"; all other fields keep Java's default of null. The values go
     * through realmSet$, the same path the public setters use.
     */
    public Data() {
        realmSet$eventLogo(null);
        realmSet$profile(null);
        realmSet$bottom(null);
        realmSet$sideMenu(null);
        realmSet$eventBanner(null);
        realmSet$communitySetting(null);
        realmSet$features(null);
        realmSet$base_language(null);
        realmSet$base_language_short_code(null);
        realmSet$eventLanguage(null);
        realmSet$exhibitors(null);
        realmSet$speakers(null);
        realmSet$agendaList(null);
        realmSet$selectableDates(null);
        // Apart from the three ...Mandatory flags, this is the only non-null default. A record
        // read before any activity level arrives reports "0" rather than null.
        realmSet$activityLevel("0");
        realmSet$orignal(null);
        realmSet$thumb(null);
        realmSet$list(null);
        realmSet$speakerCategories(null);
        realmSet$agenda(null);
        realmSet$sponsors(null);
        realmSet$contacts(null);
        realmSet$faqs(null);
        realmSet$listCustomSection(null);
        realmSet$attendees(null);
        realmSet$filterFields(null);
        realmSet$memberGroups(null);
        realmSet$userProfileFields(null);
        realmSet$intrests(null);
        realmSet$businessCardList(null);
        realmSet$notesList(null);
        realmSet$communityFunctionality(null);
        realmSet$feeds(null);
        realmSet$meetingList(null);
        realmSet$getPeopleInfo(null);
        // With this default, a field is optional until the server says otherwise. A key missing
        // from the JSON never makes the field mandatory.
        realmSet$isInterestMandatory("NO");
        realmSet$isIndustryMandatory("NO");
        realmSet$isLookingForMandatory("NO");
        realmSet$roomList(null);
    }

    /**
     * Builds a record from event-level values: identity, logos, banners and menus, the event
     * setting, the login-mode strings, a state time stamp and the awsSettings object. It applies
     * the defaults first and then assigns the 16 arguments. None of the arguments is one of the
     * "0" or "NO" defaults, so those defaults always remain.
     */
    public Data(RealmList<EventLogo> eventLogo, RealmList<Profile> profile, RealmList<Bottom> bottom, RealmList<SideMenu> sideMenu, String eventId, String eventName, RealmList<EventBanner> eventBanner, RealmList<CommunitySetting> communitySetting, EventSetting eventSetting, String isOtpLogin, String otpIdName, String otpIdType, String otpType, String isAppLogin, String stateTimeStamp, AwsSettings awsSettings) {

        // These lines repeat the no-argument constructor's defaults one by one rather than calling
        // this(). A default added there has to be copied here too, or records built through this
        // constructor will not have it.
        realmSet$eventLogo(null);
        realmSet$profile(null);
        realmSet$bottom(null);
        realmSet$sideMenu(null);
        realmSet$eventBanner(null);
        realmSet$communitySetting(null);
        realmSet$features(null);
        realmSet$base_language(null);
        realmSet$base_language_short_code(null);
        realmSet$eventLanguage(null);
        realmSet$exhibitors(null);
        realmSet$speakers(null);
        realmSet$agendaList(null);
        realmSet$selectableDates(null);
        realmSet$activityLevel("0");
        realmSet$orignal(null);
        realmSet$thumb(null);
        realmSet$list(null);
        realmSet$speakerCategories(null);
        realmSet$agenda(null);
        realmSet$sponsors(null);
        realmSet$contacts(null);
        realmSet$faqs(null);
        realmSet$listCustomSection(null);
        realmSet$attendees(null);
        realmSet$filterFields(null);
        realmSet$memberGroups(null);
        realmSet$userProfileFields(null);
        realmSet$intrests(null);
        realmSet$businessCardList(null);
        realmSet$notesList(null);
        realmSet$communityFunctionality(null);
        realmSet$feeds(null);
        realmSet$meetingList(null);
        realmSet$getPeopleInfo(null);
        realmSet$isInterestMandatory("NO");
        realmSet$isIndustryMandatory("NO");
        realmSet$isLookingForMandatory("NO");
        realmSet$roomList(null);

        // The arguments are assigned after the defaults, so the six lists passed in replace the
        // nulls set just above. Reversing the two blocks would drop the eventLogo, profile,
        // bottom, sideMenu, eventBanner and communitySetting arguments.
        realmSet$eventLogo(eventLogo);
        realmSet$profile(profile);
        realmSet$bottom(bottom);
        realmSet$sideMenu(sideMenu);
        realmSet$eventId(eventId);
        realmSet$eventName(eventName);
        realmSet$eventBanner(eventBanner);
        realmSet$communitySetting(communitySetting);
        realmSet$eventSetting(eventSetting);
        realmSet$isOtpLogin(isOtpLogin);
        realmSet$otpIdName(otpIdName);
        realmSet$otpIdType(otpIdType);
        realmSet$otpType(otpType);
        realmSet$isAppLogin(isAppLogin);
        realmSet$stateTimeStamp(stateTimeStamp);
        realmSet$awsSettings(awsSettings);
    }

    /**
     * Every public getter returns realmGet$ of its field rather than the field itself. On an
     * unmanaged instance that is the field. On a managed one, Realm's proxy overrides realmGet$ to
     * read the stored row, while the private field of the proxy is never filled. Managed reads
     * must happen on the thread that owns the Realm instance, or Realm throws.
     */
    public String getAbout() {
        return realmGet$about();
    }

    public String getActiveAVCount() {
        return realmGet$activeAVCount();
    }

    public String getActivityLevel() {
        return realmGet$activityLevel();
    }

    /**
     * Returns the list object itself, not a copy. On an unmanaged record, adding to it changes
     * this record's agenda. On a managed record it is the live Realm list, so any change to it
     * needs a write transaction.
     */
    public RealmList<Agenda> getAgenda() {
        return realmGet$agenda();
    }

    public AgendaInfo getAgendaInfo() {
        return realmGet$agendaInfo();
    }

    public RealmList<AgendaList> getAgendaList() {
        return realmGet$agendaList();
    }

    public String getAgendaTimeMilli() {
        return realmGet$agendaTimeMilli();
    }

    public String getAgoraJoinId() {
        return realmGet$agoraJoinId();
    }

    public String getAllowOverBooking() {
        return realmGet$allowOverBooking();
    }

    public String getAnonymousId() {
        return realmGet$anonymousId();
    }

    public String getApiCurrentMilli() {
        return realmGet$apiCurrentMilli();
    }

    public String getApiKey() {
        return realmGet$apiKey();
    }

    public AppThemeGeneralSettings getAppThemeGeneralSettings() {
        return realmGet$appThemeGeneralSettings();
    }

    public String getAskQuestion() {
        return realmGet$askQuestion();
    }

    public AttendeeProfile getAttendeeProfile() {
        return realmGet$attendeeProfile();
    }

    public RealmList<Attendee> getAttendees() {
        return realmGet$attendees();
    }

    public String getAutoRoomAllocation() {
        return realmGet$autoRoomAllocation();
    }

    public AwsSettings getAwsSettings() {
        return realmGet$awsSettings();
    }

    public String getBase_language() {
        return realmGet$base_language();
    }

    public String getBase_language_short_code() {
        return realmGet$base_language_short_code();
    }

    public String getBigScreen() {
        return realmGet$bigScreen();
    }

    /**
     * Reads isBlocked; the getter name drops the "is" prefix. getBlocked() and getIs_blocked()
     * read two independent fields from different keys, so they can disagree.
     */
    public Boolean getBlocked() {
        return realmGet$isBlocked();
    }

    public RealmList<Bottom> getBottom() {
        return realmGet$bottom();
    }

    public String getBrochure() {
        return realmGet$brochure();
    }

    public String getBrochureFileName() {
        return realmGet$brochureFileName();
    }

    public RealmList<BusinessCardList> getBusinessCardList() {
        return realmGet$businessCardList();
    }

    public String getBusy() {
        return realmGet$busy();
    }

    public String getCanMessage() {
        return realmGet$canMessage();
    }

    public String getCan_meet() {
        return realmGet$can_meet();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public Integer getCategoryId() {
        return realmGet$categoryId();
    }

    public String getCategoryName() {
        return realmGet$categoryName();
    }

    public String getChannel() {
        return realmGet$channel();
    }

    public String getChannelUserTokenExpiryMilli() {
        return realmGet$channelUserTokenExpiryMilli();
    }

    public String getChat_id() {
        return realmGet$chat_id();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getCity_json() {
        return realmGet$city_json();
    }

    public String getCommentCount() {
        return realmGet$commentCount();
    }

    public CommunityFunctionality getCommunityFunctionality() {
        return realmGet$communityFunctionality();
    }

    public RealmList<CommunitySetting> getCommunitySetting() {
        return realmGet$communitySetting();
    }

    public RealmList<Contact> getContacts() {
        return realmGet$contacts();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public String getCreateTimeMilli() {
        return realmGet$createTimeMilli();
    }

    /**
     * Returns the value from "created_at". The camel-case "createdAt" key is returned by
     * getCreatedAtSlot() below.
     */
    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getCreatedAtSlot() {
        return realmGet$createdAtSlot();
    }

    public String getCtaButtonLabel() {
        return realmGet$ctaButtonLabel();
    }

    public String getCtaDescription() {
        return realmGet$ctaDescription();
    }

    public String getCtaLink() {
        return realmGet$ctaLink();
    }

    public String getCtaTitle() {
        return realmGet$ctaTitle();
    }

    public String getCurrentUserActivity() {
        return realmGet$currentUserActivity();
    }

    public String getCurrentUserPosition() {
        return realmGet$currentUserPosition();
    }

    /**
     * The value is boxed, so int page = getCurrent_page() throws NullPointerException when the key
     * was missing. For example, a payload with only "total_pages": 3 gives null here and 3 from
     * getTotalPages().
     */
    public Integer getCurrent_page() {
        return realmGet$current_page();
    }

    public String getCustom_weblink_type_id() {
        return realmGet$custom_weblink_type_id();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getDesignation() {
        return realmGet$designation();
    }

    public String getDeviceType() {
        return realmGet$deviceType();
    }

    public String getEmail() {
        return realmGet$email();
    }

    /**
     * Reads isEmailVerified. A null result means the key was absent or null, which is neither true
     * nor false, so Boolean.TRUE.equals(getEmailVerified()) is the test that tolerates null.
     */
    public Boolean getEmailVerified() {
        return realmGet$isEmailVerified();
    }

    public String getEnd_time() {
        return realmGet$end_time();
    }

    public String getEnd_time_milli() {
        return realmGet$end_time_milli();
    }

    public RealmList<EventBanner> getEventBanner() {
        return realmGet$eventBanner();
    }

    public Integer getEventCount() {
        return realmGet$eventCount();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public RealmList<EventLanguage> getEventLanguage() {
        return realmGet$eventLanguage();
    }

    public RealmList<EventLogo> getEventLogo() {
        return realmGet$eventLogo();
    }

    public String getEventName() {
        return realmGet$eventName();
    }

    public EventSetting getEventSetting() {
        return realmGet$eventSetting();
    }

    public String getEvent_end_time_milli() {
        return realmGet$event_end_time_milli();
    }

    public String getEvent_start_time_milli() {
        return realmGet$event_start_time_milli();
    }

    /**
     * Returns the single exhibitor object, or null. The exhibitors list returned by
     * getExhibitors() is not consulted.
     */
    public Exhibitor getExhibitorDetails() {
        return realmGet$exhibitorDetails();
    }

    public String getExhibitorProductImaageLabel() {
        return realmGet$exhibitorProductImaageLabel();
    }

    public RealmList<Exhibitor> getExhibitors() {
        return realmGet$exhibitors();
    }

    public String getFacebookUrl() {
        return realmGet$facebookUrl();
    }

    public RealmList<Faq> getFaqs() {
        return realmGet$faqs();
    }

    public String getFbUrl() {
        return realmGet$fbUrl();
    }

    public RealmList<Feature> getFeatures() {
        return realmGet$features();
    }

    public String getFeedCount() {
        return realmGet$feedCount();
    }

    public String getFeedScreen() {
        return realmGet$feedScreen();
    }

    public FeedSettings getFeedSettings() {
        return realmGet$feedSettings();
    }

    public String getFeedType() {
        return realmGet$feedType();
    }

    public RealmList<Feed> getFeeds() {
        return realmGet$feeds();
    }

    public RealmList<FilterField> getFilterFields() {
        return realmGet$filterFields();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public Gdpr getGdpr() {
        return realmGet$gdpr();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public RealmList<GetpersonInfo> getGetPeopleInfo() {
        return realmGet$getPeopleInfo();
    }

    public String getGoogleUrl() {
        return realmGet$googleUrl();
    }

    public String getTorritraLogoColor() {
        return realmGet$torritraLogoColor();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public Image getImage() {
        return realmGet$image();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getImgFileName() {
        return realmGet$imgFileName();
    }

    public String getIndustry() {
        return realmGet$industry();
    }

    public String getInfo() {
        return realmGet$info();
    }

    public String getInstagram_url() {
        return realmGet$instagram_url();
    }

    public String getInteractive_map_location_id() {
        return realmGet$interactive_map_location_id();
    }

    /**
     * Returns the interest strings exactly as received, in payload order and with duplicates kept.
     * Nothing here trims or deduplicates them.
     */
    public RealmList<String> getIntrests() {
        return realmGet$intrests();
    }

    /**
     * Like the looking-for and industry getters below, this returns null on a record whose payload
     * lacked the key, because no constructor creates these lists.
     */
    public RealmList<String> getOfferingList() {
        return realmGet$offeringList();
    }

    public RealmList<String> getLookingForList() {
        return realmGet$lookingForList();
    }

    public RealmList<String> getIndustryList() {
        return realmGet$industryList();
    }

    public String getIntroType() {
        return realmGet$introType();
    }

    public String getIsActive() {
        return realmGet$isActive();
    }

    public String getIsAgenda() {
        return realmGet$isAgenda();
    }

    public String getIsAppLogin() {
        return realmGet$isAppLogin();
    }

    public String getIsApproved() {
        return realmGet$isApproved();
    }

    public String getIsFav() {
        return realmGet$isFav();
    }

    /**
     * Returns "NO" on a new record and the received text otherwise. Callers decide by string
     * comparison, so a lower-case "no" is a different value from the default.
     */
    public String getIsIndustryMandatory() {
        return realmGet$isIndustryMandatory();
    }

    public String getIsInterestMandatory() {
        return realmGet$isInterestMandatory();
    }

    public String getIsLiked() {
        return realmGet$isLiked();
    }

    public String getIsLookingForMandatory() {
        return realmGet$isLookingForMandatory();
    }

    public String getIsModerator() {
        return realmGet$isModerator();
    }

    public String getIsOtpLogin() {
        return realmGet$isOtpLogin();
    }

    public String getIs_blocked() {
        return realmGet$is_blocked();
    }

    public String getIs_customfield_available() {
        return realmGet$is_customfield_available();
    }

    public String getIs_policy_app() {
        return realmGet$is_policy_app();
    }

    /**
     * The only is_ getter that returns an Integer. A caller that unboxes it must first handle
     * null, for example when a payload omits "is_rating".
     */
    public Integer getIs_rating() {
        return realmGet$is_rating();
    }

    public String getIs_show_online_attendee_toggle() {
        return realmGet$is_show_online_attendee_toggle();
    }

    public String getIs_terms_app() {
        return realmGet$is_terms_app();
    }

    public String getJoinPermission() {
        return realmGet$joinPermission();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getLikeCount() {
        return realmGet$likeCount();
    }

    public String getLikes() {
        return realmGet$likes();
    }

    public String getLinkdinUrl() {
        return realmGet$linkdinUrl();
    }

    public String getLinkedUrl() {
        return realmGet$linkedUrl();
    }

    public String getLinked_map_id() {
        return realmGet$linked_map_id();
    }

    public String getLinkedinUrl() {
        return realmGet$linkedinUrl();
    }

    /**
     * The element type is the imported offline List model, not java.util.List, even though the
     * return type reads RealmList<List>.
     */
    public RealmList<List> getList() {
        return realmGet$list();
    }

    public RealmList<ListCustomSection> getListCustomSection() {
        return realmGet$listCustomSection();
    }

    public RealmList<LiveUserDatum> getLiveUserData() {
        return realmGet$liveUserData();
    }

    public String getLocalCreatedAt() {
        return realmGet$localCreatedAt();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getLongDescription() {
        return realmGet$longDescription();
    }

    public String getLookingfor() {
        return realmGet$lookingfor();
    }

    public String getMaximumVideo() {
        return realmGet$maximumVideo();
    }

    public String getMeetingDate() {
        return realmGet$meetingDate();
    }

    public String getMeetingDay() {
        return realmGet$meetingDay();
    }

    public String getMeetingEndTime() {
        return realmGet$meetingEndTime();
    }

    public String getMeetingEndTimeMilli() {
        return realmGet$meetingEndTimeMilli();
    }

    public RealmList<MeetingList> getMeetingList() {
        return realmGet$meetingList();
    }

    public String getMeetingStartTime() {
        return realmGet$meetingStartTime();
    }

    public String getMeetingStartTimeMilli() {
        return realmGet$meetingStartTimeMilli();
    }

    public RealmList<MemberGroup> getMemberGroups() {
        return realmGet$memberGroups();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getMultipleFile() {
        return realmGet$multipleFile();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getNote() {
        return realmGet$note();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public RealmList<NotesList> getNotesList() {
        return realmGet$notesList();
    }

    public Integer getNumBookmark() {
        return realmGet$numBookmark();
    }

    public Integer getNumberOfSlots() {
        return realmGet$numberOfSlots();
    }

    public String getOffering() {
        return realmGet$offering();
    }

    public String getOrganisationName() {
        return realmGet$organisationName();
    }

    public Integer getOrganiserId() {
        return realmGet$organiserId();
    }

    public String getOrignal() {
        return realmGet$orignal();
    }

    public String getOtpIdName() {
        return realmGet$otpIdName();
    }

    public String getOtpIdType() {
        return realmGet$otpIdType();
    }

    public String getOtpType() {
        return realmGet$otpType();
    }

    /**
     * The number and its dialling code arrive under separate keys, "phone" and "phone_code".
     * Nothing joins them, so a caller that needs the full number combines getPhoneCode() and
     * getPhone() itself.
     */
    public String getPhone() {
        return realmGet$phone();
    }

    public String getPhoneCode() {
        return realmGet$phoneCode();
    }

    /**
     * Reads isPhoneVerified, the third Boolean field. Like the other two it may be null, so
     * auto-unboxing it in a condition throws when the key was missing.
     */
    public Boolean getPhoneVerified() {
        return realmGet$isPhoneVerified();
    }

    public String getPolicy_url() {
        return realmGet$policy_url();
    }

    public String getPollEndMilli() {
        return realmGet$pollEndMilli();
    }

    public String getPollQuestion() {
        return realmGet$pollQuestion();
    }

    public String getPollStartMilli() {
        return realmGet$pollStartMilli();
    }

    public String getPollType() {
        return realmGet$pollType();
    }

    public String getPowered_by_image() {
        return realmGet$powered_by_image();
    }

    public String getPresentation() {
        return realmGet$presentation();
    }

    public String getPresentationFileName() {
        return realmGet$presentationFileName();
    }

    public String getPresentationTitle() {
        return realmGet$presentationTitle();
    }

    public String getProductImages() {
        return realmGet$productImages();
    }

    public String getProductVideos() {
        return realmGet$productVideos();
    }

    public RealmList<Profile> getProfile() {
        return realmGet$profile();
    }

    public String getProfileImg() {
        return realmGet$profileImg();
    }

    public ProfilePictures getProfilePictures() {
        return realmGet$profilePictures();
    }

    public Integer getRating() {
        return realmGet$rating();
    }

    public String getReminder() {
        return realmGet$reminder();
    }

    public RealmList<RoomList> getRoomList() {
        return realmGet$roomList();
    }

    public String getRoomName() {
        return realmGet$roomName();
    }

    /**
     * May return null on an unmanaged record, because both constructors reset the list. The dates
     * are strings in the order the payload listed them.
     */
    public RealmList<String> getSelectableDates() {
        return realmGet$selectableDates();
    }

    public String getSelectedDate() {
        return realmGet$selectedDate();
    }

    public String getShareAVPermission() {
        return realmGet$shareAVPermission();
    }

    public String getShortDescription() {
        return realmGet$shortDescription();
    }

    public String getShow_date() {
        return realmGet$show_date();
    }

    public String getShow_timer() {
        return realmGet$show_timer();
    }

    public RealmList<SideMenu> getSideMenu() {
        return realmGet$sideMenu();
    }

    public String getSlotDuration() {
        return realmGet$slotDuration();
    }

    /**
     * Returns the "_id" value. For records keyed by "id", use getId(), which returns an Integer.
     */
    public String getSlotid() {
        return realmGet$slotid();
    }

    public RealmList<SpeakerCategory> getSpeakerCategories() {
        return realmGet$speakerCategories();
    }

    public RealmList<Speaker> getSpeakers() {
        return realmGet$speakers();
    }

    public Sponsor getSponsorDetails() {
        return realmGet$sponsorDetails();
    }

    public String getSponsorProductImaageLabel() {
        return realmGet$sponsorProductImaageLabel();
    }

    public String getSponsorTitle() {
        return realmGet$sponsorTitle();
    }

    public RealmList<Sponsor> getSponsors() {
        return realmGet$sponsors();
    }

    public String getSpotlight_banner() {
        return realmGet$spotlight_banner();
    }

    public String getSpotlight_banner_type() {
        return realmGet$spotlight_banner_type();
    }

    public String getStallNo() {
        return realmGet$stallNo();
    }

    public String getStart_time() {
        return realmGet$start_time();
    }

    public String getStart_time_milli() {
        return realmGet$start_time_milli();
    }

    public String getState() {
        return realmGet$state();
    }

    public String getStateTimeStamp() {
        return realmGet$stateTimeStamp();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getTags() {
        return realmGet$tags();
    }

    public String getTerms_url() {
        return realmGet$terms_url();
    }

    public String getThumb() {
        return realmGet$thumb();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getToken() {
        return realmGet$token();
    }

    /**
     * Zero total pages and a missing value differ here: 0 versus null.
     */
    public Integer getTotalPages() {
        return realmGet$totalPages();
    }

    public String getTwitterUrl() {
        return realmGet$twitterUrl();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public String getUpdateTimeMilli() {
        return realmGet$updateTimeMilli();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getUseSocketInLoungeAndRoom() {
        return realmGet$useSocketInLoungeAndRoom();
    }

    public String getUser() {
        return realmGet$user();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    /**
     * Returns the single User from "user_details", or null when that key is absent.
     */
    public User getUserList() {
        return realmGet$userList();
    }

    public RealmList<UserProfileField> getUserProfileFields() {
        return realmGet$userProfileFields();
    }

    public String getUserRole() {
        return realmGet$userRole();
    }

    /**
     * Returns the "__v" value as a boxed Integer, null when absent.
     */
    public Integer getV() {
        return realmGet$v();
    }

    public String getVenueMap() {
        return realmGet$venueMap();
    }

    public String getVenue_location() {
        return realmGet$venue_location();
    }

    public String getVideo() {
        return realmGet$video();
    }

    public String getVideoSubType() {
        return realmGet$videoSubType();
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public String getWebsiteUrl() {
        return realmGet$websiteUrl();
    }

    /**
     * Last of the public getters. The accessors that back all of them follow.
     */
    public String getWhatsapp_no() {
        return realmGet$whatsapp_no();
    }

    /**
     * In this section each realmGet$ returns its field, and in the next each realmSet$ assigns
     * one. That is the unmanaged behaviour. Realm's generated proxy overrides these methods for
     * managed instances, so logic added here would not run on a managed record. Logic meant for
     * both cases belongs in the public getters and setters, which the proxy does not override.
     */
    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public String realmGet$activeAVCount() {
        return activeAVCount;
    }

    @Override
    public String realmGet$activityLevel() {
        return activityLevel;
    }

    /**
     * List accessors use the raw RealmList type, while the public getters declare the element
     * type. The getter's return relies on an unchecked conversion, so a list of another element
     * type stored through realmSet$ would only fail when one of its elements is read as Agenda.
     */
    @Override
    public RealmList realmGet$agenda() {
        return agenda;
    }

    @Override
    public AgendaInfo realmGet$agendaInfo() {
        return agendaInfo;
    }

    @Override
    public RealmList realmGet$agendaList() {
        return agendaList;
    }

    @Override
    public String realmGet$agendaTimeMilli() {
        return agendaTimeMilli;
    }

    @Override
    public String realmGet$agoraJoinId() {
        return agoraJoinId;
    }

    @Override
    public String realmGet$allowOverBooking() {
        return allowOverBooking;
    }

    @Override
    public String realmGet$anonymousId() {
        return anonymousId;
    }

    @Override
    public String realmGet$apiCurrentMilli() {
        return apiCurrentMilli;
    }

    @Override
    public String realmGet$apiKey() {
        return apiKey;
    }

    @Override
    public AppThemeGeneralSettings realmGet$appThemeGeneralSettings() {
        return appThemeGeneralSettings;
    }

    @Override
    public String realmGet$askQuestion() {
        return askQuestion;
    }

    @Override
    public AttendeeProfile realmGet$attendeeProfile() {
        return attendeeProfile;
    }

    @Override
    public RealmList realmGet$attendees() {
        return attendees;
    }

    @Override
    public String realmGet$autoRoomAllocation() {
        return autoRoomAllocation;
    }

    @Override
    public AwsSettings realmGet$awsSettings() {
        return awsSettings;
    }

    @Override
    public String realmGet$base_language() {
        return base_language;
    }

    @Override
    public String realmGet$base_language_short_code() {
        return base_language_short_code;
    }

    @Override
    public String realmGet$bigScreen() {
        return bigScreen;
    }

    @Override
    public RealmList realmGet$bottom() {
        return bottom;
    }

    @Override
    public String realmGet$brochure() {
        return brochure;
    }

    @Override
    public String realmGet$brochureFileName() {
        return brochureFileName;
    }

    @Override
    public RealmList realmGet$businessCardList() {
        return businessCardList;
    }

    @Override
    public String realmGet$busy() {
        return busy;
    }

    @Override
    public String realmGet$canMessage() {
        return canMessage;
    }

    @Override
    public String realmGet$can_meet() {
        return can_meet;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$categoryName() {
        return categoryName;
    }

    @Override
    public String realmGet$channel() {
        return channel;
    }

    @Override
    public String realmGet$channelUserTokenExpiryMilli() {
        return channelUserTokenExpiryMilli;
    }

    @Override
    public String realmGet$chat_id() {
        return chat_id;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$city_json() {
        return city_json;
    }

    @Override
    public String realmGet$commentCount() {
        return commentCount;
    }

    @Override
    public CommunityFunctionality realmGet$communityFunctionality() {
        return communityFunctionality;
    }

    @Override
    public RealmList realmGet$communitySetting() {
        return communitySetting;
    }

    @Override
    public RealmList realmGet$contacts() {
        return contacts;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$createTimeMilli() {
        return createTimeMilli;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$createdAtSlot() {
        return createdAtSlot;
    }

    @Override
    public String realmGet$ctaButtonLabel() {
        return ctaButtonLabel;
    }

    @Override
    public String realmGet$ctaDescription() {
        return ctaDescription;
    }

    @Override
    public String realmGet$ctaLink() {
        return ctaLink;
    }

    @Override
    public String realmGet$ctaTitle() {
        return ctaTitle;
    }

    @Override
    public String realmGet$currentUserActivity() {
        return currentUserActivity;
    }

    @Override
    public String realmGet$currentUserPosition() {
        return currentUserPosition;
    }

    @Override
    public Integer realmGet$current_page() {
        return current_page;
    }

    @Override
    public String realmGet$custom_weblink_type_id() {
        return custom_weblink_type_id;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$designation() {
        return designation;
    }

    @Override
    public String realmGet$deviceType() {
        return deviceType;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$end_time() {
        return end_time;
    }

    @Override
    public String realmGet$end_time_milli() {
        return end_time_milli;
    }

    @Override
    public RealmList realmGet$eventBanner() {
        return eventBanner;
    }

    @Override
    public Integer realmGet$eventCount() {
        return eventCount;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public RealmList realmGet$eventLanguage() {
        return eventLanguage;
    }

    @Override
    public RealmList realmGet$eventLogo() {
        return eventLogo;
    }

    @Override
    public String realmGet$eventName() {
        return eventName;
    }

    @Override
    public EventSetting realmGet$eventSetting() {
        return eventSetting;
    }

    @Override
    public String realmGet$event_end_time_milli() {
        return event_end_time_milli;
    }

    @Override
    public String realmGet$event_start_time_milli() {
        return event_start_time_milli;
    }

    @Override
    public Exhibitor realmGet$exhibitorDetails() {
        return exhibitorDetails;
    }

    @Override
    public String realmGet$exhibitorProductImaageLabel() {
        return exhibitorProductImaageLabel;
    }

    @Override
    public RealmList realmGet$exhibitors() {
        return exhibitors;
    }

    @Override
    public String realmGet$facebookUrl() {
        return facebookUrl;
    }

    @Override
    public RealmList realmGet$faqs() {
        return faqs;
    }

    @Override
    public String realmGet$fbUrl() {
        return fbUrl;
    }

    @Override
    public RealmList realmGet$features() {
        return features;
    }

    @Override
    public String realmGet$feedCount() {
        return feedCount;
    }

    @Override
    public String realmGet$feedScreen() {
        return feedScreen;
    }

    @Override
    public FeedSettings realmGet$feedSettings() {
        return feedSettings;
    }

    @Override
    public String realmGet$feedType() {
        return feedType;
    }

    @Override
    public RealmList realmGet$feeds() {
        return feeds;
    }

    @Override
    public RealmList realmGet$filterFields() {
        return filterFields;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public Gdpr realmGet$gdpr() {
        return gdpr;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public RealmList realmGet$getPeopleInfo() {
        return getPeopleInfo;
    }

    @Override
    public String realmGet$googleUrl() {
        return googleUrl;
    }

    @Override
    public String realmGet$torritraLogoColor() {
        return torritraLogoColor;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$imgFileName() {
        return imgFileName;
    }

    @Override
    public String realmGet$industry() {
        return industry;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$instagram_url() {
        return instagram_url;
    }

    @Override
    public String realmGet$interactive_map_location_id() {
        return interactive_map_location_id;
    }

    @Override
    public RealmList realmGet$intrests() {
        return intrests;
    }

    public RealmList realmGet$offeringList() {
        return offeringList;
    }

    public RealmList realmGet$lookingForList() {
        return lookingForList;
    }

    public RealmList realmGet$industryList() {
        return industryList;
    }

    @Override
    public String realmGet$introType() {
        return introType;
    }

    @Override
    public String realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$isAgenda() {
        return isAgenda;
    }

    @Override
    public String realmGet$isAppLogin() {
        return isAppLogin;
    }

    @Override
    public String realmGet$isApproved() {
        return isApproved;
    }

    @Override
    public Boolean realmGet$isBlocked() {
        return isBlocked;
    }

    @Override
    public Boolean realmGet$isEmailVerified() {
        return isEmailVerified;
    }

    @Override
    public String realmGet$isFav() {
        return isFav;
    }

    @Override
    public String realmGet$isIndustryMandatory() {
        return isIndustryMandatory;
    }

    @Override
    public String realmGet$isInterestMandatory() {
        return isInterestMandatory;
    }

    @Override
    public String realmGet$isLiked() {
        return isLiked;
    }

    @Override
    public String realmGet$isLookingForMandatory() {
        return isLookingForMandatory;
    }

    @Override
    public String realmGet$isModerator() {
        return isModerator;
    }

    @Override
    public String realmGet$isOtpLogin() {
        return isOtpLogin;
    }

    @Override
    public Boolean realmGet$isPhoneVerified() {
        return isPhoneVerified;
    }

    @Override
    public String realmGet$is_blocked() {
        return is_blocked;
    }

    @Override
    public String realmGet$is_customfield_available() {
        return is_customfield_available;
    }

    @Override
    public String realmGet$is_policy_app() {
        return is_policy_app;
    }

    @Override
    public Integer realmGet$is_rating() {
        return is_rating;
    }

    @Override
    public String realmGet$is_show_online_attendee_toggle() {
        return is_show_online_attendee_toggle;
    }

    @Override
    public String realmGet$is_terms_app() {
        return is_terms_app;
    }

    @Override
    public String realmGet$joinPermission() {
        return joinPermission;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$likeCount() {
        return likeCount;
    }

    @Override
    public String realmGet$likes() {
        return likes;
    }

    @Override
    public String realmGet$linkdinUrl() {
        return linkdinUrl;
    }

    @Override
    public String realmGet$linkedUrl() {
        return linkedUrl;
    }

    @Override
    public String realmGet$linked_map_id() {
        return linked_map_id;
    }

    @Override
    public String realmGet$linkedinUrl() {
        return linkedinUrl;
    }

    @Override
    public RealmList realmGet$list() {
        return list;
    }

    @Override
    public RealmList realmGet$listCustomSection() {
        return listCustomSection;
    }

    @Override
    public RealmList realmGet$liveUserData() {
        return liveUserData;
    }

    @Override
    public String realmGet$localCreatedAt() {
        return localCreatedAt;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$longDescription() {
        return longDescription;
    }

    @Override
    public String realmGet$lookingfor() {
        return lookingfor;
    }

    @Override
    public String realmGet$maximumVideo() {
        return maximumVideo;
    }

    @Override
    public String realmGet$meetingDate() {
        return meetingDate;
    }

    @Override
    public String realmGet$meetingDay() {
        return meetingDay;
    }

    @Override
    public String realmGet$meetingEndTime() {
        return meetingEndTime;
    }

    @Override
    public String realmGet$meetingEndTimeMilli() {
        return meetingEndTimeMilli;
    }

    @Override
    public RealmList realmGet$meetingList() {
        return meetingList;
    }

    @Override
    public String realmGet$meetingStartTime() {
        return meetingStartTime;
    }

    @Override
    public String realmGet$meetingStartTimeMilli() {
        return meetingStartTimeMilli;
    }

    @Override
    public RealmList realmGet$memberGroups() {
        return memberGroups;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$multipleFile() {
        return multipleFile;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public RealmList realmGet$notesList() {
        return notesList;
    }

    @Override
    public Integer realmGet$numBookmark() {
        return numBookmark;
    }

    @Override
    public Integer realmGet$numberOfSlots() {
        return numberOfSlots;
    }

    @Override
    public String realmGet$offering() {
        return offering;
    }

    @Override
    public String realmGet$organisationName() {
        return organisationName;
    }

    @Override
    public Integer realmGet$organiserId() {
        return organiserId;
    }

    @Override
    public String realmGet$orignal() {
        return orignal;
    }

    @Override
    public String realmGet$otpIdName() {
        return otpIdName;
    }

    @Override
    public String realmGet$otpIdType() {
        return otpIdType;
    }

    @Override
    public String realmGet$otpType() {
        return otpType;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$phoneCode() {
        return phoneCode;
    }

    @Override
    public String realmGet$policy_url() {
        return policy_url;
    }

    @Override
    public String realmGet$pollEndMilli() {
        return pollEndMilli;
    }

    @Override
    public String realmGet$pollQuestion() {
        return pollQuestion;
    }

    @Override
    public String realmGet$pollStartMilli() {
        return pollStartMilli;
    }

    @Override
    public String realmGet$pollType() {
        return pollType;
    }

    @Override
    public String realmGet$powered_by_image() {
        return powered_by_image;
    }

    @Override
    public String realmGet$presentation() {
        return presentation;
    }

    @Override
    public String realmGet$presentationFileName() {
        return presentationFileName;
    }

    @Override
    public String realmGet$presentationTitle() {
        return presentationTitle;
    }

    @Override
    public String realmGet$productImages() {
        return productImages;
    }

    @Override
    public String realmGet$productVideos() {
        return productVideos;
    }

    @Override
    public RealmList realmGet$profile() {
        return profile;
    }

    @Override
    public String realmGet$profileImg() {
        return profileImg;
    }

    @Override
    public ProfilePictures realmGet$profilePictures() {
        return profilePictures;
    }

    @Override
    public Integer realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$reminder() {
        return reminder;
    }

    @Override
    public RealmList realmGet$roomList() {
        return roomList;
    }

    @Override
    public String realmGet$roomName() {
        return roomName;
    }

    @Override
    public RealmList realmGet$selectableDates() {
        return selectableDates;
    }

    @Override
    public String realmGet$selectedDate() {
        return selectedDate;
    }

    @Override
    public String realmGet$shareAVPermission() {
        return shareAVPermission;
    }

    @Override
    public String realmGet$shortDescription() {
        return shortDescription;
    }

    @Override
    public String realmGet$show_date() {
        return show_date;
    }

    @Override
    public String realmGet$show_timer() {
        return show_timer;
    }

    @Override
    public RealmList realmGet$sideMenu() {
        return sideMenu;
    }

    @Override
    public String realmGet$slotDuration() {
        return slotDuration;
    }

    @Override
    public String realmGet$slotid() {
        return slotid;
    }

    @Override
    public RealmList realmGet$speakerCategories() {
        return speakerCategories;
    }

    @Override
    public RealmList realmGet$speakers() {
        return speakers;
    }

    @Override
    public Sponsor realmGet$sponsorDetails() {
        return sponsorDetails;
    }

    @Override
    public String realmGet$sponsorProductImaageLabel() {
        return sponsorProductImaageLabel;
    }

    @Override
    public String realmGet$sponsorTitle() {
        return sponsorTitle;
    }

    @Override
    public RealmList realmGet$sponsors() {
        return sponsors;
    }

    @Override
    public String realmGet$spotlight_banner() {
        return spotlight_banner;
    }

    @Override
    public String realmGet$spotlight_banner_type() {
        return spotlight_banner_type;
    }

    @Override
    public String realmGet$stallNo() {
        return stallNo;
    }

    @Override
    public String realmGet$start_time() {
        return start_time;
    }

    @Override
    public String realmGet$start_time_milli() {
        return start_time_milli;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$stateTimeStamp() {
        return stateTimeStamp;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public String realmGet$terms_url() {
        return terms_url;
    }

    @Override
    public String realmGet$thumb() {
        return thumb;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public Integer realmGet$totalPages() {
        return totalPages;
    }

    @Override
    public String realmGet$twitterUrl() {
        return twitterUrl;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$updateTimeMilli() {
        return updateTimeMilli;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$useSocketInLoungeAndRoom() {
        return useSocketInLoungeAndRoom;
    }

    @Override
    public String realmGet$user() {
        return user;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public User realmGet$userList() {
        return userList;
    }

    @Override
    public RealmList realmGet$userProfileFields() {
        return userProfileFields;
    }

    @Override
    public String realmGet$userRole() {
        return userRole;
    }

    @Override
    public Integer realmGet$v() {
        return v;
    }

    @Override
    public String realmGet$venueMap() {
        return venueMap;
    }

    @Override
    public String realmGet$venue_location() {
        return venue_location;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$videoSubType() {
        return videoSubType;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public String realmGet$websiteUrl() {
        return websiteUrl;
    }

    @Override
    public String realmGet$whatsapp_no() {
        return whatsapp_no;
    }

    /**
     * Each realmSet$ stores its argument as given, with no null check, trimming or copying. On an
     * unmanaged record, a RealmList passed in is therefore shared with the caller, and later
     * changes the caller makes to it show up here.
     */
    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$activeAVCount(String activeAVCount) {
        this.activeAVCount = activeAVCount;
    }

    @Override
    public void realmSet$activityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    /**
     * Takes a raw RealmList. The element type is checked only by the typed public setter,
     * setAgenda, at compile time.
     */
    @Override
    public void realmSet$agenda(RealmList agenda) {
        this.agenda = agenda;
    }

    @Override
    public void realmSet$agendaInfo(AgendaInfo agendaInfo) {
        this.agendaInfo = agendaInfo;
    }

    @Override
    public void realmSet$agendaList(RealmList agendaList) {
        this.agendaList = agendaList;
    }

    @Override
    public void realmSet$agendaTimeMilli(String agendaTimeMilli) {
        this.agendaTimeMilli = agendaTimeMilli;
    }

    @Override
    public void realmSet$agoraJoinId(String agoraJoinId) {
        this.agoraJoinId = agoraJoinId;
    }

    @Override
    public void realmSet$allowOverBooking(String allowOverBooking) {
        this.allowOverBooking = allowOverBooking;
    }

    @Override
    public void realmSet$anonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    @Override
    public void realmSet$apiCurrentMilli(String apiCurrentMilli) {
        this.apiCurrentMilli = apiCurrentMilli;
    }

    @Override
    public void realmSet$apiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void realmSet$appThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings) {
        this.appThemeGeneralSettings = appThemeGeneralSettings;
    }

    @Override
    public void realmSet$askQuestion(String askQuestion) {
        this.askQuestion = askQuestion;
    }

    @Override
    public void realmSet$attendeeProfile(AttendeeProfile attendeeProfile) {
        this.attendeeProfile = attendeeProfile;
    }

    @Override
    public void realmSet$attendees(RealmList attendees) {
        this.attendees = attendees;
    }

    @Override
    public void realmSet$autoRoomAllocation(String autoRoomAllocation) {
        this.autoRoomAllocation = autoRoomAllocation;
    }

    @Override
    public void realmSet$awsSettings(AwsSettings awsSettings) {
        this.awsSettings = awsSettings;
    }

    @Override
    public void realmSet$base_language(String base_language) {
        this.base_language = base_language;
    }

    @Override
    public void realmSet$base_language_short_code(String base_language_short_code) {
        this.base_language_short_code = base_language_short_code;
    }

    @Override
    public void realmSet$bigScreen(String bigScreen) {
        this.bigScreen = bigScreen;
    }

    @Override
    public void realmSet$bottom(RealmList bottom) {
        this.bottom = bottom;
    }

    @Override
    public void realmSet$brochure(String brochure) {
        this.brochure = brochure;
    }

    @Override
    public void realmSet$brochureFileName(String brochureFileName) {
        this.brochureFileName = brochureFileName;
    }

    @Override
    public void realmSet$businessCardList(RealmList businessCardList) {
        this.businessCardList = businessCardList;
    }

    @Override
    public void realmSet$busy(String busy) {
        this.busy = busy;
    }

    @Override
    public void realmSet$canMessage(String canMessage) {
        this.canMessage = canMessage;
    }

    @Override
    public void realmSet$can_meet(String can_meet) {
        this.can_meet = can_meet;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$channel(String channel) {
        this.channel = channel;
    }

    @Override
    public void realmSet$channelUserTokenExpiryMilli(String channelUserTokenExpiryMilli) {
        this.channelUserTokenExpiryMilli = channelUserTokenExpiryMilli;
    }

    @Override
    public void realmSet$chat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$city_json(String city_json) {
        this.city_json = city_json;
    }

    @Override
    public void realmSet$commentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void realmSet$communityFunctionality(CommunityFunctionality communityFunctionality) {
        this.communityFunctionality = communityFunctionality;
    }

    @Override
    public void realmSet$communitySetting(RealmList communitySetting) {
        this.communitySetting = communitySetting;
    }

    @Override
    public void realmSet$contacts(RealmList contacts) {
        this.contacts = contacts;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$createTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$createdAtSlot(String createdAtSlot) {
        this.createdAtSlot = createdAtSlot;
    }

    @Override
    public void realmSet$ctaButtonLabel(String ctaButtonLabel) {
        this.ctaButtonLabel = ctaButtonLabel;
    }

    @Override
    public void realmSet$ctaDescription(String ctaDescription) {
        this.ctaDescription = ctaDescription;
    }

    @Override
    public void realmSet$ctaLink(String ctaLink) {
        this.ctaLink = ctaLink;
    }

    @Override
    public void realmSet$ctaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    @Override
    public void realmSet$currentUserActivity(String currentUserActivity) {
        this.currentUserActivity = currentUserActivity;
    }

    @Override
    public void realmSet$currentUserPosition(String currentUserPosition) {
        this.currentUserPosition = currentUserPosition;
    }

    @Override
    public void realmSet$current_page(Integer current_page) {
        this.current_page = current_page;
    }

    @Override
    public void realmSet$custom_weblink_type_id(String custom_weblink_type_id) {
        this.custom_weblink_type_id = custom_weblink_type_id;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$designation(String designation) {
        this.designation = designation;
    }

    @Override
    public void realmSet$deviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$end_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public void realmSet$end_time_milli(String end_time_milli) {
        this.end_time_milli = end_time_milli;
    }

    @Override
    public void realmSet$eventBanner(RealmList eventBanner) {
        this.eventBanner = eventBanner;
    }

    @Override
    public void realmSet$eventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$eventLanguage(RealmList eventLanguage) {
        this.eventLanguage = eventLanguage;
    }

    /**
     * Both constructors first call this with null, and the second constructor calls it again with
     * its argument. On an unmanaged instance the second assignment simply replaces the first.
     */
    @Override
    public void realmSet$eventLogo(RealmList eventLogo) {
        this.eventLogo = eventLogo;
    }

    @Override
    public void realmSet$eventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void realmSet$eventSetting(EventSetting eventSetting) {
        this.eventSetting = eventSetting;
    }

    @Override
    public void realmSet$event_end_time_milli(String event_end_time_milli) {
        this.event_end_time_milli = event_end_time_milli;
    }

    @Override
    public void realmSet$event_start_time_milli(String event_start_time_milli) {
        this.event_start_time_milli = event_start_time_milli;
    }

    @Override
    public void realmSet$exhibitorDetails(Exhibitor exhibitorDetails) {
        this.exhibitorDetails = exhibitorDetails;
    }

    @Override
    public void realmSet$exhibitorProductImaageLabel(String exhibitorProductImaageLabel) {
        this.exhibitorProductImaageLabel = exhibitorProductImaageLabel;
    }

    @Override
    public void realmSet$exhibitors(RealmList exhibitors) {
        this.exhibitors = exhibitors;
    }

    @Override
    public void realmSet$facebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    @Override
    public void realmSet$faqs(RealmList faqs) {
        this.faqs = faqs;
    }

    @Override
    public void realmSet$fbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    @Override
    public void realmSet$features(RealmList features) {
        this.features = features;
    }

    @Override
    public void realmSet$feedCount(String feedCount) {
        this.feedCount = feedCount;
    }

    @Override
    public void realmSet$feedScreen(String feedScreen) {
        this.feedScreen = feedScreen;
    }

    @Override
    public void realmSet$feedSettings(FeedSettings feedSettings) {
        this.feedSettings = feedSettings;
    }

    @Override
    public void realmSet$feedType(String feedType) {
        this.feedType = feedType;
    }

    @Override
    public void realmSet$feeds(RealmList feeds) {
        this.feeds = feeds;
    }

    @Override
    public void realmSet$filterFields(RealmList filterFields) {
        this.filterFields = filterFields;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$gdpr(Gdpr gdpr) {
        this.gdpr = gdpr;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$getPeopleInfo(RealmList getPeopleInfo) {
        this.getPeopleInfo = getPeopleInfo;
    }

    @Override
    public void realmSet$googleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    @Override
    public void realmSet$torritraLogoColor(String torritraLogoColor) {
        this.torritraLogoColor = torritraLogoColor;
    }

    /**
     * Assigns the Integer as given, and null clears it. id is not annotated as a Realm primary
     * key, so on a managed record changing it only edits that row.
     */
    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(Image image) {
        this.image = image;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$imgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    @Override
    public void realmSet$industry(String industry) {
        this.industry = industry;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$instagram_url(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    @Override
    public void realmSet$interactive_map_location_id(String interactive_map_location_id) {
        this.interactive_map_location_id = interactive_map_location_id;
    }

    @Override
    public void realmSet$intrests(RealmList intrests) {
        this.intrests = intrests;
    }

    @Override
    public void realmSet$introType(String introType) {
        this.introType = introType;
    }

    @Override
    public void realmSet$isActive(String isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$isAgenda(String isAgenda) {
        this.isAgenda = isAgenda;
    }

    @Override
    public void realmSet$isAppLogin(String isAppLogin) {
        this.isAppLogin = isAppLogin;
    }

    @Override
    public void realmSet$isApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    @Override
    public void realmSet$isBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    @Override
    public void realmSet$isEmailVerified(Boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    @Override
    public void realmSet$isFav(String isFav) {
        this.isFav = isFav;
    }

    @Override
    public void realmSet$isIndustryMandatory(String isIndustryMandatory) {
        this.isIndustryMandatory = isIndustryMandatory;
    }

    @Override
    public void realmSet$isInterestMandatory(String isInterestMandatory) {
        this.isInterestMandatory = isInterestMandatory;
    }

    @Override
    public void realmSet$isLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public void realmSet$isLookingForMandatory(String isLookingForMandatory) {
        this.isLookingForMandatory = isLookingForMandatory;
    }

    @Override
    public void realmSet$isModerator(String isModerator) {
        this.isModerator = isModerator;
    }

    @Override
    public void realmSet$isOtpLogin(String isOtpLogin) {
        this.isOtpLogin = isOtpLogin;
    }

    @Override
    public void realmSet$isPhoneVerified(Boolean isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    @Override
    public void realmSet$is_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }

    @Override
    public void realmSet$is_customfield_available(String is_customfield_available) {
        this.is_customfield_available = is_customfield_available;
    }

    @Override
    public void realmSet$is_policy_app(String is_policy_app) {
        this.is_policy_app = is_policy_app;
    }

    @Override
    public void realmSet$is_rating(Integer is_rating) {
        this.is_rating = is_rating;
    }

    @Override
    public void realmSet$is_show_online_attendee_toggle(String is_show_online_attendee_toggle) {
        this.is_show_online_attendee_toggle = is_show_online_attendee_toggle;
    }

    @Override
    public void realmSet$is_terms_app(String is_terms_app) {
        this.is_terms_app = is_terms_app;
    }

    @Override
    public void realmSet$joinPermission(String joinPermission) {
        this.joinPermission = joinPermission;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$likeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public void realmSet$likes(String likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$linkdinUrl(String linkdinUrl) {
        this.linkdinUrl = linkdinUrl;
    }

    @Override
    public void realmSet$linkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    @Override
    public void realmSet$linked_map_id(String linked_map_id) {
        this.linked_map_id = linked_map_id;
    }

    @Override
    public void realmSet$linkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    @Override
    public void realmSet$list(RealmList list) {
        this.list = list;
    }

    @Override
    public void realmSet$listCustomSection(RealmList listCustomSection) {
        this.listCustomSection = listCustomSection;
    }

    @Override
    public void realmSet$liveUserData(RealmList liveUserData) {
        this.liveUserData = liveUserData;
    }

    @Override
    public void realmSet$localCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$longDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @Override
    public void realmSet$lookingfor(String lookingfor) {
        this.lookingfor = lookingfor;
    }

    @Override
    public void realmSet$maximumVideo(String maximumVideo) {
        this.maximumVideo = maximumVideo;
    }

    @Override
    public void realmSet$meetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    @Override
    public void realmSet$meetingDay(String meetingDay) {
        this.meetingDay = meetingDay;
    }

    @Override
    public void realmSet$meetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    @Override
    public void realmSet$meetingEndTimeMilli(String meetingEndTimeMilli) {
        this.meetingEndTimeMilli = meetingEndTimeMilli;
    }

    @Override
    public void realmSet$meetingList(RealmList meetingList) {
        this.meetingList = meetingList;
    }

    @Override
    public void realmSet$meetingStartTime(String meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    @Override
    public void realmSet$meetingStartTimeMilli(String meetingStartTimeMilli) {
        this.meetingStartTimeMilli = meetingStartTimeMilli;
    }

    @Override
    public void realmSet$memberGroups(RealmList memberGroups) {
        this.memberGroups = memberGroups;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$multipleFile(String multipleFile) {
        this.multipleFile = multipleFile;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$notesList(RealmList notesList) {
        this.notesList = notesList;
    }

    @Override
    public void realmSet$numBookmark(Integer numBookmark) {
        this.numBookmark = numBookmark;
    }

    @Override
    public void realmSet$numberOfSlots(Integer numberOfSlots) {
        this.numberOfSlots = numberOfSlots;
    }

    @Override
    public void realmSet$offering(String offering) {
        this.offering = offering;
    }

    @Override
    public void realmSet$organisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    @Override
    public void realmSet$organiserId(Integer organiserId) {
        this.organiserId = organiserId;
    }

    @Override
    public void realmSet$orignal(String orignal) {
        this.orignal = orignal;
    }

    @Override
    public void realmSet$otpIdName(String otpIdName) {
        this.otpIdName = otpIdName;
    }

    @Override
    public void realmSet$otpIdType(String otpIdType) {
        this.otpIdType = otpIdType;
    }

    @Override
    public void realmSet$otpType(String otpType) {
        this.otpType = otpType;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$phoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void realmSet$policy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    @Override
    public void realmSet$pollEndMilli(String pollEndMilli) {
        this.pollEndMilli = pollEndMilli;
    }

    @Override
    public void realmSet$pollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    @Override
    public void realmSet$pollStartMilli(String pollStartMilli) {
        this.pollStartMilli = pollStartMilli;
    }

    @Override
    public void realmSet$pollType(String pollType) {
        this.pollType = pollType;
    }

    @Override
    public void realmSet$powered_by_image(String powered_by_image) {
        this.powered_by_image = powered_by_image;
    }

    @Override
    public void realmSet$presentation(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public void realmSet$presentationFileName(String presentationFileName) {
        this.presentationFileName = presentationFileName;
    }

    @Override
    public void realmSet$presentationTitle(String presentationTitle) {
        this.presentationTitle = presentationTitle;
    }

    @Override
    public void realmSet$productImages(String productImages) {
        this.productImages = productImages;
    }

    @Override
    public void realmSet$productVideos(String productVideos) {
        this.productVideos = productVideos;
    }

    @Override
    public void realmSet$profile(RealmList profile) {
        this.profile = profile;
    }

    @Override
    public void realmSet$profileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    @Override
    public void realmSet$profilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    @Override
    public void realmSet$rating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$reminder(String reminder) {
        this.reminder = reminder;
    }

    @Override
    public void realmSet$roomList(RealmList roomList) {
        this.roomList = roomList;
    }

    @Override
    public void realmSet$roomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public void realmSet$selectableDates(RealmList selectableDates) {
        this.selectableDates = selectableDates;
    }

    @Override
    public void realmSet$selectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void realmSet$shareAVPermission(String shareAVPermission) {
        this.shareAVPermission = shareAVPermission;
    }

    @Override
    public void realmSet$shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @Override
    public void realmSet$show_date(String show_date) {
        this.show_date = show_date;
    }

    @Override
    public void realmSet$show_timer(String show_timer) {
        this.show_timer = show_timer;
    }

    @Override
    public void realmSet$sideMenu(RealmList sideMenu) {
        this.sideMenu = sideMenu;
    }

    @Override
    public void realmSet$slotDuration(String slotDuration) {
        this.slotDuration = slotDuration;
    }

    @Override
    public void realmSet$slotid(String slotid) {
        this.slotid = slotid;
    }

    @Override
    public void realmSet$speakerCategories(RealmList speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    @Override
    public void realmSet$speakers(RealmList speakers) {
        this.speakers = speakers;
    }

    @Override
    public void realmSet$sponsorDetails(Sponsor sponsorDetails) {
        this.sponsorDetails = sponsorDetails;
    }

    @Override
    public void realmSet$sponsorProductImaageLabel(String sponsorProductImaageLabel) {
        this.sponsorProductImaageLabel = sponsorProductImaageLabel;
    }

    @Override
    public void realmSet$sponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    @Override
    public void realmSet$sponsors(RealmList sponsors) {
        this.sponsors = sponsors;
    }

    @Override
    public void realmSet$spotlight_banner(String spotlight_banner) {
        this.spotlight_banner = spotlight_banner;
    }

    @Override
    public void realmSet$spotlight_banner_type(String spotlight_banner_type) {
        this.spotlight_banner_type = spotlight_banner_type;
    }

    @Override
    public void realmSet$stallNo(String stallNo) {
        this.stallNo = stallNo;
    }

    @Override
    public void realmSet$start_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public void realmSet$start_time_milli(String start_time_milli) {
        this.start_time_milli = start_time_milli;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$stateTimeStamp(String stateTimeStamp) {
        this.stateTimeStamp = stateTimeStamp;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$terms_url(String terms_url) {
        this.terms_url = terms_url;
    }

    @Override
    public void realmSet$thumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$totalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void realmSet$twitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updateTimeMilli(String updateTimeMilli) {
        this.updateTimeMilli = updateTimeMilli;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$useSocketInLoungeAndRoom(String useSocketInLoungeAndRoom) {
        this.useSocketInLoungeAndRoom = useSocketInLoungeAndRoom;
    }

    @Override
    public void realmSet$user(String user) {
        this.user = user;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userList(User userList) {
        this.userList = userList;
    }

    @Override
    public void realmSet$userProfileFields(RealmList userProfileFields) {
        this.userProfileFields = userProfileFields;
    }

    @Override
    public void realmSet$userRole(String userRole) {
        this.userRole = userRole;
    }

    @Override
    public void realmSet$v(Integer v) {
        this.v = v;
    }

    @Override
    public void realmSet$venueMap(String venueMap) {
        this.venueMap = venueMap;
    }

    @Override
    public void realmSet$venue_location(String venue_location) {
        this.venue_location = venue_location;
    }

    @Override
    public void realmSet$video(String video) {
        this.video = video;
    }

    @Override
    public void realmSet$videoSubType(String videoSubType) {
        this.videoSubType = videoSubType;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public void realmSet$websiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    @Override
    public void realmSet$whatsapp_no(String whatsapp_no) {
        this.whatsapp_no = whatsapp_no;
    }

    /**
     * Every public setter delegates to realmSet$, so on a managed record it writes to the database
     * through the proxy. Realm requires that write to happen inside a write transaction on the
     * owning thread, and a call outside one throws IllegalStateException. On an unmanaged record
     * the setter just assigns the field, and copying the record into Realm later stores whatever
     * values it holds at that time.
     */
    public void setAbout(String about) {
        this.realmSet$about(about);
    }

    public void setActiveAVCount(String activeAVCount) {
        this.realmSet$activeAVCount(activeAVCount);
    }

    public void setActivityLevel(String activityLevel) {
        this.realmSet$activityLevel(activityLevel);
    }

    /**
     * Replaces the whole list reference rather than merging into the current one. Items held only
     * by the previous list are no longer reachable from this record.
     */
    public void setAgenda(RealmList<Agenda> agenda) {
        this.realmSet$agenda(agenda);
    }

    public void setAgendaInfo(AgendaInfo agendaInfo) {
        this.realmSet$agendaInfo(agendaInfo);
    }

    public void setAgendaList(RealmList<AgendaList> agendaList) {
        this.realmSet$agendaList(agendaList);
    }

    public void setAgendaTimeMilli(String agendaTimeMilli) {
        this.realmSet$agendaTimeMilli(agendaTimeMilli);
    }

    public void setAgoraJoinId(String agoraJoinId) {
        this.realmSet$agoraJoinId(agoraJoinId);
    }

    public void setAllowOverBooking(String allowOverBooking) {
        this.realmSet$allowOverBooking(allowOverBooking);
    }

    public void setAnonymousId(String anonymousId) {
        this.realmSet$anonymousId(anonymousId);
    }

    public void setApiCurrentMilli(String apiCurrentMilli) {
        this.realmSet$apiCurrentMilli(apiCurrentMilli);
    }

    public void setApiKey(String apiKey) {
        this.realmSet$apiKey(apiKey);
    }

    public void setAppThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings) {
        this.realmSet$appThemeGeneralSettings(appThemeGeneralSettings);
    }

    public void setAskQuestion(String askQuestion) {
        this.realmSet$askQuestion(askQuestion);
    }

    public void setAttendeeProfile(AttendeeProfile attendeeProfile) {
        this.realmSet$attendeeProfile(attendeeProfile);
    }

    public void setAttendees(RealmList<Attendee> attendees) {
        this.realmSet$attendees(attendees);
    }

    public void setAutoRoomAllocation(String autoRoomAllocation) {
        this.realmSet$autoRoomAllocation(autoRoomAllocation);
    }

    public void setAwsSettings(AwsSettings awsSettings) {
        this.realmSet$awsSettings(awsSettings);
    }

    public void setBase_language(String base_language) {
        this.realmSet$base_language(base_language);
    }

    public void setBase_language_short_code(String base_language_short_code) {
        this.realmSet$base_language_short_code(base_language_short_code);
    }

    public void setBigScreen(String bigScreen) {
        this.realmSet$bigScreen(bigScreen);
    }

    /**
     * Writes isBlocked, the Boolean from "isBlocked". The String is_blocked has its own setter,
     * setIs_blocked, and setting either one leaves the other unchanged.
     */
    public void setBlocked(Boolean isBlocked) {
        this.realmSet$isBlocked(isBlocked);
    }

    public void setBottom(RealmList<Bottom> bottom) {
        this.realmSet$bottom(bottom);
    }

    public void setBrochure(String brochure) {
        this.realmSet$brochure(brochure);
    }

    public void setBrochureFileName(String brochureFileName) {
        this.realmSet$brochureFileName(brochureFileName);
    }

    public void setBusinessCardList(RealmList<BusinessCardList> businessCardList) {
        this.realmSet$businessCardList(businessCardList);
    }

    public void setBusy(String busy) {
        this.realmSet$busy(busy);
    }

    public void setCanMessage(String canMessage) {
        this.realmSet$canMessage(canMessage);
    }

    public void setCan_meet(String can_meet) {
        this.realmSet$can_meet(can_meet);
    }

    public void setCategory(String category) {
        this.realmSet$category(category);
    }

    public void setCategoryId(Integer categoryId) {
        this.realmSet$categoryId(categoryId);
    }

    public void setCategoryName(String categoryName) {
        this.realmSet$categoryName(categoryName);
    }

    public void setChannel(String channel) {
        this.realmSet$channel(channel);
    }

    public void setChannelUserTokenExpiryMilli(String channelUserTokenExpiryMilli) {
        this.realmSet$channelUserTokenExpiryMilli(channelUserTokenExpiryMilli);
    }

    public void setChat_id(String chat_id) {
        this.realmSet$chat_id(chat_id);
    }

    public void setCity(String city) {
        this.realmSet$city(city);
    }

    public void setCity_json(String city_json) {
        this.realmSet$city_json(city_json);
    }

    public void setCommentCount(String commentCount) {
        this.realmSet$commentCount(commentCount);
    }

    public void setCommunityFunctionality(CommunityFunctionality communityFunctionality) {
        this.realmSet$communityFunctionality(communityFunctionality);
    }

    public void setCommunitySetting(RealmList<CommunitySetting> communitySetting) {
        this.realmSet$communitySetting(communitySetting);
    }

    public void setContacts(RealmList<Contact> contacts) {
        this.realmSet$contacts(contacts);
    }

    public void setCountry(String country) {
        this.realmSet$country(country);
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.realmSet$createTimeMilli(createTimeMilli);
    }

    public void setCreatedAt(String createdAt) {
        this.realmSet$createdAt(createdAt);
    }

    public void setCreatedAtSlot(String createdAtSlot) {
        this.realmSet$createdAtSlot(createdAtSlot);
    }

    public void setCtaButtonLabel(String ctaButtonLabel) {
        this.realmSet$ctaButtonLabel(ctaButtonLabel);
    }

    public void setCtaDescription(String ctaDescription) {
        this.realmSet$ctaDescription(ctaDescription);
    }

    public void setCtaLink(String ctaLink) {
        this.realmSet$ctaLink(ctaLink);
    }

    public void setCtaTitle(String ctaTitle) {
        this.realmSet$ctaTitle(ctaTitle);
    }

    public void setCurrentUserActivity(String currentUserActivity) {
        this.realmSet$currentUserActivity(currentUserActivity);
    }

    public void setCurrentUserPosition(String currentUserPosition) {
        this.realmSet$currentUserPosition(currentUserPosition);
    }

    public void setCurrent_page(Integer current_page) {
        this.realmSet$current_page(current_page);
    }

    public void setCustom_weblink_type_id(String custom_weblink_type_id) {
        this.realmSet$custom_weblink_type_id(custom_weblink_type_id);
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public void setDesignation(String designation) {
        this.realmSet$designation(designation);
    }

    public void setDeviceType(String deviceType) {
        this.realmSet$deviceType(deviceType);
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    /**
     * Null is accepted and makes the state unknown again, as if the key had been missing.
     */
    public void setEmailVerified(Boolean isEmailVerified) {
        this.realmSet$isEmailVerified(isEmailVerified);
    }

    public void setEnd_time(String end_time) {
        this.realmSet$end_time(end_time);
    }

    public void setEnd_time_milli(String end_time_milli) {
        this.realmSet$end_time_milli(end_time_milli);
    }

    public void setEventBanner(RealmList<EventBanner> eventBanner) {
        this.realmSet$eventBanner(eventBanner);
    }

    public void setEventCount(Integer eventCount) {
        this.realmSet$eventCount(eventCount);
    }

    public void setEventId(String eventId) {
        this.realmSet$eventId(eventId);
    }

    public void setEventLanguage(RealmList<EventLanguage> eventLanguage) {
        this.realmSet$eventLanguage(eventLanguage);
    }

    public void setEventLogo(RealmList<EventLogo> eventLogo) {
        this.realmSet$eventLogo(eventLogo);
    }

    public void setEventName(String eventName) {
        this.realmSet$eventName(eventName);
    }

    public void setEventSetting(EventSetting eventSetting) {
        this.realmSet$eventSetting(eventSetting);
    }

    public void setEvent_end_time_milli(String event_end_time_milli) {
        this.realmSet$event_end_time_milli(event_end_time_milli);
    }

    public void setEvent_start_time_milli(String event_start_time_milli) {
        this.realmSet$event_start_time_milli(event_start_time_milli);
    }

    public void setExhibitorDetails(Exhibitor exhibitorDetails) {
        this.realmSet$exhibitorDetails(exhibitorDetails);
    }

    public void setExhibitorProductImaageLabel(String exhibitorProductImaageLabel) {
        this.realmSet$exhibitorProductImaageLabel(exhibitorProductImaageLabel);
    }

    public void setExhibitors(RealmList<Exhibitor> exhibitors) {
        this.realmSet$exhibitors(exhibitors);
    }

    public void setFacebookUrl(String facebookUrl) {
        this.realmSet$facebookUrl(facebookUrl);
    }

    public void setFaqs(RealmList<Faq> faqs) {
        this.realmSet$faqs(faqs);
    }

    public void setFbUrl(String fbUrl) {
        this.realmSet$fbUrl(fbUrl);
    }

    public void setFeatures(RealmList<Feature> features) {
        this.realmSet$features(features);
    }

    public void setFeedCount(String feedCount) {
        this.realmSet$feedCount(feedCount);
    }

    public void setFeedScreen(String feedScreen) {
        this.realmSet$feedScreen(feedScreen);
    }

    public void setFeedSettings(FeedSettings feedSettings) {
        this.realmSet$feedSettings(feedSettings);
    }

    public void setFeedType(String feedType) {
        this.realmSet$feedType(feedType);
    }

    public void setFeeds(RealmList<Feed> feeds) {
        this.realmSet$feeds(feeds);
    }

    public void setFilterFields(RealmList<FilterField> filterFields) {
        this.realmSet$filterFields(filterFields);
    }

    public void setFirstName(String firstName) {
        this.realmSet$firstName(firstName);
    }

    public void setGdpr(Gdpr gdpr) {
        this.realmSet$gdpr(gdpr);
    }

    public void setGender(String gender) {
        this.realmSet$gender(gender);
    }

    public void setGetPeopleInfo(RealmList<GetpersonInfo> getPeopleInfo) {
        this.realmSet$getPeopleInfo(getPeopleInfo);
    }

    public void setGoogleUrl(String googleUrl) {
        this.realmSet$googleUrl(googleUrl);
    }

    public void setTorritraLogoColor(String torritraLogoColor) {
        this.realmSet$torritraLogoColor(torritraLogoColor);
    }

    public void setId(Integer id) {
        this.realmSet$id(id);
    }

    public void setImage(Image image) {
        this.realmSet$image(image);
    }

    public void setImageUrl(String imageUrl) {
        this.realmSet$imageUrl(imageUrl);
    }

    public void setImgFileName(String imgFileName) {
        this.realmSet$imgFileName(imgFileName);
    }

    public void setIndustry(String industry) {
        this.realmSet$industry(industry);
    }

    public void setInfo(String info) {
        this.realmSet$info(info);
    }

    public void setInstagram_url(String instagram_url) {
        this.realmSet$instagram_url(instagram_url);
    }

    public void setInteractive_map_location_id(String interactive_map_location_id) {
        this.realmSet$interactive_map_location_id(interactive_map_location_id);
    }

    public void setIntrests(RealmList<String> intrests) {
        this.realmSet$intrests(intrests);
    }

    public void setIntroType(String introType) {
        this.realmSet$introType(introType);
    }

    public void setIsActive(String isActive) {
        this.realmSet$isActive(isActive);
    }

    public void setIsAgenda(String isAgenda) {
        this.realmSet$isAgenda(isAgenda);
    }

    public void setIsAppLogin(String isAppLogin) {
        this.realmSet$isAppLogin(isAppLogin);
    }

    public void setIsApproved(String isApproved) {
        this.realmSet$isApproved(isApproved);
    }

    public void setIsFav(String isFav) {
        this.realmSet$isFav(isFav);
    }

    /**
     * Overrides the "NO" default. Passing null removes it, after which the getter returns null
     * rather than "NO".
     */
    public void setIsIndustryMandatory(String isIndustryMandatory) {
        this.realmSet$isIndustryMandatory(isIndustryMandatory);
    }

    public void setIsInterestMandatory(String isInterestMandatory) {
        this.realmSet$isInterestMandatory(isInterestMandatory);
    }

    public void setIsLiked(String isLiked) {
        this.realmSet$isLiked(isLiked);
    }

    public void setIsLookingForMandatory(String isLookingForMandatory) {
        this.realmSet$isLookingForMandatory(isLookingForMandatory);
    }

    public void setIsModerator(String isModerator) {
        this.realmSet$isModerator(isModerator);
    }

    public void setIsOtpLogin(String isOtpLogin) {
        this.realmSet$isOtpLogin(isOtpLogin);
    }

    public void setIs_blocked(String is_blocked) {
        this.realmSet$is_blocked(is_blocked);
    }

    public void setIs_customfield_available(String is_customfield_available) {
        this.realmSet$is_customfield_available(is_customfield_available);
    }

    public void setIs_policy_app(String is_policy_app) {
        this.realmSet$is_policy_app(is_policy_app);
    }

    public void setIs_rating(Integer is_rating) {
        this.realmSet$is_rating(is_rating);
    }

    public void setIs_show_online_attendee_toggle(String is_show_online_attendee_toggle) {
        this.realmSet$is_show_online_attendee_toggle(is_show_online_attendee_toggle);
    }

    public void setIs_terms_app(String is_terms_app) {
        this.realmSet$is_terms_app(is_terms_app);
    }

    public void setJoinPermission(String joinPermission) {
        this.realmSet$joinPermission(joinPermission);
    }

    public void setLastName(String lastName) {
        this.realmSet$lastName(lastName);
    }

    public void setLikeCount(String likeCount) {
        this.realmSet$likeCount(likeCount);
    }

    public void setLikes(String likes) {
        this.realmSet$likes(likes);
    }

    public void setLinkdinUrl(String linkdinUrl) {
        this.realmSet$linkdinUrl(linkdinUrl);
    }

    public void setLinkedUrl(String linkedUrl) {
        this.realmSet$linkedUrl(linkedUrl);
    }

    public void setLinked_map_id(String linked_map_id) {
        this.realmSet$linked_map_id(linked_map_id);
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.realmSet$linkedinUrl(linkedinUrl);
    }

    /**
     * Takes a RealmList of the imported offline List model. Passing null clears the field, just as
     * the constructors do.
     */
    public void setList(RealmList<List> list) {
        this.realmSet$list(list);
    }

    public void setListCustomSection(RealmList<ListCustomSection> listCustomSection) {
        this.realmSet$listCustomSection(listCustomSection);
    }

    public void setLiveUserData(RealmList<LiveUserDatum> liveUserData) {
        this.realmSet$liveUserData(liveUserData);
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.realmSet$localCreatedAt(localCreatedAt);
    }

    public void setLocation(String location) {
        this.realmSet$location(location);
    }

    public void setLongDescription(String longDescription) {
        this.realmSet$longDescription(longDescription);
    }

    public void setLookingfor(String lookingfor) {
        this.realmSet$lookingfor(lookingfor);
    }

    public void setMaximumVideo(String maximumVideo) {
        this.realmSet$maximumVideo(maximumVideo);
    }

    public void setMeetingDate(String meetingDate) {
        this.realmSet$meetingDate(meetingDate);
    }

    public void setMeetingDay(String meetingDay) {
        this.realmSet$meetingDay(meetingDay);
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.realmSet$meetingEndTime(meetingEndTime);
    }

    public void setMeetingEndTimeMilli(String meetingEndTimeMilli) {
        this.realmSet$meetingEndTimeMilli(meetingEndTimeMilli);
    }

    public void setMeetingList(RealmList<MeetingList> meetingList) {
        this.realmSet$meetingList(meetingList);
    }

    public void setMeetingStartTime(String meetingStartTime) {
        this.realmSet$meetingStartTime(meetingStartTime);
    }

    public void setMeetingStartTimeMilli(String meetingStartTimeMilli) {
        this.realmSet$meetingStartTimeMilli(meetingStartTimeMilli);
    }

    public void setMemberGroups(RealmList<MemberGroup> memberGroups) {
        this.realmSet$memberGroups(memberGroups);
    }

    public void setMessage(String message) {
        this.realmSet$message(message);
    }

    public void setMultipleFile(String multipleFile) {
        this.realmSet$multipleFile(multipleFile);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setNote(String note) {
        this.realmSet$note(note);
    }

    public void setNotes(String notes) {
        this.realmSet$notes(notes);
    }

    public void setNotesList(RealmList<NotesList> notesList) {
        this.realmSet$notesList(notesList);
    }

    public void setNumBookmark(Integer numBookmark) {
        this.realmSet$numBookmark(numBookmark);
    }

    public void setNumberOfSlots(Integer numberOfSlots) {
        this.realmSet$numberOfSlots(numberOfSlots);
    }

    public void setOffering(String offering) {
        this.realmSet$offering(offering);
    }

    public void setOrganisationName(String organisationName) {
        this.realmSet$organisationName(organisationName);
    }

    public void setOrganiserId(Integer organiserId) {
        this.realmSet$organiserId(organiserId);
    }

    public void setOrignal(String orignal) {
        this.realmSet$orignal(orignal);
    }

    public void setOtpIdName(String otpIdName) {
        this.realmSet$otpIdName(otpIdName);
    }

    public void setOtpIdType(String otpIdType) {
        this.realmSet$otpIdType(otpIdType);
    }

    public void setOtpType(String otpType) {
        this.realmSet$otpType(otpType);
    }

    public void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    public void setPhoneCode(String phoneCode) {
        this.realmSet$phoneCode(phoneCode);
    }

    public void setPhoneVerified(Boolean isPhoneVerified) {
        this.realmSet$isPhoneVerified(isPhoneVerified);
    }

    public void setPolicy_url(String policy_url) {
        this.realmSet$policy_url(policy_url);
    }

    public void setPollEndMilli(String pollEndMilli) {
        this.realmSet$pollEndMilli(pollEndMilli);
    }

    public void setPollQuestion(String pollQuestion) {
        this.realmSet$pollQuestion(pollQuestion);
    }

    public void setPollStartMilli(String pollStartMilli) {
        this.realmSet$pollStartMilli(pollStartMilli);
    }

    public void setPollType(String pollType) {
        this.realmSet$pollType(pollType);
    }

    public void setPowered_by_image(String powered_by_image) {
        this.realmSet$powered_by_image(powered_by_image);
    }

    public void setPresentation(String presentation) {
        this.realmSet$presentation(presentation);
    }

    public void setPresentationFileName(String presentationFileName) {
        this.realmSet$presentationFileName(presentationFileName);
    }

    public void setPresentationTitle(String presentationTitle) {
        this.realmSet$presentationTitle(presentationTitle);
    }

    public void setProductImages(String productImages) {
        this.realmSet$productImages(productImages);
    }

    public void setProductVideos(String productVideos) {
        this.realmSet$productVideos(productVideos);
    }

    public void setProfile(RealmList<Profile> profile) {
        this.realmSet$profile(profile);
    }

    public void setProfileImg(String profileImg) {
        this.realmSet$profileImg(profileImg);
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.realmSet$profilePictures(profilePictures);
    }

    public void setRating(Integer rating) {
        this.realmSet$rating(rating);
    }

    public void setReminder(String reminder) {
        this.realmSet$reminder(reminder);
    }

    public void setRoomList(RealmList<RoomList> roomList) {
        this.realmSet$roomList(roomList);
    }

    public void setRoomName(String roomName) {
        this.realmSet$roomName(roomName);
    }

    /**
     * Replaces the whole list of choices without revisiting selectedDate, so a date picked earlier
     * may no longer be among the new choices.
     */
    public void setSelectableDates(RealmList<String> selectableDates) {
        this.realmSet$selectableDates(selectableDates);
    }

    public void setSelectedDate(String selectedDate) {
        this.realmSet$selectedDate(selectedDate);
    }

    public void setShareAVPermission(String shareAVPermission) {
        this.realmSet$shareAVPermission(shareAVPermission);
    }

    public void setShortDescription(String shortDescription) {
        this.realmSet$shortDescription(shortDescription);
    }

    public void setShow_date(String show_date) {
        this.realmSet$show_date(show_date);
    }

    public void setShow_timer(String show_timer) {
        this.realmSet$show_timer(show_timer);
    }

    public void setSideMenu(RealmList<SideMenu> sideMenu) {
        this.realmSet$sideMenu(sideMenu);
    }

    public void setSlotDuration(String slotDuration) {
        this.realmSet$slotDuration(slotDuration);
    }

    /**
     * Sets the value that is bound to the "_id" key. The Integer id field is unaffected.
     */
    public void setSlotid(String slotid) {
        this.realmSet$slotid(slotid);
    }

    public void setSpeakerCategories(RealmList<SpeakerCategory> speakerCategories) {
        this.realmSet$speakerCategories(speakerCategories);
    }

    public void setSpeakers(RealmList<Speaker> speakers) {
        this.realmSet$speakers(speakers);
    }

    public void setSponsorDetails(Sponsor sponsorDetails) {
        this.realmSet$sponsorDetails(sponsorDetails);
    }

    public void setSponsorProductImaageLabel(String sponsorProductImaageLabel) {
        this.realmSet$sponsorProductImaageLabel(sponsorProductImaageLabel);
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.realmSet$sponsorTitle(sponsorTitle);
    }

    public void setSponsors(RealmList<Sponsor> sponsors) {
        this.realmSet$sponsors(sponsors);
    }

    public void setSpotlight_banner(String spotlight_banner) {
        this.realmSet$spotlight_banner(spotlight_banner);
    }

    public void setSpotlight_banner_type(String spotlight_banner_type) {
        this.realmSet$spotlight_banner_type(spotlight_banner_type);
    }

    public void setStallNo(String stallNo) {
        this.realmSet$stallNo(stallNo);
    }

    public void setStart_time(String start_time) {
        this.realmSet$start_time(start_time);
    }

    public void setStart_time_milli(String start_time_milli) {
        this.realmSet$start_time_milli(start_time_milli);
    }

    public void setState(String state) {
        this.realmSet$state(state);
    }

    public void setStateTimeStamp(String stateTimeStamp) {
        this.realmSet$stateTimeStamp(stateTimeStamp);
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    public void setTags(String tags) {
        this.realmSet$tags(tags);
    }

    public void setTerms_url(String terms_url) {
        this.realmSet$terms_url(terms_url);
    }

    public void setThumb(String thumb) {
        this.realmSet$thumb(thumb);
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    public void setToken(String token) {
        this.realmSet$token(token);
    }

    public void setTotalPages(Integer totalPages) {
        this.realmSet$totalPages(totalPages);
    }

    public void setTwitterUrl(String twitterUrl) {
        this.realmSet$twitterUrl(twitterUrl);
    }

    public void setUid(String uid) {
        this.realmSet$uid(uid);
    }

    public void setUpdateTimeMilli(String updateTimeMilli) {
        this.realmSet$updateTimeMilli(updateTimeMilli);
    }

    public void setUpdatedAt(String updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    public void setUrl(String url) {
        this.realmSet$url(url);
    }

    public void setUseSocketInLoungeAndRoom(String useSocketInLoungeAndRoom) {
        this.realmSet$useSocketInLoungeAndRoom(useSocketInLoungeAndRoom);
    }

    public void setUser(String user) {
        this.realmSet$user(user);
    }

    public void setUserId(String userId) {
        this.realmSet$userId(userId);
    }

    /**
     * Takes a single User. Passing null detaches it, so getUserList() then returns null.
     */
    public void setUserList(User userList) {
        this.realmSet$userList(userList);
    }

    public void setUserProfileFields(RealmList<UserProfileField> userProfileFields) {
        this.realmSet$userProfileFields(userProfileFields);
    }

    public void setUserRole(String userRole) {
        this.realmSet$userRole(userRole);
    }

    /**
     * Sets the value bound to "__v". Null is allowed and reads back as null.
     */
    public void setV(Integer v) {
        this.realmSet$v(v);
    }

    public void setVenueMap(String venueMap) {
        this.realmSet$venueMap(venueMap);
    }

    public void setVenue_location(String venue_location) {
        this.realmSet$venue_location(venue_location);
    }

    public void setVideo(String video) {
        this.realmSet$video(video);
    }

    public void setVideoSubType(String videoSubType) {
        this.realmSet$videoSubType(videoSubType);
    }

    public void setWebsite(String website) {
        this.realmSet$website(website);
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.realmSet$websiteUrl(websiteUrl);
    }

    /**
     * Last of the setters. Like the others, it keeps the text exactly as given, so spaces or a
     * leading plus sign in the value stay as they are.
     */
    public void setWhatsapp_no(String whatsapp_no) {
        this.realmSet$whatsapp_no(whatsapp_no);
    }
}
