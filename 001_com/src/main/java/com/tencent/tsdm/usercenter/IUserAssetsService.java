package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.favorite.FavoriteRouteCallback;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import java.util.ArrayList;

/**
 * 用户资产云同步服务接口
 *
 */
public interface IUserAssetsService {
    /**
     * 自定义网络超时时间
     * @param timeout
     */
    void setNetworkTimeout(int timeout);

    /**
     * 设置测试环境
     *
     * @param isTest
     * @param environ
     */
    void setTestEnvironment(boolean isTest, String environ);

    /**
     * 静默同步路线资产数据
     *
     * @param assetsType   AssetsType
     * @param callback 同步结果的回调
     */
    void sync(String assetsType, AssetsCloudSyncListener callback);


    /**
     * 拉取路线资产数据
     *
     * @param assetsType   路线资产：AssetsType.ROUTE
     *                     地点资产：AssetsType.PLACE
     * @param callback 拉取结果的回调
     */
    void pull(String assetsType, AssetsCloudSyncListener callback);

    /**
     * 获取本地路线资产数据
     *
     * @param assetsType   资产类型
     */
    <T extends DataEntry> ArrayList<T> getLocalAssets(String assetsType);

    /**
     * 插入或更新本地路线资产数据
     *
     * @param entry
     */
    void updateLocalAssets(DataEntry entry);

    /**
     * 删除本地路线资产数据
     *
     * @param entry
     */
    void removeLocalAssets(DataEntry entry);

    /**
     * 自定义同步的历史行程
     */
    void mergeHistoryAssets(AssetsCloudSyncListener assetsCloudSyncListener);

    /**
     * 自定义同步的用户自定义地点
     */
    void mergeUserAssets(final UserCommon userCommon);

    /**
     * 初始化数据库
     *
     * @param userCommon
     */
    void init(UserCommon userCommon);

    /**
     * 添加收藏路线
     *
     * @param landmarkListStr 路线拼接字符串
     * @param name            路线名称
     * @param routeData       路线内容
     * @param callback        收藏结果的回调
     */
    void favoriteRoute(String landmarkListStr, String name, BaseFaviRouteData routeData, FavoriteRouteCallback callback);

    /**
     * 设置 / 清除本地 pending-cancel 标志。
     */
    void setPendingCancel(String landmarkListStr, boolean pending);

    /**
     * 将尚未落到远端的本地取消补推到远端。
     *
     * @param landmarkListStr 路线拼接字符串
     */
    void flushPendingCancelIfNeeded(String landmarkListStr);

    /**
     * 清除指定路线的远端收藏。
     */
    void removeFavoriteRouteFireAndForget(String landmarkListStr);

    /**
     * 刷新本地收藏路线 favId 缓存，完成后执行 onComplete（若非 null）。
     */
    void refreshFavoriteRouteIds(boolean force, Runnable onComplete);

    /**
     * 重试所有漏删的收藏路线。
     * @return 是否还有未成功的 key
     */
    boolean retryPendingRemoves();

    /**
     * 读取指定 route key 对应的远端 favId。
     *
     * @param routeKey 路线标识（landmarkListStr 拼接）
     * @return 远端 favId
     */
    String getFavIdForRoute(String routeKey);

    /**
     * 查询本地是否存在任何收藏路线。
     */
    boolean hasAnyFavoriteRoute();

    /**
     * 清空本地收藏路线 favId 缓存。
     */
    void clearRouteFavIdCache();

    /**
     * 把 routeKey -> favId 写入本地缓存。
     *
     * @param routeKey 路线标识
     * @param favId    远端 favId
     */
    void cacheFavIdForRoute(String routeKey, String favId);
}
