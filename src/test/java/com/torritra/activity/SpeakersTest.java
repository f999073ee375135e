/*
 * Robolectric tests, on a 411 by 891 dp screen, of the side menu's speakers, sponsors and
 * exhibitors lists and the profiles they open. Before each test, the user logs in and the app
 * opens. open() then clicks a menu section, runs the main looper on by 300 ms, and returns the
 * first row of recyclerExhibitorList, the list id that all three sections share. The tests click
 * bookmarks, notes and profile links in those rows. post() sends a request with the stored access
 * token to check what the server then holds.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torritra.AppStartTest;
import com.torritra.helper.ActivityTracker;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.realm.Realm;

/** The speakers, sponsors and exhibitors sections of the side menu, and their profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpeakersTest {
    /**
     * Set anew before each test; open() both picks sections in it and reads their list from it.
     */
    private MainActivityWithSidePanel main;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    @Before
    public void openApp() throws Exception {
        AccountTest.logIn("912345678");
        main = AppStartTest.openApp();
    }

    /** Chooses the side menu's section and answers the first row of its list. */
    private View open(String section) throws Exception {
        AppStartTest.row(main, section).performClick();
        // Runs main-looper tasks posted with delays up to 300 ms, which the click alone leaves
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> main.findViewById(R.id.recyclerExhibitorList) != null);
        // Every call clicks the menu row again and returns a freshly bound row, so a row read
        // after a change shows the stored state, not the one clicked.
        return row(main.findViewById(R.id.recyclerExhibitorList));
    }

    private static View row(RecyclerView list) throws Exception {
        // Only checks the adapter is set and has rows; the layout that follows binds them, so
        // getChildAt(0) is the top row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject post(String action, String body) throws Exception {
        // The body is pasted after the token inside one JSON object, so it must be empty or start
        // with a comma; for example ",\"event_id\":\"1\"" yields
        // {"access_token":"…","event_id":"1"}.
        return AccountTest.post(action, "{\"access_token\":\"" + AccountTest.prefs().getPreference(Utility.ACCESS_TOKEN) + "\"" + body + "}");
    }

    @Test
    public void listsShowTheStoredSpeakersSponsorsAndExhibitors() throws Exception {
        assertEquals("Ana Duarte", text(open("Speakers"), R.id.tvSpeakerName));
        assertEquals("Northwind", text(open("Sponsors"), R.id.tvExhibitorName));
        assertEquals("Contoso Labs", text(open("Exhibitors"), R.id.tvExhibitorName));
    }

    @Test
    public void bookmarkFollowsInTheStoredRowAndTheList() throws Exception {
        // Each section is bookmarked and then unbookmarked, and each time the confirming snackbar
        // text is awaited before the row is reopened. The reopened row's selected state shows the
        // stored value.
        for (String section : new String[]{"Speakers", "Sponsors", "Exhibitors"}) {
            open(section).findViewById(R.id.ivExhibitorBookmark).performClick();
            await(() -> AccountTest.snackbar(main).equals("Bookmarked"));
            assertTrue(open(section).findViewById(R.id.ivExhibitorBookmark).isSelected());
            open(section).findViewById(R.id.ivExhibitorBookmark).performClick();
            await(() -> AccountTest.snackbar(main).equals("Bookmark removed"));
            assertEquals(false, open(section).findViewById(R.id.ivExhibitorBookmark).isSelected());
        }
        // After the second click, speaker sp1's stored favourite flag is back to "NO".
        assertEquals("NO", Realm.getDefaultInstance().where(Speaker.class).equalTo("id", "sp1").findFirst().getIsFav());
    }

    @Test
    public void sponsorBookmarkThatFailsIsUndone() throws Exception {
        // The view is taken while the server still runs, since open() waits on the list's rows.
        View bookmark = open("Sponsors").findViewById(R.id.ivExhibitorBookmark);
        com.torritra.api.TestServer.stop();
        try {
            // With the server stopped the request fails, and the icon is expected to lose its
            // selection again.
            bookmark.performClick();
            await(() -> !bookmark.isSelected());
        } finally {
            // TestServer.start() reuses the earlier port, so the later tests reach the same
            // address.
            com.torritra.api.TestServer.start();
        }
    }

    @Test
    public void noteIsTakenOnASpeaker() throws Exception {
        assertEquals(View.VISIBLE, open("Speakers").findViewById(R.id.ivTakeNote).getVisibility());
        open("Speakers").findViewById(R.id.ivTakeNote).performClick();
        // The note dialog is the latest one shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNote)).setText("Ask about the book");
        dialog.findViewById(R.id.btnAddNote).performClick();
        // The dialog closing is the sign the note was saved.
        await(() -> !dialog.isShowing());
        JsonObject note = post("notes_list", "").getAsJsonObject("data").getAsJsonArray("notes_list").get(0).getAsJsonObject();
        // Type, noted id and text of the server's first note are joined with spaces so one
        // assertion checks all three.
        assertEquals("SPEAKER sp1 Ask about the book", note.get("note_type").getAsString() + " " + note.get("noted_id").getAsString() + " " + note.get("note").getAsString());
    }

    @Test
    public void profileFileIsShownAndItsDownloadRecordedOnce() throws Exception {
        open("Speakers").findViewById(R.id.frmSpeaker).performClick();
        Activity profile = AccountTest.next(main);
        assertEquals("Founder of Northwind", ((TextView) profile.findViewById(R.id.tvProfileAbout)).getText().toString());
        // Waits for the profile's file list to fill and takes the file row of its first entry.
        View file = row(profile.findViewById(R.id.recyclerProfileFiles)).findViewById(R.id.relUserFileDetail);
        file.performClick();
        Intent web = shadowOf(profile).getNextStartedActivity();
        assertEquals("Keynote slides", web.getStringExtra("title"));
        // The link is fetched for real from the server; its response body must end with the file's
        // name.
        try (InputStream link = new URL(web.getStringExtra("link")).openStream()) {
            assertTrue(new String(link.readAllBytes(), StandardCharsets.UTF_8).endsWith("/ana-keynote.pdf"));
        }
        await(() -> ActivityTracker.getInstance(profile).isTracked("SPEAKER", "sp1", "PDFDOWNLOAD", "ana-keynote.pdf"));
        // A second click of the same file must not add a second download on the server: the event
        // state below lists exactly one for the first speaker.
        file.performClick();
        assertEquals(1, post("event_state", ",\"event_id\":\"1\"").getAsJsonObject("data").getAsJsonArray("speakers")
                .get(0).getAsJsonObject().getAsJsonArray("downloads").size());
    }

    @Test
    public void sponsorsPersonIsChosenToMeet() throws Exception {
        open("Sponsors").findViewById(R.id.frmExhibitors).performClick();
        Activity profile = AccountTest.next(main);
        profile.findViewById(R.id.btnProfileMeet).performClick();
        Activity people = AccountTest.next(profile);
        View person = row(people.findViewById(R.id.rvAttendeeList));
        // The sponsor's people list is expected to show this person first.
        assertEquals("João Costa", text(person, R.id.tvAttendeeName));
        person.findViewById(R.id.rvAttendeeeBlock).performClick();
        Intent meeting = shadowOf(people).getNextStartedActivity();
        // Clicking the person starts SetMeetingActivity with their name in the intent.
        assertEquals(SetMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("João Costa", meeting.getStringExtra("name"));
    }
}
