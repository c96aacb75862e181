/*
 * Keeps each history entry as JSON in one local store keyed by the entry's id, and blacklisted ids
 * in a second store. addHistory writes an entry, first evicting the oldest when a new id would
 * exceed the cap, and takes its id off the blacklist. getHistoryList decodes and sorts every
 * stored entry on each call, and getValidHistoryList filters that result against the blacklist.
 */
package com.tencent.navibiz.history.navihistory;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 导航历史，每条以 id 为键存成 JSON
 */
public class NaviHistoryModel implements NaviHistoryStore {
    private static final String TAG = "NaviHistoryModel";
    /**
     * The cap is checked before a new id is written: with 100 entries stored, adding a new id
     * first deletes the oldest, so the count stays at 100.
     */
    private static final int MAX_SAVE_COUNT = 100;

    public ILocalDataStore dataStore;
    public ILocalDataStore blackListStore;

    public NaviHistoryModel() {
        this.dataStore = LocalDataStoreUtils.getLocalDataStore("naviHistory");
        this.blackListStore = LocalDataStoreUtils.getLocalDataStore("naviHistoryBlackList");
    }

    @Override
    public String addHistory(NaviHistoryBean bean) {
        String id = bean.getId();
        // An id already present is overwritten in place, so only a new id can need room.
        if (!dataStore.contains(id)) {
            List<NaviHistoryBean> list = getHistoryList();
            // The oldest entry makes room once the store is full.
            if (list != null && list.size() >= MAX_SAVE_COUNT) {
                // The list is sorted newest first, so its last element is the oldest entry.
                delHistory(list.get(list.size() - 1).getId());
            }
        }
        dataStore.putString(id, GsonUtils.toJson(bean));
        // Driving to a removed entry again brings it back to the home page.
        blackListStore.remove(id);
        TLog.d(TAG, "addHistory id = " + id);
        return id;
    }

    @Override
    public void updateHistory(String id, NaviHistoryBean bean) {
        // When the entry's content now yields another id, the old key is removed so the entry is
        // not kept under both.
        if (!id.equals(bean.getId())) {
            dataStore.remove(id);
        }
        dataStore.putString(bean.getId(), GsonUtils.toJson(bean));
    }

    @Override
    public boolean containsHistory(String id) {
        return dataStore.contains(id);
    }

    @Override
    public void delHistory(String id) {
        dataStore.remove(id);
    }

    @Override
    public void clearHistory() {
        dataStore.clear();
        blackListStore.clear();
    }

    @Override
    public List<NaviHistoryBean> getHistoryList() {
        String[] keys = dataStore.getAllKeys();
        if (keys == null || keys.length == 0) {
            // An empty store gives null, not an empty list, so every caller must check for null.
            return null;
        }
        List<NaviHistoryBean> list = new ArrayList<>();
        for (String key : keys) {
            NaviHistoryBean bean = GsonUtils.fromJson(dataStore.getString(key, null), NaviHistoryBean.class);
            // Values that decode to null are skipped instead of being added.
            if (bean != null) {
                list.add(bean);
            }
        }
        Collections.sort(list);
        return list;
    }

    @Override
    public List<NaviHistoryBean> getValidHistoryList() {
        List<NaviHistoryBean> list = getHistoryList();
        if (list != null) {
            list.removeIf(bean -> blackListStore.contains(bean.getId()));
        }
        return list;
    }

    @Override
    public void addBlackList(String id) {
        // The stored value is never read back; only the key's presence is checked, by
        // getValidHistoryList.
        blackListStore.putString(id, id);
    }
}
