/*
 * Shows a list of people in one of three modes picked from intent extras: persons assigned to an
 * exhibitor or sponsor and room moderators are both read from Realm, while any other caller gets a
 * server list of recommended people fetched page by page. In the server mode, loadPeople requests
 * pageLimit items for currentPage, appends them to personList and moves currentPage forward, and
 * the scroll listener asks for the next page as the end comes near. Search, swipe refresh and the
 * interest filter reset to page 0 and set personAdapter to null, so the next successful response
 * builds a new adapter. Interest choices are staged as temporary filters in FilterDataHelper,
 * committed on Apply, and sent with each request through appliedInterests. The Realm instance is
 * opened by whichever query first needs it and closed in onDestroy.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.adapter.AttendeeListAdapter;
import com.torritra.adapter.InterestFilterAdapter;
import com.torritra.adapter.PersonAdapter;
import com.torritra.callback.QuintResultCallback;
import com.torritra.helper.FilterDataHelper;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.GetpersonInfo;
import com.torritra.models.statecall.offline.ModeratorDatum;
import com.torritra.models.statecall.offline.RoomList;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.FilterData;
import com.torritra.reponsemodels.FilterDataTmp;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class PeopleYouShouldKnowActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, QuintResultCallback {

    private TextView toolbarTitle, emptyText;
    private Toolbar toolbar;
    private EventActionRepository apiClient;
    private Activity activity;
    private GeneralHelper helper;
    /**
     * Guards against overlapping page requests. It is set before a scroll-triggered load and
     * cleared when a page with items arrives, on a non-200 status, on error, or when offline.
     */
    private boolean isLoadingMore;
    private int totalItemCount;
    private Realm realm;
    private RecyclerView recyclerView;
    private LinearLayout noAttendeeLayout, noSearchResultLayout, clearFilterLayout;
    private Button clearFilterButton;
    /**
     * Static, so other classes can reach this screen; initViews sets it to the current instance.
     */
    public static QuintResultCallback currentListener;
    private SwipeRefreshLayout swipeRefresh;
    private WrapContentLinearLayoutManager layoutManager;
    private PersonAdapter personAdapter;
    private AttendeeListAdapter roomPersonAdapter;
    private String themeColor;
    private ProgressBar progressBar;
    private ImageView sideBarImage;
    /**
     * Recomputed from appliedInterests in initViews and reloadFiltered; after each successful load
     * it decides whether the clear-filter bar is shown.
     */
    private boolean isFilterApplied = false;
    private String targetId = "";
    /**
     * pageLimit is sent as the request's limit; searchQuery holds the trimmed search text and is
     * reused by scroll-triggered loads so later pages match the current search.
     */
    private String cameFrom = "", assignId = "", listFor = "", roomId = "", pageLimit = "10", searchQuery = "";
    /**
     * Page count reported by the server; reset to 0 on every page-0 response before the new value
     * is read.
     */
    private int totalPages = 0;
    /**
     * When true, the next onQueryTextChange skips its reload and clears the flag.
     */
    private boolean isQuerySuppressed = false;
    /**
     * Key under which FilterDataHelper stores this screen's filters, both temporary and committed.
     */
    private static final String PEOPLE_FILTER = "people";

    /**
     * Backing list shared with PersonAdapter; responses for page 0 clear it and later pages append
     * to it.
     */
    private List<com.torritra.reponsemodels.List> personList = new ArrayList<>();
    /**
     * currentPage is zero-based. loadMoreThreshold is how close the last visible row may come to
     * the end before the next page is requested: with 10 items and last visible position 5, 10 <=
     * 5 + 5, so a load starts.
     */
    private int currentPage = 0, loadMoreThreshold = 5;
    private boolean isLastPage = false;
    private String screenTitle = "";

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the chosen locale so resources load in that language from
        // the start.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        helper = new GeneralHelper(activity);
        helper.setupActivity(this, this);
        setContentView(R.layout.fragment_attendee);
        // The stored theme colour goes through Color.parseColor here and in initViews, so it must
        // be a colour string that parseColor accepts, or it throws IllegalArgumentException.
        themeColor = helper.getPreference(Utility.THEME_COLOR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // setStatusBarColor exists only from Lollipop on, so the status bar is tinted only
                // inside this inner check.
                window.setStatusBarColor(Color.parseColor(themeColor));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // Keys that are absent keep their "" defaults, which lets later equalsIgnoreCase checks on
        // cameFrom and listFor run without a null check.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }

            if (getIntent().getExtras().containsKey("assign_id")) {
                assignId = getIntent().getExtras().getString("assign_id");
            }

            if (getIntent().getExtras().containsKey("camefrom")) {
                cameFrom = getIntent().getExtras().getString("camefrom");
            }

            if (getIntent().getExtras().containsKey("roomId")) {
                roomId = getIntent().getExtras().getString("roomId");
            }

            if (getIntent().getExtras().containsKey("listFor")) {
                listFor = getIntent().getExtras().getString("listFor");

                // A title is set only when listFor is present; otherwise screenTitle stays "" and
                // initViews falls back to the people-you-may-know title.
                if (cameFrom.equalsIgnoreCase("exhibitor") || cameFrom.equalsIgnoreCase("sponsor")) {

                    if (listFor.equalsIgnoreCase("meet")) {
                        screenTitle = getResources().getString(R.string.choose_a_person_to,
                                getResources().getString(R.string.meet_));
                    } else if (listFor.equalsIgnoreCase("chat")) {
                        screenTitle = getResources().getString(R.string.choose_a_person_to,
                                getResources().getString(R.string.chat_));
                    }
                } else if (cameFrom.equalsIgnoreCase("RoomAdapter")) {
                    screenTitle = getResources().getString(R.string.room_moderators);
                }
            }
        }

        initViews();
    }

    @Override
    public void onQuintResult(String userId, String message, int actionType, String name, String imgUrl) {

    }

    /**
     * Looks up the first RoomList that matches the room id and the current event and organiser
     * from preferences. It returns that room's moderator list, or null when no room matches, so
     * callers check for null before building an adapter.
     */
    public RealmList<ModeratorDatum> getRoomModerators(String id) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmQuery<RoomList> realmQuery = realm.where(RoomList.class);
        realmQuery.equalTo("id", id);
        realmQuery.equalTo("eventId", helper.getPreference(Utility.EVENT_ID));
        realmQuery.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
        RoomList room = realmQuery.findFirst();
        if (room != null) {
            return room.getModeratorData();
        } else {
            return null;
        }
    }

    /**
     * Returns every GetpersonInfo with the given assign_id for the current event and organiser,
     * sorted by position. It never returns null: when nothing matches, the caller gets an empty
     * RealmList.
     */
    public RealmList<GetpersonInfo> getAssignedPersons(String id) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmQuery<GetpersonInfo> realmQuery = realm.where(GetpersonInfo.class);
        realmQuery.equalTo("assign_id", id);
        realmQuery.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
        realmQuery.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
        realmQuery.sort("position", Sort.ASCENDING);
        RealmResults<GetpersonInfo> personResults = realmQuery.findAll();
        RealmList<GetpersonInfo> getpersonRealmList = new RealmList<>();
        if (personResults != null && personResults.size() > 0) {
            getpersonRealmList = new RealmList<>();
            getpersonRealmList.addAll(personResults);
        }
        return getpersonRealmList;
    }

    /**
     * Sets up the toolbar, chooses the adapter for the mode in cameFrom, starts the first server
     * load when needed, and installs the paging scroll listener. onCreate calls it only after the
     * extras and screenTitle are set.
     */
    private void initViews() {
        currentListener = this;
        apiClient = EventActionRepository.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        if (screenTitle == null || screenTitle.isEmpty())
            toolbarTitle.setText(getResources().getString(R.string.people_you_may_know));
        else
            toolbarTitle.setText(screenTitle);

        sideBarImage = findViewById(R.id.ivSideBar);
        sideBarImage.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(themeColor));
        // The back arrow is tinted white so it shows against the theme-coloured toolbar.
        Drawable backDrawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        backDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backDrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });

        recyclerView = findViewById(R.id.rvAttendeeList);
        clearFilterButton = findViewById(R.id.btnClearFilter);
        clearFilterLayout = findViewById(R.id.linearClearFilter);
        clearFilterLayout.setVisibility(View.GONE);
        // Computed before the first load so the clear-filter bar is right once the first response
        // arrives.
        isFilterApplied = !appliedInterests().isEmpty();
        // Clearing resets the temporary interests to "[]" and deletes the committed filters. The
        // dialog then opens with nothing ticked and appliedInterests returns "", and the list
        // reloads from page 0.
        clearFilterButton.setOnClickListener(view -> {
            FilterDataHelper.getInstance(this).saveTmpFilter(PEOPLE_FILTER, "interests", "", "[]", false);
            FilterDataHelper.getInstance(this).deleteFilterData(PEOPLE_FILTER);
            reloadFiltered();
        });
        noAttendeeLayout = findViewById(R.id.linearNoAttendee);
        noSearchResultLayout = findViewById(R.id.lin_no_search_result_found);
        emptyText = findViewById(R.id.txtEmpty);
        swipeRefresh = findViewById(R.id.swipeAttendeeList);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

        layoutManager = new WrapContentLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.findFirstVisibleItemPosition();

        // Only the server mode calls loadPeople at start-up; the two Realm modes fill their
        // adapters right away from local data.
        if (cameFrom.equalsIgnoreCase("exhibitor") || cameFrom.equalsIgnoreCase("sponsor")) {
            roomPersonAdapter = new AttendeeListAdapter(this, this, getAssignedPersons(assignId));
            roomPersonAdapter.setAction(listFor, true);
            roomPersonAdapter.setShowUI(cameFrom, assignId);
            recyclerView.setAdapter(roomPersonAdapter);
        } else if (cameFrom.equalsIgnoreCase("RoomAdapter")) {
            // When no room matches, no adapter is set and the list stays blank.
            if (getRoomModerators(roomId) != null) {
                roomPersonAdapter = new AttendeeListAdapter(this, this, getRoomModerators(roomId), cameFrom);
                recyclerView.setAdapter(roomPersonAdapter);
            }
        } else {
            personAdapter = new PersonAdapter(activity, personList);
            recyclerView.setAdapter(personAdapter);

            loadPeople(currentPage, searchQuery, "");
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Realm-backed modes hold their whole list at once, so scrolling never triggers
                // paging for them.
                if (cameFrom.equalsIgnoreCase("exhibitor") || cameFrom.equalsIgnoreCase("sponsor") || cameFrom.equalsIgnoreCase("RoomAdapter")) {
                    // For static calls no need action
                } else {
                    totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // If it isn't currently loading, we check to see if we have breached
                    //   the visibleThreshold and need to reload more data
                    if (!isLastPage && !isLoadingMore && (totalItemCount <= (lastVisibleItemPosition + loadMoreThreshold))) {
                        // MUST set isLoading to true so we don't load more until the reload request has finished.
                        isLoadingMore = true;

                        helper.printLog("loadmore_cat", "" + currentPage);

                        // A loader row is added only when rows already exist; an empty first page
                        // relies on progressBar instead.
                        if (personAdapter != null && personAdapter.getItemCount() > 0) {
                            personAdapter.addLoader();
                        }

                        // Call to reload more data...
                        loadPeople(currentPage, searchQuery, "");
                    }
                }
            }
        });
    }

    /**
     * Requests one page of recommendations for page, filtered by searchQuery, targetId and the
     * applied interests. The callbacks update personList, the paging state and the empty views. An
     * action of "search_query" makes an empty result show the no-search-result layout instead of
     * the no-attendee layout.
     */
    private void loadPeople(int page, String searchQuery, String action) {
        helper.printLog("call_from", action + " Page = " + page);

        noAttendeeLayout.setVisibility(View.GONE);
        noSearchResultLayout.setVisibility(View.GONE);

        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The centre spinner is shown only for the first page and not during a swipe refresh,
            // which already shows its own indicator.
            if (page == 0 && !swipeRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            BodyParameterClass bpc = new BodyParameterClass(helper);
            bpc.current_page = "" + page;
            bpc.isPaginate = "1";
            bpc.limit = pageLimit;
            bpc.input = searchQuery;
            bpc.target = targetId;
            // A JSON array string of the applied interests, or "" when none are applied.
            bpc.intrestIds = appliedInterests();
            apiClient.reloadEventData(activity, "user_recomendation", bpc, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Page 0 replaces the list: a search, refresh or filter reload clears the old
                    // rows here before the new ones are added.
                    if (page == 0 && personList != null) {
                        personList.clear();
                    }

                    if (personAdapter != null && personAdapter.showLoader) {
                        personAdapter.removeLoader();
                    }

                    swipeRefresh.setRefreshing(false);

                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            if (mainResponse.getData() != null) {
                                Data filterData = mainResponse.getData();

                                if (filterData != null) {

                                    if (filterData.getList() != null && filterData.getList().size() > 0) {
                                        personList.addAll(filterData.getList());

                                        // personAdapter is null after a search, refresh or filter
                                        // reload, so a new adapter is attached; otherwise the
                                        // shared list has grown and a notify is enough.
                                        if (personAdapter == null) {
                                            personAdapter = new PersonAdapter(activity, personList);
                                            recyclerView.setAdapter(personAdapter);
                                        } else {
                                            personAdapter.notifyDataSetChanged();
                                        }

                                        isLoadingMore = false;
                                    }

                                    // Paging bookkeeping compares totalPages with the field
                                    // currentPage, not the page argument. With totalPages 3, the
                                    // responses for pages 0 and 1 move currentPage to 1 and then
                                    // 2. The response for page 2 finds 3 - 1 == 2 and sets
                                    // isLastPage. A totalPages of 0 also ends paging.
                                    if (page == 0)
                                        totalPages = 0;

                                    if (filterData.getTotalPages() != null)
                                        totalPages = filterData.getTotalPages();

                                    if (totalPages == 0 || ((totalPages - 1) == currentPage))
                                        isLastPage = true;
                                    else {
                                        currentPage = currentPage + 1;
                                        isLastPage = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status releases the paging guard and passes the status and
                            // message to the shared error handler.
                            isLoadingMore = false;
                            helper.handleApiError(activity, PeopleYouShouldKnowActivity.this, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                        }

                        // An empty list after the response hides the recycler and shows the empty
                        // layout that fits the request.
                        if (personList == null || personList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);

                            if (action.equalsIgnoreCase("search_query"))
                                noSearchResultLayout.setVisibility(View.VISIBLE);
                            else
                                noAttendeeLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noAttendeeLayout.setVisibility(View.GONE);
                            noSearchResultLayout.setVisibility(View.GONE);
                        }
                    }

                    // Runs even when mainResponse is null, so the clear-filter bar always matches
                    // isFilterApplied after a successful callback.
                    if (isFilterApplied)
                        clearFilterLayout.setVisibility(View.VISIBLE);
                    else
                        clearFilterLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(String errorMsg) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (personAdapter != null && personAdapter.showLoader) {
                        personAdapter.removeLoader();
                    }
                    if (personList != null && personList.size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noAttendeeLayout.setVisibility(View.GONE);
                        noSearchResultLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        if (action.equalsIgnoreCase("search_query"))
                            noSearchResultLayout.setVisibility(View.VISIBLE);
                        else
                            noAttendeeLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline, no request is made; the spinners and loader row are cleared and the same
            // empty-state rules apply.
            isLoadingMore = false;
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (personAdapter != null && personAdapter.showLoader) {
                personAdapter.removeLoader();
            }
            if (personList == null || personList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                if (action.equalsIgnoreCase("search_query"))
                    noSearchResultLayout.setVisibility(View.VISIBLE);
                else
                    noAttendeeLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noAttendeeLayout.setVisibility(View.GONE);
                noSearchResultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the locale again on return, so a language change made elsewhere takes effect on
        // this screen.
        LocaleHelper.applyLocale(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened by the lookups and nulls it, so nothing uses a closed instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch each time, so items are never added twice.
        menu.clear();

        // Search and the interest filter serve the people list from the server only.
        if (!cameFrom.equalsIgnoreCase("exhibitor") && !cameFrom.equalsIgnoreCase("sponsor") && !cameFrom.equalsIgnoreCase("RoomAdapter")) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
            ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter_speaker item opens the interest filter dialog.
        if (item.getItemId() == R.id.filter_speaker) {
            showInterestFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The event's interests with a checkbox each (InterestFilterAdapter, up to 8). Choices are kept
     * as the "interests" filter with FilterDataHelper; Apply commits them and reloads the list.
     */
    private void showInterestFilter() {
        // Temporary filters are restored before reading, so the dialog starts from the staged
        // interests. Their value is a JSON array of interest strings; if parsing fails, selected
        // keeps whatever was read before the error.
        FilterDataHelper filters = FilterDataHelper.getInstance(this);
        filters.restoreTmpFilters();
        List<String> selected = new ArrayList<>();
        FilterDataTmp kept = filters.getTmpFilter(PEOPLE_FILTER, "interests");
        try {
            JSONArray values = new JSONArray(kept == null ? "[]" : kept.getFilterValue());
            for (int i = 0; i < values.length(); i++) {
                selected.add(values.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> interests = new ArrayList<>();
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // The interest choices come from the first StateCallResponse stored in Realm; without one,
        // the dialog list is empty.
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null && state.getData() != null && state.getData().getIntrests() != null) {
            interests.addAll(state.getData().getIntrests());
        }
        RecyclerView interestList = new RecyclerView(this);
        interestList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Removing before adding keeps each interest at most once. Every toggle saves the whole
        // list again: with ["A"] selected, ticking "B " stores ["A","B"], and unticking "A" then
        // stores ["B"].
        interestList.setAdapter(new InterestFilterAdapter(this, this, (interest, checked) -> {
            selected.remove(interest.trim());
            if (checked) {
                selected.add(interest.trim());
            }
            filters.saveTmpFilter(PEOPLE_FILTER, "interests", getResources().getString(R.string.interests), new JSONArray(selected).toString(), false);
        }, selected, interests));
        // Cancel only closes the dialog, and the toggled choices stay staged but uncommitted.
        // Apply commits them and reloads the list from the first page.
        new AlertDialog.Builder(this).setTitle(R.string.interests).setView(interestList)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    filters.commitTmpFilters();
                    reloadFiltered();
                }).show();
    }

    /** The interests chosen and applied, as a JSON array, or "" when none. */
    private String appliedInterests() {
        // Reads only the first committed filter for this screen and returns its stored value
        // unchanged.
        List<FilterData> applied = FilterDataHelper.getInstance(this).getFilters(PEOPLE_FILTER);
        return applied.isEmpty() ? "" : applied.get(0).getFilterValue();
    }

    /** Reloads the list from the first page with the applied filter. */
    private void reloadFiltered() {
        // Pending calls are cancelled so a response for an older page cannot arrive after the
        // reset. The search text is kept, so the filtered list still honours the current search.
        isFilterApplied = !appliedInterests().isEmpty();
        apiClient.cancelPendingCalls();
        currentPage = 0;
        isLastPage = false;
        personAdapter = null;
        loadPeople(currentPage, searchQuery, "");
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String searchKeyword) {
        // Every keystroke cancels the request still in flight, so only the latest text produces a
        // response.
        apiClient.cancelPendingCalls();

        helper.printLog("search_char", searchKeyword.trim());

        if (!isQuerySuppressed) {
            currentPage = 0;

            personAdapter = null;
            searchQuery = searchKeyword.trim();

            // In exhibitor or sponsor mode typing changes the stored query but loads nothing,
            // since that list comes from Realm.
            if (cameFrom.equalsIgnoreCase("exhibitor") || cameFrom.equalsIgnoreCase("sponsor")) {

            } else {
                loadPeople(currentPage, searchKeyword.trim(), "search_query");
            }
        } else {
            isQuerySuppressed = false;
        }

        return false;
    }

    @Override
    public void onRefresh() {
        // Runs only while the swipe indicator is active. It clears the search text, resets paging
        // and drops personAdapter so the reload starts from page 0 with a fresh adapter.
        if (swipeRefresh.isRefreshing()) {
            currentPage = 0;
            isLastPage = false;
            // Set so the scroll listener cannot start a page load while the refresh is in
            // progress.
            isLoadingMore = true;

            apiClient.cancelPendingCalls();

            personAdapter = null;
            searchQuery = "";

            // The snackbar is anchored on the first child of the activity's content view.
            ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(contentViewGroup, "" + getResources().getString(R.string.syncing));

            // Realm-backed modes rebuild their adapter from local data and stop the spinner right
            // away.
            if (cameFrom.equalsIgnoreCase("exhibitor") || cameFrom.equalsIgnoreCase("sponsor")) {
                roomPersonAdapter = new AttendeeListAdapter(this, this, getAssignedPersons(assignId));
                roomPersonAdapter.setAction(listFor, true);
                roomPersonAdapter.setShowUI(cameFrom, assignId);
                recyclerView.setAdapter(roomPersonAdapter);
            } else if (cameFrom.equalsIgnoreCase("RoomAdapter")) {
                if (getRoomModerators(roomId) != null) {
                    roomPersonAdapter = new AttendeeListAdapter(this, this, getRoomModerators(roomId), cameFrom);
                    recyclerView.setAdapter(roomPersonAdapter);
                }
            } else {
                // The server mode returns early, because loadPeople's callbacks or offline branch
                // stop the spinner once the request ends.
                loadPeople(currentPage, searchQuery, "");
                return;
            }

            // Now we call setRefreshing(false) to signal refresh has finished
            swipeRefresh.setRefreshing(false);
        }
    }
}
