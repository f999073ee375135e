package com.torritra.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.torritra.api.ApiClient;
import com.torritra.adapter.FeedAdapter;
import com.torritra.adapter.FeedListAdapter;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.PostProgressTracker;
import com.torritra.helper.UploadStatusTracker;
import com.torritra.reponsemodels.Feed;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.callback.JsonResultCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.fragment.LiveChatFragment;
import com.torritra.fragment.LoungeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

/**
 * The app's Application, named in the manifest. It holds the socket to the event's server (its
 * address is the setting "event.socket", a system property, else the stand-in server on this
 * machine), connected for a logged-in user while the app has screens open, and hands the socket's
 * events to the screen waiting for them. It registers the realtime database as the FirebaseApp
 * "secondary" the screens read, and tracks the app's activities.
 */
public class ChatApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public GeneralHelper generalHelper;
    public BodyParameterClass bodyParams;
    /** True while one of the app's screens is started. */
    public boolean inForeground;
    /** Set by the lounge call screen: whether leaving the call also leaves the table. */
    public boolean enabled;

    private Socket socketClient;
    /** The user id the socket was made for, "" for none. */
    private String socketUser;
    /** The app's open activities, the one on top last. */
    private final List<Activity> activities = new ArrayList<>();
    private int startedActivities;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Chat Application");
        }
    };

    /** Tells the server the user has gone; the socket sends it when it is connected again. */
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.getPreference(Utility.EVENT_ID));
                jsonObject.put("user_id", generalHelper.getPreference(Utility.USER_ID));
                jsonObject.put("access_token", generalHelper.getPreference(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.getPreference(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // After the app's last screen closed the socket is dropped, and the message with it.
            Socket socket = socketClient;
            if (socket != null) {
                System.out.println("Something with socket emit -- disconnect_user");
                socket.emit("disconnect_user", jsonObject);
            }
        }
    };

    /** A chat message: to the room's live chat and to the room's call screen. */
    public Emitter.Listener chatAddListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final JSONObject payload = (JSONObject) args[0];
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsonResultCallback[] screens = {LiveChatFragment.instance, BreakoutRoomConferenceActivity.activeRoomListener};
                    for (JsonResultCallback screen : screens) {
                        if (screen != null) {
                            screen.onJsonResult(payload, "CHAT_ADD");
                        }
                    }
                }
            });
        }
    };

    public Emitter.Listener loungeUserAddedListener = new LoungeUserListener("ADD");
    public Emitter.Listener loungeUserUpdatedListener = new LoungeUserListener("CHANGE");
    public Emitter.Listener loungeUserRemovedListener = new LoungeUserListener("REMOVE");

    /**
     * A lounge user seated, changed or gone (the payload is the user, as the realtime database
     * keeps it, with the lounge's section_type_id): to the lounge screen and the call screen.
     */
    private class LoungeUserListener implements Emitter.Listener {
        private final String type;

        LoungeUserListener(String type) {
            this.type = type;
        }

        @Override
        public void call(Object... args) {
            final JSONObject payload = (JSONObject) args[0];
            final Map<String, Object> user = toMap(payload);
            final int sectionTypeId = payload.optInt("section_type_id", -1);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapListCallback[] screens = {LoungeFragment.mapListCallback, BreakoutRoomConferenceActivity.activeParticipantListener};
                    for (MapListCallback screen : screens) {
                        if (screen == null) {
                            continue;
                        }
                        if (type.equals("ADD")) {
                            screen.onMapWithList(sectionTypeId, user, null);
                        } else if (type.equals("CHANGE")) {
                            screen.onMapOnly(sectionTypeId, user);
                        } else {
                            screen.onMapRefresh(sectionTypeId, user);
                        }
                    }
                }
            });
        }
    }

    /** A JSON object as the maps the screens read (nested objects as maps, arrays as lists). */
    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).opt(i)));
            }
            return list;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        generalHelper = new GeneralHelper(this);
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                .setDatabaseUrl(ApiClient.BASE_URL + "db/")
                .setChangesUrl(socketAddress())
                .build(), "secondary");
        registerActivityLifecycleCallbacks(this);
    }

    private static String socketAddress() {
        return System.getProperty("event.socket", "http://localhost:8100");
    }

    /**
     * The socket for the user logged in now; a new one (not yet connected) when the user changed
     * while it was not connected.
     */
    public Socket getSocketClient() {
        String user = generalHelper.isLoggedIn() ? generalHelper.getPreference(Utility.USER_ID) : "";
        if (socketClient == null || (!socketClient.connected() && !user.equals(socketUser))) {
            if (socketClient != null) {
                socketClient.disconnect();
            }
            try {
                socketClient = IO.socket(socketAddress() + (user.isEmpty() ? "" : "?user_id=" + user));
            } catch (URISyntaxException e) {
                throw new IllegalStateException("Bad socket address " + socketAddress(), e);
            }
            socketUser = user;
            socketClient.on("connect", connectListener);
            socketClient.on("disconnect", disconnectListener);
            socketClient.on("lounge_user_added", loungeUserAddedListener);
            socketClient.on("lounge_user_updated", loungeUserUpdatedListener);
            socketClient.on("lounge_user_removed", loungeUserRemovedListener);
            socketClient.on("CHAT_ADD", chatAddListener);
        }
        return socketClient;
    }

    /**
     * The class name of the app's activity on top, or the given name when the app has none open.
     */
    public String getCurrentTorritraActivity(String name) {
        return activities.isEmpty() ? name : activities.get(activities.size() - 1).getClass().getName();
    }

    // ---- the feed: a new post (or contest entry) is sent by the row showing it. A post with media
    // asks the server for a signed upload URL, uploads the file there (a video then its
    // thumbnail), then is posted as JSON; a text or poll post is posted as a form.

    /** The feed's posts being sent, by upload id (the post's id until the server names it). */
    public final PostProgressTracker postTracker = new PostProgressTracker();
    /** The contest entries being sent, by upload id and contest id. */
    public final UploadStatusTracker uploadTracker = new UploadStatusTracker();

    /** Asks for a signed URL for the post's IMAGE, VIDEO or VIDEOTHUMB file; MediaUploadCallback uploads it. */
    public void uploadFeedMedia(Activity activity, FeedAdapter feedAdapter, String tab, String mediaType, FeedAdapter.FeedItemHolder holder, Feed feed, int position) {
        PostProgressTracker.Upload upload = postTracker.get(feed.getId());
        File file = new File(mediaType.equals("VIDEOTHUMB") ? upload.thumbPath : upload.mediaPath);
        BodyParameterClass body = mediaBody(feed, mediaType, file);
        postTracker.setUploading(feed.getId(), true);
        EventActionRepository.getInstance(this).loadEventData(activity, "get_signed_url", body, new MediaUploadCallback(this, mediaType,
                upload.mediaPath, new File(upload.mediaPath).getName(), feed, postTracker, feed.getId(), file, file.getName(), body, activity,
                feedAdapter, tab, holder, position, activity, upload.width, upload.height, feed.getFeedType()));
    }

    /** The contest counterpart of uploadFeedMedia; contestId is the entry's tracking key. */
    public void uploadContestFeedMedia(Activity activity, FeedListAdapter feedListAdapter, String contestId, String mediaType, FeedListAdapter.FeedCardHolder holder, Feed feed, int position) {
        PostProgressTracker.Upload upload = uploadTracker.get(feed.getId(), contestId);
        File file = new File(mediaType.equals("VIDEOTHUMB") ? upload.thumbPath : upload.mediaPath);
        BodyParameterClass body = mediaBody(feed, mediaType, file);
        body.contestId = contestId;
        uploadTracker.setUploading(feed.getId(), contestId, true);
        EventActionRepository.getInstance(this).loadEventData(activity, "get_signed_url", body, new SignedUrlUploadCallback(this, mediaType,
                upload.mediaPath, new File(upload.mediaPath).getName(), feed, uploadTracker, feed.getId(), contestId, file, file.getName(), body,
                activity, feedListAdapter, contestId, holder, position, activity, upload.width, upload.height, feed.getFeedType()));
    }

    private BodyParameterClass mediaBody(Feed feed, String mediaType, File file) {
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.feedType = feed.getFeedType();
        body.uploadType = mediaType;
        body.extension = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf('.') + 1) : "";
        body.contentType = URLConnection.guessContentTypeFromName(file.getName()) != null ? URLConnection.guessContentTypeFromName(file.getName()) : "application/octet-stream";
        return body;
    }

    /**
     * Uploads the file to the signed URL (a multipart form, part "file"), showing its percentage on
     * the row's progress bar; then a VIDEO goes on to its thumbnail, any other file to the post.
     */
    public void uploadToSignedUrl(String signedUrl, final String mediaType, String filePath, String contentType, final ProgressBar progressBar, final com.torritra.callback.UploadListener listener) {
        new MultipartUploadRequest(this, UUID.randomUUID().toString(), signedUrl)
                .addFileToUpload(filePath, "file")
                .addParameter("contentType", contentType)
                .setDelegate(new UploadStatusDelegate() {
                    @Override
                    public void onProgress(Context context, UploadInfo uploadInfo) {
                        progressBar.setProgress(uploadInfo.getProgressPercent());
                    }

                    @Override
                    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                        listener.onFailure();
                    }

                    @Override
                    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                        listener.onUploadReady(mediaType.equals("VIDEO"));
                    }

                    @Override
                    public void onCancelled(Context context, UploadInfo uploadInfo) {
                        listener.onFailure();
                    }
                }).startUpload();
    }

    /**
     * Posts the feed post of the row. fileName is the server's name of its uploaded image, or of
     * its video's thumbnail (the video's is that of the feed's media path); "" for a text or poll
     * post, which goes as a form through the upload service.
     */
    public void postFeed(Activity activity, Context context, int width, int height, String uploadId, PostProgressTracker tracker, FeedAdapter feedAdapter, String tab, FeedAdapter.FeedItemHolder holder, Feed feed, int position, String oldVideoName, String fileName) {
        bodyParams = postBody(feed, width, height, fileName);
        tracker.setUploading(uploadId, true);
        String filePath = feed.getMediaPath() != null ? feed.getMediaPath() : "";
        if (fileName.isEmpty()) {
            postForm(context, uploadId, feed, new UploadCallback(this, holder, generalHelper, feed, tracker, uploadId, feed.getFeedType(), activity, feedAdapter, position, filePath, tab));
        } else {
            EventActionRepository.getInstance(this).loadEventData(activity, "add_feed", bodyParams, new PostResponseListener(this, holder, activity, feed, feedAdapter, position, tracker, uploadId, filePath, tab, context));
        }
    }

    /** The contest counterpart of postFeed; the entry is sent for the contest trackingKey. */
    public void postContestFeed(Activity activity, Context context, int width, int height, String uploadId, UploadStatusTracker tracker, FeedListAdapter feedListAdapter, String contestId, FeedListAdapter.FeedCardHolder holder, Feed feed, int position, String trackingKey, String oldVideoName, String fileName) {
        bodyParams = postBody(feed, width, height, fileName);
        bodyParams.contestId = trackingKey;
        tracker.setUploading(uploadId, trackingKey, true);
        String filePath = feed.getMediaPath() != null ? feed.getMediaPath() : "";
        if (fileName.isEmpty()) {
            postForm(context, uploadId, feed, new UploadListener(this, holder, generalHelper, feed, tracker, uploadId, trackingKey, feed.getFeedType(), activity, feedListAdapter, position, filePath));
        } else {
            EventActionRepository.getInstance(this).loadEventData(activity, "add_feed", bodyParams, new FeedPostCallback(this, holder, activity, feed, feedListAdapter, position, tracker, uploadId, trackingKey, filePath, context));
        }
    }

    private BodyParameterClass postBody(Feed feed, int width, int height, String fileName) {
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.feedType = feed.getFeedType();
        body.info = feed.getInfo();
        body.width = "" + width;
        body.height = "" + height;
        if (!fileName.isEmpty() && feed.getFeedType().equals("VIDEO")) {
            body.video = new File(feed.getMediaPath()).getName();
        }
        body.imageUrl = fileName;
        body.device_feed_id = feed.getId();
        return body;
    }

    /** Posts bodyParams (with a poll's question, options and times) as a form to api/add_feed. */
    private void postForm(Context context, String uploadId, Feed feed, UploadStatusDelegate delegate) {
        MultipartUploadRequest request = new MultipartUploadRequest(context, uploadId, ApiClient.BASE_URL + "api/add_feed");
        JSONObject body;
        try {
            body = new JSONObject(new com.google.gson.Gson().toJson(bodyParams));
            if (feed.getFeedType().equals("POLLS")) {
                body.put("pollQuestion", feed.getPollQuestion());
                body.put("options", new org.json.JSONArray(feed.getOption()).toString());
                body.put("pollStartMilli", feed.getPollStartMilli());
                body.put("pollEndMilli", feed.getPollEndMilli());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            request.addParameter(key, body.optString(key));
        }
        request.setDelegate(delegate).startUpload();
    }

    // ---- the app's activities: the socket connects when the app opens a screen for a logged-in
    // user, and disconnects when its last screen is closed.

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        inForeground = true;
        if (generalHelper.isLoggedIn()) {
            Socket socket = getSocketClient();
            if (!socket.connected()) {
                socket.connect();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        inForeground = startedActivities > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (activities.isEmpty() && !activity.isChangingConfigurations() && socketClient != null && socketClient.connected()) {
            socketClient.disconnect();
            socketClient = null;
        }
    }
}
