/*
 * Plays a video full screen from a URL passed in the launching intent, with a
 * FullScreenMediaController attached. onCreate stores the extras in fields, shows the spinner and
 * then calls playVideo, which reads those fields, so the extras must be stored first. When the
 * session type is "JOIN" (any case), playback starts at the time elapsed since the agenda start
 * and a live badge shows. In that case the player is hidden instead when the video's duration does
 * not exceed the elapsed time. Other types play from the start with the badge hidden.
 */
package com.torritra.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.FullScreenMediaController;
import com.torritra.thinkbig2021.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SessionStreamVideoFullScreenActivity extends AppCompatActivity {

    /**
     * Both stay empty unless the intent carries them; an empty session type behaves like any type
     * other than "JOIN".
     */
    private String videoUrl = "", sessionType = "";

    private ProgressBar progressBar;
    private VideoView videoView;
    private TextView sessionLiveText;

    /**
     * Epoch milliseconds as decimal strings; playVideo parses them with Long.parseLong, so a
     * present but non-numeric extra throws NumberFormatException there, while a missing extra
     * keeps "0".
     */
    private String agendaStartMilli = "0", agendaEndMilli = "0";

    private void playVideo(String videoUrl) {
        final FullScreenMediaController mediaController = new FullScreenMediaController(this, videoUrl, agendaStartMilli, agendaEndMilli, sessionType);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        videoView.setVideoURI(Uri.parse(videoUrl));

        // A separate MediaPlayer is built only to read the duration in milliseconds and is
        // released at once; when create returns null the duration becomes -1.
        MediaPlayer mp = MediaPlayer.create(this, Uri.parse(videoUrl));
        final int duration = mp != null ? mp.getDuration() : -1;
        if (mp != null) {
            mp.release();
        }

        System.out.println("Something with video duration - " + duration);

        // The end value is parsed but only the start value feeds the seek offset and the
        // ended-session check.
        final long miliStart = Long.parseLong(agendaStartMilli);
        final long miliEnd = Long.parseLong(agendaEndMilli);

        final long currentTime = System.currentTimeMillis();

        GeneralHelper generalHelper = new GeneralHelper(this);
        final String currentTimeWithTimezone = generalHelper.formatDateTime(String.valueOf(miliStart), TimeZone.getDefault().getID());

        System.out.println("Something with duration agenda - " + agendaStartMilli);
        System.out.println("Something with duration currentTimeWithTimezone - " + currentTimeWithTimezone);

        // The formatted start time is parsed back only for logging, but diff is assigned after the
        // parse succeeds, so a ParseException leaves diff at 0 and a JOIN session then plays from
        // the start.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy kk:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        long diff = 0;

        try {
            Date oldDate = formatter.parse(currentTimeWithTimezone);
            final long currentTimeWithTimeZoneLong = oldDate.getTime();
            System.out.println("Something with duration currentTimeWithTimeZoneLong - " + currentTimeWithTimeZoneLong);

            // Time already elapsed since the session started
            diff = currentTime - miliStart;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Copied to an effectively final local so the prepared-listener lambda can capture it.
        // Example: start 1,000,000 and now 1,300,000 give 300,000, so a JOIN session seeks five
        // minutes in; the int cast keeps offsets exact only up to Integer.MAX_VALUE ms, about 24.8
        // days.
        final long finalDiff = diff;

        //Listener to the VideoView/ set on Prepared Listener to the VideoView
        videoView.setOnPreparedListener(mp1 -> {
            // Hide the third control in the controller's first row
            LinearLayout group = (LinearLayout) mediaController.getChildAt(0);
            // Requires the controller's first child and that child's first child to be
            // LinearLayouts, the inner one holding at least three children; another structure
            // throws ClassCastException or NullPointerException here. INVISIBLE keeps the
            // control's space, so the row does not shift.
            View v1 = ((LinearLayout) group.getChildAt(0)).getChildAt(2);
            v1.setVisibility(View.INVISIBLE);
            if (sessionType.equalsIgnoreCase("JOIN")) {
                sessionLiveText.setVisibility(View.VISIBLE);
                videoView.seekTo((int) finalDiff);
            } else {
                sessionLiveText.setVisibility(View.GONE);
            }
            videoView.start();
            // Hides the spinner that onCreate showed, once playback can start.
            progressBar.setVisibility(View.GONE);
        });

        // Runs right after the listener is registered, before preparation completes. Example:
        // duration 240,000 and diff 300,000 mean the recording ended before now, so player and
        // spinner are hidden; a failed create gives -1, which is never above a diff of 0 or more,
        // so the player is hidden then too.
        if (sessionType.equalsIgnoreCase("JOIN")) {
            // The live session is already over
            if (duration <= diff) {
                videoView.stopPlayback();
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            }
        } else {
            sessionLiveText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Called only for configuration changes the manifest declares this activity handles; other
     * changes recreate the activity and rerun onCreate, and here the status bar is set back to
     * black.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar; the inner check is needed because
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(getResources().getColor(R.color.black));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // FLAG_FULLSCREEN hides the status bar on top of the layout flags set above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // From API 28, lets the window extend into a display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        //set the content view
        setContentView(R.layout.fullscreen_videoview);

        videoView = findViewById(R.id.videoView);
        sessionLiveText = findViewById(R.id.tvSessionLive);

        // The badge background in the layout must be a shape drawable, or this cast throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) sessionLiveText.getBackground();
        drawable.setColor(Color.RED);

        progressBar = findViewById(R.id.progressBarVimeo);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);

        // Each extra replaces its field's default only when its key is present.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("videoUrl")) {
            videoUrl = getIntent().getStringExtra("videoUrl");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("agendaStartMilli")) {
            agendaStartMilli = getIntent().getStringExtra("agendaStartMilli");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("agendaEndMilli")) {
            agendaEndMilli = getIntent().getStringExtra("agendaEndMilli");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sessionType")) {
            sessionType = getIntent().getStringExtra("sessionType");
        }

        // Shown before playVideo; it is hidden later by the prepared listener or by the
        // ended-session branch.
        progressBar.setVisibility(View.VISIBLE);
        playVideo(videoUrl);
    }
}
