package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.e_2;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.StateCallManager;
import com.torritra.media.screenshare.ScreenShareService;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.JsonResultCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Breakout room call screen. It tracks the room's audience, raised hands and AV requests from
 * stored LiveUserDatum rows and drives the call controls from the current user's status.
 */
public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    // Core UI Components
    private TextView moderatorLabel, callStatusText, raiseHandText;
    private ImageView audioVideoIcon, raiseHandIcon;
    private RelativeLayout bottomBar;
    private LinearLayout audioControlsLayout;
    private RelativeLayout callOverlay;
    LinearLayout channelLayout, linVideoList;
    private LinearLayout avControlsLayout;
    private ProgressBar progressBar;
    private TextView audienceCountText;
    private TextView audioVideoButton;

    // Core Data
    private e_2 roomReference;
    private ChildEventListener childEventListener;
    private Realm realm;
    private LiveUserDatum currentUserDatum;
    private RtcEngine rtcEngine;
    private StateCallManager apiClient;
    private GeneralHelper generalHelper;

    // Room Data
    private String meetingId = "", roomId = "", roomChannelId = "",
            // "YES" when the current user moderates the room
            attendeeMode = "NO", audioVideoPermission = "", actionType = "", accountName = "",
            joinAs = "", channelName = "";

    private Fragment chatFragment = null;

    private RealmList<LiveUserDatum> audienceList = new RealmList<>();
    private RealmList<LiveUserDatum> hostsLiveData = new RealmList<>();
    private RealmList<LiveUserDatum> attendeesLiveData = new RealmList<>();
    private long serverTimeMillis = 0L;
    private String lastRequestedUser = "";

    private List<UsersChatList> chatUsers = new ArrayList<>();
    /**
     * Uid-to-account-name map and its reverse, kept in step by updateUserMapping.
     */
    public HashMap<Integer, String> accountNamesByUid = new HashMap<>();
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();

    private String agoraToken2 = "";
    private String roomId2 = "";
    /**
     * These counts are kept as strings and parsed as ints where they are compared.
     */
    private String maxAttendeeCount = "";
    private String activeAVCount = "0";
    private int avRequestCount = 0;

    private Handler handler;
    private Runnable hideControlsRunnable;
    private Animation fadeInAnimation, callControlsAnimation;

    private Activity activity;
    private Context context;

    private ScreenShareService screenShareManager;

    /**
     * Keeps accountNamesByUid and accountNameToUid as two directions of one mapping. The
     * "onUserJoined" event only renames the matching chatUsers entry and leaves both maps
     * untouched. The work runs on an AsyncTask background thread, and event must not be null
     * because equals is called on it.
     */
    public void updateUserMapping(final int uid, final String accountName, final String event) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Only the first chatUsers entry with this uid is renamed; later duplicates keep
                // their old name.
                if (event.equals("onUserJoined")) {
                    if (chatUsers != null && chatUsers.size() > 0) {
                        for (UsersChatList userObj : chatUsers) {
                            if (userObj != null && userObj.uid == uid) {
                                userObj.userAccountName = accountName;
                                break;
                            }
                        }

                    }
                } else {
                    System.out.println("User id to update = " + accountName);
                    // With both maps empty, there is nothing to reconcile, so the first pair
                    // simply seeds them.
                    if (accountNamesByUid != null && accountNamesByUid.isEmpty() && accountNameToUid != null && accountNameToUid.isEmpty()) {
                        accountNamesByUid.put(uid, accountName);
                        accountNameToUid.put(accountName, uid);
                    } else {

                        // When this account name is already known under an older uid, the name is
                        // repointed to the new uid and the old uid's entry is moved across. For
                        // example, if "a" was 5 and now arrives as 9, the maps end as a→9 and 9→a,
                        // and 5 is dropped.
                        if (accountNameToUid != null
                                && !accountNameToUid.isEmpty()
                                && accountNameToUid.containsKey(accountName)) {

                            int userUId = accountNameToUid.get(accountName);
                            accountNameToUid.put(accountName, uid);

                            if (accountNamesByUid != null && !accountNamesByUid.isEmpty() && accountNamesByUid.containsKey(userUId)) {
                                accountNamesByUid.remove(userUId);
                                accountNamesByUid.put(uid, accountName);
                            }
                        } else {
                            accountNameToUid.put(accountName, uid);
                        }

                        // A second pass from the uid side keeps both maps consistent. If uid 9
                        // previously held "b" and now carries "a", 9 is set to "a" and "b" is
                        // removed from the reverse map.
                        if (accountNamesByUid == null
                                || accountNamesByUid.isEmpty()
                                || !accountNamesByUid.containsKey(uid)) {
                            accountNamesByUid.put(uid, accountName);
                        } else {

                            String accountNameToRemove = accountNamesByUid.get(uid);
                            accountNamesByUid.put(uid, accountName);

                            if (accountNameToUid != null && !accountNameToUid.isEmpty() && accountNameToUid.containsKey(accountNameToRemove)) {
                                accountNameToUid.remove(accountNameToRemove);
                                accountNameToUid.put(accountName, uid);
                            }
                        }
                    }
                }

                return null;
            }
        }.execute();


    }

    /**
     * Builds the listener only when none exists. Added, changed and removed children are passed on
     * as "ADD", "CHANGE" and "REMOVE"; moved children are ignored.
     */
    public void ensureChildListener() {
        if (childEventListener == null) {
            childEventListener = new ChildEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    System.out.println("Something with child error - " + databaseError.g());
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    System.out.println("Something with child changed - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.c();
                    dispatchUserUpdate(userMap, "CHANGE");
                }

                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    System.out.println("Something with child added - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.c();
                    dispatchUserUpdate(userMap, "ADD");
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                    System.out.println("Something with child removed - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.c();
                    dispatchUserUpdate(userMap, "REMOVE");
                }
            };

        }
    }

    /**
     * Rebuilds room state after creation or recreation. A saved value is taken only when its key
     * is present and non-empty; otherwise the field keeps its default. "isModerator" fills
     * attendeeMode, and "joinPermission" fills channelName.
     */
    public void restoreRoomState(Bundle savedInstanceState) {
        // roomId2 is set before anything else, because the preference cache and every query below
        // read it.
        roomId2 = roomId;
        if (savedInstanceState != null) {

            if (savedInstanceState.get("roomChannelId") != null && !savedInstanceState.getString("roomChannelId").isEmpty()) {
                roomChannelId = savedInstanceState.getString("roomChannelId");
                if (channelLayout.getVisibility() == View.GONE) {
                    channelLayout.setVisibility(View.VISIBLE);
                }
            }

            if (savedInstanceState.get("isModerator") != null && !savedInstanceState.getString("isModerator").isEmpty()) {
                attendeeMode = savedInstanceState.getString("isModerator");
            }
            if (savedInstanceState.get("apiCurrentMilli") != null && !savedInstanceState.getString("apiCurrentMilli").isEmpty()) {
                // Long.parseLong throws NumberFormatException when the saved value is not numeric.
                serverTimeMillis = Long.parseLong(savedInstanceState.getString("apiCurrentMilli"));
            }
            if (savedInstanceState.get("token") != null && !savedInstanceState.getString("token").isEmpty()) {
                agoraToken2 = savedInstanceState.getString("token");
            }

            if (savedInstanceState.get("shareAVPermission") != null && !savedInstanceState.getString("shareAVPermission").isEmpty()) {
                audioVideoPermission = savedInstanceState.getString("shareAVPermission");
            }
            if (savedInstanceState.get("joinPermission") != null && !savedInstanceState.getString("joinPermission").isEmpty()) {
                channelName = savedInstanceState.getString("joinPermission");
            }

            if (savedInstanceState.get("activeAVCount") != null && !savedInstanceState.getString("activeAVCount").isEmpty()) {
                activeAVCount = savedInstanceState.getString("activeAVCount");
            }
        }

        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // Marks the user as being in a breakout room rather than on stage, and caches the room and
        // channel ids for later lookups.
        generalHelper.putBoolean(Utility.PREF_STAGE_JOINED, false);

        generalHelper.putBoolean(Utility.PREF_BREAKOUT_JOINED, true);

        //Cache the room id
        generalHelper.putString(Utility.PREF_BREAKOUT_ROOM_ID, roomId2);
        //Put room channel id in cache to fetch it whenever needed
        generalHelper.putString(Utility.PREF_BREAKOUT_CHANNEL_ID, roomChannelId);

        //Populate list with audience members on launch
        if (realm.J()) {
            realm.g();
        }
        realm.a();
        RealmQuery<LiveUserDatum> query = realm.where(LiveUserDatum.class);
        query.n("roomChannelId", roomChannelId);
        query.n("roomId", roomId2);
        query.n("userJoinAs", "SPECTATOR");
        query.C("avStatus", "ACTIVE");
        RealmResults<LiveUserDatum> userResults = query.t();
        realm.l();
        if (userResults != null && userResults.g()) {
            audienceList.addAll(userResults);
        }

        linVideoList.setVisibility(View.VISIBLE);
        if (audienceList != null && !audienceList.isEmpty()) {
            audienceCountText.setText(generalHelper.formatNumber(String.valueOf(audienceList.size())));
        } else {
            // An empty audience shows "00" instead of "0".
            audienceCountText.setText(generalHelper.formatNumber("00"));
        }

        //Look up the current user's entry in this room
        if (realm.J()) {
            realm.g();
        }
        realm.a();
        RealmQuery<LiveUserDatum> query5 = realm.where(LiveUserDatum.class);
        query5.n("roomId", roomId2);
        // The current user's row is matched by room and by the cached user id.
        query5.n("userId", generalHelper.getString(Utility.PREF_USER_ID));
        currentUserDatum = (LiveUserDatum) query5.v();
        realm.l();
        if (currentUserDatum != null && currentUserDatum.isValid()) {
            if (currentUserDatum.getUserJoinAs() != null) {
                lastRequestedUser = currentUserDatum.getUserJoinAs();
            }
            // Moderators never get the icon from their own raise-hand status. Statuses other than
            // the four listed leave the icon unchanged.
            if (currentUserDatum.getRaiseHandStatus() != null && !attendeeMode.equalsIgnoreCase("YES")) { //Raise hand icon follows the current user's request unless they moderate
                if (currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("NOT_REQUESTED") || currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("REJECTED")) {
                    raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand));
                } else if (currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("PENDING") || currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("ACCEPTED")) {
                    raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand_filled));
                }
            }

            if (currentUserDatum.getAvStatus() != null) {
                if (currentUserDatum.getAvStatus().equalsIgnoreCase("NOT_REQUESTED") || currentUserDatum.getAvStatus().equalsIgnoreCase("REJECTED") || currentUserDatum.getAvStatus().equalsIgnoreCase("DEACTIVE")) {
                    if (attendeeMode.equalsIgnoreCase("YES")) {
                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getString(Utility.PREF_THEME_COLOR)), -1);
                        System.out.println("Something with log 8");
                        avControlsLayout.setVisibility(View.VISIBLE);
                        audioVideoButton.setVisibility(View.GONE);
                    } else if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                        updateAudioVideoButton(getResources().getString(R.string.ask_to_share_av), "ASK AV", true, true, Color.parseColor(generalHelper.getString(Utility.PREF_THEME_COLOR)), -1);
                        System.out.println("Something with log 9");
                        avControlsLayout.setVisibility(View.VISIBLE);
                        audioVideoButton.setVisibility(View.GONE);
                    } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                        avControlsLayout.setVisibility(View.GONE);
                        // The button hides only when the active count exactly equals the maximum.
                        // Both values are strings parsed as ints, so a non-numeric value throws
                        // NumberFormatException.
                        if (activeAVCount != null && maxAttendeeCount != null && Integer.parseInt(activeAVCount) == Integer.parseInt(maxAttendeeCount)) {
                            audioVideoButton.setVisibility(View.GONE);
                        } else {
                            audioVideoButton.setVisibility(View.VISIBLE);
                        }
                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getString(Utility.PREF_THEME_COLOR)), -1);
                    } else {
                        // An empty tag matches no branch in the click listener, so tapping the
                        // button does nothing.
                        audioVideoButton.setTag("");
                    }
                } else if (currentUserDatum.getAvStatus().equalsIgnoreCase("PENDING")) {
                    updateAudioVideoButton(getResources().getString(R.string.awaiting_approval), "AWAITING_APPROVAL", false, false, getResources().getColor(R.color.color_e2e2e2), getResources().getColor(R.color.color_a5a5a5));
                } else if (currentUserDatum.getAvStatus().equalsIgnoreCase("ACTIVE")) {
                    updateAudioVideoButton(getResources().getString(R.string.leave_audio_video), "LEAVE_AUDIO_VIDEO", true, true, Color.parseColor(generalHelper.getString(Utility.PREF_THEME_COLOR)), -1);
                }
            }

        }

        if (attendeeMode.equalsIgnoreCase("YES")) {
            moderatorLabel.setVisibility(View.VISIBLE);
            raiseHandIcon.setImageResource(R.drawable.room_raise_hand);       //Populate list with Raised Hand attendees on launch
            if (realm.J()) {
                realm.g();
            }
            realm.a();
            RealmQuery<LiveUserDatum> query6 = realm.where(LiveUserDatum.class);
            query6.n("roomChannelId", roomChannelId);
            query6.n("roomId", roomId2);
            query6.n("raiseHandStatus", "PENDING");
            RealmResults<LiveUserDatum> userResults3 = query6.t();
            realm.l();
            // Both moderator lists are cleared before refilling, so calling this again does not
            // duplicate entries. hostsLiveData holds pending raised hands here, and
            // attendeesLiveData holds pending AV requests.
            if (hostsLiveData != null && hostsLiveData.size() > 0) {
                hostsLiveData.clear();
            }
            if (userResults3 != null && userResults3.g()) {
                hostsLiveData.addAll(userResults3);
                raiseHandText.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatNumber(String.valueOf(hostsLiveData.size()))));
            } else {
                raiseHandText.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatNumber("00")));
            }

            if (realm.J()) {
                realm.g();
            }
            realm.a();
            RealmQuery<LiveUserDatum> query7 = realm.where(LiveUserDatum.class);
            query7.n("roomChannelId", roomChannelId);
            query7.n("roomId", roomId2);
            query7.n("avStatus", "PENDING");
            RealmResults<LiveUserDatum> userResults4 = query7.t();
            realm.l();
            if (attendeesLiveData != null && attendeesLiveData.size() > 0) {
                attendeesLiveData.clear();
            }
            if (userResults4 != null && userResults4.g()) {
                attendeesLiveData.addAll(userResults4);
                updateAudioVideoButton(getResources().getString(R.string.av_request, generalHelper.formatCount(String.valueOf(attendeesLiveData.size()))), "REQUESTED AV", true, true, Color.parseColor(generalHelper.getString(Utility.PREF_THEME_COLOR)), -1);
            } else {
                // With no pending requests, only the text is reset and the button tag keeps
                // whatever value it had.
                audioVideoButton.setText(getResources().getString(R.string.av_request, "0"));
            }
            hostsLiveData.size();

            // avRequestCount mirrors the number of pending AV requests loaded just above.
            avRequestCount = attendeesLiveData.size();
        }

        // This runs after the per-status branch above, so for MODERATED or ATTENDEE permission it
        // decides the final visibility of the AV controls and the button. An empty permission
        // always hides the controls.
        if (audioVideoPermission != null && !audioVideoPermission.isEmpty()) {
            if (audioVideoPermission.equalsIgnoreCase("MODERATED") || audioVideoPermission.equalsIgnoreCase("ATTENDEE")) {
                System.out.println("Something with log 10");
                avControlsLayout.setVisibility(View.VISIBLE);
                audioVideoButton.setVisibility(View.GONE);
            } else {
                avControlsLayout.setVisibility(View.GONE);
            }
        } else {
            avControlsLayout.setVisibility(View.GONE);
        }

        // Tags select the action: SHARE AV and ASK AV send the same request, REQUESTED AV opens
        // the pending AV list, and LEAVE_AUDIO_VIDEO turns AV off. AWAITING_APPROVAL and an empty
        // tag do nothing. The tag strings passed to updateAudioVideoButton above are the ones
        // compared here, so renaming one means renaming both.
        audioVideoButton.setOnClickListener((View view) -> {
            if (audioVideoButton.getTag() != null && audioVideoButton.getTag().equals("SHARE AV")) {
                handleAudioVideoResponse("send_request_audio_video", "REQUEST");
            } else if (audioVideoButton.getTag() != null && audioVideoButton.getTag().equals("REQUESTED AV")) {
                showMembersSheet(this, this, "AV_LIST", attendeeMode, attendeesLiveData, false);
            } else if (audioVideoButton.getTag() != null && audioVideoButton.getTag().equals("ASK AV")) {
                handleAudioVideoResponse("send_request_audio_video", "REQUEST");
            } else {
                // Leave audio/video when the tag says so
                if (audioVideoButton.getTag() != null) {
                    if (audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")) {
                        handleAudioVideoResponse("off_audio_video", "LEAVE");
                    }
                }
            }
        });

        handler = new Handler();
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                // Hide the call controls when the timer expires
                if (findViewById(R.id.linCallControls).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.linCallControls).setVisibility(View.GONE);
                    findViewById(R.id.linCallControls).startAnimation(callControlsAnimation);
                }
            }
        };


        findViewById(R.id.relFakeToClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset the hide task if the user interacts
                handler.removeCallbacks(hideControlsRunnable);

                System.out.println("Click is here");

                // Toggle the call controls
                if (findViewById(R.id.linCallControls).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.linCallControls).setVisibility(View.GONE);
                    findViewById(R.id.linCallControls).startAnimation(callControlsAnimation);
                } else {
                    findViewById(R.id.linCallControls).startAnimation(fadeInAnimation);
                    findViewById(R.id.linCallControls).setVisibility(View.VISIBLE);
                    restartHideControlsTimer();
                }
            }
        });

        callOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the overlay reuse the same show/hide toggle.
                findViewById(R.id.relFakeToClick).performClick();
            }
        });

        // "HIDDEN" is checked last so that it overrides the earlier VISIBLE on linVideoList and
        // any AV control visibility set above.
        if (channelName.equalsIgnoreCase("HIDDEN")) {
            linVideoList.setVisibility(View.GONE);
            avControlsLayout.setVisibility(View.GONE);
        }

        screenShareManager = ScreenShareService.getInstance();
        screenShareManager.setListener(screenShareListener);
        checkRequiredPermissions();

        // Clearing the field first makes ensureChildListener build a fresh listener on every
        // restore instead of reusing an earlier one.
        childEventListener = null;
        // When shouldSkipJoin is true, no room-user listener is created or attached.
        if (!generalHelper.shouldSkipJoin()) {
            ensureChildListener();
            attachRoomUsersListener();
        }
        restartHideControlsTimer();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Works only while the audio controls are visible. A selected icon means muted and is tinted
     * red; white means unmuted. The same flag both mutes the stream and disables local audio.
     * Without an engine, only the icon and updateMediaState change.
     */
    public void onAudioMuteClicked(View view) {
        if (audioControlsLayout.getVisibility() == View.VISIBLE) {
            ImageView imgVAudio = (ImageView) view;
            if (imgVAudio.isSelected()) {
                imgVAudio.setSelected(false);
                ((ImageView) view).setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                imgVAudio.setSelected(true);
                ((ImageView) view).setColorFilter(getResources().getColor(android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
            }
            if (rtcEngine != null) {
                rtcEngine.muteLocalAudioStream(imgVAudio.isSelected());
                rtcEngine.enableLocalAudio(!imgVAudio.isSelected());
            }
            updateMediaState(0, imgVAudio.isSelected());
        }
    }

    @Override
    public void onBackPressed() {
        // While chatFragment is non-null, back animates the chat out and never leaves the
        // activity.
        if (chatFragment != null) {
            animateFragmentOut(chatFragment);
        } else {
            // Default back behavior
            super.onBackPressed();
        }
    }

}
