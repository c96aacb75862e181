/*
 * Same wiring as the other hub variants, but on attach it creates PalQuerySpeedClient2,
 * SystemImuClient and SystemCameraClient, gives each the context and registers the speed, motion
 * and image listeners on them; detach only defers to SignalHub.
 */
package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemCameraClient;
import app.garsaren.SystemImuClient;
import app.pal4.PalQuerySpeedClient2;

/**
 * 接收图像解析和传感器数据的统一入口。
 */
public class VisionModuleFull extends SignalHub {

    @Override
    public void attach(Context context) {
        super.attach(context);

        speedSource = new PalQuerySpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

        motionSource = new SystemImuClient();
        motionSource.setContext(context);
        motionSource.addListener(motionListener);

        imageSource = new SystemCameraClient();
        imageSource.setContext(context);
        imageSource.addListener(imageListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }
}
