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
 * Click handler for a row's register button; it holds the adapter, view holder and agenda item
 * that RegisterResponseHandler later updates.
 */
class RegisterClickListener implements View.OnClickListener {
    final AgendaAdapter2 adapter;
    final AgendaAdapter2.AgendaViewHolder holder;
    final Agenda agenda;
    RegisterClickListener(AgendaAdapter2 agendaAdapter2, AgendaAdapter2.AgendaViewHolder itemViewHolder, Agenda item) {
        this.adapter = agendaAdapter2;
        this.holder = itemViewHolder;
        this.agenda = item;
    }


    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // Only a button tagged "Clickable" sends the request; the tag must not be null.
                if (holder.registerButton.getTag().toString().equalsIgnoreCase("Clickable")) {
            adapter.helper.sendAgendaRequest(adapter.activity,agenda.getId(),
                    "agenda_register",new RegisterResponseHandler(this));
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
