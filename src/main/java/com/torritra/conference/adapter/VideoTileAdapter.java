/*
 * Shows one tile per call participant in a RecyclerView, each tile holding that participant's
 * SurfaceView beneath an overlay of avatar, name, mute indicator and speaking animation.
 * updateLayout works out the tile size and the avatar and label sizes from the participant count,
 * the orientation and the display metrics. onCreateViewHolder applies tileWidth and tileHeight to
 * each new container, and onBindViewHolder applies avatarSize and cellSize, so updateLayout must
 * run before tiles are created or rebound for new sizes to show. The list and the id map come from
 * the caller and are changed in place. The mute, speaking and profile updaters look a record up by
 * uid, change it, then patch the on-screen holder directly or fall back to notifyItemChanged.
 */
package com.torritra.conference.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torritra.agora.activity.AgoraCallingActivity;
import com.torritra.agora.controls.UserTileBinder;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiClient;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.SquareImageView;
import com.torritra.thinkbig2021.R;

import java.util.HashMap;
import java.util.List;

public class VideoTileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positional order of tiles; the values in usersById must be these same objects, because the
     * updaters find a tile's position with users.indexOf on the map's value.
     */
    private List<UsersChatList> users;
    /**
     * The empty map created here is replaced by the constructor argument, so the adapter and its
     * caller share one map.
     */
    private HashMap<Integer, UsersChatList> usersById = new HashMap<>();
    private Context context;
    /**
     * Picks the larger or smaller base avatar size, but it is read only in the constructor;
     * updateConfig changes it without recomputing tileBaseSize.
     */
    private boolean compact;
    private int containerHeight = 0;
    /**
     * Zero until updateLayout sets them; in strip mode tileWidth can hold MATCH_PARENT (-1) rather
     * than a pixel count.
     */
    protected int tileWidth, tileHeight;
    protected int avatarSize, tileBaseSize, cellSize;
    private GeneralHelper helper;
    private Activity activity;

    /**
     * Sizes are resource dimensions converted to pixels and truncated to int; tileBaseSize stays
     * fixed for the adapter's lifetime.
     */
    public VideoTileAdapter(Activity activity, Context context, List<UsersChatList> users, HashMap<Integer, UsersChatList> usersById, int containerHeight, boolean compact) {
        this.activity = activity;
        this.context = context;
        this.users = users;
        this.usersById = usersById;
        this.containerHeight = containerHeight;
        if(helper==null)
            helper = new GeneralHelper(context);
        this.compact = compact;
        tileBaseSize = (int) context.getResources().getDimension(compact ? R.dimen._72sdp : R.dimen._92sdp);
        cellSize = (int) context.getResources().getDimension(R.dimen._28sdp);
    }

    /**
     * Floor of the square root, used as the grid column count: 5 gives 2, 9 gives 3, 10 gives 3.
     */
    private int gridSide(int size) {
        return (int) Math.sqrt(size);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Joins the uid text with the SurfaceView's identity hash before hashing, so the same user
     * gets a new id once their SurfaceView is replaced. For example, uid 12 and identity hash 345
     * hash the string "12345". A user whose surface was cleared makes this throw.
     */
    @Override
    public long getItemId(int position) {
        UsersChatList u = users.get(position);
        SurfaceView sv = u.surfaceView;
        if (sv == null) {
            throw new NullPointerException("SurfaceView destroyed for user " + u.uid);
        }
        return (String.valueOf(u.uid) + System.identityHashCode(sv)).hashCode();
    }

    /**
     * Only the size of users is read. orientation 0 means landscape. height selects a single-row
     * strip of tiles sized from containerHeight; otherwise tiles form a grid that fills the
     * display.
     */
    public void updateLayout(List<UsersChatList> users, boolean force, int orientation, boolean height) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int uidCount = users.size();
        int col = 1, row = 1;
        cellSize = (int) context.getResources().getDimension(R.dimen._28sdp);
        avatarSize = tileBaseSize;
        // Grid mode shrinks the avatar by one _10sdp step per band of participants: 3 users lose
        // one step, 4–5 lose two, 6–7 three, 8–9 four, 10 or more five. From four users up the
        // label cell also shrinks, to _24sdp, and to _20sdp at ten or more.
        if (!height) {
            if (uidCount <= 2) {
                avatarSize = tileBaseSize;
            } else {
                int offset = (int) context.getResources().getDimension(R.dimen._10sdp);
                System.out.println("Profile size before = " + avatarSize);
                if (uidCount == 3) {
                    avatarSize = tileBaseSize - offset;
                } else if (uidCount <= 5) {
                    avatarSize = tileBaseSize - (offset * 2);
                    cellSize = (int) context.getResources().getDimension(R.dimen._24sdp);
                } else if (uidCount <= 7) {
                    avatarSize = tileBaseSize - (offset * 3);
                    cellSize = (int) context.getResources().getDimension(R.dimen._24sdp);
                } else if (uidCount <= 9) {
                    avatarSize = tileBaseSize - (offset * 4);
                    cellSize = (int) context.getResources().getDimension(R.dimen._24sdp);
                } else {
                    avatarSize = tileBaseSize - (offset * 5);
                    cellSize = (int) context.getResources().getDimension(R.dimen._20sdp);
                }
                System.out.println("Profile size after = " + avatarSize);
            }
        }

        // Strip mode ignores the shrink bands and sets fixed avatar sizes. In landscape, one user
        // takes the full display width, two users take half each, and three or more take a fixed
        // _60sdp passed through helper.convertDimension. In portrait the tiles fill the width and
        // split containerHeight the same way.
        if (height) {
            if (orientation == 0) //landscape
            {
                if (uidCount <= 2) {
                    tileWidth = uidCount == 2 ? displayMetrics.widthPixels / 2 : displayMetrics.widthPixels;
                } else {
                    tileWidth = helper.convertDimension(context, context.getResources().getDimension(R.dimen._60sdp));
                }
                tileHeight = containerHeight;
                avatarSize = (int) context.getResources().getDimension(R.dimen._72sdp);
                System.out.println("Orientation horizontal Adapter recycler view height1 = " + tileHeight);
            } else {
                tileWidth = RecyclerView.LayoutParams.MATCH_PARENT;
                if (uidCount <= 2) {
                    tileHeight = uidCount == 2 ? containerHeight / 2 : containerHeight;
                } else {
                    tileHeight = helper.convertDimension(context, context.getResources().getDimension(R.dimen._100sdp));
                }
                System.out.println("Orientation vertical Adapter recycler view height1 = " + tileHeight);
                avatarSize = (int) context.getResources().getDimension(R.dimen._52sdp);
                cellSize = (int) context.getResources().getDimension(R.dimen._24sdp);
            }
        } else if (force || tileWidth == 0 || tileHeight == 0) {
            // One user gives a 1×1 grid and two give two rows in one column. Three or more give
            // floor(sqrt(n)) columns and ceil(n / columns) rows, so 5 users make 2 columns and 3
            // rows, and 10 users make 3 columns and 4 rows.
            if (uidCount == 2) {
                row = 2;
                col = 1;
            } else {
                if (uidCount >= 3) {
                    col = gridSide(uidCount);
                    row = (int) Math.ceil((1.0f * uidCount / col));
                }
            }

            int width = 0, height1 = 0;
            // On API 28 and later with a display cutout, the status bar height is added to the
            // long side: to the height in portrait, to the width in landscape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) {
                width = displayMetrics.widthPixels;
                if (orientation != 0) {
                    height1 = displayMetrics.heightPixels + getStatusBarHeight(context);
                } else {
                    width += getStatusBarHeight(context);
                    height1 = displayMetrics.heightPixels;
                }
            } else {
                width = displayMetrics.widthPixels;
                height1 = displayMetrics.heightPixels;
            }
            System.out.println("Adapter recycler view height = " + height1);
            // When the display is wider than tall, rows and columns swap axes. For 5 users (2
            // columns, 3 rows) on 2000×1000, tiles are 666×500; on 1000×2000 they are 500×666.
            if (width > height1) {
                tileWidth = width / row;
                tileHeight = height1 / col;
            } else {
                tileWidth = width / col;
                tileHeight = height1 / row;
            }
        }
    }

    public UsersChatList getUser(int index) {
        return users.get(index);
    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns 0 when the platform
     * does not define it.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing when the map is empty or the uid is unknown. Muting shows the red indicator and
     * hides the speaking wave. Unmuting only hides the indicator, leaving the wave to the next
     * updateSpeaking call.
     */
    public void setAudioMute(int uid, boolean muted, RecyclerView container) {
        if (usersById.size() > 0) {
            UsersChatList temp = usersById.get(uid);
            if (temp != null) {
                int index = users.indexOf(temp);
                users.get(index).isAudioMute = muted;
                usersById.put(uid, users.get(index));
                if (container != null) {
                    RecyclerView.ViewHolder holder = container.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        ImageView audioIndicator = holder.itemView.findViewById(R.id.indicator);
                        LottieAnimationView speakingAnim = holder.itemView.findViewById(R.id.speakingWaveAnimationView);
                        if (muted) {
                            audioIndicator.setVisibility(View.VISIBLE);
                            speakingAnim.setVisibility(View.GONE);
                        } else {
                            audioIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        // The tile is off screen or not yet laid out, so a rebind lets it be
                        // redrawn from the updated isAudioMute flag when it appears.
                        if (index > -1 && getItemCount() > index)
                            notifyItemChanged(index);
                    }
                } else {
                    if (index > -1 && getItemCount() > index)
                        notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Same lookup and fallback as setAudioMute. Muting covers the video with the default avatar
     * and puts the mute border on the control mask; unmuting hides the avatar and clears the mask
     * background by setting null.
     */
    public void setVideoMute(int uid, boolean muted, RecyclerView container) {
        if (usersById.size() > 0) {
            UsersChatList temp = usersById.get(uid);
            if (temp != null) {
                int index = users.indexOf(temp);
                users.get(index).isVideoMute = muted;
                usersById.put(uid, users.get(index));
                if (container != null) {
                    RecyclerView.ViewHolder holder = container.findViewHolderForAdapterPosition(index);
                    if (holder != null) {

                        RelativeLayout muteView = holder.itemView.findViewById(R.id.default_avatar);
                        RelativeLayout controlMask = holder.itemView.findViewById(R.id.user_control_mask);
                        Drawable border = null;
                        if (muted) {
                            muteView.setVisibility(View.VISIBLE);
                            border = context.getResources().getDrawable(R.drawable.video_mute_border);
                        } else {
                            muteView.setVisibility(View.GONE);
                        }
                        controlMask.setBackground(border);
                    } else {
                        if (index > -1 && getItemCount() > index)
                            notifyItemChanged(index);
                    }
                } else {
                    if (index > -1 && getItemCount() > index)
                        notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Holders are marked non-recyclable so each keeps the surface it was given. The surface is
     * first removed from any previous parent, because a View can have only one parent. It is then
     * added at index 0 so the overlay children draw above the video.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TileViewHolder viewHolder = (TileViewHolder) holder;
        viewHolder.setIsRecyclable(false);

        UsersChatList tile = users.get(position);
        FrameLayout container = (FrameLayout) viewHolder.itemView;
        SurfaceView target = tile.surfaceView;
        detachSurface(target);
        container.addView(target, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewHolder.muteVideoIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        viewHolder.indicator.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

        viewHolder.defaultAvatar.getLayoutParams().width = avatarSize;
        viewHolder.defaultAvatar.getLayoutParams().height =  avatarSize;

        // The wave and name sizes follow cellSize. With cellSize at _24sdp the wave is _12sdp by
        // _20sdp and the name is _20sdp tall. The negative padding lets the animation draw _4sdp
        // past its bounds on each side.
        viewHolder.waveAnimation.getLayoutParams().width = (cellSize - (int) context.getResources().getDimension(R.dimen._12sdp));
        viewHolder.waveAnimation.getLayoutParams().height =  (cellSize - (int) context.getResources().getDimension(R.dimen._4sdp));
        viewHolder.attendeeName.getLayoutParams().height =  (cellSize - (int) context.getResources().getDimension(R.dimen._4sdp));
        int waveOffset = (int) context.getResources().getDimension(R.dimen._4sdp);
        viewHolder.waveAnimation.setPadding(-waveOffset, -waveOffset, -waveOffset, -waveOffset);
        // The wave starts hidden on every bind; only updateSpeaking shows it.
        viewHolder.waveAnimation.setVisibility(View.GONE);
        UserTileBinder.bindVideoTile(activity, context, helper, tile, viewHolder);
        // A tap is passed to the calling screen only when the hosting activity is an
        // AgoraCallingActivity; otherwise it is ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof AgoraCallingActivity) {
                    ((AgoraCallingActivity) activity).triggerOverlayClick();
                }
            }
        });
    }


    /**
     * The tile size is fixed when the holder is created. Holders made before updateLayout get
     * width and height 0, and existing holders keep their old size until they are recreated.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agora_video_view_container, parent, false);
        container.getLayoutParams().width = tileWidth;
        container.getLayoutParams().height = tileHeight;
        container.getChildCount();
        TileViewHolder holder = new TileViewHolder(container);
        return holder;
    }

    /**
     * Shows the wave only when the user is speaking and not audio-muted. The speaking state is not
     * stored on the record, so when a container is given but the tile is off screen, nothing
     * changes and no rebind is queued.
     */
    public void updateSpeaking(int uid, boolean hotSpeaker, boolean speaking, RecyclerView container) {
        if (usersById.size() > 0) {
            UsersChatList temp = usersById.get(uid);
            if (temp != null) {
                int index = users.indexOf(temp);
                usersById.put(uid, users.get(index));
                if (container != null) {
                    RecyclerView.ViewHolder holder = container.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        LottieAnimationView speakingAnim = holder.itemView.findViewById(R.id.speakingWaveAnimationView);
                        speakingAnim.setVisibility((speaking && !temp.isAudioMute) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    if (index > -1 && getItemCount() > index)
                        notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Empties the caller's list and map in place, so any other holder of those references also
     * sees them empty, then redraws everything.
     */
    public void clearAll() {
        if (users != null && users.size() > 0)
            users.clear();
        if (usersById != null && usersById.size() > 0)
            usersById.clear();

        notifyDataSetChanged();
    }

    /**
     * Assumes any parent of the surface is a FrameLayout, which holds for surfaces attached by
     * onBindViewHolder.
     */
    public void detachSurface(SurfaceView target) {
        ViewParent vp = target.getParent();
        if (vp != null) {
            FrameLayout container = (FrameLayout) vp;
            container.removeView(target);
        }
    }

    /**
     * The new height becomes containerHeight for the next strip-mode updateLayout; inCall is
     * stored into compact.
     */
    public void updateConfig(int width, int height, int frameRate, boolean inCall) {
        this.containerHeight = height;
        this.compact = inCall;
    }

    /**
     * Position guard: an index of -1 or one past the end is ignored instead of being passed to
     * notifyItemChanged.
     */
    public void refreshItem(int index, RecyclerView container) {
        if (index > -1 && getItemCount() > index)
            notifyItemChanged(index);
    }

    /**
     * Copies the profile fields onto the shared record first, so a rebind shows them even when the
     * visible-holder patch below returns early.
     */
    public void updateUser(boolean isMute, int userId, String name, String company, String designation, String profileThumb, String profileOriginal, RecyclerView container) {
        if (usersById.size() > 0) {
            UsersChatList temp = usersById.get(userId);
            if (temp != null) {
                System.out.println("Update image1 = " + profileOriginal);
                int index = users.indexOf(temp);
                temp.name = name;
                temp.company = company;
                temp.designation = designation;
                temp.profileThumb = profileThumb;
                temp.profileOrignal = profileOriginal;

                usersById.put(userId, users.get(index));
                if (container != null) {
                    RecyclerView.ViewHolder holder = container.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        CircularImageView profileImage = holder.itemView.findViewById(R.id.ivAttendeeProfile);
                        TextView attendeeName = holder.itemView.findViewById(R.id.tvAttendeeName);
                        // A blank or whitespace-only name clears the label instead of leaving the
                        // previous user's text.
                        if (temp.name != null && !temp.name.trim().equals(""))
                            attendeeName.setText(temp.name);
                        else {
                            attendeeName.setText("");
                        }
                        String url = "";
                        String finalDefaultProfile;

                        // The placeholder uses the trimmed name's first character, upper-cased,
                        // when it is a letter: " anna " requests "A". Otherwise a generic
                        // placeholder is requested.
                        if (temp.name != null && !temp.name.trim().equals("")
                                && GeneralHelper.isAlphabet("" + temp.name.trim().charAt(0))) {
                            finalDefaultProfile = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + temp.name.trim().charAt(0)).toUpperCase(), true);
                        } else {
                            finalDefaultProfile = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                        }

                        String profileUrl = "";
                        // A photo URL is built only when a thumbnail name exists, but it points at
                        // the original file, profileOrignal.
                        if (temp.profileThumb != null && !temp.profileThumb.equals("")) {
                            profileUrl = ApiClient.BASE_URL + "profile/" + temp.profileOrignal;
                            url = ApiClient.BASE_URL + "profile/" + temp.profileOrignal;
                        }

                        RequestBuilder<Bitmap> request;
                        // With a photo, the original loads and the letter placeholder serves as
                        // its thumbnail. Without one, the placeholder is loaded as both the image
                        // and its thumbnail. A null activity returns before any load, after the
                        // name has already been set.
                        if (!finalDefaultProfile.isEmpty()) {
                            if (!profileUrl.isEmpty()) {
                                if (activity == null) {
                                    return;
                                }
                                request = Glide.with(activity)
                                        .asBitmap()
                                        .load(profileUrl)
                                        .thumbnail(
                                                Glide.with(activity)
                                                        .asBitmap()
                                                        .load(finalDefaultProfile)
                                        );
                            } else {
                                if (activity == null) {
                                    return;
                                }
                                request = Glide.with(activity)
                                        .asBitmap()
                                        .load(finalDefaultProfile)
                                        .thumbnail(
                                                Glide.with(activity)
                                                        .asBitmap()
                                                        .load(finalDefaultProfile)
                                        );
                            }
                        } else if (!profileUrl.isEmpty()) {
                            if (activity == null) {
                                return;
                            }
                            request = Glide.with(activity)
                                    .asBitmap()
                                    .load(url);
                        } else {
                            // No placeholder and no photo: the image view keeps whatever it showed
                            // before.
                            return;
                        }

                        request.into(profileImage);
                    } else {
                        if (index > -1 && getItemCount() > index)
                            notifyItemChanged(index);
                    }
                } else {
                    if (index > -1 && getItemCount() > index)
                        notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Finds the overlay views once per tile. The update methods look up the same ids again on
     * holder.itemView, so the layout must keep these ids.
     */
    public static class TileViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout userControlMask, defaultAvatar;
        public final LinearLayout videoInfoContainer;
        public final CircularImageView attendeeProfile;
        public final ImageView muteVideoIcon;
        public final TextView attendeeName;
        public final SquareImageView indicator;
        public final LottieAnimationView waveAnimation;

        public TileViewHolder(View itemView) {
            super(itemView);
            userControlMask = itemView.findViewById(R.id.user_control_mask);
            defaultAvatar = itemView.findViewById(R.id.default_avatar);
            indicator = itemView.findViewById(R.id.indicator);
            videoInfoContainer = itemView.findViewById(R.id.video_info_container);
            attendeeProfile = itemView.findViewById(R.id.ivAttendeeProfile);
            muteVideoIcon = itemView.findViewById(R.id.imgMuteVideoIcon);
            attendeeName = itemView.findViewById(R.id.tvAttendeeName);
            waveAnimation = itemView.findViewById(R.id.speakingWaveAnimationView);
        }
    }
}
