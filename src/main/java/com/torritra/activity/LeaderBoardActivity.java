/*
 * Shows a contest's ranking in a plain list, fetched once when the screen is created. The toolbar
 * title comes from the intent, and the contest id is posted with the quizLeaderboard action. Each
 * row of a 200 answer becomes one string appended to the list behind the ArrayAdapter. Any other
 * answer shows the server's message, and a failed call shows the network error, both as a
 * snackbar.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

import java.util.ArrayList;

/**
 * The ranking of a contest (extra "contestId"), as the server counts right answers
 * (quizLeaderboard): one row per participant, "rank. name  score".
 */
public class LeaderBoardActivity extends AppCompatActivity {
    private GeneralHelper helper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_leaderboard);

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

        // Final so the callback can append to it; the ArrayAdapter reads this same list, which is
        // why it is notified after appending.
        final ArrayList<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lvLeaderboard)).setAdapter(adapter);

        BodyParameterClass body = new BodyParameterClass(helper);
        body.contestId = getIntent().getStringExtra("contestId");
        EventActionRepository.getInstance(this).loadEventData(this, "quizLeaderboard", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // Status is null-checked before it is compared with 200; a missing data object or
                // list counts as a failure and shows the server message.
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null
                        && response.getData().getList() != null) {
                    for (List row : response.getData().getList())
                        rows.add(row.getRank() + ". " + row.getName() + "  " + row.getScore());
                    adapter.notifyDataSetChanged();
                } else
                    helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
            }

            @Override
            public void onError(String message) {
                helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), getString(R.string.internet_err));
            }
        });
    }
}
