/*
 * Opens a full-screen, titleless, non-cancelable dialog with a time picker for the start time and
 * stores its OK and Cancel buttons and picker on the activity. It hands OK to
 * TimePickerOkListener, which reads activity.timePicker. Unlike the AM/PM variant, it sets no
 * AM/PM labels.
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
 * click listener opening time picker
 *
 */

class OpenTimePickerListener implements View.OnClickListener {
    final CreateFeedPostActivity activity;
    /**
     * Submit button that TimePickerOkListener enables or dims.
     */
    final Button button;

    OpenTimePickerListener(CreateFeedPostActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        // Only the two buttons close it; back press and outside touches are ignored.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        activity.btnOk = dialog.findViewById(R.id.btnOk);
        activity.btnCancel = dialog.findViewById(R.id.btnCancel);
        // Shared field, also set by the end-time dialog; whichever dialog opened last owns it.
        activity.timePicker = dialog.findViewById(R.id.timePicker);
        activity.btnOk.setTextColor(Color.parseColor(activity.themeColor));
        activity.btnCancel.setTextColor(Color.parseColor(activity.themeColor));
        activity.btnOk.setOnClickListener(new TimePickerOkListener(this,dialog));
        activity.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps any previously chosen start time.
                dialog.dismiss();
            }
        });
    }
}
