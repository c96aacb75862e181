/*
 * Location, speed and IMU hub: after the base class stores the context, attach creates a
 * SystemLocationClient, a PalQuerySpeedClient2 and a SystemImuClient, sets the context on each and
 * registers the base location, speed and motion adapters, which forward their signals to every
 * subscriber.
 */
package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemImuClient;
import app.garsaren.SystemLocationClient;
import app.pal4.PalQuerySpeedClient2;

/**
 * 定位插件
 * 包含定位、速度插件、imu加速度插件
 */
public class LocationHub extends SignalHub {

    public LocationHub() {
    }

    /**
     * 绑定信号源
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
        //挂载IMU信号源
        motionSource = new SystemImuClient();
        motionSource.setContext(context);
        // 监听信号回调
        motionSource.addListener(motionListener);
    }

    @Override
    public void detach(Context context) {
        // Unregisters, clears and drops all three sources through the base class.
        super.detach(context);
    }
}
