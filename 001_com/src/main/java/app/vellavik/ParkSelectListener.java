/*
 * Callback interface reporting park selection, sub-POI selection and park actions to a listener.
 */
package app.vellavik;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface ParkSelectListener {
    void onParkSelected(int index, boolean reset);

    void onPoiSelected(PoiInfo sub);

    void onParkAction(int index, boolean selected, boolean navigateNow, String msg);
}
