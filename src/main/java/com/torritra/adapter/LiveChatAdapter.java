/*
 * Feeds a RecyclerView with chat messages for either an agenda session chat or a room chat, chosen
 * by whether sourceFragment equals "LiveChatFragment". A loader row is shown at the end while more
 * pages load. Binding fills the author header, HTML message, like state and expand toggle, and
 * wires listeners that call back into deleteChat, blockUser and toggleLike. Each of those builds a
 * BodyParameterClass and sends it through EventActionRepository.reloadEventData under a string
 * key. The items list is changed in place by the loader methods, and blockedUserIds is read by
 * ChatMenuListener and updated by blockUser.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.api.ApiClient;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.PaginatedList;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.CommentViewHolder> {
    /**
     * True while the last entry of items is the loader placeholder; getItemViewType reports the
     * loader type for the last position only when this is set.
     */
    public boolean isLoaderShown = false;
    /**
     * Compared case-insensitively with "LiveChatFragment" throughout. A match selects room
     * layouts, room request keys and room ids; anything else means agenda chat.
     */
    String sourceFragment = "";
    private String roomId = "";
    private String roomChannelId = "";
    private String isAdmin = "";
    /**
     * Ids of users blocked in this room. ChatMenuListener reads it to label its menu entry, and
     * blockUser adds or removes ids after a successful call. It is null if the long constructor
     * receives null.
     */
    List<String> blockedUserIds = new ArrayList<>();
    Activity activity;
    GeneralHelper helper;
    Context context;
    /**
     * Held by reference from the constructor, not copied; addLoadingItem and removeLoadingItem
     * change it directly.
     */
    private List<PaginatedList> items;
    private EventActionRepository apiService;

    /**
     * Agenda-chat constructor. Room ids and isAdmin stay "", so bindHeader never reveals the
     * moderator menu, and blockedUserIds stays an empty list.
     */
    public LiveChatAdapter(Activity activity, Context context, List<PaginatedList> items, String sourceFragment) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.sourceFragment = sourceFragment;
        helper = new GeneralHelper(context);
        new BodyParameterClass(helper);
        apiService = EventActionRepository.getInstance(context);
        helper.getPreference(Utility.KEY_PRELOAD_PRIMARY);
        helper.getPreference(Utility.KEY_PRELOAD_SECONDARY);
    }

    /**
     * Room-chat constructor. blockedUserIds is kept as the caller's own list, so blocks recorded
     * by blockUser also appear in that list.
     */
    public LiveChatAdapter(Activity activity, Context context, List<PaginatedList> items, String sourceFragment, String roomId, String roomChannelId, String isAdmin, List<String> blockedUserIds) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.sourceFragment = sourceFragment;
        this.roomId = roomId;
        this.roomChannelId = roomChannelId;
        this.isAdmin = isAdmin;
        this.blockedUserIds = blockedUserIds;
        helper = new GeneralHelper(context);
        new BodyParameterClass(helper);
        apiService = EventActionRepository.getInstance(context);
        helper.getPreference(Utility.KEY_PRELOAD_PRIMARY);
        helper.getPreference(Utility.KEY_PRELOAD_SECONDARY);

    }

    /**
     * Sends a delete request for one chat message when the network is up and does nothing offline.
     * Room mode sends the room and channel ids, agenda mode sends the agenda id and author id, and
     * key names the server action. The row is not removed from items here.
     */
    final void deleteChat(String agendaId, String chatId, String userId, int position, String key) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            bodyParameterClass.chatId = chatId;
            if (sourceFragment.equalsIgnoreCase("LiveChatFragment")) {
                bodyParameterClass.roomId = roomId;
                bodyParameterClass.roomChannelId = roomChannelId;
            } else {
                bodyParameterClass.agenda_id = agendaId;
                bodyParameterClass.userId = userId;
            }
            apiService.reloadEventData(activity, key, bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    // Every non-null reply, success or not, goes to handleApiError with its status
                    // and message turned into strings, so status 200 becomes "200".
                    if (mainResponse != null) {
                        helper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        }
    }

    /**
     * Removes the last entry if it is non-null and notifies the view. It expects the placeholder
     * from addLoadingItem to still be last, so call it before appending the next page.
     */
    public void removeLoadingItem() {
        isLoaderShown = false;
        int pos = items.size() - 1;
        PaginatedList item = items.get(pos);
        if (item != null) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Appends an empty PaginatedList as the loader placeholder. Because it is non-null,
     * removeLoadingItem can find and remove it later.
     */
    public void addLoadingItem() {
        isLoaderShown = true;
        items.add(new PaginatedList());
        notifyItemInserted(items.size() - 1);
    }

    // 0: session chat row, 1: room chat row, 2: loading footer
    @Override
    public int getItemViewType(int position) {
        // With 10 entries and the loader shown, position 9 gets type 2. Without the loader,
        // position 9 is a normal row: type 1 here, or 0 below.
        if (sourceFragment.equalsIgnoreCase("LiveChatFragment")) {
            return (position == items.size() - 1) && isLoaderShown ? 2 : 1;
        } else {
            return (position == items.size() - 1) && isLoaderShown ? 2 : 0;
        }

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Row types 0 and 1 each get their own layout, and the holder constructor uses the same
        // type to decide which views to look up.
        switch (viewType) {
            case 0:
                // Inflating with a null parent means the row root's XML layout params are not
                // applied, unlike the loader row below.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_stream_live_chat_single_layout, null);
                viewHolder = new CommentViewHolder(v, 0);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_live_chat_single_layout, null);
                viewHolder = new CommentViewHolder(v, 1);
                break;
            case 2:
                View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new CommentViewHolder(view, 2);
                break;
            // getItemViewType only returns 0, 1 or 2, so this default is not reached.
            default:
                return null;
        }
        return (CommentViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Any exception while binding, such as a non-numeric like count or an unparseable theme
        // color, is caught and printed, which leaves the row partly bound.
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    // A null entry is bound as an empty placeholder row in the else branch.
                    if (items.get(position) != null) { //data
                        PaginatedList item = items.get(position);
                        bindHeader(item, holder, position);
                        if (item.getMessage() != null && !item.getMessage().isEmpty()) {
                            // Newlines become <br> because Html.fromHtml collapses plain line
                            // breaks. The message is trimmed first, so leading or trailing
                            // newlines add no blank lines.
                            holder.descriptionText.setText(Html.fromHtml(item.getMessage().trim().replace("\n", "<br>")));
                        } else {
                            holder.descriptionText.setText("");
                        }
                        holder.likeLayout.setVisibility(View.VISIBLE);
                        // Liked rows tint the icon and count with the theme color; other rows get
                        // the unliked tint and a translucent black count.
                        if (item.getIsLiked() != null && item.getIsLiked().equalsIgnoreCase("YES")) {
                            holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                            holder.boostCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        } else {
                            holder.likeIcon.setColorFilter(activity.getResources().getColor(R.color.unboosted_like));
                            holder.boostCountText.setTextColor(Color.parseColor("#8A000000"));
                        }
                        // The like count is stored as a string: "5" shows formatCount(5), zero or
                        // negative values show 0, and a null count is written back to the model as
                        // "0".
                        if (item.getLikeCount() != null && Integer.parseInt(item.getLikeCount()) > 0) {
                            holder.boostCountText.setText(formatCount(Integer.parseInt(item.getLikeCount())));
                        } else {
                            if (item.getLikeCount() == null) {
                                item.setLikeCount("0");
                            }
                            holder.boostCountText.setText(helper.formatCount("0"));
                        }

                        // The tap reads holder.getAdapterPosition() at click time rather than the
                        // bound position. It picks LIKE or UNLIKE from the item's current isLiked
                        // value, which toggleLike updates on success.
                        holder.likeIcon.setOnClickListener(v -> {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                if (item.getIsLiked() != null && item.getIsLiked().equalsIgnoreCase("YES")) {
                                    toggleLike(holder.likeIcon, holder.boostCountText, holder.getAdapterPosition(), item.getAgendaId(), "UNLIKE");
                                } else {
                                    toggleLike(holder.likeIcon, holder.boostCountText, holder.getAdapterPosition(), item.getAgendaId(), "LIKE");
                                }
                            }
                        });

                        // Line count is only known after layout, so the check runs in a posted
                        // runnable. More than five lines shows the expand text and reapplies the
                        // collapsed or expanded limit.
                        holder.descriptionText.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.descriptionText.getLineCount() > 5) {
                                    holder.descriptionText.setMaxLines(holder.descriptionText.isSelected() ? Integer.MAX_VALUE : 5);
                                    holder.expandText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.expandText.setVisibility(View.GONE);
                                }
                            }
                        });

                        // The text view's selected state serves as the expanded flag, so the
                        // expand state lives on the recycled view rather than on the item.
                        int maxLines = holder.descriptionText.isSelected() ? Integer.MAX_VALUE : 5;
                        holder.descriptionText.setMaxLines(maxLines);

                        if (holder.descriptionText.isSelected()) {
                            holder.expandText.setText(activity.getResources().getString(R.string.less));
                        } else {
                            holder.expandText.setText(activity.getResources().getString(R.string.more));
                        }
                        // Switches between five lines and no limit, flipping the selected flag and
                        // the more or less label together.
                        holder.expandText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (holder.descriptionText.isSelected()) {
                                    holder.descriptionText.setMaxLines(5);
                                    holder.descriptionText.setSelected(false);
                                    holder.expandText.setText(activity.getResources().getString(R.string.more));
                                } else {
                                    holder.descriptionText.setSelected(true);
                                    holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                                    holder.expandText.setText(activity.getResources().getString(R.string.less));
                                }
                            }
                        });
                    } else {
                        // For a null entry, the row shows the generic placeholder avatar, a blank
                        // hidden name, no delete action and an unliked zero count.
                        String imgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                        holder.nameText.setVisibility(View.INVISIBLE);
                        holder.nameText.setText("");
                        holder.deleteText.setVisibility(View.GONE);
                        if (holder.dividerDelete != null) {
                            holder.dividerDelete.setVisibility(View.GONE);
                        }
                        Glide.with(context).asBitmap().load(imgUrl).into(holder.profileImage);
                        holder.boostCountText.setText(helper.formatCount("0"));
                        holder.likeIcon.setColorFilter(activity.getResources().getColor(R.color.unboosted_like));
                        holder.boostCountText.setTextColor(Color.parseColor("#8A000000"));
                    }
                    break;
                case 1:
                    // Room rows repeat the session binding and add the moderator menu icon at the
                    // end.
                    if (items.get(position) != null) { //data
                        PaginatedList item = items.get(position);
                        bindHeader(item, holder, position);
                        if (item.getMessage() != null && !item.getMessage().isEmpty()) {
                            holder.descriptionText.setText(Html.fromHtml(item.getMessage().trim().replace("\n", "<br>")));
                        } else {
                            holder.descriptionText.setText("");
                        }
                        holder.likeLayout.setVisibility(View.VISIBLE);
                        if (item.getIsLiked() != null && item.getIsLiked().equalsIgnoreCase("YES")) {
                            holder.likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                            holder.boostCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        } else {
                            holder.likeIcon.setColorFilter(activity.getResources().getColor(R.color.unboosted_like));
                            holder.boostCountText.setTextColor(Color.parseColor("#8A000000"));
                        }
                        if (item.getLikeCount() != null && Integer.parseInt(item.getLikeCount()) > 0) {
                            holder.boostCountText.setText(formatCount(Integer.parseInt(item.getLikeCount())));
                        } else {
                            if (item.getLikeCount() == null) {
                                item.setLikeCount("0");
                            }
                            holder.boostCountText.setText(helper.formatCount("0"));
                        }

                        holder.likeIcon.setOnClickListener(v -> {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                if (item.getIsLiked() != null && item.getIsLiked().equalsIgnoreCase("YES")) {
                                    toggleLike(holder.likeIcon, holder.boostCountText, holder.getAdapterPosition(), item.getAgendaId(), "UNLIKE");
                                } else {
                                    toggleLike(holder.likeIcon, holder.boostCountText, holder.getAdapterPosition(), item.getAgendaId(), "LIKE");
                                }
                            }
                        });

                        holder.descriptionText.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.descriptionText.getLineCount() > 5) {
                                    holder.descriptionText.setMaxLines(holder.descriptionText.isSelected() ? Integer.MAX_VALUE : 5);
                                    holder.expandText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.expandText.setVisibility(View.GONE);
                                }
                            }
                        });

                        int maxLines = holder.descriptionText.isSelected() ? Integer.MAX_VALUE : 5;
                        holder.descriptionText.setMaxLines(maxLines);

                        if (holder.descriptionText.isSelected()) {
                            holder.expandText.setText(activity.getResources().getString(R.string.less));
                        } else {
                            holder.expandText.setText(activity.getResources().getString(R.string.more));
                        }
                        holder.expandText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (holder.descriptionText.isSelected()) {
                                    holder.descriptionText.setMaxLines(5);
                                    holder.descriptionText.setSelected(false);
                                    holder.expandText.setText(activity.getResources().getString(R.string.more));
                                } else {
                                    holder.descriptionText.setSelected(true);
                                    holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                                    holder.expandText.setText(activity.getResources().getString(R.string.less));
                                }
                            }
                        });

                        // The menu listener gets the bind-time position; ChatMenuListener itself
                        // decides between block and unblock when tapped.
                        holder.menuIcon.setColorFilter(activity.getResources().getColor(R.color.unbookmark));
                        holder.menuIcon.setOnClickListener(new ChatMenuListener(this, item, holder, position));
                    } else {
                        String imgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                        holder.nameText.setVisibility(View.INVISIBLE);
                        holder.nameText.setText("");
                        // Room holders have no dividerDelete, so there is no divider to hide here.
                        holder.deleteText.setVisibility(View.GONE);
                        Glide.with(context).asBitmap().load(imgUrl).into(holder.profileImage);
                        holder.boostCountText.setText(helper.formatCount("0"));
                        holder.likeIcon.setColorFilter(activity.getResources().getColor(R.color.unboosted_like));
                        holder.boostCountText.setTextColor(Color.parseColor("#8A000000"));
                    }
                    break;
                case 2:
                    // Loader footer with a transparent background and a spinner tinted with the
                    // theme color.
                    holder.bottomLoaderLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;

            }
        } catch (Exception e) {
            System.out.println("error comment_list" + e.getMessage());
        }
    }

    /**
     * Fills the author part of a row: display name and its color, delete or moderator controls
     * depending on who wrote the message, the avatar and profile link, and the delete listener.
     * Does nothing for a null item.
     */
    public void bindHeader(PaginatedList item, CommentViewHolder holder, int position) {
        if (item != null) {
            String name = "";
            // The name is the first name, then a space and the last name: "First" and "Last" give
            // "First Last", while only a last name gives " Last" with a leading space. An empty
            // result hides the name.
            if (item.getFirstName() != null && !item.getFirstName().isEmpty()) {
                name += item.getFirstName();
            }
            if (item.getLastName() != null && !item.getLastName().isEmpty()) {
                name += " " + item.getLastName();
            }
            if (!name.isEmpty()) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(Html.fromHtml(name));
            } else {
                holder.nameText.setVisibility(View.INVISIBLE);
            }
            // Attendees and spectators get the plain text color; every other user type gets the
            // theme color.
            if (item.getUserType().equalsIgnoreCase("ATTENDEE") || item.getUserType().equalsIgnoreCase("SPECTATOR")) {
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark));
            } else {
                holder.nameText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
            }
            // The current user's own message shows the delete text and hides the menu icon. Other
            // messages hide delete, and the menu icon is made visible only when isAdmin is "YES";
            // otherwise its visibility is left as it was.
            if (item.getUserId().equals(helper.getPreference(Utility.USER_ID))) {
                holder.deleteText.setVisibility(View.VISIBLE);
                if (holder.dividerDelete != null) {
                    holder.dividerDelete.setVisibility(View.VISIBLE);
                }
                if (holder.menuIcon != null) {
                    holder.menuIcon.setVisibility(View.INVISIBLE);
                    holder.menuIcon.setClickable(false);
                }
            } else {
                holder.deleteText.setVisibility(View.GONE);
                if (holder.dividerDelete != null) {
                    holder.dividerDelete.setVisibility(View.GONE);
                }
                if (holder.menuIcon != null) {
                    if (isAdmin != null && isAdmin.equalsIgnoreCase("YES")) {
                        holder.menuIcon.setVisibility(View.VISIBLE);
                        holder.menuIcon.setClickable(true);
                    }
                }

            }
            holder.profileImage.setBorderColor(activity.getResources().getColor(R.color.speaker_agenda_border_color));
            holder.profileImage.setBorderWidth((int) activity.getResources().getDimension(R.dimen._1dp));

            RequestBuilder<Bitmap> request = null;
            if (item.getProfilePictures() != null && item.getProfilePictures().getThumb() != null && !item.getProfilePictures().getThumb().isEmpty()) {
                String imgDummyURL = "";
                // The placeholder avatar uses the trimmed name's first character, upper-cased,
                // when that character is a letter, so a name starting with "m" gives "M";
                // otherwise a generic placeholder is used.
                if (!name.trim().equals("") && GeneralHelper.isAlphabet(name.trim().charAt(0) + "")) {
                    imgDummyURL = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, (name.trim().charAt(0) + "").toUpperCase(), true);
                } else {
                    imgDummyURL = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                }
                // When a thumbnail name exists, the real thumb loads from the image base URL, with
                // the letter placeholder as its thumbnail request until the thumb arrives.
                request = Glide.with(context).asBitmap().load(ApiClient.IMAGE_BASE_URL + "profile/thumb/" + item.getProfilePictures().getThumb()).thumbnail(Glide.with(context).asBitmap().load(imgDummyURL));

            } else {
                String imgDummyURL = "";
                if (!name.trim().equals("") && GeneralHelper.isAlphabet(name.trim().charAt(0) + "")) {
                    imgDummyURL = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, (name.trim().charAt(0) + "").toUpperCase(), true);
                } else {
                    imgDummyURL = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                }
                request = Glide.with(context).asBitmap().load(imgDummyURL);
            }
            request.into(holder.profileImage);
            String finalName = name;
            holder.profileImage.setOnClickListener(view -> {
                // The profile opens for any other user, or for every user when no own user id is
                // stored; tapping one's own avatar does nothing.
                if (item.getUserId() != null && (helper.getPreference(Utility.USER_ID).equalsIgnoreCase("") || !helper.getPreference(Utility.USER_ID).equalsIgnoreCase(item.getUserId()))) {
                    Intent intent = new Intent(context, AttendeeProfileActivity.class);
                    // NEW_TASK lets the profile activity start from a context that may not be an
                    // Activity, which Android requires.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cameFrom", "FavouritesAdapter");
                    intent.putExtra("name", finalName);
                    // Passes the original-size image path when profile pictures exist, or an empty
                    // string otherwise.
                    intent.putExtra("profileImg", item.getProfilePictures() != null ? ApiClient.IMAGE_BASE_URL + "profile/orignal/" + item.getProfilePictures().getOrignal() : "");
                    intent.putExtra("targetId", item.getUserId());
                    context.startActivity(intent);
                }

            });

            // The delete listener gets the bind-time position; its tap opens the dialog only while
            // the text reads the delete string.
            holder.deleteText.setOnClickListener(new DeleteClickListener(this, holder, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Values above 999 show "999+", so 1000 gives "999+". Everything else, 42 or 250 alike, goes
     * through helper.formatCount.
     */
    public String formatCount(int comments_count) {
        String commentsNo;
        if (comments_count > 999) {
            commentsNo = "999+";
        } else if (comments_count > 99) {
            commentsNo = helper.formatCount(comments_count + "");
        } else {
            commentsNo = helper.formatCount(comments_count + "");
        }
        return commentsNo;
    }

    /**
     * Sends a block or unblock for targetId in the current room when online. On a 200 reply, BLOCK
     * appends the id even if it is already present, creating the list if null, and UNBLOCK removes
     * one occurrence. Afterwards every non-null reply, including 200, goes to handleApiError.
     */
    public void blockUser(String targetId, String type) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            bodyParameterClass.roomId = roomId;
            bodyParameterClass.roomChannelId = roomChannelId;
            bodyParameterClass.targetId = targetId;
            bodyParameterClass.activityType = type;
            apiService.reloadEventData(activity, "room_live_chat_block", bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            // keep the local blocked list in step with the server
                            if (type.equalsIgnoreCase("BLOCK")) {
                                if (blockedUserIds == null) {
                                    blockedUserIds = new ArrayList<>();
                                }
                                blockedUserIds.add(targetId);
                            } else if (blockedUserIds != null && blockedUserIds.size() > 0 && blockedUserIds.contains(targetId)) {
                                blockedUserIds.remove(targetId);
                            }
                        }
                        helper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        }
    }

    /**
     * Sends a like or unlike for the message at position, using the agenda key unless in room
     * mode. On a 200 reply it updates the model first, then recolors the passed views and rebinds
     * the row; other statuses go to handleApiError. When offline it shows a no-internet snackbar
     * instead.
     */
    public void toggleLike(ImageView likeIcon, TextView boostCountText, int position, String agendaId, String type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The item is captured here, so the reply updates this same object even if the list
            // shifts before the reply arrives.
            PaginatedList listData = items.get(position);
            String key = "agenda_live_chat_like_unlike";
            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            bodyParameterClass.chatId = listData.getId();
            bodyParameterClass.activityType = type;
            if (sourceFragment.equalsIgnoreCase("LiveChatFragment")) {
                bodyParameterClass.roomId = roomId;
                bodyParameterClass.roomChannelId = roomChannelId;
                key = "room_live_chat_like_unlike";
            } else {
                bodyParameterClass.agenda_id = agendaId;
            }

            apiService.reloadEventData(activity, key, bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() == 200) {
                            if (type.equalsIgnoreCase("LIKE")) {
                                listData.setIsLiked("YES");
                                // A missing count becomes "1" on LIKE, and "4" becomes "5". UNLIKE
                                // subtracts one only when a count exists, so "1" becomes "0".
                                if (listData.getLikeCount() == null || listData.getLikeCount().isEmpty()) {
                                    listData.setLikeCount("1");
                                } else {
                                    listData.setLikeCount(Integer.parseInt(listData.getLikeCount()) + 1 + "");
                                }
                            } else {
                                listData.setIsLiked("NO");
                                if (listData.getLikeCount() != null && !listData.getLikeCount().isEmpty()) {
                                    listData.setLikeCount(Integer.parseInt(listData.getLikeCount()) - 1 + "");
                                }
                            }
                            // Colors follow the new isLiked value, using the same rules as
                            // onBindViewHolder.
                            if (listData.getIsLiked() != null && listData.getIsLiked().equalsIgnoreCase("YES")) {
                                likeIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                                boostCountText.setTextColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                            } else {
                                likeIcon.setColorFilter(activity.getResources().getColor(R.color.unboosted_like));
                                boostCountText.setTextColor(Color.parseColor("#8A000000"));
                            }
                            if (listData.getLikeCount() != null && Integer.parseInt(listData.getLikeCount()) > 0) {
                                boostCountText.setText(formatCount(Integer.parseInt(listData.getLikeCount())));
                            } else {
                                if (listData.getLikeCount() == null) {
                                    listData.setLikeCount("0");
                                }
                                boostCountText.setText(helper.formatCount("0"));
                            }

                            // The row is also rebound from the updated model, so the direct view
                            // changes above and onBindViewHolder agree.
                            notifyItemChanged(position);
                        } else {
                            helper.handleApiError(activity, context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        } else {
            // The snackbar is anchored on the first child of the activity's content view.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Which fields are filled depends on the view type. Session rows have no menuIcon, room rows
     * have no dividerDelete or admin-delete views, and loader rows have only the progress bar and
     * its layout. All other fields stay null, which is why bindHeader checks some of them for
     * null.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircularImageView profileImage;
        TextView nameText;
        TextView deleteText, deleteAdminText;
        TextView descriptionText;
        TextView expandText;
        LinearLayout deleteAdminLayout;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView boostCountText;
        View dividerDelete, dividerDeleteAdmin;
        ImageView menuIcon;
        ProgressBar progressBar;
        LinearLayout bottomLoaderLayout;

        public CommentViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                this.likeIcon = itemView.findViewById(R.id.ivChatLike);
                this.profileImage = itemView.findViewById(R.id.ivProfileImage);
                this.descriptionText = itemView.findViewById(R.id.tvCommentDescription);
                this.expandText = itemView.findViewById(R.id.txtExpandText);

                this.deleteText = itemView.findViewById(R.id.tvDeleteComment);
                this.nameText = itemView.findViewById(R.id.tvName);
                this.deleteAdminLayout = itemView.findViewById(R.id.linearDeleteCommentAdmin);
                this.likeLayout = itemView.findViewById(R.id.linCommentLike);
                this.deleteAdminText = itemView.findViewById(R.id.tvDeleteCommentAdmin);
                this.boostCountText = itemView.findViewById(R.id.tvCommentBoostCount);

                this.dividerDeleteAdmin = itemView.findViewById(R.id.dividerDeleteAdmin);
                this.dividerDelete = itemView.findViewById(R.id.dividerDelete);
            } else if (viewType == 1) {
                this.likeIcon = itemView.findViewById(R.id.ivChatLike);
                this.profileImage = itemView.findViewById(R.id.ivProfileImage);
                this.descriptionText = itemView.findViewById(R.id.tvCommentDescription);
                this.expandText = itemView.findViewById(R.id.txtExpandText);

                this.deleteText = itemView.findViewById(R.id.tvDeleteComment);
                this.nameText = itemView.findViewById(R.id.tvName);
                this.likeLayout = itemView.findViewById(R.id.linCommentLike);
                this.boostCountText = itemView.findViewById(R.id.tvCommentBoostCount);

                this.dividerDeleteAdmin = itemView.findViewById(R.id.dividerDeleteAdmin);
                this.menuIcon = itemView.findViewById(R.id.ivMenu);
            } else {
                progressBar = itemView.findViewById(R.id.progressBar);
                bottomLoaderLayout = itemView.findViewById(R.id.linBottomLoader);
            }
        }
    }
}
