/*
 * Builds and runs the app's side navigation panel: the fragment inflates the side panel layout,
 * colours it from stored preferences, and shows a profile header or a login prompt, a paged strip
 * of event logos and a menu list. onCreateView must run first, because it looks up every view and
 * creates the helper that updateProfileHeader, bindDrawerData and onValue all use.
 * setupDrawerToggle must also run before selectDrawerItem, because it stores the drawer layout and
 * container view that the delayed close needs. bindDrawerData turns a state-call response into a
 * three-level tree of NavDrawerItem objects for SideMenuAdapter, and into two parallel logo lists
 * for LogoPagerAdapter.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torritra.activity.EditProfileActivityWithFragment;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PreviewAppActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.adapter.LogoPagerAdapter;
import com.torritra.adapter.SideMenuAdapter;
import com.torritra.api.ApiClient;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.ValueCallback;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.info.NavDrawerItem;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment takes part in ValueCallback only through onValue, which ignores the message it
 * receives and redraws the header from stored preferences.
 */
public class FragmentDrawer extends Fragment implements ValueCallback {


    //////START SIDE PANEL CODE HERE /////////

    private View containerView;
    /**
     * Set to this fragment in every onCreateView call. Being static, it points at whichever
     * instance created its view most recently, including after that view is gone.
     */
    public static ValueCallback instance;
    /**
     * Must be set through setDrawerItemListener before the delayed runnable in selectDrawerItem
     * runs, because that runnable calls it without a null check.
     */
    private DrawerItemListener drawerItemListener;
    public Context context;
    private Activity activity;
    /**
     * The layout passed to setupDrawerToggle, used to close the container view. It is a different
     * reference from the static MainActivityWithSidePanel.drawerLayout, which is closed by gravity
     * instead.
     */
    private DrawerLayout drawerLayout;
    private Typeface typeface;
    private RecyclerView mDrawerRecycler;
    private SideMenuAdapter mAdapter;
    /**
     * logoFileNames and logoUrls are parallel lists: index i in both describes the same logo.
     * bindDrawerData rebuilds them together, and the size of logoFileNames also marks the last
     * page for the arrow logic in onPageSelected.
     */
    private ArrayList<String> logoFileNames = new ArrayList<>();
    private ArrayList<String> logoUrls = new ArrayList<>();
    private GeneralHelper helper;
    private View rootView;
    private Toolbar mToolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView titleText, eventNameText, locationText, eventDateText;
    private LinearLayout profileImageLayout, sidePanelLayout;
    private ImageView settingsIcon;
    private CircularImageView profileImage;
    /**
     * Both URLs stay empty until a header refresh finds a stored thumbnail name. profileUrl is
     * what the edit-profile screen receives as "profileImg". themeColor holds a colour string that
     * is re-read in onCreateView and in bindDrawerData.
     */
    private String thumbUrl = "", profileUrl = "", themeColor;
    private ViewPager logoPager;
    private TableRow bottomLogoRow;
    private ImageView nextArrow,poweredByImage, previousArrow;
    private LinearLayout mainDrawerLayout, changeLayout,profileLayout;
    private RelativeLayout logoLayout;
    private View imageBackground, switchBottomView;
    private ImageView changeIcon;
    private TextView eventNameChangeText, changeText, poweredByText;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Draws the header from the login flag. A logged-in user with a stored thumbnail gets the
     * photo with a placeholder and their full name; a logged-in user without one gets only the
     * name. A logged-out user gets the login icon and the tap-to-login prompt. The settings icon
     * follows the login flag in every case.
     */
    private void updateProfileHeader() {
        //if member is logged in
        if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {

            if(helper.getPreference(Utility.PROFILE_THUMB_IMAGE)!=null) {

                String placeHolderUrl;
                // if the first name starts with a letter then provide a dynamic place holder
                if (!helper.getPreference(Utility.FIRST_NAME).trim().equals("") && GeneralHelper.isAlphabet(helper.getPreference(Utility.FIRST_NAME).charAt(0) + "")) {
                    // For example, a first name "anna" gives the letter "A" with the flag true. A
                    // blank name, or one that starts with "7", takes the else branch with "" and
                    // false.
                    placeHolderUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, (helper.getPreference(Utility.FIRST_NAME).charAt(0) + "").toUpperCase(), true);
                } else {
                    placeHolderUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                }
                // For a stored thumbnail name "u42.jpg", thumbUrl becomes IMAGE_BASE_URL +
                // "profile/thumb/u42.jpg". The full-size URL uses the PROFILE_ORIGINAL preference
                // under "profile/" instead.
                thumbUrl = ApiClient.IMAGE_BASE_URL + "profile/thumb/" + helper.getPreference(Utility.PROFILE_THUMB_IMAGE);
                profileUrl = ApiClient.IMAGE_BASE_URL + "profile/" + helper.getPreference(Utility.PROFILE_ORIGINAL);


                helper.printLog("profile_image__path", "orignal_path = " + ApiClient.IMAGE_BASE_URL + "profile/thumb/" + helper.getPreference(Utility.PROFILE_THUMB_IMAGE) + "  \n Place holder = " + placeHolderUrl);

                try {
                    // The placeholder is loaded as Glide's thumbnail request, so it is displayed
                    // until the real thumbnail finishes loading. Glide throws
                    // IllegalArgumentException, for instance when the context's activity has been
                    // destroyed. That error is printed and the header keeps the image it already
                    // had.
                    Glide.with(context).asBitmap()
                            .load(thumbUrl)
                            .thumbnail(Glide.with(context).asBitmap()
                                    .load(placeHolderUrl))
                            .into(profileImage);

                } catch (IllegalArgumentException e) {
                    System.out.println("Something with glide exception -- " + e.toString());
                }
                // The image, the view behind it and their container are made visible together, so
                // the photo appears with its backdrop.
                profileImage.setVisibility(View.VISIBLE);
                imageBackground.setVisibility(View.VISIBLE);

                profileImageLayout.setVisibility(View.VISIBLE);
            }
            helper.printLog("profile_image__path111", "orignal_path = " + ApiClient.IMAGE_BASE_URL + "profile/thumb/" + helper.getPreference(Utility.PROFILE_THUMB_IMAGE));
            // The name is shown only when both parts are present; first name "Ana" with a null
            // last name gives an empty title.
            if(helper.getPreference(Utility.FIRST_NAME)!=null&&helper.getPreference(Utility.LAST_NAME)!=null)
                titleText.setText(helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME));
            else
                titleText.setText("");
        } else {
            // When logged out, the backdrop view is hidden and the login icon is set as the
            // image's background. The title asks the user to tap, and that tap is handled by the
            // title's click listener.
            profileImageLayout.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            imageBackground.setVisibility(View.GONE);
            profileImage.setBackgroundResource(R.drawable.login_icon);
            titleText.setText(context.getResources().getString(R.string.tap_here_to_login));
        }

        // The settings icon is hidden for guests, so the settings screen can only be opened from
        // the icon while logged in.
        if (helper.getBooleanPreference(Utility.IS_LOGGED_IN))
            settingsIcon.setVisibility(View.VISIBLE);
        else
            settingsIcon.setVisibility(View.GONE);
    }

    /**
     * Repeats the logged-in part of updateProfileHeader without checking IS_LOGGED_IN. The first
     * name is not trimmed here, so a name that starts with a space puts that space through the
     * isAlphabet test. The title is always set, and becomes "" unless both name parts exist.
     */
    @Override
    public void onValue(String message) {

        String placeHolderUrl;
        if (helper.getPreference(Utility.PROFILE_THUMB_IMAGE) != null) {

            if (!helper.getPreference(Utility.FIRST_NAME).equals("") && GeneralHelper.isAlphabet(helper.getPreference(Utility.FIRST_NAME).charAt(0) + "")) {
                placeHolderUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, (helper.getPreference(Utility.FIRST_NAME).charAt(0) + "").toUpperCase(), true);
            } else {
                placeHolderUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
            }
            thumbUrl = ApiClient.IMAGE_BASE_URL + "profile/thumb/" + helper.getPreference(Utility.PROFILE_THUMB_IMAGE);
            profileUrl = ApiClient.IMAGE_BASE_URL + "profile/" + helper.getPreference(Utility.PROFILE_ORIGINAL);
            helper.printLog("profile_image__path", "orignal_path = " + ApiClient.IMAGE_BASE_URL + "profile/thumb/" + helper.getPreference(Utility.PROFILE_THUMB_IMAGE) + "  \n Place holder = " + placeHolderUrl);
            try {
                Glide.with(context).asBitmap()
                        .load(thumbUrl)
                        .thumbnail(Glide.with(context).asBitmap()
                                .load(placeHolderUrl))
                        .into(profileImage);
            } catch (IllegalArgumentException e) {
                System.out.println("Something with glide exception -- " + e.toString());
            }
            profileImage.setVisibility(View.VISIBLE);
            imageBackground.setVisibility(View.VISIBLE);

            profileImageLayout.setVisibility(View.VISIBLE);
        }
        String name = "";
        if (helper.getPreference(Utility.FIRST_NAME) != null && helper.getPreference(Utility.LAST_NAME) != null) {
            name = helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME);
        }

        titleText.setText(name);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops every item already in the menu when this fragment's turn comes, such as
        // items the host activity added, and nothing is inflated afterwards.
        menu.clear();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();

        setHasOptionsMenu(true);
        // Publishes this fragment through the static field, so callers holding instance reach this
        // fragment's onValue and its views.
        instance = this;
        helper = new GeneralHelper(context);
        // This regular typeface is applied later to the title, event name, location and date
        // texts, after all of those views are looked up.
        typeface = helper.getTypeface(Utility.FONT_REGULAR);
        helper.getTypeface(Utility.SECONDARY_FONT);
        themeColor = helper.getPreference(Utility.THEME_COLOR);

        helper.getPreference(Utility.THEME_TEXT_COLOR);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.side_panel, container, false);
        mDrawerRecycler = (RecyclerView) rootView.findViewById(R.id.rvSideMenu);
        logoPager = rootView.findViewById(R.id.viewPagerLogo);
        eventNameText = rootView.findViewById(R.id.tvEventName);
        eventDateText = rootView.findViewById(R.id.tvEventDate);
        bottomLogoRow = rootView.findViewById(R.id.relBottomLogo);
        poweredByText = rootView.findViewById(R.id.tvPoweredByTorritra);
        poweredByImage = rootView.findViewById(R.id.ivPoweredBy);
        locationText = rootView.findViewById(R.id.tvLocation);
        nextArrow = rootView.findViewById(R.id.ivNext);
        profileImageLayout = rootView.findViewById(R.id.linearImageView);
        sidePanelLayout = rootView.findViewById(R.id.linearSidePanel2);
        settingsIcon = rootView.findViewById(R.id.ivSettings);
        profileLayout = rootView.findViewById(R.id.linProfile);
        previousArrow = rootView.findViewById(R.id.ivPrevious);
        mainDrawerLayout = rootView.findViewById(R.id.linMainDrawer);
        logoLayout = rootView.findViewById(R.id.relativeLogo);
        changeIcon = rootView.findViewById(R.id.ivChange);
        eventNameChangeText = rootView.findViewById(R.id.tvEventNameChange);
        changeText = rootView.findViewById(R.id.tvChange);
        changeLayout = rootView.findViewById(R.id.linearChange);
        switchBottomView = rootView.findViewById(R.id.viewSwitchBottom);


        // A stored colour is applied only when it is non-null, non-empty and at least seven
        // characters long. "#1A2B3C" passes, while "#FFF" is skipped and the layout's own
        // background stays. A seven-character value that Color.parseColor cannot read still makes
        // it throw IllegalArgumentException.
        if (helper.getPreference("side_pannel_bg_color") != null && !helper.getPreference("side_pannel_bg_color").isEmpty() && helper.getPreference("side_pannel_bg_color").length() >= 7) {
            mainDrawerLayout.setBackgroundColor(Color.parseColor(helper.getPreference("side_pannel_bg_color")));
        }
        // The logo panel background follows the same seven-character rule, using its own
        // preference key.
        if (helper.getPreference("logo_pannel_bg_color") != null && !helper.getPreference("logo_pannel_bg_color").isEmpty() && helper.getPreference("logo_pannel_bg_color").length() >= 7) {
            logoLayout.setBackgroundColor(Color.parseColor(helper.getPreference("logo_pannel_bg_color")));
        }

        // A single navigation colour tints both pager arrows, so they always match each other.
        if (helper.getPreference("navigation_icon_color") != null && !helper.getPreference("navigation_icon_color").isEmpty() && helper.getPreference("navigation_icon_color").length() >= 7) {
            previousArrow.setColorFilter(Color.parseColor(helper.getPreference("navigation_icon_color")));
            nextArrow.setColorFilter(Color.parseColor(helper.getPreference("navigation_icon_color")));
        }
        // The cast expects the view's background to be a GradientDrawable, such as a shape
        // drawable; any other background type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) switchBottomView.getBackground();


        // The theme colour, under the same length rule, tints the underline shape, the change icon
        // and the change text together.
        if(themeColor!=null&&
                !themeColor.equalsIgnoreCase("")&&themeColor.length()>=7)
        {
            drawable.setColor(Color.parseColor(themeColor));
            changeIcon.setColorFilter(Color.parseColor(themeColor));
            changeText.setTextColor(Color.parseColor(themeColor));
        }

        // The powered-by row appears only when SHOW_POWERED_BY equals "1" in any case and a logo
        // URL is stored. Otherwise the row, the text and the image are all hidden.
        // equalsIgnoreCase is called directly on the preference, so that key is expected to return
        // a non-null value.
        if(helper.getPreference(Utility.SHOW_POWERED_BY).equalsIgnoreCase("1"))
        {

            String logoUrl = helper.getPreference(Utility.POWERED_BY_LOGO_URL);
            if (null != logoUrl && !logoUrl.isEmpty()) {
                bottomLogoRow.setVisibility(View.VISIBLE);
                poweredByText.setVisibility(View.VISIBLE);
                poweredByImage.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(logoUrl)
                        .into(poweredByImage);
            } else {
                bottomLogoRow.setVisibility(View.GONE);
                poweredByText.setVisibility(View.GONE);
                poweredByImage.setVisibility(View.GONE);
            }
        }else
        {
            poweredByText.setVisibility(View.GONE);
            bottomLogoRow.setVisibility(View.GONE);
            poweredByImage.setVisibility(View.GONE);
        }

        // The powered-by tint is applied even when the row was just hidden, so it is already in
        // place if the row is shown.
        if (helper.getPreference("powered_by_logo_color") != null && !helper.getPreference("powered_by_logo_color").isEmpty() && helper.getPreference("powered_by_logo_color").length() >= 7) {
            poweredByImage.setColorFilter(Color.parseColor(helper.getPreference("powered_by_logo_color")));
            poweredByText.setTextColor(Color.parseColor(helper.getPreference("powered_by_logo_color")));
        }





        // getCompoundDrawables returns four slots (left, top, right, bottom), with null for any
        // slot that has no drawable. SRC_IN keeps each icon's shape and paints it white.
        Drawable[] eventDrawables = locationText.getCompoundDrawables();
        for (Drawable dr : eventDrawables) {
            if (dr != null) {
                dr.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }

        mToolbar = rootView.findViewById(R.id.toolbar);
        // Only null and empty values are screened here, unlike the seven-character rule used
        // above. The value goes straight to Color.parseColor.
        if(themeColor!=null&&
                !themeColor.equalsIgnoreCase(""))
        mToolbar.setBackgroundColor(Color.parseColor(themeColor));
        // These three views must be looked up before updateProfileHeader runs further down,
        // because it writes to all of them.
        profileImage = rootView.findViewById(R.id.toolbar_image);
        titleText = rootView.findViewById(R.id.toolbar_title);
        imageBackground = rootView.findViewById(R.id.viewImgBkg);


        // The change-event strip shows only for "YES" in any case. bindDrawerData reads the same
        // flag to decide whether a panel with no logos hides just the logo area or the whole
        // section.
        if (helper.getPreference(Utility.CHANGE_EVENT_ENABLED) != null && helper.getPreference(Utility.CHANGE_EVENT_ENABLED).equalsIgnoreCase("YES")) {
            changeLayout.setVisibility(View.VISIBLE);
        } else {


            changeLayout.setVisibility(View.GONE);
        }

        // Tapping the strip opens a yes/no dialog. The reset below runs only from the dialog's
        // onFinish callback, and onStart does nothing.
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showConfirmDialog(activity, context, context.getResources().getString(R.string.change_event),
                        context.getResources().getString(R.string.change_event_msg),
                        context.getResources().getString(R.string.yes).toUpperCase(),
                        context.getResources().getString(R.string.no).toUpperCase(), new LifecycleCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                                ///reset the app language to English
                                Locale locale = new Locale("en");
                                // English is applied to this context's resources first, so strings
                                // loaded before the restart come out in English.
                                Locale.setDefault(locale);
                                Configuration config = new Configuration();
                                config.locale = locale;
                                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

                                // Every stored preference is wiped, including the login and theme
                                // keys. The language keys and the session flag are written after
                                // the wipe, so they are the only values the next screen finds.
                                helper.clearPreferences();

                                // Both the base and selected language go back to index "0" with an
                                // empty code, matching the English locale set above.
                                helper.setPreference("base_language", "0");
                                helper.setPreference("base_language_code", "");

                                helper.setPreference("selected_language", "0");
                                helper.setPreference("selected_language_code", "");


                                ///clear static control session data
                                helper.putBoolean(Utility.STATIC_CONTROL_SESSION, false);


                                // The preview screen opens in a new task. finishAffinity then
                                // closes this activity and the ones below it in the task that
                                // share its affinity, so back navigation cannot return to the old
                                // event.
                                Intent i = new Intent(context, PreviewAppActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                activity.finishAffinity();
                            }
                        });
            }
        });


        // The header is drawn here from whatever is already stored. bindDrawerData draws it again
        // once event data arrives.
        updateProfileHeader();

        ((AppCompatActivity) activity).setSupportActionBar(mToolbar);

        // Set after the header is filled, so the typeface applies to the name or login prompt
        // already in place.
        titleText.setTypeface(typeface);
        eventNameText.setTypeface(typeface);
        locationText.setTypeface(typeface);
        eventDateText.setTypeface(typeface);


        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.toolbar_image:
                        break;
                }
            }
        });


        // Moves one page forward with a smooth scroll. ViewPager clamps the index, so a tap on the
        // last page leaves it where it is.
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoPager != null) {
                    logoPager.setCurrentItem(logoPager.getCurrentItem() + 1, true);
                }
            }
        });

        // Moves one page back. From page 0 the requested index -1 is clamped to 0.
        previousArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoPager != null) {
                    logoPager.setCurrentItem(logoPager.getCurrentItem() - 1, true);
                }
            }
        });

        // Arrow visibility is updated here, and only when the user or an arrow changes page. The
        // first page is tested before the last, so position 0 always takes the first branch.
        logoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three logos, page 0 shows only the next arrow, page 1 shows both arrows and
                // page 2 shows only the previous arrow.
                if (position == 0) {
                    nextArrow.setVisibility(View.VISIBLE);
                    previousArrow.setVisibility(View.GONE);
                } else if (position == logoFileNames.size() - 1) {
                    nextArrow.setVisibility(View.GONE);
                    previousArrow.setVisibility(View.VISIBLE);
                } else {
                    nextArrow.setVisibility(View.VISIBLE);
                    previousArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A logged-in user goes to the edit-profile screen with the title text, designation,
        // profile URL and user ID. A guest has the drawer closed and is sent to login. Extra keys
        // are case-sensitive, so the receiving screens read "cameFrom" in one branch and
        // "camefrom" in the other.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i;
                if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    i = new Intent(context, EditProfileActivityWithFragment.class);
                    i.putExtra("cameFrom", "FragmentDrawer");
                    i.putExtra("designation", helper.getPreference(Utility.DESIGNATION));
                    i.putExtra("name", "" + titleText.getText().toString());
                    i.putExtra("profileImg", profileUrl);
                    i.putExtra("targetId", helper.getPreference(Utility.USER_ID));
                } else {
                    // The layout-direction check needs API 17. Below that level the drawer is left
                    // open while login starts. For right-to-left locales the drawer sits on the
                    // right, so that edge is closed.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            if (MainActivityWithSidePanel.drawerLayout != null) {
                                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.RIGHT))
                                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.RIGHT);
                            }
                        } else {
                            if (MainActivityWithSidePanel.drawerLayout != null) {
                                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.LEFT))
                                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        }
                    }
                    i = new Intent(activity, LoginActivity.class);
                    i.putExtra("camefrom", "SimpleFinishLogin");
                }
                startActivity(i);
            }
        });
        // The header image container behaves exactly like the title click, so tapping either the
        // name or the picture leads to the same screen.
        profileImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i;
                if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    i = new Intent(context, EditProfileActivityWithFragment.class);
                    i.putExtra("cameFrom", "FragmentDrawer");
                    i.putExtra("designation", helper.getPreference(Utility.DESIGNATION));
                    i.putExtra("name", "" + titleText.getText().toString());
                    i.putExtra("profileImg", profileUrl);
                    i.putExtra("targetId", helper.getPreference(Utility.USER_ID));
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            if (MainActivityWithSidePanel.drawerLayout != null) {
                                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.RIGHT))
                                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.RIGHT);
                            }
                        } else {
                            if (MainActivityWithSidePanel.drawerLayout != null) {
                                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.LEFT))
                                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        }
                    }
                    i = new Intent(activity, LoginActivity.class);
                    i.putExtra("camefrom", "SimpleFinishLogin");
                }
                startActivity(i);
            }
        });
        // This listener opens settings without a login check; the check happens through the icon's
        // visibility, set in updateProfileHeader.
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SettingsActivity.class));
            }
        });


        return rootView;

    }

    /**
     * The settings item is handled and then super's result is still returned, so the event is not
     * reported as consumed by this method.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.settings_side_panel) {
            startActivity(new Intent(context, SettingsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts closing the drawer at once through the static layout, on the side that matches the
     * text direction. After 300 ms it records the selection, notifies the listener, closes the
     * container drawer and refreshes the list. This means the listener runs after the close
     * animation has started.
     */
    public void selectDrawerItem(final NavDrawerItem item, final int position) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                if (MainActivityWithSidePanel.drawerLayout != null) {
                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.RIGHT);
                }
            } else {
                if (MainActivityWithSidePanel.drawerLayout != null)
                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }

        // A Handler created with no Looper argument uses the calling thread's looper, so this
        // method has to be called from the main thread or another looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter's static selectedPosition is set before notifyDataSetChanged, so the
                // rebinding rows can highlight the new choice.
                MainActivityWithSidePanel.selectedIndex = 0;
                SideMenuAdapter.selectedPosition = position;
                drawerItemListener.onDrawerItemSelected(item);
                // drawerLayout and containerView are set only in setupDrawerToggle, which
                // therefore has to run before any item is selected.
                drawerLayout.closeDrawer(containerView);
                mDrawerRecycler.getAdapter().notifyDataSetChanged();
            }
        }, 300);
    }

    /**
     * Replaces any earlier listener; only one receiver is notified per selection.
     */
    public void setDrawerItemListener(DrawerItemListener drawerItemListener) {
        this.drawerItemListener = drawerItemListener;
    }

    /**
     * Implemented by the host to act on the item chosen in selectDrawerItem, which calls it after
     * the 300 ms delay.
     */
    public interface DrawerItemListener {
        void onDrawerItemSelected(NavDrawerItem item);
    }

    /**
     * Refreshes the whole panel from one response. It recolours the toolbar, rebuilds the logo
     * lists, fills the event texts and builds the menu tree. It then installs new adapters, sets
     * the logo area's visibility and redraws the header. It uses views found in onCreateView, so
     * it has to be called after that method.
     */
    public void bindDrawerData(StateCallResponse response) {

        System.out.println("Something with  fragment drawer data - " + response.getStatus());
        // The list starts empty, so a response without data or without a side menu still installs
        // an empty menu adapter.
        List<NavDrawerItem> sideMenuList = new ArrayList();
        // helper exists only after onCreateView. Before then the previously held themeColor is
        // used.
        if (helper != null) {
            themeColor = helper.getPreference(Utility.THEME_COLOR);
            helper.getPreference(Utility.THEME_TEXT_COLOR);



        }
        // The toolbar is recoloured only if it was already looked up, so this step is skipped
        // before onCreateView.
        if(mToolbar!=null&&themeColor!=null&&
                !themeColor.equalsIgnoreCase(""))
            mToolbar.setBackgroundColor(Color.parseColor(themeColor));
        if (response != null) {
            if (response.getData() != null && response.getData().getEventLogo() != null) {
                // The lists are cleared only when the response carries a logo list. Without one,
                // the previous logos stay and are handed to the new pager adapter again.
                logoFileNames.clear();
                logoUrls.clear();
                // For example, logos [A with URL x, null, B with no URL, C with a null file name]
                // give file names [A, B] and URLs [x, ""].
                for (int i = 0; i < response.getData().getEventLogo().size(); i++) {
                    if (response.getData().getEventLogo().get(i) != null) {
                        // A logo with a null file name is skipped together with its URL entry.
                        // The URL list gets "" when a logo has no URL, so its indexes
                        // follow the file-name list.
                        if (response.getData().getEventLogo().get(i).getImgFileName() != null) {
                            logoFileNames.add(response.getData().getEventLogo().get(i).getImgFileName());
                            if (response.getData().getEventLogo().get(i).getLogoUrl() != null
                                    && !response.getData().getEventLogo().get(i).getLogoUrl().isEmpty()) {

                                logoUrls.add(response.getData().getEventLogo().get(i).getLogoUrl());
                            } else {
                                logoUrls.add("");
                            }
                        }
                    }
                }
            }

            if (response.getData() != null) {

                if (response.getData().getEventSetting() != null && response.getData().getEventSetting().getName() != null) {
                    // The event name under the change strip updates only when the setting and its
                    // name exist. Name and location are set even when null, which leaves those
                    // texts empty.
                    eventNameChangeText.setText(response.getData().getEventSetting().getName());
                }
                eventNameText.setText(response.getData().getEventName());
                locationText.setText(response.getData().getLocation());
                // The date is formatted from the start time in milliseconds using the stored date
                // format. Without a start time the date text keeps its previous value.
                if (response.getData().getEvent_start_time_milli() != null)
                    eventDateText.setText(helper.formatDate(response.getData().getEvent_start_time_milli(), helper.getPreference(Utility.DATE_FORMAT_KEY)));

                if (response.getData().getSideMenu() != null) {
                    // Each top-level entry becomes one item, in response order. Missing string
                    // fields get defaults: position "0", isShow "1", and "" for most others.
                    for (int i = 0; i < response.getData().getSideMenu().size(); i++) {
                        NavDrawerItem item = new NavDrawerItem();

                        item.setName(response.getData().getSideMenu().get(i).getName());
                        item.setIsInAppBrowser(response.getData().getSideMenu().get(i).getIsInAppBrowser());
                        item.setIconName(response.getData().getSideMenu().get(i).getIconName());
                        item.setId(response.getData().getSideMenu().get(i).getId());


                        //Group id
                        for(int j=0;j<response.getData().getMemberGroups().size();j++)
                        {
                            // Takes the group of the first member group whose sidebar ID equals
                            // this item's ID, ignoring case. With [{sidebar "12", group "3"},
                            // {sidebar "12", group "7"}], item "12" gets "3". When nothing
                            // matches, the group ID is never set.
                            if(response.getData().getMemberGroups().get(j).getSidebarId()
                                    .equalsIgnoreCase(response.getData().getSideMenu().get(i).getId()))
                            {
                                item.setGroupId(response.getData().getMemberGroups().get(j).getGroupId());
                                break;
                            }
                        }

                        item.setIsTorritraLink(response.getData().getSideMenu().get(i).getIs_torritra_link());


                        item.setIsShowOnlyLoggedInUsers(response.getData().getSideMenu().get(i).getIsShowOnlyLoggedInUsers());
                        item.setAppMainTypeId(response.getData().getSideMenu().get(i).getAppMainTypeId());

                        // A missing position becomes "0". The header and sub-header items below
                        // copy this top-level position instead of their own.
                        if (response.getData().getSideMenu().get(i).getPosition() != null)
                            item.setPosition(response.getData().getSideMenu().get(i).getPosition());
                        else
                            item.setPosition("0");

                        if (response.getData().getSideMenu().get(i).getAppDefaultSectionId() != null)
                            item.setAppDefaultSectionId(response.getData().getSideMenu().get(i).getAppDefaultSectionId());
                        else
                            item.setAppDefaultSectionId("");

                        // Theme settings have no default: a null value leaves the item's own field
                        // unset.
                        if (response.getData().getSideMenu().get(i).getAppThemeSettings() != null)
                            item.setAppThemeSettings(response.getData().getSideMenu().get(i).getAppThemeSettings());

                        if (response.getData().getSideMenu().get(i).getCustomSectionTypeId() != null)
                            item.setCustomSectionTypeId(response.getData().getSideMenu().get(i).getCustomSectionTypeId());
                        else
                            item.setCustomSectionTypeId("");

                        if (response.getData().getSideMenu().get(i).getCustomSectionId() != null)
                            item.setCustomSectionId(response.getData().getSideMenu().get(i).getCustomSectionId());
                        else
                            item.setCustomSectionId("");

                        if (response.getData().getSideMenu().get(i).getSettings() != null)
                            item.setSettings(response.getData().getSideMenu().get(i).getSettings());
                        else
                            item.setSettings("");

                        if(response.getData().getSideMenu().get(i).getSurveyId() != null)
                            item.setSurveyId(response.getData().getSideMenu().get(i).getSurveyId());
                        else
                            item.setSurveyId("");

                        if (response.getData().getSideMenu().get(i).getAppWidgetId() != null)
                            item.setAppWidgetId(response.getData().getSideMenu().get(i).getAppWidgetId());
                        else
                            item.setAppWidgetId("");

                        if (response.getData().getSideMenu().get(i).getAppWidgetId() != null)
                            item.setAppWidgetId(response.getData().getSideMenu().get(i).getAppWidgetId());
                        else
                            item.setAppWidgetId("");

                        response.getData().getSideMenu().get(i).getCustomWeblinkTypeId();
                        item.setCustomWeblinkTypeId(response.getData().getSideMenu().get(i).getCustomWeblinkTypeId());

                        // Visibility defaults to "1" when missing, while the login requirement
                        // defaults to "".
                        if(response.getData().getSideMenu().get(i).getIsShow()!=null)
                            item.setIsShow(response.getData().getSideMenu().get(i).getIsShow());
                        else
                            item.setIsShow("1");


                        if(response.getData().getSideMenu().get(i).getUrl()!=null)
                            item.setUrl(response.getData().getSideMenu().get(i).getUrl());
                        else
                            item.setUrl("");


                        if(response.getData().getSideMenu().get(i).getIsLogin()!=null)
                            item.setIsLogin(response.getData().getSideMenu().get(i).getIsLogin());
                        else
                            item.setIsLogin("");


                        if(response.getData().getSideMenu().get(i).getWidgetType()!=null)
                            item.setWidgetType(response.getData().getSideMenu().get(i).getWidgetType());
                        else
                            item.setWidgetType("");
                        if(response.getData().getSideMenu().get(i).getWidgetName()!=null)
                            item.setWidgetName(response.getData().getSideMenu().get(i).getWidgetName());
                        else
                            item.setWidgetName("");
                        if(response.getData().getSideMenu().get(i).getWidgetDesc()!=null)
                            item.setWidgetDesc(response.getData().getSideMenu().get(i).getWidgetDesc());
                        else
                            item.setWidgetDesc("");
                        if(response.getData().getSideMenu().get(i).getWidgetIconId()!=null)
                            item.setWidgetIconId(response.getData().getSideMenu().get(i).getWidgetIconId());
                        else
                            item.setWidgetIconId("");
                        if(response.getData().getSideMenu().get(i).getWidgetIconName()!=null)
                            item.setWidgetIconName(response.getData().getSideMenu().get(i).getWidgetIconName());
                        else
                            item.setWidgetIconName("");


                        // The second level is built whenever the headers list is non-null. An
                        // empty list still gives the item an empty header list.
                        if (response.getData().getSideMenu().get(i).getHeaders() != null) {
                            ArrayList<NavDrawerItem> headerList = new ArrayList<>();
                            for (int j = 0; j < response.getData().getSideMenu().get(i).getHeaders().size(); j++) {

                                NavDrawerItem headerListItem = new NavDrawerItem();


                                headerListItem.setName(response.getData().getSideMenu().get(i).getHeaders().get(j).getName());
                                headerListItem.setIsInAppBrowser(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsInAppBrowser());
                                headerListItem.setIconName(response.getData().getSideMenu().get(i).getHeaders().get(j).getIconName());
                                headerListItem.setId(response.getData().getSideMenu().get(i).getHeaders().get(j).getId());
                                //Group id
                                for(int k=0;k<response.getData().getMemberGroups().size();k++)
                                {
                                    if(response.getData().getMemberGroups().get(k).getSidebarId()
                                            .equalsIgnoreCase(response.getData().getSideMenu().get(i).getHeaders().get(j).getId()))
                                    {
                                        headerListItem.setGroupId(response.getData().getMemberGroups().get(k).getGroupId());
                                        break;
                                    }
                                }

                                headerListItem.setIsTorritraLink(response.getData().getSideMenu().get(i).getHeaders().get(j).getIs_torritra_link());


                                headerListItem.setIsShowOnlyLoggedInUsers(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsShowOnlyLoggedInUsers());
                                headerListItem.setAppMainTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getAppMainTypeId());

                                // Every header takes its top-level parent's position. A parent at
                                // "5" gives each of its headers "5", and a parent with no position
                                // gives "0".
                                if (response.getData().getSideMenu().get(i).getPosition() != null)
                                    headerListItem.setPosition(response.getData().getSideMenu().get(i).getPosition());
                                else
                                    headerListItem.setPosition("0");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getAppThemeSettings() != null)
                                    headerListItem.setAppThemeSettings(response.getData().getSideMenu().get(i).getHeaders().get(j).getAppThemeSettings());

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getAppDefaultSectionId() != null)
                                    headerListItem.setAppDefaultSectionId(response.getData().getSideMenu().get(i).getHeaders().get(j).getAppDefaultSectionId());
                                else
                                    headerListItem.setAppDefaultSectionId("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionTypeId() != null)
                                    headerListItem.setCustomSectionTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionTypeId());
                                else
                                    headerListItem.setCustomSectionTypeId("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getSettings() != null)
                                    headerListItem.setSettings(response.getData().getSideMenu().get(i).getHeaders().get(j).getSettings());
                                else
                                    headerListItem.setSettings("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getSurveyId() != null)
                                    headerListItem.setSurveyId(response.getData().getSideMenu().get(i).getHeaders().get(j).getSurveyId());
                                else
                                    headerListItem.setSurveyId("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionId() != null)
                                    headerListItem.setCustomSectionId(response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionId());
                                else
                                    headerListItem.setCustomSectionId("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId() != null)
                                    headerListItem.setAppWidgetId(response.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId());
                                else
                                    headerListItem.setAppWidgetId("");

                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId() != null)
                                    headerListItem.setAppWidgetId(response.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId());
                                else
                                    headerListItem.setAppWidgetId("");

                                response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomWeblinkTypeId();
                                headerListItem.setCustomWeblinkTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getCustomWeblinkTypeId());

                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsShow()!=null)
                                    headerListItem.setIsShow(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsShow());
                                else
                                    headerListItem.setIsShow("1");


                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getUrl()!=null)
                                    headerListItem.setUrl(response.getData().getSideMenu().get(i).getHeaders().get(j).getUrl());
                                else
                                    headerListItem.setUrl("");


                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsLogin()!=null)
                                    headerListItem.setIsLogin(response.getData().getSideMenu().get(i).getHeaders().get(j).getIsLogin());
                                else
                                    headerListItem.setIsLogin("");


                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetType()!=null)
                                    headerListItem.setWidgetType(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetType());
                                else
                                    headerListItem.setWidgetType("");
                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetName()!=null)
                                    headerListItem.setWidgetName(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetName());
                                else
                                    headerListItem.setWidgetName("");
                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetDesc()!=null)
                                    headerListItem.setWidgetDesc(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetDesc());
                                else
                                    headerListItem.setWidgetDesc("");
                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconId()!=null)
                                    headerListItem.setWidgetIconId(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconId());
                                else
                                    headerListItem.setWidgetIconId("");
                                if(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconName()!=null)
                                    headerListItem.setWidgetIconName(response.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconName());
                                else
                                    headerListItem.setWidgetIconName("");


                                // The third level is built only for a non-null, non-empty list.
                                // Otherwise the header's own header list is left unset, unlike the
                                // second level, which gets an empty list.
                                if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders() != null) {
                                    if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().size()>0) {
                                        ArrayList<NavDrawerItem> subHeaderList = new ArrayList<>();
                                        for (int k = 0; k < response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().size(); k++) {

                                            NavDrawerItem subHeaderItem = new NavDrawerItem();


                                            subHeaderItem.setName(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getName());
                                            subHeaderItem.setIsInAppBrowser(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsInAppBrowser());
                                            subHeaderItem.setIconName(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIconName());
                                            subHeaderItem.setId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getId());

                                            //Group id
                                            for(int z=0;z<response.getData().getMemberGroups().size();z++)
                                            {
                                                if(response.getData().getMemberGroups().get(z).getSidebarId()
                                                        .equalsIgnoreCase(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getId()))
                                                {
                                                    subHeaderItem.setGroupId(response.getData().getMemberGroups().get(z).getGroupId());
                                                    break;
                                                }
                                            }

                                            subHeaderItem.setIsTorritraLink(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIs_torritra_link());


                                            subHeaderItem.setIsShowOnlyLoggedInUsers(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsShowOnlyLoggedInUsers());
                                            subHeaderItem.setAppMainTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppMainTypeId());

                                            // Sub-headers also take the top-level item's position,
                                            // not their parent header's.
                                            if (response.getData().getSideMenu().get(i).getPosition() != null)
                                                subHeaderItem.setPosition(response.getData().getSideMenu().get(i).getPosition());
                                            else
                                                subHeaderItem.setPosition("0");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppThemeSettings() != null)
                                                subHeaderItem.setAppThemeSettings(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppThemeSettings());

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppDefaultSectionId() != null)
                                                subHeaderItem.setAppDefaultSectionId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppDefaultSectionId());
                                            else
                                                subHeaderItem.setAppDefaultSectionId("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomSectionTypeId() != null)
                                                subHeaderItem.setCustomSectionTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomSectionTypeId());
                                            else
                                                subHeaderItem.setCustomSectionTypeId("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getSettings() != null)
                                                subHeaderItem.setSettings(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getSettings());
                                            else
                                                subHeaderItem.setSettings("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getSurveyId() != null)
                                                subHeaderItem.setSurveyId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getSurveyId());
                                            else
                                                subHeaderItem.setSurveyId("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomSectionId() != null)
                                                subHeaderItem.setCustomSectionId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomSectionId());
                                            else
                                                subHeaderItem.setCustomSectionId("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppWidgetId() != null)
                                                subHeaderItem.setAppWidgetId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppWidgetId());
                                            else
                                                subHeaderItem.setAppWidgetId("");

                                            if (response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppWidgetId() != null)
                                                subHeaderItem.setAppWidgetId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getAppWidgetId());
                                            else
                                                subHeaderItem.setAppWidgetId("");

                                            response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomWeblinkTypeId();
                                            subHeaderItem.setCustomWeblinkTypeId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getCustomWeblinkTypeId());

                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsShow()!=null)
                                                subHeaderItem.setIsShow(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsShow());
                                            else
                                                subHeaderItem.setIsShow("1");


                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getUrl()!=null)
                                                subHeaderItem.setUrl(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getUrl());
                                            else
                                                subHeaderItem.setUrl("");


                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsLogin()!=null)
                                                subHeaderItem.setIsLogin(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getIsLogin());
                                            else
                                                subHeaderItem.setIsLogin("");


                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetType()!=null)
                                                subHeaderItem.setWidgetType(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetType());
                                            else
                                                subHeaderItem.setWidgetType("");
                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetName()!=null)
                                                subHeaderItem.setWidgetName(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetName());
                                            else
                                                subHeaderItem.setWidgetName("");
                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetDesc()!=null)
                                                subHeaderItem.setWidgetDesc(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetDesc());
                                            else
                                                subHeaderItem.setWidgetDesc("");
                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetIconId()!=null)
                                                subHeaderItem.setWidgetIconId(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetIconId());
                                            else
                                                subHeaderItem.setWidgetIconId("");
                                            if(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetIconName()!=null)
                                                subHeaderItem.setWidgetIconName(response.getData().getSideMenu().get(i).getHeaders().get(j).getHeaders().get(k).getWidgetIconName());
                                            else
                                                subHeaderItem.setWidgetIconName("");
                                            // Sub-headers keep their response order within their
                                            // header.
                                            subHeaderList.add(subHeaderItem);
                                        }

                                        headerListItem.setHeaders(subHeaderList);
                                    }
                                }

                                // The finished header, including any sub-headers, is added in
                                // response order.
                                headerList.add(headerListItem);
                            }
                            item.setHeaders(headerList);
                        }

                        // Each item is added after its full header tree is built, so the adapter
                        // receives a complete tree.
                        sideMenuList.add(item);
                    }
                }
            }
        }

        // Every call creates a new adapter and layout manager, which replace the earlier ones. The
        // adapter receives this fragment together with the new list.
        mAdapter = new SideMenuAdapter(this, sideMenuList);
        mDrawerRecycler.setAdapter(mAdapter);
        mDrawerRecycler.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // The pager gets both parallel lists, so page i pairs file name i with URL i.
        LogoPagerAdapter adapter = new LogoPagerAdapter(activity, logoFileNames, logoUrls);
        logoPager.setAdapter(adapter);

        // With no logos, an enabled change strip hides only the logo area so the strip stays
        // visible; otherwise the whole section is hidden. With logos, both areas are shown. One
        // logo hides both arrows, and more than one shows only the next arrow, because the pager
        // starts on its first page.
        if (logoFileNames.isEmpty() || logoFileNames == null) {
            if (helper.getPreference(Utility.CHANGE_EVENT_ENABLED) != null && helper.getPreference(Utility.CHANGE_EVENT_ENABLED).equalsIgnoreCase("YES")) {
                logoLayout.setVisibility(View.GONE);
            } else {
                sidePanelLayout.setVisibility(View.GONE);
            }
        } else {
            sidePanelLayout.setVisibility(View.VISIBLE);
            logoLayout.setVisibility(View.VISIBLE);
            if (logoFileNames.size() == 1) {
                previousArrow.setVisibility(View.GONE);
                nextArrow.setVisibility(View.GONE);
            } else {
                previousArrow.setVisibility(View.GONE);
                nextArrow.setVisibility(View.VISIBLE);
            }
        }

        // The header is redrawn last, so a login or logout since onCreateView shows up alongside
        // the new menu.
        updateProfileHeader();

    }

    /**
     * The container view is looked up in the activity stored by onCreateView, so this method must
     * be called after it. The toggle opens and closes the drawer with the given accessibility
     * strings and ties its state to the toolbar button.
     */
    public void setupDrawerToggle(int containerView, final DrawerLayout drawerLayout, final Toolbar toolbar) {
        this.containerView = activity.findViewById(containerView);
        this.drawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Invalidating on both close and open makes the activity rebuild its options menu
                // for the new drawer state.
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The toolbar fades to half opacity as the drawer opens: an offset of 0 gives
                // alpha 1, 0.5 gives 0.75, and 1 gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // setDrawerListener sets the layout's single listener, replacing any listener set before.
        this.drawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so that it runs after the drawer layout has been laid out and has
        // restored its state. The toggle icon then matches whether the drawer is actually open.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

}
/////////END SIDE PANEL CODE HERE //////////
