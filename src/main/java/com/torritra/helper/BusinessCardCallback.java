/*
 * Reports the result of a "request_business_card" call: a 200 reply shows the server message in a
 * snackbar, any other status goes to the shared API error handler, and a null reply is ignored.
 */
package com.torritra.helper;

import android.view.ViewGroup;

import com.torritra.api.ApiCallback;
import com.torritra.reponsemodels.MainResponse;

class BusinessCardCallback implements ApiCallback {
    final BusinessCardLifecycle lifecycle;
    BusinessCardCallback(final BusinessCardLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onSuccess(final MainResponse mainResponse) {
        if (mainResponse != null) {
            if (mainResponse.getStatus() == 200) {
                // Only null is filtered, so an empty message still produces a snackbar.
                if (mainResponse.getMessage() != null) {
                    ViewGroup rootView = (ViewGroup) ((ViewGroup) lifecycle.activity.findViewById(android.R.id.content)).getChildAt(0);
                    lifecycle.generalHelper.showSnackbar(rootView, mainResponse.getMessage());
                }
            } else {
                lifecycle.generalHelper.handleApiError(lifecycle.activity, lifecycle.context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
            }
        }
    }

    @Override
    public void onError(final String error) {
        // Failures are only logged, so the user sees nothing when the request cannot be made.
        lifecycle.generalHelper.printLog("Error_note_list", "" + error);
    }
}
