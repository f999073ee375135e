package com.torritra.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

/**
 * Handles a bookmark tap. A logged-out user is sent to login. Without network a snackbar is shown.
 * A missing or empty id does nothing.
 */
class BookmarkClickListener implements View.OnClickListener {
    final SponsorListAdapter adapter;
    final SponsorListAdapter.SponsorViewHolder holder;
    final int position;

    BookmarkClickListener(SponsorListAdapter adapter, SponsorListAdapter.SponsorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {


            if (NetworkUtils.isNetworkAvailable(adapter.context)) {

                // The row is resolved at click time, so a row that moved since binding still maps
                // to the right sponsor.
                if (adapter.sponsors.get(holder.getAdapterPosition()).getId() != null && !adapter.sponsors.get(holder.getAdapterPosition()).getId().equals("")) {

                    BodyParameterClass bodyParams = new BodyParameterClass(adapter.helper);
                    bodyParams.user_id = "" + adapter.sponsors.get(holder.getAdapterPosition()).getId();
                    // This user_type value is sent as is, and it is forwarded unchanged to the
                    // bookmark update callback.
                    bodyParams.user_type = "SPONSER";
                    // Sent as a string; BookmarkResponseListener parses it back to an int.
                    bodyParams.positionToUpdate = "" + holder.getAdapterPosition();

                    // Toggle the icon right away; the response listener reverts it on error
                    if (holder.bookmarkView.isSelected()) {
                        bodyParams.bookmark = "No";
                        holder.bookmarkView.setColorFilter(ContextCompat.getColor(adapter.context, R.color.unbookmark));
                        holder.bookmarkView.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        holder.bookmarkView.setSelected(false);

                    } else {
                        bodyParams.bookmark = "YES";
                        holder.bookmarkView.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
                        holder.bookmarkView.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        holder.bookmarkView.setSelected(true);
                    }

                    // Both calls go to the shared repository instance obtained in the adapter's
                    // constructor.
                    adapter.apiService.initBookmarkCalls();
                    adapter.apiService.toggleBookmark(adapter.activity, bodyParams, new BookmarkResponseListener(this, bodyParams));
                }

            } else {
                // The snackbar is anchored on the first child of the activity's content view.
                ViewGroup vg = (ViewGroup) ((ViewGroup) adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                adapter.helper.showSnackbar(vg, adapter.context.getResources().getString(R.string.internet_err));
            }
        } else {
            Intent myIntent = new Intent(adapter.activity, LoginActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.putExtra("camefrom", "HeaderTabSingleFragment");
            adapter.context.startActivity(myIntent);
        }
    }



}
