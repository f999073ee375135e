/*
 * Shows a single note with its title and lets it be edited again through
 * GeneralHelper.showTakeNoteDialog. The request body is rebuilt from the fields that newInstance
 * copied into the arguments. The static noteUpdateCallback is installed for the lifetime of the
 * view: it either rewrites the shown text or pops the back stack.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torritra.callback.FourFieldCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.thinkbig2021.R;

/**
 * One note of NotesFragment: what it is on and its text. Edit opens the note dialog, which saves
 * or deletes it and reports back through noteUpdateCallback; a deleted note closes this screen.
 */
public class NoteUpdateFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Only the most recently created view
     * receives results, and the position argument is not used here.
     */
    public static FourFieldCallback noteUpdateCallback;

    /**
     * Only strings and the position are stored, not the NotesList itself. note and note_type are
     * stored as given, while a null noted id or target becomes "".
     */
    static NoteUpdateFragment newInstance(NotesList note, String title, int position) {
        Bundle args = new Bundle();
        args.putString("note", note.getNote());
        args.putString("note_type", note.getNoteType());
        args.putString("noted_id", note.getNotedId() == null ? "" : note.getNotedId());
        args.putString("target", note.getTarget() == null ? "" : note.getTarget());
        args.putString("title", title);
        args.putInt("position", position);
        NoteUpdateFragment fragment = new NoteUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_update, container, false);
        Bundle args = requireArguments();
        ChatListFragment.setupToolbar(view, getString(R.string.notes));
        ((TextView) view.findViewById(R.id.tvNoteTitle)).setText(args.getString("title"));
        TextView noteText = view.findViewById(R.id.tvNote);
        noteText.setText(args.getString("note"));
        view.findViewById(R.id.btnEditNote).setOnClickListener(v -> {
            GeneralHelper helper = new GeneralHelper(requireContext());
            BodyParameterClass bpc = new BodyParameterClass(helper);
            // The body carries the note's type, noted id and target from the arguments so the
            // dialog addresses the same note. The position and title are passed through unchanged.
            bpc.note_type = args.getString("note_type");
            bpc.noted_id = args.getString("noted_id");
            bpc.target = args.getString("target");
            helper.showTakeNoteDialog(requireActivity(), requireActivity(), bpc, args.getInt("position"), args.getString("title"));
        });
        // A null or empty note comes back after a deletion, and popping the back stack returns to
        // the previous screen. Any other value replaces only the text on screen.
        noteUpdateCallback = (pos, id, type, note) -> {
            if (note == null || note.isEmpty()) {
                getParentFragmentManager().popBackStack();
            } else {
                noteText.setText(note);
            }
        };
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cleared, the dialog can no longer reach the TextView of a destroyed view.
        noteUpdateCallback = null;
    }
}
