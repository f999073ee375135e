/*
 * Opens the moderator popup for a room chat row. It labels the block entry from the adapter's
 * blocked list and places the popup above or below the menu icon, depending on how far down the
 * screen the icon sits. It dims the window behind the popup, then wires the block and delete
 * entries to listeners that call back into the adapter.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritra.reponsemodels.PaginatedList;
import com.torritra.thinkbig2021.R;

class ChatMenuListener implements View.OnClickListener {
    final LiveChatAdapter adapter;
    final PaginatedList item;
    final LiveChatAdapter.CommentViewHolder holder;
    final int position;

    ChatMenuListener(LiveChatAdapter liveChatAdapter, PaginatedList item, LiveChatAdapter.CommentViewHolder holder, int position) {
        this.adapter = liveChatAdapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.helper.hideKeyboard(adapter.activity);
        boolean isBlocked = false;
        // The author counts as blocked only when the adapter's list holds their id; blockUser
        // updates that list after each successful call, and a null or empty list means not
        // blocked.
        if (adapter.blockedUserIds != null && adapter.blockedUserIds.size() > 0 && adapter.blockedUserIds.contains(item.getUserId())) {
            isBlocked = true;
        }
        PopupWindow window = new PopupWindow(view.getContext());
        View viewPopUpMore = ((LayoutInflater) view.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_pop_live_chat, null);

        // With focus, outside touches and a transparent background set, a tap outside closes the
        // popup, and only the layout's own drawing shows.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(viewPopUpMore);

        int[] position = new int[2];
        // getting location of the menu icon in the window
        holder.menuIcon.getLocationInWindow(position);
        // accessing item row Y position(From top)
        int y = position[1];
        System.out.println("Position Y:" + y);
        int height = 0;
        boolean isTablet = adapter.activity.getResources().getBoolean(R.bool.isTablet);
        // The threshold is 2.2/3 of the screen height on phones and 2.4/3 on tablets; a 1920 px
        // tall phone gives 1920 * 2.2 / 3 = 1408.
        height = (int) ((adapter.activity.getResources().getDisplayMetrics().heightPixels
                * (isTablet ? 2.4 : 2.2)) / 3);
        System.out.println("Height:" + height);
        // Offset used when the popup opens below the icon: it pulls the popup up by the icon
        // height minus 20 px, so a 60 px icon gives -40.
        int yMargin = holder.menuIcon.getHeight() - 20;
        int menu = window.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menu);

        // When the icon's bottom edge passes the threshold, the popup is instead shifted up a
        // fixed 200 px, or 150 on tablets; for example, y 1380 plus a 60 px icon is 1440, which is
        // over 1408.
        if ((y + holder.menuIcon.getHeight()) > height) {
            window.showAsDropDown(holder.menuIcon, 0, isTablet ? -150 : -200);
            System.out.println("Open Top");
        } else {
            window.showAsDropDown(holder.menuIcon, 0, -yMargin);
            System.out.println("Open Bottom");
        }

        View container = null;

        // From API 23 the content sits one view deeper inside the popup, so the popup's root is
        // two parents up. Only that root carries the WindowManager.LayoutParams that the dim flag
        // needs.
        if (Build.VERSION.SDK_INT > 22) {
            container = (View) window.getContentView().getParent().getParent();
        } else {
            container = (View) window.getContentView().getParent();
        }
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);

        LinearLayout layoutBlock = window.getContentView().findViewById(R.id.menuBlock);
        LinearLayout layoutDelete = window.getContentView().findViewById(R.id.menuDelete);

        TextView tvBlock = window.getContentView().findViewById(R.id.tvBlock);
        tvBlock.setText(adapter.context.getResources().getString(isBlocked ? R.string.unblock_user_ : R.string.block_user));
        layoutBlock.setOnClickListener(new BlockUserListener(this, window, isBlocked));
        layoutDelete.setOnClickListener(new DeleteCommentListener(this, window));
        return;
    }

    /**
     * Delete entry of the popup. It always uses the room delete key and an empty user id, since
     * this popup is only attached to room rows.
     */
    static class DeleteCommentListener implements View.OnClickListener {
        final ChatMenuListener menuListener;
        final PopupWindow window;


        DeleteCommentListener(ChatMenuListener menuListener, PopupWindow window) {
            this.menuListener = menuListener;
            this.window = window;
        }

        @Override
        public void onClick(View view) {
            window.dismiss();
            menuListener.adapter.deleteChat(menuListener.item.getAgendaId(), menuListener.item.getId(), "", menuListener.position, "room_live_chat_delete");
        }
    }
}
