package com.torritra.api;

import android.content.Context;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.callback.StatusCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;

import k.d_2;
import k.f_2;
import k.t;

/**
 * Fetches event state and tells the side panel whether the server's update time is not older than
 * the stored one.
 */
public class StateCallManager {

    /**
     * Shared instance: the first context passed wins, and later contexts given to getInstance are
     * ignored. The constructor is public, so other instances can still be made.
     */
    private static StateCallManager instance;
    private Context context;
    private GeneralHelper helper;
    private StatusCallback sidePanel;
    private ApiService apiService;
    private d_2<StateCallResponse> stateCall;

    public StateCallManager(Context context){
        this.context=context;
        helper = new GeneralHelper(context);
        // Read once at construction; a statusCallback assigned later is not seen by this instance.
        sidePanel = MainActivityWithSidePanel.statusCallback;
    }

    public static StateCallManager getInstance(Context context){
        if(instance==null){
            instance = new StateCallManager(context);
        }
        return instance;
    }

    /**
     * stateCall holds only the latest request, so only that one can be cancelled.
     */
    public void cancelRequest() {
        if (stateCall != null) {
            stateCall.cancel();
        }
    }

    public void fetchState(String eventId, BodyParameterClass bodyParameters, ApiCallback2 callback) {
        if (apiService == null) {
            // Created on first use and reused for later fetches.
            apiService = com.torritra.api.ApiClient.getClient().b(ApiService.class);
        }

        stateCall = apiService.getStateCall(eventId, bodyParameters);

        stateCall.l(new f_2<StateCallResponse>() {
            @Override
            public void b(d_2<StateCallResponse> call, t<StateCallResponse> response) {
                // oldTime stays 0 when the stored value is empty or not a number.
                long oldTime = 0;
                if(new GeneralHelper(context).getPreference("event_last_updated_at")!=null && !(new GeneralHelper(context).getPreference("event_last_updated_at").trim().equalsIgnoreCase(""))){
                    try {
                        oldTime = Long.parseLong(new GeneralHelper(context).getPreference("event_last_updated_at").trim());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.a() != null) {
                    String flag = "";
                    String title = "";
                    String message = "";
                    String link = "";
                    String buttonTitle = "";
                    if (response.a().getFlag() != null && !response.a().getFlag().isEmpty()) {
                        flag = "" + response.a().getFlag();
                    }
                    if (response.a().getTitle() != null) {
                        title = "" + response.a().getTitle();
                    }
                    if (response.a().getMessage() != null) {
                        message = "" + response.a().getMessage();
                    }

                    if (response.a().getLink() != null) {
                        link = "" + response.a().getLink();
                    }
                    if (response.a().getButtonTitle() != null) {
                        buttonTitle = "" + response.a().getButtonTitle();
                    }

                    helper.handleServerFlag(context, flag, link, title, message, buttonTitle);
                    // newTime stays 0 when the server value is empty or not a number.
                    long newTime = 0;
                    if(response.a().getEventLastUpdatedAt()!=null && !(response.a().getEventLastUpdatedAt().trim().equalsIgnoreCase(""))){
                        try {
                            newTime = Long.parseLong(response.a().getEventLastUpdatedAt().trim());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Compare the stored event update time with the one from the server
                    if(oldTime!=0){
                        // Stored 1000 with server 1000 or 1200 notifies true. Server 900, or an
                        // unparsable server value (0), notifies false.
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
                // The outcome for the callback is decided apart from the panel notification; an
                // empty reply gives onError with "".
                if (response == null || response.a() == null) {
                    callback.onError("");
                } else {
                    callback.onSuccess(response.a());
                }
            }
            @Override
            public void a(d_2<StateCallResponse> call, Throwable t) {
                // The throwable's message may be null and is passed on as is.
                callback.onError(t.getMessage());
            }
        });
    }



}
