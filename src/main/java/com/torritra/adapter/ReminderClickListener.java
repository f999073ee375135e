/*
 * Handles a tap on the reminder row of the agenda popup. It closes the menu, checks the network
 * and then login, and opens the adapter's reminder dialog for this agenda.
 */
package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

class ReminderClickListener implements View.OnClickListener {
  final AgendaPopupMenuListener popupListener;
  final PopupWindow window;
  final ImageView bellIcon;

  ReminderClickListener(
      AgendaPopupMenuListener popupListener, PopupWindow window, ImageView bellIcon) {
    this.popupListener = popupListener;
    this.window = window;
    this.bellIcon = bellIcon;
  }

  @Override
  public void onClick(View view) {
    window.dismiss();

    if (NetworkUtils.isNetworkAvailable(
        popupListener.adapter
            .context)) { // If Internet connection is available

      if (popupListener.adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) { // If the user is logged in
        // A missing duration becomes an empty string, so the dialog always receives a non-null
        // value.
        String duration = "";
        if (popupListener.agenda.getDuration() != null) {
          duration = popupListener.agenda.getDuration();
        }
        // The holder's current adapter position and the popup's bell icon are passed on, so the
        // dialog's handler can update that list entry and redraw the bell.
        popupListener.adapter.showReminderDialog(
            popupListener.adapter.context,
            duration,
            popupListener.holder.getAdapterPosition(),
            popupListener.agenda.getId(),
                bellIcon);
      } else { // Login is required
        Intent intent = new Intent(popupListener.adapter.context, LoginActivity.class);
        // NEW_TASK allows the login screen to be started from the adapter's context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("camefrom", "HeaderTabSingleFragment");
        popupListener.adapter.context.startActivity(intent);
      }
    } else { // No Internet message

      ViewGroup ll = (ViewGroup) popupListener.adapter.activity.findViewById(android.R.id.content);
      ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);

      popupListener.adapter.helper.showSnackbar(
          viewGroup, popupListener.adapter.context.getResources().getString(R.string.internet_err));
    }
  }
}
