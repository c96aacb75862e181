/*
 * Binder endpoint on the client side that the service calls into. Pushed messages are converted to
 * objects on a dedicated handler thread and handed to the ClientReceiver with their arrival time
 * and conversion delay. Outgoing publishes passed to enqueueTask are serialized on the same
 * thread, so pushes and serializations run one at a time in the order they were posted. Operation
 * results, events and log lines are handled on whichever binder thread delivered them.
 */
package com.tencent.map.longlinkmqtt.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.IMqttMessage;
import com.tencent.map.longlinkmqtt.converter.Converter;
import com.tencent.map.longlinkmqtt.converter.ConverterProcessor;
import com.tencent.map.longlinkmqtt.log.ClientLogUtils;
import com.tencent.map.longlinkmqtt.utils.MqttClientTrickUtils;

import android.os.RemoteException;

import java.util.Map;

/**
 * Client end of the service link: the service pushes messages, receipts and log lines into it;
 * it deserializes pushes and serializes outgoing payloads on its own thread and hands the results
 * to the client.
 */
class IMqttLocalServiceImpl extends IMqttLocalService.Stub {
    private static final String TAG = "IMqttLocalServiceImpl";

    /**
     * What the client is told.
     */
    interface ClientReceiver {
        void onOperationCallBack(boolean success, int identifier, Object payload);

        void onSerializeError(MessageCallBack messageCallBack);

        void onDeserializeError();

        void onPushArrived(int type, Object obj, long recvTime, long prTime);

        void onRequestSerialized(Publish publish);

        void onLog(int level, String tag, String message);
    }

    private final ClientReceiver receiver;
    private final ConverterProcessor converter;
    private final Handler worker;

    IMqttLocalServiceImpl(ClientReceiver receiver, Converter.Factory factory) {
        this.receiver = receiver;
        this.converter = new ConverterProcessor(factory);
        HandlerThread thread = new HandlerThread("mqtt_client_worker");
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        thread.start();
        this.worker = new Handler(thread.getLooper());
    }

    /**
     * Runs a task on the worker thread.
     */
    public void enqueueTask(final Task task) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                handleTask(task);
            }
        });
    }

    private void handleTask(Task task) {
        // Only SERIALIZE_REQUEST tasks do anything here; tasks of any other type are dropped.
        if (task.getType() == Task.SERIALIZE_REQUEST) {
            Publish publish = (Publish) task.getObject();
            byte[] bytes = converter.serialize(publish.getPayload());
            // A null result from the converter counts as failure, and the publish's own message
            // callback is reported instead of the publish going on.
            if (bytes == null) {
                receiver.onSerializeError(publish.getMessageCallBack());
                return;
            }
            // The payload object is replaced by its bytes in the same Publish, which is then
            // passed on ready to send.
            publish.setPayload(bytes);
            receiver.onRequestSerialized(publish);
        }
    }

    @Override
    public void push2Client(IMqttMessage message, final long sequence) throws RemoteException {
        // Type and payload are read on the binder thread before posting, so the worker does not
        // touch the message object later.
        final int type = message.getType();
        final byte[] payload = message.getPayload();
        // uptimeMillis serves only for the difference measured on the worker: received at 1000 and
        // converted at 1012 gives 12 ms.
        final long recvTime = SystemClock.uptimeMillis();
        worker.post(new Runnable() {
            @Override
            public void run() {
                Object obj = converter.deserialize(payload, type);
                // A null result from a non-empty payload means conversion failed; a null or empty
                // payload goes through with a null object.
                if (obj == null && payload != null && payload.length > 0) {
                    receiver.onDeserializeError();
                    return;
                }
                receiver.onPushArrived(type, obj, recvTime, SystemClock.uptimeMillis() - recvTime);
            }
        });
    }

    @Override
    public void operationResult(boolean success, int code, byte[] data) throws RemoteException {
        // Result payloads are converted with the fixed type 3 on the calling binder thread, not on
        // the worker.
        Object payload = data == null ? null : converter.deserialize(data, 3);
        receiver.onOperationCallBack(success, code, payload);
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> params) throws RemoteException {
        // params is not used; only the event name is logged and reported.
        ClientLogUtils.d(TAG, "event:" + eventName);
        MqttClientTrickUtils.trickEvent(eventName);
    }

    @Override
    public void log(int level, String tag, String msg) throws RemoteException {
        receiver.onLog(level, tag, msg);
    }
}
