/*
 * Process-wide singleton that forwards attribute reports to the ElreVik IShowDeviceApi once the
 * framework has loaded that component. Creating the instance schedules init on the thread pool,
 * which registers a load listener. Success fetches the API and flushes buffered messages, while
 * failure or a missing API re-runs init after 5000 ms. Until the API is set, report keeps copies
 * of each message in a FIFO capped at 500, and report and the flush share the instance lock.
 */
package com.tencent.taes.remote.impl.talletec;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.shadowdevice.IShowDeviceApi;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Keep
public class ElreVikReportClient {

    private static final String TAG = "ElreVikReportClient";
    private IShowDeviceApi api = null;
    private static final int BUFFER_SIZE = 500;
    private ArrayDeque<MessageBean> mMessageBuffer = new ArrayDeque<>();

    public static class MessageBean {
        String domain = "";
        Map<String, String> value = new HashMap<>();

        private MessageBean() {
        }
    }

    private ElreVikReportClient() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    public static class LazyHolder {
        /**
         * Built on the first call to getInstance through the holder class, and that construction
         * starts the background init.
         */
        private static final ElreVikReportClient instance = new ElreVikReportClient();

        private LazyHolder() {
        }
    }

    public static synchronized ElreVikReportClient getInstance() {
        return LazyHolder.instance;
    }

    private void init() {
        Log.d(TAG, "init");
        try {
            TAESFrameworkManager.getInstance().registerCompLoadListener("ElreVik", mTAESCommonListener);
        } catch (Throwable e) {
            Log.e(TAG, "init error " + e.getMessage(), e);
        }
    }

    private TAESCommonListener mTAESCommonListener = new TAESCommonListener() {
        @Override
        public void onFail(int i, String s) {
            // Each callback unregisters the listener first, and init registers it again if a retry
            // follows.
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("ElreVik", this);
            Log.e(TAG, "ELREVIK onFail errorCode:" + i + " msg:" + s, "DEBICESHADOW_CONNECT", true);
            retry();
        }

        @Override
        public void onSuccess() {
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("ElreVik", this);
            Log.e(TAG, "ELREVIK onSuccess");
            APIResult result = TAESFrameworkManager.getInstance().getApi("ElreVik", IShowDeviceApi.class, null);
            if (result != null && result.isSuccess() && result.data != null) {
                // Set before syncMessage so the report calls made by the flush dispatch straight
                // to the API instead of buffering again.
                api = (IShowDeviceApi) result.data;
                Log.d(TAG, "ELREVIK onSuccess", "DEBICESHADOW_CONNECT", true);
                syncMessage();
            } else {
                Log.e(TAG, "ELREVIK error", "DEBICESHADOW_CONNECT", true);
                retry();
            }
        }
    };

    private void push(MessageBean bean) {
        // drop the oldest message once the buffer is full
        if (mMessageBuffer.size() >= BUFFER_SIZE) {
            mMessageBuffer.removeFirst();
        }
        mMessageBuffer.offerLast(bean);
    }

    private void retry() {
        // Re-runs init after 5000 ms on the UI task path, repeating until a load succeeds.
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "initElreVikFailReTry");
                init();
            }
        }, 5000);
    }


    private synchronized void syncMessage() {
        Log.d(TAG, "syncMessage");
        if (api != null && mMessageBuffer.size() != 0) {
            Iterator<MessageBean> iterator = mMessageBuffer.iterator();
            while (iterator.hasNext()) {
                MessageBean bean = iterator.next();
                // Because api is non-null here, each call schedules a send rather than pushing
                // back into the buffer being iterated; the buffer is cleared afterwards.
                report(bean.domain, bean.value);
            }
            mMessageBuffer.clear();
        }
    }

    public synchronized void report(String domain, Map<String, String> map) {
        Log.d(TAG, "report = " + domain);
        if (api != null) {
             final String attributeDomain = domain;
             final Map<String,String> value = map;
            // Sends run as low-priority tasks, so report returns without waiting for the API call.
            ThreadPool.runLowPriorityTask(new Runnable() {
                @Override
                public void run() {
                    api.report(attributeDomain, value);
                }
            });
        } else {
            MessageBean bean = new MessageBean();
            bean.domain = domain;
            // Entries are copied, so later changes to the caller's map do not alter the buffered
            // message.
            bean.value.putAll(map);
            push(bean);
        }
    }


}
