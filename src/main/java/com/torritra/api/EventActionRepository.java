/*
 * Sends event-related requests through a shared Retrofit ApiService and passes each result to the
 * caller's callback once it arrives. The request types are event load and reload, lookup by code,
 * bookmarks, likes, reminders, boosts, a raw file upload and a profile-picture upload. Every
 * MainResponse handler follows the same path: it copies the server's flag, title, message, link
 * and button title into GeneralHelper.handleServerFlag. It then compares the server's event
 * timestamp with the stored "event_last_updated_at" preference and reports the outcome to the
 * side-panel StatusCallback under a tag, and only then invokes the caller's callback. The toggle
 * methods keep in-flight calls in per-key maps, which initBookmarkCalls and initCommentCalls must
 * create first, so that a second toggle on the same key cancels the first. pendingMainCall holds
 * the latest event or profile call so that cancelPendingCalls can stop it.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.callback.ResponseCallback;
import com.torritra.callback.StatusCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.io.File;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * All request methods return as soon as the call is enqueued and report their result later through
 * the supplied callback, so callers must not expect any result on return. Shared state lives in
 * the single instance from getInstance: the lazily built apiService, the pending-call fields and
 * the two toggle maps.
 */
public class EventActionRepository {
    /**
     * Filled on the first getInstance call and then returned by every later call.
     */
    private static EventActionRepository instance;
    public static boolean isPaused;
    public static boolean isBusy;
    /**
     * Maps a key to the call that one of the toggle methods started. toggleBookmark keys by
     * user_id, toggleBookmarkAgenda by agenda_id and toggleFeedLike by feedId, all in this single
     * map, so equal strings from different id kinds land on the same entry. It stays null until
     * initBookmarkCalls runs.
     */
    private HashMap<String,Call<MainResponse>> bookmarkCalls;
    /**
     * Keyed by commentId and shared by toggleBoost and toggleBoostComment, so a boost and a
     * comment boost with the same commentId act on the same entry. It stays null until
     * initCommentCalls runs.
     */
    private HashMap<String,Call<MainResponse>> commentCalls;
    /**
     * Created on first use by whichever request method runs first, then reused by all of them.
     */
    private ApiService apiService;
    /**
     * Overwritten by loadEventData, reloadEventData, fetchByCode and uploadProfile, so it only
     * references the most recent of those calls. An earlier call that is still running can no
     * longer be cancelled through cancelPendingCalls.
     */
    private Call<MainResponse> pendingMainCall;
    /**
     * Set by uploadFile. cancelPendingCalls does not cancel it.
     */
    private Call<Void> pendingVoidCall;
    /**
     * cancelPendingCalls cancels this call whenever it is non-null.
     */
    private Call<StateCallResponse> pendingStateCall;
    private Context context;
    /**
     * Built once in the constructor and used by the onFailure handlers to show the update dialog.
     * The onResponse handlers create their own local GeneralHelper instead.
     */
    private GeneralHelper generalHelper;
    public boolean forceRefresh = false;
    public String sessionKey = "";

    /**
     * Copied from the static MainActivityWithSidePanel.statusCallback at construction time. If
     * that field is null then, every status notification from this instance is skipped. Later
     * changes to the static field are not seen here.
     */
    private StatusCallback sidePanel;

    /**
     * Keeps the given context for preference reads, dialogs and the per-response GeneralHelper
     * objects, so the context must stay usable for as long as responses can arrive.
     */
    public EventActionRepository(Context context) {
        this.context = context;
        generalHelper = new GeneralHelper(context);
        sidePanel = MainActivityWithSidePanel.statusCallback;
    }

    /**
     * Returns the shared repository. Only the context passed on the very first call is kept; the
     * context argument of later calls is ignored.
     */
    public static EventActionRepository getInstance(Context context) {
        if(instance == null)
            instance = new EventActionRepository(context);
        return instance;

    }

    /**
     * Posts the event request for event_id. On success it runs the shared flag and timestamp
     * handling and reports the status under the event_id tag. A failure on a call that was
     * cancelled, for example through cancelPendingCalls, is swallowed, so the caller then hears
     * nothing at all. The activity argument is not used.
     */
    public void loadEventData(Activity activity, String event_id, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        // Every request method repeats this lazy setup, so the service is built on whichever call
        // comes first, in any order.
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        // Replacing pendingMainCall before enqueue means cancelPendingCalls always targets this
        // newest event request.
        pendingMainCall = apiService.postRequest(event_id, bodyParameterClass);
        pendingMainCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                // An SSL peer-verification or handshake failure shows a non-cancellable update
                // dialog through the field helper. The failure is still reported to the caller
                // below, so the dialog and onError both happen.
                if (throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException) {
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Something with forgot pwd error - " + throwable.getMessage());
                // Retrofit delivers a cancelled call to onFailure, and this check keeps a
                // deliberate cancel from reaching the caller as an error. The message gets a
                // trailing space, so it reads "null " when the throwable has no message.
                if (!call.isCanceled())
                    apiCallback.onError(throwable.getMessage() + " ");
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // A fresh helper is made for each response, so the preference is read at response
                // time and not when the call was started.
                GeneralHelper generalHelper = new GeneralHelper(context);
                // lastJobTIme stays 0 when the preference is missing, blank or not a number, which
                // forces the "not up to date" status further down.
                long lastJobTIme = 0;
                if (generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            // Blank values are skipped by the check above, and a non-numeric value
                            // is caught below and leaves 0. For example, "1700" parses to 1700,
                            // while "abc" leaves 0.
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // The flag and timestamp handling only runs for a non-null body. An error status
                // from Retrofit gives a null body here, so it skips straight to the callback
                // decision.
                if (response.body() != null) {
                    // Each field starts as "" and only has the server value appended when that
                    // value is non-null, so handleServerFlag never receives null strings.
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    // Runs before the timestamp comparison and before the caller's callback, so
                    // any dialog or action it triggers happens before onSuccess.
                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);

                    // Left at 0 when the server sends no timestamp or a blank one.
                    long newJobTime = 0;

                    // The parse only runs on a non-blank server value.
                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    // Report whether the server's event data is at least as new as the stored timestamp
                    if (lastJobTIme != 0) {
                        // True means the server value is not older than the stored one. With
                        // stored 500: server 600 gives true, server 500 gives true, server 400
                        // gives false. A blank server value gives 0, which is false against any
                        // stored value above 0.
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, event_id);
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, event_id);
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, event_id);
                    }
                }
                // onSuccess only ever receives a non-null response.body(). Otherwise the caller gets
                // onError(" ").
                if (response != null && response.body() != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError(" ");
            }
        });
    }

    /**
     * Must run before toggleBookmark, toggleBookmarkAgenda or toggleFeedLike, because they call
     * containsKey on this map and a null map throws NullPointerException. Calling it again drops
     * all tracked calls without cancelling them.
     */
    public void initBookmarkCalls() {
        bookmarkCalls = new HashMap<>();
    }

    /**
     * Must run before toggleBoost or toggleBoostComment. Calling it again drops the tracked
     * comment calls without cancelling them.
     */
    public void initCommentCalls() {
        commentCalls = new HashMap<>();
    }

    /**
     * Called by a finished call to remove itself from its toggle map, so that the next toggle on
     * that key starts a new request instead of only clearing the entry.
     */
    private void untrack(HashMap<String,Call<MainResponse>> calls, String key, Call<MainResponse> call) {
        // Compares with == so the entry is removed only while it still holds this exact call. If
        // the key was cleared, or now maps to a newer call, nothing is removed. The null check
        // covers a map that was never initialised.
        if (calls != null && calls.get(key) == call)
            calls.remove(key);
    }

    /**
     * Stops the latest event or profile call and the state call. loadEventData then stays silent
     * because of its isCanceled check, but the other methods that use pendingMainCall still report
     * the cancel through onError. Upload calls from uploadFile and calls tracked in the toggle
     * maps are not touched.
     */
    public void cancelPendingCalls() {
        if(pendingMainCall != null) {
            pendingMainCall.cancel();
        }

        if(pendingStateCall != null) {
            pendingStateCall.cancel();
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Same request and response handling as loadEventData, except that onFailure has no cancel
     * check. A cancel through cancelPendingCalls therefore still reaches apiCallback.onError.
     */
    public void reloadEventData(Activity activity, String event_id, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        // Overwrites pendingMainCall, so a loadEventData call still in flight becomes unreachable
        // for cancelPendingCalls.
        pendingMainCall = apiService.postRequest(event_id, bodyParameterClass);
        pendingMainCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Something with forgot pwd error - " + throwable.getMessage());
                // Reported even for a cancelled call, with the same trailing space as
                // loadEventData.
                apiCallback.onError(throwable.getMessage() + " ");
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // From here on the handling is the same as in loadEventData, and status is again
                // reported under the event_id tag.
                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if(lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if(sidePanel != null)
                                sidePanel.notifyStatus(true, event_id);
                        } else {
                            if(sidePanel != null)
                                sidePanel.notifyStatus(false, event_id);
                        }
                    } else {
                        if(sidePanel != null)
                            sidePanel.notifyStatus(false, event_id);
                    }
                }
                // As in loadEventData, a null body goes to onError(" ") and never to onSuccess.
                if(response != null && response.body() != null) {
                    apiCallback.onSuccess(response.body());
                } else {
                    apiCallback.onError(" ");
                }
            }
        });
    }

    /**
     * Looks up uid through getByCode and stores the call as pendingMainCall. The caller never gets
     * onSuccess, only onError with "" or "Error", so the result has to be read from which of those
     * strings arrives. The activity argument is not used.
     */
    public void fetchByCode(Activity activity, String uid, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        // Shares pendingMainCall with the event load methods, so starting a lookup replaces the
        // event call that cancelPendingCalls would otherwise stop.
        pendingMainCall = apiService.getByCode(uid);
        pendingMainCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                // Every transport failure, including a cancel, is reported as an empty string and
                // never shows the update dialog.
                apiCallback.onError("");
            }

            // The result is only reported through onError; "Error" marks a 412 response with an error body
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Only HTTP 412 with an error body yields "Error". A 200 response and every other
                // status yield "".
                if(response.code() == 412 && response.errorBody() != null) {
                    apiCallback.onError("Error");
                } else {
                    apiCallback.onError("");
                }
            }
        });
    }

    /**
     * The first toggle for a user_id sends the bookmark and tracks its call. The next toggle for
     * that user_id cancels that call and removes it without sending anything. bookmarkEvent does
     * not remove its entry when it finishes, so toggles on one user_id alternate between sending
     * and clearing even after the request has completed.
     */
    public void toggleBookmark(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        // The map must already exist through initBookmarkCalls, otherwise this throws
        // NullPointerException.
        if(bookmarkCalls.containsKey(bodyParameterClass.user_id)) {
            bookmarkCalls.get(bodyParameterClass.user_id).cancel();
            bookmarkCalls.remove(bodyParameterClass.user_id);
        } else {
            // bookmarkEvent has already enqueued the call by the time it is stored, so the entry
            // always refers to a call in flight or already finished.
            bookmarkCalls.put(bodyParameterClass.user_id, bookmarkEvent(activity, bodyParameterClass, apiCallback));
        }
    }

    /**
     * Keyed by agenda_id in the same map as the user_id bookmarks. The next toggle of the same
     * agenda cancels the call in flight, removes it and sends nothing.
     */
    public void toggleBookmarkAgenda(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(bookmarkCalls.containsKey(bodyParameterClass.agenda_id)) {
            bookmarkCalls.get(bodyParameterClass.agenda_id).cancel();
            bookmarkCalls.remove(bodyParameterClass.agenda_id);
        } else {
            bookmarkCalls.put(bodyParameterClass.agenda_id, bookmarkAgenda(activity, bodyParameterClass, apiCallback));
        }
    }


    /**
     * Keyed by feedId in the shared bookmark map. likeAgenda removes its own entry when it
     * finishes, so after a completed like the next toggle sends a new request. Only a toggle made
     * while the like is still in flight cancels it and sends nothing.
     */
    public void toggleFeedLike(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(bookmarkCalls.containsKey(bodyParameterClass.feedId)) {
            bookmarkCalls.get(bodyParameterClass.feedId).cancel();
            bookmarkCalls.remove(bodyParameterClass.feedId);
        } else {
            // Stored only after likeAgenda returns. If the call finished before this put, untrack
            // had nothing to remove, and the finished call stays here until the next toggle clears
            // it.
            bookmarkCalls.put(bodyParameterClass.feedId, likeAgenda(activity, bodyParameterClass, apiCallback));
        }
    }

    /**
     * Enqueues the bookmark request and returns the call so that toggleBookmark can track and
     * cancel it. Status is reported under "bookmark_api", not under an event id. The activity
     * argument is not used.
     */
    public Call<MainResponse> bookmarkEvent(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // Each invocation creates a new call; a call this method made earlier is left running.
        Call<MainResponse> apiCall = apiService.bookmark(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                if (throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException) {
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                // Unlike the event load, the message is passed as is, so onError can receive null
                // when the throwable has no message. The error is reported whether or not the call
                // was cancelled.
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if (generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if (!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "bookmark_api");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "bookmark_api");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "bookmark_api");
                    }
                }
                // Unlike the event load, onSuccess is called even when response.body() is null, so
                // callers must accept a null result.
                if(response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        // The returned call is already enqueued; cancelling it is the only way to stop the
        // request.
        return apiCall;
    }

    /**
     * Same flow as bookmarkEvent, posted through apiService.bookmarkAgenda and reported under the
     * "bookmark_api_agenda" tag. It does not remove its entry from bookmarkCalls when it finishes,
     * so toggleBookmarkAgenda clears the entry on the next toggle.
     */
    public Call<MainResponse> bookmarkAgenda(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // The request body is the same BodyParameterClass object the caller passed in.
        // toggleBookmarkAgenda keyed the call by its agenda_id.
        Call<MainResponse> apiCall = apiService.bookmarkAgenda(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "bookmark_api_agenda");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "bookmark_api_agenda");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "bookmark_api_agenda");
                    }
                }
                // A null body still reaches onSuccess, so callers must accept null.
                if(response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        return apiCall;
    }
    /**
     * Sends the like request and reports status under "like_api_agenda". Unlike the bookmark
     * methods, both handlers first remove this call from bookmarkCalls under its feedId, so a
     * later toggleFeedLike starts a new request. The activity argument is not used.
     */
    public Call<MainResponse> likeAgenda(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // apiCall is captured by the callbacks below, which lets untrack compare the map entry
        // against this exact call.
        Call<MainResponse> apiCall = apiService.likeAgenda(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                // Runs first, before the dialog and onError. A call that toggleFeedLike cancelled
                // was already removed from the map, so for that call this finds nothing to remove.
                untrack(bookmarkCalls, bodyParameterClass.feedId, apiCall);
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Removed before any other processing, so the caller's onSuccess already sees a
                // map without this feedId.
                untrack(bookmarkCalls, bodyParameterClass.feedId, apiCall);
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "like_api_agenda");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "like_api_agenda");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "like_api_agenda");
                    }
                }
                // As in the bookmark methods, a null body still goes to onSuccess.
                if(response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        return apiCall;
    }

    /**
     * Sends the reminder request and reports status under "set_reminder_schedule_api". No map
     * tracks it and no toggle exists for it, so only a caller that keeps the returned call can
     * cancel it. The activity argument is not used.
     */
    public Call<MainResponse> setReminder(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // Each invocation creates and enqueues a separate request, so calling this twice sends two
        // reminders.
        Call<MainResponse> apiCall = apiService.setReminder(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                if (throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException) {
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if (generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if (!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "set_reminder_schedule_api");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "set_reminder_schedule_api");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "set_reminder_schedule_api");
                    }
                }
                // A null body still reaches onSuccess here as well.
                if (response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        return apiCall;
    }

    /**
     * Uploads the file at the given path as the raw request body under key, with type as its media
     * type. No flag, timestamp or status handling runs. The call goes into pendingVoidCall, which
     * cancelPendingCalls does not cancel.
     */
    public  void uploadFile(String key, String file, String type, ResponseCallback callback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // The body references the file by path, and OkHttp reads the file only when the request is
        // written, so the file must still exist at that time.
        RequestBody requestFile = RequestBody.create(MediaType.parse(type), new File(file));
        // Overwrites pendingVoidCall, so only the latest upload stays referenced here.
        pendingVoidCall = apiService.uploadFile(key, requestFile);
        pendingVoidCall.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // The caller receives only the throwable's message, which can be null.
                callback.onError(throwable.getMessage());
            }
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Retrofit calls onResponse for every HTTP status, so onSuccess also receives 4xx
                // and 5xx responses, and the caller has to check the status itself.
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Builds a multipart profile update from text parts taken from bodyParameterClass and the
     * is_delete flag. It sends either an empty attachment or the picture file, depending on
     * filePath and is_delete. The call becomes pendingMainCall, and its response goes through the
     * same handling as the event load, reporting status under event_id. The activity argument is
     * not used.
     */
    public void uploadProfile(Activity activity, String event_id, String is_delete, String filePath, BodyParameterClass bodyParameterClass,
                              ProgressRequestBody.UploadProgressListener listener, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        Call<MainResponse> apiCall;
        File imageFile;
        ProgressRequestBody filePart;
        MultipartBody.Part attachment;
        
        // Sent uppercased: an is_delete of "yes" goes out as "YES". The comparison further down
        // ignores case.
        RequestBody is_delete_body = RequestBody.create(MediaType.parse("text/plain"), is_delete.toUpperCase());
        // Every form field below is a text/plain part built from bodyParameterClass. A null field
        // value would fail when RequestBody.create tries to encode it.
        RequestBody access_token_body = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.access_token);
        RequestBody event_id_body = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.event_id);
        RequestBody organised_id_body = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.organiser_id);
        RequestBody type_body = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.device_type);
        RequestBody api_key = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.api_key);
        RequestBody version_Code = RequestBody.create(MediaType.parse("text/plain"),
                bodyParameterClass.app_version);

        // Deleting the picture sends an empty attachment instead of a file part
        if (filePath.isEmpty() && is_delete.equalsIgnoreCase("Yes")) {
            // Chosen only when filePath is empty and is_delete equals "Yes" in any case. For
            // example, "" with "yes" takes this branch, while "" with "No" takes the file branch.
            RequestBody attachment_body = RequestBody.create(MediaType.parse("text/plain"), "");
            apiCall = apiService.updateProfileWithoutPicture(event_id, access_token_body, event_id_body, organised_id_body, api_key, type_body,
                    version_Code, is_delete_body, attachment_body);
        } else {
            // Any other combination goes here, including a non-empty path sent together with
            // is_delete "YES".
            imageFile = new File(filePath);
            // ProgressRequestBody wraps the file and is given the listener, so upload progress
            // goes to the listener while the request is written.
            filePart = new ProgressRequestBody(imageFile, listener);
            // The form field name is "profile_pic", and the file's own name becomes the part's
            // filename.
            attachment = MultipartBody.Part.createFormData("profile_pic",
                    imageFile.getName(), filePart);
            apiCall = apiService.updateProfileWithPicture(event_id, access_token_body, event_id_body, organised_id_body, api_key, type_body,
                    version_Code, is_delete_body, attachment);
        }

        // Stored so that cancelPendingCalls can stop the upload. This replaces any event call held
        // before.
        pendingMainCall = apiCall;
        pendingMainCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Something with forgot pwd error - " + throwable.getMessage());
                // Reported even for a cancelled upload, without a trailing space, so the message
                // can be null.
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Response handling here is the same as in loadEventData, including the event_id
                // status tag.
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if(lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if(sidePanel != null)
                                sidePanel.notifyStatus(true, event_id);
                        } else {
                            if(sidePanel != null)
                                sidePanel.notifyStatus(false, event_id);
                        }
                    } else {
                        if(sidePanel != null)
                            sidePanel.notifyStatus(false, event_id);
                    }
                }
                // Matches the event load: only a non-null response.body() reaches onSuccess.
                if(response != null && response.body() != null) {
                    // Only a non-null body reaches onSuccess; otherwise the caller gets
                    // onError("").
                    apiCallback.onSuccess(response.body());
                } else {
                    apiCallback.onError("");
                }
            }
        });
    }

    /**
     * The first toggle for a commentId starts boostEvent and tracks its call, and a toggle while
     * it is in flight cancels it and sends nothing. boostEvent untracks itself when it finishes,
     * so a toggle after completion sends a new boost.
     */
    public void toggleBoost(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        // commentCalls must exist through initCommentCalls, otherwise this throws
        // NullPointerException.
        if(commentCalls.containsKey(bodyParameterClass.commentId)) {
            commentCalls.get(bodyParameterClass.commentId).cancel();
            commentCalls.remove(bodyParameterClass.commentId);
        } else {
            // If boostEvent finishes before this put stores the call, the finished call stays in
            // the map until the next toggle for that commentId removes it.
            commentCalls.put(bodyParameterClass.commentId, boostEvent(activity, bodyParameterClass, apiCallback));
        }
    }

    /**
     * Posts the boost request, removes itself from commentCalls when it finishes, and reports
     * status under "boost_api". The activity argument is not used.
     */
    public Call<MainResponse> boostEvent(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // The call is captured by both handlers so that untrack compares the commentCalls entry
        // against this exact call.
        Call<MainResponse> apiCall = apiService.boost(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                // Removing the entry before showing the dialog and reporting the error frees the
                // commentId for the next toggle.
                untrack(commentCalls, bodyParameterClass.commentId, apiCall);
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                // Removed first, so a toggle made from inside the caller's onSuccess already
                // starts a new request.
                untrack(commentCalls, bodyParameterClass.commentId, apiCall);
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "boost_api");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "boost_api");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "boost_api");
                    }
                }
                // A null body still reaches onSuccess, as with the bookmark methods.
                if(response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        return apiCall;
    }

    /**
     * Same toggle rule as toggleBoost and the same commentCalls map. A pending boostEvent and a
     * boostComment with the same commentId therefore cancel each other's entry.
     */
    public void toggleBoostComment(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(commentCalls.containsKey(bodyParameterClass.commentId)) {
            commentCalls.get(bodyParameterClass.commentId).cancel();
            commentCalls.remove(bodyParameterClass.commentId);
        } else {
            // boostComment returns an already enqueued call, which is tracked under the commentId
            // until it finishes or the next toggle removes it.
            commentCalls.put(bodyParameterClass.commentId, boostComment(activity, bodyParameterClass, apiCallback));
        }
    }

    /**
     * Same flow as boostEvent, but sent through apiService.boostComment, and it also removes
     * itself from commentCalls when it finishes. The activity argument is not used.
     */
    public Call<MainResponse> boostComment(Activity activity, BodyParameterClass bodyParameterClass, ApiCallback apiCallback) {
        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);
        // Builds a separate call from the same request object. Only this call's identity is used
        // by untrack below.
        Call<MainResponse> apiCall = apiService.boostComment(bodyParameterClass);
        apiCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onFailure(Call<MainResponse> call, Throwable throwable) {
                // Uses the commentId read when the call finishes; if the caller changed
                // bodyParameterClass.commentId in the meantime, untrack looks up the new key and
                // leaves the old entry in place.
                untrack(commentCalls, bodyParameterClass.commentId, apiCall);
                if(throwable instanceof javax.net.ssl.SSLPeerUnverifiedException || throwable instanceof javax.net.ssl.SSLHandshakeException){
                    generalHelper.showActionDialog(context, "https://play.google.com/store/apps/details?id=com.example.eventapp", "update", R.drawable.app_update_icon, "New update available", "A new version of the App is available on the store. Kindly, update it to use the app seamlessly", "Update Now", false);
                }
                System.out.println("Bookmark error - " + throwable.getMessage());
                apiCallback.onError(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                untrack(commentCalls, bodyParameterClass.commentId, apiCall);
                GeneralHelper generalHelper = new GeneralHelper(context);
                long lastJobTIme = 0;
                if(generalHelper.getPreference("event_last_updated_at") != null) {
                    try {
                        if(!generalHelper.getPreference("event_last_updated_at").trim().equalsIgnoreCase("")) {
                            lastJobTIme = Long.parseLong(generalHelper.getPreference("event_last_updated_at"));
                        }
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    if (response.body().getFlag() != null)
                        flag += response.body().getFlag();
                    String title = "";
                    if (response.body().getTitle() != null)
                        title += response.body().getTitle();
                    String message = "";
                    if (response.body().getMessage() != null)
                        message += response.body().getMessage();
                    String link = "";
                    if (response.body().getLink() != null)
                        link += response.body().getLink();
                    String buttonTitle = "";
                    if (response.body().getButtonTitle() != null)
                        buttonTitle += response.body().getButtonTitle();

                    generalHelper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    long newJobTime = 0;

                    if (response.body().getEventLastUpdatedAt() != null && !response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))
                        newJobTime = Long.parseLong(response.body().getEventLastUpdatedAt());

                    if (lastJobTIme != 0) {
                        if (newJobTime >= lastJobTIme) {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(true, "boost_api");
                        } else {
                            if (sidePanel != null)
                                sidePanel.notifyStatus(false, "boost_api");
                        }
                    } else {
                        if (sidePanel != null)
                            sidePanel.notifyStatus(false, "boost_api");
                    }
                }
                // A null body still goes to onSuccess, so callers must handle a null result.
                if(response != null)
                    apiCallback.onSuccess(response.body());
                else
                    apiCallback.onError("");
            }
        });
        return apiCall;
    }
}
