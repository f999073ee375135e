// Stand-in for the audio/video engine (io.agora.rtc.RtcEngine), which can't be had here. A plain
// engine with no media: engines of this process that join the same channel see each other. Joining
// and leaving, role changes and local mute changes are reported to the other members' handlers
// (onUserJoined, onUserInfoUpdated, onRemoteAudio/VideoStateChanged, onUserOffline) and to the
// engine's own (onJoinChannelSuccess, onLocalUserRegistered, onLeaveChannel), on the main looper.
// No volume reports are made, as nobody is heard.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Object LOCK = new Object();
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int nextUid = 1001;
    private static RtcEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private boolean destroyed;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean videoMuted;
    private boolean audioMuted;

    private String channel;
    private String token;
    private int uid;
    private String userAccount;
    private long joinedAt;

    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remotePriorities = new HashMap<>();
    private int fallbackOption;
    private int volumeIndicationInterval;
    private boolean speakerphone;
    private boolean previewing;
    private boolean frontCamera = true;

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * A new engine. The first one alive is the process's engine, the one destroy() ends; a second
     * made meanwhile (as the screen share service makes, which on a device runs in a process of
     * its own) is not.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // The context and appId are ignored, so engines meet by channel name alone, whereas the
        // real service keeps channels of different app ids apart.
        synchronized (LOCK) {
            RtcEngine engine = new RtcEngine(handler);
            if (instance == null) {
                instance = engine;
            }
            return engine;
        }
    }

    /**
     * Destroys the process's engine: it leaves its channel and reports nothing more.
     */
    public static void destroy() {
        synchronized (LOCK) {
            if (instance != null) {
                instance.leave(false);
                instance.destroyed = true;
                instance = null;
            }
        }
    }

    /**
     * The view is a plain SurfaceView that nothing ever draws into, while the real engine renders
     * video into it.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int joinChannelWithUserAccount(String token, String channelName, String account) {
        synchronized (LOCK) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            // The token is only stored, so any token joins. The real engine rejects an invalid
            // token when the project requires one and warns before a token expires.
            this.token = token;
            userAccount = account;
            uid = nextUid++;
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            final String joined = channelName;
            final int myUid = uid;
            final String myAccount = account;
            post(new Event() {
                @Override
                public void send(IRtcEngineEventHandler h) {
                    // elapsed is always 0 here, while the real engine passes the milliseconds
                    // since the join call.
                    h.onJoinChannelSuccess(joined, myUid, 0);
                    h.onLocalUserRegistered(myUid, myAccount);
                }
            });
            for (RtcEngine other : members) {
                if (other.visible()) {
                    announce(other, this);
                }
                if (visible()) {
                    announce(this, other);
                }
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (LOCK) {
            leave(true);
        }
        return 0;
    }

    public int setClientRole(int role) {
        synchronized (LOCK) {
            boolean wasVisible = visible();
            clientRole = role;
            if (channel != null && wasVisible != visible()) {
                for (RtcEngine other : others()) {
                    if (visible()) {
                        announce(this, other);
                    } else {
                        other.post(offline(uid, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                    }
                }
            }
        }
        return 0;
    }

    public int enableVideo() {
        return changeLocal(new Runnable() {
            @Override
            public void run() {
                videoEnabled = true;
            }
        });
    }

    public int enableLocalVideo(final boolean enabled) {
        return changeLocal(new Runnable() {
            @Override
            public void run() {
                localVideoEnabled = enabled;
            }
        });
    }

    public int muteLocalVideoStream(final boolean muted) {
        return changeLocal(new Runnable() {
            @Override
            public void run() {
                videoMuted = muted;
            }
        });
    }

    public int enableLocalAudio(final boolean enabled) {
        return changeLocal(new Runnable() {
            @Override
            public void run() {
                localAudioEnabled = enabled;
            }
        });
    }

    public int muteLocalAudioStream(final boolean muted) {
        return changeLocal(new Runnable() {
            @Override
            public void run() {
                audioMuted = muted;
            }
        });
    }

    /**
     * The configuration, like the fallback option and user priorities below, is only kept and
     * changes nothing. The real engine applies these to encoding or subscription.
     */
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        // Canvases, local and remote, are only stored and no video is drawn into them, unlike with
        // the real engine.
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        fallbackOption = option;
        return 0;
    }

    public int setRemoteUserPriority(int remoteUid, int priority) {
        remotePriorities.put(remoteUid, priority);
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        final int routing = enabled ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE;
        post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onAudioRouteChanged(routing);
            }
        });
        return 0;
    }

    /** The token the engine stays in the channel with. */
    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    /**
     * Only flags change here and no camera is opened or switched, unlike the real engine, which
     * starts capture for a local preview.
     */
    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    // Others see this member only in a call, or in a broadcast while it is a broadcaster.
    private boolean visible() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
    }

    private boolean sendsAudio() {
        return visible() && localAudioEnabled && !audioMuted;
    }

    private boolean sendsVideo() {
        return visible() && videoEnabled && localVideoEnabled && !videoMuted;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private List<RtcEngine> others() {
        List<RtcEngine> result = new ArrayList<>();
        List<RtcEngine> members = CHANNELS.get(channel);
        if (members != null) {
            for (RtcEngine member : members) {
                if (member != this) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    // Tells the other members of the channel when this member's sent audio or video starts or stops.
    private int changeLocal(Runnable change) {
        synchronized (LOCK) {
            boolean audio = sendsAudio();
            boolean video = sendsVideo();
            change.run();
            if (channel != null && visible()) {
                for (RtcEngine other : others()) {
                    if (audio != sendsAudio()) {
                        other.post(audioState(uid, sendsAudio(), elapsed()));
                    }
                    if (video != sendsVideo()) {
                        other.post(videoState(uid, sendsVideo(), elapsed()));
                    }
                }
            }
        }
        return 0;
    }

    // Tells the receiver that the member has joined, with its account and what it sends.
    private static void announce(RtcEngine member, RtcEngine receiver) {
        final int memberUid = member.uid;
        final String account = member.userAccount;
        receiver.post(new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onUserJoined(memberUid, 0);
                h.onUserInfoUpdated(memberUid, new UserInfo(memberUid, account));
            }
        });
        receiver.post(audioState(memberUid, member.sendsAudio(), 0));
        receiver.post(videoState(memberUid, member.sendsVideo(), 0));
    }

    private static Event audioState(final int memberUid, final boolean sending, final int elapsed) {
        return new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onRemoteAudioStateChanged(memberUid,
                        sending ? Constants.REMOTE_AUDIO_STATE_DECODING : Constants.REMOTE_AUDIO_STATE_STOPPED,
                        sending ? Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED : Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED,
                        elapsed);
            }
        };
    }

    private static Event videoState(final int memberUid, final boolean sending, final int elapsed) {
        return new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onRemoteVideoStateChanged(memberUid,
                        sending ? Constants.REMOTE_VIDEO_STATE_DECODING : Constants.REMOTE_VIDEO_STATE_STOPPED,
                        sending ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED,
                        elapsed);
            }
        };
    }

    private static Event offline(final int memberUid, final int reason) {
        return new Event() {
            @Override
            public void send(IRtcEngineEventHandler h) {
                h.onUserOffline(memberUid, reason);
            }
        };
    }

    private void leave(boolean report) {
        if (channel == null) {
            return;
        }
        boolean wasVisible = visible();
        for (RtcEngine other : others()) {
            if (wasVisible) {
                other.post(offline(uid, Constants.USER_OFFLINE_QUIT));
            }
        }
        List<RtcEngine> members = CHANNELS.get(channel);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(channel);
        }
        if (report) {
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            post(new Event() {
                @Override
                public void send(IRtcEngineEventHandler h) {
                    h.onLeaveChannel(stats);
                }
            });
        }
        channel = null;
        remoteCanvases.clear();
    }

    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && eventHandler != null) {
                    event.send(eventHandler);
                }
            }
        });
    }
}
