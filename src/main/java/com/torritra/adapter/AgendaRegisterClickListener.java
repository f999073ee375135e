/*
 * Handles a tap on a schedule row's register button: it refuses when offline, sends users who are
 * not logged in to the login screen, and otherwise asks the adapter's helper to register for the
 * row's agenda, with RegisterResponseHandler receiving the reply.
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

class AgendaRegisterClickListener implements View.OnClickListener {


    final ScheduleListAdapter adapter;
    final com.torritra.adapter.ScheduleListAdapter.ScheduleViewHolder holder;
    final Agenda agenda;


    AgendaRegisterClickListener(ScheduleListAdapter adapter, com.torritra.adapter.ScheduleListAdapter.ScheduleViewHolder holder, Agenda agenda) {
        this.adapter = adapter;
        this.holder = holder;
        this.agenda = agenda;


    }

    @Override
    public void onClick(View v) {

        // Checks run in the order network, login, button tag, and each failing check returns
        // before any request is made.
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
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

        // The tag acts as row state: only a button tagged Clickable, in any letter case, starts
        // registration, and a PENDING reply retags it ClickableButCancel so a later tap sends
        // nothing.
        if (holder.registerButton.getTag().toString().equalsIgnoreCase("Clickable")) {


                adapter.helper.updateAgendaRegistration(adapter.activity, agenda.getId(), "agenda_register", new RegisterResponseHandler(this));

        }

    }
}
