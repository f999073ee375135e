/*
 * Reads the hour and minute from the time picker that OpenTimePickerListener placed on the
 * activity. It writes them as a zero-padded HH:mm start time to the label and the startTime string
 * and marks the start time as chosen. If a start date already exists it also sets the combined
 * start date-time flag, so that flag ends up true whichever of date or time is confirmed second.
 * It then re-checks all inputs to enable or dim the submit button and closes the dialog.
 */
package com.torritra.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.torritra.thinkbig2021.R;

import java.text.DecimalFormat;

/**
 *
 * click listener time selected from picker
 *
 */

class TimePickerOkListener implements View.OnClickListener {
    /**
     * Opener holding the shared activity and the submit button.
     */
    final OpenTimePickerListener parent;
    final Dialog dialog;

    TimePickerOkListener(OpenTimePickerListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //get time selected by user
        if (Build.VERSION.SDK_INT >= 23) {
            // getHour gives 0-23, so 14 h 7 min shows "14:07" and 9 h 5 min shows "09:05".
            parent.activity.startTimeText.setText(new DecimalFormat("00").format(parent.activity.timePicker.getHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getMinute()));
            parent.activity.startTime = (new DecimalFormat("00").format(parent.activity.timePicker.getHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getMinute()));
        } else {
            // Before API 23 only getCurrentHour and getCurrentMinute exist; their Integer results
            // are formatted the same way.
            parent.activity.startTimeText.setText(new DecimalFormat("00").format(parent.activity.timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getCurrentMinute()));
            parent.activity.startTime = (new DecimalFormat("00").format(parent.activity.timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getCurrentMinute()));
        }
        // Set before the check below, which requires it.
        parent.activity.isStartTimeSelected = true;

        //if date has already been selected by user
        if (parent.activity.isStartDateSelected) parent.activity.isStartDateTimeSelected = true;

        //check if every data has been given by the user
        if (parent.activity.isContentEntered && parent.activity.options.size() >= 2 && parent.activity.isStartDateSelected && parent.activity.isStartTimeSelected && parent.activity.isStartDateTimeSelected && parent.activity.isEndDateSelected && parent.activity.isEndTimeSelected) {
            // The button needs entered content, at least two options and every date and time flag;
            // any missing input keeps it disabled and translucent.
            parent.button.setEnabled(true);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white));
        } else {
            parent.button.setEnabled(false);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white_translucent));
        }
        // The dialog closes only after the activity fields are updated.
        dialog.dismiss();
    }
}
