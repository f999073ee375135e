/*
 * Handles the block entry of a chat row's popup menu. It closes the popup, then asks the adapter
 * to block the row's author, or to unblock them if they were blocked when the menu opened.
 */
package com.torritra.adapter;

import android.view.View;
import android.widget.PopupWindow;

class BlockUserListener implements View.OnClickListener {
    final PopupWindow window;
    final boolean isBlocked;
    final ChatMenuListener menuListener;

    BlockUserListener(ChatMenuListener menuListener, PopupWindow window, boolean isBlocked) {
        this.menuListener = menuListener;
        this.window = window;
        this.isBlocked = isBlocked;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        String type = isBlocked ? "UNBLOCK" : "BLOCK";
        menuListener.adapter.blockUser(menuListener.item.getUserId(), type);
    }
}
