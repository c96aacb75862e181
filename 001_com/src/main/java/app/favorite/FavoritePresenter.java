/*
 * Declares what the favorites screen calls on its presenter. setArguments supplies the entry
 * context, subscribe starts the first load, refresh re-pulls favorites and labels, and onDestroy
 * ends the lifecycle.
 */
package app.favorite;

import android.os.Bundle;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.List;

/**
 * 收藏夹页面方法接口，提供FavoriteListView需要的所有操作方法
 */
public interface FavoritePresenter {
    /**
     * Without it, FavoritePresenterImpl treats taps as coming from a normal entry.
     */
    void setArguments(Bundle arguments);

    boolean isFromNormalEntry();
     void onItemClick(FavoritePoi poi, String reportSrc);
    /**
     * 订阅方法
     */
    void subscribe();

    /**
     * True only for a non-null POI whose non-empty id contains the no-POI or offline marker.
     */
    boolean isNoPoiScene(CommonPoiInfo poi);

    /**
     * 重新拉取收藏及标签数据
     */
    void refresh();

    /**
     * 非添加途经点入口时返回true
     */
    boolean isViaPointMode();

    /**
     * 条目被删除
     */
    void onItemDelete(FavoritePoi favoritePoi);

    /**
     * 条目被删除
     */
    void onItemDeleteAt(int position, FavoritePoi poi);

    /**
     * 获取所有收藏夹
     */
    List<FavoritePoi> getFavorites();

    /**
     * 资源释放
     */
    void onDestroy();
}
