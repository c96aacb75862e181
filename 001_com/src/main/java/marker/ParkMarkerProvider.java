/*
 * Chooses and renders a parking marker bitmap, checking in order: selected, park-info POI,
 * non-negative anchor index, then a plain unselected view. The selected and park-info views carry
 * a minute delta and a tip label. These come from getDeltaMinutes and
 * NearFastMarkerProvider.buildDeltaText. The anchor case draws a number marker from the descriptor
 * alone.
 */
package marker;

import android.graphics.Bitmap;

import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.map.view.NumberMarkerView;
import com.tencent.wecarnavi.business.map.view.ParkNormalUnselectView;
import com.tencent.wecarnavi.business.map.view.ParkWithTipSelectedView;
import com.tencent.wecarnavi.business.map.view.ParkWithTipUnselectedView;
import com.tencent.wecarnavi.business.util.PoiUtils;

import app.device3.DensityAdapter;
import app.util.AppUtils2;

public class ParkMarkerProvider implements MarkerBitmapProvider {
    @Override
    public Bitmap create(PoiInfo poi, MarkViewDescriptor markViewDescriptor) {
        // Checked first, so a selected park-info POI always gets the selected view, never the
        // unselected park view.
        if(markViewDescriptor.isSelected()){
            return createSelectedPark(poi, markViewDescriptor.getType(), markViewDescriptor.getMarkerIndex());
        }

        if(MarkerUtils.isParkInfo(poi)){
            return createUnselectedPark(poi, markViewDescriptor.getType(), markViewDescriptor.getMarkerIndex());
        }

        // An anchor index of 0 counts, so only a negative index falls through to the plain view.
        if(markViewDescriptor.getAnchorIndex() >= 0){
            return MBBitmapUtil.getViewDrawingCacheForDensity(new NumberMarkerView(AppUtils2.getAppContext(),markViewDescriptor),DensityAdapter.getAppDensityDpi());
        }

        // A tip is built only when at least one whole minute is added. A delta of 59 seconds gives
        // 0 minutes, so the tip stays null.
        String tip = null;
        int deltaTime = getDeltaMinutes(poi);
        if (deltaTime > 0) {
            tip = getDeltaLabel(poi);
        }

        ParkNormalUnselectView innerView = new ParkNormalUnselectView(AppUtils2.getAppContext(), markViewDescriptor, poi, deltaTime, tip);
        return MBBitmapUtil.getViewDrawingCacheForDensity(innerView, DensityAdapter.getAppDensityDpi());
    }

    public final Bitmap createSelectedPark(PoiInfo poi, int type, int index) {
        String tip = null;
        int deltaTime = getDeltaMinutes(poi);
        if (deltaTime > 0) {
            tip = getDeltaLabel(poi);
        }
        ParkWithTipSelectedView view = new ParkWithTipSelectedView(AppUtils2.getAppContext(), type, poi, deltaTime, tip);
        view.setIndex(index);
        return MBBitmapUtil.getViewDrawingCacheForDensity(view, DensityAdapter.getAppDensityDpi());
    }

    public final Bitmap createUnselectedPark(PoiInfo poi, int type, int index) {
        String tip = null;
        int deltaTime = getDeltaMinutes(poi);
        if (deltaTime > 0) {
            tip = getDeltaLabel(poi);
        }

        ParkWithTipUnselectedView view = new ParkWithTipUnselectedView(AppUtils2.getAppContext(), type, poi, deltaTime, tip);
        view.setIndex(index);

        return MBBitmapUtil.getViewDrawingCacheForDensity(view, DensityAdapter.getAppDensityDpi());
    }

    /**
     * Returns whole minutes of extra time, for example 150 seconds gives 2. It returns 0 for a
     * null POI, a charge station, or a delta that is not positive.
     */
    public final int getDeltaMinutes(PoiInfo poi) {
        int deltaMinute = 0;
        if (poi != null) {
            if (!PoiUtils.isChargeStation(poi)) {
                int deltaTime = poi.getDeltaTime();
                if (deltaTime > 0) {
                    deltaMinute = deltaTime / 60;
                }
            }
        }
        return deltaMinute;
    }

    /**
     * Called only after getDeltaMinutes returned more than 0, which implies a non-null POI that is
     * not a charge station.
     */
    public final String getDeltaLabel(PoiInfo poi) {
        return NearFastMarkerProvider.buildDeltaText(poi);
    }
}
