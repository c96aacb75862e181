/*
 * Runs one MQTT network connection on its own thread. setConnectOptions picks the network module,
 * then run opens it with a bounded retry and, on success, reads MQTT messages until the stream
 * ends, a read fails or the worker is cancelled. Each complete message, a connect success, and
 * every read, write or connect failure go to the SocketCallBack. sendData and closeSocket are
 * synchronized on the worker, so a write never overlaps closing the module. cancel sends an MQTT
 * DISCONNECT, stops the module, drops the callback and interrupts the thread.
 */
package com.tencent.map.longlinkmqtt.socket;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.heartbeat.net.NetStatusUtil;
import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.protocol.MqttHelper;
import com.tencent.map.longlinkmqtt.protocol.MqttMessageSplitter;
import com.tencent.map.longlinkmqtt.protocol.messages.MqttDisconnect;
import com.tencent.map.longlinkmqtt.socket.websocket.NetworkModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SocketWorker extends Thread {

    private static final String TAG = "SocketWorker";

    /**
     * Held weakly so the long-lived worker thread does not keep the Context alive.
     */
    private final WeakReference<Context> weakContext;

    private final String host;

    /**
     * Retries left for the current connect; it starts at defaultRepeatCount and drops by one on
     * each failed attempt made while the network is up.
     */
    private int reconnectCount;

    private final int defaultRepeatCount;

    private NetworkModule networkModule;

    private SocketCallBack socketCallBack;

    /**
     * Set by tryInterrupt; the read loop checks it alongside the thread's interrupt flag.
     */
    private final AtomicBoolean readyToInterrupt = new AtomicBoolean(false);


    public SocketWorker(String host, int maxRepeatCount, SocketCallBack socketCallBack, Context context) {
        this.host = host;
        this.socketCallBack = socketCallBack;
        this.defaultRepeatCount = maxRepeatCount;
        this.reconnectCount = defaultRepeatCount;
        weakContext = new WeakReference<>(context);
    }

    private synchronized void closeSocket() {
        try {
            if (networkModule != null) {
                networkModule.stop();
            }
            // Once the callback is cleared, failures caused by this stop are no longer reported to
            // the owner.
            socketCallBack = null;
        } catch (IOException e) {
            ServiceLogUtils.e(TAG, "socket worker 服务停止异常：" + e.getMessage());
        }
    }

    private void loop() {
        while (!isInterrupted() && !readyToInterrupt.get()) {
            // Flushes binder commands queued on this thread before the next read, which may block
            // for a long time.
            Binder.flushPendingCommands();
            try {
                if (networkModule == null) {
                    break;
                }
                InputStream inputStream = networkModule.getInputStream();
                if (inputStream == null) {
                    break;
                }
                // Blocks until one whole MQTT message is read; a null or empty result counts as
                // end of stream and ends the loop without any callback.
                byte[] bytes = new MqttMessageSplitter(inputStream).readSingleMessageBytes();
                if (bytes != null && bytes.length != 0) {
                    if (socketCallBack != null) {
                        socketCallBack.onDataArrived(bytes);
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                ServiceLogUtils.e(TAG, e.getMessage() == null ? "socket closed" : e.getMessage());
                // With the callback already cleared by closeSocket, the error is not reported and
                // the loop condition decides whether to go on.
                if (socketCallBack == null) {
                    continue;
                }
                // A reported read failure ends this thread; no reconnect is tried here.
                socketCallBack.onSocketFailed(SocketCallBack.SOCKET_READ_EXCPTION, e);
                break;
            }
        }
    }

    private boolean notifyError(IOException e) {
        if (socketCallBack != null) {
            socketCallBack.onSocketFailed(SocketCallBack.CONNECT_EXCEPTION, e);
        }
        return false;
    }

    private void resetReconnectParam() {
        reconnectCount = defaultRepeatCount;
    }

    /**
     * Example: with maxRepeatCount 3 and the network up, a failing connect is tried at most four
     * times, logging retries 1 to 3, before CONNECT_EXCEPTION is reported; with the network down,
     * the first failure is reported at once.
     */
    private boolean retryStrategy(IOException e) {
        if (NetStatusUtil.isConnected(weakContext.get())) {
            if (reconnectCount > 0) {
                reconnectCount--;
                ServiceLogUtils.d(TAG, "握手失败，第" + (defaultRepeatCount - reconnectCount) + "次重试...");
                // Each retry is a nested tryConnect call, and reconnectCount bounds how deep the
                // calls go.
                return tryConnect();
            } else {
                return notifyError(e);
            }
        } else {
            return notifyError(e);
        }
    }

    private boolean tryConnect() {
        if (readyToInterrupt.get()) {
            tryInterrupt();
        }
        try {
            if (networkModule != null) {
                networkModule.start();
                if (socketCallBack != null) {
                    socketCallBack.onSocketSuccess();
                }
                return true;
            }
            // Without a network module nothing is opened, so a connect failure is reported and
            // the budget refilled.
            resetReconnectParam();
            return notifyError(new IOException("network module unavailable"));
        } catch (IOException e) {
            ServiceLogUtils.e(TAG, e.getMessage());
            return retryStrategy(e);
        }
    }

    private void tryInterrupt() {
        ServiceLogUtils.d(TAG, "tryInterrupt");
        if (isAlive() || !isInterrupted()) {
            try {
                interrupt();
                readyToInterrupt.set(true);
            } catch (Exception e) {
                ServiceLogUtils.e(TAG, "socket worker 线程中断异常：" + e.getMessage());
            }
        }
    }

    public void cancel() {
        try {
            // The DISCONNECT packet is written while the module is still open, before closeSocket
            // stops it.
            final byte[] data = MqttDisconnect.newInstance().get();
            sendData(data);
            closeSocket();
        } catch (Exception e) {
            ServiceLogUtils.e(TAG, "socket worker 关闭异常：" + e.getMessage());
        } finally {
            // Runs even if sending or closing throws, so the read loop is still told to stop.
            tryInterrupt();
        }
    }


    @Override
    public void run() {
        boolean ok = tryConnect();
        // loop runs only after a successful connect; on failure the callback has already been told
        // and the thread simply ends.
        if (ok) {
            loop();
        }
    }

    public synchronized void sendData(byte[] data) {
        // The packet type is decoded only for the log line.
        int type = MqttHelper.decodeType(data);
        ServiceLogUtils.d(TAG, "sendData: " + MqttHelper.decodePackageName(type));
        if (networkModule != null) {
            try {
                OutputStream socketOutputStream = this.networkModule.getOutputStream();
                // Without an output stream the data is dropped and no callback fires.
                if (socketOutputStream == null) {
                    return;
                }
                socketOutputStream.write(data);
                socketOutputStream.flush();
            } catch (IOException e) {
                if (socketCallBack != null) {
                    socketCallBack.onSocketFailed(SocketCallBack.SOCKET_WRITE_EXCPTION, e);
                }
            }
        }
    }

    /**
     * Must be called before the thread starts, because run uses the module set here; only the
     * first created module is used, and on an error or an empty result any earlier module stays.
     */
    public void setConnectOptions(IMqttConnectOptions connectOptions) {
        try {
            NetworkModule[] networkModules = WebSocketManager.createNetworkModules(host, connectOptions);
            if (networkModules.length > 0) {
                this.networkModule = networkModules[0];
            }
        } catch (MqttException | RemoteException e) {
            ServiceLogUtils.e(TAG, e.getMessage());
        }
    }
}
