/*
 * Turns the day, month and year chosen in the dialog's date picker into a day/month/year string
 * for the start date and marks the start date as chosen. It also marks the combined start
 * date-time once a start time exists. It then re-checks the whole form to enable or dim the submit
 * button and closes the dialog.
 */
package com.torritra.activity;

import android.app.Dialog;
import android.view.View;

import com.torritra.thinkbig2021.R;

import java.text.DecimalFormat;

/**
 *
 * click listener date selected from picker
 *
 */

class DatePickerOkListener implements View.OnClickListener {
    final OpenDatePickerListener parent;
    final Dialog dialog;

    DatePickerOkListener(OpenDatePickerListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DecimalFormat formatter = new DecimalFormat("00");
        // DatePicker months run 0-11, so one is added to get the calendar month.
        int month=parent.activity.datePicker.getMonth() + 1;
        int date=parent.activity.datePicker.getDayOfMonth();
        int year=parent.activity.datePicker.getYear();
        int mnth=Integer.parseInt(formatter.format(month));

        parent.activity.startDateText.setText(date + "/" + mnth + "/" + year);
        parent.activity.startDate = (date + "/" + mnth + "/" + year);
        // The combined start date-time flag needs this and the start-time flag; it is set here or
        // in TimePickerOkListener, whichever is confirmed second.
        parent.activity.isStartDateSelected = true;

        //if time is already been selected by user
        if (parent.activity.isStartTimeSelected) parent.activity.isStartDateTimeSelected = true;

        //check if every data has been given by the user
        if (parent.activity.isContentEntered && parent.activity.options.size() >= 2 && parent.activity.isStartDateSelected && parent.activity.isStartTimeSelected && parent.activity.isStartDateTimeSelected && parent.activity.isEndDateSelected && parent.activity.isEndTimeSelected) {
            // The button is enabled only when content is entered, at least two options exist and
            // all six date and time flags are true; otherwise it is disabled and drawn in
            // translucent white.
            parent.button.setEnabled(true);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white));
        } else {
            parent.button.setEnabled(false);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white_translucent));
        }
        dialog.dismiss();
    }

}
