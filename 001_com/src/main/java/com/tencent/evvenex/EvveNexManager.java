/*
 * Native manager for map layers, whose instances come only from the static create. createLayer and
 * createCustomLayer return a long layer handle, and most instance methods take that handle to
 * show, hide, restyle, retry, refresh, query or destroy the layer. Static methods cover logging,
 * version strings and removing local files for an EvveNexOption.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.plog.LoggerConfig;

@Keep
public class EvveNexManager extends NativeClassBase {

    /**
     * Private and empty, so Java code outside this class cannot construct it and create is the
     * only way to get an instance.
     */
    private EvveNexManager() {
    }

    //static
    public static native EvveNexManager create(EvveNexOption option);

    public static native boolean cleanLocalFiles(EvveNexOption option);

    public static native void initLogger(String APPID, int mapLogType, int debugMode);

    public static native String getVersionName();

    public static native String getVersionDetail(boolean needBurying);

    public static native int getLoggerInstanceId();

    public static native LoggerConfig getLoggerConfig();

    public native void setNetProvider(HttpInterface httpInterface);

    public native void setURL(String configUrl);

    public native long createLayer(EvveNexLayerOption option, EvveNexLayerCallBack callback);

    public native void setDebugInfoPrinter(long layerHandler, AgileDebugInfo activeInfoProcessingListener);

    public native void setLayerCategoryLabel(long layerHandler, int layerCategoryLabel);

    public native void setLayerCollision3DEnable(long layerHandler, boolean enable);

    /**
     * 更新样式
     *
     * @param layerHandler 图层指针
     * @param style        样式配置
     */
    public native boolean updateLayerStyle(long layerHandler, String style);

    public native void retry(long layerHandler);

    public native boolean destroyLayer(long layerHandler);

    public native void hide(long layerHandler);

    public native void show(long layerHandler);

    public native void enableCollectVisiblePoi(long layerHandler,boolean enable);

    public native EvveNexPoi getVisiblePoi(long layerHandler);

    public native void updatePOI(long layerHandler, AgileRefreshKey agileRefreshKey);

    /**
     * 刷新图层瓦片数据
     */
    public native void refreshTile(long layerHandler);

    public native EvveNexLayerStatusInfo getLayerStatus(long layerHandler);

    /**
     * Takes no layer handle; each entry in the EvveNexCustomData array carries its own handle and
     * data string.
     */
    public native boolean setCustomData(EvveNexCustomData data);

    /**
     * Unlike createLayer, it takes a resource callback that is asked for image strings per refresh
     * key and url.
     */
    public native long createCustomLayer(CustomEvveNexLayerOption option, EvveNexResourceCallback callback);

}
