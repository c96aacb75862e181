/*
 * Location and speed hub: attach lets the base class store the context, then creates a
 * SystemLocationClient and a PalQuerySpeedClient2, sets the context on each and registers the base
 * location and speed adapters; the base detach removes both again.
 */
package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemLocationClient;
import app.pal4.PalQuerySpeedClient2;

/**
 * 定位速度插件
 */
public class LocationSpeedHub extends SignalHub {
    public LocationSpeedHub() {
    }

    /**
     * 绑定信号源
     *
     * @param context
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        //注册监听器, 收发信号
        locationSource = new SystemLocationClient();
        locationSource.setContext(context);
        // 监听回调
        locationSource.addListener(locationListener);

        speedSource = new PalQuerySpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }

}
