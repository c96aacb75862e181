/*
 * Supplies an IUserShareMessageManager that keeps no history: clearing, deleting and each save
 * method discard their input, and loading returns a new empty list.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;

import java.util.ArrayList;

public class DefaultUserShareMessageManager implements IUserShareMessageManager {

    @Override
    public void clearHistory(String source) {

    }

    @Override
    public ArrayList<? extends LocationSharePoiInfo> loadHistoryLocationBySource(String source) {
        // Returns a new empty ArrayList rather than null, so callers can iterate it directly; each
        // load builds another one, so nothing carries over between calls.
        return new ArrayList<>();
    }

    @Override
    public void deleteLocationItemBySource(LocationSharePoiInfo info) {

    }

    @Override
    public void saveCampaign(ActivityInfo.MessageItem item) {

    }

    @Override
    public void savePoi(LocationSharePoiInfo item) {

    }

    @Override
    public void saveRoadTripGuide(RoadTripGuideBean item) {

    }

    @Override
    public void saveGroupInfoBean(GroupInfoBean item) {

    }

    @Override
    public void saveGroupInfoBeanForZendaRa(GroupInfoBean item) {

    }

    /**
     * Route info is dropped like every other saved item.
     */
    @Override
    public void saveRoute(MobileZenmeVioInfo item) {

    }
}
