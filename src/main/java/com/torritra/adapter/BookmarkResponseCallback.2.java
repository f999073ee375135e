package com.torritra.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import com.torritra.activity.FavouriteListingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.callback.QuintResultCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Result of the bookmark request. A null response does nothing and leaves the icon as set on
 * click. On status 200 it updates the list, the stored row and the listening screens. Any other
 * status shows an error dialog.
 */
class BookmarkResponseCallback implements ApiCallback {
    final BookmarkClickListener outer;

    BookmarkResponseCallback(BookmarkClickListener bookmarkClickListener) {
        outer = bookmarkClickListener;
    }

    @Override
    public void onSuccess(MainResponse response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    ViewGroup viewGroup = (ViewGroup) outer.outer.adapter.activity.findViewById(android.R.id.content);
                    ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                    outer.outer.adapter.helper.showSnackbar(viewGroupChild, response.getMessage());
                }
                // The list keeps the value set on click unless the response carries isFav.
                if (response.getData() != null && response.getData().getIsFav() != null) {
                    outer.outer.adapter.agendas.get(outer.outer.position).setIsFav(response.getData().getIsFav());
                }
                Realm realmDB = Realm.getDefaultInstance();
                // A transaction still open on this thread's Realm is rolled back, since
                // beginTransaction cannot nest. Any pending writes in it are lost.
                if (realmDB.J()) {
                    realmDB.g();
                }

                realmDB.a();

                RealmQuery<Agenda> query = realmDB.o0(Agenda.class);
                // Matching on event and organiser ids as well means the same agenda id in another
                // event is left alone.
                query.n("id", outer.outer.adapter.agendas.get(outer.outer.position).getId());
                query.n("eventId", outer.outer.adapter.helper.getPreference(Utility.EVENT_ID));
                query.n("organiserId", outer.outer.adapter.helper.getPreference(Utility.ORGANISER_ID));

                Agenda agenda = query.v();
                if (agenda != null && agenda.isValid()) {
                    agenda.setIsFav(response.getData().getIsFav());
                }
                realmDB.l();

                // These static callbacks are notified only when set. They receive the current row
                // position, the agenda id, and the user_type and bookmark values from the
                // adapter's shared request body.
                QuintResultCallback listener = AgendaFragment.resultCallback;

                if (listener != null) {
                    listener.onQuintResult(outer.outer.adapter.body.user_type, Utility.REFRESH_ACTION, outer.outer.holder.getAdapterPosition(), outer.outer.adapter.agendas.get(outer.outer.position).getId() + "", outer.outer.adapter.body.bookmark);

                }
                QuintResultCallback listener2 = FavouriteListingActivity.resultCallback;

                if (listener2 != null) {
                    listener2.onQuintResult(outer.outer.adapter.body.user_type, Utility.REFRESH_ACTION, outer.outer.holder.getAdapterPosition(), outer.outer.adapter.agendas.get(outer.outer.position).getId() + "", outer.outer.adapter.body.bookmark);

                }
                outer.outer.adapter.helper.printLog("Bookmark_response", response.getMessage());
            } else {
                outer.outer.adapter.helper.handleApiError(outer.outer.adapter.activity, outer.outer.adapter.context, response.getStatus() + "", response.getMessage() + "");
            }
        }
    }

    /**
     * Redraws the icon from this agenda's isFav, with the same mapping used when the menu opens.
     */
    @Override
    public void onError(String errorMessage) {
        outer.outer.adapter.helper.printLog("Bookmark_response_err", errorMessage + "");
        if (outer.outer.agenda.getIsFav() != null && outer.outer.agenda.getIsFav().equalsIgnoreCase("YES")) {
            outer.icon.setImageDrawable(outer.outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
            outer.icon.setColorFilter(Color.parseColor("#757575"));
            outer.icon.setColorFilter(Color.parseColor(outer.outer.adapter.helper.getPreference(Utility.THEME_COLOR)));
            outer.icon.setSelected(true);
        } else {
            outer.icon.setSelected(false);
            outer.icon.setImageDrawable(outer.outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
            outer.icon.setColorFilter(null);
        }
    }
}
