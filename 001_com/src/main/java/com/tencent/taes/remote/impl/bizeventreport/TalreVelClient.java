/*
 * Sends log lines as "biz_log" events of type 10004 through BaseRemoteClient, from one lazily
 * created instance. Each call packs the level, tag, content and two timestamps into a map.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class TalreVelClient extends BaseRemoteClient {

    public static class LazyHolder {
        /**
         * Created on the first getInstance call, which starts the asynchronous TalreVel
         * registration.
         */
        private static final TalreVelClient instance = new TalreVelClient();

        private LazyHolder() {}
    }

    private static final String TAG = "TalreVelClient";

    public static synchronized TalreVelClient getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Same as the four-argument form with no extra map, so no "extra" key is written.
     */
    public synchronized void log(@NonNull String tag, @NonNull String content, @NonNull BizLogLevel level) {
        log(tag, content, level, null);
    }

    /**
     * "time" is wall-clock milliseconds and "elapsed" is milliseconds since boot; extra is stored
     * as one JSON string under "extra". An empty tag or content is removed later by
     * filterNullValue.
     */
    public synchronized void log(@NonNull String tag, @NonNull String content, @NonNull BizLogLevel level, Map<String, String> extra) {
        Log.d(TAG, "");
        Map<String, String> map = new HashMap<>();
        map.put("level", String.valueOf(level.value()));
        map.put("tag", tag);
        map.put("content", content);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("elapsed", String.valueOf(SystemClock.elapsedRealtime()));
        if (null != extra) {
            map.put("extra", GsonUtils.toJson(extra));
        }
        reportInner(map, "biz_log", 10004);
    }
}
