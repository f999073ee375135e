/*
 * Confirm button of the delete dialog. It sends the delete for the row's message, choosing the
 * room or agenda request by the adapter's source screen, then closes the dialog.
 */
package com.torritra.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener deleteClickListener;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener, Dialog dialog) {
        this.deleteClickListener = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (deleteClickListener.adapter.sourceFragment.equalsIgnoreCase("LiveChatFragment")) {
            deleteClickListener.adapter.deleteChat(deleteClickListener.item.getAgendaId(), deleteClickListener.item.getId(), "", deleteClickListener.position, "room_live_chat_delete");
        } else {
            deleteClickListener.adapter.deleteChat(deleteClickListener.item.getAgendaId(), deleteClickListener.item.getId(), deleteClickListener.item.getUserId(), deleteClickListener.position, "agenda_live_chat_delete");
        }
        dialog.dismiss();
    }
}
