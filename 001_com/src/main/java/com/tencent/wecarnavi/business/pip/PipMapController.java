/*
 * Builds, configures and tears down a picture-in-picture map, driven by the data processor
 * listener that init registers. When onViewRequired arrives for type 2, the method returns the
 * instance name at once and posts work to the UI thread. That work builds a TextureMapView and
 * attaches it to the pip manager by its map handle. The asynchronous attach result then configures
 * the manager, applies lane transparency and day or night mode, registers the event listener and
 * notifies the callback. onViewIdle or destroy removes the listener, releases the manager and
 * destroys the view. init and setUiHandler must both run before the first view request, because
 * createPipInstance posts through mUiHandler.
 */
package com.tencent.wecarnavi.business.pip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.carmapbiz.CarFendaRenCreateResultCallBack;
import com.tencent.carmapbiz.CarFendaRenCreatedResultInfo;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.map.Map;

import app.carmap.CarMapControlManager;

/**
 * 画中画地图控制器
 * 通过 {@link IMapViewOperator} 的 DataProcessorListener 驱动:
 * 1.onViewRequired 时在 UI 线程创建 PIP 地图 view 并添加 PIP 实例
 * 2.添加成功后配置 PIP 实例并注册事件监听
 * 3.onViewIdle 时移除事件监听、释放 PIP 实例并销毁 view
 */
public class PipMapController {
    private static final String TAG = "PipMapController";
    /**
     * Every listener callback compares its type argument with this value and ignores other types:
     * onViewRequired(1) returns "", while onViewRequired(2) goes on to create.
     */
    private static final int PIP_TYPE = 2;
    /**
     * Returned by createPipInstance as soon as the UI-thread work is posted, so it is handed back
     * before creation or attachment is known to have succeeded.
     */
    private static final String PIP_INSTANCE_NAME = "pip";

    //------成员变量--------------------------------------------------------
    private IPipMapCallback mCallback;
    private Context mContext;

    /**
     * Assigned inside the posted UI-thread runnable. It is reset to null after onDestroy, either
     * when attachment fails or in destroyPipInstance.
     */
    private TextureMapView mPipMapView;

    /**
     * Set to true by onViewRequired and to false by onViewIdle. The attach result reads it on
     * another thread to learn whether the view was released while attachment was still pending.
     */
    private volatile boolean isViewRequired; // PIP View 是否仍被请求
    /**
     * Passed to MapRenderController.setFps when each new PIP view is built.
     */
    private int mFps;

    private Map mMap;
    private UIHandler mUiHandler;

    //------消息监听--------------------------------------------------------
    private final FendaRenEventListener.DataProcessorListener mDataProcessorListener = new FendaRenEventListener.DataProcessorListener() {

        @Override
        public void onViewCameraChange(double lng, double lat, double z, double rotation, int type) {
            TLog.i(TAG, "onViewCameraChange lng=" + lng + ", lat=" + lat + ", z=" + z + ", rotation=" + rotation + ", type=" + type);
            // Camera changes for other instance types are dropped. So are changes that arrive
            // before the view exists or after it is destroyed.
            if (type == PIP_TYPE && mCallback != null && mPipMapView != null) {
                mCallback.onPipCameraChange(mPipMapView, lng, lat, z, rotation);
            }
        }

        /**
         * 不再需要该PIP地图View回调:
         * 1.表示需要进行销毁动作
         * @param name 实例名
         * @param type 实例type
         */
        @Override
        public void onViewIdle(String name, int type) {
            TLog.i(TAG, "onViewIdle name=" + name + ", type=" + type);
            if (type != PIP_TYPE) {
                return;
            }
            // The flag is cleared before destroying. A pending attach result then sees false and
            // tears down the instance it just created, instead of showing it.
            isViewRequired = false;
            destroyPipInstance();
        }

        /**
         * 需要该PIP地图View:
         * 在 UI 线程异步创建 PIP 地图并添加 PIP 实例
         * @param type 实例type
         * @return PIP 实例名, 不处理时返回空串
         */
        @Override
        public String onViewRequired(int type) {
            TLog.i(TAG, "onViewRequired type=" + type);
            if (type != PIP_TYPE) {
                return "";
            }
            // The flag is set before anything is posted, so an attach result that succeeds goes on
            // to configure and show the map unless onViewIdle clears it first.
            isViewRequired = true;

            if (!checkPreconditions()) {
                TLog.i(TAG, "onViewRequired preconditions not met");
                return "";
            }

            return createPipInstance();
        }
    };

    //------监听 PIP 实例事件-----------------------------------------------
    private final FendaRenEventListener fendaRenEventListener = new FendaRenEventListener() {

        /***
         * PIP 实例的覆盖物信息通知
         * @param json 覆盖物信息
         */
        @Override
        public void onOverlayInfo(String json) {
            // The overlay JSON is forwarded unchanged on whatever thread the pip manager delivers
            // it.
            if (mCallback != null) {
                mCallback.onOverlayInfo(json);
            }
        }
    };

    /**
     * If the map has no view operator or no setting manager, no listener is registered, and this
     * controller never receives view requests.
     */
    public void init(Map map, IPipMapCallback callback, Context context, int fps) {
        mMap = map;
        mCallback = callback;
        mContext = context;
        mFps = fps;

        //设置数据处理器监听
        IMapViewOperator mapViewOperator = map.getMapViewOperator();
        if (mapViewOperator != null && mapViewOperator.getCarMapSettingManager() != null) {
            mapViewOperator.getCarMapSettingManager().setDataProcessorListener(mDataProcessorListener);
            TLog.i(TAG, "init: DataProcessorListener registered");
        }
    }

    public void setUiHandler(UIHandler handler) {
        mUiHandler = handler;
    }

    //--------生命周期------------------------------------------------------
    public void onResume() {
        // The PIP manager is fetched again on each call rather than cached. An exception from that
        // lookup is logged and swallowed so the host lifecycle continues.
        if (mMap != null) {
            try {
                CarMapControlManager pipManager = mMap.getMapViewOperator().getCarFendaRenPipManager();
                if (pipManager != null) {
                    pipManager.resumeMap();
                }
            } catch (Exception e) {
                TLog.e(TAG, "onResume error", e);
            }
        }
    }

    /**
     * Mirrors onResume: it pauses the manager if one exists, and a failure is only logged.
     */
    public void onPause() {
        if (mMap != null) {
            try {
                CarMapControlManager pipManager = mMap.getMapViewOperator().getCarFendaRenPipManager();
                if (pipManager != null) {
                    pipManager.pauseMap();
                }
            } catch (Exception e) {
                TLog.e(TAG, "onPause error", e);
            }
        }
    }

    /**
     * This runs the same teardown as onViewIdle but leaves isViewRequired as it is. The callback
     * still receives onPipMapHide(true) even if no view was ever created.
     */
    public void destroy() {
        TLog.i(TAG, "destroy");
        destroyPipInstance();
    }

    /**
     * 切换到 SD 导航模式后调用
     */
    public void handlePipAfterSwitchToSdNaviMode() {
        TLog.i(TAG, "handlePipAfterSwitchToSdNaviMode ");

        // 通知回调方隐藏 PIP 地图（不销毁实例）
        if (mCallback != null) {
            // Passing false tells the callback the instance was not destroyed; the view and the
            // pip manager stay alive.
            mCallback.onPipMapHide(false);
        }
    }

    //--------核心流程------------------------------------------------------

    private boolean checkPreconditions() {
        return true;
    }

    private String createPipInstance() {
        // Returns before posting, so no view is built and the listener receives an empty name.
        if (mContext == null || mMap == null) {
            TLog.e(TAG, "createPipInstance: context or map is null");
            return "";
        }

        // 在 UI 线程创建 TextureMapView
        mUiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TencentMapOptions opts = new TencentMapOptions();
                    // 禁用概览
                    opts.setOverviewEnabled(false);
                    // 禁用指南针
                    opts.setCompassEnabled(false);

                    mPipMapView = new TextureMapView(mContext, opts);

                    // 禁用全球地图模式
                    MapStatusController mapStatusController = mPipMapView.getMap().getMapStatusController();
                    // The world map, indoor buildings and traffic are all turned off on this
                    // view's own status controller; the main map is not touched.
                    mapStatusController.setSupportWorldMapEnable(false, false);
                    mapStatusController.setIndoorBuildingVisible(false);
                    mapStatusController.setTrafficEnabled(false);

                    // 关闭自动调整倾斜
                    mapStatusController.setAutoAdjustSkewEnabled(false);

                    // 渲染参数设置
                    MapRenderController mapRenderController = mPipMapView.getMap().getMapRenderController();
                    // Annotation sub-content is disabled for indexes 0 through 3 on the PIP
                    // renderer.
                    mapRenderController.setEnableAnnotationSubContent(false, 0);
                    mapRenderController.setEnableAnnotationSubContent(false, 1);
                    mapRenderController.setEnableAnnotationSubContent(false, 2);
                    mapRenderController.setEnableAnnotationSubContent(false, 3);
                    mapRenderController.setFps(mFps);
                    TLog.i(TAG, "createPipInstance: pipFps=" + mFps);

                    // 设置最大缩放级别
                    mPipMapView.getMap().getCameraController().setMaxScaleLevel(30);

                    // 触摸监听
                    mPipMapView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mCallback != null) {
                                mCallback.onTouch();
                            }
                            // Returning false leaves the event unconsumed, so the map view still
                            // handles the gesture after the callback is told.
                            return false;
                        }
                    });

                    // 获取 PIP 地图句柄
                    long mapHandle = mPipMapView.getMap().getMapHandle();
                    TLog.i(TAG, "createPipInstance: mapHandle=" + mapHandle);

                    // 取得 CarFendaRenPipManager
                    final CarMapControlManager pipManager = mMap.getMapViewOperator().getCarFendaRenPipManager();
                    // On this path the view stays built and assigned to mPipMapView, but it is
                    // never attached and no callback is notified.
                    if (pipManager == null) {
                        TLog.e(TAG, "createPipInstance: pipManager is null");
                        return;
                    }

                    // 添加 PIP 实例，结果异步回调
                    pipManager.attachPipInstance(mapHandle, new CarFendaRenCreateResultCallBack() {
                        @Override
                        public void onCreatedResult(CarFendaRenCreatedResultInfo info) {
                            TLog.i(TAG, "addPipInstance onCreatedResult: " + info);

                            // This locks the same monitor as the synchronized destroyPipInstance,
                            // so result handling and teardown cannot interleave.
                            synchronized (PipMapController.this) {
                            // A null result or any nonzero code destroys only the local view. The
                            // manager is not released and the callback receives no hide notice.
                            if (info == null || info.code != 0) {
                                TLog.e(TAG, "addPipInstance failed, code="
                                        + (info != null ? info.code : "null")
                                        + ", msg=" + (info != null ? info.message : "null"));
                                if (mPipMapView != null) {
                                    mPipMapView.onDestroy();
                                    mPipMapView = null;
                                }
                                return;
                            }

                            // onViewIdle ran while attachment was pending, so the freshly attached
                            // instance is torn down right away.
                            if (!isViewRequired) {
                                TLog.i(TAG, "isViewRequired=false");
                                destroyPipInstance();
                                return;
                            }

                            // 创建成功，进行配置
                            configurePipInstance(pipManager);

                            // 设置车道透明参数
                            setLaneTransparentParam();

                            if (mCallback != null) {
                                mCallback.onPipMapCreate(pipManager, mPipMapView, mMap);
                            }

                            // 初始设置天夜
                            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
                            // Applies the current skin's day or night state once; later changes
                            // need setPipMapDayOrNight to be called from outside.
                            setPipMapDayOrNight(isDay);

                            // 进行消息监听
                            pipManager.addEventListener(fendaRenEventListener);

                            // The listener is registered last. destroyPipInstance removes it again
                            // before releasing the manager.
                            TLog.i(TAG, "createPipInstance: success, state=ACTIVE");

                            if (mCallback != null) {
                                mCallback.onPipMapShow(mPipMapView);
                            }
                            }
                        }
                    });

                    TLog.i(TAG, "createPipInstance: addPipInstance called, waiting for callback");
                } catch (Exception e) {
                    TLog.e(TAG, "createPipInstance: error", e);
                }
            }
        });

        return PIP_INSTANCE_NAME;
    }

    /**
     * 配置创建成功后 PipManager
     */
    private void configurePipInstance(CarMapControlManager pipManager) {
        // 关闭智慧视图功能
        SmartVisionConfig smartVisionConfig = new SmartVisionConfig();
        // All three switches are turned off, so smart vision is disabled overall and for both the
        // SD and HD default scenes.
        smartVisionConfig.enable = false;
        smartVisionConfig.defaultSceneEnableForSD = false;
        smartVisionConfig.defaultSceneEnableForHD = false;
        pipManager.setSmartVisionConfig(smartVisionConfig);

        // 关闭定位跟随模式
        LocationFollowConfig locationFollowConfig = new LocationFollowConfig(false, false);
        pipManager.setLocationFollowConfig(locationFollowConfig);

        // 使用 HD/SD 外部样式配置
        mPipMapView.getMap().getStyleController().useHdSdExternalConfig(true, 1);
    }

    /**
     * Teardown order is to unregister the listener, release the manager, notify the callback with
     * true, and then destroy the view. A failed manager lookup, including a null mMap, is caught
     * so the later steps still run.
     */
    private synchronized void destroyPipInstance() {
        TLog.i(TAG, "destroyPipInstance");

        // 反注册事件监听，从 CarFendaRenPipManager
        try {
            CarMapControlManager pipManager = mMap.getMapViewOperator().getCarFendaRenPipManager();
            if (pipManager != null) {
                pipManager.removeEventListener(fendaRenEventListener);
                // 释放 CarFendaRenPipManager 资源
                pipManager.release();
            }
        } catch (Exception e) {
            TLog.e(TAG, "destroyPipInstance: removePipInstance error", e);
        }

        // 通知回调方 PIP 地图已隐藏
        if (mCallback != null) {
            mCallback.onPipMapHide(true);
        }

        // The view is destroyed and its reference cleared last, after the callback has been told
        // the map is hidden.
        if (mPipMapView != null) {
            mPipMapView.onDestroy();
            mPipMapView = null;
        }
    }

    // -------------------- PIP 地圖事件接口 ----------------
    public void setPipMapDayOrNight(boolean isDay) {
        // Before the view exists, or after teardown, this call does nothing. The attach result
        // calls it once the view is ready.
        if (mPipMapView == null || mMap == null) {
            return;
        }

        // The style index is computed from isDay, with every other argument held fixed, and is
        // then applied to the PIP view with the given transition.
        int pipStyleIndex = mPipMapView.getMap().getStyleController().calcMapStyleIndex(
                false,
                4,
                false,
                false,
                isDay,
                false,
                false
        );
        mPipMapView.getMap().getStyleController().setMapStyle(pipStyleIndex, true, 200);

        // 同时设置 CarMap PIP Manager 的天夜模式
        CarMapControlManager pipManager = mMap.getMapViewOperator().getCarFendaRenPipManager();
        if (pipManager != null) {
            // 设置 PIP 地圖模式
            pipManager.setMapMode(isDay ? 0 : 1); // 0: 日间模式，1: 夜间模式
        }
    }

    /**
     * 将回调提供的车道透明参数应用到 PIP 地图
     */
    private void setLaneTransparentParam() {
        // 没有PIP地图 或者是 回调对象，不处理
        if (mPipMapView == null || mCallback == null) {
            return;
        }

        // The map view or the callback may be missing, as may the render controller or the
        // callback's parameter; in each such case the method returns without applying anything.
        MapRenderController controller = mPipMapView.getMap().getMapRenderController();
        if (controller == null) {
            return;
        }

        LaneTransparentParam laneTransparencyParam = mCallback.getLaneTransparentParam();
        if (laneTransparencyParam != null) {
            controller.setLaneTransparentParam(laneTransparencyParam);
        }
    }
}
