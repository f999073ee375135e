/*
 * Shows one feed tab's posts and puts new posts into it. forTab picks a subclass by feed type and
 * stores the tab's settings as arguments. onCreateView reads those arguments, picks an adapter,
 * registers this tab through setFeedCallback and asks the server for feed_list. Posts arrive from
 * the server answer, which replaces the listed server posts, or through onFeedLoaded, which puts
 * one on top. onActivityResult passes the post returned by the create screen to onFeedLoaded, and
 * onDestroyView removes the registration.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.CreateFeedPostActivity;
import com.torritra.adapter.FeedAdapter;
import com.torritra.adapter.FeedListAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.callback.FeedCallback;
import com.torritra.fragment.FeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.FeedFilter;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the feed: the posts the server lists for it (its post type, or its filter type and
 * keyword, or a contest's entries), newest first, and the button to write a post. While shown it
 * takes new posts (its own, and those other tabs posted that belong here) as a FeedCallback.
 */
public class FeedTabFragment extends Fragment implements FeedCallback {
    /**
     * Request code that lets onActivityResult recognise the create screen's result.
     */
    private static final int CREATE_POST = 1;
    String screenName;
    String contestId;
    /**
     * The list belongs to the fragment, not the view, so it still holds earlier posts when the
     * view is made again; the server answer then sorts them out.
     */
    final List<Feed> feeds = new ArrayList<>();
    /**
     * Wildcard type because the tab uses one of two adapter classes.
     */
    RecyclerView.Adapter<?> adapter;
    TextView emptyText;

    /** The fragment of the tab: a post type's own class, else a filter tab. */
    public static FeedTabFragment forTab(FeedFilter tab, String contestId) {
        // A null feedType becomes "", which no branch matches, so the equals chain cannot throw.
        String type = tab.feedType == null ? "" : tab.feedType;
        // For example, "PHOTO" gives a PhotoFeedFragment; any other value, such as a filter tab's,
        // gives the base class, which registers through the filter items.
        FeedTabFragment fragment = type.equals("ALL") ? new AllFeedFragment() : type.equals("PHOTO") ? new PhotoFeedFragment()
                : type.equals("SELFIE") ? new SelfieFeedFragment() : type.equals("DISCUSSION") ? new DiscussionFeedFragment()
                : type.equals("LINKS") ? new LinksFeedFragment() : type.equals("VIDEO") ? new VideoFeedFragment()
                : type.equals("INTRO") ? new IntroFeedFragment() : new FeedTabFragment();
        Bundle args = new Bundle();
        args.putString("screenName", tab.screenName);
        args.putString("feedType", type);
        args.putString("filterType", tab.filterType);
        args.putString("keyword", tab.keyword);
        // contestId may be null here; onCreateView reads it with a default of "".
        args.putString("contestId", contestId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Makes this tab the one that takes new posts for its kind (null: none). */
    void setFeedCallback(FeedCallback callback) {
        // Every filter item with this tab's screenName gets the receiver; if none matches, nothing
        // is registered.
        for (FeedFilter filter : FeedFragment.filterItems) {
            if (filter.screenName != null && filter.screenName.equals(screenName)) {
                filter.feedCallback = callback;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_tab, container, false);
        final Bundle args = getArguments();
        screenName = args.getString("screenName");
        // With the "" default, contestId is never null afterwards, which the isEmpty checks here
        // and in onActivityResult rely on.
        contestId = args.getString("contestId", "");
        emptyText = view.findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = view.findViewById(R.id.rvFeed);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no contest, FeedAdapter lists the tab's posts; with a contest, FeedListAdapter
        // lists that contest's entries.
        adapter = contestId.isEmpty() ? new FeedAdapter(getActivity(), feeds, screenName) : new FeedListAdapter(getActivity(), feeds, contestId);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btnCreatePost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateFeedPostActivity.class);
                intent.putExtra("tab", screenName);
                intent.putExtra("feedType", args.getString("feedType"));
                intent.putExtra("contestId", contestId);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with CREATE_POST.
                startActivityForResult(intent, CREATE_POST);
            }
        });
        // Registered before the load, so posts from other tabs that arrive meanwhile are already
        // added on top.
        setFeedCallback(this);
        BodyParameterClass body = new BodyParameterClass(new GeneralHelper(getActivity()));
        body.feedType = args.getString("feedType");
        body.type = args.getString("filterType");
        body.filter = args.getString("keyword");
        body.contestId = contestId;
        EventActionRepository.getInstance(getActivity()).loadEventData(getActivity(), "feed_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null && response.getData().getFeeds() != null) {
                    // A view made again loads the list again: the server's posts are replaced, the
                    // user's own posts still being sent stay.
                    for (int i = feeds.size() - 1; i >= 0; i--) {
                        // The loop walks backwards so a removal does not shift entries not yet
                        // visited. For example, [A still uploading, B "Posted"] keeps only A, and
                        // the server's posts follow it.
                        if (feeds.get(i).getUploadStatus() == null || feeds.get(i).getUploadStatus().equals("Posted")) {
                            feeds.remove(i);
                        }
                    }
                    feeds.addAll(response.getData().getFeeds());
                    adapter.notifyDataSetChanged();
                }
                // Runs on a bad status as well, so the empty text matches whatever the list holds.
                emptyText.setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                emptyText.setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    /** A new post for this tab: it comes first. */
    @Override
    public void onFeedLoaded(Feed feed) {
        // A post can arrive both through the callback and as the activity result; contains, which
        // uses Feed's equals, keeps it from being added twice.
        if (feeds.contains(feed)) {
            return;
        }
        feeds.add(0, feed);
        // Inserts only the single new row instead of refreshing the whole list.
        adapter.notifyItemInserted(0);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREATE_POST && resultCode == Activity.RESULT_OK && data != null) {
            ChatApplication application = (ChatApplication) getActivity().getApplication();
            String uploadId = data.getStringExtra("upload_id");
            // The create screen returns an upload_id. The post tracker, or the contest upload
            // tracker when a contest is set, holds the Feed being sent under that id.
            onFeedLoaded(contestId.isEmpty() ? application.postTracker.get(uploadId).feed : application.uploadTracker.get(uploadId, contestId).feed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subclasses clear their static receiver only while it still points at this tab, so a
        // tab registered later keeps its registration.
        setFeedCallback(null);
    }
}
