/*
 * Location-only hub: attach lets the base class store the context, creates a SystemLocationClient
 * with that context and hooks it to the base location adapter; the base detach unhooks it.
 */
package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemLocationClient;

/**
 * 监听定位信号项目, 实现的定位插件
 */
public class LocationOnlyHub extends SignalHub {
    public LocationOnlyHub() {
    }


    @Override
    public void attach(Context context) {
        super.attach(context);
        //注册监听器, 开始收发信号
        locationSource = new SystemLocationClient();
        locationSource.setContext(context);
        // 监听回调
        locationSource.addListener(locationListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }
}
