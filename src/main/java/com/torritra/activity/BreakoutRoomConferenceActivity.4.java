package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.google.firebase.database.e_2;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.List;

public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

    private Context context;
    private Activity activity;

    private RelativeLayout bottomBar;

    private TextView headerText;

    private NestedScrollView scrollView;

    private RelativeLayout loadingLayout;

    private TextView audioVideoButton;

    private LinearLayout avControlsLayout;

    private ImageView raiseHandIcon;

    private TextView raiseHandText;

    private ImageView audioVideoIcon;

    private e_2 databaseReference;

    private RtcEngine rtcEngine;

    private GeneralHelper generalHelper;
    private StateCallManager apiClient;

    private String roomId = "";
    private String roomId2 = "";
    private String roomChannelId = "";
    private String attendeeMode = "NO";
    private String audioVideoPermission = "";
    private String meetingId = "";
    private String actionType = "";
    private Fragment chatFragment = null;

    private String handRaiseStatus = "NOT_REQUESTED";
    private List<UsersChatList> chatUsers = new ArrayList<>();

    private String maxAttendeeCount = "";
    private UsersChatList screenShareUser = new UsersChatList();
    private boolean isBreakoutMode = false;

    // Screen share streams join with an account name of the form "<userId>_share_screen"
    private void updateScreenShare(int screenShareUid, String userAccountName) {
        // Only another user's screen share is rendered. The text before the first underscore is
        // the sharer's user id, so "42_share_screen" is skipped when the stored user id is "42".
        // Any other name arriving while a share is shown takes the else branch and tears that
        // share down.
        if (userAccountName.contains("_share_screen") && userAccountName.split("_") != null && userAccountName.split("_")[0] != null && !userAccountName.split("_")[0].equalsIgnoreCase(generalHelper.getStringPreference(Utility.KEY_USER_ID))) {
            SurfaceView surface2 = RtcEngine.CreateRendererView(getApplicationContext());
            surface2.setZOrderOnTop(true);
            surface2.setZOrderMediaOverlay(true);

            if (screenShareUser == null)
                screenShareUser = new UsersChatList();

            screenShareUser.surfaceView = surface2;
            screenShareUser.uid = screenShareUid;
            screenShareUser.isScreenShare = 1;
            screenShareUser.userAccountName = userAccountName;

            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each share start lays out once. It
                    // waits for this pass because the scroll view's height and width are only
                    // known after measurement.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int scrollViewHeight = scrollView.getHeight();
                    int scrollViewWidth = scrollView.getWidth();
                    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                    updateVideoLayout(scrollViewHeight, scrollViewWidth, isLandscape);

                    // The uid is bound to the surface only after the layout has been sized for it.
                    // isBreakoutMode is set from here on, so the teardown branch only runs once a
                    // share has really been attached.
                    rtcEngine.setupRemoteVideo(new VideoCanvas(screenShareUser.surfaceView, VideoCanvas.RENDER_MODE_FIT, screenShareUid));
                    isBreakoutMode = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                    updateRemoteUserPriorities();
                    // The "_share_screen" suffix is stripped, so the participant tile is labelled
                    // with the sharer's account part only.
                    addParticipantView(screenShareUid, screenShareUser.userAccountName.replace("_share_screen", ""), false, "screen share");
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
            // The height is forced to 0 as well as GONE, so the strip takes no space if it is made
            // visible again before a new share sizes it.
            loadingLayout.getLayoutParams().height = 0;
            // Clearing this is why the share path recreates the holder before filling it.
            screenShareUser = null;
            isBreakoutMode = false;
            loadingLayout.setVisibility(View.GONE);
            updateRemoteUserPriorities();
        }
    }

    private VideoEncoderConfiguration encoderConfig;
    private void configureVideoEncoder() {
        if (rtcEngine != null) {
            // The encoder is set to 640x360 at 15 fps, with a bitrate of 0 (the SDK's standard
            // bitrate) and orientation following the capture. With no engine, encoderConfig stays
            // null.
            encoderConfig = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            rtcEngine.setVideoEncoderConfiguration(encoderConfig);
        }
    }

    /**
     * The tag doubles as the button's state and is read back elsewhere to decide visibility. A
     * text colour of -1 is 0xFFFFFFFF, which is opaque white.
     */
    private void updateAudioVideoButton(String text, String tag, boolean clickable, boolean enabled, int backgroundColor, int textColor) {
        audioVideoButton.setText(text);
        audioVideoButton.setTag(tag);
        audioVideoButton.setClickable(clickable);
        audioVideoButton.setEnabled(enabled);
        audioVideoButton.setBackgroundColor(backgroundColor);
        audioVideoButton.setTextColor(textColor);
    }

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
                        // Removal is delayed 300 ms after the slide-out ends, so the fragment is
                        // not removed while its view is still drawn.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The transaction removes the chatFragment field, not the
                                    // fragment argument, and only if a fragment tagged "Live chat
                                    // fragment" is present. Exceptions, such as committing after
                                    // state is saved, are swallowed.
                                    if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag("Live chat fragment") != null)
                                        getSupportFragmentManager().beginTransaction()
                                                .remove(chatFragment)
                                                .commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The field is cleared even when nothing was removed.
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

    private void sendRoomRequest(String roomId, String roomChannelId, String endCall) {
        // Without a network connection, no request is made and the caller gets no signal.
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass param = new BodyParameterClass(generalHelper);
            param.roomId = roomId;
            param.roomChannelId = roomChannelId;

            if (apiClient == null)
                apiClient = StateCallManager.getInstance(context);

            apiClient.fetchState(endCall, param, new ApiCallback2() {
                @Override
                public void onResponse(StateCallResponse stateCallResponse) {
                    // Only a non-null, non-"200" response surfaces an error. A null response and
                    // onError are silently ignored.
                    if (stateCallResponse != null && !stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                        generalHelper.showApiError(activity, context, stateCallResponse.getStatus() + "", stateCallResponse.getMessage() + "");
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    /**
     * This uses roomId2 rather than roomId, and it reuses apiClient without creating it, so
     * sendRoomRequest or setup must have set it first.
     */
    private void handleAudioVideoResponse(String endCall, String actionType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass param = new BodyParameterClass(generalHelper);
            param.roomId = roomId2;
            param.roomChannelId = roomChannelId;

            apiClient.fetchState(endCall, param, new ApiCallback2() {
                @Override
                public void onResponse(StateCallResponse stateCallResponse) {
                    if (stateCallResponse != null) {
                        if (stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                            // "REQUEST" means starting to share audio/video. Any other action type
                            // is treated as stopping.
                            if (actionType.equalsIgnoreCase("REQUEST")) {
                                // Moderated rooms show a disabled "awaiting approval" state until
                                // a moderator acts. Nothing here re-enables it.
                                if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                                    audioVideoButton.setVisibility(View.GONE);
                                    System.out.println("Something with log 6");
                                    avControlsLayout.setVisibility(View.VISIBLE);
                                    updateAudioVideoButton(getResources().getString(R.string.awaiting_approval), "AWAITING_APPROVAL", false, false, getResources().getColor(R.color.color_e2e2e2), getResources().getColor(R.color.color_a5a5a5));
                                } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                                    // With "ANYONE", the button hides when the room is full,
                                    // unless this user already holds a slot. For example, with
                                    // maxAttendeeCount "6" and 6 chat users, it stays visible only
                                    // while tagged "LEAVE_AUDIO_VIDEO".
                                    if (chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")) {
                                        audioVideoButton.setVisibility(View.GONE);
                                    } else {
                                        audioVideoButton.setVisibility(View.VISIBLE);
                                    }
                                    avControlsLayout.setVisibility(View.GONE);
                                    updateAudioVideoButton(getResources().getString(R.string.leave_audio_video), "LEAVE_AUDIO_VIDEO", true, true, Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)), -1);
                                } else {
                                    audioVideoButton.setTag("");
                                }
                            } else {
                                // After stopping, attendee mode always offers sharing again,
                                // whatever the room's permission mode.
                                if (attendeeMode.equalsIgnoreCase("YES")) {
                                    updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)), -1);
                                } else {
                                    if (audioVideoPermission.equalsIgnoreCase("MODERATED")) {
                                        audioVideoButton.setVisibility(View.GONE);
                                        System.out.println("Something with log 7");
                                        avControlsLayout.setVisibility(View.VISIBLE);
                                        raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(BreakoutRoomConferenceActivity.this.activity, R.drawable.room_raise_hand));
                                        raiseHandText.setText(activity.getResources().getString(R.string.raise_hand));
                                        avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)));
                                        // Stopping in a moderated room resets the hand to "NO",
                                        // not to the initial "NOT_REQUESTED".
                                        handRaiseStatus = "NO";

                                        updateAudioVideoButton(getResources().getString(R.string.ask_to_share_av), "ASK AV", true, true, Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)), -1);
                                    } else if (audioVideoPermission.equalsIgnoreCase("ANYONE")) {
                                        if (chatUsers.size() == Integer.parseInt(maxAttendeeCount) && !audioVideoButton.getTag().equals("LEAVE_AUDIO_VIDEO")) {
                                            audioVideoButton.setVisibility(View.GONE);
                                        } else {
                                            audioVideoButton.setVisibility(View.VISIBLE);
                                        }
                                        avControlsLayout.setVisibility(View.GONE);
                                        updateAudioVideoButton(getResources().getString(R.string.share_av), "SHARE AV", true, true, Color.parseColor(generalHelper.getStringPreference(Utility.KEY_THEME_COLOR)), -1);
                                    } else {
                                        audioVideoButton.setTag("");
                                    }
                                }

                                // The snackbar is anchored to the first child of the content view,
                                // the activity's inflated root layout.
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showSnackbar(rootView, context.getResources().getString(R.string.you_are_no_longer_sharing_audio_video));
                            }
                        } else {
                            generalHelper.showApiError(activity, context, stateCallResponse.getStatus() + "", stateCallResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    private void startCountdown(long endTimeInMillis) {
        bottomBar.setVisibility(View.VISIBLE);

        long currentTimeInMillis = System.currentTimeMillis();
        // A room ending 90,000 ms from now gives a 90-second timer ticking every 1000 ms.
        long timeLeftInMillis = endTimeInMillis - currentTimeInMillis;

        if (timeLeftInMillis > 0) {
            RoomCountdownTimer roomCountdownTimer = new RoomCountdownTimer(timeLeftInMillis, 1000);
            countdownTimer = roomCountdownTimer;
            roomCountdownTimer.start();
        } else {
            // An end time already reached or passed closes the screen at once, after the bottom
            // bar has been shown.
            finish();
        }
    }

    private RoomCountdownTimer countdownTimer;

}
