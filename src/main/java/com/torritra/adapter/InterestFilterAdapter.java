/*
 * Shows a checkbox list of interest names in a RecyclerView, checking the names that appear in the
 * selected list and reporting each user tap to a StringFlagCallback. Taps are counted, and no more
 * than eight items can be checked; a snackbar appears when a tap would pass that limit. A loader
 * row can be added at the end with addLoader and taken off with removeLoader. While hasLoader is
 * set, the last list position is drawn as a progress bar instead of a checkbox. Checkbox tint uses
 * the theme color stored in preferences.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.callback.StringFlagCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

public class InterestFilterAdapter extends RecyclerView.Adapter<InterestFilterAdapter.FilterViewHolder> {

    Context context;
    Activity activity;
    /**
     * Both lists are the caller's own objects, assigned by reference in the constructor, so
     * addLoader and removeLoader also change the caller's interests list.
     */
    List<String> selectedInterests = new ArrayList<>();
    List<String> interests = new ArrayList<>();
    Typeface regularFont;
    Typeface boldFont;
    /**
     * Running count of checked items used for the limit of eight; taps raise and lower it, and
     * each checkbox bind resets it to selectedInterests.size() when that list is non-empty.
     */
    private int selectedCount = 0;
    private StringFlagCallback interestListener;
    GeneralHelper generalHelper;
    private ColorStateList checkedColors;
    public boolean hasLoader = false;

    public InterestFilterAdapter(Activity activity, Context context, StringFlagCallback interestListener, List<String> selectedInterests, List<String> interests) {
        this.activity = activity;
        this.context = context;
        this.interests = interests;
        this.selectedInterests = selectedInterests;
        this.interestListener = interestListener;
        generalHelper = new GeneralHelper(context);
        String color = generalHelper.getPreference(Utility.THEME_COLOR);
        // Grey when unchecked and the theme color when checked; Color.parseColor throws
        // IllegalArgumentException if the stored theme color is not a parseable color string.
        checkedColors = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(color)
                }
        );
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With hasLoader set and five entries, position 4 is type 1 (the loader) and positions 0
        // to 3 are type 0.
        return ((position == interests.size() - 1) && (hasLoader)) ? 1 : 0;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        CheckBox checkBox;
        private ProgressBar loader;

        public FilterViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 0) {
                // The fonts are loaded into the adapter's own fields each time a checkbox holder
                // is built.
                regularFont = generalHelper.getTypeface(Utility.FONT_REGULAR);
                boldFont = generalHelper.getTypeface(Utility.FONT_BOLD);
                checkBox = (CheckBox) view.findViewById(R.id.cbFilterName);
                label = (TextView) view.findViewById(R.id.tvFilterName);
                label.setTypeface(regularFont);
            } else if (viewType == 1) {
                loader = (ProgressBar) view.findViewById(R.id.progressBar);
            }
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_filter_list, null);
                FilterViewHolder holder = new FilterViewHolder(view, 0);
                return holder;
            case 1:
                View viewLoader = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                return new FilterViewHolder(viewLoader, 1);
        }
        // getItemViewType only returns 0 or 1, so this return is never reached.
        return null;
    }

    public void addLoader() {
        hasLoader = true;
        // The empty string is a placeholder entry, so getItemCount counts the loader row.
        interests.add("");
        notifyItemInserted(interests.size() - 1);
    }

    public void removeLoader() {
        hasLoader = false;
        // Removes whatever entry is last, so it must follow addLoader with nothing appended since;
        // the empty placeholder is not null, so the check passes for it.
        int position = interests.size() - 1;
        String filter = interests.get(position);
        if (filter != null) {
            interests.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                holder.label.setText(interests.get(position).trim());
                holder.checkBox.setTag(interests.get(position).trim());
                CompoundButtonCompat.setButtonTintList(holder.checkBox, checkedColors);
                // isPressed limits the handler to user touches, so the setChecked calls made
                // during binding below neither change the count nor reach the callback.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isPressed()) {
                            // At most 8 interests can be selected
                            if (selectedCount >= 8 && isChecked) {
                                ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
                                ViewGroup viewGroup = (ViewGroup) contentViewGroup.getChildAt(0);
                                generalHelper.showSnackbar(viewGroup, context.getResources().getString(R.string.max_interest_selection_msg));
                                // Rebinding lets the loop below set each checkbox again from
                                // selectedInterests instead of leaving the rejected tick in place.
                                notifyDataSetChanged();
                            } else {
                                if (isChecked) {
                                    selectedCount++;
                                } else {
                                    if (!isChecked) {
                                        selectedCount--;
                                    }
                                }
                                // The callback gets the untrimmed name, while the label and tag
                                // use the trimmed one.
                                interestListener.onFlagged(interests.get(position), isChecked);
                            }
                        }
                    }
                });

                if (selectedInterests.size() > 0) {
                    selectedCount = selectedInterests.size();
                }
                for (int i = 0; i < selectedInterests.size(); i++) {
                    // Compares against the trimmed name, ignoring case; the first match checks the
                    // box and stops the loop, and each earlier mismatch unchecks it.
                    if (selectedInterests.get(i).equalsIgnoreCase(interests.get(position).trim())) {
                        holder.checkBox.setChecked(true);
                        break;
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
                break;
            case 1:
                holder.loader.setVisibility(View.VISIBLE);
                // The spinner is tinted with the theme color on every bind.
                holder.loader.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                break;
        }
    }
}
