package com.torritra.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torritra.api.ApiCallback;
import com.torritra.helper.NetworkUtils;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * A seat change at a table of an attendee lounge: once the channel the user sat in is left, the tapped
 * seat is taken.
 */
public class AttendeeSeatChangeCallback implements ApiCallback {
    private final LoungeSeatAdapter adapter;
    /** The tapped seat, read at the tap: by the time the channel is left the seats may be bound again. */
    private final String seatNumber;
    private final boolean isAnySeatOccupied;

    public AttendeeSeatChangeCallback(LoungeSeatAdapter adapter, LoungeSeatAdapter.SeatViewHolder holder, boolean isAnySeatOccupied) {
        this.adapter = adapter;
        seatNumber = adapter.seatNumbers.get(holder.getAdapterPosition());
        this.isAnySeatOccupied = isAnySeatOccupied;
    }

    @Override
    public void onSuccess(MainResponse response) {
        adapter.fragment.joinAgoraChannel(adapter.tableId, seatNumber, isAnySeatOccupied, adapter.channelId, adapter.userId, adapter.channelUserToken, adapter.expiryMilli, "");
    }

    @Override
    public void onError(String message) {
        Activity activity = adapter.fragment.getActivity();
        // Offline, leaving the channel has already shown internet_err.
        if (activity != null && NetworkUtils.isNetworkAvailable(activity)) {
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            adapter.generalHelper.showSnackbar(rootView, activity.getString(R.string.internet_err));
        }
    }
}
