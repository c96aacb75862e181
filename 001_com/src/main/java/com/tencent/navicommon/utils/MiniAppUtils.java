/*
 * Static versions of the POI mini-app checks: a POI qualifies when its search result lists mini
 * apps, or when one of its rich sources matches the jiayou config's app. The jiayou config is
 * cached in a static field of this class, separate from the cache that MiniAppHelper's instance
 * keeps.
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppJiayouConfigInfo;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichSource;

/**
 * 小程序入口工具类
 */
public class MiniAppUtils {

    private static ViewConfigInfo configInfo;
    private static MiniAppJiayouConfigInfo miniAppJiayouConfigInfo;

    /**
     * 检测POI是否在小程序配置文件中
     */
    public static boolean checkIsContainMiniAppInfo(PoiInfo poiInfo) {
        //判断是否是小程序返回还是测试文件返回
        if (poiInfo.getMiniAppInfo() != null &&
                poiInfo.getMiniAppInfo().size() > 0) {
            return true;
        }
        MiniAppJiayouConfigInfo appJiayouConfigInfo = getMiniAppJiayouConfigInfo();
        if (appJiayouConfigInfo != null) {
            MiniAppInfo jiayouMiniApp = appJiayouConfigInfo.getMiniApp();
            return checkIsJiaYouMiniApp(poiInfo, jiayouMiniApp);
        }
        return false;
    }

    /**
     * 检测是否是加油小程序
     */
    public static boolean checkIsJiaYouMiniApp(PoiInfo poiInfo, MiniAppInfo jiayouMiniApp) {
        if (poiInfo.getRichInfo() == null
                || poiInfo.getRichInfo().richSource == null
                || poiInfo.getRichInfo().richSource.size() <= 0) {
            return false;
        }
        if (jiayouMiniApp == null || jiayouMiniApp.richSource == null || jiayouMiniApp.richSource.length <= 0) {
            return false;
        }
        // Any POI rich source with a non-empty value equal to any configured string makes the
        // result true; a POI with sources A and B, checked against config {B}, returns true at B.
        for (int i = 0; i < poiInfo.getRichInfo().richSource.size(); i++) {
            RichSource source = poiInfo.getRichInfo().richSource.get(i);
            for (String s : jiayouMiniApp.richSource) {
                if (!TextUtils.isEmpty(source.richSource) && source.richSource.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取小程序中加油小程序配置信息
     */
    public static MiniAppJiayouConfigInfo getMiniAppJiayouConfigInfo() {
        // A null config is not cached, so the config manager is asked again on the next call until
        // it returns a value.
        if (miniAppJiayouConfigInfo == null) {
            miniAppJiayouConfigInfo = (MiniAppJiayouConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().
                    getConfigInfo("mini_app_jiayou_config", MiniAppJiayouConfigInfo.class);
        }
        return miniAppJiayouConfigInfo;
    }

    public static boolean isOpenMiniApp() {
        return false;
    }

}
