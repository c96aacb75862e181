/*
 * Implements RouteView with no behavior: every callback body is empty and both getters return
 * null. Route results, via point changes, fragment requests and loading or toast calls are all
 * ignored, so nothing on screen changes through it.
 */
package app.route.charging;

import android.content.Context;
import android.os.Bundle;

import app.navi.view.RouteView;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class EmptyRouteCalculateListener implements RouteView {

    @Override
    public MainNaviViewApi getMainView() {
        // Returns null, so a caller must check before using the main view.
        return null;
    }

    @Override
    public void onGlobalCalculateRouteBegin() {

    }

    /**
     * Success, cancel and failure results are all dropped; no route state is kept.
     */
    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean) {

    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showRouteCalculateFail(int errorCode, String errorMessage) {

    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean) {

    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo oldDestination, List<CommonPoiInfo> viaPoints) {

    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> addedPoints, List<CommonPoiInfo> viaPoints) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo oldDestination, List<CommonPoiInfo> viaPoints) {

    }

    @Override
    public void openFragment(String fragmentTag, Bundle bundle) {

    }

    @Override
    public void onRoutePopupToPreciseDestination() {

    }

    @Override
    public Context getContext() {
        // Returns null; code needing a Context must handle that case.
        return null;
    }

    @Override
    public void showLoading(String message, IDialogCloseCallback callback) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }
}
