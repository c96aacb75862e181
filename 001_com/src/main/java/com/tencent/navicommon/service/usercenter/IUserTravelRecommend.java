/*
 * Declares a travel recommendation lifecycle: init, read the card bean, pass in the navigation end
 * coordinate, POI uid and a source int, count closes, and destroy the data.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public interface IUserTravelRecommend {
    void init();
    CommonRecommendCardBean getRecommendCardBean();
    void updateNaviNode(GeoCoordinate naviEndGeoCoord, String naviEndPoiUid, int invokeSdkNaviTurnErrorSource);
    void updateTravelRecommendCloseCount();
    void onDestroyTravelRecommendData();
}
