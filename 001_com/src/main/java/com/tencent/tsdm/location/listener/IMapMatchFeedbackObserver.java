/*
 * Callback for map-match feedback updates; unlike the neighbouring listeners, its argument is
 * marked nullable, so implementations must handle null.
 */
package com.tencent.tsdm.location.listener;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;

@Keep
public interface IMapMatchFeedbackObserver {
    void onMMFUpdate(@Nullable MapMatchFeedbackInfo mapMatchFeedbackInfo);
}
