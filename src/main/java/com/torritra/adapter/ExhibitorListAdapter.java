/*
 * Binds a list of exhibitors into a RecyclerView, grouping rows under case-insensitive category
 * headers, loading each logo with Glide and letting the user bookmark an exhibitor or open its
 * profile. The exhibitor list is the caller's own list object, which addLoadingItem and
 * removeLoadingItem change by appending and dropping a blank placeholder that getItemViewType
 * turns into a progress row while loadingMore is set. A bookmark tap goes from
 * BookmarkClickListener, which flips the icon at once and calls the bookmark API, to
 * BookmarkResponseCallback, which either writes the server's value into the list inside a Realm
 * transaction or puts the icon back as it was.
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
import com.torritra.models.statecall.offline.Exhibitor;
import com.torritra.thinkbig2021.R;

import java.util.List;
import com.torritra.activity.LoginActivity;
import com.torritra.api.ApiCallback;
import com.torritra.fragment.ExhibitorListFragmentHolder;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;

public class ExhibitorListAdapter extends RecyclerView.Adapter<ExhibitorListAdapter.ExhibitorViewHolder> {

    /**
     * Used for Glide requests, color lookups, network checks and starting activities, while
     * activity supplies drawables and the root view for snackbars.
     */
    Context context;
    Activity activity;
    public View parentView;
    /**
     * When true, the last list element is the blank placeholder from addLoadingItem and is drawn
     * as a loader; only addLoadingItem and removeLoadingItem change it.
     */
    public boolean loadingMore=false;
    public GeneralHelper helper;
    /**
     * The same list object the caller passed in, not a copy, so the placeholder added and removed
     * here and the isFav values written after a bookmark also appear in the caller's list.
     */
    List<Exhibitor> exhibitors;
    /**
     * Shared repository from EventActionRepository.getInstance, used for the bookmark toggle
     * request.
     */
    EventActionRepository apiService;
    /**
     * Regular font fetched once here and applied to the name and header text on every bind.
     */
    private Typeface typeface;

    public ExhibitorListAdapter(Activity activity, View parentView, Context context, List<Exhibitor> exhibitors) {
        this.activity=activity;
        this.context=context;
        this.exhibitors=exhibitors;
        this.parentView=parentView;

        helper=new GeneralHelper(context);
        apiService = EventActionRepository.getInstance(context);
        typeface=helper.getTypeface(Utility.FONT_REGULAR);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return exhibitors == null ? 0 : exhibitors.size();
    }

    /**
     * Type 1 marks the loader row and type 0 an exhibitor row; onCreateViewHolder and
     * onBindViewHolder switch on these same two values. Position 0 is always type 0, and otherwise
     * only the last position while loadingMore is true gets type 1. For example, with five
     * elements and loadingMore set, position 4 gives 1 and positions 0 to 3 give 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (position==0){

            return 0;
        }
        else

        if (position == exhibitors.size() - 1 && loadingMore) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Sets loadingMore before notifying, so when the RecyclerView asks for the type of the new
     * last position it already gets 1 and inflates the loader layout.
     */
    public void addLoadingItem() {
        loadingMore = true;

        exhibitors.add(new Exhibitor());
        notifyItemInserted(exhibitors.size() - 1);
    }


    @Override
    public void onBindViewHolder(@NonNull ExhibitorViewHolder holder, int position) {

        try {
            // The branch is chosen by recomputing the type from the position. The whole bind runs
            // inside a try, so any exception, such as an unparsable theme color, is printed and
            // leaves the row partly bound instead of crashing the list.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: {

                    // A null element takes the else branch below, which hides every part of the
                    // row instead of binding it.
                    if (exhibitors.get(position) != null) {

                        // Only is_deactive equal to 1 hides the frame; null or any other value
                        // shows it, and the visible case is set explicitly because holders are
                        // recycled.
                        if (exhibitors.get(position).getIs_deactive()!=null&&exhibitors.get(position).getIs_deactive()==1){
                            holder.exhibitorFrame.setVisibility(View.GONE);
                        }
                        else {
                            holder.exhibitorFrame.setVisibility(View.VISIBLE);
                        }

                        holder.nameText.setTypeface(typeface);
                        holder.titleText.setTypeface(typeface);

                        // A header shows only when this row's category is non-empty and differs,
                        // ignoring case, from the previous row's, where null counts as empty. For
                        // categories A, a, B the headers read A, hidden, B.
                        if (position!=0) {

                            String categoryName = "";

                            if (exhibitors.get(position).getCategory() != null) {

                                categoryName = exhibitors.get(position).getCategory();
                            }

                            String previousName = "";

                            // A null previous element or a null previous category compares as the
                            // empty string.
                            if (exhibitors.get(position - 1) != null && exhibitors.get(position - 1).getCategory() != null) {

                                previousName = exhibitors.get(position - 1).getCategory();
                            }

                            // Two empty categories also match here, so consecutive rows without a
                            // category never get a header.
                            if (categoryName.equalsIgnoreCase(previousName)) {

                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            } else if (!categoryName.isEmpty()) {

                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleText.setText(categoryName);
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            }
                        }
                        else{
                            // The first row has no predecessor, so it shows its own category
                            // whenever that category is non-empty.
                            if (exhibitors.get(position).getCategory()!=null&&!exhibitors.get(position).getCategory().isEmpty()){
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleText.setText(exhibitors.get(position).getCategory());
                            }
                            else{
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            }
                        }

                        // For every row except the last, the thin lineView separates rows whose
                        // next neighbour has the same category ignoring case, and
                        // bottomDividerView closes a group otherwise. With A, a, B, row 0 gets
                        // lineView and row 1 gets bottomDividerView.
                        if (position != -1&&position!=exhibitors.size()-1) {

                            String categoryName = "";

                            if (exhibitors.get(position).getCategory() != null) {

                                categoryName = exhibitors.get(position).getCategory();
                            }

                            String nextName = "";

                            if (exhibitors.get(position + 1) != null && exhibitors.get(position + 1).getCategory() != null) {

                                nextName = exhibitors.get(position + 1).getCategory();
                            }

                            if (categoryName.equalsIgnoreCase(nextName)) {

                                holder.lineView.setVisibility(View.VISIBLE);
                                holder.bottomDividerView.setVisibility(View.GONE);
                            } else {
                                holder.lineView.setVisibility(View.GONE);
                                holder.bottomDividerView.setVisibility(View.VISIBLE);
                            }
                        } else {



                            // Last row: the header is worked out with the same rule as above, with
                            // position>0 guarding a list of one row, and both dividers are hidden
                            // because nothing follows.
                            String categoryName = "";

                            if (exhibitors.get(position).getCategory() != null) {

                                categoryName = exhibitors.get(position).getCategory();
                            }

                            String previousName = "";

                            if (position>0) {
                                if (exhibitors.get(position - 1) != null && exhibitors.get(position - 1).getCategory() != null) {

                                    previousName = exhibitors.get(position - 1).getCategory();
                                }
                            }

                            if (categoryName.equalsIgnoreCase(previousName)) {

                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            } else if (!categoryName.isEmpty()) {

                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleText.setText(categoryName);
                            } else {
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            }


                            holder.lineView.setVisibility(View.GONE);
                            holder.bottomDividerView.setVisibility(View.GONE);
                        }

                        String profilePic = "";

                        // The logo URL joins the API base, the profile path stored in preferences,
                        // a fixed 150 segment and the file name; a null or empty file name leaves
                        // profilePic empty, and the placeholder is loaded instead.
                        if (exhibitors.get(position).getProfileImg() != null && !exhibitors.get(position).getProfileImg().equals("")) {
                            profilePic = ApiClient.BASE_URL + "exhibitor/" + helper.getPreference(Utility.PROFILE_PATH_KEY) +
                                    "/150/" + exhibitors.get(position).getProfileImg();
                        }

                        String name="";

                        if (exhibitors.get(position).getName() != null && !exhibitors.get(position).getName().equals("")) {
                            name = exhibitors.get(position).getName().trim();

                        }

                        // The icon's selected state mirrors isFav being YES in any case, and
                        // BookmarkClickListener reads that state to decide which way to toggle, so
                        // every bind of a recycled holder must reset it.
                        if (exhibitors.get(position).getIsFav() != null && exhibitors.get(position).getIsFav().equalsIgnoreCase("YES")) {

                            holder.bookmarkIcon.setSelected(true);
                            holder.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_filled));
                            holder.bookmarkIcon.setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                        } else {

                            holder.bookmarkIcon.setSelected(false);
                            holder.bookmarkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                            holder.bookmarkIcon.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                        }

                        holder.nameText.setSingleLine();

                        // An empty name makes the text INVISIBLE rather than GONE, so the view
                        // still keeps its space in the layout.
                        if (!name.equals("")) {

                            holder.nameText.setVisibility(View.VISIBLE);
                            holder.nameText.setText(name);
                        } else {

                            holder.nameText.setText("");
                            holder.nameText.setVisibility(View.INVISIBLE);
                        }

                        // The placeholder and the error image are the same drawable, and
                        // override(SIZE_ORIGINAL) asks Glide to decode at the image's own size
                        // rather than the view's.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                        requestOptions.error(R.drawable.exhibitor_placeholder);
                        requestOptions.override(Target.SIZE_ORIGINAL);


                        if (!profilePic.isEmpty()) {

                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(profilePic)
                                    .apply(requestOptions)
                                    .into(holder.exhibitorImage);
                        } else {
                            // The placeholder also goes through Glide, so it replaces any earlier
                            // request still attached to this recycled ImageView.
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(R.drawable.exhibitor_placeholder)
                                    .apply(requestOptions)
                                    .into(holder.exhibitorImage);
                        }

                        helper.printLog("ProfileImage", "Profile image = " + profilePic);


                        // A new listener per bind ties the tap to this holder; it reads the
                        // holder's current adapter position only when tapped.
                        holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(this, holder));

                        holder.exhibitorFrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                helper.hideKeyboard(activity);
                                Intent intent = new Intent(context, SpeakerProfileActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("cameFrom", "ExhibitorsListFragmentAdapter");
                                // The exhibitor comes from the position captured at bind time and
                                // must be Parcelable for the cast, while the position extra uses
                                // the holder's adapter position at tap time.
                                intent.putExtra("exhibitor", (Parcelable) exhibitors.get(position));
                                intent.putExtra("position", holder.getAdapterPosition());
                                intent.putExtra("type", "exhibitor");
                                context.startActivity(intent);
                            }
                        });

                        }
                    else {
                        // Clears all row parts so a recycled holder shows nothing for a null
                        // element.
                        holder.exhibitorFrame.setVisibility(View.GONE);
                        holder.lineView.setVisibility(View.GONE);
                        holder.titleLayout.setVisibility(View.GONE);
                        holder.bottomDividerView.setVisibility(View.GONE);
                    }
                        break;
                    }
                case 1: {

                    // Loader row: only the progress bar is bound, tinted with the theme color from
                    // preferences.
                    helper.printLog("loader","load more");
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            helper.getPreference(Utility.THEME_COLOR)
                    ), PorterDuff.Mode.SRC_IN);
                    break;
                }
            }
        }
        catch (Exception e){
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ExhibitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both view types share ExhibitorViewHolder. Views whose ids are missing from the inflated
        // layout stay null, so a loader holder has little more than its progress bar and must only
        // be bound through the type 1 branch.
        ExhibitorViewHolder holder = null;
        switch (viewType) {

            case 0: {

                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_exhibitor_list, parent, false);

                holder = new ExhibitorViewHolder(v);
                break;
            }
            case 1: {

                View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new ExhibitorViewHolder(view);
                break;
            }
        }
        return holder;
    }

    public void removeLoadingItem() {

        // Clears the flag before removal, so the element that becomes last is typed as a normal
        // row again.
        loadingMore = false;


        // Removes whatever the last element is, as long as it is non-null, so call this only after
        // addLoadingItem; a null or empty list is left alone.
        if (exhibitors != null && exhibitors.size() > 0) {

            int lastIndex = exhibitors.size() - 1;
            Exhibitor m = exhibitors.get(lastIndex);

            if (m != null) {

                exhibitors.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    /**
     * Serves both layouts; each findViewById returns null when its id is not in the inflated
     * layout.
     */
    public class ExhibitorViewHolder extends RecyclerView.ViewHolder {

        FrameLayout exhibitorFrame;

        ImageView bookmarkIcon, exhibitorImage;
        TextView nameText, titleText;

        LinearLayout titleLayout;
        LinearLayout infoLayout;
        View lineView,dividerView,bottomDividerView;
        ProgressBar progressBar;

        public ExhibitorViewHolder(View itemView) {
            super(itemView);

            progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
            titleText = itemView.findViewById(R.id.tvTitle);
            exhibitorFrame = itemView.findViewById(R.id.frmExhibitors);
            titleLayout = itemView.findViewById(R.id.linTitle);
            nameText = itemView.findViewById(R.id.tvExhibitorName);
            exhibitorImage = itemView.findViewById(R.id.ivExhibitorImage);
            bookmarkIcon = itemView.findViewById(R.id.ivExhibitorBookmark);
            infoLayout = itemView.findViewById(R.id.linearExhibitorInfo);
            lineView = itemView.findViewById(R.id.viewLine);
            dividerView = itemView.findViewById(R.id.viewDivider);
            bottomDividerView= itemView.findViewById(R.id.viewDividerBottom);
        }
    }

    /**
     * Handles a bookmark tap in three cases: offline shows a snackbar, logged out opens
     * LoginActivity, and otherwise it flips the icon at once and sends the new state to the
     * server.
     */
    class BookmarkClickListener implements View.OnClickListener {
        final ExhibitorListAdapter adapter;
        final ExhibitorListAdapter.ExhibitorViewHolder viewHolder;

        BookmarkClickListener(ExhibitorListAdapter adapter, ExhibitorListAdapter.ExhibitorViewHolder viewHolder) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {

            //checking for internet
            if (NetworkUtils.isNetworkAvailable(adapter.context)) {

                //checking for login
                if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {

                    // The tap is ignored when the exhibitor at the holder's current position has a
                    // null id or an id equal to the empty string.
                    if (adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId() != null
                            && !adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId().equals("")) {

                        BodyParameterClass bodyParameters = new BodyParameterClass(adapter.helper);

                        bodyParameters.user_id = "" + adapter.exhibitors.get(viewHolder.getAdapterPosition()).getId();
                        bodyParameters.user_type = "EXHIBITOR";
                        // The position is sent as a string, and BookmarkResponseCallback parses it
                        // back to find which list element to update.
                        bodyParameters.positionToUpdate = "" + viewHolder.getAdapterPosition();

                        //update locally
                        if (viewHolder.bookmarkIcon.isSelected()) {

                            // A selected icon sends No and turns hollow; an unselected one sends
                            // YES and turns filled in the theme color. The list's isFav is left
                            // unchanged until the server answers.
                            bodyParameters.bookmark = "No";
                            viewHolder.bookmarkIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.unbookmark));
                            viewHolder.bookmarkIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                            viewHolder.bookmarkIcon.setSelected(false);
                        } else {

                            bodyParameters.bookmark = "YES";
                            viewHolder.bookmarkIcon.setColorFilter(Color.parseColor(adapter.helper.getPreference(Utility.THEME_COLOR)));
                            viewHolder.bookmarkIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                            viewHolder.bookmarkIcon.setSelected(true);
                        }

                        //api called to update on server
                        adapter.apiService.initBookmarkCalls();
                        // initBookmarkCalls runs before each toggleBookmark request, and the
                        // callback keeps the same body so it knows which value was sent.
                        adapter.apiService.toggleBookmark(adapter.activity, bodyParameters, new BookmarkResponseCallback(this, bodyParameters));
                    }

                } else {
                    // Starts the login screen with NEW_TASK from the adapter's context; the
                    // camefrom extra is a fixed label.
                    Intent intent = new Intent(adapter.activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    adapter.context.startActivity(intent);
                }
            } else {

                // The snackbar is anchored on the first child of the activity's content view, the
                // same lookup BookmarkResponseCallback uses.
                View rootView = adapter.activity.findViewById(android.R.id.content);
                ViewGroup viewGroup = (ViewGroup) rootView;
                ViewGroup group = (ViewGroup) viewGroup.getChildAt(0);

                adapter.helper.showSnackbar(group, adapter.context.getResources().getString(R.string.internet_err));
            }
        }
    }

    /**
     * Handles the bookmark API result. On status 200 it shows the message and writes the server's
     * isFav into the list, on any other status it undoes the icon change, and a null result
     * changes nothing.
     */
    class BookmarkResponseCallback implements ApiCallback {
        final BookmarkClickListener clickListener;
        final BodyParameterClass bodyParameters;

        BookmarkResponseCallback(BookmarkClickListener clickListener, BodyParameterClass bodyParameters) {
            this.clickListener = clickListener;
            this.bodyParameters = bodyParameters;
        }

        @Override
        public void onSuccess(MainResponse result) {
            if (result != null) {

                if (result.getStatus() == 200) {

                    //show message
                    if (result.getMessage() != null && !result.getMessage().equals("")) {

                        View rootView = clickListener.adapter.activity.findViewById(android.R.id.content);
                        ViewGroup viewGroup = (ViewGroup) rootView;
                        ViewGroup group = (ViewGroup) viewGroup.getChildAt(0);

                        clickListener.adapter.helper.showSnackbar(group, result.getMessage());
                    }

                    //update database
                    if (result.getData() != null) {
                        if (result.getData().getIsFav() != null) {
                            // The list element is updated inside a write transaction on the
                            // default Realm. Any transaction already open is cancelled first
                            // because Realm transactions cannot nest.
                            Realm realm = Realm.getDefaultInstance();
                            int position = -1;
                            try {

                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.beginTransaction();

                            // position stays -1 when the string is blank. For example,
                            // positionToUpdate "3" updates element 3 when the list holds at least
                            // four elements.
                            if (bodyParameters.positionToUpdate != null && !bodyParameters.positionToUpdate.trim().isEmpty()) {
                                position = Integer.parseInt(bodyParameters.positionToUpdate);
                            }

                            if (clickListener.adapter.exhibitors.size() > position) {
                                clickListener.adapter.exhibitors.get(position).setIsFav(result.getData().getIsFav());
                            }

                            realm.commitTransaction();
                            } finally {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.close();
                            }

                            // If a static callback is registered, it receives the user type, the
                            // refresh action, the position, the id and the bookmark value that was
                            // sent.
                            if (ExhibitorListFragmentHolder.quintResultCallback != null) {
                                ExhibitorListFragmentHolder.quintResultCallback.onQuintResult(
                                        bodyParameters.user_type, Utility.REFRESH_ACTION, position, "" + bodyParameters.user_id, bodyParameters.bookmark);
                            }
                        }
                    }
                    clickListener.adapter.helper.printLog("Bookmark_response", result.getMessage());
                } else {
                    // Undoes the change made on tap: a sent YES goes back to hollow and
                    // unselected, and a sent No goes back to filled and selected.
                    if ("YES".equals(bodyParameters.bookmark)) {
                        clickListener.viewHolder.bookmarkIcon.setColorFilter(ContextCompat.getColor(clickListener.adapter.context, R.color.unbookmark));
                        clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        clickListener.viewHolder.bookmarkIcon.setSelected(false);
                    } else {
                        clickListener.viewHolder.bookmarkIcon.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                        clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        clickListener.viewHolder.bookmarkIcon.setSelected(true);
                    }
                    // The status and message are turned into strings, so a null message arrives as
                    // the text null.
                    clickListener.adapter.helper.handleApiError(
                            clickListener.adapter.activity, clickListener.adapter.context, "" + result.getStatus(), "" + result.getMessage());
                }
            }
        }

        @Override
        public void onError(String message) {
            clickListener.adapter.helper.printLog("Bookmark_response_err", "" + message);

            // The icon is restored from the list element's isFav, which still holds the value from
            // before the tap because only onSuccess writes it; the element is found by the
            // holder's current adapter position.
            if (!"YES".equalsIgnoreCase(clickListener.adapter.exhibitors.get(clickListener.viewHolder.getAdapterPosition()).getIsFav())) {

                clickListener.viewHolder.bookmarkIcon.setColorFilter(ContextCompat.getColor(clickListener.adapter.context, R.color.unbookmark));
                clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                clickListener.viewHolder.bookmarkIcon.setSelected(false);
            } else {

                clickListener.viewHolder.bookmarkIcon.setColorFilter(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                clickListener.viewHolder.bookmarkIcon.setImageDrawable(clickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                clickListener.viewHolder.bookmarkIcon.setSelected(true);
            }
        }
    }
}
