/*
 * Holds one search keyword and the time it was searched, serialized to JSON by the search history
 * store. @Keep stops shrinking tools from removing or renaming the class. The empty constructor
 * lets Gson build instances.
 */
package com.tencent.navibiz.history.searchhistory;

import androidx.annotation.Keep;

@Keep
public class SearchHistoryBean implements Comparable<SearchHistoryBean> {
    String keyword;
    long searchTime;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(String keyword, long searchTime) {
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    @Override
    public String toString() {
        return "SearchHistoryBean{" +
                "keyword='" + keyword + '\'' +
                ", searchTime=" + searchTime +
                '}';
    }

    /**
     * Sorts newest first by searchTime; equal times compare as 0.
     */
    @Override
    public int compareTo(SearchHistoryBean o) {
        // Example: this entry at 200 against another at 100 gives -1, placing this entry first.
        if(o.getSearchTime() < getSearchTime()){
            return -1;
        }
        return o.getSearchTime() == getSearchTime() ? 0 : 1;
    }
}
