/*
 * Declares storage for shared messages. Location history can be loaded and cleared per source
 * string or deleted item by item, and there are save methods for campaigns, POIs, road trip
 * guides, group info and routes.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;

import java.util.ArrayList;

public interface IUserShareMessageManager {

    void clearHistory(String source);

    /**
     * The wildcard return type lets an implementation return a list of any LocationSharePoiInfo
     * subtype; callers can read its elements but can add nothing except null.
     */
    ArrayList<? extends LocationSharePoiInfo> loadHistoryLocationBySource(String source);

    void deleteLocationItemBySource(LocationSharePoiInfo info);

    void saveCampaign(ActivityInfo.MessageItem item);

    void savePoi(LocationSharePoiInfo item);

    void saveRoadTripGuide(RoadTripGuideBean item);

    void saveGroupInfoBean(GroupInfoBean item);

    void saveGroupInfoBeanForZendaRa(GroupInfoBean item);

    void saveRoute(MobileZenmeVioInfo item);
}
