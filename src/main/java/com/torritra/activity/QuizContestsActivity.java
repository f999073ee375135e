/*
 * Shows one quiz contest as two pager tabs of QuizQuestionsFragment, unanswered first and answered
 * second. onCreate reads the extras and, from the start and end epoch-millisecond times, derives a
 * status of UPCOMING, ONGOING or ENDED plus a subtitle. It then builds both fragments with that
 * status, sets up the pager, and publishes itself through three static listener fields. Through
 * those fields, fragments push list data to the answered tab, selected indexes to the unanswered
 * tab, and unanswered counts that decide the filter item. The menu shows leaderboard, document and
 * filter items according to contestStatus, the document fields and the current tab, and is rebuilt
 * through invalidateOptionsMenu. The static openContest loads a contest by id before starting this
 * screen, and the sort sheet sends a sort order to the unanswered tab.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.torritra.adapter.TabPagerAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.callback.ListCallback;
import com.torritra.callback.NamedCountCallback;
import com.torritra.fragment.QuizQuestionsFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.List;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;

public class QuizContestsActivity extends AppCompatActivity implements ListCallback, QuizQuestionsFragment.SubtitleListener, NamedCountCallback {

    /**
     * These are set to the most recently created instance in onCreate. onDestroy resets each one
     * that still points at the instance being destroyed.
     */
    public static ListCallback questionListener;
    public static QuizQuestionsFragment.SubtitleListener subtitleListener;
    public static NamedCountCallback tabListener;

    private Activity activity;
    private Context appContext;
    private GeneralHelper helper;
    private Typeface typeface;

    private Toolbar toolbar;
    private AppBarLayout appBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView toolbarTitle, toolbarSubTitle;

    private TabPagerAdapter pagerAdapter;

    private String contestTitle = "", contestSubTitle = "", contestStatus = "", contestId = "",
            startMillis = "", endMillis = "", winnerAnimation = "", initialTab = "";
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    private QuizQuestionsFragment unansweredFragment, answeredFragment;
    /**
     * These flags are public so other classes can set them. They feed the menu rules the next time
     * the menu is created or prepared. hasUnanswered is set here only by onNamedCount.
     */
    public boolean hasDocuments = false, hasUnanswered = false;

    /**
     * -1 means no document. It hides the document icon and makes selecting the document item do
     * nothing.
     */
    public int documentType = -1;
    public String documentUrl = "";

    private MenuItem filterItem;
    /**
     * "" means no sort, "1" recent first, and "2" ending first. The value persists while the
     * activity lives, so reopening the sheet shows the last choice.
     */
    private String sortOrder = "";

    /**
     * Overwritten from the pager position whenever the menu is created or prepared, so a stale
     * value here does not decide visibility.
     */
    private String currentTabTitle = "";

    /**
     * Opens the contest a side menu item names by its id, with the name and times the server's
     * quizContest answers.
     */
    public static void openContest(final Activity from, String id) {
        final GeneralHelper generalHelper = new GeneralHelper(from);
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.contestId = id;
        // The request is keyed "quizContest" and carries the id in body.contestId.
        EventActionRepository.getInstance(from).loadEventData(from, "quizContest", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // Proceeds only when the status is exactly 200 and the list has at least one
                // entry. The first entry is used and any others are ignored.
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null
                        && response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                    List contest = response.getData().getList().get(0);
                    Intent intent = new Intent(from, QuizContestsActivity.class);
                    intent.putExtra("title", contest.getName());
                    intent.putExtra("contestId", contest.getId());
                    intent.putExtra("start_milli", contest.getStart_milli());
                    intent.putExtra("end_milli", contest.getEnd_milli());
                    from.startActivity(intent);
                } else
                    generalHelper.showSnackbar(from.findViewById(android.R.id.content), response.getMessage());
            }

            @Override
            public void onError(String message) {
                // A transport error shows a fixed localized message instead of the error text
                // passed in.
                generalHelper.showSnackbar(from.findViewById(android.R.id.content), from.getString(R.string.internet_err));
            }
        });
    }

    protected void attachBaseContext(Context newbase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newbase));
    }

    @Override
    public void onSubTitleChanged(String subTitle) {
        toolbarSubTitle.setText(subTitle);
    }

    @Override
    public void onListLoaded(int contestId, List contestData) {
        if (pagerAdapter != null && pagerAdapter.getCount() > 1)
            ((QuizQuestionsFragment) pagerAdapter.getItem(1)).updateList(contestId, contestData);
    }

    @Override
    public void onIndexSelected(int index) {
        if (pagerAdapter != null && pagerAdapter.getCount() > 1)
            ((QuizQuestionsFragment) pagerAdapter.getItem(0)).updateItem(index);
    }

    /**
     * Must run after setContentView and after the extras are read, because it looks up views in
     * activity_quiz_tabs and writes contestTitle and contestSubTitle into the toolbar.
     * getSupportActionBar is non-null here because setSupportActionBar has just been called.
     */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarSubTitle = findViewById(R.id.toolbar_sub_title);
        viewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);
        appBar = findViewById(R.id.appBar);

        appBar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        toolbarTitle.setTypeface(typeface);
        toolbarSubTitle.setTypeface(typeface);

        toolbarTitle.setText(contestTitle);
        toolbarSubTitle.setText(contestSubTitle);
    }

    @Override
    public void onBackPressed() {
        ChatApplication cA = (ChatApplication) getApplication();

        // If the application reports this class as its current activity (compared ignoring case),
        // finishAffinity finishes the task's activities and MainActivityWithSidePanel is started
        // in their place. Otherwise back behaves as usual.
        if (cA.getCurrentTorritraActivity(QuizContestsActivity.class.getName()).equalsIgnoreCase(QuizContestsActivity.class.getName())) {
            finishAffinity();

            Intent intent = new Intent(QuizContestsActivity.this, MainActivityWithSidePanel.class);
            startActivity(intent);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        appContext = getApplicationContext();
        helper = new GeneralHelper(appContext);
        helper.setupActivity(this, this);

        setContentView(R.layout.activity_quiz_tabs);
        // The listeners are published before the fragments are created, so fragments can report
        // back through the static fields from their first callbacks.
        questionListener = this;
        subtitleListener = this;
        typeface = helper.getTypeface(Utility.FONT_SEMI_BOLD);
        tabListener = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                contestTitle = bundle.getString("title", "");
            }
            if (bundle.get("sub_title") != null) {
                contestSubTitle = bundle.getString("sub_title", "");
            }
            if (bundle.get("status") != null) {
                contestStatus = bundle.getString("status", "");
            }
            if (bundle.get("contestId") != null) {
                contestId = bundle.getString("contestId", "");
            }

            // When both "contestId" and "id" are present, "id" is read last and wins.
            if (bundle.get("id") != null) {
                contestId = bundle.getString("id", "");
            }

            // A non-empty "title_to_display" replaces the "title" extra. Failing that,
            // "contest_name", if present, replaces it, even when its value is empty.
            if (bundle.get("title_to_display") != null && !bundle.getString("title_to_display", "").isEmpty()) {
               contestTitle = bundle.getString("title_to_display", "");
                }else {
                if (bundle.get("contest_name") != null) {
                    contestTitle = bundle.getString("contest_name", "");
                }
            }
            // Expected to be a position such as "0" or "1". It is parsed with Integer.parseInt
            // below, which throws NumberFormatException on any other text.
            if (bundle.get("tab") != null) {
               initialTab = bundle.getString("tab", "");
            }

            // Times are epoch-millisecond strings. An empty value is skipped, and a non-numeric value
            // makes parseLong throw NumberFormatException. The status and subtitle derived here override
            // the "status" and "sub_title" extras.
            if (bundle.get("start_milli") != null) {
                startMillis = bundle.getString("start_milli", "");

                if (!startMillis.isEmpty() && helper.isFutureTime(Long.parseLong(startMillis))) {
                    contestStatus = "UPCOMING";
                    contestSubTitle = getResources().getString(R.string.starts_at) + " "
                            + helper.formatDate(startMillis, helper.getPreference(Utility.DATE_FORMAT_KEY));
                }
            }
            // The ONGOING check needs startMillis, so it only fires when "start_milli" was also
            // present. The ENDED check runs afterwards, so if both pass, ENDED and its subtitle
            // win.
            if (bundle.get("end_milli") != null) {
                endMillis = bundle.getString("end_milli", "");

                if (!startMillis.isEmpty() && !endMillis.isEmpty() && helper.isTimeBetween(Long.parseLong(startMillis), Long.parseLong(endMillis))) {
                    contestStatus = "ONGOING";
                    contestSubTitle = helper.getRemainingTimeText(this, (Long.valueOf(endMillis.trim())), true);
                }
                if (!endMillis.isEmpty() && helper.isPastTime(Long.parseLong(endMillis))) {
                    contestStatus = "ENDED";
                    contestSubTitle = getResources().getString(R.string.ended_on) + " "
                            + helper.formatDate(endMillis, helper.getPreference(Utility.DATE_FORMAT_KEY));
                }
            }
            // Passed unchanged to both fragments through newInstance.
            if (bundle.get("show_winner_animation") != null) {
                winnerAnimation = bundle.getString("show_winner_animation", "");
            }
        }

        // The layout flags let content draw under the status bar. From Lollipop on, the
        // translucent flag is cleared and the bar is painted with the theme colour, which must be
        // a string parseColor accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        initViews();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Repeats what initViews already set, so changing the title in one place alone has no
        // visible effect.
        toolbarTitle.setText(contestTitle);
        toolbarTitle.setTypeface(typeface);

        // Title order fixes tab positions: index 0 is unanswered and index 1 is answered. The menu
        // rules and onNamedCount compare against these same localized strings.
        tabTitles.add(getResources().getString(R.string.unanswered));
        tabTitles.add(getResources().getString(R.string.answered));

        // Both tabs receive the same status, contest id and animation flag. Only the localized
        // title and the "UNANSWERED" or "ANSWERED" mode differ.
        unansweredFragment = QuizQuestionsFragment.newInstance(getResources().getString(R.string.unanswered), "UNANSWERED", contestStatus, contestId, winnerAnimation);
        answeredFragment = QuizQuestionsFragment.newInstance(getResources().getString(R.string.answered), "ANSWERED", contestStatus, contestId, winnerAnimation);

        tabFragments.add(unansweredFragment);
        tabFragments.add(answeredFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabFragments,
                tabTitles);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // For example, "tab" = "1" opens on the answered tab. initialTab always holds a string, so
        // only the empty check matters.
        if (initialTab != null && !initialTab.isEmpty()){
            viewPager.setCurrentItem(Integer.parseInt(initialTab));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (tabTitles.get(i) != null) {
                    currentTabTitle = tabTitles.get(i);
                }
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contest, menu);

        MenuItem leaderboard = menu.findItem(R.id.leaderboard);
        MenuItem documentIcon = menu.findItem(R.id.document);
        filterItem = menu.findItem(R.id.filter);

        // Leaderboard appears only once the status is exactly "ENDED", compared with case.
        if (contestStatus != null && contestStatus.equals("ENDED")) {
            leaderboard.setVisible(true);
        } else
            leaderboard.setVisible(false);
        // The document icon needs both the flag and a real document type.
        if (hasDocuments && documentType != -1) {
            documentIcon.setVisible(true);
        } else {
            documentIcon.setVisible(false);
        }

        currentTabTitle = tabTitles.get(viewPager.getCurrentItem());

        if (currentTabTitle.equalsIgnoreCase(getResources().getString(R.string.answered))) {
            filterItem.setVisible(false);
        } else if (currentTabTitle.equalsIgnoreCase(getResources().getString(R.string.unanswered))) {
            // Sorting is offered only on the unanswered tab of a contest that has not ended and
            // still has unanswered questions.
            if (contestStatus != null && !contestStatus.equalsIgnoreCase("ENDED") && hasUnanswered) {
                filterItem.setVisible(true);
            } else {
                filterItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have published itself in its own onCreate before this one
        // is destroyed. The identity checks keep that newer registration in place.
        super.onDestroy();

        if (questionListener == this)
            questionListener = null;
        if (subtitleListener == this)
            subtitleListener = null;
        if (tabListener == this)
            tabListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.leaderboard) {
            // Starting from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(appContext, LeaderBoardActivity.class);
            intent.putExtra("title", getResources().getString(R.string.quiz_leaderboard));
            intent.putExtra("camefrom", "quiz");
            intent.putExtra("contestId", contestId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getItemId() == R.id.document) {
            // With documentType still -1, the item is ignored. The icon is normally hidden in that
            // case anyway.
            if (documentType != -1) {
                Intent intent = new Intent(appContext, ContestDocumentActivity.class);
                intent.putExtra("title", getResources().getString(R.string.quiz_document));
                intent.putExtra("camefrom", "quiz");
                intent.putExtra("contestId", contestId);
                intent.putExtra("typeOfDoc", documentType);
                intent.putExtra("url", documentUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (item.getItemId() == R.id.filter) {
            showSortSheet();
        }
        // The handled items still go through the default handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem leaderboard = menu.findItem(R.id.leaderboard);
        MenuItem documentIcon = menu.findItem(R.id.document);
        filterItem = menu.findItem(R.id.filter);

        if (contestStatus != null && contestStatus.equals("ENDED")) {
            leaderboard.setVisible(true);
        } else
            leaderboard.setVisible(false);

        if (hasDocuments && documentType != -1) {
            documentIcon.setVisible(true);
        } else {
            documentIcon.setVisible(false);
        }

        currentTabTitle = tabTitles.get(viewPager.getCurrentItem());

        if (currentTabTitle.equalsIgnoreCase(getResources().getString(R.string.answered))) {
            filterItem.setVisible(false);
        } else if (currentTabTitle.equalsIgnoreCase(getResources().getString(R.string.unanswered))) {
            if (!contestStatus.equalsIgnoreCase("ENDED") && hasUnanswered) {
                filterItem.setVisible(true);
            } else {
                filterItem.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper.applyLocale(this);
    }

    public void showSortSheet() {
        // Reuses the agenda sort layout. The rdMostLiked box is relabelled as ending-first.
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_agenda_sort, null);
        final BottomSheetDialog bottomSheetAgendaSortDialog = new BottomSheetDialog(this);

        bottomSheetAgendaSortDialog.setContentView(view);

        TextView tvHeader = view.findViewById(R.id.tvHeader);
        final CheckBox endingFirstCheckBox = view.findViewById(R.id.rdMostLiked);
        final CheckBox recentFirstCheckBox = view.findViewById(R.id.rdRecentFirst);

        tvHeader.setText(getResources().getString(R.string.sort_questions_by));
        endingFirstCheckBox.setText(getResources().getString(R.string.ending_first));
        recentFirstCheckBox.setText(getResources().getString(R.string.recent));

        // A negative attribute matches when the state is absent. A ColorStateList picks the first
        // matching row, so unchecked boxes are grey and checked boxes take the theme colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.parseColor("#C8C8C8"),
                Color.parseColor(helper.getPreference(Utility.THEME_COLOR))
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);


        tvHeader.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        CompoundButtonCompat.setButtonTintList(endingFirstCheckBox, colorStateList);
        CompoundButtonCompat.setButtonTintList(recentFirstCheckBox, colorStateList);

        // Restores the last choice: "1" checks recent, "2" checks ending-first, and anything else
        // leaves both unchecked.
        if (sortOrder.equalsIgnoreCase("1")) {
            recentFirstCheckBox.setChecked(true);
            endingFirstCheckBox.setChecked(false);
        } else {
            recentFirstCheckBox.setChecked(false);
        }

        if (sortOrder.equalsIgnoreCase("2")) {
            endingFirstCheckBox.setChecked(true);
            recentFirstCheckBox.setChecked(false);
        } else {
            endingFirstCheckBox.setChecked(false);
        }

        recentFirstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed guard skips changes made in code, such as the other box's
                // setChecked(false) below, so only a user tap dismisses the sheet and resorts.
                if (buttonView.isPressed()) {
                    try {
                        bottomSheetAgendaSortDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checking one box unchecks the other, so at most one order is active.
                    // Unchecking the chosen box clears the order to "".
                    if (isChecked) {
                        sortOrder = "1";
                        endingFirstCheckBox.setChecked(false);
                    } else {
                        sortOrder = "";
                    }
                    // Only the unanswered tab is resorted. The answered tab never receives the
                    // order.
                    unansweredFragment.applySortOrder(sortOrder);
                }
            }
        });

        endingFirstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    try {
                        bottomSheetAgendaSortDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isChecked) {
                        sortOrder = "2";
                        recentFirstCheckBox.setChecked(false);
                    } else {
                        sortOrder = "";
                    }
                    unansweredFragment.applySortOrder(sortOrder);
                }
            }
        });
        // A new dialog and view are built on every call. Nothing keeps the previous sheet.
        bottomSheetAgendaSortDialog.show();
    }

    @Override
    public void onNamedCount(String title, int count) {
        // This title is overwritten from the pager position when the menu is next created or
        // prepared.
        currentTabTitle = title;

        // In effect, this updates hasUnanswered only for a title that equals the unanswered
        // string, ignoring case. For example, ("Unanswered", 0) sets it to false, so the rebuilt
        // menu hides the filter. A count from any other title leaves the flag unchanged.
        if (!title.equalsIgnoreCase(getResources().getString(R.string.answered))
                && title.equalsIgnoreCase(getResources().getString(R.string.unanswered))) {
            hasUnanswered = count != 0;
        }
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
