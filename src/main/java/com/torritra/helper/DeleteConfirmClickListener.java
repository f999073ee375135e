/*
 * Runs when the user confirms a note deletion: it empties the note and sends it through the same
 * "add_note" action used for saving, so deleting is saving an empty note.
 */
package com.torritra.helper;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final DeleteNoteClickListener parent;
    final Dialog alertDialog;
    DeleteConfirmClickListener(final DeleteNoteClickListener parent, final Dialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(  View view) {
        parent.etNote.setText("");
        alertDialog.dismiss();
        // Read after the field was cleared, so the note sent is always the empty string.
        parent.bodyParameterClass.note = parent.etNote.getText().toString().trim();
        parent.helper.hideKeyboard(parent.activity);
        if (NetworkUtils.isNetworkAvailable(parent.context)) {
            parent.rlProgress.setVisibility(View.VISIBLE);
            parent.pbProgress.setVisibility(View.VISIBLE);
            parent.eventActionRepository.reloadEventData(parent.activity, "add_note", parent.bodyParameterClass, new DeleteNoteCallback(this));
        }
    }
}
