/*
 * Draws a small navigation map into a TextureView, with touch gestures turned off and the outline
 * clipped to rounded corners. initView installs a SurfaceTextureListener: when the texture is
 * available createMap wraps it in a Surface and builds the MapSurface, the TxMapView on top of it
 * and an OverviewPresenter; when it is destroyed all three are torn down and the Surface released.
 * show positions the view and picks overview or normal route display, while hide clears the
 * hidden-route and index lists and pauses the map. Hidden route ids and the expanded flag are kept
 * in fields so values set before the surface exists are applied when createMap runs.
 */
package com.tencent.navibiz.navi.smallmapview;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.mapview.TxMapView;

import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import app.overview.OverviewPresenter;
import app.overview.OverviewPresenterImpl;
import app.overview.ViewSizeProvider;

import app.util.AppUtils2;

import app.skin3.ThemeManager;

import theme.ThemeUpdateListener;

import java.util.ArrayList;
import java.util.List;

import app.device3.ScreenAdapter2;

import app.navi.adapter.NaviInitializer;

import app.location2.LocationController;

public class NaviSmallMapView extends TextureView implements ViewSizeProvider, ThemeUpdateListener {

    private static final String TAG = "NaviSmallMapView";
    /**
     * Only written, set true on attach and false on detach.
     */
    public boolean attached = false;

    public OverviewPresenter mapLayer;

    public TxMapView mapView;

    public MapSurface mapSurface;

    /**
     * Route ids whose layers are hidden; kept so createMap can reapply them if they arrive before
     * the map exists.
     */
    public ArrayList<String> hideRouteIds = new ArrayList<>();

    public int surfaceWidth;
    /**
     * Last surface size seen, used to skip size-change callbacks that report an unchanged size.
     */
    public int surfaceHeight;
    public Surface surface;
    /**
     * Also passed to the presenter in createMap, so a show call made before the surface is ready
     * still picks the mode.
     */
    public boolean expanded = false;

    /**
     * Passed to queryMapRegion in focusCoordinate; hide clears it in place, which also empties any
     * list a caller handed in through setIndexList.
     */
    public List<Integer> indexList = new ArrayList<>();

    public NaviSmallMapView(Context context) {
        this(context, null);
        initView();
    }

    public NaviSmallMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public NaviSmallMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void updateWidth() {
        // A hidden view keeps its width; show sets the same width again when it next becomes
        // visible.
        if (getVisibility() == View.VISIBLE) {
            int width = getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.width = width;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Only pauses map business; the map objects are destroyed when the surface texture goes away.
     */
    public void releaseMapView() {
        if (mapView != null) {
            mapView.pauseBiz();
        }
    }

    /**
     * Does nothing until createMap has built the map.
     */
    public void focusCoordinate(GeoCoordinate geoCoordinate) {
        if (mapView != null) {
            // The region spans the card column: if dp_30 is 30 px and guide_card_width 400 px,
            // left is 30 and right 430; top and bottom span the small-map margin and height the
            // same way.
            Rect rect = new Rect();
            rect.left = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            rect.right = getResources().getDimensionPixelOffset(R.dimen.dp_30) + getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
            rect.top = getResources().getDimensionPixelOffset(R.dimen.noa_small_map_view_top_margin);
            rect.bottom =
                    getResources().getDimensionPixelOffset(R.dimen.noa_small_map_view_top_margin) + getResources().getDimensionPixelOffset(R.dimen.
                            noa_small_map_view_height);
            mapView.queryMapRegion(geoCoordinate, rect, indexList);
        }
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public int getViewWidth() {
        return getWidth();
    }

    public void hide() {
        // Runs once per hide; repeated calls while already gone do nothing.
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
            if (hideRouteIds != null) {
                hideRouteIds.clear();
            }
            if (indexList != null) {
                indexList.clear();
            }
            releaseMapView();
        }
    }

    public void updateHideRoutes(ArrayList<String> hideRouteIdList) {
        // A null or empty list is ignored, so it never clears the routes already hidden.
        if (hideRouteIdList != null && hideRouteIdList.size() > 0) {
            TLog.d(TAG, "hideRouteIdList: ", hideRouteIdList);
            // The old list is emptied and the caller's list becomes the field itself, so the next
            // hide clears the caller's list too.
            hideRouteIds.clear();
            hideRouteIds = hideRouteIdList;
            if (mapLayer != null) {
                mapLayer.setForbiddenRouteIds(hideRouteIdList);
            }
            // Before createMap the map view is null; the stored ids are applied once createMap
            // runs.
            if (mapView != null) {
                mapView.setLayerIds(hideRouteIdList, true);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TLog.d(TAG, "onAttachedToWindow");
        attached = true;
        // Registering only while attached means onThemeUpdate stops once the view leaves the
        // window.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TLog.d(TAG, "onDetachedFromWindow");
        attached = false;
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * Runs from onSurfaceTextureAvailable with the new Surface and size. The map style follows the
     * skin manager's day state.
     */
    public final void createMap(Surface surface, int width, int height) {
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        int skin = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? 0 : 13;
        tencentMapOptions.setMapStyle(skin);
        tencentMapOptions.setCameraPosition(NaviInitializer.createCameraPosition());
        mapSurface = new MapSurface(AppUtils2.getAppContext(), surface, width, height, tencentMapOptions);
        // The MapSurface is driven through the created, attached, resumed and sized steps by hand,
        // because no SurfaceHolder exists here.
        mapSurface.surfaceCreated(null);
        mapSurface.onAttachedToWindow();
        mapSurface.onResume();
        mapSurface.surfaceChanged(null, 0, width, height);
        // Limits zoom to levels 3 through 25 and caps rendering at 10 frames per second.
        mapSurface.getMap().getCameraController().setMaxScaleLevel(25);
        mapSurface.getMap().getCameraController().setMinScaleLevel(3);
        mapSurface.getMap().getMapRenderController().setFps(10);
        // Seeds the locator with the current location and last course, then turns on follow so the
        // map tracks the vehicle.
        mapSurface.getMap().getLocator().setLocationInfo(LocationController.getInstance().getCurrentLocation2(), 0.0,
                LocationController.getInstance().getLastCourse(), 0.0F, false);
        mapSurface.getMap().getLocator().setLocationFollow(true, true);

        mapView = new TxMapView(AppUtils2.getAppContext(), mapSurface, "NaviSmallMap", 0);
        mapView.applyRouteArrowStyle();
        mapView.setLayerLevel(1,
                AppUtils2.isSatelliteDebugOn() && SettingManager.NaviSettings.getNaviModeFeature() == 2);
        mapView.useHdSdExternalConfig(true, 2);

        // Applies route ids hidden by updateHideRoutes before the map existed.
        if (hideRouteIds != null && hideRouteIds.size() > 0) {
            mapView.setLayerIds(hideRouteIds, true);
        }
        mapView.setRealTimeTraffic(true);
        // Every gesture is turned off, so touches reaching the map through onTouchEvent cannot
        // pan, zoom or rotate it.
        GestureOptions gestureOptions = mapView.getGestureController().getMapGestureOptions();
        gestureOptions.setDoubleTapEnabled(false);
        gestureOptions.setTwoFingerScaleEnabled(false);
        gestureOptions.setScrollEnabled(false);
        gestureOptions.setInertialEnabled(false);
        gestureOptions.setRotateEnabled(false);
        mapView.getGestureController().setMapGestureOptions(gestureOptions);
        mapView.setRoadLayerVisible(false, false);
        mapView.setSmallMapBubblesVisible(false);
        // Built last because it needs the finished map view; expanded picks its starting mode.
        mapLayer = new OverviewPresenterImpl(this, mapView, expanded);
        mapLayer.init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the map only once createMap has built it; until then the TextureView
        // handles them.
        if (mapSurface != null) {
            return mapSurface.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        TLog.d(TAG, "onVisibilityChanged visibility = " + visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        TLog.d(TAG, "onWindowFocusChanged visibility = " + getVisibility());
    }

    public final void initView() {
        TLog.d(TAG, "initView");
        // Clips the texture to a rounded rectangle with dp_30 corner radius.
        setOutlineProvider(new RoundRectOutlineProvider(getResources().getDimensionPixelOffset(R.dimen.dp_30)));
        setClipToOutline(true);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                TLog.e(TAG, "onSurfaceTextureAvailable size (" + width + "," + height + ")");
                surfaceWidth = width;
                surfaceHeight = height;
                surface = new Surface(surfaceTexture);
                createMap(surface, width, height);
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                TLog.d(TAG, "onSurfaceTextureDestroyed");
                // A non-null mapSurface means createMap ran and set mapLayer and mapView, so both
                // are non-null here. The surface is paused and destroyed before the presenter and
                // map view are released.
                if (mapSurface != null) {
                    mapSurface.onPause();
                    mapSurface.surfaceDestroyed(null);
                    mapSurface = null;
                    mapLayer.unInit();
                    mapLayer = null;
                    mapView.onDestroy();
                    mapView = null;
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture, while the
                // Surface wrapping it is released just above.
                return true;
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                TLog.e(TAG, "onSurfaceTextureSizeChanged size (" + width + "," + height + ")");
                // Only a real size change is passed on, to the map surface and the presenter, and
                // only once the map exists.
                if (surfaceWidth != width || surfaceHeight != height) {
                    surfaceWidth = width;
                    surfaceHeight = height;
                    if (mapSurface != null) {
                        mapSurface.surfaceChanged(null, 0, width, height);
                        mapLayer.onSurfaceSizeChanged(width, height);
                    }
                }
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void show(boolean expand) {
        // An already visible view returns at once, so its margins and expanded mode do not change
        // until it is hidden again.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        ViewConfigInfo viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        int topMargin = 0;
        int leftMargin = 0;
        // Without view config both margins fall back to 0, leaving only the dp_30 start and dp_241
        // top offsets.
        if (viewConfigInfo != null) {
            topMargin = viewConfigInfo.containerMarginTop;
            leftMargin = viewConfigInfo.containerMarginLeft;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_30) + leftMargin);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_241) + topMargin;
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        setLayoutParams(layoutParams);

        expanded = expand;
        // Before the surface exists there is no presenter; the expanded flag set above is used
        // when createMap builds it.
        if (mapLayer != null) {
            if (expand) {
                mapLayer.showOverviewRoute();
            } else {
                mapLayer.showNormalRouteView();
            }
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onThemeUpdate() {
        // Theme changes are ignored until the map is built.
        if (mapLayer != null) {
            mapLayer.onThemeUpdate();
        }
    }

    /**
     * Gives the view a rounded outline sized from its on-screen visible area rather than its
     * layout size.
     */
    public class RoundRectOutlineProvider extends ViewOutlineProvider {

        public float mRadius;

        public RoundRectOutlineProvider(float radius) {
            this.mRadius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect screenRect = new Rect();
            view.getGlobalVisibleRect(screenRect);
            // The visible rect is moved to the origin: a visible area from (100,200) to (500,500)
            // gives a 400 by 300 outline at (0,0).
            Rect rect = new Rect(0, 0, screenRect.right - screenRect.left - 0, screenRect.bottom - screenRect.top - 0);
            outline.setRoundRect(rect, mRadius);
        }
    }
}
