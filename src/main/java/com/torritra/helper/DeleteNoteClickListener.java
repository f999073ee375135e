/*
 * Handles a tap on the delete button of the note dialog by opening a separate confirmation alert
 * built from the alert_delete_post layout. Confirming hands control to DeleteConfirmClickListener,
 * which holds this listener as its parent. That listener and DeleteNoteCallback read the fields
 * below to send the request and update the screens. Cancelling only closes the alert.
 */
package com.torritra.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.api.EventActionRepository;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

class DeleteNoteClickListener implements View.OnClickListener {
    /**
     * Used to hide the keyboard on confirmation; generalHelper reads the theme color and shows
     * messages.
     */
    final GeneralHelper helper;
    final Activity activity;
    final GeneralHelper generalHelper;
    /**
     * The note's text field, cleared on confirmation so an empty note is sent.
     */
    final EditText etNote;
    final BodyParameterClass bodyParameterClass;
    final Context context;
    final RelativeLayout rlProgress;
    final ProgressBar pbProgress;
    final EventActionRepository eventActionRepository;
    final int pos;
    final Dialog noteDialog;
    DeleteNoteClickListener(
            final GeneralHelper helper,
            final Activity activity,
            final GeneralHelper generalHelper,
            final EditText etNote,
            final BodyParameterClass bodyParameterClass,
            final Context context,
            final RelativeLayout rlProgress,
            final ProgressBar pbProgress,
            final EventActionRepository eventActionRepository,
            final int pos,
            final Dialog noteDialog
    ) {
        this.helper = helper;
        this.activity = activity;
        this.generalHelper = generalHelper;
        this.etNote = etNote;
        this.bodyParameterClass = bodyParameterClass;
        this.context = context;
        this.rlProgress = rlProgress;
        this.pbProgress = pbProgress;
        this.eventActionRepository = eventActionRepository;
        this.pos = pos;
        this.noteDialog = noteDialog;
    }

    @Override
    public void onClick(  final View view) {
        // A new alert dialog is built on every tap; the note dialog stays open underneath until
        // the delete request succeeds.
        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.alert_delete_post);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        final TextView textView = (TextView)dialog.findViewById(R.id.tvAlertTitle);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.tvAlertInfo);
        final Button button = (Button)dialog.findViewById(R.id.btnCancelDelete);
        final Button button2 = (Button)dialog.findViewById(R.id.btnDeletePost);
        // Color.parseColor throws IllegalArgumentException when the stored theme color is not a
        // color string it recognises, so this preference must hold a value such as #RRGGBB.
        button2.setTextColor(Color.parseColor(this.generalHelper.getPreference(Utility.THEME_COLOR)));
        button.setTextColor(Color.parseColor(this.generalHelper.getPreference(Utility.THEME_COLOR)));
        textView.setText(this.activity.getResources().getString(R.string.delete_note_alert_title));
        textView2.setText(this.activity.getResources().getString(R.string.delete_note_alert_msg));
        button2.setText(this.activity.getResources().getString(R.string.delete));
        // The confirm listener receives this alert so it can close it before sending the request.
        button2.setOnClickListener((View.OnClickListener)new DeleteConfirmClickListener(this, dialog));
        button.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Cancelling closes only the alert; the note and its dialog are left untouched.
                dialog.dismiss();
            }
        });
    }
}
