package app.favorite;

import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;

/**
 * 用于通知上层页面选择的途经点信息
 */
public interface RoutePoiSelectListener {

    /**
     * 更新途经点信息
     */
    void onPoiSelected(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoiList, String reportFrom);
}
