/*
 * Shows the live chat of one room channel inside a conference screen. Pages of messages come from
 * the repository's "room_live_chat_list" call, and pushed JSON events add or remove single
 * messages. Both feed the one messages list the adapter draws from, kept newest-first at index 0.
 * onCreateView only reads the arguments and publishes the fragment through the static instance.
 * onViewCreated waits 700 ms before initViews finds the views, wires the send, close, refresh and
 * scroll listeners and starts the first load. sendMessage posts through the same repository and
 * leaves the list itself to loadMessages and onJsonResult.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.adapter.LiveChatAdapter;
import com.torritra.api.EventActionRepository;
import com.torritra.api.ApiCallback;
import com.torritra.application.ChatApplication;
import com.torritra.callback.JsonResultCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.helper.NetworkUtils;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.BlockedUser;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.PaginatedList;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.thinkbig2021.R;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsonResultCallback so pushed socket results can be handed to onJsonResult while this
 * fragment is alive.
 */
public class LiveChatFragment extends Fragment implements JsonResultCallback {
    /**
     * Set to this fragment in onCreateView and back to null in onDestroy, so any reader must
     * null-check it; it is static, so a second chat fragment replaces the first.
     */
    public static JsonResultCallback instance = null;

    /**
     * Filled from the arguments in onCreateView; while roomId or roomChannelId stays empty,
     * onJsonResult drops every CHAT_ADD event because it cannot match the room.
     */
    private String roomId = "", roomChannelId = "", isModerator = "NO";

    //Variables
    private Activity activity;
    private Context context;

    //UI components
    private LinearLayout noResultLayout, bottomSendLayout;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView emptyText, charCountText, spectatorsText;
    private ImageView emptyImage, closeButton, sendButton;
    private EditText messageInput;
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager layoutManager;

    //lists
    private int currentPage = 0, totalPages = 0;
    /**
     * Item count read by the scroll listener on each scroll-state change and compared against the
     * last visible position.
     */
    private int lastItemCount;
    private LiveChatAdapter adapter;
    /**
     * Number of rows from the end that triggers the next page: with 20 items and the last visible
     * position at 15, 20 <= 15 + 5 holds, so a load starts.
     */
    private int visibleThreshold = 5;
    /**
     * isLoading blocks a second page request while one is in flight; isLastPage stops paging once
     * loadMessages finds the final page.
     */
    private boolean isLastPage = false, isLoading = false;
    /**
     * Shared with the adapter and changed in place by loadMessages, onJsonResult and the refresh
     * path; index 0 holds the newest message and later indexes hold older pages.
     */
    private List<PaginatedList> messages = new ArrayList<>();
    /**
     * Becomes true only on a first-page load that lists the current user as blocked, and is reset
     * only in onCreateView; it decides whether the send bar is shown.
     */
    private boolean isUserBlocked = false;
    /**
     * Passed to every adapter this fragment creates; on each first-page load the same list object
     * is cleared and refilled rather than replaced.
     */
    private List<String> blockedUserIds = new ArrayList<>();

    //class object
    private EventActionRepository apiClient;
    private GeneralHelper generalHelper;

    /**
     * Id of the last, oldest item in the latest page, sent as a cursor with the next page request;
     * it is empty on the first load and reset to empty by refresh.
     */
    private String lastMessageId = "";

    /**
     * Packs the arguments that onCreateView reads back; the channel id travels under the key
     * "roomChannelID", and onCreateView must use exactly these keys.
     */
    public static LiveChatFragment newInstance(String title, String openedFrom, String roomId, String roomChannelID, String isModerator) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cameFrom", openedFrom);
        args.putString("roomId", roomId);
        args.putString("roomChannelID", roomChannelID);
        args.putString("isModerator", isModerator);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The send button's click handler disables the button before calling this, and every path here
     * (success, error or offline) makes it clickable again. The sent message is not added to
     * messages here.
     */
    private void sendMessage(String message) {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            BodyParameterClass input = new BodyParameterClass(generalHelper);
            input.roomId = roomId;
            input.roomChannelId = roomChannelId;
            input.message = message;

            // Posts the message with the room and channel ids under the "room_live_chat" action;
            // the callback runs with the response or an error string.
            apiClient.reloadEventData(activity, "room_live_chat", input, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    sendButton.setClickable(true);
                    // A null response skips the input reset, but the button has already been
                    // re-enabled above.
                    if (response != null) {
                        if (response.getStatus() == 200) {
                            messageInput.setText("");
                            messageInput.requestFocus();

                            // A non-empty server message is shown as a snackbar even on success.
                            if (response.getMessage() != null && !response.getMessage().equalsIgnoreCase(""))
                                generalHelper.showSnackbar((ViewGroup) activity.findViewById(android.R.id.content), response.getMessage().trim());

                        } else {

                            // A failed send still clears the input, so the typed text is lost, and
                            // the status and message go to handleApiError.
                            messageInput.setText("");
                            messageInput.requestFocus();

                            generalHelper.dismissProgressDialog(activity);
                            generalHelper.handleApiError(activity, activity, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }

                }

                @Override
                public void onError(String message) {
                    sendButton.setClickable(true);
                }
            });

        } else {
            // Offline: no request is made and the user sees the internet error snackbar instead.
            sendButton.setClickable(true);
            generalHelper.showSnackbar((ViewGroup) activity.findViewById(android.R.id.content), getResources().getString(R.string.internet_err));
        }
    }

    @Override
    public void onJsonResult(JSONObject jsonObjectResult, String event) {
        if (jsonObjectResult != null && jsonObjectResult.length() != 0) {
            if (jsonObjectResult.has("response")) {
                try {
                    JSONObject response = jsonObjectResult.getJSONObject("response");

                    // The fields below default to empty strings, "NO" or 0 when a key is absent,
                    // so a partial payload still builds a message.
                    if (event.equalsIgnoreCase("CHAT_ADD")) {

                        PaginatedList list = new PaginatedList();

                        //response json object
                        String message = "";
                        if (response.has("message")) {
                            message = response.getString("message");
                        }

                        String roomId = "";
                        if (response.has("roomId")) {
                            roomId = response.getString("roomId");
                        }

                        String roomChannelId = "";
                        if (response.has("roomChannelId")) {
                            roomChannelId = response.getString("roomChannelId");
                        }

                        String id = "";
                        if (response.has("_id")) {
                            id = response.getString("_id");
                        }

                        String isActive = "";
                        if (response.has("isActive")) {
                            isActive = response.getString("isActive");
                        }

                        String isLiked = "NO";
                        if (response.has("isLiked")) {
                            isLiked = response.getString("isLiked");
                        }

                        // getInt throws JSONException when "likes" is not numeric; the catch at
                        // the end then drops the whole event.
                        int likes = 0;
                        if (response.has("likes")) {
                            likes = response.getInt("likes");
                        }

                        String firstName = "";
                        if (response.has("firstName")) {
                            firstName = response.getString("firstName");
                        }

                        String lastName = "";
                        if (response.has("lastName")) {
                            lastName = response.getString("lastName");
                        }

                        String userId = "";
                        if (response.has("userId")) {
                            userId = response.getString("userId");
                        }

                        String organiserId = "";
                        if (response.has("organiser_id")) {
                            organiserId = response.getString("organiser_id");
                        }

                        String eventId = "";
                        if (response.has("event_id")) {
                            eventId = response.getString("event_id");
                        }

                        // The image keys are read with the spellings the payload uses, "thumb" and
                        // "orignal".
                        String thumb = "", orignal = "";
                        if (response.has("profilePictures")) {
                            JSONObject profilePictures = response.getJSONObject("profilePictures");
                            if (profilePictures.has("thumb")) {
                                thumb = profilePictures.getString("thumb");
                            }
                            if (profilePictures.has("orignal")) {
                                orignal = profilePictures.getString("orignal");
                            }
                        }

                        String userType = "";
                        if (response.has("userType")) {
                            userType = response.getString("userType");
                        }

                        //check the message is of this room or not
                        if (roomId == null) return;
                        if (roomId.isEmpty()) return;
                        if (this.roomId.isEmpty() || !this.roomId.equals(roomId))
                            return;

                        if (roomChannelId == null) return;
                        if (roomChannelId.isEmpty()) return;
                        if (this.roomChannelId.isEmpty() || !this.roomChannelId.equals(roomChannelId))
                            return;

                        // Any isActive other than "YES", including a missing key, means the
                        // message was deleted. For example, an id matching index 3 removes
                        // messages[3] and notifies removal at 3.
                        if (!isActive.equalsIgnoreCase("YES")) {
                            //remove if message is deleted
                            if (!messages.isEmpty()) {

                                for (int index = 0; index < messages.size(); index++) {
                                    // Ids are compared case-insensitively against each stored
                                    // message until the first match.
                                    if (messages.get(index).getId().equalsIgnoreCase(id)) {

                                        //list remove
                                        messages.remove(index);

                                        // The index is copied into an effectively final local so
                                        // the UI-thread lambda can use it.
                                        int finalIndex = index;
                                        activity.runOnUiThread(() -> {
                                            //adapter remove
                                            if (adapter != null) {
                                                adapter.notifyItemRemoved(finalIndex);

                                            } else {
                                                // With no adapter yet, a new one is built over the
                                                // already-shortened list instead of sending a
                                                // removal notice.
                                                adapter = new LiveChatAdapter(activity, context, messages, "LiveChatFragment", this.roomId, this.roomChannelId, this.isModerator, blockedUserIds);
                                                if (recyclerView != null)
                                                    recyclerView.setAdapter(adapter);
                                            }
                                        });

                                        // Only the first matching message is removed.
                                        break;
                                    }
                                }
                            }

                            return;
                        }

                        list.setMessage(message);
                        list.setRoomId(roomId);
                        list.setRoomChannelId(roomChannelId);
                        list.setId(id);
                        list.setIsLiked(isLiked);
                        list.setLikeCount("" + likes);
                        list.setFirstName(firstName);
                        list.setLastName(lastName);
                        list.setUserId(userId);
                        list.setEventId(eventId);
                        list.setOrganiserId(organiserId);
                        list.setUserType(userType);

                        ProfilePictures profilePictures = new ProfilePictures();
                        profilePictures.setThumb(thumb);
                        profilePictures.setOrignal(orignal);

                        list.setProfilePictures(profilePictures);


                        // A pushed message whose id is already in the list, for example one that
                        // also came in a loaded page, is ignored so it shows only once.
                        boolean isAlreadyExist = false;

                        if (messages != null && messages.size() > 0) {

                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i) != null && messages.get(i).getId() != null && id.equalsIgnoreCase(messages.get(i).getId())) {
                                    isAlreadyExist = true;
                                    break;
                                }
                            }

                            if (isAlreadyExist) return;
                            // New messages go to index 0; with the reversed layout that row is
                            // drawn at the bottom, next to the input.
                            messages.add(0, list);

                        } else {
                            messages.add(0, list);
                        }

                        activity.runOnUiThread(() -> {

                            if (adapter != null) {
                                // Read before notifyItemInserted: the view follows the new message
                                // only when the newest row was fully visible, so a user scrolled
                                // back into history keeps their place.
                                boolean shouldScroll = layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                                adapter.notifyItemInserted(0);

                                if (shouldScroll)
                                    if (recyclerView != null) recyclerView.scrollToPosition(0);

                            } else {
                                adapter = new LiveChatAdapter(activity, context, messages, "LiveChatFragment", this.roomId, this.roomChannelId, this.isModerator, blockedUserIds);
                                if (recyclerView != null) recyclerView.setAdapter(adapter);
                            }

                            // A pending page-loading row is removed once a live message arrives.
                            if (adapter != null && adapter.isLoaderShown)
                                adapter.removeLoadingItem();

                            // Switches between the list and the empty-state layout by the
                            // adapter's row count.
                            if (adapter == null || adapter.getItemCount() == 0) {
                                if (recyclerView != null) recyclerView.setVisibility(View.GONE);
                                if (noResultLayout != null) noResultLayout.setVisibility(View.VISIBLE);

                            } else {
                                if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                                if (noResultLayout != null) noResultLayout.setVisibility(View.GONE);
                            }
                        });

                    } else {//remove if message is deleted

                        // Deletion events without "_id" are ignored.
                        if (!response.has("_id")) return;

                        if (!messages.isEmpty()) {

                            // Same matching as the inactive branch: the first case-insensitive id
                            // match is removed from the list and then from the adapter on the UI
                            // thread.
                            String id = response.getString("_id");

                            for (int index = 0; index < messages.size(); index++) {
                                if (messages.get(index).getId().equalsIgnoreCase(id)) {

                                    //list remove
                                    messages.remove(index);

                                    int finalIndex = index;
                                    activity.runOnUiThread(() -> {
                                        //adapter remove
                                        if (adapter != null) {
                                            adapter.notifyItemRemoved(finalIndex);

                                        } else {
                                            adapter = new LiveChatAdapter(activity, context, messages, "LiveChatFragment", this.roomId, this.roomChannelId, this.isModerator, blockedUserIds);
                                            if (recyclerView != null)
                                                recyclerView.setAdapter(adapter);
                                        }

                                    });

                                    // Stops after the first match, so duplicate ids are not all
                                    // removed.
                                    return;
                                }
                            }
                        }
                    }


                } catch (JSONException je) {
                    // Malformed JSON only prints a stack trace; the event is dropped and the list
                    // stays unchanged.
                    je.printStackTrace();
                }
            }

        }
    }

    /**
     * Page 0 is the first load or a refresh; any other page appends older messages. The old list
     * is cleared only when a first-page response arrives, so existing rows stay visible until
     * then. The emptyText, emptyImage and swipeRefresh views must already be bound by initViews.
     */
    public void loadMessages(int page) {
        //Hide empty view on API call
        if (noResultLayout != null) noResultLayout.setVisibility(View.GONE);
        emptyText.setText("");

        if (NetworkUtils.isNetworkAvailable(context)) {
            // On a first load the spinner is shown only when the pull-to-refresh indicator is not
            // already spinning, so two indicators never show at once.
            if (page == 0) {
                //Show empty image view here
                emptyImage.setImageResource(R.drawable.empty_chat_icon);

                if (!swipeRefresh.isRefreshing()) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);//show progress on initial data load
                }
            }
            //hit API
            BodyParameterClass input = new BodyParameterClass(generalHelper);
            input.roomId = roomId;
            input.roomChannelId = roomChannelId;
            // The page goes as a string; lastMessageId below is added only after a page has set
            // it.
            input.currentPage = "" + page;

            if (!lastMessageId.isEmpty())
                input.lastMessageId = this.lastMessageId;

            apiClient.reloadEventData(activity, "room_live_chat_list", input, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response != null) {
                        // Any non-null first-page response clears the list, whatever its status.
                        if (page == 0) {//clear if refresh
                            if (messages != null) messages.clear();
                        }

                        if (adapter != null && adapter.isLoaderShown)
                            adapter.removeLoadingItem();

                        if (response.getStatus() != null && response.getStatus() == 200) {

                            if (response.getData() != null) {
                                if (page == 0) {
                                    // The blocked list is rebuilt only on page 0; later pages
                                    // leave it as it is.
                                    blockedUserIds.clear();
                                    if (response.getData().getBlockedUser() != null && response.getData().getBlockedUser().size() > 0) {

                                        for (BlockedUser blockedUser : response.getData().getBlockedUser()) {
                                            if (blockedUser != null && blockedUser.getUserId() != null) {

                                                blockedUserIds.add(blockedUser.getUserId());
                                                // The current user is blocked when their stored user
                                                // id matches an entry, ignoring case.
                                                if (blockedUser.getUserId().equalsIgnoreCase(generalHelper.getPreference(Utility.USER_ID))) {
                                                    isUserBlocked = true;
                                                }
                                            }
                                        }
                                    }
                                }


                                if (response.getData().getPaginatedList() != null) {
                                    // A page holds older messages, so it is appended after the
                                    // existing ones, at the top of the reversed view.
                                    messages.addAll(response.getData().getPaginatedList());

                                    // The cursor becomes the id of this page's last item; an empty
                                    // page leaves it unchanged.
                                    if (!response.getData().getPaginatedList().isEmpty() && response.getData().getPaginatedList().size() >= 1)
                                        lastMessageId = response.getData().getPaginatedList().get(response.getData().getPaginatedList().size() - 1).getId();

                                    // The first page creates the adapter; later pages notify just
                                    // the new range. For example, 20 rows plus a page of 20 gives
                                    // 40, and notifyItemRangeInserted(20, 20).
                                    if (adapter == null) {
                                        adapter = new LiveChatAdapter(activity, context, messages, "LiveChatFragment", roomId, roomChannelId, isModerator, blockedUserIds);
                                        if (recyclerView != null)
                                            recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyItemRangeInserted(messages.size() - response.getData().getPaginatedList().size(), response.getData().getPaginatedList().size());
                                        isLoading = false;
                                    }
                                }
                            }

                            // Reset so a first page without totalPages counts as a single page.
                            if (page == 0)
                                totalPages = 0;

                            if (response.getData() != null && response.getData().getTotalPages() != null)
                                totalPages = response.getData().getTotalPages();

                            // currentPage is the field, not the page argument. With totalPages 3,
                            // the field goes from 0 to 1 and then to 2, and at 2 the check 3 - 1
                            // == 2 sets isLastPage. A totalPages of 0 ends paging at once.
                            if (totalPages == 0 || (totalPages - 1 == currentPage)) {
                                isLastPage = true;
                            } else {
                                currentPage++;
                                isLastPage = false;
                            }

                        } else {
                            // Non-200 statuses go to the shared error handler; the paging counters
                            // are left unchanged.
                            generalHelper.handleApiError(activity, context, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }

                    // Only the first load hides the conference overlay and shows or hides the send
                    // bar, even when the response was an error or null.
                    if (page == 0) {
                        //turn off the overlay
                        if (activity instanceof BreakoutRoomConferenceActivity) {
                            ((BreakoutRoomConferenceActivity) activity).setOverlayVisible(false);
                        }

                        //show the send layout
                        if (!isUserBlocked) {
                            if (bottomSendLayout != null) bottomSendLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (bottomSendLayout != null) bottomSendLayout.setVisibility(View.GONE);
                        }
                    }

                    // Clears the in-flight flag so the scroll listener can request the next page.
                    isLoading = false;

                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);//hide progress after data loaded successfully
                    swipeRefresh.setRefreshing(false);//hide refresh
                    if (adapter != null && adapter.isLoaderShown)
                        adapter.removeLoadingItem();//remove loader if shown

                    // The empty state depends on the adapter's row count, which may include a
                    // loading row.
                    if (adapter == null || adapter.getItemCount() == 0) {
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.GONE);//hide recycler view
                        if (noResultLayout != null)
                            noResultLayout.setVisibility(View.VISIBLE);//show no result layout

                    } else {
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.VISIBLE);//show recycler view
                        if (noResultLayout != null)
                            noResultLayout.setVisibility(View.GONE);//hide no result layout
                    }
                }

                @Override
                public void onError(String message) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);//hide progress
                    swipeRefresh.setRefreshing(false);//hide refresh
                    if (adapter != null && adapter.isLoaderShown)
                        adapter.removeLoadingItem();//remove loader if shown

                    if (adapter == null || adapter.getItemCount() == 0) {
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.GONE);//hide recycler view
                        if (noResultLayout != null)
                            noResultLayout.setVisibility(View.VISIBLE);//show no result layout

                    } else {
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.VISIBLE);//show recycler view
                        if (noResultLayout != null)
                            noResultLayout.setVisibility(View.GONE);//hide no result layout
                    }
                }
            });

        } else {
            // Offline: no request is made, and every indicator and any loading row are cleared so
            // nothing keeps spinning.
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (adapter != null && adapter.isLoaderShown)
                adapter.removeLoadingItem();

            // On a first load the empty view shows the internet error, but rows already shown stay
            // visible rather than being swapped for it.
            if (page == 0) {
                emptyText.setText(activity.getResources().getString(R.string.internet_err));
                //Show empty image view here
                emptyImage.setImageResource(R.drawable.internet);

                if (adapter != null && adapter.getItemCount() != 0) {
                    if (recyclerView != null)
                        recyclerView.setVisibility(View.VISIBLE);//show recycler view
                    if (noResultLayout != null)
                        noResultLayout.setVisibility(View.GONE);//hide no result layout

                } else {
                    if (recyclerView != null)
                        recyclerView.setVisibility(View.GONE);//hide recycler view
                    if (noResultLayout != null)
                        noResultLayout.setVisibility(View.VISIBLE);//show no result layout
                }
            }
        }
    }

    /**
     * Needs the activity and context fields that onCreateView sets. It creates the helper and
     * repository, binds every view and listener, and ends by starting the first load, so it must
     * run once per view.
     */
    public void initViews(View v1) {
        generalHelper = new GeneralHelper(context);
        apiClient = EventActionRepository.getInstance(context);
        noResultLayout = v1.findViewById(R.id.lin_no_search_result_found);
        bottomSendLayout = v1.findViewById(R.id.linBottomSendMessage);
        emptyText = v1.findViewById(R.id.txtEmpty);
        emptyImage = v1.findViewById(R.id.imgEmpty);
        swipeRefresh = v1.findViewById(R.id.swipeToRefresh);
        progressBar = v1.findViewById(R.id.progressBar);
        closeButton = v1.findViewById(R.id.ivClose);
        messageInput = v1.findViewById(R.id.etSendMessage);
        charCountText = v1.findViewById(R.id.txtCount);
        sendButton = v1.findViewById(R.id.ivSendMessage);
        spectatorsText = v1.findViewById(R.id.tvLoungSpectators);
        recyclerView = v1.findViewById(R.id.recycleLiveChat);
        // reverseLayout is true, so index 0 (the newest message) sits at the bottom and higher
        // indexes, the older messages, extend upward.
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager( layoutManager);

        messageInput.setHint(getResources().getString(R.string.type_a_chat));
        // Color.parseColor throws IllegalArgumentException if the stored theme preference is not a
        // parsable color string, and every themed view below relies on the same value.
        charCountText.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
        swipeRefresh.setColorSchemeColors(Color.parseColor(generalHelper.getPreference(com.torritra.helper.Utility.THEME_COLOR)));
        // Pull-to-refresh starts disabled, so the refresh listener below runs only if the layout
        // is enabled again.
        swipeRefresh.setEnabled(false);

        sendButton.setColorFilter(Color.parseColor(generalHelper.getPreference(com.torritra.helper.Utility.THEME_COLOR)));

        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.getPreference(com.torritra.helper.Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);

        spectatorsText.setTextColor(Color.WHITE);
        // In right-to-left layouts the eye icon goes on the end side instead of the start.
        if (activity.getResources().getBoolean(R.bool.is_right_to_left))
            spectatorsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        else
            spectatorsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eye, 0, 0, 0);

        generalHelper.setTextViewColor(spectatorsText, Color.parseColor("#FFFFFF"));

        // The close button disables itself to ignore repeated taps; the
        // BreakoutRoomConferenceActivity host then restores its previous fragment.
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButton.setClickable(false);
                        generalHelper.dismissProgressDialog(activity);
                        if (activity instanceof BreakoutRoomConferenceActivity) {
                            ((BreakoutRoomConferenceActivity) activity).restoreFragment();
                        }
                    }
                }
        );

        // A refresh resets the paging state and sets adapter to null, so loadMessages(0) builds a
        // new adapter over the cleared list instead of sending range notices to the old one.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Check for internet connection
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                if (NetworkUtils.isNetworkAvailable(context)) {

                    //Show refreshing message
                    generalHelper.showSnackbar(viewGroup, "" + context.getResources().getString(R.string.syncing));

                    currentPage = 0;
                    lastMessageId = "";
                    totalPages = 0;
                    isLoading = true;
                    isLastPage = false;
                    adapter = null;
                    loadMessages(currentPage);

                } else {
                    //stop refreshing
                    swipeRefresh.setRefreshing(false);
                    generalHelper.showSnackbar(viewGroup, context.getResources().getString(R.string.internet_err));
                }
            }
        });//end of swipe refresh layout action

        // The check runs when the scroll state changes, not on every scrolled pixel. With the
        // reversed layout, the highest positions are the oldest messages at the top, so reaching
        // near them asks for the next older page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                lastItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                if (!isLastPage && !isLoading && (lastItemCount <= (lastVisibleItemPosition + visibleThreshold))) {
                    isLoading = true;

                    // A loading row is added only when rows already exist; onSuccess, onError and
                    // the offline path each remove it.
                    if (adapter != null && adapter.getItemCount() > 0)
                        adapter.addLoadingItem();
                    loadMessages(currentPage);
                }
            }
        });//end of recycler view listener

        messageInput.setOnClickListener(v -> {
            messageInput.requestFocus();
            // Asks the input method manager to show the keyboard for the tapped input.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 200: 37 typed characters display 163; the value
                // only changes the counter text.
                charCountText.setText("" + (200 - s.length()));
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Starts from an empty list and loads currentPage, which is 0 unless paging already moved
        // it.
        messages.clear();
        loadMessages(currentPage);

        sendButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (generalHelper.isLoggedIn()) {
                            // Blank or whitespace-only text after formatting is not sent, and the
                            // button then stays clickable.
                            if (!generalHelper.formatText(messageInput.getText().toString()).trim().equalsIgnoreCase("")) {
                                sendButton.setClickable(false);
                                sendMessage(generalHelper.formatText(messageInput.getText().toString()).trim());
                            }
                        } else {
                            // A signed-out user is sent to the login screen instead, started with
                            // FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("camefrom", "HeaderTabSingleFragment");
                            startActivity(intent);
                        }
                    }
                }
        );

    }//end of initViews

    /**
     * Only inflates the layout, stores the host activity and context, and reads the arguments;
     * views are bound later, in initViews.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_live_chat, container, false);
        activity = getActivity();
        context = getContext();

        // Each new view starts unblocked until a first-page load says otherwise.
        isUserBlocked = false;
        instance = this;

        Bundle b = getArguments();
        if (b != null) {
            if (b.get("title") != null && !b.getString("title").isEmpty())
                b.getString("title", "");

            if (b.get("cameFrom") != null && !b.getString("cameFrom").isEmpty())
                b.getString("cameFrom", "");

            // An argument replaces the field's default only when present and non-empty.
            if (b.get("roomId") != null && !b.getString("roomId").isEmpty())
                roomId = b.getString("roomId", "");

            if (b.get("roomChannelID") != null && !b.getString("roomChannelID").isEmpty())
                roomChannelId = b.getString("roomChannelID", "");

            if (b.get("isModerator") != null && !b.getString("isModerator").isEmpty())
                isModerator = b.getString("isModerator", "");

        }

        return v;
    }//end of onCreateView

    /**
     * Clears the static reference so it no longer points at a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Each resume refreshes the helper, and reconnects the application socket when it is
     * disconnected and the user is signed in. Both listeners are registered again before connect()
     * on each such resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        context = getContext();
        generalHelper = new GeneralHelper(context);

        // Uses the activity field from onCreateView, which always runs before onResume.
        ChatApplication application = (ChatApplication) activity.getApplication();
        if (application != null && application.getSocketClient() != null) {
            Socket socket = application.getSocketClient();
            if (socket != null && !socket.connected() && generalHelper.isLoggedIn()) {
                socket.on("disconnect", application.disconnectListener);//disconnect listener method
                socket.on("connect", application.connectListener);//connect listener method
                socket.connect();
            }
        }
    }

    /**
     * Waits 700 ms on a Handler bound to the main thread before initViews, so view setup and the
     * first load begin after that delay rather than at once.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A chat closed within the delay has no context left to set its views up with.
                if (isAdded())
                    initViews(v);
            }
        }, 700);
    }

}
