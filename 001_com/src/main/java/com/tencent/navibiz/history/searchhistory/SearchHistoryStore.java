package com.tencent.navibiz.history.searchhistory;

import java.util.List;

public interface SearchHistoryStore {

    /**
     *
     * @return :查询所有历史记录
     */
    List<SearchHistoryBean> getAllHistory();

    /**
     * 向历史记录中添加一条搜索
     * 如果添加搜索之后，搜索记录数量超过最大值，则删除最早的一条历史记录，
     * 并把当前这次搜索添加到缓存中
     * @param searchHistoryBean：当前的搜索记录
     */
    void addHistory(SearchHistoryBean searchHistoryBean);

    /**
     * 删除一条历史
     * @param keyWord
     */
    void removeHistory(String keyWord);

    /**
     * 清空所有历史记录
     */
    void clearHistory();
}
