/*
 * Chooses one of two players for a session and fills in the session's details from the stored
 * agenda. onCreate reads the intent extras and looks the session up in Realm by agenda_id. The
 * stored session supplies any start or end time the intent lacks, plus the name and time shown.
 * The video type then decides the player: youtube or vimeo loads a page in the WebView, and
 * anything else goes to playVideo and the VideoView. Realm is closed before showLiveChat fetches
 * the first page of chat into a RecyclerView added at runtime.
 */
package com.torritra.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.LiveChatAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.FullScreenMediaController;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * A session's player screen, opened from the agenda's and the reception's rows: the stream
 * ("sessionType" JOIN) or the recording (WATCH) of the session "agenda_id". A YouTube or Vimeo
 * video ("videoType") plays in its web page, the session's own link; any other link ("videoId")
 * plays here, with the controller's button to full screen (SessionStreamVideoFullScreenActivity); a
 * live session plays from the time already gone since its start ("agendaStartMilli", else the
 * stored session's). Below it, the session's name and time, and the place of its live chat.
 */
public class LiveSessionStreamingActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralHelper helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_live_session_streaming);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("agendaTrack"));

        // Local instance; every value read from the agenda is used before the close further down,
        // since objects from a closed Realm cannot be read.
        Realm realm = Realm.getDefaultInstance();
        Agenda agenda = realm.where(Agenda.class).equalTo("id", getIntent().getStringExtra("agenda_id")).findFirst();
        // Missing extras become empty strings, so the equals calls on these values below cannot
        // throw.
        String sessionType = getIntent().getStringExtra("sessionType") == null ? "" : getIntent().getStringExtra("sessionType");
        String videoType = getIntent().getStringExtra("videoType") == null ? "" : getIntent().getStringExtra("videoType");
        String start = getIntent().getStringExtra("agendaStartMilli");
        String end = getIntent().getStringExtra("agendaEndMilli");
        // Intent values win; the stored session only fills the start and end times that are null.
        if (agenda != null) {
            start = start == null ? agenda.getStartTimeMilli() : start;
            end = end == null ? agenda.getEndTimeMilli() : end;
            String timeZone = getIntent().getStringExtra("timeZoneToSendInInfoScreen");
            ((TextView) findViewById(R.id.tvSessionName)).setText(agenda.getName());
            // The time line is shown only when both ends are known: the start with the helper's
            // date-time format, the end with its time format, joined by " - ".
            if (start != null && end != null) {
                ((TextView) findViewById(R.id.tvSessionTime)).setText(helper.formatDateTime(start, timeZone) + " - " + helper.formatTime(end, timeZone));
            }
        }

        // The match is exact and case-sensitive, so e.g. "YouTube" falls through to the VideoView
        // branch.
        if (videoType.equals("youtube") || videoType.equals("vimeo")) {
            WebView webView = findViewById(R.id.wvStream);
            webView.setVisibility(View.VISIBLE);
            // Only one player is shown; in this branch the VideoView is hidden and never set up.
            findViewById(R.id.videoView).setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            String link = getIntent().getStringExtra("videoId");
            // With a stored session, its links replace videoId: the live link for JOIN, the
            // recording link for any other session type.
            if (agenda != null) {
                link = sessionType.equals("JOIN") ? agenda.getStream_link() : agenda.getStream_recording_link();
            }
            webView.loadUrl(link);
        } else {
            // Null times are passed as "0", so the controller and the seek always receive numeric
            // strings.
            playVideo(getIntent().getStringExtra("videoId"), start == null ? "0" : start, end == null ? "0" : end, sessionType);
        }
        realm.close();
        // Runs after the close and uses only the id from the intent, not the agenda object.
        showLiveChat(helper, getIntent().getStringExtra("agenda_id"));
    }

    /** The session's live chat (agenda_live_chat_list), newest first, below the player. */
    private void showLiveChat(GeneralHelper helper, String agendaId) {
        // Built in code and added to the frame, so the layout only reserves the place.
        RecyclerView chat = new RecyclerView(this);
        chat.setLayoutManager(new LinearLayoutManager(this));
        ((FrameLayout) findViewById(R.id.frmSessionLiveChat)).addView(chat);
        BodyParameterClass body = new BodyParameterClass(helper);
        body.agenda_id = agendaId;
        // Only page "0" is requested; no further page is loaded here.
        body.currentPage = "0";
        EventActionRepository.getInstance(this).reloadEventData(this, "agenda_live_chat_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // A failed or empty answer leaves the chat area blank, and onError does nothing
                // either.
                if (response != null && response.getStatus() == 200 && response.getData() != null && response.getData().getPaginatedList() != null) {
                    chat.setAdapter(new LiveChatAdapter(LiveSessionStreamingActivity.this, LiveSessionStreamingActivity.this,
                            response.getData().getPaginatedList(), "LiveSessionStreamingActivity"));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void playVideo(String videoUrl, final String start, String end, final String sessionType) {
        final VideoView videoView = findViewById(R.id.videoView);
        FullScreenMediaController mediaController = new FullScreenMediaController(this, videoUrl, start, end, sessionType, "");
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mp -> {
            // Recordings, meaning any session type other than JOIN, start from the beginning.
            if (sessionType.equals("JOIN")) {
                // The position is now minus the start in ms, clamped to 0..Integer.MAX_VALUE to
                // fit seekTo's int: a start 10 minutes ago seeks to 600000 ms, and a start in the
                // future seeks to 0.
                videoView.seekTo((int) Math.min(Integer.MAX_VALUE, Math.max(0, System.currentTimeMillis() - Long.parseLong(start))));
            }
            videoView.start();
        });
    }
}
