/*
 * Lets callers wait for the service connection. A callback is answered with true at once if the
 * service is already connected; otherwise it is queued until the manager reports connect,
 * disconnect or error. Each event drains the queue, succeeding on connect and failing on the other
 * two. Every callback is removed before it is answered, so it fires once.
 */
package pal.listener;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class PalConnectListener implements PALServiceManager.ManagerStateListener {

    public CopyOnWriteArrayList<IResultCallback<Boolean>> callbacks = new CopyOnWriteArrayList<>();


    /**
     * A null callback is ignored without logging.
     */
    public void waitForConnection(IResultCallback<Boolean> callback) {
        if (callback != null && PALServiceManager.isServiceConnected()) {
            callback.onSuccess(true);
        } else if (callback != null) {
            callbacks.add(callback);
            // A connect event that ran while this was being queued has missed it; answer it here.
            if (PALServiceManager.isServiceConnected() && callbacks.remove(callback)) {
                callback.onSuccess(true);
            }
        }
    }


    @Override
    public void onConnected(PlatformSupportInfo platformSupportInfo) {
        TLog.d("PalConnectListenerImpl", "onConnected");
        if (!callbacks.isEmpty()) {
            for (IResultCallback<Boolean> c : callbacks) {
                // remove fails if waitForConnection already took the callback back to answer it
                // itself, so each callback is answered only once.
                if (callbacks.remove(c)) {
                    c.onSuccess(true);
                }
            }
        }
    }

    @Override
    public void onDisconnected() {
        TLog.d("PalConnectListenerImpl", "onDisconnected");
        if (!callbacks.isEmpty()) {
            for (IResultCallback<Boolean> c : callbacks) {
                if (callbacks.remove(c)) {
                    c.onFail(new Exception("onDisconnected"));
                }
            }
        }
    }

    @Override
    public void onError(int code) {
        TLog.e("PalConnectListenerImpl", "onError:" + code);
        if (!callbacks.isEmpty()) {
            for (IResultCallback<Boolean> c : callbacks) {
                if (callbacks.remove(c)) {
                    // Only the code in the message tells this failure apart from a disconnect.
                    c.onFail(new Exception("onError, code:" + code));
                }
            }
        }
    }
}
