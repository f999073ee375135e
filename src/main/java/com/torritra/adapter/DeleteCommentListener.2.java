package com.torritra.adapter;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Deletes the menu's chat item using the room delete action.
 */
class DeleteCommentListener implements View.OnClickListener {
    final ChatMenuListener menuListener;
    final PopupWindow window;


    DeleteCommentListener(ChatMenuListener menuListener, PopupWindow window) {
        this.menuListener = menuListener;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        // This menu exists only on room rows, so the room key is used and the user id is left
        // empty.
        menuListener.adapter.deleteChat(menuListener.item.getAgendaId(), menuListener.item.getId(), "", menuListener.position, "room_live_chat_delete");
    }
}
