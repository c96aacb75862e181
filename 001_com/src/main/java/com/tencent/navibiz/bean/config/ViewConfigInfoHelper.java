/*
 * Fetches the "view_config" entry from the adapter service's config manager, cast to
 * ViewConfigInfo; each call goes through ServiceManager with no caching here.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

public class ViewConfigInfoHelper {

    public static ViewConfigInfo getViewConfig() {
        return (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
    }
}
