package com.torritra.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.torritra.agora.models.UsersChatList;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.ResultCallback;
import com.torritra.services.screenshare.ScreenShareService;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the JSON callback for chat events and the map callback for participant changes;
 * both user-map callbacks go through dispatchUserUpdate.
 */
public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    private Activity activity;
    private RtcEngine rtcEngine;
    private TextView audioVideoButton, raiseHandText;
    private ImageView raiseHandIcon;
    private GeneralHelper generalHelper;
    private String roomId2 = "", roomChannelId = "", attendeeMode = "NO", audioVideoPermission = "", actionType = "";

    private Fragment chatFragment = null;

    private RelativeLayout loadingLayout;
    private NestedScrollView scrollView;

    private LinearLayout audioControlsLayout;
    private LinearLayout avControlsLayout;

    private RealmList<LiveUserDatum> audienceList = new RealmList<>();
    private RealmList<LiveUserDatum> hostsLiveData = new RealmList<>();
    private String handRaiseStatus = "NOT_REQUESTED";

    private List<UsersChatList> chatUsers = new ArrayList<>();
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>();
    public HashMap<Integer, String> accountNamesByUid = new HashMap<>();
    private HashMap<String, Integer> accountNameToUid = new HashMap<>();
    private HashMap<Integer, UsersChatList> pendingUsersByUid = new HashMap<>();
    public static MapListCallback activeParticipantListener;

    private String agoraJoinId = "";
    private String agoraToken3 = "";
    private String maxAttendeeCount = "";

    // Dimensions for the different sections
    private int micStateCount;
    private int portraitRemainingHeight;
    private int landscapeThirdHeight;
    private int landscapeRemainingWidth;
    private boolean isSpeakerMode = false;
    private UsersChatList screenShareUser = new UsersChatList();
    private ScreenShareService screenShareManager;

    int attendeeCount, maxVideoTiles;
    StaggeredVideoViewContainer videoViewContainer;

    @Override
    public void onJsonResult(JSONObject jsonObject, String action) {
        try {
            if(chatFragment == null) {
                if (jsonObject != null && jsonObject.length() != 0 && jsonObject.has("response")) {
                    JSONObject resObj = jsonObject.getJSONObject("response");

                    if (action.equalsIgnoreCase("CHAT_ADD")) {
                        String modelRoomId = resObj.has("roomId") ? resObj.getString("roomId") : "";
                        String modelRoomChannelId = resObj.has("roomChannelId") ? resObj.getString("roomChannelId") : "";

                        if (!modelRoomId.isEmpty() && !this.roomId2.isEmpty() && this.roomId2.equals(modelRoomId)) {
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
     * Resolves an account name to a uid, first through accountNameToUid and usersByUid, then by a
     * linear scan of chatUsers. A suffix after "_" is dropped unless the name is a screen-share
     * name, so "abc_2" becomes "abc" while "abc_share_screen" is kept whole.
     */
    private void applyUserVideoState(String accountName, boolean isVideoActive) {

        // Keeping "_share_screen" names intact lets the screen-share stream be matched as a
        // separate user from its owner.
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
                // A local entry is keyed by its own uid, not by the remote uid field.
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
            // Kept before uid is rewritten so updateUserVideoStatus still learns whether the user
            // was local.
            boolean finalIsLocal = isLocal;
            // The local user's video is addressed with uid 0
            uid = (isLocal) ? 0 : uid;

            if(isLocal){
                // Button changes apply only when the local user has a positive mapped uid and is
                // not in attendee mode.
                if(remoteUID > 0){
                    if(!attendeeMode.equalsIgnoreCase("YES")){
                        if(audioVideoPermission.equalsIgnoreCase("ANYONE")){
                            // maxAttendeeCount must hold an integer by now, since parseInt throws
                            // on its initial empty value. When the room is full, the button is
                            // hidden unless the user is already sharing, which is shown by the
                            // LEAVE_AUDIO_VIDEO tag.
                            if(chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO"))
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

            updateUserVideoStatus(uid, "", finalIsLocal, isVideoActive);
        }else{
            // A mapped uid without a matching user entry only forwards activation. A deactivation
            // for such a uid is dropped, and locality is judged by comparing against the stored
            // account name.
            if(remoteUID > -1){
                if(isVideoActive)
                    updateUserVideoStatus(remoteUID, accountName, generalHelper.getPreference(Utility.USER_ACCOUNT_NAME).equalsIgnoreCase(accountName), isVideoActive);
            }
        }
    }

    /**
     * Does nothing while chatUsers is empty, so grid calls before any user arrives are ignored.
     */
    private void setGridVideoState(int uid, boolean mute, boolean active){
        if(chatUsers.size() > 0){
            videoViewContainer.setVideoStatus(uid, mute, active);
        }
    }

    private void setGridVideoMuted(int uid, boolean isMuted){
        if(chatUsers.size() > 0){
            videoViewContainer.setVideoSpeaking(uid, isMuted);
        }
    }

    /**
     * The 300 ms delay lets the keyboard hide before the fragment animates out. chatFragment is
     * checked when the runnable runs, not when it is posted.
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
     * A null view detaches the video. The remote canvas passes render mode 1 with no surface, and
     * the local path also hides the audio controls.
     */
    protected void setupVideoCanvas(int uid, boolean isLocal) {
        if(rtcEngine != null) {
            if(isLocal) {
                audioControlsLayout.setVisibility(View.GONE);
                rtcEngine.setupLocalVideo(null);
            }
            else
                rtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
        }
    }

    /**
     * Clears only the pending, uid-to-name and name-to-uid maps. usersByUid and chatUsers keep the
     * user, and a negative uid or an empty account name skips its maps.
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
     * The first size seen is cached, so later calls keep the old split until the fields are zero.
     * For example, a portrait height of 1800 gives 600 and 1200, and a landscape width of 2400
     * gives 800 and 1600. loadingLayout takes the larger portion and the grid takes the rest.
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
                // A view can have only one parent, so the surface is detached before being
                // re-added at index 0 beneath the other children.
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
     * The listener removes itself on its first callback, so it measures only once. If
     * attendeeCount or maxVideoTiles is still zero, refreshVideoLayout is skipped and
     * resultCallback is never called.
     */
    public void waitForLayout(final ResultCallback resultCallback) {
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

    public void toggleScreenShare(String channelId){
        ImageView shareBtn = findViewById(R.id.shareVideoBtn);
        // A selected button or an empty channel stops sharing, but only while isSpeakerMode is
        // set. Otherwise the tap only re-enables the button.
        if(shareBtn.isSelected() || channelId.isEmpty()) {
            if(isSpeakerMode){
                shareBtn.setSelected(false);
                shareBtn.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
                screenShareManager.stopScreenShare(getApplicationContext());
                isSpeakerMode = false;
            }
        } else if(!channelId.isEmpty()){
            shareBtn.setSelected(true);
            shareBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);

            boolean hasNotch = false;
            // Cutout insets exist only from API 28, so older devices always report no notch.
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
            // The share encodes at the full screen size in pixels and 15 fps, with adaptive
            // orientation.
            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions(screenWidth, screenHeight);
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(videoDimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            // The "_share_screen" suffix on the join id is what applyUserVideoState keeps intact
            // to tell this stream apart from the user's camera.
            screenShareManager.startScreenShare(getApplicationContext(), Utility.agoraAppID(), channelId, agoraToken3, agoraJoinId+"_share_screen", 2, configuration, hasNotch);

            isSpeakerMode = true;
        }

        // Re-enabled on every path, including when nothing was toggled.
        findViewById(R.id.shareVideoBtn).setClickable(true);
    }

    @Override
    public void onMapOnly(int key, Map<String, Object> userMap) {
        // Both callbacks ignore key and the attendee list; only the action string differs.
        dispatchUserUpdate(userMap, "CHANGE");
    }

    @Override
    public void onMapWithList(int key, Map<String, Object> userMap, List<ChannelUser> channelAttendees) {
        dispatchUserUpdate(userMap, "ADD");
    }

    /**
     * The name and the local join id are captured now, but checked after 2500 ms. Only the part
     * before "_" is compared, so the user's own rejoin is skipped.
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
                            // Restores video, the name mapping and any pending account status only
                            // for a uid not already present, so a repeated rejoin does not add the
                            // user twice.
                            if(!isUserPresent(uid, "")){
                                System.out.println("USer again added with "+speakerName.split("_")[0]);
                                showRemoteUserVideo(uid);

                                if(accountNamesByUid != null && !accountNamesByUid.isEmpty() && accountNamesByUid.containsKey(uid))
                                    updateUserMapping(uid, accountNamesByUid.get(uid), "onUserJoined");

                                if(pendingUsersByUid != null && pendingUsersByUid.containsKey(uid)){
                                    UsersChatList user = pendingUsersByUid.get(uid);
                                    // The status is reset only when the pending entry holds a
                                    // different account name from the one that rejoined.
                                    if(user != null && user.userAccountName != null && !speakerName.equalsIgnoreCase(user.userAccountName)){
                                        setUserAccountStatus(uid,  user.userAccountName, false, "");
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
}
