package com.torritra.fragment;

import com.torritra.callback.FourFieldCallback;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.models.statecall.offline.NotesList;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * What a list of sessions (ScheduleListAdapter) reports to the screen that shows it. The note dialog
 * reports a saved or deleted note through the static noteUpdateCallback, which the listener created
 * last answers.
 */
public class ScheduleActionListener {

    public static FourFieldCallback noteUpdateCallback;

    private final Runnable refresh;

    /** refresh redraws the host's list. */
    public ScheduleActionListener(Runnable refresh) {
        this.refresh = refresh;
        noteUpdateCallback = new FourFieldCallback() {
            @Override
            public void onFourFieldResult(int position, String notedId, String noteType, String note) {
                onNoteChanged(notedId, noteType, note);
            }
        };
    }

    /** A reminder was set ("YES", duration in minutes) or cleared ("NO") on the session. */
    public void onReminderChanged(Agenda agenda, String reminder, String duration) {
        refresh.run();
    }

    /**
     * A note on a session was saved or, with an empty note, deleted: the stored note and the
     * session's noted flag follow.
     */
    void onNoteChanged(String notedId, String noteType, String note) {
        if (!"AGENDA".equalsIgnoreCase(noteType)) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        try {
            realm.beginTransaction();
            RealmQuery<NotesList> notes = realm.where(NotesList.class);
            notes.equalTo("noteType", noteType);
            notes.equalTo("notedId", notedId);
            NotesList stored = notes.findFirst();
            if (note == null || note.isEmpty()) {
                if (stored != null) {
                    stored.deleteFromRealm();
                }
            } else if (stored != null) {
                stored.setNote(note);
            } else {
                NotesList created = new NotesList(notedId, note, noteType, "" + System.currentTimeMillis());
                realm.copyToRealmOrUpdate(created);
            }
            for (Agenda agenda : realm.where(Agenda.class).equalTo("id", notedId).findAll()) {
                agenda.setIsNoted(note == null || note.isEmpty() ? "NO" : "YES");
            }
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
        refresh.run();
    }
}
