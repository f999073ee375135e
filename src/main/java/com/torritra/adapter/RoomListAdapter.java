/*
 * Shows breakout rooms as RecyclerView rows, each with a banner, an exhibitor or sponsor logo, a
 * start time, a live badge, a spectator count, stacked moderator avatars and a join button, plus
 * an optional loader row at the end. onBindViewHolder parses each room's string fields into times
 * and counts, then updateJoinButtonText and updateJoinAvailability set the button's label and
 * enabled state. A tap on the button either opens the join-code sheet or calls joinRoom directly.
 * joinRoom posts a room_join state call; on status 200 it stores the returned live users in Realm
 * and starts the conference screen. Paging callers pair addLoader and removeLoader around each
 * fetch.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.activity.PeopleYouShouldKnowActivity;
import com.torritra.api.ApiCallback2;
import com.torritra.api.ApiClient;
import com.torritra.api.StateCallManager;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.ModeratorDatum;
import com.torritra.models.statecall.offline.RoomList;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * rooms is the caller's own list object, so addLoader and removeLoader change it in place and
 * notify single inserts and removals only; any other change the caller makes to it needs its own
 * notify call.
 */
public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {
    /**
     * True while the last entry of rooms is the empty placeholder added by addLoader;
     * getItemViewType reads it to give that last position the loader type.
     */
    public boolean showLoader = false;
    public GeneralHelper helper;
    private Context context;
    private Activity activity;
    /**
     * Opened lazily with the default Realm configuration on the first successful join, then reused
     * for later joins through this adapter.
     */
    private Realm realm;
    private LoadingDialog loadingDialog;
    private String accentColor;
    private List<RoomList> rooms;
    private Typeface titleTypeface;
    private Typeface bodyTypeface;
    /**
     * Ids already handed out by generateUniqueId for avatar views, each in the range 1 to 800; the
     * list is cleared once it holds 800 entries.
     */
    private List<Integer> usedIds = new ArrayList<>();
    /**
     * Shared state-call client used by joinRoom, which fetches the instance again if this is ever
     * null.
     */
    private StateCallManager apiService;

    public RoomListAdapter(Activity activity, Context context, List<RoomList> rooms) {
        this.activity = activity;
        this.context = context;
        this.rooms = rooms;
        helper = new GeneralHelper(context);
                // The client is looked up once here so each join does not repeat the lookup.
                apiService = StateCallManager.getInstance(context);
        new BodyParameterClass(helper);

        // The theme color string is later passed to Color.parseColor on each bind; a value
        // parseColor rejects throws there, and the outer catch in onBindViewHolder logs it and
        // leaves the row half bound.
        accentColor = helper.getPreference(Utility.THEME_COLOR);
        bodyTypeface = helper.getTypeface(Utility.FONT_REGULAR);
        titleTypeface = helper.getTypeface(Utility.FONT_SEMI_BOLD);

        // Used only on the direct-join path from a row; each outcome of joinRoom (success, error
        // or no network) dismisses it if it is showing.
        loadingDialog = new LoadingDialog(context, false);
        loadingDialog.setCancelable(false);  // User cannot dismiss it

    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a room row; only the last position can be the loader, and only
        // while showLoader is true. Example: with 10 entries and showLoader true, position 9 gives
        // 1 and positions 0 to 8 give 0; with showLoader false every position gives 0.
        return position == 0 ? 0 : (position == rooms.size() - 1 ? (showLoader ? 1 : 0) : 0);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return rooms == null ? 0 : rooms.size();
    }

    /**
     * Creates the view holder for a room row or for the bottom loader.
     */
    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType returns only 0 or 1, so one of the two cases below always sets holder
        // for this adapter's own view types.
        RoomViewHolder holder = null;

        switch (viewType) {

            case 0:
                // Room row layout, inflated without a parent.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_lounge_room, null);
                holder = new RoomViewHolder(itemView);
                break;
            case 1:
                // Loader layout: the holder's room-row fields stay null for it, which is why the
                // holder constructor null-checks them.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new RoomViewHolder(view);
                break;
        }

        return holder;

    }


    /**
     * Called by RecyclerView to display the data at the specified position. This method should update
     * the contents of the ViewHolder#itemView to reflect the item at the given position.
     */
    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        try {
            // The type is worked out again from position rather than read from the holder, so it
            // matches the current showLoader value.
            int itemViewType = getItemViewType(position);

            switch (itemViewType) {

                case 0:
                    holder.timeText.setTextColor(Color.parseColor(accentColor));
                    holder.joinButton.setBackgroundColor(Color.parseColor(accentColor));

                    // Holders are recycled and addModeratorAvatars only ever adds views, so old
                    // avatars and visibilities must be cleared first or they would pile up across
                    // rooms.
                    holder.membersLayout.removeAllViews();
                    holder.hostsText.setVisibility(View.GONE);

                    holder.spectatorsText.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.GONE);
                    holder.joinProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    // The button starts disabled on every bind; updateJoinAvailability below
                    // enables it when the rules allow. If parsing throws before that call, the
                    // button stays disabled.
                    setJoinButtonEnabled(holder.joinButton, false);

                    // To handle rtl and ltr layout
                    if (activity.getResources().getBoolean(R.bool.is_right_to_left)) {
                        holder.liveText.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_left_side));
                    } else {
                        holder.liveText.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_right_side));
                    }

                    // Change red color of background
                    GradientDrawable drawable = (GradientDrawable) holder.liveText.getBackground();
                    // The live badge background is recolored on every bind, overriding the fill of
                    // the shape chosen above; the cast assumes both corner drawables are shape
                    // drawables.
                    drawable.setColor(Color.parseColor("#EF574C"));


                    // A bullet and spaces are prefixed to the localized live label.
                    holder.liveText.setText(" •  " + context.getResources().getString(R.string.live_now));

                    // The empty placeholder from addLoader also passes this check when bound as a
                    // room row, and its null fields lead to blank text and hidden parts.
                    if (rooms.get(position) != null) {
                        RoomList room = rooms.get(position);


                        if (room.getName() != null && !room.getName().isEmpty()) {
                            holder.titleText.setText(room.getName());
                        } else {
                            holder.titleText.setText("");
                        }

                        if (room.getDescription() != null && !room.getDescription().isEmpty()) {
                            holder.descriptionText.setText(room.getDescription());
                        } else {
                            holder.descriptionText.setText("");
                        }


                        // An exhibitor logo wins over a sponsor logo; the card is hidden only when
                        // neither is set.
                        if (room.getExhibitorLogo() != null && !room.getExhibitorLogo().trim().isEmpty()) {

                            holder.exhibitorCard.setVisibility(View.VISIBLE);
                            // Logo URL is base URL, exhibitor path, current event id, a fixed 150
                            // segment, then the logo file name.
                            String url = ApiClient.BASE_URL + "exhibitor/" + helper.getPreference(Utility.EVENT_ID) + "/150/" + room.getExhibitorLogo();

                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.exhibitor_placeholder);
                            options.error(R.drawable.exhibitor_placeholder);
                            // SIZE_ORIGINAL makes Glide decode at the source dimensions rather
                            // than the view's size.
                            options.override(Target.SIZE_ORIGINAL);

                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .apply(options)
                                    .into(holder.exhibitorImage);

                        } else if (room.getSponsorLogo() != null && !room.getSponsorLogo().trim().isEmpty()) {

                            holder.exhibitorCard.setVisibility(View.VISIBLE);
                            // Same URL pattern as the exhibitor branch, under the sponsor path.
                            String url = ApiClient.BASE_URL + "sponsor/" + helper.getPreference(Utility.EVENT_ID) + "/150/" + room.getSponsorLogo();

                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.exhibitor_placeholder);
                            options.error(R.drawable.exhibitor_placeholder);
                            options.override(Target.SIZE_ORIGINAL);

                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .apply(options)
                                    .into(holder.exhibitorImage);

                        } else {

                            // The placeholder is loaded even though the card is hidden next, so a
                            // recycled holder drops the previous room's logo.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(R.drawable.exhibitor_placeholder)
                                    .into(holder.exhibitorImage);

                            holder.exhibitorCard.setVisibility(View.GONE);

                        }

                        // Moderator and broadcast permission yes no check
                        String isModerator = "NO";
                        // Any value other than a case-insensitive YES, including null, is treated
                        // as NO.
                        if (room.getIsModerator() != null && room.getIsModerator().equalsIgnoreCase("YES")) {
                            isModerator = "YES";
                        }

                        // Audio/Video permission
                        String sharePermission = "";
                        // Missing permission becomes an empty string, which matches neither ANYONE
                        // branch in updateJoinAvailability and so gets the stricter 1 to 62 user
                        // rule.
                        if (room.getShareAVPermission() != null && !room.getShareAVPermission().trim().isEmpty()) {
                            sharePermission = room.getShareAVPermission().trim();
                        }

                        //Date and time in milli second

                        Long roomStartMilli = 0L;
                        // Missing start or expiry stays 0, so a SINGLE room without an expiry is
                        // treated as already expired by the visibility check below.
                        Long roomExipryMilli = 0L;

                        if (room.getRoomStartMilli() != null && !room.getRoomStartMilli().trim().isEmpty()) {
                            // A non-numeric value throws NumberFormatException here; the outer
                            // catch logs it, and the rest of the row keeps the reset state (button
                            // disabled, time hidden).
                            roomStartMilli = Long.parseLong(room.getRoomStartMilli());
                        }

                        if (room.getRoomExipryMilli() != null && !room.getRoomExipryMilli().trim().isEmpty()) {
                            roomExipryMilli = Long.parseLong(room.getRoomExipryMilli());
                        }


                        //Room Type Single or multiple
                        String roomType = "";
                        if (room.getRoomType() != null && !room.getRoomType().trim().isEmpty()) {
                            roomType = room.getRoomType();
                        }

                        //Room total User count
                        int userCount = 0;

                        if (room.getUserCount() != null && !room.getUserCount().trim().isEmpty()) {
                            // Same parsing rule as the times: missing gives 0, a non-numeric value
                            // throws and ends the bind.
                            userCount = Integer.parseInt(room.getUserCount());
                        }

                        //Spectating Room User count
                        int spectatingCount = 0;

                        if (room.getSpectatingCount() != null && !room.getSpectatingCount().trim().isEmpty()) {
                            spectatingCount = Integer.parseInt(room.getSpectatingCount());
                        }

                        // Label and availability each read the clock separately, so they can
                        // differ by the few milliseconds between calls.
                        updateJoinButtonText(holder.joinButton, isModerator, roomType, userCount,
                                System.currentTimeMillis(), roomStartMilli, roomExipryMilli);

                        updateJoinAvailability(holder.joinButton, isModerator, sharePermission, roomType, userCount,
                                System.currentTimeMillis(), roomStartMilli, roomExipryMilli);


                        if (room.getRoomStartMilli() != null && !room.getRoomStartMilli().trim().isEmpty()) {

                            // The start millis are formatted in the device's default time zone.
                            String roomStartTime = helper.formatDateTime(room.getRoomStartMilli(), TimeZone.getDefault().getID());

                            holder.timeText.setText(roomStartTime);

                            if (room.getRoomType() != null && room.getRoomType().equalsIgnoreCase("MULTIPLE")) {
                                // hide time
                                holder.timeText.setVisibility(View.GONE);
                            } else {
                                // Normal behavior
                                holder.timeText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // hide time
                            holder.timeText.setVisibility(View.GONE);
                        }

                        // Example: a SINGLE room with expiry 2000 hides its button once the clock
                        // passes 2000, and with a missing expiry (0) it is always hidden; any
                        // other type, including an empty one, shows it.
                        if (roomType.equalsIgnoreCase("SINGLE")) {
                            if (System.currentTimeMillis() < roomExipryMilli) {
                                holder.joinButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinButton.setVisibility(View.GONE);
                            }
                        } else {
                            // Other room types always show the join button
                            holder.joinButton.setVisibility(View.VISIBLE);
                        }

                        if (spectatingCount > 0) {

                            holder.spectatorsText.setVisibility(View.VISIBLE);
                            // Text is the formatted count, a space, then the upper-cased localized
                            // spectating label.
                            String spectators = helper.formatCount(spectatingCount + "") + " " + context.getResources().getString(R.string.spectating).toUpperCase();
                            holder.spectatorsText.setText(spectators);

                        } else {
                            holder.spectatorsText.setText("");
                            holder.spectatorsText.setVisibility(View.GONE);
                        }

                        String url = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);

                        if (room.getBanner() != null && !room.getBanner().trim().isEmpty()) {
                            // Banner URL uses the breakout room poster path, the event id and a
                            // fixed 120 segment; the default drawable is shown as a thumbnail
                            // while the banner loads.
                            url = ApiClient.BASE_URL + "banner/breakout_room_poster/" + helper.getPreference(Utility.EVENT_ID) + "/120/" + room.getBanner().trim();
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .thumbnail(Glide.with(context).asBitmap().load(R.drawable.roomsdefault))
                                    .into(holder.bannerImage);
                        } else {
                            Glide.with(context)
                                    .asBitmap()
                                    .load(R.drawable.roomsdefault)
                                    .into(holder.bannerImage);
                        }

                        //Load moderator avatars
                        if (room.getModeratorData() != null && room.getModeratorData().size() > 0) {
                            // The hosts label shows only for one to five moderators; with more
                            // than five, the "+n" chip added by addModeratorAvatars appears
                            // instead.
                            if (room.getModeratorData().size() <= 5) {
                                holder.hostsText.setVisibility(View.VISIBLE);
                            } else {
                                holder.hostsText.setVisibility(View.GONE);
                            }
                            holder.membersLayout.setVisibility(View.VISIBLE);
                            // position is passed so the count chip can look up this room's id when
                            // tapped.
                            addModeratorAvatars(position, room.getModeratorData().size(), room.getModeratorData(), holder.membersLayout);
                            System.out.println("Moderator size position = " + position + " = " + room.getModeratorData().size());
                        } else {
                            System.out.println("Moderator size position = " + position + " = " + 0);
                            holder.membersLayout.setVisibility(View.GONE);
                            holder.hostsText.setVisibility(View.GONE);
                        }


                        // This block runs after the start-time block, so its choice of timeText
                        // visibility is the final one for the row.
                        if (room.getIsLive() != null && room.getIsLive().equalsIgnoreCase("YES")) {
                            holder.liveText.setVisibility(View.VISIBLE);
                            // Live rooms hide the time
                            holder.timeText.setVisibility(View.GONE);

                        } else {
                            // irrespective of room type hide live
                            holder.liveText.setVisibility(View.GONE);

                            if (room.getRoomType() != null && room.getRoomType().equalsIgnoreCase("MULTIPLE")) {
                                // hide time
                                holder.timeText.setVisibility(View.GONE);
                            } else {
                                // Normal behavior
                                holder.timeText.setVisibility(View.VISIBLE);
                            }
                        }

                        // The listener captures this bind's room and holder; rebinding the holder
                        // replaces it.
                        holder.joinButton.setOnClickListener(view -> {
                            // A null or empty id makes the tap do nothing, and the button stays
                            // clickable.
                            if (room.getId() != null && !room.getId().isEmpty()) {

                                // Blocks repeat taps until showJoinCodeDialog or the joinRoom
                                // callbacks make the button clickable again.
                                holder.joinButton.setClickable(false);

                                String isSessionModerator = "NO";
                                // Only a coded room joined by a non-moderator needs a code.
                                // Example: coded YES and moderator NO gives YES and opens the
                                // dialog; coded YES and moderator YES, or a room not coded, joins
                                // directly.
                                if (room.getIsCoded() != null && room.getIsCoded().equalsIgnoreCase("YES")) {
                                    if (room.getIsModerator() != null && room.getIsModerator().equalsIgnoreCase("YES")) {
                                        isSessionModerator = "NO";
                                    } else {
                                        isSessionModerator = "YES";
                                    }

                                }
                                // If moderator then don't need to show code dialog
                                if (isSessionModerator.equalsIgnoreCase("YES")) {

                                    showJoinCodeDialog(room, room.getId(), holder.titleText.getText().toString(),
                                            holder.joinProgressLayout, holder.joinButton);

                                } else {
                                    // Direct join room
                                    try {
                                        // show can throw if the activity window is already gone;
                                        // the exception is logged and the join still goes ahead.
                                        loadingDialog.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // An empty code makes joinRoom leave the code field out of the
                                    // request; the null dialog arguments tell it there is no
                                    // bottom sheet to update.
                                    joinRoom(room, room.getId(), holder.titleText.getText().toString(), "",
                                            holder.joinProgressLayout, holder.joinButton, null, null, null);

                                }
                            }
                        });


                    }

                    break;
                case 1:
                    // Loader row: only the progress bar is used, tinted with the theme color.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }

        } catch (Exception ex) {
            // Any exception during binding is logged and swallowed, so one bad room cannot crash
            // the list.
            System.out.println("Something with exception:");
            ex.printStackTrace();
        }

    }

    // Helper method to remove loading indicator
    public void removeLoader() {

        // Call only after addLoader and before appending the next page, because this removes
        // whatever entry is last.
        showLoader = false;

        if (rooms != null && rooms.size() > 0) {

            int position = rooms.size() - 1;

            // The placeholder from addLoader is a non-null empty RoomList, so it is removed here;
            // if the last entry is null, nothing is removed or notified.
            RoomList room = rooms.get(position);

            if (room != null) {
                rooms.remove(position);
                notifyItemRemoved(position);
            }

        }

    }

    public void updateJoinButtonText(Button joinButton, String isModerator, String roomType,
                                     int userCount, long currentTimeMillis, long roomStartMilli, long roomExipryMilli) {

        // Default label is Join; only moderators can get Start.
        String when = context.getResources().getString(R.string.join);


        if (isModerator.equalsIgnoreCase("YES")) {

            // Moderator with no users gets Start when the room is live, is MULTIPLE, or has not
            // started yet. Example with start 1000 and expiry 2000: now 1500 or 500 gives Start;
            // now 2500 on a SINGLE room gives Join; any userCount above 0 gives Join. Exactly at
            // 1000 the room is neither live nor upcoming.
            if (userCount == 0 &&
                    (/*room is live*/  (currentTimeMillis > roomStartMilli && currentTimeMillis < roomExipryMilli) ||
                            (/*room is multiple*/
                                    roomType.equalsIgnoreCase("MULTIPLE") ||
                                            (/*room will start*/
                                                    currentTimeMillis < roomStartMilli
                                            )))) {
                when = context.getResources().getString(R.string.start);
            }

        }

        joinButton.setText(when);
    }

    public void showJoinCodeDialog(RoomList room, String roomId, String roomTitle,
                                   RelativeLayout joinProgressLayout, Button joinButton) {

        // The sheet layout is inflated without a parent and handed to the dialog below.
        View view = activity.getLayoutInflater().inflate(R.layout.bottomsheet_with_join_code, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        // Back presses and outside taps do not close the sheet; only the close icon or a
        // successful join dismisses it.
        dialog.setCancelable(false);


        TextInputLayout inputCode = view.findViewById(R.id.inputCode);
        EditText etCode = view.findViewById(R.id.etCode);
        ImageView imgClose = view.findViewById(R.id.imgClose);


        Button btnJoinFromDialog = view.findViewById(R.id.btnJoinFromDialog);
        RelativeLayout relJoinDialogProgressBar = view.findViewById(R.id.relJoinDialogProgressBar);
        ProgressBar joinDialogProgressBar = view.findViewById(R.id.joinDialogProgressBar);
        View codeInactive = view.findViewById(R.id.codeInactive);
        View codeActive = view.findViewById(R.id.codeActive);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        TextView tvRoomTitle = view.findViewById(R.id.tvRoomTitle);
        TextView tvRoomDesc = view.findViewById(R.id.tvRoomDesc);
        LinearLayout linearEnterCodeBottomSheet = view.findViewById(R.id.linearEnterCodeBottomSheet);

        tvRoomTitle.setText(roomTitle);

        btnJoinFromDialog.setBackgroundColor(Color.parseColor(accentColor));
        // The join button gets both a theme background color and a theme color filter on its
        // background.
        btnJoinFromDialog.getBackground().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

        relJoinDialogProgressBar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        // The spinner inside the progress strip is drawn in a fixed color over the theme-colored
        // strip.
        joinDialogProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);

        tvHeader.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        etCode.setTypeface(bodyTypeface);
        // Change inputType for code
        etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        helper.setInputLayoutColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), inputCode);
        helper.setEditTextColor(etCode, Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        codeActive.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Store the Animation in a local variable
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_text);

                if (hasFocus) {
                    // Focus swaps the inactive underline for the theme-colored active one; losing
                    // focus swaps them back.
                    codeInactive.setVisibility(View.GONE);
                    codeActive.setVisibility(View.VISIBLE);

                    // Start the animation

                    codeActive.startAnimation(animation);

                } else {

                    codeInactive.setVisibility(View.VISIBLE);
                    codeActive.setVisibility(View.GONE);
                    codeInactive.startAnimation(animation);
                }
            }
        });


        imgClose.setOnClickListener(view1 -> dialog.dismiss());

        btnJoinFromDialog.setOnClickListener(view2 -> {
            // The code is trimmed, so whitespace-only input counts as empty and only shows the
            // snackbar.
            String code = etCode.getText().toString().trim();

            if (!code.isEmpty()) {

                // Show progress
                showJoinProgress(relJoinDialogProgressBar, btnJoinFromDialog);
                // Close is disabled while the request runs; joinRoom enables it again on failure
                // if the sheet is still showing.
                imgClose.setClickable(false);

                // Call api to join room
                joinRoom(room, roomId, roomTitle, code, relJoinDialogProgressBar, btnJoinFromDialog,
                        imgClose, dialog, linearEnterCodeBottomSheet);

            } else {
                // The snackbar is anchored in the sheet so it shows above the dialog.
                helper.showSnackbar(linearEnterCodeBottomSheet, activity.getResources().getString(R.string.please_enter_code_to_enter_room));

            }

        });

        // The row's button is made clickable again at once, since from now on the sheet's own
        // button drives the join.
        joinButton.setClickable(true);
        dialog.show();
    }

    public void showJoinProgress(RelativeLayout relJoinProgressBar, Button joinButton) {
        // Both views are optional; null is skipped.
        if (joinButton != null) {
            joinButton.setVisibility(View.GONE);
        }
        if (relJoinProgressBar != null) {
            relJoinProgressBar.setVisibility(View.VISIBLE);
        }
    }

    // Helper method to show loading indicator at the end of the list
    public void addLoader() {
        // Example: with 20 rooms, the placeholder becomes index 20 and that single insert is
        // notified; getItemViewType then reports type 1 for it.
        showLoader = true;
        rooms.add(new RoomList());
        notifyItemInserted(rooms.size() - 1);
    }

    public void setJoinButtonEnabled(Button btn, boolean enable) {
        btn.setEnabled(enable);
        // An enabled button reads the theme color from preferences each call; a disabled one gets
        // a fixed color.
        btn.setBackgroundColor(Color.parseColor(enable ? helper.getPreference(Utility.THEME_COLOR) : "#CECECE"));
    }

    public void updateJoinAvailability(Button btnJoin, String isModerator, String sharePermission, String roomType,
                                       int userCount, long currentTimeMillis, long roomStartMilli, long roomExipryMilli) {

        // Starts enabled; the branches below decide whether to disable.
        boolean disable = false;

        // Moderators can always join, whatever the time, type or user count.
        if (isModerator.equalsIgnoreCase("YES")) {
            disable = false;
        }

        // Room is live

        else if ((/*room is live*/ currentTimeMillis > roomStartMilli && currentTimeMillis < roomExipryMilli)) {

            // When anyone may broadcast, the limit is 50. Example: 50 users stays enabled, 51
            // disables; zero users is allowed here.
            if (sharePermission.equalsIgnoreCase("ANYONE") /*anyone can broadcast*/) {
                disable = userCount > 50;
                if (userCount > 50) {
                    String sessionFull1 = context.getResources().getString(R.string.session_is_full);
                }

            } else {
                // Otherwise a live room needs 1 to 62 users. Example: 0 disables, 30 enables, 63
                // disables.
                disable = (userCount > 62 || userCount <= 0);
                if (userCount > 62) {
                    String sessionFull2 = context.getResources().getString(R.string.session_is_full);
                }

            }

        } else {

            // Not live: values other than YES and NO also fall through to disable.
            if (isModerator.equalsIgnoreCase("NO")) {

                // A MULTIPLE room uses the same user limits as a live room even outside its time
                // window.
                if (roomType.equalsIgnoreCase("MULTIPLE")) {

                    if (sharePermission.equalsIgnoreCase("ANYONE") /*anyone can broadcast*/) {
                        disable = userCount > 50;
                        if (userCount > 50) {
                            String sessionFull1 = context.getResources().getString(R.string.session_is_full);
                        }

                    } else {
                        disable = (userCount > 62 || userCount <= 0);
                        if (userCount > 62) {
                            String sessionFull2 = context.getResources().getString(R.string.session_is_full);
                        }

                    }

                } else {
                    // Disable join
                    disable = true;
                }

            } else {
                // Disable join
                disable = true;
            }
        }

        // Applies the result and sets the matching background color.
        setJoinButtonEnabled(btnJoin, !disable);

    }

    /**
     * Adds up to five moderator avatars to the layout, followed by a count of the remaining moderators.
     */
    public void addModeratorAvatars(int position, int listSize, List<ModeratorDatum> data, LinearLayout membersLayout) {

        // Each avatar and the count chip are 28dp square.
        int size = helper.dpToPx(context, 28);

        // Define the size of views
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        // One params object is shared by every view after the first; its margins are set when j is
        // 1 and stay the same for later views.
        FrameLayout.LayoutParams layoutParamsSubsequent = new FrameLayout.LayoutParams(size, size);
        // Check if the given language is rtl or not
        boolean isRtl = activity.getResources().getBoolean(R.bool.is_right_to_left);

        // listSize is expected to equal data.size(), which is how onBindViewHolder calls it; a
        // larger value would index past the list.
        for (int j = 0; j < listSize; j++) {

            String firstLastName = "";
            String thumb = "";
            String orignal = "";

            // A null entry keeps an empty name and URLs, so it gets the generic placeholder.
            if (data.get(j) != null) {

                ModeratorDatum moderator = data.get(j);
                // Whichever of first and last name is present is trimmed; both present are joined
                // with one space.
                if (moderator.getFirstName() != null && moderator.getLastName() != null) {
                    firstLastName = moderator.getFirstName().trim() + " " + moderator.getLastName().trim();
                } else if (moderator.getFirstName() != null) {
                    firstLastName = moderator.getFirstName().trim();
                } else if (moderator.getLastName() != null) {
                    firstLastName = moderator.getLastName().trim();
                }


                if (moderator.getProfilePictures() != null &&
                        moderator.getProfilePictures().getThumb() != null &&
                        !moderator.getProfilePictures().getThumb().equals("")) {
                    // Thumbnail and full-size URLs are built from separate profile paths; empty
                    // strings mean no picture.
                    thumb = ApiClient.BASE_URL + "profile/thumb/" + moderator.getProfilePictures().getThumb();
                }

                if (moderator.getProfilePictures() != null && moderator.getProfilePictures().getOrignal() != null && !moderator.getProfilePictures().getOrignal().equals("")) {
                    orignal = ApiClient.BASE_URL + "profile/" + moderator.getProfilePictures().getOrignal();
                }


            }


            String userDefaultPictureOptions = "";

            // A name starting with a letter gets a placeholder for that upper-cased initial; an
            // empty name or one starting with a digit or symbol gets the generic placeholder.
            if (!firstLastName.trim().equals("") && GeneralHelper.isAlphabet("" + firstLastName.trim().charAt(0))) {
                userDefaultPictureOptions = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + firstLastName.trim().charAt(0)).toUpperCase(), true);
            } else {
                userDefaultPictureOptions = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
            }


            // Set margins to subsequent views to get the stacking effect
            if (j != 0) {
                // A 10dp negative margin on the leading side overlaps each avatar onto the
                // previous one; the side flips for right-to-left layouts.
                int margin = helper.dpToPx(context, 10);
                // apply rtl ltr layout
                if (isRtl) {
                    layoutParamsSubsequent.setMargins(0, 0, -margin, 0);
                } else {
                    layoutParamsSubsequent.setMargins(-margin, 0, 0, 0);
                }
            }

            // For avatars
            if (j < 5) {

                // 1. Avatar icon (ImageView)
                // Create a circular image view
                CircularImageView imageView = new CircularImageView(context);

                // Add border to image view
                imageView.setBorderColor(Color.WHITE);
                imageView.setBorderWidth(helper.dpToPx(context, 1));

                // Generate unique number
                int idImage = generateUniqueId();
                System.out.println("Id generated = " + idImage);

                // Set number to id
                imageView.setId(idImage);

                // With a placeholder URL, a real thumbnail loads with the placeholder as its
                // thumbnail, and without one the placeholder is the final image.
                if(!userDefaultPictureOptions.isEmpty()) {

                    if (!thumb.isEmpty()) {

                        Glide.with(context)
                                .asBitmap()
                                .load(thumb)
                                .thumbnail(Glide.with(context).asBitmap().load(userDefaultPictureOptions))
                                .into(imageView);


                    } else {

                        Glide.with(context)
                                .asBitmap()
                                .load(userDefaultPictureOptions)
                                .thumbnail(Glide.with(context).asBitmap().load(userDefaultPictureOptions))
                                .into(imageView);

                    }

                } else {

                    // With no placeholder URL and no thumbnail, the image view is added empty.
                    if(!thumb.isEmpty() ) {

                        Glide.with(context)
                                .load(thumb)
                                .into(imageView);

                    }

                }

                // Apply parameters to image view
                if (j == 0) {
                    // Only the first avatar has no overlap margin.
                    imageView.setLayoutParams(layoutParams);
                } else {
                    imageView.setLayoutParams(layoutParamsSubsequent);
                }

                // Add image view to layout
                membersLayout.addView(imageView);

            } else {

                // For show other number of audience
                TextView textView = new TextView(context);
                // Count of moderators not shown. Example: 8 moderators shows five avatars and
                // "+3".
                textView.setText("+" + (listSize - 5));
                textView.setTextSize(12f);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(context.getResources().getDrawable(R.drawable.rounded_shape_text_bg));
                textView.setTypeface(bodyTypeface);

                // The chip's shape background gets a white stroke and the accent color fill.
                GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                drawable.setStroke(helper.dpToPx(context, 1), Color.WHITE);
                drawable.setColor(Color.parseColor(accentColor));

                // The chip shares the overlapping params, so it stacks like an avatar.
                textView.setLayoutParams(layoutParamsSubsequent);

                //For adding feature for clicking on audience count then it should open people you should know
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, PeopleYouShouldKnowActivity.class);
                        intent.putExtra("camefrom", "RoomAdapter");
                        // Uses the position captured when the avatars were built, not the row's
                        // current position.
                        intent.putExtra("roomId", rooms.get(position).getId());
                        intent.putExtra("listFor", "rooms");
                        activity.startActivity(intent);
                    }
                });


                // The chip is always the last view added, since the loop breaks right after.
                membersLayout.addView(textView);

                // The count view is the last one added
                break;
            }

        }

    }

    // Method to generate unique number
    public int generateUniqueId() {
        // A new Random is made on each call.
        Random r = new Random();
        Integer i;

        // Once every id in the range is taken, start the range again
        if (usedIds.size() >= 800) {
            // Clearing at 800 keeps the loop below from spinning forever once every value is
            // taken; after a clear, earlier ids can be handed out again.
            usedIds.clear();
        }

        do {
            // Get any random number to set as id for image view here
            i = r.nextInt(800) + 1;

            // Check the random number, if it is set to any of the view then skip it
        } while (usedIds.contains(i));

        Integer id = i;
        // Add the random number to a list
        usedIds.add(i);

        // Return the id to view
        return id;
    }

    // method to hide join progressbar
    public void hideJoinProgress(RelativeLayout relJoinProgressBar, Button joinButton) {
        // Inverse of showJoinProgress: progress hidden, button shown; null views are skipped.
        if (relJoinProgressBar != null) {
            relJoinProgressBar.setVisibility(View.GONE);
        }
        if (joinButton != null) {
            joinButton.setVisibility(View.VISIBLE);
        }
    }

    // Get join code as optional param
    public void joinRoom(RoomList room, String roomId, String roomTitle, String code,
                         RelativeLayout relJoinProgressBar, Button joinButton, ImageView imgClose,
                         BottomSheetDialog dialog, LinearLayout linearLayoutDialog) {


        // Without a network the request is skipped; the UI is restored below and a no-internet
        // snackbar is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Call api to join room

            BodyParameterClass body = new BodyParameterClass(helper);
            body.roomId = roomId;

            // The code is sent only when non-empty, so direct joins send just the room id.
            if (code != null && !code.isEmpty()) {  // code is optional
                body.code = code;
            }

            if (apiService == null) {
                // Recovers the client if the field was ever cleared.
                apiService = StateCallManager.getInstance(context);
            }
            apiService.fetchState("room_join", body, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse stateCallResponse) {

                    // Room state flag and both state preferences are reset on every response,
                    // before the status is checked.
                    helper.putBoolean(Utility.ROOM_STATE_FLAG, false);
                    helper.setPreference(Utility.ROOM_STATE_PRIMARY, "");
                    helper.setPreference(Utility.ROOM_STATE_SECONDARY, "");

                    // Status is compared as a string; only 200 opens the room, only 400 shows the
                    // server message, and any other status just restores the UI.
                    if (stateCallResponse != null && stateCallResponse.getStatus() != null && stateCallResponse.getStatus().equals("200")) {
                        Intent intent = new Intent(context, BreakoutRoomConferenceActivity.class);
                        // NEW_TASK lets startActivity work when the adapter's context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.putExtra("title", roomTitle);
                        intent.putExtra("roomID", room.getId());
                        // Room type and expiry come from the list item; the remaining extras come
                        // from the response data.
                        if (room.getRoomType() != null && !room.getRoomType().trim().isEmpty()) {
                            intent.putExtra("roomType", room.getRoomType().trim());
                        }
                        if (room.getRoomExipryMilli() != null && !room.getRoomExipryMilli().trim().isEmpty()) {
                            intent.putExtra("roomExipryMilli", room.getRoomExipryMilli().trim());
                        }

                        if (stateCallResponse.getData() != null) {

                            if (stateCallResponse.getData().getChannel() != null && !stateCallResponse.getData().getChannel().isEmpty()) {
                                intent.putExtra("roomChannelId", stateCallResponse.getData().getChannel());
                            }

                            if (stateCallResponse.getData().getIsModerator() != null && !stateCallResponse.getData().getIsModerator().isEmpty()) {
                                intent.putExtra("isModerator", stateCallResponse.getData().getIsModerator());
                            }

                            if (stateCallResponse.getData().getApiCurrentMilli() != null && !stateCallResponse.getData().getApiCurrentMilli().isEmpty()) {
                                intent.putExtra("apiCurrentMilli", stateCallResponse.getData().getApiCurrentMilli());
                            }


                            if (stateCallResponse.getData().getToken() != null && !stateCallResponse.getData().getToken().isEmpty()) {
                                intent.putExtra("token", stateCallResponse.getData().getToken());
                            }


                            if (stateCallResponse.getData().getLiveUserData() != null && !stateCallResponse.getData().getLiveUserData().isEmpty()) {
                                // Channel expiry is taken from the first live user only.
                                if (stateCallResponse.getData().getLiveUserData().get(0) != null && stateCallResponse.getData().getLiveUserData().get(0).getChannelExipryMilli() != null && !stateCallResponse.getData().getLiveUserData().get(0).getChannelExipryMilli().isEmpty()) {
                                    intent.putExtra("channelExipryMilli", stateCallResponse.getData().getLiveUserData().get(0).getChannelExipryMilli());
                                }
                            }
                            if (stateCallResponse.getData().getShareAVPermission() != null && !stateCallResponse.getData().getShareAVPermission().isEmpty()) {
                                intent.putExtra("shareAVPermission", stateCallResponse.getData().getShareAVPermission());
                            }
                            if (stateCallResponse.getData().getAgoraJoinId() != null && !stateCallResponse.getData().getAgoraJoinId().isEmpty()) {
                                intent.putExtra("agoraJoinId", stateCallResponse.getData().getAgoraJoinId());
                                // The join id is also saved in preferences under the user account
                                // key.
                                helper.setPreference(Utility.KEY_USER_ACCOUNT, stateCallResponse.getData().getAgoraJoinId());
                            }

                            if (stateCallResponse.getData().getMaximumVideo() != null && !stateCallResponse.getData().getMaximumVideo().isEmpty()) {
                                intent.putExtra("maximumVideo", stateCallResponse.getData().getMaximumVideo());
                            } else {
                                // Missing response values get defaults: maximumVideo 12,
                                // joinPermission empty, activeAVCount 0.
                                intent.putExtra("maximumVideo", "12");
                            }

                            if (stateCallResponse.getData().getJoinPermission() != null && !stateCallResponse.getData().getJoinPermission().isEmpty()) {
                                intent.putExtra("joinPermission", stateCallResponse.getData().getJoinPermission());
                            } else {
                                intent.putExtra("joinPermission", "");
                            }

                            if (stateCallResponse.getData().getActiveAVCount() != null && !stateCallResponse.getData().getActiveAVCount().isEmpty()) {
                                intent.putExtra("activeAVCount", stateCallResponse.getData().getActiveAVCount());
                            } else {
                                intent.putExtra("activeAVCount", "0");
                            }


                            if (realm == null) {
                                // The default Realm instance is opened on the first successful
                                // join and kept in the field.
                                realm = Realm.getDefaultInstance();
                            }

                            // Replace the stored live users with the ones from the response
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();
                            // All stored live users are deleted before inserting, so users missing
                            // from this response do not remain.
                            realm.where(LiveUserDatum.class).findAll().deleteAllFromRealm();
                            realm.commitTransaction();

                            if (stateCallResponse.getData().getLiveUserData() != null && !stateCallResponse.getData().getLiveUserData().isEmpty()) {

                                // Second transaction for the insert, guarded the same way as the
                                // delete.
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(stateCallResponse.getData().getLiveUserData());
                                realm.commitTransaction();
                            }

                        }

                        if (joinButton != null) {
                            joinButton.setClickable(true);
                        }

                        try {
                            // The code sheet is closed before the conference screen starts; a
                            // failure to dismiss is logged and does not block the launch.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }

                        // Started through the adapter's context with the extras gathered above.
                        context.startActivity(intent);

                    } else if (stateCallResponse != null && stateCallResponse.getStatus() != null && stateCallResponse.getStatus().equals("400")) {


                        // Show error message
                        String message = "";
                        // A blank or missing message shows nothing.
                        if (stateCallResponse.getMessage() != null && !stateCallResponse.getMessage().trim().isEmpty()) {
                            message = stateCallResponse.getMessage().trim();
                        }

                        if (!message.isEmpty()) {
                            ViewGroup root = activity.findViewById(android.R.id.content);
                            // Without a sheet, the snackbar is anchored on the first child of the
                            // activity's content view.
                            ViewGroup rootView = (ViewGroup) root.getChildAt(0);
                            if (linearLayoutDialog != null) {
                                helper.showSnackbar(linearLayoutDialog, message);
                            } else {
                                helper.showSnackbar(rootView, message);
                            }

                        }
                    }

                    // Runs after every response, including success, so the row's button, progress
                    // view and close icon are reset either way.
                    if (joinButton != null) {
                        joinButton.setClickable(true);
                    }

                    hideJoinProgress(relJoinProgressBar, joinButton);
                    if (dialog != null && dialog.isShowing() && imgClose != null) {
                        imgClose.setClickable(true);
                    }

                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Errors only restore the UI; no message is shown to the user.
                    hideJoinProgress(relJoinProgressBar, joinButton);

                    if (joinButton != null) {
                        joinButton.setClickable(true);
                    }
                    if (dialog != null && dialog.isShowing() && imgClose != null) {
                        imgClose.setClickable(true);
                    }

                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


        } else {
            // Same restore steps as the error callback, followed by a no-internet snackbar.
            hideJoinProgress(relJoinProgressBar, joinButton);

            if (joinButton != null) {
                joinButton.setClickable(true);
            }
            if (dialog != null && dialog.isShowing() && imgClose != null) {
                imgClose.setClickable(true);
            }

            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            ViewGroup root = activity.findViewById(android.R.id.content);
            // The snackbar anchor is the first child of the activity's content view.
            ViewGroup rootView = (ViewGroup) root.getChildAt(0);
            // show no network
            helper.showSnackbar(rootView, context.getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Inner, not static, so the constructor can read the adapter's typefaces. Both the room row
     * and the loader layout use it: findViewById gives null for ids a layout lacks, so the loader
     * holder keeps only progressBar.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        ImageView exhibitorImage;
        ProgressBar progressBar;
        TextView titleText;
        TextView timeText;
        TextView spectatorsText;
        TextView descriptionText;
        TextView liveText;
        TextView hostsText;
        Button joinButton;
        LinearLayout membersLayout;
        CardView eventCard;
        CardView exhibitorCard;
        RelativeLayout joinProgressLayout;
        ProgressBar joinProgressBar;

        public RoomViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on each bind.
            bannerImage = view.findViewById(R.id.imgBanner);
            exhibitorImage = view.findViewById(R.id.ivExhibitorImage);
            progressBar = view.findViewById(R.id.progressBar);
            titleText = view.findViewById(R.id.tvRoomTitle);
            timeText = view.findViewById(R.id.tvLoungTime);
            spectatorsText = view.findViewById(R.id.tvLoungSpectators);
            descriptionText = view.findViewById(R.id.tvLoungDesc);
            liveText = view.findViewById(R.id.txtLive);
            hostsText = view.findViewById(R.id.txtHosts);
            joinButton = view.findViewById(R.id.btnJoin);
            membersLayout = view.findViewById(R.id.linMembers);
            eventCard = view.findViewById(R.id.cardEventData);
            exhibitorCard = view.findViewById(R.id.cardExhibitorImage);
            joinProgressLayout = view.findViewById(R.id.relJoinProgressBar);
            joinProgressBar = view.findViewById(R.id.joinProgressBar);

            // The loader layout has none of these views
            if (titleText != null) {
                titleText.setTypeface(titleTypeface);
            }
            if (timeText != null) {
                timeText.setTypeface(bodyTypeface);
            }
            if (spectatorsText != null) {
                spectatorsText.setTypeface(bodyTypeface);
            }
            if (descriptionText != null) {
                descriptionText.setTypeface(bodyTypeface);
            }
            if (joinButton != null) {
                joinButton.setTypeface(bodyTypeface);
            }
            if (hostsText != null) {
                hostsText.setTypeface(bodyTypeface);
            }
            if (liveText != null) {
                liveText.setTypeface(bodyTypeface);
            }
        }
    }

}
