/*
 * Robolectric tests of the reception screen and the sessions it lists. Before each test, the user
 * logs in with a phone number, the app opens, and the side menu's "Reception" row is clicked; the
 * test then starts once the live sessions list exists. Each test then works from the activity kept
 * in main. It reads rows of the highlights, live and featured lists through row(), or follows a
 * session to the screen it starts. Tests then check that screen's video URI, web page, meeting
 * status or question form.
 */
package com.torritra.activity;

import static com.torritra.activity.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.AppStartTest;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The reception, opened from the side menu, and watching, joining and asking in its sessions. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {
    /**
     * Set in openReception before every test; the rows are looked up in it, and
     * AccountTest.next(main) gives the screen a click on one of them starts.
     */
    private Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before any test's login reaches the server.
        AccountTest.startServer();
    }

    @Before
    public void openReception() throws Exception {
        AccountTest.logIn("912345678");
        main = AppStartTest.openApp();
        // The cast is needed because the field is typed Activity while AppStartTest.row takes the
        // side-panel activity.
        AppStartTest.row((MainActivityWithSidePanel) main, "Reception").performClick();
        // The live sessions list is the sign that the reception's content is in place, so the
        // tests read it and the other lists only after this.
        await(() -> main.findViewById(R.id.rvLiveSessions) != null);
    }

    private View row(int list, int position, int id) {
        RecyclerView rows = main.findViewById(list);
        // A RecyclerView binds view holders only once measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the next line throws. The 1000 by 5000
        // box leaves room for rows up to position 4.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        // The id must name a TextView or subclass; the button labels read in the tests qualify
        // because Button extends TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void receptionShowsTheHighlightsAndTheLiveAndFeaturedSessions() throws Exception {
        RecyclerView highlights = main.findViewById(R.id.rvEventHighlights);
        await(() -> highlights.getAdapter().getItemCount() == 5);
        assertEquals("Agenda", text(row(R.id.rvEventHighlights, 0, R.id.txtEventHightLightName)));
        // The first highlight row shows 6 and the fifth (position 4) shows 12.
        assertEquals("6", text(row(R.id.rvEventHighlights, 0, R.id.txtEventHightLightNumber)));
        assertEquals("12", text(row(R.id.rvEventHighlights, 4, R.id.txtEventHightLightNumber)));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rvLiveSessions)).getAdapter().getItemCount());
        // Position 0 offers joining and position 1 watching; the tests below click these same
        // positions.
        assertEquals("JOIN SESSION", text(row(R.id.rvLiveSessions, 0, R.id.btnJoinSession)));
        assertEquals("WATCH SESSION", text(row(R.id.rvLiveSessions, 1, R.id.btnJoinSession)));
        assertEquals("Design sprint workshop", text(row(R.id.rvFeaturedSessions, 0, R.id.tvAgendaName)));
    }

    @Test
    public void liveStreamPlaysAndGoesFullScreenAtTheLiveTime() throws Exception {
        Agenda live = Realm.getDefaultInstance().where(Agenda.class).equalTo("id", "s4").findFirst();
        // startTimeMilli is a string field, set through reflection to one minute before now, so
        // session s4 counts as started 60000 ms ago.
        ReflectionHelpers.setField(live, "startTimeMilli", "" + (System.currentTimeMillis() - 60000));
        row(R.id.rvLiveSessions, 0, R.id.btnJoinSession).performClick();
        Activity player = AccountTest.next(main);
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("http://localhost:8099/stream/s4.m3u8", shadowOf(video).getVideoURIString());
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        controller.getChildAt(1).performClick();

        // The full-screen player's media reports a length of 3600000 ms (one hour), so a seek to
        // the live offset falls inside it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Activity full = AccountTest.next(player);
        VideoView fullVideo = full.findViewById(R.id.videoView);
        // The prepared callback is run by hand with a null player; the position read next is
        // whatever the app's listener set in it.
        shadowOf(fullVideo).getOnPreparedListener().onPrepared(null);
        int position = fullVideo.getCurrentPosition();
        assertTrue(position >= 60000 && position < 70000);
        assertEquals(View.VISIBLE, full.findViewById(R.id.tvSessionLive).getVisibility());
    }

    @Test
    public void recordingWithAWebLinkPlaysInItsPage() throws Exception {
        // Position 1 is the session labelled WATCH SESSION above; its recording opens in a WebView
        // rather than the video player.
        row(R.id.rvLiveSessions, 1, R.id.btnJoinSession).performClick();
        Activity web = AccountTest.next(main);
        assertEquals("http://localhost:8099/vimeo/s5", shadowOf((WebView) web.findViewById(R.id.wvSessionStream)).getLastLoadedUrl());
    }

    @Test
    public void meetingIsJoinedThroughTheMeetingSdk() throws Exception {
        row(R.id.rvLiveSessions, 2, R.id.btnJoinSession).performClick();
        // The third live session joins a meeting; the test waits on the meeting service's status
        // rather than on a new screen.
        await(() -> ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING);
        assertTrue(ZoomSDK.getInstance().isInitialized());
    }

    @Test
    public void questionIsAskedAnonymouslyFromTheSessionsDetails() throws Exception {
        // linAgenda opens the session's details, unlike the join button of the same row.
        row(R.id.rvLiveSessions, 0, R.id.linAgenda).performClick();
        Activity info = AccountTest.next(main);
        info.findViewById(R.id.btnAskQuestion).performClick();
        Activity ask = AccountTest.next(info);
        assertEquals("Live: the year ahead", text(ask.findViewById(R.id.txtName)));
        ((EditText) ask.findViewById(R.id.etQuestion)).setText("Will the slides be shared?");
        ask.findViewById(R.id.askAnonymouslyChckBx).performClick();
        ask.findViewById(R.id.btnSubmit).performClick();
        // Clearing the question field is the sign the submission finished.
        await(() -> text(ask.findViewById(R.id.etQuestion)).isEmpty());
        // AccountTest.snackbar is expected to give an empty string after the submission.
        assertEquals("", AccountTest.snackbar(ask));

        ask.findViewById(R.id.linLiveSession).performClick();
        // The live-session block starts a screen whose intent carries the session's short id s4
        // and the id f-s4.
        Intent back = shadowOf(ask).getNextStartedActivity();
        assertEquals("s4", back.getStringExtra("agenda_id_small"));
        assertEquals("f-s4", back.getStringExtra("id"));
    }
}
