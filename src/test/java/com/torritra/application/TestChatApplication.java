package com.torritra.application;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.torritra.api.EventActionRepository;
import com.torritra.api.StateCallManager;
import com.torritra.api.TestServer;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * The app's Application in the tests (robolectric.properties). Robolectric makes a new one for each
 * test but keeps the statics, and destroys no screen: what one test leaves there is undone here.
 */
public class TestChatApplication extends ChatApplication implements TestLifecycleApplication {

    /** The app reads its server settings once (ApiClient): the server runs before, whichever test comes first. */
    @Override
    public void onCreate() {
        try {
            TestServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
        forgetSnackbars();
        // Snackbars come and go at once, as with a spoken-feedback service on: no animation of
        // one leaving holds up the next.
        AccessibilityServiceInfo spoken = new AccessibilityServiceInfo();
        spoken.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        Shadows.shadowOf((AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(spoken));
        // The shared request objects keep the context (a screen of an earlier test) they were made with.
        ReflectionHelpers.setStaticField(EventActionRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(StateCallManager.class, "instance", null);
    }

    /**
     * material's snackbar queue is static: it would keep a snackbar of a screen left behind (the
     * last test's, the login's) as the one showing and queue the next behind it.
     */
    public static void forgetSnackbars() {
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestChatApplication.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The socket and the realtime database's listeners would stay, and the screens of this test
     * would take the next tests' server events (and store them in the shared Realm).
     */
    @Override
    public void afterTest(Method method) {
        if (getSocketClient().connected()) {
            getSocketClient().disconnect();
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary"));
        ReflectionHelpers.<List<?>>getField(database, "watches").clear();
    }
}
