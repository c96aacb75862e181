/*
 * Gathers the static native entry points of the route-matching engine. Java pushes configuration,
 * GNSS signals, route data, guide areas and cloud or global key/value settings into it, and reads
 * results such as the last match and cached location stream. NativeNetCallback is the reverse
 * path: the engine calls request, and Java later answers through setNetResponse with the same
 * reqId. Listener registration comes in add/remove pairs that callers are expected to balance.
 */
package com.tencent.map.geolocation.routematch.jni;

import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;

import java.util.Map;

/**
 * Function : 路径模式 native方法
 */
public class RmJni {

    /**
     * native 层数据回调接口
     */
    public interface NativeNetCallback {
        /**
         * native层将请求参数给java，让java层完成请求
         * @param reqId 网络请求表示，回调网络前，需要原路送回
         */
        void request(int reqId,String url, byte[] body);


    }

    /**
     * Takes the location configuration and returns an array of longs produced by the native side.
     */
    public static native long[] init(LocationConfig config);

    /**
     *释放算法资源
     */
    public static native void destroy();

    /**
     * 定位信息传递到C++定位融合模块
     */
    public static native void setGnssLocation(TxFusionSignal signal);

    /**
     *  获取上次融合的结果
     */
    public static native byte[] getLastMatchLocation();


    /**
     * 底图数据传递到c++进行存储
     */
    public static native int setRouteData(GreenTravelRoutePlan routData, String sessionId);

    /**
     * 向底层传递算法参数
     */
    public static native void setRouteMatchConfig(RouteMatchConfig config);

    // 设置0/1设置-步行/车载状态
    public static native void setRouteMode(int mode);

    // 设置-导航/跟车状态
    public static native void setNaviType(int type);

    /**
     * 设置路径匹配模拟器
     * @param data    底图数据缓存
     * @param timeInterval 时间间隔
     * @param distanceInterval 距离间隔
     * @param isAutomatic  是否是自动模式
     * @param needNoise 是否需要噪音
     * @param isCloseSimulatorAuto 是否进行自动停止定位的标识符
     * @param startIndex 开始匹配的index
     */
    public static native void startSimulator(
            byte[] data,
            int timeInterval,
            int distanceInterval,
            boolean isAutomatic,
            boolean needNoise,
            boolean isCloseSimulatorAuto,
            int startIndex);

    /**
     * 停止模拟路径匹配器
     */
    public static native void stopSimulator();

    /**
     * 获取阻塞轨迹队列的数据
     */
    public static native String getCachedLocationStream();

    /**
     * 获取版本号
     */
    public static native String getVersion();

    /**
     * 更新app状态
     * @param uiState UI状态 --在前台 在后台
     */
    public static native void updateAppStatus(int uiState);
    /**
     * 添加匹配结果监听
     */
    public static native void addMatchResultListener();

    /**
     * 移除匹配结果监听
     */
    public static native void removeMatchResultListener();

    /**
     * 10 Hz variant of the match-result listener; paired with the removal below.
     */
    public static native void addMatchResultListener_10hz();

    /**
     * Counterpart of addMatchResultListener_10hz.
     */
    public static native void removeMatchResultListener_10hz();

    // 设置网络协议请求
    public static native void setNetProto(Map<String, String> netCallback);

    // 设置网络请求回调
    public static native void setNetCallback(NativeNetCallback nativeNetListener);

    //设置网络请求结果
    public static native void setNetResponse(int reqId, int code, byte[] response);

    /**
     * 设置云控配置项
     */
    public static native void setCloudControlStringValue(byte[] key,byte[] value);

    /**
     * Key is raw bytes like the string variant; only the value type differs across these setters.
     */
    public static native void setCloudControlIntValue(byte[] key,int value);

    /**
     * Boolean form of the cloud-control setter; the key is raw bytes.
     */
    public static native void setCloudControlBoolValue(byte[] key,boolean value);

    /**
     * Double form of the cloud-control setter; the key is raw bytes.
     */
    public static native void setCloudControlDoubleValue(byte[] key,double value);


    /**
     * 设置全局全量的后台配置(开启日志，是否开启降误匹配等功能)
     */
    public static native void setGlobalConfigBoolValue(byte[] key,boolean value);

    /**
     * 设置全局全量的后台配置(开启日志，是否开启降误匹配等功能)
     */
    public static native void setGlobalConfigStringValue(byte[] key,byte[] value);

    /**
     * Registers log-upload notifications; balance with removeLogUploadListener.
     */
    public static native void addLogUploadListener();

    /**
     * Counterpart of addLogUploadListener.
     */
    public static native void removeLogUploadListener();

    /**
     * Registers high-frequency location info notifications; balance with the removal below.
     */
    public static native void addHighFreqLocInfoListener();

    /**
     * Counterpart of addHighFreqLocInfoListener.
     */
    public static native void removeHighFreqLocInfoListener();

    /**
     * Passes the debug flag, a location tag and an upload mode as plain values; their meanings are
     * defined by the native side.
     */
    public static native void setLogSwitch(boolean isDebug, int locTag, int logUploadMode);

    // 终端点击事件
    public static native void setClientClickEvent(int eventId, String eventValue);

    // 选择展示格式
    public static native void setDisplayFormatType(int type);

    //城市模式
    public static native void setCityLaneSwitch(boolean status);

    //兴趣区域
    public static native void setGuideArea(long id, String startTime, String endTime, int startIndex, int endIndex, GeoCoordinateZ[] points, GuideAreaCenterLineData.LaneGroupMapping[] mappings, int level, int style);

    /**
     * Sends guide line info as one object, unlike setGuideArea, which takes its fields separately.
     */
    public static native void setGuideLineInfo(GuideLineInfo info);

    /**
     * Removes a guide area by id given as a String, whereas setGuideArea takes the id as a long.
     */
    public static native void deleteGuideArea(String id);

    /**
     * 设置数据偏好模式
     */
    public static native void setDataPreference(int mode);

    /**
     * 写静态配置文件
     */
    public static native boolean writeConfigFile(String path, double lat, double lng, double alt, LocationPreference preference);

    /**
     * Registers the long-link upstream listener; balance with the removal below.
     */
    public static native void addLongLinkUpstreamListener();

    /**
     * Counterpart of addLongLinkUpstreamListener.
     */
    public static native void removeLongLinkUpstreamListener();

    /**
     * Registers the map-match feedback observer; balance with the removal below.
     */
    public static native void addMapMatchFeedbackObserver();

    /**
     * Counterpart of addMapMatchFeedbackObserver.
     */
    public static native void removeMapMatchFeedbackObserver();

    /**
     * Debug switch that takes a module selector alongside the flag.
     */
    public static native void setDebuggable(boolean debug, int module);
}
