package app.favorite;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

/**
 * 收藏夹首页接口定义
 * 负责：首页交互
 */
public interface FavoriteActionHandler {
    /**
     * 收藏夹单条被点击
     *
     * @param favoritePoi POI信息
     */
    public void onItemClick(FavoritePoi favoritePoi, String reportFrom);

    /**
     * True when the POI id marks a no-POI or offline scene.
     */
    boolean isNoPoiScene(CommonPoiInfo startPoi);

    /**
     * 物理删除指定收藏夹POI
     *
     * @param favoritePoi POI信息
     */
    void removeFavorite(FavoritePoi favoritePoi);
}
