package com.torritra.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.thinkbig2021.R;

/**
 * The launcher.
 */
public class PreviewAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_app);
    }
}
