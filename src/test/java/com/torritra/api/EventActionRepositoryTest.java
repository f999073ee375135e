package com.torritra.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventActionRepositoryTest {

    /** Records what a request hands to its callback. */
    static class Result implements ApiCallback, ApiCallback2 {
        MainResponse response;
        StateCallResponse state;
        String error;

        public void onSuccess(MainResponse response) { this.response = response; }
        public void onSuccess(StateCallResponse response) { state = response; }
        public void onError(String message) { error = message; }

        Result await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 30000; response == null && state == null && error == null
                    && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private Activity activity;
    private EventActionRepository repository;
    private BodyParameterClass body;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        repository = new EventActionRepository(activity);
        body = new BodyParameterClass(new GeneralHelper(activity));
        body.event_id = "1";
    }

    @Test
    public void genericActionHandsTheServersAnswerToTheCallback() throws Exception {
        body.otp_id = "912345678";
        Result result = new Result();
        repository.reloadEventData(activity, "send_otp", body, result);
        assertEquals(200, (int) result.await().response.getStatus());
        assertTrue(result.response.getMessage().contains("912345678"));
    }

    @Test
    public void stateActionHandsTheEventToTheCallback() throws Exception {
        Result result = new Result();
        new StateCallManager(activity).fetchState("event_state", body, result);
        assertEquals("200", result.await().state.getStatus());
    }

    @Test
    public void bookmarkToggleIsKeptByTheServer() throws Exception {
        body.user_id = "sp1";
        body.bookmark = "YES";
        repository.initBookmarkCalls();
        Result first = new Result();
        repository.toggleBookmark(activity, body, first);
        assertEquals("YES", first.await().response.getData().getIsFav());
        body.bookmark = "NO";
        Result second = new Result();
        repository.bookmarkEvent(activity, body, second);
        assertEquals("NO", second.await().response.getData().getIsFav());
    }

    @Test
    public void errorStatusReachesTheFlagDialogAndTheCaller() throws Exception {
        body.access_token = "no-such-session";
        Result result = new Result();
        repository.reloadEventData(activity, "logout_user", body, result);
        assertEquals(401, (int) result.await().response.getStatus());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedConnectionEndsInOnError() throws Exception {
        TestServer.stop();
        try {
            Result result = new Result();
            repository.reloadEventData(activity, "send_otp", body, result);
            assertNotNull(result.await().error);
        } finally {
            TestServer.start();
        }
    }
}
