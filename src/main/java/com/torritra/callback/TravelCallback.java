/*
 * Delivers the arrival and departure detail models together in one call.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.ArrivalDetail;
import com.torritra.reponsemodels.DepartureDetails;

public interface TravelCallback {
    void onTravelDetails(ArrivalDetail arrival, DepartureDetails departure);
}
