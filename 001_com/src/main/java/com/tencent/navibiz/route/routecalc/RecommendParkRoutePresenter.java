/*
 * Runs a parking-recommendation search for the destination alongside a route calculation, then
 * either shows the normal route result or opens a card page listing recommended parking and
 * charging spots. startRecommend creates two fresh futures and registers one waiter on them. The
 * route side completes routeCalcFuture: requestCurrentRoute completes it with true and
 * cancelCalculate with false. The search chain of searchParkInfoIfNeeded, buildSearchParkBean,
 * judgePopupParkRecommend and loadNextLevelAreaPoints completes searchFuture. When both futures
 * are done, checkCalculateAndSearchResult runs on the UI thread, and the route inputs and park
 * results pass through the DestNodePassedInfoManager singleton.
 */
package com.tencent.navibiz.route.routecalc;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.navi.view.RouteView;

import com.tencent.navibiz.precise.BaseSearchPoiPresenter;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.bean.SearchPoiParkInfoBean;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.navi.guide.NaviSceneManager;

public class RecommendParkRoutePresenter
        extends BaseSearchPoiPresenter {
    private static final String TAG = "RecommendParkRoutePresenter";
    public RouteView view;
    public CommonPoiInfo startNode;
    public CommonPoiInfo endNode;
    public ArrayList<CommonPoiInfo> viaPointList;
    public CalculateRouteExtraBean extraBean;
    /**
     * Runs only the hop from the combined future to the UI thread; it is created lazily and shut
     * down in onDestroy.
     */
    public ScheduledExecutorService executor;
    /**
     * Completed with true only by requestCurrentRoute after a route plan is read, and with false
     * by cancelCalculate.
     */
    public CompletableFuture<Boolean> routeCalcFuture;
    /**
     * Completed with true only by a successful next-level area search started from
     * judgePopupParkRecommend; every other outcome in this class completes it with false.
     */
    public CompletableFuture<Boolean> searchFuture;
    /**
     * A value of 1 makes checkNeedSearchParkInfo skip the parking search.
     */
    public int sdkDirectNaviType;

    /**
     * The presenter is registered as an observer only when the view is a LifecycleOwner, and only
     * then does onDestroy run and shut the executor down.
     */
    public RecommendParkRoutePresenter(RouteView view) {
        this.view = view;
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
        }
    }

    /**
     * Always hides loading, then acts only if the route finished with true. If the manager's
     * need-card-pop flag is set, the flag is consumed and the stored park bean is kept; otherwise
     * the bean is dropped. The card page opens only when the search also returned true and the
     * popup type is 1. If the route result is false, nothing is shown after loading is hidden.
     */
    private void checkCalculateAndSearchResult() {
        if (view == null) {
            return;
        }

        view.hideLoading();

        boolean isCalculateRouteFinish = false;
        // The isDone checks keep join from blocking the UI thread; after the allOf waiter fires,
        // both futures are already done.
        if (routeCalcFuture.isDone()) {
            isCalculateRouteFinish = routeCalcFuture.join();
        }

        boolean isSearchFinish = false;
        if (searchFuture.isDone()) {
            isSearchFinish = searchFuture.join();
        }

        TLog.d(TAG, "checkCalculateAndSearchResult, isCalculateRouteFinish:" + isCalculateRouteFinish + "  isSearchFinish:" + isSearchFinish);
        boolean isCardPopup = false;
        // The popup type is read here, before the bean may be set to null below, so the decision
        // still reflects the search result.
        if (DestNodePassedInfoManager.getInstance().getParkInfoBean() != null) {
            isCardPopup = DestNodePassedInfoManager.getInstance().getParkInfoBean().getCardPopupType() == 1;
        }
        if (isCalculateRouteFinish) {
            if (DestNodePassedInfoManager.getInstance().isNeedCardPop()) {
                DestNodePassedInfoManager.getInstance().setNeedCardPop(false);
            } else {
                DestNodePassedInfoManager.getInstance().setParkInfoBean(null);
            }

            if (isSearchFinish && isCardPopup) {
                //停车推荐点 和算路都完成了，跳转卡片弹出页
                view.onRoutePopupToPreciseDestination();
                openPreciseDestinationFragment();
            } else {
                //不满足卡片弹出条件，显示算路结果
                view.showRouteCalculateSuccess(startNode, endNode, viaPointList, extraBean);
            }
        }
    }

    /**
     * The allOf continuation runs on the executor thread, and the view calls in the check need the
     * UI thread.
     */
    private void checkResultOnUiThread() {
        ThreadUtils.runOnUiThread(this::checkCalculateAndSearchResult);
    }

    /**
     * The executor is rebuilt when it is missing or has been shut down, for example after
     * onDestroy. thenRunAsync fires once both futures complete normally, whatever their values; if
     * either completes exceptionally the check does not run.
     */
    public final void waitForCalculateAndSearch() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        // The waiter is bound to the future objects current at this moment, so the futures must be
        // created before this call.
        CompletableFuture.allOf(routeCalcFuture, searchFuture).thenRunAsync(this::checkResultOnUiThread, executor);
    }

    /**
     * Turns a parking search result into the bean shared through the manager. The primary list and
     * the "more" list are merged in that order. Each park is converted and followed by its linked
     * sub-entries, so parks A (with subs a1 and a2) and B give [A, a1, a2, B]. Null entries and
     * the destination itself are skipped. If the merged list is empty, searchFuture completes with
     * false and no bean is stored.
     */
    public final void buildSearchParkBean(SearchPoiParkInfoResult ret, PoiInfo endPoi) {
        SearchPoiParkInfoBean searchPoiParkInfoBean = new SearchPoiParkInfoBean();
        searchPoiParkInfoBean.setEndParkInfo(PoiUtils2.toPoiParkInfoEXWithSubs(endPoi, false));
        String appendTips = "";
        // Only the first charge tip is kept; an empty tip list leaves the append tip as "".
        if (!ret.bubbleTips.chargeTips.isEmpty()) {
            appendTips = ret.bubbleTips.chargeTips.get(0);
        }
        searchPoiParkInfoBean.setAppendTips(appendTips);
        searchPoiParkInfoBean.setCardPopupType(ret.cardPopup);
        searchPoiParkInfoBean.setNeedShowTabStyle(false);

        searchPoiParkInfoBean.setParkEntryMarkerTips(stripTrailingQuestionMark(ret.bubbleTips.content));
        searchPoiParkInfoBean.getEndParkInfo().masterPoiParkInfo = ret.masterPoiInfo;

        ArrayList<PoiParkInfo> reccParkList = new ArrayList<>();
        if (ret.parkInfoList != null && !ret.parkInfoList.isEmpty()) {
            reccParkList.addAll(ret.parkInfoList);
        }
        if (ret.moreParkInfoList != null && !ret.moreParkInfoList.isEmpty()) {
            reccParkList.addAll(ret.moreParkInfoList);
        }

        if (!reccParkList.isEmpty()) {
            boolean airportPoi = PoiUtils2.isAirportPoi(endPoi);
            ArrayList<PoiParkInfoEX> children = new ArrayList<>();
            for (PoiParkInfo poiInfo : reccParkList) {
                if (poiInfo == null) {
                    continue;
                }

                // Keeps the destination from being recommended as a parking spot for itself.
                if (selectedPoi != null && selectedPoi.getPoiId() != null && selectedPoi.getPoiId().equals(poiInfo.uid)) {
                    continue;
                }

                // For an airport destination, the first entry with subType 2 switches to tab style
                // and ends the loop. The partial children list is then unused, because the full
                // merged list is converted below instead.
                if (airportPoi && poiInfo.subType == 2) {
                    searchPoiParkInfoBean.setNeedShowTabStyle(true);
                    break;
                }

                PoiParkInfoEX childNode = PoiUtils2.toPoiParkInfoEx(poiInfo);
                children.add(childNode);
                if (childNode.subExInfos == null) {
                    continue;
                }

                for (PoiParkInfoEX subChildInfoEx : childNode.subExInfos) {
                    if (subChildInfoEx == null) {
                        continue;
                    }

                    // Marks each sub-entry as linked to the parent park it follows.
                    subChildInfoEx.isLinkage = true;
                    children.add(subChildInfoEx);
                }
            }

            if (searchPoiParkInfoBean.isNeedShowTabStyle()) {
                searchPoiParkInfoBean.getEndParkInfo().subExInfos = PoiUtils2.toPoiParkInfoExListFrom(reccParkList);
            } else {
                searchPoiParkInfoBean.getEndParkInfo().subExInfos = children;
            }

            // Drops charging stations that are the destination itself. The selectedPoi null check
            // is needed because isCurrentPoi dereferences it.
            if (ret.chargeInfoList != null && selectedPoi != null) {
                ret.chargeInfoList.removeIf(this::isCurrentPoi);
            }

            searchPoiParkInfoBean.getEndParkInfo().chargeStations = PoiUtils2.toPoiParkInfoExListFrom(ret.chargeInfoList);
            DestNodePassedInfoManager.getInstance().setParkInfoBean(searchPoiParkInfoBean);
            // The bean is already stored, so the later checks and the card page can read it from
            // the manager.
            judgePopupParkRecommend(searchPoiParkInfoBean);
        } else {
            searchFuture.complete(false);
        }
    }

    /**
     * The caller must ensure selectedPoi is non-null; entries with a null uid never match.
     */
    private boolean isCurrentPoi(PoiParkInfo poiParkInfo) {
        return poiParkInfo != null && poiParkInfo.uid != null && poiParkInfo.uid.equals(selectedPoi.getPoiId());
    }

    /**
     * The static accessors let the anonymous search callbacks reach the presenter's fields and
     * methods through RecommendParkRoutePresenter.this.
     */
    public static CompletableFuture<Boolean> getRouteCalcFuture(RecommendParkRoutePresenter presenter) {
        return presenter.routeCalcFuture;
    }

    public static CompletableFuture<Boolean> getSearchFuture(RecommendParkRoutePresenter presenter) {
        return presenter.searchFuture;
    }

    public static PoiInfo getDestinationPoi(RecommendParkRoutePresenter presenter) {
        return presenter.selectedPoi;
    }

    public static void processParkSearchResult(RecommendParkRoutePresenter presenter, SearchPoiParkInfoResult ret, PoiInfo endPoi) {
        presenter.buildSearchParkBean(ret, endPoi);
    }

    public static RouteView getView(RecommendParkRoutePresenter presenter) {
        return presenter.view;
    }

    /**
     * Completes searchFuture with false when the bean or its end info is missing, when the
     * destination has been passed the maximum number of times, when there are neither sub-areas
     * nor charge stations, or when the popup type is not 1. Otherwise it starts the next-level
     * search, with charge stations alone being enough to get past the empty check.
     */
    public final void judgePopupParkRecommend(SearchPoiParkInfoBean searchPoiParkInfoBean) {
        TLog.d(TAG, "judgePopupParkRecommend searchPoiParkInfoBean: " + GsonUtils.toJson(searchPoiParkInfoBean));
        if (searchPoiParkInfoBean == null || searchPoiParkInfoBean.getEndParkInfo() == null) {
            TLog.e(TAG, "judgePopupParkRecommend, endPoi is null");
            searchFuture.complete(false);
            return;
        }

        DestNodePassedInfo destNodePassedInfoById = DestNodePassedInfoManager.getInstance().findDestNodePassedInfoById(searchPoiParkInfoBean.getEndParkInfo().uid);
        if (destNodePassedInfoById != null && destNodePassedInfoById.isPassedMaxTimes()) {
            TLog.e(TAG, "judgePopupParkRecommend, isPassedMaxTimes");
            searchFuture.complete(false);
            return;
        }

        if ((searchPoiParkInfoBean.getEndParkInfo().subExInfos == null || searchPoiParkInfoBean.getEndParkInfo().subExInfos.isEmpty())
                && (searchPoiParkInfoBean.getEndParkInfo().chargeStations == null
                || searchPoiParkInfoBean.getEndParkInfo().chargeStations.isEmpty())) {
            //没有区域点，不再搜索下一层级，也不去卡片弹出页
            searchFuture.complete(false);
            return;
        }

        if (searchPoiParkInfoBean.getCardPopupType() != 1) {
            searchFuture.complete(false);
            return;
        }

        // Passing true means a successful next-level search completes searchFuture with true.
        loadNextLevelAreaPoints(searchPoiParkInfoBean.getEndParkInfo().subExInfos, true);
    }

    /**
     * On failure, shows the error as a toast and completes with false. On success, completes with
     * the given flag only when navigation is not running; during navigation the future is left as
     * it is.
     */
    public final void loadNextLevelAreaPoints(ArrayList<PoiParkInfoEX> areas, boolean isNextLevelHasTabStyle) {
        searchPoiInfoList(areas, false, new SearchListener() {
            @Override
            public void onSearchFailure(int msgCode, String errMsg) { //搜索失败才执行的逻辑
                TLog.e(TAG, "getNextLevelAreaPoints, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                if (getView(RecommendParkRoutePresenter.this) != null) {
                    getView(RecommendParkRoutePresenter.this).showToast(errMsg);
                }
                getSearchFuture(RecommendParkRoutePresenter.this).complete(false);
            }

            @Override
            public <T> void onSearchSuccess(T result) {
                TLog.d(TAG, "getNextLevelAreaPoints, onSearchSuccess");
                if (!NaviSceneManager.getInstance().isNavigating()) {
                    getSearchFuture(RecommendParkRoutePresenter.this).complete(isNextLevelHasTabStyle);
                }
            }
        });
    }

    /**
     * Must run before any step that completes a future, because it replaces both futures and
     * registers a new waiter. Each call creates a new pair. The route inputs are kept both here
     * and in the manager, and selectedPoi, derived from the end node, drives the search, the
     * self-filtering and the area points.
     */
    public void startRecommend(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraBean, int sdkDirectNaviType) {
        routeCalcFuture = new CompletableFuture<>();
        searchFuture = new CompletableFuture<>();
        // Registering before the fields are set is harmless, because the new futures cannot be
        // complete yet and the check runs only after both complete.
        waitForCalculateAndSearch();

        this.startNode = start;
        this.endNode = end;
        this.viaPointList = viaPointList;
        this.extraBean = extraBean;

        DestNodePassedInfoManager.getInstance().setStartNode(start);
        DestNodePassedInfoManager.getInstance().setDestination(end);
        DestNodePassedInfoManager.getInstance().setViaList(viaPointList);
        DestNodePassedInfoManager.getInstance().setExtraDataBean(extraBean);

        selectedPoi = PoiUtils2.toPoiInfo(end);
        this.sdkDirectNaviType = sdkDirectNaviType;
    }

    /**
     * Returns true only if a card pop is pending, the destination is non-null, navigation or
     * commute is not active, the route is not temporary, the destination is neither the home nor
     * the company favorite, and the direct-navigation type is not 1. It reads sdkDirectNaviType as
     * set by startRecommend.
     */
    public final boolean checkNeedSearchParkInfo(CommonPoiInfo destination, CalculateRouteExtraBean extraBean) {
        if (!DestNodePassedInfoManager.getInstance().isNeedCardPop()) {
            TLog.d(TAG, "checkNeedSearchParkInfo, isNeedCardPop");
            return false;
        }

        if (destination == null) {
            TLog.d(TAG, "checkNeedSearchParkInfo, destination is null");
            return false;
        }

        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.d(TAG, "checkNeedSearchParkInfo, isInNaviSceneMode");
            return false;
        }

        if (extraBean != null && extraBean.isTempRoute()) {
            TLog.d(TAG, "checkNeedSearchParkInfo, isTempRoute");
            return false;
        }

        if (isSameAsHomeFavorite(destination) || isSameAsCompanyFavorite(destination)) {
            TLog.d(TAG, "checkNeedSearchParkInfo, isCompany or isHome");
            return false;
        }

        if (sdkDirectNaviType == 1) {
            TLog.d(TAG, "checkNeedSearchParkInfo, mSdkDirectNaviType == DIRECT_NAVI_TYPE_TO_NAVI_PAGE");
            return false;
        }
        return true;
    }

    /**
     * When no search is needed, completes searchFuture with false so the waiter still fires and
     * the plain route result is shown. The search itself uses selectedPoi rather than the
     * destination argument.
     */
    public void searchParkInfoIfNeeded(CommonPoiInfo destination, CalculateRouteExtraBean extraBean) {
        if (!checkNeedSearchParkInfo(destination, extraBean)) {
            searchFuture.complete(false);
            return;
        }

        searchPoiParkInfo(selectedPoi, new SearchCallback<SearchPoiParkInfoResult>() {
            @Override
            public void onSearchSuccess(SearchPoiParkInfoResult ret) {
                TLog.d(TAG, "searchPoiParkInfo, onSearchSuccess, data:" + GsonUtils.toJson(ret));
                processParkSearchResult(RecommendParkRoutePresenter.this, ret, getDestinationPoi(RecommendParkRoutePresenter.this));
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchPoiParkInfo, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                getSearchFuture(RecommendParkRoutePresenter.this).complete(false);
            }
        });
    }

    /**
     * Stops observing, cancels any search, and shuts the executor down; a later
     * waitForCalculateAndSearch builds a new one.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        TLog.d(TAG, "onDestroy");
        owner.getLifecycle().removeObserver(this);
        cancelSearch();
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Manager state is destroyed only while a card pop is pending; the search is cancelled either
     * way.
     */
    public void clearParkRecommend() {
        if (DestNodePassedInfoManager.getInstance().isNeedCardPop()) {
            DestNodePassedInfoManager.getInstance().destroy();
        }
        cancelSearch();
    }

    /**
     * Completing with false lets the waiter fire, so loading is hidden and no route result is
     * shown. startRecommend must have created the future first.
     */
    public void cancelCalculate() {
        cancelSearch();
        routeCalcFuture.complete(false);
    }

    /**
     * Asynchronously reads the current route plan and completes routeCalcFuture with true. If
     * there is no route scene, or the message, resource visitor or plan is null, it returns
     * without completing the future.
     */
    public void requestCurrentRoute() {
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene != null) {
            routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(final ReturnMessage ret, final ResourceVisitor resourceVisitor) {
                    if (ret == null) {
                        TLog.e(TAG, "onRouteSync ret == null");
                        return;
                    }

                    if (resourceVisitor == null) {
                        TLog.e(TAG, "onRouteSync resourceVisitor == null");
                        return;
                    }

                    RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                    if (routePlanVisitor == null) {
                        TLog.e(TAG, ">>>>>> onRouteSync error routePlanVisitor is null");
                        return;
                    }

                    DestinationInfo handleInfo = routePlanVisitor.clone().getDestinationInfo();
                    handleDestinationInfo(handleInfo);
                    getRouteCalcFuture(RecommendParkRoutePresenter.this).complete(true);
                }
            });
        }
    }

    /**
     * Builds the card page arguments from the stored route inputs and park bean, with the first
     * item selected. It returns quietly when the view, bean or end park info is missing.
     */
    public void openPreciseDestinationFragment() {
        if (view == null) {
            return;
        }

        SearchPoiParkInfoBean parkInfoBean = DestNodePassedInfoManager.getInstance().getParkInfoBean();
        if (parkInfoBean == null) {
            return;
        }

        PoiParkInfoEX endPoiParkInfo = DestNodePassedInfoManager.getInstance().getParkInfoBean().getEndParkInfo();
        if (endPoiParkInfo == null) {
            return;
        }

        // Copies the destination's area points onto the end park info before it is put in the
        // bundle.
        endPoiParkInfo.areaPoints = selectedPoi.getAreaPoints();

        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", startNode);
        bundle.putParcelable("endNode", endNode);
        bundle.putParcelableArrayList("viaPointList", viaPointList);
        bundle.putParcelable("endPoiParkInfo", endPoiParkInfo);
        bundle.putInt("selectIndex", 0);
        bundle.putBoolean("isNeedShowTabStyle", parkInfoBean.isNeedShowTabStyle());
        bundle.putBoolean("isCardPopUp", DestNodePassedInfoManager.getInstance().getParkInfoBean().getCardPopupType() == 1);
        bundle.putBoolean("isCardPopUp", true);
        bundle.putString("recListTitle", parkInfoBean.getEndParkInfo().shortName);
        bundle.putString("from", "");
        // Records the current fragment before the card page opens over it.
        saveCardPopupFragment();
        view.openFragment("PreciseDestinationFragment", bundle);
    }

    /**
     * Stores the current fragment's tag and hash code in the manager. It assumes
     * getCurrentFragment returns non-null whenever the main view exists.
     */
    public final void saveCardPopupFragment() {
        if (view != null && view.getMainView() != null) {
            DestNodePassedInfoManager.getInstance().setCardPopupFragmentTag(view.getMainView().getCurrentFragment().getFragmentTag());
            DestNodePassedInfoManager.getInstance().setCardPopupFragmentId(view.getMainView().getCurrentFragment().hashCode());
            TLog.d(TAG, "saveFragmentTag, fragmentTag:" + DestNodePassedInfoManager.getInstance().getCardPopupFragmentTag());
        }
    }
}
