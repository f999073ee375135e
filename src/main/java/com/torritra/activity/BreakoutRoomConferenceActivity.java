package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.torritra.adapter.MemberAdapter;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.application.ChatApplication;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.MessageCallback;
import com.torritra.callback.StatusCallback;
import com.torritra.fragment.LiveChatFragment;
import com.torritra.fragment.RoomListFragment;
import com.torritra.rtc.screenshare.ScreenShareService;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.ProfilePictures;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.services.ForegroundService;
import com.torritra.thinkbig2021.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import io.socket.client.Socket;

/**
 * Implements JsonResultCallback and MapListCallback so chat pushes and participant maps reach it
 * through the two static fields below.
 */
public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    /**
     * Public static handle set to this activity in onCreate; anything holding it reaches
     * onJsonResult. onDestroy sets it back to null.
     */
    public static JsonResultCallback activeRoomListener;
    /**
     * Set to this activity in onCreate; calls through it reach onMapOnly, onMapWithList and
     * onMapRefresh, which become CHANGE, ADD and REMOVE updates in dispatchUserUpdate.
     */
    public static MapListCallback activeParticipantListener;
    private static final String TAG = BreakoutRoomConferenceActivity.class.getSimpleName();
    /**
     * The order matters: onRequestPermissionsResult checks grant results at indexes 0, 1 and 2
     * against these three entries, and checkAndRequestPermission asks for the whole array whenever
     * any one is missing.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView callStatusText;
    private TextView raiseHandText;
    private TextView audioVideoButton;
    /**
     * Height given to loadingLayout in portrait while a screen share is shown: the scroll view
     * height minus micStateCount. Computed once in updateVideoGridLayout and reused afterwards.
     */
    private int portraitRemainingHeight;
    private TextView audienceCountText;
    /**
     * Width given to loadingLayout in landscape while a screen share is shown: the scroll view
     * width minus landscapeThirdHeight, computed once.
     */
    private int landscapeRemainingWidth;
    private TextView headerText;
    /**
     * Holds the toolbar height in pixels, recorded by InitialLayoutListener. waitForLayout skips
     * refreshVideoLayout while it is 0, so no tiles are laid out before that first layout pass.
     */
    int attendeeCount;
    private ImageView audioVideoIcon;
    /**
     * Holds the height of channelLayout, recorded by HeightLayoutListener. Like attendeeCount it
     * must be non-zero before waitForLayout will refresh the grid.
     */
    int maxVideoTiles;
    private ImageView ivCameraIcon;
    /**
     * Holds one third of the landscape scroll view width (width / 3 in updateVideoGridLayout);
     * refreshVideoLayout passes it as the strip size in landscape breakout mode.
     */
    private int landscapeThirdHeight;
    private ImageView ivHandIcon;
    /**
     * One third of the portrait scroll view height; refreshVideoLayout passes it to the grid as
     * the strip height while a screen share fills the rest.
     */
    private int micStateCount;
    Toolbar toolbar;
    private RelativeLayout relLoading;
    private LinearLayout audioControlsLayout;
    private RelativeLayout callOverlay;
    /**
     * Tile grid; refreshVideoLayout hands it chatUsers and usersByUid, and per-uid mute, speaking
     * and profile updates go straight to it.
     */
    StaggeredVideoViewContainer videoContainer;
    /**
     * Root of the database belonging to the Firebase app named secondary, set in onCreate only for
     * logged-in users. Reads and the child listener work under ROOM/<event id>/<room id>.
     */
    private DatabaseReference rootQuery;
    /**
     * Built once by ensureChildListener and kept so onDestroy can detach it from the same ordered
     * query it was attached to.
     */
    private ChildEventListener childEventListener;
    /**
     * Default Realm instance opened in onCreate. All writes below run between beginTransaction and
     * commitTransaction on the UI thread, because Realm objects may only change inside a
     * transaction.
     */
    private Realm realm;
    /**
     * The current user's stored entry for this room, found in restoreRoomState and used only to
     * set the first raise-hand icon and AV button state.
     */
    private LiveUserDatum currentUserDatum;
    private RtcEngine rtcEngine;
    private Handler handler;
    /**
     * Hides the call controls; scheduleHideControls posts it 3000 ms out and each tap on
     * relFakeToClick cancels it first.
     */
    private Runnable hideControlsRunnable;
    private Animation fadeInAnimation;
    private Typeface typeface;
    private Animation callControlsAnimation;
    /**
     * Shared state-call client; created in onCreate, and sendRoomRequest and sendScreenShareState
     * create it again if it is null.
     */
    private StateCallManager apiClient;
    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;
    LinearLayout linVideoList;
    private LinearLayout linChat;
    private LinearLayout avControlsLayout;
    private ImageView raiseHandIcon;
    private LinearLayout audioLayout;
    private RelativeLayout loadingLayout;
    LinearLayout channelLayout;
    private MemberAdapter membersAdapter;
    private LinearLayout kickLayout;
    private ProgressBar progressBar;
    private RecyclerView membersRecycler;
    private RelativeLayout bottomBar;
    private NestedScrollView scrollView;
    private TextView tvHandCount;
    private TextView statusText;
    private TextView moderatorLabel;
    /**
     * Singleton from ScreenShareService.getInstance, set in restoreRoomState; toggleScreenShare is
     * the only place that starts or stops it.
     */
    private ScreenShareService screenShareManager;
    private String roomName = "";
    /**
     * roomId comes from the roomID extra and roomChannelId from the roomChannelId extra read in
     * restoreRoomState; both are sent with every state call and scope every Realm query.
     */
    private String roomId = "", roomChannelId = "";
    /**
     * attendeeMode is read from the isModerator extra, and YES turns on the moderator lists.
     * audioVideoPermission comes from shareAVPermission, where MODERATED, ANYONE and ATTENDEE are
     * checked. channelName comes from joinPermission, and HIDDEN hides the spectator and
     * raise-hand entries.
     */
    private String attendeeMode = "NO", audioVideoPermission = "", channelName = "";
    /**
     * Account name used to join the channel. Its part before the first underscore is compared with
     * incoming account names to tell this device's user apart from others.
     */
    private String agoraJoinId = "";
    /**
     * Join token from the token extra; joinAgoraChannel passes an empty value to the engine as
     * null.
     */
    private String agoraToken = "", userAvatar = "";
    private String channelId = "";
    private String userId = "";
    private String eventId = "";
    private String sessionId = "";
    /**
     * Non-null while the live chat is shown; the toolbar arrow, the back key, relLoading and
     * onJsonResult all check it.
     */
    private Fragment chatFragment = null;
    /**
     * Unmanaged list of spectators in this channel whose avStatus is not ACTIVE, refilled from
     * Realm after status changes and shown through updateMembersSheet.
     */
    private RealmList<LiveUserDatum> audienceList = new RealmList<>();
    /**
     * Pending raise-hand entries, kept up to date only when attendeeMode is YES.
     */
    private RealmList<LiveUserDatum> raisedHandList = new RealmList<>();
    /**
     * Pending audio/video requests, kept up to date only when attendeeMode is YES.
     */
    private RealmList<LiveUserDatum> avRequestList = new RealmList<>();
    /**
     * Server time from the apiCurrentMilli extra; the Firebase child query starts at this value,
     * so room children created earlier are not delivered.
     */
    private long serverTimeMillis = 0L;
    /**
     * userJoinAs of the current user's stored entry; only SPECTATOR lets a tap on avControlsLayout
     * send a raise-hand request.
     */
    private String lastRequestedUser = "";
    /**
     * Local raise-hand state: YES after a successful ON request and NO after OFF, an approval or a
     * reset. avControlsLayout sends OFF when it is YES and ON otherwise.
     */
    private String handRaiseStatus = "NOT_REQUESTED";
    /**
     * Ordered tile list shared with videoContainer. Share-screen entries go to index 0 and others
     * are appended, and its size is compared with maxAttendeeCount to decide whether the AV button
     * shows.
     */
    private List<UsersChatList> chatUsers = new ArrayList<>();
    /**
     * Tile entries by Agora uid; uid 0 is always this device's own camera tile.
     */
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>();
    /**
     * Agora uid to account name, the inverse of accountNameToUid; updateUserMapping keeps both
     * directions in step.
     */
    public HashMap<Integer, String> accountNamesByUid = new HashMap<>();
    /**
     * Account name to Agora uid; regular names are stored without their underscore suffix, while
     * share streams keep their full _share_screen name.
     */
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();
    /**
     * Entries built by updateUserInfo for uids as their accounts arrive; isUserPresent searches
     * them by account name when a uid has no tile yet.
     */
    private HashMap<Integer, UsersChatList> pendingUsersByUid = new HashMap<>();
    /**
     * True while this device's own screen share is running; toggleScreenShare stops the service
     * only when it is set.
     */
    private boolean isSpeakerMode = false;
    private boolean isLandscape = false;
    private String meetingId = "", actionType = "", accountName = "", userRole = "";
    private String onlineCount = "0";
    /**
     * Maximum number of video tiles from the maximumVideo extra. It is run through
     * Integer.parseInt wherever tiles are counted, so it must hold a number by then.
     */
    private String maxAttendeeCount = "";
    /**
     * Number of users already sharing audio/video, from the activeAVCount extra; restoreRoomState
     * compares it with maxAttendeeCount for ANYONE rooms.
     */
    private String activeAVCount = "0";
    /**
     * Count of pending AV requests taken at launch; it is shown on the button when a new spectator
     * is added for a moderator.
     */
    private int avRequestCount = 0;
    /**
     * Last sheet built by showMembersSheet; updateMembersSheet dismisses it when its list empties.
     */
    private BottomSheetDialog bottomSheet = null;
    private boolean isRecordingOrStreaming = false;
    /**
     * The remote screen share shown in loadingLayout, or null when none; it starts as an empty
     * entry and removal sets it to null.
     */
    private UsersChatList screenShareUser = new UsersChatList();
    /**
     * True while a remote screen share occupies loadingLayout; refreshVideoLayout then sizes tiles
     * to the cached one-third strip, and the engine's offline callback only acts in this mode.
     */
    private boolean isBreakoutMode = false;
    /**
     * Every non-zero uid that has appeared in a volume report; an empty report resets the speaking
     * state of all of them.
     */
    private List<Integer> speakingUids = new ArrayList<>();
    /**
     * Video mute flags reported for uids that had no tile yet; updateUserSurface copies each into
     * the new tile and removes it, so it applies once.
     */
    private HashMap<Integer, Boolean> videoMuteBeforeJoin = new HashMap<>();
    /**
     * Audio mute flags reported for uids that had no tile yet, consumed the same way as
     * videoMuteBeforeJoin.
     */
    private HashMap<Integer, Boolean> audioMuteBeforeJoin = new HashMap<>();

    /**
     * private event listener to deal with the events from SDK
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        // Handled on the UI thread. Each listed uid other than 0 is remembered in speakingUids,
        // while uid 0 is passed with the screen-share flag set. A volume above 5 passes true to
        // setGridVideoState, e.g. volume 12 gives true and volume 3 gives false. An empty report
        // passes false for every remembered uid.
        @Override
        public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            runOnUiThread(() -> {
                System.out.println("User id = "+"Speakers"+speakers.length+"  === onAudioVolumeIndication333");
                if (speakers != null && speakers.length > 0) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo speakerInfo : speakers) {
                        System.out.println("User id = " + speakerInfo.uid + " volume - " + totalVolume + "  === onAudioVolumeIndication111");
                        System.out.println("User id = " + speakerInfo.uid + " volume - " + totalVolume + "  === onAudioVolumeIndication222");
                        boolean isScreenShare = false;
                        if (speakerInfo.uid != 0) {
                            if (!speakingUids.contains(speakerInfo.uid)) {
                                speakingUids.add(speakerInfo.uid);
                            }
                        } else {
                            isScreenShare = true;
                        }

                        if (speakerInfo.volume > 5) {
                            setGridVideoState(speakerInfo.uid, true, isScreenShare);
                        } else {
                            setGridVideoState(speakerInfo.uid, false, isScreenShare);
                        }
                    }
                } else {
                    if (speakingUids != null && speakingUids.size() > 0) {
                        for (Integer volumeUid : speakingUids) {
                            setGridVideoState(volumeUid, false, false);
                        }
                    }
                }
            });
        }

        // Only logs the loss on the UI thread; no tile or map state changes here.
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

        // Only logs the error code on the UI thread.
        @Override
        public void onError(int err) {
            super.onError(err);

            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + err + "  === onError");
            });
        }

        // Fires when this device's account gets its uid. The name is cut at the first underscore
        // unless it is a share-screen account, e.g. abc_1 becomes abc. It counts as already known
        // only when that name is mapped and also equals the stored account preference.
        @Override
        public void onLocalUserRegistered(final int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + uid + " User account = " + userAccount + "  === onLocalUserRegistered");

                String userName = userAccount;

                if (userName.contains("_") && !userAccount.contains("_share_screen")) {
                    userName = userAccount.split("_")[0];
                }

                boolean isLocal = false;
                if (accountNameToUid != null && accountNameToUid.size() > 0 && accountNameToUid.containsKey(userName)) {
                    if (userName.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ACCOUNT))) {
                        isLocal = true;
                    }
                }

                // A first registration records the uid mapping, loads the profile for tile uid 0
                // and starts the foreground call service.
                if (!isLocal) {
                    updateUserInfo(uid, userName, true);
                    fetchUserDetails(0, userName, true, "");
                    System.out.println("time = " + System.currentTimeMillis() + " =onLocalUserRegistered");
                    startCallService();
                }
            });
        }

        // muted is true for reason 7 or 5 or for state 0. The update applies only for state 2, or
        // for state 0 with reason 5, 6 or 7. Examples: state 0 with reason 6 gives muted true and
        // applies; state 2 with reason 1 gives muted false and applies; state 1 with reason 5 is
        // ignored.
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("User id = " + uid + " state = " + state + "  === onRemoteAudioStateChanged555");
                boolean muted = false;
                if (reason == 7 || reason == 5 || state == 0) {
                    muted = true;
                }
                System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged");
                // A uid with no tile yet has its flag parked in audioMuteBeforeJoin, and
                // updateUserSurface applies it when the tile is made.
                if (((state == 0 || state == 2) && (reason == 7 || reason == 5 || reason == 6)) || state == 2) {
                    if (usersByUid.size() > 0) {
                        if (usersByUid.get(uid) != null) {
                            UsersChatList model = usersByUid.get(uid);

                            if (model != null) {
                                // Only a change against the tile's stored flag is applied, and a
                                // newly muted user loses the speaking state before the grid is
                                // told.
                                if (model.isAudioMute != muted) {
                                    System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged222");
                                    if (muted) {
                                        setGridVideoState(uid, false, false);
                                    }
                                    updateVideoVisibility(uid, muted);
                                }
                            }
                        } else {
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


        // Same state and reason rules as the audio callback, on the UI thread. Changes for a known
        // tile go to setGridVideoMuted; uids without a tile are parked in videoMuteBeforeJoin.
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

        // Share-screen accounts, those containing _share_screen, go to updateScreenShare and are
        // mapped under their full name. Any other account is cut at its first underscore and gets
        // a new remote tile and a mapping unless it is already known. The profile is then loaded
        // for every non-empty name.
        @Override
        public void onUserInfoUpdated(final int uid, UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {

                String userAccount = "";
                if (userInfo != null && userInfo.userAccount != null) {
                    userAccount = userInfo.userAccount;
                }

                System.out.println("User id = " + uid + " User account = " + userAccount + "  === onUserInfoUpdated");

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

                    // Known here means already present in accountNameToUid or equal to this
                    // device's account; known users never get a second tile from this callback.
                    if ((accountNameToUid != null && (accountNameToUid.size() > 0 && accountNameToUid.containsKey(account))) ||
                            account.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ACCOUNT))) {
                        isLocalUser = true;
                        System.out.println("While adding local user = true user acc = " + account);
                    }

                    // isUserPresent also checks pending entries, so a uid whose account was
                    // recorded but whose tile was not yet made is not duplicated.
                    if (account != null && !isLocalUser && !isUserPresent(uid, account)) {
                        showRemoteUserVideo(uid);
                        if (!account.isEmpty()) {
                            updateUserInfo(uid, account, false);
                        }
                        System.out.println("User id = " + uid + " doesn't exist");
                    } else {
                        System.out.println("User id = " + uid + " does exist");
                    }

                    // isSameUser is passed as the video flag to fetchUserDetails and ends up in
                    // the grid's profile update.
                    if (account != null && !account.isEmpty()) {
                        boolean isSameUser = account.equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ACCOUNT));

                        System.out.println("time = " + System.currentTimeMillis() + " =onUserInfoUpdated");

                        fetchUserDetails(uid, account, isSameUser, "");
                    }
                }
            });
        }

        // Only logs; tiles are made once the user's account arrives in onUserInfoUpdated.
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

        // Only acts while a remote screen share is shown. If the leaving uid is mapped to a
        // share-screen account, its tile state is dropped without touching the mapping and the
        // share view is removed. Other departures come through dispatchUserUpdate.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            BreakoutRoomConferenceActivity.this.runOnUiThread(() -> {
                System.out.println("Offline User id = " + uid + "  === onUserOffline");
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

    /**
     * Reacts to the screen-share service: errors are only logged, and a token about to expire is
     * renewed with a null token.
     */
    private final ScreenShareService.ScreenShareListener screenShareListener = new ScreenShareService.ScreenShareListener() {

        @Override
        public void onError(int error) {
            Log.e(TAG, "Screen share service error happened: " + error);
        }

        @Override
        public void onTokenWillExpire() {
            Log.d(TAG, "Screen share service token will expire");

            screenShareManager.renewToken(null);
        }
    };

    /**
     * Registered in onResume for Utility.broadcastACTION() and unregistered in onDestroy. Any such
     * broadcast reports screen_share_leave to the server, and a 200 reply stops the local share.
     */
    private BroadcastReceiver screenShareLeaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendScreenShareState("screen_share_leave");
        }
    };

    // Listens to the rooms of this event ordered by their creation time
    private void updateRoomStatusInFirebase() {
        // rootQuery, roomId and childEventListener must be set before this runs, because each is
        // used directly.
        rootQuery
                .child("ROOM")
                .child(generalHelper.getPreference(Utility.EVENT_ID))
                .child(roomId)
                .orderByChild("createdAtInFirebaseMilli")
                .startAt(serverTimeMillis)
                .removeEventListener(childEventListener);
    }

    /**
     * Takes the local user off the stage: audience role, local tile removed (uid 0 with removeUser
     * true), grid relaid out, audio controls hidden and call controls slid away. With no tiles
     * left the empty-room overlay and kickLayout come back.
     */
    private void resetConferenceView() {
        if (rtcEngine != null) {
            setBroadcastRole(false, null, 0);
        }

        updateUserSurface(0, null, true, true, "");

        waitForLayout(null);

        findViewById(com.torritra.thinkbig2021.R.id.relFakeToClick).setVisibility(View.GONE);
        audioControlsLayout.setVisibility(View.GONE);
        findViewById(com.torritra.thinkbig2021.R.id.linCallControls).startAnimation(callControlsAnimation);
        if (videoContainer.getTotalItems() == 0) {
            callOverlay.setVisibility(View.VISIBLE);
            kickLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when uid matches the shown share or accountName is fromLocalScreenShare, which
     * dispatchUserUpdate passes when this user starts sharing. It detaches the stream, clears the
     * label, removes the surface, collapses loadingLayout and leaves breakout mode before
     * reprioritizing tiles.
     */
    private void removeRemoteScreenShare(int uid, String accountName) {

        if (screenShareUser != null && (screenShareUser.uid == uid || accountName.equalsIgnoreCase("fromLocalScreenShare"))) {
            int screenShareUid = screenShareUser.uid;

            if (rtcEngine != null) {
                rtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, screenShareUid));
            }

            ((TextView) loadingLayout.findViewById(com.torritra.thinkbig2021.R.id.tvAttendeeName)).setText("");

            if (screenShareUser.surfaceView != null) {
                removeSurfaceFromParent(screenShareUser.surfaceView);
            } else {
                // With no surface recorded, the first child of loadingLayout is taken to be the share
                // view and removed.
                loadingLayout.removeViewAt(0);
            }

            // Height 0 together with GONE gives the space back to the tile grid until the next
            // share sets new layout parameters.
            loadingLayout.getLayoutParams().height = 0;

            screenShareUser = null;
            isBreakoutMode = false;
            loadingLayout.setVisibility(View.GONE);

            updateRemoteUserPriorities();
        }
    }

        /**
         * action is ON or OFF. On a 200 reply the icon and text flip and handRaiseStatus becomes
         * YES for ON, NO otherwise; a non-200 reply goes to handleApiError, and a request error
         * only makes raiseHandIcon clickable again.
         */
        private void sendRaiseHandRequest(String roomId, String channelName, final String action) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                BodyParameterClass bpc = new BodyParameterClass(generalHelper);
                bpc.roomId = roomId;
                bpc.roomChannelId = channelName;
                bpc.action = action;

                apiClient.fetchState("raise_hand", bpc, new ApiCallback2() {

                    @Override
                    public void onSuccess(StateCallResponse stateCallResponse) {
                        if (stateCallResponse == null || stateCallResponse.getStatus() == null || !stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                            if (stateCallResponse != null)
                                generalHelper.handleApiError(activity, context, "" + stateCallResponse.getStatus(), "" + stateCallResponse.getMessage());
                            return;
                        }
                        if (action.equalsIgnoreCase("ON")) {
                            raiseHandIcon.setImageResource(R.drawable.room_raise_hand_filled);
                            raiseHandText.setText(activity.getResources().getString(R.string.lower_raise_hand));
                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                            audioVideoButton.setVisibility(View.GONE);
                            System.out.println("Something with log 4");
                            avControlsLayout.setVisibility(View.VISIBLE);
                            handRaiseStatus = "YES";
                        } else {
                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand));
                            raiseHandText.setText(activity.getResources().getString(R.string.raise_hand));
                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                            audioVideoButton.setVisibility(View.GONE);
                            System.out.println("Something with log 5");
                            avControlsLayout.setVisibility(View.VISIBLE);
                            handRaiseStatus = "NO";
                        }
                    }

                    @Override
                    public void onError(String err) {
                        raiseHandIcon.setClickable(true);
                    }
                });

            } else {
                // With no network a snackbar is shown on the first child of the content view and
                // nothing is sent.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
            }
        }

        // Each permission is only requested once the previous one is granted
        private void checkRequiredPermissions() {
            // All three permissions share request code 22, so the result handler cannot tell from
            // the code alone which one was asked for. initRtcEngine runs here only when all
            // three already report granted.
            if (checkAndRequestPermission(REQUIRED_PERMISSIONS[0], 22)
                    && checkAndRequestPermission(REQUIRED_PERMISSIONS[1], 22)
                    && checkAndRequestPermission(REQUIRED_PERMISSIONS[2], 22)) {
                initRtcEngine();
            }
        }

        /**
         * Puts the local camera on stage: hides the empty overlay, makes a renderer surface, makes
         * the client a broadcaster with that surface as uid 0, adds the local tile, relays out and
         * shows the controls.
         */
        private void showLocalUserVideo(String handRaiseStatus) {
            if (callOverlay.getVisibility() == View.VISIBLE) {
                callOverlay.setVisibility(View.GONE);
                kickLayout.setVisibility(View.GONE);
            }

            SurfaceView surface = RtcEngine.CreateRendererView(this.getApplicationContext());
            // The local surface stays below remote surfaces, which are created with
            // setZOrderOnTop(true).
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);

            if (rtcEngine != null) {
                setBroadcastRole(true, surface, 0);
            }

            updateUserSurface(0, surface, true, false, handRaiseStatus);
            videoContainer.post(() -> {
                scrollView.getHeight();
            });
            waitForLayout(null);
            findViewById(R.id.linCallControls).startAnimation(fadeInAnimation);
            findViewById(R.id.relFakeToClick).setVisibility(View.GONE);
            audioControlsLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Creates a surface drawn above others, binds uid's stream to it in hidden (cropping)
         * render mode and lets that subscription fall back to audio only. The tile is then added
         * and priorities recomputed.
         */
        private void showRemoteUserVideo(int uid) {
            if (callOverlay.getVisibility() == View.VISIBLE) {
                callOverlay.setVisibility(View.GONE);
                kickLayout.setVisibility(View.GONE);
            }

            SurfaceView surface = RtcEngine.CreateRendererView(this.getApplicationContext());
            surface.setZOrderOnTop(true);
            surface.setZOrderMediaOverlay(true);

            if (rtcEngine != null) {
                rtcEngine.setupRemoteVideo(
                        new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid)
                );
                // The fallback applies to remote subscriptions as a whole, so each new tile sets
                // it again with the same value.
                rtcEngine.setRemoteSubscribeFallbackOption(io.agora.rtc.Constants.STREAM_FALLBACK_OPTION_AUDIO_ONLY);
            }

            updateUserSurface(uid, surface, false, false, "");
            updateRemoteUserPriorities();
        }

    /*--------Parses a conference user snapshot in the background and applies the ADD, CHANGE or REMOVE event to Realm, the member lists and the call views---------*/
    private void dispatchUserUpdate(Map<String, Object> userData, String eventType) {
        // Parsing runs on the thread pool, while all Realm, list and view work runs in
        // onPostExecute on the UI thread. Each snapshot is therefore applied in the order its task
        // finishes, not the order it arrived.
        new AsyncTask() {
            private Map<String, String> profilePictures;
            private String avStatus = "";
            private String firstName = "";
            private String lastName = "";
            // roomChannelId, userId, agoraJoinId and roomId here hide the activity fields of the
            // same names. Unqualified uses inside this task always mean the snapshot's values,
            // never the activity's own ids. handRaiseStatus and isBreakoutMode are not hidden and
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
            // Filled in doInBackground only for ADD events; onPostExecute stores it when the user
            // has no Realm entry yet.
            LiveUserDatum liveUserDatum = new LiveUserDatum();

            // Copies each present key into this task's fields; absent keys keep the empty values
            // set in onPreExecute. Values are cast straight to String, so a non-string value under
            // a string key throws ClassCastException.
            @Override
            protected Object doInBackground(Object[] params) {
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
                    // The picture keys are thumb and orignal as spelled in the data. A null
                    // profilePictures value leaves both empty.
                    if (userData.containsKey("profilePictures")) {
                        Map pictureMap = (Map) userData.get("profilePictures");
                        profilePictures = pictureMap;
                        if (pictureMap != null && pictureMap.containsKey("thumb")) {
                            thumb = profilePictures.get("thumb");
                        }
                        Map<String, String> storedPictures = profilePictures;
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
                        // Example: a Long 1500 is taken as is; a Double 1500.0 fails the cast and
                        // is re-read through its string form, giving 1500.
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
                    // The key is spelled channelExipryMilli in the data, and the setter keeps that
                    // spelling too.
                    if (userData.containsKey("channelExipryMilli") && userData.get("channelExipryMilli") != null) {
                        try {
                            channelExpiryMilli = (Long) userData.get("channelExipryMilli");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            channelExpiryMilli = Double.valueOf(String.valueOf(userData.get("channelExipryMilli"))).longValue();
                        }
                    }
                    // The outer catch also absorbs a failure of the fallback parse, leaving the
                    // value at 0.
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
                    // Only ADD builds a full datum; CHANGE and REMOVE work from the parsed fields
                    // alone.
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

            // Branches on eventType: REMOVE tears down the user's video and list entries, ADD and
            // CHANGE store or update the Realm entry and react to raise-hand and AV changes, and
            // any other value does nothing.
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (!eventType.equalsIgnoreCase("ADD") && !eventType.equalsIgnoreCase("CHANGE")) {
                    if (eventType.equalsIgnoreCase("REMOVE")) {
                        // The user's camera tile is dropped, and because isVideoActive is true its
                        // uid/account mapping goes too.
                        applyUserVideoState(agoraJoinId, true);
                        // A user who is not sharing has any leftover share-screen stream cleared
                        // as well.
                        if (isScreenShare.equalsIgnoreCase("NO")) {
                            System.out.println("Removed from screen share");
                            applyUserVideoState(agoraJoinId + "_share_screen", false);
                            if (isBreakoutMode && accountNameToUid != null
                                    && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                // The null check must come before the unboxing. get returns an
                                // Integer, and unboxing a missing entry throws. isBreakoutMode is
                                // the activity's flag; isScreenShare is this snapshot's.
                                int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                removeRemoteScreenShare(intValue, "");
                            }
                        }
                        // Other users are also dropped from the audience list and from Realm, and
                        // for moderators from the raised-hand and AV request lists.
                        if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            int removeIndex = -1;
                            for (int index = 0; index < audienceList.size(); index++) {
                                if (audienceList.get(index) != null
                                        && audienceList.get(index).isValid()
                                        && userId.equalsIgnoreCase(audienceList.get(index).getUserId())) {
                                    removeIndex = index;
                                    break;
                                }
                            }
                            // The entry is deleted through a fresh query while a transaction is
                            // open, since Realm only allows deletes inside one.
                            if (removeIndex != -1) {
                                audienceList.remove(removeIndex);
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.beginTransaction();
                                RealmQuery<LiveUserDatum> query = realm.where(LiveUserDatum.class);
                                query.equalTo("userId", userId);
                                if (query.findFirst() != null) {
                                    RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                                    query2.equalTo("userId", userId);
                                    query2.findFirst().deleteFromRealm();
                                }
                                realm.commitTransaction();
                            }
                            audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                            updateMembersSheet("update", audienceList, false, bottomSheet);
                            // Moderators get both lists and their counts refreshed; the AV button
                            // keeps the REQUESTED AV tag so a tap opens the request list.
                            if (attendeeMode.equalsIgnoreCase("YES")) {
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
                                raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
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
                                        generalHelper.formatCount(String.valueOf(avRequestList.size()))));
                                audioVideoButton.setTag("REQUESTED AV");
                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                            }
                        }
                        // Removal of this user's own entry ends the activity; the snackbar and
                        // message steps below still run in this same pass.
                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            finish();
                        }
                        // A moderator turning off this user's AV is announced even though the
                        // activity is closing.
                        if (isOffAVByModerator.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_off_av));
                        }
                        // A kick or ban message goes to RoomListFragment.currentInstance when one
                        // exists, otherwise to a snackbar with no anchor view.
                        if (isKickOff.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            MessageCallback callback = RoomListFragment.currentInstance;
                            if (callback != null) {
                                callback.onMessage(context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_kick));
                            } else {
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(null, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_kick));
                            }
                        }
                        if (isBan.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            MessageCallback callback = RoomListFragment.currentInstance;
                            if (callback != null) {
                                callback.onMessage(context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_ban));
                            } else {
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(null, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_ban));
                            }
                        }
                    }
                } else {
                    // ADD and CHANGE look up the stored entry by the snapshot's userId.
                    RealmQuery<LiveUserDatum> query = realm.where(LiveUserDatum.class);
                    query.equalTo("userId", userId);
                    LiveUserDatum datum = query.findFirst();
                    if (datum == null) {
                        // =~~~~~~~~~~~~~~= new user: store it and list it when it is an active spectator =~~~~~~~~~~~~~= //
                        if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            // Other users without an entry are stored; only an active SPECTATOR
                            // also joins the head of the audience list.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(liveUserDatum);
                            realm.commitTransaction();
                            if (userJoinAs.equalsIgnoreCase("SPECTATOR") && isActive.equalsIgnoreCase("YES")) {
                                linVideoList.setVisibility(View.VISIBLE);
                                audienceList.add(0, liveUserDatum);
                                audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                                updateMembersSheet("update", audienceList, false, bottomSheet);
                                if (attendeeMode.equalsIgnoreCase("YES")) {
                                    // The button text uses avRequestCount as counted at launch.
                                    audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                            generalHelper.formatCount(String.valueOf(avRequestCount))));
                                    audioVideoButton.setTag("REQUESTED AV");
                                }
                            }
                        }
                    } else if (isActive.equalsIgnoreCase("YES")) {
                        if (datum != null && datum.isValid()) {
                            // =~~~~~~~~~~~~~~= raise hand status changed =~~~~~~~~~~~~~= //
                            if (!datum.getRaiseHandStatus().equalsIgnoreCase(raiseHandStatus)) {
                                // PENDING copies only the snapshot's present keys onto the entry
                                // through populateUserDatum; moderators also add it to
                                // raisedHandList inside the same transaction.
                                if (raiseHandStatus.equalsIgnoreCase("PENDING")) {
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.beginTransaction();
                                    populateUserDatum(userData, datum, avStatus, raiseHandStatus, channelUserToken,
                                            channelUserScreenShareToken, channelUserTokenExpiryMilli, isActive, isScreenShare,
                                            roomId, userId, agoraJoinId, roomChannelId, userJoinAs, roomChannelUserId,
                                            firstName, lastName, organisationName, designation, channelStartMilli, channelExpiryMilli);
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        raisedHandList.add(datum);
                                        raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                        updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                    }
                                    realm.commitTransaction();
                                } else if (!raiseHandStatus.equalsIgnoreCase("REJECTED") && !raiseHandStatus.equalsIgnoreCase("NOT_REQUESTED")) {
                                    // Approval brings the user's video back through onUserRejoined
                                    // after its 2500 ms delay, stores the new statuses, and for
                                    // moderators re-reads both pending lists for this channel from
                                    // Realm.
                                    if (raiseHandStatus.equalsIgnoreCase("APPROVED")) {
                                        System.out.println("Came from add user 1");
                                        onUserRejoined(agoraJoinId);
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.beginTransaction();
                                        datum.setAvStatus(avStatus);
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        realm.commitTransaction();
                                        if (attendeeMode.equalsIgnoreCase("YES")) {
                                            if (realm.isInTransaction()) {
                                                realm.cancelTransaction();
                                            }
                                            realm.beginTransaction();
                                            RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                                            query2.equalTo("roomChannelId", roomChannelId);
                                            query2.equalTo("raiseHandStatus", "PENDING");
                                            RealmResults<LiveUserDatum> results = query2.findAll();
                                            realm.commitTransaction();
                                            if (results != null && results.g()) {
                                                raisedHandList.clear();
                                                raisedHandList.addAll(results);
                                                raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                                updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                            } else {
                                                raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount("00")));
                                            }
                                            if (realm.isInTransaction()) {
                                                realm.cancelTransaction();
                                            }
                                            realm.beginTransaction();
                                            RealmQuery<LiveUserDatum> secondQuery = realm.where(LiveUserDatum.class);
                                            secondQuery.equalTo("roomChannelId", roomChannelId);
                                            secondQuery.equalTo("avStatus", "PENDING");
                                            RealmResults<LiveUserDatum> secondResults = secondQuery.findAll();
                                            realm.commitTransaction();
                                            if (secondResults != null && secondResults.g()) {
                                                avRequestList.clear();
                                                avRequestList.addAll(secondResults);
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                        generalHelper.formatCount(String.valueOf(avRequestList.size()))));
                                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                                            } else {
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                            }
                                            audioVideoButton.setTag("REQUESTED AV");
                                        }
                                        // When the approved user is this device, the camera goes
                                        // live, the raise-hand row gives way to the AV button
                                        // tagged LEAVE_AUDIO_VIDEO and a snackbar confirms.
                                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                            showLocalUserVideo(raiseHandStatus);
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            handRaiseStatus = "NO";
                                            avControlsLayout.setVisibility(View.GONE);
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                            updateAudioVideoButton(getResources().getString(com.torritra.thinkbig2021.R.string.leave_audio_video),
                                                    "LEAVE_AUDIO_VIDEO", true, true,
                                                    Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand_status_accepted));
                                        }
                                    }
                                } else {
                                    // REJECTED or NOT_REQUESTED: the user's tile goes with its
                                    // mapping kept, any share stream is removed, and this device
                                    // stops its own share when the join id's prefix equals its
                                    // USER_ID.
                                    applyUserVideoState(agoraJoinId, false);
                                    if (isScreenShare.equalsIgnoreCase("NO")) {
                                        System.out.println("Removed from screen share");
                                        applyUserVideoState(agoraJoinId + "_share_screen", false);
                                        if (isBreakoutMode && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "");
                                        }
                                        if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                            toggleScreenShare("");
                                        }
                                    }
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.beginTransaction();
                                    datum.setRaiseHandStatus(raiseHandStatus);
                                    datum.setAvStatus(avStatus);
                                    realm.commitTransaction();
                                    // Moderators re-read pending raise hands. Otherwise, for this
                                    // device, the raise-hand row resets; a rejection shows a
                                    // denial snackbar, and anything else also resets the
                                    // conference view and mentions a moderator's AV switch-off.
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.beginTransaction();
                                        RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                                        query2.equalTo("roomChannelId", roomChannelId);
                                        query2.equalTo("raiseHandStatus", "PENDING");
                                        RealmResults<LiveUserDatum> results = query2.findAll();
                                        realm.commitTransaction();
                                        if (results != null && results.g()) {
                                            raisedHandList.clear();
                                            raisedHandList.addAll(results);
                                            raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                    generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                            updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                        } else {
                                            raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                    generalHelper.formatCount("00")));
                                        }
                                    } else if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                        if (raiseHandStatus.equalsIgnoreCase("REJECTED")) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.your_raise_hand_request_is_deined_by_moderator));
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand));
                                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                                            handRaiseStatus = "NO";
                                            audioVideoButton.setVisibility(View.GONE);
                                            System.out.println("Something with log 2");
                                            avControlsLayout.setVisibility(View.VISIBLE);
                                            audioVideoButton.setVisibility(View.GONE);
                                        } else {
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raise_hand));
                                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                                            handRaiseStatus = "NO";
                                            System.out.println("Something with log 3");
                                            avControlsLayout.setVisibility(View.VISIBLE);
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
                                // PENDING and ACTIVE take the first branch; NOT_REQUESTED,
                                // REJECTED and DEACTIVE take the else branch, which removes the
                                // user's video.
                                if (!avStatus.equalsIgnoreCase("NOT_REQUESTED") && !avStatus.equalsIgnoreCase("REJECTED")
                                        && !avStatus.equalsIgnoreCase("DEACTIVE")) {
                                    // A new AV request overwrites every field of the entry from
                                    // the snapshot, and moderators add it to avRequestList inside
                                    // the transaction.
                                    if (avStatus.equalsIgnoreCase("PENDING")) {
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.beginTransaction();
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        datum.setAvStatus(avStatus);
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
                                                    generalHelper.formatCount(String.valueOf(avRequestList.size()))));
                                            audioVideoButton.setTag("REQUESTED AV");
                                            updateMembersSheet("update", avRequestList, false, bottomSheet);
                                        }
                                        realm.commitTransaction();
                                    } else if (avStatus.equalsIgnoreCase("ACTIVE")) {
                                        if (isScreenShare.equalsIgnoreCase("NO")) {
                                            System.out.println("Removed from screen share");
                                            applyUserVideoState(agoraJoinId + "_share_screen", false);
                                            if (isBreakoutMode && accountNameToUid != null
                                                    && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                                int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                                removeRemoteScreenShare(intValue, "");
                                            }
                                            if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                    && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                                toggleScreenShare("");
                                            }
                                        } else if (isScreenShare.equalsIgnoreCase("YES") && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            // Shown only if no share is up or the one shown
                                            // belongs to another account.
                                            if (screenShareUser == null
                                                    || screenShareUser != null
                                                    && screenShareUser.userAccountName != null
                                                    && !screenShareUser.userAccountName.equalsIgnoreCase(agoraJoinId + "_share_screen")) {
                                                System.out.println("User screen share added 2");
                                                updateScreenShare(intValue, agoraJoinId + "_share_screen");
                                            }
                                        }
                                        // onUserRejoined is called here for the local user too.
                                        // Only the unchanged-ACTIVE path below leaves the local
                                        // user out.
                                        System.out.println("Came from add user 2");
                                        onUserRejoined(agoraJoinId);
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.beginTransaction();
                                        datum.setAvStatus(avStatus);
                                        datum.setRaiseHandStatus(raiseHandStatus);
                                        realm.commitTransaction();
                                        // Moderators re-read pending AV requests and pending raise
                                        // hands for this channel.
                                        if (attendeeMode.equalsIgnoreCase("YES")) {
                                            if (realm.isInTransaction()) {
                                                realm.cancelTransaction();
                                            }
                                            realm.beginTransaction();
                                            RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                                            query2.equalTo("roomChannelId", roomChannelId);
                                            query2.equalTo("avStatus", "PENDING");
                                            RealmResults<LiveUserDatum> results = query2.findAll();
                                            realm.commitTransaction();
                                            if (results != null && results.g()) {
                                                avRequestList.clear();
                                                avRequestList.addAll(results);
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                        generalHelper.formatCount(String.valueOf(avRequestList.size()))));
                                                updateMembersSheet("update", avRequestList, false, bottomSheet);
                                            } else {
                                                audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                            }
                                            audioVideoButton.setTag("REQUESTED AV");
                                            if (realm.isInTransaction()) {
                                                realm.cancelTransaction();
                                            }
                                            realm.beginTransaction();
                                            RealmQuery<LiveUserDatum> secondQuery = realm.where(LiveUserDatum.class);
                                            secondQuery.equalTo("roomChannelId", roomChannelId);
                                            secondQuery.equalTo("raiseHandStatus", "PENDING");
                                            RealmResults<LiveUserDatum> secondResults = secondQuery.findAll();
                                            realm.commitTransaction();
                                            if (secondResults != null && secondResults.g()) {
                                                raisedHandList.clear();
                                                raisedHandList.addAll(secondResults);
                                                raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
                                                updateMembersSheet("update", raisedHandList, false, bottomSheet);
                                            } else {
                                                raiseHandText.setText(activity.getResources().getString(com.torritra.thinkbig2021.R.string.raised_hands,
                                                        generalHelper.formatCount("00")));
                                            }
                                        }
                                        // This device's approval: raise hand resets, the camera
                                        // goes live and the AV button becomes the leave button.
                                        if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                    com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                            handRaiseStatus = "NO";
                                            showLocalUserVideo(raiseHandStatus);
                                            avControlsLayout.setVisibility(View.GONE);
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                            updateAudioVideoButton(getResources().getString(com.torritra.thinkbig2021.R.string.leave_audio_video),
                                                    "LEAVE_AUDIO_VIDEO", true, true,
                                                    Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                        }
                                    }
                                } else {
                                    // NOT_REQUESTED, REJECTED or DEACTIVE: the user's tile goes
                                    // with its mapping kept, share streams are dropped and the
                                    // statuses are saved.
                                    applyUserVideoState(agoraJoinId, false);
                                    if (isScreenShare.equalsIgnoreCase("NO")) {
                                        System.out.println("Remxoved from screen share");
                                        applyUserVideoState(agoraJoinId + "_share_screen", false);
                                        if (isBreakoutMode && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "");
                                        }
                                        if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                                && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                            toggleScreenShare("");
                                        }
                                    }
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.beginTransaction();
                                    datum.setRaiseHandStatus(raiseHandStatus);
                                    datum.setAvStatus(avStatus);
                                    realm.commitTransaction();
                                    if (attendeeMode.equalsIgnoreCase("YES")) {
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.beginTransaction();
                                        RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                                        query2.equalTo("roomChannelId", roomChannelId);
                                        query2.equalTo("avStatus", "PENDING");
                                        RealmResults<LiveUserDatum> results = query2.findAll();
                                        realm.commitTransaction();
                                        if (results != null && results.g()) {
                                            avRequestList.clear();
                                            avRequestList.addAll(results);
                                            audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request,
                                                    generalHelper.formatCount(String.valueOf(avRequestList.size()))));
                                            updateMembersSheet("update", avRequestList, false, bottomSheet);
                                        } else {
                                            audioVideoButton.setText(getResources().getString(com.torritra.thinkbig2021.R.string.av_request, "0"));
                                        }
                                        audioVideoButton.setTag("REQUESTED AV");
                                    }
                                    // For this device: a rejection shows a denial snackbar, any
                                    // other end resets the conference view, and a moderator's AV
                                    // switch-off is announced.
                                    if (userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                        raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                                                com.torritra.thinkbig2021.R.drawable.room_raise_hand));
                                        handRaiseStatus = "NO";
                                        if (avStatus.equalsIgnoreCase("REJECTED")) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.your_request_is_deined_by_moderator));
                                        } else {
                                            resetConferenceView();
                                        }
                                        if (isOffAVByModerator.equalsIgnoreCase("YES")
                                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_off_av));
                                        }
                                    }
                                }
                            } else if (avStatus.equalsIgnoreCase("ACTIVE")) {
                                if (isScreenShare.equalsIgnoreCase("NO")) {
                                    System.out.println("Removed from screen share");
                                    applyUserVideoState(agoraJoinId + "_share_screen", false);
                                    if (isBreakoutMode && accountNameToUid != null
                                            && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                        int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                        removeRemoteScreenShare(intValue, "");
                                    }
                                    if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                            && agoraJoinId.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                        toggleScreenShare("");
                                    }
                                } else if (isScreenShare.equalsIgnoreCase("YES")) {
                                    // =~~~~~~~~~~~~~~= own screen share is published locally, others are shown as remote views =~~~~~~~~~~~~~= //
                                    if (userId != null && !userId.isEmpty() && agoraJoinId != null && agoraJoinId.split("_") != null
                                            && channelUserScreenShareToken != null && !channelUserScreenShareToken.isEmpty()
                                            && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null
                                            && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                        // This device's own share: any remote view of its own
                                        // stream is removed first, then the share service starts
                                        // with the snapshot's share token.
                                        if (isBreakoutMode && accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            removeRemoteScreenShare(intValue, "fromLocalScreenShare");
                                        }
                                        toggleScreenShare(channelUserScreenShareToken);
                                    } else {
                                        System.out.println("User screen share added 4");
                                        // Another user's share is shown once its stream uid has
                                        // been mapped.
                                        if (accountNameToUid != null
                                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                                            System.out.println("User screen share added 3");
                                            updateScreenShare(intValue, agoraJoinId + "_share_screen");
                                        }
                                    }
                                }
                                System.out.println("Came from add user 3");
                                // The local user is left out here; others get onUserRejoined's
                                // delayed tile check.
                                if (!userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                    System.out.println("Came from add user 3-");
                                    onUserRejoined(agoraJoinId);
                                }
                            }
                        }
                        // After any active-user change the audience list is rebuilt from Realm:
                        // spectators in this channel whose avStatus is not ACTIVE.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.beginTransaction();
                        RealmQuery<LiveUserDatum> query2 = realm.where(LiveUserDatum.class);
                        query2.equalTo("roomChannelId", roomChannelId);
                        query2.equalTo("userJoinAs", "SPECTATOR");
                        query2.notEqualTo("avStatus", "ACTIVE");
                        RealmResults<LiveUserDatum> results = query2.findAll();
                        if (results != null && results.g()) {
                            audienceList.clear();
                            audienceList.addAll(results);
                            audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
                            updateMembersSheet("update", audienceList, false, bottomSheet);
                        } else {
                            audienceCountText.setText(generalHelper.formatCount("00"));
                        }
                        realm.commitTransaction();
                        // The mute is applied by marking the button selected first, then passing
                        // that state to the engine: muteLocalAudioStream(true) and
                        // enableLocalAudio(false). updateVideoVisibility and the reported action run
                        // even when there is no engine.
                        if (isMuteByModerator.equalsIgnoreCase("YES")
                                && userId.equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            ImageView muteSelf = findViewById(com.torritra.thinkbig2021.R.id.audioBtn);
                            muteSelf.setSelected(true);
                            muteSelf.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
                            if (rtcEngine != null) {
                                rtcEngine.muteLocalAudioStream(muteSelf.isSelected());
                                rtcEngine.enableLocalAudio(!muteSelf.isSelected());
                            }
                            updateVideoVisibility(0, muteSelf.isSelected());
                            sendRoomRequest(roomId, roomChannelId, "mute_audio_approved");
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showSnackbar(rootView, context.getResources().getString(com.torritra.thinkbig2021.R.string.moderator_mute));
                        }
                    } else {
                        // Inactive user: the tile is dropped with its mapping kept, and in
                        // breakout mode their share view too.
                        applyUserVideoState(agoraJoinId, false);
                        if (isBreakoutMode && accountNameToUid != null
                                && accountNameToUid.get(agoraJoinId + "_share_screen") != null) {
                            int intValue = accountNameToUid.get(agoraJoinId + "_share_screen");
                            removeRemoteScreenShare(intValue, "");
                        }
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before parsing and starts every field from empty strings
                // and zero millis, with an empty profilePictures map.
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

    // Screen share streams join with an account name of the form "<userId>_share_screen"
    private void updateScreenShare(int screenShareUid, String userAccountName) {
        // Only another user's share stream is shown: the account must contain _share_screen and
        // its prefix must differ from this device's USER_ID. The surface is made now; layout,
        // stream binding and isBreakoutMode are applied on the next global layout of scrollView.
        if (userAccountName.contains("_share_screen") && userAccountName.split("_") != null && userAccountName.split("_")[0] != null && !userAccountName.split("_")[0].equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
            SurfaceView surface2 = RtcEngine.CreateRendererView(getApplicationContext());
            surface2.setZOrderOnTop(true);
            surface2.setZOrderMediaOverlay(true);

            if (screenShareUser == null)
                screenShareUser = new UsersChatList();

            screenShareUser.surfaceView = surface2;
            screenShareUser.uid = screenShareUid;
            screenShareUser.isScreenShare = 1;
            screenShareUser.userAccountName = userAccountName;

            // Deferred to layout so the scroll view has its size; isBreakoutMode stays false until
            // this listener runs.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int scrollViewHeight = scrollView.getHeight();
                    int scrollViewWidth = scrollView.getWidth();
                    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                    updateVideoGridLayout(scrollViewHeight, scrollViewWidth, isLandscape);

                    // FIT render mode keeps the whole shared screen visible rather than cropping
                    // it.
                    rtcEngine.setupRemoteVideo(new VideoCanvas(screenShareUser.surfaceView, VideoCanvas.RENDER_MODE_FIT, screenShareUid));
                    isBreakoutMode = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                    updateRemoteUserPriorities();
                    // The owner's name is loaded for the share label, so the suffix is removed
                    // before the lookup.
                    fetchUserDetails(screenShareUid, screenShareUser.userAccountName.replace("_share_screen", ""), false, "screen share");
                }
            });
        } else if (isBreakoutMode && screenShareUser != null) {
            if (rtcEngine != null)
                rtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, screenShareUid));
            ((TextView) loadingLayout.findViewById(R.id.tvAttendeeName)).setText("");
            if (screenShareUser.surfaceView != null) {
                removeSurfaceFromParent(screenShareUser.surfaceView);
            } else {
                loadingLayout.removeViewAt(0);
            }
            loadingLayout.getLayoutParams().height = 0;
            screenShareUser = null;
            isBreakoutMode = false;
            loadingLayout.setVisibility(View.GONE);
            updateRemoteUserPriorities();
        }
    }

    private VideoEncoderConfiguration encoderConfig;
    /**
     * Sets the camera stream to 640x360 at 15 fps with adaptive orientation and a bitrate argument
     * of 0. Does nothing before the engine exists.
     */
    private void configureVideoEncoder() {
        if (rtcEngine != null) {
            encoderConfig = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            rtcEngine.setVideoEncoderConfiguration(encoderConfig);
        }
    }

    /**
     * Sets all button state at once. A textColor of -1 is the color int 0xFFFFFFFF, opaque white,
     * which callers pass except for the awaiting-approval state.
     */
    private void updateAudioVideoButton(String text, String tag, boolean clickable, boolean enabled, int backgroundColor, int textColor) {
        audioVideoButton.setText(text);
        audioVideoButton.setTag(tag);
        audioVideoButton.setClickable(clickable);
        audioVideoButton.setEnabled(enabled);
        audioVideoButton.setBackgroundColor(backgroundColor);
        audioVideoButton.setTextColor(textColor);
    }

    /**
     * Slides the chat view down, then 300 ms after the animation ends removes the fragment if it
     * is still attached under the tag Live chat fragment.
     */
    private void animateFragmentOut(Fragment fragment) {
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_in_to_bottom);
                slideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag("Live chat fragment") != null)
                                        getSupportFragmentManager().beginTransaction()
                                                .remove(chatFragment)
                                                .commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Cleared even when the removal failed, which lets relLoading open
                                // the chat again and restores normal back handling.
                                chatFragment = null;
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(slideDown);
            }
        }
    }

    /**
     * endCall is the state action name sent to fetchState, e.g. mute_audio_approved. A non-200
     * reply goes to handleApiError; request errors and an offline device send nothing further.
     */
    private void sendRoomRequest(String roomId, String roomChannelId, String endCall) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass param = new BodyParameterClass(generalHelper);
            param.roomId = roomId;
            param.roomChannelId = roomChannelId;

            if (apiClient == null)
                apiClient = StateCallManager.getInstance(context);

            apiClient.fetchState(endCall, param, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse stateCallResponse) {
                    if (stateCallResponse != null && !stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                        generalHelper.handleApiError(activity, context, stateCallResponse.getStatus() + "", stateCallResponse.getMessage() + "");
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    /**
     * This reuses apiClient without creating it, so
     * sendRoomRequest or setup must have set it first.
     */
    private void handleAudioVideoResponse(String endCall, String actionType) {
        // REQUEST results: MODERATED shows a disabled awaiting-approval button, ANYONE makes it a
        // leave button, other permissions clear the tag. Any other actionType is a leave that
        // restores the share, ask or raise-hand controls and ends with a snackbar.
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass param = new BodyParameterClass(generalHelper);
            param.roomId = roomId;
            param.roomChannelId = roomChannelId;

            apiClient.fetchState(endCall, param, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse stateCallResponse) {
                    if (stateCallResponse != null) {
                        if (stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                            if (actionType.equalsIgnoreCase("REQUEST")) {
                                if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                                    audioVideoButton.setVisibility(View.GONE);
                                    System.out.println("Something with log 6");
                                    avControlsLayout.setVisibility(View.VISIBLE);
                                    updateAudioVideoButton(getResources().getString(R.string.awaiting_approval), "AWAITING_APPROVAL", false, false, getResources().getColor(R.color.color_e2e2e2), getResources().getColor(R.color.color_a5a5a5));
                                } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                                    // Example: with maximumVideo 4 and four tiles the button hides
                                    // unless it already carries LEAVE_AUDIO_VIDEO; the tag is read
                                    // before updateAudioVideoButton changes it.
                                    if (chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !"LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag())) {
                                        audioVideoButton.setVisibility(View.GONE);
                                    } else {
                                        audioVideoButton.setVisibility(View.VISIBLE);
                                    }
                                    avControlsLayout.setVisibility(View.GONE);
                                    updateAudioVideoButton(getResources().getString(R.string.leave_audio_video), "LEAVE_AUDIO_VIDEO", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                } else {
                                    audioVideoButton.setTag("");
                                }
                            } else {
                                // A moderator's leave only restores the share button; visibility
                                // is left as it was.
                                if (attendeeMode.equalsIgnoreCase("YES")) {
                                    updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                } else {
                                    if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                                        audioVideoButton.setVisibility(View.GONE);
                                        System.out.println("Something with log 7");
                                        avControlsLayout.setVisibility(View.VISIBLE);
                                        raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(BreakoutRoomConferenceActivity.this.activity, R.drawable.room_raise_hand));
                                        raiseHandText.setText(activity.getResources().getString(R.string.raise_hand));
                                        avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                                        handRaiseStatus = "NO";

                                        updateAudioVideoButton(getResources().getString(R.string.ask_to_share_av), "ASK AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                    } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                                        if (chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !"LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag())) {
                                            audioVideoButton.setVisibility(View.GONE);
                                        } else {
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                        }
                                        avControlsLayout.setVisibility(View.GONE);
                                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                                    } else {
                                        audioVideoButton.setTag("");
                                    }
                                }

                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(rootView, context.getResources().getString(R.string.you_are_no_longer_sharing_audio_video));
                            }
                        } else {
                            generalHelper.handleApiError(activity, context, stateCallResponse.getStatus() + "", stateCallResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    /**
     * Example: an end time 90,000 ms from now starts a timer of 90,000 ms ticking each second; an
     * end time already past ends the activity at once.
     */
    private void startCountdown(long endTimeInMillis) {
        bottomBar.setVisibility(View.VISIBLE);

        long currentTimeInMillis = System.currentTimeMillis();
        long timeLeftInMillis = endTimeInMillis - currentTimeInMillis;

        if (timeLeftInMillis > 0) {
            RoomCountdownTimer roomCountdownTimer = new RoomCountdownTimer(timeLeftInMillis, 1000);
            countdownTimer = roomCountdownTimer;
            roomCountdownTimer.start();
        } else {
            finish();
        }
    }

    /**
     * Kept so onDestroy can cancel it.
     */
    private RoomCountdownTimer countdownTimer;

    /**
     * Scratch fields shared by all fetchUserDetails calls. Only the Firebase path clears them
     * first, so the Realm path keeps earlier values for fields the stored user lacks.
     */
    String firstName = "";
    String lastName = "";
    String profileThumb = "";
    String profileOriginal = "";
    String organisationName = "";
    String designation = "";
    String raiseHandStatus = "";

    // Loads the user's profile from Firebase, or from the local Realm copy, and shows it on the user's tile.
    private void fetchUserDetails(final int own, String agoraJoinId, final boolean flagVideoValue, String type) {
        // own is the tile uid to update (0 for this device) and flagVideoValue is forwarded to
        // refreshVideoUsers as isVideoMute. type screen share strips the share suffix and writes
        // the label in loadingLayout instead of updating a tile.
        String userAgoraJoinId = agoraJoinId;
        String firebaseUserId = "";

        // Firebase path: one read of ROOM/<event id>/<room id>/<user id>; the result arrives later
        // on the listener.
        if (!generalHelper.useLocalUserData()) {
            firstName = "";
            lastName = "";
            profileThumb = "";
            profileOriginal = "";
            organisationName = "";
            designation = "";
            raiseHandStatus = "";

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
            ValueEventListener listener = new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }

                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    System.out.println("Data snapshot agora = " + snapshot);
                    Map<String, Object> mapKeys = (Map<String, Object>) snapshot.getValue();
                    System.out.println("data snapshot value = " + snapshot.getValue() + " ==");
                    // A missing user node removes the tile and mapping of a mapped user who is
                    // present; otherwise nothing happens.
                    if (snapshot.getValue() == null) {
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

                    // Example: first X and last Y gives X Y; only one of them gives that one; both
                    // empty gives an empty name.
                    if (!firstName.isEmpty() && !lastName.isEmpty()) {
                        displayName = firstName + " " + lastName;
                    } else if (!firstName.isEmpty()) {
                        displayName = firstName;
                    } else if (!lastName.isEmpty()) {
                        displayName = lastName;
                    }

                    // The share label reads the owner's name followed by the screen string, e.g. X
                    // Y's followed by it.
                    if (type.equalsIgnoreCase("screen share")) {
                        TextView tvAttendeeName = loadingLayout.findViewById(R.id.tvAttendeeName);
                        tvAttendeeName.setText(displayName + "'s " + getResources().getString(R.string.screen));
                    } else {
                        refreshVideoUsers(own, flagVideoValue, displayName, organisationName,
                                designation, profileThumb, profileOriginal, raiseHandStatus);
                    }
                }
            };

            rootQuery.child("ROOM")
                    .child(generalHelper.getPreference(Utility.EVENT_ID))
                    .child(roomId)
                    .child(firebaseUserId)
                    .addListenerForSingleValueEvent(listener);

        } else {
            // Realm path: the stored entry with this roomId and a userId equal to the join id, or
            // its prefix for a share, supplies the profile; with no entry no update is made.
            if (type.equalsIgnoreCase("screen share")) {
                if (agoraJoinId.split("_") != null &&
                        agoraJoinId.split("_")[0] != null &&
                        !agoraJoinId.split("_")[0].isEmpty()) {
                    userAgoraJoinId = agoraJoinId.split("_")[0];
                } else {
                    userAgoraJoinId = "";
                }
            }

            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            realm.beginTransaction();

            RealmQuery<LiveUserDatum> query = realm.where(LiveUserDatum.class);
            query.equalTo("roomId", roomId);
            query.equalTo("userId", userAgoraJoinId);

            LiveUserDatum user = query.findFirst();

            realm.commitTransaction();

            System.out.println("firebase log User Id = " + userAgoraJoinId + " agoraJoinIs = " + agoraJoinId + " " + user + " time = " + System.currentTimeMillis());

            if (user != null && user.isValid()) {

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
     * Registers the child listener on this room's users ordered by createdAtInFirebaseMilli from
     * serverTimeMillis, so only children at or above that value are delivered. rootQuery, roomId
     * and childEventListener must be set first.
     */
    private void attachCreatedAtListener() {
        rootQuery.child("ROOM")
                .child(generalHelper.getPreference(Utility.EVENT_ID))
                .child(roomId)
                .orderByChild("createdAtInFirebaseMilli")
                .startAt(serverTimeMillis)
                .addChildEventListener(childEventListener);
    }

    /**
     * Posts the hide task 3000 ms out; does nothing before restoreRoomState creates the handler
     * and runnable.
     */
    private void scheduleHideControls() {
        if (handler != null && hideControlsRunnable != null) {
            handler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    /**
     * Creates the engine with the app id and rtcEventHandler in the live-broadcasting profile; a
     * creation failure is rethrown as RuntimeException and stops the activity.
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
        // The join uses agoraJoinId, agoraToken and roomChannelId as restoreRoomState left them.
        joinAgoraChannel(agoraJoinId, agoraToken, roomChannelId);
    }

    // Records which Agora uid belongs to which account, then passes the mapping on.
    private void updateUserInfo(final int uid, final String account, final boolean local) {

        // All of this runs in the task's onPostExecute on the UI thread, so the mapping lands after
        // the call returns.
        AsyncTask asyncTask = new AsyncTask() {

            // Nothing runs off the UI thread; the task only defers the work to a later
            // onPostExecute.
            @Override
            protected Object doInBackground(Object[] objArr) {
                return null;
            }

            // With tiles present, a local call only stamps ownUid on the local tile. Otherwise
            // each pass builds or reuses the pending entry for uid, marks it local when the
            // account prefix matches agoraJoinId's, and stops at the tile already holding uid
            // after renaming it. Example: agoraJoinId u7_x with account u7 makes a local entry.
            @Override
            protected void onPostExecute(Object result) {

                String uAccount = "";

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
                    // No tiles yet: the whole account is compared with agoraJoinId's prefix, and
                    // share names keep their suffix.
                    UsersChatList usersList = new UsersChatList();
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

                // The mapping uses the suffix-stripped name except for share-screen accounts.
                if (account.contains("_") && !account.contains("_share_screen")) {
                    uAccount = account.split("_")[0];
                } else {
                    uAccount = account;
                }
                updateUserMapping(uid, uAccount, "updateUserInfo");
            }
        };
        asyncTask.execute();
    }

    /**
     * Binds views and listeners; it must run before restoreRoomState, which reads many of these
     * fields. Colors come from the THEME_COLOR preference, which Color.parseColor requires to be a
     * valid color string.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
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
        audioVideoButton.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
        avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
        headerText.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
        audienceCountText.setTextColor(-1);
        moderatorLabel.setTextColor(-1);
        ivCameraIcon.setColorFilter(-1);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_fast);
        callControlsAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fast);
        // The arrow closes an open chat first and only otherwise leaves.
        toolbar.setNavigationOnClickListener(v -> {
            if (chatFragment != null) {
                restoreFragment();
            } else {
                finish();
            }
        });

        // Tapping the share area toggles the call controls.
        loadingLayout.setOnClickListener(v -> {
            triggerFakeClick();
        });
        // The spectator entry disables itself while the sheet opens; DelayedMembersSheet
        // re-enables it 2000 ms later, so quick repeated taps open one sheet. attendeeMode goes in
        // as the sheet's userId argument.
        linVideoList.setOnClickListener(v -> {
            linVideoList.setClickable(false);
            linVideoList.setEnabled(false);

            showMembersSheet(this, this, "SPECTATOR_LIST", attendeeMode, audienceList, false);
            new Handler().postDelayed(new DelayedMembersSheet(this), 2000);
        });

        // Opens the chat only when none is open.
        relLoading.setOnClickListener(v -> {
            if(chatFragment == null) {
                showLiveChat(roomId, roomChannelId, attendeeMode);
            }
        });
        audienceCountText.setTypeface(typeface);
        audioVideoButton.setTypeface(typeface);
        headerText.setTypeface(typeface);
        statusText.setTypeface(typeface);
        moderatorLabel.setTypeface(typeface);
        // Moderators open the raised-hand list. Spectators toggle their request, OFF when
        // handRaiseStatus is YES and ON otherwise; other roles do nothing.
        avControlsLayout.setOnClickListener(v -> {
            if (attendeeMode.equalsIgnoreCase("YES")) {
                showMembersSheet(BreakoutRoomConferenceActivity.this, BreakoutRoomConferenceActivity.this, "RAISE_HAND_LIST", attendeeMode, raisedHandList, false);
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
     * Forwards to the grid only while tiles exist; callers here pass an audio mute flag.
     */
    private void updateVideoVisibility(int uid, boolean videoMuted) {
        if (chatUsers.size() > 0) {
            videoContainer.setVideoVisible(uid, videoMuted);
        }
    }

    /**
     * Detaches uid's remote canvas, drops the tile, and reprioritizes. isLocal reaches onUserLeft
     * as goLive, so true also drops the uid/account mapping.
     */
    private void onUserOffline(final int uid, final String account, final boolean isOffline, final boolean isLocal) {
        setupVideoCanvas(uid, false);
        onUserLeft(uid, account, isLocal);
        updateRemoteUserPriorities();
    }

    /**
     * Only while the chat is closed: a CHAT_ADD for this same room and channel, with both ids
     * non-empty, shows the new-message marker.
     */
    @Override
    public void onJsonResult(JSONObject jsonObject, String action) {
        try {
            if(chatFragment == null) {
                if (jsonObject != null && jsonObject.length() != 0 && jsonObject.has("response")) {
                    JSONObject resObj = jsonObject.getJSONObject("response");

                    if (action.equalsIgnoreCase("CHAT_ADD")) {
                        String modelRoomId = resObj.has("roomId") ? resObj.getString("roomId") : "";
                        String modelRoomChannelId = resObj.has("roomChannelId") ? resObj.getString("roomChannelId") : "";

                        if (!modelRoomId.isEmpty() && !this.roomId.isEmpty() && this.roomId.equals(modelRoomId)) {
                            if (!modelRoomChannelId.isEmpty() && !this.roomChannelId.isEmpty() && roomChannelId.equals(modelRoomChannelId)) {
                                setOverlayVisible(true);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the tile of an account. Non-share names are cut at the first underscore; the uid
     * comes from the maps or a scan of chatUsers, and the local user is addressed as uid 0.
     * isVideoActive reaches onUserLeft as goLive, so true also drops the uid/account mapping.
     */
    private void applyUserVideoState(String accountName, boolean isVideoActive) {

        if(accountName.contains("_") && !accountName.contains("_share_screen"))
            accountName = accountName.split("_")[0];

        final boolean[] userFound = {false};
        boolean isLocal = false;
        int uid = -1;
        int remoteUID = -1;
        if(accountNameToUid != null && accountNameToUid.containsKey(accountName))
            remoteUID = accountNameToUid.get(accountName);

        if(remoteUID != -1 && usersByUid != null && usersByUid.get(remoteUID) != null) {
            UsersChatList users = usersByUid.get(remoteUID);

            if(users != null && users.userAccountName != null && users.userAccountName.equalsIgnoreCase(accountName)){
                uid = (users.isLocalUser) ? users.ownUid : users.uid ;
                userFound[0] = true;
                isLocal = users.isLocalUser;
            } else {
                userFound[0] = false;
                uid = -1;
            }
        }else{
            if(chatUsers != null && chatUsers.size() > 0){
                for(UsersChatList users : chatUsers){
                    if(users != null && users.userAccountName != null && users.userAccountName.equalsIgnoreCase(accountName)){
                        uid = (users.isLocalUser) ? users.ownUid : users.uid;
                        userFound[0] = true;
                        isLocal = users.isLocalUser;
                        break;
                    }
                }
            }else {
                userFound[0] = false;
            }
        }

        // Check if chatusers has received user or not

        if(uid != -1 && userFound[0]) {
            // Kept before uid is rewritten so onUserOffline still learns whether the user
            // was local.
            boolean finalIsLocal = isLocal;
            // The local user's video is addressed with uid 0
            uid = (isLocal) ? 0 : uid;

            // Losing the local tile while mapped resets the AV controls to suit the room's
            // permission, as at first join.
            if(isLocal){
                if(remoteUID > 0){
                    if(!attendeeMode.equalsIgnoreCase("YES")){
                        if(audioVideoPermission.equalsIgnoreCase("ANYONE")){
                            // Hidden when the grid is full, tiles equal to maximumVideo, and the
                            // button is not a leave button.
                            if(chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !"LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag()))
                                audioVideoButton.setVisibility(View.GONE);
                            else
                                audioVideoButton.setVisibility(View.VISIBLE);
                            avControlsLayout.setVisibility(View.GONE);
                            updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true,
                                    Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                        }else if(audioVideoPermission.equalsIgnoreCase("MODERATED")){
                            System.out.println("Something with log 1");
                            audioVideoButton.setVisibility(View.GONE);
                            avControlsLayout.setVisibility(View.VISIBLE);
                            raiseHandText.setText(activity.getResources().getString(R.string.raise_hand));
                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand));
                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                            handRaiseStatus = "NO";
                            updateAudioVideoButton(getResources().getString(R.string.ask_to_share_av), "ASK AV", true, true,
                                    Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                        }else{
                            audioVideoButton.setTag("");
                        }
                    }else{
                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true,
                                Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                    }
                }
            }

            // isVideoActive is passed in the isLocal slot, which is what decides whether the
            // mapping is dropped.
            onUserOffline(uid, "", finalIsLocal, isVideoActive);
        }else{
            // No tile found: with a known uid and isVideoActive true, the canvas is still detached
            // and the mapping cleared.
            if(remoteUID > -1){
                if(isVideoActive)
                    onUserOffline(remoteUID, accountName, generalHelper.getPreference(Utility.KEY_USER_ACCOUNT).equalsIgnoreCase(accountName), isVideoActive);
            }
        }
    }

    /**
     * Forwards mute and active for uid to the grid, only while tiles exist.
     */
    private void setGridVideoState(int uid, boolean mute, boolean active){
        if(chatUsers.size() > 0){
            videoContainer.setVideoStatus(uid, mute, active);
        }
    }

    /**
     * Forwards isMuted for uid to the grid's setVideoSpeaking, only while tiles exist.
     */
    private void setGridVideoMuted(int uid, boolean isMuted){
        if(chatUsers.size() > 0){
            videoContainer.setVideoSpeaking(uid, isMuted);
        }
    }

    /**
     * Hides the keyboard first and animates the chat out 300 ms later, skipping the animation if
     * the chat closed in the meantime.
     */
    public void restoreFragment(){
        generalHelper.hideKeyboard(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(chatFragment != null) {
                    animateFragmentOut(chatFragment);
                }
            }
        }, 300);
    }
    /**
     * The local branch also hides the audio controls, which makes the mute, video and flip buttons
     * ignore taps; a remote uid gets a null canvas.
     */
    protected void setupVideoCanvas(int uid, boolean isLocal) {
        if(rtcEngine != null) {
            if(isLocal) {
                audioControlsLayout.setVisibility(View.GONE);
                rtcEngine.setupLocalVideo(null);
            }
            else
                rtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    /**
     * Drops uid from the pending and uid-to-name maps and accountNumber from the name-to-uid map;
     * a negative uid or an empty name skips its part.
     */
    public void removeUser(int uid, String accountNumber){
        if(uid >= 0 && pendingUsersByUid != null && pendingUsersByUid.containsKey(uid))
            pendingUsersByUid.remove(uid);

        if(uid >= 0 && accountNamesByUid != null && accountNamesByUid.containsKey(uid))
            accountNamesByUid.remove(uid);

        if(accountNumber != null && !accountNumber.isEmpty() &&  accountNameToUid != null && accountNameToUid.containsKey(accountNumber))
            accountNameToUid.remove(accountNumber);
    }

    /**
     * Splits the scroll area between loadingLayout and the tile grid. Portrait: height 1200 gives
     * a third of 400 and loadingLayout 800 tall at the top, grid below. Landscape: width 1800
     * gives 600 and loadingLayout 1200 wide at the start, grid to its end. The splits are computed
     * once and reused.
     */
    public void updateVideoGridLayout(int height, int width, boolean isLandscape){
        RelativeLayout videoGrids = findViewById(R.id.relVideoGrids);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (!isLandscape) { // Portrait
            // Split the height into a third and the remaining portion once
            if (this.micStateCount == 0 || this.portraitRemainingHeight == 0) {
                this.micStateCount = height / 3;
                this.portraitRemainingHeight = height - this.micStateCount;
            }
            System.out.println("Orientation  = Portrait Total height = "+height+"  third height = "+micStateCount+"  remaining portion = "+portraitRemainingHeight);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, this.portraitRemainingHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            loadingLayout.setLayoutParams(layoutParams);

            // Get the screen-share video and set the layout params
            if(screenShareUser != null && screenShareUser.surfaceView != null) {
                // The share surface is moved to index 0 with loadingLayout's new parameters so it
                // fills the resized area.
                removeSurfaceFromParent(screenShareUser.surfaceView);
                loadingLayout.addView(screenShareUser.surfaceView, 0, loadingLayout.getLayoutParams());
            }

            gridParams.addRule(RelativeLayout.BELOW, R.id.video_view_container);
        } else { // Landscape
            // Split the width into a third and the remaining portion once
            if (landscapeThirdHeight == 0 || landscapeRemainingWidth == 0) {
                landscapeThirdHeight = width / 3;
                landscapeRemainingWidth = width - landscapeThirdHeight;
            }
            System.out.println("Orientation = lanscape Total height = "+height+"  third height = "+landscapeThirdHeight+"  remaining portion = "+landscapeRemainingWidth);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    landscapeRemainingWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            loadingLayout.setLayoutParams(layoutParams);

            // Get the screen-share video and set the layout params
            if(screenShareUser != null && screenShareUser.surfaceView != null) {
                removeSurfaceFromParent(screenShareUser.surfaceView);
                loadingLayout.addView(screenShareUser.surfaceView, 0, loadingLayout.getLayoutParams());
            }

            gridParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            gridParams.addRule(RelativeLayout.END_OF, R.id.video_view_container);
        }
        videoGrids.setLayoutParams(gridParams);
    }

    /**
     * One-shot: after the next layout of scrollView, refreshVideoLayout gets width, height,
     * toolbar height and bottom-row height, but only when both recorded heights are non-zero.
     * resultCallback, if given, is told once the grid has been refreshed.
     */
    public void waitForLayout(final StatusCallback resultCallback) {
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = scrollView.getHeight();
                        int width = scrollView.getWidth();

                        if(attendeeCount != 0 && maxVideoTiles != 0)
                            refreshVideoLayout(resultCallback, width, height, attendeeCount, maxVideoTiles);
                    }
                });
    }

    /**
     * Stops sharing when the button is selected or channelId is empty, but only while a share
     * runs. Otherwise starts one: channelId carries the share token from dispatchUserUpdate, the
     * account is <agoraJoinId>_share_screen, and the size is the screen's pixels at 15 fps. The
     * button is made clickable again in every case.
     */
    public void toggleScreenShare(String channelId){
        ImageView shareBtn = findViewById(R.id.shareVideoBtn);
        if(shareBtn.isSelected() || channelId.isEmpty()) {
            if(isSpeakerMode){
                shareBtn.setSelected(false);
                shareBtn.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
                screenShareManager.stop(getApplicationContext());
                isSpeakerMode = false;
            }
        } else if(!channelId.isEmpty()){
            shareBtn.setSelected(true);
            shareBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);

            boolean hasNotch = false;
            // The cutout is queried only from API 28 up; getRootWindowInsets returns null before
            // the decor view is attached, so this path expects an attached window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    hasNotch = true;
                }
            }

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;
            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions(screenWidth, screenHeight);
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(videoDimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            screenShareManager.start(getApplicationContext(), Utility.agoraAppID(), agoraToken, channelId, agoraJoinId+"_share_screen", 2, configuration, hasNotch);

            // Setting isSpeakerMode lets a later stop call reach the service.
            isSpeakerMode = true;
        }

        findViewById(R.id.shareVideoBtn).setClickable(true);
    }

    /**
     * Both map callbacks feed dispatchUserUpdate, onMapOnly as CHANGE and onMapWithList as ADD.
     */
    @Override
    public void onMapOnly(int key, Map<String, Object> userMap) {
        dispatchUserUpdate(userMap, "CHANGE");
    }

    @Override
    public void onMapWithList(int key, Map<String, Object> userMap, List<ChannelUser> channelAttendees) {
        dispatchUserUpdate(userMap, "ADD");
    }

    /**
     * After 2500 ms, gives a mapped remote user a tile if they have none. This device's own
     * account, same prefix as agoraJoinId, is skipped. A new tile is renamed from
     * accountNamesByUid and, when the pending name differs from the given one, its profile is
     * loaded.
     */
    public void onUserRejoined(String accountNumber){
        String speakerName = accountNumber;
        String localName = agoraJoinId;
        System.out.println("USer again added "+accountNumber+" Global join id = "+localName);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(speakerName !=null && !speakerName.isEmpty() && speakerName.split("_")[0] != null && localName != null && !localName.isEmpty() && localName.split("_")[0] != null) {
                    if(!localName.split("_")[0].equalsIgnoreCase(speakerName.split("_")[0])) {
                        if (accountNameToUid != null && accountNameToUid.containsKey(speakerName.split("_")[0]) && accountNameToUid.get(speakerName.split("_")[0]) != null) {
                            int uid = accountNameToUid.get(speakerName.split("_")[0]);
                            if(!isUserPresent(uid, "")){
                                System.out.println("USer again added with "+speakerName.split("_")[0]);
                                showRemoteUserVideo(uid);

                                if(accountNamesByUid != null && !accountNamesByUid.isEmpty() && accountNamesByUid.containsKey(uid))
                                    updateUserMapping(uid, accountNamesByUid.get(uid), "onUserJoined");

                                if(pendingUsersByUid != null && pendingUsersByUid.containsKey(uid)){
                                    UsersChatList user = pendingUsersByUid.get(uid);
                                    if(user != null && user.userAccountName != null && !speakerName.equalsIgnoreCase(user.userAccountName)){
                                        fetchUserDetails(uid,  user.userAccountName, false, "");
                                    }
                                }
                            }else{
                                System.out.println("USer again not added with "+speakerName.split("_")[0]);
                            }
                        }
                    }
                }
            }
        }, 2500);
    }

    /**
     * Creates, updates or removes the tile for uid. An existing tile takes any parked mute flags,
     * then is removed or given the new surface. A new tile starts video-muted unless a parked flag
     * says otherwise; the local one copies profile fields from preferences and applies its video
     * state to the engine.
     */
    public void updateUserSurface(int uid, SurfaceView surfaceView, boolean isLocalUser,
                                  boolean removeUser, String raiseHandStatus) {
        if(usersByUid!=null && usersByUid.size()>0 && usersByUid.get(uid)!=null){
            System.out.println("User id = " + uid + "  --- outside loop");
            UsersChatList userChatList = usersByUid.get(uid);
            if(userChatList!=null) {
                System.out.println("Size of videoMuteStackBeforeJoin11 = " + videoMuteBeforeJoin.size());
                System.out.println("Size of audioMuteStackBeforeJoin11 = " + audioMuteBeforeJoin.size());
                // Parked flags are removed once applied, so each applies to one tile only.
                if (videoMuteBeforeJoin != null && videoMuteBeforeJoin.size() > 0 && videoMuteBeforeJoin.get(uid)!=null) {
                    userChatList.isVideoMute = videoMuteBeforeJoin.get(uid);
                    System.out.println("Size of videoMuteStackBeforeJoin uid44 = " + uid + " value = " + videoMuteBeforeJoin.get(uid));
                    videoMuteBeforeJoin.remove(uid);
                }
                if (audioMuteBeforeJoin != null && audioMuteBeforeJoin.size() > 0 && audioMuteBeforeJoin.get(uid)!=null) {
                    userChatList.isAudioMute = audioMuteBeforeJoin.get(uid);
                    System.out.println("Size of audioMuteStackBeforeJoin uid44 = " + uid + " value = " + audioMuteBeforeJoin.get(uid));
                    audioMuteBeforeJoin.remove(uid);
                }
                System.out.println("Size of videoMuteStackBeforeJoin22 = " + videoMuteBeforeJoin.size());
                System.out.println("Size of audioMuteStackBeforeJoin22 = " + audioMuteBeforeJoin.size());

                // indexOf finds the entry because usersByUid and chatUsers hold the same object
                // for a uid.
                int index = chatUsers.indexOf(userChatList);
                if (removeUser) {
                    if (chatUsers.size() > 0 && chatUsers.get(index) != null) {
                        chatUsers.remove(index);
                        usersByUid.remove(uid);
                    }
                } else {
                    if (chatUsers.size() > 0 && chatUsers.get(index) != null && surfaceView != null) {
                        chatUsers.get(index).surfaceView = surfaceView;
                        usersByUid.put(uid, chatUsers.get(index));
                    }
                }
            }
        }
        else if (!removeUser && surfaceView != null) {
            UsersChatList user;
            if(usersByUid.get(uid)!=null){
                user = usersByUid.get(uid);
            }
            else{
                user = new UsersChatList();
            }
            user.uid = uid;
            user.surfaceView = surfaceView;
            user.isLocalUser = isLocalUser;
            System.out.println("Size of videoMuteStackBeforeJoin33 = " + videoMuteBeforeJoin.size());
            System.out.println("Size of audioMuteStackBeforeJoin33 = " + audioMuteBeforeJoin.size());
            if(videoMuteBeforeJoin!=null && videoMuteBeforeJoin.size()>0 && videoMuteBeforeJoin.get(uid)!=null){
                user.isVideoMute = videoMuteBeforeJoin.get(uid);
                System.out.println("Size of videoMuteStackBeforeJoin uid66 = " + uid + " value = " + videoMuteBeforeJoin.get(uid));
                videoMuteBeforeJoin.remove(uid);
            }
            else{
                // No parked flag: a new tile starts video-muted until a video state report arrives
                // for it.
                user.isVideoMute = true;
            }
            if(audioMuteBeforeJoin!=null && audioMuteBeforeJoin.size()>0 && audioMuteBeforeJoin.get(uid)!=null){
                user.isAudioMute = audioMuteBeforeJoin.get(uid);
                System.out.println("Size of audioMuteStackBeforeJoin uid66 = " + uid + " value = " + audioMuteBeforeJoin.get(uid));
                audioMuteBeforeJoin.remove(uid);
            }
            System.out.println("Size of videoMuteStackBeforeJoin55 = " + videoMuteBeforeJoin.size());
            System.out.println("Size of audioMuteStackBeforeJoin55 = " + audioMuteBeforeJoin.size());

            if(accountNamesByUid!=null && !accountNamesByUid.isEmpty() && accountNamesByUid.containsKey(uid) &&
                    accountNamesByUid.get(uid)!=null){
                user.userAccountName = accountNamesByUid.get(uid);
            }
            // The video button's selected state mirrors the tile's isVideoMute and the engine mute
            // follows it, e.g. no parked flag means selected and local video off.
            if(isLocalUser) {
                System.out.println("Own user1 id - " + uid + " local user = true");
                ImageView avBtn = findViewById(R.id.videoBtn);
                avBtn.setSelected(user.isVideoMute);
                avBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
                user.userAccountName = agoraJoinId.split("_")[0];
                user.name = generalHelper.getPreference(Utility.FIRST_NAME) + " " + generalHelper.getPreference(Utility.LAST_NAME);
                user.company = generalHelper.getPreference(Utility.ORGANISATION_NAME);
                user.designation = generalHelper.getPreference(Utility.DESIGNATION);
                user.profileThumb = generalHelper.getPreference(Utility.PROFILE_THUMB_IMAGE);
                user.profileOrignal = generalHelper.getPreference(Utility.PROFILE_ORIGINAL);
                user.raiseHandStatus = raiseHandStatus;
                if(rtcEngine!=null) {
                    rtcEngine.muteLocalVideoStream(avBtn.isSelected());
                    rtcEngine.enableLocalVideo(!(avBtn.isSelected()));
                }
            }
            // Screen-share streams are always shown first
            if (user.userAccountName!=null && user.userAccountName.contains("_share_screen")) {
                // Share-screen names go to the front of chatUsers, so the grid shows them first.
                user.isScreenShare = 1;
                chatUsers.add(0, user);
            } else {
                user.isScreenShare = 0;
                chatUsers.add(user);
            }

            usersByUid.put(uid, user);
        }
        // Example with maximumVideo 4: four tiles show the button only when it is tagged
        // LEAVE_AUDIO_VIDEO; three tiles show it for ANYONE rooms or for a leave button.
        if(chatUsers.size() == Integer.parseInt(maxAttendeeCount) ? "LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag()) :
                audioVideoPermission.equalsIgnoreCase("ANYONE") || "LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag())){
            audioVideoButton.setVisibility(View.VISIBLE);
        }else{
            audioVideoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the tile lists to videoContainer. Values arrive from waitForLayout as width, height,
     * toolbar height and bottom-row height. In breakout mode the strip gets the cached third for
     * the current orientation instead of the full height.
     */
    public void refreshVideoLayout(StatusCallback resultCallback, int top, int recyclerHeight,
                                   int fullHeight, int maxStreams){
        if (isBreakoutMode) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                System.out.println("Activity recycler view height = " + micStateCount);
                videoContainer.setUsers(BreakoutRoomConferenceActivity.this, context,
                        chatUsers, usersByUid, isLandscape, micStateCount, top,
                        fullHeight, maxStreams, attendeeMode, isBreakoutMode);
            } else {
                System.out.println("Activity recycler view height = " + landscapeThirdHeight);
                videoContainer.setUsers(BreakoutRoomConferenceActivity.this, context,
                        chatUsers, usersByUid, isLandscape, landscapeThirdHeight, top,
                        fullHeight, maxStreams, attendeeMode, isBreakoutMode);
            }
        } else {
            System.out.println("Activity recycler view height = " + recyclerHeight);
            videoContainer.setUsers(BreakoutRoomConferenceActivity.this, context,
                    chatUsers, usersByUid, isLandscape, recyclerHeight, top,
                    fullHeight, maxStreams, attendeeMode, isBreakoutMode);
        }

        if (resultCallback != null) {
            resultCallback.notifyStatus(true, "");
        }
    }

    /**
     * Toggles the call controls the same way a tap on the overlay does.
     */
    public void triggerFakeClick() {
        findViewById(R.id.relFakeToClick).performClick();
    }

    /**
     * Replaces the chat container with a new chat fragment tagged Live chat fragment, the tag
     * animateFragmentOut looks up on the way out.
     */
    public void showLiveChat(String roomId, String roomChannelId, String isModerator) {
        chatFragment = LiveChatFragment.newInstance(this.roomId, "BreakoutRoomConferenceActivity", roomId, roomChannelId, isModerator);
        getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_out_from_bottom, R.anim.slide_in_to_bottom);
        ft.replace(R.id.frmLiveChatContainer, chatFragment, "Live chat fragment");
        ft.commit();
    }

    /**
     * Shows or hides the new-message marker on the UI thread; a marker that is INVISIBLE is left
     * alone in both cases.
     */
    public void setOverlayVisible(boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    if (ivHandIcon.getVisibility() != View.GONE) {
                        return;
                    }
                    ivHandIcon.setVisibility(View.VISIBLE);
                } else {
                    if (ivHandIcon.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    ivHandIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a new bottom sheet each call and stores it in bottomSheet for updateMembersSheet.
     * listFrom picks the heading, and the adapter also gets the tile count and maximumVideo. A
     * null or empty list shows the no-attendee view.
     */
    public void showMembersSheet(final Activity activity, final Context context, final String listFrom, String userId, final List<LiveUserDatum> liveUsersList,
                                   final boolean isLiveChatVisible) {
        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_members, null);
        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setContentView(sheetView);
        ImageView imgViewClose = sheetView.findViewById(R.id.imgClose);
        membersRecycler = sheetView.findViewById(R.id.relMembers);
        TextView tvHeading = sheetView.findViewById(R.id.tvHeader);
        LinearLayout linearNoAttendee = sheetView.findViewById(R.id.linearNoAttendee);
        LinearLayout lnHeader = (LinearLayout) sheetView.findViewById(R.id.lnHeader);
        if (listFrom.equalsIgnoreCase("SPECTATOR_LIST")) {
            tvHeading.setText(activity.getResources().getString(R.string.people_spectating));
        }
        else if(listFrom.equalsIgnoreCase("RAISE_HAND_LIST")) {
            tvHeading.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatCount(String.valueOf(liveUsersList.size()))));
        }
        else if(listFrom.equalsIgnoreCase("AV_LIST")){
            tvHeading.setText(activity.getResources().getString(R.string.av_request_title));
        }
        else if(listFrom.equalsIgnoreCase("SINGLE_USER_THREE_DOT")){
            tvHeading.setText(activity.getResources().getString(R.string.details));
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        membersRecycler.setLayoutManager(layoutManager);
        tvHeading.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));

        membersAdapter = null;
        if (liveUsersList != null && !liveUsersList.isEmpty()) {
            membersAdapter = new MemberAdapter(membersRecycler, activity, context,
                    listFrom, userId, liveUsersList, isLiveChatVisible, bottomSheet, chatUsers.size(), Integer.parseInt(maxAttendeeCount),lnHeader);
            membersRecycler.setAdapter(membersAdapter);
            membersRecycler.setVisibility(View.VISIBLE);
            linearNoAttendee.setVisibility(View.GONE);
        }
        else {
            membersRecycler.setVisibility(View.GONE);
            linearNoAttendee.setVisibility(View.VISIBLE);
        }

        imgViewClose.setOnClickListener(view -> bottomSheet.dismiss());
        bottomSheet.show();
    }

    /**
     * Starts ForegroundService marked for breakout rooms; from Android O a foreground start is
     * used, before that a plain start. Failures are printed and the call goes on.
     */
    public void startCallService(){
        try {
            Intent serviceIntent = new Intent(BreakoutRoomConferenceActivity.this,
                    ForegroundService.class);
            serviceIntent.putExtra("inputExtra", "OnGoing Call");
            serviceIntent.putExtra("serviceStartedFor", "BreakoutRooms");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when uid has a tile. Otherwise true only if a non-empty userAccountName exactly matches
     * a pending entry, e.g. uid 9 with no tile and name abc matches a pending abc. The pending map
     * is copied before the scan.
     */
    public boolean isUserPresent(int uid, String userAccountName){
        boolean userPresent = false;
        if(usersByUid==null || usersByUid.size()<=0 || usersByUid.get(uid)==null) {
            if(userAccountName!=null && !userAccountName.isEmpty()) {
                if (pendingUsersByUid != null && pendingUsersByUid.size() > 0) {
                    HashMap<Integer, UsersChatList> pendingUsersByUidCopy = new HashMap<>(pendingUsersByUid);
                    // Stops at the first non-null pending entry whose name matches
                    for (Integer key : pendingUsersByUidCopy.keySet()) {
                        if (pendingUsersByUidCopy.get(key) != null) {
                            UsersChatList userChatList = pendingUsersByUidCopy.get(key);
                            if (userChatList!=null && userChatList.userAccountName!=null && !userChatList.userAccountName.isEmpty() && !userAccountName.isEmpty() &&
                                    userChatList.userAccountName.equals(userAccountName)) {
                                userPresent = true;
                                System.out.println("User is if " + userChatList.userAccountName);
                                break;
                            } else {
                                System.out.println("User is else " +userChatList.userAccountName);
                            }
                        }
                    }
                }
            }
        } else {
                userPresent = true;
        }
        return userPresent;
    }

    public void stopCallService(){
        try {
            stopService(new Intent(getBaseContext(), ForegroundService.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests all three REQUIRED_PERMISSIONS, not only the missing one, and returns false; the
     * answer comes to onRequestPermissionsResult with the same code.
     */
    public boolean checkAndRequestPermission(String permission, int requestCode) {
        Log.i(TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    /**
     * The parent must be a RelativeLayout; any other parent type throws ClassCastException.
     */
    public void removeSurfaceFromParent(SurfaceView surface){
        if(surface!=null && surface.getParent()!=null) {
            ViewParent parentView = surface.getParent();
            if (parentView != null) {
                ((RelativeLayout) parentView).removeView(surface);
            }
        }
    }

    /**
     * With a snapshot, only keys present in it are copied, and the three millis fields also need a
     * non-null value; with no snapshot every field is overwritten. A managed liveUserDatum needs
     * an open Realm transaction.
     */
    public void populateUserDatum(Map<String, Object> data, LiveUserDatum liveUserDatum, String avStatus, String raiseHandStatus, String channelUserToken, String channelUserScreenShareToken, long expMilliSecond,
                                  String isActive, String isScreenShare, String roomId, String accUserId, String agoraJoinId, String roomChannelId, String userJoinAs, String roomUserId, String userFirstName, String userLastName,
                                  String organisationName, String designation, long channelStartMilli, long channelExpiryMilli){
        if(data!=null) {
            if (data.containsKey("avStatus")) {
                liveUserDatum.setAvStatus(avStatus);
            }
            if (data.containsKey("firstName")) {
                liveUserDatum.setFirstName(userFirstName);
            }
            if (data.containsKey("lastName")) {
                liveUserDatum.setLastName(userLastName);
            }
            if (data.containsKey("roomChannelId")) {
                liveUserDatum.setRoomChannelId(roomChannelId);
            }
            if (data.containsKey("organisation_name")) {
                liveUserDatum.setOrganisationName(organisationName);
            }
            if (data.containsKey("userId")) {
                liveUserDatum.setUserId(accUserId);
            }
            if (data.containsKey("agoraJoinId")) {
                liveUserDatum.setAgoraJoinId(agoraJoinId);
            }
            if (data.containsKey("roomId")) {
                liveUserDatum.setRoomId(roomId);
            }
            if (data.containsKey("raiseHandStatus")) {
                liveUserDatum.setRaiseHandStatus(raiseHandStatus);
            }
            if (data.containsKey("channelUserToken")) {
                liveUserDatum.setChannelUserToken(channelUserToken);
            }
            if (data.containsKey("channelUserScreenShareToken")) {
                liveUserDatum.setChannelUserScreenShareToken(channelUserScreenShareToken);
            }
            if (data.containsKey("userJoinAs")) {
                liveUserDatum.setUserJoinAs(userJoinAs);
            }
            if (data.containsKey("designation")) {
                liveUserDatum.setDesignation(designation);
            }
            if (data.containsKey("roomChannelUserId")) {
                liveUserDatum.setRoomChannelUserId(roomUserId);
            }
            if (data.containsKey("channelStartMilli") && data.get("channelStartMilli") != null) {
                liveUserDatum.setChannelStartMilli(String.valueOf(channelStartMilli));
            }
            if (data.containsKey("channelExipryMilli") && data.get("channelExipryMilli") != null) {
                liveUserDatum.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
            }
            if (data.containsKey("channelUserTokenExpiryMilli") && data.get("channelUserTokenExpiryMilli") != null) {
                liveUserDatum.setChannelUserTokenExpiryMilli(String.valueOf(expMilliSecond));
            }
            if (data.containsKey("isActive")) {
                liveUserDatum.setIsActive(isActive);
            }
            if (data.containsKey("isScreenShare")) {
                liveUserDatum.setIsScreenShare(isScreenShare);
            }
        }
        else{
            liveUserDatum.setAvStatus(avStatus);
            liveUserDatum.setRaiseHandStatus(raiseHandStatus);
            liveUserDatum.setChannelUserToken(channelUserToken);
            liveUserDatum.setChannelUserScreenShareToken(channelUserScreenShareToken);
            liveUserDatum.setChannelUserTokenExpiryMilli(String.valueOf(expMilliSecond));
            liveUserDatum.setIsActive(isActive);
            liveUserDatum.setIsScreenShare(isScreenShare);
            liveUserDatum.setRoomId(roomId);
            liveUserDatum.setUserId(accUserId);
            liveUserDatum.setAgoraJoinId(agoraJoinId);
            liveUserDatum.setRoomChannelId(roomChannelId);
            liveUserDatum.setUserJoinAs(userJoinAs);
            liveUserDatum.setRoomChannelUserId(roomUserId);
            liveUserDatum.setFirstName(userFirstName);
            liveUserDatum.setLastName(userLastName);
            liveUserDatum.setOrganisationName(organisationName);
            liveUserDatum.setDesignation(designation);
            liveUserDatum.setChannelStartMilli(String.valueOf(channelStartMilli));
            liveUserDatum.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
        }
    }

    /**
     * Forwards its eight values in order to videoContainer.updateUserDetails. fetchUserDetails
     * fills the slots named avStatus through isScreenShare with display name, organisation,
     * designation, thumb, original picture and raise-hand status. Without an adapter yet, the
     * update waits for the next layout plus 250 ms; with no tiles it is dropped.
     */
    public void refreshVideoUsers(int uid, boolean isVideoMute, String avStatus, String raiseHandStatus,
                             String channelUserToken, String channelUserScreenShareToken, String isActive, String isScreenShare){
        pendingVideoIndex = -1;
        if(chatUsers!=null && chatUsers.size()>0){
            if(videoContainer!=null && videoContainer.adapter!=null){
                videoContainer.updateUserDetails(isVideoMute, uid, avStatus, raiseHandStatus, channelUserToken,
                        channelUserScreenShareToken, isActive, isScreenShare);
            }
            else{
                // The container is not ready yet; apply the update once its layout exists
                waitForLayout(new DelayedResultCallback(BreakoutRoomConferenceActivity.this,
                        isVideoMute, uid, avStatus, raiseHandStatus, channelUserToken, channelUserScreenShareToken,
                        isActive, isScreenShare));
            }
        }
        if(pendingVideoIndex!=-1) {
            videoContainer.removeItem(pendingVideoIndex);
        }
    }

    /**
     * Only update does anything: the open adapter refreshes, and an existing sheet closes when its
     * list is empty or null or when isLiveChatVisible is true. All sheets share one adapter field,
     * so any update refreshes whichever list the sheet shows.
     */
    public void updateMembersSheet(String updateFrom, List<LiveUserDatum> liveUserList, boolean isLiveChatVisible, BottomSheetDialog bottomSheet) {
        if (updateFrom.equalsIgnoreCase("update")) {
            if(membersAdapter!=null && liveUserList!=null) {
                membersAdapter.notifyDataSetChanged();
            }
           if(liveUserList != null ? liveUserList.isEmpty() && bottomSheet != null : bottomSheet != null) {
               bottomSheet.dismiss();
           }

           if(isLiveChatVisible && bottomSheet!=null){
               bottomSheet.dismiss();
           }
        }
    }

    /**
     * Keeps accountNamesByUid and accountNameToUid as two directions of one mapping. The
     * "onUserJoined" event only renames the matching chatUsers entry and leaves both maps
     * untouched. The work runs in the task's onPostExecute on the UI thread, and event must not be
     * null because equals is called on it.
     */
    public void updateUserMapping(final int uid, final String accountName, final String event) {
        // Example: maps {5:a} and {a:5} with call (7, a) end as {7:a} and {a:7}; the same maps
        // with call (5, b) end as {5:b} and {b:5}.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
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
                    // First mapping ever: both directions are added directly.
                    if (accountNamesByUid != null && accountNamesByUid.isEmpty() && accountNameToUid != null && accountNameToUid.isEmpty()) {
                        accountNamesByUid.put(uid, accountName);
                        accountNameToUid.put(accountName, uid);
                    } else {

                        if (accountNameToUid != null
                                && !accountNameToUid.isEmpty()
                                && accountNameToUid.containsKey(accountName)) {

                            // The name moves from its old uid to this one, in both maps.
                            int userUId = accountNameToUid.get(accountName);
                            accountNameToUid.put(accountName, uid);

                            if (accountNamesByUid != null && !accountNamesByUid.isEmpty() && accountNamesByUid.containsKey(userUId)) {
                                accountNamesByUid.remove(userUId);
                                accountNamesByUid.put(uid, accountName);
                            }
                        } else {
                            accountNameToUid.put(accountName, uid);
                        }

                        if (accountNamesByUid == null
                                || accountNamesByUid.isEmpty()
                                || !accountNamesByUid.containsKey(uid)) {
                            accountNamesByUid.put(uid, accountName);
                        } else {

                            // The uid changes name: the old name's reverse entry is replaced by
                            // the new one.
                            String accountNameToRemove = accountNamesByUid.get(uid);
                            accountNamesByUid.put(uid, accountName);

                            if (accountNameToUid != null && !accountNameToUid.isEmpty() && accountNameToUid.containsKey(accountNameToRemove)) {
                                accountNameToUid.remove(accountNameToRemove);
                                accountNameToUid.put(accountName, uid);
                            }
                        }
                    }
                }

            }
        }.execute();


    }

    /**
     * Creates the listener once; added, changed and removed children become ADD, CHANGE and REMOVE
     * in dispatchUserUpdate, and moved children do nothing.
     */
    public void ensureChildListener() {
        if (childEventListener == null) {
            childEventListener = new ChildEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    System.out.println("Something with child error - " + databaseError.getMessage());
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    System.out.println("Something with child changed - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.getValue();
                    dispatchUserUpdate(userMap, "CHANGE");
                }

                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    System.out.println("Something with child added - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.getValue();
                    dispatchUserUpdate(userMap, "ADD");
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                    System.out.println("Something with child removed - " + snapshot);
                    Map<String, Object> userMap = (Map<String, Object>) snapshot.getValue();
                    dispatchUserUpdate(userMap, "REMOVE");
                }
            };

        }
    }

    /**
     * Runs once both layout heights are known, with the launch extras in savedInstanceState. Reads
     * room settings, marks the breakout room as joined, fills the audience, raise-hand and AV
     * lists from Realm, sets buttons from the current user's statuses, wires controls, starts
     * permissions and the engine, and attaches the Firebase listener.
     */
    public void restoreRoomState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if (savedInstanceState.get("roomChannelId") != null && !savedInstanceState.getString("roomChannelId").isEmpty()) {
                roomChannelId = savedInstanceState.getString("roomChannelId");
                // A channel id makes the bottom button row visible.
                if (channelLayout.getVisibility() == View.GONE) {
                    channelLayout.setVisibility(View.VISIBLE);
                }
            }

            if (savedInstanceState.get("isModerator") != null && !savedInstanceState.getString("isModerator").isEmpty()) {
                attendeeMode = savedInstanceState.getString("isModerator");
            }
            if (savedInstanceState.get("apiCurrentMilli") != null && !savedInstanceState.getString("apiCurrentMilli").isEmpty()) {
                serverTimeMillis = Long.parseLong(savedInstanceState.getString("apiCurrentMilli"));
            }
            if (savedInstanceState.get("token") != null && !savedInstanceState.getString("token").isEmpty()) {
                agoraToken = savedInstanceState.getString("token");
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

        // onCreate already opened Realm; this only covers a null instance.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // Preference flags record that the breakout room, not the stage, is joined, and cache the
        // room and channel ids.
        generalHelper.putBoolean(Utility.PREF_STAGE_JOINED, false);

        generalHelper.putBoolean(Utility.PREF_BREAKOUT_JOINED, true);

        //Cache the room id
        generalHelper.setPreference(Utility.PREF_BREAKOUT_ROOM_ID, roomId);
        //Put room channel id in cache to fetch it whenever needed
        generalHelper.setPreference(Utility.PREF_BREAKOUT_CHANNEL_ID, roomChannelId);

        //Populate list with audience members on launch
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // Audience at launch: spectators of this room and channel whose avStatus is not ACTIVE.
        RealmQuery<LiveUserDatum> query = realm.where(LiveUserDatum.class);
        query.equalTo("roomChannelId", roomChannelId);
        query.equalTo("roomId", roomId);
        query.equalTo("userJoinAs", "SPECTATOR");
        query.notEqualTo("avStatus", "ACTIVE");
        RealmResults<LiveUserDatum> userResults = query.findAll();
        realm.commitTransaction();
        if (userResults != null && userResults.g()) {
            audienceList.addAll(userResults);
        }

        linVideoList.setVisibility(View.VISIBLE);
        if (audienceList != null && !audienceList.isEmpty()) {
            audienceCountText.setText(generalHelper.formatCount(String.valueOf(audienceList.size())));
        } else {
            audienceCountText.setText(generalHelper.formatCount("00"));
        }

        //Look up the current user's entry in this room
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        RealmQuery<LiveUserDatum> query5 = realm.where(LiveUserDatum.class);
        query5.equalTo("roomId", roomId);
        query5.equalTo("userId", generalHelper.getPreference(Utility.USER_ID));
        currentUserDatum = (LiveUserDatum) query5.findFirst();
        realm.commitTransaction();
        if (currentUserDatum != null && currentUserDatum.isValid()) {
            if (currentUserDatum.getUserJoinAs() != null) {
                lastRequestedUser = currentUserDatum.getUserJoinAs();
            }
            // The check runs only when the stored raise-hand status is non-null and the user is
            // not a moderator.
            if (currentUserDatum.getRaiseHandStatus() != null && !attendeeMode.equalsIgnoreCase("YES")) { //Raise hand icon follows the current user's request unless they moderate
                if (currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("NOT_REQUESTED") || currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("REJECTED")) {
                    raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand));
                } else if (currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("PENDING") || currentUserDatum.getRaiseHandStatus().equalsIgnoreCase("ACCEPTED")) {
                    raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand_filled));
                }
            }

            if (currentUserDatum.getAvStatus() != null) {
                // Inactive AV: moderators get a share button, MODERATED rooms the raise-hand row
                // with an ask button, and ANYONE rooms a share button hidden when activeAVCount
                // equals maximumVideo; other permissions clear the tag.
                if (currentUserDatum.getAvStatus().equalsIgnoreCase("NOT_REQUESTED") || currentUserDatum.getAvStatus().equalsIgnoreCase("REJECTED") || currentUserDatum.getAvStatus().equalsIgnoreCase("DEACTIVE")) {
                    if (attendeeMode.equalsIgnoreCase("YES")) {
                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                        System.out.println("Something with log 8");
                        avControlsLayout.setVisibility(View.VISIBLE);
                        audioVideoButton.setVisibility(View.GONE);
                    } else if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                        updateAudioVideoButton(getResources().getString(R.string.ask_to_share_av), "ASK AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                        System.out.println("Something with log 9");
                        avControlsLayout.setVisibility(View.VISIBLE);
                        audioVideoButton.setVisibility(View.GONE);
                    } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                        avControlsLayout.setVisibility(View.GONE);
                        if (activeAVCount != null && maxAttendeeCount != null && Integer.parseInt(activeAVCount) == Integer.parseInt(maxAttendeeCount)) {
                            audioVideoButton.setVisibility(View.GONE);
                        } else {
                            audioVideoButton.setVisibility(View.VISIBLE);
                        }
                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                    } else {
                        audioVideoButton.setTag("");
                    }
                } else if (currentUserDatum.getAvStatus().equalsIgnoreCase("PENDING")) {
                    // PENDING shows the disabled awaiting-approval button and ACTIVE the leave
                    // button; joinAgoraChannel later reads that leave text to put the camera on
                    // stage.
                    updateAudioVideoButton(getResources().getString(R.string.awaiting_approval), "AWAITING_APPROVAL", false, false, getResources().getColor(R.color.color_e2e2e2), getResources().getColor(R.color.color_a5a5a5));
                } else if (currentUserDatum.getAvStatus().equalsIgnoreCase("ACTIVE")) {
                    updateAudioVideoButton(getResources().getString(R.string.leave_audio_video), "LEAVE_AUDIO_VIDEO", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
                }
            }

        }

        // Moderators see the moderator label and get both pending lists for this room and channel
        // loaded.
        if (attendeeMode.equalsIgnoreCase("YES")) {
            moderatorLabel.setVisibility(View.VISIBLE);
            raiseHandIcon.setImageResource(R.drawable.room_raise_hand);       //Populate list with Raised Hand attendees on launch
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.beginTransaction();
            RealmQuery<LiveUserDatum> query6 = realm.where(LiveUserDatum.class);
            query6.equalTo("roomChannelId", roomChannelId);
            query6.equalTo("roomId", roomId);
            query6.equalTo("raiseHandStatus", "PENDING");
            RealmResults<LiveUserDatum> userResults3 = query6.findAll();
            realm.commitTransaction();
            // Both moderator lists are cleared before refilling, so calling this again does not
            // duplicate entries. raisedHandList holds pending raised hands here, and
            // avRequestList holds pending AV requests.
            if (raisedHandList != null && raisedHandList.size() > 0) {
                raisedHandList.clear();
            }
            if (userResults3 != null && userResults3.g()) {
                raisedHandList.addAll(userResults3);
                raiseHandText.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatCount(String.valueOf(raisedHandList.size()))));
            } else {
                raiseHandText.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatCount("00")));
            }

            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.beginTransaction();
            RealmQuery<LiveUserDatum> query7 = realm.where(LiveUserDatum.class);
            query7.equalTo("roomChannelId", roomChannelId);
            query7.equalTo("roomId", roomId);
            query7.equalTo("avStatus", "PENDING");
            RealmResults<LiveUserDatum> userResults4 = query7.findAll();
            realm.commitTransaction();
            if (avRequestList != null && avRequestList.size() > 0) {
                avRequestList.clear();
            }
            if (userResults4 != null && userResults4.g()) {
                avRequestList.addAll(userResults4);
                updateAudioVideoButton(getResources().getString(R.string.av_request, generalHelper.formatCount(String.valueOf(avRequestList.size()))), "REQUESTED AV", true, true, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), -1);
            } else {
                audioVideoButton.setText(getResources().getString(R.string.av_request, "0"));
            }
            raisedHandList.size();

            // avRequestCount keeps the launch-time count; later changes update avRequestList only.
            avRequestCount = avRequestList.size();
        }

        // MODERATED and ATTENDEE rooms show the raise-hand row instead of the AV button and others
        // hide it; this overrides the visibility set above.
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

        // The tag decides the tap: SHARE AV and ASK AV send a request, REQUESTED AV opens the
        // request list, LEAVE_AUDIO_VIDEO turns AV off, and any other tag does nothing.
        audioVideoButton.setOnClickListener((View view) -> {
            if (audioVideoButton.getTag() != null && audioVideoButton.getTag().equals("SHARE AV")) {
                handleAudioVideoResponse("send_request_audio_video", "REQUEST");
            } else if (audioVideoButton.getTag() != null && audioVideoButton.getTag().equals("REQUESTED AV")) {
                showMembersSheet(this, this, "AV_LIST", attendeeMode, avRequestList, false);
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

        // Handler and runnable are created here, so scheduleHideControls does nothing before this
        // point.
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


        // Each tap cancels the pending hide, then either hides the controls or shows them and
        // starts a new 3000 ms timer.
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
                    scheduleHideControls();
                }
            }
        });

        // The empty-room overlay forwards taps to the same toggle.
        callOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relFakeToClick).performClick();
            }
        });

        // The HIDDEN join permission hides both the spectator entry and the raise-hand row.
        if (channelName.equalsIgnoreCase("HIDDEN")) {
            linVideoList.setVisibility(View.GONE);
            avControlsLayout.setVisibility(View.GONE);
        }

        // The engine starts inside checkRequiredPermissions, so roomChannelId and agoraToken read
        // above are ready for joinAgoraChannel.
        screenShareManager = ScreenShareService.getInstance();
        screenShareManager.setListener(screenShareListener);
        checkRequiredPermissions();

        // Reset so ensureChildListener builds a fresh listener for this screen.
        childEventListener = null;
        // When useLocalUserData is true (the socket carries the participants), no room-user listener is created or attached.
        if (!generalHelper.useLocalUserData()) {
            ensureChildListener();
            attachCreatedAtListener();
        }
        // The controls start visible and hide after 3000 ms unless tapped.
        scheduleHideControls();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Works only while the audio controls are visible. A selected icon means muted and is tinted
     * red; white means unmuted. The same flag both mutes the stream and disables local audio.
     * Without an engine, only the icon and updateVideoVisibility change.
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
            updateVideoVisibility(0, imgVAudio.isSelected());
        }
    }

    /**
     * An open chat is closed instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            animateFragmentOut(chatFragment);
        } else {
            // Default back behavior
            super.onBackPressed();
        }
    }


    /**
     * Records the orientation. In breakout mode the share area hides until the next layout, when
     * updateVideoGridLayout reapplies the cached split for the new orientation; tiles are then
     * reprioritized.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            isLandscape = true;
        else
            isLandscape = false;

        if(isBreakoutMode) {
            loadingLayout.setVisibility(View.GONE);

            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = scrollView.getHeight();
                    int width = scrollView.getWidth();

                    updateVideoGridLayout(height, width, isLandscape);

                    loadingLayout.setVisibility(View.VISIBLE);

                }
            });
        }
        updateRemoteUserPriorities();
    }

    /**
     * GeneralHelper is set up before super.onCreate. Firebase is wired only for logged-in users,
     * so rootQuery stays null otherwise, and the rest of setup waits for the toolbar's first
     * layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        generalHelper = new GeneralHelper(getApplicationContext());
        generalHelper.setupActivity(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakout_room_conference);
        activity = this;
        context = this;
        realm = Realm.getDefaultInstance();
        typeface = generalHelper.getTypeface(Utility.FONT_REGULAR);
        activeRoomListener = this;
        activeParticipantListener = this;

        //Init call api
        if(apiClient==null)
            apiClient = StateCallManager.getInstance(context);
        // Both blocks draw behind the system bars and keep the screen on; from Lollipop the status
        // bar takes the THEME_COLOR.
        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Extras map as: title to roomName, roomID to roomId, roomType to meetingId,
        // roomExipryMilli to actionType, channelExipryMilli to accountName, agoraJoinId,
        // maximumVideo to maxAttendeeCount and activeAVCount.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("camefrom") != null && !bundle.getString("camefrom").isEmpty()) {
                String camefrom = (String) bundle.getString("camefrom");
            }
            if (bundle.get("title") != null  && !bundle.getString("title").isEmpty()) {
                roomName = (String) bundle.getString("title");
            }

            if (bundle.get("showPopUp") != null  && !bundle.getString("showPopUp").isEmpty()) {
                String title = bundle.getString("showPopUp");
            }
            if (bundle.get("roomID") != null  && !bundle.getString("roomID").isEmpty()) {
                roomId = (String) bundle.getString("roomID");
            }
            if (bundle.get("roomType") != null  && !bundle.getString("roomType").isEmpty()) {
                meetingId = (String) bundle.getString("roomType");
            }
            if (bundle.get("roomExipryMilli") != null  && !bundle.getString("roomExipryMilli").isEmpty()) {
                actionType = (String) bundle.getString("roomExipryMilli");
            }
            if (bundle.get("channelExipryMilli") != null  && !bundle.getString("channelExipryMilli").isEmpty()) {
                accountName = (String) bundle.getString("channelExipryMilli");
            }
            if (bundle.get("agoraJoinId") != null  && !bundle.getString("agoraJoinId").isEmpty()) {
                agoraJoinId = (String) bundle.getString("agoraJoinId");
            }
            if (bundle.get("maximumVideo") != null  && !bundle.getString("maximumVideo").isEmpty()) {
                maxAttendeeCount = (String) bundle.getString("maximumVideo");
            }
            if (bundle.get("activeAVCount") != null  && !bundle.getString("activeAVCount").isEmpty()) {
                activeAVCount = (String) bundle.getString("activeAVCount");
            }

        }


        if(generalHelper.isLoggedIn()) {
            FirebaseApp.initializeApp(activity);
            // Reads the Firebase app named secondary, which must already be registered;
            // getInstance throws IllegalStateException otherwise.
            FirebaseDatabase secondaryFirebaseDatabase = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary"));
            rootQuery = secondaryFirebaseDatabase.getReference();
        }

        initViews();

        statusText.setText("");
        // Setup goes on in InitialLayoutListener, which hands the same extras bundle to
        // restoreRoomState.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this, bundle));

        // Setup room countdown timer for 'MULTIPLE' and 'SINGLE' meeting types
        if (meetingId.equalsIgnoreCase("MULTIPLE")) {
            // MULTIPLE counts down to the channel expiry, or 7,200,000 ms from now when none is
            // given; SINGLE counts down to the room expiry only when one is given. Both values
            // must parse as longs.
            long millis;
            if (accountName != null && !accountName.trim().equalsIgnoreCase("")) {
                millis = Long.parseLong(accountName);
            } else {
                // two hours from now
                millis = System.currentTimeMillis() + 7200000;
            }
            startCountdown(millis);
        } else if (meetingId.equalsIgnoreCase("SINGLE")) {
            if (actionType != null && !actionType.trim().equalsIgnoreCase("")) {
                long millis = Long.parseLong(actionType);
                startCountdown(millis);
            }
        }


    }

    /**
     * Ticks each second to show the remaining time in callStatusText; at the end a dialog says the
     * room time is over and its OK closes the activity.
     */
    private class RoomCountdownTimer extends CountDownTimer {

        RoomCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs on the main thread when the countdown reaches zero.
         */
        @Override
        public void onFinish() {
            callStatusText.setVisibility(View.GONE);
            callStatusText.setText("");
            generalHelper.showConfirmDialog(BreakoutRoomConferenceActivity.this, BreakoutRoomConferenceActivity.this, getResources().getString(R.string.room_time_ended_title),
                    getResources().getString(R.string.room_time_ended_desc), getResources().getString(R.string.ok).toUpperCase(), null, new LifecycleCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {
                            finish();
                        }
                    });
        }

        /**
         * Example: 3,723,000 ms left gives days 0, hours 1, minutes 62 - 60 = 2 and seconds 3723 -
         * 3720 = 3, each passed through formatTwoDigits. A day or hour part formatted as 00 is
         * dropped, minutes and seconds always show, and more than three day digits shows the
         * formatted 999 plus +:.
         */
        @Override
        public void onTick(long millis) {
            String timeLeft = "";

            long days = TimeUnit.MILLISECONDS.toDays(millis);
            String dd, hh = "", mm = "", ss;
            if ((days + "").length() > 3) {
                dd = generalHelper.formatTwoDigits("999") + "+:";
            } else {
                dd = generalHelper.formatTwoDigits("" + days);
                if (dd.equalsIgnoreCase("00")) {
                    dd = "";
                } else {
                    dd = dd + ":";
                }
            }

            hh = String.valueOf(TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)));
            hh = generalHelper.formatTwoDigits(hh);
            if (hh != null && hh.equalsIgnoreCase("00")) {
                hh = "";
            } else {
                hh = hh + ":";
            }

            mm = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
            mm = generalHelper.formatTwoDigits(mm);
            mm = mm + ":";

            ss = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            ss = generalHelper.formatTwoDigits(ss);


            timeLeft = dd + hh + mm + ss;
            callStatusText.setText(timeLeft);

        }
    }



    /**
     * Shutdown order: timer and receiver, static listener and call service, audience role and
     * leaving the channel, stopping any share, telling the server the room is left, detaching the
     * Firebase listener, clearing tiles and controls, then destroying the engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("Something with agora destroyyyy");
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught.
            unregisterReceiver(screenShareLeaveReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        activeRoomListener = null;
        stopCallService();
        if (rtcEngine != null) {
            setBroadcastRole(false, null, 0);
            rtcEngine.leaveChannel();
        }

        toggleScreenShare("");

        leaveRoom();
        if (childEventListener!=null) {
            // updateRoomStatusInFirebase removes the listener from the same ordered query
            // attachCreatedAtListener added it to.
            updateRoomStatusInFirebase();
            childEventListener = null;
        }
        if(videoContainer!=null)
            videoContainer.clearItems();
        findViewById(R.id.linMuteAudio).setVisibility(View.GONE);
        findViewById(R.id.linMuteVideo).setVisibility(View.GONE);
        findViewById(R.id.linShareVideo).setVisibility(View.GONE);
        findViewById(R.id.linRotateCam).setVisibility(View.GONE);
        findViewById(R.id.linCallControls).setVisibility(View.GONE);
        findViewById(R.id.linCallControls).startAnimation(callControlsAnimation);

        try{
            // Releases the engine created in initRtcEngine; the reference is then cleared.
            RtcEngine.destroy();
            if(rtcEngine!=null)
                rtcEngine = null;
            toggleScreenShare("");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only while the audio controls are visible. Selected means video off, tinted red, and the
     * same flag mutes the stream and disables local video. The local tile, uid 0, is told, and
     * flip camera is greyed and disabled while video is off.
     */
    public void onVideoMuteClicked(View view) {
        if (audioControlsLayout.getVisibility() != View.VISIBLE)
            return;
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
        }

        if (rtcEngine != null) {
            rtcEngine.muteLocalVideoStream(iv.isSelected());
            rtcEngine.enableLocalVideo(!iv.isSelected());
        }

        setGridVideoMuted(0, iv.isSelected());
        //If video is off, then disable flipCamera
        ImageView flipCamera = (ImageView) findViewById(R.id.flipCameraBtn);
        if (iv.isSelected()) {
            flipCamera.setClickable(false);
            flipCamera.setColorFilter(Color.parseColor("#A6A6A6"), PorterDuff.Mode.SRC_ATOP);
        } else {
            flipCamera.setClickable(true);
            flipCamera.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Only while the audio controls are visible and an engine exists.
     */
    public void onFlipCameraClicked(View view) {
        if (audioControlsLayout.getVisibility() != View.VISIBLE)
            return;
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    /**
     * Sets the application's inForeground flag, then closes; leaving the call happens in
     * onDestroy.
     */
    public void onLeaveChannelClicked(View view) {
        ((ChatApplication)getApplicationContext()).inForeground = true;
        finish();
    }

    /**
     * Code 22 needs at least three results, all granted, in REQUIRED_PERMISSIONS order. Anything
     * else, including a cancelled request with empty result arrays, closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + grantResults.length + " " + requestCode);

        switch (requestCode) {
            case 22: {
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initRtcEngine();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Registers the share-leave receiver on every resume; onDestroy unregisters it. A logged-in
     * user's socket is reconnected with the app's listeners when it is down and the SOCKET_ENABLED
     * preference allows it.
     */
    @Override
    protected void onResume() {
        super.onResume();


        registerReceiver(screenShareLeaveReceiver, new IntentFilter(){{
        addAction(Utility.broadcastACTION());
    }});
        if(generalHelper.isLoggedIn()) {
            ChatApplication chatApplication = (ChatApplication)getApplication();
            Socket mSocketClient = chatApplication.getSocketClient();
            if (!mSocketClient.connected()) {
                System.out.println("Came here to connect socket - ");
                if (generalHelper.getBooleanPreference(Utility.SOCKET_ENABLED)) { //if socket is not connected and the setting allows it, then connect it.
                    mSocketClient.on("disconnect", chatApplication.disconnectListener);
                    mSocketClient.on("connect", chatApplication.connectListener);
                    mSocketClient.connect();
                }
            }
        }
    }

    /**
     * The button stays unclickable until the server answers; selected sends screen_share_leave,
     * otherwise screen_share_join.
     */
    public void onShareVideoMuteClicked(View view) {

        ImageView iv = (ImageView)view;
        view.setClickable(false);
        String state = iv.isSelected() ? "screen_share_leave" : "screen_share_join";
        sendScreenShareState(state);
    }

    /**
     * Asks the server to take the user out of the room; a 200 reply stops any local share, and
     * other replies go to handleApiError.
     */
    public void leaveRoom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            generalHelper.exitRoom(activity, roomId, roomChannelId, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                         toggleScreenShare("");
                        } else {
                            generalHelper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }
    /**
     * A 200 join only marks SCREEN_SHARE_AVAILABLE false; capture starts when an update for this
     * user arrives with isScreenShare YES and a share token. A 200 leave marks it true and stops
     * sharing. Every failure path makes the share button clickable again.
     */
    public void sendScreenShareState(String state) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final BodyParameterClass bodyParameter = new BodyParameterClass(generalHelper);


            bodyParameter.roomId = roomId;
            bodyParameter.roomChannelId = roomChannelId;
            if (apiClient == null) {
                apiClient = StateCallManager.getInstance(context);
            }
            apiClient.fetchState(state, bodyParameter, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse mainResponse) {
                    if (mainResponse != null) {
                        if ("200".equalsIgnoreCase(mainResponse.getStatus())) {
                            if (state.equalsIgnoreCase("screen_share_join")) {
                                generalHelper.putBoolean(Utility.SCREEN_SHARE_AVAILABLE, false);
                            } else if (state.equalsIgnoreCase("screen_share_leave")) {
                                generalHelper.putBoolean(Utility.SCREEN_SHARE_AVAILABLE, true);
                                toggleScreenShare("");
                            }
                        } else {
                            findViewById(R.id.shareVideoBtn).setClickable(true);
                            generalHelper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                        }
                    } else {
                        findViewById(R.id.shareVideoBtn).setClickable(true);
                    }
                }

                @Override
                public void onError(String message) {
                    findViewById(R.id.shareVideoBtn).setClickable(true);
                }
            });
        } else {
            findViewById(R.id.shareVideoBtn).setClickable(true);
        }
    }


    /**
     * Refresh snapshots are handled as removals.
     */
    @Override
    public void onMapRefresh(int mapId, Map<String, Object> userMap) {
        dispatchUserUpdate(userMap, "REMOVE");
    }

    /**
     * Drops the tile for uid and, when goLive is true, its uid/account mapping, using the tile's
     * name or else accountId. It then applies the AV button rule: a full grid shows it only as a
     * leave button, otherwise it shows for ANYONE rooms or a leave button.
     */
    public void onUserLeft(int uid, String accountId, boolean goLive) {
        if (usersByUid != null && usersByUid.size() > 0) {
            UsersChatList usersChatList = usersByUid.get(uid);
            if (goLive && usersChatList != null && usersChatList.userAccountName != null) {
                removeUser(uid, usersChatList.userAccountName);
            } else if (goLive && accountId != null && !accountId.isEmpty()) {
                removeUser(uid, accountId);
            }


            if (usersChatList!=null) {

                int index = chatUsers.indexOf(usersChatList);


                if (chatUsers.size() > index) {
                    chatUsers.remove(index);
                    usersByUid.remove(uid);
                }
            }

        }
        else{
            if (goLive && accountId != null && !accountId.isEmpty()) {
                removeUser(uid, accountId);
            }
        }

        if(chatUsers.size()==Integer.parseInt(maxAttendeeCount)) {
            if("LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag())) {
                audioVideoButton.setVisibility(View.VISIBLE);
            } else
                audioVideoButton.setVisibility(View.GONE);

        }
        else{
            if(audioVideoPermission.equalsIgnoreCase("ANYONE") || "LEAVE_AUDIO_VIDEO".equals(audioVideoButton.getTag())) {
                audioVideoButton.setVisibility(View.VISIBLE);
            }
            else{
                audioVideoButton.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Joins under the user account; an empty token is sent as null. Volume reports every 700 ms
     * drive onAudioVolumeIndication. The control rows are shown even without an engine.
     */
    public void joinAgoraChannel(String agoraJoinId, String agoraToken, String agoraChannelId){
        if(rtcEngine!=null) {
            if (agoraToken.isEmpty()) {
                rtcEngine.joinChannelWithUserAccount(null, agoraChannelId, agoraJoinId);
            } else {
                System.out.println("Something with firebase agora userId - " + agoraJoinId + " loungeTableId - " + agoraChannelId);
                rtcEngine.joinChannelWithUserAccount(agoraToken, agoraChannelId,agoraJoinId);


            }

            rtcEngine.enableAudioVolumeIndication(700, 3, false);
            rtcEngine.enableVideo();
            // Moderators, and users whose button already reads the leave text, go on stage at
            // once; others see kickLayout.
            if(attendeeMode.equalsIgnoreCase("YES") || audioVideoButton.getText()
                                            .toString().equalsIgnoreCase(getResources().getString(R.string.leave_audio_video))) {
                showLocalUserVideo("NOT_REQUESTED");
            }
            else{
                kickLayout.setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.linCutCall).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteAudio).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linShareVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linRotateCam).setVisibility(View.VISIBLE);


    }

    /**
     * A true audience argument makes this client a broadcaster with surface as the local view for
     * uid; false makes it audience and detaches the local view, which also hides the audio
     * controls.
     */
    protected void setBroadcastRole(boolean audience, SurfaceView surface, int uid) {
        if (audience) {
            if (rtcEngine != null) {
                rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
                rtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            }
        } else {
            if (rtcEngine != null) {
                rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
                setupVideoCanvas(0, true);
            }
        }
    }

    /**
     * Relays out the grid, then among the first five tiles the first remote uid gets high priority
     * and the other remotes normal. Example: tiles 0, 12, 15 give 12 high and 15 normal. No tiles
     * brings back the empty-room overlay.
     */
    public void updateRemoteUserPriorities(){
        waitForLayout(null);
        int size = chatUsers.size();
        boolean isPrimarySet = false;
        if (size > 5) { // only the first five users get a priority
            size = 5;
        }

        for (int i = 0; i < size; i++) {
            if (videoContainer != null && videoContainer.getUserAt(i) != null && videoContainer.getUserAt(i).uid != 0) {
                if(!isPrimarySet){
                    isPrimarySet = true;
                    if(rtcEngine!=null)
                     rtcEngine.setRemoteUserPriority(videoContainer.getUserAt(i).uid, io.agora.rtc.Constants.USER_PRIORITY_HIGH);
                }
                else{
                    if(rtcEngine!=null)
                    rtcEngine.setRemoteUserPriority(videoContainer.getUserAt(i).uid, io.agora.rtc.Constants.USER_PRIORITY_NORMAL);
                }
            }
        }
        if(chatUsers==null || chatUsers.size()==0) {
            callOverlay.setVisibility(View.VISIBLE);
            kickLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Static class with an explicit activity reference; after the toolbar's first layout it
     * records the toolbar height and waits for channelLayout.
     */
    static class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        final BreakoutRoomConferenceActivity activity;
        final Bundle savedState;

        InitialLayoutListener(BreakoutRoomConferenceActivity activity, Bundle savedState) {
            this.activity = activity;
            this.savedState = savedState;
        }

        @Override
        public void onGlobalLayout() {

            activity.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // attendeeCount holds this height; waitForLayout needs it non-zero.
            activity.attendeeCount = activity.toolbar.getHeight();

            ViewTreeObserver observer = activity.channelLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new HeightLayoutListener(this));
        }

        static class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
        {
            final InitialLayoutListener listener;

            HeightLayoutListener(InitialLayoutListener listener) {
                this.listener = listener;
            }

            /**
             * Second step: records channelLayout's height as maxVideoTiles, then starts room setup
             * with the launch extras.
             */
            @Override
            public void onGlobalLayout() {
                listener.activity.channelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                BreakoutRoomConferenceActivity activity = listener.activity;
                activity.maxVideoTiles = activity.channelLayout.getHeight();
                activity.restoreRoomState(listener.savedState);
            }
        }
    }

    /**
     * Holds one refreshVideoUsers update until the grid exists; the fields map in order to
     * updateUserDetails.
     */
    static class DelayedResultCallback implements StatusCallback {

        final BreakoutRoomConferenceActivity activity;
        final boolean flag;
        final int position;
        final String first;
        final String second;
        final String third;
        final String fourth;
        final String fifth;
        final String sixth;

        DelayedResultCallback(BreakoutRoomConferenceActivity activity, boolean flag, int position,
                String first, String second, String third, String fourth, String fifth, String sixth)
        {
            this.activity = activity;
            this.flag = flag;
            this.position = position;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
            this.sixth = sixth;
        }

        /**
         * Waits another 250 ms after the layout before applying.
         */
        @Override
        public void notifyStatus(boolean success, String result)
        {
            Handler handler = new Handler();
            handler.postDelayed(new StaggeredRefreshRunnable(this), 250);
        }

        static class StaggeredRefreshRunnable implements Runnable
        {
            final DelayedResultCallback callback;

            StaggeredRefreshRunnable(DelayedResultCallback callback)
            {
                this.callback = callback;
            }

            /**
             * Drops the update if the grid still has no adapter.
             */
            @Override
            public void run()
            {
                if (callback.activity.videoContainer == null || callback.activity.videoContainer.adapter == null) {
                    return;
                }

                callback.activity.videoContainer.updateUserDetails(callback.flag, callback.position, callback.first, callback.second, callback.third, callback.fourth, callback.fifth, callback.sixth);
            }

        }
    }

    /**
     * Runs 2000 ms after the spectator list opens, and makes linVideoList tappable again.
     */
    static class DelayedMembersSheet implements Runnable {
        final BreakoutRoomConferenceActivity activity;

        DelayedMembersSheet(BreakoutRoomConferenceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.linVideoList.setClickable(true);
            activity.linVideoList.setEnabled(true);
        }
    }
}
