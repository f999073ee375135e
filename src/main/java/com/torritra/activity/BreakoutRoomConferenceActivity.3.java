package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.e_2;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.StateCallManager;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.MessageCallback;
import com.torritra.fragment.RoomListFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.models.statecall.offline.ProfilePictures;
import io.agora.rtc.RtcEngine;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.q0;
import java.util.HashMap;
import java.util.Map;

/**
 * Call screen for a breakout room. Participant snapshots are mirrored into Realm rows and into
 * three lists: audience, raised hands and AV requests. The lists drive the counts and the members
 * sheet.
 */
public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    private TextView headerText;
    private TextView moderatorLabel;
    private TextView callStatusText;
    private TextView raisedHandsText;
    int attendeeCount;
    private ImageView speakerBtn;
    private ImageView raiseHandIcon;
    private RelativeLayout bottomBar;
    private LinearLayout kickLayout;
    private e_2 firebaseRef;
    private Realm realm;
    private RtcEngine rtcEngine;
    private Typeface typeface;
    private StateCallManager apiClient;
    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;
    LinearLayout channelLayout;
    private LinearLayout chatLayout;
    LinearLayout audienceLayout;
    private LinearLayout audioLayout;
    private LinearLayout raiseHandLayout;
    private LinearLayout avControlsLayout;
    private ProgressBar progressBar;
    private RelativeLayout loadingLayout;
    private TextView audienceCountText;
    private TextView audioVideoButton;
    private TextView otherLabel;
    private String channelId = "";
    private String userId = "";
    /**
     * Only "YES", in any case, turns on the raised-hand and AV request lists and their counts. Any
     * other value skips them.
     */
    private String attendeeMode = "NO";
    private String eventId = "";
    private String roomId = "";
    private String roomChannelId = "";
    private String sessionId = "";
    private String meetingId = "";
    private RealmList<LiveUserDatum> audienceList = new RealmList<>();
    private RealmList<LiveUserDatum> raisedHandList = new RealmList<>();
    private RealmList<LiveUserDatum> avRequestList = new RealmList<>();
    private String handRaiseStatus = "NOT_REQUESTED";
    /**
     * Maps account names, such as agoraJoinId + "_share_screen", to the numeric uid used to add or
     * remove remote screen-share views. Entries are checked for null before unboxing.
     */
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();
    private String agoraJoinId = "";
    private int avRequestCount = 0;
    private BottomSheetDialog bottomSheet = null;
    private UsersChatList screenShareUser = new UsersChatList();
    private boolean isScreenShared = false;

    /*--------Parses a conference user snapshot in the background and applies the ADD, CHANGE or REMOVE event to Realm, the member lists and the call views---------*/
    private void dispatchUserUpdate(Map<String, Object> userData, String eventType) {
        // Each call creates a fresh task, so the parsed fields belong to one snapshot and cannot
        // carry over between events. Tasks run on the parallel thread pool, so two snapshots sent
        // close together may finish parsing in either order. onPostExecute applies them on the
        // main thread in the order they finish, not the order they were sent.
        new AsyncTask() {
            // profilePictures stays the empty map from onPreExecute when the snapshot has no
            // "profilePictures" key. thumb and the other picture field then stay "".
            private Map<String, String> profilePictures;
            private String avStatus = "";
            private String firstName = "";
            private String lastName = "";
            // roomChannelId, userId, agoraJoinId and roomId here hide the activity fields of the
            // same names. Unqualified uses inside this task always mean the snapshot's values,
            // never the activity's own ids. handRaiseStatus and isScreenShared are not hidden and
            // still refer to the activity.
            private String roomChannelId = "";
            private String organisationName = "";
            private String thumb = "";
            private String original = "";
            private String isActive = "";
            private String isScreenShare = "";
            private String userId = "";
            private String agoraJoinId = "";
            private String roomId = "";
            private String raiseHandStatus = "";
            private String channelUserToken = "";
            private String userJoinAs = "";
            private String designation = "";
            private String roomChannelUserId = "";
            private String isMuteByModerator = "";
            private String isOffAVByModerator = "";
            private String channelUserScreenShareToken = "";
            private String isKickOff = "";
            private String isBan = "";
            private long channelStartMilli = 0L;
            private long channelExpiryMilli = 0L;
            private long channelUserTokenExpiryMilli = 0L;
            // liveUserDatum is filled only for ADD events. For CHANGE it stays the blank object
            // created in onPreExecute.
            LiveUserDatum liveUserDatum = new LiveUserDatum();

            @Override
            protected Object doInBackground(Object[] params) {
                // This method only parses. It copies the map into fields and touches neither Realm
                // nor views; both are handled in onPostExecute on the main thread. A null map
                // leaves every field at its onPreExecute default, and a missing key keeps "" or 0.
                Map map = userData;
                if (map != null) {
                    if (map.containsKey("avStatus")) {
                        avStatus = (String) userData.get("avStatus");
                    }
                    if (userData.containsKey("firstName")) {
                        firstName = (String) userData.get("firstName");
                    }
                    if (userData.containsKey("lastName")) {
                        lastName = (String) userData.get("lastName");
                    }
                    if (userData.containsKey("roomChannelId")) {
                        roomChannelId = (String) userData.get("roomChannelId");
                    }
                    if (userData.containsKey("organisation_name")) {
                        organisationName = (String) userData.get("organisation_name");
                    }
                    if (userData.containsKey("profilePictures")) {
                        Map pictureMap = (Map) userData.get("profilePictures");
                        profilePictures = pictureMap;
                        if (pictureMap != null && pictureMap.containsKey("thumb")) {
                            thumb = profilePictures.get("thumb");
                        }
                        Map<String, String> storedPictures = profilePictures;
                        // The picture key is read with the exact spelling "orignal". If the
                        // spelling changes here alone, the value is never found and stays "".
                        if (storedPictures != null && storedPictures.containsKey("orignal")) {
                            original = profilePictures.get("orignal");
                        }
                    }
                    if (userData.containsKey("userId")) {
                        userId = (String) userData.get("userId");
                    }
                    if (userData.containsKey("agoraJoinId")) {
                        agoraJoinId = (String) userData.get("agoraJoinId");
                    }
                    if (userData.containsKey("roomId")) {
                        roomId = (String) userData.get("roomId");
                    }
                    if (userData.containsKey("raiseHandStatus")) {
                        raiseHandStatus = (String) userData.get("raiseHandStatus");
                    }
                    if (userData.containsKey("channelUserToken")) {
                        channelUserToken = (String) userData.get("channelUserToken");
                    }
                    if (userData.containsKey("channelUserScreenShareToken")) {
                        channelUserScreenShareToken = (String) userData.get("channelUserScreenShareToken");
                    }
                    if (userData.containsKey("userJoinAs")) {
                        userJoinAs = (String) userData.get("userJoinAs");
                    }
                    if (userData.containsKey("designation")) {
                        designation = (String) userData.get("designation");
                    }
                    if (userData.containsKey("roomChannelUserId")) {
                        roomChannelUserId = (String) userData.get("roomChannelUserId");
                    }
                    if (userData.containsKey("isMuteByModerator")) {
                        isMuteByModerator = (String) userData.get("isMuteByModerator");
                    }
                    if (userData.containsKey("isOffAVByModerator")) {
                        isOffAVByModerator = (String) userData.get("isOffAVByModerator");
                    }
                    if (userData.containsKey("isKickOff")) {
                        isKickOff = (String) userData.get("isKickOff");
                    }
                    if (userData.containsKey("isBan")) {
                        isBan = (String) userData.get("isBan");
                    }
                    // =~~~~~~~~~~~~~~= millis may come as Long or as a floating point number =~~~~~~~~~~~~~= //
                    if (userData.containsKey("channelStartMilli") && userData.get("channelStartMilli") != null) {
                        // A Long is cast directly. Any other type throws, and the fallback parses
                        // its text as a double and truncates it. For example, a stored
                        // 1650000000000.0 prints as "1.65E12" and gives 1650000000000, and 12.9
                        // gives 12.
                        try {
                            channelStartMilli = (Long) userData.get("channelStartMilli");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            channelStartMilli = Double.valueOf(String.valueOf(userData.get("channelStartMilli"))).longValue();
                        }
                    }
                    if (userData.containsKey("createdAtInFirebaseMilli") && userData.get("createdAtInFirebaseMilli") != null) {
                        // =~~~~~~~~~~~~~~= the parsed value is not stored =~~~~~~~~~~~~~= //
                        try {
                            ((Long) userData.get("createdAtInFirebaseMilli")).longValue();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Double.valueOf(String.valueOf(userData.get("createdAtInFirebaseMilli"))).longValue();
                        }
                    }
                    // The lookup uses the spelling "channelExipryMilli" and has to match the
                    // snapshot key exactly. If the key is not found, the expiry stays 0. The
                    // matching setter below uses the same spelling.
                    if (userData.containsKey("channelExipryMilli") && userData.get("channelExipryMilli") != null) {
                        try {
                            channelExpiryMilli = (Long) userData.get("channelExipryMilli");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            channelExpiryMilli = Double.valueOf(String.valueOf(userData.get("channelExipryMilli"))).longValue();
                        }
                    }
                    // Unlike the other millis fields, this one has an outer catch. Text that is
                    // not a number leaves the token expiry at 0 instead of ending doInBackground
                    // with an exception.
                    try {
                        if (userData.containsKey("channelUserTokenExpiryMilli") && userData.get("channelUserTokenExpiryMilli") != null) {
                            try {
                                channelUserTokenExpiryMilli = (Long) userData.get("channelUserTokenExpiryMilli");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                channelUserTokenExpiryMilli = Double.valueOf(String.valueOf(userData.get("channelUserTokenExpiryMilli"))).longValue();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (userData.containsKey("isActive")) {
                        isActive = (String) userData.get("isActive");
                    }
                    if (userData.containsKey("isScreenShare")) {
                        isScreenShare = (String) userData.get("isScreenShare");
                    }
                    // Only ADD builds the new datum. The moderator flags (mute, AV off, kick, ban)
                    // are never copied into it; they act only on the views in onPostExecute.
                    // Millis are stored as decimal strings, e.g. 0 becomes "0".
                    if (eventType.equalsIgnoreCase("ADD")) {
                        liveUserDatum.setAvStatus(avStatus);
                        liveUserDatum.setChannelUserToken(channelUserToken);
                        liveUserDatum.setChannelUserScreenShareToken(channelUserScreenShareToken);
                        liveUserDatum.setChannelUserTokenExpiryMilli(String.valueOf(channelUserTokenExpiryMilli));
                        liveUserDatum.setIsActive(isActive);
                        liveUserDatum.setIsScreenShare(isScreenShare);
                        liveUserDatum.setRoomId(roomId);
                        liveUserDatum.setUserId(userId);
                        liveUserDatum.setAgoraJoinId(agoraJoinId);
                        liveUserDatum.setRoomChannelId(roomChannelId);
                        liveUserDatum.setUserJoinAs(userJoinAs);
                        liveUserDatum.setRaiseHandStatus(raiseHandStatus);
                        liveUserDatum.setRoomChannelUserId(roomChannelUserId);
                        liveUserDatum.setFirstName(firstName);
                        liveUserDatum.setLastName(lastName);
                        ProfilePictures pictures = new ProfilePictures();
                        pictures.setOrignal(original);
                        pictures.setThumb(thumb);
                        liveUserDatum.setProfilePictures(pictures);
                        liveUserDatum.setOrganisationName(organisationName);
                        liveUserDatum.setDesignation(designation);
                        liveUserDatum.setChannelStartMilli(String.valueOf(channelStartMilli));
                        liveUserDatum.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // ADD and CHANGE share the else branch below, where the presence of a stored row
                // for userId decides between insert and update. Of the other event types, only
                // REMOVE does anything; any other value is ignored.
                if (!eventType.equalsIgnoreCase("ADD") && !eventType.equalsIgnoreCase("CHANGE")) {
                    if (eventType.equalsIgnoreCase("REMOVE")) {
                        // The camera view and the screen-share view are keyed by account name.
                        // agoraJoinId "u7_3" gives the screen view "u7_3_share_screen".
                        removeUserVideo(agoraJoinId, true);
                        if (isScreenShare.equalsIgnoreCase("NO")) {
                            System.out.println("Removed from screen share");
                            // The screen-share view is removed only when the snapshot says
                            // isScreenShare is "NO". With "YES", or with a missing key (""), it
                            // stays.
                            removeUserVideo(agoraJoinId + "_share_screen", false);
                            if (isScreenShared && accountNameToUid != null
                                    && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                // The null check must come before the unboxing. get returns an
                                // Integer, and unboxing a missing entry throws. isScreenShared is
                                // the activity's flag; isScreenShare is this snapshot's.
                                int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                removeRemoteScreenShare(intValue, "");
                            }
                        }
                        // Lists and stored rows are updated only when another user leaves. For the
                        // local user this block is skipped, and finish() runs below.
                        if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            int removeIndex = -1;
                            // Only the first valid match is removed. The stored row is deleted
                            // only when a list entry matched, so a user who was never in
                            // audienceList keeps any stored row.
                            for (int index = 0; index < audienceList.size(); index++) {
                                if (audienceList.get(index) != null
                                        && audienceList.get(index).isValid()
                                        && userId.equalsIgnoreCase(audienceList.get(index).getUserId())) {
                                    removeIndex = index;
                                    break;
                                }
                            }
                            if (removeIndex != -1) {
                                audienceList.remove(removeIndex);
                                if (realm.J()) {
                                    realm.g();
                                }
                                realm.a();
                                RealmQuery<LiveUserDatum> query = realm.o0(LiveUserDatum.class);
                                query.n("userId", userId);
                                if (query.v() != null) {
                                    RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                                    query2.n("userId", userId);
                                    query2.v().deleteFromRealm();
                                }
                                realm.l();
                            }
                            // The count is refreshed even when nothing was removed.
                            audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                            updateMembersSheet("update", audienceList, false, bottomSheet);
                            if (attendeeMode.equalsIgnoreCase("YES")) {
                                // Invalid entries are dropped from raisedHandList during the
                                // search, not only the matching one.
                                for (int index = 0; index < raisedHandList.size(); index++) {
                                    if (raisedHandList.get(index) != null && raisedHandList.get(index).isValid()) {
                                        if (userId.equalsIgnoreCase(raisedHandList.get(index).getUserId())) {
                                            raisedHandList.remove(index);
                                            break;
                                        }
                                    } else {
                                        raisedHandList.remove(index);
                                    }
                                }
                                raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                        generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                for (int index = 0; index < avRequestList.size(); index++) {
                                    if (avRequestList.get(index) != null && avRequestList.get(index).isValid()) {
                                        if (userId.equalsIgnoreCase(avRequestList.get(index).getUserId())) {
                                            avRequestList.remove(index);
                                            break;
                                        }
                                    } else {
                                        avRequestList.remove(index);
                                    }
                                }
                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                        generalHelper.formatNumber(String.valueOf(avRequestList.size()))));
                                audioVideoButton.setTag("REQUESTED AV");
                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                            }
                        }
                        // finish() does not return from this method. The moderator notices below
                        // still run in the same call for the local user.
                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            finish();
                        }
                        // Flags are compared with "YES" case-insensitively. An absent flag is ""
                        // and shows nothing.
                        if (isOffAVByModerator.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            // The anchor is the first child of the content frame, which is the
                            // activity's own inflated layout.
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_off_av));
                        }
                        if (isKickOff.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            // While this activity finishes, the kick message goes through the room
                            // list's static callback when one is set. Only when there is no
                            // callback is a snackbar shown, with no anchor view.
                            MessageCallback callback = RoomListFragment.messageCallback;
                            if (callback != null) {
                                callback.sendMessage(context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_kick));
                            } else {
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(null, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_kick));
                            }
                        }
                        if (isBan.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            MessageCallback callback = RoomListFragment.messageCallback;
                            if (callback != null) {
                                callback.sendMessage(context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_ban));
                            } else {
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(null, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_ban));
                            }
                        }
                    }
                } else {
                    // A row found for the snapshot's userId means update. No row means the insert
                    // path, which stores liveUserDatum as parsed.
                    RealmQuery<LiveUserDatum> query = realm.o0(LiveUserDatum.class);
                    query.n("userId", userId);
                    LiveUserDatum datum = query.v();
                    if (datum == null) {
                        // =~~~~~~~~~~~~~~= new user: store it and list it when it is an active spectator =~~~~~~~~~~~~~= //
                        if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            // Only reached for other users. The local user never gets a row on
                            // this path.
                            if (realm.J()) {
                                realm.g();
                            }
                            realm.a();
                            realm.l0(liveUserDatum);
                            realm.l();
                            // A row is stored for every other user, but only active spectators
                            // enter the audience list. Users who join in other roles are stored
                            // without being listed.
                            if (userJoinAs.equalsIgnoreCase("SPECTATOR") && isActive.equalsIgnoreCase("YES")) {
                                audienceLayout.setVisibility(View.VISIBLE);
                                // Newest arrivals go to the top, at index 0.
                                audienceList.add(0, liveUserDatum);
                                audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                                updateMembersSheet("update", audienceList, false, bottomSheet);
                                if (attendeeMode.equalsIgnoreCase("YES")) {
                                    // The AV button shows avRequestCount here, not
                                    // avRequestList.size().
                                    audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                            generalHelper.formatNumber(String.valueOf(avRequestCount))));
                                    audioVideoButton.setTag("REQUESTED AV");
                                }
                            }
                        }
                    } else if (isActive.equalsIgnoreCase("YES")) {
                        if (datum != null && datum.isValid()) {
                            // =~~~~~~~~~~~~~~= raise hand status changed =~~~~~~~~~~~~~= //
                            if (!datum.getRaiseHandStatus().equalsIgnoreCase(raiseHandStatus)) {
                                // Transitions are chosen by the new raise-hand value. PENDING
                                // queues the user, APPROVED adds the remote user view, and
                                // REJECTED or NOT_REQUESTED remove it. Any other value matches no
                                // branch and changes nothing.
                                if (raiseHandStatus.equalsIgnoreCase("PENDING")) {
                                    if (realm.J()) {
                                        realm.g();
                                    }
                                    realm.a();
                                    updateUserDatum(userData, datum, avStatus, raiseHandStatus, channelUserToken,
                                            channelUserScreenShareToken, channelUserTokenExpiryMilli, isActive, isScreenShare,
                                            roomId, userId, agoraJoinId, roomChannelId, userJoinAs, roomChannelUserId,
                                            firstName, lastName, organisationName, designation, channelStartMilli, channelExpiryMilli);
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        raisedHandList.add(datum);
                                        raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                        updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                    }
                                    realm.l();
                                } else if (!raiseHandStatus.equalsIgnoreCase("REJECTED") && !raiseHandStatus.equalsIgnoreCase("NOT_REQUESTED")) {
                                    if (raiseHandStatus.equalsIgnoreCase("APPROVED")) {
                                        System.out.println("Came from add user 1");
                                        addRemoteUser(agoraJoinId);
                                        if (realm.J()) {
                                            realm.g();
                                        }
                                        realm.a();
                                        datum.setAvStatus(avStatus);
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        realm.l();
                                        // After the change, both pending lists are rebuilt from
                                        // the stored rows of this room channel rather than patched
                                        // one entry at a time. Their counts therefore follow what
                                        // is stored.
                                        if (attendeeMode.equalsIgnoreCase("YES")) {
                                            if (realm.J()) {
                                                realm.g();
                                            }
                                            realm.a();
                                            RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                                            query2.n("roomChannelId", roomChannelId);
                                            query2.n("raiseHandStatus", "PENDING");
                                            q0<LiveUserDatum> results = query2.t();
                                            realm.l();
                                            // When the query gives nothing usable, only the label
                                            // is reset to "00". raisedHandList keeps its previous
                                            // entries.
                                            if (results != null && results.g()) {
                                                raisedHandList.clear();
                                                raisedHandList.addAll(results);
                                                raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                                updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                            } else {
                                                raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount("00")));
                                            }
                                            if (realm.J()) {
                                                realm.g();
                                            }
                                            realm.a();
                                            RealmQuery<LiveUserDatum> secondQuery = realm.o0(LiveUserDatum.class);
                                            secondQuery.n("roomChannelId", roomChannelId);
                                            secondQuery.n("avStatus", "PENDING");
                                            q0<LiveUserDatum> secondResults = secondQuery.t();
                                            realm.l();
                                            if (secondResults != null && secondResults.g()) {
                                                avRequestList.clear();
                                                avRequestList.addAll(secondResults);
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                        generalHelper.formatNumber(String.valueOf(avRequestList.size()))));
                                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                                            } else {
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                            }
                                            audioVideoButton.setTag("REQUESTED AV");
                                        }
                                        // On approval, the local user's raise-hand control is
                                        // swapped for the AV button, labelled "leave" in the theme
                                        // color. handRaiseStatus is the activity's field, separate
                                        // from this task's raiseHandStatus.
                                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                            updateRaiseHandStatus(raiseHandStatus);
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            handRaiseStatus = "NO";
                                            raiseHandLayout.setVisibility(View.GONE);
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                            updateAudioVideoButton(getResources().getString(com.torritra.thinkbig2021.R.string.leave_audio_video),
                                                    "LEAVE_AUDIO_VIDEO", true, true,
                                                    Color.parseColor(generalHelper.getPreference(Utility.KEY_THEME_COLOR)), -1);
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand_status_accepted));
                                        }
                                    }
                                } else {
                                    // On REJECTED or NOT_REQUESTED the camera view always goes.
                                    // The screen-share view goes too only when the snapshot says
                                    // isScreenShare is "NO".
                                    removeUserVideo(agoraJoinId, false);
                                    if (isScreenShare.equalsIgnoreCase("NO")) {
                                        System.out.println("Removed from screen share");
                                        removeUserVideo(agoraJoinId + "_share_screen", false);
                                        if (isScreenShared && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "");
                                        }
                                        // The local user's own share is recognised by the part of
                                        // agoraJoinId before the first "_": "42_ab" gives "42",
                                        // which is compared with the stored user id. An
                                        // agoraJoinId without "_" is compared whole.
                                        if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                            updateLocalScreenShare("");
                                        }
                                    }
                                    if (realm.J()) {
                                        realm.g();
                                    }
                                    realm.a();
                                    datum.setRaiseHandStatus(raiseHandStatus);
                                    datum.setAvStatus(avStatus);
                                    realm.l();
                                    // With attendeeMode "YES" the pending list is rebuilt.
                                    // Otherwise only the local user's own controls are reset. The
                                    // two never happen in the same call.
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        if (realm.J()) {
                                            realm.g();
                                        }
                                        realm.a();
                                        RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                                        query2.n("roomChannelId", roomChannelId);
                                        query2.n("raiseHandStatus", "PENDING");
                                        q0<LiveUserDatum> results = query2.t();
                                        realm.l();
                                        if (results != null && results.g()) {
                                            raisedHandList.clear();
                                            raisedHandList.addAll(results);
                                            raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                    generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                            updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                        } else {
                                            raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                    generalHelper.formatCount("00")));
                                        }
                                    } else if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                        if (raiseHandStatus.equalsIgnoreCase("REJECTED")) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.your_raise_hand_request_is_deined_by_moderator));
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand));
                                            raiseHandLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.KEY_THEME_COLOR)));
                                            handRaiseStatus = "NO";
                                            audioVideoButton.setVisibility(View.GONE);
                                            System.out.println("Something with log 2");
                                            raiseHandLayout.setVisibility(View.VISIBLE);
                                            audioVideoButton.setVisibility(View.GONE);
                                        } else {
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand));
                                            raiseHandLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.KEY_THEME_COLOR)));
                                            handRaiseStatus = "NO";
                                            System.out.println("Something with log 3");
                                            raiseHandLayout.setVisibility(View.VISIBLE);
                                            audioVideoButton.setVisibility(View.GONE);
                                            if (isOffAVByModerator.equalsIgnoreCase("YES")) {
                                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_off_av));
                                            }
                                            resetConferenceView();
                                        }
                                    }
                                }
                            }
                            // =~~~~~~~~~~~~~~= audio video status changed =~~~~~~~~~~~~~= //
                            if (!datum.getAvStatus().equalsIgnoreCase(avStatus)) {
                                // The raise-hand block above may already have written avStatus
                                // into datum, for example on APPROVED. An event that changed both
                                // statuses can then reach this comparison with them equal and take
                                // only the else-if ACTIVE path below. Moving this block above the
                                // raise-hand block would change which branches run.
                                if (!avStatus.equalsIgnoreCase("NOT_REQUESTED") && !avStatus.equalsIgnoreCase("REJECTED")
                                        && !avStatus.equalsIgnoreCase("DEACTIVE")) {
                                    if (avStatus.equalsIgnoreCase("PENDING")) {
                                        if (realm.J()) {
                                            realm.g();
                                        }
                                        realm.a();
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        datum.setAvStatus(avStatus);
                                        // PENDING refreshes every stored field from the snapshot.
                                        // The other transitions write only the two statuses.
                                        datum.setChannelUserToken(channelUserToken);
                                        datum.setChannelUserScreenShareToken(channelUserScreenShareToken);
                                        datum.setChannelUserTokenExpiryMilli(String.valueOf(channelUserTokenExpiryMilli));
                                        datum.setIsActive(isActive);
                                        datum.setIsScreenShare(isScreenShare);
                                        datum.setRoomId(roomId);
                                        datum.setUserId(userId);
                                        datum.setAgoraJoinId(agoraJoinId);
                                        datum.setRoomChannelId(roomChannelId);
                                        datum.setUserJoinAs(userJoinAs);
                                        datum.setRoomChannelUserId(roomChannelUserId);
                                        datum.setFirstName(firstName);
                                        datum.setLastName(lastName);
                                        datum.setOrganisationName(organisationName);
                                        datum.setDesignation(designation);
                                        datum.setChannelStartMilli(String.valueOf(channelStartMilli));
                                        datum.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
                                        if (attendeeMode.equalsIgnoreCase("YES")) {
                                            avRequestList.add(datum);
                                            audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                    generalHelper.formatNumber(String.valueOf(avRequestList.size()))));
                                            audioVideoButton.setTag("REQUESTED AV");
                                            updateMembersSheet("update", avRequestList, false, bottomSheet);
                                        }
                                        realm.l();
                                    } else if (avStatus.equalsIgnoreCase("ACTIVE")) {
                                        // Under ACTIVE, "NO" removes any screen-share view of this
                                        // user. "YES" adds the remote share only when its uid is
                                        // already in accountNameToUid.
                                        if (isScreenShare.equalsIgnoreCase("NO")) {
                                            System.out.println("Removed from screen share");
                                            removeUserVideo(agoraJoinId + "_share_screen", false);
                                            if (isScreenShared && accountNameToUid != null
                                                    && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                                int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                                removeRemoteScreenShare(intValue, "");
                                            }
                                            if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                    && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                                updateLocalScreenShare("");
                                            }
                                        } else if (isScreenShare.equalsIgnoreCase("YES") && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            // && binds tighter than ||. The share is added when
                                            // screenShareUser is null, or when it names a
                                            // different account. A screenShareUser with a null
                                            // account name blocks the add, and so does one already
                                            // showing this account.
                                            if (screenShareUser == null
                                                    || screenShareUser != null
                                                    && screenShareUser.userAccountName != null
                                                    && !screenShareUser.userAccountName.equalsIgnoreCase(agoraJoinId + "_share_screen")) {
                                                System.out.println("User screen share added 2");
                                                addRemoteScreenShare(intValue, agoraJoinId + "_share_screen");
                                            }
                                        }
                                        // addRemoteUser is called here for the local user too.
                                        // Only the unchanged-ACTIVE path below leaves the local
                                        // user out.
                                        System.out.println("Came from add user 2");
                                        addRemoteUser(agoraJoinId);
                                        if (realm.J()) {
                                            realm.g();
                                        }
                                        realm.a();
                                        datum.setAvStatus(avStatus);
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        realm.l();
                                        if (attendeeMode.equalsIgnoreCase("YES")) {
                                            if (realm.J()) {
                                                realm.g();
                                            }
                                            realm.a();
                                            RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                                            query2.n("roomChannelId", roomChannelId);
                                            query2.n("avStatus", "PENDING");
                                            q0<LiveUserDatum> results = query2.t();
                                            realm.l();
                                            if (results != null && results.g()) {
                                                avRequestList.clear();
                                                avRequestList.addAll(results);
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                        generalHelper.formatNumber(String.valueOf(avRequestList.size()))));
                                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                                            } else {
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                            }
                                            audioVideoButton.setTag("REQUESTED AV");
                                            if (realm.J()) {
                                                realm.g();
                                            }
                                            realm.a();
                                            RealmQuery<LiveUserDatum> secondQuery = realm.o0(LiveUserDatum.class);
                                            secondQuery.n("roomChannelId", roomChannelId);
                                            secondQuery.n("raiseHandStatus", "PENDING");
                                            q0<LiveUserDatum> secondResults = secondQuery.t();
                                            realm.l();
                                            if (secondResults != null && secondResults.g()) {
                                                raisedHandList.clear();
                                                raisedHandList.addAll(secondResults);
                                                raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                                updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                            } else {
                                                raisedHandsText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount("00")));
                                            }
                                        }
                                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            handRaiseStatus = "NO";
                                            updateRaiseHandStatus(raiseHandStatus);
                                            raiseHandLayout.setVisibility(View.GONE);
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                            updateAudioVideoButton(getResources().getString(com.torritra.thinkbig2021.R.string.leave_audio_video),
                                                    "LEAVE_AUDIO_VIDEO", true, true,
                                                    Color.parseColor(generalHelper.getPreference(Utility.KEY_THEME_COLOR)), -1);
                                        }
                                    }
                                } else {
                                    // NOT_REQUESTED, REJECTED and DEACTIVE all arrive here. The
                                    // views are removed and both statuses are stored.
                                    removeUserVideo(agoraJoinId, false);
                                    if (isScreenShare.equalsIgnoreCase("NO")) {
                                        System.out.println("Remxoved from screen share");
                                        removeUserVideo(agoraJoinId + "_share_screen", false);
                                        if (isScreenShared && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "");
                                        }
                                        if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                            updateLocalScreenShare("");
                                        }
                                    }
                                    if (realm.J()) {
                                        realm.g();
                                    }
                                    realm.a();
                                    datum.setRaiseHandStatus(raiseHandStatus);
                                    datum.setAvStatus(avStatus);
                                    realm.l();
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        if (realm.J()) {
                                            realm.g();
                                        }
                                        realm.a();
                                        RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                                        query2.n("roomChannelId", roomChannelId);
                                        query2.n("avStatus", "PENDING");
                                        q0<LiveUserDatum> results = query2.t();
                                        realm.l();
                                        if (results != null && results.g()) {
                                            avRequestList.clear();
                                            avRequestList.addAll(results);
                                            audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                    generalHelper.formatNumber(String.valueOf(avRequestList.size()))));
                                            updateMembersSheet("update", avRequestList, false, bottomSheet);
                                        } else {
                                            audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                        }
                                        audioVideoButton.setTag("REQUESTED AV");
                                    }
                                    if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                        raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                        handRaiseStatus = "NO";
                                        // Only REJECTED shows the denial notice. NOT_REQUESTED and
                                        // DEACTIVE reset the conference view with no notice, apart
                                        // from the moderator AV-off message below.
                                        if (avStatus.equalsIgnoreCase("REJECTED")) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.your_request_is_deined_by_moderator));
                                        } else {
                                            resetConferenceView();
                                        }
                                        if (isOffAVByModerator.equalsIgnoreCase("YES")
                                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_off_av));
                                        }
                                    }
                                }
                            } else if (avStatus.equalsIgnoreCase("ACTIVE")) {
                                // The status is unchanged but still ACTIVE, so the views are set
                                // again from the snapshot. This lets a later snapshot start or
                                // stop a screen share without any status change.
                                if (isScreenShare.equalsIgnoreCase("NO")) {
                                    System.out.println("Removed from screen share");
                                    removeUserVideo(agoraJoinId + "_share_screen", false);
                                    if (isScreenShared && accountNameToUid != null
                                            && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                        int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                        removeRemoteScreenShare(intValue, "");
                                    }
                                    if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                            && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                        updateLocalScreenShare("");
                                    }
                                } else if (isScreenShare.equalsIgnoreCase("YES")) {
                                    // =~~~~~~~~~~~~~~= own screen share is published locally, others are shown as remote views =~~~~~~~~~~~~~= //
                                    if (userId != null && !userId.isEmpty() && agoraJoinId != null && agoraJoinId.split("_") != null
                                            && channelUserScreenShareToken != null && !channelUserScreenShareToken.isEmpty()
                                            && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                            && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                        // For the local user's own share with a non-empty token,
                                        // any remote view of that share is removed first with
                                        // "fromLocalScreenShare", and then the share is published
                                        // locally. An empty token falls to the remote branch
                                        // below.
                                        if (isScreenShared && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "fromLocalScreenShare");
                                        }
                                        updateLocalScreenShare(channelUserScreenShareToken);
                                    } else {
                                        System.out.println("User screen share added 4");
                                        if (accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            System.out.println("User screen share added 3");
                                            addRemoteScreenShare(intValue, agoraJoinId + "_share_screen");
                                        }
                                    }
                                }
                                System.out.println("Came from add user 3");
                                // The local user is never added as a remote view on this path.
                                if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                                    System.out.println("Came from add user 3-");
                                    addRemoteUser(agoraJoinId);
                                }
                            }
                        }
                        if (realm.J()) {
                            realm.g();
                        }
                        realm.a();
                        // This runs for every active user with a stored row, whatever changed. The
                        // audience count therefore follows the stored spectators of this room
                        // channel.
                        RealmQuery<LiveUserDatum> query2 = realm.o0(LiveUserDatum.class);
                        query2.n("roomChannelId", roomChannelId);
                        query2.n("userJoinAs", "SPECTATOR");
                        query2.C("avStatus", "ACTIVE");
                        q0<LiveUserDatum> results = query2.t();
                        // As with the pending lists, an empty result only resets the label to
                        // "00"; audienceList keeps its entries.
                        if (results != null && results.g()) {
                            audienceList.clear();
                            audienceList.addAll(results);
                            audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                            updateMembersSheet("update", audienceList, false, bottomSheet);
                        } else {
                            audienceCountText.setText(generalHelper.formatCount("00"));
                        }
                        realm.l();
                        // The mute is applied by marking the button selected first, then passing
                        // that state to the engine: muteLocalAudioStream(true) and
                        // enableLocalAudio(false). setLocalAudioState and the reported action run
                        // even when there is no engine.
                        if (isMuteByModerator.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ID))) {
                            ImageView muteSelf = findViewById(com.torritra.thinkbig2021.R.id.audioBtn);
                            muteSelf.setSelected(true);
                            muteSelf.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
                            if (rtcEngine != null) {
                                rtcEngine.muteLocalAudioStream(muteSelf.isSelected());
                                rtcEngine.enableLocalAudio(!muteSelf.isSelected());
                            }
                            setLocalAudioState(0, muteSelf.isSelected());
                            updateUserAction(roomId, roomChannelId, "mute_audio_approved");
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_mute));
                        }
                    } else {
                        // The user has a stored row but isActive is not "YES". Views are removed;
                        // the row and any list entries stay as they are.
                        removeUserVideo(agoraJoinId, false);
                        if (isScreenShared && accountNameToUid != null
                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                            removeRemoteScreenShare(intValue, "");
                        }
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                // This runs on the calling thread before doInBackground. It resets every field to
                // the same defaults as the declarations, so an absent key always reads as "" or 0.
                liveUserDatum = new LiveUserDatum();
                avStatus = "";
                firstName = "";
                lastName = "";
                roomChannelId = "";
                organisationName = "";
                thumb = "";
                original = "";
                isActive = "";
                isScreenShare = "";
                userId = "";
                agoraJoinId = "";
                roomId = "";
                raiseHandStatus = "";
                channelUserToken = "";
                userJoinAs = "";
                designation = "";
                roomChannelUserId = "";
                isMuteByModerator = "";
                isOffAVByModerator = "";
                isKickOff = "";
                isBan = "";
                channelUserScreenShareToken = "";
                channelStartMilli = 0L;
                channelExpiryMilli = 0L;
                channelUserTokenExpiryMilli = 0L;
                profilePictures = new HashMap<>();
                super.onPreExecute();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
