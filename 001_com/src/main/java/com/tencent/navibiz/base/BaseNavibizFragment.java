/*
 * Base fragment for the navigation pages. onAttach captures the hosting activity's map controller
 * and a forwarding proxy of its main view API. Most UI requests (loading, toasts, page stack
 * moves, TTS) are then forwarded to that proxy and dropped when it is null. Each page also saves
 * and restores map view state around onFragmentStop and onNewBundleReceived, and derives the
 * visible map rect and the camera's screen-centre offset from its card size. onFragmentResume
 * registers a global-layout listener that feeds checkCardSizeChange, and onFragmentStop removes
 * it, so card-size callbacks only arrive while the page is showing.
 */
package com.tencent.navibiz.base;

import app.host.TtsCapableView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mapview.MapController;
import app.mapview.MapState;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.util.ActivityTracker;
import app.util.PoiUtils2;
import app.util.ScreenRectUtils;
import app.util.NaviSettingsHelper;
import app.util.MapUtils;

import navi.biz.NaviEventManager;

import app.display.DisplayUtil;

import app.debug.dialog.DialogManager;

import app.marker.OverlayLayerManager;
import app.marker.ViaMarkerLayer;

import app.device3.DensityAdapter;
import app.device3.ScreenAdapter2;

import app.location2.LocationController;

import app.navi.guide.NaviSceneManager;

import app.skin3.ThemeManager;

import trafficevent.TrafficEventPageRecorder;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Navibiz的Fragment基类
 */
public abstract class BaseNavibizFragment extends BaseNewFragment implements
        ICameraChangeListener, TtsCapableView {
    private static final String TAG = "BaseNavibizFragment";
    /**
     * Set false in onViewCreated and true in onDestroyView; isDestroyView reports it.
     */
    public boolean viewDestroyed;
    /**
     * Queue for UI-thread work; onDestroyView removes every pending callback, which drops queued
     * detail-page opens, hideLoading calls and the delayed POI list.
     */
    public UIHandler uiHandler = new UIHandler();
    /**
     * Assigned in onAttach; getContext prefers it and falls back to the application context while
     * it is null.
     */
    public Context mContext;
    /**
     * Id of the last road-closure detail opened from this page; a click with the same id opens
     * nothing until onFragmentResume resets it to 0.
     */
    public long eventId;
    /**
     * Filled in onAttach when the host is MainUIActivity, or lazily by getSceneMap; code that
     * reads the field directly instead of calling getSceneMap relies on one of those having run.
     */
    public SceneMap sceneMap;

    /**
     * Owns this page's dialogs; all are dismissed in both onFragmentStop and onDestroyView.
     */
    public DialogManager mDialogManager = new DialogManager();
    /**
     * Snapshot taken by saveMapSettings; restoreMapSettings only logs it.
     */
    public int mHeadingMode;
    /**
     * Chooses which scale-level view restoreMapSettings shows: the general one when true, the list
     * one when false.
     */
    public boolean mIsLocationViewVisible;

    /**
     * Holds the dynamic proxy built in onAttach, not the host itself; null when the attaching
     * context does not implement MainNaviViewApi. Many methods check for null, but some
     * dereference it directly and assume onAttach succeeded.
     */
    public MainNaviViewApi mainView;
    /**
     * saveMapSettings fills this from mapView.isNavigating(), and restoreMapSettings passes it to
     * setTiltGesturesEnabled.
     */
    public boolean mIsTiltGesturesEnabled;
    public float mZalneVan;
    /**
     * Uid of the last traffic-event detail opened; it suppresses a repeat open of the same uid and
     * is cleared on every onFragmentResume.
     */
    public String mTrafficEventUid;

    /**
     * Only assigned in onAttach when the context implements MainNaviViewApi, despite the
     * annotation.
     */
    @NonNull
    public MapController mapView;
    public boolean mIsRotateGesturesEnabled;

    /**
     * routeId and mIsOnLine come from the fragment arguments in onCreate, and openMoreFunction
     * passes them on to the next page.
     */
    public String routeId;
    public boolean mIsOnLine;
    /**
     * Temporary via-point layer shown in place of the route-plan via layer; created at most once
     * by updateRouteMarkersVisibility(true), then detached and nulled by
     * updateRouteMarkersVisibility(false).
     */
    public ViaMarkerLayer tempViaMarkerLayer;
    /** 可见地图矩形区域 */
    public Rect visibleMapRect;

    /**
     * 卡片宽度
     */
    public int cardWidth;
    /**
     * 卡片高度
     */
    public int cardHeight;

    /**
     * True from onFragmentResume until onFragmentStop.
     */
    public boolean fragmentShowing;

    /**
     * Loaded from preferences in onAttach (default false) and consulted by
     * applyDefaultMapHdSdConfig when satellite mode is off.
     */
    public boolean mapHdFirstOutsideNavi = false;

    /**
     * Kept as one final instance so that the listener added in onFragmentResume is the same object
     * removed in onFragmentStop; a new method reference each time could not be removed.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayoutChanged;

    /**
     * 20-second countdown with 1-second ticks; when it finishes, TouchMapTimer calls
     * resumeFollowMode. showMapOverview restarts it, and hideRouteLoading cancels it.
     */
    public CountDownTimer mTouchMapCountDownTimer = new TouchMapTimer(this, 20 * 1000L, 1 * 1000);

    /**
     * Evaluated while the fragment is constructed, before onAttach, so getContext returns the
     * application context here.
     */
    public final int minLandscapeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_840);

    private boolean isMapHdFirstOutsideNaviEnabled() {
        // Preference read with Boolean.FALSE as the default, so the result is false until the
        // switch has been stored.
        return (Boolean) LocalDataStoreUtils.getSP(mContext, "key_map_hd_first_outside_navi_switch", Boolean.class, Boolean.FALSE);
    }

    private void hideMainLoading() {
        // Only reached through hideLoading, which posts it to the UI thread.
        mainView.hideLoading();
    }

    private void openFragmentOnMain(BaseNewFragment fragment) {
        mainView.openFragment(fragment);
    }

    private void showRoadClosureDetail(RoadClosureInfo info) {
        // Runs on the UI thread, posted from onRoadClosureMarkerClick. A second click on the same
        // closure opens nothing until eventId changes; for example, clicking id 42 twice opens the
        // detail page once.
        TLog.d(TAG, "onRoadClosureMarkerClick eventId = " + info.eventId);
        if (info.eventId != eventId) {
            Bundle bundle = new Bundle();
            eventId = info.eventId;
            bundle.putLong("eventId", eventId);
            bundle.putParcelable("latlng", info.coordinate);
            bundle.putString("eventType", "roadClosure");
            // The source page is recorded before the detail page opens, so the detail page can see
            // which page launched it.
            TrafficEventPageRecorder.setSourcePage(getFragmentTag());
            openFragment("TrafficEventDetail", bundle);
        }
    }

    private void showTrafficEventDetail(ReturnMessage message, MapTileMarkerDetail detail) {
        // Posted from onTapTileLayerMarker. TextUtils.equals treats two nulls as equal, so a null
        // uid is skipped while mTrafficEventUid is also null.
        TLog.d(TAG, "onTapTrafficEventDetail errorCode:" + message.errorCode + "，detail: " + detail.detail);
        if (!TextUtils.equals(detail.uid, mTrafficEventUid)) {
            Bundle bundle = new Bundle();
            mTrafficEventUid = detail.uid;
            bundle.putInt("errorCode", message.errorCode);
            bundle.putString("eventUid", detail.uid);
            bundle.putString("type", detail.catalog);
            bundle.putParcelable("latlng", detail.coordinate);
            bundle.putString("trafficEventDetail", detail.detail);
            TrafficEventPageRecorder.setSourcePage(getFragmentTag());
            openFragment("TrafficEventDetail", bundle);
        }
    }

    @Override
    public boolean isFragmentActive() {
        // All five conditions must hold. View.isShown also requires every ancestor to be visible
        // and the view to be attached to a window, so a hidden container makes this false.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null && getView().isShown();
    }

    @Override
    public boolean isViewActive() {
        // Adds a liveness check on the host activity (or the fallback from getHostActivity) on top
        // of isFragmentActive.
        Activity activity = getHostActivity();
        return isFragmentActive() && activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    @Override
    public boolean isFragmentShowing() {
        return fragmentShowing;
    }

    public Activity getHostActivity() {
        // When the fragment is detached, this falls back to the last activity ActivityTracker saw
        // start. That may not be the activity this fragment belonged to, and it may be null.
        return getActivity() != null ? getActivity() : ActivityTracker.getLastStartedActivity();
    }

    @Override
    public int getShowAreaType() {
        // Default area type 0. A subclass returning 1 gets bottom gravity in handlerShowAreaType
        // and a visible rect above its card in calculateVisibleRect.
        return 0;
    }

    @Override
    public int getCurrentScreenMode() {
        return DensityAdapter.getCurrentScreenMode(getResources());
    }

    @Override
    public void handlerShowAreaType(View view) {
        if (getShowAreaType() == 1 && view != null) {
            // The cast requires the view's layout params to be FrameLayout.LayoutParams; any other
            // type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showLoading(String title, IDialogCloseCallback dialogCloseCallback) {
        if (mainView != null) {
            mainView.showLoading(title, dialogCloseCallback);
        }
    }

    @Override
    public void showLoading(String title) {
        if (mainView != null) {
            mainView.showLoading(title);
        }
    }

    @Override
    public void hideLoading() {
        if (mainView != null) {
            // Unlike showLoading, hiding is posted to the UI thread, so it happens later and is
            // dropped if onDestroyView clears uiHandler first.
            uiHandler.postToUIThread(this::hideMainLoading);
        }
    }

    @Override
    public void showToast(String message) {
        if (mainView != null) {
            mainView.showToast(message);
        }
    }

    @Override
    public boolean isShowLoading() {
        return mainView != null && mainView.isShowLoading();
    }

    @Override
    public void showTrafficEvent(boolean isShow) {
        if (mainView != null) {
            if (isShow) {
                mainView.showTrafficEventIcon();
            } else {
                mainView.hideTrafficEventIcon();
            }
        }
    }

    @Override
    public void showQRCodePage(boolean b) {
        if (mainView != null) {
            mainView.showQRCodePage(b);
        }
    }

    @Override
    public boolean isLandScape() {
        int layoutModeInt = ScoutCoreStatus.getLayoutModeInt();
        // Layout modes 0 and 2 count as landscape and every other mode as portrait; most layout
        // math in this class branches on this result.
        return layoutModeInt == 0 || layoutModeInt == 2;
    }

    @Override
    public void popBackViewToTag(String tag, Bundle bundle) {
        if (mainView != null) {
            mainView.popBackViewToTag(tag, bundle);
        }
    }

    @Override
    public void popBackViewToTag(String tag) {
        if (mainView != null) {
            mainView.popBackViewToTag(tag);
        }
    }

    @Override
    public void popBackToLast(String tag, Bundle bundle) {
        if (mainView != null) {
            mainView.popBackToLast(tag, bundle);
        }
    }

    @Override
    public void openFragment(BaseNewFragment fragment) {
        if (mainView != null) {
            // This overload posts the open to the UI thread, while openFragment(tag, bundle) calls
            // the main view synchronously on the caller's thread.
            uiHandler.postToUIThread(() -> openFragmentOnMain(fragment));
        }
    }

    @Override
    public void openFragment(String tag, Bundle bundle) {
        if (mainView != null) {
            mainView.openFragment(tag, bundle);
        }
    }

    @Override
    public UnPeekLiveData<Resource<Boolean>> getIsNeedToClosePrePayQRCodePageLiveData() {
        if (mainView != null) {
            return mainView.getIsNeedToClosePrePayQRCodePageLiveData();
        } else {
            // Callers get null when no main view is attached and must check for it.
            return null;
        }
    }

    @Override
    public void popBackView() {
        if (mainView != null) {
            mainView.popBackView();
        }
    }

    @Override
    public void popBackToLast(String tag) {
        if (mainView != null) {
            mainView.popBackToLast(tag);
        }
    }

    @Override
    public void popBackToLastById(int tagResId, Bundle bundle) {
        if (mainView != null) {
            mainView.popBackToLastById(tagResId, bundle);
        }
    }

    @Override
    public void popBackView(Bundle bundle) {
        if (mainView != null) {
            mainView.popBackView(bundle);
        }
    }

    @Override
    public void openFragmentDelay(String tag, Bundle bundle, long delayMillis) {
        if (mainView != null) {
            mainView.openFragmentDelay(tag, bundle, delayMillis);
        }
    }

    @Override
    public void resetSignalViewPosition() {
        if (mainView != null) {
            mainView.resetSignalViewPosition();
        }
    }

    @Override
    public boolean isDestroyView() {
        return viewDestroyed;
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    @Override
    public void setIndoorPanelVisible(int visible) {
        if (mainView != null) {
            mainView.setIndoorPanelVisible(visible);
        }
    }

    @Override
    public boolean isSupportIndoorBar() {
        return false;
    }

    @Override
    public void setCityActivityVisible(boolean visible) {
        if (mainView != null) {
            if (visible) {
                mainView.showCityActivityLayer();
            } else {
                mainView.hideCityActivityLayer();
            }
        }
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return 0;
    }

    public void updateTimeAndLocationConstraint() {
        if (mainView != null) {
            // Portrait with a nonzero top margin selects constraint set 6 with that margin;
            // anything else selects set 5 with 0. The base getTimeAndLocationMarginTop returns 0,
            // so only subclasses that override it reach set 6.
            if (!isLandScape() && getTimeAndLocationMarginTop() != 0) {
                mainView.setTimeAndLocationConstraintSet(6, getTimeAndLocationMarginTop());
            } else {
                mainView.setTimeAndLocationConstraintSet(5, 0);
            }
        }
    }

    /**
     * 获取MainView
     *
     * @return mainView
     */
    public MainNaviViewApi getMainView() {
        return mainView;
    }

    /**
     * 获取MainView容器里当前Fragment
     *
     * @return BaseNewFragment
     */
    @Override
    public BaseNewFragment getNewCurrentFragment() {
        // Null when no main view is attached.
        if (mainView != null) {
            return mainView.getNewCurrentFragment();
        }
        return null;
    }

    public SceneMap getSceneMap() {
        // Lazy lookup for the cases where onAttach did not fill the field; stays null unless the
        // host activity is MainUIActivity.
        if (null == sceneMap) {
            Activity activity = getHostActivity();
            if (activity instanceof MainUIActivity) {
                sceneMap = ((MainUIActivity) activity).getMainSceneMap();
            }
        }
        return sceneMap;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set first so that the preference read below and later getContext calls use
        // the attaching context.
        mContext = context;
        if (context instanceof MainUIActivity) {
            sceneMap = ((MainUIActivity) context).getMainSceneMap();
        }
        mapHdFirstOutsideNavi = isMapHdFirstOutsideNaviEnabled();
        if (context instanceof MainNaviViewApi) {
            MainNaviViewApi host = (MainNaviViewApi) context;
            // The map controller is taken straight from the host; only the main view is wrapped in
            // a proxy.
            mapView = host.getIMapView();
            // 通过动态代理包装 MainView，目标为空时按返回类型给出默认值
            mainView = (MainNaviViewApi) Proxy.newProxyInstance(host.getClass().getClassLoader(),
                    host.getClass().getInterfaces(), new InvocationHandler() {
                // The proxy implements the interfaces that the host's own class declares
                // (Class.getInterfaces lists only those), so the cast to MainNaviViewApi holds
                // only when that class declares it directly.
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    MainNaviViewApi target = host;
                    if (target == null) {
                        TLog.d(TAG, "IMainView is null");
                        // Fallbacks by return type: int or Integer gives 0, float or Float gives
                        // 0.0F, double or Double gives 0.0, boolean or Boolean gives false; any
                        // other return type gets null.
                        Class<?> returnType = method.getReturnType();
                        if (Integer.class == returnType) {
                            return 0;
                        }
                        if (int.class == method.getReturnType()) {
                            return 0;
                        }
                        Class<?> floatReturnType = method.getReturnType();
                        if (Float.class == floatReturnType) {
                            return 0.0F;
                        }
                        if (float.class == method.getReturnType()) {
                            return 0.0F;
                        }
                        Class<?> doubleReturnType = method.getReturnType();
                        if (Double.class == doubleReturnType) {
                            return 0.0;
                        }
                        if (double.class == method.getReturnType()) {
                            return 0.0;
                        }
                        Class<?> booleanReturnType = method.getReturnType();
                        if (Boolean.class == booleanReturnType) {
                            return Boolean.FALSE;
                        }
                        if (boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        }
                        return null;
                    }
                    // A call is forwarded reflectively to the host. An exception the host throws
                    // arrives as InvocationTargetException, which the proxy passes to the caller
                    // wrapped in UndeclaredThrowableException.
                    return method.invoke(target, args);
                }
            });
        }
    }

    public void enterFreeFollowMode() {
        // Dereferences mainView with no null check.
        mainView.setFreeFollowMode();
    }

    public void restoreMapSettings() {
        TLog.d(TAG, getFragmentTag() + " restoreMapSettings mHeadingMode:" + mHeadingMode + "，" +
                " mIsTiltGesturesEnabled:" + mIsTiltGesturesEnabled +
                "，" +
                " mZalneVan:" + mZalneVan +
                "，" +
                " mIsLocationViewVisible:" + mIsLocationViewVisible +
                "，" +
                " mIsRotateGesturesEnabled:" + mIsRotateGesturesEnabled);
        // Only the tilt flag and the scale-level view are reapplied; the other saved values appear
        // only in the log above.
        mapView.setTiltGesturesEnabled(mIsTiltGesturesEnabled);
        if (mIsLocationViewVisible) {
            mainView.showGeneralScaleLevelView();
        } else {
            mainView.showScaleLevelInListView();
        }
    }

    public void resumeFollowMode() {
        // Called by TouchMapTimer.onFinish when the 20-second countdown ends.
        mainView.restoreFollowMode();
    }

    public void setViewport(Rect rect, boolean isNavi) {
        TLog.d(TAG, getFragmentTag() + " <--> onVisibleMapRectChanged rect " + rect + ", tag = " + getFragmentTag());
        // The raw rect is kept for later use, for example as the temp via layer's bounds; the
        // centre math works on a copy.
        visibleMapRect = rect;
        ViewConfigInfo config = ScreenAdapter2.getViewConfigWithMargin();
        Rect tmpVisibleMapRect = new Rect(rect);
        if (config != null) {
            // The bottom is trimmed by twice the container's bottom margin before the centre is
            // computed. Example: rect (0,800,1000,2000) with margin 20 becomes (0,800,1000,1960).
            tmpVisibleMapRect.bottom -= 2 * config.containerMarginBottom;
        }
        // Continuing the example on a 1000x2000 screen: x = 1000/2000 - 0.5 = 0, y = 2760/4000 -
        // 0.5 = 0.19.
        PointF point = calculateScreenCenterOffset(tmpVisibleMapRect, isNavi);
        PointF preCenterOffset = getSceneMap().getCameraViewController().getScreenCenterOffset();
        // The camera is moved and the new offset stored only when the offset actually changes, or
        // when no offset was stored before.
        if (null == preCenterOffset || !preCenterOffset.equals(point)) {
            moveCameraToCenter(point);
            sceneMap.getCameraViewController().setScreenCenterOffset(point, false);
        }

        // Subclasses are told the rect was adjusted only when the offset did not change, so no
        // camera move happened; point.equals(null) is false when there was no previous offset.
        if (point.equals(preCenterOffset)) {
            onVisibleMapRectAdjusted();
        }

        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        // The offset is turned back into pixels as (offset + 0.5) * screen size; in the example
        // the centre marker goes to (500, 1380).
        mainView.updateMapCenterViewPos((int) ((point.x + 0.5) * screenWidth), (int) ((point.y + 0.5) * screenHeight));
        mainView.updateVisibleMapRectMarkViewPos(rect.left, rect.top);
    }

    public void moveToBounds(Rect zoomRect, boolean isNavi) {
        TLog.d(TAG, getFragmentTag() + " <--> onVisibleZoomRectChanged rect = " + zoomRect + ",useHeadMode = " + isNavi);
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        ViewConfigInfo config = ScreenAdapter2.getViewConfigWithMargin();
        // The same bottom-margin trim as setViewport, applied to a copy of the zoom rect.
        Rect boundsRect = new Rect(zoomRect);
        if (config != null) {
            boundsRect.bottom -= 2 * config.containerMarginBottom;
        }
        int zoomCenterX = (boundsRect.left + boundsRect.right) / 2;
        int zoomCenterY = (boundsRect.top + boundsRect.bottom) / 2;
        // In navigation follow mode (unless the page offsets its centre itself), the gesture
        // centre moves down by the vision ratio times the screen height in landscape, or times the
        // bounds height in portrait. Example: portrait bounds (0,0,800,1200) with ratio r gives
        // centre (400, 600 + 1200r).
        if (isNavi) {
            if (isHeadingModeFollow() && !shouldOffsetCenter()) {
                if (isLandScape()) {
                    zoomCenterY += (int) (screenHeight * MapUtils.getVisionRatio(false));
                } else {
                    zoomCenterY += (int) (boundsRect.height() * MapUtils.getVisionRatio(false));
                }
            }
        }
        // The same point drives both the map's pinch-zoom centre and the on-screen zoom-centre
        // marker.
        mapView.getUiSettings().setCustomerGestureCenter(zoomCenterX, zoomCenterY);
        mainView.updateMapZoomCenterViewPos(zoomCenterX, zoomCenterY);
    }

    /**
     * Hook for subclasses; setViewport calls it only when the centre offset did not change.
     */
    public void onVisibleMapRectAdjusted() {

    }

    /**
     * onFragmentStop时保存地图设置
     */
    public void saveMapSettings() {
        // Nothing is saved unless both the main view and the map are present, so
        // restoreMapSettings then reapplies whatever was saved before.
        if (mainView != null && mapView != null) {
            mHeadingMode = mainView.getHeadingMode();
            mIsTiltGesturesEnabled = mapView.isNavigating();
            mIsLocationViewVisible = mainView.isLocationViewVisible();
            mZalneVan = mapView.getZalneVan();
            mIsRotateGesturesEnabled = mapView.getUiSettings().isRotateGesturesEnabled();

            TLog.d(TAG, getFragmentTag() + " onFragmentStop,saveMapSettings mHeadingMode:" + mHeadingMode + " mZalneVan:" + mZalneVan +
                    "，" +
                    " mIsTiltGesturesEnabled:" + mIsTiltGesturesEnabled +
                    "，" +
                    " mIsLocationViewVisible:" + mIsLocationViewVisible +
                    "，" +
                    " mIsRotateGesturesEnabled:" + mIsRotateGesturesEnabled);
        }
    }

    @Override
    public void onGlobalShadowClick() {
        // Shadow clicks are ignored while a mini app is showing, and otherwise go back only when
        // the card both adds the automatic shadow and marks it clickable.
        if (MiniAppHelper.getInstance().isShowingMiniApp()) {
            return;
        }
        if (cardWidthType.isAddAutoGlobalShadow()) {
            if (cardWidthType.isGlobalShadowClickable()) {
                back();
            }
        }
    }

    public boolean isLocatorAdjustable() {
        return false;
    }

    public boolean isPortraitBottomCard() {
        // Screen mode 1 means portrait here; the card is at the bottom unless the view config puts
        // the fragment on top.
        ViewConfigInfo viewConfigInfo = getViewConfig();
        return getCurrentScreenMode() == 1 && !viewConfigInfo.fragmentOnTop;
    }

    public boolean isPortraitTopCard() {
        ViewConfigInfo viewConfigInfo = getViewConfig();
        return getCurrentScreenMode() == 1 && viewConfigInfo.fragmentOnTop;
    }

    public final ViewConfigInfo getViewConfig() {
        // Fetched from the config manager on every call, not cached.
        return (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
    }

    @Override
    public Context getContext() {
        // Overridden so that code running before onAttach, such as the minLandscapeWidth
        // initializer, still gets a non-null context.
        if (mContext != null) {
            return mContext;
        }
        return AppUtils2.getAppContext();
    }

    /**
     * Empty hooks for subclasses to override; the base class does nothing in them.
     */
    public void onMapStyleHook() {

    }

    public void onMapSettingsHook() {

    }

    public void onMapSurfaceHook() {

    }

    public void onLocatorHook() {

    }

    public boolean isLandscapeLargeScreen() {
        // True only in landscape when the screen height is at least minLandscapeWidth.
        return DisplayUtil.getScreenHeight(getContext()) >= minLandscapeWidth && isLandScape();
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    public void onCardSizeChanged(int width, int height) {
        // Main buttons are repositioned on every card size change reported by checkCardSizeChange.
        updateMainBtnPosition();
        TLog.d(TAG, getFragmentTag() + " <--> onCardSizeChanged height = " + height);
    }

    public void onCardSetup() {

    }

    public void onBeforeCardSizeChange() {

    }

    public boolean isGlobeModeEnabled() {
        // When this is true, updateGlobalMapStatus takes the branch that turns the globe off.
        return MapState.getInstance().needsRefresh();
    }

    @Override
    public void refreshCardHeightWidth() {
        // Dereferences mainView with no null check.
        mainView.refreshCardHeightWidth();
    }

    /**
     * 相机开始变化时的缩放级别
     */
    public volatile int startScaleLevel;

    @Override
    public void back() {
        // The base back action pops one page through the main view; onBackKeyPressed and clickable
        // global shadows both go through here.
        if (mainView != null) {
            mainView.popBackView();
        }
    }

    /**
     * Static nested class holding only a weak reference, so a running countdown does not keep a
     * destroyed fragment alive; onFinish does nothing once the fragment has been collected.
     */
    public static class TouchMapTimer extends CountDownTimer {

        public final WeakReference<BaseNavibizFragment> fragmentWeakReference;

        public TouchMapTimer(BaseNavibizFragment fragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks only log; the work happens in onFinish.
            TLog.d(TAG, "mTouchMapCountDownTimer onClick " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            TLog.d(TAG, "mTouchMapCountDownTimer onFinish");
            BaseNavibizFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                fragment.resumeFollowMode();
            }
        }
    }

    public void showMapOverview() {
        // Cancelling before starting makes each call begin a full 20-second countdown instead of
        // continuing the old one.
        mTouchMapCountDownTimer.cancel();
        mTouchMapCountDownTimer.start();
    }

    /**
     * 根据参数中的途经点信息切换路线相关标记的显示
     *
     * @param visible
     */
    public void updateRouteMarkersVisibility(boolean visible) {
        // Does nothing during navigation, without arguments, or when the page was opened from a
        // sub-POI click.
        if (NaviSceneManager.getInstance().isNavigating()) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null || "fromSubPoiClick".equals(bundle.getString("from"))) {
            TLog.w(TAG, "updateRouteMarkersVisibility from sub poi click, return");
            return;
        }
        NewViaPointActionBean newViaPointActionBean = NewViaPointActionBean.getActionBeanFromBundle(bundle);
        // Acts only when the arguments carry via-point action data. visible=true swaps the
        // route-plan via layer for the temporary one, and false swaps them back.
        if (newViaPointActionBean != null) {
            mainView.showViaPointLayerOnRoutePlan(!visible);
            if (visible) {
                TLog.d(TAG, "updateRouteMarkersVisibility hide, show temp via points, tempViaMarkerLayer = " + tempViaMarkerLayer + ",fragment = " + this);
                // The null check stops repeated true calls from stacking layers; markers are
                // created from the bean's via points inside the last stored visible rect.
                if (null == tempViaMarkerLayer) {
                    tempViaMarkerLayer = (ViaMarkerLayer) OverlayLayerManager.createLayer("Via", mapView);
                    tempViaMarkerLayer.setBounds(visibleMapRect);
                    List list = tempViaMarkerLayer.createMarkers(newViaPointActionBean.getViaPoints());
                    // The temporary markers are made unclickable so taps fall through to the map.
                    tempViaMarkerLayer.setMarkersClickable(false, list);
                    TLog.d(TAG, "updateRouteMarkersVisibility markers:" + list);
                }
            } else if (null != tempViaMarkerLayer) {
                TLog.d(TAG, "updateRouteMarkersVisibility call destroy layer");
                tempViaMarkerLayer.detach();
                tempViaMarkerLayer = null;
            }
            // Route layers, labels, scale bar, destination sub-POIs, the destination area and the
            // start marker are toggled only when there is no destination and the route id is
            // non-empty; all of them take the opposite of visible, except the route request and
            // layer ids, which take visible.
            if (newViaPointActionBean.getDestination() == null) {
                if (!TextUtils.isEmpty(newViaPointActionBean.getRouteId())) {
                    mapView.requestRoute(visible, null);
                    ArrayList<String> routeIdArray = new ArrayList<>();
                    routeIdArray.add(newViaPointActionBean.getRouteId());
                    mapView.setLayerIds(routeIdArray, visible);
                    mapView.setLabelsEnabled(!visible);
                    mapView.setScaleBarEnabled(!visible);
                    mainView.showDestinationSubPoiLayer(!visible);
                    getSceneMap().getDestinationSceneController().setDestAreaPolygonVisible(!visible);
                    getSceneMap().getDestinationSceneController().setStartMarkerVisible(!visible);
                }
            }
            // Reads the sceneMap field directly, so it relies on onAttach or an earlier
            // getSceneMap call having filled it.
            sceneMap.getExplainController().setRouteExplainVisible(!visible, true, true);
        }
    }

    public void switchRoutePlanMode(boolean enable) {
        // Route-plan mode is never switched during navigation, or when the arguments carry no
        // via-point data.
        if (NaviSceneManager.getInstance().isNavigating()) {
            return;
        }
        if (NewViaPointActionBean.getActionBeanFromBundle(getArguments()) != null) {
            getSceneMap().getRouteSceneController().switchRoutePlan(enable);
        }
    }

    public void onRouteHook() {

    }

    public void updateMainBtnPosition() {
        // The first argument is 20 in both orientations; the last two are swapped between
        // landscape (1,0) and portrait (0,1).
        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }
    }

    public final boolean isCardSizeValid() {
        // Landscape cards sit at the side, so width is checked there; portrait cards stack
        // vertically, so height is checked there.
        return isLandScape() ? cardWidthType.isWidthValid() : cardWidthType.isHeightValid();
    }

    @CallSuper
    @Override
    public void onNewBundleReceived(Bundle bundle) {
        TLog.i(TAG, "onNewBundleReceived " + getClass().getSimpleName());
        super.onNewBundleReceived(bundle);
        // Saved map settings are reapplied only when the new bundle sets "restoreMapSetting" to
        // true.
        if (shouldRestoreMapSettings(bundle)) {
            restoreMapSettings();
        }
    }

    public final boolean shouldRestoreMapSettings(Bundle bundle) {
        // A null bundle means no restore.
        if (bundle == null) {
            return false;
        }
        return bundle.getBoolean("restoreMapSetting");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, routeId stays null and mIsOnLine stays false, and openMoreFunction
        // passes those values on.
        if (bundle != null) {
            routeId = bundle.getString("routeId");
            mIsOnLine = bundle.getBoolean("isOnLine");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the follow-mode countdown so it cannot fire after the fragment is destroyed.
        hideRouteLoading();

        TLog.i(TAG, "onDestroy " + getClass().getSimpleName());
    }

    public void hideRouteLoading() {
        if (null != mTouchMapCountDownTimer) {
            mTouchMapCountDownTimer.cancel();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The theme observer is registered only between onResume and onPause; onDestroyView
        // removes it again in case onPause did not run.
        ThemeManager.getInstance().removeObserver(this);
        TLog.e(TAG, "onPause " + getClass().getSimpleName() + ",isShow =" + isFragmentShowing());
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addObserver(this);
        TLog.e(TAG, "onResume " + getClass().getSimpleName() + ",isShow =" + isFragmentShowing());
    }

    @Override
    public void onStop() {
        super.onStop();
        TLog.e(TAG, "onStop " + getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        TLog.d(TAG, "onViewCreated tag=" + getFragmentTag());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.i(TAG, "onDestroyView tag=" + getFragmentTag());
        viewDestroyed = true;
        // Passing null removes every pending callback and message, including delayed ones.
        uiHandler.removeCallbacksAndMessages(null);
        mDialogManager.dismissAll();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public <T> void onRoadClosureMarkerClick(T marker) {
        // Unchecked cast; a marker that is not a RoadClosureInfo throws ClassCastException here,
        // before anything is posted.
        RoadClosureInfo info = (RoadClosureInfo) marker;
        uiHandler.postToUIThread(() -> showRoadClosureDetail(info));
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage message, MapTileMarkerDetail detail) {
        // Taps without detail data are ignored; everything else is handled later on the UI thread.
        if (detail == null) {
            TLog.d(TAG, "markerDetail is null");
            return;
        }
        uiHandler.postToUIThread(() -> showTrafficEventDetail(message, detail));
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, getFragmentTag() + " <--> onThemeUpdate isDay = "
                + ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }

    public boolean isOperateMode() {
        return mainView.isOperateMode();
    }

    public void updateRouteListFragment(boolean isOpen) {
        // Forwards the weather toggle only in the route scene, and only when a RouteListFragment
        // is on the page stack.
        if (NaviSceneManager.getInstance().isRouteScene()) {
            BaseNewFragment currentFragment = mainView.getFragmentByTag("RouteListFragment");
            if (currentFragment instanceof RouteListFragment) {
                ((RouteListFragment) currentFragment).onWeatherClick(isOpen);
            }
        }
    }

    public void showTrafficEventIcon2() {
        mainView.showTrafficEventIcon();
    }

    public boolean isHeadingModeFollow() {
        // Heading modes 2 and 3 both count as follow mode; this affects the centre offsets in
        // moveToBounds and calculateScreenCenterOffset.
        return 2 == mainView.getHeadingMode() || 3 == mainView.getHeadingMode();
    }

    public void onPoiListLoaded(List<PoiInfo> poiInfos) {

    }


    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        TLog.d(TAG, getFragmentTag() + " <--> onVisibleRectSizeChanged rect = " + rect);
    }

    public void updateVisibleMapRect() {
        TLog.d(TAG, getFragmentTag() + " <--> updateVisibleMapRect start");
        // Uses the card's measured size when it is valid; otherwise falls back to the root view's
        // size.
        if (isCardSizeValid()) {
            onVisibleRectSizeChanged(calculateVisibleRect(cardWidthType.getWidth(), cardWidthType.getHeight()));
        } else {
            if (null == mRootView) {
                mRootView = getView();
            }
            if (mRootView != null) {
                TLog.d(TAG, "setScaleLevelChangeMapCenter getView is null?" + (mRootView == null ? " true" : " false, rootView.getWidth=" + mRootView.getWidth()));
                // The rect is computed now only when no map surface change is pending and the root
                // view has been laid out; otherwise it is posted to run after the current layout
                // pass.
                if (!mIsWaitingForMapSurfaceChanged && mRootView.getWidth() > 0) {
                    onVisibleRectSizeChanged(calculateVisibleRect(mRootView.getWidth(), mRootView.getHeight()));
                } else {
                    mRootView.post(this::notifyVisibleRectChanged);
                }
            }
        }
    }


    public void onActivityDispatchTouchEvent(int action) {
        // Touch actions are forwarded to the navigation guide page only when it is on the stack
        // but not the current page, so the guide page learns of touches made while another page
        // covers it.
        if (!(mainView.getCurrentFragment() instanceof NaviGuideFragment)) {
            BaseNewFragment currentFragment = mainView.getFragmentByTag("NaviGuideFragment");
            if (currentFragment instanceof NaviGuideFragment) {
                ((NaviGuideFragment) currentFragment).onActivityDispatchTouchEvent(action);
            }
        }
    }

    public String getTrafficEventUid() {
        return this.mTrafficEventUid;
    }

    public void setTrafficEventUid(String mTrafficEventUid) {
        this.mTrafficEventUid = mTrafficEventUid;
    }

    public boolean shouldShowFavoriteMarkers() {
        return true;
    }

    public boolean shouldShowSearchDistrictArea() {
        return true;
    }

    public boolean shouldUseBigLocator() {
        return true;
    }

    /**
     * 是否需要根据顶部、底部卡片进行中心点偏移
     *
     * @return
     */
    public boolean shouldOffsetCenter() {
        return false;
    }

    public void showBottomBar() {
        // The locator is resized only by pages that report it as adjustable; the base class
        // returns false, so the base does nothing.
        if (isLocatorAdjustable() && mainView != null) {
            if (shouldUseBigLocator()) {
                mainView.setBigLocator();
            } else {
                mainView.setSmallLocator();
            }
        }
    }


    public void openSearchResultList(Bundle bundle) {
        if (bundle == null) {
            // A null bundle is replaced by an empty one, so the target page always receives
            // arguments.
            bundle = new Bundle();
        }
        openFragment("SearchResultListFragment", bundle);
    }

    public void openMoreFunction() {
        Bundle bundle = new Bundle();
        bundle.putString("routeId", routeId);
        bundle.putBoolean("isOnLine", mIsOnLine);
        openFragment("MoreFunctionFragment", bundle);
    }

    public void onNetworkStateChange() {
        boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        TLog.d(TAG, getFragmentTag() + " <--> onNetworkStateChange networkAvailable: " + networkAvailable);
        if (networkAvailable) {
            // Stores the current city name for offline use once the network returns.
            LocationController.getInstance().setOfflineDistrict(LocationController.getInstance().getDistrictInfo().getCityName());
        }
    }

    public void moveCameraToCenter(PointF point) {
        // Returns without moving when there is no point or when either map dimension value is 0,
        // which would place the target at the screen edge.
        if (point == null || mapView.getAutoScaleLevel() == 0 || mapView.getZoomScaleLevel() == 0) {
            return;
        }

        // The offset goes back to pixels as size * (offset + 0.5). Example: offset (0, 0.19) with
        // zoom value 1000 and auto value 2000 gives (500, 1380), which is then projected to a geo
        // point and moved to.
        int screenX = (int) (mapView.getZoomScaleLevel() * (point.x + 0.5));
        int screenY = (int) (mapView.getAutoScaleLevel() * (point.y + 0.5));
        GeoCoordinate target = mapView.getProjection().fromScreenToGeo(new PointF(screenX, screenY));
        mapView.moveToGeo(target, null);
    }

    public PointF calculateScreenCenterOffset(Rect visibleRect, boolean isNavi) {
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        // On target screen sizes the SystemBarUtil dimensions are used instead of the DisplayUtil
        // ones.
        if (NaviSettingsHelper.isTargetScreenSize()) {
            screenHeight = SystemBarUtil.getScreenHeight(getContext());
            screenWidth = SystemBarUtil.getScreenWidth(getContext());
        }
        float x, y;
        // Each coordinate is the rect centre's offset from the screen centre as a fraction of the
        // screen size, within -0.5 to 0.5. Example: rect (400,0,1200,800) on a 1200x800 screen
        // gives x = 1600/2400 - 0.5 ≈ 0.167 and y = 0.
        x = (visibleRect.left + visibleRect.right) / (screenWidth * 2f) - 0.5f;
        y = (visibleRect.top + visibleRect.bottom) / (screenHeight * 2f) - 0.5f;
        // Only landscape navigation in follow mode (unless the page offsets its centre itself)
        // adds the vision ratio to y, which pushes the centre down.
        if (isNavi) {
            if (isLandScape()) {
                if (isHeadingModeFollow() && !shouldOffsetCenter()) {
                    y += MapUtils.getVisionRatio(false);
                }
            }
        }
        return new PointF(x, y);
    }

    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    public void showPoiListDelayed(List<PoiInfo> poiList) {
        // The POI list is delivered 500 ms later through uiHandler, so onDestroyView cancels it if
        // the view goes first.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPoiListLoaded(poiList);
            }
        }, 500L);
    }

    @Override
    public boolean playTTS(String text, int priority, int scene, TtsPlayMode ttsPlayMode) {
        // Both playTTS overloads dereference mainView directly and return its result.
        return mainView.playTTS(text, priority, scene, ttsPlayMode);
    }

    @Override
    public boolean playTTS(String text, int priority, TtsPlayMode ttsPlayMode) {
        return mainView.playTTS(text, priority, ttsPlayMode);
    }

    @Override
    public void onFragmentResume() {
        TLog.i(TAG, "onFragmentResume fragment => " + getFragmentTag());
        // Without a main view, nothing else runs, including setting fragmentShowing.
        if (mainView == null) {
            return;
        }
        fragmentShowing = true;
        hideParkEntrySelection();
        // Visible-rect, globe, bottom-bar and HD/SD updates wait until the main view's startup
        // steps have finished; a pending map surface change skips the rect update, since
        // onMapSurfaceSizeChanged performs it.
        if (mainView.isStepTaskFinished()) {
            showTrafficEventIcon2();
            if (!mIsWaitingForMapSurfaceChanged) {
                updateVisibleMapRect();
            }
            updateGlobalMapStatus();
            showBottomBar();
            updateMapHdSdConfig();
        }
        // Rotation gestures are turned back on for every page that resumes, whatever the saved
        // setting was.
        mapView.getUiSettings().setRotateGesturesEnabled(true);
        if (shouldShowFavoriteMarkers()) {
            mainView.showFavoriteMarkerLayer();
        } else {
            mainView.hideFavoriteMarkerLayer();
        }
        if (DebugConfigSettings.isShowNerdDebugOverlay()) {
            mainView.showDebugNerdInfoMarkerLayer();
        } else {
            mainView.hideDebugNerdInfoMarkerLayer();
        }
        // Clearing both ids lets the same traffic event or road closure open its detail page again
        // after returning to this page.
        mTrafficEventUid = null;
        eventId = 0;
        TLog.d(TAG, getFragmentTag() + " onFragmentResume isAddAutoGlobalShadow=" + cardWidthType.isAddAutoGlobalShadow());
        if (cardWidthType.isAddAutoGlobalShadow()) {
            showGlobalShadow();
        } else {
            hideGlobalShadow();
        }
        TLog.d(TAG, getFragmentTag() + " <--> onFragmentResume: notify atom");
        NaviEventManager.getInstance().notifyRoadNameUpdate(getFragmentTag());
        // The listener is added on each resume and removed in onFragmentStop, so layout-driven
        // card-size checks happen only while the page is showing.
        if (mRootView != null) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        updateMainBtnPosition();
        // Reads the sceneMap field directly; indoor drawing is enabled only outside satellite
        // mode.
        if (!sceneMap.getMainMapStyleController().isSatelliteMode()) {
            getSceneMap().getIndoorLayerController().setIndoorDrawEnable();
        }
        if (mCommonView != null) {
            mCommonView.setIndoorPanelVisible(isSupportIndoorBar() ? View.VISIBLE : View.GONE);
            mCommonView.setCityActivityVisible(isShowCityActivity());
        }
    }

    @CallSuper
    public void checkCardSizeChange(int width, int height) {
        // Only a real change is reported. Example: a layout pass that yields 600x400 twice
        // triggers onCardSizeChanged once.
        if (this.cardWidth != width || this.cardHeight != height) {
            this.cardWidth = width;
            this.cardHeight = height;
            TLog.d(TAG, this.getFragmentTag() + " <--> checkCardSizeChange cardWidth = " + this.cardWidth
                    + ",cardHeight = " + this.cardHeight);
            onCardSizeChanged(width, height);
        }
    }

    private void onGlobalLayoutChanged() {
        // Uses getView() when mRootView is unset. That value is assumed non-null here, since the
        // listener is only registered while mRootView exists.
        if (mRootView == null) {
            mRootView = getView();
        }
        checkCardSizeChange(mRootView.getWidth(), mRootView.getHeight());
    }

    @Override
    public void onFragmentStop() {
        TLog.i(TAG, "onFragmentStop fragment => " + getFragmentTag());
        // The page is marked hidden before its map state is saved and dialogs are closed; the
        // layout listener is removed last.
        fragmentShowing = false;
        saveMapSettings();
        mDialogManager.dismissAll();
        if (mainView != null) {
            mainView.dismissAllDialog();
        }
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void onFragmentResumed() {

    }

    public void onFragmentStopHook() {

    }

    public Rect calculateVisibleRect(int width, int height) {
        int portraitBottom = DisplayUtil.getScreenHeight(getContext());
        int portraitRight = DisplayUtil.getScreenWidth(getContext());
        // Landscape: a card of the given width on the left leaves the rect from x = width to the
        // screen's right edge.
        if (isLandScape()) {
            return new Rect(width, 0, portraitRight, portraitBottom);
        } else {
            // Portrait with area type 1: the card is at the bottom, so the rect ends height pixels
            // above the bottom. Otherwise the card is on top, so a 1080x1920 screen with a
            // 600-pixel card gives (0,600,1080,1920).
            if (getShowAreaType() == 1) {
                return new Rect(0, 0, portraitRight, portraitBottom - height);
            } else {
                return new Rect(0, height, portraitRight, portraitBottom);
            }
        }
    }

    public boolean onOverlayClick(List<BaseOverlay> list, float x, float y, int event) {
        return false;
    }

    public void onMapSurfaceTouch() {
        TLog.d(TAG, getFragmentTag() + " <--> onMapSurfaceTouch");
    }

    public void onMapSurfaceSizeChanged(int w, int h) {
        TLog.d(TAG, getFragmentTag() + " <--> onMapSurfaceSizeChanged width = " + w + ",height = " + h);
        // The waiting flag is cleared only after this update, so when the card size is not valid
        // this call still takes the posted path in updateVisibleMapRect.
        updateVisibleMapRect();
        mIsWaitingForMapSurfaceChanged = false;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Always reports the key as consumed, even when no main view exists to pop a page.
        TLog.d(TAG, getFragmentTag() + " <--> onBackKeyPressed");
        back();
        return true;
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void updateGlobalMapStatus() {
        if (mapView == null) {
            return;
        }
        // While the globe is allowed, only EntryFragment turns it on with minimum level 1; other
        // pages leave it unchanged. Otherwise the globe is turned off, the minimum level becomes
        // 3, and a current scale below 3 raises the marker level to 3.
        if (!ScreenRectUtils.isGlobalMapDisabled() && !isGlobeModeEnabled()) {
            if ("EntryFragment".equals(getFragmentTag())) {
                mapView.setGlobeEnable(true);
                mapView.setMinScaleLevel(1);
            }
        } else {
            mapView.setMinScaleLevel(3);
            mapView.setGlobeEnable(false);
            if (mapView.getScaleLevelF() < 3.0f) {
                mapView.setMarkerLevel(3);
            }
        }
    }

    @Override
    public void onCameraChange(int cameraTypeId, CameraPosition cameraPosition, int cameraMode) {
        // Only camera change type 3 updates the search district polygon; it is shown when the
        // district is visible at the current level and the page allows it.
        if (cameraTypeId == 3) {
            if (mainView == null) {
                TLog.w(TAG, "onCameraChange mainView is null");
                return;
            }
            int scaleLevel = mapView.getMapState();
            TLog.v(TAG, getFragmentTag() + " <--> onCameraChange:scaleLevel=" + scaleLevel);
            mainView.setSearchDistrictAreaPolygonVisible(PoiUtils2.isDistrictAreaVisible(mainView.getTargetDistrictId(), scaleLevel) && shouldShowSearchDistrictArea());
        }
    }

    @Override
    public void onCameraChangeStart(CameraPosition cameraPosition, int cameraMode) {
        if (mainView != null && mainView.getIMapView() != null) {
            // The level at gesture start is kept so onCameraChangeFinish can tell the zoom
            // direction.
            startScaleLevel = mainView.getIMapView().getMapState();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int cameraMode) {
        if (mainView != null && mainView.getIMapView() != null) {
            int scaleLevel = mainView.getIMapView().getMapState();
            TLog.i(TAG, getFragmentTag() + " <--> onCameraChangeFinish scaleLevel=" + scaleLevel + ", startLevel=" + startScaleLevel);
            // A finished change can send two events. Example: start 5, end 3 sends ZOOM_MIN and
            // then ZOOM_OUT; start 10, end 12 below the maximum sends only ZOOM_IN.
            if (scaleLevel != startScaleLevel) {
                if (getSceneMap() != null && getSceneMap().getScaleSkewController() != null) {
                    if (scaleLevel >= getSceneMap().getScaleSkewController().getMaxZoomScaleLevel()) {
                        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ZOOM_MAX);
                    } else if (scaleLevel <= 3) {
                        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ZOOM_MIN);
                    }
                }
                if (scaleLevel > startScaleLevel) {
                    NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ZOOM_IN);
                } else if (scaleLevel < startScaleLevel) {
                    NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ZOOM_OUT);
                }
            }
        }
    }

    public boolean currentNaviIsOnLine() {
        return false;
    }

    private void notifyVisibleRectChanged() {
        // Posted from updateVisibleMapRect, so it runs after layout, when the root view has its
        // measured size.
        View rootView = mRootView;
        if (rootView != null) {
            onVisibleRectSizeChanged(calculateVisibleRect(rootView.getWidth(), mRootView.getHeight()));
        }
    }

    public void showRouteLoading() {

    }

    public void onMapHDStyleChange(boolean isHd) {

    }

    public void onMapOverviewBtnClicked() {

    }

    public void onZendaRaBtnClick() {

    }

    public void refreshMapElements() {

    }

    public void onRoutePopupToPreciseDestination() {

    }

    public void onSecondRequestHadRouteBtnClicked() {

    }

    public void onPlanDetailLoaded(PlanDetailData data) {

    }

    public void updateMapHdSdConfig() {
        // The HD/SD config is left alone during navigation, in the cruise scene, and in free
        // track-recording mode.
        if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance().isCruiseScene() && !ServiceManager.getInstance().getUserCenterService().getOffRoadMapManager().isInFreeRecordTrackMode()) {
            // Navigation guide, park list, route, commute and search result pages all use the
            // external config (true, false). The POI detail page uses it too unless overview is
            // on, when it falls back to the default; every other page gets the default.
            if (("NaviGuideFragment" == getFragmentTag() ||
                    "RecommendParkListFragment" == getFragmentTag())) {
                getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, false);
            } else if (NaviSceneManager.getInstance().isRouteScene() ||
                    NaviSceneManager.getInstance().isCommuteScene() ||
                    "SearchResultListFragment" == getFragmentTag()) {
                TLog.d(TAG, "updateMapHdSdConfig , useHdSdExternalConfig(true, false) page:" + getClass().getSimpleName());
                getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, false);
            } else if ("PoiDetailFragment" == getFragmentTag()) {
                if (MapState.getInstance().isOverviewOn()) {
                    applyDefaultMapHdSdConfig();
                } else {
                    getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, false);
                }
            } else {
                applyDefaultMapHdSdConfig();
            }
        } else {
            TLog.d(TAG, "updateMapHdSdConfig isInNaviMode");
        }
    }

    public void applyDefaultMapHdSdConfig() {
        // Precedence: satellite mode uses (true, false); otherwise the HD-first preference uses
        // (true, true); otherwise the first argument is the inverse of the lane guide setting and
        // the second is false.
        final boolean satelliteMode = getSceneMap().getMainMapStyleController().isSatelliteMode();
        TLog.d(TAG, "applyDefaultMapHdSdConfig: mIsMapHdFirstOutsideNavi = " + mapHdFirstOutsideNavi + "，isSatelliteMode = " + satelliteMode);
        if (satelliteMode) {
            getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, false);
        }  else if (mapHdFirstOutsideNavi) {
            getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, true);
        }  else {
            getSceneMap().getMapSDHDController().useHdSdExternalConfig(!NaviSettings.isLaneGuideEnabled2(), false);
        }
    }
}
