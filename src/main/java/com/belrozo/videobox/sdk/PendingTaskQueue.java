/*
 * Runs a posted task immediately while enabled, or holds it while disabled. Held tasks run in
 * posting order when setEnabled(true) is called. Posting a named task while disabled drops an
 * earlier queued task of the same name and adds the new one at the end. One shared instance
 * exists; post and setEnabled take no lock.
 */
package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingTaskQueue {
    @Nullable
    private static PendingTaskQueue instance;
    @NonNull
    private ArrayList<NamedTask> pending = new ArrayList<>();
    private boolean enabled = true;

    private void runPending() {
        // Each task is removed before it runs, so the loop also drains any tasks added while it is
        // running.
        while (!this.pending.isEmpty()) {
            this.pending.remove(0).run();
        }
    }

    // A queued task with the same name is replaced by the new one.
    private void enqueue(@Nullable NamedTask namedTask) {
        if (namedTask != null) {
            Iterator<NamedTask> it = this.pending.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                NamedTask next = it.next();
                // Example: with the queue [A, B], posting another task named "A" gives [B, A].
                // Unnamed tasks never match, so each one is kept.
                if (next != null && next.getName() != null && next.getName().equals(namedTask.getName())) {
                    this.pending.remove(next);
                    break;
                }
            }
            this.pending.add(namedTask);
        }
    }

    @NonNull
    public static synchronized PendingTaskQueue getInstance() {
        PendingTaskQueue pendingTaskQueue;
        synchronized (PendingTaskQueue.class) {
            if (instance == null) {
                instance = new PendingTaskQueue();
            }
            pendingTaskQueue = instance;
        }
        return pendingTaskQueue;
    }

    private PendingTaskQueue() {
    }

    public void post(@NonNull NamedTask namedTask) {
        if (!this.enabled) {
            enqueue(namedTask);
        } else {
            namedTask.run();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Passing true while already enabled also drains the queue, which does nothing when the
        // queue is empty.
        if (this.enabled) {
            runPending();
        }
    }
}
