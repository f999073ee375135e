/*
 * A unit of work with an optional name; PendingTaskQueue uses the name to replace an earlier
 * queued task that has the same name.
 */
package com.belrozo.videobox.sdk;

import androidx.annotation.Nullable;

public abstract class NamedTask {
    public abstract void run();

    @Nullable
    private String mName = null;

    public NamedTask(@Nullable String name) {
        this.mName = name;
    }

    @Nullable
    public String getName() {
        return this.mName;
    }
}
