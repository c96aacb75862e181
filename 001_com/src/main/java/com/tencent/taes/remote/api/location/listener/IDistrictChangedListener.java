package com.tencent.taes.remote.api.location.listener;

import com.tencent.taes.remote.api.location.bean.LocationDistrict;

public interface IDistrictChangedListener {
    void onDistrictChanged(LocationDistrict dis);
}
