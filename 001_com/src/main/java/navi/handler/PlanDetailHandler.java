/*
 * Keeps the current trip-plan detail and drives the map display for it through a chain of
 * asynchronous callbacks. onZendaRaBtnClick clears the stored plan, asks the scout manager for the
 * plan of the current id, and flags the camera to show plan detail. A plan that arrives is stored
 * and its POI list requested; that list is drawn as the "zendaRa" markers layer before the plan's
 * bounding rect is requested. The rect, or on its failure the current location, is fitted into the
 * guide view's overview area and the small locator is shown, while failures of the plan or list
 * request show a network toast.
 */
package navi.handler;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.group.PlanDetailData;

import java.util.List;

import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviGuidePresenter;
import com.tencent.navibiz.main.MainNaviViewApi;

public class PlanDetailHandler {

    private static final String TAG = "PlanDetailHandler";
    /**
     * Minimum range handed to DistanceUtils.ensureMinGeoRange for both the plan's rect and the
     * current-location fallback before either is sent to updateVisibleMapRect.
     */
    private static final int PLAN_DETAIL_MIN_GEO_RANGE = 300;
    //行程单
    public PlanDetailData planDetailData;

    /**
     * Presenter that supplies the guide view, main page and UI handler; the guide view and main
     * page are null-checked on each use.
     */
    public final NaviGuidePresenter viewHost;

    public PlanDetailHandler(NaviGuidePresenter viewHost) {
        this.viewHost = viewHost;
    }


    /**
     * Forwards the plan request's result to onPlanDetailSuccess or onPlanDetailFail;
     * getPlanDetailCallback hands out this same instance.
     */
    public final IResultCallback<PlanDetailData> planDetailCallback = new IResultCallback<PlanDetailData>() {
        @Override
        public void onSuccess(PlanDetailData data) {
            onPlanDetailSuccess(data);
        }

        @Override
        public void onFail(Throwable e) {
            onPlanDetailFail(e);
        }
    };

    public IResultCallback<PlanDetailData> getPlanDetailCallback() {
        return planDetailCallback;
    }

    /**
     * Receives a plan's POI list, whether requested after a new plan arrives or by
     * refreshPlanDetailList, and hands it to the list handlers.
     */
    public final IResultCallback<List<PoiInfo>> poiListCallback = new IResultCallback<List<PoiInfo>>() {
        @Override
        public void onSuccess(List<PoiInfo> poiList) {
            onPlanDetailListSuccess(poiList);
        }

        @Override
        public void onFail(Throwable e) {
            onPlanDetailListFail(e);
        }
    };

    public IResultCallback<List<PoiInfo>> getPoiListCallback() {
        return poiListCallback;
    }

    /**
     * Has no getter and is passed only from onPlanDetailListSuccess when the plan's rect is
     * requested.
     */
    public final IResultCallback<RectF> planDetailRectCallback = new IResultCallback<RectF>() {
        @Override
        public void onSuccess(RectF rectF) {
            onPlanDetailRectSuccess(rectF);
        }

        @Override
        public void onFail(Throwable e) {
            onPlanDetailRectFail(e);
        }
    };

    /**
     * Re-requests the POI list for the stored plan, which repeats the markers, rect and map-fit
     * chain; does nothing when no plan is stored, and only logs a warning when the user-center
     * service or scout manager is missing.
     */
    public void refreshPlanDetailList() {
        if (planDetailData == null) {
            return;
        }
        if (ServiceManager.getInstance().getUserCenterService() != null
            && ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger() != null) {
            ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().getPlanDetailListData(planDetailData, getPoiListCallback());
        } else {
            TLog.w(TAG, "handlerPlanDetailDataByScreenChanged: scoutMobileNewManger is null");
        }
    }

    public boolean hasPlanDetail() {
        return !(planDetailData == null);

    }

    /**
     * Clearing the plan first means hasPlanDetail reports false until the new plan arrives through
     * planDetailCallback, and it stays false if the manager is missing or the request fails.
     */
    public void onZendaRaBtnClick() {
        planDetailData = null;
        if (NaviSceneManager.getInstance().isCommuteScene() && viewHost.getGuideView() != null) {
            viewHost.getGuideView().hideCommutePanel();
        }
        // The -1 default is never sent: when the scout manager is missing the method returns
        // before any request or camera change.
        long id = -1L;
        if (ServiceManager.getInstance().getUserCenterService() != null
            && ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger() != null) {
            id = ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().getCurrentZendaRaId();
            ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().getPlanDetailData(id, getPlanDetailCallback());
        } else {
            TLog.w(TAG, "onZendaRaBtnClick: scoutMobileNewManger is null");
            return;
        }
        // The camera is switched to plan-detail mode and the overview button turned off right
        // after the request is sent, before any result arrives; setPlanDetailData(null) is what
        // turns the camera flag back off.
        MainNaviViewApi mainNaviViewApi = viewHost.getMainPage();
        if (mainNaviViewApi != null && mainNaviViewApi.getMainSceneMap() != null
                && mainNaviViewApi.getMainSceneMap().getCameraViewController() != null) {
            mainNaviViewApi.getMainSceneMap().getCameraViewController().setShowPlanDetail(true);
            mainNaviViewApi.setMapOverviewBtnStatus(false);
        }
    }

    public void onPlanDetailFail(Throwable e) {
        showNetworkErrorToast();
    }

    /**
     * Stores the plan with updatePlanDetailData, which unlike setPlanDetailData never touches the
     * camera flag, then asks for the POI list of that same plan.
     */
    public void onPlanDetailSuccess(PlanDetailData data) {
        updatePlanDetailData(data);
        
        if (ServiceManager.getInstance().getUserCenterService() != null
            && ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger() != null) {
            ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().getPlanDetailListData(data, poiListCallback);
        } else {
            TLog.w(TAG, "onPlanDetailDataSuccess: scoutMobileNewManger is null");
        }
    }

    public void onPlanDetailListFail(Throwable e) {
        showNetworkErrorToast();
    }

    /**
     * Reads the field into a local before posting, so the rect request uses the plan stored when
     * the list arrived even if the field changes before the runnable runs.
     */
    public void onPlanDetailListSuccess (List<PoiInfo> poiList) {
        final PlanDetailData planDetail = planDetailData;
        viewHost.getUiHandler().postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (ServiceManager.getInstance().getNaviBizService() != null && ServiceManager.getInstance().getNaviBizService().getMapApiManager() != null) {
                    // Markers go into the layer named "zendaRa"; the rect request below is still
                    // sent when the map API manager is missing and no markers were drawn.
                    ServiceManager.getInstance().getNaviBizService().getMapApiManager().showMarkersLayer("zendaRa", poiList, null);
                } else {
                    TLog.w(TAG, "onPlanDetailListSuccess: mapApiManager is null");
                }

                if (ServiceManager.getInstance().getUserCenterService() != null
                    && ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger() != null) {
                    ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().getPlanDetailRect(planDetail, planDetailRectCallback);
                } else {
                    TLog.w(TAG, "onPlanDetailListSuccess: scoutMobileNewManger is null");
                }
            }
        });

    }


    /**
     * Fallback when the plan's rect request fails: frames the map on the current location instead.
     * If the guide view or the location is missing, nothing is framed and the small locator is not
     * shown.
     */
    public void onPlanDetailRectFail(Throwable e) {
        viewHost.getUiHandler().postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (viewHost.getGuideView() == null) {
                    TLog.w(TAG, "planDetailRectFCallback onFail: viewHost is null");
                    return;
                }

                GeoCoordinate geoCoordinate = null;
                if (ServiceManager.getInstance().getNaviBizService() != null && ServiceManager.getInstance().getNaviBizService().getNaviApiManager() != null) {
                    geoCoordinate = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();
                }
                if (geoCoordinate == null) {
                    TLog.w(TAG, "planDetailRectFCallback geoCoordinate is null");
                    return;
                }
                // Longitude goes on the x axis and latitude on the y axis; a location at lng
                // 116.4, lat 39.9 gives the zero-size RectF(116.4, 39.9, 116.4, 39.9) before the
                // minimum range is applied.
                float lng = (float) geoCoordinate.getLng();
                float lat = (float) geoCoordinate.getLat();
                // 以当前位置为中心，保证最小显示范围
                RectF mapRect = new RectF(lng, lat, lng, lat);
                mapRect = DistanceUtils.ensureMinGeoRange(mapRect, PLAN_DETAIL_MIN_GEO_RANGE);

                // The guide view's overview area is rounded to whole numbers for
                // updateVisibleMapRect, so a left edge of 10.6 becomes 11.
                RectF rectF = viewHost.getGuideView().getOverviewScreenRect();
                Rect rect = new Rect();
                rectF.round(rect);
                if (ServiceManager.getInstance().getNaviBizService() != null && ServiceManager.getInstance().getNaviBizService().getMapApiManager() != null) {
                    ServiceManager.getInstance().getNaviBizService().getMapApiManager().updateVisibleMapRect(mapRect, rect, true);
                } else {
                    TLog.w(TAG, "planDetailRectFCallback onFail: mapApiManager is null");
                }
                showSmallLocatorByPlanDetail();
            }
        });
    }

    /**
     * Fits the map to the plan's rect, passed through the minimum range, inside the rounded
     * overview area of the guide view, then shows the small locator; a missing guide view logs an
     * error and skips both.
     */
    public void onPlanDetailRectSuccess(final RectF planDetailRectF) {
        viewHost.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (viewHost.getGuideView() == null) {
                    TLog.e(TAG, "planDetailRectFCallback mView is null");
                    return;
                }
                RectF rectF = viewHost.getGuideView().getOverviewScreenRect();
                Rect rect = new Rect();
                rectF.round(rect);
                RectF safeRectF = DistanceUtils.ensureMinGeoRange(planDetailRectF, PLAN_DETAIL_MIN_GEO_RANGE);
                if (ServiceManager.getInstance().getNaviBizService() != null && ServiceManager.getInstance().getNaviBizService().getMapApiManager() != null) {
                    ServiceManager.getInstance().getNaviBizService().getMapApiManager().updateVisibleMapRect(safeRectF, rect, true);
                } else {
                    TLog.w(TAG, "onPlanDetailRectSuccess: mapApiManager is null");
                }
                showSmallLocatorByPlanDetail();
            }
        });
    }

    /**
     * Unlike updatePlanDetailData, clearing the plan here also turns off the camera's plan-detail
     * mode; a non-null plan is only stored and the camera flag is left as it is.
     */
    public void setPlanDetailData(PlanDetailData planDetailData) {
        this.planDetailData = planDetailData;
        if (planDetailData == null) {
            MainNaviViewApi mainNaviViewApi = viewHost.getMainPage();
            if (mainNaviViewApi != null && mainNaviViewApi.getMainSceneMap() != null
                    && mainNaviViewApi.getMainSceneMap().getCameraViewController() != null) {
                mainNaviViewApi.getMainSceneMap().getCameraViewController().setShowPlanDetail(false);
            }
        }
    }

    public final void updatePlanDetailData(PlanDetailData planDetailData) {
        this.planDetailData = planDetailData;
    }

    /**
     * Used for both the plan and the POI-list failure; posts to the UI thread and skips the toast
     * when the guide view is missing.
     */
    public void showNetworkErrorToast() {
        viewHost.getUiHandler().postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (viewHost.getGuideView() == null) {
                    TLog.w(TAG, "showZendaRaDetailFail: viewHost is null");
                    return;
                }
                viewHost.getGuideView().showToast("网络不佳，请稍后再试！");
            }
        });
    }

    /**
     * Checks main page, scene map and locator controller in order and stops at the first missing
     * one. The locator's plan-detail flag is set before the guide view is checked, so with no
     * guide view the flag stays set but the small locator is not shown.
     */
    public void showSmallLocatorByPlanDetail() {
        if (viewHost.getMainPage() == null) {
            TLog.w(TAG, "showSmallLocatorByPlanDetail: mainViewHost is null");
            return;
        }
        if (viewHost.getMainPage().getMainSceneMap() == null) {
            TLog.w(TAG, "showSmallLocatorByPlanDetail: mainSceneMap is null");
            return;
        }
        if (viewHost.getMainPage().getMainSceneMap().getLocatorViewController() == null) {
            TLog.w(TAG, "showSmallLocatorByPlanDetail: locatorViewController is null");
            return;
        }
        viewHost.getMainPage().getMainSceneMap().getLocatorViewController().setIsShowPlanDetailRectF(true);
        if (viewHost.getGuideView() == null) {
            TLog.w(TAG, "showSmallLocatorByPlanDetail: viewHost is null");
            return;
        }
        viewHost.getGuideView().showSmallLocator();
    }
}
