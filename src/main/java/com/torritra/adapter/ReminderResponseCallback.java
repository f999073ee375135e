/*
 * Handles the response to the reminder request sent by DurationClickListener, using that
 * listener's adapter, position, agenda id, context and bell icon, plus the Realm instance and
 * duration it passes in. On status 200 it shows the server message and copies the returned
 * reminder flag and the requested duration into the list entry and the matching stored Agenda in
 * one transaction. It then notifies the agenda and favourites screens through their static
 * QuintResultCallback fields. Any other status goes to the helper's error handler, and a transport
 * error redraws the bell icon from the list entry's reminder value.
 */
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

import io.realm.RealmQuery;

class ReminderResponseCallback implements ApiCallback {
    /**
     * Realm instance opened in DurationClickListener; Realm instances may only be used on the
     * thread that created them, so this callback has to run on that thread.
     */
    final io.realm.Realm realm;
    /**
     * Requested duration: "5", "10", "15" or "NO".
     */
    final String duration;
    final DurationClickListener outer;

    ReminderResponseCallback(DurationClickListener durationClickListener, io.realm.Realm dB, String minute) {
        outer = durationClickListener;
        realm = dB;
        duration = minute;
    }

    @Override
    public void onSuccess(MainResponse response) {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    ViewGroup viewGroup = (ViewGroup) outer.adapter.activity.findViewById(android.R.id.content);
                    ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                    outer.adapter.helper.showSnackbar(viewGroupChild, response.getMessage());
                }
                // Any transaction still open on this instance is cancelled so that
                // beginTransaction does not throw.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.beginTransaction();
                // The list entry changes only when the response carries a reminder value; the
                // duration written is the requested one, not a value from the server.
                if (response.getData() != null && response.getData().getReminder() != null) {
                    outer.adapter.agendas.get(outer.position).setReminder(response.getData().getReminder());
                    outer.adapter.agendas.get(outer.position).setDuration(duration);
                }
                //save in db
                RealmQuery<Agenda> query = realm.where(Agenda.class);
                // Matches the stored row by agenda id plus the current event and organiser ids
                // from preferences.
                query.equalTo("id", outer.adapter.agendas.get(outer.position).getId());
                query.equalTo("eventId", outer.adapter.helper.getPreference(Utility.EVENT_ID));
                query.equalTo("organiserId", outer.adapter.helper.getPreference(Utility.ORGANISER_ID));
                Agenda agenda = query.findFirst();
                // The stored row is updated whenever data is present, even if data has no
                // reminder, in which case null is written.
                if (agenda != null && agenda.isValid() && response.getData() != null) {
                    agenda.setReminder(response.getData().getReminder());
                    agenda.setDuration(duration);
                }
                realm.commitTransaction();

                QuintResultCallback listener = AgendaFragment.quintResultCallback;

                if (listener != null) {
                    // Both screens receive user_type and bookmark from the adapter's shared
                    // request body, so they see whatever the most recent request on this adapter
                    // wrote there.
                    listener.onQuintResult(outer.adapter.bodyParams.user_type, Utility.REFRESH_ACTION, outer.position, outer.agendaId + "", outer.adapter.bodyParams.bookmark);

                }
                QuintResultCallback listener2 = FavouriteListingActivity.quintResultCallback;

                if (listener2 != null) {
                    listener2.onQuintResult(outer.adapter.bodyParams.user_type, Utility.REFRESH_ACTION, outer.position, outer.agendaId + "", outer.adapter.bodyParams.bookmark);

                }
                outer.adapter.helper.printLog("Bookmark_response", response.getMessage());
                duration.equalsIgnoreCase("NO");
            } else {
                outer.adapter.helper.handleApiError(outer.adapter.activity, outer.context, response.getStatus() + "", response.getMessage() + "");
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        outer.adapter.helper.printLog("Bookmark_response_err", errorMessage + "");
        // The icon follows the list entry's reminder value: "YES" in any case gives the active
        // bell in the theme color, and null or anything else gives the plain bell.
        if (outer.adapter.agendas.get(outer.position).getReminder() != null && outer.adapter.agendas.get(outer.position).getReminder().equalsIgnoreCase("YES")) {
            outer.icon.setImageDrawable(outer.context.getResources().getDrawable(R.drawable.bell_active));
            outer.icon.setColorFilter(Color.parseColor(outer.adapter.helper.getPreference(Utility.THEME_COLOR)));
            outer.icon.setSelected(true);
        } else {
            outer.icon.setImageDrawable(outer.context.getResources().getDrawable(R.drawable.bell_icon));
            outer.icon.setColorFilter(null);
            outer.icon.setSelected(false);
        }
    }
}
