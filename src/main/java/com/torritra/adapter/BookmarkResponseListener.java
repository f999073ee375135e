package com.torritra.adapter;

import android.graphics.Color;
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
 * Handles the result of a bookmark toggle. On success it writes the server's isFav into the list
 * and notifies ExhibitorListFragmentHolder. On error it restores the icon that the click listener
 * toggled early.
 */
class BookmarkResponseListener implements ApiCallback {
    final BookmarkClickListener clickListener;
    final BodyParameterClass bodyParams;

    BookmarkResponseListener(BookmarkClickListener clickListener, BodyParameterClass bodyParams) {
        this.clickListener = clickListener;
        this.bodyParams = bodyParams;
    }

    @Override
    public void onSuccess(MainResponse response) {
        // A null response changes nothing, so the toggled icon stays as it is.
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) clickListener.adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                    clickListener.adapter.helper.showSnackbar(viewGroup, response.getMessage());
                }

                if (response.getData() != null && response.getData().getIsFav() != null) {

                    // Realm throws if beginTransaction is called while a transaction is already
                    // open on this thread, so any open one is cancelled first. The list item is
                    // changed inside the transaction.
                    Realm realm = Realm.getDefaultInstance();
                    if (realm.J())
                        realm.g();
                    realm.a();


                    // Example: "3" parses to 3, and a null or blank value gives -1.
                    int position = bodyParams.positionToUpdate != null && !bodyParams.positionToUpdate.trim().isEmpty() ? Integer.parseInt(bodyParams.positionToUpdate) : -1;

                    // The item is updated only when the list still has more than position entries.
                    if (clickListener.adapter.sponsors.size() > position)
                        clickListener.adapter.sponsors.get(position).setIsFav(response.getData().getIsFav());

                    realm.l();
                    if (ExhibitorListFragmentHolder.bookmarkUpdateCallback != null) {
                        // The callback gets the bookmark value that was sent, not the isFav
                        // returned by the server.
                        ExhibitorListFragmentHolder.bookmarkUpdateCallback.onQuintResult(bodyParams.user_type, Utility.REFRESH_ACTION, position, "" + bodyParams.user_id, bodyParams.bookmark);
                    }
                }

                clickListener.adapter.helper.printLog("Bookmark_response", response.getMessage());

            } else {
                // Status and message are passed as strings; a null message arrives as "null".
                clickListener.adapter.helper.handleApiError(clickListener.adapter.activity, clickListener.adapter.context, response.getStatus() + "", response.getMessage() + "");
            }

        }
    }

    @Override
    public void onError(String message) {
        clickListener.adapter.helper.printLog("Bookmark_response_err", message + "");

        // Restores the icon from the stored isFav of the entry at the bind-time position. That
        // value must be non-null here.
        if (clickListener.adapter.sponsors.get(clickListener.position).getIsFav().equalsIgnoreCase("YES")) {
            clickListener.holder.bookmarkView.setColorFilter(ContextCompat.getColor(clickListener.adapter.context, R.color.unbookmark));
            clickListener.holder.bookmarkView.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
            clickListener.holder.bookmarkView.setSelected(false);
        } else {
            clickListener.holder.bookmarkView.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
            clickListener.holder.bookmarkView.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
            clickListener.holder.bookmarkView.setSelected(true);
        }
    }
}
