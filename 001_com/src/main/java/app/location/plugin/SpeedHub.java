/*
 * Speed-only hub: attach creates a PalQuerySpeedClient2 with the given context and registers the
 * base speed adapter; detach lets the base class unregister it and clear the context.
 */
package app.location.plugin;

import android.content.Context;

import app.pal4.PalQuerySpeedClient2;

/**
 * 速度插件
 * 监听速度变化
 */
public class SpeedHub extends SignalHub {

    public SpeedHub() {
    }

    /**
     * 绑定信号源
     *
     * @param context
     */
    @Override
    public void attach(Context context) {
        speedSource = new PalQuerySpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }
}
