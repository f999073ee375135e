package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.torritra.callback.StatusCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.fragment.BusinessCardFragment;
import com.torritra.fragment.ChatListFragment;
import com.torritra.fragment.EventReceptionFragment;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.fragment.FeedFragment;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.fragment.LoungeFragment;
import com.torritra.fragment.NotesFragment;
import com.torritra.fragment.RoomListFragment;
import com.torritra.fragment.SectionFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

/**
 * The main screen: the toolbar, the content area (R.id.container_body, where a section's fragment
 * goes) and the side menu (FragmentDrawer), filled from the event state the launcher stored.
 */
public class MainActivityWithSidePanel extends AppCompatActivity implements FragmentDrawer.DrawerItemListener, StatusCallback {

    public static DrawerLayout drawerLayout;
    public static int selectedIndex = 0;
    public static StatusCallback statusCallback;
    private FragmentDrawer drawerFragment;
    private GeneralHelper helper;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_main_side_panel);
        statusCallback = this;
        drawerLayout = findViewById(R.id.drawer_layout);

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // The drawer's fragment makes its own toolbar the action bar; the screen's toolbar takes over.
        Toolbar toolbar = findViewById(R.id.mainToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        if (helper.getPreference(Utility.THEME_COLOR).length() >= 7) {
            toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        }
        setSupportActionBar(toolbar);
        drawerFragment.setupDrawerToggle(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        drawerFragment.setDrawerItemListener(this);
        bindStoredState();
    }

    /** Fills the side menu and the title from the stored event state. */
    private void bindStoredState() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null) {
            drawerFragment.bindDrawerData(state);
            if (state.getData() != null) {
                getSupportActionBar().setTitle(state.getData().getEventName());
            }
        }
    }

    /**
     * A server answer as new as the stored state: the side menu and its header are drawn again.
     * After a login the section shown is built again too, as its menu row builds it, so its
     * requests carry the user's token.
     */
    @Override
    public void notifyStatus(boolean success, String message) {
        if (success && !isFinishing()) {
            bindStoredState();
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container_body);
            if ("login".equals(message) && shown != null) {
                Fragment rebuilt = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), shown.getClass().getName());
                rebuilt.setArguments(shown.getArguments());
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, rebuilt).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Opens the section a menu item names by its appMainTypeId (the ids: see the README); items
     * marked isLogin "1" ask a logged-out user to log in first.
     */
    @Override
    public void onDrawerItemSelected(NavDrawerItem item) {
        if ("1".equals(item.getIsLogin()) && !helper.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("camefrom", "SimpleFinishLogin"));
            return;
        }
        switch (item.getAppMainTypeId() == null ? "" : item.getAppMainTypeId()) {
            case "1": // agenda
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new AgendaFragment()).commit();
                break;
            case "2": // reception
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new EventReceptionFragment()).commit();
                break;
            case "8": // web link
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
                break;
            case "25": // a quiz contest: the item's id names it
                QuizContestsActivity.openContest(this, item.getId());
                break;
            case "32": // custom section
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body,
                        SectionFragment.newInstance(item.getCustomSectionId())).commit();
                break;
            case "26": // my ticket: the QR code holds the user's and the event's ids as JSON
                java.util.Map<String, String> ticket = new java.util.HashMap<>();
                ticket.put("event_id", helper.getPreference(Utility.EVENT_ID));
                ticket.put("user_id", helper.getPreference(Utility.USER_ID));
                startActivity(new Intent(this, QrCodeActivity.class)
                        .putExtra("qrcode", new org.json.JSONObject(ticket).toString())
                        .putExtra("userName", helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME))
                        .putExtra("ticket", item.getName()));
                break;
            case "19": // speakers
            case "21": // exhibitors
            case "23": // sponsors
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body,
                        ExhibitorListFragmentHolder.newInstance(item.getAppMainTypeId())).commit();
                break;
            case "11": // feed
            case "12": // a contest's entries: the item's settings names the contest
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, FeedFragment.newInstance(
                        item.getName(), "12".equals(item.getAppMainTypeId()) ? item.getSettings() : "")).commit();
                break;
            case "4": // people you may know
                startActivity(new Intent(this, PeopleYouShouldKnowActivity.class));
                break;
            case "5": // one-to-one chats
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new ChatListFragment()).commit();
                break;
            case "6": // notes
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new NotesFragment()).commit();
                break;
            case "7": // one's own meeting slots
                startActivity(new Intent(this, SlotSettingsActivity.class));
                break;
            case "20": // business cards
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new BusinessCardFragment()).commit();
                break;
            case "28": // attendee lounge
            case "29": // exhibitor lounge
            case "30": // sponsor lounge
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, LoungeFragment.newInstance(
                        item.getName(), "MainActivityWithSidePanel", Integer.parseInt(item.getAppMainTypeId()), -1)).commit();
                break;
            case "31": // rooms
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body,
                        RoomListFragment.newInstance(item.getName(), "MainActivityWithSidePanel", 0, 0)).commit();
                break;
            case "27": // settings
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (statusCallback == this) {
            statusCallback = null;
            drawerLayout = null;
        }
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
