package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.e_2;
import com.torritra.adapter.MemberAdapter;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.StateCallManager;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.rtc.screenshare.ScreenShareService;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.realm.e0;
import io.realm.j0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    public static JsonResultCallback jsonResultCallback;
    public static MapListCallback mapListCallback;
    private static final String TAG = BreakoutRoomConferenceActivity.class.getSimpleName();
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView callStatusText;
    private TextView raiseHandText;
    private TextView audioVideoButton;
    private int portraitRemainingHeight;
    private TextView audienceCountText;
    private int landscapeRemainingWidth;
    private TextView headerText;
    int currentUserRole;
    private ImageView audioVideoIcon;
    int maxVideoTiles;
    private ImageView ivCameraIcon;
    private int landscapeThirdHeight;
    private ImageView ivHandIcon;
    private int micStateCount;
    Toolbar toolbar;
    private RelativeLayout rel_loading;
    private LinearLayout audioControlsLayout;
    private RelativeLayout callOverlay;
    StaggeredVideoViewContainer videoContainer;
    private e_2 roomQuery;
    private e_2 usersReference;
    private com.google.firebase.database.a_2 childEventListener;
    private e0 mRealm;
    private LiveUserDatum currentUserDatum;
    private RtcEngine mRtcEngine;
    private Handler handler;
    private Runnable hideControlsRunnable;
    private Animation fadeInAnimation;
    private Typeface tf;
    private Animation callControlsAnimation;
    private StateCallManager apiList;
    private RoomCountdownTimer roomCountdownTimer;
    private Activity act;
    private Context mContext;
    private GeneralHelper mSessionManager;
    LinearLayout linHosts;
    private LinearLayout linAttendees;
    LinearLayout linVideoList;
    private ImageView raiseHandIcon;
    private LinearLayout audioLayout;
    private RelativeLayout morePopup;
    private LinearLayout channelLayout;
    private MemberAdapter memberAdapter;
    private LinearLayout kickLayout;
    private ProgressBar progressBar;
    private RecyclerView membersRecyclerView;
    private RelativeLayout bottomBar;
    private NestedScrollView scrollView;
    private TextView tvHandCount;
    private TextView statusText;
    private VideoEncoderConfiguration encoderConfig;
    private TextView moderatorLabel;
    private ScreenShareService screenShareManager;
    /**
     * Ids and names start as empty strings so equality checks on them never meet null.
     */
    private String roomId = "", room_id = "", roomChannelId = "";
    private String attendeeMode = "NO", audioVideoPermission = "", channelName = "";
    private String agoraToken = "", agoraChannel = "", userAvatar = "";
    private Fragment chatFragment = null;
    /**
     * Separate lists hold the whole audience, the hosts and the attendees.
     */
    private j0<LiveUserDatum> audienceList = new j0<>(), hostsLiveData = new j0<>(),
            attendeesLiveData = new j0<>();
    private long serverTimeMillis = 0L;
    private String lastRequestedUser = "";
    private String handRaiseStatus = "NOT_REQUESTED";
    private List<UsersChatList> chatUsers = new ArrayList<>();
    /**
     * Registered users by uid. A uid missing here sends incoming mute state to the before-join
     * maps.
     */
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>();
    public HashMap<Integer, String> accountNamesByUid = new HashMap<>();
    /**
     * Account name to uid. Presence of a name marks that account as local in onUserInfoUpdated.
     */
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();
    private HashMap<Integer, UsersChatList> remoteUsersByUid = new HashMap<>();
    private boolean isSpeakerMode = false;
    private String meetingId = "", actionType = "", accountName = "", userRole = "";
    private String onlineCount = "0";
    private int avRequestCount = 0;
    private BottomSheetDialog bottomSheet = null;
    private boolean isRecordingOrStreaming = false;
    private UsersChatList screenShareUser = new UsersChatList();
    private boolean isBreakoutMode = false;
    private List<Integer> speakingUids = new ArrayList<>();
    /**
     * Mute states received before their uid was registered, keyed by uid.
     */
    private HashMap<Integer, Boolean> videoMuteBeforeJoin = new HashMap<>();
    private HashMap<Integer, Boolean> audioMuteBeforeJoin = new HashMap<>();

    /**
     * private event listener to deal with the events from SDK
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // SDK callbacks are delivered off the main thread, so view and map changes are posted
            // to the UI thread.
            runOnUiThread(() -> {
                System.out.println("User id = "+"Speakers"+speakers.length+"  === onAudioVolumeIndication333");
                if (speakers != null && speakers.length > 0) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo speakerInfo : speakers) {
                        System.out.println("User id = " + speakerInfo.uid + " volume - " + totalVolume + "  === onAudioVolumeIndication111");
                        System.out.println("User id = " + speakerInfo.uid + " volume - " + totalVolume + "  === onAudioVolumeIndication222");
                        boolean isScreenShare = false;
                        // Uid 0 is treated as the screen share. It is never added to speakingUids,
                        // so the empty-report branch below never clears it.
                        if (speakerInfo.uid != 0) {
                            if (!speakingUids.contains(speakerInfo.uid)) {
                                speakingUids.add(speakerInfo.uid);
                            }
                        } else {
                            isScreenShare = true;
                        }

                        // A volume above 5 marks the tile as speaking; 5 or less clears it, so a
                        // quiet speaker is unmarked on the next report.
                        if (speakerInfo.volume > 5) {
                            setGridVideoState(speakerInfo.uid, true, isScreenShare);
                        } else {
                            setGridVideoState(speakerInfo.uid, false, isScreenShare);
                        }
                    }
                } else {
                    // An empty report clears the highlight on every uid collected so far.
                    if (speakingUids != null && speakingUids.size() > 0) {
                        for (Integer volumeUid : speakingUids) {
                            setGridVideoState(volumeUid, false, false);
                        }
                    }
                }
            });
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            BreakoutRoomConferenceActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("User id = " + " === onConnectionLost");
                }
            });
        }

        @Override
        public void onError(int err) {
            super.onError(err);

            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + err + "  === onError");
            });
        }

        @Override
        public void onLocalUserRegistered(final int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + uid + " User account = " + userAccount + "  === onLocalUserRegistered");

                String userName = userAccount;

                // The user name is the part before the first underscore, for example "abc_12"
                // gives "abc". Screen-share accounts keep their full name.
                if (userName.contains("_") && !userAccount.contains("_share_screen")) {
                    userName = userAccount.split("_")[0];
                }

                boolean isLocal = false;
                // The user counts as local only when the name is already mapped and also equals
                // the session account. On the first registration the map has no entry, so the user
                // is registered and the call service starts.
                if (accountNameToUid != null && accountNameToUid.size() > 0 && accountNameToUid.containsKey(userName)) {
                    if (userName.equalsIgnoreCase(mSessionManager.getPreference(Utility.KEY_USER_ACCOUNT))) {
                        isLocal = true;
                    }
                }

                if (!isLocal) {
                    registerUser(uid, userName, true);
                    updateUserPresence(0, userName, true, "");
                    System.out.println("time = " + System.currentTimeMillis() + " =onLocalUserRegistered");
                    startCallService();
                }
            });
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + uid + " state = " + state + "  === onRemoteAudioStateChanged555");
                boolean muted = false;
                // muted is true when reason is 7 or 5, or when state is 0, whatever the other
                // value is.
                if (reason == 7 || reason == 5 || state == 0) {
                    muted = true;
                }
                System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged");
                // Only state 2, or state 0 with reason 5, 6 or 7, is acted on; any other pair is
                // dropped. For example, state 0 with reason 6 gives muted true and passes, while
                // state 2 with reason 6 gives muted false and passes.
                if (((state == 0 || state == 2) && (reason == 7 || reason == 5 || reason == 6)) || state == 2) {
                    if (usersByUid.size() > 0) {
                        if (usersByUid.get(uid) != null) {
                            UsersChatList model = usersByUid.get(uid);

                            if (model != null) {
                                // Acts only on a change, so repeated reports of the same state
                                // leave the grid alone.
                                if (model.isAudioMute != muted) {
                                    System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged222");
                                    // Muting audio also clears the speaking highlight for that
                                    // tile.
                                    if (muted) {
                                        setGridVideoState(uid, false, false);
                                    }
                                    setAudioMuted(uid, muted);
                                }
                            }
                        } else {
                            // State for a uid not yet in usersByUid is parked here by uid, and a
                            // later event for the same uid overwrites it.
                            audioMuteBeforeJoin.put(uid, muted);
                            System.out.println("Size of audioMuteStackBeforeJoin888 uid= " + uid + " value = " + muted);
                        }
                    } else {
                        audioMuteBeforeJoin.put(uid, muted);
                        System.out.println("Size of audioMuteStackBeforeJoin777 uid= " + uid + " value = " + muted);
                    }
                }
            });
        }


        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean muted = false;
                    if (reason == 7 || reason == 5 || state == 0) {
                        muted = true;
                    }
                    System.out.println("User id = " + uid + " reason = " + reason + " state = " + state + "  === onRemoteVideoStateChanged333");
                    System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteVideoStateChanged111");
                    // Same filter as the audio handler: state 2, or state 0 with reason 5, 6 or 7.
                    if (((state == 0 || state == 2) && (reason == 7 || reason == 5 || reason == 6)) || state == 2) {
                        if (usersByUid.size() > 0) {
                            if (usersByUid.get(uid) != null) {
                                UsersChatList model = usersByUid.get(uid);

                                if (model != null) {
                                    if (model.isVideoMute != muted) {
                                        System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteVideoStateChanged222");
                                        setGridVideoMuted(uid, muted);
                                    }
                                }
                            } else {
                                // Video state for a uid that is not yet registered is parked by
                                // uid; the newest value wins.
                                videoMuteBeforeJoin.put(uid, muted);
                                System.out.println("Size of videoMuteStackBeforeJoin888 uid= " + uid + " value = " + muted);
                            }
                        } else {
                            videoMuteBeforeJoin.put(uid, muted);
                            System.out.println("Size of videoMuteStackBeforeJoin777 uid= " + uid + " value = " + muted);
                        }
                    }
                }
            });
        }

        @Override
        public void onUserInfoUpdated(final int uid, UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {

                String userAccount = "";
                if (userInfo != null && userInfo.userAccount != null) {
                    userAccount = userInfo.userAccount;
                }

                System.out.println("User id = " + uid + " User account = " + userAccount + "  === onUserInfoUpdated");

                // Accounts containing "_share_screen" take the screen-share path and get no
                // presence update.
                if (userAccount.split("_") != null && userAccount.contains("_share_screen") && userAccount.split("_")[0] != null) {
                    System.out.println("User screen share added 1");
                    updateScreenShare(uid, userAccount);
                    updateUserMapping(uid, userAccount, "updateUserInfo");
                } else {
                    String account = userAccount;
                    if (account.contains("_")) {
                        account = account.split("_")[0];
                    }

                    boolean isLocalUser = false;

                    // Any account already present in accountNameToUid, not just the session
                    // account, is treated as local here and is not registered again.
                    if ((accountNameToUid != null && (accountNameToUid.size() > 0 && accountNameToUid.containsKey(account))) ||
                            account.equalsIgnoreCase(mSessionManager.getPreference(Utility.KEY_USER_ACCOUNT))) {
                        isLocalUser = true;
                        System.out.println("While adding local user = true user acc = " + account);
                    }

                    // The remote video is shown even for an empty account, but only a non-empty
                    // account is registered.
                    if (account != null && !isLocalUser && !isUserPresent(uid, account)) {
                        showRemoteUserVideo(uid);
                        if (!account.isEmpty()) {
                            registerUser(uid, account, false);
                        }
                        System.out.println("User id = " + uid + " doesn't exist");
                    } else {
                        System.out.println("User id = " + uid + " does exist");
                    }

                    if (account != null && !account.isEmpty()) {
                        // Presence is still updated for a local account, with the flag telling
                        // whether it is this session's user.
                        boolean isSameUser = account.equalsIgnoreCase(mSessionManager.getPreference(Utility.KEY_USER_ACCOUNT));

                        System.out.println("time = " + System.currentTimeMillis() + " =onUserInfoUpdated");

                        updateUserPresence(uid, account, isSameUser, "");
                    }
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

            BreakoutRoomConferenceActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    System.out.println("User id = " + uid + "  === onUserJoined");
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("Offline User id = " + uid + "  === onUserOffline");
                // Outside breakout mode, and for accounts without "_share_screen", going offline
                // changes nothing here.
                if (isBreakoutMode) {
                    if (accountNamesByUid != null && accountNamesByUid.containsKey(uid)) {
                        if (accountNamesByUid.get(uid).contains("_share_screen")) {
                            applyUserVideoState(accountNamesByUid.get(uid), false);
                            removeRemoteScreenShare(uid, "");
                        }
                    }
                }
            });
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            BreakoutRoomConferenceActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("User id = " + warn + "  === onWarning");
                }
            });
        }
    };

    String lastLeaveTime = "", screenShareOwnerId = "", hostName = "", lastJoinTime = "",
            screenShareOwnerName = "", hostId = "", hostImage = "";
    int pendingVideoIndex = -1;

    private final ScreenShareService.ScreenShareListener screenShareListener = new ScreenShareService.ScreenShareListener() {

        @Override
        public void onError(int error) {
            Log.e(TAG, "Screen share service error happened: " + error);
        }

        @Override
        public void onTokenWillExpire() {
            Log.d(TAG, "Screen share service token will expire");

            // Token renewal is attempted whenever the share service reports expiry.
            screenShareManager.renewToken(null);
        }
    };

    private BroadcastReceiver screenShareLeaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The leave state is sent on every broadcast this receiver gets.
            sendScreenShareState("screen_share_leave");
        }
    };

    // Listens to the rooms of this event ordered by their creation time
    private void updateRoomStatusInFirebase() {
        // roomQuery, room_id and childEventListener must be set before this runs, because each is
        // used directly.
        roomQuery
                .u("ROOM")
                .u(mSessionManager.getPreference(Utility.KEY_EVENT_ID))
                .u(room_id)
                .h("createdAtInFirebaseMilli")
                .m(serverTimeMillis)
                .j(childEventListener);
    }

    /**
     * Puts the local side back to the non-broadcast state and hides the call controls.
     */
    private void resetConferenceView() {
        // The role is changed only when an engine exists; the view reset below runs either way.
        if (mRtcEngine != null) {
            setBroadcastRole(false, null, 0);
        }

        updateUserSurface(0, null, true, true, "");

        waitForLayout(null);

        findViewById(com.torritra.thinkbig2021.R.id.relFakeToClick).setVisibility(View.GONE);
        audioControlsLayout.setVisibility(View.GONE);
        findViewById(com.torritra.thinkbig2021.R.id.linCallControls).startAnimation(callControlsAnimation);
        // The overlay and kick layout are shown only when no video tiles remain.
        if (videoContainer.getTotalItems() == 0) {
            callOverlay.setVisibility(View.VISIBLE);
            kickLayout.setVisibility(View.VISIBLE);
        }
    }

    private void removeRemoteScreenShare(int uid, String accountName) {

        // Acts when the uid matches the current share or the sentinel "fromLocalScreenShare" is
        // passed. accountName must be non-null whenever the uid differs.
        if (screenShareUser != null && (screenShareUser.uid == uid || accountName.equalsIgnoreCase("fromLocalScreenShare"))) {
            // The uid is captured before screenShareUser is set to null below.
            int screenShareUid = screenShareUser.uid;

            if (mRtcEngine != null) {
                mRtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, screenShareUid));
            }

            ((TextView) bottomBar.findViewById(com.torritra.thinkbig2021.R.id.tvAttendeeName)).setText("");

            if (screenShareUser.surfaceView != null) {
                removeSurfaceFromParent(screenShareUser.surfaceView);
            } else {
                // With no surface recorded, the first child of bottomBar is taken to be the share
                // view and removed.
                bottomBar.removeViewAt(0);
            }

            bottomBar.getLayoutParams().height = 0;

            // Once screenShareUser is null, a repeated call does nothing. Clearing isBreakoutMode
            // also stops onUserOffline from reaching this method.
            screenShareUser = null;
            isBreakoutMode = false;
            bottomBar.setVisibility(View.GONE);

            // Tile priorities are recomputed only after the share tile has left the layout.
            updateRemoteUserPriorities();
        }
    }
}
