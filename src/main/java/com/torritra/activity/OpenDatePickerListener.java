/*
 * Opens a full-screen, titleless, non-cancelable dialog with a date picker for the start date and
 * stores its buttons and picker on the activity. It hands the OK button to DatePickerOkListener,
 * which reads that picker. Only OK or Cancel close the dialog.
 */
package com.torritra.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torritra.thinkbig2021.R;

/**
 *
 * click listener opening date picker
 *
 */

class OpenDatePickerListener implements View.OnClickListener {
    final CreateFeedPostActivity activity;
    final Button button;

    OpenDatePickerListener(CreateFeedPostActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        // Back press and outside touches do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        activity.btnOk = dialog.findViewById(R.id.btnOk);
        activity.btnCancel = dialog.findViewById(R.id.btnCancel);
        activity.datePicker = dialog.findViewById(R.id.datePicker);
        // The minimum is one second before the current time, so today stays selectable while
        // earlier days are not.
        activity.datePicker.setMinDate(activity.utility.getCurrentTimeMillis() - 1000);
        activity.btnOk.setTextColor(Color.parseColor(activity.themeColor));
        activity.btnCancel.setTextColor(Color.parseColor(activity.themeColor));
        // The OK handler reaches activity.datePicker through this listener, so the field must
        // already be set, as it is above.
        activity.btnOk.setOnClickListener(new DatePickerOkListener(this,dialog));
        activity.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the start date and its flags untouched.
                dialog.dismiss();
            }
        });
    }
}
