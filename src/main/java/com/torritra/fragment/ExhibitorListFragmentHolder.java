/*
 * Shows one of three lists from the first stored StateCallResponse, chosen by the "type" argument:
 * sponsors for "23", exhibitors for "21" and speakers for anything else. newInstance puts the type
 * into the arguments. onCreateView opens Realm, sets the adapter and registers this fragment as
 * the static quintResultCallback, and onDestroyView undoes both. onQuintResult redraws one row
 * when another screen reports a refresh.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.ExhibitorListAdapter;
import com.torritra.adapter.SpeakerListAdapter;
import com.torritra.adapter.SponsorListAdapter;
import com.torritra.callback.QuintResultCallback;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * Holds the event's speakers, sponsors or exhibitors (argument "type": the side menu's section
 * id, 19, 23 or 21), as the stored event state has them. While it is shown, quintResultCallback redraws
 * the row whose bookmark changed.
 */
public class ExhibitorListFragmentHolder extends Fragment implements QuintResultCallback {

    /**
     * Points at the fragment whose view is alive. Only that same fragment clears it, so a newer
     * fragment's registration survives.
     */
    public static QuintResultCallback quintResultCallback;
    private RecyclerView recyclerView;
    private Realm realm;

    public static ExhibitorListFragmentHolder newInstance(String type) {
        ExhibitorListFragmentHolder fragment = new ExhibitorListFragmentHolder();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerExhibitorList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Kept open for the view's lifetime, because the adapters get lists from this instance.
        realm = Realm.getDefaultInstance();
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        Data data = state == null ? null : state.getData();
        // Missing arguments, or a missing type, become "", which falls through to the speaker
        // list.
        String type = getArguments() == null ? "" : getArguments().getString("type", "");
        // With no stored state no adapter is set, and onQuintResult then does nothing, because
        // getAdapter returns null.
        if (data != null) {
            if (type.equals("23")) {
                recyclerView.setAdapter(new SponsorListAdapter(getActivity(), view, getActivity(), data.getSponsors()));
            } else if (type.equals("21")) {
                recyclerView.setAdapter(new ExhibitorListAdapter(getActivity(), view, getActivity(), data.getExhibitors()));
            } else {
                recyclerView.setAdapter(new SpeakerListAdapter(getActivity(), "", view, getActivity(), data.getSpeakers()));
            }
        }
        quintResultCallback = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (quintResultCallback == this) {
            quintResultCallback = null;
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /** A bookmark changed: the row at the position is drawn again from its stored item. */
    @Override
    public void onQuintResult(String userType, String action, int position, String id, String bookmark) {
        // Only REFRESH_ACTION with a non-negative position redraws a row. The position is the
        // adapter index, so 3 redraws the fourth row.
        if (Utility.REFRESH_ACTION.equals(action) && recyclerView.getAdapter() != null && position >= 0) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
