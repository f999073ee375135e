/*
 * Shows the profile of a speaker, sponsor or exhibitor chosen by the "type" extra. Each branch
 * copies an id, a name, a description text and a file list from its model into locals. Only
 * sponsors and exhibitors also supply an assign id and show the meet and chat buttons, which open
 * PeopleYouShouldKnowActivity with that id. The file list goes to FileListAdapter together with
 * the id, type and name. When a speaker comes from Realm instead of the intent, the Realm instance
 * stays open in a field until onDestroy.
 */
package com.torritra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.FileListAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.statecall.offline.Exhibitor;
import com.torritra.models.statecall.offline.FilesArray;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.models.statecall.offline.Sponsor;
import com.torritra.thinkbig2021.R;

import java.util.List;

import io.realm.Realm;

/**
 * The profile of a speaker, sponsor or exhibitor (extra "type": speaker, sponsor or exhibitor,
 * with the item under that name; or "19" with the id of a stored speaker), with its files; a
 * sponsor's or exhibitor's people can be chosen to meet or chat with.
 */
public class SpeakerProfileActivity extends AppCompatActivity {

    /**
     * Opened only when the speaker is looked up by id. The Speaker found is a managed object whose
     * file list the adapter reads after onCreate, so the instance is closed in onDestroy rather
     * than right away.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GeneralHelper(this).setupActivity(this, this);
        setContentView(R.layout.activity_speaker_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing type becomes "", which falls into the speaker branch.
        String type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        // The locals start empty, so the views get "" when no speaker is found.
        String id = "", name = "", about = "", assignId = "";
        List<FilesArray> files = null;
        if (type.equals("sponsor")) {
            Sponsor sponsor = getIntent().getParcelableExtra("sponsor");
            id = sponsor.getId();
            name = sponsor.getName();
            // A sponsor's about line is its sponsor title, an exhibitor's is its category, and a
            // speaker's is its short description.
            about = sponsor.getSponsorTitle();
            assignId = sponsor.getAssign_id();
            files = sponsor.getFiles();
        } else if (type.equals("exhibitor")) {
            Exhibitor exhibitor = getIntent().getParcelableExtra("exhibitor");
            id = exhibitor.getId();
            name = exhibitor.getName();
            about = exhibitor.getCategory();
            assignId = exhibitor.getAssign_id();
            files = exhibitor.getFiles();
        } else {
            // A speaker sent in the intent is used as it is; only without one is the "id" extra
            // looked up in Realm.
            Speaker speaker = getIntent().getParcelableExtra("speaker");
            if (speaker == null) {
                realm = Realm.getDefaultInstance();
                speaker = realm.where(Speaker.class).equalTo("id", getIntent().getStringExtra("id")).findFirst();
            }
            // If neither source yields a speaker, name and about stay "" and files stays null for
            // the adapter.
            if (speaker != null) {
                id = speaker.getId();
                name = speaker.getName();
                about = speaker.getShortDescription();
                files = speaker.getFiles();
            }
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(name);
        ((TextView) findViewById(R.id.tvProfileName)).setText(name);
        ((TextView) findViewById(R.id.tvProfileAbout)).setText(about);

        // A sponsor's or exhibitor's people: whom to meet or chat with.
        if (type.equals("sponsor") || type.equals("exhibitor")) {
            findViewById(R.id.linProfileActions).setVisibility(View.VISIBLE);
            findViewById(R.id.btnProfileMeet).setOnClickListener(new PeopleClickListener(type, assignId, "Meet"));
            findViewById(R.id.btnProfileChat).setOnClickListener(new PeopleClickListener(type, assignId, "Chat"));
        }

        RecyclerView filesView = findViewById(R.id.recyclerProfileFiles);
        filesView.setLayoutManager(new LinearLayoutManager(this));
        // The raw "cameFrom" extra is passed on and may be null.
        filesView.setAdapter(new FileListAdapter(this, this, id, getIntent().getStringExtra("cameFrom"), type, name, files));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /** Opens the people of the sponsor or exhibitor to meet or chat with (listFor "Meet" or "Chat"). */
    private class PeopleClickListener implements View.OnClickListener {
        /**
         * Set at construction, so each button keeps this profile's type and assign id; the meet
         * and chat listeners differ only in listFor.
         */
        private final String type, assignId, listFor;

        PeopleClickListener(String type, String assignId, String listFor) {
            this.type = type;
            this.assignId = assignId;
            this.listFor = listFor;
        }

        @Override
        public void onClick(View view) {
            startActivity(new Intent(SpeakerProfileActivity.this, PeopleYouShouldKnowActivity.class)
                    .putExtra("camefrom", type).putExtra("assign_id", assignId).putExtra("listFor", listFor));
        }
    }
}
