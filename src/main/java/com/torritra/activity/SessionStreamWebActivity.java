/*
 * Shows a session's stream page below a toolbar whose back arrow closes the screen. The toolbar
 * text and the page address both come from the starting intent, and the address is loaded once in
 * onCreate with scripts enabled and followed links kept inside the same WebView.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.thinkbig2021.R;

/**
 * A session's stream or recording that plays in its web page ("link", e.g. a Vimeo video), under
 * the "title" in the toolbar; the page's links open in this screen too.
 */
public class SessionStreamWebActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-applied context is installed before onCreate, so every string and layout this
        // screen loads resolves through it.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GeneralHelper(this).setupActivity(this, this);
        setContentView(R.layout.activity_session_stream_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.wvSessionStream);
        // JavaScript is off by default in a WebView, and pages whose player is built with script
        // need it on to play.
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient a followed link would be handed to another app; the default
        // client keeps loading inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
