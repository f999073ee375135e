package com.torritra.agora.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torritra.agora.controls.GridVideoViewContainer;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.StatusCallback;
import com.torritra.callback.ToggleCallback;
import com.torritra.fragment.LoungeFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.rtc.screenshare.ScreenShareService;
import com.torritra.services.ForegroundService;
import com.torritra.thinkbig2021.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import io.socket.client.Socket;

/**
 * Implements ToggleCallback so other screens can close the call through sharedCallback, and
 * MapListCallback so lounge data listeners can push membership maps through currentCallback.
 * onCreate sets both statics to this instance and onDestroy sets them back to null.
 */
public class AgoraCallingActivity extends AppCompatActivity implements ToggleCallback, MapListCallback {

    /**
     * Used by endCallWithWarning to close the call; when it is null that method clears the enabled
     * flag and finishes directly instead.
     */
    public static ToggleCallback sharedCallback;
    public static MapListCallback currentCallback;
    private static final String logTag = AgoraCallingActivity.class.getSimpleName();

    // Request code for android.permission.RECORD_AUDIO and android.permission.CAMERA
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * The order matters: checkPermission requests both entries at once, and
     * onRequestPermissionsResult reads grantResults[0] and grantResults[1] in this same order.
     */
    private static final String[] permissions =
            {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Set when the countdown starts; onTick measures elapsed call time from it to decide when to
     * send the meeting count.
     */
    private long callStartTime = 0;
    /**
     * Keeps updateLoungeMeetingCount to one request per call; it goes back to false when the
     * request fails or is not sent, so a later tick sends again.
     */
    private boolean updateCountSent = false;
    /**
     * True while this device's own ScreenShareService is running. It is separate from
     * screenShareShown, which tracks displaying another participant's share.
     */
    private boolean screenShareActive = false;
    /**
     * Holder for the remote share being displayed. clearScreenShare sets it to null, and
     * handleScreenShareUser creates a new one when it is null.
     */
    private UsersChatList screenShareUser = new UsersChatList();
    private boolean screenShareShown = false;
    /**
     * accountByUid and uidByAccount form a two-way index between engine uids and account names
     * that mapUserAccount keeps one-to-one. Share streams are stored under the full account ending
     * in "_share_screen"; other accounts are stored under the part before the first "_".
     */
    public HashMap<Integer, String> accountByUid = new HashMap<>();
    private HashMap<String, Integer> uidByAccount = new HashMap<>();

    /**
     * Only assigned when the socket preference is off; while it is null, updateUserProfile does no
     * Firebase lookup.
     */
    private DatabaseReference databaseRef;

    private GeneralHelper helper;

    // Handle references to views
    private GridVideoViewContainer gridContainer;

    // Agora storage
    private RtcEngine rtcEngine;
    private VideoEncoderConfiguration encoderConfig;


    private String userId = "";
    /**
     * Account this device joins the channel under. Its part before the first "_" identifies the
     * local user in registerUserAccount, and the share account is built by appending
     * "_share_screen".
     */
    private String agoraJoinId = "";
    private String loungeChannelUserId = "", loungeChannelId = "", loungeTableId = "", token = "";
    /**
     * Epoch milliseconds at which the call ends, kept as a string. onCreate subtracts the current
     * time to size the countdown, so the default "0" gives a negative duration and the activity
     * finishes.
     */
    private String timeToExpireCall = "0";
    private CallCountdownTimer callTimer;
    private TextView timerText;
    private Activity activity;
    private Context appContext;
    /**
     * fromSource picks the Firebase lounge node (exhibitor, sponsor or attendee) and which leave
     * API leaveCall calls. A matching userType of "EXHIBITOR" or "SPONSOR" marks this user as the
     * host of that table.
     */
    private String fromSource = "", sourceId = "", userType = "";
    /**
     * -1 means no table position was passed in, and sendTableSessionEnd then does nothing.
     */
    private int tablePosition = -1;
    /**
     * Any value other than "NO" blocks starting a share from this device and shows a snackbar
     * instead. onMapWithList updates it from the local user's membership record.
     */
    private String screenShareIntent = "NO";
    /**
     * Written on the engine thread by onAudioRouteChanged and read on the UI thread by
     * onSwitchSpeakerClicked, hence volatile. It stays -1 until the engine reports a route.
     */
    private volatile int audioRouting = -1; // Default
    /**
     * The ordered list handed to the grid. usersByUid indexes the same entry objects by uid, and
     * pendingUsersByUid holds account details for uids learned from engine callbacks.
     */
    private List<UsersChatList> channelUsers = new ArrayList<>();
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>(), pendingUsersByUid = new HashMap<>();

    private boolean landscape = false;
    /**
     * Remote uids seen in volume reports. An empty report resets the speaking state of every uid
     * here; nothing in this class removes entries.
     */
    private List<Integer> speakingUids = new ArrayList<>();
    /**
     * Video mute states reported before the uid has a grid entry; registerSurfaceView applies each
     * one and removes it when the entry is created.
     */
    private HashMap<Integer, Boolean> videoMuteByUid = new HashMap<>();

    private Handler handler;
    /**
     * Hides the call controls; scheduleControlsHide posts it three seconds ahead, and the overlay
     * click cancels it.
     */
    private Runnable hideControlsRunnable;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private NestedScrollView nestedScrollView;
    private RelativeLayout screenShareLayout, defaultAvatarLayout;
    /**
     * Screen share split sizes, computed from the first layout measured in each orientation and
     * then reused. In portrait the grid gets a third of the height and the share area the rest; in
     * landscape the width is split the same way.
     */
    private int portraitThirdHeight, portraitRemainingHeight, landscapeThirdWidth, landscapeRemainingWidth;
    private EventActionRepository apiService;
    private ScreenShareService screenShareService;

    /**
     * Every callback runs on the engine's own thread, so each one that touches views or the shared
     * maps posts its work with runOnUiThread.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // In a report, uid 0 is the local user and every other uid is remote. A volume above 5
            // marks the user as speaking and 5 or below clears it, so volume 12 highlights a tile
            // and volume 3 removes the highlight.
            runOnUiThread(() -> {
                System.out.println("User id = Speakers" +speakers.length + "  === onAudioVolumeIndication333");
                if (speakers != null && speakers.length > 0) {
                    for (AudioVolumeInfo item : speakers) {
                        System.out.println("User id = "+item.uid+" volume - "+totalVolume+"  === onAudioVolumeIndication111");
                        System.out.println("User id = "+item.uid+" volume - "+totalVolume+"  === onAudioVolumeIndication222");
                        boolean isLocalUser = false;
                        if (item.uid != 0) {
                            if (!speakingUids.contains(item.uid)) {
                                speakingUids.add(item.uid);
                            }
                            isLocalUser = false;
                        } else {
                            isLocalUser = true;
                        }
                        if (item.volume > 5) {
                            setSpeakingState(item.uid, true, isLocalUser);
                        } else {
                            setSpeakingState(item.uid, false, isLocalUser);
                        }


                    }
                } else {
                    // A report with no speakers means nobody is talking, so every remote uid seen
                    // so far is set back to not speaking.
                    if (speakingUids != null && speakingUids.size() > 0) {
                        for (int x : speakingUids) {
                            setSpeakingState(x, false, false);
                        }
                    }
                }
            });
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            // Stored for the speaker toggle, which turns the speakerphone off when this route is
            // already the speakerphone and on otherwise.
            audioRouting = routing;
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("User id = " + " === onConnectionLost");
                }
            });
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            runOnUiThread(() -> System.out.println("User id = " + err + "  === onError"));
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            runOnUiThread(() -> {
                String accountName = userAccount;
                System.out.println("User id = " + uid + " User account = " + accountName + "  === onLocalUserRegistered");
                // The account is cut to its part before the first "_" unless it is a share
                // account, so "42_7" becomes "42" while "42_share_screen" stays whole.
                if (accountName.contains("_")) {
                    if (!accountName.contains("_share_screen")) {
                        accountName = accountName.split("_")[0];
                    }
                }

                boolean localUser = false;
                // Registration is skipped only when the account is already in uidByAccount and
                // also equals the stored user id. Otherwise the uid is stored as the local grid
                // entry's ownUid, the profile is fetched for the local tile, and the ongoing-call
                // foreground service starts.
                if (uidByAccount != null && uidByAccount.size() > 0 && uidByAccount.containsKey(accountName)) {
                    if (accountName.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                        localUser = true;
                    } else {
                        localUser = false;
                    }
                } else {
                    localUser = false;
                }
                if (!localUser) {
                    registerUserAccount(uid, accountName, true);
                    // The profile is looked up with uid 0, the uid under which setupLocalPreview
                    // registers the local tile.
                    updateUserProfile(0, accountName, true, "");
                    startForegroundCall();
                }
            });

        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            runOnUiThread(()-> {
                boolean muted = false;
                // muted is true when the remote went offline or muted itself, or when audio
                // stopped for any reason.
                if ((reason == Constants.REMOTE_AUDIO_REASON_REMOTE_OFFLINE || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED ||
                        state == Constants.REMOTE_AUDIO_STATE_STOPPED)) {
                    muted = true;
                }
                System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged");
                // The tile is only updated for a stopped or decoding state caused by going
                // offline, muting or unmuting, or for any decoding state. It is also skipped when
                // the stored flag already matches, so repeated reports do not reach the grid.
                if ((state == Constants.REMOTE_AUDIO_STATE_STOPPED || state == Constants.REMOTE_AUDIO_STATE_DECODING) &&
                        (reason == Constants.REMOTE_AUDIO_REASON_REMOTE_OFFLINE || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED ||
                                reason == Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED) || (state == Constants.REMOTE_AUDIO_STATE_DECODING)) {
                    if(usersByUid.size()>0){
                        UsersChatList currentUser=usersByUid.get(uid);
                        if(currentUser!=null){
                            if(currentUser.isAudioMute!=muted){
                                System.out.println("User id = " + uid + " muted = " + muted + "  === onRemoteAudioStateChanged222");
                                setAudioMuteForUid(uid, muted);
                            }
                        }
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
                    if ((reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED ||
                            state == Constants.REMOTE_VIDEO_STATE_STOPPED)) {
                        muted = true;
                    }
                    // Any remote video state change hides the default avatar placeholder.
                    defaultAvatarLayout.setVisibility(View.GONE);
                    System.out.println("User id = "+uid+" reason = "+reason+" state = "+state+"  === onRemoteVideoStateChanged333");
                    System.out.println("User id = "+uid+" muted = "+muted+"  === onRemoteVideoStateChanged111");
                    if ((state == Constants.REMOTE_VIDEO_STATE_STOPPED || state == Constants.REMOTE_VIDEO_STATE_DECODING) &&
                            (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED ||
                                    reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) || (state == Constants.REMOTE_VIDEO_STATE_DECODING)) {
                        // Unlike audio, a video state for a uid with no grid entry yet is kept in
                        // videoMuteByUid. registerSurfaceView applies it when it creates the
                        // entry; without a stored state the new entry starts as video-muted.
                        if(usersByUid.size()>0){
                            if(usersByUid.get(uid)!=null){
                                UsersChatList currentUser=usersByUid.get(uid);
                                if(currentUser!=null){
                                    if(currentUser.isVideoMute!=muted){
                                        System.out.println("User id = "+uid+" muted = "+muted+"  === onRemoteVideoStateChanged222");
                                        setVideoMuteForUid(uid, muted);
                                    }
                                }
                            } else {
                                videoMuteByUid.put(uid, muted);
                                System.out.println("Size of videoMuteStackBeforeJoin888 uid= "+uid+" value = "+muted);
                            }
                        } else {
                            videoMuteByUid.put(uid, muted);
                            System.out.println("Size of videoMuteStackBeforeJoin777 uid= "+uid+" value = "+muted);
                        }
                    }
                }
            });
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo info) {
            super.onUserInfoUpdated(uid, info);
            runOnUiThread(() -> {
                String userAccountName = "";
                if (info != null && info.userAccount != null) {
                    userAccountName = info.userAccount;
                }

                // Share accounts, those containing "_share_screen", go to the separate share
                // layout and are mapped under their full name; this branch gives them no grid
                // tile.
                if (userAccountName.split("_") != null && userAccountName.contains("_share_screen")
                        && userAccountName.split("_")[0] != null) {
                    System.out.println("User screen share added 1");
                    handleScreenShareUser(uid, userAccountName);
                    mapUserAccount(uid, userAccountName, "updateUserInfo");
                } else {
                    if (userAccountName.contains("_")) {
                        userAccountName = userAccountName.split("_")[0];
                    }
                    boolean localUser = false;
                    // Here an account that is already in uidByAccount is treated like the local
                    // user, so a known remote gets no second renderer.
                    if ((uidByAccount != null && uidByAccount.size() > 0 && uidByAccount.containsKey(userAccountName)) || userAccountName.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                        localUser = true;
                        System.out.println("While adding local user = true user acc = " + userAccountName);
                    }
                    // A renderer is created only for an unmapped, non-local account that
                    // isUserInCall finds neither by uid nor by pending account name.
                    if (userAccountName != null && !localUser && !isUserInCall(uid, userAccountName)) {
                        setupRemoteView(uid);
                        if (!userAccountName.isEmpty()) {
                            registerUserAccount(uid, userAccountName, false);
                        }
                        System.out.println("User id = " + uid + " doesn't exist");
                    } else {
                        System.out.println("User id = " + uid + " does exist");
                    }
                    // The profile lookup runs for every non-empty account, new or known, to
                    // refresh the tile's name and picture.
                    if (userAccountName != null && !userAccountName.isEmpty()) {
                        boolean isLocalUser = false;
                        if (userAccountName.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                            isLocalUser = true;
                        }
                        updateUserProfile(uid, userAccountName, isLocalUser, "");
                    }
                }

            });
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("User id = " + uid + "  === onUserJoined");
                    // Only hides the placeholder; the tile itself is created later in
                    // onUserInfoUpdated, once the account name for this uid is known.
                    defaultAvatarLayout.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(() -> {
                System.out.println("Offline User id = " + uid + "  === onUserOffline");
                // Only a displayed share stream is cleared here. Ordinary users are removed when
                // the lounge membership data marks them inactive, through handleChannelUserChange.
                if (screenShareShown && accountByUid != null && accountByUid.containsKey(uid) && accountByUid.get(uid).contains("_share_screen")) {
                    clearScreenShare(uid, "");
                }
            });
        }

        @Override
        public void onWarning(final int warn) {
            super.onWarning(warn);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Warning code 107 ends the call and shows the disconnected warning dialog.
                    if (107 == warn)
                        endCallWithWarning(true);
                    System.out.println("User id = " + warn + "  === onWarning");
                }
            });

        }
    };

    /**
     * Does nothing until the grid holds at least one user; uid 0 addresses the local tile.
     */
    private void setAudioMuteForUid(int uid, boolean muted) {
        if (channelUsers.size() > 0) {
            gridContainer.updateAudioMute(uid, muted);
        }
    }

    /**
     * Drops the user from the maps and the grid, then rebuilds the grid and reassigns stream
     * priorities.
     */
    private void removeRemoteUser(int uid, String account) {
        removeUserEntry(uid, account);
        updateVideoPriorities();
        long now = System.currentTimeMillis();

        long duration = Long.parseLong(timeToExpireCall);
        usersByUid.size();

    }

    private void setVideoMuteForUid(int uid, boolean muted) {
        if (channelUsers.size() > 0) {
            gridContainer.updateVideoMute(uid, muted);
        }
    }

    /**
     * Forwards the highlight to the grid only once it has users; isLocalUser lets the grid address
     * the tile stored under uid 0.
     */
    private void setSpeakingState(int uid, boolean speaking, boolean isLocalUser) {
        if (channelUsers.size() > 0) {
            gridContainer.updateUserState(uid, speaking, isLocalUser);
        }
    }

    /**
     * Works only while screenShareUser is set. It tears down when uid matches the displayed share,
     * or for the displayed share whatever its uid when fromLocalActiveUser is
     * "fromLocalScreenShare".
     */
    private void clearScreenShare(int uid, String fromLocalActiveUser) {
        if (screenShareUser != null && (screenShareUser.uid == uid || fromLocalActiveUser.equalsIgnoreCase("fromLocalScreenShare"))) {
            int oldRemoteUid = screenShareUser.uid;
            if (rtcEngine != null) {
                // Binding a null view to the old share uid stops the engine from rendering into
                // the surface before that surface is detached.
                rtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN
                        , oldRemoteUid));
            }

            TextView tvAttendeeName = screenShareLayout.findViewById(R.id.tvAttendeeName);
            tvAttendeeName.setText("");
            // With no surface recorded, the share layout's first child is removed instead, which
            // is the slot where layoutScreenShare inserts the surface.
            if (screenShareUser.surfaceView != null) {
                detachSurfaceView(screenShareUser.surfaceView);
            } else {
                screenShareLayout.removeViewAt(0);
            }

            // Collapses the share area and drops the holder, so the next share creates a fresh
            // one. updateVideoPriorities then rebuilds the grid at full size.
            screenShareLayout.getLayoutParams().height = 0;
            screenShareUser = null;
            screenShareShown = false;
            screenShareLayout.setVisibility(View.GONE);
            defaultAvatarLayout.setVisibility(View.GONE);
            updateVideoPriorities();
        }
    }

    /**
     * The local surface sits below the remote overlays. It is registered under uid 0 before the
     * engine reports the real uid, which registerUserAccount later stores as ownUid.
     */
    private void setupLocalPreview(SurfaceView view) {
        view.setZOrderOnTop(false);
        view.setZOrderMediaOverlay(false);
        if (rtcEngine != null) {
            setupLocalVideo(true, view, 0 /*uid*/);
        }
        registerSurfaceView(0, view, true);
        refreshGrid(null);
    }

    /**
     * Remote surfaces go on top with media overlay so they draw above the local preview. The
     * fallback option lets the engine drop a remote stream to audio only under poor network
     * conditions.
     */
    private void setupRemoteView(int uid) {
        SurfaceView view = null;
        view = RtcEngine.CreateRendererView(getApplicationContext());
        if (view != null) {
            view.setZOrderOnTop(true);
            view.setZOrderMediaOverlay(true);
            if (rtcEngine != null) {
                VideoCanvas vc = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                rtcEngine.setupRemoteVideo(vc);
                rtcEngine.setRemoteSubscribeFallbackOption(Constants.STREAM_FALLBACK_OPTION_AUDIO_ONLY);
            }
            registerSurfaceView(uid, view, false);
            updateVideoPriorities();
        }
    }

    /**
     * Shows a remote share only for a share account whose owner part differs from userId, so this
     * device does not render its own share. Any other account tears down a displayed share with
     * the same steps as clearScreenShare, minus the uid check.
     */
    private void handleScreenShareUser(int uid, String userAccountName) {
        if (userAccountName.contains("_share_screen") && userAccountName.split("_") != null && userAccountName.split("_")[0] != null
                && !userAccountName.split("_")[0].equalsIgnoreCase(userId)) {
            SurfaceView view = RtcEngine.CreateRendererView(getApplicationContext());
            view.setZOrderOnTop(true);
            view.setZOrderMediaOverlay(true);

            if (screenShareUser == null) {
                screenShareUser = new UsersChatList();
            }
            screenShareUser.surfaceView = view;
            screenShareUser.uid = uid;
            screenShareUser.isScreenShare = 1;
            screenShareUser.userAccountName = userAccountName;


            // The engine is bound to the share surface only after layoutScreenShare has placed
            // that surface in the share layout.
            nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Runs once, after the next layout pass
                @Override
                public void onGlobalLayout() {
                    try {
                        nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int height = nestedScrollView.getHeight();
                    int width = nestedScrollView.getWidth();
                    boolean isLandscape = false;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        isLandscape = true;
                    }
                    layoutScreenShare(height, width, isLandscape);
                    // RENDER_MODE_FIT keeps the whole shared screen visible, unlike the cropping
                    // HIDDEN mode used for camera tiles.
                    rtcEngine.setupRemoteVideo(new VideoCanvas(screenShareUser.surfaceView, VideoCanvas.RENDER_MODE_FIT, uid));
                    screenShareShown = true;
                    screenShareLayout.setVisibility(View.VISIBLE);
                    defaultAvatarLayout.getVisibility();
                    updateVideoPriorities();
                    // The lookup uses the owner account without the suffix, and "screen share"
                    // sends the result to the share caption and avatar instead of the grid.
                    updateUserProfile(uid, screenShareUser.userAccountName.replace("_share_screen", ""), false, "screen share");


                }
            });
        } else {
            if (screenShareShown && screenShareUser != null) {
                if (rtcEngine != null) {
                    rtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN
                            , uid));
                }

                TextView tvAttendeeName = screenShareLayout.findViewById(R.id.tvAttendeeName);
                tvAttendeeName.setText("");
                if (screenShareUser.surfaceView != null) {
                    detachSurfaceView(screenShareUser.surfaceView);
                } else {
                    screenShareLayout.removeViewAt(0);
                }

                screenShareLayout.getLayoutParams().height = 0;
                screenShareUser = null;
                screenShareShown = false;
                screenShareLayout.setVisibility(View.GONE);
                defaultAvatarLayout.setVisibility(View.GONE);
                updateVideoPriorities();
            }
        }
    }

    /**
     * Communication profile at 640x360 and 15 fps. Bitrate 0 selects the engine's standard
     * bitrate, and adaptive orientation follows the device rotation.
     */
    private void configureVideoEncoder() {
        if (rtcEngine != null) {
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            rtcEngine.enableVideo();
            encoderConfig = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            rtcEngine.setVideoEncoderConfiguration(encoderConfig);
        }
    }

    /**
     * Stops this device's share service and sends the leave event to the server; it does nothing
     * when no share is running.
     */
    private void stopScreenShare() {
        if (screenShareActive) {
            screenShareService.stop(getApplicationContext());
            screenShareActive = false;
            sendScreenShareEvent("lounge_screen_share_leave");
        }
    }

    /**
     * Runs on the UI thread, posted from an AsyncTask. Records the uid in pendingUsersByUid and then in the account
     * maps. A user counts as local when the account's part before the first "_" equals that of
     * agoraJoinId, for example "42" against "42_7". With setUpLocalUser, the first local grid
     * entry gets ownUid and the scan stops.
     */
    private void registerUserAccount(final int uid, final String userAccount, final boolean setUpLocalUser) {
        // The background step only posts to the UI thread, so every change to the list and maps
        // below happens on the UI thread, in the same way as the engine callbacks.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                runOnUiThread(() -> {
                if (channelUsers != null && channelUsers.size() > 0) {

                    for (int x = 0; x < channelUsers.size(); x++) {
                        if (setUpLocalUser && channelUsers.get(x).isLocalUser) {
                            channelUsers.get(x).ownUid = uid;
                            System.out.println("User id = " + "updated own = " + uid + " User account = " + userAccount + "  === onUserInfoUpdated");
                            break;
                        }
                        // Each pass reuses or creates the pending entry for this uid and rewrites
                        // it, so with several grid entries the same pending object is set again on
                        // every pass until the grid entry with the same uid is reached.
                        UsersChatList currentUser = null;
                        if (pendingUsersByUid != null && pendingUsersByUid.containsKey(uid)) {
                            currentUser = pendingUsersByUid.get(uid);
                            System.out.println("User exits in map");
                        } else {
                            currentUser = new UsersChatList();
                            System.out.println("User not exits in map");
                        }
                        if (userAccount.split("_")[0].equalsIgnoreCase(agoraJoinId.split("_")[0])) {//Its me
                            currentUser.ownUid = uid;
                            currentUser.isLocalUser = true;
                            System.out.println("Own user2 id - " + uid + " local user = " + true + " User account = " + userAccount.split("_")[0] + " agoraJoinId = " + agoraJoinId);
                        } else {
                            currentUser.uid = uid;
                            currentUser.isLocalUser = false;
                            System.out.println("Own user3 id - " + uid + " local user = " + false + " User account = " + userAccount.split("_")[0] + " agoraJoinId = " + agoraJoinId);
                        }
                        currentUser.userAccountName = userAccount.split("_")[0];
                        pendingUsersByUid.put(uid, currentUser);
                        // Only the grid entry with the same uid gets the short account name, and
                        // that ends the scan.
                        if (channelUsers.get(x).uid == uid) {
                            channelUsers.get(x).userAccountName = userAccount.split("_")[0];
                            System.out.println("User id = " + "updated2  = " + uid + " User account = " + channelUsers.get(x).userAccountName + "  === onUserInfoUpdated");
                            break;
                        }

                    }
                } else {
                    // With an empty grid only the pending entry is created. Here the whole
                    // account, not its first part, is compared with the first part of agoraJoinId.
                    UsersChatList currentUser = new UsersChatList();
                    if (userAccount.equalsIgnoreCase(agoraJoinId.split("_")[0])) {//Its me
                        currentUser.ownUid = uid;
                        currentUser.isLocalUser = true;
                        System.out.println("Own user4 id - " + uid + " local user = " + true + " User account = " + userAccount);
                    } else {
                        currentUser.uid = uid;
                        currentUser.isLocalUser = false;
                        System.out.println("Own user5 id - " + uid + " local user = " + false + " User account = " + userAccount);
                    }
                    String accountName = userAccount;
                    if (accountName.contains("_")) {
                        if (!accountName.contains("_share_screen")) {
                            accountName = accountName.split("_")[0];
                        }
                    }

                    currentUser.userAccountName = accountName;
                    pendingUsersByUid.put(uid, currentUser);
                }
                // Share accounts keep their full name in the maps; all other accounts keep only
                // the part before the first "_".
                String accountName = userAccount;
                if (accountName.contains("_")) {
                    if (!accountName.contains("_share_screen")) {
                        accountName = accountName.split("_")[0];
                    }
                }
                mapUserAccount(uid, accountName, "updateUserInfo");
                });
                return null;
            }
        }.execute();
    }

    /**
     * Scratch fields used by updateUserProfile and fetchUserDetails; each lookup clears them
     * before filling them from its response.
     */
    String firstName = "", lastName = "", thumbUrl = "", originalUrl = "", organisation = "", designation = "";

    /**
     * With the socket preference off, reads the node LOUNGE/<EXHIBITOR|SPONSOR|ATTENDEE>/<event
     * id>/<user id> once from Firebase. With it on, calls fetchUserDetails instead, but only when
     * the uid has no grid entry or that entry has no name yet, so named tiles are not fetched
     * again.
     */
    private void updateUserProfile(final int uid, String userAccount, boolean isLocalUser, String callFrom) {
        firstName = "";
        lastName = "";
        thumbUrl = "";
        originalUrl = "";
        organisation = "";
        designation = "";
        boolean isOfflineEnabled = helper.getBooleanPreference(Utility.SOCKET_ENABLED);
        if (!isOfflineEnabled) {
            System.out.println("Firebase image update called = " + userAccount + "   is local = " + isLocalUser);
            String userId = "";
            // The user id is the account's part before the first "_", for example "42" from
            // "42_share_screen"; it stays empty when that part is empty.
            if (userAccount != null && userAccount.split("_") != null && userAccount.split("_")[0] != null && !userAccount.split("_")[0].isEmpty()) {
                userId = userAccount.split("_")[0];
            }

            String finalUserId = userId;
            ValueEventListener lounge_rooms = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    System.out.println("Data snapshot agora = " + dataSnapshot);
                    firstName = "";
                    lastName = "";
                    Map<String, Object> loungeUserObj = (Map<String, Object>) dataSnapshot.getValue();
                    if (loungeUserObj != null) {
                        if (loungeUserObj.containsKey("firstName")) {
                            firstName = (String) loungeUserObj.get("firstName");
                        }
                        if (loungeUserObj.containsKey("lastName")) {
                            lastName = (String) loungeUserObj.get("lastName");
                        }
                        // The node stores its pictures under the keys "thumb" and "orignal",
                        // spelled as read here.
                        if (loungeUserObj.containsKey("profilePictures")) {
                            Map<String, String> profilePictures = (Map<String, String>) loungeUserObj.get("profilePictures");
                            if (profilePictures != null && profilePictures.containsKey("thumb")) {
                                thumbUrl = (String) profilePictures.get("thumb");
                            }
                            if (profilePictures != null && profilePictures.containsKey("orignal")) {
                                originalUrl = (String) profilePictures.get("orignal");
                            }
                        }
                        if (loungeUserObj.containsKey("organisation_name")) {
                            organisation = (String) loungeUserObj.get("organisation_name");
                        }
                        if (loungeUserObj.containsKey("designation")) {
                            designation = (String) loungeUserObj.get("designation");
                        }
                    }
                    System.out.println("Data snapshot agora user = " + firstName + " " + lastName);
                    String finalName = "";
                    // The name is first and last name joined by a space, whichever one is present,
                    // or empty when neither is.
                    if (!firstName.isEmpty() && !lastName.isEmpty()) {
                        finalName = firstName + " " + lastName;
                    } else if (!firstName.isEmpty()) {
                        finalName = firstName;
                    } else if (!lastName.isEmpty()) {
                        finalName = lastName;
                    }
                    if (callFrom.equalsIgnoreCase("screen share")) {
                        TextView tvAttendeeName = screenShareLayout.findViewById(R.id.tvAttendeeName);
                        if (finalName != null && !finalName.isEmpty()) {
                            tvAttendeeName.setText(finalName + "'s " + getResources().getString(R.string.screen));
                        } else {
                            tvAttendeeName.setText("");
                        }
                        ImageView attendeeProfile = screenShareLayout.findViewById(R.id.ivAttendeeProfile);
                        ImageView imgMuteVideoIcon = screenShareLayout.findViewById(R.id.imgMuteVideoIcon);
                        imgMuteVideoIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        String placeholderReplace = "";
                        // The placeholder URL is built from the name's first letter when that
                        // letter is alphabetic, and is the generic placeholder otherwise.
                        if (finalName != null && !finalName.trim().equals("") && GeneralHelper.isAlphabet("" + finalName.trim().charAt(0))) {
                            placeholderReplace = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL,
                                    ("" + finalName.trim().charAt(0)).toUpperCase(), true);
                        } else {
                            placeholderReplace = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                        }
                        String imageUrl = "";
                        if (originalUrl != null && !originalUrl.equals("")) {
                            imageUrl = ApiClient.BASE_URL + "profile/" + originalUrl;
                        }
                        RequestBuilder requestBuilder;
                        // Loads the full picture when there is one and the placeholder when there
                        // is not, with the placeholder as the thumbnail while it loads. Each
                        // branch returns early when activity is null.
                        if (!placeholderReplace.isEmpty()) {
                            if (!imageUrl.isEmpty()) {
                                if (activity == null) {
                                    return;
                                }
                                requestBuilder =
                                        Glide.with(activity).asBitmap().load(imageUrl);
                            } else {
                                if (activity == null) {
                                    return;
                                }
                                requestBuilder =
                                        Glide.with(activity).asBitmap().load(placeholderReplace);
                            }
                            requestBuilder.thumbnail(Glide.with(activity).asBitmap().load(placeholderReplace)).into(attendeeProfile);
                        } else {
                            if (!imageUrl.isEmpty()) {
                                if (activity == null) {
                                    return;
                                }
                                requestBuilder =
                                        Glide.with(activity).asBitmap().load(imageUrl);
                                requestBuilder.into(attendeeProfile);
                            }
                        }
                    } else {
                        // Any other caller updates the grid tile for this uid with the fetched
                        // values.
                        updateGridUserInfo(uid, isLocalUser, finalName, organisation, designation, thumbUrl, originalUrl);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    System.out.println("Data snapshot agora error= " + databaseError.getMessage());
                }
            };
            // The path segment follows fromSource; any value other than exhibitor or sponsor reads
            // the attendee node.
            if (databaseRef != null) {
                if (fromSource.equals("exhibitor")) {
                    databaseRef.child("LOUNGE").child("EXHIBITOR").child(helper.getPreference(Utility.EVENT_ID)).child(finalUserId).addListenerForSingleValueEvent(lounge_rooms);
                } else if (fromSource.equals("sponsor")) {
                    databaseRef.child("LOUNGE").child("SPONSOR").child(helper.getPreference(Utility.EVENT_ID)).child(finalUserId).addListenerForSingleValueEvent(lounge_rooms);
                } else {
                    databaseRef.child("LOUNGE").child("ATTENDEE").child(helper.getPreference(Utility.EVENT_ID)).child(finalUserId).addListenerForSingleValueEvent(lounge_rooms);
                }

            }
        } else {
            if (userAccount != null && !userAccount.isEmpty()) {
                boolean showProfile = false;
                if (uid <= -1 || usersByUid == null || usersByUid.get(uid) == null ||
                        usersByUid.get(uid) == null || usersByUid.get(uid).name == null ||
                        usersByUid.get(uid).name.isEmpty()
                ) {
                    showProfile = true;
                }
                if (showProfile) {
                    fetchUserDetails(userAccount, callFrom);
                }
            }
        }
    }

    /**
     * Sends find_user_details for the account's user id. On status 200 with data it passes the
     * names and picture paths to showRemoteUserProfile; with no network nothing is sent.
     */
    private void fetchUserDetails(final String account, final String callFrom) {
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            BodyParameterClass apiRequest = new BodyParameterClass(helper);

            String finalUserId = "";
            if (account != null && account.split("_") != null && account.split("_")[0] != null && !account.split("_")[0].isEmpty()) {
                finalUserId = account.split("_")[0];
            } else {
                // Falls back to the whole account when its first part is empty; for example "_x"
                // splits into "" and "x", so "_x" itself is sent.
                finalUserId = account;
            }

            apiRequest.target = finalUserId;
            if (apiService == null) {
                apiService = EventActionRepository.getInstance(appContext);
            }
            apiService.reloadEventData(activity, "find_user_details", apiRequest, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse data) {
                    // Names and pictures are reset before parsing, so a field missing from this
                    // response does not keep a value from an earlier lookup.
                    originalUrl = "";
                    thumbUrl = "";
                    firstName = "";
                    lastName = "";
                    if (data != null && data.getStatus() != null && data.getStatus() == 200) {
                        if (data.getData() != null) {
                            if (data.getData().getFirstName() != null && !data.getData().getFirstName().trim().isEmpty()) {
                                firstName = data.getData().getFirstName();
                            }
                            if (data.getData().getLastName() != null && !data.getData().getLastName().trim().isEmpty()) {
                                lastName = data.getData().getLastName();
                            }
                            if (data.getData().getProfilePictures() != null) {
                                if (data.getData().getProfilePictures().getOrignal() != null && !data.getData().getProfilePictures().getOrignal().trim().isEmpty()) {
                                    originalUrl = data.getData().getProfilePictures().getOrignal();
                                } else {
                                    originalUrl = "";
                                }
                                if (data.getData().getProfilePictures().getThumb() != null && !data.getData().getProfilePictures().getThumb().trim().isEmpty()) {
                                    thumbUrl = data.getData().getProfilePictures().getThumb();
                                } else {
                                    thumbUrl = "";
                                }
                            }
                            showRemoteUserProfile(account, firstName, lastName, thumbUrl, originalUrl, callFrom);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    originalUrl = "";
                    thumbUrl = "";
                }
            });
        }
    }

    /**
     * Each call posts one more delayed hide; the overlay click removes pending hides before it
     * schedules again.
     */
    private void scheduleControlsHide() {
        handler.postDelayed(hideControlsRunnable, 3000);
    }


    /**
     * Called from onCreate when both permissions are already granted, and from
     * onRequestPermissionsResult otherwise. A failure to create the engine is rethrown as a
     * RuntimeException rather than leaving the call without an engine.
     */
    private void initRtcEngine() {
        try {
            String appId = Utility.agoraAppID();

            rtcEngine = RtcEngine.create(getBaseContext(), appId, rtcEventHandler);
        } catch (Exception e) {
            Log.e(logTag, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e));
        }
        configureVideoEncoder();
        joinChannel(agoraJoinId, token, loungeTableId);
    }

    /**
     * Posts lounge_screen_share_join_v2 or lounge_screen_share_leave with the channel and stored
     * ids. A successful join clears SCREEN_SHARE_AVAILABLE, and the share itself starts later,
     * when handleChannelUserChange receives this device's share token. A successful leave sets the
     * flag again and stops the local share; any failure makes the share button clickable again.
     */
    public void sendScreenShareEvent(final String eventName) {
        if (screenShareIntent.equalsIgnoreCase("NO")) {
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                BodyParameterClass apiRequest = new BodyParameterClass(helper);
                apiRequest.loungeChannelId = loungeChannelId;
                apiRequest.loungeChannelUserId = helper.getPreference(Utility.LOUNGE_CHANNEL_USER_ID);
                apiRequest.agoraJoinId = helper.getPreference(Utility.AGORA_JOIN_ID);

                if (apiService == null) {
                    apiService = EventActionRepository.getInstance(appContext);
                }
                apiService.reloadEventData(activity, eventName, apiRequest, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse data) {
                        if (data != null && data.getStatus() != null && data.getStatus() == 200) {
                            if (eventName.equalsIgnoreCase("lounge_screen_share_join_v2")) {
                                helper.putBoolean(Utility.SCREEN_SHARE_AVAILABLE, false);
                            } else if (eventName.equalsIgnoreCase("lounge_screen_share_leave")) {
                                helper.putBoolean(Utility.SCREEN_SHARE_AVAILABLE, true);
                                toggleScreenShare("");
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
        } else {
            // When another device of this user is already sharing, a snackbar is shown on the
            // first child of the content root instead.
            ViewGroup parentLay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(parentLay, appContext.getResources().getString(R.string.screen_share_single_device_error));
        }
    }

    /**
     * Reports the table to LoungeFragment's static listener, but only when a table position was
     * passed in.
     */
    public void sendTableSessionEnd() {
        if (tablePosition > -1) {
            if (LoungeFragment.fiveFieldCallback != null) {
                LoungeFragment.fiveFieldCallback.onFiveFields(tablePosition, loungeChannelId, loungeChannelUserId, agoraJoinId, sourceId);
            }
        }
    }


    @Override
    public void onToggled(boolean toggle) {
        // Ignored while the meeting-ended dialog is showing, so that dialog's OK button decides
        // when the activity finishes.
        if (!(endDialog != null && endDialog.isShowing())) {
            ((ChatApplication) getApplicationContext()).enabled = toggle;
            this.finish();
            System.out.println("Something here finish 6");
        }
    }

    /**
     * Clears the account maps first, using the entry's stored account name, or the given name only
     * when it equals the local user id. It then removes the entry from both channelUsers and
     * usersByUid. A uid with no grid entry only has its map entries cleared.
     */
    public void removeUserEntry(int uid, String userAccountName) {
        if (usersByUid != null && usersByUid.size() > 0) {
            UsersChatList selectedUser = usersByUid.get(uid);
            if (selectedUser != null) {
                if (selectedUser.userAccountName != null) {
                    forgetUser(uid, selectedUser.userAccountName);
                } else if (userAccountName != null && !userAccountName.isEmpty()
                        && helper.getPreference(Utility.USER_ID).equalsIgnoreCase(userAccountName)) {
                    forgetUser(uid, userAccountName);
                }
                int index = channelUsers.indexOf(selectedUser);
                channelUsers.remove(index);
                usersByUid.remove(uid);
            } else if (uid > -1 && userAccountName != null && !userAccountName.isEmpty()) {
                forgetUser(uid, userAccountName);
            }
        }
    }

    /**
     * An empty token joins with a null token; otherwise the given token is used. Volume reports
     * are requested every 700 ms with smoothing 3 and no local voice detection, which feeds
     * onAudioVolumeIndication. The local preview is created and registered right after joining,
     * and the call controls are shown even when there is no engine.
     */
    public void joinChannel(String userAccount, String channelToken, String tableId) {
        if (rtcEngine != null) {
            if (channelToken.isEmpty()) {
                rtcEngine.joinChannelWithUserAccount(null, tableId, userAccount);
            } else {
                System.out.println("Something with firebase agora userId - " + userAccount + " loungeTableId - " + tableId);
                rtcEngine.joinChannelWithUserAccount(channelToken, tableId, userAccount);
            }
            rtcEngine.enableAudioVolumeIndication(700, 3, false);
            rtcEngine.enableVideo();
            setupLocalPreview(RtcEngine.CreateRendererView(getApplicationContext()));
        }
        findViewById(R.id.linCutCall).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteAudio).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linShareVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linRotateCam).setVisibility(View.VISIBLE);
    }

    /**
     * The positive button calls callback.onFinish and the negative one calls onStart; a button
     * with empty or null text is not added. The dialog can't be cancelled by back or outside taps,
     * and both buttons take the stored theme color once it is shown.
     */
    public AlertDialog showConfirmDialog(Activity activity, Context context, String title, String message,
                                         String positiveText, String negativeText, LifecycleCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setCancelable(false);
        if (positiveText != null && !positiveText.isEmpty()) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    callback.onFinish();
                    di.cancel();
                }
            });
        }
        if (negativeText != null && !negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    callback.onStart();
                    di.cancel();
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (!activity.isFinishing() && dialog != null) {
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        }
        return dialog;
    }

    /**
     * Ticks once a second until the call expiry time. When it finishes, the call ends on this
     * device and a dialog appears whose OK button closes the activity.
     */
    private class CallCountdownTimer extends CountDownTimer {

        CallCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            timerText.setVisibility(View.GONE);
            timerText.setText("");

            // A host of an exhibitor or sponsor table reports the session end and clears the
            // enabled flag, so the following leaveCall calls no leave API.
            if ((fromSource.equals("exhibitor") && userType != null && userType.equals("EXHIBITOR")) || (fromSource.equals("sponsor") && userType != null && userType.equals("SPONSOR"))) {
                sendTableSessionEnd();
                ((ChatApplication) getApplicationContext()).enabled = false;
            }
            stopScreenShare();
            leaveCall();
            // Kept in endDialog so that onToggled ignores close requests from elsewhere while the
            // dialog is shown.
            endDialog = showConfirmDialog(AgoraCallingActivity.this, AgoraCallingActivity.this, getResources().getString(R.string.meeting_ended_title),
                    getResources().getString(R.string.meeting_has_ended_desc), getResources().getString(R.string.ok).toUpperCase(),
                    null, new LifecycleCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {
                            System.out.println("Something here finish 5");
                            finish();
                        }
                    });
        }

        @Override
        public void onTick(long timer) {
            // Elapsed whole minutes within the hour; once they reach 2 the meeting count is sent
            // once. For example, 125 000 ms elapsed gives 2.
            long currentTime = (System.currentTimeMillis() - callStartTime);
            int minutesVal = (int) ((currentTime / (1000 * 60)) % 60);
            if (minutesVal >= 2 && !updateCountSent) {
                updateCountSent = true;
                updateLoungeMeetingCount();
                System.out.println("Minutes khatam = " + minutesVal);
            }
            timerText.setVisibility(View.VISIBLE);
            String timerFinal = "";
            // The remaining time is split into parts: 3 725 000 ms gives hours 1, minutes 2 and
            // seconds 5, each passed through formatTwoDigits. The hours part is left out when it
            // comes back as "00".
            String days = "" + TimeUnit.MILLISECONDS.toDays(timer);
            String hours = helper.formatTwoDigits(String.valueOf(TimeUnit.MILLISECONDS.toHours(timer) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timer))));// called to get hours
            if (hours != null && hours.equalsIgnoreCase("00")) {
                hours = "";
            } else {
                hours = hours + ":";
            }
            String minutes = helper.formatTwoDigits(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(timer) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timer)))) + ":";// called to get minutes
            String seconds = helper.formatTwoDigits(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timer) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timer))));// called to get seconds
            timerFinal = hours + minutes + seconds;
            timerText.setText(timerFinal);
        }
    }


    /**
     * Stops the preview and leaves the channel. The exhibitor/sponsor or regular leave API is
     * called only while the application's enabled flag is true, and both callbacks ignore the
     * result. Then the controls are hidden, the engine is destroyed and any local share is
     * stopped; with no engine, only those later steps run.
     */
    public void leaveCall() {
        if (rtcEngine != null) {
            setupLocalVideo(false, null, 0);
            rtcEngine.leaveChannel();
            System.out.print("User id = leaving channel");
            if (((ChatApplication) getApplicationContext()).enabled) {
                if (fromSource.equals("exhibitor") || fromSource.equals("sponsor")) {
                    helper.leaveSpecialLoungeChannel(activity, loungeChannelId, loungeChannelUserId, sourceId, agoraJoinId, new ApiCallback() {
                        @Override
                        public void onSuccess(MainResponse data) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                } else {
                    helper.leaveLoungeChannel(activity, loungeChannelId, loungeChannelUserId, agoraJoinId, new ApiCallback() {
                        @Override
                        public void onSuccess(MainResponse data) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                }
            }
        }
        if (gridContainer != null) {
            gridContainer.refreshAll();
        }
        findViewById(R.id.linCutCall).setVisibility(View.GONE);
        findViewById(R.id.linMuteAudio).setVisibility(View.GONE);
        findViewById(R.id.linMuteVideo).setVisibility(View.GONE);
        findViewById(R.id.linShareVideo).setVisibility(View.GONE);
        findViewById(R.id.linRotateCam).setVisibility(View.GONE);
        findViewById(R.id.linCallControls).setVisibility(View.GONE);
        findViewById(R.id.linCallControls).startAnimation(slideDownAnimation);
        try {

            // RtcEngine.destroy is static and releases the engine instance; the field is set to
            // null so later code sees no engine.
            RtcEngine.destroy();
            if (rtcEngine != null) {
                rtcEngine = null;
            }
            // An empty token takes the stop branch of toggleScreenShare.
            toggleScreenShare("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing once the engine is gone. It tears down like leaveCall but without the leave
     * API, sends the share leave event when sharing, and then closes through sharedCallback or
     * directly. When showWarning is true, closing waits for the OK button of the warning dialog.
     */
    public void endCallWithWarning(boolean showWarning) {
        if (rtcEngine != null) {
            setupLocalVideo(false, null, 0);
            rtcEngine.leaveChannel();
            if (gridContainer != null) {
                gridContainer.refreshAll();
            }
            findViewById(R.id.linCutCall).setVisibility(View.GONE);
            findViewById(R.id.linMuteAudio).setVisibility(View.GONE);
            findViewById(R.id.linMuteVideo).setVisibility(View.GONE);
            findViewById(R.id.linShareVideo).setVisibility(View.GONE);
            findViewById(R.id.linRotateCam).setVisibility(View.GONE);
            findViewById(R.id.linCallControls).setVisibility(View.GONE);
            findViewById(R.id.linCallControls).startAnimation(slideDownAnimation);
            RtcEngine.destroy();
            if (rtcEngine != null) {
                rtcEngine = null;
            }
            if (screenShareActive) {
                sendScreenShareEvent("lounge_screen_share_leave");
            }
            if (showWarning) {
                helper.showConfirmDialog(this, AgoraCallingActivity.this, getResources().getString(R.string.warning),
                        getResources().getString(R.string.video_call_disconnected_warning_msg),
                        getResources().getString(R.string.ok).toUpperCase(), "", new LifecycleCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                                if (sharedCallback != null) {
                                    sharedCallback.onToggled(false);
                                } else {
                                    ((ChatApplication) getApplicationContext()).enabled = false;
                                    finish();
                                    System.out.println("Something here finish 7");
                                }
                            }
                        });

            } else {
                if (sharedCallback != null) {
                    sharedCallback.onToggled(false);
                } else {
                    ((ChatApplication) getApplicationContext()).enabled = false;
                    finish();
                    System.out.println("Something here finish 8");
                }
            }
        }
    }

    /**
     * True when the uid has a grid entry, or when a pending entry has exactly the same account
     * name. Pending entries are scanned over a copy of the map, and a null or empty name matches
     * nothing.
     */
    public boolean isUserInCall(int uid, String userAccountName) {
        boolean isExist = false;
        if(usersByUid == null || usersByUid.size() <=0 || usersByUid.get(uid)==null){
            if (userAccountName != null && !userAccountName.isEmpty()) {
                if (pendingUsersByUid != null && pendingUsersByUid.size() > 0) {
                    HashMap<Integer, UsersChatList> tempUidHashMap = new HashMap<>(pendingUsersByUid);
                    Set<Integer> codes = tempUidHashMap.keySet();
                    for (int code : codes) {
                        if (tempUidHashMap.get(code) != null) {
                            UsersChatList mapValue = tempUidHashMap.get(code);
                            if (mapValue != null) {
                                if (mapValue.userAccountName != null && !mapValue.userAccountName.isEmpty() && !userAccountName.isEmpty()) {
                                    if (mapValue.userAccountName.equals(userAccountName)) {
                                        isExist = true;
                                        System.out.println("User is if " + mapValue.userAccountName);
                                        break;
                                    }
                                }

                            }
                            System.out.println("User is else " + mapValue.userAccountName);
                        }
                    }
                }
            }
        } else {
            isExist=true;
        }


        return isExist;
    }


    /**
     * When the given permission is missing, requests both call permissions together and returns
     * false; the result arrives in onRequestPermissionsResult. The parameter has the same name as
     * the class constant and hides it.
     */
    public boolean checkPermission(String permission, int PERMISSION_REQ_ID) {
        Log.i(logTag, "checkSelfPermission " + permission + " " + PERMISSION_REQ_ID);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_ID);
            return false;
        }
        return true;
    }


    /**
     * Removal records take the REMOVE branch of handleChannelUserChange.
     */
    @Override
    public void onMapRefresh(int requestCode, Map<String, Object> object) {

        if (object != null) {
            handleChannelUserChange(object, "REMOVE");
        }
    }

    /**
     * Update records take the CHANGE branch of handleChannelUserChange.
     */
    @Override
    public void onMapOnly(int requestCode, Map<String, Object> object) {
        if (object != null) {
            handleChannelUserChange(object, "CHANGE");
        }
    }

    /**
     * Only reads the share flag: for the local user id it stores isScreenShare in
     * screenShareIntent, and for any other user it resets screenShareIntent to "NO".
     */
    @Override
    public void onMapWithList(int requestCode, Map<String, Object> object, List<ChannelUser> channelUsers) {
        if (object != null) {
            String userIdCC = "";
            if (object.containsKey("userId")) {
                userIdCC = (String) object.get("userId");
            }
            if (object.containsKey("isScreenShare")) {
                if (userIdCC.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                    screenShareIntent = (String) object.get("isScreenShare");
                } else {
                    screenShareIntent = "NO";
                }
            }
        }
    }

    /**
     * Parses the membership map off the UI thread, then acts in onPostExecute on the UI thread,
     * and only for records from this table and channel.
     */
    public void handleChannelUserChange(Map<String, Object> userData, String userChange) {
        new AsyncTask() {
            // The parsed values live on the task so doInBackground can fill them and onPostExecute
            // can read them. They hide the activity fields of the same names, so the activity's
            // own join id is read as AgoraCallingActivity.this.agoraJoinId.
            private String tableId = "", channelId = "", isActive = "", userId = "",agoraJoinId="", screenShareKey = "", isScreenShare = "";

            @Override
            protected Object doInBackground(Object[] objects) {
                if (userData != null) {

                    if (userData.containsKey("loungeChannelUserId")) {
                        String channelUserId = (String) userData.get("loungeChannelUserId");
                    }
                    if (userData.containsKey("isActive")) {
                        isActive = (String) userData.get("isActive");
                    }
                    if (userData.containsKey("loungeChannelId")) {
                        channelId = (String) userData.get("loungeChannelId");
                    }
                    if (userData.containsKey("loungeTableId")) {
                        tableId = (String) userData.get("loungeTableId");
                    }
                    if (userData.containsKey("userId")) {
                        userId = (String) userData.get("userId");
                    }
                    if (userData.containsKey("agoraJoinId")) {
                        agoraJoinId = (String) userData.get("agoraJoinId");
                    }

                    if (userData.containsKey("channelUserExhibitorId")) {
                        try {
                            ((Long) userData.get("channelUserExhibitorId")).longValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Double.valueOf(Double.parseDouble("" + String.valueOf((Object) userData.get("channelUserExhibitorId")))).longValue();
                        }
                    }

                    if (userData.containsKey("channelUserSponsorId")) {
                        try {
                            ((Long) userData.get("channelUserSponsorId")).longValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Double.valueOf(Double.parseDouble("" + String.valueOf((Object) userData.get("channelUserSponsorId")))).longValue();
                        }
                    }

                    if (userData.containsKey("isScreenShare")) {
                        isScreenShare = (String) userData.get("isScreenShare");
                    }
                    System.out.println("Something with isScreenShareIntent Firebase - " + screenShareIntent);
                    if (userData.containsKey("channelUserScreenShareToken")) {
                        screenShareKey = (String) userData.get("channelUserScreenShareToken");
                    }

                }


                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (tableId != null && tableId.equalsIgnoreCase(loungeTableId)) {
                    if (channelId != null && channelId.equalsIgnoreCase(loungeChannelId)) {
                        if (userChange.equalsIgnoreCase("CHANGE")) {
                            // An active share record. When it carries a token and belongs to this
                            // device's join id and user, any displayed share for that account is
                            // cleared and the local share starts with the token. Otherwise the
                            // share of that join id is shown, provided its uid is already mapped.
                            if (isActive != null && isActive.equalsIgnoreCase("YES")) {// Someone joined
                                if (isScreenShare != null && isScreenShare.equals("YES")) {
                                    if (agoraJoinId != null && screenShareKey != null && !screenShareKey.isEmpty() && agoraJoinId.equalsIgnoreCase(AgoraCallingActivity.this.agoraJoinId) && userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                                        if (screenShareShown && uidByAccount != null && uidByAccount.get(agoraJoinId + "_share_screen") != null) {
                                            int uidScreenShare = uidByAccount.get(agoraJoinId + "_share_screen");
                                            clearScreenShare(uidScreenShare, "fromLocalScreenShare");
                                        }
                                        toggleScreenShare(screenShareKey);
                                    } else {
                                        System.out.println("User screen share added 4");
                                        if (uidByAccount != null && uidByAccount.get(agoraJoinId + "_share_screen") != null) {
                                            int uidScreenShare = uidByAccount.get(agoraJoinId + "_share_screen");
                                            System.out.println("User screen share added 3");
                                            defaultAvatarLayout.setVisibility(View.VISIBLE);
                                            handleScreenShareUser(uidScreenShare, agoraJoinId + "_share_screen");
                                        }
                                    }
                                    // Returning here keeps active share records away from the
                                    // removal steps below.
                                    return;
                                }
                            }
                            // An inactive record removes the user whose account is the first part
                            // of the join id, for example "42" from "42_7".
                            if (isActive != null && !isActive.equalsIgnoreCase("YES")) {//member left
                                String userIdReference = "";
                                if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null) {
                                    userIdReference = agoraJoinId.split("_")[0];
                                } else {
                                    userIdReference = "";
                                }
                                if (uidByAccount != null && uidByAccount.get(userIdReference) != null) {
                                    int uidValue = uidByAccount.get(userIdReference);
                                    System.out.println("User id = " + uidValue + "  === onUserOffline");
                                    removeRemoteUser(uidValue, userIdReference);
                                }
                            }
                            // This runs for active non-share records too, so any update from a
                            // join id clears a displayed share from that join id.
                            if (screenShareShown && uidByAccount != null && uidByAccount.get(agoraJoinId + "_share_screen") != null) {
                                int uidValue = uidByAccount.get(agoraJoinId + "_share_screen");
                                clearScreenShare(uidValue, "");
                            }
                            // Only a record for this device's own join id goes on to
                            // toggleScreenShare(""), which stops a running local share.
                            if (agoraJoinId == null || !agoraJoinId.equalsIgnoreCase(AgoraCallingActivity.this.agoraJoinId)) {
                                return;
                            }
                        } else {
                            // A removal record removes the user and clears the share whatever its
                            // isActive value is.
                            String userIdReference = "";
                            if (agoraJoinId != null && agoraJoinId.split("_") != null && agoraJoinId.split("_")[0] != null) {
                                userIdReference = agoraJoinId.split("_")[0];
                            } else {
                                userIdReference = "";
                            }
                            if (uidByAccount != null && uidByAccount.get(userIdReference) != null) {
                                int uidValue = uidByAccount.get(userIdReference);
                                System.out.println("User id = " + uidValue + "  === onUserOffline");
                                removeRemoteUser(uidValue, userIdReference);
                            }
                            if (screenShareShown && uidByAccount != null && uidByAccount.get(agoraJoinId + "_share_screen") != null) {
                                int uidValue = uidByAccount.get(agoraJoinId + "_share_screen");
                                clearScreenShare(uidValue, "");
                            }
                            if (agoraJoinId == null || !agoraJoinId.equalsIgnoreCase(AgoraCallingActivity.this.agoraJoinId)) {
                                return;
                            }
                        }
                        toggleScreenShare("");
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();

    }

    /**
     * Enabling binds the view for the given uid in this table's channel and starts the preview;
     * disabling only stops the preview.
     */
    protected void setupLocalVideo(boolean enable, SurfaceView view, int uid) {
        if (enable) {

            if (rtcEngine != null) {
                VideoCanvas videoCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, loungeTableId, uid);
                rtcEngine.setupLocalVideo(videoCanvas);
                rtcEngine.startPreview();
            }

        } else {
            if (rtcEngine != null) {
                rtcEngine.stopPreview();
            }
        }
    }

    /**
     * Rebuilds the grid, then walks at most the first five grid positions: the first remote uid
     * found gets high priority and later ones normal, while uid 0, the local tile, is skipped.
     * With grid uids 0, 17 and 23, 17 gets high and 23 normal. refreshGrid rebuilds only on the
     * next layout pass, so the loop reads the grid's current order.
     */
    public void updateVideoPriorities() {
        int gridUserSize = channelUsers.size();;
        refreshGrid(null);
        if(gridUserSize>5){
            gridUserSize=5;
        }
        boolean priorityStillToShare = false;
        for(int x =0;x<gridUserSize;x++){
            if (gridContainer != null) {
                if(gridContainer.getUser(x)!=null){
                    int userId= gridContainer.getUser(x).uid;
                    if (userId != 0) {
                        if (!priorityStillToShare) {
                            if (rtcEngine != null) {
                                rtcEngine.setRemoteUserPriority(userId, Constants.USER_PRIORITY_HIGH);
                            }
                            priorityStillToShare = true;
                        } else {
                            if (rtcEngine != null) {
                                rtcEngine.setRemoteUserPriority(userId, Constants.USER_PRIORITY_NORMAL);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Removes the uid from pendingUsersByUid and accountByUid when it is not negative, and the
     * account from uidByAccount when the name is not empty. The grid is left untouched.
     */
    public void forgetUser(int uid, String userAccountName) {

        if (uid >= 0) {
            if (pendingUsersByUid != null && pendingUsersByUid.containsKey(uid)) {
                pendingUsersByUid.remove(uid);
            }
        }
        if (uid >= 0) {
            if (accountByUid != null && accountByUid.containsKey(uid)) {
                accountByUid.remove(uid);
            }
        }
        if (userAccountName != null && !userAccountName.isEmpty()) {
            if (uidByAccount != null && uidByAccount.containsKey(userAccountName)) {
                uidByAccount.remove(userAccountName);
            }
        }
    }

    /**
     * Portrait puts the share area on top, using the two thirds of the height left after the
     * grid's third, and the grid below it. Landscape puts the share at the start, using two thirds
     * of the width, and the grid at the end. For a view 1200 px high, the grid's third is 400 and
     * the share gets 800.
     */
    public void layoutScreenShare(int height, int width, boolean landscape) {
        RelativeLayout relVideoGrids = findViewById(R.id.relVideoGrids);
        RelativeLayout.LayoutParams params = null;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int firstRelationId = 0;
        if (!landscape) {
            if (portraitThirdHeight == 0 || portraitRemainingHeight == 0) {
                portraitThirdHeight = (height / 3);
                portraitRemainingHeight = height - portraitThirdHeight;
            }
            System.out.println("Orientation  = Portrait" + " Total height = " + height + "  third height = " + portraitThirdHeight + "  remaining portion = " + portraitRemainingHeight);
            RelativeLayout.LayoutParams screenShareLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, portraitRemainingHeight);
            screenShareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            screenShareLayout.setLayoutParams(screenShareLayoutParams);
            firstRelationId = RelativeLayout.BELOW;
            // The surface is taken off any earlier parent first, because Android refuses to add a
            // view that already has a parent.
            if (screenShareUser != null) {
                if (screenShareUser.surfaceView != null) {
                    detachSurfaceView(screenShareUser.surfaceView);
                }
            }

            // Inserted at index 0, the slot that clearScreenShare's removeViewAt(0) targets;
            // screenShareUser must be set when this runs.
            screenShareLayout.addView(screenShareUser.surfaceView, 0, screenShareLayout.getLayoutParams());

        } else {
            if (landscapeThirdWidth == 0 || landscapeRemainingWidth == 0) {
                landscapeThirdWidth = (width / 3);
                landscapeRemainingWidth = width - landscapeThirdWidth;
            }
            System.out.println("Orientation = " + "lanscape" + " Total height = " + height + "  third width = " + landscapeThirdWidth + "  remaining portion = " + landscapeRemainingWidth);
            RelativeLayout.LayoutParams screenShareLayoutParams = new RelativeLayout.LayoutParams(landscapeRemainingWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            screenShareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            screenShareLayout.setLayoutParams(screenShareLayoutParams);
            if (screenShareUser != null) {
                if (screenShareUser.surfaceView != null) {
                    detachSurfaceView(screenShareUser.surfaceView);
                }
            }

            screenShareLayout.addView(screenShareUser.surfaceView, 0, screenShareLayout.getLayoutParams());
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            firstRelationId = RelativeLayout.END_OF;

        }
        // The grid block is positioned relative to R.id.video_view_container, which is
        // screenShareLayout.
        params.addRule(firstRelationId, R.id.video_view_container);
        relVideoGrids.setLayoutParams(params);
    }

    /**
     * Waits for the next layout pass so the scroll view's size is known. The grid gets the full
     * height, or the stored third of the height in portrait while a share is shown, and the full
     * width in every case. The callback, if given, runs after showUsers.
     */
    public void refreshGrid(final StatusCallback callBack) {
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int height = nestedScrollView.getHeight();
                int width = nestedScrollView.getWidth();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    landscape = false;
                } else {
                    landscape = true;
                }
                if (screenShareShown) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        System.out.println("Activity recycler view height = " + portraitThirdHeight);
                        gridContainer.showUsers(AgoraCallingActivity.this, appContext, channelUsers, usersByUid, landscape, portraitThirdHeight, width, screenShareShown);
                    } else {
                        System.out.println("Activity recycler view height = " + landscapeThirdWidth);
                        gridContainer.showUsers(AgoraCallingActivity.this, appContext, channelUsers, usersByUid, landscape, height, width, screenShareShown);
                    }
                } else {
                    System.out.println("Activity recycler view height = " + height);
                    gridContainer.showUsers(AgoraCallingActivity.this, appContext, channelUsers, usersByUid, landscape, height, width, screenShareShown);
                }

                if (callBack != null) {
                    callBack.notifyStatus(true, "");
                }
            }
        });
    }

    public void toggleScreenShare(String token) {
        ImageView shareVideoBtn = findViewById(R.id.shareVideoBtn);
        // A selected button or an empty token means stop, and the service is stopped only if it is
        // running. Otherwise the button turns red and the service starts at the screen's pixel
        // size and 15 fps, under agoraJoinId plus "_share_screen" in this table's channel. It is
        // also told whether the display reports a cut-out.
        if (shareVideoBtn.isSelected() || token.isEmpty()) {
            if (screenShareActive) {
                shareVideoBtn.setSelected(false);
                shareVideoBtn.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
                screenShareService.stop(getApplicationContext());
                screenShareActive = false;
            }
        } else {
            shareVideoBtn.setSelected(true);
            shareVideoBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
            boolean hasDisplayCutout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                hasDisplayCutout = getWindow().getDecorView()
                        .getRootWindowInsets()
                        .getDisplayCutout() != null;
            } else {
                hasDisplayCutout = false;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width, height;
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions(width, height);
            VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration(
                    videoDimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            screenShareService.start(getApplicationContext(),
                    Utility.agoraAppID(), token,
                    loungeTableId, agoraJoinId + "_share_screen", 2, encoderConfiguration, hasDisplayCutout);
            screenShareActive = true;
        }
        // Reached on both paths, so the button that onShareVideoMuteClicked disabled becomes
        // usable again.
        findViewById(R.id.shareVideoBtn).setClickable(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's chosen locale before any resources are read.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    /**
     * For a uid already in the grid, applies any early video-mute state and puts the new surface
     * on the same list entry. Otherwise it builds an entry and appends it to both channelUsers and
     * usersByUid. The local entry also copies name, company, designation and pictures from
     * preferences.
     */
    public void registerSurfaceView(int uid, SurfaceView newSurfaceView, boolean isLocalUser) {
        UsersChatList selectedUser = null;
        if (usersByUid.size() > 0 && usersByUid.get(uid) != null) {
            System.out.println("User id = " + uid+"  --- outside loop");
            selectedUser = usersByUid.get(uid);
            if (selectedUser != null) {
                System.out.println("Size of videoMuteStackBeforeJoin11 = "+videoMuteByUid.size());
                if(videoMuteByUid!=null && videoMuteByUid.size()>0 && videoMuteByUid.get(uid)!=null){
                    selectedUser.isVideoMute = videoMuteByUid.get(uid);
                    System.out.println("Size of videoMuteStackBeforeJoin uid44 = "+uid+" value = "+videoMuteByUid.get(uid));
                    videoMuteByUid.remove(uid);
                }
                System.out.println("Size of videoMuteStackBeforeJoin22 = "+videoMuteByUid.size());
                int indexPending = channelUsers.indexOf(selectedUser);
                if (channelUsers.size() > 0 && channelUsers.get(indexPending) != null) {
                    channelUsers.get(indexPending).surfaceView = newSurfaceView;
                    usersByUid.put(uid, channelUsers.get(indexPending));
                }
            }

        } else {
            if (usersByUid.get(uid) != null) {
                selectedUser = usersByUid.get(uid);
            } else {
                selectedUser = new UsersChatList();
            }
            selectedUser.uid = uid;
            selectedUser.surfaceView = newSurfaceView;
            selectedUser.isLocalUser = isLocalUser;
            System.out.println("Size of videoMuteStackBeforeJoin33 = "+videoMuteByUid.size());
            if(videoMuteByUid!=null && videoMuteByUid.size()>0 && videoMuteByUid.get(uid)!=null){
                selectedUser.isVideoMute = videoMuteByUid.get(uid);
                System.out.println("Size of videoMuteStackBeforeJoin uid66 = "+uid+" value = "+videoMuteByUid.get(uid));
                videoMuteByUid.remove(uid);
            } else {
                // With no stored state the entry defaults to muted until a video state for this
                // uid says otherwise.
                selectedUser.isVideoMute = true;
            }
            System.out.println("Size of videoMuteStackBeforeJoin55 = "+videoMuteByUid.size());
            if (isLocalUser) {
                System.out.println("Own user1 id - " + uid + " local user = " + true);
                ImageView videoBtn = (ImageView) findViewById(R.id.videoBtn);
                videoBtn.setSelected(selectedUser.isVideoMute);
                videoBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
                selectedUser.userAccountName = agoraJoinId;
                selectedUser.name = helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME);
                selectedUser.company = helper.getPreference(Utility.ORGANISATION_NAME);
                selectedUser.designation = helper.getPreference(Utility.DESIGNATION);
                selectedUser.profileThumb = helper.getPreference(Utility.PROFILE_THUMB_IMAGE);
                selectedUser.profileOrignal = helper.getPreference(Utility.PROFILE_ORIGINAL);
                if (rtcEngine != null) {
                    // Unless an early state is stored for uid 0, the local entry starts muted, so
                    // the camera stream stays off until the video button is tapped.
                    rtcEngine.muteLocalVideoStream(videoBtn.isSelected());
                    rtcEngine.enableLocalVideo(!videoBtn.isSelected());
                }
            }
            channelUsers.add(selectedUser);
            usersByUid.put(uid, selectedUser);
        }
    }

    /**
     * Lets taps on the share area toggle the call controls in the same way as taps on the overlay.
     */
    public void triggerOverlayClick() {
        findViewById(R.id.relFakeToClick).performClick();
    }

    /**
     * From Android O the service is started as a foreground service; failures are only logged.
     */
    public void startForegroundCall() {
        try {
            Intent serviceIntent = new Intent(this, ForegroundService.class);
            serviceIntent.putExtra("inputExtra", "OnGoing Call");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopForegroundCall() {
        try {
            Intent myService = new Intent(getBaseContext(), ForegroundService.class);

            stopService(myService);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parent is cast to RelativeLayout, so the view must sit in one when it has a parent.
     */
    public void detachSurfaceView(SurfaceView view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((RelativeLayout) parent).removeView(view);
            }
        }
    }

    /**
     * Registered in onResume for Utility.broadcastACTION(). Each broadcast sends the share leave
     * event, and a successful leave stops the local share.
     */
    private BroadcastReceiver leaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendScreenShareEvent("lounge_screen_share_leave");
        }
    };

    /**
     * Only the host of an exhibitor or sponsor table sends update_lounge_meeting_count. Every
     * other case, including no network and request errors, resets updateCountSent, so a later tick
     * tries again.
     */
    public void updateLoungeMeetingCount() {
        if ((fromSource.equals("exhibitor") && userType != null && userType.equals("EXHIBITOR")) || (fromSource.equals("sponsor") && userType != null && userType.equals("SPONSOR"))) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                BodyParameterClass apiRequest = new BodyParameterClass(helper);

                apiRequest.loungeChannelId = loungeChannelId;
                apiRequest.loungeTableId = loungeTableId;
                if (apiService == null) {
                    apiService = EventActionRepository.getInstance(appContext);
                }

                apiService.reloadEventData(activity, "update_lounge_meeting_count", apiRequest, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse data) {
                        System.out.println("update_lounge_meeting_count success");
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("update_lounge_meeting_count error");
                        updateCountSent = false;
                    }
                });

            } else {
                updateCountSent = false;
            }
        } else {
            updateCountSent = false;
        }
    }

    /**
     * Looks up the uid for the account in uidByAccount, or -1 when the account is missing, then
     * builds the display name. It either fills the share caption and avatar or updates the grid
     * tile; organisation and designation come from the shared fields, not from the API response.
     */
    public void showRemoteUserProfile(String userAccount, String firstName, String lastName, String thumbUrlCurrent, String originalUrlCurrent, String callFrom) {

        userAccount.equalsIgnoreCase(helper.getPreference(Utility.USER_ID));
        int uidValue = -1;

        if (uidByAccount.containsKey(userAccount)) {
            uidValue = uidByAccount.get(!userAccount.contains("_share_screen") ? userAccount : userAccount + "_share_screen");
        }
        System.out.println("Data snapshot agora user = " + firstName + " " + lastName);
        String finalName = "";
        if (!firstName.isEmpty() && !lastName.isEmpty()) {
            finalName = firstName + " " + lastName;
        } else if (!firstName.isEmpty()) {
            finalName = firstName;
        } else if (!lastName.isEmpty()) {
            finalName = lastName;
        }
        if (callFrom.equalsIgnoreCase("screen share")) {
            TextView tvAttendeeName = screenShareLayout.findViewById(R.id.tvAttendeeName);
            if (finalName != null && !finalName.isEmpty()) {
                tvAttendeeName.setText(finalName + "'s " + getResources().getString(R.string.screen));
            } else {
                tvAttendeeName.setText("");
            }
            ImageView attendeeProfile = screenShareLayout.findViewById(R.id.ivAttendeeProfile);
            ImageView imgMuteVideoIcon = screenShareLayout.findViewById(R.id.imgMuteVideoIcon);
            imgMuteVideoIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            String placeholderReplace = "";
            if (finalName != null && !finalName.trim().equals("") && GeneralHelper.isAlphabet("" + finalName.trim().charAt(0))) {
                placeholderReplace = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL,
                        ("" + finalName.trim().charAt(0)).toUpperCase(), true);
            } else {
                placeholderReplace = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
            }
            String imageUrl = "";
            if (originalUrlCurrent != null && !originalUrlCurrent.equals("")) {
                imageUrl = ApiClient.BASE_URL + "profile/" + originalUrlCurrent;
            }
            RequestBuilder requestBuilder;
            if (!placeholderReplace.isEmpty()) {
                if (!imageUrl.isEmpty()) {
                    if (activity == null) {
                        return;
                    }
                    requestBuilder =
                            Glide.with(activity).asBitmap().load(imageUrl);
                } else {
                    if (activity == null) {
                        return;
                    }
                    requestBuilder =
                            Glide.with(activity).asBitmap().load(placeholderReplace);
                }
                requestBuilder.thumbnail(Glide.with(activity).asBitmap().load(placeholderReplace)).into(attendeeProfile);
            } else {
                if (!imageUrl.isEmpty()) {
                    if (activity == null) {
                        return;
                    }
                    requestBuilder =
                            Glide.with(activity).asBitmap().load(imageUrl);
                    requestBuilder.into(attendeeProfile);
                }
            }
        } else {
            updateGridUserInfo(uidValue, false, finalName, organisation, designation, thumbUrlCurrent, originalUrlCurrent);
        }
    }

    int pendingRefreshIndex = -1;

    /**
     * Needs at least one grid user. With a grid adapter the tile updates at once; without one the
     * grid is rebuilt on the next layout and the update runs from its callback.
     */
    public void updateGridUserInfo(final int uid, final boolean isLocalUser, final String finalName, final String organisation, final String designation, final String thumbUrl, final String originalUrl) {
        pendingRefreshIndex = -1;
        if (channelUsers != null && channelUsers.size() > 0) {
            if (gridContainer != null && gridContainer.adapter != null) {
                System.out.println("Update image = " + originalUrl);
                gridContainer.updateUserInfo(isLocalUser, uid, finalName, organisation, designation, thumbUrl, originalUrl);
            } else {
                refreshGrid(new StatusCallback() {
                    @Override
                    public void notifyStatus(boolean success, String message) {
                        gridContainer.updateUserInfo(isLocalUser, uid, finalName, organisation, designation, thumbUrl, originalUrl);
                    }
                });
            }
        }
        if (pendingRefreshIndex != -1) {
            gridContainer.removeUser(pendingRefreshIndex);
        }
    }

    /**
     * Only callingFrom "onUserJoined" sets the name on the grid entry; every other caller updates
     * the two maps. Remapping an account to a new uid drops the old uid, and remapping a uid to a
     * new account drops the old account. With 42→5 mapped, mapping "42" to 9 leaves "42"→9 and
     * 9→"42" and removes 5.
     */
    public void mapUserAccount(final int uid, String userAccountName, String callingFrom) {
        boolean addWholeList = false;
        if (!callingFrom.equals("onUserJoined")) {
            addWholeList = true;
        }
        if (!addWholeList) {
            if (channelUsers != null && channelUsers.size() > 0) {
                for (UsersChatList currentUser : channelUsers) {
                    if (currentUser != null && currentUser.uid == uid) {
                        currentUser.userAccountName = userAccountName;
                        break;
                    }
                }
            }
        } else {
            if ((accountByUid != null && accountByUid.isEmpty() &&
                    uidByAccount != null &&
                    uidByAccount.isEmpty())) {
                accountByUid.put(uid, userAccountName);
            } else if (uidByAccount != null && !uidByAccount.isEmpty() && uidByAccount.containsKey(userAccountName)) {
                int previousUid = uidByAccount.get(userAccountName);
                uidByAccount.put(userAccountName, uid);
                if (accountByUid != null && !accountByUid.isEmpty() && accountByUid.containsKey(previousUid)) {
                    accountByUid.remove(previousUid);
                    accountByUid.put(uid, userAccountName);
                }
            } else {
                uidByAccount.put(userAccountName, uid);
            }
            if (accountByUid != null && !accountByUid.isEmpty() && accountByUid.containsKey(uid)) {
                String previousAccountName = accountByUid.get(uid);
                accountByUid.put(uid, userAccountName);
                if (uidByAccount != null && !uidByAccount.isEmpty() && uidByAccount.containsKey(previousAccountName)) {
                    uidByAccount.remove(previousAccountName);
                }
            } else {
                accountByUid.put(uid, userAccountName);
            }
            uidByAccount.put(userAccountName, uid);
        }
    }

    /**
     * The button's selected state is the mute state: selected mutes and disables the local
     * microphone, and the local tile, uid 0, shows the change.
     */
    public void onAudioMuteClicked(View view) {
        ImageView audioBtn = (ImageView) view;
        if (audioBtn.isSelected()) {
            audioBtn.setSelected(false);
            audioBtn.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            audioBtn.setSelected(true);
            audioBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(audioBtn.isSelected());
            rtcEngine.enableLocalAudio(!audioBtn.isSelected());
        }
        setAudioMuteForUid(0, audioBtn.isSelected());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called when the activity handles the change itself. A displayed share is hidden, resized
        // for the new orientation after the next layout and then shown again, and the grid is
        // rebuilt through updateVideoPriorities.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            landscape = true;

        } else {
            landscape = false;
        }

        if (screenShareShown) {
            screenShareLayout.setVisibility(View.GONE);
            nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int height = nestedScrollView.getHeight();
                    int width = nestedScrollView.getWidth();
                    layoutScreenShare(height, width, landscape);
                    screenShareLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        updateVideoPriorities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper and layout are set up before the extras are read, and views and the share
        // service before the timer and engine, because joinChannel uses those views and ids. A
        // non-positive remaining time finishes the activity without joining.
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(getApplicationContext());
        helper.setupActivity(this, this);
        setContentView(R.layout.agora_activity_main);
        activity = AgoraCallingActivity.this;
        appContext = getApplicationContext();
        sharedCallback = this;
        currentCallback = this;
        ((ChatApplication) getApplicationContext()).enabled = true;
        helper.putBoolean(Utility.LOUNGE_CALL_FLAG, false);
        callStartTime = 0;
        updateCountSent = false;
        Bundle b = getIntent().getExtras();
        // Each extra is taken only when it is present and not empty, so a missing one keeps the
        // field's default.
        if (b != null) {
            if (b.get("userId") != null && !b.getString("userId", "").isEmpty()) {
                userId = b.getString("userId", "");
            }
            if (b.get("tablePosition") != null) {
                tablePosition = b.getInt("tablePosition", -1);
            }
            if (b.get("loungeAgoraJoinId") != null && !b.getString("loungeAgoraJoinId", "").isEmpty()) {
                agoraJoinId = b.getString("loungeAgoraJoinId", "");
            }
            if (b.get("loungeChannelUserId") != null && !b.getString("loungeChannelUserId", "").isEmpty()) {
                loungeChannelUserId = b.getString("loungeChannelUserId", "");
            }
            if (b.get("tableId") != null && !b.getString("tableId", "").isEmpty()) {
                loungeTableId = b.getString("tableId", "");
            }
            if (b.get("channelId") != null && !b.getString("channelId", "").isEmpty()) {
                loungeChannelId = b.getString("channelId", "");
            }
            if (b.get("token") != null && !b.getString("token", "").isEmpty()) {
                token = b.getString("token", "");
            }
            if (b.get("timeToExpireCall") != null && !b.getString("timeToExpireCall", "").isEmpty()) {
                timeToExpireCall = b.getString("timeToExpireCall", "0");
                System.out.println("Time to expire meeting = " + timeToExpireCall);
            }
            if (b.get("from") != null && !b.getString("from", "").isEmpty()) {
                fromSource = b.getString("from", "");
            }
            if (b.get("sourceId") != null && !b.getString("sourceId", "").isEmpty()) {
                sourceId = b.getString("sourceId", "");
            }
            if (b.get("userType") != null && !b.getString("userType", "").isEmpty()) {
                userType = b.getString("userType", "");
            }
            if (b.get("isScreenShareIntent") != null && !b.getString("isScreenShareIntent", "").isEmpty()) {
                screenShareIntent = b.getString("isScreenShareIntent", "NO");
            }
        }
        System.out.println("Something with isScreenShareIntent - " + screenShareIntent);

        boolean isOfflineEnabled = helper.getBooleanPreference(Utility.SOCKET_ENABLED);
        // Firebase is set up only when the socket preference is off; profiles are then read from
        // the app instance named "secondary".
        if (!isOfflineEnabled) {
            // Initialize the default app.
            FirebaseApp.initializeApp(activity);
            databaseRef = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary")).getReference();
        }

        screenShareLayout = findViewById(R.id.video_view_container);
        defaultAvatarLayout = findViewById(R.id.default_avatar);
        screenShareLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 16) {
            Window _window = getWindow();
            _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= 21) {
                _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                _window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                _window.setStatusBarColor(Color.TRANSPARENT);
                _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        if (getResources().getBoolean(R.bool.is_right_to_left)) {
            findViewById(R.id.relTimer).setBackground(getResources().getDrawable(R.drawable.rounded_gradient_2));
        } else {
            findViewById(R.id.relTimer).setBackground(getResources().getDrawable(R.drawable.rounded_gradient));
        }

        // Initialize parent layout.
        gridContainer = findViewById(R.id.mGridVideoViewContainer);
        nestedScrollView = findViewById(R.id.nestedScroll);
        ImageView shareVideoBtn = findViewById(R.id.shareVideoBtn);
        shareVideoBtn.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        gridContainer.setHasFixedSize(true);

        slideUpAnimation = AnimationUtils.loadAnimation(appContext, R.anim.slide_up_fast);
        slideDownAnimation = AnimationUtils.loadAnimation(appContext, R.anim.slide_down_fast);

        // Setting the listener on the shared service instance routes its error and token-expiry
        // notices to this activity.
        screenShareService = ScreenShareService.getInstance();
        screenShareService.setListener(screenShareListener);

        timerText = findViewById(R.id.txtTimer);
        long now = System.currentTimeMillis();
        // timeToExpireCall must parse as a long. For an expiry 90 000 ms from now, the countdown
        // runs 90 seconds.
        long duration = Long.parseLong(timeToExpireCall) - now;
        boolean allow = true;
        if (duration > 0) {
            callTimer = new CallCountdownTimer(duration, 1000);
            callStartTime = System.currentTimeMillis();
            callTimer.start();

            // When the first permission is missing, both are requested and the second is not
            // checked. In that case the engine starts from onRequestPermissionsResult instead.
            if (!checkPermission(permissions[0], PERMISSION_REQ_ID) || !checkPermission(permissions[1], PERMISSION_REQ_ID)) {
                allow = false;
            }

            if (allow) {
                initRtcEngine();
            }

        } else {
            System.out.println("Something here finish 2");
            finish();
        }

        handler = new Handler();
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.linCallControls).setVisibility(View.GONE);
                findViewById(R.id.linCallControls).startAnimation(slideDownAnimation);
            }
        };
        // A tap toggles the controls; showing them also schedules a hide three seconds later.
        findViewById(R.id.relFakeToClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(hideControlsRunnable);
                System.out.println("Click is here");
                if (findViewById(R.id.linCallControls).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.linCallControls).setVisibility(View.GONE);
                    findViewById(R.id.linCallControls).startAnimation(slideDownAnimation);
                } else {
                    findViewById(R.id.linCallControls).startAnimation(slideUpAnimation);
                    findViewById(R.id.linCallControls).setVisibility(View.VISIBLE);
                    scheduleControlsHide();
                }
            }
        });
        screenShareLayout.setOnClickListener(v -> triggerOverlayClick());


        // Schedule controls to hide after a few seconds
        scheduleControlsHide();
    }

    private AlertDialog endDialog;

    private final ScreenShareService.ScreenShareListener screenShareListener = new ScreenShareService.ScreenShareListener() {
        @Override
        public void onError(int error) {
            Log.e(logTag, "Screen share service error happened: " + error);
        }

        // On expiry the service is asked to renew with a null token; errors are only logged.
        @Override
        public void onTokenWillExpire() {
            Log.d(logTag, "Screen share service token will expire");

            screenShareService.renewToken(null);
        }
    };

    public interface OnCloseListener {
        void onClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("Something with agora destroyyyy");
        if (leaveReceiver != null) {
            try {
                unregisterReceiver(leaveReceiver);

            } catch (IllegalArgumentException e) {
            }
        }
        stopScreenShare();
        stopForegroundCall();
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (sharedCallback != null) {
            sharedCallback = null;
        }
        if (currentCallback != null) {
            currentCallback = null;
        }
        // Destroy rtc engine
        if (rtcEngine != null) {
            leaveCall();
        }
        if (LoungeFragment.onCloseListener != null) {
            System.out.println("Something here finish 3");
            LoungeFragment.onCloseListener.onClose();
        }
    }

    public void onFlipCameraClicked(View view) {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    /**
     * Sets enabled to true, so the leaveCall that runs from onDestroy calls the leave API;
     * finishing starts that teardown.
     */
    public void onLeaveChannelClicked(View view) {
        ((ChatApplication) getApplicationContext()).enabled = true;
        System.out.println("Something here finish 1");
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(logTag, "onRequestPermissionsResult " + grantResults.length + " " + requestCode);

        if (requestCode == PERMISSION_REQ_ID) {
            // The engine starts only when both results are granted, read in the order of the
            // permissions array.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initRtcEngine();
            } else {
                Log.i(logTag, "Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper.applyLocale(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Utility.broadcastACTION());
        registerReceiver(leaveReceiver, filter);

        if (helper.getBooleanPreference(Utility.SOCKET_ENABLED)) {
            ChatApplication application = (ChatApplication) getApplication();
            Socket socketClient = application.getSocketClient();
            if (!socketClient.connected()) {
                System.out.println("Came here to connect socket - ");
                if (helper.getBooleanPreference(Utility.SOCKET_CONNECT_FLAG)) {
                    socketClient.on("disconnect", application.disconnectListener);

                    socketClient.on("connect", application.connectListener);
                    socketClient.connect();
                }
            }
        }
    }

    /**
     * The button is disabled until the server answers, so further taps are ignored until the
     * answer re-enables it. A selected button means this device is sharing, so the tap sends
     * leave; otherwise it sends join.
     */
    public void onShareVideoMuteClicked(View view) {
        if (screenShareIntent.equalsIgnoreCase("NO")) {
            ImageView shareVideoBtn = (ImageView) view;
            view.setClickable(false);
            sendScreenShareEvent(shareVideoBtn.isSelected() ? "lounge_screen_share_leave" : "lounge_screen_share_join_v2");
        } else {
            ViewGroup parentLay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(parentLay, appContext.getResources().getString(R.string.screen_share_single_device_error));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Turns the speakerphone off when the last reported route is already the speakerphone, and on
     * for any other route, including -1 before a report.
     */
    public void onSwitchSpeakerClicked(View view) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(audioRouting != Constants.AUDIO_ROUTE_SPEAKERPHONE);
        }
    }

    /**
     * Selected means camera off: the local stream is muted and capture disabled, and the local
     * tile updates. The flip button is greyed and made unclickable while there is no capture to
     * switch.
     */
    public void onVideoMuteClicked(View view) {
        ImageView btn = (ImageView) view;
        if (btn.isSelected()) {
            btn.setSelected(false);
            btn.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            btn.setSelected(true);
            btn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        if (rtcEngine != null) {
            rtcEngine.muteLocalVideoStream(btn.isSelected());
            rtcEngine.enableLocalVideo(!btn.isSelected());
        }
        setVideoMuteForUid(0, btn.isSelected());
        ImageView flipBtn = findViewById(R.id.flipCameraBtn);
        if (btn.isSelected()) {
            flipBtn.setClickable(false);
            flipBtn.setColorFilter(Color.parseColor("#A6A6A6"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            flipBtn.setClickable(true);
            flipBtn.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }
}
