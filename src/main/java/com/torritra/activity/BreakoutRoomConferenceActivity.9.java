package com.torritra.activity;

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
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.e_2;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.application.ChatApplication;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Screen for an Agora breakout-room call. It keeps the local video state, the remote user lists
 * and the screen-share state in step with the room API.
 */
public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    private static final String TAG = BreakoutRoomConferenceActivity.class.getSimpleName();

    /**
     * Point at the latest created instance so other components can reach it. onDestroy clears
     * activeRoomListener only.
     */
    public static JsonResultCallback activeRoomListener;
    public static MapListCallback activeParticipantListener;


    private RtcEngine rtcEngine;

    Toolbar toolbar;
    private LinearLayout audioControlsLayout;

    /**
     * roomId comes from the "title" extra. roomId2 comes from "roomID" and is the one sent to the
     * room API.
     */
    private String roomId = "";
    private String roomId2 = "";
    private String roomChannelId = "";
    private String attendeeMode = "NO";
    private String audioVideoPermission = "";
    private String meetingId = "";
    private String actionType = "";
    private String accountName = "";


    /*General Helper*/
    private GeneralHelper generalHelper;
    private Realm realm;
    private Typeface typeface;
    private e_2 primaryRootQuery;
    private e_2 rootQuery;
    private com.google.firebase.database.a_2 childEventListener;




    /*Store user's data*/
    private List<UsersChatList> chatUsers = new ArrayList<>();
    /**
     * Mirrors chatUsers keyed by Agora uid. onUserLeft removes an entry from both together so
     * lookups by uid stay consistent with the list.
     */
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>();


    /*Variable to handle video grid view*/
    StaggeredVideoViewContainer videoContainer;
    private boolean isLandscape = false;
    private String agoraJoinId = "";
    private String agoraToken3 = "";
    private String maxAttendeeCount = "";

    private String activeAVCount= "0";
    private Animation callControlsAnimation;
    private StateCallManager apiClient;
    private Activity activity;
    private Context context;



    private LinearLayout kickLayout;
    private TextView audioVideoButton;
    private ImageView iconView;
    private TextView labelView;


    private boolean isBreakoutMode=false;
    private RelativeLayout loadingLayout;
    private NestedScrollView scrollView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Set before the layout listener runs, because the listener reads this field when it
        // fires.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            isLandscape = true;
        else
            isLandscape = false;

        if(isBreakoutMode) {
            loadingLayout.setVisibility(View.GONE);

            // Width and height are only final for the new orientation after the next layout pass.
            // Reading them here would give the old orientation's size.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed on first call so the grid is rebuilt once per configuration change,
                    // not on every later layout.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = scrollView.getHeight();
                    int width = scrollView.getWidth();

                    updateVideoLayout(height, width, isLandscape);

                    // The loading layout stays hidden from the configuration change until the grid
                    // has been resized.
                    loadingLayout.setVisibility(View.VISIBLE);

                }
            });
        }
        updateRemoteUserPriorities();
    }

    private RelativeLayout callOverlay;
    private TextView callStatusText;

    private TextView statusText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        generalHelper = new GeneralHelper(getApplicationContext());
        generalHelper.prepareActivity(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakout_room_conference);
        activity = this;
        context = this;
        realm = Realm.getDefaultInstance();
        typeface = generalHelper.getTypeface(Utility.FONT_NAME);
        activeRoomListener = this;
        activeParticipantListener = this;

        //Init call api
        if(apiClient==null)
            apiClient = StateCallManager.getInstance(context);
        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // THEME_COLOR must hold a colour string Color.parseColor accepts, otherwise it
                // throws IllegalArgumentException.
                w.setStatusBarColor(Color.parseColor(generalHelper.getStringPreference(Utility.THEME_COLOR)));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        Bundle bundle = getIntent().getExtras();
        // Only non-empty extras overwrite the defaults, so missing values keep "", "NO" or "0".
        // meetingId holds "roomType", actionType holds "roomExipryMilli" and accountName holds
        // "channelExipryMilli".
        if (bundle != null) {
            if (bundle.get("camefrom") != null && !bundle.getString("camefrom").isEmpty()) {
                String camefrom = (String) bundle.getString("camefrom");
            }
            if (bundle.get("title") != null  && !bundle.getString("title").isEmpty()) {
                roomId = (String) bundle.getString("title");
            }

            if (bundle.get("showPopUp") != null  && !bundle.getString("showPopUp").isEmpty()) {
                String title = bundle.getString("showPopUp");
            }
            if (bundle.get("roomID") != null  && !bundle.getString("roomID").isEmpty()) {
                roomId2 = (String) bundle.getString("roomID");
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


        if(!generalHelper.isLoggedIn()) {
            FirebaseApp.initializeApp(activity);
            // A FirebaseApp named "secondary" must already be registered, otherwise getInstance
            // throws IllegalStateException.
            FirebaseDatabase secondaryFirebaseDatabase = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary"));
            primaryRootQuery = secondaryFirebaseDatabase.getReference();
            rootQuery = secondaryFirebaseDatabase.getReference();
        }

        initViews();

        statusText.setText("");
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this, bundle));

        // Setup room countdown timer for 'MULTIPLE' and 'SINGLE' meeting types
        if (meetingId.equalsIgnoreCase("MULTIPLE")) {
            // startCountdown receives an absolute epoch time in milliseconds, as the fallback that
            // adds currentTimeMillis shows. A non-numeric extra makes Long.parseLong throw
            // NumberFormatException.
            long millis;
            if (accountName != null && !accountName.trim().equalsIgnoreCase("")) {
                millis = Long.parseLong(accountName);
            } else {
                // two hours from now
                millis = System.currentTimeMillis() + 7200000;
            }
            startCountdown(millis);
        } else if (meetingId.equalsIgnoreCase("SINGLE")) {
            // SINGLE rooms without an expiry extra get no countdown at all.
            if (actionType != null && !actionType.trim().equalsIgnoreCase("")) {
                long millis = Long.parseLong(actionType);
                startCountdown(millis);
            }
        }


    }

    private class RoomCountdownTimer extends CountDownTimer {

        RoomCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            callStatusText.setVisibility(View.GONE);
            callStatusText.setText("");
            // The activity finishes only when the dialog's LifecycleCallback.onFinish fires, not
            // when the timer ends.
            generalHelper.showAlertDialog(BreakoutRoomConferenceActivity.this, BreakoutRoomConferenceActivity.this, getResources().getString(R.string.room_time_ended_title),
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

        @Override
        public void onTick(long millis) {
            String timeLeft = "";

            long days = TimeUnit.MILLISECONDS.toDays(millis);
            String dd, hh = "", mm = "", ss;
            // More than three digits means 1000 days or more, so the days part is capped at
            // "999+:".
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

            // Hours left after whole days are removed. For example, 90,000,000 ms is 25 h, which
            // gives 1 day and an hh of 1.
            hh = String.valueOf(TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)));
            hh = generalHelper.formatTwoDigits(hh);
            // Days and hours are dropped when zero, but minutes and seconds always show. For
            // 65,000 ms the text is mm 01 and ss 05 with no day or hour part.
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



    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("Something with agora destroyyyy");
        unregisterReceiver(screenShareLeaveReceiver);
        activeRoomListener = null;
        stopCallService();
        if (rtcEngine != null) {
            // Drop to the audience role before leaving the channel, and do both before
            // RtcEngine.destroy further down.
            setBroadcastRole(false, null, 0);
            rtcEngine.leaveChannel();
        }

        toggleScreenShare("");

        leaveRoom();
        // The Firebase room status is written only if a child listener was attached.
        if (childEventListener!=null) {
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
            RtcEngine.destroy();
            if(rtcEngine!=null)
                rtcEngine = null;
            toggleScreenShare("");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void onVideoMuteClicked(View view) {
        // Ignored while the call controls are hidden.
        if (audioControlsLayout.getVisibility() != View.VISIBLE)
            return;
        ImageView iv = (ImageView) view;
        // Selected means the local video is off. The red filter marks the off state.
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
        }

        if (rtcEngine != null) {
            // Both calls are made: one stops publishing the stream and the other stops local
            // capture.
            rtcEngine.muteLocalVideoStream(iv.isSelected());
            rtcEngine.enableLocalVideo(!iv.isSelected());
        }

        // 0 stands for the local user here, as in setBroadcastRole's setupVideoCanvas(0, true).
        setGridVideoMuted(0, iv.isSelected());
        //If video is off, then disable flipCamera
        ImageView flipCamera = (ImageView) findViewById(R.id.flipCameraBtn);
        // Switching cameras has no effect while video is off, so the button is greyed and made
        // unclickable.
        if (iv.isSelected()) {
            flipCamera.setClickable(false);
            flipCamera.setColorFilter(Color.parseColor("#A6A6A6"), PorterDuff.Mode.SRC_ATOP);
        } else {
            flipCamera.setClickable(true);
            flipCamera.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void onFlipCameraClicked(View view) {
        if (audioControlsLayout.getVisibility() != View.VISIBLE)
            return;
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    public void onLeaveChannelClicked(View view) {
        ((ChatApplication)getApplicationContext()).inForeground = true;
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);

        switch (requestCode) {
            // Request 22 expects three results. Any denial closes the screen.
            case 22: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsGranted();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Any broadcast with Utility.broadcastACTION() makes the room leave screen sharing.
        registerReceiver(screenShareLeaveReceiver, new IntentFilter(){{
        addAction(Utility.broadcastACTION());
    }});
        if(generalHelper.isLoggedIn()) {
            ChatApplication chatApplication = (ChatApplication)getApplication();
            f.b.b.e_2 mSocketClient = chatApplication.getSocketClient();
            if (!mSocketClient.B()) {
                System.out.println("Came here to connect socket - ");
                if (generalHelper.getBooleanPreference(Utility.SOCKET_ENABLED)) { //if socket is not connected and the setting allows it, then connect it.
                    mSocketClient.f("disconnect", chatApplication.disconnectListener);
                    mSocketClient.f("connect", chatApplication.connectListener);
                    mSocketClient.A();
                }
            }
        }
    }

    public void onShareVideoMuteClicked(View view) {

        ImageView iv = (ImageView)view;
        // Blocks repeat taps while the request is in flight. Failure paths in sendScreenShareState
        // make shareVideoBtn clickable again.
        view.setClickable(false);
        // A selected button means this user is already sharing, so the tap sends a leave.
        String state = iv.isSelected() ? "screen_share_leave" : "screen_share_join";
        sendScreenShareState(state);
    }

    public void leaveRoom() {
        if (NetworkUtils.isConnected(context)) {
            generalHelper.exitRoom(activity, roomId2, roomChannelId, new ApiCallback() {
                @Override
                public void onResponse(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        // Here the status is compared as an int 200. The state call compares it as
                        // the string "200".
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
    public void sendScreenShareState(String state) {
        if (NetworkUtils.isConnected(context)) {
            final BodyParameterClass bodyParameter = new BodyParameterClass(generalHelper);


            bodyParameter.roomId = roomId2;
            bodyParameter.roomChannelId = roomChannelId;
            if (apiClient == null) {
                apiClient = StateCallManager.getInstance(context);
            }
            apiClient.fetchState(state, bodyParameter, new ApiCallback2() {
                @Override
                public void onResponse(StateCallResponse mainResponse) {
                    if (mainResponse != null) {
                        // SCREEN_SHARE_AVAILABLE is false after a successful join and true after a
                        // successful leave.
                        if (mainResponse.getStatus().equalsIgnoreCase("200")) {
                            if (state.equalsIgnoreCase("screen_share_join")) {
                                generalHelper.saveBooleanPreference(Utility.SCREEN_SHARE_AVAILABLE, false);
                            } else if (state.equalsIgnoreCase("screen_share_leave")) {
                                generalHelper.saveBooleanPreference(Utility.SCREEN_SHARE_AVAILABLE, true);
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

    private BroadcastReceiver screenShareLeaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendScreenShareState("screen_share_leave");
        }
    };




    @Override
    public void onMapRefresh(int mapId, Map<String, Object> userMap) {
        // Every refresh is treated as a removal, whatever mapId is.
        dispatchUserUpdate(userMap, "REMOVE");
    }

    public void onUserLeft(int uid, String accountId, boolean goLive) {
        if (usersByUid != null && usersByUid.size() > 0) {
            UsersChatList usersChatList = usersByUid.get(uid);
            // Only with goLive is removeUser called. It prefers the stored account name and falls
            // back to accountId.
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

        // maxAttendeeCount must hold an integer here, otherwise parseInt throws. At capacity the
        // button shows only to a user who can leave. Below capacity it also shows when the
        // permission is "ANYONE".
        if(chatUsers.size()==Integer.parseInt(maxAttendeeCount)) {
            if(audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")) {
                audioVideoButton.setVisibility(View.VISIBLE);
            } else
                audioVideoButton.setVisibility(View.GONE);

        }
        else{
            if(audioVideoPermission.equalsIgnoreCase("ANYONE") || audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")) {
                audioVideoButton.setVisibility(View.VISIBLE);
            }
            else{
                audioVideoButton.setVisibility(View.GONE);
            }

        }

    }

    public void joinAgoraChannel(String agoraJoinId, String agoraToken, String agoraChannelId){
        if(rtcEngine!=null) {
            // An empty token is passed to Agora as null.
            if (agoraToken.isEmpty()) {
                rtcEngine.joinChannelWithUserAccount(null, agoraChannelId, agoraJoinId);
            } else {
                System.out.println("Something with firebase agora userId - " + agoraJoinId + " loungeTableId - " + agoraChannelId);
                rtcEngine.joinChannelWithUserAccount(agoraToken, agoraChannelId,agoraJoinId);


            }

            // Volume reports every 700 ms with smoothing factor 3, without voice-activity
            // detection for the local user.
            rtcEngine.enableAudioVolumeIndication(700, 3, false);
            rtcEngine.enableVideo();
            // Local video shows for attendees in "YES" mode or when the button already offers
            // leaving audio/video. Otherwise the kick layout shows instead.
            if(attendeeMode.equalsIgnoreCase("YES") || audioVideoButton.getText()
                                            .toString().equalsIgnoreCase(getResources().getString(R.string.leave_audio_video))) {
                showLocalUserVideo("NOT_REQUESTED");
            }
            else{
                kickLayout.setVisibility(View.VISIBLE);
            }
        }

        // The call controls become visible even when rtcEngine is null.
        findViewById(R.id.linCutCall).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteAudio).setVisibility(View.VISIBLE);
        findViewById(R.id.linMuteVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linShareVideo).setVisibility(View.VISIBLE);
        findViewById(R.id.linRotateCam).setVisibility(View.VISIBLE);


    }

    /**
     * When audience is true the user becomes a broadcaster and the local video is bound to surface
     * with uid. When it is false the user becomes audience.
     */
    protected void setBroadcastRole(boolean audience, SurfaceView surface, int uid) {
        if (audience) {
            if (rtcEngine != null) {
                rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
                rtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, agoraToken3, uid));
            }
        } else {
            if (rtcEngine != null) {
                rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
                setupVideoCanvas(0, true);
            }
        }
    }

    public void updateRemoteUserPriorities(){
        waitForLayout(null);
        int size = chatUsers.size();
        boolean isPrimarySet = false;
        // Only the first five grid slots are considered.
        if (size > 5) { // only the first five users get a priority
            size = 5;
        }

        for (int i = 0; i < size; i++) {
            // Slots with uid 0 are skipped. The first remote user found gets priority 50 (Agora
            // high) and the rest get 100 (Agora normal).
            if (videoContainer != null && videoContainer.getUserAt(i) != null && videoContainer.getUserAt(i).uid != 0) {
                if(!isPrimarySet){
                    isPrimarySet = true;
                    if(rtcEngine!=null)
                     rtcEngine.setRemoteUserPriority(videoContainer.getUserAt(i).uid, 50);
                }
                else{
                    if(rtcEngine!=null)
                    rtcEngine.setRemoteUserPriority(videoContainer.getUserAt(i).uid, 100);
                }
            }
        }
        // With nobody else in the room, the overlay and kick layout are shown.
        if(chatUsers==null || chatUsers.size()==0) {
            callOverlay.setVisibility(View.VISIBLE);
            kickLayout.setVisibility(View.VISIBLE);
        }
    }

}
