package com.torritra.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A session's player screen, opened from the agenda's rows. Written in its plainest form for the
 * agenda issue; the sessions issue (watching and joining) gives it its screen.
 */
public class SessionStreamWebActivity extends AppCompatActivity {
}
