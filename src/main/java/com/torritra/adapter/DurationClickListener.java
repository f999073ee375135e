/*
 * Handles the confirm click of the reminder-duration dialog. It turns the checked radio button
 * into a duration string: "5", "10", "15" or "NO". It then redraws the row's bell icon, writes the
 * duration and the reminder flag into the adapter's agenda list inside a Realm transaction, and
 * sends the request through the adapter's API service. A ReminderResponseCallback built from this
 * listener, the same Realm instance and the duration handles the reply. The update only runs when
 * the user is logged in, the network is available and the agenda id is non-empty, but the dialog
 * is dismissed in every one of these cases.
 */
package com.torritra.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

class DurationClickListener implements View.OnClickListener {
    final RadioButton radio5;
    final RadioButton radio10;
    final RadioButton radio15;
    final Context context;
    final String agendaId;
    final ImageView icon;
    /**
     * Index into adapter.agendas of the row being changed; the response callback reads the same
     * entry through this field.
     */
    final int position;
    final Dialog dialog;
    final ScheduleListAdapter adapter;

    DurationClickListener(ScheduleListAdapter agendaAdapter, RadioButton radio5, RadioButton radio10, RadioButton radio15, Context context, String agendaId, ImageView icDoc, int position, Dialog builder) {
        adapter = agendaAdapter;
        this.radio5 = radio5;
        this.radio10 = radio10;
        this.radio15 = radio15;
        this.context = context;
        this.agendaId = agendaId;
        this.icon = icDoc;
        this.position = position;
        dialog = builder;
    }

    @Override
    public void onClick(View v) {
        // The buttons are tested in 5, 10, 15 order, so the first checked one wins; with none
        // checked the value stays "NO", which clears the reminder.
        String minutes = "NO";
        if (radio5.isChecked()) {
            minutes = "5";
        } else if (radio10.isChecked()) {
            minutes = "10";
        } else if (radio15.isChecked()) {
            minutes = "15";
        } else {
            minutes = "NO";
        }
        final String duration = minutes;
        if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (agendaId != null && !agendaId.equals("")) {
                    // These fields go into the adapter's shared request body, not a copy, and the
                    // response callback later reads user_type and bookmark back from that same
                    // object.
                    adapter.bodyParams.agenda_id = agendaId;
                    adapter.bodyParams.duration = minutes;
                    adapter.bodyParams.user_type = "AGENDA";
                    // The icon changes before the request is sent; on a transport error
                    // ReminderResponseCallback redraws it from the list entry's reminder value.
                    if (duration.equalsIgnoreCase("NO")) {
                        icon.setColorFilter(null);
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
                        icon.setSelected(false);
                    } else {
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
                        // Color.parseColor throws IllegalArgumentException if the stored theme
                        // color is not a parsable color string.
                        icon.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
                        icon.setSelected(true);
                    }

                    Realm realmDB =  Realm.getDefaultInstance();

                    // beginTransaction throws on a Realm that is already in a transaction, so any
                    // open one is cancelled first, which discards its pending writes.
                    if (realmDB.isInTransaction()) {
                        realmDB.cancelTransaction();
                    }
                    realmDB.beginTransaction();



                    // Duration "NO" maps to reminder "NO", and any other duration maps to "YES".
                    adapter.agendas.get(position).setDuration(duration);
                    if (duration.equalsIgnoreCase("NO")) {
                        adapter.agendas.get(position).setReminder("NO");
                    } else {
                        adapter.agendas.get(position).setReminder("YES");
                    }
                    realmDB.commitTransaction();

                    // The Realm instance is not closed here; the callback reopens a transaction on
                    // it when the response arrives.
                    adapter.apiService.setReminder(adapter.activity, adapter.bodyParams, new ReminderResponseCallback(this, realmDB, duration));
                }

            }
        }
        dialog.dismiss();
    }
}
