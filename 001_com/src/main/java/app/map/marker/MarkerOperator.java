/*
 * Contract for handling taps on map overlays and markers, where true means handled, plus the
 * Bundle key FROM and its default FROM_MAIN for saving and restoring the origin page.
 */
package app.map.marker;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;

import java.util.List;

/**
 * 该类描述当点击Marker或POI在地图上时候响应。<br/>
 * BaseMarkerOperatePresenter
 */
public interface MarkerOperator {
    String FROM_MAIN = "fromMain";
    String FROM = "from";

    /**
     * 处理覆盖物点击事件
     *
     * @param overlays 覆盖物list
     * @param x        点击x
     * @param y        点击y
     */
    boolean onOverlayClick(List<BaseOverlay> overlays, float x, float y);

    String getFrom();

    boolean onMarkerClick(Marker marker, float x, float y);

    void restoreState(Bundle savedInstanceState);
}
