/*
 * Robolectric tests of the app's live links to the event server. After login, opening
 * PreviewAppActivity connects the app's socket client. The connection drops when the screens are
 * destroyed. An event the server emits reaches the static LiveChatFragment.instance, which the
 * test swaps for a recorder. A third test checks a realtime database query on the "secondary"
 * Firebase app, ordered by a child value and started at 100. Its child listener gets only children
 * written later whose value is at or above 100. The static server handle lets the tests inspect
 * connections and write or emit from the server side.
 */
package com.torritra.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;
import com.torritra.activity.AccountTest;
import com.torritra.activity.PreviewAppActivity;
import com.torritra.fragment.LiveChatFragment;
import com.torritra.api.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.EventServer;

@RunWith(RobolectricTestRunner.class)
public class LiveConnectionsTest {
    /**
     * From TestServer.start(), which returns the one running server, so isConnected, emit and
     * write act on the server the app talks to.
     */
    private static EventServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 checks, 50 ms apart, with the main looper idled between them: roughly a
        // ten-second limit. The final assertion fails the test if the condition still does not
        // hold.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void loggedInUsersSocketConnectsAndDisconnectsWithTheApp() throws Exception {
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();
        AccountTest.logIn("912345678");
        Robolectric.buildActivity(PreviewAppActivity.class).setup();
        // The server knows the logged-in account as u1; both ends must report the connection.
        await(() -> server.isConnected("u1") && app.getSocketClient().connected());
        // The app's screens close: those the login left (it clears the task) and the last one.
        for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open);
        }
        await(() -> !server.isConnected("u1"));
    }

    @Test
    public void serverEventReachesTheWaitingScreen() throws Exception {
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();
        AccountTest.logIn("912345678");
        List<String> got = new ArrayList<>();
        // The static instance is replaced by a recorder that stores each call as the event name, a
        // space, then the JSON.
        LiveChatFragment.instance = (json, event) -> got.add(event + " " + json);
        Robolectric.buildActivity(PreviewAppActivity.class).setup();
        await(() -> app.getSocketClient().connected());
        server.emit("CHAT_ADD", JsonParser.parseString("{\"response\":{\"message\":\"hi\"}}"));
        await(() -> !got.isEmpty());
        // The JSON arrives unchanged, in its compact string form.
        assertEquals("CHAT_ADD {\"response\":{\"message\":\"hi\"}}", got.get(0));
    }

    @Test
    public void treeChangeAfterTheStartReachesChildListener() throws Exception {
        // Makes sure the application exists before the "secondary" Firebase app is looked up.
        RuntimeEnvironment.getApplication();
        List<String> added = new ArrayList<>();
        // startAt(100) on createdAtInFirebaseMilli is inclusive, so children at 100 or above
        // match.
        FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary")).getReference().child("LOUNGE").child("ATTENDEE")
                .child("ev").orderByChild("createdAtInFirebaseMilli").startAt(100).addChildEventListener(new ChildEventListener() {
                    public void onChildAdded(DataSnapshot snapshot, String previous) {
                        added.add(snapshot.getKey() + " " + snapshot.getValue());
                    }
                    public void onChildChanged(DataSnapshot snapshot, String previous) { }
                    public void onChildRemoved(DataSnapshot snapshot) { }
                    public void onChildMoved(DataSnapshot snapshot, String previous) { }
                    public void onCancelled(DatabaseError error) { }
                });
        // The child at 99 falls below the start and must not be reported; the child at exactly 100
        // is.
        server.write("LOUNGE/ATTENDEE/ev/old", JsonParser.parseString("{\"createdAtInFirebaseMilli\":99}"));
        server.write("LOUNGE/ATTENDEE/ev/new", JsonParser.parseString("{\"createdAtInFirebaseMilli\":100}"));
        await(() -> added.size() > 0);
        // The snapshot's value prints as a map, giving new {createdAtInFirebaseMilli=100}.
        assertEquals("[new {createdAtInFirebaseMilli=100}]", added.toString());
    }
}
