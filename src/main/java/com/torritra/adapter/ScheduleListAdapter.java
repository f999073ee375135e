/*
 * Shows agenda sessions as timeline cards in a RecyclerView. Each card has the time range, name,
 * location, speaker avatars, a registration area, a join or watch button, and like, bookmark,
 * reminder, note and menu icons. onBindViewHolder reads each Agenda and finds its speakers in
 * Realm through SpeakerAgendaModel links. It then picks the registration and stream widgets by
 * comparing the current time with the registration window and the session's start and end millis.
 * Bookmark and like taps update the icon and the Realm record first, call EventActionRepository,
 * then keep the server's value on success or revert on error. A live join can go through the Zoom
 * SDK after a join token is fetched, and the adapter registers itself as that SDK's meeting
 * listener.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.FavouriteListingActivity;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.activity.LiveSessionStreamingActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SessionStreamWebActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.callback.MainResponseCallback;
import com.torritra.fragment.AgendaFragment;
import com.torritra.fragment.ScheduleActionListener;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.NetworkUtils;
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

/**
 * Extends RecyclerView.Adapter and also implements the Zoom SDK in-meeting and meeting listener
 * interfaces. That lets startZoomMeeting register the adapter itself for meeting events. Most of
 * those callbacks are empty or only print the event.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ScheduleViewHolder> implements InMeetingServiceListener, MeetingServiceListener {
    /**
     * Backing list for the rows. Its size drives getItemCount and which row shows the closing
     * timeline dot. Click handlers read it again by position, and they change its elements inside
     * Realm write transactions.
     */
    List<Agenda> agendas;

    /**
     * Two references are kept. Activities started from context set FLAG_ACTIVITY_NEW_TASK, while
     * activity is used for snackbars, resources and starting activities without that flag.
     */
    Context context;
    Activity activity;
    ScheduleActionListener listener;
    private Typeface regularTypeface;
    private Typeface buttonTypeface;
    /**
     * Gives access to preferences such as THEME_COLOR, EVENT_ID and ORGANISER_ID, and to
     * formatting, logging and API helpers used throughout bind and the click handlers.
     */
    GeneralHelper helper;
    BodyParameterClass bodyParams;

    /**
     * One Realm instance is opened in the constructor and used for every query during bind and
     * every write in the click callbacks. Each write first cancels any open transaction, because
     * Realm does not allow nested transactions.
     */
    Realm realm;
    /**
     * Rebuilt from scratch on every bind, like speakerAgendaList below, so these fields only hold
     * meaningful data for the row being bound.
     */
    private RealmList<Speaker> speakers;
    private io.realm.RealmResults<SpeakerAgendaModel> speakerAgendaList;
    /**
     * Tint for the reminder dialog's radio buttons: a fixed colour when unchecked and the theme
     * colour when checked.
     */
    private ColorStateList tintColors;
    /**
     * Given by the caller. The join click replaces it with ZoomSDK.getInstance() when the SDK
     * reports it is not initialised.
     */
    private ZoomSDK zoomSdk;
    /**
     * Used to format the start and end times. It is also forwarded to every detail or player
     * screen as the "timeZoneToSendInInfoScreen" extra.
     */
    private String timeZone;
    /**
     * Repository for the bookmark, like and session-join-url requests made from the click
     * handlers.
     */
    EventActionRepository apiService;

    /**
     * Reads the THEME_COLOR preference right away for the tint list. Color.parseColor throws
     * IllegalArgumentException if that preference is not a valid colour string, so the theme
     * colour must be stored before the adapter is built.
     */
    public ScheduleListAdapter(Context context, Activity activity, List<Agenda> agendas, ScheduleActionListener listener, ZoomSDK zoomSdk, String timeZone) {
        this.context = context;
        this.activity = activity;
        this.agendas = agendas;
        this.listener = listener;
        this.zoomSdk = zoomSdk;
        this.timeZone = timeZone;
        apiService = EventActionRepository.getInstance(context);
        this.helper = new GeneralHelper(context);
        this.bodyParams = new BodyParameterClass(helper);

        // Realm.getDefaultInstance ties this instance to the calling thread, so the adapter must
        // be built and used on that thread, the UI thread, because all Realm access here happens
        // in bind and view callbacks.
        realm = Realm.getDefaultInstance();
        // Each colour lines up with the state spec at the same index. The negative attribute
        // matches a button that is not checked, and the positive one matches a checked button.
        tintColors = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(helper.getPreference(Utility.THEME_COLOR))
                }
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        // A holder marked not recyclable is not handed to another position. New rows get holders
        // from onCreateViewHolder instead. A holder can still be bound again for the same row, so
        // bind resets every widget it touches.
        holder.setIsRecyclable(false);

        Agenda agenda = agendas.get(position);
        String language_flag = helper.getPreference("attendee_is_note_list_show");
        if (language_flag.equalsIgnoreCase("1")) {

        }
        // The note icon ends up hidden on every row whatever the preference holds. Its image,
        // tint, selected state and click handler are still set further down.
        holder.noteIcon.setVisibility(View.GONE);


        holder.noteIcon.setImageResource(R.drawable.take_a_note_schedule);


        // Locale.setDefault changes the default for the whole process. For a "ja" selection, the
        // time strings below are formatted under English and the default is switched back right
        // after. Other languages leave the default untouched.
        String language_selected = helper.getPreference("selected_language_code");
        if (language_selected.equalsIgnoreCase("ja")) {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
        }
        // With both millis, the text is "START - END" in upper case. For example, formatTime
        // results of "10:00 am" and "11:30 am" become "10:00 AM - 11:30 AM". With only a start
        // time just that is shown, and with no start time the text is cleared.
        if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() != null) {
            String startTime = helper.formatTime(agenda.getStartTimeMilli().trim(), timeZone);
            String endTime = helper.formatTime(agenda.getEndTimeMilli().trim(), timeZone);
            holder.timeText.setText(startTime.toUpperCase() + " - " + endTime.toUpperCase());
        } else if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() == null) {
            String startTime = helper.formatTime(agenda.getStartTimeMilli(), timeZone);
            holder.timeText.setText(startTime.toUpperCase());
        } else {
            holder.timeText.setText("");
        }
        // Restores the default locale to the selected language code once the times are formatted,
        // so the switch to English lasts only for the formatTime calls above.
        if (language_selected.equalsIgnoreCase("ja")) {
            Locale locale = new Locale(helper.getPreference("selected_language_code"));
            Locale.setDefault(locale);
        }
        if (agenda.getName() != null && !agenda.getName().isEmpty()) {

            // Html.fromHtml renders tags and entities in the agenda name as styled text instead of
            // showing them raw.
            holder.nameText.setText(Html.fromHtml(agenda.getName().trim()));
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // The card colour is forced to white on every bind, so no earlier colour can carry over.
        holder.card.setCardBackgroundColor(Color.WHITE);

        if (agenda.getLocation() != null && !agenda.getLocation().isEmpty()) {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(agenda.getLocation().trim());
        } else {
            holder.locationText.setVisibility(View.GONE);
        }

        // Having a click listener makes the location text clickable, and it takes the tap. A tap
        // on the location therefore does nothing and does not reach scheduleLayout's listener,
        // which opens the details screen.
        holder.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Only the final row shows the closing circle of the timeline. Every other row hides it
        // explicitly, because the holder keeps its visibility across binds.
        if (position == agendas.size() - 1) {
            holder.lastCircleRow.setVisibility(View.VISIBLE);

        } else {
            holder.lastCircleRow.setVisibility(View.GONE);
        }
        // The first row gets 16dp of top padding, converted by dpToPx. The other rows reset to
        // zero so the padding cannot stay behind on the same view.
        if (position == 0) {
            holder.mainLayout.setPadding(0, helper.dpToPx(context, 16), 0, 0);
        } else {
            holder.mainLayout.setPadding(0, 0, 0, 0);
        }

        // Finds the agenda-to-speaker link rows for this agenda within the current event and
        // organiser. The field names must match the SpeakerAgendaModel schema exactly,
        // "organizer_id" here against "organiserId" on Speaker, or Realm rejects the query.
        RealmQuery<SpeakerAgendaModel> query = realm.where(SpeakerAgendaModel.class);
        query.equalTo("agenda_id", agenda.getId());
        query.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
        query.equalTo("organizer_id", helper.getPreference(Utility.ORGANISER_ID));
        speakerAgendaList = query.findAll();

        // An unmanaged RealmList is used as an ordinary list to collect managed Speaker objects
        // for this row only.
        speakers = new RealmList<>();
        if (speakerAgendaList != null && speakerAgendaList.size() > 0) {
            for (int i = 0; i < speakerAgendaList.size(); i++) {
                if (speakerAgendaList.get(i) != null) {
                    // Links with an empty agenda_id or no speaker_assign_id are skipped, so they
                    // add no avatar.
                    if (speakerAgendaList.get(i).getAgenda_id() != null && !speakerAgendaList.get(i).getAgenda_id().isEmpty()) {
                        if (speakerAgendaList.get(i).getSpeaker_assign_id() != null) {

                            System.out.println("Something with agendaID -- " + speakerAgendaList.get(i).getAgenda_id() + " speaker id -- " + speakerAgendaList.get(i).getSpeaker_assign_id());
                            // Each link is resolved to at most one Speaker by assign_id, event and
                            // organiser. findFirst returns null when nothing matches. Two links
                            // naming the same speaker add that speaker twice, because nothing
                            // removes duplicates.
                            RealmQuery<Speaker> query4 = realm.where(Speaker.class);
                            query4.equalTo("assign_id", speakerAgendaList.get(i).getSpeaker_assign_id());
                            query4.equalTo("event_id", helper.getPreference(Utility.EVENT_ID));
                            query4.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
                            Speaker speakerModel = query4.findFirst();
                            // isValid drops objects that were deleted from Realm after the query
                            // ran, so no avatar is built from a dead object.
                            if (speakerModel != null && speakerModel.isValid()) {
                                speakers.add(speakerModel);
                            }
                        }
                    }
                }
            }
        }
        if (speakers != null && speakers.size() > 0) {
            System.out.println("Something with agenda speaker size - " + speakers.size());
            holder.speakerLayout.setVisibility(View.VISIBLE);
            holder.speakerScroll.setVisibility(View.VISIBLE);


            // Clears the avatars from the last bind before adding new ones. Without this, binding
            // the same holder again would append a second set.
            holder.speakerLayout.removeAllViews();
            for (int i = 0; i < speakers.size(); i++) {
                // Each avatar is a 40dp square with a 16dp gap on its right. getDimension returns
                // pixels as a float, and the cast drops the fraction.
                LinearLayout.LayoutParams layoutT = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._40dp), (int) context.getResources().getDimension(R.dimen._40dp));
                layoutT.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16dp), 0);

                CircularImageView imageView = new CircularImageView(context);
                imageView.setLayoutParams(layoutT);
                imageView.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                imageView.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));


                // Built as IMAGE_BASE_URL + "speaker/" + organiser id + "/150/" + file name. For
                // example, organiser "12" and file "a.jpg" give base + "speaker/12/150/a.jpg".
                // With no file name the URL stays empty.
                String imageUrl = "";
                if (speakers.get(i).getProfileImg() != null && !speakers.get(i).getProfileImg().equals("")) {
                    imageUrl = ApiClient.IMAGE_BASE_URL + "speaker/" + helper.getPreference(Utility.ORGANISER_ID) + "/150/" + speakers.get(i).getProfileImg();
                }
                String speakerName = "";
                if (speakers.get(i).getName() != null && !speakers.get(i).getName().equals("")) {
                    speakerName = speakers.get(i).getName();
                }
                String letterImgUrl = "";
                // The placeholder uses the upper-cased first letter when the name starts with a
                // letter: "speaker" gives "S". A name starting with a digit or symbol, or an empty
                // name, gets the generic placeholder without a letter.
                if (!speakerName.equals("")) {
                    if (GeneralHelper.isAlphabet("" + speakerName.charAt(0))) {
                        letterImgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, ("" + speakerName.charAt(0)).toUpperCase(), true);
                    } else {
                        letterImgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                    }
                } else {
                    letterImgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                }

                // Which branch runs depends only on whether getPlaceholderUrl returned an empty
                // string, because letterImgUrl is always assigned from it above. A real profile
                // image is loaded with the letter image as its thumbnail request.
                if (!letterImgUrl.isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    if (!imageUrl.isEmpty()) {
                        Glide.with(context)
                                .asBitmap()
                                .load(imageUrl)
                                .thumbnail(         //thumbnail loads the letter image alongside the main request
                                        Glide.with(context)
                                                .asBitmap()
                                                .load(letterImgUrl)
                                )
                                .into(imageView);
                    } else {
                        // With no profile image, the letter placeholder is both the main request
                        // and its own thumbnail.
                        Glide.with(context)
                                .asBitmap()
                                .load(letterImgUrl)
                                .thumbnail(
                                        Glide.with(context)
                                                .asBitmap()
                                                .load(letterImgUrl))
                                .into(imageView);
                    }
                } else if (!imageUrl.isEmpty()) {
                    // Only reached when the placeholder URL came back empty but a profile image
                    // exists. The image then loads without a thumbnail.
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(imageView);
                } else if (letterImgUrl.isEmpty() && imageUrl.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the 40dp slot and its margin, so the avatar
                    // row keeps its spacing even with no image at all.
                    imageView.setVisibility(View.INVISIBLE);
                }


                helper.printLog("profileImage111", imageUrl + " === ");
                // Each avatar is wrapped in its own wrap_content LinearLayout before it goes into
                // the horizontally scrolling speakerLayout.
                LinearLayout linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The ripple drawable sits behind the circular image so a tap on the avatar gives
                // touch feedback.
                imageView.setBackground(context.getResources().getDrawable(R.drawable.round_ripple_effect));
                linearLayout.addView(imageView);
                holder.speakerLayout.addView(linearLayout, layoutParams);
                // Copied into a local so each anonymous listener keeps its own speaker. The loop
                // index i cannot be captured because it changes.
                Speaker speaker = speakers.get(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
                        // Starting an activity from a non-Activity context without it throws.
                        Intent infoIntent = new Intent(context, SpeakerProfileActivity.class);
                        infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        infoIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                        // The Speaker goes into the Intent as an extra, so it must be Parcelable
                        // or Serializable. "position" is the agenda row's position, not the index
                        // of the speaker.
                        infoIntent.putExtra("speaker", speaker);
                        infoIntent.putExtra("position", position);
                        infoIntent.putExtra("type", "speaker");
                        infoIntent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                        context.startActivity(infoIntent);
                    }
                });
            }

        } else {
            holder.speakerLayout.setVisibility(View.GONE);
            holder.speakerScroll.setVisibility(View.GONE);
        }
        // A countdown left from this row's last bind stops, so it cannot change the button now.
        if (holder.joinTimer != null) {
            holder.joinTimer.cancel();
        }
        // First pass over the action area. Any value of is_attendee_registration other than "0"
        // shows the registration layout. Otherwise a stream session ("1") gets the join or watch
        // button, and anything else hides the area. The registration-window block below can then
        // override what this pass set.
        if (agenda.getIs_attendee_registration() != null && !agenda.getIs_attendee_registration().equalsIgnoreCase("0")) {
            holder.registerLayout.setVisibility(View.VISIBLE);
            holder.borderView.setVisibility(View.VISIBLE);
            System.out.println("Something with border - 1");
        } else if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
            // Long.parseLong throws on a null or non-numeric value, so every stream agenda needs
            // numeric end and start millis. A session counts as live until its end millis have
            // passed.
            if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {
                // The join button shows when is_self_hosted is "0", when a stream link exists, or
                // when stream_type_id is "6". Otherwise both the button and the border are hidden.
                if (agenda.getIs_self_hosted() != null && (agenda.getIs_self_hosted().equalsIgnoreCase("0")) || (agenda.getStream_link() != null && !agenda.getStream_link().isEmpty()) || (agenda.getStream_type_id() != null && agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6"))) {
                    holder.joinButton.setVisibility(View.VISIBLE);
                    holder.borderView.setVisibility(View.VISIBLE);
                } else {
                    holder.joinButton.setVisibility(View.GONE);
                    holder.borderView.setVisibility(View.GONE);
                }
                // The tag, not the button text, tells the join click handler whether to open the
                // live stream ("JOIN SESSION") or the recording (any other tag).
                holder.joinButton.setTag("JOIN SESSION");
                // Before the start, a countdown runs for the remaining millis with a tick every
                // 1000 ms. For example, a start 90,000 ms away gives about 90 ticks and then
                // onFinish. The timer is stored in holder.joinTimer so the next bind can cancel
                // it.
                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                    long millis = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();

                    holder.joinTimer = new JoinCountdownTimer(millis, 1000, holder.joinButton, agenda.getStartTimeMilli(), agenda).start();
                    holder.joinButton.setText(helper.getStartingInText(activity, millis));
                    disableButton(holder.joinButton);
                } else {
                    // The session has started but not ended, so the button is enabled right away
                    // with the upper-cased "join session" text.
                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.join_session));

                }
                // For a live stream the registration layout stays visible, but every registration
                // widget inside it is hidden: seat text, both register buttons and the confirmed
                // icon.
                holder.registerLayout.setVisibility(View.VISIBLE);
                System.out.println("Something with border - 2");
                holder.seatsLeftText.setVisibility(View.GONE);
                holder.disabledRegisterButton.setVisibility(View.GONE);
                holder.registerButton.setVisibility(View.GONE);
                holder.seatsLeftText.setVisibility(View.GONE);
                holder.confirmedIcon.setVisibility(View.GONE);
            } else {
                // After the end, a recording link turns the button into an enabled watch button
                // tagged "WATCH SESSION". That tag sends the click handler to the recording URL.
                if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                    holder.joinButton.setTag("WATCH SESSION");
                    holder.joinButton.setVisibility(View.VISIBLE);
                    holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                } else {
                    // Stream type "6" with no recording link still offers watching unless
                    // pre_recorded_is_replay_video is "0". That field must be non-null here,
                    // because equalsIgnoreCase is called on it.
                    if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                        if (!agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                            holder.joinButton.setTag("WATCH SESSION");
                            holder.joinButton.setVisibility(View.VISIBLE);
                            holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                            enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                        } else {
                            holder.joinButton.setVisibility(View.GONE);
                            holder.borderView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.joinButton.setVisibility(View.GONE);
                        holder.borderView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Neither registration nor streaming: the whole action area and its border are hidden.
            holder.registerLayout.setVisibility(View.GONE);
            holder.borderView.setVisibility(View.GONE);
        }

        // Registration state depends on where the current time falls in the registration window
        long currentMillis = helper.getCurrentTimeMillis();
        // The window block runs only when both registration millis are present. Both must parse as
        // longs. The window is half-open, start inclusive and end exclusive. For example, with
        // start 1000 and end 2000, a time of 1999 is open, while exactly 2000 matches none of the
        // three branches and keeps what the first pass set.
        if (agenda.getRegistration_start_time_milli() != null && !agenda.getRegistration_start_time_milli().isEmpty() && agenda.getRegistration_end_time_milli() != null && !agenda.getRegistration_end_time_milli().isEmpty()) {
            long registrationStartMillis = Long.parseLong(agenda.getRegistration_start_time_milli());
            long registrationEndMillis = Long.parseLong(agenda.getRegistration_end_time_milli());
            if (currentMillis >= registrationStartMillis && currentMillis < registrationEndMillis) {


                // For a registered user ("YES"), the registration status picks the display. It
                // must be non-null. A status other than PENDING, ACCEPTED or REJECTED changes
                // nothing here.
                if (agenda.getIs_registered() != null && !agenda.getIs_registered().isEmpty() && agenda.getIs_registered().equalsIgnoreCase("YES")) {
                    // Pending: disabledRegisterButton is reused as a white CANCEL button with
                    // theme-coloured text. Its "ClickableButCancel" tag is the only tag on which
                    // cancelRegistration sends the unregister request.
                    if (agenda.getRegistration_status().equalsIgnoreCase("PENDING")) {
                        String pending = context.getResources().getString(R.string.registration_pending);
                        holder.seatsLeftText.setText(pending);
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);

                        holder.disabledRegisterButton.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.disabledRegisterButton.setTag("ClickableButCancel");
                        holder.disabledRegisterButton.setText(context.getResources().getString(R.string.cancel_cap));
                        // The cast needs the button background to be a GradientDrawable. The
                        // drawable keeps the last colour set on it, so every branch that shows
                        // this button sets its colour explicitly.
                        GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                        grad.setColor(Color.WHITE);

                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        holder.borderView.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 3");
                        holder.confirmedIcon.setVisibility(View.GONE);
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("ACCEPTED")) {
                        holder.seatsLeftText.setText(context.getResources().getString(R.string.registration_confirmed));
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
                            if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {

                                if (agenda.getIs_self_hosted() != null && (agenda.getIs_self_hosted().equalsIgnoreCase("0")) || (agenda.getStream_link() != null && !agenda.getStream_link().isEmpty()) || (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6"))) {
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.borderView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.joinButton.setVisibility(View.GONE);
                                    holder.borderView.setVisibility(View.GONE);
                                }
                                holder.joinButton.setTag("JOIN SESSION");
                                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                                    long millis = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                    holder.joinTimer = new JoinCountdownTimer(millis, 1000, holder.joinButton, agenda.getStartTimeMilli(), agenda).start();
                                    holder.joinButton.setText(helper.getStartingInText(activity, millis));
                                    disableButton(holder.joinButton);
                                } else {
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.join_session));
                                }

                            } else {
                                if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                                    holder.joinButton.setTag("WATCH SESSION");
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                } else {
                                    if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                        if (!agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                                            holder.joinButton.setTag("WATCH SESSION");
                                            holder.joinButton.setVisibility(View.VISIBLE);
                                            holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                            enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                        } else {
                                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                                            holder.joinButton.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.confirmedIcon.setVisibility(View.VISIBLE);
                                        holder.joinButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                            holder.joinButton.setVisibility(View.GONE);
                        }
                        // Runs after the join logic, so a pre-start button that disableButton just
                        // greyed gets the theme background again. It stays disabled, and the
                        // countdown's next tick calls disableButton again.
                        holder.joinButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 4");
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("REJECTED")) {
                        holder.seatsLeftText.setText("");
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.confirmedIcon.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerLayout.setVisibility(View.GONE);
                        holder.borderView.setVisibility(View.GONE);
                    }
                } else {

                    // Not registered and the window is open. A waitlist registration ("1") always
                    // offers an enabled Register button with no seat count.
                    if (agenda.getIs_waitlist_registration() != null && agenda.getIs_waitlist_registration().equalsIgnoreCase("1")) {

                        holder.seatsLeftText.setText("");
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.GONE);

                        holder.registerButton.setText(context.getResources().getString(R.string.register));
                        holder.registerButton.setTextColor(context.getResources().getColor(R.color.white));
                        holder.registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        holder.registerButton.setTag("Clickable");
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.VISIBLE);
                    } else if (agenda.getRegistration_limit() == null || agenda.getRegistration_limit().equalsIgnoreCase("")) {
                        holder.seatsLeftText.setText("");
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));

                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.registerButton.setText(context.getResources().getString(R.string.register));
                        holder.registerButton.setTextColor(context.getResources().getColor(R.color.white));
                        holder.registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        holder.registerButton.setTag("Clickable");
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(agenda.getRegistration_limit()) == 0) {

                        if (agenda.getIs_waitlist_after_limit() != null && agenda.getIs_waitlist_after_limit().equalsIgnoreCase("1")) {
                            holder.seatsLeftText.setText("");
                            holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                            holder.seatsLeftText.setVisibility(View.VISIBLE);

                            holder.registerButton.setText(context.getResources().getString(R.string.register));

                            holder.registerButton.setTextColor(context.getResources().getColor(R.color.white));
                            holder.registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                            holder.registerButton.setTag("Clickable");
                            holder.disabledRegisterButton.setVisibility(View.GONE);
                            holder.registerButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.seatsLeftText.setText(context.getResources().getString(R.string.no_seats_left));
                            holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                            holder.seatsLeftText.setVisibility(View.VISIBLE);
                            holder.registerButton.setText(context.getResources().getString(R.string.register));
                            holder.disabledRegisterButton.setText(context.getResources().getString(R.string.register));
                            holder.registerButton.setTag("Clickable");
                            GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                            grad.setColor(context.getResources().getColor(R.color.btn_register_disable));

                            holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                            holder.registerButton.setVisibility(View.GONE);

                            holder.disabledRegisterButton.setTextColor(context.getResources().getColor(R.color.textColor38));
                            holder.disabledRegisterButton.setTag("NonClickable");
                        }
                    } else if (Integer.valueOf(agenda.getRegistration_limit()) <= 16) {
                        if (Integer.valueOf(agenda.getRegistration_limit()) == 1) {
                            holder.seatsLeftText.setText(context.getResources().getString(R.string.hurry) + " " + helper.formatCount(agenda.getRegistration_limit()) + " " + context.getResources().getString(R.string.seat_left));

                        } else {
                            holder.seatsLeftText.setText(context.getResources().getString(R.string.hurry) + " " + helper.formatCount("" + agenda.getRegistration_limit()) + " " + context.getResources().getString(R.string.seats_left));
                        }

                        holder.seatsLeftText.setVisibility(View.VISIBLE);

                        holder.registerButton.setText(context.getResources().getString(R.string.register));
                        holder.registerButton.setTextColor(context.getResources().getColor(R.color.white));
                        holder.registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        holder.registerButton.setTag("Clickable");
                        holder.registerButton.setVisibility(View.VISIBLE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        // Runs after the visibility calls and overrides any earlier text colour,
                        // so the low-seat warning is always red.
                        holder.seatsLeftText.setTextColor(Color.RED);

                    } else {

                        // Above 16 no count is shown, only the generic limited-seats text in the
                        // light colour.
                        holder.seatsLeftText.setText(context.getResources().getString(R.string.hurry_limited_seats));

                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);

                        holder.registerButton.setText(context.getResources().getString(R.string.register));
                        holder.registerButton.setTextColor(context.getResources().getColor(R.color.white));
                        holder.registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        holder.registerButton.setTag("Clickable");
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currentMillis < registrationStartMillis) {
                if (agenda.getIs_registered() != null && !agenda.getIs_registered().isEmpty() && agenda.getIs_registered().equalsIgnoreCase("YES")) {
                    if (agenda.getRegistration_status().equalsIgnoreCase("PENDING")) {
                        String pending = context.getResources().getString(R.string.registration_pending);
                        holder.seatsLeftText.setText(pending);
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);

                        holder.disabledRegisterButton.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.disabledRegisterButton.setTag("ClickableButCancel");
                        holder.disabledRegisterButton.setText(context.getResources().getString(R.string.cancel_cap));
                        GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                        grad.setColor(Color.WHITE);

                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        holder.borderView.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 40");
                        holder.confirmedIcon.setVisibility(View.GONE);
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("ACCEPTED")) {
                        holder.seatsLeftText.setText(context.getResources().getString(R.string.registration_confirmed));
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
                            if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {

                                if (agenda.getIs_self_hosted() != null && (agenda.getIs_self_hosted().equalsIgnoreCase("0")) || (agenda.getStream_link() != null && !agenda.getStream_link().isEmpty()) || (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6"))) {
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.borderView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.joinButton.setVisibility(View.GONE);
                                    holder.borderView.setVisibility(View.GONE);
                                }
                                holder.joinButton.setTag("JOIN SESSION");
                                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                                    long millis = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                    holder.joinTimer = new JoinCountdownTimer(millis, 1000, holder.joinButton, agenda.getStartTimeMilli(), agenda).start();
                                    holder.joinButton.setText(helper.getStartingInText(activity, millis));
                                    disableButton(holder.joinButton);
                                } else {
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.join_session));
                                }

                            } else {
                                if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                                    holder.joinButton.setTag("WATCH SESSION");
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                } else {
                                    if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                        if (!agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                                            holder.joinButton.setTag("WATCH SESSION");
                                            holder.joinButton.setVisibility(View.VISIBLE);
                                            holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                            enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                        } else {
                                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                                            holder.joinButton.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.confirmedIcon.setVisibility(View.VISIBLE);
                                        holder.joinButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                            holder.joinButton.setVisibility(View.GONE);
                        }
                        holder.joinButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 5");
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("REJECTED")) {
                        holder.seatsLeftText.setText("");
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.confirmedIcon.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerLayout.setVisibility(View.GONE);
                        holder.borderView.setVisibility(View.GONE);
                    }
                } else {
                    holder.seatsLeftText.setText(context.getResources().getString(R.string.starting_soon));
                    holder.seatsLeftText.setVisibility(View.VISIBLE);
                    holder.confirmedIcon.setVisibility(View.GONE);
                    holder.seatsLeftText.setVisibility(View.VISIBLE);
                    holder.registerButton.setVisibility(View.GONE);
                    // This disabled button is visible but tagged "NonClickable".
                    // cancelRegistration does nothing for that tag, so tapping it sends no
                    // request.
                    holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                    GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                    grad.setColor(context.getResources().getColor(R.color.btn_register_disable));

                    holder.disabledRegisterButton.setText(context.getResources().getString(R.string.register));
                    holder.disabledRegisterButton.setTextColor(context.getResources().getColor(R.color.textColor38));
                    holder.disabledRegisterButton.setTag("NonClickable");
                }
            } else if (currentMillis > registrationEndMillis) {

                if (agenda.getIs_registered() != null && !agenda.getIs_registered().isEmpty() && agenda.getIs_registered().equalsIgnoreCase("YES")) {
                    if (agenda.getRegistration_status().equalsIgnoreCase("PENDING")) {
                        String pending = context.getResources().getString(R.string.registration_pending);
                        holder.seatsLeftText.setText(pending);
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);

                        holder.disabledRegisterButton.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.disabledRegisterButton.setTag("ClickableButCancel");
                        holder.disabledRegisterButton.setText(context.getResources().getString(R.string.cancel_cap));
                        GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                        grad.setColor(Color.WHITE);

                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        holder.borderView.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 6");
                        holder.confirmedIcon.setVisibility(View.GONE);
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("ACCEPTED")) {
                        holder.seatsLeftText.setText(context.getResources().getString(R.string.registration_confirmed));
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
                            if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {

                                if (agenda.getIs_self_hosted() != null && (agenda.getIs_self_hosted().equalsIgnoreCase("0")) || (agenda.getStream_link() != null && !agenda.getStream_link().isEmpty()) || (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6"))) {
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.borderView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.joinButton.setVisibility(View.GONE);
                                    holder.borderView.setVisibility(View.GONE);
                                }
                                holder.joinButton.setTag("JOIN SESSION");
                                if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                                    long millis = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                    holder.joinTimer = new JoinCountdownTimer(millis, 1000, holder.joinButton, agenda.getStartTimeMilli(), agenda).start();
                                    holder.joinButton.setText(helper.getStartingInText(activity, millis));
                                    disableButton(holder.joinButton);
                                } else {
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.join_session));
                                }

                            } else {
                                if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                                    holder.joinButton.setTag("WATCH SESSION");
                                    holder.joinButton.setVisibility(View.VISIBLE);
                                    holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                    enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                } else {
                                    if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                        if (!agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                                            holder.joinButton.setTag("WATCH SESSION");
                                            holder.joinButton.setVisibility(View.VISIBLE);
                                            holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                            enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                                        } else {
                                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                                            holder.joinButton.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.confirmedIcon.setVisibility(View.VISIBLE);
                                        holder.joinButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            holder.confirmedIcon.setVisibility(View.VISIBLE);
                            holder.joinButton.setVisibility(View.GONE);
                        }
                        holder.joinButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        holder.registerLayout.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 7");
                    } else if (agenda.getRegistration_status().equalsIgnoreCase("REJECTED")) {
                        holder.seatsLeftText.setText("");
                        holder.seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                        holder.seatsLeftText.setVisibility(View.VISIBLE);
                        holder.confirmedIcon.setVisibility(View.GONE);
                        holder.seatsLeftText.setVisibility(View.GONE);
                        holder.registerButton.setVisibility(View.GONE);
                        holder.disabledRegisterButton.setVisibility(View.GONE);
                        holder.registerLayout.setVisibility(View.GONE);
                        holder.borderView.setVisibility(View.GONE);
                    }
                } else {


                    holder.seatsLeftText.setText(context.getResources().getString(R.string.closed));
                    holder.seatsLeftText.setVisibility(View.VISIBLE);
                    holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                    holder.registerButton.setVisibility(View.GONE);
                    GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                    grad.setColor(context.getResources().getColor(R.color.btn_register_disable));

                    holder.disabledRegisterButton.setText(context.getResources().getString(R.string.register));

                    holder.seatsLeftText.setVisibility(View.VISIBLE);
                    holder.confirmedIcon.setVisibility(View.GONE);

                    holder.disabledRegisterButton.setTextColor(context.getResources().getColor(R.color.textColor38));
                    holder.disabledRegisterButton.setTag("NonClickable");

                }


            }
        } else {
            // No registration window data: an agenda with attendee registration enabled is shown
            // as closed, because its window cannot be checked.
            if (agenda.getIs_attendee_registration() != null && !agenda.getIs_attendee_registration().equalsIgnoreCase("0")) {
                holder.seatsLeftText.setText(context.getResources().getString(R.string.closed));
                holder.seatsLeftText.setVisibility(View.VISIBLE);
                holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                holder.registerButton.setVisibility(View.GONE);
                GradientDrawable grad = (GradientDrawable) holder.disabledRegisterButton.getBackground();
                grad.setColor(context.getResources().getColor(R.color.btn_register_disable));

                holder.disabledRegisterButton.setText(context.getResources().getString(R.string.register));

                holder.seatsLeftText.setVisibility(View.VISIBLE);
                holder.confirmedIcon.setVisibility(View.GONE);

                holder.disabledRegisterButton.setTextColor(context.getResources().getColor(R.color.textColor38));
                holder.disabledRegisterButton.setTag("NonClickable");
            } else

            if (agenda.getIs_stream() != null && agenda.getIs_stream().equalsIgnoreCase("1")) {
                // Stream agendas without attendee registration get the same live, recording and
                // replay decision here as in the first pass, including a new countdown before the
                // start.
                if (Long.parseLong(agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {

                    if (agenda.getIs_self_hosted()!=null && (agenda.getIs_self_hosted().equalsIgnoreCase("0")) || (agenda.getStream_link() != null && !agenda.getStream_link().isEmpty()) || (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6"))) {
                        holder.joinButton.setVisibility(View.VISIBLE);
                        holder.borderView.setVisibility(View.VISIBLE);
                    } else {
                        holder.joinButton.setVisibility(View.GONE);
                        holder.borderView.setVisibility(View.GONE);
                    }
                    holder.joinButton.setTag("JOIN SESSION");
                    if (System.currentTimeMillis() < Long.parseLong(agenda.getStartTimeMilli())) {
                        long millis = Long.parseLong(agenda.getStartTimeMilli()) - System.currentTimeMillis();
                        holder.joinTimer = new JoinCountdownTimer(millis, 1000, holder.joinButton, agenda.getStartTimeMilli(), agenda).start();
                        holder.joinButton.setText(helper.getStartingInText(activity, millis));
                        disableButton(holder.joinButton);
                    } else {
                        enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.join_session));
                    }
                    holder.registerLayout.setVisibility(View.VISIBLE);
                    System.out.println("Something with border - 8");
                    holder.seatsLeftText.setVisibility(View.GONE);
                    holder.disabledRegisterButton.setVisibility(View.GONE);
                    holder.registerButton.setVisibility(View.GONE);
                    holder.seatsLeftText.setVisibility(View.GONE);
                    holder.confirmedIcon.setVisibility(View.GONE);
                } else {
                    if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                        holder.joinButton.setTag("WATCH SESSION");
                        holder.joinButton.setVisibility(View.VISIBLE);
                        holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                        enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                    } else {
                        if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                            if (!agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0")) {
                                holder.joinButton.setTag("WATCH SESSION");
                                holder.joinButton.setVisibility(View.VISIBLE);
                                holder.joinButton.setText(activity.getResources().getString(R.string.watch_session).toUpperCase());
                                enableButton(holder.joinButton, agenda, activity.getResources().getString(R.string.watch_session));
                            } else {
                                // Ended with no recording and no replay: the border is hidden
                                // along with the button, so no empty action strip is left.
                                holder.borderView.setVisibility(View.GONE);
                                System.out.println("Something with border - 9");
                                holder.joinButton.setVisibility(View.GONE);
                            }
                        } else {
                            holder.borderView.setVisibility(View.GONE);
                            System.out.println("Something with border - 9");
                            holder.joinButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                holder.registerLayout.setVisibility(View.GONE);
                holder.borderView.setVisibility(View.GONE);
            }
        }

        // Opens the session in the player that matches the agenda's player type and hosting
        holder.joinButton.setOnClickListener((view) -> {
            // The order of checks is network, then login. A logged-out user is sent to
            // LoginActivity instead of a player, and having no network only shows a snackbar.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    String url = "";
                    // The default "m3u8" survives only for a watch session whose recording link
                    // contains "m3u8" or "mux". Every join path and every other watch path
                    // overwrites it.
                    String videoType = "m3u8";
                    // Stays empty when the tag is a watch tag but there is no recording link. Such
                    // a click then takes the non-WATCH routes below.
                    String sessionType = "";
                    if (holder.joinButton.getTag().equals("JOIN SESSION")) {
                        // For YouTube the url becomes the extracted video id, not the full link,
                        // so downstream players receive an id. A JOIN with no stream link gets an
                        // empty url.
                        if (agenda.getStream_link() != null && helper.getYoutubeId(agenda.getStream_link()) != null && !helper.getYoutubeId(agenda.getStream_link()).isEmpty()) {
                            url = helper.getYoutubeId(agenda.getStream_link());
                            videoType = "youtube";
                        } else if (agenda.getStream_link() != null && agenda.getStream_link().contains("vimeo")) {
                            url = agenda.getStream_link();
                            videoType = "vimeo";
                        } else {
                            // Any other live link gets videoType "pre_record" when stream_type_id
                            // is "6", otherwise an empty type. The raw link, or "" when absent,
                            // becomes the url.
                            if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                videoType = "pre_record";
                            } else {
                                videoType = "";
                            }
                            url = agenda.getStream_link() != null ? agenda.getStream_link() : "";
                        }


                        sessionType = "JOIN";
                    } else {
                        // A watch click uses the recording link the same way: a video id for a
                        // YouTube link, the link itself otherwise. Only the "m3u8"/"mux" case
                        // keeps the default type.
                        if (agenda.getStream_recording_link() != null && !agenda.getStream_recording_link().isEmpty()) {
                            if (helper.getYoutubeId(agenda.getStream_recording_link()) != null && !helper.getYoutubeId(agenda.getStream_recording_link()).isEmpty()) {
                                url = helper.getYoutubeId(agenda.getStream_recording_link());
                                videoType = "youtube";
                            } else if (agenda.getStream_recording_link().contains("vimeo")) {
                                url = agenda.getStream_recording_link();
                                videoType = "vimeo";
                            } else {
                                if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                                    videoType = "pre_record";
                                    url = agenda.getStream_recording_link();
                                } else if (agenda.getStream_recording_link().contains("m3u8") || agenda.getStream_recording_link().contains("mux")) {
                                    // The url is set but videoType keeps its default "m3u8", so
                                    // the player routes below treat this recording as a playable
                                    // stream.
                                    url = agenda.getStream_recording_link();
                                } else {
                                    url = agenda.getStream_recording_link();
                                    videoType = "";
                                }
                            }
                            sessionType = "WATCH";
                        } else {
                            // A watch tag with no recording link clears the url and type, and
                            // sessionType stays empty.
                            url = "";
                            videoType = "";
                        }
                    }

                    Intent intent;
                    // Routing happens on player_type_id. For "2" and "3", a watch session with a
                    // known type or any join opens LiveSessionStreamingActivity. A null or any
                    // other value except "1" hands the url to an external viewer. "1" uses the
                    // hosting rules in the else branch.
                    if (agenda.getPlayer_type_id() == null || !agenda.getPlayer_type_id().equalsIgnoreCase("1")) {
                        // An empty videoType on a watch session means the url is the raw recording
                        // link, so it goes straight to ACTION_VIEW. A join always gets videoType
                        // "epitome", whatever was worked out above.
                        if (agenda.getPlayer_type_id() != null && agenda.getPlayer_type_id().equalsIgnoreCase("2")) {
                            if (sessionType.equalsIgnoreCase("WATCH")) {
                                if (!videoType.isEmpty()) {
                                    intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                    intent.putExtra("agenda_id", agenda.getId());
                                    intent.putExtra("feedId", agenda.get_id());
                                    intent.putExtra("videoType", videoType);
                                } else {
                                    // Returns right away so the extras below, which only apply to
                                    // the streaming activity, are never added to this external
                                    // intent.
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    activity.startActivity(intent);
                                    return;
                                }
                            } else {
                                // A join session always sends "epitome" as the videoType. For
                                // YouTube links, videoId carries the extracted id, not the link.
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", "epitome");
                            }
                            intent.putExtra("videoId", url);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                        } else if (agenda.getPlayer_type_id() != null && agenda.getPlayer_type_id().equalsIgnoreCase("3")) {
                            // Player type "3" follows exactly the same rules and extras as type
                            // "2".
                            if (sessionType.equalsIgnoreCase("WATCH")) {
                                if (!videoType.isEmpty()) {
                                    intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                    intent.putExtra("agenda_id", agenda.getId());
                                    intent.putExtra("feedId", agenda.get_id());
                                    intent.putExtra("videoType", videoType);
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    activity.startActivity(intent);
                                    return;
                                }
                            } else {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                                intent.putExtra("agenda_id", agenda.getId());
                                intent.putExtra("feedId", agenda.get_id());
                                intent.putExtra("videoType", "epitome");
                            }
                            intent.putExtra("videoId", url);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                        } else {
                            // The external viewer is started inside a try, so a device with no app
                            // for the URI only prints the ActivityNotFoundException.
                            try {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Player type "1" with self-hosting "1" or "2": the streaming activity is
                        // chosen here and execution falls through to the shared extras block
                        // further down. With no known videoType, the url opens externally instead.
                        if (agenda.getIs_self_hosted() != null && agenda.getIs_self_hosted().equalsIgnoreCase("1")) {
                            if (!videoType.isEmpty()) {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                                return;
                            }
                        } else if (agenda.getIs_self_hosted() != null && agenda.getIs_self_hosted().equalsIgnoreCase("2")) {
                            if (!videoType.isEmpty()) {
                                intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                                return;
                            }
                        } else if (agenda.getStream_type_id() != null && agenda.getStream_type_id().equalsIgnoreCase("6")) {
                            // Stream type "6" also passes the agenda's start and end millis. It
                            // then returns, skipping the shared extras block.
                            intent = new Intent(activity, LiveSessionStreamingActivity.class);
                            intent.putExtra("agenda_id", agenda.getId());
                            intent.putExtra("feedId", agenda.get_id());
                            intent.putExtra("videoType", videoType);
                            intent.putExtra("videoId", url);
                            intent.putExtra("sessionType", sessionType);
                            intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                            intent.putExtra("agendaTrack", agenda.getTrackName());
                            intent.putExtra("agendaStartMilli", agenda.getStartTimeMilli());
                            intent.putExtra("agendaEndMilli", agenda.getEndTimeMilli());
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                            return;
                        } else {
                            // Not self-hosted and not type "6": a watch session goes to
                            // SessionStreamWebActivity, or to an external viewer when its type is
                            // unknown. A join goes through the Zoom SDK.
                            if (sessionType.equalsIgnoreCase("WATCH")) {
                                if (!videoType.isEmpty()) {
                                    // This route passes the url as "link" together with the
                                    // typeOfWebLink and title extras, not the agenda ids that the
                                    // streaming activity receives.
                                    intent = new Intent(activity, SessionStreamWebActivity.class);
                                    intent.putExtra("title", "Streaming now");
                                    intent.putExtra("videoType", videoType);
                                    intent.putExtra("typeOfWebLink", 7);
                                    intent.putExtra("link", url);
                                    activity.startActivity(intent);
                                    return;
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    activity.startActivity(intent);
                                    return;
                                }
                            } else {

                                // Starts SDK setup with the app key, secret and web domain from
                                // Utility. Inside the lambda, `this` is the adapter, so
                                // ZoomInitListener2 receives the adapter.
                                if (!zoomSdk.isInitialized()) {
                                    zoomSdk = ZoomSDK.getInstance();
                                    ZoomSDKInitParams zoomSDKInitParams = new ZoomSDKInitParams();
                                    zoomSDKInitParams.appKey = (Utility.zoomAppKey());
                                    zoomSDKInitParams.appSecret = (Utility.zoomAppKeySecret());
                                    zoomSDKInitParams.domain = (Utility.zoomWebDomain());

                                    ZoomInitListener2 listener = new ZoomInitListener2(this);
                                    zoomSdk.initialize(context, listener, zoomSDKInitParams);
                                }
                                // Checked again right after initialize. If the SDK still reports
                                // not initialised, the click ends at the return below without
                                // joining.
                                if (zoomSdk.isInitialized()) {
                                    // The join is tracked before the webinar id check, so a
                                    // session with no webinar id is still tracked but never
                                    // joined.
                                    helper.trackSessionJoin(activity, agenda.getId(),null);
                                    if (agenda.getWebinar_id() != null && !agenda.getWebinar_id().isEmpty()) {
                                        joinWebinar(agenda.getWebinar_id(), zoomSdk);
                                        return;
                                    }
                                }

                                // Every route in this branch ends here, so the shared extras block
                                // below is reached only from self-hosted "1" and "2".
                                return;
                            }
                        }

                        // Shared extras for the self-hosted streaming route. Java's
                        // definite-assignment rules guarantee intent is set here, because each
                        // route that leaves it unset returned above.
                        intent.putExtra("agenda_id", agenda.getId());
                        intent.putExtra("feedId", agenda.get_id());
                        intent.putExtra("videoType", videoType);
                        intent.putExtra("videoId", url);
                        intent.putExtra("sessionType", sessionType);
                        intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                        intent.putExtra("agendaTrack", agenda.getTrackName());
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }

                } else {
                    // Started from activity, so no FLAG_ACTIVITY_NEW_TASK is needed, unlike the
                    // icon handlers that start login from context.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    activity.startActivity(intent);
                }
            } else {
                // The snackbar is anchored to the first child of the activity's content view, as
                // in every offline message in this adapter.
                ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                helper.showSnackbar(parent, context.getResources().getString(R.string.internet_err));
            }
        });

        // The register and cancel handlers get the adapter, the holder and this row's agenda, and
        // are replaced on each bind.
        holder.registerButton.setOnClickListener(new AgendaRegisterClickListener(this, holder, agenda));
        holder.disabledRegisterButton.setOnClickListener(new CancelClickListener(this, holder, agenda));

        // The selected state mirrors the stored note flag. The note click handler below does not
        // read it.
        if (agenda.getIsNoted() != null && agenda.getIsNoted().equalsIgnoreCase("YES")) {
            holder.noteIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            holder.noteIcon.setSelected(true);
        } else {
            holder.noteIcon.setColorFilter(null);
            holder.noteIcon.setSelected(false);
        }
        // The bell's image, tint and selected state all follow the stored reminder flag ("YES"
        // means active), so a rebind shows the reminder as saved.
        if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {
            holder.bellIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
            holder.bellIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            holder.bellIcon.setSelected(true);
        } else {
            holder.bellIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
            holder.bellIcon.setColorFilter(null);
            holder.bellIcon.setSelected(false);
        }
        // The bookmark click handler decides its direction from isSelected, so bind must set that
        // state from the stored flag.
        if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
            holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_agenda));
            holder.bookmarkIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            holder.bookmarkIcon.setSelected(true);
        } else {
            holder.bookmarkIcon.setSelected(false);
            holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_hollow));
            // The later null filter replaces the grey one, so after bind an unbookmarked icon is
            // drawn without a tint.
            holder.bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
            holder.bookmarkIcon.setColorFilter(null);
        }

        // Like the bookmark, the like click handler reads isSelected to decide whether the tap
        // likes or unlikes.
        if (agenda.getIsLiked() != null && agenda.getIsLiked().equalsIgnoreCase("YES")) {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
            holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            holder.likeCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            holder.likeIcon.setSelected(true);
        } else {
            holder.likeIcon.setSelected(false);
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
            holder.likeCountText.setTextColor(context.getResources().getColor(R.color.unbookmark));
            holder.likeIcon.setColorFilter(Color.parseColor("#757575"));
        }
        // The tag keeps the raw count, which both like handlers read with Integer.parseInt, so it
        // must be numeric. "0" is stored when there is no count. formatCount affects only the
        // displayed text.
        if (agenda.getLikeCount() != null && !agenda.getLikeCount().isEmpty()) {
            holder.likeCountText.setText(helper.formatCount(agenda.getLikeCount()));
            holder.likeCountText.setTag(agenda.getLikeCount());
        } else {
            holder.likeCountText.setText(helper.formatCount("0"));
            holder.likeCountText.setTag("0");
        }


        // A tap anywhere on the card except the location and icons opens the details screen. The
        // Agenda goes in as an extra, so it must be Parcelable or Serializable. Both its _id and
        // its id are sent.
        holder.scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScheduleInfoActivity.class);
                intent.putExtra("agendaData", agenda);
                intent.putExtra("agenda_id", agenda.get_id());
                intent.putExtra("agenda_id_small", agenda.getId());
                intent.putExtra("position", position);
                intent.putExtra("cameFrom", "scheduleList");
                intent.putExtra("timeZoneToSendInInfoScreen", timeZone);
                context.startActivity(intent);
            }
        });
        holder.bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Optimistic toggle: the icon flips and the flag is written to Realm before the
                // request. Success stores the server's value. An error reverts the flag.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                        // Uses the position captured at bind time, not the holder's current
                        // adapter position, to find the agenda and later to update it.
                        if (agendas.get(position).getId() != null && !agendas.get(position).getId().equals("")) {


                            // A new local BodyParameterClass per click hides the field of the same
                            // name, so each request carries its own agenda_id and bookmark value.
                            BodyParameterClass bodyParams = new BodyParameterClass(helper);
                            bodyParams.agenda_id = "" + agendas.get(position).getId();
                            bodyParams.user_type = "AGENDA";

                            // isSelected holds the current state, so a selected icon sends "NO"
                            // and turns hollow, while an unselected one sends "YES" and takes the
                            // theme tint.
                            if (holder.bookmarkIcon.isSelected()) {
                                bodyParams.bookmark = "NO";
                                holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_hollow));
                                holder.bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
                                holder.bookmarkIcon.setSelected(false);

                            } else {
                                bodyParams.bookmark = "YES";
                                holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_agenda));
                                holder.bookmarkIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                holder.bookmarkIcon.setSelected(true);

                            }


                            // Any open transaction is cancelled first, because Realm throws when
                            // beginTransaction is called inside another transaction.
                            Realm realm = ScheduleListAdapter.this.realm;
                            if (realm.isInTransaction()) {

                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            // Setters on a managed Realm object must run inside a write
                            // transaction, so the local change is wrapped in begin and commit.
                            agendas.get(position).setIsFav(bodyParams.bookmark);
                            realm.commitTransaction();

                            apiService.initBookmarkCalls();
                            apiService.toggleBookmark(activity, bodyParams, new ApiCallback() {
                                @Override
                                public void onSuccess(MainResponse mainResponse) {


                                    // A null response, or a status other than 200, leaves the
                                    // optimistic state in place. Only onError reverts it.
                                    if (mainResponse != null) {

                                        if (mainResponse.getStatus() == 200) {
                                            if (mainResponse.getMessage() != null && !mainResponse.getMessage().equals("")) {
                                                ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                helper.showSnackbar(parent, mainResponse.getMessage());
                                            }
                                            if (mainResponse.getData() != null && mainResponse.getData().getIsFav() != null) {

                                                // The same cancel-then-begin order guards this write
                                                // against a transaction left open elsewhere.
                                                if (realm.isInTransaction()) {
                                                    realm.cancelTransaction();
                                                }
                                                realm.beginTransaction();

                                                // The server's flag is written to the list element
                                                // and to the record found by id, event and
                                                // organiser. These can be the same object, in which
                                                // case it is set twice.
                                                agendas.get(position).setIsFav(mainResponse.getData().getIsFav());

                                                RealmQuery<Agenda> query8 = realm.where(Agenda.class);
                                                query8.equalTo("id", agendas.get(position).getId());
                                                query8.equalTo("eventId", helper.getPreference(Utility.EVENT_ID));
                                                query8.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
                                                Agenda agenda1 = query8.findFirst();

                                                if (agenda1 != null && agenda1.isValid()) {

                                                    agenda1.setIsFav(mainResponse.getData().getIsFav());
                                                }
                                                realm.commitTransaction();
                                            }

                                            // Both static callbacks are optional and are called
                                            // only when set. They receive "AGENDA", the refresh
                                            // action, the holder's current position, the agenda id
                                            // and the requested value, not the server's value.
                                            if (AgendaFragment.quintResultCallback != null) {
                                                AgendaFragment.quintResultCallback.onQuintResult(bodyParams.user_type, Utility.REFRESH_ACTION, holder.getAdapterPosition(), agendas.get(position).getId() + "", bodyParams.bookmark);
                                            }
                                            if (FavouriteListingActivity.quintResultCallback != null) {
                                                FavouriteListingActivity.quintResultCallback.onQuintResult(bodyParams.user_type, Utility.REFRESH_ACTION, holder.getAdapterPosition(), agendas.get(position).getId() + "", bodyParams.bookmark);
                                            }

                                            helper.printLog("Bookmark_response", mainResponse.getMessage());
                                        } else {
                                            // Non-200 statuses go to the shared error handler with
                                            // the status and message converted to strings, "null"
                                            // included.
                                            helper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                                        }
                                    }
                                }

                                @Override
                                public void onError(String message) {


                                    // Network or parse failure: the stored flag is set to the
                                    // opposite of what was requested. The icon is then redrawn
                                    // from the agenda captured at bind.
                                    helper.printLog("Bookmark_response_err", message + "");
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.beginTransaction();
                                    // Example: a tap that requested "YES" stores "NO" here, which
                                    // restores the state from before the tap.
                                    agendas.get(position).setIsFav(bodyParams.bookmark.equalsIgnoreCase("YES") ? "NO" : "YES");
                                    realm.commitTransaction();
                                    // The icon reflects the revert only when the captured agenda
                                    // is the same object as the list element that was just
                                    // changed.
                                    if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
                                        holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_agenda));
                                        // The second filter replaces the first, so a reverted
                                        // bookmarked icon ends up theme-tinted.
                                        holder.bookmarkIcon.setColorFilter(Color.parseColor("#757575"));
                                        holder.bookmarkIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                        holder.bookmarkIcon.setSelected(true);
                                    } else {
                                        holder.bookmarkIcon.setSelected(false);
                                        holder.bookmarkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_hollow));
                                        holder.bookmarkIcon.setColorFilter(null);
                                    }
                                }
                            });
                        }
                    } else {
                        // Started from context, which may not be an Activity, hence
                        // FLAG_ACTIVITY_NEW_TASK. The icon handlers below do the same.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("camefrom", "HeaderTabSingleFragment");
                        context.startActivity(intent);
                    }
                } else {
                    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(parent, context.getResources().getString(R.string.internet_err));
                }
            }
        });


        // Opens the list of likers only when the stored count is above zero. There is no login
        // check here, only a network check.
        holder.likeCountText.setOnClickListener((view) -> {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // A missing tag skips the tap. A non-numeric tag makes Integer.parseInt throw.
                if (holder.likeCountText.getTag() != null && Integer.parseInt(holder.likeCountText.getTag().toString()) > 0) {
                    Intent intent = new Intent(activity, FeedLikeListActivity.class);
                    intent.putExtra("cameFrom", "feedLikeList");
                    intent.putExtra("feedId", agenda.get_id());
                    activity.startActivity(intent);
                }
            } else {
                ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                helper.showSnackbar(parent, activity.getResources().getString(R.string.internet_err));
            }
        });

        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed before the network check, so a non-numeric tag throws even
                // when offline.
                int likeCount = Integer.parseInt(holder.likeCountText.getTag().toString());
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                        // The icon stays unclickable until a request callback turns it back on, so
                        // a second tap cannot start a second toggle while one is in flight.
                        holder.likeIcon.setClickable(false);
                        // Unlike the bookmark handler, this looks the agenda up by the holder's
                        // current adapter position each time, not the position captured at bind.
                        if (agendas.get(holder.getAdapterPosition()).get_id() != null && !agendas.get(holder.getAdapterPosition()).get_id().equals("")) {


                            BodyParameterClass bodyParams = new BodyParameterClass(helper);
                            bodyParams.feedId = agendas.get(holder.getAdapterPosition()).get_id();
                            if (holder.likeIcon.isSelected()) {
                                bodyParams.isLike = "NO";
                                // Example: a count of 5 on a liked icon sends "NO" and shows 4,
                                // while an unliked icon sends "YES" and shows 6. The tag is
                                // updated too, so the next tap starts from the new count.
                                likeCount = likeCount - 1;
                                holder.likeCountText.setText(helper.formatCount(String.valueOf(likeCount)));
                                holder.likeCountText.setTag(likeCount + "");
                                holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
                                holder.likeIcon.setColorFilter(Color.parseColor("#757575"));
                                holder.likeCountText.setTextColor(context.getResources().getColor(R.color.unbookmark));
                                holder.likeIcon.setSelected(false);
                            } else {
                                bodyParams.isLike = "YES";
                                likeCount = likeCount + 1;
                                holder.likeCountText.setText(helper.formatCount(String.valueOf(likeCount)));
                                holder.likeCountText.setTag(likeCount + "");
                                holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
                                holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                holder.likeCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                holder.likeIcon.setSelected(true);
                            }
                            // The like state and the adjusted count are written to the list
                            // element in one transaction before the request goes out.
                            Realm realm = ScheduleListAdapter.this.realm;
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            agendas.get(holder.getAdapterPosition()).setIsLiked(bodyParams.isLike);
                            agendas.get(holder.getAdapterPosition()).setLikeCount(String.valueOf(likeCount));
                            realm.commitTransaction();
                            // A copy that does not change, so the anonymous callback below can
                            // capture the count that was just set.
                            int finalLikeCount = likeCount;
                            apiService.initBookmarkCalls();
                            apiService.toggleFeedLike(activity, bodyParams, new ApiCallback() {
                                @Override
                                public void onSuccess(MainResponse mainResponse) {
                                    if (mainResponse != null) {

                                        if (mainResponse.getStatus() == 200) {
                                            if (mainResponse.getMessage() != null && !mainResponse.getMessage().equals("")) {
                                                ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                helper.showSnackbar(parent, mainResponse.getMessage());
                                            }
                                            // On success, the stored like flag comes from the
                                            // server, but the stored count is the local
                                            // finalLikeCount. The server's count is only checked
                                            // for null.
                                            if (mainResponse.getData() != null && mainResponse.getData().getIsLike() != null && mainResponse.getData().getCount() != null) {

                                                if (realm.isInTransaction()) {
                                                    realm.cancelTransaction();
                                                }
                                                realm.beginTransaction();


                                                RealmQuery<Agenda> query8 = realm.where(Agenda.class);
                                                query8.equalTo("id", agendas.get(holder.getAdapterPosition()).getId());
                                                query8.equalTo("eventId", helper.getPreference(Utility.EVENT_ID));
                                                query8.equalTo("organiserId", helper.getPreference(Utility.ORGANISER_ID));
                                                // This local agenda, found by id, event and
                                                // organiser, hides the row's captured agenda inside
                                                // this block only.
                                                Agenda agenda = query8.findFirst();

                                                if (agenda != null && agenda.isValid()) {
                                                    agenda.setIsLiked(mainResponse.getData().getIsLike());
                                                    agenda.setLikeCount(String.valueOf(finalLikeCount));
                                                }
                                                realm.commitTransaction();
                                            }
                                            helper.printLog("Bookmark_response", mainResponse.getMessage());
                                        } else {
                                            helper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                                        }
                                    }
                                    // Re-enabled after every success callback, including a null
                                    // response or an error status.
                                    holder.likeIcon.setClickable(true);
                                }

                                @Override
                                public void onError(String message) {


                                    // Only the like flag is reverted, to the opposite of the
                                    // request. The icon and its colours are then redrawn from the
                                    // row's captured agenda, and the icon is made clickable again.
                                    helper.printLog("Bookmark_response_err", message + "");
                                    Realm realmQ = ScheduleListAdapter.this.realm;
                                    if (realmQ.isInTransaction()) {
                                        realmQ.cancelTransaction();
                                    }
                                    realmQ.beginTransaction();

                                    if (bodyParams.isLike.equalsIgnoreCase("YES")) {
                                        agendas.get(holder.getAdapterPosition()).setIsLiked("NO");
                                    } else {
                                        agendas.get(holder.getAdapterPosition()).setIsLiked("YES");
                                    }

                                    realmQ.commitTransaction();

                                    if (agenda.getIsLiked() != null && agenda.getIsLiked().equalsIgnoreCase("YES")) {
                                        holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
                                        holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                        holder.likeCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                        holder.likeIcon.setSelected(true);
                                    } else {
                                        holder.likeIcon.setSelected(false);
                                        holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
                                        holder.likeIcon.setColorFilter(Color.parseColor("#757575"));
                                        holder.likeCountText.setTextColor(context.getResources().getColor(R.color.unbookmark));
                                    }
                                    holder.likeIcon.setClickable(true);
                                }
                            });

                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("camefrom", "HeaderTabSingleFragment");
                        context.startActivity(intent);
                    }
                } else {
                    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(parent, context.getResources().getString(R.string.internet_err));
                }
            }
        });
        holder.bellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {

                        // The stored reminder duration preselects a radio button in the dialog. An
                        // empty string when none is stored leaves all three unchecked.
                        String time = "";
                        if (agenda.getDuration() != null) {
                            time = agenda.getDuration();
                        }
                        // Passes the holder's current position, which showReminderDialog uses to
                        // read the session start from the list.
                        showReminderDialog(context, time, holder.getAdapterPosition(), agenda.getId(), holder.bellIcon);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("camefrom", "HeaderTabSingleFragment");
                        context.startActivity(intent);
                    }
                } else {
                    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(parent, context.getResources().getString(R.string.internet_err));
                }
            }
        });
        holder.noteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                        if (agendas.get(position).getId() != null && !agendas.get(position).getId().equalsIgnoreCase("")) {

                            // The note body carries the agenda id as noted_id with note_type
                            // "AGENDA". The dialog gets the bind-time position and an empty last
                            // argument.
                            BodyParameterClass bodyParams = new BodyParameterClass(helper);
                            bodyParams.noted_id = "" + agendas.get(position).getId();
                            bodyParams.note_type = "AGENDA";


                            helper.showTakeNoteDialog(activity, context.getApplicationContext(), bodyParams, position, "");
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("camefrom", "HeaderTabSingleFragment");
                        context.startActivity(intent);
                    }
                } else {
                    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(parent, context.getResources().getString(R.string.internet_err));
                }
            }
        });

        // The menu icon gets a fixed tint. Its popup listener receives the adapter, holder, agenda
        // and bind-time position.
        holder.menuIcon.setColorFilter(context.getResources().getColor(R.color.unbookmark));
        holder.menuIcon.setOnClickListener(new AgendaPopupMenuListener(this, holder, agenda, position));

    }

    // Cancels a pending registration and restores the seat text and register buttons
    final void cancelRegistration(Button cancelButton, Agenda agenda, TextView seatsLeftText, LinearLayout registerLayout, View borderView, int position, Button registerButton) {
        // Only a button tagged "ClickableButCancel", the pending-registration state, sends the
        // "agenda_unregister" request. Any other tag makes this a no-op.
        if (cancelButton.getTag().toString().equalsIgnoreCase("ClickableButCancel")) {
            helper.updateAgendaRegistration(activity, agenda.getId(), "agenda_unregister", new MainResponseCallback() {
                @Override
                public void onMainResponse(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        // The server's message is shown whenever it is non-empty, even when the
                        // status is not 200.
                        if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                            ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(parent, mainResponse.getMessage());
                        }
                        // Only a 200 changes local state. onMainError does nothing, so a failed
                        // request leaves the row as it was.
                        if (mainResponse.getStatus() != null && mainResponse.getStatus() == 200) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            // A non-waitlist registration with a limit gives its seat back. For
                            // example, a limit of "3" becomes "4". A null waitlist flag skips the
                            // increment, because the check requires a non-null value.
                            if (agenda.getIs_waitlist_registration() != null && !agenda.getIs_waitlist_registration().equalsIgnoreCase("1") && agenda.getRegistration_limit() != null && !agenda.getRegistration_limit().equalsIgnoreCase("")) {
                                agenda.setRegistration_limit(String.valueOf(Integer.parseInt(agenda.getRegistration_limit()) + 1));
                            }
                            // The agenda is marked unregistered with an empty status, so the next
                            // bind takes the not-registered branches.
                            agenda.setIs_registered("NO");
                            agenda.setRegistration_status("");
                            realm.commitTransaction();
                            // From here on, a non-empty registration_limit must be numeric, or
                            // Integer.valueOf throws.
                            if (agenda.getRegistration_limit() != null && !agenda.getRegistration_limit().isEmpty()) {
                                // Here the cut-off is above 16, as in bind, so "16" shows the red
                                // count. "1" shows the singular form, and any other count,
                                // including 0, is shown in red.
                                if (Integer.valueOf(agenda.getRegistration_limit()) > 16) {
                                    seatsLeftText.setText(context.getResources().getString(R.string.hurry_limited_seats));
                                    seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
                                } else if (Integer.valueOf(agenda.getRegistration_limit()) == 1) {
                                    seatsLeftText.setText(context.getResources().getString(R.string.hurry) + " " + agenda.getRegistration_limit() + " " + context.getResources().getString(R.string.seat_left));
                                    seatsLeftText.setTextColor(Color.RED);
                                } else {
                                    seatsLeftText.setText(context.getResources().getString(R.string.hurry) + " " + agenda.getRegistration_limit() + " " + context.getResources().getString(R.string.seats_left));
                                    seatsLeftText.setTextColor(Color.RED);
                                }
                            } else {
                                seatsLeftText.setText("");
                                seatsLeftText.setVisibility(View.GONE);
                            }
                            long currentMillis = helper.getCurrentTimeMillis();
                            // The buttons are chosen again with the same half-open window as bind.
                            // If either registration millis value is missing, the Register button
                            // shows with whatever text and tag it last had.
                            if (agenda.getRegistration_start_time_milli() != null && !agenda.getRegistration_start_time_milli().isEmpty() && agenda.getRegistration_end_time_milli() != null && !agenda.getRegistration_end_time_milli().isEmpty()) {
                                long registrationStartMillis = Long.parseLong(agenda.getRegistration_start_time_milli());
                                long registrationEndMillis = Long.parseLong(agenda.getRegistration_end_time_milli());
                                // Window open: the Register button is enabled and tagged
                                // "Clickable", and the cancel button is hidden.
                                if (currentMillis >= registrationStartMillis && currentMillis < registrationEndMillis) {
                                    registerButton.setText(context.getResources().getString(R.string.register));
                                    registerButton.setTag("Clickable");
                                    cancelButton.setVisibility(View.GONE);
                                    registerButton.setVisibility(View.VISIBLE);
                                    registerButton.setVisibility(View.VISIBLE);
                                    registerButton.setTextColor(context.getResources().getColor(R.color.white));
                                    registerButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                    registerButton.setTag("Clickable");
                                } else {
                                    // Window not yet open: the cancel button is reused as a greyed
                                    // Register button with "starting soon" text.
                                    if (currentMillis < registrationStartMillis) {
                                        cancelButton.setVisibility(View.GONE);
                                        registerButton.setVisibility(View.GONE);
                                        seatsLeftText.setText(context.getResources().getString(R.string.starting_soon));
                                        seatsLeftText.setVisibility(View.VISIBLE);
                                        seatsLeftText.setVisibility(View.VISIBLE);
                                        registerButton.setVisibility(View.GONE);
                                        cancelButton.setVisibility(View.VISIBLE);
                                        GradientDrawable grad = (GradientDrawable) cancelButton.getBackground();
                                        grad.setColor(activity.getResources().getColor(R.color.btn_register_disable));
                                    } else {
                                        // Reached only when the time is at or past the end, so
                                        // this is true only at the exact end millis. Example: end
                                        // 2000, time 2000 leaves everything unchanged, including
                                        // the steps below.
                                        if (currentMillis <= registrationEndMillis) {
                                            return;
                                        }
                                        cancelButton.setVisibility(View.GONE);
                                        registerButton.setVisibility(View.GONE);
                                        seatsLeftText.setText(context.getResources().getString(R.string.closed));
                                        seatsLeftText.setVisibility(View.VISIBLE);
                                        seatsLeftText.setVisibility(View.VISIBLE);
                                        cancelButton.setVisibility(View.VISIBLE);
                                        GradientDrawable grad = (GradientDrawable) cancelButton.getBackground();
                                        grad.setColor(activity.getResources().getColor(R.color.btn_register_disable));
                                        registerButton.setVisibility(View.GONE);
                                    }
                                    // Shared by the two cases outside the window. The reused
                                    // cancel button becomes a grey "Register" tagged
                                    // "NonClickable", so a second cancel tap sends nothing.
                                    cancelButton.setText(context.getResources().getString(R.string.register));
                                    cancelButton.setTextColor(context.getResources().getColor(R.color.textColor38));
                                    cancelButton.setTag("NonClickable");
                                }
                            } else {
                                // Without a registration window, the Register button shows again,
                                // keeping whatever text and tag it last had.
                                cancelButton.setVisibility(View.GONE);
                                registerButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onMainError(String message) {
                }
            });
        }
    }

    /*************************** ZOOM SDK METHODS ********************************************/

    private void joinWebinar(String meetingId, ZoomSDK zoomSDK) {
        // Does nothing when offline. Otherwise it shows a non-cancelable loading dialog, asks for
        // the session join URL for this webinar id, and joins with or without a token.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            bodyParameterClass.webinar_id = meetingId;
            LoadingDialog dialog = new LoadingDialog(context, false);
            // Any exception from show() is swallowed, so the request is still made even when the
            // dialog cannot be shown.
            try {
                dialog.show();
                dialog.setCancelable(false);
            } catch (Exception e) {

            }
            apiService.reloadEventData(activity, "get_session_join_url", bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    String token = "";
                    // The token is the "tk" query parameter of the join URL. It stays "" when the
                    // data or URL is missing. Uri.getQueryParameter returns null when the URL has
                    // no such parameter, so the token can also be null.
                    if (response != null && response.getData() != null && response.getData().getJoin_url() != null) {
                        Uri uri = Uri.parse(response.getData().getJoin_url());
                        token = uri.getQueryParameter("tk");
                    }
                    // The meeting is started before the loading dialog is dismissed. On error, the
                    // dialog is dismissed first and the join goes ahead with an empty token.
                    startZoomMeeting(meetingId, token, zoomSDK);
                    dialog.dismiss();
                }

                @Override
                public void onError(String message) {
                    dialog.dismiss();
                    startZoomMeeting(meetingId, "", zoomSDK);
                }
            });

        }
    }

    private void startZoomMeeting(String meetingId, String tokenId, ZoomSDK zoomSDK) {
        // The adapter registers itself with both services each time a meeting starts, so its
        // callbacks below receive that meeting's events.
        ZoomSDK.getInstance().getInMeetingService().addListener(this);
        ZoomSDK.getInstance().getMeetingService().addListener(this);
        // Annotation is started with a pen tool and a blue colour before the join request is made.
        InMeetingAnnotationController annotationController = ZoomSDK.getInstance().getInMeetingService().getInMeetingAnnotationController();
        annotationController.startAnnotation();
        annotationController.setToolType(InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN);
        annotationController.setToolColor(Color.BLUE);
        // The display name is the first and last name preferences joined by a space. joinMeeting's
        // integer result is only printed.
        int runMeeting = ZoomHelper.getInstance().joinMeeting(activity, meetingId, tokenId, helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME));
        System.out.println("Something with zoom join meeting - " + runMeeting);
    }

    @Override
    public void onWebinarNeedRegister() {
        System.out.println("Something with zoom webinar needs resgister");
    }

    /**
     * Empty, so a request for a password or display name gets no answer from this adapter.
     */
    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
        // Answers the webinar's name-and-email request from the stored first name, last name and
        // email preferences.
        inMeetingEventHandler.setRegisterWebinarInfo(helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME), helper.getPreference(Utility.EMAIL), false);
    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

    }


    /**
     * Failures and the other meeting events below are only printed. Nothing in the list or UI
     * reacts to them.
     */
    @Override
    public void onMeetingFail(int i, int i1) {
        System.out.println("Something with zoom onMeetingFail i - " + i + "  i1 - " + i1);

    }

    @Override
    public void onMeetingLeaveComplete(long l) {
        System.out.println("Something with zoom onMeetingLeaveComplete - " + l);
    }

    @Override
    public void onMeetingUserJoin(List<Long> list) {
        System.out.println("Something with zoom on meeting user join - " + list);
    }

    @Override
    public void onMeetingUserLeave(List<Long> list) {
        System.out.println("Something with zoom onMeetingUserLeave - " + list);
    }

    /**
     * The remaining empty callbacks exist only to satisfy the two listener interfaces and ignore
     * their events.
     */
    @Override
    public void onMeetingUserUpdated(long l) {
    }


    @Override
    public void onMeetingHostChanged(long l) {
    }

    @Override
    public void onMeetingCoHostChanged(long l) {

    }

    @Override
    public void onActiveVideoUserChanged(long l) {
    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long l) {
    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

    }

    @Override
    public void onUserAudioStatusChanged(long l) {

    }

    @Override
    public void onHostAskUnMute(long l) {

    }

    @Override
    public void onHostAskStartVideo(long l) {

    }

    @Override
    public void onUserVideoStatusChanged(long l) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int i) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean b) {

    }

    @Override
    public void onUserNetworkQualityChanged(long l) {

    }

    @Override
    public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onMeetingActiveVideo(long l) {

    }

    @Override
    public void onSinkAttendeeChatPriviledgeChanged(int i) {

    }

    @Override
    public void onSinkAllowAttendeeChatNotification(int i) {

    }

    @Override
    public void onUserAudioTypeChanged(long l) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onMeetingSecureKeyNotification(byte[] bytes) {

    }

    @Override
    public void onSilentModeChanged(boolean b) {

    }

    /**
     * Logs the new status by name. meetingStatus must be non-null, or name() throws.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int i, int i1) {
        System.out.println("Something with meeting status - " + meetingStatus.name());
    }

    /**
     * An inner, non-static class, so it can reach the adapter's helper, activity, enableButton and
     * disableButton. It drives one row's join button from its creation until the session start.
     */
    class JoinCountdownTimer extends CountDownTimer {
        Button timerButton;
        String startMilli;
        Agenda agenda;

        JoinCountdownTimer(long millisInFuture, long countDownInterval, Button button, String startMill, Agenda agendaData) {
            super(millisInFuture, countDownInterval);

            this.timerButton = button;
            this.startMilli = startMill;
            this.agenda = agendaData;
        }

        /**
         * When the countdown runs out, the button becomes the enabled, upper-cased "join session"
         * action, even if no tick saw the start time pass.
         */
        @Override
        public void onFinish() {
            timerButton.setText(activity.getResources().getString(R.string.join_session).toUpperCase());
            enableButton(timerButton, agenda, activity.getResources().getString(R.string.join_session));
        }


        /**
         * Each tick compares the clock with the start millis, parsed again every time. Before the
         * start, the text shows the remaining time and the button stays disabled. Example: 65,000
         * ms left gives getStartingInText(activity, 65000).
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (System.currentTimeMillis() < Long.parseLong(startMilli)) {
                timerButton.setText(helper.getStartingInText(activity, millisUntilFinished));
                disableButton(timerButton);
            } else {
                enableButton(timerButton, agenda, activity.getResources().getString(R.string.join_session));
                timerButton.setText(activity.getResources().getString(R.string.join_session).toUpperCase());
            }
        }

    }

    /**
     * Disabled and not clickable, so the join click listener cannot fire. A grey background and
     * black text show the state.
     */
    final void disableButton(Button button) {
        button.setBackgroundColor(activity.getResources().getColor(R.color.disabled_button_color));
        button.setTextColor(Color.BLACK);
        button.setEnabled(false);
        button.setClickable((false));
    }

    /**
     * The text is upper-cased here, so callers can pass the plain resource string. The agenda
     * argument does not affect the result.
     */
    final void enableButton(Button button, Agenda agenda, String text) {
        button.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        button.setTextColor(Color.WHITE);
        button.setEnabled(true);
        button.setClickable((true));
        button.setText(text.toUpperCase());
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_* attributes of the layout's root, so
        // RecyclerView applies its default layout params to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_schedule_list_data, null);
        return new ScheduleViewHolder(view);
    }

    /**
     * Caches the row's views. It applies typefaces and theme colours once per holder, not on every
     * bind.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout scheduleLayout;

        private TableRow dateRow;
        private TextView timeText;
        private CardView card;

        private TableRow lastCircleRow;
        private ImageView circleDot;
        private ImageView lastCircleDot;
        private TextView nameText;
        private TextView locationText;
        private ImageView noteIcon;
        private ImageView bellIcon;
        private ImageView bookmarkIcon;
        ImageView menuIcon;
        private HorizontalScrollView speakerScroll;
        private LinearLayout speakerLayout;
        private LinearLayout mainLayout;

        LinearLayout registerLayout;
        TextView seatsLeftText;
        Button registerButton;
        Button disabledRegisterButton;
        ImageView confirmedIcon;
        View borderView;
        Button joinButton;
        /**
         * The last countdown started for this row, kept so the next bind can cancel it before
         * starting another.
         */
        CountDownTimer joinTimer;

        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCountText;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);

            // These are adapter fields, written every time a holder is created. The reminder
            // dialog reads them, so they are null until at least one holder exists.
            regularTypeface = helper.getTypeface(Utility.FONT_REGULAR);
            buttonTypeface = helper.getTypeface(Utility.FONT_SEMI_BOLD);

            mainLayout = itemView.findViewById(R.id.linearMainSchedule);
            scheduleLayout = itemView.findViewById(R.id.linearSchedule);

            dateRow = itemView.findViewById(R.id.tableDateRow);
            timeText = itemView.findViewById(R.id.tvScheduleTime);
            card = itemView.findViewById(R.id.cardSchedule);

            lastCircleRow = itemView.findViewById(R.id.tableScheduleLastCircle);
            circleDot = itemView.findViewById(R.id.ivCircleDot);
            lastCircleDot = itemView.findViewById(R.id.ivCircleDotLast);
            nameText = itemView.findViewById(R.id.tvScheduleName);
            locationText = itemView.findViewById(R.id.tvScheduleLocation);

            noteIcon = itemView.findViewById(R.id.ivScheduleTakeNote);
            bellIcon = itemView.findViewById(R.id.ivScheduleBell);
            bookmarkIcon = itemView.findViewById(R.id.ivScheduleLike);
            menuIcon = itemView.findViewById(R.id.ivMenu);

            speakerScroll = itemView.findViewById(R.id.horizontalScrollSpeaker);
            speakerLayout = itemView.findViewById(R.id.linearSpeaker);

            registerLayout = itemView.findViewById(R.id.linearRegisterButton);
            seatsLeftText = itemView.findViewById(R.id.tvSeatLeftRegister);
            registerButton = itemView.findViewById(R.id.btnRegister);
            disabledRegisterButton = itemView.findViewById(R.id.btnRegisterDisable);
            confirmedIcon = itemView.findViewById(R.id.ivRegistrationConfirmed);
            borderView = itemView.findViewById(R.id.viewRegisterBorder);

            joinButton = itemView.findViewById(R.id.btnJoinSession);

            likeLayout = itemView.findViewById(R.id.linLikeSchedule);
            likeIcon = itemView.findViewById(R.id.ivLikeSchedule);
            likeCountText = itemView.findViewById(R.id.tvLikeScheduleCount);

            // Each styling step is skipped when its view is missing from the inflated layout.
            if (nameText != null) {
                nameText.setTypeface(regularTypeface);
            }
            if (timeText != null) {
                timeText.setTypeface(regularTypeface);
                timeText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            }
            if (locationText != null) {
                locationText.setTypeface(regularTypeface);
                // Every compound drawable of the location text, such as its left icon, is tinted
                // with the theme colour through SRC_IN.
                for (Drawable drawable : locationText.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            // Both timeline dots cast their background to GradientDrawable. The fill is the theme
            // colour, and the ring is the theme colour with the "33" alpha from
            // getThemeColorWithAlpha.
            if (circleDot != null) {
                GradientDrawable drawable = (GradientDrawable) circleDot.getBackground();
                drawable.setColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                // The 5dp stroke is converted to pixels with the display density. For example, a
                // density of 2.0 gives 10 px.
                drawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), Color.parseColor(helper.getThemeColorWithAlpha("33")));
            }
            if (lastCircleDot != null) {
                GradientDrawable drawable = (GradientDrawable) lastCircleDot.getBackground();
                drawable.setColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                drawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), Color.parseColor(helper.getThemeColorWithAlpha("33")));
            }
            if (seatsLeftText != null) {
                seatsLeftText.setTypeface(regularTypeface);
                seatsLeftText.setTextColor(context.getResources().getColor(R.color.textLight));
            }
            if (registerButton != null) {
                registerButton.setTypeface(buttonTypeface);
            }
            if (joinButton != null) {
                joinButton.setTypeface(buttonTypeface);
            }
            if (disabledRegisterButton != null) {
                disabledRegisterButton.setTypeface(buttonTypeface);
            }
            if (likeCountText != null) {
                likeCountText.setTypeface(regularTypeface);
                likeCountText.setTextColor(context.getResources().getColor(R.color.unbookmark));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per agenda, read from the list each time RecyclerView asks.
        return agendas.size();
    }

    public void showReminderDialog(Context context, String time, int position, String agendaId, ImageView bellIcon) {

        // A reminder can be set only while the session's start is still ahead. Once it has passed,
        // a snackbar shows an error instead. The start millis must be numeric.
        if (Long.parseLong(agendas.get(position).getStartTimeMilli()) >= System.currentTimeMillis()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_set_reminder);
            // -1 is MATCH_PARENT, so the dialog fills the window. ColorDrawable(0) is fully
            // transparent, so only the layout's own background is drawn.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView tvAlertTitle = (TextView) dialog.findViewById(R.id.tvAlertTitle);

            Button okay = (Button) dialog.findViewById(R.id.btnOkay);
            Button cancel = (Button) dialog.findViewById(R.id.btnCancel);
            RadioButton radioButton5 = (RadioButton) dialog.findViewById(R.id.radio5Min);
            RadioButton radioButton10 = (RadioButton) dialog.findViewById(R.id.radio10Min);
            RadioButton radioButton15 = (RadioButton) dialog.findViewById(R.id.radio15Min);
            RadioButton radioNone = (RadioButton) dialog.findViewById(R.id.radioNone);
            radioButton5.setTypeface(regularTypeface);
            radioButton10.setTypeface(regularTypeface);
            radioButton15.setTypeface(regularTypeface);
            radioNone.setTypeface(regularTypeface);

            // The same tint list goes to all four options: theme colour when checked, fixed colour
            // otherwise.
            CompoundButtonCompat.setButtonTintList(radioButton5, tintColors);
            CompoundButtonCompat.setButtonTintList(radioButton10, tintColors);
            CompoundButtonCompat.setButtonTintList(radioButton15, tintColors);
            CompoundButtonCompat.setButtonTintList(radioNone, tintColors);

            // "5", "10" and "15" preselect the matching option. Any other value, including "",
            // leaves all three unchecked, and "none" is always cleared.
            if (time.equalsIgnoreCase("5")) {
                radioButton5.setChecked(true);
                radioButton10.setChecked(false);
                radioButton15.setChecked(false);

            } else if (time.equalsIgnoreCase("10")) {
                radioButton5.setChecked(false);
                radioButton10.setChecked(true);
                radioButton15.setChecked(false);

            } else if (time.equalsIgnoreCase("15")) {
                radioButton5.setChecked(false);
                radioButton10.setChecked(false);
                radioButton15.setChecked(true);

            } else {
                radioButton5.setChecked(false);
                radioButton10.setChecked(false);
                radioButton15.setChecked(false);

            }

            radioNone.setChecked(false);

            tvAlertTitle.setTypeface(buttonTypeface);
            okay.setTypeface(buttonTypeface);
            cancel.setTypeface(buttonTypeface);
            okay.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            cancel.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            dialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            // Inside this adapter method, `this` is the adapter. The okay handler gets the three
            // timed options, the agenda id, the bell icon and the position, so it can save the
            // choice and update the bell.
            okay.setOnClickListener(new ReminderDurationClickListener(this, radioButton5, radioButton10, radioButton15, context, agendaId, bellIcon, position, dialog));
        } else {
            ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(parent, activity.getResources().getString(R.string.session_reminder_error_msg));
        }
    }

}
