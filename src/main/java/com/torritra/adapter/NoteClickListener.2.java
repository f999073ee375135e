package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

/**
 * "Take note" entry. It dismisses the popup, then checks in order for network, then login, then a
 * non-empty agenda id.
 */
class NoteClickListener implements View.OnClickListener {
    final PopupWindow window;
    final MenuClickListener outer;

    NoteClickListener(MenuClickListener menuClickListener, PopupWindow menuPopWindow) {
        outer = menuClickListener;
        window = menuPopWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        if (NetworkUtils.isNetworkAvailable(outer.adapter.context)) {
            if (outer.adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // The agenda is read from the adapter list at the position captured when the menu
                // was opened.
                if (outer.adapter.agendas.get(outer.position).getId() != null && !outer.adapter.agendas.get(outer.position).getId().equalsIgnoreCase("")) {
                    BodyParameterClass bpc = new BodyParameterClass(outer.adapter.helper);
                    bpc.noted_id = outer.adapter.agendas.get(outer.position).getId() + "";
                    bpc.note_type = "AGENDA";
                    // The note request is tagged "AGENDA" and uses the agenda id as the noted
                    // item.
                    outer.adapter.helper.showNoteDialog(outer.adapter.activity, outer.adapter.context.getApplicationContext(), bpc, outer.position, "");
                }
            } else {
                Intent intent = new Intent(outer.adapter.context, LoginActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                outer.adapter.context.startActivity(intent);
            }
        } else {
            // The snackbar is attached to the first child of the activity's content root.
            ViewGroup viewGroup = (ViewGroup) outer.adapter.activity.findViewById(android.R.id.content);
            ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
            outer.adapter.helper.showSnackbar(viewGroupChild, outer.adapter.context.getResources().getString(R.string.internet_err));
        }
    }
}
