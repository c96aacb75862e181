/*
 * Exposes the navigation SDK API manager through INaviSdkApiService. init does nothing, and each
 * getNaviSdkApiManager call delegates to NaviSdkApiManager.getInstance().
 */
package com.tencent.wecarnavi.sdk;

import android.content.Context;

import com.tencent.navicommon.service.navisdk.INaviSdkApiManager;
import com.tencent.navicommon.service.navisdk.INaviSdkApiService;

/**
 * <p>Description: SDK PA开放接口服务，由ServiceManager反射创建 </p>
 */
public class NaviSdkApiService implements INaviSdkApiService {

    @Override
    public void init(Context context) {
        // NaviSdkApiManager为懒加载单例，无需提前初始化
    }

    @Override
    public INaviSdkApiManager getNaviSdkApiManager() {
        return NaviSdkApiManager.getInstance();
    }
}
