/*
 * Tests of how EventActionRepository.reloadEventData reports back to its ApiCallback. A response
 * with an error status still reaches onSuccess, here as status 401, and a dialog is shown. A
 * refused connection ends in onError instead. Result records whichever callback ran and polls for
 * it, running the main looper between checks.
 */
package com.torritra.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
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
    static class Result implements ApiCallback {
        MainResponse response;
        String error;

        public void onSuccess(MainResponse response) { this.response = response; }
        public void onError(String message) { error = message; }

        /**
         * Checks every 10 ms for up to 30 s, idling the main looper each round so callbacks posted
         * to it run. If time runs out both fields stay null and the caller's next dereference
         * fails the test.
         */
        Result await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 30000; response == null && error == null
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
        // A plain AppCompatActivity, set up through its lifecycle, is enough as the context the
        // repository and the request body need.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        repository = new EventActionRepository(activity);
        body = new BodyParameterClass(new GeneralHelper(activity));
        body.event_id = "1";
    }

    @Test
    public void errorStatusReachesTheFlagDialogAndTheCaller() throws Exception {
        // A token that matches no session makes the server answer logout_user with status 401.
        body.access_token = "no-such-session";
        Result result = new Result();
        repository.reloadEventData(activity, "logout_user", body, result);
        // The 401 arrives as a response through onSuccess, not through onError.
        assertEquals(401, (int) result.await().response.getStatus());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedConnectionEndsInOnError() throws Exception {
        // With the server stopped the connection is refused; the finally block restarts it so the
        // later tests have it.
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
