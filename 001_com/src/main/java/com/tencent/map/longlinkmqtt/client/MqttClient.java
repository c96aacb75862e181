/*
 * Client-side singleton that runs an MQTT long link through MqttService in another process over
 * AIDL, and routes results back to app callbacks. connect caches the options and, while no remote
 * binder exists, binds the service. onServiceConnected then registers the local service and this
 * object as the state callback, and replays the cached connect through tryReconnect. The public
 * publish queues a serialize task on the local service, which hands the bytes back through
 * onRequestSerialized. They are then sent to the remote, and each callback is parked in
 * TokenManager under the returned identifier until onOperationCallBack resolves it. connectState
 * is written by onConnectStateChange and read by connect, disconnect and isConnected; a reported
 * loss fails every pending callback.
 */
package com.tencent.map.longlinkmqtt.client;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.tencent.map.longlinkmqtt.ConnectStateCallBack;
import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.IMqttRemoteService;
import com.tencent.map.longlinkmqtt.converter.Converter;
import com.tencent.map.longlinkmqtt.converter.StringConverterFactory;
import com.tencent.map.longlinkmqtt.log.ClientLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttConnectException;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.service.MqttService;
import com.tencent.map.longlinkmqtt.utils.MqttClientTrickUtils;

import kotlin.Pair;

/**
 * Plays four roles at once: the ConnectStateCallBack binder the remote service reports state to,
 * the ServiceConnection passed to bindService, the receiver of local-service results, and the
 * ModeListener callback.
 */
public class MqttClient extends ConnectStateCallBack.Stub implements ServiceConnection, IMqttLocalServiceImpl.ClientReceiver, ModeListener.ICallBack {
    private static final String TAG = "MqttClient";
    /**
     * Shared instance returned by Builder.build; onDestroy clears it so that a later build
     * constructs a fresh client.
     */
    private static MqttClient instance;
    private Context app;
    private ConnectCallBack connectCallBack;
    private PushCallBack callBack;
    //消息回执集合
    private TokenManager tokenManager;
    //连接状态
    private volatile int connectState = 0;
    /**
     * Set by waitService and consumed once by tryReconnect after the bind completes, so a connect
     * asked for before the service existed is replayed.
     */
    private boolean waitForConnect = false;

    //上行长链接服务aidl ，连接状态回调，下行消息回调
    private IMqttRemoteService imRemoteService;

    private IMqttLocalService imLocalService;

    /**
     * Once true, notifyAppMode no longer restarts the service when it finds it unbound.
     */
    private boolean isDestroyed = false;
    /**
     * Options from the last waitService call; tryReconnect and restartService reuse them, so
     * without a prior connect no rebind ever happens.
     */
    private IMqttConnectOptions cachedMqttConnectOptions;
    private Converter.Factory dataConverter;
    /**
     * True only after bindLocalService succeeded; it gates the remote modeEvent call and the
     * unbind in unbindLocalService.
     */
    private boolean isBind;

    private ModeListener modeListener;
    /**
     * Last mode reported by ModeListener; a value of 1 makes onServiceDisconnected rebind the
     * service.
     */
    private int mode;
    /**
     * QoS applied to every serialized publish in onRequestSerialized; the Builder default is 1.
     */
    private byte defaultQos;
    private boolean openLog;

    /**
     * inited is false on a fresh object, so this block runs for each construction. The cast to
     * Application requires getApplicationContext to return the Application.
     */
    private MqttClient(Context context, Converter.Factory factor, byte qos, PushCallBack callback) {
        if (!inited) {
            inited = true;
            dataConverter = factor;
            defaultQos = qos;
            callBack = callback;
            app = context.getApplicationContext();
            tokenManager = new TokenManager();
            modeListener = new ModeListener((Application) app, this);
        }
    }
    private boolean inited;

    public static class Builder {
        private Context app;
        /**
         * Payloads go through a string converter unless converter() replaces it.
         */
        private Converter.Factory dataConverter = new StringConverterFactory();
        private PushCallBack pushCallBack;
        private byte qos = 1;

        public Builder context(Context context) {
            this.app = context;
            return this;
        }

        public Builder converter(Converter.Factory factory) {
            this.dataConverter = factory;
            return this;
        }

        public <T> Builder pushCallBack(PushCallBack<T> outputListener) {
            this.pushCallBack = outputListener;
            return this;
        }

        public Builder qos(byte qos) {
            this.qos = qos;
            return this;
        }

        /**
         * Settings take effect only on the first build; while an instance exists, later builds
         * return it unchanged and ignore their converter, qos and push callback.
         */
        public MqttClient build() {
            if (app == null) {
                throw new RuntimeException("context has to be set!");
            }
            if (instance == null) {
                instance = new MqttClient(app, dataConverter, qos, pushCallBack);
            }
            return instance;
        }
    }


    /**
     * Replaces any earlier ConnectCallBack, so only the latest caller hears state changes.
     */
    public void connect(IMqttConnectOptions options, ConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
        connect(options);
    }

    public boolean isConnected() {
        // A bound binder alone is not enough; the remote must also have reported state 3.
        boolean isConnect = imRemoteService != null && connectState == 3;
        if (!isConnect) {
            ClientLogUtils.e(TAG, "状态：服务未绑定或者未连接...");
        }
        return isConnect;
    }

    @Override
    public void notifyAppMode(int mode) {
        // Stored before any remote call so onServiceDisconnected uses the new mode even if
        // forwarding fails here.
        this.mode = mode;
        if (imRemoteService != null && isBind) {
            try {
                IBinder binder = imRemoteService.asBinder();
                // A dead binder skips the remote call silently instead of throwing; the binder
                // death itself arrives later through onServiceDisconnected.
                boolean binderAlive = binder != null && binder.isBinderAlive();
                ClientLogUtils.i(TAG, "[notifyAppMode] binderAlive:" + binderAlive + ", isDestroyed:" + isDestroyed);
                if (binderAlive) {
                    imRemoteService.modeEvent(mode);
                }
            } catch (Exception e) {
                ClientLogUtils.e(TAG, "notifyAppMode error: " + e.getMessage());
            }
        } else {
            ClientLogUtils.w(TAG, "服务未绑定,远程模式切换失败...,重启服务, isDestroyed:" + isDestroyed);
            // Restart only works if options were cached by an earlier connect; see restartService.
            if (!isDestroyed) {
                restartService();
            } else {
                ClientLogUtils.i(TAG, "客户端已销毁，不进行服务重启");
            }

        }
    }

    /**
     * 连接状态变化回调，分发给 connectCallBack
     * @param state connect state
     * @param code code
     * @param message message
     */
    @Override
    public void onConnectStateChange(int state, int code, String message) throws RemoteException {
        ClientLogUtils.i(TAG, "[onConnectStateChange] state:" + state + ";code:" + code + ";msg:" + message);
        // Recorded before the null check so isConnected and connect see the state even when no
        // ConnectCallBack is set.
        connectState = state;
        if (connectCallBack == null) {
            return;
        }
        switch (state) {
            // States 0 and 1 are losses. For example, the (0, -10003) report from
            // onServiceDisconnected gives onConnectLoss an MqttException with code -10003 and
            // fails every pending publish callback. State 2 and unknown states only update
            // connectState.
            case 0:
            case 1:

                MqttException e = new MqttException(message, code);
                ClientLogUtils.i(TAG, "connect state change:" + e.getMessage());
                connectCallBack.onConnectLoss(e, mode);
                notifyMessageCallbacksFailed(e);
                break;
            case 3:
                ClientLogUtils.i(TAG, "connect state change:连接验证成功...");
                connectCallBack.onConnectSuccess();
                break;

            case 4:
                ClientLogUtils.i(TAG, "connect state change:正在重连...");
                connectCallBack.onReconnect();
                break;
        }
    }

    @Override
    public void onDeserializeError() {
        ClientLogUtils.e(TAG, "反序列化错误");
    }


    /**
     * isDestroyed is set first so nothing triggered during teardown restarts the service.
     * disconnect runs while imRemoteService still exists, and unbindLocalService then covers the
     * states in which disconnect does nothing.
     */
    public void onDestroy() {
        isDestroyed = true;
        ClientLogUtils.i(TAG, "客户端销毁，设置isDestroyed标志位为true");
        disconnect();
        unbindLocalService();
        if (tokenManager != null) {
            tokenManager.release();
        }
        tokenManager = null;
        // With app null, checkServiceActive and unbindLocalService stop touching the Context.
        app = null;
        instance = null;
        modeListener = null;
    }

    @Override
    public void onLog(int level, String tag, String message) {
        // Levels other than the five android.util.Log constants are dropped.
        switch (level) {
            case Log.DEBUG:
                ClientLogUtils.d(tag, message);
                break;
            case Log.ERROR:
                ClientLogUtils.e(tag, message);
                break;
            case Log.INFO:
                ClientLogUtils.i(tag, message);
                break;
            case Log.VERBOSE:
                ClientLogUtils.v(tag, message);
                break;
            case Log.WARN:
                ClientLogUtils.w(tag, message);
                break;
        }
    }

    /**
     * 发送消息的回调
     *
     * @param success   回执标志
     * @param identifier 回执id
     * @param payload   回执对象
     */
    @Override
    public void onOperationCallBack(boolean success, int identifier, Object payload) {
        if (tokenManager != null) {
            // The identifier is the one the remote returned from publish and saveCallBack stored.
            // It is removed whatever the outcome, so each identifier resolves at most once.
            MessageCallBack messageCallBack = tokenManager.get(identifier);
            if (messageCallBack != null) {
                if (success) {
                    messageCallBack.onSuccess(payload);
                } else {
                    messageCallBack.onFailed(new MqttException("连接断开或操作超时...", -10010));
                }
            }
            tokenManager.remove(identifier);
        }
    }

    /**
     * 下行消息回调，建议耗时操作放在异步线程
     *
     * @param type  消息类型
     * @param obj interface or data
     */

    @Override
    @WorkerThread
    public void onPushArrived(int type, Object obj, long recvTime, long prTime) {

        if (obj != null) {
            String tip = "a message has arrived : \n\n"
                    + "receiveTime:" + recvTime + "\n"
                    + "deserializeTime:" + prTime + "\n" + obj;
            ClientLogUtils.i(TAG, tip);
        }

        // Type 3 is a data push handed to PushCallBack with the pair (recvTime, prTime). Type 14
        // is a kick-off: the link is disconnected before onKickOff, and only if a ConnectCallBack
        // is set. Other types are only logged.
        if (type == 3) {
            if (callBack != null) {
                callBack.onPush(obj, new Pair<>(recvTime, prTime));
            }
        } else if (type == 14) {// 被踢表示连接断开
            if (connectCallBack != null) {
                disconnect();
                connectCallBack.onKickOff(obj);
            }
        }
    }

    @Override
    @WorkerThread
    public void onRequestSerialized(Publish publish) {
        // By this point the local service has turned the payload into bytes, so the cast holds;
        // the message is sent with the default QoS and not retained.
        publish(publish.getTopic(), (byte[]) publish.getPayload(), defaultQos, publish.getMessageCallBack());
    }

    @Override
    public void onSerializeError(MessageCallBack messageCallBack) {
        ClientLogUtils.e(TAG, "序列化错误");
        messageCallBack.onFailed(new MqttException("serialize error", -10008));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ClientLogUtils.i(TAG, "remoteService connected");
        try {
            // Created once and reused across rebinds, so its queue outlives a single binding.
            if (imLocalService == null) {
                imLocalService = new IMqttLocalServiceImpl(this, dataConverter);
            }
            imRemoteService = IMqttRemoteService.Stub.asInterface(service);
            if (imRemoteService == null) {
                ClientLogUtils.e(TAG, "remote service is null");
                // asInterface gave nothing usable; this is reported as state 0 with code -10012,
                // which fails pending callbacks.
                onConnectStateChangeWrapper(0, -10012, "aidl service null");
                return;
            }
            //长链接服务client 进程监听服务接口回调
            imRemoteService.bindLocalService(imLocalService, this);
            isBind = true;
            // Replays a connect only if one was waiting for this bind.
            tryReconnect();
        } catch (Exception e) {
            ClientLogUtils.e(TAG, "bind service failed" + e.getMessage());
            // Any failure clears the binding and retries, which only happens when options are
            // cached.
            imRemoteService = null;
            isBind = false;
            onConnectStateChangeWrapper(0, -10012, "aidl service connect exception");
            restartService();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Binding and binder are cleared before the loss is reported, so isConnected is false
        // inside onConnectLoss.
        isBind = false;
        imRemoteService = null;
        onConnectStateChangeWrapper(0, -10003, "aidl service disconnect");
        // Only mode 1 triggers a rebind; in other modes the client stays unbound until
        // notifyAppMode or connect runs again.
        if (1 == mode) {
            restartService();
            ClientLogUtils.i(TAG, "服务断开，应用在前台，重新绑定服务...");
        }
        ClientLogUtils.i(TAG, "服务断开，当前状态：" + connectState + "当前状态" + mode);
    }

    /**
     * Local entry point for state reports; it swallows the RemoteException that the AIDL signature
     * declares.
     */
    public void onConnectStateChangeWrapper(int state, int code, String message) {
        try {
            onConnectStateChange(state, code, message);
        } catch (RemoteException e) {
            ClientLogUtils.e(TAG, "onConnectStateChangeWrapper error: " + e.getMessage());
        }
    }


    private void publish(String topic, byte[] bytes, byte qos, MessageCallBack messageCallBack) {
        publish(topic, bytes, qos, false, messageCallBack);
    }

    //messageCallBack 需要记忆到  TokenManager 中
    private void publish(String topic, byte[] bytes, byte qos, boolean retained, MessageCallBack messageCallBack) {
        if (isConnected()) {
            try {
                int identifier = imRemoteService.publish(topic, bytes, qos, retained);

                if (identifier < 0 && messageCallBack != null) {
                    messageCallBack.onFailed(new MqttConnectException("identifier is " + identifier, -10007));
                } else if (messageCallBack != null) {
                    saveCallBack(identifier, messageCallBack);
                }
            } catch (RemoteException e) {
                ClientLogUtils.e(TAG, "publish error: " + e.getMessage());
                if (messageCallBack != null) {
                    messageCallBack.onFailed(new MqttException(e.getMessage(), -10013));
                }
            }
        } else {
            if (messageCallBack != null) {
                messageCallBack.onFailed(new MqttConnectException("not connect!", -10006));
            }
        }
    }

    private void saveCallBack(int identifier, MessageCallBack messageCallBack) {
        if (messageCallBack != null) {
            if (tokenManager != null) {
                tokenManager.put(identifier, messageCallBack);
            }
        }
    }

    /**
     * connectState is reset to 0 so connect takes its first branch and calls the remote, even if a
     * stale state was left from before the bind.
     */
    private void tryReconnect() {
        if (waitForConnect && cachedMqttConnectOptions != null) {
            waitForConnect = false;
            connectState = 0;
            connect(cachedMqttConnectOptions);
            ClientLogUtils.i(TAG, "建立服务后连接");
        }
    }

    private void connect(IMqttConnectOptions options) {
        // In states 0 and 1, the remote is asked to connect; with no binder, waitService caches
        // the options and binds first.
        if (connectState == 0 ||
                connectState == 1) {
            try {
                if (imRemoteService != null) {
                    ClientLogUtils.i(TAG, "发起连接...");
                    MqttClientTrickUtils.trickEvent("long_link_remote_connect");
                    imRemoteService.connect(options);
                } else {
                    ClientLogUtils.i(TAG, "服务未启动，启动服务...");
                    MqttClientTrickUtils.trickEvent("long_link_service_start");
                    waitService(options);
                }
            } catch (Exception e) {
                ClientLogUtils.e(TAG, "connect error: " + e.getMessage());
                onConnectStateChangeWrapper(0, -10012, e.getMessage());
            }
        } else if (imRemoteService == null) {
            // 服务已断开，重置状态后用传入的配置重新连接
            connectState = 0;
            // Recursion ends here, because with state 0 the first branch runs and never recurses.
            connect(options);
        } else if (connectState == 2 || connectState == 4) {
            ClientLogUtils.d(TAG, "已经处于连接中，请勿重复连接...");
        } else if (connectState == 3) {
            ClientLogUtils.d(TAG, "已经处于连接状态，请勿重复连接...");
        } else {
            ClientLogUtils.d(TAG, "未知情况");
        }
    }


    /**
     * Acts only in state 3. After the remote disConnect, the service is unbound and stopped; in
     * any other state nothing is unbound here.
     */
    private void disconnect(boolean forceClose) {
        if (connectState == 3) {
            if (imRemoteService != null) {
                try {
                    imRemoteService.disConnect(forceClose, imLocalService);
                } catch (RemoteException e) {
                    ClientLogUtils.e(TAG, "disconnect error: " + e.getMessage());
                }
            }
            unbindLocalService();
        } else {
            ClientLogUtils.e(TAG, "服务未连接，无需断开连接");
        }
    }

    //连接断开时，通知所有等待回执的回调失败
    private void notifyMessageCallbacksFailed(MqttException e) {
        if (tokenManager != null) {
            tokenManager.notifyAllFailed(e);
        }
    }

    /**
     * Binds only when no binder exists and the client still has a Context. The heartbeat interval
     * travels as an Intent extra, and success is reported later through onServiceConnected. A
     * false return from bindService is reported as state 0 with code -10012.
     */
    private void checkServiceActive(int serverHeartInterval) {
        try {
            if (imRemoteService == null) {
                if (app != null) {
                    ClientLogUtils.i(TAG, "try to bind remote  remoteService");
                    // Drops any old binding and stops a running service before the new bind.
                    unbindLocalService();
                    Intent intent = new Intent(app.getApplicationContext(), MqttService.class);
                    intent.putExtra("serverHeartInterval", serverHeartInterval);
                    boolean bindState = app.bindService(intent, this, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
                    if (!bindState) {
                        ClientLogUtils.e(TAG, "remote service bind failed");
                        onConnectStateChangeWrapper(0, -10012, "aidl service bind failed");
                    }
                }
            }
            ClientLogUtils.d(TAG, "remote  remoteService bind success");
        } catch (Exception e) {
            ClientLogUtils.e(TAG, "check service active error: " + e.getMessage());
        }
    }

    private void restartService() {
        ClientLogUtils.i(TAG, "重启服务");
        // This relies on a connect having cached options before; without them no rebind is
        // attempted.
        if (cachedMqttConnectOptions == null) {
            ClientLogUtils.w(TAG, "无缓存的连接配置，不重启服务");
            return;
        }
        // waitService sets waitForConnect, so the cached connect is replayed once the rebind
        // completes.
        waitService(cachedMqttConnectOptions);
    }

    private void waitService(IMqttConnectOptions options) {
        // Flag and options are stored before binding so that tryReconnect, run from
        // onServiceConnected, finds them.
        waitForConnect = true;
        cachedMqttConnectOptions = options;
        //check service connect state !
        try {
            checkServiceActive(options.serverHeartInterval());
        } catch (RemoteException e) {
            ClientLogUtils.e(TAG, "waitService error: " + e.getMessage());
        }
    }

    private void unbindLocalService() {
        try {
            // The remote unbinding of local services happens only while bound. The service is
            // stopped and the binder cleared in every case, bound or not.
            if (isBind) {
                if (imRemoteService != null) {
                    imRemoteService.unBindAllLocalServices();
                }
                if (app != null) {
                    app.unbindService(this);
                }
                isBind = false;
                ClientLogUtils.d(TAG, "unbind local service success");
            }
            if (app != null) {
                Intent intent = new Intent(app, MqttService.class);
                app.stopService(intent);
            }
            imRemoteService = null;
            ClientLogUtils.i(TAG, "stop service success");
        } catch (Exception e) {
            ClientLogUtils.e(TAG, "unbindLocalService error: " + e.getMessage());
        }

    }


    /**
     * 对外提供的主动断开连接接口
     */
    public void disconnect() {
        // Not forced; the false flag is passed through to the remote disConnect.
        disconnect(false);
    }

    /**
     * 发送消息
     *
     * @param topic          主题
     * @param payload        载体
     * @param messageCallBack 回调
     * @param <T>            内容类型
     */
    //常用于发送入口，JsonObject 不能由aidl 传递，只能进程序列化

    public <T> void publish(String topic, T payload, MessageCallBack messageCallBack) {
        // Until the service has connected once there is no local service, and messageCallBack is
        // failed as not connected.
        if (imLocalService != null) {
            ((IMqttLocalServiceImpl) imLocalService).enqueueTask(Task.create(Task.SERIALIZE_REQUEST, Publish.create(topic, payload, 3, 1, messageCallBack), SystemClock.uptimeMillis()));
        } else if (messageCallBack != null) {
            messageCallBack.onFailed(new MqttConnectException("not connect!", -10006));
        }
    }

    /**
     * Receives type-3 pushes; first in the pair is the receive time and second is prTime.
     */
    public interface PushCallBack<T> {
        void onPush(T data, Pair<Long, Long> recvAndPrTime);
    }
}
