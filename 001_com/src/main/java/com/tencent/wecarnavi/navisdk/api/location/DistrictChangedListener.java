/*
 * Callback with the new District, which LocationCache fires only when the district ID differs from
 * the previous one.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;

/**
 * 当前所在行政区变化
 */
public interface DistrictChangedListener {
    void onDistrictChanged(District district);
}
