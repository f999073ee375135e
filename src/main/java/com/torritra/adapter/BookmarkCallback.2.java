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

/**
 * Keeps the click listener so it can reach the popup's adapter, holder, position and icon when the
 * response arrives.
 */
class BookmarkCallback
    implements ApiCallback // Handles the bookmark API response and refreshes the agenda views
{
  final BookmarkClickListener bookmarkListener;

  BookmarkCallback(BookmarkClickListener bookmarkListener) {
    this.bookmarkListener = bookmarkListener;
  }

  @Override
  public void onSuccess(MainResponse response) {
    // A null response is ignored, with no message and no refresh, and the toggled icon stays as it
    // is.
    if (response != null) {

      if (response.getStatus() == 200) { // 200 means Success

        // The server message is shown only when it is non-empty.
        if (response.getMessage() != null && !response.getMessage().equals("")) {
          ViewGroup ll =
              (ViewGroup)
                  bookmarkListener.popupListener.adapter.activity.findViewById(android.R.id.content);
          ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);
          bookmarkListener.popupListener.adapter.helper.showSnackbar(viewGroup, response.getMessage());
        }
        // The list entry is overwritten only when the server returns an isFav value.
        if (response.getData() != null && response.getData().getIsFav() != null) {
          bookmarkListener.popupListener.adapter
              .agendas
              .get(bookmarkListener.popupListener.position)
              .setIsFav(response.getData().getIsFav());
        }
        // Update Realm
        Realm realm = Realm.getDefaultInstance();

        if (realm.J()) {
          realm.g();
        }
        realm.a();
        RealmQuery<Agenda> realmResultsAgenda;
        realmResultsAgenda = realm.o0(Agenda.class);
        // The lookup keys are the list entry's agenda id plus the stored EVENT_ID and
        // ORGANISER_ID.
        realmResultsAgenda.n(
            "id", bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId());
        realmResultsAgenda.n(
            "eventId", bookmarkListener.popupListener.adapter.helper.getPreference(Utility.EVENT_ID));
        realmResultsAgenda.n(
            "organiserId", bookmarkListener.popupListener.adapter.helper.getPreference(Utility.ORGANISER_ID));

        Agenda agendaModelDB = realmResultsAgenda.v();
        // isValid() guards against a stored record that has been deleted or whose Realm is closed.
        if (agendaModelDB != null && agendaModelDB.isValid()) {
          agendaModelDB.setIsFav(response.getData().getIsFav());
        }
        realm.l();

        // Refresh View at AgendaFragment
        if (AgendaFragment.quintResultCallback != null) {
          // Both registered views get the holder's current adapter position and the bookmark value
          // sent in the request, not the one the server returned.
          AgendaFragment.quintResultCallback.onQuintResult(
              bookmarkListener.popupListener.adapter.bodyParams.user_type,
              Utility.REFRESH_ACTION,
              bookmarkListener.popupListener.holder.getAdapterPosition(),
              "" + bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId(),
              bookmarkListener.popupListener.adapter.bodyParams.bookmark);
        }

        // Refresh View at FavouriteListingActivity
        if (FavouriteListingActivity.quintResultCallback != null) {
          FavouriteListingActivity.quintResultCallback.onQuintResult(
              bookmarkListener.popupListener.adapter.bodyParams.user_type,
              Utility.REFRESH_ACTION,
              bookmarkListener.popupListener.holder.getAdapterPosition(),
              "" + bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId(),
              bookmarkListener.popupListener.adapter.bodyParams.bookmark);
        }
        // End Code For Refresh View

        bookmarkListener.popupListener.adapter.helper.printLog("Bookmark_response", response.getMessage());

      } else { // If Status is not success
        // Appending "" turns a null message into the text "null" before it reaches handleApiError.
        bookmarkListener.popupListener.adapter.helper.handleApiError(
            bookmarkListener.popupListener.adapter.activity,
            bookmarkListener.popupListener.adapter.context,
            response.getStatus() + "",
            response.getMessage() + "");
      }
    }
  }

  /**
   * Logs the error and redraws the icon from the popup's agenda. The list entry and the stored
   * record are not touched here.
   */
  @Override
  public void onError(String s) {
    bookmarkListener.popupListener.adapter.helper.printLog("Bookmark_response_err", s + "");

    // Restore the bookmark icon to the agenda's state
    if (bookmarkListener.popupListener.agenda.getIsFav() != null && bookmarkListener.popupListener.agenda.getIsFav().equalsIgnoreCase("YES")) {


        bookmarkListener.bookmarkIcon.setImageDrawable(bookmarkListener.popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));

        bookmarkListener.bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
        bookmarkListener.bookmarkIcon.setColorFilter(Color.parseColor(bookmarkListener.popupListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
        bookmarkListener.bookmarkIcon.setSelected(true);

    } else {
      bookmarkListener.bookmarkIcon.setSelected(false);
      bookmarkListener.bookmarkIcon.setImageDrawable(
          bookmarkListener.popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
      bookmarkListener.bookmarkIcon.setColorFilter(null);
    }
  }
}
