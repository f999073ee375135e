/*
 * Handles a tap on a chat row's delete text by showing a full-screen confirmation dialog whose
 * buttons use the event theme color. Confirming hands off to ConfirmDeleteListener, with this
 * listener as its link to the adapter, item and position. Cancelling only dismisses the dialog.
 */
package com.torritra.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torritra.helper.Utility;
import com.torritra.reponsemodels.PaginatedList;
import com.torritra.thinkbig2021.R;

class DeleteClickListener implements View.OnClickListener {
    final LiveChatAdapter adapter;
    final LiveChatAdapter.CommentViewHolder holder;
    final PaginatedList item;
    /**
     * Adapter position captured at bind time, passed on to deleteChat when the user confirms.
     */
    final int position;

    DeleteClickListener(LiveChatAdapter liveChatAdapter, LiveChatAdapter.CommentViewHolder holder, PaginatedList item, int position) {
        this.adapter = liveChatAdapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the delete text currently reads the localized delete string, compared
        // case-insensitively; any other label makes the tap do nothing.
        if (holder.deleteText.getText().toString().equalsIgnoreCase(adapter.activity.getResources().getString(R.string.delete))) {
            //delete alert layout
            Dialog dialogDeleteLayout = new Dialog(adapter.activity);
            dialogDeleteLayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDeleteLayout.setContentView(R.layout.alert_delete_post);
            // The window is stretched to match its parent and given a transparent background, so
            // only the alert layout's own drawing is visible.
            dialogDeleteLayout.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogDeleteLayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogDeleteLayout.show();

            TextView txtHeading = (TextView) dialogDeleteLayout.findViewById(R.id.tvAlertTitle);
            TextView tvMsg = (TextView) dialogDeleteLayout.findViewById(R.id.tvAlertInfo);
            tvMsg.setText(adapter.activity.getResources().getString(R.string.delete_chat_alert_msg));
            Button btnCancel = (Button) dialogDeleteLayout.findViewById(R.id.btnCancelDelete);
            Button btnOk = (Button) dialogDeleteLayout.findViewById(R.id.btnDeletePost);
            // Both buttons parse the theme color preference with Color.parseColor, so it must be a
            // color string such as "#RRGGBB".
            btnOk.setTextColor(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            btnCancel.setTextColor(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            btnOk.setOnClickListener(new ConfirmDeleteListener(this, dialogDeleteLayout));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDeleteLayout.dismiss();
                }
            });
        }
    }
}
