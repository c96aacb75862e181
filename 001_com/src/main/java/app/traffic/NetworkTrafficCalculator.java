/*
 * Accumulates byte counts reported by one task class and builds a combined report once enough
 * bytes collect. recordBytes adds one timestamped record per report and signals when the running
 * total reaches 20 KB. buildReportMap then sums the bytes per timestamp into a JSON detail string
 * and resets the total and the record list. A single shared instance is reached through
 * getInstance.
 */
package app.traffic;

import android.os.Build;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.LogHelper;

/**
 * 流量计算器
 */
public class NetworkTrafficCalculator {
    /**
     * The flush threshold is 20 × 1024 = 20480 bytes.
     */
    public final int MAX_BATCH_BYTES = 20 * 1024; // 最大批量字节数

    public final String BYTE_COUNT_KEY = "m_p_5";

    public final String TASK_CLASS_NAME = "SendProducerBatchTask";
    public final String TASK_METHOD_NAME = "buildRequest";

    public List<TrafficRecord> records = new ArrayList<>();
    public int totalBytes = 0; // 总字节数

    public NetworkTrafficCalculator() {
    }

    public static NetworkTrafficCalculator getInstance() {
        return TrafficCalculatorHolder.getInstance();
    }

    public HashMap<String, String> buildReportMap() {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("total_size", String.valueOf(totalBytes));
        JSONObject jsObject = new JSONObject();
        try {
            for (TrafficRecord r : records) {
                // Records that share a timestamp string are summed under one key, since optInt
                // yields 0 for a missing key. For example, 300 and 500 bytes stamped in the same
                // second become one entry of 800.
                jsObject.put(String.valueOf(r.timestamp), jsObject.optInt(String.valueOf(r.timestamp)) + r.bytes); //拼接json
            }
        } catch (JSONException e) {
            LogHelper.debug("NetworkTrafficCalculator", "JSONException: " + e.getMessage());
        }
        reportMap.put("detail", jsObject.toString());
        reportMap.put("c_name", TASK_CLASS_NAME);
        reportMap.put("m_name", TASK_METHOD_NAME);

        // 重置统计
        totalBytes = 0;
        records.clear();
        return reportMap;
    }

    public boolean isSendProducerTask(HashMap<String, String> params) {
        // The map must contain c_name, because its value is dereferenced without a check.
        return params.get("c_name").equals(TASK_CLASS_NAME);
    }

    public boolean recordBytes(HashMap<String, String> params) {
        // 获取m_p_5的流量
        if (!params.containsKey(BYTE_COUNT_KEY)) {
            return false;
        }
        // The value must be a decimal integer, or parseInt throws NumberFormatException.
        int bytes = Integer.parseInt(params.get(BYTE_COUNT_KEY));
        totalBytes += bytes;
        String formattedTime = String.valueOf(System.currentTimeMillis());
        // From API 26 the timestamp is local time to the second; below API 26 it stays raw epoch
        // milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault());
            formattedTime = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }

        records.add(new TrafficRecord(formattedTime, bytes));
        LogHelper.debug("NetworkTrafficCalculator", "currentBytes: " + totalBytes);

        // The result is true once the total reaches the threshold; for example, 15000 followed by
        // 6000 gives 21000, which is at least 20480.
        return totalBytes >= MAX_BATCH_BYTES;
    }


    // 单例模式内部类
    public static class TrafficCalculatorHolder {
        /**
         * The holder class is initialized on first access, so the instance is created lazily by
         * the class loader.
         */
        public static final NetworkTrafficCalculator INSTANCE = new NetworkTrafficCalculator();

        public static NetworkTrafficCalculator getInstance() {
            return INSTANCE;
        }
    }

    // 流量记录类
    public class TrafficRecord {
        public String timestamp; // 时间戳
        public int bytes;        // 字节数

        public TrafficRecord(String timestamp, int bytes) {
            this.timestamp = timestamp;
            this.bytes = bytes;
        }
    }
}
