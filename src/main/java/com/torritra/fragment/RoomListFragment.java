/*
 * Shows a paged, searchable list of rooms from the "get_room_list" state call, copies each page
 * into the default Realm and displays it through RoomListAdapter. onCreateView opens the Realm,
 * reads the title and cameFrom arguments and calls initViews, which wires the views and requests
 * page 0. Pull-to-refresh, search text, the filter screen's result and the clear-filter actions
 * each reset the shared paging fields (currentPage, totalPages, loading, endReached) and request
 * page 0 again, while the scroll listener requests the next page near the end of the list. The
 * "show_live" preference carries the live-only filter both into each request and into the
 * clear-filter bar's visibility. onDestroyView closes the Realm and releases the static
 * currentInstance.
 */
package com.torritra.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torritra.activity.BreakoutRoomListFilterActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.RoomListAdapter;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.callback.MessageCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.RoomList;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Receives typed search text through onQueryTextChange and outside messages through onMessage,
 * which shows them as a snackbar.
 */
public class RoomListFragment extends Fragment implements SearchView.OnQueryTextListener, MessageCallback {

    /**
     * Bundle keys shared by newInstance and onCreateView; ARG_CLASS_NAME holds the toolbar title,
     * not a class name.
     */
    private static final String ARG_CLASS_NAME = "title";
    private static final String ARG_CAME_FROM = "cameFrom";
    private View rootView;
    private Toolbar toolbar;
    private TextView titleView;
    private Context context;
    private Activity activity;
    private GeneralHelper helper;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView roomsRecycler;
    private LinearLayout noResultLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private ProgressBar progressBar;

    private LinearLayout clearFilterLayout;
    private Button clearFilterButton;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    /**
     * searchQuery is sent as the input of every load; when it is blank, loadRooms leaves the input
     * field unset.
     */
    private String title = "", cameFrom = "", searchQuery = "";

    private SearchView searchView;
    private MenuItem searchMenuItem;
    private Menu menu;
    private boolean searchExpanded;

    private StateCallManager apiClient;
    private RoomListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Paging state shared by every load path: currentPage is the next page to request and only
     * moves forward after a successful reply that reports more pages.
     */
    private int totalPages = 0;
    /**
     * loading blocks the scroll listener from starting a second request while one is in flight;
     * endReached stops paging once the last page has arrived.
     */
    private boolean endReached = false, loading = false;
    /**
     * With prefetchThreshold 5, a list holding 20 items whose last visible position is 15 meets 20
     * <= 15 + 5, so the next page is requested before the user reaches the bottom.
     */
    private int currentPage = 0, itemCount = 0, prefetchThreshold = 5;

    /**
     * Set in onCreateView and cleared in onDestroyView only while it still refers to this
     * fragment, so a newer instance's registration survives an older view being destroyed.
     */
    public static MessageCallback currentInstance;

    /**
     * Opened in onCreateView before the first load, because the reply callback writes into it;
     * closed and set to null in onDestroyView.
     */
    private Realm realm;

    /**
     * In-memory list the adapter reads from; cleared when page 0 arrives and appended to with each
     * later page, while the same rooms are also copied into the Realm.
     */
    private RealmList<RoomList> rooms = new RealmList<>();

    /**
     * True after the filter screen returns with "show_live" set to YES; decides whether the
     * clear-filter bar may appear.
     */
    private boolean liveOnly = false;

    /**
     * Fetches one page; page 0 counts as a fresh load that replaces both the displayed list and
     * the stored rows for this event. The callback captures page, so the page-0 branches act on
     * the request that was sent, not on the current value of currentPage.
     */
    private void loadRooms(int page, String input) {

        noResultLayout.setVisibility(View.GONE);
        emptyText.setText("");

        if (NetworkUtils.isNetworkAvailable(context)) {

            // When the load comes from pull-to-refresh, the refresh spinner is stopped instead of
            // showing the progress bar, so only one indicator is visible.
            if (page == 0) {
                emptyImage.setImageResource(R.drawable.no_search_result);

                if (!swipeRefresh.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }

            BodyParameterClass bodyPar = new BodyParameterClass(helper);
            // The page number is sent as a string, together with the live-only flag read from the
            // "show_live" preference.
            bodyPar.page = "" + page;
            bodyPar.showLive = helper.getPreference("show_live");

            if (input != null && !input.trim().isEmpty()) {
                bodyPar.input = input;
            }

            apiClient.fetchState("get_room_list", bodyPar, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse response) {
                    // A reply after the view is gone finds the Realm closed.
                    if (getView() == null) {
                        return;
                    }

                    // Removes the footer loader that the scroll listener added before the new rows
                    // are appended.
                    if (adapter != null && adapter.showLoader) {
                        adapter.removeLoader();
                    }

                    // A fresh load empties the list and deletes the stored rooms matching the
                    // current event and organiser ids, so rooms missing from the new reply are not
                    // kept. The Realm is reopened if it was closed.
                    if (page == 0) {
                        if (rooms != null) {
                            rooms.clear();

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            if (realm == null) {
                                realm = Realm.getDefaultInstance();
                            }

                            // Realm does not allow a transaction to begin while one is already
                            // open, so any pending transaction is cancelled first; the same guard
                            // appears before the upsert below.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            RealmQuery<RoomList> query = realm.where(RoomList.class);
                            query.equalTo("eventId", helper.getPreference(Utility.EVENT_ID));
                            query.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
                            query.findAll().deleteAllFromRealm();
                            realm.commitTransaction();
                        }
                    }

                    if (response != null) {
                        progressBar.setVisibility(View.GONE);

                        // The status is compared as a string; any value other than "200" is passed
                        // to handleApiError along with the message.
                        if (response.getStatus().equalsIgnoreCase("200")) {

                            if (response.getData() != null) {

                                Data data = response.getData();

                                if (data.getRoomList() != null) {
                                    // The page is appended to the in-memory list and upserted into
                                    // Realm, so a room already stored under the same primary key
                                    // is updated rather than duplicated. The adapter is built on
                                    // the first page that carries rooms and only notified
                                    // afterwards.
                                    rooms.addAll(data.getRoomList());

                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(data.getRoomList());
                                    realm.commitTransaction();

                                    if (adapter == null) {
                                        loading = false;
                                        adapter = new RoomListAdapter(activity, context, rooms);
                                        roomsRecycler.setAdapter(adapter);
                                    } else {
                                        loading = false;
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                // Resetting on page 0 means a fresh reply without a page count
                                // ends paging, while a later page without a count keeps the
                                // previous total.
                                if (page == 0) {
                                    totalPages = 0;
                                }

                                if (data.getTotalPages() != null) {
                                    totalPages = data.getTotalPages();
                                }

                                // With totalPages 3, the replies for pages 0 and 1 advance
                                // currentPage to 1 and then 2; when page 2 arrives, 3 - 1 == 2, so
                                // endReached is set. A total of 0 ends paging after the first
                                // page.
                                if (totalPages == 0 || totalPages - 1 == currentPage) {
                                    endReached = true;
                                } else {
                                    currentPage++;
                                    endReached = false;
                                }
                            }

                            // The empty-result layout replaces the list only when no rooms are
                            // held after this reply.
                            if (rooms != null && rooms.size() != 0) {
                                roomsRecycler.setVisibility(View.VISIBLE);
                                noResultLayout.setVisibility(View.GONE);
                            } else {
                                roomsRecycler.setVisibility(View.GONE);
                                noResultLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            helper.handleApiError(activity, context, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }

                    // The clear-filter bar follows liveOnly after each successful reply; the
                    // scroll listener hides and shows it afterwards.
                    if (liveOnly) {
                        clearFilterLayout.setVisibility(View.VISIBLE);
                    } else {
                        clearFilterLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String response) {
                    System.out.println("Something with room list error - " + response.toString());
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    loading = false;

                    if (adapter != null && adapter.showLoader) {
                        adapter.removeLoader();
                    }
                    if (rooms != null && rooms.size() != 0) {
                        roomsRecycler.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                    } else {
                        roomsRecycler.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

            if (adapter != null && adapter.showLoader) {
                adapter.removeLoader();
            }

            // Offline on a fresh load, the empty layout shows the internet error and image;
            // offline while paging, the rows already shown stay visible.
            if (page == 0) {
                emptyText.setText(activity.getResources().getString(R.string.internet_err));
                emptyImage.setImageResource(R.drawable.internet);
                roomsRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                roomsRecycler.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only on API 17 and above when the current configuration lays out right to left; used to
     * mirror the reveal centre.
     */
    private boolean isRtlLayout(Resources res) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && res.getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Stores the title and the caller tag, which onCreateView reads to set the toolbar title and
     * choose what the navigation icon does.
     */
    public static RoomListFragment newInstance(String title, String cameFrom, int ScrollToProductId, int ScrollToCategoryPosition) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLASS_NAME, title);
        args.putString(ARG_CAME_FROM, cameFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Anchors the snackbar to the first child of the activity's content view.
     */
    @Override
    public void onMessage(String message) {
        int id = android.R.id.content;
        final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);

        helper.showSnackbar(viewGroup, message);
    }

    /**
     * The toolbar is painted white, then with setShow true a circle grows from radius 0 to
     * finalRadius; with setShow false it shrinks back, and the theme colour is restored on the
     * toolbar and action bar when the animation ends. Below API 21, where circular reveal is
     * unavailable, a slide (plus a fade when hiding) is played instead.
     */
    public void animateToolbarReveal(int menuItemsImportant, boolean withOverFlow, boolean setShow) {
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));

        if (setShow) {
            Animation anim;
            Animator animator;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                anim = new TranslateAnimation(0, 0, -toolbar.getHeight(), 0);
                anim.setDuration(220);
                toolbar.clearAnimation();
                toolbar.startAnimation(anim);
            } else {
                // Centre x is the toolbar width minus the overflow button, if any, minus half an
                // action button per important item. With width 1000, overflow 40, button 48 and
                // one item: 1000 - 40 - 24 = 936, or 64 when right to left.
                int finalRadius = toolbar.getWidth() - (withOverFlow ? context.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0)
                        - (context.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * menuItemsImportant / 2);
                animator = ViewAnimationUtils.createCircularReveal(toolbar, isRtlLayout(context.getResources()) ? (toolbar.getWidth() - finalRadius) : finalRadius, toolbar.getHeight() / 2, 0, finalRadius);

                animator.setDuration(250);
                animator.start();
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Animation alphaAnim = new AlphaAnimation(1, 0);
                Animation translateAnim = new TranslateAnimation(0, 0, 0, -toolbar.getHeight());
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(alphaAnim);
                animationSet.addAnimation(translateAnim);
                animationSet.setDuration(220);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
                        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                toolbar.startAnimation(animationSet);
            } else {
                int finalRadius = toolbar.getWidth() - (withOverFlow ? context.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0)
                        - (context.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * menuItemsImportant / 2);
                // Reverse reveal, shrinking the circle from finalRadius to 0 around the same
                // centre as the show branch.
                Animator animator = ViewAnimationUtils.createCircularReveal(toolbar, isRtlLayout(context.getResources()) ? (toolbar.getWidth() - finalRadius) : finalRadius, toolbar.getHeight() / 2, finalRadius, 0);
                animator.setDuration(250);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
                        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Turns the live-only filter off through the "show_live" preference and reloads page 0 with
     * the current search text. When offline it only shows a snackbar, leaving the filter and the
     * list unchanged.
     */
    public void clearFilters() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            currentPage = 0;
            totalPages = 0;
            // loading is set before the request so the scroll listener cannot start a parallel
            // load while page 0 is pending.
            loading = true;
            endReached = false;
            helper.setPreference("show_live", "NO");
            liveOnly = false;
            clearFilterLayout.setVisibility(View.GONE);

            loadRooms(currentPage, searchQuery);
        } else {
            swipeRefresh.setRefreshing(false);
            int id = android.R.id.content;
            final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Needs activity and context to be set first, because the api client, the helper and the
     * animations are built from them; it ends by requesting the first page.
     */
    public void initViews(View view) {
        apiClient = StateCallManager.getInstance(activity);

        helper = new GeneralHelper(activity);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleView = (TextView) view.findViewById(R.id.toolbar_title);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        roomsRecycler = (RecyclerView) view.findViewById(R.id.recycleViewRooms);
        noResultLayout = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        emptyImage = (ImageView) view.findViewById(R.id.imgEmpty);
        emptyText = (TextView) view.findViewById(R.id.txtEmpty);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        clearFilterLayout = (LinearLayout) view.findViewById(R.id.linearClearFilter);
        clearFilterButton = (Button) view.findViewById(R.id.btnClearFilter);

        clearFilterLayout.setVisibility(View.GONE);
        // Each new view starts with the live-only filter off, matching the hidden clear-filter
        // bar.
        helper.setPreference("show_live", "NO");

        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_fast);
        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fast);

        layoutManager = new LinearLayoutManager(context);
        roomsRecycler.setLayoutManager(layoutManager);

        // The refresh spinner and the progress bar are tinted with the theme colour stored in
        // preferences.
        swipeRefresh.setColorSchemeColors(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);

        // Change animations are turned off so rows redrawn by notifyDataSetChanged swap in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = roomsRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        roomsRecycler.getItemAnimator().setChangeDuration(0);

        loadRooms(currentPage, searchQuery);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5869 is the request code that onOptionsItemSelected uses to open the filter screen; the
        // result is acted on only when it carries the "breakoutfilter" extra.
        if (requestCode == 5869 && resultCode == Activity.RESULT_OK) {

            if (data != null) {

                if (data.getStringExtra("breakoutfilter") != null) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        currentPage = 0;
                        totalPages = 0;
                        loading = true;
                        endReached = false;

                        // liveOnly is taken from the "show_live" preference; when it is true, the
                        // clear-filter bar is shown by the reply handler once the reload succeeds.
                        if (helper.getPreference("show_live").equalsIgnoreCase("YES")) {
                            liveOnly = true;
                        } else {
                            liveOnly = false;
                            clearFilterLayout.setVisibility(View.GONE);
                        }

                        loadRooms(currentPage, searchQuery);
                    } else {
                        swipeRefresh.setRefreshing(false);

                        int id = android.R.id.content;
                        final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
                        helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is cleared before inflating, since invalidateOptionsMenu calls from the drawer
        // and search collapse rebuild it and would otherwise add duplicate items.
        menu.clear();
        this.menu = menu;
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_search);
        menu.findItem(R.id.filter_speaker);
        searchView = (SearchView) searchMenuItem.getActionView();

        searchMenuItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        if (searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(activity.getComponentName()));
        }

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.cancel_cross_icon);
        closeButton.setColorFilter(activity.getResources().getColor(R.color.search_hint_color));

        // The hint combines the search string with the screen title, for example "Search Rooms..."
        // when no title argument is given.
        searchView.setQueryHint(context.getResources().getString(R.string.search) + " " + title + "...");

        final SearchView.SearchAutoComplete searchEdit = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEdit.setTextColor(context.getResources().getColor(R.color.alpha_87_black));
        searchEdit.setHintTextColor(context.getResources().getColor(R.color.search_hint_color));
        searchEdit.setTextSize(17f);
        // Sets the cursor drawable through TextView's private field by reflection; any exception
        // is caught and ignored, and the search field keeps its default cursor.
        try {
            Field searchField = TextView.class.getDeclaredField("mCursorDrawableRes");
            searchField.setAccessible(true);
            searchField.set(searchEdit, R.drawable.cursor);
        } catch (Exception e) {

        }

        // Clearing the text passes through onQueryTextChange with an empty string, which reloads
        // page 0 without a search input.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                searchQuery = "";
                helper.hideKeyboard(activity);
            }
        });

        searchView.setOnQueryTextListener(this);

        // Both handlers wait for the next layout change and then post the animation, so the
        // toolbar size used for the reveal is measured after the action view has changed the
        // layout. Each layout listener removes itself, so it fires once.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {

                        // Acts only if the item still reports its action view as expanded; it then
                        // resets the search state and rebuilds the menu before playing the hide
                        // animation.
                        if (searchMenuItem.isActionViewExpanded()) {
                            searchExpanded = false;
                            searchQuery = "";
                            setHasOptionsMenu(true);
                            activity.invalidateOptionsMenu();

                            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    v.removeOnLayoutChangeListener(this);
                                    rootView.post(new Runnable() {
                                        public void run() {
                                            animateToolbarReveal(1, false, false);
                                        }
                                    });
                                }
                            });
                        }
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        searchExpanded = true;

                        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                v.removeOnLayoutChangeListener(this);

                                rootView.post(new Runnable() {
                                    public void run() {
                                        animateToolbarReveal(1, true, true);
                                    }
                                });
                            }
                        });
                        return true;
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Realm is opened and context and activity are captured before initViews, because
        // initViews starts a load whose reply reads them.
        rootView = inflater.inflate(R.layout.fragment_lounge_rooms, container, false);
        context = getContext();
        activity = getActivity();
        title = "Rooms";

        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            if (args.get(ARG_CLASS_NAME) != null) {
                title = args.getString(ARG_CLASS_NAME, "");
            }

            if (args.get(ARG_CAME_FROM) != null) {
                cameFrom = args.getString(ARG_CAME_FROM, "");
            }
        }

        currentInstance = this;
        realm = Realm.getDefaultInstance();

        initViews(rootView);

        Typeface tfFONT = helper.getTypeface(Utility.FONT_REGULAR);

        // The fragment's toolbar replaces the activity's action bar; the casts mean the host
        // activity must be MainActivityWithSidePanel.
        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);

        titleView.setText(title);
        titleView.setTypeface(tfFONT);

        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // When opened from the side-panel activity, the icon toggles the drawer on the right for
        // right-to-left locales and on the left otherwise; below API 17 it does nothing in that
        // case. Any other caller goes back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameFrom.equalsIgnoreCase("MainActivityWithSidePanel")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            if (((MainActivityWithSidePanel) activity).drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                ((MainActivityWithSidePanel) activity).drawerLayout.closeDrawer(Gravity.RIGHT);
                            } else {
                                ((MainActivityWithSidePanel) activity).drawerLayout.openDrawer(Gravity.RIGHT);
                            }
                        } else {
                            if (((MainActivityWithSidePanel) activity).drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                                ((MainActivityWithSidePanel) activity).drawerLayout.closeDrawer(Gravity.LEFT);
                            } else {
                                ((MainActivityWithSidePanel) activity).drawerLayout.openDrawer(Gravity.LEFT);
                            }
                        }
                    }
                } else {
                    activity.onBackPressed();
                }
            }
        });

        // From API 21, the status bar is made transparent and content is laid out behind it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {

            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getResources().getColor(android.R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // A refresh resets paging and reloads page 0; loadRooms stops the spinner itself once it
        // sees the refresh in progress.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int id = android.R.id.content;
                final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    helper.showSnackbar(viewGroup, "" + context.getResources().getString(R.string.syncing));

                    currentPage = 0;
                    totalPages = 0;
                    loading = true;
                    endReached = false;

                    loadRooms(currentPage, searchQuery);
                } else {
                    swipeRefresh.setRefreshing(false);
                    helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                }
            }
        });

        // The end-of-list check runs on scroll state changes rather than on every scrolled pixel,
        // comparing the total item count with the last visible position plus prefetchThreshold.
        roomsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                itemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!endReached && !loading && itemCount <= (lastVisiblePosition + prefetchThreshold)) {
                    loading = true;

                    // The footer loader is added only when rows are already shown; the reply
                    // handler removes it.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.addLoader();
                    }

                    loadRooms(currentPage, searchQuery);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While live-only is active, the clear-filter bar slides away on a downward scroll
                // and comes back on any upward or zero scroll; with no filter, it stays hidden.
                if (liveOnly) {
                    int visibility = clearFilterLayout.getVisibility();

                    if (dy > 0) {
                        // scrolling down: hide the clear-filter bar
                        if (visibility == View.VISIBLE) {
                            clearFilterLayout.setVisibility(View.GONE);
                            clearFilterLayout.startAnimation(slideDownAnimation);
                        }

                    } else {
                        // scrolling up: show the clear-filter bar
                        if (visibility == View.GONE) {
                            clearFilterLayout.startAnimation(slideUpAnimation);
                            clearFilterLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    clearFilterLayout.setVisibility(View.GONE);
                }
            }
        });

        // Opening the drawer empties the menu, plays the hide animation if search is expanded,
        // iconifies the search view and restores the theme colour on the action bar.
        if (cameFrom.equalsIgnoreCase("MainActivityWithSidePanel")) {
            ((MainActivityWithSidePanel) activity).drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(@NonNull View View) {
                    if (menu != null) {
                        menu.clear();
                    }

                    if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
                        animateToolbarReveal(0, false, false);
                    }

                    if (searchView != null && !searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                    setHasOptionsMenu(true);
                    ((MainActivityWithSidePanel) activity).invalidateOptionsMenu();
                    ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        }

        clearFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilters();
            }
        });

        clearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilters();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The Realm is closed with the view; replies that arrive later find a null view and return
        // before touching it.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Opens the filter screen with request code 5869, which onActivityResult matches; when
        // offline, only a snackbar is shown.
        if (id == R.id.filter_speaker) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Intent filterIntent = new Intent(context, BreakoutRoomListFilterActivity.class);
                filterIntent.putExtra("cameFrom", "breakout_roomlist_filter");
                startActivityForResult(filterIntent, 5869);
            } else {
                int id1 = android.R.id.content;
                final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id1)).getChildAt(0);
                helper.showSnackbar(viewGroup, getResources().getString(R.string.internet_err));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves submit handling to the SearchView, because every keystroke already
     * triggers a reload in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change cancels the request in flight and restarts paging at page 0 with the
        // trimmed text, which is also stored under "search_char".
        apiClient.cancelRequest();
        roomsRecycler.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);

        searchQuery = newText.trim();
        helper.setPreference("search_char", newText.trim());

        if (!swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        currentPage = 0;
        totalPages = 0;
        loading = true;
        endReached = false;

        if (newText.trim().isEmpty()) {

        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            loadRooms(currentPage, searchQuery);
        } else {
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            // Offline, loading is cleared again so that scrolling is not blocked by a load that
            // never started.
            loading = false;
            int id = android.R.id.content;
            final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
        }
        return false;
    }
}
