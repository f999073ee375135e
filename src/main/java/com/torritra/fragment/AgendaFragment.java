/*
 * Lists the agenda sessions held in the first stored StateCallResponse in Realm. It rebuilds that
 * list when the fragment resumes, and when another screen calls the static quintResultCallback.
 * onCreateView builds the adapter over the agendas list and sets the callback. showAgenda refills
 * that same list from a Realm instance opened on first use, and onDestroyView clears the callback
 * and closes Realm. showAgenda needs the view to exist first, because it touches tvNoData and
 * adapter.
 */
package com.torritra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.FavouriteListingActivity;
import com.torritra.adapter.ScheduleListAdapter;
import com.torritra.callback.QuintResultCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import us.zoom.sdk.ZoomSDK;

/**
 * The agenda: the sessions of the stored event state, listed by ScheduleListAdapter, and the way to
 * the bookmarked ones. Changes made on other screens reach it through the static
 * quintResultCallback.
 */
public class AgendaFragment extends Fragment {

    /**
     * Static so other screens can ask for a reload. It is null before onCreateView and after
     * onDestroyView, so a caller must check it before use.
     */
    public static QuintResultCallback quintResultCallback;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<Agenda> agendas = new ArrayList<>();
    private ScheduleListAdapter adapter;
    private TextView tvNoData;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        GeneralHelper helper = new GeneralHelper(getActivity());
        tvNoData = view.findViewById(R.id.tvNoData);
        RecyclerView rvAgenda = view.findViewById(R.id.rvAgenda);
        rvAgenda.setLayoutManager(new LinearLayoutManager(getActivity()));
        // showAgenda is passed as a method reference, so the row listener can reload the list from
        // Realm.
        adapter = new ScheduleListAdapter(getActivity(), getActivity(), agendas, new ScheduleActionListener(this::showAgenda),
                ZoomSDK.getInstance(), helper.getPreference(Utility.USER_TIMEZONE));
        rvAgenda.setAdapter(adapter);
        view.findViewById(R.id.tvFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FavouriteListingActivity.class));
            }
        });
        // Every result triggers a full reload from Realm, whatever its user type, action,
        // position, id or value.
        quintResultCallback = new QuintResultCallback() {
            @Override
            public void onQuintResult(String userType, String action, int position, String id, String value) {
                showAgenda();
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAgenda();
    }

    /** Lists the sessions of the stored event state, in its order. */
    void showAgenda() {
        // Cleared first, so a missing state or agenda leaves the list empty and shows tvNoData
        // instead of old rows.
        agendas.clear();
        // Opened once per view lifetime on first use, and closed in onDestroyView.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // Only the first StateCallResponse row is read. The agenda items are Realm objects that
        // stay usable only while this realm is open.
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null && state.getData() != null && state.getData().getAgenda() != null) {
            agendas.addAll(state.getData().getAgenda());
        }
        tvNoData.setVisibility(agendas.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that a later call from another screen cannot reach a fragment whose view is
        // gone.
        quintResultCallback = null;
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
