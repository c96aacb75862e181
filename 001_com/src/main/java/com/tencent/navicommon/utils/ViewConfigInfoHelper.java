/*
 * Reads the "view_config" entry from the adapter service's config manager, typed as
 * ViewConfigInfo, and returns it as is.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

/**
 * 视图配置参数
 */
public class ViewConfigInfoHelper {

    /**
     * 获取视图配置信息
     */
    public static ViewConfigInfo getViewConfig() {
        ViewConfigInfo viewConfigInfo = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
        return viewConfigInfo;
    }
}
