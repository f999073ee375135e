/*
 * Sends a request for the business card of one target once the lifecycle it is attached to reports
 * finish; the start signal is ignored. The reply is handled by BusinessCardCallback, which uses
 * the helper, activity and context kept here.
 */
package com.torritra.helper;

import android.app.Activity;
import android.content.Context;

import com.torritra.api.EventActionRepository;
import com.torritra.callback.LifecycleCallback;
import com.torritra.models.BodyParameterClass;

class BusinessCardLifecycle implements LifecycleCallback {
    final GeneralHelper generalHelper;
    final String target;
    final EventActionRepository eventActionRepository;
    final Activity activity;
    final Context context;
    BusinessCardLifecycle(
            final GeneralHelper helper,
            final GeneralHelper generalHelper,
            final String target,
            final EventActionRepository eventActionRepository,
            final Activity activity,
            final Context context
    ) {
        this.generalHelper = generalHelper;
        this.target = target;
        this.eventActionRepository = eventActionRepository;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // A fresh body is built on each finish, so repeated calls each send their own request and
        // share no state.
        final BodyParameterClass bodyParameter = new BodyParameterClass(generalHelper);
        bodyParameter.target = this.target;
        eventActionRepository.reloadEventData(activity, "request_business_card", bodyParameter, new BusinessCardCallback(this));
    }
}
