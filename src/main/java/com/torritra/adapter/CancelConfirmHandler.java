/*
 * Runs the cancellation once the user confirms the cancel dialog, passing the row's views and
 * agenda to the adapter; onStart does nothing.
 */
package com.torritra.adapter;

import com.torritra.callback.LifecycleCallback;

class CancelConfirmHandler implements LifecycleCallback{
    final CancelClickListener listener;

    CancelConfirmHandler(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

        // The adapter position is read at the moment of confirmation, not when the dialog was
        // opened.
        listener.adapter.cancelRegistration(listener.holder.disabledRegisterButton, listener.agenda, listener.holder.seatsLeftText, listener.holder.registerLayout, listener.holder.borderView, listener.holder.getAdapterPosition(), listener.holder.registerButton);

    }
}
