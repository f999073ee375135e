package com.torritra.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;

/**
 * First stage of the layout wait. It stores the toolbar height in attendeeCount, then waits for
 * channelLayout.
 */
class BreakoutRoomConferenceActivity$InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final BreakoutRoomConferenceActivity activity;
    final Bundle savedState;

    BreakoutRoomConferenceActivity$InitialLayoutListener(BreakoutRoomConferenceActivity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public void onGlobalLayout() {

        // One-shot: global layout would otherwise call this on every pass.
        activity.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        activity.attendeeCount = activity.toolbar.getHeight();

        ViewTreeObserver observer = activity.channelLayout.getViewTreeObserver();
        // Chained so channelLayout is measured only after the toolbar. The saved bundle is carried
        // through to the restore.
        observer.addOnGlobalLayoutListener(new BreakoutRoomConferenceActivity$InitialLayoutListener$HeightLayoutListener(this));
    }
}
