/*
 * Declares the screen-side calls that FavoritePresenterImpl drives: label lists, the merged and
 * full favorite lists, single POIs, deletions, home or company navigation and route selection. The
 * presenter's showToast and popBackViewToTag calls come through the TtsCapableView supertype.
 */
package app.favorite;

import app.host.TtsCapableView;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹页面视图接口，提供FavoritePresenter所有的刷新方法
 */
public interface FavoriteListView extends TtsCapableView {
    /**
     * 显示标签数据
     */
    void showFavLabels(List<FavLabelData> labels);

    /**
     * 展示合并后的收藏夹数据
     */
    void showMergedFavorites(List<FavoritePoi> favorites);

    /**
     * 展示所有收藏夹数据
     */
    void showAllFavorites(List<FavoritePoi> favorites);

    /**
     * 显示收藏条目
     */
    void showFavoritePoi(CommonPoiInfo poi);

    /**
     * 导航回家或回公司
     */
    void navigateHomeOrCompany(boolean isHome);

    /**
     * When a valid item is tapped outside the add-route-point flows, receives the current location
     * as start, the favorite as destination and the arguments' via-point list, which may be null.
     */
    void onPoiSelected(CommonPoiInfo from, CommonPoiInfo to, ArrayList<CommonPoiInfo> poiList, String reportSrc);

    /**
     * 通知删除指定条目
     */
    void notifyItemRemoved(int position);

    /**
     * 移除收藏夹Marker
     */
    void removeFavoriteMarker(FavoritePoi favoritePoi);
}
