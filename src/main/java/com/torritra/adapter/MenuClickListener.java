/*
 * Opens a popup action menu for one schedule row and wires its entries: take note, reminder and
 * bookmark. onClick builds the popup, places it beside the row's menu icon and dims the window
 * behind it. It paints the bookmark and reminder entries from the agenda's isFav and reminder
 * values, shows or hides the note entry from a stored preference, and attaches one nested listener
 * per entry. Each nested listener first dismisses the popup and then checks network and login
 * state. The bookmark listener toggles the flag at once and sends a request; its
 * BookmarkResponseCallback either saves the result to the list and Realm or restores the earlier
 * value.
 */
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
import android.content.Intent;
import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.activity.FavouriteListingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.callback.QuintResultCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;
import io.realm.RealmQuery;

class MenuClickListener implements View.OnClickListener {
    final ScheduleListAdapter.ScheduleViewHolder holder;
    /**
     * Agenda bound to the row; the menu's initial icons come from it, while the note and bookmark
     * listeners read adapter.agendas.get(position) instead.
     */
    final Agenda agenda;
    /**
     * Row index captured when this listener was created; it indexes adapter.agendas and is passed
     * to the refresh listeners.
     */
    final int position;
    final ScheduleListAdapter adapter;

    MenuClickListener(ScheduleListAdapter agendaAdapter, ScheduleListAdapter.ScheduleViewHolder holder, Agenda agenda, int position) {
        adapter = agendaAdapter;
        this.holder = holder;
        this.agenda = agenda;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        PopupWindow menuPopWindow;
        // A new popup is built on every click; only the nested listeners keep a reference to it,
        // and they use it to dismiss it.
        menuPopWindow = new PopupWindow(v.getContext());
        LayoutInflater inflater = (LayoutInflater) v.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.layout_pop_up_menu_schedule, null);
        // Focusable, outside-touchable and a non-null transparent background together let a tap
        // outside the popup close it.
        menuPopWindow.setFocusable(true);
        menuPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopWindow.setOutsideTouchable(true);
        menuPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopWindow.setContentView(popUpView);
        int[] positions = new int[2];
        // getLocationInWindow fills the array with the icon's x and y in window coordinates; only
        // y is used.
        holder.menuIcon.getLocationInWindow(positions);
        int posY = positions[1];
        System.out.println("Position Y:" + posY);
        DisplayMetrics displayMetrics = adapter.context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        boolean flag = adapter.context.getResources().getBoolean(R.bool.isTablet);
        // The threshold is a share of the screen height: 2.4/3 (80%) on tablets and 2.2/3 (about
        // 73%) on phones. For example, a 1920-pixel-tall phone gives (int)(1920 * 2.2 / 3) = 1408.
        height = (int) ((height * (flag ? 2.4 : 2.2)) / 3);
        System.out.println("Height:" + height);
        // k shifts the popup up by the icon height less 20 px, so in the downward case it overlaps
        // the icon; a 100 px icon gives an offset of -80.
        int k = holder.menuIcon.getHeight() - 20;
        // o is only logged; placement does not use it.
        int o = menuPopWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + o);
        // open the menu above the anchor when the anchor is near the bottom of the screen
        if ((posY + holder.menuIcon.getHeight()) > height) {
            // Fixed upward offsets in pixels, -150 on tablets and -250 on phones. With the 1408
            // threshold above, an icon at y 1400 with height 100 gives 1500 > 1408 and takes this
            // branch.
            menuPopWindow.showAsDropDown(holder.menuIcon, 0, flag ? -150 : -250);
            System.out.println("Open Top");
        } else {
            menuPopWindow.showAsDropDown(holder.menuIcon, 0, -k);
            System.out.println("Open Bottom");
        }
        View container;

        // The number of wrapper views between the content and the popup's window root differs by
        // platform version, so the view that carries the window layout params is the grandparent
        // above API 22 and the parent otherwise.
        if (Build.VERSION.SDK_INT > 22)
            container = (View) menuPopWindow.getContentView().getParent().getParent();
        else
            container = (View) menuPopWindow.getContentView().getParent();


        WindowManager wm = (WindowManager) v.getContext().getSystemService(v.getContext().WINDOW_SERVICE);
        // The popup must already be showing, as it is after showAsDropDown above, for this
        // container to hold WindowManager layout params; adding FLAG_DIM_BEHIND with 0.3 dims
        // everything behind the popup by 30%.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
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
        // The bookmark entry is hidden; its icon, label and listener are still set up below.
        menuBookmark.setVisibility(View.GONE);
        int unSelectedColor = 0;
        // isFav is compared case-insensitively with "YES"; null or any other value counts as not
        // bookmarked and gets the hollow icon with the primary text color.
        if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
            ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
            ivBookmark.setColorFilter(Color.parseColor("#757575"));
            ivBookmark.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
            ivBookmark.setSelected(true);
            // The label follows the icon: the theme color when bookmarked, the primary text color
            // otherwise.
            unSelectedColor = Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR));
        } else {
            ivBookmark.setSelected(false);
            ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
            ivBookmark.setColorFilter(null);
            unSelectedColor = adapter.context.getResources().getColor(R.color.textPrimary);
        }
        tvBookmark.setTextColor(unSelectedColor);

        int unSelectedReminderColor = 0;
        // Same mapping for the reminder: "YES" in any case gives the active bell and the theme
        // color; null or anything else gives the plain bell and the primary text color.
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

        // The note entry is shown only when this preference equals "1", ignoring case.
        if (adapter.helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {
            menuTakeNote.setVisibility(View.VISIBLE);
        } else {
            menuTakeNote.setVisibility(View.GONE);
        }

        // Each nested listener gets this outer listener, which gives it the adapter, agenda,
        // holder and position, and the popup so it can dismiss it first.
        menuTakeNote.setOnClickListener(new NoteClickListener(this,menuPopWindow));

        menuReminder.setOnClickListener(new ReminderClickListener(this,menuPopWindow,ivReminder));

        menuBookmark.setOnClickListener(new BookmarkClickListener(this,menuPopWindow,ivBookmark));


    }




    /**
     * Note entry: checks network first, then login; offline users get a snackbar and logged-out
     * users are sent to LoginActivity.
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
                    // A null or empty agenda id makes the click do nothing beyond closing the
                    // popup.
                    if (outer.adapter.agendas.get(outer.position).getId() != null && !outer.adapter.agendas.get(outer.position).getId().equalsIgnoreCase("")) {
                        // The note request uses a fresh BodyParameterClass, not the adapter's
                        // shared bodyParams, so it does not disturb values that pending callbacks
                        // read back.
                        BodyParameterClass bpc = new BodyParameterClass(outer.adapter.helper);
                        bpc.noted_id = outer.adapter.agendas.get(outer.position).getId() + "";
                        bpc.note_type = "AGENDA";
                        outer.adapter.helper.showTakeNoteDialog(outer.adapter.activity, outer.adapter.context.getApplicationContext(), bpc, outer.position, "");
                    }
                } else {
                    Intent intent = new Intent(outer.adapter.context, LoginActivity.class);
                    // NEW_TASK lets the activity start from the adapter's context, which need not
                    // be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    outer.adapter.context.startActivity(intent);
                }
            } else {
                // The snackbar is anchored to the first child of the activity's content frame,
                // which is the root of the activity's own layout.
                ViewGroup viewGroup = (ViewGroup) outer.adapter.activity.findViewById(android.R.id.content);
                ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                outer.adapter.helper.showSnackbar(viewGroupChild, outer.adapter.context.getResources().getString(R.string.internet_err));
            }
        }
    }

    /**
     * Reminder entry: same network-then-login checks as the note entry; when both pass it opens
     * the adapter's reminder dialog.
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
                    // A null duration is passed to the dialog as an empty string.
                    String minute = "";
                    if (outer.agenda.getDuration() != null) {
                        minute = outer.agenda.getDuration();
                    }
                    // Unlike the other entries, this uses the holder's current adapter position
                    // rather than the position captured at creation.
                    outer.adapter.showReminderDialog(outer.adapter.context, minute, outer.holder.getAdapterPosition(), outer.agenda.getId(), icon);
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

    /**
     * Bookmark entry: checks login before network, the reverse of the other two entries, so a
     * logged-out user goes to login even when offline.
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
                        // response callback keeps the bookmark value but reads user_type back from
                        // it later, so a request sent in between can change that value.
                        outer.adapter.bodyParams.agenda_id = outer.adapter.agendas.get(outer.position).getId() + "";
                        outer.adapter.bodyParams.user_type = "AGENDA";
                        // The icon's selected state decides the toggle: if it is selected the row
                        // counts as bookmarked and the request sends "NO", otherwise it sends
                        // "YES". The icon flips before the request goes out.
                        if (icon.isSelected()) {
                            outer.adapter.bodyParams.bookmark = "NO";
                            icon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
                            icon.setColorFilter(null);
                            icon.setSelected(false);
                        } else {
                            outer.adapter.bodyParams.bookmark = "YES";
                            icon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
                            icon.setColorFilter(Color.parseColor("#757575"));
                            icon.setColorFilter(Color.parseColor(outer.adapter.helper.getPreference(Utility.THEME_COLOR)));
                            icon.setSelected(true);
                        }
                        // The callback must be built before setIsFav below, because its
                        // constructor records the entry's current isFav as previousFav for the
                        // rollback; swapping the two lines would make onError restore the new
                        // value.
                        BookmarkResponseCallback callback = new BookmarkResponseCallback(this);
                        outer.adapter.agendas.get(outer.position).setIsFav(outer.adapter.bodyParams.bookmark);
                        //call api
                        outer.adapter.apiService.initBookmarkCalls();
                        outer.adapter.apiService.bookmarkAgenda(outer.adapter.activity, outer.adapter.bodyParams, callback);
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

    /**
     * Remembers, at construction, the bookmark value sent and the entry's isFav before the change;
     * onSuccess confirms and stores the result, onError restores the old value and icon.
     */
    class BookmarkResponseCallback implements ApiCallback {
        final BookmarkClickListener outer;
        /**
         * Copied at construction because the shared bodyParams.bookmark can be overwritten by
         * another click before this response arrives.
         */
        final String bookmark;
        final String previousFav;

        BookmarkResponseCallback(BookmarkClickListener bookmarkClickListener) {
            outer = bookmarkClickListener;
            bookmark = outer.outer.adapter.bodyParams.bookmark;
            previousFav = outer.outer.adapter.agendas.get(outer.outer.position).getIsFav();
        }

        @Override
        public void onSuccess(MainResponse response) {
            // A null response does nothing, and a non-200 status goes to handleApiError; both
            // leave the toggled list value and icon as they are.
            if (response != null) {
                if (response.getStatus() == 200) {
                    if (response.getMessage() != null && !response.getMessage().equals("")) {
                        ViewGroup viewGroup = (ViewGroup) outer.outer.adapter.activity.findViewById(android.R.id.content);
                        ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                        outer.outer.adapter.helper.showSnackbar(viewGroupChild, response.getMessage());
                    }
                    // The server's isFav replaces the value set at click time only when the
                    // response carries one.
                    if (response.getData() != null && response.getData().getIsFav() != null) {
                        outer.outer.adapter.agendas.get(outer.outer.position).setIsFav(response.getData().getIsFav());
                    }
                    // beginTransaction throws if a transaction is already open, so any open one on
                    // the default instance is cancelled first.
                    Realm realmDB = Realm.getDefaultInstance();
                    if (realmDB.isInTransaction()) {
                        realmDB.cancelTransaction();
                    }

                    realmDB.beginTransaction();

                    // The stored row is matched by agenda id plus the event and organiser ids from
                    // preferences; if none matches, the transaction commits with no change.
                    RealmQuery<Agenda> query = realmDB.where(Agenda.class);
                    query.equalTo("id", outer.outer.adapter.agendas.get(outer.outer.position).getId());
                    query.equalTo("eventId", outer.outer.adapter.helper.getPreference(Utility.EVENT_ID));
                    query.equalTo("organiserId", outer.outer.adapter.helper.getPreference(Utility.ORGANISER_ID));

                    Agenda agenda = query.findFirst();
                    if (agenda != null && agenda.isValid()) {
                        agenda.setIsFav(outer.outer.adapter.agendas.get(outer.outer.position).getIsFav());
                    }
                    realmDB.commitTransaction();
                    // The instance obtained above is closed once the commit is done.
                    realmDB.close();

                    // These static callbacks are notified only when set. They receive the row
                    // position captured at bind time, the agenda id, the user_type from the
                    // adapter's shared request body and the bookmark value sent with this request.
                    QuintResultCallback listener = AgendaFragment.quintResultCallback;

                    if (listener != null) {
                        listener.onQuintResult(outer.outer.adapter.bodyParams.user_type, Utility.REFRESH_ACTION, outer.outer.position, outer.outer.adapter.agendas.get(outer.outer.position).getId() + "", bookmark);

                    }
                    QuintResultCallback listener2 = FavouriteListingActivity.quintResultCallback;

                    if (listener2 != null) {
                        listener2.onQuintResult(outer.outer.adapter.bodyParams.user_type, Utility.REFRESH_ACTION, outer.outer.position, outer.outer.adapter.agendas.get(outer.outer.position).getId() + "", bookmark);

                    }
                    // The success path logs under the tag "Bookmark_response".
                    outer.outer.adapter.helper.printLog("Bookmark_response", response.getMessage());
                } else {
                    outer.outer.adapter.helper.handleApiError(outer.outer.adapter.activity, outer.outer.adapter.context, response.getStatus() + "", response.getMessage() + "");
                }
            }
        }

        /**
         * Restores the list entry's isFav to its value before the click and redraws the icon from it,
         * with the same mapping used when the menu opens.
         */
        @Override
        public void onError(String errorMessage) {
            outer.outer.adapter.helper.printLog("Bookmark_response_err", errorMessage + "");
            // A null previousFav takes the else branch and draws the hollow icon.
            outer.outer.adapter.agendas.get(outer.outer.position).setIsFav(previousFav);
            if (previousFav != null && previousFav.equalsIgnoreCase("YES")) {
                outer.icon.setImageDrawable(outer.outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
                outer.icon.setColorFilter(Color.parseColor("#757575"));
                outer.icon.setColorFilter(Color.parseColor(outer.outer.adapter.helper.getPreference(Utility.THEME_COLOR)));
                outer.icon.setSelected(true);
            } else {
                outer.icon.setSelected(false);
                outer.icon.setImageDrawable(outer.outer.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
                outer.icon.setColorFilter(null);
            }
        }
    }
}
