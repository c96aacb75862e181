package com.tencent.taes.remote.api.location.listener;

import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface IOriginalLocationListener {
    void onOriginalLocationChange(LocationBean locationBean, int errCode, String errInfo);
}
