package com.torritra.rtc.screenshare;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Shares the screen into a call: the service joins the call's channel as a second member, a
 * broadcaster named after the sharer (the callers add "_share_screen" to the join id), so the
 * others see the share as its own video. getInstance() is the handle the call screens hold; start
 * and stop run the service, which reports errors and an expiring token to the handle's listener.
 */
public class ScreenShareService extends Service {

    private static final String TAG = ScreenShareService.class.getSimpleName();
    private static ScreenShareService instance;

    /** The share asked for by start, taken up by the running service. */
    private static String appId, token, channelName, account;
    private static VideoEncoderConfiguration configuration;
    /** The service that Android runs, which holds the engine in the channel. */
    private static ScreenShareService running;

    private ScreenShareListener listener;
    private RtcEngine engine;

    public interface ScreenShareListener {
        void onError(int error);

        void onTokenWillExpire();
    }

    public static synchronized ScreenShareService getInstance() {
        if (instance == null) {
            instance = new ScreenShareService();
        }
        return instance;
    }

    public void setListener(ScreenShareListener listener) {
        this.listener = listener;
    }

    /**
     * Starts sharing into the channel as the given account, at the encoder's size. captureMode and
     * hasNotch only matter to a real screen capture, which this host has none of.
     */
    public void start(Context context, String appId, String token, String channelName, String account,
                      int captureMode, VideoEncoderConfiguration configuration, boolean hasNotch) {
        ScreenShareService.appId = appId;
        ScreenShareService.token = token;
        ScreenShareService.channelName = channelName;
        ScreenShareService.account = account;
        ScreenShareService.configuration = configuration;
        context.startService(new Intent(context, ScreenShareService.class));
    }

    public void stop(Context context) {
        context.stopService(new Intent(context, ScreenShareService.class));
    }

    public void renewToken(String token) {
        ScreenShareService.token = token;
        ScreenShareService current = running;
        if (current != null && current.engine != null) {
            current.engine.renewToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (engine == null) {
            final ScreenShareService handle = getInstance();
            engine = RtcEngine.create(getApplicationContext(), appId, new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    Log.e(TAG, "Screen share error " + err);
                    if (handle.listener != null) {
                        handle.listener.onError(err);
                    }
                }

                @Override
                public void onTokenPrivilegeWillExpire(String token) {
                    if (handle.listener != null) {
                        handle.listener.onTokenWillExpire();
                    }
                }
            });
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
            engine.enableVideo();
            engine.setVideoEncoderConfiguration(configuration);
            engine.joinChannelWithUserAccount(token, channelName, account);
        }
        running = this;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
