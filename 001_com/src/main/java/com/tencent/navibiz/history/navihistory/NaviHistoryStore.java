package com.tencent.navibiz.history.navihistory;

import java.util.List;

/**
 * Navigation history kept on the device.
 */
public interface NaviHistoryStore {
    /**
     * @return the id the entry is kept under
     */
    String addHistory(NaviHistoryBean bean);

    void updateHistory(String id, NaviHistoryBean bean);

    boolean containsHistory(String id);

    void delHistory(String id);

    void clearHistory();

    /**
     * All entries, newest first; null when there are none.
     */
    List<NaviHistoryBean> getHistoryList();

    /**
     * The entries the user has not removed from the home page, newest first.
     */
    List<NaviHistoryBean> getValidHistoryList();

    /**
     * Keeps an entry off the home page until it is driven again.
     */
    void addBlackList(String id);
}
