/*
 * Holds the optional extras that go with a route calculation request. These are flags for
 * temporary, refreshed, road-trip and route-only display, via-point sorting and an offline or
 * no-POI scene, plus a report source, loading text with an attached Bundle, an error message, a
 * favorite route and an AI reroute request. Nothing here is computed: every getter returns what a
 * constructor or setter last stored. The constructors cover common combinations, and a caller
 * fills in everything else through setters before passing the object on.
 */
package com.tencent.navicommon.service.navibiz.bean;

import android.os.Bundle;

import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;

/**
 * Fields with no modifier are package-private, so other classes in this package can read or write
 * them directly and bypass the setters; the private fields are reachable only through accessors.
 * Unset booleans default to false, and unset strings other than reportFrom default to null.
 */
public class CalculateRouteExtraBean {
    /**
     * 是否是临时路线（描边展示）
     */
    boolean isTempRoute;
    /**
     * 是否根据经过点先后顺序对经过点排序
     */
    boolean sortViaPointAlongRoute;

    /**
     * 上报来源
     */
    String reportFrom = "";
    /**
     * 异常信息
     */
    String errorMsg;

    /**
     * 是否是更新路线
     */
    private boolean isFreshRoute;

    /**
     * 查路线的文案
     */
    String mLoadingTips;

    /**
     * 路线文案附加信息
     */
    Bundle mBundle;

    /**
     * 是否是公路出行来源查询的路线
     */
    private boolean formRoadTrip;

    /**
     * 当前在航线无POI场景或完全离线下，默认false
     */

    boolean isInNoPoiOrOfflineScene;

    /**
     * 是否只显示路线
     */
    private boolean onlyShowRoute;

    private boolean showMoreThen16PoiTipToast;

    /**
     * 收藏路线
     */
    private FavoriteRoute favoriteRoute;

    /**
     * Ai改道 改道参数
     */
    private AiRouterRequest aiRouterRequest;

    /**
     * The getAiChangeRoute and setAiChangeRoute pair reads and writes the aiRouterRequest field,
     * despite the different name.
     */
    public AiRouterRequest getAiChangeRoute() {
        return aiRouterRequest;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public FavoriteRoute getFavoriteRoute() {
        return favoriteRoute;
    }

    public String getLoadingTips() {
        return mLoadingTips;
    }

    public String getReportFrom() {
        return reportFrom;
    }

    public boolean isFormRoadTrip() {
        return formRoadTrip;
    }

    public boolean isFreshRoute() {
        return isFreshRoute;
    }

    public boolean isInNoPoiOrOfflineScene() {
        return isInNoPoiOrOfflineScene;
    }

    public boolean isOnlyShowRoute() {
        return this.onlyShowRoute;
    }

    public boolean isSortViaPointAlongRoute() {
        return sortViaPointAlongRoute;
    }

    public boolean isTempRoute() {
        return isTempRoute;
    }

    public void setAiChangeRoute(AiRouterRequest aiRouterRequest) {
        this.aiRouterRequest = aiRouterRequest;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFavoriteRoute(FavoriteRoute favoriteRoute) {
        this.favoriteRoute = favoriteRoute;
    }

    public void setFormRoadTrip(boolean formRoadTrip) {
        this.formRoadTrip = formRoadTrip;
    }

    public void setFreshRoute(boolean freshRoute) {
        isFreshRoute = freshRoute;
    }

    public void setInNoPoiOrOfflineScene(boolean inNoPoiOrOfflineScene) {
        isInNoPoiOrOfflineScene = inNoPoiOrOfflineScene;
    }

    public void setLoadingTips(String loadingTips) {
        this.mLoadingTips = loadingTips;
    }

    public void setOnlyShowRoute(boolean onlyShowRoute) {
        this.onlyShowRoute = onlyShowRoute;
    }

    public void setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
    }

    public void setSortViaPointAlongRoute(boolean sortViaPointAlongRoute) {
        this.sortViaPointAlongRoute = sortViaPointAlongRoute;
    }

    public void setTempRoute(boolean tempRoute) {
        this.isTempRoute = tempRoute;
    }

    /**
     * reportFrom is already an empty string from its declaration, and this constructor assigns it
     * again; all other fields keep their defaults.
     */
    public CalculateRouteExtraBean() {
        reportFrom = "";
    }

    /**
     * Stores from exactly as given, so passing null leaves reportFrom null instead of the
     * empty-string default.
     */
    public CalculateRouteExtraBean(String from) {
        reportFrom = from;
    }

    public CalculateRouteExtraBean(String from, boolean inNoPoiOrOfflineScene) {
        reportFrom = from;
        isInNoPoiOrOfflineScene = inNoPoiOrOfflineScene;
    }

    /**
     * Among the two-argument overloads, this one is chosen when the second argument is a Bundle or
     * null; a boolean second argument selects the scene constructor instead.
     */
    public CalculateRouteExtraBean(String loadingTips, Bundle bundle) {
        reportFrom = "";
        mLoadingTips = loadingTips;
        mBundle = bundle;
    }

    public CalculateRouteExtraBean(boolean inNoPoiOrOfflineScene) {
        reportFrom = "";
        isInNoPoiOrOfflineScene = inNoPoiOrOfflineScene;
    }
}
