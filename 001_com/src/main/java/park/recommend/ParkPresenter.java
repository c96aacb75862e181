/*
 * Contract for the recommended-parking screen logic. It takes the destination from a Bundle,
 * reacts to marker selection and clicks, and exposes the currently selected POI. setArguments and
 * parseArguments both accept the same Bundle.
 */
package park.recommend;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface ParkPresenter {
    void setArguments(Bundle arguments);
    void parseArguments(Bundle arguments);

    void onSelectedMarkerClick(Marker marker, PoiInfo selectedPoi, float x, float y);

    void onChangeDestination();

    void onMarkerSelected(Marker marker, PoiInfo selectedPoi);

    PoiInfo getSelectedPoi();
}
