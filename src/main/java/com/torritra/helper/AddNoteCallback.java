/*
 * Handles the server reply to an "add_note" request sent by AddNoteClickListener, reading the
 * request body, position, views and dialog straight from that listener's fields. A successful
 * reply for a new personal note (type PERSONAL, empty noted_id) is pushed to the notes list as an
 * added item. Edits and other note types are instead broadcast to every screen that has registered
 * a static update callback. The add button is made clickable again on the failure paths so the
 * user can retry.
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

class AddNoteCallback implements ApiCallback {
    /**
     * The click listener that started the request; it is the same object, so its body holds the
     * note text that was sent.
     */
    final AddNoteClickListener listener;
    AddNoteCallback(final AddNoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final MainResponse mainResponse) {
        // Progress is hidden before any branching so it clears even for a null or failed reply.
        listener.rlProgress.setVisibility(View.GONE);
        listener.pbProgress.setVisibility(View.GONE);
        if (mainResponse != null) {
            if (mainResponse.getStatus() == 200) {
                if (mainResponse.getData() != null) {
                    mainResponse.getData().getSlotid();
                    // A new personal note is recognised by type PERSONAL with no noted_id yet; it
                    // is added, not updated, and only when the notes list has registered its add
                    // callback.
                    if (listener.bodyParameterClass.note_type.equalsIgnoreCase("PERSONAL") && listener.bodyParameterClass.noted_id.equalsIgnoreCase("") && NotesFragment.noteAddCallback != null) {
                        // Stays empty unless the server sent a non-empty local creation time.
                        String createdAt = "";
                        if (mainResponse.getData().getLocalCreatedAt() != null && !mainResponse.getData().getLocalCreatedAt().isEmpty()) {
                            createdAt = mainResponse.getData().getLocalCreatedAt();
                        }
                        if (mainResponse.getData().getSlotid() != null) {
                            NotesFragment.noteAddCallback.onQuadText(createdAt, mainResponse.getData().getSlotid(), listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                        }
                    }
                }
                if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                    ViewGroup rootView = (ViewGroup) ((ViewGroup) listener.activity.findViewById(android.R.id.content)).getChildAt(0);
                    listener.generalHelper.showSnackbar(rootView, mainResponse.getMessage());

                    // The update broadcast covers every case the add branch above skipped: any
                    // non-personal type, or a personal note that already has a noted_id.
                    if (!listener.bodyParameterClass.note_type.equalsIgnoreCase("PERSONAL") || (listener.bodyParameterClass.note_type.equalsIgnoreCase("PERSONAL") && !listener.bodyParameterClass.noted_id.equalsIgnoreCase(""))) {
                        if (NotesFragment.noteUpdateCallback != null) {
                            // NotesFragment is keyed by noted_id for typed notes, but by target
                            // when the type is empty or ATTENDEE; the profile and note-update
                            // screens always get target, the two schedule screens noted_id.
                            if (listener.bodyParameterClass.note_type != null && !listener.bodyParameterClass.note_type.equalsIgnoreCase("") && !listener.bodyParameterClass.note_type.equalsIgnoreCase("ATTENDEE")) {
                                NotesFragment.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.noted_id, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                            } else {
                                NotesFragment.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.target, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                            }
                        }
                        if (AttendeeProfileActivity.noteUpdateCallback != null) {
                            AttendeeProfileActivity.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.target, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                        }
                        if (NoteUpdateFragment.noteUpdateCallback != null) {
                            NoteUpdateFragment.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.target, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                        }
                        if (ScheduleInfoActivity.noteUpdateCallback != null) {
                            ScheduleInfoActivity.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.noted_id, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                        }
                        if (ScheduleActionListener.noteUpdateCallback != null) {
                            ScheduleActionListener.noteUpdateCallback.onFourFieldResult(listener.pos, listener.bodyParameterClass.noted_id, listener.bodyParameterClass.note_type, listener.bodyParameterClass.note);
                        }
                    }

                    // Re-enabling and closing the dialog happen only inside this message branch,
                    // so a 200 reply with a null or empty message leaves the dialog open.
                    listener.btnAddNote.setClickable(true);
                    listener.noteDialog.dismiss();
                }
            } else {
                listener.btnAddNote.setClickable(true);
                // String concatenation turns the status code into text and a null message into the
                // text "null".
                listener.generalHelper.handleApiError(listener.activity, listener.context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
            }
        } else {
            listener.btnAddNote.setClickable(true);
        }
    }

    @Override
    public void onError(final String error) {
        // The dialog stays open with the typed note so the user can send it again.
        listener.rlProgress.setVisibility(View.GONE);
        listener.pbProgress.setVisibility(View.GONE);
        listener.btnAddNote.setClickable(true);
    }
}
