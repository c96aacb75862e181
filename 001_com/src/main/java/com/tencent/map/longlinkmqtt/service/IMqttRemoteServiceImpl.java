/*
 * Serves the binder interface that client processes call to drive one shared MQTT connection held
 * by MqttService. bindLocalService stores a ClientInfo for each client interface and links its
 * binder to death, so a client whose process dies leaves the registry by itself. connect only
 * starts a connection when at least one client is registered and none is already under way;
 * otherwise it re-sends the current state. disConnect tears the connection down only once the last
 * client is gone. Publish, subscribe, unsubscribe and mode calls pass straight through to
 * MqttService.
 */
package com.tencent.map.longlinkmqtt.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.map.longlinkmqtt.ConnectStateCallBack;
import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.IMqttRemoteService;
import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * service 与 client 通信 service端
 */
class IMqttRemoteServiceImpl extends IMqttRemoteService.Stub {

    private static final String TAG = "IMRemoteServiceImpl";
    private final MqttService mqttService;
    /**
     * 多客户端支持
     */
    private final Map<IMqttLocalService, ClientInfo> registeredClients = new ConcurrentHashMap<>();

    public IMqttRemoteServiceImpl(MqttService mqttService) {
        this.mqttService = mqttService;
        ServiceLogUtils.init(this);
    }

    /**
     * 监听连接结果
     */
    private void addConnectionCallback(final ConnectStateCallBack connectCallBack) throws RemoteException {
        mqttService.addConnectCallback(connectCallBack);
        // When the process owning the callback dies, the callback is dropped from MqttService, so
        // no state is pushed to a dead binder.
        connectCallBack.asBinder().linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                mqttService.removeConnectCallback(connectCallBack);
            }
        }, 0);
    }

    private boolean hasClients() {
        return !registeredClients.isEmpty();
    }
    /**
     * 服务端与某个client进行绑定，并监听连接结果
     * @param service ipc通信接口
     * @param back 连接结果回调
     * @throws RemoteException
     */
    @Override
    public synchronized  void bindLocalService(IMqttLocalService service, ConnectStateCallBack back) throws RemoteException{
        // A repeated bind with the same interface keeps the existing ClientInfo, so each client
        // has one death link; the callback below is still added on every call.
        if (!registeredClients.containsKey(service)){
            ClientInfo clientInfo = new ClientInfo(service);
            registeredClients.put(service,clientInfo);
        }
        addConnectionCallback(back);
    }

    @Override
    public void connect(IMqttConnectOptions connectOptions) throws RemoteException {
        if (mqttService == null) {
            ServiceLogUtils.e(TAG, "mqttService is null");
            return;
        }
        // With no registered client, or a connection already in progress or up, no new connect
        // starts; a nonzero current state is pushed to the callbacks again, and state 0 is not
        // sent.
        if (!hasClients() || mqttService.isConnectingOrConnected()) {
            int status = mqttService.getConnectState().get();
            if (status != 0) {
                mqttService.notifyConnectState(status, 0, "");
            }
            return;
        }

        if (mqttService.isServiceOk()) {
            mqttService.setTryReconnect(connectOptions.isAutomaticReconnect());
            mqttService.connect(connectOptions, false);
        }else {
            // While MqttService is not ready, the options are only stored for a later connect.
            mqttService.setConnectConfigure(connectOptions);
        }
    }

    @Override
    public void disConnect(boolean reconnect,IMqttLocalService service) {
        if (mqttService != null) {
             // Destroying unlinks the death recipient, so this client's later death does not touch
             // the map again.
             ClientInfo clientInfo = registeredClients.remove(service);
             if (clientInfo != null) {
                 clientInfo.destroy();
             }
             // Other clients still share the connection, so only the last one to leave triggers
             // disconnect, with code -10005 and the reconnect flag this caller passed.
             if (!hasClients()){
                 mqttService.setTryReconnect(reconnect);
                 mqttService.disconnect(true,
                         -10005,
                         "client disconnect");
             }
        }
    }

    @Override
    public List<IMqttLocalService> getLocalServices() throws RemoteException {
        // Returns a copy of the keys, so callers cannot change the registry through it.
        return registeredClients.isEmpty() ? Collections.<IMqttLocalService>emptyList() : new ArrayList<>(registeredClients.keySet());
    }

    @Override
    public void modeEvent(int eventMode) throws RemoteException {
        if (mqttService != null) {
            mqttService.setMode(eventMode);
        }
    }

    @Override
    public int publish(String topic, byte[] payload, byte qos, boolean retained)
            throws RemoteException {
        if (mqttService != null) {
            return mqttService.publishRetain(topic, payload, qos, retained);
        }
        return -1;
    }


    @Override
    public int subscribe(String[] topics, byte[] qos) throws RemoteException {
        if (mqttService != null) {
            return mqttService.subscribe(topics, qos);
        }
        return -1;
    }

    @Override
    public void unBindAllLocalServices() throws RemoteException {
        // Unlinks every death recipient before clearing, then ends the logging set up in the
        // constructor; the MQTT connection is not disconnected here.
        for (ClientInfo clientInfo : registeredClients.values()){
            clientInfo.destroy();
        }
        registeredClients.clear();
        ServiceLogUtils.destroy();
    }

    @Override
    public void unBindLocalService(IMqttLocalService service) throws RemoteException {
        // Unlike disConnect, removing a client here never disconnects, even when it was the last
        // one.
        ClientInfo clientInfo = registeredClients.get(service);
        if (clientInfo != null){
             clientInfo.destroy();
             registeredClients.remove(service);
        }

    }

    @Override
    public int unSubscribe(String[] topic) throws RemoteException{
        if (mqttService != null) {
            return mqttService.unSubscribe(topic);
        }
        return -1;
    }

    /**
     * client 信息缓存
     */
    public class ClientInfo{
        private final IMqttLocalService mqttLocalService;
        /**
         * The recipient unlinks itself and removes the client, but calls no disconnect, so the
         * connection stays up when the last client leaves this way.
         */
        private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                ServiceLogUtils.d(TAG,"binder died. name:" + Thread.currentThread().getName());
                mqttLocalService.asBinder().unlinkToDeath(this,0);
                registeredClients.remove(mqttLocalService);
            }
        };

        public ClientInfo(IMqttLocalService service){
            this.mqttLocalService = service;
            // If linking fails it is only logged, and the client stays registered until it is
            // unbound explicitly.
            if (service != null && service.asBinder() != null){
                try {
                    service.asBinder().linkToDeath(deathRecipient,0);
                } catch (RemoteException ignored) {
                    ServiceLogUtils.d(TAG,"linkToDeath failed. name:" + Thread.currentThread().getName());
                }
            }
        }

        public void destroy(){
            IInterface localService = this.mqttLocalService;
            if (localService != null){
                localService.asBinder().unlinkToDeath(deathRecipient,0);
            }
        }

    }
}
