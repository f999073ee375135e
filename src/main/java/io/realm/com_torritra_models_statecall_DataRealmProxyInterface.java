/*
 * Declares the read and write accessors of one Realm-stored record whose fields span event
 * settings, user profile, agenda, meetings, polls, feeds, sponsors and exhibitors. Fields come as
 * realmGet$ and realmSet$ pairs that share a name and type, with all readers first and all writers
 * after. Scalar values are mostly Strings, even counts, flags and millisecond times, while a few
 * are boxed Integer or Boolean and so may hold null. Links to other model objects are either a
 * single object or a RealmList, and RealmList<String> holds plain text values. The interface holds
 * no state and asks no call order of its own.
 */
package io.realm;

import com.torritra.models.statecall.AppThemeGeneralSettings;
import com.torritra.models.statecall.AttendeeProfile;
import com.torritra.models.statecall.AwsSettings;
import com.torritra.models.statecall.Bottom;
import com.torritra.models.statecall.CommunitySetting;
import com.torritra.models.statecall.EventBanner;
import com.torritra.models.statecall.EventLanguage;
import com.torritra.models.statecall.EventLogo;
import com.torritra.models.statecall.EventSetting;
import com.torritra.models.statecall.Feature;
import com.torritra.models.statecall.Gdpr;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.models.statecall.MemberGroup;
import com.torritra.models.statecall.Profile;
import com.torritra.models.statecall.SideMenu;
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
import com.torritra.models.statecall.offline.SpeakerCategory;
import com.torritra.models.statecall.offline.Sponsor;
import com.torritra.models.statecall.offline.User;
import com.torritra.models.statecall.offline.UserProfileField;
import com.torritra.reponsemodels.FeedSettings;

/**
 * A class implementing this must supply every accessor below, so renaming or retyping one accessor
 * means changing it in each implementer as well.
 */
public interface com_torritra_models_statecall_DataRealmProxyInterface {
    String realmGet$about();

    /**
     * Counts such as this one are kept as String, so arithmetic needs a parse first:
     * Integer.parseInt("12") gives 12, while a null value throws NumberFormatException.
     */
    String realmGet$activeAVCount();

    String realmGet$activityLevel();

    /**
     * A to-many link whose RealmList holds Agenda model objects; callers should allow for both a
     * null and an empty list before iterating.
     */
    RealmList<Agenda> realmGet$agenda();

    /**
     * A to-one link to a single AgendaInfo rather than a list; it may be null when no object is
     * linked.
     */
    AgendaInfo realmGet$agendaInfo();

    RealmList<AgendaList> realmGet$agendaList();

    /**
     * Times with the Milli suffix are millisecond values held as text, so convert with
     * Long.parseLong before comparing; string order differs from numeric order when lengths
     * differ, e.g. "999" sorts after "1000".
     */
    String realmGet$agendaTimeMilli();

    String realmGet$agoraJoinId();

    String realmGet$allowOverBooking();

    String realmGet$anonymousId();

    String realmGet$apiCurrentMilli();

    String realmGet$apiKey();

    AppThemeGeneralSettings realmGet$appThemeGeneralSettings();

    String realmGet$askQuestion();

    AttendeeProfile realmGet$attendeeProfile();

    RealmList<Attendee> realmGet$attendees();

    String realmGet$autoRoomAllocation();

    AwsSettings realmGet$awsSettings();

    String realmGet$base_language();

    String realmGet$base_language_short_code();

    String realmGet$bigScreen();

    RealmList<Bottom> realmGet$bottom();

    String realmGet$brochure();

    String realmGet$brochureFileName();

    RealmList<BusinessCardList> realmGet$businessCardList();

    String realmGet$busy();

    String realmGet$canMessage();

    String realmGet$can_meet();

    String realmGet$category();

    /**
     * Boxed Integer, so null is a valid value; unboxing it, as in int c = realmGet$categoryId(),
     * throws NullPointerException.
     */
    Integer realmGet$categoryId();

    String realmGet$categoryName();

    String realmGet$channel();

    String realmGet$channelUserTokenExpiryMilli();

    String realmGet$chat_id();

    String realmGet$city();

    String realmGet$city_json();

    String realmGet$commentCount();

    CommunityFunctionality realmGet$communityFunctionality();

    RealmList<CommunitySetting> realmGet$communitySetting();

    RealmList<Contact> realmGet$contacts();

    String realmGet$country();

    String realmGet$createTimeMilli();

    String realmGet$createdAt();

    String realmGet$createdAtSlot();

    String realmGet$ctaButtonLabel();

    String realmGet$ctaDescription();

    String realmGet$ctaLink();

    String realmGet$ctaTitle();

    String realmGet$currentUserActivity();

    String realmGet$currentUserPosition();

    /**
     * Boxed like categoryId. When comparing it with another Integer field such as totalPages, use
     * equals or unbox after a null check, because == on two Integer objects compares identity and
     * 200 == 200 can be false outside the cached range of -128 to 127.
     */
    Integer realmGet$current_page();

    String realmGet$custom_weblink_type_id();

    String realmGet$description();

    String realmGet$designation();

    String realmGet$deviceType();

    String realmGet$email();

    /**
     * end_time and end_time_milli are separate fields, as are start_time and start_time_milli;
     * nothing in this interface keeps the two forms in step, so a writer updating one should
     * update the other.
     */
    String realmGet$end_time();

    String realmGet$end_time_milli();

    RealmList<EventBanner> realmGet$eventBanner();

    Integer realmGet$eventCount();

    String realmGet$eventId();

    RealmList<EventLanguage> realmGet$eventLanguage();

    RealmList<EventLogo> realmGet$eventLogo();

    String realmGet$eventName();

    EventSetting realmGet$eventSetting();

    /**
     * event_start_time_milli and event_end_time_milli are distinct from start_time_milli and
     * end_time_milli; each field is read and written on its own.
     */
    String realmGet$event_end_time_milli();

    String realmGet$event_start_time_milli();

    /**
     * Returns one Exhibitor link, separate from the exhibitors list below even though both use the
     * same model type.
     */
    Exhibitor realmGet$exhibitorDetails();

    /**
     * The spelling Imaage is part of the method name, so callers and implementers must match it
     * exactly; the same holds for sponsorProductImaageLabel.
     */
    String realmGet$exhibitorProductImaageLabel();

    RealmList<Exhibitor> realmGet$exhibitors();

    /**
     * facebookUrl and fbUrl are two independent String fields, each with its own writer, so
     * setting one leaves the other as it was.
     */
    String realmGet$facebookUrl();

    RealmList<Faq> realmGet$faqs();

    String realmGet$fbUrl();

    RealmList<Feature> realmGet$features();

    String realmGet$feedCount();

    String realmGet$feedScreen();

    /**
     * FeedSettings is the only type here imported from the reponsemodels package rather than the
     * statecall model packages; Realm links only to Realm model classes, so it has to be one too.
     */
    FeedSettings realmGet$feedSettings();

    String realmGet$feedType();

    RealmList<Feed> realmGet$feeds();

    RealmList<FilterField> realmGet$filterFields();

    String realmGet$firstName();

    Gdpr realmGet$gdpr();

    String realmGet$gender();

    RealmList<GetpersonInfo> realmGet$getPeopleInfo();

    String realmGet$googleUrl();

    String realmGet$torritraLogoColor();

    /**
     * The record id is a nullable Integer here, so an unset id reads as null, not 0.
     */
    Integer realmGet$id();

    Image realmGet$image();

    String realmGet$imageUrl();

    String realmGet$imgFileName();

    String realmGet$industry();

    String realmGet$info();

    String realmGet$instagram_url();

    String realmGet$interactive_map_location_id();

    /**
     * A RealmList<String> stores plain text entries rather than links to model objects; the name
     * intrests is spelled this way in both accessors.
     */
    RealmList<String> realmGet$intrests();

    String realmGet$introType();

    String realmGet$isActive();

    String realmGet$isAgenda();

    String realmGet$isAppLogin();

    String realmGet$isApproved();

    /**
     * isBlocked is a Boolean while is_blocked further down is a String; they are separate fields.
     * Writing if (realmGet$isBlocked()) throws NullPointerException when the value is null,
     * whereas Boolean.TRUE.equals(realmGet$isBlocked()) treats null as false.
     */
    Boolean realmGet$isBlocked();

    Boolean realmGet$isEmailVerified();

    /**
     * Flags such as this are Strings, so tests compare text with equals, and a null result must be
     * guarded before any method is called on it.
     */
    String realmGet$isFav();

    String realmGet$isIndustryMandatory();

    String realmGet$isInterestMandatory();

    String realmGet$isLiked();

    String realmGet$isLookingForMandatory();

    String realmGet$isModerator();

    String realmGet$isOtpLogin();

    Boolean realmGet$isPhoneVerified();

    String realmGet$is_blocked();

    String realmGet$is_customfield_available();

    String realmGet$is_policy_app();

    /**
     * Despite the is_ prefix, is_rating is an Integer, and rating further down is a separate
     * Integer field.
     */
    Integer realmGet$is_rating();

    String realmGet$is_show_online_attendee_toggle();

    String realmGet$is_terms_app();

    String realmGet$joinPermission();

    String realmGet$lastName();

    String realmGet$likeCount();

    String realmGet$likes();

    /**
     * linkdinUrl, linkedUrl and linkedinUrl are three separate String fields, each with its own
     * writer, so code must pick the one it means by exact name.
     */
    String realmGet$linkdinUrl();

    String realmGet$linkedUrl();

    String realmGet$linked_map_id();

    String realmGet$linkedinUrl();

    /**
     * In this file, List means the imported model class com.torritra.models.statecall.offline.List
     * and not java.util.List, because the single-type import shadows java.lang-free names. Adding
     * a java.util.List import here would clash with it.
     */
    RealmList<List> realmGet$list();

    RealmList<ListCustomSection> realmGet$listCustomSection();

    /**
     * LiveUserDatum comes from the statecall package, not the offline one that most list element
     * types here are imported from.
     */
    RealmList<LiveUserDatum> realmGet$liveUserData();

    String realmGet$localCreatedAt();

    String realmGet$location();

    String realmGet$longDescription();

    String realmGet$lookingfor();

    String realmGet$maximumVideo();

    String realmGet$meetingDate();

    String realmGet$meetingDay();

    String realmGet$meetingEndTime();

    String realmGet$meetingEndTimeMilli();

    RealmList<MeetingList> realmGet$meetingList();

    String realmGet$meetingStartTime();

    String realmGet$meetingStartTimeMilli();

    RealmList<MemberGroup> realmGet$memberGroups();

    String realmGet$message();

    String realmGet$multipleFile();

    String realmGet$name();

    String realmGet$note();

    String realmGet$notes();

    RealmList<NotesList> realmGet$notesList();

    Integer realmGet$numBookmark();

    Integer realmGet$numberOfSlots();

    String realmGet$offering();

    String realmGet$organisationName();

    Integer realmGet$organiserId();

    /**
     * orignal is spelled this way in both accessors, and a call using any other spelling will not
     * compile.
     */
    String realmGet$orignal();

    String realmGet$otpIdName();

    String realmGet$otpIdType();

    String realmGet$otpType();

    String realmGet$phone();

    String realmGet$phoneCode();

    String realmGet$policy_url();

    /**
     * pollStartMilli and pollEndMilli are text, so a time-window check must parse both, as in
     * Long.parseLong(realmGet$pollStartMilli()) <= now, before comparing.
     */
    String realmGet$pollEndMilli();

    String realmGet$pollQuestion();

    String realmGet$pollStartMilli();

    String realmGet$pollType();

    String realmGet$powered_by_image();

    String realmGet$presentation();

    String realmGet$presentationFileName();

    String realmGet$presentationTitle();

    String realmGet$productImages();

    String realmGet$productVideos();

    RealmList<Profile> realmGet$profile();

    String realmGet$profileImg();

    ProfilePictures realmGet$profilePictures();

    Integer realmGet$rating();

    String realmGet$reminder();

    RealmList<RoomList> realmGet$roomList();

    String realmGet$roomName();

    /**
     * selectableDates and selectedDate differ in type: the first is a list of Strings, the second
     * a single String, and each has its own writer.
     */
    RealmList<String> realmGet$selectableDates();

    String realmGet$selectedDate();

    String realmGet$shareAVPermission();

    String realmGet$shortDescription();

    String realmGet$show_date();

    String realmGet$show_timer();

    RealmList<SideMenu> realmGet$sideMenu();

    String realmGet$slotDuration();

    String realmGet$slotid();

    RealmList<SpeakerCategory> realmGet$speakerCategories();

    RealmList<Speaker> realmGet$speakers();

    /**
     * sponsorDetails holds one Sponsor link while sponsors holds many; they are independent
     * fields, so a Sponsor in one need not appear in the other.
     */
    Sponsor realmGet$sponsorDetails();

    String realmGet$sponsorProductImaageLabel();

    String realmGet$sponsorTitle();

    RealmList<Sponsor> realmGet$sponsors();

    String realmGet$spotlight_banner();

    String realmGet$spotlight_banner_type();

    String realmGet$stallNo();

    String realmGet$start_time();

    String realmGet$start_time_milli();

    String realmGet$state();

    String realmGet$stateTimeStamp();

    String realmGet$status();

    String realmGet$tags();

    String realmGet$terms_url();

    String realmGet$thumb();

    String realmGet$title();

    String realmGet$token();

    Integer realmGet$totalPages();

    String realmGet$twitterUrl();

    String realmGet$uid();

    String realmGet$updateTimeMilli();

    String realmGet$updatedAt();

    String realmGet$url();

    String realmGet$useSocketInLoungeAndRoom();

    String realmGet$user();

    String realmGet$userId();

    /**
     * Despite its name, userList returns a single User link, and realmSet$userList likewise takes
     * one User, not a RealmList.
     */
    User realmGet$userList();

    RealmList<UserProfileField> realmGet$userProfileFields();

    String realmGet$userRole();

    Integer realmGet$v();

    String realmGet$venueMap();

    String realmGet$venue_location();

    String realmGet$video();

    String realmGet$videoSubType();

    String realmGet$website();

    String realmGet$websiteUrl();

    String realmGet$whatsapp_no();

    /**
     * Each writer below takes the same type its reader returns. On a Realm-managed object these
     * calls have to run inside a write transaction, or Realm throws IllegalStateException.
     */
    void realmSet$about(String str);

    void realmSet$activeAVCount(String str);

    void realmSet$activityLevel(String str);

    /**
     * Passing a RealmList replaces the whole list held in this field; to add one item, read the
     * list with realmGet$agenda and add to it instead.
     */
    void realmSet$agenda(RealmList<Agenda> realmList);

    void realmSet$agendaInfo(AgendaInfo agendaInfo);

    void realmSet$agendaList(RealmList<AgendaList> realmList);

    void realmSet$agendaTimeMilli(String str);

    void realmSet$agoraJoinId(String str);

    void realmSet$allowOverBooking(String str);

    void realmSet$anonymousId(String str);

    void realmSet$apiCurrentMilli(String str);

    void realmSet$apiKey(String str);

    void realmSet$appThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings);

    void realmSet$askQuestion(String str);

    void realmSet$attendeeProfile(AttendeeProfile attendeeProfile);

    void realmSet$attendees(RealmList<Attendee> realmList);

    void realmSet$autoRoomAllocation(String str);

    void realmSet$awsSettings(AwsSettings awsSettings);

    void realmSet$base_language(String str);

    void realmSet$base_language_short_code(String str);

    void realmSet$bigScreen(String str);

    void realmSet$bottom(RealmList<Bottom> realmList);

    void realmSet$brochure(String str);

    void realmSet$brochureFileName(String str);

    void realmSet$businessCardList(RealmList<BusinessCardList> realmList);

    void realmSet$busy(String str);

    void realmSet$canMessage(String str);

    void realmSet$can_meet(String str);

    void realmSet$category(String str);

    /**
     * Accepts null because the parameter is boxed, and any reader that later unboxes
     * realmGet$categoryId to int would then throw NullPointerException.
     */
    void realmSet$categoryId(Integer num);

    void realmSet$categoryName(String str);

    void realmSet$channel(String str);

    void realmSet$channelUserTokenExpiryMilli(String str);

    void realmSet$chat_id(String str);

    void realmSet$city(String str);

    void realmSet$city_json(String str);

    void realmSet$commentCount(String str);

    void realmSet$communityFunctionality(CommunityFunctionality communityFunctionality);

    void realmSet$communitySetting(RealmList<CommunitySetting> realmList);

    void realmSet$contacts(RealmList<Contact> realmList);

    void realmSet$country(String str);

    void realmSet$createTimeMilli(String str);

    void realmSet$createdAt(String str);

    void realmSet$createdAtSlot(String str);

    void realmSet$ctaButtonLabel(String str);

    void realmSet$ctaDescription(String str);

    void realmSet$ctaLink(String str);

    void realmSet$ctaTitle(String str);

    void realmSet$currentUserActivity(String str);

    void realmSet$currentUserPosition(String str);

    void realmSet$current_page(Integer num);

    void realmSet$custom_weblink_type_id(String str);

    void realmSet$description(String str);

    void realmSet$designation(String str);

    void realmSet$deviceType(String str);

    void realmSet$email(String str);

    void realmSet$end_time(String str);

    void realmSet$end_time_milli(String str);

    void realmSet$eventBanner(RealmList<EventBanner> realmList);

    void realmSet$eventCount(Integer num);

    void realmSet$eventId(String str);

    void realmSet$eventLanguage(RealmList<EventLanguage> realmList);

    void realmSet$eventLogo(RealmList<EventLogo> realmList);

    void realmSet$eventName(String str);

    void realmSet$eventSetting(EventSetting eventSetting);

    void realmSet$event_end_time_milli(String str);

    void realmSet$event_start_time_milli(String str);

    void realmSet$exhibitorDetails(Exhibitor exhibitor);

    void realmSet$exhibitorProductImaageLabel(String str);

    void realmSet$exhibitors(RealmList<Exhibitor> realmList);

    void realmSet$facebookUrl(String str);

    void realmSet$faqs(RealmList<Faq> realmList);

    void realmSet$fbUrl(String str);

    void realmSet$features(RealmList<Feature> realmList);

    void realmSet$feedCount(String str);

    void realmSet$feedScreen(String str);

    void realmSet$feedSettings(FeedSettings feedSettings);

    void realmSet$feedType(String str);

    void realmSet$feeds(RealmList<Feed> realmList);

    void realmSet$filterFields(RealmList<FilterField> realmList);

    void realmSet$firstName(String str);

    void realmSet$gdpr(Gdpr gdpr);

    void realmSet$gender(String str);

    void realmSet$getPeopleInfo(RealmList<GetpersonInfo> realmList);

    void realmSet$googleUrl(String str);

    void realmSet$torritraLogoColor(String str);

    void realmSet$id(Integer num);

    void realmSet$image(Image image);

    void realmSet$imageUrl(String str);

    void realmSet$imgFileName(String str);

    void realmSet$industry(String str);

    void realmSet$info(String str);

    void realmSet$instagram_url(String str);

    void realmSet$interactive_map_location_id(String str);

    /**
     * Takes a RealmList<String>, so the entries are text values rather than model objects; the
     * same holds for realmSet$selectableDates.
     */
    void realmSet$intrests(RealmList<String> realmList);

    void realmSet$introType(String str);

    void realmSet$isActive(String str);

    void realmSet$isAgenda(String str);

    void realmSet$isAppLogin(String str);

    void realmSet$isApproved(String str);

    /**
     * Takes a boxed Boolean, so null can be passed as well as true and false, and readers of
     * isBlocked must handle all three.
     */
    void realmSet$isBlocked(Boolean bool);

    void realmSet$isEmailVerified(Boolean bool);

    void realmSet$isFav(String str);

    void realmSet$isIndustryMandatory(String str);

    void realmSet$isInterestMandatory(String str);

    void realmSet$isLiked(String str);

    void realmSet$isLookingForMandatory(String str);

    void realmSet$isModerator(String str);

    void realmSet$isOtpLogin(String str);

    void realmSet$isPhoneVerified(Boolean bool);

    void realmSet$is_blocked(String str);

    void realmSet$is_customfield_available(String str);

    void realmSet$is_policy_app(String str);

    void realmSet$is_rating(Integer num);

    void realmSet$is_show_online_attendee_toggle(String str);

    void realmSet$is_terms_app(String str);

    void realmSet$joinPermission(String str);

    void realmSet$lastName(String str);

    void realmSet$likeCount(String str);

    void realmSet$likes(String str);

    void realmSet$linkdinUrl(String str);

    void realmSet$linkedUrl(String str);

    void realmSet$linked_map_id(String str);

    void realmSet$linkedinUrl(String str);

    void realmSet$list(RealmList<List> realmList);

    void realmSet$listCustomSection(RealmList<ListCustomSection> realmList);

    void realmSet$liveUserData(RealmList<LiveUserDatum> realmList);

    void realmSet$localCreatedAt(String str);

    void realmSet$location(String str);

    void realmSet$longDescription(String str);

    void realmSet$lookingfor(String str);

    void realmSet$maximumVideo(String str);

    void realmSet$meetingDate(String str);

    void realmSet$meetingDay(String str);

    void realmSet$meetingEndTime(String str);

    void realmSet$meetingEndTimeMilli(String str);

    void realmSet$meetingList(RealmList<MeetingList> realmList);

    void realmSet$meetingStartTime(String str);

    void realmSet$meetingStartTimeMilli(String str);

    void realmSet$memberGroups(RealmList<MemberGroup> realmList);

    void realmSet$message(String str);

    void realmSet$multipleFile(String str);

    void realmSet$name(String str);

    void realmSet$note(String str);

    void realmSet$notes(String str);

    void realmSet$notesList(RealmList<NotesList> realmList);

    void realmSet$numBookmark(Integer num);

    void realmSet$numberOfSlots(Integer num);

    void realmSet$offering(String str);

    void realmSet$organisationName(String str);

    void realmSet$organiserId(Integer num);

    void realmSet$orignal(String str);

    void realmSet$otpIdName(String str);

    void realmSet$otpIdType(String str);

    void realmSet$otpType(String str);

    void realmSet$phone(String str);

    void realmSet$phoneCode(String str);

    void realmSet$policy_url(String str);

    /**
     * Millisecond times are written as text too, so a long must be converted first, e.g.
     * String.valueOf(90000L) gives "90000".
     */
    void realmSet$pollEndMilli(String str);

    void realmSet$pollQuestion(String str);

    void realmSet$pollStartMilli(String str);

    void realmSet$pollType(String str);

    void realmSet$powered_by_image(String str);

    void realmSet$presentation(String str);

    void realmSet$presentationFileName(String str);

    void realmSet$presentationTitle(String str);

    void realmSet$productImages(String str);

    void realmSet$productVideos(String str);

    void realmSet$profile(RealmList<Profile> realmList);

    void realmSet$profileImg(String str);

    void realmSet$profilePictures(ProfilePictures profilePictures);

    void realmSet$rating(Integer num);

    void realmSet$reminder(String str);

    void realmSet$roomList(RealmList<RoomList> realmList);

    void realmSet$roomName(String str);

    void realmSet$selectableDates(RealmList<String> realmList);

    void realmSet$selectedDate(String str);

    void realmSet$shareAVPermission(String str);

    void realmSet$shortDescription(String str);

    void realmSet$show_date(String str);

    void realmSet$show_timer(String str);

    void realmSet$sideMenu(RealmList<SideMenu> realmList);

    void realmSet$slotDuration(String str);

    void realmSet$slotid(String str);

    void realmSet$speakerCategories(RealmList<SpeakerCategory> realmList);

    void realmSet$speakers(RealmList<Speaker> realmList);

    /**
     * Sets only the single Sponsor link; the sponsors list is a separate field with its own
     * writer.
     */
    void realmSet$sponsorDetails(Sponsor sponsor);

    void realmSet$sponsorProductImaageLabel(String str);

    void realmSet$sponsorTitle(String str);

    void realmSet$sponsors(RealmList<Sponsor> realmList);

    void realmSet$spotlight_banner(String str);

    void realmSet$spotlight_banner_type(String str);

    void realmSet$stallNo(String str);

    void realmSet$start_time(String str);

    void realmSet$start_time_milli(String str);

    void realmSet$state(String str);

    void realmSet$stateTimeStamp(String str);

    void realmSet$status(String str);

    void realmSet$tags(String str);

    void realmSet$terms_url(String str);

    void realmSet$thumb(String str);

    void realmSet$title(String str);

    void realmSet$token(String str);

    void realmSet$totalPages(Integer num);

    void realmSet$twitterUrl(String str);

    void realmSet$uid(String str);

    void realmSet$updateTimeMilli(String str);

    void realmSet$updatedAt(String str);

    void realmSet$url(String str);

    void realmSet$useSocketInLoungeAndRoom(String str);

    void realmSet$user(String str);

    void realmSet$userId(String str);

    void realmSet$userList(User user);

    void realmSet$userProfileFields(RealmList<UserProfileField> realmList);

    void realmSet$userRole(String str);

    void realmSet$v(Integer num);

    void realmSet$venueMap(String str);

    void realmSet$venue_location(String str);

    void realmSet$video(String str);

    void realmSet$videoSubType(String str);

    void realmSet$website(String str);

    void realmSet$websiteUrl(String str);

    /**
     * A new field needs both a realmGet$ and a realmSet$ entry here and in every class that
     * implements this interface.
     */
    void realmSet$whatsapp_no(String str);
}
