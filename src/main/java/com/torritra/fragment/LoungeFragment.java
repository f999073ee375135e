/*
 * Shows the event's lounge tables in a list and keeps their seat lists in step with live add and
 * remove events. onCreateView reads the arguments and calls initViews, which resets the stored
 * lounge preferences, sets up the views and, when the socket preference is off, a Firebase
 * reference, then fetches the tables from an endpoint chosen by section_type_id. Each non-empty
 * fetch refills loungeTables in place and setupAdapter rebuilds the adapter around shared maps and
 * attaches a child listener. Firebase events and the MapListCallback entry points all go through
 * updateChannelUserFromMap, which edits the loaded tables and may then toggle the call screen,
 * start a countdown or leave the channel. The public static flags and callbacks are reset in
 * onCreateView, so they describe whichever instance was created last.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.LoungeSeatAdapter;
import com.torritra.adapter.LoungeTablesAdapter;
import com.torritra.agora.activity.AgoraCallingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.callback.FiveFieldCallback;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.MapListCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.reponsemodels.LoungeTable;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.socket.client.Socket;

/**
 * Implements three callback interfaces and publishes itself through the static fields below, so
 * other classes can reach the live instance without holding a reference to it.
 */
public class LoungeFragment extends Fragment implements AgoraCallingActivity.OnCloseListener, FiveFieldCallback, MapListCallback {
    /**
     * Set to this instance in onCreateView and set back to null in onDestroy, whichever instance
     * they point to at that time.
     */
    public static AgoraCallingActivity.OnCloseListener onCloseListener;
    public static FiveFieldCallback fiveFieldCallback;
    public static MapListCallback mapListCallback;
    /**
     * Reset to false in onCreateView. When it is true at the moment the signed-in user's active
     * table drops below two users, the calling screen's shared callback is toggled and the flag is
     * cleared.
     */
    public static boolean isCallPending = false;
    /**
     * Cleared by onClose, by the REMOVE handling, by handleCallTimeout and when the countdown
     * finishes; this class never sets it to true.
     */
    public static boolean isCallInProgress = false;

    private Context context;
    private Activity activity;
    private EventActionRepository apiService;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Both come from the fragment arguments; cameFrom decides between the hamburger and the back
     * icon and what the navigation click does.
     */
    private String title = "", cameFrom = "";
    /**
     * Stays -1 when no argument is given. The value 29 selects the exhibitor endpoint, Firebase
     * path and adapter screen, 30 the sponsor ones, and any other value the attendee ones; 29 and
     * 30 also leave through leaveSpecialLounge instead of leaveLounge.
     */
    private int section_type_id = -1;
    /**
     * The session fields cache the last joinAgoraChannel arguments so onRequestPermissionsResult
     * can repeat the same call after the user grants the permissions.
     */
    private String sourceTitle = "";
    private String sessionId = "";
    private String sessionToken = "";
    private String sessionUser = "";
    private String sessionFlag = "";
    private String sessionSlotId = "";
    /**
     * Stored by joinAgoraChannel and only read back when the call is repeated after a permission
     * grant.
     */
    private long sessionTimeMilli = 0;
    private boolean isVideoCall;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    /**
     * The same list object is handed to LoungeTablesAdapter; fetchLoungeTables clears and refills
     * it in place rather than replacing it, so the adapter and updateChannelUserFromMap always
     * work on one list.
     */
    private List<LoungeTable> loungeTables = new ArrayList<>();
    private GeneralHelper helper;
    /**
     * Server clock value from the last fetch, used as the startAt bound of the Firebase query. It
     * stays 0 when the reply has no value, and startAt(0) then delivers every entry under the
     * path.
     */
    private long apiCurrentMilli = 0;
    /**
     * Table where the signed-in user was last added, taken from that user's ADD event; REMOVE
     * handling and handleCallTimeout only act on calls at this table.
     */
    private String activeTableId = "";
    /**
     * These two hold the ids from the signed-in user's own ADD event. When both are 0 in an
     * exhibitor or sponsor lounge, a REMOVE goes to handleCallTimeout; otherwise only the user's
     * own REMOVE ends the call state.
     */
    private long exhibitorId = 0;
    private long sponsorId = 0;
    /**
     * The four maps are cleared in setupAdapter and passed by reference to the adapter. Nothing in
     * this class puts entries into them: it reads tableIndexMap for a table's list position, reads
     * and removes ids in tableUserIdsMap, and looks up tokenMap with keys made as channelId +
     * "---" + userId.
     */
    private HashMap<String, HashMap<String, String>> tableUsersMap = new HashMap<>();
    private HashMap<String, Integer> tableIndexMap = new HashMap<>();
    private HashMap<String, List<String>> tableUserIdsMap = new HashMap<>();
    private HashMap<String, String> tokenMap = new HashMap<>();
    private LoungeSeatAdapter pendingRequest;
    private LinearLayoutManager layoutManager;
    /**
     * At most one timer is live: startCountdown cancels the previous one before starting another,
     * and onDestroy cancels it.
     */
    private LoungeCountDownTimer countDownTimer;
    private LoungeTablesAdapter tablesAdapter;

    /**
     * Channel that onDestroy and the countdown leave. It is set from the signed-in user's own
     * Firebase events and by startCountdown, and cleared when a leave call succeeds.
     */
    private String currentChannelId = "";
    private String savedChannelToken;
    /**
     * Taken from the fetch reply when present and passed on to every new adapter; it keeps the
     * previous value otherwise.
     */
    private String userType = "";

    /**
     * Only assigned in initViews when the socket preference is off; it stays null in socket mode.
     */
    private DatabaseReference firebaseRef;
    /**
     * Created lazily by createChildListener; it is set back to null whenever it is detached, so
     * the next setupAdapter builds a new one.
     */
    private ChildEventListener childListener;

    /**
     * onRequestPermissionsResult checks these same three permissions again, so the two places must
     * stay in step.
     */
    private String[] requiredPermissions = {
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests just
     * the missing ones with request code 5897 and returns false, so the caller stops and the call
     * is repeated from onRequestPermissionsResult once the user answers.
     */
    private boolean checkPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 5897);
            return false;
        }
        return true;
    }

    /**
     * Only entries whose createdAtInFirebaseMilli is at or after apiCurrentMilli are delivered, so
     * entries older than the last table fetch are not replayed. The path is EXHIBITOR for 29,
     * SPONSOR for 30 and ATTENDEE otherwise. Nothing is attached while firebaseRef is null, which
     * is the case whenever the socket was enabled in initViews.
     */
    private void attachChildListener() {
        // The three branches build the same query chain and differ only in the path segment;
        // detachChildListener repeats this chain with the same section_type_id and apiCurrentMilli
        // so that it targets the same query.
        if (firebaseRef != null) {
            if (section_type_id == 29) {
                firebaseRef.child("LOUNGE").child("EXHIBITOR").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).addChildEventListener(childListener);
            } else if (section_type_id == 30) {
                firebaseRef.child("LOUNGE").child("SPONSOR").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).addChildEventListener(childListener);
            } else {
                firebaseRef.child("LOUNGE").child("ATTENDEE").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).addChildEventListener(childListener);
            }
        }
    }

    // Applies a lounge user change ("ADD" or "REMOVE") from Firebase to the loaded tables.
    private void updateChannelUserFromMap(Map<String, Object> dataMap, String type) {
        // Each task runs on the calling (main) thread, where the events arrive, the tables are
        // fetched and the adapter binds, so events are applied one at a time and in order.
        new AsyncTask() {

            // The task's fields collect one event's values; onPreExecute resets them before each
            // run, and onPostExecute reads them after doInBackground has filled them.
            String tableId = "";
            String lastName = "";
            String firstName = "";
            String loungeChannelId = "";
            Map<String, String> pictures;

            long channelStartMilli = 0;
            long createdAtInFirebaseMilli = 0;
            long channelExpiryMilli = 0;
            // These two shadow the fragment fields of the same name, which is why the fragment's
            // own copies are written and read as LoungeFragment.this.exhibitorId and
            // LoungeFragment.this.sponsorId.
            long exhibitorId = 0;
            long sponsorId = 0;
            String thumbUrl = "";
            String originalUrl = "";
            String organisationName = "";
            String isScreenShare = "";
            String isActive = "";
            String designation = "";
            String channelUserToken = "";
            String loungeChannelUserId = "";
            String userId = "";
            String agoraJoinId = "";
            // Default seat when the ADD event carries no seatNumber.
            long seatNumber = 1;
            long tokenExpiryMilli = 0;
            // Stays -1 when the event's table is not in tableIndexMap; onPostExecute then
            // refreshes the whole list instead of one row.
            int tableIndex = -1;
            boolean userInTable = false;

            // This edits loungeTables and the maps handed to LoungeTablesAdapter. The adapter is
            // only notified later, in onPostExecute.
            @Override
            protected Object doInBackground(Object[] objects) {
                // Debug output of the event's key set.
                System.out.println("Something with firebase map - " + (dataMap != null ? dataMap.keySet() : null));
                if (dataMap != null) {
                    // Only ADD reads the full user record; the comparison ignores case, so "add"
                    // is handled the same way.
                    if (type.equalsIgnoreCase("ADD")) {
                        if (dataMap.containsKey("firstName")) {
                            firstName = (String) dataMap.get("firstName");
                        }
                        if (dataMap.containsKey("lastName")) {
                            lastName = (String) dataMap.get("lastName");
                        }
                        if (dataMap.containsKey("channelStartMilli")) {
                            // Firebase hands back whole numbers as Long and decimals as Double, so
                            // the direct cast can fail. The catch path goes through the string
                            // form instead; for example a Double 1700.0 becomes "1700.0", then
                            // 1700.0, then 1700L.
                            try {
                                channelStartMilli = (long) dataMap.get("channelStartMilli");
                            } catch (Exception e) {
                                e.printStackTrace();
                                channelStartMilli = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelStartMilli")))).longValue();
                            }
                        }
                        if (dataMap.containsKey("createdAtInFirebaseMilli")) {
                            try {
                                createdAtInFirebaseMilli = (long) dataMap.get("createdAtInFirebaseMilli");
                            } catch (Exception e) {
                                e.printStackTrace();
                                createdAtInFirebaseMilli = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("createdAtInFirebaseMilli")))).longValue();
                            }
                        }
                        if (dataMap.containsKey("loungeChannelId")) {
                            loungeChannelId = (String) dataMap.get("loungeChannelId");
                        }
                        // profilePictures arrives as a nested map; only its "thumb" and "orignal"
                        // keys are read, and both URLs stay "" when the map or a key is absent.
                        if (dataMap.containsKey("profilePictures")) {
                            pictures = (Map<String, String>) dataMap.get("profilePictures");
                            if (pictures != null && pictures.containsKey("thumb")) {
                                thumbUrl = pictures.get("thumb");
                            }
                            if (pictures != null && pictures.containsKey("orignal")) {
                                originalUrl = pictures.get("orignal");
                            }
                        }
                        if (dataMap.containsKey("organisation_name")) {
                            organisationName = (String) dataMap.get("organisation_name");
                        }
                        // The user is only added to a table when this is "YES", compared without
                        // case.
                        if (dataMap.containsKey("isActive")) {
                            isActive = (String) dataMap.get("isActive");
                        }
                        if (dataMap.containsKey("designation")) {
                            designation = (String) dataMap.get("designation");
                        }
                        if (dataMap.containsKey("seatNumber")) {
                            try {
                                seatNumber = (long) dataMap.get("seatNumber");
                            } catch (Exception e) {
                                e.printStackTrace();
                                seatNumber = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("seatNumber")))).longValue();
                            }
                        }
                        if (dataMap.containsKey("channelUserToken")) {
                            channelUserToken = (String) dataMap.get("channelUserToken");
                        }
                        // Key spelled "channelExipryMilli" as in the stored data; the same
                        // spelling is used on ChannelUser and LoungeTable.
                        if (dataMap.containsKey("channelExipryMilli")) {
                            try {
                                channelExpiryMilli = (long) dataMap.get("channelExipryMilli");
                            } catch (Exception e) {
                                e.printStackTrace();
                                channelExpiryMilli = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelExipryMilli")))).longValue();
                            }
                        }
                        if (dataMap.containsKey("loungeChannelUserId")) {
                            loungeChannelUserId = (String) dataMap.get("loungeChannelUserId");
                        }
                        // This value becomes the user's token expiry on the ChannelUser; for
                        // another user's REMOVE it is read again below and handed to
                        // handleCallTimeout.
                        if (dataMap.containsKey("channelUserTokenExpiryMilli")) {
                            try {
                                tokenExpiryMilli = (long) dataMap.get("channelUserTokenExpiryMilli");
                            } catch (Exception e) {
                                e.printStackTrace();
                                tokenExpiryMilli = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelUserTokenExpiryMilli")))).longValue();
                            }
                        }
                        if (dataMap.containsKey("isScreenShare")) {
                            isScreenShare = (String) dataMap.get("isScreenShare");
                        }
                    }
                    // The keys from here down are read for both ADD and REMOVE. For REMOVE every
                    // field above keeps its onPreExecute default, except the channel and token
                    // expiry read below for another user's REMOVE.
                    if (dataMap.containsKey("loungeTableId")) {
                        tableId = (String) dataMap.get("loungeTableId");
                    }
                    if (dataMap.containsKey("userId")) {
                        userId = (String) dataMap.get("userId");
                    }
                    if (dataMap.containsKey("agoraJoinId")) {
                        agoraJoinId = (String) dataMap.get("agoraJoinId");
                    }
                    // The exhibitor and sponsor ids default to 0 when the key is missing, and 0 is
                    // what the later checks treat as "neither".
                    if (dataMap.containsKey("channelUserExhibitorId")) {
                        try {
                            exhibitorId = (long) dataMap.get("channelUserExhibitorId");
                        } catch (Exception e) {
                            e.printStackTrace();
                            exhibitorId = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelUserExhibitorId")))).longValue();
                        }
                    }
                    if (dataMap.containsKey("channelUserSponsorId")) {
                        try {
                            sponsorId = (long) dataMap.get("channelUserSponsorId");
                        } catch (Exception e) {
                            e.printStackTrace();
                            sponsorId = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelUserSponsorId")))).longValue();
                        }
                    }
                    // Another user's REMOVE gives handleCallTimeout the table's channel and the
                    // token expiry that the signed-in user left at the table counts down to.
                    if (!type.equalsIgnoreCase("ADD") && !userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                        if (dataMap.containsKey("loungeChannelId")) {
                            loungeChannelId = (String) dataMap.get("loungeChannelId");
                        }
                        if (dataMap.containsKey("channelUserTokenExpiryMilli")) {
                            // This read skips the Long cast and always parses the string form; a
                            // Long 1700 gives "1700", then 1700.0, then 1700L.
                            tokenExpiryMilli = Double.valueOf(Double.parseDouble("" + String.valueOf(dataMap.get("channelUserTokenExpiryMilli")))).longValue();
                        }
                    }
                }
                // Any event for the signed-in user updates currentChannelId. On the user's own
                // REMOVE the channel id is never read, so it keeps the "" from onPreExecute and
                // currentChannelId is cleared.
                if (userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                    currentChannelId = loungeChannelId;
                }
                // Events for tables that are not in tableIndexMap change no table data and only
                // lead to a full list refresh.
                if (tableId != null && !tableId.isEmpty() && tableIndexMap.containsKey(tableId)) {
                    tableIndex = tableIndexMap.get(tableId);
                    if (loungeTables.get(tableIndex) != null) {
                        // The id check makes sure the position in tableIndexMap still points at
                        // the same table in loungeTables before anything is edited.
                        if (loungeTables.get(tableIndex).getId().equalsIgnoreCase(tableId)) {
                            if (type.equalsIgnoreCase("ADD")) {
                                if (isActive.equalsIgnoreCase("YES")) {
                                    // The ADD is skipped when the user id is already listed for
                                    // this table in tableUserIdsMap.
                                    if (tableUserIdsMap.containsKey(tableId) && tableUserIdsMap.get(tableId) != null && tableUserIdsMap.get(tableId).contains(userId)) {
                                        userInTable = true;
                                    }

                                    if (!userInTable) {
                                        ChannelUser channelUser = new ChannelUser();
                                        channelUser.setUserId(userId);
                                        channelUser.setAgoraJoinId(agoraJoinId);
                                        channelUser.setLoungeTableId(tableId);
                                        channelUser.setLoungeChannelId(loungeChannelId);
                                        channelUser.setSeatNumber(String.valueOf(seatNumber));
                                        channelUser.setChannelUserExhibitorId(String.valueOf(exhibitorId));
                                        channelUser.setChannelUserSponsorId(String.valueOf(sponsorId));
                                        channelUser.setChannelUserToken(channelUserToken);
                                        channelUser.setChannelUserTokenExpiryMilli(String.valueOf(tokenExpiryMilli));
                                        channelUser.setLoungeChannelUserId(loungeChannelUserId);
                                        channelUser.setFirstName(firstName);
                                        channelUser.setLastName(lastName);
                                        ProfilePictures profilePictures = new ProfilePictures();
                                        profilePictures.setOrignal(originalUrl);
                                        profilePictures.setThumb(thumbUrl);
                                        channelUser.setProfilePictures(profilePictures);
                                        channelUser.setOrganisationName(organisationName);
                                        channelUser.setDesignation(designation);
                                        channelUser.setChannelStartMilli(String.valueOf(channelStartMilli));
                                        channelUser.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
                                        channelUser.setIsScreenShare(isScreenShare);
                                        // The signed-in user's own ADD records the token, the
                                        // active table and the exhibitor or sponsor ids, which the
                                        // REMOVE handling and handleCallTimeout compare against
                                        // later.
                                        if (userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                                            savedChannelToken = channelUserToken;
                                            activeTableId = tableId;
                                            LoungeFragment.this.exhibitorId = exhibitorId;
                                            LoungeFragment.this.sponsorId = sponsorId;
                                        }
                                        // The table takes the channel id and channel expiry of the
                                        // latest ADD.
                                        loungeTables.get(tableIndex).setLoungeChannelId(loungeChannelId);
                                        loungeTables.get(tableIndex).setChannelExipryMilli(String.valueOf(channelExpiryMilli));
                                        if (loungeTables.get(tableIndex).getChannelUsers() == null) {
                                            loungeTables.get(tableIndex).setChannelUsers(new ArrayList<>());
                                        }
                                        loungeTables.get(tableIndex).getChannelUsers().add(channelUser);
                                        // Every user at the table gets the newest channel expiry,
                                        // so all entries at the table carry the same value.
                                        if (loungeTables.get(tableIndex).getChannelUsers() != null && loungeTables.get(tableIndex).getChannelUsers().size() > 0) {
                                            for (int i = 0; i < loungeTables.get(tableIndex).getChannelUsers().size(); i++) {
                                                ChannelUser channelUser1 = loungeTables.get(tableIndex).getChannelUsers().get(i);
                                                channelUser1.setChannelExipryMilli(String.valueOf(channelExpiryMilli));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // REMOVE removes the first entry whose user id matches, ignoring
                                // case, and returns right away, so each event removes at most one
                                // entry and the loop never runs on past a removal.
                                if (tableIndex != -1) {
                                    if (loungeTables != null && loungeTables.size() > tableIndex) {
                                        if (loungeTables.get(tableIndex).getChannelUsers() != null && loungeTables.get(tableIndex).getChannelUsers().size() > 0) {
                                            for (int i = 0; i < loungeTables.get(tableIndex).getChannelUsers().size(); i++) {
                                                if (userId.equalsIgnoreCase(loungeTables.get(tableIndex).getChannelUsers().get(i).getUserId())) {
                                                    if (tableUserIdsMap != null && tableUserIdsMap.containsKey(tableId)) {
                                                        tableUserIdsMap.get(tableId).remove(userId);
                                                    }
                                                    if (loungeTables.get(tableIndex) != null && loungeTables.get(tableIndex).getChannelUsers() != null && loungeTables.get(tableIndex).getChannelUsers().size() > i) {
                                                        loungeTables.get(tableIndex).getChannelUsers().remove(i);
                                                    }
                                                    // Reaching fewer than two users at the signed-in
                                                    // user's active table ends the call state. For
                                                    // example, with two users seated, removing one
                                                    // leaves a size of 1, so the branch runs.
                                                    if (loungeTables.get(tableIndex).getChannelUsers().size() < 2 && activeTableId.equalsIgnoreCase(tableId)) {
                                                        if (isCallPending) {
                                                            if (AgoraCallingActivity.sharedCallback != null) {
                                                                // The shared callback is toggled with true when the
                                                                // signed-in user has neither an exhibitor id nor a
                                                                // sponsor id, and with false otherwise.
                                                                if (LoungeFragment.this.exhibitorId == 0 && LoungeFragment.this.sponsorId == 0) {
                                                                    AgoraCallingActivity.sharedCallback.onToggled(true);
                                                                } else {
                                                                    AgoraCallingActivity.sharedCallback.onToggled(false);
                                                                }
                                                            }
                                                            isCallPending = false;
                                                        }
                                                        isCallInProgress = false;
                                                    }
                                                    // The signed-in user's own removal clears the same
                                                    // lounge preferences that initViews clears on entry.
                                                    if (userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                                                        savedChannelToken = "";
                                                        helper.setPreference(Utility.LOUNGE_CHANNEL_ID, "");
                                                        helper.setPreference(Utility.AGORA_JOIN_ID, "");
                                                        helper.setPreference(Utility.SLOT_ID, "");
                                                        helper.setPreference(Utility.LOUNGE_USER_ID, "");
                                                        helper.setPreference(Utility.LOUNGE_USER_TYPE, "");
                                                    }

                                                    // Returning here keeps tableIndex set, so
                                                    // onPostExecute refreshes only this row.
                                                    return null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The adapter is told about a single row when the table was found, and about the
                // whole data set otherwise.
                if (tablesAdapter != null) {
                    if (tableIndex != -1) {
                        tablesAdapter.notifyItemChanged(tableIndex);
                    } else {
                        tablesAdapter.notifyDataSetChanged();
                    }
                }
                if (type.equalsIgnoreCase("ADD")) {
                    if (isActive.equalsIgnoreCase("YES")) {
                        if (tableIndex != -1 && loungeTables.size() > tableIndex && loungeTables.get(tableIndex).getChannelUsers().size() > 1) {
                            if (!userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                                if (tableUserIdsMap.containsKey(tableId) && tableUserIdsMap.get(tableId) != null) {
                                    if (tableUserIdsMap.get(tableId).contains(helper.getPreference(Utility.USER_ID))) {

                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Debug output of the REMOVE state.
                    System.out.println("all status from add or remove = " + type + " is exhibitor id = " + LoungeFragment.this.exhibitorId + " is sponsor id = " + LoungeFragment.this.sponsorId + " is it logged in user = " + userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID)));
                    // In exhibitor and sponsor lounges a signed-in user with no exhibitor or
                    // sponsor id goes through handleCallTimeout; one with such an id only ends the
                    // call state on their own REMOVE at the active table. Attendee lounges always
                    // call handleCallTimeout.
                    if (section_type_id == 29 || section_type_id == 30) {
                        if (LoungeFragment.this.exhibitorId == 0 && LoungeFragment.this.sponsorId == 0) {
                            handleCallTimeout(tableIndex, tableId, loungeChannelId, tokenExpiryMilli);
                        } else {
                            if (tableIndex != -1 && loungeTables.size() > tableIndex && activeTableId.equalsIgnoreCase(tableId)) {
                                if (userId.equalsIgnoreCase(helper.getPreference(Utility.USER_ID))) {
                                    if (AgoraCallingActivity.sharedCallback != null) {
                                        AgoraCallingActivity.sharedCallback.onToggled(false);
                                    }
                                    isCallPending = false;
                                    isCallInProgress = false;
                                }
                            }
                        }
                    } else {
                        handleCallTimeout(tableIndex, tableId, loungeChannelId, tokenExpiryMilli);
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs before doInBackground and sets every field back to its initializer value,
                // with pictures starting as an empty map.
                pictures = new HashMap<>();
                tableId = "";
                lastName = "";
                firstName = "";
                loungeChannelId = "";
                channelStartMilli = 0;
                exhibitorId = 0;
                sponsorId = 0;
                createdAtInFirebaseMilli = 0;
                channelExpiryMilli = 0;
                thumbUrl = "";
                originalUrl = "";
                organisationName = "";
                isActive = "";
                isScreenShare = "";
                designation = "";
                channelUserToken = "";
                loungeChannelUserId = "";
                userId = "";
                agoraJoinId = "";
                seatNumber = 1;
                tokenExpiryMilli = 0;
                userInTable = false;
            }
        }.executeOnExecutor(Runnable::run);
    }

    /**
     * Forwards the map to the calling screen's current callback only when it belongs to this
     * fragment's section type; the tables are not changed.
     */
    @Override
    public void onMapOnly(int tableSectionTypeId, Map<String, Object> currentObject) {
        if (tableSectionTypeId == section_type_id) {
            if (currentObject != null) {
                if (AgoraCallingActivity.currentCallback != null) {
                    AgoraCallingActivity.currentCallback.onMapOnly(section_type_id, currentObject);
                }
            }
        }
    }

    /**
     * The map is applied as an ADD first and then forwarded; currentList is not used, and the
     * calling screen receives null in its place.
     */
    @Override
    public void onMapWithList(int tableSectionTypeId, Map<String, Object> currentObject, List<ChannelUser> currentList) {
        if (tableSectionTypeId == section_type_id) {
            if (currentObject != null) {
                updateChannelUserFromMap(currentObject, "ADD");
                if (AgoraCallingActivity.currentCallback != null) {
                    AgoraCallingActivity.currentCallback.onMapWithList(section_type_id, currentObject, null);
                }
            }
        }
    }

    /**
     * Stores title, section_type_id and cameFrom in the arguments that onCreateView reads back.
     */
    public static LoungeFragment newInstance(String title, String cameFrom, int section_type_id, int section_id) {
        LoungeFragment loungeFragment = new LoungeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putString("cameFrom", cameFrom);
        loungeFragment.setArguments(args);
        return loungeFragment;
    }

    /**
     * Creates the listener only when none exists, so calling it again reuses the current one.
     */
    public void createChildListener() {
        if (childListener == null) {
            childListener = new ChildEventListener() {
                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    // Changed entries are only forwarded to the calling screen and do not update
                    // the tables.
                    if (snapshot != null && snapshot.getValue() != null) {
                        Map<String, Object> currentObject = (Map<String, Object>) snapshot.getValue();
                        if (currentObject != null) {
                            if (AgoraCallingActivity.currentCallback != null) {
                                AgoraCallingActivity.currentCallback.onMapOnly(section_type_id, currentObject);
                            }
                        }
                    }
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                    if (snapshot != null && snapshot.getValue() != null) {
                        System.out.println("Something with child removed - " + snapshot.getKey());
                        Map<String, Object> currentObject = (Map<String, Object>) snapshot.getValue();
                        if (currentObject != null) {
                            if (AgoraCallingActivity.currentCallback != null) {
                                AgoraCallingActivity.currentCallback.onMapRefresh(section_type_id, currentObject);
                            }
                            updateChannelUserFromMap(currentObject, "REMOVE");
                        }
                    }
                }


                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    System.out.println("Something with child error - " + error.getMessage());
                }

                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    if (snapshot != null && snapshot.getValue() != null) {
                        System.out.println("Something with child added - " + snapshot.getKey());
                        Map<String, Object> currentObject = (Map<String, Object>) snapshot.getValue();
                        if (currentObject != null) {
                            updateChannelUserFromMap(currentObject, "ADD");
                            if (AgoraCallingActivity.currentCallback != null) {
                                AgoraCallingActivity.currentCallback.onMapWithList(section_type_id, currentObject, null);
                            }
                        }
                    }
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                }
            };
        }
    }

    /**
     * helper has to be created first, since every later step reads preferences through it; the
     * lounge preferences are then reset so no channel from an earlier visit carries over.
     */
    public void initViews(View view) {
        helper = new GeneralHelper(activity);
        helper.putBoolean(Utility.CALL_RUNNING, false);
        toolbar = view.findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.toolbar_title);

        apiService = EventActionRepository.getInstance(context);
        emptyLayout = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        emptyImage = (ImageView) view.findViewById(R.id.imgEmpty);
        emptyText = (TextView) view.findViewById(R.id.txtEmpty);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // valid colour string.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

        recyclerView = view.findViewById(R.id.recycleLounge);
        layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off so notifyItemChanged rebinds a row without a
        // cross-fade; the duration is set to 0 as well, in case the animator is not a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.getItemAnimator().setChangeDuration(0);

        final int colorThemePrimary = Color.parseColor(helper.getPreference(Utility.THEME_COLOR));
        swipeRefresh.setColorSchemeColors(colorThemePrimary);

        helper.putBoolean(Utility.LOUNGE_SCREEN_OPEN, true);
        // Clears the channel, join id, slot and lounge user values, which joinAgoraChannel fills
        // in again after a successful join.
        helper.setPreference(Utility.LOUNGE_CHANNEL_ID, "");
        helper.setPreference(Utility.AGORA_JOIN_ID, "");
        helper.setPreference(Utility.SLOT_ID, "");
        helper.setPreference(Utility.LOUNGE_USER_ID, "");
        helper.setPreference(Utility.LOUNGE_USER_TYPE, "");

        ChatApplication application = (ChatApplication) activity.getApplication();
        Socket socketClient = application.getSocketClient();

        // firebaseRef is set only in this branch, so with the socket enabled attachChildListener does
        // nothing.
        if (!helper.getBooleanPreference(Utility.SOCKET_ENABLED)) {
            // With Firebase in use, the application's three lounge socket handlers are detached
            // from a connected socket, so those socket events no longer reach them.
            if (socketClient.connected()) {
                System.out.println("Came here to connect socket - ");
                socketClient.off("lounge_user_added", application.loungeUserAddedListener);
                socketClient.off("lounge_user_updated", application.loungeUserUpdatedListener);
                socketClient.off("lounge_user_removed", application.loungeUserRemovedListener);
            }
            FirebaseApp.initializeApp(activity);
            // FirebaseApp.getInstance throws IllegalStateException when no app named "secondary"
            // has been registered.
            firebaseRef = FirebaseDatabase.getInstance(FirebaseApp.getInstance("secondary")).getReference();
        }
        fetchLoungeTables("onCreate");
    }

    /**
     * Acts only when the table has fewer than two users and is the signed-in user's active table.
     * If a call is pending, a token expiry still in the future toggles the call screen on, and an
     * expired one leaves the channel; with no pending call, a countdown to the token expiry starts
     * instead.
     */
    public void handleCallTimeout(int tableIndex, String tableId, String loungeChannelId, long tokenExpiryMilli) {
        if (tableIndex != -1 && loungeTables.size() > tableIndex && loungeTables.get(tableIndex).getChannelUsers().size() < 2) {
            if (activeTableId.equalsIgnoreCase(tableId)) {
                if (isCallPending) {
                    if (AgoraCallingActivity.sharedCallback != null) {
                        // A REMOVE of the signed-in user passes a tokenExpiryMilli of 0, so
                        // diffMilli is negative and the leave branch is taken.
                        long diffMilli = tokenExpiryMilli - (Calendar.getInstance().getTimeInMillis());
                        if (diffMilli > 0) {
                            System.out.println("something with difference greater 0 -");
                            AgoraCallingActivity.sharedCallback.onToggled(true);
                        } else {
                            System.out.println("something with difference less 0 -");
                            leaveLounge(loungeChannelId, null);
                        }
                    }
                    isCallPending = false;
                } else {
                    // For example, an expiry 30000 ms from now gives a 30 s countdown. An expiry
                    // of 0 gives a negative duration, and CountDownTimer.start then calls onFinish
                    // at once, which leaves the channel.
                    startCountdown(tokenExpiryMilli, loungeChannelId);
                }
                isCallInProgress = false;
            }
        }
    }

    /**
     * The calling screen's close callback; it only clears the in-progress flag.
     */
    @Override
    public void onClose() {
        isCallInProgress = false;
    }

    /**
     * Looks up the lounge user id in tokenMap under a key such as "c1---u9" for channel "c1" and
     * user "u9". When the key is missing, both ids are sent as "". Unlike leaveLounge, it calls
     * the service even when the channel id or user id is empty.
     */
    public void leaveSpecialLounge(String loungeChannelId, final ApiCallback callback) {
        String agoraJoinId = "";
        String loungeUserId = "";
        if (tokenMap.containsKey(loungeChannelId + "---" + helper.getPreference(Utility.USER_ID))) {
            loungeUserId = tokenMap.get(loungeChannelId + "---" + helper.getPreference(Utility.USER_ID));
            agoraJoinId = helper.getPreference(Utility.AGORA_JOIN_ID);
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            helper.leaveSpecialLoungeChannel(activity, loungeChannelId, loungeUserId, "", agoraJoinId, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse body) {
                    // Clearing the channel here means a later leave from onDestroy or the
                    // countdown passes an empty channel id.
                    currentChannelId = "";
                    // Without a callback the server message is shown in a snackbar; with one, the
                    // reply goes to the callback instead.
                    if (callback == null) {
                        if (body.getMessage() != null && !body.getMessage().equals("")) {
                            // The snackbar is anchored on the first child of the activity's
                            // content view.
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(rootView, body.getMessage());
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(body);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (callback != null) {
                        callback.onError(msg);
                    }
                }
            });
        } else {
            // Offline: a snackbar shows the internet error, and the same text is passed to the
            // callback.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(rootView, context.getResources().getString(R.string.internet_err));
            if (callback != null) {
                callback.onError(context.getResources().getString(R.string.internet_err));
            }
        }
    }

    public void leaveLounge(String loungeChannelId, final ApiCallback callback) {
        String agoraJoinId = "";
        String loungeUserId = "";
        if (tokenMap.containsKey(loungeChannelId + "---" + helper.getPreference(Utility.USER_ID))) {
            loungeUserId = tokenMap.get(loungeChannelId + "---" + helper.getPreference(Utility.USER_ID));
            agoraJoinId = helper.getPreference(Utility.AGORA_JOIN_ID);
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            // With an empty channel id or no matching tokenMap entry nothing is sent and the
            // callback is never called; only the offline branch reports back.
            if (!loungeChannelId.isEmpty() && loungeUserId != null && !loungeUserId.isEmpty()) {
                helper.leaveLoungeChannel(activity, loungeChannelId, loungeUserId, agoraJoinId, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse body) {
                        currentChannelId = "";
                        if (callback == null) {
                            if (body.getMessage() != null && !body.getMessage().equals("")) {
                                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                helper.showSnackbar(rootView, body.getMessage());
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(body);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                });
            }
        } else {
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(rootView, context.getResources().getString(R.string.internet_err));
            if (callback != null) {
                callback.onError(context.getResources().getString(R.string.internet_err));
            }
        }
    }

    /**
     * The status value is handed on to setupAdapter unchanged. Every outcome hides the progress
     * bar and stops the swipe indicator.
     */
    public void fetchLoungeTables(final String status) {
        emptyLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The progress bar is only shown when the swipe indicator is not already spinning, so
            // only one indicator is visible.
            if (!swipeRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            String endPoint = "get_lounge_tables_v2";
            // Same mapping as attachChildListener: 29 selects the exhibitor endpoint, 30 the
            // sponsor one, and any other value the attendee one.
            if (section_type_id == 29) {
                endPoint = "get_exhibitor_lounge_tables_v2";
            } else if (section_type_id == 30) {
                endPoint = "get_sponsor_lounge_tables_v2";
            }
            apiService.reloadEventData(activity, endPoint, bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse body) {
                    if (body != null) {
                        if (body.getStatus() != 200) {
                            helper.handleApiError(activity, activity.getApplicationContext(), body.getStatus() + "", body.getMessage() + "");
                        } else {
                            if (body.getData() != null && body.getData().getApiCurrentMilli() != null && !body.getData().getApiCurrentMilli().isEmpty()) {
                                // Long.parseLong throws NumberFormatException if the value is not
                                // a whole number.
                                apiCurrentMilli = Long.parseLong(body.getData().getApiCurrentMilli());
                            }
                            if (body.getData() != null && body.getData().getUserType() != null && !body.getData().getUserType().isEmpty()) {
                                userType = body.getData().getUserType();
                            }
                            // Only a non-empty list replaces loungeTables and rebuilds the adapter
                            // and listener. An empty or missing list shows the empty layout but
                            // leaves loungeTables and the current adapter as they were, and no
                            // listener is attached for that fetch.
                            if (body.getData() != null && body.getData().getLoungeTables() != null && body.getData().getLoungeTables().size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                loungeTables.clear();
                                loungeTables.addAll(body.getData().getLoungeTables());
                                setupAdapter(status);
                            } else {
                                emptyImage.setImageResource(R.drawable.empty_lounge);
                                emptyText.setText("");
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null reply is treated the same way as an empty table list.
                        emptyImage.setImageResource(R.drawable.empty_lounge);
                        emptyText.setText("");
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(String el) {
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.empty_lounge);
                    emptyText.setText("");
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            emptyImage.setImageResource(R.drawable.internet);
            emptyText.setText(activity.getResources().getString(R.string.internet_err));
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The arguments are cached before the permission check so onRequestPermissionsResult can
     * replay them. Only sessionId, title and sessionSlotId reach the join call; title here is the
     * parameter, not the fragment's title field.
     */
    public void joinAgoraChannel(String targetId, String title, boolean isVideo, String sessionToken, String sessionUser, String sessionFlag, long sessionTimeMilli, String sessionSlotId) {
        this.isVideoCall = isVideo;
        this.sourceTitle = title;
        this.sessionId = targetId;
        this.sessionToken = sessionToken;
        this.sessionUser = sessionUser;
        this.sessionFlag = sessionFlag;
        this.sessionTimeMilli = sessionTimeMilli;
        this.sessionSlotId = sessionSlotId;
        helper.putBoolean(Utility.CALL_RUNNING, false);
        if (checkPermissions()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                ApiCallback callback = new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse loginResponseModal) {
                        // On status 200 the slot, channel and join ids from the reply are stored,
                        // and exhibitor and sponsor lounges also store the slot id and a user type
                        // under the lounge user keys; attendee lounges clear those two keys.
                        if (loginResponseModal.getStatus() == 200 && loginResponseModal.getData() != null) {
                            if (loginResponseModal.getData().getSlotid() != null && !loginResponseModal.getData().getSlotid().isEmpty()) {
                                helper.setPreference(Utility.SLOT_ID, loginResponseModal.getData().getSlotid());
                            }
                            if (loginResponseModal.getData().getLoungeChannelId() != null && !loginResponseModal.getData().getLoungeChannelId().isEmpty()) {
                                helper.setPreference(Utility.LOUNGE_CHANNEL_ID, loginResponseModal.getData().getLoungeChannelId());
                            }
                            if (loginResponseModal.getData().getAgoraJoinId() != null && !loginResponseModal.getData().getAgoraJoinId().isEmpty()) {
                                helper.setPreference(Utility.AGORA_JOIN_ID, loginResponseModal.getData().getAgoraJoinId());
                            }
                            if (section_type_id == 29) { // exhibitor
                                helper.setPreference(Utility.LOUNGE_USER_ID, LoungeFragment.this.sessionSlotId);
                                helper.setPreference(Utility.LOUNGE_USER_TYPE, "EXHIBITOR");
                            } else if (section_type_id == 30) { // sponsor
                                helper.setPreference(Utility.LOUNGE_USER_ID, LoungeFragment.this.sessionSlotId);
                                helper.setPreference(Utility.LOUNGE_USER_TYPE, "SPONSOR");
                            } else {
                                helper.setPreference(Utility.LOUNGE_USER_ID, "");
                                helper.setPreference(Utility.LOUNGE_USER_TYPE, "");
                            }
                        }

                        if (loginResponseModal != null && loginResponseModal.getMessage() != null && !loginResponseModal.getMessage().isEmpty()) {
                            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(rootView, loginResponseModal.getMessage());
                        }
                        // Any reply, whatever its status, clears the cached join arguments except
                        // sessionFlag and sessionTimeMilli.
                        pendingRequest = null;
                        sessionId = "";
                        LoungeFragment.this.sessionToken = "";
                        LoungeFragment.this.sessionUser = "";
                        sourceTitle = "";
                        LoungeFragment.this.sessionSlotId = "";
                    }

                    @Override
                    public void onError(String el) {

                    }
                };
                // Exhibitor and sponsor lounges join through joinSpecialLounge with the section
                // type and slot id; others use joinLounge.
                if (section_type_id == 29 || section_type_id == 30) {
                    helper.joinSpecialLounge(activity, section_type_id, sessionId, title, sessionSlotId, callback);
                } else {
                    helper.joinLounge(activity, sessionId, title, callback);
                }
            } else {
                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                helper.showSnackbar(rootView, context.getResources().getString(R.string.internet_err));
            }
        }
    }

    /**
     * The timer runs for the time left until targetMili, ticking each second; for example, a
     * target 45000 ms from now gives 45 s. currentChannelId is set first because onFinish leaves
     * whatever channel it holds at that time.
     */
    public void startCountdown(long targetMili, String loungeChannelId) {
        currentChannelId = loungeChannelId;
        System.out.println("Something with here came came ");
        long diffMilli = targetMili - (Calendar.getInstance().getTimeInMillis());
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new LoungeCountDownTimer(diffMilli, 1000);
        countDownTimer.start();
    }

    /**
     * Sends update_channel with the four values and ignores both the reply and any error.
     * apiService is created here when it is still null.
     */
    public void updateChannelStatus(String loungeChannelId, String channelUserId, String agoraJoinId, String sourceId) {
        BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
        bodyParameterClass.loungeChannelId = loungeChannelId;
        bodyParameterClass.loungeChannelUserId = channelUserId;
        bodyParameterClass.sourceId = sourceId;
        bodyParameterClass.agoraJoinId = agoraJoinId;
        if (apiService == null) {
            apiService = EventActionRepository.getInstance(context);
        }
        apiService.reloadEventData(activity, "update_channel", bodyParameterClass, new com.torritra.api.ApiCallback() {
            @Override
            public void onSuccess(MainResponse body) {
            }

            @Override
            public void onError(String el) {
            }
        });
    }

    /**
     * The four maps are cleared rather than replaced, so the new adapter and this class keep
     * sharing the same instances that updateChannelUserFromMap reads.
     */
    public void setupAdapter(String status) {
        tableUsersMap.clear();
        tableIndexMap.clear();
        tableUserIdsMap.clear();
        tokenMap.clear();
        String screen = "attendee";
        if (section_type_id == 29) { // exhibitor
            screen = "exhibitor";
        } else if (section_type_id == 30) { // sponsor
            screen = "sponsor";
        }
        tablesAdapter = new LoungeTablesAdapter(activity, context, loungeTables, tableUsersMap, tableIndexMap, tableUserIdsMap, tokenMap, this, screen, userType);
        recyclerView.setAdapter(tablesAdapter);
        // The Firebase listener is only created and attached when the socket preference is off,
        // the same condition under which initViews set firebaseRef.
        if (!helper.getBooleanPreference(Utility.SOCKET_ENABLED)) {
            createChildListener();
            attachChildListener();
        }
    }

    /**
     * There is no null check on firebaseRef. Callers only run this when childListener is non-null,
     * which setupAdapter arranges only under the condition that also set firebaseRef; the query
     * must match the one attachChildListener built.
     */
    private void detachChildListener() {
        if (section_type_id == 29) {
            firebaseRef.child("LOUNGE").child("EXHIBITOR").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).removeEventListener(childListener);
        } else if (section_type_id == 30) {
            firebaseRef.child("LOUNGE").child("SPONSOR").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).removeEventListener(childListener);
        } else {
            firebaseRef.child("LOUNGE").child("ATTENDEE").child(helper.getPreference(Utility.EVENT_ID)).orderByChild("createdAtInFirebaseMilli").startAt(apiCurrentMilli).removeEventListener(childListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lounge, container, false);
        // context and activity are captured before initViews, which depends on both.
        context = getContext();
        activity = getActivity();
        title = context.getResources().getString(R.string.lounge_title);

        // Publishes this instance through the static callbacks and resets the shared call flags
        // for the new screen.
        onCloseListener = this;
        fiveFieldCallback = this;
        mapListCallback = this;
        isCallInProgress = false;
        isCallPending = false;

        if (getArguments() != null) {
            if (getArguments().get("title") != null)
                title = getArguments().getString("title", "");
            if (getArguments().get("cameFrom") != null)
                cameFrom = getArguments().getString("cameFrom", "");
            if (getArguments().get("section_type_id") != null)
                section_type_id = getArguments().getInt("section_type_id", -1);
            if (getArguments().get("section_id") != null)
                getArguments().getInt("section_id", -1);
        }
        // initViews creates helper, which the toolbar setup below needs.
        initViews(view);
        Typeface typeface = helper.getTypeface(Utility.FONT_REGULAR);
        // The activity's existing action bar is hidden and the themed toolbar takes its place,
        // titled with the argument title.
        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        ((AppCompatActivity) activity).getSupportActionBar().hide();
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
        titleView.setText(title);
        titleView.setTypeface(typeface);

        if (cameFrom.equalsIgnoreCase("MainActivityWithSidePanel")) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameFrom.equalsIgnoreCase("MainActivityWithSidePanel")) {
                    // The drawer is read from MainActivityWithSidePanel's static field and is only
                    // toggled on API 17 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        final DrawerLayout drawer = MainActivityWithSidePanel.drawerLayout;
                        // The side panel opens from the right in RTL layouts
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            if (drawer.isDrawerOpen(5)) {
                                drawer.closeDrawer(5);
                            } else {
                                drawer.openDrawer(5);
                            }
                        } else {
                            if (drawer.isDrawerOpen(3)) {
                                drawer.closeDrawer(3);
                            } else {
                                drawer.openDrawer(3);
                            }
                        }
                    }
                } else {
                    // When not opened from the side panel, the icon acts as back.
                    activity.onBackPressed();
                }
            }
        });

        // From API 21 the status bar takes the theme colour, and the layout flags let the content
        // extend under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is detached before the fetch can change apiCurrentMilli, so the
                // query removed is the one that was attached; setting it to null makes
                // setupAdapter build a new listener with the new start time.
                if (childListener != null) {
                    detachChildListener();
                    childListener = null;
                }
                fetchLoungeTables("refresh");
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy called");
        // The timer is cancelled first so its onFinish cannot leave the channel again after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Leaves whatever channel currentChannelId holds, using the special leave for exhibitor
        // and sponsor lounges.
        if (section_type_id == 29 || section_type_id == 30) {
            leaveSpecialLounge(currentChannelId, null);
        } else {
            leaveLounge(currentChannelId, null);
        }

        // Clears the static callbacks so no one reaches this instance through them after
        // destruction.
        if (onCloseListener != null) {
            onCloseListener = null;
        }
        if (fiveFieldCallback != null) {
            fiveFieldCallback = null;
        }
        if (mapListCallback != null) {
            mapListCallback = null;
        }
        if (childListener != null) {
            detachChildListener();
            childListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again for this instance attaches a fresh listener in setupAdapter, with the
        // start time of its own fetch.
        if (childListener != null) {
            detachChildListener();
            childListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("onDetach called");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 5897 is the request code passed in checkPermissions.
        switch (requestCode) {
            case 5897:
                // Either three grants in the results or, for a non-empty result, all three
                // permissions now granted. The second test covers requests for only the missing
                // permissions; for example, with the camera already allowed, only two results come
                // back and the first test fails.
                if ((grantResults.length == 3 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) || (grantResults.length > 0
                        && ContextCompat.checkSelfPermission(context,
                        android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    // Replays the join with the arguments cached by the earlier joinAgoraChannel
                    // call.
                    joinAgoraChannel(sessionId, sourceTitle, isVideoCall, sessionToken, sessionUser, sessionFlag, sessionTimeMilli, sessionSlotId);
                } else {
                    // When permissions are still missing, the dialog's LifecycleCallback.onFinish
                    // opens this app's system settings page.
                    helper.showConfirmDialog(activity, context, activity.getResources().getString(R.string.permission), activity.getResources().getString(R.string.permission_for_agora_video_msg), activity.getResources().getString(R.string.settings), activity.getResources().getString(R.string.cancel), new LifecycleCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            startActivity(i);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Inner, non-static class, so onFinish reads the fragment's section type, channel and flags as
     * they are when the timer ends, not when it started.
     */
    private class LoungeCountDownTimer extends CountDownTimer {

        LoungeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // The channel left is currentChannelId at finish time, which a later event may have
            // changed after the timer started.
            if (section_type_id == 29 || section_type_id == 30) {
                leaveSpecialLounge(currentChannelId, null);
            } else {
                leaveLounge(currentChannelId, null);
            }
            // A pending call is closed on the calling screen with false before the flags are
            // cleared.
            if (isCallPending) {
                if (AgoraCallingActivity.sharedCallback != null) {
                    AgoraCallingActivity.sharedCallback.onToggled(false);
                }
                isCallPending = false;
            }
            isCallInProgress = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects only for a logged-in user with the socket preference on and the socket
        // disconnected, registering the application's connect and disconnect listeners before
        // connecting.
        if (helper.isLoggedIn()) {
            ChatApplication application = (ChatApplication) activity.getApplication();
            Socket socketClient = application.getSocketClient();
            if (!socketClient.connected()) {
                System.out.println("Came here to connect socket - ");
                if (helper.getBooleanPreference(Utility.SOCKET_ENABLED)) {
                    socketClient.on("disconnect", application.disconnectListener);
                    socketClient.on("connect", application.connectListener);
                    socketClient.connect();
                }
            }
        }
    }

    /**
     * Refreshes the row when the position is within the adapter. update_channel is sent only when
     * the position is within loungeTables and all four ids are non-null and non-empty; for
     * example, one empty agoraJoinId refreshes the row and sends nothing.
     */
    @Override
    public void onFiveFields(int position, String loungeChannelId, String channelUserId, String agoraJoinId, String sourceId) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > position) {
            recyclerView.getAdapter().notifyItemChanged(position);
            if (loungeTables != null && loungeTables.size() > position) {
                if (loungeChannelId != null && channelUserId != null && agoraJoinId != null && sourceId != null) {
                    if (!loungeChannelId.isEmpty() && !channelUserId.isEmpty() && !agoraJoinId.isEmpty() && !sourceId.isEmpty()) {
                        updateChannelStatus(loungeChannelId, channelUserId, agoraJoinId, sourceId);
                    }
                }
            }
        }
    }

    /**
     * Mirrors onChildRemoved for the given section type: the calling screen is told first, then
     * the map is applied to the tables as a REMOVE.
     */
    @Override
    public void onMapRefresh(int tableSectionTypeId, Map<String, Object> currentObject) {
        if (tableSectionTypeId == section_type_id) {
            if (currentObject != null) {
                if (AgoraCallingActivity.currentCallback != null) {
                    AgoraCallingActivity.currentCallback.onMapRefresh(section_type_id, currentObject);
                }
                updateChannelUserFromMap(currentObject, "REMOVE");
            }
        }
    }

}
