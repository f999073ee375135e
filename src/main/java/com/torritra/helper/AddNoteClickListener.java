/*
 * Handles a tap on the add-note button: it checks the typed text, writes it into the shared
 * request body and sends an "add_note" request. It hands itself to AddNoteCallback, which reads
 * these package-private fields to finish the job. The button is disabled while a request is in
 * flight and re-enabled either here when there is no network or by the callback.
 */
package com.torritra.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torritra.api.EventActionRepository;
import com.torritra.models.BodyParameterClass;
import com.torritra.thinkbig2021.R;

class AddNoteClickListener implements View.OnClickListener {
    /**
     * Used only to hide the keyboard; generalHelper serves snackbars and error handling here and
     * in the callback.
     */
    final GeneralHelper helper;
    final Activity activity;
    final EditText etNote;
    final GeneralHelper generalHelper;
    final Button btnAddNote;
    final BodyParameterClass bodyParameterClass;
    final Context context;
    final RelativeLayout rlProgress;
    final ProgressBar pbProgress;
    final EventActionRepository eventActionRepository;
    /**
     * List position of the note, passed unchanged to the update callbacks of other screens.
     */
    final int pos;
    final Dialog noteDialog;
    AddNoteClickListener(
            final GeneralHelper helper,
            final Activity activity,
            final EditText etNote,
            final GeneralHelper generalHelper,
            final Button btnAddNote,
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
        this.etNote = etNote;
        this.generalHelper = generalHelper;
        this.btnAddNote = btnAddNote;
        this.bodyParameterClass = bodyParameterClass;
        this.context = context;
        this.rlProgress = rlProgress;
        this.pbProgress = pbProgress;
        this.eventActionRepository = eventActionRepository;
        this.pos = pos;
        this.noteDialog = noteDialog;
    }

    @Override
    public void onClick(  View view) {
        helper.hideKeyboard(activity);
        // Whitespace-only input trims to the empty string, so "   " counts as empty and no request
        // is sent.
        if (etNote.getText().toString().trim().equalsIgnoreCase("")) {
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showSnackbar(null, activity.getResources().getString(R.string.empty_note));
        } else {
            // Disabling before the network check blocks a second tap from sending a duplicate
            // request.
            btnAddNote.setClickable(false);
            // Overwrites the body's note on every tap, so a retry after an error sends the latest
            // text.
            bodyParameterClass.note = etNote.getText().toString().trim();
            if (NetworkUtils.isNetworkAvailable(context)) {
                rlProgress.setVisibility(View.VISIBLE);
                pbProgress.setVisibility(View.VISIBLE);
                eventActionRepository.reloadEventData(activity, "add_note", bodyParameterClass, new AddNoteCallback(this));
            } else {
                btnAddNote.setClickable(true);
                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showSnackbar(null, activity.getResources().getString(R.string.internet_err));
            }
        }
    }
}
