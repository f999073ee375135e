package com.torritra.adapter;

import com.torritra.api.ApiCallback;
import com.torritra.reponsemodels.MainResponse;

/**
 * A seat change at a table of an exhibitor's or sponsor's lounge: once the channel the user sat in is left, the tapped
 * seat is taken.
 */
public class SourceSeatChangeCallback implements ApiCallback {
    private final LoungeSeatAdapter adapter;
    /** The tapped seat, read at the tap: by the time the channel is left the seats may be bound again. */
    private final String seatNumber;
    private final boolean isAnySeatOccupied;

    public SourceSeatChangeCallback(LoungeSeatAdapter adapter, LoungeSeatAdapter.SeatViewHolder holder, boolean isAnySeatOccupied) {
        this.adapter = adapter;
        seatNumber = adapter.seatNumbers.get(holder.getAdapterPosition());
        this.isAnySeatOccupied = isAnySeatOccupied;
    }

    @Override
    public void onSuccess(MainResponse response) {
        adapter.fragment.joinAgoraChannel(adapter.tableId, seatNumber, isAnySeatOccupied, adapter.channelId, adapter.userId, adapter.channelUserToken, adapter.expiryMilli, adapter.sourceId);
    }

    @Override
    public void onError(String message) {
    }
}
