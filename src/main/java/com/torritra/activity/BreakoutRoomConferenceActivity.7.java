package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torritra.adapter.MemberAdapter;
import com.torritra.agora.models.UsersChatList;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.callback.ResultCallback;
import com.torritra.fragment.LiveChatFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.services.ForegroundService;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback,
        MapListCallback{
    private static final String TAG = BreakoutRoomConferenceActivity.class.getSimpleName();
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String roomId = "";
    private String attendeeMode = "NO";
    private String audioVideoPermission = "";
    private String actionType = "";
    private Fragment chatFragment = null;
    private List<UsersChatList> chatUsers = new ArrayList<>();
    /**
     * Same entries as chatUsers, keyed by uid. The two must change together.
     */
    private HashMap<Integer, UsersChatList> usersByUid = new HashMap<>();
    public HashMap<Integer, String> accountNamesByUid = new HashMap<>();
    private HashMap<Integer, UsersChatList> pendingUsersByUid = new HashMap<>();
    StaggeredVideoViewContainer videoContainer;
    private boolean isLandscape = false;
    private Context context;
    private TextView audioVideoButton;
    private String agoraJoinId = "";
    private String maxAttendeeCount = "";
    private String activeAVCount = "0";
    private BottomSheetDialog bottomSheet = null;
    private RecyclerView membersRecycler;
    private MemberAdapter membersAdapter;
    private ImageView ivHandIcon;
    private boolean isBreakoutMode = false;
    /**
     * Mute states received for a uid before its surface exists, consumed once the user is added or
     * updated.
     */
    private HashMap<Integer, Boolean> videoMuteBeforeJoin = new HashMap<>();
    private HashMap<Integer, Boolean> audioMuteBeforeJoin = new HashMap<>();
    private int micStateCount, landscapeThirdHeight;
    private GeneralHelper generalHelper;
    /**
     * -1 means no video item is waiting to be removed.
     */
    int pendingVideoIndex = -1;
    private RtcEngine rtcEngine;

    public void updateUserSurface(int uid, SurfaceView surfaceView, boolean isLocalUser,
                                  boolean removeUser, String raiseHandStatus) {
        // Known uid: apply any mute state buffered for it, then update or drop its entry. Each
        // buffered value is removed once applied, so it affects only one join.
        if(usersByUid!=null && usersByUid.size()>0 && usersByUid.get(uid)!=null){
            System.out.println("User id = " + uid + "  --- outside loop");
            UsersChatList userChatList = usersByUid.get(uid);
            if(userChatList!=null) {
                System.out.println("Size of videoMuteStackBeforeJoin11 = " + videoMuteBeforeJoin.size());
                System.out.println("Size of audioMuteStackBeforeJoin11 = " + audioMuteBeforeJoin.size());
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

                // chatUsers and usersByUid hold the same entries, so the entry found in the map is
                // located in the list to change it in both.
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
                // With no buffered video state, a newly added user starts with video muted. Audio
                // has no such default and keeps the object's initial value.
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
            if(isLocalUser) {
                System.out.println("Own user1 id - " + uid + " local user = true");
                ImageView avBtn = findViewById(R.id.videoBtn);
                avBtn.setSelected(user.isVideoMute);
                avBtn.setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
                // The account name is the part of agoraJoinId before the first "_". For example,
                // "abc_12" gives "abc", and an id with no "_" is used whole.
                user.userAccountName = agoraJoinId.split("_")[0];
                user.name = generalHelper.getPreference(Utility.PREF_FIRST_NAME) + " " + generalHelper.getPreference(Utility.PREF_LAST_NAME);
                user.company = generalHelper.getPreference(Utility.PREF_COMPANY);
                user.designation = generalHelper.getPreference(Utility.PREF_DESIGNATION);
                user.profileThumb = generalHelper.getPreference(Utility.PREF_PROFILE_THUMB);
                user.profileOrignal = generalHelper.getPreference(Utility.PREF_PROFILE_ORIGINAL);
                user.raiseHandStatus = raiseHandStatus;
                // The engine follows the button. A selected button means video is muted, so the
                // local stream is muted and local capture turned off.
                if(rtcEngine!=null) {
                    rtcEngine.muteLocalVideoStream(avBtn.isSelected());
                    rtcEngine.enableLocalVideo(!(avBtn.isSelected()));
                }
            }
            // Screen-share streams are always shown first
            if (user.userAccountName!=null && user.userAccountName.contains("_share_screen")) {
                user.isScreenShare = 1;
                chatUsers.add(0, user);
            } else {
                user.isScreenShare = 0;
                chatUsers.add(user);
            }

            // Keeps the map in step with the list after adding, so later lookups by uid find this
            // entry.
            usersByUid.put(uid, user);
        }
        // Decides whether the audio/video button is shown. When chatUsers has reached
        // maxAttendeeCount, only a user already on stage (tag "LEAVE_AUDIO_VIDEO") keeps the
        // button. Below the limit, it shows when audioVideoPermission is "ANYONE" or the user is
        // on stage. maxAttendeeCount must hold a parseable integer before this runs, or parseInt
        // throws.
        if(chatUsers.size() == Integer.parseInt(maxAttendeeCount) ? audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO") :
                audioVideoPermission.equalsIgnoreCase("ANYONE") || audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")){
            audioVideoButton.setVisibility(View.VISIBLE);
        }else{
            audioVideoButton.setVisibility(View.GONE);
        }
    }

    /**
     * In breakout mode the height passed to the container comes from micStateCount in portrait or
     * landscapeThirdHeight in landscape, and recyclerHeight is ignored. Otherwise recyclerHeight
     * is used. The callback, if any, fires with true after setUsers returns.
     */
    public void refreshVideoLayout(ResultCallback resultCallback, int top, int recyclerHeight,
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
            resultCallback.onResult(true, "");
        }
    }

    /**
     * performClick runs the view's click listener synchronously on the calling thread.
     */
    public void triggerFakeClick() {
        findViewById(R.id.relFakeToClick).performClick();
    }

    /**
     * replace keeps at most one chat fragment in the container. The transaction is not on the back
     * stack, so Back does not pop it. Committing after state is saved throws.
     */
    public void showLiveChat(String roomChannelId, String userId, String name) {
        chatFragment = LiveChatFragment.newInstance(this.roomId, "BreakoutRoomConferenceActivity", roomChannelId, userId, name);
        getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_out_from_bottom, R.anim.slide_in_to_bottom);
        ft.replace(R.id.frmLiveChatContainer, chatFragment, "Live chat fragment");
        ft.commit();
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. Each branch changes visibility
     * only from the opposite state, so an INVISIBLE icon is left as it is.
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
     * Builds and shows a new members sheet each call, replacing the stored sheet and adapter. The
     * heading depends on listFrom, and an unrecognised value keeps the layout's heading.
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
            // Reads liveUsersList.size() before the null check below, so RAISE_HAND_LIST needs a
            // non-null list.
            tvHeading.setText(activity.getResources().getString(R.string.raised_hands, generalHelper.formatNumber(String.valueOf(liveUsersList.size()))));
        }
        else if(listFrom.equalsIgnoreCase("AV_LIST")){
            tvHeading.setText(activity.getResources().getString(R.string.av_request_title));
        }
        else if(listFrom.equalsIgnoreCase("SINGLE_USER_THREE_DOT")){
            tvHeading.setText(activity.getResources().getString(R.string.details));
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        membersRecycler.setLayoutManager(layoutManager);
        // The theme colour preference must be a string Color.parseColor accepts, or it throws.
        tvHeading.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.PREF_THEME_COLOR)));

        // Cleared first so an empty list leaves no adapter from an earlier sheet for
        // updateMembersSheet to notify.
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
     * From Android O a background service must be started with startForegroundService and must
     * then call startForeground promptly. Any exception from starting it is only logged.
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
     * Returns true if the uid already has a tile. Otherwise it matches userAccountName against the
     * pending users. An empty or null name never matches.
     */
    public boolean isUserPresent(int uid, String userAccountName){
        boolean userPresent = false;
        if(usersByUid==null || usersByUid.size()<=0 || usersByUid.get(uid)==null) {
            if(userAccountName!=null && !userAccountName.isEmpty()) {
                if (pendingUsersByUid != null && pendingUsersByUid.size() > 0) {
                    // Iterates over a snapshot, so changes to pendingUsersByUid during the scan
                    // can't disturb the iteration.
                    HashMap<Integer, UsersChatList> pendingUsersByUidCopy = new HashMap<>(pendingUsersByUid);
                    // Only the first non-null pending entry is compared
                    for (Integer key : pendingUsersByUidCopy.keySet()) {
                        if (pendingUsersByUidCopy.get(key) != null) {
                            UsersChatList userChatList = pendingUsersByUidCopy.get(key);
                            if (userChatList!=null && userChatList.userAccountName!=null && !userChatList.userAccountName.isEmpty() && !userAccountName.isEmpty() &&
                                    userChatList.userAccountName.equals(userAccountName)) {
                                userPresent = true;
                                System.out.println("User is if " + userChatList.userAccountName);
                            } else {
                                System.out.println("User is else " +userChatList.userAccountName);
                            }
                            break;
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
     * Checks a single permission, but when it is missing, all of REQUIRED_PERMISSIONS are
     * requested together. A false return means the request is in flight. The outcome arrives in
     * the permission result callback with requestCode.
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
     * A SurfaceView can have only one parent, so it must be detached before it is added to another
     * container. The parent is assumed to be a RelativeLayout; any other parent type makes the
     * cast throw.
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
     * With a non-null data map this is a partial update. Only fields whose key is present in data
     * are written, and the values come from the parameters, not from the map. The three time
     * fields also need a non-null map value. With data null, every field is overwritten. The long
     * values are stored as their decimal strings, e.g. 1500 becomes "1500".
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
            // The key is spelled "channelExipryMilli" and must match the incoming map exactly.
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
     * Pushes changed per-user state to the video container. pendingVideoIndex is reset first, so
     * an item is removed below only if the value changed during this call. Nothing happens when
     * chatUsers is empty.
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
     * Only "update" does anything. It refreshes the adapter and closes the given sheet when the
     * list is null or empty, or when live chat is visible. The sheet closed is the parameter, not
     * the field.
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
}
