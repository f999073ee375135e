/*
 * Runs the lounge screens through Robolectric against the test EventServer while u2 acts from
 * outside the app by posting API actions directly. Before each test, lounge state is cleared, u2
 * gets a server-only login and u1 opens the app. The open, seat and taken helpers find tables and
 * seats on screen, seatOf reads the server's seat records to check what the app sent, and started
 * consumes each launched screen. Seat changes arrive asynchronously, so checks wait through await.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static com.torritra.activity.AccountTest.post;
import static com.torritra.activity.PeopleTest.count;
import static com.torritra.activity.PeopleTest.row;
import static com.torritra.activity.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.torritra.AppStartTest;
import com.torritra.agora.activity.AgoraCallingActivity;
import com.torritra.api.TestServer;
import com.torritra.thinkbig2021.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import server.EventServer;

/** The lounges, for Maria (u1, a sponsor's person) logged in, with João (u2) on another device. */
@RunWith(RobolectricTestRunner.class)
public class LoungeTest {
    /**
     * Kept from TestServer.start for direct reads and writes by path; seats live under
     * LOUNGE/<type>/1/<user>.
     */
    private static EventServer server;
    private MainActivityWithSidePanel main;
    private String joao;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTest.startServer();
        server = TestServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // Clears everything under LOUNGE, so each test starts with empty tables whatever earlier
        // tests left seated.
        server.write("LOUNGE", null);
        // u2 logs in before the app opens, so his token is ready for joao() and for logOutJoao.
        joao = PeopleTest.login("923456789");
        AccountTest.logIn("912345678");
        main = AppStartTest.openApp();
        // Granted up front for the call screens the tests open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void logOutJoao() throws Exception {
        post("logout_user", "{\"access_token\":\"" + joao + "\"}");
    }

    /**
     * The channel id comes from u2's current seat record, so a leave carries the channel of the
     * join before it, and a join from no seat sends "". The seat number goes as a string, e.g. 3
     * as "3".
     */
    JsonObject joao(String action, String table, int seat) throws Exception {
        return post(action, "{\"access_token\":\"" + joao + "\",\"loungeTableId\":\"" + table + "\",\"seatNumber\":\"" + seat
                + "\",\"loungeChannelId\":\"" + seatOf("u2", "").get("loungeChannelId").getAsString() + "\"}");
    }

    JsonObject seatOf(String user, String lounge) {
        // Tries the types in this order and answers the first record found; with none, the
        // fallback holds only an empty loungeChannelId, so reading that field gives "" instead of
        // failing.
        for (String type : new String[]{"ATTENDEE", "SPONSOR", "EXHIBITOR"}) {
            if (server.read("LOUNGE/" + type + "/1/" + user).isJsonObject()) {
                return server.read("LOUNGE/" + type + "/1/" + user).getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("loungeChannelId", "");
        return none;
    }

    RecyclerView open(String lounge) throws Exception {
        AppStartTest.row(main, lounge).performClick();
        // The list may not exist right after the tap, and count gives -1 while there is no
        // adapter, so this waits for both.
        await(() -> main.findViewById(R.id.recycleLounge) != null && count(main.findViewById(R.id.recycleLounge)) > 0);
        RecyclerView tables = main.findViewById(R.id.recycleLounge);
        return tables;
    }

    View seat(RecyclerView tables, int table, int seat) {
        // (seat - 1) / 2 is the position within its column: seat 3 is left position 1, seat 2 is
        // right position 0, seat 1 is left position 0.
        RecyclerView side = row(tables, table).findViewById(seat % 2 == 1 ? R.id.rvLeftSeats : R.id.rvRightSeats);
        return row(side, (seat - 1) / 2);
    }

    boolean taken(RecyclerView tables, int table, int seat) {
        return seat(tables, table, seat).findViewById(R.id.ivAttendeeProfile).getVisibility() == View.VISIBLE;
    }

    Intent started() throws Exception {
        // getNextStartedActivity also removes the intent, so each call answers a newer launch than
        // the last.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tablesShowWhoSitsWhereLiveAndOnRefresh() throws Exception {
        RecyclerView tables = open("Lounge");
        assertEquals(2, count(tables));
        assertEquals("Table 2", text(row(tables, 1), R.id.txtTableName));
        // These posts bypass the app, so the seat must fill and empty without a refresh.
        joao("join_lounge_table", "t1", 3);
        await(() -> taken(tables, 0, 3));
        joao("leave_lounge_table", "t1", 3);
        await(() -> !taken(tables, 0, 3));
        joao("join_lounge_table", "t3", 2);
        RecyclerView.Adapter<?> before = tables.getAdapter();
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main.findViewById(R.id.swipeToRefresh), "mListener").onRefresh();
        // A different adapter proves the list was rebuilt by the refresh.
        await(() -> tables.getAdapter() != before && taken(tables, 1, 2));
    }

    @Test
    public void freeSeatStartsTheTableCallAndTakenSeatShowsWhoSitsThere() throws Exception {
        joao("join_lounge_table", "t1", 3);
        RecyclerView tables = open("Lounge");
        await(() -> taken(tables, 0, 3));
        seat(tables, 0, 3).performClick();
        assertEquals("u2", started().getStringExtra("targetId"));
        seat(tables, 0, 1).performClick();
        Intent call = started();
        assertEquals(AgoraCallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("t1", call.getStringExtra("tableId"));
        // The call's channel must match the one the server recorded for u1's new seat at t1.
        assertEquals(seatOf("u1", "").get("loungeChannelId").getAsString(), call.getStringExtra("channelId"));
    }

    @Test
    public void userLeftAloneAtATableLeavesItWithTheLounge() throws Exception {
        joao("join_special_lounge_table", "t4", 2);
        RecyclerView tables = open("Exhibitor lounge");
        seat(tables, 0, 1).performClick();
        // Consumes the call launch without opening it, so only the lounge screen stays in play.
        started();
        await(() -> taken(tables, 0, 1));
        joao("leave_special_lounge_table", "t4", 2);
        await(() -> !taken(tables, 0, 2));
        AppStartTest.row(main, "Agenda").performClick();
        // Leaving for the Agenda must clear u1's seat; seatOf's fallback also gives "" once the
        // record is gone.
        await(() -> seatOf("u1", "").get("loungeChannelId").getAsString().isEmpty());
    }

    @Test
    public void takingAnotherSeatLeavesTheFirst() throws Exception {
        RecyclerView tables = open("Lounge");
        seat(tables, 1, 1).performClick();
        await(() -> taken(tables, 1, 1));
        seat(tables, 0, 2).performClick();
        // Both changes are checked in one wait, since they can land in either order.
        await(() -> taken(tables, 0, 2) && !taken(tables, 1, 1));
        assertEquals("t1", seatOf("u1", "").get("loungeTableId").getAsString());
    }

    @Test
    public void tableCallWithControlsShareCountdownAndSessionEnd() throws Exception {
        joao("join_special_lounge_table", "t2", 2);
        RecyclerView tables = open("Sponsor lounge");
        seat(tables, 0, 1).performClick();
        Intent intent = started();
        assertEquals("SPONSOR", intent.getStringExtra("userType"));
        // Built from the lounge's intent so the test holds the call activity.
        AgoraCallingActivity call = Robolectric.buildActivity(AgoraCallingActivity.class, intent).setup().get();
        List<String> heard = new ArrayList<>();
        // A second engine joins as account u2_9 and records each remote audio change's reason.
        RtcEngine other = RtcEngine.create(call, "", new IRtcEngineEventHandler() {
            @Override
            public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
                heard.add("audio " + reason);
            }
        });
        other.joinChannelWithUserAccount("", "t2", "u2_9");
        // The call maps the new user's account off the main thread while it asks the server for the
        // user's name: the answer is let in after the time a network's would take.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        RecyclerView grid = call.findViewById(R.id.mGridVideoViewContainer);
        await(() -> count(grid) == 2 && text(row(grid, 1), R.id.tvAttendeeName).equals("João Costa"));
        ((ViewGroup) call.findViewById(R.id.linMuteAudio)).getChildAt(0).performClick();
        // The first child of the mute control mutes u1; the other engine must hear the
        // remote-muted reason.
        await(() -> heard.contains("audio " + io.agora.rtc.Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED));
        call.findViewById(R.id.shareVideoBtn).performClick();
        await(() -> call.findViewById(R.id.shareVideoBtn).isSelected());
        assertEquals("YES", seatOf("u1", "").get("isScreenShare").getAsString());
        // Backdates the start by 130 s; 2 s of looper time lets the countdown tick against it.
        ReflectionHelpers.setField(call, "callStartTime", System.currentTimeMillis() - 130000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] ticks = {0};
        // The condition is true only on its 31st check, a fixed number of polls.
        AppStartTest.await(() -> ++ticks[0] > 30);
        assertEquals(2, post("update_lounge_meeting_count", "{\"loungeTableId\":\"t2\",\"loungeChannelId\":\"" + intent.getStringExtra("channelId")
                + "\",\"access_token\":\"" + AccountTest.prefs().getPreference("access_token") + "\"}").getAsJsonObject("data").get("meetings").getAsInt());
        // Six minutes of looper time pass the session's end; u2's seat must clear and the timer
        // hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        await(() -> seatOf("u2", "").get("loungeChannelId").getAsString().isEmpty());
        assertTrue(call.findViewById(R.id.txtTimer).getVisibility() == View.GONE);
    }
}
