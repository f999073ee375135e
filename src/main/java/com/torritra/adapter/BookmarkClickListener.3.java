package com.torritra.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

/**
 * Toggles the agenda's bookmark from the popup. The icon and the list entry change at once, and
 * then the change is sent to the server.
 */
class BookmarkClickListener implements View.OnClickListener {
  final AgendaPopupMenuListener popupListener;
  final PopupWindow window;
  final ImageView bookmarkIcon;

  BookmarkClickListener(
      AgendaPopupMenuListener popupListener, PopupWindow window, ImageView bookmarkIcon) {
    this.popupListener = popupListener;
    this.window = window;
    this.bookmarkIcon = bookmarkIcon;
  }

  @Override
  public void onClick(View view) {

    window.dismiss();

    // Login is checked before connectivity here, unlike the note and reminder entries, so a
    // logged-out user who is offline goes to login.
    if (popupListener.adapter.helper.getBooleanPreference(
        Utility.IS_LOGGED_IN)) { // If the user is logged in
      if (NetworkUtils.isNetworkAvailable(
          popupListener.adapter.context)) { // If Internet connection is available
        // A null or empty id ends the click silently, with the popup already closed.
        if (popupListener.adapter.agendas.get(popupListener.position).getId() != null
            && !popupListener.adapter.agendas.get(popupListener.position).getId().equals("")) {

          // bodyParams belongs to the adapter and is shared by its requests. These fields persist
          // until another action overwrites them.
          popupListener.adapter.bodyParams.agenda_id =
              "" + popupListener.adapter.agendas.get(popupListener.position).getId();
          popupListener.adapter.bodyParams.user_type = "AGENDA";

          // The icon's selected flag stands for the current state, so a selected icon sends "NO"
          // and an unselected one sends "YES".
          if (bookmarkIcon.isSelected()) {
            popupListener.adapter.bodyParams.bookmark = "NO";

            bookmarkIcon.setImageDrawable(
                popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));

            bookmarkIcon.setColorFilter(null);
            bookmarkIcon.setSelected(false);
          } else {
            popupListener.adapter.bodyParams.bookmark = "YES";

            bookmarkIcon.setImageDrawable(popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));

            bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
            bookmarkIcon.setColorFilter(Color.parseColor(popupListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
            bookmarkIcon.setSelected(true);
          }
          // The list entry takes the requested value before any response. BookmarkCallback may
          // later replace it with the server's value.
          popupListener.adapter
              .agendas
              .get(popupListener.position)
              .setIsFav(popupListener.adapter.bodyParams.bookmark);

          popupListener.adapter.apiService.initBookmarkCalls();

          // Set Bookmark Request API
          popupListener.adapter.apiService.bookmarkAgenda(
              popupListener.adapter.activity,
              popupListener.adapter.bodyParams,
              new BookmarkCallback(this));
        }
      } else {
        // No Internet message
        ViewGroup ll =
            (ViewGroup) popupListener.adapter.activity.findViewById(android.R.id.content);
        ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);

        popupListener.adapter.helper.showSnackbar(
            viewGroup,
            popupListener.adapter.context.getResources().getString(R.string.internet_err));
      }
    } else {
      // forward user to login page
      Intent intent = new Intent(popupListener.adapter.context, LoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("camefrom", "HeaderTabSingleFragment");
      popupListener.adapter.context.startActivity(intent);
    }
  }
}
