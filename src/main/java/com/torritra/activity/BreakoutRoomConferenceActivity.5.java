package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.google.firebase.database.b_2;
import com.google.firebase.database.c_2;
import com.google.firebase.database.e_2;
import com.google.firebase.database.q;
import com.torritra.agora.models.UsersChatList;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.JsonResultCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BreakoutRoomConferenceActivity extends AppCompatActivity implements MapListCallback, JsonResultCallback {

    private static final String TAG = BreakoutRoomConferenceActivity.class.getSimpleName();

    private String roomName = "";
    private String roomId = "";
    private String roomChannelId = "";
    /**
     * Compared case-insensitively against "YES", and anything else is treated as not attendee
     * mode.
     */
    private String attendeeMode = "NO";
    LinearLayout channelLayout;

    private Realm realm;
    private Activity activity;
    private Context context;
    private RtcEngine rtcEngine;
    private Typeface typeface;
    private GeneralHelper generalHelper;
    /**
     * handRaiseStatus is compared against "YES" when toggling, so its starting value
     * "NOT_REQUESTED" makes the first toggle send "ON".
     */
    private String actionType = "", handRaiseStatus = "NOT_REQUESTED", lastRequestedUser = "";

    private String agoraJoinId = "";
    private String agoraToken = "";
    private String agoraChannel = "";
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();
    private HashMap<Integer, UsersChatList> pendingUsersByUid = new HashMap<>();
    private List<UsersChatList> chatUsers = new ArrayList();
    StaggeredVideoViewContainer videoContainer;
    private RealmList<LiveUserDatum> audienceList = new RealmList<>();
    private RealmList<LiveUserDatum> hostsLiveData = new RealmList<>();
    private LinearLayout audioLayout;
    private LinearLayout kickLayout;
    private RelativeLayout relLoading;
    private TextView headerText;
    private TextView audienceCountText;
    private TextView audioVideoButton;
    private long serverTimeMillis = 0;

    private Handler handler;
    private Animation callControlsAnimation;
    private NestedScrollView scrollView;
    private TextView callStatusText;
    private ImageView audioVideoIcon;
    private ImageView ivCameraIcon;
    private ImageView raiseHandIcon;
    private RelativeLayout bottomBar;
    private LinearLayout audioControlsLayout;
    private RelativeLayout callOverlay;
    private com.google.firebase.database.a_2 childEventListener;
    private TextView statusText;
    private TextView moderatorLabel;
    private TextView tvHandCount;
    private ProgressBar progressBar;
    private Runnable hideControlsRunnable;
    private TextView raiseHandText;
    private Animation fadeInAnimation;
    private RelativeLayout loadingLayout;
    LinearLayout linVideoList;
    private ImageView ivHandIcon;
    private LinearLayout linChat;
    private LinearLayout avControlsLayout;
    private e_2 rootQuery;
    private e_2 userDetailsQuery;
    Toolbar toolbar;
    private Fragment chatFragment = null;

    String firstName = "";
    String lastName = "";
    String profileThumb = "";
    String profileOriginal = "";
    String organisationName = "";
    String designation = "";
    String raiseHandStatus = "";

    // Loads the user's profile from Firebase, or from the local Realm copy, and shows it on the user's tile.
    private void fetchUserDetails(final int own, String agoraJoinId, final boolean flagVideoValue, String type) {
        String userAgoraJoinId = agoraJoinId;
        String firebaseUserId = "";

        // The profile fields are cleared only on this branch, so an absent key shows as an empty
        // string instead of the previous user's value.
        if (!generalHelper.useLocalUserData()) {
            firstName = "";
            lastName = "";
            profileThumb = "";
            profileOriginal = "";
            organisationName = "";
            designation = "";
            raiseHandStatus = "";

            // Screen-share streams join with an id whose part before the first underscore is the
            // sharer's user id, for example "abc_share_screen" gives "abc". An id that starts with
            // "_" gives an empty user id.
            if (type.equalsIgnoreCase("screen share")) {
                if (agoraJoinId.split("_") != null &&
                        agoraJoinId.split("_")[0] != null &&
                        !agoraJoinId.split("_")[0].isEmpty()) {
                    firebaseUserId = agoraJoinId.split("_")[0];
                } else {
                    firebaseUserId = "";
                }
            } else {
                firebaseUserId = agoraJoinId;
            }
            System.out.println("Something with firebase userid -- " + firebaseUserId + " -- uid -- " + own);
            final String userId = firebaseUserId;
            q listener = new q() {
                @Override
                public void a(@NonNull c_2 error) {
                }

                @Override
                public void b(@NonNull b_2 snapshot) {
                    System.out.println("Data snapshot agora = " + snapshot);
                    Map<String, Object> mapKeys = (Map<String, Object>) snapshot.c();
                    System.out.println("data snapshot value = " + snapshot.c() + " ==");
                    // A missing profile node does not update the tile. It only re-applies the
                    // video state, and only when the user id already maps to a uid and that user
                    // is still present.
                    if (snapshot.c() == null) {
                        if (BreakoutRoomConferenceActivity.this.accountNameToUid.containsKey(userId)) {
                            int uid = BreakoutRoomConferenceActivity.this.accountNameToUid.get(userId).intValue();
                            if (BreakoutRoomConferenceActivity.this.isUserPresent(uid, userId)) {
                                BreakoutRoomConferenceActivity.this.applyUserVideoState(userId, true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    if (mapKeys != null) {
                        if (mapKeys.containsKey("firstName")) {
                            firstName = (String) mapKeys.get("firstName");
                        }

                        if (mapKeys.containsKey("lastName")) {
                            lastName = (String) mapKeys.get("lastName");
                        }

                        if (mapKeys.containsKey("profilePictures")) {
                            Map<String, Object> profileMapKeys = (Map<String, Object>) mapKeys.get("profilePictures");

                            if (profileMapKeys != null && profileMapKeys.containsKey("thumb")) {
                                profileThumb = (String) profileMapKeys.get("thumb");
                            }

                            if (profileMapKeys != null && profileMapKeys.containsKey("orignal")) {
                                profileOriginal = (String) profileMapKeys.get("orignal");
                            }
                        }

                        if (mapKeys.containsKey("organisation_name")) {
                            organisationName = (String) mapKeys.get("organisation_name");
                        }

                        if (mapKeys.containsKey("designation")) {
                            designation = (String) mapKeys.get("designation");
                        }

                        if (mapKeys.containsKey("raiseHandStatus")) {
                            raiseHandStatus = (String) mapKeys.get("raiseHandStatus");
                        }
                    }
                    System.out.println("Data snapshot agora user = " + firstName + " " + lastName);

                    String displayName = "";

                    // The name is "first last" when both parts are non-empty, otherwise whichever
                    // part is non-empty, and "" when both are empty. For example, "Ann" and "Lee"
                    // give "Ann Lee", and "" and "Lee" give "Lee".
                    if (!firstName.isEmpty() && !lastName.isEmpty()) {
                        displayName = firstName + " " + lastName;
                    } else if (!firstName.isEmpty()) {
                        displayName = firstName;
                    } else if (!lastName.isEmpty()) {
                        displayName = lastName;
                    }

                    // A screen-share stream only relabels the shared-screen view as "<name>'s
                    // <screen>". It never goes through refreshVideoUsers.
                    if (type.equalsIgnoreCase("screen share")) {
                        TextView tvAttendeeName = loadingLayout.findViewById(R.id.tvAttendeeName);
                        tvAttendeeName.setText(displayName + "'s " + getResources().getString(R.string.screen));
                    } else {
                        refreshVideoUsers(own, flagVideoValue, displayName, organisationName,
                                designation, profileThumb, profileOriginal, raiseHandStatus);
                    }
                }
            };

            // The lookup is keyed by "ROOM", the event id, the room id and the resolved user id,
            // in that order.
            userDetailsQuery.u("ROOM")
                    .u(generalHelper.getStringPreference(Utility.KEY_EVENT_ID))
                    .u(roomId)
                    .u(firebaseUserId)
                    .c(listener);

        } else {
            // Only screen-share ids are trimmed. Camera streams are looked up with the full
            // agoraJoinId.
            if (type.equalsIgnoreCase("screen share")) {
                if (agoraJoinId.split("_") != null &&
                        agoraJoinId.split("_")[0] != null &&
                        !agoraJoinId.split("_")[0].isEmpty()) {
                    userAgoraJoinId = agoraJoinId.split("_")[0];
                } else {
                    userAgoraJoinId = "";
                }
            }

            if (realm.J()) {
                realm.g();
            }

            realm.a();

            RealmQuery<LiveUserDatum> query = realm.o0(LiveUserDatum.class);
            query.n("roomId", roomId);
            query.n("userId", userAgoraJoinId);

            LiveUserDatum user = query.v();

            realm.l();

            System.out.println("firebase log User Id = " + userAgoraJoinId + " agoraJoinIs = " + agoraJoinId + " " + user + " time = " + System.currentTimeMillis());

            // With no stored row for this room and user, or a row that is no longer valid, nothing
            // on screen changes.
            if (user != null && user.isValid()) {

                // Only non-null stored values overwrite the name, picture, organisation,
                // designation and hand status fields.
                if (user.getFirstName() != null) {
                    firstName = user.getFirstName();
                }

                if (user.getLastName() != null) {
                    lastName = user.getLastName();
                }

                if (user.getProfilePictures() != null) {

                    if (user.getProfilePictures().getThumb() != null) {
                        profileThumb = user.getProfilePictures().getThumb();
                    }

                    if (user.getProfilePictures().getOrignal() != null) {
                        profileOriginal = user.getProfilePictures().getOrignal();
                    }
                }

                if (user.getOrganisationName() != null) {
                    organisationName = user.getOrganisationName();
                }

                if (user.getDesignation() != null) {
                    designation = user.getDesignation();
                }

                if (user.getRaiseHandStatus() != null) {
                    raiseHandStatus = user.getRaiseHandStatus();
                }

                System.out.println("Data snapshot agora user = " + firstName + " " + lastName);

                String displayName = "";

                if (!firstName.isEmpty() && !lastName.isEmpty()) {
                    displayName = firstName + " " + lastName;
                } else if (!firstName.isEmpty()) {
                    displayName = firstName;
                } else if (!lastName.isEmpty()) {
                    displayName = lastName;
                }

                if (type.equalsIgnoreCase("screen share")) {
                    TextView tvAttendeeName = loadingLayout.findViewById(R.id.tvAttendeeName);
                    tvAttendeeName.setText(displayName + "'s " + getResources().getString(R.string.screen));
                } else {
                    refreshVideoUsers(own, flagVideoValue, displayName, organisationName,
                            designation, profileThumb, profileOriginal, raiseHandStatus);
                }
            }
        }
    }

    /**
     * The query is built with serverTimeMillis as it is at call time. The field starts at 0.
     */
    private void attachCreatedAtListener() {
        rootQuery.u("ROOM")
                .u(generalHelper.getStringPreference(Utility.KEY_EVENT_ID))
                .u(roomId)
                .h("createdAtInFirebaseMilli")
                .m(serverTimeMillis)
                .a(childEventListener);
    }

    /**
     * Nothing is scheduled until both the handler and the runnable exist. Each call posts another
     * run 3000 ms later without removing earlier ones.
     */
    private void scheduleHideControls() {
        if (handler != null && hideControlsRunnable != null) {
            handler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    /**
     * A failure to create the engine is rethrown, which ends the activity. The engine must exist
     * before the encoder is configured and the channel is joined below.
     */
    private void initRtcEngine() {
        try {
            String appId = Utility.agoraAppID();
            rtcEngine = RtcEngine.create(getBaseContext(), appId, rtcEventHandler);
            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e));
        }
        configureVideoEncoder();
        joinAgoraChannel(agoraJoinId, agoraToken, agoraChannel);
    }

    // Records which Agora uid belongs to which account, then passes the mapping on.
    private void updateUserInfo(final int uid, final String account, final boolean local) {

        // All of this runs on an AsyncTask background thread, so the mapping lands after the call
        // returns.
        AsyncTask asyncTask = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objArr) {

                String uAccount = "";

                // The loop stops at the first entry that is the local user (when local is true) or
                // whose uid equals uid. Every entry visited before that writes the same uid-keyed
                // entry into pendingUsersByUid again.
                if (chatUsers != null && chatUsers.size() > 0) {
                    for (int i = 0; i < chatUsers.size(); i++) {
                        if (local && chatUsers.get(i).isLocalUser) {
                            (chatUsers.get(i)).ownUid = uid;
                            System.out.println("User id = updated1 own = " + uid + " User account = " + account + "  === onUserInfoUpdated");
                            break;
                        } else {
                            UsersChatList usersList = null;
                            if (pendingUsersByUid != null && pendingUsersByUid.containsKey(uid)) {
                                System.out.println("User exits in map");
                                usersList = pendingUsersByUid.get(uid);
                            } else {
                                System.out.println("User not exits in map");
                                usersList = new UsersChatList();
                            }

                            // An account whose part before the first underscore matches that of
                            // agoraJoinId counts as the local user, so "abc_share_screen" is local
                            // when agoraJoinId is "abc". The matching entry gets ownUid; any other
                            // entry gets uid.
                            if (account.split("_")[0].equalsIgnoreCase(agoraJoinId.split("_")[0])) {
                                usersList.ownUid = uid;
                                usersList.isLocalUser = true;
                                System.out.println("Own user2 id - " + uid + " local user = " + true + " User account = " + account.split("_")[0] + " agoraJoinId = " + agoraJoinId);

                            } else {
                                usersList.uid = uid;
                                usersList.isLocalUser = false;
                                System.out.println("Own user3 id - " + uid + " local user = " + false + " User account = " + account.split("_")[0] + " agoraJoinId = " + agoraJoinId);
                            }
                            usersList.userAccountName = account.split("_")[0];
                            pendingUsersByUid.put(uid, usersList);
                            if (chatUsers.get(i).uid == uid) {
                                (chatUsers.get(i)).userAccountName = account.split("_")[0];
                                System.out.println("User id = updated2  = " + uid + " User account = " + (chatUsers.get(i)).userAccountName + "  === onUserInfoUpdated");
                                break;
                            }

                        }
                    }
                } else {
                    UsersChatList usersList = new UsersChatList();
                    // With no chat users yet, the whole account is compared against the own id
                    // prefix, so "abc" matches agoraJoinId "abc_1" but "abc_2" does not.
                    if (account.equalsIgnoreCase(agoraJoinId.split("_")[0])) {
                        usersList.ownUid = uid;
                        usersList.isLocalUser = true;
                        System.out.println("Own user4 id - " + uid + " local user = " + true + " User account = " + account);
                    } else {
                        usersList.uid = uid;
                        usersList.isLocalUser = false;
                        System.out.println("Own user5 id - " + uid + " local user = " + false + " User account = " + account);
                    }

                    if (account.contains("_") && !account.contains("_share_screen")) {
                        uAccount = account.split("_")[0];
                    } else {
                        uAccount = account;
                    }
                    usersList.userAccountName = uAccount;
                    pendingUsersByUid.put(uid, usersList);
                }

                // Accounts with an underscore are cut to the part before the first underscore
                // unless they contain "_share_screen", so "abc_42" becomes "abc" while
                // "abc_share_screen" and "abc" stay whole. This trimmed name is what
                // updateUserMapping receives.
                if (account.contains("_") && !account.contains("_share_screen")) {
                    uAccount = account.split("_")[0];
                } else {
                    uAccount = account;
                }
                updateUserMapping(uid, uAccount, "updateUserInfo");
                return null;
            }
        };
        asyncTask.execute();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The theme colour preference must be a string Color.parseColor accepts, for example
        // "#1A73E8". Otherwise this throws IllegalArgumentException.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(roomName);
        loadingLayout = findViewById(R.id.video_view_container);
        audienceCountText = findViewById(R.id.tvLoungSpectators);
        bottomBar = findViewById(R.id.relTimer);
        audioControlsLayout = findViewById(R.id.allContrls);
        callStatusText = findViewById(R.id.tvTimer);
        tvHandCount = findViewById(R.id.tvWelcomeText);
        ivCameraIcon = findViewById(R.id.ivSpectator);
        moderatorLabel = findViewById(R.id.tvRaiseHandRequest);
        raiseHandText = findViewById(R.id.tvRaiseHand);
        raiseHandIcon = findViewById(R.id.ivRaiseHandBottom);
        linVideoList = findViewById(R.id.linearSpectator);
        linChat = findViewById(R.id.linearRaiseHand);
        avControlsLayout = findViewById(R.id.linearRaiseHandBottom);
        audioVideoButton = findViewById(R.id.tvShareAv);
        headerText = findViewById(R.id.tvLiveChat);
        kickLayout = findViewById(R.id.linNoUser);
        ivHandIcon = findViewById(R.id.ivNewMessage);
        relLoading = findViewById(R.id.relLiveChat);
        loadingLayout.setVisibility(View.GONE);
        scrollView = findViewById(R.id.nestedScroll);
        callOverlay = findViewById(R.id.relNoUsers);
        channelLayout =findViewById(R.id.linBottomButton);
        audioVideoIcon = findViewById(R.id.imgEmpty);
        statusText = findViewById(R.id.txtEmpty);
        audioLayout = findViewById(R.id.lin_no_search_result_found);
        progressBar = findViewById(R.id.progressBar);
        videoContainer = findViewById(R.id.recycleAgoraMembers);
        ((ImageView) findViewById(R.id.shareVideoBtn)).setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        tvHandCount.setText(getResources().getString(R.string.welcome_to, roomName));
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        audioVideoButton.setBackgroundColor(Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)));
        avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)));
        headerText.setTextColor(Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)));
        // -1 is 0xFFFFFFFF, which is opaque white.
        audienceCountText.setTextColor(-1);
        moderatorLabel.setTextColor(-1);
        ivCameraIcon.setColorFilter(-1);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_fast);
        callControlsAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fast);
        // Back first closes an open chat fragment and only finishes the activity when none is
        // shown.
        toolbar.setNavigationOnClickListener(v -> {
            if (chatFragment != null) {
                restoreFragment();
            } else {
                finish();
            }
        });

        loadingLayout.setOnClickListener(v -> {
            triggerFakeClick();
        });
        // The button is disabled before the sheet opens so repeated taps do not open a second
        // sheet. The delayed task runs 2000 ms later.
        linVideoList.setOnClickListener(v -> {
            linVideoList.setClickable(false);
            linVideoList.setEnabled(false);

            showMembersSheet(this, this, "SPECTATOR_LIST", attendeeMode, audienceList, false);
            new Handler().postDelayed(new DelayedMembersSheet(this), 2000);
        });

        relLoading.setOnClickListener(v -> {
            // Chat opens only when no chat fragment is already shown.
            if(chatFragment == null) {
                showLiveChat(roomId, roomChannelId, attendeeMode);
            }
        });
        audienceCountText.setTypeface(typeface);
        audioVideoButton.setTypeface(typeface);
        headerText.setTypeface(typeface);
        statusText.setTypeface(typeface);
        moderatorLabel.setTypeface(typeface);
        // In attendee mode "YES" the raise-hand list opens. Otherwise the tap toggles the hand
        // only when lastRequestedUser is "SPECTATOR": status "YES" sends "OFF", and anything else
        // sends "ON".
        avControlsLayout.setOnClickListener(v -> {
            if (attendeeMode.equalsIgnoreCase("YES")) {
                showMembersSheet(BreakoutRoomConferenceActivity.this, BreakoutRoomConferenceActivity.this, "RAISE_HAND_LIST", attendeeMode, hostsLiveData, false);
                return;
            }
            if (lastRequestedUser.equalsIgnoreCase("SPECTATOR")) {
                if (handRaiseStatus.equalsIgnoreCase("YES")) {
                    sendRaiseHandRequest(roomId, roomChannelId, "OFF");
                } else {
                    sendRaiseHandRequest(roomId, roomChannelId, "ON");
                }
            }
        });
    }

    /**
     * With no chat users yet, the video container is left untouched.
     */
    private void updateVideoVisibility(int uid, boolean videoMuted) {
        if (chatUsers.size() > 0) {
            videoContainer.setVideoVisible(uid, videoMuted);
        }
    }

    /**
     * The uid's canvas is detached before the user is removed, and priorities are recomputed last,
     * from the remaining users.
     */
    private void onUserOffline(final int uid, final String account, final boolean isOffline, final boolean isLocal) {
        setupVideoCanvas(uid, false);
        onUserLeft(uid, account, isLocal);
        updateRemoteUserPriorities();
    }

}
