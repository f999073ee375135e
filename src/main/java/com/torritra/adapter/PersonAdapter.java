/*
 * Binds a list of people to two row layouts: a person row and, for the last entry while showLoader
 * is set, a bottom progress row. The list is held by reference, and addLoader and removeLoader
 * change it in place. Only the last entry is checked, so people appended while the loader entry is
 * in place would push it off the loader position. Each bound row sets its own click and menu
 * listeners. At tap time they read the holder's position and shown texts, and they pass the
 * person's id, name and picture names to other screens as intent extras.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.api.ApiClient;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

import java.util.List;

/**
 * The people you may know, page by page: a row opens the person's profile, its menu starts a chat
 * or a meeting request, takes a note or requests the business card. While a page loads, an empty
 * last entry binds as the loader row.
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    /**
     * Read by getItemViewType: while it is false, even the blank loader entry binds as a person
     * row.
     */
    public boolean showLoader = false;
    private Activity activity;
    /**
     * The caller's own list, not a copy, so the caller also sees the blank loader entry while it
     * is present.
     */
    private List<com.torritra.reponsemodels.List> people;
    /**
     * Source of the stored preferences read here: theme colour, user id, login flag and the
     * per-feature menu switches.
     */
    private GeneralHelper helper;

    public PersonAdapter(Activity activity, List<com.torritra.reponsemodels.List> people) {
        this.activity = activity;
        this.people = people;
        helper = new GeneralHelper(activity);
    }

    /**
     * Appends a blank entry and announces it at its index: with 20 people it goes in at 20 and the
     * count becomes 21.
     */
    public void addLoader() {
        showLoader = true;
        people.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(people.size() - 1);
    }

    /**
     * Drops the last entry whatever it is, so it belongs after addLoader. On an empty list only
     * the flag is cleared.
     */
    public void removeLoader() {
        showLoader = false;
        if (!people.isEmpty()) {
            people.remove(people.size() - 1);
            // After the removal, size() equals the old last index: 21 entries become 20, and item
            // 20 is reported removed.
            notifyItemRemoved(people.size());
        }
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only while showLoader is set, gets type 1; every other
        // position gets type 0.
        return position == people.size() - 1 && showLoader ? 1 : 0;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share PersonViewHolder; for type 1, onBindViewHolder touches only the
        // progress bar.
        int layout = viewType == 1 ? R.layout.layout_bottom_loader : R.layout.single_layout_attendee_list;
        return new PersonViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** The person's name: first and last name joined, or whichever is there. */
    static String nameOf(String firstName, String lastName) {
        // Each part is trimmed and a null part counts as empty; the outer trim drops the joining
        // space. (" Ana ", null) gives "Ana " and then "Ana"; (null, null) gives "".
        return ((firstName == null ? "" : firstName.trim()) + " " + (lastName == null ? "" : lastName.trim())).trim();
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        // Loader rows return here, because the blank entry has none of a person's fields.
        if (getItemViewType(position) == 1) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // Color.parseColor needs a stored colour in a form such as "#RRGGBB" and throws
            // IllegalArgumentException for anything else.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
            return;
        }
        com.torritra.reponsemodels.List person = people.get(position);
        String name = nameOf(person.getFirstName(), person.getLastName());
        holder.nameView.setText(name);
        holder.designationView.setText(person.getDesignation() == null ? "" : person.getDesignation().trim());
        // Visibility follows the trimmed text, so a blank designation hides its line instead of
        // leaving a gap; the company line below works the same way.
        holder.designationView.setVisibility(holder.designationView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        holder.companyView.setText(person.getOrganisationName() == null ? "" : person.getOrganisationName().trim());
        holder.companyView.setVisibility(holder.companyView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        holder.bookmarkButton.setVisibility(View.GONE);
        // The divider is hidden only on the first row.
        holder.bottomDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // A missing picture object or file name becomes "", which later selects the placeholder
        // image and empty picture extras.
        String thumb = person.getProfilePictures() != null && person.getProfilePictures().getThumb() != null ? person.getProfilePictures().getThumb() : "";
        String original = person.getProfilePictures() != null && person.getProfilePictures().getOrignal() != null ? person.getProfilePictures().getOrignal() : "";
        // For a name starting with a letter, the placeholder carries that letter upper-cased:
        // "bea" gives "B". An empty name, or one starting with anything else, gets the letterless
        // placeholder.
        String placeHolder = !name.isEmpty() && GeneralHelper.isAlphabet(name.charAt(0) + "")
                ? GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + name.charAt(0)).toUpperCase(), true)
                : GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
        // A stored thumb name is loaded from BASE_URL plus profile/thumb/; without one, the
        // placeholder URL is loaded.
        Glide.with(activity).asBitmap().load(thumb.isEmpty() ? placeHolder : ApiClient.BASE_URL + "profile/thumb/" + thumb).into(holder.profileImage);

        // Opens the profile screen. The designation and company extras are read from the views, so
        // they are the trimmed texts.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, AttendeeProfileActivity.class);
            intent.putExtra("cameFrom", "peopleList");
            intent.putExtra("name", name);
            intent.putExtra("designation", holder.designationView.getText().toString());
            intent.putExtra("organisation", holder.companyView.getText().toString());
            // Here the full-size picture is sent as a complete URL, while the chat and meeting
            // screens get only the bare file names.
            intent.putExtra("profileImg", original.isEmpty() ? "" : ApiClient.BASE_URL + "profile/" + original);
            intent.putExtra("targetId", person.getId());
            // Read at tap time, so it is current even if rows moved after binding; it is
            // RecyclerView.NO_POSITION (-1) for a row being removed.
            intent.putExtra("position", holder.getAdapterPosition());
            activity.startActivity(intent);
        });

        // The ids are compared ignoring case. The user's own row gets no menu, and a person with a
        // null id always gets one.
        boolean own = person.getId() != null && person.getId().equalsIgnoreCase(helper.getPreference(Utility.USER_ID));
        holder.menuButton.setVisibility(own ? View.GONE : View.VISIBLE);
        // The values handed on are the ones computed for this person at bind time.
        holder.menuButton.setOnClickListener(view -> showMenu(holder.menuButton, person, name, thumb, original, holder));
    }

    /** The person's menu: each entry shows when its feature is on ("attendee_is_..._show" is "1"). */
    private void showMenu(View anchor, com.torritra.reponsemodels.List person, String name, String thumb, String original, PersonViewHolder holder) {
        // Hides the keyboard before the focusable popup opens.
        helper.hideKeyboard(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_pop_up_menu_attendee, null);
        // Wrap-content sized and focusable. With the transparent background and outside touches
        // enabled, a tap outside the popup dismisses it.
        PopupWindow popup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        // entries and features are parallel arrays: index i pairs a menu view with its preference
        // name, so index 1 reads "attendee_is_meeting_show".
        int[] entries = {R.id.menuAttendeeChat, R.id.menuAttendeeMeet, R.id.menuAttendeeTakeANote, R.id.menuAttendeeBusinessCard};
        String[] features = {"chat", "meeting", "note_list", "business_card"};
        for (int i = 0; i < entries.length; i++) {
            // Copied into a final local so the click lambda can tell which entry was tapped.
            final int entry = entries[i];
            View item = layout.findViewById(entry);
            // Only the value "1" shows an entry; with every switch off, the popup opens empty.
            item.setVisibility(helper.getPreference("attendee_is_" + features[i] + "_show").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
            item.setOnClickListener(view -> {
                // Dismissed first, whichever branch runs next.
                popup.dismiss();
                // The checks run in a fixed order: network, then login, then the entry's action.
                // An offline tap only shows a message, and a logged-out tap opens login without
                // running the action.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    // The snackbar is anchored to the first child of the activity's content view.
                    helper.showSnackbar(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), activity.getResources().getString(R.string.internet_err));
                } else if (!helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // Tells the login screen where it was opened from.
                    intent.putExtra("camefrom", "PersonAdapter");
                    activity.startActivity(intent);
                } else if (entry == R.id.menuAttendeeBusinessCard) {
                    helper.showBusinessCard(activity, activity, person.getId());
                } else if (entry == R.id.menuAttendeeTakeANote) {
                    // The note targets this person as an ATTENDEE note; the dialog also gets the
                    // row position and the trimmed first name.
                    BodyParameterClass bpc = new BodyParameterClass(helper);
                    bpc.target = person.getId();
                    bpc.note_type = "ATTENDEE";
                    helper.showTakeNoteDialog(activity, activity, bpc, holder.getAdapterPosition(), person.getFirstName() == null ? "" : person.getFirstName().trim());
                } else {
                    // Chat and meeting share one intent; the tapped entry picks both the target
                    // screen and the cameFrom value.
                    Intent intent = new Intent(activity, entry == R.id.menuAttendeeChat ? SingleUserChatActivity.class : SetMeetingActivity.class);
                    intent.putExtra("cameFrom", entry == R.id.menuAttendeeChat ? "startChatList" : "setMeeting");
                    intent.putExtra("name", name);
                    intent.putExtra("firstname", person.getFirstName() == null ? "" : person.getFirstName());
                    intent.putExtra("lastname", person.getLastName() == null ? "" : person.getLastName());
                    intent.putExtra("designation", holder.designationView.getText().toString());
                    intent.putExtra("organisation", holder.companyView.getText().toString());
                    intent.putExtra("profileImg", thumb);
                    intent.putExtra("profileImgOriginal", original);
                    intent.putExtra("targetId", person.getId());
                    intent.putExtra("position", holder.getAdapterPosition());
                    activity.startActivity(intent);
                }
            });
        }
        // Drops the popup down below the row's menu button.
        popup.showAsDropDown(anchor);
    }

    /**
     * An inner class, tied to the adapter instance. Each view is looked up once per holder rather
     * than on every bind.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, designationView, companyView;
        private CircularImageView profileImage;
        private ImageView menuButton, bookmarkButton;
        private ProgressBar progressBar;
        private View bottomDivider;

        public PersonViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvAttendeeName);
            designationView = itemView.findViewById(R.id.tvAttendeeDesignation);
            companyView = itemView.findViewById(R.id.tvAttendeeCompany);
            profileImage = itemView.findViewById(R.id.ivAttendeeProfile);
            menuButton = itemView.findViewById(R.id.ivAttendeeMenu);
            bookmarkButton = itemView.findViewById(R.id.ivAttendeeBookmark);
            progressBar = itemView.findViewById(R.id.progressBar);
            bottomDivider = itemView.findViewById(R.id.viewBottom);
        }
    }
}
