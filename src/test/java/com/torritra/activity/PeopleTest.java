/*
 * Runs the people list, profiles, one-to-one chat, meeting slots and notes through Robolectric
 * against the test server, with u1 logged into the app before each test. The static helpers count,
 * row, text, menu and login are shared with the lounge and room tests: row lays a list out so a
 * position's view exists, menu taps one entry of a row's popup, and login gives another user a
 * server token without the app. open and people move through the side menu and answer the screen
 * holding the list.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.AccountTest.confirm;
import static com.torritra.activity.AccountTest.next;
import static com.torritra.activity.AccountTest.post;
import static com.torritra.activity.AccountTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.TestServer;
import com.torritra.AppStartTest;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** People, profiles, one-to-one chat, meetings and notes, for Maria (u1) logged in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    private MainActivityWithSidePanel main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the shared server setup here; login happens before each test.
        AccountTest.startServer();
    }

    @Before
    public void logIn() throws Exception {
        AccountTest.logIn("912345678");
        main = AppStartTest.openApp();
    }

    /**
     * -1 means no adapter yet, so a wait for a row count stays false until the list is wired
     * instead of matching an empty list at 0.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1000 by 5000 creates the view holders for positions that
        // fit.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // A position that is not laid out has no holder, and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps an entry of the person menu of a people list row. */
    static void menu(Activity activity, RecyclerView list, int position, int entry) {
        row(list, position).findViewById(R.id.ivAttendeeMenu).performClick();
        // The popup is the newest window the window manager holds.
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // A hidden entry fails here instead of being clicked.
        assertEquals(View.VISIBLE, views.get(views.size() - 1).findViewById(entry).getVisibility());
        views.get(views.size() - 1).findViewById(entry).performClick();
    }

    /** Chooses the side menu's section; answers the main screen, or the screen the section opens. */
    Activity open(String section) throws Exception {
        AppStartTest.row(main, section).performClick();
        // 300 ms of looper time lets the menu's navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Chats and Notes show inside the main screen; any other section is taken to launch
        // PeopleYouShouldKnowActivity, built from the intent main started.
        return section.startsWith("Chats") || section.startsWith("Notes") ? main
                : Robolectric.buildActivity(PeopleYouShouldKnowActivity.class, AppStartTest.next(main)).setup().get();
    }

    Activity people() throws Exception {
        Activity people = open("People");
        RecyclerView list = people.findViewById(R.id.rvAttendeeList);
        // Ten rows is the first page.
        await(() -> count(list) == 10);
        return people;
    }

    @Test
    public void peopleYouMayKnowPageSearchAndFilterByInterest() throws Exception {
        Activity people = people();
        RecyclerView list = people.findViewById(R.id.rvAttendeeList);
        assertEquals("João Costa", text(row(list, 0), R.id.tvAttendeeName));
        // Scrolling loads the next page, bringing the list to 11.
        list.smoothScrollBy(0, 100);
        await(() -> count(list) == 11);

        SearchView search = (SearchView) shadowOf(people).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("sofia", false);
        await(() -> count(list) == 1 && text(row(list, 0), R.id.tvAttendeeName).equals("Sofia Lopes"));
        // Clearing the query goes back to the 10-row first page, not the 11 loaded before.
        search.setQuery("", false);
        await(() -> count(list) == 10);

        shadowOf(people).clickMenuItem(R.id.filter_speaker);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(0, 0);
        dialog.layout(0, 0, 1000, 2000);
        CheckBox design = dialog.findViewWithTag("Design");
        // Set pressed before the click, as a touch would leave it.
        design.setPressed(true);
        design.performClick();
        confirm();
        // The Design interest narrows the list to 4 and shows the clear-filter bar.
        await(() -> count(list) == 4);
        assertEquals(View.VISIBLE, people.findViewById(R.id.linearClearFilter).getVisibility());

        people.findViewById(R.id.btnClearFilter).performClick();
        // Clearing restores the 10-row page and hides the bar again.
        await(() -> count(list) == 10 && people.findViewById(R.id.linearClearFilter).getVisibility() == View.GONE);
    }

    @Test
    public void roomModeratorsAndExhibitorPeopleToChatWith() throws Exception {
        // The Networking room's moderators, from the count beside their pictures in the room list.
        RecyclerView[] rooms = new RecyclerView[1];
        // Opens the room list and passes it back through the one-slot array.
        Activity roomList = RoomsTest.rooms(rooms);
        ((LinearLayout) row(rooms[0], 0).findViewById(R.id.linMembers)).getChildAt(5).performClick();
        Activity moderators = next(roomList);
        RecyclerView list = moderators.findViewById(R.id.rvAttendeeList);
        assertEquals("Rui Alves", text(row(list, 0), R.id.tvAttendeeName));

        // Built straight from an intent carrying the exhibitor extras, with no navigation.
        Activity exhibitor = Robolectric.buildActivity(PeopleYouShouldKnowActivity.class, new Intent()
                .putExtra("camefrom", "exhibitor").putExtra("assign_id", "a-ex-1").putExtra("listFor", "chat")).setup().get();
        list = exhibitor.findViewById(R.id.rvAttendeeList);
        String name = text(row(list, 0), R.id.tvAttendeeName);
        row(list, 0).findViewById(R.id.rvAttendeeeBlock).performClick();
        // Here a row tap starts a chat with that row's person, passing the shown name.
        Intent chat = shadowOf(exhibitor).getNextStartedActivity();
        assertEquals(SingleUserChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(name, chat.getStringExtra("name"));
    }

    @Test
    public void personsProfileShowsTheirNote() throws Exception {
        Activity people = people();
        row(people.findViewById(R.id.rvAttendeeList), 0).performClick();
        Activity profile = next(people);
        assertEquals("João Costa", text(profile.getWindow().getDecorView(), R.id.tvName));
        profile.findViewById(R.id.btnTakeNote).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNote)).setText("Ask about the design sprint");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddNote).performClick();
        // The saved note appears on the open profile.
        await(() -> text(profile.getWindow().getDecorView(), R.id.tvNote).equals("Ask about the design sprint"));
    }

    @Test
    public void chatFromThePersonsMenuAndTheChatList() throws Exception {
        Activity people = people();
        // Row 1's menu opens a one-to-one chat.
        menu(people, people.findViewById(R.id.rvAttendeeList), 1, R.id.menuAttendeeChat);
        Activity chat = next(people);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Hello Rui");
        chat.findViewById(R.id.btnSend).performClick();
        LinearLayout messages = chat.findViewById(R.id.linearMessages);
        await(() -> messages.getChildCount() == 1);

        open("Chats");
        RecyclerView chats = main.findViewById(R.id.rvList);
        await(() -> count(chats) == 1);
        // The new conversation is listed with the sent message as its preview.
        assertEquals("Hello Rui", text(row(chats, 0), R.id.tvChatMessage));
        row(chats, 0).findViewById(R.id.frameContainer).performClick();
        Activity again = next(main);
        // Reopening from the list loads the one message sent earlier.
        await(() -> ((LinearLayout) again.findViewById(R.id.linearMessages)).getChildCount() == 1);
    }

    @Test
    public void ownSlotsThenAMeetingRequestInAFreeSlot() throws Exception {
        // tapMenu answers the intent for My meeting slots, built here into SlotSettingsActivity.
        Activity slots = Robolectric.buildActivity(SlotSettingsActivity.class, AppStartTest.tapMenu(main, "My meeting slots")).setup().get();
        row(slots.findViewById(R.id.rvMeetingDates), 0).performClick();
        await(() -> text(slots.getWindow().getDecorView(), R.id.tvSlots).equals("No free slots on this day"));
        ((EditText) slots.findViewById(R.id.etStartTime)).setText("09:00");
        ((EditText) slots.findViewById(R.id.etEndTime)).setText("10:00");
        slots.findViewById(R.id.btnSaveSlots).performClick();
        // 09:00 to 10:00 yields two slots, 30 minutes apart.
        await(() -> text(slots.getWindow().getDecorView(), R.id.tvSlots).equals("2 meeting slots saved\n09:00\n09:30"));

        String joao = login("923456789");
        // u2 saves one 60-minute slot, 14:00 to 15:00, on the day dayText gives for that fixed
        // instant: 60 / 60 is one slot to offer.
        post("save_meeting_slots", "{\"access_token\":\"" + joao + "\",\"meetingDate\":\"" + SetMeetingActivity.dayText(new java.util.Date(1638349200000L))
                + "\",\"meetingStartTime\":\"14:00\",\"meetingEndTime\":\"15:00\",\"slotDuration\":\"60\"}");
        Activity people = people();
        // Row 0's menu opens the meeting request screen for that person.
        menu(people, people.findViewById(R.id.rvAttendeeList), 0, R.id.menuAttendeeMeet);
        Activity meeting = next(people);
        row(meeting.findViewById(R.id.rvMeetingDates), 0).performClick();
        RadioGroup free = meeting.findViewById(R.id.rgSlots);
        await(() -> free.getChildCount() == 1);
        ((RadioButton) free.getChildAt(0)).setChecked(true);
        meeting.findViewById(R.id.btnRequestMeeting).performClick();
        // Once requested, the slot is no longer offered.
        await(() -> snackbar(meeting).equals("Meeting request sent to João Costa") && free.getChildCount() == 0);
    }

    /** Logs in on the server only, as another device would; answers the access token. */
    static String login(String phone) throws Exception {
        // send_otp comes first; codeFor(phone) then supplies the code for loginWithOtp, and
        // data.accessToken is returned.
        post("send_otp", "{\"otp_id\":\"" + phone + "\"}");
        return post("loginWithOtp", "{\"otp_id\":\"" + phone + "\",\"otp_password\":\"" + TestServer.start().codeFor(phone)
                + "\",\"device_token\":\"d\",\"is_otp_login\":\"1\",\"otp_type\":\"otp\",\"otp_id_type\":\"phone\"}").getAsJsonObject("data").get("accessToken").getAsString();
    }

    @Test
    public void notesFromAnyNoteDialogAndABusinessCardRequest() throws Exception {
        Activity people = people();
        RecyclerView list = people.findViewById(R.id.rvAttendeeList);
        // Row 1 is the person named in the business card snackbar below.
        menu(people, list, 1, R.id.menuAttendeeTakeANote);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNote)).setText("Met at the keynote");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddNote).performClick();
        await(() -> snackbar(people).equals("Note saved"));
        menu(people, list, 1, R.id.menuAttendeeBusinessCard);
        confirm();
        await(() -> snackbar(people).equals("Business card requested from Rui Alves"));

        open("Notes");
        RecyclerView notes = main.findViewById(R.id.rvList);
        await(() -> count(notes) >= 1);
        main.findViewById(R.id.btnAddNote).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNote)).setText("Follow up on Monday");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddNote).performClick();
        // A newly added note is listed first.
        await(() -> text(row(notes, 0), R.id.tvNote).equals("Follow up on Monday"));

        // Row 1 now holds the earlier note, whose detail view offers editing.
        row(notes, 1).performClick();
        await(() -> main.findViewById(R.id.btnEditNote) != null);
        main.findViewById(R.id.btnEditNote).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNote)).setText("Met at the keynote, likes AI");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddNote).performClick();
        // The edited text replaces the note shown in the main screen's content.
        await(() -> text(main.findViewById(android.R.id.content), R.id.tvNote).equals("Met at the keynote, likes AI"));
    }
}
