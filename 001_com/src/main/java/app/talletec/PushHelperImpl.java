/*
 * Implements DeviceController over IPushExApi. setPushApi stores the api and subscribes the shared
 * ConnectionStateListener, which records the connection state and forwards it to the callback
 * given to setCallback. reportEvent sends content as a push message once an api is set.
 */
package app.talletec;

import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;

import device.BooleanCallback;
import device.DeviceController;

public class PushHelperImpl implements DeviceController {
    private static final String TAG = "PushHelperImpl";

    public IPushExApi pushApi = null;
    public ConnectionStateListener connectionStateListener = new ConnectionStateListener();

    @Override
    public void setCallback(BooleanCallback connCallback) {
        TalleTecLog.log.d(TAG, "setIPushConnectionListener = " + connCallback);
        connectionStateListener.connectionCallback = connCallback;
        // Delivers the last known state at once, false if no state change has arrived yet, and
        // then every later change.
        connCallback.onResult(connectionStateListener.connected);
    }

    @Override
    public void reportEvent(String id, String content) {
        TalleTecLog.log.d(TAG, "addMessage msgLabel = " + content);
        // Without a push api the event is only logged and dropped.
        if (pushApi != null) {
            pushApi.addMessage(id, 0xfc, content);
        } else {
            TalleTecLog.log.d(TAG, "pushApi = null");
        }
    }

    /**
     * Only logs the api; nothing is stored.
     */
    public void setAccountApi(IAccountApi api) {
        TalleTecLog.log.d(TAG, "setAccountApi = " + api);
    }

    public void setPushApi(IPushExApi api) {
        TalleTecLog.log.d(TAG, "setPushApi = " + api);
        pushApi = api;
        pushApi.addPushConnectionStateListener(connectionStateListener);
    }

    /**
     * Static nested class holding state across callbacks. setCallback replaces connectionCallback,
     * so only the latest callback is notified.
     */
    public static class ConnectionStateListener implements PushConnectionStateListener {
        public BooleanCallback connectionCallback = null;
        public boolean connected = false;
        @Override
        public void onPushConnectionStateChanged(int connectionState) {
            // 状态值 1 表示已连接
            connected = connectionState == 1;
            TalleTecLog.log.d(TAG, "onPushConnectionStateChanged connect = " + connected);
            if (connectionCallback != null) {
                connectionCallback.onResult(connected);
            }
        }
    }
}
