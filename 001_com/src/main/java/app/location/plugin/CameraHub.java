/*
 * Speed, IMU and image-transfer hub: attach lets the base class store the context, then creates a
 * PalQuerySpeedClient2, a SensorSignalSource and a ScreenConfigAdapter, gives each the context and
 * registers the base adapter that forwards that source's signals to every subscriber.
 */
package app.location.plugin;

import android.content.Context;

import app.pal4.PalQuerySpeedClient2;
import app.sensor.ScreenConfigAdapter;
import app.sensor.SensorSignalSource;

/**
 * pal插件, 包含IMU,速度信号 以及图传插件
 */
public class CameraHub extends SignalHub {
    public CameraHub() {
    }

    /**
     * 绑定信号源
     *
     * @param context
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        //注册监听器, 开始收发信号
        speedSource = new PalQuerySpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);
        //挂载IMU信号源
        motionSource = new SensorSignalSource();
        motionSource.setContext(context);
        // 监听信号回调
        motionSource.addListener(motionListener);
        //挂载图传信号源
        imageSource = new ScreenConfigAdapter();
        imageSource.setContext(context);
        imageSource.addListener(imageListener);

    }

    @Override
    public void detach(Context context) {
        // The base detach unregisters, clears and drops all three sources, so nothing extra is
        // needed here.
        super.detach(context);

    }
}
