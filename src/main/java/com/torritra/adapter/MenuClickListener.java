package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;

/**
 * Options popup for one agenda row. The holder, agenda and position are captured when the row is
 * bound, and the note, reminder and bookmark listeners below read them through this object.
 */
class MenuClickListener implements View.OnClickListener {
    final AgendaAdapter2.AgendaViewHolder holder;
    final Agenda agenda;
    final int position;
    final AgendaAdapter2 adapter;

    MenuClickListener(AgendaAdapter2 agendaAdapter, AgendaAdapter2.AgendaViewHolder holder, Agenda agenda, int position) {
        adapter = agendaAdapter;
        this.holder = holder;
        this.agenda = agenda;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        PopupWindow menuPopWindow;
        menuPopWindow = new PopupWindow(v.getContext());
        LayoutInflater inflater = (LayoutInflater) v.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.layout_pop_up_menu_schedule, null);
        menuPopWindow.setFocusable(true);
        menuPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopWindow.setOutsideTouchable(true);
        menuPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopWindow.setContentView(popUpView);
        int[] positions = new int[2];
        holder.anchor.getLocationInWindow(positions);
        int posY = positions[1];
        System.out.println("Position Y:" + posY);
        DisplayMetrics displayMetrics = adapter.context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        boolean flag = adapter.context.getResources().getBoolean(R.bool.isTablet);
        // Rows whose bottom edge falls below this line open the menu upward. For a 1920 px screen
        // the line is 1920 * 2.2 / 3 = 1408 on a phone and 1920 * 2.4 / 3 = 1536 on a tablet.
        height = (int) ((height * (flag ? 2.4 : 2.2)) / 3);
        System.out.println("Height:" + height);
        // Offset for opening downward. With a 100 px anchor, k is 80, so the menu's top sits 20 px
        // below the anchor's top and covers the row.
        int k = holder.anchor.getHeight() - 20;
        int o = menuPopWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + o);
        // open the menu above the anchor when the anchor is near the bottom of the screen
        if ((posY + holder.anchor.getHeight()) > height) {
            // These are fixed upward shifts in pixels, larger on phones than on tablets.
            menuPopWindow.showAsDropDown(holder.anchor, 0, flag ? -150 : -250);
            System.out.println("Open Top");
        } else {
            menuPopWindow.showAsDropDown(holder.anchor, 0, -k);
            System.out.println("Open Bottom");
        }
        View container;

        // This lookup must come after showAsDropDown, because the content view has no parent until
        // the popup is shown. Above API 22 the code takes the grandparent as the window root. Its
        // layout params are the WindowManager ones that the dimming step changes.
        if (Build.VERSION.SDK_INT > 22)
            container = (View) menuPopWindow.getContentView().getParent().getParent();
        else
            container = (View) menuPopWindow.getContentView().getParent();


        WindowManager wm = (WindowManager) v.getContext().getSystemService(v.getContext().WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // Dims the screen behind the popup to 30% while the menu is open.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
        LinearLayout menuTakeNote = menuPopWindow.getContentView().findViewById(R.id.menuTakeNote);
        LinearLayout menuReminder = menuPopWindow.getContentView().findViewById(R.id.menuReminder);
        LinearLayout menuBookmark = menuPopWindow.getContentView().findViewById(R.id.menuBookmark);
        ImageView ivBookmark = menuPopWindow.getContentView().findViewById(R.id.ivBookmark);
        ImageView ivReminder = menuPopWindow.getContentView().findViewById(R.id.ivReminder);
        TextView tvBookmark = menuPopWindow.getContentView().findViewById(R.id.tvBookmark);
        TextView tvReminder = menuPopWindow.getContentView().findViewById(R.id.tvReminder);
        // The bookmark entry is always hidden here, but its listener is still attached below.
        menuBookmark.setVisibility(View.GONE);
        int unSelectedColor = 0;
        // Only a case-insensitive "YES" counts as bookmarked. Null or any other value shows the
        // hollow icon. The theme colour pref must parse as a colour, or parseColor throws.
        if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
            ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
            ivBookmark.setColorFilter(Color.parseColor("#757575"));
            ivBookmark.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            ivBookmark.setSelected(true);
            unSelectedColor = Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR));
        } else {
            ivBookmark.setSelected(false);
            ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
            ivBookmark.setColorFilter(null);
            unSelectedColor = adapter.context.getResources().getColor(R.color.textPrimary);
        }
        // The label follows the icon state: theme colour when set, primary text colour otherwise.
        tvBookmark.setTextColor(unSelectedColor);

        int unSelectedReminderColor = 0;
        if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {
            ivReminder.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bell_active));
            ivReminder.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            ivReminder.setSelected(true);
            unSelectedReminderColor = Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR));
        } else {
            ivReminder.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bell_icon));
            ivReminder.setColorFilter(null);
            ivReminder.setSelected(false);
            unSelectedReminderColor = adapter.context.getResources().getColor(R.color.textPrimary);
        }
        tvReminder.setTextColor(unSelectedReminderColor);

        // The note entry is shown only when this pref equals "1".
        if (adapter.helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {
            menuTakeNote.setVisibility(View.VISIBLE);
        } else {
            menuTakeNote.setVisibility(View.GONE);
        }

        // Each listener receives the popup so that it can dismiss it before acting.
        menuTakeNote.setOnClickListener(new NoteClickListener(this,menuPopWindow));

        menuReminder.setOnClickListener(new ReminderClickListener(this,menuPopWindow,ivReminder));

        menuBookmark.setOnClickListener(new BookmarkClickListener(this,menuPopWindow,ivBookmark));


    }



}
