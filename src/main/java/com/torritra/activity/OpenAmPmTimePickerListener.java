/*
 * Builds a full-screen, titleless dialog from the time-picker layout and shows it. It stores the
 * dialog's OK and Cancel buttons and time picker on the activity, so the OK handler can read the
 * chosen end time. The picker's AM/PM labels come from a string array resource, and both buttons
 * take the activity's theme color.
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
 * click listener opening am_pm time picker
 *
 */

class OpenAmPmTimePickerListener implements View.OnClickListener {
    /**
     * Shared form state; its btnOk, btnCancel and timePicker fields are overwritten each time a
     * dialog opens.
     */
    final CreateFeedPostActivity activity;
    /**
     * Submit button passed on to the OK handler, which enables or dims it.
     */
    final Button button;

    OpenAmPmTimePickerListener(CreateFeedPostActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        // Full-screen window with a transparent background, so only the layout's own views show.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        activity.btnOk = dialog.findViewById(R.id.btnOk);
        activity.btnCancel = dialog.findViewById(R.id.btnCancel);
        activity.timePicker = dialog.findViewById(R.id.timePicker);
        activity.utility.setAmPmLabels(activity.timePicker, activity.getResources().getStringArray(R.array.am_pm));
        // Color.parseColor throws IllegalArgumentException if themeColor is not a color string
        // such as "#RRGGBB".
        activity.btnOk.setTextColor(Color.parseColor(activity.themeColor));
        activity.btnCancel.setTextColor(Color.parseColor(activity.themeColor));

        activity.btnOk.setOnClickListener(new AmPmTimePickerOkListener(this,dialog));
        activity.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, leaving the end time and its flag as they were.
                // This dialog is not made uncancelable, so back press closes it too.
                dialog.dismiss();
            }
        });
    }
}
