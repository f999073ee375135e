package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.thinkbig2021.R;

/**
 * Reminder entry. It checks network before login, the same order as the note entry.
 */
class ReminderClickListener implements View.OnClickListener {
    final PopupWindow window;
    final ImageView icon;
    final MenuClickListener outer;

    ReminderClickListener(MenuClickListener menuClickListener, PopupWindow menuPopWindow, ImageView ivReminder) {
        outer = menuClickListener;
        window = menuPopWindow;
        icon = ivReminder;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        if (NetworkUtils.isNetworkAvailable(outer.adapter.context)) {
            if (outer.adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // A null duration is passed on as an empty string.
                String minute = "";
                if (outer.agenda.getDuration() != null) {
                    minute = outer.agenda.getDuration();
                }
                // Uses the holder's current adapter position, not the captured one. RecyclerView
                // returns -1 for this when the row is no longer bound.
                outer.adapter.saveDuration(outer.adapter.context, minute, outer.holder.getAdapterPosition(), outer.agenda.getId(), icon);
            } else {
                Intent intent = new Intent(outer.adapter.context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                outer.adapter.context.startActivity(intent);
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) outer.adapter.activity.findViewById(android.R.id.content);
            ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
            outer.adapter.helper.showSnackbar(viewGroupChild, outer.adapter.context.getResources().getString(R.string.internet_err));
        }
    }
}
