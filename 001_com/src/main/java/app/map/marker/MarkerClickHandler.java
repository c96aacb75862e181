/*
 * Routes taps on map overlays to a presenter. onOverlayClick first checks that the presenter is
 * ready, then takes only the first overlay and passes it to onMarkerClick if it is a clickable
 * Marker. onMarkerClick chooses a presenter call from the marker's MarkerPoiInfo tag. The from
 * field holds the page the user came from, and restoreState can reload it from a Bundle.
 */
package app.map.marker;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.List;

public class MarkerClickHandler implements MarkerOperator {

    /**
     * Starts as FROM_MAIN; restoreState may replace it and getFrom returns it.
     */
    public String from = FROM_MAIN; // 从哪个页面跳转过来的

    public MarkerPresenterView presenter;

    public MarkerClickHandler(MarkerPresenterView presenter) {
        this.presenter = presenter;
    }


    @Override
    public boolean onOverlayClick(List<BaseOverlay> overlays, float x, float y) {
        // Until the presenter is ready, every tap is reported as not handled.
        if (!presenter.isReady()) {
            return false;
        }
        // Only the first overlay counts; a null or empty list or a null first entry gives false.
        if (overlays == null || overlays.size() == 0 || overlays.get(0) == null) {
            return false;
        }
        BaseOverlay baseOverlay = overlays.get(0);
        if (baseOverlay instanceof Marker) {
            Marker clickedMarker = (Marker) baseOverlay;
            TLog.d("BaseMarkerOperatePresenter", "handleOverlayClick marker.id = "
                    + clickedMarker.getId() + ",marker.clickable = "
                    + clickedMarker.isClickable());
            // A non-clickable marker falls through to false.
            if (clickedMarker.isClickable()) {
                return onMarkerClick(clickedMarker, x, y);
            }
        }
        return false;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public boolean onMarkerClick(Marker marker, float x, float y) {
        // 分当前选中POI、推荐停车点和其他POI三类进行处理
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo tag = (MarkerPoiInfo) marker.getTag();
            // A selected marker whose type passes isSupportedType gets showSelectedPoi; otherwise
            // a "RecommendationPark" type returns false, and any other tag, selected or not, opens
            // the POI card.
            if (presenter.isSupportedType(tag.getType()) && tag.isSelected()) {
                // 点击本身选中的POI
                presenter.showSelectedPoi(marker, tag.getPoiInfo(), x, y);
                return true;
            } else if ("RecommendationPark".equals(tag.getType())) {
                // 推荐停车点不在此处理
                return false;
            } else {
                // 其他点，显示POI卡片
                presenter.showPoiCard(marker, tag.getPoiInfo(), x, y);
                return true;
            }
        }
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // A Bundle without the FROM key falls back to FROM_MAIN, not null.
        this.from = savedInstanceState.getString(FROM, FROM_MAIN);
    }
}
