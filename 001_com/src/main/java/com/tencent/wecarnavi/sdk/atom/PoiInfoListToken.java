/*
 * Gson TypeToken subclass capturing List<PoiInfo>, which NaviAtomListenerDispatchImpl$6 uses to
 * parse the parking POI list JSON into typed items.
 */
package com.tencent.wecarnavi.sdk.atom;

import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.bean.search.PoiInfo;

import java.util.List;

class PoiInfoListToken extends TypeToken <List<PoiInfo>>
{
    public final NaviAtomListenerDispatchImpl$6 this$1;

    public PoiInfoListToken(NaviAtomListenerDispatchImpl$6 commonStateListener)
    {
        super();
        this$1 = commonStateListener;
    }
}
