/*
 * Handles a tap on the note row of the agenda popup. It closes the menu, checks the network and
 * then login, and for an agenda with a non-empty id opens the helper's note dialog with a fresh
 * request body naming that agenda.
 */
package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

class NoteClickListener implements View.OnClickListener {
  final AgendaPopupMenuListener popupListener;
  final PopupWindow window;

  NoteClickListener(AgendaPopupMenuListener popupListener, PopupWindow window) {
    this.popupListener = popupListener;
    this.window = window;
  }

  @Override
  public void onClick(View view) {
    window.dismiss();
    // Network is checked before login here, the reverse of the bookmark path, so an offline
    // logged-out user sees the network message rather than the login page.
    if (NetworkUtils.isNetworkAvailable(
        popupListener.adapter
            .context)) { // Check Internet Connection

      if (popupListener.adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) { // Check whether the user is logged in

        // A null id, or an empty one, ends the tap with nothing shown.
        if (popupListener.adapter.agendas.get(popupListener.position).getId() != null
            && !popupListener.adapter.agendas.get(popupListener.position).getId().equalsIgnoreCase("")) {
          // A new BodyParameterClass is built for each note, so this request does not touch the
          // adapter's shared bodyParams.
          BodyParameterClass bodyParameterClass =
              new BodyParameterClass(popupListener.adapter.helper);
          bodyParameterClass.noted_id =
              "" + popupListener.adapter.agendas.get(popupListener.position).getId();
          bodyParameterClass.note_type = "AGENDA";
          popupListener.adapter.helper.showTakeNoteDialog(
              popupListener.adapter.activity,
              popupListener.adapter.context.getApplicationContext(),
              bodyParameterClass,
              popupListener.position,
              "");
        }
      } else { // Login is required
        Intent intent = new Intent(popupListener.adapter.context, LoginActivity.class);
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
