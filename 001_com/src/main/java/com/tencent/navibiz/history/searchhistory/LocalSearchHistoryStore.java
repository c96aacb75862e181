/*
 * Persists search history in the key-value store named by SEARCH_HISTORY_TAG, with each keyword as
 * the key and the bean's JSON as the value, so one keyword holds at most one entry. getAllHistory
 * reads every key back and sorts the entries newest first. addHistory relies on that order to find
 * the oldest entry to evict.
 */
package com.tencent.navibiz.history.searchhistory;

import android.content.Context;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalSearchHistoryStore implements SearchHistoryStore{

    public Context context;
    private static final String SEARCH_HISTORY_TAG = "searchHistory";
    public ILocalDataStore dataStore;

    public LocalSearchHistoryStore() {
        context = AppUtils2.getAppContext();
        dataStore = LocalDataStoreUtils.getLocalDataStore(SEARCH_HISTORY_TAG);
    }

    @Override
    public List<SearchHistoryBean> getAllHistory() {
        String[] keyValues = dataStore.getAllKeys();

        // Returns null rather than an empty list when nothing is stored; addHistory checks for
        // this.
        if (keyValues == null || keyValues.length <= 0){
            return null;
        }

        String key;
        String valueString;

        List<SearchHistoryBean> searchHistoryBeanList = new ArrayList<>();
        for (String value : keyValues) {
            key = value;
            valueString = dataStore.getString(key, null);
            SearchHistoryBean historyBean = GsonUtils.fromJson(valueString, SearchHistoryBean.class);
            searchHistoryBeanList.add(historyBean);
        }

        // Uses SearchHistoryBean.compareTo, which puts the larger searchTime first, so the last
        // element is the oldest.
        Collections.sort(searchHistoryBeanList);

        return searchHistoryBeanList;
    }

    @Override
    public void addHistory(SearchHistoryBean searchHistoryBean) {
        if (searchHistoryBean == null) {
            return;
        }

        List<SearchHistoryBean> searchHistoriesList = getAllHistory();

        int maxHistorySize = 100;

        // At 100 or more entries the oldest is removed before the put, unless the keyword
        // is already stored.
        if (searchHistoriesList != null && searchHistoriesList.size() >= maxHistorySize
                && !dataStore.contains(searchHistoryBean.getKeyword())) {
            // Example: with 100 entries stored and a new keyword, the oldest is removed and the
            // put brings the count back to 100. A keyword already stored is simply overwritten,
            // and the count stays the same.
            removeHistory(searchHistoriesList.get(searchHistoriesList.size() - 1).getKeyword());
        }

        dataStore.putString(searchHistoryBean.getKeyword(), GsonUtils.toJson(searchHistoryBean));
    }

    @Override
    public void removeHistory(String keyWord) {
        dataStore.remove(keyWord);
    }

    @Override
    public void clearHistory() {
        dataStore.clear();
    }

    /**
     * Writes only when the key already exists, so an unknown key is ignored and this never adds
     * entries. The entry stays under the given key even if the bean's keyword differs.
     */
    public void updateHistory(String key, SearchHistoryBean searchHistoryBean) {
        if (dataStore.contains(key)) {
            dataStore.remove(key);
            dataStore.putString(key, GsonUtils.toJson(searchHistoryBean));
        }
    }
}
