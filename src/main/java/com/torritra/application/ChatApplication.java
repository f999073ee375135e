package com.torritra.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import f.b.b.e_2;
import f.b.c.a_2;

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

    private e_2 socketClient;
    /** The user id the socket was made for, "" for none. */
    private String socketUser;
    /** The app's open activities, the one on top last. */
    private final List<Activity> activities = new ArrayList<>();
    private int startedActivities;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2.a_3 connectListener = new a_2.a_3() {
        @Override
        public void a(Object... args) {
            System.out.println("Something with socket connected Chat Application");
        }
    };

    /** Tells the server the user has gone; the socket sends it when it is connected again. */
    public a_2.a_3 disconnectListener = new a_2.a_3() {
        @Override
        public void a(Object... args) {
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
            if (socketClient != null) {
                System.out.println("Something with socket emit -- disconnect_user");
                socketClient.a("disconnect_user", jsonObject);
            }
        }
    };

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
    public e_2 getSocketClient() {
        String user = generalHelper.isLoggedIn() ? generalHelper.getPreference(Utility.USER_ID) : "";
        if (socketClient == null || (!socketClient.B() && !user.equals(socketUser))) {
            try {
                socketClient = new e_2(socketAddress() + (user.isEmpty() ? "" : "?user_id=" + user));
            } catch (URISyntaxException e) {
                throw new IllegalStateException("Bad socket address " + socketAddress(), e);
            }
            socketUser = user;
            socketClient.f("connect", connectListener);
            socketClient.f("disconnect", disconnectListener);
        }
        return socketClient;
    }

    /**
     * The class name of the app's activity on top, or the given name when the app has none open.
     */
    public String getCurrentTorritraActivity(String name) {
        return activities.isEmpty() ? name : activities.get(activities.size() - 1).getClass().getName();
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
            e_2 socket = getSocketClient();
            if (!socket.B()) {
                socket.A();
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
        if (activities.isEmpty() && !activity.isChangingConfigurations() && socketClient != null && socketClient.B()) {
            socketClient.D();
            socketClient = null;
        }
    }
}
