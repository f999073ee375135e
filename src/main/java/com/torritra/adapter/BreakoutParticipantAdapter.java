/*
 * Lays out video tiles for breakout-room participants in a RecyclerView and keeps each tile in
 * step with per-user audio, video, speaking and profile state. arrangeTiles computes tile width,
 * tile height, avatar size and menu icon size from the participant count, the orientation and the
 * screen metrics. onCreateViewHolder applies the tile size and onBindViewHolder applies the icon
 * sizes, so arrangeTiles has to run before holders are created or rebound. Each bind moves the
 * user's SurfaceView into its tile, then hands the rest of the tile to UserTileBinder. The set*
 * and updateUser methods write changes into the shared user objects, patch the holder directly
 * when it is on screen, and request a rebind with notifyItemChanged when no RecyclerView is given.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.agora.controls.UserTileBinder;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.SquareImageView;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

import java.util.HashMap;
import java.util.List;

public class BreakoutParticipantAdapter
        extends RecyclerView.Adapter<BreakoutParticipantAdapter.ParticipantViewHolder> {

    /**
     * Id-to-user map shared with the caller. The setters and updateUser look a user up here, then
     * find its list position with indexOf, so the map and the list must hold matching entries.
     */
    private HashMap<Integer, UsersChatList> usersById = new HashMap<>();
    /**
     * Backing list for adapter positions. The reference is final but its contents change: clear()
     * empties it in place, which also empties the caller's list.
     */
    private final List<UsersChatList> users;

    public GeneralHelper helper;
    private RecyclerView recyclerView;

    private Context context;
    private Activity activity;

    private String accountId;

    /* ---------- geometry ---------- */
    private boolean isCompact = false;

    /**
     * Header and footer heights in pixels, subtracted from the screen height in portrait to get
     * the space left for tiles.
     */
    private int headerHeight;
    private int footerHeight;
    /**
     * Tile height used in landscape for single-row tiles, and for full-width tiles when there are
     * at most one user.
     */
    private int fallbackHeight;

    /**
     * Base avatar size, _72sdp when compact and _92sdp otherwise. arrangeTiles resets avatarSize
     * to this value on every call before shrinking it.
     */
    protected int defaultAvatarSize;
    protected int avatarSize;
    protected int menuIconSize;
    /**
     * Tile size computed by arrangeTiles and read only in onCreateViewHolder. It may be
     * MATCH_PARENT instead of a pixel size.
     */
    protected int itemWidth;
    protected int itemHeight;

    /* ---------- constructor ---------- */
    public BreakoutParticipantAdapter(
            RecyclerView recyclerView,
            Activity activity,
            Context context,
            List<UsersChatList> users,
            HashMap<Integer, UsersChatList> usersById,
            int fallbackHeight,
            int headerHeight,
            int footerHeight,
            String accountId,
            boolean isCompact
    ) {

        this.activity = activity;
        this.context = context;

        this.accountId = accountId;

        helper = new GeneralHelper(context);
        EventActionRepository.getInstance(context);
        new BodyParameterClass(helper);

        helper.getPreference(Utility.THEME_COLOR);
        helper.getPreference(Utility.API_AUTHORIZATION);
        helper.getPreference(Utility.TOKEN);

        this.recyclerView = recyclerView;
        this.users = users;
        this.usersById = usersById;

        this.fallbackHeight = fallbackHeight;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
        this.isCompact = isCompact;

        defaultAvatarSize = (int) context.getResources().getDimension(
                isCompact ? R.dimen._72sdp : R.dimen._92sdp
        );

        menuIconSize = (int) context.getResources().getDimension(R.dimen._28sdp);
        avatarSize = defaultAvatarSize;
    }

    /* ---------- grid columns for a participant count ---------- */
    private int gridColumns(int count) {
        // Floor of the square root, so 3 users give 1 column, 4 to 8 give 2, and 9 to 15 give 3.
        // arrangeTiles then takes rows as ceil(count / cols); for example, 5 users give 2 columns
        // and 3 rows.
        return (int) Math.sqrt(count);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is derived from the SurfaceView, so a missing surface throws here instead of
        // returning an id.
        UsersChatList user = users.get(position);
        SurfaceView surfaceView = user.surfaceView;

        if (surfaceView == null) {
            throw new NullPointerException(
                    "SurfaceView destroyed for user " + user.uid
            );
        }

        // Mixes the uid with the SurfaceView's identity hash, so the same user gets a new id once
        // their SurfaceView object is replaced.
        return (String.valueOf(user.uid)
                + System.identityHashCode(surfaceView)).hashCode();
    }

    /* ---------- SIZE CALCULATION ---------- */
    public void arrangeTiles(
            List<UsersChatList> users,
            boolean isFullscreenSwap,
            int displayCutoutPosition,
            boolean is_layout_horizontal
    ) {

        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Full display metrics. widthPixels and heightPixels drive every pixel size computed
        // below.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int count = users.size();

        // Reset to defaults first, so one call's shrinking or landscape override does not carry
        // into the next.
        menuIconSize = (int) context.getResources().getDimension(R.dimen._28sdp);
        avatarSize = defaultAvatarSize;

        /* ---------- AVATAR / MENU SCALE ---------- */
        if (!is_layout_horizontal) {

            // In portrait the avatar shrinks in steps of _10sdp as the grid fills: 3 users take
            // one step, 4 to 5 take two, 6 to 7 three, 8 to 9 four, and 10 or more five. From 4
            // users the menu icon also drops to _24sdp, and to _20sdp from 10.
            if (count <= 2) {
                avatarSize = defaultAvatarSize;
            } else {
                int adapterGap =
                        (int) context.getResources().getDimension(R.dimen._10sdp);

                /* ---------- 3+ USERS : SHRINKING AVATAR ---------- */
                System.out.println("Profile size before = " + avatarSize);

                if (count == 3) {
                    avatarSize = defaultAvatarSize - adapterGap;

                } else if (count <= 5) {
                    avatarSize = defaultAvatarSize - (adapterGap * 2);
                    menuIconSize = (int) context.getResources()
                            .getDimension(R.dimen._24sdp);

                } else if (count <= 7) {
                    avatarSize = defaultAvatarSize - (adapterGap * 3);
                    menuIconSize = (int) context.getResources()
                            .getDimension(R.dimen._24sdp);

                } else if (count <= 9) {
                    avatarSize = defaultAvatarSize - (adapterGap * 4);
                    menuIconSize = (int) context.getResources()
                            .getDimension(R.dimen._24sdp);

                } else {
                    avatarSize = defaultAvatarSize - (adapterGap * 5);
                    menuIconSize = (int) context.getResources()
                            .getDimension(R.dimen._20sdp);
                }

                System.out.println("Profile size after = " + avatarSize);
            }
        }

        /* ==================================================
           CASE 1: HORIZONTAL MODE (LANDSCAPE)
           ================================================== */
        if (is_layout_horizontal) {

            // With displayCutoutPosition 0, widths are set per tile from the screen width. Any
            // other value makes each tile span the full width, and only the height varies with the
            // count.
            if (displayCutoutPosition == 0) {

                // USERS IN ROW
                if (count <= 2) {
                    // One user takes the full screen width and two users split it in half. From 3
                    // users, each tile gets a fixed width from _55sdp passed through
                    // helper.convertDimension.
                    itemWidth = (count == 2)
                            ? dm.widthPixels / 2
                            : dm.widthPixels;
                } else {
                    itemWidth = helper.convertDimension(
                            context,
                            context.getResources().getDimension(R.dimen._55sdp)
                    );
                }

                itemHeight = fallbackHeight;

                // Landscape tiles in this branch use a fixed _72sdp avatar whatever the count.
                avatarSize = (int) context.getResources().getDimension(R.dimen._72sdp);

                System.out.println("Orientation horizontal Adapter recycler view height1 = " + itemHeight);
            }

            else {

                itemWidth = RecyclerView.LayoutParams.MATCH_PARENT;

                // True only for 0 or 1 users. Two or more users get the fixed _50sdp height.
                if (count <= 2 && count != 2) {
                    itemHeight = fallbackHeight;
                } else {
                    itemHeight = helper.convertDimension(
                            context,
                            context.getResources().getDimension(R.dimen._50sdp)
                    );
                }

                // Full-width landscape tiles use the smaller _52sdp avatar and the _24sdp menu
                // icon.
                avatarSize = (int) context.getResources().getDimension(R.dimen._52sdp);
                menuIconSize = (int) context.getResources().getDimension(R.dimen._24sdp);

                System.out.println("l Adapter recycler view height1 = " + itemHeight);
            }
        }

        /* ==================================================
           CASE 2: PORTRAIT MODE
           ================================================== */
        else {

            int cols, rows;

            // Two users stack as 1 column by 2 rows, and 0 or 1 user is a 1 by 1 grid. Three or
            // more use gridColumns; for example, 3 users give 1 column and 3 rows.
            if (count == 2) {
                cols = 1;
                rows = 2;
            } else if (count >= 3) {
                cols = gridColumns(count);
                rows = (int) Math.ceil((count * 1.0f) / cols);
            } else {
                rows = 1;
                cols = 1;
            }

            int availableWidth;
            int availableHeight;

            // On API 28 and above, with a reported display cutout and a non-zero
            // displayCutoutPosition, the status bar height is not subtracted. For example, a 2400
            // px screen with a 200 header and a 300 footer leaves 1900 px here, versus 1820 px
            // below with an 80 px status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && activity.getWindow()
                    .getDecorView()
                    .getRootWindowInsets()
                    .getDisplayCutout() != null
                    && displayCutoutPosition != 0) {

                availableWidth = dm.widthPixels;
                availableHeight =
                        dm.heightPixels
                                - headerHeight
                                - footerHeight;

            } else {

                availableWidth = dm.widthPixels;
                availableHeight =
                        dm.heightPixels
                                - headerHeight
                                - footerHeight
                                - getStatusBarHeight(context);
            }

            System.out.println("Adapter recycler view height = " + availableHeight);

            // From 4 users, tiles span the full width and only the height is set. On a tall screen
            // that height is availableHeight / rows, so 5 users (2 cols, 3 rows) in 1800 px get
            // 600 px tiles. On a wide screen the height is divided by the columns instead.
            if (count > 3) {
                itemWidth = RecyclerView.LayoutParams.MATCH_PARENT;
                itemHeight = availableWidth <= availableHeight
                        ? availableHeight / rows
                        : availableHeight / cols;
            } else {
                // Up to 3 users, a tall screen divides width by columns and height by rows; for
                // example, 2 users on 1080x1800 get 1080x900 tiles. On a wide screen, rows and
                // columns swap roles.
                if (availableWidth <= availableHeight) {
                    itemWidth = availableWidth / cols;
                    itemHeight = availableHeight / rows;
                } else {
                    itemWidth = availableWidth / rows;
                    itemHeight = availableHeight / cols;
                }
            }
        }
    }

    public UsersChatList getUser(int position) {
        return users.get(position);
    }

    /**
     * Reads the platform's status_bar_height dimension by name. Returns 0 when getIdentifier finds
     * no such resource.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /* ---------- BIND ---------- */
    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {

        System.out.println("OnBindViewHolder = " + position);
        // Keeps the holder out of the recycle pool, so a tile that holds a user's SurfaceView is
        // not handed to another position.
        holder.setIsRecyclable(false);

        UsersChatList user = users.get(position);
        RelativeLayout container = (RelativeLayout) holder.itemView;

        SurfaceView surfaceView = user.surfaceView;
        // A View can have only one parent, so the SurfaceView is first removed from whatever tile
        // held it. Adding it while it is still attached would throw IllegalStateException.
        detachSurface(surfaceView);

        surfaceView.setId(container.hashCode());
        // Index 0 puts the video below every other child of the tile, so the name, icons and
        // avatar draw on top of it.
        container.addView(
                surfaceView,
                0,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                )
        );

        /* ---------- static UI tweaks ---------- */
        holder.muteVideoIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        holder.indicator.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

        RelativeLayout.LayoutParams raiseHandParams =
                (RelativeLayout.LayoutParams) holder.raiseHandIcon.getLayoutParams();


        int raiseHandmargin = (int) context.getResources().getDimension(R.dimen._6sdp);
        // The first tile in the non-compact layout gets a larger _25sdp top margin on the
        // raise-hand icon. Every other tile uses _6sdp on all sides.
        if (!isCompact && position == 0) {
            raiseHandParams.setMargins(raiseHandmargin, (int) context.getResources().getDimension(R.dimen._25sdp), raiseHandmargin, raiseHandmargin);
        } else {
            raiseHandParams.setMargins(raiseHandmargin, raiseHandmargin, raiseHandmargin, raiseHandmargin);
        }

        System.out.println("actual size of profile icon = " + holder.defaultAvatar.getLayoutParams().width + " sdp = " + avatarSize);
        // Sizes come from the last arrangeTiles call. They are written into the existing layout
        // params and take effect on the next layout pass.
        holder.defaultAvatar.getLayoutParams().width = avatarSize;
        holder.defaultAvatar.getLayoutParams().height = avatarSize;

        System.out.println("actual size of menu icon = " + holder.menuImage.getLayoutParams().width + " sdp = " + menuIconSize);
        holder.menuImage.getLayoutParams().width = menuIconSize;
        holder.menuImage.getLayoutParams().height = menuIconSize;

        // Speaking wave and name heights are derived from the menu icon size; for example, a
        // _24sdp icon gives a wave about 12sdp wide and 20sdp tall.
        holder.speakingWave.getLayoutParams().width = menuIconSize - (int) context.getResources().getDimension(R.dimen._12sdp);
        holder.speakingWave.getLayoutParams().height = menuIconSize - (int) context.getResources().getDimension(R.dimen._4sdp);

        holder.attendeeName.getLayoutParams().height = menuIconSize - (int) context.getResources().getDimension(R.dimen._4sdp);

        int padding = (int) context.getResources().getDimension(R.dimen._4sdp);
        holder.speakingWave.setPadding(-padding, -padding, -padding, -padding);
        // The wave starts hidden on every bind. setSpeaking later shows it while the user speaks
        // unmuted.
        holder.speakingWave.setVisibility(View.GONE);

        holder.raiseHandIcon.getLayoutParams().width = menuIconSize;
        holder.raiseHandIcon.getLayoutParams().height = menuIconSize;

        System.out.println("Profile size applied = " + avatarSize);

        // The rest of the tile content is filled in by UserTileBinder after the sizes above are
        // set.
        UserTileBinder.bindUserTile(
                activity,
                context,
                helper,
                user,
                holder,
                accountId
        );

        // A tap on any tile is forwarded to triggerFakeClick, but only when the host activity is a
        // BreakoutRoomConferenceActivity.
        holder.itemView.setOnClickListener(v -> {
            if (activity instanceof BreakoutRoomConferenceActivity) {
                ((BreakoutRoomConferenceActivity) activity)
                        .triggerFakeClick();
            }
        });
    }

    /* ---------- CREATE ---------- */
    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.single_layout_breakout_room_conference,
                        parent,
                        false
                );

        // Tile size comes from the most recent arrangeTiles call. Before the first call, both
        // fields are still 0.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemHeight;
        ((ViewGroup) view).getChildCount();

        return new ParticipantViewHolder(view);
    }

    /**
     * Stores the audio flag on the user, then patches the visible tile. Muted shows the red
     * indicator and hides the speaking wave, while unmuted only hides the indicator. Does nothing
     * when the map is empty or has no entry for userId.
     */
    public void setAudioMute(int userId, boolean audioMute, RecyclerView recyclerView) {
        if (usersById.size() > 0) {
            UsersChatList usersChatList = usersById.get(userId);
            if (usersChatList != null) {

                // The position comes from indexOf, so it follows the list's current order, not any
                // stored index.
                int position = users.indexOf(usersChatList);
                users.get(position).isAudioMute = audioMute;

                usersById.put(userId, users.get(position));

                if (recyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        SquareImageView audioMuteIndicator = view.findViewById(R.id.indicator);
                        LottieAnimationView speakIndicator = view.findViewById(R.id.speakingWaveAnimationView);
                        if (audioMute) {
                            audioMuteIndicator.setVisibility(View.VISIBLE);
                            speakIndicator.setVisibility(View.GONE);
                        } else {
                            audioMuteIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        // The holder is off screen, so a bounds-checked rebind makes
                        // onBindViewHolder pick up the new flag later.
                        if (position > -1 && getItemCount() > position) {
                            notifyItemChanged(position);
                        }
                    }
                } else {
                    if (position > -1 && getItemCount() > position) {
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as setAudioMute. Muted video shows the default avatar and the
     * video_mute_border background; unmuting hides the avatar and clears the background.
     */
    public void setVideoMute(int userId, boolean videoMute, RecyclerView recyclerView) {
        if (usersById.size() > 0) {
            UsersChatList usersChatList = usersById.get(userId);
            if (usersChatList != null) {

                int position = users.indexOf(usersChatList);
                users.get(position).isVideoMute = videoMute;

                usersById.put(userId, users.get(position));

                if (recyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        RelativeLayout defaultAvatar = view.findViewById(R.id.default_avatar);
                        RelativeLayout controlMask = view.findViewById(R.id.user_control_mask);

                        if (videoMute) {
                            defaultAvatar.setVisibility(View.VISIBLE);
                        } else {
                            defaultAvatar.setVisibility(View.GONE);
                        }
                        if (videoMute) {
                            controlMask.setBackground(context.getResources().getDrawable(R.drawable.video_mute_border));
                        } else {
                            controlMask.setBackground(null);
                        }
                    } else {
                        if (position > -1 && getItemCount() > position) {
                            notifyItemChanged(position);
                        }
                    }
                } else {
                    if (position > -1 && getItemCount() > position) {
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * The first argument is used as the key into usersById, like userId in the other setters. With
     * a RecyclerView but no visible holder nothing is refreshed; without a RecyclerView a rebind
     * is requested.
     */
    public void setSpeaking(int position, boolean speak, boolean autoPin, RecyclerView recyclerView) {
        if (usersById.size() > 0) {
            UsersChatList usersChatList = usersById.get(position);
            if (usersChatList != null) {

                int userPosition = users.indexOf(usersChatList);

                usersById.put(position, users.get(userPosition));

                if (recyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(userPosition);

                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        LottieAnimationView lottieAnimationView = view.findViewById(R.id.speakingWaveAnimationView);
                        // The wave shows only while the user is speaking and not audio-muted,
                        // using the flag that setAudioMute stored.
                        lottieAnimationView.setVisibility(speak && !usersChatList.isAudioMute ? View.VISIBLE : View.GONE);
                    }
                } else {
                    if (userPosition > -1 && getItemCount() > userPosition) {
                        notifyItemChanged(userPosition);
                    }
                }
            }
        }
    }

    /**
     * Empties both shared collections in place, so the caller's list and map are cleared too, then
     * redraws the whole list.
     */
    public void clear() {
        if (users != null && users.size() > 0)
            users.clear();
        if (usersById != null && usersById.size() > 0) {
            usersById.clear();
        }
        notifyDataSetChanged();
    }

    /* ---------- UTILS ---------- */
    public void detachSurface(SurfaceView surfaceView) {
        // Any current parent must be a RelativeLayout, or the cast throws ClassCastException. A
        // view with no parent is left as is.
        ViewParent parent = surfaceView.getParent();
        if (parent != null) {
            ((RelativeLayout) parent).removeView(surfaceView);
        }
    }

    /**
     * Stores new base sizes only; nothing is laid out again until arrangeTiles runs and holders
     * are recreated or rebound. The itemHeight argument becomes fallbackHeight, and compactLayout
     * switches the default avatar between _72sdp and _92sdp.
     */
    public void updateSizes(
            int unused,
            int itemHeight,
            int statusBarHeight,
            int headerHeight,
            int footerHeight,
            boolean compactLayout
    ) {

        fallbackHeight = itemHeight;

        isCompact = compactLayout;
        defaultAvatarSize = (int) context.getResources().getDimension(
                isCompact ? R.dimen._72sdp : R.dimen._92sdp
        );
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    public void refreshItem(int position, RecyclerView recyclerView) {
        // Bounds-checked rebind of one position. -1, for example from an indexOf miss, is ignored.
        if (position != -1 && getItemCount() > position) {
            notifyItemChanged(position);
        }
    }


    /**
     * Copies the profile fields onto the user stored under localUid, and flags it as a screen
     * share when its account name contains "_share_screen". If the tile is on screen, the name,
     * raise-hand icon and profile image are updated in place.
     */
    public void updateUser(boolean isPeer, int localUid, String name, String company, String designation, String profileThumb, String profileOrignal, RecyclerView audioVideoMuteIndicatorRecyclerView, String requestHands) {
        if (usersById.size() > 0) {
            UsersChatList usersChatList = usersById.get(localUid);
            if (usersChatList != null) {
                int position = users.indexOf(usersChatList);
                usersChatList.name = name;
                usersChatList.company = company;
                usersChatList.designation = designation;
                usersChatList.profileThumb = profileThumb;
                usersChatList.profileOrignal = profileOrignal;
                usersChatList.raiseHandStatus = requestHands;

                if (usersChatList.userAccountName != null && usersChatList.userAccountName.contains("_share_screen")) {
                    usersChatList.isScreenShare = 1;
                } else {
                    usersChatList.isScreenShare = 0;
                }

                usersById.put(localUid, users.get(position));
                if (audioVideoMuteIndicatorRecyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = audioVideoMuteIndicatorRecyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        CircularImageView ivAttendeeProfile = view.findViewById(R.id.ivAttendeeProfile);

                        TextView tvAttendeeName = view.findViewById(R.id.tvAttendeeName);
                        ImageView ivMenuImage = view.findViewById(R.id.ivMenuImage);
                        ImageView ivMuteIndicator = view.findViewById(R.id.indicator);
                        ImageView ivRaiseHand = view.findViewById(R.id.ivRaiseHand);

                        /************************************Set Attendee Name*********************/
                        if (usersChatList.name != null && !usersChatList.name.trim().equals("")) {
                            tvAttendeeName.setText(usersChatList.name);
                        } else {
                            tvAttendeeName.setText("");
                        }

                        /****************************************************************************/

                        /************************************Set Raise Hand Indicator*********************/

                        if (usersChatList.raiseHandStatus != null && !usersChatList.raiseHandStatus.isEmpty() && usersChatList.raiseHandStatus.equalsIgnoreCase("APPROVED")) {
                            ivRaiseHand.setVisibility(View.VISIBLE);
                        } else {
                            ivRaiseHand.setVisibility(View.GONE);
                        }

                        /****************************************************************************/

                        /************************************Set Profile*********************************/
                        String default_image_link = "";
                        // The placeholder URL uses the trimmed name's first character in upper
                        // case when it is a letter. Other names fall back to the generic
                        // placeholder.
                        if (usersChatList.name != null && !usersChatList.name.trim().equals("") && GeneralHelper.isAlphabet((usersChatList.name.trim().charAt(0) + ""))) {
                            default_image_link = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, (usersChatList.name.trim().charAt(0) + "").toUpperCase(), true);
                        } else {
                            default_image_link = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                        }

                        String image_url = "";
                        // A profile URL is built only when profileThumb is set, though the URL
                        // itself is made from profileOrignal.
                        if (usersChatList.profileThumb == null || usersChatList.profileThumb.equals("")) {
                            image_url = "";
                        } else {
                            image_url = ApiClient.BASE_URL + "profile/" + usersChatList.profileOrignal;
                        }

                        // With a placeholder link, the profile image, or the placeholder itself,
                        // loads with the placeholder as a Glide thumbnail shown meanwhile. Without
                        // one, only a real profile URL is loaded.
                        if (!default_image_link.isEmpty()) {
                            RequestBuilder<Bitmap> requestBuilder = null;
                            if (!image_url.isEmpty()) {

                                // Without an activity the method returns here, after the name and
                                // raise-hand icon have already been updated.
                                if (activity == null) {
                                    return;
                                }

                                requestBuilder = Glide
                                        .with(activity)
                                        .asBitmap()
                                        .load(image_url);
                            } else {

                                if (activity == null) {
                                    return;
                                }

                                requestBuilder = Glide
                                        .with(activity)
                                        .asBitmap()
                                        .load(default_image_link);
                            }
                            requestBuilder
                                    .thumbnail(Glide.with(activity).asBitmap().load(default_image_link))
                                    .into(ivAttendeeProfile);
                        } else {
                            if (!image_url.isEmpty()) {

                                if (activity == null) {
                                    return;
                                }

                                RequestBuilder<Bitmap> requestBuilder = Glide
                                        .with(activity)
                                        .asBitmap()
                                        .load(image_url);
                                requestBuilder.into(ivAttendeeProfile);
                            }
                        }

                        /****************************************************************************/

                    } else {
                        if (position > -1 && getItemCount() > position) {
                            notifyItemChanged(position);
                        }
                    }
                } else {
                    if (position > -1 && getItemCount() > position) {
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }


    /*
     * ============================
     *  VIEW HOLDER
     * ============================
     */
    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout userControlMask;
        public final RelativeLayout defaultAvatar;
        public final ImageView muteVideoIcon;
        public final TextView attendeeName;
        public final CircularImageView attendeeProfile;
        public final SquareImageView indicator;
        public final SquareImageView menuImage;
        public final LinearLayout videoInfoContainer;
        public final SquareImageView raiseHandIcon;
        public final LottieAnimationView speakingWave;

        public ParticipantViewHolder(View itemView) {
            super(itemView);

            userControlMask = itemView.findViewById(R.id.user_control_mask);
            defaultAvatar = itemView.findViewById(R.id.default_avatar);
            indicator = itemView.findViewById(R.id.indicator);
            menuImage = itemView.findViewById(R.id.ivMenuImage);
            raiseHandIcon = itemView.findViewById(R.id.ivRaiseHand);
            videoInfoContainer = itemView.findViewById(R.id.video_info_container);
            attendeeProfile = itemView.findViewById(R.id.ivAttendeeProfile);
            muteVideoIcon = itemView.findViewById(R.id.imgMuteVideoIcon);
            attendeeName = itemView.findViewById(R.id.tvAttendeeName);
            speakingWave = itemView.findViewById(R.id.speakingWaveAnimationView);
            // The menu icon is tinted white once, when the holder is created, not on every bind.
            menuImage.setColorFilter(Color.WHITE);
        }
    }
}
