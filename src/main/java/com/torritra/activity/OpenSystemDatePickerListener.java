/*
 * Hides the keyboard and shows the platform DatePickerDialog for choosing the end date. The dialog
 * is styled by date_picker, preset to today and barred from earlier days. The chosen date goes to
 * SystemDatePickerDateSetListener, which writes it to the activity and re-checks the form. This
 * listener passes itself so that one can reach the activity and submit button.
 */
package com.torritra.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torritra.thinkbig2021.R;

import java.util.Calendar;

/**
 *
 * click listener opening system date picker
 *
 */

class OpenSystemDatePickerListener implements View.OnClickListener {
    final CreateFeedPostActivity activity;
    final Button button;

    OpenSystemDatePickerListener(CreateFeedPostActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        activity.utility.hideKeyboard(activity.activityContext);
        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, like the dialog's month argument, so it passes through
        // unchanged.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), R.style.date_picker, new SystemDatePickerDateSetListener(this), year, month, day);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One second before now keeps today selectable but blocks past days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setTitle(" ");
        Calendar calendar = Calendar.getInstance();
        // Resets the selection to the current day, read from a second Calendar instance.
        datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }
}
