/*
 * Fetches an event's state from the server and compares the event's last-update time with the one
 * stored in preferences, telling the side panel whether the server time is the same or newer.
 * getInstance shares one manager, whose side-panel callback is read once at construction;
 * fetchState keeps the latest call so cancelRequest can cancel it. Results go to the caller's
 * ApiCallback2: onSuccess with the body, onError otherwise.
 */
package com.torritra.api;

import android.content.Context;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.callback.StatusCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StateCallManager {

    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static StateCallManager instance;
    private Context context;
    private GeneralHelper helper;
    /**
     * Copied from the activity's static field when constructed, so a callback set there later is
     * not seen here.
     */
    private StatusCallback sidePanel;
    private ApiService apiService;
    /**
     * Only the most recent call is held; each fetchState replaces it.
     */
    private Call<StateCallResponse> stateCall;

    public StateCallManager(Context context){
        this.context=context;
        helper = new GeneralHelper(context);
        sidePanel = MainActivityWithSidePanel.statusCallback;
    }

    public static StateCallManager getInstance(Context context){
        if(instance==null){
            instance = new StateCallManager(context);
        }
        return instance;
    }

    public void cancelRequest() {
        if (stateCall != null) {
            stateCall.cancel();
        }
    }

    public void fetchState(String eventId, BodyParameterClass bodyParameters, ApiCallback2 callback) {
        // The service is created lazily once and reused.
        if (apiService == null) {
            apiService = com.torritra.api.ApiClient.getClient().create(ApiService.class);
        }

        stateCall = apiService.getStateCall(eventId, bodyParameters);

        stateCall.enqueue(new Callback<StateCallResponse>() {
            @Override
            public void onResponse(Call<StateCallResponse> call, Response<StateCallResponse> response) {
                // 0 means no usable stored time: an empty value, or text that Long.parseLong
                // rejects, leaves it at 0.
                long oldTime = 0;
                if(new GeneralHelper(context).getPreference("event_last_updated_at")!=null && !(new GeneralHelper(context).getPreference("event_last_updated_at").trim().equalsIgnoreCase(""))){
                    try {
                        oldTime = Long.parseLong(new GeneralHelper(context).getPreference("event_last_updated_at").trim());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.body() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonTitle = "";
                    // An empty flag is treated like a missing one.
                    if (response.body().getFlag() != null && !response.body().getFlag().isEmpty()) {
                        flag = "" + response.body().getFlag();
                    }
                    if (response.body().getTitle() != null) {
                        title = "" + response.body().getTitle();
                    }
                    if (response.body().getMessage() != null) {
                        message = "" + response.body().getMessage();
                    }

                    if (response.body().getLink() != null) {
                        link = "" + response.body().getLink();
                    }
                    if (response.body().getButtonTitle() != null) {
                        buttonTitle = "" + response.body().getButtonTitle();
                    }

                    helper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    // Same parsing as the stored time: missing or unparsable server text gives 0.
                    long newTime = 0;
                    if(response.body().getEventLastUpdatedAt()!=null && !(response.body().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))){
                        try {
                            newTime = Long.parseLong(response.body().getEventLastUpdatedAt().trim());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Compare the stored event update time with the one from the server
                    if(oldTime!=0){
                        if(newTime>=oldTime) {
                            if(sidePanel!=null) {
                                sidePanel.notifyStatus(true, eventId);
                            }
                        } else {
                            if(sidePanel!=null) {
                                sidePanel.notifyStatus(false, eventId);
                            }

                        }
                    } else {
                        if(sidePanel!=null) {
                            sidePanel.notifyStatus(false, eventId);
                        }
                    }
                }
                // The caller's callback runs after the side panel is notified; a reply without a
                // body, including HTTP error codes, reaches onError with an empty string.
                if (response == null || response.body() == null) {
                    callback.onError("");
                } else {
                    callback.onSuccess(response.body());
                }
            }
            @Override
            public void onFailure(Call<StateCallResponse> call, Throwable t) {
                // Transport failures and cancellations through cancelRequest both arrive here with
                // the throwable's message.
                callback.onError(t.getMessage());
            }
        });
    }



}
