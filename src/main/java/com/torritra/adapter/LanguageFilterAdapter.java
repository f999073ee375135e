/*
 * Shows event languages as radio rows with a label and a flag image, keeps one of them selected by
 * id, and reports the choice to ChooseLanguageActivity. Selection lives in selectedId: a row is
 * checked when its tag, the language id as a string, matches it, and a tap on an unchecked row
 * updates selectedId and rebinds every row. When showLoader is set, the last element is drawn as a
 * progress row instead of a language.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.ChooseLanguageActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.EventLanguage;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageFilterAdapter extends RecyclerView.Adapter<LanguageFilterAdapter.LanguageViewHolder> {

    /**
     * When true, the last element is bound as a loader row of type 2 rather than as a language.
     */
    public boolean showLoader = false;
    private Activity activity;
    private Context context;
    private List<EventLanguage> languages = new ArrayList<>();
    /**
     * Id of the checked language, compared case-insensitively with each row's tag on bind;
     * selectedPosition holds the last row found to match, or -1 before any match.
     */
    private String selectedId = "";
    private int selectedPosition = -1;
    private GeneralHelper helper;
    private ColorStateList checkedTintList;
    private Typeface primaryTypeface,secondaryTypeface;


    public LanguageFilterAdapter(Activity activity, Context context, String selectedId, List<EventLanguage> languages) {
        this.context = context;
        this.activity=activity;
        this.languages = languages;
        this.selectedId=selectedId;
        helper = new GeneralHelper(context);
        // Radio tint for the two states, grey when unchecked and the theme color from preferences
        // when checked; it is reapplied on every bind.
        checkedTintList=new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        },new int[]{
                Color.parseColor("#BDBDBD"),
                Color.parseColor(helper.getPreference(Utility.THEME_COLOR))
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on each call; languages must not be null because its size is read
        // directly.
        helper.printLog("filter_size",languages.size()+"  ");
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
            // Type 2 is the loader and type 1 a language row. For example, with four elements and
            // showLoader true, position 3 gives 2 and the rest give 1.
            if (position == languages.size() - 1 && showLoader) {
                return 2;
            } else {
                return 1;
            }
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1: {


                    if (languages.get(position) != null) {

                        holder.container.setVisibility(View.VISIBLE);

                        String langName = "";
                        String langNativeName = "";

                        if (languages.get(position).getName() != null && !languages.get(position).getName().isEmpty()) {
                            langName = languages.get(position).getName();
                        }
                        if (languages.get(position).getNativeName() != null && !languages.get(position).getNativeName().isEmpty()) {
                            langNativeName = languages.get(position).getNativeName();
                        }

                        // Label rule: when the name and native name differ ignoring case, the
                        // label reads Name (Native); equal ones show the name once, and whichever
                        // one is present shows alone. Both go through Html.fromHtml, so any markup
                        // or entities in them are rendered.
                        if (!langName.isEmpty() && !langNativeName.isEmpty()) {
                            if (!langName.equalsIgnoreCase(langNativeName)) {

                                holder.nameText.setText(
                                        Html.fromHtml(langName + " (" + langNativeName + ")")
                                );
                            } else {

                                holder.nameText.setText(Html.fromHtml(langName));
                            }
                        } else if (langName.isEmpty()) {
                            if (!langNativeName.isEmpty()) {

                                holder.nameText.setText(Html.fromHtml(langNativeName));
                            } else

                                holder.nameText.setText("");
                        } else {

                            holder.nameText.setText(Html.fromHtml(langName));
                        }


                        CompoundButtonCompat.setButtonTintList(holder.radioButton,checkedTintList);

                        // The tag holds the id as a string, or -1 for a null id, and the click
                        // listener copies it into selectedId.
                        if (languages.get(position).getId() != null) {
                            holder.radioButton.setTag("" + languages.get(position).getId());
                        } else {
                            holder.radioButton.setTag("-1");
                        }

                        // Every bind of the matching row records its position and calls
                        // onLanguageSelected again, so the activity also hears of the selection on
                        // first display. activity must be a ChooseLanguageActivity, or the cast
                        // throws and the catch below logs it.
                        if (holder.radioButton.getTag().toString().equalsIgnoreCase(selectedId)) {
                            holder.radioButton.setChecked(true);
                            selectedPosition = position;
                            ((ChooseLanguageActivity) activity).onLanguageSelected(selectedId, position);
                        } else {
                            holder.radioButton.setChecked(false);
                        }

                        if (languages.get(position).getImgFileNamePng() != null && !languages.get(position).getImgFileNamePng().isEmpty()) {

                            final String imageURL = Utility.IMAGE_BASE_PATH + languages.get(position).getImgFileNamePng();

                            Glide.with(context).load(imageURL).into(holder.flagImage);
                        } else {
                            // Clearing the Glide request and the image keeps a recycled holder
                            // from showing the previous language's flag.
                            Glide.with(context).clear(holder.flagImage);
                            holder.flagImage.setImageResource(0);
                        }

                    } else {

                        // A null element hides the row and blanks its tag, so the tag never
                        // matches selectedId.
                        holder.container.setVisibility(View.GONE);

                        holder.nameText.setText("");
                        holder.radioButton.setTag("");
                    }

                    holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // When the button becomes checked, its tint is replaced with the solid
                            // theme color, through the compat helper below API 21; the next bind
                            // resets it to checkedTintList.
                            if (b) {
                                if (Build.VERSION.SDK_INT < 21) {
                                    CompoundButtonCompat.setButtonTintList(compoundButton, ColorStateList.valueOf(
                                            Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
                                } else {
                                    compoundButton.setButtonTintList(ColorStateList.valueOf(
                                            Color.parseColor(helper.getPreference(Utility.THEME_COLOR))));
                                }
                            }
                        }
                    });

                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            helper.printLog("clicking", "click works");
                            // Tapping the checked row does nothing. Otherwise the row's tag
                            // becomes selectedId and the activity is told the current adapter
                            // position. notifyDataSetChanged then rebinds all rows, so the new row
                            // is checked, the old one is unchecked, and the bind calls
                            // onLanguageSelected once more.
                            if (!holder.radioButton.isChecked()) {

                                selectedId = holder.radioButton.getTag().toString();
                                ((ChooseLanguageActivity) activity).onLanguageSelected(selectedId, holder.getAdapterPosition());

                                if (selectedPosition != -1) {
                                    notifyItemChanged(selectedPosition);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });

                    break;
                }
                case 2: {

                    // Loader row: the progress bar is shown and tinted with the theme color.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            helper.getPreference(Utility.THEME_COLOR)
                    ), android.graphics.PorterDuff.Mode.SRC_IN);

                    break;
                }
            }
        } catch (Exception e) {
            // Only the message is logged, and the row stays as far as it got bound.
            helper.printLog("Error_", "" + e.getMessage());
        }
    }



    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is passed to the holder so it looks up only the views in that layout;
        // getItemViewType produces no types other than 1 and 2.
        LanguageViewHolder holder = null;

        switch (viewType) {
            case 1: {

                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_item_choose_language, parent, false);

                holder = new LanguageViewHolder(v,1);
                break;
            }
            case 2: {

                View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new LanguageViewHolder(view,2);
                break;
            }
        }
        return holder;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private ImageView flagImage;
        private RadioButton radioButton;
        private TextView nameText;
        private LinearLayout container;
        private ProgressBar progressBar;

        public LanguageViewHolder(View itemView, int viewType) {
            super(itemView);

            // Creating a holder replaces the adapter's helper and both typefaces with new ones
            // built from the item view's context.
            helper=new GeneralHelper(itemView.getContext());
            primaryTypeface=helper.getTypeface(Utility.FONT_REGULAR);
            secondaryTypeface=helper.getTypeface(Utility.SECONDARY_FONT);

            switch (viewType){

                case 1:{

                    flagImage=itemView.findViewById(R.id.imgFlag);
                    radioButton=itemView.findViewById(R.id.rbFilterName);
                    nameText=itemView.findViewById(R.id.tvFilterName);
                    container=itemView.findViewById(R.id.linearContainer);

                    // Only sets the font if the layout actually contains the name view.
                    if (nameText!=null){
                        nameText.setTypeface(primaryTypeface);
                    }

                    break;
                }
                case 2:{
                    progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
                    break;
                }
            }
        }
    }
}
