package com.nio.adctalker;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import java.nio.ByteBuffer;

import nio.adctalker.SomeIpClientCallback;
import nio.adctalker.SomeIpMessage;

/**
 * Service-side counterpart of SomeIPClientImpl on the same someipjni library. It keeps no started
 * flag, and its listener receives only onMessage.
 */
public class SomeIPServiceImpl {
    private static final String TAG = "SomeIPServiceImpl";
    private String mAppName;
    private SomeIpClientCallback mListener;

    public class StartTask extends Thread {
        private SomeIPServiceImpl service;

        public StartTask(SomeIPServiceImpl service) {
            super();
            this.service = service;
        }

        /**
         * 启动SomeIPServiceImpl
         */
        @Override
        public void run() {
            // A RuntimeException from start() is logged and swallowed, so the caller is not told.
            try {
                // 启动SomeIPServiceImpl
                this.service.start();
            } catch (RuntimeException e) {
                Log.i("SomeIPServiceImpl", "caught RuntimeException during StartTask(): " + e.getMessage());
            }
        }
    }

    /**
     * startService runs start() on a fresh StartTask thread, so startService returns without
     * waiting for start().
     */
    private StartTask mStartTask = new StartTask(this);

    /**
     * 设置VSOMEIP_CONFIGURATION属性
     */
    private void prepareEnvironment(String configFilePath, String applicationName) {
        try {
            // Process-wide values. A client and a service built in one process overwrite each
            // other's settings, and the last one constructed stays in effect. A setenv failure is
            // only printed.
            Os.setenv("VSOMEIP_CONFIGURATION", configFilePath, true);
            Os.setenv("VSOMEIP_APPLICATION_NAME", applicationName, true);
        } catch (ErrnoException e) {
            e.printStackTrace();
        }
        Log.i(TAG,
                "VSOMEIP_CONFIGURATION: " + Os.getenv("VSOMEIP_CONFIGURATION") + ", VSOMEIP_APPLICATION_NAME: "
                        + Os.getenv("VSOMEIP_APPLICATION_NAME"));
    }

    /**
     * 构造方法.
     */
    public SomeIPServiceImpl(String configFilePath, String applicationName, SomeIpClientCallback listener) {
        prepareEnvironment(configFilePath, applicationName);
        this.mAppName= applicationName;
        this.mListener= listener;
        // No flag records that create ran, and nothing is locked here.
        create(applicationName, this);
    }

    static {
        // Also loaded by SomeIPClientImpl. Loading an already-loaded library again in the same
        // class loader has no effect.
        System.loadLibrary("someipjni");
    }

    /**
     * 负责初始化vsomeip
     */
    private native boolean init();

    /**
     * 开启vsomeip处理消息
     */
    private native void start();

    /**
     * 停止vsomeip处理消息
     */
    private native void stop();

    private native void create(String applicationName, SomeIPServiceImpl cxt);

    /**
     * 负责清理vsomeip各种初始化相关的资源
     */
    private native void close();

    /**
     * 服务器向配置中的事件组广播一条消息
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param payload：消息荷载
     */
    private native void notify(int serviceId, int instanceId, int eventGroupId, byte[] payload);

    /**
     * 提供某个服务.
     *
     * @param serviceId 服务标识
     * @param instanceId 实例标识
     * @param majorVersion 主版本号
     * @param minorVersion 次版本号
     */
    private native void offer_service(int serviceId, int instanceId, int majorVersion, int minorVersion);

    /**
     * 提供某个服务的某个事件.
     *
     * @param serviceId 服务标识
     * @param instanceId 实例标识
     * @param eventId 事件标识
     * @param eventGroupId 事件组标识
     */
    private native void offer_event(int serviceId, int instanceId, int eventId, int eventGroupId);

    /**
     * 停止提供某个服务的某个事件.
     *
     * @param serviceId 服务标识
     * @param instanceId 实例标识
     * @param eventId 事件标识
     */
    private native void stop_offer_event(int serviceId, int instanceId, int eventId);

    /**
     * 提供某个服务的某个字段.
     *
     * @param serviceId 服务标识
     * @param instanceId 实例标识
     * @param fieldId 字段标识
     * @param eventGroup 事件组标识
     */
    private native void offer_field(int serviceId, int instanceId, int fieldId, int eventGroup);

    /**
     * 停止提供某个服务的某个字段.
     *
     * @param serviceId 服务标识
     * @param instanceId 实例标识
     * @param eventId 事件标识
     */
    private native void stop_offer_field(int serviceId, int instanceId, int eventId);

    private native void send_response(SomeIpMessage message);

    /**
     * for invoked by native side.
     *
     * @param message 消息
     */
    public void onMessage(SomeIpMessage message) {
        // There is no null check, so the listener passed to the constructor must not be null.
        mListener.onMessage(message);
    }

    /**
     * 初始化vsomeip.
     */
    public boolean initialize() {
        return init();
    }

    /**
     * 启动服务.
     */
    public void startService() {
        // 启动SomeIPServiceImpl
        mStartTask = new StartTask(this);
        mStartTask.start();
    }

    /**
     * 停止服务.
     */
    public void stopService() {
        // 停止SomeIPServiceImpl
        stop();
        // Runs right after stop() with no state check, so each stopService call reaches the native
        // stop and close again.
        close();
    }

    /**
     * 发布服务
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param majorVersion：主版本号
     * @param minorVersion：次版本号
     */
    public void offerService(int serviceId, int instanceId, int majorVersion, int minorVersion) {
        offer_service(serviceId, instanceId, majorVersion, minorVersion);
    }

    /**
     * 提供事件
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventId：事件ID
     * @param eventGroupId：事件组ID
     */
    public void offerEvent(int serviceId, int instanceId, int eventId, int eventGroupId) {
        offer_event(serviceId, instanceId, eventId, eventGroupId);
    }

    /**
     * 提供字段
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param fieldId：字段ID
     * @param eventGroupId：事件组ID
     */
    public void offerFiled(int serviceId, int instanceId, int fieldId, int eventGroupId) {
        offer_field(serviceId, instanceId, fieldId, eventGroupId);
    }

    /**
     * 发送响应消息
     * 
     * @param message：响应消息
     */
    public void sendResponse(SomeIpMessage message) {
        send_response(message);
    }

    /**
     * 广播通知
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param payload：消息荷载
     */
    public void notifyEvent(int serviceId, int instanceId, int eventGroupId, byte[] payload) {
        // The payload goes to native code unchanged. addBomMarkToByteArray is not applied here.
        notify(serviceId, instanceId, eventGroupId, payload);
    }

    public String getAppName(){
        return mAppName;
    }

    /**
     * Same frame as SomeIPClientImpl.addBomMarkToByteArray: a 4-byte big-endian length, EF BB BF,
     * the bytes, then 0x00. For example, 5 input bytes give a prefix of 9 and 13 bytes in all.
     * Null input returns null.
     */
    public byte[] addBomMarkToByteArray(byte[] bytes) {
        if (bytes == null) {
            Log.e(TAG, "addBomMarkToByteArray: string bytes is null, do nothing...");
            return null;
        }
        int lenOfBytes = bytes.length;
        int lenOfBOM = 3;
        int tailLen = 1;
        int lenOfMessage = 4;

        // For bytes.length above Integer.MAX_VALUE - 8 this sum wraps negative and allocate throws
        // IllegalArgumentException.
        int totalLen = lenOfBytes + lenOfBOM + tailLen + lenOfMessage;
        Log.d(TAG, "total length is " + totalLen);
        ByteBuffer bb = ByteBuffer.allocate(totalLen);
        bb.putInt(lenOfBytes + lenOfBOM + tailLen);
        bb.put((byte) 0xef);
        bb.put((byte) 0xbb);
        bb.put((byte) 0xbf);
        for (byte byte1 : bytes) {
            bb.put(byte1);
        }
        bb.put((byte) 0x00);
        return bb.array();
    }
}
