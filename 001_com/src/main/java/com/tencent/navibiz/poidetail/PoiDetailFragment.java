/*
 * Drives the POI detail card page shown over the map. It binds the card's views, passes user taps
 * and map events to a NaviMapController presenter, and carries out that presenter's view
 * callbacks, most of them by posting to the UI thread. Route work goes through a separate
 * RouteCalculateContract presenter, whose success, cancel and fail callbacks write results back
 * into fragmentArgs and restore the detail presenter from them. The fragment holds several marker
 * layers, some looked up by ids in its arguments and some taken from the map's custom layer
 * controller, and shows, hides, highlights or clears them as the page state changes. Order
 * matters: onCreate builds both presenters and the layers before initView hands fragmentArgs to
 * the presenter, onFragmentResume and onFragmentStop add and remove the same listeners, and
 * onDestroy restores map layers and shared back-stack state.
 */
package com.tencent.navibiz.poidetail;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.util.ScreenRectUtils;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.mapview.MapState;
import navi.biz.NaviEventManager;
import app.navi.guide.NaviSceneManager;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.marker.SearchAlongTheWayMarkerLayer;
import app.poi.detail.PoiDetailViewListener;
import app.poi.detail.NaviMapController;
import app.poi.detail.NaviPoiController;
import app.poi.detail.PoiDetailPresenter;
import app.skin3.ResourceUtils2;
import app.navi.view.RouteView;
import app.device3.ScreenAdapter2;
import search.SearchPageBackStack;
import app.ixvidex.IxviDexWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.ParkingRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.RestaurantRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.SceneryRichInfoView;
import com.tencent.navibiz.precise.PreciseDestinationFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.animation.FragmentAnimationHelper;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CityActivityCardMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FirstLevelSubMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchCenterMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the NaviPoiController for the detail presenter and the RouteView for the route
 * presenter, and both receive this instance in onCreate. As the View.OnClickListener it receives
 * every card button tap, and all of them go through onClick.
 */
public class PoiDetailFragment extends BaseMarkerOperateFragment implements NaviPoiController, RouteView, View.OnClickListener {
    /**
     * Static, so one value is shared by every instance. It is set by setDirectNaviType or
     * setVoiceDirectNaviType and copied into the route bundle as "directNaviType" in
     * showRouteCalculateSuccess. resetDirectNaviType puts it back to 0 after a route success,
     * cancel or failure, after a via point change, and when the route pops up to the precise
     * destination page.
     */
    public static volatile int directNaviType;
    /**
     * Built in onCreate. Most user actions and map events are forwarded here, and the anonymous
     * listeners reach it through the static getPresenter accessor.
     */
    public NaviMapController presenter;
    /**
     * Built in onCreate next to the detail presenter. It does the route calculation and via point
     * edits, and it reports back through the RouteView callbacks such as showRouteCalculateSuccess
     * and showRouteCalculateFail.
     */
    public RouteCalculateContract.Presenter routeCalculatePresenter;
    public ViewGroup scrollContent;
    public ViewGroup richInfoContainer;
    public ImageView backButton;
    public ViewGroup favoriteContainer;
    public ViewGroup searchContainer;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public TextView titleText;
    public TextView poiNameText;
    public TextView actionButton;
    public LinearLayout bottomButtons;
    public View extraSpace;
    public ViewGroup loadingContainer;
    public ViewGroup errorTipsContainer;
    public TextView errorTipsText;
    public TextView changeEndPointButton;
    public View buttonSpacing;
    public LinearLayout recommendParkContainer;
    public TextView walkInfoText;
    public TextView parkAddressText;
    public TextView parkLabelText;
    public TextView pageTitleText;
    public LinearLayout cityActivityContainer;
    public RecyclerView cityActivityList;
    public CityActivityInfoAdapter cityActivityAdapter;
    /**
     * Set in onCreate to the arguments, or to an empty Bundle when there are none. It is written
     * to later as well: showRouteCalculateSuccess stores the start, end and via list,
     * showAddViaPointSuccess stores the added POI, and showPoiCard stores the favorite flag. Later
     * restoreState calls and resetDestination therefore see these updated values.
     */
    public Bundle fragmentArgs;
    /**
     * Resolved in initOverlays. The search result, along-the-way, via and recommend-sub overlays
     * come from OverlayLayerManager by ids in fragmentArgs and stay null when their id is absent.
     * The search center, POI, city activity, first-level and road trip layers come from the map's
     * custom layer controller.
     */
    public AbstractMarkerLayer searchResultOverlay;
    public SearchCenterMarkerLayer searchCenterLayer;
    public PoiMarkerLayer poiLayer;
    public CityActivityCardMarkerLayer cityActivityLayer;
    public AbstractMarkerLayer searchRouteOverlay;
    public FirstLevelSubMarkerLayer firstLevelSubLayer;
    /**
     * Created anew in initOverlays under the name "secondLevelPoi". Several methods use it without
     * a null check, so they depend on onCreate having run first.
     */
    public AbstractMarkerLayer secondLevelOverlay;
    public AbstractMarkerLayer viaOverlay;
    public AbstractMarkerLayer recommendSubOverlay;
    public RoadTripMarkerLayer roadTripLayer;
    /**
     * Goes into the route bundle as needCountDownAutoNavi, but only when the route was started by
     * the "detail_voice_dd" action. setAutoCountdown changes it just before running that action.
     */
    public boolean autoNaviCountdown = true;
    /**
     * While this is true, animateToBounds leaves the map's zalneVan value as it is.
     * setKeepZalneVan(true) copies the current value into savedZalneVan. onNewBundleReceived
     * clears the flag and passes the saved value to restoreHeadingModeInPoiDetail.
     */
    public boolean keepZalneVan = false;
    public float savedZalneVan = 0.0f;
    /**
     * Registered in onFragmentResume and removed in onFragmentStop. Outside navigation and
     * commute, it moves the indoor map to the destination's floor when the destination's building
     * becomes drawable. During navigation, updateIndoorFloor does the same job through the indoor
     * map helper, so this observer does nothing then.
     */
    public IndoorStateObserver indoorStateObserver = new IndoorStateObserver() {
        @Override
        public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d("PoiDetailFragment", "onIndoorBuildingActiveFloorChange");
        }

        @Override
        public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d("PoiDetailFragment", "onIndoorBuildingDrawEnable");
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                CommonPoiInfo poi = PoiDetailFragment.getPresenter(PoiDetailFragment.this).getDestinationPoi();
                if (poi instanceof PoiInfo) {
                    PoiInfo mDestination = (PoiInfo) poi;
                    // The building id must match the building that just became drawable, and the
                    // floor name must be non-empty. Otherwise the active floor is left as the map
                    // chose it.
                    if (mDestination.indoorInfo != null && TextUtils.equals(mDestination.indoorInfo.buildId, buildingIndoorInfo.getBuildingId()) && !TextUtils.isEmpty(mDestination.indoorInfo.floorName)) {
                        PoiDetailFragment.this.getSceneMap().getIndoorLayerController().setActiveFloor(mDestination.indoorInfo.buildId, mDestination.indoorInfo.floorName);
                    }
                }
            }
        }
    };
    /**
     * Added to the POI layer and the city activity layer in onFragmentResume and removed in
     * onFragmentStop. Marker taps on those layers reach the presenter only between those two
     * calls.
     */
    public IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerActionButtonClick(Marker marker, String layerUid) {
            // Only the "Poi" layer's marker action button starts the detail action. It sends the
            // same "detail_click" key that the card's own action button sends.
            if ("Poi".equals(layerUid)) {
                PoiDetailFragment.getPresenter(PoiDetailFragment.this).onActionButtonClick("detail_click");
            }
        }

        @Override
        public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String layerUid) {
            if ("Poi".equals(layerUid)) {
                // A selected POI marker carries no screen position on this path, so 0 is passed
                // for both x and y.
                PoiDetailFragment.getPresenter(PoiDetailFragment.this).handleMarkerClickSuccess(marker, markerPoiInfo.getPoiInfo(), 0.0f, 0.0f);
            } else if ("CityActivityCard".equals(layerUid)) {
                // A city activity card starts a search by the performance id it carries. A card
                // with no event info is ignored.
                SearchEventInfo info = markerPoiInfo.getSearchEventInfo();
                if (info != null) {
                    PoiDetailFragment.getPresenter(PoiDetailFragment.this).searchPoi(info.getPerformanceUniqueId());
                }
            }
        }
    };

    /**
     * Entry point for the delayed retry posted by tapRouteLineOnParent. It calls that method again
     * with the same target tag and route id.
     */
    private void retryTapRouteLine(String targetFragmentTag, String routeId) {
        tapRouteLineOnParent(targetFragmentTag, routeId);
    }

    private void hideErrorTips() {
        this.errorTipsContainer.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        this.loadingContainer.setVisibility(View.GONE);
    }

    private void setActionButtonBackground(int resId) {
        this.actionButton.setBackground(ResourceUtils2.getDrawable(resId));
    }

    /**
     * Enabled and clickable are set together. The click listener is attached again on every call,
     * so a re-enabled button still routes to onClick.
     */
    private void setActionButtonClickable(boolean enable) {
        this.actionButton.setEnabled(enable);
        this.actionButton.setClickable(enable);
        this.actionButton.setOnClickListener(this);
        TLog.d("PoiDetailFragment", "setActionButtonClickable  ,isEnabled = " + this.actionButton.isEnabled() + ",isClickable = " + this.actionButton.isClickable());
    }

    private void setActionButtonTextColor(int resId) {
        this.actionButton.setTextColor(ResourceUtils2.getColor(resId));
    }

    private void setActionButtonVisibility(int visibility) {
        this.actionButton.setVisibility(visibility);
        TLog.d("PoiDetailFragment", "setActionButtonVisibility " + visibility + ",isEnabled = " + this.actionButton.isEnabled() + ",isClickable = " + this.actionButton.isClickable());
        // A visible action button forces the bottom bar visible and hides the spacer. Any other
        // value re-counts the children, because the bar may still hold other visible buttons.
        if (visibility == View.VISIBLE) {
            this.bottomButtons.setVisibility(View.VISIBLE);
            this.extraSpace.setVisibility(View.GONE);
            return;
        }
        updateBottomButtonsVisibility();
    }

    /**
     * The same flag is passed for both arguments of setMainBtnVisible. Nothing happens while
     * mainView is not set.
     */
    private void setMainButtonsVisible(boolean visible) {
        MainNaviViewApi mainView = this.mainView;
        if (mainView != null) {
            mainView.getMainBtnViewApi().setMainBtnVisible(visible, visible);
        }
    }

    /**
     * Called through setBtnVisibleInNaviNotContainOverviewBtn on the UI thread. Nothing happens
     * while mainView is not set.
     */
    private void applyNaviBtnVisibility(boolean visible) {
        MainNaviViewApi mainView = this.mainView;
        if (mainView != null) {
            mainView.getMainBtnViewApi().setBtnVisibleInNaviNotContainOverviewBtn(visible);
        }
    }

    /**
     * Has the same effect on the bottom bar as setActionButtonVisibility(View.VISIBLE): the bar
     * shows and the extra spacer is removed. The text is also set as the content description, so
     * accessibility services read the same label.
     */
    private void showActionButtonText(String text) {
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setContentDescription(text);
        this.actionButton.setText(text);
        this.bottomButtons.setVisibility(View.VISIBLE);
        this.extraSpace.setVisibility(View.GONE);
    }

    private void setScrollContentVisibility(int visibility) {
        this.scrollContent.setVisibility(visibility);
    }

    private void setEndPointText(String text) {
        this.changeEndPointButton.setContentDescription(text);
        this.changeEndPointButton.setText(text);
    }

    /**
     * The spacing view always takes the same visibility as the end point button, so no empty gap
     * is left when the button is gone.
     */
    private void applyEndPointButtonVisibility(int visibility) {
        this.changeEndPointButton.setVisibility(visibility);
        this.buttonSpacing.setVisibility(visibility);
    }

    private void setRouteButtonsVisibility(boolean visible) {
        MainNaviViewApi mainView = this.mainView;
        if (mainView != null) {
            mainView.getMainBtnViewApi().setRouteButtonsVisible(visible);
        }
    }

    private void setSearchContainerVisibility(int visibility) {
        this.searchContainer.setVisibility(visibility);
    }

    private void setFavoriteContainerVisibility(int visibility) {
        this.favoriteContainer.setVisibility(visibility);
    }

    /**
     * Switches the icon, the label and the accessibility text together from one flag.
     * onThemeUpdate calls this again through the async wrapper, so the drawable is loaded again
     * after a theme change.
     */
    private void updateFavoriteState(boolean isFavorite) {
        this.favoriteIcon.setImageDrawable(ResourceUtils2.getDrawable(isFavorite ? R.drawable.ic_common_star_solid : R.drawable.ic_common_star_line));
        this.favoriteText.setText(isFavorite ? "已收藏" : "收藏");
        AccessibilityHelper.addAccessibility(this.favoriteContainer, isFavorite ? "已收藏;取消收藏" : "收藏");
    }

    private void showErrorTips(String text) {
        this.errorTipsContainer.setVisibility(View.VISIBLE);
        this.errorTipsText.setText(text);
    }

    private void showLoading() {
        this.loadingContainer.setVisibility(View.VISIBLE);
    }

    private void showPoiName(CharSequence poiName) {
        this.poiNameText.setVisibility(View.VISIBLE);
        this.poiNameText.setText(poiName);
    }

    /**
     * Logs an image browse, then opens ImageCheckFragment at the tapped index with the whole
     * recommended menu list.
     */
    private void openRecommendMenuImage(int index, ArrayList photoUrl) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_IMAGE);
        Bundle bundle = new Bundle();
        bundle.putInt("imageIndex", index);
        bundle.putParcelableArrayList("recommendMenuList", photoUrl);
        openFragment("ImageCheckFragment", bundle);
    }

    /**
     * Bound to scenery picture taps in bindRichInfo. Any index other than the "more" entry opens
     * the single picture viewer at that index.
     */
    private void openRichInfoImage(int index, ArrayList infoPicList) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_IMAGE);
        Bundle bundle = new Bundle();
        // index 5 is the "more" entry, which opens the full picture list
        if (index == 5) {
            bundle.putStringArrayList("richInfoPicList", infoPicList);
            openFragment("ImageMoreFragment", bundle);
            return;
        }
        bundle.putInt("imageIndex", index);
        bundle.putStringArrayList("richInfoPicList", infoPicList);
        openFragment("ImageCheckFragment", bundle);
    }

    /**
     * Reached from the rich info view's sub-POI callback set in bindRichInfo. It logs the entry
     * and lets the presenter handle the chosen sub-POI.
     */
    private void enterSubPoi(SubPoiInfo subPoiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SUBPOI);
        this.presenter.handleSubPoiClick(subPoiInfo);
    }

    /**
     * Sets the title and hides the separate POI name line. showPoiName makes that line visible
     * again.
     */
    private void showPoiTitle(CharSequence title) {
        this.poiNameText.setVisibility(View.GONE);
        this.titleText.setText(title);
    }

    /**
     * Static accessors that the anonymous listener classes in this class use to reach the
     * presenter and the city activity layer of the enclosing instance.
     */
    public static NaviMapController getPresenter(PoiDetailFragment fragment) {
        return fragment.presenter;
    }

    public static CityActivityCardMarkerLayer getCityActivityLayer(PoiDetailFragment fragment) {
        return fragment.cityActivityLayer;
    }

    /**
     * True only when the page was entered from LocationStatusFragment or
     * MultiLocationStatusFragment and the current scene is a route scene. An empty last tag
     * returns false before any comparison is made.
     */
    @Override
    public boolean isNaviActive() {
        return !TextUtils.isEmpty(this.mainView.getLastBackFragmentTag())
                && (this.mainView.getLastBackFragmentTag().equals("LocationStatusFragment") || this.mainView.getLastBackFragmentTag().equals("MultiLocationStatusFragment"))
                && NaviSceneManager.getInstance().isRouteScene();
    }

    /**
     * Fits showRect into a device rectangle, devRect, that leaves room for the side and bottom
     * margins, the card and the top area. When overview is false, or when no overview camera
     * position can be computed, both rectangles go to the camera controller's setOverLook and the
     * method returns. Otherwise it updates the bottom panel, applies the computed scale, and then
     * sets the zalneVan value. Both camera calls use 0 for zalneVan when the heading mode is 1,
     * and the map's current value otherwise.
     */
    @Override
    public void animateToBounds(RectF showRect,
                                boolean hasAnimation,
                                boolean overview) {
        Rect devRect = new Rect();
        int mapWidth = DisplayUtil.getScreenWidth(getContext());
        int mapHeight = DisplayUtil.getScreenHeight(getContext());
        // Without application resources the dimensions cannot be read, so the camera is not moved
        // at all.
        Resources resources = AppUtils2.getApplication() != null ? AppUtils2.getApplication().getResources() : null;
        if (resources == null) {
            TLog.e("PoiDetailFragment", "getApplication() or getResources() is null, skip devRect calculation");
            return;
        }
        int mapLimitLeft = resources.getDimensionPixelOffset(R.dimen.dp_78);
        int mapLimitBottom = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_80);
        // In landscape the card sits at the left, so the left edge of devRect is moved past the
        // card. The card width depends on the layout mode.
        if (isLandScape()) {
            int mapLimitRight = 0;
            if (ScoutCoreStatus.getLayoutModeInt() == 2) {
                mapLimitRight = resources.getDimensionPixelOffset(R.dimen.dp_580);
            } else {
                mapLimitRight = resources.getDimensionPixelOffset(R.dimen.skin_card_width_5);
            }
            // Worked example: mapLimitLeft 78 px, card width 580 px, a 1920 x 1080 screen, top 164
            // px and bottom limit 80 px give devRect (658, 164, 1842, 1000).
            devRect.set(mapLimitLeft + mapLimitRight, DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164), mapWidth - mapLimitLeft, mapHeight - mapLimitBottom);
        } else {
            // In portrait the top limit is larger while navigating or commuting. The card height
            // is then taken off the bottom for a bottom card (show area 1), or added to the top
            // for a top card.
            int mapLimitTop = 0;
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                mapLimitTop = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_345);
            } else {
                mapLimitTop = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164);
            }
            if (getShowAreaType() == 1) {
                // Worked example: a 1080 x 1920 screen with 78 px sides, 164 px top, 80 px bottom
                // and a 600 px bottom card gives devRect (78, 164, 1002, 1240).
                devRect.set(mapLimitLeft, mapLimitTop, mapWidth - mapLimitLeft, mapHeight - mapLimitBottom - this.cardHeight);
            } else {
                devRect.set(mapLimitLeft, mapLimitTop + this.cardHeight, mapWidth - mapLimitLeft, mapHeight - mapLimitBottom);
            }
        }
        TLog.d("PoiDetailFragment", "showVisibleMapRectAndSetMapCenter devRect = " + devRect);
        CameraPosition cameraPosition = this.mapView.getOverlookCameraPosition(showRect, devRect, hasAnimation ? new AnimationParam() : null, 1 == this.mainView.getHeadingMode() ? 0.0f : this.mapView.getZalneVan(), 0.0f);
        if (cameraPosition == null || !overview) {
            this.mainView.getMainSceneMap().getCameraViewController().setOverLook(showRect, devRect, hasAnimation ? new AnimationParam() : null, 1 == this.mainView.getHeadingMode() ? 0.0f : this.mapView.getZalneVan(), 0.0f);
            return;
        }
        this.presenter.updateBottomPanel();
        float scaleTo = this.mapView.getScaleTranslator().scaleToScaleLevelF(cameraPosition.getScale());
        // A POI that has sub-POI info but no area info is never zoomed past level 17. A computed
        // level of 18.4 becomes 17.0, while 16.2 is kept as it is.
        if (this.presenter.hasPoiSubPoiInfo() && !this.presenter.hasPoiAreaInfo() && scaleTo > 17.0f) {
            scaleTo = 17.0f;
        }
        this.mapView.setScaleLevel(scaleTo, new AnimationParam());
        // Auto skew adjustment is turned off while the skew is set, then turned back on, so the
        // value set here is not overridden at once. keepZalneVan skips this so the saved angle
        // can be restored later.
        if (!this.keepZalneVan) {
            this.mapView.setAutoAdjustSkewEnabled(false);
            // The camera's own value is used when it is zero or below, or when overview is on. A
            // positive value outside overview is replaced by 0.
            if (cameraPosition.getZalneVan() <= 0.0f || MapState.getInstance().isOverviewOn()) {
                this.mapView.setZalneVan(cameraPosition.getZalneVan());
            } else {
                this.mapView.setZalneVan(0.0f);
            }
            this.mapView.setAutoAdjustSkewEnabled(true);
        }
    }

    /**
     * Logs the POI click and makes the clicked POI the presenter's start POI.
     * openPoiDetailFromLongPress, by contrast, asks the presenter to show the detail directly.
     */
    @Override
    public void openPoiDetailFromClick(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_CLICK);
        this.presenter.setStartPoi(poiInfo);
    }

    /**
     * Recalculates a route from the current location to the presenter's destination, reusing the
     * via list stored in fragmentArgs. The result comes back through the RouteView callbacks.
     */
    @Override
    public void resetDestination() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromResetDestination");
        bundle.putParcelable("startNode", PoiUtils2.getCurrentLocationPoi());
        bundle.putParcelable("endNode", this.presenter.getDestinationPoi());
        this.routeCalculatePresenter.calculateRoute(PoiUtils2.getCurrentLocationPoi(), this.presenter.getDestinationPoi(), this.fragmentArgs.getParcelableArrayList("viaPointList"), null);
    }

    @Override
    public void openPoiDetailFromLongPress(PoiInfo poiInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MAP_LONG_PRESS);
        this.presenter.showPoiDetail(poiInfo, false);
    }

    /**
     * Hides, without clearing, both the POI layer and the city activity layer. Either layer may be
     * null and is then skipped.
     */
    @Override
    public void hidePoiMarker() {
        TLog.d("PoiDetailFragment", "hidePoiMarker ");
        if (this.poiLayer != null) {
            this.poiLayer.hide();
        }
        if (this.cityActivityLayer != null) {
            this.cityActivityLayer.hide();
        }
    }

    /**
     * Forwards the POI to the route presenter's removeViaPoint.
     */
    @Override
    public void setEndPoint(CommonPoiInfo poiInfo) {
        this.routeCalculatePresenter.removeViaPoint(poiInfo);
    }

    /**
     * Posts the view change through uiHandler so that it runs on the UI thread, whatever thread
     * calls it. The other methods here ending in Async follow the same pattern.
     */
    @Override
    public void updateFavoriteStateAsync(boolean isFavorite) {
        this.uiHandler.postToUIThread(() -> updateFavoriteState(isFavorite));
    }

    @Override
    public void showSelectedPoi(Marker marker, PoiInfo poiInfo, float x, float y) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        this.presenter.updateMarkerInfo(marker, poiInfo, x, y);
    }

    @Override
    public void resetEndPoint(CommonPoiInfo poiInfo, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraBean) {
        // Hands the new end point and via list to the main view, with false as the third argument.
        this.mainView.resetEndPoint(poiInfo, viaPointList, false, extraBean);
    }

    /**
     * Shows the POI layer again and reloads every marker on it. Nothing happens when the layer was
     * not found.
     */
    @Override
    public void reshowPoiMarkers() {
        TLog.d("PoiDetailFragment", "reshowPoiMarker");
        if (this.poiLayer != null) {
            this.poiLayer.show();
            this.poiLayer.reloadAllMarkers();
        }
    }

    /**
     * Passes the route id, the online flag and the two overlay ids from fragmentArgs on to
     * MoreFunctionFragment. A missing id is passed on as null.
     */
    @Override
    public void openMoreFunction() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MORE_FUNCTION);
        Bundle bundle = new Bundle();
        bundle.putString("routeId", this.routeId);
        bundle.putBoolean("isOnLine", this.mIsOnLine);
        bundle.putString("searchAlongTheWayMarkerLayerId", this.fragmentArgs.getString("searchAlongTheWayMarkerLayerId"));
        bundle.putString("searchResultOverlayId", this.fragmentArgs.getString("searchResultOverlayId"));
        openFragment("MoreFunctionFragment", bundle);
    }

    /**
     * Looks the POI up in this order: the road trip layer, then every layer OverlayLayerManager
     * knows, then the POI layer. The first hit is returned. A null POI returns null at once.
     */
    @Override
    public Marker getMarkerByPoiInfo(PoiInfo poiInfo) {
        if (poiInfo == null) {
            TLog.w("PoiDetailFragment", "getMarker poiInfo is null");
            return null;
        }
        Marker selectedMarker = null;
        if (this.roadTripLayer != null) {
            selectedMarker = this.roadTripLayer.findMarkerByPoiInfo(poiInfo);
        }
        if (selectedMarker == null) {
            selectedMarker = OverlayLayerManager.findMarker(poiInfo);
        }
        return selectedMarker == null ? this.poiLayer.findMarkerByPoiInfo(poiInfo) : selectedMarker;
    }

    /**
     * Applies the status to the map only when reset is true. Otherwise the call does nothing.
     */
    @Override
    public void setSceneStatus(String status,
                               boolean reset) {
        if (reset) {
            this.mapView.setSceneStatus(status, false);
        }
    }

    /**
     * Stores this instance's hashCode as the back stack index only when no positive index is
     * stored yet. onDestroy clears the index only when it still holds this hashCode.
     * getAnimationRes drops the out animation while any positive index is stored.
     */
    @Override
    public void saveFirstEnterNearbyFragment() {
        if (SearchPageBackStack.getIndex() > 0) {
            TLog.d("PoiDetailFragment", "saveFirstEnterNearbyFragmentId error:has been saved");
        } else {
            SearchPageBackStack.setIndex(hashCode());
        }
    }

    @Override
    public void setMainButtonsVisibleAsync(boolean visible) {
        this.uiHandler.postToUIThread(() -> setMainButtonsVisible(visible));
    }

    /**
     * Does nothing once the view is destroyed. It clears every highlight first, then finds the
     * POI's marker in the second-level overlay, creates it when it is missing, and reloads it with
     * the flag set.
     */
    @Override
    public void showSecondLevelMarker(PoiInfo poiInfo) {
        if (isDestroyView()) {
            return;
        }
        resetHighlightLayer();
        Marker marker = OverlayLayerManager.findMarkerInLayer(poiInfo, this.secondLevelOverlay);
        if (marker == null) {
            this.secondLevelOverlay.createMarker(poiInfo);
            marker = OverlayLayerManager.findMarkerInLayer(poiInfo, this.secondLevelOverlay);
        }
        this.secondLevelOverlay.reloadMarker(marker, true);
    }

    /**
     * Always takes the overview path of animateToBounds, so the scale and zalneVan steps run
     * whenever a camera position can be computed.
     */
    @Override
    public void zoomToRect(RectF showRect, boolean hasAnimation) {
        animateToBounds(showRect, hasAnimation, true);
    }

    @Override
    public void setTitleText(CharSequence title) {
        this.uiHandler.postToUIThread(() -> showPoiTitle(title));
    }

    /**
     * True when the page on top is one of four route or destination pages. clearFirstLevelMarkers
     * keeps the first-level markers while one of them is showing. When there is no current page,
     * the result is false.
     */
    public final boolean isInSpecialFragment() {
        BaseNewFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return false;
        }
        String tag = fragment.getFragmentTag();
        if ("PreciseDestinationFragment".equals(tag) || "RouteListFragment".equals(tag) || "ResetDestinationFragment".equals(tag) || "BelmeRixDetailFragment".equals(tag)) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeOutAnimation(boolean isPop, Animation animation) {
        super.beforeOutAnimation(isPop, animation);
        // isPop carries the open flag, false when this page is popped, so the page-exit hook runs
        // only on a pop; onDestroy covers the case where there was no switch animation.
        if (!isPop) {
            this.presenter.clearRoutes();
        }
    }

    @Override
    public void clearFirstLevelMarkers() {
        if (isInSpecialFragment()) {
            return;
        }
        if (this.firstLevelSubLayer != null) {
            this.firstLevelSubLayer.clear();
        }
    }

    /**
     * Checks the via point id against the presenter's selection. An empty id or a missing
     * presenter is logged and returns false instead of a match.
     */
    public final boolean isSameViaPoint(String viaPointId) {
        if (TextUtils.isEmpty(viaPointId)) {
            TLog.e("PoiDetailFragment", "isSameViaPoint viaPointId is null");
            return false;
        } else if (this.presenter == null) {
            TLog.e("PoiDetailFragment", "isSameViaPoint mPresenter is null");
            return false;
        } else {
            return this.presenter.isPoiSelected(viaPointId);
        }
    }

    /**
     * Forwards the POI to the route presenter's setEndPoi. No marker is drawn in this method.
     */
    @Override
    public void addPoiMarker(CommonPoiInfo commonPoiInfo) {
        this.routeCalculatePresenter.setEndPoi(commonPoiInfo);
    }

    @Override
    public void hideSearchResultMarkers() {
        if (this.searchResultOverlay != null) {
            this.searchResultOverlay.hide();
        }
    }

    /**
     * Logs the continue-navigation action and asks the presenter to return to navigation.
     */
    @Override
    public void onMapSurfaceHook() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CONTINUE_NAVI);
        this.presenter.onBackToNavi();
    }

    /**
     * Passes the action string straight to the presenter's onFavoriteChanged.
     */
    public void sendAction(String action) {
        this.presenter.onFavoriteChanged(action);
    }

    @Override
    public void changeEndPoint(CommonPoiInfo poiInfo) {
        // Forwards the POI to the route presenter's setStartPoi.
        this.routeCalculatePresenter.setStartPoi(poiInfo);
    }

    @Override
    public void addViaPoint(CommonPoiInfo poiInfo) {
        TLog.d("PoiDetailFragment", "addViaPoint -------->" + poiInfo);
        this.routeCalculatePresenter.addViaPoint(poiInfo);
    }

    @Override
    public String getOverlayUid() {
        // Returns the uid of the along-the-way overlay, or null when that overlay was not given in
        // the arguments.
        return this.searchRouteOverlay == null ? null : this.searchRouteOverlay.getLayerUid();
    }

    @Override
    public void exitPoiDetail() {
        switchRoutePlanMode(false);
    }

    /**
     * Single entry point for the action button's actions. It logs the run and passes the action
     * key, such as "detail_click", "detail_voice_br" or "detail_voice_dd", to the presenter.
     */
    public final void trackAndRunAction(String action) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
        this.presenter.onActionButtonClick(action);
    }

    @Override
    public String getRoadTripLayerUid() {
        if (this.roadTripLayer == null) {
            return null;
        }
        return this.roadTripLayer.getLayerUid();
    }

    @Override
    public void showErrorTipsAsync(String text) {
        this.uiHandler.postToUIThread(() -> showErrorTips(text));
    }

    /**
     * Acts only while the presenter reports that navigation is active. Otherwise the type is not
     * stored and no action runs. A stored type reaches the route bundle in
     * showRouteCalculateSuccess.
     */
    public void setVoiceDirectNaviType(int naviVoiceMode) {
        if (isVoiceNaviEnabled()) {
            directNaviType = naviVoiceMode;
            trackAndRunAction("detail_voice_br");
        }
    }

    public final void resetDirectNaviType() {
        directNaviType = 0;
    }

    @Override
    public void clearRecommendationParkInfo() {
        this.mainView.clearRecommendationParkInfo();
    }

    @Override
    public void closeMiniProgram() {
        ServiceManager.getInstance().getPartnerService().closeWMPFMiniApp();
    }

    @Override
    public void showActionButtonTextAsync(String text) {
        this.uiHandler.postToUIThread(() -> showActionButtonText(text));
    }

    @Override
    public void setSearchContainerVisibilityAsync(int visibility) {
        this.uiHandler.postToUIThread(() -> setSearchContainerVisibility(visibility));
    }

    /**
     * Same path as the back key: goBack, which ignores the tap while the page is animating.
     */
    public void handleBackClick() {
        goBack();
    }

    @Override
    public void showPoiMarkers(List<MapSelectPoiInfo> poiInfoList,
                               boolean isAddScene) {
        TLog.d("PoiDetailFragment", "showPoiMarker ");
        // Needs a non-empty list and a POI layer. setAddScene is called before showMarkers, and
        // each marker that showMarkers returns is then reloaded with the flag set.
        if (poiInfoList != null && poiInfoList.size() > 0 && this.poiLayer != null) {
            this.poiLayer.setAddScene(isAddScene);
            List<Marker> markerList = this.poiLayer.showMarkers(poiInfoList);
            if (markerList != null && markerList.size() > 0) {
                for (Marker marker : markerList) {
                    this.poiLayer.reloadMarker(marker, true);
                }
            }
        }
    }

    /**
     * Clears the first-level layer (unless a special page is on top), the second-level overlay,
     * the POI layer and the city activity layer. onDestroy calls it only when no other detail page
     * is on top.
     */
    public final void clearAllMarkers() {
        clearFirstLevelMarkers();
        this.secondLevelOverlay.clear();
        if (this.poiLayer != null) {
            this.poiLayer.clear();
        }
        if (this.cityActivityLayer != null) {
            this.cityActivityLayer.clear();
        }
    }

    @Override
    public void showSearchCenterLayer() {
        // The search center layer is set to scale before it is shown. It exists only when the
        // arguments carried a search center overlay id.
        if (this.searchCenterLayer != null) {
            this.searchCenterLayer.setNeedScale(true);
            this.searchCenterLayer.show();
        }
    }

    @Override
    public void showCityActivityLayer() {
        if (this.cityActivityLayer != null) {
            this.cityActivityLayer.show();
        }
    }

    @Override
    public void showRoadTripLayer() {
        if (this.roadTripLayer != null) {
            this.roadTripLayer.show();
        }
    }

    @Override
    public void setFavoriteContainerVisibilityAsync(int visibility) {
        this.uiHandler.postToUIThread(() -> setFavoriteContainerVisibility(visibility));
    }

    /**
     * Returns the presenter's current POI, which may differ from the destination used by
     * getPoiMarker.
     */
    public CommonPoiInfo getCurrentPoi() {
        return this.presenter.getPoiInfo();
    }

    /**
     * Called when the in-animation ends, on resume when there is no page animation, and after a
     * route calculation is cancelled or fails, so the button can be pressed again.
     */
    public final void enableActionButton() {
        // A hidden button stays disabled.
        if (this.actionButton.getVisibility() == View.VISIBLE) {
            this.actionButton.setEnabled(true);
            TLog.d("PoiDetailFragment", "setActionBtnEnable mActionBtn.isEnabled() =  " + this.actionButton.isEnabled());
        }
    }

    /**
     * Fires the registered listener, so the tap goes through onClick and its map-lock check.
     */
    public void clickActionButton() {
        this.actionButton.performClick();
    }

    @Override
    public void showSecondLevelPois(List<PoiInfo> poiInfoList, boolean isAddScene) {
        // The add-scene flag is applied as the highlight state before the markers are created.
        // updateAddViaState(true) then shows the first- and second-level layers in the add via
        // point scene.
        this.secondLevelOverlay.setHighlighted(isAddScene);
        this.secondLevelOverlay.createMarkers(poiInfoList);
        updateAddViaState(true);
    }

    public void setDirectNaviType(int directNaviType2) {
        directNaviType = directNaviType2;
    }

    /**
     * Returns the presenter's current keyword.
     */
    public String getDetailSource() {
        return this.presenter.getCurrentKeyword();
    }

    @Override
    public float getMapZoom() {
        return this.mapView.getScaleLevelF();
    }

    @Override
    public void setMapZoom(float mapZoom) {
        // Sets the zoom level without animation, since null is passed as the animation parameter.
        this.mapView.setScaleLevel(mapZoom, null);
    }

    @Override
    public void showPoiNameAsync(CharSequence poiName) {
        TLog.i("PoiDetailFragment", "showPoiOriginName poiName = " + poiName);
        this.uiHandler.postToUIThread(() -> showPoiName(poiName));
    }

    @Override
    public void setEndPointTextAsync(String text) {
        this.uiHandler.postToUIThread(() -> setEndPointText(text));
    }

    @Override
    public void restoreMapScene() {
        this.mapView.restoreMapScene();
    }

    /**
     * Always reports the key as handled, even when goBack ignores it during an animation.
     */
    @Override
    public boolean onBackKeyPressed() {
        goBack();
        return true;
    }

    /**
     * Acts only during navigation or commute. When the destination is a PoiInfo with both a
     * building id and a floor name, and the indoor map helper exists, the helper is given that
     * floor. clearIndoorFloorState later sends empty strings.
     */
    public final void updateIndoorFloor() {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            CommonPoiInfo poi = this.presenter.getDestinationPoi();
            if (poi instanceof PoiInfo) {
                PoiInfo mDestination = (PoiInfo) poi;
                if (mDestination.indoorInfo != null && !TextUtils.isEmpty(mDestination.indoorInfo.buildId) && !TextUtils.isEmpty(mDestination.indoorInfo.floorName) && NaviSceneManager.getInstance().getIndoorMapHelper() != null) {
                    NaviSceneManager.getInstance().getIndoorMapHelper().updateByFragment(mDestination.indoorInfo.buildId, mDestination.indoorInfo.floorName);
                }
            }
        }
    }

    /**
     * Ignored while the page animates. After presenter.goBack, route plan mode is switched off if
     * OverlayLayerManager has no current layer left.
     */
    public final void goBack() {
        if (!isInAnimating()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            this.presenter.goBack();
            if (OverlayLayerManager.getCurrentLayer() == null) {
                switchRoutePlanMode(false);
            }
        } else {
            TLog.w("PoiDetailFragment", "safeGoBack isInAnimating, please wait...");
        }
    }

    @Override
    public void onDestroy() {
        // Route lines are cleared here only when there is no switch animation. With an animation,
        // beforeOutAnimation clears them.
        if (!FragmentAnimationHelper.getInstance().hasFragmentSwitchAnimation()) {
            this.presenter.clearRoutes();
        }
        // Shows again the route and search layers that initView hid in the add via point scene.
        updateRouteSearchMarkers(true);
        if (this.presenter.isAnimating()) {
            SearchPageBackStack.popFragmentTag();
        }
        // Recomputes the district polygon's visibility from the target district and the zoom
        // level, undoing the hide done in onFragmentResume.
        this.mainView.setSearchDistrictAreaPolygonVisible(PoiUtils2.isDistrictAreaVisible(this.mainView.getTargetDistrictId(), this.mapView.getZoomLevel()));
        super.onDestroy();
        BaseNewFragment curFragment = getCurrentFragment();
        // The shared marker layers are cleared only when the page now on top is not another
        // PoiDetailFragment, which would still be using them.
        if (!(curFragment instanceof PoiDetailFragment)) {
            clearAllMarkers();
        }
        String type = this.fragmentArgs.getString("markerType");
        // Removes the charging station radar highlights only for pages opened with markerType
        // "ChargingStationInDriving", and only when the new energy controller exists.
        if (!(type == null || !type.equals("ChargingStationInDriving") || getSceneMap() == null || getSceneMap().getNewEnergyController() == null)) {
            getSceneMap().getNewEnergyController().removeStationRadarHighLightMarkers();
        }
        if (OverlayLayerManager.getCurrentLayer() == null) {
            updateRouteMarkersVisibility(false);
        }
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            this.mapView.setSceneStatus("", false);
        }
        // Releases the back stack index only if this instance stored it in
        // saveFirstEnterNearbyFragment.
        if (SearchPageBackStack.getIndex() == hashCode()) {
            SearchPageBackStack.resetIndex();
        }
    }

    @Override
    public String getFragmentTag() {
        return "PoiDetailFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poi_detail;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for a portrait bottom card and 0 otherwise. animateToBounds and
        // updateVisibleMapRect use it to decide which edge loses the card height.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void showDetailMapButtons() {
        // 8 equals View.GONE, so the map style button is hidden, while the overview and
        // continue-or-return buttons and the scale view are shown.
        this.mainView.getMainBtnViewApi().setOverviewBtnVisibility(View.VISIBLE);
        this.mainView.setMapStyleBtnVisible(8);
        this.mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.VISIBLE);
        this.mainView.showGeneralScaleLevelView();
    }

    @Override
    public void clearSecondLevelLayer() {
        this.secondLevelOverlay.clear();
    }

    @Override
    public boolean shouldOffsetCenter() {
        // True while the camera controller is in overview.
        return getSceneMap().getCameraViewController().isInOverview();
    }

    @Override
    public void bindRichInfo(BaseRichInfoView richInfoView, BaseRichData data) {
        // Attaches type-specific image taps before binding: restaurant menu photos and scenery
        // pictures open the image pages. The fastest and nearest flags come from the arguments,
        // with false as the default. A parking view learns whether the presenter is still
        // searching. After bind, which routes sub-POI taps to enterSubPoi, the loading view is
        // hidden.
        if (richInfoView instanceof RestaurantRichInfoView) {
            ((RestaurantRichInfoView) richInfoView).setRecommendMenuClickListener((index, list) -> openRecommendMenuImage(index, list));
        } else if (richInfoView instanceof SceneryRichInfoView) {
            ((SceneryRichInfoView) richInfoView).setRichInfoPicClickListener((index, list) -> openRichInfoImage(index, list));
        }
        boolean isFastest = getArguments().getBoolean("showPoiFastest", false);
        boolean isNearest = getArguments().getBoolean("showPoiNearest", false);
        data.setFastest(isFastest);
        data.setNearest(isNearest);
        if (richInfoView instanceof ParkingRichInfoView) {
            ((ParkingRichInfoView) richInfoView).setIsSearchDynamicInfoFinish(this.presenter.isSearching());
        }
        richInfoView.bind(this.richInfoContainer, data, info -> enterSubPoi(info));
        richInfoView.setMiniProgramClickListener(new PoiDetailViewListener(this));
        hideLoadingAsync();
    }

    @Override
    public int getAnimationRes(boolean isPop) {
        // Returns -1 in the non-pop case while a positive back stack index is stored. Otherwise it
        // returns the switch-in or switch-out animation resource.
        if (isPop) {
            return R.anim.anim_fragment_switch_in;
        }
        if (SearchPageBackStack.getIndex() > 0) {
            return -1;
        }
        return R.anim.anim_fragment_switch_out;
    }

    @Override
    public BaseNewFragment getCurrentFragment() {
        return this.mainView.getCurrentFragment();
    }

    @Override
    public BaseNewFragment getFragmentByTag(String fragmentTag) {
        // An empty tag returns null without asking the main view.
        if (TextUtils.isEmpty(fragmentTag)) {
            return null;
        }
        return this.mainView.getFragmentByTag(fragmentTag);
    }

    @Override
    public boolean isDataReady() {
        // Reports the presenter's shouldShowRouteButtons as the data-ready state.
        return this.presenter.shouldShowRouteButtons();
    }

    @Override
    public void showRouteListPoi(Marker marker, PoiInfo poiInfo) {
        // Acts only when a RouteListFragment is registered under that tag. The POI card is shown
        // there with 0,0 as the screen position.
        BaseNewFragment fragment = this.mainView.getFragmentByTag("RouteListFragment");
        if (fragment instanceof RouteListFragment) {
            ((RouteListFragment) fragment).showPoiCard(marker, poiInfo, 0.0f, 0.0f);
        }
    }

    @Override
    public void setKeepZalneVan(boolean keepZalneVan2) {
        // Setting the flag to false leaves savedZalneVan unchanged, so the value captured when the
        // flag was set can still be restored.
        this.keepZalneVan = keepZalneVan2;
        if (keepZalneVan2) {
            this.savedZalneVan = this.mapView.getZalneVan();
        }
    }

    @Override
    public void setEventId(long eventId, boolean showCard) {
        this.mapView.setEventId(eventId, showCard);
    }

    @Override
    public void setScrollContentVisibilityAsync(int visibility) {
        this.uiHandler.postToUIThread(() -> setScrollContentVisibility(visibility));
    }

    /**
     * EventBus delivers this only while the page is registered, between onStart and onStop. When
     * the event's via point id matches the presenter's selected POI, the page pops back to
     * NaviGuideFragment.
     */
    @Subscribe
    public void handleIxviDexEvent(IxviDexWrapper event) {
        if (event == null || event.getIxviDexInfo() == null) {
            TLog.e("PoiDetailFragment", "handleIxviDexEvent event or event.getIxviDexInfo() is null");
            return;
        }
        IxviDexInfo info = event.getIxviDexInfo();
        if (info == null) {
            TLog.e("PoiDetailFragment", "handleIxviDexEvent info is null");
            return;
        }
        String viaPointId = info.viaPointId;
        if (isSameViaPoint(viaPointId)) {
            TLog.d("PoiDetailFragment", "handleIxviDexEvent viaPointId=" + viaPointId);
            popBackViewToTag("NaviGuideFragment");
        }
    }

    public final void showCityActivityMarker(PerformanceInfo performanceInfo, GeoCoordinate poiCoordinate) {
        // Needs performance info, the city activity layer, and an active fragment. The layer is
        // cleared first, so only one city activity card is on the map at a time.
        if (performanceInfo != null && this.cityActivityLayer != null && isFragmentActive()) {
            this.cityActivityLayer.clear();
            Marker poiMarker = getPoiMarker();
            if (poiMarker != null) {
                SearchEventInfo showMessageBean = new SearchEventInfo();
                showMessageBean.setTitle(performanceInfo.name);
                showMessageBean.setSubTitle(performanceInfo.showDay);
                showMessageBean.setPerformanceUniqueId(performanceInfo.performanceUniqueId);
                showMessageBean.setCoordinate(poiCoordinate);
                // Places the card data relative to the destination's marker. Without that marker,
                // no card is built or shown.
                MarkerUtils.alignCardMarker(poiMarker, showMessageBean);
                // Glide.with(this) ties the request to this fragment's lifecycle. The card is
                // shown in both outcomes, with the poster on success and without it on failure.
                // The layer is checked for null again when the callback runs.
                Glide.with(this).load(performanceInfo.posterUrl).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PoiDetailFragment.getCityActivityLayer(PoiDetailFragment.this) != null) {
                            PoiDetailFragment.getCityActivityLayer(PoiDetailFragment.this).showMarker(showMessageBean);
                        }
                    }

                    @Override
                    public void onResourceReady(@Nullable Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        showMessageBean.setImage(resource);
                        if (PoiDetailFragment.getCityActivityLayer(PoiDetailFragment.this) != null) {
                            PoiDetailFragment.getCityActivityLayer(PoiDetailFragment.this).showMarker(showMessageBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void highlightViaMarker(Marker marker) {
        // The marker's tag must be a MarkerPoiInfo, because its layer uid selects the overlay. If
        // the current via overlay does not hold the marker, the field is switched to the marker's
        // own layer, so later calls and getViaOverlayUid use that layer. A null marker does
        // nothing.
        if (marker != null && this.viaOverlay != null) {
            if (!this.viaOverlay.getMarkers().contains(marker)) {
                this.viaOverlay = OverlayLayerManager.getLayer(((MarkerPoiInfo) marker.getTag()).getLayUid());
            }
            this.viaOverlay.reloadMarker(marker, true);
            return;
        }
        if (this.viaOverlay == null && marker != null) {
            AbstractMarkerLayer overlay = OverlayLayerManager.getLayer(((MarkerPoiInfo) marker.getTag()).getLayUid());
            this.viaOverlay = overlay;
            if (overlay != null) {
                overlay.reloadMarker(marker, true);
            }
        }
    }

    @Override
    public void hideCityActivityCard() {
        // Empties the card list, hides its container, and hides the city activity layer on the
        // map.
        if (!(this.cityActivityContainer == null || this.cityActivityAdapter == null)) {
            this.cityActivityContainer.setVisibility(View.GONE);
            this.cityActivityAdapter.setData(null);
        }
        if (this.cityActivityLayer != null) {
            this.cityActivityLayer.hide();
        }
    }

    @Override
    public void resetHighlightLayer() {
        // Clears highlights in both places they are kept: the layers of OverlayLayerManager and
        // the map's custom layer controller.
        OverlayLayerManager.resetHighlights();
        this.mainView.getMainSceneMap().getMap().getCustomLayerController().resetAllHighLightMarker();
    }

    @Override
    public void showLoadingAsync() {
        this.uiHandler.postToUIThread(() -> showLoading());
    }

    @Override
    public void clearAllPoiMarkers() {
        // Clears the POI layer but only hides the city activity layer, so its card can be shown
        // again without being rebuilt.
        if (this.poiLayer != null) {
            this.poiLayer.clear();
        }
        if (this.cityActivityLayer != null) {
            this.cityActivityLayer.hide();
        }
    }

    /**
     * Shows the first-level layer when it exists and always shows the second-level overlay.
     */
    public final void showSecondLevelMarkers() {
        if (this.firstLevelSubLayer != null) {
            this.firstLevelSubLayer.show();
        }
        this.secondLevelOverlay.show();
    }

    /**
     * The bar shows when at least one child is VISIBLE, and the extra spacer takes its place when
     * none is. Example: action button GONE and end point button VISIBLE gives bar VISIBLE and
     * spacer GONE; both GONE gives bar GONE and spacer VISIBLE. An INVISIBLE child counts as gone.
     */
    public final void updateBottomButtonsVisibility() {
        boolean isAllGone = true;
        for (int i = 0; i < this.bottomButtons.getChildCount(); i++) {
            View child = this.bottomButtons.getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                isAllGone = false;
            }
        }
        this.bottomButtons.setVisibility(isAllGone ? View.GONE : View.VISIBLE);
        this.extraSpace.setVisibility(isAllGone ? View.VISIBLE : View.GONE);
    }

    /**
     * Outside the add via point scene, or when the top of the search page stack is
     * SearchResultListFragment, it only shows the second-level markers. In the add via point scene
     * it sets the destination sub-POI, recommend park, explain, marker and road layers to the
     * flag, and the road layer stays hidden in overview. initView calls it with false and
     * onDestroy with true.
     */
    public final void updateRouteSearchMarkers(boolean visible) {
        String from = SearchPageBackStack.peekFragmentTag();
        boolean isAddViaPointScene = SearchActionBean.isAddViaPointIntent(getArguments());
        TLog.v("PoiDetailFragment", "updateRouteSearchMarkersVisibility from = " + from);
        if (!isAddViaPointScene || "SearchResultListFragment".equals(from)) {
            showSecondLevelMarkers();
        } else {
            TLog.d("PoiDetailFragment", "updateRouteSearchMarkersVisibility = " + visible);
            this.mainView.showDestinationSubPoiLayer(visible);
            this.mainView.showRecommendParkOrSubLayer(visible);
            getSceneMap().getExplainController().setRouteExplainVisible(visible, true, true);
            this.mapView.setMarkerLayerVisible(visible);
            this.mapView.setRoadLayerVisible(visible && !getSceneMap().getCameraViewController().isInOverview(), getSceneMap().getCameraViewController().isInOverview());
            updateAddViaState(visible);
        }
        // In both branches, the route explain data is reloaded when visible is true and cleared
        // when it is false.
        if (visible) {
            getSceneMap().getExplainController().updateRouteExplainData(getSceneMap().getExplainController().getFendarenExplainInfo());
        } else {
            getSceneMap().getExplainController().clearRouteExplainData();
        }
    }

    @Override
    public void onCardSizeChanged(int cardOldWidth, int cardOldHeight) {
        super.onCardSizeChanged(cardOldWidth, cardOldHeight);
        // In portrait the card height moves the visible map area, so the area and the map center
        // are recomputed. Landscape skips this. Route drawing and the main buttons are updated in
        // both orientations.
        if (!isLandScape()) {
            updateVisibleMapRect();
            this.presenter.setMapCenter();
        }
        this.presenter.drawRouteIfReady();
        updateMainButtons();
    }

    /**
     * In landscape the rectangle starts right of the card width plus its margin. In portrait a
     * bottom card (show area 1) takes cardHeight off the bottom and a top card takes it off the
     * top. For example, a 1080 x 1920 screen with a 600 px card gives (0, 0, 1080, 1320) or (0,
     * 600, 1080, 1920).
     */
    @Override
    public void updateVisibleMapRect() {
        int mapWidth = DisplayUtil.getScreenWidth(getContext());
        int mapHeight = DisplayUtil.getScreenHeight(getContext());
        int cardMargin = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.card_really_margin);
        onVisibleRectSizeChanged(isLandScape() ? new Rect(DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.skin_card_width_2) + cardMargin, 0, mapWidth, mapHeight)
                : getShowAreaType() == 1 ? new Rect(0, 0, mapWidth, mapHeight - this.cardHeight) : new Rect(0, this.cardHeight, mapWidth, mapHeight));
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled only while presenter.isMapLocked() returns true. Otherwise they are
        // logged as too fast and dropped.
        if (!this.presenter.isMapLocked()) {
            TLog.e("PoiDetailFragment", "click too fast");
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.favorite_icon_container) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.FAVORITE);
            this.presenter.changeFavoriteStatus();
        } else if (id == R.id.search_icon_container) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_NEAR_BY_MANAGER);
            this.presenter.zoomToRoute();
        } else if (id == R.id.btn_action) {
            TLog.d("PoiDetailFragment", "onClick btn_action");
            trackAndRunAction("detail_click");
        } else if (id == R.id.btn_poi_detail_change_to_end_point) {
            // The end point button has its own 1000 ms interval guard as well, keyed by this
            // page's tag.
            if (!AppUtils2.isIntervalPassed("PoiDetailFragment", 1000)) {
                return;
            }
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHANGE_DESTINATION);
            this.presenter.startRouteToPoi("fromResetDestination");
        } else if (id == R.id.ll_city_activity) {
            Object tag = view.getTag();
            // Only a view tagged with a PerformanceInfo starts a search. Other tags are ignored.
            if (tag instanceof PerformanceInfo) {
                this.presenter.searchPoi(((PerformanceInfo) tag).performanceUniqueId);
            }
        }
    }

    /**
     * Needs the destination to be a PoiInfo, otherwise it returns null. It looks first in the POI
     * layer, then in the search result overlay.
     */
    public final Marker getPoiMarker() {
        CommonPoiInfo poiInfo = this.presenter.getDestinationPoi();
        if (!(poiInfo instanceof PoiInfo)) {
            return null;
        }
        Marker marker = this.poiLayer.findMarkerByPoiInfo((PoiInfo) poiInfo);
        if (marker == null) {
            return getSearchMarker((PoiInfo) poiInfo);
        }
        return marker;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the orientation-dependent card size and map area after a configuration change.
        updateLayoutParams();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both presenters are built before initOverlays, and fragmentArgs is set before it too,
        // because initOverlays reads layer ids from fragmentArgs.
        super.onCreate(savedInstanceState);
        this.presenter = new PoiDetailPresenter(this, getSceneMap());
        this.routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());
        this.fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        initOverlays();
    }

    @Override
    public void initView(View view) {
        this.mainView.setFreeFollowMode();
        this.scrollContent = (ViewGroup) view.findViewById(R.id.scrollview_content);
        this.richInfoContainer = (ViewGroup) view.findViewById(R.id.ll_rich_info_container);
        this.backButton = (ImageView) view.findViewById(R.id.iv_back);
        String from = this.fragmentArgs.getString("from");
        // A page opened by a map POI click or a long press shows a close icon instead of the back
        // arrow.
        if (!TextUtils.isEmpty(from) && (from.equals("fromLongPress") || from.equals("fromPoiClick"))) {
            this.backButton.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.skin_icon_close));
        }
        this.favoriteIcon = (ImageView) view.findViewById(R.id.iv_favorite);
        this.favoriteText = (TextView) view.findViewById(R.id.tv_favorite);
        this.favoriteContainer = (ViewGroup) view.findViewById(R.id.favorite_icon_container);
        AccessibilityHelper.addAccessibility(this.searchContainer = (ViewGroup) view.findViewById(R.id.search_icon_container), "搜周边");
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.poiNameText = (TextView) view.findViewById(R.id.tv_poi_name);
        this.actionButton = (TextView) view.findViewById(R.id.btn_action);
        this.extraSpace = view.findViewById(R.id.extra_space);
        this.bottomButtons = (LinearLayout) view.findViewById(R.id.ll_bottom_buttons);
        this.loadingContainer = (ViewGroup) view.findViewById(R.id.inner_loading_container);
        this.errorTipsContainer = (ViewGroup) view.findViewById(R.id.error_tips_container);
        this.errorTipsText = (TextView) view.findViewById(R.id.tv_error_tips);
        this.changeEndPointButton = (TextView) view.findViewById(R.id.btn_poi_detail_change_to_end_point);
        this.buttonSpacing = view.findViewById(R.id.view_poi_detail_btn_spacing);
        this.recommendParkContainer = (LinearLayout) view.findViewById(R.id.ll_recommend_park_info_container);
        this.walkInfoText = (TextView) view.findViewById(R.id.tv_walk_info);
        this.parkAddressText = (TextView) view.findViewById(R.id.tv_park_info_address);
        this.parkLabelText = (TextView) view.findViewById(R.id.tv_park_info_label);
        (this.pageTitleText = (TextView) view.findViewById(R.id.tv_page_title)).setOnClickListener(this);
        this.cityActivityContainer = (LinearLayout) view.findViewById(R.id.ll_city_activity_container);
        this.cityActivityList = (RecyclerView) view.findViewById(R.id.rv_city_activity);
        this.cityActivityAdapter = new CityActivityInfoAdapter(this);
        this.cityActivityList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.cityActivityList.setAdapter(this.cityActivityAdapter);
        this.backButton.setOnClickListener(this);
        this.searchContainer.setOnClickListener(this);
        this.favoriteContainer.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.changeEndPointButton.setOnClickListener(this);
        this.mainView.setFreeFollowMode();
        // The presenter starts only after every view field is bound and every click listener is
        // set.
        this.presenter.onCreate(this.fragmentArgs);
        initViaOverlay();
        // In the add via point scene this hides the route and search layers for as long as the
        // page is open. onDestroy shows them again.
        updateRouteSearchMarkers(false);
        mSupportScrollWindowView = this.scrollContent;
        // With voice on, the main buttons are hidden through the commute variant in a commute
        // scene and through the voice navigation variant otherwise.
        if (MapState.getInstance().isVoiceOn()) {
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                this.mainView.getMainBtnViewApi().setBtnVisibleInCommute(false);
            } else {
                this.mainView.getMainBtnViewApi().setBtnVisibleInNaviVoiceMode(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout params are applied before the card height and width are refreshed, so the
        // refresh measures the new size.
        updateLayoutParams();
        refreshCardHeightWidth();
        TLog.d("PoiDetailFragment", "onViewCreated");
    }

    @Override
    public void onInAnimationEnd(Animation animation) {
        // The action button becomes pressable only once the page's enter animation has finished.
        enableActionButton();
    }

    @Override
    public void openRouteListWithBundle(Bundle bundle) {
        if (this.mainView != null) {
            // A reset destination request is marked as a continuous request before the route list
            // opens.
            if ("fromResetDestination".equals(bundle.getString("from"))) {
                DestNodePassedInfoManager.getInstance().setContinuousRequest(true);
            }
            // An existing RouteListFragment is reused by popping back to it with the bundle.
            // Otherwise the precise destination page is closed, if there is one, and a new route
            // list is opened.
            if (this.mainView.getFragmentByTag("RouteListFragment") != null) {
                popBackViewToTag("RouteListFragment", bundle);
            } else {
                PreciseDestinationFragment preciseFragment = (PreciseDestinationFragment) this.mainView.getFragmentByTag("PreciseDestinationFragment");
                if (preciseFragment != null) {
                    preciseFragment.back();
                }
                openFragment("RouteListFragment", bundle);
            }
        }
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        // Passes the route-calculation start on to the main view.
        this.mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean calculateBean) {
        TLog.d("PoiDetailFragment", "showRouteCalculateSuccess");
        hideSearchResultMarkers();
        hideSearchCenterLayer();
        hidePoiMarker();
        hideRoadTripLayer();
        this.fragmentArgs.putParcelable("startNode", start);
        this.fragmentArgs.putParcelable("endNode", end);
        this.fragmentArgs.putParcelableArrayList("viaPointList", viaPointList);
        Bundle bundle = (Bundle) this.fragmentArgs.clone();
        bundle.putInt("directNaviType", directNaviType);
        String reportFrom = calculateBean == null ? "" : calculateBean.getReportFrom();
        bundle.putString("reportFrom", reportFrom);
        if ("detail_voice_dd".equals(reportFrom)) {
            bundle.putBoolean("needCountDownAutoNavi", this.autoNaviCountdown);
        }
        // The clone handed to restoreState does not carry the three overlay ids, while
        // fragmentArgs keeps them. openMoreFunction still reads two of them from fragmentArgs.
        bundle.remove("searchResultOverlayId");
        bundle.remove("searchAlongTheWayMarkerLayerId");
        bundle.remove("searchCenterOverlayId");
        bundle.putBoolean("isNaviFromRoadTrip", calculateBean == null ? false : calculateBean.isFormRoadTrip());
        // The from and editType values are copied only when the extra bean carries its own bundle.
        if (!(calculateBean == null || calculateBean.getBundle() == null)) {
            bundle.putString("from", calculateBean.getBundle().getString("from"));
            bundle.putString("editType", calculateBean.getBundle().getString("editType"));
        }
        this.presenter.restoreState(bundle);
        resetDirectNaviType();
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> arrayList, CalculateRouteExtraBean extraBean) {
    }

    /**
     * A cancel re-enables the action button and clears the direct navigation type, and shows no
     * message.
     */
    @Override
    public void showRouteCalculateCancel() {
        TLog.e("PoiDetailFragment", "showRouteCalculateCancel");
        enableActionButton();
        resetDirectNaviType();
    }

    @Override
    public void showRouteCalculateFail(int errCode, final String errMsg) {
        TLog.e("PoiDetailFragment", "showRouteCalculateFail:errCode=" + errCode + ", errMsg=" + errMsg);
        enableActionButton();
        resetDirectNaviType();
        // The error toast is posted to the UI thread, because this callback is not assumed to run
        // there.
        this.uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                PoiDetailFragment.this.showToast(errMsg);
            }
        });
    }

    /**
     * Chooses where the tap goes: while a route is being calculated, to SearchResultListFragment;
     * during navigation or commute, to NaviGuideFragment. In a plain route scene the presenter
     * shows the route's message and nothing is popped. Empty ids are ignored.
     */
    @Override
    public void onTapRouteLine(String routeId) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        String targetFragmentTag = null;
        if (TextUtils.isEmpty(routeId)) {
            TLog.w("PoiDetailFragment", "onTapRouteLine routeId == null");
            return;
        }
        if (this.presenter.isRouteCalculating()) {
            targetFragmentTag = "SearchResultListFragment";
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            targetFragmentTag = "NaviGuideFragment";
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            this.presenter.showMessage(routeId);
        }
        TLog.d("PoiDetailFragment", "onTapRouteLine routeId == " + routeId + ",targetFragmentTag = " + targetFragmentTag);
        if (targetFragmentTag != null) {
            popBackViewToTag(targetFragmentTag);
            tapRouteLineOnParent(targetFragmentTag, routeId);
        }
    }

    /**
     * The target must exist, be showing, and be a BaseNavibizFragment. Otherwise the same call is
     * posted again 100 ms later through retryTapRouteLine, and this repeats until the popped-to
     * page is showing.
     */
    public final void tapRouteLineOnParent(String target, String routeId) {
        BaseNewFragment currFragment = this.mainView.getFragmentByTag(target);
        if (currFragment == null || !currFragment.isFragmentShowing() || !(currFragment instanceof BaseNavibizFragment)) {
            // the target page is not showing yet, try again shortly
            new UIHandler().postDelayed(() -> retryTapRouteLine(target, routeId), 100L);
            return;
        }
        ((BaseNavibizFragment) currFragment).onTapRouteLine(routeId);
        TLog.d("PoiDetailFragment", "executeOnTapRouteLineOnParentFragment onTapRouteLine routeId == " + routeId + ",targetFragmentTag = " + target);
    }

    /**
     * Ignored in the add via point scene. In a route scene the tap goes to RouteListFragment, and
     * during navigation or commute to NaviGuideFragment. When such a page is found, this page's
     * marker highlights are reset after forwarding.
     */
    @Override
    public void onTapRouteMarker(RouteResultNode routeResultNode, GeoCoordinate end, GeoCoordinate start) {
        BaseNewFragment fragment;
        if (SearchActionBean.isAddViaPointIntent(this.fragmentArgs)) {
            TLog.i("PoiDetailFragment", "onTapRouteMarker is add via point scene, return!");
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        if (NaviSceneManager.getInstance().isRouteScene()) {
            fragment = this.mainView.getNavibizFragmentByTag("RouteListFragment");
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            fragment = this.mainView.getNavibizFragmentByTag("NaviGuideFragment");
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragment.onTapRouteMarker(routeResultNode, end, start);
            resetHighLightMarkers();
        }
    }

    /**
     * Resets highlights on every layer this page holds, plus the weather and new energy markers.
     * Each layer that may be missing is checked for null first.
     */
    public final void resetHighLightMarkers() {
        if (this.viaOverlay != null) {
            this.viaOverlay.resetHighlight();
        }
        if (this.searchRouteOverlay != null) {
            this.searchRouteOverlay.resetHighlight();
        }
        if (this.searchResultOverlay != null) {
            this.searchResultOverlay.resetHighlight();
        }
        getSceneMap().getWeatherController().resetNormalWeatherHighlight();
        if (this.firstLevelSubLayer != null) {
            this.firstLevelSubLayer.resetHighLightMarker();
        }
        if (this.secondLevelOverlay != null) {
            this.secondLevelOverlay.resetHighlight();
        }
        if (this.roadTripLayer != null) {
            this.roadTripLayer.resetHighLightMarker();
        }
        if (!(getSceneMap() == null || getSceneMap().getNewEnergyController() == null)) {
            getSceneMap().getNewEnergyController().resetHighLightMarker();
        }
    }

    /**
     * Edits mRootView's layout params in place. In landscape the card width follows the layout
     * mode, the height fills the parent, and the visible map area and center are recomputed at
     * once. In portrait the card is full width with wrapped height. On a compact layout, 8 equals
     * View.GONE, so the listed buttons are hidden.
     */
    public final void updateLayoutParams() {
        ViewGroup.LayoutParams layoutParams = this.mRootView.getLayoutParams();
        boolean isLandscape = isLandScape();
        if (isLandscape) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).build());
            if (ScoutCoreStatus.getLayoutModeInt() == 2) {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_580);
            } else {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            updateVisibleMapRect();
            this.presenter.setMapCenter();
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (ScreenAdapter2.isCompactLayout()) {
            this.mainView.setGlobalCurrentTimeVisibility(8);
            this.mainView.getMainBtnViewApi().setFeedbackBtnVisibility(8);
            this.mainView.getMainBtnViewApi().setScaleAddBtnVisibility(8);
            this.mainView.getMainBtnViewApi().setScaleReduceBtnVisibility(8);
            this.mainView.getMainBtnViewApi().setMapScaleVisibility(8);
            this.mainView.getMainBtnViewApi().setFullScreenBtnVisibility(8);
        }
        this.mainView.refreshCardHeightWidth();
        updateMainButtons();
    }

    /**
     * Acts only in the add via point scene. true shows the first- and second-level layers, and
     * false hides both.
     */
    public final void updateAddViaState(boolean onlyShowSecond) {
        if (SearchActionBean.isAddViaPointIntent(getArguments())) {
            if (onlyShowSecond) {
                showSecondLevelMarkers();
            } else {
                hideFirstLevelLayer();
            }
        }
    }

    public void hideRoadTripLayer() {
        if (this.roadTripLayer != null) {
            this.roadTripLayer.hide();
        }
    }

    @Override
    public String getViaOverlayUid() {
        return this.viaOverlay == null ? null : this.viaOverlay.getLayerUid();
    }

    @Override
    public boolean shouldUseBigLocator() {
        // False when there is no presenter or while the presenter is in destination mode.
        return this.presenter != null && !this.presenter.isDestinationMode();
    }

    public final void hideFirstLevelLayer() {
        if (this.firstLevelSubLayer != null) {
            this.firstLevelSubLayer.hide();
        }
        this.secondLevelOverlay.hide();
    }

    /**
     * A null event is not consumed. Otherwise the POI markers and highlights are cleared before
     * the presenter handles the via node, and the event is reported as consumed.
     */
    @Override
    public boolean onViaPointEvent(ViaPointEvent viaPointEvent) {
        if (viaPointEvent == null) {
            TLog.d("PoiDetailFragment", "onViaPointEvent viaPointEvent = null");
            return false;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.VIA_POINT);
        clearAllPoiMarkers();
        resetHighlightLayer();
        this.presenter.onViaPointClick(viaPointEvent.node);
        return true;
    }

    /**
     * Returning to the precise destination page hides or clears every search, POI, road trip and
     * sub-POI layer. It also clears the direct navigation type and resets the presenter's map and
     * view state.
     */
    @Override
    public void onRoutePopupToPreciseDestination() {
        super.onRoutePopupToPreciseDestination();
        TLog.d("PoiDetailFragment", "onRoutePopupToPreciseDestination");
        hideSearchResultMarkers();
        hideSearchCenterLayer();
        hidePoiMarker();
        hideRoadTripLayer();
        clearFirstLevelMarkers();
        clearSecondLevelLayer();
        resetDirectNaviType();
        this.presenter.refreshMapView();
        this.presenter.resetViewState();
    }

    @Override
    public void hideErrorTipsAsync() {
        this.uiHandler.postToUIThread(() -> hideErrorTips());
    }

    /**
     * Does nothing when the presenter has a POI for the page's from value. With no scene it uses
     * the base behaviour. In a route scene, or while a route is being calculated, the traffic
     * icons are hidden, shown again and the map refreshed.
     */
    @Override
    public void showTrafficEventIcon2() {
        String backFragmentTag = this.fragmentArgs.getString("from");
        if (this.presenter.hasPoi(backFragmentTag)) {
            TLog.d("PoiDetailFragment", "isShowNaviSummary");
        } else if (NaviSceneManager.getInstance().isNoScene()) {
            super.showTrafficEventIcon2();
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            this.mapView.hideTrafficEventIcon();
            this.mapView.showTrafficEventIcon();
            this.mapView.refreshMap();
        } else if (this.presenter.isRouteCalculating()) {
            this.mapView.hideTrafficEventIcon();
            this.mapView.showTrafficEventIcon();
            this.mapView.refreshMap();
        }
    }

    /**
     * Does nothing once the view is destroyed. It clears every highlight first, then finds or adds
     * the POI's marker on the first-level layer and reloads it with the flag set.
     */
    @Override
    public void showFirstLevelMarker(PoiInfo poiInfo) {
        if (!isDestroyView()) {
            resetHighlightLayer();
            if (!(poiInfo == null || this.firstLevelSubLayer == null)) {
                Marker marker = this.firstLevelSubLayer.findMarkerByPoiInfo(poiInfo);
                if (marker == null) {
                    this.firstLevelSubLayer.showMarker(poiInfo);
                    marker = this.firstLevelSubLayer.findMarkerByPoiInfo(poiInfo);
                }
                this.firstLevelSubLayer.reloadMarker(marker, true);
            }
        }
    }

    /**
     * The list is copied into a new ArrayList before it reaches the layer, so later changes to the
     * caller's list do not affect it. In the add via point scene, updateAddViaState(false) then
     * hides the first- and second-level layers.
     */
    @Override
    public void showFirstLevelMarkers(List<PoiInfo> poiInfos, boolean isAddViaScene) {
        if (this.firstLevelSubLayer == null) {
            return;
        }
        this.firstLevelSubLayer.setAddScene(isAddViaScene);
        this.firstLevelSubLayer.showMarkers(new ArrayList<>(poiInfos));
        updateAddViaState(false);
    }

    /**
     * Only route, navigation and commute scenes move buttons here, and other scenes go straight to
     * updatePageLayout. In portrait navigation the main button bottom margin is the card height
     * for a bottom card and 0 otherwise. 8 equals View.GONE in the visibility calls.
     */
    public final void updateMainButtons() {
        int mainBtnDefaultBottomMargin = 0;
        if (NaviSceneManager.getInstance().isRouteScene()) {
            if (isLandScape()) {
                this.mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2));
            } else {
                this.mainView.setBelmeRixNoticeViewPortraitPosition(this.cardHeight);
            }
        } else if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            this.mainView.getMainBtnViewApi().setReturnPositionBtnVisibility(8);
            this.mainView.getMainBtnViewApi().setSwitchMapBtnVisibility(8);
            if (isLandScape()) {
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    this.mainView.setMainBtnStyle(21);
                    this.mainView.setMainBtnPosition(21, this.cardWidth, 0);
                } else {
                    this.mainView.getMainBtnViewApi().setRecalcVisibility(8);
                    this.mainView.getMainBtnViewApi().setNaviExitBtnVisibility(8);
                    this.mainView.setMainBtnStyle(2);
                    this.mainView.setMainBtnPosition(19, this.cardWidth, 0);
                }
                this.mainView.setSwitchBtnPosition(14, 0, 0);
            } else {
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    this.mainView.getMainBtnViewApi().setMoreFunctionBtnVisibility(8);
                    this.mainView.getMainBtnViewApi().setTtsBtnVisibility(0);
                    this.mainView.setMainBtnPosition(15, 0, isPortraitBottomCard() ? this.cardHeight : 0);
                    this.mainView.setMainBtnStyle(15);
                    this.mainView.getMainBtnViewApi().setRefreshBtnRadiusCorner(true);
                } else {
                    this.mainView.getMainBtnViewApi().setRecalcVisibility(8);
                    this.mainView.getMainBtnViewApi().setNaviExitBtnVisibility(8);
                    this.mainView.getMainBtnViewApi().setNaviBtnVisibility(false);
                    MainNaviViewApi mainNaviViewApi = this.mainView;
                    if (isPortraitBottomCard()) {
                        mainBtnDefaultBottomMargin = this.cardHeight;
                    }
                    mainNaviViewApi.setMainBtnPosition(7, 0, mainBtnDefaultBottomMargin);
                }
                this.mainView.setSwitchBtnPosition(13, 0, this.cardHeight);
            }
        }
        updatePageLayout();
    }

    /**
     * Layers with ids in fragmentArgs are fetched and animated, and a missing id leaves that field
     * null. The POI layer, city activity layer, first-level layer and road trip layer come from
     * the custom layer controller. The road trip layer is shown at once.
     */
    public final void initOverlays() {
        if (this.fragmentArgs != null && this.fragmentArgs.containsKey("searchResultOverlayId")) {
            AbstractMarkerLayer overlay = OverlayLayerManager.getLayer(this.fragmentArgs.getString("searchResultOverlayId"));
            this.searchResultOverlay = overlay;
            if (overlay != null) {
                overlay.setAnimated(true);
            }
            showSearchResultMarkers();
        }
        if (this.fragmentArgs != null && this.fragmentArgs.containsKey("searchAlongTheWayMarkerLayerId")) {
            AbstractMarkerLayer overlay = OverlayLayerManager.getLayer(this.fragmentArgs.getString("searchAlongTheWayMarkerLayerId"));
            this.searchRouteOverlay = overlay;
            if (overlay != null) {
                overlay.setAnimated(true);
            }
        }
        if (this.fragmentArgs != null && this.fragmentArgs.containsKey("searchCenterOverlayId")) {
            this.searchCenterLayer = this.mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(SearchCenterMarkerLayer.class);
            showSearchCenterLayer();
        }
        getSceneMap().getWeatherController().setNormalNeedScale(true);
        this.poiLayer = this.mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(PoiMarkerLayer.class);
        this.poiLayer.setNeedScale(true);
        this.cityActivityLayer = this.mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(CityActivityCardMarkerLayer.class);
        this.firstLevelSubLayer = this.mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(FirstLevelSubMarkerLayer.class);
        if (this.firstLevelSubLayer != null) {
            this.firstLevelSubLayer.setNeedScale(true);
        }
        this.secondLevelOverlay = OverlayLayerManager.createLayer("secondLevelPoi", this.mapView);
        this.secondLevelOverlay.setAnimated(true);
        if (this.fragmentArgs != null && this.fragmentArgs.containsKey("viaOverlayId")) {
            this.viaOverlay = OverlayLayerManager.getLayer(this.fragmentArgs.getString("viaOverlayId"));
        }
        if (!(getSceneMap() == null || getSceneMap().getNewEnergyController() == null)) {
            getSceneMap().getNewEnergyController().initHighlightMarker(this.fragmentArgs);
        }
        // When the arguments carry a new via point action bean, the new energy layers are hidden
        // while this page is open.
        if (!(NewViaPointActionBean.getActionBeanFromBundle(getArguments()) == null || getSceneMap() == null || getSceneMap().getNewEnergyController() == null)) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
        if (this.fragmentArgs != null && this.fragmentArgs.containsKey("recommendSubMarkerOverlayId")) {
            this.recommendSubOverlay = OverlayLayerManager.getLayer(this.fragmentArgs.getString("recommendSubMarkerOverlayId"));
        }
        this.roadTripLayer = this.mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(RoadTripMarkerLayer.class);
        showRoadTripLayer();
    }

    /**
     * Hides the map's marker layer and fetches the via overlay only when initOverlays did not
     * already set it.
     */
    public final void initViaOverlay() {
        this.mapView.setMarkerLayerVisible(false);
        if (!(this.fragmentArgs == null || this.viaOverlay != null || !this.fragmentArgs.containsKey("viaOverlayId"))) {
            this.viaOverlay = OverlayLayerManager.getLayer(this.fragmentArgs.getString("viaOverlayId"));
        }
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        // Favorite markers are shown only while the presenter reports the detail as visible.
        return this.presenter.isDetailVisible();
    }

    @Override
    public Marker addFavoriteMarker(FavoritePoi favoritePoi) {
        return this.mainView.addFavoriteMarker(favoritePoi);
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoi) {
        this.mainView.removeFavoriteMarker(favoritePoi);
    }

    @Override
    public void highLightFavoriteMarker(Marker marker, boolean isHighlight) {
        this.mainView.highLightFavoriteMarker(marker, isHighlight);
    }

    /**
     * Looks only in the search result overlay. getPoiMarker uses it as the fallback after the POI
     * layer.
     */
    public Marker getSearchMarker(PoiInfo poiInfo) {
        return OverlayLayerManager.findMarkerInLayer(poiInfo, this.searchResultOverlay);
    }

    @Override
    public boolean isSupportIndoorBar() {
        return true;
    }

    @Override
    public String getPoiLayerUid() {
        if (this.poiLayer != null) {
            return this.poiLayer.getLayerUid();
        }
        return null;
    }

    @Override
    public boolean isSupportedType(String type) {
        // Rejects five types (weather, charging station and new energy via point layers); every
        // other type is supported.
        return !"Weather".equals(type) && !"RecommendChargingStation".equals(type) && !"NewEnergyViaPoints".equals(type)
                && !"CommonChargingStation".equals(type) && !"NewEnergyAutoViaPoints".equals(type);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        super.onCameraChangeFinish(cameraPosition, reason);
        TLog.d("PoiDetailFragment", "onCameraChangeFinish reason = " + reason);
    }

    /**
     * During navigation only the navigation heading mode counts, with value 2. Otherwise heading
     * modes 2 and 3 count as follow.
     */
    @Override
    public boolean isHeadingModeFollow() {
        if (NaviSceneManager.getInstance().isNavigating()) {
            return 2 == this.mainView.getNaviHeadingMode();
        }
        if (2 == this.mainView.getHeadingMode() || 3 == this.mainView.getHeadingMode()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onMapPoiSelected(MapSelectPoiInfo poiInfo, String favoritePoi) {
        // A null POI is ignored. Otherwise the POI is shown on the POI layer together with the
        // favorite value.
        TLog.i("PoiDetailFragment", "showPoiMarker favoritePoi = " + favoritePoi);
        if (poiInfo == null) {
            return;
        }
        this.poiLayer.showMarker(poiInfo, favoritePoi);
    }

    @Override
    public void hideSearchCenterLayer() {
        if (this.searchCenterLayer != null) {
            this.searchCenterLayer.hide();
        }
    }

    @Override
    public boolean isDetailLoaded() {
        return this.presenter.isOverviewMode();
    }

    @Override
    public void hideLoadingAsync() {
        this.uiHandler.postToUIThread(() -> hideLoadingView());
    }

    /**
     * Acts only when selected is true. A deselect leaves the map's selected route as it was.
     */
    @Override
    public void selectRouteOnMap(String routeId, boolean selected) {
        if (selected) {
            this.mapView.setSelectedRouteId(routeId);
        }
    }

    /**
     * Ignored while navigating. The tag must be a RoadClosureInfo. The detail page opens only for
     * an event id different from the current one, so tapping the same closure again does not open
     * a second page.
     */
    @Override
    public <T> void onRoadClosureMarkerClick(T tag) {
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d("PoiDetailFragment", "onRoadClosureMarkerClick ignore");
            return;
        }
        RoadClosureInfo info = (RoadClosureInfo) tag;
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REQUEST_ROAD_CLOSURE_DETAIL);
        this.presenter.toggleTraffic();
        if (info.eventId != getEventId()) {
            Bundle eventArgs = new Bundle();
            setEventId(info.eventId);
            eventArgs.putLong("eventId", info.eventId);
            eventArgs.putParcelable("latlng", info.coordinate);
            eventArgs.putString("eventType", "roadClosure");
            openFragment("TrafficEventDetail", eventArgs);
        }
    }

    /**
     * Ignored while navigating. The traffic detail page opens only for a uid different from the
     * current one, and the new uid is stored before the page opens.
     */
    @Override
    public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail eventDetail) {
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d("PoiDetailFragment", "onTapTileLayerMarker ignore");
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REQUEST_ROAD_CLOSURE_DETAIL);
        this.presenter.toggleTraffic();
        TLog.d("PoiDetailFragment", "onTapTrafficEventDetail errorCode:" + returnMessage.errorCode + "，detail: " + eventDetail.detail);
        if (!TextUtils.equals(eventDetail.uid, getTrafficEventUid())) {
            Bundle eventArgs = new Bundle();
            setTrafficEventUid(eventDetail.uid);
            eventArgs.putInt("errorCode", returnMessage.errorCode);
            eventArgs.putString("eventUid", eventDetail.uid);
            eventArgs.putString("type", eventDetail.catalog);
            eventArgs.putParcelable("latlng", eventDetail.coordinate);
            eventArgs.putString("trafficEventDetail", eventDetail.detail);
            openFragment("TrafficEventDetail", eventArgs);
        }
    }

    @Override
    public void onMapClick(int clickType, GeoCoordinate geoPoint) {
        // Only click type 15 resets the weather highlight. Other click types are ignored here.
        if (clickType == 15) {
            getSceneMap().getWeatherController().resetNormalWeatherHighlight();
        }
    }

    @Override
    public void onMapOverviewBtnClicked() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_OVERVIEW_STATUS);
        this.presenter.onMapOverviewBtnClicked();
    }

    /**
     * Undoes onFragmentResume: cruise and overview go off, the route presenter stops, the map is
     * reset, both marker click listeners and the indoor observer are removed, and the locator
     * transparency flag is set back to false.
     */
    @Override
    public void onFragmentStop() {
        TLog.d("PoiDetailFragment", "onFragmentStop");
        MapState.getInstance().setCruiseOn(false);
        MapState.getInstance().setOverviewOn(false);
        super.onFragmentStop();
        this.routeCalculatePresenter.onStop();
        this.presenter.resetMap();
        closeMiniProgram();
        this.poiLayer.removeMarkerClickListener(this.markerClickListener);
        this.cityActivityLayer.removeMarkerClickListener(this.markerClickListener);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.POI_DETAIL_PAUSE);
        getSceneMap().getIndoorLayerController().unregisterIndoorBuildingChangeListener(this.indoorStateObserver);
        clearIndoorFloorState();
        getSceneMap().getLocatorViewController().setLocatorTransparentDisable(false);
    }

    /**
     * Registers on resume what onFragmentStop removes: the marker click listeners, the indoor
     * observer and the locator transparency flag. The district polygon is hidden here, and
     * onDestroy recomputes it.
     */
    @Override
    public void onFragmentResume() {
        TLog.d("PoiDetailFragment", "onFragmentResume");
        MapState.getInstance().setCruiseOn(true);
        setAutoStartFromPoi();
        super.onFragmentResume();
        if (!hasPageAnimation(true)) {
            enableActionButton();
        }
        this.mainView.setSearchDistrictAreaPolygonVisible(false);
        this.presenter.hideMarker();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.POI_DETAIL_RESUME);
        this.mainView.setNaviContinueOrReturnCarPositionBtnVisibility(8);
        updatePageLayout();
        this.mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(8);
        this.poiLayer.addMarkerClickListener(this.markerClickListener);
        this.cityActivityLayer.addMarkerClickListener(this.markerClickListener);
        updateMainButtons();
        getSceneMap().getIndoorLayerController().registerIndoorBuildingChangeListener(this.indoorStateObserver);
        updateIndoorFloor();
        getSceneMap().getLocatorViewController().setLocatorTransparentDisable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.d("PoiDetailFragment", "onPause isShow =" + isFragmentShowing());
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d("PoiDetailFragment", "onResume isShow =" + isFragmentShowing());
    }

    /**
     * Sends empty building and floor names to the indoor map helper, but only during navigation or
     * commute.
     */
    public final void clearIndoorFloorState() {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute() && NaviSceneManager.getInstance().getIndoorMapHelper() != null) {
            NaviSceneManager.getInstance().getIndoorMapHelper().updateByFragment("", "");
        }
    }

    /**
     * Turns overview on for pages opened by a map POI click or a long press. It runs before
     * super.onFragmentResume, and onFragmentStop turns overview off again.
     */
    public final void setAutoStartFromPoi() {
        if (this.fragmentArgs == null) {
            return;
        }
        String from = this.fragmentArgs.getString("from");
        if ("fromPoiClick".equals(from) || "fromLongPress".equals(from)) {
            MapState.getInstance().setOverviewOn(true);
        }
    }

    @Override
    public void onThemeUpdate() {
        // After a theme change the presenter leaves overview, the via markers reload, and the
        // favorite icon is loaded again from the current state.
        super.onThemeUpdate();
        this.presenter.exitOverview();
        if (this.viaOverlay != null) {
            this.viaOverlay.reloadMarkers();
        }
        updateFavoriteStateAsync(this.presenter.isFavorite());
    }

    @Override
    public <T> void onTouchMap(T mapEventInfo) {
        // The event must be a MapEventInfo. Type 2 disables the presenter, type 4 goes to the base
        // handling, and other types are dropped.
        MapEventInfo eventInfo = (MapEventInfo) mapEventInfo;
        if (2 == eventInfo.getMapEventType()) {
            this.presenter.setDisabled(true);
        } else if (4 == eventInfo.getMapEventType()) {
            super.onTouchMap(mapEventInfo);
        }
    }

    /**
     * A null rectangle is ignored. During portrait navigation with a bottom card, the top of the
     * rectangle is replaced by a fixed offset. Unless the current layer is the along-the-way
     * layer, route plan mode is switched on and the route markers are shown.
     */
    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        if (rect == null) {
            return;
        }
        String from = this.fragmentArgs.getString("from");
        if (NaviSceneManager.getInstance().isNavigatingOrCommute() && !isLandScape() && isPortraitBottomCard()) {
            rect.top = getResources().getDimensionPixelOffset(R.dimen.dp_345);
        }
        setViewport(rect, this.presenter.isFromMapClick(from));
        moveToBounds(rect, this.presenter.isFromMapClick(from));
        this.presenter.onSearchOpen();
        if (!(OverlayLayerManager.getCurrentLayer() instanceof SearchAlongTheWayMarkerLayer)) {
            switchRoutePlanMode(true);
            updateRouteMarkersVisibility(true);
        }
    }

    @Override
    public void showSearchResultMarkers() {
        if (this.searchResultOverlay != null) {
            this.searchResultOverlay.show();
        }
    }

    @Override
    public void setActionButtonBackgroundAsync(int resId) {
        this.uiHandler.postToUIThread(() -> setActionButtonBackground(resId));
    }

    /**
     * Sets how far the scale-related views may reach. In landscape both limits are 0. In portrait
     * the top card's limit goes in the first argument and the bottom card's in the second, each as
     * cardHeight plus a 16 dp gap. For example, a 400 px card and a 16 px gap give 416 for the
     * active side and 0 for the other.
     */
    public final void updatePageLayout() {
        int mapLimitPortraitTop = 0;
        if (isLandScape()) {
            this.mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int gap = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int mapLimitPortraitTop2 = isPortraitTopCard() ? this.cardHeight + gap : 0;
            if (isPortraitBottomCard()) {
                mapLimitPortraitTop = this.cardHeight + gap;
            }
            this.mainView.setViewsAboutScaleYLimit(mapLimitPortraitTop2, mapLimitPortraitTop);
        }
        this.mainView.updateGpsInfoAndLayoutParams();
        if (isLandScape()) {
            this.mainView.setMainBtnPosition(20, 1, 0);
        } else {
            this.mainView.setMainBtnPosition(20, 0, 1);
        }
        if (isSupportIndoorBar() && this.mainView.getIndoorPanel().isShow()) {
            this.mainView.getIndoorPanel().refreshLayout();
        }
    }

    /**
     * Reads the presenter's isNaviActive. setVoiceDirectNaviType uses it as the gate.
     */
    public boolean isVoiceNaviEnabled() {
        return this.presenter.isNaviActive();
    }

    @Override
    public void popBackViewToTag(String tag) {
        this.mainView.popBackViewToTag(tag);
    }

    /**
     * Stores the countdown flag before running the "detail_voice_dd" action, so
     * showRouteCalculateSuccess can read it when that route succeeds.
     */
    public void setAutoCountdown(boolean autoNaviCountdown2) {
        this.autoNaviCountdown = autoNaviCountdown2;
        trackAndRunAction("detail_voice_dd");
    }

    @Override
    public void setBtnVisibleInNaviNotContainOverviewBtn(boolean isVisible) {
        this.uiHandler.postToUIThread(() -> applyNaviBtnVisibility(isVisible));
    }

    @Override
    public void setActionButtonClickableAsync(boolean isEnable) {
        this.uiHandler.postToUIThread(() -> setActionButtonClickable(isEnable));
    }

    @Override
    public void setRouteButtonsVisible(boolean visible) {
        this.uiHandler.postToUIThread(() -> setRouteButtonsVisibility(visible));
    }

    @Override
    public void setActionButtonVisibilityAsync(int visibility) {
        this.uiHandler.postToUIThread(() -> setActionButtonVisibility(visibility));
    }

    @Override
    public void setActionButtonTextColorAsync(int textColor) {
        this.uiHandler.postToUIThread(() -> setActionButtonTextColor(textColor));
    }

    /**
     * Left empty, so adding several via points at once changes nothing on this page.
     */
    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> viaPointList, List<CommonPoiInfo> activeViaPointList) {
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo addViaPoi, List<CommonPoiInfo> viaPointList) {
        // Clears the route category, stores the added POI as "poiInfo", and restores the presenter
        // from the updated arguments.
        resetDirectNaviType();
        this.fragmentArgs.putString("searchByRouteCategory", "");
        this.fragmentArgs.putParcelable("poiInfo", addViaPoi);
        this.presenter.restoreState(this.fragmentArgs);
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaPoi, List<CommonPoiInfo> viaPointList) {
        // Restores the presenter from fragmentArgs as they are, without recording which via point
        // was removed.
        resetDirectNaviType();
        this.presenter.restoreState(this.fragmentArgs);
    }

    @Override
    public void setEndPointButtonVisibilityAsync(int visibility) {
        this.uiHandler.postToUIThread(() -> applyEndPointButtonVisibility(visibility));
    }

    /**
     * The page found under the RouteListFragment tag is cast and told to hide its destination
     * sub-POI layer.
     */
    @Override
    public void hideRouteListSubPoi() {
        if (this.mainView.getFragmentByTag("RouteListFragment") != null) {
            ((RouteListFragment) this.mainView.getFragmentByTag("RouteListFragment")).showDestinationSubPoiLayer(false);
        }
    }

    /**
     * Looks up, rather than creates, the POI's marker in the layer named by tag.
     * AbstractMarkerLayer layers are searched through OverlayLayerManager, CustomMarkerLayer
     * layers search themselves, and anything else gives null.
     */
    @Override
    public Marker createMarkerWithTag(String tag,
                                      PoiInfo poi) {
        Object layer = findLayerByTag(tag);
        if (layer instanceof AbstractMarkerLayer) {
            return OverlayLayerManager.findMarkerInLayer(poi, (AbstractMarkerLayer) layer);
        }
        if (layer instanceof CustomMarkerLayer) {
            return ((CustomMarkerLayer) layer).findMarkerByPoiInfo(poi);
        }
        return null;
    }

    /**
     * Maps layer tags to fields. Search, RouteSearch and SearchInNavi share the search result
     * overlay, and Company, Home and Favorite share the main view's favorite layer. Empty or
     * unknown tags, or a field not yet set, give null. The cast is unchecked, so the caller's T
     * must match the layer's real type.
     */
    @Override
    public <T> T findLayerByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        switch (tag) {
            case "secondLevelPoi":
                return (T) this.secondLevelOverlay;
            case "Search":
            case "RouteSearch":
            case "SearchInNavi":
                return (T) this.searchResultOverlay;
            case "Company":
            case "Home":
            case "Favorite":
                return (T) this.mainView.getFavoriteLayer();
            case "roadTrip":
                return (T) this.roadTripLayer;
            case "RecommendParkSubPoi":
                return (T) this.recommendSubOverlay;
            case "firstLevelPoi":
                return (T) this.firstLevelSubLayer;
            case "Poi":
                return (T) this.poiLayer;
            case "Via":
                return (T) this.viaOverlay;
            case "Route":
                return (T) this.searchRouteOverlay;
            default:
                return null;
        }
    }

    @Override
    public void showPerformanceInfo(ArrayList<PerformanceInfo> performanceInfoList, GeoCoordinate poiCoordinate) {
        // The whole list feeds the card list, and its first entry is the one drawn as the card
        // marker on the map.
        if (this.cityActivityContainer != null && this.cityActivityAdapter != null) {
            this.cityActivityAdapter.setData(performanceInfoList);
            this.cityActivityContainer.setVisibility(View.VISIBLE);
            showCityActivityMarker(performanceInfoList.get(0), poiCoordinate);
        }
    }

    @Override
    public void calculateRoute(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> arrayList, CalculateRouteExtraBean extraBean) {
        TLog.d("PoiDetailFragment", "triggerRouteCalculate call");
        this.routeCalculatePresenter.calculateRoute(start, end, arrayList, extraBean);
    }

    /**
     * A null POI, or a via point already marked as arrived, is only logged. When the POI already
     * has a favorite marker and the favorite layer setting is on, fragmentArgs is flagged
     * isFavoritePoi before the presenter handles the tap. The indoor floor is updated after that.
     */
    @Override
    public void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y) {
        TLog.d("PoiDetailFragment", "showMarkerClickSuccess x= " + x + ",y = " + y);
        if (poiInfo == null) {
            TLog.e("PoiDetailFragment", "showMarkerClickSuccess poiInfo is null");
        } else if ((poiInfo instanceof ViaCommonPoi) && ((ViaCommonPoi) poiInfo).isArrival()) {
            TLog.d("PoiDetailFragment", "showMarkerClickSuccess already arrival");
        } else {
            Marker existMarker = findFavoriteMarker(poiInfo);
            if (existMarker != null && SettingManager.LayerSettings.isFavoriteLayer() && this.fragmentArgs != null) {
                TLog.d("PoiDetailFragment", "keyFrom_test 2 onRouteListMarkerClickSuccess existMarker = " + existMarker);
                this.fragmentArgs.putBoolean("isFavoritePoi", true);
            }
            TLog.d("PoiDetailFragment", "keyFrom_test onRouteListMarkerClickSuccess existMarker = " + existMarker);
            if (!(poiInfo instanceof ViaCommonPoi) || !((ViaCommonPoi) poiInfo).isArrival()) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
                this.presenter.handleMarkerClickSuccess(marker, poiInfo, x, y);
                updateIndoorFloor();
                return;
            }
            TLog.e("PoiDetailFragment", "poi " + poiInfo.getPoiId() + " isArrival");
        }
    }

    @Override
    public void onNewBundleReceived(Bundle newBundle) {
        TLog.d("PoiDetailFragment", "onNewBundleReceived");
        super.onNewBundleReceived(newBundle);
        this.presenter.applyDefaults(newBundle);
        if (this.keepZalneVan) {
            setKeepZalneVan(false);
            this.mainView.restoreHeadingModeInPoiDetail(this.savedZalneVan);
        }
        checkGlobeMode();
    }

    /**
     * Acts only when the global map is not disabled and overview is on. It enables the globe and
     * sets the minimum scale level to 1, unless the minimum is already 1.
     */
    public final void checkGlobeMode() {
        if (ScreenRectUtils.isGlobalMapDisabled()) {
            return;
        }
        if (MapState.getInstance().isOverviewOn()) {
            if (this.mapView.getMinScaleLevel() == 1) {
                return;
            }
            this.mapView.setGlobeEnable(true);
            this.mapView.setMinScaleLevel(1);
        }
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        // Fixed top margin for the time and location views on this page.
        return getResources().getDimensionPixelOffset(R.dimen.dp_596);
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public boolean shouldShowSearchDistrictArea() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered for the whole start-to-stop span so via arrival events reach
        // handleIxviDexEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters only when the page is still registered, pairing with the registration in
     * onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
