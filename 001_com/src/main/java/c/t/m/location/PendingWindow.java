/*
 * Holds one time window, from startMs to endMs, that is waiting to be processed, together with
 * retry bookkeeping, and converts it to and from a JSON object. create makes a fresh window with a
 * random 32-character lowercase hex id and no attempts. fromJson rebuilds a window from stored
 * fields and substitutes defaults for missing ones. isForce, ignoreUploadCc, lastAttemptMs and
 * retryCount stay mutable so callers can update a window in place.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待处理窗口
 * 
 */
public final class PendingWindow {

    public final String id;
    public final long startMs;
    public final long endMs;
    public boolean isForce;
    public boolean ignoreUploadCc;
    public final long createTimeMs;
    public long lastAttemptMs;
    public int retryCount;

    public PendingWindow(String id,
                         long startMs,
                         long endMs,
                         boolean isForce,
                         boolean ignoreUploadCc,
                         long createTimeMs,
                         long lastAttemptMs,
                         int retryCount) {
        this.id = id;
        this.startMs = startMs;
        this.endMs = endMs;
        this.isForce = isForce;
        this.ignoreUploadCc = ignoreUploadCc;
        this.createTimeMs = createTimeMs;
        this.lastAttemptMs = lastAttemptMs;
        this.retryCount = retryCount;
    }

    /**
     * 创建新窗口（生成唯一 ID）
     */
    public static PendingWindow create(long startMs,
                                       long endMs,
                                       boolean isForce,
                                       boolean ignoreUploadCc,
                                       long createTimeMs) {
        // A UUID string without its dashes has 32 hex characters; lower-casing with a fixed locale
        // keeps the id the same whatever the device locale.
        String id = UUID.randomUUID().toString().replace("-", "")
                .toLowerCase(Locale.ENGLISH);
        return new PendingWindow(id, startMs, endMs, isForce, ignoreUploadCc, createTimeMs, 0L, 0);
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,
                "PendingWin{id=%s,start=%d,end=%d,force=%b,ignoreCc=%b,create=%d,lastAttempt=%d,retry=%d}",
                id, startMs, endMs, isForce, ignoreUploadCc, createTimeMs, lastAttemptMs, retryCount);
    }

    /**
     * 序列化为 JSON
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        // The JSON keys "start" and "end" differ from the field names; fromJson reads the same
        // keys back.
        obj.put("start", startMs);
        obj.put("end", endMs);
        obj.put("isForce", isForce);
        obj.put("ignoreUploadCc", ignoreUploadCc);
        obj.put("createTimeMs", createTimeMs);
        obj.put("lastAttemptMs", lastAttemptMs);
        obj.put("retryCount", retryCount);
        return obj;
    }

    /**
     * 从 JSON 反序列化
     */
    public static PendingWindow fromJson(JSONObject obj) throws JSONException {
        // Missing keys fall back to defaults instead of throwing, so an object with no "id" yields
        // an empty id and zero times.
        return new PendingWindow(
                obj.optString("id", ""),
                obj.optLong("start", 0L),
                obj.optLong("end", 0L),
                obj.optBoolean("isForce", false),
                obj.optBoolean("ignoreUploadCc", false),
                obj.optLong("createTimeMs", 0L),
                obj.optLong("lastAttemptMs", 0L),
                obj.optInt("retryCount", 0)
        );
    }
}
