package com.torritra.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

/**
 * Toggles an exhibitor bookmark. The icon flips immediately, and the server request follows with
 * BookmarkResponseCallback handling the reply.
 */
class BookmarkClickListener implements View.OnClickListener {
    final ExhibitorListAdapter adapter;
    final ExhibitorListAdapter.ExhibitorViewHolder viewHolder;

    BookmarkClickListener(ExhibitorListAdapter adapter, ExhibitorListAdapter.ExhibitorViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    /**
     * Offline shows a snackbar, a logged-out user goes to the login screen, and an exhibitor
     * without an id is ignored.
     */
    @Override
    public void onClick(View view) {

        //checking for internet
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {

            //checking for login
            if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {

                // The position is read at click time, so it follows inserts and removals made
                // since binding.
                if (adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId() != null
                        && !adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId().equals("")) {

                    BodyParameterClass bodyParameters = new BodyParameterClass(adapter.helper);

                    bodyParameters.user_id = "" + adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId();
                    bodyParameters.user_type = "EXHIBITOR";
                    // Sent as a string. BookmarkResponseCallback parses it back to find the list
                    // entry.
                    bodyParameters.positionToUpdate = "" + viewHolder.getAdapterPosition();

                    //update locally
                    if (viewHolder.bookmarkIcon.isSelected()) {

                        bodyParameters.bookmark = "No";
                        viewHolder.bookmarkIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.unbookmark));
                        viewHolder.bookmarkIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        viewHolder.bookmarkIcon.setSelected(false);
                    } else {

                        bodyParameters.bookmark = "YES";
                        viewHolder.bookmarkIcon.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
                        viewHolder.bookmarkIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        viewHolder.bookmarkIcon.setSelected(true);
                    }

                    //api called to update on server
                    adapter.apiService.cancelPendingCalls();
                    adapter.apiService.toggleBookmark(adapter.activity, bodyParameters, new BookmarkResponseCallback(this, bodyParameters));
                }

            } else {
                Intent intent = new Intent(adapter.activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                adapter.context.startActivity(intent);
            }
        } else {

            // The snackbar is anchored to the first child of the activity's content view.
            View rootView = adapter.activity.findViewById(android.R.id.content);
            ViewGroup viewGroup = (ViewGroup) rootView;
            ViewGroup group = (ViewGroup) viewGroup.getChildAt(0);

            adapter.helper.showSnackbar(group, adapter.context.getResources().getString(R.string.internet_err));
        }
    }
}
