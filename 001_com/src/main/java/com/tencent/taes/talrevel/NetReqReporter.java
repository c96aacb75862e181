/*
 * Decides whether a network request trace is reported, and passes accepted traces to
 * BizEventReporter. reportNetReq applies three gates in order: the network must look available,
 * the URL must not match the success or error blacklist, and the URL must pass per-pattern
 * sampling. Availability rests on two shared states: the elapsed time of the last successful
 * request, and a push connection flag that init wires to the Push API's listener. The setters
 * replace the blacklists, the sample rates and the availability window as whole values.
 */
package com.tencent.taes.talrevel;

import android.os.SystemClock;

import androidx.annotation.Keep;

import talrevel.BizEventReporter;
import talrevel.ReportLog;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 上报网络请求
 *
 */
@Keep
public class NetReqReporter {

    public static final String TAG = "NetReqReporter";
    /**
     * Sixty seconds, the time a successful request keeps the network counted as available.
     */
    public static final long DEFAULT_NET_AVAILABLE_WINDOW = 60 * 1000L;
    public String[] mUrlSuccessBlacklist = new String[]{};
    public String[] mUrlErrorBlacklist = new String[]{};
    public Map<String, Integer> mUrlSampleRate = new HashMap<>();
    /**
     * Sample rates are per mille against this bound. A rate of 250 passes when nextInt(1000) is
     * below 250, which is about a quarter of calls.
     */
    public static final int MAX_SAMPLE_RATE = 1000;
    public Random mRandom = new Random();
    /**
     * This starts at construction time, so the network counts as available for the first window
     * after the singleton is created.
     */
    public long mLastSuccessElapsedTime = SystemClock.elapsedRealtime();
    public long mNetAvailableWindow = DEFAULT_NET_AVAILABLE_WINDOW;
    public boolean mPushAvailable = false;

    public static volatile NetReqReporter sInstance;

    /**
     * Uses double-checked locking, and sInstance is volatile so other threads see a fully built
     * instance.
     */
    public static final NetReqReporter getInstance() {
        if (sInstance == null) {
            synchronized (NetReqReporter.class) {
                if (sInstance == null) {
                    sInstance = new NetReqReporter();
                }
            }
        }

        return sInstance;
    }

    public PushConnectionStateListener mPushConnectionStateListener = new PushConnectionStateListener() {
        @Override
        public void onPushConnectionStateChanged(int state) {
            // Only state 1 counts as connected; any other state clears the flag.
            mPushAvailable = (state == 1);
        }
    };

    public void init() {
        // Loads the Push API asynchronously. If the load fails, the push flag stays false and
        // availability rests on request timestamps alone.
        TAESFrameworkManager.getInstance().loadApi("Push", IPushExApi.class, null, new TAESLoadListener() {
            @Override
            public void onSuccess(Object api) {
                IPushExApi pushExApi = (IPushExApi) api;
                ReportLog.log.i(TAG, "NetReqReporter PUSH onSuccess", "TALREVEL_INIT", true);
                pushExApi.addPushConnectionStateListener(mPushConnectionStateListener);
            }

            @Override
            public void onFail(int code, String message) {
                ReportLog.log.e(TAG, "NetReqReporter Push onFail:" + message, "TALREVEL_INIT", true);
            }
        });
    }

    public void setUrlSuccessBlacklist(String[] blacklist) {
        mUrlSuccessBlacklist = blacklist;
    }

    public void setUrlErrorBlacklist(String[] blacklist) {
        mUrlErrorBlacklist = blacklist;
    }

    public void setUrlSampleRate(Map<String, Integer> map) {
        mUrlSampleRate = map;
    }

    public void setNetAvailableWindow(long window) {
        // Windows below 10000 ms are ignored and the previous window is kept.
        if (window >= 10000) {
            mNetAvailableWindow = window;
        }
    }

    public void reportNetReq(Map<String, String> traceMap, String eventId, boolean netSuccessed) {
        // A trace without requesturl is filtered and sampled as an empty URL.
        String url = "";
        if (traceMap.containsKey("requesturl")) {
            url = traceMap.get("requesturl");
        }
        // The timestamp is refreshed before the availability check, so a successful request always
        // passes that gate itself.
        if (netSuccessed) {
            // 记录网络调用成功的时间
            mLastSuccessElapsedTime = SystemClock.elapsedRealtime();
        }
        if (!isNetAvailable()) {
            // 网络不可用，放弃上报
            ReportLog.log.d(TAG, "reportNetReq return, network unavailable");
            return;
        }
        if (filterUrl(url, netSuccessed)) {
            // 黑名单丢弃上报
            return;
        }
        if (sampleSuccess(url)) {
            // 采样满足条件则上报
            reportInner(traceMap, eventId);
        }
    }

    /**
     * 从webservice网络请求成功或者Push连接时，认为网络可用，可以上报网络
     *
     * @return true if available, false otherwise.
     */
    private boolean isNetAvailable() {
        // Example: with a window of 60000, a last success at 100000 ms and now at 150000, the gap
        // is 50000, below 60000, so the network counts as available. At 170000 it does not, unless
        // push is connected.
        boolean netReqSuccess = mLastSuccessElapsedTime < 0 ||
                SystemClock.elapsedRealtime() - mLastSuccessElapsedTime < mNetAvailableWindow;
        boolean result = netReqSuccess || mPushAvailable;
        if (!result) {
            ReportLog.log.v(TAG, "netAvailable = " + false + ", netReqSuccess " + netReqSuccess + " pushAvailable = " + mPushAvailable);
        }
        return result;
    }

    private boolean filterUrl(String url, boolean success) {
        // Successful and failed requests use separate blacklists. Each entry is a regex that must
        // match the whole URL, and a bad pattern is logged and skipped.
        String[] blacklist = (success ? mUrlSuccessBlacklist : mUrlErrorBlacklist);
        if (blacklist != null && blacklist.length != 0) {
            for (String filterUrl : blacklist) {
                try {
                    if (url.matches(filterUrl)) {
                        ReportLog.log.d(TAG, "filter url = " + url);
                        return true;
                    }
                } catch (Exception e) {
                    ReportLog.log.e(TAG, "regx match error e = " + e.getMessage());
                }
            }
        }
        return false;
    }

    private boolean sampleSuccess(String url) {
        Set<String> urlSets = mUrlSampleRate.keySet();
        if (urlSets == null && urlSets.size() == 0) {
            // 不需要采样，直接上报
            return true;
        }
        // The first matching pattern decides, and the order follows the map's key set, so
        // overlapping patterns can pick either rate. A URL that matches no pattern is reported.
        for (String keyUrl : urlSets) {
            try {
                if (url.matches(keyUrl)) {
                    int sampleRate = mUrlSampleRate.get(keyUrl);
                    int rand = mRandom.nextInt(MAX_SAMPLE_RATE);
                    ReportLog.log.d(TAG, "url sample url = " + url + " rand = " + rand + " rate = " + sampleRate + " success = " + (rand < sampleRate));
                    return rand < sampleRate;
                }
            } catch (Exception e) {
                ReportLog.log.e(TAG, "regx match error e = " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Same ready-or-cache rule as the 10003 branch in BizEventReportBinder: events that arrive
     * before the reporter is ready are cached rather than dropped.
     */
    private void reportInner(Map<String, String> traceMap, String eventId) {
        BizEventReporter reporter = BizEventReporter.getInstance();
        if (reporter.ready) {
            reporter.report(eventId, traceMap);
        } else {
            reporter.addToCache(eventId, traceMap);
        }
    }
}
