/*
 * Buffers report events in memory and sends them through the IBizEventReportApi fetched from the
 * framework once the "TalreVel" component has loaded. The constructor starts registration on a
 * pool thread, and the load listener either stores the API and flushes the buffer, or schedules a
 * new registration after a failure. Until the API exists, reportInner filters each event and
 * appends it to a bounded deque. Once the API exists, each event goes straight to a low-priority
 * thread.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import android.text.TextUtils;

import com.tencent.taes.Log;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.bizeventreport.IBizEventReportApi;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Queues events until the "TalreVel" component API is available, then sends them through it.
 */
public class BaseRemoteClient {
    private static final String TAG = "BaseRemoteClient";
    /**
     * Cap on buffered events; once it is reached the oldest event is dropped for each new one.
     */
    private static final int BUFFER_SIZE = 500;
    /**
     * Set only in onSuccess; while null, reportInner buffers instead of sending.
     */
    private IBizEventReportApi api = null;
    public static class MessageBean {
        int type = 0;
        String eventCode = "";
        Map<String, String> value = new HashMap<>();

        private MessageBean() {}
    }

    /**
     * Oldest event at the head and newest at the tail, so the flush keeps arrival order.
     */
    private ArrayDeque<MessageBean> mMessageBuffer = new ArrayDeque<>();

    /**
     * The listener unregisters itself on either outcome, so each init call leads to at most one
     * result before retry registers it again.
     */
    private TAESCommonListener mTAESCommonListener = new TAESCommonListener() {
        @Override
        public void onFail(int errorCode, String message) {
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("TalreVel", this);
            Log.e(TAG, "TAESCommonListener onFail errorCode:"+errorCode+" msg:"+message);
            retry();
        }

        @Override
        public void onSuccess() {
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("TalreVel", this);
            Log.e(TAG, "TAESCommonListener onSuccess");
            APIResult apiAPIResult = TAESFrameworkManager.getInstance().getApi("TalreVel", IBizEventReportApi.class, null);
            // A null result, a failed result or a null payload are all treated like a load failure
            // and lead to a retry.
            if (apiAPIResult == null || !apiAPIResult.isSuccess() || apiAPIResult.data == null) {
                Log.e(TAG, "apiAPIResult error ");
                retry();
            } else {
                // The API is stored before the flush so that each reportInner call made by
                // syncMessage takes the sending branch rather than the buffering one.
                api = (IBizEventReportApi)apiAPIResult.data;
                syncMessage();
            }
        }
    };

    /**
     * Registration runs off the calling thread, so events reported right after construction are
     * buffered until the API arrives.
     */
    public BaseRemoteClient() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    /**
     * Any Throwable from registration is only logged; no retry is scheduled from here, so a throw
     * at this point ends further attempts.
     */
    private void init() {
        Log.d(TAG, "init");
        try {
            TAESFrameworkManager.getInstance().registerCompLoadListener("TalreVel", mTAESCommonListener);
        } catch (Throwable e) {
            Log.e(TAG, "init error " + e.getMessage(), e);
        }
    }

    /**
     * Keeps the deque at most 500 long: with 500 buffered, the head is removed and the new event
     * is added, so the size stays at 500.
     */
    private void push(MessageBean bean) {
        if (mMessageBuffer.size() >= BUFFER_SIZE) {
            mMessageBuffer.removeFirst();
        }
        mMessageBuffer.offerLast(bean);
    }

    /**
     * Schedules init again 5000 ms later on the UI thread, repeating as long as loading keeps
     * failing.
     */
    private void retry() {
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "initElreVikFailReTry");
                init();
            }
        }, 5000);
    }

    /**
     * Shares the object lock with reportInner, so no event can be buffered between the sends and
     * the clear that follows them.
     */
    private synchronized void syncMessage() {
        Log.d(TAG, "syncMessage");
        if (null == api || mMessageBuffer.size() == 0) {
            return;
        }

        for (MessageBean bean : mMessageBuffer) {
            reportInner(bean.value, bean.eventCode, bean.type);
        }
        mMessageBuffer.clear();
    }

    /**
     * Builds a new map holding only entries whose key and value are both non-empty:
     * {"a":"1","b":"",null:"x"} becomes {"a":"1"}, and a null map becomes an empty map.
     */
    public Map<String, String> filterNullValue(Map<String, String> map) {

        Map<String, String> newMap = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry: map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    newMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return newMap;
    }

    /**
     * Filtering happens before the branch, so buffered and sent events carry the same cleaned map.
     */
    public synchronized void reportInner(Map<String, String> map, final String eventCode, final int type) {
        Log.d(TAG, "reportInner type = " + type);
        final Map<String, String> finalValue = filterNullValue(map);
        if (null != api) {
            // Sending happens on a low-priority pool thread, so the caller does not wait on the
            // remote report and this lock is released before it runs.
            ThreadPool.runLowPriorityTask(new Runnable() {
                @Override
                public void run() {
                    api.report(finalValue, eventCode, type);
                }
            });
        } else {
            MessageBean messageBean = new MessageBean();
            messageBean.value.putAll(finalValue);
            messageBean.type = type;
            messageBean.eventCode = eventCode;
            push(messageBean);
        }
    }

}
