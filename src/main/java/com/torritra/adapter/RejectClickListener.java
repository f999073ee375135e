/*
 * When the device is online, asks the user to confirm rejecting a card, and hands a
 * RejectConfirmCallback to the dialog so REJECTED is sent through updateStatus. When offline, it
 * shows the no-internet snackbar and sends nothing.
 */
package com.torritra.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torritra.helper.NetworkUtils;
import com.torritra.thinkbig2021.R;

class RejectClickListener implements View.OnClickListener {
    final BusinessCardListAdapter adapter;
    final int position;
    /**
     * Holds the User id from the bound row. RejectConfirmCallback passes it as updateStatus's
     * targetId, not as its request id.
     */
    final String requestId;
    final BusinessCardListAdapter.BusinessCardViewHolder holder;

    RejectClickListener(BusinessCardListAdapter adapter, int position, String requestId, BusinessCardListAdapter.BusinessCardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.requestId = requestId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
            // The dialog's title, message and reject and cancel labels all come from string
            // resources.
            adapter.generalHelper.showConfirmDialog(adapter.activity, adapter.activity.getApplicationContext(),
                    "" + adapter.activity.getResources().getString(R.string.title_for_reject_business_card),
                    "" + adapter.activity.getResources().getString(R.string.msg_for_reject_business_card),
                    "" + adapter.activity.getResources().getString(R.string.reject),
                    "" + adapter.activity.getResources().getString(R.string.cancel),
                    new RejectConfirmCallback(this));
        } else {
            ViewGroup vg = (ViewGroup)(((ViewGroup)adapter.activity.findViewById(android.R.id.content)).getChildAt(0));
            adapter.generalHelper.showSnackbar(vg, "" + adapter.activity.getResources().getString(R.string.internet_err));
        }
    }
}
