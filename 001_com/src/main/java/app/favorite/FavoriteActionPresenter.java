/*
 * Handles the favorites home screen's taps, its no-POI check and its deletes. A valid tapped
 * favorite goes to the RoutePoiSelectListener as the route end, with the current location as the
 * start. Deletes go straight to the FavoriteModel singleton.
 */
package app.favorite;

import android.text.TextUtils;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.util.AppUtils2;
import app.util.PoiUtils2;

/**
 * 收藏夹首页实现
 */
public class FavoriteActionPresenter implements FavoriteActionHandler {
    public static final String TAG = "d";
    public RoutePoiSelectListener listener;

    public FavoriteActionPresenter(RoutePoiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(FavoritePoi favoritePoi, String reportFrom) {
        // Taps are dropped with only a log line whenever AppUtils2.isIntervalPassed, given TAG and
        // 1500 ms, reports false.
        if (!AppUtils2.isIntervalPassed(TAG, 1500)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        if (favoritePoi.isValid()) {
            listener.onPoiSelected(PoiUtils2.getCurrentLocationPoi(), favoritePoi, null, reportFrom);
        }
    }

    @Override
    public boolean isNoPoiScene(CommonPoiInfo poi) {
        // Gives false for a null POI or an empty id, and true only when the id contains the
        // in_nopoi_or_offline_scene_ marker.
        return poi != null && !TextUtils.isEmpty(poi.getPoiId()) && poi.getPoiId().contains("in_nopoi_or_offline_scene_");
    }

    @Override
    public void removeFavorite(FavoritePoi favoritePoi) {
        FavoriteModel.getInstance().delFavorite(favoritePoi);
    }
}
