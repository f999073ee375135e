/*
 * RecyclerView that lays out video tiles for call participants through one lazily created
 * BreakoutParticipantAdapter. setUsers must run first: it builds or resizes the adapter, arranges
 * the tiles and picks a layout manager from the participant count and broadcaster flag. Every
 * other public method forwards to that adapter, passing this container along. Until setUsers has
 * created the adapter, those methods do nothing or return null or zero.
 */
package com.torritra.helper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torritra.adapter.BreakoutParticipantAdapter;
import com.torritra.agora.models.UsersChatList;

import java.util.HashMap;
import java.util.List;

public class StaggeredVideoViewContainer extends RecyclerView {

    /**
     * Null until the first setUsers call; public, so callers may also reach it directly.
     */
    public BreakoutParticipantAdapter adapter;

    public StaggeredVideoViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredVideoViewContainer(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Square root rounded down, so 3 users give 1 span, 4 to 8 give 2, and 9 give 3.
     */
    private int computeSpanCount(int itemCount) {
        return (int) Math.sqrt(itemCount);
    }

    /**
     * Creates the adapter once and returns true only then; later calls just pass new sizes and
     * orientation to the existing one.
     */
    private boolean ensureAdapter(Activity activity, Context context
            , List<UsersChatList> list, HashMap<Integer, UsersChatList> nList, int videoWidth, int videoHeight,
                                  int guestHeight, int guestWidth, int orientation, String userId, boolean is_broadcaster) {
        boolean flag = false;

        if (adapter == null) {
            flag = true;
            adapter = new BreakoutParticipantAdapter(this, activity, context, list,
                    nList, videoWidth, guestHeight, guestWidth, userId, is_broadcaster);
            // Must be set before setAdapter attaches the adapter, because RecyclerView throws
            // IllegalStateException when stable ids change on an adapter that already has
            // observers.
            adapter.setHasStableIds(true);
        } else {
            adapter.updateSizes(orientation, videoWidth, videoHeight, guestHeight, guestWidth, is_broadcaster);
        }

        return flag;
    }

    public UsersChatList getUserAt(int index) {
        if (adapter != null) {
            return adapter.getUser(index);
        }
        return null;
    }

    public int getTotalItems() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public void setUsers(Activity activity, Context context, List<UsersChatList> list,
                         HashMap<Integer, UsersChatList> nList, boolean reverse, int videoWidth, int videoHeight,
                         int guestHeight, int guestWidth, String userId, boolean isBroadcaster) {

        // The broadcaster keeps the reverse flag as given and others get it inverted: a
        // non-broadcaster with reverse false gets a vertical list, a broadcaster with reverse
        // false a horizontal one.
        boolean reversed = isBroadcaster ? reverse : !reverse;

        final int orientation = reversed ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        ensureAdapter(activity, context, list, nList, videoWidth, videoHeight, guestHeight, guestWidth,
                orientation, userId, isBroadcaster);
        adapter.arrangeTiles(list, true, orientation, isBroadcaster);

        setAdapter(adapter);

        int spanCount = 2;
        // The broadcaster always gets a single linear row or column; others get a staggered grid
        // only above two users.
        if (isBroadcaster) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity.getApplicationContext(),
                    orientation, false);
            setLayoutManager(layoutManager);
        } else {
            if (list.size() > 2) {
                spanCount = computeSpanCount(list.size());
            }

            if (list.size() > 2) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
                // Lets the grid move items between spans to close gaps left by tiles of different
                // sizes.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                setLayoutManager(layoutManager);
            } else {
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                        activity.getApplicationContext(), orientation, false);
                setLayoutManager(layoutManager);
            }
        }
        // Full refresh, since the tiles were rearranged and the layout manager may have been
        // replaced.
        adapter.notifyDataSetChanged();
    }

    public void setVideoVisible(int uid, boolean muted) {
        if (adapter == null) {
            return;
        }

        adapter.setAudioMute(uid, muted, this);
    }

    public void setVideoSpeaking(int uid, boolean speaking) {
        if (adapter == null) {
            return;
        }

        adapter.setVideoMute(uid, speaking, this);
    }

    public void setVideoStatus(int uid, boolean muted, boolean speaking) {
        if (adapter == null) {
            return;
        }

        adapter.setSpeaking(uid, muted, speaking, this);
    }

    public void clearItems() {
        if (adapter == null) {
            return;
        }

        adapter.clear();
    }

    public void removeItem(int index) {
        if (adapter == null) {
            return;
        }

        adapter.refreshItem(index, this);
    }

    public void updateUserDetails(boolean is_scene_active, int uid, String name, String image,
                                  String designation, String google_link, String slug, String userId) {
        if (adapter == null) {
            return;
        }

        adapter.updateUser(is_scene_active, uid, name, image, designation, google_link, slug, this, userId);
    }
}
