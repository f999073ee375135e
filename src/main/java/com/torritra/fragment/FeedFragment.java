/*
 * Builds the feed's tab strip from one of two sources. In contest mode it shows a single tab
 * titled by the argument; otherwise it uses the tabs returned by the feed_tabs event call. Each
 * tab becomes a FeedTabFragment through FeedTabFragment.forTab, and a TabPagerAdapter on the child
 * fragment manager pages them. showTabs rebuilds the static filterItems on every call, and
 * onDestroyView resets it to an empty list so no tab outlives the view.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritra.adapter.TabPagerAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.fragment.feed.FeedTabFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.FeedFilter;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed section: one tab per tab the server names (the post types, and filter tabs), or, for a
 * contest (argument "contestId"), the contest's entries.
 */
public class FeedFragment extends Fragment {
    /** The filter tabs shown now; each takes new posts that match it through its feedCallback. */
    public static List<FeedFilter> filterItems = new ArrayList<>();

    /**
     * Both strings go into the arguments. Bundle.getString with a default turns a null contestId
     * into "", which onCreateView reads as the server-driven mode.
     */
    public static FeedFragment newInstance(String title, String contestId) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("contestId", contestId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // Missing arguments, a missing key and a null value all give "", and "" selects the
        // feed_tabs request.
        String contestId = getArguments() != null ? getArguments().getString("contestId", "") : "";
        if (!contestId.isEmpty()) {
            // The contest tab is a locally built FeedFilter whose only field set is screenName,
            // taken from the title argument. contestId is passed on so FeedTabFragment.forTab
            // receives it.
            FeedFilter contest = new FeedFilter();
            contest.screenName = getArguments().getString("title", "");
            ArrayList<FeedFilter> tabs = new ArrayList<>();
            tabs.add(contest);
            showTabs(viewPager, tabLayout, tabs, contestId);
            return view;
        }
        GeneralHelper helper = new GeneralHelper(getActivity());
        EventActionRepository.getInstance(getActivity()).loadEventData(getActivity(), "feed_tabs", new BodyParameterClass(helper), new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // isAdded is checked because the response can arrive after the fragment has left
                // its host, when showTabs could not use the child fragment manager. Null data or a
                // null tab list leaves the pager without an adapter.
                if (isAdded() && response.getData() != null && response.getData().getFeedTabs() != null) {
                    showTabs(viewPager, tabLayout, response.getData().getFeedTabs(), "");
                }
            }

            @Override
            public void onError(String message) {
                // Failures only show a snackbar; the tab strip stays empty and the request is not
                // repeated.
                new GeneralHelper(getActivity()).showSnackbar(null, message);
            }
        });
        return view;
    }

    void showTabs(ViewPager viewPager, TabLayout tabLayout, List<FeedFilter> tabs, String contestId) {
        // filterItems is replaced on each call, so it holds only the tabs of the latest showTabs.
        filterItems = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (FeedFilter tab : tabs) {
            FeedTabFragment fragment = FeedTabFragment.forTab(tab, contestId);
            // The exact-class test leaves out any FeedTabFragment subclass that forTab returns. In
            // contest mode no tab is registered as a filter at all.
            if (fragment.getClass() == FeedTabFragment.class && contestId.isEmpty()) {
                filterItems.add(tab);
            }
            fragments.add(fragment);
            titles.add(tab.screenName);
        }
        // fragments and titles are parallel lists in the server's tab order, so tab i gets the
        // title of tabs.get(i).
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is cleared together with the view, so filter tabs from a destroyed pager no
        // longer receive posts.
        filterItems = new ArrayList<>();
    }
}
