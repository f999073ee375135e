/*
 * Opens a small popup menu beside a schedule row's menu icon and connects its note, reminder and
 * bookmark rows to their handlers. onClick builds and places the PopupWindow, dims the screen
 * behind it, and styles the bookmark and reminder rows from the row's Agenda. It then hands the
 * same window to each row listener, so any choice closes the menu. The bookmark path flips the
 * icon and the adapter's list entry at once and sends the request through the adapter's shared
 * bodyParams and apiService. BookmarkCallback then either confirms the value in the list, the
 * Realm record and the open screens, or puts the list entry back.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;
import android.content.Intent;
import android.view.ViewGroup;
import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.activity.FavouriteListingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Holds the adapter, row holder, agenda and list position captured when the row was bound. The
 * nested and sibling listeners reach the adapter's context, helper, list and services through
 * these fields.
 */
class AgendaPopupMenuListener implements View.OnClickListener {
  final ScheduleListAdapter adapter;
  final ScheduleListAdapter.ScheduleViewHolder holder;
  final Agenda agenda;
  /**
   * Index into adapter.agendas fixed at bind time. The bookmark path reads and writes the list
   * entry at this index, while refresh calls use the holder's live adapter position instead.
   */
  final int position;

  AgendaPopupMenuListener(
      ScheduleListAdapter adapter,
      ScheduleListAdapter.ScheduleViewHolder holder,
      Agenda agenda,
      int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.agenda = agenda;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    PopupWindow popupMenuWindow = new PopupWindow(view.getContext());
    LayoutInflater layoutInflater =
        (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView =
        layoutInflater.inflate(R.layout.layout_pop_up_menu_schedule, null);
    // Focusable, outside-touchable and a transparent background together let a tap outside the
    // menu or the back key close it.
    popupMenuWindow.setFocusable(true);
    popupMenuWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    popupMenuWindow.setOutsideTouchable(true);
    popupMenuWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    popupMenuWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    popupMenuWindow.setContentView(popupView);
    int[] location = new int[2];
    // Window coordinates of the icon; only the y value decides whether the menu is shifted upward.
    holder.menuIcon.getLocationInWindow(location);

    // location[1] is the y position of the menu icon in the window
    int yPosition = location[1];

    int yOffset=20;
    // The threshold is a fraction of the screen height: 2.4/3 (80%) on tablets and 2.2/3 (about
    // 73%) on phones. For a 1920 px phone screen this gives 1920 * 2.2 / 3 = 1408, so an icon
    // whose bottom edge passes y 1408 gets the upward placement.
    int height = (int) (adapter.context.getResources().getDisplayMetrics().heightPixels * (adapter.context.getResources().getBoolean(R.bool.isTablet)?2.4:2.2) / 3.0);
    System.out.println("Position Y:" + yPosition);
    System.out.println("Height:" + height);
    // Negative offset that lifts the menu from the icon's bottom edge to 20 px below its top. For
    // a 60 px icon it is 60 - 20 = 40, so the menu starts 40 px above the icon's bottom.
    int heightOfButton= holder.menuIcon.getHeight()-yOffset;

    int heightOfMenu = popupMenuWindow.getContentView().getMeasuredHeight();
    System.out.println("Menu:" + heightOfMenu);
    // Open the menu above the icon when it is near the bottom of the screen
    if ((yPosition + holder.menuIcon.getHeight()) > height ) {
      if (adapter.context.getResources().getBoolean(R.bool.isTablet)) {
        // Near the bottom the menu is still anchored to the icon, but it is shifted up by a fixed
        // 150 px on tablets or 250 px on phones.
        popupMenuWindow.showAsDropDown(holder.menuIcon,
                    0, -150);
      } else {
        popupMenuWindow.showAsDropDown(holder.menuIcon, 0, -250);
      }

      System.out.println("Open Top");
    }
    else {
      popupMenuWindow.showAsDropDown(holder.menuIcon, 0, -heightOfButton);
      System.out.println("Open Bottom");
    }

    // Dim the screen behind the popup
    View container;
    // The view whose layout params are the popup window's own params sits two parents above the
    // content above SDK 22 and one parent above it otherwise. This must run after showAsDropDown,
    // because those parents exist only once the popup is shown.
    if (Build.VERSION.SDK_INT > 22) {
      container = (View) popupMenuWindow.getContentView().getParent().getParent();
    } else {
      container = (View) popupMenuWindow.getContentView().getParent();
    }
    WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
    // FLAG_DIM_BEHIND with dimAmount 0.3 darkens what lies behind the popup by 30%.
    // updateViewLayout is needed for the changed params to reach the window that is already shown.
    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    p.dimAmount = 0.3f;
    wm.updateViewLayout(container, p);
    LinearLayout takeNoteLayout = popupView.findViewById(R.id.menuTakeNote);
    LinearLayout reminderLayout = popupView.findViewById(R.id.menuReminder);
    LinearLayout bookmarkLayout = popupView.findViewById(R.id.menuBookmark);
    ImageView ivBookmark = popupView.findViewById(R.id.ivBookmark);
    ImageView ivReminder = popupView.findViewById(R.id.ivReminder);
    TextView tvBookmark = popupView.findViewById(R.id.tvBookmark);
    TextView tvReminder = popupView.findViewById(R.id.tvReminder);
    // The bookmark row is hidden in this menu, yet its icon is still styled below and its listener
    // still attached.
    bookmarkLayout.setVisibility(View.GONE);
    int textColor;
    // isFav is compared to YES ignoring case, and null counts as not bookmarked. The icon's
    // selected state records the current value, and BookmarkClickListener reads it to decide which
    // way to toggle.
    if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {


      ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));
      ivBookmark.setColorFilter(Color.parseColor("#757575"));
      ivBookmark.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));

      ivBookmark.setSelected(true);
      // The theme color is a stored preference string parsed by Color.parseColor, so the same
      // string tints both the icon and the label.
      textColor = Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR));
    } else {
      ivBookmark.setSelected(false);
      ivBookmark.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
      ivBookmark.setColorFilter(null);
      textColor = adapter.context.getResources().getColor(R.color.textPrimary);
    }

    tvBookmark.setTextColor(textColor);

    int textColorRem;
    // Same scheme for the reminder: YES in any case shows the active bell tinted with the theme
    // color. Anything else, including null, shows the plain bell with the primary text color.
    if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {

      ivReminder.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bell_active));

      ivReminder.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));

      ivReminder.setSelected(true);
      textColorRem = Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR));
    } else {
      ivReminder.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.bell_icon));

      ivReminder.setColorFilter(null);
      ivReminder.setSelected(false);
      textColorRem = adapter.context.getResources().getColor(R.color.textPrimary);

    }

    tvReminder.setTextColor(textColorRem);


    // The note row is shown only when the stored preference equals 1 (case ignored); any other
    // value hides it.
    if (adapter.helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {
      takeNoteLayout.setVisibility(View.VISIBLE);
    } else {
      takeNoteLayout.setVisibility(View.GONE);
    }

    // Each row listener gets this listener and the same window, so it can dismiss the menu and
    // read the adapter, holder, agenda and position.
    takeNoteLayout.setOnClickListener(new NoteClickListener(this, popupMenuWindow));

    reminderLayout.setOnClickListener(
        new ReminderClickListener(this, popupMenuWindow, ivReminder));

    bookmarkLayout.setOnClickListener(
        new BookmarkClickListener(this, popupMenuWindow, ivBookmark));
  }

    /**
     * Handles a tap on the bookmark row. It toggles the bookmark at once, both on screen and in
     * the list entry, then sends the new value. previousIsFav and requestedBookmark keep the
     * before and after values for BookmarkCallback.
     */
    class BookmarkClickListener implements View.OnClickListener {
      final AgendaPopupMenuListener popupListener;
      final PopupWindow window;
      final ImageView bookmarkIcon;
      String previousIsFav;
      String requestedBookmark;

      BookmarkClickListener(
          AgendaPopupMenuListener popupListener, PopupWindow window, ImageView bookmarkIcon) {
        this.popupListener = popupListener;
        this.window = window;
        this.bookmarkIcon = bookmarkIcon;
      }

      @Override
      public void onClick(View view) {

        // The menu closes first, so every path below, including those that do nothing, leaves it
        // dismissed.
        window.dismiss();

        // Login is checked before network, so a logged-out user is sent to the login page even
        // when offline.
        if (popupListener.adapter.helper.getBooleanPreference(
            Utility.IS_LOGGED_IN)) { // If the user is logged in
          if (NetworkUtils.isNetworkAvailable(
              popupListener.adapter.context)) { // If Internet connection is available
            // A null or empty id ends the tap with no request and no visible change.
            if (popupListener.adapter.agendas.get(popupListener.position).getId() != null
                && !popupListener.adapter.agendas.get(popupListener.position).getId().equals("")) {

              // These fields live on the adapter's shared bodyParams, so they keep the last
              // request's values until another request overwrites them.
              popupListener.adapter.bodyParams.agenda_id =
                  "" + popupListener.adapter.agendas.get(popupListener.position).getId();
              popupListener.adapter.bodyParams.user_type = "AGENDA";

              // A selected icon means the agenda is currently bookmarked, so the request asks for
              // NO and the icon is cleared. Otherwise it asks for YES and the icon is filled and
              // tinted.
              if (bookmarkIcon.isSelected()) {
                popupListener.adapter.bodyParams.bookmark = "NO";

                bookmarkIcon.setImageDrawable(
                    popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));

                bookmarkIcon.setColorFilter(null);
                bookmarkIcon.setSelected(false);
              } else {
                popupListener.adapter.bodyParams.bookmark = "YES";

                bookmarkIcon.setImageDrawable(popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));

                bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
                bookmarkIcon.setColorFilter(Color.parseColor(popupListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                bookmarkIcon.setSelected(true);
              }
              // The old value must be read before the list entry is overwritten below; otherwise
              // onError would restore the new value.
              previousIsFav = popupListener.adapter.agendas.get(popupListener.position).getIsFav();
              requestedBookmark = popupListener.adapter.bodyParams.bookmark;
              popupListener.adapter
                  .agendas
                  .get(popupListener.position)
                  .setIsFav(popupListener.adapter.bodyParams.bookmark);

              popupListener.adapter.apiService.initBookmarkCalls();

              // Set Bookmark Request API
              popupListener.adapter.apiService.bookmarkAgenda(
                  popupListener.adapter.activity,
                  popupListener.adapter.bodyParams,
                  new BookmarkCallback(this));
            }
          } else {
            // No Internet message
            ViewGroup ll =
                (ViewGroup) popupListener.adapter.activity.findViewById(android.R.id.content);
            // The snackbar is anchored on the first child of the activity's content frame.
            ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);

            popupListener.adapter.helper.showSnackbar(
                viewGroup,
                popupListener.adapter.context.getResources().getString(R.string.internet_err));
          }
        } else {
          // forward user to login page
          Intent intent = new Intent(popupListener.adapter.context, LoginActivity.class);
          // NEW_TASK lets startActivity work from the adapter's context, and camefrom is passed as
          // a fixed tag.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("camefrom", "HeaderTabSingleFragment");
          popupListener.adapter.context.startActivity(intent);
        }
      }
    }

    /**
     * Receives the bookmark result for one BookmarkClickListener and reads that listener's saved
     * values and the popup's fields to update state.
     */
    class BookmarkCallback
        implements ApiCallback // Handles the bookmark API response and refreshes the agenda views
    {
      final BookmarkClickListener bookmarkListener;

      BookmarkCallback(BookmarkClickListener bookmarkListener) {
        this.bookmarkListener = bookmarkListener;
      }

      @Override
      public void onSuccess(MainResponse response) {
        // A null response is ignored, so the icon and list value set by the click stay as they
        // are.
        if (response != null) {

          if (response.getStatus() == 200) { // 200 means Success

            if (response.getMessage() != null && !response.getMessage().equals("")) {
              ViewGroup ll =
                  (ViewGroup)
                      bookmarkListener.popupListener.adapter.activity.findViewById(android.R.id.content);
              ViewGroup viewGroup = (ViewGroup) ll.getChildAt(0);
              bookmarkListener.popupListener.adapter.helper.showSnackbar(viewGroup, response.getMessage());
            }
            // When present, the server's isFav replaces the value the click wrote into the list
            // entry.
            if (response.getData() != null && response.getData().getIsFav() != null) {
              bookmarkListener.popupListener.adapter
                  .agendas
                  .get(bookmarkListener.popupListener.position)
                  .setIsFav(response.getData().getIsFav());
            }
            // Update Realm
            Realm realm = Realm.getDefaultInstance();

            // Realm rejects a nested beginTransaction, so any transaction left open on this thread
            // is cancelled, dropping its changes, before a new one starts.
            if (realm.isInTransaction()) {
              realm.cancelTransaction();
            }
            realm.beginTransaction();
            RealmQuery<Agenda> realmResultsAgenda;
            realmResultsAgenda = realm.where(Agenda.class);
            // The stored record is matched by agenda id together with the event and organiser ids
            // saved in preferences. If findFirst finds none, the transaction is committed with no
            // changes.
            realmResultsAgenda.equalTo(
                "id", bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId());
            realmResultsAgenda.equalTo(
                "eventId", bookmarkListener.popupListener.adapter.helper.getPreference(Utility.EVENT_ID));
            realmResultsAgenda.equalTo(
                "organiserId", bookmarkListener.popupListener.adapter.helper.getPreference(Utility.ORGANISER_ID));

            Agenda agendaModelDB = realmResultsAgenda.findFirst();
            if (agendaModelDB != null && agendaModelDB.isValid() && response.getData() != null) {
              agendaModelDB.setIsFav(response.getData().getIsFav());
            }
            realm.commitTransaction();
            // This instance was opened here, so it is closed here after the commit.
            realm.close();

            // Refresh View at AgendaFragment
            if (AgendaFragment.quintResultCallback != null) {
              // The refresh uses the holder's position at response time, which can differ from the
              // bind-time position. It sends the requested bookmark value, not the server's.
              AgendaFragment.quintResultCallback.onQuintResult(
                  bookmarkListener.popupListener.adapter.bodyParams.user_type,
                  Utility.REFRESH_ACTION,
                  bookmarkListener.popupListener.holder.getAdapterPosition(),
                  "" + bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId(),
                  bookmarkListener.requestedBookmark);
            }

            // Refresh View at FavouriteListingActivity
            if (FavouriteListingActivity.quintResultCallback != null) {
              FavouriteListingActivity.quintResultCallback.onQuintResult(
                  bookmarkListener.popupListener.adapter.bodyParams.user_type,
                  Utility.REFRESH_ACTION,
                  bookmarkListener.popupListener.holder.getAdapterPosition(),
                  "" + bookmarkListener.popupListener.adapter.agendas.get(bookmarkListener.popupListener.position).getId(),
                  bookmarkListener.requestedBookmark);
            }
            // End Code For Refresh View

            bookmarkListener.popupListener.adapter.helper.printLog("Bookmark_response", response.getMessage());

          } else { // If Status is not success
            // Status and message are turned into strings by concatenation, so a null message
            // arrives as the text null.
            bookmarkListener.popupListener.adapter.helper.handleApiError(
                bookmarkListener.popupListener.adapter.activity,
                bookmarkListener.popupListener.adapter.context,
                response.getStatus() + "",
                response.getMessage() + "");
          }
        }
      }

      /**
       * Logs the error and redraws the icon from the popup's agenda. The list entry gets back its
       * value from before the request; the stored record is not touched here.
       */
      @Override
      public void onError(String s) {
        bookmarkListener.popupListener.adapter.helper.printLog("Bookmark_response_err", s + "");
        bookmarkListener.popupListener.adapter
            .agendas
            .get(bookmarkListener.popupListener.position)
            .setIsFav(bookmarkListener.previousIsFav);

        // Restore the bookmark icon to the agenda's state
        if (bookmarkListener.popupListener.agenda.getIsFav() != null && bookmarkListener.popupListener.agenda.getIsFav().equalsIgnoreCase("YES")) {


            bookmarkListener.bookmarkIcon.setImageDrawable(bookmarkListener.popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_agenda));

            bookmarkListener.bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
            bookmarkListener.bookmarkIcon.setColorFilter(Color.parseColor(bookmarkListener.popupListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
            bookmarkListener.bookmarkIcon.setSelected(true);

        } else {
          bookmarkListener.bookmarkIcon.setSelected(false);
          bookmarkListener.bookmarkIcon.setImageDrawable(
              bookmarkListener.popupListener.adapter.context.getResources().getDrawable(R.drawable.bookmark_hollow));
          bookmarkListener.bookmarkIcon.setColorFilter(null);
        }
      }
    }
}
