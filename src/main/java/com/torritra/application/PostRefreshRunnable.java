/*
 * Reports a finished upload to the feed list adapter, passing on the server status and message
 * along with the holder's current adapter position, or the stored index when there is no holder.
 */
package com.torritra.application;

import com.torritra.reponsemodels.MainResponse;

class PostRefreshRunnable implements Runnable {
    PostRefreshRunnable(UploadListener listener, MainResponse uploadResp) {
        this.listener = listener;
        this.uploadResp = uploadResp;
    }
    
    final UploadListener listener;
    final MainResponse uploadResp;
    
    @Override
    public void run() {
        int position = listener.position;
        if (listener.holder != null) {
            position = listener.holder.getAdapterPosition();
        }
        listener.feedListAdapter.onFeedPosted(true, position, listener.feed,uploadResp.getStatus().toString(),uploadResp.getMessage());
        // A list with fewer than two items also gets a full redraw after the post callback.
        if (listener.feedListAdapter.getItemCount() < 2){
            listener.feedListAdapter.notifyDataSetChanged();
        }
    }
    
}
