package app.poi.detail;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.ParkWalkRouteLineLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import app.util.PoiUtils2;
import app.util.AppUtils2;
import app.location2.LocationController;
import app.marker.AbstractMarkerLayer;

import java.util.ArrayList;
import java.util.Locale;

import app.marker.OverlayLayerManager;

import org.json.JSONObject;

import app.navi.guide.NaviSceneManager;

public class PoiDetailPresenter implements NaviMapController {

    private static final String TAG = "PoiDetailPresenter";


    public final NaviPoiController view;

    public CommonPoiInfo poiInfo;

    public final SceneMap sceneMap;
    public ArrayList<SubPoiInfo> sameLevelPoiList;

    public final String pageName;
    public Marker favoriteMarker;
    public Bundle arguments;
    public String markerType;
    public boolean isFavorite = false;

    public boolean disabled = false;
    public boolean fromSearch;

    public CommonPoiInfo centerPoiInfo = null;

    public ArrayList<GeoCoordinate> areaPoints;
    public GeoCoordinate endCoordinate;
    public boolean isDestinationMode;

    public ArrayList<SubPoiInfo> subPoiInfos;

    public boolean isFirstLoad = true;

    public final <T> void reloadRoadTripMarker(T t, Marker marker) {
        TLog.d(TAG, "reloadRoadTripMarker");
        // Only road trip layers are reloaded. The marker is always marked selected first, so
        // reloadMarker always receives true.
        if (t instanceof RoadTripMarkerLayer) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo != null) {
                markerPoiInfo.setSelected(true);
                ((CustomMarkerLayer) t).reloadMarker(marker, markerPoiInfo.isSelected());
            }
        }
    }

    /**
     * Fills the gaps in poiInfo2 from the recommended POI, changing poiInfo2 in place. A null
     * recommendation leaves it unchanged.
     */
    public final void mergePoiInfo(PoiInfo poiInfo2, CommonPoiInfo recommendPoiInfo2) {
        if (recommendPoiInfo2 == null) {
            return;
        }
        String str2 = "";
        if (this.arguments != null) {
            str2 = this.arguments.getString("from");
        }
        // The name is replaced even when it is not empty if the page was opened from a sub-POI
        // click or the recommend-park view.
        if (TextUtils.isEmpty(poiInfo2.getPoiName()) || "fromSubPoiClick".equals(str2) || this.hasPoi(str2)) {
            poiInfo2.setPoiName(recommendPoiInfo2.getPoiName());
        }
        if (TextUtils.isEmpty(poiInfo2.getAddress())) {
            poiInfo2.setAddress(recommendPoiInfo2.getAddress());
        }
        // Delta distance and time are copied only when the current delta distance is zero or
        // negative, and only from a PoiInfo source.
        if (poiInfo2.deltaDist <= 0 && (this.hasPoi(str2) || this.fromSearch) && (recommendPoiInfo2 instanceof PoiInfo)) {
            PoiInfo poiInfo3 = (PoiInfo) recommendPoiInfo2;
            poiInfo2.deltaDist = poiInfo3.getDeltaDist();
            poiInfo2.deltaTime = poiInfo3.getDeltaTime();
        }
        // A latitude or longitude of exactly 0.0 counts as missing, so a point with either value
        // at 0 takes the recommended coordinate.
        if (poiInfo2.getCoordinate() == null || poiInfo2.getCoordinate().getLat() == 0.0d || poiInfo2.getCoordinate().getLng() == 0.0d) {
            poiInfo2.setCoordinate(recommendPoiInfo2.getCoordinate());
        }
        if (poiInfo2.getNaviCoordinate() == null || poiInfo2.getNaviCoordinate().getLat() == 0.0d || poiInfo2.getNaviCoordinate().getLng() == 0.0d) {
            // The fallback is the recommended display coordinate, not its navigation coordinate.
            poiInfo2.setNaviCoordinate(recommendPoiInfo2.getCoordinate());
        }
        if (recommendPoiInfo2.getCoType() != 0) {
            poiInfo2.setCoType(recommendPoiInfo2.getCoType());
        }
        // A recommended name containing this fixed marker text always wins, even over a name set
        // by the rules above, because this check runs after them.
        if (!TextUtils.isEmpty(recommendPoiInfo2.getPoiName()) && recommendPoiInfo2.getPoiName().contains("(\u5730\u94c1\u7ad9)")) {
            poiInfo2.setPoiName(recommendPoiInfo2.getPoiName());
        }
        if (recommendPoiInfo2 instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo suggestionPoiInfo = (SuggestionPoiInfo) recommendPoiInfo2;
            if (!TextUtils.isEmpty(suggestionPoiInfo.getAliasType()) && suggestionPoiInfo.getAliasType().contains("\u66fe\u7528\u540d")) {
                poiInfo2.setFormerName(suggestionPoiInfo.getAliasName());
            } else {
                poiInfo2.setAliasName(suggestionPoiInfo.getAliasName());
            }
        } else {
            poiInfo2.setAliasName(recommendPoiInfo2.getAliasName());
            poiInfo2.setFormerName(recommendPoiInfo2.getFormerName());
        }
        if (!(poiInfo2.richInfo == null || recommendPoiInfo2.richInfo == null)) {
            ArrayList<String> arrayList = recommendPoiInfo2.richInfo.naviTextTag;
            if (!(arrayList == null || arrayList.size() <= 0 || poiInfo2.richInfo.naviTextTag == null)) {
                // Puts the recommended first tag at the front of the existing list without
                // checking for it, so merging the same pair twice adds the tag twice.
                poiInfo2.richInfo.naviTextTag.add(0, recommendPoiInfo2.richInfo.naviTextTag.get(0));
            }
        }
        if (isRoadTripScene()) {
            // In the road trip scene the recommended coordinate always replaces the current one.
            // This runs last, so it overrides the keep-if-valid check above.
            poiInfo2.coordinate = recommendPoiInfo2.coordinate;
        }
    }

    @Override
    public void onFavoriteChanged(String poiId) {
        FavoritePoi favoritePoi = toFavoritePoi(this.poiInfo);
        // Acts only when the change is for the POI this page shows.
        if (!poiId.equals(favoritePoi.getPoiId())) {
            return;
        }
        // Flips the current state. isFavorite is assumed to be updated by the add and remove
        // handlers before the view refresh below.
        if (this.isFavorite) {
            onFavoriteRemoved(favoritePoi);
        } else {
            // The existing favorite marker is removed before the add, so the add does not leave
            // two markers.
            this.view.removeFavoriteMarker(favoritePoi);
            onFavoriteAdded(favoritePoi);
        }
        this.view.updateFavoriteState(this.isFavorite);
    }

    public final String getSetDestinationText() {
        if (isDestinationSelectable()) {
            return "\u8bbe\u4e3a\u7ec8\u70b9";
        }
        NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(this.arguments);
        // Empty when the page is neither selecting route points nor carrying a via-point action,
        // or when it is resetting or editing the destination.
        if (!isRoutePointMode() && actionBean == null) {
            return "";
        }
        if (!NewViaPointActionBean.isResetDestIntent(this.arguments) && !isEditingDestination()) {
            return "\u8bbe\u4e3a\u7ec8\u70b9";
        }
        return "";
    }

    @Override
    public void onBackToNavi() {
        // arguments must be non-null here and in backToNaviGuide.
        this.arguments.putInt("globalBtnType", 4);
        this.arguments.remove("restoreMapSetting");
        backToNaviGuide();
    }

    public final void backToRoutePage(Bundle bundle) {
        // While navigating, the route-point result goes back to the guide page; otherwise it goes
        // back to the route list. The "from" value tells the target which case applies.
        if (NaviSceneManager.getInstance().isNavigating()) {
            bundle.putString("from", "fromAddRoutePointInNavi");
            this.view.popBackViewToTag("NaviGuideFragment", bundle);
        } else {
            bundle.putString("from", "fromAddRoutePoint");
            this.view.popBackViewToTag("RouteListFragment", bundle);
        }
    }

    @Override
    public boolean isFromMapClick(String from) {
        return "fromPoiClick".equals(from) || "fromLongPress".equals(from) || "fromRemoveRoutePointFromNavi".equals(from);
    }

    @Override
    public boolean hasPoi(String from) {
        // Only the recommend-park source counts, and an empty or null value never does.
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        return "fromRecommendParkView".equals(from);
    }

    @Override
    public boolean isFavorite() {
        return this.isFavorite;
    }

    @Override
    public void changeFavoriteStatus() {
        FavoritePoi favoritePoi = toFavoritePoi(this.poiInfo);
        TLog.d(TAG, "changeFavoriteStatus--favorite:" + (favoritePoi != null ? favoritePoi.toString() : "null"));
        if (this.isFavorite) {
            onFavoriteRemoved(favoritePoi);
        } else if (addFavorite(favoritePoi)) {
            onFavoriteAdded(favoritePoi);
        } else {
            TLog.e(TAG, "changeFavoriteStatus--\u6dfb\u52a0\u6536\u85cf\u70b9\u5931\u8d25");
            this.view.showToast("\u6dfb\u52a0\u6536\u85cf\u5730\u70b9\u5931\u8d25\uff1a\u65e0\u6548\u6536\u85cf\u70b9");
        }
        this.view.updateFavoriteState(this.isFavorite);
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public final void backToNaviGuide() {
        this.arguments.remove("searchByRouteCategory");
        if (NaviSceneManager.getInstance().isArNavigating()) {
            this.view.popBackViewToTag("ArNaviFragment", this.arguments);
        } else {
            this.view.popBackViewToTag("NaviGuideFragment", this.arguments);
        }
    }

    @Override
    public void handleSubPoiClick(SubPoiInfo subPoiInfo) {
        TLog.d(TAG, "handleSubPoiClick");
        // canClick gates repeated fast taps. The log below covers both throttling and null inputs.
        if (canClick() && subPoiInfo != null && this.poiInfo != null) {
            CommonPoiInfo subPoi = subPoiInfo.clone();
            // The sub-POI clone is renamed "parent-child", preferring the child's show name over
            // its plain name.
            subPoi.setPoiName(this.poiInfo.getPoiName() + "-"
                    + (!TextUtils.isEmpty(subPoi.getPoiShowName()) ? subPoi.getPoiShowName() : subPoi.getPoiName()));
            showSubPoiDetail(subPoi);
            return;
        }
        TLog.d(TAG, "click too fast, subPoiInfo is null?" + (subPoiInfo == null) + ", mPoiInfo is null?" + (this.poiInfo == null));
    }

    public final ParkWalkRouteLineLayer getParkWalkRouteLineLayer() {
        // Returns null without a scene map.
        if (this.sceneMap == null) {
            return null;
        }
        return this.sceneMap.getMap().getCustomLayerController().getCustomLayer(ParkWalkRouteLineLayer.class);
    }

    public final void restorePoiInfo(Bundle bundle) {
        this.poiInfo = (CommonPoiInfo) bundle.getParcelable("poiInfo");
    }

    public final void loadPoiInfo(Bundle bundle) {
        this.poiInfo = (CommonPoiInfo) bundle.getParcelable("poiInfo");
    }

    public final String getExtraCostText() {
        if (this.poiInfo == null) {
            TLog.d(TAG, "getExtraCost, mPoiInfo is null");
            return "";
        }
        String str = TAG;
        TLog.d(str, "getExtraCost, poiInfo:" + this.poiInfo);
        if (!(this.poiInfo instanceof PoiInfo)) {
            return "";
        }
        TLog.d(str, "getExtraCost, mMarkerType:" + this.markerType);
        if ("Route".equals(this.markerType) || isNewEnergyType(this.markerType)) {
            StringBuilder sb = new StringBuilder();
            PoiInfo poiInfo2 = (PoiInfo) this.poiInfo;
            // Empty when both deltas are 0. A distance of 0 or less with a nonzero time still
            // shows the fixed sub-one-unit distance text.
            if (poiInfo2.getDeltaDist() == 0 && poiInfo2.getDeltaTime() == 0) {
                return "";
            }
            sb.append("");
            if (poiInfo2.getDeltaDist() > 1000) {
                // For example, 2500 gives "2.5" in km. At exactly 1000 or below, whole metres are
                // shown instead.
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(poiInfo2.getDeltaDist() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (poiInfo2.getDeltaDist() > 0) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(poiInfo2.getDeltaDist())));
                sb.append("\u7c73  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73  ");
            }
            int deltaTime = poiInfo2.getDeltaTime();
            // Minutes use integer division, so 150 s gives 2. From 1 to 59 s the fixed sub-minute
            // text is shown, and 0 adds nothing.
            if (deltaTime >= 60) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(deltaTime / 60)));
                sb.append("\u5206\u949f  ");
            } else if (deltaTime > 0) {
                sb.append("\u5c11\u4e8e1\u5206\u949f  ");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\u603b\u884c\u7a0b\n\u589e\u52a0");
            sb2.append(sb);
            return sb2.toString();
        }
        return "";
    }

    /**
     * Same rules as getExtraCostText. Only the prefix differs, with no line break.
     */
    public final String getExtraCostSummary() {
        if (this.poiInfo == null) {
            TLog.d(TAG, "getExtraCost, mPoiInfo is null");
            return "";
        }
        String str = TAG;
        TLog.d(str, "getExtraCost, poiInfo:" + this.poiInfo);
        if (!(this.poiInfo instanceof PoiInfo)) {
            return "";
        }
        TLog.d(str, "getExtraCost, mMarkerType:" + this.markerType);
        if ("Route".equals(this.markerType) || isNewEnergyType(this.markerType)) {
            StringBuilder sb = new StringBuilder();
            PoiInfo poiInfo2 = (PoiInfo) this.poiInfo;
            if (poiInfo2.getDeltaDist() == 0 && poiInfo2.getDeltaTime() == 0) {
                return "";
            }
            sb.append("");
            if (poiInfo2.getDeltaDist() > 1000) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(poiInfo2.getDeltaDist() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (poiInfo2.getDeltaDist() > 0) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(poiInfo2.getDeltaDist())));
                sb.append("\u7c73  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73  ");
            }
            int deltaTime = poiInfo2.getDeltaTime();
            if (deltaTime >= 60) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(deltaTime / 60)));
                sb.append("\u5206\u949f  ");
            } else if (deltaTime > 0) {
                sb.append("\u5c11\u4e8e1\u5206\u949f  ");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\u603b\u884c\u7a0b\u589e\u52a0");
            sb2.append(sb);
            return sb2.toString();
        }
        return "";
    }

    public final String getDistanceToMarker() {
        String str = TAG;
        if (this.poiInfo == null) {
            TLog.d(str, "getDistanceToMarker, mPoiInfo is null");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if ("Search".equals(this.markerType) || "RouteSearch".equals(this.markerType)) {
            return getDistanceAndAddress2();
        }
        if ("Route".equals(this.markerType) || "Via".equals(this.markerType)) {
            // For Route and Via markers a route distance of 0 or less falls back to the delta or
            // straight-line text. New energy markers show fixed text instead.
            if (this.poiInfo.getRouteDistance() > 1000.0f) {
                // Above 1000 m the distance is shown in km with one decimal, so 2500 gives "2.5".
                // Otherwise whole metres are shown, so 800.7 gives "800".
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(this.poiInfo.getRouteDistance() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (this.poiInfo.getRouteDistance() > 0.0f) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf((int) this.poiInfo.getRouteDistance())));
                sb.append("\u7c73  ");
            } else {
                return getDistanceAndAddress2();
            }
            TLog.d(str, "getDistanceToMarker, getRouteDistance:" + this.poiInfo.getRouteDistance() + "\uff0cgetArriveTime = " + this.poiInfo.getArriveTime());
            if (this.poiInfo.getArriveTime() > 0) {
                sb.append(DistanceUnitUtils.formatDuration(this.poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
            }
        } else if (isNewEnergyType(this.markerType)) {
            if (this.poiInfo.getRouteDistance() > 1000.0f) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(this.poiInfo.getRouteDistance() / 1000.0f)));
                sb.append("\u516c\u91cc");
                sb.append("  ");
            } else if (this.poiInfo.getRouteDistance() > 0.0f) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf((int) this.poiInfo.getRouteDistance())));
                sb.append("\u7c73");
                sb.append("  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73");
                sb.append("  ");
            }
            TLog.d(str, "getDistanceToMarker, getRouteDistance:" + this.poiInfo.getRouteDistance() + "\uff0cgetArriveTime = " + this.poiInfo.getArriveTime() + "\uff0cmMarkerType = " + this.markerType);
            if (this.poiInfo.getArriveTime() > 0) {
                sb.append(DistanceUnitUtils.formatDuration(this.poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
            }
        }
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("getDistanceToMarker ");
        sb3.append(sb2);
        TLog.d(str, sb3.toString());
        return sb2;
    }

    /** Half of the horizontal gap between the marker's screen area and its icon bitmap. */
    public final int getMarkerHorizontalOffset(MarkerPoiInfo markerPoiInfo, Marker marker) {
        if (!(markerPoiInfo == null || marker == null)) {
            MarkerOptions markerOptions = markerPoiInfo.getMarkerOptions();
            if (markerOptions != null) {
                BitmapDescriptor icon = markerOptions.getIcon();
                if (icon != null) {
                    Bitmap bitmap = icon.getBitmap(AppUtils2.getAppContext());
                    Rect screenArea = marker.getScreenArea();
                    if (bitmap != null && screenArea != null) {
                        // For example, a 120 px screen area and an 80 px bitmap give 20. The
                        // result is negative when the bitmap is wider than the area.
                        return (screenArea.width() - bitmap.getWidth()) / 2;
                    }
                }
            }
        }
        return 0;
    }

    public final Marker findMarkerForPoi(String str, PoiInfo poiInfo2) {
        Marker marker = null;
        // Returns null when the tag finds no view or the view is neither layer type.
        Object findViewByTag = this.view.findViewByTag(str);
        if (findViewByTag != null) {
            if (findViewByTag instanceof AbstractMarkerLayer) {
                marker = OverlayLayerManager.findMarkerInLayer(poiInfo2, (AbstractMarkerLayer) findViewByTag);
            } else if (findViewByTag instanceof CustomMarkerLayer) {
                marker = ((CustomMarkerLayer) findViewByTag).findMarkerByPoiInfo(poiInfo2);
            }
        }
        return marker;
    }

    public final String getDistanceAndAddress2() {
        if (this.poiInfo == null) {
            TLog.d(TAG, "getDistanceAndAddress, mPoiInfo is null");
            return "";
        }
        String buildDeltaText = buildDeltaText();
        if (!TextUtils.isEmpty(buildDeltaText)) {
            return buildDeltaText;
        }
        // Used only when no delta text exists. The label prefix depends on whether a queried
        // center point is set.
        if (this.poiInfo.getCoordinate() != null) {
            String str = "";
            // Distance is measured from the queried location if there is one, else from the current location
            String myLocationDistanceString = DistanceUtils.getMyLocationDistanceString(this.centerPoiInfo == null ? LocationController.getInstance().getCurrentLocation2() : this.centerPoiInfo.getCoordinate(), new GeoCoordinate(this.poiInfo.getCoordinate().getLng(), this.poiInfo.getCoordinate().getLat()));
            if (!TextUtils.isEmpty(myLocationDistanceString)) {
                if (this.centerPoiInfo == null) {
                    str = "\u8ddd\u4f60";
                } else {
                    str = "\u8ddd\u67e5\u8be2\u4f4d\u7f6e";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(myLocationDistanceString);
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * An arrived via point is ignored. markerPoiInfo and arguments must be non-null.
     */
    public final void onNewEnergyMarkerClicked(Marker marker, PoiInfo poiInfo2, float f, float f2, String str, MarkerPoiInfo markerPoiInfo) {
        if (poiInfo2 instanceof ViaCommonPoi) {
            if (((ViaCommonPoi) poiInfo2).isArrival()) {
                return;
            }
        }
        int clickType = MarkerUtils.getNEBubbleClickType(marker, markerPoiInfo, f, f2);
        // Only markers that are not yet selected are handled. A click on an already selected
        // marker does nothing here, whether or not it hits the button area.
        if (!markerPoiInfo.isSelected() || clickType != MarkerUtils.NEBubbleClickType.CLICK_BTN_AREA.value) {
            if (!markerPoiInfo.isSelected()) {
                this.poiInfo = poiInfo2;
                this.arguments.putParcelable("poiInfo", poiInfo2);
                this.markerType = str;
                boolean isNavigating = NaviSceneManager.getInstance().isNavigating();
                // The marker type decides how the page was reached and which edit action it
                // offers. Auto via points open as removable route points, and other types open as
                // candidates to add.
                if ("NewEnergyAutoViaPoints".equals(str)) {
                    this.arguments.putString("from", isNavigating ? "fromRemoveRoutePointFromNavi" : "fromRemoveRoutePoint");
                    this.arguments.putString("editType", "none");
                } else if ("ChargingStationInDriving".equals(str)) {
                    this.arguments.putString("from", isNavigating ? "fromAddRoutePointInNavi" : "fromMain");
                    this.arguments.putString("editType", "none");
                } else {
                    this.arguments.putString("from", isNavigating ? "fromAddRoutePointInNavi" : "fromAddRoutePoint");
                    this.arguments.putString("editType", "addRoutePoint");
                }
                this.view.resetRoute();
                if (!(this.sceneMap == null || this.sceneMap.getNewEnergyController() == null)) {
                    this.sceneMap.getNewEnergyController().setNewEnergyMarkerHighlight(poiInfo2, str);
                }
                moveMapTo(poiInfo2.coordinate);
                TLog.d(TAG, "onNewEnergyMarkerClicked markerType = " + str);
                // Charging stations shown while driving only save the state. They return before
                // the view refresh and via-detail handling below.
                if ("ChargingStationInDriving".equals(str)) {
                    saveState(this.arguments);
                    return;
                }
                refreshPoiView();
                handleServiceAreaVia(this.poiInfo);
                // && binds tighter than ||, so the via detail opens when the POI has zero route
                // distance, or at any time while navigating or commuting.
                if (this.poiInfo != null && this.poiInfo.getRouteDistance() == 0.0f
                        || NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                    showViaDetail(this.poiInfo, null);
                }
            }
        }
    }

    public final void onSearchBatchRichInfoSuccess(BatchRichInfo batchRichInfo) {
        String str;
        String str2 = null;
        if (batchRichInfo != null) {
            str = batchRichInfo.richInfo;
        } else {
            str = null;
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                // Only the first entry of "data" is used. A missing array or a parse failure is
                // logged and leaves str2 null, and loadPopularity still runs with it.
                str2 = ((JSONObject) new JSONObject(str).optJSONArray("data").get(0)).toString();
            } catch (Exception e) {
                TLog.e(TAG, "onSearchBatchRichInfoSuccess:JSONException=" + e.getMessage());
            }
        }
        loadPopularity(str2, PoiUtils2.toPoiInfo(this.poiInfo));
    }

    public final PoiDynamic getDynamicInfo(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult, String str) {
        if (!(searchDynamicInfoByIdResult == null || searchDynamicInfoByIdResult.dynamicInfoMap == null)) {
            // Returns null when the result or its map is null, or when there is no entry for the
            // id.
            return searchDynamicInfoByIdResult.dynamicInfoMap.get(str);
        }
        return null;
    }

}
