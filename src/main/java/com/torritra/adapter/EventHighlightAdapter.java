/*
 * Shows event highlight sections, each with a name, a count and an optional icon loaded from the
 * server, plus a bottom loader row for paging. addLoader appends an empty placeholder section and
 * sets isLoadingMore, which makes getItemViewType report the last position as LOADING.
 * removeLoader clears the flag and drops the last entry. The sections list is shared with the
 * caller and changed in place.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.ListCustomSection;
import com.torritra.thinkbig2021.R;

import java.util.List;

public class EventHighlightAdapter extends RecyclerView.Adapter<EventHighlightAdapter.HighlightViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context context;
    private List<ListCustomSection> sections;

    public GeneralHelper helper;

    public View rootView;

    private RequestOptions requestOptions;
    private Activity activity;


    /**
     * While true, the last row renders as the loader. addLoader sets it and removeLoader clears
     * it.
     */
    public boolean isLoadingMore = false;

    public EventHighlightAdapter(Activity activity, View rootView, Context context, int number_of_columns, List<ListCustomSection> sections) {
        this.activity = activity;
        this.context = context;
        this.sections = sections;
        this.rootView = rootView;
        helper = new GeneralHelper(context);
        helper.getPreference(Utility.API_AUTHORIZATION);
        helper.getPreference(Utility.TOKEN);

        Color.parseColor(helper.getPreference(Utility.THEME_COLOR));

        // A wide placeholder is shown while an icon loads and kept if the load fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);
    }

    @NonNull
    @Override
    public HighlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View itemview;
        HighlightViewHolder holder = null;
        switch (viewType) {
            case ITEM:
                itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_highlights, parent, false);
                holder = new HighlightViewHolder(itemview);
                break;
            case LOADING:
                itemview = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new HighlightViewHolder(itemview);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HighlightViewHolder holder, final int position) {
        // Any exception during binding, such as an unparsable theme colour, is logged and
        // swallowed, leaving the row as far as it was filled.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    if (sections.get(position) != null) {
                        if (sections.get(position).getName() != null && !sections.get(position).getName().isEmpty())
                            holder.nameText.setText(sections.get(position).getName());
                        else
                            holder.nameText.setText("");
                        if (sections.get(position).getCount() != null && !sections.get(position).getCount().isEmpty())
                            holder.numberText.setText(sections.get(position).getCount());
                        else
                            holder.numberText.setText("");

                        // The icon URL is BASE_URL + "icon_png/" + iconId + ".png". With no icon
                        // id the image is hidden, so a reused row does not keep an earlier icon.
                        if (sections.get(position).getIconId() != null && !sections.get(position).getIconId().equals("")) {
                            holder.highlightImage.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(ApiClient.BASE_URL + "icon_png/" + sections.get(position).getIconId() + ".png")
                                    .apply(requestOptions)
                                    .into(holder.highlightImage);

                        } else {
                            holder.highlightImage.setVisibility(View.GONE);
                        }
                    }

                    break;
                case LOADING:
                    holder.bottomLoaderContainer.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The spinner is tinted with the theme colour, read from preferences on each
                    // bind.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(
                            Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception exception) {
            System.out.println("Something with exception:" + exception.getMessage());
            exception.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (sections == null) ? 0 : sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an item, so a list holding only the loader placeholder shows it as
        // an empty item row. Otherwise only the last row, and only while loading more, is the
        // loader.
        if (position == 0)
            return ITEM;
        else
            return (position == sections.size() - 1 && isLoadingMore) ? LOADING : ITEM;
    }

    public void addLoader() {
        isLoadingMore = true;
        // The empty ListCustomSection is the loader's placeholder entry. Call removeLoader before
        // appending the next page, or the placeholder stays among the real sections.
        sections.add(new ListCustomSection());
        notifyItemInserted(sections.size() - 1);
    }

    public void removeLoader() {
        isLoadingMore = false;
        // Removes whatever entry is last, so call it only after addLoader. The flag is cleared
        // even when the list is empty or the last entry is null and kept.
        if (sections != null && sections.size() > 0) {
            int position = sections.size() - 1;
            ListCustomSection section = sections.get(position);
            if (section != null) {
                sections.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public class HighlightViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout highlightContainer;
        TextView nameText, numberText;

        ImageView highlightImage;

        LinearLayout bottomLoaderContainer;
        ProgressBar progressBar;

        public HighlightViewHolder(@NonNull View itemView) {
            super(itemView);

            highlightImage = itemView.findViewById(R.id.imgEventHighLight);
            highlightContainer = itemView.findViewById(R.id.relMainEventHighLight);
            nameText = itemView.findViewById(R.id.txtEventHightLightName);
            numberText = itemView.findViewById(R.id.txtEventHightLightNumber);
            bottomLoaderContainer = itemView.findViewById(R.id.linBottomLoader);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }

}
