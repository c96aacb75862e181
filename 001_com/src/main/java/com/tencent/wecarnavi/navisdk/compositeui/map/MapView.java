/*
 * GL surface view that owns one map engine. The constructor builds the creation bundle, creates
 * the engine map from it, picks an EGL config, and then sets up gestures and the MapRender
 * renderer. The renderer comes last because it needs the handle key returned by createMap.
 * Lifecycle calls fan out to the engine's lifecycle listeners, the optional RefreshRateController
 * and the engine. onPause saves the map centre to LastLocationStore, and the next view created
 * starts there through init_lat and init_lng. Touch events pass to the gesture detector, to the
 * engine's event listener on move and up, and to the engine before the base view. A surface size
 * change reaches the engine viewport only when it differs from the renderer's last size.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.compositeui.map.store.LastLocationStore;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapRender;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.TGLSurfaceView;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;
import com.tencent.wecarnavi.navisdk.utils.common.TraceUtil;

public class MapView extends TGLSurfaceView implements MapRender.ResourceRecycler {

    private static final String TAG = MapView.class.getSimpleName();
    private MapEngine mapEngine;
    private GestureDetector gestureDetector;

    private boolean drawPending = false;
    private int screenWidth = 0;
    private int screenHeight = 0;
    MapRender renderer;
    /**
     * Set false at the end of onResume and true at the start of onPause, and also read through
     * isPaused.
     */
    public boolean paused = false;
    /**
     * True only when setPreserveContext ran below API 11 with true; onResume and onPause then skip
     * the base-class calls.
     */
    private boolean preserveContext = false;
    public MapController mapController;


    private LastLocationStore lastLocationStore;

    /**
     * Created only when NaviConfig.useRefreshRateController is on during engine creation;
     * otherwise it stays null, so every use is guarded.
     */
    private RefreshRateController refreshRateController = null;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public MapView(Context context) {
        this(context, null, null);
    }

    public MapView(Context context, Bundle params) {
        this(context, null, params);
    }

    public MapView(Context context, AttributeSet attrs, Bundle params) {
        super(context);

        // The bundle has to be complete before initEngine, which hands it to createMap.
        Bundle param = buildParams(params);

        initEngine(param);
        try {
            // Low depth mode asks for a 16-bit depth buffer. Otherwise 24-bit depth with RGB565 is
            // used when EglConfigChecker accepts it. Failing both, or on a rejected argument, the
            // base chooser is used with depth enabled.
            if (MapController.lowDepthMode) {
                setEGLConfigChooser(5, 6, 5, 0, 16, 0);
            } else if (EglConfigChecker.isSupported(5, 6, 5, 0, 24, 0)) {
                setEGLConfigChooser(5, 6, 5, 0, 24, 0);
            } else {
                setEGLConfigChooser(true);
            }
        } catch (IllegalArgumentException e) {
            setEGLConfigChooser(true);
        }

        initGestures();
        initRenderer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils2.d(TAG, "surfaceCreated " + holder);
        if (holder != null) {
            // A holder whose surface is no longer valid is first run through surfaceDestroyed, so
            // the base class sees a destroy before the new create.
            if (holder.getSurface().isValid() == false) {
                LogUtils2.d(TAG, "surfaceDestroyed " + holder);
                this.surfaceDestroyed(holder);
            }
        }
        super.surfaceCreated(holder);
        LogUtils2.d(TAG, "surfaceCreated " + holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils2.d(TAG, "surfaceChanged w:" + width + " h:" + height + " " + holder);
        // Only a real size change stores the new size, resets the renderer's retry count and
        // updates the viewport. Example: 800x480 arriving again after 800x480 just requests one
        // more frame.
        if (renderer.w_old != width || renderer.h_old != height) {
            renderer.w_old = width;
            renderer.h_old = height;
            screenWidth = width;
            screenHeight = height;
            renderer.resize_tries = 0;
            super.surfaceChanged(holder, format, width, height);
            mapEngine.setViewport(screenWidth, screenHeight);
        } else {
            requestRender();
        }
    }

    @Override
    public void onResume() {
        if (getHolder() != null) {
            // With an invalid surface, toggling visibility prompts the SurfaceView to rebuild it
            // before resuming.
            if (getHolder().getSurface().isValid() == false) {
                this.setVisibility(INVISIBLE);
                this.setVisibility(VISIBLE);
            }
        }

        LogUtils2.d(TAG, "onResume");
        for (MapLifecycleListener listener : mapEngine.lifecycleListeners) {
            listener.onResume(this);
        }
        if (refreshRateController != null) {
            refreshRateController.resume();
        }

        // render when dirty with the refresh rate controller, else continuous rendering
        setRenderMode(NaviConfig.useRefreshRateController ? 0 : 1);

        if (!preserveContext) {
            super.onResume();
        }
        mapEngine.onResume();
        paused = false;
        System.out.println("alex onResume");
    }

    @Override
    public void onPause() {
        paused = true;
        LogUtils2.d(TAG, "onPause");
        for (MapLifecycleListener listener : mapEngine.lifecycleListeners) {
            listener.onPause(this);
        }
        if (refreshRateController != null) {
            refreshRateController.pause();
        }

        // In persistent mode, engine resources are released on every pause.
        if (MapController.isPersistent()) {
            mapEngine.releaseResources();
        }

        // The centre is saved before the engine pauses; initEngine in a later view loads it as the
        // start position.
        LatLng lastLocation = mapEngine.getCenter();
        LogUtils2.d(TAG, "onPause, lat =" + lastLocation.getLatitude() + " long="
                + lastLocation.getLongitude());
        lastLocationStore.save(lastLocation);

        mapEngine.onPause();

        if (!preserveContext) {
            super.onPause();
        }
    }

    private boolean setPreserveContext(TGLSurfaceView glSurface2, boolean preserveEGLContextOnPause) {
        boolean result;
        // Below API 11 the flag is only remembered and false is returned. Otherwise the view is
        // told to keep its EGL context on pause and true is returned, which leaves preserveContext
        // false so the base lifecycle calls still run.
        if (Build.VERSION.SDK_INT < 11) {
            preserveContext = preserveEGLContextOnPause;
            result = false;
        } else {
            glSurface2.setPreserveEGLContextOnPause(preserveEGLContextOnPause);
            result = true;
        }

        return result;
    }

    public boolean isPaused() {

        return paused;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, but its return value plays no part in whether the
        // event is consumed.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (mapEngine.mapEventListener != null) {
                mapEngine.mapEventListener.onMapMove();
            }
            break;
        }

        // Lifting the finger is reported as an animation finish, whatever the gesture was.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mapEngine.mapEventListener != null) {
                mapEngine.mapEventListener.onMapAnimationFinish();
            }
        }

        // The engine sees the event after the listeners; when it consumes the event, the base view
        // never gets it.
        if (mapEngine != null && mapEngine.handleTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils2.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtils2.d(TAG, "onDetachedFromWindow");

        super.onDetachedFromWindow();
    }

    @Override
    public void onRecycle() {
        mapEngine.recycle();
    }

    public int getScreenWidth() {

        return screenWidth;
    }

    public int getScreenHeight() {

        return screenHeight;
    }

    private void initGestures() {
        // The gesture handler and detector are created only when the engine has no handler yet.
        if (mapEngine.gestureHandler == null) {
            mapEngine.gestureHandler = new GestureHandler(mapEngine);
            gestureDetector = new GestureDetector(getContext(), mapEngine.gestureHandler);
        }

        setLongClickable(true);
    }

    /**
     * Init renderer.
     */
    private void initRenderer() {
        setEGLContextClientVersion(2);
        setPreserveContext(this, true);

        // mMapHandleKey is set by createMap in initEngine, which is why this method runs after
        // initEngine.
        renderer = new MapRender(mMapHandleKey, this);
        setRenderer(renderer);
        // 0: render when dirty, 1: render continuously
        if (NaviConfig.useRefreshRateController) {
            setRenderMode(0);
        } else {
            setRenderMode(1);
        }

        renderer.setMapResInitOk(true);

        // The controller is started here, resumed in onResume and paused in onPause.
        if (refreshRateController != null) {
            refreshRateController.start();
        }
        LogUtils2.d(TAG, "initRender " + mMapHandleKey);
    }

    private Bundle buildParams(Bundle parms) {


        TraceUtil.mark("buildParam_start");
        // Map internal default params.
        if (null == parms) {
            parms = new Bundle();
        }

        // set default style.
        int mapStyle = parms.getInt("skin_style", 0);
        // skin_style (default 0) is copied to MapMode. The config and online data paths are added
        // only when absent, while the offline data path, density and ES2 flag always overwrite.
        parms.putInt("MapMode", mapStyle);

        if (!parms.containsKey("MAP_CFG_PATH")) {
            parms.putString("MAP_CFG_PATH", MapPathUtil.getConfigPath());
        }
        if (!parms.containsKey("MAP_ONLINE_DATA_PATH")) {
            parms.putString("MAP_ONLINE_DATA_PATH", MapPathUtil.getOnlineDataPath());
        }
        parms.putString("MAP_OFFLINE_DATA_PATH", MapPathUtil.getOfflineDataPath());
        LogUtils2.d("DENSITY=" + DensityUtil.getDensityDpi()
                + " MAP_RES_PATH=" + MapPathUtil.getResPath() + " mapStyle=" + mapStyle);
        parms.putFloat("DENSITY", DensityUtil.getDensity());
        parms.putBoolean("SUPPORT_ES2", true);

        TraceUtil.mark("buildParam_end");

        return parms;
    }

    private void initEngine(Bundle params) {

        lastLocationStore = new LastLocationStore(getContext());

        if (mapEngine == null) {
            mapEngine = new MapEngine(this);
            if (params == null) {
                params = new Bundle();
            }

            LatLng lastLocation = lastLocationStore.load();
            // A saved location is used only when the caller gave no init_lat. It is narrowed to
            // float before being stored as a double, so it keeps about seven significant digits.
            if (lastLocation != null && !params.containsKey("init_lat")) {
                params.putDouble("init_lat", (float) lastLocation.getLatitude());
                params.putDouble("init_lng", (float) lastLocation.getLongitude());
            }

            int performance_rank = MapController.PERFORMANCE_RANK;
            if (params.getBoolean("MAP_INSTANCE_FOR_RC", false)) {
                // OR-ing in 8 marks an instance made for MAP_INSTANCE_FOR_RC; for example, a rank
                // of 3 becomes 0xB, as the hex log shows.
                performance_rank |= 8;
            }

            params.putInt("MapPerformanceRank", performance_rank);
            LogUtils2.d(TAG, String.format("performance_rank:%X", performance_rank));

            mMapHandleKey = mapEngine.createMap(params);
            if (NaviConfig.useRefreshRateController) {
                refreshRateController = new RefreshRateController(this);
            }

            // Registered with MapViewManager before initialize; that manager's isRunning is what
            // the widget service checks before drawing.
            MapViewManager.getInstance().register(this);

            mapEngine.initialize();
            mapController = new MapController(mapEngine);
        }
    }

    public MapController getMap() {
        return mapController;
    }

    void setOnMapDrawFrameListener(MapController.DrawFrameListener listener) {
        if (renderer != null) {
            renderer.setOnMapDrawFrameListener(listener);
        }
    }

    void setOnNeedScreenShot(boolean need) {
        if (renderer != null) {
            renderer.setShouldCut(need);
        }
    }

    /**
     * Without a refresh rate controller, the interval goes straight to the GL view as its frame
     * duration.
     */
    public void setRefreshRate(long interval) {
        if (refreshRateController != null) {
            refreshRateController.setRate(interval);
        } else {
            setGLDuration(interval);
        }
    }
}
