package com.torritra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.api.ApiClient;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Participant;
import com.torritra.thinkbig2021.R;

import java.util.List;

/**
 * Shows one row per chat. While a load is pending, the last entry is an empty placeholder that
 * binds as a loader row (view type 1).
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    public boolean loading = false;
    private Context context;
    private List<com.torritra.reponsemodels.List> chats;
    /**
     * These are assigned by every ChatViewHolder constructor, not here. Binding relies on at least
     * one holder having been created first.
     */
    private GeneralHelper helper;
    private Typeface primaryTypeface, secondaryTypeface;

    public ChatListAdapter(Context context, List<com.torritra.reponsemodels.List> chats) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * Only the last position can be the loader, and only while loading is true. Every other row,
     * and the last row once loading is false, binds as a chat.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == chats.size() - 1 && loading) {
            return 1;
        }
        return 0;
    }

    /**
     * Adds an empty entry so getItemCount includes the loader row. hideLoader later removes the
     * last entry, so the two calls must be paired.
     */
    public void showLoader() {
        loading = true;
        chats.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(chats.size() - 1);
    }

    /**
     * Any exception while binding is caught and printed below. The row is then left only partly
     * bound.
     */
    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            String name = "";
            String firstname = "";
            String lastname = "";
            String designation = "";
            String organisation = "";
            String imgUrlThumb = "";
            String imgUrlOriginal = "";
            String thumb = "";
            String original = "";
            String targetId = "";


            switch (viewType) {
                case 0:
                    final com.torritra.reponsemodels.List chat = chats.get(position);

                    if (chat.getChat() != null) {
                        if (chat.getChat().getParticipants() != null) {

                            // Only the first participant is shown. An empty participant list
                            // throws here and lands in the catch below.
                            Participant userProfile = chat.getChat().getParticipants().get(0);
                            if (userProfile.getId() != null) {
                                targetId = userProfile.getId();
                            }
                            if ((userProfile.getFirstName() != null) && (userProfile.getLastName() != null)) {
                                holder.name.setText(userProfile.getFirstName() + " " + userProfile.getLastName());
                                firstname = userProfile.getFirstName();
                                lastname = userProfile.getLastName();
                            } else if (userProfile.getFirstName() != null) {
                                holder.name.setText(userProfile.getFirstName());
                                firstname = userProfile.getFirstName();
                            } else {
                                holder.name.setText("");
                            }

                            // The name is read back from the view so it matches what is displayed.
                            // For example, "Ann" and "Lee" give "Ann Lee", and a null last name
                            // gives just the first name.
                            name = holder.name.getText().toString();
                            holder.groupImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                            holder.groupImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                            // get initial text according to name
                            String initialLetter = "";

                            // Only a first non-blank character that passes isAlphabet is
                            // upper-cased and passed on. For example, " ann" gives "A". Blank or
                            // non-letter names get the generic initial image.
                            if (!name.trim().equals("") && helper.isAlphabet(name.trim().charAt(0) + "")) {
                                initialLetter = helper.getPlaceholderUrl(ApiClient.BASE_URL, (name.trim().charAt(0) + "").toUpperCase(), true);
                            } else {
                                initialLetter = helper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                            }

                            if (userProfile.getProfilePictures() != null && userProfile.getProfilePictures().getThumb() != null) {
                                if (!userProfile.getProfilePictures().getThumb().equals("")) {
                                    // For example, thumb "a.jpg" gives BASE_URL +
                                    // "profile/thumb/a.jpg". An empty thumb leaves both
                                    // imgUrlThumb and thumb empty.
                                    imgUrlThumb = ApiClient.BASE_URL + "profile/thumb/" + userProfile.getProfilePictures().getThumb();
                                    thumb = userProfile.getProfilePictures().getThumb();
                                }
                            }
                            if (userProfile.getProfilePictures() != null && userProfile.getProfilePictures().getOrignal() != null) {
                                if (!userProfile.getProfilePictures().getThumb().equals("")) {
                                    imgUrlOriginal = ApiClient.BASE_URL + "profile/" + userProfile.getProfilePictures().getOrignal();
                                    original = userProfile.getProfilePictures().getOrignal();
                                }
                            }

                            // When an initial image exists, it is the thumbnail shown while the
                            // real picture loads. It also stands in as the picture itself when
                            // there is no thumb.
                            if (!initialLetter.isEmpty()) {
                                holder.groupImage.setVisibility(View.VISIBLE);
                                if (!imgUrlThumb.isEmpty()) {
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(imgUrlThumb)
                                            .thumbnail(Glide.with(context).asBitmap().load(initialLetter))
                                            .into(holder.groupImage);
                                } else {
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(initialLetter)
                                            .thumbnail(Glide.with(context).asBitmap().load(initialLetter))
                                            .into(holder.groupImage);
                                }
                            } else if (!imgUrlThumb.isEmpty()) {
                                holder.groupImage.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .asBitmap()
                                        .load(imgUrlThumb)
                                        .into(holder.groupImage);
                            } else if (initialLetter.isEmpty()) {
                                // INVISIBLE rather than GONE, so the row keeps its image space and
                                // the text stays aligned.
                                holder.groupImage.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (chat.getChat().getMessage() != null) {
                            holder.message.setText(chat.getChat().getMessage());
                        } else {
                            holder.message.setText("");
                        }

                        if (chat.getLastMessageAt() != null) {
                            // lastMessageAt must be a numeric string. Anything else throws
                            // NumberFormatException, which the catch below absorbs. Lower-case
                            // "am" and "pm" are swapped for the capitalised resource strings.
                            holder.time.setText(helper.formatChatTime(context, Long.parseLong(chat.getLastMessageAt())).replace("am", context.getResources().getString(R.string.am_cap)).replace("pm", context.getResources().getString(R.string.pm_cap)));
                        } else {
                            holder.time.setText("");
                        }


                        // The badge is shown only for a count other than "" and "0". Both the
                        // count and its layout are hidden otherwise, so a recycled row never keeps
                        // an old badge.
                        if (!chat.getUnRead().equalsIgnoreCase("") && chat.getUnRead() != null && !chat.getUnRead().equalsIgnoreCase("0")) {
                            holder.notification.setText(helper.formatCount(chat.getUnRead()));
                            holder.notification.setVisibility(View.VISIBLE);
                            holder.unreadLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadLayout.setVisibility(View.GONE);
                            holder.notification.setVisibility(View.GONE);
                        }
                        // The background must be a GradientDrawable. It is tinted with the theme
                        // colour stored in preferences, and an unparsable colour throws into the
                        // catch below.
                        GradientDrawable drawable = (GradientDrawable) holder.notification.getBackground();
                        drawable.setColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        // The divider is hidden under the last row only.
                        if (position == chats.size() - 1) {
                            holder.bottomView.setVisibility(View.GONE);
                        } else {
                            holder.bottomView.setVisibility(View.VISIBLE);
                        }
                        // Effectively final copies are needed so the anonymous click listener can
                        // capture these values.
                        String finalName1 = name;
                        String finalThumb1 = thumb;
                        String finalFirstname = firstname;
                        String finalLastname = lastname;
                        String finalOrganisation1 = organisation;
                        String finalDesignation1 = designation;
                        String finalOriginal = original;
                        String finalTargetId = targetId;

                        // The listener uses the position captured at bind time for the list lookup
                        // and the "position" extra. Clearing the unread count re-binds this row,
                        // which hides its badge before the chat screen opens.
                        holder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!chats.get(position).getUnRead().equalsIgnoreCase("") && chats.get(position).getUnRead() != null) {
                                    chats.get(position).setUnRead("0");
                                    notifyItemChanged(position);
                                }
                                Intent in = new Intent(context, SingleUserChatActivity.class);
                                // Designation and organisation are always sent empty, since
                                // nothing in this method assigns them.
                                in.putExtra("cameFrom", "chatList");
                                in.putExtra("name", finalName1);
                                in.putExtra("firstname", finalFirstname);
                                in.putExtra("lastname", finalLastname);
                                in.putExtra("designation", finalDesignation1);
                                in.putExtra("organisation", finalOrganisation1);
                                in.putExtra("profileImg", finalThumb1);
                                in.putExtra("profileImgOriginal", finalOriginal);
                                in.putExtra("position", position);
                                in.putExtra("targetId", finalTargetId);
                                in.putExtra("is_blocked", chats.get(position).getIs_blocked());
                                in.putExtra("chat_id", chats.get(position).getChat().getId());
                                context.startActivity(in);
                            }
                        });
                    }
                    break;
                // The loader spinner is tinted with the same theme colour as the unread badge.
                case 1:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with chat adapter exception -- " + e.toString());
        }
    }

    /**
     * Only view types 0 and 1 are produced by getItemViewType. Any other value would return a null
     * holder.
     */
    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        ChatViewHolder holder = null;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_single_row, null);
                holder = new ChatViewHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new ChatViewHolder(itemView);
                break;
        }
        return holder;
    }

    /**
     * This removes whatever entry is last, so it must only follow showLoader. Otherwise a real
     * chat would be dropped. An empty list is left untouched.
     */
    public void hideLoader() {
        loading = false;
        int position = chats.size() - 1;
        if (position != -1) {
            com.torritra.reponsemodels.List chat = chats.get(position);
            if (chat != null) {
                chats.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    /**
     * Each construction replaces the adapter-wide helper and typefaces, so the most recently
     * created holder's context wins.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView message, time, notification, name;
        private LinearLayout unreadLayout;
        private FrameLayout container;
        private View bottomView;
        private ProgressBar progressBar;
        private CircularImageView groupImage;

        public ChatViewHolder(View itemView) {
            super(itemView);

            helper = new GeneralHelper(itemView.getContext());

            primaryTypeface = helper.getTypeface(Utility.FONT_REGULAR);
            secondaryTypeface = helper.getTypeface(Utility.SECONDARY_FONT);

            name = (TextView) itemView.findViewById(R.id.tvChatName);
            message = (TextView) itemView.findViewById(R.id.tvChatMessage);
            notification = (TextView) itemView.findViewById(R.id.tvGroupNotification);
            time = (TextView) itemView.findViewById(R.id.tvChatTime);
            unreadLayout = (LinearLayout) itemView.findViewById(R.id.linearUnreadCount);
            bottomView = (View) itemView.findViewById(R.id.viewBottom);
            groupImage = (CircularImageView) itemView.findViewById(R.id.ivGroupImage);
            container = (FrameLayout) itemView.findViewById(R.id.frameContainer);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);


            // The loader layout and the chat row layout share this holder. Any of these views may
            // be missing from the inflated layout, so fonts are set only on the views that were
            // found.
            if (name!=null) {
                name.setTypeface(primaryTypeface);
            }
            if (message!=null) {
                message.setTypeface(primaryTypeface);
            }

            if (notification!=null) {
                notification.setTypeface(primaryTypeface);
            }
            if (time!=null) {
                time.setTypeface(primaryTypeface);
            }
        }
    }
}
