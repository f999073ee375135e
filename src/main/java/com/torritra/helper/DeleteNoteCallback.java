/*
 * Handles the reply to the empty-note "add_note" request sent on delete confirmation, reaching the
 * note dialog, views and request body through the confirm listener's parent. On a 200 reply with a
 * message it shows that message, tells every registered screen about the emptied note at this
 * position, and closes the note dialog. A non-200 status goes to the shared error handler and
 * leaves the dialog open.
 */
package com.torritra.helper;

import android.view.View;
import android.view.ViewGroup;

import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.api.ApiCallback;
import com.torritra.fragment.NoteUpdateFragment;
import com.torritra.fragment.NotesFragment;
import com.torritra.fragment.ScheduleActionListener;
import com.torritra.reponsemodels.MainResponse;

class DeleteNoteCallback implements ApiCallback {
    /**
     * Its parent field is the DeleteNoteClickListener whose fields describe the deleted note.
     */
    final DeleteConfirmClickListener confirmListener;
    DeleteNoteCallback(final DeleteConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(final MainResponse mainResponse) {
        // Progress is hidden first so the spinner clears for null, failed and successful replies
        // alike.
        confirmListener.parent.rlProgress.setVisibility(View.GONE);
        confirmListener.parent.pbProgress.setVisibility(View.GONE);
        if (mainResponse != null) {
            if (mainResponse.getStatus() == 200) {
                // Screens are notified and the dialog closed only when the server sent a non-empty
                // message.
                if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                    ViewGroup rootView = (ViewGroup) ((ViewGroup)confirmListener.parent.activity.findViewById(android.R.id.content)).getChildAt(0);
                    confirmListener.parent.generalHelper.showSnackbar(rootView, mainResponse.getMessage());
                    if (NotesFragment.noteUpdateCallback != null) {
                        // NotesFragment gets target for ATTENDEE notes and noted_id for other
                        // types. The person screens below get target, the session screens noted_id.
                        if (confirmListener.parent.bodyParameterClass.note_type.equalsIgnoreCase("ATTENDEE")) {
                            NotesFragment.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.target, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                        } else {
                            NotesFragment.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.noted_id, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                        }
                    }
                    // Each screen receives the empty note text set by the confirm listener, along
                    // with the position and the type of the deleted note.
                    if (AttendeeProfileActivity.noteUpdateCallback != null) {
                        AttendeeProfileActivity.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.target, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                    }
                    if (NoteUpdateFragment.noteUpdateCallback != null) {
                        NoteUpdateFragment.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.target, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                    }
                    if (ScheduleInfoActivity.noteUpdateCallback != null) {
                        ScheduleInfoActivity.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.noted_id, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                    }
                    if (ScheduleActionListener.noteUpdateCallback != null) {
                        ScheduleActionListener.noteUpdateCallback.onFourFieldResult(confirmListener.parent.pos, confirmListener.parent.bodyParameterClass.noted_id, confirmListener.parent.bodyParameterClass.note_type, confirmListener.parent.bodyParameterClass.note);
                    }
                    // Closes the note-editing dialog; the confirmation alert was already closed
                    // before the request.
                    confirmListener.parent.noteDialog.dismiss();
                }
            } else {
                // A null message becomes the text "null" through concatenation.
                confirmListener.parent.generalHelper.handleApiError(confirmListener.parent.activity, confirmListener.parent.context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
            }
        }
    }

    @Override
    public void onError(  final String s) {
        // A transport error only clears the progress views; the note dialog stays open with its
        // text already cleared.
        confirmListener.parent.rlProgress.setVisibility(View.GONE);
        confirmListener.parent.pbProgress.setVisibility(View.GONE);
    }
}
