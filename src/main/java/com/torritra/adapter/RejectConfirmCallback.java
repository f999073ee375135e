/*
 * Sends the rejection when the confirm dialog calls onFinish: it calls updateStatus with the
 * card's id, the listener's stored User id and "REJECTED", while onStart does nothing.
 */
package com.torritra.adapter;

import com.torritra.callback.LifecycleCallback;

class RejectConfirmCallback implements LifecycleCallback {
    final RejectClickListener listener;

    RejectConfirmCallback(RejectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        listener.adapter.updateStatus(listener.adapter.activity, listener.adapter.cards.get(listener.position).getId(), listener.requestId, "REJECTED", listener.holder, listener.position);
    }
}
