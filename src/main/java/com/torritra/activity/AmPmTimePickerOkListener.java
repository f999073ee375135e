/*
 * Copies the hour and minute chosen in the dialog's time picker into the activity's end-time label
 * and endTime string, and marks the end time as chosen. It then re-checks every input of the post
 * form to enable or dim the submit button. It reads the picker and button that
 * OpenAmPmTimePickerListener stored, so that listener must have opened the dialog first.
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

class AmPmTimePickerOkListener implements View.OnClickListener {
    /**
     * Opener whose activity holds the picker and form state, and whose button is toggled here.
     */
    final OpenAmPmTimePickerListener parent;
    final Dialog dialog;

    AmPmTimePickerOkListener(OpenAmPmTimePickerListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // getHour and getMinute exist from API 23; older releases only offer getCurrentHour and
        // getCurrentMinute, which give the same 0-23 hour.
        if (Build.VERSION.SDK_INT >= 23) {
            // Each part is padded to two digits, so 9 h 5 min becomes "09:05" and 14 h 30 min
            // stays "14:30".
            parent.activity.endTimeText.setText(new DecimalFormat("00").format(parent.activity.timePicker.getHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getMinute()));
            parent.activity.endTime = (new DecimalFormat("00").format(parent.activity.timePicker.getHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getMinute()));
        } else {
            parent.activity.endTimeText.setText(new DecimalFormat("00").format(parent.activity.timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getCurrentMinute()));
            parent.activity.endTime = (new DecimalFormat("00").format(parent.activity.timePicker.getCurrentHour()) + ":" + new DecimalFormat("00").format(parent.activity.timePicker.getCurrentMinute()));
        }

        // Set before the check below, which needs it true to enable the button.
        parent.activity.isEndTimeSelected = true;

        //check if every data has been given by the user
        if (parent.activity.isContentEntered && parent.activity.options.size() >= 2 && parent.activity.isStartDateSelected && parent.activity.isStartTimeSelected && parent.activity.isStartDateTimeSelected && parent.activity.isEndDateSelected && parent.activity.isEndTimeSelected) {
            parent.button.setEnabled(true);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white));
        } else {
            parent.button.setEnabled(false);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white_translucent));
        }
        dialog.dismiss();

    }
}
