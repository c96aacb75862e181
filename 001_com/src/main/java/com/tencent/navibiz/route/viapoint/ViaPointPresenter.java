package com.tencent.navibiz.route.viapoint;

import android.os.Bundle;

public interface ViaPointPresenter {

    /**
     * The given bundle becomes the store for along-route results, so it must not be null before an
     * along-route search runs.
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * 即刻搜索
     *
     * @param keyword 搜索keyword
     */
    void search(String keyword);

    /**
     * 取消搜索
     */
    void cancelSearch();

    /**
     * 更新当前路线ID
     *
     * @param routeId 路线ID
     */
    void updateRouteId(String routeId);

    /**
     * 沿途搜索无结果
     *
     * @param category 搜索类别
     */
    void searchByRouteEmpty(String category);

    /**
     * 沿途检索POI
     *
     * @param category 搜索类别
     */
    void searchAlongTheWay(String category);

    /**
     * 提示搜索
     *
     * @param keyword 搜索keyword
     */
    boolean searchSuggestion(String keyword);
}
