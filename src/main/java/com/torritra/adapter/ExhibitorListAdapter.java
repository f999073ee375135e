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

/**
 * Lists exhibitors in category runs. A header shows on the first row of each run, and while
 * loadingMore is set a loader replaces the last element.
 */
public class ExhibitorListAdapter extends RecyclerView.Adapter<ExhibitorListAdapter.ExhibitorViewHolder> {

    Context context;
    Activity activity;
    public View parentView;
    public boolean loadingMore=false;
    public GeneralHelper helper;
    List<Exhibitor> exhibitors;
    EventActionRepository apiService;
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
        // A null list shows no rows.
        return exhibitors == null ? 0 : exhibitors.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always a normal row. A list holding only the loader placeholder therefore
        // binds it as an exhibitor.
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
     * The placeholder is a real element of the list, so it occupies the last position.
     * removeLoadingItem must run before the next page is appended, or the placeholder ends up
     * mid-list.
     */
    public void addLoadingItem() {
        loadingMore = true;

        exhibitors.add(new Exhibitor());
        notifyItemInserted(exhibitors.size() - 1);
    }


    @Override
    public void onBindViewHolder(@NonNull ExhibitorViewHolder holder, int position) {

        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: {

                    if (exhibitors.get(position) != null) {

                        // A deactivated exhibitor is hidden but keeps its position. Its category
                        // still counts in the header and divider comparisons of its neighbours.
                        if (exhibitors.get(position).getIs_deactive()!=null&&exhibitors.get(position).getIs_deactive()==1){
                            holder.exhibitorFrame.setVisibility(View.GONE);
                        }
                        else {
                            holder.exhibitorFrame.setVisibility(View.VISIBLE);
                        }

                        holder.nameText.setTypeface(typeface);
                        holder.titleText.setTypeface(typeface);

                        // A header shows only when the category differs, ignoring case, from the
                        // previous row's. A null previous entry counts as "". For example, "Gold",
                        // "gold", "Silver" gives headers on rows 0 and 2 only.
                        if (position!=0) {

                            String categoryName = "";

                            if (exhibitors.get(position).getCategory() != null) {

                                categoryName = exhibitors.get(position).getCategory();
                            }

                            String previousName = "";

                            if (exhibitors.get(position - 1) != null && exhibitors.get(position - 1).getCategory() != null) {

                                previousName = exhibitors.get(position - 1).getCategory();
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
                        }
                        else{
                            // The first row shows its category whenever it is non-empty.
                            if (exhibitors.get(position).getCategory()!=null&&!exhibitors.get(position).getCategory().isEmpty()){
                                holder.titleLayout.setVisibility(View.VISIBLE);
                                holder.titleText.setText(exhibitors.get(position).getCategory());
                            }
                            else{
                                holder.titleLayout.setVisibility(View.GONE);
                                holder.titleText.setText("");
                            }
                        }

                        // Adapter positions are never negative, so this branch covers every row
                        // except the last. A thin line follows when the next row shares the
                        // category, and a full divider follows when it starts a new one.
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



                            // The last row recomputes its header with the same previous-row rule
                            // and shows neither separator.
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

                        if (exhibitors.get(position).getProfileImg() != null && !exhibitors.get(position).getProfileImg().equals("")) {
                            // For a profile path "p" and file "a.png", this yields BASE_URL +
                            // "exhibitor/p/150/a.png".
                            profilePic = ApiClient.BASE_URL + "exhibitor/" + helper.getPreference(Utility.PROFILE_PATH_KEY) +
                                    "/150/" + exhibitors.get(position).getProfileImg();
                        }

                        String name="";

                        if (exhibitors.get(position).getName() != null && !exhibitors.get(position).getName().equals("")) {
                            name = exhibitors.get(position).getName().trim();

                        }

                        // isFav "YES", ignoring case, gives the filled icon in the theme colour.
                        // Anything else, null included, gives the hollow icon.
                        // BookmarkClickListener reads the selected state set here to choose the
                        // toggle direction.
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

                        if (!name.equals("")) {

                            holder.nameText.setVisibility(View.VISIBLE);
                            holder.nameText.setText(name);
                        } else {

                            holder.nameText.setText("");
                            // INVISIBLE keeps the name's space, so rows without a name keep the
                            // same height.
                            holder.nameText.setVisibility(View.INVISIBLE);
                        }

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                        requestOptions.error(R.drawable.exhibitor_placeholder);
                        // Loads at the source image's full size rather than the view's size.
                        requestOptions.override(Target.SIZE_ORIGINAL);


                        if (!profilePic.isEmpty()) {

                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(profilePic)
                                    .apply(requestOptions)
                                    .into(holder.exhibitorImage);
                        } else {
                            // Loading the placeholder through Glide replaces any request still
                            // pending on this recycled ImageView.
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(R.drawable.exhibitor_placeholder)
                                    .apply(requestOptions)
                                    .into(holder.exhibitorImage);
                        }

                        helper.printLog("ProfileImage", "Profile image = " + profilePic);


                        // A new listener per bind. It reads the holder's adapter position at click
                        // time.
                        holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(this, holder));

                        holder.exhibitorFrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                helper.hideKeyboard(activity);
                                Intent intent = new Intent(context, SpeakerProfileActivity.class);
                                // NEW_TASK allows the start from a context that may not be an
                                // activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("cameFrom", "ExhibitorsListFragmentAdapter");
                                // The exhibitor comes from the position captured at bind time,
                                // while the "position" extra is read at click time. The two differ
                                // if items moved since binding. Exhibitor must be Parcelable for
                                // this cast.
                                intent.putExtra("exhibitor", (Parcelable) exhibitors.get(position));
                                intent.putExtra("position", holder.getAdapterPosition());
                                intent.putExtra("type", "exhibitor");
                                context.startActivity(intent);
                            }
                        });

                        }
                    else {
                        // A null entry hides every part of the row.
                        holder.exhibitorFrame.setVisibility(View.GONE);
                        holder.lineView.setVisibility(View.GONE);
                        holder.titleLayout.setVisibility(View.GONE);
                        holder.bottomDividerView.setVisibility(View.GONE);
                    }
                        break;
                    }
                case 1: {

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

        ExhibitorViewHolder holder = null;
        switch (viewType) {

            // Only view types 0 and 1 produce a holder.
            case 0: {

                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_exhibitor_list, null);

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

        // Cleared first so rows rebound after the removal are typed as exhibitors.
        loadingMore = false;


        if (exhibitors != null && exhibitors.size() > 0) {

            int lastIndex = exhibitors.size() - 1;
            Exhibitor m = exhibitors.get(lastIndex);

            // Only a non-null last element is removed. A null last element stays in the list.
            if (m != null) {

                exhibitors.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    public class ExhibitorViewHolder extends RecyclerView.ViewHolder {

        FrameLayout exhibitorFrame;

        ImageView bookmarkIcon, exhibitorImage;
        TextView nameText, titleText;

        LinearLayout titleLayout;
        LinearLayout infoLayout;
        View lineView,dividerView,bottomDividerView;
        ProgressBar progressBar;

        /**
         * One holder type serves both layouts. Ids missing from the inflated layout leave their
         * fields null.
         */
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
}
