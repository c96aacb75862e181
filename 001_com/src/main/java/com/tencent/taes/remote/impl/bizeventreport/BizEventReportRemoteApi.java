/*
 * Serves IBizEventReportApi by forwarding events to a remote IBizEventReporter, holding them in a
 * list while no reporter is bound. binderConnect wraps the new binder and replays the held events,
 * and binderDisConnect clears the reporter so that new events are held again. report and
 * syncMessage share the object lock, so the replay and the clear happen as one step.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.tencent.taes.Log;
import com.tencent.taes.remote.api.bizeventreport.IBizEventReportApi;
import com.tencent.taes.remote.api.bizreport.IBizEventReporter;
import com.tencent.taes.remote.impl.BaseRemoteApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BizEventReportRemoteApi extends BaseRemoteApi implements IBizEventReportApi {
    private static final String TAG = "BizEventReportRemoteApi";
    /**
     * Null after a disconnect; in that state report stores events instead of sending them.
     */
    private IBizEventReporter mBizEventReporter;
    /**
     * The list is unbounded here, unlike the 500-event cap in BaseRemoteClient.
     */
    private List<MessageBean> mMessageBuffer = new CopyOnWriteArrayList<>();

    public static class MessageBean {
        int type = 0;
        String eventCode = "";
        Map<String, String> value = new HashMap<>();

        private MessageBean() {}
    }

    private BizEventReportRemoteApi(IBinder binder, IBinder binderExtra) {
        super(binder, binderExtra);
        mBizEventReporter = IBizEventReporter.Stub.asInterface(binder);
    }

    /**
     * Each held event is sent through report with the reporter now set, so none is added back to
     * the list; an event whose remote call throws is logged and still dropped by the clear.
     */
    private synchronized void syncMessage() {
        Log.d(TAG, "syncMessage");
        if (null == mBizEventReporter || mMessageBuffer.size() == 0) {
            return;
        }

        for (MessageBean bean : mMessageBuffer) {
            report(bean.value, bean.eventCode, bean.type);
        }
        mMessageBuffer.clear();
    }

    /**
     * The reporter is set before syncMessage runs, which is what lets the replay send rather than
     * store the held events again.
     */
    @Override
    public void binderConnect(IBinder binder) {
        mBizEventReporter = IBizEventReporter.Stub.asInterface(binder);
        super.binderConnect(binder);
        syncMessage();
    }

    @Override
    public void binderDisConnect() {
        mBizEventReporter = null;
        super.binderDisConnect();
    }

    /**
     * The map is passed to the remote side as given, without the empty-value filter that
     * BaseRemoteClient applies.
     */
    @Override
    public synchronized void report(Map<String, String> map, String eventCode, int type) {
        Log.d(TAG, "report = "+type);
        if (null != mBizEventReporter) {
            try {
                mBizEventReporter.reportEvent(map, eventCode, type);
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            MessageBean messageBean = new MessageBean();
            messageBean.value.putAll(map);
            messageBean.type = type;
            messageBean.eventCode = eventCode;
            mMessageBuffer.add(messageBean);
        }
    }

    /**
     * Subscribes to the "TalreVel" module under the IBizEventReporter stub class name, the binder
     * later handed to binderConnect.
     */
    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<>("TalreVel", IBizEventReporter.Stub.class.getName());
    }
}
