/*
 * Measures network bytes and elapsed time for the whole app and, separately, for one navigation
 * session, then reports each as an analytics event. A start call snapshots the wall-clock time and
 * this uid's cumulative received and sent byte counters into a shared static record. The matching
 * stop call subtracts that snapshot from fresh readings and sends the differences through
 * EventReportManager. The two records are independent, so both measurements can overlap.
 */
package app.util;

import android.net.TrafficStats;
import android.os.Process;
import android.util.ArrayMap;

import com.tencent.navicommon.log.TLog;

import java.util.Map;

/**
 * 统计联网功能上下行流量
 */
public class NetworkTrafficStats {

    /**
     * 应用流量数据
     */
    public static class AppTrafficRecord {
        /**
         * These fields hold baseline values captured at start: epoch milliseconds and the uid's
         * cumulative counters, not per-interval amounts.
         */
        public long startTime;
        public long txBytes;
        public long rxBytes;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getRxBytes() {
            return rxBytes;
        }

        public void setRxBytes(long rxBytes) {
            this.rxBytes = rxBytes;
        }

        public long getTxBytes() {
            return txBytes;
        }

        public void setTxBytes(long txBytes) {
            this.txBytes = txBytes;
        }
    }

    /**
     * 导航流量数据
     */
    public static class NaviTrafficRecord {
        /**
         * This is a separate instance from the app record, so starting navigation stats leaves the
         * app baseline untouched.
         */
        public long startTime;

        public long txBytes;
        public long rxBytes;

        public long getRxBytes() {
            return rxBytes;
        }

        public long getTxBytes() {
            return txBytes;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setRxBytes(long rxBytes) {
            this.rxBytes = rxBytes;
        }

        public void setTxBytes(long txBytes) {
            this.txBytes = txBytes;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Both records are created on first start and then reused. A second start overwrites the
     * baseline, so only the last start before a stop counts.
     */
    public static AppTrafficRecord appTraffic;
    public static NaviTrafficRecord naviTraffic;

    public static void startAppTrafficStats() {
        if (appTraffic == null) {
            appTraffic = new AppTrafficRecord();
        }
        appTraffic.setStartTime(System.currentTimeMillis());
        // TrafficStats counters for a uid are cumulative since boot, which is why only the
        // difference taken at stop is reported.
        appTraffic.setRxBytes(TrafficStats.getUidRxBytes(Process.myUid()));
        appTraffic.setTxBytes(TrafficStats.getUidTxBytes(Process.myUid()));
    }

    public static void startNaviTrafficStats() {
        if (naviTraffic == null) {
            naviTraffic = new NaviTrafficRecord();
        }
        naviTraffic.setStartTime(System.currentTimeMillis());
        naviTraffic.setTxBytes(TrafficStats.getUidTxBytes(Process.myUid()));
        naviTraffic.setRxBytes(TrafficStats.getUidRxBytes(Process.myUid()));
    }

    public static void stopAppTrafficStats() {
        // Stopping without a prior start only logs a warning and reports nothing.
        if (appTraffic == null) {
            TLog.w("NetworkTrafficeStatisticalUtils", "stopAppUseStatisticalAndReport failure:appNetworkTraffic = null");
            return;
        }
        Map<String, String> properties = new ArrayMap<>();
        // Example: a start at 1000000 ms with 5000 received bytes and a stop at 1060000 ms with
        // 8000 gives use_cost_time 60000 and download_traffic_cost 3000. The record is not
        // cleared, so a second stop reports again from the same baseline.
        long onlineTimeCost = System.currentTimeMillis() - appTraffic.getStartTime();
        properties.put("use_begin_time", String.valueOf(appTraffic.getStartTime()));
        properties.put("use_end_time", String.valueOf(System.currentTimeMillis()));
        properties.put("use_cost_time", String.valueOf(onlineTimeCost));
        long rxBytesTemp = TrafficStats.getUidRxBytes(Process.myUid()) - appTraffic.getRxBytes();
        properties.put("download_traffic_cost", String.valueOf(rxBytesTemp));
        long txBytesTemp = TrafficStats.getUidTxBytes(Process.myUid()) - appTraffic.getTxBytes();
        properties.put("upload_traffic_cost", String.valueOf(txBytesTemp));

        EventReportManager.getInstance().reportEventWithParams(false, "ar_navi_end_using_network_traffic", properties);
    }

    public static void stopNaviTrafficStats(long naviDriveDistance) {
        if (naviTraffic == null) {
            TLog.w("NetworkTrafficeStatisticalUtils", "stopAppUseStatisticalAndReport failure:naviNetworkTraffic = null");
            return;
        }
        Map<String, String> properties = new ArrayMap<>();

        properties.put("navi_begin_time", String.valueOf(naviTraffic.getStartTime()));
        properties.put("navi_end_time", String.valueOf(System.currentTimeMillis()));
        long timeCost = System.currentTimeMillis() - naviTraffic.getStartTime();
        properties.put("navi_time_cost", String.valueOf(timeCost));

        long rxBytesTemp = TrafficStats.getUidRxBytes(Process.myUid()) - naviTraffic.getRxBytes();
        properties.put("download_traffic_cost", String.valueOf(rxBytesTemp));
        long txBytesTemp = TrafficStats.getUidTxBytes(Process.myUid()) - naviTraffic.getTxBytes();
        properties.put("upload_traffic_cost", String.valueOf(txBytesTemp));

        // The caller-supplied distance is reported exactly as given, with no unit conversion here.
        properties.put("drive_distance", String.valueOf(naviDriveDistance));

        EventReportManager.getInstance().reportEventWithParams(false, "ar_navi_end_navi_network_traffic", properties);
    }
}
