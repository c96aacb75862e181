/*
 * Keeps a per-day byte total keyed by the start of each day in UTC+8, loaded from and saved to
 * SharedPreferences as one comma-separated string. addTraffic adds to the current day's entry,
 * totalTraffic sums the last windowDays days, and saveToPrefs writes those days back. All of them
 * share the trafficByTime map and the day-start arithmetic in toDayOffset.
 */
package c.t.m.location;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Hashtable;
import java.util.Map;

/**
 * 按天记录最近一段时间的流量，并保存到sp里
 */
public class MonthTrafficRecord {

    public final SharedPreferences prefs;
    public final String key;
    public final Map<Long, Long> trafficByTime;
    /**
     * Number of days summed and saved, counting today as day 0.
     */
    public int windowDays = 30;

    public MonthTrafficRecord(SharedPreferences sp, String key) {
        prefs = sp;
        this.key = key;
        trafficByTime = loadFromPrefs();
    }

    /**
     * 从sp里读取之前存的上传流量记录，最后构建为map
     */
    @NonNull
    public final Map<Long, Long> loadFromPrefs() {
        Map<Long, Long> trafficMap = new Hashtable<>(40);
        try {
            final String oneMonthTraffic = (String) KvStore.get(prefs, key, (Object) "");
            if (Logger2.isEnabled()) {
                Logger2.debug("MonthTrafficRecord", "readLastMonthTrafficFromSp: " + oneMonthTraffic);
            }

            final String[] split = StringUtils2.isEmpty(oneMonthTraffic) ? null : oneMonthTraffic.split(",");
            if (StringUtils2.isEmptyArray(split)) {
                return trafficMap;
            }
            // The first field is the timestamp saved with the record, and entry i (from 1) is the
            // total for the day i-1 days before that timestamp's day start. Example: "T,500,200"
            // maps dayStart(T) to 500 and dayStart(T)-86400000 to 200.
            long startDate = Long.parseLong(split[0]);
            long yesterdayFirstMs = startDate - toDayOffset(startDate);
            for (int i = 1; i < split.length; i++) {
                trafficMap.put(yesterdayFirstMs - 86400000L * (i-1), Long.parseLong(split[i]));
            }
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.debug("MonthTrafficRecord", "readLastMonthTrafficFromSp: error.", e);
            }
        }
        return trafficMap;
    }


    /**
     * 累加前几天的传输流量
     */
    public long totalTraffic(long nowMs) {
        final long countFrom = nowMs - toDayOffset(nowMs);
        long totalTraffic = 0L;
        // Days with no entry count as 0.
        for (int i = 0; i < windowDays; i++) {
            final Long traffic = trafficByTime.get(countFrom - 86400000L * i);
            totalTraffic = totalTraffic + (null != traffic ? traffic : 0L);
        }
        return totalTraffic;
    }

    /**
     * 取nowMs所在那天的流量
     */
    public long trafficOfDay(long nowMs) {
        final long nDayBefore = nowMs - toDayOffset(nowMs);
        final Long traffic = trafficByTime.get(nDayBefore);
        long dayBeforeTraffic = null != traffic ? traffic : 0L;
        return dayBeforeTraffic;
    }

    /**
     * 把以当前为基准的全部前几天的流量缓存写到sp里去
     */
    public void saveToPrefs(long nowMs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < windowDays; ++i) {
            if (i == 0) {
                // The timestamp is written once, before day 0's value, giving windowDays+1 fields
                // in the layout loadFromPrefs expects.
                sb.append(nowMs);
            }
            long dayBefore = nowMs - 86400000L * i - toDayOffset(nowMs);
            final Long traffic = trafficByTime.get(dayBefore);
            sb.append(",").append(traffic == null ? 0L : traffic);
        }
        final String str = sb.toString();
        KvStore.put(prefs, key, (Object) str);
        if (Logger2.isEnabled()) {
            Logger2.debug("MonthTrafficRecord", "UploadLocalDirTask: saveOneMonthTrafficToSp: " + key + ": " + str);
        }
    }

    /**
     * 把当天累加后的总流量存到map里
     */
    public void addTraffic(long nowMs, long packageSize) {
        final long nDayBefore = nowMs - toDayOffset(nowMs);
        final long todayTraffic = trafficOfDay(nowMs);
        trafficByTime.put(nDayBefore, todayTraffic + packageSize);
    }

    /***
     * 获取从当天的零点到现在为止的毫秒
     * @param timeNow  当前时间的mills秒
     * @return 距当天零点的毫秒数
     */
    public long toDayOffset(long timeNow) {
        int BJ_TIME_OFFSET = 28800000; // 时区偏移量(8小时)： 1000 * 60 * 60 * 8
        // Shifting by eight hours before the modulo makes the day boundary midnight UTC+8. For
        // example, timeNow 0 gives offset 28800000, so that day starts at -28800000.
        return (timeNow + BJ_TIME_OFFSET) % 86400000L;
    }
}
