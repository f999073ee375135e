/*
 * Lists the user's chats, fetching chat_list through EventActionRepository on each resume and
 * replacing the shown list with the answer. onCreateView sets up the toolbar, the empty text and
 * an adapter over the chats list before onResume fills it. setupToolbar is static so
 * BusinessCardFragment can build its toolbar the same way.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.ChatListAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu's chats: one's one-to-one chats, the latest first (chat_list, ChatListAdapter). A
 * row opens the chat; coming back shows the list again as the server has it.
 */
public class ChatListFragment extends Fragment {

    /**
     * Written with its full name because the response model is also called List and would clash
     * with java.util.List.
     */
    private final List<com.torritra.reponsemodels.List> chats = new ArrayList<>();
    private ChatListAdapter adapter;
    private TextView emptyText;
    private GeneralHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        helper = new GeneralHelper(requireContext());
        setupToolbar(view, getString(R.string.chats));
        emptyText = view.findViewById(R.id.tvEmpty);
        emptyText.setText(R.string.no_chats);
        RecyclerView list = view.findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list, so onResume refills it in place.
        adapter = new ChatListAdapter(requireActivity(), chats);
        list.setAdapter(adapter);
        return view;
    }

    /** The fragment's toolbar: the title, and the menu icon opening the side menu. */
    static void setupToolbar(View view, String title) {
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(title);
        // The view must contain toolbar_title and toolbar. findViewById returns null otherwise,
        // and these calls would fail.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(v -> {
            // The drawer is a static field of the activity and can be null, in which case the
            // click does nothing.
            if (MainActivityWithSidePanel.drawerLayout != null) {
                MainActivityWithSidePanel.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from an opened chat shows the server's current list.
        EventActionRepository.getInstance(requireContext()).reloadEventData(requireActivity(), "chat_list", new BodyParameterClass(helper), new ApiCallback() {
            @Override
            public void onSuccess(MainResponse mainResponse) {
                // Only a 200 with data replaces the list. A null list inside that data leaves the
                // list empty.
                if (mainResponse != null && mainResponse.getStatus() == 200 && mainResponse.getData() != null) {
                    chats.clear();
                    if (mainResponse.getData().getList() != null) {
                        chats.addAll(mainResponse.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else if (mainResponse != null && isAdded()) {
                    helper.handleApiError(requireActivity(), requireContext(), "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                }
                emptyText.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the old rows stay, and the empty text reflects them.
                emptyText.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
