/*
 * Shows a list of LiveUserDatum entries as member rows in a bottom sheet, with each row's name,
 * avatar, designation and action controls. listType and showActions decide which action layout a
 * row shows. Tapping the avatar or the info area opens the attendee's profile. Accept and reject
 * taps go through acceptRequest, and mute, remove, kick and ban taps go through
 * sendModeratorAction; both post a StateCallManager.fetchState call with a BodyParameterClass
 * built from the row's room, channel and user ids. After a moderator action, or after a tap on a
 * disabled or limit-blocked control, a BreakoutRoomConferenceActivity host is asked to refresh the
 * members sheet, and failures show a snackbar.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.api.ApiClient;
import com.torritra.api.StateCallManager;
import com.torritra.api.ApiCallback2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    /**
     * Built in the constructor from the given context; MemberViewHolder's field initializer reads
     * it, so it must be set before the first holder is created.
     */
    public GeneralHelper helper;
    /**
     * Kept by reference, so getItemCount and binding see whatever the caller's list holds at that
     * moment; null entries are counted but bind no data.
     */
    private List<LiveUserDatum> members;
    private Context context;
    private Activity activity;
    /**
     * listType is matched case-insensitively against SPECTATOR_LIST, RAISE_HAND_LIST, AV_LIST and
     * SINGLE_USER_THREE_DOT. showActions equal to "YES" reveals the side buttons or the
     * details/remove layout.
     */
    private String listType, showActions;
    /**
     * When true, the mute icon frame takes the disabled colour, and a mute tap refreshes the sheet
     * instead of calling the server.
     */
    private boolean isDisabled;

    /**
     * Passed back to the host activity's updateMembersSheet so it refreshes this same sheet.
     */
    private BottomSheetDialog bottomSheet;

    private StateCallManager apiService;
    /**
     * Both values are fixed at construction and this class never changes them, so the raise-hand
     * limit check compares against the count as it was when the adapter was built.
     */
    private int handLimit;
    private int handCount;
    /**
     * Snackbar anchor for network and API errors; when null, the first child of the activity's
     * content view is used.
     */
    private LinearLayout rootLayout;

    public MemberAdapter(RecyclerView recyclerView, Activity activity, Context context, String listType, String showActions, List<LiveUserDatum> members, boolean isDisabled, BottomSheetDialog bottomSheet, int handLimit, int handCount, LinearLayout rootLayout) {
        this.activity = activity;
        this.context = context;
        this.listType = listType;
        this.showActions = showActions;
        this.members = members;
        this.isDisabled = isDisabled;
        this.bottomSheet = bottomSheet;
        this.handLimit = handLimit;
        this.handCount = handCount;
        this.rootLayout = rootLayout;

        this.helper = new GeneralHelper(context);


        // Gets the shared StateCallManager; both request methods repeat this null check before
        // using it.
        if (apiService == null) {
            apiService = StateCallManager.getInstance(context);
        }
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the member row with no parent, so the root's layout_ attributes are not
        // resolved against the RecyclerView. Type 1 inflates the loader row against the parent.
        // Any other type returns null.
        MemberViewHolder mh = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bottom_sheet_member_item, null);
                mh = new MemberViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.layout_bottom_loader, parent, false);
                mh = new MemberViewHolder(v);
                break;
        }
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, so a faulty row stays
        // partly bound instead of crashing the list.
        try {
            switch (getItemViewType(position)) {
                case 0:
                    // A null entry skips all binding, so a recycled view keeps the previous row's
                    // content.
                    if (members.get(position) != null) {
                        LiveUserDatum rowItem = members.get(position);


                        // Name is first name, then a space and the last name: "Jane"/"Doe" gives
                        // "Jane Doe", while a missing first name gives " Doe", whose leading space
                        // the avatar checks remove with trim.
                        String name = "";

                        if (rowItem.getFirstName() != null && !rowItem.getFirstName().isEmpty()) {
                            name = rowItem.getFirstName();
                        } else {
                            name = "";
                        }

                        if (rowItem.getLastName() != null && !rowItem.getLastName().isEmpty()) {
                            name = name + " " + rowItem.getLastName();
                        }


                        holder.nameText.setText(name);

                        String avatar;
                        // The avatar initial is the first character of the trimmed name,
                        // upper-cased: " doe" gives "D". An empty name, or an initial that
                        // isAlphabet rejects, builds the avatar URL with "" and false instead.
                        if (name.trim().equals("") || !GeneralHelper.isAlphabet("" + name.trim().charAt(0))) {
                            avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                        } else {
                            avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + name.trim().charAt(0)).toUpperCase(), true);
                        }


                        // With a thumbnail, the full image loads from BASE_URL + "profile/thumb/"
                        // + thumb, and the letter placeholder is requested alongside it as the
                        // thumbnail shown until the full image arrives.
                        if (rowItem.getProfilePictures() != null && rowItem.getProfilePictures().getThumb() != null && !rowItem.getProfilePictures().getThumb().isEmpty()) {
                            if (name.trim().equals("") || !GeneralHelper.isAlphabet("" + name.trim().charAt(0))) {
                                avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                            } else {
                                avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + name.trim().charAt(0)).toUpperCase(), true);
                            }

                            Glide.with(context)
                                    .asBitmap()
                                    .load(ApiClient.BASE_URL + "profile/thumb/" + rowItem.getProfilePictures().getThumb())
                                    .thumbnail(Glide.with(context).asBitmap().load(avatar))
                                    .into(holder.profileImage);
                        } else {
                            // Without a thumbnail, the placeholder URL itself is the image loaded.
                            if (name.trim().equals("") || !GeneralHelper.isAlphabet("" + name.trim().charAt(0))) {
                                avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);

                                Glide.with(context)
                                        .asBitmap()
                                        .load(avatar)
                                        .into(holder.profileImage);
                            } else {
                                avatar = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + name.trim().charAt(0)).toUpperCase(), true);

                                Glide.with(context)
                                        .asBitmap()
                                        .load(avatar)
                                        .into(holder.profileImage);
                            }
                        }

                        // The designation line shows only when a designation exists, and the
                        // organisation is added after " at ": "Lead" and "Studio" give "Lead at
                        // Studio". Without a designation the line is hidden even if an
                        // organisation is set.
                        if (rowItem.getDesignation() != null && !rowItem.getDesignation().isEmpty()) {
                            holder.designationText.setVisibility(View.VISIBLE);
                            String textval = rowItem.getDesignation();
                            if (rowItem.getOrganisationName() != null && !rowItem.getOrganisationName().isEmpty()) {
                                textval = textval + " at " + rowItem.getOrganisationName();
                            }
                            holder.designationText.setText(textval);

                        } else {
                            holder.designationText.setVisibility(View.GONE);
                        }

                        // Effectively final copy of name, because the lambdas below cannot capture
                        // the reassigned variable.
                        String displayName = name;

                        // The avatar and the info area open the same profile screen with the same
                        // extras. profileImg ends in "profile/orignal/" followed by the original
                        // picture name, or by nothing when there are no pictures.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                        // an activity.
                        holder.profileImage.setOnClickListener(v -> {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("cameFrom", "FavouritesAdapter");
                            intent.putExtra("name", displayName);
                            intent.putExtra("profileImg", ApiClient.BASE_URL + "profile/orignal/" + (rowItem.getProfilePictures() != null ? rowItem.getProfilePictures().getOrignal() : ""));
                            intent.putExtra("targetId", rowItem.getUserId());

                            context.startActivity(intent);
                        });

                        holder.attendeeInfoLayout.setOnClickListener(v -> {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("cameFrom", "FavouritesAdapter");
                            intent.putExtra("name", displayName);
                            intent.putExtra("profileImg", ApiClient.BASE_URL + "profile/orignal/" + (rowItem.getProfilePictures() != null ? rowItem.getProfilePictures().getOrignal() : ""));
                            intent.putExtra("targetId", rowItem.getUserId());

                            context.startActivity(intent);
                        });

                        // Each listType shows at most one of the three action layouts. An
                        // unmatched listType leaves every visibility as the recycled view had it.
                        if (listType.equalsIgnoreCase("SPECTATOR_LIST")) {
                            holder.acceptRejectLayout.setVisibility(View.GONE);
                            holder.detailsRemoveLayout.setVisibility(View.GONE);

                            if (showActions.equalsIgnoreCase("YES")) {
                                holder.sideButtonsLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.sideButtonsLayout.setVisibility(View.GONE);
                            }
                        } else if (listType.equalsIgnoreCase("RAISE_HAND_LIST") || listType.equalsIgnoreCase("AV_LIST")) {
                            holder.acceptRejectLayout.setVisibility(View.VISIBLE);

                            holder.sideButtonsLayout.setVisibility(View.GONE);
                            holder.detailsRemoveLayout.setVisibility(View.GONE);
                        } else if (listType.equalsIgnoreCase("SINGLE_USER_THREE_DOT")) {
                            holder.acceptRejectLayout.setVisibility(View.GONE);
                            holder.sideButtonsLayout.setVisibility(View.GONE);

                            if (showActions.equalsIgnoreCase("YES")) {
                                holder.detailsRemoveLayout.setVisibility(View.VISIBLE);
                                // The remove button appears only for users who joined as
                                // SPECTATOR.
                                if (rowItem.getUserJoinAs().equalsIgnoreCase("SPECTATOR")) {
                                    holder.removeUserButton.setVisibility(View.VISIBLE);
                                } else {
                                    holder.removeUserButton.setVisibility(View.GONE);
                                }
                            } else {
                                holder.detailsRemoveLayout.setVisibility(View.GONE);
                            }

                        }

                        // Accepting a raised hand is blocked when the count equals the limit; AV
                        // requests have no limit check.
                        holder.acceptButton.setOnClickListener(v -> {
                            if (listType.equalsIgnoreCase("RAISE_HAND_LIST")) {
                                if (handLimit == handCount) {
                                    // Hand limit reached: refresh the sheet and show the limit message
                                    if(activity instanceof BreakoutRoomConferenceActivity) {
                                        ((BreakoutRoomConferenceActivity) activity).updateMembersSheet("update", null, true, bottomSheet);
                                    }
                                    // This path anchors the snackbar on the content view's first
                                    // child directly, without consulting rootLayout.
                                    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    helper.showSnackbar(root, context.getResources().getString(R.string.raise_hand_error, handCount));
                                } else {
                                    acceptRequest(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "YES", holder.getAdapterPosition(), "accept_raise_hand");
                                }
                            } else if (listType.equalsIgnoreCase("AV_LIST")) {
                                acceptRequest(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "YES", holder.getAdapterPosition(), "accept_audio_video_request");
                            }
                        });

                        // Reject sends "NO" to the same endpoint the accept path would use, with
                        // no limit check.
                        holder.rejectButton.setOnClickListener(v -> {
                            if (listType.equalsIgnoreCase("RAISE_HAND_LIST")) {
                                acceptRequest(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "NO", holder.getAdapterPosition(), "accept_raise_hand");
                            } else if (listType.equalsIgnoreCase("AV_LIST")) {
                                acceptRequest(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "NO", holder.getAdapterPosition(), "accept_audio_video_request");
                            }
                        });

                        // Remove posts off_audio_video_by_moderator for this row's user through
                        // the moderator path, which refreshes the sheet afterwards.
                        holder.removeUserButton.setOnClickListener(v -> sendModeratorAction(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "off_audio_video_by_moderator"));

                        // The mute frame background must be a GradientDrawable; if the cast fails,
                        // the outer catch swallows it and the listeners below are not set.
                        if (!isDisabled) {
                            GradientDrawable drawable = (GradientDrawable) holder.muteIconFrame.getBackground();
                            drawable.setColor(Color.parseColor("#000000"));
                        } else {
                            GradientDrawable drawable = (GradientDrawable) holder.muteIconFrame.getBackground();
                            drawable.setColor(activity.getResources().getColor(R.color.disabled_button_color));
                        }

                        // Enabled, the tap posts mute_audio_by_moderator; disabled, it only asks
                        // the host to refresh the sheet.
                        holder.muteAudioButton.setOnClickListener(v -> {
                            if (!isDisabled) {
                                sendModeratorAction(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "mute_audio_by_moderator");
                            } else {
                                if(activity instanceof BreakoutRoomConferenceActivity) {
                                    ((BreakoutRoomConferenceActivity) activity).updateMembersSheet("update", null, true, bottomSheet);
                                }
                            }
                        });

                        // Builds a new dimmed popup on every tap, with kick-out and ban entries
                        // anchored to the menu button.
                        holder.menuButton.setOnClickListener(view -> {

                            helper.hideKeyboard(activity);

                            PopupWindow popupWindow = new PopupWindow(view.getContext());

                            LayoutInflater inflater = (LayoutInflater)
                                    view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            View customView = inflater.inflate(R.layout.layout_pop_up_menu_spectator_room,
                                    null);

                            // Focusable plus outside-touchable with a non-null background lets a
                            // touch outside the popup, or the back key, dismiss it.
                            popupWindow.setFocusable(true);

                            popupWindow.setBackgroundDrawable(new ColorDrawable(
                                    Color.TRANSPARENT));

                            popupWindow.setOutsideTouchable(true);

                            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                            popupWindow.setContentView(customView);


                            // y is the button's top in window coordinates, and the threshold is
                            // heightPixels × 2.2 / 3 on phones or × 2.4 / 3 on tablets. On a 1920
                            // px phone the threshold is 1408.
                            int[] location = new int[2];
                            holder.menuButton.getLocationInWindow(location);

                            int y = location[1];
                            System.out.println("Position Y:" + y);
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            int height = (int) (displayMetrics.heightPixels * (context.getResources().getBoolean(R.bool.isTablet) ? 2.4 : 2.2) / 3);
                            System.out.println("Height:" + height);
                            int offSet = holder.menuButton.getHeight() - 20;
                            int menuHeight = popupWindow.getContentView().getMeasuredHeight();
                            System.out.println("Menu:" + menuHeight);

                            // Rows whose button bottom passes the threshold open the popup shifted
                            // up by 400 px (300 on tablets). Other rows shift up by the button
                            // height minus 20, so a 60 px button gives an offset of −40.
                            if (y + holder.menuButton.getHeight() > height) {
                                popupWindow.showAsDropDown(holder.menuButton, 0, context.getResources().getBoolean(R.bool.isTablet) ? -300 : -400);
                                System.out.println("Open Top");
                            } else {
                                popupWindow.showAsDropDown(holder.menuButton, 0, -offSet);
                                System.out.println("Open Bottom");
                            }

                            // Walks up from the content view to the popup window's root view,
                            // whose LayoutParams are WindowManager.LayoutParams; above API 22
                            // there is one extra wrapper level.
                            View container;
                            if (Build.VERSION.SDK_INT > 22) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                            // Dimming is applied through updateViewLayout, which needs the popup's
                            // window to exist, so this must come after showAsDropDown.
                            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            p.dimAmount = 0.3f;
                            windowManager.updateViewLayout(container, p);

                            // Both entries are looked up in the popup's own content view, not in
                            // the row.
                            LinearLayout kickOutButton = popupWindow.getContentView().findViewById(R.id.menuKickOutSpectator);
                            LinearLayout banButton = popupWindow.getContentView().findViewById(R.id.menuBanSpectator);

                            // Each entry dismisses the popup before sending its action, so the
                            // menu closes even if the request fails.
                            kickOutButton.setOnClickListener(v -> {
                                popupWindow.dismiss();
                                sendModeratorAction(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "kick_off");
                            });

                            banButton.setOnClickListener(v -> {
                                popupWindow.dismiss();
                                sendModeratorAction(rowItem.getRoomId(), rowItem.getRoomChannelId(), rowItem.getUserId(), "ban_user");
                            });
                        });
                    }

                    break;
                case 1:
                    // The spinner is tinted with the theme colour preference; an unparsable value
                    // throws and is swallowed by the outer catch.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable()
                            .setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }

    }

    /**
     * Posts a moderator action targeting userId through targetId. Unlike acceptRequest, it
     * refreshes the host sheet after both success and error. Offline, nothing is sent and only a
     * snackbar is shown.
     */
    private void sendModeratorAction(String roomId, String roomChannelId, String userId, String action) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass parameterClass = new BodyParameterClass(helper);

            parameterClass.roomId = roomId;
            parameterClass.roomChannelId = roomChannelId;
            parameterClass.targetId = userId;

            if (apiService == null) {
                apiService = StateCallManager.getInstance(context);
            }

            // The action string selects which state call fetchState performs.
            apiService.fetchState(action, parameterClass, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse response) {
                    // Status is compared as the string "200"; any other non-null status is passed
                    // to handleApiError with its message.
                    if (response != null && response.getStatus() != null) {
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            if (action.equalsIgnoreCase("mute_audio_by_moderator")) {
                            }
                        } else {
                            helper.handleApiError(activity, context, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }

                    // Runs even for a null response or null status, so the sheet reloads after
                    // every completed call.
                    if(activity instanceof BreakoutRoomConferenceActivity) {
                        ((BreakoutRoomConferenceActivity) activity).updateMembersSheet("update", null, true, bottomSheet);
                    }
                }

                @Override
                public void onError(String message) {
                    // A null or blank error message falls back to the generic internet error
                    // string.
                    ViewGroup root = rootLayout != null ? rootLayout : (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(root, message == null || message.trim().isEmpty() ? context.getResources().getString(R.string.internet_err) : message);
                    if(activity instanceof BreakoutRoomConferenceActivity) {
                        ((BreakoutRoomConferenceActivity) activity).updateMembersSheet("update", null, true, bottomSheet);
                    }
                }
            });
        } else {
            // Without a network the request is skipped and the sheet is not refreshed.
            ViewGroup root;
            if (rootLayout != null) {
                root = rootLayout;
            } else {
                root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            }

            helper.showSnackbar(root, context.getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Answers a raise-hand or audio/video request: acceptValue picks the endpoint, and response
     * ("YES" or "NO") goes in accept with the requester in requestUserId.
     */
    private void acceptRequest(String roomId, String roomChannelId, String userId, String response, int position, String acceptValue) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            BodyParameterClass parameterClass = new BodyParameterClass(helper);

            parameterClass.roomId = roomId;
            parameterClass.roomChannelId = roomChannelId;
            parameterClass.requestUserId = userId;
            parameterClass.accept = response;


            if (apiService == null) {
                apiService = StateCallManager.getInstance(context);
            }

            // Neither callback refreshes the members sheet, so the list keeps the answered row
            // until something else reloads it.
            apiService.fetchState(acceptValue, parameterClass, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse response) {
                    // A 200 status, a null response or a null status produce no visible feedback.
                    if (response != null) {
                        if (response.getStatus() != null) {
                            if (!response.getStatus().equalsIgnoreCase("200")) {
                                helper.handleApiError(activity, context, "" + response.getStatus(), "" + response.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Errors use the same snackbar anchor and blank-message fallback as
                    // sendModeratorAction.
                    ViewGroup root = rootLayout != null ? rootLayout : (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    helper.showSnackbar(root, message == null || message.trim().isEmpty() ? context.getResources().getString(R.string.internet_err) : message);
                }
            });
        } else {
            ViewGroup root;
            if (rootLayout != null) {
                root = rootLayout;
            } else {
                root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            }

            helper.showSnackbar(root, context.getResources().getString(R.string.internet_err));
        }
    }


    @Override
    public int getItemCount() {
        // Counts every entry, including nulls, which get empty rows.
        return members.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so rows are created and bound as member items.
        return 0;
    }

    /**
     * Holds the views of one row; the member layout and the loader layout share this class.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout attendeeInfoLayout, acceptRejectLayout, detailsRemoveLayout, sideButtonsLayout;
        private ImageView profileImage, acceptButton, rejectButton, menuButton, muteAudioButton, removeUserButton;
        private FrameLayout muteIconFrame;
        private TextView nameText, designationText;
        private ProgressBar progressBar;

        /**
         * Resolved once per holder through the outer adapter's helper.
         */
        private Typeface typeface = helper.getTypeface(Utility.FONT_REGULAR);


        public MemberViewHolder(View view) {
            super(view);

            // findViewById returns null for ids the inflated layout lacks, which is why the
            // typeface is applied only after null checks.
            progressBar = view.findViewById(R.id.progressBar);
            attendeeInfoLayout = view.findViewById(R.id.linearAttendeeInfo);
            profileImage = view.findViewById(R.id.ivAttendeeProfile);
            acceptButton = view.findViewById(R.id.ivRequestAccept);
            rejectButton = view.findViewById(R.id.ivRequestReject);
            nameText = view.findViewById(R.id.tvAttendeeName);
            designationText = view.findViewById(R.id.tvAttendeeDesignation);
            acceptRejectLayout = view.findViewById(R.id.linearAcceptReject);
            detailsRemoveLayout = view.findViewById(R.id.linearDetailsRemove);
            sideButtonsLayout = view.findViewById(R.id.linSideButtons);
            menuButton = view.findViewById(R.id.ivAttendeeMenu);
            muteAudioButton = view.findViewById(R.id.ivMuteUserAudio);
            removeUserButton = view.findViewById(R.id.ivRemoveUser);
            muteIconFrame = view.findViewById(R.id.frameMuteIcon);

            if (nameText != null) {
                nameText.setTypeface(typeface);
            }

            if (designationText != null) {
                designationText.setTypeface(typeface);
            }
        }


    }
}
