/*
 * Implements the Zoom SDK initialize listener with empty callbacks, so initialization results and
 * auth expiry have no effect, and the adapter argument is not stored.
 */
package com.torritra.adapter;

import us.zoom.sdk.ZoomSDKInitializeListener;

/*
##################
zoom initialize listener class
##################
*/
class ZoomInitListener2 implements ZoomSDKInitializeListener {
    ZoomInitListener2(ScheduleListAdapter agendaAdapter2) {
    }

    @Override
    public void onZoomSDKInitializeResult(final int errorCode, int internalErrorCode) {

    }

    @Override
    public void onZoomAuthIdentityExpired() {
    }
}
