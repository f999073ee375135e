/*
 * Shows one person's profile from the launching screen's extras, then fills in the about text and
 * the stored note from the user_profile call. The chat, meeting, note and business card buttons
 * each check the login flag first and send a logged-out user to LoginActivity instead. Chat,
 * meeting and business card are hidden when the profile is the user's own. The static
 * noteUpdateCallback is set in onCreate and cleared in onDestroy, so the note dialog can refresh
 * the shown note while this screen lives.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.callback.FourFieldCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * A person's profile, from the extras the lists send (name, designation, organisation,
 * profileImg, targetId, position) and the server's user_profile (about, the note kept on them).
 * From here one chats, asks for a meeting, takes a note or asks for the business card.
 */
public class AttendeeProfileActivity extends AppCompatActivity {

    /** Told by the note dialog when a note changes (position, target, note type, note). */
    public static FourFieldCallback noteUpdateCallback;

    private GeneralHelper helper;
    private TextView noteText;
    /**
     * Each defaults to an empty string, so the views and comparisons below still work when an
     * extra is missing or there are no extras at all.
     */
    private String targetId = "", name = "", designation = "", organisation = "", profileImg = "";
    /**
     * Stays -1 when the launcher sends no position; it is passed on unchanged to the note dialog
     * and to the chat and meeting screens.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_attendee_profile);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetId = extras.getString("targetId", "");
            name = extras.getString("name", "");
            designation = extras.getString("designation", "");
            organisation = extras.getString("organisation", "");
            profileImg = extras.getString("profileImg", "");
            position = extras.getInt("position", -1);
        }
        // Runs after setContentView, because it looks up the toolbar views in this layout.
        setupToolbar(this, name);
        ((TextView) findViewById(R.id.tvName)).setText(name);
        ((TextView) findViewById(R.id.tvDesignation)).setText(designation);
        ((TextView) findViewById(R.id.tvOrganisation)).setText(organisation);
        noteText = findViewById(R.id.tvNote);
        // Without a picture URL the image view keeps what the layout gives it.
        if (!profileImg.isEmpty()) {
            Glide.with(this).load(profileImg).into((ImageView) findViewById(R.id.ivProfile));
        }
        // The id comparison ignores case; on your own profile the actions aimed at another person
        // are hidden, while Take note stays visible.
        boolean own = targetId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID));
        findViewById(R.id.btnChat).setVisibility(own ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnMeet).setVisibility(own ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnBusinessCard).setVisibility(own ? View.GONE : View.VISIBLE);
        // Both screens get the same person extras; only the cameFrom value tells them which screen
        // launched them.
        findViewById(R.id.btnChat).setOnClickListener(v -> openWith(SingleUserChatActivity.class, "profile"));
        findViewById(R.id.btnMeet).setOnClickListener(v -> openWith(SetMeetingActivity.class, "setMeeting"));
        findViewById(R.id.btnBusinessCard).setOnClickListener(v -> {
            if (loggedIn()) {
                helper.showBusinessCard(this, this, targetId);
            }
        });
        findViewById(R.id.btnTakeNote).setOnClickListener(v -> {
            if (loggedIn()) {
                BodyParameterClass bpc = new BodyParameterClass(helper);
                bpc.target = targetId;
                // The note is tagged as an attendee note for this target, and the dialog gets the
                // list position so it can report which row changed.
                bpc.note_type = "ATTENDEE";
                helper.showTakeNoteDialog(this, this, bpc, position, name);
            }
        });
        // Notes for other targets are ignored, since the callback is static and any note dialog
        // may call it; a null note clears the text.
        noteUpdateCallback = (pos, target, type, note) -> {
            if (targetId.equals(target)) {
                noteText.setText(note == null ? "" : note);
            }
        };
        // Called last, once noteText is bound, since the response writes into it.
        loadProfile();
    }

    /** The toolbar in the theme colour, with a back arrow and the title. */
    static void setupToolbar(AppCompatActivity activity, String title) {
        // Package-private and static so other activities in this package can reuse it; THEME_COLOR
        // must be empty, which keeps the layout's colour, or a string Color.parseColor accepts,
        // such as #RRGGBB.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
        activity.setSupportActionBar(toolbar);
        String color = new GeneralHelper(activity).getPreference(Utility.THEME_COLOR);
        if (!color.isEmpty()) {
            toolbar.setBackgroundColor(Color.parseColor(color));
        }
        // Not null here because setSupportActionBar was just called; the built-in title is hidden
        // so that only toolbar_title shows the name.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow just finishes, returning to whatever screen launched this one.
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }

    /**
     * True when the stored login flag is set; otherwise opens LoginActivity, tagged with this
     * screen as camefrom, and returns false so the caller does nothing.
     */
    private boolean loggedIn() {
        if (!helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("camefrom", "AttendeeProfileActivity"));
            return false;
        }
        return true;
    }

    private void openWith(Class<? extends Activity> screen, String cameFrom) {
        if (loggedIn()) {
            startActivity(new Intent(this, screen).putExtra("cameFrom", cameFrom).putExtra("name", name)
                    .putExtra("designation", designation).putExtra("organisation", organisation)
                    .putExtra("targetId", targetId).putExtra("position", position));
        }
    }

    private void loadProfile() {
        BodyParameterClass bpc = new BodyParameterClass(helper);
        bpc.target = targetId;
        // Asks for the profile of targetId; the callback runs later and only updates views.
        EventActionRepository.getInstance(this).reloadEventData(this, "user_profile", bpc, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse mainResponse) {
                // Only a 200 with data fills the about and note views; a null response is dropped
                // silently.
                if (mainResponse != null && mainResponse.getStatus() == 200 && mainResponse.getData() != null) {
                    ((TextView) findViewById(R.id.tvAbout)).setText(mainResponse.getData().getInfo());
                    ((com.torritra.helper.ExpandableTextView) findViewById(R.id.tvAbout)).applyEllipsis();
                    noteText.setText(mainResponse.getData().getNote());
                } else if (mainResponse != null) {
                    // Any other status goes to the shared error handler, with the status and
                    // message turned into strings.
                    helper.handleApiError(AttendeeProfileActivity.this, AttendeeProfileActivity.this, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Network errors are only logged; the screen keeps the extras it already shows.
                helper.printLog("user_profile", errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops the note dialog from calling into a destroyed screen and
        // lets that screen be garbage collected.
        noteUpdateCallback = null;
    }
}
