/*
 * Handles a tap on a schedule row's cancel button: offline taps show a snackbar, users who are not
 * logged in are sent to the login screen, and otherwise a yes/no confirmation dialog is shown
 * whose handler, CancelConfirmHandler, asks the adapter to cancel the registration.
 */
package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

class CancelClickListener implements View.OnClickListener {



    final ScheduleListAdapter adapter;
    final com.torritra.adapter.ScheduleListAdapter.ScheduleViewHolder holder;
    final Agenda agenda;


    CancelClickListener(ScheduleListAdapter mAdapter, ScheduleListAdapter.ScheduleViewHolder holder, Agenda agenda) {
        this.adapter = mAdapter;
        this.holder = holder;
        this.agenda = agenda;
    }

    @Override
    public void onClick(View v) {

        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            // The snackbar is anchored to the first child of the activity's content frame, which
            // is the root of the activity's own layout.
            ViewGroup root = (ViewGroup) ((ViewGroup) adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                adapter.helper.showSnackbar(root, adapter.context.getResources().getString(R.string.internet_err));
            return;
        }


        if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
            //logged in
        } else {
            //not logged in
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("camefrom", "HeaderTabSingleFragment");
            adapter.activity.startActivity(intent);
            return;
        }

        // This reads the tag of disabledRegisterButton, not registerButton, so the dialog only
        // appears when that tag is ClickableButCancel, which RegisterResponseHandler sets on both
        // buttons after a PENDING reply.
        if (holder.disabledRegisterButton.getTag().toString().equalsIgnoreCase("ClickableButCancel")) {

            adapter.helper.showConfirmDialog(adapter.activity, adapter.context, adapter.activity.getResources().getString(R.string.session_cancel_title), adapter.activity.getResources().getString(R.string.session_cancel_message), adapter.activity.getResources().getString(R.string.yes), adapter.activity.getResources().getString(R.string.no), new CancelConfirmHandler(this));

        }
    }

}
