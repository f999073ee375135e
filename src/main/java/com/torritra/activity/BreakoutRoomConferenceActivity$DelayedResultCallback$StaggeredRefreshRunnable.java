package com.torritra.activity;

/**
 * Runs after a delay, so it returns quietly if videoContainer or its adapter is null by then.
 */
class BreakoutRoomConferenceActivity$DelayedResultCallback$StaggeredRefreshRunnable implements Runnable
{
    final BreakoutRoomConferenceActivity$DelayedResultCallback callback;

    BreakoutRoomConferenceActivity$DelayedResultCallback$StaggeredRefreshRunnable(BreakoutRoomConferenceActivity$DelayedResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        if (callback.activity.videoContainer == null || callback.activity.videoContainer.adapter == null) {
            return;
        }

        callback.activity.videoContainer.updateUserDetails(callback.flag, callback.position, callback.first, callback.second, callback.third, callback.fourth, callback.fifth, callback.sixth);
    }

}
