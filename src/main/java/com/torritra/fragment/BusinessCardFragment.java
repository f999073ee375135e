/*
 * Shows the user's received or sent business cards in two tabs, fetched page by page through
 * StateCallManager and copied into Realm. showCards swaps in an adapter for a tab and fetches page
 * 0 only when the type changed. onResume fetches page 0 on every resume, and the scroll listener
 * asks for the next page once the last row is visible. The fetch callbacks drop results whose
 * request type no longer matches the shown tab. requestContactsPermission stores a callback, which
 * onRequestPermissionsResult answers.
 */
package com.torritra.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torritra.adapter.BusinessCardListAdapter;
import com.torritra.api.ApiCallback2;
import com.torritra.api.StateCallManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.BusinessCardList;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The side menu's business cards: the cards others asked of the user (received: accept or reject)
 * and the cards the user asked for (sent, requestType "request"), page by page from
 * business_card_list, kept as BusinessCardList rows in Realm. Saving a card's person to the phone's
 * contacts asks for WRITE_CONTACTS first (requestContactsPermission).
 */
public class BusinessCardFragment extends Fragment {

    /**
     * Page size sent as the request's limit, held as a string like the other body fields.
     */
    private static final String LIMIT = "10";
    /**
     * Request code that onRequestPermissionsResult matches, to pick out this permission's answer.
     */
    private static final int CONTACTS_REQUEST = 20;

    private final List<BusinessCardList> cards = new ArrayList<>();
    private BusinessCardListAdapter adapter;
    /**
     * Only one pending callback is held. A second request before the answer replaces the first,
     * and the callback is cleared once answered.
     */
    private BusinessCardListAdapter.ConfirmCallback contactsCallback;
    private RecyclerView list;
    private TextView emptyText;
    private GeneralHelper helper;
    /**
     * "received" belongs to the first tab and "request" to the second.
     */
    private String requestType = "received";
    /**
     * currentPage is the last page loaded. totalPages comes from the server and stays 0 until the
     * first success, which keeps paging off.
     */
    private int currentPage = 0, totalPages = 0;
    /**
     * Set while a fetch is in flight, so further scrolling does not start a second one.
     */
    private boolean loading = false;
    /**
     * Opened on the first successful response and kept until onDestroy, because the cards list
     * holds objects managed by it.
     */
    private Realm cardsRealm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card, container, false);
        helper = new GeneralHelper(requireContext());
        ChatListFragment.setupToolbar(view, getString(R.string.business_cards));
        emptyText = view.findViewById(R.id.tvEmpty);
        list = view.findViewById(R.id.rvBusinessCards);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when none is loading, more pages remain and the last
                // row is visible. For example, with currentPage 0, totalPages 3 and 10 cards with
                // row 9 on screen, page 1 is loaded.
                if (!loading && currentPage + 1 < totalPages && layoutManager.findLastVisibleItemPosition() >= cards.size() - 1) {
                    loading = true;
                    // Posted so it runs after the scroll callback, because RecyclerView rejects
                    // adapter changes made during one.
                    recyclerView.post(() -> {
                        adapter.addPendingItem();
                        loadCards(currentPage + 1);
                    });
                }
            }
        });
        TabLayout tabs = view.findViewById(R.id.tabBusinessCards);
        tabs.addTab(tabs.newTab().setText(R.string.business_cards_received));
        tabs.addTab(tabs.newTab().setText(R.string.business_cards_sent));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to "received" and any other position to "request", matching the
                // two tabs added above.
                showCards(tab.getPosition() == 0 ? "received" : "request");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On first creation the type is unchanged, so this only sets the adapter, and onResume
        // does the first fetch.
        showCards(requestType);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 0 on every resume, which replaces both the shown cards and the stored
        // cards.
        loadCards(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardsRealm != null) {
            cardsRealm.close();
            cardsRealm = null;
        }
    }

    /** Shows one side's cards: "request" the sent ones, anything else the received ones. */
    private void showCards(String type) {
        // Compared before the overwrite, so a call with the current type only rebuilds the adapter
        // without a fetch.
        boolean changed = !type.equals(requestType);
        requestType = type;
        cards.clear();
        // A new adapter per tab, because the adapter takes the request type at construction. Every
        // adapter shares the cards list.
        adapter = new BusinessCardListAdapter(this, requireActivity(), cards, requestType);
        list.setAdapter(adapter);
        if (changed) {
            loadCards(0);
        }
    }

    /** Fetches a page of the shown side's cards; the first page takes the place of the stored rows. */
    private void loadCards(int page) {
        loading = true;
        // Captured so the callback can tell whether the tab changed while the request was out.
        String type = requestType;
        BodyParameterClass body = new BodyParameterClass(helper);
        body.request_type = type;
        body.page = "" + page;
        body.limit = LIMIT;
        StateCallManager.getInstance(requireContext()).fetchState("business_card_list", body, new ApiCallback2() {
            @Override
            public void onSuccess(StateCallResponse response) {
                // Answers for a tab no longer shown, or arriving after the fragment is detached,
                // are ignored. In that case the fetch for the current tab resets loading.
                if (!type.equals(requestType) || !isAdded()) {
                    return;
                }
                loading = false;
                // A pending row exists only when the scroll listener added one, so it is removed
                // only then.
                if (adapter.showLoader) {
                    adapter.removePendingItem();
                }
                if ("200".equals(response.getStatus()) && response.getData() != null) {
                    // Page 0 replaces everything: the in-memory list and every stored
                    // BusinessCardList row are cleared, whichever type they were.
                    if (page == 0) {
                        cards.clear();
                    }
                    if (cardsRealm == null) {
                        cardsRealm = Realm.getDefaultInstance();
                    }
                    cardsRealm.executeTransaction(realm -> {
                        if (page == 0) {
                            realm.where(BusinessCardList.class).findAll().deleteAllFromRealm();
                        }
                        if (response.getData().getBusinessCardList() != null) {
                            // copyToRealmOrUpdate returns managed copies, so the list holds
                            // objects tied to cardsRealm. Rows whose primary key already exists
                            // are updated rather than duplicated.
                            cards.addAll(realm.copyToRealmOrUpdate(response.getData().getBusinessCardList()));
                        }
                    });
                    currentPage = page;
                    // A missing total becomes 0, which ends paging, because currentPage + 1 < 0 is
                    // never true.
                    totalPages = response.getData().getTotalPages() == null ? 0 : response.getData().getTotalPages();
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-200 status goes to the shared error handler, and the list is left as
                    // it was.
                    helper.handleApiError(requireActivity(), requireContext(), "" + response.getStatus(), "" + response.getMessage());
                }
                emptyText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                // Same staleness check as in onSuccess. On a failure the shown cards stay as they
                // were.
                if (type.equals(requestType) && isAdded()) {
                    loading = false;
                    if (adapter.showLoader) {
                        adapter.removePendingItem();
                    }
                    emptyText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** Asks for WRITE_CONTACTS; the callback hears whether it was granted. */
    public void requestContactsPermission(BusinessCardListAdapter.ConfirmCallback callback) {
        // Kept until the answer arrives, and overwritten by a later call.
        contactsCallback = callback;
        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, CONTACTS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CONTACTS_REQUEST && contactsCallback != null) {
            // An empty result array, as when the permission dialog is interrupted, counts as
            // denied.
            contactsCallback.onConfirm(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            contactsCallback = null;
        }
    }
}
