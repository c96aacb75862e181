package com.tencent.taes.remote.api.location.listener;

import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface ILocationListener {
    void onGpsStatusChange(boolean isGpsEnabled, boolean isGpsAvailable);

    void onLocationChange(LocationBean locationBean);
}
