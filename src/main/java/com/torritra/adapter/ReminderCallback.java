/*
 * Handles the reminder request's result for one ReminderDurationClickListener. On a 200 status it
 * shows the server message and writes the server's reminder value and the chosen duration into the
 * list entry and the matching Realm record, all in one transaction on the realm it was given. It
 * then refreshes the open agenda and favourites screens and reports the change to the adapter's
 * listener. Other statuses go to the helper's error handling, and a failed call redraws the bell
 * from the list entry.
 */
package com.torritra.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import com.torritra.activity.FavouriteListingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;

class ReminderCallback
    implements ApiCallback // Handles the reminder duration API response and refreshes the agenda views
{

  final ReminderDurationClickListener clickListener;
  /**
   * The adapter's realm, passed in by the click listener; it is used here but not closed.
   */
  final Realm realm;
  final String duration;

  ReminderCallback(
      ReminderDurationClickListener clickListener, Realm realm, String duration) {
    this.clickListener = clickListener;
    this.realm = realm;
    this.duration = duration;
  }

  @Override
  public void onSuccess(MainResponse response) {
    if (response != null) {
      if (response.getStatus() == 200) { // 200 means Success
        if (response.getMessage() != null && !response.getMessage().equals("")) {
          ViewGroup ll =
              (ViewGroup) clickListener.adapter.activity.findViewById(android.R.id.content);
          ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);
          clickListener.adapter.helper.showSnackbar(viewGroup, response.getMessage());
        }

        // Realm rejects nested transactions, so any open transaction is cancelled, dropping its
        // changes, before a new one starts.
        if (realm.isInTransaction()) {
          realm.cancelTransaction();
        }
        realm.beginTransaction();

        //Update Realm
        if (response.getData() != null && response.getData().getReminder() != null) {
          // The list entry changes only when the server returns a reminder value, and it then
          // takes the duration chosen in the dialog.
          clickListener.adapter.agendas.get(clickListener.position)
              .setReminder(response.getData().getReminder());
          clickListener.adapter.agendas.get(clickListener.position).setDuration(duration);
        }

        RealmQuery<Agenda> realmResultsAgenda;
        realmResultsAgenda = realm.where(Agenda.class);
        realmResultsAgenda.equalTo("id", clickListener.adapter.agendas.get(clickListener.position).getId());
        realmResultsAgenda.equalTo(
            "eventId", clickListener.adapter.helper.getPreference(Utility.EVENT_ID));
        realmResultsAgenda.equalTo(
            "organiserId", clickListener.adapter.helper.getPreference(Utility.ORGANISER_ID));

        Agenda agendaModelDB = realmResultsAgenda.findFirst();

        // The stored record takes the server's reminder value, even a null one, whenever data is
        // present, and it also gets the chosen duration.
        if (agendaModelDB != null && agendaModelDB.isValid() && response.getData() != null) {
          agendaModelDB.setReminder(response.getData().getReminder());
          agendaModelDB.setDuration(duration);
        }

        realm.commitTransaction();

        // Refresh View at AgendaFragment
        if (AgendaFragment.quintResultCallback != null) {
          // The refresh uses the position and id captured when the dialog opened, plus whatever
          // bookmark value the shared bodyParams hold at this moment.
          AgendaFragment.quintResultCallback.onQuintResult(
              clickListener.adapter.bodyParams.user_type,
              Utility.REFRESH_ACTION,
              clickListener.position,
              "" + clickListener.agendaId,
              clickListener.adapter.bodyParams.bookmark);
        }

        // Refresh View at FavouriteListingActivity
        if (FavouriteListingActivity.quintResultCallback != null) {
          FavouriteListingActivity.quintResultCallback.onQuintResult(
              clickListener.adapter.bodyParams.user_type,
              Utility.REFRESH_ACTION,
              clickListener.position,
              "" + clickListener.agendaId,
              clickListener.adapter.bodyParams.bookmark);
        }

        // End Code For Refresh View

        clickListener.adapter.helper.printLog("Bookmark_response", response.getMessage());

        // The reported reminder flag comes from the chosen duration, not from the server: 5, 10 or
        // 15 give YES, and NO gives NO.
        String remindervalue;
        if (!duration.equalsIgnoreCase("NO")) {
          remindervalue = "YES";
        } else {
          remindervalue = "NO";
        }
        clickListener.adapter.listener.onReminderChanged(
            clickListener.adapter.agendas.get(clickListener.position),
            remindervalue,
            duration);
      } else { // If Status is not success
        // Concatenation turns a null message into the text null.
        clickListener.adapter.helper.handleApiError(
            clickListener.adapter.activity,
            clickListener.context,
            response.getStatus() + "",
            response.getMessage() + "");
      }
    }
  }

  @Override
  public void onError(String s) {
    clickListener.adapter.helper.printLog("Bookmark_response_err", s + "");
    // Restore the bell icon to the agenda's reminder state
    if (clickListener.adapter.agendas.get(clickListener.position).getReminder() != null
        && clickListener.adapter.agendas
            .get(clickListener.position)
            .getReminder()
            .equalsIgnoreCase("YES")) {

      // YES in any case redraws the active bell tinted with the theme color. Anything else,
      // including null, redraws the plain bell.
      clickListener.bellIcon.setImageDrawable(clickListener.context.getResources().getDrawable(R.drawable.bell_active));
      clickListener.bellIcon.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
      clickListener.bellIcon.setSelected(true);
    } else {

      clickListener.bellIcon.setImageDrawable(clickListener.context.getResources().getDrawable(R.drawable.bell_icon));
      clickListener.bellIcon.setColorFilter(null);
      clickListener.bellIcon.setSelected(false);
    }
  }
}
