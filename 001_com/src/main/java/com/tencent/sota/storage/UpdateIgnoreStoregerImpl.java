/*
 * Counts how often the user has cancelled a download or install prompt for each
 * package-and-version key, and treats three or more cancels as ignored. The counts live in one
 * ArrayMap stored as JSON under a single preference key. Each add reads the map, increments one
 * entry and writes the whole map back, and each check reads the map again. Download and install
 * counts are kept apart by a "Download-" or "Install-" prefix on the key.
 */
package com.tencent.sota.storage;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.lang.reflect.Type;

public class UpdateIgnoreStoregerImpl implements IgnoreStore {
    private static final String SOTA_LOCAL_UPDATE_IGNORE_DATA = "SOTA_LOCAL_UPDATE_IGNORE_DATA";
    public final PreferenceStorage storage;

    @Keep
    public UpdateIgnoreStoregerImpl(Context context) {
        storage = new PreferenceStorage(context);
    }

    @Keep
    @Override
    public void addDownloadOnceIgnore(String pkgVer) {
        SotaLogUtil.d("SOTA_TAES", "addDownloadOnceIgnore: " + pkgVer);
        addOnceIgnore("Download-" + pkgVer);
    }

    @Keep
    @Override
    public void addInstallOnceIgnore(String pkgVer) {
        SotaLogUtil.d("SOTA_TAES", "addInstallOnceIgnore: " + pkgVer);
        addOnceIgnore("Install-" + pkgVer);
    }

    /**
     * For example, an absent "Download-com.a2" starts at 1. After the third cancel it reaches 3,
     * and isDownloadIgnore returns true.
     */
    public final void addOnceIgnore(String pkgVer) {
        ArrayMap<String, Integer> map = getIgnoreMap();
        if (map.containsKey(pkgVer)) {
            Integer integer = map.get(pkgVer);
            // A key that is present with a null value is counted from zero.
            if (null == integer) integer = 0;
            map.put(pkgVer, integer + 1);
            SotaLogUtil.d("SOTA_TAES", "addOnceIgnore: " + integer);
        } else {
            map.put(pkgVer, 1);
            SotaLogUtil.d("SOTA_TAES", "addOnceIgnore: 1");
        }
        storage.put(SOTA_LOCAL_UPDATE_IGNORE_DATA, map);
    }

    @Keep
    public void clearIgnore() {
        // Writing an empty map resets every download and install count at once.
        ArrayMap<String, Integer> localData = new ArrayMap<>();
        storage.put(SOTA_LOCAL_UPDATE_IGNORE_DATA, localData);
    }

    @Keep
    @Override
    public boolean isDownloadIgnore(String pkgVar) {
        ArrayMap<String, Integer> map = getIgnoreMap();
        Integer integer = map.get("Download-" + pkgVar);
        // 累计取消 3 次及以上视为忽略
        return null != integer && integer >= 3;
    }

    @Keep
    @Override
    public boolean isInstallIgnore(String pkgVar) {
        ArrayMap<String, Integer> map = getIgnoreMap();
        Integer integer = map.get("Install-" + pkgVar);
        // 累计取消 3 次及以上视为忽略
        return null != integer && integer >= 3;
    }

    @NonNull
    public final ArrayMap<String, Integer> getIgnoreMap() {
        Type type = new MapTypeToken().getType();
        ArrayMap<String, Integer> map = storage.get(SOTA_LOCAL_UPDATE_IGNORE_DATA, type);
        if (null == map) {
            map = new ArrayMap<>(8);
        }
        return map;
    }

    @Keep
    @Override
    public void onDestroy() {
        storage.onDestroy();
    }

    /**
     * Captures the ArrayMap<String, Integer> type so Gson rebuilds the map with Integer values.
     */
    public static class MapTypeToken extends TypeToken<ArrayMap<String, Integer>> {
        private MapTypeToken() {
        }
    }
}
