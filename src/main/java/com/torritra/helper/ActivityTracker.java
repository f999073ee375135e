/*
 * Keeps the keys of reported downloads as a string set in a private preferences file, behind one
 * lazily created instance. Each key joins source type, source id, download type and file name.
 * isTracked reads the set, and track writes a copy of it with the new key added.
 */
package com.torritra.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which downloads (a file of a speaker, exhibitor or sponsor) were already reported to
 * the server, so each is reported once.
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    private final SharedPreferences preferences;

    private ActivityTracker(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tracked_downloads", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot each create an instance. Only the application
     * context is kept.
     */
    public static synchronized ActivityTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityTracker(context);
        }
        return instance;
    }

    /**
     * For example, ("A", "7", "B", "f.pdf") gives "A/7/B/f.pdf". Adding a key that is already
     * there leaves the set unchanged.
     */
    static String key(String sourceType, String sourceId, String downloadType, String fileName) {
        return sourceType + "/" + sourceId + "/" + downloadType + "/" + fileName;
    }

    public boolean isTracked(String sourceType, String sourceId, String downloadType, String fileName) {
        Set<String> tracked = preferences.getStringSet("tracked", Collections.<String>emptySet());
        return tracked.contains(key(sourceType, sourceId, downloadType, fileName));
    }

    /** Records that the download was reported to the server. */
    public void track(String sourceType, String sourceId, String downloadType, String fileName) {
        // The set returned by getStringSet must not be modified, so a new HashSet is filled from
        // it and written back.
        Set<String> tracked = new HashSet<>(preferences.getStringSet("tracked", Collections.<String>emptySet()));
        tracked.add(key(sourceType, sourceId, downloadType, fileName));
        preferences.edit().putStringSet("tracked", tracked).apply();
    }
}
