/*
 * Binds a RecyclerView of people rows from one of two Realm lists: attendees by default, or
 * moderators when showUI equals "RoomAdapter" ignoring case. onBindViewHolder picks the row kind
 * through getItemViewType, then hands item rows to bindAttendee or bindModerator, which fill name,
 * designation, company and avatar and wire the tap and menu listeners. Tapping an attendee row
 * opens a profile screen or, while action mode is set through setAction, passes the attendee to
 * startMeeting or startChat. Those build intent extras and send signed-out users to the login
 * screen instead. The showUI string, the action flags and the GeneralHelper are adapter state read
 * on every bind, so a change only shows on rows bound after it.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.GetpersonInfo;
import com.torritra.models.statecall.offline.ModeratorDatum;
import com.torritra.thinkbig2021.R;

import io.realm.RealmList;

/**
 * View type 0 is a person row and 1 is the bottom loader row; both use AttendeeViewHolder, whose
 * view fields are null wherever the inflated layout lacks that view.
 */
public class AttendeeListAdapter extends RecyclerView.Adapter<AttendeeListAdapter.AttendeeViewHolder> {

    /**
     * Used for inflation, resources, preferences and starting activities; activity is kept
     * separately for hiding the keyboard, the dialogs and the snackbar root lookup.
     */
    private Context context;
    private Activity activity;
    private Typeface nameTypeface;
    private Typeface secondaryTypeface;
    /**
     * Each constructor sets only one of the two lists and leaves the other null, so showUI must
     * match the constructor used or getItemCount dereferences null.
     */
    private RealmList<GetpersonInfo> attendees;
    private RealmList<ModeratorDatum> moderators;
    /**
     * Reassigned by every AttendeeViewHolder constructor, so after the first inflation it is built
     * from the item view's context rather than the constructor's.
     */
    private GeneralHelper helper;
    /**
     * Read by getItemViewType to turn the last position into the loader row; nothing in this
     * adapter notifies the list when the flag changes.
     */
    public boolean showLoader = false;
    /**
     * While true, the signed-in user's own row is collapsed, the attendee menu button is hidden
     * and a row tap runs the action named by actionType.
     */
    private boolean actionMode = false;
    private String actionType="";
    /**
     * Compared case-insensitively with "RoomAdapter" on every count and bind, so it must never be
     * null; it is also forwarded to the meeting screen together with showUIId.
     */
    private String showUI="";
    private String showUIId="";

    /**
     * Attendee constructor: showUI stays empty, so the adapter reads attendees. The
     * BodyParameterClass and repository calls run for their side effects, and neither result is
     * kept.
     */
    public AttendeeListAdapter(Activity activity, Context context, RealmList<GetpersonInfo> attendees) {
        this.context = context;
        this.activity=activity;
        this.attendees = attendees;
        helper = new GeneralHelper(context);
        new BodyParameterClass(helper);
        EventActionRepository.getInstance(context);
    }

    /**
     * Moderator constructor; showUI must be "RoomAdapter" for the adapter to read moderators,
     * because any other value makes it read the attendee list, which is null here.
     */
    public AttendeeListAdapter(Activity activity,Context context, RealmList<ModeratorDatum> moderators,String showUI) {
        this.context = context;
        this.activity=activity;
        this.moderators = moderators;
        this.showUI=showUI;
        helper = new GeneralHelper(context);
        new BodyParameterClass(helper);
        EventActionRepository.getInstance(context);
    }

    @NonNull
    @Override
    public AttendeeListAdapter.AttendeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only returns 0 or 1, so one of the two cases always assigns the holder.
        AttendeeViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Item rows inflate with the parent's context, while loader rows below use the
                // adapter's context.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_attendee_list, parent, false);
                holder = new AttendeeViewHolder(itemView);
                break;
            case 1:
                // The loader layout has none of the person views, so its holder keeps null fields
                // apart from progressBar; the holder's typeface setup checks for that.
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new AttendeeViewHolder(itemView);
                break;
        }

        return holder;
    }

    /**
     * Does not refresh rows already bound; showUIId is used only as an extra for the meeting
     * screen.
     */
    public void setShowUI(String showUI,String showUIId){
        this.showUI=showUI;
        this.showUIId=showUIId;
    }

    /**
     * type is matched against "Meet" and "Chat", ignoring case, in the row tap handler, so any
     * other value makes taps do nothing while isTrue holds. Rows on screen keep their old state
     * until they are rebound.
     */
    public void setAction(String type,boolean isTrue){
        this.actionMode=isTrue;
        this.actionType=type;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendeeListAdapter.AttendeeViewHolder holder, int position) {
        // Any exception raised while binding, for example from an unparseable theme colour, is
        // caught and printed, and the row stays as far as binding got.
        try {
            switch (getItemViewType(position)) {
                case 0://****** Load Item
                    // Holders are recycled, so these views are reset before the binders decide
                    // visibility; both binders make the container visible again except on the
                    // user's own row in action mode.
                    holder.bookmarkButton.setVisibility(View.GONE);
                    holder.containerLayout.setVisibility(View.GONE);
                    // The row at position 0 hides its divider and every later row shows it.
                    if(position==0){
                        holder.bottomDivider.setVisibility(View.GONE);
                    }else{
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }

                    // Same selection rule as getItemCount and getItemViewType, so the index always
                    // refers to the list being counted.
                    if(showUI.equalsIgnoreCase("RoomAdapter")){
                        // A null element is still counted by getItemCount but leaves its row
                        // blank.
                        if(moderators.get(position)!=null){
                            bindModerator(position,holder);
                        }else {
                            holder.blockLayout.setVisibility(View.GONE);
                            holder.containerLayout.setVisibility(View.GONE);
                        }
                    }else {
                        if (attendees.get(position) != null) {
                            bindAttendee(position,holder);
                        } else {
                            holder.blockLayout.setVisibility(View.GONE);
                            holder.containerLayout.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 1://****** Show bottom progress bar
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The spinner is tinted with the theme colour preference; Color.parseColor
                    // throws on a value it cannot parse, and the catch below absorbs that.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        }catch (Exception e){
            System.out.println("Exceptiion in people "+e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Counts the whole selected list; with showLoader set, the last entry is drawn as the
        // loader instead of a person rather than being added after it.
        return showUI.equalsIgnoreCase("RoomAdapter") ?moderators.size(): attendees.size();
    }

    /**
     * With 10 attendees and showLoader true, position 9 is type 1 and positions 0 to 8 are type 0;
     * with showLoader false all ten are type 0.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = item, 1 = bottom loader
        return showUI.equalsIgnoreCase("RoomAdapter") ?(position==moderators.size()-1 && showLoader?1:0): (position == attendees.size() - 1) && showLoader ? 1 : 0;
    }

    /**
     * Holds the views of either layout; lookups that find nothing in the loader layout leave null
     * fields.
     */
    public class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView,designationView,companyView;
        private CircularImageView profileImage;
        private ImageView menuButton,bookmarkButton;
        private LinearLayout infoLayout;
        private FrameLayout blockLayout;
        private ProgressBar progressBar;
        private RelativeLayout containerLayout;
        private View bottomDivider;

        /**
         * Each construction overwrites the adapter's helper, nameTypeface and secondaryTypeface
         * fields, then applies nameTypeface to whichever text views exist.
         */
        public AttendeeViewHolder(@NonNull View itemView) {
            super(itemView);
            helper = new GeneralHelper(itemView.getContext());
            nameTypeface = helper.getTypeface(Utility.FONT_REGULAR);
            secondaryTypeface = helper.getTypeface(Utility.SECONDARY_FONT);

            nameView = (TextView) itemView.findViewById(R.id.tvAttendeeName);
            designationView = (TextView) itemView.findViewById(R.id.tvAttendeeDesignation);
            companyView=(TextView) itemView.findViewById(R.id.tvAttendeeCompany);
            profileImage = (CircularImageView) itemView.findViewById(R.id.ivAttendeeProfile);
            menuButton = (ImageView) itemView.findViewById(R.id.ivAttendeeMenu);
            bookmarkButton=(ImageView)itemView.findViewById(R.id.ivAttendeeBookmark);
            progressBar = itemView.findViewById(R.id.progressBar);
            infoLayout = itemView.findViewById(R.id.linearAttendeeInfo);
            blockLayout = itemView.findViewById(R.id.rvAttendeeeBlock);
            containerLayout=itemView.findViewById(R.id.relativeLayoutContainer);
            bottomDivider=itemView.findViewById(R.id.viewBottom);

            // These checks are needed because loader rows contain no text views.
            if (nameView != null)
                nameView.setTypeface(nameTypeface);

            if (designationView != null)
                designationView.setTypeface(nameTypeface);

            if (companyView != null)
                companyView.setTypeface(nameTypeface);

        }
    }

    /**
     * Does nothing for a null user. The name extras firstname and lastname keep the untrimmed
     * values and become empty strings when null or empty, while the display name trims each part
     * and joins them with one space, so "Ana " and " Lee" give "Ana Lee".
     */
    private void startChat(GetpersonInfo userItem, int currentPos) {
        if (userItem != null) {
            String nameDisplay = "";
            String firstName = "";
            String lastName = "";
            String designation = "";
            String company = "";
            String profileImgThumb = "";
            String profileImgOriginal = "";

            if (userItem.getFirstName() != null && !userItem.getFirstName().isEmpty()) {
                firstName = userItem.getFirstName();
            }
            if (userItem.getLastName() != null && !userItem.getLastName().isEmpty()) {
                lastName = userItem.getLastName();
            }

            // Only null is skipped here, not empty, so a first name "" with last name "Lee" gives
            // " Lee".
            if (userItem.getFirstName() != null && userItem.getLastName() != null) {
                nameDisplay = userItem.getFirstName().trim() + " " + userItem.getLastName().trim();
            } else if (userItem.getFirstName() != null) {
                nameDisplay = userItem.getFirstName().trim();
            } else if (userItem.getLastName() != null) {
                nameDisplay = userItem.getLastName().trim();
            }

            if (userItem.getDesignation() != null && !userItem.getDesignation().equalsIgnoreCase("")) {
                designation = userItem.getDesignation().trim();
            }

            if (userItem.getOrganisationName() != null && !userItem.getOrganisationName().equalsIgnoreCase("")) {
                company = userItem.getOrganisationName().trim();
            }

            // The chat screen receives the raw file names, not the full URLs
            if (userItem.getProfilePictures() != null && userItem.getProfilePictures().getThumb() != null && !userItem.getProfilePictures().getThumb().equals("")) {
                profileImgThumb = userItem.getProfilePictures().getThumb();
                String profileImgThumbTemp = ApiClient.BASE_URL + "profile/thumb/" + userItem.getProfilePictures().getThumb();
            }

            if (userItem.getProfilePictures() != null && userItem.getProfilePictures().getOrignal() != null && !userItem.getProfilePictures().getOrignal().equals("")) {
                profileImgOriginal = userItem.getProfilePictures().getOrignal();
                String profileImgOriginalTemp = ApiClient.BASE_URL + "profile/" + userItem.getProfilePictures().getOrignal();
            }


            final String nameDisplayDatabase = nameDisplay;
            final String designationDatabase = designation;
            final String companyDatabase = company;
            final String profileImgThumbDatabase = profileImgThumb;
            final String profileImgOriginalDatabase = profileImgOriginal;
            final String firstNameDatabase = firstName;
            final String lastNameDatabase = lastName;

            // Signed-in users open the chat screen with the row position; others go to login with
            // FLAG_ACTIVITY_NEW_TASK, which lets the start succeed from a non-activity context.
            if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                Intent accept = new Intent(context, SingleUserChatActivity.class);
                accept.putExtra("cameFrom", "startChatList");
                accept.putExtra("name", nameDisplayDatabase);
                accept.putExtra("designation", designationDatabase);
                accept.putExtra("organisation", companyDatabase);
                accept.putExtra("targetId", userItem.getId());
                accept.putExtra("position", currentPos);
                accept.putExtra("firstname", firstNameDatabase);
                accept.putExtra("profileImg", profileImgThumbDatabase);
                accept.putExtra("profileImgOriginal", profileImgOriginalDatabase);
                accept.putExtra("lastname", lastNameDatabase);
                context.startActivity(accept);
            } else {
                Intent intent=new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom","HeaderTabSingleFragment");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Does nothing for a null user. Unlike startChat, the picture extras here are full URLs: a
     * thumbnail "a.jpg" becomes BASE_URL + "profile/thumb/a.jpg", and missing pictures give empty
     * strings. The name falls back from "first last" to whichever part is non-null, then to "".
     */
    private void startMeeting(GetpersonInfo user_item2) {
        if (user_item2 != null) {
            String name = user_item2.getFirstName() != null && user_item2.getLastName() != null ? user_item2.getFirstName().trim() + " " + user_item2.getLastName().trim() : user_item2.getFirstName() != null ? user_item2.getFirstName().trim() : user_item2.getLastName() != null ? user_item2.getLastName().trim() : "";
            String designation = user_item2.getDesignation() != null && !user_item2.getDesignation().equalsIgnoreCase("") ? user_item2.getDesignation().trim() : "";
            String organisation = user_item2.getOrganisationName() != null && !user_item2.getOrganisationName().equalsIgnoreCase("") ? user_item2.getOrganisationName().trim() : "";
            String profileImgThumb = "";
            String profileImgOriginal = "";

            if (user_item2.getProfilePictures() != null && user_item2.getProfilePictures().getThumb() != null && !user_item2.getProfilePictures().getThumb().equals("")) {
                String profileImgThumbDatabase = user_item2.getProfilePictures().getThumb();
                profileImgThumb = ApiClient.BASE_URL + "profile/thumb/" + user_item2.getProfilePictures().getThumb();
            }

            if (user_item2.getProfilePictures() != null && user_item2.getProfilePictures().getOrignal() != null && !user_item2.getProfilePictures().getOrignal().equals("")) {
                String profileImgOriginalDatabase = user_item2.getProfilePictures().getOrignal();
                profileImgOriginal = ApiClient.BASE_URL + "profile/" + user_item2.getProfilePictures().getOrignal();
            }
            if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                Intent accept = new Intent(context, SetMeetingActivity.class);
                accept.putExtra("cameFrom", "setMeeting");
                accept.putExtra("name", name);
                // The firstname and lastname extras are left out when null, so the meeting screen
                // finds them absent rather than empty.
                if(user_item2.getFirstName()!=null)
                    accept.putExtra("firstname", user_item2.getFirstName());
                if(user_item2.getLastName()!=null)
                    accept.putExtra("lastname", user_item2.getLastName());
                accept.putExtra("designation", designation);
                accept.putExtra("organisation", organisation);
                accept.putExtra("profileImg", profileImgThumb);
                accept.putExtra("profileImgOriginal", profileImgOriginal);
                accept.putExtra("targetId", user_item2.getId());
                // Forwarded exactly as set by setShowUI or the moderator constructor; showUIId
                // stays empty unless setShowUI was called.
                accept.putExtra("showUI", showUI);
                accept.putExtra("showUI_id", showUIId);
                context.startActivity(accept);
            } else {
                Intent i=new Intent(context, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("camefrom","HeaderTabSingleFragment");
                context.startActivity(i);

            }
        }
    }


    private void bindAttendee(int position,final AttendeeViewHolder holder){
        // In action mode the signed-in user's own row is collapsed, so it cannot be tapped as a
        // meet or chat target; a null id never matches.
        if(actionMode && attendees.get(position).getId()!=null && attendees.get(position).getId().equalsIgnoreCase(helper.getPreference(Utility.USER_ID))){
            holder.blockLayout.setVisibility(View.GONE);
            holder.containerLayout.setVisibility(View.GONE);
        }else{
            holder.blockLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setVisibility(View.VISIBLE);
        }
        // These strings feed the placeholder choice and the profile intent built on tap; each
        // starts empty, so a missing field yields an empty extra.
        String nameText="",designationText="",companyText="",placeHolder="",profileImageUrl="",profileImageUrlOriginal="",firstName="";
        // Same name rule as startChat: both parts trimmed and joined, else whichever part is
        // non-null, else the view is hidden and cleared so a recycled holder shows no earlier
        // name.
        if (attendees.get(position).getFirstName() != null && attendees.get(position).getLastName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(attendees.get(position).getFirstName().trim() + " " + attendees.get(position).getLastName().trim());
            nameText=attendees.get(position).getFirstName().trim() + " " + attendees.get(position).getLastName().trim();
            firstName=attendees.get(position).getFirstName().trim();
            String lastName=attendees.get(position).getLastName().trim();

        } else if (attendees.get(position).getFirstName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(attendees.get(position).getFirstName().trim());
            nameText=attendees.get(position).getFirstName().trim();
            firstName=attendees.get(position).getFirstName().trim();

        } else if (attendees.get(position).getLastName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(attendees.get(position).getLastName().trim());
            nameText=attendees.get(position).getLastName().trim();
            String lastName=attendees.get(position).getLastName().trim();

        }else{
            holder.nameView.setVisibility(View.GONE);
            holder.nameView.setText("");
        }



        // A null or empty designation hides its view; only a non-empty value is trimmed and shown,
        // and the company field below follows the same rule.
        if (attendees.get(position).getDesignation() != null && !attendees.get(position).getDesignation().equalsIgnoreCase("")) {
            holder.designationView.setVisibility(View.VISIBLE);
            holder.designationView.setText(attendees.get(position).getDesignation().trim());
            designationText=attendees.get(position).getDesignation().trim();

        }else{
            holder.designationView.setVisibility(View.GONE);
        }

        if (attendees.get(position).getOrganisationName() != null && !attendees.get(position).getOrganisationName().equalsIgnoreCase("")) {
            holder.companyView.setVisibility(View.VISIBLE);
            holder.companyView.setText(attendees.get(position).getOrganisationName().trim());
            companyText=attendees.get(position).getOrganisationName().trim();

        }else{
            holder.companyView.setVisibility(View.GONE);
        }


        // Border colour and width are set on every bind, so recycled avatars always get the same
        // frame.
        holder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
        holder.profileImage.setBorderWidth((int)context.getResources().getDimension(R.dimen._1dp));


        // The placeholder uses the name's first character when it is a letter, upper-cased, so
        // "ana lee" requests the "A" placeholder, while "9lives" or an empty name requests the
        // generic one with false.
        if (!nameText.trim().equals("") && GeneralHelper.isAlphabet(nameText.trim().charAt(0) + ""))
            placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + nameText.trim().charAt(0)).toUpperCase(), true);
        else {
            placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
        }



        // The thumbnail URL is shown in the row; the original-size URL is only passed to the
        // profile screen on tap.
        if (attendees.get(position).getProfilePictures() != null && attendees.get(position).getProfilePictures().getThumb() != null && !attendees.get(position).getProfilePictures().getThumb().equals("")) {
            String profileImgThumbTemp = attendees.get(position).getProfilePictures().getThumb();
            profileImageUrl = ApiClient.BASE_URL + "profile/thumb/" + attendees.get(position).getProfilePictures().getThumb();

        }

        if (attendees.get(position).getProfilePictures() != null && attendees.get(position).getProfilePictures().getOrignal() != null && !attendees.get(position).getProfilePictures().getOrignal().equals("")) {
            String profileImgThumbTemp = attendees.get(position).getProfilePictures().getOrignal();
            profileImageUrlOriginal = ApiClient.BASE_URL + "profile/" + attendees.get(position).getProfilePictures().getOrignal();

        }

        // With a placeholder, Glide shows it as a thumbnail request while the real thumbnail
        // loads, or loads the placeholder alone when there is no thumbnail; without one, the row
        // shows the thumbnail directly or turns INVISIBLE, keeping its layout space.
        if (!placeHolder.isEmpty()) {
            holder.profileImage.setVisibility(View.VISIBLE);
            if (!profileImageUrl.isEmpty())
                Glide.with(context).asBitmap().load(profileImageUrl).thumbnail(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);

            else
                Glide.with(context).asBitmap().load(placeHolder).thumbnail(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);
        } else {
            if (!profileImageUrl.isEmpty()) {
                holder.profileImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(profileImageUrl).into(holder.profileImage);
            } else if (placeHolder.isEmpty()) {
                holder.profileImage.setVisibility(View.INVISIBLE);
            }
        }
        System.out.println("ProfileImage Attendee -- name  = " + nameText + " Place holder = " + placeHolder);

        // On the signed-in user's own row the menu and bookmark are hidden. A null id never
        // matches.
        if(attendees.get(position).getId()!=null && attendees.get(position).getId().equalsIgnoreCase(helper.getPreference(Utility.USER_ID))){
            holder.bookmarkButton.setVisibility(View.GONE);
            holder.menuButton.setVisibility(View.GONE);
        }else{
            // The menu button appears when any one of the meeting, chat, business card or note
            // flags equals "1".
            if ((helper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1") || helper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1") ||helper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1")||helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1"))) {
                holder.menuButton.setVisibility(View.VISIBLE);
            }else{
                holder.menuButton.setVisibility(View.GONE);
            }
            if (helper.getPreference("attendee_is_bookmark_show").equalsIgnoreCase("1")) {
                // the bookmark button stays hidden either way
            }
            holder.bookmarkButton.setVisibility(View.GONE);
        }
        // The trimmed first name, or empty when the first name is null; it is passed to the note
        // dialog.
        String nameforNotes=firstName;


        // Effectively final copies that the anonymous listener captures; they keep the values from
        // this bind.
        String finalNameText = nameText;
        String finalDesignationText = designationText;
        String finalCompanyText = companyText;
        String finalProfileImageUrlOriginal = profileImageUrlOriginal;
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In action mode the tap reads the holder's current adapter position and returns
                // when it is NO_POSITION, which RecyclerView reports while the item is being
                // removed or not yet laid out.
                if(actionMode){
                    if(holder.getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    if(actionType.equalsIgnoreCase("Meet")){
                        startMeeting(attendees.get(holder.getAdapterPosition()));
                    }else if(actionType.equalsIgnoreCase("Chat")){
                        startChat(attendees.get(holder.getAdapterPosition()),holder.getAdapterPosition());
                    }
                }else{
                    // Outside action mode the profile screen gets the strings captured at bind
                    // time, the original-size picture URL and the position from bind time.
                    Intent i = new Intent(context, AttendeeProfileActivity.class);
                    i.putExtra("cameFrom", "attendeeList");
                    i.putExtra("name", finalNameText);
                    i.putExtra("designation", finalDesignationText);
                    i.putExtra("organisation", finalCompanyText);
                    i.putExtra("profileImg", finalProfileImageUrlOriginal);
                    i.putExtra("targetId", attendees.get(position).getId());
                    i.putExtra("position", position);
                    context.startActivity(i);
                }

            }
        });

        // The menu icon is tinted on every bind, whether or not it ends up visible.
        holder.menuButton.setColorFilter(context.getResources().getColor(R.color.unbookmark));
        // Same four flags as above: the button is hidden when none is "1", and action mode then
        // hides it in every case.
        if (!helper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1") &&
                !helper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1")&&!helper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1") && !helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {
            holder.menuButton.setVisibility(View.GONE);
        }
        if(actionMode){
            holder.menuButton.setVisibility(View.GONE);
        }

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first; the popup is focusable and outside-touchable with
                // a transparent background, so a tap outside it dismisses it.
                helper.hideKeyboard(activity);
                PopupWindow menuPopup_attendee = new PopupWindow(view.getContext());

                LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.layout_pop_up_menu_attendee, null);
                menuPopup_attendee.setFocusable(true);
                menuPopup_attendee.setBackgroundDrawable(new ColorDrawable(0));
                menuPopup_attendee.setOutsideTouchable(true);
                menuPopup_attendee.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                menuPopup_attendee.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                menuPopup_attendee.setContentView(layout);

                // Ypos is the top of the menu button in window coordinates.
                int[] location = new int[2];
                holder.menuButton.getLocationInWindow(location);
                int Ypos = location[1];
                System.out.println("Position Y:" + Ypos);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                int screenHeight = displayMetrics.heightPixels;
                boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                // The threshold is 2.2/3 of the screen height on phones and 2.4/3 on tablets; a
                // 1920 px phone screen gives 4224 / 3 = 1408.
                double dTotalHeight = isTablet ? screenHeight * 2.4 : screenHeight * 2.2;
                int totalHeight = (int) (dTotalHeight / 3);
                System.out.println("Height:" + totalHeight);

                // A 60 px button gives 40, so a popup opening downward is pulled up by that much
                // over the button.
                int y_offset = holder.menuButton.getHeight() - (20);

                int menuHeight = menuPopup_attendee.getContentView().getMeasuredHeight();
                System.out.println("Menu:" + menuHeight);

                // Open above the button when it sits in the lower part of the screen
                if ((Ypos + (holder.menuButton.getHeight())) > totalHeight) {
                    // With the 1408 threshold, a 60 px button at Ypos 1400 ends at 1460, so the
                    // popup opens with a -200 px offset, or -150 px on a tablet.
                    menuPopup_attendee.showAsDropDown(holder.menuButton, 0, isTablet ? -150 : -200);
                    System.out.println("Open Top");
                } else {
                    menuPopup_attendee.showAsDropDown(holder.menuButton, 0, -y_offset);
                    System.out.println("Open Bottom");
                }


                // On API 23 and above the content view sits one level deeper, so the code climbs
                // two parents to reach the view attached to the window. This must follow
                // showAsDropDown, because those parents exist only once the popup is shown; its
                // WindowManager.LayoutParams then get FLAG_DIM_BEHIND at 0.3 to dim the screen
                // behind.
                View container;
                if (Build.VERSION.SDK_INT > 22) {
                    container = (View) menuPopup_attendee.getContentView().getParent().getParent();
                } else {
                    container = (View) menuPopup_attendee.getContentView().getParent();
                }

                WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                p.dimAmount = 0.3f;//dim
                wm.updateViewLayout(container, p);

                LinearLayout chatMenu = (LinearLayout) menuPopup_attendee.getContentView().findViewById(R.id.menuAttendeeChat);
                LinearLayout meetMenu = (LinearLayout) menuPopup_attendee.getContentView().findViewById(R.id.menuAttendeeMeet);
                LinearLayout noteMenu = (LinearLayout) menuPopup_attendee.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                LinearLayout businessCardMenu=(LinearLayout) menuPopup_attendee.getContentView().findViewById(R.id.menuAttendeeBusinessCard);

                // The meet and chat rows follow their own flags; the business card and note rows
                // are set GONE just below whatever their flags say.
                if (helper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1")) {
                    meetMenu.setVisibility(View.VISIBLE);
                } else {
                    meetMenu.setVisibility(View.GONE);
                }


                if (helper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1")) {
                    chatMenu.setVisibility(View.VISIBLE);

                } else {
                    chatMenu.setVisibility(View.GONE);
                }

                businessCardMenu.setVisibility(View.GONE);
                noteMenu.setVisibility(View.GONE);
                businessCardMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuPopup_attendee.dismiss();
                        // Uses the position captured at bind time to pick the attendee id.
                        helper.showBusinessCard(activity,context,attendees.get(position).getId());
                    }
                });

                // Online, signed in and with a non-empty id, this opens the note dialog for an
                // "ATTENDEE" target with -1 and the first name. Signed-out users go to login, and
                // offline users get a snackbar instead.
                noteMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            menuPopup_attendee.dismiss();
                            if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                                if (attendees.get(position).getId() != null && !attendees.get(position).getId().isEmpty()) {
                                    BodyParameterClass bpc = new BodyParameterClass(helper);
                                    bpc.target = attendees.get(holder.getAdapterPosition()).getId();
                                    bpc.note_type = "ATTENDEE";
                                    helper.showTakeNoteDialog(activity,context, bpc, -1, nameforNotes);
                                }
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("camefrom", "AttendeeListAdapter");
                                context.startActivity(intent);
                            }
                        } else {
                            menuPopup_attendee.dismiss();
                            // The snackbar is anchored on the first child of the activity's
                            // content view.
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                        }
                    }
                });

                // Each action dismisses the popup first; offline, the snackbar is shown instead,
                // so no chat or meeting screen opens without a connection.
                chatMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            menuPopup_attendee.dismiss();
                            startChat(attendees.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                        } else {
                            menuPopup_attendee.dismiss();
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                        }
                    }
                });

                meetMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            menuPopup_attendee.dismiss();
                            startMeeting(attendees.get(holder.getAdapterPosition()));
                        } else {
                            menuPopup_attendee.dismiss();
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                        }
                    }
                });
            }
        });
    }

    /**
     * Works like bindAttendee, except that designation and company are always hidden and the tap
     * ignores action mode, always opening the profile with "moderatorData" and empty designation
     * and organisation. The menu button always ends hidden, and action mode only collapses the
     * user's own row.
     */
    private void bindModerator(int position,final AttendeeViewHolder holder){
        if(actionMode && moderators.get(position).getId()!=null && moderators.get(position).getId().equalsIgnoreCase(helper.getPreference(Utility.USER_ID))){
            holder.blockLayout.setVisibility(View.GONE);
            holder.containerLayout.setVisibility(View.GONE);
        }else{
            holder.blockLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setVisibility(View.VISIBLE);
        }
        String nameText="",placeHolder="",profileImageUrl="",profileImageUrlOriginal="";
        if (moderators.get(position).getFirstName() != null && moderators.get(position).getLastName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(moderators.get(position).getFirstName().trim() + " " + moderators.get(position).getLastName().trim());
            nameText=moderators.get(position).getFirstName().trim() + " " + moderators.get(position).getLastName().trim();
            String firstName=moderators.get(position).getFirstName().trim();
            String lastName=moderators.get(position).getLastName().trim();

        } else if (moderators.get(position).getFirstName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(moderators.get(position).getFirstName().trim());
            nameText=moderators.get(position).getFirstName().trim();
            String firstName=moderators.get(position).getFirstName().trim();

        } else if (moderators.get(position).getLastName() != null) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(moderators.get(position).getLastName().trim());
            nameText=moderators.get(position).getLastName().trim();
            String lastName=moderators.get(position).getLastName().trim();

        }else{
            holder.nameView.setVisibility(View.GONE);
            holder.nameView.setText("");
        }

        holder.designationView.setVisibility(View.GONE);
        holder.companyView.setVisibility(View.GONE);
        holder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
        holder.profileImage.setBorderWidth((int)context.getResources().getDimension(R.dimen._1dp));

        // Same placeholder rule as for attendees: an upper-cased first letter, or the generic
        // placeholder for a non-letter or empty name.
        if (!nameText.trim().equals("") && GeneralHelper.isAlphabet(nameText.trim().charAt(0) + ""))
            placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + nameText.trim().charAt(0)).toUpperCase(), true);
        else {
            placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
        }


        if (moderators.get(position).getProfilePictures() != null && moderators.get(position).getProfilePictures().getThumb() != null && !moderators.get(position).getProfilePictures().getThumb().equals("")) {
            String profileImgThumbTemp = moderators.get(position).getProfilePictures().getThumb();
            profileImageUrl = ApiClient.BASE_URL + "profile/thumb/" + moderators.get(position).getProfilePictures().getThumb();

        }

        if (moderators.get(position).getProfilePictures() != null && moderators.get(position).getProfilePictures().getOrignal() != null && !moderators.get(position).getProfilePictures().getOrignal().equals("")) {
            String profileImgThumbTemp = moderators.get(position).getProfilePictures().getOrignal();
            profileImageUrlOriginal = ApiClient.BASE_URL + "profile/" + moderators.get(position).getProfilePictures().getOrignal();

        }

        if (!placeHolder.isEmpty()) {
            holder.profileImage.setVisibility(View.VISIBLE);
            if (!profileImageUrl.isEmpty())
                Glide.with(context).asBitmap().load(profileImageUrl).thumbnail(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);

            else
                Glide.with(context).asBitmap().load(placeHolder).thumbnail(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);
        } else {
            if (!profileImageUrl.isEmpty()) {
                holder.profileImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(profileImageUrl).into(holder.profileImage);
            } else if (placeHolder.isEmpty()) {
                holder.profileImage.setVisibility(View.INVISIBLE);
            }
        }
        System.out.println("ProfileImage Attendee -- name  = " + nameText + " Place holder = " + placeHolder);

        // The menu visibility chosen here is overridden by the GONE set at the end of this method;
        // the bookmark stays hidden either way.
        if(moderators.get(position).getId()!=null && moderators.get(position).getId().equalsIgnoreCase(helper.getPreference(Utility.USER_ID))){
            holder.bookmarkButton.setVisibility(View.GONE);
            holder.menuButton.setVisibility(View.GONE);
        }else{
            if ((helper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1") || helper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1") ||helper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1")||helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1"))) {
                holder.menuButton.setVisibility(View.VISIBLE);
            }else{
                holder.menuButton.setVisibility(View.GONE);
            }
            if (helper.getPreference("attendee_is_bookmark_show").equalsIgnoreCase("1")) {
                // the bookmark button stays hidden either way
            }
            holder.bookmarkButton.setVisibility(View.GONE);
        }
        String finalProfileImageUrlOriginal = profileImageUrlOriginal;
        String finalNameText = nameText;
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AttendeeProfileActivity.class);
                i.putExtra("cameFrom", "moderatorData");
                i.putExtra("name", finalNameText);
                i.putExtra("designation", "");
                i.putExtra("organisation", "");
                i.putExtra("profileImg", finalProfileImageUrlOriginal);
                // The id is read from the list at tap time, using the position captured at bind
                // time.
                i.putExtra("targetId", moderators.get(position).getId());
                i.putExtra("position", position);
                context.startActivity(i);
            }
        });

        holder.menuButton.setColorFilter(context.getResources().getColor(R.color.unbookmark));
        // Hides the menu on every moderator row, after the flag checks above; no menu listener is
        // set for moderators.
        holder.menuButton.setVisibility(View.GONE);

    }
}
