/*
 * Shows a list of Agenda sessions as RecyclerView cards. Each card has a name, a date and time
 * range in the given time zone, a location, speaker avatars looked up in Realm, and a like heart
 * with a count; on the live-session reception list it also has a join or watch button. While a
 * session has not started, a countdown timer kept on each holder leaves the button disabled and
 * shows the time remaining, then calls updateButtonState. A button tap runs openSession, which
 * picks a link from the button's tag and then, by player type and hosting flags, opens an in-app
 * streaming screen, a web screen, an external viewer or a Zoom SDK meeting through fetchJoinUrl
 * and joinZoomMeeting. A heart tap updates the count at once and likeFeed sends the request,
 * undoing the change if the request fails.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.activity.LiveSessionStreamingActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SessionStreamWebActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.Utility;
import com.torritra.helper.ZoomHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.models.statecall.offline.SpeakerAgendaModel;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Position type 0 is a session card and type 1 is a bottom loader. The adapter implements both
 * Zoom listener interfaces so joinZoomMeeting can register it with the meeting services. Of its
 * meeting callbacks, only the webinar name-and-email one does real work; a few others just log.
 */
public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.AgendaViewHolder> implements InMeetingServiceListener, MeetingServiceListener {
    private Context context;
    private Activity activity;
    private List<Agenda> agendas;
    /**
     * Together with listType this picks the card layout. "EventReceptionFragment" with
     * "LiveSession" gives full-width cards with a join button. listType "FeaturedSession" gives
     * fixed-width cards with two-line titles. Any other pair gives a plain card with no like row.
     */
    private String fromScreen = "";
    private String listType = "";
    public View rootView;
    /**
     * Static, so one value is shared by every AgendaAdapter instance. When true, getItemViewType
     * turns the last list position into the loader row.
     */
    public static boolean showLoader = false;
    public GeneralHelper helper;
    /**
     * Overwritten on every bind of a card, so it only ever holds the speaker links of the row
     * bound most recently.
     */
    private RealmResults<SpeakerAgendaModel> speakerAgendaList;
    /**
     * Checked in the Zoom branch of openSession, and replaced there by ZoomSDK.getInstance() when
     * it is not yet initialized.
     */
    private ZoomSDK zoomSDK;
    private EventActionRepository apiService;
    /**
     * Passed to the helper's date and time formatters and forwarded to every detail screen as the
     * "timeZoneToSendInInfoScreen" extra.
     */
    private String timeZone;

    /**
     * activity is used for resources, window metrics, snackbars and starting screens that stay in
     * its task. context is used for inflation, Glide and the screens started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public AgendaAdapter(Activity activity, String fromScreen, View rootView, Context context, List<Agenda> list,
                         String listType, String timeZone, ZoomSDK zoomSDK) {
        this.activity = activity;
        this.context = context;
        this.agendas = list;
        this.fromScreen = fromScreen;
        this.listType = listType;
        this.rootView = rootView;
        this.zoomSDK=zoomSDK;
        this.timeZone = timeZone;
        // GeneralHelper reads the stored preferences used here: theme colour, login state, names,
        // email, event and organiser ids, and the selected language.
        this.helper = new GeneralHelper(context);
        // A shared repository instance; like and join-url requests both go through its
        // reloadEventData with an action name.
        apiService = EventActionRepository.getInstance(context);
        BodyParameterClass bodyParameters = new BodyParameterClass(helper);
    }

    /**
     * Changes the layout mode for rows bound after this call; rows already on screen keep their
     * layout until they are bound again.
     */
    public void setFromScreen(String fromScreen) {
        this.fromScreen = fromScreen;
    }

    /**
     * Greys the button and blocks taps. The text is left alone so the countdown label written just
     * before it stays visible.
     */
    private void disableButton(Button button) {
        button.setBackgroundColor(activity.getResources().getColor(R.color.disabled_button_color));
        button.setTextColor(Color.BLACK);
        button.setEnabled(false);
        button.setClickable(false);
    }
    /**
     * Restores the theme-coloured, clickable button and picks its label. If the end time has not
     * passed, the label is join_session. If it has passed and a recording link exists, the label
     * is watch_session; otherwise the old text stays. For example, an end time 60000 ms ahead
     * gives the join label. The tag that openSession reads is not changed here, and a non-numeric
     * end time makes Long.parseLong throw.
     */
    private void updateButtonState(Agenda agenda, Button button) {
        button.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        button.setTextColor(Color.WHITE);
        button.setEnabled(true);
        button.setClickable(true);
        if (agenda != null && agenda.getEndTimeMilli() != null &&
                Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {
            button.setText(activity.getResources().getString(R.string.join_session).toUpperCase());
        } else if (agenda != null && agenda.getStream_recording_link() != null &&
                !agenda.getStream_recording_link().isEmpty()) {
            button.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
        }
    }
    /**
     * Counts down to a session's start time for one button. onBindViewHolder starts it with the
     * milliseconds left and a 1000 ms interval, and stores it on the holder so the next bind of
     * that holder can cancel it.
     */
    private class SessionCountdownTimer extends CountDownTimer {
        Agenda agenda;
        Button button;

        SessionCountdownTimer(long millisInFuture, long countDownInterval, Agenda agenda, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            this.agenda = agenda;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            System.out.println("Timer time out = " + helper.getStartingInText(activity, millisUntilFinished));
            if (agenda != null && agenda.getStartTimeMilli() != null) {
                // The wall clock is compared with the start time instead of trusting
                // millisUntilFinished. Once the start has passed, a tick enables the button even
                // if onFinish has not yet run.
                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                    System.out.println("Timer time in = " + helper.getStartingInText(activity, millisUntilFinished));
                    // The remaining time is turned into text by the helper. The button is disabled
                    // again on every tick, so it stays greyed until the start time.
                    button.setText(helper.getStartingInText(activity, millisUntilFinished));
                    disableButton(button);
                } else {
                    System.out.println("Timer time in = " + "finish");
                    updateButtonState(agenda, button);
                }
            }
        }
        @Override
        public void onFinish() {
            // Runs once the full countdown has elapsed and gives the button its join or watch
            // label.
            updateButtonState(agenda, button);
        }
    }


    // Method to join Zoom meeting
    private void joinZoomMeeting(String meetingId, String token, ZoomSDK zoomSDK) {
        // The adapter is added as a listener to both meeting services before the join. This lets
        // onJoinWebinarNeedUserNameAndEmail answer a webinar registration prompt during the join.
        ZoomSDK.getInstance().getInMeetingService().addListener(this);
        ZoomSDK.getInstance().getMeetingService().addListener(this);
        // Gets the annotation controller from the meeting service, starts annotation, and sets the
        // pen tool with a blue colour before the join request is made.
        InMeetingAnnotationController controller =ZoomSDK.getInstance().getInMeetingService().getInMeetingAnnotationController();
        controller.startAnnotation();
        controller.setToolType(InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN);
        controller.setToolColor(Color.BLUE);
        // The display name is the stored first and last name joined by a space. The int that
        // ZoomHelper returns is only logged.
        int meetingID = ZoomHelper.getInstance().joinMeeting(activity, meetingId, token,
                helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME));
        System.out.println("Something with zoom join meeting - " + meetingID + "");
    }

    /**
     * When there is no network this method does nothing and shows no message. Otherwise it shows a
     * non-cancellable loading dialog, asks the server for the session join URL of the webinar id,
     * and then joins the meeting. For example, a join_url whose query contains tk=abc gives the
     * token "abc". If the URL has no tk parameter, getQueryParameter returns null and that null is
     * passed on as the token.
     */
    private void fetchJoinUrl(final String meetingId, final ZoomSDK zoomSDK) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            BodyParameterClass bodyParameters = new BodyParameterClass(helper);
            bodyParameters.webinar_id = meetingId;
            final LoadingDialog loadingDialog = new LoadingDialog(context, false);
            // Any exception thrown while showing the dialog is swallowed, so the request below is
            // still sent.
            try {
                loadingDialog.show();
                loadingDialog.setCancelable(false);
            }catch (Exception e){}
            apiService.reloadEventData(activity, "get_session_join_url", bodyParameters, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    String token = "";
                    if (response != null && response.getData() != null &&
                            response.getData().getJoin_url() != null) {
                        Uri uri = Uri.parse(response.getData().getJoin_url());
                        token = uri.getQueryParameter("tk");
                    }
                    // The join call comes before the dialog is dismissed. On error the join is
                    // still tried, with an empty token.
                    joinZoomMeeting(meetingId, token, zoomSDK);
                    loadingDialog.dismiss();
                }
                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    joinZoomMeeting(meetingId, "", zoomSDK);
                }
            });
        }
    }

    /**
     * Type 0 inflates the card layout with a null root, so layout params come only from the code
     * in onBindViewHolder. Type 1 inflates the loader inside the parent. Both types are wrapped in
     * AgendaViewHolder, and any other type returns null.
     */
    @Override
    @NonNull
    public AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        AgendaViewHolder vh = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_profile_agenda, null);
                vh = new AgendaViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new AgendaViewHolder(view);
                break;
        }
        return vh;
    }

    /**
     * Needs the tag that onBindViewHolder set on the button. When offline it shows a snackbar.
     * When logged out it opens the login screen. Otherwise it picks a video id and type from the
     * agenda, then chooses a screen by player_type_id "2", "1" or "3"; any other value opens the
     * link with ACTION_VIEW. Branches that fill the intent without starting it fall through to the
     * single startActivity at the end.
     */
    public void openSession(Agenda agenda, int currentPos, Button button) {
        if (agenda != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Intent intent = null;
                if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    String videoId = "", videoType = "", sessionType = "";

                    // A null tag is handled like any tag other than "JOIN SESSION", which plays
                    // stream_link.
                    // Any other tag plays the recording link. If there is no recording link,
                    // sessionType, videoId and videoType all stay empty.
                    if ("JOIN SESSION".equals(button.getTag())) {
                        // For a live join, a YouTube id found in the stream link comes first, then
                        // a link containing "vimeo". After that the raw link is used, with type
                        // "pre_record" only for stream type "6"; otherwise the type stays empty.
                        sessionType = "JOIN";
                        if (helper.getYoutubeId(agenda.getStream_link()) != null && !helper.getYoutubeId(agenda.getStream_link()).isEmpty()) {
                            videoId = helper.getYoutubeId(agenda.getStream_link());
                            videoType = "youtube";
                        } else if (agenda.getStream_link() != null && agenda.getStream_link().contains("vimeo")) {
                            videoId = agenda.getStream_link();
                            videoType = "vimeo";
                        } else {
                            videoId = agenda.getStream_link();
                            if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                videoType = "pre_record";
                            }
                        }
                    } else if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                        // For a recording, the order is: YouTube id, "vimeo", stream type "6" as
                        // "pre_record", then a link containing "m3u8" or "mux" as "m3u8". Any
                        // other link keeps an empty type, and the player branches below send an
                        // empty type to the external viewer.
                        sessionType = "WATCH";
                        if (helper.getYoutubeId(agenda.getStream_recording_link()) != null && !helper.getYoutubeId(agenda.getStream_recording_link()).isEmpty()) {
                            videoId = helper.getYoutubeId(agenda.getStream_recording_link());
                            videoType = "youtube";
                        } else if (agenda.getStream_recording_link().contains("vimeo")) {
                            videoId = agenda.getStream_recording_link();
                            videoType = "vimeo";
                        } else {
                            if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                videoId = agenda.getStream_recording_link();
                                videoType = "pre_record";
                            } else if (agenda.getStream_recording_link().contains("m3u8") || agenda.getStream_recording_link().contains("mux")) {
                                videoId = agenda.getStream_recording_link();
                                videoType = "m3u8";
                            } else {
                                videoId = agenda.getStream_recording_link();
                                videoType = "";
                            }
                        }
                    }

                    // Player type "2": a recording with no type opens externally, and a recording
                    // with a type opens the streaming screen. A join always opens the streaming
                    // screen with videoType "epitome", whatever type was worked out above.
                    if (agenda.getPlayer_type_id() != null && agenda.getPlayer_type_id().equalsIgnoreCase("2")) {
                        if (sessionType.equalsIgnoreCase("WATCH")) {
                            if (videoType.isEmpty()) {
                                // Not started here: this intent reaches the shared startActivity
                                // at the end of the method.
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                            } else {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", videoType);
                                intent.putExtra("videoId", videoId);
                                intent.putExtra("sessionType", sessionType);
                                intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                                intent.putExtra("agendaTrack", agenda.getTrackName());
                                intent.putExtra("position", currentPos);
                                activity.startActivity(intent);
                                // Returns because the screen has already been started, so the
                                // shared startActivity below is skipped.
                                return;
                            }
                        } else {
                            intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            intent.putExtra("agenda_id", agenda.getId());
                            intent.putExtra("feedId", agenda.get_id());
                            intent.putExtra("videoType", "epitome");
                            intent.putExtra("videoId", videoId);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("position", currentPos);
                            activity.startActivity(intent);
                            return;
                        }
                    } else if (agenda.getPlayer_type_id() != null && agenda.getPlayer_type_id().equalsIgnoreCase("1")) {
                        if (agenda.getIs_self_hosted() != null && agenda.getIs_self_hosted().equalsIgnoreCase("1")) {
                            if (videoType.isEmpty()) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                            } else {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", videoType);
                                intent.putExtra("videoId", videoId);
                                intent.putExtra("sessionType", sessionType);
                                intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                                intent.putExtra("agendaTrack", agenda.getTrackName());
                                intent.putExtra("position", currentPos);
                                activity.startActivity(intent);
                                return;
                            }
                        } else if (agenda.getIs_self_hosted() != null && agenda.getIs_self_hosted().equalsIgnoreCase("2")) {
                            if (videoType.isEmpty()) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                            } else {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", videoType);
                                intent.putExtra("videoId", videoId);
                                intent.putExtra("sessionType", sessionType);
                                intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                                intent.putExtra("agendaTrack", agenda.getTrackName());
                                intent.putExtra("position", currentPos);
                                activity.startActivity(intent);
                                return;
                            }
                        }


                        else if(agenda.getStream_type_id()!=null && agenda.getStream_type_id().equalsIgnoreCase("6")){
                            // This is the only branch that also passes the agenda's start and end
                            // milliseconds to the streaming screen.
                            intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            intent.putExtra("agenda_id", agenda.getId());
                            intent.putExtra("feedId", agenda.get_id());
                            intent.putExtra("videoType", videoType);
                            intent.putExtra("videoId", videoId);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("agendaStartMilli", agenda.getStartTimeMilli());
                            intent.putExtra("agendaEndMilli", agenda.getEndTimeMilli());
                            intent.putExtra("position", currentPos);
                            activity.startActivity(intent);
                            return;
                        }
                        else {
                            if (sessionType.equalsIgnoreCase("WATCH")) {
                                // show web page for youtube url
                                if (videoType.isEmpty()) {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                                } else {
                                    // The web screen gets the link with typeOfWebLink 7. The
                                    // intent is started by the shared startActivity at the end of
                                    // the method.
                                    intent = new Intent(activity, SessionStreamWebActivity.class);
                                    intent.putExtra("title", "Streaming now");
                                    intent.putExtra("videoType", videoType);
                                    intent.putExtra("typeOfWebLink", 7);
                                    intent.putExtra("link", videoId);
                                }
                            } else {
                                // Zoom path: if the SDK is not yet initialized, it is initialized
                                // with the key, secret and domain from Utility. The result
                                // callbacks are left empty.
                                if (zoomSDK != null && !zoomSDK.isInitialized()) {
                                    zoomSDK = ZoomSDK.getInstance();
                                    ZoomSDKInitParams zoomSDKInitParams = new ZoomSDKInitParams();
                                    zoomSDKInitParams.appKey = Utility.zoomAppKey();
                                    zoomSDKInitParams.appSecret = Utility.zoomAppKeySecret();
                                    zoomSDKInitParams.domain = Utility.zoomWebDomain();
                                    zoomSDK.initialize(context, new ZoomSDKInitializeListener() {
                                                @Override
                                                public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                                                }

                                                @Override
                                                public void onZoomAuthIdentityExpired() {
                                                }
                                            },
                                            zoomSDKInitParams);
                                }
                                // If the SDK still reports it is not initialized at this check,
                                // the tap does nothing more.
                                if (zoomSDK.isInitialized()) {

                                    // The join is tracked before the join URL is requested. A join
                                    // URL is fetched, and the meeting joined, only when the agenda
                                    // has a non-empty webinar id.
                                    helper.trackSessionJoin(activity,agenda.getId(),null);
                                    // below code is for zoom sdk join meeting
                                    if (agenda.getWebinar_id() != null && !agenda.getWebinar_id().isEmpty()) {
                                        fetchJoinUrl(agenda.getWebinar_id(), zoomSDK);
                                    }
                                }

                                // Returns so the shared startActivity is not reached with a null
                                // intent.
                                return;
                            }
                        }
                    } else if (agenda.getPlayer_type_id() != null && agenda.getPlayer_type_id().equalsIgnoreCase("3")) {
                        if (sessionType.equalsIgnoreCase("WATCH")) {
                            if (videoType.isEmpty()) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                            } else {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", videoType);
                                intent.putExtra("videoId", videoId);
                                intent.putExtra("sessionType", sessionType);
                                intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                                intent.putExtra("agendaTrack", agenda.getTrackName());
                                intent.putExtra("position", currentPos);
                                activity.startActivity(intent);
                                return;
                            }
                        } else {
                            intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            intent.putExtra("agenda_id", agenda.getId());
                            intent.putExtra("feedId", agenda.get_id());
                            intent.putExtra("videoType", "epitome");
                            intent.putExtra("videoId", videoId);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("position", currentPos);
                            activity.startActivity(intent);
                            return;
                        }
                    } else {
                        // A null or unknown player type hands videoId to whatever app handles
                        // ACTION_VIEW.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoId));
                    }
                } else {
                    // Logged-out users go to the login screen, which is told it was opened from
                    // "HeaderTabSingleFragment".
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                }
                activity.startActivity(intent);
            } else {
                // The snackbar is attached to the first child of the activity's content view.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));

            }
        }
    }

    /**
     * The caller has already toggled the heart and count and made the icon unclickable. This
     * method sends "like_feed" with the feed id and "YES" or "NO". On a 200 status it shows any
     * server message and copies the server's like state into the model. Every path of this method
     * makes the icon clickable again. previousLikeCount is the count after the caller's toggle.
     */
    public void likeFeed(final ImageView likeImageView, String feedId, String isLike, Agenda model, TextView tvLikeCount, String previousLikeCount) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass bodyParameters = new BodyParameterClass(helper);
            bodyParameters.feedId = feedId;
            bodyParameters.isLike = isLike;
            apiService.reloadEventData(activity, "like_feed", bodyParameters, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    // A null response leaves the UI as the caller toggled it and only re-enables
                    // the icon.
                    if (response != null) {
                        if (response.getStatus() == 200) {
                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                helper.showSnackbar(viewGroup, response.getMessage() + "");
                            }
                            if (response.getData() != null && response.getData().getIsLike() != null && response.getData().getCount() != null) {
                                model.setIsLiked(response.getData().getIsLike());
                                // The model's count is taken from the label text, which is the
                                // formatCount output shown on screen, not the count in the
                                // response.
                                model.setLikeCount(tvLikeCount.getText().toString());
                            }
                        } else {
                            // A null status message becomes the string "null" through the
                            // concatenation.
                            helper.handleApiError(activity, context, response.getStatus() + "", response.getMessage() + "");
                        }
                    }
                    likeImageView.setClickable(true);
                }
                @Override
                public void onError(String error) {
                    // On a failed request the optimistic toggle is undone: a failed "YES" resets
                    // the model to "NO" with the grey heart, and a failed "NO" resets it to "YES"
                    // with the themed heart. The count text and tag change only when
                    // previousLikeCount is non-empty and numeric. The like icon handler in this
                    // class passes the updated count, so for that caller the count reverts too.
                    if (bodyParameters.isLike.equals("YES")) {
                        model.setIsLiked("NO");
                        if (!previousLikeCount.isEmpty()) {
                            if (Integer.parseInt(previousLikeCount) != 0) {
                                // Example: a like that raised 4 to 5 passes "5", so a failure
                                // shows formatCount("4") and sets the tag to "4".
                                int count = Integer.parseInt(previousLikeCount) - 1;
                                // Shown as bind shows it. A count of "0" is left unchanged.
                                String countText = helper.formatCount(String.valueOf(count));
                                if (tvLikeCount != null) {
                                    tvLikeCount.setText(countText);
                                    tvLikeCount.setTag(count + "");
                                }
                            }
                        }
                        likeImageView.setImageResource(R.drawable.heart_grey);
                        likeImageView.setColorFilter(activity.getResources().getColor(R.color.event_feed_unlike_color));
                    } else {
                        model.setIsLiked("YES");
                        if (!previousLikeCount.isEmpty()) {
                            // Example: an unlike that lowered 4 to 3 passes "3", so a failure sets
                            // the label and tag back to 4.
                            int count = Integer.parseInt(previousLikeCount) + 1;
                            String countText = helper.formatCount(String.valueOf(count));
                            if (tvLikeCount != null) {
                                tvLikeCount.setText(countText);
                                tvLikeCount.setTag(count + "");
                            }
                        }
                        likeImageView.setImageResource(R.drawable.heart_red);
                        likeImageView.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                    }
                    likeImageView.setClickable(true);

                }
            });
        } else {
            // This branch runs when the network is gone by the time likeFeed checks it. The icon
            // is re-enabled because the caller disabled it, but the caller's toggle is left in
            // place.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(viewGroup, activity.getResources().getString(R.string.internet_err));
            likeImageView.setClickable(true);
        }
    }
    /**
     * Binds only type 0 rows; loader rows get nothing. The whole bind is wrapped in a try, so an
     * exception (a bad colour, an unparsable time or an unexpected date format) is printed and the
     * row stays as far as it got.
     */
    @Override
    public void onBindViewHolder(@NonNull final AgendaViewHolder holder, final int position) {
        try {
            int type = getItemViewType(position);
            if (type == 0) {
                final Agenda agenda = agendas.get(position);
                // A recycled holder may still have a timer for the session it showed before.
                // Cancelling it stops that timer from writing another session's countdown onto
                // this button.
                if (holder.countdownTimer != null) {
                    holder.countdownTimer.cancel();
                    holder.countdownTimer = null;
                }
                // Reception live list: full-width cards with 8dp side margins. The first card, or
                // a single card, gets no top margin; every other card gets a 12dp top gap.
                if (fromScreen.equalsIgnoreCase("EventReceptionFragment") && listType.equalsIgnoreCase("LiveSession")) {
                    RelativeLayout.LayoutParams lpLinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (getItemCount() == 1) {
                        lpLinear.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), 0, (int) activity.getResources().getDimension(R.dimen._8dp), 0);
                    } else {
                        if (position == 0) {
                            lpLinear.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), 0, (int) activity.getResources().getDimension(R.dimen._8dp), 0);
                        } else if (position == getItemCount() - 1) {
                            lpLinear.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), (int) activity.getResources().getDimension(R.dimen._12dp), (int) activity.getResources().getDimension(R.dimen._8dp), 0);
                        } else {
                            lpLinear.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), (int) activity.getResources().getDimension(R.dimen._12dp), (int) activity.getResources().getDimension(R.dimen._8dp), 0);
                        }
                    }
                    holder.mainLayout.setLayoutParams(lpLinear);
                    // The button's background is cast to GradientDrawable so its shape can be
                    // tinted with the theme colour. THEME_COLOR must be a string Color.parseColor
                    // accepts.
                    GradientDrawable btnShape = (GradientDrawable) holder.joinButton.getBackground();
                    btnShape.setColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                    // The live icon is tinted with the theme colour and then hidden.
                    holder.liveIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.locationView.setVisibility(View.GONE);
                    /*remove icons*/
                    holder.bellIcon.setVisibility(View.GONE);
                    holder.bookmarkIcon.setVisibility(View.GONE);
                    holder.likeCountRow.setVisibility(View.VISIBLE);
                    if (agenda != null) {
                        // Registration gate: when is_attendee_registration is set and not "0", the
                        // user needs is_registered "YES" and registration_status "ACCEPTED". For
                        // example, flag "1" with status "PENDING" hides the button. A null flag
                        // means there is no gate.
                        boolean isRegistration = true;
                        if (agenda.getIs_attendee_registration() != null &&
                                !agenda.getIs_attendee_registration().equalsIgnoreCase("0") &&
                                (!agenda.getIs_registered().equalsIgnoreCase("YES") ||
                                        !agenda.getRegistration_status().equalsIgnoreCase("ACCEPTED"))) {
                            isRegistration = false;
                        }
                        if (isRegistration) {
                            // Only agendas whose is_stream is "1" get a button.
                            if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
                                // Session not ended: the button is shown when is_self_hosted is
                                // "0", when there is a stream link, or when the stream type is
                                // "6". The tag is set to "JOIN SESSION" whether or not the button
                                // is visible.
                                if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {
                                    if (agenda.getIs_self_hosted() != null && agenda.getIs_self_hosted().equalsIgnoreCase("0")) {
                                        holder.joinButton.setVisibility(View.VISIBLE);
                                    } else if (agenda.getStream_link() != null &&
                                            !agenda.getStream_link().isEmpty()) {
                                        holder.joinButton.setVisibility(View.VISIBLE);
                                    } else if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                        holder.joinButton.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.joinButton.setVisibility(View.GONE);
                                    }
                                    holder.joinButton.setTag("JOIN SESSION");
                                } else if (agenda.getStream_recording_link() != null &&
                                        !agenda.getStream_recording_link().isEmpty()) {
                                    // Session ended with a recording: the "WATCH SESSION" tag
                                    // makes openSession play the recording link.
                                    holder.joinButton.setTag("WATCH SESSION");
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                    updateButtonState(agenda, holder.joinButton);
                                } else if (agenda.getStream_type_id() != null
                                        && agenda.getStream_type_id().equalsIgnoreCase("6") && !agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                                    // This case sets no tag, so the button keeps the tag from this
                                    // holder's previous bind, or null on a fresh holder.
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                } else {
                                    holder.joinButton.setVisibility(View.GONE);
                                }
                                // Before the start time, a timer runs for the milliseconds left.
                                // For example, a start 90 s away gives 90000 ms with about 90
                                // one-second ticks. The button is disabled at once, so it is never
                                // clickable before the first tick.
                                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                                    long result = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                    SessionCountdownTimer sessionCountdownTimer = new SessionCountdownTimer(result, 1000, agenda, holder.joinButton);
                                    sessionCountdownTimer.start();
                                    holder.countdownTimer = sessionCountdownTimer;
                                    disableButton(holder.joinButton);
                                } else {
                                    // The session has already started, so the button gets its join
                                    // or watch label straight away.
                                    updateButtonState(agenda, holder.joinButton);
                                }
                            } else {
                                holder.joinButton.setVisibility(View.GONE);
                            }
                        } else {
                            holder.joinButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Featured mode: titles take exactly two lines and end in an ellipsis. The
                    // card width is the screen width minus 100dp; for example, 1080 px at a
                    // density of 3 gives 1080 - 300 = 780 px.
                    if (listType.equalsIgnoreCase("FeaturedSession")) {

                        holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
                        holder.nameView.setMinLines(2);
                        holder.nameView.setMaxLines(2);

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        final int width = displayMetrics.widthPixels - helper.dpToPx(context, 100.0F);

                        final RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The card's existing layout params get the new width in place, while
                        // mainLayout gets the new params with margins built below.
                        holder.cardView.getLayoutParams().width = width;
                        // Margins: a single card gets 8dp on both sides; the first card gets 8dp
                        // on the left and 4dp on the right; every other card gets 4dp on both
                        // sides.
                        if (getItemCount() == 1) {
                            LayoutParams.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), 0, (int) activity.getResources().getDimension(R.dimen._8dp), 0);
                        } else {
                            if (position == 0) {
                                LayoutParams.setMargins((int) activity.getResources().getDimension(R.dimen._8dp), 0, (int) activity.getResources().getDimension(R.dimen._4dp), 0);
                            } else if (position == getItemCount() - 1) {
                                LayoutParams.setMargins((int) activity.getResources().getDimension(R.dimen._4dp), 0, (int) activity.getResources().getDimension(R.dimen._4dp), 0);
                            } else {
                                LayoutParams.setMargins((int) activity.getResources().getDimension(R.dimen._4dp), 0, (int) activity.getResources().getDimension(R.dimen._4dp), 0);
                            }
                        }
                        holder.mainLayout.setLayoutParams(LayoutParams);
                        // The 40dp minimum height matches one avatar. Featured cards keep the
                        // speaker row visible even with no speakers, so this height keeps the
                        // space.
                        holder.speakerLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen._40dp));
                        holder.locationView.setVisibility(View.GONE);
                        holder.bellIcon.setVisibility(View.GONE);
                        holder.bookmarkIcon.setVisibility(View.GONE);
                        holder.likeCountRow.setVisibility(View.VISIBLE);

                    } else {
                        // Plain lists hide the bell, the bookmark and the whole like row.
                        holder.bellIcon.setVisibility(View.GONE);
                        holder.bookmarkIcon.setVisibility(View.GONE);
                        holder.likeCountRow.setVisibility(View.GONE);
                    }
                    // Outside reception mode there is never a join button or live icon.
                    holder.joinButton.setVisibility(View.GONE);
                    holder.liveIcon.setVisibility(View.GONE);
                }
                if (agenda != null) {
                    if (agenda.getName() != null && !agendas.get(position).getName().isEmpty()) {
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.nameView.setText(agendas.get(position).getName());
                    } else {
                        holder.nameView.setVisibility(View.GONE);
                    }
                    // getCompoundDrawables returns left, top, right and bottom, so index 0 is the
                    // pin drawn before the location text. It is tinted only when that pin exists.
                    Drawable[] imagePin = holder.locationView.getCompoundDrawables();
                    Drawable drawables = imagePin[0];
                    if (drawables != null) {
                        drawables.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    }
                    if (agendas.get(position).getLocation() != null && !agendas.get(position).getLocation().isEmpty()) {
                        holder.locationView.setText(agendas.get(position).getLocation());
                        // The location text is filled in, but it is shown only in lists other than
                        // LiveSession and FeaturedSession.
                        if (listType.equalsIgnoreCase("LiveSession") || listType.equalsIgnoreCase("FeaturedSession")) {
                            holder.locationView.setVisibility(View.GONE);
                        } else {
                            holder.locationView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.locationView.setVisibility(View.GONE);
                    }
                    // When the selected language is "ja", the JVM-wide default locale is set to
                    // English for the date and time formatting below. It is set back to "ja" once
                    // the time text has been built.
                    if(helper.getPreference("selected_language_code").equalsIgnoreCase("ja")){
                        Locale locale2 = new Locale("en");
                        Locale.setDefault(locale2);
                    }
                    String StartDate = "";
                    String endDate = "";
                    // Each formatted date must have at least three parts separated by "-", because
                    // the range code below reads parts 0, 1 and 2.
                    if (agenda.getStartTimeMilli() != null && !agenda.getStartTimeMilli().isEmpty()) {
                        StartDate = helper.getFormattedDate(agenda.getStartTimeMilli(),timeZone);
                    }
                    if (agenda.getEndTimeMilli() != null && !agenda.getEndTimeMilli().isEmpty()) {
                        endDate = helper.getFormattedDate(agenda.getEndTimeMilli(),timeZone);
                    }
                    String sDate ="";
                    // Parts are compared from part 2 down to part 0, and only what differs is
                    // repeated. Example: start "1-A-B" and end "3-A-B" give "1 - 3 A, B". Start
                    // "1-A-B" and end "3-C-B" give "1 A - 3 C, B". When part 2 differs, both dates
                    // are written in full.
                    if (!StartDate.isEmpty() && !endDate.isEmpty()) {
                        String[] startDate = StartDate.split("-");
                        String[] endDates = endDate.split("-");
                        if (startDate[2].equalsIgnoreCase(endDates[2])) {
                            if (startDate[1].equalsIgnoreCase(endDates[1])) {
                                if (startDate[0].equalsIgnoreCase(endDates[0])) {
                                    sDate = endDates[0] + " " +endDates[1] +", "+endDates[2];
                                } else {
                                    sDate = startDate[0] + " - " + endDates[0] + " "+endDates[1] +", "+endDates[2];
                                }
                            } else {
                                sDate = startDate[0] + " " +startDate[1] +" - "+ endDates[0] + " "+endDates[1] +", "+endDates[2];
                            }
                        } else {
                            sDate = startDate[0] + " " +startDate[1]+", "+startDate[2] + " - "  + endDates[0] + " "+endDates[1] +", "+endDates[2];
                        }
                    }else if (!StartDate.isEmpty() || !endDate.isEmpty()) {
                        // When only one date is known, it alone is shown, in the form "p0 p1, p2".
                        if (!StartDate.isEmpty()) {
                            String[] startDate = StartDate.split("-");
                            sDate = startDate[0] + " " + startDate[1] + ", " + startDate[2];
                        } else {
                            String[] endDates = endDate.split("-");
                            sDate =  endDates[0] + " "+endDates[1] +", "+endDates[2];
                        }
                    } else {
                        sDate = "";
                    }
                    String startTime = "", endTime = "";
                    if (agendas.get(position).getStartTimeMilli() != null && !agendas.get(position).getStartTimeMilli().isEmpty()) {
                        startTime = helper.formatTime(agendas.get(position).getStartTimeMilli(),timeZone);
                    }
                    if (agendas.get(position).getEndTimeMilli() != null && !agendas.get(position).getEndTimeMilli().isEmpty()) {
                        endTime = helper.formatTime(agendas.get(position).getEndTimeMilli(),timeZone);
                    }
                    holder.timeView.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                    helper.printLog("Time", startTime + " - " + endTime);
                    // The time text is the date, a bar, and then the start and end times, or
                    // whichever one of them exists. With no dates it begins with " | ". With
                    // neither time the view is hidden.
                    if (!startTime.isEmpty() && !endTime.isEmpty()) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeView.setText(sDate + " | " + startTime + " - " + endTime);
                    }else if (!startTime.isEmpty()) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeView.setText(sDate + " | " + startTime);
                    } else if (!endTime.isEmpty()) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeView.setText( sDate + " | " + endTime);
                    }else{
                        holder.timeView.setVisibility(View.GONE);
                    }

                    if(helper.getPreference("selected_language_code").equalsIgnoreCase("ja")){
                        Locale locale2 = new Locale(helper.getPreference("selected_language_code"));
                        Locale.setDefault(locale2);
                    }

                    // Uses the default Realm instance. Any transaction already open is cancelled
                    // first, which drops its uncommitted changes. The links for this agenda are
                    // then found for the stored event and organiser ids.
                    Realm realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.beginTransaction();
                    RealmQuery<SpeakerAgendaModel> realmQuery = realm.where(SpeakerAgendaModel.class);
                    realmQuery.equalTo("agenda_id", agenda.getId());
                    realmQuery.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
                    realmQuery.equalTo("organizer_id", helper.getPreference(Utility.ORGANISER_ID));
                    speakerAgendaList = realmQuery.findAll();
                    realm.commitTransaction();

                    // Speakers are gathered into a new RealmList that is not stored in Realm. It
                    // holds the objects found for the links of this agenda.
                    RealmList<Speaker> speakerList = new RealmList<Speaker>();
                    if (speakerAgendaList != null && speakerAgendaList.size() > 0) {
                        for (int i = 0; i < speakerAgendaList.size(); i++) {
                            // A link is used only when its agenda id is non-empty and its speaker
                            // assign id is present. Each link is resolved to the first Speaker
                            // with that assign id, event id and organiser id. A missing or invalid
                            // speaker is skipped, and two links to the same assign id add that
                            // speaker twice.
                            if (speakerAgendaList.get(i) != null && speakerAgendaList.get(i).getAgenda_id() != null &&
                                    !speakerAgendaList.get(i).getAgenda_id().isEmpty() && speakerAgendaList.get(i).getSpeaker_assign_id() != null) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.beginTransaction();
                                System.out.println("Something with agendaID -- " + speakerAgendaList.get(i).getAgenda_id() + " speaker id -- " + speakerAgendaList.get(i).getSpeaker_assign_id());
                                RealmQuery<Speaker> speakerRealmQuery = realm.where(Speaker.class);
                                speakerRealmQuery.equalTo("assign_id", speakerAgendaList.get(i).getSpeaker_assign_id());
                                speakerRealmQuery.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
                                speakerRealmQuery.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
                                Speaker speaker = speakerRealmQuery.findFirst();
                                if (speaker != null && speaker.isValid()) {
                                    speakerList.add(speaker);
                                }
                                realm.commitTransaction();
                            }
                        }
                    }
                    if (speakerList.size() > 0) {
                        holder.speakerScroll.setVisibility(View.VISIBLE);
                        // Avatars from the holder's previous bind are removed before this agenda's
                        // avatars are added.
                        holder.speakerLayout.removeAllViews();
                        for (int i = 0; i < speakerList.size(); i++) {
                            helper.printLog("speakers_length_position", i + "    ==");
                            if(speakerList.get(i)!=null) {
                                helper.printLog("speakers_length_addView", i + "    ==");
                                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                        (int) context.getResources().getDimension(R.dimen._40dp),
                                        (int) context.getResources().getDimension(R.dimen._40dp)
                                );
                                // Each avatar is 40dp square, with 4dp horizontal margins and a
                                // 1dp border.
                                imageParams.setMargins((int) context.getResources().getDimension(R.dimen._4dp), 0, (int) context.getResources().getDimension(R.dimen._4dp), 0);
                                CircularImageView circularImageView = new CircularImageView(context);
                                circularImageView.setLayoutParams(imageParams);
                                circularImageView.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                                circularImageView.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                                String profileImage = "";
                                String sourceString = "";
                                if (speakerList.get(i).getProfileImg() != null && !speakerList.get(i).getProfileImg().equals("")) {
                                    // The profile URL is BASE_URL, then "speaker/", the organiser
                                    // id, "/150/" and the image file name.
                                    profileImage = ApiClient.BASE_URL + "speaker/" + helper.getPreference(Utility.ORGANISER_ID) + "/150/" + speakerList.get(i).getProfileImg();
                                }
                                if (speakerList.get(i).getName() != null && !speakerList.get(i).getName().equals("")) {
                                    sourceString = speakerList.get(i).getName();
                                }

                                String url = "";
                                // The placeholder is a letter image when the trimmed name starts
                                // with a letter. For example, a name starting with "m" requests
                                // "M". Otherwise a generic placeholder URL is requested.
                                if (!sourceString.trim().equals("") && GeneralHelper.isAlphabet(sourceString.trim().charAt(0) + "")) {
                                    url = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, (sourceString.trim().charAt(0) + "").toUpperCase(), true);
                                } else {
                                    url = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                                }
                                // With a placeholder URL, the profile image loads with the
                                // placeholder as its thumbnail; with no profile image, the
                                // placeholder loads alone. An avatar is made INVISIBLE, keeping
                                // its space, only when both URLs are empty.
                                if (!url.isEmpty()) {
                                    circularImageView.setVisibility(View.VISIBLE);
                                    if (!profileImage.isEmpty()) {
                                        Glide.with(context).asBitmap().load(profileImage).thumbnail(
                                                Glide.with(context).asBitmap().load(url)
                                        ).into(circularImageView);
                                    } else {
                                        Glide.with(context).asBitmap().load(url).thumbnail(
                                                Glide.with(context).asBitmap().load(url)
                                        ).into(circularImageView);
                                    }
                                } else {
                                    if (!profileImage.isEmpty()) {
                                        circularImageView.setVisibility(View.VISIBLE);
                                        Glide.with(context).asBitmap().load(profileImage).into(circularImageView);
                                    } else {
                                        if (url.isEmpty() && profileImage.isEmpty()) {
                                            circularImageView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                                helper.printLog("profileImage111", profileImage + " ===");
                                final Speaker speaker = speakerList.get(i);
                                circularImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // FLAG_ACTIVITY_NEW_TASK lets context.startActivity work
                                        // when context is not an Activity. The position sent is
                                        // the one captured at bind time.
                                        Intent intent = new Intent(context, SpeakerProfileActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                        intent.putExtra("speaker", speaker);
                                        intent.putExtra("type", "speaker");
                                        intent.putExtra("position", position);
                                        intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                                        context.startActivity(intent);
                                    }
                                });
                                holder.speakerLayout.addView(circularImageView);
                            }
                        }
                    } else {
                        // With no speakers the row is cleared. It stays visible but empty only in
                        // featured mode.
                        holder.speakerLayout.removeAllViews();
                        if (listType.equalsIgnoreCase("FeaturedSession")) {
                            holder.speakerScroll.setVisibility(View.VISIBLE);
                        } else {
                            holder.speakerScroll.setVisibility(View.GONE);
                        }
                    }

                    holder.agendaLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole list is cast to Serializable, so the list given to the
                            // constructor must implement it, or the tap throws ClassCastException.
                            Intent intent = new Intent(context, ScheduleInfoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("agendaData", agenda);
                            intent.putExtra("agendaListData", (Serializable) agendas);
                            intent.putExtra("position", position);
                            intent.putExtra("cameFrom", "scheduleList");
                            intent.putExtra("show_toolbar_icon", true);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            context.startActivity(intent);
                        }
                    });

                    // The liked state is read from the list at the holder's adapter position and
                    // decides the heart image, the heart tint and the count colour.
                    if (agendas.get(holder.getAdapterPosition()).getIsLiked() != null &&
                            agendas.get(holder.getAdapterPosition()).getIsLiked().equalsIgnoreCase("YES")) {
                        holder.likeIcon.setImageResource(R.drawable.heart_red);
                        holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.likeCountView.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                    } else {
                        holder.likeIcon.setImageResource(R.drawable.heart_grey);
                        holder.likeCountView.setTextColor(context.getResources().getColor(R.color.unbookmark));
                        holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.event_feed_unlike_color));
                    }
                    // The tag holds the raw count and the text holds the formatted count. Both tap
                    // handlers parse the tag, so it must stay a plain integer string. A null or
                    // empty count becomes "0".
                    if (agenda.getLikeCount() != null && !agenda.getLikeCount().isEmpty()) {
                        holder.likeCountView.setText(helper.formatCount(agenda.getLikeCount()));
                        holder.likeCountView.setTag(agenda.getLikeCount());
                    } else {
                        holder.likeCountView.setText(helper.formatCount("0"));
                        holder.likeCountView.setTag("0");
                    }
                    // A tap on the count opens the list of likers only when online and the tag
                    // count is above 0.
                    holder.likeCountView.setOnClickListener(v -> {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if(holder.likeCountView.getTag()!=null && Integer.parseInt(holder.likeCountView.getTag().toString())>0) {
                                Intent intent = new Intent(activity, FeedLikeListActivity.class);
                                intent.putExtra("cameFrom", "feedLikeList");
                                intent.putExtra("feedId", agenda.get_id());
                                activity.startActivity(intent);
                            }
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, activity.getResources().getString(R.string.internet_err));
                        }
                    });
                    // The count is changed on screen before the request. Liked: the count drops by
                    // 1, not below 0, and "NO" is sent. Not liked: it rises by 1 and "YES" is
                    // sent. For example, tag "4" on an unliked row shows 5, sends "YES" and passes
                    // "5" to likeFeed. The icon stays unclickable until likeFeed finishes, so a
                    // second tap cannot toggle again meanwhile.
                    holder.likeIcon.setOnClickListener(v -> {
                        int currentCount = Integer.parseInt(holder.likeCountView.getTag().toString());
                        String isLike = "YES";
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                                holder.likeIcon.setClickable(false);
                                if (agendas.get(holder.getAdapterPosition()).getIsLiked() != null
                                        && agendas.get(holder.getAdapterPosition()).getIsLiked().equalsIgnoreCase("YES")) {
                                    currentCount = currentCount - 1;
                                    if (currentCount < 0) {
                                        currentCount = 0;
                                    }
                                    holder.likeCountView.setText(helper.formatCount(String.valueOf(currentCount)));
                                    holder.likeCountView.setTag(currentCount + "");
                                    holder.likeIcon.setImageResource(R.drawable.heart_grey);
                                    isLike = "NO";
                                    holder.likeCountView.setTextColor(context.getResources().getColor(R.color.unbookmark));
                                    holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.event_feed_unlike_color));
                                } else {
                                    currentCount = currentCount + 1;
                                    holder.likeCountView.setText(helper.formatCount(String.valueOf(currentCount)));
                                    holder.likeCountView.setTag(currentCount + "");
                                    holder.likeIcon.setImageResource(R.drawable.heart_red);
                                    isLike = "YES";
                                    holder.likeCountView.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                    holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                }
                                // Without a feed id no request is sent; the icon is re-enabled and
                                // the screen keeps the toggled state.
                                if (agendas.get(holder.getAdapterPosition()).get_id() != null) {
                                    likeFeed(holder.likeIcon, agendas.get(holder.getAdapterPosition()).get_id(), isLike, agendas.get(holder.getAdapterPosition()), holder.likeCountView, currentCount + "");
                                } else {
                                    holder.likeIcon.setClickable(true);
                                }
                            } else {
                                // Logged-out users are sent to the login screen and the heart is
                                // left unchanged.
                                Intent intent;
                                intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                                context.startActivity(intent);
                            }
                        } else {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, activity.getResources().getString(R.string.internet_err));
                        }
                    });
                    holder.joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the agenda at the holder's current adapter position, but
                            // passes the position captured at bind time as the "position" extra.
                            openSession(agendas.get(holder.getAdapterPosition()), position, holder.joinButton);
                        }
                    });
                }
            }
        }catch (Exception e){
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    /**
     * The loader uses the last list slot instead of adding a row. With 10 agendas and showLoader
     * set, position 9 shows the loader rather than the tenth agenda.
     */
    @Override
    public int getItemViewType(int position) {
        if (agendas.size() == 0) {
            return 0;
        } else if (position == agendas.size() - 1 && showLoader) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The count is just the list size; the loader row, when shown, replaces the last item and
        // is not an extra row.
        return agendas.size();
    }

    /**
     * The empty callbacks from here on are required by the Zoom listener interfaces and take no
     * action.
     */
    @Override
    public void onActiveSpeakerVideoUserChanged(long userId) {

    }

    @Override
    public void onActiveVideoUserChanged(long userId) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage message) {

    }

    @Override
    public void onFreeMeetingReminder(boolean isHost, boolean canUpgrade, boolean isFirstReminder) {

    }

    @Override
    public void onHostAskStartVideo(long userId) {

    }

    @Override
    public void onHostAskUnMute(long userId) {

    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {
        // Answers a webinar registration prompt with the stored first and last name and the stored
        // email address.
        String name = helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME);
        handler.setRegisterWebinarInfo(name,helper.getPreference(Utility.EMAIL),false);
    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaisedHand) {

    }

    @Override
    public void onMeetingActiveVideo(long userId) {

    }

    @Override
    public void onMeetingCoHostChanged(long userId) {

    }

    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
        // A failed meeting is only logged; the user gets no message from this class.
        System.out.println("Something with zoom onMeetingFail i - " + errorCode+"  i1 - "+internalErrorCode);
    }

    @Override
    public void onMeetingHostChanged(long userId) {
    }

    @Override
    public void onMeetingLeaveComplete(long result) {
        System.out.println("Something with zoom onMeetingLeaveComplete - " + result);
    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {

    }

    /**
     * The handler is not answered here, so nothing is supplied when a password or display name is
     * requested.
     */
    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName,
                                                   InMeetingEventHandler handler) {
    }

    @Override
    public void onMeetingSecureKeyNotification(byte[] key) {

    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
        // Status changes are only logged; nothing in this adapter reacts to them.
        System.out.println("Something with meeting status - " + status.name());
    }

    @Override
    public void onMeetingUserJoin(List<Long> userList) {
        System.out.println("Something with zoom on meeting user join - " + userList);
    }

    @Override
    public void onMeetingUserLeave(List<Long> userList) {
        System.out.println("Something with zoom onMeetingUserLeave - " + userList);
    }

    @Override
    public void onMeetingUserUpdated(long userId) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int type) {

    }

    @Override
    public void onSilentModeChanged(boolean inSilentMode) {

    }

    @Override
    public void onSinkAllowAttendeeChatNotification(int privilege) {

    }

    @Override
    public void onSinkAttendeeChatPriviledgeChanged(int privilege) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean on) {

    }

    @Override
    public void onUserAudioStatusChanged(long userId) {

    }

    @Override
    public void onUserAudioTypeChanged(long userId) {

    }

    @Override
    public void onUserNetworkQualityChanged(long userId) {

    }

    @Override
    public void onUserVideoStatusChanged(long userId) {

    }

    @Override
    public void onWebinarNeedRegister() {
        System.out.println("Something with zoom webinar needs resgister");
    }

    /**
     * Holds the card's views, looked up by id, and the countdown timer started by this holder's
     * last bind. The same constructor is used for both view types.
     */
    public class AgendaViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, nameView, likeCountView,locationView;
        HorizontalScrollView speakerScroll;
        RelativeLayout mainLayout;
        CardView cardView;
        LinearLayout agendaLayout, iconsLayout,speakerLayout;
        ImageView likeIcon, liveIcon,bellIcon,bookmarkIcon;
        Button joinButton;
        /**
         * Set only when a reception card's session has not started. onBindViewHolder cancels it
         * and clears it at the start of every card bind.
         */
        SessionCountdownTimer countdownTimer;
        TableRow likeCountRow;

        public AgendaViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvAgendaTime);
            nameView = itemView.findViewById(R.id.tvAgendaName);
            locationView = itemView.findViewById(R.id.tvAgendaLocation);
            likeCountView = itemView.findViewById(R.id.tvLikeScheduleCount);
            speakerScroll = itemView.findViewById(R.id.horizontalScroll);
            mainLayout = itemView.findViewById(R.id.relMain);
            cardView=itemView.findViewById(R.id.card_view);
            agendaLayout = itemView.findViewById(R.id.linAgenda);
            liveIcon = itemView.findViewById(R.id.imgLive);
            likeIcon = itemView.findViewById(R.id.ivLike);
            iconsLayout = itemView.findViewById(R.id.lin_icons);
            joinButton = itemView.findViewById(R.id.btnJoinSession);
            likeCountRow = itemView.findViewById(R.id.tableLikeIconCount);
            speakerLayout=itemView.findViewById(R.id.linearAgendaSpeaker);
            bellIcon= itemView.findViewById(R.id.ivAgendaBell);
            // The bell and bookmark are hidden when the holder is created, and every card layout
            // branch in onBindViewHolder hides them again.
            bookmarkIcon=itemView.findViewById(R.id.ivAgendaBookmark);
            /*Remove Bell and Bookmark*/
            bellIcon.setVisibility(View.GONE);
            bookmarkIcon.setVisibility(View.GONE);
        }
    }
}
