/*
 * Robolectric tests of the path from the launcher screen to the main screen with its side menu,
 * against a TestServer started once for the class. await pumps the main looper until a condition
 * holds, and next uses it to wait for an activity intent. openApp, row and tapMenu build on these
 * to open the main screen, find a menu row and follow a tap. Tests share the default Realm and the
 * app preferences read through GeneralHelper. AccountTest.logIn changes the logged-in state before
 * openApp builds the screens.
 */
package com.torritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.AccountTest;
import com.torritra.activity.EditProfileActivityWithFragment;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PreviewAppActivity;
import com.torritra.api.TestServer;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The app's start from its launcher: the event's state, the main screen and its side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppStartTest {
    /**
     * Reads the app preferences so tests can check what the screens stored.
     */
    private GeneralHelper helper;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests; the event ids 1, 2 and 9 used below are answered by it.
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Rebuilt before each test over the application context.
        helper = new GeneralHelper(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock standing, until done (at most 30 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Uses the wall clock because replies arrive off the main thread. Each pass sleeps 10 ms,
        // then idle() runs the tasks already due without moving the looper clock. A timeout
        // returns silently, leaving the caller's assertions to fail.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent next(Activity from) throws InterruptedException {
        // peek is used here so the wait does not consume the intent; the get below then removes
        // it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the app from its launcher (with the event it offers, when none is stored) and returns the main screen it opens. */
    public static MainActivityWithSidePanel openApp() throws InterruptedException {
        PreviewAppActivity launcher = Robolectric.buildActivity(PreviewAppActivity.class).setup().get();
        // The button is used only when shown; the javadoc ties this to no event being stored.
        if (launcher.findViewById(R.id.btnOpenEvent).isShown()) {
            launcher.findViewById(R.id.btnOpenEvent).performClick();
        }
        Intent main = next(launcher);
        // The main screen is built from the launcher's own intent, so whatever extras it carries
        // reach it.
        return Robolectric.buildActivity(MainActivityWithSidePanel.class, main).setup().get();
    }

    /** The side menu's row showing the name, scrolled into view. */
    public static View row(MainActivityWithSidePanel main, String name) {
        RecyclerView menu = main.findViewById(R.id.rvSideMenu);
        // findViewHolderForAdapterPosition returns only rows that are laid out, so each position
        // is scrolled to and the looper is advanced 20 ms before the row is looked up. The loop
        // returns null when no row matches.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tvMenuName)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    /** Taps a side menu row as a user would and returns the screen it opens. */
    public static Intent tapMenu(MainActivityWithSidePanel main, String name) throws InterruptedException {
        row(main, name).performClick();
        // Advancing the clock 300 ms lets click work posted with a delay run before the wait for
        // the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return next(main);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingTheAppStoresTheEventStateAndOpensTheMainScreen() throws Exception {
        // Removing the stored event state makes the launcher take its no-event path and show the
        // event field.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(StateCallResponse.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        PreviewAppActivity launcher = Robolectric.buildActivity(PreviewAppActivity.class).setup().get();
        // The field starts filled with event id 1.
        assertEquals("1", text(launcher, R.id.etEventId));
        launcher.findViewById(R.id.btnOpenEvent).performClick();
        Intent main = next(launcher);
        assertEquals(MainActivityWithSidePanel.class.getName(), main.getComponent().getClassName());
        // The launcher finishes itself once it hands over to the main screen.
        assertTrue(launcher.isFinishing());
        StateCallResponse state = Realm.getDefaultInstance().where(StateCallResponse.class).findFirst();
        assertEquals("1", state.getData().getEventId());
        // The theme colour is stored from event 1's data.
        assertEquals("#1F3A5F", helper.getPreference(Utility.THEME_COLOR));
    }

    @Test
    public void anUnknownEventKeepsTheLauncherWithTheServersMessage() throws Exception {
        PreviewAppActivity launcher = Robolectric.buildActivity(PreviewAppActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.etEventId)).setText("9");
        launcher.findViewById(R.id.btnOpenEvent).performClick();
        // The snackbar view exists only once the server's reply has been shown, so its appearance
        // marks the end of the request.
        await(() -> launcher.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No event with id 9", text(launcher, com.google.android.material.R.id.snackbar_text));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void sideMenuShowsTheEventAndItsItems() throws Exception {
        MainActivityWithSidePanel main = openApp();
        assertEquals("Future Forum", text(main, R.id.tvEventName));
        assertEquals("Lisbon Congress Centre", text(main, R.id.tvLocation));
        // The event's date format and side panel look.
        assertEquals("1 December 2021", text(main, R.id.tvEventDate));
        // The cast requires the drawer background to be a plain colour drawable.
        assertEquals(android.graphics.Color.parseColor("#EEF2F7"), ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.linMainDrawer).getBackground()).getColor());
        // Website's larger start padding shows it is indented under Links.
        assertTrue(row(main, "Website").getPaddingStart() > row(main, "Links").getPaddingStart());
        assertNotNull(row(main, "My ticket"));
    }

    @Test
    public void choosingAnItemOpensItsSection() throws Exception {
        MainActivityWithSidePanel main = openApp();
        Intent web = tapMenu(main, "Website");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Website leaves the app with an ACTION_VIEW intent for a URL instead of opening an app
        // screen.
        assertEquals("http://localhost:8099/", web.getDataString());
        // My ticket asks a logged-out user to log in first.
        assertEquals(LoginActivity.class.getName(), tapMenu(main, "My ticket").getComponent().getClassName());
    }

    @Test
    public void changeEventClearsTheSettingsAndOpensTheEventAskedFor() throws Exception {
        // Logged in first so the test can show that changing the event clears the user's first
        // name.
        AccountTest.logIn("912345678");
        MainActivityWithSidePanel main = openApp();
        main.findViewById(R.id.linearChange).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PreviewAppActivity.class.getName(), next(main).getComponent().getClassName());
        // Cleared preferences read back as empty strings.
        assertEquals("", helper.getPreference(Utility.FIRST_NAME));
        assertEquals("", helper.getPreference(Utility.EVENT_ID));

        // A fresh launcher, given event 2, shows that the main screen then loads that event's
        // name, place and menu.
        PreviewAppActivity launcher = Robolectric.buildActivity(PreviewAppActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.etEventId)).setText("2");
        launcher.findViewById(R.id.btnOpenEvent).performClick();
        main = Robolectric.buildActivity(MainActivityWithSidePanel.class, next(launcher)).setup().get();
        assertEquals("Harbour Meetup", text(main, R.id.tvEventName));
        assertEquals("Porto Harbour Hall", text(main, R.id.tvLocation));
        assertNotNull(row(main, "Meetup site"));
        assertEquals("2", helper.getPreference(Utility.EVENT_ID));
    }

    @Test
    public void profileHeaderOpensLoginOrTheProfile() throws Exception {
        MainActivityWithSidePanel main = openApp();
        main.findViewById(R.id.toolbar_title).performClick();
        // While logged out, the header opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        AccountTest.logIn("912345678");
        main = openApp();
        assertEquals("Maria Silva", text(main, R.id.toolbar_title));
        main.findViewById(R.id.toolbar_title).performClick();
        Intent profile = next(main);
        assertEquals(EditProfileActivityWithFragment.class.getName(), profile.getComponent().getClassName());
        // The profile screen is given the logged-in user's id.
        assertEquals("u1", profile.getStringExtra("targetId"));
    }
}
