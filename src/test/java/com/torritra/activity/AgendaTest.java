/*
 * Tests the agenda reached from the side menu of a freshly opened app, against the server
 * AccountTest starts and logged in as the same user before each test. Rows are reached by forcing
 * the list to measure and lay out so its view holders exist; then their views are clicked and the
 * test waits for snackbars, selection state or Realm records. Because later tests start from what
 * the server keeps, tests that bookmark or like a session undo it at the end. The test that stops
 * the server starts it again in a finally block.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.AccountTest.confirm;
import static com.torritra.activity.AccountTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.AppStartTest;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import io.realm.Realm;

/** The agenda, opened from the side menu, and what a logged-in user does with its sessions. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
    /**
     * The main screen; it is replaced whenever the agenda is reopened or a login brings a new main
     * screen.
     */
    private Activity main;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        // Reuses AccountTest's startup so that AccountTest's server field, which its helpers use,
        // is set.
        AccountTest.startServer();
    }

    @Before
    public void openAgenda() throws Exception {
        // Each test starts logged in as this number; tests that need a logged-out user log out
        // first.
        AccountTest.logIn("912345678");
        showAgenda();
    }

    /** Opens the app from its launcher and its agenda from the side menu. */
    private void showAgenda() throws Exception {
        main = AppStartTest.openApp();
        AppStartTest.row((MainActivityWithSidePanel) main, "Agenda").performClick();
        // The list exists only once the agenda fragment is shown, and its six rows only once
        // loading is done. Tests rely on positions 0 to 2.
        await(() -> main.findViewById(R.id.rvAgenda) != null);
        list = main.findViewById(R.id.rvAgenda);
        await(() -> list.getAdapter().getItemCount() == 6);
    }

    private View row(int position, int id) {
        // Measuring unbounded and laying out into 1000 by 5000 makes the list bind its rows.
        // findViewHolderForAdapterPosition returns null for rows not bound, so this runs on every
        // lookup.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The view with the id in the popup window last shown. */
    private View popup(int id) {
        // Popup menus are added as views to the window manager, so the last view in its list is
        // the newest popup.
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        return views.get(views.size() - 1).findViewById(id);
    }

    @Test
    public void showsTheStoredSessions() {
        assertEquals("Opening keynote", text(row(0, R.id.tvScheduleName)));
        assertEquals("Room B", text(row(1, R.id.tvScheduleLocation)));
        assertEquals(View.VISIBLE, row(0, R.id.linearSpeaker).getVisibility());
        assertEquals(View.VISIBLE, row(2, R.id.btnRegister).getVisibility());
    }

    @Test
    public void bookmarkedSessionIsAmongTheFavouritesUntilUnbookmarked() throws Exception {
        row(2, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Session bookmarked"));
        main.findViewById(R.id.tvFavourites).performClick();
        Activity favourites = AccountTest.next(main);
        RecyclerView rows = favourites.findViewById(R.id.rvFavourites);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivScheduleLike).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void bookmarkThatFailsIsUndone() throws Exception {
        // With the server stopped the bookmark request fails. The wait checks that session s2 (row
        // 1) is stored back as not favourite, "NO", and that its icon is cleared.
        com.torritra.api.TestServer.stop();
        try {
            row(1, R.id.ivScheduleLike).performClick();
            await(() -> "NO".equals(Realm.getDefaultInstance().where(com.torritra.models.statecall.offline.Agenda.class).equalTo("id", "s2").findFirst().getIsFav())
                    && !row(1, R.id.ivScheduleLike).isSelected());
        } finally {
            com.torritra.api.TestServer.start();
        }
    }

    @Test
    public void reopenedAppShowsTheUsersBookmarkAndLike() throws Exception {
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Session bookmarked"));
        row(1, R.id.ivLikeSchedule).performClick();
        await(() -> snackbar(main).equals("Liked"));
        // Opening the app again must read the bookmark, the like and a count of "1" back for the
        // user.
        showAgenda();
        assertTrue(row(1, R.id.ivScheduleLike).isSelected());
        assertTrue(row(1, R.id.ivLikeSchedule).isSelected());
        assertEquals("1", text(row(1, R.id.tvLikeScheduleCount)));
        // The server keeps both for the later tests' starts: undo them.
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Bookmark removed"));
        row(1, R.id.ivLikeSchedule).performClick();
        await(() -> snackbar(main).equals("Like removed"));
    }

    @Test
    public void loginFromTheSideMenuShowsTheUsersNameAndBookmark() throws Exception {
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Session bookmarked"));
        AccountTest.openSettings().findViewById(R.id.linLogout).performClick();
        AccountTest.logIn("912345678");
        // After logging in again, the main screen is taken from the one the app now keeps in
        // statusCallback, not the earlier instance.
        main = (MainActivityWithSidePanel) MainActivityWithSidePanel.statusCallback;
        assertEquals("Maria Silva", text(main.findViewById(R.id.toolbar_title)));
        AppStartTest.row((MainActivityWithSidePanel) main, "Agenda").performClick();
        await(() -> main.findViewById(R.id.rvAgenda) != null);
        list = main.findViewById(R.id.rvAgenda);
        assertTrue(row(1, R.id.ivScheduleLike).isSelected());
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Bookmark removed"));
    }

    @Test
    public void loginAskedForByABookmarkLetsTheListBookmarkForTheUser() throws Exception {
        AccountTest.openSettings().findViewById(R.id.linLogout).performClick();
        // Logged out, a bookmark tap opens the login screen instead of bookmarking.
        showAgenda();
        row(1, R.id.ivScheduleLike).performClick();
        Activity login = AccountTest.next(main);
        AccountTest.typeCode(login, "912345678", null);
        login.findViewById(R.id.btnLogin).performClick();
        await(login::isFinishing);
        // Runs what the login posted to the main thread before the list is looked up again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.rvAgenda);
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Session bookmarked"));
        // Asks the server for the event state as this user, with a body built from the stored
        // preferences, to show that row 1 is a favourite ("YES") on the server.
        String user = new com.google.gson.Gson().toJson(new com.torritra.models.BodyParameterClass(AccountTest.prefs()));
        assertEquals("YES", AccountTest.post("event_state", user).getAsJsonObject("data")
                .getAsJsonArray("agenda").get(1).getAsJsonObject().get("isFav").getAsString());
        row(1, R.id.ivScheduleLike).performClick();
        await(() -> snackbar(main).equals("Bookmark removed"));
    }

    @Test
    public void likeCountsAndListsTheLiker() throws Exception {
        row(0, R.id.ivLikeSchedule).performClick();
        // The count shows "1" before the server's reply, because the assert comes before the wait
        // for the snackbar.
        assertEquals("1", text(row(0, R.id.tvLikeScheduleCount)));
        await(() -> snackbar(main).equals("Liked"));
        row(0, R.id.tvLikeScheduleCount).performClick();
        Activity likers = AccountTest.next(main);
        await(() -> ((android.view.ViewGroup) likers.findViewById(R.id.linearLikes)).getChildCount() == 1);
        // The liker's row joins name, job title and company with line breaks.
        assertEquals("Maria Silva\nEngineer\nNorthwind", text(((android.view.ViewGroup) likers.findViewById(R.id.linearLikes)).getChildAt(0)));
    }

    @Test
    public void reminderIsSetForAComingSessionOnly() throws Exception {
        // Row 0 has already started, so a reminder is refused; row 2 is still to come and takes
        // one.
        row(0, R.id.ivScheduleBell).performClick();
        await(() -> snackbar(main).equals(main.getString(R.string.session_reminder_error_msg)));
        row(2, R.id.ivScheduleBell).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio10Min).performClick();
        dialog.findViewById(R.id.btnOkay).performClick();
        await(() -> snackbar(main).equals("You will be reminded 10 minutes before the session"));
        assertTrue(row(2, R.id.ivScheduleBell).isSelected());
    }

    @Test
    public void pendingRegistrationIsCancelled() throws Exception {
        row(2, R.id.btnRegister).performClick();
        await(() -> snackbar(main).equals("Your registration awaits approval"));
        // Registering leaves the seat text showing the pending-approval string until the
        // registration is cancelled and confirmed.
        assertEquals(main.getString(R.string.registration_pending), text(row(2, R.id.tvSeatLeftRegister)));
        row(2, R.id.btnRegisterDisable).performClick();
        confirm();
        await(() -> row(2, R.id.btnRegister).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(2, R.id.btnRegisterDisable).getVisibility());
    }

    @Test
    public void noteIsTakenAndDeletedFromTheMenu() throws Exception {
        row(1, R.id.ivMenu).performClick();
        assertEquals(View.VISIBLE, popup(R.id.menuTakeNote).getVisibility());
        popup(R.id.menuTakeNote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNote)).setText("Bring the slides");
        dialog.findViewById(R.id.btnAddNote).performClick();
        await(() -> !dialog.isShowing());
        // The note is stored in Realm under the session's id, s2.
        assertEquals("Bring the slides", Realm.getDefaultInstance().where(NotesList.class).equalTo("notedId", "s2").findFirst().getNote());

        row(1, R.id.ivMenu).performClick();
        popup(R.id.menuTakeNote).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening the note dialog shows the saved text. Deleting opens a second dialog, and its
        // btnDeletePost confirms.
        assertEquals("Bring the slides", text(again.findViewById(R.id.etNote)));
        again.findViewById(R.id.btnDeleteNote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        await(() -> !again.isShowing());
        assertEquals(null, Realm.getDefaultInstance().where(NotesList.class).equalTo("notedId", "s2").findFirst());
    }

    @Test
    public void menuSetsAReminderAndHidesTheBookmark() throws Exception {
        row(2, R.id.ivMenu).performClick();
        // The popup for row 2 hides its bookmark item.
        assertEquals(View.GONE, popup(R.id.menuBookmark).getVisibility());
        popup(R.id.menuReminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio15Min).performClick();
        dialog.findViewById(R.id.btnOkay).performClick();
        await(() -> snackbar(main).equals("You will be reminded 15 minutes before the session"));
    }

    @Test
    public void detailsShowTheSessionAndOpenItsSpeaker() throws Exception {
        row(0, R.id.linearSchedule).performClick();
        Activity info = AccountTest.next(main);
        assertEquals("Opening keynote", text(info.findViewById(R.id.tvInfoName)));
        android.view.ViewGroup speakers = info.findViewById(R.id.linearInfoSpeakers);
        assertEquals("Ana Duarte", text(speakers.getChildAt(0)));
        // Tapping a speaker in the details starts the speaker profile screen.
        speakers.getChildAt(0).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(SpeakerProfileActivity.class.getName(), intent.getComponent().getClassName());
    }
}
