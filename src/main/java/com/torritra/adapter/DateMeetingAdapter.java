/*
 * Binds a row of weekday and day-number cells for a list of ScheduleDate entries, where only the
 * first meetingDates.size() rows are enabled and the rest are drawn greyed and unclickable. A row
 * is highlighted when its own selected flag is "YES" or when it matches the preset from or to
 * position chosen by mode. Tapping an enabled row leaves only that entry flagged "YES", clears
 * both preset positions, redraws the whole list and reports the date to a static listener on
 * SetMeetingActivity or SlotSettingsActivity. The helper and typefaces are adapter fields filled
 * in when a view holder is created, so binding depends on a holder having been built first.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SlotSettingsActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.ScheduleDate;
import com.torritra.thinkbig2021.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
##################
DateMeetingAdapter showing the dates of the event
##################
*/
public class DateMeetingAdapter extends RecyclerView.Adapter<DateMeetingAdapter.DateViewHolder> {
    //list of date and required string var
    private List<Date> meetingDates;
    private String primaryColor;
    /**
     * Preset highlighted index used when mode is "FROM"; the click handler sets it to -1, which
     * matches no row, so later highlighting follows only the selected flags.
     */
    private int fromSelectedPosition;
    /**
     * Preset highlighted index used for any mode other than "FROM", including "setMeeting"; it is
     * reset to -1 on a tap just like fromSelectedPosition.
     */
    private int toSelectedPosition;
    /**
     * Backs both the item count and each row's content; the click handler changes its entries'
     * selected flags in place, so the list passed in by the caller sees the change.
     */
    private ArrayList<ScheduleDate> scheduleDates;
    private Context context;
    /**
     * Chooses which preset index drives highlighting and which activity's static listener gets a
     * tap: "setMeeting" goes to SetMeetingActivity, and any other value goes to
     * SlotSettingsActivity.
     */
    private String mode;

    //for custom fonts - helper object
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    /**
     * Set in each DateViewHolder constructor and replaced by the next one; onBindViewHolder reads
     * preferences through it, so it is null until the first holder exists.
     */
    private GeneralHelper helper;

    //constructor
    public DateMeetingAdapter(Context context, ArrayList<ScheduleDate> scheduleDates, int fromSelectedPosition, int toSelectedPosition, String mode, List<Date> meetingDates) {
        this.context = context;
        this.scheduleDates = scheduleDates;
        this.fromSelectedPosition = fromSelectedPosition;
        this.toSelectedPosition = toSelectedPosition;
        this.mode = mode;
        this.meetingDates = meetingDates;
    }

    @Override
    public int getItemCount() {
        // Rows come from scheduleDates, and meetingDates only sets how many leading rows can be
        // selected; for example 7 schedule dates and 5 meeting dates give rows 0 to 4 enabled and
        // rows 5 and 6 disabled.
        return scheduleDates.size();
    }

    //start actions on Datemeeting listener
    public interface DateSelectListener {
        void onDateSelected(boolean value, Date selectedDate, int position, String mode);
    }
    //end

    //bind view
    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {
        if (position < meetingDates.size()) {
            // The locale comes from the selected_language_code preference, so "EEE" gives the
            // short weekday name in that language.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", new Locale(helper.getPreference("selected_language_code")));
            Date dateMeeting = scheduleDates.get(position).getDateMeeting();
            // "dd" gives a two-digit day such as "05", which is then passed through formatCount.
            String date = (String) DateFormat.format("dd", scheduleDates.get(position).getDateMeeting());
            holder.dayText.setText(dayFormat.format(dateMeeting));
            holder.dateText.setText(helper.formatCount(date));
            holder.selectLayout.setId(position);
            // View.setBackground exists only from API 16, so on older devices the styling block is
            // skipped and a recycled view keeps the look it had before.
            if (Build.VERSION.SDK_INT >= 16) {
                //highlight the selected date
                if (scheduleDates.get(position).getDateSelected().equalsIgnoreCase("YES")
                        || (mode.equalsIgnoreCase("FROM") ? position == fromSelectedPosition : position == toSelectedPosition)) {
                    // A row is highlighted when its flag is "YES" or when its position equals the
                    // preset index for the mode; for example mode "FROM" with fromSelectedPosition
                    // 2 highlights row 2 even if its flag is "NO".
                    holder.dateText.setTypeface(boldTypeface, Typeface.BOLD);
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.white));
                    // The circle is then tinted with the theme color, which needs the drawable to
                    // be a GradientDrawable and THEME_COLOR to be a string that Color.parseColor
                    // accepts.
                    holder.dateText.setBackground(context.getResources().getDrawable(R.drawable.circle));
                    ((GradientDrawable) holder.dateText.getBackground()).setColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                } else {
                    holder.dateText.setTypeface(regularTypeface);
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.textPrimaryDark));
                    // Clearing the background removes a circle left over from a recycled row that
                    // was highlighted.
                    holder.dateText.setBackground(null);
                }
            }
            // Enabled state is set in both branches because the same holder can be reused for
            // enabled and disabled positions.
            holder.selectLayout.setEnabled(true);
            holder.selectLayout.setClickable(true);
        } else {
            //dates beyond the meeting dates are shown disabled
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", new Locale(helper.getPreference("selected_language_code")));
            Date dateMeeting = scheduleDates.get(position).getDateMeeting();
            String date = (String) DateFormat.format("dd", scheduleDates.get(position).getDateMeeting());
            holder.dayText.setText(dayFormat.format(dateMeeting));
            holder.dateText.setText(helper.formatCount(date));
            holder.selectLayout.setId(position);
            holder.dateText.setTypeface(regularTypeface);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.textLight1));
            holder.dateText.setBackground(null);
            // Disabling the layout keeps taps from reaching the click listener below, which is
            // attached to every row.
            holder.selectLayout.setEnabled(false);
            holder.selectLayout.setClickable(false);
        }
        // Each bind replaces the listener, so the captured position always matches the row
        // currently shown.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //select only the clicked date
                for (int i = 0; i < scheduleDates.size(); i++) {
                    // Every entry is reset first, so after a tap exactly one flag is "YES".
                    scheduleDates.get(i).setDateSelected("NO");
                }
                scheduleDates.get(position).setDateSelected("YES");
                // -1 matches no row, so the preset from or to highlight stops applying and only
                // the flag set above is drawn.
                fromSelectedPosition = -1;
                toSelectedPosition = -1;
                // Rebinds every row, so the old highlight is removed and the new one is drawn.
                notifyDataSetChanged();
                DateSelectListener listener;
                // The listeners are static fields on the activities; when the relevant one is null
                // the tap still updates the selection here but is not reported.
                if (mode.equalsIgnoreCase("setMeeting")) {
                    listener = SetMeetingActivity.dateSelectListener;
                    if (listener == null) {
                        return;
                    }
                } else {
                    listener = SlotSettingsActivity.dateSelectListener;
                    if (listener == null) {
                        return;
                    }
                }
                // Reports true along with the entry's date, its position and the mode as given to
                // the adapter.
                listener.onDateSelected(true, scheduleDates.get(position).getDateMeeting(), position, mode);
            }
        });
    }

    /**
     * Besides finding its views, the constructor fills the adapter's shared helper, typefaces and
     * primaryColor, so those adapter fields are reassigned each time a holder is created.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        //elements
        TextView dayText;
        TextView dateText;
        LinearLayout selectLayout;

        //init
        public DateViewHolder(View itemView) {
            super(itemView);
            //init helper and typface
            helper = new GeneralHelper(itemView.getContext());
            regularTypeface = helper.getTypeface(Utility.FONT_REGULAR);
            boldTypeface = helper.getTypeface(Utility.FONT_BOLD);
            primaryColor = helper.getPreference(Utility.THEME_COLOR);
            //init date views
            selectLayout = itemView.findViewById(R.id.linearSelectDateMeeting);
            dayText = itemView.findViewById(R.id.tvSelectDateDay);
            dateText = itemView.findViewById(R.id.tvSelectDate);
            //set tf
            dayText.setTypeface(regularTypeface);
            dateText.setTypeface(regularTypeface);
        }
    }

    //oncreateviewholder
    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //layout for view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_date_meeting_list, null);
        //viewholder object
        DateViewHolder viewHolder = new DateViewHolder(v);
        return viewHolder;
    }
}
