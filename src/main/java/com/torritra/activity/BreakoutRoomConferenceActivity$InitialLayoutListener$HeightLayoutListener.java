package com.torritra.activity;

import android.view.ViewTreeObserver;

/**
 * Second stage of the layout wait. After channelLayout is laid out, its height is stored in
 * maxVideoTiles and the saved room state is restored.
 */
class BreakoutRoomConferenceActivity$InitialLayoutListener$HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final BreakoutRoomConferenceActivity$InitialLayoutListener listener;

    BreakoutRoomConferenceActivity$InitialLayoutListener$HeightLayoutListener(BreakoutRoomConferenceActivity$InitialLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once, since global layout fires on every layout pass.
        listener.activity.channelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        BreakoutRoomConferenceActivity activity = listener.activity;
        activity.maxVideoTiles = activity.channelLayout.getHeight();
        activity.restoreRoomState(listener.savedState);
    }
}
