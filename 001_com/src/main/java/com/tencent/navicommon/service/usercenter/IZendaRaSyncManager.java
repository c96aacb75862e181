/*
 * Declares a sync manager with a shutdown call, a long current id and a lock release. It also has
 * three plan-detail lookups answered through IResultCallback: the data by id, then a RectF and a
 * PoiInfo list, each taking that data as input.
 */
package com.tencent.navicommon.service.usercenter;

import android.graphics.RectF;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.group.PlanDetailData;

import java.util.List;

public interface IZendaRaSyncManager {
    void shutdownZendaRaShare();
    long getCurrentZendaRaId();
    void getPlanDetailData(long id, IResultCallback<PlanDetailData> iResultCallback);
    void getPlanDetailRect(PlanDetailData planDetailData, IResultCallback<RectF> iResultCallback);
    void getPlanDetailListData(PlanDetailData planDetailData, IResultCallback<List<PoiInfo>> iResultCallback);
    void releaseDetailFragmentLock();
}
