/*
 * Counts upload and download bytes per URL, split into cellular and wifi, and reports whether
 * today's total for a URL exceeds the configured limit for that network kind. updateUrlTraffic
 * feeds the records map and starts a background save when more than two minutes have passed since
 * the previous update. runInner saves, then schedules itself again in five minutes while updates
 * keep arriving and the monitor is not destroyed. Caller threads and the pool thread share the map
 * and lastSaveTime, and saveToSp and updateUrlTraffic are synchronized on this monitor.
 */
package c.t.m.location;

import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;

/**
 * 流量监测
 * <p>
 * 数据会定期（5分钟）刷新到磁盘中
 * <p>
 * 辅助类：{@link HttpInterceptConfig}, {@link MonthTrafficRecord}
 */
public class TrafficMonitor extends BaseRunnable {
    /**
     * Set by destroy3; once it is true, runInner stops rescheduling.
     */
    public volatile boolean destroyed = false;

    /**
     * Holds the time of the most recent updateUrlTraffic call; it starts at 0, so the first update
     * always triggers a save.
     */
    public volatile long lastSaveTime = 0;

    /**
     * The pending five-minute save, or null when runInner has cleared it.
     */
    public volatile ScheduledFuture<?> saveFuture = null;

    /**
     * Stays the same object; setConfig passes new values through copyFrom, and the code reads
     * moduleName and the two limits from it.
     */
    public final HttpInterceptConfig config = new HttpInterceptConfig();

    /**
     * Keyed by URL only, so the network type given on the first call for a URL stays with its
     * record.
     */
    public final Hashtable<String, TrafficRecord> records = new Hashtable<>();

    /**
     * 设置系统配置，允许动态更改
     */
    public void setConfig(HttpInterceptConfig config) {
        this.config.copyFrom(config);
        Logger2.coreLog("HTTP_INT", "setConfig,"+config.moduleName+","+config.maxTrafficMobile+","+config.maxTrafficWifi);
    }

    /**
     * Hands this object to ThreadPoolUtil.execute for an immediate run; the work itself is in
     * runInner.
     */
    public void scheduleSave() {
        ThreadPoolUtil.execute(this);
    }

    /**
     * Each record's expire writes its four counters through saveToPrefs, the builder collects
     * serialized day totals only for the log, and the save time is stored under
     * http_last_time_save_to_sp.
     */
    public final synchronized void saveToSp() {
        StringBuilder sb=new StringBuilder();
        final long timeStart = System.currentTimeMillis();
        for (Map.Entry<String, TrafficRecord> next : records.entrySet()) {
            TrafficRecord record = next.getValue();
            record.expire();
            sb.append(record.serialize());
            sb.append(";");
        }
        KvStore.put(TextUtil.getPreferences(), "http_last_time_save_to_sp",
                System.currentTimeMillis());
        final long timeEnd = System.currentTimeMillis();

        Logger2.coreLog("HTTP_INT", "saveToSpImpl,"+sb);
        if (Logger2.isEnabled()) {
            Logger2.debug("HttpInterceptJudge",
                    "saveToSpImpl(), cost=" + (timeEnd - timeStart) + "ms");
        }
    }

    @Override
    public void runInner() {
        try {
            saveToSp();
            // Removes the previously scheduled future from the pool and clears the field before a
            // new one may be scheduled.
            boolean cancelFlag = ThreadPoolUtil
                    .removeFromDefaultPool((RunnableScheduledFuture) saveFuture);
            saveFuture = null;
            if (Logger2.isEnabled()) {
                Logger2.debug("HttpInterceptJudge", "runInner: cancelFlag=" + cancelFlag
                        + ", mIsDestroy=" + destroyed);
            }
            // Reschedules only while not destroyed and while the last update is under 10 minutes
            // old: an update 3 minutes ago gives another save in 5 minutes, and after 11 idle
            // minutes the chain stops until an update restarts it.
            if (!destroyed
                    && Math.abs(System.currentTimeMillis() - lastSaveTime) < 10 * 60 * 1000) {
                saveFuture = ThreadPoolUtil.schedule(this, 5L * 60 * 1000);
            }
        } catch (final Throwable tr) {
            if (Logger2.isEnabled()) {
                Logger2.debug("HttpInterceptJudge", "runInner() error.", tr);
            }
        }
    }

    /**
     * 记录URL请求的流量数据
     */
    public synchronized void updateUrlTraffic(boolean logOpen, String url, String netType,
                                              long uploadBytes, long downloadBytes, boolean isWifi) {
        if (Logger2.isEnabled()) {
            Logger2.debug("HttpInterceptJudge",
                    "updateUrlTrafficCost," + logOpen + ", " + netType + ", "
                            + uploadBytes + ", " + downloadBytes + ", " + isWifi
                            + ", " + url + "");
        }
        // With logOpen false nothing is recorded, but the timing check below still runs.
        if (logOpen) {
            TrafficRecord record = records.get(url);
            // The first traffic for a URL creates its record, which loads its counters from the
            // preferences.
            if (record == null) {
                record = new TrafficRecord(TextUtil.getPreferences(), config.moduleName, url, netType);
                records.put(url, record);
            }
            record.addTraffic(uploadBytes, downloadBytes, isWifi);
        }
        long curTime = System.currentTimeMillis();
        // 距上次更新超过2分钟就进行一次保存
        if (Math.abs(curTime - lastSaveTime) > 2 * 60 * 1000) {
            scheduleSave();
        }
        // Updated after the check, so calls less than two minutes apart never trigger a save here,
        // and the five-minute chain in runInner covers them.
        lastSaveTime = curTime;
    }

    /**
     * @return true, 流量超限 <br>
     * false, 流量在限制范围内
     */
    public boolean isOverLimit(String url, boolean isWifi) {
        // A URL with no record is never over the limit.
        final TrafficRecord record = records.get(url);
        if (record == null) {
            return false;
        }
        final long curTime = System.currentTimeMillis();
        final long uploadTraffic, downloadTraffic, limitTraffic;
        if (isWifi) {
            uploadTraffic = record.wifiUpload.trafficOfDay(curTime);
            downloadTraffic = record.wifiDownload.trafficOfDay(curTime);
            limitTraffic = config.maxTrafficWifi;
        } else {
            uploadTraffic = record.cellUpload.trafficOfDay(curTime);
            downloadTraffic = record.cellDownload.trafficOfDay(curTime);
            limitTraffic = config.maxTrafficMobile;
        }

        // Strictly greater: with limit 1000, 600 up and 400 down is not over, while 600 up and 401
        // down is.
        final boolean overLimit = uploadTraffic + downloadTraffic > limitTraffic;

        if (Logger2.isEnabled()) {
            Logger2.debug("HttpInterceptJudge",
                    "isOverLimit=" + overLimit + ","
                            + record.networkType+",isWifi="+isWifi+","
                            + limitTraffic + "," + (uploadTraffic + downloadTraffic)
                            + "," + uploadTraffic + "," + downloadTraffic
                            + "," + url + "");
        }
        return overLimit;
    }

    /**
     * destroyed is set before the final save, so that save does not schedule another.
     */
    public void destroy3() {
        Logger2.coreLog("HTTP_INT", "destroy()");
        destroyed = true;
        TrafficMonitor.this.scheduleSave();
    }

    /**
     * 流量记录，记录同一个链接在各种网络下的历史流量，包括上传流量、下载流量
     */
    public static class TrafficRecord {
        public final String url;
        public final String networkType;

        public final MonthTrafficRecord cellUpload;
        public final MonthTrafficRecord cellDownload;
        public final MonthTrafficRecord wifiUpload;
        public final MonthTrafficRecord wifiDownload;

        /**
         * Each counter is built from sp under the shared prefix plus its own suffix, and the
         * loaded day totals are logged.
         */
        public TrafficRecord(SharedPreferences sp, String moduleName, String url, String networkType) {
            this.url = url;
            this.networkType = networkType;
            // For module m, url u and network 4g, the wifi download key is h_m_u_4g_1m_wf_down.
            String keyPrefix="h_"+moduleName+"_" + url + "_" + networkType + "_1m_";
            cellUpload = new MonthTrafficRecord(sp, keyPrefix + "cl_up");
            cellDownload = new MonthTrafficRecord(sp, keyPrefix + "cl_down");
            wifiUpload = new MonthTrafficRecord(sp, keyPrefix + "wf_up");
            wifiDownload = new MonthTrafficRecord(sp, keyPrefix + "wf_down");
            Logger2.coreLog("HTTP_INT", "readFromSp,"+serialize());
        }

        /**
         * Both directions get the same timestamp and go to either the wifi pair or the cellular
         * pair.
         */
        public void addTraffic(long uploadBytes, long downloadBytes, boolean isWifi) {
            final long time = System.currentTimeMillis();
            if (isWifi) {
                wifiUpload.addTraffic(time, uploadBytes);
                wifiDownload.addTraffic(time, downloadBytes);
            } else {
                cellUpload.addTraffic(time, uploadBytes);
                cellDownload.addTraffic(time, downloadBytes);
            }
        }

        /**
         * Writes all four counters through saveToPrefs with one shared timestamp.
         */
        public void expire() {
            final long curTime = System.currentTimeMillis();
            cellUpload.saveToPrefs(curTime);
            cellDownload.saveToPrefs(curTime);
            wifiUpload.saveToPrefs(curTime);
            wifiDownload.saveToPrefs(curTime);
        }

        /**
         * Gives networkType followed by today's cellular up, cellular down, wifi up and wifi down,
         * comma-separated, such as 4g,10,20,0,0.
         */
        public String serialize() {
            final long curTime = System.currentTimeMillis();
            return networkType + ","
                    + cellUpload.trafficOfDay(curTime) + ","
                    + cellDownload.trafficOfDay(curTime) + ","
                    + wifiUpload.trafficOfDay(curTime) + ","
                    + wifiDownload.trafficOfDay(curTime);
        }
    }
}
