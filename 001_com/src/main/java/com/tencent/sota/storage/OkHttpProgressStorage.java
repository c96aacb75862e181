/*
 * Keeps download progress per local file path as one preference string in the form
 * path&value@path&value@. Each change loads the whole string into a map, edits it and writes it
 * all back. putLong and remove hold a class-wide lock, so concurrent edits in one process do not
 * drop each other's entries. getLong parses the stored text as a long and returns 0 when the path
 * is absent.
 */
package com.tencent.sota.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

public class OkHttpProgressStorage implements OkHttpProgressStore {
    private static final String SOTA_LOCAL_OKHTTP_PROGRESS_DATA = "sota_local_okhttp_progress_data_sota";

    /**
     * Each thread reuses one builder across save calls, and obtainBuilder clears it before handing
     * it out.
     */
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    public final PreferenceStorage storage;

    public static StringBuilder obtainBuilder() {
        StringBuilder builder = builderCache.get();
        if (null == builder) {
            builder = new StringBuilder(10);
            builderCache.set(builder);
        } else {
            builder.setLength(0);
        }
        return builder;
    }

    public OkHttpProgressStorage(Context context) {
        storage = new PreferenceStorage(context);
    }

    @Override
    public void remove(@NonNull String localFilePath) {
        synchronized (OkHttpProgressStorage.class) {
            Map<String, String> progressMap = load();
            // An empty map means nothing is stored, so no write is made.
            if (!progressMap.isEmpty()) {
                progressMap.remove(localFilePath);
                save(progressMap);
            }
        }
    }

    @Override
    public long getLong(String localFilePath) {
        long result = 0;
        Map<String, String> progressMap = load();
        if (!progressMap.isEmpty()) {
            String progress = progressMap.get(localFilePath);
            if (null != progress && !progress.isEmpty()) {
                result = Long.parseLong(progress);
            }
        }
        return result;
    }

    @Override
    public void putLong(@NonNull String localFilePath, long value) {
        synchronized (OkHttpProgressStorage.class) {
            Map<String, String> progressMap = load();
            progressMap.put(localFilePath, String.valueOf(value));
            save(progressMap);
        }
    }

    /**
     * 以 key&value@ 的格式拼接后存入 SharedPreferences
     */
    public void save(@NonNull Map<String, String> progressMap) {
        // For example, {"/a.apk" -> "100"} becomes "/a.apk&100@". Keys and values must not contain
        // & or @, because load splits on those characters.
        StringBuilder builder = obtainBuilder();
        for (Map.Entry<String, String> entry : progressMap.entrySet()) {
            builder.append(entry.getKey())
                    .append("&")
                    .append(entry.getValue())
                    .append("@");
        }
        storage.putString(SOTA_LOCAL_OKHTTP_PROGRESS_DATA, builder.toString());
    }

    @NonNull
    public Map<String, String> load() {
        String progressValue = storage.getString(SOTA_LOCAL_OKHTTP_PROGRESS_DATA);
        Map<String, String> progressMap = new ArrayMap<>(8);
        // A string that lacks either separator is treated as holding no data.
        if (TextUtils.isEmpty(progressValue) || !progressValue.contains("@") || !progressValue.contains("&")) {
            return progressMap;
        }
        String[] split = progressValue.split("@");
        for (String item : split) {
            // Each piece must split on & into exactly two parts. "a&" gives one part because split
            // drops trailing empties, and "a&b&c" gives three, so both are skipped.
            if (TextUtils.isEmpty(item) || !item.contains("&") || item.length() <= 1) {
                continue;
            }
            String[] kvSplit = item.split("&");
            if (kvSplit.length == 2) {
                progressMap.put(kvSplit[0], kvSplit[1]);
            }
        }
        return progressMap;
    }
}
