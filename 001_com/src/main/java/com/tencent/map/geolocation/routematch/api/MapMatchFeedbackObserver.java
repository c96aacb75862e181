package com.tencent.map.geolocation.routematch.api;

import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;

/**
 * Receives the map-match feedback of route matching.
 */
public interface MapMatchFeedbackObserver {
    void onMMFUpdate(MapMatchFeedbackInfo feedbackInfo);
}
