/*
 * Fans location fixes and raw NMEA sentences out to every registered NavDataListener,
 * synchronously on the calling thread. Both streams go to the same listener list. Subclasses set
 * and clear the stored Context through setContext and clearContext.
 */
package app.garsaren;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.LocationSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image2.NavDataListener;

/**
 * GPS信号 管理
 */
public class LocationSignalDispatcher {

    /**
     * 上下文
     */
    public Context context;

    /**
     * GPS监听者
     */
    public List<NavDataListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 分发Location数据
     *
     * @param locationSignal Location数据
     */
    public void dispatchLocationSignal(final LocationSignal locationSignal) {
        // Iteration runs over a copy-on-write snapshot, so listeners can register or unregister
        // from inside a callback.
        for (NavDataListener listener : listeners) {
            listener.onLocationChanged(locationSignal);
        }
    }

    public void dispatchNmeaMessage(String nmeaMsg) {
        // The sentence is forwarded exactly as received, without parsing.
        for (NavDataListener listener : listeners) {
            listener.onNmeaMsgChanged(nmeaMsg);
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
     * 添加GPS数据监听
     *
     * @param locationListener GPS数据监听
     */
    public void addListener(NavDataListener locationListener) {
        // A listener already present, compared by equals, is not added again.
        if (!listeners.contains(locationListener)) {
            listeners.add(locationListener);
        }
    }

    /**
     * 移除GPS数据监听
     *
     * @param locationListener GPS数据监听
     */
    public void removeListener(NavDataListener locationListener) {
        if (listeners.contains(locationListener)) {
            listeners.remove(locationListener);
        }
    }
}
