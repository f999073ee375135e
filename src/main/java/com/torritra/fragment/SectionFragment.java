/*
 * Pages through a custom section's images in a ViewPager, requesting customSection ten items at a
 * time. Each page is appended to the sections list that ImagePagerAdapter is given. page holds the
 * last page number the server reported and totalPages its page count, so the next request asks for
 * page + 1. The loading flag keeps a second request from starting while one is in flight. The
 * static sectionClickListener lets the adapter report taps back here, and it exists only while the
 * view does.
 */
package com.torritra.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torritra.adapter.ImagePagerAdapter;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.ListCustomSection;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;

/**
 * A custom section of the side menu (argument "sectionId"): its images, a page at a time from the
 * server (customSection); the next page loads when the last image is reached. Tapping an image
 * opens the url its item links to.
 */
public class SectionFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. The position it receives is an index into
     * sections.
     */
    public static ImagePagerAdapter.SectionClickListener sectionClickListener;

    private static final String LIMIT = "10";
    private final ArrayList<ListCustomSection> sections = new ArrayList<>();
    private ImagePagerAdapter adapter;
    private GeneralHelper helper;
    private View emptyText;
    private String sectionId = "";
    /**
     * page 0 means nothing has loaded yet. totalPages starts at 1 so the first request passes the
     * page < totalPages test before the server reports a count.
     */
    private int page = 0, totalPages = 1;
    private boolean loading = false;

    public static SectionFragment newInstance(String sectionId) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section, container, false);
        helper = new GeneralHelper(getContext());
        if (getArguments() != null)
            sectionId = getArguments().getString("sectionId", "");
        emptyText = view.findViewById(R.id.tvEmpty);
        ViewPager pager = view.findViewById(R.id.vpImages);
        adapter = new ImagePagerAdapter(this, getActivity(), getContext(), sections);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Loading is triggered only on the last loaded image. For example, with 10 items
                // from page 1 of 3, selecting position 9 adds the load-more item and requests page
                // 2.
                if (position == sections.size() - 1 && !loading && page < totalPages) {
                    adapter.addLoadMore();
                    loadPage();
                }
            }
        });
        sectionClickListener = new ImagePagerAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(int position) {
                // A null or empty url makes the tap do nothing.
                String url = sections.get(position).getUrl();
                if (url != null && !url.isEmpty())
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
        loadPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sectionClickListener = null;
    }

    private void loadPage() {
        // The flag is set before the call and cleared in both callbacks, so after a failure the
        // next swipe to the end can retry.
        loading = true;
        BodyParameterClass body = new BodyParameterClass(helper);
        body.custom_section_id = sectionId;
        // The request asks for the page after the last one the server confirmed: after page 2 the
        // body asks for "3".
        body.page = "" + (page + 1);
        body.limit = LIMIT;
        StateCallManager.getInstance(getContext()).fetchState("customSection", body, new ApiCallback2() {
            @Override
            public void onSuccess(StateCallResponse response) {
                loading = false;
                // The load-more item is removed before any early return, so it never stays after a
                // failed or ignored response.
                if (adapter.hasLoadMore)
                    adapter.removeLoadMore();
                // A missing view, a status other than "200" or null data leaves sections and page
                // unchanged. A snackbar is shown only while the view exists.
                if (getView() == null || !"200".equals(response.getStatus()) || response.getData() == null) {
                    if (getView() != null)
                        helper.showSnackbar(getView(), response.getMessage());
                    return;
                }
                if (response.getData().getListCustomSection() != null)
                    sections.addAll(response.getData().getListCustomSection());
                // page takes the server's current_page instead of being incremented. If the value
                // is absent, page stays the same and the next request repeats that page number.
                if (response.getData().getCurrent_page() != null)
                    page = response.getData().getCurrent_page();
                if (response.getData().getTotalPages() != null)
                    totalPages = response.getData().getTotalPages();
                adapter.notifyDataSetChanged();
                // The empty text shows only when no page has yielded any item.
                emptyText.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                loading = false;
                if (adapter.hasLoadMore)
                    adapter.removeLoadMore();
                if (getView() != null)
                    helper.showSnackbar(getView(), getString(R.string.internet_err));
            }
        });
    }
}
