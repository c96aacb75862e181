/*
 * Fans each image signal out to every registered ImageDataListener, calling them synchronously on
 * the dispatching thread. It also holds a Context that subclasses set and clear.
 */
package app.garsaren;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image2.ImageDataListener;

public class ImageSignalDispatcher {

    public Context context;

    /**
     * Copy-on-write list: dispatch iterates a snapshot, so a listener can add or remove listeners
     * during a callback without a ConcurrentModificationException.
     */
    public List<ImageDataListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatchImageSignal(ImageSignal imageSignal) {
        // An exception thrown by one listener leaves the loop, so listeners after it miss that
        // signal.
        for (ImageDataListener listener : listeners) {
            listener.onImageDataChanged(imageSignal);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageSaveDebug(boolean flag, String tag) {
        throw null;
    }

    /**
     * 清除上下文
     */
    public void clearContext() {
        context = null;
    }

    /**
     * 添加Image数据回调
     *
     * @param imageDataListener Image数据回调
     */
    public void addListener(ImageDataListener imageDataListener) {
        // A listener already present, compared by equals, is not added again.
        if (!listeners.contains(imageDataListener)) {
            listeners.add(imageDataListener);
        }
    }

    /**
     * 移除Image数据回调
     *
     * @param imageDataListener Image数据回调
     */
    public void removeListener(ImageDataListener imageDataListener) {
        // Removing a listener that is not registered does nothing.
        if (listeners.contains(imageDataListener)) {
            listeners.remove(imageDataListener);
        }
    }
}
