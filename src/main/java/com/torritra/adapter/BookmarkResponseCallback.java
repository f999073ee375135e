package com.torritra.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.api.ApiCallback;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * Handles the bookmark reply. A null result is ignored, and a non-200 status shows an error. A 200
 * with isFav updates the list entry and notifies the fragment listener.
 */
class BookmarkResponseCallback implements ApiCallback {
    final BookmarkClickListener clickListener;
    final BodyParameterClass bodyParameters;

    BookmarkResponseCallback(BookmarkClickListener clickListener, BodyParameterClass bodyParameters) {
        this.clickListener = clickListener;
        this.bodyParameters = bodyParameters;
    }

    @Override
    public void onSuccess(MainResponse result) {
        if (result != null) {

            if (result.getStatus() == 200) {

                //show message
                if (result.getMessage() != null && !result.getMessage().equals("")) {

                    View rootView = clickListener.adapter.activity.findViewById(android.R.id.content);
                    ViewGroup viewGroup = (ViewGroup) rootView;
                    ViewGroup group = (ViewGroup) viewGroup.getChildAt(0);

                    clickListener.adapter.helper.showSnackbar(group, result.getMessage());
                }

                //update database
                if (result.getData() != null) {
                    if (result.getData().getIsFav() != null) {
                        Realm realm = Realm.getDefaultInstance();

                        // Realm's beginTransaction throws if this thread is already in a
                        // transaction. Any open one is cancelled first, and its uncommitted
                        // changes are discarded.
                        if (realm.J()) {
                            realm.g();
                        }
                        realm.a();

                        int position = -1;

                        if (bodyParameters.positionToUpdate != null && !bodyParameters.positionToUpdate.trim().isEmpty()) {
                            // Integer.parseInt throws NumberFormatException if the stored position
                            // is not numeric. Without a stored position it stays -1.
                            position = Integer.parseInt(bodyParameters.positionToUpdate);
                        }

                        if (clickListener.adapter.exhibitors.size() > position) {
                            // This runs inside the transaction because Realm only allows changes
                            // to managed objects there.
                            clickListener.adapter.exhibitors.get(position).setIsFav(result.getData().getIsFav());
                        }

                        realm.l();

                        if (ExhibitorListFragmentHolder.resultListener != null) {
                            // The listener receives the bookmark value that was requested, not the
                            // isFav the server returned.
                            ExhibitorListFragmentHolder.resultListener.onQuintResult(
                                    bodyParameters.user_type, Utility.EVENT_ID, position, "" + bodyParameters.user_id, bodyParameters.bookmark);
                        }
                    }
                }
                // This runs for every 200 reply, including one with a null message.
                clickListener.adapter.helper.printLog("Bookmark_response", result.getMessage());
            } else {
                clickListener.adapter.helper.handleApiError(
                        clickListener.adapter.activity, clickListener.adapter.context, "" + result.getStatus(), "" + result.getMessage());
            }
        }
    }

    @Override
    public void onError(String message) {
        clickListener.adapter.helper.printLog("Bookmark_response_err", "" + message);

        // The list's isFav changes only on a successful reply, so here it still holds the value
        // from before the click.
        if (clickListener.adapter.exhibitors.get(clickListener.viewHolder.getAdapterPosition()).getIsFav().equalsIgnoreCase("YES")) {

            clickListener.viewHolder.bookmarkIcon.setColorFilter(ContextCompat.getColor(clickListener.adapter.context, R.color.unbookmark));
            clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
            clickListener.viewHolder.bookmarkIcon.setSelected(false);
        } else {

            clickListener.viewHolder.bookmarkIcon.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
            clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
            clickListener.viewHolder.bookmarkIcon.setSelected(true);
        }
    }
}
