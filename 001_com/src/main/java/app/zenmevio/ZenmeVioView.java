package app.zenmevio;

import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;

/** App方案多端互连 View */
public interface ZenmeVioView {
    // 同步路线
    void autoSyncRoute(MobileZenmeVioInfo info);

    // 显示多端路线同步提示
    void showMobileSyncTips(MobileZenmeVioInfo info);

    // 显示位置上车提示
    void showMobileLocationShareSyncTips(LocationSharePoiInfo info);

    // 显示攻略上车提示
    void showMobileTravelGuideTips(RoadTripGuideBean info);

    // 自动规划路线
    void autoCalculateRouteForLocation(LocationSharePoiInfo info);

    // 更新实时安全信息
    void updateRealTimeCommData(byte[] byteArray);

}
