/*
 * A RecyclerView that lays out participant video tiles through one lazily created
 * VideoTileAdapter, which is reused across calls. showUsers must run first: it builds or
 * reconfigures the adapter, then picks a linear or grid layout manager from the screen
 * orientation, whether the main view is shown, and the user count. The update methods pass
 * per-user changes (mute, speaking, removal, profile info) on to the same adapter, and do nothing
 * until showUsers has created it.
 */
package com.torritra.agora.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.agora.models.UsersChatList;
import com.torritra.conference.adapter.VideoTileAdapter;

import java.util.HashMap;
import java.util.List;

public class GridVideoViewContainer extends RecyclerView {
    /**
     * Null until the first showUsers call; each update method returns early while it is null.
     */
    public VideoTileAdapter adapter;

    public GridVideoViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridVideoViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Truncated integer square root of the user count, so 3 users give 1 column, 4 to 8 give 2,
     * and 9 give 3.
     */
    private int spanCountFor(int size) {
        return (int) Math.sqrt((double) size);
    }

    /**
     * On the first call this builds the adapter with stable ids and returns true. Later calls keep
     * the existing adapter and only push the new orientation and screen-share settings into it,
     * returning false. Users are not passed on reuse; showUsers supplies them through
     * updateLayout.
     */
    private boolean ensureAdapter(Activity activity, Context context, List<UsersChatList> users, HashMap<Integer, UsersChatList> dataList, int screenShareUid, int screenShareIndex, int orientation, boolean isMainVisible) {
            if (adapter == null) {
            adapter = new VideoTileAdapter(activity, context, users, dataList, screenShareUid, isMainVisible);
            adapter.setHasStableIds(true);
            return true;
            } else {
                adapter.updateConfig(orientation, screenShareUid, screenShareIndex, isMainVisible);
                return false;
        }
    }

    public UsersChatList getUser(int position) {
        return adapter.getUser(position);
    }

    public void showUsers(Activity activity,
                          Context context,
                          List<UsersChatList> users,
                          HashMap<Integer , UsersChatList> dataList,
                          boolean isLandscape,
                          int screenShareUid,
                          int screenShareIndex,
                          boolean isMainVisible
    ) {
        // Holds 0 or 1, matching RecyclerView's HORIZONTAL (0) and VERTICAL (1) constants that the
        // layout managers below expect.
        int gridLayoutOrLinearLayoutOrientation ;

        // the orientation depends on both the screen orientation and whether the main view is shown
        if(isMainVisible){
            if(!isLandscape){
                gridLayoutOrLinearLayoutOrientation = 0;
            }else {
                gridLayoutOrLinearLayoutOrientation = 1;
            }
        }else {
            if(!isLandscape){
                gridLayoutOrLinearLayoutOrientation = 1;
            }else {
                gridLayoutOrLinearLayoutOrientation = 0;
            }
        }

        // The adapter has to exist before updateLayout is called on the next line.
        ensureAdapter(activity, context, users, dataList, screenShareUid, screenShareIndex, gridLayoutOrLinearLayoutOrientation,isMainVisible);
        adapter.updateLayout(users, true, gridLayoutOrLinearLayoutOrientation,isMainVisible);

        setAdapter(adapter);

        int userCount = users.size();

        // Main view shown uses a single linear list; otherwise more than two users use a grid and
        // two or fewer use a linear list. Example: 5 users, no main view, portrait gives a
        // vertical grid with span 2.
        if(isMainVisible){
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), gridLayoutOrLinearLayoutOrientation, false);
            setLayoutManager(layoutManager);
        }else if (userCount > 2) {
            if (userCount > 2) {
                int spanCount = spanCountFor(userCount);
                setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), spanCount, gridLayoutOrLinearLayoutOrientation, false));
            }
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), gridLayoutOrLinearLayoutOrientation, false);
            setLayoutManager(layoutManager);
        }

        // A full refresh, because both the layout manager and the user list may have changed.
        adapter.notifyDataSetChanged();
    }

    public void updateAudioMute(int uid, boolean isMuted) {
        if (adapter == null)
            return;
        adapter.setAudioMute(uid, isMuted, this);
    }


    public void updateVideoMute(int uid, boolean isMuted) {
        if (adapter == null)
            return;
        adapter.setVideoMute(uid, isMuted, this);
    }

    public void updateUserState(int uid, boolean isVideoMuted, boolean isAudioMuted) {
        if (adapter == null)
            return;
        // The adapter takes the audio flag before the video flag, the reverse of this method's
        // parameter order.
        adapter.updateSpeaking(uid, isAudioMuted, isVideoMuted, this);
    }

    public void refreshAll(){
        if (adapter == null)
            return;
        adapter.clearAll();
    }

    public void removeUser(int uid) {
        if (adapter == null)
            return;
        // Removal is handled by the adapter's refreshItem for that uid.
        adapter.refreshItem(uid, this);
    }

    public void updateUserInfo(boolean isRemoved,int uid,String name,String company,String designation,String profileThumb,String profileOrignal ){
        if (adapter == null)
            return;
        adapter.updateUser(isRemoved,uid,name,company,designation,profileThumb,profileOrignal,this);
    }
}
