package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.google.firebase.database.e_2;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.StaggeredVideoViewContainer;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

    public class BreakoutRoomConferenceActivity extends AppCompatActivity implements JsonResultCallback, MapListCallback {

        private static final String[] REQUIRED_PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        private String roomId = "", audioVideoPermission = "", actionType = "", handRaiseStatus = "NOT_REQUESTED";
        private Activity activity;
        private Context context;
        private GeneralHelper generalHelper;
        private StateCallManager apiClient;
        private NestedScrollView scrollView;
        private e_2 databaseRef;
        private RtcEngine rtcEngine;
        StaggeredVideoViewContainer videoContainer;
        private ImageView raiseHandIcon;
        private TextView raiseHandText, audioVideoButton;
        private Animation fadeInAnimation;
        private LinearLayout kickLayout, avControlsLayout, audioControlsLayout;
        private RelativeLayout callOverlay;

        private void sendRaiseHandRequest(String roomId, String channelName, final String action) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                BodyParameterClass bpc = new BodyParameterClass(generalHelper);
                bpc.roomId = roomId;
                bpc.roomChannelId = channelName;
                bpc.action = action;

                apiClient.postStateCall("raise_hand", bpc, new ApiCallback2() {

                    @Override
                    public void onResponse(StateCallResponse stateCallResponse) {
                        // Any status other than "200" (compared case-insensitively) shows the API
                        // error and returns early, so the hand icon, text and handRaiseStatus keep
                        // their previous state.
                        if (stateCallResponse == null || stateCallResponse.getStatus() == null || !stateCallResponse.getStatus().equalsIgnoreCase("200")) {
                            generalHelper.showApiError(activity, context, "" + stateCallResponse.getStatus(), "" + stateCallResponse.getMessage());
                            return;
                        }
                        // Any action other than "ON" is treated as lowering the hand.
                        // handRaiseStatus becomes "YES" or "NO" and is never set back to
                        // "NOT_REQUESTED" here.
                        if (action.equalsIgnoreCase("ON")) {
                            raiseHandIcon.setImageResource(R.drawable.room_raise_hand_filled);
                            raiseHandText.setText(activity.getResources().getString(R.string.lower_raise_hand));
                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getStringPref(Utility.THEME_COLOR)));
                            audioVideoButton.setVisibility(View.GONE);
                            System.out.println("Something with log 4");
                            avControlsLayout.setVisibility(View.VISIBLE);
                            handRaiseStatus = "YES";
                        } else {
                            raiseHandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.room_raise_hand));
                            raiseHandText.setText(activity.getResources().getString(R.string.raise_hand));
                            avControlsLayout.setBackgroundColor(Color.parseColor(generalHelper.getStringPref(Utility.THEME_COLOR)));
                            audioVideoButton.setVisibility(View.GONE);
                            System.out.println("Something with log 5");
                            avControlsLayout.setVisibility(View.VISIBLE);
                            handRaiseStatus = "NO";
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // A failed call only makes the icon clickable again and leaves the current
                        // hand-raise state as it was.
                        raiseHandIcon.setClickable(true);
                    }
                });

            } else {
                // When offline, no request is sent; the snackbar is anchored to the first child of
                // the activity's content view.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showSnackBar(viewGroup, context.getResources().getString(R.string.internet_err));
            }
        }

        // Each permission is only requested once the previous one is granted
        private void checkRequiredPermissions() {
            // All three permissions share request code 22, so the result handler cannot tell from
            // the code alone which one was asked for. onPermissionsGranted runs here only when all
            // three already report granted.
            if (checkAndRequestPermission(REQUIRED_PERMISSIONS[0], 22)
                    && checkAndRequestPermission(REQUIRED_PERMISSIONS[1], 22)
                    && checkAndRequestPermission(REQUIRED_PERMISSIONS[2], 22)) {
                onPermissionsGranted();
            }
        }

        private void showLocalUserVideo(String handRaiseStatus) {
            // The call overlay and kick layout are hidden only if the overlay is still showing, so
            // a second video does not touch them.
            if (callOverlay.getVisibility() == View.VISIBLE) {
                callOverlay.setVisibility(View.GONE);
                kickLayout.setVisibility(View.GONE);
            }

            SurfaceView surface = RtcEngine.CreateRendererView(this.getApplicationContext());
            // The local preview stays below the window, while remote surfaces are put on top as
            // media overlays. Changing either flag changes which video draws over which.
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);

            // Without an engine, the surface is still added to the container but is not bound to
            // the local stream.
            if (rtcEngine != null) {
                setBroadcastRole(true, surface, 0);
            }

            // uid 0 stands for the local user here, matching the uid passed to setBroadcastRole.
            updateUserSurface(0, surface, true, false, handRaiseStatus);
            videoContainer.post(() -> {
                scrollView.getHeight();
            });
            waitForLayout(null);
            findViewById(R.id.linCallControls).startAnimation(fadeInAnimation);
            findViewById(R.id.relFakeToClick).setVisibility(View.GONE);
            audioControlsLayout.setVisibility(View.VISIBLE);
        }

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
                        new VideoCanvas(surface, 1, uid)
                );
                rtcEngine.setRemoteSubscribeFallbackOption(2);
            }

            updateUserSurface(uid, surface, false, false, "");
            // Priorities are recomputed after every remote surface is added, so the new user is
            // included.
            updateRemoteUserPriorities();
        }
    }
