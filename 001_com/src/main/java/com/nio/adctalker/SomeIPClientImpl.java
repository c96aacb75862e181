package com.nio.adctalker;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import java.nio.ByteBuffer;

import nio.adctalker.SomeIpClientCallback;
import nio.adctalker.SomeIpMessage;

/** 
 * Project: adctalker 
 * Description: 基于vsomeip开发的SomeIPClientImpl
 */
public class SomeIPClientImpl {
    private static final String TAG = "SomeIPClientImpl";
    private final int DEFAULT_MAJOR_VERISON = 0x1;
    private final boolean DEFAULT_IS_RELIABLE = true;
    /**
     * Public and mutable. The three-argument requestService reads them on every call, so a change
     * here affects all later requests.
     */
    public int DEFAULT_SERVICE_MAJOR= 255;
    public int DEFAULT_SERVICE_MINOR= 16777215;

    private String mAppName;
    private SomeIpClientCallback mListener;
    /**
     * Set in the constructor and cleared in stopClient, both under the instance lock.
     */
    private volatile boolean isStart;

    public class StartTask extends Thread {
        private SomeIPClientImpl client;

        public StartTask(SomeIPClientImpl client) {
            super();
            this.client = client;
        }

        /**
         * 启动SomeIPClientImpl
         */
        @Override
        public void run() {
            // Runs on the StartTask thread. A RuntimeException from start() is only logged and the
            // thread ends, so the caller of startClient is not told.
            try {
                // 启动SomeIPClientImpl
                this.client.start();
            } catch (RuntimeException e) {
                Log.i("SomeIPClientImpl", "caught RuntimeException during StartTask(): " + e.getMessage());
            }
        }
    }

    /**
     * One Thread per instance. Thread.start may be called only once, so a second startClient
     * throws IllegalThreadStateException.
     */
    private StartTask mStartTask = new StartTask(this);

    /**
     * 设置VSOMEIP_CONFIGURATION属性
     */
    private void prepareEnvironment(String configFilePath, String applicationName) {
        try {
            // Set before create so the vsomeip runtime sees the configuration path and application
            // name. These are process-wide, so the most recently constructed instance's values
            // stay in effect. If setenv fails, the error is only printed and construction
            // continues.
            Os.setenv("VSOMEIP_CONFIGURATION", configFilePath, true);
            Os.setenv("VSOMEIP_APPLICATION_NAME", applicationName, true);
        } catch (ErrnoException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "prepareEnvironment: " + "VSOMEIP_CONFIGURATION: " + Os.getenv("VSOMEIP_CONFIGURATION")
                + ", VSOMEIP_APPLICATION_NAME: " + Os.getenv("VSOMEIP_APPLICATION_NAME"));
    }

    /**
     * 构造方法.
     */
    public SomeIPClientImpl(String configFilePath, String applicationName, SomeIpClientCallback listener) {
        prepareEnvironment(configFilePath, applicationName);
        this.mAppName= applicationName;
        this.mListener = listener;
        // create and the isStart flag are set together under the lock, so stopClient sees either
        // both or neither.
        synchronized (this){
            create(applicationName, this);
            isStart= true;
        }
    }

    static {
        // Runs when the class is initialized, before any native method can be called. A missing
        // library fails class loading with UnsatisfiedLinkError.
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

    /**
     * Hands this instance to native code. onAvailability and onMessage are the methods marked for
     * native invocation.
     */
    private native void create(String applicationName, SomeIPClientImpl cxt);

    /**
     * 负责清理vsomeip各种初始化相关的资源
     */
    private native void close();

    /**
     * 发送请求.
     *
     * @param message 请求消息
     */
    private native void send_request(SomeIpMessage message);

    /**
     * 请求事件.
     *
     * @param serviceId 服务ID
     * @param instanceId 实例ID
     * @param eventGroupId 事件组ID
     * @param eventId 事件ID
     * @param reliable 是否可靠的
     */
    private native void request_event(int serviceId, int instanceId, int eventGroupId, int eventId, boolean reliable);

    /**
     * 从指定的客户端请求服务.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param majorVersion 主版本号.
     */
    private native void request_service(int serviceId, int instanceId, int majorVersion, int minorVersion, int ttl);

    /**
     * 从指定的客户端订阅某个事件.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param eventGroupId 事件组ID.
     * @param eventId 事件ID.
     */
    private native void subscribe_event(int serviceId, int instanceId, int eventGroupId, int majorVersion, int eventId);

    /**
     * 从指定的客户端订阅某个事件组.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param eventGroupId 事件组ID.
     */
    private native void subscribe_eventgroup(int serviceId, int instanceId, int eventGroupId);

    /**
     * 从指定的客户端取消订阅某个服务.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param eventGroupId 事件组ID.
     * @param eventId 事件ID.
     */
    private native void unsubscribe_event(int serviceId, int instanceId, int eventGroupId, int eventId);

    /**
     * 从指定的客户端取消订阅某个服务.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param eventGroupId 事件组ID.
     */
    private native void unsubscribe_eventgroup(int serviceId, int instanceId, int eventGroupId);

    /**
     * for invoked by native side.
     *
     * @param serviceId 服务ID.
     * @param instanceId 服务实例ID.
     * @param isUp 是否Up.
     */
    public void onAvailability(int serviceId, int instanceId, boolean isUp) {
        // There is no null check, so the listener passed to the constructor must not be null.
        mListener.onAvailability(serviceId, instanceId, isUp);
    }

    /**
     * 客户端接收到服务端发送过来的消息.
     *
     * @param message 消息.
     */
    public void onMessage(SomeIpMessage message) {
        mListener.onMessage(message);
    }

    /**
     * 初始化vsomeip.
     */
    public boolean initialize() {
        return init();
    }

    /**
     * 启动.
     */
    public void startClient() {
        // 启动SomeIPClientImpl
        mStartTask.start();
    }

    /**
     * 停止.
     */
    public void stopClient() {
        synchronized (this) {
            if (isStart) {
                // stop then close run once per successful create. A second call finds isStart
                // false and throws RuntimeException.
                stop();
                close();
                isStart= false;
            } else {
                Log.w(TAG, "stopClient:someipclient is not create.");
                throw new RuntimeException("someipclient is not create.");
            }
        }
    }

    /**
     * 请求服务
     * 
     * @param serviceId：服务标识
     * @param instanceId：实例标识
     * @param majorVersion：主版本号
     */
    public void requestService(int serviceId, int instanceId, int majorVersion) {
        // The native minorVersion slot gets DEFAULT_SERVICE_MAJOR (255) and the ttl slot gets
        // DEFAULT_SERVICE_MINOR (16777215, 0xFFFFFF).
        request_service(serviceId, instanceId, majorVersion, DEFAULT_SERVICE_MAJOR, DEFAULT_SERVICE_MINOR);
    }

    /**
     * 请求服务
     * 
     * @param serviceId：服务标识
     * @param instanceId：实例标识
     * @param majorVersion：主版本号
     * @param minorVersion:次版本号
     * @param ttl：生存时间
     */
    public void requestService(int serviceId, int instanceId, int majorVersion, int minorVersion, int ttl) {
        request_service(serviceId, instanceId, majorVersion, minorVersion, ttl);
    }

    /**
     * 发送消息
     * 
     * @param message：请求消息
     */
    public void sendRequest(SomeIpMessage message) {
        // A null message is logged and dropped, and nothing reaches native code.
        if (message == null) {
            Log.e(TAG, "sendComApiStringRequest: message args is null.");
            return;
        }
        send_request(message);
    }

    /**
     * 请求事件：连接等待该事件的一个服务实例与提供该事件的服务进行通信
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param eventId：事件ID
     */
    public void requestEvent(int serviceId, int instanceId, int eventGroupId, int eventId) {
        // reliable defaults to DEFAULT_IS_RELIABLE, which is true.
        requestEvent(serviceId, instanceId, eventGroupId, eventId, DEFAULT_IS_RELIABLE);
    }

    /**
     * 请求事件：连接等待该事件的一个服务实例与提供该事件的服务进行通信
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param eventId：事件ID
     * @param reliable:是否可靠的
     */
    public void requestEvent(int serviceId, int instanceId, int eventGroupId, int eventId, boolean reliable) {
        request_event(serviceId, instanceId, eventGroupId, eventId, reliable);
    }

    /**
     * 订阅事件组
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     */
    public void subscribeEventGroup(int serviceId, int instanceId, int eventGroupId) {
        subscribe_eventgroup(serviceId, instanceId, eventGroupId);
    }

    /**
     * 取消订事件组
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     */
    public void unsubscribeEventGroup(int serviceId, int instanceId, int eventGroupId) {
        unsubscribe_eventgroup(serviceId, instanceId, eventGroupId);
    }

    /**
     * 发送订阅事件
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param eventId：事件ID
     */
    public void subscribeEvent(int serviceId, int instanceId, int eventGroupId, int eventId) {
        // The value 1 is passed in the native subscribe_event majorVersion position.
        int mode = 1;
        subscribeEvent(serviceId, instanceId, eventGroupId, mode, eventId);
    }

    /**
     * 发送订阅事件
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param mode：订阅模式
     * @param eventId：事件ID
     */
    public void subscribeEvent(int serviceId, int instanceId, int eventGroupId, int mode, int eventId) {
        subscribe_event(serviceId, instanceId, eventGroupId, mode, eventId);
    }

    /**
     * 取消事件订阅
     * 
     * @param serviceId：服务ID
     * @param instanceId：实例ID
     * @param eventGroupId：事件组ID
     * @param eventId：事件ID
     */
    public void unsubscribeEvent(int serviceId, int instanceId, int eventGroupId, int eventId) {
        unsubscribe_event(serviceId, instanceId, eventGroupId, eventId);
    }

    public String getAppName(){
        return mAppName;
    }

    /**
     * Builds a frame: a 4-byte big-endian length, the UTF-8 BOM EF BB BF, the input bytes, then
     * one 0x00. The length counts BOM, bytes and terminator but not itself. For example, 5 input
     * bytes give a prefix of 9 and a 13-byte array, and an empty array gives a prefix of 4 and 8
     * bytes. Null input returns null.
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
        // The buffer was allocated at exactly totalLen and filled completely, so the backing array
        // is the whole frame.
        return bb.array();
    }
}
