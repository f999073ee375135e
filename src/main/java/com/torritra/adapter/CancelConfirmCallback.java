/*
 * Runs a registration cancellation when a lifecycle callback finishes: onFinish hands the
 * listener's adapter the row's views, agenda and position, and onStart does nothing.
 */
package com.torritra.adapter;

import com.torritra.callback.LifecycleCallback;

class CancelConfirmCallback implements LifecycleCallback {
    final CancelClickListener listener;
    CancelConfirmCallback(CancelClickListener cancelClickListener) {
        this.listener = cancelClickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        // getAdapterPosition is read when the callback finishes, so it gives the row's position at
        // that moment.
        listener.adapter.cancelRegistration(listener.holder.disabledRegisterButton,listener.agenda,listener.holder.seatsLeftText,listener.holder.registerLayout,
                listener.holder.borderView,listener.holder.getAdapterPosition(),listener.holder.registerButton);
    }
}
