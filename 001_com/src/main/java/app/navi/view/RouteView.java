/*
 * Declares the view side of route calculation. It exposes its Context and MainNaviViewApi, and
 * receives the begin, success, failure and cancel of a calculation. It also handles showing and
 * hiding a loading dialog, toasts, opening a fragment by tag with a Bundle, and the results of
 * via-point changes. Success calls carry the start, end, pass points and a
 * CalculateRouteExtraBean. Via-point calls carry the changed point or points and a second list of
 * points.
 */
package app.navi.view;

import android.content.Context;
import android.os.Bundle;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public interface RouteView {

    Context getContext();

    MainNaviViewApi getMainView();

    void showTempRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> passPois, CalculateRouteExtraBean naviExtraBean);

    void onGlobalCalculateRouteBegin();

    void showRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> passPointInfos, CalculateRouteExtraBean naviExtraBean);

    void showRouteCalculateFail(int errCode, String errMsg);

    void showLoading(String message, IDialogCloseCallback callback);

    void hideLoading();

    void showRouteCalculateCancel();

    void openFragment(String tag, Bundle bundle);

    void showToast(String msg);

    void showAddViaPointSuccess(CommonPoiInfo addedPoint, List<CommonPoiInfo> allPointsIncludingNewOne);

    void showRemoveViaPointSuccess(CommonPoiInfo removedPoint, List<CommonPoiInfo> remainingPointsIncludingNewOne);

    void showAddViaPointsSuccess(List<CommonPoiInfo> addedPoints, List<CommonPoiInfo> allPointsIncludingNewOne);

    void onRoutePopupToPreciseDestination();


}
