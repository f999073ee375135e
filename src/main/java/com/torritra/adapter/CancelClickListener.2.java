package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

/**
 * Click handler for a row's cancel button; it asks for confirmation before cancelling.
 */
class CancelClickListener implements View.OnClickListener {
    final AgendaAdapter2 adapter;
    final AgendaAdapter2.AgendaViewHolder holder;
    final Agenda agenda;
    CancelClickListener(AgendaAdapter2 agendaAdapter2, AgendaAdapter2.AgendaViewHolder itemViewHolder, Agenda item) {
        this.adapter = agendaAdapter2;
        this.holder = itemViewHolder;
        this.agenda = item;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // Only the "ClickableButCancel" tag, set after a PENDING reply, opens the dialog,
                // and other tags are ignored. The actual cancellation runs from
                // CancelConfirmCallback once the dialog finishes.
                if (holder.cancelButton.getTag().toString().equalsIgnoreCase("ClickableButCancel")) {
                    adapter.helper.showConfirmDialog(adapter.activity,
                            adapter.context,
                            adapter.activity.getResources().getString(R.string.session_cancel_title),
                            adapter.activity.getResources().getString(R.string.session_cancel_message),
                            adapter.activity.getResources().getString(R.string.yes),
                            adapter.activity.getResources().getString(R.string.no), 
                            new CancelConfirmCallback(this));
                }
            } else {
                // Logged-out users are sent to login, with "camefrom" passed as an extra.
                Intent intent = new Intent(adapter.context, LoginActivity.class);
                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                adapter.activity.startActivity(intent);
            }
        } else {
            // With no network the error goes to the first child of the activity's content view.
            ViewGroup vg = (ViewGroup) adapter.activity.findViewById(android.R.id.content);
            ViewGroup vg1 = (ViewGroup) vg.getChildAt(0);//the rootview
            adapter.helper.showSnackbar(vg1, adapter.context.getResources().getString(R.string.internet_err));
        }
    }
}
