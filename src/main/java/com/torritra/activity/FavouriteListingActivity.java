/*
 * Shows the bookmarked sessions held in the locally stored event state and keeps that list current
 * while the screen is open. onCreate builds the adapter over the agendas list, publishes the
 * static callback and calls showFavourites, which refills that same list from Realm and redraws
 * it. The row actions' listener and the static callback both lead back to showFavourites. The
 * callback and the Realm instance live from onCreate to onDestroy, which clears the one and closes
 * the other.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.ScheduleListAdapter;
import com.torritra.callback.QuintResultCallback;
import com.torritra.fragment.ScheduleActionListener;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import us.zoom.sdk.ZoomSDK;

/**
 * The bookmarked sessions (isFav "YES") of the stored event state, with the agenda's row actions.
 * A bookmark changed anywhere reaches it through the static quintResultCallback, and a session no
 * longer bookmarked leaves the list.
 */
public class FavouriteListingActivity extends AppCompatActivity {

    /**
     * Set in onCreate and set back to null in onDestroy, so it is non-null only while a screen
     * exists; its arguments are ignored, and every call reloads the whole list.
     */
    public static QuintResultCallback quintResultCallback;

    /**
     * showFavourites clears and refills this one instance rather than assigning a new list, then
     * notifies the adapter that was given it.
     */
    private final List<Agenda> agendas = new ArrayList<>();
    private ScheduleListAdapter adapter;
    private TextView tvNoData;
    /**
     * Opened in onCreate and closed in onDestroy; showFavourites queries through it, so it must
     * not run outside that span.
     */
    private Realm realm;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before it is attached, so every resource read by this screen
        // resolves in the locale LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralHelper helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_favourite_listing);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.favourites);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opened before the adapter and the callback exist, because both can call showFavourites,
        // which reads through it.
        realm = Realm.getDefaultInstance();
        tvNoData = findViewById(R.id.tvNoData);
        RecyclerView rvFavourites = findViewById(R.id.rvFavourites);
        rvFavourites.setLayoutManager(new LinearLayoutManager(this));
        // The row listener is handed showFavourites, so an action taken on a row reloads this
        // list; times are shown in the stored user timezone.
        adapter = new ScheduleListAdapter(this, this, agendas, new ScheduleActionListener(this::showFavourites),
                ZoomSDK.getInstance(), helper.getPreference(Utility.USER_TIMEZONE));
        rvFavourites.setAdapter(adapter);
        quintResultCallback = new QuintResultCallback() {
            @Override
            public void onQuintResult(String userType, String action, int position, String id, String value) {
                showFavourites();
            }
        };
        // First fill, once the views, Realm and the adapter are all ready.
        showFavourites();
    }

    /** Lists the sessions of the stored event state that are bookmarked. */
    void showFavourites() {
        // Cleared first so a reload never duplicates rows; if no state is stored, the list stays
        // empty.
        agendas.clear();
        // Only the first stored StateCallResponse is read.
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null && state.getData() != null && state.getData().getAgenda() != null) {
            for (Agenda agenda : state.getData().getAgenda()) {
                // The constant is on the left, so a null isFav is skipped without throwing; the
                // match ignores case, so "Yes" is kept and null or "NO" are dropped.
                if ("YES".equalsIgnoreCase(agenda.getIsFav())) {
                    agendas.add(agenda);
                }
            }
        }
        // The empty message shows exactly when no bookmarked session was found, including when no
        // state or agenda is stored.
        tvNoData.setVisibility(agendas.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field no longer points at this finished screen once it is destroyed.
        quintResultCallback = null;
        realm.close();
    }
}
