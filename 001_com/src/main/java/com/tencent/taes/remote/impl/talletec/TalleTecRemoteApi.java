/*
 * Remote-side IShowDeviceApi that sends device-shadow reports through an IDeviceShadowReporter
 * proxy bound under the "ElreVik" module name. While no proxy is held, report copies each message
 * into a list. binderConnect rebuilds the proxy and then flushes that list, and binderDisConnect
 * clears the proxy so later reports are buffered again. report and syncMessage share the instance
 * lock.
 */
package com.tencent.taes.remote.impl.talletec;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.tencent.taes.Log;
import com.tencent.taes.remote.api.deviceshadow.IDeviceShadowReporter;
import com.tencent.taes.remote.api.shadowdevice.IShowDeviceApi;
import com.tencent.taes.remote.impl.BaseRemoteApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TalleTecRemoteApi extends BaseRemoteApi implements IShowDeviceApi {

    private static final String TAG = "TalleTecRemoteApi";
    private IDeviceShadowReporter mElreVikReporter;
    private List<MessageBean> mMessageBuffer = new CopyOnWriteArrayList<>();

    public static class MessageBean {
        String type = "";
        String domain = "";
        Map<String, String> value = new HashMap<>();

        private MessageBean() {
        }
    }


    private TalleTecRemoteApi(IBinder binder, IBinder callback) {
        super(binder, callback);
        mElreVikReporter = IDeviceShadowReporter.Stub.asInterface(binder);
    }

    @Override
    public void binderConnect(IBinder binder) {
        mElreVikReporter = IDeviceShadowReporter.Stub.asInterface(binder);
        super.binderConnect(binder);
        // Flushed only after the proxy is rebuilt, so the replayed reports go to the new binder.
        syncMessage();
    }

    private synchronized void syncMessage() {
        Log.d(TAG, "syncMessage");
        if (mElreVikReporter != null && mMessageBuffer.size() != 0) {
            // Each replayed report sees a non-null proxy and is sent directly, so nothing is
            // re-added to the list during iteration.
            for (MessageBean bean : mMessageBuffer) {
                report(bean.domain, bean.value);
            }
            mMessageBuffer.clear();
        }
    }

    @Override
    public void binderDisConnect() {
        // The reporter is cleared here, so reports after a disconnect are buffered until the next
        // connect.
        mElreVikReporter = null;
        super.binderDisConnect();
    }

    @Override
    public synchronized void report(String domain, Map<String, String> map) {
        Log.d(TAG, "report = " + domain);
        if (mElreVikReporter != null) {
            try {
                mElreVikReporter.report(domain, map);
            } catch (RemoteException e) {
                // A failed remote call is logged, and the message is not buffered for resend.
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            MessageBean bean = new MessageBean();
            bean.domain = domain;
            // The map's entries are copied, so the buffered message is unaffected by later changes
            // to the caller's map.
            bean.value.putAll(map);
            mMessageBuffer.add(bean);
        }
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<String, String>("ElreVik", IDeviceShadowReporter.Stub.class.getName());
    }
}
