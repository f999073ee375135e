/*
 * Receives the end date chosen in the platform date dialog and formats it as day/month/year with a
 * two-digit month. It stores the result on the activity, marks the end date as chosen and
 * re-checks every form input to enable or dim the submit button. The platform dialog closes
 * itself, so nothing is dismissed here.
 */
package com.torritra.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torritra.thinkbig2021.R;

import java.text.DecimalFormat;

/**
 *
 * click listener date selected from system picker
 *
 */

class SystemDatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Gives access to the activity and the submit button.
     */
    final OpenSystemDatePickerListener parent;

    SystemDatePickerDateSetListener(OpenSystemDatePickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        DecimalFormat formatter = new DecimalFormat("00");
        // monthOfYear is 0-11; adding one gives the calendar month, which formatting and parsing
        // turn back into a plain int.
        int mnth = Integer.parseInt(formatter.format(monthOfYear + 1));
        // The leading zero is added by hand. Month index 2 gives mnth 3 and the text "/03/", while
        // index 10 gives "/11/"; the day is not padded.
        if (mnth < 10) {
            parent.activity.endDateText.setText(dayOfMonth + "/0" + mnth + "/" + year);
            parent.activity.endDate = (dayOfMonth + "/0" + mnth + "/" + year);
        } else {
            parent.activity.endDateText.setText(dayOfMonth + "/" + mnth + "/" + year);
            parent.activity.endDate = (dayOfMonth + "/" + mnth + "/" + year);
        }
        parent.activity.isEndDateSelected = true;

        //check if every data has been given by the user
        if (parent.activity.isContentEntered && parent.activity.options.size() >= 2 && parent.activity.isStartDateSelected && parent.activity.isStartTimeSelected && parent.activity.isStartDateTimeSelected && parent.activity.isEndDateSelected && parent.activity.isEndTimeSelected) {
            // Enabled only when every flag is set, including isEndDateSelected just above.
            parent.button.setEnabled(true);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white));
        } else {
            parent.button.setEnabled(false);
            parent.button.setTextColor(parent.activity.getResources().getColor(R.color.white_translucent));
        }
    }

}
