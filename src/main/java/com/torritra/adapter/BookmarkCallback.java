package com.torritra.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.api.ApiCallback;
import com.torritra.callback.QuintResultCallback;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Applies a bookmark response to the stored record, the in-memory list and the listener held by
 * ExhibitorListFragmentHolder. It finds the row through the holder's current adapter position, so
 * it assumes the list has not shifted since the tap.
 */
class BookmarkCallback implements ApiCallback {

    final BookmarkClickListener clickListener;

    BookmarkCallback(BookmarkClickListener bookmarkClickListener) {
        this.clickListener = bookmarkClickListener;
    }

    @Override
    public void onSuccess(MainResponse response) {
        if (response != null) {
            // Only status 200 updates state. Any other status goes to handleApiError and leaves the
            // icon as the click set it. A null response does nothing.
            if (response.getStatus() == 200) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) clickListener.speakerAdapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                    clickListener.speakerAdapter.helper.showSnackbar(viewGroup, response.getMessage());
                }

                // Stored and in-memory state change only when the response carries isFav, and the
                // server's value is used instead of what the click requested.
                if (response.getData() != null && response.getData().getIsFav() != null) {

                    Realm realm = Realm.getDefaultInstance();
                    if (realm.J()) {
                        realm.g();
                    }
                    realm.a();

                    RealmQuery<Speaker> query = realm.o0(Speaker.class);

                    // The stored record is matched on assign_id plus the event and organiser ids
                    // from preferences. If none matches, only the in-memory speaker changes.
                    query.n("assign_id", clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getAssign_id());
                    query.n("event_id", clickListener.speakerAdapter.helper.getPreference(Utility.EVENT_ID));
                    query.n("organiserId", clickListener.speakerAdapter.helper.getPreference(Utility.ORGANISER_ID));

                    Speaker saved = query.v();
                    if (saved != null && saved.isValid()) {
                        saved.setIsFav(response.getData().getIsFav());
                    }

                    clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).setIsFav(response.getData().getIsFav());

                    realm.l();

                    QuintResultCallback quintResultCallback = ExhibitorListFragmentHolder.quintResultCallback;
                    if (quintResultCallback != null) {
                        // The listener gets user_type, user_id and bookmark from the shared
                        // bodyParams, not from the response.
                        quintResultCallback.onQuintResult(clickListener.speakerAdapter.bodyParams.user_type, Utility.REFRESH_ACTION, clickListener.holder.getAdapterPosition(), clickListener.speakerAdapter.bodyParams.user_id + "", clickListener.speakerAdapter.bodyParams.bookmark);
                    }

                }
                clickListener.speakerAdapter.helper.printLog("Bookmark_response", response.getMessage());

            } else {
                clickListener.speakerAdapter.helper.handleApiError(clickListener.speakerAdapter.activity, clickListener.speakerAdapter.context, response.getStatus() + "", response.getMessage() + "");
            }
        }
    }

    // Restores the icon to the speaker's stored bookmark state.
    @Override
    public void onError(String errorMessage){
        clickListener.speakerAdapter.helper.printLog("Bookmark_response_err", errorMessage + "");

        // The speaker's isFav here is unchanged, because a failed request never reaches
        // onSuccess.
        if (clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()) != null && clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getIsFav() != null && clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getIsFav().equalsIgnoreCase("YES")) {
            clickListener.holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(clickListener.speakerAdapter.context, R.color.unbookmark));
            clickListener.holder.bookmarkIcon.setImageDrawable(clickListener.speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
            clickListener.holder.bookmarkIcon.setSelected(false);
        } else {
            clickListener.holder.bookmarkIcon.setColorFilter(Color.parseColor(clickListener.speakerAdapter.helper.getPreference(Utility.THEME_COLOR)));
            clickListener.holder.bookmarkIcon.setImageDrawable(clickListener.speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
            clickListener.holder.bookmarkIcon.setSelected(true);
        }

    }

}
