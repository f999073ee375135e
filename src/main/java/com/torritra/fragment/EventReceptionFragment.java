/*
 * Builds the reception screen from two sources. Sessions are read at once from the first stored
 * StateCallResponse in Realm, and highlights are fetched from event_highlights through
 * StateCallManager. showSessions splits the stored agenda into streamed sessions and sessions
 * whose end time has not passed. It runs before the adapters are built, so each section title can
 * be hidden when its list is empty. loadHighlights fills the grid later and shows its title only
 * when items arrive, and the Realm opened in showSessions stays open until onDestroyView.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.AgendaAdapter;
import com.torritra.adapter.EventHighlightAdapter;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.models.statecall.offline.ListCustomSection;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import us.zoom.sdk.ZoomSDK;

/**
 * The reception (side menu section 2): the event's highlights, its sections with their counts (the
 * server's event_highlights), then, from the stored event state in its order, the streamed sessions
 * ("LiveSession", each with its join or watch button) and the sessions not streamed that have not
 * ended yet ("FeaturedSession", a horizontal strip).
 */
public class EventReceptionFragment extends Fragment {

    /**
     * Streamed sessions, those with is_stream "1", in stored order.
     */
    private final List<Agenda> liveSessions = new ArrayList<>();
    /**
     * Sessions not streamed whose end time is now or later. Sessions without an end time are left
     * out.
     */
    private final List<Agenda> featuredSessions = new ArrayList<>();
    private final List<ListCustomSection> highlights = new ArrayList<>();
    private EventHighlightAdapter highlightAdapter;
    private GeneralHelper helper;
    private Realm realm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_reception, container, false);
        helper = new GeneralHelper(getActivity());
        // The same stored time zone preference is passed to both session adapters.
        String timeZone = helper.getPreference(Utility.USER_TIMEZONE);
        // Filled before the adapters exist, so the title visibility below sees the final counts.
        // These lists are not refreshed while the view lives.
        showSessions();

        RecyclerView rvLive = view.findViewById(R.id.rvLiveSessions);
        rvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLive.setAdapter(new AgendaAdapter(getActivity(), "EventReceptionFragment", view, getActivity(), liveSessions,
                "LiveSession", timeZone, ZoomSDK.getInstance()));
        RecyclerView rvFeatured = view.findViewById(R.id.rvFeaturedSessions);
        rvFeatured.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFeatured.setAdapter(new AgendaAdapter(getActivity(), "EventReceptionFragment", view, getActivity(), featuredSessions,
                "FeaturedSession", timeZone, ZoomSDK.getInstance()));
        view.findViewById(R.id.tvLiveTitle).setVisibility(liveSessions.isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tvFeaturedTitle).setVisibility(featuredSessions.isEmpty() ? View.GONE : View.VISIBLE);

        RecyclerView rvHighlights = view.findViewById(R.id.rvEventHighlights);
        // Two columns, and the adapter is given the same span count.
        rvHighlights.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        highlightAdapter = new EventHighlightAdapter(getActivity(), view, getActivity(), 2, highlights);
        rvHighlights.setAdapter(highlightAdapter);
        // Hidden until loadHighlights brings at least one item.
        view.findViewById(R.id.tvHighlightsTitle).setVisibility(View.GONE);
        loadHighlights();
        return view;
    }

    private void showSessions() {
        liveSessions.clear();
        featuredSessions.clear();
        // A realm left from an earlier call is closed before a new one is opened, so only one
        // instance is held at a time.
        if (realm != null) {
            realm.close();
        }
        realm = Realm.getDefaultInstance();
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state == null || state.getData() == null || state.getData().getAgenda() == null) {
            return;
        }
        for (Agenda agenda : state.getData().getAgenda()) {
            // is_stream is compared as the string "1". Any other value, null included, falls
            // through to the end-time check.
            if ("1".equals(agenda.getIs_stream())) {
                liveSessions.add(agenda);
            } else if (agenda.getEndTimeMilli() != null && Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {
                featuredSessions.add(agenda);
            }
        }
    }

    private void loadHighlights() {
        StateCallManager.getInstance(getActivity()).fetchState("event_highlights", new BodyParameterClass(helper), new ApiCallback2() {
            @Override
            public void onSuccess(StateCallResponse response) {
                // A null view means the view is gone by the time the answer arrives, so nothing is
                // touched. A failed or empty answer leaves the grid and its hidden title as they
                // were.
                if (getView() == null || !"200".equals(response.getStatus()) || response.getData() == null
                        || response.getData().getListCustomSection() == null) {
                    return;
                }
                highlights.clear();
                highlights.addAll(response.getData().getListCustomSection());
                highlightAdapter.notifyDataSetChanged();
                // getView is non-null here, because the check above returned when it was null.
                getView().findViewById(R.id.tvHighlightsTitle).setVisibility(highlights.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                if (getView() != null) {
                    // Every fetch error is shown as the generic internet error message.
                    helper.showSnackbar(getView(), getString(R.string.internet_err));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed here because the session lists hold objects from this realm. Reopening happens in
        // showSessions on the next view.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
