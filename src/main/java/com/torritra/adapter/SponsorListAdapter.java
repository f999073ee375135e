/*
 * Binds Sponsor entries into RecyclerView rows grouped under section headers, with an optional
 * loader row at the end. Type 0 rows show name, logo and bookmark state, and their header and
 * separator visibility come from comparing each sponsor title with its neighbours' titles. Type 1
 * is the loader, used only at the last position while hasLoadMore is set by addLoader and cleared
 * by removeLoader. A row tap opens SpeakerProfileActivity with the sponsor; a bookmark tap goes
 * through BookmarkClickListener, which flips the icon at once and sends a request through
 * EventActionRepository. BookmarkResponseListener then writes the returned isFav back into the
 * list inside a Realm transaction, or restores the icon on error.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.ApiClient;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Sponsor;
import com.torritra.thinkbig2021.R;

import java.util.List;
import com.torritra.activity.LoginActivity;
import com.torritra.api.ApiCallback;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;

public class SponsorListAdapter extends RecyclerView.Adapter<SponsorListAdapter.SponsorViewHolder> {

    public View rootView;
    Context context;
    Activity activity;
    public GeneralHelper helper;
    public Typeface typeface;
    /**
     * Decides whether getItemViewType treats the last position as the loader row.
     */
    public boolean hasLoadMore = false;

    EventActionRepository apiService;


    /**
     * Shared with the caller; addLoader and removeLoader append to and remove from this same list.
     */
    List<Sponsor> sponsors;

    public SponsorListAdapter(Activity activity, View rootView, Context context, List<Sponsor> sponsors) {
        this.activity = activity;
        this.context = context;
        this.sponsors = sponsors;
        this.rootView = rootView;
        helper = new GeneralHelper(context);
        apiService = EventActionRepository.getInstance(context);


        typeface = helper.getTypeface(Utility.FONT_REGULAR);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return sponsors == null ? 0 : sponsors.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position can be the loader, and only while hasLoadMore is set; position 0
        // is type 0 in every case.
        if (position == 0)
            return 0;
        else if (position == sponsors.size() - 1 && hasLoadMore)
            return 1;
        else
            return 0;


    }

    public void addLoader() {
        hasLoadMore = true;
        // The placeholder is an empty non-null Sponsor, so removeLoader's null check lets it be
        // removed.
        sponsors.add(new Sponsor());
        notifyItemInserted(sponsors.size() - 1);

    }

    @Override
    public void onBindViewHolder(@NonNull SponsorViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, so a failing row keeps whatever
        // state it had reached rather than crashing the list.
        try {
            switch (getItemViewType(position)) {
                case 0:
                    if (sponsors.get(position) != null) {

                        // Only a value of exactly 1 hides the row; the rest of the binding still
                        // runs for hidden rows.
                        if (sponsors.get(position).getIs_deactive() != null && sponsors.get(position).getIs_deactive() == 1)
                            holder.container.setVisibility(View.GONE);
                        else
                            holder.container.setVisibility(View.VISIBLE);

                        holder.nameView.setTypeface(typeface);
                        holder.titleView.setTypeface(typeface);

                        // The section header is shown only where the title differs from the previous item's
                        if (position != 0) {
                            // Titles compare case-insensitively: after "Gold", a "gold" row hides
                            // its header, while "Silver" shows one; a null title counts as "" and
                            // never shows a header.
                            String currentTitle = sponsors.get(position).getSponsorTitle() != null ? sponsors.get(position).getSponsorTitle() : "";
                            String previousTitle = sponsors.get(position - 1) != null && sponsors.get(position - 1).getSponsorTitle() != null ? sponsors.get(position - 1).getSponsorTitle() : "";
                            if (currentTitle.equalsIgnoreCase(previousTitle)) {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleView.setText("");
                            } else if (!currentTitle.isEmpty()) {
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleView.setText(currentTitle);
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleView.setText("");
                            }
                        } else {

                            if (sponsors.get(position).getSponsorTitle() != null && !sponsors.get(position).getSponsorTitle().isEmpty()) {
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleView.setText(sponsors.get(position).getSponsorTitle());
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleView.setText("");

                            }
                        }

                        // The last row repeats the header rule against its predecessor and hides
                        // both separators, since no row follows it.
                        if (position == sponsors.size() - 1) {

                            String currentTitle = sponsors.get(position).getSponsorTitle() != null ? sponsors.get(position).getSponsorTitle() : "";
                            String previousTitle = position > 0 && sponsors.get(position - 1) != null && sponsors.get(position - 1).getSponsorTitle() != null ? sponsors.get(position - 1).getSponsorTitle() : "";
                            if (currentTitle.equalsIgnoreCase(previousTitle)) {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleView.setText("");
                            } else if (!currentTitle.isEmpty()) {
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleView.setText(currentTitle);
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleView.setText("");
                            }


                            holder.line.setVisibility(View.GONE);
                            holder.dividerBottom.setVisibility(View.GONE);

                        } else {
                            String currentTitle = sponsors.get(position).getSponsorTitle() != null ? sponsors.get(position).getSponsorTitle() : "";
                            // Same title as the next row draws the thin in-group line; a different
                            // title draws the bottom divider that closes the group, e.g. "Gold"
                            // followed by "Silver". With the loader present, the row before it
                            // compares against the placeholder's "" title.
                            String nextTitle = sponsors.get(position + 1) != null && sponsors.get(position + 1).getSponsorTitle() != null ? sponsors.get(position + 1).getSponsorTitle() : "";

                            if (currentTitle.equalsIgnoreCase(nextTitle)) {
                                holder.line.setVisibility(View.VISIBLE);
                                holder.dividerBottom.setVisibility(View.GONE);
                            } else {
                                holder.line.setVisibility(View.GONE);
                                holder.dividerBottom.setVisibility(View.VISIBLE);

                            }
                        }


                        String profileImg = "";
                        // With event id 12 and file "b.png", the logo URL ends in
                        // "sponsor/12/150/b.png" after IMAGE_BASE_URL.
                        if (sponsors.get(position).getImgFileName() != null && !sponsors.get(position).getImgFileName().equals(""))
                            profileImg = ApiClient.IMAGE_BASE_URL + "sponsor/" + helper.getPreference(Utility.EVENT_ID) + "/150/" + sponsors.get(position).getImgFileName();


                        String name = "";
                        if (sponsors.get(position).getName() != null && !sponsors.get(position).getName().trim().equals("")) {
                            name = sponsors.get(position).getName().trim();
                            helper.printLog("Name", "Name = " + name);
                        }

                        // "YES" in any case shows the filled icon tinted with the stored theme
                        // color; Color.parseColor throws on a malformed color string, which the
                        // outer catch absorbs.
                        if (sponsors.get(position).getIsFav() != null && sponsors.get(position).getIsFav().equalsIgnoreCase("YES")) {
                            holder.bookmarkView.setSelected(true);
                            holder.bookmarkView.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                            holder.bookmarkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        } else {
                            holder.bookmarkView.setSelected(false);
                            holder.bookmarkView.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                            holder.bookmarkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        }


                        if (!name.equals("")) {
                            holder.nameView.setVisibility(View.VISIBLE);
                            holder.nameView.setText(name);
                        } else {
                            // INVISIBLE rather than GONE keeps the name's space in the row layout.
                            holder.nameView.setVisibility(View.INVISIBLE);
                            holder.nameView.setText("");
                        }


                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                        requestOptions.error(R.drawable.exhibitor_placeholder);
                        // SIZE_ORIGINAL asks Glide for the image at its source resolution instead
                        // of the view's size.
                        requestOptions.override(Target.SIZE_ORIGINAL);


                        // The placeholder is also loaded through Glide so that a recycled row's
                        // earlier request and image are replaced.
                        if (!profileImg.isEmpty())
                            Glide.with(context)
                                    .asBitmap()
                                    .load(profileImg)
                                    .apply(requestOptions)
                                    .into(holder.imageView);
                        else
                            Glide.with(context)
                                    .asBitmap()
                                    .load(R.drawable.exhibitor_placeholder)
                                    .apply(requestOptions)
                                    .into(holder.imageView);

                        helper.printLog("ProfileImage", "Profile image = " + profileImg);

                        // A new listener per bind captures this holder and the bind-time position.
                        holder.bookmarkView.setOnClickListener(new BookmarkClickListener(this, holder, position));


                        holder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.hideKeyboard(activity);

                                Intent myIntent = new Intent(context, SpeakerProfileActivity.class);
                                // NEW_TASK lets startActivity work when context is not an
                                // Activity.
                                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                myIntent.putExtra("cameFrom", "SponsorListFragmentAdapter");
                                myIntent.putExtra("sponsor", (Parcelable) sponsors.get(position));
                                // This is the position at bind time, not a fresh adapter position.
                                myIntent.putExtra("position", position);
                                myIntent.putExtra("type", "sponsor");
                                context.startActivity(myIntent);
                            }
                        });

                    } else {
                        // A null entry collapses every part of the row.
                        holder.container.setVisibility(View.GONE);
                        holder.line.setVisibility(View.GONE);
                        holder.titleLayout.setVisibility(View.GONE);
                        holder.dividerBottom.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    ProgressBar progressBar = holder.progressBar;

                    // Tints the loader's spinner with the theme color stored in preferences.
                    progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

                    break;
            }
        } catch (Exception exception) {
            System.out.println("Something with exception:");
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public SponsorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1; getItemViewType only returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // Inflated against the parent, like the loader layout below, so its root layout
                // params are applied.
                View v1 = inflater.inflate(R.layout.single_layout_sponsor_list, parent, false);
                viewHolder = new SponsorViewHolder(v1);

                break;
            case 1:

                // Inflates with the adapter's context instead of the parent's, but still against
                // the parent so layout params apply.
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new SponsorViewHolder(v2);
                break;
        }
        return (SponsorViewHolder) viewHolder;

    }

    /**
     * Like addLoader in reverse: removes the last non-null entry whatever it holds and notifies
     * only that index.
     */
    public void removeLoader() {

        hasLoadMore = false;


        if (sponsors != null && sponsors.size() > 0) {

            int lastIndex = sponsors.size() - 1;
            Sponsor result = sponsors.get(lastIndex);
            if (result != null) {

                sponsors.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }

    }

    /**
     * One holder class serves both layouts; ids missing from the inflated layout leave their
     * fields null, so only the fields of the matching view type may be used.
     */
    public class SponsorViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, bookmarkView;
        TextView titleView, nameView;
        LinearLayout titleLayout;
        FrameLayout container;
        ProgressBar progressBar;
        View divider, dividerBottom, line;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.frmExhibitors);
            titleLayout = itemView.findViewById(R.id.linTitle);
            titleView = itemView.findViewById(R.id.tvTitle);
            nameView = itemView.findViewById(R.id.tvExhibitorName);
            imageView = itemView.findViewById(R.id.ivExhibitorImage);
            bookmarkView = itemView.findViewById(R.id.ivExhibitorBookmark);
            progressBar = itemView.findViewById(R.id.progressBar);
            dividerBottom = itemView.findViewById(R.id.viewDividerBottom);
            divider = itemView.findViewById(R.id.viewDivider);
            line = itemView.findViewById(R.id.viewLine);

        }

    }

    /**
     * Handles a bookmark tap: sends the login screen when logged out, a snackbar when offline,
     * otherwise an optimistic icon flip plus the API request. position is the bind-time index that
     * onError uses, while the request uses the holder's current adapter position.
     */
    class BookmarkClickListener implements View.OnClickListener {
        final SponsorListAdapter adapter;
        final SponsorListAdapter.SponsorViewHolder holder;
        final int position;

        BookmarkClickListener(SponsorListAdapter adapter, SponsorListAdapter.SponsorViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {


            if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {


                if (NetworkUtils.isNetworkAvailable(adapter.context)) {

                    // Entries with a null or empty id are silently ignored, with no icon change
                    // and no request.
                    if (adapter.sponsors.get(holder.getAdapterPosition()).getId() != null && !adapter.sponsors.get(holder.getAdapterPosition()).getId().equals("")) {

                        BodyParameterClass bodyParams = new BodyParameterClass(adapter.helper);
                        bodyParams.user_id = "" + adapter.sponsors.get(holder.getAdapterPosition()).getId();
                        bodyParams.user_type = "SPONSER";
                        // Stored as text and parsed back in BookmarkResponseListener to know which
                        // entry to update.
                        bodyParams.positionToUpdate = "" + holder.getAdapterPosition();

                        // Toggle the icon right away; the response listener reverts it on error
                        if (holder.bookmarkView.isSelected()) {
                            // The requested value is the opposite of the icon's current selected
                            // state, which was set from isFav when the row was bound.
                            bodyParams.bookmark = "No";
                            holder.bookmarkView.setColorFilter(ContextCompat.getColor(adapter.context, R.color.unbookmark));
                            holder.bookmarkView.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                            holder.bookmarkView.setSelected(false);

                        } else {
                            bodyParams.bookmark = "YES";
                            holder.bookmarkView.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
                            holder.bookmarkView.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                            holder.bookmarkView.setSelected(true);
                        }

                        // initBookmarkCalls is called on the shared repository before every
                        // toggleBookmark request.
                        adapter.apiService.initBookmarkCalls();
                        // The response listener keeps this click listener and the request
                        // parameters so it can reach the adapter, holder and position later.
                        adapter.apiService.toggleBookmark(adapter.activity, bodyParams, new BookmarkResponseListener(this, bodyParams));
                    }

                } else {
                    // The snackbar is anchored on the first child of the activity's content view.
                    ViewGroup vg = (ViewGroup) ((ViewGroup) adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                    adapter.helper.showSnackbar(vg, adapter.context.getResources().getString(R.string.internet_err));
                }
            } else {
                Intent myIntent = new Intent(adapter.activity, LoginActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("camefrom", "HeaderTabSingleFragment");
                adapter.context.startActivity(myIntent);
            }
        }



    }

    /**
     * Receives the toggle result; success may update the list and notify
     * ExhibitorListFragmentHolder, failure restores the icon through onError.
     */
    class BookmarkResponseListener implements ApiCallback {
        final BookmarkClickListener clickListener;
        final BodyParameterClass bodyParams;

        BookmarkResponseListener(BookmarkClickListener clickListener, BodyParameterClass bodyParams) {
            this.clickListener = clickListener;
            this.bodyParams = bodyParams;
        }

        @Override
        public void onSuccess(MainResponse response) {
            // A null response does nothing, leaving the icon in its flipped state.
            if (response != null) {
                // Any status other than 200 is passed to handleApiError and then onError, which
                // restores the icon.
                if (response.getStatus() == 200) {
                    if (response.getMessage() != null && !response.getMessage().equals("")) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) clickListener.adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                        clickListener.adapter.helper.showSnackbar(viewGroup, response.getMessage());
                    }

                    // The list entry and the outside callback are updated only when the reply
                    // carries an isFav value.
                    if (response.getData() != null && response.getData().getIsFav() != null) {

                        Realm realm = Realm.getDefaultInstance();
                        // Realm throws if a transaction is begun while one is already open on this
                        // thread, so any open one is cancelled first.
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        realm.beginTransaction();


                        // "3" becomes 3; a null or blank value becomes -1.
                        int position = bodyParams.positionToUpdate != null && !bodyParams.positionToUpdate.trim().isEmpty() ? Integer.parseInt(bodyParams.positionToUpdate) : -1;

                        // The size check skips a position past the list's end, e.g. position 5
                        // when only 5 entries remain.
                        if (clickListener.adapter.sponsors.size() > position)
                            clickListener.adapter.sponsors.get(position).setIsFav(response.getData().getIsFav());

                        realm.commitTransaction();
                        realm.close();
                        // The static callback gets the user type, REFRESH_ACTION, the position,
                        // the sponsor id and the requested bookmark value, and is skipped when
                        // none is registered.
                        if (ExhibitorListFragmentHolder.quintResultCallback != null) {
                            ExhibitorListFragmentHolder.quintResultCallback.onQuintResult(bodyParams.user_type, Utility.REFRESH_ACTION, position, "" + bodyParams.user_id, bodyParams.bookmark);
                        }
                    }

                    clickListener.adapter.helper.printLog("Bookmark_response", response.getMessage());

                } else {
                    clickListener.adapter.helper.handleApiError(clickListener.adapter.activity, clickListener.adapter.context, response.getStatus() + "", response.getMessage() + "");
                    onError(response.getMessage() + "");
                }

            }
        }

        @Override
        public void onError(String message) {
            // Called by toggleBookmark on failure and by onSuccess for a non-200 status.
            clickListener.adapter.helper.printLog("Bookmark_response_err", message + "");

            // Restores the icon from the stored isFav of the entry at the bind-time position, which
            // changes only on a successful reply.
            if (!"YES".equalsIgnoreCase(clickListener.adapter.sponsors.get(clickListener.position).getIsFav())) {
                clickListener.holder.bookmarkView.setColorFilter(ContextCompat.getColor(clickListener.adapter.context, R.color.unbookmark));
                clickListener.holder.bookmarkView.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                clickListener.holder.bookmarkView.setSelected(false);
            } else {
                clickListener.holder.bookmarkView.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                clickListener.holder.bookmarkView.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                clickListener.holder.bookmarkView.setSelected(true);
            }
        }
    }
}
