/*
 * Shows a list of Speaker records as RecyclerView rows under category headers, with an optional
 * progress row at the end for paging. onBindViewHolder compares each row's category with its
 * neighbours to choose headers and dividers, builds the image URLs, and wires click handlers that
 * open the speaker profile, a note dialog or a bookmark toggle. A bookmark click goes to
 * BookmarkClickListener, which fills the adapter's shared bodyParams, flips the icon at once and
 * calls EventActionRepository. BookmarkCallback then writes the returned state into the list and
 * the matching Realm record, or restores the icon. The loader row is a placeholder Speaker kept in
 * the same list, so removeLoader expects the placeholder from addLoader to be the last element.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.Speaker;
import com.torritra.thinkbig2021.R;

import java.util.List;
import com.torritra.api.ApiCallback;
import com.torritra.callback.QuintResultCallback;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;
import io.realm.RealmQuery;

public class SpeakerListAdapter extends RecyclerView.Adapter<SpeakerListAdapter.SpeakerViewHolder> {

    /**
     * True while the placeholder added by addLoader is at the end of the list. getItemViewType
     * reads it to turn that last row into the loader view.
     */
    public boolean showLoader = false;
    Activity activity;
    Context context;
    /**
     * The caller's list reference is kept as it is, not copied, so addLoader and removeLoader
     * change the caller's list as well.
     */
    List<Speaker> speakers;
    public View rootView;
    public GeneralHelper helper;
    /**
     * The value "SessionStreamDetailFragment", matched ignoring case, makes row clicks launch the
     * profile with an id instead of a Parcelable and hides the note and bookmark icons. Any other
     * value uses the default path.
     */
    private String fromScreen = "";
    private Typeface typeface;
    EventActionRepository bookmarkService;
    /**
     * One request body for the whole adapter, reused by every bookmark click. Each click
     * overwrites user_id, user_type and bookmark, and BookmarkCallback reads them again when the
     * response arrives.
     */
    BodyParameterClass bodyParams;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public SpeakerListAdapter(Activity activity, String fromScreen, View view, Context context, List<Speaker> speakers) {
        this.activity = activity;
        this.context = context;
        this.speakers = speakers;
        this.rootView = view;
        this.fromScreen = fromScreen;
        // The helper is built from the given context and loads the regular typeface once, which
        // every bound row then reuses.
        helper = new GeneralHelper(context);
        bookmarkService = EventActionRepository.getInstance(context);
        bodyParams = new BodyParameterClass(helper);
        typeface = helper.getTypeface(Utility.FONT_REGULAR);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return speakers == null ? 0 : speakers.size();
    }


    // While more speakers are loading, the last row is the loader.
    @Override
    public int getItemViewType(int position) {
        // With 5 entries and showLoader true, positions 0 to 3 are ITEM and position 4 is LOADING.
        // Position 0 always returns ITEM, so when the placeholder is the only entry it binds as a
        // normal row.
        return position == 0 ? ITEM : (position == speakers.size() - 1 && showLoader) ? LOADING : ITEM;
    }

    public void addLoader() {
        showLoader = true;
        // The placeholder is a new Speaker with no fields set. Keeping it in the list makes
        // getItemCount include the loader row.
        speakers.add(new Speaker());
        // The insert is reported at the new last index. With 10 speakers, the placeholder goes in
        // at index 10.
        notifyItemInserted(speakers.size() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerViewHolder holder, int position) {
        // The whole bind runs inside a try block. Any exception, including a bad theme colour
        // string in Color.parseColor, is printed, and the holder keeps whatever views it had from
        // its last binding.
        try {

            switch (getItemViewType(position)) {
                case ITEM: {

                    // The company line is hidden on every bind and never shown again in this
                    // adapter.
                    holder.companyText.setVisibility(View.GONE);
                    // For a null entry, only the SessionStreamDetailFragment check after this
                    // block runs.
                    if (speakers.get(position) != null) {

                        // An is_deactive value of 1 hides the speaker frame. Any other value, or
                        // null, shows it. The entry still takes up its position in the list.
                        if (speakers.get(position).getIs_deactive() != null && speakers.get(position).getIs_deactive() == 1) {
                            holder.speakerFrame.setVisibility(View.GONE);
                        } else {
                            holder.speakerFrame.setVisibility(View.VISIBLE);
                        }

                        // Shows the note icon only when the stored preference equals "1", ignoring
                        // case. The preference value must not be null here.
                        if (helper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {
                            holder.noteIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.noteIcon.setVisibility(View.GONE);
                        }
                        holder.noteIcon.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));

                        holder.companyText.setTypeface(typeface);
                        holder.nameText.setTypeface(typeface);
                        holder.designationText.setTypeface(typeface);

                        // A header appears only when the category differs, ignoring case, from the
                        // previous row's category and is not empty. For categories "Keynote",
                        // "keynote", "Panel", headers show at rows 0 and 2 but not at row 1.
                        if (position != 0) {
                            String currentCat = "";
                            String previousCat = "";
                            currentCat = speakers.get(position).getCategoryName() != null ? speakers.get(position).getCategoryName() : "";
                            // A null previous entry, or one with no category, counts as "". So a
                            // row that follows such an entry gets a header whenever its own
                            // category is not empty.
                            previousCat = speakers.get(position - 1) != null && speakers.get(position - 1).getCategoryName() != null ? speakers.get(position - 1).getCategoryName() : "";
                            if (currentCat.equalsIgnoreCase(previousCat)) {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            } else {
                                if (!currentCat.isEmpty()) {
                                    holder.titleLayout.setVisibility(View.VISIBLE);
                                    holder.titleText.setText(currentCat);
                                } else {
                                    holder.titleLayout.setVisibility(View.GONE);
                                    holder.titleText.setText("");
                                }

                            }
                        } else {
                            // The first row has no row before it, so it gets a header whenever its
                            // category is not null and not empty.
                            if (speakers.get(position).getCategoryName() != null && !speakers.get(position).getCategoryName().isEmpty()) {
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleText.setText(speakers.get(position).getCategoryName());
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            }
                        }

                        // If the next row is in the same category, the thin lineView is shown.
                        // Otherwise the bottom divider closes the group. For "Keynote", "Panel",
                        // row 0 shows the bottom divider.
                        if (position != speakers.size() - 1) {
                            String currentCat = "";
                            String nextCat = "";
                            currentCat = speakers.get(position).getCategoryName() != null ? speakers.get(position).getCategoryName() : "";
                            // The loader placeholder has a null category, which counts as "". So
                            // the last real row before the loader shows the bottom divider unless
                            // its own category is empty too.
                            nextCat = speakers.get(position + 1) != null && speakers.get(position + 1).getCategoryName() != null ? speakers.get(position + 1).getCategoryName() : "";
                            if (currentCat.equalsIgnoreCase(nextCat)) {
                                holder.lineView.setVisibility(View.VISIBLE);
                                holder.dividerBottomView.setVisibility(View.GONE);
                            } else {
                                holder.lineView.setVisibility(View.GONE);
                                holder.dividerBottomView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The last row has no next neighbour, so its line and divider are
                            // as the layout inflates them. The header is recomputed against the
                            // previous row, which gives the same result as the header step above.
                            holder.lineView.setVisibility(View.VISIBLE);
                            holder.dividerBottomView.setVisibility(View.GONE);
                            String currentCat = "";
                            String nextCat = "";
                            currentCat = speakers.get(position).getCategoryName() != null ? speakers.get(position).getCategoryName() : "";
                            // The position > 0 check keeps a single-entry list from reading index
                            // -1. Its one row is then compared with "".
                            nextCat = position > 0 && speakers.get(position - 1) != null && speakers.get(position - 1).getCategoryName() != null ? speakers.get(position - 1).getCategoryName() : "";
                            if (currentCat.equalsIgnoreCase(nextCat)) {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            } else {
                                if (!currentCat.isEmpty()) {
                                    holder.titleLayout.setVisibility(View.VISIBLE);
                                    holder.titleText.setText(currentCat);
                                } else {
                                    holder.titleLayout.setVisibility(View.GONE);
                                    holder.titleText.setText("");
                                }
                            }
                        }

                        String profImage = "";
                        String placeholder = "";
                        String speakerName = "";

                        // The URL is built only when a file name is present. With organiser id "7"
                        // and file "a.jpg", it becomes IMAGE_BASE_URL + "speaker/7/150/a.jpg".
                        if (speakers.get(position).getProfileImg() != null && !speakers.get(position).getProfileImg().equals(""))
                            profImage = ApiClient.IMAGE_BASE_URL +
                                    "speaker/" + helper.getPreference(Utility.ORGANISER_ID) +
                                    "/" + 150 +
                                    "/" + speakers.get(position).getProfileImg();

                        // The name is trimmed here. An empty or null name leaves speakerName as
                        // "", which hides the name text below.
                        if (speakers.get(position).getName() != null && !speakers.get(position).getName().equals(""))
                            speakerName = speakers.get(position).getName().trim();

                        // The designation shows the trimmed short description. When that is
                        // missing or empty, the designation is hidden with GONE, so it takes no
                        // space.
                        if (speakers.get(position).getShortDescription() != null && !speakers.get(position).getShortDescription().equals("")) {
                            holder.designationText.setVisibility(View.VISIBLE);
                            holder.designationText.setText(speakers.get(position).getShortDescription().trim());
                        } else {
                            holder.designationText.setVisibility(View.GONE);
                        }

                        // A letter placeholder is used when the first character of the trimmed
                        // name passes isAlphabet. For " maria ", that character is upper-cased to
                        // "M". Any other name, including an empty one, gets the generic
                        // placeholder.
                        if (!speakerName.trim().equals("") && GeneralHelper.isAlphabet(speakerName.trim().charAt(0) + "")) {
                            placeholder = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, (speakerName.trim().charAt(0) + "").toUpperCase(), true);
                        } else {
                            placeholder = GeneralHelper.getPlaceholderUrl(ApiClient.IMAGE_BASE_URL, "", false);
                        }


                        // "YES" in any letter case counts as bookmarked. The filled icon is tinted
                        // with the stored theme colour, and any other value gives the hollow icon
                        // in the unbookmark colour.
                        if (speakers.get(position).getIsFav() != null && speakers.get(position).getIsFav().equalsIgnoreCase("YES")) {
                            holder.bookmarkIcon.setSelected(true);// Bookmarked state

                            holder.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_filled));
                            holder.bookmarkIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                        } else {
                            holder.bookmarkIcon.setSelected(false);
                            holder.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                            holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));

                        }
                        // Both text lines are limited to a single line, so long names and
                        // descriptions do not change the row height.
                        holder.designationText.setSingleLine();
                        holder.nameText.setSingleLine();

                        // An empty name uses INVISIBLE rather than GONE, so the row keeps the
                        // space for the name line.
                        if (!speakerName.equals("")) {
                            holder.nameText.setVisibility(View.VISIBLE);
                            holder.nameText.setText(speakerName);
                        } else {
                            holder.nameText.setVisibility(View.INVISIBLE);
                        }


                        holder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));


                        // When a placeholder URL exists, it is loaded as the Glide thumbnail while
                        // the profile image loads. Without a profile image, the placeholder is
                        // loaded as both the main image and the thumbnail.
                        if (!placeholder.isEmpty()) {
                            holder.profileImage.setVisibility(View.VISIBLE);
                            if (!profImage.isEmpty()) {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(profImage)
                                        .thumbnail(Glide.with(context)
                                                .asBitmap()
                                                .load(placeholder))
                                        .into(holder.profileImage);
                            } else {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(placeholder)
                                        .thumbnail(Glide.with(context)
                                                .asBitmap()
                                                .load(placeholder))
                                        .into(holder.profileImage);
                            }
                        } else {
                            // This branch runs only when the placeholder URL is empty. The profile
                            // image, if there is one, then loads with no thumbnail.
                            if (!profImage.isEmpty()) {
                                holder.profileImage.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .asBitmap()
                                        .load(profImage)
                                        .into(holder.profileImage);
                            } else {
                                if (placeholder.isEmpty() && profImage.isEmpty()) {
                                    // With neither URL, the image is hidden but keeps its space in
                                    // the row.
                                    holder.profileImage.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        helper.printLog("ProfileImage", "Profile image = " + profImage + " Place holder = " + placeholder);

                        // A new listener is made on every bind for this holder. It looks up the
                        // speaker's position only when clicked.
                        holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(this, holder));

                        holder.speakerFrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.hideKeyboard(activity);
                                Intent intent = new Intent(context, SpeakerProfileActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // In the session stream screen, the profile is opened with a
                                // "camefrom", "type" and id string, and only when the network is
                                // up. Otherwise a snackbar shows and nothing is launched. Every
                                // other screen passes the whole Speaker as a Parcelable along with
                                // its position.
                                if (fromScreen.equalsIgnoreCase("SessionStreamDetailFragment")) {
                                    intent.putExtra("camefrom", "NotificationMessage");
                                    intent.putExtra("type", "19");
                                    // getAdapterPosition is read at click time, so the entry used
                                    // is the one now at this holder's position, even after the
                                    // list has changed.
                                    intent.putExtra("id", speakers.get(holder.getAdapterPosition()).getId() + "");
                                    if (!NetworkUtils.isNetworkAvailable(context)) {
                                        // The snackbar is anchored to the first child of the
                                        // activity's content view, the same anchor the other error
                                        // paths in this file use.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        helper.showSnackbar(viewGroup, activity.getResources().getString(R.string.internet_err));
                                        return;
                                    }
                                } else {
                                    intent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                    intent.putExtra("speaker", (Parcelable) speakers.get(holder.getAdapterPosition()));
                                    intent.putExtra("position", holder.getAdapterPosition());
                                    intent.putExtra("type", "speaker");
                                }
                                context.startActivity(intent);
                            }
                        });

                        holder.noteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The checks run in order: network, then login, then a non-empty
                                // speaker id. If the user is not logged in, LoginActivity opens
                                // instead of the note dialog.
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                                        // A null or empty id does nothing, with no message shown.
                                        if (speakers.get(holder.getAdapterPosition()).getId() != null
                                                && !speakers.get(holder.getAdapterPosition()).getId().equals("")) {
                                            BodyParameterClass param = new BodyParameterClass(helper);
                                            // The note request targets this speaker's id, typed as
                                            // "SPEAKER". The trimmed name and the current position
                                            // go to the dialog.
                                            param.noted_id = speakers.get(holder.getAdapterPosition()).getId() + "";
                                            param.note_type = "SPEAKER";
                                            String speakerName = "";
                                            if (speakers.get(holder.getAdapterPosition()).getName() != null && !speakers.get(holder.getAdapterPosition()).getName().equals(""))
                                                speakerName = speakers.get(holder.getAdapterPosition()).getName().trim();
                                            helper.showTakeNoteDialog(activity, context, param, holder.getAdapterPosition(), speakerName);
                                        }
                                    } else {
                                        Intent intent1 = new Intent(context, LoginActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.putExtra("camefrom", "HeaderTabSingleFragment");
                                        context.startActivity(intent1);
                                    }

                                } else {
                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    helper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                                }

                            }
                        });
                    }

                    // This runs even for a null entry and hides both icons in the session stream
                    // screen. It runs after the bind above so it overrides the note icon choice
                    // made there.
                    if (fromScreen.equalsIgnoreCase("SessionStreamDetailFragment")) {
                        holder.noteIcon.setVisibility(View.GONE);
                        holder.bookmarkIcon.setVisibility(View.GONE);
                    }
                    break;
                }
                case LOADING: {
                    // The loader spinner is tinted with the stored theme colour through SRC_IN, so
                    // only its drawn pixels take the colour.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
                }
            }

        } catch (Exception exception) {
            System.out.println("Something with exception:");
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public SpeakerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM and LOADING. getItemViewType only ever
        // returns those two values.
        SpeakerViewHolder viewHolder = null;
        View view;
        LayoutInflater layoutInflater;
        switch (viewType) {
            case ITEM:
                layoutInflater = LayoutInflater.from(parent.getContext());
                // Inflated with its parent so the root's layout_ attributes are resolved against
                // the RecyclerView, like the loader layout below.
                view = layoutInflater.inflate(R.layout.single_layout_speaker_list, parent, false);
                viewHolder = new SpeakerViewHolder(view);
                break;
            case LOADING:
                // Unlike the ITEM branch, this inflater comes from the adapter's context rather
                // than the parent's.
                layoutInflater = LayoutInflater.from(context);
                view = layoutInflater.inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new SpeakerViewHolder(view);
                break;

        }
        return viewHolder;
    }

    /**
     * One holder class serves both layouts. Each lookup that finds no matching id in the inflated
     * layout leaves its field null, so each layout fills only the fields its views provide.
     */
    public class SpeakerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout speakerFrame;
        CircularImageView profileImage;
        TextView nameText;
        TextView designationText;
        TextView companyText;
        ImageView bookmarkIcon;
        ImageView noteIcon;
        View lineView;
        View dividerView;
        View dividerBottomView;
        TextView titleText;
        LinearLayout titleLayout;
        ProgressBar progressBar;

        /**
         * All views are looked up once here, so binding reuses the references rather than
         * searching the view tree again.
         */
        public SpeakerViewHolder(View itemView) {
            super(itemView);
            speakerFrame = itemView.findViewById(R.id.frmSpeaker);
            profileImage = itemView.findViewById(R.id.ivExhibitorImage);
            nameText = itemView.findViewById(R.id.tvSpeakerName);
            designationText = itemView.findViewById(R.id.tvSpeakerDesignation);
            companyText = itemView.findViewById(R.id.tvSpeakerCompany);
            bookmarkIcon = itemView.findViewById(R.id.ivExhibitorBookmark);
            noteIcon = itemView.findViewById(R.id.ivTakeNote);
            lineView = itemView.findViewById(R.id.viewLine);
            dividerView = itemView.findViewById(R.id.viewDivider);
            dividerBottomView = itemView.findViewById(R.id.viewDividerBottom);
            titleText = itemView.findViewById(R.id.tvTitle);
            titleLayout = itemView.findViewById(R.id.linTitle);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public void removeLoader() {
        // The flag is cleared first, so the last row is no longer typed LOADING even if nothing is
        // removed.
        showLoader = false;
        // A null or empty list only clears the flag. Otherwise, the last element is removed if it
        // is not null. The placeholder from addLoader is never null, so it is removed.
        if (speakers != null && speakers.size() > 0) {
            int position = speakers.size() - 1;
            Speaker item = speakers.get(position);
            if (item != null) {
                speakers.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Handles a bookmark click for one holder. The adapter is passed in so that BookmarkCallback
     * can reach the same holder and adapter through this listener.
     */
    class BookmarkClickListener implements View.OnClickListener {

        final SpeakerListAdapter.SpeakerViewHolder holder;
        final SpeakerListAdapter speakerAdapter;

        BookmarkClickListener(SpeakerListAdapter speakerListAdapter, SpeakerListAdapter.SpeakerViewHolder speakerViewHolder) {
            this.speakerAdapter = speakerListAdapter;
            this.holder = speakerViewHolder;
        }

        @Override
        public void onClick(View view) {
            // The checks run in order: network, then login, then a non-empty speaker id. A null or
            // empty id does nothing, and no request is sent.
            if (NetworkUtils.isNetworkAvailable(speakerAdapter.context)) {
                if (speakerAdapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                    if (speakerAdapter.speakers.get(holder.getAdapterPosition()).getId() != null && !speakerAdapter.speakers.get(holder.getAdapterPosition()).getId().equals("")) {

                        // The speaker id is written into the adapter's shared request body,
                        // overwriting the values from any earlier click.
                        speakerAdapter.bodyParams.user_id = speakerAdapter.speakers.get(holder.getAdapterPosition()).getId() + "";
                        speakerAdapter.bodyParams.user_type = "SPEAKER";
                        // The icon is toggled right away; BookmarkCallback reverts it if the request fails.
                        if (holder.bookmarkIcon.isSelected()) {
                            speakerAdapter.bodyParams.bookmark = "No";
                            holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(speakerAdapter.context, R.color.unbookmark));
                            holder.bookmarkIcon.setImageDrawable(speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                            holder.bookmarkIcon.setSelected(false);
                        } else {
                            speakerAdapter.bodyParams.bookmark = "YES";
                            holder.bookmarkIcon.setImageDrawable(speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                            holder.bookmarkIcon.setColorFilter(Color.parseColor(speakerAdapter.helper.getPreference(Utility.THEME_COLOR)));
                            holder.bookmarkIcon.setSelected(true);
                        }

                        // initBookmarkCalls is called before every toggleBookmark. The callback
                        // keeps this listener so the response can reach the holder and the
                        // adapter.
                        speakerAdapter.bookmarkService.initBookmarkCalls();
                        speakerAdapter.bookmarkService.toggleBookmark(speakerAdapter.activity, speakerAdapter.bodyParams, new BookmarkCallback(this));
                    }
                } else {
                    Intent intent1 = new Intent(speakerAdapter.activity, LoginActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("camefrom", "HeaderTabSingleFragment");
                    speakerAdapter.context.startActivity(intent1);
                }
            } else {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) speakerAdapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                speakerAdapter.helper.showSnackbar(viewGroup, speakerAdapter.context.getResources().getString(R.string.internet_err));
            }
        }
    }

    /**
     * Applies the result of one bookmark request to the holder and list entry that the clicked
     * listener refers to.
     */
    class BookmarkCallback implements ApiCallback {

        final BookmarkClickListener clickListener;

        BookmarkCallback(BookmarkClickListener bookmarkClickListener) {
            this.clickListener = bookmarkClickListener;
        }

        @Override
        public void onSuccess(MainResponse response) {
            if (response != null) {
                // Only status 200 updates state. Any other status goes to handleApiError and the
                // icon is restored to the stored state. A null response does nothing.
                if (response.getStatus() == 200) {
                    // A non-empty server message is shown as a snackbar before any state is
                    // updated.
                    if (response.getMessage() != null && !response.getMessage().equals("")) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) clickListener.speakerAdapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                        clickListener.speakerAdapter.helper.showSnackbar(viewGroup, response.getMessage());
                    }

                    // State is written only when the response carries data with an isFav value and
                    // the holder is still bound. Otherwise the icon keeps its optimistic toggle,
                    // and nothing is stored.
                    if (response.getData() != null && response.getData().getIsFav() != null && clickListener.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {

                        // A Realm instance is opened for this response and closed in the finally
                        // block below.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                        // Any open transaction is cancelled first, because Realm's
                        // beginTransaction throws if a transaction is already running on this
                        // thread.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.beginTransaction();

                        RealmQuery<Speaker> query = realm.where(Speaker.class);

                        // The stored speaker is matched by assign_id together with the current
                        // event and organiser ids from preferences. Only the first match is
                        // updated, and no match means nothing is written.
                        query.equalTo("assign_id", clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getAssign_id());
                        query.equalTo("event_id", clickListener.speakerAdapter.helper.getPreference(Utility.EVENT_ID));
                        query.equalTo("organiserId", clickListener.speakerAdapter.helper.getPreference(Utility.ORGANISER_ID));

                        Speaker saved = query.findFirst();
                        if (saved != null && saved.isValid()) {
                            saved.setIsFav(response.getData().getIsFav());
                        }

                        // The list entry gets the server's isFav too, so the next bind of this row
                        // shows the confirmed state.
                        clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).setIsFav(response.getData().getIsFav());

                        realm.commitTransaction();
                        } finally {
                            // The cancel runs only when commitTransaction was not reached, for
                            // example after an exception in the lookup. The Realm is closed in
                            // every case.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }

                        // The static callback on ExhibitorListFragmentHolder is told about the
                        // refresh, if it is set. Its type, id and bookmark values come from the
                        // shared bodyParams, so they are those of the latest click.
                        QuintResultCallback quintResultCallback = ExhibitorListFragmentHolder.quintResultCallback;
                        if (quintResultCallback != null) {
                            quintResultCallback.onQuintResult(clickListener.speakerAdapter.bodyParams.user_type, Utility.REFRESH_ACTION, clickListener.holder.getAdapterPosition(), clickListener.speakerAdapter.bodyParams.user_id + "", clickListener.speakerAdapter.bodyParams.bookmark);
                        }

                    }
                    clickListener.speakerAdapter.helper.printLog("Bookmark_response", response.getMessage());

                } else {
                    // Any status other than 200 is passed to handleApiError, then onError restores
                    // the icon from the unchanged list entry.
                    clickListener.speakerAdapter.helper.handleApiError(clickListener.speakerAdapter.activity, clickListener.speakerAdapter.context, response.getStatus() + "", response.getMessage() + "");
                    onError(response.getMessage() + "");
                }
            }
        }

        // Restores the icon to the speaker's stored bookmark state.
        @Override
        public void onError(String errorMessage){
            // The message is logged with "" appended, so a null message is logged as the text
            // "null".
            clickListener.speakerAdapter.helper.printLog("Bookmark_response_err", errorMessage + "");
            // If the holder is no longer bound, no row is left to restore, so nothing happens.
            if (clickListener.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // The speaker's isFav here is unchanged, because a failed request never reaches
            // onSuccess.
            if (clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()) != null && clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getIsFav() != null && clickListener.speakerAdapter.speakers.get(clickListener.holder.getAdapterPosition()).getIsFav().equalsIgnoreCase("YES")) {
                clickListener.holder.bookmarkIcon.setColorFilter(Color.parseColor(clickListener.speakerAdapter.helper.getPreference(Utility.THEME_COLOR)));
                clickListener.holder.bookmarkIcon.setImageDrawable(clickListener.speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                clickListener.holder.bookmarkIcon.setSelected(true);
            } else {
                clickListener.holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(clickListener.speakerAdapter.context, R.color.unbookmark));
                clickListener.holder.bookmarkIcon.setImageDrawable(clickListener.speakerAdapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                clickListener.holder.bookmarkIcon.setSelected(false);
            }

        }

    }
}
