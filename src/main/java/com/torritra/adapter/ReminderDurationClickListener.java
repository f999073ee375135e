/*
 * Handles the confirm button of the reminder dialog. It turns the checked radio button into a
 * duration. When the user is logged in and online and the agenda id is non-empty, it fills the
 * adapter's shared bodyParams and redraws the bell at once. It then writes the duration and
 * reminder into the list entry inside a transaction on the adapter's realm, and sends the request
 * with a ReminderCallback that finishes the update.
 */
package com.torritra.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

class ReminderDurationClickListener implements View.OnClickListener {
  final ScheduleListAdapter adapter;
  final RadioButton fiveButton;
  final RadioButton tenButton;
  final RadioButton fifteenButton;
  final Context context;
  final String agendaId;
  final ImageView bellIcon;
  final int position;
  final Dialog dialog;

  ReminderDurationClickListener(
      ScheduleListAdapter adapter,
      RadioButton fiveButton,
      RadioButton tenButton,
      RadioButton fifteenButton,
      Context context,
      String agendaId,
      ImageView bellIcon,
      int position,
      Dialog dialog) {
    this.adapter = adapter;
    this.fiveButton = fiveButton;
    this.tenButton = tenButton;
    this.fifteenButton = fifteenButton;
    this.context = context;
    this.agendaId = agendaId;
    this.bellIcon = bellIcon;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    String duration;
    // Buttons are checked in the order 5, 10, 15, so the first checked one wins. With none checked
    // the duration is NO, meaning no reminder.
    if (fiveButton.isChecked()) // Check Pre Duration Selected
    {
      duration = "5";
    } else if (tenButton.isChecked()) { // Check Pre Duration Selected
      duration = "10";
    } else if (fifteenButton.isChecked()) { // Check Pre Duration Selected
      duration = "15";
    } else {
      duration = "NO";
    }

    // If the user is logged in and Internet connection is available
    if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN) && NetworkUtils.isNetworkAvailable(context)) {

        if (agendaId != null
            && !agendaId.equals("")) { // If agenda Id availble to perform request
          adapter.bodyParams.agenda_id = agendaId;
          adapter.bodyParams.duration = duration;
          adapter.bodyParams.user_type = "AGENDA";

          if (duration.equalsIgnoreCase("NO")) {
            bellIcon.setColorFilter(null);
            bellIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
            bellIcon.setSelected(false);
          } else {
            bellIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));

            bellIcon.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            bellIcon.setSelected(true);
          }

          //Update Realm
          Realm realm = adapter.realm;

          // Any transaction already open on this realm is cancelled, dropping its changes, since
          // Realm rejects nesting.
          if (realm.isInTransaction()) {
            realm.cancelTransaction();
          }
          realm.beginTransaction();

          adapter.agendas.get(position).setDuration(duration);

          // The reminder follows the duration: NO gives NO, and any minutes value such as 10 gives
          // YES.
          if (duration.equalsIgnoreCase("NO")) {
            adapter.agendas.get(position).setReminder("NO");
          } else {
            adapter.agendas.get(position).setReminder("YES");
          }
          realm.commitTransaction();

          // Request Set Reminder API
          adapter.apiService.setReminder(
              adapter.activity, adapter.bodyParams, new ReminderCallback(this, realm, duration));
        }
    }
    // Reached on every path, so the dialog closes whether or not a request was sent.
    dialog.dismiss();
  }
}
