/*
 * Fans vehicle speed signals out to every registered SpeedListener on the calling thread, and
 * keeps a Context for subclasses to set and clear.
 */
package app.garsaren;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image2.SpeedListener;

public class SpeedSignalDispatcher {

    public Context context;

    /**
     * Copy-on-write list: dispatch reads a snapshot, so listener changes during a callback take
     * effect from the next signal.
     */
    public List<SpeedListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatchSpeedSignal(SpeedSignal speedSignal) {
        for (SpeedListener listener : listeners) {
            listener.onVehicleSpeedChanged(speedSignal);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 清除上下文
     */
    public void clearContext() {
        context = null;
    }

    /**
     * 添加VehicleSpeed数据回调
     *
     * @param speedListener VehicleSpeed数据回调
     */
    public void addListener(SpeedListener speedListener) {
        // Adding a listener that is already registered has no effect.
        if (!listeners.contains(speedListener)) {
            listeners.add(speedListener);
        }
    }

    /**
     * 移除VehicleSpeed数据回调
     *
     * @param speedListener VehicleSpeed数据回调
     */
    public void removeListener(SpeedListener speedListener) {
        if (listeners.contains(speedListener)) {
            listeners.remove(speedListener);
        }
    }
}
