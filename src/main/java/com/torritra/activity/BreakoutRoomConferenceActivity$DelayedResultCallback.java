package com.torritra.activity;

import android.os.Handler;

import com.torritra.callback.ResultCallback;

/**
 * Holds the arguments for updateUserDetails. Any result, success or not, schedules that update 250
 * ms later, and the result text is ignored.
 */
class BreakoutRoomConferenceActivity$DelayedResultCallback implements ResultCallback {

    final BreakoutRoomConferenceActivity activity;
    final boolean flag;
    final int position;
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;
    final String sixth;

    BreakoutRoomConferenceActivity$DelayedResultCallback(BreakoutRoomConferenceActivity activity, boolean flag, int position,
            String first, String second, String third, String fourth, String fifth, String sixth)
    {
        this.activity = activity;
        this.flag = flag;
        this.position = position;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public void onResult(boolean success, String result)
    {
        // The no-argument Handler binds to the calling thread's Looper. onResult must therefore
        // arrive on a thread that has one, such as the main thread, or this throws.
        Handler handler = new Handler();
        handler.postDelayed(new BreakoutRoomConferenceActivity$DelayedResultCallback$StaggeredRefreshRunnable(this), 250);
    }

}
