/*
 * Draws the seats on one side of a lounge table, matching each seat number against the channel
 * user list to show the occupant's avatar and a tinted seat. When the bound occupant is the
 * signed-in user, binding also writes the lounge channel and source details to preferences, starts
 * the fragment's countdown for attendees, and may launch the call activity to rejoin a channel
 * that has not expired. Tapping an occupied seat opens the occupant's profile; tapping an empty
 * one asks the fragment to leave the user's current lounge channel or to join this one. Binding
 * rewrites the channel id, user id, token and expiry fields, the tap handler reads them, and the
 * static LoungeFragment call flags block a second launch.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torritra.agora.activity.AgoraCallingActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.fragment.LoungeFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.ColorIndex;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.HashMap;
import java.util.List;

public class LoungeSeatAdapter extends RecyclerView.Adapter<LoungeSeatAdapter.SeatViewHolder> {
    private Context context;
    private Activity activity;
    private String side;
    private String themeColor;
    public GeneralHelper generalHelper;
    /**
     * Sent to the call activity as the tablePosition extra.
     */
    private int tablePosition = -1;
    private HashMap<String, HashMap<String, String>> seatUserMap;
    List<String> seatNumbers;
    private List<ChannelUser> channelUsers;
    String tableId = "";
    String sourceId = "";
    /**
     * channelId, userId, channelUserToken and expiryMilli start with constructor or default values
     * and are overwritten by each bind that finds an occupant, so a tap sends the values of the
     * last occupied seat bound, not of the tapped seat.
     */
    String channelId = "";
    String userId = "";
    String channelUserToken = "";
    LoungeFragment fragment;
    String fromType = "";
    long expiryMilli = 0;
    /**
     * Created on first use and reused whenever a channel token is fetched.
     */
    private LoadingDialog progressDialog;
    /**
     * Compared against EXHIBITOR or SPONSOR to choose the sourceId extra and to decide whether a
     * token must be fetched.
     */
    private String sourceType = "";

    public LoungeSeatAdapter(Activity activity, Context context, int tablePosition, List<String> seatNumbers, String side, String tableId, String sourceId, String channelId, String userId, HashMap<String, HashMap<String, String>> seatUserMap, List<ChannelUser> channelUsers, LoungeFragment fragment, String fromType, String sourceType) {
        this.activity = activity;
        this.context = context;
        this.tablePosition = tablePosition;
        this.seatNumbers = seatNumbers;
        this.side = side;
        this.tableId = tableId;
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.userId = userId;
        this.seatUserMap = seatUserMap;
        this.fragment = fragment;
        this.channelUsers = channelUsers;
        this.fromType = fromType;
        this.sourceType = sourceType;
        generalHelper = new GeneralHelper(context);
        themeColor = generalHelper.getPreference(Utility.THEME_COLOR);
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        private ImageView seatImage;
        private CircularImageView profileImage;
        private TextView seatNumberText;
        private FrameLayout seatFrame;

        public SeatViewHolder(View view) {
            super(view);
            seatImage = view.findViewById(R.id.ivNetworkingSeat);
            profileImage = view.findViewById(R.id.ivAttendeeProfile);
            seatNumberText = view.findViewById(R.id.txtSeatNumber);
            seatFrame = view.findViewById(R.id.frmSeat);
        }
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lounge_seat_item, null);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        // Every bind first resets the recycled holder: it hides the seat number, clears any
        // pending image load, hides the avatar and removes the tint, so an empty seat never shows
        // a previous occupant.
        holder.seatNumberText.setText(seatNumbers.get(position));
        holder.seatNumberText.setVisibility(View.GONE);
        holder.seatFrame.setTag(seatNumbers.get(position));
        Glide.with(context).clear(holder.profileImage);
        holder.profileImage.setVisibility(View.INVISIBLE);
        holder.seatImage.clearColorFilter();
        ChannelUser channelUser = null;
        // Linear search for the user whose seat number matches this seat, ignoring case; the break
        // further down makes the first match win.
        if ((channelUsers != null) && (!channelUsers.isEmpty())) {
            for (int i = 0; i < channelUsers.size(); i++) {
                if ((channelUsers.get(i).getSeatNumber()).equalsIgnoreCase(seatNumbers.get(position))) {
                    channelUser = channelUsers.get(i);
                    // These writes replace the adapter-wide fields that the tap handler reads
                    // later.
                    channelId  = channelUser.getLoungeChannelId();
                    userId = channelUser.getUserId();
                    channelUserToken = channelUser.getChannelUserToken();
                    // A null or empty expiry string gives 0. Long.parseLong throws
                    // NumberFormatException when the expiry string is not numeric.
                    expiryMilli = (channelUser.getChannelExipryMilli() != null && !channelUser.getChannelExipryMilli().isEmpty()) ? Long.parseLong(channelUser.getChannelExipryMilli()) : 0;
                    holder.profileImage.setVisibility(View.VISIBLE);
                    // An occupied seat is tinted with the theme color at the alpha given by
                    // ColorIndex.getAlpha(20).
                    holder.seatImage.setColorFilter(Color.parseColor(generalHelper.getThemeColorWithAlpha(ColorIndex.getAlpha(20))));
                    String name = channelUsers.get(i).getFirstName();
                    String url = "";
                    // The real thumbnail URL is BASE_URL plus profile/thumb/ plus the thumb name,
                    // built only when that name is present and non-empty; otherwise url stays
                    // empty.
                    if (channelUsers.get(i).getProfilePictures() != null && channelUsers.get(i).getProfilePictures().getThumb() != null && !channelUsers.get(i).getProfilePictures().getThumb().equals("")) {
                        url = ApiClient.BASE_URL + "profile/thumb/" + channelUsers.get(i).getProfilePictures().getThumb();
                    }

                    String imgUrl = "";
                    // The placeholder comes from the first letter of the trimmed first name,
                    // upper-cased: a name starting with 'k' gives 'K'. A blank name, or one
                    // starting with a non-letter, gets the generic placeholder.
                    if (!name.trim().equals("") && GeneralHelper.isAlphabet("" + name.trim().charAt(0))) {
                        imgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + name.trim().charAt(0)).toUpperCase(), true);
                    } else {
                        imgUrl = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                    }

                    // With a placeholder URL, either the real thumbnail is loaded with the
                    // placeholder shown first, or the placeholder is loaded alone; the other
                    // branches run only when getPlaceholderUrl returns an empty string.
                    if (!imgUrl.isEmpty()) {
                        holder.profileImage.setVisibility(View.VISIBLE);
                        if (!url.isEmpty()) {
                            // Glide's thumbnail request shows the placeholder until the full
                            // thumbnail arrives.
                            Glide.with(context).asBitmap()
                                    .load(url)
                                    .thumbnail(Glide.with(context).asBitmap().load(imgUrl))
                                    .into(holder.profileImage);
                        } else {
                            Glide.with(context).asBitmap()
                                    .load(imgUrl)
                                    .thumbnail(Glide.with(context).asBitmap().load(imgUrl))
                                    .into(holder.profileImage);
                        }
                    } else if (!url.isEmpty()) {
                        holder.profileImage.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(url)
                                .into(holder.profileImage);
                    } else if (imgUrl.isEmpty()) {
                        holder.profileImage.setVisibility(View.INVISIBLE);
                    }
                    // Exhibitor and sponsor views skip the countdown; for attendees it starts only
                    // on the current user's own seat, using the token expiry rather than the
                    // channel expiry.
                    if (!fromType.equals("exhibitor") && !fromType.equals("sponsor")) {
                        if (channelUser.getUserId() != null) {
                            if (channelUser.getUserId().equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                // Long.parseLong throws NumberFormatException for a null or
                                // non-numeric token expiry.
                                fragment.startCountdown(Long.parseLong(channelUser.getChannelUserTokenExpiryMilli()), channelId);

                            }
                        }
                    }
                    if (channelUser.getUserId() != null) {
                        if (channelUser.getUserId().equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            // The current user sits on this seat: remember the lounge channel details
                            String loungeAgoraJoinId = "";
                            String loungeChannelUserId = "";
                            // A missing or empty id is stored as an empty string.
                            if (channelUser.getLoungeChannelUserId() != null && !channelUser.getLoungeChannelUserId().isEmpty()) {
                                loungeChannelUserId = channelUser.getLoungeChannelUserId();
                            }

                            if (channelUser.getAgoraJoinId() != null && !channelUser.getAgoraJoinId().isEmpty()) {
                                loungeAgoraJoinId  = channelUser.getAgoraJoinId();
                            }

                            // this.channelId was just set from this occupant, so the stored
                            // channel is the one the user sits in.
                            generalHelper.setPreference(Utility.LOUNGE_CHANNEL_ID, this.channelId);
                            generalHelper.setPreference(Utility.LOUNGE_CHANNEL_USER_ID, loungeChannelUserId);
                            generalHelper.setPreference(Utility.AGORA_JOIN_ID, loungeAgoraJoinId);

                            // Source id and type are kept only for an exhibitor or sponsor lounge
                            // with a non-empty sourceId; every other case writes empty strings,
                            // which overwrite values left from an earlier lounge.
                            if (fromType.equals("exhibitor")) {
                                if (this.sourceId != null && !this.sourceId.isEmpty()) {
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_ID, this.sourceId);
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_TYPE, "EXHIBITOR");
                                } else {
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_ID, "");
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_TYPE, "");
                                }
                            } else if (fromType.equals("sponsor")) {
                                if (this.sourceId != null && !this.sourceId.isEmpty()) {
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_ID, this.sourceId);
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_TYPE, "SPONSOR");
                                } else {
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_ID, "");
                                    generalHelper.setPreference(Utility.LOUNGE_SOURCE_TYPE, "");
                                }
                            } else {
                                generalHelper.setPreference(Utility.LOUNGE_SOURCE_ID, "");
                                generalHelper.setPreference(Utility.LOUNGE_SOURCE_TYPE, "");
                            }
                            System.out.println("Source id - " + generalHelper.getPreference(Utility.LOUNGE_SOURCE_ID) + " Source typr - " + generalHelper.getPreference(Utility.LOUNGE_SOURCE_TYPE));
                        }
                    }
                    break;
                }
            }
            System.out.println("Channel Users size = " + channelUsers.size() + "  position - " + position);
            // Rejoining is considered only when the list holds at least two users and the matched
            // occupant is the current user with a non-empty channel expiry.
            if ((channelUsers != null) && (channelUsers.size() > 1)) {
                if (channelUser != null) {
                    if (channelUser.getUserId() != null) {
                        if (channelUser.getUserId().equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                            if (channelUser.getChannelExipryMilli() != null && !channelUser.getChannelExipryMilli().isEmpty()) {
                                long now = System.currentTimeMillis();
                                String timeToExpireCall = "" + channelUser.getChannelExipryMilli();
                                // Milliseconds left on the channel: an expiry of 1,000,060,000
                                // with now at 1,000,000,000 gives 60,000, so the call is rejoined;
                                // zero or less means the channel has ended.
                                long interval = Long.parseLong(timeToExpireCall) - now;

                                // Rejoin the running call when the channel has not expired yet
                                if ((interval > 0) && (!LoungeFragment.isCallInProgress)) {
                                    // Both flags are set before launching, so later binds of this
                                    // or any other seat skip the launch while the flag stays true;
                                    // the failure paths below clear them again.
                                    LoungeFragment.isCallInProgress = true;
                                    LoungeFragment.isCallPending = true;
                                    Intent intent = new Intent(context, AgoraCallingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("tablePosition", tablePosition);
                                    if (fromType.equals("exhibitor")) {
                                        intent.putExtra("from", "exhibitor");
                                        // The sourceId extra is the stored lounge source id only
                                        // when sourceType matches fromType; otherwise it is "0".
                                        if (!sourceType.equalsIgnoreCase("EXHIBITOR")) {
                                            intent.putExtra("sourceId", "0");
                                        } else {
                                            intent.putExtra("sourceId", generalHelper.getPreference(Utility.LOUNGE_SOURCE_ID));
                                        }
                                    } else if (fromType.equals("sponsor")) {
                                        intent.putExtra("from", "sponsor");
                                        if (!sourceType.equalsIgnoreCase("SPONSOR")) {
                                            intent.putExtra("sourceId", "0");
                                        } else {
                                            intent.putExtra("sourceId", generalHelper.getPreference(Utility.LOUNGE_SOURCE_ID));
                                        }
                                    } else {
                                        intent.putExtra("from", "attendee");
                                    }
                                    // The call screen receives the current user, the occupant's
                                    // lounge channel user and join ids, the channel and table ids,
                                    // the channel expiry as a string and the screen-share flag.
                                    intent.putExtra("userId", generalHelper.getPreference(Utility.USER_ID));
                                    intent.putExtra("loungeChannelUserId", channelUser.getLoungeChannelUserId());
                                    intent.putExtra("loungeAgoraJoinId", channelUser.getAgoraJoinId());
                                    intent.putExtra("channelId", channelId);
                                    intent.putExtra("tableId", tableId);
                                    intent.putExtra("timeToExpireCall", "" + channelUser.getChannelExipryMilli());
                                    intent.putExtra("isScreenShareIntent", channelUser.getIsScreenShare());
                                    // Attendees start the call at once, using the token already on
                                    // the channel user.
                                    if (!fromType.equals("exhibitor") && !fromType.equals("sponsor")) {
                                        intent.putExtra("token", channelUser.getChannelUserToken());
                                        System.out.println("Something with firebase agora userId - " + generalHelper.getPreference(Utility.USER_ID) + " loungeChannelId - " + tableId);
                                        activity.startActivity(intent);
                                    } else if (fromType.equals("exhibitor") || fromType.equals("sponsor")) {
                                        // Exhibitor or sponsor users whose sourceType matches
                                        // fetch a fresh channel token from the server first; any
                                        // other sourceType goes to the else branch and uses the
                                        // occupant's stored token.
                                        if (sourceType.equals("EXHIBITOR") || sourceType.equals("SPONSOR")) {
                                            intent.putExtra("userType", "" + sourceType);
                                            // Without a network, the flags are cleared and nothing
                                            // is launched, so a later bind can try again.
                                            if (NetworkUtils.isNetworkAvailable(context)) {
                                                if (progressDialog == null) {
                                                    progressDialog = new LoadingDialog(context, false);
                                                }
                                                progressDialog.setCancelable(false);
                                                // show and dismiss are wrapped so that a failure
                                                // there, for example when the activity window is
                                                // gone, is printed instead of stopping the flow.
                                                try {
                                                    progressDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // fetchLoungeChannelToken receives the source type,
                                                // table id and the occupant's lounge channel user
                                                // and join ids; its callback continues the launch.
                                                generalHelper.fetchLoungeChannelToken(activity, sourceType, tableId, channelUser.getLoungeChannelUserId(), channelUser.getAgoraJoinId(), new ApiCallback() {
                                                    @Override
                                                    public void onSuccess(MainResponse mainResponse) {
                                                        // This local variable shadows the field of the same
                                                        // name, so the adapter-wide token is not updated.
                                                        String channelUserToken = "";
                                                        if (mainResponse.getData() != null && mainResponse.getData().getChannelUserToken() != null) {
                                                            channelUserToken = mainResponse.getData().getChannelUserToken();
                                                            // The token extra is added only when the response
                                                            // carries one; the activity is started either way.
                                                            intent.putExtra("token", channelUserToken);
                                                        }
                                                        try {
                                                            System.out.println("Something with firebase agora userId - " + generalHelper.getPreference(Utility.USER_ID) + " loungeChannelId - " + tableId);
                                                            progressDialog.dismiss();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        activity.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                        try {
                                                            progressDialog.dismiss();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // A failed fetch clears both flags so the rejoin can
                                                        // be tried again on a later bind.
                                                        LoungeFragment.isCallPending = false;
                                                        LoungeFragment.isCallInProgress = false;
                                                    }
                                                });
                                            } else {
                                                LoungeFragment.isCallPending = false;
                                                LoungeFragment.isCallInProgress = false;
                                            }
                                        } else {
                                            intent.putExtra("token", channelUser.getChannelUserToken());
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any side other than LEFT, ignoring case, gets the right-hand seat image.
        if (side.equalsIgnoreCase("LEFT")) {
            holder.seatImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.networking_lounge_left_seat));
        } else {
            holder.seatImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.networking_lounge_right_seat));
        }

        // Effectively final copy for the click lambda, since channelUser is reassigned above.
        ChannelUser channelUser1 = channelUser;
        holder.seatFrame.setOnClickListener(view -> {
            // A visible avatar with a matched user opens that user's profile; any other tap
            // becomes a seat change or a join.
            if ((holder.profileImage.getVisibility() == View.VISIBLE)&&(channelUser1 != null)) {
                generalHelper.showUserProfile(activity,context,channelUser1);
            } else {
                // True when the table has any occupant at all, not only this seat.
                boolean isAnySeatOccupied = false;
                if ((channelUsers != null) && (!channelUsers.isEmpty())) {
                    isAnySeatOccupied = true;
                }
                if (fragment != null) {
                    // If the stored lounge channel is non-empty and differs from this adapter's
                    // channelId, the user is in another lounge and must leave it first; the
                    // callback receives this adapter, the holder and the occupancy flag.
                    if ((generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID) != null) && (!generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID).isEmpty()) && (!generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID).equalsIgnoreCase(channelId))) {
                        if (!fromType.equals("exhibitor") && !fromType.equals("sponsor")) {
                            // Attendee lounges are left through leaveLounge, exhibitor and sponsor
                            // lounges through leaveSpecialLounge, each with its own callback type.
                            fragment.leaveLounge(generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID), new AttendeeSeatChangeCallback(this, holder, isAnySeatOccupied));
                        } else {
                            fragment.leaveSpecialLounge(generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID), new SourceSeatChangeCallback(this, holder, isAnySeatOccupied));
                        }
                    } else {
                        // A join is requested only when no lounge channel is stored; when the
                        // stored one equals channelId, the tap does nothing. Exhibitors and
                        // sponsors pass sourceId, and attendees pass an empty string.
                        if ((generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID) == null) || (generalHelper.getPreference(Utility.LOUNGE_CHANNEL_ID).isEmpty())) {
                            if (fromType.equals("exhibitor") || fromType.equals("sponsor")) {
                                // The seat number is looked up from the holder's position at the
                                // moment of the tap.
                                fragment.joinAgoraChannel(tableId, seatNumbers.get(holder.getAdapterPosition()), isAnySeatOccupied, channelId, userId, channelUserToken, expiryMilli, sourceId);
                            } else {
                                fragment.joinAgoraChannel(tableId, seatNumbers.get(holder.getAdapterPosition()), isAnySeatOccupied, channelId, userId, channelUserToken, expiryMilli, "");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per seat number.
        return seatNumbers.size();
    }
}
