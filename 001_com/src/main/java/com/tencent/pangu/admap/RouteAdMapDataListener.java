/*
 * Callback type registered through AdCockpitMapDataService; each of its two methods receives a
 * ReturnMessage together with either a ResourceVisitor or a RouteAdNaviInfo snapshot.
 */
package com.tencent.pangu.admap;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;

/**
 * 广告数据获取回调
 */

public abstract class RouteAdMapDataListener extends NativeClassBase {

    public abstract void onSyncRouteAdMapDataResult(ReturnMessage returnMessage, ResourceVisitor resourceVisitor);

    public abstract void onAdNaviDataUpdate(ReturnMessage returnMessage, RouteAdNaviInfo routeNaviInfo);
}
