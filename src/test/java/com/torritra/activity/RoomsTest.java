/*
 * Checks the rooms list, coded and moderated rooms and in-room controls through Robolectric
 * against the test server, with u1 logged in before each test. rooms opens the Rooms section and
 * passes the list back through a one-slot array, so other tests such as PeopleTest reuse it;
 * joinNetworkingRoom builds on it to reach a room's call. A second user is signed in on the server
 * through signedIn, posts room actions directly, and is logged out by signOutOther after each
 * test. Paths of the form ROOM/1/<room>/<user> confirm what the screens sent.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.AccountTest.build;
import static com.torritra.activity.AccountTest.prefs;
import static com.torritra.activity.PeopleTest.count;
import static com.torritra.activity.PeopleTest.row;
import static com.torritra.activity.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.AppStartTest;
import com.torritra.api.TestServer;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Rooms: the list, joining, and the room's call, for Maria (u1) logged in. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
    }

    @Before
    public void logIn() throws Exception {
        AccountTest.logIn("912345678");
    }

    static MainActivityWithSidePanel rooms(RecyclerView[] list) throws Exception {
        MainActivityWithSidePanel main = AccountTest.startApp();
        AppStartTest.row(main, "Rooms").performClick();
        // The list may not exist yet after the tap; the wait looks it up again, assigning into the
        // array because a lambda cannot assign a local.
        list[0] = main.findViewById(R.id.recycleViewRooms);
        await(() -> list[0] != null || (list[0] = main.findViewById(R.id.recycleViewRooms)) != null);
        // Two rooms is the first page.
        await(() -> count(list[0]) == 2);
        return main;
    }

    /** The text of a snackbar shown in the view (a dialog's window), "" for none. */
    static String bar(View root) {
        // Searched inside the given root, so a snackbar in a dialog's window can be read.
        android.widget.TextView text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void roomsPageSearchAndLiveOnly() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        MainActivityWithSidePanel main = rooms(holder);
        RecyclerView list = holder[0];
        assertEquals("Networking room", text(row(list, 0), R.id.tvRoomTitle));
        list.smoothScrollBy(0, 100);
        // The next page's room takes the loader's row once it comes.
        await(() -> count(list) == 3 && row(list, 2).findViewById(R.id.tvRoomTitle) != null);
        assertEquals("Closing mixer", text(row(list, 2), R.id.tvRoomTitle));

        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("founders", false);
        await(() -> count(list) == 1 && text(row(list, 0), R.id.tvRoomTitle).equals("Founders corner"));
        search.setQuery("", false);
        // Clearing the search returns the two-room first page.
        await(() -> count(list) == 2);

        shadowOf(main).clickMenuItem(R.id.filter_speaker);
        // The filter opens for a result; the test builds it and hands the result back with
        // receiveResult, as Robolectric does not pass results back by itself.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity filter = build(asked.intent);
        CompoundButton live = filter.findViewById(R.id.switchLiveRooms);
        // Set pressed before the click, as a touch would leave it.
        live.setPressed(true);
        live.performClick();
        filter.findViewById(R.id.btnApply).performClick();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Two live rooms remain, with the clear-filter bar shown.
        await(() -> count(list) == 2 && main.findViewById(R.id.linearClearFilter).getVisibility() == View.VISIBLE);
        assertEquals("Founders corner", text(row(list, 1), R.id.tvRoomTitle));
    }

    /** The code sheet of a coded room: a wrong code is refused, the right one opens the room's call. */
    @Test
    public void codedRoomAsksItsCodeThenOpensTheCallAndModeratorsOpenPeople() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        MainActivityWithSidePanel main = rooms(holder);
        // Row 1 is the coded room; Join shows its code sheet as a dialog.
        row(holder[0], 1).findViewById(R.id.btnJoin).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.etCode)).setText("guess");
        sheet.findViewById(R.id.btnJoinFromDialog).performClick();
        // A wrong code keeps the sheet open with an error snackbar inside it.
        await(() -> bar(sheet).equals("The code is not valid"));
        ((EditText) sheet.findViewById(R.id.etCode)).setText("think");
        sheet.findViewById(R.id.btnJoinFromDialog).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(BreakoutRoomConferenceActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("r2", call.getStringExtra("roomID"));
        assertEquals("room-r2", call.getStringExtra("roomChannelId"));
        // Joining is stored in Realm with u1 as a spectator.
        assertEquals("SPECTATOR", Realm.getDefaultInstance().where(LiveUserDatum.class).equalTo("userId", "u1").findFirst().getUserJoinAs());

        LinearLayout hosts = row(holder[0], 0).findViewById(R.id.linMembers);
        // Row 0's member strip has six children; the last opens the room's people list.
        assertEquals(6, hosts.getChildCount());
        hosts.getChildAt(5).performClick();
        Intent people = shadowOf(main).getNextStartedActivity();
        assertEquals(PeopleYouShouldKnowActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("RoomAdapter", people.getStringExtra("camefrom"));
        assertEquals("r1", people.getStringExtra("roomId"));
    }

    /** Joins the list's first room (Networking room, moderated) and opens its call screen. */
    static Activity joinNetworkingRoom() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        MainActivityWithSidePanel main = rooms(holder);
        row(holder[0], 0).findViewById(R.id.btnJoin).performClick();
        // AccountTest.next builds the screen the join started.
        return AccountTest.next(main);
    }

    /**
     * Token from signedIn, static so the static helper can set it; null when no one is signed in.
     */
    private static String otherToken;

    /** Ends the other user's session, so later tests don't meet it as a login on another device. */
    @org.junit.After
    public void signOutOther() throws Exception {
        if (otherToken != null) {
            AccountTest.post("logout_user", "{\"access_token\":\"" + otherToken + "\"}");
            // Reset, so a later test does not log the same token out again.
            otherToken = null;
        }
    }

    static String signedIn(String phone) throws Exception {
        // Records the token, so signOutOther ends that session after the test.
        return otherToken = PeopleTest.login(phone);
    }

    @Test
    public void inTheRoomCountdownRaiseHandAndOthersJoining() throws Exception {
        Activity call = joinNetworkingRoom();
        android.widget.TextView timer = call.findViewById(R.id.tvTimer);
        // Digits, colons and plus signs only, once the timer runs.
        await(() -> timer.getText().toString().matches("[0-9:+]+"));
        // The spectator count before anyone else joins; it must parse as an integer below.
        String audience = text(call.getWindow().getDecorView(), R.id.tvLoungSpectators);
        assertEquals(View.GONE, call.findViewById(R.id.tvRaiseHandRequest).getVisibility());

        call.findViewById(R.id.linearRaiseHandBottom).performClick();
        await(() -> text(call.getWindow().getDecorView(), R.id.tvRaiseHand).equals(call.getString(R.string.lower_raise_hand)));
        // The server records u1's hand as PENDING.
        assertEquals("PENDING", TestServer.start().read("ROOM/1/r1/u1/raiseHandStatus").getAsString());

        String other = signedIn("923456789");
        AccountTest.post("room_join", "{\"access_token\":\"" + other + "\",\"roomId\":\"r1\"}");
        await(() -> !text(call.getWindow().getDecorView(), R.id.tvLoungSpectators).equals(audience));
        // One more spectator, in the screen's count format: e.g. 3 before is compared with
        // formatCount("4").
        assertEquals(prefs().formatCount("" + (Integer.parseInt(audience) + 1)), text(call.getWindow().getDecorView(), R.id.tvLoungSpectators));

        call.findViewById(R.id.relLiveChat).performClick();
        await(() -> ((androidx.appcompat.app.AppCompatActivity) call).getSupportFragmentManager()
                .findFragmentById(R.id.frmLiveChatContainer) instanceof com.torritra.fragment.LiveChatFragment);
    }

    /** The members sheet of the room's moderator: a raised hand is accepted, then the user is kicked out. */
    @Test
    public void moderatorControlsAcceptsAHandAndKicksTheUser() throws Exception {
        // Granted up front for the call screen opened below.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView[] holder = new RecyclerView[1];
        MainActivityWithSidePanel main = rooms(holder);
        ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("mixer", false);
        // Searching mixer leaves one room, the one the server paths below call r3.
        await(() -> count(holder[0]) == 1);
        row(holder[0], 0).findViewById(R.id.btnJoin).performClick();
        Activity call = AccountTest.next(main);
        await(() -> call.findViewById(R.id.allContrls).getVisibility() == View.VISIBLE);
        call.findViewById(R.id.audioBtn).performClick();
        // audioBtn is selected right after its click, with no wait.
        assertEquals(true, call.findViewById(R.id.audioBtn).isSelected());
        call.findViewById(R.id.shareVideoBtn).performClick();
        await(() -> call.findViewById(R.id.shareVideoBtn).isSelected());
        assertEquals("YES", TestServer.start().read("ROOM/1/r3/u1/isScreenShare").getAsString());
        // The moderator's own tile offers no menu to mute or remove themselves.
        RecyclerView tiles = call.findViewById(R.id.recycleAgoraMembers);
        await(() -> count(tiles) == 1);
        // Row 0 is u1's own tile.
        assertEquals(View.GONE, row(tiles, 0).findViewById(R.id.ivMenuImage).getVisibility());

        String audience = text(call.getWindow().getDecorView(), R.id.tvLoungSpectators);
        String other = signedIn("923456789");
        AccountTest.post("room_join", "{\"access_token\":\"" + other + "\",\"roomId\":\"r3\"}");
        // The hand is raised once the screen has seen the user join, as a user would see it.
        await(() -> !text(call.getWindow().getDecorView(), R.id.tvLoungSpectators).equals(audience));
        AccountTest.post("raise_hand", "{\"access_token\":\"" + other + "\",\"roomId\":\"r3\",\"action\":\"ON\"}");
        // One raised hand shows as a count in the raise-hand label.
        await(() -> text(call.getWindow().getDecorView(), R.id.tvRaiseHand).equals(call.getString(R.string.raised_hands, prefs().formatCount("1"))));
        call.findViewById(R.id.linearRaiseHandBottom).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView members = sheet.findViewById(R.id.relMembers);
        await(() -> count(members) == 1);
        row(members, 0).findViewById(R.id.ivRequestAccept).performClick();
        // Accepting sets u2's status to APPROVED on the server.
        await(() -> TestServer.start().read("ROOM/1/r3/u2/raiseHandStatus").getAsString().equals("APPROVED"));
        // Dismissed, so the spectators sheet below is the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        call.findViewById(R.id.linearSpectator).performClick();
        View spectators = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = spectators.findViewById(R.id.relMembers);
        await(() -> count(list) == 1);
        // PeopleTest.menu checks the kick-out entry is visible before tapping it.
        PeopleTest.menu(call, list, 0, R.id.menuKickOutSpectator);
        // The record for u2 in r3 reads as JSON null once u2 is removed.
        await(() -> TestServer.start().read("ROOM/1/r3/u2").isJsonNull());
    }
}
