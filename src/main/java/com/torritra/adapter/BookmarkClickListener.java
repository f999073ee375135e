package com.torritra.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

/**
 * Handles a bookmark tap by checking network and login, flipping the icon, then sending the
 * toggle. The request uses the adapter's shared bodyParams, which the callback reads back when the
 * response arrives.
 */
class BookmarkClickListener implements View.OnClickListener {

    final SpeakerListAdapter.SpeakerViewHolder holder;
    final SpeakerListAdapter speakerAdapter;

    BookmarkClickListener(SpeakerListAdapter speakerListAdapter, SpeakerListAdapter.SpeakerViewHolder speakerViewHolder) {
        this.speakerAdapter = speakerListAdapter;
        this.holder = speakerViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(speakerAdapter.context)) {
            if (speakerAdapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // The position is read at click time. A null or empty id ends the tap with no
                // request and no icon change.
                if (speakerAdapter.speakers.get(holder.getAdapterPosition()).getId() != null && !speakerAdapter.speakers.get(holder.getAdapterPosition()).getId().equals("")) {

                    speakerAdapter.bodyParams.user_id = speakerAdapter.speakers.get(holder.getAdapterPosition()).getId() + "";
                    speakerAdapter.bodyParams.user_type = "SPEAKER";
                    // The icon is toggled right away; BookmarkCallback reverts it if the request fails.
                    if (holder.bookmarkIcon.isSelected()) {
                        // The requested value comes from the icon's selected flag, not from the
                        // speaker's stored isFav. "No" and "YES" are sent with exactly this
                        // casing.
                        speakerAdapter.bodyParams.bookmark = "No";
                        holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(speakerAdapter.context, R.color.unbookmark));
                        holder.bookmarkIcon.setImageDrawable(speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        holder.bookmarkIcon.setSelected(false);
                    } else {
                        speakerAdapter.bodyParams.bookmark = "YES";
                        holder.bookmarkIcon.setImageDrawable(speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        holder.bookmarkIcon.setColorFilter(Color.parseColor(speakerAdapter.helper.getPreference(Utility.THEME_COLOR)));
                        holder.bookmarkIcon.setSelected(true);
                    }

                    speakerAdapter.bookmarkService.initBookmarkCalls();
                    speakerAdapter.bookmarkService.toggleBookmark(speakerAdapter.activity, speakerAdapter.bodyParams, new BookmarkCallback(this));
                }
            } else {
                Intent intent1 = new Intent(speakerAdapter.activity, LoginActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("camefrom", "HeaderTabSingleFragment");
                speakerAdapter.context.startActivity(intent1);
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) speakerAdapter.activity.findViewById(android.R.id.content)).getChildAt(0);
            speakerAdapter.helper.showSnackbar(viewGroup, speakerAdapter.context.getResources().getString(R.string.internet_err));
        }
    }
}
