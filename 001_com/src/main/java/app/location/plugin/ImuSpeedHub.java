/*
 * Speed and IMU hub: attach lets the base class store the context, then creates a
 * PalQuerySpeedClient2 and a SensorSignalSource, gives each the context and hooks it to the base
 * speed or motion adapter; detach relies on the base class to undo both.
 */
package app.location.plugin;

import android.content.Context;

import app.pal4.PalQuerySpeedClient2;
import app.sensor.SensorSignalSource;

/**
 * pal插件, 包含IMU和速度插件
 */
public class ImuSpeedHub extends SignalHub {
    public ImuSpeedHub(){}

    /**
     * 绑定信号源
     *
     * @param context
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        //注册监听器, 收发信号
        speedSource = new PalQuerySpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);
        //挂载IMU信号源
        motionSource = new SensorSignalSource();
        motionSource.setContext(context);
        // 监听信号回调
        motionSource.addListener(motionListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }

}
