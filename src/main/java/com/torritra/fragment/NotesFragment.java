/*
 * Lists the user's notes in a RecyclerView backed by the in-memory notes list. Every onResume
 * reloads notes_list through StateCallManager and mirrors the result into the default Realm.
 * loadNotes wipes all stored NotesList objects and copies the fresh ones in. The managed copies
 * stay in notes, and the Realm instance that owns them stays open in notesRealm until the next
 * load or onDestroy. noteAddCallback prepends a locally built note without asking the server,
 * while noteUpdateCallback just runs another full load.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.callback.FourFieldCallback;
import com.torritra.callback.QuadTextCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.NotesList;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu's notes: one's notes on people, sessions and one's own (notes_list, kept in Realm
 * for the note dialog), the latest first. "Take a note" writes a personal note; a row opens it in
 * NoteUpdateFragment. The note dialog reports new personal notes through noteAddCallback and
 * changed or deleted notes through noteUpdateCallback.
 */
public class NotesFragment extends Fragment {

    /**
     * Both callbacks exist only between onCreateView and onDestroyView; outside that window the
     * dialog's reports reach no list.
     */
    public static QuadTextCallback noteAddCallback;
    public static FourFieldCallback noteUpdateCallback;

    /**
     * After a load the list holds managed objects owned by notesRealm. noteAddCallback adds
     * unmanaged objects in front of them.
     */
    private final List<NotesList> notes = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyText;
    private GeneralHelper helper;
    /**
     * The managed notes can only be read while this Realm is open. Each load therefore opens a new
     * instance and closes the previous one only after the adapter has been notified.
     */
    private Realm notesRealm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        helper = new GeneralHelper(requireContext());
        ChatListFragment.setupToolbar(view, getString(R.string.notes));
        emptyText = view.findViewById(R.id.tvEmpty);
        emptyText.setText(R.string.no_notes);
        view.findViewById(R.id.btnAddNote).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnAddNote).setOnClickListener(v -> {
            BodyParameterClass bpc = new BodyParameterClass(helper);
            // A personal note has an empty noted id, and the dialog gets position -1 because no
            // row exists for it yet.
            bpc.note_type = "PERSONAL";
            bpc.noted_id = "";
            helper.showTakeNoteDialog(requireActivity(), requireActivity(), bpc, -1, getString(R.string.take_a_note));
        });
        RecyclerView list = view.findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_note, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NotesList note = notes.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvNoteTitle)).setText(title(note));
                ((TextView) holder.itemView.findViewById(R.id.tvNote)).setText(note.getNote());
                // The adapter position is read at click time, so it reflects rows inserted after
                // binding. The note screen replaces this fragment in the same container, and back
                // returns here.
                holder.itemView.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                        .replace(((ViewGroup) requireView().getParent()).getId(), NoteUpdateFragment.newInstance(note, title(note), holder.getAdapterPosition()))
                        .addToBackStack(null).commit());
            }

            @Override
            public int getItemCount() {
                return notes.size();
            }
        };
        list.setAdapter(adapter);
        // A copy of the unmanaged note is stored through a short-lived Realm that
        // try-with-resources closes. The unmanaged object itself is shown at the top, so it stays
        // readable after that instance is closed.
        noteAddCallback = (createdAt, id, type, note) -> {
            NotesList added = new NotesList(id, note, type, createdAt);
            try (Realm db = Realm.getDefaultInstance()) {
                db.executeTransaction(realm -> realm.copyToRealmOrUpdate(added));
            }
            notes.add(0, added);
            adapter.notifyItemInserted(0);
            emptyText.setVisibility(View.GONE);
        };
        // Any change or deletion refetches the whole list rather than patching one row.
        noteUpdateCallback = (pos, id, type, note) -> loadNotes();
        return view;
    }

    /**
     * A null or empty title falls back to the generic notes string.
     */
    private String title(NotesList note) {
        return note.getTitle() == null || note.getTitle().isEmpty() ? getString(R.string.notes) : note.getTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume also picks up edits and deletions made in NoteUpdateFragment when
        // back returns here.
        loadNotes();
    }

    private void loadNotes() {
        StateCallManager.getInstance(requireContext()).fetchState("notes_list", new BodyParameterClass(helper), new ApiCallback2() {
            @Override
            public void onSuccess(StateCallResponse response) {
                // Status is compared as a string. Any status other than "200", or null data, keeps
                // the current list and reports the error only if the fragment is still added.
                if ("200".equals(response.getStatus()) && response.getData() != null) {
                    notes.clear();
                    // The new instance is opened before the old one is closed, so the adapter is
                    // never notified while holding objects from a closed Realm.
                    Realm previous = notesRealm;
                    notesRealm = Realm.getDefaultInstance();
                    notesRealm.executeTransaction(realm -> {
                        // Every stored note is replaced by the server's list, including notes
                        // saved locally by noteAddCallback. copyToRealmOrUpdate returns the
                        // managed copies that notes keeps.
                        realm.where(NotesList.class).findAll().deleteAllFromRealm();
                        if (response.getData().getNotesList() != null) {
                            notes.addAll(realm.copyToRealmOrUpdate(response.getData().getNotesList()));
                        }
                    });
                    adapter.notifyDataSetChanged();
                    if (previous != null) {
                        previous.close();
                    }
                } else if (isAdded()) {
                    helper.handleApiError(requireActivity(), requireContext(), "" + response.getStatus(), "" + response.getMessage());
                }
                // This runs after both branches, so a failed load on an empty list still shows the
                // empty text.
                emptyText.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                // A network failure keeps whatever is already listed.
                emptyText.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noteAddCallback = null;
        noteUpdateCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notesRealm outlives the view and is closed only when the fragment itself is destroyed.
        if (notesRealm != null) {
            notesRealm.close();
            notesRealm = null;
        }
    }
}
