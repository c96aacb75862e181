/*
 * Abstract select-point fragment that hands map overlay clicks to a MarkerClickHandler presenter
 * and opens a POI detail page when asked through its MarkerPresenterView callbacks. The presenter
 * is built with this fragment as its view, so the callbacks below are what it can reach.
 * onCreateView restores the presenter's state from the fragment arguments before the base view is
 * created. showPoiCard builds the detail-page arguments from the presenter's origin, the POI and
 * the marker's tag type.
 */
package com.tencent.navibiz.marker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.selectpoint.BaseSelectPointFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.List;

import app.map.marker.MarkerClickHandler;
import app.map.marker.MarkerOperator;
import app.map.marker.MarkerPresenterView;
import search.SearchPageBackStack;

public abstract class BaseMarkerOperateFragment extends BaseSelectPointFragment implements MarkerPresenterView {

    /**
     * Created at field initialisation with this fragment as its view, so it exists before
     * onCreateView calls restoreState on it.
     */
    public MarkerOperator presenter2 = new MarkerClickHandler(this);

    @Override
    public void showSelectedPoi(Marker marker, PoiInfo poiInfo, float x, float y) {
        // do nothing
    }

    @Override
    public boolean isSupportedType(String typeUuid) {
        // Every type uuid is accepted, so no marker type is filtered out here.
        return true;
    }

    public void moveMarker(GeoCoordinate position, AnimationParam aniParam) {
        mapView.moveToGeo(position, aniParam);
    }

    @Override
    public boolean isReady() {
        // Always reports ready, so callers never wait on this fragment.
        return true;
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y) {
        Bundle bundle = new Bundle();
        // Only when the current fragment is EntryFragment does the detail page get isKeepScaleSize
        // and EntryFragment get pushed onto the search back stack.
        if (mainView.getCurrentFragment() instanceof EntryFragment) {
            bundle.putBoolean("isKeepScaleSize", true);
            SearchPageBackStack.pushFragmentTag("EntryFragment");
        }
        bundle.putString("from", presenter2.getFrom());
        bundle.putParcelable("poiInfo", poiInfo);
        // A null marker, or a tag that is not a MarkerPoiInfo, leaves markerType out of the
        // bundle.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            bundle.putString("markerType", ((MarkerPoiInfo) marker.getTag()).getType());
        }
        mainView.openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public boolean onOverlayClick(List<BaseOverlay> nearByOverlays, float x, float y, int flag) {
        // The flag argument is not passed on; only the overlays and touch point reach the
        // presenter.
        return presenter2.onOverlayClick(nearByOverlays, x, y);
    }

    @Override
    public @Nullable
    View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // State is restored before the base view is built, so the presenter already holds its
        // arguments when layout starts.
        presenter2.restoreState(getArguments());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
