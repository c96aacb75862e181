/*
 * Callback contract through which implementers receive each changed recommended trip event.
 */
package com.tencent.wecarnavi.business.trip.listener;

import com.tencent.wecarnavi.business.trip.bean.TripEvent;

public interface ITripListener {

    /**
     * update trip event
     */
    void onRecommendEventChanged(TripEvent event);

}
