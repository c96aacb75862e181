/*
 * Persists the list of installed update items as JSON under a single preference key through
 * PreferenceStorage. save writes the whole list, clear overwrites the key with an empty string,
 * and load reads it back, treating a missing or empty value as an empty list.
 */
package com.tencent.sota.storage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class InstalledDataStorage implements InstalledDataStore {
    private static final String SOTA_INSTALL_STORAGER_RESTORE_TAG = "SOTA_INSTALL_STORAGER_RESTORE_TAG";
    public final PreferenceStorage storage;

    public InstalledDataStorage(Context context) {
        storage = new PreferenceStorage(context);
    }

    @Override
    public void save(List<SotaUpdateItemBean> itemBeans) {
        storage.put(SOTA_INSTALL_STORAGER_RESTORE_TAG, itemBeans);
        SotaLogUtil.d("SOTA_TAES", "SotaInstalledUtil.saveInstalledData: ");
    }

    @Override
    public void clear() {
        // PreferenceStorage.get skips parsing for an empty string and returns null, so load then
        // yields an empty list.
        storage.putString(SOTA_INSTALL_STORAGER_RESTORE_TAG, "");
    }

    @Override
    public List<SotaUpdateItemBean> load() {
        Type type = new ListTypeToken().getType();
        List<SotaUpdateItemBean> list = storage.get(SOTA_INSTALL_STORAGER_RESTORE_TAG, type);
        // The empty fallback is immutable, so callers must not add to the returned list.
        if (null == list) list = Collections.emptyList();
        return list;
    }

    /**
     * Subclass that captures the generic List<SotaUpdateItemBean> type so Gson can rebuild the
     * list with bean elements.
     */
    public static class ListTypeToken extends TypeToken<List<SotaUpdateItemBean>> {
        private ListTypeToken() {
        }
    }
}
