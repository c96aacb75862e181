/*
 * A singleton data bus that carries data both ways between native code and Java listeners, with
 * every asynchronous delivery running on one handler thread. In the native-to-Java direction,
 * notifyListenersByJni asks the generator from TencentExtraKeys for a BaseBusData of the given
 * type, builds it from the bytes and posts it, and the handler thread then notifies every
 * registered DataListener. In the Java-to-native direction, notifyDataChangedToJni posts the type
 * and bytes, and the handler passes them to DataBusJni.notifyDataChanged. Until setDataBusLooper
 * has installed a handler, both directions drop their data silently. notifyListenersByJniDirect
 * skips the handler and notifies observers on the caller's thread, and triggerUploadByJni queues a
 * log-file upload for a time window.
 */
package com.tencent.map.geolocation.databus;

import android.util.Log;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import c.t.m.location.DataBusGuardLog;
import c.t.m.location.LocationRecord;
import c.t.m.location.Logger2;
import c.t.m.location.LogRecorder;
import c.t.m.location.MessageSender;
import c.t.m.location.ThreadMonitorProvider;
import c.t.m.location.DataType;

import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.databus.base.DataListener;
import com.tencent.map.geolocation.internal.TencentExtraKeys;

import java.util.Observable;

public class DataBus {

    public static final int LOC_REFLECT_TYPE_LOC_RUN_MODE = 11;

    /**
     * CCR 解耦的回调数据类型
     */
    public static final int LOC_REFELCT_TYPE_CCR = 1;
    /**
     * 机型优化的回调数据类型
     */
    public static final int LOC_REFELCT_TYPE_MODEL = 2;
    /**
     * 内部员工筛选条件
     */
    public static final int LOC_REFELCT_TYPE_INNER_STAFF = 3;
    /**
     * CORS/RSA 着色结果反射类型
     */
    public static final int LOC_REFELCT_TYPE_CORS_RSA = 4;
    /**
     * 内部状态回调数据类型
     */
    public static final int LOC_REFELCT_TYPE_INNER_STATUS = 8;
    /**
     * 场景识别接口回调数据类型
     */
    public static final int LOC_REFELCT_TYPE_SCENE_RESULT = 9;
    /**
     * GPS质量快速过滤结果
     */
    public static final int LOC_REFELCT_TYPE_GPS_QUALITY = 10;
    /**
     * SPP算法：替换GPS位置时的时间阈值
     */
    public static final int LOC_REFELCT_TYPE_SPP_REPLACE_GPS_TIME_TH = 1000;
    /**
     * SPP算法：替换GPS位置时的openSky阈值
     */
    public static final int LOC_REFELCT_TYPE_SPP_REPLACE_GPS_OPENSKY_TH = 1001;

    /**
     * 机型刷新的回调数据类型
     */
    public static final int LOC_REFELCT_TYPE_BRAND = 12;
    public static final int LOC_REFELCT_TYPE_ROAD_DIFF = 13;

    /**
     * This type and type 7 are the only ones notifyListenersByJniDirect accepts.
     */
    public static final int LOC_REFELCT_TYPE_REQ_BUILDING = 14;

    /**
     * 数据回调消息处理的Handler
     */
    public static class InnerDataBusHandler extends Handler {

        /**
         * Java侧广播IData
         */
        public static final int MSG_NOTIFY_DATA_BY_JNI = 1001;

        /**
         * JNI侧广播IData
         */
        public static final int MSG_NOTIFY_DATA_CHANGED_TO_JNI = 1002;

        /**
         * Every message this handler receives runs on the thread of the given looper, so
         * DataListener callbacks and DataBusJni calls happen on that thread.
         */
        public InnerDataBusHandler(@NonNull Looper looper) {
            super(looper);
        }

        /**
         * Messages with any other what value are ignored. For MSG_NOTIFY_DATA_BY_JNI, obj is never
         * null, because notifyListeners only posts non-null data, so getType cannot fail on a
         * missing object.
         */
        private void handleMessageInner(@NonNull Message msg) {
            int what = msg.what;
            if (what == MSG_NOTIFY_DATA_BY_JNI) {
                BaseBusData busData = (BaseBusData) msg.obj;
                getDataBus().mObservable.notifyObservers(busData);
                ThreadMonitorProvider.recordThreadActivity(Thread.currentThread().getName(), busData.getType());
            } else if (what == MSG_NOTIFY_DATA_CHANGED_TO_JNI) {
                int type = msg.arg1;
                byte[] data = (byte[]) msg.obj;
                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "notifyDataChanged to jni: start, " + type);
                }
                DataBusJni.notifyDataChanged(type, data);
                // The type is recorded negated so that a native-direction delivery, for example
                // type 5 recorded as -5, can be told apart from a listener notification of the
                // same type.
                ThreadMonitorProvider.recordThreadActivity(Thread.currentThread().getName(), -type);

                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "notifyDataChanged to jni: end, " + type);
                }
            }
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Catching Throwable keeps a failing listener or native call from escaping
            // handleMessage and stopping the looper thread. The message is then lost, and it is
            // logged only when Logger2 is enabled.
            try {
                handleMessageInner(message);
            } catch (Throwable e) {
                if (Logger2.isEnabled()) {
                    Logger2.error(TAG, "handleMessage error.", e);
                }
            }
        }
    }

    /**
     * java.util.Observable only notifies observers after setChanged, so this override sets the
     * flag on every call. Each notification therefore reaches all observers, even when the same
     * object is sent twice in a row.
     */
    public static class InnerDataBus extends Observable {

        private InnerDataBus() {}

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }

    }

    private static final String TAG = "DataBus";

    /**
     * This field is volatile because setDataBusLooper writes it and the notify methods read it on
     * other threads. Each reader copies it into a local variable so it checks and uses one
     * snapshot.
     */
    private volatile InnerDataBusHandler mDataBusHandler;
    /**
     * Double-checked locking in getDataBus relies on this field being volatile, so no thread can
     * see a partly built instance.
     */
    private static volatile DataBus mInstance;

    private final InnerDataBus mObservable;

    /**
     * Holds the id of the thread of the last non-null looper passed to setDataBusLooper, and stays
     * 0 until then.
     */
    public static long sThreadId = 0;

    public static volatile long sNotifyDataStartTime;

    public static volatile long sLastNotifyDataTime;

    // 当前正在回调给上层（非jni）的数据类型
    public static volatile int sCurrentNotifyDataType;

    private DataBus() {
        mObservable = new InnerDataBus();
    }

    /**
     * 获取数据总线实例
     *
     * @return 数据总线实例
     */
    public static DataBus getDataBus() {
        if (mInstance == null) {
            synchronized (DataBus.class) {
                if (mInstance == null) {
                    mInstance = new DataBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取DataProListener
     */
    private DataProListener getDataProListener(int type) {
        // A failed or wrongly typed lookup, which throws ClassCastException, is caught and the
        // method returns null. Only for type 7 are failures also written to coreLog under "rmexp".
        DataProListener dataProListener = null;
        try {
            dataProListener =
                    (DataProListener) TencentExtraKeys.getBusDataGenerator();
        } catch (Exception e) {
            if (Logger2.isEnabled()) {
                Logger2.error(TAG, "notifyListenersByJniDirect error.", e);
            }
            e.printStackTrace();
            // 埋点
            if (type == 7) {
                String exceptionStr = Log.getStackTraceString(e);
                // Replacing newlines with "&" keeps the whole stack trace on one coreLog line.
                if (exceptionStr.contains("\n")) {
                    exceptionStr = exceptionStr.replaceAll("\n", "&");
                }
                Logger2.coreLog("rmexp", exceptionStr);
            }
        }
        if (dataProListener == null) {
            // 获取DataProListener为空，直接返回
            if (type == 7) {
                Logger2.coreLog("rmexp", "dataProListener is null");
            }
            return null;
        }
        return dataProListener;
    }

    /**
     * 注册DataListener
     */
    public void registerDataListener(DataListener dataListener) {
        // Thread monitoring is only registered when a handler already exists.
        // Observable.addObserver ignores an observer that is already registered and throws
        // NullPointerException on null.
        if (mDataBusHandler != null) {
            ThreadMonitorProvider.registerThreadActiveMonitor(
                    mDataBusHandler.getLooper().getThread().getName(), TAG);
        }
        mObservable.addObserver(dataListener);
    }

    /**
     * 反注册DataListener
     */
    public void unregisterDataListener(DataListener dataListener) {
        mObservable.deleteObserver(dataListener);
        // The thread monitor is removed only when the last observer leaves.
        if (mObservable.countObservers() == 0 && mDataBusHandler != null) {
            ThreadMonitorProvider.unregisterThreadActiveMonitor(
                    mDataBusHandler.getLooper().getThread().getName(), TAG);
        }
    }

    /**
     * 通知jni侧
     */
    public void notifyDataChangedToJni(int type, byte[] data) {
        InnerDataBusHandler handler = mDataBusHandler;
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "notifyDataChangedToJni: " + type + ", " + MessageSender.isHandlerValid(handler));
        }
        // With no handler installed, the data is dropped and only the debug line records it.
        if (handler != null) {
            MessageSender.send(handler, InnerDataBusHandler.MSG_NOTIFY_DATA_CHANGED_TO_JNI, type, 0, data);
        }
    }

    /**
     * 通知整合后的Listener
     */
    public void notifyListeners(BaseBusData busData) {

        InnerDataBusHandler handler = mDataBusHandler;
        if (handler != null) {
            // If either the handler or the data is missing, nothing is posted and listeners are
            // not called.
            if (busData != null) {
                MessageSender.send(handler, InnerDataBusHandler.MSG_NOTIFY_DATA_BY_JNI, 0, 0, busData);
            }
        }
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "notifyListeners:" + (busData == null ? "null" : busData.getType()) + ", " + (handler != null));
        }
    }

    /**
     * A new handler is created when none exists, when MessageSender reports the current one
     * invalid, or when the looper runs on a different thread. A valid handler on the same thread
     * is kept, so repeated calls with one looper keep one handler. The old handler is not touched
     * when it is replaced. The looper registration and sThreadId update run on every non-null
     * call.
     */
    public void setDataBusLooper(Looper looper) {
        InnerDataBusHandler handler = mDataBusHandler;
        boolean b = MessageSender.isHandlerValid(handler);
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "setDataBusLooper:" + (looper == null) + ", " + (handler == null) + ", " + b);
        }
        if (looper == null) {
            return;
        }
        boolean equalThread;
        // The check compares thread ids, not Looper objects.
        if (handler != null && looper.getThread().getId() == handler.getLooper().getThread().getId()) {
            equalThread = true;
        } else {
            equalThread = false;
        }

        if (handler == null || !b || !equalThread) {
            mDataBusHandler = new InnerDataBusHandler(looper);
        }

        Logger2.coreLog("LOC", "setDataBusLooper:"
                + looper.getThread().getName()
                + "," + looper.getThread().getId() + "," + equalThread);
        // 添加到线程管理器
        ThreadMonitorProvider.getInstance().addLoopers(new Looper[]{looper});

        sThreadId = looper.getThread().getId();
    }

    /**
     * 获取通用的参数值
     * @param paramFlag 参数的标志
     * @param businessType 数据业务类型
     * @param jniData  jni层原始数据
     * @return 接口返回的字符串
     */
    public String getCommValueByJni(int paramFlag, String businessType, String jniData) {
        String result = "";
        try {
            // If this call throws, the method returns result's initial value instead of
            // propagating the error, and a null returned by the call is passed through as null.
            result = TencentExtraKeys.getCommValueByJni(paramFlag, businessType, jniData);
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error(TAG, "getCommValueByJni error.", e);
            }
            e.printStackTrace();
        }
        if (Logger2.isEnabled()) {
            Logger2.info("getCommValueByJni", "params: " + paramFlag + "," + businessType + "," + jniData + ", return: " + result);
        }
        return result;
    }

    /**
     * 直接构建数据并同步通知监听者
     */
    public void notifyListenersByJniDirect(int type, Object data) {
        // Delivery here is synchronous on the calling thread and skips the handler, so listeners
        // may run off the bus thread.
        if (data == null ||
                (type != 7 &&
                        type != DataBus.LOC_REFELCT_TYPE_REQ_BUILDING)) {
            return;
        }

        DataProListener dataProListener = getDataProListener(type);
        if (dataProListener == null) {
            return;
        }
        BaseBusData baseData =  dataProListener.generateBusData(type);
        if (baseData != null) {
            baseData.buildDirect(data);
        } else {
            Logger2.warn("databus", "baseData is null, type: " + type);
        }
        // When generateBusData returns null, observers are still notified, with a null argument.
        getDataBus().mObservable.notifyObservers(baseData);
    }

    /**
     * 将JNI侧数据通知给监听者
     */
    public void notifyListenersByJni(int type, byte[] data) {
        // Unlike the direct path, no type filter is applied. The data is built on the calling
        // thread, but delivery happens later on the handler thread.
        DataProListener dataProListener = getDataProListener(type);
        if (dataProListener == null) {
            return;
        }
        BaseBusData baseData = dataProListener.generateBusData(type);
        if (baseData != null) {
            baseData.build(data);
        }

        // Throwables thrown here come from posting the message, not from listeners, which run
        // later under the handler's own catch.
        try {
            notifyListeners(baseData);
        } catch (Throwable throwable) {
            DataBusGuardLog.logCrash("databus", "", throwable);
        }
    }

    /**
     * 设置DataMonitor
     */
    private static void setDataMonitor(int dateType) {
        // The start time and last time are set from two separate clock reads, so they can differ
        // by a millisecond.
        sCurrentNotifyDataType = dateType;
        sNotifyDataStartTime =  System.currentTimeMillis();
        sLastNotifyDataTime = System.currentTimeMillis();
    }

    /**
     * 重置DataMonitor
     */
    private static void resetDataMonitor() {
        // The last notify time is deliberately left as it is, while the type and start time go
        // back to 0.
        sCurrentNotifyDataType = 0;
        sNotifyDataStartTime = 0;
    }

    /**
     * 按时间窗口触发日志文件上传，networkType 只接受 1 或 2
     */
    public void triggerUploadByJni(long beginTime, long endTime, int networkType) {
        // The whole body is wrapped in a catch so that a native caller never sees an exception. An
        // invalid argument just returns after an info log.
        try {
            // Both ends must be positive and begin must not exceed end, so an empty window such as
            // begin 1000 and end 1000 is accepted.
            if (beginTime <= 0L || endTime <= 0L || beginTime > endTime) {
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "triggerUploadByJni invalid window: " + beginTime + ", " + endTime);
                }
                return;
            }
            if (networkType != 1
                    && networkType != 2) {
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "triggerUploadByJni unknown networkType: " + networkType + ", ignore");
                }
                return;
            }
            // create() takes the force flag first; it is set below in any case, so the network type
            // (2 Wi-Fi, 1 mobile) does not change the record.
            boolean wifiByNet = networkType == 2;
            LocationRecord.LogRecord logRecord = LocationRecord.LogRecord.create(
                    wifiByNet, DataType.FILES, 0L);
            // The window and force flag set here are written after create(), so these values are
            // the ones the recorder sees.
            logRecord.startMs = beginTime;
            logRecord.endMs = endTime;
            logRecord.force = true;
            LogRecorder.getInstance().writeLog(logRecord);
            if (Logger2.isEnabled()) {
                Logger2.info(TAG, "triggerUploadByJni, start: " + beginTime + ", end: " + endTime + ", networkType: " + networkType);
            }
        } catch (Throwable t) {
            if (Logger2.isEnabled()) {
                Logger2.error(TAG, "triggerUploadByJni error.", t);
            }
        }
    }


}
