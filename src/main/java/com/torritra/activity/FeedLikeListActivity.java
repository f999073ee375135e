/*
 * Shows who liked one feed item, fetched from the server each time the screen is created. onCreate
 * reads the item id from the intent and posts it with the feed_like_list action. A 200 answer
 * hands its list to showLikes, which builds one plain text row per person inside linearLikes. Any
 * other status goes to the helper's API error handling, and a failed call shows the network error
 * as a snackbar.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.List;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * The people who liked a feed item ("feedId"; a session is one too): the server's like list
 * (feed_like_list), each by name, designation and organisation.
 */
public class FeedLikeListActivity extends AppCompatActivity {

    private GeneralHelper helper;
    /**
     * Holds the rows; showLikes empties it first, so a later answer replaces the rows instead of
     * appending to them.
     */
    private LinearLayout linearLikes;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_feed_like_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.liked_by);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLikes = findViewById(R.id.linearLikes);

        BodyParameterClass body = new BodyParameterClass(helper);
        // Taken from the intent extra; if the extra is absent, the field is set to null.
        body.feedId = getIntent().getStringExtra("feedId");
        EventActionRepository.getInstance(this).reloadEventData(this, "feed_like_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != 200) {
                    helper.handleApiError(FeedLikeListActivity.this, FeedLikeListActivity.this, response.getStatus() + "", response.getMessage() + "");
                } else if (response.getData() != null && response.getData().getList() != null) {
                    showLikes(response.getData().getList());
                }
            }

            @Override
            public void onError(String message) {
                helper.showSnackbar(linearLikes, getString(R.string.internet_err));
            }
        });
    }

    private void showLikes(java.util.List<List> people) {
        linearLikes.removeAllViews();
        for (List person : people) {
            TextView row = new TextView(this);
            // 8 dp above and below each row, converted to pixels for this device's density.
            row.setPadding(0, helper.dpToPx(this, 8), 0, helper.dpToPx(this, 8));
            row.setTextColor(getResources().getColor(R.color.textPrimary));
            // trim drops the joining space when one name part is empty, e.g. first name "A" and
            // last name "" give "A".
            String text = (person.getFirstName() + " " + person.getLastName()).trim();
            // Designation and organisation each get their own line and are skipped when null or
            // empty, e.g. designation "CTO" with no organisation gives "A B\nCTO".
            for (String part : new String[]{person.getDesignation(), person.getOrganisationName()}) {
                if (part != null && !part.isEmpty()) {
                    text += "\n" + part;
                }
            }
            row.setText(text);
            linearLikes.addView(row);
        }
    }
}
