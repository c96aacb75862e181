/*
 * Gson TypeToken subclass that captures the generic type List<LaneLineItem>, so the lane-line JSON
 * in NaviAtomListenerDispatchImpl$6 parses into a typed list.
 */
package com.tencent.wecarnavi.sdk.atom;

import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;

import java.util.List;

class LaneLineListToken extends TypeToken< List<LaneLineItem> >
{
    public final NaviAtomListenerDispatchImpl$6 this$1;

    public LaneLineListToken(NaviAtomListenerDispatchImpl$6 commonStateListener)
    {
        super();
        this$1 = commonStateListener;
    }
}
