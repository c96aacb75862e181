/*
 * Provider service whose only job is handing out the INaviSdkApiManager.
 */
package com.tencent.navicommon.service.navisdk;

import com.tencent.navicommon.service.IProvider;

/**
 * <p>Description: SDK PA开放接口服务</p>
 */
public interface INaviSdkApiService extends IProvider {
    INaviSdkApiManager getNaviSdkApiManager();
}
