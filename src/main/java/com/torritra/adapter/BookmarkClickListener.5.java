package com.torritra.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.thinkbig2021.R;

/**
 * Toggles the bookmark. Unlike the note and reminder entries, it checks login before network.
 */
class BookmarkClickListener implements View.OnClickListener {
    final PopupWindow window;
    final ImageView icon;
    final MenuClickListener outer;

    BookmarkClickListener(MenuClickListener menuClickListener, PopupWindow menuPopWindow, ImageView ivBookmark) {
        outer = menuClickListener;
        window = menuPopWindow;
        icon = ivBookmark;

    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        if (outer.adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
            if (NetworkUtils.isNetworkAvailable(outer.adapter.context)) {
                if (outer.adapter.agendas.get(outer.position).getId() != null && !outer.adapter.agendas.get(outer.position).getId().equals("")) {
                    // These values are written into the adapter's shared request body. The
                    // response callbacks read user_type and bookmark back from it later, so a
                    // request sent in between changes what they report.
                    outer.adapter.body.agenda_id = outer.adapter.agendas.get(outer.position).getId() + "";
                    outer.adapter.body.user_type = "AGENDA";
                    // The icon's selected state decides the new value: selected becomes "NO",
                    // otherwise "YES". The icon is switched at once, before the server replies.
                    if (icon.isSelected()) {
                        outer.adapter.body.bookmark = "NO";
                        icon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
                        icon.setColorFilter(null);
                        icon.setSelected(false);
                    } else {
                        outer.adapter.body.bookmark = "YES";
                        icon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
                        icon.setColorFilter(Color.parseColor("#757575"));
                        icon.setColorFilter(Color.parseColor(outer.adapter.helper.getPreference(Utility.THEME_COLOR)));
                        icon.setSelected(true);
                    }
                    // The list entry is set to the requested value before the request is posted.
                    outer.adapter.agendas.get(outer.position).setIsFav(outer.adapter.body.bookmark);
                    //call api
                    outer.adapter.api.initBookmarkCalls();
                    outer.adapter.api.bookmarkAgenda(outer.adapter.activity, outer.adapter.body, new BookmarkResponseCallback(this));
                }

            } else {
                ViewGroup viewGroup = (ViewGroup) outer.adapter.activity.findViewById(android.R.id.content);
                ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                outer.adapter.helper.showSnackbar(viewGroupChild, outer.adapter.context.getResources().getString(R.string.internet_err));
            }
        } else {
            Intent intent = new Intent(outer.adapter.context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("camefrom", "HeaderTabSingleFragment");
            outer.adapter.context.startActivity(intent);
        }
    }
}
