package com.torritra.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.torritra.activity.LoginActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.callback.LifecycleCallback;
import com.torritra.callback.MainResponseCallback;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's shared helper: the stored preferences (one file) and the login state, messages and
 * dialogs, formatting of dates, times, counts and countdowns, colours, typefaces, the keyboard,
 * logging and the letter avatars.
 */
public class GeneralHelper {

    private static final String PREFERENCES = "event_app_preferences";
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/live/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    /** The activity last prepared by setupActivity; dialogs given a plain context show on it. */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Context context;
    private final SharedPreferences preferences;

    public GeneralHelper(Context context) {
        this.context = context;
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // ---- Preferences and the login state ----

    /** The stored string, or "" when the key was never written. */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored boolean, false when the key was never written. */
    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return getBooleanPreference(Utility.IS_LOGGED_IN);
    }

    /** Removes every stored value. */
    public void clearPreferences() {
        preferences.edit().clear().apply();
    }

    // ---- Activities ----

    /**
     * Called by an activity in onCreate: it becomes the window the helper's dialogs show on when
     * they are given a context that is not an activity (for example the application context the
     * server-call singletons keep).
     */
    public void setupActivity(Activity activity, Context context) {
        currentActivity = new WeakReference<>(activity);
    }

    private Activity dialogHost(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    public void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- Messages and dialogs ----

    /** A snackbar on the given view, or a toast when there is no view. */
    public void showSnackbar(View view, String message) {
        if (view == null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the server's answer to a failed request: status "401" (the session is no longer
     * valid) asks the user to log in again; any other status shows the message.
     */
    public void handleApiError(Activity activity, Context context, String status, String message) {
        if ("401".equals(status)) {
            showActionDialog(activity, "", "logout", R.drawable.logout_icon,
                    context.getResources().getString(R.string.logout_title), message,
                    context.getResources().getString(R.string.login), false);
        } else {
            View content = activity.findViewById(android.R.id.content);
            View root = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                    ? ((ViewGroup) content).getChildAt(0) : content;
            showSnackbar(root, message);
        }
    }

    /**
     * The server-flag dialog: a non-empty flag from a server reply shows its title, message and
     * button. "logout" ends the session; any other flag (such as "update") opens the link.
     */
    public void handleServerFlag(Context context, String flag, String link, String title, String message, String buttonTitle) {
        if (flag == null || flag.trim().isEmpty()) {
            return;
        }
        int icon = flag.equalsIgnoreCase("logout") ? R.drawable.logout_icon : R.drawable.app_update_icon;
        showActionDialog(context, link, flag, icon, title, message, buttonTitle, false);
    }

    /**
     * A dialog with an icon, a title, a message and one button. The button of a "logout" dialog
     * clears the login state and opens the login screen; for other types it opens the link, if
     * there is one.
     */
    public void showActionDialog(Context context, final String link, final String type, int icon, String title,
                                 String message, String buttonTitle, boolean cancelable) {
        final Activity activity = dialogHost(context);
        if (activity == null) {
            printLog("action_dialog", "No activity to show \"" + title + "\" on");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonTitle == null || buttonTitle.isEmpty()
                        ? activity.getString(R.string.ok) : buttonTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if ("logout".equalsIgnoreCase(type)) {
                            putBoolean(Utility.IS_LOGGED_IN, false);
                            setPreference(Utility.ACCESS_TOKEN, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        } else if (link != null && !link.trim().isEmpty()) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
                            } catch (ActivityNotFoundException e) {
                                printLog("action_dialog", "No app opens " + link);
                            }
                        }
                    }
                });
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * A dialog that is not cancelable: the positive button calls callback.onFinish and the
     * negative button onStart. A button with null or empty text is left out.
     */
    public AlertDialog showConfirmDialog(Activity activity, Context context, String title, String message,
                                         String positiveText, String negativeText, final LifecycleCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setCancelable(false);
        if (positiveText != null && !positiveText.isEmpty()) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onFinish();
                }
            });
        }
        if (negativeText != null && !negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onStart();
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // ---- Networking ----

    /** Asks whether to request the person's business card; yes sends request_business_card. */
    public void showBusinessCard(Activity activity, Context context, String target) {
        showConfirmDialog(activity, context, context.getString(R.string.request_business_card_title),
                context.getString(R.string.request_business_card_msg), context.getString(R.string.yes),
                context.getString(R.string.no), new BusinessCardLifecycle(this, this, target,
                        EventActionRepository.getInstance(context), activity, context));
    }

    /** Opens the profile of a user seen in a lounge seat. */
    public void showUserProfile(Activity activity, Context context, ChannelUser user) {
        Intent intent = new Intent(context, com.torritra.activity.AttendeeProfileActivity.class);
        intent.putExtra("cameFrom", "lounge");
        intent.putExtra("name", ((user.getFirstName() == null ? "" : user.getFirstName().trim()) + " "
                + (user.getLastName() == null ? "" : user.getLastName().trim())).trim());
        intent.putExtra("designation", user.getDesignation() == null ? "" : user.getDesignation());
        intent.putExtra("organisation", user.getOrganisationName() == null ? "" : user.getOrganisationName());
        intent.putExtra("profileImg", user.getProfilePictures() != null && user.getProfilePictures().getOrignal() != null
                && !user.getProfilePictures().getOrignal().isEmpty() ? ApiClient.BASE_URL + "profile/" + user.getProfilePictures().getOrignal() : "");
        intent.putExtra("targetId", user.getUserId());
        activity.startActivity(intent);
    }

    /**
     * Takes a seat at a table of the attendee lounge (join_lounge_table); the answer (the table's
     * lounge channel and the user's join id) goes to callback.
     */
    public void joinLounge(Activity activity, String tableId, String seatNumber, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.loungeTableId = tableId;
        body.seatNumber = seatNumber;
        EventActionRepository.getInstance(context).reloadEventData(activity, "join_lounge_table", body, callback);
    }

    /**
     * Takes a seat at a table of the exhibitors' (section type 29) or sponsors' (30) lounge
     * (join_special_lounge_table); sourceId names the exhibitor or sponsor the user sits for, "" for
     * none.
     */
    public void joinSpecialLounge(Activity activity, int sectionTypeId, String tableId, String seatNumber, String sourceId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.type = sectionTypeId == 29 ? "EXHIBITOR" : "SPONSOR";
        body.loungeTableId = tableId;
        body.seatNumber = seatNumber;
        body.sourceId = sourceId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "join_special_lounge_table", body, callback);
    }

    /** Leaves the seat of an attendee lounge's table (leave_lounge_table). */
    public void leaveLoungeChannel(Activity activity, String loungeChannelId, String loungeChannelUserId, String agoraJoinId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.loungeChannelId = loungeChannelId;
        body.loungeChannelUserId = loungeChannelUserId;
        body.agoraJoinId = agoraJoinId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "leave_lounge_table", body, callback);
    }

    /** Leaves the seat of an exhibitors' or sponsors' lounge's table (leave_special_lounge_table). */
    public void leaveSpecialLoungeChannel(Activity activity, String loungeChannelId, String loungeChannelUserId, String sourceId, String agoraJoinId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.loungeChannelId = loungeChannelId;
        body.loungeChannelUserId = loungeChannelUserId;
        body.sourceId = sourceId;
        body.agoraJoinId = agoraJoinId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "leave_special_lounge_table", body, callback);
    }

    /**
     * A new token for the user's seat at an exhibitors' or sponsors' lounge's table
     * (get_lounge_channel_token); the answer carries it as channelUserToken.
     */
    public void fetchLoungeChannelToken(Activity activity, String sourceType, String tableId, String loungeChannelUserId, String agoraJoinId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.type = sourceType;
        body.loungeTableId = tableId;
        body.loungeChannelUserId = loungeChannelUserId;
        body.agoraJoinId = agoraJoinId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "get_lounge_channel_token", body, callback);
    }

    // ---- Login and logout ----

    /**
     * The account is logged in on another device: asks whether to go on here. Going on has the
     * server end the sessions on the other devices (confirm_device_login), whose answer reaches
     * callback; staying logged out calls callback.onError.
     */
    public void handleMultipleDeviceLogin(final Activity activity, final Context context, final ApiCallback callback) {
        showConfirmDialog(activity, context, context.getString(R.string.multiple_device_login_title),
                context.getString(R.string.multiple_device_login_message), context.getString(R.string.yes),
                context.getString(R.string.no), new LifecycleCallback() {
                    @Override
                    public void onStart() {
                        callback.onError("");
                    }

                    @Override
                    public void onFinish() {
                        EventActionRepository.getInstance(context).loadEventData(activity, "confirm_device_login",
                                new BodyParameterClass(GeneralHelper.this), callback);
                    }
                });
    }

    /** After a one-time-code login: the account is not a social one (SettingsActivity reads it). */
    public void completeLogin(Activity activity) {
        setPreference(Utility.LOGIN_TYPE, "otp");
        setPreference(Utility.IS_SOCIAL_LOGIN, "NO");
        hideKeyboard(activity);
    }

    /** Clears the stored session fields of the logged-in user that logout does not clear one by one. */
    public void clearUserSession() {
        for (String key : new String[]{Utility.ID, Utility.USER_ROLE, Utility.PHONE_CODE, Utility.STATE,
                Utility.PROFILE_THUMB_IMAGE, Utility.IS_PHONE_VERIFIED, Utility.IS_BLOCKED, Utility.ONBOARDING_DONE,
                Utility.NEXT, Utility.LOOKING_FOR, Utility.OFFERING, Utility.INDUSTRY, Utility.ACTIVITY_LEVEL,
                Utility.IS_SOCIAL_LOGIN}) {
            preferences.edit().remove(key).apply();
        }
    }

    public void printLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    // ---- Text, counts, dates and times ----

    /**
     * Shows the labels (e.g. the app language's "AM", "PM") on a spinner time picker's AM/PM
     * column, where the picker has one.
     */
    public void setAmPmLabels(android.widget.TimePicker timePicker, String[] labels) {
        View amPm = timePicker.findViewById(android.content.res.Resources.getSystem().getIdentifier("amPm", "id", "android"));
        if (amPm instanceof android.widget.NumberPicker) {
            ((android.widget.NumberPicker) amPm).setDisplayedValues(labels);
        }
    }

    /** Removes markup, so what the user typed is sent and shown as plain text. */
    public String formatText(String text) {
        return text.replaceAll("<[^>]*>", "");
    }

    /** The count with its digits in the chosen language's numerals ("05" stays two digits). */
    public String formatCount(String count) {
        if (count == null) {
            return "";
        }
        String code = getPreference("selected_language_code");
        Locale locale = code.isEmpty() ? Locale.getDefault() : new Locale(code);
        char zero = DecimalFormatSymbols.getInstance(locale).getZeroDigit();
        StringBuilder sb = new StringBuilder();
        for (char c : count.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return sb.toString();
    }

    /** "5" gives "05"; longer values are kept. */
    public String formatTwoDigits(String value) {
        return value.length() == 1 ? "0" + value : value;
    }

    /** The text of a join button before the start, e.g. "Starts in 1d 02:03:04". */
    public String getStartingInText(Context context, long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        String time = (days > 0 ? days + "d " : "") + formatTwoDigits("" + hours) + ":"
                + formatTwoDigits("" + minutes) + ":" + formatTwoDigits("" + seconds);
        return context.getResources().getString(R.string.starting_in, time);
    }

    /** The time left until endMillis, e.g. "1d 02:03:04"; "Ends in 1d 02:03:04" withLabel (a quiz). */
    public String getRemainingTimeText(Context context, long endMillis, boolean withLabel) {
        long millis = Math.max(0, endMillis - System.currentTimeMillis());
        String time = (TimeUnit.MILLISECONDS.toDays(millis) > 0 ? TimeUnit.MILLISECONDS.toDays(millis) + "d " : "")
                + formatTwoDigits("" + TimeUnit.MILLISECONDS.toHours(millis) % 24) + ":"
                + formatTwoDigits("" + TimeUnit.MILLISECONDS.toMinutes(millis) % 60) + ":"
                + formatTwoDigits("" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
        return withLabel ? context.getResources().getString(R.string.ends_in, time) : time;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public boolean isFutureTime(long millis) {
        return millis > System.currentTimeMillis();
    }

    public boolean isPastTime(long millis) {
        return millis < System.currentTimeMillis();
    }

    public boolean isTimeBetween(long startMillis, long endMillis) {
        long now = System.currentTimeMillis();
        return now >= startMillis && now <= endMillis;
    }

    private String format(String millis, String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null && !timeZone.isEmpty()) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(Long.parseLong(millis.trim())));
    }

    /** Epoch millis in the given pattern (the event's date format; "dd MMM yyyy" when none). */
    public String formatDate(String millis, String pattern) {
        return format(millis, pattern == null || pattern.isEmpty() ? "dd MMM yyyy" : pattern, null);
    }

    /** "12-Mar-2021" in the given time zone. */
    public String getFormattedDate(String millis, String timeZone) {
        return format(millis, "dd-MMM-yyyy", timeZone);
    }

    /** "02:30 PM" in the given time zone. */
    public String formatTime(String millis, String timeZone) {
        return format(millis, "hh:mm a", timeZone);
    }

    /** "12 March, 2021 14:30:00" in the given time zone. */
    public String formatDateTime(String millis, String timeZone) {
        return format(millis, "dd MMMM, yyyy HH:mm:ss", timeZone);
    }

    /** The time ("02:30 pm") for a message of today, else its date and time. */
    public String formatChatTime(Context context, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.isToday(millis) ? "hh:mm a" : "dd MMM, hh:mm a", Locale.getDefault());
        DateFormatSymbols symbols = format.getDateFormatSymbols();
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        format.setDateFormatSymbols(symbols);
        return format.format(new Date(millis));
    }

    /** The video id of a YouTube link, "" when the link has none. */
    public String getYoutubeId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The last path segment of a URL, without its query. */
    public String getFileName(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Reports a download of a speaker's, exhibitor's or sponsor's file to the server
     * (track_download); once the server took it, ActivityTracker remembers it.
     */
    public void trackDownload(Activity activity, final Context context, final String sourceType, final String sourceId,
                              final String downloadType, final String fileName) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.type = sourceType;
        body.targetId = sourceId;
        body.activityType = downloadType;
        body.downloadFile = fileName;
        EventActionRepository.getInstance(context).loadEventData(activity, "track_download", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() == 200) {
                    ActivityTracker.getInstance(context).track(sourceType, sourceId, downloadType, fileName);
                }
                printLog("track_download", response.getMessage());
            }

            @Override
            public void onError(String message) {
                printLog("track_download_err", message);
            }
        });
    }

    // ---- Sessions and notes ----

    /**
     * Tells the server the user joins a session's meeting (track_session_join); its answer goes to
     * callback when one is given, else to the log.
     */
    public void trackSessionJoin(Activity activity, String agendaId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.agenda_id = agendaId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "track_session_join", body, callback != null ? callback : new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                printLog("track_session_join", response.getMessage());
            }

            @Override
            public void onError(String message) {
                printLog("track_session_join_err", message);
            }
        });
    }

    /**
     * Sends an action on one session of the agenda (agenda_register, agenda_unregister); the
     * server's answer, or the failure, goes to callback.
     */
    public void updateAgendaRegistration(Activity activity, String agendaId, String action, final MainResponseCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.agenda_id = agendaId;
        EventActionRepository.getInstance(context).reloadEventData(activity, action, body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                callback.onMainResponse(response);
            }

            @Override
            public void onError(String message) {
                callback.onMainError(message);
            }
        });
    }

    /**
     * The note dialog for what bodyParameterClass names (a session or speaker by noted_id, a person
     * by target): shows its stored note, saves the typed one (add_note) or, after a confirmation,
     * deletes it. pos is handed on to the screens told of the change; name is the title.
     */
    public void showTakeNoteDialog(Activity activity, Context context, BodyParameterClass bodyParameterClass, int pos, String name) {
        Dialog noteDialog = new Dialog(activity);
        noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noteDialog.setContentView(R.layout.dialog_take_note);
        noteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = noteDialog.findViewById(R.id.tvNoteTitle);
        EditText etNote = noteDialog.findViewById(R.id.etNote);
        Button btnAddNote = noteDialog.findViewById(R.id.btnAddNote);
        Button btnDeleteNote = noteDialog.findViewById(R.id.btnDeleteNote);
        RelativeLayout rlProgress = noteDialog.findViewById(R.id.rlProgress);
        ProgressBar pbProgress = noteDialog.findViewById(R.id.pbProgress);
        if (name != null && !name.isEmpty()) {
            tvTitle.setText(name);
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<NotesList> query = realm.where(NotesList.class);
        query.equalTo("noteType", bodyParameterClass.note_type);
        if ("ATTENDEE".equalsIgnoreCase(bodyParameterClass.note_type)) {
            query.equalTo("target", bodyParameterClass.target);
        } else {
            query.equalTo("notedId", bodyParameterClass.noted_id);
        }
        NotesList stored = query.findFirst();
        String storedNote = stored != null ? stored.getNote() : null;
        realm.close();
        if (storedNote != null && !storedNote.isEmpty()) {
            etNote.setText(storedNote);
        } else {
            btnDeleteNote.setVisibility(View.GONE);
        }
        EventActionRepository repository = EventActionRepository.getInstance(context);
        btnAddNote.setOnClickListener(new AddNoteClickListener(this, activity, etNote, this, btnAddNote, bodyParameterClass,
                context, rlProgress, pbProgress, repository, pos, noteDialog));
        btnDeleteNote.setOnClickListener(new DeleteNoteClickListener(this, activity, this, etNote, bodyParameterClass,
                context, rlProgress, pbProgress, repository, pos, noteDialog));
        noteDialog.show();
    }

    // ---- Rooms ----

    /** Tells the server the user leaves the room (leave_room); its answer goes to callback. */
    public void exitRoom(Activity activity, String roomId, String roomChannelId, ApiCallback callback) {
        BodyParameterClass body = new BodyParameterClass(this);
        body.roomId = roomId;
        body.roomChannelId = roomChannelId;
        EventActionRepository.getInstance(context).reloadEventData(activity, "leave_room", body, callback);
    }

    /**
     * Whether the room's participants come from the socket and the rows stored at the room's join
     * (the setting socket_enabled) rather than from the realtime database.
     */
    public boolean useLocalUserData() {
        return getBooleanPreference(Utility.SOCKET_ENABLED);
    }

    // ---- Live chat ----

    /** Closes the loading dialog last shown over the activity, if it still shows. */
    public void dismissProgressDialog(Activity activity) {
        LoadingDialog dialog = LoadingDialog.shown;
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            dialog.dismiss();
        }
    }

    // ---- Letter avatars ----

    /** True for one letter A to Z, the letters that have an avatar image. */
    public static boolean isAlphabet(String text) {
        return text != null && text.matches("[A-Za-z]");
    }

    /** The server's avatar image for a letter, or its generic avatar. */
    public static String getPlaceholderUrl(String baseUrl, String letter, boolean hasLetter) {
        return baseUrl + "avatars/" + (hasLetter ? letter : "default") + ".png";
    }

    // ---- Colours, fonts and sizes ----

    /** The stored theme colour with the given two hex digits of alpha, e.g. "33" gives "#33RRGGBB". */
    public String getThemeColorWithAlpha(String alpha) {
        String color = getPreference(Utility.THEME_COLOR).replace("#", "");
        if (color.length() == 8) {
            color = color.substring(2);
        }
        return "#" + alpha + color;
    }

    public Typeface getTypeface(String fontName) {
        return Typeface.create(fontName, Typeface.NORMAL);
    }

    public int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** A dimension read from resources (already in pixels) as whole pixels. */
    public int convertDimension(Context context, float pixels) {
        return Math.round(pixels);
    }

    /** Text and compound drawables in the colour. */
    public void setTextViewColor(TextView textView, int color) {
        textView.setTextColor(color);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
    }

    /** The outline and hint of a text input layout in the colour. */
    public void setInputLayoutColor(int color, TextInputLayout layout) {
        layout.setBoxStrokeColor(color);
        layout.setHintTextColor(ColorStateList.valueOf(color));
    }

    /** The underline of an edit text in the colour. */
    public void setEditTextColor(EditText editText, int color) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }
}
