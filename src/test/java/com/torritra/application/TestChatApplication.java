package com.torritra.application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.torritra.api.EventActionRepository;
import com.torritra.api.StateCallManager;
import com.torritra.api.TestServer;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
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
        // material's snackbar queue would keep the last test's snackbar as the one showing and
        // queue this test's behind it.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // The shared request objects keep the context (a screen of an earlier test) they were made with.
        ReflectionHelpers.setStaticField(EventActionRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(StateCallManager.class, "instance", null);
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
        if (getSocketClient().B()) {
            getSocketClient().D();
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary"));
        ReflectionHelpers.<List<?>>getField(database, "watches").clear();
    }
}
