/*
 * Shows a contest document given by the url extra, with the title extra in the toolbar. When
 * typeOfDoc is 1 the url is loaded as an image with Glide; any other value, or no extra at all
 * (read as -1), reveals the WebView and loads the url as a page. Only the view for the chosen kind
 * is made visible.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.thinkbig2021.R;

/**
 * A contest's document (extra "url"): an image when "typeOfDoc" is 1, else the page at the url.
 */
public class ContestDocumentActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved app locale to this screen's context before its views are built.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GeneralHelper(this).setupActivity(this, this);
        setContentView(R.layout.activity_contest_document);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");
        if (getIntent().getIntExtra("typeOfDoc", -1) == 1) {
            ImageView image = findViewById(R.id.ivDocument);
            image.setVisibility(View.VISIBLE);
            // Glide loads the image in the background and puts it into the view once it arrives.
            Glide.with(this).load(url).into(image);
        } else {
            WebView page = findViewById(R.id.wvDocument);
            page.setVisibility(View.VISIBLE);
            page.loadUrl(url);
        }
    }
}
