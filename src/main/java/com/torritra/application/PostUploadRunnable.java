/*
 * Runs after a successful upload: it tells the originating adapter that the post went up, then
 * hands the same Feed to each other feed screen that should show it. Each screen publishes a
 * static FeedCallback, and a null callback means that screen is skipped. The screen named by
 * screenType is excluded from every handoff, because its own adapter was already updated through
 * onFeedPosted.
 */
package com.torritra.application;

import com.torritra.callback.FeedCallback;
import com.torritra.fragment.FeedFragment;
import com.torritra.fragment.feed.AllFeedFragment;
import com.torritra.fragment.feed.DiscussionFeedFragment;
import com.torritra.fragment.feed.IntroFeedFragment;
import com.torritra.fragment.feed.LinksFeedFragment;
import com.torritra.fragment.feed.PhotoFeedFragment;
import com.torritra.fragment.feed.SelfieFeedFragment;
import com.torritra.fragment.feed.VideoFeedFragment;
import com.torritra.reponsemodels.MainResponse;

class PostUploadRunnable implements Runnable {
    PostUploadRunnable(UploadCallback callback, MainResponse uploadResp) {
        this.callback = callback;
        this.uploadResp = uploadResp;
    }
    
    final UploadCallback callback;
    final MainResponse uploadResp;
    
    @Override
    public void run() {
        
        // The holder's live position is used over the index captured at upload start.
        // getAdapterPosition can return -1 when the holder is no longer bound, and that value is
        // passed on unchanged.
        int position = callback.position;
        if (callback.feedItemHolder != null) {
            position = callback.feedItemHolder.getAdapterPosition();
        }
        
        callback.feedAdapter.onFeedPosted(true, position, callback.feed,
                uploadResp.getStatus().toString(), uploadResp.getMessage());
        
        
        // The all-feed screen gets every non-poll post. The poll check reads feed.getFeedType(),
        // which onCompleted may have replaced from server data, while later type matches use
        // callback.feedType as given at upload start.
        if (!callback.screenType.equals("AllFeed") && !callback.feed.getFeedType().equalsIgnoreCase("POLLS")) {
            FeedCallback feedCallback = AllFeedFragment.feedCallback;
            if (feedCallback != null) {
                feedCallback.onFeedLoaded(callback.feed);
            }
        }
        
        // This text is used only for keyword matching. It is the poll question for polls that have
        // one, otherwise the post info, otherwise "". For example, info "Exam tips" matches
        // keyword "tips", but not "Tips", because contains is case-sensitive.
        String estimated;
        if (callback.feedType.equalsIgnoreCase("POLLS") && callback.feed.getPollQuestion() != null) {
            estimated = callback.feed.getPollQuestion();
        } else {
            if (callback.feed.getInfo() != null) {
                estimated = callback.feed.getInfo();
            } else {
                estimated = "";
            }
        }
        
        // Because && binds tighter than ||, a filter receives the post when both of these hold.
        // First, it has a non-empty screen name other than screenType and a callback. Second,
        // either its non-empty filterType is ADMIN or equals feedType (ignoring case) and the post
        // is not a poll, or its keyword occurs in the estimated text. That keyword path needs no
        // filterType and can deliver polls.
        if (FeedFragment.filterItems != null && FeedFragment.filterItems.size() > 0) {
            for (int k = 0; k < FeedFragment.filterItems.size(); k++) {
                if (FeedFragment.filterItems.get(k).screenName != null && !FeedFragment.filterItems.get(k).screenName.isEmpty() &&
                        !FeedFragment.filterItems.get(k).screenName.equalsIgnoreCase(callback.screenType) && FeedFragment.filterItems.get(k).feedCallback != null) {
                    if (FeedFragment.filterItems.get(k).filterType != null && !FeedFragment.filterItems.get(k).filterType.isEmpty() &&
                            ((FeedFragment.filterItems.get(k).filterType.equalsIgnoreCase("ADMIN")
                                    || (!callback.feedType.isEmpty() && FeedFragment.filterItems.get(k).filterType.equalsIgnoreCase(callback.feedType)))
                                    && !callback.feed.getFeedType().equalsIgnoreCase("POLLS")) ||
                            (!estimated.isEmpty() && FeedFragment.filterItems.get(k).keyword != null && !FeedFragment.filterItems.get(k).keyword.isEmpty() &&
                                    estimated.contains(FeedFragment.filterItems.get(k).keyword))) {
                        FeedFragment.filterItems.get(k).feedCallback.onFeedLoaded(callback.feed);
                    }
                }
            }
        }
        
        // Each of the six type screens is matched with a case-sensitive equals against the
        // uppercase name. A feedType of "photo" therefore reaches none of them, unlike the
        // case-insensitive POLLS checks above.
        if (!callback.screenType.equals("PHOTO") && callback.feedType.equals("PHOTO")) {
            FeedCallback photoCallback = PhotoFeedFragment.feedCallback;
            if (photoCallback != null) {
                photoCallback.onFeedLoaded(callback.feed);
            }
        }
        
        if (!callback.screenType.equals("SELFIE") && callback.feedType.equals("SELFIE")) {
            FeedCallback selfieCallback = SelfieFeedFragment.feedCallback;
            if (selfieCallback != null) {
                selfieCallback.onFeedLoaded(callback.feed);
            }
        }
        
        if (!callback.screenType.equals("DISCUSSION") && callback.feedType.equals("DISCUSSION")) {
            FeedCallback discussionCallback = DiscussionFeedFragment.feedCallback;
            if (discussionCallback != null) {
                discussionCallback.onFeedLoaded(callback.feed);
            }
        }
        
        if (!callback.screenType.equals("LINKS") && callback.feedType.equals("LINKS")) {
            FeedCallback linksCallback = LinksFeedFragment.feedCallback;
            if (linksCallback != null) {
                linksCallback.onFeedLoaded(callback.feed);
            }
        }
        
        if (!callback.screenType.equals("VIDEO") && callback.feedType.equals("VIDEO")) {
            FeedCallback videoCallback = VideoFeedFragment.feedCallback;
            if (videoCallback != null) {
                videoCallback.onFeedLoaded(callback.feed);
            }
        }
        
        if (!callback.screenType.equals("INTRO") && callback.feedType.equals("INTRO")) {
            FeedCallback introCallback = IntroFeedFragment.feedCallback;
            if (introCallback != null) {
                introCallback.onFeedLoaded(callback.feed);
            }
        }
        
    }
    
}
