/*
 * Declares synchronous and callback-based calls that fetch closed-road data from user, operation
 * and request structs, each form with or without an extra context map. The synchronous forms
 * return an int and pass the response out through a CRResponseHolder.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import java.util.Map;

public interface ClosedRoadServantExPrx {

    int getClosedRoadData(UserInfo userInfo, OperInfo operInfo, CRRequest reqInfo, CRResponseHolder rspInfo, Map context);

    int getClosedRoadData(UserInfo userInfo, OperInfo operInfo, CRRequest reqInfo, CRResponseHolder rspInfo);

    void async_getClosedRoadData(ClosedRoadServantExPrxCallback callback, UserInfo userInfo, OperInfo operInfo, CRRequest reqInfo, Map context);

    void async_getClosedRoadData(ClosedRoadServantExPrxCallback callback, UserInfo userInfo, OperInfo operInfo, CRRequest reqInfo);

}
