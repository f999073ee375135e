/*
 * Displays one agenda session, read from the intent or else from Realm, and closes at once if
 * neither gives one. onCreate fills the text views, then showSpeakers joins SpeakerAgendaModel
 * rows to Speaker rows for the current event and organiser, then reads the user's AGENDA note.
 * noteUpdateCallback lets the note dialog change the note line while the screen is open.
 * speakerRealm stays open until onDestroy, because the speaker click listeners hold Speaker
 * objects read from it.
 */
package com.torritra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torritra.callback.FourFieldCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.models.statecall.offline.SpeakerAgendaModel;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * A session's details: the Agenda it is given ("agendaData"), or else the stored one whose id is
 * "agenda_id_small"; its time in "timeZoneToSendInInfoScreen", its place, track, speakers (each
 * opens SpeakerProfileActivity) and the user's note on it, which the note dialog updates through
 * the static noteUpdateCallback; a button asks a question in the session (AskQuestionActivity).
 */
public class ScheduleInfoActivity extends AppCompatActivity {

    /**
     * Set in onCreate; of the four values a caller passes, only notedId is compared with this
     * agenda's id, and a match shows the given text.
     */
    public static FourFieldCallback noteUpdateCallback;

    private GeneralHelper helper;
    private Agenda agenda;
    private TextView tvInfoNote;
    private Realm speakerRealm;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_schedule_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The intent's copy is used first; a Realm lookup by "agenda_id_small" is the fallback.
        agenda = (Agenda) getIntent().getSerializableExtra("agendaData");
        if (agenda == null) {
            agenda = Realm.getDefaultInstance().where(Agenda.class).equalTo("id", getIntent().getStringExtra("agenda_id_small")).findFirst();
        }
        // Without an agenda the screen closes, and the return keeps the view code below from
        // reading a null agenda.
        if (agenda == null) {
            finish();
            return;
        }
        String timeZone = getIntent().getStringExtra("timeZoneToSendInInfoScreen");
        ((TextView) findViewById(R.id.toolbar_title)).setText(agenda.getTrackName());
        ((TextView) findViewById(R.id.tvInfoName)).setText(agenda.getName() == null ? "" : Html.fromHtml(agenda.getName().trim()));
        // Shows the start date and time, plus " - " and the end time when an end exists, for
        // example "start date and time - end time". A missing start leaves the line empty even if
        // an end is set.
        String time = "";
        if (agenda.getStartTimeMilli() != null) {
            time = helper.formatDateTime(agenda.getStartTimeMilli(), timeZone);
            if (agenda.getEndTimeMilli() != null) {
                time += " - " + helper.formatTime(agenda.getEndTimeMilli(), timeZone);
            }
        }
        ((TextView) findViewById(R.id.tvInfoTime)).setText(time);
        ((TextView) findViewById(R.id.tvInfoLocation)).setText(agenda.getLocation());
        ((TextView) findViewById(R.id.tvInfoTrack)).setText(agenda.getTrackName());
        ((TextView) findViewById(R.id.tvInfoDescription)).setText(agenda.getDescription());
        showSpeakers(timeZone);
        findViewById(R.id.btnAskQuestion).setOnClickListener(v -> startActivity(new Intent(this, AskQuestionActivity.class)
                .putExtra("name", agenda.getName()).putExtra("id", agenda.get_id()).putExtra("agenda_id_small", agenda.getId())
                .putExtra("agenda_id", agenda.get_id()).putExtra("agenda", agenda)));

        tvInfoNote = findViewById(R.id.tvInfoNote);
        Realm noteRealm = Realm.getDefaultInstance();
        // The note is matched by noteType "AGENDA" and by notedId equal to the agenda's short id,
        // which is the same id the callback compares.
        NotesList note = noteRealm.where(NotesList.class).equalTo("noteType", "AGENDA").equalTo("notedId", agenda.getId()).findFirst();
        showNote(note == null ? "" : note.getNote());
        // Closed only after showNote has read the note's text, since the note object belongs to
        // this instance.
        noteRealm.close();
        noteUpdateCallback = new FourFieldCallback() {
            @Override
            public void onFourFieldResult(int position, String notedId, String noteType, String text) {
                if (agenda.getId() != null && agenda.getId().equals(notedId)) {
                    showNote(text);
                }
            }
        };
    }

    private void showNote(String note) {
        // A null or empty note hides the line; the text is still set through the your_note format.
        tvInfoNote.setVisibility(note == null || note.isEmpty() ? View.GONE : View.VISIBLE);
        tvInfoNote.setText(getString(R.string.your_note, note));
    }

    /** The session's speakers (SpeakerAgendaModel links of this event and organiser), by name. */
    private void showSpeakers(String timeZone) {
        LinearLayout speakerLayout = findViewById(R.id.linearInfoSpeakers);
        Realm realm = Realm.getDefaultInstance();
        speakerRealm = realm;
        RealmQuery<SpeakerAgendaModel> links = realm.where(SpeakerAgendaModel.class);
        links.equalTo("agenda_id", agenda.getId());
        links.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
        links.equalTo("organizer_id", helper.getPreference(Utility.ORGANISER_ID));
        // Counts only speakers that are found, so index is a name's place among the shown names. A
        // link with no matching Speaker is skipped and uses no number.
        int position = 0;
        for (SpeakerAgendaModel link : links.findAll()) {
            RealmQuery<Speaker> query = realm.where(Speaker.class);
            query.equalTo("assign_id", link.getSpeaker_assign_id());
            query.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
            query.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
            final Speaker speaker = query.findFirst();
            if (speaker == null) {
                continue;
            }
            // Captured per row so each click listener sends its own position.
            final int index = position++;
            TextView name = new TextView(this);
            name.setPadding(0, helper.dpToPx(this, 8), 0, helper.dpToPx(this, 8));
            name.setTextColor(getResources().getColor(R.color.textPrimary));
            name.setText(speaker.getName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScheduleInfoActivity.this, SpeakerProfileActivity.class);
                    intent.putExtra("cameFrom", "ScheduleInfoActivity");
                    intent.putExtra("speaker", speaker);
                    intent.putExtra("position", index);
                    intent.putExtra("type", "speaker");
                    intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                    startActivity(intent);
                }
            });
            speakerLayout.addView(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static callback is cleared only when onCreate got past the agenda check; a screen
        // that closed early leaves the field as it was.
        if (agenda != null) {
            noteUpdateCallback = null;
        }
        if (speakerRealm != null) {
            speakerRealm.close();
            speakerRealm = null;
        }
    }
}
